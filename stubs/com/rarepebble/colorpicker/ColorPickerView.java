/* Stand-in for the colour picker library's ColorPickerView: a hue/shade field the user touches to pick an opaque colour. */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue runs from 0 to 360 across the width. Down the height the colour goes from white (top)
 * to full colour (middle) to black (bottom).
 */
public class ColorPickerView extends View {

    private static final int DEFAULT_WIDTH_DP = 300;
    private static final int DEFAULT_HEIGHT_DP = 200;

    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.RED;
    private float markerX;
    private float markerY = 0.5f;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        // Any alpha passed in is dropped here, so getColor always returns an opaque colour, unlike
        // the library's picker, which keeps the alpha and can show an alpha slider.
        this.color = color | 0xff000000;
        float[] hsv = new float[3];
        Color.colorToHSV(this.color, hsv);
        markerX = hsv[0] / 360f;
        markerY = hsv[2] >= 1f ? hsv[1] / 2f : 0.5f + (1f - hsv[2]) / 2f;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
                Color.BLUE, Color.MAGENTA, Color.RED};
        huePaint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        int[] shades = {Color.WHITE, 0x00ffffff, 0x00000000, Color.BLACK};
        float[] stops = {0f, 0.5f, 0.5f, 1f};
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, shades, stops, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, huePaint);
        canvas.drawRect(0, 0, w, h, shadePaint);
        float radius = 8 * getResources().getDisplayMetrics().density;
        markerPaint.setColor(markerY < 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(markerX * w, markerY * h, radius, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return super.onTouchEvent(event);
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        markerX = clamp(event.getX() / getWidth());
        markerY = clamp(event.getY() / getHeight());
        color = colorAt(markerX, markerY);
        invalidate();
        return true;
    }

    /** The colour at fractions (fx, fy) of the field, matching what onDraw paints. */
    private static int colorAt(float fx, float fy) {
        float hue = Math.min(fx * 360f, 359.9f);
        float saturation = fy < 0.5f ? fy * 2f : 1f;
        float value = fy < 0.5f ? 1f : 1f - (fy - 0.5f) * 2f;
        return Color.HSVToColor(new float[] {hue, saturation, value});
    }

    private static float clamp(float f) {
        return Math.max(0f, Math.min(1f, f));
    }
}
