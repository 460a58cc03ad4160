/*
 * Runs a GameApp from the GL render thread. Each frame it skips work while paused, runs any
 * pending quit steps, turns the time since the last frame into a frame rate, then updates and
 * draws the app. The GameApp is kept on the VibrationApp object, so a renderer rebuilt for a new
 * context reuses the same game and only reinitialises its context. Touch events become per-finger
 * calls to updateTouchPos. The screen-lock flag is set from outside and handed to the base
 * renderer.
 */
package com.talnotia.gl_vibration;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.frame.GameApp;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer extends GL2DRenderer {
	GameApp m_gameApp;

	/**
	 * Starts true, so no frame is updated or drawn until setPause(false) is called.
	 */
	boolean					m_bPaused = true;
	long					m_lastTick = 0;
	float 					m_fps = 1.0f;
	boolean					m_screen_lock = false;

	GameRenderer(Context context) {
		set_context(context);
		set_filter_mode();
		MakeGameApp();
		set_init_clear_color(0xffffffff);
	}

	public void ReInitContext(Context context) {
		set_context(context);
		set_filter_mode();
		MakeGameApp();
	}

	void set_filter_mode() {
	}
	
	/**
	 * Must run after set_context because it reads m_context. Storing the result back on
	 * VibrationApp keeps one GameApp across renderer and context changes.
	 */
	void MakeGameApp() {
		VibrationApp vibration_app = ((VibrationApp)m_context.getApplicationContext());
		if (vibration_app.GetGameApp() != null) {
			m_gameApp = vibration_app.GetGameApp();
			// An existing game keeps its state and only takes the new context and this renderer.
			m_gameApp.ReInitStatic(m_context, this);
		} else {
			m_gameApp = new GameApp(m_context, this);
		}
		vibration_app.SetGameApp(m_gameApp);
	}

	public void SurfaceChanged(int width, int height) {
		m_gameApp.SetResolution(width, height);
		m_gameApp.OnSurfaceChanged();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		super.onSurfaceChanged(gl, width, height);
		// Passes the new surface size to the game after the base class has handled it.
		SurfaceChanged(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		super.onDrawFrame(gl);

		if (m_bPaused)
			return;
		if (cancel_draw_frame())
			return;

		// Repeats do_quit_game for as long as is_quit_game reports true, so every pending quit
		// step runs before the update.
		while (m_gameApp.is_quit_game())
			m_gameApp.do_quit_game();

		{
			// update fps
			long tick = System.currentTimeMillis();
			long dt_tick = tick - m_lastTick;
			float app_dt = dt_tick / 1000.0f;
			// For example, 16 ms between frames gives 0.016 s and a rate of 62.5 fps.
			m_fps = 1.0f / app_dt;

			m_lastTick = tick;
		}
		m_gameApp.update();

		// The rate is copied before draw, so the drawn frame shows this frame's value.
		m_gameApp.m_fps = m_fps;
		m_gameApp.draw(this);
	}

	public void set_screen_lock(boolean lock) {
		m_screen_lock = lock;
	}

	@Override
	protected boolean is_screen_lock() {
		return m_screen_lock;
	}

	
	public void onTouchEvent(MotionEvent ev)
	{
		// Set true only in the up branch, so updateTouchPos can tell a lift from a press or a
		// move.
		boolean bPointerUp = false;
		final int action = ev.getAction();

		// id of the first finger, or of the finger that caused a multi-touch event
		int pointerId0 = ev.getPointerId(0);
		if (ev.getPointerCount() > 1) {
			// With several fingers, the upper bits of the action hold the finger's index.
			pointerId0 = ev.getPointerId((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		}
		// A result of -1 means the finger is no longer in the event, and each branch below then
		// skips it.
		final int pIdx = ev.findPointerIndex(pointerId0);

		// The action codes carry the pointer index in bits 8 and up, so ACTION_POINTER_2_DOWN is
		// ACTION_POINTER_DOWN for index 1. Actions for a fourth or later finger fall to default
		// and are dropped.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_2_DOWN:
		case MotionEvent.ACTION_POINTER_3_DOWN:
			if (-1 != pIdx) {
				final float x = ev.getX(pIdx);
				final float y = ev.getY(pIdx);
				m_gameApp.updateTouchPos(x, y, action, pointerId0, bPointerUp);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_2_UP:
		case MotionEvent.ACTION_POINTER_3_UP:
			bPointerUp = true;
			if (-1 != pIdx) {
				final float x = ev.getX(pIdx);
				final float y = ev.getY(pIdx);
				m_gameApp.updateTouchPos(x, y, action, pointerId0, bPointerUp);
			}
			break;
		case MotionEvent.ACTION_MOVE:	// report every touching finger
			// Each index is mapped to its stable pointer id, so the game can follow a finger
			// across frames even when indexes shift.
			for (int i = 0; i < ev.getPointerCount(); ++i) {
				int pointerId = ev.getPointerId(i);
				int idx = ev.findPointerIndex(pointerId);
				if (-1 != idx) {
					float x = ev.getX(idx);
					float y = ev.getY(idx);
					m_gameApp.updateTouchPos(x, y, action, pointerId, bPointerUp);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Both key handlers report every key as handled without acting on it.
	 */
	public boolean doKeyDown(int keyCode, KeyEvent msg) {
		return true;
	}

	public boolean doKeyUp(int keyCode, KeyEvent msg) {
		return true;
	}

	
	/**
	 * Pausing stops only the game's update and draw, because onDrawFrame still calls the base
	 * class first.
	 */
	public void setPause(boolean bPause) {
		m_bPaused = bPause;
	}
	public boolean getPause() {
		return m_bPaused;
	}
	
	public GameApp GetGameApp() {
		return m_gameApp;
	}
	
}
