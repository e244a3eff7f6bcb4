/*
 * Provides a debug logging switch and a catalogue of messages. log formats an event's
 * MessageFormat pattern with the given arguments and writes it to logcat under tag WS. It writes
 * only while enabled, which stays off until setIsEnabled(true) is called.
 */
package com.mopub.waterstep.logging;

import android.util.Log;

import java.text.MessageFormat;

public class WaterstepLogger {

    private static boolean isEnabled = false;
    private static final String TAG = "WS";

    public static void setIsEnabled(boolean isEnabled) {
        WaterstepLogger.isEnabled = isEnabled;
    }

    /**
     * Arguments are positional, with {n} taking objects[n], and any missing ones print as the
     * literal placeholder. Callers still evaluate the arguments when logging is off.
     */
    public static void log(LogEvent event, Object... objects) {
        if (isEnabled) {
            Log.d(TAG, MessageFormat.format(event.message, objects));
        }
    }

    public enum LogEvent {
        SKIPPING_CANCEL("GGI - SKIPPING CANCEL"),
        LINE_ITEM_CPM_ABOVE_THRESHOLD("GGI - Ad Format: {0} - Line Item CPM above threshold, Threshold: {1}, Line Item CPM: {2}"),
        LINE_ITEM_CPM_UNDER_THRESHOLD("GGI - Ad Format: {0} - Line Item CPM under threshold, Threshold: {1}, Line Item CPM: {2}"),
        FAILED_PARSE_DOUBLE("GGI - Ad Format: {0}, Double: {1}"),
        SKIPPING_LINE_ITEM("GGI - Ad Format: {0} Skipping: {1} ({2}, {3} Reason:{4}"),
        TRYING_LINE_ITEM("GGI - Ad Format: {0} Trying: {1} ({2}, {3})"),
        SUCCESS("GGI - Ad Format: {0} Succeeded at {1} ({2}, {3})"),
        /**
         * The ad format is {3} here, so callers pass it fourth, after start index, start time and
         * hours remaining.
         */
        FIRST_SCAN("GGI - Ad Format: {3} Start Index: {0} Start Time: {1} Time Remaining: {2} hours."),
        FAIL("GGI - Ad Format: {0} Failed to load ad."),
        CONFIG_START("GGI - WaterstepConfig initializing."),
        CONFIG_SUCCESS("GGI - WaterstepConfig init success. {0}"),
        CONFIG_FAIL("GGI - WaterstepConfig init failed. {0}"),
        FORCE_REFRESH("GGI - Waterfall force refresh."),
        URL("GGI - Ad Format: {0} - URL:{1}");

        LogEvent(String message) {
            this.message = message;
        }

        private String message;
    }
}
