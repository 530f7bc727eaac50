/*
 * Process-wide singleton. It reads package info through MainApplicationBase's Context, which must
 * be initialised first, and holds a user name that starts empty until setUserName is called. Error
 * reports read the name from here, as ErrorReportTest's User line shows.
 */
package com.belmetor.pedometer.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belmetor.pedometer.core.ui.MainApplicationBase;

/**
 * The app's package information and the current user's name, for logs and error reports.
 */
public class AppInfo {
    private static final AppInfo instance = new AppInfo();
    private String userName = "";

    public static AppInfo getInstance() {
        return instance;
    }

    public PackageInfo getPackageInfo() {
        Context context = MainApplicationBase.getContext();
        try {
            // Flag 0 asks for no optional fields. Not finding the app's own package becomes an
            // unchecked IllegalStateException, so callers need no checked handling.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
