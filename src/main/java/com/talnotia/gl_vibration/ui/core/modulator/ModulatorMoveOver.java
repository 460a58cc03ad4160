/*
 * Slides an item in as ModulatorMove does, then wobbles its size about a fixed centre point. When
 * showing, update runs a raw clock from 0 to 1 + zoom_time_ratio over the duration. The part below
 * 1 is the slide, and the rest drives a decaying sine that sets both m_t and m_zoom. The draw
 * methods choose their pivot from m_raw_t: the slide delta before the clock passes 1, and the
 * offset to (m_center_x, m_center_y) after that.
 */
package com.talnotia.gl_vibration.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.object.Entity;

public class ModulatorMoveOver extends Modulator
{
	float m_cur_second;
	float m_duration;

	public float m_delta_x;
	public float m_delta_y;
	public float m_add_zoom;
	public float m_center_x;
	public float m_center_y;
	/**
	 * Number of half sine periods the wobble completes: 1 gives one swell, 2 gives a swell and
	 * then a dip.
	 */
	public float m_half_cycle;
	public float m_max_raw_t;
	public float m_zoom;

	boolean m_is_hiding;

	public float m_t;
	public float m_raw_t;

	public ModulatorMoveOver(float delta_x, float delta_y, float center_x, float center_y, float zoom_time_ratio, float add_zoom, float half_cycle, float duration, boolean show )
	{
		init( delta_x, delta_y, center_x, center_y, zoom_time_ratio, add_zoom, half_cycle, duration, show );
	}
	
	public ModulatorMoveOver()
	{
		init( 0,0,0,0, 0, 0, 1.0f, 0.1f, true );
	}
	
	public void init( float delta_x, float delta_y,
					  float center_x, float center_y,
					  float zoom_time_ratio,	/// 확대 구간 (zoom_time_ratio +1 로 3단계로 나눈다)
					  float add_zoom,
					  float half_cycle, float duration, boolean show )
	{
		m_cur_second = 0;
		m_duration = duration;
		
		m_delta_x = delta_x;
		m_delta_y = delta_y;
		m_center_x = center_x;
		m_center_y = center_y;
		m_is_hiding = !show;
		if( show )
		{
			m_t = 0.0f;
			m_raw_t = 0.0f;
		}
		else
		{
			m_t = 1.0f;
			m_raw_t = 1.0f;
		}
		
		m_zoom = 1.0f;
		m_max_raw_t = 1 + zoom_time_ratio;	// 최대가 초과하는 구간
		m_add_zoom = add_zoom;
		m_half_cycle = half_cycle;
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

		if( m_is_hiding )
		{
			float t = m_cur_second / m_duration;
			m_raw_t = t;
			if( t > 1.0f )
				t = 1.0f;
			
			m_t = 1.0f - t;
		}
		else
		{
			// Only the first 1/(1 + zoom_time_ratio) of the duration is the slide; with a ratio of
			// 1 the slide takes half the time and the wobble takes the other half.
			float t = m_max_raw_t * m_cur_second / m_duration;
			m_raw_t = t;
			// With a zoom_time_ratio of 0 there is no wobble phase, and t stops at 1.
			if( m_raw_t >= 1.0f && m_max_raw_t > 1.0f )
			{
				float over_t = t-1.0f;
				float max_over_t = m_max_raw_t-1.0f;
				float radian = 3.141592f * m_half_cycle * over_t/max_over_t;
				float sine_result = (float)Math.sin( radian );
				// disappear falls from 1 to 0 over the wobble and is squared, so the swing fades
				// out and m_zoom returns to 1 at the end. Example: with ratio 1, add_zoom 0.2 and
				// half_cycle 2, a quarter of the way through the wobble gives radian pi/2, sine 1,
				// disappear 0.75, add_zoom 0.1125 and m_zoom 1.1125.
				float disappear = (max_over_t-over_t)/max_over_t;
				float add_zoom = m_add_zoom*disappear*disappear;
				float rt = 1.0f + sine_result*add_zoom;

				// m_t can go above or below 1 here, and m_zoom changes only in this branch, so
				// during the slide it stays at the 1.0 set by init.
				m_t = rt;
				m_zoom = m_t;
			}
			else
				m_t = Math.min( t, 1.0f );
		}

		return m_cur_second >= m_duration;
	}

