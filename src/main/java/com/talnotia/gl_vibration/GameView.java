/*
 * A GLSurfaceView that attaches the app-wide GameRenderer. The first view creates the renderer and
 * stores it on VibrationApp, and later views take the stored one and point it at their own
 * context. When the window loses focus, it asks the keyguard whether input is restricted and
 * passes the answer to the renderer as its screen-lock flag.
 */
package com.talnotia.gl_vibration;

import android.app.KeyguardManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GameView extends GLSurfaceView {
	GameRenderer	m_renderer;
	boolean		m_make_z_buffer = false;
	
	public GameView (Context context) {
		super(context);
		setEGLConfigChooser(m_make_z_buffer);
		MakeRenderer(context);
	}

	public GameView (Context context, AttributeSet attrs) {
		super(context, attrs);
		setEGLConfigChooser(m_make_z_buffer);
		setEGLConfigChooser(8, 8, 8, 8, 16, 8);
		MakeRenderer(context);
	}

	public void MakeRenderer(Context context) {
		VibrationApp vibration_app = ((VibrationApp)context.getApplicationContext());
		if (vibration_app.GetGameRenderer() != null) {
			m_renderer = vibration_app.GetGameRenderer();
			m_renderer.ReInitContext(context);
		} else {
			m_renderer = new GameRenderer(context);
			vibration_app.SetGameRenderer(m_renderer);
		}
		
		// Called last, once m_renderer is settled, since GLSurfaceView accepts a renderer only
		// once per view.
		setRenderer(m_renderer);
	}
	
	public GameRenderer GetRenderer() {
		return m_renderer;
	}
	
	public void ReInitContext(Context context) {
		m_renderer.ReInitContext(context);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (!hasWindowFocus) {
			// Only focus loss updates the flag, so regaining focus leaves the last value in place.
			m_renderer.set_screen_lock(is_screen_lock());
		}
	}

	boolean  is_screen_lock() {
		// Reads the context from the game app, which the renderer set during MakeGameApp.
		KeyguardManager keyguardManager = (KeyguardManager)m_renderer.m_gameApp.m_context.getSystemService(Context.KEYGUARD_SERVICE);
		return keyguardManager.inKeyguardRestrictedInputMode();
	}
}
