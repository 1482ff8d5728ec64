/*
 * Shows the school-affairs entry tiles and decides what to display from the login state and user
 * type. The presenter is attached in onCreateView and reports counts back through the
 * SchoolHomepageMvpView callbacks, which update the badge text views. Each time the page becomes
 * visible or the login changes, refreshViewsAndDataByLoginStatus hides the four state views and
 * shows the one that fits. For eligible users it also asks the presenter for the document and
 * meeting counts. Each tile opens a routed screen on click, throttled to one per second, and
 * writes a click log.
 */
package cn.solvitia.school.ui.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.JoinUnitUtil;
import cn.solvitia.login.Login;
import cn.solvitia.school.R;
import cn.solvitia.school.injection.component.SchoolActivityComponent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 校务模块的首页页面
 */
public class SchoolHomepageFragment extends XxtBaseFragment implements SchoolHomepageMvpView {
    /**
     * Activity context, injected in onCreate. It is used for login checks, preferences, logging
     * and starting activities.
     */
    @ActivityContext
    @Inject
    Context context;
    /**
     * Attached in onCreateView and detached in both onDestroyView and onDestroy.
     */
    @Inject
    SchoolHomepagePresenter schoolHomepagePresenter;

    /**
     * These four views are bound by ButterKnife. The refresh method makes exactly one of them
     * visible.
     */
    @BindView(R.id.ll_tea)
    LinearLayout llTea;
    @BindView(R.id.iv_con)
    ImageView ivConTip;
    @BindView(R.id.xtv_not_login)
    XXTTipView xtvNotLogin;
    @BindView(R.id.xtv_web_account)
    XXTTipView xtvWebAccount;
    /**
     * Entry tiles and badges are looked up with plain findViewById in initView instead of being
     * bound.
     */
    private RelativeLayout rlMyOffDoc;
    private RelativeLayout rlOffDocPublish;
    private RelativeLayout rlMyMeeting;
    private RelativeLayout rlMeetingPublish;
    private RelativeLayout rlPunchCard;
    private RelativeLayout rlPunchCardStatistics;
    /**
     * Badges whose text and visibility are set by the count callbacks.
     */
    private TextView tvMyOffDocCount;
    private TextView tvMyMeetingCount;
    // 云资源
    private RelativeLayout rlSchoolCloud;
    private TextView tvPunchCard;
    private TextView tvSchoolCloud;
    private TextView tvMyMeetingRedPoint;
    private TextView tvMyOffDocRedPoint;

