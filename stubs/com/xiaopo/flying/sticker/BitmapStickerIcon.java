/* Stand-in for the sticker library's BitmapStickerIcon: a drawable at one corner of the current sticker. */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {

    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private static final float RADIUS = 30f;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    /** Half the icon's size, also the distance from its centre that counts as a touch. */
    public float getRadius() {
        return RADIUS;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    /** Draws the icon centred on (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS),
                (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }
}
