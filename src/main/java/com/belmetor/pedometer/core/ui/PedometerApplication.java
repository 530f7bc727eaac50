/*
 * Declares only the activity-tracking contract: add, finish one, finish all, exit. Subclasses
 * supply the behaviour.
 */
package com.belmetor.pedometer.core.ui;

import android.app.Activity;
import android.app.Application;

/**
 * The application, which keeps track of its open activities.
 */
public abstract class PedometerApplication extends Application {
    public abstract void addActivity(Activity activity);

    public abstract void finishActivity(Activity activity);

    public abstract void exit();

    public abstract void finishAllActivity();
}
