/*
 * Supplies a NumberDrawer with a set of ten clip textures, fetched from the shared bitmap manager
 * and installed when set_font is called.
 */
package com.talnotia.gl_vibration.ui.core;

import com.talnotia.gl_vibration.bitmapmgr.BitmapMgrCore;

public class NumberDrawer_s extends NumberDrawer
{
    public NumberDrawer_s()
    {
    }

    public void set_font()
    {
        // Keys run bn0 to bn9 in order, so each array index equals the digit that ends its key.
        BitmapMgrCore.ClipTexture[] s_number_bitmap = {
            ms_bitmap_mgr.get_clip_bitmap("bn0"),
            ms_bitmap_mgr.get_clip_bitmap("bn1"),
            ms_bitmap_mgr.get_clip_bitmap("bn2"),
            ms_bitmap_mgr.get_clip_bitmap("bn3"),
            ms_bitmap_mgr.get_clip_bitmap("bn4"),
            ms_bitmap_mgr.get_clip_bitmap("bn5"),
            ms_bitmap_mgr.get_clip_bitmap("bn6"),
            ms_bitmap_mgr.get_clip_bitmap("bn7"),
            ms_bitmap_mgr.get_clip_bitmap("bn8"),
            ms_bitmap_mgr.get_clip_bitmap("bn9")
        };

        SetBitmaps(s_number_bitmap);
    }
}
