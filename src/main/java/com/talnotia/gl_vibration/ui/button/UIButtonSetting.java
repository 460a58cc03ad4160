/*
 * A settings button that draws one tinted icon at a fixed position and, when executed, asks the
 * game app to show the preferences.
 */
package com.talnotia.gl_vibration.ui.button;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;
import com.talnotia.gl_vibration.frame.GameOption;
import com.talnotia.gl_vibration.ui.core.UIView;

public class UIButtonSetting extends UIView{


    static float ms_scale_for_setting;
    static boolean ms_load_bitmap_srtting_toggle = true;
    static boolean ms_setting_toggle = true;

    BitmapMgrCore.ClipTexture m_setting_bitmap;

    public UIButtonSetting()
    {
        m_pos.Set(930, 198);
        m_setting_bitmap = ms_bitmap_mgr.get_clip_bitmap("setting_icon_v");
        // m_size is taken from the same icon that draw() centres at m_pos plus half its size, so
        // m_pos acts as the icon's top-left corner.
        m_size.Set(m_setting_bitmap.getWidth(), m_setting_bitmap.getHeight());

    }

    @Override
    public void draw(GameRenderer canvas) {
        // Same tint scheme as the reset button: an idle tint chosen by GameOption.ms_bBlack, and
        // one pressed tint shared by both themes.
        if(!GameOption.ms_bBlack){
            if(!m_bPressed){
                drawBitmapColor(canvas, m_setting_bitmap, m_pos.x + m_setting_bitmap.getWidth() * 0.5f, m_pos.y + m_setting_bitmap.getHeight() * 0.5f, 1f, 1f, 0f, 0xffa6a6a6);
            }else{
                drawBitmapColor(canvas, m_setting_bitmap, m_pos.x + m_setting_bitmap.getWidth() * 0.5f, m_pos.y + m_setting_bitmap.getHeight() * 0.5f, 1f, 1f, 0f, 0xffff9696);
            }
        }else{
            if(!m_bPressed){
                drawBitmapColor(canvas, m_setting_bitmap, m_pos.x + m_setting_bitmap.getWidth() * 0.5f, m_pos.y + m_setting_bitmap.getHeight() * 0.5f, 1f, 1f, 0f, 0xffeaeaea);
            }else{
                drawBitmapColor(canvas, m_setting_bitmap, m_pos.x + m_setting_bitmap.getWidth() * 0.5f, m_pos.y + m_setting_bitmap.getHeight() * 0.5f, 1f, 1f, 0f, 0xffff9696);
            }

        }


    }

    @Override
    public void execute() {

        ms_gameApp.show_preference();

    }
}
