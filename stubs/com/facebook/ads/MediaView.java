/* Stand-in for the Facebook ad SDK's MediaView: the place for a native ad's media, left blank. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Does nothing: no ad media ever exists to show. */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
