/*
 * Gives a per-install random UUID kept in private preferences, and the device's model name.
 */
package com.belmetor.getTogether.android.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

/**
 * Device identity: a UUID made on the first call and kept in the app's preferences, so it stays
 * the same across starts.
 */
public class DeviceHelper {
	private static final String PREFERENCES_NAME = "DeviceHelper";
	private static final String UUID_KEY = "deviceUuid";
	private final Context context;

	public DeviceHelper(Context context) {
		this.context = context;
	}

	public UUID getDeviceUuid() {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		String uuid = preferences.getString(UUID_KEY, null);
		// Only the first call finds no value; apply writes in the background, but the new value is
		// returned at once.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			preferences.edit().putString(UUID_KEY, uuid).apply();
		}
		return UUID.fromString(uuid);
	}

	public static String deviceName() {
		// Build.MODEL is the model name the maker reports.
		return Build.MODEL;
	}
}
