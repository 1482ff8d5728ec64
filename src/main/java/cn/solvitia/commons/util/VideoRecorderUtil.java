/*
 * Starts the Aliyun short-video recorder once camera, microphone and gallery permissions are held.
 * The result comes back either as an activity result for a request code, or through a listener fed
 * by RxBus tags. Before checking or recording, it rewrites the storage-permission arrays inside
 * the recorder library's PermissionUtils by reflection, so the library asks for the same gallery
 * permission this class computes: READ_MEDIA_VIDEO for Android 13 targets, external-storage
 * permissions otherwise. The permission flow checks what is missing, shows a consent dialog,
 * requests the missing permissions through RxPermissions, and then runs the start callback.
 * Recording settings come from buildRecordParam, which reads resolution and quality from a JSON
 * string.
 */
package cn.solvitia.commons.util;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.JsonToMapUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;

import com.aliyun.svideo.common.utils.PermissionUtils;
import com.aliyun.svideo.snap.record.AliyunVideoRecorder;
import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A pretty simple util used to record video with Aliyun recorder.
 */
public class VideoRecorderUtil {
    /**
     * A callback run only once every required permission is held.
     */
    private interface OnPermissionGrantedListener {
        void onGranted();
    }

    public static void videoRecordWithListener(Activity activity, OnVideoRecordListener onVideoRecordListener) {
        // Uses the defaults of empty JSON data and a 60-second maximum.
        videoRecordWithListener(activity, onVideoRecordListener, "", 60);
    }

    public static void videoRecordWithListener(Activity activity, final OnVideoRecordListener onVideoRecordListener,
                                               String data, int timeSecond) {
        requestVideoRecordPermissions(activity, new OnPermissionGrantedListener() {
            @Override
            public void onGranted() {
                // The listener variant delivers the result through the RxBus registration made in
                // startRecordAfterPermissionGranted.
                startRecordAfterPermissionGranted(activity, onVideoRecordListener, data, timeSecond);
            }
        });
    }

    public static void videoRecordWithListener(Activity activity, final int timeSecond, String data, final int requestCode) {
        requestVideoRecordPermissions(activity, new OnPermissionGrantedListener() {
            @Override
            public void onGranted() {
                // The request-code variant registers no bus listener and passes false as the last
                // flag, so the result goes to the caller's activity-result handling.
                AliyunVideoRecorder.startRecordForResult(activity, requestCode, buildRecordParam(timeSecond, data), false);
            }
        });
    }

    /**
     * Public so callers that already hold the permissions can skip the check. It still realigns
     * the library arrays and re-registers the bus listener before starting with request code 0.
     */
    public static void startRecordAfterPermissionGranted(Activity activity, OnVideoRecordListener onVideoRecordListener,
                                                         String data, int timeSecond) {
        alignAliyunGalleryPermissions(activity);
        registerRxBus(onVideoRecordListener);
        AliyunVideoRecorder.startRecordForResult(activity, 0, buildRecordParam(timeSecond, data), true);
    }

    private static void requestVideoRecordPermissions(Activity activity, OnPermissionGrantedListener listener) {
        // Aligning first makes the library's own permission arrays match the list checked below.
        alignAliyunGalleryPermissions(activity);

        String[] requiredPermissions = getVideoRecordPermissions(activity);
        String[] deniedPermissions = getDeniedPermissions(activity, requiredPermissions);
        // With nothing denied, recording starts at once and no dialog is shown.
        if (deniedPermissions.length == 0) {
            listener.onGranted();
            return;
        }

        // The dialog path needs a FragmentActivity because RxPermissions is built from one. A
        // plain Activity only gets a toast, and recording does not start.
        if (activity instanceof FragmentActivity) {
            showVideoRecordPermissionDialog((FragmentActivity) activity, requiredPermissions, deniedPermissions, listener);
        } else {
            PermissionManager.showToast(activity, "需要获取您手机的摄像头、麦克风和相册权限，才能录制或从相册选择视频");
        }
    }

