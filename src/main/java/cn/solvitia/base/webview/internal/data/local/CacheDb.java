/*
 * A single SQLite database that stores a set of URLs in one table, with the URL as its primary
 * key. getInstance creates the shared instance on first use. saveUrlMap replaces the whole set in
 * one transaction, and getUrlMap reads it back.
 */
package cn.solvitia.base.webview.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;

import java.util.ArrayList;
import java.util.List;

/**
 * The web pages' cache: the API URLs whose cached answers H5 pages may use.
 */
public class CacheDb extends BaseDb {

    /**
     * Guarded by the synchronized getInstance, so only one instance is ever created.
     */
    private static CacheDb instance;

    private static final String DATABASE_NAME = "webview_cache.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_URL_MAP = "url_map";
    private static final String COLUMN_URL = "url";

    protected CacheDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized CacheDb getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to an activity.
            instance = new CacheDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The primary key allows each URL to be stored only once.
        db.execSQL("CREATE TABLE if not exists " + TABLE_URL_MAP + " (" + COLUMN_URL + " text primary key)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Delete and inserts run in one transaction, so if anything throws, the old rows remain. An
     * empty list clears the table. Duplicate URLs collapse into one row through CONFLICT_REPLACE.
     */
    public synchronized void saveUrlMap(List<String> urls) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_URL_MAP, null, null);
            for (String url : urls) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_URL, url);
                db.insertWithOnConflict(TABLE_URL_MAP, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every stored URL in no specified order; an empty table gives an empty list.
     */
    public synchronized List<String> getUrlMap() {
        List<String> urls = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = getReadableDatabase().query(TABLE_URL_MAP, new String[]{COLUMN_URL}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
        }
        return urls;
    }
}
