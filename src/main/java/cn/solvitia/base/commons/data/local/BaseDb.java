package cn.solvitia.base.commons.data.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's SQLite helpers. createOrUpdate() opens the database, so a new file gets its
 * tables (onCreate) and an older one its upgrade steps (onUpgrade). clearDb() empties every table
 * of the file and keeps the schema.
 */
public abstract class BaseDb extends SQLiteOpenHelper {

    public BaseDb(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public synchronized void createOrUpdate() {
        getWritableDatabase();
    }

    public synchronized void clearDb() {
        SQLiteDatabase db = getWritableDatabase();
        List<String> tables = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name <> ?",
                    new String[]{"table", "sqlite_%", "android_metadata"});
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.beginTransaction();
        try {
            for (String table : tables) {
                db.delete("\"" + table.replace("\"", "\"\"") + "\"", null, null);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
