/*
 * Singleton SQLite helper for operator.db, whose single table holds operator ids and names. It
 * defines only the schema and reads or writes no rows itself.
 */
package cn.solvitia.base.commons.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Database of the mobile operators (id and name). The app only creates it at start.
 */
public class OperatorDb extends BaseDb {

    private static OperatorDb instance;

    private static final String DATABASE_NAME = "operator.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_OPERATOR = "operator_table";
    /**
     * There is no key or unique constraint, so the schema accepts duplicate operator rows.
     */
    private static final String CREATE_OPERATOR_TABLE = "CREATE TABLE if not exists " + TABLE_OPERATOR
            + " (operator_id integer, operator_name text)";

    protected OperatorDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized OperatorDb getInstance(Context context) {
        if (instance == null) {
            // Built from the application context, so the singleton outlives no Activity.
            instance = new OperatorDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_OPERATOR_TABLE);
    }

    /**
     * There are no upgrade steps at version 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
