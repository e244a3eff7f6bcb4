/*
 * Reasons for a skip, which a Waterfall reports through getVerdictExplanation.
 */
package com.mopub.waterstep;

public enum VerdictExplanation {
    LAT_RESTRICTED,
    STEPBACK,
    EXCLUDED_NETWORK
}
