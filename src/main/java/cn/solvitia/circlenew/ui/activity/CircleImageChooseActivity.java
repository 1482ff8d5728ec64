/*
 * Lets the user pick a listed image or take a camera photo, crops it to a 2:1 ratio, and returns
 * the crop file path to the caller. A clicked image, or a camera shot taken once camera permission
 * is granted, is turned into a URI and passed to startCropActivity. The crop screen's outcome
 * comes back through onActivityResult to handleCropResult or handleCropError. tempPhotoPath is
 * shared by takePhoto, the camera result and the cleanup code, and it survives activity recreation
 * through the saved instance state.
 */
package cn.solvitia.circlenew.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.image.ImageChooseActivity;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.crop.UCrop;

import java.io.File;

public class CircleImageChooseActivity extends ImageChooseActivity {

    private static final String PATH_TMP = "tmp/";
    /**
     * Request code for the camera intent started in takePhoto, matched in onActivityResult.
     */
    private static final int GALLERY_REQUEST_CODE = 111;
    private static final int CAMERA_REQUEST_CODE = 222;

    // 当前的ctx实例
    private Context context;

    /**
     * Set from the intent by ARouter injection; package-private so the generated injector class
     * can assign it.
     */
    boolean circleShowCheckBoxFlag = true;

    /**
     * Path of the file the camera writes to; null until takePhoto runs, and cleared from disk once
     * cropping ends.
     */
    private String tempPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come first so the flag read from the intent reaches setShowCheckBoxFlag
        // before the base class's onCreate runs.
        ARouter.getInstance().inject(this);
        setShowCheckBoxFlag(circleShowCheckBoxFlag);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = CircleImageChooseActivity.this;
        if (savedInstanceState != null) {
            // Restores the camera file path so a camera result that arrives after recreation can
            // still find the photo.
            tempPhotoPath = savedInstanceState.getString("tempPhotoPath");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempPhotoPath", tempPhotoPath);
    }

    /**
     * 获取裁剪后的照片路径
     *
     * @return 返回照片路径
     */
    private String getCropImagePath() {
        // Always the same file, so each crop overwrites the previous one and the caller gets the
        // same path back every time.
        return FileUtil.getHnxxtInnerDir("cropImage");
    }

    @Override
    public void onImageChooseImageClicked(int position) {
        // position indexes the base class's imageList, so it must be within that list's bounds.
        String imagePath = imageList.get(position);
        File imageFile = new File(imagePath);

        Uri uri;

        //适配Android7.0
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 a plain file URI cannot be shared with another activity, so a
            // FileProvider URI is used; the authority is the package name plus ".provider", which
            // must match the provider the app declares.
            String authority = context.getApplicationInfo().packageName + ".provider";
            uri = FileProvider.getUriForFile(context, authority, imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }
        startCropActivity(uri);
    }

