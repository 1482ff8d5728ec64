/*
 * Shows the clock-task screen: three status tabs (not started, going, over) in a ViewPager under a
 * MagicIndicator, or a tip view when the user is not logged in or uses a website account. onCreate
 * binds the views, wires the click handlers and event-bus listeners, then calls refreshMainView.
 * refreshMainView picks the layout from the login state and user type, and builds the tab
 * fragments through initView. A global layout listener resizes the pager to fill the space under
 * the top bar and indicator whenever the root height changes. Bus events switch tabs and refresh
 * fragment lists, and the status stored from the last task-click event decides which list
 * refreshes when a task ends.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.content.Context;
import android.content.Intent;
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
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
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
 * Acts as its own OnGlobalLayoutListener so it can register itself on rlRoot in onCreate and size
 * the pager once real heights are known.
 */
public class ClockTaskNewListActivity extends ClockTaskNewBaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set by injection in onCreate before any view binding or listener setup. Every log, toast,
     * hud and login call in this class uses it, so nothing here may run before the inject call.
     */
    @Inject
    @ActivityContext
    Context context;

    @BindView(5248)
    IconFontTextView iftvBack;
    @BindView(5181)
    IconFontTextView iftvChangeIdentity;
    @BindView(5249)
    IconFontTextView iftvRight;

    @BindView(5495)
    MagicIndicator magicIndicator;

    @BindView(5781)
    RelativeLayout rlChangeIdentity;
    @BindView(5823)
    RelativeLayout rlRoot;
    @BindView(6006)
    RelativeLayout rlTop;
    @BindView(6199)
    TextView tvCurrentUserName;
    @BindView(6428)
    ViewPager viewPager;
    @BindView(6494)
    XXTTipView xtvNotLogin;
    @BindView(6495)
    XXTTipView xtvWebAccount;

    /**
     * Index-aligned with fragments: title i labels page i. Both the indicator's getCount and the
     * page-selected log read it.
     */
    private List<String> fragmentTitles = new ArrayList<>();
    private ClockTaskListFragment clockTaskListFragmentNotStart;
    private ClockTaskListFragment clockTaskListFragmentGoing;
    private ClockTaskListFragment clockTaskListFragmentOver;

    /**
     * Order is fixed by initView: 0 not started, 1 going, 2 over. The bus handlers below pick
     * fragments by these indices.
     */
    private ArrayList<ClockTaskListFragment> fragments = new ArrayList<>();
    /**
     * Last root height the pager was sized for; 0 means not yet sized.
     */
    private int oldRlRootHeight = 0;
    int toolBarPositionY = 0;
    int pstsPositiony = 0;
    private Observable<Integer> assignObservable;
    private Observable<Integer> overTaskObservable;
    /**
     * Holds at most one pending identity-change result listener; regRxBus replaces it on each new
     * choice.
     */
    private Subscription chooseIdentitySubscription;
    /**
     * Starts at -1 and is set by each RXBUS_TASK_CLICK event. The over-task handler reads it to
     * decide which list the ended task came from; a value matching neither status refreshes only
     * the over list.
     */
    private int taskOperTaskStatus = -1;
    private Observable<Integer> taskOperObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_task_list_new_system);
        // Injection runs before binding and registration so that context is set when the handlers
        // first use it.
        getClockTaskNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        // Registered before the first layout pass, so the first measured height triggers
        // dealWithViewPager.
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(this);
        iftvBack.setVisibility(View.VISIBLE);
        registeAction();
        registeAssignObervable();
        // true forces initView when the logged-in, non-website branch is reached, so the tabs
        // exist on first display.
        refreshMainView(true);
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // User info is refreshed now and again after the one-second delayed emission. That second
        // refresh passes false, so existing fragments are kept unless none were built yet.
        getUserInfoForceRefresh();
        //延迟一秒后再次刷新用户信息和页面
        Observable.just(1).delay(1, TimeUnit.SECONDS).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer integer) {
                // Errors are logged here because the subscriber's onError does nothing and would
                // hide them.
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
    public void onGlobalLayout() {
        int rootHeight = rlRoot.getHeight();
        // A stored height of 0 means nothing has been measured yet. The pager is sized once the
        // root has a nonzero height, and again whenever that height changes.
        if (rootHeight != 0) {
            if (oldRlRootHeight != rootHeight) {
                dealWithViewPager();
                oldRlRootHeight = rootHeight;
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP is handled, so one back press logs and finishes once. The event still
        // reaches super afterwards.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    try {
                        Logger.getInstance(context).writeClickLog("点击物理返回键", getActivityName(), getActivityUrl(), "");
                        finish();
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 刷新主要页面,用于更新身份信息
     */
    private void refreshMainView(boolean needInit) {
        // Needs a login flag, non-null user info and a non-visitor type; anything else falls to
        // the not-logged-in tip below.
        if (Login.getLoginFlag(context) && getUserInfo() != null && getUserType() != UserTypeEnum.VISITOR.getId()) {
            if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {//网站帐号登陆显示xtv
                xtvWebAccount.setVisibility(View.VISIBLE);
                xtvNotLogin.setVisibility(View.GONE);
                iftvRight.setVisibility(View.GONE);
                // A website account shows its user-info text as the title at size 18. The identity
                // switch icon appears only when the account is not a single user; without text the
                // title falls back to the default and the icon is hidden.
                if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getUserInfo())) {
                    //title显示用户信息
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
            } else {//其他身份登陆显示viewPager
                xtvWebAccount.setVisibility(View.GONE);
                xtvNotLogin.setVisibility(View.GONE);
                tvCurrentUserName.setText("打卡");
                iftvChangeIdentity.setVisibility(View.GONE);
                // The fragments are built once per activity, on the first call that reaches this
                // branch.
                if (needInit || fragments.isEmpty()) {
                    initView();

                }
                //切换到进行中列表
                if (clockTaskListFragmentGoing != null) {
                    // After initView the going fragment sits at index 1, so every refresh through
                    // this branch selects the middle tab.
                    viewPager.setCurrentItem(fragments.indexOf(clockTaskListFragmentGoing));
                }
                // The help icon on the right is shown only to CONNECTOR users.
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


    /**
     * Rebuilds titles, fragments, adapter, page listener and indicator from scratch each time it
     * is called, replacing both lists.
     */
    private void initView() {
        fragmentTitles = new ArrayList<>();
        fragmentTitles.add("未开始");
        fragmentTitles.add("进行中");
        fragmentTitles.add("已结束");

        // All three fragments come from the same route and differ only in the status int passed
        // under one shared key.
        clockTaskListFragmentNotStart = (ClockTaskListFragment) ARouter.getInstance().build("/clocktasknew/ClockTaskListFragment").withInt("PARAM_CLOCK_NEW_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()).navigation();
        clockTaskListFragmentGoing = (ClockTaskListFragment) ARouter.getInstance().build("/clocktasknew/ClockTaskListFragment").withInt("PARAM_CLOCK_NEW_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()).navigation();
        clockTaskListFragmentOver = (ClockTaskListFragment) ARouter.getInstance().build("/clocktasknew/ClockTaskListFragment").withInt("PARAM_CLOCK_NEW_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus()).navigation();

        fragments = new ArrayList<>();
        fragments.add(clockTaskListFragmentNotStart);
        fragments.add(clockTaskListFragmentGoing);
        fragments.add(clockTaskListFragmentOver);
        // The adapter gets both lists, so page i uses fragments.get(i) with title
        // fragmentTitles.get(i).
        final ClockTaskStatusIndicatorAdapter statusAdapter = new ClockTaskStatusIndicatorAdapter(getSupportFragmentManager(), fragmentTitles, fragments);
        viewPager.setAdapter(statusAdapter);
        // A limit of 10 exceeds the three pages, so every fragment stays attached. The bus
        // handlers can then refresh any list, not only the visible one.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the title of the newly selected page as the click detail.
                Logger.getInstance(context).writeClickLog("点击切换打卡任务列表", getActivityName(), getActivityUrl(), fragmentTitles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called after the pager has its adapter so that ViewPagerHelper binds to a populated
        // pager.
        initMagicIndicator();
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a navigator whose title count and labels come from fragmentTitles. Adjust mode
     * spreads the titles evenly across the indicator width, with zero side padding.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(DensityUtil.dip2px(context, 0));
        commonNavigator.setRightPadding(DensityUtil.dip2px(context, 0));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title list yields zero titles instead of an exception.
                return fragmentTitles == null ? 0 : fragmentTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
                simplePagerTitleView.setText(fragmentTitles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title scrolls smoothly to the page with the same index.
                        viewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the underline is fixed at 20dp wide and 2dp high, not stretched to
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the underline and colors
        // follow the page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Registers three bus listeners, each observed on the main thread and bound to the activity
     * lifecycle, so they stop when the activity goes away.
     */
    private void registeAssignObervable() {
        //注册布置操作
        assignObservable = RxBusWithTag.getInstance().register("RXBUS_ASSIGN_CLOCK_TASK_SUCCESS");
        assignObservable.observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // The payload is a task status. A value equal to the going status selects tab 1
                // and auto-refreshes that list; a not-started value uses tab 0. Any other value
                // changes nothing.
                int tabIndex = integer;
                ClockTaskListFragment needAutoClockTaskListFragment = null;
                if (tabIndex == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {//未开始
                    viewPager.setCurrentItem(0);
                    needAutoClockTaskListFragment = fragments.get(0);
                } else if (tabIndex == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {//进行中
                    viewPager.setCurrentItem(1);
                    needAutoClockTaskListFragment = fragments.get(1);
                }
                if (needAutoClockTaskListFragment != null) {
                    needAutoClockTaskListFragment.autoRefresh();
                }
            }
        });

        //结束任务后刷新界面
        overTaskObservable = RxBusWithTag.getInstance().register("RXBUS_OVER_TASK");
        overTaskObservable.observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer tabIndex) {
                //结束后刷新“未开始或者进行中”以及“已结束”
                ClockTaskListFragment overClockTaskListFragment = fragments.get(2);
                // Chosen from the status recorded by the last task click, not from this event's
                // payload.
                ClockTaskListFragment needAutoTaskListFragment = null;
                if (taskOperTaskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                    needAutoTaskListFragment = fragments.get(0);
                } else if (taskOperTaskStatus == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {//进行中
                    needAutoTaskListFragment = fragments.get(1);
                }
                //切换到已结束列表
                viewPager.setCurrentItem(2);
                // The list the task left is refreshed along with the over list, because the ended
                // task moves from one to the other.
                if (needAutoTaskListFragment != null) {
                    needAutoTaskListFragment.refreshData();
                }
                if (overClockTaskListFragment != null) {
                    overClockTaskListFragment.refreshData();
                }
            }
        });


        //任务操作,告知点击不同的tab上的item
        taskOperObservable = RxBusWithTag.getInstance().register("RXBUS_TASK_CLICK");
        taskOperObservable.observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer taskStatus) {
                // Only records the status; the over-task handler acts on it later.
                taskOperTaskStatus = taskStatus;
            }
        });
    }

    /**
     * Each RxView click stream uses throttleFirst, so taps within one second after the first are
     * ignored.
     */
    private void registeAction() {
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new Subscriber<Void>() {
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
        RxView.clicks(rlChangeIdentity).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // Opens identity selection only when logged in and the user is not single-user.
                if (Login.getLoginFlag(context)) {
                    if (!getUserInfo().getSingleUser()) {
                        chooseIdentity(context);
                    }
                }
            }
        });
        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击登录", getActivityName(), getActivityUrl(), "");
                Intent intent = new Intent();
                // Starts the login screen by class name string, so this module needs no
                // compile-time reference to it.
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
                // The website-account tip's first button starts the join flow and then logs the
                // click.
                JoinUnitUtil.getInstance(context).gotoJoinUnit();
                Logger.getInstance(context).writeClickLog("点击加班", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {
            }
        });
        RxView.clicks(iftvRight).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                // The help URL is the scheme string resource joined to the path string resource,
                // opened through the webview route.
                String url = StringUtil.connectStrings(ClockTaskNewListActivity.this.getString(R.string.string_m_scheme), getString(R.string.url_clock_task_unfound_tip));
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
                Logger.getInstance(context).writeClickLog("点击帮助", getActivityName(), getActivityUrl(), "");
            }
        });

    }


    /**
     * Records the toolbar bottom (top bar plus status bar height) and the indicator's screen Y,
     * then resizes the pager.
     */
    private void dealWithViewPager() {
        //计算sts位置
        toolBarPositionY = rlTop.getHeight() + StatusBarUtil.getStatusBarHeight(context);
        int[] location = new int[2];
        magicIndicator.getLocationOnScreen(location);
        pstsPositiony = location[1];
        dealVPHeight();
    }

    /**
     * 设置viewpager高度
     */
    private void dealVPHeight() {
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The pager takes the root height minus the top bar and indicator, plus one pixel.
        // Example: root 1000, top 100, indicator 50 gives 851.
        layoutParams.height = rlRoot.getHeight() - rlTop.getHeight() - magicIndicator.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);
        // Storing the height here keeps onGlobalLayout from resizing again for the layout pass
        // this change triggers.
        oldRlRootHeight = rlRoot.getHeight();
    }

    /**
     * The result listener is registered before the hud opens and the choice starts, so a result
     * delivered during chooseIdentity is not missed.
     */
    private void chooseIdentity(Context context) {
        regRxBus();
        startLogin();
        Login.getInstance(context).chooseIdentity();
    }

    /**
     * 注册观察。
     */
    private void regRxBus() {
        // Drops any earlier pending listener so that only the latest choice reacts to a result.
        if (chooseIdentitySubscription != null) {
            chooseIdentitySubscription.unsubscribe();
        }
        // The result is handled on the main thread because it dismisses the hud and may show a
        // toast.
        chooseIdentitySubscription = RxBusWithTag.getInstance().registerOneshot("TAG_LOGIN").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                stopLogin(false);
            }

            @Override
            public void onNext(Object object) {
                // The result arrives as a map; its flag under KEY_LOGIN_RESULT_FLAG selects the
                // branch.
                Map<String, Object> resultMap = (Map<String, Object>) object;
                LoginResultEnum lre = (LoginResultEnum) resultMap.get("KEY_LOGIN_RESULT_FLAG");
                // Both success and no-need-auto-login dismiss the hud without a toast.
                if (lre == LoginResultEnum.RESULT_SUCCESS || lre == LoginResultEnum.RESULT_NO_NEED_AUTO_LOGIN) {
                    stopLogin(true);
                } else if (lre == LoginResultEnum.RESULT_FAIL_WITH_TIP) {
                    // Falls back to the default retry message when the map has no tip or the tip
                    // is null.
                    String tip = "登录失败，请重试";
                    if (resultMap.containsKey("KEY_LOGIN_RESULT_TIP")) {
                        if (resultMap.get("KEY_LOGIN_RESULT_TIP") != null) {
                            tip = resultMap.get("KEY_LOGIN_RESULT_TIP").toString();
                        }
                    }
                    stopLogin(false, tip);
                } else if (lre == LoginResultEnum.RESULT_CANCEL) {
                    // Cancel passes an empty tip, so the hud closes and no toast appears.
                    stopLogin(false, "");
                } else {
                    // Any other or missing flag shows the generic login-failure resource text.
                    stopLogin(false);
                }
            }
        });
    }

    /**
     * 开始登陆，改变加载框
     */
    private void startLogin() {
        XXTHud.show(context, getString(R.string.logining), true);
    }

    /**
     * 停止登录，改变加载框
     */
    private void stopLogin(boolean isSucc) {
        // Success maps to an empty tip; failure maps to the login_fail string, so the two-argument
        // overload toasts it.
        String tip = "";
        if (!isSucc) {
            tip = getString(R.string.login_fail);
        }
        stopLogin(isSucc, tip);
    }

    /**
     * 停止登录
     */
    private void stopLogin(boolean isSucc, String tip) {
        // The hud is always dismissed; a long toast is shown only on failure and only when the tip
        // is non-empty.
        XXTHud.dismiss();
        if (!isSucc) {
            if (!StringUtil.isEmpty(tip)) {
                ToastUtil.displayToastLong(context, tip);
            }
        }
    }

    @Override
    protected String getActivityName() {
        // Passed with each click log entry as the screen name.
        return "打卡任务列表页面";
    }
}
