/*
 * Keeps a local SQLite cache of circle data for each web id: circle info, posts (dynamics), their
 * praises and comments, notice messages, one execute date per type, and vote or survey attributes.
 * getInstance hands every caller one shared helper, and onCreate builds all seven tables. Each
 * save first deletes the row that has the same key and then inserts, so saving again replaces the
 * row. List saves share one non-exclusive transaction that commits only when every item save
 * returned true. Reads turn cursor rows into beans, decrypt names with XXTAESUtil and parse JSON
 * fields with GsonUtil. Deleting a dynamic, praise or comment also deletes its matching message
 * rows.
 */
package cn.solvitia.circle.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.XXTAESUtil;
import cn.solvitia.circle.internal.domain.DynamicSourceEnum;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.CircleMessage;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicContent;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.ui.bean.DynamicSourceAttr;
import cn.solvitia.circle.ui.bean.MessageDynamicContentSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * 校家互动_本地缓存 CircleDb
 */
public class CircleDb extends BaseDb {

    /**
     * Shared helper, created on the first getInstance call and returned to every later caller.
     * Only the context passed on that first call is kept, so later callers' contexts are ignored.
     * Everything below goes through this one object's database handles.
     */
    private static CircleDb instance;

    /**
     * Context of the first creation, passed to Logger.saveException for every logged failure and
     * to XXTAESUtil.encrypt and decrypt for every name column written or read.
     */
    private Context context;

    /**
     * Database file name handed to the base helper; every table below lives in this one file.
     */
    private static final String DATABASE_NAME = "circleV2.db";

