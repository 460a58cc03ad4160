package com.talnotia.gl_vibration;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.bitmapmgr.BitmapMgr;
import com.talnotia.gl_vibration.frame.GameApp;
import com.talnotia.gl_vibration.frame.MainMode;
import com.talnotia.gl_vibration.object.Entity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;

/**
 * Launches VibrationActi as its host does and plays the device's part: the GL thread (surface,
 * frames) and the accelerometer.
 */
public class Launch {
	public final ActivityController<VibrationActi> controller;
	public final VibrationActi acti;
	public final GameRenderer renderer;
	public final GameApp game;
	public final SensorManager sensor_manager;
	final Sensor m_accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	public Launch() {
		controller = Robolectric.buildActivity(VibrationActi.class);
		sensor_manager = (SensorManager)controller.get().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensor_manager).addSensor(m_accelerometer);
		acti = controller.setup().get();
		renderer = acti.GetGameView().GetRenderer();
		game = renderer.GetGameApp();
	}

	/**
	 * The surface is made at the display's size, and frames run until the main screen is up and
	 * the start's own reset has rebuilt it.
	 */
	public Launch surface() {
		DisplayMetrics dm = acti.getResources().getDisplayMetrics();
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, dm.widthPixels, dm.heightPixels);
		frames(4);
		return this;
	}

	/** Runs the main thread's waiting messages. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public MainMode main() {
		return game.m_mainMode;
	}

	/** Each frame comes after ms milliseconds, with the main thread's messages run first. */
	public void frames(int count, int ms) {
		for (int i = 0; i < count; ++i) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
			renderer.onDrawFrame(null);
		}
	}

	public void frames(int count) {
		frames(count, 20);
	}

	public void sample(float x, float y, float z) {
		shadowOf(sensor_manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(m_accelerometer).setValues(new float[] {x, y, z}).build());
	}

	/** A touch at a point of the 1080x1600 layout, given to the activity in screen pixels. */
	public void touch(int action, float x, float y) {
		fingers(action, new int[] {0}, x, y);
	}

	/** A touch of several fingers, given by their ids and layout points x, y, x, y... */
	public void fingers(int action, int[] ids, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; ++i) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i] / game.m_reverseWidthRatio_for_point + game.m_offsetX_for_point;
			coords[i].y = xy[2 * i + 1] / game.m_reverseHeightRatio_for_point + game.m_offsetY_for_point;
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, ids.length, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
		acti.onTouchEvent(event);
		event.recycle();
		frames(1);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A square tone of amplitude 1000: its RMS is 1000, 60 dB. */
	public static void record_tone() {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; ++i)
					data[offset + i] = (short)(i % 2 == 0 ? 1000 : -1000);
				return size;
			}
		});
	}

	/** Waits for the sound input to reach the game. */
	public void await_decibel() throws InterruptedException {
		for (int i = 0; i < 500 && game.m_base_dB == 0f; ++i)
			Thread.sleep(10);
	}

	/**
	 * A renderer that writes down what is drawn through it: each rectangle as "rect" and its
	 * screen pixels, each textured quad as its image's name, with "/red" for the highlight colour.
	 */
	public GameRenderer recorder(final List<String> drawn) throws IllegalAccessException {
		final List<String> names = new ArrayList<String>();
		final List<GL2DRenderer.GLTexture> textures = new ArrayList<GL2DRenderer.GLTexture>();
		for (Field field : BitmapMgr.Clip.class.getFields()) {
			if (!Modifier.isStatic(field.getModifiers()))
				continue;
			names.add((String)field.get(null));
			textures.add(Entity.ms_bitmap_mgr.get_clip_bitmap(names.get(names.size() - 1)).get_texture());
		}
		GameRenderer recorder = new GameRenderer(acti) {
			@Override
			public void draw_bitmap_color(GL2DRenderer.GLTexture texture, int color) {
				int index = textures.indexOf(texture);
				String name = index < 0 ? "chart" : names.get(index);
				drawn.add(color == 0xFFFA0000 ? name + "/red" : name);
			}

			@Override
			public void drawRect(float left, float top, float right, float bottom, int color) {
				drawn.add(String.format("rect %.0f %.0f %.0f %.0f", left, top, right, bottom));
			}
		};
		// Making a renderer binds the game to it; the game's own renderer is put back.
		game.SetRenderer(renderer);
		return recorder;
	}

	/** What one frame of the screen draws. */
	public List<String> screen() throws IllegalAccessException {
		List<String> drawn = new ArrayList<String>();
		game.draw(recorder(drawn));
		return drawn;
	}
}
