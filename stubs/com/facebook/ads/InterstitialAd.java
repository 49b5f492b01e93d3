/* Stand-in for the Facebook ad SDK's InterstitialAd: never loads, so it never shows anything. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Answers at once through onError: there is no ad to load. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError(AdError.NO_FILL));
        }
    }

    public void show() {
    }
}
