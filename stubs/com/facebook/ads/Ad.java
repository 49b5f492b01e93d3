/* Stand-in for the Facebook ad SDK's Ad: marks anything that loads an ad. */
package com.facebook.ads;

public interface Ad {
}
