/*
 * Caches home module lists in SQLite, keyed by webId, functionId and phase. Each module is one row
 * that holds the whole object as JSON, plus columns copied out for sorting, badge updates and
 * deletes. A second table records which (webId, functionId) pairs were ever saved, so an empty
 * list can be told apart from one never fetched. A single instance built on the application
 * context serves every caller, and its reading and writing methods are synchronized on that
 * instance. Saves replace a whole list inside one transaction and mark the pair fetched in the
 * same transaction.
 */
package cn.solvitia.homemodule.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The module lists of each school (webId), list (functionId) and study phase, as last fetched,
 * and which lists were fetched at all.
 */
public class HomeModuleDb extends BaseDb {

    private static final String DATABASE_NAME = "home_module.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Has no primary key, so a list is replaced by deleting its rows and inserting the new ones.
     * rowid therefore follows the order of the list that was saved.
     */
    private static final String TABLE_MODULE = "home_module";
    /**
     * The primary key (web_id, function_id) keeps at most one status row per pair.
     */
    private static final String TABLE_GET_STATUS = "home_module_get_status";
    /**
     * Phase of the lists that are not per phase.
     */
    private static final int NO_PHASE = -1;

    private static HomeModuleDb instance;
    private final Gson gson = new Gson();

    private HomeModuleDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized HomeModuleDb getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the long-lived singleton holds no activity.
            instance = new HomeModuleDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MODULE + " (web_id INTEGER, function_id INTEGER, phase INTEGER,"
                + " module_id TEXT, module_seq INTEGER, module_badge_flag INTEGER, module_json TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_GET_STATUS + " (web_id INTEGER, function_id INTEGER,"
                + " PRIMARY KEY (web_id, function_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running onCreate only creates missing tables, because of IF NOT EXISTS. Existing
        // tables and their rows are kept.
        onCreate(db);
    }

    public List<ModuleInfo> getModuleList(int functionId, UserDetailInfo userDetailInfo) {
        // Reads the NO_PHASE rows, which are the ones written by the phase-less saveModuleList.
        return getModuleList(functionId, NO_PHASE, userDetailInfo);
    }

    /**
     * The stored list in module order; empty when nothing is stored or nobody is signed in.
     */
    public synchronized List<ModuleInfo> getModuleList(int functionId, int phase, UserDetailInfo userDetailInfo) {
        List<ModuleInfo> list = new ArrayList<>();
        // The webId comes from the signed-in user, so with no user there is nothing to match and
        // the database is not opened.
        if (userDetailInfo == null) {
            return list;
        }
        // Ties on module_seq fall back to rowid, which is insertion order. Example: modules saved
        // as A(seq 2), B(seq 1), C(seq 1) read back as B, C, A.
        Cursor cursor = getReadableDatabase().query(TABLE_MODULE, new String[]{"module_json", "module_badge_flag"},
                "web_id = ? AND function_id = ? AND phase = ?",
                new String[]{String.valueOf(userDetailInfo.getWebId()), String.valueOf(functionId), String.valueOf(phase)},
                null, null, "module_seq ASC, rowid ASC");
        try {
            while (cursor.moveToNext()) {
                ModuleInfo moduleInfo = gson.fromJson(cursor.getString(0), ModuleInfo.class);
                // The badge column overrides the value inside the JSON, because
                // updateModuleBadgeFlag changes only the column.
                moduleInfo.setModuleBadgeFlag(cursor.getInt(1));
                list.add(moduleInfo);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public boolean saveModuleList(List<ModuleInfo> moduleInfoList, int webId, int functionId) {
        return saveModuleList(moduleInfoList, webId, functionId, NO_PHASE);
    }

    /**
     * Replaces the stored list and marks it fetched.
     */
    public synchronized boolean saveModuleList(List<ModuleInfo> moduleInfoList, int webId, int functionId, int phase) {
        // If anything throws, endTransaction runs without setTransactionSuccessful. The delete,
        // the inserts and the fetched mark are then all rolled back, and false is returned.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_MODULE, "web_id = ? AND function_id = ? AND phase = ?",
                    new String[]{String.valueOf(webId), String.valueOf(functionId), String.valueOf(phase)});
            // An empty list only deletes the old rows, so the list reads back empty while
            // hasGetStatus reports it fetched.
            for (ModuleInfo moduleInfo : moduleInfoList) {
                ContentValues values = new ContentValues();
                values.put("web_id", webId);
                values.put("function_id", functionId);
                values.put("phase", phase);
                values.put("module_id", moduleInfo.getModuleId());
                values.put("module_seq", moduleInfo.getModuleSeq());
                values.put("module_badge_flag", moduleInfo.getModuleBadgeFlag());
                values.put("module_json", gson.toJson(moduleInfo));
                db.insert(TABLE_MODULE, null, values);
            }
            markGot(db, webId, functionId);
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Empties the stored list (of every phase); the list stays marked fetched.
     */
    public synchronized boolean deleteModuleByWebIdAndFunctionId(int webId, int functionId) {
        SQLiteDatabase db = getWritableDatabase();
        // phase is not in the where clause, so rows of every phase of the function are removed.
        // This method returns true in every case.
        db.delete(TABLE_MODULE, "web_id = ? AND function_id = ?", new String[]{String.valueOf(webId), String.valueOf(functionId)});
        markGot(db, webId, functionId);
        return true;
    }

    /**
     * Whether the list was ever fetched (an empty list counts).
     */
    public synchronized boolean hasGetStatus(int webId, int functionId) {
        Cursor cursor = getReadableDatabase().query(TABLE_GET_STATUS, new String[]{"web_id"},
                "web_id = ? AND function_id = ?", new String[]{String.valueOf(webId), String.valueOf(functionId)},
                null, null, null);
        try {
            // Only whether a status row exists matters; moveToFirst is true when there is one.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public synchronized void updateModuleBadgeFlag(int webId, int functionId, String moduleId, int moduleBadgeFlag, Context context) {
        ContentValues values = new ContentValues();
        values.put("module_badge_flag", moduleBadgeFlag);
        // The match is by module_id across every phase of the function. When no stored row
        // matches, nothing changes.
        getWritableDatabase().update(TABLE_MODULE, values, "web_id = ? AND function_id = ? AND module_id = ?",
                new String[]{String.valueOf(webId), String.valueOf(functionId), String.valueOf(moduleId)});
    }

    private void markGot(SQLiteDatabase db, int webId, int functionId) {
        ContentValues values = new ContentValues();
        values.put("web_id", webId);
        values.put("function_id", functionId);
        // CONFLICT_REPLACE on the primary key lets a pair be marked again without error, leaving
        // one row.
        db.insertWithOnConflict(TABLE_GET_STATUS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
