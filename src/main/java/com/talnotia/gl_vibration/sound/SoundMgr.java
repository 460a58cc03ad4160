/*
 * Plays short one-shot sounds through a single SoundPool of up to ten streams, keeping loaded
 * sample ids in two caches: one keyed by resource id and one keyed by asset path. The first play
 * of a sound only loads it and is silent; later plays find the id in the cache and play it once. A
 * ReentrantLock guards both caches, so loading and playing from different threads do not
 * interleave. While m_enable_sound is off, play does nothing at all.
 */
package com.talnotia.gl_vibration.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.talnotia.gl_vibration.object.Entity;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public class SoundMgr extends Entity {
    private static final int ms_max_stream = 10;

    SoundPool m_sound_pool;
    Context m_context;
    /**
     * Maps a resource id to its SoundPool sample id; a missing key reads as -1.
     */
    SparseIntArray m_sound_ids = new SparseIntArray();
    /**
     * Maps an asset path to its SoundPool sample id; a path is stored only after its load call
     * succeeded.
     */
    HashMap<String, Integer> m_asset_sound_ids = new HashMap<String, Integer>();

    ReentrantLock m_lock = new ReentrantLock();
    private boolean m_enable_sound = true;

    public boolean get_enable_sound(){return m_enable_sound;}
    public void set_enable_sound(boolean enable_sound){m_enable_sound = enable_sound;}

    public boolean GetEnableBgm(){
        return false;
    }
    public void SetEnableBgm( boolean enable_bgm ){
    }

    public SoundMgr( Context context ) {
        m_context = context;
        m_sound_pool = new SoundPool( ms_max_stream, AudioManager.STREAM_MUSIC, 0 );
        set_load_listener();
    }

    private void set_load_listener() {
    }

    public void pre_load_sounds() {
    }

    /**
     * Records the sample id at once, so a second request for the same resource finds it even
     * before loading has finished.
     */
    private int load_sound( int sound_res_id ) {
        final int sound_id = m_sound_pool.load( m_context, sound_res_id, 1 );
        m_sound_ids.put( sound_res_id, sound_id );
        return sound_id;
    }

    /**
     * Returns -1 when the asset cannot be opened or loaded; the path then stays out of the cache,
     * so the next request tries again.
     */
    private int load_sound( String path ) {
        int sound_id = -1;

        try {
            AssetFileDescriptor afd = m_context.getAssets().openFd( path );
            sound_id = m_sound_pool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 1);
            afd.close();
            m_asset_sound_ids.put( path, sound_id );
        } catch ( Exception e ) {
        }
        return sound_id;
    }

    private void cache( int sound_res_id ) {
        m_lock.lock();
        {
            int sound_id = m_sound_ids.get( sound_res_id, -1 );
            if ( sound_id == -1 ) {
                load_sound(sound_res_id);
            }
        }
        m_lock.unlock();
    }

    private void cache( String path ) {
        m_lock.lock();
        {
            Integer sound_id = m_asset_sound_ids.get( path );
            if ( sound_id == null ) {
                load_sound( path );
            }
        }
        m_lock.unlock();
    }

    /**
     * Plays the sample once (loop 0) at rate 1.0 and priority 1. Example: the first play(id) only
     * loads and is silent, and a second play(id) sounds.
     */
    public void play( int sound_res_id ) {
        if ( m_enable_sound == true ) {
            m_lock.lock();
            {
                int sound_id = m_sound_ids.get( sound_res_id, -1 );
                if (sound_id == -1) {
                    load_sound(sound_res_id);
                } else {
                    m_sound_pool.play(sound_id, 100.0f, 100.0f, 1, 0, 1.0f);
                }
            }
            m_lock.unlock();
        }
    }

    /**
     * Works like the resource version but is keyed by asset path; a path whose load failed is
     * loaded again on each call.
     */
    public void play( String path ) {
        if ( m_enable_sound == true ) {
            m_lock.lock();
            {
                Integer sound_id = m_asset_sound_ids.get(path);
                if (sound_id == null) {
                    load_sound(path);
                } else {
                    m_sound_pool.play(sound_id, 100.0f, 100.0f, 1, 0, 1.0f);
                }
            }
            m_lock.unlock();
        }
    }

    private void Cleanup() {
        m_lock.lock();
        {
            final int size = m_sound_ids.size();
            for (int i = 0; i < size; ++i) {
                int sound_id = m_sound_ids.valueAt(i);
                m_sound_pool.unload(sound_id);
            }
            m_sound_ids.clear();

            for (int sound_id : m_asset_sound_ids.values()) {
                m_sound_pool.unload(sound_id);
            }
            m_asset_sound_ids.clear();
        }
        m_lock.unlock();
    }

    public void on_pause() {
        pause_playing_sound();
    }

    public void on_resume() {
        resume_paused_sound();
    }

    public void on_resume_bgm() {
        resume_paused_bgm();
    }

    private void pause_playing_sound() {
        m_lock.lock();
        {
        }
        m_lock.unlock();
    }

    private void resume_paused_sound() {
        m_lock.lock();
        {
        }
        m_lock.unlock();
    }

    private void resume_paused_bgm() {
        m_lock.lock();
        {
        }
        m_lock.unlock();
    }
}
