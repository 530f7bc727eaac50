/*
 * Pins the date, number and properties helper behaviour that the screens rely on. A month range is
 * built as the first day plus one month minus one day. Times on one day compare equal as day
 * starts. Formatted texts parse back. Bad input falls back to defaults. Expected dates are built
 * with the same local-time helper rather than as fixed milliseconds, so the tests hold in any time
 * zone.
 */
package com.belmetor.getTogether.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmetor.getTogether.utility.DateHelper.DateFormatType;
import com.belmetor.getTogether.utility.DateHelper.DaySegment;
import com.belmetor.getTogether.utility.DateHelper.DayUnit;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class UtilityTest {

    /**
     * month is zero-based as in Calendar; seconds and milliseconds are zero.
     */
    private static Date date(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute).getTime();
    }

    @Test
    public void monthRangeEndsAsTheListScreensBuildThem() {
        Date first = DateHelper.firstMonthDate(date(2024, Calendar.JANUARY, 31, 15, 30));
        // Example: from 31 Jan 15:30 the first is 1 Jan 00:00. One month on is 1 Feb, and one day
        // back is 31 Jan, still at midnight.
        Date last = DateHelper.addDays(DateHelper.add(first, DayUnit.Month, 1), -1);

        assertEquals(date(2024, Calendar.JANUARY, 1, 0, 0), first);
        assertEquals(date(2024, Calendar.JANUARY, 31, 0, 0), last);
        assertEquals(31, DateHelper.getDay(last));
        Date february = DateHelper.firstMonthDate(date(2024, Calendar.FEBRUARY, 10, 8, 0));
        // 2024 is a leap year, so February's last day, built the same way, is 29.
        assertEquals(29, DateHelper.getDay(DateHelper.addDays(DateHelper.add(february, DayUnit.Month, 1), -1)));
        assertTrue(DateHelper.inSameMonth(first, last));
        assertFalse(DateHelper.inSameMonth(last, DateHelper.addDays(last, 1)));
        // The same month in another year does not count, so the year takes part in the comparison.
        assertFalse(DateHelper.inSameMonth(first, date(2023, Calendar.JANUARY, 1, 0, 0)));
        // A null date passes through add as null instead of throwing.
        assertNull(DateHelper.add(null, DayUnit.Month, 1));
    }

    @Test
    public void twoTimesOfOneDayCompareEqual() {
        // With Morning, any time of the day is cut back to midnight. 00:00 and 23:59 on 10 May
        // give equal dates; 00:01 on 11 May does not.
        Date morning = DateHelper.getAbsDate(date(2024, Calendar.MAY, 10, 0, 0), DaySegment.Morning);

        assertEquals(morning, DateHelper.getAbsDate(date(2024, Calendar.MAY, 10, 23, 59), DaySegment.Morning));
        assertEquals(date(2024, Calendar.MAY, 10, 0, 0), morning);
        assertFalse(morning.equals(DateHelper.getAbsDate(date(2024, Calendar.MAY, 11, 0, 1), DaySegment.Morning)));
        // The difference runs from the given date to now, in milliseconds. One minute ago gives at
        // least 60000, and the 10 s margin allows for a slow run.
        long difference = DateHelper.getTimeDifference(new Date(System.currentTimeMillis() - 60000));
        assertTrue(difference >= 60000 && difference < 70000);
    }

    @Test
    public void textsRoundTripAndNullDateGivesEmptyText() throws Exception {
        Date day = date(2024, Calendar.JANUARY, 31, 15, 30);
        // Upper-casing makes the check independent of how the month abbreviation is capitalised.
        // Parsing must still accept the upper-cased text.
        String month = DateHelper.format(day, DateFormatType.MMMyyyy).toUpperCase();

        assertEquals("JAN 2024", month);
        // A month-and-year text parses to midnight on the first day of that month.
        assertEquals(date(2024, Calendar.JANUARY, 1, 0, 0), DateHelper.parse(month, DateFormatType.MMMyyyy));
        assertEquals("01/31/24", DateHelper.format(day, DateFormatType.MMddyysp));
        Date withMillis = new Date(day.getTime() + 123);
        // This format keeps milliseconds, so the added 123 ms survive the round trip.
        assertEquals(withMillis, DateHelper.parse(DateHelper.format(withMillis, DateFormatType.yyyyMMdddHHmmssfff),
                DateFormatType.yyyyMMdddHHmmssfff));
        assertEquals("", DateHelper.format(null, DateFormatType.MMMyyyy));
    }

    @Test
    public void numbersFallBackForEmptyOrNonNumericText() {
        // Spaces are trimmed, but a decimal is not truncated: "1.5" falls back to the default just
        // as empty text, letters and null do.
        assertEquals(7, NumberHelper.ToInt(" 7 ", 0));
        assertEquals(5, NumberHelper.ToInt("", 5));
        assertEquals(5, NumberHelper.ToInt("abc", 5));
        assertEquals(5, NumberHelper.ToInt("1.5", 5));
        assertEquals(5, NumberHelper.ToInt(null, 5));
        assertEquals(1.5, NumberHelper.ToDouble("1.5", 0), 0);
        assertEquals(2.5, NumberHelper.ToDouble("", 2.5), 0);
        assertEquals(2.5, NumberHelper.ToDouble("x", 2.5), 0);
    }

    @Test
    public void propertiesFallBackForMissingKeyBadValueAndMissingFile() {
        // Loads config.properties through UtilityTest's class. The assertions show it holds
        // databaseVersion 1, databaseName pedometer.db and enableLog true.
        PropertiesHelper config = new PropertiesHelper("config.properties", UtilityTest.class);
        assertEquals(1, config.getIntProperty("databaseVersion", 9));
        assertEquals("pedometer.db", config.getStringProperty("databaseName", "x"));
        assertTrue(config.getBoolProperty("enableLog", false));
        // databaseName holds non-numeric text, so int and bool reads return whatever default is
        // passed. A default of true stays true, so a bad boolean is not read as false.
        assertEquals(7, config.getIntProperty("databaseName", 7));
        assertTrue(config.getBoolProperty("databaseName", true));
        assertFalse(config.getBoolProperty("databaseName", false));
        assertEquals("fb", config.getStringProperty("noSuchKey", "fb"));
        assertEquals(3, config.getIntProperty("noSuchKey", 3));

        // A missing file does not throw at construction, and every read then returns its default.
        PropertiesHelper missing = new PropertiesHelper("noSuchFile.properties", UtilityTest.class);
        assertEquals("fb", missing.getStringProperty("databaseName", "fb"));
        assertEquals(3, missing.getIntProperty("databaseVersion", 3));
        assertFalse(missing.getBoolProperty("enableLog", false));
    }
}
