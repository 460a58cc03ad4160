/*
 * Draws the recent vibration history as a scrolling line chart near the bottom of the screen,
 * reading the samples from the app's history list on each frame. Each pair of neighbouring samples
 * becomes one thick segment, and the segment colour and width follow the black-background option.
 * Once the list is full, the whole trace moves left by part of a sample gap as time passes since
 * the last update, so it scrolls smoothly between samples.
 */
package com.talnotia.gl_vibration.ui;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.frame.GameOption;
import com.talnotia.gl_vibration.frame.MainMode;
import com.talnotia.gl_vibration.ui.core.UIView;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Scrolling line chart of the vibration value history. Samples are 3 px apart, and y =
 * m_bottom_y - m_amp_y * value.
 */
public class UIDisplayChart extends UIView{
    static final float ms_amp_x = 3;
    static final float ms_sample_gab_x = 3;

    float m_left_x;
    float m_bottom_y;
    float m_amp_y;
    int m_line_color;

    float m_thick;

    GL2DRenderer.GLTexture m_chart_bitmap;

    public UIDisplayChart()
    {
        m_left_x = 122;
        m_bottom_y = 1532;
        // With 3 px per unit, a sample of 40 plots at y = 1532 - 120 = 1412.
        m_amp_y = 3;
        m_line_color = 0xffff2222;
        m_thick = 2;
        m_chart_bitmap = ms_bitmap_mgr.get_bitmap( "tex/chart.png" );

        // Overwrites the colour and thickness set above with the values for the current background
        // option.
        set_graph_color();

        m_size.Set( 1080, 300 );
        m_pos.Set( 0, 1545 );
    }

    /**
     * Call after the background option changes so the line colour follows it.
     */
    public void refresh_display() {
        set_graph_color();
    }

    void set_graph_color() {
        int bg_color_type = 0;
        if ( GameOption.ms_bBlack == true ) {
            bg_color_type = 0;
        } else {
            bg_color_type = 1;
        }
        switch ( bg_color_type ) {
            case 0:
                m_line_color = 0xffff2222;
                m_thick = 3.0f;
                break;
            case 1:
            default:
                m_line_color = 0xffff0000;
                m_thick = 3.75f;
                break;
        }
    }

    @Override
    public boolean CheckClick( float click_x, float click_y ) {
        return false;
    }

    @Override
    public boolean update(float elapsedSecond) {
        return false;
    }

    @Override
    public void draw(GameRenderer canvas) {
        if ( GameOption.ms_bBlack == false ) {
            drawBitmapColor( canvas, m_chart_bitmap, 537, 1378, 1, 1, 0, 0xff979797 );
        }
        LinkedList<MainMode.History> vib_value_history = ms_gameApp.get_vib_value_history();

        float offset_x = 0;
        float value;
        float pre_value;

        float update_gab = ms_gameApp.get_update_gab();
        boolean max_sample = (vib_value_history.size() >= MainMode.ms_max_sample);
        if ( max_sample == true ) {
            // Example: with update_gab at half of ms_update_gab_second the trace has moved 1.5 px
            // left, and at the full interval it has moved one whole 3 px gap.
            offset_x = -ms_sample_gab_x * update_gab/MainMode.ms_update_gab_second;
        }

        int index = 0;
        value = 0;
        Iterator<MainMode.History> it = vib_value_history.iterator();
        while ( it.hasNext() ) {
            MainMode.History history = it.next();
            pre_value = value;
            value = history.value;
            // Segment index joins sample index-1 to sample index, and sample 10 sits at x = 122 +
            // 30 + offset_x. When the list is full, the segment from sample 0 to 1 is also
            // skipped, which keeps the drawn trace from reaching left of m_left_x as it shifts.
            if ( index >= (max_sample==true?2:1) ) {
                draw_thick_line(canvas,
                        m_left_x + ms_sample_gab_x*index + offset_x,
                        m_bottom_y - m_amp_y*value ,
                        m_left_x + ms_sample_gab_x*(index-1) + offset_x,
                        m_bottom_y - m_amp_y*pre_value ,
                        m_line_color);
            }
            ++index;
        }
        // Drawn after the lines, so it covers any part of them inside its rectangle.
        drawRect( canvas, 105, 0, 1080, 1172, 0xffece6dc );
    }

    void draw_thick_line( GameRenderer canvas, float x1, float y1, float x2, float y2, int color ) {
        drawLineBitmapColor( canvas, x1, y1, x2, y2, m_thick, color );
    }

}
