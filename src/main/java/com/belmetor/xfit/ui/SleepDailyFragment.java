/*
 * Shows one day's sleep record for the current target and lets the user move between days with
 * buttons, horizontal swipes, a double-tap to the analysis tab, or the month picker inherited from
 * BaseFragment. The shown day is kept in the inherited referenceDate, which is seeded from
 * userInfo.sleepLastShowDate. Every navigation path ends in initDataByDate, which writes the date
 * back to userInfo and saves it, loads the record from BO_PEDSleepData and fills the labels.
 * onCreateView must run before onStart because it binds the views that initData writes to.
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

import antistatic.spinnerwheel.AbstractWheel;

import com.belmetor.getTogether.utility.DateHelper;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDSleepData;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.model.PEDSleepData;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.pedometer.core.ui.controls.PEDSimpleOnGestureListener;
import com.belmetor.pedometer.core.util.LogUtil;
import com.belmetor.pedometer.core.util.PEDPedometerDataHelper;

import java.util.Date;

public class SleepDailyFragment extends BaseFragment {

	private TextView lblLastUpdate;
	private TextView lblCurrDay;
	private TextView lblHour4ActualSleepTime;
	private TextView lblMinute4ActualSleepTime;
	private TextView lblRemark4TimeToBed;
	private TextView lblTimeToBed;
	private TextView lblRemark4TimeToFallSleep;
	private TextView lblTimeToFallSleep;
	private TextView lblTimes;
	private TextView lblRemark4WakeUpTime;
	private TextView lblWakeUpTime;
	private TextView lblHour4InBedTime;
	private TextView lblMinute4InBedTime;
	private Button btnShowAnalyze;
	private TextView lblLastUpdateTimeAgo;
	private Button btnPrevDate;
	private Button btnNextDate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootLayout is the inherited root view; it must be assigned before initView, which looks
		// up every label and button through it.
		rootLayout = inflater.inflate(R.layout.sleep_daily_layout, container,
				false);

		isSleep = true;
		// 初始化页面控件
		initView();

		// 设置个人资料上指定的显示日期
		if (AppConfig.getInstance().settings.userInfo != null) {
			// Gives the swipe and button handlers a base date before onStart runs; it stays null
			// when no date was saved.
			referenceDate = AppConfig.getInstance().settings.userInfo.sleepLastShowDate;
		}

		// 双击打开分析页,左右滑动切换日期
		final GestureDetector gesture = new GestureDetector(getActivity(),
				new PEDSimpleOnGestureListener() {
					@Override
					public boolean onDoubleTap(MotionEvent e) {
						clickToAnalyzeView();
						return true;
					}

					@Override
					public void onSwipeRightToLeft() {
						showDetailOfNextDate();
					}

					@Override
					public void onSwipeLeftToRight() {
						showDetailOfPrevDate();
					}
				});
		// Every touch on the root layout goes through the detector, and its result decides whether
		// the touch is consumed.
		rootLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return gesture.onTouchEvent(event);
			}
		});

		setCommonEvent();
		return rootLayout;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Reloads on every start, so a date written to userInfo.sleepLastShowDate by another
		// screen (for example a tapped row in SleepListFragment) is shown when this tab becomes
		// visible again.
		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView() {

		lblLastUpdate = (TextView) rootLayout
				.findViewById(R.id.sleep_daily_lastLoadDate);

		lblCurrDay = (TextView) rootLayout.findViewById(R.id.sleep_daily_currDay);

		lblHour4ActualSleepTime = (TextView) rootLayout
				.findViewById(R.id.sleep_daily_sleepTimeHour);

		lblMinute4ActualSleepTime = (TextView) rootLayout
				.findViewById(R.id.sleep_daily_sleepTimeMin);

		lblRemark4TimeToBed = (TextView) rootLayout
				.findViewById(R.id.sleep_daily_timeToBedRemark);

		lblTimeToBed = (TextView) rootLayout.findViewById(R.id.sleep_daily_timeToBed);

		lblRemark4TimeToFallSleep = (TextView) rootLayout
				.findViewById(R.id.sleep_daily_timeToFallSleepRemark);

		lblTimeToFallSleep = (TextView) rootLayout
				.findViewById(R.id.sleep_daily_timeToFallSleep);

		lblTimes = (TextView) rootLayout.findViewById(R.id.sleep_daily_timeAwaken);

		lblRemark4WakeUpTime = (TextView) rootLayout
				.findViewById(R.id.sleep_daily_wakeUpTimeRemark);

		lblWakeUpTime = (TextView) rootLayout
				.findViewById(R.id.sleep_daily_wakeUpTime);

		lblHour4InBedTime = (TextView) rootLayout
				.findViewById(R.id.sleep_daily_inBedTimeHour);

		lblMinute4InBedTime = (TextView) rootLayout
				.findViewById(R.id.sleep_daily_inBedTimeMin);

		btnShowAnalyze = (Button) rootLayout.findViewById(R.id.btnShowDetail);
		btnShowAnalyze.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickToAnalyzeView();

			}
		});

		lblLastUpdateTimeAgo = (TextView) rootLayout
				.findViewById(R.id.pedo_daily_last_update_time);

		btnPrevDate = (Button) rootLayout.findViewById(R.id.btnPrevDate);
		btnPrevDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDetailOfPrevDate();

			}
		});

		btnNextDate = (Button) rootLayout.findViewById(R.id.btnNextDate);
		btnNextDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDetailOfNextDate();

			}
		});
	}

	/**
	 * Does nothing when userInfo is null, so the labels keep their layout text; otherwise it shows
	 * the saved date, or now, and recentres the month picker.
	 */
	public void initData() {

		// 初始化日历控件
		// 如果有设置,就显示设置的日期
		if (AppConfig.getInstance().settings.userInfo != null) {
			Date toShowDate;
			if (AppConfig.getInstance().settings.userInfo != null
					&& AppConfig.getInstance().settings.userInfo.sleepLastShowDate != null) {
				toShowDate = AppConfig.getInstance().settings.userInfo.sleepLastShowDate;
			} else {
				// 如果无设置,使用当前日期
				toShowDate = new Date();
			}

			initDataByDate(toShowDate, true);
		}
	}

	/**
	 * A null date keeps the current referenceDate, or uses now if there is none. Any exception is
	 * logged and swallowed, so a failure partway leaves some labels updated and others stale.
	 */
	private void initDataByDate(Date date, boolean isChangeMonth) {

		try {
			PEDUserInfo userInfo = AppConfig.getInstance().settings.userInfo;

			if (date == null) {
				if (referenceDate == null) {
					referenceDate = new Date();
				}
			} else {
				referenceDate = date;
			}

			// 设置个人资料上指定的显示日期
			if (AppConfig.getInstance().settings.userInfo != null) {
				AppConfig.getInstance().settings.userInfo.sleepLastShowDate = referenceDate;
				AppConfig.getInstance().settings.saveUserInfo();
			}
			// Looks up the record for the current target on referenceDate.
			PEDSleepData currSleepData = BO_PEDSleepData.getInstance()
					.getWithTarget(
							AppConfig.getInstance().settings.target.targetId,
							referenceDate);
			if (currSleepData == null) {
				// With no stored record, a default record dated referenceDate is shown so that
				// every label still gets a value.
				currSleepData = new PEDSleepData().initWithDefault();
				currSleepData.optDate = referenceDate;
			}

			Date lastSyncDate = BO_PEDSleepData.getInstance().getLastUpdateDate(
					AppConfig.getInstance().settings.target.targetId);

			if (lastSyncDate != null) {

				this.lblLastUpdate.setText(DateHelper.format(lastSyncDate,
						DateHelper.DateFormatType.MMddyysp));

				// The difference is treated as milliseconds and truncated to whole hours, e.g.
				// 93,600,000 ms gives 26 hours, shown as "1 day 2 hour".
				long hoursSinceSync = DateHelper.getTimeDifference(lastSyncDate)
						/ 1000 / 3600;
				lblLastUpdateTimeAgo.setText(String.format(
						"Last Sync:   %d  day %d  hour",
						(int) hoursSinceSync / 24, (int) hoursSinceSync % 24));
			}

			// 如果是今天的数据,则显示“今天”等版本
			if (DateHelper.getAbsDate(currSleepData.optDate, DateHelper.DaySegment.Morning).equals(DateHelper.getAbsDate(new Date(), DateHelper.DaySegment.Morning))) {

				// Chosen when both dates give the same value after being normalised with
				// DaySegment.Morning.
				lblCurrDay.setText("Today");
			} else {
				lblCurrDay.setText(DateHelper.format(currSleepData.optDate, DateHelper.DateFormatType.MMddyysp));
			}

			// 实际睡眠时间
			if (currSleepData.actualSleepTime != -1) {
				// Splits seconds into hours and minutes, rounds leftover seconds to the nearest
				// minute and carries into hours: 7199 s gives 1 h 59 min 59 s, the 59 s round up
				// to 60 min, so the result is 2 h 00 min.
				int hour = (int) currSleepData.actualSleepTime / 3600;
				int min = (int) currSleepData.actualSleepTime % 3600 / 60;
				int sec = (int) currSleepData.actualSleepTime % 3600 % 60;
				min = min + Math.round(sec / 60f);
				hour = hour + min / 60;
				min = min % 60;

				// The hour label already includes the minutes; the minute label repeats them on
				// their own.
				this.lblHour4ActualSleepTime.setText(String.format(
						"%d Hour %02d Min", hour, min));
				this.lblMinute4ActualSleepTime.setText(String.format("%02d", min));
			} else {
				// -1 marks a missing value and shows as "--".
				this.lblHour4ActualSleepTime.setText("--");
				this.lblMinute4ActualSleepTime.setText("--");
			}

			// 闭眼
			this.lblRemark4TimeToBed.setText(PEDPedometerDataHelper
					.getSleepTimeRemark(currSleepData.timeToBed));
			this.lblTimeToBed.setText(PEDPedometerDataHelper
					.getSleepTimeString(currSleepData.timeToBed));

			// 入眠
			this.lblRemark4TimeToFallSleep
					.setText(PEDPedometerDataHelper
							.getSleepTimeRemark(currSleepData.timeToFallSleep));
			this.lblTimeToFallSleep.setText(PEDPedometerDataHelper
					.getSleepTimeString(currSleepData.timeToFallSleep));

			// 次数
			this.lblTimes.setText(currSleepData.awakenTime != -1 ? String.format("%d", (int) currSleepData.awakenTime) : "--");

			// 醒来
			this.lblRemark4WakeUpTime
					.setText(PEDPedometerDataHelper
							.getSleepTimeRemark(currSleepData.timeToWakeup));
			this.lblWakeUpTime.setText(PEDPedometerDataHelper
					.getSleepTimeString(currSleepData.timeToWakeup));

			// 卧床休息 时间
			int hour = (int) currSleepData.inBedTime / 3600;
			int min = (int) currSleepData.inBedTime % 3600 / 60;
			int sec = (int) currSleepData.inBedTime % 3600 % 60;
			min = min + Math.round(sec / 60f);
			hour = hour + min / 60;
			min = min % 60;
			if (currSleepData.inBedTime != -1) {
				this.lblHour4InBedTime.setText(String.format("%d", hour));
				this.lblMinute4InBedTime.setText(String.format("%02d", min));
			} else {
				this.lblHour4InBedTime.setText("--");
				this.lblMinute4InBedTime.setText("--");
			}

			// Recentres the inherited month picker on referenceDate only when the caller asks, so
			// picker-driven loads near the middle of the list do not move it.
			if (isChangeMonth) {
				reloadPickerToMidOfMonth(referenceDate);
			}

			// 如果referenceDate已经是今天或之后,则隐藏
			if (DateHelper.getAbsDate(referenceDate, DateHelper.DaySegment.Morning).getTime() >= DateHelper.getAbsDate(new Date(), DateHelper.DaySegment.Morning)
					.getTime()) {
				// Hidden when referenceDate is today or later, which matches the limit
				// showDetailOfNextDate enforces.
				this.btnNextDate.setVisibility(View.INVISIBLE);
			} else {
				this.btnNextDate.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			LogUtil.error(ex, "Sleep initDataByDate");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		v.getId();

	}

	private void clickToAnalyzeView() {
		// The cast requires the host activity to be a PedoTabActivity; any other host throws
		// ClassCastException.
		PedoTabActivity activity = (PedoTabActivity) getActivity();
		activity.switchToSleepAnalyzeTab();
	}

	private void showDetailOfNextDate() {

		// The next day is accepted only if it starts no later than the current instant. A null
		// from addDays is ignored.
		Date date = DateHelper.addDays(referenceDate, 1);
		if (date != null && DateHelper.getAbsDate(date, DateHelper.DaySegment.Morning).getTime() <= new Date().getTime()) {
			initDataByDate(date, true);
		}
	}

	private void showDetailOfPrevDate() {

		// Moving back has no lower limit; each step goes one day earlier.
		Date date = DateHelper.addDays(referenceDate, -1);
		if (date != null) {
			initDataByDate(date, true);
		}
	}

	/**
	 * Acts only when referenceDate lies outside the selected month, from firstMonthDate up to but
	 * not including one month later. For example, with referenceDate on 15 March and April
	 * selected, toDate is 1 May and 15 March is before 1 April, so the screen jumps.
	 */
	@Override
	protected void monthPickerDidSelectElementAtIndex(AbstractWheel mthPicker,
			int selectIndex, Date firstMonthDate, boolean selectedInCenter) {

		try {
			// 如果当前值在该月内,不执行任何操作
			// 否则执行
			Date toDate = DateHelper.add(firstMonthDate, DateHelper.DayUnit.Month, 1);
			if (referenceDate.getTime() >= toDate.getTime()
					|| referenceDate.getTime() < firstMonthDate.getTime()) {
				//判断是否需要重新加载
				boolean reload = false;
				
				//如果到达最后一页或者第一页,重新加载
				if(selectIndex <= mthPicker.getVisibleItems()/2 || selectIndex >= mthPicker.getViewAdapter().getItemsCount() - mthPicker.getVisibleItems()/2){
					// Reload when the selection is within half the visible count of either end;
					// with 5 visible items and 100 items, indexes up to 2 or from 98 on trigger
					// it.
					reload = true;
				}
				//选择本月中最后一条数据的日期
				Date date = BO_PEDSleepData.getInstance()
						.getLastDateWithTarget(
								AppConfig.getInstance().settings.target.targetId,
								firstMonthDate, toDate);
				if (date != null) {
					// Jumps to the last day in that month that has data, or to its first day when
					// there is none.
					initDataByDate(date, reload);
				} else {
					initDataByDate(firstMonthDate, reload);
				}
			}
			
		} catch (Exception ex) {
			LogUtil.error(ex, "error occured");
		}
	}

}
