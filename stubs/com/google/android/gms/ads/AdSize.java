// Stand-in for Google's ads SDK (com.google.android.gms.ads, old API), which is not served here.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
