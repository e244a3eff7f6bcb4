/*
 * Waterfall skipper that compares a line item's index with the waterfall's current start index.
 */
package com.mopub.waterstep.skipper;

import com.mopub.waterstep.Verdict;
import com.mopub.waterstep.VerdictExplanation;
import com.mopub.waterstep.lineitem.LineItem;
import com.mopub.waterstep.waterfall.Waterfall;

public class StepbackSkipper extends SkipperWithWaterfall implements Skipper {

    public StepbackSkipper(Waterfall waterfall) {
        super(waterfall);
    }

    @Override
    public Verdict getVerdict(final LineItem lineItem) {
        // The start index is read on each call, so it follows every Waterfall reset. With a start
        // index of 3, index 2 gets STEPBACK and index 3 gets the verdict without an explanation.
        if (lineItem.getWaterfallIndex() < waterfall.getStartIndex()) {
            return new Verdict(
                    true,
                    true,
                    VerdictExplanation.STEPBACK);
        } else {
            return new Verdict(
                    true,
                    false);
        }
    }
}
