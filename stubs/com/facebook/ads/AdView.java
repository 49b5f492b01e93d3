/* Stand-in for the Facebook ad SDK's AdView: a banner that stays empty. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Loads nothing: there is no ad to load, and no listener to tell. */
    public void loadAd() {
    }
}
