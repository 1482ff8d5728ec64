/*
 * Records file paths by numeric id in their own database, and the table default stamps each row
 * with its creation time. A single shared instance from getInstance serves insert, lookup and
 * delete by id. getListBeforeDate returns every row created before a given time. All data methods
 * are synchronized on the instance and log exceptions instead of throwing them, so lookups then
 * return null or an empty list.
 */
package cn.solvitia.jxt.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息文件表
 * 
 *
 */
public class MsgFileDb extends BaseDb{

	// 消息文件表(msg_file_table)
	private static final String TABLE_NAME = "msg_file_table";
	private static final String COLUMN_FILE_ID = "fid";
	private static final String COLUMN_FILE_PATH = "file_path";
	/**
	 * Filled by the table default datetime('now','localtime'), text of the form YYYY-MM-DD
	 * HH:MM:SS in device local time.
	 */
	private static final String COLUMN_CREATE_DATE = "create_date";

	// 建表语句(msg_file_table)
	private static final String CREATE_MSG_FILE_TABLE = "CREATE TABLE if not exists "
			+ TABLE_NAME
			+ " ("
			+ COLUMN_FILE_ID
			+ " INTEGER primary key,"
			+ COLUMN_FILE_PATH
			+ " text, "
			+ COLUMN_CREATE_DATE
			+ " TimeStamp NOT NULL DEFAULT (datetime('now','localtime')))";
	// 数据库常量
	private static int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "jxtMsgFile.db";

	private static MsgFileDb instance;

	private Context context;

	/**
	 * Uses DATABASE_VERSION; both constructors are protected so a subclass can build its own
	 * instance, and the second one chooses the schema version.
	 */
	protected MsgFileDb(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	protected MsgFileDb(Context context, int version) {
		super(context, DATABASE_NAME, null, version);
		this.context = context;
	}

	/**
	 * Only the first context is kept; later calls return the same instance.
	 */
	public static synchronized MsgFileDb getInstance(final Context context) {
		if (instance == null) {
			instance = new MsgFileDb(context);
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(CREATE_MSG_FILE_TABLE);
		} catch (Exception e) {
			Logger.saveException(context,e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs each step from oldVersion+1 up to newVersion in order, so 1 to 3 runs steps 2 and
		// 3; the first exception stops the rest.
		for(int version = oldVersion + 1; version <= newVersion; version++) {
			try {
				updateOnVersion(db, version);
			} catch (Exception e) {
				Logger.saveException(context,e,LogLevelEnum.ERROR_LEVEL);
				// 如果升级过程出现异常，不再继续执行后续升级过程
				break;
			}
		}
	}

	/**
	 * 根据不同版本升级增加相应脚本
	 * 
	 * @param db
	 * @param version
	 */
	private synchronized void updateOnVersion(SQLiteDatabase db, int version) {
		// No version has a case yet, so every step does nothing.
		switch(version) {
		// 根据版本写升级脚本
		default:
			break;
		}
	}

	/**
	 * 插入
	 * 
	 * @param fid
	 * @param path
	 */
	public synchronized void insert(long fid, String path) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				// create_date is left out so the column default stamps the row. A second insert
				// with an existing fid conflicts with the primary key and leaves the old row
				// unchanged; SQLiteDatabase.insert returns -1 for this rather than throwing, so
				// nothing is logged.
				values.put(COLUMN_FILE_ID, fid);
				values.put(COLUMN_FILE_PATH, path);
				db.insert(TABLE_NAME, null, values);
		} catch (Exception e) {
			Logger.saveException(context,e);
		}
	}

	/**
	 * 主键查询
	 * 
	 * @param fid
	 * @return
	 */
	public synchronized Map<String, Object> selectByPrimaryKey(long fid) {
		Map<String, Object> result = null;
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase()
					.query(TABLE_NAME, null,
							StringUtil.connectStrings(COLUMN_FILE_ID, "=?"),
							new String[] { fid + "" }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				result = new HashMap<String, Object>();
				// The id is taken from the argument rather than the cursor; it matches the row
				// because the query filtered on it.
				result.put(COLUMN_FILE_ID, fid);
				result.put(COLUMN_FILE_PATH, cursor.getString(cursor
						.getColumnIndex(COLUMN_FILE_PATH)));
				result.put(COLUMN_CREATE_DATE, cursor.getString(cursor
						.getColumnIndex(COLUMN_CREATE_DATE)));
			}
			cursor.close();
		} catch (Exception e) {
			Logger.saveException(context,e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// null when no row has this fid or when the query failed.
		return result;
	}

	/**
	 * 按主键删除
	 * 
	 * @param fid
	 */
	public synchronized void deleteByPrimaryKey(long fid) {
		try {
			// Deleting an id that has no row removes nothing and raises no error.
			getWritableDatabase()
					.delete(TABLE_NAME,
							StringUtil.connectStrings(COLUMN_FILE_ID, "=?"),
							new String[] { fid + "" });
		} catch (Exception e) {
			Logger.saveException(context,e);
		}
	}
	/**
	 * 获取指定时间前的列表
	 * @param createDate
	 * @return
	 */
	public synchronized List<Map<String, Object>> getListBeforeDate(String createDate) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		Cursor cursor = null;
		try {
			cursor = getWritableDatabase()
					.query(TABLE_NAME, null,
							StringUtil.connectStrings(COLUMN_CREATE_DATE, "<?"),
							new String[] { createDate }, null, null, null);
			if (cursor != null) {
				Map<String, Object> map;
				while(cursor.moveToNext()){
					map = new HashMap<String, Object>();
					// fid is read as a long, the same type selectByPrimaryKey stores under this
					// key.
					map.put(COLUMN_FILE_ID, cursor.getLong(cursor.getColumnIndex(COLUMN_FILE_ID)));
					map.put(COLUMN_FILE_PATH, cursor.getString(cursor.getColumnIndex(COLUMN_FILE_PATH)));
					map.put(COLUMN_CREATE_DATE, cursor.getString(cursor.getColumnIndex(COLUMN_CREATE_DATE)));
					result.add(map);
				}
			}
			cursor.close();
		} catch (Exception e) {
			Logger.saveException(context,e);
		} finally{
			if (cursor != null)
				cursor.close();
		}
		// Empty rather than null when nothing matches or on error.
		return result;
	}
}
