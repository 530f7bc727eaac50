/*
 * Base fragment that wires an optional connect button, tints it by BLE connection state on resume,
 * and sets up a month picker wheel. Subclasses must set rootLayout before calling setCommonEvent,
 * then fill the picker with setPickerToMidOfMonth or reloadPickerToMidOfMonth. When scrolling
 * stops, the chosen entry is parsed back into a Date and passed to the overridable
 * monthPickerDidSelectElementAtIndex. The activity is cast to PedoTabActivity for disconnecting
 * and for the settings switch, so it must be hosted there. Exceptions are caught and written with
 * LogUtil.error rather than thrown.
 */
package com.belmetor.xfit.ui;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.belmetor.getTogether.android.ui.ActivityHelper;
import com.belmetor.getTogether.utility.DateHelper;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.util.LogUtil;
import com.belmetor.pedometer.core.util.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class BaseFragment extends Fragment implements View.OnClickListener
{
    int rootViewResouceId;
    View rootLayout;

    @Override
    public void onResume() {
        super.onResume();
        // The argument is true when not connected, which picks the plain connect drawable.
        updateConnectBtnForState(!AppConfig.getInstance().isBleConnectStateConneted());
    }

    public void updateConnectBtnForState(boolean disconnect)
    {
        if (btnConnect != null)
        {
            if (disconnect == false)
                btnConnect.setBackgroundResource(R.drawable.connect_hightlight);
            else
                btnConnect.setBackgroundResource(R.drawable.connect);
        }
    }


    Button btnConnect;

    public BaseFragment() {
    }

    protected void setCommonEvent() {
        try {
            // The button is optional; layouts without btnConnect skip the click listener.
            btnConnect = (Button) rootLayout.findViewById(R.id.btnConnect);
            if (btnConnect != null) {
                btnConnect.setOnClickListener(this);
            }
            // set picker
            initMonthPickerControls();
            // set for all control
            UIUtil.changeFonts((ViewGroup) rootLayout, getActivity());
        } catch (Exception exception) {
            LogUtil.error(exception, "error occured");
        }
    }

    public void clickToConnectDevice(View v) {
        try {
            // The BLE alert is turned off before a user-started disconnect or scan.
            AppConfig.getInstance().setEnableBleAlert(false);
            if (AppConfig.getInstance().isBleConnectStateConneted()) {
                disconnectToDevice(true);

                // When connected, the link is dropped first and the scan screen opens 100 ms later
                // from the Timer's thread; the task cancels its timer after this single run.
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        ActivityHelper.startActivity(getActivity(), DeviceScanActivity.class);
                        timer.cancel();
                    }
                };
                timer.schedule(task, 100);
            } else {
                ActivityHelper.startActivity(getActivity(), DeviceScanActivity.class);
            }

        } catch (Exception exception) {
            LogUtil.error(exception, "error occured");
        }
    }

    public void disconnectToDevice(boolean forDisconnect) {
        ((PedoTabActivity) getActivity()).disposeBleConnect(forDisconnect);
    }

    public void clickToSettingView(View v) {
        try {
            ((PedoTabActivity) getActivity()).switchToUserSetting();
        } catch (Exception exception) {
            LogUtil.error(exception, "error occured");
        }
    }

    public void switchToPedoView(View v) {
        try {
            // The flag is set before starting PedoTabActivity, so repeated calls start it only
            // once while the flag stays true.
            if (!AppConfig.getInstance().isShowPedoTab) {
                AppConfig.getInstance().isShowPedoTab = true;
                Intent intent = new Intent(getActivity(), PedoTabActivity.class);
                startActivity(intent);
            }
        } catch (Exception exception) {
            LogUtil.error(exception, "error occured");
        }
    }

    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btnConnect:
                    clickToConnectDevice(view);
                    break;
            }

        } catch (Exception exception) {
            LogUtil.error(exception, "error occured");
        }
    }

    // Month picker
    Button btnSwitchToPedoView, btnUserSetting, btnSwitchToSleepView;

    /**
     * Upper bound on list entries; the middle index is 15 / 2 = 7.
     */
    int monthPickerInitItemCount = 15;

    ArrayList<String> monthArray;
    AbstractWheel monthPicker;
    /**
     * Set while the wheel scrolls, so a selection is reported only once scrolling has finished.
     */
    boolean monthPickerScrolling;
    Date referenceDate;
    boolean isSleep;

    private void initMonthPickerControls() {
        try {
            monthPicker = (AbstractWheel) rootLayout.findViewById(R.id.monthPicker);
            if (monthPicker != null) {
                monthPicker.addChangingListener(new OnWheelChangedListener() {
                    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                        if (!monthPickerScrolling) {
                        }
                    }
                });
                monthPicker.addScrollingListener(new OnWheelScrollListener() {

                    public void onScrollingStarted(AbstractWheel wheel) {
                        monthPickerScrolling = true;
                    }

                    public void onScrollingFinished(AbstractWheel wheel) {
                        monthPickerScrolling = false;
                        if (!monthPickerScrolling) {
                            monthPickerDidSelectElementAtIndex(monthPicker, monthPicker.getCurrentItem());
                        }
                    }
                });

                // A single empty entry fills the wheel until a date is loaded.
                reloadMonthPickerDatasource(new String[]{""});
            }
        } catch (Exception exception) {
            LogUtil.error(exception, "error occured");
        }
    }

    private void reloadMonthPickerDatasource(String[] monthSrc) {
        ArrayWheelAdapter<String> monthAdapter =
                new ArrayWheelAdapter<String>(getActivity(), monthSrc);
        // isSleep picks the sleep item layout; both layouts must contain month_text.
        monthAdapter.setItemResource(isSleep ? R.layout.month_list_control_layout_sleep : R.layout.month_list_control_layout);
        monthAdapter.setItemTextResource(R.id.month_text);
        monthAdapter.setTextTypeface(UIUtil.getFonts(getActivity()));
        monthPicker.setViewAdapter(monthAdapter);
    }

    protected void setPickerToMidOfMonth(Date selectedDate) {
        reloadPickerToMidOfMonth(selectedDate, false);
    }

    protected void reloadPickerToMidOfMonth(Date referenceDate) {
        reloadPickerToMidOfMonth(referenceDate, false);
    }

    private void reloadPickerToMidOfMonth(Date referenceDate, boolean isKeepSelectedDate) {
        AbstractWheel picker = monthPicker;
        if (picker != null) {
            try {
                monthArray = new ArrayList<String>();
                Date beginDate = referenceDate != null? referenceDate: new Date();
                // Integer division gives -7, so the list starts seven months before the reference
                // date.
                beginDate = DateHelper.add(beginDate, DateHelper.DayUnit.Month, (-monthPickerInitItemCount / 2));
                Date dateNow = new Date();
                // list months up to and including the current one
                for (int i = 0; i < monthPickerInitItemCount; i++) {
                    Date currMonth = DateHelper.add(beginDate, DateHelper.DayUnit.Month, i);
                    String dateString = DateHelper.format(currMonth, DateHelper.DateFormatType.MMMyyyy).toUpperCase();
                    monthArray.add(dateString);
                    // Stops at the current month, so a list built from today holds 8 entries, for
                    // offsets -7 to 0, with today's month at index 7.
                    if (DateHelper.inSameMonth(currMonth, dateNow)) {
                        break;
                    }
                }
                String[] strings = new String[monthArray.size()];
                monthArray.toArray(strings);
                reloadMonthPickerDatasource(strings);
                if (isKeepSelectedDate) {
                    // Index 7 holds the reference month whenever the list reaches that far.
                    picker.setCurrentItem(monthPickerInitItemCount / 2, false);
                } else {
                    picker.setCurrentItem(monthPickerInitItemCount / 2, false);
                }
            } catch (Exception exception) {
                LogUtil.error(exception, "error occured");
            }
        }
    }

    private void monthPickerDidSelectElementAtIndex(AbstractWheel picker, int index) {
        try {
            // The size check ignores indexes past the list, such as selections on the empty
            // placeholder list.
            if (monthArray != null && monthArray.size() > index) {
                String monthString = monthArray.get(index);
                Date selectedMonth = DateHelper.parse(monthString, DateHelper.DateFormatType.MMMyyyy);
                // The upper-cased label is parsed back with MMMyyyy, and isCentered is true only
                // for index 7.
                monthPickerDidSelectElementAtIndex(picker, index, selectedMonth, monthPickerInitItemCount / 2 == index);
            }
        } catch (Exception exception) {
            LogUtil.error(exception, "error occured");
        }
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    protected void monthPickerDidSelectElementAtIndex(
            AbstractWheel picker, final int index, Date date, boolean isCentered) {
        // override
    }
}