    public static String[] buildVideoRecordPermissions(Activity activity) {
        String[] galleryPermissions = getGalleryPermissions(activity);
        boolean requestWriteExternalStorage = PermissionManager.shouldRequestWriteExternalStoragePermission();
        int extraCount = requestWriteExternalStorage ? 1 : 0;
        // Camera and audio take slots 0 and 1, gallery permissions start at slot 2, and an
        // optional write slot is last. For example, one gallery permission with no write request
        // gives a length of 3: CAMERA, RECORD_AUDIO, then that permission.
        String[] permissions = new String[galleryPermissions.length + 2 + extraCount];
        permissions[0] = Manifest.permission.CAMERA;
        permissions[1] = Manifest.permission.RECORD_AUDIO;
        System.arraycopy(galleryPermissions, 0, permissions, 2, galleryPermissions.length);
        if (requestWriteExternalStorage) {
            permissions[permissions.length - 1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return permissions;
    }

    private static String[] getGalleryPermissions(Activity activity) {
        if (shouldUseAndroid13MediaPermissions(activity)) {
            return new String[]{Manifest.permission.READ_MEDIA_VIDEO};
        }
        // Read-only access is used when write need not be requested; otherwise both read and write
        // are returned.
        if (!PermissionManager.shouldRequestWriteExternalStoragePermission()) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private static boolean shouldUseAndroid13MediaPermissions(Activity activity) {
        // The Android 13 media permission is used only when both the device SDK and the app's
        // target SDK are at least TIRAMISU (33).
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.TIRAMISU;
    }

    // 将阿里云SDK内部的存储权限数组替换为当前系统实际需要的相册权限
    private static void alignAliyunGalleryPermissions(Activity activity) {
        String[] galleryPermissions = getGalleryPermissions(activity);
        // The legacy and Android 13 arrays both receive the same list, so whichever one the
        // library consults matches this class.
        replaceAliyunPermissionArray("PERMISSION_STORAGE_LEGACY", galleryPermissions);
        replaceAliyunPermissionArray("PERMISSION_STORAGE_ANDROID13", galleryPermissions);
    }

    private static String[] getVideoRecordPermissions(Activity activity) {
        return buildVideoRecordPermissions(activity);
    }

    /**
     * Keeps the input order and returns an empty array when everything is granted.
     */
    private static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!PermissionManager.hasPermission(activity, permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions.toArray(new String[0]);
    }

    private static void showVideoRecordPermissionDialog(final FragmentActivity activity, final String[] requiredPermissions,
                                                       final String[] deniedPermissions, final OnPermissionGrantedListener listener) {
        // Confirm leads to the system request, and the cancel button shows a toast. Dismissing by
        // back or an outside touch does nothing further, and recording does not start.
        XXTTwoBtnDialog dialog = new XXTTwoBtnDialog(activity)
                .setCancelAble(true)
                .setDialogTitle("需要您的授权同意")
                .setTip("需要获取您手机的摄像头、麦克风和相册权限，才能录制或从相册选择视频")
                .setBtnConfirm("同意", 0)
                .setBtnCancel("不同意", 0)
                .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        requestVideoRecordSystemPermissions(activity, requiredPermissions, deniedPermissions, listener);
                    }

                    @Override
                    public void onBtnCancelClick() {
                        PermissionManager.showToast(activity, "需要获取您手机的摄像头、麦克风和相册权限，才能录制或从相册选择视频");
                    }
                });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    private static void requestVideoRecordSystemPermissions(final FragmentActivity activity, final String[] requiredPermissions,
                                                            String[] deniedPermissions, final OnPermissionGrantedListener listener) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Only the denied subset is requested. RxPermissions emits a single boolean for the batch,
        // which is true only if all of them were granted.
        rxPermissions.request(deniedPermissions)
                .subscribe(granted -> {
                    // The full required list is checked again, so a false emission still proceeds
                    // if every permission is held by now.
                    if (granted || getDeniedPermissions(activity, requiredPermissions).length == 0) {
                        listener.onGranted();
                    } else if (shouldShowAnyRequestPermissionRationale(activity, deniedPermissions)) {
                        PermissionManager.showToast(activity, "需要获取您手机的摄像头、麦克风和相册权限，才能录制或从相册选择视频");
                    } else {
                        PermissionManager.showSettingPermissionDialog(activity, "请在系统设置中开启相机、麦克风和相册权限，才能录制或从相册选择视频");
                    }
                }, throwable -> PermissionManager.showToast(activity, "需要获取您手机的摄像头、麦克风和相册权限，才能录制或从相册选择视频"));
    }

    private static boolean shouldShowAnyRequestPermissionRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Returns true at the first permission that reports a rationale, and false for an
            // empty array.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    private static void replaceAliyunPermissionArray(String fieldName, String[] permissions) {
        // Skipping an empty list keeps the loop below from reading permissions[-1].
        if (permissions == null || permissions.length == 0) {
            return;
        }

