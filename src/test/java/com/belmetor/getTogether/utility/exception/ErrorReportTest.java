/*
 * Runs ExceptionReporter end to end against a local HTTP server that records every posted body and
 * answers OK. Each test calls setup with the send flag, the server URL, an app name and AppInfo.
 * It then raises an error through LogUtil or an uncaught exception. Finally it checks what arrived
 * and which files remain in the app's error_reports folder. Sending is asynchronous, so tests poll
 * or sleep before asserting.
 */
package com.belmetor.getTogether.utility.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.ui.MainApplicationBase;
import com.belmetor.pedometer.core.util.AppInfo;
import com.belmetor.pedometer.core.util.LogUtil;
import com.belmetor.xfit.AppTestBase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorReportTest extends AppTestBase {
    /**
     * Thread-safe because the server's handler thread appends while the test thread reads.
     */
    private final List<String> received = new CopyOnWriteArrayList<String>();
    private HttpServer server;

    @Before
    public void startLogService() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 uses the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Length 2 matches the two bytes of OK written below.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("OK".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    @After
    public void stopLogService() {
        server.stop(0);
    }

    private String logServiceUrl() {
        // Built from the live port on each call, so after startLogService runs again the new port
        // is used.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
    }

    private static File[] keptReports() {
        File[] files = new File(MainApplicationBase.getContext().getFilesDir(), "error_reports").listFiles();
        // listFiles gives null while the folder does not exist, which counts as no kept reports.
        return files == null ? new File[0] : files;
    }

    private void awaitReports(int count) throws InterruptedException {
        // Polls up to 100 times 50 ms, about 5 s, until count bodies have arrived and no report
        // file remains. On timeout it simply returns and the assertions fail.
        for (int i = 0; i < 100 && (received.size() < count || keptReports().length > 0); i++)
            Thread.sleep(50);
    }

    @Test
    public void loggedErrorReachesTheLogServiceWithTheUserName() throws Exception {
        // Precondition: the default settings have error sending on; otherwise nothing would be
        // posted.
        assertTrue(AppConfig.getInstance().settings.isSendEmailWhenError());
        AppInfo.getInstance().setUserName("Alice");
        ExceptionReporter.setup(true, logServiceUrl(), "xfit", AppInfo.getInstance());

        LogUtil.error(new IllegalStateException("sensor lost"), "step sync failed");
        awaitReports(1);

        assertEquals(1, received.size());
        assertTrue(received.get(0).contains("step sync failed"));
        assertTrue(received.get(0).contains("sensor lost"));
        // The user name set on AppInfo reaches the body after a User: prefix.
        assertTrue(received.get(0).contains("User: Alice"));
        assertEquals(0, keptReports().length);
    }

    @Test
    public void reportThatCouldNotBeSentIsKeptAndSentAtTheNextStart() throws Exception {
        // Taken while the server runs, so the URL keeps pointing at the port that is then closed,
        // and the post fails.
        String url = logServiceUrl();
        server.stop(0);
        ExceptionReporter.setup(true, url, "xfit", AppInfo.getInstance());

        LogUtil.error(new IllegalStateException("offline"), "kept report");
        // A fixed wait for the failed send to be stored as one file.
        Thread.sleep(500);
        assertEquals(1, keptReports().length);

        // The restarted server gets a new port, so setup is called again with its URL before
        // resending.
        startLogService();
        ExceptionReporter.setup(true, logServiceUrl(), "xfit", AppInfo.getInstance());
        // The assertions follow with no wait. Within this call the kept report is posted and its
        // file removed.
        ExceptionReporter.getInstance().reportAllUnloadError();

        assertEquals(1, received.size());
        assertTrue(received.get(0).contains("kept report"));
        assertEquals(0, keptReports().length);
    }

    @Test
    public void uncaughtExceptionIsReportedThroughTheCrashHandler() throws Exception {
        ExceptionReporter.setup(true, logServiceUrl(), "xfit", AppInfo.getInstance());

        // The exception escapes the thread and reaches the uncaught-exception handling that setup
        // is expected to install.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crashed");
        });
        thread.start();
        // join only waits for the thread to end; the report is sent asynchronously, hence
        // awaitReports.
        thread.join();
        awaitReports(1);

        assertEquals(1, received.size());
        assertTrue(received.get(0).contains("crashed"));
    }

    @Test
    public void nothingIsPostedWhenSendingIsOff() throws Exception {
        ExceptionReporter.setup(false, logServiceUrl(), "xfit", AppInfo.getInstance());

        LogUtil.error(new IllegalStateException("quiet"), "not sent");
        // With sending off, neither the logged error nor a resend posts anything, and no file is
        // kept for later.
        ExceptionReporter.getInstance().reportAllUnloadError();
        Thread.sleep(300);

        assertEquals(0, received.size());
        assertEquals(0, keptReports().length);
    }
}
