/*
 * Skips a line item whose resolved network is listed under excludedNetworks for that item's own ad
 * format, so the same network under another format is not affected. The match is exact string
 * equality through List.contains, so the configured name must be the bare simple name that
 * LineItem stores.
 */
package com.mopub.waterstep.skipper;

import com.mopub.waterstep.Verdict;
import com.mopub.waterstep.VerdictExplanation;
import com.mopub.waterstep.WaterstepConfig;
import com.mopub.waterstep.lineitem.LineItem;

public class ExcludeNetworkSkipper implements Skipper {

    @Override
    public Verdict getVerdict(final LineItem lineItem) {
        // An excluded network gets a verdict that both skips and stops the chain. Otherwise both
        // flags are false, so later skippers decide.
        if (WaterstepConfig.getAdFormatExcludedNetworks(lineItem.getAdFormat()).contains(lineItem.getNetwork())) {
            return new Verdict(
                    true,
                    true,
                    VerdictExplanation.EXCLUDED_NETWORK);
        } else {
            return new Verdict(
                    false,
                    false);
        }
    }
}
