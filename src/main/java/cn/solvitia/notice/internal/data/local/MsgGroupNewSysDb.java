/*
 * Keeps the single helper for newSysMsgGroup.db, where each row is one message group of a user in
 * one send direction. Rows are keyed by (web_id, group_id, send_flag). saveMsgGroup copies fields
 * of a server JsonObject into a row, replacing any row with the same key. getTotalNewMsgCount sums
 * new_msg_count over all of a user's rows. Both are synchronized on the instance and log every
 * exception through Logger, so a failed write stores nothing and a failed read returns 0.
 */
package cn.solvitia.notice.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.Logger;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The message groups (conversations) of each user on the new platform, with their count of new
 * messages. send_flag 1: groups the user sends to, 2: groups the user receives from.
 */
public class MsgGroupNewSysDb extends BaseDb {
    private static final String DATABASE_NAME = "newSysMsgGroup.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_MSG_GROUP = "msg_group_table";
    private static final String COLUMN_WEB_ID = "web_id";
    private static final String COLUMN_GROUP_ID = "group_id";
    private static final String COLUMN_SEND_FLAG = "send_flag";
    private static final String COLUMN_GROUP_NAME = "group_name";
    private static final String COLUMN_LAST_MSG_CONTENT = "last_msg_content";
    private static final String COLUMN_LAST_MSG_DATE = "last_msg_date";
    private static final String COLUMN_NEW_MSG_COUNT = "new_msg_count";
    private static final String CREATE_MSG_GROUP_TABLE = "CREATE TABLE if not exists " + TABLE_MSG_GROUP + " (" +
            COLUMN_WEB_ID + " integer, " + COLUMN_GROUP_ID + " integer, " + COLUMN_SEND_FLAG + " integer, " +
            COLUMN_GROUP_NAME + " text, " + COLUMN_LAST_MSG_CONTENT + " text, " + COLUMN_LAST_MSG_DATE + " integer, " +
            COLUMN_NEW_MSG_COUNT + " integer DEFAULT 0, " +
            "primary key (" + COLUMN_WEB_ID + ", " + COLUMN_GROUP_ID + ", " + COLUMN_SEND_FLAG + "))";

    private static MsgGroupNewSysDb instance = null;
    private final Context context;

    private MsgGroupNewSysDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized MsgGroupNewSysDb getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so this static instance does not keep an Activity
            // alive; it is also what Logger receives.
            instance = new MsgGroupNewSysDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_MSG_GROUP_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running the create-if-absent statement adds the table only when it is missing;
        // existing rows and columns stay as they are.
        onCreate(db);
    }

    /**
     * Stores one group from a server message list (groupId, groupName, lastMsgContent,
     * lastMsgDate, newMsgCount).
     */
    public synchronized void saveMsgGroup(int webId, int sendFlag, JsonObject group) {
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_WEB_ID, webId);
            values.put(COLUMN_GROUP_ID, optLong(group, "groupId"));
            values.put(COLUMN_SEND_FLAG, sendFlag);
            values.put(COLUMN_GROUP_NAME, optString(group, "groupName"));
            values.put(COLUMN_LAST_MSG_CONTENT, optString(group, "lastMsgContent"));
            values.put(COLUMN_LAST_MSG_DATE, optLong(group, "lastMsgDate"));
            values.put(COLUMN_NEW_MSG_COUNT, optLong(group, "newMsgCount"));
            // CONFLICT_REPLACE removes the row with the same (webId, groupId, sendFlag) and
            // inserts this one, so every column takes the server's values; a missing newMsgCount
            // becomes 0 through optLong, not through the column default.
            getWritableDatabase().insertWithOnConflict(TABLE_MSG_GROUP, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    private static long optLong(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // Missing keys and JSON null give 0; e.g. "newMsgCount": "3" parses to 3, while a value
        // that is not a number makes getAsLong throw, which saveMsgGroup catches, so that group is
        // not stored.
        return element == null || element.isJsonNull() ? 0 : element.getAsLong();
    }

    private static String optString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // Missing keys and JSON null give an empty string, so saveMsgGroup stores "" rather than
        // SQL NULL for name and last content.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /**
     * The new messages of all groups of the user.
     */
    public synchronized int getTotalNewMsgCount(int webId) {
        int total = 0;
        Cursor cursor = null;
        try {
            // Sums both send directions together; e.g. a user with count 2 on a sent group and 3
            // on a received group gets 5.
            cursor = getReadableDatabase().rawQuery("select sum(" + COLUMN_NEW_MSG_COUNT + ") from " + TABLE_MSG_GROUP
                    + " where " + COLUMN_WEB_ID + " = ?", new String[]{String.valueOf(webId)});
            // sum() over no matching rows yields one row holding NULL, which isNull catches so the
            // result stays 0.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                total = cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return total;
    }
}
