/*
 * Keeps one static map per ad format, from network name to request count, shared by all callers
 * for the life of the process.
 */
package com.mopub.waterstep.lineitem;

import com.mopub.common.AdFormat;

import java.util.HashMap;
import java.util.Map;

public class NetworkRequestCounter {

    private static final Map<String, Integer> bannerNetworkRequestCounter = new HashMap<>();
    private static final Map<String, Integer> interstitialNetworkRequestCounter = new HashMap<>();
    private static final Map<String, Integer> rewardedNetworkRequestCounter = new HashMap<>();

    /**
     * Returns the map itself, so callers update counts in place. Formats other than banner,
     * interstitial and rewarded throw IllegalArgumentException.
     */
    public static Map<String, Integer> getNetworkRequestCounter(AdFormat adFormat) {
        switch (adFormat) {
            case BANNER:
                return bannerNetworkRequestCounter;
            case INTERSTITIAL:
                return interstitialNetworkRequestCounter;
            case REWARDED_AD:
                return rewardedNetworkRequestCounter;
            default:
                throw new IllegalArgumentException("No network request counter specified for " + adFormat + " ad format.");
        }
    }

    /**
     * Clears the map in place, so maps already handed out see the reset.
     */
    public static void resetNetworkRequestCounter(AdFormat adFormat) {
        getNetworkRequestCounter(adFormat).clear();
    }
}
