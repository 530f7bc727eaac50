/*
 * Shows a one-button alert, checks text fields for empty input and works out the screen size.
 */
package com.belmetor.getTogether.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

public class UIHelper {
	/**
	 * A null listener makes the button just close the dialog.
	 */
	public static void showAlert(Activity activity, String title, String message, String buttonText,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(buttonText, listener).show();
	}

	/**
	 * False when any field is empty; empty fields are marked with colour, filled ones unmarked.
	 */
	public static boolean validateTextFields(View[] fields, String colour) {
		boolean valid = true;
		for (View field : fields) {
			// Each field must be a TextView. Trim makes whitespace-only text count as empty, and
			// the loop keeps going, so every empty field gets marked.
			if (((TextView) field).getText().toString().trim().length() == 0) {
				// parseColor takes strings such as #RRGGBB and throws on a value it can't parse.
				field.setBackgroundColor(Color.parseColor(colour));
				valid = false;
			} else {
				field.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		return valid;
	}

	/**
	 * The screen's diagonal in inches.
	 */
	public static double getDeviceSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// xdpi and ydpi are physical pixels per inch. Example: 1080 by 1920 pixels at 420 dpi
		// gives about 2.57 by 4.57 inches and a diagonal near 5.25.
		double width = metrics.widthPixels / metrics.xdpi;
		double height = metrics.heightPixels / metrics.ydpi;
		return Math.sqrt(width * width + height * height);
	}
}
