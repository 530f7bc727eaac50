/*
 * Binds BO_DayData to PEDPedometerData through one shared instance reached by getInstance.
 */
package com.belmetor.pedometer.core.database.bussinessObject;

import com.belmetor.pedometer.core.model.PEDPedometerData;

import java.util.Date;

public class BO_PEDPedometerData extends BO_DayData<PEDPedometerData> {
    private static final BO_PEDPedometerData instance = new BO_PEDPedometerData();

    private BO_PEDPedometerData() {
        super(PEDPedometerData.class);
    }

    public static BO_PEDPedometerData getInstance() {
        return instance;
    }

    @Override
    protected Date getOptDate(PEDPedometerData record) {
        return record.optDate;
    }

    @Override
    protected Date getUpdateDate(PEDPedometerData record) {
        return record.updateDate;
    }

    @Override
    protected PEDPedometerData newRecord(Date day, String targetId) {
        // The record is only built here, not saved; it stays unstored until saveObject is called
        // on it.
        PEDPedometerData record = new PEDPedometerData().initWithDefault();
        record.optDate = day;
        record.targetId = targetId;
        return record;
    }
}
