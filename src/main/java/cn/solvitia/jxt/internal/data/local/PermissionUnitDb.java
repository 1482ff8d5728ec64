/*
 * Keeps one account's contact directory in a local SQLite database, keyed by web_id. There are
 * four tables: permission rows that link an account to units, unit attributes, teacher members,
 * and student members with up to two contacts each. writeUnitData replaces every row for one
 * web_id inside a single transaction, using a list of maps as input. getUnitData reads those rows
 * back as header, group and member maps, and drops groups that have no members. The other public
 * methods answer lookups against the same tables, and mobile numbers pass through
 * XXTAESUtil.encrypt on write and XXTAESUtil.decrypt on read.
 */
package cn.solvitia.jxt.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.domain.ReceiverUserInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.XXTAESUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns a single database file and its four tables. Callers reach it through getInstance, so every
 * caller shares one instance and one monitor.
 */
public class PermissionUnitDb extends BaseDb {
    /**
     * Every table shown here lives in this one file, which is passed to the super constructor.
     */
    private static final String DATABASE_NAME = "jxtPermissionUnit.db";

    /**
     * Schema version 2 is the one that adds the two contact use-flag columns to the student table;
     * onUpgrade walks up to this number.
     */
    private static int DATABASE_VERSION = 2;

    /**
     * Kept so that Logger and XXTAESUtil, which both take a Context, can be called from any
     * method.
     */
    private Context context;

    /**
     * Holds one row per unit the account may message. Only web_id, user_type and unit_id are
     * written here; the other columns stay NULL.
     */
    private static final String TABLE_PERMISSION_UNIT = "permission_unit_table";
    /**
     * Unit attributes. Rows are matched by unit_id together with web_id, so the same unit id
     * stored for two accounts gives two separate rows.
     */
    private static final String TABLE_UNIT = "unit_table";
    /**
     * Student rows. Each one carries a primary contact (the con_ columns) and a second contact
     * (the con2_ columns), along with their flags.
     */
    private static final String TABLE_UNIT_STU = "unit_stu_table";
    /**
     * Teacher rows. For connector accounts, unit_id holds the account's own web_id rather than a
     * real unit id.
     */
    private static final String TABLE_UNIT_TEA = "unit_tea_table";

    private static final String COLUMN_WEB_ID = "web_id";
    private static final String COLUMN_USER_TYPE = "user_type";
    /**
     * This exact string is the stored column name in existing databases; changing the literal
     * would no longer match tables already created.
     */
    private static final String COLUMN_MSG_PERMISSION = "msg_premission";
    private static final String COLUMN_UNIT_ID = "unit_id";
    private static final String COLUMN_UNIT_NAME = "unit_name";
    private static final String COLUMN_UNIT_TYPE = "unit_type";
    private static final String COLUMN_ORG_ID = "org_id";
    private static final String COLUMN_PARENT_ID = "parent_id";
    private static final String COLUMN_LAYER = "layer";
    private static final String COLUMN_LEAF = "leaf";
    private static final String COLUMN_T_PERSON_ID = "t_person_id";
    private static final String COLUMN_DF_FLAG = "df_flag";
    private static final String COLUMN_STU_ID = "stu_id";
    private static final String COLUMN_STU_NAME = "stu_name";
    private static final String COLUMN_TEA_NAME = "tea_name";
    private static final String COLUMN_CON_ID = "con_id";
    private static final String COLUMN_CON_NAME = "con_name";
    private static final String COLUMN_TEA_ID = "tea_id";
    private static final String COLUMN_TEA_MOBILE = "tea_mobile";
    private static final String COLUMN_CON_MOBILE = "con_mobile";
    private static final String COLUMN_CON_XXT_FLAG = "con_xxt_flag";
    private static final String COLUMN_CON2_ID = "con2_id";
    private static final String COLUMN_CON2_NAME = "con2_name";
    private static final String COLUMN_CON2_MOBILE = "con2_mobile";
    private static final String COLUMN_CON2_XXT_FLAG = "con2_xxt_flag";
    private static final String COLUMN_CON_PER_TYPE = "con_per_type";
    private static final String COLUMN_CON2_PER_TYPE = "con2_per_type";
    private static final String COLUMN_CON_USE_FLAG = "con_use_flag";
    private static final String COLUMN_CON2_USE_FLAG = "con2_use_flag";
    /**
     * As with the permission column, the stored name is this literal, so it must not be changed.
     */
    private static final String COLUMN_UNIT_POISITION = "unit_poisition";
    private static final String COLUMN_STU_NUM = "stu_num";

    /**
     * Used only by dealSqlVersion2. SQLite rejects ADD COLUMN when the column already exists, so
     * these statements can fail on a database that already has them.
     */
    private static final String ADD_COLUMN_CON_USE_FLAG_IN_TABLE_UNIT_STU =
            "ALTER TABLE " + TABLE_UNIT_STU + " ADD COLUMN " +
            COLUMN_CON_USE_FLAG + " integer";
    private static final String ADD_COLUMN_CON2_USE_FLAG_IN_TABLE_UNIT_STU =
            "ALTER TABLE " + TABLE_UNIT_STU + " ADD COLUMN " +
            COLUMN_CON2_USE_FLAG + " integer";

