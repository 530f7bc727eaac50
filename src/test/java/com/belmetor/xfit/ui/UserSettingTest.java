/*
 * Exercises the user settings form of the tab activity: filling its six fields, switching between
 * inch/pound and cm/kg, picking a gender and confirming. It then checks what BO_PEDUserInfo and
 * AppConfig hold and what the form shows. Small helpers read and set fields by id, click and wait,
 * read the newest alert message, and fake a focus loss by calling a field's focus listener
 * directly. A new user's form opens in inch and pound, and typed English values are rounded to
 * whole cm and kg when stored.
 */
package com.belmetor.xfit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDTarget;
import com.belmetor.pedometer.core.database.bussinessObject.BO_PEDUserInfo;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.misc.AppSetting;
import com.belmetor.pedometer.core.misc.Enums;
import com.belmetor.pedometer.core.model.PEDTarget;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.xfit.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class UserSettingTest extends AppTestBase {
    private static final int[] FIELDS = {R.id.user_setting_txbUserName, R.id.user_setting_txbStride,
            R.id.user_setting_txbHeight, R.id.user_setting_txbWeight, R.id.user_setting_txbAge,
            R.id.user_setting_txbTargetStep};
    private PedoTabActivity activity;

    private TextView view(int id) {
        return (TextView) activity.findViewById(id);
    }

    private String text(int id) {
        return view(id).getText().toString();
    }

    /** Name, stride, height, weight, age, goal. */
    private void fill(String... values) {
        // values needs at least six entries, in the order of FIELDS; fewer throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < FIELDS.length; i++) view(FIELDS[i]).setText(values[i]);
    }

    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        idle(200);
    }

    private String alert() {
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no alert has been shown, and otherwise the message of the newest one. An
        // older dialog therefore still counts until a newer one replaces it, which assertSame
        // relies on below.
        return dialog == null ? null : shadowOf((android.app.AlertDialog) dialog).getMessage().toString();
    }

    private void loseFocus(int id, String value) {
        view(id).setText(value);
        // Calls the listener with hasFocus false instead of moving focus, so the field must have a
        // focus listener, or this throws NullPointerException.
        view(id).getOnFocusChangeListener().onFocusChange(view(id), false);
    }

    private int imageRes(int id) {
        return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Compares stride, height and weight, in that order, each as "value unit" with its unit label.
     */
    private void assertShown(String... values) {
        assertEquals(values[0], text(R.id.user_setting_txbStride) + " " + text(R.id.user_setting_stride_unit));
        assertEquals(values[1], text(R.id.user_setting_txbHeight) + " " + text(R.id.user_setting_height_unit));
        assertEquals(values[2], text(R.id.user_setting_txbWeight) + " " + text(R.id.user_setting_weight_unit));
    }

    @Test
    public void firstSaveStoresMetricUserWithTargetOpensStepDetailAndIsShownAgain() throws Exception {
        activity = startTabs().get();
        assertEquals(R.drawable.setting_male_highlight, imageRes(R.id.user_setting_imgSettingGenderMale));
        // A new user starts in inch and pound, so the values typed next are English ones.
        assertEquals("inch", text(R.id.user_setting_stride_unit));

        fill("Ann", "26", "70", "154", "30", "8000");
        click(R.id.user_setting_SettingConfirm);

        PEDUserInfo user = BO_PEDUserInfo.getInstance().retreiveCurrentUser();
        assertEquals("Ann", user.userName);
        // measureFormat records the unit the form was in, English, although the numbers below are
        // metric.
        assertEquals(Enums.MeasureUnit.MEASURE_UNIT_ENGLISH.getValue(), user.measureFormat);
        // The stored values are whole metric numbers: 26 inch is 66.04 cm, 70 inch is 177.8 cm and
        // 154 pound is about 69.85 kg. The 0.01 delta passes only because they were rounded to 66,
        // 178 and 70.
        assertEquals(66, user.stride, 0.01);
        assertEquals(178, user.height, 0.01);
        assertEquals(70, user.weight, 0.01);
        assertEquals(30, user.age);
        assertEquals(8000, user.targetStep);
        assertEquals(Enums.GenderType.GENDER_MALE.getValue(), user.gender);
        PEDTarget target = BO_PEDTarget.getInstance().queryTargetByUserId(user.userId);
        // Saving also creates a target for the user and makes it the current one in AppConfig.
        assertEquals(target.targetId, AppConfig.getInstance().settings.target.targetId);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pedo_tab_container).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.setting_container).getVisibility());
        assertNull(alert());

        // After the restart the form converts the stored metric back: 66 / 2.54 ≈ 26 inch, 178 /
        // 2.54 ≈ 70 inch, 70 kg ≈ 154.3 pound, shown as 154.
        restartApplication((MainApplication) RuntimeEnvironment.getApplication());
        activity = startTabs().get();
        click(R.id.user_setting_layout);
        assertEquals("Ann", text(R.id.user_setting_txbUserName));
        assertShown("26 inch", "70 inch", "154 pound");
        assertEquals("8000", text(R.id.user_setting_txbTargetStep));
    }

    @Test
    public void emptyFieldOrOutOfRangeValueBlocksTheSave() throws Exception {
        activity = startTabs().get();
        // An empty weight stops the save without an alert; only the field's background color marks
        // it.
        fill("Ann", "26", "70", "", "30", "8000");
        click(R.id.user_setting_SettingConfirm);
        assertNull(BO_PEDUserInfo.getInstance().retreiveCurrentUser());
        assertNull(alert());
        assertEquals(Color.parseColor("#aa2277"), ((ColorDrawable) view(R.id.user_setting_txbWeight).getBackground()).getColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_container).getVisibility());

        // An age of 3 is below 5, so this try raises an alert naming the range and the typed
        // value, and clears the weight mark from the first try.
        fill("Ann", "26", "70", "154", "3", "8000");
        click(R.id.user_setting_SettingConfirm);
        assertEquals("The range of age is 5 to 99,current is:3", alert());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) view(R.id.user_setting_txbWeight).getBackground()).getColor());
        assertNull(BO_PEDUserInfo.getInstance().retreiveCurrentUser());
        // Nothing reached AppConfig either, so the failed confirm leaves no user in memory.
        assertNull(AppConfig.getInstance().settings.userInfo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_container).getVisibility());
    }

    @Test
    public void fieldLosingFocusOutOfRangeIsSetToTheBoundOfItsUnit() throws Exception {
        activity = startTabs().get();
        fill("Ann", "26", "70", "154", "30", "8000");

        // In inch units height is kept between 32 and 98, so 20 is raised to 32 and an alert gives
        // the range.
        loseFocus(R.id.user_setting_txbHeight, "20");
        assertEquals("32", text(R.id.user_setting_txbHeight));
        assertEquals("The range of height is 32 to 98", alert());
        Dialog warning = ShadowAlertDialog.getLatestAlertDialog();
        loseFocus(R.id.user_setting_txbAge, "99");
        assertEquals("99", text(R.id.user_setting_txbAge));
        // 99 is the top of the age range, so it is accepted and no new alert appears.
        assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
        // Text that is not a number is set to the lower bound, 1000, as a value below the range
        // would be.
        loseFocus(R.id.user_setting_txbTargetStep, "abc");
        assertEquals("1000", text(R.id.user_setting_txbTargetStep));
        assertEquals("The range of goal is 1000 to 99999", alert());

        // After the switch to cm the bounds become 80 to 250, so 300 is cut to 250.
        click(R.id.user_setting_btnSettingUnit);
        loseFocus(R.id.user_setting_txbHeight, "300");
        assertEquals("250", text(R.id.user_setting_txbHeight));
        assertEquals("The range of height is 80 to 250", alert());
    }

    @Test
    public void unitSwitchConvertsShownValuesKeepsGenderAndSavesMetric() throws Exception {
        activity = startTabs().get();
        fill("Ann", "26", "70", "154", "30", "8000");
        click(R.id.user_setting_imgSettingGenderFemale);
        // Tapping female turns the male button back to its normal image.
        assertEquals(R.drawable.setting_male, imageRes(R.id.user_setting_imgSettingGenderMale));

        click(R.id.user_setting_btnSettingUnit);
        // Each switch converts and rounds the shown values: 26 inch → 66 cm, 70 inch → 178 cm, 154
        // pound → 70 kg. Switching back gives 25.98 → 26, 70.08 → 70 and 154.3 → 154.
        assertShown("66 cm", "178 cm", "70 kg");
        assertEquals(R.drawable.setting_female_highlight, imageRes(R.id.user_setting_imgSettingGenderFemale));
        click(R.id.user_setting_btnSettingUnit);
        assertShown("26 inch", "70 inch", "154 pound");
        // The third switch leaves the form in cm and kg, so the user is saved with the metric
        // format.
        click(R.id.user_setting_btnSettingUnit);
        click(R.id.user_setting_SettingConfirm);

        PEDUserInfo user = BO_PEDUserInfo.getInstance().retreiveCurrentUser();
        assertEquals(Enums.MeasureUnit.MEASURE_UNIT_METRIC.getValue(), user.measureFormat);
        assertEquals(66, user.stride, 0.01);
        assertEquals(178, user.height, 0.01);
        assertEquals(70, user.weight, 0.01);
        assertEquals(Enums.GenderType.GENDER_FEMALE.getValue(), user.gender);
    }

    @Test
    public void switchingUnitsWithoutEditsKeepsTheStoredValues() throws Exception {
        // The user is saved straight through AppConfig with default values except height and
        // weight, and the form is then opened from the settings tab.
        PEDUserInfo stored = new PEDUserInfo().initWithDefault();
        stored.height = 171;
        stored.weight = 70.6;
        AppConfig.getInstance().saveUserInfo(stored);
        activity = startTabs().get();
        click(R.id.user_setting_layout);

        click(R.id.user_setting_btnSettingUnit);
        // 171 cm / 2.54 ≈ 67.3 → 67 inch, 70.6 kg ≈ 155.6 → 156 pound, and the default 60 cm
        // stride ≈ 23.6 → 24 inch.
        assertShown("24 inch", "67 inch", "156 pound");
        click(R.id.user_setting_btnSettingUnit);
        // Back in metric, 70.6 kg shows as 71. Yet confirming stores 171 and 70.6 unchanged rather
        // than rebuilding them from the rounded inch and pound values; 67 inch, for example, would
        // give 170 cm.
        assertShown("60 cm", "171 cm", "71 kg");
        click(R.id.user_setting_SettingConfirm);
        PEDUserInfo user = BO_PEDUserInfo.getInstance().retreiveCurrentUser();
        assertEquals(171, user.height, 0.01);
        assertEquals(70.6, user.weight, 0.01);
    }

    @Test
    public void contactStartsAMailToTheConfiguredAddress() throws Exception {
        activity = startTabs().get();
        click(R.id.user_setting_imgContactUs);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        AppSetting settings = AppConfig.getInstance().settings;
        // The address has to be non-empty, since an empty one would give a bare "mailto:" that
        // still passes the next checks.
        assertFalse(settings.contactEmail.isEmpty());
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:" + settings.contactEmail, intent.getDataString());
        assertEquals(settings.contactEmailSampleSubject, intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(settings.contactEmailSampleBody, intent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
