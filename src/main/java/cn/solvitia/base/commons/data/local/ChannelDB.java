/*
 * SQLite store for the channel list. It is a singleton helper over channel.db with one table, and
 * each row holds a ChannelInfo serialized by Gson, under an autoincrement id that keeps the save
 * order. saveChannel deletes every row and inserts the new ones within a single transaction, and
 * getChannels reads them back ordered by id. Both methods are synchronized, so on the shared
 * instance a read cannot run in the middle of a save. Failures are logged through Logger and never
 * thrown to the caller.
 */
package cn.solvitia.base.commons.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solvitia.base.commons.domain.ChannelInfo;
import cn.solvitia.base.commons.logger.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the channel list that ChannelUtil fetches. Each save replaces the whole list;
 * every channel is kept as one JSON row.
 */
public class ChannelDB extends BaseDb {

    private static ChannelDB instance;

    /**
     * Kept only so that failures can be passed to Logger.
     */
    private Context context;

    private static final String DATABASE_NAME = "channel.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CHANNEL = "channel_table";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_CHANNEL = "channel";
    private static final String CREATE_CHANNEL_TABLE = "CREATE TABLE if not exists " + TABLE_CHANNEL
            + " (" + COLUMN_ID + " integer primary key autoincrement, " + COLUMN_CHANNEL + " text)";

    private final Gson gson = new Gson();

    protected ChannelDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized ChannelDB getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the singleton never holds on to an Activity.
            instance = new ChannelDB(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_CHANNEL_TABLE);
    }

    /**
     * There are no steps, so a version bump leaves the existing table and rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the stored channels in one transaction. Returns false, and keeps the old list, when
     * the write fails.
     */
    public synchronized boolean saveChannel(List<ChannelInfo> channelInfoList) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            // The delete runs inside the transaction, so any later failure rolls it back too.
            db.delete(TABLE_CHANNEL, null, null);
            if (channelInfoList != null) {
                for (ChannelInfo channelInfo : channelInfoList) {
                    if (channelInfo == null) {
                        // Null entries are skipped rather than stored.
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_CHANNEL, gson.toJson(channelInfo));
                    if (db.insert(TABLE_CHANNEL, null, values) == -1) {
                        // Returning before setTransactionSuccessful makes the finally block end
                        // the transaction unsuccessfully, which rolls back to the old list.
                        return false;
                    }
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Logger.saveException(context, e);
            return false;
        } finally {
            // db is null only if opening failed. Otherwise the transaction is still open here, and
            // ending it commits or rolls back according to setTransactionSuccessful.
            if (db != null && db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    public synchronized List<ChannelInfo> getChannels() {
        List<ChannelInfo> channels = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Ordering by id returns the channels in the order of the last save.
            cursor = getReadableDatabase().query(TABLE_CHANNEL, new String[]{COLUMN_CHANNEL},
                    null, null, null, null, COLUMN_ID);
            while (cursor.moveToNext()) {
                // Rows whose JSON reads as null are skipped. A parse error ends the loop and is
                // logged, and the method returns the channels read before it, which may be an
                // empty list.
                ChannelInfo channelInfo = gson.fromJson(cursor.getString(0), ChannelInfo.class);
                if (channelInfo != null) {
                    channels.add(channelInfo);
                }
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return channels;
    }
}
