/*
 * Shows a swipeable full-screen gallery of circle photos, starting at the index and mode passed in
 * through the Intent, and lets the user save the current photo or, when the delete flag is set,
 * delete it. onCreate first injects and attaches the presenter, then lets ARouter fill the extras,
 * and only then builds the pager, whose adapter wraps the same imageList that later deletions
 * shrink. Delete results come back through the presenter callbacks, which switch to the main
 * thread, remove the photo and move the pager. A key press, the top-left button and an emptied
 * list each call prepareResult before leaving, so the caller gets the possibly shortened list
 * back.
 */
package cn.solvitia.circle.ui.activity;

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
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.base.CircleBaseActivity;
import cn.solvitia.circle.ui.bean.CirclePhotoInfo;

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

public class CircleImagePreviewActivity extends CircleBaseActivity implements ViewPager.OnPageChangeListener,CircleImagePreviewMvpView {

    @ActivityContext
    @Inject
    Context context;

    @Inject
    CircleImagePreviewPresenter circleImagePreviewPresenter;


    private IconFontTextView iftvTopLeft, iftvTopRight;
    private TextView tvImageDate, tvImageIndex;
    private PhotoViewPager pvpImageShow;
    private CircleImagePreviewAdapter circleImagePreviewAdapter;
    private FloatingActionButton saveImgFab;

    /**
     * ARouter injection replaces this empty list, and onCreate restores an empty one if the extra
     * was absent, because initViews and updateListAndView dereference it.
     */
    ArrayList<CirclePhotoInfo> imageList = new ArrayList<>();

    /**
     * Position of the shown page, kept in step with the pager by onPageSelected and
     * updateListAndView and read by title, save and delete.
     */
    int currentIndex;

    /**
     * 1 - 日程
     * 0 - 相册
     */
    int imageMode;

