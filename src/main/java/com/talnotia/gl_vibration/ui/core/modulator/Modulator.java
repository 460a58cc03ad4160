/*
 * Base animation applied to view drawing. update advances it and returns true once it has
 * finished, and is_hide_ani tells whether it plays a hide rather than a show. The draw overrides
 * receive every call that UIView routes through its static modulator. This base finishes on its
 * first update, is not a hide animation and draws everything unchanged through Entity.
 */
package com.talnotia.gl_vibration.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import com.talnotia.gl_vibration.GameRenderer;
import com.talnotia.gl_vibration.object.Entity;

public class Modulator extends Entity
{
    public static final float ms_ani_len = 0.165f;

    /* return true when finish */
    public boolean update( float elapsedSecond )
    {
        // No animation state, so it reports finished at once whatever the elapsed time.
        return true;
    }

    public boolean is_hide_ani() { return false; }

    @Override
    public void drawRect( GameRenderer canvas,
                   Entity.Rect rect,
                   int color)
    {
        super.drawRect( canvas, rect, color );
    }

    /**
     * Only the GLTexture overload of drawBitmapColor is overridden here and in the subclasses
     * shown, so a ClipTexture call sent by UIView runs Entity's version on this object.
     */
    @Override
    public void drawBitmapColor(GameRenderer canvas,
                                GL2DRenderer.GLTexture bitmap,
                                float x,
                                float y,
                                float scaleX,
                                float scaleY,
                                float angle,
                                int color)
    {
        super.drawBitmapColor( canvas,bitmap, x,y, scaleX, scaleY, angle, color );
    }

    @Override
    public void drawBitmapColor_texture_coord( GameRenderer canvas,
                                               GL2DRenderer.GLTexture bitmap,
                                               float bitmap_width,
                                               float bitmap_height,
                                               float x,
                                               float y,
                                               float scaleX,
                                               float scaleY,
                                               float angle,
                                               int color,
                                               float tex_x,
                                               float tex_y,
                                               float tex_scale_x,
                                               float tex_scale_y)
    {
        super.drawBitmapColor_texture_coord( canvas,bitmap, bitmap_width,bitmap_height,
                x,y, scaleX, scaleY, angle, color,
                tex_x, tex_y, tex_scale_x, tex_scale_y );
    }

}
