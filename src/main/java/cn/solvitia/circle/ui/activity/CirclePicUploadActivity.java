/*
 * Lets a user pick local images and publish them either to a circle album or, as a single image,
 * to a schedule; uploadFlag from the launch extras chooses between the two. Selected paths live in
 * selectedImgList, which the grid adapter shares and which is replaced whenever the chooser or
 * preview screen returns. Album publishing first uploads the files through
 * CircleImageUploadBuilder and only then asks the presenter to add the returned URL to the album.
 * The schedule route sends the first local path straight to the presenter. Presenter callbacks
 * move to the main thread, dismiss the HUD, and then either finish with RESULT_OK or show a
 * failure toast.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTGridView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.base.CircleBaseActivity;
import cn.solvitia.circle.util.CircleImageUploadBuilder;
import cn.solvitia.circle.util.CircleImageUploadListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 圈子发布照片页面
 */
public class CirclePicUploadActivity extends CircleBaseActivity implements CirclePicUploadMvpView, CircleImageUploadListener {
    /**
     * Set from the launch Intent by the ARouter injection in onCreate. Only the value 1 opens the
     * chooser right after initViews; any other value does not.
     */
    @Autowired(name = "PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_OPEN_FLAG_INT")
    int openFlag;/* 0-不自动打开图片选择页面  1-自动打开图片选择页面 */
    /**
     * Any value other than 1 takes the album branch in checkInput. The album call in
     * onFinishUploadTask still runs only when the value is exactly 0.
     */
    @Autowired(name = "PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_UPLOAD_FLAG_INT")
    int uploadFlag;/* 0-上传到班级圈相册 1-上传到课程表 */
    /**
     * 键 相册Id
     */
    public static final String ALBUM_ID = "ALBUM_ID";
    /**
     * Stays -1 when the extra is absent, because injection uses the current value as its default.
     * It is passed unchanged to the album upload.
     */
    @Autowired(name = "PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_ALBUM_ID_INT")
    int albumId = -1;
    /**
     * Sent with both upload calls and reported as the circleId access-log parameter.
     */
    @Autowired(name = "PARAM_CIRCLE_CIRCLE_PIC_UPLOAD_ACTIVITY_CIRCLE_ID_LONG")
    long circleId;

    /**
     * Request codes passed to navigation and matched in onActivityResult: this one is for the
     * preview screen, and the next one is for the chooser.
     */
    private static final int RESULT_CODE_SHOW_PIC = 2;
    private static final int RESULT_CODE_CHOOSE_PIC = 3;

    private CirclePicUploadAdpter circlePicUploadAdpter;
    /**
     * The adapter holds this same list instance. It is cleared and refilled in place and never
     * reassigned, so the grid always sees the current selection.
     */
    private ArrayList<String> selectedImgList = new ArrayList<>();
    private Context context;
    /**
     * 选择图片的数量限制，默认为9
     */
    private int numLimitOfPic = 9;//选择上传到相册还是课程表  相册 可以选择9张照片 ，课程表只能选择一张
    private XXTGridView gvSelectPic;

