/*
 * Gives a new random (version 4) UUID in its 36-character text form.
 */
package com.belmetor.getTogether.utility;

import java.util.UUID;

public class UuidHelper {
	public static String stringWithUUID() {
		return UUID.randomUUID().toString();
	}
}
