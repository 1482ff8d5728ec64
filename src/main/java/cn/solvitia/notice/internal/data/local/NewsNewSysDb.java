/*
 * Keeps the single helper for newSysNews.db, which caches the news feed in four tables. News rows
 * are keyed by (web_id, news_id) and hold the news and its details as Gson JSON. The other tables
 * hold the time ranges already fetched per user, the news types per platform with their order, and
 * key/value meta entries. Server replies enter through the three save methods, each run in one
 * transaction, and reads such as getAllNewsList join each news with its type's display fields in
 * memory. Data methods are synchronized on the instance and log failures through Logger, returning
 * what was gathered, 0 or false.
 */
package cn.solvitia.notice.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The news feed of the new platform: the news of each user (webId) with their details, the time
 * ranges already fetched from the server, and the news types of each platform.
 */
public class NewsNewSysDb extends BaseDb {
    private static final String DATABASE_NAME = "newSysNews.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NEWS = "news_table";
    private static final String TABLE_SYNC = "news_sync_table";
    private static final String TABLE_NEWS_TYPE = "news_type_table";
    /**
     * Key/value store; the only key this class writes is META_KEY_ENABLE_UNI_HOMEWORK, used by
     * clearOldNewsData.
     */
    private static final String TABLE_META = "news_meta_table";

    private static final String COLUMN_WEB_ID = "web_id";
    private static final String COLUMN_NEWS_ID = "news_id";
    private static final String COLUMN_NEWS_TYPE = "news_type";
    private static final String COLUMN_OBJECT_ID = "object_id";
    private static final String COLUMN_CREATE_DATE = "create_date";
    private static final String COLUMN_SEND_DATE = "send_date";
    private static final String COLUMN_RECEIVE_FLAG = "receive_flag";
    private static final String COLUMN_DELETED_FLAG = "deleted_flag";
    private static final String COLUMN_READ_FLAG = "read_flag";
    private static final String COLUMN_NEWS_JSON = "news_json";
    private static final String COLUMN_DETAIL_JSON = "detail_json";
    private static final String COLUMN_BEGIN_DATE = "begin_date";
    private static final String COLUMN_END_DATE = "end_date";
    private static final String COLUMN_PLAT_FORM = "plat_form";
    private static final String COLUMN_TYPE_ID = "type_id";
    private static final String COLUMN_TYPE_JSON = "type_json";
    private static final String COLUMN_SEQ = "seq";
    private static final String COLUMN_KEY = "meta_key";
    private static final String COLUMN_VALUE = "meta_value";

    private static final String META_KEY_ENABLE_UNI_HOMEWORK = "enable_uni_homework";

    /**
     * The (web_id, news_id) key stores a news once per user; deleted_flag and read_flag default to
     * 0 when an insert leaves them out, which saveNewsModelList does for read_flag when a news has
     * no details.
     */
    private static final String CREATE_NEWS_TABLE = "CREATE TABLE if not exists " + TABLE_NEWS + " (" +
            COLUMN_WEB_ID + " integer, " + COLUMN_NEWS_ID + " integer, " + COLUMN_NEWS_TYPE + " integer, " +
            COLUMN_OBJECT_ID + " integer, " + COLUMN_CREATE_DATE + " integer, " + COLUMN_SEND_DATE + " integer, " +
            COLUMN_RECEIVE_FLAG + " integer, " + COLUMN_DELETED_FLAG + " integer DEFAULT 0, " +
            COLUMN_READ_FLAG + " integer DEFAULT 0, " + COLUMN_NEWS_JSON + " text, " + COLUMN_DETAIL_JSON + " text, " +
            "primary key (" + COLUMN_WEB_ID + ", " + COLUMN_NEWS_ID + "))";
    /**
     * Has no key: every saved reply that covers a range adds a row, and the getters take min and
     * max over all of a user's rows, so ranges are not merged and gaps between them are not
     * detected.
     */
    private static final String CREATE_SYNC_TABLE = "CREATE TABLE if not exists " + TABLE_SYNC + " (" +
            COLUMN_WEB_ID + " integer, " + COLUMN_BEGIN_DATE + " integer, " + COLUMN_END_DATE + " integer)";
    /**
     * seq keeps each type's position in the list given to saveNewsTypeList, which getAllNewsType
     * sorts by.
     */
    private static final String CREATE_NEWS_TYPE_TABLE = "CREATE TABLE if not exists " + TABLE_NEWS_TYPE + " (" +
            COLUMN_PLAT_FORM + " integer, " + COLUMN_TYPE_ID + " integer, " + COLUMN_RECEIVE_FLAG + " integer, " +
            COLUMN_SEQ + " integer, " + COLUMN_TYPE_JSON + " text)";
    private static final String CREATE_META_TABLE = "CREATE TABLE if not exists " + TABLE_META + " (" +
            COLUMN_KEY + " text primary key, " + COLUMN_VALUE + " text)";

