/*
 * Makes the image view square by giving it the height of its width.
 */
package com.zaldavia.bithdayframes.greetings.songs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView kept square: its height follows its measured width.
 */
public class Photo_SquareImageView extends ImageView {

    public Photo_SquareImageView(Context context) {
        super(context);
    }

    public Photo_SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The super call measures first, then the height is replaced by the width. For example, a
        // cell measured at 300 wide becomes 300 by 300, whatever the height spec asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
