/*
 * Shows the clock-task list screen: a top bar, a login tip or website-account tip, and a
 * three-page ViewPager of ClockTaskListFragment instances with a MagicIndicator tab strip.
 * onCreate sets the layout, injects the context and route parameters, binds views, then runs
 * initData and initView. refreshView picks the tip to show from the login state and user type.
 * Only for other logged-in users does it rebuild the fragments, a new pager adapter and the
 * indicator. onLoginChanged reruns it. The title list and fragment list are shared by initData,
 * the pager adapter and the navigator adapter, so their order defines the page order.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.JoinUnitUtil;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * desc   : 打卡任务列表父页面
 */
public class ClockTaskNewListParentActivity extends ClockTaskNewBaseActivity {
    /**
     * Set by the Dagger inject call in onCreate. Logger, Login, ContextCompat and the navigator
     * all use it, so it must be set before initView runs.
     */
    @Inject
    @ActivityContext
    Context context;
    /* =============== View ===============*/
    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R.id.iftv_top_right)
    IconFontTextView iftvTopRight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Visible when the user is not logged in, has no user info, or is a visitor.
     */
    @BindView(R.id.xtv_not_login)
    XXTTipView xtvNotLogin;
    /**
     * Visible only for website-account users.
     */
    @BindView(R.id.xtv_web_account)
    XXTTipView xtvWebAccount;

    /**
     * 用于控制页卡标题的列表
     */
    private List<String> indicatorTitleList = new ArrayList<>();

    /**
     * 用于存放fragment的数组
     */
    private List<XxtBaseFragment> xxtBaseMainFragmentList = new ArrayList<>();

    /**
     * Replaced with a new instance each time refreshView takes the full-user branch.
     */
    private ClockTaskListFragmentPagerAdapter clockTaskListFragmentPagerAdapter;

    /**
     * Null until the first initIndicator call; that null state is how initIndicator knows it has
     * not yet tied the pager to the indicator.
     */
    private CommonNavigator commonNavigator;

    /* =============== Init ===============*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which searches the decor view for the bound ids.
        setContentView(R.layout.activity_clock_task_list_parent_new_system);

        // Fills the injected context field; initView and its listeners depend on it.
        getClockTaskNewActivityComponent().inject(this);

        ARouter.getInstance().inject(this);

        // Without this every @BindView field stays null and initView fails at its first view call.
        ButterKnife.bind(this);

        // Fills the shared lists before initView. refreshView calls initData again for full users,
        // so the lists are rebuilt there anyway.
        initData();
        initView();

    }

    /* =============== lifecircle ===============*/
    @Override
    public void onResume() {
        super.onResume();
    }

    /* =============== lifecircle ===============*/
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 登陆状态发生改变时调用
     */
    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();

        // Re-evaluates which tip shows and, for full users, rebuilds the pager with fresh
        // fragments.
        refreshView();

        // The help icon shows only for CONNECTOR users with user info, the same rule as in
        // initView.
        if (getUserInfo() != null && getUserType() == UserTypeEnum.CONNECTOR.getId()) {
            iftvTopRight.setVisibility(View.VISIBLE);
        } else {
            iftvTopRight.setVisibility(View.GONE);
        }

    }

    /**
     * Clearing first keeps each list at exactly three entries when refreshView calls this again;
     * without it a second call would leave six titles and six fragments. Titles and fragments are
     * added in matching order: index 0 is not started, 1 is going, 2 is over.
     */
    private void initData() {
        if (indicatorTitleList != null) {
            indicatorTitleList.clear();
        }
        if (xxtBaseMainFragmentList != null) {
            xxtBaseMainFragmentList.clear();
        }

        indicatorTitleList.add("未开始");
        indicatorTitleList.add("进行中");
        indicatorTitleList.add("已结束");

        // ARouter resolves the fragment route and returns a new instance carrying the status int
        // as an argument. The cast throws ClassCastException if the route maps to another type.
        ClockTaskListFragment clockTaskListTodayFragment = (ClockTaskListFragment) ARouter.getInstance()
                .build("/clocktasknew/ClockTaskListFragment")
                .withInt("PARAM_CLOCK_NEW_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus())
                .navigation();

        ClockTaskListFragment clockTaskListTomorrowFragment = (ClockTaskListFragment) ARouter.getInstance()
                .build("/clocktasknew/ClockTaskListFragment")
                .withInt("PARAM_CLOCK_NEW_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus())
                .navigation();

        ClockTaskListFragment clockTaskListFrom7Fragment = (ClockTaskListFragment) ARouter.getInstance()
                .build("/clocktasknew/ClockTaskListFragment")
                .withInt("PARAM_CLOCK_NEW_CLOCK_TASK_LIST_FRAGMENT_TASK_STATUS_INT", ClockTaskStatusTypeEnum.TASK_STATUS_OVER.getStatus())
                .navigation();

        // Insertion order sets the page index, so it must stay aligned with the title order above.
        xxtBaseMainFragmentList.add(clockTaskListTodayFragment);
        xxtBaseMainFragmentList.add(clockTaskListTomorrowFragment);
        xxtBaseMainFragmentList.add(clockTaskListFrom7Fragment);

    }

    private void initView() {
        iftvTopLeft.setVisibility(View.VISIBLE);
        iftvTopLeft.setTextSize(14);

        tvTopTitle.setVisibility(View.VISIBLE);
        tvTopTitle.setText("打卡");
        tvTopTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The glyph that ends up shown is the help icon, because the later setText replaces the
        // iconfont_more text. The icon stays hidden until the user-type check below.
        iftvTopRight.setVisibility(View.GONE);
        iftvTopRight.setText(R.string.iconfont_more);
        iftvTopRight.setTextSize(20);
        iftvTopRight.setText(getString(R.string.iconfont_help_white));
        iftvTopRight.setTextColor(ContextCompat.getColor(context, R.color.white));

        // Visible only for CONNECTOR users with user info; onLoginChanged applies the same rule
        // after a login change.
        if (getUserInfo() != null && getUserType() == UserTypeEnum.CONNECTOR.getId()) {
            iftvTopRight.setVisibility(View.VISIBLE);
        } else {
            iftvTopRight.setVisibility(View.GONE);
        }

        // Listeners are attached before refreshView, so the tip buttons work as soon as a tip
        // becomes visible.
        setOnClickListener();

        refreshView();
    }

    private void setOnClickListener() {
        // throttleFirst passes the first tap and drops further taps for one second: taps at 0 ms
        // and 400 ms give one finish, and a tap at 1200 ms passes again. bindToLifecycle ends the
        // subscription with the activity.
        RxView.clicks(iftvTopLeft).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(Void aVoid) {
                // finish only schedules the close, so the click log below is still written.
                finish();
                Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
            }
        });

        RxView.clicks(iftvTopRight).throttleFirst(1, TimeUnit.SECONDS).compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(Void aVoid) {
                // Opens the help page in the web-view route, passing its path as a string
                // parameter.
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", "https://m.clockapp.example/clock-task/unfound-tips.htm")
                        .navigation();
                Logger.getInstance(context).writeClickLog("点击帮助", getActivityName(), getActivityUrl(), "");
            }
        });

        // 点击登录
        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // The first tip button opens the login route and logs the click; the second button
                // has no action.
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                Logger.getInstance(context).writeClickLog("点击登录", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

        // 点击加班
        xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // For website accounts, the first tip button starts the join-unit flow and logs
                // the click.
                JoinUnitUtil.getInstance(context).gotoJoinUnit();
                Logger.getInstance(context).writeClickLog("点击加班", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

    }

    /**
     * 刷新界面操作
     */
    private void refreshView() {
        // Three cases are checked in order. A missing login flag, missing user info or a visitor
        // shows only the login tip. A logged-in WEBSITEACCOUNT user shows only the account tip.
        // Any other user hides both tips and gets the pager. The first two cases leave the pager
        // as it was.
        if (!Login.getLoginFlag(context) || getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            // 用户未登录，显示登录按钮
            xtvNotLogin.setVisibility(View.VISIBLE);
            xtvWebAccount.setVisibility(View.GONE);
        } else if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
            // 网站账号，显示加班
            xtvNotLogin.setVisibility(View.GONE);
            xtvWebAccount.setVisibility(View.VISIBLE);
        } else {
            xtvNotLogin.setVisibility(View.GONE);
            xtvWebAccount.setVisibility(View.GONE);
            // Creates three new fragment instances each time this branch runs.
            initData();

            // The new adapter reads the lists that initData just refilled.
            clockTaskListFragmentPagerAdapter = new ClockTaskListFragmentPagerAdapter(getSupportFragmentManager(),
                    indicatorTitleList, xxtBaseMainFragmentList);
            viewPager.setAdapter(clockTaskListFragmentPagerAdapter);
            // A limit of 2 keeps all three pages alive: from any index, the other two pages are at
            // most two steps away.
            viewPager.setOffscreenPageLimit(2);
            // Opens on index 1, the going page.
            viewPager.setCurrentItem(1);
            // Runs after the adapter is set, so the navigator count and the pager count are both
            // three.
            initIndicator();
        }
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
            // The pager is bound to the indicator only once; the indicator forwards to its current
            // navigator.
            boolean bindPager = commonNavigator == null;
            // A new navigator is built on every call; bindPager is read before this assignment, so
            // only the first call sees null.
            commonNavigator = new CommonNavigator(context);
            // 设置标题是否平分
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reads the shared title list, three entries after initData.
                    return indicatorTitleList == null ? 0 : indicatorTitleList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // Each title is styled bold at size 14. Tapping it scrolls the pager smoothly
                    // to that title's index.
                    MagicIndicatorTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
                    simplePagerTitleView.setText(indicatorTitleList.get(index));
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    simplePagerTitleView.setTextSize(14);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewPager.setCurrentItem(index, true);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(DensityUtil.dip2px(context, 4));
                    indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                    indicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable));
                    indicator.setYOffset(DensityUtil.dip2px(context, 0));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // The pager moved to index 1 before this navigator existed, so the highlight is set
            // directly to match; the bound listener only reports later page changes.
            commonNavigator.onPageSelected(1);
            // Binding again would add a second page-change listener to the pager, so every scroll
            // and selection event would reach the indicator twice.
            if (bindPager) {
                ViewPagerHelper.bind(magicIndicator, viewPager);
            }
    }

    @Override
    protected String getActivityName() {
        // Passed with every click log from this screen.
        return "打卡列表父页面";
    }
}
