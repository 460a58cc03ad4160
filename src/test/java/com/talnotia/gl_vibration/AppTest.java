/*
 * Robolectric tests that start VibrationActi through Launch and check the start-up wiring,
 * preferences, options saved in save_file.bin, the back key's exits, volume keys, store links, the
 * sound level path, quitting and how the layout is fitted to the screen. Options are written with
 * save before a launch so the activity loads them, and read back with saved after the activity has
 * written them.
 */
package com.talnotia.gl_vibration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Process;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.talnotia.gl_vibration.frame.GameOption;
import com.talnotia.gl_vibration.object.Entity;
import com.talnotia.gl_vibration.ui.core.UIView;
import com.talnotia.gl_vibration_meter.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * The application context; files opened through it are the private files the launched activity
	 * reads and writes.
	 */
	final Context m_context = RuntimeEnvironment.getApplication();

	void save(int run_count, float added_db, int display_mode, int ad_button_info) throws Exception {
		GameOption option = new GameOption();
		option.m_run_count = run_count;
		option.m_added_db = added_db;
		option.m_display_mode_change = display_mode;
		option.m_ui_ad_button_info = ad_button_info;
		DataOutputStream out = new DataOutputStream(m_context.openFileOutput("save_file.bin", Context.MODE_PRIVATE));
		option.save(out);
		out.close();
	}

	GameOption saved() throws Exception {
		GameOption option = new GameOption();
		DataInputStream in = new DataInputStream(m_context.openFileInput("save_file.bin"));
		option.load(in);
		in.close();
		return option;
	}

	/**
	 * Sends a full press, down then up, and then runs the main thread's waiting messages so a
	 * posted dialog or finish takes effect before the checks.
	 */
	static void back(VibrationActi acti) {
		acti.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		acti.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Launch.idle();
	}

	@Test
	public void startBringsUpTheGameViewWithSavedOptionsAndTheSensor() throws Exception {
		save(4, 0f, 1, 1);
		Launch launch = new Launch();
		VibrationApp app = (VibrationApp)launch.acti.getApplication();

		assertSame(launch.acti.findViewById(R.id.game_view), launch.acti.GetGameView());
		assertNotNull(launch.acti.findViewById(R.id.ad_layer));
		assertSame(launch.renderer, app.GetGameRenderer());
		assertSame(launch.game, app.GetGameApp());
		assertSame(launch.acti, app.GetActivity());
		// The saved run count was 4; each start adds one.
		assertEquals(5, app.m_option.m_run_count);
		// The activity itself is registered as the accelerometer listener.
		assertTrue(shadowOf(launch.sensor_manager).hasListener(launch.acti));
	}

	@Test
	public void preferenceScreenOpensThePrivacyPolicy() {
		PreferenceActi pref = Robolectric.setupActivity(PreferenceActi.class);
		Preference policy = pref.findPreference("key_view_privacy_policy");
		// Calls the click listener directly, as a tap on the preference would.
		policy.getOnPreferenceClickListener().onPreferenceClick(policy);

		Intent intent = shadowOf(pref).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://privacy.example/policy.html", intent.getDataString());
	}

	@Test
	public void preferencesAreAppliedOnResume() {
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.US);
			// ms_display_in_eng is static and outlives a test, so it is reset before the launch.
			VibrationActi.ms_display_in_eng = false;
			Launch launch = new Launch();
			// With no stored preferences, time display and the wake lock start on.
			assertTrue(VibrationActi.ms_display_time);
			assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

			PreferenceManager.getDefaultSharedPreferences(m_context).edit()
					.putBoolean("display_time", false)
					.putBoolean("keep_screen_on", false)
					.putBoolean("display_in_english", true).commit();
			// Pausing and resuming makes the activity read the preferences again.
			launch.controller.pause().resume();
			assertFalse(VibrationActi.ms_display_time);
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
			// Under a US locale the English preference still leaves the flag false; the same
			// preference gives true once the locale is Korean.
			assertFalse(VibrationActi.ms_display_in_eng);

			Locale.setDefault(Locale.KOREA);
			launch.controller.pause().resume();
			assertTrue(VibrationActi.ms_display_in_eng);
		} finally {
			// The default locale is process-wide, so it is put back for the other tests.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void optionsWrittenOnDestroyAreSaved() throws Exception {
		Launch launch = new Launch();
		VibrationApp app = (VibrationApp)launch.acti.getApplication();
		app.m_option.m_added_db = 3.5f;
		app.m_option.m_display_mode_change = 2;
		launch.main().m_flash_button_clicked = true;
		launch.controller.pause().stop().destroy();
		Launch.idle();

		GameOption option = saved();
		// No saved file exists here, so the count starts from 0 and this one start makes it 1.
		assertEquals(1, option.m_run_count);
		assertEquals(3.5f, option.m_added_db, 0f);
		assertEquals(2, option.m_display_mode_change);
		// A clicked flash button is written as 2; a saved 4, in the next test, brings back both
		// buttons as clicked.
		assertEquals(2, option.m_ui_ad_button_info);
	}

	@Test
	public void savedOptionsComeBackOnCreateAndModeTwoShowsTheValueOnly() throws Exception {
		// No runs, a -5 dB calibration, display mode 2 and button info 4.
		save(0, -5f, 2, 4);
		Launch launch = new Launch().surface();

		assertEquals(-5f, launch.game.m_added_dB, 0f);
		assertTrue(launch.main().m_flash_button_clicked && launch.main().m_compass_button_clicked);
		assertEquals(UIView.UI_MODE.UI_MODE_MAIN_2, launch.main().m_ui_mgr.m_uiMode);
		List<String> shown = new ArrayList<String>();
		for (String drawn : launch.screen()) {
			// Rectangles are left out, so only the textured draws remain: the reading 0.00 as
			// digit and dot images, then ms2.
			if (!drawn.startsWith("rect"))
				shown.add(drawn);
		}
		assertEquals(Arrays.asList("bn0", "bn_dot", "bn0", "bn0", "ms2"), shown);
	}

	@Test
	public void backLeavesTheApp() {
		// A first run exits on back at once, without the rating dialog.
		Launch launch = new Launch().surface();
		back(launch.acti);
		assertTrue(launch.acti.isFinishing());
	}

	@Test
	public void backOnTheSecondRunShowsTheRatingDialogAndEveryWayOutFinishes() throws Exception {
		// The saved count of 1 makes this the second run, on which back asks for a rating instead
		// of finishing.
		save(1, 0f, 1, 1);
		Launch launch = new Launch().surface();
		back(launch.acti);
		assertFalse(launch.acti.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Launch.idle();
		assertTrue(launch.acti.isFinishing());

		// The finishing flag is cleared so each way out of the dialog is checked on its own.
		shadowOf(launch.acti).resetIsFinishing();
		back(launch.acti);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Launch.idle();
		assertTrue(launch.acti.isFinishing());
		// The negative button also opens this app's store page before finishing.
		assertEquals("market://details?id=com.talnotia.gl_vibration_meter",
				shadowOf(launch.acti).getNextStartedActivity().getDataString());

		shadowOf(launch.acti).resetIsFinishing();
		back(launch.acti);
		// Cancelling the dialog finishes as well.
		dialog.cancel();
		Launch.idle();
		assertTrue(launch.acti.isFinishing());
	}

	@Test
	public void backInCalibrationReturnsToMainModeOne() {
		Launch launch = new Launch().surface();
		launch.main().m_ui_mgr.SetUIMode(UIView.UI_MODE.UI_MODE_CALIBRATION);
		back(launch.acti);
		assertFalse(launch.acti.isFinishing());
		// The mode is checked after a frame, by which time the back press has taken effect.
		launch.frames(1);
		assertEquals(UIView.UI_MODE.UI_MODE_MAIN_1, launch.main().m_ui_mgr.m_uiMode);
	}

	@Test
	public void volumeKeysStepTheMusicVolumeWithinItsRange() {
		Launch launch = new Launch();
		AudioManager audio = (AudioManager)m_context.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);

		// Starting one step below the top, one press reaches the maximum and a second press stays
		// there; onKeyDown returns true for the handled key.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
		assertTrue(launch.acti.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up));
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		launch.acti.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up);
		assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// From 1, one press reaches 0 and a second press does not go below it.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		assertTrue(launch.acti.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down));
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		launch.acti.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, down);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void storeLinksOpenTheirPagesAndAreDroppedWhenNothingHandlesThem() {
		Launch launch = new Launch();
		launch.game.OpenGoogleMarket();
		launch.game.OpenGoogleMarketFlashLight();
		launch.game.OpenGoogleMarketCompass();
		Launch.idle();
		// The latest start comes first.
		assertEquals("market://details?id=app.melon.icompass", shadowOf(launch.acti).getNextStartedActivity().getDataString());
		assertEquals("market://details?id=com.appbasic.gl_flashlight", shadowOf(launch.acti).getNextStartedActivity().getDataString());
		assertEquals("market://details?id=com.talnotia.gl_vibration_meter", shadowOf(launch.acti).getNextStartedActivity().getDataString());

		// From here startActivity throws when no activity handles the intent; the call still
		// returns normally and no start is recorded.
		shadowOf(launch.acti.getApplication()).checkActivities(true);
		launch.game.OpenGoogleMarketCompass();
		Launch.idle();
		assertNull(shadowOf(launch.acti).getNextStartedActivity());
	}

	@Test
	public void soundInputGivesTheLevelPlusTheCalibrationNeverBelowZero() throws Exception {
		// The tone's RMS of 1000 gives 20 * log10(1000) = 60 dB; with the saved -20 calibration
		// the final level is 40.
		Launch.record_tone();
		save(0, -20f, 1, 1);
		Launch launch = new Launch().surface();
		launch.acti.StartReader();
		launch.await_decibel();
		assertEquals(60f, launch.game.m_base_dB, 0.001f);
		launch.frames(1);
		assertEquals(40f, launch.game.m_final_dB, 0.001f);
		launch.game.m_added_dB = -100f;
		// 60 - 100 gives -40, which is raised to 0.
		launch.frames(1);
		assertEquals(0f, launch.game.m_final_dB, 0f);

		// After StopReader has joined the reader thread no more levels arrive, so the value
		// cleared here stays 0.
		launch.acti.StopReader();
		launch.game.m_base_dB = 0f;
		Thread.sleep(50);
		assertEquals(0f, launch.game.m_base_dB, 0f);
	}

	@Test
	public void readerReportsAFailedReadAndStops() throws Exception {
		// Every read returns ERROR_INVALID_OPERATION, a negative count, so AudioReader reports it
		// and its thread returns.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				return AudioRecord.ERROR_INVALID_OPERATION;
			}
		});
		final BlockingQueue<Integer> errors = new ArrayBlockingQueue<Integer>(4);
		AudioReader reader = new AudioReader();
		// Stopping before any start is harmless, as m_thread is still null.
		reader.stopReader();
		reader.startReader(8000, 256, new AudioReader.Listener() {
			@Override
			public void onReadComplete(float dB) {
				// A level report would put 0 in the queue and fail the check below.
				errors.add(0);
			}

			@Override
			public void onReadError(int error) {
				errors.add(error);
			}
		});
		assertEquals(Integer.valueOf(AudioRecord.ERROR_INVALID_OPERATION), errors.poll(5, TimeUnit.SECONDS));
		reader.stopReader();
		// After the join no second report is queued, since the thread returned on the first error.
		assertTrue(errors.isEmpty());
	}

	@Test
	public void quitSavesAndThenEndsTheProcess() throws Exception {
		Launch launch = new Launch().surface();
		((VibrationApp)launch.acti.getApplication()).m_option.m_added_db = 7f;
		launch.game.Quit();
		assertTrue(launch.game.is_quit_game());
		// The renderer's frame runs do_quit_game until the process ends; only the first call asks.
		launch.game.do_quit_game();
		launch.game.do_quit_game();
		// The kill waits on the main thread's messages, so it happens only once they run.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		Launch.idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The option set before quitting was written to the save file.
		assertEquals(7f, saved().m_added_db, 0f);
	}

	@Test
	public void layoutIsFittedOntoWideAndTallScreens() throws Exception {
		Launch launch = new Launch().surface();
		List<String> drawn = new ArrayList<String>();
		GameRenderer recorder = launch.recorder(drawn);
		Entity entity = new Entity();

		// On 2000x1600 the ratio is 1 and the 920 spare pixels are split, giving offsetX 460.
		launch.game.SetResolution(2000, 1600);
		entity.drawRect(recorder, 0, 0, 1080, 1600, 0);
		// On 1080x2000 the ratio is 1 and the spare 400 pixels give offsetY 200.
		launch.game.SetResolution(1080, 2000);
		entity.drawRect(recorder, 0, 0, 1080, 1600, 0);
		// On 540x800 the ratio is 0.5, so (540, 800) maps to (270, 400) and (1080, 1600) to (540,
		// 800).
		launch.game.SetResolution(540, 800);
		entity.drawRect(recorder, 540, 800, 1080, 1600, 0);
		assertEquals(Arrays.asList("rect 460 0 1540 1600", "rect 0 200 1080 1800", "rect 270 400 540 800"), drawn);
	}
}
