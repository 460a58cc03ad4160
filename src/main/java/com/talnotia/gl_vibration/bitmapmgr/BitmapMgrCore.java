package com.talnotia.gl_vibration.bitmapmgr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.GameRenderer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Loads the images that the subclass lists, from assets or drawables, as named clips, and caches
 * textures by asset path.
 */
public abstract class BitmapMgrCore {
    /**
     * An asset path and the clip name it is loaded under.
     */
    public static class StringPair {
        public final String first;
        public final String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * A named image: its size, known once LoadImageFileSize ran, and its texture, once LoadBmp ran.
     */
    public static class ClipTexture {
        GL2DRenderer.GLTexture m_texture;
        int m_width;
        int m_height;

        public int getWidth() {
            return m_width;
        }

        public int getHeight() {
            return m_height;
        }

        public GL2DRenderer.GLTexture get_texture() {
            return m_texture;
        }
    }

    Resources m_res;
    GameRenderer m_renderer;
    HashMap<String, ClipTexture> m_clips = new HashMap<String, ClipTexture>();
    HashMap<String, GL2DRenderer.GLTexture> m_bitmaps = new HashMap<String, GL2DRenderer.GLTexture>();

    protected abstract LinkedList<StringPair> get_path_image_name_list();

    protected abstract SparseArray<String> get_id_image_name_map();

    /**
     * The startup set of textures, cached with cache_bitmap.
     */
    abstract void CacheBitmaps();

    public void set_res(Resources res) {
        m_res = res;
    }

    public void SetRenderer(GameRenderer renderer) {
        m_renderer = renderer;
    }

    public GameRenderer GetRenderer() {
        return m_renderer;
    }

    /**
     * Reads only the sizes, so views made right after can size their touch areas.
     */
    public void LoadImageFileSize() {
        load_clips(true);
    }

    public void LoadBmp() {
        load_clips(false);
        CacheBitmaps();
    }

    protected void cache_bitmap(String path) {
        m_bitmaps.put(path, new GL2DRenderer.GLTexture(decode_asset(path, null)));
    }

    public GL2DRenderer.GLTexture get_bitmap(String path) {
        return m_bitmaps.get(path);
    }

    public ClipTexture get_clip_bitmap(String name) {
        return m_clips.get(name);
    }

    private void load_clips(boolean size_only) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = size_only;
        options.inScaled = false;

        for (StringPair pair : get_path_image_name_list()) {
            set_clip(pair.second, decode_asset(pair.first, options), options);
        }
        SparseArray<String> id_image_name_map = get_id_image_name_map();
        for (int i = 0; i < id_image_name_map.size(); ++i) {
            set_clip(id_image_name_map.valueAt(i), BitmapFactory.decodeResource(m_res, id_image_name_map.keyAt(i), options), options);
        }
    }

    private void set_clip(String name, Bitmap bitmap, BitmapFactory.Options options) {
        ClipTexture clip = m_clips.get(name);
        if (clip == null) {
            clip = new ClipTexture();
            m_clips.put(name, clip);
        }
        clip.m_width = options.outWidth;
        clip.m_height = options.outHeight;
        // Only a full decode gives a bitmap; a size-only pass keeps the texture already made.
        if (bitmap != null) {
            clip.m_texture = new GL2DRenderer.GLTexture(bitmap);
        }
    }

    private Bitmap decode_asset(String path, BitmapFactory.Options options) {
        try {
            InputStream in = m_res.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("missing image " + path, e);
        }
    }
}
