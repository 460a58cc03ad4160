/*
 * Robolectric tests of the banner and interstitial ads: each launches the activity, runs the main
 * thread's messages so posted ad work finishes, and checks that loads and failures reach GameApp's
 * flags and the ad layer's visibility.
 */
package com.talnotia.gl_vibration.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talnotia.gl_vibration.Launch;
import com.talnotia.gl_vibration.ad.Admob;
import com.talnotia.gl_vibration.ad.Admob2;
import com.talnotia.gl_vibration.ad.AdmobInter;
import com.talnotia.gl_vibration_meter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The four SDK error codes plus 99, a code none of them names, so an unknown failure is
	 * checked too.
	 */
	static final int[] ms_error_codes = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST,
			AdRequest.ERROR_CODE_NETWORK_ERROR, AdRequest.ERROR_CODE_NO_FILL, 99};

	@Test
	public void bannerSitsInItsLayerReportsItsLoadAndFollowsTheGameAndActivity() {
		Launch launch = new Launch();
		Launch.idle();
		ViewGroup layer = launch.acti.findViewById(R.id.ad_layer);
		// The banner is the layer's first child.
		AdView banner = (AdView)layer.getChildAt(0);
		assertTrue(launch.game.m_ad_load_success);
		assertEquals(View.VISIBLE, layer.getVisibility());

		launch.game.HideAdView();
		Launch.idle();
		assertEquals(View.GONE, layer.getVisibility());
		launch.game.request_show_ad_view();
		Launch.idle();
		assertEquals(View.VISIBLE, layer.getVisibility());

		// The banner pauses, resumes and is destroyed along with the activity.
		launch.controller.pause();
		assertTrue(banner.isPaused());
		launch.controller.resume();
		assertFalse(banner.isPaused());
		launch.controller.pause().stop().destroy();
		assertTrue(banner.isDestroyed());
	}

	@Test
	public void bannerLoadFailuresReachTheGame() {
		Launch launch = new Launch();
		Launch.idle();
		Admob admob = new Admob(launch.acti, R.id.ad_layer, R.string.ad_unit_id, R.anim.in_animation);
		Admob.AdListenerExt listener = admob.new AdListenerExt(launch.acti, admob);
		for (int code : ms_error_codes) {
			// The flag is set before each failure so every code must clear it anew.
			launch.game.OnAdShowSuccess();
			listener.onAdFailedToLoad(code);
			assertFalse(launch.game.m_ad_load_success);
		}
	}

	@Test
	public void interstitialLoadsOnCreateAndResumeAndShowsOnRequest() {
		Launch launch = new Launch();
		Launch.idle();
		assertTrue(launch.game.get_inter_ad_load_finished());

		// A loaded ad is not asked for again; once shown, the next load asks for a new one.
		launch.game.m_inter_ad_load_finished = false;
		launch.controller.pause().resume();
		Launch.idle();
		assertFalse(launch.game.get_inter_ad_load_finished());
		launch.game.ShowInterAd();
		Launch.idle();
		launch.controller.pause().resume();
		Launch.idle();
		assertTrue(launch.game.get_inter_ad_load_finished());
	}

	@Test
	public void interstitialLoadFailuresReachTheGame() {
		Launch launch = new Launch();
		Launch.idle();
		AdmobInter inter = new AdmobInter(launch.acti);
		AdmobInter.AdListenerInter listener = inter.new AdListenerInter(launch.acti, inter);
		for (int code : ms_error_codes) {
			// Cleared before each failure, so each code must set it; a failed load counts as
			// finished.
			launch.game.m_inter_ad_load_finished = false;
			listener.onAdFailedToLoad(code);
			assertTrue(launch.game.get_inter_ad_load_finished());
		}
	}

	@Test
	public void secondBannerShowsItselfOnceLoadedAndStaysHiddenOnFailure() {
		Launch launch = new Launch();
		Launch.idle();
		ViewGroup layer = launch.acti.findViewById(R.id.ad_layer);
		Admob2 admob = new Admob2(launch.acti, R.id.ad_layer, R.string.ad_unit_id, R.anim.in_animation);
		// The layer is hidden first so only the listener could show it; a failed load leaves it
		// hidden.
		layer.setVisibility(View.GONE);
		admob.new AdListenerExt(launch.acti, admob).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals(View.GONE, layer.getVisibility());

		admob.ActivateAdView();
		// ActivateAdView posts the change, so the layer shows only after the main thread's
		// messages run.
		assertEquals(View.GONE, layer.getVisibility());
		Launch.idle();
		assertEquals(View.VISIBLE, layer.getVisibility());
	}
}