    /**
     * Filled by the component injection in onCreate, attached to this view there, and detached in
     * onDestroy.
     */
    @Inject
    CirclePicUploadPresenter circlePicUploadPresenter;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.cb_sms)
    CheckBox cbSms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_pic_upload);
        // Injection must come before attachView, because attachView dereferences the presenter
        // field.
        getCircleActivityComponent().inject(this);
        ButterKnife.bind(this);
        circlePicUploadPresenter.attachView(this);
        context = this;
        // Route extras are applied before uploadFlag and openFlag are checked below, so those
        // checks see the launch values and not the field defaults.
        ARouter.getInstance().inject(this);
        if (uploadFlag == 1) {
            // Schedule mode allows one image. The limit is set before initViews hands it to the
            // adapter, and it is later sent to the chooser as its maximum.
            numLimitOfPic = 1;
        }
        initViews();
        if (openFlag == 1) {
            onClickSelectPic();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        circlePicUploadPresenter.detachView();
    }

    @Override
    protected String getActivityName() {
        return "班级圈上传相册/课程表页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        return ImmutableMap.of("circleId", String.valueOf(circleId));
    }


    /**
     * Every key event reaching this method goes through the same check. With any image selected,
     * it shows the exit dialog and consumes the event. Otherwise it sets RESULT_OK and lets
     * default handling run.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        if (selectedImgList.size() > 0) {
            /**已选图片数量>0，返回时提示确认*/
            returnOperationConfirm();
            return true;
        } else {
            prepareResult();
            return super.onKeyDown(keycode, e);
        }
    }

    @Override
    public void onImageUploadSuccess(List<Map<String, Object>> result, String mainUrl) {
        // For the album route, success here only means the files were uploaded. The album entry is
        // created next, from mainUrl, by onFinishUploadTask.
        onFinishUploadTask(mainUrl);
    }

    @Override
    public void onImageUploadFailed(List<Map<String, Object>> result, String mainUrl) {
    }

    @Override
    public void uploadPic2AlbumSuccess(Map<String, Object> data) {
        // The result is re-emitted on the main thread before the HUD is dismissed or the activity
        // finishes, whichever thread the presenter called from.
        Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                XXTHud.dismiss();
                // The result is set before finish so the caller receives RESULT_OK.
                prepareResult();
                finish();
            }
        });
    }

    @Override
    public void uploadPic2AlbumFailed(Map<String, Object> data) {
        Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                XXTHud.dismiss();
                // The page stays open with the selection intact, so the user can publish again.
                ToastUtil.displayToastShort(context, "上传失败，请稍后重试");
            }
        });
    }

    @Override
    public void uploadPic2ScheduleSuccess(Map<String, Object> data) {
        // Same main-thread hop and finish sequence as the album success callback.
        Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                XXTHud.dismiss();
                prepareResult();
                finish();
            }
        });
    }

    @Override
    public void uploadPic2ScheduleFailed(Map<String, Object> data) {
        // Same as the album failure: dismiss the HUD, toast, and keep the selection.
        Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                XXTHud.dismiss();
                ToastUtil.displayToastShort(context, "上传失败，请稍后重试");
            }
        });
    }


    private void initViews() {
        AlwaysMarqueeTextView tvTopTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        tvTopTitle.setText(R.string.pic_upload);
        IconFontTextView iftvTopLeft = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setTextSize(18.0f);
        iftvTopLeft.setVisibility(View.VISIBLE);

        IconFontTextView iftvTopRight = (IconFontTextView) findViewById(R.id.iftv_top_right);
        iftvTopRight.setVisibility(View.VISIBLE);
        iftvTopRight.setText(getString(R.string.publish));
        iftvTopRight.setTextSize(18.0f);
        gvSelectPic = (XXTGridView) findViewById(R.id.gv_pic_upload);
        // The SMS reminder starts checked; its state is read only when publishing.
        cbSms.setChecked(true, true);
        //初始化适配器
        circlePicUploadAdpter = new CirclePicUploadAdpter(context, selectedImgList, numLimitOfPic);
        gvSelectPic.setAdapter(circlePicUploadAdpter);
        gvSelectPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions inside the list preview that image. The only other position the
                // adapter produces is the trailing add cell, which opens the chooser.
                if (position >= 0 && position < selectedImgList.size()) {
                    /** 点击某一张图片后 预览大图*/
                    onClickPreviewPic(position);
                } else {
                    /** 点击“+”按钮后 打开图片选择页面 */
                    onClickSelectPic();
                }
            }
        });
        /**
         * 发布
         */
        RxView.clicks(iftvTopRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors in the click stream are saved to the log instead of being
                        // rethrown.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Runs at most once per second because of throttleFirst, so a double tap
                        // cannot start two uploads.
                        checkInput();
                        Logger.getInstance(context)
                                .writeClickLog("点击发布", getActivityName(), getActivityUrl(), "");
                    }
                });
        /**
         * 返回
         */
        RxView.clicks(iftvTopLeft)
                .throttleFirst(1, TimeUnit.SECONDS)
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
                        // Same rule as onKeyDown: ask for confirmation when anything is selected,
                        // otherwise finish with RESULT_OK.
                        if (selectedImgList.size() > 0) {
                            /**已选图片数量>0，返回时提示确认*/
                            returnOperationConfirm();
                        } else {
                            prepareResult();
                            finish();
                        }
                        Logger.getInstance(context)
                                .writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        /**
         * 短信提醒
         */
        RxView.clicks(llSms)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Flips the reminder. The click log then records the new state as "1" or
                        // "0".
                        cbSms.setChecked(!cbSms.isChecked(), true);
                        Logger.getInstance(context)
                                .writeClickLog("点击短信提醒学生家长", getActivityName(), getActivityUrl(),
                                        String.valueOf(cbSms.isChecked() ? "1" : "0"));

                    }
                });
    }


    /**
     * 检测照片是否为空 空则提示添加
     */
    private void checkInput() {
        // An empty selection only shows a toast; no HUD is shown and nothing is sent.
        if (selectedImgList.size() == 0) {
            ToastUtil.displayToastLong(context, "请添加照片");
        } else {
            // Schedule mode sends only the first path, which is all there can be with a limit of
            // 1. The HUD is dismissed by the schedule callbacks.
            if (uploadFlag == 1) {
                XXTHud.show(context, null, false);
                circlePicUploadPresenter.uplodPic2Schedule(context, selectedImgList.get(0), circleId, cbSms.isChecked());
            } else {
                // Album mode uploads the files first, with this activity as the listener. No HUD
                // is shown until onFinishUploadTask runs after that upload succeeds.
                new CircleImageUploadBuilder().with(context)
                        .setImageList(handleWithSelectedImageList())
                        .setOnImageUploadListener(this)
                        .build().start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Canceled results leave the current selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Both screens return the full new selection under the same key, so the list is
                // replaced, not merged. A missing extra leaves the list empty and brings back the
                // add cell.
                case RESULT_CODE_SHOW_PIC:
                    /** 预览大图页面改变了已选的图片 */
                    selectedImgList.clear();
                    ArrayList<String> tempList = intent.getStringArrayListExtra("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST");
                    if (tempList != null) {
                        selectedImgList.addAll(tempList);
                    }

                    circlePicUploadAdpter.notifyDataSetChanged();
                    break;
                case RESULT_CODE_CHOOSE_PIC:
                    /** 图片选择页面改变了已选的图片 */
                    selectedImgList.clear();
                    ArrayList<String> selectImages = intent.getStringArrayListExtra("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST");
                    if (selectImages != null) {
                        selectedImgList.addAll(selectImages);
                    }
                    circlePicUploadAdpter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 点击“+”按钮后 打开图片选择页面
     */
    private void onClickSelectPic() {
        // The chooser receives the current selection and the limit so it can preselect images and
        // cap the choice. Its result comes back under RESULT_CODE_CHOOSE_PIC.
        ARouter.getInstance().build("/basecommons/ImageChooseActivity")
                .withStringArrayList("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", selectedImgList)
                .withInt("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SELECTE_MAX_NUM_INT", numLimitOfPic)
                .navigation(this, RESULT_CODE_CHOOSE_PIC);
        Logger.getInstance(context)
                .writeClickLog("点击添加图片", getActivityName(), getActivityUrl(), "");


    }

    /**
     * 点击某一张图片后 预览大图
     *
     * @param index
     */
    private void onClickPreviewPic(int index) {
        // The preview receives the whole list and the tapped index. An edited list comes back
        // under RESULT_CODE_SHOW_PIC.
        ARouter.getInstance().build("/basecommons/ChosenImagePreviewActivity")
                .withStringArrayList("PARAM_BASECOMMONS_CHOSEN_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST", selectedImgList)
                .withInt("PARAM_BASECOMMONS_BASECHOSEN_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT", index)
                .navigation(CirclePicUploadActivity.this, RESULT_CODE_SHOW_PIC);
        Logger.getInstance(context)
                .writeClickLog("点击选中的图片打开预览", getActivityName(), getActivityUrl(), "");
    }


    /**
     * 结束上传
     *
     * @param mainURL
     */
    private void onFinishUploadTask(String mainURL) {
        // Only album mode continues here. The HUD stays up until one of the album callbacks
        // dismisses it.
        if (uploadFlag == 0) {
            XXTHud.show(context, null, false);
            circlePicUploadPresenter.uplodPic2Album(context, mainURL, circleId, albumId, cbSms.isChecked());
        }
    }

    /**
     * 将已选的图片列表转化为上传的列表
     *
     * @return
     */
    private List<Map<String, Object>> handleWithSelectedImageList() {
        // Builds one map per path with a 1-based fileIndex. For example, paths [a, b] become
        // {filePath=a, fileIndex=1} and {filePath=b, fileIndex=2}.
        List<Map<String, Object>> imageDataList = new ArrayList<>();
        for (int index = 0; index < selectedImgList.size(); index++) {
            Map<String, Object> imageData = new HashMap<>();
            imageData.put("filePath", selectedImgList.get(index));
            imageData.put("fileIndex", index + 1);
            imageDataList.add(imageData);
        }
        return imageDataList;
    }

    private void prepareResult() {
        // The result carries only an empty Bundle, so the caller learns nothing beyond RESULT_OK.
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        result.putExtras(bundle);
        setResult(RESULT_OK, result);
    }

    /**
     * 返回的时候提醒确认
     */
    private void returnOperationConfirm() {
        XXTTwoBtnDialog xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
        xxtTwoBtnDialog.setTip("是否确认退出图片上传");
        xxtTwoBtnDialog.setDialogTitle("提示");
        // Outside touches do not close the dialog, so the user must pick a button. Cancel does
        // nothing, leaving the page and selection as they were.
        xxtTwoBtnDialog.setCanceledOnTouchOutside(false);
        xxtTwoBtnDialog.show();
        xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnCancelClick() {

            }

            @Override
            public void onBtnConfirmClick() {
                // This log uses the package name and a class-derived path instead of
                // getActivityName and getActivityUrl. For example, CirclePicUploadActivity becomes
                // CirclePicUpload.activity.
                Logger.getInstance(context)
                        .writeClickLog("放弃上传图片", context.getPackageName(), context.getClass().getSimpleName().replace("Activity", ".activity"), "确定放弃上传图片");
                prepareResult();
                finish();
            }
        });
    }

}
