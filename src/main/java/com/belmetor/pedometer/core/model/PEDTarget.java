/*
 * Holds a user's activity goal as a ModelBase record: target and remaining steps, distance and
 * calorie. The goal is owned by a PEDUserInfo through userId and can name a related device by UUID
 * and name. Its targetId is the value that PEDPedometerData and PEDSleepData records carry in
 * their own targetId field. initWithDefault links a new target to its user. The sleep and
 * pedometer record counts and the BleAlertFlag are annotated ignoredSerailize and have only plain
 * accessors here, so callers fill them.
 */
package com.belmetor.pedometer.core.model;

import com.belmetor.getTogether.android.database.DBColumnAnotation;
import com.belmetor.getTogether.android.database.ModelBase;
import com.belmetor.getTogether.utility.UuidHelper;
import com.belmetor.pedometer.core.ble.BleAlertFlag;

import java.util.Date;

public class PEDTarget extends ModelBase {
    /**
     * Primary key; initWithDefault gives it a fresh UUID string, which pedometer and sleep records
     * reference through their targetId.
     */
    @DBColumnAnotation(isPrimaryKey = true)
    public String targetId;
    public int targetStep;
    /**
     * Nothing in this class derives the remaining values from the target ones, so callers set both
     * through the setters.
     */
    public int remainStep;
    public double targetDistance;
    public double remainDistance;
    public double targetCalorie;
    public double remainCalorie;

    public Date updateDate;
    public String userId;
    /**
     * The ignoredSerailize flag marks these two counts apart from the plain stored fields; no code
     * here computes them.
     */
    @DBColumnAnotation(ignoredSerailize = true)
    public int sleepDataCount;
    @DBColumnAnotation(ignoredSerailize = true)
    public int pedoDataCount;

    public String relatedDeviceUUID;
    public String relatedDeviceName;

    @DBColumnAnotation(ignoredSerailize = true)
    public BleAlertFlag alertFlag;


    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public int getRemainStep() {
        return remainStep;
    }

    public void setRemainStep(int remainStep) {
        this.remainStep = remainStep;
    }

    public double getTargetDistance() {
        return targetDistance;
    }

    public void setTargetDistance(double targetDistance) {
        this.targetDistance = targetDistance;
    }

    public double getRemainDistance() {
        return remainDistance;
    }

    public void setRemainDistance(double remainDistance) {
        this.remainDistance = remainDistance;
    }

    public double getTargetCalorie() {
        return targetCalorie;
    }

    public void setTargetCalorie(double targetCalorie) {
        this.targetCalorie = targetCalorie;
    }

    public double getRemainCalorie() {
        return remainCalorie;
    }

    public void setRemainCalorie(double remainCalorie) {
        this.remainCalorie = remainCalorie;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSleepDataCount() {
        return sleepDataCount;
    }

    public void setSleepDataCount(int sleepDataCount) {
        this.sleepDataCount = sleepDataCount;
    }

    public int getPedoDataCount() {
        return pedoDataCount;
    }

    public void setPedoDataCount(int pedoDataCount) {
        this.pedoDataCount = pedoDataCount;
    }

    public String getRelatedDeviceUUID() {
        return relatedDeviceUUID;
    }

    public void setRelatedDeviceUUID(String relatedDeviceUUID) {
        this.relatedDeviceUUID = relatedDeviceUUID;
    }

    public String getRelatedDeviceName() {
        return relatedDeviceName;
    }

    public void setRelatedDeviceName(String relatedDeviceName) {
        this.relatedDeviceName = relatedDeviceName;
    }

    public BleAlertFlag getAlertFlag() {
        return alertFlag;
    }

    public void setAlertFlag(BleAlertFlag alertFlag) {
        this.alertFlag = alertFlag;
    }

    /**
     * Assigns a new key and copies the user's id, so the user should already have one; a null user
     * throws NullPointerException. Unlike the other models' initWithDefault, this leaves
     * updateDate null and every goal and remaining value at 0.
     */
    public PEDTarget initWithDefault(PEDUserInfo user) {
        this.targetId = UuidHelper.stringWithUUID();
        this.userId = user.getUserId();
        return this;
    }

}
