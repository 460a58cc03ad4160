/*
 * Draws a long as a row of per-digit bitmaps taken from a ten-entry glyph table. It supports
 * optional leading zero padding, a prefix bitmap in the first slot and a unit bitmap after the
 * last digit. Setters store the text and layout state, and CalcOffsetGab derives slot width and
 * half-glyph offset from glyph 0. draw() counts slots and computes a shared alignment offset, then
 * draws the digits, padding zeros, prefix and unit, each in its own slot m_gab times m_scale wide.
 */
package com.talnotia.gl_vibration.ui.core;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;

import lib.basicapp.util.Point2;
import lib.basicapp.util.string_util;

public class NumberDrawer extends UIView{

    public enum ALIGN_TYPE{
        ALIGN_TYPE_LEFT,
        ALIGN_TYPE_CENTER,
        ALIGN_TYPE_RIGHT,
    }
    public enum VERT_ALIGN_TYPE{
        VERT_ALIGN_TYPE_TOP,
        VERT_ALIGN_TYPE_CENTER,
    }
    public enum DRAW_TYPE{
        DRAW_TYPE_NORMAL,
        DRAW_TYPE_COLOR,
    }

    long m_number;
    BitmapMgrCore.ClipTexture[] m_bitmaps;
    BitmapMgrCore.ClipTexture m_unit_bitmap;
    BitmapMgrCore.ClipTexture m_prefix_bitmap;
    String m_numberString;

    /**
     * This field hides the m_pos inherited from UIView, so SetPos and SetPosX move the digits
     * without touching the inherited position.
     */
    Point2 m_pos;

    /**
     * m_gab is the slot width and m_offset_x is half a glyph; these defaults hold until
     * CalcOffsetGab reads the real glyph size.
     */
    int m_gab;
    float m_offset_x;
    float m_offset_y;

    float m_scale;

    /**
     * With the default of 1, an empty string (as before the first SetNumber) still draws a single
     * padding zero.
     */
    int m_min_number_len;
    int m_alpha;
    int m_color;

    DRAW_TYPE m_draw_type;
    ALIGN_TYPE m_align_type;
    VERT_ALIGN_TYPE m_vert_align_type;

    public NumberDrawer() {
        m_bitmaps = new BitmapMgrCore.ClipTexture[10];
        m_unit_bitmap = null;
        m_prefix_bitmap = null;
        m_numberString = new String();
        m_pos = new Point2();
        m_gab = 33;
        m_offset_x = 0f;
        m_offset_y = 0f;
        m_scale = 1f;
        m_min_number_len = 1;
        m_alpha = 255;
        m_color = 0xFFFFFFFF;
        m_draw_type = DRAW_TYPE.DRAW_TYPE_NORMAL;
        m_align_type = ALIGN_TYPE.ALIGN_TYPE_LEFT;
        m_vert_align_type = VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER;

    }

