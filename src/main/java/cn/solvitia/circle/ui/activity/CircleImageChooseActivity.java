/*
 * Lets the user pick an image from the base class's list, or take a new photo once camera
 * permission is granted, and sends that image to CircleImageCropActivity through UCrop. The crop
 * is written to one fixed file path, and on success that path goes back to the caller as a result
 * extra. tempPhotoPath links the camera request to its result and is saved across activity
 * recreation. The temporary photo is deleted after the crop succeeds or fails.
 */
package cn.solvitia.circle.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.image.ImageChooseActivity;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.ToastUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.crop.UCrop;

import java.io.File;

/**
 * <p>班级圈图片选择界面
 */
public class CircleImageChooseActivity extends ImageChooseActivity {
    /**
     * Request codes for the gallery and camera; onActivityResult tells the camera result apart
     * from UCrop.REQUEST_CROP by this value.
     */
    private static final int GALLERY_REQUEST_CODE = 111;
    private static final int CAMERA_REQUEST_CODE = 222;
    private static final String PATH_TMP = "tmp/";
    /**
     * Set by takePhoto, read when the camera result arrives, kept in the saved-state bundle, and
     * deleted by deleteTempPhotoFile; it stays null if the user only picked from the list.
     */
    private String tempPhotoPath;

    //显示单选按钮标记
    boolean circleShowCheckBoxFlag =true;

    /**
     * Assigned in onCreate; the permission callbacks and URI builders below use it.
     */
    private Context context;

    @Override
    protected String getActivityName()
    {
        return "班级圈图片选择页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to run before setShowCheckBoxFlag so that an intent extra can override the
        // default of true. The flag is passed to the base class before super.onCreate runs.
        ARouter.getInstance().inject(this);

        //显示单选按钮标记
        this.setShowCheckBoxFlag(circleShowCheckBoxFlag);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        context=this;

        // The camera app runs outside this activity, which may be recreated in the meantime, so
        // the pending photo path is restored here.
        if (savedInstanceState != null) {
            tempPhotoPath = savedInstanceState.getString("tempPhotoPath");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempPhotoPath", tempPhotoPath);
    }

    //获取裁剪后的图片存放路径
    private String getCropImagePath()
    {
        // The crop output goes to this single fixed path, so each crop overwrites the last one;
        // startCropActivity deletes the old file first.
        return FileUtil.getHnxxtInnerDir("cropImage");
    }

    @Override
    public void onImageChooseImageClicked(int position) {
        // The position indexes imageList, which the base class holds as file paths.
        File path=new File(imageList.get(position));
        Uri uri;
        if(Build.VERSION.SDK_INT >= 24)
        {
            String authority = context.getApplicationInfo().packageName + ".provider";
            uri= FileProvider.getUriForFile(context, authority, path);
        }
        else
        {
            uri = Uri.fromFile(path);
        }

        startCropActivity(uri);
    }

    @Override
    public void onImageTakeClicked() {
        // Taking a photo only happens in onGranted. A refusal shows a toast, and a forbidden
        // permission either opens a dialog pointing to system settings or shows a toast.
        PermissionManager manager = new PermissionManager(this, new PermissionManager.OnPermissionListener() {
            @Override
            public void onGranted(String permission, boolean resultFlag) {
                takePhoto();
            }

            @Override
            public void onRefuse(String permission) {
                PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("相机", "拍摄照片修改班级圈背景功能"));
            }

            @Override
            public void onForbid(String permission, boolean isSystemForbid) {
                // When isSystemForbid is false, the dialog explains how to grant the permission in
                // settings; otherwise only the toast is shown.
                if (!isSystemForbid) {
                    //点击拒绝后，提示如何在设置里进行权限授予
                    PermissionManager.showSettingPermissionDialog(CircleImageChooseActivity.this, PermissionManager.getForbidTipByPermissionName("相机", "拍摄照片修改班级圈背景功能"));
                }
                else {
                    PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("相机", "拍摄照片修改班级圈背景功能"));
                }
            }
        });

