/*
 * Holds a user's profile as a ModelBase record keyed by userId: name, body measurements, gender,
 * age, step goal, language, current-user flag and last-shown dates. measureFormat records the unit
 * system in use, and convertUnit rescales height, stride and weight between cm/kg and inch/lbs
 * through PEDPedometerCalcHelper and sets the unit labels. validate and cloneUser work on a copy()
 * whose format they first reset to metric, so both treat this object's numbers as cm and kg. A new
 * profile gets its id and default measurements only from initWithDefault; the constructor sets
 * just the step goal.
 */
package com.belmetor.pedometer.core.model;

import com.belmetor.getTogether.android.database.DBColumnAnotation;
import com.belmetor.getTogether.android.database.ModelBase;
import com.belmetor.getTogether.android.device.DeviceHelper;
import com.belmetor.getTogether.utility.StringHelper;
import com.belmetor.getTogether.utility.UuidHelper;
import com.belmetor.pedometer.core.misc.Enums;
import com.belmetor.pedometer.core.util.LogUtil;
import com.belmetor.pedometer.core.util.PEDPedometerCalcHelper;

import java.util.Date;

/**
 * 用户信息
 */
public class PEDUserInfo extends ModelBase {

    /**
     * Primary key, set to a new UUID string by initWithDefault.
     */
    @DBColumnAnotation(isPrimaryKey=true)
    public String userId;
    public String userName;
    /**
     * Integer form of Enums.MeasureUnit; getMeasureUnit and setMeasureUnit map it to and from the
     * enum, and convertUnit updates it after rescaling.
     */
    public int measureFormat;
    public double stride;
    public double height;
    public double weight;
    public int gender;
    public int age;
    public int targetStep;

    /**
     * The four unit labels are written only by convertUnit or their setters, so they are null on a
     * newly constructed object until convertUnit runs.
     */
    @DBColumnAnotation(ignoredSerailize = true)
    public String strideUnit;
    @DBColumnAnotation(ignoredSerailize = true)
    public String heightUnit;
    @DBColumnAnotation(ignoredSerailize = true)
    public String weightUnit;
    @DBColumnAnotation(ignoredSerailize = true)
    public String distanceUnit;

    public Date updateDate;
    public Date pedoLastShowDate;
    public Date sleepLastShowDate;
    @DBColumnAnotation(ignoredSerailize = true)
    public Date heartLastShowDate;

    public boolean isCurrentUser;
    public int langType;

    public double strideEnglish;
    public double heightEnglish;
    public double weightEnglish;

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMeasureFormat() {
        return measureFormat;
    }

    public void setMeasureFormat(int measureFormat) {
        this.measureFormat = measureFormat;
    }

    public Enums.MeasureUnit getMeasureUnit() {
        return Enums.MeasureUnit.valueOf(this.measureFormat);
    }

    public void setMeasureUnit(Enums.MeasureUnit measureFormat) {
        this.measureFormat = measureFormat.getValue();
    }

    public double getStride() {
        return stride;
    }

