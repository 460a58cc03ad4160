/*
 * Plays one looping background track from an app asset through a MediaPlayer, which starts
 * preparing asynchronously as soon as the object is built. Three flags decide what happens:
 * m_playing says the track should be sounding, m_prepared says the player can start, and
 * m_enable_bgm says music is allowed. play, stop and the prepare listener all read these flags, so
 * a play asked for during preparation still starts once preparation ends. autoPause and autoResume
 * hold and restart the player around app pauses without changing m_playing.
 */
package com.talnotia.gl_vibration.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public class Bgm {
    MediaPlayer m_bgm_player;
    Context m_context;
    String m_path;

    /**
     * True while the track is wanted, even if the player is still preparing or is auto-paused.
     */
    boolean m_playing = false;
    boolean m_prepared = false;
    boolean m_enable_bgm = true;

    public Bgm( String path, Context context ) {
        m_path = path;
        m_context = context;
        load();
    }

    void load() {
        m_bgm_player = create_media_player(m_path);
        try {
            m_bgm_player.setLooping( true );
            if ( m_bgm_player != null ) {
                // Preparation finishes asynchronously. A play asked for before then starts here.
                m_bgm_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        m_prepared = true;
                        if ( m_playing == true && m_enable_bgm == true ) mp.start();
                    }
                });
                m_bgm_player.prepareAsync();
            }
        } catch ( Exception e ) {}
    }

    /**
     * Returns a player whose data source is the asset's byte range, or null when opening the asset
     * or setting the source throws; the descriptor is closed once the source is set.
     */
    private MediaPlayer create_media_player(String path) {
        MediaPlayer mp = new MediaPlayer();
        try{
            AssetFileDescriptor afd = m_context.getAssets().openFd(path);
            mp.setDataSource( afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength() );
            afd.close();
        } catch( Exception e ) {
            mp = null;
        }
        return mp;
    }

    public void Cleanup() {
        if ( m_bgm_player != null ) m_bgm_player.release();
    }

    private void play_sound() {
        if ( m_playing == false && m_enable_bgm == true ) {
            try {
                if ( m_prepared == true ) m_bgm_player.start();
            } catch (IllegalStateException e) {
            }
            m_playing = true;
        }
    }

    /**
     * Pauses rather than stops, so the player stays prepared and a later start carries on without
     * another prepare.
     */
    private void stop_sound() {
        if ( m_playing == true ) {
            try {
                m_bgm_player.pause();
            } catch (IllegalStateException e) {
            }
            m_playing = false;
        }
    }

    public void reset_sound() {
        stop_sound();
    }

    public void play() {
        if ( m_enable_bgm == true ) {
            play_sound();
        }
    }

    public void stop() {
        stop_sound();
    }

    /**
     * Leaves m_playing set, which is how autoResume knows to restart the track.
     */
    public void autoPause() {
        try {
            if ( m_playing == true ) {
                m_bgm_player.pause();
            }
        } catch ( IllegalStateException e ) {
        }
    }

    public void autoResume() {
        try {
            if ( m_playing == true && m_enable_bgm == true ) {
                m_bgm_player.start();
            }
        } catch ( IllegalStateException e ) {}
    }

    /**
     * Only sets the flag; a track that is already sounding keeps playing until the caller stops
     * it, as BgmSounds does.
     */
    public void set_enable_bgm( boolean enable) {
        m_enable_bgm = enable;
    }
}
