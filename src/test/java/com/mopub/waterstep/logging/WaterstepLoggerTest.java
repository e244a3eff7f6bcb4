/*
 * Checks that logging is silent until it is enabled, then writes one formatted debug entry under
 * tag WS.
 */
package com.mopub.waterstep.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.mopub.waterstep.logging.WaterstepLogger.LogEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaterstepLoggerTest {

    @After
    public void tearDown() {
        WaterstepLogger.setIsEnabled(false);
    }

    @Test
    public void logsNothingWhileOff_andFormattedDebugEntryWhenOn() {
        // Logging starts disabled here, so this call must write nothing.
        WaterstepLogger.log(LogEvent.FAIL, "BANNER");
        assertTrue(ShadowLog.getLogsForTag("WS").isEmpty());

        WaterstepLogger.setIsEnabled(true);
        // The message joins the event text with its arguments, and the int 1234 prints as "1,234".
        WaterstepLogger.log(LogEvent.TRYING_LINE_ITEM, "BANNER", 1234, "NetABanner", "banner_2.50");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WS");
        assertEquals(1, logs.size());
        // Entries go out at debug level with the "GGI - " prefix.
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("GGI - Ad Format: BANNER Trying: 1,234 (NetABanner, banner_2.50)", logs.get(0).msg);
    }
}
