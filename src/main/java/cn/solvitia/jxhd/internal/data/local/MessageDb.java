/*
 * Keeps a messaging client's conversation data in one SQLite database: a summary row per
 * conversation group (last message text, unread count, pinning), descriptive info per group,
 * ordered member names with cached paging totals, and the message records themselves. Most reads
 * and writes are scoped to the web_id that CommonUtil.getWebId returns for the context, while the
 * two member tables carry no web_id and are matched by group id alone. Write methods such as
 * insertMsgInfoList, deleteMsgInfo and deleteDraftInfo open a transaction and hand the same
 * SQLiteDatabase to the private WithDb helpers, so a message change and the refresh of its group's
 * summary row run in the same transaction. Data-access methods are synchronized on the instance,
 * which getInstance creates lazily. Failures are mostly logged through Logger and reported as
 * false, null, -1 or an empty result instead of being thrown.
 */
package cn.solvitia.jxhd.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.jxhd.internal.domain.MsgGroupModel;
import cn.solvitia.jxhd.internal.domain.MsgModel;

import java.util.ArrayList;
import java.util.List;

/**
 * None of the tables declares a primary key or unique constraint, so duplicate rows are kept out
 * only by the existence checks the code runs before each insert.
 */
public class MessageDb extends BaseDb {

	/**
	 * Set once by getInstance and reused afterwards; the constructor is public, so only callers
	 * that go through getInstance share this object and its monitor.
	 */
	private static MessageDb instance = null;
	/**
	 * Used for every Logger call and for CommonUtil.getWebId, which supplies the web_id that
	 * scopes most queries.
	 */
	private Context context;
	private static final String DATABASE_NAME = "jxhdZxjxMessage"+".db";
	public static final String OLD_DATABASE_NAME = "zxjxMessage"+".db";
	/**
	 * Raising this needs a matching case in updateOnVersion, because onUpgrade walks every version
	 * after the old one and dispatches each number there.
	 */
	private static final int DATABASE_VERSION = 2;

	private static final String TABLE_MSG_GROUP = "msg_group_table";// 会话组列表信息表

	public static final String COLUMN_MSG_GROUP_TYPE = "msg_group_type";// 会话组类型

	public static final String COLUMN_MSG_GROUP_ID = "msg_group_id";// 会话组ID
	public static final String COLUMN_CONTENT = "content"; // 消息内容
	public static final String COLUMN_MSG_DATE = "msg_date";// 消息发送日期
	public static final String COLUMN_MSG_SEND_STATUS = "msg_send_status"; // 消息发送状态
																			// 4：草稿
	public static final String COLUMN_LAST_MSG_SEND_STATUS = "msg_send_status";
	public static final String COLUMN_NEW_MSG_COUNT = "new_msg_count";// 新消息条数
	public static final String COLUMN_TOP_FLAG = "top_flag";// 会话组置顶标识 0 ---不置顶
															// 1--置顶
	public static final String COLUMN_TOP_TIME = "top_time";// 置顶时间戳

	/**
	 * CREATE_MSG_GROUP_TABLE does not declare this column; it exists only after ADD_LAST_MSG_ID
	 * has run, which both onCreate and the version-2 upgrade do.
	 */
	private static final String COLUMN_LAST_MSG_ID = "last_msg_id"; // 最新一条聊天记录的id

	public static final String COLUMN_ALIAS_NAME = "alias_name";// 别名
	public static final String COLUMN_MSG_GROUP_NAME = "msg_group_name";// 聊天组名称
	public static final String COLUMN_MSG_TYPE = "msg_type"; // 消息类型
	public static final String COLUMN_DEST_COUNT = "dest_count";// 会话组目标个数
	public static final String COLUMN_MSG_GROUP_TOTAL_ROW = "msg_group_total_row";
	public static final String COLUMN_TOTAL_PAGE = "total_page";

	public static final String COLUMN_SIGN_CUSTOM = "sign_custom";// 自定义签名
	public static final String COLUMN_SIGN_UNIT = "sign_unit";// 单位签名
	public static final String COLUMN_SIGN_TYPE = "sign_type";

	public static final String COLUMN_WEB_ID = "web_id";// webid

	private static final String TABLE_MSG_GROUP_MEMBER = "msg_group_member_table";// notice：限定多个会话组的成员个数，用于分页查询所有成员，前提是按照顺序

	private static final String COLUMN_SEQUENCE = "sequence";// sequence：根据成员加入会话组的顺序确定数字序列
	private static final String COLUMN_MSG_MEMBER_NAME = "msg_member_name";

	private static final String TABLE_GROUP_INFO = "group_info_table";// NOTICE：会话组信息表字段以msg_group_id、web_id
																		// 为普通操作的查询条件

	private static final String TABLE_MSG_INFO = "msg_info_table";// 消息记录表

	public static final String COLUMN_MSG_ID = "msg_id"; // 消息ID
	public static final String COLUMN_MSG_CONTENT = "msg_content";// 消息内容
	public static final String COLUMN_MSG_FLAG = "msg_flag";// 消息标识
	public static final String COLUMN_DATA_SOURCE = "data_source";// 消息来源
	public static final String COLUMN_MSG_CREATE_DATE = "msg_create_date";// 消息发送时间
	public static final String COLUMN_FIXED_SEND_TIME = "fixed_send_time"; // 定时发送时间
																			// 可为空
	public static final String COLUMN_MSG_DELETE_FLAG = "msg_delete_flag";// 消息是否已被删除
																			// 1：删除
																			// 0：未删除

	public static final String COLUMN_MSG_SEND_TYPE = "msg_send_type";
	public static final String COLUMN_FILE_ID = "file_id";
	public static final String COLUMN_FILE_NAME = "file_name";
	public static final String COLUMN_FILE_PATH = "file_path";
	public static final String COLUMN_FILE_TYPE = "file_type";
	public static final String COLUMN_FILE_TIME_LONG = "file_time_long";
	public static final String COLUMN_AUDIO_STATUS = "audio_status";
	public static final String COLUMN_DEST_NAME = "dest_name";
	public static final String COLUMN_DEST_INFO = "dest_info";


	/**
	 * Summary table with one row expected per group and web_id, kept unique by
	 * hasMsgGroupByGroupIdInMsgGroupTableWithDb checks rather than by a key; msg_send_status and
	 * new_msg_count default to 0 when an insert leaves them out.
	 */
	private static final String CREATE_MSG_GROUP_TABLE = StringUtil
			.connectStrings(
					"CREATE TABLE if not exists ",
					TABLE_MSG_GROUP,
					" (",
					COLUMN_MSG_GROUP_ID,
                    " integer, ",// msg_group_id
                    COLUMN_WEB_ID,
					" integer, ",
                    COLUMN_CONTENT,
					" text, ", // content
					COLUMN_MSG_DATE,
					" TimeStamp, ",
                    COLUMN_MSG_SEND_STATUS,
					" integer DEFAULT(0), ",
                    COLUMN_NEW_MSG_COUNT,
					" integer DEFAULT(0), ",
                    COLUMN_TOP_FLAG,
					" integer, ",
                    COLUMN_TOP_TIME,
					" TimeStamp" + ")");

	/**
	 * Descriptive group data, joined to msg_group_table on both msg_group_id and web_id; the
	 * signature text columns default to empty strings and sign_type to 0 for inserts that omit
	 * them.
	 */
	private static final String CREATE_GROUP_INFO_TABLE = StringUtil
			.connectStrings("CREATE TABLE if not exists ", TABLE_GROUP_INFO,
                    " (", COLUMN_MSG_GROUP_ID,
					" integer, ", COLUMN_WEB_ID, " integer, ",
                    COLUMN_MSG_TYPE,
					" integer, ", COLUMN_DEST_COUNT, " integer DEFAULT(0), ",
                    COLUMN_ALIAS_NAME, " text, ", COLUMN_MSG_GROUP_NAME,
					" text, ", COLUMN_SIGN_CUSTOM, " text DEFAULT(''), ",
                    COLUMN_SIGN_UNIT, " text DEFAULT(''), ", COLUMN_SIGN_TYPE,
					" integer DEFAULT(0)" + ")");

	/**
	 * Member names with their join order; there is no web_id column, so lookups and deletes here
	 * match on msg_group_id alone.
	 */
	private static final String CREATE_MSG_GROUP_MEMBER_TABLE = StringUtil
			.connectStrings("CREATE TABLE if not exists ",
					TABLE_MSG_GROUP_MEMBER, " (", COLUMN_MSG_GROUP_ID,
					" integer, ", COLUMN_MSG_MEMBER_NAME, " text, ",
					COLUMN_SEQUENCE, " integer " + ")");

	/**
	 * Message records; when an insert omits msg_create_date the column default stores the local
	 * current datetime as text. The declared type TimeStamp contains none of SQLite's integer,
	 * text, blob or real keywords, so these columns get NUMERIC affinity and numeric strings
	 * written into them are stored and compared as numbers.
	 */
	private static final String CREATE_MSG_INFO_TABLE = StringUtil
			.connectStrings("CREATE TABLE if not exists ", TABLE_MSG_INFO,
					" (", COLUMN_MSG_ID, " text, ", COLUMN_MSG_CONTENT,
					" text, ", COLUMN_MSG_FLAG, " integer, ", COLUMN_DATA_SOURCE,
					" integer, ", COLUMN_MSG_CREATE_DATE,
                    " TimeStamp NOT NULL DEFAULT (datetime('now','localtime')), ",
					COLUMN_MSG_SEND_STATUS, " integer, ", COLUMN_FIXED_SEND_TIME,
					" TimeStamp, ", COLUMN_MSG_DELETE_FLAG, " integer DEFAULT (0), ",
					COLUMN_FILE_ID, " integer, ", COLUMN_FILE_TYPE, " integer, ",
					COLUMN_FILE_NAME, " text, ", COLUMN_FILE_PATH, " text, ",
					COLUMN_FILE_TIME_LONG, " integer, ", COLUMN_AUDIO_STATUS,
					" integer, ", COLUMN_MSG_GROUP_ID, " integer, ", COLUMN_WEB_ID,
					" integer" + ")");

	/**
	 * notice：限定多个会话组的成员个数，用于分页查询所有成员，前提是按照顺序
	 * sequence：根据成员加入会话组的顺序确定数字序列 total_row:限定单个会话组的成员个数，用于分页查询所有成员，前提是按照顺序
	 */
	private static final String TABLE_MSG_GROUP_MEMBER_INFO = "msg_group_member_info_table";

	/**
	 * Both cached values default to -1, and the getters also return -1 when no row exists, so a
	 * caller cannot tell a missing row from a stored default.
	 */
	private static final String CREATE_MSG_GROUP_MEMBER_INFO_TABLE = StringUtil
			.connectStrings("CREATE TABLE if not exists ",
					TABLE_MSG_GROUP_MEMBER_INFO, " (", COLUMN_MSG_GROUP_ID,
					" integer, ", COLUMN_MSG_GROUP_TOTAL_ROW,
					" integer DEFAULT (-1), ", COLUMN_TOTAL_PAGE,
					" integer DEFAULT (-1) )");

	/**
	 * Selectors passed to getMsgInfoByGroupHashWithDb; any value other than the first two behaves
	 * like FLAG_SELECT_ALL_MSG_LIST.
	 */
	private static final int FLAG_SELECT_HIS_MSG_LIST = 1,
			FLAG_SELECT_NEW_MSG_LIST = 2, FLAG_SELECT_ALL_MSG_LIST = 3;

	/**
	 * Uses literal names equal to TABLE_MSG_GROUP and COLUMN_LAST_MSG_ID, so a change to either
	 * constant must be repeated in this statement.
	 */
	private static final String ADD_LAST_MSG_ID = "ALTER TABLE msg_group_table ADD COLUMN last_msg_id integer DEFAULT 0";

	/**
	 * MessageDb的唯一实例
	 */
	public synchronized static MessageDb getInstance(Context context) {
		// The method is static synchronized, so concurrent first calls still create only one
		// instance, and the context from that first call is the one kept.
		if (instance == null) {
			instance = new MessageDb(context);
		}
		return instance;
	}

