/*
 * Keeps a single per-process helper for newSysMsgFile.db, whose table maps a numeric file id to a
 * local path with a creation timestamp. getInstance creates the helper from the application
 * context on first use. onCreate and onUpgrade only run the create-if-absent statement and log any
 * failure through Logger.
 */
package cn.solvitia.notice.internal.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;

/**
 * Maps a message file id to its local path (new platform).
 */
public class MsgFileNewSysDb extends BaseDb {
    private static final String DATABASE_NAME = "newSysMsgFile.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "msg_file_table";
    private static final String CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_NAME + " (" +
            "fid INTEGER primary key, " +
            "file_path text, " +
            "create_date TimeStamp NOT NULL DEFAULT (datetime('now','localtime')))";
    private static MsgFileNewSysDb instance = null;
    private Context context;

    private MsgFileNewSysDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized MsgFileNewSysDb getInstance(Context context) {
        if (instance == null) {
            // Application context, so the static instance does not hold the caller's Activity.
            instance = new MsgFileNewSysDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // An existing table survives an upgrade untouched; only a missing one is created.
            db.execSQL(CREATE_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
        }
    }
}
