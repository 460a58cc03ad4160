/*
 * Keeps an ordered list of UI views, updates and draws them in list order, and turns touch input
 * into press, release and click calls. updateTouchPos only enqueues, so it can be called from
 * another thread. update then drains at most one queued event per call before updating the views.
 * One pointer at a time is tracked: the first view hit on a down claims it, and that pointer's up
 * releases views and executes the pressed view if the release lands inside it.
 */
package lib.basicapp.uimgr;

import android.view.MotionEvent;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.object.Entity;
import com.talnotia.gl_vibration.ui.core.UIView;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UIMgrCore extends Entity
{

    class TouchEvent
    {
        float x;
        float y;
        int action;
        int pointerId;
        boolean bPointerUp;

        TouchEvent(float x, float y, int action, int pointerId, boolean bPointerUp)
        {
            this.x = x;
            this.y = y;
            this.action = action;
            this.pointerId = pointerId;
            this.bPointerUp = bPointerUp;
        }
    }


    LinkedList<UIView> m_uiList = new LinkedList<UIView>();
    UIView m_pressed_obj;
    /**
     * -1 means no pointer is tracked; any other value is the id of the pointer that pressed
     * m_pressed_obj.
     */
    int m_pointerId = -1;


    protected void clear_ui()
    {
        m_uiList.clear();
        // Pending events and the tracked pointer are dropped too, so a touch begun on the old
        // views cannot press or click new ones.
        m_event_queue.clear();
        m_pointerId = -1;
    }


    public void update(float elapsedSecond)
    {
        process_touch_event();

        for (UIView obj : m_uiList)
        {
            obj.update(elapsedSecond);
        }
    }

    public void draw(GameRenderer canvas) {
        for (UIView obj : m_uiList) {
            obj.draw(canvas);
        }
    }

    protected void process_touch_event()
    {
        TouchEvent event = m_event_queue.poll();

        if(event != null)
        {
            float x = event.x;
            float y = event.y;
            int action = event.action;
            int pointerId = event.pointerId;
            boolean bPointerUp = event.bPointerUp;

            //for other device
            x = (x - ms_gameApp.m_offsetX_for_point) * ms_gameApp.m_reverseWidthRatio_for_point;
            y = (y - ms_gameApp.m_offsetY_for_point) * ms_gameApp.m_reverseHeightRatio_for_point;


            // Ups from any other pointer fall through to the switch, which ignores them.
            if (bPointerUp && pointerId == m_pointerId)
            {
                // released() reaches views in list order until the pressed view accepts the click
                // and executes.
                for (UIView obj : m_uiList)
                {
                    obj.released();
                    m_pointerId = -1;

                    if(obj == m_pressed_obj && obj.CheckClick(x, y))
                    {
                        obj.execute();
                        return;
                    }
                }
                return;
            }

            switch (action)
            {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_2_DOWN:
                case MotionEvent.ACTION_POINTER_3_DOWN:
                {

                    for (UIView obj : m_uiList)
                    {
                        if (obj.CheckClick(x, y) && m_pointerId == -1)
                        {
                            obj.pressed();
                            m_pointerId = pointerId;
                            m_pressed_obj = obj;
                            break;
                        }
                    }
                }

                break;
            }
        }
    }

    public void updateTouchPos(float x, float y, int action, int pointerId, boolean bPointerUp)
    {
        m_event_queue.add(new TouchEvent(x, y, action, pointerId, bPointerUp));
    }

    protected ConcurrentLinkedQueue<TouchEvent> m_event_queue = new ConcurrentLinkedQueue<TouchEvent>();//for event thread safe
}
