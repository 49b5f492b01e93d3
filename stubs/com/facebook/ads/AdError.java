/* Stand-in for the Facebook ad SDK's AdError: why an ad did not load. */
package com.facebook.ads;

public class AdError {

    /** The message every load gives here, since no ad server exists. */
    static final String NO_FILL = "No fill";

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
