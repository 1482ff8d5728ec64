/*
 * Keeps one SQLite table that pairs each grade code with its GradeEnum eoc value. The table is
 * filled from GradeEnum only when it is empty. The instance is a lazily built singleton on the
 * application context, and initTableData is the only method here that writes rows.
 */
package cn.solvitia.library.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.domain.GradeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.StringUtil;

/**
 * 年级基础数据表：年级编码与资源平台年级值(见 GradeEnum)，表为空时由 initTableData 初始化。
 */
public class GradeInfoDB extends BaseDb {

    private static GradeInfoDB instance;

    /**
     * Used only for logging exceptions.
     */
    private Context context;

    private static final String DATABASE_NAME = "library_grade_info.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_GRADE_INFO = "grade_info_table";
    private static final String COLUMN_GRADE_CODE = "grade_code";
    private static final String COLUMN_EOC_VALUE = "eoc_value";
    private static final String CREATE_GRADE_INFO_TABLE = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_GRADE_INFO,
            " (", COLUMN_GRADE_CODE, " integer, ", COLUMN_EOC_VALUE, " integer)");

    private GradeInfoDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized GradeInfoDB getInstance(Context context) {
        if (instance == null) {
            instance = new GradeInfoDB(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_GRADE_INFO_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Creates the table only if it is missing; no rows are migrated.
        db.execSQL(CREATE_GRADE_INFO_TABLE);
    }

    /** 年级表为空时写入全部年级 */
    public synchronized void initTableData() {
        // Counting and inserting share one transaction and the lock, so two calls cannot both see
        // zero rows and insert the grades twice.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        db.beginTransaction();
        try {
            cursor = db.rawQuery("SELECT count(*) FROM " + TABLE_GRADE_INFO, null);
            // Any existing row skips the whole fill, so grades added to GradeEnum later are not
            // written to a table that already has rows.
            if (cursor.moveToFirst() && cursor.getInt(0) == 0) {
                for (GradeEnum gradeEnum : GradeEnum.values()) {
                    // Enum entries with an empty code get no row.
                    if (StringUtil.isEmpty(gradeEnum.getCode())) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    // The code string is stored as an integer through IntUtil.parseInt.
                    values.put(COLUMN_GRADE_CODE, IntUtil.parseInt(gradeEnum.getCode()));
                    values.put(COLUMN_EOC_VALUE, gradeEnum.getEocValue());
                    db.insert(TABLE_GRADE_INFO, null, values);
                }
            }
            // When an exception is thrown this line is skipped, so endTransaction rolls back and
            // no grade rows are kept.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }
    }
}