    /**
     * Injection must run here, before onCreateView uses the presenter. The double cast assumes the
     * host is an XxtBaseActivity whose component is a SchoolActivityComponent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SchoolActivityComponent) ((XxtBaseActivity) getActivity()).getSchoolActivityComponent()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attaching before inflating means the presenter holds this view before onSupportVisible
        // triggers the first count requests.
        schoolHomepagePresenter.attachView(this);

        View view = inflater.inflate(R.layout.fragment_school_homepage, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Runs on every return to visibility, so the shown state follows login or user changes
        // made elsewhere.
        refreshViewsAndDataByLoginStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        schoolHomepagePresenter.detachView();
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();

        // 先强制刷新用户信息，再按登录状态刷新页面
        getUserInfoForceRefresh();
        refreshViewsAndDataByLoginStatus();
    }

    @Override
    public void getOffDocCountSuccess(int count) {
        // Example: a count of 3 shows "3", while 0 or a negative number hides the badge. INVISIBLE
        // rather than GONE keeps the tile layout from shifting.
        if (count > 0) {
            tvMyOffDocCount.setText(String.valueOf(count));
            tvMyOffDocCount.setVisibility(View.VISIBLE);
        } else {
            tvMyOffDocCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getOffDocCountFailed() {
        // On failure the badge is hidden instead of keeping an old number.
        tvMyOffDocCount.setVisibility(View.INVISIBLE);
    }

    @Override
    public void getMeetingCountSuccess(int count) {
        // Same rule as the document badge: only positive counts are shown.
        if (count > 0) {
            tvMyMeetingCount.setText(String.valueOf(count));
            tvMyMeetingCount.setVisibility(View.VISIBLE);
        } else {
            tvMyMeetingCount.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getMeetingCountFailed() {
        tvMyMeetingCount.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        schoolHomepagePresenter.detachView();
    }

    /**
     * Checks cases in order. A user who is not logged in, has no user info or is a visitor gets
     * the login prompt. A website account gets the join prompt. A connector or student gets the
     * no-permission image. Anyone else gets the tiles and a count request.
     */
    private void refreshViewsAndDataByLoginStatus() {
        // Hiding all four first keeps the states exclusive across repeated calls. For example,
        // after a logout the tiles left over from a teacher session disappear.
        llTea.setVisibility(View.GONE);
        ivConTip.setVisibility(View.GONE);
        xtvNotLogin.setVisibility(View.GONE);
        xtvWebAccount.setVisibility(View.GONE);

        // A null user info or a visitor type falls to the else branch and is treated as not logged
        // in.
        if (Login.getLoginFlag(context) && getUserInfo() != null
                && getUserType() != UserTypeEnum.VISITOR.getId()) {
            // 已登录，但是是纯公号账号，提示加班
            if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                xtvWebAccount.setVisibility(View.VISIBLE);
                return;
            }

            // 是亲友或者是学生，没有查询权限
            if (UserTypeEnum.CONNECTOR.getId() == getUserType() ||
                    UserTypeEnum.STUDENT.getId() == getUserType()) {
                ivConTip.setVisibility(View.VISIBLE);
                return;
            }

            // 正常显示校务信息
            llTea.setVisibility(View.VISIBLE);
            // The key ends with the web id, so each web id keeps its own stored value. -1 is
            // passed when nothing has been saved for that id.
            long offDocBaseTime = ApplicationSharedPreference.getInstance(context).getLong("KEY_OFF_DOC_BASE_DATE_" + CommonUtil.getWebId(context), -1L);
            // The results come back through the Success/Failed callbacks above, which set the
            // badges.
            schoolHomepagePresenter.getDocOffCount(context, offDocBaseTime);
            schoolHomepagePresenter.getMeetingCount(context);
        } else {
            // 未登录的情况
            xtvNotLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after ButterKnife binding on each view creation. It must finish the lookups before
     * setOnClickListeners, because the listeners subscribe to those tiles.
     */
    private void initView(View view) {
        TextView tvTopTitle = view.findViewById(R.id.tv_top_title);
        tvTopTitle.setText("学校");

        rlMyOffDoc = view.findViewById(R.id.rl_my_off_doc);
        rlOffDocPublish = view.findViewById(R.id.rl_off_doc_publish);
        rlMyMeeting = view.findViewById(R.id.rl_my_meeting);
        rlMeetingPublish = view.findViewById(R.id.rl_meeting_publish);
        rlPunchCard = view.findViewById(R.id.rl_punch_card);
        rlPunchCardStatistics = view.findViewById(R.id.rl_punch_card_statistics);
        tvMyOffDocCount = view.findViewById(R.id.tv_my_off_doc_count);
        tvMyMeetingCount = view.findViewById(R.id.tv_my_meeting_count);

        rlSchoolCloud = view.findViewById(R.id.rl_cloud_resources);
        tvPunchCard = view.findViewById(R.id.tv_my_punch_card);
        tvSchoolCloud = view.findViewById(R.id.tv_my_cloud_resources);

        tvMyMeetingRedPoint = view.findViewById(R.id.tv_my_meeting_red_point);
        tvMyOffDocRedPoint = view.findViewById(R.id.tv_my_off_doc_red_point);

        setOnClickListeners();
    }

    @Override
    protected String getFragmentName() {
        return "校务首页页面";
    }

    /**
     * For each tile, only the first click per second is kept, so a double tap opens one screen.
     * Clicks are delivered on the main thread and bound to the fragment lifecycle, so each
     * subscription ends with the fragment. onError only saves the exception.
     */
    public void setOnClickListeners() {
        // 我的公文
        RxView.clicks(rlMyOffDoc)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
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
                        // Navigates first, then logs the click with this page's name and URL.
                        ARouter.getInstance().build("/school/OffDocActivity").navigation();
                        Logger.getInstance(context).writeClickLog("点击我的公文", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 公文发布
        RxView.clicks(rlOffDocPublish)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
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
                        // Passes a boolean extra set to true, which the receiving screen reads
                        // under this key.
                        ARouter.getInstance().
                                build("/school/OffDocPublishActivity")
                                .withBoolean("PARAM_SCHOOL_OFF_DOC_PUBLISH_ACTIVITY_GOTO_LIST_AFTER_PUBLISH_FLAG_BOOLEAN", true)
                                .navigation();
                        Logger.getInstance(context).writeClickLog("点击发公文", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 我的会议
        RxView.clicks(rlMyMeeting)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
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
                        ARouter.getInstance().build("/school/MeetingListActivity").navigation();
                        Logger.getInstance(context).writeClickLog("点击我的会议", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 会议发布
        RxView.clicks(rlMeetingPublish)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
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
                        // Same pattern as document publishing, with the meeting publish key set to
                        // true.
                        ARouter.getInstance().
                                build("/school/MeetingPublishActivity")
                                .withBoolean("PARAM_SCHOOL_MEETING_PUBLISH_ACTIVITY_GOTO_LIST_AFTER_PUBLISH_FLAG_BOOLEAN", true)
                                .navigation();
                        Logger.getInstance(context).writeClickLog("点击发起会议", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 学校云资源
        RxView.clicks(rlSchoolCloud)
                .throttleFirst(1L, TimeUnit.SECONDS)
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
                        // Routes into the cloud module rather than the school module.
                        ARouter.getInstance().build("/cloud/SchoolCloudHomePageActivity").navigation();
                        Logger.getInstance(context).writeClickLog("点击云资源", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 考勤打卡
        RxView.clicks(rlPunchCard)
                .throttleFirst(1L, TimeUnit.SECONDS)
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
                        ARouter.getInstance().build("/school/ClockActivity").navigation();
                        Logger.getInstance(context).writeClickLog("点击考勤打卡", getFragmentName(), getFragmentUrl(), "");
                    }
                });


        // 考勤统计
        RxView.clicks(rlPunchCardStatistics)
                .throttleFirst(1L, TimeUnit.SECONDS)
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
                        // Same ClockActivity as the punch-card tile, plus a string extra naming
                        // the tab to select.
                        ARouter.getInstance().build("/school/ClockActivity")
                                .withString("URL_SCHOOL_CLOCK_ACTIVITY_SELECT_TAB_TAG_STRING", "TAG_TAB_STATISTICS")
                                .navigation();
                        Logger.getInstance(context).writeClickLog("点击考勤统计", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 未登录的情况下，提供登录按钮
        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击登录", getFragmentName(), getFragmentUrl(), "");
                Intent intent = new Intent();
                // The login screen is started by its class name string, not by a class reference.
                intent.setClassName(context, "cn.solvitia.jxq.ui.login.LoginActivity");
                startActivity(intent);
            }

            // For both tip views only the first button has an action.
            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

        // 加班按钮
        xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // The join flow is handed to JoinUnitUtil, and the click is logged after it
                // starts.
                JoinUnitUtil.getInstance(context).gotoJoinUnit();
                Logger.getInstance(context).writeClickLog("点击加班", getFragmentName(), getFragmentUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

    }
}
