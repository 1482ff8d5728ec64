/*
 * Opens one SQLite database that caches news items as JSON, keyed by web_id and news_id, next to a
 * key-value meta table. clearOldNewsData keeps one flag in the meta table and compares each new
 * value with the stored one; when they differ it empties the news table so the news must be
 * fetched again. The single instance is handed out by getInstance, and errors are logged, not
 * thrown.
 */
package cn.solvitia.hnxxt.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.Logger;

/**
 * The news feed of the old platform.
 */
public class NewsDb extends BaseDb {
    private static final String DATABASE_NAME = "xxtNews.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NEWS = "news_table";
    private static final String TABLE_META = "news_meta_table";
    private static final String COLUMN_WEB_ID = "web_id";
    private static final String COLUMN_NEWS_ID = "news_id";
    private static final String COLUMN_SEND_DATE = "send_date";
    private static final String COLUMN_NEWS_JSON = "news_json";
    private static final String COLUMN_KEY = "meta_key";
    private static final String COLUMN_VALUE = "meta_value";
    private static final String META_KEY_ENABLE_UNI_HOMEWORK = "enable_uni_homework";
    /**
     * The composite primary key means the same news_id may appear once for each web_id, and a
     * second insert of the same pair conflicts.
     */
    private static final String CREATE_NEWS_TABLE = "CREATE TABLE if not exists " + TABLE_NEWS + " (" +
            COLUMN_WEB_ID + " integer, " + COLUMN_NEWS_ID + " integer, " + COLUMN_SEND_DATE + " integer, " +
            COLUMN_NEWS_JSON + " text, primary key (" + COLUMN_WEB_ID + ", " + COLUMN_NEWS_ID + "))";
    /**
     * meta_key is the primary key, so a replace-on-conflict insert overwrites the old value for
     * that key.
     */
    private static final String CREATE_META_TABLE = "CREATE TABLE if not exists " + TABLE_META + " (" +
            COLUMN_KEY + " text primary key, " + COLUMN_VALUE + " text)";

    private static NewsDb instance = null;
    private final Context context;

    private NewsDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * The first call fixes the context; later calls return the same instance whatever context they
     * pass.
     */
    public static synchronized NewsDb getInstance(Context context) {
        if (instance == null) {
            instance = new NewsDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_NEWS_TABLE);
            db.execSQL(CREATE_META_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Both creates use "if not exists", so an upgrade only adds missing tables and keeps
        // cached news.
        onCreate(db);
    }

    /**
     * News entrances depend on whether homework runs as a uni mini program. When that switch
     * changed since the last call, the stored news are dropped so they are fetched again.
     */
    public synchronized void clearOldNewsData(boolean enableUniHomework) {
        // String.valueOf turns the flag into "true" or "false", the form in which it is stored and
        // compared.
        String newValue = String.valueOf(enableUniHomework);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query(TABLE_META, new String[]{COLUMN_VALUE}, COLUMN_KEY + " = ?",
                    new String[]{META_KEY_ENABLE_UNI_HOMEWORK}, null, null, null);
            // On the first call there is no meta row yet, so oldValue is null and nothing is
            // deleted; the value is only recorded.
            String oldValue = cursor.moveToFirst() ? cursor.getString(0) : null;
            // For example, a stored "true" and a new false ("false") differ, so every news row is
            // deleted, for all web_id values, as the delete has no condition. A stored "true" and
            // a new true keep the rows.
            if (oldValue != null && !oldValue.equals(newValue)) {
                db.delete(TABLE_NEWS, null, null);
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_KEY, META_KEY_ENABLE_UNI_HOMEWORK);
            values.put(COLUMN_VALUE, newValue);
            // The flag is written on every call, even when unchanged, so the next call compares
            // against this value.
            db.insertWithOnConflict(TABLE_META, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            // The cursor is closed in finally, so it is released even when the query or a write
            // throws.
            if (cursor != null) cursor.close();
        }
    }
}