    @Override
    public void onImageTakeClicked() {

        //获取相机权限后，激活拍照
        new PermissionManager(this, new PermissionManager.OnPermissionListener() {
            @Override
            public void onGranted(String permissionName, boolean isFirst) {
                // Runs only after the camera permission has been granted.
                takePhoto();
            }

            @Override
            public void onRefuse(String permissionName) {
                PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("相机", "拍摄照片修改班级圈背景功能"));
            }

            @Override
            public void onForbid(String permissionName, boolean isNeverRemind) {
                // When the user has not chosen never to be asked again, a dialog points to the
                // settings page; otherwise only a toast is shown.
                if (!isNeverRemind){
                    PermissionManager.showSettingPermissionDialog(CircleImageChooseActivity.this,PermissionManager.getForbidTipByPermissionName("相机", "拍摄照片修改班级圈背景功能"));
                } else {
                    PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("相机", "拍摄照片修改班级圈背景功能"));
                }
            }
        }).checkAndRequestPermission(Manifest.permission.CAMERA, "需要获取您手机的摄像头权限，才能拍摄照片，从而使用修改班级圈背景功能");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results and crop errors are dispatched here, but every result is still passed to super so
        // the base class sees its own requests.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 拍照返回后跳转裁剪界面
                case CAMERA_REQUEST_CODE:
                    // tempPhotoPath was set in takePhoto before the camera started, and is restored
                    // if the activity was recreated. The camera
                    // writes the photo to that file, so the returned intent is not read.
                    File imageFile = new File(tempPhotoPath);
                    Uri uri;
                    //适配Android7.0
                    if (Build.VERSION.SDK_INT >= 24) {
                        String authority = context.getApplicationInfo().packageName + ".provider";
                        uri = FileProvider.getUriForFile(context, authority, imageFile);
                    } else {
                        uri = Uri.fromFile(imageFile);
                    }
                    startCropActivity(uri);
                    break;

                // 裁剪完成
                case 69:
                    handleCropResult(data);
                    break;
                // 裁剪出错
                case 96:
                    handleCropError(data);
                    break;
                default:

                    break;
            }
        } else if (requestCode == 69 && resultCode == 96) {
            // 裁剪出错
            handleCropError(data);
        }
        // Passed to super for every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reacting only on key release handles one back press exactly once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    try {
                        finish();
                        // Logging runs after finish; returning true consumes the event so the base
                        // class does not handle the back key as well.
                        Logger.getInstance(context).writeClickLog("点击返回键", getActivityName(), getActivityUrl(), "");
                        return true;
                    } catch (Exception e) {
                        // If finish or logging throws, the event falls through to the base class's
                        // default key handling.
                        Logger.saveException(context, e);
                    }
                    break;

            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * 展开裁剪Activity
     *
     * @param sourceUri 被裁剪的图片
     */
    public void startCropActivity(Uri sourceUri) {

        // Deletes any earlier crop at the fixed output path, then has UCrop crop the source into
        // that path at a 2:1 ratio using CircleNewImageCropActivity; the result is handled in
        // onActivityResult.
        File imageFile = new File(getCropImagePath());
        if (imageFile.exists()) {
            imageFile.delete();
        }

        Uri uri;
        //适配Android7.0
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = context.getApplicationInfo().packageName + ".provider";
            // The destination URI is built the same way as the source, so the crop activity can
            // write to it on API 24 and above.
            uri = FileProvider.getUriForFile(context, authority, imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }

        // 使用uCrop裁剪
        UCrop.of(sourceUri, uri)
                .withAspectRatio(2, 1)
                .withTargetActivity(CircleNewImageCropActivity.class)
                .start(this);

    }

    /**
     * 剪切成功后返回截图路径
     *
     * @param result 跳转结果
     */
    private void handleCropResult(Intent result) {
        // Removes the camera original once the crop is saved; this does nothing for gallery images
        // because tempPhotoPath is then null or points to an earlier shot.
        deleteTempPhotoFile();
        // Returns only the crop file path, not the image, so the caller reads the file from that
        // fixed location.
        setResult(RESULT_OK, new Intent().putExtra("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_CHOOSE_ACTIVITY_RESULT_CROP_IMAGE_PATH", getCropImagePath()));
        finish();
    }

    /**
     * 显示剪切失败后的异常
     *
     * @param result 跳转结果
     */
    private void handleCropError(Intent result) {
        // 删除临时文件
        deleteTempPhotoFile();
        // Shows UCrop's error message when there is one, or a generic message otherwise; the
        // activity stays open so the user can try again.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtil.displayToastLong(context, cropError.getMessage());
        } else {
            ToastUtil.displayToastLong(context, "无法剪切选择图片");
        }
    }


    /**
     * 删除拍照临时文件
     */
    private void deleteTempPhotoFile() {
        // Guards against takePhoto never having run, and against the file having already been
        // deleted.
        if (tempPhotoPath != null && tempPhotoPath.length() > 0) {
            File file = new File(tempPhotoPath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }

        }
    }

    private void takePhoto() {
        // A new path is made for each shot and kept in the field, because the camera returns no
        // file path and onActivityResult needs it.
        tempPhotoPath = ImageUtil.getCurrentDateImagePathByPermission();
        File imageFile = new File(tempPhotoPath);
        Uri uri;
        //适配Android7.0
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = context.getApplicationInfo().packageName + ".provider";
            uri = FileProvider.getUriForFile(context, authority, imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }

        //调用相机拍照
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to that file instead of returning a
        // thumbnail in the result intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }
}
