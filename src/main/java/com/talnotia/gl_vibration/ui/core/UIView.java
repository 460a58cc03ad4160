/*
 * Base class for screen widgets: it holds a position and size for hit tests, a pressed flag set by
 * pressed and released, and empty hooks for update, draw, pointer events and refresh that
 * subclasses override. All drawing goes through the overridden draw methods. They hand each call
 * to the static modulator ms_mod when one is set and fall back to Entity's drawing otherwise. So
 * one modulator moves or zooms every view drawn while it is installed.
 */
package com.talnotia.gl_vibration.ui.core;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;
import com.talnotia.gl_vibration.object.Entity;
import com.talnotia.gl_vibration.ui.core.modulator.Modulator;

import lib.basicapp.util.Point2;

public class UIView extends Entity
{
	public enum UI_MODE
	{
		UI_MODE_NONE,
		UI_MODE_MAIN_1,
		UI_MODE_MAIN_2,
		UI_MODE_CALIBRATION
	};

	public Point2 m_pos = new Point2(0,0);
	public Point2 m_size = new Point2(0,0);

	/**
	 * Set only by pressed and released here; subclasses read it to act on or show the pressed
	 * state.
	 */
	protected boolean m_bPressed;


	public UIView()
	{
	}

	public void released()
	{
		m_bPressed = false;
	}
	
	public void pressed()
	{
		m_bPressed = true;
	}
	
	public void execute() {
	}
	
	public boolean update(float elapsedSecond)
	{
		return false;
	}
	
	public void draw(GameRenderer canvas)
	{
	}
	
	public void drawBitmapUI(GameRenderer canvas, GL2DRenderer.GLTexture bitmap, float x, float y, float scaleX, float scaleY, float angle)
	{
		// Callers give the top-left corner, but the modulators' drawBitmapColor treat x,y as the
		// bitmap's centre, so half the width and height are added. A 40x20 bitmap at (10,10) is
		// centred at (30,20).
		drawBitmapColor(canvas, bitmap, x + bitmap.getWidth() *0.5f, y + bitmap.getHeight() *0.5f, scaleX, scaleY, angle, 0xffffffff);
	}
	
	/**
	 * Static, so it is shared by every UIView and stays in effect for all views until it is set
	 * back to null.
	 */
	public static Modulator ms_mod = null;

	@Override
	public void drawRect( GameRenderer canvas,
					   Entity.Rect rect,
					   int color)
	{
		// The modulator receives the Rect itself while the fallback passes its four edges, so both
		// paths draw the same corners.
		if( ms_mod != null )
			ms_mod.drawRect( canvas, rect, color );
		else
		{
			super.drawRect( canvas, rect.left, rect.top, rect.right, rect.bottom, color );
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
		if( ms_mod != null )
			ms_mod.drawBitmapColor( canvas,bitmap, x,y, scaleX, scaleY, angle, color );
		else
			super.drawBitmapColor( canvas,bitmap, x,y, scaleX, scaleY, angle, color );
	}

	@Override
	public void drawBitmapColor(GameRenderer canvas,
								BitmapMgrCore.ClipTexture bitmap,
								float x,
								float y,
								float scaleX,
								float scaleY,
								float angle,
								int color)
	{
		if( ms_mod != null )
			ms_mod.drawBitmapColor( canvas,bitmap, x,y, scaleX, scaleY, angle, color );
		else
			super.drawBitmapColor( canvas,bitmap, x,y, scaleX, scaleY, angle, color );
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
		if( ms_mod != null )
			ms_mod.drawBitmapColor_texture_coord( canvas,bitmap, bitmap_width,bitmap_height,
					x,y, scaleX, scaleY, angle, color,
					tex_x, tex_y, tex_scale_x, tex_scale_y );
		else
			super.drawBitmapColor_texture_coord( canvas,bitmap, bitmap_width,bitmap_height,
					x,y, scaleX, scaleY, angle, color,
					tex_x, tex_y, tex_scale_x, tex_scale_y );
	}

	public void set_pos( float x, float y )
	{
		m_pos.Set( x,y );
	}

	public void set_size( float x, float y )
	{
		m_size.Set( x,y );
	}


	public boolean CheckClick( float x, float y )
	{
		// The left and top edges count as inside, but the right and bottom edges do not, so two
		// views side by side never share a point. With pos (0,0) and size (10,10), (0,0) is a hit
		// and (10,5) and (5,10) are misses.
		if( x < m_pos.x || x >= m_pos.x + m_size.x || y < m_pos.y || y >= m_pos.y + m_size.y )
			return false;

		return true;
	}

	public void on_point_down(float x, float y )
	{
	}

	public void on_point_move(float x, float y )
	{
	}

	public void on_point_up(float x, float y )
	{
	}

	public void refresh()
	{
	}

}
