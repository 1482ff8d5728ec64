/*
 * Keeps at most one row, the current user, under the fixed id 1, with the user and the account's
 * identity list stored as JSON text. saveUser overwrites that row as a whole, getUser reads it
 * back with a missing identity list turned into "[]", and deleteUser empties the table, after
 * which getUser returns null. Every caller shares the one instance from getInstance, and its
 * methods synchronize on that instance.
 */
package cn.solvitia.login.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;

/**
 * The signed-in user and the identities of the account, as the server sent them (JSON).
 */
public class UserInfoDb extends BaseDb {

    private static final String DATABASE_NAME = "user_info.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USER = "current_user";

    /**
     * Created lazily under the class lock in getInstance and shared by every caller afterwards.
     */
    private static UserInfoDb instance;

    private UserInfoDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized UserInfoDb getInstance(Context context) {
        if (instance == null) {
            // Built on the application context, so the shared instance keeps no activity alive.
            instance = new UserInfoDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_USER
                + " (id INTEGER PRIMARY KEY, user_json TEXT, identity_json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only creates the table when it is missing; existing rows and columns are left as they
        // are.
        onCreate(db);
    }

    public synchronized void saveUser(String userJson, String identityJson) {
        ContentValues values = new ContentValues();
        // The fixed key 1 together with CONFLICT_REPLACE makes each save replace the single row
        // instead of adding a second one.
        values.put("id", 1);
        values.put("user_json", userJson);
        values.put("identity_json", identityJson);
        getWritableDatabase().insertWithOnConflict(TABLE_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * {user JSON, identity list JSON}, or null when nobody is signed in.
     */
    public synchronized String[] getUser() {
        Cursor cursor = getReadableDatabase().query(TABLE_USER, new String[]{"user_json", "identity_json"},
                "id = ?", new String[]{"1"}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // A null identity column reads as "[]", so the second entry is an empty JSON list
                // rather than null.
                return new String[]{cursor.getString(0), cursor.isNull(1) ? "[]" : cursor.getString(1)};
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Removes all rows; nothing marks sign-out except the row being gone.
     */
    public synchronized void deleteUser() {
        getWritableDatabase().delete(TABLE_USER, null, null);
    }
}
