/*
 * Lets the user pick images from the device's image store or take a new photo, and hands the
 * picked paths back as RESULT_OK. In multi-select mode taps toggle picks up to maxNum and the
 * confirm button returns them; in single-select mode a tap returns at once. The grid adapter reads
 * imageList and selectedImageList directly, so each change to them is followed by
 * notifyDataSetChanged. Paths are queried on an io thread and applied on the main thread; the
 * camera path asks for permission, keeps its target file in tempPhotoPath across recreation and
 * ends in onActivityResult, and every result leaves through returnImages.
 */
package cn.solvitia.base.commons.ui.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 图片选择页面：首格拍照，其余为手机里的图片(新的在前)。
 * 显示勾选框时可多选(至多 PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SELECTE_MAX_NUM_INT 张)，点“完成”返回；
 * 不显示勾选框时点一张图片即返回该图片。结果放在 PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST。
 * 子类可改写 onImageChooseImageClicked / onImageTakeClicked，并在 super.onCreate 前调用 setShowCheckBoxFlag。
 */
@Route(path = "/basecommons/ImageChooseActivity")
public class ImageChooseActivity extends XxtBaseActivity {

    /**
     * Intent keys; the selected-list key serves both for an initial selection passed in and for
     * the result sent back.
     */
    static final String PARAM_SELECTE_MAX_NUM = "PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SELECTE_MAX_NUM_INT";
    static final String PARAM_SHOW_CHECK_BOX_FLAG = "PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SHOW_CHECK_BOX_FLAG_BOOLEAN";
    static final String PARAM_SELECTED_IMAGE_LIST = "PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST";
    private static final int TAKE_PHOTO_REQUEST_CODE = 1001;

    /** 手机里的图片路径 */
    protected List<String> imageList = new ArrayList<>();

    private final ArrayList<String> selectedImageList = new ArrayList<>();
    /**
     * Multi-select mode when true; an intent extra wins, and this value is only its default.
     */
    private boolean showCheckBoxFlag = true;
    private int maxNum = 9;
    /**
     * Where the camera is told to write; saved in onSaveInstanceState because the activity may be
     * recreated while the camera app is in front.
     */
    private String tempPhotoPath;

    private TextView tvConfirm;
    private ImageGridAdapter adapter;

    public void setShowCheckBoxFlag(boolean showCheckBoxFlag) {
        this.showCheckBoxFlag = showCheckBoxFlag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_choose);
        if (savedInstanceState != null) {
            // Restored so a camera result that arrives after recreation still finds the photo
            // path.
            tempPhotoPath = savedInstanceState.getString("tempPhotoPath");
        }

        Intent intent = getIntent();
        // Fields act as defaults, so a value set by a subclass through setShowCheckBoxFlag holds
        // unless the intent carries the flag.
        maxNum = intent.getIntExtra(PARAM_SELECTE_MAX_NUM, maxNum);
        showCheckBoxFlag = intent.getBooleanExtra(PARAM_SHOW_CHECK_BOX_FLAG, showCheckBoxFlag);
        ArrayList<String> selected = intent.getStringArrayListExtra(PARAM_SELECTED_IMAGE_LIST);
        if (selected != null) {
            selectedImageList.addAll(selected);
        }

