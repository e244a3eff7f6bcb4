/*
 * Waterfall skipper that gives a LAT_RESTRICTED verdict when a line item's network is on the
 * configured LAT-restricted list for its ad format.
 */
package com.mopub.waterstep.skipper;

import com.mopub.waterstep.Verdict;
import com.mopub.waterstep.VerdictExplanation;
import com.mopub.waterstep.WaterstepConfig;
import com.mopub.waterstep.lineitem.LineItem;
import com.mopub.waterstep.waterfall.Waterfall;

public class LatSkipper extends SkipperWithWaterfall implements Skipper {

    public LatSkipper(Waterfall waterfall) {
        super(waterfall);
    }

    @Override
    public Verdict getVerdict(final LineItem lineItem) {
        if (isNetworkLatRestricted(lineItem)) {
            return new Verdict(
                    true,
                    true,
                    VerdictExplanation.LAT_RESTRICTED);
        } else {
            return new Verdict(
                    false,
                    false);
        }
    }

    /**
     * The list is fetched from config on every call, so config changes apply to the next verdict.
     * The match uses LineItem's normalized network name.
     */
    private boolean isNetworkLatRestricted(LineItem lineItem) {
        return WaterstepConfig.getAdFormatLatRestrictedNetworks(lineItem.getAdFormat()).contains(lineItem.getNetwork());
    }
}
