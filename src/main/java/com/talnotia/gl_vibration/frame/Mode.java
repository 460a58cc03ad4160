/*
 * Base class for screen modes. It gives subclasses no-op update, draw, touch and surface hooks to
 * override, three shared colors, and FillEmptySpace, which paints the bars around the offset game
 * area.
 */
package com.talnotia.gl_vibration.frame;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.object.Entity;

public class Mode extends Entity {
	Mode(){
	}
	int	m_white_color=get_argb(255,236,230,220);
	int	m_black_color=get_argb(255,0,0,0);
	int	m_gray_color=get_argb(255,211,211,211);

	/**
	 * Bars are drawn only for a positive offset: m_offsetY gives bars above and below the
	 * m_adjHeight-tall area, and m_offsetX gives bars left and right. For example, width 1080 with
	 * m_offsetX 60 fills x from 0 to 60 and from 1020 to 1080.
	 */
	public void FillEmptySpace(GameRenderer canvas, int color) {
		float offset;
		if( ms_gameApp.m_offsetY>0) {
			offset = ms_gameApp.m_offsetY;
			//top
			canvas.drawRect(0, 0, ms_gameApp.m_width, offset, color); 
			//bottom
			offset = ms_gameApp.m_adjHeight;
			canvas.drawRect(0, offset+ms_gameApp.m_offsetY, ms_gameApp.m_width, ms_gameApp.m_height, color); 
		}		
		if( ms_gameApp.m_offsetX>0) {
			offset = ms_gameApp.m_offsetX;
			//left
			canvas.drawRect(0, 0, offset, ms_gameApp.m_height, color); 
			//right
			offset = ms_gameApp.m_width-ms_gameApp.m_offsetX;
			canvas.drawRect(offset, 0, ms_gameApp.m_width, ms_gameApp.m_height, color); 
			
		}
	}
	
	public void update(float elapedSecond) {;}
	public void draw(GameRenderer canvas) {;}
	public void updateTouchPos(float x, float y, int action, int pointerId, boolean bPointerUp) {;}
	public void OnSurfaceChanged() {;}
}
