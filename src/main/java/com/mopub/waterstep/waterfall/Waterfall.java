package com.mopub.waterstep.waterfall;

import com.mopub.common.AdFormat;
import com.mopub.waterstep.CpmThreshold;
import com.mopub.waterstep.Verdict;
import com.mopub.waterstep.VerdictExplanation;
import com.mopub.waterstep.WaterstepConfig;
import com.mopub.waterstep.lineitem.LineItem;
import com.mopub.waterstep.skipper.ExcludeNetworkSkipper;
import com.mopub.waterstep.skipper.LatSkipper;
import com.mopub.waterstep.skipper.Skipper;
import com.mopub.waterstep.skipper.StepbackSkipper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Waterfall {

    private int startIndex;
    private int stepback;
    private final static int NO_STEPBACK = -1;
    private double lastValidCpm;
    private Map<Double, Integer> cpmToStepback = new HashMap<>();
    private VerdictExplanation verdictExplanation;
    private final List<Skipper> skippers = new ArrayList<>();
    private LineItem lastLineItem;
    private long traversalStartTime;
    private AdFormat adFormat;

    /**
     * Order matters because the loop stops at the first final verdict: LAT first, then excluded
     * networks, then stepback. LAT status is read only here.
     */
    public Waterfall(AdFormat adFormat) {
        if (WaterstepConfig.getIsUserLat()) {
            skippers.add(new LatSkipper(this));
        }
        skippers.add(new ExcludeNetworkSkipper());
        skippers.add(new StepbackSkipper(this));
        this.adFormat = adFormat;
    }

    public boolean shouldSkip(final LineItem lineItem) {
        // Index 1 marks a new traversal, so the start time restarts there.
        if (lineItem.getWaterfallIndex() == 1) {
            traversalStartTime = System.currentTimeMillis();
        }
        boolean shouldSkip = false;
        for (Skipper skipper : skippers) {
            Verdict verdict = skipper.getVerdict(lineItem);
            // Each verdict overwrites the result and explanation. The last skipper consulted wins,
            // and if none is final that is StepbackSkipper.
            shouldSkip = verdict.isShouldSkip();
            verdictExplanation = verdict.getVerdictExplanation();
            if (verdict.isFinal()) {
                break;
            }
        }
        return shouldSkip;
    }

    /**
     * Unparseable text leaves the previous cpm in place, initially 0.0. A null argument throws
     * NullPointerException, which is not caught here.
     */
    public void updateCpm(String cpm) {
        try {
            this.lastValidCpm = Double.parseDouble(cpm);
        } catch (NumberFormatException numberFormatException) {
            // Don't update cpm if it's invalid.
        }
    }

    /**
     * Re-fits the stepback to the last valid cpm and remembers the given LineItem as the last one.
     * If the last valid cpm is at or above the last configured threshold, or no threshold lies above it,
     * stepback is NO_STEPBACK and the start index is 0. Otherwise the stepback of the first threshold
     * above the cpm is used and the start index steps back from the given LineItem's index.
     *
     * @param lastLineItem the LineItem to step back from
     */
    public void reset(LineItem lastLineItem) {
        // The stepback comes from lastValidCpm, not from the given item's cpm.
        int stepback = resolveStepbackAmount();
        this.lastLineItem = lastLineItem;
        this.stepback = stepback;

        if (stepback == NO_STEPBACK) {
            this.startIndex = 0;
        } else {
            // The start index can go negative when stepback exceeds the item's index.
            this.startIndex = lastLineItem.getWaterfallIndex() - stepback;
        }
    }

    private int resolveStepbackAmount() {

        // The cache is keyed by exact cpm and never cleared. Threshold config read later does not
        // change cpms already cached.
        Integer cachedStepback = cpmToStepback.get(lastValidCpm);
        if (cachedStepback != null) {
            return cachedStepback;
        }

        // Worked example with thresholds in list order 1.0 (stepback 2) and 5.0 (stepback 4). A
        // cpm of 0.5 gives 2, 3.0 gives 4, and 6.0 gives NO_STEPBACK.
        List<CpmThreshold> thresholds = WaterstepConfig.getAdFormatCpmThresholds(adFormat);

        // Compares against the list's last element, so the result depends on config order. An
        // empty list throws IndexOutOfBoundsException.
        double minThreshold = thresholds.get(thresholds.size() - 1).getCpm();

        if (minThreshold <= lastValidCpm) {
            cpmToStepback.put(lastValidCpm, NO_STEPBACK);
            return NO_STEPBACK;
        }

        // Picks the first threshold in list order that is strictly above the cpm.
        for (CpmThreshold cpmThreshold : thresholds) {
            if (cpmThreshold.getCpm() > lastValidCpm) {
                Integer stepback = cpmThreshold.getStepback();
                cpmToStepback.put(lastValidCpm, stepback);
                return stepback;
            }
        }

        cpmToStepback.put(lastValidCpm, NO_STEPBACK);
        return NO_STEPBACK;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public VerdictExplanation getVerdictExplanation() {
        return verdictExplanation;
    }

    public long getTraversalStartTime() {
        return traversalStartTime;
    }

    public void setTraversalStartTime(long traversalStartTime) {
        this.traversalStartTime = traversalStartTime;
    }

    public int getStepback() {
        return stepback;
    }

    public LineItem getLastLineItem() {
        return lastLineItem;
    }
}
