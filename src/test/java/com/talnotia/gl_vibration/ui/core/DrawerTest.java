/*
 * Tests how number drawers split and place digits, how modulators follow their curves over time,
 * and how UIView draws through the shared static modulator. Anonymous subclasses override the
 * drawing callbacks to record x positions or colours instead of rendering. A surfaced Launch
 * supplies fonts and textures, and a recorder renderer lists each rect drawn.
 */
package com.talnotia.gl_vibration.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.Launch;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;
import com.talnotia.gl_vibration.object.Entity;
import com.talnotia.gl_vibration.ui.core.modulator.ModulatorMove;
import com.talnotia.gl_vibration.ui.core.modulator.ModulatorMoveAndZoomOld;
import com.talnotia.gl_vibration.ui.core.modulator.ModulatorMoveOver;
import com.talnotia.gl_vibration.ui.core.modulator.ModulatorZoomOver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	/**
	 * Sets the number, then checks the sign flag, the integer digits and the fraction digits.
	 */
	static void assert_digits(FloatNumberDrawer_s drawer, float number, boolean negative, String left, String right) {
		drawer.set_number(number);
		assertEquals(negative, drawer.m_negative);
		assertEquals(left, drawer.m_number_drawer_left.m_numberString);
		assertEquals(right, drawer.m_number_drawer_right.m_numberString);
	}

	@Test
	public void floatNumberSplitsIntoIntegerAndPaddedFractionDigits() {
		new Launch().surface();
		// The last argument is the number of fraction digits: 2 here gives "14", 1 below gives
		// "3".
		FloatNumberDrawer_s two = new FloatNumberDrawer_s(0f, 0f, 1f, -58f, 2);
		assert_digits(two, 3.14159f, false, "3", "14");
		assert_digits(two, 12.05f, false, "12", "05");
		// The sign is kept as a flag, the digits carry no minus sign, and the fraction is padded
		// to "50".
		assert_digits(two, -2.5f, true, "2", "50");
		assert_digits(two, 0f, false, "0", "00");
		// A fraction that rounds up to a whole unit carries into the integer half.
		assert_digits(two, 9.999f, false, "10", "00");
		assert_digits(new FloatNumberDrawer_s(0f, 0f, 0.33f, -46.2f, 1), 7.25f, false, "7", "3");
	}

	@Test
	public void numberDrawerPlacesDigitsLeftCentredOrRightOfItsPosition() {
		new Launch().surface();
		final List<Float> xs = new ArrayList<Float>();
		// Records the x of each digit instead of drawing it.
		NumberDrawer_s drawer = new NumberDrawer_s() {
			@Override
			public void draw_bitmap(GameRenderer canvas, BitmapMgrCore.ClipTexture bitmap, float x, float y, float scaleX, float scaleY) {
				xs.add(x);
			}
		};
		drawer.set_font();
		drawer.CalcOffsetGab();
		drawer.SetPos(1000f, 0f);
		drawer.SetNumber(27);
		// Digits are 86 wide, so each column's centre is 43 past its left edge.
		NumberDrawer.ALIGN_TYPE[] aligns = {NumberDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT,
				NumberDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER, NumberDrawer.ALIGN_TYPE.ALIGN_TYPE_RIGHT};
		for (NumberDrawer.ALIGN_TYPE align : aligns) {
			drawer.SetAlignType(align);
			drawer.draw(null);
		}
		// 27 is 172 wide. Left-aligned it starts at 1000, centred at 914 and right-aligned at 828,
		// which gives the six centres in order.
		assertEquals(Arrays.asList(1043f, 1129f, 957f, 1043f, 871f, 957f), xs);

		xs.clear();
		drawer.SetUnitBitmap(Entity.ms_bitmap_mgr.get_clip_bitmap("bn_dot"));
		drawer.draw(null);
		drawer.SetMinNumberLen(4);
		drawer.SetAlignType(NumberDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
		drawer.draw(null);
		// Right-aligned with the unit, then left-aligned and padded to four digits: 0027 and the unit.
		assertEquals(Arrays.asList(785f, 871f, 957f, 1215f, 1301f, 1043f, 1129f, 1387f), xs);

		// Without a draw colour, an alpha below 255 draws the digits white at that alpha.
		final List<Integer> colors = new ArrayList<Integer>();
		NumberDrawer_s faded = new NumberDrawer_s() {
			@Override
			public void drawBitmapColor(GameRenderer canvas, BitmapMgrCore.ClipTexture bitmap, float x, float y,
					float scaleX, float scaleY, float angle, int color) {
				colors.add(color);
			}
		};
		faded.set_font();
		faded.SetNumber(5);
		faded.SetAlpha(128);
		faded.draw(null);
		// Alpha 128 is 0x80, set over white 0xFFFFFF.
		assertEquals(Arrays.asList(0x80FFFFFF), colors);
	}

	@Test
	public void modulatorsRunTheirCurvesOverTheirDuration() {
		ModulatorMove move = new ModulatorMove(100f, 0f, 1f, true);
		// update returns true once the duration is used up. A hiding move runs m_t down from 1
		// instead of up.
		assertFalse(move.update(0.25f));
		assertEquals(0.25f, move.m_t, 1e-6f);
		assertTrue(move.update(1f));
		assertEquals(1f, move.m_t, 0f);
		ModulatorMove hide = new ModulatorMove(100f, 0f, 1f, false);
		hide.update(0.25f);
		assertEquals(0.75f, hide.m_t, 1e-6f);

		// Grows in the first half, then wobbles once around 1 and settles there.
		ModulatorZoomOver zoom = new ModulatorZoomOver(0f, 0f, 1f, 0.2f, 1f, 1f, true);
		// 0.25 s is half of the 0.5 s growth half, so the zoom is 0.5.
		zoom.update(0.25f);
		assertEquals(0.5f, zoom.m_zoom, 1e-6f);
		zoom.update(0.5f);
		assertEquals(1.05f, zoom.m_zoom, 1e-5f);
		assertTrue(zoom.update(0.25f));
		assertEquals(1f, zoom.m_zoom, 1e-5f);

		ModulatorMoveOver over = new ModulatorMoveOver(100f, 0f, 50f, 50f, 0.5f, 0.2f, 1f, 1.5f, true);
		over.update(0.5f);
		assertEquals(0.5f, over.m_t, 1e-6f);
		assertEquals(1f, over.m_zoom, 0f);
		over.update(0.75f);
		assertEquals(1.05f, over.m_zoom, 1e-5f);
		assertTrue(over.update(0.25f));
		assertEquals(1f, over.m_zoom, 1e-5f);
		// Without a wobble phase the slide ends at 1.
		ModulatorMoveOver plain = new ModulatorMoveOver();
		// A default-built slide ends on its first update.
		assertTrue(plain.update(0.1f));
		assertEquals(1f, plain.m_t, 0f);

		// Overshoots to 1.2 raw, scaled by 0.5 above 1, and comes back to 1 at the end.
		ModulatorMoveAndZoomOld old = new ModulatorMoveAndZoomOld(100f, 0f, 50f, 50f, 0.4f, 0.5f, 1f, true);
		old.update(0.5f);
		assertEquals(0.7f, old.m_t, 1e-6f);
		old.update(0.25f);
		assertEquals(1.025f, old.m_zoom, 1e-5f);
		assertTrue(old.update(0.25f));
		assertEquals(1f, old.m_zoom, 1e-5f);
	}

	@Test
	public void viewsDrawThroughTheSharedModulatorWhileOneIsSet() throws Exception {
		Launch launch = new Launch().surface();
		launch.game.SetResolution(1080f, 1600f);
		List<String> drawn = new ArrayList<String>();
		GameRenderer recorder = launch.recorder(drawn);
		UIView view = new UIView();
		Entity.Rect rect = new Entity.Rect();
		rect.right = 10f;
		rect.bottom = 10f;
		// ms_mod is static and shared by every view, so the finally block clears it for later
		// draws.
		try {
			UIView.ms_mod = new ModulatorMove(100f, 0f, 1f, true);
			view.drawRect(recorder, rect, 0);
			UIView.ms_mod.update(0.5f);
			view.drawRect(recorder, rect, 0);
			// A sliding rect keeps its size, and a zooming one grows about its centre.
			UIView.ms_mod = new ModulatorMoveOver(100f, 0f, 50f, 50f, 0.5f, 0.2f, 1f, 1.5f, true);
			UIView.ms_mod.update(0.75f);
			view.drawRect(recorder, rect, 0);
			UIView.ms_mod = new ModulatorMoveAndZoomOld(0f, 0f, 50f, 50f, 0.4f, 4f, 1f, true);
			UIView.ms_mod.update(0.75f);
			view.drawRect(recorder, rect, 0);
		} finally {
			UIView.ms_mod = null;
		}
		view.drawRect(recorder, rect, 0);
		// A move offsets x by 100 × (1 − t): 100, 50, and then 25 at 0.75. The zoomed rect grows
		// by 1 on each side about its centre, and with no modulator the rect is drawn as given.
		assertEquals(Arrays.asList("rect 100 0 110 10", "rect 50 0 60 10", "rect 25 0 35 10",
				"rect -1 -1 11 11", "rect 0 0 10 10"), drawn);
	}
}
