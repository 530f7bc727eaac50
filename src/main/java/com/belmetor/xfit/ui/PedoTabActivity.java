/*
 * Hosts the step and sleep screens as fragments behind a bottom tab bar, plus a separate container
 * for user settings. onCreate picks the starting tab from the saved bundle or AppConfig and builds
 * it through setTabSelection. It opens settings first when the launching intent carries IsByUser
 * or no user info is stored. Tab-bar clicks are deferred: onClick stores the view in a shared
 * TabSwitchRequest, a Timer fires after 50 ms, and the static handler posts the switch back to the
 * UI thread, where onMainTabClick or switchToUserSetting runs. Fragments are created on first
 * visit and afterwards only shown or hidden, while refreshAllData and connectStateChange reach
 * whichever fragments exist.
 */
package com.belmetor.xfit.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.ui.HeartRateCommunicateActivityBase;
import com.belmetor.pedometer.core.util.LogUtil;

import java.sql.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PedoTabActivity  extends HeartRateCommunicateActivityBase implements View.OnClickListener{

    // 定义用户数据Key值索引
    private String UserDataKeyIndex = "UserData";

    private FragmentManager fragmentManager;
    private View tabBarLayout;
    private View pedoHistoryLayout;// 步数历史布局
    private View pedoDailyLayout;// 步数当日详细布局
    private View sleepHistoryLayout;// 睡眠历史布局
    private View sleepDailyLayout;// 睡眠当前详细布局
    private View userSettingLayout;// 用户设置布局

    private ImageView pedoHistoryImage;// 步数历史图片
    private ImageView pedoDailyImage;// 步数当日详细图片
    private ImageView sleepHistoryImage;// 睡眠历史图片
    private ImageView sleepDailyImage;// 睡眠当前详细图片
    private ImageView userSettingImage;// 用户设置图片

    private PedoDailyFragment pedoDailyFragment;// 当日步数总计片段
    private PedoListFragment pedoListFragment;// 历史步数片段
    private SleepDailyFragment sleepDailyFragment;// 当日睡眠总计片段
    private SleepListFragment sleepListFragment;// 历史睡眠片段
    private PedoAnalyzeFragment pedoAnalyzeFragment;
    private SleepAnalyzeFragment sleepAnalyzeFragment;
    /**
     * Chooses what index 0 shows: true gives PedoDailyFragment, false gives PedoAnalyzeFragment;
     * showSleepDaily does the same for index 1, and onCreate resets both to true.
     */
    private boolean showPedoDaily;
    private boolean showSleepDaily;

    /**
     * Holds 0 to 3 only, because case 4 in setTabSelection opens settings without storing its
     * index, so a restore never lands on 4.
     */
    private int currentTabIndex;

    /**
     * Exactly one of these two containers is made visible by switchTab, the other is set
     * INVISIBLE.
     */
    private View pedo_tab_container;
    private View setting_container;
    /**
     * Added to R.id.setting_content once by switchToUserSetting; later calls only change container
     * visibility.
     */
    private UserSettingActivity settingFragment;



    /**
     * Non-null while a deferred switch is pending; startSwitchTabTimer schedules nothing until
     * cancelSwitchTabTimer clears it.
     */
    protected Timer switchTabTimer ;
    /**
     * Carries the pending switch from onClick to runUiSwitchTabTimeout; one instance is created
     * lazily and overwritten by each click.
     */
    public static class TabSwitchRequest
    {
        private ActivityTabType tabType;

        public ActivityTabType getTabType() {
            return tabType;
        }

        public void setTabType(ActivityTabType tabType) {
            this.tabType = tabType;
        }

        private View clickedView;

        public View getClickedView() {
            return clickedView;
        }

        public void setClickedView(View clickedView) {
            this.clickedView = clickedView;
        }
    }

    /**
     * Starts as PedoTab in initCommonView and changes only in switchTab; onClick copies it into
     * the request.
     */
    private ActivityTabType currentTabType;

    /**
     * Static, so each new instance replaces it in onCreate; created there on the UI thread, it
     * posts timer callbacks onto that thread's looper.
     */
    protected static Handler handler = null;
    protected TabSwitchRequest tabSwitchRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.info("onCreate");
        super.onCreate(savedInstanceState);

        showPedoDaily = true;
        showSleepDaily = true;

        Intent intent = getIntent();
        // A missing extra reads as false.
        boolean byUserCall = intent.getBooleanExtra("IsByUser",false);
        boolean callSettingFragment = false;

        // Settings open first when the user asked for them or no profile has been stored yet.
        if(byUserCall || AppConfig.getInstance().settings.userInfo == null) {
            callSettingFragment = true;
        }
        else
        {
            if(AppConfig.getInstance().settings.userInfo != null) {
                // Stamps the current time as the last shown date for both step and sleep views.
                AppConfig.getInstance().settings.userInfo.setPedoLastShowDate(new Date(System.currentTimeMillis()));
                AppConfig.getInstance().settings.userInfo.setSleepLastShowDate(new Date(System.currentTimeMillis()));
            }
        }

        // 设置主界面隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置主界面布局
        setContentView(R.layout.pedo_tab);

        // Registered with the application here and removed again in onDestroy.
        MainApplication.getInstance().addActivity(this);

        // Must exist before any click, since switchTabTimeout posts through it.
        handler =  new Handler();
        // 初始化布局元素
        initViews();

        // Must run before setTabSelection, because switchTab reads the two containers it looks up.
        initCommonView();

        fragmentManager = getFragmentManager();

        if (savedInstanceState != null) {
            // Falls back to tab 0 if the bundle has no saved index.
            currentTabIndex = savedInstanceState.getInt(UserDataKeyIndex,0);
            // The fragment fields start null, so the restored fragments are removed and the
            // selection below adds fresh ones instead of duplicates beside them.
            for (int containerId : new int[]{R.id.content, R.id.setting_content}) {
                Fragment restored;
                while ((restored = fragmentManager.findFragmentById(containerId)) != null) {
                    fragmentManager.beginTransaction().remove(restored).commit();
                    fragmentManager.executePendingTransactions();
                }
            }
        }
        else
        {
            // A fresh launch resumes on the index last copied into AppConfig by
            // onSaveInstanceState.
            currentTabIndex = AppConfig.getInstance().pedoTabShowIndex;
        }

        // 设置显示框架

        setTabSelection(currentTabIndex);

        // Empty hook for subclasses, called after the first tab has been built.
        onCreateUserSetting(savedInstanceState);

        // Runs after setTabSelection made the step container visible, so switchTab now hides it
        // and shows settings instead.
        if(callSettingFragment)
            switchToUserSetting();
    }

    protected void onCreateUserSetting(Bundle savedInstanceState)
    {


    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Never 4, so the restored tab is always a step or sleep view.
        outState.putInt(UserDataKeyIndex, currentTabIndex);

        // Also kept in AppConfig so a launch without a bundle returns to the same tab.
        AppConfig.getInstance().pedoTabShowIndex = currentTabIndex;

        super.onSaveInstanceState(outState);

        LogUtil.info("onSaveInstanceState");
    }

    @Override
    protected  void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.info("onRestoreInstanceState");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        LogUtil.info("onPostCreate");
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        LogUtil.info("onStart");
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        LogUtil.info("onRestart");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        LogUtil.info("onResume");

        // Each return to the foreground reloads data in every fragment created so far.
        refreshAllData();
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        LogUtil.info("onPostResume");
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        LogUtil.info("onNewIntent");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.info("onPause");
    }

    @Override
    protected void onUserLeaveHint()
    {
        super.onUserLeaveHint();
        LogUtil.info("onUserLeaveHint");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.info("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MainApplication.getInstance().finishActivity(this);
        LogUtil.info("onDestroy");
    }
////////////////////////////////// 切换tab页异步功能

    protected void startSwitchTabTimer()
    {
        try
        {
            // Only one timer can be pending; onClick cancels the old one first so the new click is
            // not dropped.
            if (switchTabTimer == null)
            {
                TimerTask task = new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        switchTabTimeout();
                    }
                };
                switchTabTimer = new Timer();
                // One-shot after 50 ms; the task runs on the Timer's own background thread, not
                // the UI thread.
                switchTabTimer.schedule(task, 50);
            }
        }
        catch (Exception ex)
        {
        }
    }

    public void switchTabTimeout()
    {
        // Hands the work to the UI thread, since fragment transactions and view changes below must
        // not run on the timer thread.
        handler.post(runUiSwitchTabTimeout);

    }

    protected void cancelSwitchTabTimer()
    {
        if( switchTabTimer != null) {
            switchTabTimer.cancel();
            switchTabTimer = null;
        }
    }

    /**
     * Runs on the UI thread; it reads the request at run time, so with two clicks 20 ms apart the
     * first timer is cancelled and only the second view is acted on.
     */
    Runnable runUiSwitchTabTimeout = new  Runnable()
    {
        @Override
        public void run()
        {
            ActivityTabType tabType = tabSwitchRequest.getTabType();
            View v = tabSwitchRequest.clickedView;

            // The type is the container visible at click time; while settings are shown, a tab-bar
            // click only calls switchToUserSetting again and settings stay visible.
            if( tabType == ActivityTabType.PedoTab )
            {
                onMainTabClick(v);
            }
            else if( tabType == ActivityTabType.UserSetting )
            {
                switchToUserSetting();
            }

            // Nulling the timer lets the next click schedule a new one, since
            // startSwitchTabTimer does nothing while the field is set.
            cancelSwitchTabTimer();
        }
    };


    /**
     * 初始化布局元素
     */
    @SuppressLint("CutPasteId")
    private void initViews() {
        // Needs the pedo_tab layout already set by setContentView, or these lookups return null.
        tabBarLayout = findViewById(R.id.tab_bar);
        sleepDailyLayout = findViewById(R.id.sleep_daily_layout);
        pedoDailyLayout = findViewById(R.id.pedo_daily_layout);
        pedoHistoryLayout = findViewById(R.id.pedo_history_layout);
        sleepHistoryLayout = findViewById(R.id.sleep_history_layout);

        userSettingLayout = findViewById(R.id.user_setting_layout);
        // The casts rely on these ids being ImageViews in the layout.
        pedoDailyImage = (ImageView) findViewById(R.id.tab_icon_pedo_detail_image);
        sleepDailyImage = (ImageView) findViewById(R.id.tab_icon_sleep_detail_image);
        pedoHistoryImage = (ImageView) findViewById(R.id.tab_icon_pedo_his_image);
        sleepHistoryImage = (ImageView) findViewById(R.id.tab_icon_sleep_his_image);
        userSettingImage = (ImageView) findViewById(R.id.tab_icon_setting_image);

        // 设置点击事件
        pedoHistoryLayout.setOnClickListener(this);
        sleepDailyLayout.setOnClickListener(this);
        pedoDailyLayout.setOnClickListener(this);
        sleepHistoryLayout.setOnClickListener(this);
        userSettingLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Cancelling first restarts the 50 ms wait, so rapid clicks collapse into the last one.
        cancelSwitchTabTimer();
        if( tabSwitchRequest == null)
        {
            tabSwitchRequest = new TabSwitchRequest();
        }
        tabSwitchRequest.setClickedView(v);
        // Stores the visible container type, not the clicked tab; the clicked view decides the tab
        // later.
        tabSwitchRequest.setTabType( currentTabType );

        startSwitchTabTimer();
    }

    public void switchToPedoDetailTab()
    {
        // Forces the daily step view instead of the analysis view before selecting index 0.
        showPedoDaily = true;
        setTabSelection(0);
    }

    private void initCommonView()
    {
        pedo_tab_container = findViewById(R.id.pedo_tab_container);
        setting_container = findViewById(R.id.setting_container);

        // Set directly, without switchTab, so neither container's visibility is touched here.
        currentTabType = ActivityTabType.PedoTab;
    }

    private void switchTab(ActivityTabType tabType)
    {
        // Compares by getValue and skips everything when the type is unchanged, so repeated calls
        // cost nothing.
        if(currentTabType == null || currentTabType.getValue() != tabType.getValue() ) {
            currentTabType = tabType;

            // Both are hidden before one is shown; a type matching neither branch leaves both
            // invisible.
            pedo_tab_container.setVisibility(View.INVISIBLE);
            setting_container.setVisibility(View.INVISIBLE);

            if (tabType.getValue() == ActivityTabType.PedoTab.getValue()) {
                pedo_tab_container.setVisibility(View.VISIBLE);
            } else if (tabType.getValue() == ActivityTabType.UserSetting.getValue()) {
                setting_container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点击底部导航栏事件
     *
     * @param v
     */
    public void onMainTabClick(View v) {
        // Ids not listed are ignored; the settings area maps to index 4.
        switch (v.getId()) {
            case R.id.pedo_daily_layout:
                setTabSelection(0);
                break;
            case R.id.sleep_daily_layout:
                setTabSelection(1);
                break;
            case R.id.pedo_history_layout:
                setTabSelection(2);
                break;
            case R.id.sleep_history_layout:
                setTabSelection(3);
                break;
            case R.id.user_setting_layout:
                setTabSelection(4);
                break;
        }
    }

    private void setTabSelection(int index) {

        // Every selection first makes the step container visible; for index 4, switchToUserSetting
        // then flips to settings.
        switchTab(ActivityTabType.PedoTab);

        // All hide, add and show operations for this switch go into one transaction committed at
        // the end.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // For index 4 icons and fragments stay as they were, so returning from settings shows the
        // previous tab unchanged.
        if( index != 4) {
            clearSelection();
            hideFragments(transaction);
        }

        switch (index) {
            case 0:// 将步数单次详细选中
                pedoDailyImage.setImageResource(R.drawable.tab_icon_pedo_detail_highlight);
                if( showPedoDaily ) {
                    // First visit adds the fragment; later visits show it and call initData to
                    // reload its data.
                    if (pedoDailyFragment == null) {
                        pedoDailyFragment = new PedoDailyFragment();
                        transaction.add(R.id.content, pedoDailyFragment);
                    } else {
                        transaction.show(pedoDailyFragment);

                        pedoDailyFragment.initData();
                    }
                }
                else
                {
                    if (pedoAnalyzeFragment == null) {
                        pedoAnalyzeFragment = new PedoAnalyzeFragment();
                        transaction.add(R.id.content, pedoAnalyzeFragment);
                    } else {
                        transaction.show(pedoAnalyzeFragment);
                        pedoAnalyzeFragment.initData();
                    }
                }
                // Recorded so onSaveInstanceState restores this tab.
                currentTabIndex = index;
                break;
            case 1:// 将睡眠单次详细图标点亮
                sleepDailyImage.setImageResource(R.drawable.tab_icon_sleep_detail_highlight);
                if( showSleepDaily )
                {
                    if (sleepDailyFragment == null) {
                        sleepDailyFragment = new SleepDailyFragment();
                        transaction.add(R.id.content, sleepDailyFragment);
                    } else {
                        transaction.show(sleepDailyFragment);
                        sleepDailyFragment.initData();
                    }
                }
                else
                {
                    if (sleepAnalyzeFragment == null) {
                        sleepAnalyzeFragment = new SleepAnalyzeFragment();
                        transaction.add(R.id.content, sleepAnalyzeFragment);
                    } else {
                        transaction.show(sleepAnalyzeFragment);
                        sleepAnalyzeFragment.initData();
                    }
                }
                currentTabIndex = index;
                break;
            case 2:// 将步数历史图标点亮
                // Step history has no alternate view, unlike indices 0 and 1.
                pedoHistoryImage.setImageResource(R.drawable.tab_icon_pedo_his_highlight);
                if (pedoListFragment == null) {
                    pedoListFragment = new PedoListFragment();
                    transaction.add(R.id.content, pedoListFragment);
                } else {
                    transaction.show(pedoListFragment);
                    pedoListFragment.initData();
                }
                currentTabIndex = index;
                break;
            case 3:// 将睡眠历史图标点亮
                sleepHistoryImage.setImageResource(R.drawable.tab_icon_sleep_his_highlight);
                if (sleepListFragment == null) {
                    sleepListFragment = new SleepListFragment();
                    transaction.add(R.id.content, sleepListFragment);
                } else {
                    transaction.show(sleepListFragment);
                    sleepListFragment.initData();
                }
                currentTabIndex = index;
                break;
            case 4:// 切换到用户设置
                // switchToUserSetting commits its own transaction, so the outer one commits with
                // no operations.
                switchToUserSetting();
                break;
            default:
                break;
        }
        // commit only schedules the transaction; the fragments change when the main thread runs
        // it.
        transaction.commit();
    }

    /**
     * Selects the step analysis view for index 0; the flag sticks until switchToPedoDetailTab sets
     * it back.
     */
    public void switchToPedoAnalyzeTab()
    {
        showPedoDaily = false;
        setTabSelection(0);
    }
    /**
     * Same as above for sleep, at index 1.
     */
    public void switchToSleepAnalyzeTab()
    {
        showSleepDaily = false;
        setTabSelection(1);
    }

    /**
     * Returns index 1 to the daily sleep view.
     */
    public void switchToSleepDetailTab()
    {
        showSleepDaily = true;
        setTabSelection(1);
    }

    /**
     * 清除掉上次的选中状态
     */
    private void clearSelection() {
        // The settings icon is never reset here, so its look does not follow the selection.
        pedoDailyImage.setImageResource(R.drawable.tab_icon_pedo_detail_normal);
        sleepDailyImage.setImageResource(R.drawable.tab_icon_sleep_detail_normal);
        pedoHistoryImage.setImageResource(R.drawable.tab_icon_pedo_his_normal);
        sleepHistoryImage.setImageResource(R.drawable.tab_icon_sleep_his_normal);
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Hides every created fragment; the operations run in order, so the show added after this
        // in setTabSelection leaves the chosen one visible.
        if (sleepListFragment != null) {
            transaction.hide(sleepListFragment);
        }
        if (sleepDailyFragment != null) {
            transaction.hide(sleepDailyFragment);
        }
        if (pedoDailyFragment != null) {
            transaction.hide(pedoDailyFragment);
        }
        if (pedoListFragment != null) {
            transaction.hide(pedoListFragment);
        }
        if( pedoAnalyzeFragment  != null )
        {
            transaction.hide(pedoAnalyzeFragment);
        }
        if( sleepAnalyzeFragment != null )
        {
            transaction.hide(sleepAnalyzeFragment);
        }
    }

    public void switchToUserSetting()
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Created and added on first use only; the container visibility is what switches the
        // screen.
        if (settingFragment == null) {
            settingFragment = new UserSettingActivity();
            transaction.add(R.id.setting_content, settingFragment);
        }

        transaction.commit();

        // Runs after the commit is scheduled, making the settings container visible and hiding the
        // step one.
        switchTab(ActivityTabType.UserSetting);
    }

    public void refreshAllData()
    {
        // Fragments never visited are null and skipped.
        if( pedoDailyFragment != null ) pedoDailyFragment.initData();
        if( pedoListFragment != null ) pedoListFragment.initData();
        if( pedoAnalyzeFragment != null ) pedoAnalyzeFragment.initData();
        if( sleepDailyFragment != null ) sleepDailyFragment.initData();
        if( sleepListFragment != null ) sleepListFragment.initData();
        if( sleepAnalyzeFragment != null ) sleepAnalyzeFragment.initData();
    }

    /**
     * Passes the connection state to the daily and analysis fragments; the two list fragments are
     * not included.
     */
    @Override
    public void connectStateChange(boolean disconnect)
    {
        if( pedoDailyFragment != null ) pedoDailyFragment.updateConnectBtnForState(disconnect);
        if( pedoAnalyzeFragment != null ) pedoAnalyzeFragment.updateConnectBtnForState(disconnect);
        if( sleepDailyFragment != null ) sleepDailyFragment.updateConnectBtnForState(disconnect);
        if( sleepAnalyzeFragment != null ) sleepAnalyzeFragment.updateConnectBtnForState(disconnect);
    }

}
