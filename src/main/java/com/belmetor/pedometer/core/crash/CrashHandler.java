/*
 * One shared instance; init must be called once at start to install it, and later calls leave the
 * chain as it is.
 */
package com.belmetor.pedometer.core.crash;

import android.content.Context;

import com.belmetor.pedometer.core.util.LogUtil;

/**
 * The default uncaught-exception handler: logs the exception with LogUtil.error, so that it reaches
 * the error reporter, then hands it to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler previousHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when already installed keeps previousHandler from pointing at this handler,
        // which would make uncaughtException call itself without end.
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // Throwables that are not Exceptions are wrapped so that LogUtil.error can take them.
            Exception ex = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
            LogUtil.error(ex, "Uncaught exception in thread " + thread.getName());
        } finally {
            // finally runs the previous handler even if logging throws; with none, the thread just
            // ends after logging.
            if (previousHandler != null)
                previousHandler.uncaughtException(thread, throwable);
        }
    }
}
