/*
 * Fixes the text formats of PEDPedometerDataHelper. Durations in seconds become zero-padded hours,
 * minutes and seconds. A second of the day becomes twelve-hour clock text plus a separate AM or PM
 * remark, and -1 means no value.
 */
package com.belmetor.pedometer.core.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PEDPedometerDataHelperTest {

    @Test
    public void durationsAreHoursMinutesAndSeconds() {
        // 3725 s are 1 h, 2 min and 5 s.
        assertEquals("01:02:05", PEDPedometerDataHelper.integerToTimeString(3725));
        assertEquals("00:00:00", PEDPedometerDataHelper.integerToTimeString(0));
        assertEquals("23:59:59", PEDPedometerDataHelper.integerToTimeString(86399));
    }

    @Test
    public void timesOfDayAreTwelveHourTextsWithTheirHalfOfTheDay() {
        // Covers midnight and noon, which both show as hour 12, and times on each side of noon.
        double[] secondsOfDay = {0, 30 * 60, 6 * 3600 + 30 * 60, 11 * 3600 + 59 * 60, 12 * 3600, 12 * 3600 + 30 * 60,
                23 * 3600 + 15 * 60};
        String[] expected = {"12:00 AM", "12:30 AM", "06:30 AM", "11:59 AM", "12:00 PM", "12:30 PM", "11:15 PM"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], PEDPedometerDataHelper.getSleepTimeString(secondsOfDay[i]) + " "
                    + PEDPedometerDataHelper.getSleepTimeRemark(secondsOfDay[i]));
        }
        // -1 gives "--" and an empty remark, so joined with a space the text is "-- ".
        assertEquals("--", PEDPedometerDataHelper.getSleepTimeString(-1));
        assertEquals("", PEDPedometerDataHelper.getSleepTimeRemark(-1));
    }
}
