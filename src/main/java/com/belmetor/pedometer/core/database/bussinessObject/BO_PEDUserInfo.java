/*
 * Single shared store of PEDUserInfo rows, found by name or by the isCurrentUser flag.
 */
package com.belmetor.pedometer.core.database.bussinessObject;

import android.content.ContentValues;

import com.belmetor.getTogether.android.database.Database;
import com.belmetor.pedometer.core.model.PEDUserInfo;

public class BO_PEDUserInfo extends BO_Base<PEDUserInfo> {
    private static final BO_PEDUserInfo instance = new BO_PEDUserInfo();

    private BO_PEDUserInfo() {
        super(PEDUserInfo.class);
    }

    public static BO_PEDUserInfo getInstance() {
        return instance;
    }

    public PEDUserInfo retreiveUserByName(String userName) {
        return queryFirst("userName = ?", new String[]{userName}, null);
    }

    /**
     * The user marked current, or null.
     */
    public PEDUserInfo retreiveCurrentUser() {
        // Database stores true as 1, so the flag is matched as "1"; when several users are marked,
        // the most recently updated one wins.
        return queryFirst("isCurrentUser = ?", new String[]{"1"}, "updateDate DESC");
    }

    /**
     * Clears isCurrentUser on every stored user.
     */
    public void updateUserProfileNotToBeCurrent() {
        ContentValues values = new ContentValues();
        values.put("isCurrentUser", 0);
        // A null where clause changes every row; unlike BO_Base's methods, failures here are not
        // caught and reach the caller.
        db().getDb().update(Database.tableName(PEDUserInfo.class), values, null, null);
    }
}
