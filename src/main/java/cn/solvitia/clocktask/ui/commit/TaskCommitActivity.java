/*
 * Screen where the user writes a clock-in entry of text and media and submits it for one task and
 * date. onCreate injects dependencies, attaches to the presenter, reads taskId and taskDate from
 * the intent, binds the views and wires the listeners. The publish button is enabled only while
 * the input holds text or an attachment. Tapping it turns the media into upload records and hands
 * them to TaskCommitPresenter, which answers through onCommitSuccess or onCommitFailed. Leaving
 * through the back key or the top-left icon passes through a draft prompt that saves or deletes
 * the input's cache before finishing.
 */
package cn.solvitia.clocktask.ui.commit;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.R2;
import cn.solvitia.clocktask.ui.base.ClockTaskBaseActivity;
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

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 提交打卡界面
 */
public class TaskCommitActivity extends ClockTaskBaseActivity implements TaskCommitMvpView {

    @Inject
    @ActivityContext
    Context context;

    @Inject
    TaskCommitPresenter taskCommitPresenter;

    /**
     * Both values keep their Java defaults of 0 unless the intent carries the named extras.
     * ARouter.inject in onCreate fills them, and prepareDataAndSend passes them on unchanged.
     */
    @Autowired(name = "PARAM_CLOCK_CLOCK_TASK_COMMIT_ACTIVITY_TASK_ID_INT")
    int taskId;
    @Autowired(name = "PARAM_CLOCK_CLOCK_TASK_COMMIT_ACTIVITY_TASK_DATE_LONG")
    long taskDate;

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R2.id.mmiv_input)
    MultiMediaInputView mmivInput;
    @BindView(R2.id.qmui_btn_publish)
    QMUIRoundButton qmuiBtnPublish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_commit);
        // Dagger injection must run before attachView, because taskCommitPresenter is null until
        // then. ButterKnife.bind must run before initView, because initView uses the bound views.
        getClockTaskActivityComponent().inject(this);
        taskCommitPresenter.attachView(this);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The back key is handled on key-up and consumed by returning true, so the default finish does
     * not run. The draft prompt decides whether the screen closes.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkNeedSaveCacheOrFinish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onCommitSuccess() {
        // The work is posted through observeOn(mainThread) so the view updates run on the main
        // thread whichever thread the presenter calls from. The handler posts 1 under the
        // calendar-refresh tag for that tag's subscribers and hides the hud. It then deletes the
        // draft cache, so a committed entry is not restored next time, and finishes.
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
                        RxBusWithTag.getInstance().send("KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA", 1);
                        XXTHud.dismiss();
                        mmivInput.deleteCache();
                        finish();
                    }
                });
    }

    @Override
    public void onCommitFailed(String msg) {
        // A null or empty msg falls back to the generic network message. For example, the
        // presenter reports "" when the response is not "success", so the user sees the fallback
        // text.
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
                    public void onNext(String msg) {
                        XXTHud.dismiss();
                        if (msg != null && msg.length() > 0) {
                            ToastUtil.displayToastShort(context, msg);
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

        // The config enables every media type except links and marks the input as
        // CLOCK_TASK_COMMIT. The change listener re-checks the publish button on each model
        // change, so the button follows the input as the user edits.
        MultiMediaInputConfig config = MultiMediaInputConfig.getDefaultConfig(context)
                .setContentHint("请输入打卡内容")
                .setEnabledMediaTypeList(MultiMediaInputConfig.getAllMediaTypeArrayExceptLink())
                .setMultiMediaInputTypeEnum(MultiMediaInputTypeEnum.CLOCK_TASK_COMMIT);
        mmivInput.setConfig(config).setOnMultiMediaInputViewDataModelChangedListener((multiMediaInputView, multiMediaInputModel) -> {
            updatePublishBtnUi(multiMediaInputModel);
        }).build();
        setOnClickListener();
    }

    private void updatePublishBtnUi(MultiMediaInputModel model) {
        // The button is disabled only when the text is empty and there are no attachments. For
        // example, empty text with one image enables it.
        if (StringUtil.isEmpty(model.getContent()) && !hasAttach(model)) {
            qmuiBtnPublish.setEnabled(false);
        } else {
            qmuiBtnPublish.setEnabled(true);
        }
    }

    private void setOnClickListener() {
        // Each click stream uses throttleFirst with one second: the first tap passes and further
        // taps within that second are dropped, which stops double submits or stacked dialogs.
        // bindToLifecycle ends the subscription with the activity.
        RxView.clicks(iftvTopLeft).throttleFirst(1L, TimeUnit.SECONDS)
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
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        RxView.clicks(qmuiBtnPublish).throttleFirst(1L, TimeUnit.SECONDS)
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
                        commitHomeWork();
                    }
                });

    }

    private void commitHomeWork() {
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        // Repeats the button's emptiness rule before sending, and empty input gets a toast
        // instead. The click log is written in both cases.
        if (StringUtil.isEmpty(dataModel.getContent()) && !hasAttach(dataModel)) {
            ToastUtil.displayToastShort(context, "请输入打卡内容");
        } else {
            prepareDataAndSend();
        }
        Logger.getInstance(context).writeClickLog("点击提交打卡", getActivityName(), getActivityUrl(), "");
    }

    private void prepareDataAndSend() {
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        // Image URLs, video URLs and media models are merged into one FileUploadPO list, with the
        // false flag passed as is. When that list is non-empty the presenter uploads it first;
        // otherwise it saves with an empty fileIdentity.
        List<FileUploadPO> fileUploadPOListByMediaList = FilesUploadHelper.getFileUploadPOListByMediaList(
                dataModel.getImageUrlList(), dataModel.getVideoUrlList(), dataModel.getMediaModelList(),
                false);
        taskCommitPresenter.sendClockTask(context, taskId, fileUploadPOListByMediaList, dataModel.getContent(), taskDate);
    }

    /**
     * An attachment exists when any of the three lists is non-null and non-empty. A null list
     * counts as empty.
     */
    private boolean hasAttach(MultiMediaInputModel model) {
        List<?> imageUrlList = model.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            return true;
        }
        List<?> videoUrlList = model.getVideoUrlList();
        if (videoUrlList != null && videoUrlList.size() > 0) {
            return true;
        }
        if (model.getMediaModelList() != null && !model.getMediaModelList().isEmpty()) {
            return true;
        }
        return false;
    }

    private void checkNeedSaveCacheOrFinish() {
        // With content, a dialog asks whether to keep a draft: confirm saves the cache and cancel
        // deletes it, and both then finish. The dialog can also be dismissed by touching outside
        // it. Without content, the cache is deleted and the screen finishes at once.
        if (mmivInput.hasContent()) {
            XXTNewTwoButtonDialog xxtNewTwoButtonDialog = new XXTNewTwoButtonDialog(context)
                    .setTitle("是否保存草稿?")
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
            xxtNewTwoButtonDialog.setCanceledOnTouchOutside(true);
            xxtNewTwoButtonDialog.show();
        } else {
            mmivInput.deleteCache();
            finish();
        }
    }


    /**
     * Used as the page name in every click log on this screen.
     */
    @Override
    protected String getActivityName() {
        return "提交打卡界面";
    }
}