        //检测和请求相机权限
        manager.checkAndRequestPermission(Manifest.permission.CAMERA,"需要获取您手机的摄像头权限，才能拍摄照片，从而使用修改班级圈背景功能");
    }

    private void takePhoto()
    {
        // A new target path is created for each photo and remembered so the camera result can find
        // the file.
        tempPhotoPath = ImageUtil.getCurrentDateImagePathByPermission();

        File photoFile = new File(tempPhotoPath);
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = context.getApplicationInfo().packageName + ".provider";
            photoUri = FileProvider.getUriForFile(this, authority, photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to photoUri, so the data intent is
        // not read when the result comes back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // tempPhotoPath comes from takePhoto, or from the bundle if the activity was
                    // recreated while the camera was open.
                    File photoFile = new File(tempPhotoPath);
                    Uri photoUri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        String authority = context.getApplicationInfo().packageName + ".provider";
                        photoUri = FileProvider.getUriForFile(this, authority, photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                    startCropActivity(photoUri);
                    break;
                case UCrop.REQUEST_CROP://裁剪
                    handleCropResult(data);
                    break;
                case UCrop.RESULT_ERROR://裁剪错误
                    handleCropError(data);
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {//裁剪错误
            handleCropError(data);
        }
        // The base class receives every result as well, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on key release: the activity finishes, the click is logged, and the
        // event is consumed. If an exception is thrown, it is logged and the event falls through
        // to super.
        if (event.getAction()== KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//按下返回键
            try {
                finish();
                Logger.getInstance(context).writeClickLog("点击返回键",getActivityName(),getActivityUrl(),"");
                return true;
            }catch (Exception e)
            {
                Logger.saveException(context,e);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void startCropActivity(Uri uri) {
        // The screen width in pixels sets both the aspect ratio and the result size. For example,
        // a width of 1080 at density 3 gives radio = 756 px, a ratio of 1080:756 (about 1.43), and
        // an output capped at 1080×756.
        WindowManager wm = (WindowManager) this.getSystemService( this.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        int radio = DensityUtil.dip2px(context,252);

        // Any earlier crop at the fixed path is removed before the new crop writes there.
        File cropImage = new File(getCropImagePath());
        //如果存在该文件，则删除
        if(cropImage.exists())
        {
            cropImage.delete();
        }
        Uri destinationUri;
        if (Build.VERSION.SDK_INT >= 24) {
            String authority = context.getApplicationInfo().packageName + ".provider";
            destinationUri = FileProvider.getUriForFile(this, authority, cropImage);
        } else {
            destinationUri = Uri.fromFile(cropImage);
        }

        // CircleImageCropActivity reads these UCrop extras and returns its result under
        // UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(width, radio)
                .withMaxResultSize(width, radio)
                .withTargetActivity(CircleImageCropActivity.class)
                .start(this);
    }

    private void handleCropResult(Intent data) {
        deleteTempPhotoFile();
        // The caller gets a file path, not the URI returned by the crop screen; both point to the
        // same file.
        Intent intent = new Intent().putExtra("PARAM_CIRCLE_CIRCLE_IMAGE_CHOOSE_ACTIVITY_RESULT_CROP_IMAGE_PATH",getCropImagePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The activity stays open after a crop error, so the user can pick again. The message comes
     * from UCrop's error if it has one, otherwise a fixed text is shown.
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtil.displayToastLong(context, cropError.getMessage());
        } else {
            ToastUtil.displayToastLong(context, "无法剪切选择图片");
        }
    }

    private void deleteTempPhotoFile() {
        // Guards the list-selection case, where no photo was taken and the path is null.
        if (tempPhotoPath != null && tempPhotoPath.length() > 0) {
            File path = new File(tempPhotoPath);
            if (path.exists() && path.isFile()) {
                path.delete();
            }
        }
    }

}
