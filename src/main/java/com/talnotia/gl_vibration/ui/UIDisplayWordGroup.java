/*
 * Shows a vertical scale of twelve level words, chosen from the vibration value on the main mode,
 * with the current level in red and a red triangle beside it. The constructor calls
 * refresh_display to fetch every texture from the bitmap manager and set the column x. update
 * re-reads ms_gameApp.m_mainMode.m_vib_value whenever more than 0.1 seconds have built up in
 * m_elapsed, and stores the matching WORD in m_level_word. draw reads only m_level_word, so it
 * shows whatever level the last check chose, and it draws nothing while GameOption.ms_bBlack is
 * true.
 */
package com.talnotia.gl_vibration.ui;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;
import com.talnotia.gl_vibration.frame.GameOption;
import com.talnotia.gl_vibration.ui.core.UIView;

public class UIDisplayWordGroup extends UIView {
    /**
     * Header texture drawn at x 355, one row gap above the top word row (271 - 44 = 227), in the
     * same dark gray as unselected rows.
     */
    BitmapMgrCore.ClipTexture m_mmis_bitmap;

    /**
     * Marker drawn with drawBitmap rather than drawBitmapColor, so unlike every other texture here
     * it is given no color argument; it moves to the row of the current level.
     */
    BitmapMgrCore.ClipTexture m_red_triangle_bitmap;

    /**
     * One texture per level, looked up under the names jindo_1 to jindo_12. Level 1 sits at the
     * bottom of the column and level 12 at the top: jindo_N is drawn at y 271 + (12 - N) * 44, so
     * jindo_12 is at 271 and jindo_1 at 271 + 11 * 44 = 755.
     */
    BitmapMgrCore.ClipTexture m_word_jindo_1_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_2_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_3_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_4_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_5_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_6_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_7_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_8_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_9_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_10_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_11_bitmap;
    BitmapMgrCore.ClipTexture m_word_jindo_12_bitmap;

    /**
     * Level chosen by the latest threshold check in update and read by draw; it stays _JINDO_1
     * until update first runs.
     */
    WORD m_level_word = WORD._JINDO_1;

    /**
     * Left x shared by all twelve word rows, and the anchor for the marker, which is drawn 460
     * units to its left.
     */
    float m_word_x;

    /**
     * Only the header's y is computed from these two fields (271 - 44 = 227). The word rows and
     * the marker use literal y values in draw that equal 271 plus multiples of 44, so changing
     * these fields moves the header alone.
     */
    final float m_top_row_y = 271.0f;
    final float m_row_gap = 44.0f;

    /**
     * Twelve levels in ascending order of the vibration value: _JINDO_1 covers the smallest values
     * and _JINDO_12 everything above 25. Each constant has exactly one case and one highlighted
     * row in draw.
     */
    enum WORD {
        _JINDO_1,
        _JINDO_2,
        _JINDO_3,
        _JINDO_4,
        _JINDO_5,
        _JINDO_6,
        _JINDO_7,
        _JINDO_8,
        _JINDO_9,
        _JINDO_10,
        _JINDO_11,
        _JINDO_12,
    }

    /**
     * Textures are looked up at construction, so the bitmap manager must already hold every clip
     * named in refresh_display when this view is built.
     */
    public UIDisplayWordGroup() {
        refresh_display();
    }

