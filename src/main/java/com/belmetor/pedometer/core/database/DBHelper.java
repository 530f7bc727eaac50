/*
 * SQLiteOpenHelper whose create and upgrade steps both just run Database.syncTable for every model
 * class, so the schema follows the models' fields.
 */
package com.belmetor.pedometer.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belmetor.getTogether.android.database.Database;
import com.belmetor.pedometer.core.model.PEDPedometerData;
import com.belmetor.pedometer.core.model.PEDSleepData;
import com.belmetor.pedometer.core.model.PEDTarget;
import com.belmetor.pedometer.core.model.PEDUserInfo;

/**
 * The app's database: one table for each of the four models.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * A new model must be added here to get a table.
     */
    private static final Class<?>[] MODELS = {PEDUserInfo.class, PEDTarget.class, PEDPedometerData.class, PEDSleepData.class};

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        syncTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The versions are not read: upgrading only adds missing tables and columns, and nothing
        // is dropped or converted.
        syncTables(db);
    }

    /**
     * Makes the models' tables, and any column a model has gained, exist.
     */
    public void databaseSync() {
        // Lets columns be added without raising the database version.
        syncTables(getWritableDatabase());
    }

    public void createDataBase() {
        // Opening the database is what makes SQLiteOpenHelper call onCreate or onUpgrade when
        // needed.
        getWritableDatabase();
    }

    private void syncTables(SQLiteDatabase db) {
        for (Class<?> model : MODELS) {
            Database.syncTable(db, model);
        }
    }
}
