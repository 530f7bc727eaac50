/*
 * Null-or-empty test; text made only of spaces counts as not empty.
 */
package com.belmetor.getTogether.utility;

public class StringHelper {
	public static boolean isNullOrEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