    public void setStride(double stride) {
        this.stride = stride;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public Date getPedoLastShowDate() {
        return pedoLastShowDate;
    }

    public void setPedoLastShowDate(Date pedoLastShowDate) {
        this.pedoLastShowDate = pedoLastShowDate;
    }

    public Date getSleepLastShowDate() {
        return sleepLastShowDate;
    }

    public void setSleepLastShowDate(Date sleepLastShowDate) {
        this.sleepLastShowDate = sleepLastShowDate;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public void setCurrentUser(boolean isCurrentUser) {
        this.isCurrentUser = isCurrentUser;
    }


    public String getStrideUnit() {
        return strideUnit;
    }

    public void setStrideUnit(String strideUnit) {
        this.strideUnit = strideUnit;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public int getLangType() {
        return langType;
    }

    public void setLangType(int langType) {
        this.langType = langType;
    }

    public double getStrideEnglish() {
        return strideEnglish;
    }

    public void setStrideEnglish(double strideEnglish) {
        this.strideEnglish = strideEnglish;
    }

    public double getHeightEnglish() {
        return heightEnglish;
    }

    public void setHeightEnglish(double heightEnglish) {
        this.heightEnglish = heightEnglish;
    }

    public double getWeightEnglish() {
        return weightEnglish;
    }

    public void setWeightEnglish(double weightEnglish) {
        this.weightEnglish = weightEnglish;
    }

    /**
     * Even an object built without initWithDefault starts with a step goal of 10000.
     */
    public PEDUserInfo() {
        this.targetStep = 10000;
    }

    /**
     * Fills a fresh profile: a new UUID, the device name as user name, age 26, metric units,
     * English language, male, height 170, weight 60, stride 60, now as updateDate, and the
     * current-user flag. The closing convertUnit call targets the unit already in measureFormat,
     * so no number is rescaled and only the labels cm, cm, kg and km are set.
     */
    public PEDUserInfo initWithDefault() {
        this.userId = UuidHelper.stringWithUUID();
        this.userName = DeviceHelper.deviceName();
        this.age = 26;
        this.measureFormat = Enums.MeasureUnit.MEASURE_UNIT_METRIC.getValue();
        this.langType = Enums.LangType.EN.getValue();
        this.gender = Enums.GenderType.GENDER_MALE.getValue();
        this.height = 170;
        this.weight = 60;
        this.stride = 60;
        this.updateDate = new Date();
        this.isCurrentUser = true;

        convertUnit(this.getMeasureUnit());
        return this;
    }


    /**
     * Rescales height, stride and weight only when the current measureFormat differs from dstUnit,
     * then records dstUnit; the labels are set either way. Any dstUnit other than
     * MEASURE_UNIT_METRIC takes the English branch. Example: an English profile converted to
     * metric passes height and stride through convertInchToCm and weight through convertLbsToKg,
     * and its labels become cm, cm, kg and km. Calling it a second time with metric changes no
     * number.
     */
    public void convertUnit(Enums.MeasureUnit dstUnit) {
        if (dstUnit == Enums.MeasureUnit.MEASURE_UNIT_METRIC) {
            this.heightUnit = "cm";
            this.strideUnit = "cm";
            this.weightUnit = "kg";
            this.distanceUnit = "km";
            if (getMeasureUnit() == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH) {
                this.height = PEDPedometerCalcHelper.convertInchToCm(this.height);
                this.stride = PEDPedometerCalcHelper.convertInchToCm(this.stride);
                this.weight = PEDPedometerCalcHelper.convertLbsToKg(this.weight);
            }
            this.setMeasureUnit(dstUnit);
        } else {
            this.heightUnit = "feet-inch";
            this.strideUnit = "inch";
            this.weightUnit = "Lbs";
            this.distanceUnit = "mile";
            if (getMeasureUnit() == Enums.MeasureUnit.MEASURE_UNIT_METRIC) {
                this.height = PEDPedometerCalcHelper.convertCmToInch(this.height);
                this.stride = PEDPedometerCalcHelper.convertCmToInch(this.stride);
                this.weight = PEDPedometerCalcHelper.convertKgToLbs(this.weight);
            }
            this.setMeasureUnit(dstUnit);
        }
    }

    @Override
    public String toString() {
        // Converting to the current unit rescales nothing but fills the unit labels, which would
        // otherwise print as null. The int casts truncate, so a stride of 60.9 prints as 60.
        this.convertUnit(getMeasureUnit());
        return String.format("measureFormat:%s,stride:%d %s,height:%d %s,weight:%d %s,gender:%s,age:%d,goal:%d", getMeasureUnit().name(), (int) this.stride, this.strideUnit, (int) this.height, this.heightUnit, (int) this.weight, this.weightUnit, Enums.GenderType.valueOf(this.gender).toString(), this.age, this.targetStep);
    }

    /**
     * Returns an empty string when age, goal, height, stride and weight are all in range;
     * otherwise it returns one message for the first out-of-range field, checked in that order.
     * Height, stride and weight on this object are tested against the cm and kg bounds. The
     * message shows the copy's value and label in the user's unit, with inch and pound bounds for
     * English profiles.
     */
    public String validate() {
        String ret = "";
        int minValue = 0;
        int maxValue = 0;
        Enums.MeasureUnit dstFormat;
        boolean invalid = true;
        String desc = "";
        int value = 0;
        String unit = "";

        try {
            // the copy holds the values in the user's display unit, used only for the message
            PEDUserInfo cacheUserInfo = (PEDUserInfo) this.copy();
            // Setting the copy's format to metric before converting to English makes convertUnit
            // rescale it, since convertUnit converts only when the formats differ; a metric
            // profile's copy keeps its numbers.
            if (cacheUserInfo.measureFormat == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH.getValue()) {
                cacheUserInfo.measureFormat = Enums.MeasureUnit.MEASURE_UNIT_METRIC.getValue();
                dstFormat = Enums.MeasureUnit.MEASURE_UNIT_ENGLISH;
            } else {
                dstFormat = Enums.MeasureUnit.MEASURE_UNIT_METRIC;
            }

            cacheUserInfo.convertUnit(dstFormat);
            invalid = true;
            // Only the first failing field is reported. For example, age 3 with a bad height too
            // yields "The range of age is 5 to 99,current is:3", with no unit because age has
            // none.
            if (this.age < 5 || this.age > 99) {
                minValue = 5;
                maxValue = 99;
                value = this.age;
                desc = "age";
            } else if (this.targetStep < 100 || this.targetStep > 99999) {
                minValue = 100;
                maxValue = 99999;
                value = this.targetStep;
                desc = "goal";
            } else if (this.height < 80 || this.height > 250) {
                minValue = 80;
                maxValue = 250;
                if (this.measureFormat == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH.getValue()) {
                    minValue = 32;
                    maxValue = 98;
                }
                // The value shown is truncated to int; a metric height of 300 gives "The range of
                // height is 80 to 250 cm,current is:300 cm".
                value = (int) cacheUserInfo.height;
                unit = cacheUserInfo.heightUnit;
                desc = "height";
            } else if (this.stride < 30 || this.stride > 150) {
                minValue = 30;
                maxValue = 150;
                if (this.measureFormat == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH.getValue()) {
                    minValue = 12;
                    maxValue = 59;
                }
                value = (int) cacheUserInfo.stride;
                unit = cacheUserInfo.strideUnit;
                desc = "stride";
            } else if (this.weight < 15 || this.weight > 181) {
                minValue = 15;
                maxValue = 181;
                if (this.measureFormat == Enums.MeasureUnit.MEASURE_UNIT_ENGLISH.getValue()) {
                    minValue = 33;
                    maxValue = 400;
                }
                value = (int) cacheUserInfo.weight;
                unit = cacheUserInfo.weightUnit;
                desc = "weight";
            } else {
                invalid = false;
            }
        } catch (Exception ex) {
            // A failing copy or conversion returns its exception message; if that message is null
            // or empty, the range message is built with the empty desc and zero bounds.
            ret = ex.getMessage();
            invalid = true;
        }

        // A space is prepended only for a non-empty unit, so the age and goal messages end
        // directly in the number.
        if (StringHelper.isNullOrEmpty(unit) == false) {
            unit = " " + unit;
        }

        // an exception's own message is kept; the range message stands in only when it has none
        if (invalid && StringHelper.isNullOrEmpty(ret)) {
            ret = String.format("The range of %s is %d to %d%s,current is:%d%s", desc, minValue, maxValue, unit, value, unit);
        }
        return ret;

    }

    /*clone 一份用户的基准单位不克隆，把新的单位转化成克隆对象 单位， 不单位转换了修改了原来的对象*/
    public PEDUserInfo cloneUser(Enums.MeasureUnit targetUnit) {
        // Returns a copy in targetUnit, or null after logging if copy or conversion throws; this
        // object's fields are not reassigned.
        PEDUserInfo user;

        try {
            user = (PEDUserInfo) this.copy();
            // For a metric target, the copy's numbers are returned unconverted and its unit labels
            // stay as copied.
            if (targetUnit == Enums.MeasureUnit.MEASURE_UNIT_METRIC) {
                user.measureFormat = Enums.MeasureUnit.MEASURE_UNIT_METRIC.value();
            } else {
                // Marking the copy metric first makes convertUnit rescale it to inches and pounds
                // even when this profile is already English, treating the stored numbers as
                // metric.
                user.measureFormat = Enums.MeasureUnit.MEASURE_UNIT_METRIC.value();
                user.convertUnit(Enums.MeasureUnit.MEASURE_UNIT_ENGLISH);
            }
            return user;
        } catch (Exception ex) {
            LogUtil.error(ex);
            user = null;
        }

        return user;
    }
}
