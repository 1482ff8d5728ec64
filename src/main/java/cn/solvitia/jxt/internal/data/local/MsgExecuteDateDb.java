/*
 * Keeps, for each web_id, two text dates in a one-table database: the last execute date and the
 * last recommend-message date. Callers get the one shared instance from getInstance, write with
 * insertOrUpdate and read each date back with its own select method. insertOrUpdate merges the new
 * values with the stored row, so an empty argument leaves that date as it was. Every public data
 * method is synchronized on the instance and logs its exceptions instead of throwing them.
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

/**
 * 消息用户最后一次执行查询表，另名jxtMsgExecuteDate.db
 * 
 *
 */
public class MsgExecuteDateDb extends BaseDb{

	// 最后一次执行查询表(msg_user_last_execute_table)
	private static final String TABLE_NAME = "msg_user_last_execute_table";
	private static final String COLUMN_WEB_ID = "web_id";
	private static final String COLUMN_EXECUTE_DATE = "execute_date";
	private static final String COLUMN_EXECUTE_RECOMMEND_MSG_DATE = "execute_recommend_msg_date";
	/**
	 * web_id is the primary key, so each id has at most one row; both date columns default to the
	 * empty string when no value is given.
	 */
	private static final String CREATE_MSG_USER_LAST_EXECUTE_TABLE = StringUtil.connectStrings(
			  "CREATE TABLE if not exists ",
			  TABLE_NAME,
			  " (",
			  COLUMN_WEB_ID,
			  " INTEGER primary key, ",
			  COLUMN_EXECUTE_DATE,
			  " text DEFAULT(''), ",
			  COLUMN_EXECUTE_RECOMMEND_MSG_DATE,
			  " text DEFAULT(''))");
	
	// 数据库常量
	private static int DATABASE_VERSION = 1;
	private static String DATABASE_NAME = "jxtMsgExecuteDate.db";

	/**
	 * Created lazily by getInstance and reused for every later call.
	 */
	private static MsgExecuteDateDb instance = null;

	private Context context;

	private MsgExecuteDateDb(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Only the first caller's context is kept; later calls return the same object whatever context
	 * they pass.
	 */
	public static synchronized MsgExecuteDateDb getInstance(final Context context) {
		if (instance == null) {
			instance = new MsgExecuteDateDb(context);
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// A failure here is logged, not rethrown, so the table may not exist and later queries
			// then fall into their own catch blocks.
			db.execSQL(CREATE_MSG_USER_LAST_EXECUTE_TABLE);
		} catch (Exception e) {
			Logger.saveException(context,e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Applies one version step at a time in order; for example old 1 and new 3 runs step 2
		// then step 3. An exception stops the loop, so later steps never run after a failed one.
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
		// Every version falls to default, so no step changes the schema yet; a new step belongs in
		// a case for its target version.
		switch(version) {
		// 根据版本写升级脚本
		default:
			break;
		}
	}
	
	/**
	 * 插入或更新查询日期信息
	 * 
	 * 
	 * @param webId
	 * @param executeDate
	 * @param executeRecommendMsgDate
	 */
	public synchronized void insertOrUpdate(String webId,String executeDate, String executeRecommendMsgDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
		try{
			String whereClause = StringUtil.connectStrings(COLUMN_WEB_ID, "=?");
			String[] whereArgs = {webId};
			// The current row is read first so that empty arguments can keep the stored values.
			Cursor cursor = db.rawQuery("SELECT execute_date, execute_recommend_msg_date FROM "+TABLE_NAME+" WHERE "+COLUMN_WEB_ID+" = ?", 
					new String[]{ String.valueOf(webId) });
			String newExecuteDate = "";
			String newExecuteRecommondDate = "";
			if(cursor.getCount()>0){
				while(cursor.moveToNext()){
					// A null or empty argument keeps the stored date: with stored "A" and "B", a
					// call with "" and "C" yields "A" and "C". The old row is then deleted and a
					// new one inserted with the merged values.
					newExecuteDate = (null!=executeDate)&&(executeDate.length()!=0)?executeDate:cursor.getString(cursor.getColumnIndex(COLUMN_EXECUTE_DATE));
					newExecuteRecommondDate = (null!=executeRecommendMsgDate)&&(executeRecommendMsgDate.length()!=0)?executeRecommendMsgDate:cursor.getString(cursor.getColumnIndex(COLUMN_EXECUTE_RECOMMEND_MSG_DATE));
				}
				//更新或删除之前的日期信息，重新进行一次插入
				db.delete(TABLE_NAME, whereClause, whereArgs);
			}else{
				// With no stored row, a null or empty argument becomes the empty string, so
				// neither column is written as null.
				newExecuteDate = (null!=executeDate)&&(executeDate.length()>0)?executeDate:"";
				newExecuteRecommondDate = (null!=executeRecommendMsgDate)&&(executeRecommendMsgDate.length()>0)?executeRecommendMsgDate:"";
			}
			//插入新的查询日期信息
			ContentValues values = new ContentValues();
			values.put(COLUMN_WEB_ID, webId);
			values.put(COLUMN_EXECUTE_DATE, newExecuteDate);
			values.put(COLUMN_EXECUTE_RECOMMEND_MSG_DATE, newExecuteRecommondDate);
			db.insert(TABLE_NAME, null, values);
			cursor.close();
		} catch (Exception e) {
			Logger.saveException(context,e);
		}
	}
	
	/**
	 *  通过主键获取用户最后查询日期（留言中的日期）
	 * 
	 * @param webId
	 * @return execute_date
	 */
	public synchronized String selectExecuteDateByPrimary(String webId) {
		// Returns null both when no row matches and when the query throws, since the exception is
		// only logged.
		SQLiteDatabase db = this.getReadableDatabase();
		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
		Cursor cursor = null;
		String executeDate = null;
		try {
			cursor = db.query(TABLE_NAME,
					null,
					StringUtil.connectStrings(COLUMN_WEB_ID,
							"=?"),
					new String[] { webId },
					null,
					null,
					null);
			int column_index = cursor.getColumnIndex(COLUMN_EXECUTE_DATE);
			// web_id is the primary key, so at most one row can match.
			if (cursor.moveToFirst()) {// just one
				executeDate = cursor.getString(column_index);
			}
			cursor.close();
		} catch (Exception e) {
			Logger.saveException(context,e);
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return executeDate;
	}
	
	/**
	 * 通过主键获取用户最后一次查询推送消息的日期
	 * @param webId
	 * @return execute_recommend_msg_date
	 */
	public synchronized String getRecommendExeDateByPrimary(String webId) {
		// Same lookup as selectExecuteDateByPrimary but reads the recommend-message column; null
		// when no row matches or on error.
		SQLiteDatabase db = this.getReadableDatabase();
		while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads());
		Cursor cursor = null;
		String executeDate = null;
		try {
			cursor = db.query(TABLE_NAME,
					null,
					StringUtil.connectStrings(COLUMN_WEB_ID,
							"=?"),
					new String[] { webId },
					null,
					null,
					null);
			int column_index = cursor.getColumnIndex(COLUMN_EXECUTE_RECOMMEND_MSG_DATE);
			if (cursor.moveToFirst()) {// just one
				executeDate = cursor.getString(column_index);
			}
			cursor.close();
		} catch (Exception e) {
			Logger.saveException(context,e);
		} finally {
			if(cursor != null)
				cursor.close();
		}
		return executeDate;
	}

}
