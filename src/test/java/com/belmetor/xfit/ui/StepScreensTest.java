/*
 * Drives the pedometer screens through the tab activity and checks what the daily, analysis and
 * history screens show for step records stored on chosen days. Each test saves a user first,
 * stores its rows with storeSteps, and only then starts the tab activity. Helpers from
 * ScreenTestBase return the fragment on show, read view text, and simulate swipes, clicks, double
 * taps and wheel turns. The fixed 3725 s of activity and 150.4 calories in every row make each
 * derived figure predictable.
 */
package com.belmetor.xfit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.belmetor.getTogether.utility.DateHelper;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDPedometerData;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.misc.Enums;
import com.belmetor.pedometer.core.model.PEDPedometerData;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class StepScreensTest extends ScreenTestBase {

    /** A day of steps for the current target: 3725 s active, 150.4 calories. */
    private static void storeSteps(Date day, int step, double km) {
        PEDPedometerData data = new PEDPedometerData().initWithDefault();
        // The row belongs to the target the screens read from AppConfig, so saveUser has to run
        // before storeSteps.
        data.targetId = AppConfig.getInstance().settings.target.targetId;
        data.optDate = day;
        data.step = step;
        data.distance = km;
        data.activeTime = 3725;
        data.calorie = 150.4;
        // assertTrue makes a failed insert fail the test at once, rather than later as a wrong
        // figure on screen.
        assertTrue(BO_PEDPedometerData.getInstance().saveObject(data));
    }

    @Test
    public void stepDetailShowsTheDayAndButtonsAndSwipesMoveIt() throws Exception {
        saveUser();
        Date yesterday = DateHelper.addDays(new Date(), -1);
        storeSteps(new Date(), 4500, 3.2);
        storeSteps(yesterday, 12000, 8);

        PedoTabActivity activity = startTabs().get();
        Fragment screen = shown(activity);
        View root = screen.getView();

        assertEquals(PedoDailyFragment.class, screen.getClass());
        assertEquals("Today", text(root, R.id.pedo_daily_currDay));
        assertEquals("4500", text(root, R.id.pedo_daily_imgStepCount));
        assertEquals("3.20  KM", text(root, R.id.pedo_daily_imgDistance));
        assertEquals("150 CAL", text(root, R.id.pedo_daily_imgCalories));
        // 3725 s is 1 h 2 min 5 s; the daily screen shows only hours and minutes, while a history
        // row shows 01:02:05.
        assertEquals("01:02", text(root, R.id.pedo_daily_imgActTime));
        // Average speed is distance over active hours: 3.2 km / (3725 / 3600 h) ≈ 3.093, shown as
        // 3.09. The pace is 62.08 min / 3.2 km ≈ 19.40 min per km, shown as 19.4.
        assertEquals("3.09", text(root, R.id.pedo_daily_imgAvgSpeed));
        assertEquals("19.4", text(root, R.id.pedo_daily_imgAvgPace));
        // 4500 steps giving 45 here, and 12000 giving 100 below, fit a 10000-step goal with the
        // percentage capped at 100.
        assertEquals("45", text(root, R.id.pedo_daily_goal_percent));
        assertEquals(day(new Date()), text(root, R.id.pedo_daily_lastLoadDate));
        // Next is hidden while today is shown, because no later day exists.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.btnNextDate).getVisibility());

        // A swipe from 50 to 300 goes back one day; the swipes from 300 to 50 go forward again.
        swipe(root, 50, 300);
        assertEquals(day(yesterday), text(root, R.id.pedo_daily_currDay));
        assertEquals("12000", text(root, R.id.pedo_daily_imgStepCount));
        assertEquals("100", text(root, R.id.pedo_daily_goal_percent));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnNextDate).getVisibility());

        swipe(root, 300, 50);
        assertEquals("Today", text(root, R.id.pedo_daily_currDay));
        // A second forward swipe while today is shown leaves the date on today rather than passing
        // it.
        swipe(root, 300, 50);
        assertEquals("Today", text(root, R.id.pedo_daily_currDay));

        // The Prev and Next buttons move one day, as the swipes do.
        click(screen, R.id.btnPrevDate);
        assertEquals("12000", text(root, R.id.pedo_daily_imgStepCount));
        click(screen, R.id.btnNextDate);
        assertEquals("4500", text(root, R.id.pedo_daily_imgStepCount));

        // With the stored last-shown date moved to late yesterday and the step tab selected again,
        // Next must still end on today.
        AppConfig.getInstance().settings.userInfo.pedoLastShowDate = lateYesterday();
        activity.findViewById(R.id.pedo_daily_layout).performClick();
        idle(200);
        click(screen, R.id.btnNextDate);
        assertEquals("Today", text(root, R.id.pedo_daily_currDay));
    }

    @Test
    public void doubleTapOrDetailOpensTheAnalysisInTheUsersUnitAndSummaryReturns() throws Exception {
        saveUser().measureFormat = Enums.MeasureUnit.MEASURE_UNIT_ENGLISH.getValue();
        storeSteps(new Date(), 4500, 3.2);
        storeSteps(DateHelper.addDays(new Date(), -1), 12000, 8);
        PedoTabActivity activity = startTabs().get();
        // English measure converts 3.2 km to miles: 3.2 / 1.609 ≈ 1.99, shown as 2.00 Mile.
        assertEquals("2.00  Mile", text(shown(activity).getView(), R.id.pedo_daily_imgDistance));

        // A double tap on the daily screen replaces it with the analysis screen for the same day.
        doubleTap(shown(activity).getView());
        Fragment analysis = shown(activity);
        View root = analysis.getView();
        assertEquals(PedoAnalyzeFragment.class, analysis.getClass());
        assertEquals("Today", text(root, R.id.pedo_daily_currDay));
        assertEquals("4500", text(root, R.id.pedo_daily_imgStepCount));
        assertEquals("2.00", text(root, R.id.pedo_daily_imgDistance));
        // Here the label has two spaces before CAL, unlike the daily screen's "150 CAL".
        assertEquals("150  CAL", text(root, R.id.pedo_daily_imgCalories));
        assertEquals("01:02", text(root, R.id.pedo_daily_imgActTime));
        // Both figures follow from the rounded 2.00 miles: 2.00 / (3725 / 3600 h) ≈ 1.933 Mile/hr
        // and 62.08 min / 2.00 ≈ 31.04 Min/Mile. The unrounded 1.99 miles would give 1.92.
        assertEquals("1.93 Mile/hr", text(root, R.id.pedo_daily_imgAvgSpeed));
        assertEquals("31.0 Min/Mile", text(root, R.id.pedo_daily_imgAvgPace));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.btnNextDate).getVisibility());

        click(analysis, R.id.btnPrevDate);
        assertEquals("12000", text(root, R.id.pedo_daily_imgStepCount));
        click(analysis, R.id.btnNextDate);
        assertEquals("4500", text(root, R.id.pedo_daily_imgStepCount));
        AppConfig.getInstance().settings.userInfo.pedoLastShowDate = lateYesterday();
        activity.findViewById(R.id.pedo_daily_layout).performClick();
        idle(200);
        click(analysis, R.id.btnNextDate);
        assertEquals("Today", text(root, R.id.pedo_daily_currDay));

        // Summary and Detail switch between the two screens in both directions.
        click(analysis, R.id.btnShowSummary);
        assertEquals(PedoDailyFragment.class, shown(activity).getClass());
        click(shown(activity), R.id.btnShowDetail);
        assertEquals(PedoAnalyzeFragment.class, shown(activity).getClass());
    }

    @Test
    public void historyListsTheMonthTheWheelLoadsAnotherAndARowOpensItsDay() throws Exception {
        saveUser();
        // The record is placed in the previous month, so reaching it needs the wheel.
        Calendar tenth = tenthOfPreviousMonth();
        storeSteps(tenth.getTime(), 7000, 2.5);
        PedoTabActivity activity = startTabs().get();

        activity.findViewById(R.id.pedo_history_layout).performClick();
        idle(200);
        Fragment history = shown(activity);
        assertEquals(PedoListFragment.class, history.getClass());
        ListView list = (ListView) history.getView().findViewById(R.id.pedo_date_list_day_repeater);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The current month lists one row per day from the 1st up to today, so the count equals
        // today's day of month, e.g. 17 rows on the 17th.
        assertEquals(today, list.getAdapter().getCount());
        assertEquals(day(DateHelper.firstMonthDate(new Date())), text(row(list, 0), R.id.pedo_data_list_row_date));
        assertEquals(day(new Date()), text(row(list, today - 1), R.id.pedo_data_list_row_date));

        // Turning the wheel reloads the same ListView with the previous month, which is why the
        // test keeps using list.
        wheelToPreviousMonth(history.getView());

        // A past month lists every one of its days, e.g. 30 rows for a 30-day month.
        assertEquals(tenth.getActualMaximum(Calendar.DAY_OF_MONTH), list.getAdapter().getCount());
        assertEquals(day(DateHelper.firstMonthDate(tenth.getTime())), text(row(list, 0), R.id.pedo_data_list_row_date));
        // Days without a record still get a row, showing 0.00 KM.
        assertEquals("0.00 KM", text(row(list, 0), R.id.pedo_data_list_row_step));
        // Rows start at the 1st, so index 9 is the 10th; its 3725 s shows as 01:02:05.
        View tenthRow = row(list, 9);
        assertEquals(day(tenth.getTime()), text(tenthRow, R.id.pedo_data_list_row_date));
        assertEquals("2.50 KM", text(tenthRow, R.id.pedo_data_list_row_step));
        assertEquals("01:02:05", text(tenthRow, R.id.pedo_data_list_row_time));

        // Position 9 and id 9 pick the 10th; the click opens the daily screen at that day.
        list.performItemClick(tenthRow, 9, 9);
        idle(50);
        Fragment detail = shown(activity);
        assertEquals(PedoDailyFragment.class, detail.getClass());
        assertEquals(day(tenth.getTime()), text(detail.getView(), R.id.pedo_daily_currDay));
        assertEquals("7000", text(detail.getView(), R.id.pedo_daily_imgStepCount));
    }
}
