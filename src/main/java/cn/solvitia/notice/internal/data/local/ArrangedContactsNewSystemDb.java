/*
 * Keeps a single per-process helper for the newSysArrangedContacts.db file. Its one table stores
 * contacts per web_id with type, name and sort_index. getInstance creates the helper on first use
 * from the application context. onCreate and onUpgrade both only run the create-if-absent
 * statement, and they log failures through Logger instead of throwing.
 */
package cn.solvitia.notice.internal.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;

/**
 * The user's contacts in the order the user arranged them (new platform).
 */
public class ArrangedContactsNewSystemDb extends BaseDb {
    private static final String DATABASE_NAME = "newSysArrangedContacts.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "arranged_contacts_table";
    /**
     * sort_index holds the user's order; with no primary key, nothing in the table stops two rows
     * for the same contact.
     */
    private static final String CREATE_TABLE = "CREATE TABLE if not exists " + TABLE_NAME + " (" +
            "web_id integer, " +
            "contact_id integer, " +
            "contact_type integer, " +
            "contact_name text, " +
            "sort_index integer)";
    private static ArrangedContactsNewSystemDb instance = null;
    private Context context;

    private ArrangedContactsNewSystemDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized ArrangedContactsNewSystemDb getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so this static instance
            // does not hold on to an Activity.
            instance = new ArrangedContactsNewSystemDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Because of "if not exists", an upgrade only creates the table when it is absent; an
            // existing table keeps its columns, so any column change would need statements of its
            // own.
            db.execSQL(CREATE_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
        }
    }
}
