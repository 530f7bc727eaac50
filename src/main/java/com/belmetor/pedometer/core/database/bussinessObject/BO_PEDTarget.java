/*
 * Single shared store of PEDTarget rows, looked up by user.
 */
package com.belmetor.pedometer.core.database.bussinessObject;

import com.belmetor.pedometer.core.model.PEDTarget;

public class BO_PEDTarget extends BO_Base<PEDTarget> {
    private static final BO_PEDTarget instance = new BO_PEDTarget();

    private BO_PEDTarget() {
        super(PEDTarget.class);
    }

    public static BO_PEDTarget getInstance() {
        return instance;
    }

    /**
     * The user's target, or null.
     */
    public PEDTarget queryTargetByUserId(String userId) {
        // With no order given, which row SQLite returns first is not fixed when a user has several
        // targets.
        return queryFirst("userId = ?", new String[]{userId}, null);
    }
}
