/*
 * Gson fills both fields from the cpmThresholds JSON; a missing stepback stays null because the
 * field is boxed.
 */
package com.mopub.waterstep;

/**
 * One configured threshold: a fill below this cpm steps the waterfall back by its stepback.
 */
public class CpmThreshold {

    private double cpm;
    private Integer stepback;

    public double getCpm() {
        return cpm;
    }

    public Integer getStepback() {
        return stepback;
    }
}
