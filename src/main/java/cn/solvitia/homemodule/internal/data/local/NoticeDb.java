/*
 * Caches three kinds of home page content in SQLite: promotions, information types and information
 * items. Each item is kept as JSON in item_json, keyed by a webId string, phase and, for
 * promotions and items, a position code. Every insert method replaces one slice inside a
 * transaction. Every getter reads a slice back through read() in insertion order. A single
 * instance built on the application context serves callers, with its access methods synchronized
 * on that instance.
 */
package cn.solvitia.homemodule.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.homemodule.internal.domain.InformationInfo;
import cn.solvitia.homemodule.internal.domain.InformationTypeInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotions, information types and information items of each school, position and phase, as
 * last fetched.
 */
public class NoticeDb extends BaseDb {

    private static final String DATABASE_NAME = "home_notice.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_PROMOTION = "promotion";
    private static final String TABLE_INFORMATION_TYPE = "information_type";
    private static final String TABLE_INFORMATION = "information";

    private static NoticeDb instance;
    private final Gson gson = new Gson();

    private NoticeDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized NoticeDb getInstance(Context context) {
        if (instance == null) {
            instance = new NoticeDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // None of the tables has a key, so a slice is replaced by delete-then-insert. rowid then
        // keeps the order of the list last saved.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_PROMOTION
                + " (web_id TEXT, position_code TEXT, phase INTEGER, item_json TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_INFORMATION_TYPE
                + " (web_id TEXT, phase INTEGER, item_json TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_INFORMATION
                + " (web_id TEXT, position_code TEXT, phase INTEGER, information_type INTEGER, item_json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running onCreate only creates missing tables; existing rows are kept.
        onCreate(db);
    }

    /**
     * An empty positionCode gives the promotions of every position of the phase.
     */
    public synchronized List<PromotionInfo> getPromotionListFromDB(String webId, String positionCode, int phase) {
        String selection = "web_id = ? AND phase = ?";
        String[] args = new String[]{webId, String.valueOf(phase)};
        // With a null or empty positionCode, the query binds two arguments and matches every
        // position of the phase. Otherwise a third argument narrows it to that one position.
        if (positionCode != null && !positionCode.isEmpty()) {
            selection += " AND position_code = ?";
            args = new String[]{webId, String.valueOf(phase), positionCode};
        }
        return read(TABLE_PROMOTION, selection, args, PromotionInfo.class);
    }

    public synchronized void insertPromotionList(String webId, String positionCode, int phase, List<PromotionInfo> promotionInfoList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete matches the exact position code given, so only that position's slice is
            // replaced. An empty list just clears the slice.
            db.delete(TABLE_PROMOTION, "web_id = ? AND position_code = ? AND phase = ?",
                    new String[]{webId, positionCode, String.valueOf(phase)});
            for (PromotionInfo info : promotionInfoList) {
                ContentValues values = new ContentValues();
                values.put("web_id", webId);
                values.put("position_code", positionCode);
                values.put("phase", phase);
                values.put("item_json", gson.toJson(info));
                db.insert(TABLE_PROMOTION, null, values);
            }
            // There is no catch here: on an exception the transaction rolls back and the exception
            // reaches the caller.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized List<InformationTypeInfo> getInformationType(String webId, int phase) {
        return read(TABLE_INFORMATION_TYPE, "web_id = ? AND phase = ?", new String[]{webId, String.valueOf(phase)},
                InformationTypeInfo.class);
    }

    public synchronized void insertInformationTypeList(String webId, int phase, List<InformationTypeInfo> informationTypeInfoList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Information types are kept per webId and phase only, so the whole phase's list is
            // replaced.
            db.delete(TABLE_INFORMATION_TYPE, "web_id = ? AND phase = ?", new String[]{webId, String.valueOf(phase)});
            for (InformationTypeInfo info : informationTypeInfoList) {
                ContentValues values = new ContentValues();
                values.put("web_id", webId);
                values.put("phase", phase);
                values.put("item_json", gson.toJson(info));
                db.insert(TABLE_INFORMATION_TYPE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The items of one information type (an item's recType).
     */
    public synchronized List<InformationInfo> getInformationListByInformationType(String webId, String positionCode, int phase, int informationType) {
        // Unlike promotions, the position code must match exactly here.
        return read(TABLE_INFORMATION, "web_id = ? AND position_code = ? AND phase = ? AND information_type = ?",
                new String[]{webId, positionCode, String.valueOf(phase), String.valueOf(informationType)}, InformationInfo.class);
    }

    /**
     * Replaces the stored items of the types the list holds.
     */
    public synchronized void insertInformationList(String webId, String positionCode, int phase, List<InformationInfo> informationInfoList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // cleared records the recTypes already deleted in this call, so each type's old rows
            // are deleted once, before its first new item. Deleting at every item would wipe the
            // items just inserted. Example: recTypes 1, 1, 2 give delete 1, insert, insert, delete
            // 2, insert. Types absent from the list keep their stored items, and an empty list
            // changes nothing.
            List<Integer> cleared = new ArrayList<>();
            for (InformationInfo info : informationInfoList) {
                if (!cleared.contains(info.getRecType())) {
                    cleared.add(info.getRecType());
                    db.delete(TABLE_INFORMATION, "web_id = ? AND position_code = ? AND phase = ? AND information_type = ?",
                            new String[]{webId, positionCode, String.valueOf(phase), String.valueOf(info.getRecType())});
                }
                ContentValues values = new ContentValues();
                values.put("web_id", webId);
                values.put("position_code", positionCode);
                values.put("phase", phase);
                // recType is the stored information_type, and getInformationListByInformationType
                // matches on it.
                values.put("information_type", info.getRecType());
                values.put("item_json", gson.toJson(info));
                db.insert(TABLE_INFORMATION, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private <T> List<T> read(String table, String selection, String[] args, Class<T> type) {
        List<T> list = new ArrayList<>();
        // Ordering by rowid returns items in the order they were inserted, which is the order of
        // the list last saved for the slice.
        Cursor cursor = getReadableDatabase().query(table, new String[]{"item_json"}, selection, args, null, null, "rowid ASC");
        try {
            while (cursor.moveToNext()) {
                list.add(gson.fromJson(cursor.getString(0), type));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
