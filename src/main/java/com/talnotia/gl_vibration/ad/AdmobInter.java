/*
 * Wraps one interstitial ad that is created in the constructor with the unit id from
 * R.string.inter_ad_unit_id. loadInterstitial requests an ad only when none is loaded, and
 * showInterstitial shows it only when one is loaded. AdListenerInter reports each load result to
 * the game app through the activity's game view and renderer, so the game learns when showing will
 * succeed.
 */
package com.talnotia.gl_vibration.ad;

import android.content.Context;

import com.talnotia.gl_vibration.VibrationActi;
import com.talnotia.gl_vibration_meter.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInter {

	VibrationActi m_activity = null;

	private InterstitialAd m_interstitialAd;
	
	public AdmobInter(VibrationActi activity)
	{
		m_activity = activity;

		//Create an Interstitial
        m_interstitialAd = new InterstitialAd(m_activity);

        // The listener is attached right after this, before any load can be requested, so no
        // result is missed.
        m_interstitialAd.setAdUnitId(m_activity.getResources().getString(R.string.inter_ad_unit_id));
        //Set the adListener
        m_interstitialAd.setAdListener(new AdListenerInter(m_activity, this));
	}

	public void loadInterstitial()
    {
        //Initiate a generic request to load it with an ad
    	if(!m_interstitialAd.isLoaded())
    	{
    		// Skipped while an ad is already loaded, so a ready ad is not replaced by a new
    		// request.
    		m_interstitialAd.loadAd(new AdRequest.Builder().build());
    	}
    }
	
    public void showInterstitial()
    {
        // Does nothing when no ad is ready; the game should wait for OnInterAdLoadSuccess before
        // calling this.
        if(m_interstitialAd.isLoaded())
        {
            // Show the ad if it's ready
        	m_interstitialAd.show();
        }
    }

    public class AdListenerInter extends AdListener
    {
    	private Context m_context = null;
    	private AdmobInter m_admob_inter = null;
    	
    	public AdListenerInter(Context context, AdmobInter admob_inter)
    	{
    		m_context = context;
    		m_admob_inter = admob_inter;
    	}
    	
    	void show_toast(String msg)
    	{
    	}
    	
        @Override
        public void onAdLoaded(){
        	show_toast("onAdLoaded()");
			m_admob_inter.onAdLoaded();
            //Ad was loaded.
        }

        @Override
        public void onAdFailedToLoad(int errorCode){
        	
        	String errorReason = "";
        	// Codes outside the four listed leave the reason empty; it is only passed to
        	// show_toast.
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
			m_admob_inter.onAdFailedToLoad();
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
    
	private void onAdLoaded()
	{
		// Private and reached only through the listener; the activity's game view, renderer and
		// game app must all be set by then.
		m_activity.GetGameView().GetRenderer().GetGameApp().OnInterAdLoadSuccess();
	}
	
	private void onAdFailedToLoad()
	{
		m_activity.GetGameView().GetRenderer().GetGameApp().OnInterAdLoadFail();
	}	
}
