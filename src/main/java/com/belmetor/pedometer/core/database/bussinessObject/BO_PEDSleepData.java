/*
 * Binds BO_DayData to PEDSleepData through one shared instance reached by getInstance.
 */
package com.belmetor.pedometer.core.database.bussinessObject;

import com.belmetor.pedometer.core.model.PEDSleepData;

import java.util.Date;

public class BO_PEDSleepData extends BO_DayData<PEDSleepData> {
    private static final BO_PEDSleepData instance = new BO_PEDSleepData();

    private BO_PEDSleepData() {
        super(PEDSleepData.class);
    }

    public static BO_PEDSleepData getInstance() {
        return instance;
    }

    @Override
    protected Date getOptDate(PEDSleepData record) {
        return record.optDate;
    }

    @Override
    protected Date getUpdateDate(PEDSleepData record) {
        return record.updateDate;
    }

    @Override
    protected PEDSleepData newRecord(Date day, String targetId) {
        // Built only to fill gaps in day lists; it is not written to the table unless it is saved
        // later.
        PEDSleepData record = new PEDSleepData().initWithDefault();
        record.optDate = day;
        record.targetId = targetId;
        return record;
    }
}
