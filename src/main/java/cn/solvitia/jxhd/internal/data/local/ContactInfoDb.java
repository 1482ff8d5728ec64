/*
 * Keeps a local SQLite store of student contacts and teacher mobile numbers, on top of BaseDb,
 * with one lazily created instance shared through getInstance. Callers save a whole list of
 * student contacts, which is upserted row by row inside one transaction, and read it back by unit
 * and student. Teacher records are upserted and read one at a time by teacher id. Each upsert
 * first runs an existence query on the key columns and then either updates or inserts, because the
 * tables declare no key. The data methods are synchronized on the instance and catch and log
 * exceptions instead of throwing them.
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
import cn.solvitia.jxhd.internal.domain.StuContactInfo;
import cn.solvitia.jxhd.internal.domain.TeaContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactInfoDb extends BaseDb {
	private final static String DATABASE_NAME = "EnContactInfo.db";
	/**
	 * Raising this value makes onUpgrade run with the old and new numbers the next time an
	 * existing database file is opened.
	 */
	private final static int DATABASE_VERSION = 1;

	private final static String STUDENT_CONTACT_INFO_TABLE = "student_contact_info_table";	//学生联系人存储表名
	private final static String TEACHER_CONTACT_INFO_TABLE = "teacher_contact_info_table";  //教师联系人存储表名
	private final static String COLUMN_CONTACT_UNIT_ID = "unit_id";
	private final static String COLUMN_CONTACT_STUDENT_ID = "stu_id";
	private final static String COLUMN_CONTACT_ID = "contact_id";
	private final static String COLUMN_CONTACT_NAME = "contact_name";
	private final static String COLUMN_CONTACT_MOBILE = "contact_mobile";
	private final static String COLUMN_CONTACT_DESCRIPTION = "contact_description";
	private final static String COLUMN_TEACHET_ID = "tea_id";
	private final static String COLUMN_TEACHER_MOBILE = "tea_mobile";
	
	/**
	 * contact_description holds what StuContactInfo calls the relation name: it is written from
	 * getRelationName and read back through setRelationName.
	 */
	private final static String CREATE_STUDENT_CONTACT_INFO_TABLE = StringUtil.connectStrings(
			"CREATE TABLE if not exists ", STUDENT_CONTACT_INFO_TABLE,
			" (", COLUMN_CONTACT_UNIT_ID, " integer, ",
			COLUMN_CONTACT_STUDENT_ID, " integer, ",
			COLUMN_CONTACT_ID, " integer, ",
			COLUMN_CONTACT_NAME, " text, ",
			COLUMN_CONTACT_MOBILE, " text, ",
			COLUMN_CONTACT_DESCRIPTION, " text) ");
	
	private final static String CREATE_TEACHER_CONTACT_INFO_TABLE = StringUtil.connectStrings(
			"CREATE TABLE if not exists ", TEACHER_CONTACT_INFO_TABLE,
			" (", COLUMN_TEACHET_ID, " integer, ",
			COLUMN_TEACHER_MOBILE, " text) ");
	
	private static ContactInfoDb instance = null;
	private Context context = null;

	/**
	 * The Context passed on the first call is the one kept for opening the database and for
	 * logging; later calls get the same instance whatever context they pass.
	 */
	public static synchronized ContactInfoDb getInstance(Context context) {
		if (instance == null) {
			instance = new ContactInfoDb(context);
		}
		return instance;
	}

	public ContactInfoDb(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	private void updateOnVersion(SQLiteDatabase db, int version){
		//TODO 升级数据库
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created, and both statements use if not
		// exists.
		db.execSQL(CREATE_STUDENT_CONTACT_INFO_TABLE);
		db.execSQL(CREATE_TEACHER_CONTACT_INFO_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Steps through each version after oldVersion up to newVersion; for example, old 1 and new
		// 3 calls updateOnVersion with 2 and then 3. The first exception is logged at error level
		// and skips the remaining steps.
		for(int i =1; i+oldVersion<=newVersion; i++){
			try{
				updateOnVersion(db,i+oldVersion);
			}catch(Exception e){
				Logger.saveException(context,e,LogLevelEnum.ERROR_LEVEL);
				break;
			}
		}
	}
	

	/**
	 * 保存学生联系人列表
	 * @param stuContactInfoList
	 */
	public synchronized void saveStuContactList(List<StuContactInfo> stuContactInfoList){
		// A null or empty list returns before any database is opened or any transaction is begun.
		if(stuContactInfoList == null || stuContactInfoList.size() == 0){
			return;
		}
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			// Every insert and update in the loop shares this transaction, so the list is written
			// as a whole or not at all.
			db.beginTransaction();
			boolean success = true;
			StuContactInfo stuContactInfo;
			boolean isExistJf;
			for (int i = 0; i < stuContactInfoList.size(); i++) {
				stuContactInfo = stuContactInfoList.get(i);
				// Existence is keyed on the three id columns. If the check itself fails, it
				// returns false and the item is inserted.
				isExistJf = isExistStuContact(db,stuContactInfo.getUnitId(),stuContactInfo.getStuId(),stuContactInfo.getContactId());
				if(isExistJf){
					// Because success is tested first, no further write is attempted once it is
					// false, and the break below ends the loop.
					success = success && updateStuContactInfo(db,stuContactInfo);
				}else{
					success = success && saveStuContactInfo(db,stuContactInfo);
				}
				if (!success) {
					break;
				}
			}
			// The transaction is marked only when every item succeeded. A failed write or a caught
			// exception leaves it unmarked, so endTransaction in finally rolls back every row
			// written so far.
			if (success) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			Logger.saveException(context,e);
		}finally{
			// db stays null if getWritableDatabase threw; in that case no transaction was begun,
			// so none is ended.
			if(db != null){
				db.endTransaction();
			}
		}
	}

	/**
	 * 判断学生联系人信息是否存在于数据库中
	 * @param db
	 * @param unitId
	 * @param stuId
	 * @param contactId
	 * @return
	 */
	public synchronized boolean isExistStuContact(SQLiteDatabase db,long unitId,long stuId,long contactId){
		boolean isExist = false;
		Cursor cursor = null;
		try{
			// Only the number of matching rows is used. A query failure is logged and reported as
			// not existing.
			cursor = db.query(STUDENT_CONTACT_INFO_TABLE,
					new String[]{COLUMN_CONTACT_ID},
					StringUtil.connectStrings(
							COLUMN_CONTACT_UNIT_ID," =? and ",
							COLUMN_CONTACT_STUDENT_ID," =? and ",
							COLUMN_CONTACT_ID," =? "
							),
							new String[]{String.valueOf(unitId),
								String.valueOf(stuId),
								String.valueOf(contactId)
							},null, null, null);
			if(cursor.getCount() > 0){
				isExist = true;
			}
		}catch(Exception e){
			Logger.saveException(context,e);
		}finally{
			if(cursor != null) cursor.close();
		}
		return isExist;
	}
	/**
	 * Same check as isExistStuContact, for the teacher table and keyed on the teacher id alone.
	 */
	public synchronized boolean isExistTeaContact(SQLiteDatabase db,long teaId){
		boolean isExist = false;
		Cursor cursor = null;
		try{
			cursor = db.query(TEACHER_CONTACT_INFO_TABLE,
					new String[]{COLUMN_TEACHET_ID},
					StringUtil.connectStrings(
							COLUMN_TEACHET_ID," =? "
							),
							new String[]{String.valueOf(teaId)
							},null, null, null);
			if(cursor.getCount() > 0){
				isExist = true;
			}
		}catch(Exception e){
			Logger.saveException(context,e);
		}finally{
			if(cursor != null) cursor.close();
		}
		return isExist;
	}

	/**
	 * 获取学生联系人信息
	 * @param unitId
	 * @param stuId
	 * @return
	 */
	public synchronized List<StuContactInfo> getStuContactInfoList(long unitId,long stuId){
		// The list is never null: no matching rows, or an exception, gives an empty list.
		List<StuContactInfo> stuContactInfoList = new ArrayList<StuContactInfo>();
		Cursor cursor = null;
		try{
			SQLiteDatabase db = this.getReadableDatabase();
			// Only mobile and description are read, so contactId and contactName stay unset in the
			// returned objects; unitId and stuId are copied from the arguments.
			cursor = db.query(STUDENT_CONTACT_INFO_TABLE,
					new String[]{
						COLUMN_CONTACT_MOBILE,
						COLUMN_CONTACT_DESCRIPTION},
					StringUtil.connectStrings(
							COLUMN_CONTACT_UNIT_ID,"=? and ",
							COLUMN_CONTACT_STUDENT_ID,"=?"),
					new String[]{String.valueOf(unitId),
						String.valueOf(stuId)},null,null,null);

			StuContactInfo stuContactInfo;
			while(cursor.moveToNext()){
				stuContactInfo = new StuContactInfo();
				stuContactInfo.setUnitId(unitId);
				stuContactInfo.setStuId(stuId);
				stuContactInfo.setContactMobile(cursor.getString(0));
				stuContactInfo.setRelationName(cursor.getString(1));
				stuContactInfoList.add(stuContactInfo);
			}
		}catch(Exception e){
			Logger.saveException(context,e);
		}finally{
			if(cursor != null) cursor.close();
		}
		return stuContactInfoList;
	}
	
	/**
	 * 更新学生联系人信息
	 * @param db
	 * @param stuContact
	 * @return
	 */private synchronized boolean updateStuContactInfo(SQLiteDatabase db,StuContactInfo stuContact){
		if(stuContact == null) return false;
		boolean isUpdate = false;
		try {
			ContentValues cv = new ContentValues();
			// The key columns are rewritten with the same values they are matched on, so the row
			// keeps its key.
			cv.put(COLUMN_CONTACT_UNIT_ID, stuContact.getUnitId());
			cv.put(COLUMN_CONTACT_STUDENT_ID, stuContact.getStuId());
			cv.put(COLUMN_CONTACT_ID, stuContact.getContactId());
			cv.put(COLUMN_CONTACT_NAME, stuContact.getContactName());
			cv.put(COLUMN_CONTACT_MOBILE, stuContact.getContactMobile());
			cv.put(COLUMN_CONTACT_DESCRIPTION, stuContact.getRelationName());
			
			// Uses the caller's database, normally the one holding the transaction in
			// saveStuContactList, and opens a writable one only if that database has been closed.
			SQLiteDatabase updateDb = !db.isOpen() ? getWritableDatabase() : db;
			int result = updateDb.update(STUDENT_CONTACT_INFO_TABLE, cv,
					StringUtil.connectStrings(
							COLUMN_CONTACT_UNIT_ID,"=? and ",
							COLUMN_CONTACT_STUDENT_ID,
							" =? and ",
							COLUMN_CONTACT_ID,
							" =? "),
					new String[] { String.valueOf(stuContact.getUnitId()),
									String.valueOf(stuContact.getStuId()),
									String.valueOf(stuContact.getContactId())});
			// update returns the number of affected rows, so any outcome that does not throw
			// counts as success, including zero rows.
			isUpdate = result > -1;
		} catch (Exception e) {
			Logger.saveException(context,e);
		}
		return isUpdate;
	}
	/**
	 * 保存学生联系人信息
	 * @param db
	 * @param stuContact
	 * @return
	 */
	private synchronized boolean saveStuContactInfo(SQLiteDatabase db,StuContactInfo stuContact){
		if(stuContact == null) return false;
		boolean isSaved = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_CONTACT_UNIT_ID, stuContact.getUnitId());
			cv.put(COLUMN_CONTACT_STUDENT_ID, stuContact.getStuId());
			cv.put(COLUMN_CONTACT_ID, stuContact.getContactId());
			cv.put(COLUMN_CONTACT_NAME, stuContact.getContactName());
			cv.put(COLUMN_CONTACT_MOBILE, stuContact.getContactMobile());
			cv.put(COLUMN_CONTACT_DESCRIPTION, stuContact.getRelationName());
			
			SQLiteDatabase updateDb = !db.isOpen() ? getWritableDatabase() : db;
			long result = updateDb.insert(STUDENT_CONTACT_INFO_TABLE, null, cv);
			// insert returns -1 on failure and the new row id otherwise.
			isSaved = result > -1;
		} catch (Exception e) {
			Logger.saveException(context,e);
		}
		return isSaved;
	}
	
	public synchronized boolean saveTeaContactInfo(TeaContactInfo teaContact){
		if(teaContact == null) return false;
		boolean isSaved = false;
		try {
			// Unlike the student path, this runs without a transaction; the existence check and
			// the write are separate statements.
			SQLiteDatabase db = getWritableDatabase();
			boolean isExist = isExistTeaContact(db,teaContact.getTeaId());
			if(isExist){
				isSaved= updateTeaContact(db,teaContact);
			}else{
				isSaved = saveTeaContact(db,teaContact);
			}
		} catch (Exception e) {
			Logger.saveException(context,e);
		}
		return isSaved;
	}
	
	public synchronized TeaContactInfo getTeaContactInfo(long teaId){
		Cursor cursor = null;
		// The result is never null and always carries teaId. The mobile stays unset when no row
		// matches or the query fails.
		TeaContactInfo teaContact = new TeaContactInfo();
		teaContact.setTeaId(teaId);
		try {
			SQLiteDatabase db = getReadableDatabase();
			cursor = db.query(TEACHER_CONTACT_INFO_TABLE,
					new String[]{
						COLUMN_TEACHER_MOBILE},
					StringUtil.connectStrings(
							COLUMN_TEACHET_ID,"=?"),
					new String[]{String.valueOf(teaId)},null,null,null);

			// If several rows share the id, only the first one is read.
			if(cursor.moveToNext()){
				teaContact.setTeaMobile(cursor.getString(0));
			}
		}catch(Exception e){
			Logger.saveException(context,e);
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return teaContact;
	}

	private synchronized boolean saveTeaContact(SQLiteDatabase db,TeaContactInfo teaContact) {
		// Has no null check of its own; its only caller here, saveTeaContactInfo, rejects null
		// first.
		boolean isSaved = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_TEACHET_ID, teaContact.getTeaId());
			cv.put(COLUMN_TEACHER_MOBILE, teaContact.getTeaMobile());
			
			long result = db.insert(TEACHER_CONTACT_INFO_TABLE, null, cv);
			isSaved = result > -1;
		} catch (Exception e) {
			Logger.saveException(context,e);
		}
		return isSaved;
	}

	
	private synchronized boolean updateTeaContact(SQLiteDatabase db, TeaContactInfo teaContact) {
		if(teaContact == null) return false;
		boolean isUpdate = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_TEACHET_ID, teaContact.getTeaId());
			cv.put(COLUMN_TEACHER_MOBILE, teaContact.getTeaMobile());

			// Matches on tea_id only, so every row with that id gets the new mobile.
			int result = db.update(TEACHER_CONTACT_INFO_TABLE, cv, "tea_id=?", new String[] { String.valueOf(teaContact.getTeaId())});
			isUpdate = result > -1;
		} catch (Exception e) {
			Logger.saveException(context,e);
		}
		return isUpdate;
	}
	
}
