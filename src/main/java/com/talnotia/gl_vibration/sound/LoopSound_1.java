/*
 * Plays one looping sound from an asset through its own single-stream SoundPool, shared by several
 * holders through a reference count. The first add_sound starts or resumes the loop, and the
 * dec_sound that brings the count to zero pauses it. The stream id is kept across a pause, so the
 * next start resumes the stream instead of starting a new one. If play is asked for while the
 * sample is still loading, the load-complete listener starts it.
 */
package com.talnotia.gl_vibration.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

public class LoopSound_1 {
    private static final int ms_max_stream = 1;

    SoundPool m_sound_pool;
    Context m_context;
    String m_path;

    int m_stream_id;
    int m_sound_id;
    int m_ref_count;
    int m_sound_res_id = -1;

    boolean m_enable_sound = true;

    public LoopSound_1(Context context, String path ) {
        m_path = path;
        m_context = context;
        m_sound_id = -1;
        m_stream_id = -1;
        m_ref_count = 0;
        m_sound_pool = new SoundPool( ms_max_stream, AudioManager.STREAM_MUSIC, 0 );
        set_listener();
        load_sound();
    }

    private void set_listener() {
        // play gives 0 while the sound is still loading, so a holder's play starts once it loads.
        m_sound_pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool sound_pool, int sample_id, int status) {
                // Status 0 means the load succeeded, and a stream id of 0 marks a play that was
                // asked for before the load finished.
                if ( status == 0 && m_stream_id == 0 && m_ref_count > 0 ) {
                    play_sound();
                }
            }
        });
    }

    private void load_sound() {
        try {
            AssetFileDescriptor afd = m_context.getAssets().openFd( m_path );
            m_sound_id = m_sound_pool.load(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength(), 1);
            afd.close();
        } catch (Exception e) {
        }
    }

    public void Cleanup() {
        m_sound_pool.unload( m_sound_id );
        m_sound_id = -1;
        m_stream_id = -1;
        m_ref_count = 0;
    }

    /**
     * Only the first holder starts the sound and later calls just count. Example: add, add, dec
     * leaves the count at 1 and the loop still sounding.
     */
    public void add_sound() {
        if ( m_ref_count == 0 ) {
            play_sound();
        }
        ++m_ref_count;
    }

    public void dec_sound() {
        --m_ref_count;
        if ( m_ref_count == 0 ) {
            pause_sound();
        }
    }

    /**
     * Drops every holder at once, whatever the count was.
     */
    public void reset_sound() {
        m_ref_count = 0;
        pause_sound();
    }

    public void autoPause() {
    }

    public void autoResume() {
    }

    public void set_enable_sound(boolean enable_sound) {
        m_enable_sound = enable_sound;
    }

    /**
     * After Cleanup the sound id is -1, so the sample is loaded again before it plays. A stream id
     * of -1 or 0 means there is no live stream, so a new one is started with loop -1, which
     * repeats without end; any other id is a paused stream and is resumed.
     */
    private void play_sound() {
        if ( m_enable_sound == true ) {
            if (m_sound_id == -1) {
                load_sound();
                m_stream_id = m_sound_pool.play(m_sound_id, 100.0f, 100.0f, 1, -1, 1.0f);
            } else if (m_stream_id <= 0) {
                m_stream_id = m_sound_pool.play(m_sound_id, 100.0f, 100.0f, 1, -1, 1.0f);
            } else {
                m_sound_pool.resume(m_stream_id);
            }
        }
    }

    private void stop_sound() {
        if ( m_stream_id != -1 ) {
            m_sound_pool.stop(m_stream_id);
            m_stream_id = -1;
        }
    }

    private void pause_sound() {
        if ( m_stream_id != -1 ) {
            m_sound_pool.pause(m_stream_id);
        }
    }

}
