/*
 * Shows one day's pedometer summary (steps, distance, active time, calories, average speed and
 * pace) for a reference date and lets the user step between days. onCreateView inflates the
 * layout, wires the buttons and a gesture detector, and seeds the inherited referenceDate from the
 * user's last shown date. onStart calls initData, and every route to a day (start, buttons,
 * swipes) ends in initDataByDate. That method saves the date back into the user settings, loads
 * the record for the current target and fills the labels. A double tap or the summary button
 * switches the host activity to its detail tab.
 */
package com.belmetor.xfit.ui;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belmetor.getTogether.utility.DateHelper;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDPedometerData;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.misc.Enums;
import com.belmetor.pedometer.core.model.PEDPedometerData;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.pedometer.core.ui.controls.PEDSimpleOnGestureListener;
import com.belmetor.pedometer.core.util.LogUtil;
import com.belmetor.pedometer.core.util.PEDPedometerCalcHelper;

import java.util.Date;

public class PedoAnalyzeFragment extends BaseFragment {

    private TextView lblLastUpdate;
    private TextView lblCurrDay;
    private TextView imageStepAmount;
    private TextView imageDistanceAmount;
    private TextView imageCaloriesAmount;
    private TextView imageActivityTime;
    private TextView imageSpeedAmount;
    private TextView imagePaceAmount;
    private Button btnShowDetailView;
    private Button btnPrevDate;
    private Button btnNextDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Inflated without attaching to the container; rootLayout is returned even when a
            // later step throws, and stays null if inflation itself fails.
            rootLayout = inflater.inflate(R.layout.pedo_analyze_layout, container, false);
            initView();

            // The stored date may be null here; initDataByDate then falls back to the current
            // time.
            referenceDate = AppConfig.getInstance().settings.userInfo.pedoLastShowDate;

