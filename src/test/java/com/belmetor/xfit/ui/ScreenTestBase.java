/*
 * Helpers shared by the step and sleep screen tests. They find the one visible fragment in the
 * content container, read texts, click and idle, build list rows, and format dates as the screens
 * do. They also produce the dates and touch gestures the tests need. Touches are synthetic
 * MotionEvents dispatched to a view and followed by an idle of the main looper, so the screen's
 * reaction is applied before the next assertion.
 */
package com.belmetor.xfit.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.belmetor.getTogether.utility.DateHelper;
import com.belmetor.xfit.AppTestBase;

import java.util.Calendar;
import java.util.Date;

/**
 * What the step and sleep screen tests share: the shown screen, its texts and the touches.
 */
abstract class ScreenTestBase extends AppTestBase {

    /** The one step or sleep screen that the tab container shows. */
    static Fragment shown(Activity activity) {
        // Returns null when no fragment in the container is visible; two visible ones fail the
        // test.
        Fragment found = null;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.content && fragment.isVisible()) {
                assertNull(found);
                found = fragment;
            }
        }
        return found;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void click(Fragment screen, int id) {
        // Idling runs whatever the click posted to the main looper.
        screen.getView().findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A row of the list as its adapter builds it. */
    static View row(ListView list, int position) {
        // Passing null as the view to recycle makes the adapter build a new row, so rows can be
        // read without the list being laid out.
        return list.getAdapter().getView(position, null, list);
    }

    static String day(Date date) {
        // Same format the screens use for dates other than today.
        return DateHelper.format(date, DateHelper.DateFormatType.MMddyysp);
    }

    /** Yesterday at 23:59:59, a later time of day than now. */
    static Date lateYesterday() {
        // Subtracting one second from the Morning value of today gives yesterday at 23:59:59.
        return new Date(DateHelper.getAbsDate(new Date(), DateHelper.DaySegment.Morning).getTime() - 1000);
    }

    /** Noon of the 10th of the previous month. */
    static Calendar tenthOfPreviousMonth() {
        Calendar calendar = Calendar.getInstance();
        // The day is set to 10 before stepping back a month, so a shorter month cannot clamp the
        // date; on March 31, for example, the result is February 10.
        calendar.set(Calendar.DAY_OF_MONTH, 10);
        calendar.add(Calendar.MONTH, -1);
        // Noon keeps the time far from midnight on either side.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        return calendar;
    }

    /** Drags the screen's month wheel one item to the right, to the previous month. */
    static void wheelToPreviousMonth(View screen) {
        AbstractWheel wheel = (AbstractWheel) screen.findViewById(R.id.monthPicker);
        // One item's width is the wheel width divided by its visible items. Before layout the
        // width is 0, and 40 px is used instead.
        int item = wheel.getWidth() > 0 ? wheel.getWidth() / wheel.getVisibleItems() : 40;
        swipe(wheel, 10, 10 + item);
    }

    /** A fast horizontal drag over the view, from fromX to toX. */
    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, fromX);
        // Three more events at 10 ms steps cover the distance in thirds. From 10 to 50, the moves
        // land at about 23.3 and 36.7 and the up at 50; the short spacing makes it a fast drag.
        for (int i = 1; i <= 3; i++) {
            touch(view, t, t + 10 * i, i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
                    fromX + (toX - fromX) * i / 3);
        }
        shadowOf(getMainLooper()).idle();
    }

    static void doubleTap(View view) {
        // Two down-up taps 60 ms apart at x 100, close enough together to count as a double tap.
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, 100);
        touch(view, t, t + 10, MotionEvent.ACTION_UP, 100);
        touch(view, t + 60, t + 60, MotionEvent.ACTION_DOWN, 100);
        touch(view, t + 60, t + 70, MotionEvent.ACTION_UP, 100);
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View view, long downTime, long time, int action, float x) {
        // The y coordinate is the view's vertical middle. The event is recycled after dispatch
        // because it was obtained from the pool.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, view.getHeight() / 2, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
