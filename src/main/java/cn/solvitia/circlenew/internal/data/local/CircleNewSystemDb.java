/*
 * Keeps a local SQLite cache of circle data, keyed in every table by a wid value stored in the
 * web_id column: circle info, dynamics with their praises and comments, message reminders,
 * per-type execute dates, and vote/survey source attributes. getInstance hands out one shared
 * instance, onCreate builds all seven tables, and onUpgrade steps through version numbers. The
 * save paths for info, dynamics, praises, comments, messages and source attributes each go through
 * a private per-row saver that deletes the old copy by its id and then inserts the new one. The
 * list variants wrap those per-row calls in one transaction that is committed only if every row
 * succeeded. Reads rebuild bean objects column by column, decoding JSON columns with GsonUtil and
 * passing stored names through XXTAESUtil.decrypt to reverse the encrypt done on save; a dynamic
 * read also pulls in its praises, its comments and, for votes and surveys, its source attributes.
 */
package cn.solvitia.circlenew.internal.data.local;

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
import cn.solvitia.circlenew.internal.domain.DynamicSourceEnum;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.CircleMessage;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicContent;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.bean.DynamicSourceAttr;
import cn.solvitia.circlenew.ui.bean.MessageDynamicContentSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:家校圈数据缓存
 */
public class CircleNewSystemDb extends BaseDb {

    //数据库名称
    private static final String DATABASE_NAME = "circle_new_system.db";
    //数据库版本
    private static int DATABASE_VERSION = 1;
    //家校圈信息缓存表
    private static final String TABLE_CIRCLE_INFO = "circle_info_table";
    //家校圈动态缓存表
    private static final String TABLE_CIRCLE_DYNAMIC = "circle_dynamic_table";
    //家校圈动态点赞缓存表
    private static final String TABLE_CIRCLE_DYNAMIC_PRAISE = "circle_dynamic_praise_table";
    //家校圈动态评论缓存表
    private static final String TABLE_CIRCLE_DYNAMIC_COMMENT = "circle_dynamic_comment_table";
    //家校圈消息提醒表
    private static final String TABLE_CIRCLE_MESSAGE = "circle_message_table";
    //家校圈返回时间表
    private static final String TABLE_CIRCLE_EXECUTE_DATE = "circle_execute_date_table";
    //家校圈动态源属性表
    private static final String TABLE_DYNAMIC_SOURCE_ATTR = "dynamic_source_attr_table";

