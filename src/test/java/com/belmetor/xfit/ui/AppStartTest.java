/*
 * Checks what the tab activity shows on launch. With no saved user, the settings form covers the
 * step screens while the tab bar stays visible. After a user is saved and the application
 * restarts, the stored user and target are reloaded and the step detail opens on today.
 */
package com.belmetor.xfit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.belmetor.getTogether.utility.exception.ExceptionReporter;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.xfit.AppTestBase;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void freshInstallShowsSettingsOverTheTabBar() throws Exception {
        // A fresh AppConfig has no user, and the application's onCreate has already set up the
        // exception reporter.
        assertNull(AppConfig.getInstance().settings.userInfo);
        assertNotNull(ExceptionReporter.getInstance());

        PedoTabActivity activity = startTabs().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_container).getVisibility());
        // INVISIBLE keeps the space of the tab container, and the tab bar still shows beside the
        // settings.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pedo_tab_container).getVisibility());
        assertTrue(activity.findViewById(R.id.tab_bar).isShown());
        assertTrue(activity.findViewById(R.id.user_setting_txbUserName).isShown());
    }

    @Test
    public void savedUserAndTargetAreRestoredAndTheStepDetailShows() throws Exception {
        PEDUserInfo saved = saveUser();
        // saveUser also stores a target, and its id is kept to compare after the reload.
        String targetId = AppConfig.getInstance().settings.target.targetId;

        // The singleton is cleared and rebuilt from stored data, so equal ids after this show that
        // the user and target were persisted, not just kept in memory.
        restartApplication((MainApplication) RuntimeEnvironment.getApplication());

        assertEquals(saved.userId, AppConfig.getInstance().settings.userInfo.userId);
        assertEquals(targetId, AppConfig.getInstance().settings.target.targetId);
        PedoTabActivity activity = startTabs().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pedo_tab_container).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.setting_container).getVisibility());
        assertEquals("Today", ((TextView) activity.findViewById(R.id.pedo_daily_currDay)).getText().toString());
    }
}
