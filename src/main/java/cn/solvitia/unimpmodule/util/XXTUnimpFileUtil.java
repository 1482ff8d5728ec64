/*
 * Downloads remote files into a local cache, opens them in a file viewer, and shares them to
 * social platforms, reporting results through a FileInterface. shareFilePreDownload shares
 * straight away when the cached file exists. Otherwise it starts a download through
 * tryDownloadOrOpen and waits on the one-shot RxBus tag TAG_DOWNLOAD_FILE_RESULT, which
 * downloadAndOpen's handler sends with the path, or with an empty string on failure. shareDirect
 * passes the data to ShareManager and then waits on TAG_SHARE_RESULT. Cache paths come from
 * getFileCacheDir, so download and later lookups must resolve to the same directory for a cached
 * file to be found.
 */
package cn.solvitia.unimpmodule.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.Md5Util;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.download.MultiThreadDownload;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.share.ShareManager;
import cn.solvitia.share.internal.domain.ShareResultModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class XXTUnimpFileUtil {
    private Context context;

    /**
     * Identifies the mini program; gotoOpenFile uses it to decide whether the viewer opens inside
     * the mini program task.
     */
    private String appId;

    public XXTUnimpFileUtil(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * May be null; each callback checks it before use.
     */
    private FileInterface fileInterface;

    public void setFileInterface(FileInterface fileInterface) {
        this.fileInterface = fileInterface;
    }

    public void shareFilePreDownload(Map<String, Object> mapValue) {
        try {
            String fileUrl = MapUtil.getStringFromMap(mapValue, "fileUrl");
            String fileName = MapUtil.getStringFromMap(mapValue, "fileName");
            // The type is taken from the URL first, and the map's fileType is used only when that
            // gives zero or less.
            int fileType = FileUtil.getFileType(fileUrl);
            if(fileType <= 0){
                fileType = MapUtil.getIntFromMap(mapValue, "fileType");
            }

            String filePath = getFileLocalPath(fileUrl, fileName, fileType);
            // A cached copy is shared at once without downloading again.
            if (FileUtil.fileIsExsit(filePath)) {
                try {
                    mapValue.put("filePath", filePath);
                    shareDirect(mapValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String callMethod = "GET";
                if (mapValue.containsKey("callMethod")) {
                    callMethod = MapUtil.getStringFromMap(mapValue, "callMethod");
                }
                Map<String, Object> postParams = new HashMap<>();
                if (mapValue.containsKey("postParams")) {
                    // Unchecked cast; a postParams value that is not a Map throws, and the outer
                    // catch only prints it.
                    postParams = (Map<String, Object>) mapValue.get("postParams");
                }

                // onlyDownload 1 keeps the downloaded file from being opened, and forceDownload
                // true skips the cache check in tryDownloadOrOpen.
                tryDownloadOrOpen(fileUrl, fileName,
                        fileType, 1, true, callMethod, postParams);


                //监听到下载结果后再分享
                RxBusWithTag.getInstance().<String>registerOneshot(
                        "TAG_DOWNLOAD_FILE_RESULT"
                )
                        .subscribeOn(Schedulers.io())
                        .delay(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {


                            }

                            @Override
                            public void onNext(String path) {
                                // An empty path is what the download handler sends on failure, so
                                // it is reported to onError as result code 2.
                                if (!TextUtils.isEmpty(path)) {
                                    if (fileInterface != null) {
                                        fileInterface.onDownloaded(path);
                                    }

                                    try {
                                        File f = new File(path);
                                        // Sharing needs the file to exist and be non-empty; a
                                        // zero-length file only produces a toast.
                                        if (f.exists() && f.length() > 0L) {
                                            mapValue.put("filePath", path);
                                            shareDirect(mapValue);
                                        } else {
                                            ToastUtil.displayToastLong(context, "文件获取失败，清理缓存后稍后重试");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    ShareResultModel shareResultModel = new ShareResultModel();
                                    shareResultModel.setResultCode(2);
                                    shareResultModel.setResultContent("文件获取失败");
                                    if (fileInterface != null) {
                                        fileInterface.onError(new Gson().toJson(shareResultModel));
                                    }
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFileLocalPath(String fileUrl, String fileName, int fileType) {
        String filePath = "";
        if (StringUtil.isEmpty(fileUrl) || fileUrl.startsWith("/") ||
                fileUrl.startsWith("file:/")) {//空或本地路径
            filePath = fileUrl;
        } else {
            String name = toFileName(fileName);
            filePath = StringUtil.connectStrings(getFileCacheDir(fileUrl, name, fileType), name);
        }
        return filePath;
    }

    /**
     * Keeps only the last path component, so "../x/report.pdf" becomes "report.pdf"; "." and ".."
     * become an empty string, and null stays null.
     */
    private static String toFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        if (".".equals(name) || "..".equals(name)) {
            return "";
        }
        return name;
    }

    public void tryDownloadOrOpen(String fileUrl, String fileName, int fileType, int onlyDownload,
                                  boolean forceDownload, String callMethod, Map<String, Object> postParams) {
        // With an empty URL nothing is downloaded or opened, and no callback fires.
        if (StringUtil.isEmpty(fileUrl)) {
            return;
        }
        // The name is cleaned here so the cache check and the downloader use the same name;
        // cleaning it again in getFileLocalPath gives the same result.
        fileName = toFileName(fileName);
        // 如果强制下载或不存在本地缓存文件，就去下载
        if (!forceDownload && FileUtil.fileIsExsit(getFileLocalPath(fileUrl, fileName, fileType))) {
            gotoOpenFile(fileUrl, fileName, fileType, onlyDownload);
        } else {
            checkAndDownloadAndOpen(fileUrl, fileName, fileType, onlyDownload, callMethod, postParams);
        }
    }

    private void shareDirect(Map<String, Object> mapValue) {
        // The whole map, including the added filePath, is serialized to JSON as the share content.
        String content = new JSONObject(mapValue).toString();

        int subSource = MapUtil.getIntFromMap(mapValue, "source");
        int shareType = MapUtil.getIntFromMap(mapValue, "shareType");
        int sharePlatform = MapUtil.getIntFromMap(mapValue, "platform");
        String channelName = "";
        // Platform codes 1 to 6 select a ShareSDK channel, and any other code passes an empty
        // channel name.
        switch (sharePlatform) {
            case 1:  //微信好友
                channelName = Wechat.NAME;
                break;
            case 2:  //微信朋友圈
                channelName = WechatMoments.NAME;
                break;
            case 3:  //微信收藏
                channelName = WechatFavorite.NAME;
                break;
            case 4:  //qq好友
                channelName = QQ.NAME;
                break;
            case 5:  //qq空间
                channelName = QZone.NAME;
                break;
            case 6:  //钉钉好友
                channelName = Dingding.NAME;
                break;
            default:
                channelName = "";
                break;
        }

        ShareManager.share2SpePlatform(context, false, content, subSource, channelName, shareType);

        //监听分享结果并回调
        RxBusWithTag.getInstance().registerOneshot(
                "TAG_SHARE_RESULT"
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(Object result) {
                        // The event object is cast to ShareResultModel and forwarded to onShared
                        // as JSON.
                        ShareResultModel model = (ShareResultModel) result;
                        String dataString = new Gson().toJson(model);
                        if (fileInterface != null) {
                            fileInterface.onShared(dataString);
                        }
                    }
                });
    }

    /**
     * The default path is FileUtil.getHnxxtDir()/file/<name>_<md5>/. When a storage request
     * applies and write permission is granted, images go under the album path and other types keep
     * the default. In every other case the inner "file" directory is used. The directory is
     * created before returning, and because the choice depends on the current permission, a
     * permission change between download and open gives a different path.
     */
    private String getFileCacheDir(String fileUrl, String fileName, int fileType) {
        String path = StringUtil.connectStrings(FileUtil.getHnxxtDir(), "file", "/",
                fileName, "_", Md5Util.getMD5StringBit16(fileUrl) + "/");

        //文件下载到公共目录
        if (PermissionManager.shouldRequestWriteExternalStoragePermission()
                && PermissionManager.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (fileType == FileTypeEnum.FILE_TYPE_IMAGE.getCode()) {
                path = StringUtil.connectStrings(ImageUtil.getXxtAlbumPath(),
                        fileName, "_", Md5Util.getMD5StringBit16(fileUrl) + "/");
            }
        } else {
            path = StringUtil.connectStrings(FileUtil.getHnxxtInnerDir("file"),
                    fileName, "_", Md5Util.getMD5StringBit16(fileUrl) + "/");
        }

        FileUtil.makeDir(path);
        return path;
    }

    private void checkAndDownloadAndOpen(String fileUrl, String fileName, int fileType, int onlyDownload,
                                         String callMethod, Map<String, Object> postParams) {
        downloadAndOpen(fileUrl, fileName, fileType, onlyDownload, callMethod, postParams);
    }

    private void downloadAndOpen(final String fileUrl, final String fileName, final int fileType,
                                 final int onlyDownload, String callMethod, Map<String, Object> postParams) {

        // Message codes: 1 shows the progress HUD, 3 means success, 4 means failure, and others
        // are ignored.
        MultiThreadDownload downloadRequest = new MultiThreadDownload(context, fileUrl, getFileCacheDir(fileUrl, fileName, fileType), fileName, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        XXTHud.show(context);
                        break;
                    case 3:
                        XXTHud.dismiss();//关闭对话框

                        String filePath = getFileLocalPath(fileUrl, fileName, fileType);
                        //保存文件到公共目录下面
                        if (fileType == FileTypeEnum.FILE_TYPE_IMAGE.getCode() && !PermissionManager.shouldRequestWriteExternalStoragePermission()) {
                            FileUtil.copyFileToExternal(context, "hnxxt", FileUtil.getFile(filePath));
                        }else if(PermissionManager.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                fileType == FileTypeEnum.FILE_TYPE_IMAGE.getCode()){
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                                FileUtil.copyFileToExternal(context, "hnxxt", FileUtil.getFile(filePath));
                            }else{
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        Uri.parse("file://" + getFileCacheDir(fileUrl, fileName, fileType) + fileName)));
                            }
                        }


                        // The viewer is opened before the path is broadcast, and the broadcast is
                        // what lets shareFilePreDownload continue.
                        gotoOpenFile(fileUrl, fileName, fileType, onlyDownload);
                        RxBusWithTag.getInstance().send("TAG_DOWNLOAD_FILE_RESULT", filePath);
                        break;
                    case 4:
                        XXTHud.dismiss();//关闭对话框
                        ToastUtil.displayToastLong(context, "下载失败，请检查网络后重试");
                        // The empty string is the failure signal that subscribers check for.
                        RxBusWithTag.getInstance().send("TAG_DOWNLOAD_FILE_RESULT", "");
                        break;
                }
            }
        });
        // The request becomes a POST only when callMethod is exactly "POST" and postParams is
        // non-null; otherwise the downloader's default request is used.
        if (!TextUtils.isEmpty(callMethod) && callMethod.equals("POST")) {
            if (postParams != null) {
                downloadRequest.setPostRequest(postParams);
            }
        }

        downloadRequest.start();
    }

    private void gotoOpenFile(String fileUrl, String fileName, int fileType, int onlyDownload) {
        // Download-only calls return here, before the file check, so they never report an error
        // from this method.
        if (1 == onlyDownload) return;

        File file = new File(getFileLocalPath(fileUrl, fileName, fileType));
        if (file.exists() && file.length() > 0L) {
            try {
                // Loading the component class checks that the file module is present; if it is
                // missing, the exception is caught and a toast appears only in debug builds.
                Class.forName("cn.solvitia.file.api.FileComponent");
                Class<?> fileInfoClass = Class.forName("cn.solvitia.file.internal.domain.FileInfo");
                Object fileInfo = fileInfoClass.newInstance();
                // The FileInfo field is set by reflection because the type is only known by name
                // here.
                Field field = fileInfoClass.getDeclaredField("fileLocalPath");
                field.setAccessible(true);
                field.set(fileInfo, getFileLocalPath(fileUrl, fileName, fileType));
                // When a running mini program owns the current foreground activity, the viewer is
                // launched inside its task; otherwise it is opened through ARouter.
                if (!StringUtil.isEmpty(appId) && XXTUnimpUtil.isUnimpRunning(appId) &&
                        BaseApplication.getInstance().getCurrentActivity().getClass().getSimpleName().contains("DCUniMP")) {
                    Intent intent = new Intent();
                    intent.setClassName(BaseApplication.getApplication(), "cn.solvitia.file.ui.manager.FileOpenActivity");
                    intent.putExtra("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO", (Serializable) fileInfo);
                    DCUniMPSDK.getInstance().startActivityForUniMPTask(appId, intent);
                } else {
                    ARouter.getInstance().build("/xxtFile/FileOpenActivity")
                            .withSerializable("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO", (Serializable) fileInfo)
                            .navigation();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (DebugUtil.isCanDebug()) {
                    ToastUtil.displayToastShort(context, "反射异常，可能没有集成file模块");
                }
            }
        } else {
            // A missing or empty file gives a toast and reports result code 2 to onError.
            ToastUtil.displayToastShort(context, "文件获取失败，请稍后重试");

            ShareResultModel shareResultModel = new ShareResultModel();
            shareResultModel.setResultCode(2);
            shareResultModel.setResultContent("文件获取失败");
            Gson gson = new Gson();
            if (fileInterface != null) {
                fileInterface.onError(gson.toJson(shareResultModel));
            }
        }
    }

    private String getShowSavePath() {
        return "hnxxt/file";
    }

    /**
     * onDownloaded receives the local path, while onError and onShared receive ShareResultModel
     * serialized as JSON.
     */
    public interface FileInterface {
        void onDownloaded(String filePath);

        void onError(String error);

        void onShared(String content);
    }

}