    /**
     * 家校圈信息表字段说明
     */
    //web_id
    private static final String COLUMN_WEBID = "web_id";
    //单位名称
    private static final String COLUMN_ORG_NAME = "org_name";
    //单位id
    private static final String COLUMN_UNIT_ID = "unit_id";
    //单位类型
    private static final String COLUMN_UNIT_TYPE = "unit_type";
    //单位名称
    private static final String COLUMN_UNIT_NAME = "unit_name";
    //角色id
    private static final String COLUMN_CIRCLE_USER_ROLE = "circle_user_role";
    //角色管理权限
    private static final String COLUMN_MANAGE_AUTH = "manage_auth";
    //家校圈id
    private static final String COLUMN_CIRCLE_ID = "circle_id";
    //家校圈昵称
    private static final String COLUMN_CIRCLE_NICKNAME = "circle_nickname";
    //bg_url
    private static final String COLUMN_BACKGROUND_URL = "background_url";
    //是否可发布
    private static final String COLUMN_PUBLISH_FLAG = "publish_flag";
    //是否可评论
    private static final String COLUMN_COMMENT_FLAG = "comment_flag";
    //用户是否可发布
    private static final String COLUMN_USER_PUBLISH_FLAG = "user_publish_flag";
    //老师可设置接受评论
    private static final String COLUMN_USER_SET_FLAG = "user_set_flag";
    //该用户是否可评论
    private static final String COLUMN_USER_COMMENT_FLAG = "user_comment_flag";
    //教师人数
    private static final String COLUMN_TEACHER_NUM = "teacher_num";
    //学生人数
    private static final String COLUMN_STU_NUM = "stu_num";
    //状态
    private static final String COLUMN_CIRCLE_STATUS = "circle_status";
    //创建时间
    private static final String COLUMN_CREATE_DATE = "create_date";
    //家校圈信息表创建
    private static final String CREATE_CIRCLE_INFO_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CIRCLE_INFO, " (",
    		COLUMN_WEBID, " integer, ",
    		COLUMN_ORG_NAME, " text, ",
            COLUMN_UNIT_ID, " integer, ",
            COLUMN_UNIT_TYPE, " integer, ",
            COLUMN_UNIT_NAME, " text, ",
            COLUMN_CIRCLE_USER_ROLE, " integer, ",
            COLUMN_MANAGE_AUTH, " integer, ",
            COLUMN_CIRCLE_ID, " integer, ",
            COLUMN_CIRCLE_NICKNAME, " text, ",
            COLUMN_BACKGROUND_URL, " text, ",
            COLUMN_PUBLISH_FLAG, " integer, ",
            COLUMN_COMMENT_FLAG, " integer, ",
            COLUMN_USER_PUBLISH_FLAG, " integer, ",
            COLUMN_USER_SET_FLAG, " integer, ",
            COLUMN_USER_COMMENT_FLAG, " integer, ",
            COLUMN_TEACHER_NUM, " integer, ",
            COLUMN_STU_NUM, " integer, ",
            COLUMN_CIRCLE_STATUS, " integer, ",
            COLUMN_CREATE_DATE, " TimeStamp",
            ")");

    /**
     * 动态信息表字段说明
     */
    //动态id
    private static final String COLUMN_DYNAMIC_ID = "dynamic_id";
    //动态来源id
    private static final String COLUMN_SOURCE_ID = "source_id";
    //动态来源
    private static final String COLUMN_SOURCE = "source";
    //该动态发布者的wid
    private static final String COLUMN_CREATOR_WID = "creator_wid";
    //该动态发布者的blogid
    private static final String COLUMN_CREATOR_BLOGID = "creator_blogid";
    //该动态发布者的头像
    private static final String COLUMN_CREATOR_PHOTO = "creator_photo";
    //该动态发布者的姓名
    private static final String COLUMN_CREATOR_NAME = "creator_name";
    //该动态发布者的类型
    private static final String COLUMN_CREATOR_TYPE = "creator_type";
    //动态类型
    private static final String COLUMN_DYNAMIC_TYPE = "dynamic_type";
    //动态内容
    private static final String COLUMN_DYNAMIC_CONTENT = "dynamic_content";
    //动态更新时间
    private static final String COLUMN_CIRCLE_UPDATE_DATE = "circle_update_date";
    /**
     * dynamic_content holds the DynamicContent bean as JSON written by GsonUtil.bean2JsonString,
     * and creator_name holds the XXTAESUtil-encrypted name, so both columns are unreadable as
     * plain text and every reader must run the matching decode. The readers locate columns with
     * getColumnIndex by these same constants, so renaming a column here means the CREATE string
     * and the reads change together. Existing installs keep their old schema because of "if not
     * exists".
     */
    private static final String CREATE_CIRCLE_DYNAMIC_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CIRCLE_DYNAMIC, " (",
            COLUMN_WEBID, " integer, ",
            COLUMN_DYNAMIC_ID, " integer, ",
            COLUMN_CIRCLE_ID, " integer, ",
            COLUMN_SOURCE, " integer, ",
            COLUMN_SOURCE_ID, " integer, ",
            COLUMN_CREATOR_WID, " integer, ",
            COLUMN_CREATOR_BLOGID, " integer, ",
            COLUMN_CREATOR_PHOTO, " text, ",
            COLUMN_CREATOR_NAME, " text, ",
            COLUMN_CREATOR_TYPE, " integer, ",
            COLUMN_DYNAMIC_TYPE, " integer, ",
            COLUMN_DYNAMIC_CONTENT, " text, ",
            COLUMN_CIRCLE_STATUS, " integer, ",
            COLUMN_CREATE_DATE, " TimeStamp, ",
            COLUMN_CIRCLE_UPDATE_DATE, " TimeStamp ",
            ")");

    /**
     * 动态点赞信息表数据
     */
    //点赞id
    private static final String COLUMN_PRAISE_ID = "praise_id";
    //点赞者的wid
    private static final String COLUMN_PRAISER_WID = "praiser_wid";
    //点赞者的blogid
    private static final String COLUMN_PRAISER_BLOGID = "praiser_blogid";
    //点赞者的头像
    private static final String COLUMN_PRAISER_PHOTO = "praiser_photo";
    //点赞者的姓名
    private static final String COLUMN_PRAISER_NAME = "praiser_name";
    //点赞者的类型
    private static final String COLUMN_PRAISER_TYPE = "praiser_type";
    /**
     * A praise row is replaced by (web_id, praise_id) in saveDynamicPraise, so praise_id is the
     * practical key. circle_id is filled from the caller's circle id, not from the bean, which is
     * what lets clearAllPraise and the multi-id getDynamicPraiseList filter by circle.
     */
    private static final String CREATE_DYNAMIC_PRAISE_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CIRCLE_DYNAMIC_PRAISE, " (",
            COLUMN_WEBID, " integer, ",
            COLUMN_PRAISE_ID, " integer, ",
            COLUMN_DYNAMIC_ID, " integer, ",
            COLUMN_CIRCLE_ID, " integer, ",
            COLUMN_PRAISER_WID, " integer, ",
            COLUMN_PRAISER_BLOGID, " integer, ",
            COLUMN_PRAISER_PHOTO, " text, ",
            COLUMN_PRAISER_NAME, " text, ",
            COLUMN_PRAISER_TYPE, " integer, ",
            COLUMN_CREATE_DATE, " TimeStamp",
            ")");

    /**
     * 动态评论信息表数据
     */
    //评论id
    private static final String COLUMN_COMMENT_ID = "comment_id";
    //评论者的wid
    private static final String COLUMN_COMMENTER_WID = "commenter_wid";
    //评论者的blogid
    private static final String COLUMN_COMMENTER_BLOGID = "commenter_blogid";
    //评论者的头像
    private static final String COLUMN_COMMENTER_PHOTO = "commenter_photo";
    //评论者的姓名
    private static final String COLUMN_COMMENTER_NAME = "commenter_name";
    //评论者的类型
    private static final String COLUMN_COMMENTER_TYPE = "commenter_type";
    //评论内容
    private static final String COLUMN_COMMENT_CONTENT = "comment_content";
    //回复者的wid
    private static final String COLUMN_REPLIER_WID = "replier_wid";
    //回复者的blogid
    private static final String COLUMN_REPLIER_BLOGID = "replier_blogid";
    //回复者的头像
    private static final String COLUMN_REPLIER_PHOTO = "replier_photo";
    //回复者的姓名
    private static final String COLUMN_REPLIER_NAME = "replier_name";
    //回复者的类型
    private static final String COLUMN_REPLIER_TYPE = "replier_type";
    /**
     * Both commenter_name and replier_name are stored encrypted through XXTAESUtil, while
     * comment_content is stored as given. Rows are replaced by (web_id, comment_id), and circle_id
     * comes from the caller's circle id argument at save time.
     */
    private static final String CREATE_DYNAMIC_COMMENT_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CIRCLE_DYNAMIC_COMMENT, " (",
            COLUMN_WEBID, " integer, ",
            COLUMN_COMMENT_ID, " integer, ",
            COLUMN_DYNAMIC_ID, " integer, ",
            COLUMN_CIRCLE_ID, " integer, ",
            COLUMN_COMMENTER_WID, " integer, ",
            COLUMN_COMMENTER_BLOGID, " integer, ",
            COLUMN_COMMENTER_PHOTO, " text, ",
            COLUMN_COMMENTER_NAME, " text, ",
            COLUMN_COMMENTER_TYPE, " integer, ",
            COLUMN_COMMENT_CONTENT, " text, ",
            COLUMN_REPLIER_WID, " integer, ",
            COLUMN_REPLIER_BLOGID, " integer, ",
            COLUMN_REPLIER_PHOTO, " text, ",
            COLUMN_REPLIER_NAME, " text, ",
            COLUMN_REPLIER_TYPE, " integer, ",
            COLUMN_CREATE_DATE, " TimeStamp",
            ")");

    /**
     * 家校圈消息提醒表字段
     */
    //消息类型
    private static final String COLUMN_MSG_TYPE = "msg_type";
    //消息内容简述
    private static final String COLUMN_DYNAMIC_CONTENT_SUMMARY = "dynamic_content_summary";
    /**
     * One table holds both praise and comment reminders in the same row shape: msg_type tells them
     * apart, and praise_id or comment_id names the item that caused the reminder.
     * dynamic_content_summary is MessageDynamicContentSummary serialized to JSON, and
     * creator/replier names are stored encrypted. The three private delete helpers below match on
     * these id columns.
     */
    private static final String CREATE_CIRCLE_MESSAGE_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CIRCLE_MESSAGE, " (",
            COLUMN_WEBID, " integer, ",
            COLUMN_DYNAMIC_ID, " integer, ",
            COLUMN_CIRCLE_ID, " integer, ",
            COLUMN_DYNAMIC_TYPE, " integer, ",
            COLUMN_DYNAMIC_CONTENT_SUMMARY, " text, ",
            COLUMN_MSG_TYPE, " integer, ",
            COLUMN_PRAISE_ID, " integer, ",
            COLUMN_COMMENT_ID, " integer, ",
            COLUMN_COMMENT_CONTENT, " text, ",
            COLUMN_CREATOR_WID, " integer, ",
            COLUMN_CREATOR_NAME, " text, ",
            COLUMN_CREATOR_PHOTO, " text, ",
            COLUMN_REPLIER_WID, " integer, ",
            COLUMN_REPLIER_NAME, " text, ",
            COLUMN_REPLIER_PHOTO, " text, ",
            COLUMN_CREATE_DATE, " TimeStamp ",
            ")");

    /**
     * 接口返回日期表字段
     */
    //执行类型
    private static final String COLUMN_EXECUTE_TYPE = "execute_type";
    //执行日期
    private static final String COLUMN_EXECUTE_DATE = "execute_date";
    /**
     * saveExecuteDate keeps one row per (web_id, execute_type) by deleting before inserting. The
     * declared type TimeStamp gives the column NUMERIC affinity in SQLite, so a digit-only string
     * passed to saveExecuteDate is stored as an integer and getExecuteDate can read it back with
     * getLong; for example "12345" is stored as 12345.
     */
    private static final String CREATE_CIRCLE_EXECUTE_DATE_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CIRCLE_EXECUTE_DATE, " (",
            COLUMN_WEBID, " integer, ",
            COLUMN_EXECUTE_TYPE, " integer, ",
            COLUMN_EXECUTE_DATE, " TimeStamp ",
            ")");
    
    
    /**
     * 动态源属性字段
     */
    //是否已经结束
    private static final String COLUMN_ENDED = "ended";
    //是否希望该用户参与投票/问卷
    private static final String COLUMN_EXPECTED_USER = "expected_user";
    //是否已经参与投票/问卷
    private static final String COLUMN_ANSWERED = "answered";
    /**
     * ended, expected_user and answered are booleans stored as 1 or 0 by saveDynamicSourceAttr;
     * getDynamicSourceAttrByDb turns only the value 1 back into true. A row is identified by
     * (web_id, source, source_id), the same pair a dynamic carries in its source and source_id
     * columns.
     */
    private static final String CREATE_DYNAMIC_SOURCE_ATTR_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_DYNAMIC_SOURCE_ATTR, " (",
            COLUMN_WEBID, " integer, ",
            COLUMN_SOURCE, " integer, ",
            COLUMN_SOURCE_ID, " integer, ",
            COLUMN_ENDED, " integer, ",
            COLUMN_EXPECTED_USER, " integer, ",
            COLUMN_ANSWERED, " integer ",
            ")");
    
    /**
     * Created on the first getInstance call and then returned to every later caller; the context
     * passed on later calls is ignored.
     */
    private static CircleNewSystemDb instance;

    /**
     * Passed to Logger.saveException and to every XXTAESUtil encrypt/decrypt call, so it must stay
     * non-null for the life of the instance.
     */
    private Context context;

    /**
     * Opens the database file at DATABASE_VERSION; outside code normally reaches this through
     * getInstance so that only one helper exists.
     */
    protected CircleNewSystemDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Lets a subclass open the same file with a different version number, which BaseDb receives in
     * place of DATABASE_VERSION.
     */
    protected CircleNewSystemDb(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
        this.context = context;
    }

    /**
     * synchronized so that two threads making the first call at the same time cannot each build
     * their own instance; after that the null check is false and the stored instance is returned.
     */
    public static synchronized CircleNewSystemDb getInstance(Context context) {
        if (instance == null) {
            instance = new CircleNewSystemDb(context);
        }
        return instance;
    }

    /**
     * Table creation runs once for a new database file; any exception is logged through Logger
     * rather than thrown, so creation errors do not reach the caller that opened the database.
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
     * Runs updateOnVersion once for each version after oldVersion up to newVersion, in ascending
     * order. Example: oldVersion 1 and newVersion 3 give i = 1 and i = 2, so versions 2 and 3 are
     * applied. The first step that throws is logged at error level and ends the loop, so no later
     * steps run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = 1; i + oldVersion <= newVersion; i++) {
            try {
                updateOnVersion(db, i + oldVersion);
            } catch (Exception e) {
                Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
                return;
            }
        }
    }

    private synchronized void updateOnVersion(SQLiteDatabase db, int version) {

    }

    /**
     * Creates the seven tables in a fixed order inside one try block, so if one statement throws,
     * the statements after it are skipped and the exception is only logged. Because each statement
     * uses "if not exists", running this against a database that already has the tables changes
     * nothing.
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
     * wid下保存家校圈信息表list
     * @param list
     * @return
     */
    public boolean saveCircleInfoListByWebId(List<CircleInfo> list, long wid) {
        // Starts as true, so a null or empty list returns true without opening a transaction or
        // writing anything.
        boolean isSuccess = true;
        if (list != null && list.size() > 0) {
            SQLiteDatabase sqlDb = getWritableDatabase();
            // Loops with an empty body while either lock check reports a lock, and only then
            // starts the transaction; the thread is busy for as long as the lock is reported.
            while (sqlDb.isDbLockedByCurrentThread() || sqlDb.isDbLockedByOtherThreads()){
            }
            // Every saveCircleInfo call below shares this one transaction. endTransaction in the
            // finally block commits only if setTransactionSuccessful was reached; otherwise every
            // row deleted or inserted so far in this call is rolled back.
            sqlDb.beginTransactionNonExclusive();
            try {
                for (int i = 0; i < list.size(); i++) {
                    // Null entries are skipped and do not count as failures, so a list holding
                    // only nulls still returns true.
                    CircleInfo circleInfo = list.get(i);
                    if (circleInfo == null) {
                        continue;
                    }
                    // saveCircleInfo reports false when its delete or insert fails; because
                    // isSuccess can only stay true while every result is true, one false is
                    // enough. Example: with three items where the second fails, the loop breaks
                    // before the third, the first row is rolled back, and false is returned.
                    boolean isSucess = saveCircleInfo(sqlDb, wid, circleInfo);
                    if (isSuccess == false || isSucess == false) {
                        isSuccess = false;
                    } else {
                        isSuccess = true;
                    }
                    if (isSuccess == false) {
                        break;
                    }
                }
                // Reached only when every non-null item saved; this is the only place the
                // transaction is marked for commit.
                if (isSuccess == true) {
                    sqlDb.setTransactionSuccessful();
                }
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                sqlDb.endTransaction();
            }
        }
        return isSuccess;
    }

    /**
     * wid下保存家校圈信息表
     * @param wid
     * @return
     */
    public boolean saveCircleInfoByWebId(CircleInfo circleInfo, long wid) {
        // A single save runs without a transaction of its own, so the delete and insert inside
        // saveCircleInfo are committed separately. A null circleInfo makes saveCircleInfo return
        // false.
        SQLiteDatabase sqlDb = getWritableDatabase();
        boolean isSuccess = true;
        try {
            // saveCircleInfo catches its own exceptions, so this catch only sees a failure raised
            // before or around that call.
            isSuccess = saveCircleInfo(sqlDb, wid, circleInfo);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 根据circleId获取家校圈信息
     *
     * @param wid
     * @return
     */
    public CircleInfo getCircleInfoByCircleId(long wid, long circleId) {
        // Returns the cached info for one circle of one wid, or null when there is no match or the
        // query throws.
        SQLiteDatabase sqlDb = getReadableDatabase();
        // These column positions stay 0 unless the query returns rows, in which case they are
        // looked up by name.
        int weidIndex = 0;
        int unitIdIndex = 0;
        int unitNameIndex = 0;
        int unitTypeIndex = 0;
        int unitRoleIndex = 0;
        int circleNickIndex = 0;
        int bgIndex = 0;
        int publishFlagIndex = 0;
        int commentFlagIndex = 0;
        int statusIndex = 0;
        int createDateIndex = 0;
        int manageAuthIndex = 0;
        int userPublishFlagIndex = 0;
        int userSetFlagIndex = 0;
        int userCommenrFlagIndex = 0;
        int teacherNumIndex = 0;
        int stuNumIndex = 0;
        Cursor cursor = null;
        CircleInfo info = null;
        String sql = "select * from "
                + TABLE_CIRCLE_INFO + " where "
                + COLUMN_WEBID + " = ? and "
                + COLUMN_CIRCLE_ID + " = ?";
        try {
            // Both ids are bound as strings, so the values are matched through the ? placeholders
            // rather than spliced into the SQL text.
            cursor = sqlDb.rawQuery(sql, new String[]{String.valueOf(wid), String.valueOf(circleId)});
            if (cursor.getCount() > 0) {
                weidIndex = cursor.getColumnIndex(COLUMN_WEBID);
                unitIdIndex = cursor.getColumnIndex(COLUMN_UNIT_ID);
                unitTypeIndex = cursor.getColumnIndex(COLUMN_UNIT_TYPE);
                unitNameIndex = cursor.getColumnIndex(COLUMN_UNIT_NAME);
                unitRoleIndex = cursor.getColumnIndex(COLUMN_CIRCLE_USER_ROLE);
                circleNickIndex = cursor.getColumnIndex(COLUMN_CIRCLE_NICKNAME);
                bgIndex = cursor.getColumnIndex(COLUMN_BACKGROUND_URL);
                publishFlagIndex = cursor.getColumnIndex(COLUMN_PUBLISH_FLAG);
                commentFlagIndex = cursor.getColumnIndex(COLUMN_COMMENT_FLAG);
                statusIndex = cursor.getColumnIndex(COLUMN_CIRCLE_STATUS);
                createDateIndex = cursor.getColumnIndex(COLUMN_CREATE_DATE);
                manageAuthIndex = cursor.getColumnIndex(COLUMN_MANAGE_AUTH);
                userPublishFlagIndex = cursor.getColumnIndex(COLUMN_USER_PUBLISH_FLAG);
                userSetFlagIndex = cursor.getColumnIndex(COLUMN_USER_SET_FLAG);
                userCommenrFlagIndex = cursor.getColumnIndex(COLUMN_USER_COMMENT_FLAG);
                teacherNumIndex = cursor.getColumnIndex(COLUMN_TEACHER_NUM);
                stuNumIndex = cursor.getColumnIndex(COLUMN_STU_NUM);
            }
            if (cursor != null && cursor.getCount() > 0) {
                // moveToFirst is true on every pass, so together with the break at the end only
                // the first matching row is ever read, even if more than one row matches.
                while (cursor.moveToFirst()) {
                    long weid = cursor.getLong(weidIndex);
                    long unitId = cursor.getLong(unitIdIndex);
                    String unitName = cursor.getString(unitNameIndex);
                    int unitType = cursor.getInt(unitTypeIndex);
                    int unitRole = cursor.getInt(unitRoleIndex);
                    String circleNickname = cursor.getString(circleNickIndex);
                    String bgUrl = cursor.getString(bgIndex);
                    int publishFlag = cursor.getInt(publishFlagIndex);
                    int commentFlag = cursor.getInt(commentFlagIndex);
                    int status = cursor.getInt(statusIndex);
                    long createDate = cursor.getLong(createDateIndex);
                    int manageAuth = cursor.getInt(manageAuthIndex);
                    int userPublishFlag = cursor.getInt(userPublishFlagIndex);
                    int userSetFlag = cursor.getInt(userSetFlagIndex);
                    int userCommenrFlag = cursor.getInt(userCommenrFlagIndex);
                    int teacherNum = cursor.getInt(teacherNumIndex);
                    int stuNum = cursor.getInt(stuNumIndex);

                    info = new CircleInfo();
                    info.webId = weid;
                    info.unitId = unitId;
                    info.unitName = unitName;
                    info.unitType = unitType;
                    info.unitRole = unitRole;
                    // circleId is taken from the argument rather than from the row; org_name is
                    // not read by this method, so the returned object's org name is left at
                    // whatever CircleInfo defaults to.
                    info.circleId = circleId;
                    info.circleNickname = circleNickname;
                    info.backgroundUrl = bgUrl;
                    info.publishFlag = publishFlag;
                    info.commentFlag = commentFlag;
                    info.status = status;
                    info.createDate = createDate;
                    info.manageAuth = manageAuth;
                    info.setUserPublishFlag(userPublishFlag);
                    info.setUserSetFlag(userSetFlag);
                    info.setUserCommentFlag(userCommenrFlag);
                    info.setTeacherNum(teacherNum);
                    info.setStuNum(stuNum);
                    break;
                }
                // The cursor may be closed here and again in the finally block.
                cursor.close();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // null when no row matched or an exception was logged.
        return info;
    }

    /**
     * 根据webId获取家校圈信息表
     *
     * @param wid
     * @return
     */
    public List<CircleInfo> getCircleInfoListByWebId(long wid) {
        // Returns every circle cached for this wid, in the order SQLite returns the rows; with no
        // rows or on an exception the list is empty, never null.
        List<CircleInfo> infos = new ArrayList<CircleInfo>();
        SQLiteDatabase sqlDb = getReadableDatabase();
        int weidIndex = 0;
        int orgNameIndex = 0;
        int unitIdIndex = 0;
        int unitNameIndex = 0;
        int unitTypeIndex = 0;
        int unitRoleIndex = 0;
        int circleIdIndex = 0;
        int circleNickIndex = 0;
        int bgIndex = 0;
        int publishFlagIndex = 0;
        int commentFlagIndex = 0;
        int statusIndex = 0;
        int createDateIndex = 0;
        int manageAuthIndex = 0;
        int userPublishFlagIndex = 0;
        int userSetFlagIndex = 0;
        int userCommenrFlagIndex = 0;
        int teacherNumIndex = 0;
        int stuNumIndex = 0;
        Cursor cursor = null;
        // Unlike getCircleInfoByCircleId, this read also fills orgName and takes circleId from
        // each row.
        String sql = StringUtil.connectStrings(" select * from ", TABLE_CIRCLE_INFO, " where ",
        		COLUMN_WEBID, " = ? ");
        try {
            cursor = sqlDb.rawQuery(sql, new String[]{String.valueOf(wid)});
            if (cursor.getCount() > 0) {
                weidIndex = cursor.getColumnIndex(COLUMN_WEBID);
                orgNameIndex = cursor.getColumnIndex(COLUMN_ORG_NAME);
                unitIdIndex = cursor.getColumnIndex(COLUMN_UNIT_ID);
                unitTypeIndex = cursor.getColumnIndex(COLUMN_UNIT_TYPE);
                unitNameIndex = cursor.getColumnIndex(COLUMN_UNIT_NAME);
                unitRoleIndex = cursor.getColumnIndex(COLUMN_CIRCLE_USER_ROLE);
                circleIdIndex = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                circleNickIndex = cursor.getColumnIndex(COLUMN_CIRCLE_NICKNAME);
                bgIndex = cursor.getColumnIndex(COLUMN_BACKGROUND_URL);
                publishFlagIndex = cursor.getColumnIndex(COLUMN_PUBLISH_FLAG);
                commentFlagIndex = cursor.getColumnIndex(COLUMN_COMMENT_FLAG);
                statusIndex = cursor.getColumnIndex(COLUMN_CIRCLE_STATUS);
                createDateIndex = cursor.getColumnIndex(COLUMN_CREATE_DATE);
                manageAuthIndex = cursor.getColumnIndex(COLUMN_MANAGE_AUTH);
                userPublishFlagIndex = cursor.getColumnIndex(COLUMN_USER_PUBLISH_FLAG);
                userSetFlagIndex = cursor.getColumnIndex(COLUMN_USER_SET_FLAG);
                userCommenrFlagIndex = cursor.getColumnIndex(COLUMN_USER_COMMENT_FLAG);
                teacherNumIndex = cursor.getColumnIndex(COLUMN_TEACHER_NUM);
                stuNumIndex = cursor.getColumnIndex(COLUMN_STU_NUM);
            }
            // The cursor starts before the first row, so moveToNext visits each row once; with
            // zero rows the loop body never runs and the 0 column positions are never used.
            while (cursor.moveToNext()) {
                long weid = cursor.getLong(weidIndex);
                String orgName = cursor.getString(orgNameIndex);
                long unitId = cursor.getLong(unitIdIndex);
                String unitName = cursor.getString(unitNameIndex);
                int unitType = cursor.getInt(unitTypeIndex);
                int unitRole = cursor.getInt(unitRoleIndex);
                long circleId = cursor.getLong(circleIdIndex);
                String circleNickname = cursor.getString(circleNickIndex);
                String bgUrl = cursor.getString(bgIndex);
                int publishFlag = cursor.getInt(publishFlagIndex);
                int commentFlag = cursor.getInt(commentFlagIndex);
                int status = cursor.getInt(statusIndex);
                long createDate = cursor.getLong(createDateIndex);
                int manageAuth = cursor.getInt(manageAuthIndex);
                int userPublishFlag = cursor.getInt(userPublishFlagIndex);
                int userSetFlag = cursor.getInt(userSetFlagIndex);
                int userCommenrFlag = cursor.getInt(userCommenrFlagIndex);
                int teacherNum = cursor.getInt(teacherNumIndex);
                int stuNum = cursor.getInt(stuNumIndex);

                CircleInfo info = new CircleInfo();
                info.webId = weid;
                info.setOrgName(orgName);
                info.unitId = unitId;
                info.unitName = unitName;
                info.unitType = unitType;
                info.unitRole = unitRole;
                info.circleId = circleId;
                info.circleNickname = circleNickname;
                info.backgroundUrl = bgUrl;
                info.publishFlag = publishFlag;
                info.commentFlag = commentFlag;
                info.status = status;
                info.createDate = createDate;
                info.manageAuth = manageAuth;
                info.setUserPublishFlag(userPublishFlag);
                info.setUserSetFlag(userSetFlag);
                info.setUserCommentFlag(userCommenrFlag);
                info.setTeacherNum(teacherNum);
                info.setStuNum(stuNum);
                infos.add(info);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infos;
    }

    /**
     * 更新家校圈封面图片
     * @param wid
     * @param circleId
     * @param bgUrl
     * @return
     */
    public boolean updateCircleBackgroundUrl(long wid, long circleId, String bgUrl) {
    	// Changes only the background_url column of the matching circle row, leaving the other
    	// columns as they were.
    	SQLiteDatabase sqlDb = getWritableDatabase();
    	boolean isSuccess = false;
    	try {
    		ContentValues values = new ContentValues();
    		values.put(COLUMN_BACKGROUND_URL, bgUrl);
    		// update returns the number of rows changed, which is zero or more, so the check below
    		// yields true whenever no exception was thrown, including when no row matched wid and
    		// circleId.
    		int row = sqlDb.update(TABLE_CIRCLE_INFO, values, 
    				COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ?",
    				new String[]{String.valueOf(wid), String.valueOf(circleId)});
    		if (row > -1) {
    			isSuccess = true;
    		}
    	} catch (Exception e) {
    		Logger.saveException(context, e);
    	}
    	return isSuccess;
    }
    
    /**
     * 修改家校圈昵称
     * @param wid
     * @param circleId
     * @param nickname
     * @return
     */
    public boolean updateCircleNickName(long wid, long circleId, String nickname) {
    	// Same pattern as updateCircleBackgroundUrl but for the nickname column: true means the
    	// update ran, not that a row for wid and circleId existed.
    	SQLiteDatabase sqlDb = getWritableDatabase();
    	boolean isSuccess = false;
    	try {
    		ContentValues values = new ContentValues();
    		values.put(COLUMN_CIRCLE_NICKNAME, nickname);
    		int row = sqlDb.update(TABLE_CIRCLE_INFO, values,
    				COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ?",
    				new String[]{String.valueOf(wid), String.valueOf(circleId)});
    		if (row > -1) {
    			isSuccess = true;
    		}
    	} catch (Exception e) {
    		Logger.saveException(context, e);
    	}
    	return isSuccess;
    }
    
    /**
     * 更新家校圈评论开启状态
     * @param wid
     * @param circleId
     * @param commentFlag
     * @return
     */
    public boolean updateCricleCommentFlag(long wid, long circleId, int commentFlag) {
    	// Writes only the comment_flag column for the matching circle; as with the other updates,
    	// true means no exception was thrown, even when zero rows matched.
    	SQLiteDatabase sqlDb = getWritableDatabase();
    	boolean isSuccess = false;
    	try {
    		ContentValues values = new ContentValues();
    		values.put(COLUMN_COMMENT_FLAG, commentFlag);
    		int row = sqlDb.update(TABLE_CIRCLE_INFO, values, 
    				COLUMN_WEBID + " = ? and " + COLUMN_CIRCLE_ID + " = ?",
    				new String[]{String.valueOf(wid), String.valueOf(circleId)});
    		if (row > -1) {
    			isSuccess = true;
    		}
    	} catch (Exception e) {
    		Logger.saveException(context, e);
    	}
    	return isSuccess;
    }
    
    /**
     * 清空家校圈信息表
     * @param wid
     * @return
     */
    public boolean clearAllCircleInfo(long wid) {
        // Removes every cached circle row for this wid regardless of circle or unit; praise,
        // comment, dynamic and message rows are not touched.
        boolean isSuccess = false;
        SQLiteDatabase sqlDb = getWritableDatabase();
        long result = -1;
        try {
            // delete returns the count of rows removed, so the result is at least 0 whenever no
            // exception is thrown and the method then returns true.
            result = sqlDb.delete(TABLE_CIRCLE_INFO, COLUMN_WEBID + " = ?",
                    new String[]{String.valueOf(wid)});
            if (result > -1) {
                isSuccess = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 保存某个家校圈信息表（先删除同单位旧记录）
     *
     * @param sqlDb
     * @param wid
     * @param circleInfo
     * @return
     */
    private boolean saveCircleInfo(SQLiteDatabase sqlDb, long wid, CircleInfo circleInfo) {
        // Returns false for a null circleInfo before touching the database.
        boolean isSuccess = false;
        if (circleInfo == null) {
            return isSuccess;
        }
        boolean deleteSuccess = true;
        long result = -1;
        try {
            // If the handle passed in has been closed, a fresh writable handle is fetched; writes
            // made through it are then outside the caller's transaction.
            if (sqlDb.isOpen() == false) {
                sqlDb = getWritableDatabase();
            }
            // The old row is found by wid and unit id, not by circle id, so the table keeps at
            // most one row per unit for each wid. Example: saving unit 30 with circle 501 removes
            // an earlier row for unit 30 even if it held circle 400.
            result = sqlDb.delete(TABLE_CIRCLE_INFO, COLUMN_WEBID + " = ? and " + COLUMN_UNIT_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(circleInfo.getUnitId())});
            // delete returns a count of zero or more, so deleteSuccess stays true unless something
            // below throws.
            if (result <= -1) {
                deleteSuccess = false;
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_WEBID, wid);
            values.put(COLUMN_ORG_NAME, circleInfo.getOrgName());
            values.put(COLUMN_UNIT_ID, circleInfo.unitId);
            values.put(COLUMN_UNIT_TYPE, circleInfo.unitType);
            values.put(COLUMN_UNIT_NAME, circleInfo.unitName);
            values.put(COLUMN_CIRCLE_USER_ROLE, circleInfo.unitRole);
            values.put(COLUMN_CIRCLE_ID, circleInfo.circleId);
            values.put(COLUMN_CIRCLE_NICKNAME, circleInfo.circleNickname);
            values.put(COLUMN_BACKGROUND_URL, circleInfo.backgroundUrl);
            values.put(COLUMN_PUBLISH_FLAG, circleInfo.publishFlag);
            values.put(COLUMN_COMMENT_FLAG, circleInfo.commentFlag);
            values.put(COLUMN_CIRCLE_STATUS, circleInfo.status);
            // createDate is written as a number into the TimeStamp column and read back with
            // getLong.
            values.put(COLUMN_CREATE_DATE, circleInfo.createDate);
            values.put(COLUMN_MANAGE_AUTH, circleInfo.manageAuth);
            values.put(COLUMN_USER_PUBLISH_FLAG, circleInfo.getUserPublishFlag());
            values.put(COLUMN_USER_SET_FLAG, circleInfo.getUserSetFlag());
            values.put(COLUMN_USER_COMMENT_FLAG, circleInfo.getUserCommentFlag());
            values.put(COLUMN_TEACHER_NUM, circleInfo.getTeacherNum());
            values.put(COLUMN_STU_NUM, circleInfo.getStuNum());

            // insert returns the new row id or -1 on failure, so success needs both a non-negative
            // insert result and a successful delete.
            result = sqlDb.insert(TABLE_CIRCLE_INFO, null, values);
            if (result != -1) {
                isSuccess = deleteSuccess;
            }
        } catch (Exception e) {
            // Exceptions here are printed rather than sent to Logger, and the row counts as
            // failed.
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 保存家校圈动态列表
     * @param wid
     * @param circleId
     * @param dynamicList
     * @param dateCheck
     * @return
     */
    public boolean saveCircleDynamicList(long wid, long circleId, List<CircleDynamic> dynamicList, boolean dateCheck) {
        // Same transaction pattern as saveCircleInfoListByWebId: a null or empty list returns
        // true, null entries are skipped, and one failed row rolls back the whole batch and
        // returns false.
        boolean isSuccess = true;
        if (dynamicList != null && dynamicList.size() > 0) {
            SQLiteDatabase sqlDb = getWritableDatabase();
           
            // Waits in an empty loop while either lock check reports a lock before the transaction
            // starts.
            while (sqlDb.isDbLockedByCurrentThread() || sqlDb.isDbLockedByOtherThreads()){
            }
            
            sqlDb.beginTransactionNonExclusive();
            try {
                for (int i = 0; i < dynamicList.size(); i++) {
                    CircleDynamic dynamic = dynamicList.get(i);
                    if (dynamic == null) {
                        continue;
                    }
                    // Each dynamic is stored under the circleId argument of this call, whatever
                    // circle id the bean itself carries.
                    boolean isSucess = saveCircleDynamic(sqlDb, wid, circleId, dynamic);

                    if (isSuccess == false || isSucess == false) {
                        isSuccess = false;
                    } else {
                        isSuccess = true;
                    }

                    if (isSuccess == false) {
                        break;
                    }
                }
                if (isSuccess == true) {
                    sqlDb.setTransactionSuccessful();
                }
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                sqlDb.endTransaction();
            }
        }
        return isSuccess;
    }

    /**
     * wid下保存单条家校圈动态
     *
     * @param wid
     * @return
     */
    public boolean saveCircleDynamicByWebId(CircleDynamic dynamic, long wid, long circleId) {
        // One dynamic saved outside any transaction; the delete and insert in saveCircleDynamic
        // commit separately.
        SQLiteDatabase sqlDb = getWritableDatabase();
        boolean isSuccess = true;
        try {
            isSuccess = saveCircleDynamic(sqlDb, wid, circleId, dynamic);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 获取家校圈动态列表
     *
     * @param wid
     * @param lastCircleId
     * @return
     */
    public List<CircleDynamic> getCircleDynamicList(long wid, long circleId, long lastCircleId) {
        // Returns one page of up to ten dynamics for a circle, newest dynamic id first;
        // lastCircleId is compared against dynamic_id and acts as the paging boundary.
        List<CircleDynamic> dynamicList = new ArrayList<CircleDynamic>();
        SQLiteDatabase sqlDb = getReadableDatabase();
        int dynamicIdIndex = 0;
        int sourceIdIndex = 0;
        int creatorWidIndex = 0;
        int creatorBlogidIndex = 0;
        int creatorPhotoIndex = 0;
        int creatorNameIndex = 0;
        int creatorTypeIndex = 0;
        int dynamicTypeIndex = 0;
        int dynamicContentIndex = 0;
        int circleStatusIndex = 0;
        int createDateIndex = 0;
        int sourceIndex = 0;
        int circleUpdateIndex = 0;
        
        int dynamicSource = 0;

        Cursor cursor = null;
        try {
            // A lastCircleId of zero or below loads the first page; otherwise only ids strictly
            // below it are returned. Example: cached ids 130 down to 101 give 130 to 121 with 0,
            // and 120 to 111 when 121 is passed next.
            if (lastCircleId <= 0) {
                cursor = sqlDb.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC + " where " + COLUMN_WEBID + " = ?" +
                                " and " + COLUMN_CIRCLE_ID + " = ?" +
                                " order by " + COLUMN_DYNAMIC_ID + " desc limit 10",
                        new String[]{String.valueOf(wid), String.valueOf(circleId)});
            } else {
                cursor = sqlDb.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC + " where " + COLUMN_WEBID + " = ?" +
                                " and " + COLUMN_CIRCLE_ID + " = ?" +
                                " and " + COLUMN_DYNAMIC_ID + " < ?" +
                                " order by " + COLUMN_DYNAMIC_ID + " desc limit 10",
                        new String[]{String.valueOf(wid), String.valueOf(circleId), String.valueOf(lastCircleId)});
            }
            if (cursor.getCount() > 0) {
                dynamicIdIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                sourceIndex = cursor.getColumnIndex(COLUMN_SOURCE);
                sourceIdIndex = cursor.getColumnIndex(COLUMN_SOURCE_ID);
                creatorWidIndex = cursor.getColumnIndex(COLUMN_CREATOR_WID);
                creatorBlogidIndex = cursor.getColumnIndex(COLUMN_CREATOR_BLOGID);
                creatorPhotoIndex = cursor.getColumnIndex(COLUMN_CREATOR_PHOTO);
                creatorNameIndex = cursor.getColumnIndex(COLUMN_CREATOR_NAME);
                creatorTypeIndex = cursor.getColumnIndex(COLUMN_CREATOR_TYPE);
                dynamicTypeIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_TYPE);
                dynamicContentIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_CONTENT);
                circleStatusIndex = cursor.getColumnIndex(COLUMN_CIRCLE_STATUS);
                createDateIndex = cursor.getColumnIndex(COLUMN_CREATE_DATE);
                circleUpdateIndex = cursor.getColumnIndex(COLUMN_CIRCLE_UPDATE_DATE);
            }
            while (cursor.moveToNext()) {
            	long dynamicId = cursor.getLong(dynamicIdIndex);
            	int source = cursor.getInt(sourceIndex);
            	long sourceId = cursor.getLong(sourceIdIndex);
            	long creatorWid = cursor.getLong(creatorWidIndex);
            	long creatorBlogid = cursor.getLong(creatorBlogidIndex);
            	String creatorPhoto = cursor.getString(creatorPhotoIndex);
            	// creator_name was stored through XXTAESUtil.encrypt, so it is decoded before
            	// reaching the bean.
            	String creatorName = XXTAESUtil.decrypt(context, cursor.getString(creatorNameIndex));
            	int creatorType = cursor.getInt(creatorTypeIndex);
            	int dynamicType = cursor.getInt(dynamicTypeIndex);
            	String dynamicContentTxt = cursor.getString(dynamicContentIndex);
            	// The JSON written by GsonUtil.bean2JsonString in saveCircleDynamic is turned back
            	// into a DynamicContent object here.
            	DynamicContent dynamicContent = GsonUtil.jsonString2Object(dynamicContentTxt, DynamicContent.class);
            	int status = cursor.getInt(circleStatusIndex);
            	long createDate = cursor.getLong(createDateIndex);
            	long updateDate = cursor.getLong(circleUpdateIndex);
            	CircleDynamic dynamic = new CircleDynamic();
            	dynamic.dynamicId = dynamicId;
            	// The circle id comes from the argument, which equals the stored value because the
            	// query filters on it.
            	dynamic.circleId = circleId;
            	dynamic.source = source;
            	dynamic.sourceId = sourceId;
            	dynamic.creatorWid = creatorWid;
            	dynamic.creatorBlogid = creatorBlogid;
            	dynamic.creatorPhoto = creatorPhoto;
            	dynamic.creatorName = creatorName;
            	dynamic.creatorType = creatorType;
            	dynamic.dynamicType = dynamicType;
            	dynamic.dynamicContent = dynamicContent;
            	dynamic.status = status;
            	dynamic.createDate = createDate;
            	dynamic.updateDate = updateDate;
            	// Praises and comments are loaded per dynamic with the same database handle, so a
            	// full page of ten dynamics runs twenty more queries, plus up to ten
            	// source-attribute queries.
            	dynamic.praiseList = getDynamicPraiseListByDb(sqlDb, wid, dynamicId);
            	dynamic.commentList = getDynamicCommentListByDb(sqlDb, wid, dynamicId);
            	
            	dynamicSource = DynamicSourceEnum.VOTE.getDynamicSource();
            	// Only vote and survey dynamics get a source-attribute lookup; other sources leave
            	// dynamicSourceAttr as the bean's default.
            	if (source == dynamicSource || source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                    dynamic.dynamicSourceAttr = getDynamicSourceAttrByDb(sqlDb, wid, source, sourceId);
            	}
                dynamicList.add(dynamic);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dynamicList;
    }

    /**
     * 获取家校圈动态信息表
     *
     * @param wid
     * @param dynamicId
     * @return
     */
    public CircleDynamic getDynamicByDynamicId(long wid, long dynamicId) {
        // Looks up one dynamic by wid and dynamic id across all circles, returning null when none
        // is cached or the query throws.
        SQLiteDatabase sqlDb = getReadableDatabase();
        CircleDynamic dynamic = null;
        int circleIdIndex = 0;
        int dynamicIdIndex = 0;
        int sourceIdIndex = 0;
        int creatorWidIndex = 0;
        int creatorBlogidIndex = 0;
        int creatorPhotoIndex = 0;
        int creatorNameIndex = 0;
        int creatorTypeIndex = 0;
        int dynamicTypeIndex = 0;
        int dynamicContentIndex = 0;
        int circleStatusIndex = 0;
        int createDateIndex = 0;
        int sourceIndex = 0;
        int circleUpdateIndex = 0;
        
        int dynamicSource = 0;
        
        Cursor cursor = null;
        try {
            cursor = sqlDb.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC + " where " + COLUMN_WEBID + " = ?" +
                            " and " + COLUMN_DYNAMIC_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(dynamicId)});
            if (cursor.getCount() > 0) {
                circleIdIndex = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                dynamicIdIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                sourceIndex = cursor.getColumnIndex(COLUMN_SOURCE);
                sourceIdIndex = cursor.getColumnIndex(COLUMN_SOURCE_ID);
                creatorWidIndex = cursor.getColumnIndex(COLUMN_CREATOR_WID);
                creatorBlogidIndex = cursor.getColumnIndex(COLUMN_CREATOR_BLOGID);
                creatorPhotoIndex = cursor.getColumnIndex(COLUMN_CREATOR_PHOTO);
                creatorNameIndex = cursor.getColumnIndex(COLUMN_CREATOR_NAME);
                creatorTypeIndex = cursor.getColumnIndex(COLUMN_CREATOR_TYPE);
                dynamicTypeIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_TYPE);
                dynamicContentIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_CONTENT);
                circleStatusIndex = cursor.getColumnIndex(COLUMN_CIRCLE_STATUS);
                createDateIndex = cursor.getColumnIndex(COLUMN_CREATE_DATE);
                circleUpdateIndex = cursor.getColumnIndex(COLUMN_CIRCLE_UPDATE_DATE);
            }
            // A new CircleDynamic is built for each matching row, so if more than one row matches,
            // the last one read is returned.
            while (cursor != null && cursor.moveToNext()) {
                dynamic = new CircleDynamic();
                long circleId = cursor.getLong(circleIdIndex);
                int source = cursor.getInt(sourceIndex);
                long sourceId = cursor.getLong(sourceIdIndex);
                long creatorWid = cursor.getLong(creatorWidIndex);
                long creatorBlogid = cursor.getLong(creatorBlogidIndex);
                String creatorPhoto = cursor.getString(creatorPhotoIndex);
                String creatorName = XXTAESUtil.decrypt(context, cursor.getString(creatorNameIndex));
                int creatorType = cursor.getInt(creatorTypeIndex);
                int dynamicType = cursor.getInt(dynamicTypeIndex);
                String dynamicContentTxt = cursor.getString(dynamicContentIndex);
                DynamicContent dynamicContent = GsonUtil.jsonString2Object(dynamicContentTxt, DynamicContent.class);
                int status = cursor.getInt(circleStatusIndex);
                long createDate = cursor.getLong(createDateIndex);
                long updateDate = cursor.getLong(circleUpdateIndex);

                // dynamicId comes from the argument, which matches the row because the query
                // filtered on it; circleId comes from the row.
                dynamic.dynamicId = dynamicId;
                dynamic.circleId = circleId;
                dynamic.source = source;
                dynamic.sourceId = sourceId;
                dynamic.creatorWid = creatorWid;
                dynamic.creatorBlogid = creatorBlogid;
                dynamic.creatorPhoto = creatorPhoto;
                dynamic.creatorName = creatorName;
                dynamic.creatorType = creatorType;
                dynamic.dynamicType = dynamicType;
                dynamic.dynamicContent = dynamicContent;
                dynamic.status = status;
                dynamic.createDate = createDate;
                dynamic.updateDate = updateDate;

                // Praise and comment lists are read with the same handle, in ascending create date
                // order.
                dynamic.praiseList = getDynamicPraiseListByDb(sqlDb, wid, dynamicId);
                dynamic.commentList = getDynamicCommentListByDb(sqlDb, wid, dynamicId);
                
                dynamicSource = DynamicSourceEnum.VOTE.getDynamicSource();
                if (source == dynamicSource || source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                    dynamic.dynamicSourceAttr = getDynamicSourceAttrByDb(sqlDb, wid, source, sourceId);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dynamic;
    }

    /**
     * 删除某个家校圈动态
     *
     * @param wid
     * @param circleId
     * @param dynamicId
     * @return
     */
    public boolean deleteCircleDynamic(long wid, long circleId, long dynamicId) {
        boolean isSuccess = false;
        SQLiteDatabase sqlDb = getWritableDatabase();
        long result = -1;
        try {
            // Only the dynamic row is removed here; its praise and comment rows stay in their
            // tables, because this method touches only the dynamic and message tables.
            result = sqlDb.delete(TABLE_CIRCLE_DYNAMIC,
                    COLUMN_WEBID + " = ?" + " and " +
                            COLUMN_CIRCLE_ID + " = ?" + " and " +
                            COLUMN_DYNAMIC_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(circleId), String.valueOf(dynamicId)});
            if (result > -1) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
            // After the dynamic row is gone, the reminders pointing at it are removed; the
            // method's result is then the result of that second delete.
            if (isSuccess) {
                //删除该条动态的消息提醒
                isSuccess = deleteCircleMessageOfDynamic(sqlDb, wid, circleId, dynamicId);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 获取某个家校圈动态数量
     * @param wid
     * @param circleId
     * @return
     */
    public long getCircleDynamicTotalNum(long wid, long circleId) {
        // Counts the cached dynamics of one circle for this wid; count(*) always yields one row,
        // so total is 0 only when there are none or the query throws.
        long total = 0;
        SQLiteDatabase sqldb = getWritableDatabase();
        String sql = "select count(*) as num from " + TABLE_CIRCLE_DYNAMIC + " where " +
                COLUMN_WEBID + " = ? " +
                " and " + COLUMN_CIRCLE_ID + " = ? ";
        Cursor cursor = null;
        try {
            cursor = sqldb.rawQuery(sql, new String[]{String.valueOf(wid), String.valueOf(circleId)});
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                total = cursor.getLong(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return total;
    }

    /**
     * 删除家校圈动态信息表
     *
     * @param wid
     * @param circleId
     * @return
     */
    public boolean clearAllCircleDynamic(long wid, long circleId) {
        // Removes every cached dynamic of one circle for this wid; praises, comments and messages
        // of those dynamics are left in place.
        boolean isSuccess = false;
        SQLiteDatabase sqlDb = getWritableDatabase();
        long result = -1;
        try {
            result = sqlDb.delete(TABLE_CIRCLE_DYNAMIC,
                    COLUMN_WEBID + " = ?" + " and " +
                            COLUMN_CIRCLE_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(circleId)});
            if (result > -1) {
                isSuccess = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * wid下保存某个家校圈动态信息表
     *
     * @param sqlDb
     * @param wid
     * @param circleId
     * @param dynamic
     * @return
     */
    private boolean saveCircleDynamic(SQLiteDatabase sqlDb, long wid, long circleId, CircleDynamic dynamic) {
        // Returns false for a null dynamic before touching the database.
        boolean isSuccess = false;
        if (dynamic == null) {
            return isSuccess;
        }
        long result = -1;
        try {
            if (sqlDb.isOpen() == false) {
                sqlDb = getWritableDatabase();
            }
            // The old copy is matched by wid, the bean's own circle id and its dynamic id, while
            // the insert below stores the circleId argument. For the replace to hit the earlier
            // row, the bean's circle id must equal the circleId passed in.
            result = sqlDb.delete(TABLE_CIRCLE_DYNAMIC,
                    COLUMN_WEBID + " = ?" + " and " +
                            COLUMN_CIRCLE_ID + " = ?" + " and " +
                            COLUMN_DYNAMIC_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(dynamic.getCircleId()),
                            String.valueOf(dynamic.getDynamicId())});
            if (result > -1) {
                isSuccess = true;
            }
            // delete returns a count of zero or more, so this early exit happens only if the
            // result is negative.
            if (isSuccess == false) {
                return isSuccess;
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_WEBID, wid);
            values.put(COLUMN_DYNAMIC_ID, dynamic.dynamicId);
            values.put(COLUMN_CIRCLE_ID, circleId);
            values.put(COLUMN_SOURCE, dynamic.source);
            values.put(COLUMN_SOURCE_ID, dynamic.sourceId);
            values.put(COLUMN_CREATOR_WID, dynamic.creatorWid);
            values.put(COLUMN_CREATOR_BLOGID, dynamic.creatorBlogid);
            values.put(COLUMN_CREATOR_PHOTO, dynamic.creatorPhoto);
            // The creator name is encrypted before storage; getCircleDynamicList and
            // getDynamicByDynamicId decrypt it on read.
            values.put(COLUMN_CREATOR_NAME, XXTAESUtil.encrypt(context, dynamic.creatorName));
            values.put(COLUMN_CREATOR_TYPE, dynamic.creatorType);
            values.put(COLUMN_DYNAMIC_TYPE, dynamic.dynamicType);
            // The whole DynamicContent bean is stored as one JSON string, so adding fields to that
            // bean needs no change in this table.
            values.put(COLUMN_DYNAMIC_CONTENT, GsonUtil.bean2JsonString(dynamic.dynamicContent));
            values.put(COLUMN_CIRCLE_STATUS, dynamic.status);
            values.put(COLUMN_CREATE_DATE, dynamic.createDate);
            values.put(COLUMN_CIRCLE_UPDATE_DATE, dynamic.updateDate);

            result = sqlDb.insert(TABLE_CIRCLE_DYNAMIC, null, values);
            // insert returns -1 on failure and the new row id otherwise.
            isSuccess = result > -1;
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 保存动态点赞信息表
     *
     * @param wid
     * @param circleId
     * @param praiseList
     * @return
     */
    public boolean saveDynamicPraiseList(long wid, long circleId, List<DynamicPraise> praiseList, boolean dateCheck) {
        // Same batch pattern as the other list savers: every praise is written in one transaction
        // and the batch is committed only if every non-null praise saved; a null or empty list
        // returns true.
        boolean isSuccess = true;
        if (praiseList != null && praiseList.size() > 0) {
            SQLiteDatabase sqlDb = getWritableDatabase();
            // Empty-bodied wait until neither lock check reports a lock.
            while (sqlDb.isDbLockedByCurrentThread() || sqlDb.isDbLockedByOtherThreads()){
            }
            sqlDb.beginTransactionNonExclusive();
            try {
                for (int i = 0; i < praiseList.size(); i++) {
                    DynamicPraise praise = praiseList.get(i);
                    if (praise == null) {
                        continue;
                    }
                    // Each praise is stored under the circleId argument, not the circle id held in
                    // the bean.
                    boolean isSucess = saveDynamicPraise(sqlDb, wid, circleId, praise);
                    if (isSuccess == false || isSucess == false) {
                        isSuccess = false;
                    } else {
                        isSuccess = true;
                    }
                    if (isSuccess == false) {
                        break;
                    }
                }
                if (isSuccess == true) {
                    sqlDb.setTransactionSuccessful();
                }
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                sqlDb.endTransaction();
            }
        }
        return isSuccess;
    }

    /**
     * wid下保存某条家校圈点赞记录
     * @param wid
     * @param circleId
     * @param dynamicPraise
     * @return
     */
    public boolean saveDynamicPraiseByWebId(DynamicPraise dynamicPraise, long wid, long circleId) {
    	// A single praise saved without a transaction; a null praise returns false from
    	// saveDynamicPraise.
    	SQLiteDatabase sqlDb = getWritableDatabase();
        boolean isSuccess = true;
        try {
        	isSuccess = saveDynamicPraise(sqlDb, wid, circleId, dynamicPraise);
        } catch (Exception e) {
        	Logger.saveException(context, e);
        }
    	return isSuccess;
    }

    /**
     * 将逗号分隔的动态id串转换为占位符，并把各id追加到查询参数中
     * @param dynamicIds
     * @param args
     * @return
     */
    private String buildInPlaceholders(String dynamicIds, List<String> args) {
        // Turns a comma-separated id string into a matching run of ? placeholders and appends each
        // trimmed id to args in the same order, so the placeholders line up with the arguments
        // already in the list. Example: "12, 15,18" returns "?,?,?" and adds "12", "15" and "18".
        StringBuilder placeholders = new StringBuilder();
        // A null id string adds nothing to args and returns an empty string.
        if (dynamicIds != null) {
            String[] ids = dynamicIds.split(",");
            for (int i = 0; i < ids.length; i++) {
                if (i > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
                args.add(ids[i].trim());
            }
        }
        return placeholders.toString();
    }
    
    /**
     * 获取动态点赞信息表
     *
     * @param wid
     * @param circleId
     * @param dynamicIds
     * @return
     */
    public List<DynamicPraise> getDynamicPraiseList(long wid, long circleId, String dynamicIds) {
        // Returns the praises of several dynamics of one circle, oldest create date first, for the
        // ids given as a comma-separated string.
        List<DynamicPraise> praises = new ArrayList<DynamicPraise>();
        SQLiteDatabase sqlDb = getReadableDatabase();
        int praiseIdIndex = 0;
        int dynamicIdIndex = 0;
        int praiseWidIndex = 0;
        int praiseBlogWidIndex = 0;
        int praisePhotoIndex = 0;
        int praiseNameIndex = 0;
        int praiseTypeIndex = 0;
        int praiseDateIndex = 0;
        Cursor cursor = null;
        try {
            if (!sqlDb.isOpen()) {
                sqlDb = getWritableDatabase();
            }
            // wid and circleId must be added before buildInPlaceholders runs, because the first
            // two ? in the SQL are the web_id and circle_id filters and the id placeholders come
            // after them.
            List<String> args = new ArrayList<String>();
            args.add(String.valueOf(wid));
            args.add(String.valueOf(circleId));
            String placeholders = buildInPlaceholders(dynamicIds, args);
            cursor = sqlDb.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC_PRAISE + " where " +
                            COLUMN_WEBID + " = ?" +
                            " and " + COLUMN_CIRCLE_ID + " = ?" +
                            " and " + COLUMN_DYNAMIC_ID + " in (" + placeholders + ")" +
                            " order by " + COLUMN_CREATE_DATE + " asc",
                    args.toArray(new String[0]));
            if (cursor.getCount() > 0) {
                praiseIdIndex = cursor.getColumnIndex(COLUMN_PRAISE_ID);
                dynamicIdIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                praiseWidIndex = cursor.getColumnIndex(COLUMN_PRAISER_WID);
                praiseBlogWidIndex = cursor.getColumnIndex(COLUMN_PRAISER_BLOGID);
                praisePhotoIndex = cursor.getColumnIndex(COLUMN_PRAISER_PHOTO);
                praiseNameIndex = cursor.getColumnIndex(COLUMN_PRAISER_NAME);
                praiseTypeIndex = cursor.getColumnIndex(COLUMN_PRAISER_TYPE);
                praiseDateIndex = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                long praiseId = cursor.getLong(praiseIdIndex);
                long dynamicId = cursor.getLong(dynamicIdIndex);
                long praiseWid = cursor.getLong(praiseWidIndex);
                long praiseBlogWid = cursor.getLong(praiseBlogWidIndex);
                String praisePhoto = cursor.getString(praisePhotoIndex);
                // praiser_name was encrypted in saveDynamicPraise, so it is decrypted here before
                // reaching the bean.
                String praiseName = XXTAESUtil.decrypt(context,cursor.getString(praiseNameIndex));
                int praiseType = cursor.getInt(praiseTypeIndex);
                long praiseDate = cursor.getLong(praiseDateIndex);

                DynamicPraise praise = new DynamicPraise();
                praise.webId = wid;
                praise.praiseId = praiseId;
                praise.dynamicId = dynamicId;
                // circleId comes from the argument; the query already restricts rows to it.
                praise.circleId = circleId;
                praise.praiserWid = praiseWid;
                praise.praiserBlogid = praiseBlogWid;
                praise.praiserPhoto = praisePhoto;
                praise.praiserName = praiseName;
                praise.praiserType = praiseType;
                praise.createDate = praiseDate;
                praises.add(praise);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return praises;
    }

    /**
     * Public entry for the praises of one dynamic; getDynamicPraiseListByDb handles and logs its
     * own exceptions and returns an empty list on failure.
     */
    public List<DynamicPraise> getDynamicPraiseList(long wid, long dynamicId) {
        List<DynamicPraise> praises = new ArrayList<DynamicPraise>();
        SQLiteDatabase sqlDb = getReadableDatabase();
        try {
        	praises = getDynamicPraiseListByDb(sqlDb, wid, dynamicId);
        } catch (Exception e) {
        	Log.i("", "");
        }
        return praises;
    }
    
    /**
     * 获取动态点赞信息表
     * @param sqlDb
     * @param wid
     * @param dynamicId
     * @return
     */
    private List<DynamicPraise> getDynamicPraiseListByDb(SQLiteDatabase sqlDb, long wid, long dynamicId) {
    	// Takes the caller's handle so that getCircleDynamicList and getDynamicByDynamicId can run
    	// this per row on the database they already opened.
    	List<DynamicPraise> praises = new ArrayList<DynamicPraise>();
        int praiseIdIndex = 0;
        int circleIdIndex = 0;
        int praiseWidIndex = 0;
        int praiseBlogWidIndex = 0;
        int praisePhotoIndex = 0;
        int praiseNameIndex = 0;
        int praiseTypeIndex = 0;
        int praiseDateIndex = 0;
        Cursor cursor = null;
        try {
            // A closed handle is replaced by a fresh writable one before querying.
            if (!sqlDb.isOpen()) {
            	sqlDb = getWritableDatabase();
            }
            // Filters by wid and dynamic id only, across all circles, and sorts oldest first by
            // create date.
            cursor = sqlDb.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC_PRAISE + " where " +
                            COLUMN_WEBID + " = ?" +
                            " and " + COLUMN_DYNAMIC_ID + " = ?" +
                            " order by " + COLUMN_CREATE_DATE + " asc ",
                    new String[]{String.valueOf(wid), String.valueOf(dynamicId)});
            if (cursor.getCount() > 0) {
                praiseIdIndex = cursor.getColumnIndex(COLUMN_PRAISE_ID);
                circleIdIndex = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                praiseWidIndex = cursor.getColumnIndex(COLUMN_PRAISER_WID);
                praiseBlogWidIndex = cursor.getColumnIndex(COLUMN_PRAISER_BLOGID);
                praisePhotoIndex = cursor.getColumnIndex(COLUMN_PRAISER_PHOTO);
                praiseNameIndex = cursor.getColumnIndex(COLUMN_PRAISER_NAME);
                praiseTypeIndex = cursor.getColumnIndex(COLUMN_PRAISER_TYPE);
                praiseDateIndex = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                long praiseId = cursor.getLong(praiseIdIndex);
                long circleId = cursor.getLong(circleIdIndex);
                long praiseWid = cursor.getLong(praiseWidIndex);
                long praiseBlogWid = cursor.getLong(praiseBlogWidIndex);
                String praisePhoto = cursor.getString(praisePhotoIndex);
                String praiseName = XXTAESUtil.decrypt(context, cursor.getString(praiseNameIndex));
                int praiseType = cursor.getInt(praiseTypeIndex);
                long praiseDate = cursor.getLong(praiseDateIndex);

                DynamicPraise praise = new DynamicPraise();
                praise.webId = wid;
                praise.praiseId = praiseId;
                // dynamicId comes from the argument and circleId from each row, the reverse of the
                // multi-id variant above.
                praise.dynamicId = dynamicId;
                praise.circleId = circleId;
                praise.praiserWid = praiseWid;
                praise.praiserBlogid = praiseBlogWid;
                praise.praiserPhoto = praisePhoto;
                praise.praiserName = praiseName;
                praise.praiserType = praiseType;
                praise.createDate = praiseDate;
                praises.add(praise);
            }
        } catch (Exception e) {
        	Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return praises;
    }
    
    /**
     * 删除点赞记录
     *
     * @param wid
     * @return
     */
    public boolean deletePraise(long wid, long circleId, long dynamicId, long praiseId) {
        // The praise row is matched by wid and praise id only; circleId and dynamicId are used
        // just for the follow-up reminder delete.
        boolean isSuccess = false;
        SQLiteDatabase sqlDb = getWritableDatabase();
        long result = -1;
        try {
            result = sqlDb.delete(TABLE_CIRCLE_DYNAMIC_PRAISE,
                    COLUMN_WEBID + " = ?" + " and " +
                            COLUMN_PRAISE_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(praiseId)});
            if (result > -1) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
            // After the praise row is deleted, the reminder for that same praise is removed,
            // matched by circle, dynamic and praise ids; the method returns the result of that
            // second delete.
            if (isSuccess) {
                //删除该条动态点赞的消息提醒
                isSuccess = deleteCirclePraiseMessageOfDynamic(sqlDb, wid, circleId, dynamicId, praiseId);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 清空动态点赞信息表
     *
     * @param wid
     * @return
     */
    public boolean clearAllPraise(long wid, long circleId) {
        // Removes every cached praise in one circle for this wid, using the circle_id stored at
        // save time.
        boolean isSuccess = false;
        SQLiteDatabase sqlDb = getWritableDatabase();
        long result = -1;
        try {
            result = sqlDb.delete(TABLE_CIRCLE_DYNAMIC_PRAISE,
                    COLUMN_WEBID + " = ?" + " and " +
                            COLUMN_CIRCLE_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(circleId)});
            if (result > -1) {
                isSuccess = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     *动态点赞信息表插入单条记录
     *
     * @param wid
     * @param circleId
     * @param praise
     * @return
     */
    private boolean saveDynamicPraise(SQLiteDatabase sqlDb, long wid, long circleId, DynamicPraise praise) {
        // Returns false for a null praise before touching the database.
        boolean isSuccess = false;
        if (praise == null) {
            return isSuccess;
        }
        long result = -1;
        try {
            if (sqlDb.isOpen() == false) {
                sqlDb = getWritableDatabase();
            }
            // The earlier copy is found by wid and praise id, so saving the same praise twice
            // leaves one row.
            result = sqlDb.delete(TABLE_CIRCLE_DYNAMIC_PRAISE,
                    COLUMN_WEBID + " = ?" + " and " +
                            COLUMN_PRAISE_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(praise.getPraiseId())});
            if (result > -1) {
                isSuccess = true;
            }
            if (isSuccess == false) {
                return isSuccess;
            }

            ContentValues values = new ContentValues();
            values.put(COLUMN_WEBID, wid);
            values.put(COLUMN_PRAISE_ID, praise.praiseId);
            values.put(COLUMN_DYNAMIC_ID, praise.dynamicId);
            values.put(COLUMN_CIRCLE_ID, circleId);
            values.put(COLUMN_PRAISER_WID, praise.praiserWid);
            values.put(COLUMN_PRAISER_BLOGID, praise.praiserBlogid);
            values.put(COLUMN_PRAISER_PHOTO, praise.praiserPhoto);
            // The praiser name is encrypted before storage and decrypted by both praise readers.
            values.put(COLUMN_PRAISER_NAME, XXTAESUtil.encrypt(context, praise.praiserName));
            values.put(COLUMN_PRAISER_TYPE, praise.praiserType);
            values.put(COLUMN_CREATE_DATE, praise.createDate);

            result = sqlDb.insert(TABLE_CIRCLE_DYNAMIC_PRAISE, null, values);
            // insert returns -1 on failure, so any non-negative row id counts as success.
            isSuccess = result > -1;
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 保存动态评论列表
     * @param wid
     * @param circleId
     * @param commentList
     * @param dateCheck
     * @return
     */
    public boolean saveDynamicCommentList(long wid, long circleId, List<DynamicComment> commentList, boolean dateCheck) {
        // Same batch pattern as the other list savers: one transaction, nulls skipped, the first
        // failed comment stops the loop and rolls back the batch, and a null or empty list returns
        // true.
        boolean isSuccess = true;
        if (commentList != null && commentList.size() > 0) {
            SQLiteDatabase sqlDb = getWritableDatabase();
            // Empty-bodied wait until neither lock check reports a lock.
            while (sqlDb.isDbLockedByCurrentThread() || sqlDb.isDbLockedByOtherThreads()){
            }
            sqlDb.beginTransactionNonExclusive();
            try {
                for (int i = 0; i < commentList.size(); i++) {
                    DynamicComment comment = commentList.get(i);
                    if (comment == null) {
                        continue;
                    }
                    boolean isSucess = saveDynamicComment(sqlDb, wid, circleId, comment);
                    if (isSuccess == false || isSucess == false) {
                        isSuccess = false;
                    } else {
                        isSuccess = true;
                    }
                    if (isSuccess == false) {
                        break;
                    }
                }
                if (isSuccess == true) {
                    sqlDb.setTransactionSuccessful();
                }
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                sqlDb.endTransaction();
            }
        }
        return isSuccess;
    }
    
    /**
     * wid下存储单条评论
     * @param wid
     * @param circleId
     * @param comment
     * @return
     */
    public boolean saveDynamicCommentByWebId(DynamicComment comment, long wid, long circleId) {
    	// A single comment saved without a transaction; a null comment returns false from
    	// saveDynamicComment.
    	SQLiteDatabase sqlDb = getWritableDatabase();
        boolean isSuccess = true;
        try {
        	isSuccess = saveDynamicComment(sqlDb, wid, circleId, comment);
        } catch (Exception e) {
        	Logger.saveException(context, e);
        }
    	return isSuccess;
    }
    
    /**
     * 获取家校圈动态评论表信息
     *
     * @param wid
     * @param dynamicId
     * @return
     */
    public List<DynamicComment> getDynamicCommentList(long wid, long dynamicId) {
        // Public entry for the comments of one dynamic; the private reader logs its own failures
        // and returns an empty list, so this method does not return null.
        List<DynamicComment> comments = new ArrayList<DynamicComment>();
        SQLiteDatabase sqlDb = getReadableDatabase();
        try {
        	comments = getDynamicCommentListByDb(sqlDb, wid, dynamicId);
        } catch (Exception e) {
        	Log.i("", "");
        }
        return comments;
    }
    
    
    /**
     * 获取家校圈动态评论表信息
     * @param wid
     * @param circleId
     * @param dynamicIds
     * @return
     */
    public List<DynamicComment> getDynamicCommentList(long wid, long circleId, String dynamicIds) {
        // Returns the comments of several dynamics of one circle, oldest first, using the same
        // placeholder building as the multi-id praise read.
        List<DynamicComment> comments = new ArrayList<DynamicComment>();
        SQLiteDatabase sqlDb = getReadableDatabase();
        Cursor cursor = null;
        try {
            if (!sqlDb.isOpen()) {
            	sqlDb = getWritableDatabase();
            }
            // wid and circleId are added first so they bind to the first two ? of the query; the
            // ids from dynamicIds follow in order.
            List<String> args = new ArrayList<String>();
            args.add(String.valueOf(wid));
            args.add(String.valueOf(circleId));
            String placeholders = buildInPlaceholders(dynamicIds, args);
            cursor = sqlDb.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC_COMMENT + " where " +
                            COLUMN_WEBID + " = ?" +
                            " and " + COLUMN_CIRCLE_ID + " = ?" +
                            " and " + COLUMN_DYNAMIC_ID + " in (" + placeholders + ")" +
                            " order by " + COLUMN_CREATE_DATE + " asc",
                    args.toArray(new String[0]));
            int commentIdIndex = 0;
            int circleIdIndex = 0;
            int dynamicIdIndex = 0;
            int commenterWidIndex = 0;
            int commenterBlogidIndex = 0;
            int commenterPhotoIndex = 0;
            int commenterNameIndex = 0;
            int commenterTypeIndex = 0;
            int commentContentIndex = 0;
            int replierWidIndex = 0;
            int replierBlogidIndex = 0;
            int replierPhotoIndex = 0;
            int replierNameIndex = 0;
            int replierTypeIndex = 0;
            int commentDateIndex = 0;
            if (cursor.getCount() > 0) {
                commentIdIndex = cursor.getColumnIndex(COLUMN_COMMENT_ID);
                circleIdIndex = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                dynamicIdIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                commenterWidIndex = cursor.getColumnIndex(COLUMN_COMMENTER_WID);
                commenterBlogidIndex = cursor.getColumnIndex(COLUMN_COMMENTER_BLOGID);
                commenterPhotoIndex = cursor.getColumnIndex(COLUMN_COMMENTER_PHOTO);
                commenterNameIndex = cursor.getColumnIndex(COLUMN_COMMENTER_NAME);
                commenterTypeIndex = cursor.getColumnIndex(COLUMN_COMMENTER_TYPE);
                commentContentIndex = cursor.getColumnIndex(COLUMN_COMMENT_CONTENT);
                replierWidIndex = cursor.getColumnIndex(COLUMN_REPLIER_WID);
                replierBlogidIndex = cursor.getColumnIndex(COLUMN_REPLIER_BLOGID);
                replierPhotoIndex = cursor.getColumnIndex(COLUMN_REPLIER_PHOTO);
                replierNameIndex = cursor.getColumnIndex(COLUMN_REPLIER_NAME);
                replierTypeIndex = cursor.getColumnIndex(COLUMN_REPLIER_TYPE);
                commentDateIndex = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                long commentId = cursor.getLong(commentIdIndex);
                long dynamicId = cursor.getLong(dynamicIdIndex);
                long commenterWid = cursor.getLong(commenterWidIndex);
                long commenterBlogid = cursor.getLong(commenterBlogidIndex);
                // Commenter and replier names are both stored encrypted and are decrypted here;
                // the comment text itself is stored as given.
                String commenterName = XXTAESUtil.decrypt(context, cursor.getString(commenterNameIndex));
                String commenterPhoto = cursor.getString(commenterPhotoIndex);
                int commenterType = cursor.getInt(commenterTypeIndex);
                String commentContent = cursor.getString(commentContentIndex);
                long replierWid = cursor.getLong(replierWidIndex);
                long replierBlogid = cursor.getLong(replierBlogidIndex);
                String replierPhoto = cursor.getString(replierPhotoIndex);
                String replierName = XXTAESUtil.decrypt(context, cursor.getString(replierNameIndex));
                int replierType = cursor.getInt(replierTypeIndex);
                long commentDate = cursor.getLong(commentDateIndex);

                DynamicComment comment = new DynamicComment();
                comment.webId = wid;
                comment.commentId = commentId;
                // circleId on each comment is the argument, which the query already filters on.
                comment.circleId = circleId;
                comment.dynamicId = dynamicId;
                comment.commenterWid = commenterWid;
                comment.commenterBlogid = commenterBlogid;
                comment.commenterName = commenterName;
                comment.commenterPhoto = commenterPhoto;
                comment.commenterType = commenterType;
                comment.commentContent = commentContent;
                comment.replierWid = replierWid;
                comment.replierBlogid = replierBlogid;
                comment.replierPhoto = replierPhoto;
                comment.replierName = replierName;
                comment.replierType = replierType;
                comment.createDate = commentDate;
                comments.add(comment);
            }
        } catch (Exception e) {
        	Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return comments;
    }
    
    /**
     * 获取家校圈动态评论表信息
     * @param sqlDb
     * @param wid
     * @param dynamicId
     * @return
     */
    private List<DynamicComment> getDynamicCommentListByDb(SQLiteDatabase sqlDb, long wid, long dynamicId) {
    	// Reads one dynamic's comments with the caller's handle, filtered by wid and dynamic id
    	// across all circles, oldest create date first.
    	List<DynamicComment> comments = new ArrayList<DynamicComment>();
        Cursor cursor = null;
        try {
            if (!sqlDb.isOpen()) {
            	sqlDb = getWritableDatabase();
            }
            cursor = sqlDb.rawQuery("select * from " + TABLE_CIRCLE_DYNAMIC_COMMENT + " where " +
                            COLUMN_WEBID + " = ?" +
                            " and " + COLUMN_DYNAMIC_ID + " = ?" +
                            " order by " + COLUMN_CREATE_DATE + " asc",
                    new String[]{String.valueOf(wid), String.valueOf(dynamicId)});
            int commentIdIndex = 0;
            int circleIdIndex = 0;
            int commenterWidIndex = 0;
            int commenterBlogidIndex = 0;
            int commenterPhotoIndex = 0;
            int commenterNameIndex = 0;
            int commenterTypeIndex = 0;
            int commentContentIndex = 0;
            int replierWidIndex = 0;
            int replierBlogidIndex = 0;
            int replierPhotoIndex = 0;
            int replierNameIndex = 0;
            int replierTypeIndex = 0;
            int commentDateIndex = 0;
            if (cursor.getCount() > 0) {
                commentIdIndex = cursor.getColumnIndex(COLUMN_COMMENT_ID);
                circleIdIndex = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                commenterWidIndex = cursor.getColumnIndex(COLUMN_COMMENTER_WID);
                commenterBlogidIndex = cursor.getColumnIndex(COLUMN_COMMENTER_BLOGID);
                commenterPhotoIndex = cursor.getColumnIndex(COLUMN_COMMENTER_PHOTO);
                commenterNameIndex = cursor.getColumnIndex(COLUMN_COMMENTER_NAME);
                commenterTypeIndex = cursor.getColumnIndex(COLUMN_COMMENTER_TYPE);
                commentContentIndex = cursor.getColumnIndex(COLUMN_COMMENT_CONTENT);
                replierWidIndex = cursor.getColumnIndex(COLUMN_REPLIER_WID);
                replierBlogidIndex = cursor.getColumnIndex(COLUMN_REPLIER_BLOGID);
                replierPhotoIndex = cursor.getColumnIndex(COLUMN_REPLIER_PHOTO);
                replierNameIndex = cursor.getColumnIndex(COLUMN_REPLIER_NAME);
                replierTypeIndex = cursor.getColumnIndex(COLUMN_REPLIER_TYPE);
                commentDateIndex = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                long commentId = cursor.getLong(commentIdIndex);
                long circleId = cursor.getLong(circleIdIndex);
                long commenterWid = cursor.getLong(commenterWidIndex);
                long commenterBlogid = cursor.getLong(commenterBlogidIndex);
                String commenterName = XXTAESUtil.decrypt(context, cursor.getString(commenterNameIndex));
                String commenterPhoto = cursor.getString(commenterPhotoIndex);
                int commenterType = cursor.getInt(commenterTypeIndex);
                String commentContent = cursor.getString(commentContentIndex);
                long replierWid = cursor.getLong(replierWidIndex);
                long replierBlogid = cursor.getLong(replierBlogidIndex);
                String replierPhoto = cursor.getString(replierPhotoIndex);
                String replierName = XXTAESUtil.decrypt(context, cursor.getString(replierNameIndex));
                int replierType = cursor.getInt(replierTypeIndex);
                long commentDate = cursor.getLong(commentDateIndex);

                DynamicComment comment = new DynamicComment();
                comment.webId = wid;
                comment.commentId = commentId;
                comment.circleId = circleId;
                // dynamicId comes from the argument; circleId is read from each row.
                comment.dynamicId = dynamicId;
                comment.commenterWid = commenterWid;
                comment.commenterBlogid = commenterBlogid;
                comment.commenterName = commenterName;
                comment.commenterPhoto = commenterPhoto;
                comment.commenterType = commenterType;
                comment.commentContent = commentContent;
                comment.replierWid = replierWid;
                comment.replierBlogid = replierBlogid;
                comment.replierPhoto = replierPhoto;
                comment.replierName = replierName;
                comment.replierType = replierType;
                comment.createDate = commentDate;
                comments.add(comment);
            }
        } catch (Exception e) {
        	Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return comments;
    }

    /**
     * 删除评论信息
     *
     * @param wid
     * @param comment
     * @return
     */
    public boolean deleteComment(long wid, DynamicComment comment) {
        // The comment must be non-null; a null comment throws inside the try when its id is read,
        // and the exception is logged and false returned.
        boolean isSuccess = false;
        SQLiteDatabase sqlDb = getWritableDatabase();
        long result = -1;
        try {
            // The comment row is matched by wid and comment id only.
            result = sqlDb.delete(TABLE_CIRCLE_DYNAMIC_COMMENT,
                    COLUMN_WEBID + " = ?" + " and " +
                            COLUMN_COMMENT_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(comment.getCommentId())});
            if (result > -1) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
            // After the comment row is gone, the reminder for that comment is removed using the
            // comment's circle, dynamic and comment ids; the method returns that delete's result.
            if (isSuccess) {
                //删除该条动态评论的消息提醒
                isSuccess = deleteCircleCommentMessageOfDynamic(sqlDb, wid,
                        comment.getCircleId(), comment.getDynamicId(), comment.getCommentId());
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 清空评论信息表
     *
     * @param wid
     * @param circleId
     * @return
     */
    public boolean clearAllComment(long wid, long circleId) {
        // Removes every cached comment of one circle for this wid, matched on the circle_id stored
        // at save time.
        boolean isSuccess = false;
        SQLiteDatabase sqlDb = getWritableDatabase();
        long result = -1;
        try {
            result = sqlDb.delete(TABLE_CIRCLE_DYNAMIC_COMMENT,
                    COLUMN_WEBID + " = ?" + " and " +
                            COLUMN_CIRCLE_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(circleId)});
            if (result > -1) {
                isSuccess = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 存储单条动态评论记录
     * @param sqlDb
     * @param wid
     * @param circleId
     * @param comment
     * @return
     */
    private boolean saveDynamicComment(SQLiteDatabase sqlDb, long wid, long circleId, DynamicComment comment) {
        // Returns false for a null comment before touching the database.
        boolean isSuccess = false;
        if (comment == null) {
            return isSuccess;
        }
        long result = -1;
        try {
            if (sqlDb.isOpen() == false) {
                sqlDb = getWritableDatabase();
            }

            // The earlier copy is matched by wid and comment id, so a comment saved twice leaves
            // one row.
            result = sqlDb.delete(TABLE_CIRCLE_DYNAMIC_COMMENT,
                    COLUMN_WEBID + " = ?" + " and " +
                            COLUMN_COMMENT_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(comment.getCommentId())});
            if (result > -1) {
                isSuccess = true;
            }
            if (isSuccess == false) {
                return isSuccess;
            }

            ContentValues values = new ContentValues();
            values.put(COLUMN_WEBID, wid);
            values.put(COLUMN_COMMENT_ID, comment.commentId);
            values.put(COLUMN_DYNAMIC_ID, comment.dynamicId);
            values.put(COLUMN_CIRCLE_ID, circleId);
            values.put(COLUMN_COMMENTER_WID, comment.commenterWid);
            values.put(COLUMN_COMMENTER_BLOGID, comment.commenterBlogid);
            values.put(COLUMN_COMMENTER_PHOTO, comment.commenterPhoto);
            // Commenter and replier names are encrypted before storage; both comment readers
            // decrypt them.
            values.put(COLUMN_COMMENTER_NAME, XXTAESUtil.encrypt(context, comment.commenterName));
            values.put(COLUMN_COMMENTER_TYPE, comment.commenterType);
            values.put(COLUMN_COMMENT_CONTENT, comment.commentContent);
            values.put(COLUMN_REPLIER_WID, comment.replierWid);
            values.put(COLUMN_REPLIER_BLOGID, comment.replierBlogid);
            values.put(COLUMN_REPLIER_PHOTO, comment.replierPhoto);
            values.put(COLUMN_REPLIER_NAME, XXTAESUtil.encrypt(context, comment.replierName));
            values.put(COLUMN_REPLIER_TYPE, comment.replierType);
            values.put(COLUMN_CREATE_DATE, comment.createDate);

            result = sqlDb.insert(TABLE_CIRCLE_DYNAMIC_COMMENT, null, values);
            isSuccess = result > -1;
        } catch (Exception e) {
            // Unlike the other per-row savers, exceptions here go to Logger.saveException rather
            // than printStackTrace.
            isSuccess = false;
        	Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 保存家校圈消息提醒
     *
     * @param wid
     * @param msgList
     * @return
     */
    public boolean saveCircleMessageList(long wid, List<CircleMessage> msgList, boolean dateCHeck) {
        // Same batch pattern: one transaction for all reminders, committed only when every
        // non-null message saved; a null or empty list returns true.
        boolean isSuccess = true;
        if (msgList != null && msgList.size() > 0) {
            SQLiteDatabase sqlDb = getWritableDatabase();
            // Empty-bodied wait until neither lock check reports a lock.
            while (sqlDb.isDbLockedByCurrentThread() || sqlDb.isDbLockedByOtherThreads()){
            }
            sqlDb.beginTransactionNonExclusive();
            try {
                for (int i = 0; i < msgList.size(); i++) {
                    CircleMessage msg = msgList.get(i);
                    if (msg == null) {
                        continue;
                    }
                    boolean isSucess = saveCircleMessage(sqlDb, wid, msg);
                    if (isSuccess == false || isSucess == false) {
                        isSuccess = false;
                    } else {
                        isSuccess = true;
                    }
                    if (isSuccess == false) {
                        break;
                    }
                }
                if (isSuccess == true) {
                    sqlDb.setTransactionSuccessful();
                }
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                sqlDb.endTransaction();
            }
        }
        return isSuccess;
    }

    /**
     * 返回家校圈消息提醒
     *
     * @param wid
     * @return
     */
    public List<CircleMessage> getCircleMessageList(long wid) {
        // Returns every reminder for this wid, newest create date first; an empty list means none
        // are cached or the query failed.
        List<CircleMessage> msgList = new ArrayList<CircleMessage>();
        SQLiteDatabase sqlDb = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = sqlDb.rawQuery("select * from " + TABLE_CIRCLE_MESSAGE + " where " +
                            " " + COLUMN_WEBID + " = ? order by " + COLUMN_CREATE_DATE + " desc ",
                    new String[]{String.valueOf(wid)});
            int dynamicIdIndex = 0;
            int circleIdIndex = 0;
            int dynamicTypeIndex = 0;
            int dynamicContentSummaryIndex = 0;
            int msgTypeIndex = 0;
            int commentIdIndex = 0;
            int commentContentIndex = 0;
            int creatorWidIndex = 0;
            int creatorNameIndex = 0;
            int creatorPhotoIndex = 0;
            int replierWidIndex = 0;
            int replierPhotoIndex = 0;
            int replierNameIndex = 0;
            int createDateIndex = 0;
            if (cursor.getCount() > 0) {
                dynamicIdIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                circleIdIndex = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                dynamicTypeIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_TYPE);
                dynamicContentSummaryIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_CONTENT_SUMMARY);
                msgTypeIndex = cursor.getColumnIndex(COLUMN_MSG_TYPE);
                commentIdIndex = cursor.getColumnIndex(COLUMN_COMMENT_ID);
                commentContentIndex = cursor.getColumnIndex(COLUMN_COMMENT_CONTENT);
                creatorWidIndex = cursor.getColumnIndex(COLUMN_CREATOR_WID);
                creatorNameIndex = cursor.getColumnIndex(COLUMN_CREATOR_NAME);
                creatorPhotoIndex = cursor.getColumnIndex(COLUMN_CREATOR_PHOTO);
                replierWidIndex = cursor.getColumnIndex(COLUMN_REPLIER_WID);
                replierPhotoIndex = cursor.getColumnIndex(COLUMN_REPLIER_PHOTO);
                replierNameIndex = cursor.getColumnIndex(COLUMN_REPLIER_NAME);
                createDateIndex = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                long dynamicId = cursor.getLong(dynamicIdIndex);
                long circleId = cursor.getLong(circleIdIndex);
                int dynamicType = cursor.getInt(dynamicTypeIndex);
                String dynamicContentSummaryTxt = cursor.getString(dynamicContentSummaryIndex);
                // dynamic_content_summary holds JSON written by saveCircleMessage and is decoded
                // back into a MessageDynamicContentSummary.
                MessageDynamicContentSummary summary = GsonUtil.jsonString2Object(dynamicContentSummaryTxt, MessageDynamicContentSummary.class);
                int msgType = cursor.getInt(msgTypeIndex);
                long commentId = cursor.getLong(commentIdIndex);
                String commentContent = cursor.getString(commentContentIndex);
                long creatorWid = cursor.getLong(creatorWidIndex);
                // Creator and replier names were encrypted in saveCircleMessage and are decrypted
                // here.
                String creatorName = XXTAESUtil.decrypt(context, cursor.getString(creatorNameIndex));
                String creatorPhoto = cursor.getString(creatorPhotoIndex);
                long replierWid = cursor.getLong(replierWidIndex);
                String replierPhoto = cursor.getString(replierPhotoIndex);
                String replierName = XXTAESUtil.decrypt(context, cursor.getString(replierNameIndex));
                long createDate = cursor.getLong(createDateIndex);

                CircleMessage msg = new CircleMessage();
                msg.webId = wid;
                msg.circleId = circleId;
                msg.dynamicId = dynamicId;
                msg.dynamicType = dynamicType;
                msg.dynamicContentSummary = summary;
                msg.msgType = msgType;
                msg.commentId = commentId;
                msg.commentContent = commentContent;
                msg.creatorWid = creatorWid;
                msg.creatorName = creatorName;
                msg.creatorPhoto = creatorPhoto;
                msg.replierWid = replierWid;
                msg.replierPhoto = replierPhoto;
                msg.replierName = replierName;
                msg.createDate = createDate;
                msgList.add(msg);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgList;
    }

    /**
     * 清空所有消息提醒
     */
    public boolean clearAllCircleMessage(long wid) {
        // Delegates to clearCircleMessage, which removes every reminder of this wid.
        boolean isSuccess = false;
        SQLiteDatabase sqlDb = getReadableDatabase();
        isSuccess = clearCircleMessage(sqlDb, wid);
        return isSuccess;
    }

    /**
     * 获取消息条数
     * @param wid
     * @return
     */
    public long getCircleMessageNum(long wid) {
        // count(*) always returns exactly one row, so moveToFirst succeeds and total is the number
        // of reminders for this wid.
        long total = 0;
        SQLiteDatabase sqldb = getWritableDatabase();
        String sql = "select count(*) as num from " + TABLE_CIRCLE_MESSAGE + " where " +
                COLUMN_WEBID + " = ? ";
        Cursor cursor = null;
        try {
            cursor = sqldb.rawQuery(sql, new String[]{String.valueOf(wid)});
            if (cursor.moveToFirst()) {
                total = cursor.getLong(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return total;
    }

    /**
     * 获取最新消息提醒
     * @param wid
     * @return
     */
    public CircleMessage getCircleLastedMessage(long wid) {
        // Returns the single reminder with the latest create date for this wid, or null when none
        // is cached or the query throws.
        SQLiteDatabase sqlDb = getReadableDatabase();
        CircleMessage msg = null;
        int dynamicIdIndex = 0;
        int circleIdIndex = 0;
        int dynamicTypeIndex = 0;
        int dynamicContentSummaryIndex = 0;
        int msgTypeIndex = 0;
        int commentIdIndex = 0;
        int commentContentIndex = 0;
        int creatorWidIndex = 0;
        int creatorNameIndex = 0;
        int creatorPhotoIndex = 0;
        int replierWidIndex = 0;
        int replierPhotoIndex = 0;
        int replierNameIndex = 0;
        int createDateIndex = 0;
        Cursor cursor = null;
        try {
            // limit 1 after the descending sort keeps only the newest row, so the loop below runs
            // at most once.
            cursor = sqlDb.rawQuery("select * from " + TABLE_CIRCLE_MESSAGE + " where " +
                    COLUMN_WEBID + " = ? order by " +
                    COLUMN_CREATE_DATE + " desc limit 1", new String[]{String.valueOf(wid)});
            if (cursor.getCount() > 0) {
                dynamicIdIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_ID);
                circleIdIndex = cursor.getColumnIndex(COLUMN_CIRCLE_ID);
                dynamicTypeIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_TYPE);
                dynamicContentSummaryIndex = cursor.getColumnIndex(COLUMN_DYNAMIC_CONTENT_SUMMARY);
                msgTypeIndex = cursor.getColumnIndex(COLUMN_MSG_TYPE);
                commentIdIndex = cursor.getColumnIndex(COLUMN_COMMENT_ID);
                commentContentIndex = cursor.getColumnIndex(COLUMN_COMMENT_CONTENT);
                creatorWidIndex = cursor.getColumnIndex(COLUMN_CREATOR_WID);
                creatorNameIndex = cursor.getColumnIndex(COLUMN_CREATOR_NAME);
                creatorPhotoIndex = cursor.getColumnIndex(COLUMN_CREATOR_PHOTO);
                replierWidIndex = cursor.getColumnIndex(COLUMN_REPLIER_WID);
                replierPhotoIndex = cursor.getColumnIndex(COLUMN_REPLIER_PHOTO);
                replierNameIndex = cursor.getColumnIndex(COLUMN_REPLIER_NAME);
                createDateIndex = cursor.getColumnIndex(COLUMN_CREATE_DATE);
            }
            while (cursor.moveToNext()) {
                long dynamicId = cursor.getLong(dynamicIdIndex);
                long circleId = cursor.getLong(circleIdIndex);
                int dynamicType = cursor.getInt(dynamicTypeIndex);
                String dynamicContentSummaryTxt = cursor.getString(dynamicContentSummaryIndex);
                MessageDynamicContentSummary summary = GsonUtil.jsonString2Object(dynamicContentSummaryTxt, MessageDynamicContentSummary.class);
                int msgType = cursor.getInt(msgTypeIndex);
                long commentId = cursor.getLong(commentIdIndex);
                String commentContent = cursor.getString(commentContentIndex);
                long creatorWid = cursor.getLong(creatorWidIndex);
                String creatorName = XXTAESUtil.decrypt(context, cursor.getString(creatorNameIndex));
                String creatorPhoto = cursor.getString(creatorPhotoIndex);
                long replierWid = cursor.getLong(replierWidIndex);
                String replierPhoto = cursor.getString(replierPhotoIndex);
                String replierName = XXTAESUtil.decrypt(context, cursor.getString(replierNameIndex));
                long createDate = cursor.getLong(createDateIndex);

                msg = new CircleMessage();
                msg.webId = wid;
                msg.circleId = circleId;
                msg.dynamicId = dynamicId;
                msg.dynamicType = dynamicType;
                msg.dynamicContentSummary = summary;
                msg.msgType = msgType;
                msg.commentId = commentId;
                msg.commentContent = commentContent;
                msg.creatorWid = creatorWid;
                msg.creatorName = creatorName;
                msg.creatorPhoto = creatorPhoto;
                msg.replierWid = replierWid;
                msg.replierPhoto = replierPhoto;
                msg.replierName = replierName;
                msg.createDate = createDate;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msg;
    }

    /**
     * 删除动态时，删除该条动态的消息提醒
     * @param wid
     * @param circleId
     * @param dynamicId
     * @return
     */
    private boolean deleteCircleMessageOfDynamic(SQLiteDatabase sqlDb, long wid, long circleId, long dynamicId) {
        // Removes every reminder of one dynamic, praise and comment alike, since msg_type is not
        // part of the filter.
        boolean isSuccess = false;
        try {
            if (sqlDb.isOpen() == false) {
                sqlDb = getWritableDatabase();
            }
            long result = -1;
            // delete returns a count of zero or more, so success is reported whenever no exception
            // is thrown, even if no reminder matched.
            result = sqlDb.delete(TABLE_CIRCLE_MESSAGE,
                            COLUMN_WEBID + " = ? and " +
                                    COLUMN_CIRCLE_ID + " = ? and " +
                                    COLUMN_DYNAMIC_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(circleId), String.valueOf(dynamicId)});
            if (result > -1) {
                isSuccess = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 取消点赞时，删除该条动态点赞的消息提醒
     * @param wid
     * @param circleId
     * @param dynamicId
     * @param praiseId
     * @return
     */
    private boolean deleteCirclePraiseMessageOfDynamic(SQLiteDatabase sqlDb, long wid, long circleId, long dynamicId, long praiseId) {
        // Removes only the reminder tied to one praise, matched by wid, circle, dynamic and praise
        // ids.
        boolean isSuccess = false;
        try {
            if (sqlDb.isOpen() == false) {
                sqlDb = getWritableDatabase();
            }
            long result = -1;
            result = sqlDb.delete(TABLE_CIRCLE_MESSAGE,
                            COLUMN_WEBID + " = ? and " +
                                    COLUMN_CIRCLE_ID + " = ? and " +
                                    COLUMN_DYNAMIC_ID + " = ? and " +
                                    COLUMN_PRAISE_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(circleId),
                            String.valueOf(dynamicId), String.valueOf(praiseId)});
            if (result > -1) {
                isSuccess = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 删除评论时，消除该条动态评论的消息提醒
     * @param sqlDb
     * @param wid
     * @param circleId
     * @param dynamicId
     * @param commentId
     * @return
     */
    private boolean deleteCircleCommentMessageOfDynamic(SQLiteDatabase sqlDb, long wid,
                                                        long circleId, long dynamicId, long commentId) {
        // Removes only the reminder tied to one comment, matched by wid, circle, dynamic and
        // comment ids.
        boolean isSuccess = false;
        try {
            if (sqlDb.isOpen() == false) {
                sqlDb = getWritableDatabase();
            }
            long result = -1;
            result = sqlDb.delete(TABLE_CIRCLE_MESSAGE,
                            COLUMN_WEBID + " = ? and " +
                                    COLUMN_CIRCLE_ID + " = ? and " +
                                    COLUMN_DYNAMIC_ID + " = ? and " +
                                    COLUMN_COMMENT_ID + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(circleId),
                            String.valueOf(dynamicId), String.valueOf(commentId)});
            if (result > -1) {
                isSuccess = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 清空家校圈消息提醒
     *
     * @param sqlDb
     * @param wid
     * @return
     */
    private boolean clearCircleMessage(SQLiteDatabase sqlDb, long wid) {
        // Removes every reminder of this wid; a closed handle is first replaced by a writable one.
        boolean isSuccess = false;
        try {
            if (sqlDb.isOpen() == false) {
                sqlDb = getWritableDatabase();
            }
            long result = -1;
            result = sqlDb.delete(TABLE_CIRCLE_MESSAGE,
                            COLUMN_WEBID + " = ?",
                    new String[]{String.valueOf(wid)});
            if (result > -1) {
                isSuccess = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }

    /**
     * 存储消息提醒
     *
     * @param sqlDb
     * @param wid
     * @param msg
     * @return
     */
    private boolean saveCircleMessage(SQLiteDatabase sqlDb, long wid, CircleMessage msg) {
        // Returns false for a null message before touching the database.
        boolean isSuccess = false;
        if (msg == null) {
            return isSuccess;
        }
        long result = -1;
        try {
            // As in the other save methods, the message's old row is deleted before this insert, so
            // a message fetched twice (overlapping fetches) is stored once.
            if (msg.msgType == CircleMessage.PRAISE_MSG) {
                // The old reminder for a praise message is matched on its praise id; the delete's
                // own result does not affect the value returned here.
                deleteCirclePraiseMessageOfDynamic(sqlDb, wid, msg.circleId, msg.dynamicId, msg.praiseId);
            } else {
                // Every non-praise message type is matched on its comment id instead.
                deleteCircleCommentMessageOfDynamic(sqlDb, wid, msg.circleId, msg.dynamicId, msg.commentId);
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_WEBID, wid);
            values.put(COLUMN_DYNAMIC_ID, msg.dynamicId);
            values.put(COLUMN_CIRCLE_ID, msg.circleId);
            values.put(COLUMN_DYNAMIC_TYPE, msg.dynamicType);
            // The summary bean is stored as JSON and decoded again by both reminder readers.
            values.put(COLUMN_DYNAMIC_CONTENT_SUMMARY, GsonUtil.bean2JsonString(msg.dynamicContentSummary));
            values.put(COLUMN_MSG_TYPE, msg.msgType);
            values.put(COLUMN_COMMENT_ID, msg.commentId);
            values.put(COLUMN_PRAISE_ID, msg.praiseId);
            values.put(COLUMN_COMMENT_CONTENT, msg.commentContent);
            values.put(COLUMN_CREATOR_WID, msg.creatorWid);
            // Creator and replier names are encrypted before storage, matching the decrypt calls
            // in the readers.
            values.put(COLUMN_CREATOR_NAME, XXTAESUtil.encrypt(context, msg.creatorName));
            values.put(COLUMN_CREATOR_PHOTO, msg.creatorPhoto);
            values.put(COLUMN_REPLIER_WID, msg.replierWid);
            values.put(COLUMN_REPLIER_NAME, XXTAESUtil.encrypt(context, msg.replierName));
            values.put(COLUMN_REPLIER_PHOTO, msg.replierPhoto);
            values.put(COLUMN_CREATE_DATE, msg.createDate);

            // The delete helpers may have replaced a closed handle with their own, so the handle
            // used for this insert is checked again.
            if (sqlDb.isOpen() == false) {
                sqlDb = getWritableDatabase();
            }
            result = sqlDb.insert(TABLE_CIRCLE_MESSAGE, null, values);
            if (result > -1) {
                isSuccess = true;
            }
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     *获取接口返回日期
     * @param wid
     * @param type
     * @return
     */
    public long getExecuteDate(long wid, int type) {
        // Returns the newest stored date for this wid and execute type, or 0 when nothing can be
        // read.
        long date = 0;
        SQLiteDatabase sqlDb = getWritableDatabase();
        Cursor cursor = null;
        try {
            // saveExecuteDate keeps one row per wid and type, but the descending sort with limit 1
            // still selects the newest if several exist.
            cursor = sqlDb.rawQuery("select * from " + TABLE_CIRCLE_EXECUTE_DATE +
                     " where " + COLUMN_WEBID + " = ? and " + COLUMN_EXECUTE_TYPE + " = ? order by " + COLUMN_EXECUTE_DATE + " desc limit 1",
                    new String[]{String.valueOf(wid), String.valueOf(type)});
            int executeDateIndex = 0;
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                executeDateIndex = cursor.getColumnIndex(COLUMN_EXECUTE_DATE);
            }
            // With no matching row the cursor is not on a row, so this read throws; the exception
            // is logged and the method returns 0.
            date = cursor.getLong(executeDateIndex);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return date;
    }

    /**
     * 保存接口返回日期
     * @param wid
     * @param date
     * @param type
     * @return
     */
    public boolean saveExecuteDate(long wid, String date, int type) {
        // Replaces the stored date for this wid and type: the old row is deleted first and the new
        // one inserted only if that delete reports success.
        boolean isSuccess = true;

        SQLiteDatabase sqlDb = getWritableDatabase();
        try {
            // If deleteExecuteDate returns false, no insert is attempted and isSuccess stays true.
            if (deleteExecuteDate(sqlDb, wid, type)) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_WEBID, wid);
                values.put(COLUMN_EXECUTE_TYPE, type);
                // The date is passed as a string; the column's NUMERIC affinity stores digit-only
                // text as a number, which getExecuteDate reads with getLong.
                values.put(COLUMN_EXECUTE_DATE, date);

                if (sqlDb.isOpen() == false) {
                    sqlDb = getWritableDatabase();
                }
                // insert returns -1 on failure, which is the only case that sets isSuccess to
                // false here.
                if (sqlDb.insert(TABLE_CIRCLE_EXECUTE_DATE, null, values) != -1) {
                } else {
                    isSuccess = false;
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }
    
    /**
     * 删除执行日期表
     * @param sqlDb
     * @param wid
     * @param type
     * @return
     */
    private boolean deleteExecuteDate(SQLiteDatabase sqlDb, long wid, int type) {
        // Returns false only when delete reports a negative count; an exception is logged and
        // isSuccess is left true.
        boolean isSuccess = true;
        try {
            if (sqlDb.isOpen() == false) {
                sqlDb = getWritableDatabase();
            }
            long row = sqlDb.delete(TABLE_CIRCLE_EXECUTE_DATE, 
            		COLUMN_WEBID + " = ? and " + COLUMN_EXECUTE_TYPE + " = ?",
                    new String[]{String.valueOf(wid), String.valueOf(type)});
            if (row > -1) {
            } else {
                isSuccess = false;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isSuccess;
    }
    
    /**
     * 保存动态源属性表
     * @param wid
     * @param dynamicList
     * @return
     */
    public boolean saveDynamicSourceAttrList(long wid, List<DynamicSourceAttr> dynamicList) {
        // Same batch pattern as the other list savers: one transaction, nulls skipped, the first
        // failure stops the loop and rolls back, and a null or empty list returns true.
        boolean isSuccess = true;
        if (dynamicList != null && dynamicList.size() > 0) {
            SQLiteDatabase sqlDb = getWritableDatabase();
            // Empty-bodied wait until neither lock check reports a lock.
            while (sqlDb.isDbLockedByCurrentThread() || sqlDb.isDbLockedByOtherThreads()){
            }
            sqlDb.beginTransactionNonExclusive();
            try {
                for (int i = 0; i < dynamicList.size(); i++) {
                    DynamicSourceAttr dynamic = dynamicList.get(i);
                    if (dynamic == null) {
                        continue;
                    }
                    boolean isSucess = saveDynamicSourceAttr(sqlDb, wid, dynamic);
                    if (isSuccess == false || isSucess == false) {
                        isSuccess = false;
                    } else {
                        isSuccess = true;
                    }
                    if (isSuccess == false) {
                        break;
                    }
                }
                if (isSuccess == true) {
                    sqlDb.setTransactionSuccessful();
                }
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                sqlDb.endTransaction();
            }
        }
        return isSuccess;
    }
    
    /**
     * 获取动态源属性表数据
     * @param wid
     * @param source
     * @param sourceId
     * @return
     */
    public DynamicSourceAttr getDynamicSourceAttrList(long wid, int source, long sourceId) {
    	// Returns the attribute row for one source and source id under this wid, or null when none
    	// is cached.
    	SQLiteDatabase sqlDb = getWritableDatabase();
    	DynamicSourceAttr dynamic = null;
    	try {
    		dynamic = getDynamicSourceAttrByDb(sqlDb, wid, source, sourceId);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return dynamic;
    }
    
    /**
     * 删除所有动态源表数据
     * @param wid
     * @return
     */
    public boolean clearAllDynamicSourceAttr(long wid) {
    	// Runs outside any try block, so an exception from delete reaches the caller instead of
    	// being logged here.
    	boolean isSuccess = false;
    	SQLiteDatabase sqlDb = getWritableDatabase();
    	long row = sqlDb.delete(TABLE_DYNAMIC_SOURCE_ATTR, 
    			COLUMN_WEBID + " = ?",
    			new String[]{String.valueOf(wid)});
    	if (row > -1) {
    		isSuccess = true;
    	}
    	return isSuccess;
    }
    
    /**
     * 获取动态源表数据
     * @param sqlDb
     * @param wid
     * @param source
     * @param sourceId
     * @return
     */
    private DynamicSourceAttr getDynamicSourceAttrByDb(SQLiteDatabase sqlDb,
    		long wid, int source, long sourceId) {
    	// Called from both dynamic readers with their open handle and from
    	// getDynamicSourceAttrList.
    	DynamicSourceAttr dynamic = null;
    	Cursor cursor = null;
    	try {
    		if (sqlDb.isOpen() == false) {
    			sqlDb = getWritableDatabase();
    		}
    		int sourceIdIndex = 0;
        	int sourceIndex = 0;
        	int endedIndex = 0;
        	int expectedUserIndex = 0;
        	int answeredIndex = 0;
        	cursor = sqlDb.rawQuery("select * from " + TABLE_DYNAMIC_SOURCE_ATTR + " where " +
        			COLUMN_WEBID + " = ? and " +
        			COLUMN_SOURCE + " = ? and " +
        			COLUMN_SOURCE_ID + " = ? ",
        			new String[]{String.valueOf(wid), String.valueOf(source), String.valueOf(sourceId)});
        	if (cursor.getCount() > 0) {
        		sourceIndex = cursor.getColumnIndex(COLUMN_SOURCE);
        		sourceIdIndex = cursor.getColumnIndex(COLUMN_SOURCE_ID);
        		endedIndex = cursor.getColumnIndex(COLUMN_ENDED);
        		expectedUserIndex = cursor.getColumnIndex(COLUMN_EXPECTED_USER);
        		answeredIndex = cursor.getColumnIndex(COLUMN_ANSWERED);
        	}
        	// Only the first matching row is read, and the object is created only when a row
        	// exists, so null means no cached attributes.
        	if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
        		dynamic = new DynamicSourceAttr();
                int sourceData = cursor.getInt(sourceIndex); //动态来源
                long sourceIdData = cursor.getLong(sourceIdIndex); //动态来源id
                int endedData = cursor.getInt(endedIndex); //是否已经结束
                int expectedUserData = cursor.getInt(expectedUserIndex); //是否希望参与投票
                int answeredData = cursor.getInt(answeredIndex); //是否已经参与投票
                
                dynamic.source = sourceData;
                dynamic.sourceId = sourceIdData;
                // Each flag is true only when the stored value is exactly 1; 0, any other value
                // and NULL (which getInt reads as 0) give false.
                dynamic.ended = endedData == 1 ? true : false;
                dynamic.expectedUser = expectedUserData == 1 ? true : false;
                dynamic.answered = answeredData == 1  ? true : false;
        	}
    	} catch (Exception e) {
    		Logger.saveException(context, e);
    	} finally {
    		if (cursor != null) {
    			cursor.close();
    		}
    	}
    	return dynamic;
    }
    
    /**
     * 存放单条信息
     * @param sqlDb
     * @param wid
     * @param dynamic
     * @return
     */
    private boolean saveDynamicSourceAttr(SQLiteDatabase sqlDb,
    		long wid, DynamicSourceAttr dynamic) {
    	// Returns false for a null attribute bean before touching the database.
    	boolean isSuccess = false;
    	if (dynamic == null) {
    		return isSuccess;
    	}
    	long row = -1;
    	try {
    		if (sqlDb.isOpen() == false) {
    			sqlDb = getWritableDatabase();
    		}
    		// The earlier row is matched by wid, source and source id, so saving the same source
    		// twice leaves one row.
    		row = sqlDb.delete(TABLE_DYNAMIC_SOURCE_ATTR, 
    				COLUMN_WEBID + " = ? and " +
    				COLUMN_SOURCE + " = ? and " +
    				COLUMN_SOURCE_ID + " = ?" ,
    				new String[]{String.valueOf(wid),
    				String.valueOf(dynamic.source), String.valueOf(dynamic.sourceId)});
    		if (row > -1) {
    			isSuccess = true;
    		}
    		if (isSuccess == false) {
    			return isSuccess;
    		}
    		ContentValues values = new ContentValues();
    		values.put(COLUMN_WEBID, wid);
    		values.put(COLUMN_SOURCE, dynamic.source);
    		values.put(COLUMN_SOURCE_ID, dynamic.sourceId);
    		// Booleans are written as 1 or 0, the values getDynamicSourceAttrByDb compares
    		// against.
    		values.put(COLUMN_ENDED, dynamic.ended ? 1 : 0);
    		values.put(COLUMN_EXPECTED_USER, dynamic.expectedUser ? 1 : 0);
    		values.put(COLUMN_ANSWERED, dynamic.answered ? 1 : 0);
    		
    		row = sqlDb.insert(TABLE_DYNAMIC_SOURCE_ATTR, null, values);
    		isSuccess = row > -1;
    	} catch (Exception e) {
    		isSuccess = false;
    		e.printStackTrace();
    	}
    	return isSuccess;
    }
}
