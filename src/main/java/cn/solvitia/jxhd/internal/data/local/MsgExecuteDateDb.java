/*
 * Keeps, in its own SQLite file, a last execute date string for each web id: either for one group
 * (type 1 rows) or for the message group list as a whole (type 2 rows). The insert methods act as
 * replace operations. They read any existing rows for the key, choose the new date or fall back to
 * the stored one, delete the old rows and insert one fresh row. The select methods return the date
 * from the first matching row, or "0" when there is none or the query fails. One lazily created
 * instance is shared through getInstance, and every data method is synchronized.
 */
package cn.solvitia.jxhd.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;

/**
 * 记录最近时间
 */
public class MsgExecuteDateDb extends BaseDb{
	private static String DATABASE_NAME = "EnZxjxMsgExecuteDate.db";
	private static int DATABASE_VERSION = 1;

	private static final  String TABLE_NAME = "msg_user_last_execute_table";
	
	private static final String COLUMN_WEB_ID = "web_id";
	private static final String COLUMN_GROUP_ID = "group_id";
	private static final String COLUMN_EXECUTE_DATE = "execute_date";
	private static final String COLUMN_EXECUTE_DATE_TYPE = "execute_date_type";

	/**
	 * execute_date_type defaults to 1, the value of TYPE_MSG_GROUP. insertMsgGroupExecuteDate
	 * relies on this default because it never sets that column.
	 */
	private static final  String CREATE_MSG_USER_LAST_EXECUTE_TABLE= StringUtil.connectStrings(
			"CREATE TABLE if not exists ", TABLE_NAME,
			" (", COLUMN_WEB_ID, " INTEGER, ",
			COLUMN_EXECUTE_DATE," text DEFAULT(''), ",
			COLUMN_EXECUTE_DATE_TYPE," integer default(1), ",
			COLUMN_GROUP_ID, " INTEGER)");

	private static MsgExecuteDateDb instance = null;
	private Context context;
	/**
	 * Values stored in execute_date_type to tell rows for a single group apart from rows for the
	 * group list.
	 */
	private static int TYPE_MSG_GROUP = 1,  TYPE_MSG_GROUP_LIST =2;
	public static synchronized MsgExecuteDateDb getInstance(Context context) {
		if (instance == null) {
			instance = new MsgExecuteDateDb(context);
		}
		return instance;
	}
	private MsgExecuteDateDb(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		try{
			db.execSQL(CREATE_MSG_USER_LAST_EXECUTE_TABLE);
		}catch(Exception e){
			Logger.saveException(context,e);
		}
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Calls updateOnVersion once for each version after oldVersion through newVersion, and
		// stops at the first exception, which it logs.
		for(int i =1; i+oldVersion<=newVersion; i++){
			try{
				updateOnVersion(db,i+oldVersion);
			}catch(Exception e){
				Logger.saveException(context,e,LogLevelEnum.ERROR_LEVEL);
				break;
			}
		}
	}

	private synchronized void updateOnVersion(SQLiteDatabase db,int version){
	}