	@Override
	public void drawRect( GameRenderer canvas,
						  Entity.Rect rect,
						  int color)
	{
		if( m_raw_t >= 1.0f )
		{
			// Moving the top-left corner by (1 - m_zoom) of its distance to the centre, and
			// multiplying the size by m_zoom, scales the rectangle about the centre point.
			// Example: a centre x of 100, left 60 and zoom 1.1 give a left edge of 56.
			float pivot_x = m_center_x-rect.left;
			float pivot_y = m_center_y-rect.top;

			super.drawRect( canvas,
					rect.left + (1.0f-m_zoom)*pivot_x,
					rect.top + (1.0f-m_zoom)*pivot_y,
					rect.left + (1.0f-m_zoom)*pivot_x + (rect.right - rect.left)*m_zoom,
					rect.top + (1.0f-m_zoom)*pivot_y + (rect.bottom - rect.top)*m_zoom,
					color );
		}
		else
		{
			float pivot_x = m_delta_x;
			float pivot_y = m_delta_y;

			super.drawRect( canvas,
					rect.left + (1.0f-m_t)*pivot_x - (rect.right - rect.left)*(m_zoom-1.0f)*0.5f,
					rect.top + (1.0f-m_t)*pivot_y - (rect.bottom - rect.top)*(m_zoom-1.0f)*0.5f,
					rect.right + (1.0f-m_t)*pivot_x + (rect.right - rect.left)*(m_zoom-1.0f)*0.5f,
					rect.bottom + (1.0f-m_t)*pivot_y + (rect.bottom - rect.top)*(m_zoom-1.0f)*0.5f,
					color );
		}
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
		float pivot_x, pivot_y;

		if( m_raw_t >= 1.0f )
		{
			// Multiplied by (1 - m_t), where m_t equals m_zoom in this phase, this offset moves
			// the bitmap's centre in step with the scale, so the bitmap zooms about the centre
			// point.
			pivot_x = m_center_x-x;
			pivot_y = m_center_y-y;
		}
		else
		{
			pivot_x = m_delta_x;
			pivot_y = m_delta_y;
		}

		canvas.save_matrix();

		// r2 = r1 * s * r * t * pivot
		// 순서대로 적용됨(중요)
		// * t 가 맨 나중에 나와야 rotate와 scale 중심이 맞다.
		translateRatio( canvas, (1.0f-m_t)*pivot_x+x,(1.0f-m_t)*pivot_y+y );

		// * r 은 그 다음
		canvas.rotate(angle);
		// * s 는 그 다음
		scaleRatio( canvas, m_zoom*scaleX, m_zoom*scaleY);
		// * pivot 의 이동 (:1의 영역으로 움직임)
		canvas.translate( -bitmap.getWidth()*0.5f, -bitmap.getHeight()*0.5f);
		// * bitmap에 맞추기 위한 scaling (:0~1사이의 좌표 영역으로 만든다)
		canvas.scale( bitmap.getWidth(), bitmap.getHeight());

		canvas.draw_bitmap_color( bitmap, color);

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
		float pivot_x, pivot_y;

		if( m_raw_t >= 1.0f )
		{
			pivot_x = m_center_x-x;
			pivot_y = m_center_y-y;
		}
		else
		{
			pivot_x = m_delta_x;
			pivot_y = m_delta_y;
		}

		canvas.set_texture_matrix(tex_x,tex_y,tex_scale_x,tex_scale_y);

		canvas.save_matrix();

		// r2 = r1 * s * r * t * pivot
		// 순서대로 적용됨(중요)
		// * t 가 맨 나중에 나와야 rotate와 scale 중심이 맞다.
		translateRatio( canvas, (1.0f-m_t)*pivot_x+x,(1.0f-m_t)*pivot_y+y );

		// * r 은 그 다음
		canvas.rotate(angle);
		// * s 는 그 다음
		scaleRatio( canvas, m_zoom*scaleX, m_zoom*scaleY);
		// * pivot 의 이동 (:1의 영역으로 움직임)
		canvas.translate( -bitmap_width*0.5f, -bitmap_height*0.5f);
		// * bitmap에 맞추기 위한 scaling (:0~1사이의 좌표 영역으로 만든다)
		canvas.scale( bitmap_width, bitmap_height);

		canvas.draw_bitmap_color( bitmap, color);

		canvas.restore_matrix();

		canvas.restore_texture_matrix();
	}
}
