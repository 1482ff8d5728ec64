/*
 * Launches the Aliyun player skin activity for a video described by a Configer, first copying the
 * configer's URL, title, cache and loop settings into the static fields of GlobalPlayerConfig and
 * then starting the activity for a result. Because the settings travel through that shared static
 * state, setVideoPlayConfig has to run before the activity starts, and the next playback
 * overwrites them. The player's download button calls back into this class. It takes a file name
 * from the URL, picks an album folder by storage permission, downloads with MultiThreadDownload,
 * and on completion makes the file visible to the system media store.
 */
package cn.solvitia.commons.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.util.AppUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.download.MultiThreadDownload;
import cn.solvitia.base.commons.widget.XXTHud;

import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.aliyunplayerbase.util.OnDownloadClickListener;
import com.aliyun.vodplayerview.activity.AliyunPlayerSkinActivity;

import javax.annotation.Nullable;

/**
 * A pretty simple util used to play video with Aliyun player.
 */
public class VideoPlayerUtil {

    private static final String FILE_CACHE_DIR = "video";

    public static void videoPlay(final Activity activity, @Nullable final Configer configer) {
        // Playback goes ahead when either the URL or the local path is non-empty; for example, url
        // "" with localVPath "/sdcard/a.mp4" passes. A null configer or both strings empty shows
        // the empty-video toast instead.
        if (activity != null && configer != null && (!StringUtil.isEmpty(configer.getUrl()) || !StringUtil.isEmpty(configer.getLocalVPath()))) {

            setVideoPlayConfig(activity, configer);

            // Only the local path is passed to the activity directly; the network URL reaches the
            // player through GlobalPlayerConfig.mUrlPath, which was set just above.
            AliyunPlayerSkinActivity.start2PlayForResult(activity, configer.getLocalVPath());

        } else {
            ToastUtil.displayToastShort(activity, "视频为空，请删除重新选择");
        }
    }

    public static void videoPlay(Fragment fragment, Configer configer) {
        if (fragment != null && configer != null && (!StringUtil.isEmpty(configer.getUrl()) || !StringUtil.isEmpty(configer.getLocalVPath()))) {

            // The host activity is captured here so the download listener can later find the top
            // context from it.
            setVideoPlayConfig(fragment.getActivity(), configer);

            AliyunPlayerSkinActivity.start2PlayForResult(fragment, configer.getLocalVPath());
        } else {
            // The application context is used for the toast because the fragment may be the null
            // that sent us to this branch.
            ToastUtil.displayToastShort(BaseApplication.getApplication(), "视频为空，请删除重新选择");
        }
    }

    public static void setVideoPlayConfig(Activity activity, @Nullable Configer configer) {
        // The play type is set to URL on every call, including when only localVPath was given.
        GlobalPlayerConfig.mCurrentPlayType = GlobalPlayerConfig.PLAYTYPE.URL;
        GlobalPlayerConfig.PlayCacheConfig.mEnableCache = configer.isCacheByPlay();
        GlobalPlayerConfig.PlayCacheConfig.mDir = configer.getCacheDir();
        GlobalPlayerConfig.mUrlPath = configer.getUrl();// 播放地址
        GlobalPlayerConfig.mTitle = configer.getTitle();// 标题

        GlobalPlayerConfig.IS_BARRAGE = false;

        // The loop flag, like every value above, lives in static config, so it persists until the
        // next call to this method replaces it.
        GlobalPlayerConfig.PlayConfig.circlePlay = configer.isCirclePlay();

        // The listener is stored statically on the activity class, so each call replaces the one
        // from the previous playback. It keeps this configer and activity reachable until then.
        AliyunPlayerSkinActivity.setOnDownloadClickListener(new OnDownloadClickListener() {
            @Override
            public void onClickDownload() {
                String url = configer.url;//url:下载地址,downloadTitle:文件名
                if (!TextUtils.isEmpty(url)) {
                    String downLoadName[] = url.split("/");
                    String downloadTitle = downLoadName[downLoadName.length - 1];
                    // 客户端下载发起
                    tryDownload(AppUtil.getStackTopContext(activity), url, downloadTitle);
                }
            }
        });
    }


    //是否下载
    private static void tryDownload(Context context, String urlStr, String title) {
        if (!StringUtil.isEmpty(urlStr)) {
            String downLoadUrl = getFileLocalPath(context, urlStr, title);
            if (FileUtil.fileIsExsit(downLoadUrl)) {
                if (PermissionManager.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                }
            }
            // The download is started for any non-empty URL.
            checkAndDownload(context, urlStr, title);
        }
    }

