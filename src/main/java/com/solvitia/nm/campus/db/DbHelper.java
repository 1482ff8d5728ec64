/*
 * Opens the app's SQLite database through SQLiteOpenHelper and builds its schema from Table
 * objects held in two lists. When the database is first created, onCreate runs the create
 * statement of each Table in the static tables list. When the version increases, onUpgrade drops a
 * fixed set of tables and then brings each Table in upgradeTables up to date, falling back to its
 * create statement. SQLiteOpenHelper reads both lists only when it calls these callbacks, on the
 * first getReadableDatabase or getWritableDatabase call, so they must be filled before that point.
 */
package com.solvitia.nm.campus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvitia.nm.campus.base.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName DbHelper
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * Static, so every DbHelper instance shares this one list. Tables added to it after the
     * database file already exists are not created by onCreate.
     */
    public static List<Table> tables = new ArrayList<Table>();
    /* 升级DB */
    public List<Table> upgradeTables = new ArrayList<Table>();
    public Context ctx;
    private String dbName;

    /**
     * 只做数据库的创建
     *
     * @param context
     * @param name
     * @param version
     */
    public DbHelper(Context context, String name, int version) {
        // Passes null as the cursor factory, so the default cursors are used. SQLiteOpenHelper
        // compares version with the version stored in the file to choose between onCreate,
        // onUpgrade and onDowngrade.
        super(context, name, null, version);
        this.ctx = context;
        this.dbName = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建表
        for (Table table : tables) {
            // Statements run in list order. An exception from any create statement is not caught
            // here, so it ends onCreate before the remaining tables are created.
            db.execSQL(table.getCreateSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {//sql语句删之前的表
        // Each drop uses IF EXISTS, so a table that an older schema never had does not make its
        // statement fail. All 30 drops run on every upgrade, whatever oldVersion and newVersion
        // are, and the data in those tables is lost.
        String DROP_TABLE_MARI_CACHE = String.format("drop table IF EXISTS %s", "Classzone_Cache_Table");
        String DROP_TABLE_CLASSZONE_MESSAGEOFFLINE = String.format("drop table IF EXISTS %s", "Classzone_Message_Offline_Table");
        String DROP_TABLE_CLASSZONE_MESSAGE = String.format("drop table IF EXISTS %s", "Classzone_Message_Table");
        String DROP_TABLE_CLASSZONE_MSGAPPROVAL = String.format("drop table IF EXISTS %s", "Classzone_MsgApproval_Table");
        String DROP_TABLE_CLASSZONE_MSGCOMMENTARY = String.format("drop table IF EXISTS %s", "Classzone_MsgCommentary_Table");
        String DROP_TABLE_CLASSZONE_MSGMESSAGEFILEOFF = String.format("drop table IF EXISTS %s", "Classzone_MsgMessageFile_OfflineTable");
        String DROP_TABLE_CLASSZONE_MSGMESSAGEFILE = String.format("drop table IF EXISTS %s", "Classzone_MsgMessageFile_Table");
        String DROP_TABLE_CLASSZONE_MSGMESSAGEOFF = String.format("drop table IF EXISTS %s", "Classzone_MsgMessage_Offline_Table");
        String DROP_TABLE_CLASSZONE_MSGMESSAGE = String.format("drop table IF EXISTS %s", "Classzone_MsgMessage_Table");
        String DROP_TABLE_BGS_ADD_FRIEND_PAGE = String.format("drop table IF EXISTS %s", "ADD_FRIEND_PAGE");
        String DROP_TABLE_BGS_FRIEND = String.format("drop table IF EXISTS %s", "FRIEND");
        String DROP_TABLE_BGS_CONACTS = String.format("drop table IF EXISTS %s", "CONTACTS");
        String DROP_TABLE_ANNOUNCE_DETAIL = String.format("drop table IF EXISTS %s", "ANNOUNCE_DETAIL");
        String DROP_TABLE_ANNOUNCE_JOIN_PERSON = String.format("drop table IF EXISTS %s", "ANNOUNCE_JOIN_PERSON");
        String DROP_TABLE_ANNOUNCE_JOIN = String.format("drop table IF EXISTS %s", "ANNOUNCE_JOIN");
        String DROP_TABLE_ANNOUNCE_LIST = String.format("drop table IF EXISTS %s", "ANNOUNCE_LIST");
        String DROP_TABLE_FIRSTPARENT_MSG = String.format("drop table IF EXISTS %s", "FIRSTPARENT_MSG");
        String DROP_TABLE_FIRSTPARENT_SIGNNAME = String.format("drop table IF EXISTS %s", "xxt_signName");
        String DROP_TABLE_FIRSTPARENT_ARTICLE = String.format("drop table IF EXISTS %s", "FIRSTPARENT_ARTICLE");
        String DROP_TABLE_FIRSTPARENT_COLLECT = String.format("drop table IF EXISTS %s", "FIRSTPARENT_COLLECT");
        String DROP_TABLE_BZT_FRIEND = String.format("drop table IF EXISTS %s", "Friend_Table");
        String DROP_TABLE_BZT_RECEIVE_NTTICE = String.format("drop table IF EXISTS %s", "ReceiveNotice_Table");
        String DROP_TABLE_BZT_SEND_TABLE = String.format("drop table IF EXISTS %s", "SendNotice_Table");
        String DROP_TABLE_BZT_FRIEND_SIGNNAME = String.format("drop table IF EXISTS %s", "ybt_signName");
        String DROP_TABLE_BZT_LASTFLUSHNOTICEID = String.format("drop table IF EXISTS %s", "LastFlushNoticeId_Table");
        String DROP_TABLE_BZT_TEMPLATE_TABLE = String.format("drop table IF EXISTS %s", "TEMPLATE_TABLE");
        String DROP_TABLE_BZT_USER_INFO_Table = String.format("drop table IF EXISTS %s", "USER_INFO");
        String DROP_TABLE_CLASSZONE_AUTHORITY_Table = String.format("drop table IF EXISTS %s", "Classzone_Authority_Table");
        String DROP_TABLE_CLASSZONE_INDEX_TABLE = String.format("drop table IF EXISTS %s", "Classzone_Index_Table");
        String DROP_TABLE_PHONE_BOOK_GROUP_TABLE = String.format("drop table IF EXISTS %s", "PHONE_BOOK_GROUP");
        db.execSQL(DROP_TABLE_MARI_CACHE);
        db.execSQL(DROP_TABLE_CLASSZONE_MESSAGEOFFLINE);
        db.execSQL(DROP_TABLE_CLASSZONE_MESSAGE);
        db.execSQL(DROP_TABLE_CLASSZONE_MSGAPPROVAL);
        db.execSQL(DROP_TABLE_CLASSZONE_MSGCOMMENTARY);
        db.execSQL(DROP_TABLE_CLASSZONE_MSGMESSAGEFILEOFF);
        db.execSQL(DROP_TABLE_CLASSZONE_MSGMESSAGEFILE);
        db.execSQL(DROP_TABLE_CLASSZONE_MSGMESSAGEOFF);
        db.execSQL(DROP_TABLE_CLASSZONE_MSGMESSAGE);
        db.execSQL(DROP_TABLE_BGS_ADD_FRIEND_PAGE);
        db.execSQL(DROP_TABLE_BGS_FRIEND);
        db.execSQL(DROP_TABLE_BGS_CONACTS);
        db.execSQL(DROP_TABLE_ANNOUNCE_DETAIL);
        db.execSQL(DROP_TABLE_ANNOUNCE_JOIN_PERSON);
        db.execSQL(DROP_TABLE_ANNOUNCE_JOIN);
        db.execSQL(DROP_TABLE_ANNOUNCE_LIST);
        db.execSQL(DROP_TABLE_FIRSTPARENT_MSG);
        db.execSQL(DROP_TABLE_FIRSTPARENT_SIGNNAME);
        db.execSQL(DROP_TABLE_FIRSTPARENT_ARTICLE);
        db.execSQL(DROP_TABLE_FIRSTPARENT_COLLECT);
        db.execSQL(DROP_TABLE_BZT_FRIEND);
        db.execSQL(DROP_TABLE_BZT_RECEIVE_NTTICE);
        db.execSQL(DROP_TABLE_BZT_SEND_TABLE);
        db.execSQL(DROP_TABLE_BZT_FRIEND_SIGNNAME);
        db.execSQL(DROP_TABLE_BZT_LASTFLUSHNOTICEID);
        db.execSQL(DROP_TABLE_BZT_TEMPLATE_TABLE);
        db.execSQL(DROP_TABLE_BZT_USER_INFO_Table);
        db.execSQL(DROP_TABLE_CLASSZONE_AUTHORITY_Table);
        db.execSQL(DROP_TABLE_CLASSZONE_INDEX_TABLE);
        db.execSQL(DROP_TABLE_PHONE_BOOK_GROUP_TABLE);
        // Only the Tables in the per-instance upgradeTables list are handled after the drops, and
        // onCreate is not called, so an empty list leaves every dropped table absent. Each Table
        // first tries its own upgradeTable step; if that throws SQLiteException, its create
        // statement is run instead.
        for (Table table : upgradeTables) {
            try {
                table.upgradeTable(db);
            } catch (SQLiteException ex) {
                try {
                    db.execSQL(table.getCreateSql());
                } catch (SQLiteException ex2) {
                    // A failing create is only printed, and the loop moves on, so one bad Table
                    // does not stop the ones after it.
                    ex2.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Delegates to SQLiteOpenHelper, whose default onDowngrade throws an SQLiteException, so
        // opening a file with a higher stored version than the given one fails.
        super.onDowngrade(db, oldVersion, newVersion);
    }
}
