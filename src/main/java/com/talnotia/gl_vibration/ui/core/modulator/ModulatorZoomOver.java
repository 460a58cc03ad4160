/*
 * Animates a zoom factor for drawing: update advances m_zoom over m_duration seconds, and the draw
 * methods scale rectangles and bitmaps about the point (m_center_x, m_center_y) by it. When
 * showing, the zoom grows linearly from 0 to 1 and then wobbles around 1 on a sine wave whose size
 * fades to nothing. When hiding, the same curve runs backwards. Both constructors call init, and
 * update should run before each draw so m_zoom is current.
 */
package com.talnotia.gl_vibration.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.object.Entity;

public class ModulatorZoomOver extends Modulator
{
    boolean m_is_hiding;
    float m_duration;
    float m_cur_second;

    public float m_center_x = 0f;
    public float m_center_y = 0f;
    public float m_zoom = 1f;
    public float m_add_zoom;
    public float m_max_raw_t;
    public float m_half_cycle;


    public ModulatorZoomOver()
    {
        init(0f, 0f, 1f, 0.2f, 1f, 0.1f, true);
    }

    public ModulatorZoomOver(float center_x, float center_y, float zoom_time_ratio, float add_zoom, float half_cycle, float duration, boolean show)
    {
        init(center_x, center_y, zoom_time_ratio, add_zoom, half_cycle, duration, show);
    }

    public void init(float center_x, float center_y, float zoom_time_ratio, float add_zoom, float half_cycle, float duration, boolean show)
    {
        m_cur_second = 0f;
        m_duration = duration;
        m_center_x = center_x;
        m_center_y = center_y;
        m_is_hiding = !show;

        if(show)
        {
            m_zoom = 0f;
        }
        else
        {
            m_zoom = 1f;
        }

        // Raw time runs from 0 to 1 for the linear grow and from 1 to m_max_raw_t for the wobble,
        // so zoom_time_ratio is the wobble's length relative to the grow. With the default of 1,
        // the two phases take equal time.
        m_max_raw_t = 1f + zoom_time_ratio;
        m_add_zoom = add_zoom;
        m_half_cycle = half_cycle;
    }

    @Override
    public boolean is_hide_ani()
    {
        return m_is_hiding;
    }

    @Override
    public boolean update(float elapsedSecond)
    {
        m_cur_second += elapsedSecond;
        float t = (m_max_raw_t * m_cur_second / m_duration);//0->m_max_raw_t

        if(m_is_hiding)
        {
            t = m_max_raw_t - t;//m_max_raw_t->0
        }

        // Worked with the defaults at t = 1.5: over_t is 0.5, max_over_t is 1, radian is pi/2,
        // sine is 1 and disappear is 0.5, so m_zoom = 1 + 0.2 * 0.25 = 1.05. At t = 2, disappear
        // is 0 and m_zoom settles at 1.
        if(t >= 1f)
        {
            float over_t = t - 1f;//0->m_max_raw_t-1
            float max_over_t = m_max_raw_t - 1f;
            // m_half_cycle counts half sine periods across the wobble: 1 gives one bulge above 1,
            // and 2 gives one above and then one below.
            float radian = 3.141592f * m_half_cycle * over_t / max_over_t;
            float sine_result = (float)Math.sin(radian);
            float disappear = (max_over_t - over_t) / max_over_t;
            float add_zoom = m_add_zoom * disappear * disappear;
            float rt = 1f + sine_result * add_zoom;
            m_zoom = rt;
        }
        else
        {
            m_zoom = t;
        }

        // Reports completion once elapsed time reaches m_duration; m_zoom is not clamped here.
        return (m_cur_second >= m_duration);
    }

    @Override
    public void drawRect(GameRenderer canvas, Entity.Rect rect, int color)
    {
        // Each edge moves to center + zoom * (edge - center). For example, left 0, right 100,
        // center 50 and zoom 0.5 give 25 and 75.
        float pivot_x = m_center_x - rect.left;
        float pivot_y = m_center_y - rect.top;

        super.drawRect(canvas, rect.left + (1f - m_zoom) * pivot_x,
                rect.top + (1f - m_zoom) * pivot_y,
                rect.left + (1f - m_zoom) * pivot_x + (rect.right - rect.left) * m_zoom,
                rect.top + (1f - m_zoom) * pivot_y + (rect.bottom - rect.top) * m_zoom,
                color);
    }

    @Override
    public void drawBitmapColor(GameRenderer canvas, GL2DRenderer.GLTexture bitmap, float x, float y, float scaleX, float scaleY, float angle, int color)
    {
        float pivot_x = m_center_x - x;
        float pivot_y = m_center_y - y;

        canvas.save_matrix();

        // The anchor (x, y) gets the same center + zoom * (anchor - center) mapping that drawRect
        // uses, before the bitmap's own rotation and zoomed scale are applied.
        translateRatio(canvas, (1f - m_zoom) * pivot_x + x, (1f - m_zoom) * pivot_y + y);
        canvas.rotate(angle);
        scaleRatio(canvas, m_zoom * scaleX, m_zoom * scaleY);
        canvas.translate(-bitmap.getWidth() * 0.5f, -bitmap.getHeight() * 0.5f);
        canvas.scale(bitmap.getWidth(), bitmap.getHeight());

        canvas.draw_bitmap_color(bitmap, color);

        canvas.restore_matrix();
    }

    @Override
    public void drawBitmapColor_texture_coord(GameRenderer canvas, GL2DRenderer.GLTexture bitmap, float bitmap_width, float bitmap_height, float x, float y, float scaleX, float scaleY, float angle, int color, float tex_x, float tex_y, float tex_scale_x, float tex_scale_y)
    {
        //uv坐标系和正式坐标系是同一个
        float pivot_x = m_center_x - x;
        float pivot_y = m_center_y - y;

        canvas.set_texture_matrix(tex_x, tex_y, tex_scale_x, tex_scale_y);
        canvas.save_matrix();

        translateRatio(canvas, (1f - m_zoom) * pivot_x + x, (1f - m_zoom) * pivot_y + y);
        canvas.rotate(angle);
        scaleRatio(canvas, m_zoom * scaleX, m_zoom * scaleY);
        canvas.translate(-bitmap_width * 0.5f, -bitmap_height * 0.5f);
        canvas.scale(bitmap_width, bitmap_height);

        canvas.draw_bitmap_color(bitmap, color);

        canvas.restore_matrix();
        canvas.restore_texture_matrix();//必须在最后
    }
}
