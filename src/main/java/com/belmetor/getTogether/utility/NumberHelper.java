/*
 * Two lenient parsers that never throw.
 */
package com.belmetor.getTogether.utility;

/**
 * Parses numbers from text, giving the default for empty or non-numeric text.
 */
public class NumberHelper {
	public static int ToInt(String value, int defaultValue) {
		try {
			// Trim allows padding such as " 42 "; null, "", "4.2" or a value past int range ends
			// in the catch and gives the default.
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static double ToDouble(String value, double defaultValue) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
