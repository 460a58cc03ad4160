/*
 * Draws a signed decimal number with a fixed count of fraction digits, using two digit drawers.
 * The left drawer shows the integer part followed by the "bn_dot" bitmap as its unit, and the
 * right drawer shows the fraction. set_number splits the value and carries a rounded-up fraction
 * into the integer part. draw places the optional minus sign, then the left drawer, then the right
 * drawer just past the left drawer's digits and dot. The horizontal position is kept in
 * m_draw_pos_x and pushed into the drawers only at draw time.
 */
package com.talnotia.gl_vibration.ui.core;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;

public class FloatNumberDrawer_s extends UIView{

    NumberDrawer_s m_number_drawer_left;
    NumberDrawer_s m_number_drawer_right;

    boolean m_negative;

    BitmapMgrCore.ClipTexture m_minus_bitmap;
    float m_minus_offset;

    float m_draw_pos_x;
    float m_draw_pos_y;

    float m_scale;
    float m_dot_adj;
    int m_point_right_count;


    public FloatNumberDrawer_s(float x, float y, float scale, float dot_adj, int point_right_count)
    {
        m_negative = false;
        m_minus_offset = 15.0f;


        m_number_drawer_left = new NumberDrawer_s();
        m_number_drawer_right = new NumberDrawer_s();

        m_draw_pos_x = x;
        m_draw_pos_y = y;
        m_scale = scale;
        // m_dot_adj and m_minus_offset are both scaled once here; at scale 0.5 the space reserved
        // for the minus sign is 16 units wide.
        m_dot_adj = m_scale * dot_adj;
        m_point_right_count = point_right_count;

        m_minus_offset = 32.0f * m_scale;

        InitTextDrawer();

        m_minus_bitmap = ms_bitmap_mgr.get_clip_bitmap("bn_minus");

    }
    public void reset_font_bitmap()
    {
        m_minus_bitmap = ms_bitmap_mgr.get_clip_bitmap("bn_minus");
        m_number_drawer_left.set_font();
        m_number_drawer_right.set_font();
        m_number_drawer_left.SetUnitBitmap(ms_bitmap_mgr.get_clip_bitmap("bn_dot"));
        // Only the left drawer carries the dot bitmap; the right drawer's unit is cleared.
        m_number_drawer_right.SetUnitBitmap(null);
    }
    @Override
    public void set_pos(float x, float y) {
        m_draw_pos_x = x;
        m_draw_pos_y = y;
        m_number_drawer_left.SetPos(x, y);
        m_number_drawer_right.SetPos(x,y);

    }

    private void InitTextDrawer()
    {
        m_number_drawer_left.set_font();
        m_number_drawer_left.SetAlignType(NumberDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
        m_number_drawer_left.SetPos(m_draw_pos_x, m_draw_pos_y);
        m_number_drawer_left.CalcOffsetGab();
        m_number_drawer_left.SetScale(m_scale);
        m_number_drawer_left.set_draw_color(0xffffffff);
        m_number_drawer_left.SetUnitBitmap(ms_bitmap_mgr.get_clip_bitmap("bn_dot"));

        m_number_drawer_right.set_font();
        m_number_drawer_right.SetAlignType(NumberDrawer.ALIGN_TYPE.ALIGN_TYPE_LEFT);
        m_number_drawer_right.SetPos(m_draw_pos_x, m_draw_pos_y);
        m_number_drawer_right.CalcOffsetGab();
        m_number_drawer_right.SetScale(m_scale);
        m_number_drawer_right.set_draw_color(0xffffffff);

    }
    /**
     * Returns the fraction of a non-negative number as an integer of right_count digits, rounded
     * to nearest. For example, 3.456 with 2 digits takes .456, computes round(45.6)/100 = .46, and
     * returns 46. The result equals 10^right_count when the fraction rounds up, a case set_number
     * handles.
     */
    private int get_right_num(float number, int right_count)
    {
        float right_num = number - (float)Math.floor(number);
        float amp = 10.0f;
        for( int i = 0; i < right_count - 1; ++i ){
            amp *= 10.0f;
        }

        right_num = Math.round(right_num * amp) / amp;

        float shift_number = 1f;
        for( int i = 0; i < right_count; ++i ){
            shift_number *= 10.0f;
        }

        return (int)Math.floor(right_num * shift_number);
    }
    public void set_number( float number)
    {
        m_negative = number < 0.0f;

        // The sign is kept apart so both halves work on the absolute value. For example, -2.999
        // with 2 digits gives right_num 100, so the left drawer gets 3 and the right drawer gets
        // 0.
        float abs_number = Math.abs(number);

        int right_num = get_right_num(abs_number, m_point_right_count);
        // A fraction that rounds up to a whole unit, such as .999 with 2 digits giving 100,
        // carries 1 into the integer half.
        int whole = (int)Math.pow(10, m_point_right_count);

        m_number_drawer_left.SetNumber((int)abs_number + right_num / whole);

        m_number_drawer_right.SetPointRightNumber(right_num % whole, m_point_right_count);
    }
    public void set_draw_color( int color)
    {
        m_number_drawer_left.set_draw_color(color);
        m_number_drawer_right.set_draw_color(color);
    }
    public int get_size()
    {
        return m_number_drawer_left.get_size();
    }
    public float get_char_width()
    {
        return m_number_drawer_left.get_char_width();
    }
    public void SetPosX(float x)
    {
        // Only the stored x changes here; the drawers pick it up in draw().
        m_draw_pos_x = x;
    }
    @Override
    public void draw(GameRenderer canvas) {

        // The minus sign is centred half its scaled width to the right of m_draw_pos_x. The digits
        // always start m_minus_offset further right, so positive and negative values share the
        // same digit start.
        if( m_negative == true ){
            drawBitmapColor(canvas, m_minus_bitmap, m_draw_pos_x + m_scale * m_minus_bitmap.getWidth() * 0.5f, m_draw_pos_y, m_scale, m_scale, 0f, 0xFFFFFFFF);
        }

        m_number_drawer_left.SetPosX(m_draw_pos_x + m_minus_offset);
        m_number_drawer_left.draw(canvas);

        // The +1 reserves one character width for the dot drawn after the integer digits. With 3
        // digits and a char width of 20, the fraction starts 80 plus m_dot_adj past the digit
        // start.
        int num_char = m_number_drawer_left.get_size() + 1;
        float number_char_width = m_number_drawer_left.get_char_width() * num_char;
        m_number_drawer_right.SetPosX(m_draw_pos_x + m_minus_offset + number_char_width + m_dot_adj);
        m_number_drawer_right.draw(canvas);

    }





}
