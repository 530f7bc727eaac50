/*
 * Shows one day's pedometer totals for the configured target: steps, distance, calories, active
 * time, average speed and pace, and the share of the step goal reached. Buttons and horizontal
 * swipes move the shown day back or forward, and a double tap or the detail button switches to the
 * analyze tab. onCreateView wires the views, then each onStart calls initData. initData picks the
 * saved pedoLastShowDate or the current time and hands it to initDataByDate, which saves that day
 * back to the user settings, loads its record and fills every view. The shown day is kept in
 * referenceDate, which the navigation methods read to step one day at a time.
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
import com.belmetor.xfit.R;

import java.util.Date;

public class PedoDailyFragment extends BaseFragment {

	private Button btnShowAnalyze;
	private TextView lblLastUpdate;
	private TextView lblLastUpdateTimeAgo;
	private TextView lblCurrDay;

	private TextView imageStepAmount;
	private TextView imageDistanceAmount;
	private TextView imageCaloriesAmount;
	private TextView imageActivityTime;
	private TextView imageSpeedAmount;
	private TextView imagePaceAmount;

	private CircleView percentView;

	private Button btnPrevDate;
	private Button btnNextDate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			rootLayout = inflater.inflate(R.layout.pedo_daily_layout, container, false);

			initView();

			if (AppConfig.getInstance().settings.userInfo != null) {
				// Seeds referenceDate from the saved day; onStart sets it again through initData
				// and initDataByDate.
				referenceDate = AppConfig.getInstance().settings.userInfo.pedoLastShowDate;
			}

			// A double tap opens the analyze tab, a right-to-left swipe moves to the next day and
			// a left-to-right swipe moves to the previous one, the same actions as the buttons.
			final GestureDetector gesture = new GestureDetector(
					getActivity(), new PEDSimpleOnGestureListener(){
						@Override
						public boolean onDoubleTap(MotionEvent e) {

							clickToAnalyzeView();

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

					// Whether the touch is consumed depends on whether the detector recognised a
					// gesture.
					return gesture.onTouchEvent(event);
				}
			});

			setCommonEvent();
		}
		catch (Exception e) {
			// Any failure is logged, and rootLayout is still returned, possibly with only some
			// views wired.
			LogUtil.error(e, "error occured");
		}

		return rootLayout;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Reloading on every start lets this tab open on a day chosen in the list fragment, which
		// writes pedoLastShowDate before switching here.
		initData();
	}


	private void initView(){

		lblLastUpdate = (TextView)rootLayout.findViewById(R.id.pedo_daily_lastLoadDate);
		lblCurrDay = (TextView)rootLayout.findViewById(R.id.pedo_daily_currDay);

		imageStepAmount = (TextView)rootLayout.findViewById(R.id.pedo_daily_imgStepCount);
		imageDistanceAmount = (TextView)rootLayout.findViewById(R.id.pedo_daily_imgDistance);
		imageCaloriesAmount = (TextView)rootLayout.findViewById(R.id.pedo_daily_imgCalories);
		imageActivityTime = (TextView)rootLayout.findViewById(R.id.pedo_daily_imgActTime);
		imageSpeedAmount = (TextView)rootLayout.findViewById(R.id.pedo_daily_imgAvgSpeed);
		imagePaceAmount = (TextView)rootLayout.findViewById(R.id.pedo_daily_imgAvgPace);

		this.btnShowAnalyze = (Button)rootLayout.findViewById(R.id.btnShowDetail);
		this.btnShowAnalyze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				clickToAnalyzeView();
			}
		});

		this.lblLastUpdateTimeAgo = (TextView)rootLayout.findViewById(R.id.pedo_daily_last_update_time);
		this.btnPrevDate = (Button)rootLayout.findViewById(R.id.btnPrevDate);
		this.btnPrevDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPedoDetailOfPrevDate();
			}
		});

		this.btnNextDate = (Button)rootLayout.findViewById(R.id.btnNextDate);
		this.btnNextDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPedoDetailOfNextDate();
			}
		});

		percentView = (CircleView) rootLayout.findViewById(R.id.percent_view); 
	}

	public void initData(){

		// Without user info nothing is loaded, and the views keep their layout defaults.
		if (AppConfig.getInstance().settings.userInfo == null)
			return;

		Date lastUploadDate = null;
		if (AppConfig.getInstance().settings.userInfo != null && AppConfig.getInstance().settings.userInfo.pedoLastShowDate != null){
			lastUploadDate = (AppConfig.getInstance().settings.userInfo.pedoLastShowDate);
		}
		else
			lastUploadDate = new Date();

		initDataByDate(lastUploadDate);
	}

	private void initDataByDate(Date date){

		try {

			PEDUserInfo userInfo = AppConfig.getInstance().settings.userInfo;

			// A null date keeps the current referenceDate, falling back to now when none is set.
			if (date == null){

				if (referenceDate == null)
					referenceDate = new Date();
			}
			else
				referenceDate = date;

			//Update userInfo.pedoLastShowDate
			if (AppConfig.getInstance().settings.userInfo != null){
				// Saving the shown day means the list fragment and later starts both open on this
				// same day.
				AppConfig.getInstance().settings.userInfo.pedoLastShowDate = referenceDate;
				AppConfig.getInstance().settings.saveUserInfo();
			}

			PEDPedometerData currPedometerData = BO_PEDPedometerData.getInstance().getWithTarget(AppConfig.getInstance().settings.target.targetId, referenceDate);

			// A day with no stored record gets a default record dated referenceDate, so the views
			// show default values instead of failing.
			if (currPedometerData == null){
				currPedometerData = new PEDPedometerData().initWithDefault();
				currPedometerData.optDate = referenceDate;
			}

			Date lastSyncDate = BO_PEDPedometerData.getInstance().getLastUpdateDate(AppConfig.getInstance().settings.target.targetId);

			if (lastSyncDate != null){ 
				lblLastUpdate.setText(DateHelper.format(lastSyncDate, DateHelper.DateFormatType.MMddyysp));

				// Dividing by 1000 and then 3600 turns a millisecond difference into whole hours.
				// For example, 29.5 hours gives 29, which is shown as 1 day and 5 hours.
				long timeDiff = (DateHelper.getTimeDifference(lastSyncDate) / 1000) / 3600;
				lblLastUpdateTimeAgo.setText(String.format("Last Sync:   %d  day %d  hour",
						(int)timeDiff / 24,
						(int)timeDiff % 24));
			}

			// Comparing the start of each day ignores the time of day, so any moment on the
			// current date is labelled Today.
			if (DateHelper.getAbsDate(currPedometerData.optDate, DateHelper.DaySegment.Morning)
					.equals(DateHelper.getAbsDate(new Date(), DateHelper.DaySegment.Morning)))
				lblCurrDay.setText("Today");
			else
				lblCurrDay.setText(DateHelper.format(currPedometerData.optDate, DateHelper.DateFormatType.MMddyysp));

			imageStepAmount.setText(String.format("%d", currPedometerData.step));

			// activeTime is split into hours, minutes and seconds. For example, 3725 gives h=1,
			// m=2 and s=5, which is shown as 01:02.
			int h = (int) currPedometerData.activeTime / 3600;

			int m = (int) currPedometerData.activeTime % 3600 / 60;
			int s = (int) currPedometerData.activeTime % 3600 % 60;
			m += Math.round(s/60);

			double distance = 0;
			// Stored distance is in kilometres and is converted only for the non-metric unit
			// setting.
			if (userInfo.measureFormat == Enums.MeasureUnit.MEASURE_UNIT_METRIC.getValue()) {
				distance = currPedometerData.distance;
			} else {
				distance = PEDPedometerCalcHelper.convertKmToMile(currPedometerData.distance);
			}		

			imageDistanceAmount.setText(
					String.format("%.2f  %s", distance,
							PEDPedometerCalcHelper.getDistanceUnit(
									Enums.MeasureUnit.valueOf(userInfo.measureFormat), true)
							)
					);

			imageActivityTime.setText(String.format("%02d:%02d", h, m));

			imageCaloriesAmount.setText(String.format("%.0f CAL", currPedometerData.calorie));

			// Speed and pace are given the unconverted stored distance, with the user's unit
			// passed alongside.
			imageSpeedAmount.setText(String.format("%.2f", 
					PEDPedometerCalcHelper.round(PEDPedometerCalcHelper.calAvgSpeedByDistance(currPedometerData.distance,
							currPedometerData.activeTime,
							Enums.MeasureUnit.valueOf(userInfo.measureFormat)),2
							)));

			imagePaceAmount.setText(String.format("%.1f", 
					PEDPedometerCalcHelper.calAvgPaceByDistance(currPedometerData.distance,
							currPedometerData.activeTime,
							Enums.MeasureUnit.valueOf(userInfo.measureFormat))));

			// The next-day button is hidden once the shown day is today or later, so it can only
			// move forward up to the current day.
			if (DateHelper.getAbsDate(referenceDate, DateHelper.DaySegment.Morning).getTime() >= DateHelper.getAbsDate(new Date(), DateHelper.DaySegment.Morning).getTime())
				btnNextDate.setVisibility(View.INVISIBLE);
			else
				btnNextDate.setVisibility(View.VISIBLE);

			int percent = 0;

			if (currPedometerData != null) {
				// For example, 7500 steps against a target of 10000 gives 75, and 12000 steps
				// gives 120, which is capped to 100. A target of zero or less leaves the
				// percentage at 0.
				if (AppConfig.getInstance().settings.userInfo.targetStep > 0) {
					percent = (int) ((float) currPedometerData.step
							/ AppConfig.getInstance().settings.userInfo.targetStep * 100f);

					if (percent > 100) {
						percent = 100;
					}
				}
			}

			percentView.setPercent(percent);
		}
		catch (Exception e) {
			// A failure partway through leaves the views that were already set showing the new
			// day.
			LogUtil.error(e, "error occured");
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		default:
			break;
		}
	}

	private void clickToAnalyzeView(){
		// The cast throws ClassCastException unless the host activity is a PedoTabActivity.
		PedoTabActivity tabActivity = (PedoTabActivity)getActivity();
		tabActivity.switchToPedoAnalyzeTab();
	}

	/**
	 * The start of the next day is compared, so the move happens whenever that day has begun.
	 */
	private void showPedoDetailOfNextDate(){

		Date nextDate = DateHelper.addDays(referenceDate, 1);

		if (nextDate != null && DateHelper.getAbsDate(nextDate, DateHelper.DaySegment.Morning).getTime() <= new Date().getTime())
			initDataByDate(nextDate);
	}

	private void showPedoDetailOfPrevDate(){

		// Nothing limits how far back the user can go. A day with no record is shown with default
		// values.
		Date date = DateHelper.addDays(referenceDate, -1);

		if (date != null)
			initDataByDate(date);
	}
}
