package com.talnotia.gl_vibration.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.talnotia.gl_vibration_meter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	final Context m_context = RuntimeEnvironment.getApplication();

	@Test
	public void effectsLoadOnTheFirstPlayAndPlayAfterwardsWhileEnabled() {
		SoundMgr sounds = new SoundMgr(m_context);
		ShadowSoundPool pool = shadowOf(sounds.m_sound_pool);
		int id = R.drawable.icon;
		sounds.play(id);
		assertFalse(pool.wasResourcePlayed(id));
		sounds.play(id);
		assertTrue(pool.wasResourcePlayed(id));

		pool.clearPlayed();
		sounds.set_enable_sound(false);
		sounds.play(id);
		assertFalse(pool.wasResourcePlayed(id));
		sounds.set_enable_sound(true);
		sounds.play(id);
		assertTrue(pool.wasResourcePlayed(id));
	}

	@Test
	public void anAssetThatFailsToLoadIsNotKeptSoTheNextPlayTriesAgain() {
		SoundMgr sounds = new SoundMgr(m_context);
		sounds.play("sound/missing.ogg");
		assertFalse(sounds.m_asset_sound_ids.containsKey("sound/missing.ogg"));
		sounds.play("tex/bn0.png");
		assertTrue(sounds.m_asset_sound_ids.containsKey("tex/bn0.png"));
	}

	@Test
	public void loopPlaysOnceWhileHeldAndPausesWhenTheLastHolderLetsGo() {
		LoopSound_1 loop = new LoopSound_1(m_context, "tex/bn0.png");
		loop.add_sound();
		int stream = loop.m_stream_id;
		assertTrue(stream != -1);
		loop.add_sound();
		loop.dec_sound();
		assertEquals(1, loop.m_ref_count);
		loop.dec_sound();
		assertEquals(0, loop.m_ref_count);
		// The paused stream is kept, so the next holder resumes it.
		loop.add_sound();
		assertEquals(stream, loop.m_stream_id);
		loop.reset_sound();
		assertEquals(0, loop.m_ref_count);

		LoopSound_1 muted = new LoopSound_1(m_context, "tex/bn0.png");
		muted.set_enable_sound(false);
		muted.add_sound();
		assertEquals(-1, muted.m_stream_id);
	}
}
