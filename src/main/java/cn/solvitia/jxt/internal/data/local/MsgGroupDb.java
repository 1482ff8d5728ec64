/*
 * Keeps a local SQLite store of message groups in three tables linked by a group id:
 * msg_group_table holds one summary row per group, group_info_table holds the group's member dest
 * ids and sign settings, and msg_info_table holds the group's messages. Writers such as
 * addNewMsgGroup, updateMsgGroupWithMsgGroupId and saveMsgInfoList fill the member and message
 * tables and keep the summary's last-message fields and new-message count in step with them.
 * Deleting messages sets a flag and then calls updateMsgGroupLastMsgAfterOper, which rebuilds the
 * summary from the newest remaining message or removes the group when none is left. The tables
 * declare no keys, so the code assigns group ids as the current maximum plus one and checks for an
 * existing row before it inserts. Public methods are synchronized on the instance, wait for the
 * database lock before they start, and log errors through Logger instead of throwing them to
 * callers.
 */
package cn.solvitia.jxt.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.jxt.internal.domain.MsgGroupModel;
import cn.solvitia.jxt.internal.domain.MsgModel;
import cn.solvitia.jxt.internal.domain.SignModel;
import cn.solvitia.jxt.internal.domain.SignTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bumping DATABASE_VERSION needs two changes to stay consistent: a new case in updateOnVersion for
 * upgrades, and a call in onCreate so that a fresh install ends with the same schema. No table
 * declares a primary key or unique constraint, so every de-duplication rule lives in the Java code
 * below.
 */
public class MsgGroupDb extends BaseDb {

    private static final String DATABASE_NAME = "jxtMsgGroupDB.db";
    /**
     * Version 2 added last_msg_id to msg_group_table. onCreate runs both the version 1 and the
     * version 2 step, and onUpgrade runs the version 2 step for databases created at version 1, so
     * both paths end with the same columns.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String TABLE_MSG_GROUP = "msg_group_table";
    private static final String TABLE_GROUP_INFO = "group_info_table";
    private static final String TABLE_MSG_INFO = "msg_info_table";

    // Msg group table field
    private static final String COLUMN_MSG_GROUP_HASH = "id";
    /**
     * The id column has no key constraint. Group ids stay unique only because
     * getNewMsgGroupIdWithDb hands out the maximum plus one. web_id scopes the groups:
     * getMsgGroupList, isGroupExist, getMsgGroup and the matching queries all filter on it.
     */
    private static final String COLUMN_WEB_ID = "web_id";
    private static final String COLUMN_DEST_INFO = "dest_info";
    private static final String COLUMN_DEST_USER_TYPE = "dest_user_type";
    private static final String COLUMN_MSG_TYPE = "msg_type";
    private static final String COLUMN_DEST_COUNT = "dest_count";
    private static final String COLUMN_LAST_MSG_CONTENT = "last_msg_content";
    private static final String COLUMN_LAST_MSG_CREATEDATE = "last_msg_createdate";
    private static final String COLUMN_LAST_MSG_SEND_STATUS = "last_msg_send_status";
    private static final String COLUMN_LAST_MSG_ID = "last_msg_id";
    private static final String COLUMN_ALIAS_NAME = "alias_name";
    /**
     * The column is declared as text with an empty default, but the writers in this class put an
     * int, selectNewMsgNum and getMsgGroupList read it with getInt, and getOtherGroupInfoMap reads
     * it back as a string.
     */
    private static final String COLUMN_NEW_MSG_COUNT = "new_msg_count";

    // Group info table field
    private static final String COLUMN_MSG_GROUP_ID = "msg_group_id";
    /**
     * msg_group_id is used both in group_info_table and in msg_info_table. It holds the value of
     * the id column of the matching msg_group_table row, and the delete helpers match on it with
     * IN lists.
     */
    private static final String COLUMN_DEST_ID = "dest_id";
    private static final String COLUMN_SIGN_CUSTOM = "sign_custom";
    /**
     * The column is stored under the name sender_sign_type. The two sign update methods write
     * SignTypeEnum type ids into it, and getSignInfo reads it back as an int.
     */
    private static final String COLUMN_SIGN_TYPE = "sender_sign_type";
    private static final String COLUMN_SIGN_UNIT = "sign_unit";

    // Msg info table field
    private static final String COLUMN_MSG_FLAG = "msg_flag";
    private static final String COLUMN_MSG_ID = "msg_id";
    private static final String COLUMN_FILE_TYPE = "file_type";
    private static final String COLUMN_FILE_ID = "file_id";
    private static final String COLUMN_FILE_NAME = "file_name";
    private static final String COLUMN_FILE_PATH = "file_path";
    private static final String COLUMN_FILE_TIME_LONG = "file_time_long";
    private static final String COLUMN_MSG_CONTENT = "content";
    /**
     * getLastMsgDateFromMsgInfo looks only at rows with data source 1. delDirtyMsgInfoInGroup
     * removes only rows with data source 2 and send status 0, so this column decides whether an
     * incoming copy of a message can replace a stored one.
     */
    private static final String COLUMN_DATA_SOURCE = "data_source";
    private static final String COLUMN_MSG_CREATE_DATE = "createdate";
    /**
     * Send status 3 marks the rows that delGroupMsgDraft deletes and getGroupMsgDraft reads, and
     * getMsgInfoList leaves them out. updateMsgGroupLastMsgAfterOper turns statuses 1 and 2 into
     * prefixes on the summary text.
     */
    private static final String COLUMN_MSG_SEND_STATUS = "msg_send_status";
    private static final String COLUMN_MSG_TEMPLATE_ID = "msg_template_id";
    private static final String COLUMN_MSG_TEMPLATE_CONTENT = "msg_template_content";
    private static final String COLUMN_FIXED_SEND_DATE = "fixed_send_date";
    /**
     * This is a soft-delete marker. batchDeleteMsg and clearGroupMsg set it to 1 instead of
     * removing the row. getMsgInfoList and getLatestMsgInGroup skip flagged rows, and
     * saveMsgInfoList will not write a flagged message again.
     */
    private static final String COLUMN_MSG_DELETE_FLAG = "delete_flag";

