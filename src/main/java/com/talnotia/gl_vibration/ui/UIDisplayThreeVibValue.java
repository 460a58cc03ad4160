/*
 * Shows the minimum, average and maximum vibration values from the main mode as three numbers
 * under a shared label image. Each number has its own drawer. update copies the current values
 * into the drawers on each frame, and moves a drawer 14 px left once its value reaches 10 to make
 * room for a second digit before the point. The constructor creates the drawers before setting
 * their colour, because the colour step works on the drawers and needs them to exist.
 */
package com.talnotia.gl_vibration.ui;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;
import com.talnotia.gl_vibration.ui.core.FloatNumberDrawer_s;
import com.talnotia.gl_vibration.ui.core.UIView;

import lib.basicapp.util.Point2;

public class UIDisplayThreeVibValue extends UIView {
    FloatNumberDrawer_s m_min_number_drawer;
    FloatNumberDrawer_s m_avg_number_drawer;
    FloatNumberDrawer_s m_max_number_drawer;

    /**
     * Positions used for values below 10. Example: a minimum of 12.5 is drawn at x = 248 - 14 =
     * 234.
     */
    Point2 m_pos_min = new Point2( 248, 1097 );
    Point2 m_pos_avg = new Point2( 487, 1097 );
    Point2 m_pos_max = new Point2( 731, 1097 );

    BitmapMgrCore.ClipTexture m_three_value_bitmap;

    /**
     * set_text_color applies this colour to all three drawers.
     */
    int m_text_color = 0xff535353;
    final float m_scale = 0.33f;
    float m_right_point_offset = -46.2f;
    final int m_bitmap_color = 0xff525252;
    final float m_spare_value = 18.8f;
    /**
     * Applied once a value is 10 or more.
     */
    final float m_two_digit_offset_x = -14;
    public UIDisplayThreeVibValue() {
        m_three_value_bitmap = ms_bitmap_mgr.get_clip_bitmap("three_value" );

        init_text_drawer_vib();
        set_text_color();
    }
    /**
     * Chooses each drawer's starting x from the value at construction time; update keeps the
     * position in step as values cross 10.
     */
    private void init_text_drawer_vib() {
        float min_value = ms_gameApp.m_mainMode.m_min;
        if ( min_value < 10 ) {
            m_min_number_drawer = new FloatNumberDrawer_s( m_pos_min.x, m_pos_min.y, m_scale, m_right_point_offset, 1 );
        } else {
            m_min_number_drawer = new FloatNumberDrawer_s( m_pos_min.x + m_two_digit_offset_x, m_pos_min.y, m_scale, m_right_point_offset, 1 );
        }

        float avg_value = ms_gameApp.m_mainMode.m_avg;
        if ( avg_value < 10 ) {
            m_avg_number_drawer = new FloatNumberDrawer_s( m_pos_avg.x, m_pos_avg.y, m_scale, m_right_point_offset, 1 );
        } else {
            m_avg_number_drawer = new FloatNumberDrawer_s( m_pos_avg.x + m_two_digit_offset_x, m_pos_avg.y, m_scale, m_right_point_offset, 1 );
        }

        float max_value = ms_gameApp.m_mainMode.m_max;
        if ( max_value < 10 ) {
            m_max_number_drawer = new FloatNumberDrawer_s( m_pos_max.x, m_pos_max.y, m_scale, m_right_point_offset, 1 );
        } else {
            m_max_number_drawer = new FloatNumberDrawer_s( m_pos_max.x + m_two_digit_offset_x, m_pos_max.y, m_scale, m_right_point_offset, 1 );
        }
    }

    void set_text_color() {
        m_min_number_drawer.set_draw_color( m_text_color );
        m_avg_number_drawer.set_draw_color( m_text_color );
        m_max_number_drawer.set_draw_color( m_text_color );
    }
    /**
     * Always returns false. Each position is recomputed before its number is set, so a value that
     * falls back below 10 returns its drawer to the base x.
     */
    @Override
    public boolean update(float elapsedSecond) {
        float min_value = ms_gameApp.m_mainMode.m_min;
        if ( min_value < 10 ) {
            m_min_number_drawer.set_pos( m_pos_min.x, m_pos_min.y );
        } else {
            m_min_number_drawer.set_pos( m_pos_min.x + m_two_digit_offset_x, m_pos_min.y );
        }
        m_min_number_drawer.set_number( min_value );

        float avg_value = ms_gameApp.m_mainMode.m_avg;
        if ( avg_value < 10 ) {
            m_avg_number_drawer.set_pos( m_pos_avg.x, m_pos_avg.y );
        } else {
            m_avg_number_drawer.set_pos( m_pos_avg.x + m_two_digit_offset_x, m_pos_avg.y );
        }
        m_avg_number_drawer.set_number( avg_value );

        float max_value = ms_gameApp.m_mainMode.m_max;
        if ( max_value < 10 ) {
            m_max_number_drawer.set_pos( m_pos_max.x, m_pos_max.y );
        } else {
            m_max_number_drawer.set_pos( m_pos_max.x + m_two_digit_offset_x, m_pos_max.y );
        }
        m_max_number_drawer.set_number( max_value );
        return false;
    }

    @Override
    public void draw(GameRenderer canvas) {
        m_min_number_drawer.draw( canvas );
        m_avg_number_drawer.draw( canvas );
        m_max_number_drawer.draw( canvas );
        // The label bitmap is drawn with a fixed tint at its own position, after the three
        // numbers.
        drawBitmapColor( canvas, m_three_value_bitmap, 540, 1032, 1, 1, 0, m_bitmap_color );
    }
}
