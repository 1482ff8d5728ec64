/*
 * Stores homework records and comment templates in one SQLite database, split per account (webId),
 * behind a single shared instance. Homeworks are kept as Gson JSON keyed by webId and wid.
 * Templates are kept as plain columns and are either replaced as a whole by saveTemplateList or
 * changed one row at a time. Every public instance method is synchronized. The data methods other
 * than initTemplateData log exceptions instead of throwing, and they then return null, an empty or
 * partial list, or nothing.
 */
package cn.solvitia.homeworknew.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.homeworknew.internal.domain.CommentTemplateModel;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Local copy, per account (webId), of the homeworks opened and of the comment templates.
 */
public class HomeworkNewSystemDb extends BaseDb {
    private final static String DATABASE_NAME = "HomeworkNewSystem.db";
    private final static int DATABASE_VERSION = 1;

    private final static String HOMEWORK_TABLE = "homework_table";
    private final static String TEMPLATE_TABLE = "comment_template_table";
    private final static String COLUMN_WEB_ID = "web_id";
    private final static String COLUMN_WID = "wid";
    private final static String COLUMN_HOMEWORK_DATA = "homework_data";
    private final static String COLUMN_TEMPLATE_ID = "template_id";
    private final static String COLUMN_TEMPLATE_TYPE = "template_type";
    private final static String COLUMN_TEMPLATE_CONTENT = "template_content";

    /**
     * Neither table has a primary key or unique constraint, so one row per (webId, wid) depends on
     * saveHomework deleting before it inserts.
     */
    private final static String CREATE_HOMEWORK_TABLE = StringUtil.connectStrings(
            "CREATE TABLE if not exists ", HOMEWORK_TABLE,
            " (", COLUMN_WEB_ID, " integer, ",
            COLUMN_WID, " integer, ",
            COLUMN_HOMEWORK_DATA, " text) ");

    /**
     * Rows are matched by the server's template_id within a webId, and the schema itself does not
     * stop the same pair from appearing twice.
     */
    private final static String CREATE_TEMPLATE_TABLE = StringUtil.connectStrings(
            "CREATE TABLE if not exists ", TEMPLATE_TABLE,
            " (", COLUMN_WEB_ID, " integer, ",
            COLUMN_TEMPLATE_ID, " integer, ",
            COLUMN_TEMPLATE_TYPE, " integer, ",
            COLUMN_TEMPLATE_CONTENT, " text) ");

    private static HomeworkNewSystemDb instance = null;
    /**
     * Holds the application context, which here is used only to log exceptions.
     */
    private Context context = null;

