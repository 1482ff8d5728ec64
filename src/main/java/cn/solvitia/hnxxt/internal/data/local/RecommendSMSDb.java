/*
 * Opens one SQLite database holding the recommended message texts, shared by all callers as a
 * single instance. The table is created with the file and created again on upgrade only if
 * missing, and any error there is logged, not thrown.
 */
package cn.solvitia.hnxxt.internal.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;

/**
 * Recommended message texts offered when composing a message.
 */
public class RecommendSMSDb extends BaseDb {
    private static final String DATABASE_NAME = "xxtRecommendSMS.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "recommend_sms_table";
    /**
     * The table has no key, so the same sms_id can be stored more than once; create_date is filled
     * with local time as "YYYY-MM-DD HH:MM:SS" text when no value is given.
     */
    private static final String CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_NAME + " (" +
            "sms_id integer, " +
            "web_id integer, " +
            "content text, " +
            "sms_type integer, " +
            "create_date TimeStamp NOT NULL DEFAULT (datetime('now','localtime')))";
    private static RecommendSMSDb instance = null;
    private Context context;

    private RecommendSMSDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their context.
     */
    public static synchronized RecommendSMSDb getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the shared instance does not hold on to a
            // short-lived context.
            instance = new RecommendSMSDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE);
        } catch (Exception e) {
            // The exception is logged rather than thrown, so the caller opening the database sees
            // no error here.
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // "if not exists" keeps an existing table and its rows, so this only adds the table
            // when it is absent.
            db.execSQL(CREATE_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
        }
    }
}
