/*
 * Slides drawn items by an offset while animating in or out. init resets the clock and sets m_t to
 * 0 for a show or 1 for a hide, and update moves m_t linearly toward the other end. Each draw
 * method displaces the item by (1 - m_t) times the delta. A shown item therefore starts one full
 * delta away and comes to rest, while a hidden one drifts out to that offset.
 */
package com.talnotia.gl_vibration.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.object.Entity;

public class ModulatorMove  extends Modulator
{
    float m_cur_second;
    float m_duration;

    public float m_delta_x = 0;
    public float m_delta_y = 0;
    boolean m_is_hiding;

    /**
     * Animation progress read by the draw methods: 1 means drawn at the true position, 0 means
     * shifted by the full delta.
     */
    public float m_t = 1.0f;

    public ModulatorMove()
    {
        // With a zero delta nothing moves, so this default only runs a 0.1-second show clock.
        init( 0,0, 0.1f, true );
    }
    public ModulatorMove( float delta_x, float delta_y, float duration, boolean show )
    {
        init( delta_x, delta_y, duration, show );
    }
    public void init( float delta_x, float delta_y, float duration, boolean show )
    {
        // Calling init again restarts the animation, so one instance can be reused.
        m_cur_second = 0;
        m_duration = duration;

        m_delta_x = delta_x;
        m_delta_y = delta_y;
        m_is_hiding = !show;
        if( show )
            m_t = 0.0f;
        else
            m_t = 1.0f;
    }

    @Override
    public boolean is_hide_ani()
    {
        return m_is_hiding;
    }

    @Override
    public boolean update( float elapsedSecond )
    {
        m_cur_second += elapsedSecond;

        // Example: with duration 0.2 and 0.05 s elapsed, t is 0.25. Showing sets m_t to 0.25, so a
        // 100-pixel delta_x draws 75 pixels off; hiding sets m_t to 0.75 and draws 25 pixels off.
        float t = m_cur_second / m_duration;
        if( t > 1.0f )
            t = 1.0f;

        if( m_is_hiding )
            m_t = 1.0f - t;
        else
            m_t = t;

        // The clamp makes t exactly 1.0 once the duration has passed, so this equality test is
        // reliable and stays true on later calls.
        return t==1.0f;
    }

    @Override
    public void drawRect( GameRenderer canvas,
                   Entity.Rect rect,
                   int color)
    {
        float pivot_x = m_delta_x;
        float pivot_y = m_delta_y;

        // All four edges move by the same amount, so the rectangle keeps its size and only slides.
        super.drawRect( canvas,
                rect.left + (1.0f-m_t)*pivot_x,
                rect.top + (1.0f-m_t)*pivot_y,
                rect.right + (1.0f-m_t)*pivot_x,
                rect.bottom + (1.0f-m_t)*pivot_y,
                color );
    }

    @Override
    public void drawBitmapColor(GameRenderer canvas,
                                GL2DRenderer.GLTexture bitmap,
                                float x,
                                float y,
                                float scaleX,
                                float scaleY,
                                float angle,
                                int color)
    {
        float pivot_x = m_delta_x;
        float pivot_y = m_delta_y;

        canvas.save_matrix();

        // r2 = r1 * s * r * t * pivot
        // 순서대로 적용됨(중요)
        // * t 가 맨 나중에 나와야 rotate와 scale 중심이 맞다.
        translateRatio( canvas, (1.0f-m_t)*pivot_x+x,(1.0f-m_t)*pivot_y+y );

        // * r 은 그 다음
        canvas.rotate(angle);
        // * s 는 그 다음
        scaleRatio( canvas, scaleX, scaleY);
        // * pivot 의 이동 (:1의 영역으로 움직임)
        canvas.translate( -bitmap.getWidth()*0.5f, -bitmap.getHeight()*0.5f);
        // * bitmap에 맞추기 위한 scaling (:0~1사이의 좌표 영역으로 만든다)
        canvas.scale( bitmap.getWidth(), bitmap.getHeight());

        canvas.draw_bitmap_color( bitmap, color);

        // Restoring undoes the translate, rotate and scale above, so later draws start from the
        // caller's matrix.
        canvas.restore_matrix();
    }

    @Override
    public void drawBitmapColor_texture_coord( GameRenderer canvas,
                                               GL2DRenderer.GLTexture bitmap,
                                               float bitmap_width,
                                               float bitmap_height,
                                               float x,
                                               float y,
                                               float scaleX,
                                               float scaleY,
                                               float angle,
                                               int color,
                                               float tex_x,
                                               float tex_y,
                                               float tex_scale_x,
                                               float tex_scale_y)
    {
        float pivot_x = m_delta_x;
        float pivot_y = m_delta_y;

        // The texture matrix is set before the model matrix is saved and restored after it, so the
        // texture offsets and scales apply only to this draw.
        canvas.set_texture_matrix(tex_x,tex_y,tex_scale_x,tex_scale_y);

        canvas.save_matrix();

        // r2 = r1 * s * r * t * pivot
        // 순서대로 적용됨(중요)
        // * t 가 맨 나중에 나와야 rotate와 scale 중심이 맞다.
        translateRatio( canvas, (1.0f-m_t)*pivot_x+x,(1.0f-m_t)*pivot_y+y );

        // * r 은 그 다음
        canvas.rotate(angle);
        // * s 는 그 다음
        scaleRatio( canvas, scaleX, scaleY);
        // * pivot 의 이동 (:1의 영역으로 움직임)
        canvas.translate( -bitmap_width*0.5f, -bitmap_height*0.5f);
        // * bitmap에 맞추기 위한 scaling (:0~1사이의 좌표 영역으로 만든다)
        canvas.scale( bitmap_width, bitmap_height);

        canvas.draw_bitmap_color( bitmap, color);

        canvas.restore_matrix();

        canvas.restore_texture_matrix();
    }
}
