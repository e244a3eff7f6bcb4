/*
 * Immutable answer that a skipper returns: whether later skippers should still be asked, whether
 * to skip the item, and optionally the reason why.
 */
package com.mopub.waterstep;

/**
 * A skipper's answer for one line item. A final verdict stops the chain of skippers.
 */
public class Verdict {

    private final boolean isFinal;
    private final boolean shouldSkip;
    private final VerdictExplanation verdictExplanation;

    public Verdict(boolean isFinal, boolean shouldSkip, VerdictExplanation verdictExplanation) {
        this.isFinal = isFinal;
        this.shouldSkip = shouldSkip;
        this.verdictExplanation = verdictExplanation;
    }

    /**
     * Leaves the explanation null, as ExcludeNetworkSkipper does for an answer that neither skips
     * nor stops the chain.
     */
    public Verdict(boolean isFinal, boolean shouldSkip) {
        this(isFinal, shouldSkip, null);
    }

    public boolean isFinal() {
        return isFinal;
    }

    public boolean isShouldSkip() {
        return shouldSkip;
    }

    public VerdictExplanation getVerdictExplanation() {
        return verdictExplanation;
    }
}
