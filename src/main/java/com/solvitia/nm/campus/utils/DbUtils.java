/*
 * Keeps one process-wide SQLite helper in a static field and swaps it when a different database
 * name is requested. Each logged-in user gets a database named after their mobile number. insert
 * resolves that database through getDb and writes one row. Callers that pass a new name cause the
 * previous helper to be closed.
 */
package com.solvitia.nm.campus.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.solvitia.nm.campus.base.CampusApplication;
import com.solvitia.nm.campus.base.UserMethod;
import com.solvitia.nm.campus.db.DbHelper;

/**
 * 操作本地数据库的工具类
 */

public class DbUtils {

    /**
     * Shared across all callers. getDb may close it and replace it, so code holding an old
     * reference can end up with a closed helper.
     */
    public static DbHelper helper;

    /**
     * The cached helper is kept when the last path segment of its open database ends with dbName.
     * Otherwise it is closed and rebuilt. A null or empty path returns a fresh helper without
     * caching it. An empty dbName skips the check and keeps any existing helper.
     */
    public static DbHelper getDb(Context context, String dbName, int version) {
        try {
            if (helper != null && !TextUtils.isEmpty(dbName)) {
                SQLiteDatabase db = helper.getReadableDatabase();
                if (db == null) {
                    return new DbHelper(context, dbName, version);
                }
                String path = db.getPath();
                if (TextUtils.isEmpty(path)) {
                    return new DbHelper(context, dbName, version);
                }
                String[] split = path.split("/");
                if (split != null && 1 <= split.length) {
                    String fileName = split[split.length - 1];
                    //不存在当前dbname
                    if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(dbName) || !fileName.endsWith(dbName)) {
                        helper.close();
                        helper = null;
                    }
                } else {
                    helper.close();
                    helper = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (helper == null) {
            helper = new DbHelper(context, dbName, version);
        }
        return helper;
    }

    /**
     * Does nothing when no user mobile is set. The app version is passed as the schema version, so
     * an app update can trigger the helper's upgrade path. The row id that insert returns, which
     * is -1 on failure, is discarded.
     */
    public static void insert(String tableName, ContentValues values) {
        String mobile = UserMethod.loginUserInfo.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        DbHelper db = getDb(CampusApplication.getContext(), mobile, SysUtils.getVersion(CampusApplication.getContext()));
        if (db == null) {
            return;
        }
        SQLiteDatabase writableDatabase = db.getWritableDatabase();
        if (writableDatabase == null) {
            return;
        }
        writableDatabase.insert(tableName, null, values);
    }

}
