/*
 * Tests that UIDisplayWordGroup picks a level word from the main mode's value using inclusive
 * upper bounds, and that it reads the value only after more than 0.1 s.
 */
package com.talnotia.gl_vibration.ui;

import static org.junit.Assert.assertEquals;

import com.talnotia.gl_vibration.Launch;
import com.talnotia.gl_vibration.frame.MainMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIDisplayWordGroupTest {
	@Test
	public void eachLevelTakesValuesUpToAndIncludingItsBound() {
		// A surfaced Launch is needed so the group has a main mode to read.
		MainMode main = new Launch().surface().main();
		UIDisplayWordGroup group = new UIDisplayWordGroup();
		// Each bound belongs to its own level, so 0.05 is level 1 and 0.0501 is level 2. Negative
		// values give level 1, while values above 25 and NaN give level 12.
		float[] values = {-1f, 0.05f, 0.0501f, 0.075f, 0.1f, 0.2f, 0.4f, 0.7f, 1.5f, 3f, 5.5f, 15f, 25f, 25.01f, Float.NaN};
		int[] levels = {1, 1, 2, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 12};
		for (int i = 0; i < values.length; ++i) {
			main.m_vib_value = values[i];
			group.update(0.2f);
			assertEquals("value " + values[i], UIDisplayWordGroup.WORD.values()[levels[i] - 1], group.m_level_word);
		}

		// The value is read again only once more than 0.1 s has gone by.
		main.m_vib_value = 0f;
		// 0.1 s is not more than 0.1 s, so the word stays. Another 0.01 s passes the limit and
		// reads the 0.
		group.update(0.1f);
		assertEquals(UIDisplayWordGroup.WORD._JINDO_12, group.m_level_word);
		group.update(0.01f);
		assertEquals(UIDisplayWordGroup.WORD._JINDO_1, group.m_level_word);
	}
}