    private static NewsNewSysDb instance = null;
    private final Context context;
    /**
     * One Gson serves all methods; news, details and types are stored as its JSON and read back
     * into NewsModel or NewsDetailModel.
     */
    private final Gson gson = new Gson();

    private NewsNewSysDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized NewsNewSysDb getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the static instance never holds an Activity; it
            // is also the context handed to Logger.
            instance = new NewsNewSysDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_NEWS_TABLE);
            db.execSQL(CREATE_SYNC_TABLE);
            db.execSQL(CREATE_NEWS_TYPE_TABLE);
            db.execSQL(CREATE_META_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running the create-if-absent statements only adds missing tables; existing tables
        // keep their rows and columns.
        onCreate(db);
    }

    /**
     * @param fromNewsData false: the earliest time already fetched from the server; true: the
     *                     earliest send date of the stored news. 0 when there is none.
     */
    public synchronized long getCurrentBeginDate(int webId, boolean fromNewsData) {
        // Rows with begin_date 0 are excluded because saveNewsModelList records a range when only
        // its end is set; e.g. ranges (100, 200) and (0, 300) give 100 here and 300 from
        // getCurrentEndDate.
        String sql = fromNewsData
                ? "select min(" + COLUMN_SEND_DATE + ") from " + TABLE_NEWS + " where " + COLUMN_WEB_ID + " = ?"
                : "select min(" + COLUMN_BEGIN_DATE + ") from " + TABLE_SYNC + " where " + COLUMN_WEB_ID + " = ? and " + COLUMN_BEGIN_DATE + " > 0";
        return queryLong(sql, String.valueOf(webId));
    }

    /**
     * @param fromNewsData false: the latest time already fetched from the server; true: the latest
     *                     send date of the stored news. 0 when there is none.
     */
    public synchronized long getCurrentEndDate(int webId, boolean fromNewsData) {
        String sql = fromNewsData
                ? "select max(" + COLUMN_SEND_DATE + ") from " + TABLE_NEWS + " where " + COLUMN_WEB_ID + " = ?"
                : "select max(" + COLUMN_END_DATE + ") from " + TABLE_SYNC + " where " + COLUMN_WEB_ID + " = ?";
        return queryLong(sql, String.valueOf(webId));
    }

    private long queryLong(String sql, String... args) {
        long value = 0;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(sql, args);
            // min() and max() over no rows return one NULL row, so a user with nothing stored gets
            // 0, which is also the result of any query error.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getLong(0);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return value;
    }

    /**
     * The news of the user that are not deleted, newest first, with the type's name, logo and
     * colours of the platform filled in.
     *
     * @param withDetail also attach the stored details (newsData)
     */
    public synchronized List<NewsModel> getAllNewsList(int webId, int platForm, boolean withDetail) {
        List<NewsModel> list = new ArrayList<>();
        // Loaded once with receive flag 0, which getAllNewsType treats as every flag, so the loop
        // below can match on both type id and receive flag itself.
        List<NewsModel> typeList = getAllNewsType(platForm, 0);
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE_NEWS, new String[]{COLUMN_NEWS_JSON, COLUMN_DETAIL_JSON},
                    COLUMN_WEB_ID + " = ? and " + COLUMN_DELETED_FLAG + " = 0", new String[]{String.valueOf(webId)},
                    null, null, COLUMN_SEND_DATE + " desc");
            while (cursor.moveToNext()) {
                NewsModel newsModel = gson.fromJson(cursor.getString(0), NewsModel.class);
                // A row whose stored JSON yields no object is skipped rather than added as null.
                if (newsModel == null) {
                    continue;
                }
                // news_json was written from the whole model and can include details from save
                // time; clearing them makes detail_json the only source, and only when withDetail
                // is set.
                newsModel.setNewsData(null);
                if (withDetail && !cursor.isNull(1)) {
                    newsModel.setNewsData(gson.fromJson(cursor.getString(1), NewsDetailModel.class));
                }
                // The first type with the same type id and receive flag wins; a news without a
                // matching type keeps the type fields from its own stored JSON.
                for (NewsModel typeModel : typeList) {
                    if (typeModel.getTypeId() == newsModel.getNewsType() && typeModel.getReceiveFlag() == newsModel.getReceiveFlag()) {
                        fillType(newsModel, typeModel);
                        break;
                    }
                }
                list.add(newsModel);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Copies the type's id, name, logo URL, colours and entrance fields onto the news; its own
     * ids, dates, flags and details are untouched.
     */
    private void fillType(NewsModel newsModel, NewsModel typeModel) {
        newsModel.setTypeId(typeModel.getTypeId());
        newsModel.setTypeName(typeModel.getTypeName());
        newsModel.setLogoImageUrl(typeModel.getLogoImageUrl());
        newsModel.setBackgroundColor(typeModel.getBackgroundColor());
        newsModel.setTextColor(typeModel.getTextColor());
        newsModel.setEntranceType(typeModel.getEntranceType());
        newsModel.setEntranceUrl(typeModel.getEntranceUrl());
    }

    /**
     * Attaches the stored details to the given news; news without stored details keep theirs.
     */
    public synchronized List<NewsModel> getNewsDetail(int webId, List<NewsModel> newsModelList) {
        // Runs one query per news; the list passed in is changed in place and returned as the same
        // object.
        for (NewsModel newsModel : newsModelList) {
            Cursor cursor = null;
            try {
                cursor = getReadableDatabase().query(TABLE_NEWS, new String[]{COLUMN_DETAIL_JSON},
                        COLUMN_WEB_ID + " = ? and " + COLUMN_NEWS_ID + " = ?",
                        new String[]{String.valueOf(webId), String.valueOf(newsModel.getNewsId())}, null, null, null);
                // News that are not stored, or stored without details, keep whatever newsData they
                // already had.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    newsModel.setNewsData(gson.fromJson(cursor.getString(0), NewsDetailModel.class));
                }
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        return newsModelList;
    }

    /**
     * Stores a server reply: new or changed news, deleted news, and the time range it covered.
     * News the user deleted locally (deleted flag set) stay deleted.
     */
    public synchronized void saveNewsModelList(int webId, List<NewsModel> newsModelList, List<NewsModel> delNewsModelList,
                                               long beginDate, long endDate) {
        // The database is opened before the try, so an error opening it reaches the caller instead
        // of being logged.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            if (newsModelList != null) {
                for (NewsModel newsModel : newsModelList) {
                    ContentValues values = new ContentValues();
                    // Only these columns, plus details when present, are written on an update;
                    // deleted_flag is not among them, so a news the user deleted locally stays
                    // hidden when the server sends it again.
                    values.put(COLUMN_NEWS_TYPE, newsModel.getNewsType());
                    values.put(COLUMN_OBJECT_ID, newsModel.getObjectId());
                    values.put(COLUMN_CREATE_DATE, newsModel.getCreateDate());
                    values.put(COLUMN_SEND_DATE, newsModel.getSendDate());
                    values.put(COLUMN_RECEIVE_FLAG, newsModel.getReceiveFlag());
                    values.put(COLUMN_NEWS_JSON, gson.toJson(newsModel));
                    // Without details, detail_json and read_flag are left out: an existing row
                    // keeps its stored details and read state, and a new row gets NULL details and
                    // read_flag 0.
                    if (newsModel.getNewsData() != null) {
                        values.put(COLUMN_DETAIL_JSON, gson.toJson(newsModel.getNewsData()));
                        values.put(COLUMN_READ_FLAG, newsModel.getNewsData().getReadFlag());
                    }
                    String[] args = new String[]{String.valueOf(webId), String.valueOf(newsModel.getNewsId())};
                    // Update first and insert only when no row matched, instead of replacing, so
                    // columns not set above survive for news already stored.
                    int updated = db.update(TABLE_NEWS, values, COLUMN_WEB_ID + " = ? and " + COLUMN_NEWS_ID + " = ?", args);
                    if (updated == 0) {
                        values.put(COLUMN_WEB_ID, webId);
                        values.put(COLUMN_NEWS_ID, newsModel.getNewsId());
                        db.insert(TABLE_NEWS, null, values);
                    }
                }
            }
            // News the server reports deleted are removed outright, including rows the user had
            // marked deleted locally.
            if (delNewsModelList != null) {
                for (NewsModel newsModel : delNewsModelList) {
                    db.delete(TABLE_NEWS, COLUMN_WEB_ID + " = ? and " + COLUMN_NEWS_ID + " = ?",
                            new String[]{String.valueOf(webId), String.valueOf(newsModel.getNewsId())});
                }
            }
            // A range is recorded when either bound is positive; e.g. (0, 500) adds a row whose
            // begin is ignored by getCurrentBeginDate and whose end 500 counts for
            // getCurrentEndDate.
            if (beginDate > 0 || endDate > 0) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_WEB_ID, webId);
                values.put(COLUMN_BEGIN_DATE, beginDate);
                values.put(COLUMN_END_DATE, endDate);
                db.insert(TABLE_SYNC, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores the details fetched for the user's news.
     */
    public synchronized void saveNewsDetailList(int webId, List<NewsDetailModel> newsDetailModelList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Only news already stored are updated; details for news with no row are dropped
            // without any report. A null list fails inside the try and is only logged.
            for (NewsDetailModel detailModel : newsDetailModelList) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_DETAIL_JSON, gson.toJson(detailModel));
                // read_flag is copied from the details so the column and the stored JSON agree.
                values.put(COLUMN_READ_FLAG, detailModel.getReadFlag());
                db.update(TABLE_NEWS, values, COLUMN_WEB_ID + " = ? and " + COLUMN_NEWS_ID + " = ?",
                        new String[]{String.valueOf(webId), String.valueOf(detailModel.getNewsId())});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Marks one news read, also inside its stored details. False when it is not stored.
     */
    public synchronized boolean updateReadFlag(int webId, int newsId) {
        String[] args = new String[]{String.valueOf(webId), String.valueOf(newsId)};
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_READ_FLAG, 1);
            cursor = db.query(TABLE_NEWS, new String[]{COLUMN_DETAIL_JSON}, COLUMN_WEB_ID + " = ? and " + COLUMN_NEWS_ID + " = ?",
                    args, null, null, null);
            // No row for this user and news means there is nothing to mark, which is reported as
            // false.
            if (!cursor.moveToFirst()) {
                return false;
            }
            // When details are stored, their readFlag is set to 1 too, so getAllNewsList with
            // details shows the news as read.
            if (!cursor.isNull(0)) {
                NewsDetailModel detailModel = gson.fromJson(cursor.getString(0), NewsDetailModel.class);
                if (detailModel != null) {
                    detailModel.setReadFlag(1);
                    values.put(COLUMN_DETAIL_JSON, gson.toJson(detailModel));
                }
            }
            // True only when the row was actually updated; both the flag column and, when present,
            // the details JSON change in one statement.
            return db.update(TABLE_NEWS, values, COLUMN_WEB_ID + " = ? and " + COLUMN_NEWS_ID + " = ?", args) > 0;
        } catch (Exception e) {
            Logger.saveException(context, e);
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Sets deleted_flag for one news of the user: 1 hides it from getAllNewsList and 0 shows it
     * again; when no row matches, nothing happens and nothing is reported.
     */
    public synchronized void updateDeletedFlag(int webId, int newsId, int deletedFlag) {
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_DELETED_FLAG, deletedFlag);
            getWritableDatabase().update(TABLE_NEWS, values, COLUMN_WEB_ID + " = ? and " + COLUMN_NEWS_ID + " = ?",
                    new String[]{String.valueOf(webId), String.valueOf(newsId)});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Removes one news. A delayed news (sent after it was created) may come again from the server
     * with its send time, so it is kept as deleted instead, which saveNewsModelList leaves alone.
     */
    public synchronized void deleteOneNews(int webId, int newsId, boolean hasDelayContent) {
        if (hasDelayContent) {
            // Marking keeps the row, and saveNewsModelList never writes deleted_flag, so a later
            // server reply cannot make the news visible again.
            updateDeletedFlag(webId, newsId, 1);
            return;
        }
        try {
            getWritableDatabase().delete(TABLE_NEWS, COLUMN_WEB_ID + " = ? and " + COLUMN_NEWS_ID + " = ?",
                    new String[]{String.valueOf(webId), String.valueOf(newsId)});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * The news types of a platform in server order; receiveFlag 0 means all.
     */
    public synchronized List<NewsModel> getAllNewsType(int platForm, int receiveFlag) {
        List<NewsModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // receiveFlag 0 drops the receive_flag condition; e.g. (2, 0) selects every type of
            // platform 2, while (2, 1) selects only those with flag 1.
            String selection = COLUMN_PLAT_FORM + " = ?" + (receiveFlag == 0 ? "" : " and " + COLUMN_RECEIVE_FLAG + " = ?");
            String[] args = receiveFlag == 0 ? new String[]{String.valueOf(platForm)}
                    : new String[]{String.valueOf(platForm), String.valueOf(receiveFlag)};
            cursor = getReadableDatabase().query(TABLE_NEWS_TYPE, new String[]{COLUMN_TYPE_JSON}, selection, args,
                    null, null, COLUMN_SEQ + " asc");
            while (cursor.moveToNext()) {
                NewsModel typeModel = gson.fromJson(cursor.getString(0), NewsModel.class);
                if (typeModel != null) {
                    list.add(typeModel);
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    public synchronized boolean hasNewsTypeData(int platForm, int receiveFlag) {
        // True when at least one stored type of the platform and flag parses; rows whose JSON
        // yields null do not count.
        return !getAllNewsType(platForm, receiveFlag).isEmpty();
    }

    /**
     * Replaces the news types of a platform.
     */
    public synchronized void saveNewsTypeList(int platForm, List<NewsModel> newsTypeList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting inside the transaction means a failed insert restores the previous types
            // instead of leaving the platform with none.
            db.delete(TABLE_NEWS_TYPE, COLUMN_PLAT_FORM + " = ?", new String[]{String.valueOf(platForm)});
            int seq = 0;
            for (NewsModel typeModel : newsTypeList) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_PLAT_FORM, platForm);
                values.put(COLUMN_TYPE_ID, typeModel.getTypeId());
                values.put(COLUMN_RECEIVE_FLAG, typeModel.getReceiveFlag());
                // seq counts from 0 in list order; e.g. types A, B, C get 0, 1, 2 and
                // getAllNewsType returns them in that order.
                values.put(COLUMN_SEQ, seq++);
                values.put(COLUMN_TYPE_JSON, gson.toJson(typeModel));
                db.insert(TABLE_NEWS_TYPE, null, values);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * News entrances depend on whether homework runs as a uni mini program. When that switch
     * changed since the last call, the stored news and fetched ranges are dropped, so the feed is
     * fetched again.
     */
    public synchronized void clearOldNewsData(boolean enableUniHomework) {
        String newValue = String.valueOf(enableUniHomework);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query(TABLE_META, new String[]{COLUMN_VALUE}, COLUMN_KEY + " = ?",
                    new String[]{META_KEY_ENABLE_UNI_HOMEWORK}, null, null, null);
            // No stored value means the first call: nothing is cleared and only the value is
            // recorded.
            String oldValue = cursor.moveToFirst() ? cursor.getString(0) : null;
            // Example: stored "true", called with false: news and ranges of every user are
            // deleted, types and meta stay, then "false" is stored.
            if (oldValue != null && !oldValue.equals(newValue)) {
                db.delete(TABLE_NEWS, null, null);
                db.delete(TABLE_SYNC, null, null);
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_KEY, META_KEY_ENABLE_UNI_HOMEWORK);
            values.put(COLUMN_VALUE, newValue);
            // Replace on the meta_key primary key keeps exactly one row for this switch.
            db.insertWithOnConflict(TABLE_META, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) cursor.close();
        }
    }
}
