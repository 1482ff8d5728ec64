package cn.solvitia.circlenew.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.solvitia.base.commons.data.remote.CircleActivityControlTask;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.emojiedittext.EmojiEditText;
import cn.solvitia.circlenew.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circlenew.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circlenew.internal.domain.CircleViewStatusEnum;
import cn.solvitia.circlenew.internal.domain.CommentConfig;
import cn.solvitia.circlenew.ui.activity.CircleNewPublishDynamicActivity;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.setting.CircleNewSettingActivity;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
import cn.solvitia.commons.util.getactivityutil.ActivityModel;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Homepage of the circle feed. It shows the current circle, the activity marquee, the new-message
 * bar and the comment input, and lets the user switch between circles.
 */
public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView, CircleDynamicMvpView,
        OpenCircleNewFragment.FragmentInteraction, CircleDynamicAdapter.OnCircleDynamicAdapterListener, OpenCircleAuto.OnOpenCircleListener {

    @Inject
    CircleHomepagePresenter circleHomepagePresenter;

    @BindView(6145)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(6348)
    RelativeLayout rlMarqueeView;
    @BindView(5782)
    ImageView ivActivityEnter;
    @BindView(6007)
    MarqueeView marqueeView;

    @BindView(5295)
    ConstraintLayout clNewMessage;
    @BindView(5901)
    LinearLayout llCircleNoAuthUnit;
    @BindView(5899)
    LinearLayout llCircleEmptyLoadFailed;
    @BindView(5690)
    IconFontTextView iftvSetting;
    @BindView(5180)
    QMUIRoundButton btnChangeCircle;
    @BindView(5804)
    ImageView ivAddDynamic;

    @BindView(5788)
    ImageView ivCircleBg;

    @BindView(6285)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(5480)
    EmojiEditText etInput;
    @BindView(5214)
    Button btnSendComment;

    /**
     * Holds the running load timeout, so that starting a new one cancels the old one.
     */
    private Subscription loadMonitorSubscription;

    List<CircleInfo> circleInfoDataSource = new ArrayList<>();
    private CircleInfo currentCircleInfo = new CircleInfo();
    private CircleActivityControlTask.CircleControlModel circleControlModel;
    private String activityUrl;
    private CommentConfig commentConfig;
    /**
     * Starts true and is set true again for the length of each circle switch.
     */
    private boolean circleChangeFlag = true;
    /**
     * Set when the grade changes. It forces one server refresh of modules and activities in
     * refreshCircleFunc.
     */
    private boolean gradeChangeFlag = false;
    /**
     * Reset to false, together with clearing circleInfoDataSource, when the user retries from an
     * empty or no-auth page.
     */
    private boolean hasRefreshCircleInfoDataSource;
    private Context context;

    private void startLoadMonitor() {
        // Cancel any running timeout first, so that only the most recent load start can close the
        // indicators.
        if (loadMonitorSubscription != null) {
            loadMonitorSubscription.unsubscribe();
        }
        // Force-stop both the pull-to-refresh and load-more indicators 30 seconds after loading
        // starts, in case no result ever arrives. The delay runs on an io thread. The callback is
        // observed on the main thread because it touches views.
        loadMonitorSubscription = Observable.just(1).delay(30, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // If finishing the indicators throws, for example after the views are
                        // gone, the timeout is dropped without notice.
                        try {
                            smartRefreshLayout.finishRefresh();
                            ptrFrameLayout.loadMoreComplete(true);
                        } catch (Exception e) {
                        }
                    }
                });
    }


    /**
     * Module data always comes from the database first. The server is asked only when ModuleUtil
     * says the module list is due, or when the grade has changed since the last refresh.
     */
    private void refreshCircleFunc() {
        getModuleListFromDb();
        //refresh from server when the module list should be reloaded or the grade has changed
        if (ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.UNIT.getFunctionId(), context)
                || gradeChangeFlag) {
            getModuleListFromServer();
            getActivityListFromServer();
            // Cleared only after both server requests have been issued, so one grade change forces
            // exactly one server refresh.
            gradeChangeFlag = false;
        } else {
            //reload the activities if the marquee has nothing to show
            if (marqueeView != null && (marqueeView.getMessages() == null || marqueeView.getMessages().isEmpty())) {
                // Without a server refresh, the activities are still fetched whenever the marquee
                // holds no messages, so an empty banner gets another chance.
                getActivityListFromServer();
            }

        }
    }

    private void getModuleListFromDb() {
        // getUserInfo runs on an io thread. There is no observeOn, so the presenter is also called
        // on that thread. Errors are ignored, and the presenter is then never called.
        Observable.create((Observable.OnSubscribe<UserDetailInfo>) subscriber -> {
            UserDetailInfo userDetailInfo = getUserInfo();
            subscriber.onNext(userDetailInfo);
            subscriber.onCompleted();
        })
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<UserDetailInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UserDetailInfo userDetailInfo) {
                if (circleHomepagePresenter != null) {
                    circleHomepagePresenter.getModuleListFromDb(context, userDetailInfo);
                }
            }
        });
    }

    private void getModuleListFromServer() {
        if (circleHomepagePresenter != null)
            circleHomepagePresenter.getModuleListFromServer(context);
    }

    private void gotoWebViewPage(String target) {
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", target)
                .navigation();
    }

    private void getActivityListFromServer() {
        // The activity list is scoped to currentCircleInfo's unit, so currentCircleInfo must be
        // set before this is called.
        if (circleHomepagePresenter != null)
            circleHomepagePresenter.getActivityListFromServer(context, 2, currentCircleInfo.getUnitId());
    }

    /**
     * A null or empty list, or a missing marquee, hides the whole marquee row. Nothing here shows
     * the row again.
     */
    private void refreshCircleActivity(List<ActivityModel> activityList) {
        if (marqueeView != null && activityList != null && !activityList.isEmpty()) {
            marqueeView.startWithList(activityList);
            // Item clicks go through doClickMarquee, which checks the position against the list
            // again.
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    doClickMarquee(position);
                }
            });
        } else {
            rlMarqueeView.setVisibility(View.GONE);
        }
    }

    @OnClick(5674)
    public void clickMarqueeRightArrow()  {
        // The arrow opens whichever activity the marquee is currently showing.
        if (marqueeView != null && marqueeView.getCurrentView() != null && !marqueeView.getMessages().isEmpty()) {
            doClickMarquee(marqueeView.getPosition());
        }
    }

    private void doClickMarquee(int position) {
        // Messages are cast to ActivityModel, which holds only because refreshCircleActivity fills
        // the marquee with ActivityModel items. An empty URL neither navigates nor writes a click
        // log.
        if (position >= 0 && position < marqueeView.getMessages().size()) {
            ActivityModel activityModel = (ActivityModel) marqueeView.getMessages().get(position);
            String clickTarget = activityModel.getUrl();
            if (!TextUtils.isEmpty(clickTarget)) {
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", clickTarget)
                        .navigation();
                Logger.getInstance(context)
                        .writeClickLog("点击活动", getFragmentName(), getFragmentUrl(), activityModel.getUrl());
            }
        }
    }

    private void rxViewClickEvent() {
        // Each click stream keeps only the first click per second (500 ms for new messages). Each
        // stream is bound to the fragment lifecycle, and its errors are saved through Logger
        // rather than thrown.
        RxView.clicks(btnChangeCircle).throttleFirst(1, TimeUnit.SECONDS)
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
                        Logger.getInstance(context)
                                .writeClickLog("点击切换班级", getFragmentName(), getFragmentUrl(), "");
                        // The comment input is closed before the circle list sheet opens.
                        hideBottomInputView();
                        popCircleList();
                    }
                });

        RxView.clicks(iftvSetting).throttleFirst(1, TimeUnit.SECONDS)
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
                        Logger.getInstance(context)
                                .writeClickLog("点击设置", getFragmentName(), getFragmentUrl(), "");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("PARAM_CIRCLE_NEW_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE",
                                currentCircleInfo);
                        Intent intent = new Intent(context, CircleNewSettingActivity.class);
                        intent.putExtras(bundle);
                        // The settings result comes back under request code 112, and the publish
                        // result under 220.
                        startActivityForResult(intent, 112);
                    }
                });

        RxView.clicks(ivCircleBg).throttleFirst(1, TimeUnit.SECONDS)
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
                        Logger.getInstance(context)
                                .writeClickLog("点击班级圈背景", getFragmentName(), getFragmentUrl(), "");
                        // Only the MASTER role may change the circle background. Other roles get
                        // no response.
                        if (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                            showModifyBgConfirmDialog();
                        }
                    }
                });

        RxView.clicks(clNewMessage).throttleFirst(500, TimeUnit.MILLISECONDS)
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
                        Logger.getInstance(context)
                                .writeClickLog("点击新消息", getFragmentName(), getFragmentUrl(), "");
                        // The new-message bar is hidden before navigating, so it stays hidden on
                        // return until something shows it again.
                        clNewMessage.setVisibility(View.GONE);
                        ARouter.getInstance().build("/circlenew/CircleMessageActivity").navigation();
                    }
                });

        RxView.clicks(btnSendComment).throttleFirst(1, TimeUnit.SECONDS)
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
                        Logger.getInstance(context)
                                .writeClickLog("点击发送", getFragmentName(), getFragmentUrl(), "");
                        String content = etInput.getText().toString();
                        // The text is trimmed and special emoji are removed before the rest are
                        // encoded as HTML decimal entities.
                        content = EmojiParser.parseToHtmlDecimal(StringUtil.trimAndDeleteSpecialEmoji(content));
                        // A reply id of 0 means the comment replies to the dynamic itself and not
                        // to another comment.
                        long replyCommentId = commentConfig != null && commentConfig.comment != null
                                ? commentConfig.comment.commentId : 0;
                        commentDynamic(commentConfig.dynamicId, content, replyCommentId);
                        // The input is hidden and cleared only after the comment request has been
                        // issued with its content.
                        hideBottomInputView();
                        etInput.setText("");
                        etInput.clearFocus();
                    }
                });

        RxView.clicks(ivAddDynamic).throttleFirst(1, TimeUnit.SECONDS)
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
                        Logger.getInstance(context)
                                .writeClickLog("点击发布动态", getFragmentName(), getFragmentUrl(), "");
                        Intent intent = new Intent();
                        intent.setClass(context, CircleNewPublishDynamicActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("PARAM_CIRCLE_NEW_CIRCLE_PUBLISH_DYNAMIC_ACTIVITY_CIRCLE_ID_LONG",
                                currentCircleInfo.getCircleId());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 220);
                    }
                });

        RxView.clicks(llCircleEmptyLoadFailed).throttleFirst(1, TimeUnit.SECONDS)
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
                        Logger.getInstance(context)
                                .writeClickLog("点击班级圈空白页", getFragmentName(), getFragmentUrl(), "");
                        // Retry from the load-failed page. The view shows loading, the cached unit
                        // list and its refreshed flag are reset, and the unit list is then fetched
                        // again from the server.
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                        hasRefreshCircleInfoDataSource = false;
                        if (circleInfoDataSource != null) {
                            circleInfoDataSource.clear();
                        }
                        loadUnitListFromServer();
                    }
                });

        RxView.clicks(llCircleNoAuthUnit).throttleFirst(1, TimeUnit.SECONDS)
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
                        Logger.getInstance(context)
                                .writeClickLog("点击班级圈空白页", getFragmentName(), getFragmentUrl(), "");
                        // The no-auth page retries the same way as the load-failed page.
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                        hasRefreshCircleInfoDataSource = false;
                        if (circleInfoDataSource != null) {
                            circleInfoDataSource.clear();
                        }
                        loadUnitListFromServer();
                    }
                });

        RxView.clicks(ivActivityEnter).throttleFirst(1, TimeUnit.SECONDS)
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
                        // Without a control model or URL, a toast and a warning run log are
                        // produced instead of navigation. The click log is written in both cases.
                        String activityUrlStr = "";
                        if (circleControlModel != null) {
                            activityUrlStr = circleControlModel.getActivityUrl();
                        }
                        if (!TextUtils.isEmpty(activityUrlStr)) {
                            ARouter.getInstance().build("/webview/WebViewPageActivity")
                                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", activityUrlStr)
                                    .navigation();
                        } else {
                            ToastUtil.displayToastShort(context, "请从活动入口打开");
                            Logger.getInstance(context)
                                    .writeRunLog(getFragmentUrl(), "点击伴学活动", "", "ActivityUrl为空",
                                            LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(),
                                            LogOperResultEnum.SUCCESS.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                        }
                        Logger.getInstance(context)
                                .writeClickLog("点击伴学活动", getFragmentName(), getFragmentUrl(), "");
                    }
                });
    }

    /**
     * Nothing opens when refreshCircleTitle returns false.
     */
    private void popCircleList() {
        if (!refreshCircleTitle()) {
            return;
        }
        QMUIBottomSheet.BottomListSheetBuilder popListSheetBuilder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        //设置居中显示
        popListSheetBuilder.setGravityCenter(true);
        //设置皮肤管理器
        popListSheetBuilder.setSkinManager(QMUISkinManager.defaultInstance(context));
        popListSheetBuilder.setTitle("请选择要切换的班级圈")
                .setAddCancelBtn(true)
                .setAllowDrag(false)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    // The position is checked against circleInfoDataSource, the list the sheet
                    // items are built from.
                    if (position >= 0 && position < circleInfoDataSource.size()) {
                        CircleInfo tempCircleInfo = circleInfoDataSource.get(position);
                        // Choosing the circle that is already current does nothing, so no reload
                        // or log happens.
                        if (currentCircleInfo == null || currentCircleInfo.getCircleId() != tempCircleInfo.getCircleId()) {
                            // circleChangeFlag is true only while getCircleToDisplay runs for this
                            // switch.
                            circleChangeFlag = true;
                            // The next lines read the new unit from currentCircleInfo, so this
                            // copy has to run first.
                            BeanCopyUtil.copy(currentCircleInfo, tempCircleInfo, false);
                            // The selected unit id is stored before the circle loads, so that
                            // loading works with the new unit.
                            CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                            getCircleToDisplay(false);
                            circleChangeFlag = false;
                            Logger.getInstance(context)
                                    .writeClickLog("切换班级", getFragmentName(), getFragmentUrl(), "unitId:" + currentCircleInfo.getUnitId());
                        }
                    }
                });
        // Circles with a null or empty unit name get no sheet item.
        for (int i = 0; i < circleInfoDataSource.size(); i++) {
            CircleInfo circleInfo = circleInfoDataSource.get(i);
            if (circleInfo != null && circleInfo.getUnitName() != null && circleInfo.getUnitName().length() > 0) {
                popListSheetBuilder.addItem(circleInfo.getUnitName());
            }
        }

        QMUIBottomSheet menuDialog = popListSheetBuilder.build();
        // Cancelling only writes a log. The current circle stays as it was.
        menuDialog.setOnCancelListener(dialogInterface -> {
            Logger.getInstance(context)
                    .writeClickLog("取消切换班级", getFragmentName(), getFragmentUrl(), "");
        });
        menuDialog.show();
    }



}
