/*
 * Android fragment screen where the user edits name, stride, height, weight, age, daily step goal,
 * gender and the metric or English unit, then saves them into AppConfig's settings. Two
 * PEDUserInfo caches, one per unit, hold the profile during editing: onStart fills them from the
 * saved settings and binds one to the fields. Each unit toggle first reads the fields into both
 * caches through dataConversion, then rebinds the cache for the new unit. Leaving a numeric field
 * clamps it to a range that depends on the unit. Confirm syncs the caches, saves a copy and
 * switches the host activity's tab.
 */
package com.belmetor.xfit.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belmetor.getTogether.android.ui.EmailHelper;
import com.belmetor.getTogether.android.ui.UIHelper;
import com.belmetor.getTogether.utility.NumberHelper;
import com.belmetor.getTogether.utility.StringHelper;
import com.belmetor.getTogether.utility.UuidHelper;
import com.belmetor.getTogether.utility.exception.ExceptionReporter;
import com.belmetor.pedometer.core.misc.AppConfig;
import com.belmetor.pedometer.core.misc.Enums;
import com.belmetor.pedometer.core.model.PEDUserInfo;
import com.belmetor.pedometer.core.util.AppInfo;
import com.belmetor.pedometer.core.util.LogUtil;
import com.belmetor.pedometer.core.util.PEDPedometerCalcHelper;
import com.belmetor.pedometer.core.util.UIUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UserSettingActivity extends BaseFragment implements TextView.OnEditorActionListener {
    /**
     * Whole feet and leftover rounded inches of the height, set by bindUserInfo only when an
     * English-tagged record is bound; a 70 inch height gives 5 and 10.
     */
    double baseFeet4English;
    double baseInch4English;
    HashMap<Number, List<Number>> FeetInchDataDictionary;
    int currRow4Feet = 0;

    EditText txbUserName;
    EditText txbStride;
    EditText txbHeight;
    EditText txbWeight;
    EditText txbAge;

    EditText txbTargetStep;

    Button unitImage;

    TextView user_setting_weight_unit,
            user_setting_height_unit,
            user_setting_stride_unit;
    ViewGroup user_setting_txbUserName_group,

            user_setting_txbStride_group,
            user_setting_txbHeight_group,
            user_setting_txbTargetStep_group,
            user_setting_txbWeight_group,
            user_setting_txbAge_group;

    ImageButton genderImageMale, genderImageFemale, btnContactUs, btnConfirm;
    /**
     * Unit the fields currently show. It picks the clamp ranges in the focus listener, the
     * direction passed to dataConversion and the measureFormat written on confirm.
     */
    Enums.MeasureUnit currentUnit;
    /**
     * Set by bindUserInfo, genderClick and the no-settings path of bindByUserInfoSetting.
     * clickConfirm and the cache-building branches of dataConversion call getValue on it, so one
     * of those setters must have run first.
     */
    Enums.GenderType currentGender;

    /**
     * Two working copies of the profile, one holding height, weight and stride in metric units and
     * one in English units. dataConversion and genderClick write name, age, target steps and
     * gender into both. The unit toggle binds whichever copy matches the new unit. With no saved
     * settings both stay null until the first toggle builds them from the fields.
     */
    PEDUserInfo cacheUserInfo4Metric;
    PEDUserInfo cacheUserInfo4English;
    /**
     * Height in the English cache's units, refreshed each time that cache's height is loaded from
     * settings or converted from the metric field.
     */
    double cacheHeight;

    private final View.OnClickListener txbClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Gaining focus paints the field orange. Losing it clears the colour, clamps the number and
     * hides the keyboard. Pressing Done reaches the losing path too, because onEditorAction clears
     * focus.
     */
    private final View.OnFocusChangeListener txbFocusEvent = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setTxbHightlight((TextView) v);
            } else {
                TextView txb = (TextView) v;
                setTxbNormal(txb);

                // clamp the edited value to its allowed range once the field loses focus
                switch (v.getId()) {
                    // Stride is in inches for English units and centimetres otherwise, as the
                    // convertInchToCm call in dataConversion shows, so the two ranges describe
                    // similar lengths.
                    case R.id.user_setting_txbStride:
                        if (currentUnit == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH) {
                            limitTextField(txb, "stride", 12, 59);
                        } else {
                            limitTextField(txb, "stride", 30, 150);
                        }
                        break;
                    // Height follows the same inch and centimetre split as stride, so 32 to 98
                    // inches sits beside 80 to 250 cm.
                    case R.id.user_setting_txbHeight:
                        if (currentUnit == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH) {
                            limitTextField(txb, "height", 32, 98);
                        } else {
                            limitTextField(txb, "height", 80, 250);
                        }
                        break;
                    // Weight is in pounds for English units and kilograms otherwise, matching the
                    // convertLbsToKg call in dataConversion.
                    case R.id.user_setting_txbWeight:
                        if (currentUnit == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH) {
                            limitTextField(txb, "weight", 33, 400);
                        } else {
                            limitTextField(txb, "weight", 15, 181);
                        }

                        break;
                    // Age and step goal are not converted between units, so one range serves both.
                    // The user name field has no case here and is never clamped.
                    case R.id.user_setting_txbAge:
                        limitTextField(txb, "age", 5, 99);
                        break;
                    case R.id.user_setting_txbTargetStep:
                        limitTextField(txb, "goal", 1000, 99999);
                        break;
                    default:
                        break;
                }

                // The keyboard is hidden through the window token of the field that just lost
                // focus.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txb.getWindowToken(), 0);
            }
        }
    };

    /**
     * Any exception while inflating or wiring views is logged and swallowed, so the method still
     * returns whatever rootLayout holds at that point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            LogUtil.info("UserSettingActivity onCreate");
            super.onCreateView(inflater, container, savedInstanceState);

            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootLayout = inflater.inflate(R.layout.user_setting_layout, container, false);

            // initView must follow the inflate, because every lookup it makes goes through
            // rootLayout.
            initView();
        } catch (Exception ex) {
            LogUtil.error(ex, "error occured");
        } finally {

        }


        return rootLayout;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebinding on every start reloads the metric cache from the saved settings. An existing
        // English cache is kept, because bindByUserInfoSetting only builds it while it is null.
        bindByUserInfoSetting();
    }

    /**
     * Looks up each view and attaches listeners. Editor actions and clicks go to this fragment,
     * and focus changes go to the shared clamping listener. It must run before any bind method,
     * since those use these fields without null checks.
     */
    private void initView() {

        btnConfirm = (ImageButton) rootLayout.findViewById(R.id.user_setting_SettingConfirm);
        btnConfirm.setOnClickListener(this);
        txbUserName = (EditText) rootLayout.findViewById(R.id.user_setting_txbUserName);
        txbUserName.setOnEditorActionListener(this);
        txbUserName.setOnClickListener(txbClickEvent);
        txbUserName.setOnFocusChangeListener(txbFocusEvent);

        txbStride = (EditText) rootLayout.findViewById(R.id.user_setting_txbStride);
        txbStride.setOnEditorActionListener(this);
        txbStride.setOnClickListener(txbClickEvent);
        txbStride.setOnFocusChangeListener(txbFocusEvent);

        txbHeight = (EditText) rootLayout.findViewById(R.id.user_setting_txbHeight);
        txbHeight.setOnEditorActionListener(this);
        txbHeight.setOnClickListener(txbClickEvent);
        txbHeight.setOnFocusChangeListener(txbFocusEvent);

        txbWeight = (EditText) rootLayout.findViewById(R.id.user_setting_txbWeight);
        txbWeight.setOnEditorActionListener(this);
        txbWeight.setOnClickListener(txbClickEvent);
        txbWeight.setOnFocusChangeListener(txbFocusEvent);

        txbAge = (EditText) rootLayout.findViewById(R.id.user_setting_txbAge);
        txbAge.setOnEditorActionListener(this);
        txbAge.setOnClickListener(txbClickEvent);

        txbAge.setOnFocusChangeListener(txbFocusEvent);

        txbTargetStep = (EditText) rootLayout.findViewById(R.id.user_setting_txbTargetStep);
        txbTargetStep.setOnEditorActionListener(this);
        txbTargetStep.setOnClickListener(txbClickEvent);

        txbTargetStep.setOnFocusChangeListener(txbFocusEvent);

        unitImage = (Button) rootLayout.findViewById(R.id.user_setting_btnSettingUnit);
        unitImage.setOnClickListener(this);

        // From here rootLayout refers to the inner root view. The remaining lookups, the font
        // change, the background changes in bindUserInfo and segUnitChangeToUnit, and the view
        // returned by onCreateView all use this inner view.
        rootLayout = rootLayout.findViewById(R.id.user_setting_root_view);
        genderImageMale = (ImageButton) rootLayout.findViewById(R.id.user_setting_imgSettingGenderMale);
        genderImageMale.setOnClickListener(this);
        genderImageFemale = (ImageButton) rootLayout.findViewById(R.id.user_setting_imgSettingGenderFemale);
        genderImageFemale.setOnClickListener(this);

        btnContactUs = (ImageButton) rootLayout.findViewById(R.id.user_setting_imgContactUs);
        btnContactUs.setOnClickListener(this);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                }
                return false;
            }
        });


        // Labels beside the numeric fields; segUnitChangeToUnit rewrites their text whenever the
        // unit changes.
        user_setting_stride_unit = (TextView) rootLayout.findViewById(R.id.user_setting_stride_unit);
        user_setting_height_unit = (TextView) rootLayout.findViewById(R.id.user_setting_height_unit);
        user_setting_weight_unit = (TextView) rootLayout.findViewById(R.id.user_setting_weight_unit);

        // Each field sits in a larger group view. A touch anywhere in that group focuses the
        // field, so the whole row acts as the tap target.
        user_setting_txbUserName_group = (ViewGroup) rootLayout.findViewById(R.id.user_setting_txbUserName_group);
        bindFocusInGroupView(txbUserName, user_setting_txbUserName_group);

        user_setting_txbStride_group = (ViewGroup) rootLayout.findViewById(R.id.user_setting_txbStride_group);
        bindFocusInGroupView(txbStride, user_setting_txbStride_group);

        user_setting_txbHeight_group = (ViewGroup) rootLayout.findViewById(R.id.user_setting_txbHeight_group);
        bindFocusInGroupView(txbHeight, user_setting_txbHeight_group);

        user_setting_txbTargetStep_group = (ViewGroup) rootLayout.findViewById(R.id.user_setting_txbTargetStep_group);
        bindFocusInGroupView(txbTargetStep, user_setting_txbTargetStep_group);


        user_setting_txbWeight_group = (ViewGroup) rootLayout.findViewById(R.id.user_setting_txbWeight_group);
        bindFocusInGroupView(txbWeight, user_setting_txbWeight_group);

        user_setting_txbAge_group = (ViewGroup) rootLayout.findViewById(R.id.user_setting_txbAge_group);
        bindFocusInGroupView(txbAge, user_setting_txbAge_group);


        // Applies the app's fonts to every view under the inner root.
        UIUtil.changeFonts((ViewGroup) rootLayout, getActivity());


    }

    /**
     * Requesting focus fires txbFocusEvent, which highlights the field. The keyboard is then shown
     * implicitly for that field.
     */
    private void bindFocusInGroupView(final EditText txtView, ViewGroup viewGroup) {
        viewGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager mgr = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                txtView.requestFocus();

                mgr.showSoftInput(txtView, InputMethodManager.SHOW_IMPLICIT);
                // Returning false leaves the touch unconsumed, so the group and its children still
                // get normal touch handling.
                return false;
            }
        });
    }

    /**
     * Copies one record into the fields and sets the unit and gender state from it. A null record
     * is ignored and leaves the screen as it was. The record's measureFormat, not currentUnit,
     * decides which unit art and labels are shown, so callers must pass the cache whose tag
     * matches the unit they want.
     */
    private void bindUserInfo(PEDUserInfo userInfo) {
        try {
            if (userInfo != null) {
                txbUserName.setText(userInfo.userName);
                txbAge.setText(String.format("%d", userInfo.age));
                txbTargetStep.setText(String.format("%d", userInfo.targetStep));

                String format = "%.0f";
                if (userInfo.measureFormat == Enums.MeasureUnit.MEASURE_UNIT_METRIC.getValue()) {
                    format = "%.0f";
                    txbHeight.setText(String.format(format, userInfo.height));


                    unitImage.setBackgroundResource(R.drawable.setting_btn_metric);
                } else {

                    // Splits inches into feet and inches. For 70 inches, feet is 5.833, the
                    // fraction .833 times 12 gives 10, so baseFeet4English is 5 and
                    // baseInch4English is 10.
                    double feet = (userInfo.height / 12);
                    double feet_Decimal = feet - (int) feet;
                    double inch = feet_Decimal * 12;

                    baseFeet4English = Math.floor(feet);
                    baseInch4English = PEDPedometerCalcHelper.round(inch, 0);

                    format = "%.0f";
                    // The height field still shows the plain inch total rounded to a whole number,
                    // not the feet and inch split.
                    txbHeight.setText(String.format(format, userInfo.height));

                    unitImage.setBackgroundResource(R.drawable.setting_btn_english);
                }

                // Weight and stride use the same zero-decimal format in both units, so 67.6 is
                // shown as "68". This display rounding is why dataConversion compares fields with
                // rounded cache values.
                txbWeight.setText(String.format(format, userInfo.weight));
                txbStride.setText(String.format(format, userInfo.stride));


                // currentUnit follows the bound record's tag, which can override what segUnitClick
                // has just set.
                if (userInfo.measureFormat == Enums.MeasureUnit.MEASURE_UNIT_METRIC.getValue()) {
                    rootLayout.setBackgroundResource(R.drawable.setting_bg);
                    currentUnit = Enums.MeasureUnit.MEASURE_UNIT_METRIC;
                } else {
                    rootLayout.setBackgroundResource(R.drawable.setting_english);
                    currentUnit = Enums.MeasureUnit.MEASURE_UNIT_ENGLISH;
                }

                segUnitChangeToUnit(Enums.MeasureUnit.valueOf(userInfo.measureFormat));

                if (userInfo.gender == Enums.GenderType.GENDER_MALE.getValue()) {
                    genderImageMale.setImageResource(R.drawable.setting_male_highlight);
                    genderImageFemale.setImageResource(R.drawable.setting_female);

                    currentGender = Enums.GenderType.GENDER_MALE;
                } else {
                    genderImageMale.setImageResource(R.drawable.setting_male);
                    genderImageFemale.setImageResource(R.drawable.setting_female_highlight);

                    currentGender = Enums.GenderType.GENDER_FEMALE;
                }
                // Gender is pushed into both caches so that toggling units and then confirming
                // keeps the same gender.
                if (cacheUserInfo4Metric != null) {
                    cacheUserInfo4Metric.gender = userInfo.gender;
                }
                if (cacheUserInfo4English != null) {
                    cacheUserInfo4English.gender = userInfo.gender;
                }
            }
        } catch (Exception ex) {
            // An exception part way through leaves some fields bound and others holding their
            // earlier text.
            LogUtil.error(ex, "error occured");
        } finally {
        }
    }

    /**
     * Builds both caches from the saved settings and binds the one that matches the saved unit.
     * With no saved user, only the defaults for gender and unit are applied.
     */
    private void bindByUserInfoSetting() {
        try {
            PEDUserInfo userInfo = AppConfig.getInstance().settings.userInfo;
            if (userInfo != null) {
                switch (Enums.MeasureUnit.valueOf(userInfo.measureFormat)) {
                    case MEASURE_UNIT_METRIC:

                        if (cacheUserInfo4Metric == null) {
                            cacheUserInfo4Metric = (PEDUserInfo) userInfo.copy();
                        }

                        // The conversion happens in place on the metric cache. It only matters
                        // when the English cache is still null and is copied from it next. The
                        // metric cache is then copied again from the settings below, so it always
                        // ends up holding metric values.
                        cacheUserInfo4Metric.convertUnit(Enums.MeasureUnit.MEASURE_UNIT_ENGLISH);

                        // The English cache is built only while null, so it survives later onStart
                        // calls and keeps any edits made before.
                        if (cacheUserInfo4English == null) {
                            cacheUserInfo4English = (PEDUserInfo) cacheUserInfo4Metric.copy();
                        }

                        cacheUserInfo4Metric = (PEDUserInfo) userInfo.copy();
                        // Metric settings bind the metric cache, so the fields open in metric
                        // units.
                        bindUserInfo(cacheUserInfo4Metric);
                        break;
                    case MEASURE_UNIT_ENGLISH:
                        // Retags the shared settings record as metric, so the copies made in this
                        // case carry the metric tag that bindUserInfo later reads.
                        userInfo.measureFormat = Enums.MeasureUnit.MEASURE_UNIT_METRIC.getValue();

                        if (cacheUserInfo4Metric == null) {
                            cacheUserInfo4Metric = (PEDUserInfo) userInfo.copy();
                        }

                        cacheUserInfo4Metric.convertUnit(Enums.MeasureUnit.MEASURE_UNIT_ENGLISH);

                        if (cacheUserInfo4English == null) {
                            cacheUserInfo4English = (PEDUserInfo) cacheUserInfo4Metric.copy();

                            // When stored English figures exist, the English cache shows them
                            // instead of values converted back from metric, which avoids drift
                            // from a round trip. All three guards test weightEnglish, so height
                            // and stride switch only when weight has a stored English value.
                            if (cacheUserInfo4English.weightEnglish != 0) {
                                cacheUserInfo4English.weight = cacheUserInfo4English.weightEnglish;
                            }

                            if (cacheUserInfo4English.weightEnglish != 0) {
                                cacheUserInfo4English.height = cacheUserInfo4English.heightEnglish;
                            }

                            if (cacheUserInfo4English.weightEnglish != 0) {
                                cacheUserInfo4English.stride = cacheUserInfo4English.strideEnglish;
                            }
                        }

                        cacheUserInfo4Metric = (PEDUserInfo) userInfo.copy();
                        // This restores the English tag set aside above. cacheUserInfo4Metric was
                        // copied while the tag read metric, so it keeps the metric tag.
                        userInfo.measureFormat = Enums.MeasureUnit.MEASURE_UNIT_ENGLISH.getValue();

                        // English settings bind the English cache, so the fields open in English
                        // units.
                        bindUserInfo(cacheUserInfo4English);
                        break;
                }

                cacheHeight = cacheUserInfo4English.height;
            } else {
                // With no saved user the screen defaults to male and English labels. Both caches
                // stay null and the fields keep the layout's initial text.
                genderImageMale.setImageResource(R.drawable.setting_male_highlight);
                genderImageFemale.setImageResource(R.drawable.setting_female);

                currentGender = Enums.GenderType.GENDER_MALE;
                currentUnit = Enums.MeasureUnit.MEASURE_UNIT_ENGLISH;
                segUnitChangeToUnit(currentUnit);
            }
        } catch (Exception ex) {
            LogUtil.error(ex, "error occured");
        } finally {
        }
    }

    private void segUnitChangeToUnit(Enums.MeasureUnit unit) {
        switch (unit) {
            case MEASURE_UNIT_METRIC:
                rootLayout.setBackgroundResource(R.drawable.setting_bg);
                unitImage.setBackgroundResource(R.drawable.setting_btn_metric);
                break;
            case MEASURE_UNIT_ENGLISH:
                rootLayout.setBackgroundResource(R.drawable.setting_english);
                unitImage.setBackgroundResource(R.drawable.setting_btn_english);
                break;
        }

        user_setting_weight_unit.setText(PEDPedometerCalcHelper.getWeightUnit(unit, false));
        user_setting_height_unit.setText(PEDPedometerCalcHelper.getHeightUnit(unit, false));
        user_setting_stride_unit.setText(PEDPedometerCalcHelper.getStrideUnit(unit, false));
    }


    //=====================ui event====================================
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Clearing focus on Done runs the focus listener's clamp and keyboard-hide path.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            v.clearFocus();
        }
        // Returning false lets the IME's default Done handling still run.
        return false;
    }

    private void setTxbHightlight(TextView sender) {
        sender.setBackgroundColor(Color.rgb(255, 165, 0));
    }

    private void setTxbNormal(TextView sender) {
        sender.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Routes clicks from the buttons registered in initView by view id. Both gender buttons share
     * genderClick, which tells them apart by the view instance.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.user_setting_btnSettingUnit:
                segUnitClick(v);
                break;
            case R.id.user_setting_imgSettingGenderMale:
                genderClick(v);
                break;
            case R.id.user_setting_imgSettingGenderFemale:
                genderClick(v);
                break;
            case R.id.user_setting_SettingConfirm:
                clickConfirm(v);
                break;
            case R.id.user_setting_imgContactUs:
                contactUsClick(v);
                break;

            default:
                break;
        }

    }

    /**
     * Saves the edited profile. Field validation runs first. The record is then built from the
     * caches if they exist, or straight from the fields otherwise. A record rejected by validate
     * is not saved, and an exception shows a failure alert.
     */
    private void clickConfirm(View v) {
        try {
            if (UIHelper.validateTextFields(new View[]{txbUserName, txbStride, txbHeight, txbWeight, txbAge, txbTargetStep}, "#aa2277")) {
                PEDUserInfo curr = AppConfig.getInstance().settings.userInfo;

                if (curr == null) {
                    curr = new PEDUserInfo().initWithDefault();
                }

                // The fields show currentUnit values, so dataConversion gets the opposite unit,
                // because that is the one that reads the fields as currentUnit values and writes
                // both caches.
                if (cacheUserInfo4Metric != null) {
                    if (currentUnit == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH) {
                        dataConversion(Enums.MeasureUnit.MEASURE_UNIT_METRIC);
                    } else {
                        dataConversion(Enums.MeasureUnit.MEASURE_UNIT_ENGLISH);
                    }
                    // This branch saves a copy of the metric cache, with measureFormat recording
                    // which unit the user chose to view.
                    curr = (PEDUserInfo) cacheUserInfo4Metric.copy();
                    curr.measureFormat = currentUnit.getValue();
                } else {
                    // When settings already hold a user, curr is that same settings object, so the
                    // assignments below change it directly, before validate runs.
                    curr.measureFormat = currentUnit.getValue();
                    curr.height = NumberHelper.ToDouble(txbHeight.getText().toString(), 0.0);
                    curr.weight = NumberHelper.ToDouble(txbWeight.getText().toString(), 0.0);
                    curr.stride = NumberHelper.ToDouble(txbStride.getText().toString(), 0.0);

                    // The typed English figures are kept in the English fields before convertUnit
                    // rewrites height, weight and stride. bindByUserInfoSetting later shows those
                    // figures again.
                    if (currentUnit == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH) {
                        curr.heightEnglish = curr.height;
                        curr.weightEnglish = curr.weight;
                        curr.strideEnglish = curr.stride;

                        curr.convertUnit(Enums.MeasureUnit.MEASURE_UNIT_METRIC);

                    }
                    curr.measureFormat = currentUnit.getValue();
                }

                // Name, age and target steps come straight from the fields in both branches; ToInt
                // turns unparsable text into 0.
                curr.userName = txbUserName.getText().toString();
                curr.age = NumberHelper.ToInt(txbAge.getText().toString(), 0);
                curr.targetStep = NumberHelper.ToInt(txbTargetStep.getText().toString(), 0);

                curr.updateDate = new Date();
                curr.isCurrentUser = true;
                curr.gender = currentGender.getValue();

                // validate returns a message describing what is wrong; only an empty or null
                // message lets the record be saved.
                String validMsg = curr.validate();

                if (!StringHelper.isNullOrEmpty(validMsg)) {
                    UIHelper.showAlert(getActivity(), "Warning", validMsg, "OK", null);

                } else {
                    // The user name is set on AppInfo before it is passed to ExceptionReporter, so
                    // later reports carry the new name.
                    AppInfo.getInstance().setUserName(curr.userName);
                    ExceptionReporter.getInstance().setAppInfo(AppInfo.getInstance());

                    AppConfig.getInstance().saveUserInfo(curr);
                    showTabView();
                }
            }
        } catch (Exception ex) {
            // Any exception in building, validating or saving the record is logged and shown as a
            // generic failure alert; nothing further is retried.
            LogUtil.error(ex, "Failed to save setting,please retry.");
            UIHelper.showAlert(getActivity(), "Warning", "failed to save setting", "OK", null);
        } finally {
        }
    }

    /**
     * Assumes the host activity is PedoTabActivity; it refreshes that activity's data before
     * switching to the detail tab so the tab shows the new profile.
     */
    private void showTabView() {
        PedoTabActivity tabActivity = (PedoTabActivity) getActivity();
        tabActivity.refreshAllData();
        tabActivity.switchToPedoDetailTab();
    }

    /**
     * Flips the unit and redraws the unit art. It then moves the field values into the caches and
     * binds the cache for the new unit.
     */
    private void segUnitClick(View sender) {
        try {
            if (currentUnit == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH) {
                currentUnit = Enums.MeasureUnit.MEASURE_UNIT_METRIC;
            } else {
                currentUnit = Enums.MeasureUnit.MEASURE_UNIT_ENGLISH;
            }

            segUnitChangeToUnit(currentUnit);

            // This must run before bindUserInfo, because it reads the fields while they still hold
            // the old unit's values; binding first would overwrite them.
            dataConversion(currentUnit);

            if (currentUnit == Enums.MeasureUnit.MEASURE_UNIT_METRIC) {
                bindUserInfo(cacheUserInfo4Metric);
            } else {
                bindUserInfo(cacheUserInfo4English);
            }
        } catch (Exception ex) {
            LogUtil.error(ex, "error occured");
        } finally {

        }
    }

    /**
     * Reads the fields, which hold values in the unit opposite to the argument, and writes them
     * into both caches with the matching conversion. When the source cache is null, it builds both
     * caches fresh from the fields. Name, age and target steps are copied unconverted into both
     * caches.
     */
    private void dataConversion(Enums.MeasureUnit unit) throws Exception {
        PEDUserInfo curr = AppConfig.getInstance().settings.userInfo;

        if (curr == null) {
            curr = new PEDUserInfo().initWithDefault();
        }

        switch (unit) {
            case MEASURE_UNIT_METRIC:

                // the fields currently hold English values; update both caches from them
                if (cacheUserInfo4English != null) {
                    // Only a change larger than display rounding reconverts. For example, if 175
                    // cm shows as "175" and is left alone, the cached metric height stays as it
                    // was; typing 180 replaces the English height and converts 180 into the metric
                    // cache.
                    if (NumberHelper.ToInt(txbHeight.getText().toString(), 0) != Math.round(cacheUserInfo4English.height)) {
                        cacheUserInfo4English.height = (NumberHelper.ToDouble(txbHeight.getText().toString(), 0.0));
                        cacheUserInfo4Metric.height = PEDPedometerCalcHelper.convertInchToCm(cacheUserInfo4English.height);
                    }

                    // Each field is compared with its cache rounded as the field shows it, so a
                    // value that was only rounded for display does not overwrite the precise
                    // cache. For example, a 67.3 inch height shows as "67"; switching back finds
                    // 67 == round(67.3) and keeps the metric height instead of reconverting.
                    if (NumberHelper.ToInt(txbWeight.getText().toString(), 0) != Math.round(cacheUserInfo4English.weight)) {
                        cacheUserInfo4English.weight = (NumberHelper.ToDouble(txbWeight.getText().toString(), 0.0));
                        cacheUserInfo4Metric.weight = PEDPedometerCalcHelper.convertLbsToKg(cacheUserInfo4English.weight);
                    }

                    if (NumberHelper.ToInt(txbStride.getText().toString(), 0) != Math.round(cacheUserInfo4English.stride)) {
                        cacheUserInfo4English.stride = (NumberHelper.ToDouble(txbStride.getText().toString(), 0.0));
                        cacheUserInfo4Metric.stride = PEDPedometerCalcHelper.convertInchToCm(cacheUserInfo4English.stride);
                    }

                    // The metric cache always takes the English figures as typed, so the exact
                    // English entry is kept next to the converted metric values.
                    cacheUserInfo4Metric.heightEnglish = (NumberHelper.ToDouble(txbHeight.getText().toString(), 0.0));
                    cacheUserInfo4Metric.weightEnglish = (NumberHelper.ToDouble(txbWeight.getText().toString(), 0.0));
                    cacheUserInfo4Metric.strideEnglish = (NumberHelper.ToDouble(txbStride.getText().toString(), 0.0));

                    cacheUserInfo4English.age = NumberHelper.ToInt(txbAge.getText().toString(), 0);
                    cacheUserInfo4Metric.age = NumberHelper.ToInt(txbAge.getText().toString(), 0);

                    cacheUserInfo4English.targetStep = NumberHelper.ToInt(txbTargetStep.getText().toString(), 0);
                    cacheUserInfo4Metric.targetStep = NumberHelper.ToInt(txbTargetStep.getText().toString(), 0);

                    cacheUserInfo4English.userName = txbUserName.getText().toString();
                    cacheUserInfo4Metric.userName = txbUserName.getText().toString();
                } else {
                    // With no caches yet, a default record with a fresh id is filled from the
                    // fields as English values. Its English fields repeat those same values.
                    cacheUserInfo4English = new PEDUserInfo().initWithDefault();
                    cacheUserInfo4English.userId = UuidHelper.stringWithUUID();
                    cacheUserInfo4English.measureFormat = Enums.MeasureUnit.MEASURE_UNIT_ENGLISH.getValue();

                    cacheUserInfo4English.height = NumberHelper.ToDouble(txbHeight.getText().toString(), 0.0);
                    cacheUserInfo4English.weight = NumberHelper.ToDouble(txbWeight.getText().toString(), 0.0);
                    cacheUserInfo4English.stride = NumberHelper.ToDouble(txbStride.getText().toString(), 0.0);
                    cacheUserInfo4English.heightEnglish = cacheUserInfo4English.height;
                    cacheUserInfo4English.weightEnglish = cacheUserInfo4English.weight;
                    cacheUserInfo4English.strideEnglish = cacheUserInfo4English.stride;
                    cacheUserInfo4English.age = NumberHelper.ToInt(txbAge.getText().toString(), 0);
                    cacheUserInfo4English.targetStep = NumberHelper.ToInt(txbTargetStep.getText().toString(), 0);
                    cacheUserInfo4English.userName = txbUserName.getText().toString();
                    cacheUserInfo4English.gender = currentGender.getValue();

                    // cacheHeight takes the typed English height directly here, before any
                    // conversion.
                    cacheHeight = NumberHelper.ToDouble(txbHeight.getText().toString(), 0.0);

                    // Conversion is done on a copy, so the English cache keeps its values and tag
                    // while the metric cache gets the converted ones.
                    PEDUserInfo userInfoCopy = (PEDUserInfo) cacheUserInfo4English.copy();
                    userInfoCopy.convertUnit(Enums.MeasureUnit.MEASURE_UNIT_METRIC);
                    cacheUserInfo4Metric = (PEDUserInfo) userInfoCopy.copy();
                }

                break;

            case MEASURE_UNIT_ENGLISH:

                // the fields currently hold metric values; update both caches from them
                if (cacheUserInfo4Metric != null) {
                    // The same rounding test as the metric branch, in the other direction. A
                    // height changed here also refreshes cacheHeight from the converted English
                    // value.
                    if (NumberHelper.ToInt(txbHeight.getText().toString(), 0) != Math.round(cacheUserInfo4Metric.height)) {
                        cacheUserInfo4Metric.height = (NumberHelper.ToDouble(txbHeight.getText().toString(), 0.0));
                        cacheUserInfo4English.height = PEDPedometerCalcHelper.convertCmToInch(cacheUserInfo4Metric.height);
                        cacheHeight = cacheUserInfo4English.height;
                    }

                    if (NumberHelper.ToInt(txbWeight.getText().toString(), 0) != Math.round(cacheUserInfo4Metric.weight)) {
                        cacheUserInfo4Metric.weight = (NumberHelper.ToDouble(txbWeight.getText().toString(), 0.0));
                        cacheUserInfo4English.weight = PEDPedometerCalcHelper.convertKgToLbs(cacheUserInfo4Metric.weight);
                    }

                    if (NumberHelper.ToInt(txbStride.getText().toString(), 0) != Math.round(cacheUserInfo4Metric.stride)) {
                        cacheUserInfo4Metric.stride = (NumberHelper.ToDouble(txbStride.getText().toString(), 0.0));
                        cacheUserInfo4English.stride = PEDPedometerCalcHelper.convertCmToInch(cacheUserInfo4Metric.stride);
                    }

                    // Age, name and target steps are copied into both caches without conversion
                    // whether or not any measurement changed.
                    cacheUserInfo4English.age = NumberHelper.ToInt(txbAge.getText().toString(), 0);
                    cacheUserInfo4Metric.age = NumberHelper.ToInt(txbAge.getText().toString(), 0);

                    cacheUserInfo4English.userName = txbUserName.getText().toString();
                    cacheUserInfo4Metric.userName = txbUserName.getText().toString();

                    cacheUserInfo4English.targetStep = NumberHelper.ToInt(txbTargetStep.getText().toString(), 0);
                    cacheUserInfo4Metric.targetStep = NumberHelper.ToInt(txbTargetStep.getText().toString(), 0);
                } else {
                    // With no caches yet, a default metric record with a fresh id is filled from
                    // the fields. Unlike the English branch, its English fields are not set here.
                    cacheUserInfo4Metric = new PEDUserInfo().initWithDefault();
                    cacheUserInfo4Metric.userId = UuidHelper.stringWithUUID();
                    cacheUserInfo4Metric.measureFormat = Enums.MeasureUnit.MEASURE_UNIT_METRIC.getValue();

                    cacheUserInfo4Metric.height = NumberHelper.ToDouble(txbHeight.getText().toString(), 0.0);
                    cacheUserInfo4Metric.weight = NumberHelper.ToDouble(txbWeight.getText().toString(), 0.0);
                    cacheUserInfo4Metric.stride = NumberHelper.ToDouble(txbStride.getText().toString(), 0.0);
                    cacheUserInfo4Metric.userName = txbUserName.getText().toString();

                    cacheUserInfo4Metric.age = NumberHelper.ToInt(txbAge.getText().toString(), 0);
                    cacheUserInfo4Metric.targetStep = NumberHelper.ToInt(txbTargetStep.getText().toString(), 0);
                    cacheUserInfo4Metric.gender = currentGender.getValue();

                    // The English cache is made from a converted copy, leaving the metric cache
                    // untouched, and cacheHeight then follows its height.
                    PEDUserInfo userInfoCopy = (PEDUserInfo) cacheUserInfo4Metric.copy();
                    userInfoCopy.convertUnit(Enums.MeasureUnit.MEASURE_UNIT_ENGLISH);
                    cacheUserInfo4English = (PEDUserInfo) userInfoCopy.copy();
                    cacheHeight = cacheUserInfo4English.height;
                }

                break;
        }
    }

    /**
     * Opens an email composer addressed to the contact address from settings, with a prefilled
     * subject and body from settings.
     */
    private void contactUsClick(View sender) {
        EmailHelper.openSendEmail(getActivity(), AppConfig.getInstance().getSettings().getContactEmail(),
                AppConfig.getInstance().getSettings().getContactEmailSampleSubject(),
                AppConfig.getInstance().getSettings().getContactEmailSampleBody());
    }


    /**
     * Any sender other than the male button counts as female. The button art, currentGender and
     * both caches are updated together so a later toggle or confirm keeps the choice.
     */
    private void genderClick(View sender) {
        if (sender == genderImageMale) {
            genderImageMale.setImageResource(R.drawable.setting_male_highlight);
            genderImageFemale.setImageResource(R.drawable.setting_female);

            currentGender = Enums.GenderType.GENDER_MALE;
        } else {
            genderImageMale.setImageResource(R.drawable.setting_male);
            genderImageFemale.setImageResource(R.drawable.setting_female_highlight);

            currentGender = Enums.GenderType.GENDER_FEMALE;
        }

        if (cacheUserInfo4Metric != null) {
            cacheUserInfo4Metric.gender = currentGender.getValue();
        }

        if (cacheUserInfo4English != null) {
            cacheUserInfo4English.gender = currentGender.getValue();
        }

    }


    //=====================ui event end====================================

    private void limitTextField(TextView textField, String fieldName, Integer minValue, Integer maxValue) {
        // Text that ToInt cannot parse, including an empty field, counts as 0 and is raised to the
        // minimum.
        int value = NumberHelper.ToInt(textField.getText().toString(), 0);

        // In-range values are left untouched and raise no alert. For example, a metric weight of
        // "250" becomes "181", then the alert states the 15 to 181 range.
        if (value < minValue || value > maxValue) {

            if (value < minValue) {
                textField.setText(String.format("%d", minValue));
            } else {
                textField.setText(String.format("%d", maxValue));
            }

            // The alert names the field and its limits using the label passed by the focus
            // listener.
            UIHelper.showAlert(getActivity(), "Warning", String.format("The range of %s is %d to %d", fieldName, minValue, maxValue), "OK", null);
        }
    }
}
