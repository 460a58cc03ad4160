/*
 * Declares the image set for the bitmap manager by overriding hooks that BitmapMgrCore declares.
 * Clip holds the logical names, and get_path_image_name_list pairs each name with its PNG under
 * tex/. get_id_image_name_map returns an empty map, so no images are keyed by integer id.
 * CacheBitmaps caches only the chart image, which is addressed by its asset path rather than by a
 * Clip name.
 */
package com.talnotia.gl_vibration.bitmapmgr;

import android.util.SparseArray;

import java.util.LinkedList;

public class BitmapMgr extends BitmapMgrCore {
    /**
     * Logical image names used as lookup keys; each value equals its field name and the stem of
     * its file under tex/, so a new image needs a constant here and a matching pair in
     * get_path_image_name_list.
     */
    public static class Clip {
        public final static String bn0 = "bn0";
        public final static String bn1 = "bn1";
        public final static String bn2 = "bn2";
        public final static String bn3 = "bn3";
        public final static String bn4 = "bn4";
        public final static String bn5 = "bn5";
        public final static String bn6 = "bn6";
        public final static String bn7 = "bn7";
        public final static String bn8 = "bn8";
        public final static String bn9 = "bn9";
        public final static String three_value = "three_value";
        public final static String bn_dot = "bn_dot";
        public final static String bn_minus = "bn_minus";
        public final static String mmis = "mmis";
        public final static String ms2 = "ms2";
        public final static String jindo_1 = "jindo_1";
        public final static String jindo_2 = "jindo_2";
        public final static String jindo_3 = "jindo_3";
        public final static String jindo_4 = "jindo_4";
        public final static String jindo_5 = "jindo_5";
        public final static String jindo_6 = "jindo_6";
        public final static String jindo_7 = "jindo_7";
        public final static String jindo_8 = "jindo_8";
        public final static String jindo_9 = "jindo_9";
        public final static String jindo_10 = "jindo_10";
        public final static String jindo_11 = "jindo_11";
        public final static String jindo_12 = "jindo_12";
        public final static String setting_icon_v = "setting_icon_v";
        public final static String reset_icon_n = "reset_icon_n";
        public final static String red_triangle = "red_triangle";
    }
    /**
     * Asset path rather than a Clip name: it is passed to cache_bitmap as a path and never appears
     * in the name list.
     */
    public final static String chart = "tex/chart.png";

    @Override
    protected LinkedList<StringPair> get_path_image_name_list() {
        // A fresh list is built on every call, and insertion order is the order the pairs are
        // handed over; each pair is (asset path, Clip name).
        LinkedList<StringPair> path_image_name_list = new LinkedList<StringPair>();
        path_image_name_list.add(new StringPair("tex/bn0.png", Clip.bn0));
        path_image_name_list.add(new StringPair("tex/bn1.png", Clip.bn1));
        path_image_name_list.add(new StringPair("tex/bn2.png", Clip.bn2));
        path_image_name_list.add(new StringPair("tex/bn3.png", Clip.bn3));
        path_image_name_list.add(new StringPair("tex/bn4.png", Clip.bn4));
        path_image_name_list.add(new StringPair("tex/bn5.png", Clip.bn5));
        path_image_name_list.add(new StringPair("tex/bn6.png", Clip.bn6));
        path_image_name_list.add(new StringPair("tex/bn7.png", Clip.bn7));
        path_image_name_list.add(new StringPair("tex/bn8.png", Clip.bn8));
        path_image_name_list.add(new StringPair("tex/bn9.png", Clip.bn9));
        path_image_name_list.add(new StringPair("tex/three_value.png", Clip.three_value));
        path_image_name_list.add(new StringPair("tex/bn_dot.png", Clip.bn_dot));
        path_image_name_list.add(new StringPair("tex/bn_minus.png", Clip.bn_minus));
        path_image_name_list.add(new StringPair("tex/mmis.png", Clip.mmis));
        path_image_name_list.add(new StringPair("tex/ms2.png", Clip.ms2));
        path_image_name_list.add(new StringPair("tex/jindo_1.png", Clip.jindo_1));
        path_image_name_list.add(new StringPair("tex/jindo_2.png", Clip.jindo_2));
        path_image_name_list.add(new StringPair("tex/jindo_3.png", Clip.jindo_3));
        path_image_name_list.add(new StringPair("tex/jindo_4.png", Clip.jindo_4));
        path_image_name_list.add(new StringPair("tex/jindo_5.png", Clip.jindo_5));
        path_image_name_list.add(new StringPair("tex/jindo_6.png", Clip.jindo_6));
        path_image_name_list.add(new StringPair("tex/jindo_7.png", Clip.jindo_7));
        path_image_name_list.add(new StringPair("tex/jindo_8.png", Clip.jindo_8));
        path_image_name_list.add(new StringPair("tex/jindo_9.png", Clip.jindo_9));
        path_image_name_list.add(new StringPair("tex/jindo_10.png", Clip.jindo_10));
        path_image_name_list.add(new StringPair("tex/jindo_11.png", Clip.jindo_11));
        path_image_name_list.add(new StringPair("tex/jindo_12.png", Clip.jindo_12));
        path_image_name_list.add(new StringPair("tex/setting_icon_v.png", Clip.setting_icon_v));
        path_image_name_list.add(new StringPair("tex/reset_icon_n.png", Clip.reset_icon_n));
        path_image_name_list.add(new StringPair("tex/red_triangle.png", Clip.red_triangle));

        return path_image_name_list;
    }

    @Override
    protected SparseArray<String> get_id_image_name_map() {
        // Left empty on purpose of the override's contract: returning an empty SparseArray rather
        // than null means callers that iterate it simply see no id-keyed images.
        SparseArray<String> id_image_name_map = new SparseArray<String>();

        return id_image_name_map;
    }

    @Override
    void CacheBitmaps() {
        // Only the chart is cached here, keyed by its path; the Clip images reach the manager only
        // through the path/name list.
        cache_bitmap(chart);
    }
}
