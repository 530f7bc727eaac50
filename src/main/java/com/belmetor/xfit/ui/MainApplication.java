/*
 * Sets up the process at start-up and gives the rest of the app static access to it. onCreate runs
 * a fixed sequence: base init, crash handler, database open and sync, config restore, exception
 * reporter and logging switches, then a one-shot timer that sends stored errors. The static
 * context and instance are set in onCreate and are null before it runs. A list of registered
 * activities lets callers finish one activity, finish all of them, or finish all and end the
 * process.
 */
package com.belmetor.xfit.ui;

import android.app.Activity;
import android.content.Context;

import com.belmetor.getTogether.android.database.Database;
import com.belmetor.getTogether.utility.LogDefault;
import com.belmetor.getTogether.utility.exception.ExceptionReporter;
import com.belmetor.pedometer.core.crash.CrashHandler;
import com.belmetor.pedometer.core.database.DBHelper;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.pedometer.core.ui.MainApplicationBase;
import com.belmetor.pedometer.core.ui.PedometerApplication;
import com.belmetor.pedometer.core.util.AppInfo;
import com.belmetor.pedometer.core.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <strong>Summary : </strong>MainApplication class is a global class to init
 * application context, exception handler, Application level config file,
 * database, setup system environment...<br/>
 */
public class MainApplication extends PedometerApplication {
    private static Context mContext;
    /**
     * Filled by addActivity and shrunk only by finishActivity; finishAllActivity finishes the
     * entries but leaves them in the list.
     */
    private List<Activity> activities = new ArrayList<Activity>();
    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        /**
         * init some config here
         */
        try {
            mContext = getApplicationContext();
            MainApplicationBase.init(mContext, MainApplication.class);

            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(mContext);

            /**
             * init database
             */
            DBHelper dbHelper = new DBHelper(mContext, AppConfig.getInstance().getSettings().getDatabaseName(), null, AppConfig.getInstance().getSettings().getDatabaseVersion());
            // The database is registered with the helper before syncing and creating it, and the
            // config restore below reads from it, so these steps keep this order.
            Database.initWithDatebaseName(dbHelper);
            dbHelper.databaseSync();
            dbHelper.createDataBase();

            /**
             * restore AppConfig once the database is initialized
             */
            AppConfig.getInstance().restoreAppConfigAfterDatabaseInited();

            /**
             * init exception reporter
             */
            ExceptionReporter.setup(AppConfig.getInstance().getSettings().isSendEmailWhenError(), AppConfig.getInstance().getSettings().logServiceUrl, AppConfig.getInstance().getSettings().getDatabasePackageName().substring(AppConfig.getInstance().getSettings().getDatabasePackageName().lastIndexOf(".") + 1), AppInfo.getInstance());
            /**
             * init system log
             */
            LogDefault.setEnableLog(AppConfig.getInstance().getSettings().isEnableLog());
            // Both logging utilities take the same enable flag from the settings.
            LogUtil.setEnableLog(AppConfig.getInstance().getSettings().isEnableLog());
            // reportAllUnloadError runs once, 500 ms after onCreate, on the timer's background
            // thread rather than the main thread.
            Timer reportErrorTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    ExceptionReporter.getInstance().reportAllUnloadError();
                    // one-shot: end the timer's thread once its task has run
                    reportErrorTimer.cancel();
                }
            };
            reportErrorTimer.schedule(timerTask, 500);
        } catch (Exception ex) {
            // Any exception skips every later step of the sequence; it is logged and swallowed, so
            // the app keeps running partly initialised.
            LogUtil.error(ex, "error occured");
        }

    }


    /**
     * Android calls onTerminate only in emulated process environments, so on devices this save and
     * close may not happen.
     */
    @Override
    public void onTerminate() {
        AppConfig.getInstance().saveAppConfig();
        Database.getInstance().closeDb();
    }

    /**
     * Uses the stored user info, or a new default one when none is stored, and saves it back as
     * config either way.
     */
    private void setDefaultUser() {
        PEDUserInfo curr = AppConfig.getInstance().getSettings().getUserInfo();
        if (curr == null) {
            curr = new PEDUserInfo();
            curr.initWithDefault();

        }

        AppConfig.getInstance().saveUserInfo(curr);//save user info as app config


    }


    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public static MainApplication getInstance() {
        return instance;
    }

    // 添加Activity到容器中
    @Override
    public void addActivity(Activity activity) {
        // No null or duplicate check; the same activity can be added more than once.
        activities.add(activity);
    }

    // remove the Activity from the container and finish it
    @Override
    public void finishActivity(Activity activity) {
        // A null activity is ignored; otherwise one matching entry is removed before the activity
        // is finished.
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    @Override
    public void exit() {
        finishAllActivity();
        // finish() only requests closing, and System.exit then ends the whole process with status
        // 0.
        System.exit(0);
    }

    // 遍历所有Activity并finish
    @Override
    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