        try {
            // A static field is read with a null receiver. A missing field or a non-array value
            // leaves the library untouched, and every exception is swallowed.
            Field field = PermissionUtils.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(null);
            if (!(value instanceof String[])) {
                return;
            }

            String[] array = (String[]) value;
            // The library's array is changed in place and keeps its length, and extra slots repeat
            // the last permission. For example, a 3-slot array given [READ, WRITE] becomes READ,
            // WRITE, WRITE.
            for (int i = 0; i < array.length; i++) {
                array[i] = permissions[Math.min(i, permissions.length - 1)];
            }
        } catch (Exception ignored) {
        }
    }

    private static void registerRxBus(final OnVideoRecordListener onVideoRecordListener) {
        // Each tag is cleared before its one-shot registration, so repeated recordings do not
        // stack listeners.
        RxBusWithTag.getInstance().clear("RXBUS_ALI_VIDEO_RECORD");
        RxBusWithTag.getInstance().registerOneshot("RXBUS_ALI_VIDEO_RECORD")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Only String payloads are forwarded, on the main thread; anything else is
                        // ignored.
                        if (o instanceof String) {
                            onVideoRecordListener.onVideoRecord(String.valueOf(o));
                        }
                    }
                });

        RxBusWithTag.getInstance().clear("RXBUS_ALI_VIDEO_RECORD_BACK");
        // The back tag feeds the same callback as the record tag, so the listener cannot tell the
        // two events apart.
        RxBusWithTag.getInstance().registerOneshot("RXBUS_ALI_VIDEO_RECORD_BACK")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof String) {
                            onVideoRecordListener.onVideoRecord(String.valueOf(o));
                        }
                    }
                });
    }

    public static AliyunSnapVideoParam buildRecordParam(int timeSecond, String data) {
        String mFilterBasePath = FileUtil.getHnxxtInnerDir("videoRecord");
        // The first filter slot is left null; the rest are "filter/<name>" paths under the inner
        // videoRecord directory.
        String[] mFilterConfigs = new String[]{
                null,
                mFilterBasePath + "filter" + "/chihuang",
                mFilterBasePath + "filter" + "/fentao",
                mFilterBasePath + "filter" + "/hailan",
                mFilterBasePath + "filter" + "/hongrun",
                mFilterBasePath + "filter" + "/huibai",
                mFilterBasePath + "filter" + "/jingdian",
                mFilterBasePath + "filter" + "/maicha",
                mFilterBasePath + "filter" + "/nonglie",
                mFilterBasePath + "filter" + "/rourou",
                mFilterBasePath + "filter" + "/shanyao",
                mFilterBasePath + "filter" + "/xianguo",
                mFilterBasePath + "filter" + "/xueli",
                mFilterBasePath + "filter" + "/yangguang",
                mFilterBasePath + "filter" + "/youya",
                mFilterBasePath + "filter" + "/zhaoyang",
        };

        // Missing keys or a null map keep the defaults of resolution 1 and quality 3. Values are
        // parsed from toString, so {"resolutionMode":"2","videoQuality":"1"} gives 2 and HD, and
        // non-numeric text throws NumberFormatException.
        Map stringObjectMap = JsonToMapUtil.toMap(data);
        int resolutionModel = 1;
        if (null != stringObjectMap && null != stringObjectMap.get("resolutionMode")) {
            resolutionModel = Integer.parseInt(stringObjectMap.get("resolutionMode").toString());//分辨率
        }
        int videoQity = 3; //码率
        if (null != stringObjectMap && null != stringObjectMap.get("videoQuality")) {
            videoQity = Integer.parseInt(stringObjectMap.get("videoQuality").toString());
        }
        // Codes 0 to 5 map to SSD, HD, SD, LD, PD and EPD; any other number keeps LD.
        VideoQuality videoQuality = VideoQuality.LD;
        if (videoQity == 0) {
            videoQuality = VideoQuality.SSD;
        } else if (videoQity == 1) {
            videoQuality = VideoQuality.HD;
        } else if (videoQity == 2) {
            videoQuality = VideoQuality.SD;
        } else if (videoQity == 3) {
            videoQuality = VideoQuality.LD;
        } else if (videoQity == 4) {
            videoQuality = VideoQuality.PD;
        } else if (videoQity == 5) {
            videoQuality = VideoQuality.EPD;
        }


        // Recorded and imported clips both get a maximum of timeSecond × 1000 ms, so 60 gives
        // 60000. The minimums are fixed at 2 s for recording, 4 s for import and 2 s for cropping,
        // and timeSecond is passed through without a range check.
        return new AliyunSnapVideoParam.Builder()
                .setResulutionMode(resolutionModel)
                .setRatioMode(2)//视频比例
                .setRecordMode(2)//录制模式
                .setFilterList(mFilterConfigs)
                .setBeautyLevel(80)
                .setBeautyStatus(true)
                .setCameraType(CameraType.BACK)
                .setFlashType(FlashType.AUTO)
                .setNeedClip(true)//设置是否需要支持多段拍摄
                .setMaxDuration(timeSecond * 1000)//设置录制最大时长
                .setMinDuration(2 * 1000)//设置录制最小时长
                .setVideQuality(videoQuality)//设置视频质量
                .setSortMode(0)
                .setGop(25)
                .setMinVideoDuration(4 * 1000)//设置导入的视频的最小时长
                .setMaxVideoDuration(timeSecond * 1000)//设置导入的视频的最大时长
                .setMinCropDuration(2 * 1000)//设置裁剪界面剪辑的最小时长
                .setFrameRate(15)//设置视频帧率
                .setCropMode(VideoDisplayMode.FILL)//设置视频裁剪模式
                .build();
    }


    /**
     * Receives the String payload from either record bus tag, on the main thread.
     */
    public interface OnVideoRecordListener {
        void onVideoRecord(String data);
    }
}