	public MessageDb(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each statement uses if not exists, so running them against a file that already has the
		// tables changes nothing.
		db.execSQL(CREATE_MSG_GROUP_TABLE);
		db.execSQL(CREATE_GROUP_INFO_TABLE);
		db.execSQL(CREATE_MSG_GROUP_MEMBER_TABLE);
		db.execSQL(CREATE_MSG_INFO_TABLE);
		db.execSQL(CREATE_MSG_GROUP_MEMBER_INFO_TABLE);
		// Fresh installs need the version-2 column too, because the create statement for
		// msg_group_table does not declare last_msg_id.
		sqlVersion2(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs each step after oldVersion up to newVersion in ascending order; for example an
		// upgrade from 1 to 2 runs only case 2, and a thrown exception stops the loop before any
		// later step.
		for (int i = (1 + oldVersion); i <= newVersion; i++) {
			try {
				updateOnVersion(db, i);
			} catch (Exception e) {
				// The version-2 step catches its own exceptions, so this catch only sees failures
				// from other steps or from the dispatch itself.
				Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
				break;
			}
		}

	}


	private void updateOnVersion(SQLiteDatabase db, int index) {
		// Version numbers without a case here leave the schema as it is.
		switch (index) {
			case 2:
				sqlVersion2(db);
				break;
		}
	}

	private void sqlVersion2(SQLiteDatabase db) {
		// A failing ALTER, such as when the column already exists, is logged and ignored so
		// onCreate and onUpgrade carry on.
		try{
			db.execSQL(ADD_LAST_MSG_ID);
		}catch (Exception e){
			Logger.saveException(context,e);
		}
	}

	/**
	 * Reads the cached member total for a group; -1 comes back when no row exists, when the row
	 * was created by saveGroupMemberTotalPage only, or on an error.
	 */
	public synchronized int getGroupMemberTotalRow(long msgGroupId) {
		int i = -1;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(StringUtil.connectStrings("select ",
					COLUMN_MSG_GROUP_TOTAL_ROW, " from ",
					TABLE_MSG_GROUP_MEMBER_INFO, " where ", COLUMN_MSG_GROUP_ID,
					"=?"), new String[] { msgGroupId + "" });
			// Only the first matching row is read; the table has no key, so duplicates for a group
			// are possible.
			if (cursor.moveToNext()) {
				i = cursor.getInt(0);
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return i;
	}

	/**
	 * Same lookup as getGroupMemberTotalRow but for total_page; -1 also results when only
	 * saveGroupMemberTotalRow created the row.
	 */
	public synchronized int getTotalPage(long msgGroupId) {
		int i = -1;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(StringUtil.connectStrings("select ",
					COLUMN_TOTAL_PAGE, " from ", TABLE_MSG_GROUP_MEMBER_INFO,
					" where ", COLUMN_MSG_GROUP_ID, "=?"), new String[] { msgGroupId + "" });

			if (cursor.moveToNext()) {
				i = cursor.getInt(0);
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return i;
	}

	/**
	 * True when at least one member-info row exists for the group; the two save methods use it to
	 * choose between update and insert.
	 */
	public synchronized boolean existGroupId(long msgGroupId) {
		boolean b = false;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(StringUtil.connectStrings("select * from ",
					TABLE_MSG_GROUP_MEMBER_INFO, " where ", COLUMN_MSG_GROUP_ID,
					"=?"), new String[] { msgGroupId + "" });
			while (cursor.moveToNext()) {
				b = true;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return b;
	}

	/**
	 * Upserts total_row for a group: existing member-info rows are updated, otherwise a new row is
	 * inserted whose total_page takes the -1 default.
	 */
	public synchronized void saveGroupMemberTotalRow(long msgGroupId,
			long totalRow) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues contentValues = new ContentValues();
			// existGroupId is synchronized on the same instance this thread already holds, so the
			// nested call does not block.
			if (existGroupId(msgGroupId)) {
			    contentValues.put(COLUMN_MSG_GROUP_TOTAL_ROW, totalRow);
				String where = StringUtil.connectStrings(COLUMN_MSG_GROUP_ID,
						"=?");
				String[] whereArgs = { String.valueOf(msgGroupId) };
				// Gets a fresh handle if the one obtained at the top of the method is no longer
				// open.
				if(!db.isOpen()){
				    db = getWritableDatabase();
				}
				db.update(TABLE_MSG_GROUP_MEMBER_INFO, contentValues, where,
						whereArgs);
			} else {
				// The insert branch must set msg_group_id itself, which the update branch only
				// uses in its where clause.
				contentValues.put(COLUMN_MSG_GROUP_ID, msgGroupId);
				contentValues.put(COLUMN_MSG_GROUP_TOTAL_ROW, totalRow);
				if(!db.isOpen()){
				    db = getWritableDatabase();
				}
				db.insert(TABLE_MSG_GROUP_MEMBER_INFO, null, contentValues);
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
		}

	}

	/**
	 * Mirror of saveGroupMemberTotalRow for total_page; a newly inserted row keeps total_row at -1
	 * until the other save runs.
	 */
	public synchronized void saveGroupMemberTotalPage(long msgGroupId,
			int totalPage) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues contentValues = new ContentValues();
			if (existGroupId(msgGroupId)) {

				contentValues.put(COLUMN_TOTAL_PAGE, totalPage);
				String where = StringUtil.connectStrings(COLUMN_MSG_GROUP_ID,
						" = ? ");
				String[] whereArgs = { String.valueOf(msgGroupId) };
                if(!db.isOpen()){
                    db = getWritableDatabase();
                }
				db.update(TABLE_MSG_GROUP_MEMBER_INFO, contentValues, where,
						whereArgs);
			} else {
				contentValues.put(COLUMN_TOTAL_PAGE, totalPage);
				contentValues.put(COLUMN_MSG_GROUP_ID, msgGroupId);
                if(!db.isOpen()){
                    db = getWritableDatabase();
                }
                db.insert(TABLE_MSG_GROUP_MEMBER_INFO, null, contentValues);
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
		}
	}

	/**
	 * Returns member names whose sequence lies in the inclusive range from startNum to endNum, so
	 * 21 and 40 give the second page of twenty. The bounds are ints appended as text while the
	 * group id is bound; the statement has no order by, so the row order is whatever SQLite
	 * returns.
	 */
	public synchronized List<String> getGroupMemberList(long msgGroupId,
			int startNum, int endNum) {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(
					StringUtil.connectStrings("select ",
                            COLUMN_MSG_MEMBER_NAME, " from ",
                            TABLE_MSG_GROUP_MEMBER, " where ",
							COLUMN_MSG_GROUP_ID, "=? and "
							, COLUMN_SEQUENCE, " between ",
							String.valueOf(startNum), " and ",
							String.valueOf(endNum)),
					new String[] { msgGroupId + "" });
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 获取表msg_group_member_table中指定msg_group_id的sequence最大值
	 */
	public synchronized int getMaxOfSequence(long msgGroupId) {
		// Returns the highest sequence stored for the group, which saveGroupMemberList uses as the
		// base for new numbers; 0 is kept when the query fails.
		int i = 0;
		SQLiteDatabase db = getWritableDatabase();
		String sql = StringUtil.connectStrings("select max(", COLUMN_SEQUENCE,
				") from ", TABLE_MSG_GROUP_MEMBER, " where ",
				COLUMN_MSG_GROUP_ID, "=?");
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[] { msgGroupId + "" });
			while (cursor.moveToNext()) {
				i = cursor.getInt(0);
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return i;
	}

	/**
	 * 将传入的集合中的所有成员依次插入group member表，序号在现有最大值基础上递增
	 */
	public synchronized void saveGroupMemberList(long msgGroupId,
			List<String> list) {

		// The start time only feeds the run log written when an insert fails.
		long start = System.currentTimeMillis();

		// A null list returns before any database work; an empty list opens and ends an empty
		// transaction.
		if (list == null) {
			return;
		}
		// Numbers continue from the stored maximum: with a maximum of 5 and three names, they get
		// 6, 7 and 8 in list order. When this object is the singleton, the nested synchronized
		// call re-enters the monitor this thread already holds.
		int sequence = getInstance(context).getMaxOfSequence(msgGroupId);
		SQLiteDatabase db = getWritableDatabase();
		boolean b = true;
		db.beginTransaction();
		try {
			for (int i = 0; i < list.size(); i++) {
				// The first failed insert is logged and ends the loop, and because the transaction
				// is then left unmarked, rows inserted earlier in this call are rolled back too.
				if (!insertMsgGroupMember(db, msgGroupId, list.get(i), i
						+ sequence + 1)) {
					b = false;
					Logger.getInstance(context)
							.writeRunLog(
									DATABASE_NAME,
									"插入会话组成员",
									"",
									StringUtil
											.connectStrings("插入失败，value= ",
													list.get(i)),
									LogUtil.getLogLocation(), start,
									System.currentTimeMillis(),
									LogOperResultEnum.INSERT_FAILED.getString(),
									LogLevelEnum.WARNING_LEVEL.getString());
					break;
				}
			}
			// Only a loop that finished without a failed insert marks the transaction successful.
			if (b) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Sets the alias in group_info_table for the current web_id.
	 */
	public synchronized boolean updateMsgGroupAliasName(long msgGroupId,
			String value) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		try {
			contentValues.put(COLUMN_ALIAS_NAME, value);
			// update returns the number of changed rows, so comparing with 1 treats both a missing
			// row and several matching rows as failure.
			if (1 == db.update(TABLE_GROUP_INFO, contentValues, StringUtil
					.connectStrings(COLUMN_MSG_GROUP_ID, "=? and ",
                            COLUMN_WEB_ID, " =?"), new String[] {
					String.valueOf(msgGroupId), String.valueOf(CommonUtil.getWebId(context) )})) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return false;
	}

	/**
	 * insert group members into one group
	 */
	private synchronized boolean insertMsgGroupMember(SQLiteDatabase db, long msgGroupId,
			String value, int sequence) {
		// Runs inside the caller's transaction; SQLiteDatabase.insert reports failure by returning
		// -1 instead of throwing, which is turned into false here.
		ContentValues contentValues = new ContentValues();
		contentValues.put(COLUMN_MSG_GROUP_ID, msgGroupId);
		contentValues.put(COLUMN_MSG_MEMBER_NAME, value);
		contentValues.put(COLUMN_SEQUENCE, sequence);
		if(!db.isOpen()){
		    db = getWritableDatabase();
		}
		long id = db.insert(TABLE_MSG_GROUP_MEMBER, null, contentValues);

		if (id != -1) {
			return true;
		} else {
			return false;

		}
	}

	/**
	 * Merges a list of groups into the local tables in one transaction: groups already present are
	 * updated after their counters are reconciled with local data, and new groups get a summary
	 * row plus an info row if none exists. A null or empty list returns true without opening the
	 * database; any failed write stops the loop, rolls back everything written by this call and
	 * returns false.
	 */
	public synchronized boolean saveMsgGroupList(List<MsgGroupModel> models) {

		long start = System.currentTimeMillis();
		if (models != null && models.size() > 0) {

			SQLiteDatabase db = getWritableDatabase();
			boolean b = true;
			db.beginTransaction();

			try {

				for (MsgGroupModel model : models) {

					if (hasMsgGroupByGroupIdInMsgGroupTableWithDb(
							model.getMsgGroupId(), db)) {
						MsgGroupModel savedModel = getMsgGroupModelByGroupIdWithDb(
								model.getMsgGroupId(), db);
						// Holds the create date of the newest data_source 2 message for this
						// group, or 0 when there is none; turning it into a String lets the
						// equality test below compare text.
						String savedDate = String
								.valueOf(getLastMsgDateFromMsgInfoWithDb(
										model.getMsgGroupId(), db));

						// When the stored date is later than the incoming one, the
						// local status, content and unread count replace the incoming ones.
						if (Long.parseLong(savedDate) > model.getMsgDate()) {
							// savedModel is null when the group has no info row, because the
							// lookup is an inner join of both tables; the incoming status,
							// content, count and date are then kept.
							if (savedModel != null) {
								model.setMsgSendStatus(savedModel
										.getMsgSendStatus());
								model.setContent(savedModel.getContent());
								model.setNewMsgCount(savedModel
										.getNewMsgCount());
								// 发送状态不是4（草稿）时沿用数据库中原有时间
								if (savedModel.getMsgSendStatus() != 4) {
									model.setMsgDate(savedModel.getMsgDate());
								}
							}
						} else {
							// When the incoming date equals the stored one the unread count
							// becomes 0, which includes the case where both are 0. When it is
							// newer, the stored count is added to the incoming one, so 3 stored
							// plus 2 incoming gives 5.
							if (String.valueOf(
											model.getMsgDate())
									.equals(savedDate)) {
								model.setNewMsgCount(0);
							} else {
								int newMsgCount = 0;
								if (savedModel != null) {
									newMsgCount = savedModel.getNewMsgCount();
								}
								model.setNewMsgCount(newMsgCount
										+ model.getNewMsgCount());
							}
						}

						// Writes the merged summary fields plus name, type and dest count of the
						// info row; alias and signatures in group_info_table stay as they are.
						if (!updateMsgGroupByGroupIdWithDb(
								model.getMsgGroupId(), model, db)) {
							b = false;
							Logger.getInstance(context)
									.writeRunLog(
											"MessageDb.task",
											"更新会话组信息表",
											"",
											StringUtil.connectStrings("更新失败，value=",
													model.toString()),
											LogUtil.getLogLocation(), start,
											System.currentTimeMillis(),
											LogOperResultEnum.INSERT_FAILED
													.getString(),
											LogLevelEnum.WARNING_LEVEL
													.getString());
							break;
						}
					} else {
						// A group not yet in msg_group_table gets a summary row built from the
						// incoming model as is, without any unread-count adjustment.
						if (!insertMsgGroupTableWithDb(model, db)) {
							b = false;
							Logger.getInstance(context)
									.writeRunLog(
											"MessageDb.task",
											"插入会话组信息表",
											"",
											StringUtil.connectStrings("插入失败，value=",
													model.toString()),
											LogUtil.getLogLocation(), start,
											System.currentTimeMillis(),
											LogOperResultEnum.INSERT_FAILED
													.getString(),
											LogLevelEnum.WARNING_LEVEL
													.getString());
							break;
						}
						// The info row is inserted only if none exists for this group and web_id,
						// so an existing info row is kept unchanged rather than duplicated.
						if (!hasMsgGroupByGroupIdInGroupInfoTableWithDb(
								model.getMsgGroupId(), db)
								&& !insertGroupInfoTableWithDb(model, db)) {
							b = false;
							Logger.getInstance(context)
									.writeRunLog(
											"MessageDb.task",
											"插入会话组信息表",
											"",
											StringUtil.connectStrings("插入失败，value=",
													model.toString()),
											LogUtil.getLogLocation(), start,
											System.currentTimeMillis(),
											LogOperResultEnum.INSERT_FAILED
													.getString(),
											LogLevelEnum.WARNING_LEVEL
													.getString());
							break;
						}
					}
				}
				if (b) {
					db.setTransactionSuccessful();
				}
				// Returning here still runs the finally block, whose endTransaction commits only
				// if setTransactionSuccessful was called.
				return b;

			} catch (Exception e) {
				Logger.saveException(context, e);
			} finally {
				db.endTransaction();
			}
			// Reached only after an exception, when endTransaction has rolled back every write of
			// this call.
			return false;
		}

		return true;
	}

	/**
	 * 只在会话组信息表中不存在该会话组时插入会话组信息
	 *
	 * @param model
	 * @return
	 */
	public synchronized boolean saveOneMsgGroupInfo(MsgGroupModel model) {
		// Runs without a transaction; a null model throws inside the try and the method returns
		// false after logging.
		boolean b = true;
		SQLiteDatabase db = getWritableDatabase();

		try {
			if (!hasMsgGroupByGroupIdInGroupInfoTableWithDb(
					model.getMsgGroupId(), db)) {
				b = insertGroupInfoTableWithDb(model, db);
			}
		} catch (Exception e) {
			b = false;
			Logger.saveException(context, e);
		}
		return b;
	}

	// 级联删除group list ,group member, group info , msg info

	/**
	 * @param msgGroupId
	 * @return
	 */
	public synchronized boolean deleteMsgGroup(long msgGroupId) {
		// Hard-deletes one group for the current web_id from the summary, info and message tables,
		// and by group id alone from both member tables, all in one transaction.
		// SQLiteDatabase.delete returns a row count, so each -1 < count test holds whenever the
		// call does not throw, including when no rows matched.
		SQLiteDatabase db = getWritableDatabase();
		boolean b = true;
		db.beginTransaction();
		try {

			// Read once so all five deletes use the same web_id.
			int webId = CommonUtil.getWebId(context);
			// 删除消息组表中数据
			boolean bb = -1 < db.delete(TABLE_MSG_GROUP,
					"msg_group_id=? and web_id = ?", new String[] {
							msgGroupId + "", webId + "" });
			// 删除消息组信息表中数据
			boolean bb2 = -1 < db.delete(TABLE_GROUP_INFO,
					"msg_group_id=? and web_id = ?", new String[] {
							msgGroupId + "", webId + "" });

			// 删除聊天记录信息
			boolean bb3 = -1 < db.delete(TABLE_MSG_INFO,
					"msg_group_id=? and web_id = ?", new String[] {
							msgGroupId + "", webId + ""});

			List<Long> list = new ArrayList<Long>();
			list.add(msgGroupId);
			
			// The member tables are cleared through the list-based helpers by wrapping the single
			// id in a one-element list.
			boolean bb4 = batchDeleteGroupMember(db, list, webId);
			boolean bb5 = batchDeleteGroupMemberInfo(db, list, webId);
			

			// Any false flag leaves the transaction unmarked, so all five deletes roll back
			// together.
			if (!bb || !bb2 || !bb3 || !bb4 || !bb5) {
				b = false;
			}
			if (b) {
				db.setTransactionSuccessful();
			}
			return b;
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			db.endTransaction();
		}
		return false;
	}

	/**
	 * 批量删除消息组信息
	 *
	 * @param webId
	 * @param msgGroupIds
	 * @return
	 */
	public synchronized boolean batchDeleteMsgGroup(long webId,
			List<Long> msgGroupIds) {
		// Applies deleteGroupMsg with the given webId to each id inside one shared transaction; a
		// null or empty list returns false without touching the database.
		if (msgGroupIds == null || msgGroupIds.size() == 0) {
			return false;
		}
		SQLiteDatabase db = getWritableDatabase();
		boolean b = true;
		db.beginTransaction();
		try {

			// Once b is false the else branch keeps it false, so the remaining ids are skipped
			// without further database calls and nothing is committed.
			for (int i = 0; i < msgGroupIds.size(); i++) {
				if (b) {
					b = deleteGroupMsg(webId, msgGroupIds.get(i), db);
				} else {
					b = false;
				}
			}
			if (b) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			db.endTransaction();
		}
		return b;
	}

	/**
	 * 将指定会话组的聊天记录标记为已删除
	 * （写入方法请添加事务）
	 *
	 * @param webId
	 * @param msgGroupId
	 * @param db
	 * @return
	 */
	public synchronized boolean deleteMsgInfoWithGroupId(long webId, long msgGroupId, SQLiteDatabase db){
		// Soft delete: every message of the group and webId gets msg_delete_flag 1 and stays in
		// the table, so readers must filter on that flag. When db is null a writable handle is
		// taken, but no transaction is opened here.
		if (db == null) {
			db = getWritableDatabase();
		}
		boolean b = true;
		try {
			ContentValues values = new ContentValues();
			values.put(COLUMN_MSG_DELETE_FLAG, 1);
			if (-1 >= db.update(TABLE_MSG_INFO, values, StringUtil
					.connectStrings( COLUMN_MSG_GROUP_ID," = ? and ",
                            COLUMN_WEB_ID, " = ? "), new String[] {String.valueOf(msgGroupId) , String.valueOf(webId) })) {
				return false;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}
	/**
	 * 删除指定会话组的聊天记录,成功将同时更新会话组列表最后一条聊天记录，如果会话组已无聊天记录，将同时删除会话组列表信息、群组信息、会话组成员信息
	 *
	 * @param webId
	 * @param msgGroupId
	 * @param db
	 * @return
	 */
	public synchronized boolean deleteGroupMsg(long webId, long msgGroupId,
			SQLiteDatabase db) {
		// After the soft delete, updateMsgGroupLastMsgAfterOper either rewrites the summary from
		// the newest message not flagged as deleted or, when none is left, removes the group from
		// the summary, info and both member tables.
		if (db == null) {
			db = getWritableDatabase();
		}
		boolean b = true;
		try {
			// The summary is refreshed only after the flags are set, so the newest-message lookup
			// no longer sees the flagged rows.
			b = deleteMsgInfoWithGroupId(webId, msgGroupId, db);
			if (b) {
					b =  updateMsgGroupLastMsgAfterOper(db, msgGroupId, webId);
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}


	/**
	 * 清空指定会话组的聊天记录
	 * （写入方法请添加事务）
	 *
	 * @param webId
	 * @param msgGroupId
	 * @param db
	 * @return
	 */
	public synchronized boolean clearGroupMsgFromGroupMember(long webId, long msgGroupId,SQLiteDatabase db){
		// Unlike deleteGroupMsg, this keeps the group's rows when its messages are gone and only
		// blanks or rewrites the summary.
		if (db == null) {
			db = getWritableDatabase();
		}
		boolean b = true;
		try {
			b = deleteMsgInfoWithGroupId(webId, msgGroupId, db);
			if (b) {
				// A non-null result becomes the summary through the MsgModel overload; a null
				// result blanks it.
				MsgModel msgModel = getLatestMsgInGroup(db, msgGroupId, webId);
				//已无消息
				if(null==msgModel){
					// Writes empty content, date 0, status 0, last message id "0" and unread count
					// 0; this overload takes msgGroupId before webId, while the MsgModel overload
					// takes webId first.
					b = updateGroupLastMsgInfo(db, msgGroupId, webId, "", 0, 0, "0", 0);
				}else {
					b = updateGroupLastMsgInfo(db,webId, msgGroupId, msgModel);
				}
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}
	/**
	 * 批量标记删除聊天记录，然后更新会话组最后一条消息，如果会话组已无聊天记录，将删除会话组列表、会话组信息、会话组成员表中的数据
	 *
	 * @param msgIds
	 * @param msgGroupId
	 * @param webId
	 * @return
	 */
	public synchronized boolean batchDeleteMsg(List<String> msgIds,
			long msgGroupId, long webId) {
		// Soft-deletes the listed message ids and then refreshes the group summary, without
		// opening a transaction. The flag update matches on msg_id and web_id only, and the
		// summary refresh then covers msgGroupId alone.
		boolean b = true;
		SQLiteDatabase db = getWritableDatabase();
		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()) {
		}
		try {
			// 批量标记消息删除，消息ID转义后拼入in条件
			StringBuilder inSql = new StringBuilder("(");
			if (msgIds != null) {
				for (int i = 0; i < msgIds.size(); i++) {
					if (i > 0) {
						inSql.append(",");
					}
					// sqlEscapeString wraps each id in single quotes and doubles any quote inside
					// it, so ab'c becomes 'ab''c'; the ids are joined by commas into the in-list.
					inSql.append(DatabaseUtils.sqlEscapeString(String.valueOf(msgIds.get(i))));
				}
			}
			inSql.append(")");
			String sql = StringUtil.connectStrings("update ", TABLE_MSG_INFO,
					" set ", COLUMN_MSG_DELETE_FLAG, " = 1 ", " where ",
					COLUMN_MSG_ID, " in ",
					inSql.toString(),
					" and ", COLUMN_WEB_ID, " = ", String.valueOf(webId));

			db.execSQL(sql);
			// Runs on the same handle right after the flag update; with no transaction, the flags
			// stay set even if this refresh fails.
			b = updateMsgGroupLastMsgAfterOper(db, msgGroupId, webId);

		} catch (Exception e) {
			Logger.saveException(context, e);
		}

		return b;
	}


	/**
	 * （写入方法请添加事务）
	 *
	 * @param db
	 * @param msgGroupId
	 * @param webId
	 */
	private synchronized boolean updateMsgGroupLastMsgAfterOper(SQLiteDatabase db, long msgGroupId, long webId){
		// The newest message whose delete flag is not 1, drafts included, becomes the summary with
		// the unread count reset to 0; when no such message exists the group's rows are removed
		// from four tables.
		boolean b = true;
		MsgModel latestMsgInGroup = getLatestMsgInGroup(db, msgGroupId, webId);
			// 如果没有将msg_group_table内对应的会话组信息删除
			if (null == latestMsgInGroup) {

				List<Long> list = new ArrayList<Long>();
				list.add(msgGroupId);
				// 从消息列表中删除
				boolean b1 = batchDeleteMsgGroup(db, list, webId);
				boolean b2 = batchDeleteGroupInfo(db, list, webId);

				boolean b3 = batchDeleteGroupMember(db, list, webId);
				boolean b4 = batchDeleteGroupMemberInfo(db, list, webId);

				// The combined result is false if any of the four helpers reports false.
				if (!b1 || !b2 || !b3 || !b4) {
					b = false;
				}

			} else {
					b = updateGroupLastMsgInfo(db, webId, msgGroupId, latestMsgInGroup);
			}

		return b;
	}

	/**
	 * Overloads the public batchDeleteMsgGroup by parameter order; this one only removes summary
	 * rows for the listed ids and the given webId, using the in-list built by
	 * StringUtil.longListToInSqlString.
	 */
	private synchronized boolean batchDeleteMsgGroup(SQLiteDatabase db,
			List<Long> choosedGroupIds, long webId) {
		boolean b = true;
		try {
			// 清空msg_group_table表中对应的会话组信息
			String deleteSqlOfMsgGroup = StringUtil.connectStrings(
					"delete from ", TABLE_MSG_GROUP, " where ", COLUMN_MSG_GROUP_ID,
					" in ", StringUtil.longListToInSqlString(choosedGroupIds),
					" and ", COLUMN_WEB_ID, " = ", String.valueOf(webId));
			db.execSQL(deleteSqlOfMsgGroup);
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}


	/**
	 * Same pattern as the summary delete, applied to group_info_table for the given webId.
	 */
	private synchronized boolean batchDeleteGroupInfo(SQLiteDatabase db,
			List<Long> choosedGroupIds, long webId) {
		boolean b = true;
		try {
			// 清空group_info_table表中对应的会话组信息
			String deleteSqlOfGroupInfo = StringUtil.connectStrings(
					"delete from ", TABLE_GROUP_INFO, " where ",
					COLUMN_MSG_GROUP_ID, " in ",
					StringUtil.longListToInSqlString(choosedGroupIds), " and ",
					COLUMN_WEB_ID, " = ", String.valueOf(webId));
			db.execSQL(deleteSqlOfGroupInfo);
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}

	/**
	 * The webId parameter is not part of the statement because msg_group_member_table has no
	 * web_id column.
	 */
	private synchronized boolean batchDeleteGroupMember(SQLiteDatabase db,
			List<Long> choosedGroupIds, long webId) {
		boolean b = true;
		try {
			// 清空msg_group_member_table表中对应的会话组成员信息
			String deleteSqlOfGroupMember = StringUtil.connectStrings(
					"delete from ", TABLE_MSG_GROUP_MEMBER, " where ",
					COLUMN_MSG_GROUP_ID, " in ",
					StringUtil.longListToInSqlString(choosedGroupIds));
			db.execSQL(deleteSqlOfGroupMember);
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}

	/**
	 * Like the member delete, this matches on group id only, since msg_group_member_info_table has
	 * no web_id column.
	 */
	private synchronized boolean batchDeleteGroupMemberInfo(SQLiteDatabase db,
			List<Long> choosedGroupIds, long webId) {
		boolean b = true;
		try {
			// 清空msg_group_member_info_table表中对应的会话组成员信息
			String deleteSqlOfGroupMemberInfo = StringUtil.connectStrings(
					"delete from ", TABLE_MSG_GROUP_MEMBER_INFO, " where ",
					COLUMN_MSG_GROUP_ID, " in ",
					StringUtil.longListToInSqlString(choosedGroupIds));
			db.execSQL(deleteSqlOfGroupMemberInfo);

		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}

	/**
	 * （写入方法请添加事务）
	 *
	 * @param db
	 * @param webId
	 * @param msgGroupId
	 * @param model
	 */
	public synchronized boolean updateGroupLastMsgInfo(SQLiteDatabase db, long webId, long msgGroupId,
			MsgModel model) {
		// Copies the given message into the group's summary row through update only: a group
		// missing from msg_group_table is not created, and an update that matches no rows still
		// returns true. The unread count is reset to 0.
		boolean b = true;
		try {
			String content = model.getMsgContent();
			long msgDate = model.getMsgCreateDate();
			String msgId = model.getMsgId();
			int fileType = model.getFileType();
			int status = model.getMsgSendStatus();
			// Converted before the write, so the summary stores the display text with placeholder
			// and status prefix rather than the raw message.
			content = handleLastMsgContent(status, content, fileType);

			ContentValues values = new ContentValues();

			values.put(COLUMN_CONTENT, content);
			values.put(COLUMN_MSG_DATE, msgDate);
			values.put(COLUMN_NEW_MSG_COUNT, 0);
			values.put(COLUMN_MSG_SEND_STATUS, status);
			values.put(COLUMN_LAST_MSG_ID, msgId);
			int x = db.update(TABLE_MSG_GROUP, values, StringUtil
					.connectStrings(COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID, " = ? "), new String[] { String.valueOf(msgGroupId),String.valueOf(webId ) });
			if (x > -1) {
			} else {
				b = false;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}

	/**
	 * Writes the supplied summary values as given, without passing content through
	 * handleLastMsgContent; like the other overload it updates only and never inserts.
	 */
	public synchronized boolean updateGroupLastMsgInfo(SQLiteDatabase db, long msgGroupId, long webId,
			String content, long msgDate, int msgSendStatus, String msgId,
			int newMsgCount) {
		boolean b = true;
		try {
			ContentValues values = new ContentValues();
			values.put(COLUMN_CONTENT, content);
			values.put(COLUMN_MSG_DATE, msgDate);
			values.put(COLUMN_NEW_MSG_COUNT, newMsgCount);
			values.put(COLUMN_MSG_SEND_STATUS, msgSendStatus);
			values.put(COLUMN_LAST_MSG_ID, msgId);
			int x = db.update(TABLE_MSG_GROUP, values, StringUtil
                    .connectStrings(COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID, " = ? "), new String[] { String.valueOf(msgGroupId),String.valueOf(webId ) });
			if (x > -1) {
			} else {
				b = false;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}

	/**
	 * 获取会话组下最新的一条数据
	 *
	 * @param db
	 * @param msgGroupId
	 * @param webId
	 * @return
	 */
	public synchronized MsgModel getLatestMsgInGroup(SQLiteDatabase db,
			long msgGroupId, long webId) {
		// Group id 0 returns null before any query. The query skips rows flagged as deleted but
		// keeps drafts, unlike getLatestMsgInfoByGroupHashWithDb, which skips drafts but not
		// deleted rows.
		MsgModel model = null;
		if(0==msgGroupId){
			return null;
		}
		Cursor cursor = null;
		try {
			String sql = StringUtil
					.connectStrings("select ", COLUMN_MSG_ID, ", ",
                            COLUMN_MSG_CONTENT, ", ", COLUMN_MSG_FLAG,
							", ", COLUMN_DATA_SOURCE, ", ", COLUMN_MSG_CREATE_DATE,
							", ", COLUMN_MSG_SEND_STATUS, ", ",
                            COLUMN_FIXED_SEND_TIME, ", ",
                            COLUMN_MSG_DELETE_FLAG, ", ", COLUMN_FILE_ID,
							", ", COLUMN_FILE_NAME, ", ", COLUMN_FILE_TYPE,
							", ", COLUMN_FILE_PATH, ", ",
							COLUMN_FILE_TIME_LONG, ", ", COLUMN_AUDIO_STATUS,
							", ", COLUMN_MSG_GROUP_ID, ", ", COLUMN_WEB_ID, " from ",
							TABLE_MSG_INFO, " where ",
							COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID," =? and ",
							COLUMN_MSG_DELETE_FLAG, " != 1 order by ",
							COLUMN_MSG_CREATE_DATE, " DESC LIMIT 1");
			cursor = db.rawQuery(sql,

					new String[] { String.valueOf(msgGroupId), String.valueOf(webId) });

			// With LIMIT 1 the cursor holds zero or one row, so the loop below runs at most once
			// and an empty result leaves model null.
			if (cursor.getCount() > 0) {
				int colIndex_msgId = cursor.getColumnIndex(COLUMN_MSG_ID);
				int colIndex_msgContent = cursor
						.getColumnIndex(COLUMN_MSG_CONTENT);
				int colIndex_msgFlag = cursor.getColumnIndex(COLUMN_MSG_FLAG);
				int colIndex_dataSource = cursor
						.getColumnIndex(COLUMN_DATA_SOURCE);
				int colIndex_msgCreateDate = cursor.getColumnIndex(
						COLUMN_MSG_CREATE_DATE);
				int colIndex_msgSendState = cursor
						.getColumnIndex(COLUMN_MSG_SEND_STATUS);
				int colIndex_fixedSendTime = cursor
						.getColumnIndex(COLUMN_FIXED_SEND_TIME);
				int colIndex_msgDeleteFlag = cursor.getColumnIndex(
						COLUMN_MSG_DELETE_FLAG);

				int ColIndex_fileId = cursor.getColumnIndex(COLUMN_FILE_ID);
				int ColIndex_fileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
				int ColIndex_fileType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
				int ColIndex_filePath = cursor.getColumnIndex(COLUMN_FILE_PATH);
				int ColIndex_fileTimeLong = cursor
						.getColumnIndex(COLUMN_FILE_TIME_LONG);
				int ColIndex_audioStatus = cursor
						.getColumnIndex(COLUMN_AUDIO_STATUS);
				int colIndex_msgGroupId = cursor
						.getColumnIndex(COLUMN_MSG_GROUP_ID);

				while (cursor.moveToNext()) {
					model = new MsgModel();
					// 依次封装数据
					model.setMsgId(cursor.getString(colIndex_msgId));
					model.setMsgContent(cursor.getString(colIndex_msgContent));

					model.setMsgFlag(cursor.getInt(colIndex_msgFlag));
					model.setDataSource(cursor.getInt(colIndex_dataSource));
					model.setMsgCreateDate(cursor.getLong(colIndex_msgCreateDate));
					model.setMsgSendStatus(cursor.getInt(colIndex_msgSendState));
					model.setFixedSendDate(cursor
							.getLong(colIndex_fixedSendTime));
					model.setMsgDeleteFlag(cursor
							.getInt(colIndex_msgDeleteFlag));

					model.setFileId(cursor.getLong(ColIndex_fileId));
					model.setFileName(cursor.getString(ColIndex_fileName));
					model.setFileType(cursor.getInt(ColIndex_fileType));
					model.setFilePath(cursor.getString(ColIndex_filePath));
					model.setFileTimeLong(cursor.getLong(ColIndex_fileTimeLong));
					model.setAudioStatus(cursor.getInt(ColIndex_audioStatus));
					model.setMsgGroupHash(cursor.getLong(colIndex_msgGroupId));
				}

			}

		} catch (Exception e) {
			Logger.saveException(context, e);
		}finally {
			if(cursor!=null){
				cursor.close();

			}
		}
		return model;
	}


	/**
	 * @param topFlag
	 * @param topTime
	 * @param msgGroupId
	 */
	public synchronized boolean updateTopInfo(int topFlag, long topTime,
                                              long msgGroupId) {
		// Pinning stores the given topTime and unpinning stores 0, for the current web_id. Any
		// update that does not throw counts as success, including one that matches no rows.
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(COLUMN_TOP_FLAG, topFlag);
			if (1 == topFlag) {
				values.put(COLUMN_TOP_TIME, topTime);
			} else {
				// Unpinned groups all store 0, so they tie on top_time and the group list falls
				// back to msg_date for their order.
				values.put(COLUMN_TOP_TIME, 0);
			}
			if (-1 < db.update(TABLE_MSG_GROUP, values, StringUtil
                    .connectStrings(COLUMN_MSG_GROUP_ID,

					"=? and ", COLUMN_WEB_ID, " =?"), new String[] {
					String.valueOf(msgGroupId), String.valueOf(CommonUtil.getWebId(context)) })) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return false;
	}

	/**
	 * 将指定会话组的新消息条数清零
	 *
	 * @param msgGroupId
	 */
	public synchronized boolean resetNewMsgNum(long msgGroupId) {
		// update never returns a count below 0, so this returns true unless an exception is
		// thrown.
		SQLiteDatabase db = getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(COLUMN_NEW_MSG_COUNT, 0);
			if (-1 <= db.update(TABLE_MSG_GROUP, values, StringUtil
					.connectStrings(COLUMN_MSG_GROUP_ID, "=? and ", COLUMN_WEB_ID, " =?"), new String[] {
					String.valueOf(msgGroupId), String.valueOf(CommonUtil.getWebId(context)) })) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return false;
	}

	/**
	 * 根据发送状态和文件类型生成会话组列表中显示的最后一条消息内容
	 *
	 * @param msgSendStatus
	 * @param content
	 * @return
	 */
	private String handleLastMsgContent(int msgSendStatus, String content,
			int fileType) {
		// Picks the display body first (file type 2 gives the image label, 1 the voice label,
		// anything else the text) and then prefixes it by send status; statuses 3 and 4 add HTML
		// font tags. A status outside 1 to 4 returns the original content, so status 0 with file
		// type 2 keeps the text rather than the image label.
		String msgContentPic = content;
		if(fileType == 2){
			msgContentPic = "[图片]";
		}else{
			msgContentPic = content;
		}
		if(fileType == 1){
			msgContentPic = "[语音]";
		}
		switch (msgSendStatus) {
			case 1:
				content = msgContentPic;
				break;

			case 2:
				content = StringUtil.connectStrings("[发送中]", msgContentPic);
				break;
			case 3:
				content = "<font color='red'>！</font>"+msgContentPic;
				break;
			case 4:
				content = "<font color='red'>[草稿]</font>"+msgContentPic;
				break;
		}
		return content;
	}

	/**
	 * 分页获取历史消息
	 *
	 * @param groupId
	 * @param lastMsgTime
	 * @return
	 */
	public synchronized List<MsgModel> getHisMsgInfoListByGroupHash(
			long groupId, long lastMsgTime) {
		// Returns the newest 20 history messages, or the 20 just before lastMsgTime when it is not
		// 0; the helper yields null on a query error.
		SQLiteDatabase db = getReadableDatabase();
		try {
			return getMsgInfoByGroupHashWithDb(db, groupId, FLAG_SELECT_HIS_MSG_LIST, lastMsgTime);
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return null;
	}

	public synchronized MsgModel getMsgModelByMsgId(long groupId, String msgId) {
		// Looks up one message by id within the group for the current web_id, returning null for
		// group 0, a null id, no match or an error. Neither the delete flag nor the send status is
		// filtered, so soft-deleted messages and drafts come back too.
		MsgModel model = new MsgModel();
		if(0==groupId||null==msgId){
			return null;
		}
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = null;
		try {
			String sql = StringUtil
					.connectStrings("select ", COLUMN_MSG_ID, ", ",
                            COLUMN_MSG_CONTENT, ", ", COLUMN_MSG_FLAG,
							", ", COLUMN_DATA_SOURCE, ", ", COLUMN_MSG_CREATE_DATE,
							", ", COLUMN_MSG_SEND_STATUS, ", ",
							COLUMN_FIXED_SEND_TIME, ", ",
							COLUMN_MSG_DELETE_FLAG, ", ", COLUMN_FILE_ID,
							", ", COLUMN_FILE_NAME, ", ", COLUMN_FILE_TYPE,
							", ", COLUMN_FILE_PATH, ", ",
							COLUMN_FILE_TIME_LONG, ", ", COLUMN_AUDIO_STATUS,
							", ", COLUMN_MSG_GROUP_ID, ", ", COLUMN_WEB_ID, " from ",
							TABLE_MSG_INFO, " where ",
                            COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID, " =? and ",
                            COLUMN_MSG_ID, " =? order by ",
                            COLUMN_MSG_CREATE_DATE, " DESC LIMIT 1");
			cursor = db.rawQuery(sql,

					new String[]{String.valueOf(groupId),String.valueOf(CommonUtil.getWebId(context)),
						String.valueOf(msgId) });

			if (cursor.moveToNext()) {
				// Column positions are resolved by name, so reordering the select list does not
				// break these reads, unlike the positional reads of the group queries.
				int colIndex_msgId = cursor.getColumnIndex(COLUMN_MSG_ID);
				int colIndex_msgContent = cursor
						.getColumnIndex(COLUMN_MSG_CONTENT);
				int colIndex_msgFlag = cursor.getColumnIndex(COLUMN_MSG_FLAG);
				int colIndex_dataSource = cursor.getColumnIndex(COLUMN_DATA_SOURCE);
				int colIndex_msgCreateDate = cursor.getColumnIndex(
						COLUMN_MSG_CREATE_DATE);
				int colIndex_msgSendState = cursor
						.getColumnIndex(COLUMN_MSG_SEND_STATUS);
				int colIndex_fixedSendTime = cursor
						.getColumnIndex(COLUMN_FIXED_SEND_TIME);
				int colIndex_msgDeleteFlag = cursor.getColumnIndex(
						COLUMN_MSG_DELETE_FLAG);

				int ColIndex_fileId = cursor.getColumnIndex(COLUMN_FILE_ID);
				int ColIndex_fileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
				int ColIndex_fileType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
				int ColIndex_filePath = cursor.getColumnIndex(COLUMN_FILE_PATH);
				int ColIndex_fileTimeLong = cursor
						.getColumnIndex(COLUMN_FILE_TIME_LONG);
				int ColIndex_audioStatus = cursor
						.getColumnIndex(COLUMN_AUDIO_STATUS);
				int colIndex_msgGroupId = cursor.getColumnIndex(COLUMN_MSG_GROUP_ID);
				// 依次封装数据
				model.setMsgId(cursor.getString(colIndex_msgId));
				model.setMsgContent(cursor.getString(colIndex_msgContent));

				model.setMsgFlag(cursor.getInt(colIndex_msgFlag));
				model.setDataSource(cursor.getInt(colIndex_dataSource));
				model.setMsgCreateDate(cursor.getLong(colIndex_msgCreateDate));
				model.setMsgSendStatus(cursor.getInt(colIndex_msgSendState));
				model.setFixedSendDate(cursor
						.getLong(colIndex_fixedSendTime));
				model.setMsgDeleteFlag(cursor.getInt(colIndex_msgDeleteFlag));

				model.setFileId(cursor.getLong(ColIndex_fileId));
				model.setFileName(cursor.getString(ColIndex_fileName));
				model.setFileType(cursor.getInt(ColIndex_fileType));
				model.setFilePath(cursor.getString(ColIndex_filePath));
				model.setFileTimeLong(cursor.getLong(ColIndex_fileTimeLong));
				model.setAudioStatus(cursor.getInt(ColIndex_audioStatus));
				model.setMsgGroupHash(cursor.getLong(colIndex_msgGroupId));
			} else {
				model = null;
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
			model = null;
		}
		finally {
			if(cursor!=null){
				cursor.close();

			}
		}
		return model;
	}

	public synchronized MsgModel getDraftInfo(long msgGroupId){
		// Returns the newest message with send status 4 in the group for the current web_id, or
		// null for group 0, no draft or an error; the delete flag is not checked.
		MsgModel model = new MsgModel();
		if(0==msgGroupId){
			return null;
		}
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = null;
		try {
			String sql = StringUtil
					.connectStrings("select ", COLUMN_MSG_ID, ", ",
                            COLUMN_MSG_CONTENT, ", ", COLUMN_MSG_FLAG,
							", ", COLUMN_DATA_SOURCE, ", ", COLUMN_MSG_CREATE_DATE,
							", ", COLUMN_MSG_SEND_STATUS, ", ",
							COLUMN_FIXED_SEND_TIME, ", ",
							COLUMN_MSG_DELETE_FLAG, ", ", COLUMN_FILE_ID,
							", ", COLUMN_FILE_NAME, ", ", COLUMN_FILE_TYPE,
							", ", COLUMN_FILE_PATH, ", ",
							COLUMN_FILE_TIME_LONG, ", ", COLUMN_AUDIO_STATUS,
							", ", COLUMN_MSG_GROUP_ID, ", ", COLUMN_WEB_ID, " from ",
							TABLE_MSG_INFO, " where ",
							COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID, " =? and ",
							COLUMN_MSG_SEND_STATUS, " = 4 order by ",
							COLUMN_MSG_CREATE_DATE, " DESC LIMIT 1");
			cursor = db.rawQuery(sql, new String[]{String.valueOf(msgGroupId),String.valueOf(CommonUtil.getWebId(context))} );
			if (cursor.moveToNext()) {
				int colIndex_msgId = cursor.getColumnIndex(COLUMN_MSG_ID);
				int colIndex_msgContent = cursor
						.getColumnIndex(COLUMN_MSG_CONTENT);
				int colIndex_msgFlag = cursor.getColumnIndex(COLUMN_MSG_FLAG);
				int colIndex_dataSource = cursor.getColumnIndex(COLUMN_DATA_SOURCE);
				int colIndex_msgCreateDate = cursor.getColumnIndex(
						COLUMN_MSG_CREATE_DATE);
				int colIndex_msgSendState = cursor
						.getColumnIndex(COLUMN_MSG_SEND_STATUS);
				int colIndex_fixedSendTime = cursor
						.getColumnIndex(COLUMN_FIXED_SEND_TIME);
				int colIndex_msgDeleteFlag = cursor.getColumnIndex(
						COLUMN_MSG_DELETE_FLAG);
				int ColIndex_fileId = cursor.getColumnIndex(COLUMN_FILE_ID);
				int ColIndex_fileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
				int ColIndex_fileType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
				int ColIndex_filePath = cursor.getColumnIndex(COLUMN_FILE_PATH);
				int ColIndex_fileTimeLong = cursor
						.getColumnIndex(COLUMN_FILE_TIME_LONG);
				int ColIndex_audioStatus = cursor
						.getColumnIndex(COLUMN_AUDIO_STATUS);
				int colIndex_msgGroupId = cursor.getColumnIndex(COLUMN_MSG_GROUP_ID);
				// 依次封装数据
				model.setMsgId(cursor.getString(colIndex_msgId));
				model.setMsgContent(cursor.getString(colIndex_msgContent));

				model.setMsgFlag(cursor.getInt(colIndex_msgFlag));
				model.setDataSource(cursor.getInt(colIndex_dataSource));
				model.setMsgCreateDate(cursor.getLong(colIndex_msgCreateDate));
				model.setMsgSendStatus(cursor.getInt(colIndex_msgSendState));
				model.setFixedSendDate(cursor
						.getLong(colIndex_fixedSendTime));
				model.setMsgDeleteFlag(cursor.getInt(colIndex_msgDeleteFlag));

				model.setFileId(cursor.getLong(ColIndex_fileId));
				model.setFileName(cursor.getString(ColIndex_fileName));
				model.setFileType(cursor.getInt(ColIndex_fileType));
				model.setFilePath(cursor.getString(ColIndex_filePath));
				model.setFileTimeLong(cursor.getLong(ColIndex_fileTimeLong));
				model.setAudioStatus(cursor.getInt(ColIndex_audioStatus));
				model.setMsgGroupHash(cursor.getLong(colIndex_msgGroupId));
			} else {
				model = null;
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
			model = null;
		}
		finally {
			if(cursor!=null)
				cursor.close();
		}
		return model;

	}

	/**
	 * Hard-deletes every status-4 message of the group for the current web_id; if none existed,
	 * false is returned and nothing is committed. Otherwise the remaining non-draft, non-deleted
	 * messages decide what happens to the group summary.
	 */
	public synchronized boolean deleteDraftInfo(long msgGroupId){
		SQLiteDatabase db = getWritableDatabase();
		boolean b = true;
		db.beginTransaction();
		try{
			// Deletes rows physically rather than setting msg_delete_flag; b2 is true only if at
			// least one draft row was removed.
			boolean b2 = db.delete(MessageDb.TABLE_MSG_INFO, StringUtil
					.connectStrings(MessageDb.COLUMN_MSG_GROUP_ID, "=? and ",
                            MessageDb.COLUMN_WEB_ID, " =? and ",
                            MessageDb.COLUMN_MSG_SEND_STATUS, "=4"), new String[] {
					String.valueOf(msgGroupId) ,String.valueOf(CommonUtil.getWebId(context)) }) > 0;
			if (b2) {
				b = true;
			} else {
				b = false;
			}

			if (b) {
				// 查询消息内容
				List<MsgModel> models = getMsgInfoByGroupHashWithDb(
						db, msgGroupId, FLAG_SELECT_ALL_MSG_LIST, 0);

				// 如果没有聊天内容
				if (models.size() == 0) { // 删除msg_group_table、group_info_table中的信息
					// With no messages left, the summary and info rows are removed while the
					// member and member-info rows stay.
					b = deleteOneMsgGroupWithDb(db, msgGroupId);

				} else {
					// getMsgInfoByGroupHashWithDb sorts newest first, so index 0 is the latest
					// remaining message.
					b = updateMsgGroupLatestMsgInfoWithDb(db,
							msgGroupId,
                            models.get(0));
				}

			}
			if (b) {
				db.setTransactionSuccessful();
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
			return false;
		} finally {
			db.endTransaction();
		}
		return b;
	}

	/**
	 * Removes a stored copy of msgId whose data_source and send status are both 1, so that
	 * insertOneMsgInfoWithDb, which skips ids already present, stores the incoming version
	 * instead. A delete that matches nothing still returns true.
	 */
	private synchronized boolean deleteDirtyMsgInfoWithDb(SQLiteDatabase db,
			long msgGroupId, String msgId) {
		// Reuses the caller's handle so the delete joins its transaction; a fresh handle is taken
		// only if none is usable.
		if (null == db||!db.isOpen()) {
			db = getWritableDatabase();
		}
		boolean b = false;
		try {
			int i = db.delete(MessageDb.TABLE_MSG_INFO, StringUtil
					.connectStrings(MessageDb.COLUMN_MSG_GROUP_ID, "=? and ",
                            MessageDb.COLUMN_MSG_ID, "=? and ",
                            MessageDb.COLUMN_WEB_ID, " =? and ",
                            MessageDb.COLUMN_DATA_SOURCE, "=1 and ",
                            MessageDb.COLUMN_MSG_SEND_STATUS, "=1"),
					new String[] { String.valueOf(msgGroupId),String.valueOf(msgId),String.valueOf(CommonUtil.getWebId(context)) });
			if (-1 < i) {
				b = true;
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
		}

		return b;

	}

	/**
	 * 插入单条聊天记录
	 *
	 * @param db
	 * @param msgGroupId
	 * @param msgInfoModel
	 * @return
	 */
	private synchronized boolean insertOneMsgInfoWithDb(SQLiteDatabase db, long msgGroupId,
			MsgModel msgInfoModel) {
		// Inserts the message unless isMsgInfoExist finds the same msg_id, group and current
		// web_id; an existing message counts as success, and a null model returns true without any
		// write.
		if (null == msgInfoModel) {
			return true;
		}
		if (null == db||!db.isOpen()) {
			db = getWritableDatabase();
		}
		boolean b = false;
		try {
			boolean b2 = false;
			if (!isMsgInfoExist(db, msgInfoModel.getMsgId(), msgGroupId)){
				ContentValues values = new ContentValues();
				values.put(COLUMN_MSG_ID,
                        String.valueOf(msgInfoModel.getMsgId()));
				values.put(COLUMN_MSG_CONTENT, msgInfoModel.getMsgContent());
				values.put(COLUMN_MSG_FLAG, msgInfoModel.getMsgFlag());
				values.put(COLUMN_DATA_SOURCE, msgInfoModel.getDataSource());
				// A create date of 0 or less is left out so the column default, the local current
				// datetime as text, applies; a positive value such as 12345 is written as the text
				// 12345, which NUMERIC affinity stores as the integer 12345.
				if (!(msgInfoModel.getMsgCreateDate() <= 0)) {
					values.put(COLUMN_MSG_CREATE_DATE, String.valueOf(
							msgInfoModel.getMsgCreateDate()));
				}
				values.put(COLUMN_MSG_SEND_STATUS, msgInfoModel.getMsgSendStatus());
				values.put(COLUMN_FIXED_SEND_TIME, msgInfoModel.getFixedSendDate());
				values.put(COLUMN_MSG_DELETE_FLAG, msgInfoModel.getMsgDeleteFlag());

				values.put(COLUMN_FILE_ID, msgInfoModel.getFileId());
				values.put(COLUMN_FILE_NAME, msgInfoModel.getFileName());
				values.put(COLUMN_FILE_PATH, msgInfoModel.getFilePath());
				values.put(COLUMN_FILE_TYPE, msgInfoModel.getFileType());
				values.put(COLUMN_FILE_TIME_LONG, msgInfoModel.getFileTimeLong());
				values.put(COLUMN_AUDIO_STATUS, msgInfoModel.getAudioStatus());

				// Written as a string but stored as an integer because of the column's integer
				// affinity.
				values.put(COLUMN_MSG_GROUP_ID,
						String.valueOf(msgGroupId));
				// web_id comes from the current context, not from the model.
				values.put(COLUMN_WEB_ID, CommonUtil.getWebId(context));

				if( !db.isOpen()){
					db =getWritableDatabase();
				}
				long id = db.insert(TABLE_MSG_INFO, null, values);

				if (id == -1) {
					b2 = false;
				} else {
					b2 = true;
				}
			} else {
				// 如果消息已存在
				b2 = true;

			}
			if (b2) {
				b = true;
			} else {
				b = false;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}

	/**
	 * True when any row matches the id, group and current web_id whatever its delete flag, so a
	 * soft-deleted copy blocks re-insertion unless deleteDirtyMsgInfoWithDb removed it first.
	 */
	private synchronized boolean isMsgInfoExist(SQLiteDatabase db, String msgId,
			long msgGroupId) {
		if (null == db||!db.isOpen()) {
			db = getWritableDatabase();
		}
		boolean b = false;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(StringUtil.connectStrings("select * from ",
                    TABLE_MSG_INFO, " where ", COLUMN_MSG_ID, "=? and ",
                    COLUMN_MSG_GROUP_ID, "=? and ",
                    COLUMN_WEB_ID, " =?"), new String[] {
                    String.valueOf(msgId),
                    String.valueOf(msgGroupId),String.valueOf(CommonUtil.getWebId(context))});
			if (cursor.getCount() > 0) {
				b = true;
			}
			cursor.close();
		} catch (Exception e) {
			Logger.saveException(context, e);
		}finally {
			if(cursor!=null){
				cursor.close();

			}
		}
		return b;

	}

	/**
	 * 批量插入聊天记录，成功后更新会话组的最后一条消息
	 *
	 * @param msgGroupId
	 * @param models
	 * @return
	 */
	public synchronized boolean insertMsgInfoList(long msgGroupId, List<MsgModel> models) {
		// Stores a batch for one group in a single transaction: each non-null model first has any
		// source-1, status-1 copy removed and is then inserted unless already present. A null or
		// empty list returns true; the first failed insert is logged, stops the loop and rolls the
		// whole batch back.
		long start = System.currentTimeMillis();
		if (models == null || models.size() == 0) {
			return true;
		}
		SQLiteDatabase db = getWritableDatabase();
		boolean b = true;
		boolean result = false;
		db.beginTransaction();
		try {
			for (int i = 0; i < models.size(); i++) {
				MsgModel model = models.get(i);
				if (model == null) {
					continue;
				}
				// The result is ignored, so a failed or empty delete still lets the insert go
				// ahead.
				deleteDirtyMsgInfoWithDb(db, msgGroupId, model.getMsgId());
				if (!insertOneMsgInfoWithDb(db, msgGroupId, model)) {
					b = false;
					Logger.getInstance(context)
							.writeRunLog(
									DATABASE_NAME,
									"插入消息列表",
									"",
									StringUtil.connectStrings("插入失败，value=",
											model.toString()),
									LogUtil.getLogLocation(), start,
									System.currentTimeMillis(),
									LogOperResultEnum.INSERT_FAILED.getString(),
									LogLevelEnum.WARNING_LEVEL.getString());
					break;
				}
			}
			if (b) {
				// The transaction is marked successful before the summary refresh, which still
				// runs inside it and is committed by endTransaction; the refresh outcome only
				// decides the return value. The summary comes from the newest non-draft message,
				// whose delete flag is not checked.
				db.setTransactionSuccessful();
				result = updateMsgGroupLatestMsgInfoWithDb(db, msgGroupId,
						getLatestMsgInfoByGroupHashWithDb(db, msgGroupId));
			} else {
				result = b;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			db.endTransaction();
		}
		return result;
	}

	/**
	 * 插入单条聊天记录，成功后更新会话组的最后一条消息
	 *
	 * @param model
	 * @return
	 */
	public synchronized boolean insertOneMsgInfo(MsgModel model) {
		// After a successful insert the summary is built from this model itself rather than
		// re-queried, so it shows this message even when it is older than the stored newest one.
		// If the message already existed, the insert step reports success and the summary is still
		// rewritten.
		if (null == model) {
			return true;
		}
		long start = System.currentTimeMillis();
		SQLiteDatabase db = getWritableDatabase();
		boolean b;
		db.beginTransaction();
		try {
			// This value is both the stored msg_group_id and the key of the summary row refreshed
			// below.
			long msgGroupHash = model.getMsgGroupHash();
			b = insertOneMsgInfoWithDb(db, msgGroupHash, model);
			if (!b) {
				Logger.getInstance(context)
						.writeRunLog(
								DATABASE_NAME,
								"插入单条消息",
								"",
								StringUtil.connectStrings("插入失败，value=",
										model.toString()),
								LogUtil.getLogLocation(), start,
								System.currentTimeMillis(),
								LogOperResultEnum.INSERT_FAILED.getString(),
								LogLevelEnum.WARNING_LEVEL.getString());
			} else {
				b = updateMsgGroupLatestMsgInfoWithDb(db, msgGroupHash, model);
			}
			if (b) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
			return false;
		} finally {
			db.endTransaction();
		}
		return b;
	}

	/**
	 * 删除单条聊天记录，成功后更新会话组的最后一条消息
	 *
	 * @param msgId
	 * @param msgGroupId
	 * @return
	 */
	public synchronized boolean deleteMsgInfo(String msgId, long msgGroupId) {
		// Hard-deletes one message for the current web_id, then lets
		// updateMsgGroupLastMsgAfterOper refresh or remove the group inside the same transaction.
		SQLiteDatabase db = getWritableDatabase();
		boolean b = true;
		db.beginTransaction();
		try {
			String where = StringUtil.connectStrings(COLUMN_MSG_GROUP_ID, "=? and ",
					COLUMN_MSG_ID, "=? and ", COLUMN_WEB_ID, " =?");
			String[] whereArgs = new String[] { String.valueOf(msgGroupId),
					String.valueOf(msgId), String.valueOf(CommonUtil.getWebId(context)) };
			// A count of 0 means no such message for this group and web_id; the summary is then
			// left untouched and nothing is committed.
			if (db.delete(TABLE_MSG_INFO, where, whereArgs) <= 0) {
				b = false;
			}
			if (b) {
				b = updateMsgGroupLastMsgAfterOper(db, msgGroupId, CommonUtil.getWebId(context));
			}
			if (b) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
			return false;
		} finally {
			db.endTransaction();
		}
		return b;
	}

	/**
	 * 根据消息ID更新聊天记录，成功后更新会话组的最后一条消息
	 *
	 * @param model
	 * @param msgId
	 * @return
	 */
	public synchronized boolean updateMsgInfoByMsgId(MsgModel model, String msgId) {
		// Matches the row by the msgId argument and the model's group, so it can also rename the
		// message to model.getMsgId(). Only set values are copied: strings when non-empty, numbers
		// when above 0, send status when 0 or more; content, msg_flag and file_time_long are not
		// written here. For example a model with fileType 0 keeps the stored file_type.
		if (null == model) {
			return true;
		}
		SQLiteDatabase db = getWritableDatabase();
		boolean b = false;
		db.beginTransaction();
		try {
			long msgGroupHash = model.getMsgGroupHash();
			String newMsgId = model.getMsgId();
			int dataSource = model.getDataSource();
			int msgSendStatus = model.getMsgSendStatus();
			long msgCreateDate = model.getMsgCreateDate();
			int msgDeleteFlag = model.getMsgDeleteFlag();
			long fixedSendDate = model.getFixedSendDate();
			long fileId = model.getFileId();
			String fileName = model.getFileName();
			String filePath = model.getFilePath();
			int fileType = model.getFileType();
			int audioStatus = model.getAudioStatus();

			ContentValues values = new ContentValues();
			if (newMsgId != null) {
				values.put(COLUMN_MSG_ID, newMsgId);
			}
			if (dataSource > 0) {
				values.put(COLUMN_DATA_SOURCE, dataSource);
			}
			if (msgSendStatus >= 0) {
				values.put(COLUMN_MSG_SEND_STATUS, msgSendStatus);
			}
			if (msgCreateDate > 0) {
				values.put(COLUMN_MSG_CREATE_DATE, msgCreateDate);
			}
			// The delete flag and audio status are always written, so a model carrying 0 in either
			// replaces a stored 1.
			values.put(COLUMN_MSG_DELETE_FLAG, msgDeleteFlag);
			if (fixedSendDate > 0) {
				values.put(COLUMN_FIXED_SEND_TIME, fixedSendDate);
			}
			if (fileId > 0) {
				values.put(COLUMN_FILE_ID, fileId);
			}
			if (fileName != null && fileName.length() > 0) {
				values.put(COLUMN_FILE_NAME, fileName);
			}
			if (filePath != null && filePath.length() > 0) {
				values.put(COLUMN_FILE_PATH, filePath);
			}
			if (fileType > 0) {
				values.put(COLUMN_FILE_TYPE, fileType);
			}
			values.put(COLUMN_AUDIO_STATUS, audioStatus);

			String where = StringUtil.connectStrings(COLUMN_MSG_GROUP_ID, " = ? and ",
					COLUMN_MSG_ID, "= ? and ", COLUMN_WEB_ID, " =?");
			String[] whereArgs = new String[] { String.valueOf(msgGroupHash),
					String.valueOf(msgId), String.valueOf(CommonUtil.getWebId(context)) };
			// update returns the number of rows matched, so a msgId that matches nothing still
			// passes and the summary is refreshed anyway.
			b = -1 < db.update(TABLE_MSG_INFO, values, where, whereArgs);
			if (b) {
				b = updateMsgGroupLatestMsgInfoWithDb(db, msgGroupHash,
						getLatestMsgInfoByGroupHashWithDb(db, msgGroupHash));
			}
			if (b) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
			b = false;
		} finally {
			db.endTransaction();
		}
		return b;
	}

	/**
	 * Public entry for callers without a handle; it passes the readable database, which the
	 * private overload replaces with a writable one only when it is null or closed.
	 */
	public synchronized boolean updateMsgGroupLatestMsgInfoWithDb( long groupId, MsgModel model) {
		SQLiteDatabase db = getReadableDatabase();
		return updateMsgGroupLatestMsgInfoWithDb(db, groupId,model);
	}
	/**
	 * 更新会话组表中会话组的最后一条msg_info信息，会话组不存在时插入
	 *
	 * @param db
	 * @param groupId
	 * @param model
	 * @return
	 */
	private synchronized boolean updateMsgGroupLatestMsgInfoWithDb(SQLiteDatabase db, long groupId, MsgModel model) {
		// Upserts the group's summary row from one message, and a null model changes nothing and
		// returns true. new_msg_count is not among the values, so an existing row keeps its count
		// and a newly inserted row takes the default 0.
		if (null ==  model) {
			return true;
		}
		if (null == db||!db.isOpen()) {
			db = getWritableDatabase();
		}
		boolean b = true;
		try {
			// 同时更新msggroup下最新一条消息
			ContentValues values = new ContentValues();
			// 无聊天内容
			if (model == null) {
				values.put(COLUMN_CONTENT, "");
				values.put(COLUMN_MSG_DATE, 0);
				values.put(COLUMN_MSG_SEND_STATUS, 0);
			} else {
				int msgSendStatus = model.getMsgSendStatus();
				String msgContent = model.getMsgContent();
				//发送状态为1至4且有内容时加上状态标识
				if (msgSendStatus > 0 && msgSendStatus < 5 && !"".equals(msgContent)) {
					msgContent = handleLastMsgContent(msgSendStatus, msgContent, model.getFileType());
				}
				values.put(COLUMN_CONTENT, msgContent);
				values.put(COLUMN_MSG_DATE, model.getMsgCreateDate());
				values.put(COLUMN_MSG_SEND_STATUS, model.getMsgSendStatus());
				values.put(COLUMN_LAST_MSG_ID, model.getMsgId());
				//处理消息置顶
				MsgGroupModel msgGroupModel = getMsgGroupModelByGroupIdWithDb(groupId, db);
				// A pinned group's top_time follows its latest message date, so pinned groups
				// reorder by activity among themselves; unpinned groups get 0.
				if(msgGroupModel!=null &&msgGroupModel.getTopFlag() ==1){
					values.put(COLUMN_TOP_TIME, model.getMsgCreateDate());
				}else{
					values.put(COLUMN_TOP_TIME, 0);
				}

			}
			// Update or insert is decided by an existence check inside the same transaction, since
			// the table has no key an insert could conflict on.
			if (hasMsgGroupByGroupIdInMsgGroupTableWithDb( groupId, db)){

				// 更新
				int x = db.update(TABLE_MSG_GROUP, values, StringUtil
                        .connectStrings(COLUMN_MSG_GROUP_ID, " = ? and ",  COLUMN_WEB_ID, " =?"), new String[] { String.valueOf(groupId),String.valueOf(CommonUtil.getWebId(context)) });
				if (-1 < x) {
				} else {
					b = false;
				}
			} else {
				// 插入
				values.put(COLUMN_WEB_ID, CommonUtil.getWebId(context));
				values.put(COLUMN_MSG_GROUP_ID, String.valueOf(groupId));
				long id = db
						.insert(TABLE_MSG_GROUP, null, values);

				if (id == -1) {

					b = false;
				}
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
			b = false;
		}
		return b;
	}

	/**
	 * 查询会话组下未删除、非草稿的聊天记录，按发送时间倒序
	 * flag为1时查询lastMsgTime之前的最多20条，为2时查询lastMsgTime之后的全部，其它查询全部
	 *
	 * @param db
	 * @param msgGroupId
	 * @param flag
	 * @param lastMsgTime 为0时不按时间过滤
	 * @return 出错时为null
	 */
	public synchronized List<MsgModel> getMsgInfoByGroupHashWithDb(SQLiteDatabase db, long msgGroupId,
			int flag, long lastMsgTime) {
		// The time bound is passed as text; because a bound parameter has no affinity and
		// msg_create_date has NUMERIC affinity, SQLite converts it and compares numerically. An
		// empty list means no matching messages.
		List<MsgModel> list = new ArrayList<MsgModel>();
		if (null == db || !db.isOpen()) {
			db = getWritableDatabase();
		}
		Cursor cursor = null;
		try {
			String select = StringUtil
					.connectStrings("select ", COLUMN_MSG_ID, ", ",
							COLUMN_MSG_CONTENT, ", ", COLUMN_MSG_FLAG,
							", ", COLUMN_DATA_SOURCE, ", ", COLUMN_MSG_CREATE_DATE,
							", ", COLUMN_MSG_SEND_STATUS, ", ",
							COLUMN_FIXED_SEND_TIME, ", ",
							COLUMN_MSG_DELETE_FLAG, ", ", COLUMN_FILE_ID,
							", ", COLUMN_FILE_NAME, ", ", COLUMN_FILE_TYPE,
							", ", COLUMN_FILE_PATH, ", ",
							COLUMN_FILE_TIME_LONG, ", ", COLUMN_AUDIO_STATUS,
							", ", COLUMN_MSG_GROUP_ID, ", ", COLUMN_WEB_ID, " from ",
							TABLE_MSG_INFO, " where ");
			// History paging: with lastMsgTime 0 the newest 20 rows, otherwise the 20 newest
			// strictly older than it, such as the oldest time shown on the previous page.
			if (flag == FLAG_SELECT_HIS_MSG_LIST) {
				if (lastMsgTime == 0) {
					cursor = db.rawQuery(StringUtil.connectStrings(select,
							COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID, " =? and ",
							COLUMN_MSG_SEND_STATUS, " != 4 and ",
							COLUMN_MSG_DELETE_FLAG, " != 1 order by ",
							COLUMN_MSG_CREATE_DATE, " DESC LIMIT 20 "),
							new String[] { String.valueOf(msgGroupId),
									String.valueOf(CommonUtil.getWebId(context)) });
				} else {
					cursor = db.rawQuery(StringUtil.connectStrings(select,
							COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID, " =? and ",
							COLUMN_MSG_CREATE_DATE, " < ? and ",
							COLUMN_MSG_SEND_STATUS, " != 4 and ",
							COLUMN_MSG_DELETE_FLAG, " != 1 order by ",
							COLUMN_MSG_CREATE_DATE, " DESC LIMIT 20 "),
							new String[] { String.valueOf(msgGroupId),
									String.valueOf(CommonUtil.getWebId(context)),
									String.valueOf(lastMsgTime) });
				}
			} else if (flag == FLAG_SELECT_NEW_MSG_LIST) {
				if (lastMsgTime == 0) {
					cursor = db.rawQuery(StringUtil.connectStrings(select,
							COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID, " =? and ",
							COLUMN_MSG_SEND_STATUS, " != 4 and ",
							COLUMN_MSG_DELETE_FLAG, " != 1 order by ",
							COLUMN_MSG_CREATE_DATE, " DESC "),
							new String[] { String.valueOf(msgGroupId),
									String.valueOf(CommonUtil.getWebId(context)) });
				} else {
					cursor = db.rawQuery(StringUtil.connectStrings(select,
							COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID, " =? and ",
							COLUMN_MSG_CREATE_DATE, " > ? and ",
							COLUMN_MSG_SEND_STATUS, " != 4 and ",
							COLUMN_MSG_DELETE_FLAG, " != 1 order by ",
							COLUMN_MSG_CREATE_DATE, " DESC "),
							new String[] { String.valueOf(msgGroupId),
									String.valueOf(CommonUtil.getWebId(context)),
									String.valueOf(lastMsgTime) });
				}
			} else {
				// FLAG_SELECT_ALL_MSG_LIST and any other value ignore lastMsgTime and return every
				// non-draft, non-deleted message of the group.
				cursor = db.rawQuery(StringUtil.connectStrings(select,
						COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID, " =? and ",
						COLUMN_MSG_SEND_STATUS, " != 4 and ",
						COLUMN_MSG_DELETE_FLAG, " != 1 order by ",
						COLUMN_MSG_CREATE_DATE, " DESC "),
						new String[] { String.valueOf(msgGroupId),
								String.valueOf(CommonUtil.getWebId(context)) });
			}

			// Indexes are resolved once per cursor; all query variants above select the same
			// columns, so these lookups fit each of them.
			int colIndex_msgId = cursor.getColumnIndex(COLUMN_MSG_ID);
			int colIndex_msgContent = cursor.getColumnIndex(COLUMN_MSG_CONTENT);
			int colIndex_msgFlag = cursor.getColumnIndex(COLUMN_MSG_FLAG);
			int colIndex_dataSource = cursor.getColumnIndex(COLUMN_DATA_SOURCE);
			int colIndex_msgCreateDate = cursor.getColumnIndex(COLUMN_MSG_CREATE_DATE);
			int colIndex_msgSendState = cursor.getColumnIndex(COLUMN_MSG_SEND_STATUS);
			int colIndex_fixedSendTime = cursor.getColumnIndex(COLUMN_FIXED_SEND_TIME);
			int colIndex_msgDeleteFlag = cursor.getColumnIndex(COLUMN_MSG_DELETE_FLAG);
			int ColIndex_fileId = cursor.getColumnIndex(COLUMN_FILE_ID);
			int ColIndex_fileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
			int ColIndex_fileType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
			int ColIndex_filePath = cursor.getColumnIndex(COLUMN_FILE_PATH);
			int ColIndex_fileTimeLong = cursor.getColumnIndex(COLUMN_FILE_TIME_LONG);
			int ColIndex_audioStatus = cursor.getColumnIndex(COLUMN_AUDIO_STATUS);
			int colIndex_msgGroupId = cursor.getColumnIndex(COLUMN_MSG_GROUP_ID);
			while (cursor.moveToNext()) {
				MsgModel model = new MsgModel();
				// 依次封装数据
				model.setMsgId(cursor.getString(colIndex_msgId));
				model.setMsgContent(cursor.getString(colIndex_msgContent));
				model.setMsgFlag(cursor.getInt(colIndex_msgFlag));
				model.setDataSource(cursor.getInt(colIndex_dataSource));
				model.setMsgCreateDate(cursor.getLong(colIndex_msgCreateDate));
				model.setMsgSendStatus(cursor.getInt(colIndex_msgSendState));
				model.setFixedSendDate(cursor.getLong(colIndex_fixedSendTime));
				model.setMsgDeleteFlag(cursor.getInt(colIndex_msgDeleteFlag));
				model.setFileId(cursor.getLong(ColIndex_fileId));
				model.setFileName(cursor.getString(ColIndex_fileName));
				model.setFileType(cursor.getInt(ColIndex_fileType));
				model.setFilePath(cursor.getString(ColIndex_filePath));
				model.setFileTimeLong(cursor.getLong(ColIndex_fileTimeLong));
				model.setAudioStatus(cursor.getInt(ColIndex_audioStatus));
				model.setMsgGroupHash(cursor.getLong(colIndex_msgGroupId));
				list.add(model);
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
			// null distinguishes a failed query from an empty result for callers.
			list = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 获取会话组下最新的一条非草稿聊天记录
	 *
	 * @param db
	 * @param msgGroupId
	 * @return
	 */
	private synchronized MsgModel getLatestMsgInfoByGroupHashWithDb(SQLiteDatabase db, long msgGroupId) {
		// Returns the newest message that is not a draft; rows flagged as deleted are not
		// excluded. Group id 0, no match or an error gives null.
		MsgModel model = new MsgModel();
		if (0 == msgGroupId) {
			return null;
		}
		if (null == db || !db.isOpen()) {
			db = getWritableDatabase();
		}
		Cursor cursor = null;
		try {
			String sql = StringUtil
					.connectStrings("select ", COLUMN_MSG_ID, ", ",
							COLUMN_MSG_CONTENT, ", ", COLUMN_MSG_FLAG,
							", ", COLUMN_DATA_SOURCE, ", ", COLUMN_MSG_CREATE_DATE,
							", ", COLUMN_MSG_SEND_STATUS, ", ",
							COLUMN_FIXED_SEND_TIME, ", ",
							COLUMN_MSG_DELETE_FLAG, ", ", COLUMN_FILE_ID,
							", ", COLUMN_FILE_NAME, ", ", COLUMN_FILE_TYPE,
							", ", COLUMN_FILE_PATH, ", ",
							COLUMN_FILE_TIME_LONG, ", ", COLUMN_AUDIO_STATUS,
							", ", COLUMN_MSG_GROUP_ID, ", ", COLUMN_WEB_ID, " from ",
							TABLE_MSG_INFO, " where ",
							COLUMN_MSG_GROUP_ID, " = ? and ", COLUMN_WEB_ID, " =? and ",
							COLUMN_MSG_SEND_STATUS, " != 4 order by ",
							COLUMN_MSG_CREATE_DATE, " DESC LIMIT 1");
			cursor = db.rawQuery(sql, new String[] { String.valueOf(msgGroupId),
					String.valueOf(CommonUtil.getWebId(context)) });
			if (cursor.moveToNext()) {
				int colIndex_msgId = cursor.getColumnIndex(COLUMN_MSG_ID);
				int colIndex_msgContent = cursor.getColumnIndex(COLUMN_MSG_CONTENT);
				int colIndex_msgFlag = cursor.getColumnIndex(COLUMN_MSG_FLAG);
				int colIndex_dataSource = cursor.getColumnIndex(COLUMN_DATA_SOURCE);
				int colIndex_msgCreateDate = cursor.getColumnIndex(COLUMN_MSG_CREATE_DATE);
				int colIndex_msgSendState = cursor.getColumnIndex(COLUMN_MSG_SEND_STATUS);
				int colIndex_fixedSendTime = cursor.getColumnIndex(COLUMN_FIXED_SEND_TIME);
				int colIndex_msgDeleteFlag = cursor.getColumnIndex(COLUMN_MSG_DELETE_FLAG);
				int ColIndex_fileId = cursor.getColumnIndex(COLUMN_FILE_ID);
				int ColIndex_fileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
				int ColIndex_fileType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
				int ColIndex_filePath = cursor.getColumnIndex(COLUMN_FILE_PATH);
				int ColIndex_fileTimeLong = cursor.getColumnIndex(COLUMN_FILE_TIME_LONG);
				int ColIndex_audioStatus = cursor.getColumnIndex(COLUMN_AUDIO_STATUS);
				int colIndex_msgGroupId = cursor.getColumnIndex(COLUMN_MSG_GROUP_ID);
				// 依次封装数据
				model.setMsgId(cursor.getString(colIndex_msgId));
				model.setMsgContent(cursor.getString(colIndex_msgContent));
				model.setMsgFlag(cursor.getInt(colIndex_msgFlag));
				model.setDataSource(cursor.getInt(colIndex_dataSource));
				model.setMsgCreateDate(cursor.getLong(colIndex_msgCreateDate));
				model.setMsgSendStatus(cursor.getInt(colIndex_msgSendState));
				model.setFixedSendDate(cursor.getLong(colIndex_fixedSendTime));
				model.setMsgDeleteFlag(cursor.getInt(colIndex_msgDeleteFlag));
				model.setFileId(cursor.getLong(ColIndex_fileId));
				model.setFileName(cursor.getString(ColIndex_fileName));
				model.setFileType(cursor.getInt(ColIndex_fileType));
				model.setFilePath(cursor.getString(ColIndex_filePath));
				model.setFileTimeLong(cursor.getLong(ColIndex_fileTimeLong));
				model.setAudioStatus(cursor.getInt(ColIndex_audioStatus));
				model.setMsgGroupHash(cursor.getLong(colIndex_msgGroupId));
			} else {
				model = null;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
			model = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return model;
	}

	/**
	 * 删除会话组列表表和会话组信息表中指定会话组的数据
	 *
	 * @param db
	 * @param msgGroupId
	 * @return
	 */
	private synchronized boolean deleteOneMsgGroupWithDb(SQLiteDatabase db, long msgGroupId) {
		// Removes the group's summary row and then its info row for the current web_id, leaving
		// the member tables as they are; the info delete runs only after the summary delete
		// returns a count.
		if (null == db || !db.isOpen()) {
			db = getWritableDatabase();
		}
		boolean b = false;
		try {
			String[] whereArgs = new String[] { String.valueOf(msgGroupId),
					String.valueOf(CommonUtil.getWebId(context)) };
			boolean b1 = -1 < db.delete(TABLE_MSG_GROUP,
					"msg_group_id=? and web_id = ?", whereArgs);
			if (b1) {
				if (-1 < db.delete(TABLE_GROUP_INFO,
						"msg_group_id=? and web_id = ?", whereArgs)) {
					b = true;
				}
			} else {
				b = b1;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}

	/**
	 * Returns the sorted group list for the current web_id.
	 */
	public synchronized List<MsgGroupModel> selectMsgGroupList() {
		List<MsgGroupModel> list = new ArrayList<MsgGroupModel>();
		SQLiteDatabase db = getReadableDatabase();
		try {
			list.addAll(selectMsgGroupListWithDb(db));
		} catch (Exception e) {
			Logger.saveException(context, e);
			// Set to null only if addAll throws; the helper already returns an empty list when its
			// query fails.
			list = null;
		}
		return list;
	}

	/**
	 * 获取对应会话组最后一条消息（data_source为2）的时间戳
	 *
	 * @return
	 */
	public synchronized long getLastMsgDateFromMsgInfo(long msgGroupId) {
		// Returns 0 when the group has no data_source 2 message, for group id 0, or on an error.
		SQLiteDatabase db = getReadableDatabase();
		long date = 0;
		try {
			date = getLastMsgDateFromMsgInfoWithDb(msgGroupId, db);
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return date;
	}

	/**
	 * Checks msg_group_table only, for the current web_id.
	 */
	public synchronized boolean isMsgGroupExist(long msgGroupId) {
		SQLiteDatabase db = getReadableDatabase();
		boolean b = false;
		try {
			b = hasMsgGroupByGroupIdInMsgGroupTableWithDb( msgGroupId, db);
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return b;
	}

	/**
	 * @param msgGroupId
	 * @return
	 */
	public synchronized String getMsgGroupAliasName(long msgGroupId) {
		// Returns the empty string when no info row matches the group and current web_id, or when
		// the query fails.
		SQLiteDatabase db = getWritableDatabase();
		String content = "";
		Cursor cursor = null;

		try {

			cursor = db.rawQuery(StringUtil.connectStrings("select ",
					COLUMN_ALIAS_NAME, " from ", TABLE_GROUP_INFO,
					" where ", COLUMN_MSG_GROUP_ID, "=? and ",
                    COLUMN_WEB_ID, "=?"), new String[] { String.valueOf(msgGroupId),String.valueOf(CommonUtil.getWebId(context)) });
			if (cursor.moveToNext()) {
				content = cursor.getString(0);
			}

		} catch (Exception e) {

			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return content;
	}

	/**
	 * @param msgGroupId
	 * @return
	 */
	public synchronized MsgGroupModel getMsgGroupModelFromGroupInfoTableWithGroupId(
			long msgGroupId) {
		// Fills only alias, name, type and dest count; the group id and summary fields of the
		// returned model are not set. Group id 0 returns null.
		if(0==msgGroupId){
			return null;
		}
		SQLiteDatabase db = getReadableDatabase();
		MsgGroupModel model = null;
		try {
			model = getMsgGroupInfoByGroupIdWithDb(msgGroupId, db);
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return model;
	}

	/**
	 * Returns the joined summary and info fields, or null when the group id is 0, either table
	 * lacks the group for this web_id, or the query fails.
	 */
	public synchronized MsgGroupModel getMsgGroupModelWithGroupId(long msgGroupId){
		if(0==msgGroupId){
			return null;
		}
		SQLiteDatabase db = getReadableDatabase();
		MsgGroupModel model = null;
		try {
			model = getMsgGroupModelByGroupIdWithDb(msgGroupId, db);
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		return model;
	}

	/**
	 * @param msgGroupId
	 * @param model
	 * @param db
	 * @return
	 */
	private synchronized boolean updateMsgGroupByGroupIdWithDb(
			long msgGroupId, MsgGroupModel model, SQLiteDatabase db) {
		// Writes the summary fields to msg_group_table and then name, type and dest count to
		// group_info_table; the second update runs only if the first did not fail, and a null
		// model returns true with no write.
		if (null == db||!db.isOpen()) {
			db = getWritableDatabase();
		}
		boolean b = true;
		if (null == model) {
			return true;
		}
		try {
			String whereStr = StringUtil
					.connectStrings(COLUMN_MSG_GROUP_ID, "=? and ",
                            COLUMN_WEB_ID, " = ?");
			String[] whereCondition = new String[] {
					String.valueOf(msgGroupId), String.valueOf(CommonUtil.getWebId(context)) };

			ContentValues values = new ContentValues();
			values.put(COLUMN_CONTENT, model.getContent());
			values.put(COLUMN_MSG_DATE, model.getMsgDate());
			values.put(COLUMN_MSG_SEND_STATUS, model.getMsgSendStatus());
			values.put(COLUMN_TOP_FLAG, model.getTopFlag());
			values.put(COLUMN_TOP_TIME, model.getTopOrderTime());
			values.put(COLUMN_NEW_MSG_COUNT, model.getNewMsgCount());
			values.put(COLUMN_LAST_MSG_ID, model.getLastMsgId());
			boolean bb1 = db.update(TABLE_MSG_GROUP, values, whereStr,
					whereCondition) > -1;

			if (bb1) {
				// The same ContentValues is reused, so clearing it keeps summary columns out of
				// the group_info_table update, whose table lacks them.
				values.clear();
				values.put(COLUMN_MSG_GROUP_NAME, model.getMsgGroupName());
				values.put(COLUMN_MSG_TYPE, model.getMsgType());
				values.put(COLUMN_DEST_COUNT, model.getDestCount());
				boolean bb2 = -1 < db.update(TABLE_GROUP_INFO, values,
						whereStr, whereCondition);
				if (!bb2) {
					b = false;
				}
			} else {
				b = false;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
			b = false;
		}
		return b;
	}

	/**
	 * @param msgGroupId
	 * @param model
	 * @param db
	 * @return
	 */
	private synchronized boolean updateGroupInfoByGroupIdWithDb(
			long msgGroupId, MsgGroupModel model, SQLiteDatabase db) {
		// Updates type, dest count, name and the three signature fields of group_info_table for
		// the current web_id, leaving the alias alone.
		if (null == db || !db.isOpen()) {
			db = getWritableDatabase();
		}
		boolean b = true;
		if (null == model) {
			return true;
		}
		try {
			String whereStr = StringUtil
					.connectStrings(COLUMN_MSG_GROUP_ID, "=? and ",
                            COLUMN_WEB_ID, " = ?");
			String[] whereCondition = new String[] {
					String.valueOf(msgGroupId), String.valueOf(CommonUtil.getWebId(context)) };

			ContentValues values = new ContentValues();
			values.put(COLUMN_MSG_TYPE, model.getMsgType());
			values.put(COLUMN_DEST_COUNT, model.getDestCount());
			values.put(COLUMN_MSG_GROUP_NAME, model.getMsgGroupName());
			values.put(COLUMN_SIGN_CUSTOM, model.getSignCustom());
			values.put(COLUMN_SIGN_UNIT, model.getSignUnit());
			values.put(COLUMN_SIGN_TYPE, model.getSignType());
			int i = db.update(TABLE_GROUP_INFO, values,
					whereStr, whereCondition);
			if (i < 0) {
				b = false;
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
			b = false;
		}
		return b;
	}

	/**
	 * 插入会话组列表表中的信息
	 *
	 * @param model
	 * @param db
	 * @return
	 */
	private synchronized boolean insertMsgGroupTableWithDb(MsgGroupModel model,
			SQLiteDatabase db) {
		// Inserts without checking for an existing row, so callers check
		// hasMsgGroupByGroupIdInMsgGroupTableWithDb first to keep one row per group.
		if (null == db || !db.isOpen()) {
			db = getWritableDatabase();
		}
		boolean b = true;
		if (null == model) {
			return b;
		}
		try {
			ContentValues values = new ContentValues();
			// web_id comes from the current context, so the model carries no account field.
			values.put(COLUMN_WEB_ID, CommonUtil.getWebId(context));
			values.put(COLUMN_MSG_GROUP_ID,
					String.valueOf(model.getMsgGroupId()));
			values.put(COLUMN_CONTENT, model.getContent());
			values.put(COLUMN_MSG_DATE, model.getMsgDate());
			values.put(COLUMN_MSG_SEND_STATUS, model.getMsgSendStatus());
			values.put(COLUMN_TOP_FLAG, model.getTopFlag());
			values.put(COLUMN_TOP_TIME, model.getTopOrderTime());
			values.put(COLUMN_NEW_MSG_COUNT, model.getNewMsgCount());
			values.put(COLUMN_LAST_MSG_ID, model.getLastMsgId());

			long x = db.insert(TABLE_MSG_GROUP, null,
					values);

			if (-1 == x) {
				b = false;
			}

		} catch (Exception e) {
			Logger.saveException(context, e);
			b = false;
		}
		return b;
	}

	/**
	 * 插入会话组信息表中的信息
	 *
	 * @param model
	 * @param db
	 * @return
	 */
	private synchronized boolean insertGroupInfoTableWithDb(
			MsgGroupModel model, SQLiteDatabase db) {
		// Stores the full info row including alias and signatures; like the summary insert it
		// depends on the caller's existence check.
		if (null == db || !db.isOpen()) {
			db = getWritableDatabase();
		}
		boolean b = true;
		if (null == model) {
			return true;
		}

		try {
			ContentValues values = new ContentValues();
			values.put(COLUMN_WEB_ID,CommonUtil.getWebId(context));
			values.put(COLUMN_MSG_GROUP_ID, String.valueOf(model.getMsgGroupId()));
			values.put(COLUMN_MSG_TYPE, model.getMsgType());
			values.put(COLUMN_DEST_COUNT, model.getDestCount());
			values.put(COLUMN_ALIAS_NAME, model.getAliasName());
			values.put(COLUMN_MSG_GROUP_NAME, model.getMsgGroupName());
			values.put(COLUMN_SIGN_CUSTOM, model.getSignCustom());
			values.put(COLUMN_SIGN_UNIT, model.getSignUnit());
			values.put(COLUMN_SIGN_TYPE, model.getSignType());
			long x = db.insert(TABLE_GROUP_INFO, null,
					values);
			if (-1 == x) {
				b = false;
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
			b = false;
		}
		return b;
	}

	/**
	 * 查询当前webId下的会话组列表，按置顶标识、置顶时间、消息时间倒序排列
	 *
	 * @param db
	 * @return 可能为空列表
	 */
	private synchronized List<MsgGroupModel> selectMsgGroupListWithDb(SQLiteDatabase db) {
		// Joins summary and info rows on group id and web_id; group by collapses duplicate joined
		// rows to one per group, and a pinned group with top_flag 1 sorts ahead of every group
		// with 0. Columns are read by position, so the fifteen select items and the getters below
		// must stay in the same order.
		List<MsgGroupModel> list = new ArrayList<MsgGroupModel>();
		if (db ==null||!db.isOpen()) {
			db = getWritableDatabase();
		}
		Cursor cursor = null;
		try {
			String sql = StringUtil.connectStrings(
					"select ",
					// 会话列表中的信息
					TABLE_MSG_GROUP, ".", COLUMN_MSG_GROUP_ID, ", ",
					TABLE_MSG_GROUP, ".", COLUMN_CONTENT, ", ", TABLE_MSG_GROUP,
					".", COLUMN_MSG_DATE, ", ", TABLE_MSG_GROUP, ".",
					COLUMN_MSG_SEND_STATUS, ", ", TABLE_MSG_GROUP, ".",
					COLUMN_NEW_MSG_COUNT, ", ", TABLE_MSG_GROUP, ".",
					COLUMN_TOP_FLAG, ", ", TABLE_MSG_GROUP, ".", COLUMN_TOP_TIME,
					", ", TABLE_MSG_GROUP, ".", COLUMN_LAST_MSG_ID, ", ",
					// 会话信息信息
					TABLE_GROUP_INFO, ".", COLUMN_ALIAS_NAME, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_MSG_GROUP_NAME, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_MSG_TYPE, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_DEST_COUNT, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_SIGN_CUSTOM, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_SIGN_UNIT, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_SIGN_TYPE, " from ",
					TABLE_MSG_GROUP, ", ", TABLE_GROUP_INFO, " where ",
					TABLE_MSG_GROUP, ".", COLUMN_MSG_GROUP_ID, " = ",
					TABLE_GROUP_INFO, ".", COLUMN_MSG_GROUP_ID, " and ",
					TABLE_MSG_GROUP, ".", COLUMN_WEB_ID, " = ",
					TABLE_GROUP_INFO, ".", COLUMN_WEB_ID, " and ",
					TABLE_MSG_GROUP, ".", COLUMN_WEB_ID, " =? group by ",
					TABLE_MSG_GROUP, ".", COLUMN_MSG_GROUP_ID, " order by ",
					TABLE_MSG_GROUP, ".", COLUMN_TOP_FLAG, " desc, ",
					TABLE_MSG_GROUP, ".", COLUMN_TOP_TIME, " desc, ",
					TABLE_MSG_GROUP, ".", COLUMN_MSG_DATE, " desc");
			// The only bound value is the current web_id; the join conditions compare columns of
			// the two tables directly.
			cursor = db.rawQuery(sql, new String[] { String.valueOf(CommonUtil.getWebId(context)) });

			while (cursor.moveToNext()) {
				// 依次封装数据
				MsgGroupModel model = new MsgGroupModel();
				model.setMsgGroupId(cursor.getLong(0));
				model.setContent(cursor.getString(1));
				model.setMsgDate(cursor.getLong(2));
				model.setMsgSendStatus(cursor.getInt(3));
				model.setNewMsgCount(cursor.getInt(4));
				model.setTopFlag(cursor.getInt(5));
				model.setTopOrderTime(cursor.getLong(6));
				model.setLastMsgId(cursor.getLong(7));
				model.setAliasName(cursor.getString(8));
				model.setMsgGroupName(cursor.getString(9));
				model.setMsgType(cursor.getInt(10));
				model.setDestCount(cursor.getInt(11));
				model.setSignCustom(cursor.getString(12));
				model.setSignUnit(cursor.getString(13));
				model.setSignType(cursor.getInt(14));
				list.add(model);
			}

		} catch (Exception e) {
			Logger.saveException(context, e);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return list;
	}

	/**
	 * @param msgGroupId
	 * @param db
	 * @return
	 */
	private synchronized long getLastMsgDateFromMsgInfoWithDb(
			long msgGroupId, SQLiteDatabase db) {
		// Returns the create date of the newest data_source 2 message, or 0 for group id 0, no
		// such message, or an error.
		long lastDate = 0;
		if (0 == msgGroupId) {
			return 0;
		}
		Cursor cursor = null;
		if (null == db||!db.isOpen()) {
			db = getWritableDatabase();
		}
		try {
			String sql = StringUtil.connectStrings("select ",
                    MessageDb.COLUMN_MSG_CREATE_DATE, " from ",
                    MessageDb.TABLE_MSG_INFO, " where ",
                    MessageDb.COLUMN_MSG_GROUP_ID, "=? and ",
                    MessageDb.COLUMN_WEB_ID, " =? and ", MessageDb.COLUMN_DATA_SOURCE, "=2 order by ",
					MessageDb.COLUMN_MSG_CREATE_DATE, " DESC limit 1");
			cursor = db.rawQuery(sql, new String[] {
					String.valueOf(msgGroupId), String.valueOf(CommonUtil.getWebId(context)) });
			int num = 0;
			// The column index is looked up only when a row exists; with LIMIT 1 the loop reads at
			// most one value.
			if (cursor.getCount() > 0) {
				num = cursor.getColumnIndex(COLUMN_MSG_CREATE_DATE);
			}
			while (cursor.moveToNext()) {
				lastDate = cursor.getLong(num);
			}
			cursor.close();

		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return lastDate;
	}

	/**
	 * True if any summary row exists for the group and current web_id; false on an error.
	 */
	private synchronized boolean hasMsgGroupByGroupIdInMsgGroupTableWithDb(
			long msgGroupId, SQLiteDatabase db) {
		boolean b = false;
		if (null == db||!db.isOpen()) {
			db = getWritableDatabase();
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(StringUtil.connectStrings("select * from ",
					TABLE_MSG_GROUP, " where ", COLUMN_MSG_GROUP_ID, "=? and ",
                    COLUMN_WEB_ID, " =?"),
					new String[] { String.valueOf(msgGroupId), String.valueOf(CommonUtil.getWebId(context)) });
			if (cursor.moveToNext()) {
				b = true;
			}

		} catch (Exception e) {
			Logger.saveException(context, e);

		} finally {
			if (cursor != null) {
				cursor.close();

			}
		}
		return b;
	}

	/**
	 * True if any info row exists for the group and current web_id; false on an error.
	 */
	private synchronized boolean hasMsgGroupByGroupIdInGroupInfoTableWithDb(
			long msgGroupId, SQLiteDatabase db) {
		boolean b = false;
		if (null == db||!db.isOpen()) {
			db = getWritableDatabase();
		}
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(StringUtil.connectStrings("select * from ",
					TABLE_GROUP_INFO, " where ", COLUMN_MSG_GROUP_ID, "=? and ",
                    COLUMN_WEB_ID, " =?"),
					new String[] { String.valueOf(msgGroupId), String.valueOf(CommonUtil.getWebId(context)) });
			if (cursor.moveToNext()) {
				b = true;
			}

		} catch (Exception e) {

			Logger.saveException(context, e);

		} finally {
			if (cursor != null) {
				cursor.close();

			}
		}
		return b;
	}

	/**
	 * @param msgGroupId
	 * @param db
	 * @return
	 */
	private synchronized int selectNewMsgCountWithDb(long msgGroupId, SQLiteDatabase db) {
		// Reads new_msg_count for the group and current web_id; with several matching rows the
		// last one read wins, and 0 is returned when none match.
		if (null == db||!db.isOpen()) {
			db = getWritableDatabase();
		}
		int i = 0;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(StringUtil.connectStrings("select ",
					COLUMN_NEW_MSG_COUNT, " from ", TABLE_MSG_GROUP,
					" where ", COLUMN_MSG_GROUP_ID, "=? and ",
                    COLUMN_WEB_ID, " =?"), new String[] { String.valueOf(msgGroupId), String.valueOf(CommonUtil.getWebId(context)) });
			while (cursor.moveToNext()) {
				i = cursor.getInt(0);
			}
		} catch (Exception e) {

			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return i;
	}

	/**
	 * Placeholders are bound web_id first and group id second, matching the where clause; if
	 * several info rows match, the model from the last row is returned.
	 */
	private synchronized MsgGroupModel getMsgGroupInfoByGroupIdWithDb(
			long msgGroupId, SQLiteDatabase db) {
		if (0 == msgGroupId) {
			return null;
		}
		Cursor cursor = null;
		MsgGroupModel model = null;
		try {
			String sql = StringUtil.connectStrings(
					"select ",
                    TABLE_GROUP_INFO, ".", COLUMN_ALIAS_NAME, ", ",
                    TABLE_GROUP_INFO, ".", COLUMN_MSG_GROUP_NAME,", ",
                    TABLE_GROUP_INFO, ".", COLUMN_MSG_TYPE,", ",
                    TABLE_GROUP_INFO, ".", COLUMN_DEST_COUNT,
					" from ",
                    TABLE_GROUP_INFO, " where ",TABLE_GROUP_INFO, ".", COLUMN_WEB_ID,
					" =? and ", TABLE_GROUP_INFO, ".",
					COLUMN_MSG_GROUP_ID, " = ?");
			cursor = db.rawQuery(sql, new String[] { String.valueOf(CommonUtil.getWebId(context)), String.valueOf(msgGroupId ) });

			while (cursor.moveToNext()) {
				model = new MsgGroupModel();

				model.setAliasName(cursor.getString(0));
				model.setMsgGroupName(cursor.getString(1));
				model.setMsgType(cursor.getInt(2));
				model.setDestCount(cursor.getInt(3));
			}
		} catch (Exception e) {

			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return model;
	}

	/**
	 * Inner join of summary and info rows, so a group present in only one of the two tables yields
	 * null; the field positions mirror selectMsgGroupListWithDb.
	 */
	private synchronized MsgGroupModel getMsgGroupModelByGroupIdWithDb(
			long msgGroupId, SQLiteDatabase db) {
		if (0 == msgGroupId) {
			return null;
		}
		Cursor cursor = null;
		MsgGroupModel model = null;
		try {
			String sql = StringUtil.connectStrings(
					"select ",
					// 会话列表中的信息
					TABLE_MSG_GROUP, ".", COLUMN_MSG_GROUP_ID, ", ",
					TABLE_MSG_GROUP, ".", COLUMN_CONTENT, ", ",TABLE_MSG_GROUP, ".",
					COLUMN_MSG_DATE, ", ",TABLE_MSG_GROUP, ".",
					COLUMN_MSG_SEND_STATUS, ", ",TABLE_MSG_GROUP, ".",
					COLUMN_NEW_MSG_COUNT, ", ", TABLE_MSG_GROUP, ".",
					COLUMN_TOP_FLAG, ", ",TABLE_MSG_GROUP, ".",
					COLUMN_TOP_TIME, ", ",TABLE_MSG_GROUP, ".",
					COLUMN_LAST_MSG_ID, ", ",
					// 会话信息信息
					TABLE_GROUP_INFO, ".", COLUMN_ALIAS_NAME, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_MSG_GROUP_NAME, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_MSG_TYPE, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_DEST_COUNT, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_SIGN_CUSTOM, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_SIGN_UNIT, ", ",
					TABLE_GROUP_INFO, ".", COLUMN_SIGN_TYPE,
					" from ",
					TABLE_MSG_GROUP, ", ",TABLE_GROUP_INFO, " where ",
					TABLE_MSG_GROUP, ".", COLUMN_MSG_GROUP_ID, " = ",
					TABLE_GROUP_INFO, ".", COLUMN_MSG_GROUP_ID, " and ",
					TABLE_MSG_GROUP, ".", COLUMN_WEB_ID, " = ",
					TABLE_GROUP_INFO, ".", COLUMN_WEB_ID, " and ",
					TABLE_MSG_GROUP, ".", COLUMN_WEB_ID,
					" =? and ", TABLE_MSG_GROUP, ".",
					COLUMN_MSG_GROUP_ID, " = ?");
			cursor = db.rawQuery(sql, new String[] { String.valueOf(CommonUtil.getWebId(context)), String.valueOf(msgGroupId ) });

			while (cursor.moveToNext()) {
				model = new MsgGroupModel();
				model.setMsgGroupId(cursor.getLong(0));
				model.setContent(cursor.getString(1));
				model.setMsgDate(cursor.getLong(2));
				model.setMsgSendStatus(cursor.getInt(3));
				model.setNewMsgCount(cursor.getInt(4));
				model.setTopFlag(cursor.getInt(5));
				model.setTopOrderTime(cursor.getLong(6));
				model.setLastMsgId(cursor.getLong(7));
				model.setAliasName(cursor.getString(8));
				model.setMsgGroupName(cursor.getString(9));
				model.setMsgType(cursor.getInt(10));
				model.setDestCount(cursor.getInt(11));
				model.setSignCustom(cursor.getString(12));
				model.setSignUnit(cursor.getString(13));
				model.setSignType(cursor.getInt(14));
			}
		} catch (Exception e) {

			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}
		return model;
	}

}
