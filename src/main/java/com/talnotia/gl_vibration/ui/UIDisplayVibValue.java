/*
 * Shows the current vibration value as one large number beside a unit image, and refreshes the
 * number at most every 0.12 s rather than on every frame. A value of 10 or more moves the number
 * 86 px left to make room for the extra digit.
 */
package com.talnotia.gl_vibration.ui;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;
import com.talnotia.gl_vibration.ui.core.FloatNumberDrawer_s;
import com.talnotia.gl_vibration.ui.core.UIView;

import lib.basicapp.util.Point2;

public class UIDisplayVibValue extends UIView {
    FloatNumberDrawer_s m_vibration_number_drawer;
    Point2 m_pos = new Point2( 280, 892 );

    BitmapMgrCore.ClipTexture m_ms2_bitmap;

    int m_text_color = 0xff535353;
    final float m_scale = 1.0f;
    float m_right_point_offset = -58;
    /**
     * Starts far above the interval, so the first update refreshes at once.
     */
    float m_elapsed_second = 99;

    public UIDisplayVibValue() {
        init_text_drawer_vib();
        set_text_color();
        m_ms2_bitmap = ms_bitmap_mgr.get_clip_bitmap("ms2" );
    }
    private void init_text_drawer_vib() {
        // Applies the same 86 px shift that update uses, chosen from the value at construction
        // time.
        if ( ms_gameApp.m_mainMode.m_vib_value < 10 ) {
            m_vibration_number_drawer = new FloatNumberDrawer_s( m_pos.x, m_pos.y, m_scale, m_right_point_offset, 2 );
        } else {
            m_vibration_number_drawer = new FloatNumberDrawer_s( m_pos.x - 86, m_pos.y, m_scale, m_right_point_offset, 2 );
        }
    }

    void set_text_color() {
        m_vibration_number_drawer.set_draw_color( m_text_color );
    }
    @Override
    public boolean update(float elapsedSecond) {
        m_elapsed_second += elapsedSecond;

        if ( m_elapsed_second >= 0.12f ) {
            float vib_value = ms_gameApp.m_mainMode.m_vib_value;
            if ( vib_value < 10 ) {
                m_vibration_number_drawer.set_pos( m_pos.x, m_pos.y );
            } else {
                m_vibration_number_drawer.set_pos( m_pos.x - 86, m_pos.y );
            }
            m_vibration_number_drawer.set_number( vib_value );
            // Set back to zero rather than reduced by 0.12, so any time past the interval is
            // dropped.
            m_elapsed_second = 0;
        }
        return false;
    }

    @Override
    public void draw(GameRenderer canvas) {
        m_vibration_number_drawer.draw( canvas );
        drawBitmapColor( canvas, m_ms2_bitmap, 710, 909, 1, 1, 0, 0xff535353 );
    }
}
