/*
 * Checks the tab bar of the tab activity. Each tab must show its own fragment and highlight only
 * its own icon, and the settings panel hides the tab container and stays up when a tab is clicked.
 * Recreation must keep the chosen screen, and without a saved user any tab click falls back to
 * settings. The four resource arrays and SCREENS are parallel and indexed by tab, so entry i of
 * each belongs to the same tab.
 */
package com.belmetor.xfit.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class TabBarTest extends ScreenTestBase {

    private static final int[] TABS = {R.id.pedo_daily_layout, R.id.sleep_daily_layout,
            R.id.pedo_history_layout, R.id.sleep_history_layout};
    private static final int[] ICONS = {R.id.tab_icon_pedo_detail_image, R.id.tab_icon_sleep_detail_image,
            R.id.tab_icon_pedo_his_image, R.id.tab_icon_sleep_his_image};
    private static final int[] NORMAL = {R.drawable.tab_icon_pedo_detail_normal, R.drawable.tab_icon_sleep_detail_normal,
            R.drawable.tab_icon_pedo_his_normal, R.drawable.tab_icon_sleep_his_normal};
    private static final int[] HIGHLIGHT = {R.drawable.tab_icon_pedo_detail_highlight,
            R.drawable.tab_icon_sleep_detail_highlight, R.drawable.tab_icon_pedo_his_highlight,
            R.drawable.tab_icon_sleep_his_highlight};
    private static final Class<?>[] SCREENS = {PedoDailyFragment.class, SleepDailyFragment.class,
            PedoListFragment.class, SleepListFragment.class};

    @Test
    public void eachTabShowsItsScreenAndHighlightsOnlyItsIconThenSettingsStayUntilConfirm() throws Exception {
        saveUser();
        PedoTabActivity activity = startTabs().get();

        // The order 2, 1, 3, 0 makes each click leave a different tab and ends back on the first,
        // so a highlight left over from any earlier tab would be caught.
        for (int tab : new int[]{2, 1, 3, 0}) {
            activity.findViewById(TABS[tab]).performClick();
            idle(200);
            assertEquals(SCREENS[tab], shown(activity).getClass());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.pedo_tab_container).getVisibility());
            for (int i = 0; i < ICONS.length; i++) {
                ImageView icon = (ImageView) activity.findViewById(ICONS[i]);
                // getCreatedFromResId gives the drawable resource each icon was loaded from; only
                // the clicked tab may carry its highlight image.
                assertEquals("tab " + tab + " icon " + i, i == tab ? HIGHLIGHT[i] : NORMAL[i],
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }

        activity.findViewById(R.id.user_setting_layout).performClick();
        idle(200);
        assertSettingsShown(activity);

        // A tab click while settings are open leaves the settings panel shown.
        activity.findViewById(R.id.sleep_daily_layout).performClick();
        idle(200);
        assertSettingsShown(activity);
    }

    @Test
    public void recreatedTabsShowOneScreenEach() throws Exception {
        saveUser();
        ActivityController<PedoTabActivity> tabs = startTabs();
        tabs.get().findViewById(R.id.sleep_history_layout).performClick();
        idle(200);

        // recreate rebuilds the activity. The history tab chosen before must still be the one
        // shown, and a later click must switch to a single new screen.
        tabs.recreate();
        idle(200);
        PedoTabActivity activity = tabs.get();
        assertEquals(SleepListFragment.class, shown(activity).getClass());
        activity.findViewById(R.id.pedo_daily_layout).performClick();
        idle(200);
        assertEquals(PedoDailyFragment.class, shown(activity).getClass());
    }

    @Test
    public void withoutSavedUserATabClickReShowsSettings() throws Exception {
        PedoTabActivity activity = startTabs().get();

        activity.findViewById(R.id.pedo_history_layout).performClick();
        idle(200);

        assertSettingsShown(activity);
    }

    private static void assertSettingsShown(PedoTabActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_container).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pedo_tab_container).getVisibility());
    }
}
