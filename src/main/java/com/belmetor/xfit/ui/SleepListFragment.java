/*
 * Lists the sleep summaries for the month containing referenceDate, up to today for the current
 * month, and scrolls to referenceDate's day. onCreateView seeds referenceDate from userInfo and
 * binds the list. onStart then calls initData, which reaches initDataByDate; that method persists
 * the date, queries the month and rebuilds the adapter. Tapping a row stores its date in
 * userInfo.sleepLastShowDate and switches the host to the detail tab, where SleepDailyFragment
 * reads it when it starts. Month picker changes reload through monthPickerDidSelectElementAtIndex.
 */
package com.belmetor.xfit.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import com.belmetor.getTogether.utility.DateHelper;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDSleepData;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.model.PEDSleepData;
import com.belmetor.pedometer.core.ui.controls.PEDListAdapter;
import com.belmetor.pedometer.core.util.LogUtil;
import com.belmetor.pedometer.core.util.PEDPedometerDataHelper;
import com.belmetor.pedometer.core.util.UIUtil;

import java.util.Date;
import java.util.List;

public class SleepListFragment extends BaseFragment {

	private TextView lblLastUpdate;
	private TextView lblCurrDay;
	private TextView lblHour4ActualSleepTime;
	private TextView lblMinute4ActualSleepTime;
	private TextView lblRemark4TimeToBed;
	private TextView lblTimeToBed;
	private TextView lblRemark4TimeToFallSleep;
	private TextView lblTimeToFallSleep;
	private TextView lblTimes;

	
	/**
	 * Rows for the list adapter, replaced on each load; a row's position is its index here, and it
	 * is null until the first load.
	 */
	List<PEDSleepData> daysData;
	Date currentShowDate;
	private boolean daySelectedAdjusted;
	/**
	 * Zero-based day of month used as the list selection; -1 until the first load.
	 */
	private int daySelectIndex;
	ListView dayDetailPicker;
	Button btnShowPedoDetail;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootLayout = inflater
				.inflate(R.layout.sleep_list_layout, container, false);

