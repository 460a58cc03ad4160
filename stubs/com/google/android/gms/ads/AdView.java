// Stand-in for Google's ads SDK (com.google.android.gms.ads, old API), which is not served here.
// A banner view that loads an empty ad: each load answers onAdLoaded on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    AdListener m_listener;
    boolean m_paused;
    boolean m_destroyed;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) {}
    public void setAdSize(AdSize adSize) {}
    public void setAdListener(AdListener listener) { m_listener = listener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!m_destroyed && m_listener != null) m_listener.onAdLoaded();
            }
        });
    }

    public void pause() { m_paused = true; }
    public void resume() { m_paused = false; }
    public void destroy() { m_destroyed = true; }
    public boolean isPaused() { return m_paused; }
    public boolean isDestroyed() { return m_destroyed; }
}
