/*
 * Subclasses pass their model class once and call query or queryFirst with SQL where clauses;
 * every operation goes through the Database singleton, so Database.initWithDatebaseName must have
 * run first.
 */
package com.belmetor.pedometer.core.database.bussinessObject;

import com.belmetor.getTogether.android.database.Database;
import com.belmetor.getTogether.android.database.ModelBase;
import com.belmetor.pedometer.core.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves and queries one model class in the app's database. Failures are logged and give false or
 * null.
 */
public class BO_Base<T extends ModelBase> {
    protected final Class<T> cls;

    protected BO_Base(Class<T> cls) {
        this.cls = cls;
    }

    protected Database db() {
        // Null before initialisation; the NullPointerException that follows is caught and logged
        // by the methods below.
        return Database.getInstance();
    }

    /**
     * Inserts the object, or updates it when its key is stored.
     */
    public boolean saveObject(T obj) {
        try {
            // Two statements rather than one: exists looks the key up, then update or insert
            // writes the whole row.
            return db().exists(obj) ? db().update(obj) : db().insert(obj);
        } catch (Exception ex) {
            LogUtil.error(ex, "save failed");
            return false;
        }
    }

    public boolean insertObject(T obj) {
        try {
            return db().insert(obj);
        } catch (Exception ex) {
            LogUtil.error(ex, "insert failed");
            return false;
        }
    }

    public boolean updateObject(T obj) {
        try {
            return db().update(obj);
        } catch (Exception ex) {
            LogUtil.error(ex, "update failed");
            return false;
        }
    }

    protected List<T> query(String where, String[] args, String orderBy, String limit) {
        try {
            return db().query(cls, where, args, orderBy, limit);
        } catch (Exception ex) {
            LogUtil.error(ex, "query failed");
            // An empty list on failure looks the same to callers as no matching rows.
            return new ArrayList<T>();
        }
    }

    /**
     * The first match, or null.
     */
    protected T queryFirst(String where, String[] args, String orderBy) {
        // The limit is passed as text, so SQLite returns at most one row.
        List<T> list = query(where, args, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
