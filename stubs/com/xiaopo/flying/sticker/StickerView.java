/* Stand-in for the sticker library's StickerView: a FrameLayout that draws and drags stickers over its children. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private static final int CENTER = 1;
    private static final int TOP = 2;
    private static final int BOTTOM = 4;
    private static final int LEFT = 8;
    private static final int RIGHT = 16;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private Sticker currentSticker;
    private BitmapStickerIcon touchedIcon;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Adds a sticker and makes it the current one. The position is a bit set:
     * 1 centre, 2 top, 4 bottom, 8 left, 16 right; unset directions stay centred.
     */
    public void addSticker(Sticker sticker, int position) {
        float width = getWidth();
        float height = getHeight();
        float x = (width - sticker.getWidth()) / 2f;
        float y = (height - sticker.getHeight()) / 2f;
        if ((position & LEFT) != 0) {
            x = width / 10f;
        } else if ((position & RIGHT) != 0) {
            x = width * 9f / 10f - sticker.getWidth();
        }
        if ((position & TOP) != 0) {
            y = height / 10f;
        } else if ((position & BOTTOM) != 0) {
            y = height * 9f / 10f - sticker.getHeight();
        }
        // Only a translation is applied here, so the sticker keeps its own size, unlike the
        // library, which also scales a new sticker to fit the view; the current width and height
        // are used even before layout, so at 0 by 0 the sticker lands at negative offsets.
        sticker.getMatrix().postTranslate(x, y);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Draws the view, with no sticker current (so no icons), into a new bitmap of its size. */
    public Bitmap createBitmap() {
        currentSticker = null;
        invalidate();
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.getMatrix());
            sticker.draw(canvas);
            canvas.restore();
        }
        if (currentSticker != null) {
            float[] corners = currentSticker.getMappedCorners();
            for (BitmapStickerIcon icon : icons) {
                int i = cornerIndex(icon);
                icon.draw(canvas, corners[i], corners[i + 1]);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            if (findIcon(x, y) != null || findSticker(x, y) != null) {
                return true;
            }
            currentSticker = null;
            invalidate();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = findIcon(x, y);
                if (touchedIcon != null) {
                    if (touchedIcon.getIconEvent() != null) {
                        touchedIcon.getIconEvent().onActionDown(this, event);
                    }
                    invalidate();
                    return true;
                }
                Sticker sticker = findSticker(x, y);
                if (sticker != null) {
                    currentSticker = sticker;
                    dragging = true;
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    if (touchedIcon.getIconEvent() != null) {
                        touchedIcon.getIconEvent().onActionMove(this, event);
                    }
                    invalidate();
                    return true;
                }
                if (dragging && currentSticker != null) {
                    currentSticker.getMatrix().postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchedIcon != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && touchedIcon.getIconEvent() != null) {
                        touchedIcon.getIconEvent().onActionUp(this, event);
                    }
                    touchedIcon = null;
                    invalidate();
                    return true;
                }
                if (dragging) {
                    dragging = false;
                    return true;
                }
                break;
            // Pointer-down and other multi-touch actions fall through to here, so two-finger zoom
            // and rotation, which the library handles, do nothing in this stub; a sticker can only
            // be dragged, or acted on through its icons.
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Returns the icon of the current sticker under (x, y), or null. */
    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] corners = currentSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            int i = cornerIndex(icon);
            float dx = x - corners[i];
            float dy = y - corners[i + 1];
            if (dx * dx + dy * dy <= icon.getRadius() * icon.getRadius()) {
                return icon;
            }
        }
        return null;
    }

    /** Returns the topmost sticker under (x, y), or null. */
    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static int cornerIndex(BitmapStickerIcon icon) {
        int gravity = icon.getGravity();
        return (gravity >= 0 && gravity <= 3 ? gravity : 0) * 2;
    }
}
