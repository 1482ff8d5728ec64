/*
 * Caches the address book in SQLite, with one row per unit in the group table and one row per
 * member in the person table. Both tables tag their rows with web_id, so several accounts can
 * share the file. saveGroupList replaces an account's rows in one transaction. getGroupList reads
 * the units and then queries each unit's members, while the name lists read unit names alone. One
 * instance built on the application context is shared, and its public methods are synchronized on
 * it.
 */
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

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ContactDb instance;

    /**
     * The application context, used only to log exceptions.
     */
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

    /**
     * Neither table has a key or an index, so nothing prevents duplicate rows. Uniqueness rests on
     * saveGroupList deleting an account's rows before it inserts new ones.
     */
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

    /**
     * Synchronized so that two threads cannot each build an instance.
     */
    public static synchronized ContactDb getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton does not hold on to an
            // activity.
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
        // Only creates tables that are missing; existing tables and their rows are left as they
        // are.
        db.execSQL(CREATE_GROUP_TABLE);
        db.execSQL(CREATE_PERSON_TABLE);
    }

    /** 用 groups 替换该 webId 的全部通讯录数据，成功返回 true */
    public synchronized boolean saveGroupList(List<GroupModel> groups, int webId) {
        // Deleting and inserting share one transaction, so readers see either the old list or the
        // new one. If any step throws, setTransactionSuccessful is skipped, endTransaction rolls
        // back, and the old rows remain.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            String[] whereArgs = new String[]{String.valueOf(webId)};
            db.delete(TABLE_GROUP, COLUMN_WEBID + " = ?", whereArgs);
            db.delete(TABLE_PERSON, COLUMN_WEBID + " = ?", whereArgs);
            // A null list just clears the account's rows and still returns true.
            if (groups != null) {
                for (GroupModel group : groups) {
                    ContentValues groupValues = new ContentValues();
                    groupValues.put(COLUMN_WEBID, webId);
                    groupValues.put(COLUMN_GROUP_ID, group.getGroupId());
                    groupValues.put(COLUMN_GROUP_NAME, group.getGroupName());
                    groupValues.put(COLUMN_GROUP_TYPE, group.getGroupType());
                    db.insert(TABLE_GROUP, null, groupValues);
                    // A group whose persons list is null is stored without member rows.
                    if (group.getPersons() == null) {
                        continue;
                    }
                    for (UserModel person : group.getPersons()) {
                        ContentValues personValues = new ContentValues();
                        personValues.put(COLUMN_WEBID, webId);
                        // Members are tied to the group id, so a person who belongs to two groups
                        // is stored twice, once per group.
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
                        // insert returns -1 for a row it cannot write instead of throwing, so such
                        // a row does not make the result false.
                        db.insert(TABLE_PERSON, null, personValues);
                    }
                }
            }
            db.setTransactionSuccessful();
            // The finally block ends the transaction before this value reaches the caller.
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
        // Delegates with the student unit type from GroupTypeEnum; getGroupNameList applies the
        // filtering of empty and repeated names.
        return getGroupNameList(webId, GroupTypeEnum.UNIT_TYPE_STU.getUnitType());
    }

    /** 该 webId 的教师部门名称 */
    public synchronized List<String> getDeptNameList(int webId) {
        // Same as getUnitNameList, but with the teacher unit type.
        return getGroupNameList(webId, GroupTypeEnum.UNIT_TYPE_TEA.getUnitType());
    }

    /** 该 webId 的单位及其人员；groupType 为 0 时取全部单位 */
    public synchronized List<GroupModel> getGroupList(int webId, int groupType) {
        // Never returns null; an account with no cached data yields an empty list.
        List<GroupModel> groups = new ArrayList<>();
        Cursor cursor = null;
        try {
            String selection = COLUMN_WEBID + " = ?";
            String[] args = new String[]{String.valueOf(webId)};
            // For example, webId 7 and groupType 2 give the selection web_id = ? and group_type =
            // ? with args 7 and 2. A groupType of 0 keeps only the web_id filter.
            if (groupType != 0) {
                selection = selection + " and " + COLUMN_GROUP_TYPE + " = ?";
                args = new String[]{String.valueOf(webId), String.valueOf(groupType)};
            }
            cursor = getReadableDatabase().query(TABLE_GROUP, new String[]{COLUMN_GROUP_ID, COLUMN_GROUP_NAME, COLUMN_GROUP_TYPE},
                    selection, args, null, null, null);
            while (cursor.moveToNext()) {
                GroupModel group = new GroupModel();
                // The column indices follow the projection order: 0 is the group id, 1 the name
                // and 2 the type.
                group.setGroupId(cursor.getInt(0));
                group.setGroupName(cursor.getString(1));
                group.setGroupType(cursor.getInt(2));
                groups.add(group);
            }
        } catch (Exception e) {
            // A failed query is logged, and the groups read so far, possibly none, are still
            // returned.
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Members are loaded after the cursor is closed, with one query per group, so n groups
        // cost n + 1 queries.
        for (GroupModel group : groups) {
            group.setPersons(getPersonList(webId, group.getGroupId()));
        }
        return groups;
    }

    /**
     * Called only from getGroupList, which already holds the lock. Returns an empty list when the
     * group has no members or the query fails.
     */
    private List<UserModel> getPersonList(int webId, int groupId) {
        List<UserModel> persons = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE_PERSON, new String[]{COLUMN_USER_ID, COLUMN_USER_NAME, COLUMN_USER_TYPE,
                            COLUMN_UNIT_TYPE, COLUMN_CON_ID, COLUMN_CON_XXT_FLAG, COLUMN_CON_USE_FLAG, COLUMN_CON2_ID,
                            COLUMN_CON2_XXT_FLAG, COLUMN_CON2_USE_FLAG},
                    COLUMN_WEBID + " = ? and " + COLUMN_GROUP_ID + " = ?",
                    new String[]{String.valueOf(webId), String.valueOf(groupId)}, null, null, null);
            while (cursor.moveToNext()) {
                UserModel person = new UserModel();
                person.setUserId(cursor.getInt(0));
                person.setUserName(cursor.getString(1));
                person.setUserType(cursor.getInt(2));
                // unitId comes from the groupId argument, because the person table's group_id is
                // not in the projection.
                person.setUnitId(groupId);
                person.setUnitType(cursor.getInt(3));
                person.setConId(cursor.getString(4));
                person.setConXxtFlag(cursor.getString(5));
                person.setConUseFlag(cursor.getString(6));
                person.setCon2Id(cursor.getString(7));
                person.setCon2XxtFlag(cursor.getString(8));
                person.setCon2UseFlag(cursor.getString(9));
                persons.add(person);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return persons;
    }

    /**
     * Returns the non-empty names in the order the query yields them, each name once. For example,
     * the rows A, empty, A, B give [A, B].
     */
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
