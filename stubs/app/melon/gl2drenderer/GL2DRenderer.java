// Stand-in for the maker's 2D GL renderer library (app.melon.gl2drenderer), which is not served.
// It keeps the members the project calls; no GPU runs here, so it draws nothing.
package app.melon.gl2drenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2DRenderer implements GLSurfaceView.Renderer {
    public Context m_context;
    public boolean m_surface_created = false;
    int m_clear_color;

    /** A texture made from a decoded bitmap; only its size is kept. */
    public static class GLTexture {
        int m_width;
        int m_height;

        public GLTexture(Bitmap bitmap) {
            m_width = bitmap.getWidth();
            m_height = bitmap.getHeight();
        }

        public int getWidth() { return m_width; }
        public int getHeight() { return m_height; }
    }

    public void set_context(Context context) { m_context = context; }
    public void set_init_clear_color(int color) { m_clear_color = color; }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) { m_surface_created = true; }
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {}
    @Override
    public void onDrawFrame(GL10 gl) {}

    protected boolean is_screen_lock() { return false; }
    public boolean cancel_draw_frame() { return is_screen_lock(); }

    /** Screen pixels, under the current matrix. */
    public void drawRect(float left, float top, float right, float bottom, int color) {}
    public void draw_bitmap_color(GLTexture texture, int color) {}

    public void save_matrix() {}
    public void restore_matrix() {}
    public void translate(float x, float y) {}
    public void rotate(float angle) {}
    public void scale(float x, float y) {}
    public void set_texture_matrix(float x, float y, float scale_x, float scale_y) {}
    public void restore_texture_matrix() {}
}
