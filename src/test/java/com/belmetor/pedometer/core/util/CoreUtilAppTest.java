/*
 * Checks three utilities against the running app. LogUtil writes to both the Android log and
 * java.util.logging while enabled, and to neither once disabled. PEDPedometerCalcHelper picks unit
 * labels from the measure unit and the configured app type. The font from UIUtil ends up on the
 * step screen's texts. Each test starts from a fresh AppConfig, because AppTestBase drops it after
 * every test, so the app type set in one test does not reach the others.
 */
package com.belmetor.pedometer.core.util;

import static com.belmetor.pedometer.core.misc.Enums.MeasureUnit.MEASURE_UNIT_ENGLISH;
import static com.belmetor.pedometer.core.misc.Enums.MeasureUnit.MEASURE_UNIT_METRIC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import com.belmetor.getTogether.android.ui.FontHelper;
import com.belmetor.getTogether.utility.exception.ExceptionReporter;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.misc.Enums;
import com.belmetor.xfit.AppTestBase;
import com.belmetor.xfit.R;
import com.belmetor.xfit.ui.PedoTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class CoreUtilAppTest extends AppTestBase {

    /**
     * Scans only entries logged under the tag "com.belmetor.xfit". A match needs the same priority
     * and the text anywhere in the message, so "hidden" matches both hidden messages.
     */
    private static boolean androidLogHas(int type, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("com.belmetor.xfit"))
            if (item.type == type && item.msg.contains(text))
                return true;
        return false;
    }

    /**
     * Same check on the captured java.util.logging records, matched by logger name, exact Level
     * and a substring of the message.
     */
    private static boolean loggerHas(List<LogRecord> records, String name, Level level, String text) {
        for (LogRecord record : records)
            if (record.getLoggerName().equals(name) && record.getLevel() == level && record.getMessage().contains(text))
                return true;
        return false;
    }

    @Test
    public void infoAndErrorReachBothLogsOnlyWhileEnabled() {
        ExceptionReporter.setup(false, "", "xfit", AppInfo.getInstance());
        // Records published to the two named loggers collect here, so the assertions can run after
        // the handlers are removed.
        List<LogRecord> records = new CopyOnWriteArrayList<LogRecord>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        };
        // Logger.getLogger returns the JVM-wide logger of that name, so the handler must be
        // removed in finally or later tests would keep adding to this list.
        Logger info = Logger.getLogger("info");
        Logger error = Logger.getLogger("error");
        info.addHandler(handler);
        error.addHandler(handler);
        try {
            LogUtil.info("steps synced");
            LogUtil.error(new IllegalStateException("sensor lost"), "sync failed");
            // Logging is disabled only after the first pair, so the "hidden" messages are the only
            // ones written while it is off.
            LogUtil.setEnableLog(false);
            LogUtil.info("hidden info");
            LogUtil.error(new IllegalStateException("hidden"), "hidden error");
        } finally {
            // Logging is enabled again before any assertion can fail, since the flag outlives this
            // test.
            LogUtil.setEnableLog(true);
            info.removeHandler(handler);
            error.removeHandler(handler);
        }

        assertTrue(androidLogHas(Log.INFO, "steps synced"));
        assertTrue(androidLogHas(Log.ERROR, "sync failed"));
        // The exception's own message is expected in the Android error log beside the caller's
        // text.
        assertTrue(androidLogHas(Log.ERROR, "sensor lost"));
        assertTrue(loggerHas(records, "info", Level.INFO, "steps synced"));
        // Errors reach the "error" logger at SEVERE, the java.util.logging level for errors.
        assertTrue(loggerHas(records, "error", Level.SEVERE, "sync failed"));
        assertFalse(androidLogHas(Log.INFO, "hidden") || androidLogHas(Log.ERROR, "hidden"));
        assertFalse(loggerHas(records, "info", Level.INFO, "hidden") || loggerHas(records, "error", Level.SEVERE, "hidden"));
    }

    @Test
    public void heightAndWeightLabelsFollowTheAppType() {
        // With the default app type, English height is "inch", English weight is "Pound" and
        // metric weight is "kg".
        assertEquals("inch", PEDPedometerCalcHelper.getHeightUnit(MEASURE_UNIT_ENGLISH, false));
        assertEquals("Pound", PEDPedometerCalcHelper.getWeightUnit(MEASURE_UNIT_ENGLISH, true));
        assertEquals("kg", PEDPedometerCalcHelper.getWeightUnit(MEASURE_UNIT_METRIC, false));

        // Switching the shared settings to Wefit changes the labels for the same inputs: English
        // height becomes "feet-inch" and English weight becomes "Lbs".
        AppConfig.getInstance().settings.appType = Enums.AppType.Wefit;
        assertEquals("feet-inch", PEDPedometerCalcHelper.getHeightUnit(MEASURE_UNIT_ENGLISH, false));
        assertEquals("Lbs", PEDPedometerCalcHelper.getWeightUnit(MEASURE_UNIT_ENGLISH, true));
        assertEquals("CM", PEDPedometerCalcHelper.getHeightUnit(MEASURE_UNIT_METRIC, true));

        // valueOf maps numeric codes to AppType constants, and assertSame checks that the constant
        // itself comes back.
        assertSame(Enums.AppType.SmartPulseMonitor, Enums.AppType.valueOf(3));
        assertSame(Enums.AppType.iHealth, Enums.AppType.valueOf(4));
    }

    @Test
    public void stepDetailTextsTakeTheConfiguredFont() throws Exception {
        // A saved user makes the tabs open on the step screens rather than on the settings form.
        saveUser();
        PedoTabActivity activity = startTabs().get();

        // The texts must hold the very Typeface instance that getFonts returns, not an equal copy.
        Typeface font = UIUtil.getFonts(activity);
        assertNotNull(font);
        assertSame(font, ((TextView) activity.findViewById(R.id.pedo_daily_currDay)).getTypeface());
        assertSame(font, ((TextView) activity.findViewById(R.id.btnConnect)).getTypeface());
        // FontHelper returns null, rather than throwing, for a path with no font.
        assertNull(FontHelper.getFont(activity, "fonts/NoSuchFont.ttf"));
    }
}
