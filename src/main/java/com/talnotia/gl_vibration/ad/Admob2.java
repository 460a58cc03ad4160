/*
 * Manages one banner AdView inside a container view in any Activity, looked up by resource id. The
 * steps and state are the same as in Admob: create once, attach, request, and track the result in
 * m_ad_flag. The difference is in the load callbacks: a successful load shows the banner
 * immediately, and a failure only records the flag. Nothing is reported to the game app.
 */
package com.talnotia.gl_vibration.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Admob2 {

	Activity m_activity = null;

	int m_layer_id = 0;
	int m_ad_unit_id = 0;
	int m_show_ani_res_id = 0;
	
	/**
	 * NONE until activated, REQUEST after loadAd, SUCCESS or FAIL from the listener, and back to
	 * NONE on removal.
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
	
	public Admob2(
		Activity activity,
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
		// A second call is ignored while a banner exists; only RemoveAdView allows a rebuild.
		if(m_adView == null)
		{
			m_adView = new AdView(m_activity);
			
			// The unit id comes from the string resource whose id was given to the constructor.
			m_adView.setAdUnitId(m_activity.getResources().getString(m_ad_unit_id));
			m_adView.setAdSize(AdSize.SMART_BANNER);
			m_adView.setAdListener(new AdListenerExt(m_activity, this));
			
			ViewGroup layout = m_activity.findViewById(m_layer_id);
			android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
				);
			
			layout.addView(m_adView, params);
    		
			// The request is sent after the banner is attached, so the result arrives through
			// AdListenerExt.
			m_adView.loadAd(new AdRequest.Builder().build());
			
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
			// Hiding the container and resetting the flags puts the object back in its initial
			// state.
			layout.setVisibility(View.GONE);
			
			m_ad_flag = AD_FLAG.AD_FLAG_NONE;
			m_ad_view_is_visible = false;
		}
	}
	
	void start_animation(int ani_res_id)
	{
		Animation anim = AnimationUtils.loadAnimation(m_activity, ani_res_id);
		// m_adView must exist, so this only works after ActivateAdView.
		m_adView.startAnimation(anim);
	}
	
	public void ShowAdView()
	{
		{
			ViewGroup layout = m_activity.findViewById(m_layer_id);
			// Shows the container and then animates the banner with the show animation resource.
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
        // Does not detach the view or clear the reference, unlike RemoveAdView.
        if (m_adView != null) {
        	m_adView.destroy();
        }
    }

    public class AdListenerExt extends AdListener
    {
    	private Context m_context = null;
    	private Admob2 m_admob = null;
    	
    	public AdListenerExt(Context context, Admob2 admob)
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
        	// Unrecognised codes give an empty reason, which only reaches show_toast.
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
		
		// A loaded banner is shown at once, so callers need not call ShowAdView after
		// ActivateAdView.
		ShowAdView();
	}
	
	public void onAdFailedToLoad()
	{
		// On failure the container keeps whatever visibility it already had.
		m_ad_flag = AD_FLAG.AD_FLAG_FAIL;
	}
}
