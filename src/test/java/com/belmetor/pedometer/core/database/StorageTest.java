/*
 * Runs through AppTestBase against the business objects for users, targets, step records and sleep
 * records. The tests save records under fixed target ids and read them back by day, by date range
 * and by last update. They also check how AppConfig switches the current user and its target,
 * including across a restart. Dates are relative to the current month or to now, so day-based
 * expectations hold whenever the tests run.
 */
package com.belmetor.pedometer.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmetor.getTogether.utility.DateHelper;
import com.belmetor.getTogether.utility.DateHelper.DayUnit;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDPedometerData;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDSleepData;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDTarget;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDUserInfo;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.misc.Enums;
import com.belmetor.pedometer.core.model.PEDPedometerData;
import com.belmetor.pedometer.core.model.PEDSleepData;
import com.belmetor.pedometer.core.model.PEDTarget;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.xfit.AppTestBase;
import com.belmetor.xfit.ui.MainApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Storage on the SQLite database that the app's start created through DBHelper.
 */
public class StorageTest extends AppTestBase {
    /**
     * The step business object is a singleton shared by every test here.
     */
    private static final BO_PEDPedometerData STEPS = BO_PEDPedometerData.getInstance();

    private static PEDUserInfo user(String name) {
        // initWithDefault supplies values the assertions rely on: weight 60, unit kg, age 26 and
        // current user true.
        PEDUserInfo user = new PEDUserInfo().initWithDefault();
        user.userName = name;
        return user;
    }

    /** That day after first, at that time of day. */
    private static Date at(Date first, int days, int hour, int minute) {
        // Only hour and minute are set; seconds and milliseconds stay as in the shifted date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateHelper.addDays(first, days));
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return cal.getTime();
    }

    private static PEDPedometerData steps(String targetId, Date optDate, int step, Date updateDate) {
        PEDPedometerData data = new PEDPedometerData().initWithDefault();
        data.targetId = targetId;
        data.optDate = optDate;
        data.step = step;
        data.updateDate = updateDate;
        // Every record must save. It is returned so its dataId and dates can be compared.
        assertTrue(STEPS.saveObject(data));
        return data;
    }

    private static Date pastMonth() {
        // Two months back, so no day of that month lies in the future and records dated around now
        // never fall inside it.
        return DateHelper.firstMonthDate(DateHelper.add(new Date(), DayUnit.Month, -2));
    }

    @Test
    public void savedUserIsUpdatedByKeyAndAChangedCopyLeavesTheOriginal() {
        BO_PEDUserInfo users = BO_PEDUserInfo.getInstance();
        PEDUserInfo ann = user("Ann");
        assertTrue(users.saveObject(ann));

        // The copy is independent: the changes below, including convertUnit, leave ann's weight,
        // unit and flag untouched.
        PEDUserInfo changed = (PEDUserInfo) ann.copy();
        changed.weight = 72.5;
        changed.isCurrentUser = false;
        changed.updateDate = new Date(ann.updateDate.getTime() + 1000);
        changed.convertUnit(Enums.MeasureUnit.MEASURE_UNIT_ENGLISH);
        assertEquals(60, ann.weight, 0);
        assertEquals("kg", ann.weightUnit);
        assertTrue(ann.isCurrentUser);

        // an insert of the stored key would fail: saveObject updates
        assertTrue(users.saveObject(changed));
        // The stored row holds the copy's weight, format, flag and update date under ann's userId.
        PEDUserInfo stored = users.retreiveUserByName("Ann");
        assertEquals(ann.userId, stored.userId);
        assertEquals(changed.weight, stored.weight, 0);
        assertEquals(changed.measureFormat, stored.measureFormat);
        assertEquals(26, stored.age);
        assertFalse(stored.isCurrentUser);
        assertEquals(changed.updateDate, stored.updateDate);
        // weightUnit comes back null from storage, unlike the kg on the saved object.
        assertNull(stored.weightUnit);
        // No user is current, because the only stored one was saved with the flag off.
        assertNull(users.retreiveCurrentUser());
        assertNull(users.retreiveUserByName("Bob"));

        assertFalse(users.insertObject(changed));
        // updateObject of a user never stored also fails. Neither method falls back to the other;
        // only saveObject chooses between them.
        assertFalse(users.updateObject(user("Bob")));
    }

