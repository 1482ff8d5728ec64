/*
 * Screen for writing a circle post of text plus images or a video, which it hands to
 * CirclePublishDynamicPresenter. A MultiMediaInputView holds the draft. Each change to its model
 * re-checks whether the publish button is enabled and whether the sync-to-album row is shown. On
 * publish the draft becomes an action type, a show mode, an upload list and two flags for the
 * presenter, which answers through onSuccessPublishDynamic or onFailedPublishDynamic. Back, by key
 * or by the title icon, runs one draft check that saves the draft, deletes it, or just finishes.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.ui.base.CircleBaseActivity;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;
import cn.solvitia.library.widget.msgsend.MultiMediaInputConfig;
import cn.solvitia.library.widget.msgsend.MultiMediaInputModel;
import cn.solvitia.library.widget.msgsend.MultiMediaInputTypeEnum;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 发表动态页面
 *
 */
public class CirclePublishDynamicActivity extends CircleBaseActivity implements CirclePublishDynamicMvpView {

    /**
     * Activity-scoped Context from injection, used for toasts, logging, the draft dialog and the
     * input config. It must be set before initView runs.
     */
    @ActivityContext
    @Inject
    Context context;

    @BindView(R2.id.iftv_back)
    IconFontTextView iftvBack;

    @BindView(R2.id.amtv_title)
    AlwaysMarqueeTextView amtvTitle;

    @BindView(R2.id.qmui_btn_publish)
    QMUIRoundButton qmuiBtnPublish;

    @Inject
    CirclePublishDynamicPresenter presenter;

    @BindView(R2.id.mmiv_input)
    MultiMediaInputView mmivInput;

    @BindView(R2.id.ll_sms)
    LinearLayout llSms;

    @BindView(R2.id.cb_sms)
    CheckBox cbSms;

    @BindView(R2.id.cb_sync_album)
    CheckBox cbSyncAlbum;

    @BindView(R2.id.ll_upload_to_album)
    LinearLayout llUploadToAlbum;

    /**
     * Filled by ARouter injection from the launch Intent and stays 0 when the extra is missing. It
     * is sent with the post and written to the access log.
     */
    @Autowired(name = "PARAM_CIRCLE_CIRCLE_PUBLISH_DYNAMIC_ACTIVITY_CIRCLE_ID_LONG")
    long circleId;

