/*
 * Lists the days of the month that contains the shown date for the configured target, with one row
 * per record showing its date, distance and active time. Tapping a row sets pedoLastShowDate and
 * switches to the detail tab, whose daily fragment opens on that day. Each onStart goes through
 * initData to initDataByDate, which saves the date, queries the month up to its last day or up to
 * now, rebuilds the adapter and scrolls to the day. A month-picker selection re-enters
 * initDataByDate with the latest recorded date in that month, or with the selected date if there
 * is none.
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
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDPedometerData;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.misc.Enums;
import com.belmetor.pedometer.core.model.PEDPedometerData;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.pedometer.core.ui.controls.PEDListAdapter;
import com.belmetor.pedometer.core.util.LogUtil;
import com.belmetor.pedometer.core.util.PEDPedometerCalcHelper;
import com.belmetor.pedometer.core.util.PEDPedometerDataHelper;
import com.belmetor.pedometer.core.util.UIUtil;
import com.belmetor.xfit.R;

import java.util.Date;
import java.util.List;

public class PedoListFragment extends BaseFragment {

	Date currentShowDate;
	int daySelectIndex;
	
	Button btnShowPedoDetail;
	ListView dayDetailPicker;
	
	List<PEDPedometerData> daysData;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			rootLayout = inflater.inflate(R.layout.pedo_list_layout, container, false);

			initView();
			
			setCommonEvent();
		} catch (Exception e) {
			LogUtil.error(e, "error occured");
		}

		return rootLayout;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		initData();
	}
	
	private void initView(){
		
		// -1 marks that no day has been loaded yet.
		daySelectIndex = -1;
		
		dayDetailPicker = (ListView)rootLayout.findViewById(R.id.pedo_date_list_day_repeater);
		dayDetailPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int selectIndex,
					long itemId) {
				clickDayDetailPicker(adapterView, selectIndex);
			}

		});
		
	}
	
	private void clickDayDetailPicker(AdapterView<?> wheel, int selectIndex){
		
		// Ignores a tap past the end of the loaded list.
		if (daysData == null || daysData.size() <= selectIndex)
			return;
		
		PEDPedometerData data = daysData.get(selectIndex);
		// Only the in-memory date is set here. The daily fragment's initDataByDate saves it when
		// that tab starts.
		AppConfig.getInstance().settings.userInfo.pedoLastShowDate = data.getOptDate();
		clickToPedoDetailView(null);
	}
	
	private void clickToPedoDetailView(View v){
		PedoTabActivity tabActivity = (PedoTabActivity)getActivity();
		tabActivity.switchToPedoDetailTab();
	}
	
	private List<PEDPedometerData> getPedoDataResourcesWithTargetId(String targetId, Date referDate){
		Date dateFrom = DateHelper.addDays(referDate, -1);
		Date dateTo = DateHelper.addDays(referDate, 1);
		
		return BO_PEDPedometerData.getInstance().queryListFromDateNeedEmptySorted(dateFrom, dateTo, targetId);
	}
	
	private List<PEDPedometerData> getPedoDataResourcesByMonthWithTargetId(String targetId, Date referDate){
		// The range runs from the first of the month to the day before the next month's first day.
		// For example, a date of 14 March gives 1 to 31 March, and in the current month the range
		// ends at now instead.
		Date dateFrom = DateHelper.firstMonthDate(referDate);
		Date dateTo = DateHelper.addDays(DateHelper.add(dateFrom, DateHelper.DayUnit.Month, 1), -1);
		
		Date dateNow = new Date();
		if (DateHelper.inSameMonth(dateNow, dateTo))
			dateTo = dateNow;
		
		return BO_PEDPedometerData.getInstance().queryListFromDateNeedEmptySorted(dateFrom, dateTo, targetId);
	}
	
	public void initData(){
		
		if (AppConfig.getInstance().settings.userInfo == null)
			return;

		try {
			Date lastUploadDate = null;
			if (AppConfig.getInstance().settings.userInfo != null && AppConfig.getInstance().settings.userInfo.pedoLastShowDate != null){
				lastUploadDate = (AppConfig.getInstance().settings.userInfo.pedoLastShowDate);
			}
			else
				lastUploadDate = new Date();
			
			initDataByDate(lastUploadDate, true);
		}
		catch (Exception e) {
			LogUtil.error(e, "error occured");
		}
	}

	private void initDataByDate(final Date dateref, boolean reloadMonthPicker){

		try {
			if (dateref == null){

				if (referenceDate == null)
					referenceDate = new Date();
			}
			else
				referenceDate = dateref;

			//Update userInfo.pedoLastShowDate
			if (AppConfig.getInstance().settings.userInfo != null){
				AppConfig.getInstance().settings.userInfo.pedoLastShowDate = referenceDate;
				AppConfig.getInstance().settings.saveUserInfo();
			}
			
			final String targetId = AppConfig.getInstance().settings.target.targetId;

			//load the month's data
			{
				daysData = getPedoDataResourcesByMonthWithTargetId(targetId, referenceDate);
				// The row index is the day of the month minus 1, so the 14th selects row 13. This
				// lines up when rows start on the 1st with one per day.
				daySelectIndex = DateHelper.getDay(referenceDate) - 1;
				reloadDayPicker();
			}
			
			// initData always rebuilds the month picker around the date. The picker callback
			// rebuilds it only when the chosen index is near an end.
			if (reloadMonthPicker)
				reloadPickerToMidOfMonth(referenceDate);

			// Holds the argument as given, which may be null even though referenceDate has been
			// resolved.
			currentShowDate = dateref;
		}
		catch (Exception e) {
			LogUtil.error(e, "error occured");
		}
	}

	
	private void reloadDayPicker(){
		try {
			// A new adapter is built on every reload, and setSelection then scrolls to the
			// computed day.
			dayDetailPicker.setAdapter(new PedoDailyListAdapter(getActivity(), daysData));
			dayDetailPicker.setSelection(daySelectIndex);
		} catch (Exception e) {
			LogUtil.error(e, "error occured");
		}
	}

	@Override
	protected void monthPickerDidSelectElementAtIndex(AbstractWheel monthPicker, int index, Date selectedDate, boolean bforceSelect){
		
		boolean bforceReload = true;
		
		// One month after selectedDate, giving the half-open range from selectedDate up to but not
		// including dateTo.
		Date dateTo = DateHelper.add(selectedDate, DateHelper.DayUnit.Month, 1);
		
		// nothing to do while the shown date is already inside the selected month
		if (referenceDate.getTime() < dateTo.getTime() &&
				referenceDate.getTime() >= selectedDate.getTime())
			return;
		
		{
			// The latest date with stored data in that range, or null if there is none.
			Date maxTime = BO_PEDPedometerData.getInstance().getLastDateWithTarget(AppConfig.getInstance().settings.target.targetId, selectedDate, dateTo);
			
			// The month picker is rebuilt around the date only when the index is near either end.
			// With 5 visible of 15 items, indexes 3 to 12 skip the rebuild.
			if (index > monthPicker.getVisibleItems() / 2 &&
					index < monthPicker.getViewAdapter().getItemsCount() - monthPicker.getVisibleItems() / 2)
				bforceReload = false;
			
			// Jumping to the last recorded day shows data right away. A month with no records
			// falls back to selectedDate itself.
			if (maxTime != null){
				initDataByDate(maxTime, bforceReload);
				
			}
			else
				initDataByDate(selectedDate, bforceReload);
		}
	}
	
	private class PedoDailyListAdapter extends PEDListAdapter<PEDPedometerData> {

		protected PedoDailyListAdapter(Context context, List<PEDPedometerData> data) {
			super(context, data);
		}
		
		/**
		 * Rows are recycled: a new row is inflated and its fonts changed only when no convertView
		 * is offered, and otherwise the cached holder is reused.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// General ListView optimization code.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.pedo_list_day_item_layout, parent, false);

				UIUtil.changeFonts((ViewGroup)convertView, PedoListFragment.this.getActivity());

				holder.imgDate = (TextView) convertView.findViewById(R.id.pedo_data_list_row_date);
				holder.imgStep = (TextView) convertView.findViewById(R.id.pedo_data_list_row_step);
				holder.imgTime = (TextView) convertView.findViewById(R.id.pedo_data_list_row_time);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();	
			}

			// User info is read for every row, so a change of unit shows up on the next redraw.
			PEDUserInfo userInfo = AppConfig.getInstance().settings.getUserInfo();
			PEDPedometerData data = this.data.get(position);

			holder.imgDate.setText(DateHelper.format(data.getOptDate(), DateHelper.DateFormatType.MMddyysp));
			// Despite its name, imgStep shows distance, in kilometres or converted to miles,
			// followed by the unit label.
			holder.imgStep.setText(
					String.format("%.2f %s", 	
							(userInfo.measureFormat == Enums.MeasureUnit.MEASURE_UNIT_METRIC.getValue() ? data.getDistance() 
									: PEDPedometerCalcHelper.convertKmToMile(data.getDistance())), 
							PEDPedometerCalcHelper.getDistanceUnit(
									Enums.MeasureUnit.valueOf(userInfo.measureFormat),
									true)
							));


			// Active time is truncated to an int before it is formatted.
			holder.imgTime.setText(PEDPedometerDataHelper.integerToTimeString((int)data.getActiveTime()));

			return convertView;
		}
		/**
		 * Caches a row's three text views in its tag so getView avoids repeated findViewById
		 * calls.
		 */
		public final class ViewHolder {
			TextView imgDate;
			TextView imgStep;
			TextView imgTime;
		}
		
	}
	
}