    private static void checkAndDownload(Context context, final String urlStr, final String title) {
        // When the write permission does not need requesting, the file goes to the inner album
        // path without prompting.
        if (!PermissionManager.shouldRequestWriteExternalStoragePermission()) {
            downloadAndOpen(context, urlStr, title, ImageUtil.getXxtAlbumInnerPath());
            return;
        }
        // Every outcome of the prompt leads to a download. Only a grant uses the public album
        // path; refusing or forbidding falls back to the inner path.
        PermissionManager permissionManager = new PermissionManager(context, new PermissionManager.OnPermissionListener() {
            @Override
            public void onGranted(String permission, boolean needToast) {
                downloadAndOpen(context, urlStr, title, ImageUtil.getXxtAlbumPath());
            }

            @Override
            public void onRefuse(String permission) {
                downloadAndOpen(context, urlStr, title, ImageUtil.getXxtAlbumInnerPath());
            }

            @Override
            public void onForbid(String permission, boolean needToast) {
                downloadAndOpen(context, urlStr, title, ImageUtil.getXxtAlbumInnerPath());
            }
        });
        permissionManager.checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "需要获取您手机的存储权限，才能使用视频下载并保存功能");
    }

    private static void downloadAndOpen(final Context context, final String fileUrl, final String fileName, String folderPath) {
        // A Handler built without a Looper binds to the looper of the thread calling
        // downloadAndOpen. Message codes are 1 for start, 3 for done and 4 for failed, and any
        // other code is ignored.
        new MultiThreadDownload(context, fileUrl, folderPath, fileName, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String localPath = "";
                switch (msg.what) {
                    case 1: // 开始下载
                        XXTHud.show(context);
                        break;
                    case 3: // 下载完成
                        XXTHud.dismiss();
                        // The toast is chosen by the same permission test that picks the folder,
                        // so it names the place the file was actually written.
                        if (!PermissionManager.shouldRequestWriteExternalStoragePermission() || PermissionManager.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            ToastUtil.displayToastLong(context, "已保存到系统相册");
                        else {
                            PermissionManager.showToast(context, "您未授权手机存储功能，已为你保存到应用目录下：\n\n"
                                    + ImageUtil.getXxtAlbumInnerPath() + "\n\n为了正常使用视频下载并保存功能，请在手机系统设置中打开对应权限");
                        }
                        // The saved path is rebuilt from the URL and name through getFileLocalPath
                        // instead of reusing folderPath, so it follows that method's own
                        // permission rule.
                        localPath = getFileLocalPath(context, fileUrl, fileName);

                        if (Build.VERSION.SDK_INT >= 29) {
                            FileUtil.copyFileToExternal(context, "hnxxt", FileUtil.getFile(localPath));
                        } else {
                            Intent intentV = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + localPath));
                            context.sendBroadcast(intentV);// 扫描给定路径的文件
                        }
                        break;
                    case 4: // 下载失败
                        XXTHud.dismiss();
                        ToastUtil.displayToastLong(context, "下载失败，请检查网络后重试");
                        break;
                }
            }
        }).start();
    }


    private static String getFileLocalPath(Context context, String urlStr, String title) {
        String localPath = urlStr;
        if (!StringUtil.isEmpty(urlStr) && !urlStr.startsWith("/") && !urlStr.startsWith("file:/")) {
            String albumPath = ImageUtil.getXxtAlbumPath();
            String folderPath = !PermissionManager.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? ImageUtil.getXxtAlbumInnerPath() : albumPath;
            localPath = StringUtil.connectStrings(folderPath, title);
        }
        return localPath;
    }


    /**
     * A mutable holder with chainable setters, each returning this. It is read once by
     * setVideoPlayConfig and again by the download listener when the button is pressed.
     */
    public static class Configer {

        /**
         * 下载路径 私有目录
         */
        private String downloadDir = FileUtil.getHnxxtInnerDir("ali") + "download/";
        /**
         * 设置缓存目录
         */
        private String cacheDir = FileUtil.getHnxxtInnerDir("ali") + "cache/";
        /**
         * 播放本地视频文件的路径
         */
        private String localVPath = "";
        /**
         * 网络视频文件的路径
         */
        private String url = "";

        /**
         * The title is passed unchanged as the player title; the empty default means no title is
         * given.
         */
        private String title = "";

        /**
         * 是否开启边播边缓存
         */
        private boolean cacheByPlay = true;
        /**
         * 是否循环播放
         */
        private boolean circlePlay = false;


        public Configer() {
        }

        public String getDownloadDir() {
            return downloadDir;
        }

        /**
         * 私有目录统一存放alivc视频相关，不对外公开，异常风险
         */
        @Deprecated
        public Configer setDownloadDir(String downloadDir) {
            // Empty input is ignored, so the default under the inner "ali" directory stays in
            // place.
            if (!StringUtil.isEmpty(downloadDir)) {
                this.downloadDir = downloadDir;
            }
            return this;
        }

        public String getCacheDir() {
            return cacheDir;
        }

        public Configer setCacheDir(String cacheDir) {
            // An empty value keeps the default cache directory; the value only takes effect when
            // setVideoPlayConfig copies it into PlayCacheConfig.mDir.
            if (!StringUtil.isEmpty(cacheDir)) {
                this.cacheDir = cacheDir;
            }
            return this;
        }

        public String getLocalVPath() {
            return localVPath;
        }

        public Configer setLocalVPath(String localVPath) {
            // Unlike the directory setters, this and the other plain setters store any value,
            // including an empty string.
            this.localVPath = localVPath;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Configer setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Configer setUrl(String url) {
            this.url = url;
            return this;
        }

        public boolean isCacheByPlay() {
            // Caching while playing defaults to on and is copied into
            // PlayCacheConfig.mEnableCache.
            return cacheByPlay;
        }

        public Configer setCacheByPlay(boolean cacheByPlay) {
            this.cacheByPlay = cacheByPlay;
            return this;
        }

        public boolean isCirclePlay() {
            // Looping defaults to off.
            return circlePlay;
        }

        public Configer setCirclePlay(boolean circlePlay) {
            this.circlePlay = circlePlay;
            return this;
        }
    }
}