            // A double tap opens the detail tab, a right-to-left swipe moves to the next day and a
            // left-to-right swipe to the previous day.
            final GestureDetector gesture = new GestureDetector(getActivity(),
                    new PEDSimpleOnGestureListener() {

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            clickToDetailView();
                            return true;
                        }

                        @Override
                        public void onSwipeRightToLeft() {
                            showPedoDetailOfNextDate();
                        }

                        @Override
                        public void onSwipeLeftToRight() {
                            showPedoDetailOfPrevDate();
                        }
                    });
            rootLayout.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The view consumes only the touch events that the detector reports as
                    // handled.
                    return gesture.onTouchEvent(event);
                }
            });
            setCommonEvent();
        } catch (Exception ex) {
            LogUtil.error(ex, "error occured");
        }

        return rootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, from the saved date, so the last day viewed comes
        // back after leaving and returning.
        initData();
    }


    private void initView() {
        lblLastUpdate = (TextView) rootLayout.findViewById(R.id.pedo_daily_lastLoadDate);
        lblCurrDay = (TextView) rootLayout.findViewById(R.id.pedo_daily_currDay);

        imageStepAmount = (TextView) rootLayout.findViewById(R.id.pedo_daily_imgStepCount);
        imageDistanceAmount = (TextView) rootLayout.findViewById(R.id.pedo_daily_imgDistance);
        imageCaloriesAmount = (TextView) rootLayout.findViewById(R.id.pedo_daily_imgCalories);
        imageActivityTime = (TextView) rootLayout.findViewById(R.id.pedo_daily_imgActTime);
        imageSpeedAmount = (TextView) rootLayout.findViewById(R.id.pedo_daily_imgAvgSpeed);
        imagePaceAmount = (TextView) rootLayout.findViewById(R.id.pedo_daily_imgAvgPace);

        btnShowDetailView = (Button) rootLayout.findViewById(R.id.btnShowSummary);
        btnShowDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickToDetailView();
            }
        });
        btnPrevDate = (Button) rootLayout.findViewById(R.id.btnPrevDate);
        btnPrevDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPedoDetailOfPrevDate();
            }
        });
        btnNextDate = (Button) rootLayout.findViewById(R.id.btnNextDate);
        btnNextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPedoDetailOfNextDate();
            }
        });
    }


    public void initData() {
        Date lastUploadDate;
        if (AppConfig.getInstance().settings.userInfo.pedoLastShowDate != null)
            lastUploadDate = AppConfig.getInstance().settings.userInfo.pedoLastShowDate;
        else
            lastUploadDate = new Date();
        initDataByDate(lastUploadDate);
    }

    private void initDataByDate(Date date) {
        try {
            PEDUserInfo userInfo = AppConfig.getInstance().settings.userInfo;

            // A null date keeps the current referenceDate, or uses now if that is null too;
            // initData never passes null, since it falls back to now first.
            if (date == null) {
                if (referenceDate == null)
                    referenceDate = new Date();
            } else
                referenceDate = date;
            //always overwrite the lastShowDate in userinfo
            AppConfig.getInstance().settings.userInfo.pedoLastShowDate = referenceDate;
            // Saved on every load, so navigation state survives restarts.
            AppConfig.getInstance().settings.saveUserInfo();

            PEDPedometerData currPedometerData = BO_PEDPedometerData.getInstance().getWithTarget(AppConfig.getInstance().settings.target.targetId, referenceDate);
            // With no record for the target and day, a default record is shown, with optDate set
            // so the day label still names the requested day.
            if (currPedometerData == null) {
                currPedometerData = new PEDPedometerData().initWithDefault();
                currPedometerData.optDate = referenceDate;
            }
            // The last-update label is for the target as a whole, not for the day shown.
            Date lastSyncDate = BO_PEDPedometerData.getInstance().getLastUpdateDate(AppConfig.getInstance().settings.target.targetId);
            lblLastUpdate.setText(DateHelper.format(lastSyncDate, DateHelper.DateFormatType.MMddyysp));

            // Both sides are reduced to the start of their day, so any time on the current date
            // shows "Today".
            if (DateHelper.getAbsDate(currPedometerData.optDate, DateHelper.DaySegment.Morning).equals(DateHelper.getAbsDate(new Date(), DateHelper.DaySegment.Morning))) {
                lblCurrDay.setText("Today");
            } else {

                lblCurrDay.setText(DateHelper.format(currPedometerData.optDate, DateHelper.DateFormatType.MMddyysp));
            }

            imageStepAmount.setText(String.format("%d", currPedometerData.step));
            // activeTime is split into whole hours, minutes and seconds: 3725 gives h 1, m 2, s 5.
            int h = (int) currPedometerData.activeTime / 3600;
            int m = (int) currPedometerData.activeTime % 3600 / 60;
            int s = (int) currPedometerData.activeTime % 3600 % 60;
            // s / 60 is integer division of a value under 60, so this adds 0 and 3725 seconds
            // shows as 01:02.
            m += Math.round(s / 60);
            double distance;
            // The stored distance is in kilometres and is converted to miles for any non-metric
            // setting.
            if (userInfo.measureFormat == Enums.MeasureUnit.MEASURE_UNIT_METRIC.getValue())
                distance = currPedometerData.distance;
            else
                distance = PEDPedometerCalcHelper.convertKmToMile(currPedometerData.distance);

            imageDistanceAmount.setText(String.format("%.2f", distance));
            imageActivityTime.setText(String.format("%02d:%02d", h, m));
            imageCaloriesAmount.setText(String.format("%.0f  CAL", currPedometerData.calorie));

            // Speed and pace are computed from the raw kilometre distance plus the unit setting,
            // so only their text takes the unit label.
            imageSpeedAmount.setText(String.format("%.2f %s/hr", PEDPedometerCalcHelper.round(PEDPedometerCalcHelper.calAvgSpeedByDistance(currPedometerData.distance, currPedometerData.activeTime, Enums.MeasureUnit.valueOf(userInfo.measureFormat)), 2), PEDPedometerCalcHelper.getDistanceUnit(Enums.MeasureUnit.valueOf(userInfo.measureFormat), true)));

            imagePaceAmount.setText(String.format("%.1f Min/%s", PEDPedometerCalcHelper.calAvgPaceByDistance(currPedometerData.distance, currPedometerData.activeTime, Enums.MeasureUnit.valueOf(userInfo.measureFormat)), PEDPedometerCalcHelper.getDistanceUnit(Enums.MeasureUnit.valueOf(userInfo.measureFormat), true)));
            // Hides the next button once the shown day starts at or after the start of today, so
            // no later day is offered.
            if (DateHelper.getAbsDate(referenceDate, DateHelper.DaySegment.Morning).getTime() >= DateHelper.getAbsDate(new Date(), DateHelper.DaySegment.Morning).getTime())
                btnNextDate.setVisibility(View.INVISIBLE);
            else
                btnNextDate.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            // A failure leaves the labels filled up to the failing step; the saved date has
            // already been written if the failure comes after the save.
            LogUtil.error(ex, "error occured");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        v.getId();
    }

    private void clickToDetailView() {
        // Requires the host activity to be a PedoTabActivity; any other host throws
        // ClassCastException here.
        PedoTabActivity tabActivity = (PedoTabActivity) getActivity();
        tabActivity.switchToPedoDetailTab();
    }

    private void showPedoDetailOfNextDate() {
        Date date = DateHelper.addDays(referenceDate, 1);
        // A step to a day that starts after the current moment is ignored, so no future day is shown.
        if (date == null || DateHelper.getAbsDate(date, DateHelper.DaySegment.Morning).getTime() > new Date().getTime()) {
            return;
        }
        initDataByDate(date);
    }


    private void showPedoDetailOfPrevDate() {
        // There is no lower limit, so repeated steps can go back to any earlier day; a null result
        // from addDays is ignored.
        Date date = DateHelper.addDays(referenceDate, -1);
        if (date == null) {
            return;
        }
        initDataByDate(date);
    }

}