	/**
	 * 插入群ID对应的更新时间
	 * @param executeDate
	 */
	public synchronized void insertMsgGroupExecuteDate(String webId,String executeDate,String groupId){
		SQLiteDatabase db = this.getWritableDatabase();
		// Spins without sleeping while either lock check reports the database as locked, before
		// any read or write is made.
		while(db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()){}
		String date="";
		try{
			String whereClause = StringUtil.connectStrings(
					COLUMN_EXECUTE_DATE_TYPE,"=? and ",
					COLUMN_WEB_ID,"=? and ",
					COLUMN_GROUP_ID,"=?");
			String[] whereArgs = new String[]{String.valueOf(TYPE_MSG_GROUP),webId,groupId};
			Cursor cs = db.rawQuery("SELECT execute_date" +
					" FROM msg_user_last_execute_table WHERE execute_date_type = ? and web_id = ? and group_id = ?",
					whereArgs);
			if(cs.getCount()>0){
				while(cs.moveToNext()){
					// A non-empty executeDate wins. Otherwise the date from the last matching row
					// is carried over; for example, a stored date D and a null argument write D
					// back.
					if(executeDate==null || executeDate.length()==0){
						date = cs.getString(cs.getColumnIndex(COLUMN_EXECUTE_DATE));
					}else{
						date = executeDate;
					}
				}
				// Every old row for this key is removed, so the insert below replaces them instead
				// of adding a duplicate.
				db.delete(TABLE_NAME, whereClause, whereArgs);
			}else{
				// With no stored row and a null or empty argument, an empty date is inserted.
				if(executeDate!=null && executeDate.length()>0){
					date = executeDate;
				}
			}
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_WEB_ID, webId);
			cv.put(COLUMN_GROUP_ID, groupId);
			cv.put(COLUMN_EXECUTE_DATE, date);
			db.insert(TABLE_NAME, null, cv);
			cs.close();
		}catch(Exception e){
			Logger.saveException(context,e);
		}
	}


	/**
	 * 插入消息列表对应的更新时间
	 * @param executeDate
	 */
	public synchronized void insertMsgGroupListExecuteDate(String webId,String executeDate){
		SQLiteDatabase db = this.getWritableDatabase();
		while(db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()){}
		String date="";
		try{
			String whereClause = StringUtil.connectStrings(COLUMN_EXECUTE_DATE_TYPE,
					"=? and ",COLUMN_WEB_ID,"=?");
			String[] whereArgs = new String[]{
					String.valueOf(TYPE_MSG_GROUP_LIST),
					webId
			};
			Cursor cs = db.rawQuery("SELECT execute_date" +
					" FROM msg_user_last_execute_table WHERE execute_date_type = ? and web_id = ?",whereArgs);
			if(cs.getCount()>0){
				while(cs.moveToNext()){
					if(executeDate == null || executeDate.length() == 0){
						date = cs.getString(cs.getColumnIndex(COLUMN_EXECUTE_DATE));
					}else{
						date = executeDate;
					}
				}
				db.delete(TABLE_NAME, whereClause, whereArgs);
			}else{    
				if(executeDate!=null && executeDate.length() > 0){
					date = executeDate;
				}
			}
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_WEB_ID, webId);
			cv.put(COLUMN_EXECUTE_DATE, date);
			// The type goes in as text, and the integer column's type affinity stores it as a
			// number, so the later type lookups still match.
			cv.put(COLUMN_EXECUTE_DATE_TYPE, String.valueOf(TYPE_MSG_GROUP_LIST));
			db.insert(TABLE_NAME, null, cv);
			cs.close();
		}catch(Exception e){
			Logger.saveException(context,e);
		}
	}

	public synchronized String selectMsgGroupExecuteDateByPrimary(String webId,String groupId){
		String result="0";
		SQLiteDatabase db = this.getReadableDatabase();
		while(db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()){}
		Cursor cs = null;
		try{
			// All columns are selected so that execute_date can be found by name; only the first
			// matching row is read.
			cs = db.query(TABLE_NAME, null, 
					StringUtil.connectStrings(COLUMN_EXECUTE_DATE_TYPE,"=? and ",
							COLUMN_WEB_ID,"=? and ",COLUMN_GROUP_ID,"=?")
							, new String[]{String.valueOf(TYPE_MSG_GROUP),webId,groupId}, null, null,
							null);
			int index = cs.getColumnIndex(COLUMN_EXECUTE_DATE);
			if(cs.moveToFirst()){
				result = cs.getString(index);
			}
			cs.close();
		}catch(Exception e){
			Logger.saveException(context,e);
		}finally{
			if(cs != null){
				cs.close();
			}
		}
		return result;
	}


	public synchronized String selectMsgGroupListExecuteDateByPrimary(String webId){
		String result="0";
		SQLiteDatabase db = this.getReadableDatabase();
		while(db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()){}
		Cursor cs = null;
		try{
			// Same lookup as for a single group, but keyed on type 2 and web id only.
			cs = db.query(TABLE_NAME, null,
					StringUtil.connectStrings(COLUMN_EXECUTE_DATE_TYPE,"=? and ",COLUMN_WEB_ID,"=?")
					, new String[]{
							String.valueOf(TYPE_MSG_GROUP_LIST),
							webId}, null, null, null);
			int index = cs.getColumnIndex(COLUMN_EXECUTE_DATE);
			if(cs.moveToFirst()){
				result = cs.getString(index);
			}
			cs.close();
		}catch(Exception e){
			Logger.saveException(context,e);
		}finally{
			if(cs != null){
				cs.close();
			}
		}
		return result;
	}

}
