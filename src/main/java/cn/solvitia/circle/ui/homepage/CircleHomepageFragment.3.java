package cn.solvitia.circle.ui.homepage;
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
import cn.solvitia.circle.R2;
import cn.solvitia.circle.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circle.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circle.internal.domain.CircleViewStatusEnum;
import cn.solvitia.circle.internal.domain.CommentConfig;
import cn.solvitia.circle.ui.activity.CirclePublishDynamicActivity;
import cn.solvitia.circle.ui.activity.CircleSettingActivity;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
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
 * Homepage of the class circle: the activity marquee, the circle switcher, the settings and
 * background entries, new-message entry, publishing, comment input and the empty or no-permission
 * views. It also serves as the view for the presenter, the dynamic list and the open-circle
 * callbacks.
 */
public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView, CircleDynamicMvpView, OpenCircleFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener, CircleDynamicAdapter.OnCircleDynamicAdapterListener {
    @BindView(R2.id.marqueeView)
    com.sunfusheng.marqueeview.MarqueeView marqueeView;
    @BindView(R2.id.iv_activity_enter)
    ImageView ivActivityEnter;
    @BindView(R2.id.rlMarqueeView)
    RelativeLayout rlMarqueeView;
    @BindView(R2.id.ivAddDynamic)
    ImageView ivAddDynamic;
    @BindView(R2.id.ivCircleBg)
    ImageView ivCircleBg;
    @BindView(R2.id.clNewMessage)
    ConstraintLayout clNewMessage;
    @BindView(R2.id.llCircleEmptyLoadFailed)
    LinearLayout llCircleEmptyLoadFailed;
    @BindView(R2.id.llCircleNoAuthUnit)
    LinearLayout llCircleNoAuthUnit;
    @BindView(R2.id.iftv_setting)
    IconFontTextView iftvSetting;
    @BindView(R2.id.btnChangeCircle)
    QMUIRoundButton btnChangeCircle;
    @BindView(R2.id.btnSendComment)
    Button btnSendComment;
    @BindView(R2.id.etInput)
    EmojiEditText etInput;

    private Context context;
    @Inject
    CircleHomepagePresenter circleHomepagePresenter;
    private String activityUrl;
    private CircleActivityControlTask.CircleControlModel circleControlModel;
    List<CircleInfo> circleInfoDataSource = new ArrayList<>();

    private CommentConfig commentConfig;
    private boolean hasRefreshCircleInfoDataSource;
    private CircleInfo currentCircleInfo = new CircleInfo();
    /**
     * Holds at most one pending 30-second load watchdog.
     */
    private Subscription loadMonitorSubscription;

    /**
     * Starts true, so the first circle shown counts as a change. After that it is true only while
     * a user switch is being displayed.
     */
    private boolean circleChangeFlag = true;
    /**
     * When true, the next refresh fetches modules and activities from the server even if
     * ModuleUtil would not, then clears itself.
     */
    private boolean gradeChangeFlag = false;

    @BindView(R2.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    // Ends the refresh and load-more indicators if loading is still running after 30 seconds
    private void startLoadMonitor() {
        // Cancel any earlier watchdog so only one timer is pending. Calling this again restarts
        // the 30-second countdown instead of adding a second one.
        if (loadMonitorSubscription != null) {
            loadMonitorSubscription.unsubscribe();
        }

        // The delayed value is delivered on the main thread because finishing the refresh and
        // load-more indicators touches views.
        loadMonitorSubscription = Observable.just(1)
                .delay(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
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
                        // The timer is not bound to the fragment lifecycle and can fire after the
                        // views are gone. Any exception here is swallowed so a late timer cannot
                        // crash the fragment.
                        try {
                            smartRefreshLayout.finishRefresh();
                            ptrFrameLayout.loadMoreComplete(true);
                        } catch (Exception e) {
                            return;
                        }
                    }
                });
    }

    /**
     * Always reloads modules from the local database. Server module and activity fetches happen
     * only when ModuleUtil asks for them or a grade change forced one. Otherwise activities are
     * fetched only while the marquee has no messages.
     */
    private void refreshCircleFunc() {
        getModuleListFromDb();

        if (ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.UNIT.getFunctionId(), context) || gradeChangeFlag) {
            getModuleListFromServer();
            getActivityListFromServer();

            // Reset after one forced fetch, so later refreshes fall back to the ModuleUtil check.
            gradeChangeFlag = false;
        } else {
            // If marqueeView is null, no activity fetch happens here.
            if (marqueeView != null && (marqueeView.getMessages() == null || marqueeView.getMessages().isEmpty())) {
                getActivityListFromServer();
            }
        }
    }

    /**
     * User info is read on an io thread. The presenter is then called on that same thread, because
     * there is no observeOn. Errors are dropped without any feedback.
     */
    private void getModuleListFromDb() {
        Observable.create(new Observable.OnSubscribe<UserDetailInfo>() {
            @Override public void call(Subscriber<? super UserDetailInfo> subscriber) {
                UserDetailInfo userDetailInfo = getUserInfo();

                subscriber.onNext(userDetailInfo);
                subscriber.onCompleted();
            }
        }).throttleFirst(100, TimeUnit.MILLISECONDS)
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
        if (circleHomepagePresenter != null) {
            circleHomepagePresenter.getModuleListFromServer(context);
        }
    }

    /**
     * Opens the given URL through the same webview route and extra key that the marquee and
     * activity entry use.
     */
    private void gotoWebViewPage(final String url) {
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
    }

    private void getActivityListFromServer() {
        if (circleHomepagePresenter != null) {
            // Activities are requested for the unit of the currently selected circle.
            circleHomepagePresenter.getActivityListFromServer(context, 2, currentCircleInfo.getUnitId());
        }
    }

    /**
     * An empty or null list hides the whole marquee row. This method never makes the row visible
     * again.
     */
    private void refreshCircleActivity(List<ActivityModel> activityModelList) {
        if (marqueeView == null || activityModelList == null || activityModelList.size() <= 0) {
            rlMarqueeView.setVisibility(View.GONE);
            return;
        }

        // Items must be ActivityModel, because doClickMarquee casts the marquee messages back to
        // that type.
        marqueeView.startWithList(activityModelList);
        marqueeView.setOnItemClickListener(new com.sunfusheng.marqueeview.MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                doClickMarquee(position);
            }
        });
    }

    /**
     * Opens whichever marquee item is currently showing, using the same path as tapping the item.
     */
    @OnClick(R2.id.tv_activity_right)
    public void clickMarqueeRightArrow() {
        if (marqueeView != null && marqueeView.getCurrentView() != null && !marqueeView.getMessages().isEmpty()) {
            int position = marqueeView.getPosition();
            doClickMarquee(position);
        }
    }

    /**
     * Callers must ensure marqueeView is non-null. Out-of-range positions and items with an empty
     * URL are ignored.
     */
    private void doClickMarquee(int pos)  {
        if (pos >= 0 && pos < marqueeView.getMessages().size()) {
            ActivityModel activityModel = (ActivityModel) marqueeView.getMessages().get(pos);
            String url = activityModel.getUrl();

            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                        .navigation();

                Logger.getInstance(context).writeClickLog("点击活动", getFragmentName(),getFragmentUrl(), activityModel.getUrl() +"");
            }
        }
    }

    /**
     * Wires all click handlers. Each is throttled (1 s, or 500 ms for new messages) so double taps
     * act once. Each is disposed with the fragment lifecycle, and errors are saved instead of
     * thrown.
     */
    private void rxViewClickEvent() {
        RxView.clicks(btnChangeCircle)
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
                        Logger.getInstance(context).writeClickLog("点击切换班级", getFragmentName(), getFragmentUrl(),"");
                        hideBottomInputView();
                        popCircleList();
                    }
                });

        RxView.clicks(iftvSetting)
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
                        Logger.getInstance(context).writeClickLog("点击设置", getFragmentName(), getFragmentUrl(),"");
                        Bundle bundle = new Bundle();
                        // The settings screen receives the whole current circle. Request code 112
                        // marks its result.
                        bundle.putSerializable("PARAM_CIRCLE_CIRCLE_SETTING_ACTIVITY_CIRCLE_INFO_SERIALIZABLE", currentCircleInfo);

                        Intent intent = new Intent(context, CircleSettingActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 112);
                    }
                });

        RxView.clicks(ivCircleBg)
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
                        Logger.getInstance(context).writeClickLog("点击班级圈背景", getFragmentName(), getFragmentUrl(),"");
                        // Only a user with the MASTER role in this circle gets the background
                        // change dialog. Other roles only produce the click log.
                        if (currentCircleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                            showModifyBgConfirmDialog();
                        }
                    }
                });

        RxView.clicks(clNewMessage)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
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
                        Logger.getInstance(context).writeClickLog("点击新消息", getFragmentName(), getFragmentUrl(),"");
                        // Hide the new-message bar before leaving, so it is gone on return without
                        // a reload.
                        clNewMessage.setVisibility(View.GONE);
                        ARouter.getInstance().build("/circle/CircleMessageActivity")
                                .navigation();
                    }
                });

        RxView.clicks(btnSendComment)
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
                        Logger.getInstance(context).writeClickLog("点击发送", getFragmentName(), getFragmentUrl(),"");
                        String content = etInput.getText().toString();

                        //将emoji转为html字符
                        String parseString = EmojiParser.parseToHtmlDecimal(StringUtil.trimAndDeleteSpecialEmoji(content));

                        // Stays 0 when the comment config has no target comment.
                        long commentId = 0;
                        if (commentConfig != null &&  commentConfig.comment != null) {
                            commentId = commentConfig.comment.commentId;
                        }

                        commentDynamic(commentConfig.dynamicId, parseString, commentId);

                        // Input is cleared and unfocused after the send call, whatever its
                        // outcome.
                        hideBottomInputView();
                        etInput.setText("");
                        etInput.clearFocus();
                    }
                });

        RxView.clicks(ivAddDynamic)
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
                        Logger.getInstance(context).writeClickLog("点击发布动态", getFragmentName(), getFragmentUrl(),"");
                        Intent intent = new Intent();
                        intent.setClass(context, CirclePublishDynamicActivity.class);

                        Bundle bundle = new Bundle();
                        // Publishing is tied to the currently selected circle id. Request code 220
                        // marks the result.
                        bundle.putLong("PARAM_CIRCLE_CIRCLE_PUBLISH_DYNAMIC_ACTIVITY_CIRCLE_ID_LONG", currentCircleInfo.getCircleId());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 220);
                    }
                });

        RxView.clicks(llCircleEmptyLoadFailed)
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
                        Logger.getInstance(context).writeClickLog("点击班级圈空白页", getFragmentName(), getFragmentUrl(),"");
                        // Retry: show loading, then drop the cached circle list and its refreshed
                        // flag, so the unit list is rebuilt from the server.
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                        hasRefreshCircleInfoDataSource = false;
                        if (circleInfoDataSource != null) {
                            circleInfoDataSource.clear();
                        }
                        loadUnitListFromServer();
                    }
                });

        RxView.clicks(llCircleNoAuthUnit)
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
                        // Same retry as the empty/load-failed view, and it writes the same click
                        // log text.
                        Logger.getInstance(context).writeClickLog("点击班级圈空白页", getFragmentName(), getFragmentUrl(),"");
                        handleCircleViews(CircleViewStatusEnum.VIEW_STATUS_LOADING.getViewStatus());
                        hasRefreshCircleInfoDataSource = false;
                        if (circleInfoDataSource != null) {
                            circleInfoDataSource.clear();
                        }
                        loadUnitListFromServer();
                    }
                });

        RxView.clicks(ivActivityEnter)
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
                        // Stays empty when no control model has been received, which leads to the
                        // toast path.
                        String url = "";

                        if (circleControlModel != null) {
                            url = circleControlModel.getActivityUrl();
                        }

                        if (!TextUtils.isEmpty(url)) {
                            ARouter.getInstance().build("/webview/WebViewPageActivity")
                                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                                    .navigation();
                        } else {
                            // A missing URL shows a toast and writes a warning run log. The click
                            // log below is written in both cases.
                            ToastUtil.displayToastShort(context, "请从活动入口打开");
                            Logger.getInstance(context).writeRunLog(getFragmentUrl(), "点击伴学活动", "", "ActivityUrl为空", LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.SUCCESS.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                        }
                        Logger.getInstance(context).writeClickLog("点击伴学活动", getFragmentName(), getFragmentUrl(), "");
                    }
                });
    }

    /**
     * Shows the circle picker. Nothing is shown if refreshCircleTitle returns false.
     */
    private void popCircleList() {
        if (!refreshCircleTitle()) {
            return;
        }

        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);

        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setTitle("请选择要切换的班级圈")
                .setAddCancelBtn(true)
                .setAllowDrag(false)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            dialog.dismiss();
            // Ignores positions outside the current circle list.
            if (position >= 0 && position < circleInfoDataSource.size()) {
                CircleInfo circleInfo = circleInfoDataSource.get(position);
                // Selecting the circle that is already shown (same circle id) does nothing.
                if (currentCircleInfo == null || (currentCircleInfo != null && currentCircleInfo.getCircleId() != circleInfo.getCircleId())) {
                    // The flag is raised only around getCircleToDisplay(false), so code reached
                    // from that call can tell a user switch from other reloads.
                    circleChangeFlag = true;
                    BeanCopyUtil.copy(currentCircleInfo, circleInfo, false);
                    // The selected unit id is stored before the new circle is loaded.
                    CircleCommonUtil.setCurrentSelectedUnitId(context, currentCircleInfo.getUnitId());
                    getCircleToDisplay(false);
                    circleChangeFlag = false;
                    Logger.getInstance(context).writeClickLog("切换班级", getFragmentName(), getFragmentUrl(), "unitId:" + currentCircleInfo.getUnitId());
                }
            }
        });

        // Circles that are null or have an empty unit name get no item.
        for (int i = 0; i < circleInfoDataSource.size(); i ++) {
            CircleInfo circleInfo = circleInfoDataSource.get(i);
            if (circleInfo != null) {
                String unitName = circleInfo.getUnitName();
                if (unitName != null && unitName.length() > 0) {
                    builder.addItem(unitName);
                }
            }
        }

        QMUIBottomSheet sheet = builder.build();
        // Cancelling only logs. The current circle stays selected.
        sheet.setOnCancelListener(dialog -> {
            Logger.getInstance(context).writeClickLog("取消切换班级", getFragmentName(), getFragmentUrl(),"");
        });
        sheet.show();
    }
}
