/*
 * Passes messages, and error stack traces, to LoggerHelper under one logger name, behind a static
 * switch that starts on.
 */
package com.belmetor.getTogether.utility;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The library's own log, written only while enabled.
 */
public class LogDefault {
	static final String LOGGER_NAME = "getTogether";
	private static boolean enableLog = true;

	public static void setEnableLog(boolean enable) {
		enableLog = enable;
	}

	public static void info(String msg) {
		if (enableLog)
			LoggerHelper.WriteInfo(LOGGER_NAME, msg);
	}

	public static void error(Exception ex, String msg) {
		if (enableLog) {
			StringWriter trace = new StringWriter();
			// A null exception logs the message followed by an empty line.
			if (ex != null)
				ex.printStackTrace(new PrintWriter(trace));
			LoggerHelper.WriteError(LOGGER_NAME, msg + "\n" + trace);
		}
	}
}
