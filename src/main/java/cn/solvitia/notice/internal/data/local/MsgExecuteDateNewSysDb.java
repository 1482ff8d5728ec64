/*
 * Keeps a single per-process helper for newSysMsgExecuteDate.db, whose table has one row per
 * web_id with two date columns stored as text. getInstance builds the helper on first use from the
 * application context. onCreate and onUpgrade only run the create-if-absent statement, and they
 * log any failure instead of throwing.
 */
package cn.solvitia.notice.internal.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;

/**
 * The last time the message lists of each user were fetched (new platform).
 */
public class MsgExecuteDateNewSysDb extends BaseDb {
    private static final String DATABASE_NAME = "newSysMsgExecuteDate.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "msg_execute_date_table";
    private static final String CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_NAME + " (" +
            "web_id text primary key, " +
            "execute_date text, " +
            "execute_recommend_msg_date text)";
    private static MsgExecuteDateNewSysDb instance = null;
    private Context context;

    private MsgExecuteDateNewSysDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized MsgExecuteDateNewSysDb getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the static instance never keeps the caller's
            // Activity alive.
            instance = new MsgExecuteDateNewSysDb(context.getApplicationContext());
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
            // On an upgrade an existing table is left as it is; only a missing table is created.
            db.execSQL(CREATE_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
        }
    }
}