    /**
     * Circle info rows. There is no primary key or unique constraint in the schema. saveCircleInfo
     * deletes by web_id plus unit_id before inserting, so in practice one row exists per unit for
     * each web id.
     */
    private static final String TABLE_CIRCLE_INFO = "circle_info_table";
    private static final String COLUMN_WEBID = "web_id";
    private static final String COLUMN_ORG_NAME = "org_name";
    private static final String COLUMN_UNIT_ID = "unit_id";
    private static final String COLUMN_UNIT_TYPE = "unit_type";
    private static final String COLUMN_UNIT_NAME = "unit_name";
    private static final String COLUMN_CIRCLE_USER_ROLE = "circle_user_role";
    private static final String COLUMN_CIRCLE_ID = "circle_id";
    private static final String COLUMN_CIRCLE_NICKNAME= "circle_nickname";
    private static final String COLUMN_BACKGROUND_URL = "background_url";
    private static final String COLUMN_PUBLISH_FLAG = "publish_flag";
    private static final String COLUMN_COMMENT_FLAG = "comment_flag";
    private static final String COLUMN_MANAGE_AUTH= "manage_auth";
    private static final String COLUMN_CIRCLE_UPDATE_DATE = "circle_update_date";
    private static final String COLUMN_CIRCLE_STATUS = "circle_status";
    private static final String COLUMN_CREATE_DATE = "create_date";
    private static final String COLUMN_USER_PUBLISH_FLAG = "user_publish_flag";
    private static final String COLUMN_USER_SET_FLAG = "user_set_flag";
    private static final String COLUMN_USER_COMMENT_FLAG = "user_comment_flag";
    private static final String COLUMN_TEACHER_NUM = "teacher_num";
    private static final String COLUMN_STU_NUM = "stu_num";
    /**
     * Builds the CREATE statement by joining the pieces with StringUtil.connectStrings. Because of
     * "if not exists", running it on an existing table does nothing. create_date is declared
     * TimeStamp, which SQLite gives NUMERIC affinity, and saveCircleInfo stores a long there. The
     * table has no circle_update_date column; only the dynamic table has one.
     */
    private static final String CREATE_CIRCLE_INFO_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CIRCLE_INFO,
            " (", COLUMN_WEBID, " integer, " , COLUMN_ORG_NAME, " text, "
            , COLUMN_UNIT_ID, " integer, ", COLUMN_UNIT_TYPE, " integer, "
            , COLUMN_UNIT_NAME, " text, ", COLUMN_CIRCLE_USER_ROLE, " integer, "
            , COLUMN_MANAGE_AUTH, " integer, ", COLUMN_CIRCLE_ID, " integer, "
            , COLUMN_CIRCLE_NICKNAME, " text, ", COLUMN_BACKGROUND_URL, " text, "
            , COLUMN_PUBLISH_FLAG, " integer, ", COLUMN_COMMENT_FLAG, " integer, "
            , COLUMN_USER_PUBLISH_FLAG, " integer, ", COLUMN_USER_SET_FLAG, " integer, "
            , COLUMN_USER_COMMENT_FLAG, " integer, ", COLUMN_TEACHER_NUM, " integer, "
            , COLUMN_STU_NUM, " integer, "
            , COLUMN_CIRCLE_STATUS, " integer, "
            , COLUMN_CREATE_DATE, " TimeStamp)");

    /**
     * Dynamic (post) rows, replaced by web_id, circle_id and dynamic_id. creator_name holds the
     * XXTAESUtil.encrypt output, and dynamic_content holds the DynamicContent bean as JSON from
     * GsonUtil. Reads page through this table by dynamic_id in descending order.
     */
    private static final String TABLE_CIRCLE_DYNAMIC = "circle_dynamic_table";
    private static final String COLUMN_DYNAMIC_ID = "dynamic_id";
    private static final String COLUMN_SOURCE = "source";
    private static final String COLUMN_SOURCE_ID = "source_id";
    private static final String COLUMN_CREATOR_WID = "creator_wid";
    private static final String COLUMN_CREATOR_BLOGID = "creator_blogid";
    private static final String COLUMN_CREATOR_PHOTO = "creator_photo";
    private static final String COLUMN_CREATOR_NAME = "creator_name";
    private static final String COLUMN_CREATOR_TYPE = "creator_type";
    private static final String COLUMN_DYNAMIC_TYPE = "dynamic_type";
    private static final String COLUMN_DYNAMIC_CONTENT = "dynamic_content";
    /**
     * source and source_id are integers. For vote and survey posts they also serve as the lookup
     * key into the source attribute table.
     */
    private static final String CREATE_CIRCLE_DYNAMIC_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CIRCLE_DYNAMIC,
            " (", COLUMN_WEBID, " integer, " , COLUMN_DYNAMIC_ID, " integer, "
            , COLUMN_CIRCLE_ID, " integer, ", COLUMN_SOURCE, " integer, "
            , COLUMN_SOURCE_ID, " integer, ", COLUMN_CREATOR_WID, " integer, "
            , COLUMN_CREATOR_BLOGID, " integer, ", COLUMN_CREATOR_PHOTO, " text, "
            , COLUMN_CREATOR_NAME, " text, ", COLUMN_CREATOR_TYPE, " integer, "
            , COLUMN_DYNAMIC_TYPE, " integer, ", COLUMN_DYNAMIC_CONTENT, " text, "
            , COLUMN_CIRCLE_STATUS, " integer, ", COLUMN_CREATE_DATE, " TimeStamp, "
            , COLUMN_CIRCLE_UPDATE_DATE, " TimeStamp ", ")");

    /**
     * Praise rows for posts. Code replaces them by web_id plus praise_id only, so a praise id is
     * taken to be unique within one web id whatever its dynamic or circle.
     */
    private static final String TABLE_CIRCLE_DYNAMIC_PRAISE = "circle_dynamic_praise_table";
    private static final String COLUMN_PRAISE_ID = "praise_id";
    private static final String COLUMN_PRAISER_WID = "praiser_wid";
    private static final String COLUMN_PRAISER_BLOGID = "praiser_blogid";
    private static final String COLUMN_PRAISER_PHOTO = "praiser_photo";
    private static final String COLUMN_PRAISER_NAME = "praiser_name";
    private static final String COLUMN_PRAISER_TYPE = "praiser_type";
    /**
     * praiser_name is stored through XXTAESUtil.encrypt. circle_id is filled from the caller's
     * circleId argument rather than from the praise bean.
     */
    private static final String CREATE_DYNAMIC_PRAISE_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ",TABLE_CIRCLE_DYNAMIC_PRAISE,
            " (", COLUMN_WEBID, " integer, " , COLUMN_PRAISE_ID, " integer, "
            , COLUMN_DYNAMIC_ID, " integer, ",  COLUMN_CIRCLE_ID, " integer, "
            , COLUMN_PRAISER_WID, " integer, ", COLUMN_PRAISER_BLOGID, " integer, "
            , COLUMN_PRAISER_PHOTO, " text, ", COLUMN_PRAISER_NAME, " text, "
            , COLUMN_PRAISER_TYPE, " integer, ", COLUMN_CREATE_DATE, " TimeStamp", ")");

    /**
     * Comment rows for posts, replaced by web_id plus comment_id. Commenter and replier names are
     * stored encrypted, while comment_content is stored as plain text.
     */
    private static final String TABLE_CIRCLE_DYNAMIC_COMMENT = "circle_dynamic_comment_table";
    private static final String COLUMN_COMMENT_ID = "comment_id";
    private static final String COLUMN_COMMENTER_WID = "commenter_wid";
    private static final String COLUMN_COMMENTER_BLOGID = "commenter_blogid";
    private static final String COLUMN_COMMENTER_PHOTO = "commenter_photo";
    private static final String COLUMN_COMMENTER_NAME = "commenter_name";
    private static final String COLUMN_COMMENTER_TYPE = "commenter_type";
    private static final String COLUMN_COMMENT_CONTENT = "comment_content";
    private static final String COLUMN_REPLIER_WID = "replier_wid";
    private static final String COLUMN_REPLIER_BLOGID = "replier_blogid";
    private static final String COLUMN_REPLIER_PHOTO = "replier_photo";
    private static final String COLUMN_REPLIER_NAME = "replier_name";
    private static final String COLUMN_REPLIER_TYPE = "replier_type";
    /**
     * Both commenter_* and replier_* columns belong to each comment row; a comment that replies to
     * nobody simply carries whatever replier values its bean holds.
     */
    private static final String CREATE_DYNAMIC_COMMENT_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ",TABLE_CIRCLE_DYNAMIC_COMMENT,
            " (", COLUMN_WEBID, " integer, " , COLUMN_COMMENT_ID, " integer, "
            , COLUMN_DYNAMIC_ID, " integer, ", COLUMN_CIRCLE_ID, " integer, "
            , COLUMN_COMMENTER_WID, " integer, ", COLUMN_COMMENTER_BLOGID, " integer, "
            , COLUMN_COMMENTER_PHOTO, " text, ", COLUMN_COMMENTER_NAME, " text, "
            , COLUMN_COMMENTER_TYPE, " integer, ", COLUMN_COMMENT_CONTENT, " text, "
            , COLUMN_REPLIER_WID, " integer, ", COLUMN_REPLIER_BLOGID, " integer, "
            , COLUMN_REPLIER_PHOTO, " text, ", COLUMN_REPLIER_NAME, " text, "
            , COLUMN_REPLIER_TYPE, " integer, ", COLUMN_CREATE_DATE, " TimeStamp", ")");

    /**
     * Notice message rows about praises and comments on posts. dynamic_content_summary holds a
     * MessageDynamicContentSummary as JSON. praise_id and comment_id let a single praise or
     * comment notice be deleted without touching the others.
     */
    private static final String TABLE_CIRCLE_MESSAGE = "circle_message_table";
    private static final String COLUMN_MSG_TYPE = "msg_type";
    private static final String COLUMN_DYNAMIC_CONTENT_SUMMARY = "dynamic_content_summary";
    /**
     * creator_* and replier_* columns here hold encrypted names like the comment table. There is
     * no separate praiser column set: a praise notice reuses the creator_* columns.
     */
    private static final String CREATE_CIRCLE_MESSAGE_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CIRCLE_MESSAGE,
            " (", COLUMN_WEBID, " integer, " , COLUMN_DYNAMIC_ID, " integer, "
            , COLUMN_CIRCLE_ID, " integer, ", COLUMN_DYNAMIC_TYPE, " integer, "
            , COLUMN_DYNAMIC_CONTENT_SUMMARY, " text, ", COLUMN_MSG_TYPE, " integer, "
            , COLUMN_PRAISE_ID, " integer, ", COLUMN_COMMENT_ID, " integer, "
            , COLUMN_COMMENT_CONTENT, " text, ", COLUMN_CREATOR_WID, " integer, "
            , COLUMN_CREATOR_NAME, " text, ", COLUMN_CREATOR_PHOTO, " text, "
            , COLUMN_REPLIER_WID, " integer, ", COLUMN_REPLIER_NAME, " text, "
            , COLUMN_REPLIER_PHOTO, " text, ", COLUMN_CREATE_DATE, " TimeStamp ", ")");

    /**
     * One execute date per web id and execute type; saveExecuteDate removes the previous row
     * before inserting. getExecuteDate still orders by execute_date descending and takes the first
     * row.
     */
    private static final String TABLE_CIRCLE_EXECUTE_DATE = "circle_execute_date_table";
    private static final String COLUMN_EXECUTE_TYPE = "execute_type";
    private static final String COLUMN_EXECUTE_DATE = "execute_date";
    private static final String CREATE_CIRCLE_EXECUTE_DATE_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CIRCLE_EXECUTE_DATE,
            " (", COLUMN_WEBID, " integer, " , COLUMN_EXECUTE_TYPE, " integer, "
            , COLUMN_EXECUTE_DATE, " TimeStamp ", ")");

    /**
     * Extra state for vote and survey posts, keyed by web_id, source and source_id. The three flag
     * columns hold 1 for true and 0 for false.
     */
    private static final String TABLE_DYNAMIC_SOURCE_ATTR = "dynamic_source_attr_table";
    private static final String COLUMN_ENDED = "ended";
    private static final String COLUMN_EXPECTED_USER = "expected_user";
    private static final String COLUMN_ANSWERED = "answered";
    private static final String CREATE_DYNAMIC_SOURCE_ATTR_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_DYNAMIC_SOURCE_ATTR,
            " (", COLUMN_WEBID, " integer, " , COLUMN_SOURCE, " integer, "
            , COLUMN_SOURCE_ID, " integer, ", COLUMN_ENDED, " integer, "
            , COLUMN_EXPECTED_USER, " integer, ", COLUMN_ANSWERED, " integer "
            , ")");

    /**
     * Version handed to the base helper by the one-argument constructor. Raising it makes the
     * helper call onUpgrade with the stored and new versions.
     */
    private static int DATABASE_VERSION = 1;

    /**
     * Protected so outside code gets an instance through getInstance; uses DATABASE_VERSION.
     */
    protected CircleDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Lets a subclass open the same file at a chosen version instead of DATABASE_VERSION.
     */
    protected CircleDb(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
        this.context = context;
    }

    /**
     * Synchronized so two threads calling at the same time cannot each build a helper; the null
     * check and the assignment happen under the class lock.
     */
    public static synchronized CircleDb getInstance(Context context) {
        if(instance == null){
            instance = new CircleDb(context);
        }
        return instance;
    }

    /**
     * Creates every table on a fresh database. A failure is logged through Logger.saveException
     * and not rethrown, so the open still goes ahead even if some tables are missing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            sqlVersion(db);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Runs one upgrade step per version after oldVersion up to newVersion, in ascending order.
     * Example: old 1, new 3 gives i=1 (step to 2) and i=2 (step to 3). The loop stops when 1+3
     * exceeds 3. The first failing step is logged at error level and the method returns, so later
     * steps never run after a failure.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i=1; i+oldVersion<=newVersion; i++) {
            try {
                updateOnVersion(db, oldVersion+i);
            } catch (Exception e) {
                Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
                return;
            }
        }
    }

    private synchronized void updateOnVersion(SQLiteDatabase db, int newVersion) {
    }

    /**
     * Runs the seven CREATE statements in order. An exception stops at the failing statement, so
     * the tables after it are not created in that pass. It is logged, and the outer catch in
     * onCreate never sees it.
     */
    private void sqlVersion(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_CIRCLE_INFO_TABLE);
            db.execSQL(CREATE_CIRCLE_DYNAMIC_TABLE);
            db.execSQL(CREATE_DYNAMIC_PRAISE_TABLE);
            db.execSQL(CREATE_DYNAMIC_COMMENT_TABLE);
            db.execSQL(CREATE_CIRCLE_MESSAGE_TABLE);
            db.execSQL(CREATE_CIRCLE_EXECUTE_DATE_TABLE);
            db.execSQL(CREATE_DYNAMIC_SOURCE_ATTR_TABLE);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Saves a list of circle infos for one web id in one transaction. A null or empty list returns
     * true and never opens the database. Null items are skipped, and the first item save that
     * returns false ends the loop. The transaction is then left unmarked, so endTransaction rolls
     * back every row written in this call.
     */
    public boolean saveCircleInfoListByWebId(List<CircleInfo> resultList, long webId) {
        boolean flag = true;

        if (resultList != null && resultList.size()>0) {
            SQLiteDatabase db = getWritableDatabase();
            while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
                //请稍后查询！
            }

            // Non-exclusive (IMMEDIATE) transaction: it takes the write lock now but still lets
            // readers work while the items are saved.
            db.beginTransactionNonExclusive();

            try {
                for (int i=0 ,len = resultList.size(); i< len; i++) {
                    CircleInfo circleInfo = resultList.get(i);
                    if (circleInfo != null) {
                        boolean tmpFlag = saveCircleInfo(db, webId, circleInfo);
                        // Running AND of item results: once any item fails, flag stays false for
                        // the rest of the call.
                        flag = flag && tmpFlag;
                        if (!flag)    break;
                    }
                }

                // Commits only when every non-null item saved. Otherwise endTransaction in the
                // finally block discards even the rows that did save, so the table is left as it
                // was before the call.
                if (flag)   db.setTransactionSuccessful();
            } catch (Exception e) {
                // An exception skips setTransactionSuccessful, so the rows are rolled back. The
                // returned flag is whatever the loop had reached before the exception.
                Logger.saveException(context, e);
            } finally {
                db.endTransaction();
            }
        }
        return flag;
    }

    /**
     * Saves one circle info without a transaction: its delete and insert are separate statements,
     * so a failed insert can leave the old row already gone.
     */
    public boolean saveCircleInfoByWebId(CircleInfo circleInfo, long webId) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = true;
        try {
            flag = saveCircleInfo(db, webId, circleInfo);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Returns the circle info whose web id and circle id both match, or null when no row matches
     * or reading fails. Only the first matching row is used. circleId comes from the argument,
     * while the other fields come from the row. The org name column is not read here, so orgName
     * keeps whatever a fresh CircleInfo holds.
     */
    public CircleInfo getCircleInfoByCircleId(long webId, long circleId) {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = null;
        CircleInfo circleInfo = null;
        try {
            // Both values are bound as ? arguments, so they are passed as strings and never
            // spliced into the SQL text.
            String sql = "select * from " + TABLE_CIRCLE_INFO + " where " + COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ?";
            String[] args = new String[]{String.valueOf(webId), String.valueOf(circleId)};
            cursor = db.rawQuery(sql, args);
            int size = cursor.getCount();

            int columnWebId = 0, columnUnitId = 0, columnUnitType = 0, columnUnitName = 0, columnUnitRole = 0
                    , columnCircleNickName = 0, columnCircleBackgroundUrl = 0, columnPublishFlag = 0, columnCommentFlag = 0
                    , columnStatus = 0, columnCreateDate = 0, columnManageAuth= 0,
                    columnUserPublishFlag=0, columnUserSetFlag=0, columnUserCommentFlag=0, columnTeacherNum=0, columnStuNum=0;
            long tmpWebId = 0,tmpUnitId = 0
                    ,tmpCreateDate = 0;
            int tmpUnitType = 0,tmpUnitRole = 0
                    ,tmpPublishFlag = 0,tmpCommentFlag = 0,tmpStatus = 0,tmpManageAuth=0
                    ,tmpUserPublishFlag=0, tmpUserSetFlag=0,tmpUserCommentFlag=0,tmpTeacherNum=0,tmpStuNum=0;
            String tmpUnitName = null,tmpCircleNickName = null,tmpBackGroundUrl = null;

            // Column indexes are looked up only when rows exist. With no rows they stay 0, but
            // moveToFirst then fails and they are never used.
            if (size > 0) {
                columnWebId = cursor.getColumnIndex(COLUMN_WEBID);
                columnUnitId = cursor.getColumnIndex(COLUMN_UNIT_ID);
                columnUnitType = cursor.getColumnIndex(COLUMN_UNIT_TYPE);
                columnUnitName = cursor.getColumnIndex(COLUMN_UNIT_NAME);
                columnUnitRole = cursor.getColumnIndex(COLUMN_CIRCLE_USER_ROLE);
                columnCircleNickName = cursor.getColumnIndex(COLUMN_CIRCLE_NICKNAME);
                columnCircleBackgroundUrl = cursor.getColumnIndex(COLUMN_BACKGROUND_URL);
                columnPublishFlag = cursor.getColumnIndex(COLUMN_PUBLISH_FLAG);
                columnCommentFlag = cursor.getColumnIndex(COLUMN_COMMENT_FLAG);
                columnStatus = cursor.getColumnIndex(COLUMN_CIRCLE_STATUS);
                columnCreateDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
                columnManageAuth = cursor.getColumnIndex(COLUMN_MANAGE_AUTH);
                columnUserPublishFlag = cursor.getColumnIndex(COLUMN_USER_PUBLISH_FLAG);
                columnUserSetFlag = cursor.getColumnIndex(COLUMN_USER_SET_FLAG);
                columnUserCommentFlag = cursor.getColumnIndex(COLUMN_USER_COMMENT_FLAG);
                columnTeacherNum = cursor.getColumnIndex(COLUMN_TEACHER_NUM);
                columnStuNum = cursor.getColumnIndex(COLUMN_STU_NUM);

            }
            try {
                // Checks the count and moveToFirst together, so an empty result leaves circleInfo
                // null without reading any column.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    tmpWebId = cursor.getLong(columnWebId);
                    tmpUnitId = cursor.getLong(columnUnitId);
                    tmpUnitName = cursor.getString(columnUnitName);
                    tmpUnitType = cursor.getInt(columnUnitType);
                    tmpUnitRole = cursor.getInt(columnUnitRole);
                    tmpCircleNickName = cursor.getString(columnCircleNickName);
                    tmpBackGroundUrl = cursor.getString(columnCircleBackgroundUrl);
                    tmpPublishFlag = cursor.getInt(columnPublishFlag);
                    tmpCommentFlag = cursor.getInt(columnCommentFlag);
                    tmpStatus = cursor.getInt(columnStatus);
                    tmpCreateDate = cursor.getLong(columnCreateDate);
                    tmpManageAuth = cursor.getInt(columnManageAuth);
                    tmpUserPublishFlag = cursor.getInt(columnUserPublishFlag);
                    tmpUserSetFlag = cursor.getInt(columnUserSetFlag);
                    tmpUserCommentFlag = cursor.getInt(columnUserCommentFlag);
                    tmpTeacherNum = cursor.getInt(columnTeacherNum);
                    tmpStuNum = cursor.getInt(columnStuNum);
                    circleInfo = new CircleInfo();
                    circleInfo.webId = tmpWebId;
                    circleInfo.unitId = tmpUnitId;
                    circleInfo.unitName = tmpUnitName;
                    circleInfo.unitType = tmpUnitType;
                    circleInfo.unitRole = tmpUnitRole;
                    circleInfo.circleId = circleId;
                    circleInfo.circleNickname = tmpCircleNickName;
                    circleInfo.backgroundUrl = tmpBackGroundUrl;
                    circleInfo.publishFlag = tmpPublishFlag;
                    circleInfo.commentFlag = tmpCommentFlag;
                    circleInfo.status = tmpStatus;
                    circleInfo.createDate = tmpCreateDate;
                    circleInfo.manageAuth = tmpManageAuth;
                    // These five fields are set through setters, unlike the public fields above;
                    // both ways copy the stored row values as they are.
                    circleInfo.setUserPublishFlag(tmpUserPublishFlag);
                    circleInfo.setUserSetFlag(tmpUserSetFlag);
                    circleInfo.setUserCommentFlag(tmpUserCommentFlag);
                    circleInfo.setTeacherNum(tmpTeacherNum);
                    circleInfo.setStuNum(tmpStuNum);
                }
            } catch(Exception e) {
                Logger.saveException(context, e);
            } finally {
                if (cursor != null)   cursor.close();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)   cursor.close();
        }
        return circleInfo;
    }

    /**
     * Returns every circle info row for the web id. The query has no ORDER BY, so the order
     * follows SQLite's scan order. The result is a new list that is never null and is empty when
     * nothing matches or the query fails.
     */
    public List<CircleInfo> getCircleInfoListByWebId(long webId) {
        List<CircleInfo> resultList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = null;
        try {
            // The web id is bound as an argument. The leading and trailing spaces in the joined
            // SQL do not matter to SQLite.
            String sql = StringUtil.connectStrings(" select * from ", TABLE_CIRCLE_INFO, " where ", COLUMN_WEBID, " = ? ");
            String[] whereArgs = new String[] { String.valueOf(webId) };
            cursor = db.rawQuery(sql, whereArgs);

            int columnWebId = 0,columnOrgName = 0, columnUnitId = 0, columnUnitType = 0, columnUnitName = 0, columnUnitRole = 0, columnCircleId = 0
                , columnCircleNickName = 0, columnCircleBackgroundUrl = 0, columnPublishFlag = 0, columnCommentFlag = 0
                , columnStatus = 0, columnCreateDate = 0, columnManageAuth= 0,
                columnUserPublishFlag=0, columnUserSetFlag=0, columnUserCommentFlag=0, columnTeacherNum=0, columnStuNum=0;

            if (cursor.getCount() > 0) {
                columnWebId = cursor.getColumnIndex(COLUMN_WEBID);
                columnOrgName = cursor.getColumnIndex(COLUMN_ORG_NAME);
                columnUnitId = cursor.getColumnIndex(COLUMN_UNIT_ID);
                columnUnitType = cursor.getColumnIndex(COLUMN_UNIT_TYPE);
                columnUnitName = cursor.getColumnIndex(COLUMN_UNIT_NAME);
                columnUnitRole = cursor.getColumnIndex(COLUMN_CIRCLE_USER_ROLE);
                columnCircleId = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                columnCircleNickName = cursor.getColumnIndex(COLUMN_CIRCLE_NICKNAME);
                columnCircleBackgroundUrl = cursor.getColumnIndex(COLUMN_BACKGROUND_URL);
                columnPublishFlag = cursor.getColumnIndex(COLUMN_PUBLISH_FLAG);
                columnCommentFlag = cursor.getColumnIndex(COLUMN_COMMENT_FLAG);
                columnStatus = cursor.getColumnIndex(COLUMN_CIRCLE_STATUS);
                columnCreateDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
                columnManageAuth = cursor.getColumnIndex(COLUMN_MANAGE_AUTH);
                columnUserPublishFlag = cursor.getColumnIndex(COLUMN_USER_PUBLISH_FLAG);
                columnUserSetFlag = cursor.getColumnIndex(COLUMN_USER_SET_FLAG);
                columnUserCommentFlag = cursor.getColumnIndex(COLUMN_USER_COMMENT_FLAG);
                columnTeacherNum = cursor.getColumnIndex(COLUMN_TEACHER_NUM);
                columnStuNum = cursor.getColumnIndex(COLUMN_STU_NUM);
            }
            // The cursor starts before the first row, so moveToNext visits each row once and never
            // runs on an empty result.
            while (cursor.moveToNext()) {
                long tmpWebId = cursor.getLong(columnWebId);
                String tmpOrgName = cursor.getString(columnOrgName);
                long tmpUnitId = cursor.getLong(columnUnitId);
                String tmpUnitName = cursor.getString(columnUnitName);
                int tmpUnitType = cursor.getInt(columnUnitType);
                int tmpUnitRole = cursor.getInt(columnUnitRole);
                long tmpCircleId = cursor.getLong(columnCircleId);
                String tmpCircleNickName = cursor.getString(columnCircleNickName);
                String tmpCircleBackGroundUrl = cursor.getString(columnCircleBackgroundUrl);
                int tmpCircePublishFlag = cursor.getInt(columnPublishFlag);
                int tmpCircleCommentFlag = cursor.getInt(columnCommentFlag);
                int tmpCircleStatus = cursor.getInt(columnStatus);
                long tmpCircleCreateDate = cursor.getLong(columnCreateDate);
                int tmpCircleManageAuth = cursor.getInt(columnManageAuth);
                int tmpUserPublishFlag = cursor.getInt(columnUserPublishFlag);
                int tmpUserSetFlag = cursor.getInt(columnUserSetFlag);
                int tmpUserCommentFlag = cursor.getInt(columnUserCommentFlag);
                int tmpTeacherNum = cursor.getInt(columnTeacherNum);
                int tmpStuNum = cursor.getInt(columnStuNum);

                CircleInfo circleInfo = new CircleInfo();
                circleInfo.webId = tmpWebId;
                // orgName is read in this list query but not in the single-circle query above.
                circleInfo.setOrgName(tmpOrgName);
                circleInfo.unitId = tmpUnitId;
                circleInfo.unitName = tmpUnitName;
                circleInfo.unitType = tmpUnitType;
                circleInfo.unitRole = tmpUnitRole;
                // Here circleId comes from the row, since the query spans every circle of the web
                // id.
                circleInfo.circleId = tmpCircleId;
                circleInfo.circleNickname = tmpCircleNickName;
                circleInfo.backgroundUrl = tmpCircleBackGroundUrl;
                circleInfo.publishFlag = tmpCircePublishFlag;
                circleInfo.commentFlag = tmpCircleCommentFlag;
                circleInfo.status = tmpCircleStatus;
                circleInfo.createDate = tmpCircleCreateDate;
                circleInfo.manageAuth = tmpCircleManageAuth;
                circleInfo.setUserPublishFlag(tmpUserPublishFlag);
                circleInfo.setUserSetFlag(tmpUserSetFlag);
                circleInfo.setUserCommentFlag(tmpUserCommentFlag);
                circleInfo.setTeacherNum(tmpTeacherNum);
                circleInfo.setStuNum(tmpStuNum);

                resultList.add(circleInfo);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return resultList;
    }

    /**
     * Sets the background URL on the rows that match web id and circle id. db.update returns the
     * number of changed rows (zero or more), so the method returns true whenever update does not
     * throw, including when no row matched.
     */
    public boolean updateCircleBackgroundUrl(long webId, long circleId, String url) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = false;
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_BACKGROUND_URL, url);

            String where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ?";
            String args[] = new String[] { String.valueOf(webId), String.valueOf(circleId) };
            // Only the background_url column is in the ContentValues, so every other column of the
            // matched rows keeps its value.
            int i = db.update(TABLE_CIRCLE_INFO, values, where, args);
            if (i > -1)    flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Sets the circle nickname on the matching rows. The result follows the same rule as
     * updateCircleBackgroundUrl: true unless update throws.
     */
    public boolean updateCircleNickName(long webId, long circleId, String circleNickName) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = false;
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_CIRCLE_NICKNAME, circleNickName);

            String where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ?";
            String args[] = new String[] { String.valueOf(webId), String.valueOf(circleId) };
            int i = db.update(TABLE_CIRCLE_INFO, values, where, args);
            if (i > -1)    flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Sets comment_flag on the matching circle rows. Only comment_flag changes; user_comment_flag
     * is left alone. The result is true unless update throws.
     */
    public boolean updateCricleCommentFlag(long webId, long circleId, int commentFlag) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = false;
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_COMMENT_FLAG, commentFlag);

            String where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ?";
            String args[] = new String[] { String.valueOf(webId), String.valueOf(circleId) };
            int i = db.update(TABLE_CIRCLE_INFO, values, where, args);
            if (i > -1)     flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Deletes every circle info row for the web id, with no other filter. Other tables are not
     * touched. The result is true unless delete throws.
     */
    public boolean clearAllCircleInfo(long webId) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = false;
        try {
            String where = COLUMN_WEBID + " = ?" ;
            String[] args = new String[] { String.valueOf(webId) };
            int i = db.delete(TABLE_CIRCLE_INFO, where, args);
            if (i>-1)   flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Replaces one circle info row for the web id. It first deletes any row with the same web id
     * and unit id, then inserts all fields. It returns true only when the insert gives back a row
     * id and the delete did not report a negative count. A null circleInfo returns false without
     * touching the table.
     */
    private boolean saveCircleInfo(SQLiteDatabase db, long webId, CircleInfo circleInfo) {
        boolean flag = false;
        if (circleInfo != null) {
            boolean delFlag = true;
            try {
                // The caller's handle may have been closed; a fresh writable handle is taken so
                // the delete and insert can still run.
                if (!db.isOpen()) {
                    db = getWritableDatabase();
                }
                // The replacement key is the unit id, not the circle id. Example: a stored row
                // with unit 7 and circle 100, then a save with unit 7 and circle 200, leaves one
                // row for unit 7 with circle 200.
                String del_where = COLUMN_WEBID + " = ? and " + COLUMN_UNIT_ID + " = ?" ;
                String[] del_args = new String[] { String.valueOf(webId), String.valueOf(circleInfo.getUnitId()) };
                int i = db.delete(TABLE_CIRCLE_INFO, del_where, del_args);
                if (i <= -1)    delFlag = false;

                ContentValues values = new ContentValues();
                values.put(COLUMN_WEBID, webId);
                values.put(COLUMN_ORG_NAME, circleInfo.getOrgName());
                values.put(COLUMN_UNIT_ID, (circleInfo.unitId));
                values.put(COLUMN_UNIT_TYPE, circleInfo.unitType);
                values.put(COLUMN_UNIT_NAME, circleInfo.unitName);
                values.put(COLUMN_CIRCLE_USER_ROLE, circleInfo.unitRole);
                values.put(COLUMN_CIRCLE_ID, (circleInfo.circleId));
                values.put(COLUMN_CIRCLE_NICKNAME, circleInfo.circleNickname);
                values.put(COLUMN_BACKGROUND_URL, circleInfo.backgroundUrl);
                values.put(COLUMN_PUBLISH_FLAG, circleInfo.publishFlag);
                values.put(COLUMN_COMMENT_FLAG, circleInfo.commentFlag);
                values.put(COLUMN_CIRCLE_STATUS, circleInfo.status);
                values.put(COLUMN_CREATE_DATE, circleInfo.createDate);
                values.put(COLUMN_MANAGE_AUTH, circleInfo.manageAuth);
                values.put(COLUMN_USER_PUBLISH_FLAG, circleInfo.getUserPublishFlag());
                values.put(COLUMN_USER_SET_FLAG, circleInfo.getUserSetFlag());
                values.put(COLUMN_USER_COMMENT_FLAG, circleInfo.getUserCommentFlag());
                values.put(COLUMN_TEACHER_NUM, circleInfo.getTeacherNum());
                values.put(COLUMN_STU_NUM, circleInfo.getStuNum());

                // SQLiteDatabase.insert returns -1 when the insert fails, so only a real row id
                // lets the delete result decide the return value.
                long id = db.insert(TABLE_CIRCLE_INFO, null, values);
                if (id != -1) {
                    flag = delFlag;
                }
            } catch (Exception e) {
                flag = delFlag;
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Saves a list of dynamics under one web id and circle id in one transaction, committing only
     * when every non-null item save returned true. A null or empty list returns true with no
     * database work. The circleId argument, not each bean's circle id, is written into every
     * inserted row.
     */
    public boolean saveCircleDynamicList(long webId, long circleId, List<CircleDynamic> circleDynamics, boolean isSupport) {
        boolean flag = true;
        if (circleDynamics != null && circleDynamics.size()>0) {
            SQLiteDatabase db = getWritableDatabase();
            while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
                //请稍后查询！
            }
            // Non-exclusive (IMMEDIATE) transaction, the same as in the circle info list save.
            db.beginTransactionNonExclusive();

            try {
                for (int i=0,len=circleDynamics.size(); i<len; i++) {
                    CircleDynamic circleDynamic = circleDynamics.get(i);
                    if (circleDynamic != null) {
                        boolean tmpFlag = saveCircleDynamic(db, webId, circleId, circleDynamic);
                        flag = flag && tmpFlag;
                        if (!flag) break;
                    }
                }

                // Any false item result leaves the transaction unmarked, so every dynamic written
                // in this call is rolled back together.
                if (flag)   db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                db.endTransaction();
            }
        }
        return flag;
    }

    /**
     * Saves one dynamic without a transaction; the result is whatever saveCircleDynamic returns,
     * and true if it throws before assigning.
     */
    public boolean saveCircleDynamicByWebId(CircleDynamic circleDynamic, long webId, long circleId) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = true;
        try {
            flag = saveCircleDynamic(db, webId, circleId, circleDynamic);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Pages through the cached dynamics of one circle, newest dynamic id first, at most 10 at a
     * time. Each dynamic comes with its praise list and comment list, and vote or survey dynamics
     * also get their source attribute. That means up to three extra queries per row on the same
     * handle. Returns an empty list, never null, when nothing matches or reading fails.
     */
    public List<CircleDynamic> getCircleDynamicList(long webId, long circleId, long dynamicId) {
        List<CircleDynamic> resultList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = null;
        try {
            // A dynamicId of zero or less asks for the first page. Otherwise only ids below it are
            // returned. Example: if a page ended with id 120, passing 120 returns the next 10 ids
            // below 120.
            if (dynamicId <= 0) {
                cursor = db.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC
                        + " where " + COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ? "
                        + " order by " + COLUMN_DYNAMIC_ID + " desc limit 10"
                        , new String[] { String.valueOf(webId), String.valueOf(circleId) });
            } else {
                cursor = db.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC
                                + " where " + COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ? and " + COLUMN_DYNAMIC_ID + " < ? "
                                + " order by " + COLUMN_DYNAMIC_ID + " desc limit 10"
                        , new String[] { String.valueOf(webId), String.valueOf(circleId), String.valueOf(dynamicId) });
            }

            // Indexes default to 0 and are set only when the cursor has rows; the loop below only
            // runs when it does.
            int columnDynamicId=0,columnSource=0,columnSourceId=0
                ,columnCreatorWid=0,columnCreatorBlogId=0,columnCreatorPhoto=0,columnCreatorNickname=0,columnCreatorType=0
                ,columnDynamicType=0,columnDynamicContent=0,columnStatus=0,columnCreateDate=0,columnUpdateDate=0;
            long tmpDynamicId = 0,tmpSourceId = 0
                    ,tmpCreatorWid = 0,tmpCreatorBlogId = 0
                    ,tmpCreateDate = 0,tmpUpdateDate = 0;
            int tmpSource = 0, tmpDynamicType = 0, tmpStatus = 0, tmpCreatorType = 0;
            String tmpCreatorPhoto = null,tmpCreatorName = null;

            if (cursor.getCount()>0) {
                columnDynamicId = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                columnSource = cursor.getColumnIndex(COLUMN_SOURCE);
                columnSourceId = cursor.getColumnIndex(COLUMN_SOURCE_ID);
                columnCreatorWid = cursor.getColumnIndex(COLUMN_CREATOR_WID);
                columnCreatorBlogId = cursor.getColumnIndex(COLUMN_CREATOR_BLOGID);
                columnCreatorPhoto = cursor.getColumnIndex(COLUMN_CREATOR_PHOTO);
                columnCreatorNickname = cursor.getColumnIndex(COLUMN_CREATOR_NAME);
                columnCreatorType = cursor.getColumnIndex(COLUMN_CREATOR_TYPE);
                columnDynamicType = cursor.getColumnIndex(COLUMN_DYNAMIC_TYPE);
                columnDynamicContent = cursor.getColumnIndex(COLUMN_DYNAMIC_CONTENT);
                columnStatus = cursor.getColumnIndex(COLUMN_CIRCLE_STATUS);
                columnCreateDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
                columnUpdateDate = cursor.getColumnIndex(COLUMN_CIRCLE_UPDATE_DATE);
            }
            while (cursor.moveToNext()) {
                tmpDynamicId = cursor.getLong(columnDynamicId);
                tmpSource = cursor.getInt(columnSource);
                tmpSourceId = cursor.getLong(columnSourceId);
                tmpCreatorWid = cursor.getLong(columnCreatorWid);
                tmpCreatorBlogId = cursor.getLong(columnCreatorBlogId);
                tmpCreatorPhoto = cursor.getString(columnCreatorPhoto);
                String encodeCreatorName = cursor.getString(columnCreatorNickname);
                // The stored name is the XXTAESUtil.encrypt output from saveCircleDynamic, so it
                // is decrypted with the same context before it is put on the bean.
                tmpCreatorName = XXTAESUtil.decrypt(context, encodeCreatorName);
                tmpCreatorType = cursor.getInt(columnCreatorType);
                tmpDynamicType = cursor.getInt(columnDynamicType);
                String tmpDynamicContent = cursor.getString(columnDynamicContent);
                // dynamic_content was written by GsonUtil.bean2JsonString, and here it is parsed
                // back into a DynamicContent bean.
                DynamicContent dynamicContent = GsonUtil.jsonString2Object(tmpDynamicContent, DynamicContent.class);
                tmpStatus = cursor.getInt(columnStatus);
                tmpCreateDate = cursor.getLong(columnCreateDate);
                tmpUpdateDate = cursor.getLong(columnUpdateDate);

                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = tmpDynamicId;
                // circleId comes from the argument; the WHERE clause makes it equal to the row's
                // value.
                circleDynamic.circleId = circleId;
                circleDynamic.source = tmpSource;
                circleDynamic.sourceId = tmpSourceId;
                circleDynamic.creatorWid = tmpCreatorWid;
                circleDynamic.creatorBlogid = tmpCreatorBlogId;
                circleDynamic.creatorPhoto = tmpCreatorPhoto;
                circleDynamic.creatorName = tmpCreatorName;
                circleDynamic.creatorType = tmpCreatorType;
                circleDynamic.dynamicType = tmpDynamicType;
                circleDynamic.dynamicContent = dynamicContent;
                circleDynamic.status = tmpStatus;
                circleDynamic.createDate = tmpCreateDate;
                circleDynamic.updateDate = tmpUpdateDate;
                // These nested queries run on the same handle while this cursor is still open;
                // each helper opens and closes its own cursor.
                circleDynamic.praiseList =  getDynamicPraiseListByDb(db, webId, tmpDynamicId);
                circleDynamic.commentList = getDynamicCommentListByDb(db, webId, tmpDynamicId);

                // Only VOTE and SURVEY sources look up a source attribute, keyed by web id, source
                // and source id. Other dynamics keep whatever a new CircleDynamic holds in
                // dynamicSourceAttr.
                if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()
                    || circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                    circleDynamic.dynamicSourceAttr = getDynamicSourceAttrByDb(db, webId, circleDynamic.source, circleDynamic.sourceId);
                }

                resultList.add(circleDynamic);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return resultList;
    }

    /**
     * Finds a dynamic by web id and dynamic id in any circle. It returns null when none matches.
     * If several circles share the id, each row builds a new bean and the last row read is
     * returned.
     */
    public CircleDynamic getDynamicByDynamicId(long webId, long dynamicId) {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = null;
        CircleDynamic circleDynamic = null;
        try {
            // No circle filter here, unlike the paged query, so circleId is read from the row
            // instead.
            cursor = db.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC
                            + " where " + COLUMN_WEBID + " = ? and " + COLUMN_DYNAMIC_ID + " = ? "
                    , new String[] { String.valueOf(webId), String.valueOf(dynamicId) });

            int columnDynamicId=0, columnCircleId=0,columnSource=0,columnSourceId=0
                    ,columnCreatorWid=0,columnCreatorBlogId=0,columnCreatorPhoto=0,columnCreatorNickname=0,columnCreatorType=0
                    ,columnDynamicType=0,columnDynamicContent=0,columnStatus=0,columnCreateDate=0,columnUpdateDate=0;
            long tmpCircleId = 0,tmpSourceId = 0
                    ,tmpCreatorWid = 0,tmpCreatorBlogId = 0
                    ,tmpCreateDate = 0,tmpUpdateDate = 0;
            int tmpSource = 0, tmpDynamicType = 0, tmpStatus = 0, tmpCreatorType = 0;
            String tmpCreatorPhoto = null,tmpCreatorName = null;

            if (cursor.getCount()>0) {
                columnCircleId = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                columnDynamicId = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                columnSource = cursor.getColumnIndex(COLUMN_SOURCE);
                columnSourceId = cursor.getColumnIndex(COLUMN_SOURCE_ID);
                columnCreatorWid = cursor.getColumnIndex(COLUMN_CREATOR_WID);
                columnCreatorBlogId = cursor.getColumnIndex(COLUMN_CREATOR_BLOGID);
                columnCreatorPhoto = cursor.getColumnIndex(COLUMN_CREATOR_PHOTO);
                columnCreatorNickname = cursor.getColumnIndex(COLUMN_CREATOR_NAME);
                columnCreatorType = cursor.getColumnIndex(COLUMN_CREATOR_TYPE);
                columnDynamicType = cursor.getColumnIndex(COLUMN_DYNAMIC_TYPE);
                columnDynamicContent = cursor.getColumnIndex(COLUMN_DYNAMIC_CONTENT);
                columnStatus = cursor.getColumnIndex(COLUMN_CIRCLE_STATUS);
                columnCreateDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
                columnUpdateDate = cursor.getColumnIndex(COLUMN_CIRCLE_UPDATE_DATE);
            }
            while (cursor.moveToNext()) {
                circleDynamic = new CircleDynamic();

                tmpCircleId = cursor.getLong(columnCircleId);
                tmpSource = cursor.getInt(columnSource);
                tmpSourceId = cursor.getLong(columnSourceId);
                tmpCreatorWid = cursor.getLong(columnCreatorWid);
                tmpCreatorBlogId = cursor.getLong(columnCreatorBlogId);
                tmpCreatorPhoto = cursor.getString(columnCreatorPhoto);
                String encodeCreatorName = cursor.getString(columnCreatorNickname);
                tmpCreatorName = XXTAESUtil.decrypt(context, encodeCreatorName);
                tmpCreatorType = cursor.getInt(columnCreatorType);
                tmpDynamicType = cursor.getInt(columnDynamicType);
                String tmpDynamicContent = cursor.getString(columnDynamicContent);
                DynamicContent dynamicContent = GsonUtil.jsonString2Object(tmpDynamicContent, DynamicContent.class);
                tmpStatus = cursor.getInt(columnStatus);
                tmpCreateDate = cursor.getLong(columnCreateDate);
                tmpUpdateDate = cursor.getLong(columnUpdateDate);

                // dynamicId comes from the argument. Praises and comments are then loaded by web
                // id and dynamic id alone, the same as in the paged read.
                circleDynamic.dynamicId = dynamicId;
                circleDynamic.circleId = tmpCircleId;
                circleDynamic.source = tmpSource;
                circleDynamic.sourceId = tmpSourceId;
                circleDynamic.creatorWid = tmpCreatorWid;
                circleDynamic.creatorBlogid = tmpCreatorBlogId;
                circleDynamic.creatorPhoto = tmpCreatorPhoto;
                circleDynamic.creatorName = tmpCreatorName;
                circleDynamic.creatorType = tmpCreatorType;
                circleDynamic.dynamicType = tmpDynamicType;
                circleDynamic.dynamicContent = dynamicContent;
                circleDynamic.status = tmpStatus;
                circleDynamic.createDate = tmpCreateDate;
                circleDynamic.updateDate = tmpUpdateDate;
                circleDynamic.praiseList =  getDynamicPraiseListByDb(db, webId, dynamicId);
                circleDynamic.commentList = getDynamicCommentListByDb(db, webId, dynamicId);
                if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()
                    || circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                    circleDynamic.dynamicSourceAttr = getDynamicSourceAttrByDb(db, webId, circleDynamic.source, circleDynamic.sourceId);
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return circleDynamic;
    }

    /**
     * Deletes one cached dynamic and then, on the same handle, the message rows that point at it.
     * The dynamic's praise and comment rows are not deleted here. The result is true only when
     * both deletes run without an exception.
     */
    public boolean deleteCircleDynamic(long webId, long circleId, long dynamicId) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = false;
        try {
            String where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ? and " + COLUMN_DYNAMIC_ID + " = ?";
            String[] args = new String[] { String.valueOf(webId), String.valueOf(circleId), String.valueOf(dynamicId) };
            int i = db.delete(TABLE_CIRCLE_DYNAMIC, where, args);
            if (i > -1)    flag = true;
            else    flag = false;

            // Message cleanup runs only after the dynamic delete has returned; its result becomes
            // the method's result.
            if (flag) {
                flag = deleteCircleMessageOfDynamic(db, webId, circleId, dynamicId);
            }

        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Counts the cached dynamics of one circle. The count(*) value is read from column 0. Returns
     * 0 when the query fails.
     */
    public long getCircleDynamicTotalNum(long webId, long circleId) {
        SQLiteDatabase db = getWritableDatabase();

        long total = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) as num from " + TABLE_CIRCLE_DYNAMIC + " where " + COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ? "
                    , new String[] { String.valueOf(webId), String.valueOf(circleId) });
            if (cursor != null && cursor.getCount()>0 && cursor.moveToFirst()) {
                int columnNumIndex = 0;
                total = cursor.getLong(columnNumIndex);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return total;
    }

    /**
     * Deletes every dynamic row of one circle for the web id. Praises, comments, messages and
     * source attributes are cleared by their own methods.
     */
    public boolean clearAllCircleDynamic(long webId, long circleId) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = false;
        try {
            String where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ?";
            String[] args = new String[] { String.valueOf(webId), String.valueOf(circleId) };
            int i = db.delete(TABLE_CIRCLE_DYNAMIC, where, args);
            if (i > -1)    flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Replaces one dynamic row. It deletes by web id plus the bean's own circle id and dynamic id,
     * then inserts with the circleId argument. A stored row is replaced only when the bean's
     * circle id matches the argument. A null bean returns false.
     */
    private boolean saveCircleDynamic(SQLiteDatabase db, long webId, long circleId, CircleDynamic circleDynamic) {
        boolean flag = false;
        if (circleDynamic != null) {
            try {
                if (!db.isOpen()) {
                    db = getWritableDatabase();
                }
                // The delete key uses the bean's getCircleId and getDynamicId, while the insert
                // below uses the circleId argument and the dynamicId field.
                String del_where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ? and " + COLUMN_DYNAMIC_ID + " = ?";
                String[] del_args = new String[] { String.valueOf(webId), String.valueOf(circleDynamic.getCircleId()), String.valueOf(circleDynamic.getDynamicId()) };
                int i = db.delete(TABLE_CIRCLE_DYNAMIC, del_where, del_args);
                if (i > -1) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_WEBID, webId);
                    values.put(COLUMN_DYNAMIC_ID, circleDynamic.dynamicId);
                    values.put(COLUMN_CIRCLE_ID, circleId);
                    values.put(COLUMN_SOURCE, circleDynamic.source);
                    values.put(COLUMN_SOURCE_ID, circleDynamic.sourceId);
                    values.put(COLUMN_CREATOR_WID, circleDynamic.creatorWid);
                    values.put(COLUMN_CREATOR_BLOGID, circleDynamic.creatorBlogid);
                    values.put(COLUMN_CREATOR_PHOTO, circleDynamic.creatorPhoto);
                    // The creator name is encrypted before storing; every read of this column
                    // decrypts it with the same context.
                    values.put(COLUMN_CREATOR_NAME, XXTAESUtil.encrypt(context, circleDynamic.creatorName));
                    values.put(COLUMN_CREATOR_TYPE, circleDynamic.creatorType);
                    values.put(COLUMN_DYNAMIC_TYPE, circleDynamic.dynamicType);
                    // The whole DynamicContent bean goes into one text column as JSON;
                    // getCircleDynamicList and getDynamicByDynamicId parse it back.
                    String dynamicContent = GsonUtil.bean2JsonString(circleDynamic.dynamicContent);
                    values.put(COLUMN_DYNAMIC_CONTENT, dynamicContent);
                    values.put(COLUMN_CIRCLE_STATUS, circleDynamic.status);
                    values.put(COLUMN_CREATE_DATE, circleDynamic.createDate);
                    values.put(COLUMN_CIRCLE_UPDATE_DATE, circleDynamic.updateDate);

                    // A row id of zero or more marks success; -1 means SQLite refused the insert.
                    long id = db.insert(TABLE_CIRCLE_DYNAMIC, null, values);
                    if (id > -1)    flag = true;
                }
            } catch (Exception e) {
                flag = true;
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Saves praises for one circle in one transaction, with the same all-or-nothing commit as the
     * other list saves. The circleId argument is written into every praise row. A null or empty
     * list returns true.
     */
    public boolean saveDynamicPraiseList(long webId, long circleId, List<DynamicPraise> dynamicPraiseList, boolean isSupport) {
        boolean flag = true;
        if (dynamicPraiseList != null && dynamicPraiseList.size()>0) {
            SQLiteDatabase db = getWritableDatabase();
            while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
                //请稍后查询！
            }
            db.beginTransactionNonExclusive();

            try {
                for (int i=0,len=dynamicPraiseList.size(); i<len; i++) {
                    DynamicPraise dynamicPraise = dynamicPraiseList.get(i);
                    if (dynamicPraise != null) {
                        boolean tmpFlag = saveDynamicPraise(db, webId, circleId, dynamicPraise);
                        flag = flag && tmpFlag;
                        if (!flag)  break;
                    }
                }

                if (flag)   db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                db.endTransaction();
            }
        }
        return flag;
    }

    /**
     * Saves one praise without a transaction; its delete and insert run as separate statements.
     */
    public boolean saveDynamicPraiseByWebId(DynamicPraise dynamicPraise, long webId, long circleId) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = true;
        try {
            flag = saveDynamicPraise(db, webId, circleId, dynamicPraise);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Returns the praises of one dynamic, oldest first, by calling getDynamicPraiseListByDb. That
     * helper catches and logs its own failures and always returns a list, so the result is never
     * null.
     */
    public List<DynamicPraise> getDynamicPraiseList(long webId, long dynamicId) {
        List<DynamicPraise> resultList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try {
            resultList = getDynamicPraiseListByDb(db, webId, dynamicId);
        } catch (Exception e) {
            Log.i("","");
        }
        return resultList;
    }

    /**
     * Returns the praises of several dynamics of one circle, oldest first across all of them.
     * dynamicIds is a comma-separated id string that is split into bound arguments. webId and
     * circleId are longs written straight into the SQL text. Returns an empty list when nothing
     * matches or reading fails.
     */
    public List<DynamicPraise> getDynamicPraiseList(long webId, long circleId, String dynamicIds) {
        List<DynamicPraise> resultList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }
            // Example: "12, 15" becomes ["12","15"] and the clause "in (?,?)". A null string gives
            // no arguments and "in ()", which SQLite accepts and which matches nothing.
            String[] idArgs = splitIdArgs(dynamicIds);
            cursor = db.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC_PRAISE
                + " where " + COLUMN_WEBID + " = " + webId + " and " + COLUMN_CIRCLE_ID + " = " + circleId + " and " + COLUMN_DYNAMIC_ID + " in (" + buildPlaceholders(idArgs.length) + ") "
                + " order by " + COLUMN_CREATE_DATE + " asc ", idArgs);
            int size = cursor.getCount();

            int columnPraiseId = 0, columnDynamicId = 0, columnPraiserWid = 0, columnPraiserBlogId = 0, columnPraiserPhoto = 0, columnPraiserNickname = 0
                    , columnPraiserType = 0, columnCreateDate = 0;
            long tmpPraiseId = 0,tmpDynamicId = 0,tmpPraiserWid = 0,tmpPraiserBlogId = 0
                    ,tmpCreateDate = 0;
            int tmpPraiserType = 0;
            String tmpPraiserPhoto = null,tmpPraiserName = null;

            if (size > 0) {
                columnPraiseId = cursor.getColumnIndex(COLUMN_PRAISE_ID);
                columnDynamicId = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                columnPraiserWid = cursor.getColumnIndex(COLUMN_PRAISER_WID);
                columnPraiserBlogId = cursor.getColumnIndex(COLUMN_PRAISER_BLOGID);
                columnPraiserPhoto = cursor.getColumnIndex(COLUMN_PRAISER_PHOTO);
                columnPraiserNickname = cursor.getColumnIndex(COLUMN_PRAISER_NAME);
                columnPraiserType  = cursor.getColumnIndex(COLUMN_PRAISER_TYPE);
                columnCreateDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                tmpPraiseId = cursor.getLong(columnPraiseId);
                tmpDynamicId = cursor.getLong(columnDynamicId);
                tmpPraiserWid = cursor.getLong(columnPraiserWid);
                tmpPraiserBlogId = cursor.getLong(columnPraiserBlogId);
                tmpPraiserPhoto = cursor.getString(columnPraiserPhoto);
                String encodePraiserName = cursor.getString(columnPraiserNickname);
                tmpPraiserName = XXTAESUtil.decrypt(context, encodePraiserName);
                tmpPraiserType = cursor.getInt(columnPraiserType);
                tmpCreateDate = cursor.getLong(columnCreateDate);

                DynamicPraise dynamicPraise = new DynamicPraise();
                // webId and circleId come from the arguments; dynamicId is read per row, because
                // one result mixes several dynamics.
                dynamicPraise.webId = webId;
                dynamicPraise.praiseId = tmpPraiseId;
                dynamicPraise.dynamicId = tmpDynamicId;
                dynamicPraise.circleId = circleId;
                dynamicPraise.praiserWid = tmpPraiserWid;
                dynamicPraise.praiserBlogid = tmpPraiserBlogId;
                dynamicPraise.praiserPhoto = tmpPraiserPhoto;
                dynamicPraise.praiserName = tmpPraiserName;
                dynamicPraise.praiserType = tmpPraiserType;
                dynamicPraise.createDate = tmpCreateDate;

                resultList.add(dynamicPraise);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return resultList;
    }

    /**
     * Reads the praises of one dynamic for the web id, ordered by create_date ascending. It works
     * on the caller's handle so it can run inside an outer read. The circle id is read from each
     * row, and any failure is logged and gives back the rows collected so far.
     */
    private List<DynamicPraise> getDynamicPraiseListByDb(SQLiteDatabase db, long webId, long dynamicId) {
        List<DynamicPraise> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }
            cursor = db.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC_PRAISE
                + " where " + COLUMN_WEBID + " = ? and " + COLUMN_DYNAMIC_ID + " = ? "
                + " order by " + COLUMN_CREATE_DATE + " asc "
                , new String[] { String.valueOf(webId), String.valueOf(dynamicId) });
            int size = cursor.getCount();

            int columnPraiseId = 0, columnCircleId = 0, columnPraiserWid = 0, columnPraiserBlogId = 0, columnPraiserPhoto = 0, columnPraiserNickname = 0
                    , columnPraiserType = 0, columnCreateDate = 0;
            long tmpPraiseId = 0,tmpCircleId = 0,tmpPraiserWid = 0,tmpPraiserBlogId = 0
                    ,tmpCreateDate = 0;
            int tmpPraiserType = 0;
            String tmpPraiserPhoto = null,tmpPraiserName = null;

            if (size > 0) {
                columnPraiseId = cursor.getColumnIndex(COLUMN_PRAISE_ID);
                columnCircleId = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                columnPraiserWid = cursor.getColumnIndex(COLUMN_PRAISER_WID);
                columnPraiserBlogId = cursor.getColumnIndex(COLUMN_PRAISER_BLOGID);
                columnPraiserPhoto = cursor.getColumnIndex(COLUMN_PRAISER_PHOTO);
                columnPraiserNickname = cursor.getColumnIndex(COLUMN_PRAISER_NAME);
                columnPraiserType  = cursor.getColumnIndex(COLUMN_PRAISER_TYPE);
                columnCreateDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                tmpPraiseId = cursor.getLong(columnPraiseId);
                tmpCircleId = cursor.getLong(columnCircleId);
                tmpPraiserWid = cursor.getLong(columnPraiserWid);
                tmpPraiserBlogId = cursor.getLong(columnPraiserBlogId);
                tmpPraiserPhoto = cursor.getString(columnPraiserPhoto);
                String encodePraiserName = cursor.getString(columnPraiserNickname);
                // Praiser names are stored encrypted by saveDynamicPraise and decrypted here
                // before they reach the bean.
                tmpPraiserName = XXTAESUtil.decrypt(context, encodePraiserName);
                tmpPraiserType = cursor.getInt(columnPraiserType);
                tmpCreateDate = cursor.getLong(columnCreateDate);

                DynamicPraise dynamicPraise = new DynamicPraise();
                dynamicPraise.webId = webId;
                dynamicPraise.praiseId = tmpPraiseId;
                dynamicPraise.dynamicId = dynamicId;
                dynamicPraise.circleId = tmpCircleId;
                dynamicPraise.praiserWid = tmpPraiserWid;
                dynamicPraise.praiserBlogid = tmpPraiserBlogId;
                dynamicPraise.praiserPhoto = tmpPraiserPhoto;
                dynamicPraise.praiserName = tmpPraiserName;
                dynamicPraise.praiserType = tmpPraiserType;
                dynamicPraise.createDate = tmpCreateDate;

                resultList.add(dynamicPraise);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return resultList;
    }

    /**
     * Deletes a praise by web id and praise id, then deletes its notice message, which is matched
     * on circle id, dynamic id and praise id. circleId and dynamicId only narrow the message
     * delete, not the praise delete. The result is true only when both deletes finish without an
     * exception.
     */
    public boolean deletePraise(long webId, long circleId, long dynamicId, long praiseId) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = false;
        try {
            String where = COLUMN_WEBID + " = ? and " + COLUMN_PRAISE_ID + " = ?";
            String[] args = new String[] { String.valueOf(webId), String.valueOf(praiseId) };
            int i = db.delete(TABLE_CIRCLE_DYNAMIC_PRAISE, where, args);
            if (i > -1)    flag = true;
            else    flag = false;

            if (flag) {
                flag = deleteCirclePraiseMessageOfDynamic(db, webId, circleId, dynamicId, praiseId);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Deletes every praise row of one circle for the web id; matching messages are not touched.
     */
    public boolean clearAllPraise(long webId, long circleId) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = false;
        try {
            String where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ?";
            String[] args = new String[] { String.valueOf(webId), String.valueOf(circleId) };
            int i = db.delete(TABLE_CIRCLE_DYNAMIC_PRAISE, where, args);
            if (i > -1)    flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Replaces one praise row keyed by web id and praise id, encrypting the praiser name. The
     * insert takes circle id from the argument and dynamic id from the bean. A null praise returns
     * false.
     */
    private boolean saveDynamicPraise(SQLiteDatabase db, long webId, long circleId, DynamicPraise praise) {
        boolean flag = false;
        if (praise != null) {
            try {
                if (!db.isOpen()) {
                    db = getWritableDatabase();
                }
                String del_where = COLUMN_WEBID + " = ? and " + COLUMN_PRAISE_ID + " = ?";
                String[] del_args = new String[] { String.valueOf(webId), String.valueOf(praise.getPraiseId()) };
                int i = db.delete(TABLE_CIRCLE_DYNAMIC_PRAISE, del_where, del_args);
                if (i > -1) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_WEBID, webId);
                    values.put(COLUMN_PRAISE_ID, praise.praiseId);
                    values.put(COLUMN_DYNAMIC_ID, praise.dynamicId);
                    values.put(COLUMN_CIRCLE_ID, circleId);
                    values.put(COLUMN_PRAISER_WID, praise.praiserWid);
                    values.put(COLUMN_PRAISER_BLOGID, praise.praiserBlogid);
                    values.put(COLUMN_PRAISER_PHOTO, praise.praiserPhoto);
                    values.put(COLUMN_PRAISER_NAME, XXTAESUtil.encrypt(context, praise.praiserName));
                    values.put(COLUMN_PRAISER_TYPE, praise.praiserType);
                    values.put(COLUMN_CREATE_DATE, praise.createDate);

                    long id = db.insert(TABLE_CIRCLE_DYNAMIC_PRAISE, null, values);
                    if (id > -1)    flag = true;
                }
            } catch (Exception e) {
                flag = true;
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Saves comments for one circle in one transaction, committing only when every non-null
     * comment save returned true. The circleId argument goes into each row. A null or empty list
     * returns true without opening the database.
     */
    public boolean saveDynamicCommentList(long webId, long circleId, List<DynamicComment> dynamicCommentList, boolean isSupport) {
        boolean flag = true;
        if (dynamicCommentList != null && dynamicCommentList.size()>0) {
            SQLiteDatabase db = getWritableDatabase();
            while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
                //请稍后查询！
            }
            db.beginTransactionNonExclusive();

            try {
                for (int i=0,len=dynamicCommentList.size(); i<len; i++) {
                    DynamicComment dynamicComment = dynamicCommentList.get(i);
                    if (dynamicComment != null) {
                        boolean tmpFlag = saveDynamicComment(db, webId, circleId, dynamicComment);
                        flag = flag && tmpFlag;
                        if (!flag)  break;
                    }
                }

                if (flag)   db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                db.endTransaction();
            }
        }
        return flag;
    }

    /**
     * Saves one comment without a transaction; the result comes from saveDynamicComment.
     */
    public boolean saveDynamicCommentByWebId(DynamicComment dynamicComment, long webId, long circleId) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = true;
        try {
            flag = saveDynamicComment(db, webId, circleId, dynamicComment);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Returns the comments of one dynamic, oldest first, from getDynamicCommentListByDb. The list
     * is never null, because the helper always returns one.
     */
    public List<DynamicComment> getDynamicCommentList(long webId, long dynamicId) {
        List<DynamicComment> resultList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try {
            resultList = getDynamicCommentListByDb(db, webId, dynamicId);
        }catch (Exception e){
            Log.i("","");
        }

        return resultList;
    }

    /**
     * Returns the comments of several dynamics of one circle, oldest first, using the same
     * comma-split id arguments and placeholders as the multi-id praise query. Example: "3,4" binds
     * "3" and "4" into "in (?,?)". A null id string matches nothing.
     */
    public List<DynamicComment> getDynamicCommentList(long webId, long circleId, String dynamicIds) {
        List<DynamicComment> resultList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }
            String[] idArgs = splitIdArgs(dynamicIds);
            cursor = db.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC_COMMENT
                    + " where " + COLUMN_WEBID + " = " + webId + " and " + COLUMN_CIRCLE_ID + " = " + circleId + " and " + COLUMN_DYNAMIC_ID + " in (" + buildPlaceholders(idArgs.length) + ") "
                    + " order by " + COLUMN_CREATE_DATE + " asc ", idArgs);
            int size = cursor.getCount();

            int columnCommentId=0, columnCirlcedId=0, columnDynamicId=0
                    ,columnCommenterWid=0, columnCommenterBlogId=0, columnCommenterPhoto=0, columnCommenterNickname=0, columnCommenterType=0
                    ,columnCommentContent=0
                    ,columnReplierWid=0, columnReplierBlogId=0, columnReplierPhoto=0, columnReplierNickname=0, columnReplierType=0
                    ,columnCreateDate = 0;
            long tmpCommentId = 0, tmpDynamicId = 0
                    ,tmpCommenterWid = 0, tmpCommenterBlogId = 0
                    ,tmpReplierWid = 0, tmpReplierBlogId = 0
                    ,tmpCreateDate = 0;
            int tmpCommenterType = 0, tmpReplierType = 0;
            String tmpCommenterPhoto = null, tmpCommenterNickname = null, tmpCommentContent = null
                    ,tmpReplierPhoto = null, tmpReplierNickname = null;

            if (size > 0) {
                columnCommentId = cursor.getColumnIndex(COLUMN_COMMENT_ID);
                columnCirlcedId = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                columnDynamicId = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                columnCommenterWid = cursor.getColumnIndex(COLUMN_COMMENTER_WID);
                columnCommenterBlogId = cursor.getColumnIndex(COLUMN_COMMENTER_BLOGID);
                columnCommenterPhoto = cursor.getColumnIndex(COLUMN_COMMENTER_PHOTO);
                columnCommenterNickname = cursor.getColumnIndex(COLUMN_COMMENTER_NAME);
                columnCommenterType = cursor.getColumnIndex(COLUMN_COMMENTER_TYPE);
                columnCommentContent = cursor.getColumnIndex(COLUMN_COMMENT_CONTENT);
                columnReplierWid = cursor.getColumnIndex(COLUMN_REPLIER_WID);
                columnReplierBlogId = cursor.getColumnIndex(COLUMN_REPLIER_BLOGID);
                columnReplierPhoto = cursor.getColumnIndex(COLUMN_REPLIER_PHOTO);
                columnReplierNickname = cursor.getColumnIndex(COLUMN_REPLIER_NAME);
                columnReplierType = cursor.getColumnIndex(COLUMN_REPLIER_TYPE);
                columnCreateDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                tmpCommentId = cursor.getLong(columnCommentId);
                tmpDynamicId = cursor.getLong(columnDynamicId);
                tmpCommenterWid = cursor.getLong(columnCommenterWid);
                tmpCommenterBlogId = cursor.getLong(columnCommenterBlogId);
                String encodeCommenterNickName = cursor.getString(columnCommenterNickname);
                // Both commenter and replier names were stored through XXTAESUtil.encrypt, so each
                // is decrypted separately. comment_content needs no decryption.
                tmpCommenterNickname = XXTAESUtil.decrypt(context, encodeCommenterNickName);
                tmpCommenterPhoto = cursor.getString(columnCommenterPhoto);
                tmpCommenterType = cursor.getInt(columnCommenterType);
                tmpCommentContent = cursor.getString(columnCommentContent);
                tmpReplierWid = cursor.getLong(columnReplierWid);
                tmpReplierBlogId = cursor.getLong(columnReplierBlogId);
                tmpReplierPhoto = cursor.getString(columnReplierPhoto);
                String encodeReplierNickName = cursor.getString(columnReplierNickname);
                tmpReplierNickname = XXTAESUtil.decrypt(context, encodeReplierNickName);
                tmpReplierType = cursor.getInt(columnReplierType);
                tmpCreateDate = cursor.getLong(columnCreateDate);

                DynamicComment comment = new DynamicComment();
                comment.webId = webId;
                comment.commentId = tmpCommentId;
                // circleId comes from the argument; dynamicId is read per row, because the query
                // covers several dynamics.
                comment.circleId = circleId;
                comment.dynamicId = tmpDynamicId;
                comment.commenterWid = tmpCommenterWid;
                comment.commenterBlogid = tmpCommenterBlogId;
                comment.commenterName = tmpCommenterNickname;
                comment.commenterPhoto = tmpCommenterPhoto;
                comment.commenterType = tmpCommenterType;
                comment.commentContent = tmpCommentContent;
                comment.replierWid = tmpReplierWid;
                comment.replierBlogid = tmpReplierBlogId;
                comment.replierPhoto = tmpReplierPhoto;
                comment.replierName = tmpReplierNickname;
                comment.replierType = tmpReplierType;
                comment.createDate = tmpCreateDate;

                resultList.add(comment);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return resultList;
    }

    /**
     * Reads the comments of one dynamic for the web id, ordered by create_date ascending, on the
     * caller's handle. The dynamic_id column is not looked up, because the argument supplies it.
     * The circle id comes from each row.
     */
    private List<DynamicComment> getDynamicCommentListByDb(SQLiteDatabase db, long webId, long dynamicId) {
        List<DynamicComment> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }
            cursor = db.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC_COMMENT
                    + " where " + COLUMN_WEBID + " = ? and " + COLUMN_DYNAMIC_ID + " = ? "
                    + " order by " + COLUMN_CREATE_DATE + " asc"
                    , new String[] { String.valueOf(webId), String.valueOf(dynamicId) });
            int size = cursor.getCount();

            int columnCommentId=0, columnCirlcedId=0
                    ,columnCommenterWid=0, columnCommenterBlogId=0, columnCommenterPhoto=0, columnCommenterNickname=0, columnCommenterType=0
                    ,columnCommentContent=0
                    ,columnReplierWid=0, columnReplierBlogId=0, columnReplierPhoto=0, columnReplierNickname=0, columnReplierType=0
                    ,columnCreateDate = 0;
            long tmpCommentId=0, tmpCircleId=0
                    ,tmpCommenterWid=0, tmpCommenterBlogId=0
                    ,tmpReplierWid=0, tmpReplierBlogId=0
                    ,tmpCreateDate = 0;
            int tmpCommenterType=0, tmpReplierType=0;
            String tmpCommenterPhoto=null, tmpCommenterNickname=null, tmpCommentContent=null
                    ,tmpReplierPhoto=null, tmpReplierNickname=null;

            if (size > 0) {
                columnCommentId = cursor.getColumnIndex(COLUMN_COMMENT_ID);
                columnCirlcedId = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                columnCommenterWid = cursor.getColumnIndex(COLUMN_COMMENTER_WID);
                columnCommenterBlogId = cursor.getColumnIndex(COLUMN_COMMENTER_BLOGID);
                columnCommenterPhoto = cursor.getColumnIndex(COLUMN_COMMENTER_PHOTO);
                columnCommenterNickname = cursor.getColumnIndex(COLUMN_COMMENTER_NAME);
                columnCommenterType = cursor.getColumnIndex(COLUMN_COMMENTER_TYPE);
                columnCommentContent = cursor.getColumnIndex(COLUMN_COMMENT_CONTENT);
                columnReplierWid = cursor.getColumnIndex(COLUMN_REPLIER_WID);
                columnReplierBlogId = cursor.getColumnIndex(COLUMN_REPLIER_BLOGID);
                columnReplierPhoto = cursor.getColumnIndex(COLUMN_REPLIER_PHOTO);
                columnReplierNickname = cursor.getColumnIndex(COLUMN_REPLIER_NAME);
                columnReplierType = cursor.getColumnIndex(COLUMN_REPLIER_TYPE);
                columnCreateDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                tmpCommentId = cursor.getLong(columnCommentId);
                tmpCircleId = cursor.getLong(columnCirlcedId);
                tmpCommenterWid = cursor.getLong(columnCommenterWid);
                tmpCommenterBlogId = cursor.getLong(columnCommenterBlogId);
                String encodeCommenterNickName = cursor.getString(columnCommenterNickname);
                tmpCommenterNickname = XXTAESUtil.decrypt(context, encodeCommenterNickName);
                tmpCommenterPhoto = cursor.getString(columnCommenterPhoto);
                tmpCommenterType = cursor.getInt(columnCommenterType);
                tmpCommentContent = cursor.getString(columnCommentContent);
                tmpReplierWid = cursor.getLong(columnReplierWid);
                tmpReplierBlogId = cursor.getLong(columnReplierBlogId);
                tmpReplierPhoto = cursor.getString(columnReplierPhoto);
                String encodeReplierNickName = cursor.getString(columnReplierNickname);
                tmpReplierNickname = XXTAESUtil.decrypt(context, encodeReplierNickName);
                tmpReplierType = cursor.getInt(columnReplierType);
                tmpCreateDate = cursor.getLong(columnCreateDate);

                DynamicComment comment = new DynamicComment();
                comment.webId = webId;
                comment.commentId = tmpCommentId;
                comment.circleId = tmpCircleId;
                comment.dynamicId = dynamicId;
                comment.commenterWid = tmpCommenterWid;
                comment.commenterBlogid = tmpCommenterBlogId;
                comment.commenterName = tmpCommenterNickname;
                comment.commenterPhoto = tmpCommenterPhoto;
                comment.commenterType = tmpCommenterType;
                comment.commentContent = tmpCommentContent;
                comment.replierWid = tmpReplierWid;
                comment.replierBlogid = tmpReplierBlogId;
                comment.replierPhoto = tmpReplierPhoto;
                comment.replierName = tmpReplierNickname;
                comment.replierType = tmpReplierType;
                comment.createDate = tmpCreateDate;

                resultList.add(comment);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return resultList;
    }

    /**
     * Deletes a comment by web id and comment id, then its notice message, matched on the
     * comment's own circle id, dynamic id and comment id. comment must not be null, since its
     * getters are called before the try can help. The result is true only when both deletes finish
     * without an exception.
     */
    public boolean deleteComment(long webId, DynamicComment comment) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = false;
        try {
            String where = COLUMN_WEBID + " = ? and " + COLUMN_COMMENT_ID + " = ?";
            String[] args = new String[] { String.valueOf(webId), String.valueOf(comment.getCommentId()) };
            int i = db.delete(TABLE_CIRCLE_DYNAMIC_COMMENT, where, args);
            if (i > -1)    flag = true;
            else    flag = false;

            if (flag) {
                flag = deleteCircleCommentMessageOfDynamic(db, webId, comment.getCircleId(), comment.getDynamicId(), comment.getCommentId());
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Deletes every comment row of one circle for the web id; matching messages stay.
     */
    public boolean clearAllComment(long webId, long circleId) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = false;
        try {
            String where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ?";
            String[] args = new String[] { String.valueOf(webId), String.valueOf(circleId) };
            int i = db.delete(TABLE_CIRCLE_DYNAMIC_COMMENT, where, args);
            if (i > -1)    flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Replaces one comment row keyed by web id and comment id, encrypting both the commenter and
     * replier names. The insert uses the circleId argument and the bean's dynamic id. A null
     * comment returns false.
     */
    private boolean saveDynamicComment(SQLiteDatabase db, long webId, long circleId, DynamicComment dynamicComment) {
        boolean flag = false;
        if (dynamicComment != null) {
            try {
                if (!db.isOpen()) {
                    db = getWritableDatabase();
                }
                String del_where = COLUMN_WEBID + " = ? and " + COLUMN_COMMENT_ID + " = ?";
                String[] del_args = new String[] { String.valueOf(webId), String.valueOf(dynamicComment.getCommentId()) };
                int i = db.delete(TABLE_CIRCLE_DYNAMIC_COMMENT, del_where, del_args);
                if (i > -1) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_WEBID, webId);
                    values.put(COLUMN_COMMENT_ID, dynamicComment.commentId);
                    values.put(COLUMN_DYNAMIC_ID, dynamicComment.dynamicId);
                    values.put(COLUMN_CIRCLE_ID, circleId);
                    values.put(COLUMN_COMMENTER_WID, dynamicComment.commenterWid);
                    values.put(COLUMN_COMMENTER_BLOGID, dynamicComment.commenterBlogid);
                    values.put(COLUMN_COMMENTER_PHOTO, dynamicComment.commenterPhoto);
                    values.put(COLUMN_COMMENTER_NAME, XXTAESUtil.encrypt(context, dynamicComment.commenterName));
                    values.put(COLUMN_COMMENTER_TYPE, dynamicComment.commenterType);
                    values.put(COLUMN_COMMENT_CONTENT, dynamicComment.commentContent);
                    values.put(COLUMN_REPLIER_WID, dynamicComment.replierWid);
                    values.put(COLUMN_REPLIER_BLOGID, dynamicComment.replierBlogid);
                    values.put(COLUMN_REPLIER_PHOTO, dynamicComment.replierPhoto);
                    values.put(COLUMN_REPLIER_NAME, XXTAESUtil.encrypt(context, dynamicComment.replierName));
                    values.put(COLUMN_REPLIER_TYPE, dynamicComment.replierType);
                    values.put(COLUMN_CREATE_DATE, dynamicComment.createDate);

                    long id = db.insert(TABLE_CIRCLE_DYNAMIC_COMMENT, null, values);
                    if (id > -1)    flag = true;
                }
            } catch (Exception e) {
                flag = true;
                Logger.saveException(context, e);
            }
        }
        return flag;
    }

    /**
     * Saves notice messages for one web id in one transaction, committing only when every non-null
     * message save returned true. A null or empty list returns true with no database work.
     */
    public boolean saveCircleMessageList(long webId, List<CircleMessage> circleMessageList, boolean isSupport) {
        boolean flag = true;
        if (circleMessageList != null && circleMessageList.size() > 0) {
            SQLiteDatabase db = getWritableDatabase();
            while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
                //请稍后查询！
            }
            db.beginTransactionNonExclusive();

            try {
                for (int i=0, len=circleMessageList.size(); i<len; i++) {
                    CircleMessage circleMessage = circleMessageList.get(i);
                    if (circleMessage != null) {
                        boolean tmpFlag = saveCircleMessage(db, webId, circleMessage);
                        flag = flag && tmpFlag;
                        if (!flag)  break;
                    }
                }
                if (flag)   db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                db.endTransaction();
            }
        }
        return flag;
    }

    /**
     * Returns every message of the web id, newest create_date first. The summary JSON is parsed
     * back into MessageDynamicContentSummary, and creator and replier names are decrypted. Returns
     * an empty list, never null, when nothing matches or reading fails.
     */
    public List<CircleMessage> getCircleMessageList(long webId) {
        List<CircleMessage> resultList = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_CIRCLE_MESSAGE + " where  " + COLUMN_WEBID + " = ? "
                    + " order by " + COLUMN_CREATE_DATE + " desc "
                    , new String[] { String.valueOf(webId) });
            int size = cursor.getCount();

            int columnDynamicId=0, columnCircleId=0, columnDynamicType=0, columnDynamicContentSummary = 0
                    , columnMsgType=0, columnCommentId=0, columnCommentContent=0
                    , columnCreatorWid=0, columnCreatorNickname=0, columnCreatorPhoto=0
                    , columnReplierWid=0, columnReplierNickname=0, columnReplierPhoto=0
                    , columnCreateDate = 0;
            long tmpDynamicId=0,tmpCircleId=0,tmpCommentId=0
                    ,tmpCreatorWid=0,tmpReplierWid=0
                    ,tmpCreateDate = 0;
            int tmpDynamicType=0, tmpMsgType=0;
            MessageDynamicContentSummary tmpDynamicContentSummary = null;
            String tmpCommentContent=null
                    ,tmpCreatorNickname=null,tmpCreatorPhoto=null
                    ,tmpReplierNickname=null,tmpReplierPhoto=null;

            if (size>0) {
                columnDynamicId = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                columnCircleId = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                columnDynamicType = cursor.getColumnIndex(COLUMN_DYNAMIC_TYPE);
                columnDynamicContentSummary  = cursor.getColumnIndex(COLUMN_DYNAMIC_CONTENT_SUMMARY );
                columnMsgType = cursor.getColumnIndex(COLUMN_MSG_TYPE);
                columnCommentId = cursor.getColumnIndex(COLUMN_COMMENT_ID);
                columnCommentContent = cursor.getColumnIndex(COLUMN_COMMENT_CONTENT);
                columnCreatorWid = cursor.getColumnIndex(COLUMN_CREATOR_WID);
                columnCreatorNickname = cursor.getColumnIndex(COLUMN_CREATOR_NAME);
                columnCreatorPhoto = cursor.getColumnIndex(COLUMN_CREATOR_PHOTO);
                columnReplierWid = cursor.getColumnIndex(COLUMN_REPLIER_WID);
                columnReplierPhoto = cursor.getColumnIndex(COLUMN_REPLIER_PHOTO);
                columnReplierNickname = cursor.getColumnIndex(COLUMN_REPLIER_NAME);
                columnCreateDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                tmpDynamicId = cursor.getLong(columnDynamicId);
                tmpCircleId = cursor.getLong(columnCircleId);
                tmpDynamicType = cursor.getInt(columnDynamicType);
                String dynamicContentSummary = cursor.getString(columnDynamicContentSummary);
                // The summary was written by GsonUtil.bean2JsonString in saveCircleMessage and is
                // parsed back into the same bean type here.
                tmpDynamicContentSummary = GsonUtil.jsonString2Object(dynamicContentSummary, MessageDynamicContentSummary.class);
                tmpMsgType = cursor.getInt(columnMsgType);
                tmpCommentId = cursor.getLong(columnCommentId);
                tmpCommentContent = cursor.getString(columnCommentContent);
                tmpCreatorWid = cursor.getLong(columnCreatorWid);
                String tmpEncodeCreatorName = cursor.getString(columnCreatorNickname);
                tmpCreatorNickname = XXTAESUtil.decrypt(context, tmpEncodeCreatorName);
                tmpCreatorPhoto = cursor.getString(columnCreatorPhoto);
                tmpReplierWid = cursor.getLong(columnReplierWid);
                tmpReplierPhoto = cursor.getString(columnReplierPhoto);
                String encodeReplierName = cursor.getString(columnReplierNickname);
                tmpReplierNickname = XXTAESUtil.decrypt(context, encodeReplierName);
                tmpCreateDate = cursor.getLong(columnCreateDate);

                CircleMessage circleMessage = new CircleMessage();
                circleMessage.webId = webId;
                circleMessage.circleId = tmpCircleId;
                circleMessage.dynamicId = tmpDynamicId;
                circleMessage.dynamicType = tmpDynamicType;
                circleMessage.dynamicContentSummary = tmpDynamicContentSummary;
                circleMessage.msgType = tmpMsgType;
                circleMessage.commentId = tmpCommentId;
                circleMessage.commentContent = tmpCommentContent;
                circleMessage.creatorWid = tmpCreatorWid;
                circleMessage.creatorName = tmpCreatorNickname;
                circleMessage.creatorPhoto = tmpCreatorPhoto;
                circleMessage.replierWid = tmpReplierWid;
                circleMessage.replierPhoto = tmpReplierPhoto;
                circleMessage.replierName = tmpReplierNickname;
                circleMessage.createDate = tmpCreateDate;

                resultList.add(circleMessage);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return resultList;
    }

    /**
     * Deletes every message of the web id by handing the handle to clearCircleMessage, which
     * reopens a writable handle only if this one is closed.
     */
    public boolean clearAllCircleMessage(long webId) {
        SQLiteDatabase db = getReadableDatabase();
        return clearCircleMessage(db, webId);
    }

    /**
     * Counts the messages of the web id through count(*) in column 0; returns 0 when the query
     * fails.
     */
    public long getCircleMessageNum(long webId) {
        SQLiteDatabase db = getWritableDatabase();

        long total = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*) as num from " + TABLE_CIRCLE_MESSAGE + " where " + COLUMN_WEBID + " = ? "
                    , new String[] { String.valueOf(webId) });
            // A count(*) query always returns one row, so moveToFirst succeeds whenever the query
            // runs.
            if (cursor.moveToFirst()) {
                int columnNumIndex = 0;
                total = cursor.getLong(columnNumIndex);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if(cursor != null)    cursor.close();
        }
        return total;
    }

    /**
     * Returns the message with the newest create_date for the web id, or null when none exists.
     * limit 1 means the loop runs at most once.
     */
    public CircleMessage getCircleLastedMessage(long webId) {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = null;
        CircleMessage circleMessage = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_CIRCLE_MESSAGE
                + " where " + COLUMN_WEBID + " = ? "
                + " order by " + COLUMN_CREATE_DATE + " desc limit 1"
                , new String[] { String.valueOf(webId) });

            int columnDynamicId=0, columnCircleId=0, columnDynamicType=0, columnDynamicContentSummary = 0
                    , columnMsgType=0, columnCommentId=0, columnCommentContent=0
                    , columnCreatorWid=0, columnCreatorNickname=0, columnCreatorPhoto=0
                    , columnReplierWid=0, columnReplierNickname=0, columnReplierPhoto=0
                    , columnCreateDate = 0;
            long tmpDynamicId=0,tmpCircleId=0,tmpCommentId=0
                    ,tmpCreatorWid=0,tmpReplierWid=0
                    ,tmpCreateDate = 0;
            int tmpDynamicType=0, tmpMsgType=0;
            MessageDynamicContentSummary tmpDynamicContentSummary = null;
            String tmpCommentContent=null
                    ,tmpCreatorNickname=null,tmpCreatorPhoto=null
                    ,tmpReplierNickname=null,tmpReplierPhoto=null;

            if (cursor.getCount()>0) {
                columnDynamicId = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                columnCircleId = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                columnDynamicType = cursor.getColumnIndex(COLUMN_DYNAMIC_TYPE);
                columnDynamicContentSummary  = cursor.getColumnIndex(COLUMN_DYNAMIC_CONTENT_SUMMARY );
                columnMsgType = cursor.getColumnIndex(COLUMN_MSG_TYPE);
                columnCommentId = cursor.getColumnIndex(COLUMN_COMMENT_ID);
                columnCommentContent = cursor.getColumnIndex(COLUMN_COMMENT_CONTENT);
                columnCreatorWid = cursor.getColumnIndex(COLUMN_CREATOR_WID);
                columnCreatorNickname = cursor.getColumnIndex(COLUMN_CREATOR_NAME);
                columnCreatorPhoto = cursor.getColumnIndex(COLUMN_CREATOR_PHOTO);
                columnReplierWid = cursor.getColumnIndex(COLUMN_REPLIER_WID);
                columnReplierPhoto = cursor.getColumnIndex(COLUMN_REPLIER_PHOTO);
                columnReplierNickname = cursor.getColumnIndex(COLUMN_REPLIER_NAME);
                columnCreateDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }

            while (cursor.moveToNext()) {
                tmpDynamicId = cursor.getLong(columnDynamicId);
                tmpCircleId = cursor.getLong(columnCircleId);
                tmpDynamicType = cursor.getInt(columnDynamicType);
                String dynamicContentSummary = cursor.getString(columnDynamicContentSummary);
                tmpDynamicContentSummary = GsonUtil.jsonString2Object(dynamicContentSummary, MessageDynamicContentSummary.class);
                tmpMsgType = cursor.getInt(columnMsgType);
                tmpCommentId = cursor.getLong(columnCommentId);
                tmpCommentContent = cursor.getString(columnCommentContent);
                tmpCreatorWid = cursor.getLong(columnCreatorWid);
                String tmpEncodeCreatorName = cursor.getString(columnCreatorNickname);
                tmpCreatorNickname = XXTAESUtil.decrypt(context, tmpEncodeCreatorName);
                tmpCreatorPhoto = cursor.getString(columnCreatorPhoto);
                tmpReplierWid = cursor.getLong(columnReplierWid);
                tmpReplierPhoto = cursor.getString(columnReplierPhoto);
                String encodeReplierName = cursor.getString(columnReplierNickname);
                tmpReplierNickname = XXTAESUtil.decrypt(context, encodeReplierName);
                tmpCreateDate = cursor.getLong(columnCreateDate);

                circleMessage = new CircleMessage();
                circleMessage.webId = webId;
                circleMessage.circleId = tmpCircleId;
                circleMessage.dynamicId = tmpDynamicId;
                circleMessage.dynamicType = tmpDynamicType;
                circleMessage.dynamicContentSummary = tmpDynamicContentSummary;
                circleMessage.msgType = tmpMsgType;
                circleMessage.commentId = tmpCommentId;
                circleMessage.commentContent = tmpCommentContent;
                circleMessage.creatorWid = tmpCreatorWid;
                circleMessage.creatorName = tmpCreatorNickname;
                circleMessage.creatorPhoto = tmpCreatorPhoto;
                circleMessage.replierWid = tmpReplierWid;
                circleMessage.replierPhoto = tmpReplierPhoto;
                circleMessage.replierName = tmpReplierNickname;
                circleMessage.createDate = tmpCreateDate;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return circleMessage;
    }


    /**
     * Deletes every message of any type that points at one dynamic of one circle;
     * deleteCircleDynamic uses it to clean up after removing the dynamic.
     */
    private boolean deleteCircleMessageOfDynamic(SQLiteDatabase db, long webId, long circleId, long dynamicId) {
        boolean flag = false;

        try {
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }

            String where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ? and " + COLUMN_DYNAMIC_ID + " = ?";
            String[] args = new String[] { String.valueOf(webId), String.valueOf(circleId), String.valueOf(dynamicId) };
            int i = db.delete(TABLE_CIRCLE_MESSAGE, where, args);
            if (i >-1)    flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Deletes the messages matching all four ids. A comment message can match only if it also
     * carries this praise id, because its praise id is stored too.
     */
    private boolean deleteCirclePraiseMessageOfDynamic(SQLiteDatabase db, long webId, long circleId, long dynamicId, long praiseId) {
        boolean flag = false;

        try {
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }

            String where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ? and " + COLUMN_DYNAMIC_ID + " = ? and " + COLUMN_PRAISE_ID + " = ?";
            String[] args = new String[] { String.valueOf(webId), String.valueOf(circleId), String.valueOf(dynamicId), String.valueOf(praiseId) };
            int i = db.delete(TABLE_CIRCLE_MESSAGE, where, args);
            if (i > -1)   flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Deletes the messages matching web id, circle id, dynamic id and comment id.
     * saveCircleMessage uses it to clear an earlier copy, and deleteComment uses it to remove a
     * comment's notice.
     */
    private boolean deleteCircleCommentMessageOfDynamic(SQLiteDatabase db, long webId, long circleId, long dynamicId, long commentId) {
        boolean flag = false;

        try {
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }

            String where = COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ? and " + COLUMN_DYNAMIC_ID + " = ? and " + COLUMN_COMMENT_ID + " = ?";
            String[] args = new String[] { String.valueOf(webId), String.valueOf(circleId), String.valueOf(dynamicId), String.valueOf(commentId) };
            int i = db.delete(TABLE_CIRCLE_MESSAGE, where, args);
            if (i > -1)   flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Deletes all messages of the web id. It reopens a writable handle if the one passed in is
     * closed, and returns true unless delete throws.
     */
    private boolean clearCircleMessage(SQLiteDatabase db, long webId) {
        boolean flag = false;

        try {
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }

            String where = COLUMN_WEBID + " = ?";
            String[] args = new String[] { String.valueOf(webId) };
            int i = db.delete(TABLE_CIRCLE_MESSAGE, where, args);
            if (i > -1)  flag = true;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * The message's earlier row (same praise or comment of the same post) is deleted before the
     * message is saved, so saving the same message twice stores it once. The praise id is stored so
     * that deletePraise can later remove the matching message.
     */
    private boolean saveCircleMessage(SQLiteDatabase db, long webId, CircleMessage circleMessage) {
        boolean flag = false;
        if (circleMessage != null) {
            try {
                // a message fetched twice (overlapping fetches) replaces its stored row
                if (circleMessage.msgType == CircleMessage.PRAISE_MSG) {
                    deleteCirclePraiseMessageOfDynamic(db, webId, circleMessage.circleId, circleMessage.dynamicId, circleMessage.praiseId);
                } else {
                    // Every msgType other than PRAISE_MSG is treated as a comment message, so
                    // comment id alone picks the earlier copy to remove.
                    deleteCircleCommentMessageOfDynamic(db, webId, circleMessage.circleId, circleMessage.dynamicId, circleMessage.commentId);
                }
                ContentValues values = new ContentValues();
                values.put(COLUMN_WEBID, webId);
                values.put(COLUMN_DYNAMIC_ID, circleMessage.dynamicId);
                values.put(COLUMN_CIRCLE_ID, (circleMessage.circleId));
                values.put(COLUMN_DYNAMIC_TYPE, circleMessage.dynamicType);
                // The summary bean is stored as JSON text; the two message reads parse it back.
                String dynamicSummary = GsonUtil.bean2JsonString(circleMessage.dynamicContentSummary);
                values.put(COLUMN_DYNAMIC_CONTENT_SUMMARY, dynamicSummary);
                values.put(COLUMN_MSG_TYPE, circleMessage.msgType);
                values.put(COLUMN_COMMENT_ID, (circleMessage.commentId));
                values.put(COLUMN_PRAISE_ID, (circleMessage.praiseId));
                values.put(COLUMN_COMMENT_CONTENT, circleMessage.commentContent);
                values.put(COLUMN_CREATOR_WID, circleMessage.creatorWid);
                // Creator and replier names are encrypted the same way as in the comment table, so
                // the message reads decrypt them with the same context.
                values.put(COLUMN_CREATOR_NAME, XXTAESUtil.encrypt(context, circleMessage.creatorName));
                values.put(COLUMN_CREATOR_PHOTO, circleMessage.creatorPhoto);
                values.put(COLUMN_REPLIER_WID, circleMessage.replierWid);
                values.put(COLUMN_REPLIER_NAME, XXTAESUtil.encrypt(context, circleMessage.replierName));
                values.put(COLUMN_REPLIER_PHOTO, circleMessage.replierPhoto);
                values.put(COLUMN_CREATE_DATE, circleMessage.createDate);

                // Checked again because the delete helpers may have switched to a fresh handle
                // only in their local variable, leaving this one closed.
                if (!db.isOpen()) {
                    db = getWritableDatabase();
                }
                long id = db.insert(TABLE_CIRCLE_MESSAGE, null, values);
                if (id != -1) {
                    flag = true;
                }
            } catch (Exception e) {
                flag = true;
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * Returns the stored execute date for the web id and execute type as a long. When no row
     * exists or the read fails, the result stays 0.
     */
    public long getExecuteDate(long webId, int executeType) {
        SQLiteDatabase db = getWritableDatabase();

        long executeDate = 0;
        Cursor cursor = null;
        try {
            // Orders by execute_date descending and keeps one row, so if duplicates ever exist the
            // newest is returned.
            cursor = db.rawQuery("select * from " + TABLE_CIRCLE_EXECUTE_DATE + " where  " + COLUMN_WEBID + " = ? and " + COLUMN_EXECUTE_TYPE + " = ? "
                    + " order by " + COLUMN_EXECUTE_DATE + " desc limit 1"
                    , new String[] { String.valueOf(webId), String.valueOf(executeType) });

            int columnExecuteDateIndex = 0;
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                columnExecuteDateIndex = cursor.getColumnIndex(COLUMN_EXECUTE_DATE);
            }
            executeDate = cursor.getLong(columnExecuteDateIndex);
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return executeDate;
    }

    /**
     * Replaces the execute date for the web id and type: it deletes the old row, then inserts the
     * new one. executeDate is a string, and the TimeStamp column's NUMERIC affinity stores numeric
     * text as a number, which getExecuteDate reads with getLong. Returns false only when the
     * insert returns -1.
     */
    public boolean saveExecuteDate(long webId, String executeDate, int executeType) {
        SQLiteDatabase db = getWritableDatabase();

        boolean flag = true;
        try {
            // The insert runs only when deleteExecuteDate reports success.
            if(deleteExecuteDate(db, webId, executeType)) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_WEBID, webId);
                values.put(COLUMN_EXECUTE_TYPE, executeType);
                values.put(COLUMN_EXECUTE_DATE, executeDate);

                if (!db.isOpen()) {
                    db = getWritableDatabase();
                }
                long id = db.insert(TABLE_CIRCLE_EXECUTE_DATE, null, values);
                if (id == -1) {
                    flag = false;
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return flag;
    }

    /**
     * Deletes the execute date rows for the web id and type. It returns true unless delete reports
     * a negative count. An exception is logged and still returns true.
     */
    private boolean deleteExecuteDate(SQLiteDatabase db, long webId, int executeType) {
        boolean flag = true;
        try {
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }
            String where = COLUMN_WEBID + " = ? and " + COLUMN_EXECUTE_TYPE + " = ?";
            String[] args = new String[] { String.valueOf(webId), String.valueOf(executeType) };
            int i = db.delete(TABLE_CIRCLE_EXECUTE_DATE, where, args);
            if (i <=-1)     flag = false;

        } catch (Exception e) {
            Logger.saveException(context,e);
        }

        return flag;
    }

    /**
     * Saves vote and survey attributes for one web id in one transaction, committing only when
     * every non-null attribute save returned true. A null or empty list returns true without
     * opening the database.
     */
    public boolean saveDynamicSourceAttrList(long webId, List<DynamicSourceAttr> dynamicSourceAttrList) {
        boolean flag = true;
        if (dynamicSourceAttrList != null && dynamicSourceAttrList.size()>0) {
            SQLiteDatabase db = getWritableDatabase();
            while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
                //请稍后查询！
            }
            db.beginTransactionNonExclusive();

            try {
                for (int i=0,len=dynamicSourceAttrList.size(); i<len; i++) {
                    DynamicSourceAttr dynamicSourceAttr = dynamicSourceAttrList.get(i);
                    if (dynamicSourceAttr != null) {
                        boolean tmpFlag = saveDynamicSourceAttr(db, webId, dynamicSourceAttr);
                        flag = flag && tmpFlag;
                        if (!flag)  break;
                    }
                }
                if (flag)   db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                db.endTransaction();
            }
        }
        return flag;
    }

    /**
     * Returns the first attribute row for the web id, source and source id, or null when none
     * exists. Any failure inside the helper is already logged there.
     */
    public DynamicSourceAttr getDynamicSourceAttrList(long webId, int source, long sourceId) {
        SQLiteDatabase db = getWritableDatabase();
        DynamicSourceAttr dynamicSourceAttr = null;
        try {
            dynamicSourceAttr = getDynamicSourceAttrByDb(db, webId, source, sourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dynamicSourceAttr;
    }

    /**
     * Deletes every source attribute row for the web id. Unlike the other clear methods there is
     * no try, so a database exception reaches the caller.
     */
    public boolean clearAllDynamicSourceAttr(long webId) {
        SQLiteDatabase db = getWritableDatabase();
        String where = COLUMN_WEBID + " = ?" ;
        String[] args = new String[] { String.valueOf(webId) };
        int i = db.delete(TABLE_DYNAMIC_SOURCE_ATTR, where, args);
        return i > -1;
    }

    /**
     * Reads the first attribute row for the web id, source and source id on the caller's handle.
     * The getDynamicCommentListByDb and getDynamicByDynamicId readers call it while their own
     * cursor is still open. Returns null when no row matches.
     */
    private DynamicSourceAttr getDynamicSourceAttrByDb(SQLiteDatabase db, long webId, int source, long sourceId){
        DynamicSourceAttr dynamicSourceAttr = null;
        Cursor cursor = null;
        try{
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }
            String sql = "select * from " + TABLE_DYNAMIC_SOURCE_ATTR + " where " + COLUMN_WEBID + " = ? and " + COLUMN_SOURCE + " = ? and " + COLUMN_SOURCE_ID + " = ? ";
            String[] selectArgs = new String[]{String.valueOf(webId), String.valueOf(source), String.valueOf(sourceId)};
            cursor = db.rawQuery(sql , selectArgs);

            int columnSourceIndex = 0, columnSourceIdIndex = 0, columnIsEndedIndex = 0, columnIsExpectedUserIndex = 0, columnIsAnsweredIndex = 0;
            if(cursor.getCount()>0){
                columnSourceIndex = cursor.getColumnIndex(COLUMN_SOURCE);
                columnSourceIdIndex = cursor.getColumnIndex(COLUMN_SOURCE_ID);
                columnIsEndedIndex = cursor.getColumnIndex(COLUMN_ENDED);
                columnIsExpectedUserIndex = cursor.getColumnIndex(COLUMN_EXPECTED_USER);
                columnIsAnsweredIndex = cursor.getColumnIndex(COLUMN_ANSWERED);
            }
            // Only the first row is used; saveDynamicSourceAttr deletes before it inserts, so
            // normally only one row exists.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                dynamicSourceAttr = new DynamicSourceAttr();

                int tmpSource = cursor.getInt(columnSourceIndex);
                long tmpSourceId = cursor.getLong(columnSourceIdIndex);
                int tmpIsEnded = cursor.getInt(columnIsEndedIndex);
                int tmpExpectedUser = cursor.getInt(columnIsExpectedUserIndex);
                int tmpIsAnswered = cursor.getInt(columnIsAnsweredIndex);

                dynamicSourceAttr.source = tmpSource;
                dynamicSourceAttr.sourceId = tmpSourceId;
                // Only the stored value 1 becomes true; 0 or any other number becomes false,
                // matching the 1/0 written by saveDynamicSourceAttr.
                dynamicSourceAttr.ended = tmpIsEnded == 1 ? true : false;
                dynamicSourceAttr.expectedUser = tmpExpectedUser == 1 ? true :false;
                dynamicSourceAttr.answered = tmpIsAnswered == 1 ? true : false;
            }
        }catch (Exception e){
            Logger.saveException(context,e);
        } finally {
            if (cursor != null)    cursor.close();
        }
        return dynamicSourceAttr;
    }

    /**
     * Replaces one attribute row keyed by web id, source and source id, storing the three flags as
     * 1 or 0. A null attribute returns false without touching the table.
     */
    private boolean saveDynamicSourceAttr(SQLiteDatabase db, long webId, DynamicSourceAttr dynamicSourceAttr) {
        boolean flag = false;
        if (dynamicSourceAttr != null) {
            try {
                if (!db.isOpen()) {
                    db = getWritableDatabase();
                }
                String del_where = COLUMN_WEBID + " = ? and " + COLUMN_SOURCE + " = ? and " + COLUMN_SOURCE_ID + " = ?";
                String[] del_args = new String[] { String.valueOf(webId), String.valueOf(dynamicSourceAttr.source), String.valueOf(dynamicSourceAttr.sourceId) };
                int i = db.delete(TABLE_DYNAMIC_SOURCE_ATTR, del_where, del_args);
                if (i > -1) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_WEBID, webId);
                    values.put(COLUMN_SOURCE, dynamicSourceAttr.source);
                    values.put(COLUMN_SOURCE_ID, dynamicSourceAttr.sourceId);
                    values.put(COLUMN_ENDED, dynamicSourceAttr.ended ? 1 : 0);
                    values.put(COLUMN_EXPECTED_USER, dynamicSourceAttr.expectedUser ? 1 : 0);
                    values.put(COLUMN_ANSWERED, dynamicSourceAttr.answered ? 1 : 0);

                    long id = db.insert(TABLE_DYNAMIC_SOURCE_ATTR, null, values);
                    if (id != -1) {
                        flag = true;
                    }
                }
            } catch (Exception e) {
                flag = true;
                e.printStackTrace();
            }
        }
        return flag;
    }

    // 将逗号分隔的 id 串拆分为查询参数
    private static String[] splitIdArgs(String ids) {
        // A null id string gives an empty array, which buildPlaceholders turns into "in ()",
        // matching no rows.
        if (ids == null) {
            return new String[0];
        }
        // String.split keeps inner empty pieces but drops trailing ones. Example: "3,,4" gives
        // ["3","","4"], while "3,4," gives ["3","4"]. An empty string gives one empty argument,
        // which matches no id.
        String[] args = ids.split(",");
        for (int i = 0; i < args.length; i++) {
            // Trimming lets "12, 15" bind as "12" and "15"; without it the second argument would
            // be " 15".
            args[i] = args[i].trim();
        }
        return args;
    }

    // 生成 in 查询所需的占位符
    private static String buildPlaceholders(int count) {
        // Builds exactly count question marks joined by commas, matching splitIdArgs' array length
        // one to one. Example: 3 gives "?,?,?" and 0 gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // The comma goes before every mark except the first, so there is never a leading or
            // trailing comma.
            if (i > 0) {
                builder.append(",");
            }
            builder.append("?");
        }
        return builder.toString();
    }
}
