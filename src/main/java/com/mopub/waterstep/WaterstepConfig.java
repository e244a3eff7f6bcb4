/*
 * Holds a single static instance that init replaces only when Gson parses a non-null result, and
 * every getter reads whichever instance is current at the moment of the call. Gson fills the
 * private fields by name from the JSON keys isUserLat, latRestrictedNetworks, excludedNetworks and
 * cpmThresholds. A key left out of the JSON leaves its map null, and forAdFormat turns that into
 * an empty list, so callers never see null lists.
 */
package com.mopub.waterstep;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mopub.common.AdFormat;
import com.mopub.waterstep.logging.WaterstepLogger;
import com.mopub.waterstep.logging.WaterstepLogger.LogEvent;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Process-wide configuration, read from JSON by init. Map keys are AdFormat names and network
 * names are in the resolved form that LineItem stores. Before any init the user is not LAT and
 * every list is empty.
 */
public class WaterstepConfig {

    private static WaterstepConfig config = new WaterstepConfig();

    private boolean isUserLat;
    private Map<AdFormat, List<String>> latRestrictedNetworks;
    private Map<AdFormat, List<String>> excludedNetworks;
    private Map<AdFormat, List<CpmThreshold>> cpmThresholds;

    /**
     * On success the new configuration replaces the old one. On failure the old one stays.
     */
    public static void init(String json) {
        WaterstepLogger.log(LogEvent.CONFIG_START);
        try {
            WaterstepConfig newConfig = new Gson().fromJson(json, WaterstepConfig.class);
            // Gson returns null for empty text, as the test's init("") relies on, so this guard
            // keeps the old config instead of storing null.
            if (newConfig == null) {
                WaterstepLogger.log(LogEvent.CONFIG_FAIL, "No configuration in: " + json);
                return;
            }
            // Reached only after a non-null parse, so a failed init never leaves config unset or
            // half-replaced.
            config = newConfig;
            WaterstepLogger.log(LogEvent.CONFIG_SUCCESS, json);
        } catch (JsonParseException jsonParseException) {
            WaterstepLogger.log(LogEvent.CONFIG_FAIL, jsonParseException.getMessage());
        }
    }

    public static boolean getIsUserLat() {
        return config.isUserLat;
    }

    public static List<String> getAdFormatLatRestrictedNetworks(AdFormat adFormat) {
        return forAdFormat(config.latRestrictedNetworks, adFormat);
    }

    public static List<String> getAdFormatExcludedNetworks(AdFormat adFormat) {
        return forAdFormat(config.excludedNetworks, adFormat);
    }

    public static List<CpmThreshold> getAdFormatCpmThresholds(AdFormat adFormat) {
        return forAdFormat(config.cpmThresholds, adFormat);
    }

    private static <T> List<T> forAdFormat(Map<AdFormat, List<T>> lists, AdFormat adFormat) {
        // A null map (its key was absent from the JSON) and a format with no entry both give an
        // immutable empty list; otherwise the stored list itself is returned.
        List<T> list = lists == null ? null : lists.get(adFormat);
        return list == null ? Collections.<T>emptyList() : list;
    }
}