    @Test
    public void switchingTheCurrentUserKeepsEachUsersTargetAcrossARestart() throws Exception {
        AppConfig config = AppConfig.getInstance();
        PEDUserInfo ann = user("Ann");
        // Saving stores the user and puts a target tied to its userId into the settings.
        config.saveUserInfo(ann);
        PEDTarget annTarget = config.settings.target;
        assertEquals(ann.userId, annTarget.userId);

        // A second user becomes current and clears Ann's flag. The settings switch to a new target
        // for Bob, while Ann's target stays stored.
        config.saveUserInfo(user("Bob"));
        PEDUserInfo bob = BO_PEDUserInfo.getInstance().retreiveCurrentUser();
        assertEquals("Bob", bob.userName);
        assertFalse(BO_PEDUserInfo.getInstance().retreiveUserByName("Ann").isCurrentUser);
        assertEquals(bob.userId, config.settings.target.userId);
        assertNotEquals(annTarget.targetId, config.settings.target.targetId);
        assertEquals(annTarget.targetId, BO_PEDTarget.getInstance().queryTargetByUserId(ann.userId).targetId);
        assertNull(BO_PEDTarget.getInstance().queryTargetByUserId("no such user"));

        // a new form named like a stored user takes that user's record and target
        PEDUserInfo annAgain = user("Ann");
        config.saveUserInfo(annAgain);
        assertEquals(ann.userId, annAgain.userId);
        assertEquals(annTarget.targetId, config.settings.target.targetId);
        // The bound address is changed in memory and then saved, so the restart below shows it
        // reached storage.
        config.settings.target.relatedDeviceUUID = "00:11:22:33:44:55";
        config.saveAppSetting();

        // After the restart the settings are read again through AppConfig.getInstance, so they
        // must hold what was saved.
        restartApplication((MainApplication) RuntimeEnvironment.getApplication());
        assertEquals(ann.userId, AppConfig.getInstance().settings.userInfo.userId);
        assertEquals(annTarget.targetId, AppConfig.getInstance().settings.target.targetId);
        assertEquals("00:11:22:33:44:55", AppConfig.getInstance().settings.target.relatedDeviceUUID);
    }

    @Test
    public void stepRecordsAreFoundByDayLastDateAndLastUpdate() {
        Date first = pastMonth();
        Date next = DateHelper.add(first, DayUnit.Month, 1);
        // An empty table gives null for every query instead of empty records or exceptions.
        assertNull(STEPS.getWithTarget("t", first));
        assertNull(STEPS.getLastUpdateDate("t"));
        assertNull(STEPS.getLastDateWithTarget("t", first, next));

        long now = System.currentTimeMillis();
        // Day 10 at 23:59 and day 20 at 08:00. The record on next month's first day and target u's
        // record must not count.
        Date day10 = at(first, 9, 23, 59);
        Date day20 = at(first, 19, 8, 0);
        // The update dates are 1, 2 and 3 seconds before now, so the latest update does not belong
        // to the latest day.
        steps("t", day10, 900, new Date(now - 1000));
        steps("t", day20, 200, new Date(now - 2000));
        steps("t", next, 1, new Date(now - 3000));
        steps("u", at(first, 24, 12, 0), 5, new Date(now));

        // Lookup is by calendar day: 00:01 on day 10 finds the 23:59 record, day 11 finds nothing,
        // and target u sees nothing of t.
        assertEquals(900, STEPS.getWithTarget("t", at(first, 9, 0, 1)).step);
        assertNull(STEPS.getWithTarget("t", at(first, 10, 0, 0)));
        assertNull(STEPS.getWithTarget("u", day10));

        assertEquals(day20, STEPS.getLastDateWithTarget("t", first, next));
        // Ranges include the start and exclude the end. Ending at day20 gives day10, starting at
        // day20 gives day20, and next's record never counts.
        assertEquals(day10, STEPS.getLastDateWithTarget("t", first, day20));
        assertEquals(day20, STEPS.getLastDateWithTarget("t", day20, next));
        // From midnight of day 21 only next's record remains, and the end excludes it, so null.
        assertNull(STEPS.getLastDateWithTarget("t", at(first, 20, 0, 0), next));

        // The result is the latest updateDate among t's records, not the one of the latest day.
        // Target u's newer update is ignored.
        assertEquals(new Date(now - 1000), STEPS.getLastUpdateDate("t"));
    }

