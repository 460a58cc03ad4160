/*
 * Tests SoundMgr, LoopSound_1 and Bgm against Robolectric's shadow SoundPool and MediaPlayer.
 * One-shot effects load on their first play. Loops count their holders and keep their stream while
 * paused. Loading and preparing are asynchronous. LoadingPool lets a test decide when sounds count
 * as loaded, and then fire the load-complete callback itself.
 */
package com.talnotia.gl_vibration.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import com.talnotia.gl_vibration.Launch;

import com.talnotia.gl_vibration_meter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	final Context m_context = RuntimeEnvironment.getApplication();

	@Test
	public void effectsLoadOnTheFirstPlayAndPlayAfterwardsWhileEnabled() {
		SoundMgr sounds = new SoundMgr(m_context);
		ShadowSoundPool pool = shadowOf(sounds.m_sound_pool);
		// Any resource id the pool can load works here.
		int id = R.drawable.icon;
		sounds.play(id);
		// The first play only loads the sound, so nothing is played yet.
		assertFalse(pool.wasResourcePlayed(id));
		sounds.play(id);
		assertTrue(pool.wasResourcePlayed(id));

		pool.clearPlayed();
		// While sound is disabled, play does nothing. Enabling it again restores playing.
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
		// Any readable asset will do, even a texture, so this one gets an id and is kept.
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
		// Two holders less one leaves the count at 1, so the loop keeps going.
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
		// A muted loop never starts a stream, so the id stays -1.
		assertEquals(-1, muted.m_stream_id);
	}

	/** A pool whose sounds don't play until the test says they have loaded, as play then gives 0. */
	@Implements(SoundPool.class)
	public static class LoadingPool extends ShadowSoundPool {
		/**
		 * Robolectric creates the shadow itself, so the test reaches it through static fields.
		 * Because statics last between tests, the test sets ms_loaded before use.
		 */
		static boolean ms_loaded;
		static SoundPool.OnLoadCompleteListener ms_listener;

		@Implementation
		protected int _play(int sound_id, float left, float right, int priority, int loop, float rate, int player) {
			// Returning 0 reports that no stream started, as SoundPool.play does.
			return ms_loaded ? super._play(sound_id, left, right, priority, loop, rate) : 0;
		}

		@Implementation
		protected void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener listener) {
			// Holds the listener so the test can report a finished load itself.
			ms_listener = listener;
		}
	}

	@Test
	@Config(shadows = LoadingPool.class)
	public void aLoopHeldWhileItLoadsStartsOnceLoaded() {
		LoadingPool.ms_loaded = false;
		LoopSound_1 loop = new LoopSound_1(m_context, "tex/bn0.png");
		loop.add_sound();
		LoadingPool.ms_loaded = true;
		// Status 0 reports a successful load. A loop still held at that point must start its
		// stream then.
		LoadingPool.ms_listener.onLoadComplete(loop.m_sound_pool, loop.m_sound_id, 0);
		assertTrue(loop.m_stream_id > 0);
	}

	@Test
	public void aTrackAskedToPlayWhilePreparingStartsOnceItIsPrepared() {
		// Every source gets a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Bgm bgm = new Bgm("tex/bn0.png", m_context);
		// A call in the wrong state now sends the player to an error state instead of passing
		// silently.
		shadowOf(bgm.m_bgm_player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		bgm.play();
		// Runs the tasks posted to the main looper, so preparing completes and the pending start
		// goes through.
		Launch.idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(bgm.m_bgm_player).getState());
	}
}
