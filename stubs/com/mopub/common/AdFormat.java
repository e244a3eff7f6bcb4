/*
 * Stand-in for the ad SDK's AdFormat enum, which is not fetched or rebuilt here. It holds only the
 * constants that this library and its tests name.
 */
package com.mopub.common;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED_AD,
    NATIVE
}
