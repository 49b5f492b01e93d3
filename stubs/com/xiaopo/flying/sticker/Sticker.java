/* Stand-in for the sticker library's Sticker: something drawn on a StickerView, placed by a matrix. */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {

    private final Matrix matrix = new Matrix();

    /** Maps the sticker's own coordinates to the view's coordinates. */
    public Matrix getMatrix() {
        return matrix;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws in the sticker's own coordinates; the StickerView applies the matrix first. */
    public abstract void draw(Canvas canvas);

    /** Returns the corners in view coordinates: left-top, right-top, left-bottom, right-bottom (x, y each). */
    public float[] getMappedCorners() {
        float w = getWidth();
        float h = getHeight();
        float[] corners = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(corners);
        return corners;
    }

    /** Tells whether the point (x, y), in view coordinates, falls inside the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth()
                && point[1] >= 0 && point[1] <= getHeight();
    }
}
