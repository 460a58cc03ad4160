/*
 * Tests the main measuring screen, mostly through the Launch harness and sometimes on a bare
 * MainMode. Launch feeds accelerometer samples, advances frames, taps or touches points given in
 * layout coordinates, and lists the texture names drawn. The tests compare those names with the
 * vibration value, its history, the min, max and average statistics, and the elapsed clock. Two
 * static helpers work out what the screen should show: the table of level bounds, and the text of
 * the big value. The touch tests check that a button press belongs to the pointer id that made it.
 */
package com.talnotia.gl_vibration.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.talnotia.gl_vibration.Launch;
import com.talnotia.gl_vibration.PreferenceActi;
import com.talnotia.gl_vibration.VibrationActi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainModeTest {
	/**
	 * Upper bound of levels 1 to 11, in order; any value above 25 is level 12. For example, 0.06
	 * is above 0.05 but not above 0.075, so it is level 2.
	 */
	static final float[] ms_level_bounds = {0.05f, 0.075f, 0.1f, 0.2f, 0.4f, 0.7f, 1.5f, 3f, 5.5f, 15f, 25f};

	// Layout centres of the two buttons.
	static final float ms_reset_x = 981, ms_reset_y = 380;
	static final float ms_setting_x = 980, ms_setting_y = 248;

	/** The digits of the big value: what is drawn between the statistics' label and the unit. */
	static String shown_value(List<String> screen) {
		StringBuilder value = new StringBuilder();
		// indexOf finds the first "three_value" and the first "ms2", so the value's digits must be
		// the first run after that label. Dropping the first two characters turns a name such as
		// "bn4" into "4".
		for (String name : screen.subList(screen.indexOf("three_value") + 1, screen.indexOf("ms2")))
			value.append(name.equals("bn_dot") ? "." : name.substring(2));
		return value.toString();
	}

	@Test
	public void accelerationShowsItsGravityFreeMagnitudeAndLevel() throws Exception {
		Launch launch = new Launch().surface();
		// Fifty frames of pure gravity bring the value to 0, which shows that gravity is taken out
		// of the magnitude.
		for (int i = 0; i < 50; ++i) {
			launch.sample(0f, 0f, 9.81f);
			launch.frames(1);
		}
		assertEquals(0f, launch.main().m_vib_value, 0.01f);

		// Without gravity this sample has magnitude 5 (3, 4, 5). After seven frames the filtered
		// value is still climbing toward 5, so it lies between 1 and 5.
		launch.sample(3f, 4f, 9.81f);
		launch.frames(7);
		float value = launch.main().m_vib_value;
		assertTrue(value > 1f && value < 5f);

		List<String> screen = launch.screen();
		assertEquals(String.format("%.2f", value), shown_value(screen));
		// Starts at level 1 and steps up while the value exceeds the current level's bound. A
		// value of 3.2 passes every bound through 3 and stops below 5.5, which gives level 9.
		int level = 1;
		while (level < 12 && value > ms_level_bounds[level - 1])
			++level;
		assertTrue(screen.contains("jindo_" + level + "/red"));
		assertEquals(1, screen.stream().filter(name -> name.endsWith("/red")).count());
		assertTrue(screen.contains("red_triangle"));

		// Minutes paused don't count in the sample period once the sensor is back.
		launch.controller.pause();
		// One frame after a long gap. If the gap counted as the sample period, the filter step at
		// the end would not come out at 4.5.
		launch.frames(1, 300000);
		launch.controller.resume();
		for (int i = 0; i < 50; ++i) {
			launch.frames(1);
			launch.sample(0f, 0f, 9.81f);
		}
		// At 50 samples a second the filter keeps 0.18 / (0.18 + 0.02) = 0.9 of a step.
		launch.sample(3f, 4f, 9.81f);
		// A jump from 0 to magnitude 5 moves the value by 0.9 × 5 = 4.5. That only holds if the
		// period is 0.02 s again.
		assertEquals(4.5f, launch.main().m_vib_value, 0.01f);
	}

	@Test
	public void historyTakesTenSamplesASecondAndKeepsThirtySeconds() throws Exception {
		Launch launch = new Launch().surface();
		int before = launch.main().get_vib_value_history().size();
		launch.frames(100);
		int added = launch.main().get_vib_value_history().size() - before;
		// At ten entries a second, 100 frames of 0.02 s are 2 s, which makes about 20 entries. The
		// ±1 allows for time left over between frames.
		assertTrue(added >= 19 && added <= 21);

		launch.frames(1600);
		// Another 1600 frames are 32 s, more than 30 s, so the list is full: 30 s × 10 + 1 = 301.
		assertEquals(301, launch.main().get_vib_value_history().size());
		List<String> screen = launch.screen();
		// One segment per sample after the first two, then the chart's cover.
		int chart = screen.indexOf("chart");
		assertEquals(300, screen.subList(chart + 1, screen.indexOf("bn0")).size());
	}

	@Test
	public void historyCarriesTheTimeLeftOverAndIsCappedAt301() {
		MainMode mode = new MainMode();
		mode.read_initial_vib_value();
		mode.m_vib_value = 1f;
		// With a 0.1 s period, 0.13 adds one entry and carries 0.03. Then 0.08 + 0.03 = 0.11 adds
		// one more.
		mode.read_vib_value(0.13f);
		assertEquals(2, mode.get_vib_value_history().size());
		assertEquals(0.03f, mode.get_update_gab(), 1e-6f);
		mode.read_vib_value(0.08f);
		assertEquals(3, mode.get_vib_value_history().size());
		// 0.35 plus the carry spans more than three periods, yet the list grows by only one entry
		// for this call.
		mode.read_vib_value(0.35f);
		assertEquals(4, mode.get_vib_value_history().size());

		for (int i = 0; i < 400; ++i) {
			mode.m_vib_value = i;
			mode.read_vib_value(0.1f);
		}
		assertEquals(MainMode.ms_max_sample, mode.get_vib_value_history().size());
		// The expected ends are ten times i for i = 399 and i = 99. So the newest 301 entries are
		// kept, from i = 99 to 399.
		assertEquals(3990f, mode.get_vib_value_history().getLast().value, 0f);
		assertEquals(990f, mode.get_vib_value_history().getFirst().value, 0f);
	}

	@Test
	public void statisticsAndTimeFollowTheSamplesSinceTheReset() {
		Launch launch = new Launch().surface();
		// Resetting first makes the statistics cover only the 40 samples below.
		launch.tap(ms_reset_x, ms_reset_y);
		float min = Float.MAX_VALUE, max = 0, sum = 0;
		for (int i = 0; i < 40; ++i) {
			// Different samples give a changing value. The test keeps its own min, max and sum,
			// frame by frame. Forty frames of 0.02 s make 0.8 s on the clock.
			launch.sample(i % 3, i % 5, 9.81f);
			launch.frames(1);
			float value = launch.main().m_vib_value;
			min = Math.min(min, value);
			max = Math.max(max, value);
			sum += value;
		}
		assertEquals(min, launch.main().m_min, 0f);
		assertEquals(max, launch.main().m_max, 0f);
		assertEquals(sum / 40, launch.main().m_avg, 1e-4f);
		assertEquals(0.8f, launch.main().m_elapsed_second_for_time, 1e-4f);
	}

	@Test
	public void statisticsStartAgainAfterAResetAndTheClockStopsAt5959() {
		MainMode mode = new MainMode();
		mode.m_vib_value = 4f;
		// A step of 0 s still counts as a sample, so 4 and 6 average to 5.
		mode.calculate_three(0f);
		mode.m_vib_value = 6f;
		mode.calculate_three(0f);
		assertEquals(5f, mode.m_avg, 0f);
		mode.reset_three();
		mode.m_vib_value = 10f;
		mode.calculate_three(0f);
		assertEquals(10f, mode.m_min, 0f);
		assertEquals(10f, mode.m_avg, 0f);

		// 59.99 + 0.02 rolls over to one minute. The expected seconds are exactly 0, not 0.01.
		mode.calculate_elapsed_time(59.99f);
		mode.calculate_elapsed_time(0.02f);
		assertEquals(1, mode.m_elapsed_minute_for_time);
		assertEquals(0f, mode.m_elapsed_second_for_time, 0f);
		mode.m_elapsed_minute_for_time = 59;
		// At minute 59, another 60 s holds the clock at 59:59 instead of rolling over.
		mode.calculate_elapsed_time(60f);
		assertEquals(59, mode.m_elapsed_minute_for_time);
		assertEquals(59f, mode.m_elapsed_second_for_time, 0f);
	}

	@Test
	public void resetTapClearsChartStatisticsAndTime() {
		Launch launch = new Launch().surface();
		assertFalse(VibrationActi.ms_reset_initial_value);
		launch.frames(100);
		assertTrue(launch.main().get_vib_value_history().size() > 10);

		launch.tap(ms_reset_x, ms_reset_y);
		assertEquals(0f, launch.main().m_elapsed_second_for_time, 0f);
		assertEquals(0, launch.main().m_command);
		launch.frames(1);
		// After one frame the history has been restarted from 0.
		assertTrue(launch.main().get_vib_value_history().size() <= 2);
		assertEquals(0f, launch.main().get_vib_value_history().getFirst().value, 0f);
	}

	@Test
	public void settingsTapStopsSoundInputAndOpensThePreferences() throws Exception {
		Launch.record_tone();
		Launch launch = new Launch().surface();
		// The sound reader has to be running and delivering a level before the settings tap can
		// stop it.
		launch.acti.StartReader();
		launch.await_decibel();
		launch.tap(ms_setting_x, ms_setting_y);
		launch.frames(1);
		assertEquals(PreferenceActi.class.getName(),
				shadowOf(launch.acti).getNextStartedActivity().getComponent().getClassName());
		// The field is cleared after the tap. It must still be 0 after 50 ms, which shows nothing
		// is writing decibels any more.
		launch.game.m_base_dB = 0f;
		Thread.sleep(50);
		assertEquals(0f, launch.game.m_base_dB, 0f);
	}

	@Test
	public void onlyThePointerThatPressedAButtonReleasesItOnTheButton() {
		Launch launch = new Launch().surface();
		launch.frames(100);
		// A second finger neither presses nor releases while the first holds the reset button.
		launch.touch(MotionEvent.ACTION_DOWN, ms_reset_x, ms_reset_y);
		// Maps a layout point to screen coordinates by reversing the game's touch mapping: divide
		// by the ratio, then add the offset.
		float x = ms_setting_x / launch.game.m_reverseWidthRatio_for_point + launch.game.m_offsetX_for_point;
		float y = ms_setting_y / launch.game.m_reverseHeightRatio_for_point + launch.game.m_offsetY_for_point;
		launch.game.updateTouchPos(x, y, MotionEvent.ACTION_POINTER_DOWN, 1, false);
		launch.game.updateTouchPos(x, y, MotionEvent.ACTION_POINTER_UP, 1, true);
		launch.frames(2);
		// After 100 frames the clock is past 2 s. It is still running, so no reset happened, and
		// no activity was started, so settings did not open.
		assertTrue(launch.main().m_elapsed_second_for_time > 2f);
		assertEquals(null, shadowOf(launch.acti).getNextStartedActivity());

		// Released off the button, the press is dropped.
		launch.touch(MotionEvent.ACTION_UP, 540, 800);
		assertTrue(launch.main().m_elapsed_second_for_time > 2f);
		launch.tap(ms_reset_x, ms_reset_y);
		assertEquals(0f, launch.main().m_elapsed_second_for_time, 0f);
	}

	@Test
	public void aFingerIsToldByItsIdAfterAnEarlierFingerLifts() {
		Launch launch = new Launch().surface();
		launch.frames(100);
		// Each action code carries a pointer index shifted by 8: 261 and 517 are pointer-down at
		// index 1 and 2, and 6 is finger 0 lifting.
		launch.fingers(MotionEvent.ACTION_DOWN, new int[] {0}, 540, 800);
		launch.fingers(261, new int[] {0, 1}, 540, 800, ms_reset_x, ms_reset_y);
		launch.fingers(517, new int[] {0, 1, 2}, 540, 800, ms_reset_x, ms_reset_y, 540, 1000);
		launch.fingers(6, new int[] {0, 1, 2}, 540, 800, ms_reset_x, ms_reset_y, 540, 1000);
		// Finger 2, now at index 1, lifts away from the button that finger 1 holds.
		launch.fingers(262, new int[] {1, 2}, ms_reset_x, ms_reset_y, 540, 1000);
		assertTrue(launch.main().m_elapsed_second_for_time > 2f);
		launch.fingers(MotionEvent.ACTION_UP, new int[] {1}, ms_reset_x, ms_reset_y);
		assertEquals(0f, launch.main().m_elapsed_second_for_time, 0f);
	}
}
