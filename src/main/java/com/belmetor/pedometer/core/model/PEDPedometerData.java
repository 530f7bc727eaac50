/*
 * Holds one pedometer reading as a ModelBase record: the step count, active time, distance and
 * calorie recorded for optDate. It is keyed by dataId and tied to a PEDTarget through targetId. A
 * caller creates an instance, calls initWithDefault to give it a fresh key and update timestamp,
 * then fills the measured values through the setters or the public fields.
 */
package com.belmetor.pedometer.core.model;

import com.belmetor.getTogether.android.database.DBColumnAnotation;
import com.belmetor.getTogether.android.database.ModelBase;
import com.belmetor.getTogether.utility.UuidHelper;

import java.util.Date;

public class PEDPedometerData extends ModelBase {
    /**
     * Marked as the primary key in the column annotation; it stays null until initWithDefault or
     * setDataId sets it.
     */
    @DBColumnAnotation(isPrimaryKey=true)
    public String dataId;
    public Date optDate;
    public int step;
    public double activeTime;
    public double distance;
    public double calorie;

    public Date updateDate;
    public String targetId;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public Date getOptDate() {
        return optDate;
    }

    public void setOptDate(Date optDate) {
        this.optDate = optDate;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public double getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(double activeTime) {
        this.activeTime = activeTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Sets only the key (a new UUID string) and updateDate to now. Step, times and totals keep the
     * Java default 0, and optDate and targetId stay null. Returns this so creation can be chained,
     * as in new PEDPedometerData().initWithDefault().
     */
    public PEDPedometerData initWithDefault() {
        this.dataId= UuidHelper.stringWithUUID();
        this.updateDate=new Date();
        return this;
    }
}
