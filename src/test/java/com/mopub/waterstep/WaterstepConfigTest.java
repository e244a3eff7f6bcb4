/*
 * Checks two things: that init fills the static getters from JSON, and that bad input keeps the
 * earlier configuration and logs a failure. It runs under Robolectric so that android.util.Log
 * output can be read back through ShadowLog.
 */
package com.mopub.waterstep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mopub.common.AdFormat;
import com.mopub.waterstep.logging.WaterstepLogger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterstepConfigTest {

    /**
     * Shared with LineItemTest and WaterfallTest through a static import. BANNER and INTERSTITIAL
     * get different lists so that per-format lookups can be told apart.
     */
    public static final String JSON = "{\"isUserLat\": true,"
            + " \"latRestrictedNetworks\": {\"BANNER\": [\"NetABanner\"]},"
            + " \"excludedNetworks\": {\"INTERSTITIAL\": [\"NetBInterstitial\"]},"
            + " \"cpmThresholds\": {\"BANNER\": [{\"cpm\": 1.0, \"stepback\": 2}, {\"cpm\": 5.0, \"stepback\": 4}]}}";

    /**
     * The flag is set through a static call and would outlast this test, so it is switched off
     * after each one.
     */
    @After
    public void tearDown() {
        WaterstepLogger.setIsEnabled(false);
    }

    @Test
    public void initFillsTheGetters() {
        WaterstepConfig.init(JSON);

        assertTrue(WaterstepConfig.getIsUserLat());
        assertEquals(List.of("NetABanner"), WaterstepConfig.getAdFormatLatRestrictedNetworks(AdFormat.BANNER));
        assertEquals(List.of("NetBInterstitial"), WaterstepConfig.getAdFormatExcludedNetworks(AdFormat.INTERSTITIAL));
        List<CpmThreshold> thresholds = WaterstepConfig.getAdFormatCpmThresholds(AdFormat.BANNER);
        assertEquals(2, thresholds.size());
        assertEquals(5.0, thresholds.get(1).getCpm(), 0.0);
        assertEquals(Integer.valueOf(4), thresholds.get(1).getStepback());
        // Formats missing from a map read as empty lists: INTERSTITIAL has no thresholds and
        // BANNER has no exclusions.
        assertTrue(WaterstepConfig.getAdFormatCpmThresholds(AdFormat.INTERSTITIAL).isEmpty());
        assertTrue(WaterstepConfig.getAdFormatExcludedNetworks(AdFormat.BANNER).isEmpty());
    }

    @Test
    public void malformedOrEmptyTextLogsFailureAndKeepsTheEarlierConfig() {
        WaterstepConfig.init(JSON);
        // Turned on only after the good init, so that init's log lines are not among those counted
        // below.
        WaterstepLogger.setIsEnabled(true);

        // Truncated JSON throws a parse error and empty text parses to null; both must leave
        // isUserLat true and the exclusions unchanged.
        WaterstepConfig.init("{\"isUserLat\": false, \"excludedNetworks\": ");
        WaterstepConfig.init("");

        assertTrue(WaterstepConfig.getIsUserLat());
        assertEquals(List.of("NetBInterstitial"), WaterstepConfig.getAdFormatExcludedNetworks(AdFormat.INTERSTITIAL));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WS");
        // Each failed init logs a start entry and then a failure entry, so two calls give four
        // entries, with the failures at positions 1 and 3.
        assertEquals(4, logs.size());
        assertEquals("GGI - WaterstepConfig initializing.", logs.get(0).msg);
        assertTrue(logs.get(1).msg.startsWith("GGI - WaterstepConfig init failed. "));
        assertTrue(logs.get(3).msg.startsWith("GGI - WaterstepConfig init failed. "));
        assertFalse(logs.get(3).msg.contains("success"));
    }
}