    public static synchronized HomeworkNewSystemDb getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, so the singleton does not keep the caller's
            // context alive.
            instance = new HomeworkNewSystemDb(context.getApplicationContext());
        }
        return instance;
    }

    private HomeworkNewSystemDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Failures are not caught here, so they surface from the first getReadableDatabase or
        // getWritableDatabase call, where the data methods log them.
        db.execSQL(CREATE_HOMEWORK_TABLE);
        db.execSQL(CREATE_TEMPLATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the stored copy of this homework for this account.
     */
    public synchronized void saveHomework(int webId, HomeworkModel model) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Removing any earlier row for this account and wid first keeps at most one stored
            // copy per pair.
            db.delete(HOMEWORK_TABLE, COLUMN_WEB_ID + "=? and " + COLUMN_WID + "=?",
                    new String[]{String.valueOf(webId), String.valueOf(model.getWid())});
            ContentValues cv = new ContentValues();
            cv.put(COLUMN_WEB_ID, webId);
            cv.put(COLUMN_WID, model.getWid());
            // The whole model is stored as Gson JSON. Rows saved before a HomeworkModel field is
            // renamed come back with that field at its default value.
            cv.put(COLUMN_HOMEWORK_DATA, new Gson().toJson(model));
            db.insert(HOMEWORK_TABLE, null, cv);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * @return the stored homework, or null when this account has none with this wid
     */
    public synchronized HomeworkModel getHomeworkDetail(int webId, int wid) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(HOMEWORK_TABLE, new String[]{COLUMN_HOMEWORK_DATA},
                    COLUMN_WEB_ID + "=? and " + COLUMN_WID + "=?",
                    new String[]{String.valueOf(webId), String.valueOf(wid)}, null, null, null);
            // Only the first matching row is read; saveHomework keeps at most one per pair.
            if (cursor.moveToFirst()) {
                // A malformed stored string makes Gson throw; that exception is logged, and the
                // method returns null just as it does for a missing row.
                return new Gson().fromJson(cursor.getString(0), HomeworkModel.class);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Removes the stored copy for this pair; when no row matches, nothing changes and nothing is
     * logged.
     */
    public synchronized void deleteHomework(int webId, int wid) {
        try {
            getWritableDatabase().delete(HOMEWORK_TABLE, COLUMN_WEB_ID + "=? and " + COLUMN_WID + "=?",
                    new String[]{String.valueOf(webId), String.valueOf(wid)});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Returns the account's templates in no guaranteed order, since the query has no ORDER BY. If
     * reading fails partway, the rows read so far are still returned.
     */
    public synchronized List<CommentTemplateModel> getTemplateListWithWebId(int webId) {
        List<CommentTemplateModel> templates = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TEMPLATE_TABLE,
                    new String[]{COLUMN_TEMPLATE_ID, COLUMN_TEMPLATE_TYPE, COLUMN_TEMPLATE_CONTENT},
                    COLUMN_WEB_ID + "=?", new String[]{String.valueOf(webId)}, null, null, null);
            while (cursor.moveToNext()) {
                CommentTemplateModel model = new CommentTemplateModel();
                model.setTemplateId(cursor.getInt(0));
                model.setTemplateType(cursor.getInt(1));
                model.setContent(cursor.getString(2));
                templates.add(model);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return templates;
    }

    /**
     * Appends one row and keeps any existing row with the same template id, so saving the same
     * model twice gives two rows.
     */
    public synchronized void saveTemplate(CommentTemplateModel model, int webId) {
        try {
            insertTemplate(getWritableDatabase(), model, webId);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * The comment templates come from the server per account (saveTemplateList); this only opens the
     * database, so that its tables exist before the first save.
     */
    public synchronized void initTemplateData() {
        getWritableDatabase();
    }

    /**
     * Replaces all templates of this account with the given list.
     */
    public synchronized void saveTemplateList(List<CommentTemplateModel> templates, int webId) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            // The delete and all inserts share one transaction, so the old list is replaced only
            // if no exception is thrown. An empty list removes every template of the account, and
            // a null list throws inside the transaction, which keeps the old rows.
            db.beginTransaction();
            db.delete(TEMPLATE_TABLE, COLUMN_WEB_ID + "=?", new String[]{String.valueOf(webId)});
            for (CommentTemplateModel model : templates) {
                insertTemplate(db, model, webId);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            // db stays null when getWritableDatabase throws, and in that case no transaction was
            // begun that would need ending.
            if (db != null) {
                db.endTransaction();
            }
        }
    }

    public synchronized void deleteFromTemplateTableWithWebId(int webId, int templateId) {
        try {
            // Deletes only the row with this template id for this account; other accounts' copies
            // of the same id stay.
            getWritableDatabase().delete(TEMPLATE_TABLE, COLUMN_WEB_ID + "=? and " + COLUMN_TEMPLATE_ID + "=?",
                    new String[]{String.valueOf(webId), String.valueOf(templateId)});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Uses the database handle passed in, so inserts made from saveTemplateList join its open
     * transaction. The method has no lock or catch of its own, so it relies on its synchronized
     * callers.
     */
    private void insertTemplate(SQLiteDatabase db, CommentTemplateModel model, int webId) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_WEB_ID, webId);
        cv.put(COLUMN_TEMPLATE_ID, model.getTemplateId());
        cv.put(COLUMN_TEMPLATE_TYPE, model.getTemplateType());
        cv.put(COLUMN_TEMPLATE_CONTENT, model.getContent());
        db.insert(TEMPLATE_TABLE, null, cv);
    }
}
