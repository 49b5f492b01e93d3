/* Stand-in for the Facebook ad SDK's AdSize: the banner size asked for. */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize();

    private AdSize() {
    }
}
