/* Stand-in for the sticker library's TextSticker: a sticker showing a text in one colour and typeface. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {

    private static final float DEFAULT_TEXT_SIZE_SP = 20f;

    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float maxTextSizePx;
    private StaticLayout layout;

    public TextSticker(Context context) {
        this.context = context;
        paint.setColor(Color.BLACK);
        maxTextSizePx = spToPx(DEFAULT_TEXT_SIZE_SP);
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        layout = null;
        return this;
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return paint.getColor();
    }

    /** Sets the text size in sp. */
    public TextSticker setMaxTextSize(float size) {
        maxTextSizePx = spToPx(size);
        layout = null;
        return this;
    }

    /** Lays the text out at the max text size and sizes the sticker to it. */
    public TextSticker resizeText() {
        // Unlike the library's resizeText, which shrinks the text until it fits the sticker's
        // current bounds, this stub always lays the text out at the max size and takes the
        // sticker's size from that layout.
        paint.setTextSize(maxTextSizePx);
        int width = (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, Math.max(width, 1),
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        return this;
    }

    @Override
    public int getWidth() {
        ensureLayout();
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        ensureLayout();
        return layout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        ensureLayout();
        layout.draw(canvas);
    }

    private void ensureLayout() {
        if (layout == null) {
            resizeText();
        }
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