    /**
     * The if-not-exists form makes re-running the statement harmless. No table declares a key or
     * index, so only the per-web_id deletes in writeUnitData keep duplicate rows from piling up.
     */
    private static final String CREATE_PERMISSION_UNIT_TABLE =
            StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_PERMISSION_UNIT,
                        " (", COLUMN_WEB_ID, " integer, ", COLUMN_UNIT_ID, " integer, ",
                        COLUMN_USER_TYPE, " integer, ", COLUMN_MSG_PERMISSION, " integer, ",
                        COLUMN_UNIT_POISITION, " integer)");

    private static final String CREATE_UNIT_TABLE =
            StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_UNIT, " (",
                        COLUMN_UNIT_ID, " integer, ", COLUMN_WEB_ID, " integer, ",
                        COLUMN_UNIT_NAME, " text, ", COLUMN_UNIT_TYPE, " integer, ",
                        COLUMN_ORG_ID, " integer, ", COLUMN_PARENT_ID, " integer, ",
                        COLUMN_LAYER, " integer, ", COLUMN_T_PERSON_ID, " integer, ",
                        COLUMN_LEAF, " integer, ", COLUMN_DF_FLAG, " integer)");

    private static final String CREATE_UNIT_TEA_TABLE =
            StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_UNIT_TEA, " (",
                        COLUMN_UNIT_ID, " integer, ", COLUMN_WEB_ID, " integer, ",
                        COLUMN_TEA_ID, " integer, ", COLUMN_TEA_NAME, " text, ",
                        COLUMN_TEA_MOBILE, " text)");

    /**
     * The two use-flag columns are not listed here. onCreate adds them right after this statement
     * through dealSqlVersion2, so fresh and upgraded databases end up with the same columns.
     */
    private static final String CREATE_UNIT_STU_TABLE =
            StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_UNIT_STU, " (",
                        COLUMN_UNIT_ID, " integer, ", COLUMN_WEB_ID, " integer, ",
                        COLUMN_STU_ID, " integer, ", COLUMN_STU_NUM, " integer, ",
                        COLUMN_STU_NAME, " text, ", COLUMN_CON_ID, " integer, ",
                        COLUMN_CON_NAME, " text, ", COLUMN_CON_MOBILE, " text, ",
                        COLUMN_CON_XXT_FLAG, " integer, ", COLUMN_CON2_ID, " integer, ",
                        COLUMN_CON2_NAME, " text, ", COLUMN_CON2_MOBILE, " text, ",
                        COLUMN_CON2_XXT_FLAG, " integer, ", COLUMN_CON_PER_TYPE, " integer, ",
                        COLUMN_CON2_PER_TYPE, " integer)");

    /**
     * Protected, so code outside the package or subclasses obtains the shared object through
     * getInstance.
     */
    protected PermissionUnitDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Opens the same file under a caller-chosen version number; that number, not DATABASE_VERSION,
     * then decides which create or upgrade steps run.
     */
    protected PermissionUnitDb(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
        this.context = context;
    }

    /**
     * Created lazily on the first getInstance call. After that, the context passed to later calls
     * is ignored.
     */
    private static PermissionUnitDb instance = null;

    /**
     * Static synchronized, so two threads making the first call cannot both construct an instance.
     */
    public synchronized static PermissionUnitDb getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionUnitDb(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_PERMISSION_UNIT_TABLE);
        db.execSQL(CREATE_UNIT_TABLE);
        db.execSQL(CREATE_UNIT_TEA_TABLE);
        db.execSQL(CREATE_UNIT_STU_TABLE);
        // Applying the version 2 columns here lets a fresh database match one upgraded from
        // version 1.
        dealSqlVersion2(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Applies each step from oldVersion+1 through newVersion in order; going from 1 to 2 runs
        // only step 2. If a step throws, the error is logged and the loop stops, leaving any later
        // steps unapplied.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            try {
                updateOnVersion(db, i);
            } catch (Exception e) {
                Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
                break;
            }
        }
    }

    /**
     * Maps a version number to its migration. A version with no case does nothing and counts as
     * done.
     */
    private synchronized void updateOnVersion(SQLiteDatabase db, int version) {
        switch (version) {
        case 2:
            dealSqlVersion2(db);
            break;
        }
    }

    /**
     * Adds both use-flag columns. Any failure, including a column that already exists, is only
     * printed, so neither creation nor upgrade is aborted by it.
     */
    private void dealSqlVersion2(SQLiteDatabase db) {
        try {
            db.execSQL(ADD_COLUMN_CON_USE_FLAG_IN_TABLE_UNIT_STU);
            db.execSQL(ADD_COLUMN_CON2_USE_FLAG_IN_TABLE_UNIT_STU);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns display maps for one account. For the teacher user type, it lists permitted units
     * filtered by identityType, then attaches each unit's members. For user type "2", it returns
     * one synthetic group holding the account's teachers. Any other type gets an empty list. An
     * exception is logged and whatever list exists at that moment is returned.
     */
    public synchronized List<Map<String, Object>> getUnitData(String webId, String userType,
                                                    int identityType) {
        List<Map<String, Object>> unitList = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();

        // wait until the database is no longer locked
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()){}
        try {
            // userType arrives as a string, so it is compared against the enum id turned into
            // text.
            if (userType.equals(String.valueOf(UserTypeEnum.TEACHER.getId()))) {
                // identityType picks the unit-type filter: the connector id gives type 1 (student
                // units), the teacher id gives type 2 (colleague units), and any other value gives
                // units of every type.
                if (identityType == UserTypeEnum.CONNECTOR.getId()) {
                    unitList = getPermissionUnitList(db, webId, 1);
                } else if (identityType == UserTypeEnum.TEACHER.getId()) {
                    unitList = getPermissionUnitList(db, webId, 2);
                } else {
                    unitList = getPermissionUnitList(db, webId);
                }

                // Uses an index loop because entries are removed in place. After a removal, i is
                // not advanced. Example: for [header, A, B] where A has no members, A is removed
                // at index 1, B shifts into index 1, and continue checks B there.
                int i = 0;
                while (i < unitList.size()) {
                    Map<String, Object> unitMap = unitList.get(i);
                    // Header entries carry no unitId, so they are skipped. A header stays in the
                    // list even if every unit under it is removed.
                    if (!unitMap.containsKey("isHeader")) {
                        // unitType was stored as a string by getPermissionUnitList, so it is
                        // parsed back to an int here.
                        int unitType = IntUtil.parseInt(unitMap.get("unitType").toString());
                        String unitId = unitMap.get("unitId").toString();
                        String unitName = unitMap.get("unitName").toString();
                        // Type 1 units take their members from the student table and type 2 units
                        // from the teacher table. Units of any other type are kept, with no member
                        // list attached.
                        if (unitType == 1) {
                            List<Map<String, Object>> unitPersonList = getStuList(db, webId, unitId, unitName);
                            if (unitPersonList.size() > 0) {
                                unitMap.put("unitPersonList", unitPersonList);
                            } else {
                                unitList.remove(i);
                                continue;
                            }
                        } else if (unitType == 2) {
                            List<Map<String, Object>> unitPersonList = getTeaList(db, webId, unitId, unitName);
                            if (unitPersonList.size() > 0) {
                                unitMap.put("unitPersonList", unitPersonList);
                            } else {
                                unitList.remove(i);
                                continue;
                            }
                        }
                    }
                    i++;
                }
            } else if ("2".equals(userType)) {
                // The group's fields are filled with string placeholders so that it has the same
                // keys as a unit map read from the unit table.
                Map<String, Object> unitMap = new HashMap<String, Object>();
                unitMap.put("unitId", webId);
                unitMap.put("unitName", "联系老师");
                unitMap.put("unitType", "0");
                unitMap.put("orgId", "0");
                unitMap.put("parentId", "0");
                unitMap.put("layer", "0");
                unitMap.put("leaf", "0");
                unitMap.put("tPersonId", "0");
                unitMap.put("dfFlag", "0");
                unitMap.put("itemType", "group");
                // webId is passed as both account and unit id because the connector write path
                // stores teacher rows with unit_id set to webId. This group is added even when the
                // member list is empty.
                List<Map<String, Object>> unitPersonList = getTeaList(db, webId, webId, "联系老师");
                unitMap.put("unitPersonList", unitPersonList);
                unitList.add(unitMap);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return unitList;
    }

    /**
     * Replaces all stored data for webId using the given maps. Each unit map is read for unitId,
     * unitName, unitType, orgId, parentId, layer, tPersonId, leaf and dfFlag, plus a "unitPerson"
     * list of member maps. The user type decides whether units or only a teacher list are written.
     */
    public synchronized void writeUnitData(List<Map<String, Object>> unitList, String webId,
                                                String userType) {
        SQLiteDatabase db = getWritableDatabase();
        while (db.isDbLockedByCurrentThread() || db.isDbLockedByOtherThreads()){}
        // Groups the deletes and inserts into one transaction. If an exception reaches the outer
        // catch, setTransactionSuccessful is skipped and endTransaction rolls everything back, so
        // the old rows survive. The helpers catch their own errors, however, so a single failed
        // insert or delete is only logged and the rest still commits.
        db.beginTransactionNonExclusive();
        try {
            // The deletes run first so that a repeated sync replaces rows instead of adding
            // copies.
            deletePermissionUnitTable(db, webId);
            deleteUnitTable(db, webId);
            deleteUnitStuTable(db, webId);
            deleteUnitTeaTable(db, webId);
            if (userType.equals(String.valueOf(UserTypeEnum.TEACHER.getId()))) {
                for (int i = 0; i < unitList.size(); i++) {
                    Map<String, Object> unitMap = unitList.get(i);
                    // Every field defaults to an empty string when its key is absent or mapped to
                    // null, as judged by checkMap.
                    String unitId = "";
                    String unitName = "";
                    String unitType = "";
                    String orgId = "";
                    String parentId = "";
                    String layer = "";
                    String tPersonId = "";
                    String leaf = "";
                    String dfFlag = "";
                    if (checkMap(unitMap, "unitId")) {
                        unitId = unitMap.get("unitId").toString();
                    }
                    if (checkMap(unitMap, "unitName")) {
                         unitName = unitMap.get("unitName").toString();
                    }
                    if (checkMap(unitMap, "unitType")) {
                        unitType = unitMap.get("unitType").toString();
                    }
                    if (checkMap(unitMap, "orgId")) {
                        orgId = unitMap.get("orgId").toString();
                    }
                    if (checkMap(unitMap, "parentId")) {
                        parentId = unitMap.get("parentId").toString();
                    }
                    if (checkMap(unitMap, "layer")) {
                        layer = unitMap.get("layer").toString();
                    }
                    if (checkMap(unitMap, "tPersonId")) {
                        tPersonId = unitMap.get("tPersonId").toString();
                    }
                    if (checkMap(unitMap, "leaf")) {
                        leaf = unitMap.get("leaf").toString();
                    }
                    if (checkMap(unitMap, "dfFlag")) {
                        dfFlag = unitMap.get("dfFlag").toString();
                    }
                    // Unchecked cast. The list is used only for unit types "1" and "2". If it is
                    // absent for such a unit, size() throws, the outer catch logs it, and the
                    // whole write is rolled back.
                    List<Map<String, Object>> unitPersonList = (List<Map<String, Object>>)unitMap.get("unitPerson");

                    // A permission row is written for every unit, whatever its type, so units of
                    // other types still count as permitted.
                    insertPermissionUnitTable(db, webId, userType, unitId);
                    insertUnitTable(db, webId, unitId, unitName, unitType, orgId, parentId, layer,
                            tPersonId, leaf, dfFlag);
                    // The type is compared as text, so unitType must render as exactly "1" or "2";
                    // an Integer 1 becomes "1" and matches.
                    if ("1".equals(unitType)) {
                        for (int j = 0; j < unitPersonList.size(); j++) {
                            Map<String, Object> unitPersonMap = unitPersonList.get(j);
                            String stuId = "";
                            String stuNum = "";
                            String stuName = "";
                            String conId = "";
                            String conName = "";
                            String conMobile = "";
                            String conXxtFlag = "";
                            String conPerType = "";
                            String con2Id = "";
                            String con2Name = "";
                            String con2Mobile = "";
                            String con2XxtFlag = "";
                            String con2PerType = "";
                            String conUseFlag = "";
                            String con2UseFlag = "";
                            if (checkMap(unitPersonMap, "stuId")) {
                                stuId = unitPersonMap.get("stuId").toString();
                            }
                            if (checkMap(unitPersonMap, "stuNum")) {
                                stuNum = unitPersonMap.get("stuNum").toString();
                            }
                            if (checkMap(unitPersonMap, "stuName")) {
                                stuName = unitPersonMap.get("stuName").toString();
                            }
                            if (checkMap(unitPersonMap, "conId")) {
                                conId = unitPersonMap.get("conId").toString();
                            }
                            if (checkMap(unitPersonMap, "conName")) {
                                conName = unitPersonMap.get("conName").toString();
                            }
                            if (checkMap(unitPersonMap, "conMobile")) {
                                conMobile = unitPersonMap.get("conMobile").toString();
                            }
                            if (checkMap(unitPersonMap, "conXxtFlag")) {
                                conXxtFlag = unitPersonMap.get("conXxtFlag").toString();
                            }
                            if (checkMap(unitPersonMap, "conPerType")) {
                                conPerType = unitPersonMap.get("conPerType").toString();
                            }
                            if (checkMap(unitPersonMap, "con2Id")) {
                                con2Id = unitPersonMap.get("con2Id").toString();
                            }
                            if (checkMap(unitPersonMap, "con2Name")) {
                                con2Name = unitPersonMap.get("con2Name").toString();
                            }
                            if (checkMap(unitPersonMap, "con2Mobile")) {
                                con2Mobile = unitPersonMap.get("con2Mobile").toString();
                            }
                            if (checkMap(unitPersonMap, "con2XxtFlag")) {
                                con2XxtFlag = unitPersonMap.get("con2XxtFlag").toString();
                            }
                            if (checkMap(unitPersonMap, "con2PerType")) {
                                con2PerType = unitPersonMap.get("con2PerType").toString();
                            }
                            if (checkMap(unitPersonMap, "conUseFlag")) {
                                conUseFlag = unitPersonMap.get("conUseFlag").toString();
                            }
                            if (checkMap(unitPersonMap, "con2UseFlag")) {
                                con2UseFlag = unitPersonMap.get("con2UseFlag").toString();
                            }

                            // Mobile numbers are still in plain form at this point;
                            // insertUnitStuTable encrypts them.
                            insertUnitStuTable(db, webId, unitId, stuId, stuNum, stuName, conId, conName,
                                    conMobile, conXxtFlag, conPerType, con2Id, con2Name, con2Mobile,
                                    con2XxtFlag, con2PerType, conUseFlag, con2UseFlag);
                        }
                    } else if ("2".equals(unitType)) {
                        for (int j = 0; j < unitPersonList.size(); j++) {
                            Map<String, Object> unitPersonMap = unitPersonList.get(j);
                            String teaId = "";
                            String teaName = "";
                            String teaMobile = "";
                            if (checkMap(unitPersonMap, "teaId")) {
                                teaId = unitPersonMap.get("teaId").toString();
                            }
                            if (checkMap(unitPersonMap, "teaName")) {
                                teaName = unitPersonMap.get("teaName").toString();
                            }
                            if (checkMap(unitPersonMap, "teaMobile")) {
                                teaMobile = unitPersonMap.get("teaMobile").toString();
                            }
                            insertUnitTeaTable(db, webId, unitId, teaId, teaName, teaMobile);
                        }
                    }
                }
            } else {
                // A connector account stores only the first map's member list, as teacher rows
                // whose unit_id is webId. Its permission and unit tables stay empty for this webId
                // after the deletes, and an empty unitList leaves no rows at all.
                if (userType.equals(String.valueOf(UserTypeEnum.CONNECTOR.getId()))) {
                    if (unitList.size() > 0) {
                        List<Map<String, Object>> unitPersonList = (List<Map<String, Object>>)unitList.get(0).get("unitPerson");
                        for (int i = 0; i < unitPersonList.size(); i++) {
                            Map<String, Object> unitPersonMap = unitPersonList.get(i);
                            String teaId = "";
                            String teaName = "";
                            String teaMobile = "";
                            if (checkMap(unitPersonMap, "teaId")) {
                                teaId = unitPersonMap.get("teaId").toString();
                            }
                            if (checkMap(unitPersonMap, "teaName")) {
                                teaName = unitPersonMap.get("teaName").toString();
                            }
                            if (checkMap(unitPersonMap, "teaMobile")) {
                                teaMobile = unitPersonMap.get("teaMobile").toString();
                            }
                            insertUnitTeaTable(db, webId, webId, teaId, teaName, teaMobile);
                        }
                    }
                }
            }
            // Reached only when nothing escaped to the catch; this is what lets endTransaction
            // commit instead of roll back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Values are put as strings into integer columns. SQLite's column affinity stores numeric text
     * as an integer, while an empty string stays text.
     */
    private synchronized void insertPermissionUnitTable(SQLiteDatabase db, String webId,
                                                String userType, String unitId) {
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_WEB_ID, webId);
            values.put(COLUMN_USER_TYPE, userType);
            values.put(COLUMN_UNIT_ID, unitId);
            db.insert(TABLE_PERMISSION_UNIT,null,values);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Writes one unit row exactly as given. Empty strings from writeUnitData are stored as empty
     * text, not NULL.
     */
    private synchronized void insertUnitTable(SQLiteDatabase db, String webId,
                                                String unitId, String unitName, String unitType,
                                                    String orgId, String parentId, String layer,
                                                        String tPersonId, String leaf, String dfFlag) {
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_UNIT_ID, unitId);
            values.put(COLUMN_WEB_ID, webId);
            values.put(COLUMN_UNIT_NAME, unitName);
            values.put(COLUMN_UNIT_TYPE, unitType);
            values.put(COLUMN_ORG_ID, orgId);
            values.put(COLUMN_PARENT_ID, parentId);
            values.put(COLUMN_LAYER, layer);
            values.put(COLUMN_T_PERSON_ID, tPersonId);
            values.put(COLUMN_LEAF, leaf);
            values.put(COLUMN_DF_FLAG, dfFlag);
            db.insert(TABLE_UNIT,null,values);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * The mobile is stored encrypted, and getTeaList decrypts it. The id and name are stored in
     * plain form.
     */
    private synchronized void insertUnitTeaTable(SQLiteDatabase db, String webId,
                                                String unitId, String teaId, String teaName,
                                                    String teaMobile) {
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_UNIT_ID, unitId);
            values.put(COLUMN_WEB_ID, webId);
            values.put(COLUMN_TEA_ID, teaId);
            values.put(COLUMN_TEA_NAME, teaName);
            // The encrypt call sits inside the try, so if it throws, that row is skipped and the
            // error is logged.
            values.put(COLUMN_TEA_MOBILE, XXTAESUtil.encrypt(context, teaMobile));
            db.insert(TABLE_UNIT_TEA,null,values);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Writes one student row. Both contact mobiles are encrypted; flags and ids are stored as
     * given, and empty strings stay empty text.
     */
    private synchronized void insertUnitStuTable(SQLiteDatabase db, String webId,
                                                String unitId, String stuId, String stuNum,
                                                String stuName, String conId, String conName,
                                                String conMobile, String conXxtFlag,
                                                String conPerType, String con2Id, String con2Name,
                                                String con2Mobile, String con2XxtFlag,
                                                String con2PerType, String conUseFlag,
                                                String con2UseFlag) {

        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_UNIT_ID, unitId);
            values.put(COLUMN_WEB_ID, webId);
            values.put(COLUMN_STU_ID, stuId);
            values.put(COLUMN_STU_NUM, stuNum);
            values.put(COLUMN_STU_NAME, stuName);
            values.put(COLUMN_CON_ID, conId);
            values.put(COLUMN_CON_NAME, conName);
            values.put(COLUMN_CON_MOBILE, XXTAESUtil.encrypt(context, conMobile));
            values.put(COLUMN_CON_XXT_FLAG, conXxtFlag);
            values.put(COLUMN_CON_PER_TYPE, conPerType);
            values.put(COLUMN_CON2_ID, con2Id);
            values.put(COLUMN_CON2_NAME, con2Name);
            values.put(COLUMN_CON2_MOBILE, XXTAESUtil.encrypt(context, con2Mobile));
            values.put(COLUMN_CON2_XXT_FLAG, con2XxtFlag);
            values.put(COLUMN_CON2_PER_TYPE, con2PerType);
            values.put(COLUMN_CON_USE_FLAG, conUseFlag);
            values.put(COLUMN_CON2_USE_FLAG, con2UseFlag);
            db.insert(TABLE_UNIT_STU,null,values);
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Each delete is scoped to a single web_id, so data belonging to other accounts in the same
     * file is untouched.
     */
    private synchronized void deletePermissionUnitTable(SQLiteDatabase db, String webId) {
        try {
            db.delete(TABLE_PERMISSION_UNIT, COLUMN_WEB_ID + "=?", new String[]{webId});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    private synchronized void deleteUnitTable(SQLiteDatabase db, String webId) {
        try {
            db.delete(TABLE_UNIT, COLUMN_WEB_ID + "=?", new String[]{webId});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    private synchronized void deleteUnitTeaTable(SQLiteDatabase db, String webId) {
        try {
            db.delete(TABLE_UNIT_TEA, COLUMN_WEB_ID + "=?", new String[]{webId});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    private synchronized void deleteUnitStuTable(SQLiteDatabase db, String webId) {
        try {
            db.delete(TABLE_UNIT_STU, COLUMN_WEB_ID + "=?", new String[]{webId});
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Reports whether an account has nothing stored. User type "0" checks permission rows by
     * web_id. User type "2" checks teacher rows whose unit_id equals webId, which matches the
     * connector write path. Any other type, or an exception, returns false.
     */
    public synchronized boolean dbIsEmpty(String webId, String userType) {
        boolean flag = false;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            if ("0".equals(userType)) {
                cursor = db.rawQuery("select p." + COLUMN_WEB_ID + " from " + TABLE_PERMISSION_UNIT +
                            " p where p." + COLUMN_WEB_ID + "=?", new String[]{webId});
                if (cursor.getCount() == 0) {
                    flag = true;
                }
                cursor.close();
            } else if ("2".equals(userType)) {
                cursor = db.rawQuery("select u." + COLUMN_UNIT_ID + " from " + TABLE_UNIT_TEA +
                            " u where u." + COLUMN_UNIT_ID + "=?", new String[]{webId});
                if (cursor.getCount() == 0) {
                    flag = true;
                }
                cursor.close();
            }

        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return flag;
    }

    /**
     * Returns a display name for an id, or the fixed default label when nothing matches. Type "gg"
     * looks up a unit name. Otherwise, a connector gets the name of the student whose primary or
     * second contact has this id, and a teacher gets a teacher's name. None of these queries
     * filter by web_id.
     */
    public synchronized String getNameById(String id, String type, String userType) {
        String name = "不在通讯录中";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            if ("gg".equals(type)) {
                cursor = db.query(TABLE_UNIT, null, StringUtil.connectStrings(
                                COLUMN_UNIT_ID, "=?"), new String[]{id}, null, null, null);
                // Only the first matching row is used; any further matches are ignored.
                if (cursor.getCount() > 0 && cursor.moveToNext()) {
                    name = cursor.getString(cursor.getColumnIndex(COLUMN_UNIT_NAME));
                }
                cursor.close();
            } else {
                if (userType.equals(String.valueOf(UserTypeEnum.CONNECTOR.getId()))) {
                    cursor = db.query(TABLE_UNIT_STU, null, StringUtil.connectStrings(
                                    COLUMN_CON_ID, " = ? or ", COLUMN_CON2_ID, " = ? "),
                                        new String[]{id, id}, null, null, null);
                    if (cursor.getCount() > 0 && cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex(COLUMN_STU_NAME));
                    }
                    cursor.close();
                } else if (userType.equals(String.valueOf(UserTypeEnum.TEACHER.getId()))) {
                    cursor = db.query(TABLE_UNIT_TEA, null, StringUtil.connectStrings(
                                    COLUMN_TEA_ID, "=?"), new String[]{id}, null, null, null);
                    if (cursor.getCount() > 0 && cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex(COLUMN_TEA_NAME));
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return name;
    }

    /**
     * Lists permitted units of one type for an account. Although the query uses a left join, the
     * filter on u.unit_type drops permission rows that have no unit row. A header map is inserted
     * before the first unit of its type, so with a single-type filter at most one header appears.
     */
    private synchronized List<Map<String, Object>> getPermissionUnitList(SQLiteDatabase db,
                                    String webId, int unitType) {
        List<Map<String, Object>> unitList = new ArrayList();
        Cursor cursor = null;
        int stuHeaderFlag = 0;
        int teaHeaderFlag = 0;
        try {
            cursor = db.rawQuery("select u." + COLUMN_UNIT_ID + "," + "u." + COLUMN_UNIT_NAME + "," +
                            "u." + COLUMN_UNIT_TYPE + "," + "u." + COLUMN_ORG_ID + "," +
                            "u." + COLUMN_PARENT_ID + "," + "u." + COLUMN_LAYER + "," +
                            "u." + COLUMN_LEAF + "," + "u." + COLUMN_T_PERSON_ID + "," +
                            "u." + COLUMN_DF_FLAG + " from " + TABLE_PERMISSION_UNIT + " p" + " left join " +
                            TABLE_UNIT + " u" + " on p." + COLUMN_UNIT_ID + "=u." + COLUMN_UNIT_ID +
                            " and p." + COLUMN_WEB_ID + "=u." + COLUMN_WEB_ID + " where p." +
                            COLUMN_WEB_ID + "=? and u." + COLUMN_UNIT_TYPE + "=?",
                                new String[]{webId, String.valueOf(unitType)});
            // The zero defaults are used only when the cursor is empty, and then the loop body
            // never runs.
            int idIndex = 0;
            int nameIndex = 0;
            int typeIndex = 0;
            int orgIdIndex = 0;
            int parentIdIndex = 0;
            int layerIndex = 0;
            int leafIndex = 0;
            int tPersonIdIndex = 0;
            int dfFlagIndex = 0;
            if (cursor.getCount() > 0) {
                idIndex = cursor.getColumnIndex(COLUMN_UNIT_ID);
                nameIndex = cursor.getColumnIndex(COLUMN_UNIT_NAME);
                typeIndex = cursor.getColumnIndex(COLUMN_UNIT_TYPE);
                orgIdIndex = cursor.getColumnIndex(COLUMN_ORG_ID);
                parentIdIndex = cursor.getColumnIndex(COLUMN_PARENT_ID);
                layerIndex = cursor.getColumnIndex(COLUMN_LAYER);
                leafIndex = cursor.getColumnIndex(COLUMN_LEAF);
                tPersonIdIndex = cursor.getColumnIndex(COLUMN_T_PERSON_ID);
                dfFlagIndex = cursor.getColumnIndex(COLUMN_DF_FLAG);
            }
            while (cursor.moveToNext()) {
                Map<String, Object> unitMap = new HashMap<String, Object>();
                // unit_type is read as an int to choose a header. A NULL type reads as 0, so no
                // header is added for that row.
                int type = cursor.getInt(typeIndex);
                if (type == 1) {
                    if (stuHeaderFlag == 0) {
                        Map<String, Object> stuHeaderItem = new HashMap<String, Object>();
                        // The header records the requested type as an Integer, whereas unit maps
                        // hold the type as a String.
                        stuHeaderItem.put("unitType", unitType);
                        stuHeaderItem.put("unitName", "学生联系录");
                        stuHeaderItem.put("isHeader", "true");
                        unitList.add(stuHeaderItem);
                        stuHeaderFlag = 1;
                    }

                } else if (type == 2) {
                    if (teaHeaderFlag == 0) {
                        Map<String, Object> teaHeaderItem = new HashMap<String, Object>();
                        teaHeaderItem.put("unitType", unitType);
                        teaHeaderItem.put("unitName", "同事联系录");
                        teaHeaderItem.put("isHeader", "true");
                        unitList.add(teaHeaderItem);
                        teaHeaderFlag = 1;
                    }
                }
                // Each value is read with getString, so numeric columns come back as text;
                // getUnitData parses unitType again from that text.
                unitMap.put("unitId", cursor.getString(idIndex));
                unitMap.put("unitName", cursor.getString(nameIndex));
                unitMap.put("unitType", cursor.getString(typeIndex));
                unitMap.put("orgId", cursor.getString(orgIdIndex));
                unitMap.put("parentId", cursor.getString(parentIdIndex));
                unitMap.put("layer", cursor.getString(layerIndex));
                unitMap.put("leaf", cursor.getString(leafIndex));
                // The t_person_id column is exposed under the key personId, so readers of these
                // maps must use that key.
                unitMap.put("personId", cursor.getString(tPersonIdIndex));
                unitMap.put("dfFlag", cursor.getString(dfFlagIndex));
                unitMap.put("itemType", "group");
                unitList.add(unitMap);
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return unitList;
    }

    /**
     * Unfiltered variant: permission rows with no matching unit row still appear, with null values
     * in every field. Rows are not ordered, so headers appear in the order each type is first met
     * in the result.
     */
    private synchronized List<Map<String, Object>> getPermissionUnitList(SQLiteDatabase db,
                                                                         String webId) {
        List<Map<String, Object>> unitList = new ArrayList();
        Cursor cursor = null;
        int stuHeaderFlag = 0;
        int teaHeaderFlag = 0;
        try {
            cursor = db.rawQuery("select u." + COLUMN_UNIT_ID + "," + "u." + COLUMN_UNIT_NAME + "," +
                            "u." + COLUMN_UNIT_TYPE + "," + "u." + COLUMN_ORG_ID + "," +
                            "u." + COLUMN_PARENT_ID + "," + "u." + COLUMN_LAYER + "," +
                            "u." + COLUMN_LEAF + "," + "u." + COLUMN_T_PERSON_ID + "," +
                            "u." + COLUMN_DF_FLAG + " from " + TABLE_PERMISSION_UNIT + " p" + " left join " +
                            TABLE_UNIT + " u" + " on p." + COLUMN_UNIT_ID + "=u." + COLUMN_UNIT_ID +
                            " and p." + COLUMN_WEB_ID + "=u." + COLUMN_WEB_ID + " where p." +
                            COLUMN_WEB_ID + "=?", new String[]{webId});
            int idIndex = 0;
            int nameIndex = 0;
            int typeIndex = 0;
            int orgIdIndex = 0;
            int parentIdIndex = 0;
            int layerIndex = 0;
            int leafIndex = 0;
            int tPersonIdIndex = 0;
            int dfFlagIndex = 0;
            if (cursor.getCount() > 0) {
                idIndex = cursor.getColumnIndex(COLUMN_UNIT_ID);
                nameIndex = cursor.getColumnIndex(COLUMN_UNIT_NAME);
                typeIndex = cursor.getColumnIndex(COLUMN_UNIT_TYPE);
                orgIdIndex = cursor.getColumnIndex(COLUMN_ORG_ID);
                parentIdIndex = cursor.getColumnIndex(COLUMN_PARENT_ID);
                layerIndex = cursor.getColumnIndex(COLUMN_LAYER);
                leafIndex = cursor.getColumnIndex(COLUMN_LEAF);
                tPersonIdIndex = cursor.getColumnIndex(COLUMN_T_PERSON_ID);
                dfFlagIndex = cursor.getColumnIndex(COLUMN_DF_FLAG);
            }
            while (cursor.moveToNext()) {
                Map<String, Object> unitMap = new HashMap<String, Object>();
                int type = cursor.getInt(typeIndex);
                if (type == 1) {
                    if (stuHeaderFlag == 0) {
                        Map<String, Object> stuHeaderItem = new HashMap<String, Object>();
                        // Unlike the filtered variant, the header takes its type from the row
                        // itself, since no single requested type exists here.
                        stuHeaderItem.put("unitType", type);
                        stuHeaderItem.put("unitName", "学生联系录");
                        stuHeaderItem.put("isHeader", "true");
                        unitList.add(stuHeaderItem);
                        stuHeaderFlag = 1;
                    }

                } else if (type == 2) {
                    if (teaHeaderFlag == 0) {
                        Map<String, Object> teaHeaderItem = new HashMap<String, Object>();
                        teaHeaderItem.put("unitType", type);
                        teaHeaderItem.put("unitName", "同事联系录");
                        teaHeaderItem.put("isHeader", "true");
                        unitList.add(teaHeaderItem);
                        teaHeaderFlag = 1;
                    }
                }
                unitMap.put("unitId", cursor.getString(idIndex));
                unitMap.put("unitName", cursor.getString(nameIndex));
                unitMap.put("unitType", cursor.getString(typeIndex));
                unitMap.put("orgId", cursor.getString(orgIdIndex));
                unitMap.put("parentId", cursor.getString(parentIdIndex));
                unitMap.put("layer", cursor.getString(layerIndex));
                unitMap.put("leaf", cursor.getString(leafIndex));
                unitMap.put("personId", cursor.getString(tPersonIdIndex));
                unitMap.put("dfFlag", cursor.getString(dfFlagIndex));
                unitMap.put("itemType", "group");
                unitList.add(unitMap);
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return unitList;
    }

    /**
     * Returns teacher member maps for one unit of one account. Each map repeats the unit id and
     * name, carries the decrypted mobile, and is tagged with itemType "tea".
     */
    private synchronized List<Map<String, Object>> getTeaList(SQLiteDatabase db, String webId,
                                                              String unitId, String unitName) {
        List<Map<String, Object>> unitPersonList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_UNIT_TEA, null, StringUtil.connectStrings(
                            COLUMN_UNIT_ID, "=? and ", COLUMN_WEB_ID, "=?"),
                                new String[]{unitId, webId}, null, null, null);
            int teaId = 0;
            int teaName = 0;
            int teaMobile = 0;
            // Column indexes are looked up only when rows exist; otherwise the loop does not run.
            if (cursor.getCount() > 0) {
                teaId = cursor.getColumnIndex(COLUMN_TEA_ID);
                teaName = cursor.getColumnIndex(COLUMN_TEA_NAME);
                teaMobile = cursor.getColumnIndex(COLUMN_TEA_MOBILE);
            }
            while (cursor.moveToNext()) {
                Map<String, Object> unitPersonMap = new HashMap<>();
                unitPersonMap.put("unitId", unitId);
                unitPersonMap.put("unitName", unitName);
                unitPersonMap.put("teaId", cursor.getString(teaId));
                unitPersonMap.put("teaName", cursor.getString(teaName));
                String teaEncMobile = cursor.getString(teaMobile);
                // The decrypted value replaces the stored cipher text, so callers receive the
                // mobile in the form it was originally written.
                String teaDecMobile = XXTAESUtil.decrypt(context, teaEncMobile);
                unitPersonMap.put("teaMobile", teaDecMobile);
                unitPersonMap.put("itemType", "tea");
                unitPersonList.add(unitPersonMap);
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return unitPersonList;
    }

    /**
     * Returns student member maps for one unit of one account, with both contact mobiles
     * decrypted. A student is kept only when the primary contact's flag or either use flag is "1".
     * Example: conXxtFlag 0, conUseFlag NULL and con2UseFlag 1 keeps the student, while all three
     * at 0 or NULL drops it.
     */
    private synchronized List<Map<String, Object>> getStuList(SQLiteDatabase db, String webId,
                                                              String unitId, String unitName) {
        List<Map<String, Object>> unitPersonList = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE_UNIT_STU, null, StringUtil.connectStrings(
                            COLUMN_UNIT_ID, "=? and ", COLUMN_WEB_ID, "=?"),
                                new String[]{unitId, webId}, null, null, null);
            int stuId = 0;
            int stuName = 0;
            int stuNum = 0;
            int conId = 0;
            int conName = 0;
            int conMobile = 0;
            int conXxtFlag = 0;
            int con2Id = 0;
            int con2Name = 0;
            int con2Mobile = 0;
            int con2XxtFlag = 0;
            int conUseFlag = 0;
            int con2UseFlag = 0;
            if (cursor.getCount() > 0) {
                stuId = cursor.getColumnIndex(COLUMN_STU_ID);
                stuName = cursor.getColumnIndex(COLUMN_STU_NAME);
                stuNum = cursor.getColumnIndex(COLUMN_STU_NUM);
                conId = cursor.getColumnIndex(COLUMN_CON_ID);
                conName = cursor.getColumnIndex(COLUMN_CON_NAME);
                conMobile = cursor.getColumnIndex(COLUMN_CON_MOBILE);
                conXxtFlag = cursor.getColumnIndex(COLUMN_CON_XXT_FLAG);
                con2Id = cursor.getColumnIndex(COLUMN_CON2_ID);
                con2Name = cursor.getColumnIndex(COLUMN_CON2_NAME);
                con2Mobile = cursor.getColumnIndex(COLUMN_CON2_MOBILE);
                con2XxtFlag = cursor.getColumnIndex(COLUMN_CON2_XXT_FLAG);
                conUseFlag = cursor.getColumnIndex(COLUMN_CON_USE_FLAG);
                con2UseFlag = cursor.getColumnIndex(COLUMN_CON2_USE_FLAG);
            }
            while (cursor.moveToNext()) {
                Map<String, Object> unitPersonMap = new HashMap<>();
                // getString on an integer column returns its decimal text, so a stored 1 compares
                // equal to "1" below.
                String conXxt = cursor.getString(conXxtFlag);
                unitPersonMap.put("unitId", unitId);
                unitPersonMap.put("unitName", unitName);
                unitPersonMap.put("stuId", cursor.getString(stuId));
                unitPersonMap.put("stuName", cursor.getString(stuName));
                unitPersonMap.put("stuNum", cursor.getString(stuNum));
                unitPersonMap.put("conId", cursor.getString(conId));
                unitPersonMap.put("conName", cursor.getString(conName));
                String conEncMobile = cursor.getString(conMobile);
                String conDecMobile = XXTAESUtil.decrypt(context, conEncMobile);
                unitPersonMap.put("conMobile", conDecMobile);
                unitPersonMap.put("conXxtFlag", conXxt);
                unitPersonMap.put("con2Id", cursor.getString(con2Id));
                unitPersonMap.put("con2Name", cursor.getString(con2Name));
                String con2EncMobile = cursor.getString(con2Mobile);
                String con2DecMobile = XXTAESUtil.decrypt(context, con2EncMobile);
                unitPersonMap.put("con2Mobile", con2DecMobile);
                unitPersonMap.put("con2XxtFlag", cursor.getString(con2XxtFlag));
                unitPersonMap.put("itemType", "stu");
                // Rows written before the version 2 columns existed have NULL here. Those read as
                // null and never equal "1".
                String conUseFlagTxt = cursor.getString(conUseFlag);
                String con2UseFlagTxt = cursor.getString(con2UseFlag);
                unitPersonMap.put("conUseFlag", conUseFlagTxt);
                unitPersonMap.put("con2UseFlag", con2UseFlagTxt);
                if ("1".equals(conXxt) || ("1".equals(conUseFlagTxt) || "1".equals(con2UseFlagTxt))) {
                    unitPersonList.add(unitPersonMap);
                }
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return unitPersonList;
    }

    /**
     * Takes student ids as one comma-separated string with a trailing separator, such as "11,12,".
     * It returns the sorted, distinct, non-empty primary and second contact ids, each followed by
     * a comma. Example: student 11 has contacts 501 and 502, and student 12 has 501 and NULL; the
     * union gives NULL, 501 and 502, and the result is "501,502,".
     */
    public synchronized String getConIdByStuId(String stuId) {
        // Drops the final character, expecting it to be the trailing comma. An empty input makes
        // the end index -1, and the resulting exception is thrown before the try and reaches the
        // caller.
        stuId = stuId.substring(0, stuId.length() - 1);
        String destIds = "";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        // one bound placeholder per student id, used in both halves of the union
        String[] stuIds = stuId.split(",");
        StringBuilder placeholders = new StringBuilder();
        // The same placeholder list appears in both halves of the union, so each id is bound
        // twice. Two ids give four arguments: ids 0 and 1 fill the first half, and ids 2 and 3
        // repeat them for the second.
        String[] args = new String[stuIds.length * 2];
        for (int i = 0; i < stuIds.length; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
            args[i] = stuIds[i].trim();
            args[i + stuIds.length] = stuIds[i].trim();
        }
        // UNION removes duplicate ids across both contact columns, and ORDER BY sorts them; SQLite
        // places NULL first, and the filter below drops it.
        String recordSql = "select id from (" +
                         "select " + COLUMN_CON_ID + " id" + " from " +
                         TABLE_UNIT_STU + " where " + COLUMN_STU_ID +
                         " in (" + placeholders + ")" + " union " +
                         "select " + COLUMN_CON2_ID + " id" + " from " +
                         TABLE_UNIT_STU + " where " + COLUMN_STU_ID +
                         " in(" + placeholders + ")) order by id";
        try {
            cursor = db.rawQuery(recordSql, args);
            int conIndex = 0;
            if (cursor.getCount() > 0) {
                conIndex = cursor.getColumnIndex("id");
            }
            while (cursor.moveToNext()) {
                String conId = cursor.getString(conIndex);
                // Skips NULL, empty text and the literal text "null", so only real ids are joined.
                if (conId != null && !"".equals(conId) && !"null".equals(conId)) {
                    destIds += conId + ",";
                }
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return destIds;
    }

    /**
     * Returns true when at least one permission row links this unit to this account. Errors are
     * logged and give false.
     */
    public synchronized boolean hasUnitMsgPermission(String unitId, String webId) {
        boolean result = false;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select p." + COLUMN_UNIT_ID + " from " + TABLE_PERMISSION_UNIT +
                    " p where p." + COLUMN_UNIT_ID + "=?" + " and p." + COLUMN_WEB_ID + "=? ",
                        new String[]{unitId, webId});
            if (cursor.getCount() > 0) {
                result = true;
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * True only when the map is non-null, contains the key, and maps it to a non-null value. The
     * write path uses this so that toString is never called on null.
     */
    private boolean checkMap(Map<String, Object> itemMap, String key) {
        boolean result = false;
        if (itemMap != null) {
            if (itemMap.containsKey(key)) {
                if (itemMap.get(key) != null) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Returns one entry per permission row of the account, in query order. The entry is null where
     * no unit row matches, and a unit listed twice appears twice.
     */
    public synchronized List<String> getUnitNameList(String webId) {
        List<String> unitNameList = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select u." + COLUMN_UNIT_NAME + " from " + TABLE_PERMISSION_UNIT +
                    " p" + " left join " + TABLE_UNIT + " u" + " on  p." + COLUMN_UNIT_ID + "=u." +
                    COLUMN_UNIT_ID + " and p." + COLUMN_WEB_ID + "=u." + COLUMN_WEB_ID + " where p." +
                    COLUMN_WEB_ID + "=?", new String[]{webId});
            while (cursor.moveToNext()) {
                // Column 0 is the only selected column, the unit name.
                String unitName = cursor.getString(0);
                unitNameList.add(unitName);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return unitNameList;
    }

    /**
     * Expands a comma-separated id list into contact ids for one unit. For each student row whose
     * primary contact flag is 1 and whose primary id appears in destIds, the primary id is added,
     * followed by the second contact when its id is non-empty and its flag is 1. Example: destIds
     * "501,600" with a row holding 501, 502 and flag 1 gives "501,502,". If no rows match, destIds
     * is returned unchanged.
     */
    public synchronized String getConIdsByUnitIdAndDestIds(String unitId, String destIds) {
        String destConIds = "";
        String[] destIdList = destIds.split(",");
        Cursor cursor = null;
        String sql = "select " + COLUMN_CON_ID + ", " + COLUMN_CON2_ID + ", " + COLUMN_CON2_XXT_FLAG +
                    " from " + TABLE_UNIT_STU + " where " + COLUMN_UNIT_ID + " = ? and " +
                    COLUMN_CON_XXT_FLAG + " = 1";
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{unitId});
            int conIndex = 0;
            int con2Index = 0;
            int con2XxtFlagIndex = 0;
            if (cursor.getCount() > 0) {
                conIndex = cursor.getColumnIndex(COLUMN_CON_ID);
                con2Index = cursor.getColumnIndex(COLUMN_CON2_ID);
                con2XxtFlagIndex = cursor.getColumnIndex(COLUMN_CON2_XXT_FLAG);
            }
            while (cursor.moveToNext()) {
                String conId = cursor.getString(conIndex);
                String con2Id = cursor.getString(con2Index);
                // A NULL second-contact flag reads as 0, which counts as not flagged.
                int con2XxtFlag = cursor.getInt(con2XxtFlagIndex);
                for (int i = 0; i < destIdList.length; i++) {
                    if (conId.equals(destIdList[i])) {
                        destConIds += conId + ",";
                        if (con2Id != null && con2Id.length() > 0 && con2XxtFlag == 1) {
                            destConIds += con2Id + ",";
                        }
                        // Stops after the first match, so a row contributes at most once even if
                        // destIds repeats its id.
                        break;
                    }
                }
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // When nothing matched or the query failed, the original list is returned, so callers
        // always get a usable id list.
        if (destConIds == null || destConIds.length() == 0) {
            return destIds;
        }
        return destConIds;
    }

    /**
     * Builds receiver maps for a send. Each given receiver is added, and when that receiver is a
     * primary contact with a flagged second contact in the same unit, a map for the second contact
     * is added right after it. Example: receiver 501 in unit 7 whose row has second contact 502
     * gives maps for 501 and 502, in that order.
     */
    public synchronized List<Map<String, Object>> getCompleteUserInfoListByUnitId(
                List<ReceiverUserInfo> receiverUserInfoList) {
        List<Map<String, Object>> userInfoList = new ArrayList();
        for (ReceiverUserInfo receiverUserInfo : receiverUserInfoList) {
            userInfoList.add(ObjectToMap(receiverUserInfo));
            ReceiverUserInfo completeUserInfo = getCon2UserInfoByUnitId(
                    String.valueOf(receiverUserInfo.getUnitId()), String.valueOf(receiverUserInfo.getUserId()));
            // When no second contact is found, the method below returns the ReceiverUserInfo
            // untouched; only a positive userId adds an entry.
            if (completeUserInfo.getUserId() > 0) {
                userInfoList.add(ObjectToMap(completeUserInfo));
            }
        }
        return userInfoList;
    }

    /**
     * Copies the three fields the receiver maps carry: userId, unitId and userType.
     */
    private Map<String, Object> ObjectToMap(ReceiverUserInfo receiverUserInfo) {
        Map<String, Object> userInfoMap = new HashMap<>();
        userInfoMap.put("userId", receiverUserInfo.getUserId());
        userInfoMap.put("unitId", receiverUserInfo.getUnitId());
        userInfoMap.put("userType", receiverUserInfo.getUserType());
        return userInfoMap;
    }

    /**
     * Finds the second contact for a primary contact in a unit, requiring both contact flags to be
     * 1. If several rows match, the last one with a positive id wins. The result carries the
     * connector user type; if nothing matches, the object is returned as constructed.
     */
    public synchronized ReceiverUserInfo getCon2UserInfoByUnitId(String unitId, String userId) {
        ReceiverUserInfo receiverUserInfo = new ReceiverUserInfo();
        Cursor cursor = null;
        String sql = "select " + COLUMN_CON2_ID + " from " + TABLE_UNIT_STU + " where " +
                COLUMN_UNIT_ID + " = ? and " + COLUMN_CON_ID + " = ? and " + COLUMN_CON_XXT_FLAG +
                " = 1 and " + COLUMN_CON2_XXT_FLAG + " = 1";
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery(sql, new String[]{unitId, userId});
            int con2Index = 0;
            if (cursor.getCount() > 0) {
                con2Index = cursor.getColumnIndex(COLUMN_CON2_ID);
            }
            while (cursor.moveToNext()) {
                // A NULL second-contact id reads as 0 and fails the positive check, so that row is
                // ignored.
                int con2Id = cursor.getInt(con2Index);
                if (con2Id > 0) {
                    // unitId came in as text and is parsed back with IntUtil.parseInt for the
                    // returned object.
                    receiverUserInfo.setUnitId(IntUtil.parseInt(unitId));
                    receiverUserInfo.setUserId(con2Id);
                    receiverUserInfo.setUserType(UserTypeEnum.CONNECTOR.getId());
                }
            }
            cursor.close();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return receiverUserInfo;
    }
}
