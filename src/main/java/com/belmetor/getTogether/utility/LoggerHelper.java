/*
 * Each call looks its logger up by name; Logger.getLogger gives the same logger for the same name.
 */
package com.belmetor.getTogether.utility;

import java.util.logging.Logger;

/**
 * Writes to named java.util.logging loggers.
 */
public class LoggerHelper {
	public static void WriteInfo(String loggerName, String msg) {
		Logger.getLogger(loggerName).info(msg);
	}

	/**
	 * logger is the logger's name.
	 */
	public static void WriteError(Object logger, String msg) {
		// String.valueOf turns a null name into the logger named null.
		Logger.getLogger(String.valueOf(logger)).severe(msg);
	}
}
