package cn.solvitia.library.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.domain.GroupTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.library.domain.GroupModel;
import cn.solvitia.library.domain.UserModel;

/**
 * 通讯录本地缓存：单位(班级、教师部门)及其人员，按 web_id 区分帐号。
 */
public class ContactDb extends BaseDb {

    private static ContactDb instance;

    private Context context;

    private static final String DATABASE_NAME = "library_contact.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_GROUP = "group_table";
    private static final String TABLE_PERSON = "person_table";
    private static final String COLUMN_WEBID = "web_id";
    private static final String COLUMN_GROUP_ID = "group_id";
    private static final String COLUMN_GROUP_NAME = "group_name";
    private static final String COLUMN_GROUP_TYPE = "group_type";
    private static final String COLUMN_USER_ID = "user_id";
    private static final String COLUMN_USER_NAME = "user_name";
    private static final String COLUMN_USER_TYPE = "user_type";
    private static final String COLUMN_UNIT_TYPE = "unit_type";
    private static final String COLUMN_CON_ID = "con_id";
    private static final String COLUMN_CON_XXT_FLAG = "con_xxt_flag";
    private static final String COLUMN_CON_USE_FLAG = "con_use_flag";
    private static final String COLUMN_CON2_ID = "con2_id";
    private static final String COLUMN_CON2_XXT_FLAG = "con2_xxt_flag";
    private static final String COLUMN_CON2_USE_FLAG = "con2_use_flag";

    private static final String CREATE_GROUP_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_GROUP,
            " (", COLUMN_WEBID, " integer, ", COLUMN_GROUP_ID, " integer, ", COLUMN_GROUP_NAME, " text, ",
            COLUMN_GROUP_TYPE, " integer)");
    private static final String CREATE_PERSON_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_PERSON,
            " (", COLUMN_WEBID, " integer, ", COLUMN_GROUP_ID, " integer, ", COLUMN_USER_ID, " integer, ",
            COLUMN_USER_NAME, " text, ", COLUMN_USER_TYPE, " integer, ", COLUMN_UNIT_TYPE, " integer, ",
            COLUMN_CON_ID, " text, ", COLUMN_CON_XXT_FLAG, " text, ", COLUMN_CON_USE_FLAG, " text, ",
            COLUMN_CON2_ID, " text, ", COLUMN_CON2_XXT_FLAG, " text, ", COLUMN_CON2_USE_FLAG, " text)");

    private ContactDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized ContactDb getInstance(Context context) {
        if (instance == null) {
            instance = new ContactDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_GROUP_TABLE);
        db.execSQL(CREATE_PERSON_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(CREATE_GROUP_TABLE);
        db.execSQL(CREATE_PERSON_TABLE);
    }

    /** 用 groups 替换该 webId 的全部通讯录数据，成功返回 true */
    public synchronized boolean saveGroupList(List<GroupModel> groups, int webId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            String[] whereArgs = new String[]{String.valueOf(webId)};
            db.delete(TABLE_GROUP, COLUMN_WEBID + " = ?", whereArgs);
            db.delete(TABLE_PERSON, COLUMN_WEBID + " = ?", whereArgs);
            if (groups != null) {
                for (GroupModel group : groups) {
                    ContentValues groupValues = new ContentValues();
                    groupValues.put(COLUMN_WEBID, webId);
                    groupValues.put(COLUMN_GROUP_ID, group.getGroupId());
                    groupValues.put(COLUMN_GROUP_NAME, group.getGroupName());
                    groupValues.put(COLUMN_GROUP_TYPE, group.getGroupType());
                    db.insert(TABLE_GROUP, null, groupValues);
                    if (group.getPersons() == null) {
                        continue;
                    }
                    for (UserModel person : group.getPersons()) {
                        ContentValues personValues = new ContentValues();
                        personValues.put(COLUMN_WEBID, webId);
                        personValues.put(COLUMN_GROUP_ID, group.getGroupId());
                        personValues.put(COLUMN_USER_ID, person.getUserId());
                        personValues.put(COLUMN_USER_NAME, person.getUserName());
                        personValues.put(COLUMN_USER_TYPE, person.getUserType());
                        personValues.put(COLUMN_UNIT_TYPE, person.getUnitType());
                        personValues.put(COLUMN_CON_ID, person.getConId());
                        personValues.put(COLUMN_CON_XXT_FLAG, person.getConXxtFlag());
                        personValues.put(COLUMN_CON_USE_FLAG, person.getConUseFlag());
                        personValues.put(COLUMN_CON2_ID, person.getCon2Id());
                        personValues.put(COLUMN_CON2_XXT_FLAG, person.getCon2XxtFlag());
                        personValues.put(COLUMN_CON2_USE_FLAG, person.getCon2UseFlag());
                        db.insert(TABLE_PERSON, null, personValues);
                    }
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Logger.saveException(context, e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** 该 webId 的班级(学生单位)名称 */
    public synchronized List<String> getUnitNameList(int webId) {
        return getGroupNameList(webId, GroupTypeEnum.UNIT_TYPE_STU.getUnitType());
    }

    /** 该 webId 的教师部门名称 */
    public synchronized List<String> getDeptNameList(int webId) {
        return getGroupNameList(webId, GroupTypeEnum.UNIT_TYPE_TEA.getUnitType());
    }

    private List<String> getGroupNameList(int webId, int groupType) {
        List<String> nameList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE_GROUP, new String[]{COLUMN_GROUP_NAME},
                    COLUMN_WEBID + " = ? and " + COLUMN_GROUP_TYPE + " = ?",
                    new String[]{String.valueOf(webId), String.valueOf(groupType)}, null, null, null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (!StringUtil.isEmpty(name) && !nameList.contains(name)) {
                    nameList.add(name);
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return nameList;
    }
}
