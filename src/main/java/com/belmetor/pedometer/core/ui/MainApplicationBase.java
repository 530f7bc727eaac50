/*
 * Static holder that init fills. init must run before getContext or getContextCls, because both
 * return null until then. AppInfo reads its Context from here.
 */
package com.belmetor.pedometer.core.ui;

import android.content.Context;

/**
 * Holds the application context and the application class for the app's shared code.
 */
public class MainApplicationBase {
    private static Context context;
    private static Class<?> contextCls;

    public static void init(Context appContext, Class<?> appCls) {
        context = appContext;
        contextCls = appCls;
    }

    public static Context getContext() {
        return context;
    }

    public static Class<?> getContextCls() {
        return contextCls;
    }
}
