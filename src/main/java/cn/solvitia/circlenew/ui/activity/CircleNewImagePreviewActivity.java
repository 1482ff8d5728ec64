/*
 * Shows a pageable full-screen gallery of circle photos passed in by the launcher, with a date and
 * position header, a save button and a menu to save or delete the current photo. onCreate runs
 * Dagger injection, attaches the presenter, then fills the routed fields before building views.
 * currentIndex is the one cursor shared by paging, the header, saving, deleting and local removal.
 * Deletes go to the presenter, whose success callbacks remove the photo locally and move the
 * pager. The back key, the top-left button and the empty-list finish each return the possibly
 * shortened list as the result. Saving loads the current photo with Picasso on an IO thread and
 * writes it to a path chosen by the storage permission outcome.
 */
package cn.solvitia.circlenew.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.solvitia.actionsheet.ActionSheet;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.image.PhotoViewPager;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;
import cn.solvitia.circlenew.ui.bean.CirclePhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新版图片查看界面
 */
public class CircleNewImagePreviewActivity extends CircleNewBaseActivity implements ViewPager.OnPageChangeListener, CircleImagePreviewMvpView {

    /**
     * Injection runs after onCreate assigns this, so the injected activity context replaces that
     * value.
     */
    @ActivityContext
    @Inject
    Context context;
    @Inject
    CircleImagePreviewPresenter circleImagePreviewPresenter;
    private IconFontTextView iftvTopLeft;
    private IconFontTextView iftvTopRight;
    private TextView tvImageDate;
    private TextView tvImageIndex;
    private PhotoViewPager pvpImageShow;
    private FloatingActionButton saveImgFab;
    private CircleImagePreviewAdapter circleImagePreviewAdapter;

