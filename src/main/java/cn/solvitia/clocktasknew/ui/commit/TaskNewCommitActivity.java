/*
 * Screen where the user writes a clock-in entry with text and media, then submits it for the task
 * given by taskId and taskDate from the router. The input view's data model controls whether the
 * publish button is enabled. Tapping publish turns images, videos and other media into upload
 * entries and hands them to TaskCommitPresenter, which calls back onCommitSuccess or
 * onCommitFailed. Leaving through the back key or the top-left icon goes through
 * checkNeedSaveCacheOrFinish, which offers to keep the typed input as a draft in the input view's
 * cache.
 */
package cn.solvitia.clocktasknew.ui.commit;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.R2;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;
import cn.solvitia.library.widget.msgsend.MultiMediaInputConfig;
import cn.solvitia.library.widget.msgsend.MultiMediaInputModel;
import cn.solvitia.library.widget.msgsend.MultiMediaInputTypeEnum;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TaskNewCommitActivity extends ClockTaskNewBaseActivity implements TaskCommitMvpView {

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R2.id.mmiv_input)
    MultiMediaInputView mmivInput;
    @BindView(R2.id.qmui_btn_publish)
    QMUIRoundButton qmuiBtnPublish;
    @ActivityContext
    @Inject
    Context context;
    @Inject
    TaskCommitPresenter taskCommitPresenter;

    /**
     * Filled by ARouter.inject in onCreate from the route's extras under this key. It stays 0
     * until that call.
     */
    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_TASK_COMMIT_ACTIVITY_TASK_ID_INT")
    int taskId;

    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_TASK_COMMIT_ACTIVITY_TASK_DATE_LONG")
    long taskDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_commit_new_system);
        // Injection must come before attachView, because taskCommitPresenter is null until the
        // component fills it. setContentView must precede ButterKnife.bind so the bound views
        // exist, and binding must precede initView, which uses them.
        getClockTaskNewActivityComponent().inject(this);
        taskCommitPresenter.attachView(this);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching cancels any commit still running, so its callbacks do not reach a destroyed
        // activity.
        taskCommitPresenter.detachView();
    }

    /**
     * 系统虚拟按键返回点击监听
     *
     * @param keyCode 对应键位ID
     * @param event   事件仿问
     * @return boolean
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed here by returning true, so the system does not close the screen before
        // the draft check runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkNeedSaveCacheOrFinish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onCommitSuccess() {
        // Posts to the main thread before touching views, so this works whichever thread the
        // presenter calls from.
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
                    public void onNext(Integer result) {
                        // 通知刷新打卡日历数据
                        RxBusWithTag.getInstance().send("KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA", 1);
                        XXTHud.dismiss();
                        // Clears the draft cache after a successful commit, so the submitted input
                        // is not kept as a draft.
                        mmivInput.deleteCache();
                        finish();
                    }
                });
    }

    @Override
    public void onCommitFailed(String msg) {
        // Uses the same main-thread hop as onCommitSuccess. A null or empty message, as sent for
        // an unrecognised response or an exception without a message, falls back to a generic
        // network-failure toast.
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        XXTHud.dismiss();
                        if (s != null && s.length() > 0) {
                            ToastUtil.displayToastShort(context, s);
                        } else {
                            ToastUtil.displayToastShort(context, "提交失败，请检查网络后重试");
                        }
                    }
                });
    }

    private void initView() {
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText(getString(R.string.str_commit_task));

        // The hint asks the user to enter clock-in content. The enabled media types are those
        // returned by getAllMediaTypeArrayExceptLink.
        MultiMediaInputConfig multiMediaInputConfig = MultiMediaInputConfig.getDefaultConfig(context)
                .setContentHint("请输入打卡内容")
                .setEnabledMediaTypeList(MultiMediaInputConfig.getAllMediaTypeArrayExceptLink())
                .setMultiMediaInputTypeEnum(MultiMediaInputTypeEnum.CLOCK_TASKNEW_COMMIT);
        mmivInput
                .setConfig(multiMediaInputConfig)
                .setOnMultiMediaInputViewDataModelChangedListener((mmiv, dataModel) -> {
                    // Recomputes the publish button state on every data change, keeping it in step
                    // with the input.
                    updatePublishBtnUi(dataModel);
        }).build();
        setOnClickListener();
    }

    /**
     * The button is enabled when there is text or at least one attachment. For example, empty text
     * with one image enables it, while empty text with no media disables it.
     */
    private void updatePublishBtnUi(MultiMediaInputModel dataModel) {
        if (StringUtil.isEmpty(dataModel.getContent()) && !hasAttach(dataModel)) {
            qmuiBtnPublish.setEnabled(false);
        } else {
            qmuiBtnPublish.setEnabled(true);
        }
    }

    private void setOnClickListener() {
        // throttleFirst passes only the first tap in each one-second window, so rapid taps start
        // the draft check once. bindToLifecycle ends the subscription with the activity.
        RxView.clicks(iftvTopLeft).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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

                        checkNeedSaveCacheOrFinish();
                        Logger.getInstance(context).writeClickLog("点击返回",
                                getActivityName(), getActivityUrl(), "");
                    }
                });
    }


    /**
     * Repeats the emptiness rule from updatePublishBtnUi, showing a prompt instead of sending. The
     * click is logged either way.
     */
    @OnClick(R2.id.qmui_btn_publish)
    public void commitHomeWork() {
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        if (StringUtil.isEmpty(dataModel.getContent()) && !hasAttach(dataModel)) {
            ToastUtil.displayToastShort(context, "请输入打卡内容");
        } else {
            prepareDataAndSend();
        }
        Logger.getInstance(context).writeClickLog("点击提交打卡",
                getActivityName(), getActivityUrl(), "");
    }

    private void prepareDataAndSend() {
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        // Merges the image, video and other media lists from the data model into one upload list.
        // If that list is null or empty, the presenter saves without uploading.
        ArrayList<FileUploadPO> files = FilesUploadHelper.getFileUploadPOListByMediaList(dataModel.getImageUrlList(),
                dataModel.getVideoUrlList(), dataModel.getMediaModelList(),false);
        taskCommitPresenter.sendClockTask(context, taskId, files, dataModel.getContent(), taskDate);

    }

    /**
     * Returns true when any of the image, video or media lists is non-null and non-empty.
     */
    private boolean hasAttach(MultiMediaInputModel dataModel) {
        List<?> imageDataList = dataModel.getImageUrlList();
        if (imageDataList != null && imageDataList.size() > 0) {
            return true;
        }
        List<?> videoList = dataModel.getVideoUrlList();
        if (videoList != null && videoList.size() > 0) {
            return true;
        }
        List<?> attachUploadPOList = dataModel.getMediaModelList();
        return attachUploadPOList != null && !attachUploadPOList.isEmpty();
    }

    /**
     * When input is present, confirming saves the draft cache and cancelling deletes it, and both
     * close the screen. When nothing was entered, the cache is deleted and the screen closes at
     * once.
     */
    private void checkNeedSaveCacheOrFinish() {
        if (mmivInput.hasContent()) {
            XXTNewTwoButtonDialog xxtDialog =
                    new XXTNewTwoButtonDialog(context)
                            .setTitle("是否保存草稿?")
                            .setCancelText("取消")
                            .setConfirmText("确定")
                            .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                                @Override
                                public void onBtnConfirmClick() {
                                    mmivInput.saveCache();
                                    Logger.getInstance(context).writeClickLog("点击保存草稿按钮",
                                            getActivityName(), getActivityUrl(), "点击保存草稿按钮");
                                    finish();
                                }

                                @Override
                                public void onBtnCancelClick() {
                                    Logger.getInstance(context).writeClickLog("点击不保存草稿按钮",
                                            getActivityName(), getActivityUrl(), "点击不保存草稿按钮");
                                    mmivInput.deleteCache();
                                    finish();
                                }
                            })
                            .build();
            xxtDialog.setCanceledOnTouchOutside(true);
            xxtDialog.show();
        } else {
            mmivInput.deleteCache();
            finish();
        }
    }

    /**
     * Name written into each click log entry on this screen.
     */
    @Override
    protected String getActivityName() {
        return "提交打卡界面";
    }
}
