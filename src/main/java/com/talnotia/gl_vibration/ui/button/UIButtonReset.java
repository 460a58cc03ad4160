/*
 * A reset button drawn as one tinted icon at a fixed place. update() performs a reset requested
 * through the static flag on VibrationActi. execute() resets directly, and also clears the main
 * mode's elapsed time and calls its reset_three().
 */
package com.talnotia.gl_vibration.ui.button;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.VibrationActi;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;
import com.talnotia.gl_vibration.frame.GameOption;
import com.talnotia.gl_vibration.ui.core.UIView;

public class UIButtonReset extends UIView{

    BitmapMgrCore.ClipTexture m_reset_n_bitmap;

    public UIButtonReset() {

        m_reset_n_bitmap = ms_bitmap_mgr.get_clip_bitmap("reset_icon_n");

        // m_pos is the icon's top-left corner, because draw() adds half the icon size to it to get
        // the point passed to drawBitmapColor.
        m_size.Set(m_reset_n_bitmap.getWidth(), m_reset_n_bitmap.getHeight());
        m_pos.Set(931, 330);

    }

    @Override
    public boolean update(float delta) {

        if(VibrationActi.ms_reset_initial_value){
            ms_gameApp.reset_initial_value();
            // Clearing the flag after the reset means one request set elsewhere causes exactly one
            // reset, on the next update.
            VibrationActi.ms_reset_initial_value = false;
        }

        return false;
    }

    @Override
    public void draw(GameRenderer canvas) {
        // The idle tint depends on GameOption.ms_bBlack, while the pressed tint is the same in
        // both themes.
        if(!GameOption.ms_bBlack){
            if(!m_bPressed){
                drawBitmapColor(canvas, m_reset_n_bitmap, m_pos.x + m_reset_n_bitmap.getWidth() * 0.5f, m_pos.y + m_reset_n_bitmap.getHeight() * 0.5f, 1f, 1f, 0f, 0xffa6a6a6);
            }else{
                drawBitmapColor(canvas, m_reset_n_bitmap, m_pos.x + m_reset_n_bitmap.getWidth() * 0.5f, m_pos.y + m_reset_n_bitmap.getHeight() * 0.5f, 1f, 1f, 0f, 0xffff9696);
            }
        }else{
            if(!m_bPressed){
                drawBitmapColor(canvas, m_reset_n_bitmap, m_pos.x + m_reset_n_bitmap.getWidth() * 0.5f, m_pos.y + m_reset_n_bitmap.getHeight() * 0.5f, 1f, 1f, 0f, 0xffeaeaea);
            }else{
                drawBitmapColor(canvas, m_reset_n_bitmap, m_pos.x + m_reset_n_bitmap.getWidth() * 0.5f, m_pos.y + m_reset_n_bitmap.getHeight() * 0.5f, 1f, 1f, 0f, 0xffff9696);
            }

        }

    }

    @Override
    public void execute() {

        ms_gameApp.reset_initial_value();
        ms_gameApp.m_mainMode.reset_elapsed_time();
        ms_gameApp.m_mainMode.reset_three();

    }

}
