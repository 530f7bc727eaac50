/*
 * Maps model objects to SQLite rows by reflection. columns picks the stored fields and columnType
 * their SQL type, syncTable shapes a table from them, toValues turns an object into a row, and
 * query turns rows back into new objects. Reads and writes go through the single instance, which
 * initWithDatebaseName must set first; the static helpers need only a class or an open database.
 * Every lookup by key compares the key's text form.
 */
package com.belmetor.getTogether.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores models in SQLite, one table per model class, named after the class. A model's columns are
 * its public non-static fields not marked ignoredSerailize (String, int, double, boolean, Date as
 * milliseconds); its key is the field marked isPrimaryKey.
 */
public class Database {
	/**
	 * Null until initWithDatebaseName is called; a later call replaces it.
	 */
	private static Database instance;
	private final SQLiteOpenHelper helper;

	private Database(SQLiteOpenHelper helper) {
		this.helper = helper;
	}

	public static void initWithDatebaseName(SQLiteOpenHelper helper) {
		instance = new Database(helper);
	}

	public static Database getInstance() {
		return instance;
	}

	public SQLiteDatabase getDb() {
		// SQLiteOpenHelper keeps the opened database, so calling this for every operation reuses
		// one connection.
		return helper.getWritableDatabase();
	}

	public void closeDb() {
		helper.close();
	}

	public static String tableName(Class<?> cls) {
		return cls.getSimpleName();
	}

	public static List<Field> columns(Class<?> cls) {
		List<Field> columns = new ArrayList<Field>();
		// getFields gives only public fields, inherited ones included, in no guaranteed order.
		for (Field field : cls.getFields()) {
			DBColumnAnotation anotation = field.getAnnotation(DBColumnAnotation.class);
			if (!Modifier.isStatic(field.getModifiers()) && columnType(field) != null
					&& (anotation == null || !anotation.ignoredSerailize()))
				columns.add(field);
		}
		return columns;
	}

	public static Field primaryKey(Class<?> cls) {
		for (Field field : columns(cls)) {
			DBColumnAnotation anotation = field.getAnnotation(DBColumnAnotation.class);
			if (anotation != null && anotation.isPrimaryKey())
				return field;
		}
		// A key field marked ignoredSerailize is not a column, so it is not found here either.
		throw new IllegalArgumentException(cls.getName() + " has no primary key");
	}

	private static String columnType(Field field) {
		Class<?> type = field.getType();
		if (type == String.class)
			return "TEXT";
		if (type == int.class || type == boolean.class || Date.class.isAssignableFrom(type))
			return "INTEGER";
		if (type == double.class)
			return "REAL";
		// Null keeps the field out of columns; a long or Integer field, for example, is never
		// stored.
		return null;
	}

	/**
	 * Makes the model's table exist, with every column the model has.
	 */
	public static void syncTable(SQLiteDatabase db, Class<?> cls) {
		String table = tableName(cls);
		Field key = primaryKey(cls);
		// The key column is made TEXT whatever the field's type, and keyValue stringifies keys to
		// match; the other columns are then added one by one below.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + key.getName() + " TEXT PRIMARY KEY)");
		Set<String> existing = new HashSet<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		try {
			while (cursor.moveToNext())
				existing.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
		} finally {
			cursor.close();
		}
		for (Field field : columns(cls)) {
			// Columns are only ever added: a removed field's column and a changed field type stay
			// as they were.
			if (!existing.contains(field.getName()))
				db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + columnType(field));
		}
	}

	private static ContentValues toValues(ModelBase model) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field field : columns(model.getClass())) {
			Object value = field.get(model);
			if (value == null)
				values.putNull(field.getName());
			else if (value instanceof Date)
				values.put(field.getName(), ((Date) value).getTime());
			else if (value instanceof Boolean)
				values.put(field.getName(), ((Boolean) value) ? 1 : 0);
			else if (value instanceof Integer)
				values.put(field.getName(), (Integer) value);
			else if (value instanceof Double)
				values.put(field.getName(), (Double) value);
			else
				values.put(field.getName(), value.toString());
		}
		return values;
	}

	private static String keyValue(ModelBase model) throws IllegalAccessException {
		// String.valueOf turns an int key of 7 into the text 7 and a null key into the text null.
		return String.valueOf(primaryKey(model.getClass()).get(model));
	}

	public boolean exists(ModelBase model) throws IllegalAccessException {
		Class<?> cls = model.getClass();
		Cursor cursor = getDb().query(tableName(cls), new String[]{primaryKey(cls).getName()},
				primaryKey(cls).getName() + " = ?", new String[]{keyValue(model)}, null, null, null);
		try {
			// True when at least one row has the key.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public boolean insert(ModelBase model) throws IllegalAccessException {
		// SQLiteDatabase.insert gives -1 on failure, for example when the key is already stored.
		return getDb().insert(tableName(model.getClass()), null, toValues(model)) != -1;
	}

	public boolean update(ModelBase model) throws IllegalAccessException {
		Class<?> cls = model.getClass();
		// Counts the rows changed, so this is false when no row has the object's key.
		return getDb().update(tableName(cls), toValues(model), primaryKey(cls).getName() + " = ?",
				new String[]{keyValue(model)}) > 0;
	}

	public <T extends ModelBase> List<T> query(Class<T> cls, String where, String[] args, String orderBy, String limit)
			throws ReflectiveOperationException {
		List<T> list = new ArrayList<T>();
		List<Field> columns = columns(cls);
		Cursor cursor = getDb().query(tableName(cls), null, where, args, null, null, orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				// The model needs a no-argument constructor; fields left unset keep the values it
				// gives them.
				T model = cls.getDeclaredConstructor().newInstance();
				for (Field field : columns) {
					int index = cursor.getColumnIndex(field.getName());
					// A column missing from the table, or holding NULL, is skipped rather than
					// failing.
					if (index < 0 || cursor.isNull(index))
						continue;
					Class<?> type = field.getType();
					if (type == String.class)
						field.set(model, cursor.getString(index));
					else if (type == int.class)
						field.setInt(model, cursor.getInt(index));
					else if (type == double.class)
						field.setDouble(model, cursor.getDouble(index));
					else if (type == boolean.class)
						field.setBoolean(model, cursor.getInt(index) != 0);
					else
						field.set(model, new Date(cursor.getLong(index)));
				}
				list.add(model);
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