    public static final int REQUEST_CODE_PUBLISH_DYNAMIC = 220;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order here matters. The layout must exist before ButterKnife.bind looks up views,
        // and component injection must come before attachView so the presenter is not null.
        // initView needs both the bound views and the injected context.
        setContentView(R.layout.activity_circle_publish_dynamic);
        getCircleActivityComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this);
        // Sets circleId from the Intent extra, through the Autowired helper for this class.
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected String getActivityName() {
        return "班级圈发布动态页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // The access log carries circleId as a string, so 42 becomes "42".
        return ImmutableMap.of("circleId", String.valueOf(circleId));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of Back is intercepted; the down event passes to super. Returning true
        // consumes the event, so the default back handling does not also run. If the draft check
        // throws, the exception is logged and the event falls through to super.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    try {
                        checkNeedSaveCacheOrFinish();
                        return true;
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onSuccessPublishDynamic() {
        // Presenter callbacks may arrive off the main thread, so the work is re-posted to the main
        // thread before any view is touched.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                XXTHud.dismiss();
                // Deleting the cached draft after a successful post means the published text is
                // not kept as a draft.
                mmivInput.deleteCache();
                UIUtil.hideKeyBoard(context, mmivInput);

                // The result is set and the screen closed 500 ms later, after the HUD is gone and
                // the keyboard is hidden.
                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        Intent intent = new Intent();
                        new Bundle();
                        // RESULT_OK with an empty Intent tells the caller that the post went
                        // through; no extras are returned.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

            }
        });
    }

    @Override
    public void onFailedPublishDynamic(String alertMsg) {
        // The alert message is carried through the main-thread hop and shown as a short toast
        // after the HUD is dismissed.
        Observable.just(alertMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                XXTHud.dismiss();
                ToastUtil.displayToastShort(context, s);
            }
        });
    }

    private void initView() {
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle.setText("动态编辑");
        amtvTitle.setTextSize(20);
        // Sync-to-album starts checked, but its row stays hidden until the draft holds at least
        // one image (see updateAlbumUi).
        cbSyncAlbum.setChecked(true, true);
        llUploadToAlbum.setVisibility(View.GONE);

        // Input is limited to images or videos: setOnlyImageOrVideo is on, only those two types
        // are enabled, and the CIRCLENEW_SEND input type is used.
        MultiMediaInputConfig multiMediaInputConfig = MultiMediaInputConfig.getDefaultConfig(context)
                .setContentHint("写你想说的...")
                .setOnlyImageOrVideo(true)
                .setMultiMediaInputTypeEnum(MultiMediaInputTypeEnum.CIRCLENEW_SEND)
                .setEnabledMediaTypeList(Arrays.asList(new FileTypeEnum[]{FileTypeEnum.FILE_TYPE_IMAGE, FileTypeEnum.FILE_TYPE_VIDEO}));
        mmivInput.setConfig(multiMediaInputConfig)
                .setOnMultiMediaInputViewDataModelChangedListener((multiMediaInputView, multiMediaInputModel) -> {
                    updatePublishBtnUi(multiMediaInputModel);
                    updateAlbumUi(multiMediaInputModel);
                }).build();

        // Only teachers see the SMS row, and for them it starts checked. For any other user type
        // the box is unchecked and its row is hidden, so it cannot be toggled and the SMS flag
        // stays false.
        if (getUserType() == UserTypeEnum.TEACHER.getId()) {
            //老师端才有短信通知
            cbSms.setChecked(true, true);
            llSms.setVisibility(View.VISIBLE);
        } else {
            cbSms.setChecked(false, false);
            llSms.setVisibility(View.GONE);
        }
        clickEvent();
    }

    private void clickEvent() {
        // throttleFirst keeps only the first back tap in each one-second window, so the draft
        // dialog is not opened twice. bindToLifecycle ends these click streams together with the
        // activity.
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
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
                        checkNeedSaveCacheOrFinish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        // Tapping the row toggles the box, and the click log records the new state as "1" or "0".
        // Taps within 200 ms of an accepted tap are dropped.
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
                        cbSms.setChecked(!cbSms.isChecked(),true);
                        Logger.getInstance(context).writeClickLog("点击短信提醒学生家长", getActivityName(), getActivityUrl(), String.valueOf(cbSms.isChecked() ? "1" : "0"));
                    }
                });

        // This row toggles the sync box in the same way. It can only be tapped while the row is
        // visible, which means while the draft has an image.
        RxView.clicks(llUploadToAlbum)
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
                        cbSyncAlbum.setChecked(!cbSyncAlbum.isChecked(),true);
                        Logger.getInstance(context).writeClickLog("点击同步到班级相册", getActivityName(), getActivityUrl(), String.valueOf(cbSyncAlbum.isChecked() ? 1 : 0));
                    }
                });
    }

    private void updatePublishBtnUi(MultiMediaInputModel multiMediaInputModel) {
        // Publishing is allowed when there is text or at least one attachment. For example, empty
        // text with one image enables the button, while empty text with no media disables it.
        if (StringUtil.isEmpty(multiMediaInputModel.getContent()) && !mmivInput.hasAttach()) {
            //文字内容为空并且没有选择图片或视频，禁用发表按钮
            qmuiBtnPublish.setEnabled(false);
        } else {
            //否则启用发表按钮
            qmuiBtnPublish.setEnabled(true);
        }
    }

    /**
     * Only images count here. A draft holding just a video keeps the row hidden, so
     * prepareDataAndSend sends the sync flag as false even when the box is checked. A null model
     * or a null list also hides the row.
     */
    private void updateAlbumUi(MultiMediaInputModel multiMediaInputModel) {
        boolean hasPic = false;
        if (multiMediaInputModel != null) {
            List<String> imageUrlList = multiMediaInputModel.getImageUrlList();
            if (imageUrlList != null && imageUrlList.size() > 0){
                hasPic = true;
            }
        }
        if (hasPic) {
            llUploadToAlbum.setVisibility(View.VISIBLE);
        } else {
            llUploadToAlbum.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.qmui_btn_publish)
    public void sendDynamic() {
        // The same emptiness rule as in updatePublishBtnUi is checked again at tap time. The click
        // log is written whether or not the post is sent.
        if (StringUtil.isEmpty(mmivInput.getDataModel().getContent()) && !mmivInput.hasAttach()) {
            //文字内容为空并且没有选择图片或视频，提示输入内容
            ToastUtil.displayToastShort(context, "请输入动态内容");
        } else {
            prepareDataAndSend();
        }

        Logger.getInstance(context).writeClickLog("点击发送", getActivityName(), getActivityUrl(), "");
    }

    private void prepareDataAndSend() {
        // A null data model sends nothing.
        MultiMediaInputModel multiMediaInputModel = mmivInput.getDataModel();
        if (multiMediaInputModel != null) {
            ArrayList<FileUploadPO> fileUploadPOList = null;
            //类型：1-文字、2-图片或视频
            int detailActionType = 1;
            //当detailActionType为2时，此值为1表示发送的是图，此值为2表示发送的是视频
            int showMode = 1;

            // Media counts as present when the image, video or media-model list is non-empty. The
            // upload list is then built from all three lists and the action type becomes 2, with
            // showMode 2 only when the video list is non-empty. For example, three images give
            // type 2 and mode 1, and one video gives type 2 and mode 2. Text alone stays at type 1
            // and mode 1 with a null upload list.
            if ((multiMediaInputModel.getImageUrlList() != null && !multiMediaInputModel.getImageUrlList().isEmpty())
                || (multiMediaInputModel.getVideoUrlList() != null && !multiMediaInputModel.getVideoUrlList().isEmpty())
                || (multiMediaInputModel.getMediaModelList() != null && !multiMediaInputModel.getMediaModelList().isEmpty())) {
                fileUploadPOList = FilesUploadHelper.getFileUploadPOListByMediaList(multiMediaInputModel.getImageUrlList(),
                        multiMediaInputModel.getVideoUrlList(),
                        multiMediaInputModel.getMediaModelList());

                if (multiMediaInputModel.getVideoUrlList() != null && !multiMediaInputModel.getVideoUrlList().isEmpty()) {
                    //包含视频
                    detailActionType = 2;
                    showMode = 2;
                } else {
                    //无视频
                    detailActionType = 2;
                    showMode = 1;
                }
            }

            // Album sync is requested only when the album row is visible and its box is checked.
            // The SMS flag is the box state set up in initView.
            presenter.sendDynamic(circleId, detailActionType, multiMediaInputModel.getContent()
                    , fileUploadPOList, showMode, cbSms.isChecked(), llUploadToAlbum.getVisibility() == View.VISIBLE && cbSyncAlbum.isChecked());
        }
    }

    /**
     * Draft check shared by the Back key and the title back icon. When the input has content, a
     * dialog asks whether to save: confirm saves the draft and finishes, and cancel deletes it and
     * finishes. With no content, any old draft is deleted and the screen finishes at once.
     */
    private void checkNeedSaveCacheOrFinish() {
        if (mmivInput.hasContent()) {
            XXTNewTwoButtonDialog twoButtonDialog = new XXTNewTwoButtonDialog(context).setTitle("是否保存草稿?")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnConfirmClick() {
                            mmivInput.saveCache();
                            Logger.getInstance(context).writeClickLog("点击保存草稿按钮", getActivityName(), getActivityUrl(), "点击保存草稿按钮");
                            finish();
                        }

                        @Override
                        public void onBtnCancelClick() {
                            Logger.getInstance(context).writeClickLog("点击不保存草稿按钮", getActivityName(), getActivityUrl(), "点击不保存草稿按钮");
                            mmivInput.deleteCache();
                            finish();
                        }
                    }).build();
            twoButtonDialog.setCanceledOnTouchOutside(true);
            twoButtonDialog.show();
        } else {
            mmivInput.deleteCache();
            finish();
        }
    }

}
