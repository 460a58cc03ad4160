// Stand-in for Google's ads SDK (com.google.android.gms.ads, old API), which is not served here.
// A load answers onAdLoaded on the main thread; the ad stays loaded until show() opens and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    AdListener m_listener;
    boolean m_loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener listener) { m_listener = listener; }
    public boolean isLoaded() { return m_loaded; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_loaded = true;
                m_listener.onAdLoaded();
            }
        });
    }

    public void show() {
        m_loaded = false;
        m_listener.onAdOpened();
        m_listener.onAdClosed();
    }
}
