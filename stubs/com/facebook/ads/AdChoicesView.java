/* Stand-in for the Facebook ad SDK's AdChoicesView: the ad-choices badge, left blank. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
