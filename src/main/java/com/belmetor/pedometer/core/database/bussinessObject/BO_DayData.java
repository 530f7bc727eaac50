/*
 * Adds day-based lookups on top of BO_Base for records of a target. Subclasses supply how to read
 * optDate and updateDate and how to make an empty record, and the queries expect targetId, optDate
 * and updateDate columns in the table.
 */
package com.belmetor.pedometer.core.database.bussinessObject;

import com.belmetor.getTogether.android.database.ModelBase;
import com.belmetor.getTogether.utility.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Day records of a target, each with an optDate (the day it counts for) and an updateDate (when it
 * was synced).
 */
public abstract class BO_DayData<T extends ModelBase> extends BO_Base<T> {

    protected BO_DayData(Class<T> cls) {
        super(cls);
    }

    protected abstract Date getOptDate(T record);

    protected abstract Date getUpdateDate(T record);

    /**
     * A new empty record of that day for that target.
     */
    protected abstract T newRecord(Date day, String targetId);

    private static String millis(Date date) {
        // Dates are stored as milliseconds, so bounds are passed as millisecond text and compared
        // against those numbers.
        return String.valueOf(date.getTime());
    }

    private static Date dayStart(Date date) {
        return DateHelper.getAbsDate(date, DateHelper.DaySegment.Morning);
    }

    /**
     * The record of the calendar day holding day, or null.
     */
    public T getWithTarget(String targetId, Date day) {
        Date from = dayStart(day);
        // The range is half-open, from the day's 00:00 up to but not including the next day's;
        // among several records of one day, the latest updateDate wins.
        return queryFirst("targetId = ? AND optDate >= ? AND optDate < ?",
                new String[]{targetId, millis(from), millis(DateHelper.addDays(from, 1))}, "updateDate DESC");
    }

    /**
     * The latest updateDate of the target's records, or null.
     */
    public Date getLastUpdateDate(String targetId) {
        // Records that were never synced have a NULL updateDate and are skipped.
        T record = queryFirst("targetId = ? AND updateDate IS NOT NULL", new String[]{targetId}, "updateDate DESC");
        return record == null ? null : getUpdateDate(record);
    }

    /**
     * The latest optDate in [from, to), or null.
     */
    public Date getLastDateWithTarget(String targetId, Date from, Date to) {
        T record = queryFirst("targetId = ? AND optDate >= ? AND optDate < ?",
                new String[]{targetId, millis(from), millis(to)}, "optDate DESC");
        return record == null ? null : getOptDate(record);
    }

    /**
     * One record per calendar day from from's day through to's day, oldest first; a day with no
     * stored record gets a new empty one.
     */
    public List<T> queryListFromDateNeedEmptySorted(Date from, Date to, String targetId) {
        Date firstDay = dayStart(from);
        Date lastDay = dayStart(to);
        Map<Date, T> byDay = new HashMap<Date, T>();
        for (T record : query("targetId = ? AND optDate >= ? AND optDate < ?",
                new String[]{targetId, millis(firstDay), millis(DateHelper.addDays(lastDay, 1))}, "optDate ASC", null)) {
            Date day = dayStart(getOptDate(record));
            // Rows come oldest optDate first, so the first record of each day is kept and later
            // ones from that day are ignored.
            if (!byDay.containsKey(day))
                byDay.put(day, record);
        }
        List<T> list = new ArrayList<T>();
        // Steps by calendar day, so 00:00 is kept across daylight-saving changes and keys match
        // those in byDay; in the example the list holds the 3rd, 4th and 5th, and a to before from
        // gives an empty list.
        for (Date day = firstDay; !day.after(lastDay); day = DateHelper.addDays(day, 1)) {
            T record = byDay.get(day);
            list.add(record != null ? record : newRecord(day, targetId));
        }
        return list;
    }
}
