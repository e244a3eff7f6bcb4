/*
 * Checks how LineItem parses its network and cpm and how its equality works. Also checks the JSON
 * snapshot that LineItemForUnity builds from a waterfall and an item.
 */
package com.mopub.waterstep.lineitem;

import static com.mopub.waterstep.WaterstepConfigTest.JSON;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mopub.common.AdFormat;
import com.mopub.waterstep.WaterstepConfig;
import com.mopub.waterstep.waterfall.Waterfall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineItemTest {

    @Test
    public void lineItemResolvesNetworkAndCpm_andEqualsBySlot() {
        // "com.example.ads.NetABanner" resolves to "NetABanner". The cpm is the text after the
        // underscore, kept as the string "2.50".
        LineItem lineItem = new LineItem(AdFormat.BANNER, "com.example.ads.NetABanner", 3, "banner_2.50");

        assertEquals("NetABanner", lineItem.getNetwork());
        assertEquals("2.50", lineItem.getCpm());
        // Equal even though the cpm text differs and the network comes without a prefix, so
        // equality does not rest on the cpm.
        assertEquals(lineItem, new LineItem(AdFormat.BANNER, "NetABanner", 3, "banner_top_9.00"));
    }

    @Test
    public void snapshotCarriesTheItemAndTheWaterfallState() {
        WaterstepConfig.init(JSON);
        Waterfall waterfall = new Waterfall(AdFormat.BANNER);
        LineItem fill = new LineItem(AdFormat.BANNER, "com.example.ads.NetCBanner", 7, "banner_3.00");
        // A cpm of 3.00 is below the 5.0 threshold but not below 1.0, so stepback 4 applies to the
        // fill at index 7.
        waterfall.updateCpm(fill.getCpm());
        waterfall.reset(fill);
        LineItem next = new LineItem(AdFormat.BANNER, "com.example.ads.NetCBanner", 4, "banner_2.50");
        // The reported duration is end minus start: 250.
        next.setEndTime(next.getStartTime() + 250);

        JsonObject json = JsonParser.parseString(new LineItemForUnity(waterfall, next).convertToJsonString())
                .getAsJsonObject();

        // stepback, previousFillIndex and previousFloor come from the waterfall's last fill;
        // currentFloor and duration come from next; isLat comes from the config.
        assertEquals(4, json.get("stepback").getAsInt());
        assertEquals(7, json.get("previousFillIndex").getAsInt());
        assertEquals("3.00", json.get("previousFloor").getAsString());
        assertEquals("2.50", json.get("currentFloor").getAsString());
        assertTrue(json.get("isLat").getAsBoolean());
        assertEquals(250, json.get("duration").getAsLong());
    }
}
