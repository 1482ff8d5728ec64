/*
 * Names the MESSAGE_MAIN_PAGE table and its columns as static strings with static getters, for
 * code that refers to that table. The fields are public and not final, so any code can reassign
 * them, and every getter returns the current value. setUser_type is the one setter, and it changes
 * the user_type column name for all callers at once.
 */
package com.solvitia.nm.campus.db.table;

import android.content.Context;

public class MessageMainpageTable {

    public static String T_NAME = "MESSAGE_MAIN_PAGE";

    public static String ID = "ID";

    public static String MESSAGE_ID = "MESSAGE_ID";//群id
    public static String MESSAGE_TYPE = "MESSAGE_TYPE";//消息类型
    public static String MESSAGE_IMAGE = "MESSAGE_IMAGE";//显示图标
    public static String MESSAGE_NAME = "MESSAGE_NAME";//显示名称
    public static String MESSAGE_CONTENT = "MESSAGE_CONTENT";//显示文字内容
    public static String MESSAGE_READABLE = "MESSAGE_READABLE";//是否显示小红点
    public static String MESSAGE_TIME = "MESSAGE_TIME";//显示时间
    public static String user_type = "user_type";
    public static String MESSAGE_TOP = "MESSAGE_TOP";//是否置顶
    public static String MESSAGE_SHOW = "MESSAGE_SHOW";//是否显示
    public static String MESSAGE_TOP_TIME = "MESSAGE_TOP_TIME";//置顶时间
    public static String MESSAGE_QUN_FLAG = "MESSAGE_QUN_FLAG";//是否是群
    public static String MESSAGE_NOTICE = "MESSAGE_NOTICE";
    /**
     * The constant's name and its value differ: the column it names is MANAGER_ID.
     */
    public static String MESSAGE_QUN_MANAGEID = "MANAGER_ID";//群管理员ID
    public static String MESSAGE_UNREAD_COUNT = "unread_count";//未读的公告和通知的数目
    public static String MEMBERCOUNT = "memberCount";//群成员数
    public static String FORBIDENALL = "FORBIDENALL";//全员禁言标志

    /**
     * The context is ignored and the class has no instance state, so constructing one has no
     * effect on the static names.
     */
    public MessageMainpageTable(Context context) {}

    public static String getT_NAME() {
        return T_NAME;
    }

    public static String getID() {
        return ID;
    }

    public static String getMESSAGE_ID() {
        return MESSAGE_ID;
    }

    public static String getMESSAGE_TYPE() {
        return MESSAGE_TYPE;
    }

    public static String getMESSAGE_IMAGE() {
        return MESSAGE_IMAGE;
    }

    public static String getMESSAGE_NAME() {
        return MESSAGE_NAME;
    }

    public static String getMESSAGE_CONTENT() {
        return MESSAGE_CONTENT;
    }

    public static String getMESSAGE_READABLE() {
        return MESSAGE_READABLE;
    }

    public static String getMESSAGE_TIME() {
        return MESSAGE_TIME;
    }

    public static String getMESSAGE_TOP() {
        return MESSAGE_TOP;
    }

    public static String getMESSAGE_SHOW() {
        return MESSAGE_SHOW;
    }

    public static String getMESSAGE_TOP_TIME() {
        return MESSAGE_TOP_TIME;
    }

    public static String getMEMBERCOUNT() {
        return MEMBERCOUNT;
    }

    public static String getUser_type() {
        return user_type;
    }

    /**
     * Assigns the static field, so from then on the new name is seen by getUser_type and by every
     * direct reader of user_type.
     */
    public static void setUser_type(String user_type) {
        MessageMainpageTable.user_type = user_type;
    }
}
