/*
 * Starts an activity by class from any thread by posting the start to the UI thread.
 */
package com.belmetor.getTogether.android.ui;

import android.app.Activity;
import android.content.Intent;

public class ActivityHelper {
	/**
	 * Starts cls from activity on its UI thread, so it may be called from any thread.
	 */
	public static void startActivity(final Activity activity, final Class<?> cls) {
		// runOnUiThread runs the task at once when already on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(new Intent(activity, cls));
			}
		});
	}
}
