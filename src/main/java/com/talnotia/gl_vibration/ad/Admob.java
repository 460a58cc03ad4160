/*
 * Manages one banner AdView placed in a container view that is looked up in the activity by
 * resource id. ActivateAdView builds the banner once, adds it to the container and requests an ad.
 * AdListenerExt relays the SDK's load result back to onAdLoaded or onAdFailedToLoad, which record
 * it in m_ad_flag and notify the game app through the activity's game view and renderer.
 * ShowAdView and HideAdView toggle the container's visibility. RemoveAdView tears the banner down
 * and resets the state so it can be activated again.
 */
package com.talnotia.gl_vibration.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.talnotia.gl_vibration.VibrationActi;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Admob {

	VibrationActi m_activity = null;

	int m_layer_id = 0;
	int m_ad_unit_id = 0;
	int m_show_ani_res_id = 0;
	
	/**
	 * Goes NONE, then REQUEST once loadAd is sent, then SUCCESS or FAIL from the listener, and
	 * back to NONE in RemoveAdView.
	 */
	AD_FLAG m_ad_flag = AD_FLAG.AD_FLAG_NONE;
	boolean m_ad_view_is_visible = false;
	
	AdView m_adView = null;
	
	enum AD_FLAG
	{
		AD_FLAG_NONE,
		AD_FLAG_REQUEST,
		AD_FLAG_SUCCESS,
		AD_FLAG_FAIL,
	};
	
	public Admob(
		VibrationActi activity,
		int layer_id,
		int ad_unit_id,
		int show_ani_res_id
		)
	{
		m_activity = activity;
		m_layer_id = layer_id;
		m_ad_unit_id = ad_unit_id;
		m_show_ani_res_id = show_ani_res_id;
	}
	
	public void ActivateAdView()
	{
		// Repeat calls do nothing while a banner exists; only RemoveAdView clears m_adView so that
		// a new one can be built.
		if(m_adView == null)
		{
			m_adView = new AdView(m_activity);
			
			// m_ad_unit_id is a string resource id, resolved here to the unit id text.
			m_adView.setAdUnitId(m_activity.getResources().getString(m_ad_unit_id));
			m_adView.setAdSize(AdSize.SMART_BANNER);
			m_adView.setAdListener(new AdListenerExt(m_activity, this));
			
			ViewGroup layout = m_activity.findViewById(m_layer_id);
			// The banner fills the container's width and wraps its own height.
			android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
				);
			
			layout.addView(m_adView, params);
    		
			m_adView.loadAd(new AdRequest.Builder().build());
			
			// Set after loadAd returns; the listener callbacks later overwrite it.
			m_ad_flag = AD_FLAG.AD_FLAG_REQUEST;
		}
	}
	
	public void RemoveAdView()
	{
		if(m_adView != null)
		{
			ViewGroup layout = m_activity.findViewById(m_layer_id);
			layout.removeView(m_adView);
			m_adView.destroy();
			m_adView = null;
			// The now-empty container is hidden, and the flag and visibility are reset to their
			// initial values.
			layout.setVisibility(View.GONE);
			
			m_ad_flag = AD_FLAG.AD_FLAG_NONE;
			m_ad_view_is_visible = false;
		}
	}
	
	void start_animation(int ani_res_id)
	{
		Animation anim = AnimationUtils.loadAnimation(m_activity, ani_res_id);
		// Uses m_adView directly, so it needs ActivateAdView to have built the banner.
		m_adView.startAnimation(anim);
	}
	
	public void ShowAdView()
	{
		{
			ViewGroup layout = m_activity.findViewById(m_layer_id);
			// Visibility is set on the container rather than the banner, while the show animation
			// runs on the banner itself.
			layout.setVisibility(View.VISIBLE);
			
			m_ad_view_is_visible = true;
			
			start_animation(m_show_ani_res_id);
		}
	}
	
	public void HideAdView()
	{
		{
			ViewGroup layout = m_activity.findViewById(m_layer_id);
			layout.setVisibility(View.GONE);
			
			m_ad_view_is_visible = false;
		}
	}
	
    public void pause() {
        if (m_adView != null) {
        	m_adView.pause();
        }
    }

    public void resume() {
        if (m_adView != null) {
        	m_adView.resume();
        }
    }

    public void destroy() {
        // Unlike RemoveAdView, this leaves the view attached and keeps the reference and flags
        // unchanged.
        if (m_adView != null) {
        	m_adView.destroy();
        }
    }

    public class AdListenerExt extends AdListener
    {
    	private Context m_context = null;
    	private Admob m_admob = null;
    	
    	public AdListenerExt(Context context, Admob admob)
    	{
    		m_context = context;
    		m_admob = admob;
    	}
    	
    	void show_toast(String msg)
    	{
    	}
    	
        @Override
        public void onAdLoaded(){
        	show_toast("onAdLoaded()");
			m_admob.onAdLoaded();
            //Ad was loaded.
        }

        @Override
        public void onAdFailedToLoad(int errorCode){
        	
        	String errorReason = "";
        	// Codes outside the four listed leave the reason as an empty string; the text is only
        	// passed to show_toast.
        	switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        	}
        	
        	show_toast(String.format("onAdFailedToLoad(%s)", errorReason));
			m_admob.onAdFailedToLoad();
            //Ad failed to load.
        }

        @Override
        public void onAdOpened(){
        	show_toast("onAdOpened()");
        }

        @Override
        public void onAdClosed(){
        	show_toast("onAdClosed()");
        }

        @Override
        public void onAdLeftApplication(){
        	show_toast("onAdLeftApplication()");
        }
    };
    
	public void onAdLoaded()
	{
		m_ad_flag = AD_FLAG.AD_FLAG_SUCCESS;
		
		// Each link in this chain must be non-null when the SDK delivers the callback.
		m_activity.GetGameView().GetRenderer().GetGameApp().OnAdShowSuccess();
	}
	
	public void onAdFailedToLoad()
	{
		m_ad_flag = AD_FLAG.AD_FLAG_FAIL;
		
		m_activity.GetGameView().GetRenderer().GetGameApp().OnAdShowFail();
	}
}
