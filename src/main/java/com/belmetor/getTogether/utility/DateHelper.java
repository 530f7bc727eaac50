/*
 * Date helpers built on Calendar and SimpleDateFormat. Patterns come from DateFormatType, add
 * moves a date by a DayUnit, and the day and month helpers cut times back to midnight.
 */
package com.belmetor.getTogether.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and calendar arithmetic in the default time zone.
 */
public class DateHelper {

	public enum DateFormatType {
		yyyyMMdddHHmmssfff("yyyy-MM-dd HH:mm:ss.SSS"), MMMyyyy("MMM yyyy"), MMddyysp("MM/dd/yy");
		private final String pattern;

		private DateFormatType(String pattern) {
			this.pattern = pattern;
		}

		public String getPattern() {
			return pattern;
		}
	}

	public enum DayUnit {
		/**
		 * Each unit holds the Calendar field that add changes.
		 */
		Day(Calendar.DAY_OF_MONTH), Month(Calendar.MONTH), Year(Calendar.YEAR);
		private final int field;

		private DayUnit(int field) {
			this.field = field;
		}
	}

	/**
	 * A part of the day; Morning stands for the day's start.
	 */
	public enum DaySegment {
		Morning
	}

	private static SimpleDateFormat formatter(DateFormatType type) {
		// A new formatter per call, so no instance is shared between threads; Locale.ENGLISH keeps
		// MMM month names in English.
		return new SimpleDateFormat(type.getPattern(), Locale.ENGLISH);
	}

	/**
	 * Gives "" for a null date.
	 */
	public static String format(Date date, DateFormatType type) {
		return date == null ? "" : formatter(type).format(date);
	}

	public static Date parse(String text, DateFormatType type) throws ParseException {
		// Throws ParseException when the text does not fit the pattern.
		return formatter(type).parse(text);
	}

	private static Calendar calendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/**
	 * Gives null for a null date.
	 */
	public static Date add(Date date, DayUnit unit, int amount) {
		if (date == null)
			return null;
		Calendar cal = calendar(date);
		// Calendar.add carries overflow into larger fields and pins the day: the 31st of January
		// plus one Month gives the last day of February.
		cal.add(unit.field, amount);
		return cal.getTime();
	}

	public static Date addDays(Date date, int days) {
		return add(date, DayUnit.Day, days);
	}

	/**
	 * The start (00:00) of the day holding date.
	 */
	public static Date getAbsDate(Date date, DaySegment segment) {
		Calendar cal = calendar(date);
		// HOUR_OF_DAY rather than HOUR, so afternoon times also go to 00:00.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * The 1st of the month holding date, at 00:00.
	 */
	public static Date firstMonthDate(Date date) {
		Calendar cal = calendar(getAbsDate(date, DaySegment.Morning));
		// Example: the 17th at 14:30 becomes the 1st of the same month at 00:00.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	public static boolean inSameMonth(Date first, Date second) {
		Calendar a = calendar(first);
		Calendar b = calendar(second);
		// Both year and month must match, so the same month in different years does not count.
		return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
	}

	public static int getDay(Date date) {
		return calendar(date).get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Milliseconds from date to now.
	 */
	public static long getTimeDifference(Date date) {
		// Negative for a date in the future.
		return System.currentTimeMillis() - date.getTime();
	}
}
