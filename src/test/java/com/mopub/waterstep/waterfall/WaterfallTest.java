/*
 * Checks the three skip reasons through Waterfall.shouldSkip: stepback below the start index, LAT
 * restriction and network exclusion. For each, it also checks the reason reported by
 * getVerdictExplanation.
 */
package com.mopub.waterstep.waterfall;

import static com.mopub.waterstep.WaterstepConfigTest.JSON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mopub.common.AdFormat;
import com.mopub.waterstep.VerdictExplanation;
import com.mopub.waterstep.WaterstepConfig;
import com.mopub.waterstep.lineitem.LineItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {

    /**
     * The cpm text is the index plus ".00", so index 7 gives "7.00". The network gets the adapter
     * prefix that LineItem strips.
     */
    private static LineItem item(AdFormat adFormat, String network, int index) {
        return new LineItem(adFormat, "com.example.ads." + network, index, "item_" + index + ".00");
    }

    @Test
    public void stepbackSkipsItemsBelowTheStartIndex() {
        WaterstepConfig.init(JSON);
        Waterfall waterfall = new Waterfall(AdFormat.BANNER);
        LineItem fill = item(AdFormat.BANNER, "NetCBanner", 7);

        // The fill at 7 with 3.00 is below the 5.0 threshold, so stepback is 4 and the start index
        // is 7 - 4 = 3. Items 1 and 2 skip; items 3 and 8 play.
        waterfall.updateCpm("3.00");
        waterfall.reset(fill);

        assertTrue(waterfall.shouldSkip(item(AdFormat.BANNER, "NetCBanner", 1)));
        assertTrue(waterfall.shouldSkip(item(AdFormat.BANNER, "NetCBanner", 2)));
        assertEquals(VerdictExplanation.STEPBACK, waterfall.getVerdictExplanation());
        assertFalse(waterfall.shouldSkip(item(AdFormat.BANNER, "NetCBanner", 3)));
        assertFalse(waterfall.shouldSkip(item(AdFormat.BANNER, "NetCBanner", 8)));

        // An unparsable cpm still yields start index 3, the same as the previous 3.00 fill.
        waterfall.updateCpm("not a cpm");
        waterfall.reset(fill);
        assertEquals(3, waterfall.getStartIndex());

        // 5.00 is not below either threshold, and the start index becomes 0.
        waterfall.updateCpm("5.00");
        waterfall.reset(fill);
        assertEquals(0, waterfall.getStartIndex());
    }

    @Test
    public void latRestrictedNetworkIsSkippedOnlyForLatUsers() {
        WaterstepConfig.init(JSON);
        Waterfall latWaterfall = new Waterfall(AdFormat.BANNER);

        // The user is LAT and NetABanner is restricted for BANNER, so item 5 skips before any fill
        // has set a start index.
        assertTrue(latWaterfall.shouldSkip(item(AdFormat.BANNER, "NetABanner", 5)));
        assertEquals(VerdictExplanation.LAT_RESTRICTED, latWaterfall.getVerdictExplanation());

        // After a re-init with isUserLat false, a fresh Waterfall lets the same item through.
        WaterstepConfig.init(JSON.replace("\"isUserLat\": true", "\"isUserLat\": false"));
        assertFalse(new Waterfall(AdFormat.BANNER).shouldSkip(item(AdFormat.BANNER, "NetABanner", 5)));
    }

    @Test
    public void excludedNetworkIsSkippedOnlyInItsFormat() {
        WaterstepConfig.init(JSON);
        Waterfall interstitial = new Waterfall(AdFormat.INTERSTITIAL);

        assertTrue(interstitial.shouldSkip(item(AdFormat.INTERSTITIAL, "NetBInterstitial", 2)));
        assertEquals(VerdictExplanation.EXCLUDED_NETWORK, interstitial.getVerdictExplanation());
        // NetBInterstitial is excluded only under INTERSTITIAL, so a BANNER waterfall keeps it.
        assertFalse(new Waterfall(AdFormat.BANNER).shouldSkip(item(AdFormat.BANNER, "NetBInterstitial", 2)));
    }
}
