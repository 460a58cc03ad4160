/*
 * Draws rectangles, lines and textured quads given in layout units through a GameRenderer. Each
 * point is mapped to screen pixels with the static ms_gameApp's width and height ratios and
 * offsets, so ms_gameApp must be set before any draw. Positions go through translateRatio and
 * sizes through scaleRatio. Every bitmap draw ends in draw_quad, and clip draws also set a texture
 * matrix and restore it afterwards.
 */
package com.talnotia.gl_vibration.object;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgr;
import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;
import com.talnotia.gl_vibration.frame.GameApp;

/**
 * Base of everything that draws. Coordinates are in the 1080x1600 layout, and the helpers put them
 * on the screen with ms_gameApp's ratios and offsets. Bitmaps are placed by their centre.
 */
public class Entity {
	public static GameApp ms_gameApp;
	public static BitmapMgr ms_bitmap_mgr;

	public static class Rect {
		public float left;
		public float top;
		public float right;
		public float bottom;
	}

	/**
	 * Each channel must lie in 0..255 because the shifted values are ORed without masking; a=255,
	 * r=250, g=0, b=0 gives 0xFFFA0000.
	 */
	public static int get_argb(int a, int r, int g, int b) {
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	/**
	 * Scales by the ratio first and then adds the offset; with ratio 1 and offsetX 460, layout x 0
	 * lands on pixel 460 and 1080 on 1540.
	 */
	public void translateRatio(GameRenderer canvas, float x, float y) {
		canvas.translate(x * ms_gameApp.m_widthRatio + ms_gameApp.m_offsetX, y * ms_gameApp.m_heightRatio + ms_gameApp.m_offsetY);
	}

	/**
	 * Only the ratios apply, since a scale has no position to offset.
	 */
	public void scaleRatio(GameRenderer canvas, float scaleX, float scaleY) {
		canvas.scale(scaleX * ms_gameApp.m_widthRatio, scaleY * ms_gameApp.m_heightRatio);
	}

	/**
	 * Maps each edge on its own, so it needs no matrix; at ratio 0.5 with no offset, (540, 800)
	 * becomes (270, 400).
	 */
	public void drawRect(GameRenderer canvas, float left, float top, float right, float bottom, int color) {
		canvas.drawRect(left * ms_gameApp.m_widthRatio + ms_gameApp.m_offsetX,
				top * ms_gameApp.m_heightRatio + ms_gameApp.m_offsetY,
				right * ms_gameApp.m_widthRatio + ms_gameApp.m_offsetX,
				bottom * ms_gameApp.m_heightRatio + ms_gameApp.m_offsetY,
				color);
	}

	public void drawRect(GameRenderer canvas, Rect rect, int color) {
		drawRect(canvas, rect.left, rect.top, rect.right, rect.bottom, color);
	}

	public void drawBitmapColor(GameRenderer canvas, GL2DRenderer.GLTexture bitmap, float x, float y,
			float scaleX, float scaleY, float angle, int color) {
		// Uses the texture's own pixel size and whatever texture matrix is current.
		draw_quad(canvas, bitmap, bitmap.getWidth(), bitmap.getHeight(), x, y, scaleX, scaleY, angle, color);
	}

	/**
	 * A clip covers its whole texture, so the texture coordinates are the unit square.
	 */
	public void drawBitmapColor(GameRenderer canvas, BitmapMgrCore.ClipTexture bitmap, float x, float y,
			float scaleX, float scaleY, float angle, int color) {
		drawBitmapColor_texture_coord(canvas, bitmap.get_texture(), bitmap.getWidth(), bitmap.getHeight(),
				x, y, scaleX, scaleY, angle, color, 0f, 0f, 1f, 1f);
	}

	public void drawBitmap(GameRenderer canvas, BitmapMgrCore.ClipTexture bitmap, float x, float y,
			float scaleX, float scaleY, float angle) {
		drawBitmapColor(canvas, bitmap, x, y, scaleX, scaleY, angle, 0xffffffff);
	}

	public void drawBitmapColor_texture_coord(GameRenderer canvas, GL2DRenderer.GLTexture bitmap,
			float bitmap_width, float bitmap_height, float x, float y, float scaleX, float scaleY,
			float angle, int color, float tex_x, float tex_y, float tex_scale_x, float tex_scale_y) {
		canvas.set_texture_matrix(tex_x, tex_y, tex_scale_x, tex_scale_y);
		draw_quad(canvas, bitmap, bitmap_width, bitmap_height, x, y, scaleX, scaleY, angle, color);
		// Restoring keeps the chosen texture region from carrying over into later draws.
		canvas.restore_texture_matrix();
	}

	/**
	 * A line from (x1, y1) to (x2, y2), thick units wide, as a rectangle turned onto the line.
	 */
	public void drawLineBitmapColor(GameRenderer canvas, float x1, float y1, float x2, float y2, float thick, int color) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		// For (0, 0) to (300, 400) the length is 500, so the rectangle runs from -250 to 250 about
		// the midpoint.
		float half_length = (float)Math.sqrt(dx * dx + dy * dy) * 0.5f;

		canvas.save_matrix();
		translateRatio(canvas, (x1 + x2) * 0.5f, (y1 + y2) * 0.5f);
		canvas.rotate((float)Math.toDegrees(Math.atan2(dy, dx)));
		scaleRatio(canvas, 1f, 1f);
		// The renderer's drawRect is used, not this class's, because the matrix built above
		// already maps layout units to the screen.
		canvas.drawRect(-half_length, -thick * 0.5f, half_length, thick * 0.5f, color);
		canvas.restore_matrix();
	}

	// The same matrix order as the modulators, without the animation's offset.
	private void draw_quad(GameRenderer canvas, GL2DRenderer.GLTexture bitmap, float width, float height,
			float x, float y, float scaleX, float scaleY, float angle, int color) {
		canvas.save_matrix();
		translateRatio(canvas, x, y);
		canvas.rotate(angle);
		scaleRatio(canvas, scaleX, scaleY);
		// Together with the next scale this puts a unit quad at -width/2..width/2 and
		// -height/2..height/2, so a 200 by 100 image drawn at (540, 800) is centred there.
		canvas.translate(-width * 0.5f, -height * 0.5f);
		canvas.scale(width, height);
		canvas.draw_bitmap_color(bitmap, color);
		canvas.restore_matrix();
	}
}
