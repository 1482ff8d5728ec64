/*
 * SQLite key/value store for the Logger's settings, with one row per key in a two-column table.
 * getInstance keeps one instance built on the application context. getValue and setValue are
 * synchronized on that instance, and setValue replaces any existing row for its key.
 */
package cn.solvitia.base.commons.logger.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;

/**
 * Key/value settings of the Logger (the common entry info, the day the device log was last
 * written).
 */
public class LogConfigDb extends BaseDb {

    /**
     * Guarded by the synchronized getInstance.
     */
    private static LogConfigDb instance;

    private static final String DATABASE_NAME = "log_config.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_LOG_CONFIG = "log_config_table";
    private static final String COLUMN_KEY = "config_key";
    private static final String COLUMN_VALUE = "config_value";
    /**
     * The key column is the primary key, so each key holds one value; "if not exists" lets the
     * statement run without error when the table is already there.
     */
    private static final String CREATE_LOG_CONFIG_TABLE = "CREATE TABLE if not exists " + TABLE_LOG_CONFIG
            + " (" + COLUMN_KEY + " text primary key, " + COLUMN_VALUE + " text)";

    protected LogConfigDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized LogConfigDb getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, through its application context.
            instance = new LogConfigDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_LOG_CONFIG_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized String getValue(String key) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE_LOG_CONFIG, new String[]{COLUMN_VALUE},
                    COLUMN_KEY + " = ?", new String[]{key}, null, null, null);
            // Returns null when the key has no row, and also when the stored value is null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed even if the query or the read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized void setValue(String key, String value) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY, key);
        values.put(COLUMN_VALUE, value);
        // CONFLICT_REPLACE turns a second write for the same key into an overwrite of that row.
        getWritableDatabase().insertWithOnConflict(TABLE_LOG_CONFIG, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