    /**
     * Looks up every texture by name and sets the column x. The constructor calls it, so all clips
     * and m_word_x are in place before the first draw.
     */
    public void refresh_display() {
        // Each call reassigns every clip field from what the manager returns at that moment, so
        // calling it again picks up whatever the manager now holds under these names.
        m_red_triangle_bitmap  = ms_bitmap_mgr.get_clip_bitmap("red_triangle");

        m_mmis_bitmap = ms_bitmap_mgr.get_clip_bitmap("mmis");

        m_word_jindo_1_bitmap = ms_bitmap_mgr.get_clip_bitmap("jindo_1");
        m_word_jindo_2_bitmap = ms_bitmap_mgr.get_clip_bitmap("jindo_2");
        m_word_jindo_3_bitmap = ms_bitmap_mgr.get_clip_bitmap("jindo_3");
        m_word_jindo_4_bitmap = ms_bitmap_mgr.get_clip_bitmap("jindo_4");
        m_word_jindo_5_bitmap = ms_bitmap_mgr.get_clip_bitmap("jindo_5");
        m_word_jindo_6_bitmap = ms_bitmap_mgr.get_clip_bitmap("jindo_6");
        m_word_jindo_7_bitmap = ms_bitmap_mgr.get_clip_bitmap("jindo_7");
        m_word_jindo_8_bitmap = ms_bitmap_mgr.get_clip_bitmap("jindo_8");
        m_word_jindo_9_bitmap = ms_bitmap_mgr.get_clip_bitmap("jindo_9");
        m_word_jindo_10_bitmap= ms_bitmap_mgr.get_clip_bitmap("jindo_10");
        m_word_jindo_11_bitmap= ms_bitmap_mgr.get_clip_bitmap("jindo_11");
        m_word_jindo_12_bitmap= ms_bitmap_mgr.get_clip_bitmap("jindo_12");

        // With the marker at m_word_x - 460, this value puts the triangle at x 50 and the words at
        // x 510.
        m_word_x = 510.0f;

    }

    /**
     * Starts at 99 instead of 0 so the very first update already exceeds 0.1 and picks a level at
     * once, instead of showing _JINDO_1 for the first tenth of a second.
     */
    float m_elapsed = 99.0f;

    @Override
    public boolean update(float elapsedSecond) {
        // Time accumulates across frames, and the level is re-evaluated only once the sum passes
        // 0.1 seconds. The shown level therefore changes at most about ten times a second, however
        // short the frames are.
        m_elapsed += elapsedSecond;
        // Strictly greater, so a total of exactly 0.1 waits one more frame.
        if (m_elapsed > 0.1f) {
            // Bounds are tested from the lowest upward and each is inclusive, so the first bound
            // the value fits wins. Exactly 0.05 gives _JINDO_1; 0.3 fails 0.05, 0.075, 0.1 and
            // 0.2, stops at 0.4 and gives _JINDO_5, drawn at y 579. Zero and negative values also
            // land in _JINDO_1.
            if (ms_gameApp.m_mainMode.m_vib_value <= 0.05f) {
                m_level_word = WORD._JINDO_1;
            } else if (ms_gameApp.m_mainMode.m_vib_value <= 0.075f) {
                m_level_word = WORD._JINDO_2;
            } else if (ms_gameApp.m_mainMode.m_vib_value <= 0.1f) {
                m_level_word = WORD._JINDO_3;
            } else if (ms_gameApp.m_mainMode.m_vib_value <= 0.2f) {
                m_level_word = WORD._JINDO_4;
            } else if (ms_gameApp.m_mainMode.m_vib_value <= 0.4f) {
                m_level_word = WORD._JINDO_5;
            } else if (ms_gameApp.m_mainMode.m_vib_value <= 0.7f) {
                m_level_word = WORD._JINDO_6;
            } else if (ms_gameApp.m_mainMode.m_vib_value <= 1.5f) {
                m_level_word = WORD._JINDO_7;
            } else if (ms_gameApp.m_mainMode.m_vib_value <= 3.0f) {
                m_level_word = WORD._JINDO_8;
            } else if (ms_gameApp.m_mainMode.m_vib_value <= 5.5f) {
                m_level_word = WORD._JINDO_9;
            } else if (ms_gameApp.m_mainMode.m_vib_value <= 15f) {
                m_level_word = WORD._JINDO_10;
            } else if (ms_gameApp.m_mainMode.m_vib_value <= 25f) {
                m_level_word = WORD._JINDO_11;
            } else {
                m_level_word = WORD._JINDO_12;
            }

            // Reset to zero rather than reduced by 0.1, so any time past the threshold is dropped
            // and the next check waits a full 0.1 seconds from this frame.
            m_elapsed = 0.0f;
        }
        // Returns false on every call, whichever level was chosen.
        return false;
    }

