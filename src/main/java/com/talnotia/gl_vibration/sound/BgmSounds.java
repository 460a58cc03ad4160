/*
 * Switches between two looping background tracks so that at most one plays at a time, and
 * remembers the chosen one in m_playing_bgm_id. Enabling music restarts the remembered track, and
 * disabling it stops both.
 */
package com.talnotia.gl_vibration.sound;

import android.content.Context;

public class BgmSounds {
    Bgm m_bgm_1;
    Bgm m_bgm_2;
    boolean m_enable_bgm = true;

    /**
     * play_1 and play_2 set this even while music is disabled, so the right track starts once
     * music is enabled.
     */
    int m_playing_bgm_id = 1;

    BgmSounds( String path_1, String path_2, Context context ) {
        m_bgm_1 = new Bgm(path_1, context);
        m_bgm_2 = new Bgm(path_2, context);
    }

    public void set_enable_bgm( boolean enable ) {
        m_enable_bgm = enable;

        m_bgm_1.set_enable_bgm(enable);
        m_bgm_2.set_enable_bgm(enable);

        if ( m_enable_bgm == true ) {
            switch ( m_playing_bgm_id ) {
                case 1:
                    play_1();
                    break;
                case 2:
                    play_2();
                    break;
                default:
                    break;
            }
        } else {
            m_bgm_1.stop();
            m_bgm_2.stop();
        }
    };

    public boolean get_enable_bgm() {
        return m_enable_bgm;
    };

    public void Cleanup() {
        m_bgm_1.Cleanup();
        m_bgm_2.Cleanup();
    }

    public void autoPause() {
        m_bgm_1.autoPause();
        m_bgm_2.autoPause();
    }

    public void autoResume() {
        m_bgm_1.autoResume();
        m_bgm_2.autoResume();
    }

    /**
     * Stopping the other track first keeps the two from overlapping.
     */
    public void play_1() {
        m_bgm_2.stop();
        m_bgm_1.play();
        m_playing_bgm_id = 1;
    }

    public void play_2() {
        m_bgm_1.stop();
        m_bgm_2.play();
        m_playing_bgm_id = 2;
    }

    /**
     * Leaves m_playing_bgm_id unchanged, so a later set_enable_bgm(true) brings back the same
     * track.
     */
    public void stop() {
        m_bgm_1.stop();
        m_bgm_2.stop();
    }

    public void reset_sound() {
        m_bgm_1.reset_sound();
        m_bgm_2.reset_sound();
    }

}
