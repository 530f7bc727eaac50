/*
 * Stateless formatters. integerToTimeString renders a duration. The two sleep methods split one
 * time of day into a 12-hour clock and its AM/PM suffix, and both return a placeholder for
 * negative input.
 */
package com.belmetor.pedometer.core.util;

/**
 * Time texts of the step and sleep screens. Times of day are seconds after midnight, and -1 means
 * no value.
 */
public class PEDPedometerDataHelper {

    /**
     * Hours, minutes and seconds, e.g. 3725 gives 01:02:05.
     */
    public static String integerToTimeString(int seconds) {
        // Hours are not wrapped, so 90000 gives 25:00:00.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The 12-hour "hh:mm" of a time of day, or "--" for no value.
     */
    public static String getSleepTimeString(double secondsOfDay) {
        if (secondsOfDay < 0)
            return "--";
        // The cast applies before the division, so fractions are dropped first. Example: 49500
        // gives 13 hours, which % 12 turns into 1, so the text is 01:45. Midnight and noon both
        // give 0 and are shown as 12.
        int hour = (int) secondsOfDay / 3600 % 24 % 12;
        int minute = (int) secondsOfDay % 3600 / 60;
        return String.format("%02d:%02d", hour == 0 ? 12 : hour, minute);
    }

    /**
     * "AM" or "PM" of a time of day, or "" for no value.
     */
    public static String getSleepTimeRemark(double secondsOfDay) {
        if (secondsOfDay < 0)
            return "";
        return (int) secondsOfDay / 3600 % 24 < 12 ? "AM" : "PM";
    }
}