    @Test
    public void monthListHasOneRowPerDayWithEmptyDaysAndEndsToday() {
        Date first = pastMonth();
        Date last = DateHelper.addDays(DateHelper.add(first, DayUnit.Month, 1), -1);
        Date now = new Date();
        steps("t", at(first, 2, 23, 59), 300, now);
        steps("u", at(first, 4, 12, 0), 5, now);

        // One row per day from first to last. Days without a record are filled with zero-step rows
        // for t.
        List<PEDPedometerData> month = STEPS.queryListFromDateNeedEmptySorted(first, last, "t");
        Calendar cal = Calendar.getInstance();
        cal.setTime(first);
        // The row count equals the month's length, for example 30 rows for a 30-day month.
        assertEquals(cal.getActualMaximum(Calendar.DAY_OF_MONTH), month.size());
        for (int i = 0; i < month.size(); i++) {
            assertEquals(i + 1, DateHelper.getDay(month.get(i).optDate));
            assertEquals("t", month.get(i).targetId);
            assertEquals(i == 2 ? 300 : 0, month.get(i).step);
        }
        // Filled rows are dated midnight of their day and carry a dataId although none was saved.
        // Day 5 holds only target u's record.
        assertEquals(DateHelper.addDays(first, 4), month.get(4).optDate);
        assertNotNull(month.get(4).dataId);

        // a range ending now: from's day (before from's time too) through today, not tomorrow
        steps("t", at(now, -1, 0, 0), 11, now);
        steps("t", now, 42, now);
        steps("t", DateHelper.addDays(now, 1), 7, now);
        Date to = new Date();
        // Yesterday's 11 and today's 42 appear but not tomorrow's 7. The list stops at to's day.
        List<PEDPedometerData> days = STEPS.queryListFromDateNeedEmptySorted(DateHelper.addDays(to, -1), to, "t");
        assertEquals(2, days.size());
        assertEquals(11, days.get(0).step);
        assertEquals(42, days.get(1).step);
        List<PEDPedometerData> thisMonth = STEPS.queryListFromDateNeedEmptySorted(DateHelper.firstMonthDate(to), to, "t");
        // From the first of this month to now gives one row per elapsed day, the last being
        // today's 42.
        assertEquals(DateHelper.getDay(to), thisMonth.size());
        assertEquals(42, thisMonth.get(thisMonth.size() - 1).step);
    }

    @Test
    public void sleepRecordsAreKeptApartFromStepsAndEmptyNightsHaveNoTimes() {
        BO_PEDSleepData bo = BO_PEDSleepData.getInstance();
        Date now = new Date();
        PEDSleepData night = new PEDSleepData().initWithDefault();
        night.targetId = "t";
        night.optDate = now;
        // 25200 seconds is seven hours.
        night.actualSleepTime = 25200;
        assertTrue(bo.saveObject(night));
        // A step record from yesterday with an update date newer than the night's; sleep queries
        // must not see it.
        steps("t", at(now, -1, 12, 0), 100, DateHelper.addDays(now, 1));

        // Yesterday has no sleep record, so its filled row carries target t and -1 for its times,
        // the no-value marker that PEDPedometerDataHelper shows as --.
        List<PEDSleepData> nights = bo.queryListFromDateNeedEmptySorted(DateHelper.addDays(now, -1), now, "t");
        assertEquals(2, nights.size());
        assertEquals("t", nights.get(0).targetId);
        assertEquals(-1, nights.get(0).actualSleepTime, 0);
        assertEquals(-1, nights.get(0).timeToBed, 0);
        assertEquals(25200, nights.get(1).actualSleepTime, 0);
        assertEquals(night.dataId, bo.getWithTarget("t", now).dataId);
        // The last update is the night's, not the step record's later one, so the two kinds are
        // stored apart.
        assertEquals(night.updateDate, bo.getLastUpdateDate("t"));
        // Likewise no step record exists for today, because the night went only to sleep storage.
        assertNull(STEPS.getWithTarget("t", now));
    }
}
