/*
 * Records a file path for each numeric id in a single SQLite table, with the database stamping
 * each row's creation time in local time, so callers can look up, delete, or list the rows created
 * before a given time. Access goes through a lazily created singleton, and every data method is
 * synchronized on it. Rows are returned as maps keyed by column name. Exceptions are logged
 * through Logger, which leaves a null map or an empty or partial list.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgFileDb extends BaseDb {
    private static final String DATABASE_NAME = "xxtMsgFile.db";
    private static int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "msg_file_table";
    private static final String COLUMN_FILE_ID = "fid";
    private static final String COLUMN_FILE_PATH = "file_path";
    private static final String COLUMN_CREATE_DATE = "create_date";
    /**
     * create_date is filled by SQLite's datetime('now','localtime'), which gives text of the form
     * YYYY-MM-DD HH:MM:SS, so inserts never need to supply it.
     */
    private static final String CREATE_MSG_FILE_TABLE = "CREATE TABLE if not exists " + TABLE_NAME + " (" +
            COLUMN_FILE_ID + " INTEGER primary key," +
            COLUMN_FILE_PATH + " text, " +
            COLUMN_CREATE_DATE + " TimeStamp NOT NULL DEFAULT (datetime('now','localtime'))" + ")";
    private static MsgFileDb instance = null;
    private Context context;

    protected MsgFileDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Lets a subclass open the same file with an explicit schema version.
     */
    protected MsgFileDb(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
        this.context = context;
    }

    /**
     * The first caller's context is kept; later calls ignore theirs.
     */
    public static synchronized MsgFileDb getInstance(Context context) {
        if (instance == null) {
            instance = new MsgFileDb(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_MSG_FILE_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs one step per version above oldVersion and stops at the first step that throws.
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
     * No upgrade steps are defined.
     */
    private synchronized void updateOnVersion(SQLiteDatabase db, int version) {

    }

    /**
     * SQLiteDatabase.insert returns -1 instead of throwing on a duplicate fid, so an existing row
     * for that id is left unchanged.
     */
    public synchronized void insert(long fid, String filePath) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_FILE_ID, fid);
            values.put(COLUMN_FILE_PATH, filePath);
            db.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Returns a map holding fid, file_path and create_date, or null when no row matches.
     */
    public synchronized Map<String, Object> selectByPrimaryKey(long fid) {
        Map<String, Object> map = null;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE_NAME, null
                    , StringUtil.connectStrings(COLUMN_FILE_ID, "=?")
                    , new String[]{fid + ""}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                map = new HashMap<>();
                map.put(COLUMN_FILE_ID, fid);
                map.put(COLUMN_FILE_PATH, cursor.getString(cursor.getColumnIndex(COLUMN_FILE_PATH)));
                map.put(COLUMN_CREATE_DATE, cursor.getString(cursor.getColumnIndex(COLUMN_CREATE_DATE)));
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    public synchronized void deleteByPrimaryKey(long fid) {
        try {
            getWritableDatabase().delete(TABLE_NAME, StringUtil.connectStrings(COLUMN_FILE_ID, "=?"), new String[]{fid + ""});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * create_date is compared as text, so the lexical order matches time order only when the
     * argument uses the same YYYY-MM-DD HH:MM:SS form; rows with exactly that time are excluded.
     */
    public synchronized List<Map<String, Object>> getListBeforeDate(String createDate) {
        List<Map<String, Object>> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().query(TABLE_NAME, null
                    , StringUtil.connectStrings(COLUMN_CREATE_DATE, "<?")
                    , new String[]{createDate}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Map<String, Object> map = new HashMap<>();
                    // fid is read back as a long, matching the type that insert and
                    // selectByPrimaryKey use.
                    map.put(COLUMN_FILE_ID, cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_ID)));
                    map.put(COLUMN_FILE_PATH, cursor.getString(cursor.getColumnIndex(COLUMN_FILE_PATH)));
                    map.put(COLUMN_CREATE_DATE, cursor.getString(cursor.getColumnIndex(COLUMN_CREATE_DATE)));
                    resultList.add(map);
                }
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultList;
    }
}
