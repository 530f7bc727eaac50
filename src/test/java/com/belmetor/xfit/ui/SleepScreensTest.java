/*
 * Drives the sleep screens through the tab activity with one stored night: the daily detail, the
 * analysis that a double tap opens, and the monthly history list. Each test saves a user, stores a
 * PEDSleepData row for its target, opens a screen from the tab bar, then checks texts as it moves
 * between days, months and screens. Days without data show dashes, and the next-day button is
 * hidden on today.
 */
package com.belmetor.xfit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.belmetor.getTogether.utility.DateHelper;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDSleepData;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.model.PEDSleepData;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class SleepScreensTest extends ScreenTestBase {

    /**
     * A night for the current target: to bed 23:15, asleep 23:40, awake 06:30, woken twice,
     * 8 h 15 min in bed, 7 h 30 min asleep.
     */
    private static void storeSleep(Date day) {
        PEDSleepData data = new PEDSleepData().initWithDefault();
        // The row is tied to the target that saveUser created, so the screens find it for the
        // current user.
        data.targetId = AppConfig.getInstance().settings.target.targetId;
        data.optDate = day;
        // Times of day are seconds after midnight, and durations are seconds.
        data.timeToBed = 23 * 3600 + 15 * 60;
        data.timeToFallSleep = 23 * 3600 + 40 * 60;
        data.timeToWakeup = 6 * 3600 + 30 * 60;
        data.awakenTime = 2;
        data.inBedTime = 8 * 3600 + 15 * 60;
        data.actualSleepTime = 7 * 3600 + 30 * 60;
        // The save must succeed, or the later assertions would be testing an empty day.
        assertTrue(BO_PEDSleepData.getInstance().saveObject(data));
    }

    @Test
    public void sleepDetailAndAnalysisShowTheNightAndDashesForADayWithout() throws Exception {
        saveUser();
        storeSleep(new Date());
        PedoTabActivity activity = startTabs().get();
        // Tapping the tab opens the sleep detail, and the idle lets the fragment switch complete.
        activity.findViewById(R.id.sleep_daily_layout).performClick();
        idle(200);
        Fragment detail = shown(activity);
        View root = detail.getView();

        assertEquals(SleepDailyFragment.class, detail.getClass());
        assertEquals("Today", text(root, R.id.sleep_daily_currDay));
        // The detail writes asleep time as "7 Hour 30 Min", while time in bed is split into hour
        // and minute fields, "8" and "15".
        assertEquals("7 Hour 30 Min", text(root, R.id.sleep_daily_sleepTimeHour));
        assertEquals("11:15 PM", text(root, R.id.sleep_daily_timeToBed) + " " + text(root, R.id.sleep_daily_timeToBedRemark));
        assertEquals("11:40 PM", text(root, R.id.sleep_daily_timeToFallSleep) + " "
                + text(root, R.id.sleep_daily_timeToFallSleepRemark));
        assertEquals("2", text(root, R.id.sleep_daily_timeAwaken));
        assertEquals("06:30 AM", text(root, R.id.sleep_daily_wakeUpTime) + " " + text(root, R.id.sleep_daily_wakeUpTimeRemark));
        assertEquals("8:15", text(root, R.id.sleep_daily_inBedTimeHour) + ":" + text(root, R.id.sleep_daily_inBedTimeMin));
        // The last-load field shows today's date in the day format, not "Today".
        assertEquals(day(new Date()), text(root, R.id.sleep_daily_lastLoadDate));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.btnNextDate).getVisibility());

        // Dragging right moves to the previous day, which has no row, so every value is a dash and
        // the next-day button appears.
        swipe(root, 50, 300);
        assertEquals(day(DateHelper.addDays(new Date(), -1)), text(root, R.id.sleep_daily_currDay));
        assertEquals("--", text(root, R.id.sleep_daily_sleepTimeHour));
        // A dash plus an empty remark gives "-- ".
        assertEquals("-- ", text(root, R.id.sleep_daily_timeToBed) + " " + text(root, R.id.sleep_daily_timeToBedRemark));
        assertEquals("--", text(root, R.id.sleep_daily_wakeUpTime));
        assertEquals("--", text(root, R.id.sleep_daily_timeAwaken));
        assertEquals("--", text(root, R.id.sleep_daily_inBedTimeHour));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnNextDate).getVisibility());
        // Dragging left returns to today.
        swipe(root, 300, 50);
        assertEquals("Today", text(root, R.id.sleep_daily_currDay));
        // With the last shown date set to late yesterday, the tab is tapped again. Pressing next
        // day must then land on today and go no further.
        AppConfig.getInstance().settings.userInfo.sleepLastShowDate = lateYesterday();
        activity.findViewById(R.id.sleep_daily_layout).performClick();
        idle(200);
        click(detail, R.id.btnNextDate);
        assertEquals("Today", text(root, R.id.sleep_daily_currDay));

        // A double tap switches the container to the analysis screen for the same day.
        doubleTap(root);
        Fragment analysis = shown(activity);
        root = analysis.getView();
        assertEquals(SleepAnalyzeFragment.class, analysis.getClass());
        // The analysis shows the same night in other formats: "7:30", "2 times", "8H15M" and two
        // percentages.
        assertEquals("7:30", text(root, R.id.sleep_daily_sleepTimeHour) + ":" + text(root, R.id.sleep_daily_sleepTimeMin));
        assertEquals("11:15 PM", text(root, R.id.sleep_daily_timeToBed) + " " + text(root, R.id.sleep_daily_timeToBedRemark));
        assertEquals("2 times", text(root, R.id.sleep_daily_timeAwaken));
        assertEquals("8H15M", text(root, R.id.sleep_daily_inBedTimeHour));
        assertEquals("90%", text(root, R.id.sleep_daily_deepSleepPercent));
        assertEquals("10%", text(root, R.id.sleep_daily_inBedPercent));

        // The day before has no data, so it shows dashes and "0%".
        click(analysis, R.id.btnPrevDate);
        assertEquals("--", text(root, R.id.sleep_daily_timeAwaken));
        assertEquals("--", text(root, R.id.sleep_daily_inBedTimeHour));
        assertEquals("0%", text(root, R.id.sleep_daily_deepSleepPercent));
        click(analysis, R.id.btnNextDate);
        assertEquals("Today", text(root, R.id.sleep_daily_currDay));
        // The same last-shown-date step, repeated on the analysis screen.
        AppConfig.getInstance().settings.userInfo.sleepLastShowDate = lateYesterday();
        activity.findViewById(R.id.sleep_daily_layout).performClick();
        idle(200);
        click(analysis, R.id.btnNextDate);
        assertEquals("Today", text(root, R.id.sleep_daily_currDay));

        // Summary returns to the daily fragment, and the test keeps using the earlier detail
        // reference and its view.
        click(analysis, R.id.btnShowSummary);
        assertEquals(SleepDailyFragment.class, shown(activity).getClass());
        // Rolling the month wheel back shows the first day of the previous month.
        wheelToPreviousMonth(detail.getView());
        assertEquals(day(DateHelper.firstMonthDate(tenthOfPreviousMonth().getTime())),
                text(detail.getView(), R.id.sleep_daily_currDay));
    }

    @Test
    public void historyListsTheMonthTheWheelLoadsAnotherAndARowOpensItsNight() throws Exception {
        saveUser();
        // The night is stored on the 10th of last month, so it appears only after the wheel moves.
        Calendar tenth = tenthOfPreviousMonth();
        storeSleep(tenth.getTime());
        PedoTabActivity activity = startTabs().get();

        activity.findViewById(R.id.sleep_history_layout).performClick();
        idle(200);
        Fragment history = shown(activity);
        assertEquals(SleepListFragment.class, history.getClass());
        ListView list = (ListView) history.getView().findViewById(R.id.sleep_date_list_day_repeater);
        // The current month lists one row per day up to today.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), list.getAdapter().getCount());

        wheelToPreviousMonth(history.getView());

        // A past month lists all of its days.
        assertEquals(tenth.getActualMaximum(Calendar.DAY_OF_MONTH), list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals(day(DateHelper.firstMonthDate(tenth.getTime())), text(first, R.id.sleep_daily_currDay));
        assertEquals("--", text(first, R.id.sleep_daily_sleepTimeHour));
        assertEquals("-- ", text(first, R.id.sleep_daily_timeToBed) + " " + text(first, R.id.sleep_daily_timeToBedRemark));
        assertEquals("--", text(first, R.id.sleep_daily_timeAwaken));
        // Positions are zero-based, so position 9 is the 10th.
        View tenthRow = row(list, 9);
        assertEquals(day(tenth.getTime()), text(tenthRow, R.id.sleep_daily_currDay));
        // List rows use the compact "7H30M" format.
        assertEquals("7H30M", text(tenthRow, R.id.sleep_daily_sleepTimeHour));
        assertEquals("11:15 PM", text(tenthRow, R.id.sleep_daily_timeToBed) + " "
                + text(tenthRow, R.id.sleep_daily_timeToBedRemark));
        assertEquals("11:40 PM", text(tenthRow, R.id.sleep_daily_timeToFallSleep) + " "
                + text(tenthRow, R.id.sleep_daily_timeToFallSleepRemark));
        assertEquals("2 times", text(tenthRow, R.id.sleep_daily_timeAwaken));

        // Clicking a row opens the detail screen on that row's day.
        list.performItemClick(tenthRow, 9, 9);
        idle(50);
        Fragment detail = shown(activity);
        assertEquals(SleepDailyFragment.class, detail.getClass());
        assertEquals(day(tenth.getTime()), text(detail.getView(), R.id.sleep_daily_currDay));
        assertEquals("7 Hour 30 Min", text(detail.getView(), R.id.sleep_daily_sleepTimeHour));
    }
}