    public void SetMinNumberLen( int min_number_len)
    {
        m_min_number_len = min_number_len;
    }
    public void SetGab( int gab)
    {
        m_gab = gab;
    }
    public void SetScale( float scale)
    {
        m_scale = scale;
    }
    public void SetPos( float x, float y)
    {
        m_pos.Set(x,y);
    }
    public void SetPosX( float x)
    {
        m_pos.x = x;
    }
    public void SetAlignType( ALIGN_TYPE type)
    {
        m_align_type = type;
    }
    /**
     * TOP shifts the digits down by half the height of glyph 0, so m_bitmaps[0] must be set before
     * choosing it.
     */
    public void SetVertAlignType( VERT_ALIGN_TYPE type)
    {
        m_vert_align_type = type;
        switch(type) {
            case VERT_ALIGN_TYPE_TOP: {
                int bitmap_height = m_bitmaps[0].getHeight();
                m_offset_y = bitmap_height * 0.5f;
            }break;
            case VERT_ALIGN_TYPE_CENTER:
                m_offset_y = 0.0f;
                break;
        }
    }
    public void SetBitmap(int index, BitmapMgrCore.ClipTexture bitmap)
    {
        m_bitmaps[index] = bitmap;
    }
    public void SetBitmaps( BitmapMgrCore.ClipTexture[] bitmap)
    {
        // Copies references to the first ten entries, so the source array must hold at least ten.
        for(int index = 0; index < 10; ++index){
            m_bitmaps[index] = bitmap[index];
        }
    }
    public void SetUnitBitmap(BitmapMgrCore.ClipTexture bitmap)
    {
        m_unit_bitmap = bitmap;
    }
    public void SetPrefixBitmap(BitmapMgrCore.ClipTexture bitmap)
    {
        m_prefix_bitmap = bitmap;
    }
    public void CalcOffsetGab()
    {
        // Glyph 0 sets the width of every slot. Reapplying the vertical alignment restores
        // m_offset_y, which was just zeroed. Nothing changes while glyph 0 is unset.
        if( m_bitmaps[0] != null ){
            int bitmap_width = m_bitmaps[0].getWidth();
            m_offset_x = bitmap_width * 0.5f;
            m_offset_y = 0.0f;
            m_gab = bitmap_width;

            SetVertAlignType(m_vert_align_type);
        }
    }
    public void SetNumber( long number)
    {
        m_number = number;
        m_numberString = string_util.longToString(number);
    }
    public void SetPointRightNumber( long number, int right_count )
    {
        m_number = number;
        m_numberString = string_util.longToString(number);

        // Left-pads with zeros to right_count digits, so 5 with 3 digits becomes 005; a longer
        // string is kept as it is.
        int diff = right_count - m_numberString.length();
        for(int i = 0; i < diff; ++i ){
            m_numberString = "0" + m_numberString;
        }
    }
    public void SetAlpha( int alpha )
    {
        m_alpha = alpha;
    }
    public int get_size()
    {
        return m_numberString.length();
    }
    public float get_char_width()
    {
        return m_gab*m_scale;
    }
    public void set_draw_color(int color)
    {
        // Switches to tint mode; nothing in this class switches back, and m_alpha is not applied
        // in this mode.
        m_color = color;
        m_draw_type = DRAW_TYPE.DRAW_TYPE_COLOR;
    }
    public void draw_bitmap(GameRenderer canvas, BitmapMgrCore.ClipTexture bitmap, float x, float y, float scaleX, float scaleY){
        switch(m_draw_type) {
            case DRAW_TYPE_NORMAL:{
                if (m_alpha < 255) {
                    // The alpha goes into the top byte over white, so an alpha of 128 gives
                    // 0x80FFFFFF.
                    int color = m_alpha << 24 | 0x00FFFFFF;
                    drawBitmapColor(canvas, bitmap, x, y, scaleX, scaleY, 0f, color);
                } else {
                    drawBitmapColor(canvas, bitmap, x, y, scaleX, scaleY, 0f, 0xFFFFFFFF);
                }
            }break;
            case DRAW_TYPE_COLOR:{
                drawBitmapColor(canvas, bitmap, x, y, scaleX, scaleY, 0f, m_color);
            }break;
        }
    }
    @Override
    public void draw(GameRenderer canvas) {
        // prefix_offset_x counts the slots before the first digit: the padding zeros, plus one for
        // a prefix bitmap. For example, "7" with minimum length 3 and a prefix gives 3, drawn as
        // prefix, 0, 0, then 7.
        int str_len = m_numberString.length();
        int prefix_offset_x;
        if( m_min_number_len > str_len ){
            prefix_offset_x = m_min_number_len - str_len;
        }else{
            prefix_offset_x = 0;
        }

        if( m_prefix_bitmap != null ) prefix_offset_x++;

        // With n total slots (digits, leading slots and the unit), center_adj_num is 1 - n and
        // right_adj_num is 1 - 2n, each multiplied by half a glyph. For "42" with 20-wide glyphs
        // at scale 1, centre alignment draws at x-10 and x+10, and right alignment draws at x-30
        // and x-10. This holds only while m_gab is twice m_offset_x, as CalcOffsetGab sets them.
        int center_adj_num;
        if( m_unit_bitmap == null ){
            center_adj_num = 1 - str_len - prefix_offset_x;
        }else{
            center_adj_num = -1 * str_len - prefix_offset_x;
        }


        int right_adj_num;
        if( m_unit_bitmap == null ){
            right_adj_num = 1 - 2 * str_len - 2 * prefix_offset_x;
        }else{
            right_adj_num = -1 - 2 * str_len - 2 * prefix_offset_x;
        }
        for( int i = 0; i < str_len; ++i ){
            char c = m_numberString.charAt(i);
            int index = c - '0';
            // A character outside 0-9 draws nothing but still uses up its slot.
            if( index >= 0 && index <= 9 ){
                switch( m_align_type )
                {
                    case ALIGN_TYPE_LEFT:
                        draw_bitmap(canvas, m_bitmaps[index], m_offset_x * m_scale + m_pos.x + (i + prefix_offset_x) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;
                    case ALIGN_TYPE_CENTER:
                        draw_bitmap(canvas, m_bitmaps[index], center_adj_num * m_offset_x * m_scale + m_pos.x + (i + prefix_offset_x) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;
                    case ALIGN_TYPE_RIGHT:
                        draw_bitmap(canvas, m_bitmaps[index], right_adj_num * m_offset_x * m_scale + m_pos.x + (i + prefix_offset_x) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;
                }
            }
        }

        if( prefix_offset_x > 0 ){

            int i = 0;
            // Slot 0 belongs to the prefix, so when one is set the padding zeros start at slot 1.
            if( m_prefix_bitmap != null ) i = 1;

            for(; i < prefix_offset_x; ++i ){
                switch( m_align_type ){
                    case ALIGN_TYPE_LEFT:
                        draw_bitmap(canvas, m_bitmaps[0], m_offset_x * m_scale + m_pos.x + m_gab * i * m_scale, m_pos.y + m_offset_y * m_scale,  m_scale, m_scale);
                        break;
                    case ALIGN_TYPE_CENTER:
                        draw_bitmap(canvas, m_bitmaps[0], center_adj_num * m_offset_x * m_scale + m_pos.x + m_gab * i * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;
                    case ALIGN_TYPE_RIGHT:
                        draw_bitmap(canvas, m_bitmaps[0], right_adj_num * m_offset_x * m_scale + m_pos.x + m_gab * i * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;
                }
            }
            if( m_prefix_bitmap != null ){
                i = 0;
                switch( m_align_type )
                {
                    case ALIGN_TYPE_LEFT:
                        draw_bitmap(canvas, m_prefix_bitmap, m_offset_x * m_scale + m_pos.x + m_gab * i * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;
                    case ALIGN_TYPE_CENTER:
                        draw_bitmap(canvas, m_prefix_bitmap, center_adj_num * m_offset_x * m_scale + m_pos.x + m_gab * i * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;
                    case ALIGN_TYPE_RIGHT:
                        draw_bitmap(canvas, m_prefix_bitmap, right_adj_num * m_offset_x * m_scale  + m_pos.x + m_gab * i * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                        break;
                }

            }
        }

        // The unit takes the slot just after the last digit, past any leading slots.
        int i = str_len;
        if( m_unit_bitmap != null ){
            switch( m_align_type )
            {
                case ALIGN_TYPE_LEFT:
                    draw_bitmap(canvas, m_unit_bitmap, m_offset_x * m_scale + m_pos.x + (i + prefix_offset_x) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                    break;
                case ALIGN_TYPE_CENTER:
                    draw_bitmap(canvas, m_unit_bitmap, center_adj_num * m_offset_x * m_scale + m_pos.x + (i + prefix_offset_x) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                    break;
                case ALIGN_TYPE_RIGHT:
                    draw_bitmap(canvas, m_unit_bitmap, right_adj_num * m_offset_x * m_scale + m_pos.x + (i + prefix_offset_x) * m_gab * m_scale, m_pos.y + m_offset_y * m_scale, m_scale, m_scale);
                    break;
            }
        }

    }

}