    // The current level is drawn in red with the triangle marker beside it; all other levels are dark gray.
    @Override
    public void draw(GameRenderer canvas){
        // While ms_bBlack is true nothing is drawn, header included. update keeps m_level_word
        // current meanwhile, so the right level shows as soon as the flag turns false.
        if(GameOption.ms_bBlack == false) {
            // The header is drawn first in every visible frame, before the level rows.
            drawBitmapColor(canvas, m_mmis_bitmap, 355.0f, m_top_row_y - m_row_gap, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
            // Every case draws all twelve rows in the same order, top (jindo_12 at 271) to bottom
            // (jindo_1 at 755), and then the marker. Only which row gets 0xFFFA0000 and the
            // marker's y change between cases, so adding a level needs its own case, its own row y
            // and a matching marker y.
            switch (m_level_word) {
                // Chosen for values up to 0.05, and also before the first update; the bottom row
                // at 755 is highlighted.
                case _JINDO_1:
                    // Rows step down by 44, the same as m_row_gap: 271, 315, 359 and so on to 755.
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);

                    // The marker sits at x m_word_x - 460 = 50, left of the word column, and 5 units
                    // above the y of the highlighted row. In each case this y must match the row
                    // drawn in red, or the marker points at the wrong word.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 755.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 0.05 up to 0.075; the red row is 755 - 44 = 711 and the
                // marker sits at 711 - 5 = 706.
                case _JINDO_2:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);

                    // Marker y is taken from the red row, 711, minus the same 5 used in every
                    // case.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 711.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 0.075 up to 0.1; red row at 667, marker at 662.
                case _JINDO_3:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);


                    // Marker y 662 lines up with the jindo_3 row drawn in red just above.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 667.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 0.1 up to 0.2; red row at 623, marker at 618.
                case _JINDO_4:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);


                    // Marker y 618, one row gap (44) above the _JINDO_3 marker at 662.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 623.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 0.2 up to 0.4; red row at 579, marker at 574.
                case _JINDO_5:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);


                    // Marker y 574, again 44 above the level below it.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 579.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 0.4 up to 0.7; red row at 535, marker at 530.
                case _JINDO_6:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);

                    // Marker y 530 matches the jindo_6 row in red.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 535.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 0.7 up to 1.5; red row at 491, marker at 486.
                case _JINDO_7:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);

                    // Marker y 486 matches the jindo_7 row in red.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 491.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 1.5 up to 3.0; red row at 447, marker at 442.
                case _JINDO_8:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);

                    // Marker y 442 matches the jindo_8 row in red.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 447.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 3.0 up to 5.5; red row at 403, marker at 398.
                case _JINDO_9:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);

                    // Marker y 398 matches the jindo_9 row in red.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 403.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 5.5 up to 15; red row at 359, marker at 354.
                case _JINDO_10:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);

                    // Marker y 354 matches the jindo_10 row in red.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 359.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 15 up to 25; red row at 315, marker at 310.
                case _JINDO_11:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);

                    // Marker y 310 matches the jindo_11 row in red.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 315.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
                // Chosen for values above 25 or NaN; the top row at 271, m_top_row_y, is the red
                // one.
                case _JINDO_12:
                    drawBitmapColor(canvas, m_word_jindo_12_bitmap, m_word_x, 271.0f, 1.0f, 1.0f, 0.0f, 0xFFFA0000);
                    drawBitmapColor(canvas, m_word_jindo_11_bitmap, m_word_x, 315.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_10_bitmap, m_word_x, 359.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_9_bitmap, m_word_x, 403.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_8_bitmap, m_word_x, 447.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_7_bitmap, m_word_x, 491.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_6_bitmap, m_word_x, 535.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_5_bitmap, m_word_x, 579.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_4_bitmap, m_word_x, 623.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_3_bitmap, m_word_x, 667.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_2_bitmap, m_word_x, 711.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);
                    drawBitmapColor(canvas, m_word_jindo_1_bitmap, m_word_x, 755.0f, 1.0f, 1.0f, 0.0f, 0xFF0A0A0A);

                    // Marker at 271 - 5 = 266, the highest position it takes, still below the
                    // header at 227.
                    drawBitmap(canvas, m_red_triangle_bitmap, m_word_x - 460, 271.0f - 5.0f, 1.0f, 1.0f, 0.0f);
                    break;
            }
        }
    }

    @Override
    public boolean CheckClick(float x, float y) {
        // Returns false for any x and y; the view keeps no input state.
        return false;
    }
}
