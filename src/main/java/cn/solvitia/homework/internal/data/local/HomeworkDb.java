/*
 * Keeps one SQLite database with a single table of homework text templates, each row an
 * autoincrement id and its content. getInstance hands out one shared instance built on the
 * application context. Both onCreate and onUpgrade only create the table when it is missing.
 * initTemplateData seeds the table from the homework_default_templates string array, but only when
 * it finds the table empty.
 */
package cn.solvitia.homework.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.homework.R;

/**
 * Homework of the old platform: the text templates offered when assigning homework.
 */
public class HomeworkDb extends BaseDb {
    private static final String DATABASE_NAME = "xxtHomework.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_TEMPLATE = "homework_template_table";
    private static final String COLUMN_TEMPLATE_ID = "template_id";
    private static final String COLUMN_CONTENT = "content";
    private static final String CREATE_TEMPLATE_TABLE = "CREATE TABLE if not exists " + TABLE_TEMPLATE + " (" +
            COLUMN_TEMPLATE_ID + " integer primary key autoincrement, " + COLUMN_CONTENT + " text)";

    /**
     * Shared by every getInstance caller and created lazily under the class lock, so concurrent
     * first calls still build one instance.
     */
    private static HomeworkDb instance = null;
    private final Context context;

    private HomeworkDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized HomeworkDb getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so this long-lived
            // singleton holds no reference to a short-lived context such as an Activity.
            instance = new HomeworkDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TEMPLATE_TABLE);
        } catch (Exception e) {
            // Creation errors are logged and not rethrown.
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because the create statement uses "if not exists", an upgrade keeps existing rows and
        // only adds the table when it is absent.
        onCreate(db);
    }

    /**
     * Fills the template table with the default templates when it is empty.
     */
    public synchronized void initTemplateData() {
        Cursor cursor = null;
        SQLiteDatabase db = getWritableDatabase();
        try {
            cursor = db.rawQuery("select count(*) from " + TABLE_TEMPLATE, null);
            // Any existing row makes the count positive, and then nothing is inserted, so repeated
            // calls add no duplicates.
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                return;
            }
            // All inserts share one transaction. If an exception escapes the loop,
            // setTransactionSuccessful is skipped and endTransaction rolls every row back, which
            // leaves the table empty for the next call to retry.
            db.beginTransaction();
            try {
                for (String content : context.getResources().getStringArray(R.array.homework_default_templates)) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_CONTENT, content);
                    db.insert(TABLE_TEMPLATE, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            // Closed in finally, so the cursor is released on the early return and on errors
            // alike.
            if (cursor != null) cursor.close();
        }
    }
}