        findViewById(R.id.tv_image_choose_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvConfirm = (TextView) findViewById(R.id.tv_image_choose_confirm);
        // Single-select mode has no confirm button because a tap returns at once.
        tvConfirm.setVisibility(showCheckBoxFlag ? View.VISIBLE : View.GONE);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.getInstance(ImageChooseActivity.this).writeClickLog("点击完成", getActivityName(), getActivityUrl(), "");
                returnImages(selectedImageList);
            }
        });
        refreshConfirm();

        GridView gvImages = (GridView) findViewById(R.id.gv_image_choose);
        adapter = new ImageGridAdapter();
        gvImages.setAdapter(adapter);

        loadImages();
    }

    /** 点击第 position 张图片(imageList 的下标) */
    public void onImageChooseImageClicked(int position) {
        String path = imageList.get(position);
        if (showCheckBoxFlag) {
            // Unpicking works even at the cap; a new pick at the cap, e.g. a 10th with maxNum 9,
            // only shows the tip and changes nothing.
            if (selectedImageList.contains(path)) {
                selectedImageList.remove(path);
            } else if (selectedImageList.size() >= maxNum) {
                ToastUtil.displayToastShort(this, getString(R.string.basecommons_image_choose_max_tip, maxNum));
                return;
            } else {
                selectedImageList.add(path);
            }
            refreshConfirm();
            adapter.notifyDataSetChanged();
        } else {
            // Single-select returns just this path and ignores any selection passed in.
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            returnImages(result);
        }
    }

    /** 点击拍照 */
    public void onImageTakeClicked() {
        // A full selection stops before the permission request, so the camera does not open then;
        // single-select has no cap because the photo becomes the whole result.
        if (showCheckBoxFlag && selectedImageList.size() >= maxNum) {
            ToastUtil.displayToastShort(this, getString(R.string.basecommons_image_choose_max_tip, maxNum));
            return;
        }
        PermissionManager manager = new PermissionManager(this, new PermissionManager.OnPermissionListener() {
            @Override
            public void onGranted(String permission, boolean resultFlag) {
                takePhoto();
            }

            // Both denial callbacks show the same camera tip and do nothing else.
            @Override
            public void onRefuse(String permission) {
                PermissionManager.showToast(ImageChooseActivity.this, PermissionManager.getTipByPermissionName("相机", "拍摄照片"));
            }

            @Override
            public void onForbid(String permission, boolean isSystemForbid) {
                PermissionManager.showToast(ImageChooseActivity.this, PermissionManager.getTipByPermissionName("相机", "拍摄照片"));
            }
        });
        manager.checkAndRequestPermission(Manifest.permission.CAMERA, "需要获取您手机的摄像头权限，才能拍摄照片");
    }

    private void takePhoto() {
        try {
            // Stored before the camera starts because the capture result carries no path;
            // onActivityResult reads this field.
            tempPhotoPath = ImageUtil.getCurrentDateImagePathByPermission();
            File photoFile = new File(tempPhotoPath);
            Uri photoUri;
            // From API 24 a file URI handed to another app throws FileUriExposedException, so a
            // content URI from the FileProvider with authority package name plus ".provider" is
            // used; older versions get the plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                photoUri = FileProvider.getUriForFile(this, getApplicationInfo().packageName + ".provider", photoFile);
            } else {
                photoUri = Uri.fromFile(photoFile);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
        } catch (Exception e) {
            // Any failure building the path or URI or starting the camera is logged and shown as a
            // toast instead of crashing.
            Logger.saveException(this, e);
            ToastUtil.displayToastShort(this, "拍照失败，请稍后重试");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempPhotoPath", tempPhotoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a lost path does nothing and leaves the page open.
        if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK && tempPhotoPath != null) {
            ArrayList<String> result = new ArrayList<>(selectedImageList);
            // Multi-select adds the photo to a copy of the picks unless they are full, e.g. 9 of 9
            // returns the 9 picks unchanged; single-select returns only the photo.
            if (!showCheckBoxFlag || result.size() < maxNum) {
                if (!showCheckBoxFlag) {
                    result.clear();
                }
                result.add(tempPhotoPath);
            }
            // A photo ends the page in both modes.
            returnImages(result);
        }
    }

    /**
     * Shared exit of every choice: sets RESULT_OK with the list and closes; the back button at the
     * top calls finish with no result.
     */
    private void returnImages(ArrayList<String> images) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(PARAM_SELECTED_IMAGE_LIST, images);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void refreshConfirm() {
        // Fills the confirm text with picked count and cap, e.g. 3 and 9.
        tvConfirm.setText(getString(R.string.basecommons_image_choose_confirm, selectedImageList.size(), maxNum));
    }

    private void loadImages() {
        // The media query runs on an io thread and the result is handled on the main thread, where
        // the list and adapter are touched.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> paths = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Asks only for the file path column, newest modified first, so recent images
                    // lead the grid.
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Rows with a null path or a file that no longer exists are skipped.
                        if (path != null && new File(path).exists()) {
                            paths.add(path);
                        }
                    }
                } catch (Exception e) {
                    // A failed query is logged and still emits the paths read so far, possibly
                    // none.
                    Logger.saveException(ImageChooseActivity.this, e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                subscriber.onNext(paths);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<String>>bindToLifecycle())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(ImageChooseActivity.this, e);
                    }

                    @Override
                    public void onNext(List<String> paths) {
                        imageList.clear();
                        imageList.addAll(paths);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected String getActivityName() {
        return "图片选择页面";
    }

    /** 首格为拍照，第 i 格(i>0)为 imageList 的第 i-1 张 */
    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera at position 0, so the camera shows even with no
            // images.
            return imageList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Cell 0 has no item; cell i maps to imageList[i - 1].
            return position == 0 ? null : imageList.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Cells are recycled, so each branch below sets the visibility of all three child
                // views and its own click listener.
                convertView = getLayoutInflater().inflate(R.layout.item_image_choose, parent, false);
            }
            ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image_choose_item);
            TextView tvTake = (TextView) convertView.findViewById(R.id.tv_image_choose_take);
            CheckBox cbChecked = (CheckBox) convertView.findViewById(R.id.cb_image_choose_item);
            if (position == 0) {
                ivImage.setVisibility(View.GONE);
                cbChecked.setVisibility(View.GONE);
                tvTake.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onImageTakeClicked();
                    }
                });
            } else {
                final String path = imageList.get(position - 1);
                tvTake.setVisibility(View.GONE);
                ivImage.setVisibility(View.VISIBLE);
                Glide.with(ImageChooseActivity.this).load(new File(path)).centerCrop().into(ivImage);
                cbChecked.setVisibility(showCheckBoxFlag ? View.VISIBLE : View.GONE);
                // Set on every bind from selectedImageList, so a recycled cell shows the right
                // state after notifyDataSetChanged.
                cbChecked.setChecked(selectedImageList.contains(path));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the imageList index, e.g. grid cell 3 picks imageList[2].
                        onImageChooseImageClicked(position - 1);
                    }
                });
            }
            return convertView;
        }
    }
}
