/*
 * Keeps one Typeface per asset path in a shared map and applies it to every TextView found by
 * walking a view tree.
 */
package com.belmetor.getTogether.android.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts from the app's assets, once per path.
 */
public class FontHelper {
	/**
	 * Also holds null for a path that failed, so a missing asset is tried only once.
	 */
	private static final Map<String, Typeface> fonts = new HashMap<String, Typeface>();

	/**
	 * The Typeface of the asset, or null when it can't be loaded.
	 */
	public static synchronized Typeface getFont(Activity act, String assetPath) {
		// The class lock guards this HashMap, which is not thread-safe.
		if (!fonts.containsKey(assetPath)) {
			Typeface typeface = null;
			try {
				typeface = Typeface.createFromAsset(act.getAssets(), assetPath);
			} catch (Exception e) {
				typeface = null;
			}
			fonts.put(assetPath, typeface);
		}
		return fonts.get(assetPath);
	}

	/**
	 * Sets the font on every TextView (buttons and edit fields too) under root.
	 */
	public static void changeFonts(ViewGroup root, Activity act, String assetPath) {
		Typeface typeface = getFont(act, assetPath);
		if (typeface != null)
			changeFonts(root, typeface);
	}

	private static void changeFonts(ViewGroup root, Typeface typeface) {
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			// TextView is tested first, so Button and EditText, both TextView subclasses, get the
			// font here.
			if (child instanceof TextView) {
				((TextView) child).setTypeface(typeface);
			} else if (child instanceof ViewGroup) {
				// Recursion reaches nested layouts at any depth.
				changeFonts((ViewGroup) child, typeface);
			}
		}
	}
}
