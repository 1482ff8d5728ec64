/*
 * Scans the device's images through MediaStore on an IO thread, groups them into albums by parent
 * folder, and reports completion on the main thread through CallBack. query clears the stop flag
 * and runs initAlbumListModel in the background; that method builds a fresh AlbumListModel and
 * assigns it to the shared volatile field only when the cursor pass ends. getAlbumModels and
 * getCurrAlbumModelImgs read whichever model was last assigned. stopQuery sets a flag checked
 * after each row, so a running scan ends early and assigns its partial result. Static helpers turn
 * a content Uri into a file path, choosing columns by SDK level.
 */
package cn.solvitia.base.commons.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.solvitia.base.commons.domain.AlbumListModel;
import cn.solvitia.base.commons.domain.AlbumModel;
import cn.solvitia.base.commons.logger.Logger;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumUtil {

    /**
     * Volatile so a model assigned on the IO thread is seen by readers on the main thread.
     */
    public volatile AlbumListModel albumListModel = new AlbumListModel();

    /**
     * Checked between cursor rows during a scan; query clears it before each scan starts.
     */
    private boolean stopQuery;
    public static AlbumUtil instance;

    /**
     * Creates the shared instance on first use, taking the class lock only while none exists yet.
     */
    public static AlbumUtil getInstance() {
        if (instance == null) {
            synchronized (AlbumUtil.class) {
                if (instance == null) {
                    instance = new AlbumUtil();
                }
            }
        }
        return instance;
    }

    private AlbumUtil() {
    }

    public interface CallBack {
        void onAlbumWorkedCallBack();

        void onAlbumWorkFailed(Throwable ex);
    }

    /**
     * Each call rebuilds albumListModel. Read results through getAlbumModels or
     * getCurrAlbumModelImgs after onAlbumWorkedCallBack. Exceptions thrown while scanning are
     * logged and then passed to onAlbumWorkFailed.
     */
    public void query(final Context context, final CallBack callBack) {
        // Cleared first so a stopQuery from an earlier scan does not end this one after its first
        // row.
        stopQuery = false;
        Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        // Runs on Schedulers.io because of subscribeOn; the empty string emitted
                        // next carries no data and only signals that the new model has been
                        // assigned.
                        initAlbumListModel(context);
                        subscriber.onNext("");
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by the scan arrive here on the main thread, so the
                        // callback may touch the UI.
                        Logger.saveException(context,e);
                        if (callBack != null) {
                            callBack.onAlbumWorkFailed(e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (callBack != null) {
                            callBack.onAlbumWorkedCallBack();
                        }
                    }
                });
    }

    public void stopQuery() {
        this.stopQuery = true;
    }


    // 扫描图片
    private void initAlbumListModel(Context context) {
        // Built separately and published once the scan ends.
        AlbumListModel albumListModel = new AlbumListModel();
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // On API 29 and above RELATIVE_PATH is also requested so a path can be rebuilt when DATA
        // is empty; on older levels the projection lacks it and its column index is -1.
        String[] projection = Build.VERSION.SDK_INT >= 29 ? new String[]{"_id", MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE}
                : new String[]{"_id", MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE};
        // Zero-byte entries are excluded, and rows come newest-modified first, so the first kept
        // image becomes the cover of the all-images album.
        String selection = MediaStore.Images.Media.SIZE + " > 0";
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        ContentResolver mContentResolver = context.getContentResolver();
        try (Cursor cursor = mContentResolver.query(mImageUri, projection, selection, null, sortOrder)) {
            // A null cursor still assigns an empty model, so readers do not keep seeing the
            // previous scan's albums.
            if(cursor == null){
                this.albumListModel = albumListModel;
                return;
            }
            if (cursor.moveToFirst()) {
                int idColumnIndex = cursor.getColumnIndex("_id");
                int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 for a column not in the projection, which is why this
                // index and the display-name index are checked before use.
                int relativePathColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH);
                int displayNameColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                int mimeTypeColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
                do{
                    String id = cursor.getString(idColumnIndex);
                    String Url = cursor.getString(dataColumnIndex);
                    //Android10 因为是分目录存储，所以一般情况下DATA参数就是空而其他参数(可以通过GETCOLUMNINDEX获取到下标的)均不为空
                    if(TextUtils.isEmpty(Url) && android.os.Build.VERSION.SDK_INT >= 29){
                        String relativePath = null;
                        if (relativePathColumnIndex >= 0){
                            relativePath = cursor.getString(relativePathColumnIndex);
                        }
                        String name = null;
                        if (displayNameColumnIndex >= 0){
                            name = cursor.getString(displayNameColumnIndex);
                        }
                        if(!TextUtils.isEmpty(relativePath) && !TextUtils.isEmpty(name)){
                            // Rebuilds the path from storage root, relative path and name; with
                            // root /storage/emulated/0, relative path DCIM/Camera/ and name a.jpg
                            // it gives /storage/emulated/0/DCIM/Camera/a.jpg, since the name is
                            // appended right after the relative path.
                            Url = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+relativePath+name;
                        }
                    }
                    String imgMimeType = cursor.getString(mimeTypeColumnIndex);
                    // Rows without a path or MIME type are skipped, as are GIFs detected by either
                    // suffix; continue in a do-while still evaluates the loop condition, so the
                    // stop flag is honoured.
                    if (TextUtils.isEmpty(Url) || TextUtils.isEmpty(imgMimeType) || Url.endsWith("gif") || imgMimeType.endsWith("gif")) {
                        continue;
                    }
                    // The content Uri is built from the row id and stored with the album alongside
                    // the file path.
                    Uri imgUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    // The first kept row creates the all-images album under its fixed key with an
                    // empty folder path, using that newest image as its cover.
                    if (albumListModel.isEmpty()) {//初始化集合
                        albumListModel.addAlbumModel("\u6240\u6709\u56fe\u7247", "", Url, imgUri);
                    }
                    //加载所有图片
                    AlbumModel albumModel = albumListModel.getAlbumModel("\u6240\u6709\u56fe\u7247");
                    albumModel.addImg(Url);
                    //从图片路径获得文件夹
                    File img_parent_file = new File(Url).getParentFile();
                    if (img_parent_file != null) {
                        String parentPath = img_parent_file.getAbsolutePath();
                        // Every kept image also goes into an album keyed by the name
                        // StringUtil.getLastPathSegment takes from its parent folder path.
                        String albumName = StringUtil.getLastPathSegment(parentPath);
                        //有可能集合中没有这个文件夹
                        albumListModel.addAlbumModel(albumName, parentPath, Url, imgUri);
                        // The lookup by the same name relies on the addAlbumModel call just above
                        // having made an album for it.
                        albumModel = albumListModel.getAlbumModel(albumName);
                        albumModel.addImg(Url);
                    }
                }while(cursor.moveToNext() && !stopQuery);
            }
            // Assigned only after the loop, so readers never see a model that is still being
            // filled.
            this.albumListModel = albumListModel;
        }
    }

    //获取当前相册的所有图片集合
    public ArrayList<String> getCurrAlbumModelImgs(int pos) {
        // Reads from the last assigned model, so a call before any scan finishes works against the
        // initial empty model.
        return albumListModel.getAlbumModel(pos).getImgUrlList();
    }

    public ArrayList<AlbumModel> getAlbumModels() {
        // Returns the current model's own list, so it keeps pointing at that model even after a
        // later scan assigns a new one.
        return albumListModel.albumModelList;
    }

    /**
     * Above API 28 the path may have to be rebuilt from RELATIVE_PATH and DISPLAY_NAME because
     * DATA can be empty.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            return getRealPathFromUri10Plus(context, contentUri);
        } else {
            return getRealPathFromUri10Reduce(context, contentUri);
        }
    }

    /**
     * Reads only DATA; getColumnIndexOrThrow throws if the column is absent, the cursor is closed
     * in finally either way, and null is returned when there is no row.
     */
    public static String getRealPathFromUri10Reduce(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        String result = null;
        try{
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                result = cursor.getString(column_index);
            }
            return result;
        } finally {
            if(cursor!=null){
                cursor.close();
            }
        }
    }

    /**
     * Tries DATA first and falls back to storage root plus relative path plus display name;
     * exceptions are printed and swallowed rather than thrown.
     */
    public static String getRealPathFromUri10Plus(Context context, Uri contentUri) {
        String result = null;
        String[] columns = {MediaStore.Images.Media.DISPLAY_NAME,MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(contentUri, columns,null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if(dataColumnIndex >= 0){
                    result = cursor.getString(dataColumnIndex);
                }
                if(TextUtils.isEmpty(result)) {
                    // An empty DATA value becomes null so that an empty string is never returned.
                    result = null;
                    // Indexes 0 and 1 follow the columns array order: DISPLAY_NAME, then
                    // RELATIVE_PATH.
                    String displayName = cursor.getString(0);
                    String relativePath = cursor.getString(1);
                    if (!TextUtils.isEmpty(displayName) && !TextUtils.isEmpty(relativePath)) {
                        result = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+relativePath+displayName;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
