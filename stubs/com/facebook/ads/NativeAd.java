/* Stand-in for the Facebook ad SDK's NativeAd: never loads, so every text and image stays null. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {

    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    /** An ad image; none exists here. */
    public static class Image {
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers at once through onError: there is no ad to load. */
    public void loadAd(MediaCacheFlag flag) {
        if (listener != null) {
            listener.onError(this, new AdError(AdError.NO_FILL));
        }
    }

    public void unregisterView() {
    }

    /** Nothing to release: no ad was ever loaded. */
    public void destroy() {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    /** Does nothing: no ad image ever exists to show. */
    public static void downloadAndDisplayImage(Image icon, ImageView view) {
    }
}
