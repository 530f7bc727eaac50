/*
 * Holds one sleep summary as a ModelBase record: bed and wake-up times, time taken to fall asleep,
 * time awake, time in bed and actual sleep time for optDate. It is keyed by dataId and linked to a
 * PEDTarget by targetId. initWithDefault gives a new instance a key, an update timestamp and -1 in
 * every timing field, and the setters then replace these with measured values.
 */
package com.belmetor.pedometer.core.model;

import com.belmetor.getTogether.android.database.DBColumnAnotation;
import com.belmetor.getTogether.android.database.ModelBase;
import com.belmetor.getTogether.utility.UuidHelper;

import java.util.Date;

public class PEDSleepData extends ModelBase {
    /**
     * Primary key per the column annotation; it is null until initWithDefault or setDataId assigns
     * it.
     */
    @DBColumnAnotation(isPrimaryKey=true)
    public String dataId;
    public Date optDate;

    public double timeToBed;
    public double timeToWakeup;

    public double timeToFallSleep;
    public double awakenTime;
    public double inBedTime;
    public double actualSleepTime;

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

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public double getTimeToBed() {
        return timeToBed;
    }

    public void setTimeToBed(double timeToBed) {
        this.timeToBed = timeToBed;
    }

    public double getTimeToWakeup() {
        return timeToWakeup;
    }

    public void setTimeToWakeup(double timeToWakeup) {
        this.timeToWakeup = timeToWakeup;
    }

    public double getTimeToFallSleep() {
        return timeToFallSleep;
    }

    public void setTimeToFallSleep(double timeToFallSleep) {
        this.timeToFallSleep = timeToFallSleep;
    }

    public double getAwakenTime() {
        return awakenTime;
    }

    public void setAwakenTime(double awakenTime) {
        this.awakenTime = awakenTime;
    }

    public double getInBedTime() {
        return inBedTime;
    }

    public void setInBedTime(double inBedTime) {
        this.inBedTime = inBedTime;
    }

    public double getActualSleepTime() {
        return actualSleepTime;
    }

    public void setActualSleepTime(double actualSleepTime) {
        this.actualSleepTime = actualSleepTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Returns this so it can be chained after the constructor; optDate and targetId are left null.
     */
    public PEDSleepData initWithDefault() {
        this.dataId= UuidHelper.stringWithUUID();
        this.updateDate=new Date();

        // Every timing field gets -1 instead of the Java default 0, so a field the setters never
        // wrote can be told apart from a real zero duration.
        this.timeToBed=-1;
        this.timeToWakeup=-1;
        this.timeToFallSleep=-1;
        this.awakenTime=-1;
        this.inBedTime=-1;
        this.actualSleepTime=-1;
        return this;
    }
}
