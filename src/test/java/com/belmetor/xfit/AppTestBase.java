/*
 * Base for tests that run the full app under Robolectric. It resets the AppConfig singleton after
 * each test and offers helpers that save a default user, simulate a restart and open the tab
 * activity. Tests call saveUser before startTabs when they want the step screens rather than the
 * first-run settings.
 */
package com.belmetor.xfit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.xfit.ui.MainApplication;
import com.belmetor.xfit.ui.PedoTabActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Robolectric runs MainApplication.onCreate before each test, in one JVM: the app's process-wide
 * AppConfig is dropped after each test, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @After
    public void dropAppConfig() throws Exception {
        // Reflection reaches the static field named "instance" on AppConfig. Setting it to null
        // makes the next getInstance build a new AppConfig.
        Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs posted work, including work that timers post after the given real time.
     */
    protected static void idle(long waitMillis) throws InterruptedException {
        // The real sleep lets timers on other threads fire and post. idleFor then advances the
        // paused looper's clock by the same time, so those posts run, along with delayed messages
        // that fall due within it.
        Thread.sleep(waitMillis);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(waitMillis));
    }

    /**
     * Saves a default user (and its target) as the settings screen's Confirm does.
     */
    protected static PEDUserInfo saveUser() {
        // The user is returned so tests can read its userId.
        PEDUserInfo user = new PEDUserInfo().initWithDefault();
        AppConfig.getInstance().saveUserInfo(user);
        return user;
    }

    /**
     * Starts the app again on the stored data, as after a restart.
     */
    protected static void restartApplication(MainApplication application) throws Exception {
        // Clearing the singleton before onCreate makes the application load its settings again
        // instead of keeping the in-memory copy.
        Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        application.onCreate();
    }

    protected static ActivityController<PedoTabActivity> startTabs() throws InterruptedException {
        // setup() drives create, start and resume. The 200 ms idle lets work posted during startup
        // finish before tests inspect the views.
        ActivityController<PedoTabActivity> controller = Robolectric.buildActivity(PedoTabActivity.class).setup();
        idle(200);
        return controller;
    }
}