		// Failures are logged and the inflated layout is still returned.
		try {
			isSleep = true;
			// 设置个人资料上指定的显示日期
			if (AppConfig.getInstance().settings.userInfo != null) {
				referenceDate = AppConfig.getInstance().settings.userInfo.sleepLastShowDate;
			}
			initView();

			setCommonEvent();
		} catch (Exception ex) {
			LogUtil.error(ex, "error occured");
		}
		return rootLayout;
	}

	@Override
	public void onStart() {
		super.onStart();

		initData();
	}

	
	private void clickToDetailView() {
		// Requires a PedoTabActivity host, like the analysis switch on the daily screen.
		PedoTabActivity activity = (PedoTabActivity) getActivity();
		activity.switchToSleepDetailTab();
	}

	private void initView() {

		daySelectIndex = -1;
		dayDetailPicker = (ListView) rootLayout
				.findViewById(R.id.sleep_date_list_day_repeater);
		dayDetailPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int selectIndex, long itemId) {
				clickDayDetailPicker(parent,selectIndex);
			}
		});
	}

	private void clickDayDetailPicker(AdapterView<?> picker, int selectIndex) {
		// Ignores clicks before data is loaded or past the end of the list.
		if (daysData == null || daysData.size() <= selectIndex) {
			return;
		}
		PEDSleepData data = daysData.get(selectIndex);
		// Only sets the date in memory; it is saved when the daily screen's initDataByDate runs.
		AppConfig.getInstance().settings.userInfo.sleepLastShowDate = data.getOptDate();
		clickToDetailView();
	}
	
	/**
	 * Queries a three-day window, from the day before referDate to the day after.
	 */
	private List<PEDSleepData> getSleepDataResourcesWithTargetId(
			String targetId, Date referDate) {

		// 前后扩展一天
		Date firstDate = DateHelper.addDays(referDate, -1);
		Date lastDate = DateHelper.addDays(referDate, +1);
		return BO_PEDSleepData.getInstance()
				.queryListFromDateNeedEmptySorted(firstDate, lastDate,
						targetId);
	}

	private List<PEDSleepData> getSleepDataResourcesByMonthWithTargetId(
			String targetId, Date referDate) {

		// 取整月数据,本月最多取到今天
		Date firstDate = DateHelper.firstMonthDate(referDate);
		// Last day of the month: one month after the first day, minus one day.
		Date lastDate = DateHelper.addDays(
				DateHelper.add(firstDate, DateHelper.DayUnit.Month, 1), -1);
		Date now = new Date();
		if(DateHelper.inSameMonth(now, lastDate))
		{
			// For the current month the range stops at now; for example, on 20 June a June
			// referDate gives 1 June to 20 June, while a past month keeps its last day.
			lastDate = now;
		}
		return BO_PEDSleepData.getInstance()
				.queryListFromDateNeedEmptySorted(firstDate, lastDate,
						targetId);
	}

	/**
	 * Like the daily screen, this does nothing without userInfo and otherwise recentres the month
	 * picker.
	 */
	public void initData() {
 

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

	// 设置并保存当前显示日期
	private void showDateDetailByDate(Date date) {
		// A null date keeps the current referenceDate, or uses now if there is none. userInfo must
		// be non-null, because it is written without a check.
		if (date == null) {
			if (referenceDate == null) {
				referenceDate = new Date();
			}
		} else {
			referenceDate = date;
		}

		AppConfig.getInstance().settings.userInfo.sleepLastShowDate = referenceDate;
		AppConfig.getInstance().settings.saveUserInfo();
	}

	private void initDataByDate(Date date, boolean isChangeMonth) {

		try {

			// 设置并保存当前显示日期
			showDateDetailByDate(date);

			// 1、获取目标ID
			// 2、查询数据库
			// 3、开始绑定控件

			String targetId = AppConfig.getInstance().settings.target.targetId;

			// 获取数据源
			daysData = this.getSleepDataResourcesByMonthWithTargetId(targetId,
					referenceDate);

			// Relies on the list holding one entry per day starting at day 1, so the 15th selects
			// index 14.
			daySelectIndex = DateHelper.getDay(referenceDate) - 1;
			reloadDayPicker();
			if (isChangeMonth) {
				reloadPickerToMidOfMonth(referenceDate);
			}
		} catch (Exception ex) {
			LogUtil.error(ex, "error occured");
		}
	}

	private void reloadDayPicker() {

		// A new adapter is built on every load; setSelection then scrolls to the selected day.
		dayDetailPicker.setAdapter(new SleepListAdapter(getActivity(),
				daysData));
		dayDetailPicker.setSelection(daySelectIndex);
	
	}

	
    /**
     * Renders one PEDSleepData per row; mInflater and data come from PEDListAdapter.
     */
    private class SleepListAdapter extends  PEDListAdapter<PEDSleepData> {  
  
      

        protected SleepListAdapter(Context context, List<PEDSleepData> data) {
        	super(context,data);
        }
        

  
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {  
        	
        	ViewHolder holder = null;  
            
            // Recycling: a holder is created only when a row is first inflated and is stored as
            // the view's tag, so reused rows skip the view lookups.
            if (convertView == null) {   
            	
                holder = new ViewHolder();    
                
                convertView = mInflater.inflate(R.layout.sleep_list_day_item_layout, parent, false);  
                
                // Fonts are applied only on inflation; recycled rows keep them.
                UIUtil.changeFonts((ViewGroup)convertView, SleepListFragment.this.getActivity()); 
                
                holder.mCurrDay = (TextView) convertView.findViewById(R.id.sleep_daily_currDay);

        		holder.mHour4ActualSleepTime = (TextView) convertView
        				.findViewById(R.id.sleep_daily_sleepTimeHour);

        		holder.mMinute4ActualSleepTime = (TextView) convertView
        				.findViewById(R.id.sleep_daily_sleepTimeMin);

        		holder.mRemark4TimeToBed = (TextView) convertView
        				.findViewById(R.id.sleep_daily_timeToBedRemark);

        		holder.mTimeToBed = (TextView) convertView.findViewById(R.id.sleep_daily_timeToBed);

        		holder.mRemark4TimeToFallSleep = (TextView) convertView
        				.findViewById(R.id.sleep_daily_timeToFallSleepRemark);

        		holder.mTimeToFallSleep = (TextView) convertView
        				.findViewById(R.id.sleep_daily_timeToFallSleep);
        		
        		holder.mTimes = (TextView) convertView.findViewById(R.id.sleep_daily_timeAwaken);

                convertView.setTag(holder);    
                
            }else {  
                holder = (ViewHolder)convertView.getTag();    
            }  
            
            PEDSleepData currSleepData = data.get(position);
			
			holder.mCurrDay.setText(DateHelper.format(currSleepData.optDate,DateHelper.DateFormatType.MMddyysp));
			
			// 实际睡眠时间
			if (currSleepData.timeToBed != -1) {
				
				int hour = (int) currSleepData.actualSleepTime / 3600;
				int min = (int) currSleepData.actualSleepTime % 3600 / 60;
				int sec = (int) currSleepData.actualSleepTime % 3600 % 60;
				min=min + Math.round(sec/60f) ;
				hour = hour + min / 60;
				min = min % 60;
				holder.mHour4ActualSleepTime.setText(String
						.format("%dH%02dM", hour, min));
				
				holder.mMinute4ActualSleepTime.setText(String
						.format("%02dM", min));

			} else {
				holder.mHour4ActualSleepTime.setText("--");
				holder.mMinute4ActualSleepTime.setText("--");
			}

			// 闭眼
			holder.mRemark4TimeToBed.setText(PEDPedometerDataHelper
					.getSleepTimeRemark(currSleepData.timeToBed));
			holder.mTimeToBed.setText(PEDPedometerDataHelper.getSleepTimeString(currSleepData.timeToBed));

			// 入眠
			holder.mRemark4TimeToFallSleep
					.setText(PEDPedometerDataHelper
							.getSleepTimeRemark(currSleepData.timeToFallSleep));
			holder.mTimeToFallSleep.setText(PEDPedometerDataHelper
					.getSleepTimeString(currSleepData.timeToFallSleep));
			
            // The awaken count uses the same timeToBed test, so empty days show "--".
            if (currSleepData.timeToBed != -1) {
            	holder.mTimes
						.setText(String.format("%d times", (int) currSleepData.awakenTime));
			} else {
				holder.mTimes.setText("--");
			}

            return convertView;  
        }  
  
        
        /**
         * Caches the row's label references so that getView can refill a recycled row without
         * searching the view tree again.
         */
        public final class ViewHolder{  
        	TextView mCurrDay ;
			TextView mHour4ActualSleepTime ;
			
			TextView mMinute4ActualSleepTime;
			
			TextView mRemark4TimeToBed;
			TextView mTimeToBed;
			
			TextView mRemark4TimeToFallSleep;
			TextView mTimeToFallSleep;
			
			TextView  mTimes;
        }  
    }  

	@Override
	protected void monthPickerDidSelectElementAtIndex(AbstractWheel mthPicker,
			int selectIndex, Date firstMonthDate, boolean selectedInCenter) {

		try {
			// 如果当前值在该月内,不执行任何操作
			// 否则执行
			Date toDate =  DateHelper.add(firstMonthDate, DateHelper.DayUnit.Month, 1);
			
			// Acts only when referenceDate falls outside the selected month, from firstMonthDate
			// up to but not including toDate.
			if (referenceDate.getTime() >= toDate.getTime()
					|| referenceDate.getTime() < firstMonthDate.getTime()) {
				
				boolean reload = false;
				
				//如果选中靠近首尾的项,重新加载Picker
				if(selectIndex <= mthPicker.getVisibleItems()/2 || selectIndex >= mthPicker.getViewAdapter().getItemsCount() - mthPicker.getVisibleItems()/2){
					// The selection is within half the visible count of either end of the picker,
					// so the picker is recentred after loading.
					reload = true;
				}
				//选择本月中最后一条数据
				Date date = BO_PEDSleepData.getInstance()
						.getLastDateWithTarget(
								AppConfig.getInstance().settings.target.targetId,
								firstMonthDate, toDate);
				if (date != null) {
					// Shows the month containing the last day with data, or the first day when
					// nothing is stored.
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
