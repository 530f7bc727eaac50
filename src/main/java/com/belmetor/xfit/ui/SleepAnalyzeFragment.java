/*
 * Shows one day's sleep summary for the current target: sleep and in-bed durations, bed,
 * fall-asleep and wake-up times with remarks, awakenings and a percentage split. The shared
 * referenceDate is the day on screen; initDataByDate loads that day's PEDSleepData, fills every
 * label and saves the date back into the user settings. Buttons, swipes and the month picker only
 * choose a new date and pass it to initDataByDate. A double tap or the summary button asks the
 * host tab activity to switch to the sleep detail tab.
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
import com.belmetor.xfit.R;

import java.util.Date;

public class SleepAnalyzeFragment extends BaseFragment{

	private TextView lblCurrDay;
	private TextView lblLastUpdate;
	private TextView lblHour4ActualSleepTime;
	private TextView lblMinute4ActualSleepTime;
	private TextView lblRemark4TimeToBed;
	private TextView lblTimeToBed;
	private TextView lblRemark4TimeToFallSleep;
	private TextView lblTimeToFallSleep;
	private TextView lblRemark4WakeUpTime;
	private TextView lblWakeUpTime;
	private TextView lblTimes;
	private TextView lblDeepSleepPercent;
	private TextView lblBedTimePercent;
	private TextView lblHour4InBedTime;
	private TextView lblMinute4InBedTime;
	
	private Button btnShowDetailView;
	private Button btnPrevDate;
	private Button btnNextDate;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

		// The layout must be inflated before initView, because initView looks up every label and
		// button in rootLayout.
		rootLayout = inflater.inflate(R.layout.sleep_analyze_layout, container,  false);
		isSleep = true;
		initView();
		// Seeds referenceDate from the saved setting so navigation has a start point before
		// onStart loads the data.
		referenceDate = AppConfig.getInstance().settings.userInfo.sleepLastShowDate;
		
		//touch function
		final GestureDetector gesture = new GestureDetector(getActivity(),  new PEDSimpleOnGestureListener() {
			
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				
				clickToDetailView();
				
				return true;
			}
			
			@Override
			public void onSwipeLeftToRight() {
				
				showDetailOfPrevDate();
			}

			@Override
			public void onSwipeRightToLeft() {						
				
				showDetailOfNextDate();
			}

		});
		

		rootLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) { 
				// Returns the detector's result, so the root view only keeps the touch sequence
				// when the detector reports it as handled.
				return gesture.onTouchEvent(event);

			}
		});
		
		setCommonEvent();
		
		return rootLayout;
	}

	
	@Override
	public void onStart(){
		
		super.onStart();
		//init data	
		initData();
	}
	
	private void initView(){
		
		lblLastUpdate = (TextView)rootLayout.findViewById(R.id.sleep_daily_lastLoadDate);
		lblCurrDay = (TextView)rootLayout.findViewById(R.id.sleep_daily_currDay);
		
		lblHour4ActualSleepTime = (TextView)rootLayout.findViewById(R.id.sleep_daily_sleepTimeHour);//Hour
		lblMinute4ActualSleepTime = (TextView)rootLayout.findViewById(R.id.sleep_daily_sleepTimeMin);//Min
		
		lblRemark4TimeToBed = (TextView)rootLayout.findViewById(R.id.sleep_daily_timeToBedRemark);
		lblTimeToBed = (TextView)rootLayout.findViewById(R.id.sleep_daily_timeToBed);
		
		lblRemark4TimeToFallSleep = (TextView)rootLayout.findViewById(R.id.sleep_daily_timeToFallSleepRemark);
		lblTimeToFallSleep = (TextView)rootLayout.findViewById(R.id.sleep_daily_timeToFallSleep);
		
		lblTimes = (TextView)rootLayout.findViewById(R.id.sleep_daily_timeAwaken);
		
		lblRemark4WakeUpTime = (TextView)rootLayout.findViewById(R.id.sleep_daily_wakeUpTimeRemark);
		lblWakeUpTime = (TextView)rootLayout.findViewById(R.id.sleep_daily_wakeUpTime);
		

		lblHour4InBedTime = (TextView)rootLayout.findViewById(R.id.sleep_daily_inBedTimeHour);
		lblMinute4InBedTime = (TextView)rootLayout.findViewById(R.id.sleep_daily_inBedTimeMin);
		
		btnShowDetailView = (Button) rootLayout.findViewById(R.id.btnShowSummary);
		btnShowDetailView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				clickToDetailView();
			}
		});
		
		lblDeepSleepPercent = (TextView)rootLayout.findViewById(R.id.sleep_daily_deepSleepPercent);
		lblBedTimePercent = (TextView)rootLayout.findViewById(R.id.sleep_daily_inBedPercent);

		
		btnPrevDate = (Button)rootLayout.findViewById(R.id.btnPrevDate);
		btnPrevDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showDetailOfPrevDate();
			}
		});
		btnNextDate = (Button)rootLayout.findViewById(R.id.btnNextDate);
		btnNextDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showDetailOfNextDate();
			}
		});

		
	}
	
	/**
	 * Starts at the saved day, or at the current time if none is saved, and always recentres the
	 * month picker.
	 */
	public void initData() {
		
		Date lastUploadDate = null;
		if(AppConfig.getInstance().settings.userInfo.sleepLastShowDate!=null)
			lastUploadDate = AppConfig.getInstance().settings.userInfo.sleepLastShowDate;	
		else
			lastUploadDate = new Date();
		
		initDataByDate(lastUploadDate, true);
	}
	
	/**
	 * A null date keeps the current referenceDate, falling back to now. Any exception is only
	 * logged, so the labels set before the failure keep their new text and the rest keep their old
	 * text.
	 */
	private void initDataByDate(Date date, boolean needReloadMonth) {
	
		try {
			PEDUserInfo info = AppConfig.getInstance().settings.userInfo;
			
			//keep the last reference date when no date is given
			if(date == null){
				if(referenceDate==null)
					referenceDate = new Date();
			}
			else
				referenceDate = date;
			
			//save new reference date into config
			
			AppConfig.getInstance().settings.userInfo.sleepLastShowDate = referenceDate;
			// Every call persists the shown day, so the next launch opens on it.
			AppConfig.getInstance().settings.saveUserInfo();
			
			PEDSleepData currSleepData = BO_PEDSleepData.getInstance().getWithTarget(AppConfig.getInstance().settings.target.targetId,referenceDate);
			
			// A day with no stored record still renders, using default values dated to the
			// requested day.
			if(currSleepData == null){
				currSleepData = new PEDSleepData().initWithDefault();
				currSleepData.optDate = referenceDate;
			}
			
			Date lastSyncDate = BO_PEDSleepData.getInstance().getLastUpdateDate(AppConfig.getInstance().settings.target.targetId);
			lblLastUpdate.setText(DateHelper.format(lastSyncDate,DateHelper.DateFormatType.MMddyysp));	
			
			
			// Both dates go through getAbsDate with the Morning segment before comparing, so two
			// times on the same day both show "Today".
			if(DateHelper.getAbsDate(currSleepData.optDate, DateHelper.DaySegment.Morning).equals(DateHelper.getAbsDate(new Date(), DateHelper.DaySegment.Morning)))
				lblCurrDay.setText("Today");
			else
				lblCurrDay.setText(DateHelper.format(currSleepData.optDate,DateHelper.DateFormatType.MMddyysp));
			
			// A value of -1 means no reading and shows "--". Seconds are split into hours and
			// minutes, with leftover seconds rounded to the nearest minute. For example, 26370
			// gives 7 h, 19 min and 30 s; round(0.5) adds 1, so 7 and "20" are shown.
			if (currSleepData.actualSleepTime != -1) {
				
				int	timeHour = (int)currSleepData.actualSleepTime/3600;
				int timeMin = (int)currSleepData.actualSleepTime%3600/60;
				int timeSec = (int)currSleepData.actualSleepTime%3600%60;
				timeMin = timeMin + Math.round(timeSec/60f);
				// Rounding can push minutes to 60. For example, 3599 s gives 0 h, 59 min and 59 s,
				// and rounding makes 60 min, which carries over to 1 h and "00".
				timeHour = timeHour + timeMin / 60;
				timeMin = timeMin % 60;
				
				lblHour4ActualSleepTime.setText(String.format("%d", timeHour));
				lblMinute4ActualSleepTime.setText(String.format("%02d", timeMin));
			} else {
				lblHour4ActualSleepTime.setText("--");
				lblMinute4ActualSleepTime.setText("--");
			}
			
			lblRemark4TimeToBed.setText(PEDPedometerDataHelper.getSleepTimeRemark(currSleepData.timeToBed));
			lblTimeToBed.setText(PEDPedometerDataHelper.getSleepTimeString(currSleepData.timeToBed));
			
			lblRemark4TimeToFallSleep.setText(PEDPedometerDataHelper.getSleepTimeRemark(currSleepData.timeToFallSleep));
			lblTimeToFallSleep.setText(PEDPedometerDataHelper.getSleepTimeString(currSleepData.timeToFallSleep));
			
			if(currSleepData.awakenTime != -1) {
				lblTimes.setText(String.format("%d times", (int)currSleepData.awakenTime));
			} else {
				lblTimes.setText("--");
			}
			
			
			lblRemark4WakeUpTime.setText(PEDPedometerDataHelper.getSleepTimeRemark(currSleepData.timeToWakeup));
			lblWakeUpTime.setText(PEDPedometerDataHelper.getSleepTimeString(currSleepData.timeToWakeup));
			
			if (currSleepData.inBedTime != -1) {				

				int	timeHour = (int)currSleepData.inBedTime/3600;
				int timeMin = (int)currSleepData.inBedTime%3600/60;
				int timeSec = (int)currSleepData.inBedTime%3600%60;
				timeMin = timeMin + Math.round(timeSec/60f);
				timeHour = timeHour + timeMin / 60;
				timeMin = timeMin % 60;
				
				// The hour label gets the full "7H05M" style text, and the minute label repeats
				// the minutes alone.
				lblHour4InBedTime.setText(String.format("%dH%02dM", timeHour, timeMin));
				lblMinute4InBedTime.setText(String.format("%02d", timeMin));
				
				
			} else {
				lblHour4InBedTime.setText("--");
				lblMinute4InBedTime.setText("--");
			}	
			
			// Only a positive in-bed time is used as a divisor. Zero or -1 shows "0%" in both
			// labels.
			if(currSleepData.inBedTime>0){
				
				int deepSleepPercent = (int)(100*(currSleepData.actualSleepTime/currSleepData.inBedTime));				
				// The ratio is capped at 100 so the complementary percentage never drops below
				// zero.
				if(deepSleepPercent>100)
					deepSleepPercent =100;
				
				int inBedPercent = 100 - deepSleepPercent;
				
				lblDeepSleepPercent.setText(String.format("%d%%", deepSleepPercent));
				lblBedTimePercent.setText(String.format("%d%%", inBedPercent));
				
			}
			else{
				lblDeepSleepPercent.setText("0%");
				lblBedTimePercent.setText("0%");
			}
			
			// Plain day-to-day moves also pass true, so the month picker is recentred on each date
			// change from the buttons and swipes.
			if (needReloadMonth) {
			
				// reload month picker to the middle after the date changed
				reloadPickerToMidOfMonth(referenceDate);
			}
			
			
			//hide next if date is today or later:
			if(DateHelper.getAbsDate(referenceDate,DateHelper.DaySegment.Morning).getTime() >= DateHelper.getAbsDate(new Date(),DateHelper.DaySegment.Morning).getTime())
				btnNextDate.setVisibility(View.INVISIBLE);
			else
				btnNextDate.setVisibility(View.VISIBLE);
			
		} catch (Exception e) {
			
			LogUtil.error(e, "Sleep initDataByDate");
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

	private void clickToDetailView()
	{
		// The host activity must be a PedoTabActivity, or this cast throws.
		PedoTabActivity tabActivity = (PedoTabActivity) this.getActivity();
		tabActivity.switchToSleepDetailTab();
	}
	
	private void showDetailOfNextDate(){
		
		// Only moves forward when the next day's Morning-normalised start is not after the current
		// time, so future days are never loaded.
		Date nextDate = DateHelper.addDays(referenceDate, 1);
		// Never moves forward to a day that has not begun.
		if(nextDate!=null && DateHelper.getAbsDate(nextDate, DateHelper.DaySegment.Morning).getTime() <= (new Date().getTime())){
			initDataByDate(nextDate, true);
		}
	}
	
	private void showDetailOfPrevDate(){
		
		Date prevDate = DateHelper.addDays(referenceDate, -1);
		// Going back has no lower limit; a null result from addDays is ignored.
		if(prevDate!=null)
			initDataByDate(prevDate, true);
	}	

	@Override
    protected void monthPickerDidSelectElementAtIndex(AbstractWheel wheel, int index, Date monthDate, boolean isSelected) {
    	
		try {

			// toDate is the start of the following month, so the selected month covers the
			// half-open range from monthDate up to but not including toDate.
			Date toDate = DateHelper.add(monthDate, DateHelper.DayUnit.Month, 1);
			
			//only reload when the reference date lies outside the selected month
			if(referenceDate.getTime()>=toDate.getTime() || referenceDate.getTime()<monthDate.getTime()){
					
				boolean needReloadMonth = false;
				// The picker is recentred only when the chosen index is within half the visible
				// item count of either end. For example, with 5 visible items and 24 months, this
				// happens for indexes 0 to 2 and 22 to 23.
				if(index<=(wheel.getVisibleItems()/2)||index>=(wheel.getViewAdapter().getItemsCount()-wheel.getVisibleItems()/2))
				{
					needReloadMonth = true;
				}
					
				//last date with data in the selected month, else the month start
				Date selectDate = BO_PEDSleepData.getInstance().getLastDateWithTarget(AppConfig.getInstance().settings.target.targetId,monthDate,toDate);
				if(selectDate!=null){
					initDataByDate(selectDate, needReloadMonth);
				}
				else{
					initDataByDate(monthDate, needReloadMonth);
				}

			}
		} catch (Exception ex) {
			LogUtil.error(ex, "error occured");
		}
	}


}
