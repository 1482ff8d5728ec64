package cn.solvitia.login.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;

/**
 * Accounts signed in on this device, newest last, so the login screen can fill in the last one.
 */
public class LoginDb extends BaseDb {

    private static final String DATABASE_NAME = "login.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_ACCOUNT = "login_account";

    private static LoginDb instance;

    private LoginDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized LoginDb getInstance(Context context) {
        if (instance == null) {
            instance = new LoginDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_ACCOUNT
                + " (account TEXT PRIMARY KEY, password TEXT, login_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /**
     * Keeps the account as the last one signed in; a null password keeps the one stored before.
     */
    public synchronized void saveAccount(String account, String password) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("account", account);
        values.put("login_time", System.currentTimeMillis());
        if (password != null) {
            values.put("password", password);
        }
        if (db.update(TABLE_ACCOUNT, values, "account = ?", new String[]{account}) == 0) {
            db.insert(TABLE_ACCOUNT, null, values);
        }
    }

    /**
     * The last account signed in and its password ("" when none was kept), or null.
     */
    public synchronized String[] getLastAccount() {
        Cursor cursor = getReadableDatabase().query(TABLE_ACCOUNT, new String[]{"account", "password"},
                null, null, null, null, "login_time DESC", "1");
        try {
            if (cursor.moveToFirst()) {
                return new String[]{cursor.getString(0), cursor.isNull(1) ? "" : cursor.getString(1)};
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
