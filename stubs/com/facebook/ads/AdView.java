/* Stand-in for the Facebook ad SDK's AdView: a banner that stays empty. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers at once through onError when a listener is set: there is no ad to load. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError(AdError.NO_FILL));
        }
    }
}
