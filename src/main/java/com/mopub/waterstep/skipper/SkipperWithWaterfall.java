/*
 * Gives subclasses the waterfall passed at construction, so their verdicts can depend on the state
 * that waterfall holds.
 */
package com.mopub.waterstep.skipper;

import com.mopub.waterstep.waterfall.Waterfall;

/**
 * Base of the skippers that read the state of the waterfall they belong to.
 */
public abstract class SkipperWithWaterfall {

    protected final Waterfall waterfall;

    public SkipperWithWaterfall(Waterfall waterfall) {
        this.waterfall = waterfall;
    }
}
