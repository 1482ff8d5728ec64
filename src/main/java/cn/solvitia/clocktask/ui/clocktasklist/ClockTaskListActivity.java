/*
 * Shows clock tasks in a three-page ViewPager, one list fragment per task status: not started,
 * going and over, with a MagicIndicator tab strip bound to the pager. refreshMainView chooses
 * between a not-logged-in tip, a website-account tip and the task pages, based on the login flag
 * and the user type. It builds the pages only when called with isForce. Event-bus tags switch the
 * page and refresh fragments, and the status from the last task click decides which source page an
 * over-task event refreshes. A layout listener stretches the pager over the space left below the
 * top bar and the indicator. Switching identity shows a hud until a one-shot login result arrives.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StatusBarUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.R2;
import cn.solvitia.clocktask.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktask.ui.base.ClockTaskBaseActivity;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;
import cn.solvitia.library.util.JoinUnitUtil;
import cn.solvitia.login.Login;
import cn.solvitia.login.LoginResultEnum;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered as the global layout listener of rlRoot in onCreate, so onGlobalLayout runs on each
 * layout pass of the root.
 */
public class ClockTaskListActivity extends ClockTaskBaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set through the members injector when inject(this) runs in onCreate; the logger, the login
     * calls, the toasts and the indicator views all read it, so nothing may use it before
     * injection.
     */
    @Inject
    @ActivityContext
    Context context;

    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R2.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R2.id.iftvBack)
    IconFontTextView iftvBack;

    @BindView(R2.id.rlChangeIdentity)
    RelativeLayout rlChangeIdentity;
    @BindView(R2.id.tv_current_user_name)
    TextView tvCurrentUserName;
    @BindView(R2.id.iftv_change_identity)
    IconFontTextView iftvChangeIdentity;
    @BindView(R2.id.iftv_right)
    IconFontTextView iftvRight;
    @BindView(R2.id.xtvNotLogin)
    XXTTipView xtvNotLogin;
    @BindView(R2.id.xtvWebAccount)
    XXTTipView xtvWebAccount;

    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;

    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    /**
     * Parallel to fragments: the title at index i names the page at index i, and the page-change
     * log looks titles up by pager position.
     */
    private List<String> fragmentTitles = new ArrayList<>();
    /**
     * Page order is fixed by initView as not started, going, over; the bus handlers reach pages by
     * the indices 0, 1 and 2.
     */
    private ArrayList<ClockTaskListFragment> fragments = new ArrayList<>();

    /**
     * Root height seen at the last resize, compared in onGlobalLayout and also written by
     * dealVPHeight.
     */
    private int oldRlRootHeight = 0;

    /**
     * Set in dealWithViewPager to the top bar height plus the status bar height.
     */
    int toolBarPositionY = 0;
    /**
     * Screen y of the indicator, read from getLocationOnScreen in dealWithViewPager.
     */
    int pstsPositiony = 0;

    private Observable<Integer> assignObservable;
    private Observable<Integer> overTaskObservable;
    /**
     * Status sent with the last RXBUS_TASK_CLICK event, or -1 until one arrives; the over-task
     * handler uses it to pick which page to refresh.
     */
    private int taskOperTaskStatus = -1;
    private Observable<Integer> taskOperObservable;

    /**
     * Kept by name as well as in the list, so refreshMainView can find the index of the going
     * page.
     */
    private ClockTaskListFragment clockTaskListFragmentNotStart, clockTaskListFragmentGoing,
            clockTaskListFragmentOver;

    /**
     * Holds the current one-shot login listener, so a new identity switch can unsubscribe the
     * earlier one first.
     */
    private Subscription chooseIdentitySubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind because binding looks the views up in it, and
        // injection runs before any handler that reads context.
        setContentView(R.layout.activity_clock_task_list);
        getClockTaskActivityComponent().inject(this);
        ButterKnife.bind(this);
        iftvBack.setVisibility(View.VISIBLE);
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
        registeAction();
        registeAssignObervable();

        // The first call passes isForce as true, which builds the pages for a user who may see
        // them.
        refreshMainView(true);
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // User info is refreshed at once, then again after a one-second delay, followed by a view
        // refresh with isForce false, which keeps the existing pages. Errors in the delayed chain
        // are dropped, and exceptions thrown in onNext are logged.
        getUserInfoForceRefresh();

        Observable.just(1).delay(1, TimeUnit.SECONDS).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                try {
                    getUserInfoForceRefresh();
                    refreshMainView(false);
                } catch (Exception e) {
                    Logger.saveException(context, e);
                }
            }
        });
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onGlobalLayout() {
        int rlRootHeightNew = rlRoot.getHeight();
        // A height of 0 means none has been recorded yet, so the first laid-out pass resizes. Later passes resize
        // only when the root height changes, because resizing itself triggers another layout pass.
        if (oldRlRootHeight != rlRootHeightNew) {
            dealWithViewPager();
            oldRlRootHeight = rlRootHeightNew;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on ACTION_UP of the back key only, so one press logs and finishes once; the event
        // is still passed to super.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                try {
                    Logger.getInstance(context).writeClickLog("点击物理返回键", getActivityName(), getActivityUrl(), "");
                    finish();
                } catch (Exception e) {
                    Logger.saveException(context, e);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void refreshMainView(boolean isForce) {
        // The main branch needs the login flag, loaded user info and a non-visitor type. Website
        // accounts get the join tip and no pages. Other users get pages. Anyone else gets the
        // login tip.
        if (Login.getLoginFlag(context) && getUserInfo() != null && getUserType() != UserTypeEnum.VISITOR.getId()) {
            if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                xtvWebAccount.setVisibility(View.VISIBLE);
                xtvNotLogin.setVisibility(View.GONE);
                iftvRight.setVisibility(View.GONE);
                // A loaded user name is shown at 18sp, and the change-identity icon appears only
                // for users who are not single users. Otherwise a fixed title is shown and the
                // icon is hidden.
                if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getUserInfo())) {
                    tvCurrentUserName.setText(getUserInfo().getUserInfo());
                    tvCurrentUserName.setTextSize(18);
                    if (getUserInfo().getSingleUser()) {
                        iftvChangeIdentity.setVisibility(View.GONE);
                    } else {
                        iftvChangeIdentity.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvCurrentUserName.setText("打卡");
                    iftvChangeIdentity.setVisibility(View.GONE);
                }
            } else {
                xtvWebAccount.setVisibility(View.GONE);
                xtvNotLogin.setVisibility(View.GONE);
                if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getUserInfo())) {
                    tvCurrentUserName.setText(getUserInfo().getUserInfo());
                    tvCurrentUserName.setTextSize(18);
                    if (getUserInfo().getSingleUser()) {
                        iftvChangeIdentity.setVisibility(View.GONE);
                    } else {
                        iftvChangeIdentity.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvCurrentUserName.setText("打卡");
                    iftvChangeIdentity.setVisibility(View.GONE);
                }
                // Only a forced refresh rebuilds fragments and adapter, so a login change keeps
                // the current page objects.
                if (isForce) {
                    initView();
                }

                if (clockTaskListFragmentGoing != null) {
                    // The going page was added second, so this selects index 1 whenever the pages
                    // exist.
                    viewPager.setCurrentItem(fragments.indexOf(clockTaskListFragmentGoing));
                }

                // The help icon is shown only to CONNECTOR users.
                if (getUserInfo() != null && getUserType() == UserTypeEnum.CONNECTOR.getId()) {
                    iftvRight.setVisibility(View.VISIBLE);
                } else {
                    iftvRight.setVisibility(View.GONE);
                }
            }
        } else {
            xtvNotLogin.setVisibility(View.VISIBLE);
            xtvWebAccount.setVisibility(View.GONE);
            tvCurrentUserName.setText("打卡");
            iftvRight.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // New lists are made instead of clearing the old ones, so the adapter receives list
        // instances no one else changes.
        fragmentTitles = new ArrayList<>();

        fragmentTitles.add("未开始");
        fragmentTitles.add("进行中");
        fragmentTitles.add("已结束");

        // Each page comes from the same ARouter route with a different status int; the cast
        // requires the route to yield a ClockTaskListFragment.
        clockTaskListFragmentNotStart = ((ClockTaskListFragment) ARouter.getInstance().build("/clocktask/ClockTaskListFragment")
                .withInt("PARAM_CLOCK_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()).navigation());

        clockTaskListFragmentGoing = ((ClockTaskListFragment) ARouter.getInstance().build("/clocktask/ClockTaskListFragment")
                .withInt("PARAM_CLOCK_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()).navigation());

        clockTaskListFragmentOver = ((ClockTaskListFragment) ARouter.getInstance().build("/clocktask/ClockTaskListFragment")
                .withInt("PARAM_CLOCK_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()).navigation());

        fragments = new ArrayList<>();
        fragments.add(clockTaskListFragmentNotStart);
        fragments.add(clockTaskListFragmentGoing);
        fragments.add(clockTaskListFragmentOver);

        ClockTaskStatusIndicatorAdapter pagerAdapter = new ClockTaskStatusIndicatorAdapter(getSupportFragmentManager(), fragmentTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 10 is above the page count of three, so the pager keeps all pages alive and
        // the bus handlers can refresh pages that are not on screen.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the title of the newly selected page, found by its position in
                // fragmentTitles.
                Logger.getInstance(context).writeClickLog("点击切换打卡任务列表", getActivityName(), getActivityUrl(), fragmentTitles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The indicator is set up after the pager has its adapter, since ViewPagerHelper.bind ties
        // it to this pager.
        initMagicIndicator();

        pagerAdapter.notifyDataSetChanged();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles over the full width, and the pivot of 0.65 sets where a
        // scrolled tab settles.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(DensityUtil.dip2px(context, 0));
        commonNavigator.setRightPadding(DensityUtil.dip2px(context, 0));

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports 0 titles when the list is null, so the navigator builds no tabs.
                return fragmentTitles == null ? 0 : fragmentTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
                simplePagerTitleView.setText(fragmentTitles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // index is captured per tab; a tap scrolls the pager smoothly to that page, and
                // the pager then moves the indicator.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index, true));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width: 4dp high, corners of 2dp
                // radius, accelerating at the start and decelerating by factor 3 at the end.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(DensityUtil.dip2px(context, 4));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable));
                linePagerIndicator.setYOffset(DensityUtil.dip2px(context, 0));
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Three bus tags are registered here; bindToLifecycle ends each subscription with the
     * activity, and observeOn moves handling to the main thread for view access.
     */
    private void registeAssignObervable() {
        assignObservable = RxBusWithTag.getInstance().register("RXBUS_ASSIGN_CLOCK_TASK_SUCCESS");
        assignObservable.observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer taskStatus) {
                ClockTaskListFragment clockTaskListFragment = null;
                // A not-started status selects page 0 and a going status selects page 1, and the
                // chosen page then auto-refreshes. Any other status changes nothing.
                if (taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                    viewPager.setCurrentItem(0);
                    clockTaskListFragment = fragments.get(0);
                } else if (taskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
                    viewPager.setCurrentItem(1);
                    clockTaskListFragment = fragments.get(1);
                }
                if (clockTaskListFragment != null) {
                    clockTaskListFragment.autoRefresh();
                }
            }
        });

        overTaskObservable = RxBusWithTag.getInstance().register("RXBUS_OVER_TASK");
        overTaskObservable.observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer taskStatus) {
                // Always jumps to the over page and refreshes it. It also refreshes the page the
                // task came from, picked from the last click status. For example, a last click
                // with the going status refreshes pages 1 and 2.
                ClockTaskListFragment overFragment = fragments.get(2);
                ClockTaskListFragment clockTaskListFragment = null;
                if (taskOperTaskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                    clockTaskListFragment = fragments.get(0);
                } else if (taskOperTaskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
                    clockTaskListFragment = fragments.get(1);
                }
                viewPager.setCurrentItem(2);
                if (clockTaskListFragment != null) {
                    clockTaskListFragment.refreshData();
                }
                if (overFragment != null) {
                    overFragment.refreshData();
                }
            }
        });

        taskOperObservable = RxBusWithTag.getInstance().register("RXBUS_TASK_CLICK");
        taskOperObservable.observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // Only records the status; the over-task handler acts on it later.
                taskOperTaskStatus = integer;
            }
        });
    }

    private void registeAction() {
        // throttleFirst of one second turns a burst of taps into a single log and finish.
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                finish();
            }
        });

        RxView.clicks(rlChangeIdentity).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void aVoid) {
                // Opens the identity chooser only for a logged-in user with loaded info who is not
                // a single user, the same rule that shows the icon.
                if (Login.getLoginFlag(context) && getUserInfo() != null && !getUserInfo().getSingleUser()) {
                    chooseIdentity(context);
                }
            }
        });
        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // Opens the login screen by its class name string; the tip's second button does
                // nothing.
                Logger.getInstance(context).writeClickLog("点击登录", getActivityName(), getActivityUrl(), "");
                Intent intent = new Intent();
                intent.setClassName(context, "cn.solvitia.jxq.ui.login.LoginActivity");
                startActivity(intent);
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
        xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // The website-account tip's first button calls the join-unit helper and then logs
                // the click.
                JoinUnitUtil.getInstance(context).gotoJoinUnit();
                Logger.getInstance(context).writeClickLog("点击加班", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
        RxView.clicks(iftvRight).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                // The help page path joins the scheme string and the tip URL string, and is passed
                // to the webview route as a string extra.
                String pathStr = StringUtil.connectStrings(getString(R.string.string_m_scheme), getString(R.string.url_clock_task_unfound_tip));
                ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", pathStr).navigation();
                Logger.getInstance(context).writeClickLog("点击帮助", getActivityName(), getActivityUrl(), "");
            }
        });
    }

    private void dealWithViewPager() {
        // Both positions are read first, then the pager is resized.
        toolBarPositionY = rlTop.getHeight() + StatusBarUtil.getStatusBarHeight(context);
        int[] locations = new int[2];
        magicIndicator.getLocationOnScreen(locations);
        pstsPositiony = locations[1];
        dealVPHeight();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void dealVPHeight() {
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The pager takes the root height minus the top bar and the indicator, plus one pixel. For
        // example, a root of 1800, a top bar of 150 and an indicator of 120 give 1531.
        layoutParams.height = rlRoot.getHeight() - rlTop.getHeight() - magicIndicator.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);
        // Records the height just used, the same value onGlobalLayout stores after this returns.
        oldRlRootHeight = rlRoot.getHeight();
    }

    @Override
    protected String getActivityName() {
        return "打卡任务列表页面";
    }

    private void chooseIdentity(Context context) {
        // The result listener is registered before the hud and the chooser start, so a result sent
        // right away is not missed.
        regRxBus();
        startLogin();
        Login.getInstance(context).chooseIdentity();
    }

    private void regRxBus() {
        if (chooseIdentitySubscription != null) {
            chooseIdentitySubscription.unsubscribe();
        }

        // The cast needs the TAG_LOGIN payload to be a map holding a LoginResultEnum under
        // KEY_LOGIN_RESULT_FLAG.
        chooseIdentitySubscription = RxBusWithTag.getInstance().registerOneshot("TAG_LOGIN").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLogin(false);
            }

            @Override
            public void onNext(Object o) {
                Map<String, Object> map = (Map<String, Object>) o;
                LoginResultEnum lre = (LoginResultEnum) map.get("KEY_LOGIN_RESULT_FLAG");
                // Success and no-need-to-login close the hud with no toast. A failure with a tip
                // shows the map's tip, or a default when none is given. A cancel passes an empty
                // tip, so no toast appears. Any other result shows the login_fail string.
                if (lre == LoginResultEnum.RESULT_SUCCESS || lre == LoginResultEnum.RESULT_NO_NEED_AUTO_LOGIN) {
                    stopLogin(true);
                } else if (lre == LoginResultEnum.RESULT_FAIL_WITH_TIP) {
                    String tip = "登录失败，请重试";
                    if (map.containsKey("KEY_LOGIN_RESULT_TIP") && map.get("KEY_LOGIN_RESULT_TIP") != null) {
                        tip = map.get("KEY_LOGIN_RESULT_TIP").toString();
                    }

                    stopLogin(false, tip);
                } else if (lre == LoginResultEnum.RESULT_CANCEL) {
                    stopLogin(false, "");
                } else {
                    stopLogin(false);
                }
            }
        });
    }

    private void startLogin() {
        XXTHud.show(context, getString(R.string.logining), true);
    }

    /**
     * On failure the default tip is the login_fail string resource; on success it stays empty.
     */
    private void stopLogin(boolean success) {
        String tip = "";
        if (!success) {
            tip = getString(R.string.login_fail);
        }

        stopLogin(success, tip);
    }

    private void stopLogin(boolean success, String tip) {
        // The hud is always dismissed; a toast appears only for a failure with a non-empty tip.
        XXTHud.dismiss();
        if (!success && !StringUtil.isEmpty(tip)) {
            ToastUtil.displayToastLong(context, tip);
        }
    }
}