    /**
     * When true, the more menu offers delete before save; otherwise it offers save only.
     */
    boolean showDeleteItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_image_preview);
        // The Dagger injection on the next line assigns this field again with the injected
        // activity context.
        context = this;
        getCircleActivityComponent().inject(this);
        // Needs the presenter that the line above injects.
        circleImagePreviewPresenter.attachView(this);
        // Must run before initViews, which reads the imageList and currentIndex values that this
        // fills from the Intent.
        ARouter.getInstance().inject(this);
        // A missing list extra leaves imageList null; replacing it keeps the adapter and the
        // removal loop from dereferencing null.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        circleImagePreviewPresenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, not only back, so the result Intent is already set if the default
        // handling finishes the activity.
        prepareResult();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        updateTitle();
        circleImagePreviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void deleteFileFromAlbumFailed(Map<String, Object> dataMap) {
        // Delivers on the main thread so the toast is shown from the UI thread, whatever thread
        // the presenter reports on.
        Observable.just(dataMap).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Map<String, Object> map) {

                ToastUtil.displayToastShort(context, "删除失败，请稍后重试");
            }
        });
    }

    @Override
    public void deleteFileFromAlbumSuccess(Map<String, Object> dataMap) {
        // The list, adapter and pager updates in updateListAndView happen on the main thread.
        Observable.just(dataMap).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Map<String, Object> map) {

                updateListAndView(map);


            }
        });
    }

    @Override
    public void deleteFileFromScheduleSuccess(Map<String, Object> dataMap) {
        Observable.just(dataMap).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Map<String, Object> map) {

                updateListAndView(map);

            }
        });
    }

    @Override
    public void deleteFileFromScheduleFailed(Map<String, Object> dataMap) {
        Observable.just(dataMap).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Map<String, Object> map) {

                ToastUtil.displayToastShort(context, "删除失败，请稍后重试");
            }
        });
    }

    @Override
    protected String getActivityName() {
        return "班级圈图片查看页面";

    }

    /**
     * Shows the current photo's date and a 1-based position, e.g. index 2 of 5 photos gives 3/5;
     * an out-of-range index leaves the old text.
     */
    private void updateTitle() {
        if (imageList != null && (currentIndex >= 0 && currentIndex < imageList.size())) {
            long timeStamp = imageList.get(currentIndex).getImageDate();
            tvImageDate.setText(DateUtil.getDateStrCnBytime(String.valueOf(timeStamp)));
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

        pvpImageShow.addOnPageChangeListener(this);

        circleImagePreviewAdapter = new CircleImagePreviewAdapter(context, imageList);
        pvpImageShow.setAdapter(circleImagePreviewAdapter);
        // Only an index below the list size moves the pager and sets the title; with an empty list
        // neither happens.
        if (currentIndex < imageList.size()) {
            pvpImageShow.setCurrentItem(currentIndex);
            updateTitle();
        }

        // Taps within two seconds of the last handled one are dropped, and bindToLifecycle ends
        // the subscription with the activity.
        RxView.clicks(iftvTopLeft).compose(this.<Void>bindToLifecycle()).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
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

        RxView.clicks(iftvTopRight).compose(this.<Void>bindToLifecycle()).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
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

        // Throttled to one handled tap per second.
        RxView.clicks(saveImgFab).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击保存图片", getActivityName(), getActivityUrl(), "");
                saveImage();
            }
        });

    }

    /**
     * Returns the current list, including deletions made here, under the same key the list arrived
     * with; putParcelableArrayList requires CirclePhotoInfo to be Parcelable.
     */
    private void prepareResult() {
        Intent dataIntent = new Intent();
        Bundle dataBundle = new Bundle();
        dataBundle.putParcelableArrayList("PARAM_CIRCLE_CIRCLE_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST", imageList);
        dataIntent.putExtras(dataBundle);
        setResult(RESULT_OK, dataIntent);
    }

    /**
     * Picks the target folder. If a permission request applies and is granted, it uses the album
     * path. If the request is refused or forbidden, it shows a toast and uses the app's inner
     * path. If no request applies, it uses the inner path directly.
     */
    private void saveImage() {
        if (PermissionManager.shouldRequestWriteExternalStoragePermission()) {
            new PermissionManager(this, new PermissionManager.OnPermissionListener() {
                @Override
                public void onGranted(
                        String permission, boolean tip) {
                    saveImage(ImageUtil.getXxtAlbumPath());
                }

                @Override
                public void onRefuse(String permission) {
                    PermissionManager.showToast(context, "您未授权手机存储功能，已为你保存到应用目录下：\n" + ImageUtil.getXxtAlbumInnerPath()
                            + "\n为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限");
                    saveImage(ImageUtil.getXxtAlbumInnerPath());
                }

                @Override
                public void onForbid(String permission, boolean hasNeverTip) {
                    PermissionManager.showToast(context, "您未授权手机存储功能，已暂时为你保存到应用目录下：\n\n" + ImageUtil.getXxtAlbumInnerPath()
                            + "\n\n为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限");
                    saveImage(ImageUtil.getXxtAlbumInnerPath());
                }
            }).checkAndRequestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    "需要获取您手机的存储权限，才能使用图片保存到相册功能");
        } else {
            saveImage(ImageUtil.getXxtAlbumInnerPath());
        }
    }

    /**
     * Loads the current photo synchronously on an io thread through Picasso, skipping its memory
     * cache, only scaling down, in RGB_565, then writes it under inputPath. The hud shown here is
     * dismissed on both success and error.
     */
    private void saveImage(final String inputPath) {
        XXTHud.show(context, getString(cn.solvitia.base.commons.R.string.saving_image));
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                boolean rst = false;
                if (imageList != null && currentIndex >= 0 && currentIndex < imageList.size()) {
                    String imgUrl = imageList.get(currentIndex).getUrl();
                    if (imgUrl.startsWith("/")) {
                        imgUrl = StringUtil.connectStrings("file://", imgUrl);
                    }
                    try {
                        Bitmap bmp = Picasso.get()
                                .load(imgUrl)
                                .resizeDimen(cn.solvitia.base.commons.R.dimen.max_image_size, cn.solvitia.base.commons.R.dimen.max_image_size)
                                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                .config(Bitmap.Config.RGB_565)
                                .onlyScaleDown()
                                .centerInside()
                                .get();
                        rst = ImageUtil.saveImage(context, bmp, inputPath);
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
                }
                subscriber.onNext(rst);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        XXTHud.dismiss();
                        ToastUtil.displayToastLong(context, getString(cn.solvitia.base.commons.R.string.save_image_failed));
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Boolean rst) {
                        XXTHud.dismiss();
                        if (rst) {
                            // The success toast names the public folder, so it appears only when
                            // no permission request applies or the permission is held.
                            if (!PermissionManager.shouldRequestWriteExternalStoragePermission()
                                    || PermissionManager.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                ToastUtil.displayToastLong(context, "图片已保存至 hnxxt/校讯通/ 文件夹");
                            }
                        } else {
                            ToastUtil.displayToastLong(context, getString(cn.solvitia.base.commons.R.string.save_image_failed));
                        }
                    }
                });
    }


    /**
     * Builds a new action sheet on each tap. With the delete flag, position 0 deletes the current
     * photo through the album or schedule call chosen by imageMode, and position 1 saves it.
     * Without the flag, the only item saves.
     */
    private void onClickMoreButton() {
        ActionSheet menuView = new ActionSheet(context);
        menuView.setCancelButtonTitle(context.getString(R.string.cancel));
        if (showDeleteItem) {
            final String[] items = {"删除", "保存"};
            menuView.addItems(items);
            menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position >= 0 && position < items.length) {
                        if (position == 0) {
                            // An imageMode other than 0 or 1 makes delete do nothing.
                            if (imageMode == 0) {
                                circleImagePreviewPresenter.deleteImageFromAlbum(context, getFileIds());
                                Logger.getInstance(context).writeClickLog("点击删除", getActivityName(), getActivityUrl(), "\"fileId\":" + getFileIds());

                            } else if (imageMode == 1) {
                                circleImagePreviewPresenter.deleteImageFromSchedule(context, getFileIds());
                                Logger.getInstance(context).writeClickLog("点击删除", getActivityName(), getActivityUrl(), "\"scheduleId\":" + getFileIds());

                            }

                        } else { // position == 1
                            saveImage();
                        }
                    }
                }
            });
        } else {
            final String[] items = {"保存"};
            menuView.addItems(items);
            menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position >= 0 && position < items.length) {

                        saveImage();
                    }
                }
            });
        }


        menuView.showMenu();
    }

    /**
     * Returns the current photo's id as text, e.g. id 42 gives "42"; currentIndex must already be
     * in range, because nothing here checks it.
     */
    private String getFileIds() {

        long fileId = imageList.get(currentIndex).getFileId();
        return String.valueOf(fileId);

    }

    /**
     * Removes the first photo whose id matches the map's fileIds value. If none remain, it returns
     * the result and finishes; otherwise it steps back one page, e.g. deleting at index 3 selects
     * index 2, while index 0 stays at 0.
     */
    private void updateListAndView(Map<String, Object> dataMap) {
        // Expects a fileIds entry in the map; without it, toString would throw.
        long fileId = LongUtil.parseLong(dataMap.get("fileIds").toString());
        for (CirclePhotoInfo info : imageList) {
            if (info.getFileId() == fileId) {
                // Breaking right after the removal keeps the for-each from going on over the
                // modified list, which would throw ConcurrentModificationException.
                imageList.remove(info);
                break;
            }
        }
        if (imageList.size() == 0) {
            prepareResult();
            finish();
        } else {
            circleImagePreviewAdapter.notifyDataSetChanged();
            int index;
            if (currentIndex == 0) {
                index = 0;
            } else {
                index = currentIndex - 1;
            }
            currentIndex = index;
            pvpImageShow.setCurrentItem(index);
        }
        // Also runs after finish; with an empty list, updateTitle's range check makes it do
        // nothing.
        updateTitle();
    }
}
