/*
 * Screen for composing a post to one circle: text plus images or video collected by a multimedia
 * input view, with an SMS reminder checkbox shown only to teachers. onCreate injects dependencies,
 * attaches the presenter, binds views and reads circleId, then initView configures the input and
 * the throttled click streams. The publish button runs sendDynamic, which turns the input model
 * into upload entries and attach/content type codes for the presenter. The presenter answers
 * through onSuccessPublishDynamic or onFailedPublishDynamic, which both hop to the main thread.
 * Leaving by the back key or back icon goes through checkNeedSaveCacheOrFinish, which offers to
 * keep a draft when there is input.
 */
package cn.solvitia.circlenew.ui.activity;

import android.app.Activity;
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
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;
import cn.solvitia.library.widget.msgsend.MultiMediaInputConfig;
import cn.solvitia.library.widget.msgsend.MultiMediaInputModel;
import cn.solvitia.library.widget.msgsend.MultiMediaInputTypeEnum;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;
import com.gyf.immersionbar.ImmersionBar;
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
 * 发表圈子话题
 */

public class CircleNewPublishDynamicActivity extends CircleNewBaseActivity implements CirclePublishDynamicMvpView {

    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView amtvTitle;
    @BindView(R.id.mmiv_input)
    MultiMediaInputView mmivInput;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.cb_sms)
    CheckBox cbSms;
    @BindView(R.id.qmui_btn_publish)
    QMUIRoundButton qmuiBtnPublish;

    @ActivityContext
    @Inject
    Context context;

    @Inject
    CirclePublishDynamicPresenter presenter;

    /**
     * Request code for starting this screen for a result; a successful publish finishes with
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_PUBLISH_DYNAMIC = 220;

    /**
     * Filled by ARouter's inject in onCreate from the extra of the same name; stays 0 when the
     * extra is missing, and that 0 is then sent with the post and the access log.
     */
    @Autowired(name = "PARAM_CIRCLE_NEW_CIRCLE_PUBLISH_DYNAMIC_ACTIVITY_CIRCLE_ID_LONG")
    long circleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_publish_dynamic_new_system);
        // Order matters: presenter and context are null until the component injects them, so
        // attachView must follow; ButterKnife.bind must run before initView, which touches every
        // bound view.
        getCircleNewActivityComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initView();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Reported as text, e.g. a circleId of 15 becomes "15".
        return ImmutableMap.of("circleId", String.valueOf(circleId));
    }

    /**
     * Only the release of the back key is intercepted and consumed, so the press and all other
     * keys reach the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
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
    protected String getActivityName() {
        return "班级圈发布动态页面";
    }

    /**
     * Switching to the main thread lets the view calls run there whatever thread the presenter
     * reports from.
     */
    @Override
    public void onSuccessPublishDynamic() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        XXTHud.dismiss();
                        UIUtil.hideKeyBoard(context,mmivInput);
                        // The draft is deleted only after a successful publish, so a failed send
                        // keeps the saved draft.
                        mmivInput.deleteCache();
                        // Finishing waits 500 ms after the keyboard is hidden and the HUD
                        // dismissed.
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Long>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        Intent intent = new Intent();
                                        Bundle bundle = new Bundle();
                                        // The result intent carries no extras; callers only learn
                                        // that the publish succeeded.
                                        setResult(Activity.RESULT_OK, intent);
                                        CircleNewPublishDynamicActivity.this.finish();
                                    }
                                });
                    }
                });
    }

    /**
     * Dismisses the progress HUD and shows the presenter's message as a short toast, on the main
     * thread; the screen stays open so the user can retry.
     */
    @Override
    public void onFailedPublishDynamic(String msg) {
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<String>() {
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

        // Limits attachments to images and video, with a hint shown while the text is empty.
        MultiMediaInputConfig config = MultiMediaInputConfig.getDefaultConfig(context)
                .setContentHint("写你想说的...")
                .setOnlyImageOrVideo(true)
                .setMultiMediaInputTypeEnum(MultiMediaInputTypeEnum.CIRCLENEW_SEND)
                .setEnabledMediaTypeList(Arrays.asList(
                        FileTypeEnum.FILE_TYPE_IMAGE,
                        FileTypeEnum.FILE_TYPE_VIDEO
                ));
        mmivInput.setConfig(config)
                .setOnMultiMediaInputViewDataModelChangedListener((view, dataModel) -> {
                    updatePublishBtnUi(dataModel);
                })
                .build();

        // Teachers get the reminder row visible and pre-checked; everyone else has it hidden and
        // unchecked, so they always send false for the SMS flag.
        if (getUserType() == UserTypeEnum.TEACHER.getId()) {
            cbSms.setChecked(true, true);
            llSms.setVisibility(View.VISIBLE);
        } else {
            cbSms.setChecked(false, false);
            llSms.setVisibility(View.GONE);
        }

        clickEvent();
    }

    private void clickEvent() {
        // throttleFirst drops further taps within one second of the first, so the draft dialog
        // cannot open twice; bindToLifecycle ends the subscription with the activity.
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS)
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
        // Tapping anywhere on the row toggles the checkbox; repeat taps within 200 ms are dropped.
        RxView.clicks(llSms).throttleFirst(200, TimeUnit.MILLISECONDS)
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
                        cbSms.setChecked(!cbSms.isChecked(), true);
                        Logger.getInstance(context).writeClickLog("点击短信提醒学生家长",
                                getActivityName(),
                                getActivityUrl(),
                                String.valueOf(cbSms.isChecked() ? "1" : "0"));
                    }
                });
    }


    /**
     * Enabled unless both the text is empty and there is no image or video; e.g. empty text with
     * one image enables it.
     */
    private void updatePublishBtnUi(MultiMediaInputModel dataModel) {
        if (StringUtil.isEmpty(dataModel.getContent()) && !hasAttach(dataModel)) {
            qmuiBtnPublish.setEnabled(false);
        } else {
            qmuiBtnPublish.setEnabled(true);
        }
    }

    /**
     * The same empty check is repeated because the button can be tapped before any model change
     * has disabled it; the click log is written whether or not anything is sent.
     */
    @OnClick(R.id.qmui_btn_publish)
    public void sendDynamic() {
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        if (StringUtil.isEmpty(mmivInput.getDataModel().getContent()) && !hasAttach(dataModel)) {
            ToastUtil.displayToastShort(context, "请输入动态内容");
        } else {
            prepareDataAndSend();
        }
        Logger.getInstance(context).writeClickLog("点击发送", getActivityName(), getActivityUrl(), "");
    }

    /**
     * Derives the codes from the model: no media leaves attachType 1, contentType 1 and a null
     * list; any video gives 2 and 2; only images or media models give attachType 2, contentType 1.
     * A null model sends nothing.
     */
    private void prepareDataAndSend() {
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        if (dataModel != null) {
            int contentType = 1;
            int attachType = 1;
            ArrayList<FileUploadPO> attachList = null;
            if ((dataModel.getImageUrlList() != null && !dataModel.getImageUrlList().isEmpty())
                    || (dataModel.getVideoUrlList() != null && !dataModel.getVideoUrlList().isEmpty())
                    || (dataModel.getMediaModelList() != null && !dataModel.getMediaModelList().isEmpty())) {
                attachList = FilesUploadHelper.getFileUploadPOListByMediaList(
                        dataModel.getImageUrlList(),
                        dataModel.getVideoUrlList(),
                        dataModel.getMediaModelList());

                if (dataModel.getVideoUrlList() != null && !dataModel.getVideoUrlList().isEmpty()) {
                    attachType = 2;
                    contentType = 2;
                } else {
                    attachType = 2;
                    contentType = 1;
                }
            }

            // The SMS flag is read at send time, so it reflects the last toggle.
            presenter.sendDynamic(circleId, attachType, dataModel.getContent(), attachList, contentType, cbSms.isChecked());
        }
    }

    /**
     * With input present, a dialog asks whether to keep a draft: confirm saves it, cancel deletes
     * it, and both finish; touching outside just closes the dialog. With no input any old draft is
     * deleted before finishing.
     */
    private void checkNeedSaveCacheOrFinish() {
        if (mmivInput.hasContent()) {
            // 有草稿内容，弹出是否保存草稿
            XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                    .setTitle("是否保存草稿?")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnConfirmClick() {
                            mmivInput.saveCache();
                            Logger.getInstance(context).writeClickLog("点击保存草稿按钮", getActivityName(), getActivityUrl(), "点击保存草稿按钮");
                            CircleNewPublishDynamicActivity.this.finish();
                        }

                        @Override
                        public void onBtnCancelClick() {
                            Logger.getInstance(context).writeClickLog("点击不保存草稿按钮", getActivityName(), getActivityUrl(), "点击不保存草稿按钮");
                            mmivInput.deleteCache();
                            CircleNewPublishDynamicActivity.this.finish();
                        }
                    }).build();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            mmivInput.deleteCache();
            CircleNewPublishDynamicActivity.this.finish();
        }
    }


    /**
     * Checks only the image and video URL lists, not the media model list that prepareDataAndSend
     * also considers.
     */
    private boolean hasAttach(MultiMediaInputModel dataModel) {
        List<String> imageUrlList = dataModel.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            return true;
        }
        List<String> videoUrlList = dataModel.getVideoUrlList();
        if (videoUrlList != null && videoUrlList.size() > 0) {
            return true;
        }
        return false;
    }

}