    /**
     * Zero-based index of the shown photo, 0 when the extra is absent. It must lie within
     * imageList for getFileIds and saving to act.
     */
    @Autowired(name = "PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT")
    int currentIndex;
    /**
     * Picks the delete endpoint: 0 for album, 1 for schedule. Any other value makes the delete
     * item do nothing.
     */
    @Autowired(name = "PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_MODE_INT")
    int imageMode;
    /**
     * Passed to the pager adapter, which is notified after each removal, and returned to the
     * caller as the activity result.
     */
    @Autowired(name = "PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST")
    ArrayList<CirclePhotoInfo> imageList = new ArrayList<>();
    /**
     * When false, the more menu offers only saving.
     */
    @Autowired(name = "PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_DELETE_FLAG_BOOLEAN")
    boolean showDeleteItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_image_preview_new_system);

        context = this;

        // Dagger injection must come before attachView because the presenter field is null until
        // then. ARouter injection follows so that launch extras overwrite the field defaults.
        getCircleNewActivityComponent().inject(this);
        circleImagePreviewPresenter.attachView(this);

        ARouter.getInstance().inject(this);

        // getSerializableExtra yields null for a missing list, so an empty list is restored before
        // the adapter and the size checks use it.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        initViews();
    }

    @Override
    protected String getActivityName() {
        return "班级圈图片查看页面";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        circleImagePreviewPresenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press, back included, stores the current list as the result first, so the
        // caller still gets it if the super call finishes the activity.
        prepareResult();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int index) {
        // Keeps the shared cursor in step with the pager before the header is redrawn.
        currentIndex = index;
        updateTitle();

        circleImagePreviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteFileFromAlbumSuccess(Map<String, Object> param) {
        // Re-emits the presenter's request map on the main thread so the list and pager are
        // changed there. Errors are ignored.
        Observable.just(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Map<String, Object> param) {
                        updateListAndView(param);
                    }
                });
    }

    @Override
    public void deleteFileFromAlbumFailed(Map<String, Object> param) {
        // Only a toast is shown on failure; the list and pager stay unchanged.
        Observable.just(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Map<String, Object> param) {
                        ToastUtil.displayToastShort(context, "删除失败，请稍后重试");
                    }
                });
    }

    @Override
    public void deleteFileFromScheduleSuccess(Map<String, Object> param) {
        // Uses the same main-thread hop as album deletion. The map must carry the removed id under
        // fileIds for updateListAndView to find it.
        Observable.just(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Map<String, Object> param) {
                        updateListAndView(param);
                    }
                });
    }

    @Override
    public void deleteFileFromScheduleFailed(Map<String, Object> param) {
        Observable.just(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Map<String, Object> param) {
                        ToastUtil.displayToastShort(context, "删除失败，请稍后重试");
                    }
                });
    }

    private void updateTitle() {
        // Redraws only for an in-range cursor. For example, index 2 of 5 photos shows 3/5, with
        // the photo's long timestamp formatted through its string form.
        if (imageList != null && currentIndex >= 0 && currentIndex < imageList.size()) {
            CirclePhotoInfo circlePhotoInfo = imageList.get(currentIndex);
            long imageDate = circlePhotoInfo.getImageDate();
            String imageTime = DateUtil.getDateStrCnBytime(String.valueOf(imageDate));
            tvImageDate.setText(imageTime);
            tvImageIndex.setText(String.valueOf(currentIndex + 1) + "/" + String.valueOf(imageList.size()));
        }
    }

    private void initViews() {
        iftvTopLeft = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftvTopRight = (IconFontTextView) findViewById(R.id.iftv_top_right);
        tvImageDate = (TextView) findViewById(R.id.tv_image_date);
        tvImageIndex = (TextView) findViewById(R.id.tv_image_index);
        pvpImageShow = (PhotoViewPager) findViewById(R.id.pvp_image_show);
        saveImgFab = (FloatingActionButton) findViewById(R.id.fab_save_image);

        // The activity listens to page changes so that swipes update currentIndex and the header.
        pvpImageShow.addOnPageChangeListener(this);
        circleImagePreviewAdapter = new CircleImagePreviewAdapter(context, imageList);
        pvpImageShow.setAdapter(circleImagePreviewAdapter);
        // An index past the end leaves the pager on its first page and the header texts unset.
        if (currentIndex < imageList.size()) {
            pvpImageShow.setCurrentItem(currentIndex);
            updateTitle();
        }

        // Clicks are throttled to one per 2 seconds and disposed with the activity lifecycle. The
        // back button sets the result before finishing.
        RxView.clicks(iftvTopLeft)
                .compose(this.<Void>bindToLifecycle())
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        prepareResult();
                        finish();
                    }
                });
        // The more button opens the action sheet with the same throttle and lifecycle binding.
        RxView.clicks(iftvTopRight)
                .compose(this.<Void>bindToLifecycle())
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        onClickMoreButton();
                    }
                });
        // The save button uses a 1 second throttle and logs the click before saving.
        RxView.clicks(saveImgFab)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击保存图片",
                                getActivityName(),
                                getActivityUrl(),
                                ""
                        );

                        saveImage();
                    }
                });
    }

    private void prepareResult() {
        // Returns the list under the same key used at launch, now as a parcelable list, so the
        // caller sees any deletions. RESULT_OK is set even when nothing changed.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList("PARAM_CIRCLE_NEW_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST", imageList);
        intent.putExtras(bundle);

        setResult(RESULT_OK, intent);
    }

    private void saveImage() {
        // With no runtime permission to ask for, the photo goes to the in-app album path.
        // Otherwise the request outcome decides: granted writes to the public album path, while
        // refused or forbidden shows a notice and falls back to the in-app path, so each outcome
        // still saves.
        if (!PermissionManager.shouldRequestWriteExternalStoragePermission()) {
            String outputFilePath = ImageUtil.getXxtAlbumInnerPath();
            saveImage(outputFilePath);
        } else {
            PermissionManager permissionManager = new PermissionManager(this, new PermissionManager.OnPermissionListener() {
                @Override
                public void onGranted(String permission, boolean hasManifestPermission) {
                    String outputFilePath = ImageUtil.getXxtAlbumPath();
                    saveImage(outputFilePath);
                }

                @Override
                public void onRefuse(String permission) {
                    PermissionManager.showToast(context, "您未授权手机存储功能，已为你保存到应用目录下：\n" + ImageUtil.getXxtAlbumInnerPath() + "\n为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限");
                    String outputFilePath = ImageUtil.getXxtAlbumInnerPath();
                    saveImage(outputFilePath);
                }

                @Override
                public void onForbid(String permission, boolean hasManifestPermission) {
                    PermissionManager.showToast(context, "您未授权手机存储功能，已暂时为你保存到应用目录下：\n\n" + ImageUtil.getXxtAlbumInnerPath() + "\n\n为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限");
                    String outputFilePath = ImageUtil.getXxtAlbumInnerPath();
                    saveImage(outputFilePath);
                }
            });
            permissionManager.checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "需要获取您手机的存储权限，才能使用图片保存到相册功能");
        }
    }

    private void saveImage(final String outputFilePath) {
        // The HUD stays up until onNext dismisses it.
        XXTHud.show(context, getString(cn.solvitia.base.commons.R.string.saving_image));

        Observable.create(new Observable.OnSubscribe<Boolean>() {

            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Any failure, including an out-of-range cursor or a load or write exception,
                // emits false rather than an error, so the failure toast comes from onNext.
                boolean isSuccess = false;

                if (imageList != null && currentIndex >= 0 && currentIndex < imageList.size()) {
                    String imageUrl = imageList.get(currentIndex).getUrl();
                    if (imageUrl.startsWith("/")) {
                        imageUrl = StringUtil.connectStrings("file://", imageUrl);
                    }

                    try {
                        // Picasso's blocking get runs here because this work is subscribed on the
                        // IO scheduler. The bitmap is only shrunk to fit max_image_size and skips
                        // the memory cache for both reading and storing. RGB_565 uses 2 bytes per
                        // pixel instead of 4.
                        Bitmap image = Picasso.get()
                                .load(imageUrl)
                                .resizeDimen(cn.solvitia.base.commons.R.dimen.max_image_size, cn.solvitia.base.commons.R.dimen.max_image_size)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .config(Bitmap.Config.RGB_565)
                                .onlyScaleDown()
                                .centerInside()
                                .get();

                        isSuccess = ImageUtil.saveImage(context, image, outputFilePath);
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
                }

                subscriber.onNext(isSuccess);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.displayToastLong(context, getString(cn.solvitia.base.commons.R.string.save_image_failed));
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Boolean isSuccess) {
                        XXTHud.dismiss();
                        if (isSuccess) {
                            // The success toast appears only when the public album was usable; the
                            // refuse and forbid paths already showed their own notice.
                            if (!PermissionManager.shouldRequestWriteExternalStoragePermission() || PermissionManager.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                ToastUtil.displayToastLong(context, "图片已保存至 hnxxt/校讯通/ 文件夹");
                            }
                        } else {
                            ToastUtil.displayToastLong(context, getString(cn.solvitia.base.commons.R.string.save_image_failed));
                        }
                    }
                });
    }

    private void onClickMoreButton() {
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.setCancelButtonTitle(context.getString(R.string.cancel));

        // Item positions map to the arrays below: with delete shown, 0 deletes and 1 saves;
        // otherwise 0 saves.
        if (showDeleteItem) {
            final String[] items = new String[]{
                    "删除",
                    "保存"
            };
            actionSheet.addItems(items);
            actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Ignores positions outside the item array.
                    if (position < 0 || position >= items.length) {
                        return;
                    }

                    if (position == 0) {
                        // mode 0: album image, mode 1: schedule image
                        if (imageMode == 0) {

                            // Nothing is removed locally here; removal waits for
                            // deleteFileFromAlbumSuccess.
                            circleImagePreviewPresenter.deleteImageFromAlbum(context, getFileIds());

                            Logger.getInstance(context).writeClickLog("点击删除",
                                    getActivityName(),
                                    getActivityUrl(),
                                    "\"fileId\":" + getFileIds()
                            );
                        } else if (imageMode == 1) {

                            // The schedule path sends the same current photo id; its log labels
                            // that id as the schedule id.
                            circleImagePreviewPresenter.deleteImageFromSchedule(context, getFileIds());

                            Logger.getInstance(context).writeClickLog("点击删除",
                                    getActivityName(),
                                    getActivityUrl(),
                                    "\"scheduleId\":" + getFileIds()
                            );
                        }
                    } else {
                        saveImage();
                    }
                }
            });
        } else {
            final String[] items = new String[]{
                    "保存"
            };
            actionSheet.addItems(items);
            actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position < 0 || position >= items.length) {
                        return;
                    }

                    saveImage();
                }
            });
        }
        actionSheet.showMenu();
    }

    private String getFileIds() {
        // Requires an in-range currentIndex, otherwise ArrayList.get throws
        // IndexOutOfBoundsException. The id is sent as its decimal string.
        return String.valueOf(imageList.get(currentIndex).getFileId());
    }

    private void updateListAndView(Map<String, Object> request) {
        // The map must hold the deleted id under fileIds. Its string form is parsed back to a long
        // to match against each photo.
        long fileId = LongUtil.parseLong(request.get("fileIds").toString());
        for (CirclePhotoInfo circlePhotoInfo : imageList) {
            if (circlePhotoInfo.getFileId() == fileId) {
                // Breaking right after the removal avoids the ConcurrentModificationException the
                // for-each iterator would raise on its next step. Only the first matching photo is
                // removed.
                imageList.remove(circlePhotoInfo);
                break;
            }

        }

        // Deleting the last photo returns the empty list and closes the screen; the updateTitle
        // call below then does nothing.
        if (imageList.size() == 0) {
            prepareResult();
            finish();
        } else {
            circleImagePreviewAdapter.notifyDataSetChanged();
            // Steps back one page whatever was removed. For example, deleting while on index 3 of
            // 5 leaves index 2 of 4, while index 0 stays 0, so the cursor stays valid for the
            // shorter list.
            currentIndex = currentIndex == 0 ? 0 : currentIndex - 1;
            pvpImageShow.setCurrentItem(currentIndex);
        }

        updateTitle();
    }
}
