/*
 * Opens one SQLite database holding the permission unit table, shared by all callers as a single
 * instance. The table is created with the file and created again on upgrade only if missing, and
 * any error there is logged, not thrown.
 */
package cn.solvitia.hnxxt.internal.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;

/**
 * The units (schools, classes) in which the user may send messages.
 */
public class PermissionUnitDb extends BaseDb {
    private static final String DATABASE_NAME = "xxtPermissionUnit.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "permission_unit_table";
    /**
     * There is no primary key or unique column, so the same unit stored twice for one web_id gives
     * two rows.
     */
    private static final String CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_NAME + " (" +
            "web_id integer, " +
            "unit_id integer, " +
            "unit_name text, " +
            "unit_type integer, " +
            "permission integer)";
    private static PermissionUnitDb instance = null;
    private Context context;

    private PermissionUnitDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their context.
     */
    public static synchronized PermissionUnitDb getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the shared instance does not hold on to a
            // short-lived context.
            instance = new PermissionUnitDb(context.getApplicationContext());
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
            // "if not exists" leaves an existing table and its rows untouched, so this only adds
            // the table when it is absent.
            db.execSQL(CREATE_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
        }
    }
}
