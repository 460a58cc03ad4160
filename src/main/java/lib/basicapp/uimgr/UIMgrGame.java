/*
 * Builds the view set for a chosen UI mode on UIMgrCore's list, keeping typed references so other
 * code can reach individual views. SetUIMode discards every current view and pending touch before
 * creating fresh views, so state held in the old views is lost on each switch.
 */
package lib.basicapp.uimgr;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.ui.UIDisplayChart;
import com.talnotia.gl_vibration.ui.UIDisplayThreeVibValue;
import com.talnotia.gl_vibration.ui.UIDisplayVibValue;
import com.talnotia.gl_vibration.ui.UIDisplayWordGroup;
import com.talnotia.gl_vibration.ui.button.UIButtonReset;
import com.talnotia.gl_vibration.ui.button.UIButtonSetting;
import com.talnotia.gl_vibration.ui.core.UIView;

public class UIMgrGame extends UIMgrCore
{
    public UIView.UI_MODE m_uiMode = UIView.UI_MODE.UI_MODE_NONE;

    //ui_mode_main
    UIDisplayChart        m_display_chart;
    UIDisplayVibValue     m_display_vib_value;
    UIDisplayThreeVibValue m_display_three_vib_value;
    UIDisplayWordGroup    m_display_word_group;
    UIButtonSetting       m_button_setting;
    UIButtonReset         m_button_reset;


    public UIMgrGame()
    {
        m_display_chart = null;
        m_display_vib_value = null;
        m_display_three_vib_value = null;
        m_display_word_group = null;
        m_button_setting = null;
        m_button_reset = null;
    }


    @Override
    public void update(float elapsedSecond)
    {
        super.update(elapsedSecond);
    }

    @Override
    public void draw(GameRenderer canvas)
    {
        super.draw(canvas);
    }



    public void SetUIMode(UIView.UI_MODE uiMode)
    {
        clear_ui();

        m_uiMode = uiMode;

        // UI_MODE_MAIN_1 adds six views, chart first and buttons last, which fixes the draw order
        // and the order touches are tested. UI_MODE_MAIN_2 adds only the value display, and any
        // other mode leaves the list empty.
        switch (uiMode)
        {
            case UI_MODE_MAIN_1:
                m_uiList.add(m_display_chart = new UIDisplayChart());
                m_uiList.add(m_display_three_vib_value = new UIDisplayThreeVibValue());
                m_uiList.add(m_display_vib_value = new UIDisplayVibValue());
                m_uiList.add(m_display_word_group = new UIDisplayWordGroup());
                m_uiList.add(m_button_setting = new UIButtonSetting());
                m_uiList.add(m_button_reset = new UIButtonReset());

                break;
            case UI_MODE_MAIN_2:
                m_uiList.add(m_display_vib_value = new UIDisplayVibValue());
                break;
        }
    }


    /**
     * Requires that UI_MODE_MAIN_1 has been set at least once, since m_display_chart is only
     * created there.
     */
    public void set_color_toggle()
    {
        m_display_chart.refresh_display();
    }

    public void refresh_display()
    {

    }

}
