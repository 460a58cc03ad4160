package com.talnotia.gl_vibration.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.object.Entity;

public class ModulatorMoveAndZoomOld extends Modulator
{
	float m_cur_second;
	float m_duration;

	public float m_delta_x;
	public float m_delta_y;
	public float m_adj_zoom;
	public float m_center_x;
	public float m_center_y;
	public float m_max_t;
	public float m_max_raw_t;
	public float m_zoom;

	boolean m_is_hiding;

	public float m_t;

	public ModulatorMoveAndZoomOld(float delta_x, float delta_y, float center_x, float center_y, float over_zoom, float adj_zoom, float duration, boolean show )
	{
		init( delta_x, delta_y, center_x, center_y, over_zoom, adj_zoom, duration, show );
	}
	
	public ModulatorMoveAndZoomOld()
	{
		init( 0,0,0,0, 0, 0, 0.1f, true );
	}
	
	public void init( float delta_x, float delta_y, float center_x, float center_y, float over_zoom, float adj_zoom, float duration, boolean show )
	{
		m_cur_second = 0;
		m_duration = duration;
		
		m_delta_x = delta_x;
		m_delta_y = delta_y;
		m_center_x = center_x;
		m_center_y = center_y;
		m_is_hiding = !show;
		if( show )
			m_t = 0.0f;
		else
			m_t = 1.0f;
		
		m_zoom = 1.0f;
		// With over_zoom=0.4, m_max_raw_t is 1.4 and m_max_t is 1.2.
		m_max_raw_t = 1 + over_zoom;	// 최대가 초과하는 구간
		m_max_t = 1 + 0.5f * over_zoom;	// 최대값 (이 값에 도달할 때쯤 0이 되야 한다)
		m_adj_zoom = adj_zoom;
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
			if( t > 1.0f )
				t = 1.0f;
			
			m_t = 1.0f - t;
		}
		else
		{
			// When showing, t runs from 0 to m_max_raw_t over the duration and folds back after
			// m_max_t. At the end it lands on 2*m_max_t-m_max_raw_t, which is exactly 1. With
			// over_zoom=0.4 it goes 0, then up to 1.2, then back to 1.0.
			float t = m_max_raw_t * m_cur_second / m_duration;
			if( t >= m_max_t )
			{
				t = m_max_t - (t-m_max_t);
			}

			if( t >= 1.0f )
			{
				// The overshoot above 1 is scaled by m_adj_zoom. For example, adj_zoom=0.5 and
				// t=1.2 give 1.1. m_zoom changes only here, so otherwise it keeps its last value.
				m_t = 1.0f + (t-1.0f)*m_adj_zoom;
				m_zoom = m_t;
			}
			else
				m_t = t;
		}

		// The end is decided by elapsed time, not by t.
		return m_cur_second >= m_duration;
	}

	@Override
	public void drawRect( GameRenderer canvas,
						  Entity.Rect rect,
						  int color)
	{
		float pivot_x = m_delta_x;
		float pivot_y = m_delta_y;

		super.drawRect( canvas,
				rect.left + (1.0f-m_t)*pivot_x - (rect.right - rect.left )*(m_zoom-1.0f)*0.5f,
				rect.top + (1.0f-m_t)*pivot_y - (rect.bottom - rect.top)*(m_zoom-1.0f)*0.5f,
				rect.right + (1.0f-m_t)*pivot_x + (rect.right - rect.left )*(m_zoom-1.0f)*0.5f,
				rect.bottom + (1.0f-m_t)*pivot_y + (rect.bottom - rect.top)*(m_zoom-1.0f)*0.5f,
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
		float pivot_x, pivot_y;

		// Once m_t reaches 1, the translation (1-m_t)*(center-x) together with scaling by m_zoom
		// (equal to m_t) zooms the bitmap about (m_center_x, m_center_y).
		if( m_t >= 1.0f )
		{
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

		if( m_t >= 1.0f )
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
