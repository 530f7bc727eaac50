/*
 * Builds a plain-text report of an error with app, user, device and time lines, writes it to a
 * uniquely named file under the app's files folder, then posts the file's text with
 * HttpReqeustUtils. reportException sends in the background right away, while reportAllUnloadError
 * sends every file still left, on the caller's thread. setup must run before getInstance is used,
 * and MainApplicationBase must already give a context, since the folder is found through it.
 */
package com.belmetor.getTogether.utility.exception;

import android.os.Build;

import com.belmetor.getTogether.utility.DateHelper;
import com.belmetor.getTogether.utility.LogDefault;
import com.belmetor.getTogether.utility.UuidHelper;
import com.belmetor.getTogether.web.HttpReqeustUtils;
import com.belmetor.pedometer.core.ui.MainApplicationBase;
import com.belmetor.pedometer.core.util.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;

/**
 * Posts error reports as plain text to the log service. Each report is first kept as a file in
 * the app's files; the file is removed once the service has taken it, so a report that could not
 * be sent is sent again by reportAllUnloadError.
 */
public class ExceptionReporter {
	private static final String REPORT_FOLDER = "error_reports";
	private static final int POST_TIMEOUT = 10000;
	private static ExceptionReporter instance;

	/**
	 * When false, reportAllUnloadError does nothing and kept reports stay on disk.
	 */
	private final boolean sendEmailLog;
	private final String logServiceUrl;
	private final String appName;
	/**
	 * Optional; while it is null, the Version and User lines are left out of reports.
	 */
	private AppInfo appInfo;

	private ExceptionReporter(boolean sendEmailLog, String logServiceUrl, String appName, AppInfo appInfo) {
		this.sendEmailLog = sendEmailLog;
		this.logServiceUrl = logServiceUrl;
		this.appName = appName;
		this.appInfo = appInfo;
	}

	public static void setup(boolean sendEmailLog, String logServiceUrl, String appName, AppInfo appInfo) {
		instance = new ExceptionReporter(sendEmailLog, logServiceUrl, appName, appInfo);
	}

	/**
	 * Null before setup.
	 */
	public static ExceptionReporter getInstance() {
		return instance;
	}

	public boolean isSendEmailLog() {
		return sendEmailLog;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	/**
	 * Keeps the report, then posts it on a thread of its own.
	 */
	public void reportException(String message, Exception ex, String detail) {
		final File report = keepReport(buildReport(message, ex, detail));
		// A report that could not be written is dropped here, after keepReport has logged why.
		if (report != null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					sendReport(report);
				}
			}, "ExceptionReporter").start();
		}
	}

	/**
	 * Posts every kept report and removes those that went through.
	 */
	public void reportAllUnloadError() {
		if (!sendEmailLog)
			return;
		File[] reports = reportFolder().listFiles();
		if (reports == null)
			return;
		// Names start with the creation time in milliseconds, so sorting sends older reports
		// first.
		Arrays.sort(reports);
		for (File report : reports) {
			// Each post runs on the calling thread, so this blocks until every report is sent or
			// has failed.
			sendReport(report);
		}
	}

	private String buildReport(String message, Exception ex, String detail) {
		StringBuilder sb = new StringBuilder();
		sb.append("App: ").append(appName).append("\n");
		if (appInfo != null) {
			sb.append("Version: ").append(appInfo.getPackageInfo().versionName).append("\n");
			sb.append("User: ").append(appInfo.getUserName()).append("\n");
		}
		sb.append("Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL)
				.append(", Android ").append(Build.VERSION.RELEASE).append("\n");
		sb.append("Time: ").append(DateHelper.format(new Date(), DateHelper.DateFormatType.yyyyMMdddHHmmssfff)).append("\n");
		sb.append("Message: ").append(message).append("\n");
		if (ex != null) {
			StringWriter trace = new StringWriter();
			ex.printStackTrace(new PrintWriter(trace));
			sb.append("Exception: ").append(trace).append("\n");
		}
		// A null message or detail appears as the text null.
		sb.append("Detail: ").append(detail).append("\n");
		return sb.toString();
	}

	private File reportFolder() {
		return new File(MainApplicationBase.getContext().getFilesDir(), REPORT_FOLDER);
	}

	private File keepReport(String text) {
		File folder = reportFolder();
		// mkdirs does nothing when the folder already exists.
		folder.mkdirs();
		// The UUID keeps names unique when two reports are made in the same millisecond.
		File report = new File(folder, System.currentTimeMillis() + "-" + UuidHelper.stringWithUUID() + ".txt");
		try (FileOutputStream out = new FileOutputStream(report)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
			return report;
		} catch (Exception e) {
			LogDefault.error(e, "Cannot keep error report");
			return null;
		}
	}

	/**
	 * Synchronized so that a report is never posted twice at once.
	 */
	private synchronized void sendReport(File report) {
		try {
			// The file may already be gone when another send took it first.
			if (!report.exists())
				return;
			String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
			String reply = new HttpReqeustUtils(POST_TIMEOUT, true).doPostQueryCmd(logServiceUrl, text, UuidHelper.stringWithUUID());
			// Any non-empty reply counts as received; an empty reply or an exception keeps the
			// file for a later try.
			if (reply.length() > 0)
				report.delete();
		} catch (Exception e) {
			LogDefault.error(e, "Cannot send error report");
		}
	}
}
