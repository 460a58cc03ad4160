/*
 * Tests the camera's static easing and idle drift, and the box collision checks on GameObject.
 * Robolectric supplies Bitmap, whose size sets a GameObject's box through the object helper.
 */
package com.talnotia.gl_vibration.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.melon.gl2drenderer.GL2DRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	@Test
	public void cameraEasesToItsDestinationSnapsOntoItAndThenDrifts() {
		// Camera state is static, so each test must reset it first.
		Camera.reset();
		Camera.set_dest_pos_y(100f);
		Camera.update(0.1f);
		// One 0.1 s step covers 25.5 of the 100 distance. The loop then allows up to 20 more steps
		// to land exactly on 100.
		assertEquals(25.5f, Camera.pos_y(), 1e-4f);
		for (int i = 0; i < 20 && Camera.pos_y() < 100f; ++i)
			Camera.update(0.1f);
		assertEquals(100f, Camera.pos_y(), 0f);

		// It rests for a second, then drifts up at the idle speed.
		Camera.update(0.5f);
		assertEquals(100f, Camera.pos_y(), 0f);
		// This step crosses the one-second rest and moves the camera 6 up; the destination moves
		// along with it.
		Camera.update(0.6f);
		assertEquals(94f, Camera.pos_y(), 1e-4f);
		assertEquals(94f, Camera.get_dest_y(), 1e-4f);
	}

	static GameObject object(float x, float y, int size) {
		GameObject object = new GameObject();
		object.m_bitmap = new GL2DRenderer.GLTexture(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
		object.SetPos(x, y);
		return object;
	}

	@Test
	public void objectsCollideWhenTheirBoxesOverlapOrTouch() {
		GameObject a = object(0f, 0f, 10);
		GameObject b = object(10f, 0f, 10);
		// Edges that meet count as a collision.
		assertTrue(a.CheckCollision(b));
		b.SetPos(10.5f, 0f);
		assertFalse(a.CheckCollision(b));
		assertFalse(b.CheckCollision(a));
		b.SetPos(0f, -10.5f);
		assertFalse(a.CheckCollision(b));

		// A finger covers 100 x 100 around its point, whatever its bitmap.
		GameObject finger = object(0f, 0f, 1);
		b.SetPos(55f, 0f);
		// Positions act as centres here. The finger spans -50 to 50 and b spans 50 to 60, so they
		// touch; at 55.5 they don't.
		assertTrue(finger.CheckCollisionWithFinger(b));
		b.SetPos(55.5f, 0f);
		assertFalse(finger.CheckCollisionWithFinger(b));
	}
}
