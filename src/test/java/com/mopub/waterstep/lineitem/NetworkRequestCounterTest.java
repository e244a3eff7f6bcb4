/*
 * Checks the per-format request counters: the maps returned are live, a reset clears only one
 * format, and an unsupported format is rejected.
 */
package com.mopub.waterstep.lineitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mopub.common.AdFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestCounterTest {

    @Test
    public void eachFormatKeepsItsOwnLiveMap_andResetClearsOnlyThatFormat() {
        // Each format gets one entry named after it, such as "NetBANNER". The second BANNER merge
        // below raises that count to 2.
        for (AdFormat adFormat : new AdFormat[] {AdFormat.BANNER, AdFormat.INTERSTITIAL, AdFormat.REWARDED_AD}) {
            NetworkRequestCounter.getNetworkRequestCounter(adFormat).merge("Net" + adFormat, 1, Integer::sum);
        }
        NetworkRequestCounter.getNetworkRequestCounter(AdFormat.BANNER).merge("NetBANNER", 1, Integer::sum);

        // Clears only INTERSTITIAL; the BANNER and REWARDED_AD maps keep their counts.
        NetworkRequestCounter.resetNetworkRequestCounter(AdFormat.INTERSTITIAL);

        assertTrue(NetworkRequestCounter.getNetworkRequestCounter(AdFormat.INTERSTITIAL).isEmpty());
        assertEquals(Map.of("NetBANNER", 2), NetworkRequestCounter.getNetworkRequestCounter(AdFormat.BANNER));
        assertEquals(Map.of("NetREWARDED_AD", 1), NetworkRequestCounter.getNetworkRequestCounter(AdFormat.REWARDED_AD));
    }

    @Test
    public void otherFormatsThrow() {
        // Only BANNER, INTERSTITIAL and REWARDED_AD have counters, so NATIVE throws.
        assertThrows(IllegalArgumentException.class, () -> NetworkRequestCounter.getNetworkRequestCounter(AdFormat.NATIVE));
    }
}