    // create table sql
    private static final String CREATE_MSG_GROUP_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ",
            TABLE_MSG_GROUP, " (", COLUMN_MSG_GROUP_HASH, " integer, ", COLUMN_WEB_ID, " integer, ",
            COLUMN_DEST_INFO, " text, ", COLUMN_DEST_USER_TYPE, " integer, ", COLUMN_MSG_TYPE, " text, ",
            COLUMN_DEST_COUNT, " integer, ", COLUMN_LAST_MSG_CONTENT, " text, ",COLUMN_LAST_MSG_CREATEDATE,
            " TimeStamp, ", COLUMN_LAST_MSG_SEND_STATUS, " integer DEFAULT 0, ", COLUMN_ALIAS_NAME, " text DEFAULT(''), ",
            COLUMN_NEW_MSG_COUNT, " text DEFAULT(''))");

    /**
     * Each row pairs one group with one member dest id, and the group's sign settings are repeated
     * on every row. insertGroupInfoWithDb checks for an existing (group, dest) pair before
     * inserting, and the sign updates write to all rows of a group.
     */
    private static final String CREATE_GROUP_INFO_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ",
            TABLE_GROUP_INFO, " (", COLUMN_MSG_GROUP_ID, " integer, ", COLUMN_DEST_ID, " integer, ",
            COLUMN_SIGN_CUSTOM, " text DEFAULT(''), ", COLUMN_SIGN_TYPE, " integer DEFAULT 0, ",
            COLUMN_SIGN_UNIT, " text DEFAULT(''))");

    // Add COLUMN_LAST_MSG_ID
    private static final String ADD_LAST_MSG_ID = StringUtil.connectStrings("ALTER TABLE ", TABLE_MSG_GROUP,
            " ADD COLUMN ", COLUMN_LAST_MSG_ID, " integer DEFAULT 0");

    /**
     * createdate falls back to the local current time only when an insert leaves the column out.
     * delete_flag starts at 0, and only the batch soft-delete statements change it.
     */
    private static final String CREATE_MSG_INFO_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ",
            TABLE_MSG_INFO, " (", COLUMN_MSG_GROUP_ID, " integer, ", COLUMN_MSG_ID, " integer, ",
            COLUMN_FILE_TYPE, " integer, ", COLUMN_FILE_ID, " integer, ", COLUMN_FILE_NAME, " text, ",
            COLUMN_FILE_PATH, " text, ", COLUMN_FILE_TIME_LONG, " integer, ", COLUMN_MSG_CONTENT, " text, ",
            COLUMN_MSG_FLAG, " integer, ", COLUMN_DATA_SOURCE, " integer, ", COLUMN_MSG_CREATE_DATE,
            " TimeStamp NOT NULL DEFAULT (datetime('now','localtime')), ", COLUMN_MSG_SEND_STATUS, " integer, ",
            COLUMN_MSG_TEMPLATE_ID, " integer, ", COLUMN_MSG_TEMPLATE_CONTENT, " text, ",
            COLUMN_FIXED_SEND_DATE, " TimeStamp, ", COLUMN_MSG_DELETE_FLAG, " integer DEFAULT 0", ")");

    /**
     * Passed to Logger.saveException by the catch blocks in this class.
     */
    private Context context;
    /**
     * Created lazily by getInstance. The constructor is public, so code that calls it directly
     * gets a separate helper.
     */
    private static MsgGroupDb instance = null;

    /**
     * Synchronized on the class, so two first calls cannot both see null and build two helpers.
     * The context from the first call is the one kept for every later call.
     */
    public static synchronized MsgGroupDb getInstance(Context context) {
        if (instance == null) {
            instance = new MsgGroupDb(context);
        }
        return instance;
    }

    public MsgGroupDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Builds the version 1 tables first and then applies the version 2 change, so a new database
     * matches one upgraded from version 1. The ALTER has to come second because it adds a column
     * to msg_group_table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            sqlVersion(db);
            // update db when create
            sqlVersion2(db);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    // The first version database structure
    private void sqlVersion(SQLiteDatabase db) {
        // The CREATE statements use "if not exists", so running them against existing tables
        // changes nothing. If one of them throws, the statements after it are skipped and the
        // error is only logged.
        try {
            db.execSQL(CREATE_MSG_GROUP_TABLE);
            db.execSQL(CREATE_GROUP_INFO_TABLE);
            db.execSQL(CREATE_MSG_INFO_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * ALTER TABLE ADD COLUMN fails if last_msg_id already exists. That error is caught and logged
     * here, so neither onCreate nor onUpgrade sees it.
     */
    private void sqlVersion2(SQLiteDatabase db) {
        try {
            db.execSQL(ADD_LAST_MSG_ID);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Walks through the target versions after oldVersion in ascending order. For example,
        // oldVersion 1 and newVersion 2 give i = 1 and version 2, which runs sqlVersion2 once.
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
     * A version without a case, such as 1, does nothing. Each later schema change needs its own
     * case added here, in ascending order.
     */
    private void updateOnVersion(SQLiteDatabase db, int version) {
        switch (version) {
            case 2:
                try {
                    sqlVersion2(db);
                } catch (Exception e) {
                    Logger.saveException(context, e);
                }
                break;
        }
    }

    /**
     * Add a new msg group to msg group table
     *
     * @param msgGroup        The message group to add
     */
    public synchronized void addNewMsgGroup(MsgGroupModel msgGroup) {
        // A null group is ignored, and nothing is read or written.
        if (msgGroup == null) {
            return;
        }

        int newMsgCount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        // Runs as a non-exclusive transaction, so the id lookup, the group row, the member rows
        // and the message rows commit together. If an exception reaches the catch below, they are
        // all rolled back together.
        db.beginTransactionNonExclusive();
        try {
            // The id is read inside the same transaction and the same synchronized call as the
            // inserts, so no other write through this helper can claim the same maximum plus one
            // in between. The model is updated so the caller sees the id that was assigned.
            int groupId = getNewMsgGroupIdWithDb(db);
            msgGroup.setGroupId(groupId);

            ArrayList<MsgModel> msgModelList = msgGroup.getMsgModels();
            String msgType = msgGroup.getMsgType();

            // For gg and cc groups, only messages whose flag is 2 count as new: flags 2, 0, 2 give
            // 2. For other types every message counts: three messages give 3. A null message list
            // throws at this point and rolls back the whole add.
            if (("gg".equals(msgType)) || ("cc".equals(msgType))) {
                for (MsgModel msgModel : msgModelList) {
                    if (2 == msgModel.getMsgFlag()) {
                        newMsgCount++;
                    }
                }
            } else {
                newMsgCount = msgModelList.size();
            }

            msgGroup.setNewMsgCount(newMsgCount);

            // The group row is written for every type, but member and message rows only for gg and
            // cc. The helpers catch their own errors, so a failed row insert is logged without
            // rolling back the rows that did succeed.
            insertMsgGroupWithDB(db, msgGroup);
            if ("gg".equals(msgType) || "cc".equals(msgType)) {
                // add destId to group info table
                String destId = msgGroup.getDestId();
                // Empty pieces from the split are skipped, so ",5,9" stores members 5 and 9.
                // Repeated ids are dropped by insertGroupInfoWithDb. A null dest id throws here
                // and rolls back the transaction.
                String[] destItems = destId.split(",");
                for (String destItem : destItems) {
                    if (destItem == null || "".equals(destItem)) {
                        continue;
                    }
                    insertGroupInfoWithDb(db, String.valueOf(groupId), destItem);
                }

                // save msg info
                for (MsgModel msgModel : msgModelList) {
                    // Each message is linked to the new group before it is inserted.
                    // insertMsgInfoWithDB skips a message already stored under this msg id and
                    // group id.
                    msgModel.setMsgGroupHash((long) groupId);
                    insertMsgInfoWithDB(db, msgModel);
                }
            }
            // Reached only if nothing above threw. Otherwise endTransaction rolls back everything
            // written since beginTransactionNonExclusive.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Save the msg group list, updating the existing groups and inserting the others
     *
     * @param msgGroupList The msg group list to save
     * @return Save the result
     */
    public synchronized boolean saveMsgGroupList(List<MsgGroupModel> msgGroupList) {
        // Null or empty input returns false without opening a transaction.
        if (msgGroupList == null || msgGroupList.size() <= 0) {
            return false;
        }

        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        db.beginTransactionNonExclusive();
        try {
            for (int i = 0; i < msgGroupList.size(); i++) {
                MsgGroupModel msgGroup = msgGroupList.get(i);

                // The item type decides the path. "exist" updates the stored row; any other value,
                // including null, inserts a new row under the model's own group id, which the
                // caller must already have set.
                String tag = msgGroup.getItemType();

                // get parameters to save
                long groupId = msgGroup.getGroupId();
                String lastMsgContent = msgGroup.getLastMsgContent();
                String lastMsgCreatedate = msgGroup.getLastMsgCreatedate();
                long lastMsgId = msgGroup.getLastMsgId();
                int newMsgCount = msgGroup.getNewMsgCount();
                // Clears the model's send status, so an inserted row stores 0, the same value
                // passed to the update on the "exist" path. The caller's model is changed as a
                // side effect.
                msgGroup.setLastMsgSendStatus(0);

                if ("exist".equals(tag)) {
                    // The update keeps the stored content and date when the model's values are
                    // null. It overwrites the send status, the last msg id and the new-message
                    // count with the model's values.
                    updateMsgGroupV2WithDB(db, groupId, lastMsgContent, lastMsgCreatedate, 0,
                            lastMsgId, newMsgCount);
                }else{
                    insertMsgGroupWithDB(db, msgGroup);
                }
            }
            // only a failure while saving the groups makes the result false
            result = true;
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            db.endTransaction();
        }

        return result;
    }

    /**
     * Add a new group info to group info table
     *
     * @param msgGroupId  The group id in group info table
     * @param destId      The id of gg or cc message
     * @return result
     */
    public synchronized boolean insertGroupInfoV2(String msgGroupId, String destId) {
        // Runs outside any transaction. Returns false when the dest id is empty, when the pair
        // already exists, or when the insert fails.
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            result = insertGroupInfoWithDb(db, msgGroupId, destId);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return result;
    }

    /**
     * Soft-deletes the messages of each listed group through clearGroupMsg. Because no unflagged
     * message is left, each group row and its member rows are then removed as well, and all of it
     * is meant to commit as one transaction.
     */
    public synchronized boolean batchDeleteMsgGroup(List<Long> msgGroupIdList) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        db.beginTransactionNonExclusive();
        // Starts as true, so a null or empty list commits an empty transaction and reports
        // success.
        boolean result = true;
        try {
            if (null != msgGroupIdList && msgGroupIdList.size() > 0) {
                for (int i = 0; i < msgGroupIdList.size(); i++) {
                    // The && operator short-circuits. After one group returns false, the remaining
                    // groups are not processed, and result stays false.
                    result = result && clearGroupMsg(msgGroupIdList.get(i));
                }
            }
            // Without setTransactionSuccessful, the endTransaction below rolls back the changes
            // this transaction made for the groups cleared so far.
            if (result) {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Delete group member info from table group_info_table
     *
     * @param msgGroupIdList The group id list to delete
     */
    public synchronized void deleteGroupInfoV2(List<Long> msgGroupIdList) {
        // Hard-deletes the member rows of the listed groups, outside a transaction. Group rows and
        // message rows are not touched.
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            batchDeleteGroupMemberInfo(db, msgGroupIdList);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Update the group by the given group id
     *
     * @param msgGroupId      The id needs to update
     * @param msgGroup        The content will combined with
     */
    public synchronized void updateMsgGroupWithMsgGroupId(int webId, long msgGroupId, MsgGroupModel msgGroup) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        // One transaction covers the count merge, the summary update and the message rows. A null
        // group or a null message list throws into the catch and rolls back.
        db.beginTransactionNonExclusive();
        try {
            ArrayList<MsgModel> msgModelList = msgGroup.getMsgModels();
            int newMsgCount = 0;
            String msgType = msgGroup.getMsgType();
            // Uses the same counting rule as addNewMsgGroup: flag-2 messages for gg and cc, the
            // list size for other types.
            if ("gg".equals(msgType) || "cc".equals(msgType)) {
                for (MsgModel msgModel : msgModelList) {
                    if (2 == msgModel.getMsgFlag()) {
                        newMsgCount++;
                    }
                }
            } else {
                newMsgCount = msgModelList.size();
            }
            // update new message count
            MsgGroupModel msgGroupModel = getMsgGroup(db, webId, msgGroupId);
            newMsgCount += msgGroupModel.getNewMsgCount();

            // update msg group's data
            updateGroupLastMsgInfo(db, msgGroupId, msgGroup.getLastMsgContent(),
                    msgGroup.getLastMsgCreatedate(), 0, msgGroup.getLastMsgId(), newMsgCount);

            // Only gg and cc groups store message rows here. For other types, only the summary
            // fields and the count change.
            if ("gg".equals(msgType) || "cc".equals(msgType)) {
                // save msg info
                for (MsgModel msgModel : msgModelList) {
                    msgModel.setMsgGroupHash(msgGroupId);
                    // For a message that already exists, its dirty copy (data source 2, send
                    // status 0) is removed first, so the insert writes the new values. If the
                    // stored row is of any other kind it stays, and insertMsgInfoWithDB skips the
                    // incoming one.
                    if (isMsgExist(db, msgModel.getMsgId(), msgGroupId)) {
                        delDirtyMsgInfoInGroup(db, msgGroupId, String.valueOf(msgModel.getMsgId()));
                        insertMsgInfoWithDB(db, msgModel);
                    }else{
                        insertMsgInfoWithDB(db, msgModel);
                    }
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Update the group by the given group id
     *
     * @param msgGroupId      The id needs to update
     * @param lastMsgContent  The last msg content
     * @param newMsgCount     The new msg count
     */
    public synchronized void updateMsgGroupV2(long msgGroupId, String lastMsgContent,
                                              String lastMsgCreatedate, int lastMsgSendStatus,
                                              long lastMsgId, int newMsgCount) {
        // Writes without a transaction. updateMsgGroupV2WithDB decides which null arguments leave
        // the stored value in place.
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            // update msg group's data
            updateMsgGroupV2WithDB(db, msgGroupId, lastMsgContent, lastMsgCreatedate,
                    lastMsgSendStatus, lastMsgId, newMsgCount);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * update the dest fields of the group by the given group id
     *
     * @param msgGroupId    The id needs to update
     * @param destUserType  The dest user type, not updated if null
     * @param destCount     The dest count, not updated if null
     * @param destInfo      The dest info, not updated if null
     */
    public synchronized void updateMsgGroupDest(String msgGroupId, String destUserType, String destCount,
                                                String destInfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            // Only non-null arguments are written. If all three are null, the values are empty;
            // SQLiteDatabase.update throws IllegalArgumentException for empty values, the catch
            // logs it, and nothing changes.
            ContentValues contentValues = new ContentValues();
            if (destUserType != null) {
                contentValues.put(COLUMN_DEST_USER_TYPE, destUserType);
            }
            if (destCount != null) {
                contentValues.put(COLUMN_DEST_COUNT, destCount);
            }
            if (destInfo != null) {
                contentValues.put(COLUMN_DEST_INFO, destInfo);
            }
            // String.valueOf turns a null id into the text "null", which matches no numeric id, so
            // nothing is updated in that case.
            db.update(TABLE_MSG_GROUP, contentValues, COLUMN_MSG_GROUP_HASH + "=?", new String[]{String.valueOf(msgGroupId)});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Update the last msg info of the group by the given msg group id
     *
     * @param msgGroupId     the msg group id to update
     * @param sendStatus     the send status of the last msg
     * @param data           the last msg content
     * @param msgCreateDate  the last msg create date
     * @param lastMsgId      the last msg id
     * @param newMsgCount    the new msg count
     */
    public synchronized void updateGroupLastMsgInfo(String msgGroupId, int sendStatus, String data,
                                                    String msgCreateDate, long lastMsgId, int newMsgCount) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            // Reorders the arguments for the private overload, which takes content and date before
            // status. A non-numeric id makes Long.parseLong throw, and nothing is written. Unlike
            // updateMsgGroupV2, null content or a null date is stored as NULL.
            updateGroupLastMsgInfo(db, Long.parseLong(msgGroupId), data, msgCreateDate, sendStatus, lastMsgId, newMsgCount);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Update the alias name of the given msg group
     *
     * @param msgGroupId   msg group id
     * @param newAlias     msg group new alias name
     */
    public synchronized void updateGroupAlias(String msgGroupId, String newAlias) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            // Null or empty ids and aliases are ignored, so this method cannot reset an alias back
            // to its empty default.
            if ((msgGroupId != null) && (!"".equals(msgGroupId)) && (newAlias != null)
                    && (!"".equals(newAlias))) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(COLUMN_ALIAS_NAME, newAlias);
                db.update(TABLE_MSG_GROUP, contentValues, COLUMN_MSG_GROUP_HASH + "=?", new String[]{msgGroupId});
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Update the new message count of the msg group by the given msg group id
     *
     * @param msgGroupId    The id needs to update
     * @param newMsgCount   The the new msg count will update
     */
    public synchronized void updateGroupNewMsgCount(String msgGroupId, int newMsgCount) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            // Replaces the stored count rather than adding to it. A null id makes the where
            // argument fail to bind, and the resulting exception is logged.
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_NEW_MSG_COUNT, newMsgCount);
            db.update(TABLE_MSG_GROUP, contentValues, COLUMN_MSG_GROUP_HASH + "=?", new String[]{msgGroupId});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Update the custom sign for one msg group by msg group id
     *
     * @param msgGroupId    The should to update
     * @param tempSign      The custom sign
     */
    public synchronized void updateGroupInfoWithCustomSign(String msgGroupId, String tempSign) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            // Updates every member row of the group, so getSignInfo, which reads the first row,
            // sees the new sign. The unit sign column keeps its old value. A group with no member
            // rows gets no sign, because no row matches.
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_SIGN_CUSTOM, tempSign);
            contentValues.put(COLUMN_SIGN_TYPE, SignTypeEnum.SIGN_TYPE_CUSTOM.getTypeId());
            String[] whereArgs = new String[]{String.valueOf(msgGroupId)};
            String whereClause = StringUtil.connectStrings(COLUMN_MSG_GROUP_ID, "=?");
            db.update(TABLE_GROUP_INFO, contentValues, whereClause, whereArgs);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Update the unit sign for one msg group by msg group id
     *
     * @param msgGroupId    The should to update
     * @param unitSign      The unit sign
     */
    public synchronized void updateGroupInfoWithUnitSign(String msgGroupId, String unitSign) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            // Mirrors the custom sign update: it writes the unit sign, switches the type to the
            // unit type, and leaves the custom sign text stored on the rows.
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_SIGN_UNIT, unitSign);
            contentValues.put(COLUMN_SIGN_TYPE, SignTypeEnum.SIGN_TYPE_UNIT.getTypeId());
            String[] whereArgs = new String[]{String.valueOf(msgGroupId)};
            String whereClause = StringUtil.connectStrings(COLUMN_MSG_GROUP_ID, "=?");
            db.update(TABLE_GROUP_INFO, contentValues, whereClause, whereArgs);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Get a list which can be bound to the list view
     *
     * @return The list info of  message group
     */
    public synchronized List<MsgGroupModel> getMsgGroupList(long webId) {
        // Returns an empty list, never null, when nothing matches or the query fails part way;
        // groups read before a failure stay in the list.
        List<MsgGroupModel> msgGroupList = new ArrayList<MsgGroupModel>();
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            // Newest groups come first by last message date. This order also decides which row is
            // kept when the same group id appears more than once.
            String sql = StringUtil.connectStrings("select * from ", TABLE_MSG_GROUP,
                    " where web_id=? order by ", COLUMN_LAST_MSG_CREATEDATE, " desc");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(webId)});

            int indexId = 0;
            int indexInfo = 0;
            int indexUserType = 0;
            int indexCount = 0;
            int indexContent = 0;
            int indexCreateDate = 0;
            int indexMsgType = 0;
            int indexSendStatus = 0;
            int indexLastMsgId = 0;
            int indexAliasName = 0;
            int indexNewMsgCount = 0;
            // Column indexes are looked up once, and only when there are rows, because the loop
            // below does not run on an empty cursor.
            if (cursor.getCount() > 0) {
                indexId = cursor.getColumnIndex(COLUMN_MSG_GROUP_HASH);
                indexInfo = cursor.getColumnIndex(COLUMN_DEST_INFO);
                indexUserType = cursor.getColumnIndex(COLUMN_DEST_USER_TYPE);
                indexCount = cursor.getColumnIndex(COLUMN_DEST_COUNT);
                indexContent = cursor.getColumnIndex(COLUMN_LAST_MSG_CONTENT);
                indexCreateDate = cursor.getColumnIndex(COLUMN_LAST_MSG_CREATEDATE);
                indexMsgType = cursor.getColumnIndex(COLUMN_MSG_TYPE);
                indexSendStatus = cursor.getColumnIndex(COLUMN_LAST_MSG_SEND_STATUS);
                indexLastMsgId = cursor.getColumnIndex(COLUMN_LAST_MSG_ID);
                indexAliasName = cursor.getColumnIndex(COLUMN_ALIAS_NAME);
                indexNewMsgCount = cursor.getColumnIndex(COLUMN_NEW_MSG_COUNT);
            }
            List<String> tmpMsgList = new ArrayList<String>();
            while (cursor.moveToNext()) {
                MsgGroupModel msgGroup = new MsgGroupModel();
                String groupId = cursor.getString(indexId);
                // A row whose id was already taken is skipped, so the newest copy of a repeated
                // group wins. Ids are compared as the strings read from the cursor.
                if (tmpMsgList.contains(groupId)) {
                    continue;
                }
                msgGroup.setGroupId(IntUtil.parseInt(groupId));
                msgGroup.setWebId(webId);
                msgGroup.setDestInfo(cursor.getString(indexInfo));
                msgGroup.setDestUserType(cursor.getString(indexUserType));
                msgGroup.setDestCount(cursor.getInt(indexCount));
                msgGroup.setMsgType(cursor.getString(indexMsgType));
                msgGroup.setLastMsgContent(cursor.getString(indexContent));
                msgGroup.setLastMsgCreatedate(cursor.getString(indexCreateDate));
                msgGroup.setLastMsgSendStatus(cursor.getInt(indexSendStatus));
                msgGroup.setLastMsgId(cursor.getLong(indexLastMsgId));
                msgGroup.setAliasName(cursor.getString(indexAliasName));
                msgGroup.setNewMsgCount(cursor.getInt(indexNewMsgCount));
                tmpMsgList.add(groupId);
                msgGroupList.add(msgGroup);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgGroupList;
    }

    /**
     * Get last msg create date by msg group id
     *
     * @param msgGroupId msg group id
     * @return last msg createdate
     */
    public synchronized String getGroupLastMsgCreatedateById(long msgGroupId) {
        // Returns an empty string when no row matches. A stored NULL date comes back as null from
        // getString.
        String msgCreateDate = "";
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            String sql = StringUtil.connectStrings("select ", COLUMN_LAST_MSG_CREATEDATE, " from ",
                    TABLE_MSG_GROUP, " where ", COLUMN_MSG_GROUP_HASH, "=?");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(msgGroupId)});
            if ((cursor != null) && (cursor.getCount() > 0)) {
                if (cursor.moveToFirst()) {
                    msgCreateDate = cursor.getString(cursor.getColumnIndex(COLUMN_LAST_MSG_CREATEDATE));
                }
            }

        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgCreateDate;
    }

    /**
     * Get other group info, like new message count and last msg create date
     *
     * @param customId      web id in msg group table
     * @param customType    msg type in msg group table
     * @return other group info
     */
    public synchronized Map<String, Object> getOtherGroupInfoMap(String customId, String customType) {
        Map<String, Object> otherGroupInfoMap = new HashMap<>();
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) ;
        Cursor cursor = null;
        try {
            String sql = StringUtil.connectStrings("select ", COLUMN_MSG_GROUP_HASH, ", ", COLUMN_NEW_MSG_COUNT,
                    ", ", COLUMN_LAST_MSG_CREATEDATE, " from ", TABLE_MSG_GROUP, " where ",
                    COLUMN_WEB_ID, "=? and ", COLUMN_MSG_TYPE, "=?");
            // customId is bound against web_id, so the caller passes the web id as text.
            // customType is matched against msg_type exactly.
            cursor = db.rawQuery(sql, new String[]{customId, customType});
            int indexId = 0;
            int indexNewMsgCount = 0;
            int indexLastMsgCreatedate = 0;

            if (cursor.getCount() > 0) {
                indexId = cursor.getColumnIndex(COLUMN_MSG_GROUP_HASH);
                indexNewMsgCount = cursor.getColumnIndex(COLUMN_NEW_MSG_COUNT);
                indexLastMsgCreatedate = cursor.getColumnIndex(COLUMN_LAST_MSG_CREATEDATE);
            }

            // Only the first matching row is read, even when several groups share the web id and
            // type. All three values are put into the map as strings, and an empty map means no
            // match.
            if (cursor.moveToNext()) {
                String msgGroupId = cursor.getString(indexId);
                String newMsgCount = cursor.getString(indexNewMsgCount);
                String createDate = cursor.getString(indexLastMsgCreatedate);
                otherGroupInfoMap.put("id", msgGroupId);
                otherGroupInfoMap.put("newMsgCount", newMsgCount);
                otherGroupInfoMap.put("lastMsgCreatedate", createDate);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return otherGroupInfoMap;
    }

    /**
     * Check weather the group id is exist in group info table
     *
     * @param msgGroupId msg group id
     * @param msgDestId  msg dest id
     * @return is exist
     */
    public synchronized boolean isExistGroupInfo(String msgGroupId, String msgDestId) {
        // A null group id or dest id returns false without opening the database.
        if ((msgGroupId == null) || (msgDestId == null)) {
            return false;
        }
        boolean result = false;
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            result = isExistGroupInfoWithDb(db, msgGroupId, msgDestId);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }

        return result;
    }

    /**
     * Check weather the group id is exist in msg group table with the given web id
     *
     * @param msgGroupId    msg group id
     * @param webId         web id
     * @return is exist
     */
    public synchronized boolean isGroupExist(long msgGroupId, long webId) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        boolean result = false;
        try {
            // A row matches only when both the group id and the web id agree, so the same id
            // stored under another web id gives false.
            String sql = StringUtil.connectStrings("select * from ", TABLE_MSG_GROUP,
                    " where ", COLUMN_MSG_GROUP_HASH, "=? and ", COLUMN_WEB_ID, "=?");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(msgGroupId), String.valueOf(webId)});
            if (cursor.getCount() > 0) {
                result = true;
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Get the dest user type of the msg group by msg group id
     *
     * @param msgGroupId msg group id
     * @return dest user type
     */
    public synchronized String getGroupDestUserTypeById(String msgGroupId) {
        String destUserType = "";
        // A null or empty id returns an empty string without opening the database. A matching row
        // with a NULL user type returns null.
        if ((msgGroupId == null) || ("".equals(msgGroupId))) {
            return destUserType;
        }
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            String sql = StringUtil.connectStrings("select ", COLUMN_DEST_USER_TYPE, " from ",
                    TABLE_MSG_GROUP, " where ", COLUMN_MSG_GROUP_HASH, "=?");
            cursor = db.rawQuery(sql, new String[]{msgGroupId});
            if ((cursor != null) && (cursor.getCount() > 0)) {
                if (cursor.moveToFirst()) {
                    destUserType = cursor.getString(cursor.getColumnIndex(COLUMN_DEST_USER_TYPE));
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return destUserType;
    }

    /**
     * Get the dest count of the msg group by msg group id
     *
     * @param msgGroupId msg group id
     * @return dest count
     */
    public synchronized String getGroupDestCountById(String msgGroupId) {
        String destCount = "";
        // The count is read as a string from an integer column, so a stored 3 comes back as "3". A
        // null or empty id, or no matching row, gives an empty string.
        if ((msgGroupId == null) || ("".equals(msgGroupId))) {
            return destCount;
        }
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            String sql = StringUtil.connectStrings("select ", COLUMN_DEST_COUNT, " from ",
                    TABLE_MSG_GROUP, " where ", COLUMN_MSG_GROUP_HASH, "=?");
            cursor = db.rawQuery(sql, new String[]{msgGroupId});
            if ((cursor != null) && (cursor.getCount() > 0)) {
                if (cursor.moveToFirst()) {
                    destCount = cursor.getString(cursor.getColumnIndex(COLUMN_DEST_COUNT));
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return destCount;
    }

    /**
     * Get the dest ids which will be post to the server as a string
     *
     * @param msgGroupId msg group id
     * @return dest ids as a string
     */
    public synchronized String getDestIdByMsgGroupId(String msgGroupId) {
        String destIdStr = "";
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            // Rows come back ordered by dest_id, so the result does not depend on insert order.
            // Members 9, 3 and 5 give "3,5,9," with a trailing comma, and a group with no members
            // gives an empty string.
            cursor = db.query(TABLE_GROUP_INFO, null, COLUMN_MSG_GROUP_ID + "=?",
                    new String[]{msgGroupId}, null, null, COLUMN_DEST_ID);
            int index = 0;
            if ((cursor != null) && (cursor.getCount() > 0)) {
                index = cursor.getColumnIndex(COLUMN_DEST_ID);
            }
            while (cursor.moveToNext()) {
                destIdStr += cursor.getString(index) + ",";
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return destIdStr;
    }

    /**
     * Get the dest info of the given msg group
     *
     * @param msgGroupId msg group id
     * @return dest info as a string
     */
    public synchronized String getDestInfoByMsgGroupId(String msgGroupId) {
        String destInfo = "";
        // A null or empty id returns an empty string. This reads the dest_info text kept on the
        // summary row, not the member rows of group_info_table.
        if ((msgGroupId == null) || ("".equals(msgGroupId))) {
            return destInfo;
        }
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            String sql = StringUtil.connectStrings("select ", COLUMN_DEST_INFO, " from ",
                    TABLE_MSG_GROUP, " where ", COLUMN_MSG_GROUP_HASH, "=?");
            cursor = db.rawQuery(sql, new String[]{msgGroupId});

            if ((cursor != null) && (cursor.getCount() > 0)) {
                if (cursor.moveToFirst()) {
                    destInfo = cursor.getString(cursor.getColumnIndex(COLUMN_DEST_INFO));
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return destInfo;
    }

    /**
     * Get the alias name of given msg group id
     *
     * @param msgGroupId msg group id
     * @return alias name
     */
    public synchronized String getGroupAliasById(String msgGroupId) {
        String aliasName = "";
        // New rows start with the empty alias default, so a group that was never renamed returns
        // an empty string just like a missing group.
        if ((msgGroupId == null) || ("".equals(msgGroupId))) {
            return aliasName;
        }
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            String sql = StringUtil.connectStrings("select ", COLUMN_ALIAS_NAME, " from ",
                    TABLE_MSG_GROUP, " where ", COLUMN_MSG_GROUP_HASH, "=?");
            cursor = db.rawQuery(sql, new String[]{msgGroupId});
            if ((cursor != null) && (cursor.getCount() > 0)) {
                if (cursor.moveToFirst()) {
                    aliasName = cursor.getString(cursor.getColumnIndex(COLUMN_ALIAS_NAME));
                }
            }

        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return aliasName;
    }

    /**
     * 根据群组ID查询总的新消息数
     *
     * @param msgGroupId 查询条件
     * @return 查询结果
     */
    public synchronized int selectNewMsgNum(long msgGroupId) {
        int newMsgCount = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            String sql = StringUtil.connectStrings("select ", COLUMN_NEW_MSG_COUNT, " from ",
                    TABLE_MSG_GROUP, " where ", COLUMN_MSG_GROUP_HASH, "=?");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(msgGroupId)});
            // If several rows share the id, the last one read wins. When no row matches, the
            // result stays 0.
            while (cursor.moveToNext()) {
                newMsgCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return newMsgCount;
    }

    /**
     * get a new msg group id, the max id in msg group table plus one
     *
     * @return group id
     */
    public synchronized int getNewMsgGroupId() {
        // Reads the next id without reserving it. addNewMsgGroup computes its own id later, so the
        // two differ if another group is added in between.
        int id = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            id = getNewMsgGroupIdWithDb(db);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return id;
    }

    /**
     * get the msg group with the given hash in msg group table
     *
     * @param webId     The web id field with the page
     * @param destCount The msg groups' size
     * @param msgType   gx for single message will not get the id
     * @param destId    The id in gg,cc
     * @return Get the id, if not exist return 0
     */
    public synchronized int matchMsgGroupWithWebId(String webId, String destCount,
                                                   String msgType, String destUserType, String destId) {
        // 0 means no match. Message types other than gg and cc return 0 without any query.
        int id = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            if ("gg".equals(msgType) || "cc".equals(msgType)) {
                // Candidates must match the web id, dest count, type and user type exactly as
                // stored.
                List<Integer> msgHashList = getMsgGroupIdByWebId(db,
                        webId, destCount, destUserType, msgType);
                for (int groupId : msgHashList) {
                    // destId must equal the string built by getDestIdByMsgGroupId, where sorted
                    // ids are each followed by a comma, such as "3,5,9,". The first candidate that
                    // matches is returned.
                    if (destId != null && destId.equals(getDestIdByMsgGroupId(String.valueOf(groupId)))) {
                        id = groupId;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return id;
    }

    /**
     * get the sign information with the given msg group id
     *
     * @param msgGroupId  The msg group id
     * @return get the sign information
     */
    public synchronized SignModel getSignInfo(String msgGroupId) {
        // A default SignModel is returned when the group has no member rows or the query fails.
        SignModel result = new SignModel();
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            String[] columns = new String[]{COLUMN_SIGN_TYPE, COLUMN_SIGN_CUSTOM, COLUMN_SIGN_UNIT};
            String[] parameters = new String[]{msgGroupId};
            cursor = db.query(TABLE_GROUP_INFO, columns, COLUMN_MSG_GROUP_ID + "=?",
                    parameters, null, null, null);
            if ((cursor != null) && (cursor.getCount() > 0)) {
                // Only the first member row is read. The two sign updates write the same values to
                // every row of a group, so any row stands for the whole group.
                if (cursor.moveToNext()) {
                    int signType = cursor.getInt(0);
                    String customSign = cursor.getString(1);
                    String unitSign = cursor.getString(2);
                    result.setSignType(signType);
                    result.setCustomSign(customSign);
                    result.setUnitSign(unitSign);
                }
            }

        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Add a new msg info to msg info table
     *
     * @param msgModel        The message to add
     */
    public synchronized void insertMsgInfoV2(MsgModel msgModel) {
        // Runs without a transaction. The message must already carry its group id, and a duplicate
        // of an existing msg id and group id is skipped.
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());

        try {
            insertMsgInfoWithDB(db, msgModel);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Save the msg info list into msg info table, skipping the deleted msgs
     *
     * @param msgGroupId  The group id
     * @param msgInfoList  The new msg info list to save
     * @return The msgs which are not deleted
     */
    public synchronized List<MsgModel> saveMsgInfoList(int msgGroupId, ArrayList<MsgModel> msgInfoList) {
        // Null or empty input returns an empty list without opening the database.
        List<MsgModel> msgList = new ArrayList<MsgModel>();
        if (msgInfoList == null || msgInfoList.size() <= 0) {
            return msgList;
        }

        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        db.beginTransactionNonExclusive();
        try {
            for (int i = 0; i < msgInfoList.size(); i++) {
                MsgModel msgModel = msgInfoList.get(i);
                String msgId = String.valueOf(msgModel.getMsgId());
                // Binds each message to the group and clears its template id, template content and
                // fixed send date before it is stored, so rows saved here carry no template data.
                // The caller's models are changed in place.
                msgModel.setMsgGroupHash((long) msgGroupId);
                msgModel.setTemplateId(0L);
                msgModel.setMsgTemplateContent("");
                msgModel.setFixedSendDate("");
                // Messages flagged as deleted in this group are left out of both the table and the
                // returned list, so saving the list again does not bring them back. For the
                // others, a stale copy with data source 2 and status 0 is removed first, so the
                // insert can write the new values.
                if(!isMsgDelete(db, msgGroupId, msgId)){
                    msgList.add(msgModel);
                    delDirtyMsgInfoInGroup(db, msgGroupId, msgId);
                    insertMsgInfoWithDB(db, msgModel);
                }
            }
            // All messages in the list commit together. An exception that reaches the catch rolls
            // back every message in this call, but the returned list may still hold the messages
            // added before the failure.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            db.endTransaction();
        }
        return msgList;
    }

    /**
     * Delete one message with the given msg id in the table msg_info_table
     *
     * @param msgInfoList       msg info list
     * @param msgGroupId        msg group id
     * @return is delete success
     */
    public synchronized boolean batchDeleteMsg(List<Long> msgInfoList, long msgGroupId) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());

        boolean result = true;
        try {
            // Soft delete: the rows keep their data and get delete_flag 1. The IN list is built
            // from the given ids by StringUtil.
            db.execSQL(StringUtil.connectStrings("update msg_info_table set delete_flag = 1 where msg_id in ", StringUtil.longListToInSqlString(msgInfoList)));
            // Recomputes the group summary from the newest unflagged message, or removes the group
            // and its members if none remain.
            result = updateMsgGroupLastMsgAfterOper(db, msgGroupId);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return result;
    }

    /**
     * Delete group draft in table msg_info_table and update the group info
     *
     * @param msgGroupId msg group id
     * @return is delete success
     */
    public synchronized boolean deleteGroupMsgDraftAndUpdateGroupInfo(long msgGroupId) {
        boolean result = true;
        try {
            // Drops the group's status-3 rows first, so the summary refresh below cannot pick one
            // of them as the last message.
            delGroupMsgDraft(msgGroupId);
            getMsgInfoList(msgGroupId);
            SQLiteDatabase db = this.getWritableDatabase();
            while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
            // The result reflects the summary refresh only. An error in the draft delete is logged
            // inside delGroupMsgDraft and does not change it.
            result = updateMsgGroupLastMsgAfterOper(db, msgGroupId);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return result;
    }

    /**
     * Delete draft msg with the given msg group id in the table msg_info_table
     *
     * @param msgGroupId  The msg group id to delete the draft msg
     */
    public synchronized void delGroupMsgDraft(long msgGroupId) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            // Hard-deletes the group's send-status-3 rows outside a transaction, whatever their
            // delete flag.
            db.delete(TABLE_MSG_INFO, StringUtil.connectStrings(COLUMN_MSG_GROUP_ID,
                    " = ?", " and ", COLUMN_MSG_SEND_STATUS, " = 3"), new String[]{String.valueOf(msgGroupId)});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Update msg group info when the latest msg has been deleted
     *
     * @return is update success
     */
    private synchronized boolean updateMsgGroupLastMsgAfterOper(SQLiteDatabase db, long msgGroupId) {
        // The newest unflagged row is chosen whatever its send status, so a status-3 row can
        // become the group's last message.
        MsgModel msgModel = getLatestMsgInGroup(db, msgGroupId);
        boolean result = true;
        // When no unflagged message is left, the group row and its member rows are hard-deleted.
        // The flagged message rows stay in msg_info_table.
        if (msgModel == null) {
            List<Long> groupIdList = new ArrayList<Long>();
            groupIdList.add(msgGroupId);
            result &= batchDeleteGroupInfo(db, groupIdList);
            result &= batchDeleteGroupMemberInfo(db, groupIdList);
        } else if (msgModel.getMsgContent() != null && msgModel.getMsgCreateDate() != null) {
            // Reached only when the newest message has both content and a date. Otherwise the
            // summary is left as it was and true is returned.
            String content = msgModel.getMsgContent();
            String createDate = msgModel.getMsgCreateDate();
            long msgId = msgModel.getMsgId();
            int fileType = msgModel.getFileType();
            int sendStatus = msgModel.getMsgSendStatus();
            String contentShow = content;
            // File type 1 replaces the text with the bracketed voice label. File type 2 adds the
            // image label in front unless the content already starts with it, so running this
            // twice does not stack the label.
            if (fileType == 1) {
                contentShow = "[语音]";
            } else if (fileType == 2) {
                if (!contentShow.startsWith("[图片]")) {
                    contentShow = "[图片]" + contentShow;
                }
            }
            // Status prefixes go in front of the type label. File type 2 with content "a" and
            // status 2 gives "<font color='red'>！</font>[图片]a"; status 1 adds the sending label
            // instead.
            if (sendStatus == 1) {
                contentShow = "[发送中]" + contentShow;
            } else if (sendStatus == 2) {
                contentShow = "<font color='red'>！</font>" + contentShow;
            }
            // The new-message count is reset to 0 whenever the summary is rebuilt here.
            result &= updateGroupLastMsgInfo(db, msgGroupId, contentShow, createDate, sendStatus, msgId, 0);
        }
        return result;
    }

    /**
     * Delete all of the message in the given message group
     *
     * @param msgGroupId        The msg group id to delete msg
     * @return is delete success
     */
    public synchronized boolean clearGroupMsg(long msgGroupId) {
        // Flags every message of the group as deleted, so the summary refresh below finds no
        // message and removes the group row and its member rows as well.
        SQLiteDatabase db = this.getWritableDatabase();

        boolean result = true;
        try {
            List<Long> msgGroupIdList = new ArrayList<Long>();
            msgGroupIdList.add(msgGroupId);
            // The IN list holds the single group id, so this flags the rows whose msg_group_id
            // equals msgGroupId.
            db.execSQL(StringUtil.connectStrings("update msg_info_table set delete_flag = 1 where msg_group_id in ", StringUtil.longListToInSqlString(msgGroupIdList)));
            result = updateMsgGroupLastMsgAfterOper(db, msgGroupId);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return result;
    }

    /**
     * Update msg info send status when info sent is success or failed
     *
     * @param msgId          update the msg by the given msgId
     * @param sendStatus     the send status of the msg
     */
    public synchronized void updateMsgSendStatus(String msgGroupId, int msgId,
                                                 int sendStatus, int newMsgId, String createDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        try {
            // The row is found by group id and its old msg id. A positive newMsgId renames the
            // row: msgId 12 with newMsgId 340 leaves it as 340, while 0 keeps 12. A null or empty
            // date keeps the stored one.
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_MSG_SEND_STATUS, sendStatus);
            if (createDate != null && !createDate.isEmpty()) {
                contentValues.put(COLUMN_MSG_CREATE_DATE, createDate);
            }
            if (newMsgId > 0) {
                contentValues.put(COLUMN_MSG_ID, newMsgId);
            }
            String whereClause = StringUtil.connectStrings(COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_MSG_ID, " = ?");
            db.update(TABLE_MSG_INFO, contentValues, whereClause, new String[]{msgGroupId, String.valueOf(msgId)});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Get last msg createdate in the msg_info_table with the given msg group id
     * only the msgs whose data source is 1 are checked
     *
     * @param msgGroupId msg group id
     * @return last msg createdate in the msg_info_table
     */
    public synchronized String getLastMsgDateFromMsgInfo(String msgGroupId) {
        // Returns null, not an empty string, when the group has no row with data source 1.
        String date = null;
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            // The newest date is picked by ordering the stored createdate values in descending
            // order and taking the first.
            String sql = StringUtil.connectStrings("select ", COLUMN_MSG_CREATE_DATE, " from ",
                    TABLE_MSG_INFO, " where ", COLUMN_MSG_GROUP_ID, "=? and ", COLUMN_DATA_SOURCE,
                    "=1 order by ", COLUMN_MSG_CREATE_DATE, " desc limit 1");
            cursor = db.rawQuery(sql, new String[]{msgGroupId});
            int index = 0;
            if (cursor.getCount() > 0) {
                index = cursor.getColumnIndex(COLUMN_MSG_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                date = cursor.getString(index);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return date;
    }

    /**
     * Get the msg info list which can be bound to the list view
     *
     * @param msgGroupId        The msg info group id
     * @return The list of message info
     */
    public synchronized List<MsgModel> getMsgInfoList(long msgGroupId) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<MsgModel> msgModelList = new ArrayList<MsgModel>();
        // Group id 0 returns an empty list before any query runs.
        if (msgGroupId == 0) {
            return msgModelList;
        }
        Cursor cursor = null;
        try {
            while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) ;
            // Leaves out status-3 rows and flagged rows, and orders the rest oldest first by
            // create date, so the last element is the newest message.
            String sql = StringUtil.connectStrings("select ", COLUMN_MSG_ID, ",",
                    COLUMN_FILE_TYPE, ",", COLUMN_FILE_ID, ",",
                    COLUMN_FILE_NAME, ",", COLUMN_FILE_PATH, ",", COLUMN_FILE_TIME_LONG,
                    ",", COLUMN_MSG_CONTENT, ",", COLUMN_MSG_FLAG, ",",
                    COLUMN_DATA_SOURCE, ",", COLUMN_MSG_SEND_STATUS, ",",
                    COLUMN_MSG_CREATE_DATE, ",", COLUMN_MSG_TEMPLATE_ID, ",",
                    COLUMN_MSG_TEMPLATE_CONTENT, ",", COLUMN_FIXED_SEND_DATE,
                    " from ", TABLE_MSG_INFO, " where ", COLUMN_MSG_GROUP_ID,
                    "=? and ", COLUMN_MSG_SEND_STATUS, " != 3 and ",
                    COLUMN_MSG_DELETE_FLAG, " != 1 order by ", COLUMN_MSG_CREATE_DATE);
            cursor = db.rawQuery(sql, new String[]{String.valueOf(msgGroupId)});

            int indexId = 0;
            int indexType = 0;
            int indexFileId = 0;
            int indexFileName = 0;
            int indexFilePath = 0;
            int indexFileTimeLong = 0;
            int indexContent = 0;
            int indexFlag = 0;
            int indexDataSource = 0;
            int indexSendStatus = 0;
            int indexCreateDate = 0;
            int indexTemplateId = 0;
            int indexTemplateContent = 0;
            int indexFixedSendDate = 0;
            if (cursor.getCount() > 0) {
                indexId = cursor.getColumnIndex(COLUMN_MSG_ID);
                indexType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
                indexFileId = cursor.getColumnIndex(COLUMN_FILE_ID);
                indexFileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
                indexFilePath = cursor.getColumnIndex(COLUMN_FILE_PATH);
                indexFileTimeLong = cursor.getColumnIndex(COLUMN_FILE_TIME_LONG);
                indexContent = cursor.getColumnIndex(COLUMN_MSG_CONTENT);
                indexFlag = cursor.getColumnIndex(COLUMN_MSG_FLAG);
                indexDataSource = cursor.getColumnIndex(COLUMN_DATA_SOURCE);
                indexSendStatus = cursor.getColumnIndex(COLUMN_MSG_SEND_STATUS);
                indexCreateDate = cursor.getColumnIndex(COLUMN_MSG_CREATE_DATE);
                indexTemplateId = cursor.getColumnIndex(COLUMN_MSG_TEMPLATE_ID);
                indexTemplateContent = cursor.getColumnIndex(COLUMN_MSG_TEMPLATE_CONTENT);
                indexFixedSendDate = cursor.getColumnIndex(COLUMN_FIXED_SEND_DATE);
            }
            while (cursor.moveToNext()) {
                MsgModel msgModel = new MsgModel();
                msgModel.setMsgGroupHash(msgGroupId);
                msgModel.setMsgId(cursor.getLong(indexId));
                msgModel.setFileType(cursor.getInt(indexType));
                msgModel.setFileId(cursor.getLong(indexFileId));
                msgModel.setFileName(cursor.getString(indexFileName));
                msgModel.setFilePath(cursor.getString(indexFilePath));
                msgModel.setFileTimeLong(cursor.getInt(indexFileTimeLong));
                msgModel.setMsgContent(cursor.getString(indexContent));
                msgModel.setMsgFlag(cursor.getInt(indexFlag));
                msgModel.setDataSource(cursor.getInt(indexDataSource));
                msgModel.setMsgSendStatus(cursor.getInt(indexSendStatus));
                msgModel.setMsgCreateDate(cursor.getString(indexCreateDate));
                msgModel.setTemplateId(cursor.getInt(indexTemplateId));
                msgModel.setMsgTemplateContent(cursor.getString(indexTemplateContent));
                msgModel.setFixedSendDate(cursor.getString(indexFixedSendDate));
                msgModelList.add(msgModel);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgModelList;
    }

    /**
     * Get the latest msg draft information by the msg group id
     *
     * @param msgGroupId  msg group id
     * @return The latest draft information
     */
    public synchronized MsgModel getGroupMsgDraft(String msgGroupId) {
        // Returns an empty model, not null, when the id is null or no status-3 row exists.
        MsgModel msgModel = new MsgModel();
        if (msgGroupId == null) {
            return msgModel;
        }
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
        Cursor cursor = null;
        try {
            // Unlike the list readers, this does not filter on delete_flag. The limit means at
            // most the newest status-3 row is read.
            String sql = StringUtil.connectStrings("select * from ",
                    TABLE_MSG_INFO, " where ", COLUMN_MSG_GROUP_ID, "=?",
                    " and ", COLUMN_MSG_SEND_STATUS, " = 3", " order by ",
                    COLUMN_MSG_CREATE_DATE, " desc limit 1");
            cursor = db.rawQuery(sql, new String[]{msgGroupId});

            int indexId = 0;
            int indexType = 0;
            int indexFileId = 0;
            int indexFileName = 0;
            int indexFilePath = 0;
            int indexFileTimeLong = 0;
            int indexContent = 0;
            int indexFlag = 0;
            int indexDataSource = 0;
            int indexSendStatus = 0;
            int indexCreateDate = 0;
            int indexTemplateId = 0;
            int indexTemplateContent = 0;
            if (cursor.getCount() > 0) {
                indexId = cursor.getColumnIndex(COLUMN_MSG_ID);
                indexType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
                indexFileId = cursor.getColumnIndex(COLUMN_FILE_ID);
                indexFileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
                indexFilePath = cursor.getColumnIndex(COLUMN_FILE_PATH);
                indexFileTimeLong = cursor.getColumnIndex(COLUMN_FILE_TIME_LONG);
                indexContent = cursor.getColumnIndex(COLUMN_MSG_CONTENT);
                indexFlag = cursor.getColumnIndex(COLUMN_MSG_FLAG);
                indexDataSource = cursor.getColumnIndex(COLUMN_DATA_SOURCE);
                indexSendStatus = cursor.getColumnIndex(COLUMN_MSG_SEND_STATUS);
                indexCreateDate = cursor.getColumnIndex(COLUMN_MSG_CREATE_DATE);
                indexTemplateId = cursor.getColumnIndex(COLUMN_MSG_TEMPLATE_ID);
                indexTemplateContent = cursor.getColumnIndex(COLUMN_MSG_TEMPLATE_CONTENT);
            }
            // fixed_send_date is selected by the star query but not copied into the model.
            while (cursor.moveToNext()) {
                // Long.valueOf throws on a non-numeric id before any field is set, so the model
                // stays empty and the error is logged.
                msgModel.setMsgGroupHash(Long.valueOf(msgGroupId));
                msgModel.setMsgId(cursor.getLong(indexId));
                msgModel.setFileType(cursor.getInt(indexType));
                msgModel.setFileId(cursor.getLong(indexFileId));
                msgModel.setFileName(cursor.getString(indexFileName));
                msgModel.setFilePath(cursor.getString(indexFilePath));
                msgModel.setFileTimeLong(cursor.getInt(indexFileTimeLong));
                msgModel.setMsgContent(cursor.getString(indexContent));
                msgModel.setMsgFlag(cursor.getInt(indexFlag));
                msgModel.setDataSource(cursor.getInt(indexDataSource));
                msgModel.setMsgSendStatus(cursor.getInt(indexSendStatus));
                msgModel.setMsgCreateDate(cursor.getString(indexCreateDate));
                msgModel.setTemplateId(cursor.getInt(indexTemplateId));
                msgModel.setMsgTemplateContent(cursor.getString(indexTemplateContent));
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgModel;
    }

    /**
     * Get the latest msg information by the msg group id
     *
     * @param msgGroupId  msg group id
     * @return The latest message information
     */
    public synchronized MsgModel getLatestMsgInGroup(long msgGroupId) {
        // Id 0 returns null before opening the database. Otherwise null also means the group has
        // no unflagged message or the query failed.
        if (msgGroupId == 0) {
            return null;
        }
        SQLiteDatabase db = this.getReadableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());

        MsgModel msgModel = null;
        try {
            msgModel = getLatestMsgInGroup(db, msgGroupId);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return msgModel;
    }

    public synchronized MsgModel getLatestNotDraftMsgGroup(long msgGroupId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns null for id 0, or when the group has no row with a status other than 3.
        if (msgGroupId == 0) {
            return null;
        }
        MsgModel msgModel = null;

        Cursor cursor = null;
        try {
            // Takes the newest row whose status is not 3, without filtering on delete_flag. This
            // is the same filter and order that getGroupLastMsgIsDelete uses, so both methods look
            // at the same row.
            String sql = StringUtil.connectStrings("select ", COLUMN_MSG_ID, ",", COLUMN_FILE_TYPE,
                    ",", COLUMN_FILE_ID, ",", COLUMN_FILE_NAME, ",", COLUMN_FILE_PATH,
                    ",", COLUMN_FILE_TIME_LONG, ",", COLUMN_MSG_CONTENT, ",",
                    COLUMN_MSG_FLAG, ",", COLUMN_DATA_SOURCE, ",", COLUMN_MSG_SEND_STATUS,
                    ",", COLUMN_MSG_CREATE_DATE, ",", COLUMN_MSG_TEMPLATE_ID, ",",
                    COLUMN_MSG_TEMPLATE_CONTENT, ",", COLUMN_FIXED_SEND_DATE,
                    " from ", TABLE_MSG_INFO, " where ", COLUMN_MSG_GROUP_ID,
                    "=? and ", COLUMN_MSG_SEND_STATUS, " !=3 order by ",
                    COLUMN_MSG_CREATE_DATE, " desc limit 1");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(msgGroupId)});

            int indexId = 0;
            int indexType = 0;
            int indexFileId = 0;
            int indexFileName = 0;
            int indexFilePath = 0;
            int indexFileTimeLong = 0;
            int indexContent = 0;
            int indexFlag = 0;
            int indexDataSource = 0;
            int indexSendStatus = 0;
            int indexCreateDate = 0;
            int indexTemplateId = 0;
            int indexTemplateContent = 0;
            int indexFixedSendDate = 0;
            if (cursor.getCount() > 0) {
                indexId = cursor.getColumnIndex(COLUMN_MSG_ID);
                indexType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
                indexFileId = cursor.getColumnIndex(COLUMN_FILE_ID);
                indexFileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
                indexFilePath = cursor.getColumnIndex(COLUMN_FILE_PATH);
                indexFileTimeLong = cursor.getColumnIndex(COLUMN_FILE_TIME_LONG);
                indexContent = cursor.getColumnIndex(COLUMN_MSG_CONTENT);
                indexFlag = cursor.getColumnIndex(COLUMN_MSG_FLAG);
                indexDataSource = cursor.getColumnIndex(COLUMN_DATA_SOURCE);
                indexSendStatus = cursor.getColumnIndex(COLUMN_MSG_SEND_STATUS);
                indexCreateDate = cursor.getColumnIndex(COLUMN_MSG_CREATE_DATE);
                indexTemplateId = cursor.getColumnIndex(COLUMN_MSG_TEMPLATE_ID);
                indexTemplateContent = cursor.getColumnIndex(COLUMN_MSG_TEMPLATE_CONTENT);
                indexFixedSendDate = cursor.getColumnIndex(COLUMN_FIXED_SEND_DATE);
            }
            while (cursor.moveToNext()) {
                msgModel = new MsgModel();
                msgModel.setMsgGroupHash(msgGroupId);
                msgModel.setMsgId(cursor.getLong(indexId));
                msgModel.setFileType(cursor.getInt(indexType));
                msgModel.setFileId(cursor.getLong(indexFileId));
                msgModel.setFileName(cursor.getString(indexFileName));
                msgModel.setFilePath(cursor.getString(indexFilePath));
                msgModel.setFileTimeLong(cursor.getInt(indexFileTimeLong));
                msgModel.setMsgContent(cursor.getString(indexContent));
                msgModel.setMsgFlag(cursor.getInt(indexFlag));
                msgModel.setDataSource(cursor.getInt(indexDataSource));
                msgModel.setMsgSendStatus(cursor.getInt(indexSendStatus));
                msgModel.setMsgCreateDate(cursor.getString(indexCreateDate));
                msgModel.setTemplateId(cursor.getInt(indexTemplateId));
                msgModel.setMsgTemplateContent(cursor.getString(indexTemplateContent));
                msgModel.setFixedSendDate(cursor.getString(indexFixedSendDate));
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgModel;
    }

    public synchronized boolean getGroupLastMsgIsDelete(long msgGroupId){
        boolean result = false;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // Selects the newest row whose send status is not 3, whether or not it is flagged.
            String sql = StringUtil.connectStrings("select ", COLUMN_MSG_ID, ", ", COLUMN_MSG_DELETE_FLAG,
                    ", ", COLUMN_MSG_CREATE_DATE, " from ", TABLE_MSG_INFO, " where ", COLUMN_MSG_GROUP_ID,
                    "=? and ", COLUMN_MSG_SEND_STATUS, " !=3 order by ", COLUMN_MSG_CREATE_DATE, " desc limit 1");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(msgGroupId)});
            // False when the group has no such row. True only when that newest row carries
            // delete_flag 1.
            if(cursor != null && cursor.getCount() > 0){
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(COLUMN_MSG_DELETE_FLAG);
                    result = cursor.getInt(index) == 1;
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }



    /**
     * Insert a msg group into msg group table
     *
     * @param msgGroup The msg group to insert
     */
    private synchronized void insertMsgGroupWithDB(SQLiteDatabase db, MsgGroupModel msgGroup) {
        try {
            // alias_name is not put, so new rows take the empty default. The group id comes from
            // the model, so the caller must set it first, as addNewMsgGroup does.
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_MSG_GROUP_HASH, msgGroup.getGroupId());
            contentValues.put(COLUMN_WEB_ID, msgGroup.getWebId());
            contentValues.put(COLUMN_DEST_INFO, msgGroup.getDestInfo());
            contentValues.put(COLUMN_DEST_USER_TYPE, msgGroup.getDestUserType());
            contentValues.put(COLUMN_MSG_TYPE, msgGroup.getMsgType());
            contentValues.put(COLUMN_DEST_COUNT, msgGroup.getDestCount());
            contentValues.put(COLUMN_LAST_MSG_CONTENT, msgGroup.getLastMsgContent());
            contentValues.put(COLUMN_LAST_MSG_CREATEDATE, msgGroup.getLastMsgCreatedate());
            contentValues.put(COLUMN_LAST_MSG_SEND_STATUS, msgGroup.getLastMsgSendStatus());
            contentValues.put(COLUMN_LAST_MSG_ID, msgGroup.getLastMsgId());
            contentValues.put(COLUMN_NEW_MSG_COUNT, msgGroup.getNewMsgCount());
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a failed insert
            // here does not reach any caller's catch or roll back its transaction.
            db.insert(TABLE_MSG_GROUP, null, contentValues);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Add a new group info to group info table
     *
     * @param msgGroupId  The group id in group info table
     * @param destId      The id of gg or cc message
     * @return result
     */
    private synchronized boolean insertGroupInfoWithDb(SQLiteDatabase db, String msgGroupId, String destId) {
        boolean result = false;
        try {
            // Empty dest ids and existing (group, dest) pairs are skipped and report false. This
            // keeps member rows unique even though the table has no constraint.
            if (!StringUtil.isEmpty(destId) && !isExistGroupInfoWithDb(db, msgGroupId, destId)) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(COLUMN_MSG_GROUP_ID, msgGroupId);
                contentValues.put(COLUMN_DEST_ID, destId);
                if (db.insert(TABLE_GROUP_INFO, null, contentValues) != -1) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }

        return result;
    }

    /**
     * Add a new msg info to msg info table if it does not exist yet
     *
     * @param msgModel        The message to add
     */
    private synchronized void insertMsgInfoWithDB(SQLiteDatabase db, MsgModel msgModel) {
        try {
            long msgId = msgModel.getMsgId();
            // Makes the insert idempotent on the msg id and group id pair: an existing row is kept
            // as it is. Callers that want to replace a row delete it first, as
            // delDirtyMsgInfoInGroup does.
            if (isMsgExist(db, msgId, msgModel.getMsgGroupHash())) {
                return;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_MSG_GROUP_ID, msgModel.getMsgGroupHash());
            contentValues.put(COLUMN_MSG_ID, msgId);
            contentValues.put(COLUMN_FILE_TYPE, msgModel.getFileType());
            contentValues.put(COLUMN_FILE_ID, msgModel.getFileId());
            contentValues.put(COLUMN_FILE_NAME, msgModel.getFileName());
            contentValues.put(COLUMN_FILE_PATH, msgModel.getFilePath());
            contentValues.put(COLUMN_FILE_TIME_LONG, msgModel.getFileTimeLong());
            contentValues.put(COLUMN_MSG_CONTENT, msgModel.getMsgContent());
            contentValues.put(COLUMN_MSG_FLAG, msgModel.getMsgFlag());
            contentValues.put(COLUMN_DATA_SOURCE, msgModel.getDataSource());
            contentValues.put(COLUMN_MSG_SEND_STATUS, msgModel.getMsgSendStatus());
            // The model must carry a create date. An explicitly stored NULL is not replaced by the
            // column default, and it fails the NOT NULL rule.
            contentValues.put(COLUMN_MSG_CREATE_DATE, msgModel.getMsgCreateDate());
            contentValues.put(COLUMN_MSG_TEMPLATE_ID, msgModel.getTemplateId());
            contentValues.put(COLUMN_MSG_TEMPLATE_CONTENT, msgModel.getMsgTemplateContent());
            contentValues.put(COLUMN_FIXED_SEND_DATE, msgModel.getFixedSendDate());
            db.insert(TABLE_MSG_INFO, null, contentValues);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Delete msg groups by msg group id
     *
     * @param msgGroupIdList The group id list to delete
     * @return is delete successful
     */
    private synchronized boolean batchDeleteGroupInfo(SQLiteDatabase db, List<Long> msgGroupIdList) {
        try {
            // Hard-deletes the group rows whose id is in the list. Member rows and message rows
            // are handled by the separate helpers below.
            db.execSQL(StringUtil.connectStrings("delete from msg_group_table where id in ", StringUtil.longListToInSqlString(msgGroupIdList)));
            return true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return true;
    }

    /**
     * Delete group member info from table group_info_table
     *
     * @param msgGroupIdList The group id list to delete
     * @return is delete successful
     */
    private synchronized boolean batchDeleteGroupMemberInfo(SQLiteDatabase db, List<Long> msgGroupIdList) {
        try {
            // Hard-deletes the member and sign rows of the listed groups from group_info_table.
            db.execSQL(StringUtil.connectStrings("delete from group_info_table where msg_group_id in ", StringUtil.longListToInSqlString(msgGroupIdList)));
            return true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return true;
    }

    /**
     * Delete msg info with the given msg group id
     *
     * @param msgGroupIdList     msg group id list
     * @return is delete successful
     */
    private synchronized boolean batchDeleteGroupMsgInfo(SQLiteDatabase db, List<Long> msgGroupIdList) {
        try {
            // Hard-deletes message rows, unlike the delete_flag updates used by batchDeleteMsg and
            // clearGroupMsg.
            db.execSQL(StringUtil.connectStrings("delete from msg_info_table where msg_group_id in ", StringUtil.longListToInSqlString(msgGroupIdList)));
            return true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return true;
    }

    /**
     * Update the group by the given group id
     *
     * @param msgGroupId      The id needs to update
     * @param lastMsgContent  The content will combined with
     */
    private synchronized void updateMsgGroupV2WithDB(SQLiteDatabase db, long msgGroupId,
                                                     String lastMsgContent, String lastMsgCreatedate, int lastMsgSendStatus,
                                                     long lastMsgId, int newMsgCount) {
        try {
            ContentValues contentValues = new ContentValues();
            // Null content or a null date leaves the stored value in place.
            if (lastMsgContent != null) {
                contentValues.put(COLUMN_LAST_MSG_CONTENT, lastMsgContent);
            }
            if (lastMsgCreatedate != null) {
                contentValues.put(COLUMN_LAST_MSG_CREATEDATE, lastMsgCreatedate);
            }
            // Status, last msg id and new count are written without any check, so passing 0 clears
            // the stored values.
            contentValues.put(COLUMN_LAST_MSG_SEND_STATUS, lastMsgSendStatus);
            contentValues.put(COLUMN_LAST_MSG_ID, lastMsgId);
            contentValues.put(COLUMN_NEW_MSG_COUNT, newMsgCount);

            db.update(TABLE_MSG_GROUP, contentValues, COLUMN_MSG_GROUP_HASH + "=?", new String[]{String.valueOf(msgGroupId)});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Check weather the d is exist in group info table
     *
     * @param msgGroupId msg group id
     * @param destId     msg dest id
     * @return is exist
     */
    private synchronized boolean isExistGroupInfoWithDb(SQLiteDatabase db, String msgGroupId, String destId) {
        // A null id on either side returns false without a query.
        if (msgGroupId == null || destId == null) {
            return false;
        }
        Cursor cursor = null;
        boolean result = false;
        try {
            String sql = StringUtil.connectStrings("select ", COLUMN_DEST_ID, " from ",
                    TABLE_GROUP_INFO, " where ", COLUMN_MSG_GROUP_ID, "=? and ", COLUMN_DEST_ID, "=?");

            // The match is exact on both columns. SQLite applies the integer column affinity to
            // the bound text, so "5" matches a stored 5.
            cursor = db.rawQuery(sql, new String[]{msgGroupId, destId});
            if (cursor.getCount() > 0) {
                result = true;
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Check weather the d is exist in msg info table
     *
     * @param msgId msg id
     * @param msgGroupId msg group id
     * @return is exist
     */
    private synchronized boolean isMsgExist(SQLiteDatabase db, long msgId, long msgGroupId) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // Ignores delete_flag and send status, so flagged rows and status-3 rows still count
            // as present and block a re-insert.
            String sql = StringUtil.connectStrings("select * from ", TABLE_MSG_INFO,
                    " where ", COLUMN_MSG_ID, "=? and ", COLUMN_MSG_GROUP_ID, "=?");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(msgId), String.valueOf(msgGroupId)});
            if (cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Check weather the d is delete in msg info table
     *
     * @param msgGroupId msg group id
     * @param msgId msg id
     * @return is delete
     */
    private synchronized boolean isMsgDelete(SQLiteDatabase db, int msgGroupId, String msgId) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // True only for a row with this group and msg id that has delete_flag 1. A missing
            // row, or an unflagged one, gives false.
            String sql = StringUtil.connectStrings("select * from ", TABLE_MSG_INFO,
                    " where ", COLUMN_MSG_GROUP_ID, "=? and ", COLUMN_MSG_ID,
                    "=? and ", COLUMN_MSG_DELETE_FLAG, " = 1");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(msgGroupId), msgId});
            if (cursor.getCount() > 0) {
                result = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * delete dirty data
     *
     * @param msgGroupId msg group id
     * @param msgId msg id
     */
    private synchronized void delDirtyMsgInfoInGroup(SQLiteDatabase db, long msgGroupId, String msgId) {
        try {
            // Removes the matching row only when its data source is 2 and its send status is 0.
            // Rows in any other state stay, and insertMsgInfoWithDB then skips the new copy.
            db.delete(TABLE_MSG_INFO, COLUMN_MSG_GROUP_ID + " = ? and " +
                            COLUMN_MSG_ID + " = ? and " + COLUMN_DATA_SOURCE + "=2 and " +
                            COLUMN_MSG_SEND_STATUS + " = 0",
                    new String[]{String.valueOf(msgGroupId), msgId});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Update the group by the given group id
     *
     * @param msgGroupId      The id needs to update
     * @param lastMsgContent  The last msg content
     * @param newMsgCount     The new msg count
     */
    private synchronized boolean updateGroupLastMsgInfo(SQLiteDatabase db, long msgGroupId,
                                                     String lastMsgContent, String lastMsgCreatedate,
                                                     int lastMsgSendStatus, long lastMsgId, int newMsgCount) {
        boolean result = true;
        try {
            // Writes all five fields, nulls included, unlike updateMsgGroupV2WithDB, which keeps
            // stored content and date when it is given null.
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMN_LAST_MSG_CONTENT, lastMsgContent);
            contentValues.put(COLUMN_LAST_MSG_CREATEDATE, lastMsgCreatedate);
            contentValues.put(COLUMN_NEW_MSG_COUNT, newMsgCount);
            contentValues.put(COLUMN_LAST_MSG_SEND_STATUS, lastMsgSendStatus);
            contentValues.put(COLUMN_LAST_MSG_ID, lastMsgId);
            int ret = db.update(TABLE_MSG_GROUP, contentValues, COLUMN_MSG_GROUP_HASH + "=?",
                    new String[]{String.valueOf(msgGroupId)});
            if(ret <= -1){
                result = false;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return result;
    }

    /**
     * Get the latest msg information by the msg group id
     *
     * @param msgGroupId  msg group id
     * @return The latest message information
     */
    private synchronized MsgModel getLatestMsgInGroup(SQLiteDatabase db, long msgGroupId) {
        if (msgGroupId == 0) {
            return null;
        }
        Cursor cursor = null;
        MsgModel msgModel = null;
        try {
            // Picks the newest unflagged row by create date, whatever its send status. Returns
            // null when there is none.
            String sql = StringUtil.connectStrings("select ", COLUMN_MSG_ID, ",", COLUMN_FILE_TYPE,
                    ",", COLUMN_FILE_ID, ",", COLUMN_FILE_NAME, ",", COLUMN_FILE_PATH, ",",
                    COLUMN_FILE_TIME_LONG, ",", COLUMN_MSG_CONTENT, ",", COLUMN_MSG_FLAG, ",",
                    COLUMN_DATA_SOURCE, ",", COLUMN_MSG_SEND_STATUS, ",", COLUMN_MSG_CREATE_DATE,
                    ",", COLUMN_MSG_TEMPLATE_ID, ",", COLUMN_MSG_TEMPLATE_CONTENT, ",", COLUMN_FIXED_SEND_DATE,
                    " from ", TABLE_MSG_INFO, " where ", COLUMN_MSG_GROUP_ID, "=?",
                    " and ", COLUMN_MSG_DELETE_FLAG, " !=1", " order by ", COLUMN_MSG_CREATE_DATE, " desc limit 1");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(msgGroupId)});

            int indexId = 0;
            int indexType = 0;
            int indexFileId = 0;
            int indexFileName = 0;
            int indexFilePath = 0;
            int indexFileTimeLong = 0;
            int indexContent = 0;
            int indexFlag = 0;
            int indexDataSource = 0;
            int indexSendStatus = 0;
            int indexCreateDate = 0;
            int indexTemplateId = 0;
            int indexTemplateContent = 0;
            int indexFixedSendDate = 0;
            if (cursor.getCount() > 0) {
                indexId = cursor.getColumnIndex(COLUMN_MSG_ID);
                indexType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
                indexFileId = cursor.getColumnIndex(COLUMN_FILE_ID);
                indexFileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
                indexFilePath = cursor.getColumnIndex(COLUMN_FILE_PATH);
                indexFileTimeLong = cursor.getColumnIndex(COLUMN_FILE_TIME_LONG);
                indexContent = cursor.getColumnIndex(COLUMN_MSG_CONTENT);
                indexFlag = cursor.getColumnIndex(COLUMN_MSG_FLAG);
                indexDataSource = cursor.getColumnIndex(COLUMN_DATA_SOURCE);
                indexSendStatus = cursor.getColumnIndex(COLUMN_MSG_SEND_STATUS);
                indexCreateDate = cursor.getColumnIndex(COLUMN_MSG_CREATE_DATE);
                indexTemplateId = cursor.getColumnIndex(COLUMN_MSG_TEMPLATE_ID);
                indexTemplateContent = cursor.getColumnIndex(COLUMN_MSG_TEMPLATE_CONTENT);
                indexFixedSendDate = cursor.getColumnIndex(COLUMN_FIXED_SEND_DATE);
            }
            while (cursor.moveToNext()) {
                msgModel = new MsgModel();
                msgModel.setMsgGroupHash(msgGroupId);
                msgModel.setMsgId(cursor.getLong(indexId));
                msgModel.setFileType(cursor.getInt(indexType));
                msgModel.setFileId(cursor.getLong(indexFileId));
                msgModel.setFileName(cursor.getString(indexFileName));
                msgModel.setFilePath(cursor.getString(indexFilePath));
                msgModel.setFileTimeLong(cursor.getInt(indexFileTimeLong));
                msgModel.setMsgContent(cursor.getString(indexContent));
                msgModel.setMsgFlag(cursor.getInt(indexFlag));
                msgModel.setDataSource(cursor.getInt(indexDataSource));
                msgModel.setMsgSendStatus(cursor.getInt(indexSendStatus));
                msgModel.setMsgCreateDate(cursor.getString(indexCreateDate));
                msgModel.setTemplateId(cursor.getInt(indexTemplateId));
                msgModel.setMsgTemplateContent(cursor.getString(indexTemplateContent));
                msgModel.setFixedSendDate(cursor.getString(indexFixedSendDate));
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgModel;
    }

    /**
     * get the msg group ids matching the given fields in msg group table
     *
     * @param webId        The web id field with the page
     * @param destCount    The msg groups' size
     * @param destUserType The dest user type in msg group table
     * @param msgType      The msg type, gg or cc
     * @return The matching msg group ids
     */
    private synchronized List<Integer> getMsgGroupIdByWebId(SQLiteDatabase db, String webId,
                                                            String destCount, String destUserType, String msgType) {
        List<Integer> msgHashList = new ArrayList<Integer>();
        Cursor cursor = null;
        try {
            String sql = StringUtil.connectStrings("select ", COLUMN_MSG_GROUP_HASH, " from ",
                    TABLE_MSG_GROUP, " where ", COLUMN_WEB_ID, "=? and ", COLUMN_DEST_COUNT,
                    "=? and ", COLUMN_MSG_TYPE, "=? and ", COLUMN_DEST_USER_TYPE, "=?");
            // Arguments are bound in placeholder order: web id, dest count, type, then user type,
            // which differs from the order of the method's parameters.
            cursor = db.rawQuery(sql, new String[]{webId, destCount, msgType, destUserType});
            int index = 0;
            if (cursor.getCount() > 0) {
                index = cursor.getColumnIndex(COLUMN_MSG_GROUP_HASH);
            }
            while (cursor.moveToNext()) {
                int id = cursor.getInt(index);
                // Repeated ids from duplicate group rows are added once, in the order the query
                // returns them.
                if (msgHashList.contains(id)) {
                    continue;
                }
                msgHashList.add(id);
            }

        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgHashList;
    }

    /**
     * get a new msg group id, the max id in msg group table plus one
     *
     * @return The new id, 1 if the table is empty
     */
    private synchronized int getNewMsgGroupIdWithDb(SQLiteDatabase db) {
        int maxId = 0;
        Cursor cursor = null;
        try {
            // Takes the maximum over the id column. Stored ids 3 and 7 give 7, and the method
            // returns 8. An id freed by a delete is reused only if it was the maximum.
            String sql = StringUtil.connectStrings("select max(", COLUMN_MSG_GROUP_HASH, ") from ", TABLE_MSG_GROUP);
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                maxId = cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The pre-increment also yields 1 when the query fails and maxId stays 0.
        return ++maxId;
    }

    /**
     * Get a msg group by msg group id and the given web id
     *
     * @param webId              The web id field with the page
     * @param msgGroupId         msg group Id
     * @return The msg group info
     */
    public synchronized MsgGroupModel getMsgGroup(SQLiteDatabase db, long webId, long msgGroupId) {
        // Returns a new empty model when no row matches, and updateMsgGroupWithMsgGroupId then
        // adds that model's default new-message count.
        MsgGroupModel msgGroup = new MsgGroupModel();
        Cursor cursor = null;
        try {
            // Filters by web id and group id. The order and limit keep the newest row if the id is
            // stored more than once.
            String sql = StringUtil.connectStrings("select * from ", TABLE_MSG_GROUP, " where ",
                    COLUMN_WEB_ID, "=? and ", COLUMN_MSG_GROUP_HASH,
                    " = ? order by ", COLUMN_LAST_MSG_CREATEDATE, " desc limit 1");
            cursor = db.rawQuery(sql, new String[]{String.valueOf(webId), String.valueOf(msgGroupId)});
            int indexId = 0;
            int indexInfo = 0;
            int indexUserType = 0;
            int indexCount = 0;
            int indexContent = 0;
            int indexCreateDate = 0;
            int indexMsgType = 0;
            int indexSendStatus = 0;
            int indexLastMsgId = 0;
            int indexAliasName = 0;
            int indexNewMsgCount = 0;
            if (cursor.getCount() > 0) {
                indexId = cursor.getColumnIndex(COLUMN_MSG_GROUP_HASH);
                indexInfo = cursor.getColumnIndex(COLUMN_DEST_INFO);
                indexUserType = cursor.getColumnIndex(COLUMN_DEST_USER_TYPE);
                indexCount = cursor.getColumnIndex(COLUMN_DEST_COUNT);
                indexContent = cursor.getColumnIndex(COLUMN_LAST_MSG_CONTENT);
                indexCreateDate = cursor.getColumnIndex(COLUMN_LAST_MSG_CREATEDATE);
                indexMsgType = cursor.getColumnIndex(COLUMN_MSG_TYPE);
                indexSendStatus = cursor.getColumnIndex(COLUMN_LAST_MSG_SEND_STATUS);
                indexLastMsgId = cursor.getColumnIndex(COLUMN_LAST_MSG_ID);
                indexAliasName = cursor.getColumnIndex(COLUMN_ALIAS_NAME);
                indexNewMsgCount = cursor.getColumnIndex(COLUMN_NEW_MSG_COUNT);
            }
            while (cursor.moveToNext()) {
                msgGroup.setGroupId(IntUtil.parseInt(cursor.getString(indexId)));
                msgGroup.setWebId(webId);
                msgGroup.setDestInfo(cursor.getString(indexInfo));
                msgGroup.setDestUserType(cursor.getString(indexUserType));
                msgGroup.setDestCount(cursor.getInt(indexCount));
                msgGroup.setMsgType(cursor.getString(indexMsgType));
                msgGroup.setLastMsgContent(cursor.getString(indexContent));
                msgGroup.setLastMsgCreatedate(cursor.getString(indexCreateDate));
                msgGroup.setLastMsgSendStatus(cursor.getInt(indexSendStatus));
                msgGroup.setLastMsgId(cursor.getLong(indexLastMsgId));
                msgGroup.setAliasName(cursor.getString(indexAliasName));
                msgGroup.setNewMsgCount(cursor.getInt(indexNewMsgCount));
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgGroup;
    }
}
