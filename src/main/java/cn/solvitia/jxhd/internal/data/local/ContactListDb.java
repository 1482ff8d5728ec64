/*
 * Caches the school contact directory in a local SQLite database with five tables: student units,
 * teacher units, student members, teacher members and subject teachers. The save methods take
 * server JSON (or, for subject teachers, prepared maps). Each one wipes its unit table and
 * replaces member rows unit by unit inside one transaction, which is committed only if every
 * insert succeeds. The read methods select unit rows by web id, query members for each unit id,
 * and build a flat display list: a header map first, then one group map per unit that has members.
 * A single shared instance comes from getInstance, and its save and query methods are synchronized
 * on it.
 */
package cn.solvitia.jxhd.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.StringUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactListDb extends BaseDb {
	private static final String CONTACTLIST_DATABASE_NAME = "zxjxContacts.db";//数据库名
	private static final String CONTACT_LIST_DB_VIEW = "zxjxContacts.db";

	/**
	 * The unit tables hold one row per organisation, tagged with a web id. The info tables hold
	 * one row per person, keyed back to a unit by unit_id.
	 */
	private static final String STUDENT_UNIT_TABLE = "student_unit_table";
	private static final String TEACHER_UNIT_TABLE = "teacher_unit_table";
	private static final String STUDENT_INFO_TABLE = "student_info_table";
	private static final String TEACHER_INFO_TABLE = "teacher_info_table";
	private static final String SUBJECT_TEACHER_INFO_TABLE = "subject_teacher_info_table";
	private static final String COLUMN_UNIT_ID = "unit_id";
	private static final String COLUMN_WEB_ID = "web_id";
	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_NICK_NAME = "nick_name";
	private static final String COLUMN_STUDENT_ID = "stu_id";
	private static final String COLUMN_STUDENT_NAME = "stu_name";
	private static final String COLUMN_TEACHER_ID = "tea_id";
	private static final String COLUMN_TEACHER_NAME = "tea_name";
	private static final String COLUMN_TEACHER_SUBJECT = "tea_subject";
	/**
	 * Both of these aliases resolve to the same "unit_id" string as COLUMN_UNIT_ID. That is why
	 * deletePersonInfoById and getTeacherListByUnitId can filter either info table with
	 * COLUMN_CLASS_GROUP_ID.
	 */
	private static final String COLUMN_CLASS_GROUP_ID = "unit_id";
	private static final String COLUMN_TEACHER_UNIT_ID = "unit_id";
	private static final String COLUMN_TEACHER_MOBILE = "tea_mobile";

	/**
	 * onUpgrade runs one step for each version above the stored one up to this value, so raising
	 * it requires matching work in updateOnVersion.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String CREATE_STUDENT_ORG_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ",
			STUDENT_UNIT_TABLE, " (", COLUMN_UNIT_ID, " integer, ", COLUMN_NAME, " text, ", COLUMN_NICK_NAME,
			" text, ", COLUMN_WEB_ID, " integer) ");
	private static final String CREATE_TEACHER_ORG_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ",
			TEACHER_UNIT_TABLE, " (", COLUMN_UNIT_ID, " integer, ", COLUMN_NAME, " text, ", COLUMN_WEB_ID,
			" integer) ");
	private static final String CREATE_STUDENT_INFO_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ",
			STUDENT_INFO_TABLE, " (", COLUMN_CLASS_GROUP_ID, " integer, ", COLUMN_STUDENT_ID, " integer, ",
			COLUMN_STUDENT_NAME, " text) ");
	private static final String CREATE_TEACHER_INFO_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ",
			TEACHER_INFO_TABLE, " (", COLUMN_TEACHER_UNIT_ID, " integer, ", COLUMN_TEACHER_ID, " integer, ",
			COLUMN_TEACHER_NAME, " text) ");
	private static final String CREATE_SUBJECT_TEACHER_INFO_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ",
			SUBJECT_TEACHER_INFO_TABLE, " (", COLUMN_TEACHER_ID, " integer, ", COLUMN_TEACHER_NAME, " text, ",
			COLUMN_TEACHER_SUBJECT, " text, ", COLUMN_WEB_ID, " integer) ");
	/**
	 * This is the context handed to the first getInstance call. It is kept for the singleton's
	 * life and used for web ids and logging.
	 */
	private Context context;

	private static ContactListDb instance;

	private ContactListDb(Context context) {
		super(context, CONTACTLIST_DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * The instance is created lazily under the class lock. Later calls return the same object and
	 * ignore their context argument.
	 */
	public synchronized static ContactListDb getInstance(Context context) {
		if (instance == null)
			instance = new ContactListDb(context);
		return instance;
	}

	/**
	 * All tables use "if not exists", so running these statements again on an existing file leaves
	 * the data in place. None of the tables declares a key, so duplicate rows are possible.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_STUDENT_ORG_TABLE);
		db.execSQL(CREATE_TEACHER_ORG_TABLE);
		db.execSQL(CREATE_STUDENT_INFO_TABLE);
		db.execSQL(CREATE_TEACHER_INFO_TABLE);
		db.execSQL(CREATE_SUBJECT_TEACHER_INFO_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Applies each intermediate version in order. For example, oldVersion 1 and newVersion 3
		// call updateOnVersion with 2 and then 3.
		for (int i = 1; i + oldVersion <= newVersion; i++) {
			try {
				updateOnVersion(db, i + oldVersion);
			} catch (Exception e) {
				// The first failing step is logged and stops the loop, so the later versions are
				// not attempted.
				Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
				return;
			}
		}
	}

	/**
	 * 保存学生组织和人员关系到本地数据库
	 */
	public synchronized void saveStuUnitPersons(JsonArray jsonArray) {
		// An empty array returns before the transaction starts, so the existing student units stay
		// untouched rather than being cleared.
		if (jsonArray.isJsonNull() || jsonArray.size() <= 0)
			return;
		JsonObject jnParent;
		long unitId;
		String nickName;
		String unitName;
		Map<String, Object> value;
		SQLiteDatabase db = null;
		long start =  System.currentTimeMillis();
		try {
			start = System.currentTimeMillis();
			db = this.getWritableDatabase();
			// The unit-table wipe, the per-unit member replacement and every insert share this
			// transaction. endTransaction in the finally block rolls all of them back unless
			// setTransactionSuccessful was reached.
			db.beginTransaction();
			boolean flag;
			//清空被执行操作表的数据
			clearTable(STUDENT_UNIT_TABLE, db);

			// This flag is set to false by any failed insert. A false flag leaves the transaction
			// unmarked, which discards the earlier clearTable as well.
			flag = true;
			for (int i = 0; i < jsonArray.size(); i++) {
				jnParent = jsonArray.get(i).getAsJsonObject();
				// Missing keys fall back to 0 and empty strings, so a unit without an unitId is
				// still stored with unit_id 0.
				unitId = 0l;
				unitName = "";
				nickName = "";
				if (CommonUtil.checkJsonElement(jnParent, "unitId"))
					unitId = jnParent.get("unitId").getAsLong();
				if (CommonUtil.checkJsonElement(jnParent, "unitName"))
					unitName = jnParent.get("unitName").getAsString();
				if (CommonUtil.checkJsonElement(jnParent, "nickName"))
					nickName = jnParent.get("nickName").getAsString();
				//按组织插入到数据库
				value = new HashMap<String, Object>();
				value.put("unitId", unitId);
				value.put("nickName", nickName);
				value.put("unitName", unitName);
				// The map keys must match the ones insertStuUnitTable reads: unitId, unitName and
				// nickName.
				if (!insertStuUnitTable(value, db)) {
					Logger.getInstance(context).writeRunLog(CONTACTLIST_DATABASE_NAME, "插入学生组织表", "",
							StringUtil.connectStrings("插入失败，value=", value.toString()), LogUtil.getLogLocation(), start,
							System.currentTimeMillis(), LogOperResultEnum.INSERT_FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());//记录日志
					flag = false;
					break;
				}
				// Only a non-empty students array triggers saveStudentInfo. That method deletes
				// the unit's existing student rows first, so units sent without students keep
				// their old member rows.
				if (CommonUtil.checkJsonElement(jnParent, "students"))
					if (!jnParent.get("students").getAsJsonArray().isJsonNull() && jnParent.get("students").getAsJsonArray().size() != 0)
						if (!saveStudentInfo(unitId, jnParent.get("students").getAsJsonArray(), db)) {
							flag = false;
							break;
						}
			}
			if (flag) {
				db.setTransactionSuccessful();
				Log.d("test", "saveStuUnitPeraons success");
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (db != null)
				db.endTransaction();
			long end = System.currentTimeMillis();
			Log.d("test", "operateStuInfoTime=" + String.valueOf((end - start)));
		}
	}

	/**
	 * This works like saveStuUnitPersons but for teacher units. The one difference is that entries
	 * without an unitId are skipped instead of being stored with 0.
	 */
	public synchronized void saveTeaUnitPersons(JsonArray jsonArray) {
		if (jsonArray.isJsonNull() || jsonArray.size() <= 0)
			return;
		JsonObject jnParent;
		long unitId;
		String unitName;
		Map<String, Object> value;
		SQLiteDatabase db = null;
		long start =  System.currentTimeMillis();
		try {
			start = System.currentTimeMillis();
			db = this.getWritableDatabase();
			db.beginTransaction();
			boolean flag;
			//清空被执行操作表的数据
			clearTable(TEACHER_UNIT_TABLE, db);
			flag = true;
			for (int i = 0; i < jsonArray.size(); i++) {
				jnParent = jsonArray.get(i).getAsJsonObject();
				unitId = 0l;
				unitName = "";
				// 没有组织ID的记录跳过
				if (!CommonUtil.checkJsonElement(jnParent, "unitId"))
					continue;
				unitId = jnParent.get("unitId").getAsLong();
				if (CommonUtil.checkJsonElement(jnParent, "unitName"))
					unitName = jnParent.get("unitName").getAsString();
				value = new HashMap<String, Object>();
				value.put("unitId", unitId);
				value.put("unitName", unitName);
				if (!insertTeaUnitTable(value, db)) {
					Logger.getInstance(context).writeRunLog(CONTACTLIST_DATABASE_NAME, "插入教师组织表", "",
							StringUtil.connectStrings("插入失败，value=", value.toString()), LogUtil.getLogLocation(), start,
							System.currentTimeMillis(), LogOperResultEnum.INSERT_FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());//记录日志
					flag = false;
					break;
				}
				// An empty teachers array still reaches saveTeaInfo. That call deletes the unit's
				// teacher rows and inserts nothing.
				if (CommonUtil.checkJsonElement(jnParent, "teachers")) {
					JsonArray jsonArrayChild = jnParent.get("teachers").getAsJsonArray();
					if (jsonArrayChild.isJsonNull())
						continue;
					if (jsonArrayChild.size() < 0)
						continue;
					if (!saveTeaInfo(unitId, jsonArrayChild, db)) {
						flag = false;
						break;
					}
				}
			}
			if (flag) {
				db.setTransactionSuccessful();
				Log.d("test", "saveTeaUnitPeraons success");
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (db != null)
				db.endTransaction();
			long end = System.currentTimeMillis();
			Log.d("test", "operateTeaInfoTime=" + String.valueOf((end - start)));
		}
	}

	/**
	 * 根据企业获取学生组织和人员关系
	 */
	public synchronized List<Map<String, Object>> getStudentUnitAndPersonsByWebId(int webId) {
		// Returns a header map followed by one group map per student unit with members. If nothing
		// matches, or an error occurs, the result is an empty list.
		long start = System.currentTimeMillis();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		long unitId;
		String nickname;
		Map<String, Object> data;
		Cursor cursor = null;
		try {
			// Only units saved under this web id are returned, because insertStuUnitTable stamps
			// each row with CommonUtil.getWebId at insert time.
			String selection = StringUtil.connectStrings(COLUMN_WEB_ID, "=?");
			cursor = getReadableDatabase().query(STUDENT_UNIT_TABLE,
					new String[]{COLUMN_UNIT_ID, COLUMN_NICK_NAME},
					selection,
					new String[]{String.valueOf(webId)},
					null,
					null,
					null
			);
			// The member query is nested while this cursor is open. Calling the synchronized
			// getStudentListByUnitId from here works because Java monitors are reentrant.
			while (cursor.moveToNext()) {
				data = new HashMap<String, Object>();
				nickname = cursor.getString(1);
				unitId = cursor.getLong(0);
				data.put("unitId", unitId);
				data.put("nickname", nickname);
				initUnitGroupInfo(data, getStudentListByUnitId(unitId, nickname), list,
						UserTypeEnum.STUDENT.getId());
			}
			// The header goes in at index 0 only once at least one group has been added. Three
			// non-empty units therefore give four entries.
			if (list.size() > 0) {
				list.add(0, getHeaderMap(UserTypeEnum.STUDENT.getId()));
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		Log.d("test", "getStudentUnitAndPersonsByWebId cost:" + String.valueOf(System.currentTimeMillis() - start));
		return list;
	}

	/**
	 * This mirrors the student lookup. The teacher unit table has no nick_name column, so the unit
	 * name from COLUMN_NAME is exposed under the "nickname" key.
	 */
	public synchronized List<Map<String, Object>> getTeaUnitAndPersonsByWebId(int webId) {
		long start = System.currentTimeMillis();
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		long unitId;
		String nickname;
		Map<String, Object> data;
		Cursor cursor = null;
		try {
			String selection = StringUtil.connectStrings(COLUMN_WEB_ID, "=?");
			cursor = getReadableDatabase().query(TEACHER_UNIT_TABLE, new String[]{COLUMN_UNIT_ID, COLUMN_NAME},
					selection, new String[]{String.valueOf(webId)}, null, null, null);
			while (cursor.moveToNext()) {
				data = new HashMap<String, Object>();
				nickname = cursor.getString(1);
				unitId = cursor.getLong(0);
				data.put("unitId", unitId);
				data.put("nickname", nickname);
				initUnitGroupInfo(data, getTeacherListByUnitId(unitId, nickname), list, UserTypeEnum.TEACHER.getId());
			}
			if (list.size() > 0) {
				list.add(0, getHeaderMap(UserTypeEnum.TEACHER.getId()));
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		Log.d("test", "getTeaUnitAndPersonsByWebId cost:" + String.valueOf(System.currentTimeMillis() - start));
		return list;
	}

	/**
	 * Mutates data in place. It appends data to list only when the unit has members, so units with
	 * no members never appear in the display list.
	 */
	public void initUnitGroupInfo(Map<String, Object> data, List<Map<String, Object>> unitPersonList,
	                              List<Map<String, Object>> list, int unitType) {
		if (unitPersonList.size() > 0) {
			data.put("unitPersonList", unitPersonList);
			data.put("itemType", "group");
			data.put("isHeader", false);
			data.put("unitType", unitType);
			list.add(data);
		}
	}

	/**
	 * Only the student and teacher types get a "nickname" title. Any other type yields a header
	 * map without that key.
	 */
	public Map<String, Object> getHeaderMap(int unitType) {
		Map<String, Object> data = new HashMap<String, Object>();
		if (unitType == UserTypeEnum.STUDENT.getId()) {
			data.put("nickname", "学生联系录");
		} else if (unitType == UserTypeEnum.TEACHER.getId()) {
			data.put("nickname", "同事联系录");
		}
		data.put("itemType", "header");
		data.put("isHeader", true);
		data.put("unitType", unitType);
		return data;
	}

	/**
	 * 向学生组织表中插入一条记录
	 */
	private synchronized boolean insertStuUnitTable(Map<String, Object> params, SQLiteDatabase db) {
		// String.valueOf turns a missing map value into the text "null". saveStuUnitPersons always
		// puts all three keys with non-null defaults, so that case does not arise here.
		if (params == null)
			return false;

		ContentValues values = new ContentValues();
		values.put(COLUMN_UNIT_ID, LongUtil.parseLong(String.valueOf(params.get("unitId"))));
		values.put(COLUMN_NAME, String.valueOf(params.get("unitName")));
		values.put(COLUMN_NICK_NAME, String.valueOf(params.get("nickName")));
		values.put(COLUMN_WEB_ID, CommonUtil.getWebId(context));

		// SQLiteDatabase.insert reports failure as -1 instead of throwing. This check turns that
		// result into the boolean the caller uses to abort the transaction.
		if (-1l != db.insert(STUDENT_UNIT_TABLE, null, values))
			return true;
		else
			return false;
	}

	/**
	 * This is the teacher-unit counterpart of insertStuUnitTable. It writes no nick name, because
	 * the teacher unit table lacks that column.
	 */
	private synchronized boolean insertTeaUnitTable(Map<String, Object> params, SQLiteDatabase db) {
		if (params == null)
			return false;
		ContentValues values = new ContentValues();
		values.put(COLUMN_UNIT_ID, LongUtil.parseLong(String.valueOf(params.get("unitId"))));
		values.put(COLUMN_NAME, String.valueOf(params.get("unitName")));
		values.put(COLUMN_WEB_ID, CommonUtil.getWebId(context));
		if (-1l != db.insert(TEACHER_UNIT_TABLE, null, values))
			return true;
		else
			return false;
	}

	/**
	 * 保存学生人员信息到数据库
	 */
	private synchronized boolean saveStudentInfo(long unitId, JsonArray jsonArray, SQLiteDatabase db) {
		// This method opens no transaction of its own. It relies on the caller's transaction, so
		// its delete is undone if a later insert fails.
		long start = System.currentTimeMillis();
		boolean result = true;
		try {
			// Replaces rather than appends: all existing student rows for this unit id are removed
			// before the new ones are inserted.
			deletePersonInfoById(STUDENT_INFO_TABLE, unitId, db);
			JsonObject jsonObject;
			// Stops at the first failed insert and returns false. The caller then breaks out of
			// its loop and the whole save is rolled back.
			for (int i = 0; i < jsonArray.size(); i++) {
				jsonObject = jsonArray.get(i).getAsJsonObject();
				if (!insertStuInfoTable(unitId, jsonObject, db)) {
					Logger.getInstance(context).writeRunLog(CONTACTLIST_DATABASE_NAME, "插入学生信息表", "",
							StringUtil.connectStrings("插入失败，value=", jsonObject.toString()), LogUtil.getLogLocation(), start,
							System.currentTimeMillis(), LogOperResultEnum.INSERT_FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());//记录日志
					result = false;
					break;
				}
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
			result = false;
		}
		return result;
	}

	/**
	 * Each returned map repeats the unit id and nickname next to the student id and name. A caller
	 * can therefore tell which group a person belongs to without referring back to the group map.
	 */
	public synchronized List<Map<String, Object>> getStudentListByUnitId(long unitId, String nickname) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> data;
		Cursor cursor = null;
		String selection = StringUtil.connectStrings(COLUMN_CLASS_GROUP_ID, "=?");

		try {
			cursor = this.getReadableDatabase().query(STUDENT_INFO_TABLE,
					new String[]{COLUMN_STUDENT_ID, COLUMN_STUDENT_NAME},
					selection,
					new String[]{String.valueOf(unitId)},
					null, null, null);
			// A query error is logged and yields whatever rows were gathered before it, which may
			// be an empty list.
			while (cursor.moveToNext()) {
				data = new HashMap<String, Object>();
				data.put("studentId", cursor.getLong(0));
				data.put("stuName", cursor.getString(1));
				data.put("itemType", "stu");
				data.put("unitId", unitId);
				data.put("nickname", nickname);
				list.add(data);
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
	 * Returns false only when the insert itself fails. Entries that lack stuId or name are skipped
	 * and still count as success.
	 */
	private synchronized boolean insertStuInfoTable(long unitId, JsonObject jsonObject, SQLiteDatabase db) {
		if (jsonObject.isJsonNull()) {
			return false;
		}

		ContentValues values = new ContentValues();
		boolean result = true;
		long stuId = 0;
		String stuName = "";

		// Both fields are required. An entry with a stuId but no name is dropped without being
		// written and without stopping the batch.
		if (CommonUtil.checkJsonElement(jsonObject, "stuId")) {
			stuId = jsonObject.get("stuId").getAsLong();
			if (CommonUtil.checkJsonElement(jsonObject, "name")) {
				stuName = jsonObject.get("name").getAsString();
			} else {
				return result;
			}
		} else {
			return result;
		}
		values.put(COLUMN_CLASS_GROUP_ID, unitId);
		values.put(COLUMN_STUDENT_ID, stuId);
		values.put(COLUMN_STUDENT_NAME, stuName);
		if (-1l == db.insert(STUDENT_INFO_TABLE, null, values)) {
			return false;
		}
		return result;
	}

	/**
	 * This method is public and uses whatever db it is given. Outside a transaction, its delete
	 * and each insert are committed one by one, so a failure partway leaves the unit half
	 * replaced.
	 */
	public synchronized boolean saveTeaInfo(long unitId, JsonArray jsonArray, SQLiteDatabase db) {
		long start = System.currentTimeMillis();
		boolean result = true;
		try {
			// The delete goes through COLUMN_CLASS_GROUP_ID, which is the same "unit_id" column
			// the teacher info table is created with.
			deletePersonInfoById(TEACHER_INFO_TABLE, unitId, db);
			JsonObject jsonObject;
			for (int i = 0; i < jsonArray.size(); i++) {
				jsonObject = jsonArray.get(i).getAsJsonObject();
				if (!insertTeaInfoTable(unitId, jsonObject, db)) {
					Logger.getInstance(context).writeRunLog(CONTACTLIST_DATABASE_NAME, "插入教师信息表", "",
							StringUtil.connectStrings("插入失败，value=", jsonObject.toString()), LogUtil.getLogLocation(), start,
							System.currentTimeMillis(), LogOperResultEnum.INSERT_FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());//记录日志
					result = false;
					break;
				}
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
			result = false;
		}
		return result;
	}

	/**
	 * 根据组织ID获取组织中的教师信息
	 */
	public synchronized List<Map<String, Object>> getTeacherListByUnitId(long unitId, String nickname) {
		// Teacher rows are filtered on COLUMN_CLASS_GROUP_ID. That resolves to "unit_id", the
		// column COLUMN_TEACHER_UNIT_ID names in the teacher info table.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> data;
		Cursor cursor = null;
		String selection = StringUtil.connectStrings(COLUMN_CLASS_GROUP_ID, "=?");

		try {
			cursor = this.getReadableDatabase().query(
					TEACHER_INFO_TABLE,
					new String[]{COLUMN_TEACHER_ID, COLUMN_TEACHER_NAME},
					selection,
					new String[]{String.valueOf(unitId)},
					null, null, null
			);
			while (cursor.moveToNext()) {
				data = new HashMap<String, Object>();
				data.put("teacherId", cursor.getLong(0));
				data.put("teaName", cursor.getString(1));
				data.put("itemType", "tea");
				data.put("unitId", unitId);
				data.put("nickname", nickname);
				list.add(data);
			}
			cursor.close();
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
	 * This method is not synchronized, and its only caller here is the synchronized saveTeaInfo.
	 * As with students, entries missing teaId or name are skipped and still return true.
	 */
	private boolean insertTeaInfoTable(long unitId, JsonObject jsonObject, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		boolean result = true;
		long teaId = 0;
		String teaName = "";
		if (CommonUtil.checkJsonElement(jsonObject, "teaId")) {
			teaId = jsonObject.get("teaId").getAsLong();
			if (CommonUtil.checkJsonElement(jsonObject, "name")) {
				teaName = jsonObject.get("name").getAsString();
			} else {
				return result;
			}
		} else {
			return result;
		}
		values.put(COLUMN_TEACHER_UNIT_ID, unitId);
		values.put(COLUMN_TEACHER_ID, teaId);
		values.put(COLUMN_TEACHER_NAME, teaName);
		// Only a -1 result from insert makes the method report failure, which ends the caller's
		// batch.
		if (-1l == db.insert(TEACHER_INFO_TABLE, null, values))
			result = false;
		return result;
	}

	/**
	 * 存储科任老师到数据库
	 */
	public synchronized void saveSubjectTeacherList(List<Map<String, Object>> list) {
		// Each input map must carry teaId, subjectName and name, the keys insertSubjectTeaTable
		// reads.
		long time = System.currentTimeMillis();
		// A null or empty list returns before the table is cleared, so the previously stored
		// subject teachers remain.
		if (list == null || list.size() == 0) {
			return;
		}
		Map<String, Object> o;
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			db.beginTransaction();
			// This follows the same rule as the unit saves. The clear and all the inserts commit
			// together only if every insert succeeds, otherwise endTransaction restores the old
			// rows.
			boolean flag = true;
			//清空被执行操作表的数据
			clearTable(SUBJECT_TEACHER_INFO_TABLE, db);
			for (int i = 0; i < list.size(); i++) {
				o = list.get(i);
				if (!insertSubjectTeaTable(o, db)) {
					Logger.getInstance(context).writeRunLog(CONTACTLIST_DATABASE_NAME, "插入教师联系方式表", "",
							StringUtil.connectStrings("插入失败，value=", list.get(i).toString()), LogUtil.getLogLocation(), time,
							System.currentTimeMillis(), LogOperResultEnum.INSERT_FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());//记录日志
					flag = false;
					break;
				}
			}
			if (flag)
				db.setTransactionSuccessful();
		} catch (Exception e) {
			Logger.saveException(context, e);
		} finally {
			if (db != null)
				db.endTransaction();
		}
	}

	/**
	 * 根据企业获取科任老师信息
	 */
	public synchronized List<Map<String, Object>> getSubjectTeaListByWebId(int webId) {
		// Returns maps with the keys teacherId, teaName and subjectName. An error yields the rows
		// read so far, or an empty list.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> data;
		Cursor cursor = null;
		// Matches against the web id written by insertSubjectTeaTable, so lists saved under a
		// different web id are not returned.
		String selection = StringUtil.connectStrings(COLUMN_WEB_ID, "=?");

		try {
			cursor = this.getReadableDatabase().query(
					SUBJECT_TEACHER_INFO_TABLE,
					new String[]{COLUMN_TEACHER_ID, COLUMN_TEACHER_NAME, COLUMN_TEACHER_SUBJECT},
					selection,
					new String[]{String.valueOf(webId)},
					null, null, null
			);

			while (cursor.moveToNext()) {
				data = new HashMap<String, Object>();
				data.put("teacherId", cursor.getLong(0));
				data.put("teaName", cursor.getString(1));
				data.put("subjectName", cursor.getString(2));
				list.add(data);
			}
			cursor.close();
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
	 * 向科任老师表中插入一条记录
	 */
	private synchronized boolean insertSubjectTeaTable(Map<String, Object> map, SQLiteDatabase db) {
		// A missing value for subjectName or name is stored as the text "null", because
		// String.valueOf is applied to whatever the map returns.
		if (map == null) return false;

		ContentValues values = new ContentValues();

		// The web id is read at insert time rather than taken from the map. It ties the rows to
		// the current web id for getSubjectTeaListByWebId.
		values.put(COLUMN_WEB_ID, CommonUtil.getWebId(context));
		values.put(COLUMN_TEACHER_ID, LongUtil.parseLong(String.valueOf(map.get("teaId"))));
		values.put(COLUMN_TEACHER_SUBJECT, String.valueOf(map.get("subjectName")));
		values.put(COLUMN_TEACHER_NAME, String.valueOf(map.get("name")));
		if (-1l == db.insert(SUBJECT_TEACHER_INFO_TABLE, null, values)) {
			return false;
		} else {
			return true;
		}
	}

	private synchronized void clearTable(String tableName, SQLiteDatabase db) {
		// A null or empty table name does nothing. Otherwise, delete with a null where clause
		// removes every row of the table.
		if (tableName == null || "".equals(tableName))
			return;
		db.delete(tableName, null, null);
	}

	/**
	 * 根据班级或教师组织ID，删除信息
	 */
	private synchronized void deletePersonInfoById(String tableName, long unitId, SQLiteDatabase db) {
		// The where clause is bound as a parameter on unit_id. It removes every person row of that
		// unit in whichever info table is named.
		db.delete(tableName,
				StringUtil.connectStrings(COLUMN_CLASS_GROUP_ID, "=?"),
				new String[]{String.valueOf(unitId)});
	}

	/**
	 * 升级数据库
	 */
	private void updateOnVersion(SQLiteDatabase db, int version) {
	}
}
