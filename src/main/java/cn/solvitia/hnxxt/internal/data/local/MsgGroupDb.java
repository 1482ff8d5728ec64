/*
 * Opens one SQLite database with two tables: a group table with one summary row per conversation
 * and a message table with one row per message, both carrying msg_group_id. The single shared
 * instance is handed out by getInstance. fixMsgSendStatus walks both tables and moves messages
 * that are still marked sending and are older than a cutoff to failed. Errors in creation or
 * update are logged and not passed to the caller.
 */
package cn.solvitia.hnxxt.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.Logger;

/**
 * The message groups and messages of the old platform. Send status of a message: 0 sent,
 * 2 failed, 3 sending.
 */
public class MsgGroupDb extends BaseDb {
    private static final String DATABASE_NAME = "xxtMsgGroupDB.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_MSG_GROUP = "msg_group_table";
    private static final String TABLE_MSG_INFO = "msg_info_table";
    private static final String COLUMN_MSG_GROUP_ID = "msg_group_id";
    private static final String COLUMN_WEB_ID = "web_id";
    private static final String COLUMN_DEST_INFO = "dest_info";
    private static final String COLUMN_LAST_MSG_CONTENT = "last_msg_content";
    private static final String COLUMN_LAST_MSG_CREATEDATE = "last_msg_createdate";
    private static final String COLUMN_LAST_MSG_SEND_STATUS = "last_msg_send_status";
    private static final String COLUMN_NEW_MSG_COUNT = "new_msg_count";
    private static final String COLUMN_MSG_ID = "msg_id";
    private static final String COLUMN_MSG_CONTENT = "content";
    private static final String COLUMN_MSG_CREATE_DATE = "createdate";
    private static final String COLUMN_MSG_SEND_STATUS = "msg_send_status";
    /**
     * These values are bound as text query arguments, so 3 becomes the string "3".
     */
    private static final int SEND_STATUS_FAILED = 2;
    private static final int SEND_STATUS_SENDING = 3;

    /**
     * The group row copies the last message's content, time and send status so a list can show it
     * without reading the message table; its status and new-message count start at 0 when not
     * given.
     */
    private static final String CREATE_MSG_GROUP_TABLE = "CREATE TABLE if not exists " + TABLE_MSG_GROUP + " (" +
            COLUMN_MSG_GROUP_ID + " integer, " + COLUMN_WEB_ID + " integer, " + COLUMN_DEST_INFO + " text, " +
            COLUMN_LAST_MSG_CONTENT + " text, " + COLUMN_LAST_MSG_CREATEDATE + " TimeStamp, " +
            COLUMN_LAST_MSG_SEND_STATUS + " integer DEFAULT 0, " + COLUMN_NEW_MSG_COUNT + " integer DEFAULT 0)";
    /**
     * When no date is given, a message's create date is the local time as text in the form
     * "YYYY-MM-DD HH:MM:SS"; this form puts the largest unit first at a fixed width, so comparing
     * the text with "<" orders by time.
     */
    private static final String CREATE_MSG_INFO_TABLE = "CREATE TABLE if not exists " + TABLE_MSG_INFO + " (" +
            COLUMN_MSG_GROUP_ID + " integer, " + COLUMN_MSG_ID + " integer, " + COLUMN_MSG_CONTENT + " text, " +
            COLUMN_MSG_CREATE_DATE + " TimeStamp NOT NULL DEFAULT (datetime('now','localtime')), " +
            COLUMN_MSG_SEND_STATUS + " integer)";

    private static MsgGroupDb instance = null;
    private final Context context;

    private MsgGroupDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * The first call fixes the context; later calls return the same instance whatever context they
     * pass.
     */
    public static synchronized MsgGroupDb getInstance(Context context) {
        if (instance == null) {
            instance = new MsgGroupDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_MSG_GROUP_TABLE);
            db.execSQL(CREATE_MSG_INFO_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // onCreate uses "if not exists" for both tables, so an upgrade only adds the tables that
        // are missing.
        onCreate(db);
    }

    /**
     * Messages still "sending" that were created before the given time ("yyyy-MM-dd HH:mm:ss")
     * can no longer complete (the app was closed meanwhile), so they are marked failed, also as
     * the last message of their groups.
     */
    public synchronized void fixMsgSendStatus(String beforeDate) {
        // Synchronized on the shared instance, so two threads cannot run this update at the same
        // time.
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_MSG_SEND_STATUS, SEND_STATUS_FAILED);
            // Only rows with status 3 and a create date before the cutoff change to 2; a sending
            // row created at or after the cutoff stays 3, and rows with status 0 or 2 are
            // untouched. The cutoff must use the same text form for the comparison to hold.
            db.update(TABLE_MSG_INFO, values, COLUMN_MSG_SEND_STATUS + " = ? and " + COLUMN_MSG_CREATE_DATE + " < ?",
                    new String[]{String.valueOf(SEND_STATUS_SENDING), beforeDate});
            ContentValues groupValues = new ContentValues();
            groupValues.put(COLUMN_LAST_MSG_SEND_STATUS, SEND_STATUS_FAILED);
            // Groups change only if their last message is still sending and older than the cutoff,
            // judged by the group's own copied date. This runs as a separate statement after the
            // message update, so if it throws, the message rows stay updated.
            db.update(TABLE_MSG_GROUP, groupValues, COLUMN_LAST_MSG_SEND_STATUS + " = ? and " + COLUMN_LAST_MSG_CREATEDATE + " < ?",
                    new String[]{String.valueOf(SEND_STATUS_SENDING), beforeDate});
        } catch (Exception e) {
            // The caller gets no sign of failure beyond the saved log.
            Logger.saveException(context, e);
        }
    }
}
