/*
 * Configures BANNER with NetABanner LAT-restricted for a LAT user, NetBBanner excluded, and two
 * cpm thresholds. It builds six line items, walks them once, records a fill at the last slot, and
 * walks them again. Then it prints the snapshot JSON and adds one request to the BANNER counter.
 * The order updateCpm, then reset, then walk matters, because the second walk reads the start
 * index that reset set.
 */
package com.mopub.waterstep;

import com.mopub.common.AdFormat;
import com.mopub.waterstep.lineitem.LineItem;
import com.mopub.waterstep.lineitem.LineItemForUnity;
import com.mopub.waterstep.lineitem.NetworkRequestCounter;
import com.mopub.waterstep.waterfall.Waterfall;

import java.util.ArrayList;
import java.util.List;

/**
 * Does the caller's part: configures, walks a BANNER waterfall before and after a fill, snapshots
 * the fill and counts a request. Logging stays off: android.util.Log works only under Robolectric.
 */
public class Example {

    public static void main(String[] args) {
        WaterstepConfig.init("{\"isUserLat\": true,"
                + " \"latRestrictedNetworks\": {\"BANNER\": [\"NetABanner\"]},"
                + " \"excludedNetworks\": {\"BANNER\": [\"NetBBanner\"]},"
                + " \"cpmThresholds\": {\"BANNER\": [{\"cpm\": 1.0, \"stepback\": 2}, {\"cpm\": 5.0, \"stepback\": 4}]}}");
        Waterfall waterfall = new Waterfall(AdFormat.BANNER);
        String[] networks = {"NetABanner", "NetBBanner", "NetCBanner", "NetDBanner", "NetCBanner", "NetDBanner"};
        List<LineItem> lineItems = new ArrayList<>();
        // Indexes start at 1 and the cpm falls by 0.5 per slot: index 1 gets "banner_3.0" and
        // index 6 gets "banner_0.5". LineItem strips the "com.example.ads." prefix down to the
        // bare network name. NetCBanner and NetDBanner repeat at different indexes.
        for (int index = 1; index <= networks.length; index++) {
            lineItems.add(new LineItem(AdFormat.BANNER, "com.example.ads." + networks[index - 1], index,
                    "banner_" + (3.5 - 0.5 * index)));
        }

        // NetABanner (LAT-restricted) and NetBBanner (excluded) are the items configured to skip
        // for their network.
        walk(waterfall, lineItems);
        // List position 5 is the item at waterfall index 6, with cpm "0.5".
        LineItem fill = lineItems.get(5);
        // Makes end minus start 120, the duration the snapshot reports.
        fill.setEndTime(fill.getStartTime() + 120);
        // As in WaterfallTest, the cpm is recorded before reset, and reset then derives the start
        // index from the fill's index and the stepback.
        waterfall.updateCpm(fill.getCpm());
        waterfall.reset(fill);
        System.out.println("Fill at " + fill.getWaterfallIndex() + " (cpm " + fill.getCpm()
                + "): stepback " + waterfall.getStepback() + ", start index " + waterfall.getStartIndex());
        walk(waterfall, lineItems);

        // Pairs the waterfall's state (stepback, previous fill) with the fill's own fields.
        System.out.println(new LineItemForUnity(waterfall, fill).convertToJsonString());
        // The returned map is live, so merge changes the stored count: it starts at 1 for a
        // network with no entry and adds 1 otherwise.
        NetworkRequestCounter.getNetworkRequestCounter(AdFormat.BANNER).merge(fill.getNetwork(), 1, Integer::sum);
        System.out.println("Requests: " + NetworkRequestCounter.getNetworkRequestCounter(AdFormat.BANNER));
    }

    private static void walk(Waterfall waterfall, List<LineItem> lineItems) {
        for (LineItem lineItem : lineItems) {
            boolean skip = waterfall.shouldSkip(lineItem);
            System.out.println((skip ? "skip " : "try  ") + lineItem + (skip ? " " + waterfall.getVerdictExplanation() : ""));
        }
    }
}
