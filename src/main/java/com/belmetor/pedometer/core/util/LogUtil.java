/*
 * Static logging helpers that write info and error text both to Android logcat, tagged with the
 * app's package name, and to LoggerHelper loggers picked from LoggerName. The public methods fill
 * in default logger names and pass on to WriteInfo or WriteError. WriteError builds one multi-line
 * report from the time, a separator, the optional error type, the extra messages and the
 * exception's message and stack trace. The static enableLog switch gates both outputs, while
 * handing the report to ExceptionReporter does not depend on it. GetUser returns an empty string,
 * so the user prefix adds nothing and the trailing user block is skipped.
 */
package com.belmetor.pedometer.core.util;

import android.util.Log;

import com.belmetor.getTogether.utility.DateHelper;
import com.belmetor.getTogether.utility.LoggerHelper;
import com.belmetor.getTogether.utility.StringHelper;
import com.belmetor.getTogether.utility.exception.ExceptionReporter;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.misc.Enums;
import com.belmetor.pedometer.core.model.PEDUserInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class LogUtil
{
	static final String COMPART_STRING = "----------------------------------------------------------------";
	
	/**
	 * Read by WriteInfo and WriteError on every call, so toggling it takes effect at once for both
	 * logcat and LoggerHelper output.
	 */
	private static boolean enableLog = true;

	public static void setEnableLog(boolean enable){
		enableLog = enable;
	}
	static class LoggerName
	{
		final static String Console = "rootLogger";
		final static String Info = "info";
		final static String Error = "error";
	}
	/**
	 * Evaluated once, when LogUtil is first loaded, so AppInfo must already be able to supply
	 * package info by then.
	 */
	private static final String TAG = AppInfo.getInstance().getPackageInfo().packageName;

	private static String GetUser()
	{
		return "";
	}

	private static void WriteInfo(String msg, String logType, String loggerName)
	{
		if (enableLog){
			// Logcat gets the user prefix and message joined directly, while LoggerHelper gets
			// them on separate lines.
			Log.i(TAG, String.format("%s%s", GetUser(),msg));
			LoggerHelper.WriteInfo(loggerName, String.format("%s\n%s",GetUser(), msg));
		}
	}

	private static void WriteError(String logType, Exception ex,Object logger, String... msg)
	{
		StringBuffer sb_log = new StringBuffer();
		sb_log.append("Debug Info:");
		sb_log.append("Log Time: ").append(DateHelper.format(new Date(), DateHelper.DateFormatType.yyyyMMdddHHmmssfff)).append("\n");
		sb_log.append(COMPART_STRING).append("\n");
		if (!StringHelper.isNullOrEmpty(logType))
			sb_log.append(String.format("Error Type：%s\n", logType));
		StringBuffer exceptionMsg = new StringBuffer();
		// Null entries are skipped and the rest are joined with no separator, so error(ex, "a",
		// null, "b") writes "Extra Information:ab"; that same joined text becomes the reporter's
		// summary.
		if (msg!=null && msg.length>0) {
			sb_log.append("Extra Information:");
			for (String s : msg) {
				if (s != null) {
					sb_log.append(s);
					exceptionMsg.append(s);
				}
			}
			sb_log.append("\n");
		}
		if (ex!=null) {
			sb_log.append("ErrorInfo:").append(ex.getMessage());
			StringWriter outputStream = new StringWriter();
			PrintWriter stream = new PrintWriter(outputStream);
			// The stack trace is captured as text by printing it into a PrintWriter over a
			// StringWriter.
			ex.printStackTrace(stream);
			String errDetailString = outputStream.toString();
			sb_log.append(ex.toString()).append("\n").append(errDetailString).append("\n");
		}

		if (!StringHelper.isNullOrEmpty(GetUser()))
			sb_log.append(GetUser()).append(COMPART_STRING).append("\n");
		String logInfo = sb_log.toString();
		if (enableLog){
			Log.e(TAG, logInfo);
			LoggerHelper.WriteError(logger, logInfo);
		}

		// Sits outside the enableLog check, so setEnableLog(false) silences output but reports are
		// still sent when the reporter exists and has email logging on.
		ExceptionReporter reporter = ExceptionReporter.getInstance();
		if (reporter != null && reporter.isSendEmailLog()){
			reporter.reportException(exceptionMsg.toString(), ex, logInfo);
		}
	}

	private static void info(String msg, String loggerName)
	{
		// A null logger name falls back to the info logger.
		if (loggerName==null)
			WriteInfo(msg, null, LoggerName.Info);
		else
			WriteInfo(msg, null, loggerName);
	}

	public static void logError(Exception ex, String loggerName, String ...msg)
	{
		// Passes a null type, so no "Error Type" line is written, and a null logger name falls
		// back to the error logger.
		if (loggerName==null)
			WriteError(null, ex, LoggerName.Error, msg);
		else
			WriteError(null, ex, loggerName, msg);
	}

	public static void info(String msg)
	{
		WriteInfo(msg, "", LoggerName.Info);
	}

	public static void infoFormat(String fmt, Object... msg)
	{
		WriteInfo(String.format(fmt, msg), "", LoggerName.Info);
	}
	
	public static void error(Exception ex, String ...msg)
	{
		WriteError("", ex, LoggerName.Error, msg);
	}

	public static void errorFormat(Exception ex, String fmt, Object... msg)
	{
		// The format is applied first and the result becomes the single extra message; a bad
		// format makes String.format throw before anything is logged.
		WriteError("", ex, LoggerName.Error, String.format(fmt, msg));
	}

	/**
	 * Any exception here is caught and written with Log.w. If reading the user info throws, the
	 * original exception is still logged, without the user info.
	 */
	public static void logErrorWithUserInfo(Exception exception, String msg){
		StringBuffer sb = new StringBuffer();
		try
		{
			PEDUserInfo userInfo = AppConfig.getInstance().settings.userInfo;
			if (userInfo != null)
			{
				// The measure format is stored as an int code; valueOf(int) falls back to metric for
				// an unknown code.
				sb.append("\nUser setting by current format:").append(userInfo.cloneUser(Enums.MeasureUnit.valueOf(userInfo.getMeasureFormat())).toString());
				// The second dump always converts to metric, so the values can be compared
				// whatever unit the user picked.
				sb.append("\nUser setting by metric:").append(userInfo.cloneUser(Enums.MeasureUnit.MEASURE_UNIT_METRIC).toString()).append("\n");
			}
			// With no user info, sb is empty and the message ends in a bare comma, for example
			// "x,".
			error(exception, msg + "," + sb.toString());
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
			error(exception, msg);
		}
	}

}
