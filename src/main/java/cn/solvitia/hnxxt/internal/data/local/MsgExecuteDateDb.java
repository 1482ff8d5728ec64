/*
 * Stores two text dates per web id, an execute date and a recommend-message execute date, in a
 * one-table SQLite database reached through a process-wide singleton. insertOrUpdate merges new
 * values with any stored row so that an empty argument keeps the old value; the two read methods
 * each return one column for an id, or null when there is no row or the query fails. The public
 * methods are synchronized on the instance, and each first spins until the database reports no
 * lock. Exceptions are logged through Logger rather than thrown.
 */
package cn.solvitia.hnxxt.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;

public class MsgExecuteDateDb extends BaseDb {

    private static String DATABASE_NAME = "hnxxtMsgExecuteDate.db";
    private static int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "msg_user_last_execute_table";
    private static final String COLUMN_WEB_ID = "web_id";
    private static final String COLUMN_EXECUTE_DATE = "execute_date";
    private static final String COLUMN_EXECUTE_RECOMMEND_MSG_DATE = "execute_recommend_msg_date";
    /**
     * web_id is an integer primary key; both date columns default to an empty string.
     */
    private static final String CREATE_MSG_USER_LAST_EXECUTE_TABLE = StringUtil.connectStrings(
            "CREATE TABLE if not exists ", TABLE_NAME, " (",
            COLUMN_WEB_ID, " INTEGER primary key, ",
            COLUMN_EXECUTE_DATE, " text DEFAULT(''), ",
            COLUMN_EXECUTE_RECOMMEND_MSG_DATE, " text DEFAULT(''))"
    );

    private static MsgExecuteDateDb instance = null;
    private Context context;

    private MsgExecuteDateDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Creates the instance on the first call under the class lock; later calls return it and
     * ignore the context passed in.
     */
    public static MsgExecuteDateDb getInstance(Context context) {
        synchronized (MsgExecuteDateDb.class) {
            if (instance == null) {
                synchronized (MsgExecuteDateDb.class) {
                    if (instance == null)
                        instance = new MsgExecuteDateDb(context);
                }
            }
            return instance;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_MSG_USER_LAST_EXECUTE_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs one step per version above oldVersion, e.g. 1 to 3 calls updateOnVersion(2) then
        // (3), stopping at the first step that throws.
        for (int i = 1; i + oldVersion <= newVersion; i++) {
            try {
                updateOnVersion(db, i + oldVersion);
            } catch (Exception e) {
                Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
                break;
            }
        }
    }

    /**
     * No steps are defined, so an upgrade changes nothing.
     */
    private synchronized void updateOnVersion(SQLiteDatabase db, int version) {
    }

    public synchronized void insertOrUpdate(String webId, String executeCommonDate, String executeRecommendDate) {
        SQLiteDatabase db = getWritableDatabase();
        // Busy-waits until neither this thread nor any other holds the database lock.
        while (true) {
            if (!(db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads())) {
                break;
            }
        }
        try {
            String whereCause = StringUtil.connectStrings(COLUMN_WEB_ID, "=?");
            String[] whereValue = {webId};
            // Reads the existing row, if any, so that values not supplied in this call can be
            // kept.
            String sql = "SELECT execute_date, execute_recommend_msg_date FROM msg_user_last_execute_table WHERE web_id = ?";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(webId)});
            if (cursor.getCount() > 0) {
                String commonDate = "";
                String recommendDate = "";
                while (cursor.moveToNext()) {
                    // A null or empty argument keeps the stored column; stored (A, B) with
                    // arguments (null, C) becomes (A, C).
                    commonDate = executeCommonDate == null || executeCommonDate.length() == 0 ? cursor.getString(cursor.getColumnIndex(COLUMN_EXECUTE_DATE)) : executeCommonDate;
                    recommendDate = executeRecommendDate == null || executeRecommendDate.length() == 0 ? cursor.getString(cursor.getColumnIndex(COLUMN_EXECUTE_RECOMMEND_MSG_DATE)) : executeRecommendDate;
                }
                // The row is replaced by delete then insert rather than updated in place.
                db.delete(TABLE_NAME, whereCause, whereValue);
                ContentValues values = new ContentValues();
                values.put(COLUMN_WEB_ID, webId);
                values.put(COLUMN_EXECUTE_DATE, commonDate);
                values.put(COLUMN_EXECUTE_RECOMMEND_MSG_DATE, recommendDate);
                db.insert(TABLE_NAME, null, values);
            } else {
                String commonDate = "";
                String recommendDate = "";
                if (executeCommonDate != null && executeCommonDate.length() > 0) {
                    commonDate = executeCommonDate;
                }
                if (executeRecommendDate != null && executeRecommendDate.length() > 0) {
                    recommendDate = executeRecommendDate;
                }
                ContentValues values = new ContentValues();
                values.put(COLUMN_WEB_ID, webId);
                values.put(COLUMN_EXECUTE_DATE, commonDate);
                values.put(COLUMN_EXECUTE_RECOMMEND_MSG_DATE, recommendDate);
                db.insert(TABLE_NAME, null, values);
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Returns the execute_date column for the id, or null when no row exists or the query fails.
     */
    public synchronized String selectExecuteDateByPrimary(String webId) {
        SQLiteDatabase db = getWritableDatabase();
        while (true) {
            if (!(db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads())) {
                break;
            }
        }
        String executeDate = null;
        Cursor cursor = null;
        try {
            // Passing null for the columns selects all of them, so getColumnIndex below finds the
            // date column.
            cursor = db.query(TABLE_NAME, null
                    , StringUtil.connectStrings(COLUMN_WEB_ID, "=?")
                    , new String[]{webId}, null, null, null);
            int index = cursor.getColumnIndex(COLUMN_EXECUTE_DATE);
            if (cursor.moveToFirst()) {
                executeDate = cursor.getString(index);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return executeDate;
    }

    /**
     * Same lookup as selectExecuteDateByPrimary, but returns the recommend-message date column.
     */
    public synchronized String getRecommendExeDateByPrimary(String webId) {
        SQLiteDatabase db = getWritableDatabase();
        while (true) {
            if (!(db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads())) {
                break;
            }
        }
        String recommendExeDate = null;
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_NAME, null
                    , StringUtil.connectStrings(COLUMN_WEB_ID, "=?")
                    , new String[]{webId}, null, null, null);
            int index = cursor.getColumnIndex(COLUMN_EXECUTE_RECOMMEND_MSG_DATE);
            if (cursor.moveToFirst()) {
                recommendExeDate = cursor.getString(index);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return recommendExeDate;
    }

}
