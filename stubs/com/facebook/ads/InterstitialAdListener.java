/* Stand-in for the Facebook ad SDK's InterstitialAdListener: adds full-screen ad callbacks. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
