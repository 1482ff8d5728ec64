/*
 * Keeps local records of cloud file transfers in one SQLite table, one row per file per operation
 * type, matched by webId plus fileId or by URL or local path together with the operation type. A
 * single lazily created instance serialises access through its synchronized methods, and batch
 * saves wrap the per-record inserts in one transaction. Reads turn rows back into CloudFileRecord
 * objects, newest first by create date. The data methods catch and log exceptions through Logger
 * and report them as false, empty results or default values instead of throwing.
 */
package cn.solvitia.cloud.internal.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.data.local.BaseDb;
import cn.solvitia.base.commons.domain.FileStatusEnum;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.cloud.internal.domain.CloudFileRecord;
import cn.solvitia.cloud.internal.domain.CloudFileRecordOperTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class CloudDB extends BaseDb {

    private final static String DATABASE_NAME = "cloud.db";
    /**
     * Passed to the base constructor; onUpgrade receives the stored version and this one, and
     * steps through every version in between.
     */
    private final static int DATABASE_VERSION = 1;
    /**
     * The single shared instance, created on the first getInstance call and never reset by this
     * class.
     */
    private static CloudDB instance;
    /**
     * Context kept from construction and used here only when handing exceptions to Logger.
     */
    private Context context;

    /**
     * Column names are public so callers use the same keys; the table has no primary key or unique
     * constraint, so saving the same record twice adds a second row.
     */
    public static final String COLUMN_WEB_ID = "web_id";
    public static final String COLUMN_FILE_ID = "file_id";
    public static final String COLUMN_CLOUD_ID = "cloud_id";
    public static final String COLUMN_FOLDER_ID = "folder_id";
    public static final String COLUMN_FILE_NAME = "file_name";
    public static final String COLUMN_FILE_SIZE = "file_size";
    public static final String COLUMN_VOICE_DURATION = "voice_duration";
    public static final String COLUMN_FILE_SUFFIX = "file_suffix";
    public static final String COLUMN_FILE_TYPE = "file_type";
    public static final String COLUMN_FILE_URL = "file_url";
    public static final String COLUMN_FILE_PATH = "file_path";
    public static final String COLUMN_OPER_TYPE = "oper_type";
    public static final String COLUMN_CREATE_DATE = "create_date";
    public static final String COLUMN_STATUS = "status";

    private static final String TABLE_CLOUD_FILE_RECORD = "cloud_file_record";
    /**
     * Create statement built from the column constants; create_date is declared timestamp but is
     * read back with getLong.
     */
    private static final String CREATE_TABLE_CLOUD_FILE_RECORD = StringUtil.connectStrings("CREATE TABLE if not exists ", TABLE_CLOUD_FILE_RECORD,
            "(", COLUMN_WEB_ID, " integer, ",
            COLUMN_FILE_ID, " integer, ",
            COLUMN_CLOUD_ID, " integer, ",
            COLUMN_FOLDER_ID, " integer, ",
            COLUMN_FILE_NAME, " text, ",
            COLUMN_FILE_SIZE, " integer, ",
            COLUMN_VOICE_DURATION, " integer, ",
            COLUMN_FILE_SUFFIX, " text, ",
            COLUMN_FILE_TYPE, " integer, ",
            COLUMN_FILE_URL, " text, ",
            COLUMN_FILE_PATH, " text, ",
            COLUMN_OPER_TYPE, " integer, ",
            COLUMN_CREATE_DATE, " timestamp, ",
            COLUMN_STATUS, " integer",
            ")");

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The if-not-exists clause keeps this statement harmless when the table is already
            // present.
            db.execSQL(CREATE_TABLE_CLOUD_FILE_RECORD);
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // One call per version above the old one, in ascending order: upgrading from 1 to 3
            // calls updateOnVersion for 2 and then 3.
            for (int i = 1; oldVersion + i <= newVersion; i++) {
                updateOnVersion(db, oldVersion + i);
            }
        } catch (Exception e) {
            // An exception stops the remaining steps; it is logged, not rethrown.
            Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
        }
    }

    private void updateOnVersion(SQLiteDatabase db, int version) {

    }

    /**
     * Private so instances come only from getInstance.
     */
    private CloudDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Returns the one shared instance; the context from the first call is the one kept, and the
     * argument of later calls is ignored.
     */
    public static synchronized CloudDB getInstance(Context context) {
        if (instance == null) {
            synchronized (CloudDB.class) {
                if (instance == null) {
                    instance = new CloudDB(context);
                }
            }
        }
        return instance;
    }

    /**
     * 批量保存文件记录
     */
    public synchronized boolean saveCloudFileRecordList(int webId, List<CloudFileRecord> cloudFileRecordList, int operType) {
        // Starts true, so a null or empty list returns true without opening the database; it turns
        // false at the first failed insert and stays false.
        boolean isDone = true;
        if (cloudFileRecordList != null && cloudFileRecordList.size() > 0) {
            SQLiteDatabase database = null;
            try {
                database = getWritableDatabase();
                // Every insert below joins this one transaction; endTransaction in the finally
                // block rolls it back unless it was marked successful.
                database.beginTransactionNonExclusive();
                for (CloudFileRecord cloudFileRecord : cloudFileRecordList) {
                    // After the first failure later records are skipped, not inserted: with five
                    // records where the second fails, records three to five are never attempted.
                    if (isDone) {
                        // Passing the transaction's database makes the insert run inside it; Java
                        // monitors are reentrant, so calling this synchronized method while
                        // already holding the lock does not block.
                        isDone = saveCloudFileRecord(database, webId, cloudFileRecord, operType);
                    } else {
                        isDone = false;
                    }
                }
                // The transaction is marked successful only when every insert succeeded, so a
                // failed batch commits no rows.
                if (isDone) {
                    database.setTransactionSuccessful();
                }
            } catch (Exception e) {
                Logger.saveException(context, e);
            } finally {
                if (database != null) {
                    // Runs on success and failure alike, so the transaction never stays open.
                    database.endTransaction();
                }
            }
        }
        return isDone;
    }

    /**
     * 保存文件操作记录
     */
    public synchronized boolean saveCloudFileRecord(SQLiteDatabase db, int webId, CloudFileRecord cloudFileRecord, int operType) {
        boolean isDone = false;
        try {
            // A null or closed handle is replaced by a writable one, so callers outside a batch
            // may pass null.
            if (db == null || (db != null && !db.isOpen())) {
                db = getWritableDatabase();
            }
            ContentValues cv = new ContentValues();
            // webId and operType come from the arguments, not from the record, so the record's own
            // operType field is never stored.
            cv.put(COLUMN_WEB_ID, webId);
            cv.put(COLUMN_FILE_ID, cloudFileRecord.getFileId());
            cv.put(COLUMN_CLOUD_ID, cloudFileRecord.getCloudId());
            cv.put(COLUMN_FOLDER_ID, cloudFileRecord.getFolderId());
            cv.put(COLUMN_FILE_NAME, cloudFileRecord.getFileName());
            cv.put(COLUMN_FILE_SIZE, cloudFileRecord.getFileSize());
            cv.put(COLUMN_VOICE_DURATION, cloudFileRecord.getVoiceDuration());
            cv.put(COLUMN_FILE_SUFFIX, cloudFileRecord.getFileSuffix());
            cv.put(COLUMN_FILE_TYPE, cloudFileRecord.getFileType());
            cv.put(COLUMN_FILE_URL, cloudFileRecord.getFileUrl());
            cv.put(COLUMN_FILE_PATH, cloudFileRecord.getFilePath());
            cv.put(COLUMN_OPER_TYPE, operType);
            cv.put(COLUMN_CREATE_DATE, cloudFileRecord.getCreateDate());
            cv.put(COLUMN_STATUS, cloudFileRecord.getStatus());
            if (!db.isOpen()) {
                db = getWritableDatabase();
            }
            // insert returns -1 on failure, so any row id of 0 or more counts as success.
            isDone = db.insert(TABLE_CLOUD_FILE_RECORD, null, cv) > -1;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isDone;
    }

    /**
     * 删除文件记录
     */
    public synchronized boolean deleteCloudFileRecordByUrlOrPath(int webId, CloudFileRecord cloudFileRecord, int operType) {
        boolean isDone = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Download records are matched by URL and upload records by local path; any other
            // operType enters neither branch, deletes nothing and returns false.
            String whereClause = "";
            String[] whereArgs = null;
            if (operType == CloudFileRecordOperTypeEnum.OPER_TYPE_DOWNLOAD.getCode()) {
                whereClause = StringUtil.connectStrings((COLUMN_WEB_ID) + " =? and ", COLUMN_FILE_URL, " =? ", " and ", COLUMN_OPER_TYPE, " = ?");
                whereArgs = new String[]{String.valueOf(webId), cloudFileRecord.getFileUrl(), String.valueOf(operType)};
                // delete returns the count of removed rows, so true means the statement ran,
                // including when no row matched.
                isDone = db.delete(TABLE_CLOUD_FILE_RECORD, whereClause, whereArgs) > -1;
            } else if (operType == CloudFileRecordOperTypeEnum.OPER_TYPE_UPLOAD.getCode()) {
                whereClause = StringUtil.connectStrings((COLUMN_WEB_ID) + " =? and ", COLUMN_FILE_PATH, " =? ", " and ", COLUMN_OPER_TYPE, " = ?");
                whereArgs = new String[]{String.valueOf(webId), cloudFileRecord.getFilePath(), String.valueOf(operType)};
                isDone = db.delete(TABLE_CLOUD_FILE_RECORD, whereClause, whereArgs) > -1;
            }

        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isDone;
    }

    /**
     * 删除文件记录
     */
    public synchronized boolean deleteCloudFileRecordByFileId(int webId, CloudFileRecord cloudFileRecord, int operType) {
        boolean isDone = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Matches on webId, fileId and operType together, so one call removes every duplicate
            // row for that file.
            String whereClause = StringUtil.connectStrings((COLUMN_WEB_ID) + " =? and ", COLUMN_FILE_ID, " =? ", " and ", COLUMN_OPER_TYPE, " = ?");
            String[] whereArgs = new String[]{String.valueOf(webId), String.valueOf(cloudFileRecord.getFileId()), String.valueOf(operType)};
            isDone = db.delete(TABLE_CLOUD_FILE_RECORD, whereClause, whereArgs) > -1;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isDone;
    }

    /**
     * 获取文件操作记录
     */
    public synchronized List<CloudFileRecord> getCloudFileRecordList(int webId, int operType) {
        // Always returned, never null: empty when nothing matches, and holding the rows read so
        // far if an exception stops the loop.
        List<CloudFileRecord> cloudFileRecordList = new ArrayList<CloudFileRecord>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query(TABLE_CLOUD_FILE_RECORD, null, StringUtil.connectStrings((COLUMN_WEB_ID) + "=?" + " and ", COLUMN_OPER_TYPE, " =? "), new String[]{String.valueOf(webId), String.valueOf(operType)}, null, null, COLUMN_CREATE_DATE + " desc ");

            int fileId = 0;
            int cloudId = 0;
            int folderId = 0;
            int fileName = 0;
            int fileSize = 0;
            int voiceDuration = 0;
            int fileSuffix = 0;
            int fileType = 0;
            int fileUrl = 0;
            int filePath = 0;
            int operTypeIndex = 0;
            int createDate = 0;
            int status = 0;
            // Column positions are looked up once, and only when rows exist; with zero rows the
            // loop below never reads them.
            if (cursor.getCount() > 0) {
                fileId = cursor.getColumnIndex(COLUMN_FILE_ID);
                cloudId = cursor.getColumnIndex(COLUMN_CLOUD_ID);
                folderId = cursor.getColumnIndex(COLUMN_FOLDER_ID);
                fileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
                fileSize = cursor.getColumnIndex(COLUMN_FILE_SIZE);
                voiceDuration = cursor.getColumnIndex(COLUMN_VOICE_DURATION);
                fileSuffix = cursor.getColumnIndex(COLUMN_FILE_SUFFIX);
                fileType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
                fileUrl = cursor.getColumnIndex(COLUMN_FILE_URL);
                filePath = cursor.getColumnIndex(COLUMN_FILE_PATH);
                operTypeIndex = cursor.getColumnIndex(COLUMN_OPER_TYPE);
                createDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
                status = cursor.getColumnIndex(COLUMN_STATUS);
            }
            while (cursor.moveToNext()) {
                // Each row becomes a new record with every stored column copied except web_id,
                // which is not read back.
                CloudFileRecord cloudFileRecord = new CloudFileRecord();
                cloudFileRecord.setFileId(cursor.getLong(fileId));
                cloudFileRecord.setCloudId(cursor.getInt(cloudId));
                cloudFileRecord.setFolderId(cursor.getInt(folderId));
                cloudFileRecord.setFileName(cursor.getString(fileName));
                cloudFileRecord.setFileSize(cursor.getLong(fileSize));
                cloudFileRecord.setVoiceDuration(cursor.getLong(voiceDuration));
                cloudFileRecord.setFileSuffix(cursor.getString(fileSuffix));
                cloudFileRecord.setFileType(cursor.getInt(fileType));
                cloudFileRecord.setFileUrl(cursor.getString(fileUrl));
                cloudFileRecord.setFilePath(cursor.getString(filePath));
                cloudFileRecord.setOperType(cursor.getInt(operTypeIndex));
                cloudFileRecord.setCreateDate(cursor.getLong(createDate));
                cloudFileRecord.setStatus(cursor.getInt(status));
                cloudFileRecordList.add(cloudFileRecord);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cloudFileRecordList;
    }


    /**
     * 获取文件操作记录
     */
    public synchronized CloudFileRecord getCloudFileRecord(int webId, int operType, String fileUrl, String filePath) {
        // Starts as an empty record that is returned unchanged when no row matches or the query
        // fails, so the result is never null.
        CloudFileRecord cloudFileRecord = new CloudFileRecord();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // Download lookups use fileUrl and upload lookups use filePath; the other string
            // argument is not read.
            if (operType == CloudFileRecordOperTypeEnum.OPER_TYPE_DOWNLOAD.getCode()) {
                cursor = db.query(TABLE_CLOUD_FILE_RECORD, null, StringUtil.connectStrings((COLUMN_WEB_ID) + "=?" + " and ", COLUMN_OPER_TYPE, " =? and ", COLUMN_FILE_URL, " =? "), new String[]{String.valueOf(webId), String.valueOf(operType), fileUrl}, null, null, COLUMN_CREATE_DATE + " desc ");
            } else if (operType == CloudFileRecordOperTypeEnum.OPER_TYPE_UPLOAD.getCode()) {
                cursor = db.query(TABLE_CLOUD_FILE_RECORD, null, StringUtil.connectStrings((COLUMN_WEB_ID) + "=?" + " and ", COLUMN_OPER_TYPE, " =? and ", COLUMN_FILE_PATH, " =? "), new String[]{String.valueOf(webId), String.valueOf(operType), filePath}, null, null, COLUMN_CREATE_DATE + " desc ");
            }

            int fileId = 0;
            int cloudId = 0;
            int folderId = 0;
            int fileName = 0;
            int fileSize = 0;
            int voiceDuration = 0;
            int fileSuffix = 0;
            int fileType = 0;
            int fileUrlIndex = 0;
            int filePathIndex = 0;
            int operTypeIndex = 0;
            int createDate = 0;
            int status = 0;
            if (cursor.getCount() > 0) {
                fileId = cursor.getColumnIndex(COLUMN_FILE_ID);
                cloudId = cursor.getColumnIndex(COLUMN_CLOUD_ID);
                folderId = cursor.getColumnIndex(COLUMN_FOLDER_ID);
                fileName = cursor.getColumnIndex(COLUMN_FILE_NAME);
                fileSize = cursor.getColumnIndex(COLUMN_FILE_SIZE);
                voiceDuration = cursor.getColumnIndex(COLUMN_VOICE_DURATION);
                fileSuffix = cursor.getColumnIndex(COLUMN_FILE_SUFFIX);
                fileType = cursor.getColumnIndex(COLUMN_FILE_TYPE);
                fileUrlIndex = cursor.getColumnIndex(COLUMN_FILE_URL);
                filePathIndex = cursor.getColumnIndex(COLUMN_FILE_PATH);
                operTypeIndex = cursor.getColumnIndex(COLUMN_OPER_TYPE);
                createDate = cursor.getColumnIndex(COLUMN_CREATE_DATE);
                status = cursor.getColumnIndex(COLUMN_STATUS);
            }
            // Rows arrive newest first and only the first one is read. When duplicates exist, the
            // newest row's values are the ones returned.
            if (cursor.moveToFirst()) {
                cloudFileRecord.setFileId(cursor.getLong(fileId));
                cloudFileRecord.setCloudId(cursor.getInt(cloudId));
                cloudFileRecord.setFolderId(cursor.getInt(folderId));
                cloudFileRecord.setFileName(cursor.getString(fileName));
                cloudFileRecord.setFileSize(cursor.getLong(fileSize));
                cloudFileRecord.setVoiceDuration(cursor.getLong(voiceDuration));
                cloudFileRecord.setFileSuffix(cursor.getString(fileSuffix));
                cloudFileRecord.setFileType(cursor.getInt(fileType));
                cloudFileRecord.setFileUrl(cursor.getString(fileUrlIndex));
                cloudFileRecord.setFilePath(cursor.getString(filePathIndex));
                cloudFileRecord.setOperType(cursor.getInt(operTypeIndex));
                cloudFileRecord.setCreateDate(cursor.getLong(createDate));
                cloudFileRecord.setStatus(cursor.getInt(status));
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cloudFileRecord;
    }

    /**
     * 获取下一个文件上传记录号
     */
    public synchronized int getUploadRecordNextFileId() {
        // Stays 0 if the query fails, so the method then returns 1.
        int maxId = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // Takes the largest file_id among upload rows of every webId, not just one: stored
            // upload ids 3 and 7 make the method return 8.
            cursor = db.rawQuery(StringUtil.connectStrings("select max(", COLUMN_FILE_ID, ") from ", TABLE_CLOUD_FILE_RECORD, " where ", COLUMN_OPER_TYPE, " = ", String.valueOf(CloudFileRecordOperTypeEnum.OPER_TYPE_UPLOAD.getCode())), null);
            // An aggregate query yields a single row, so this loop reads one value.
            while (cursor.moveToNext()) {
                maxId = cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxId + 1;
    }

    /**
     * 更新文件记录
     */
    public synchronized boolean updateCloudFileRecord(int webId, CloudFileRecord cloudFileRecord, int operType, int status) {
        boolean isDone = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            // Only the status column changes; every other stored field keeps its saved value.
            cv.put(COLUMN_STATUS, status);
            // Same match as deleteCloudFileRecordByFileId, so duplicate rows for one file all
            // receive the new status.
            String whereClause = StringUtil.connectStrings((COLUMN_WEB_ID) + " =? and ", COLUMN_FILE_ID, " =? ", " and ", COLUMN_OPER_TYPE, " = ?");
            String[] whereArgs = new String[]{String.valueOf(webId), String.valueOf(cloudFileRecord.getFileId()), String.valueOf(operType)};
            // update returns the count of changed rows, so true also covers the case where no row
            // matched.
            isDone = db.update(TABLE_CLOUD_FILE_RECORD, cv, whereClause, whereArgs) > -1;
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
        return isDone;
    }

    /**
     * 判断是否有文件在加载
     */
    public synchronized boolean hasCloudFileRecordLoading() {
        boolean result = false;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            // Looks at rows of every webId and operType for any of the downloading, uploading or
            // waiting statuses.
            cursor = db.rawQuery(StringUtil.connectStrings("select ",COLUMN_FILE_ID," from ", TABLE_CLOUD_FILE_RECORD, " where ", COLUMN_STATUS, " in ( ", String.valueOf(FileStatusEnum.FILE_STATUS_DOWNLOADING.getCode())," ,", String.valueOf(FileStatusEnum.FILE_STATUS_UPLOADING.getCode()), " ,",String.valueOf(FileStatusEnum.FILE_STATUS_WAITING.getCode()),")"), null);
            // Any returned row sets the result; an empty result or a failed query leaves it false.
            while (cursor.moveToNext()) {
                result = true;
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

}
