/*
 * Hosts the notice list screen. It injects dependencies, picks a layout from the login state and
 * user type, asks the server whether the publishing feature is granted, and keeps the child list
 * fragments in step with that answer. Teachers get a two-page ViewPager with a MagicIndicator tab
 * bar: timer notices at index 0 and normal notices at index 1. Other logged-in users get one
 * NoticeListFragment in the frame container, while visitors and website accounts see tip views
 * instead. The scope flag is reset, the layout rebuilt and the flag fetched again, in that order,
 * both on creation and on every login change. A tagged RxBus event lets a sender switch this
 * screen to a page and reload it.
 */
package cn.solvitia.notice.ui.news.noticelist;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.BookVersionEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.DeviceUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.JoinUnitUtil;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.login.Login;
import cn.solvitia.notice.R;
import cn.solvitia.notice.R2;
import cn.solvitia.notice.internal.data.remote.RestService;
import cn.solvitia.notice.ui.base.NoticeBaseActivity;
import cn.solvitia.notice.ui.news.newslist.LazyNewsListFragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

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
 * 通知列表父页面
 * <p>
 * 老师端布局:
 * 待发布
 * 已发布
 */
public class NoticeListParentActivity extends NoticeBaseActivity {

    /**
     * Shown when there is no login, no user info, or a visitor account; its first button opens the
     * login route.
     */
    @BindView(R2.id.xtv_not_login)
    XXTTipView xtvNotLogin;
    /**
     * Written only by refreshView for logged-in, non-website users; it decides between the tabbed
     * pager and the single fragment.
     */
    private boolean isTeacher;
    @BindView(R2.id.fl_root)
    FrameLayout flRoot;
    @BindView(R2.id.xtv_web_account)
    XXTTipView xtvWebAccount;
    @BindView(R2.id.rl_top)
    LinearLayout rlTop;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R2.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    /**
     * Last server answer on whether publishing is allowed. It stays false until a reply arrives,
     * after a failed request, and after every reset; fragments read it through
     * canShowPublishNotice.
     */
    private boolean scopeFlag;
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    /**
     * Parallel to xxtBaseMainFragmentList: title i labels fragment i. Both are filled only in the
     * teacher branch of refreshView, so for other users they stay empty.
     */
    private List<String> indicatorTitleList = new ArrayList<>();
    private List<XxtBaseFragment> xxtBaseMainFragmentList = new ArrayList<>();
    private CommonNavigator commonNavigator;
    private LazyNewsListFragmentPagerAdapter lazyNewsListFragmentPagerAdapter;
    /**
     * Held so that only one scope request is live at a time; it is cancelled before a new request
     * and in onDestroy.
     */
    private Subscription getModuleScopeFlagSubscription;

    /**
     * TIMER_NOTICE and NORMAL_NOTICE are the payload values expected on the send-success bus tag;
     * each maps to a pager index in registerNoticeSendSuccessRxBus.
     */
    public static final int TIMER_NOTICE = 1;
    public static final int NORMAL_NOTICE = 2;
    //定时通知发布成功通知正常通知列表
    public static final String RXBUS_TAG_NOTICE_SEND_SUCCESS = "RXBUS_TAG_NOTICE_SEND_SUCCESS";
    /**
     * Kept so the same instance that was registered can be passed back when unregistering.
     */
    private Observable<Integer> noticeSendSuccessObservable;

    @Inject
    @ActivityContext
    Context context;

    @Inject
    RestService restService;

    @Override
    protected String getActivityName() {
        return "通知列表父页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list_parent_notice);
        // Component injection must come first because initView already uses context and
        // restService. Binding must also run before initView, which touches the bound views.
        getNoticeActivityComponent().inject(this);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initView();
        registerNoticeSendSuccessRxBus();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            ISupportFragment topFragment = SupportHelper.getActiveFragment(getSupportFragmentManager());
            if (topFragment != null && topFragment instanceof XxtBaseFragment) {
                boolean intercept = ((XxtBaseFragment) topFragment).onDispatchKeyEvent(event);
                if (intercept) {
                    return intercept;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        // Drops the bus listener and any pending scope request so their callbacks cannot touch
        // views after destruction.
        super.onDestroy();
        unRegisterNoticeSendSuccessRxBus();
        unsubscribeGetModuleScopeFlag();
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();

        resetModuleScopeFlag();
        refreshView();
        getModuleScopeFlag();
    }

    /**
     * Toggles the top-right manage button, which initView leaves hidden.
     */
    public void showManageTip(boolean isShow) {
        tvTopRight.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Returns the cached flag without a request, so it reads false until getModuleScopeFlag has
     * completed successfully.
     */
    public boolean canShowPublishNotice() {
        return scopeFlag;
    }

    private void initView() {
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setVisibility(View.VISIBLE);

        // At this point the fragment list is still empty, so this mainly clears the title until
        // the server replies.
        resetModuleScopeFlag();

        tvTopRight.setVisibility(View.GONE);
        tvTopRight.setText("管理");
        tvTopRight.setTextSize(16);

        setOnClickListener();

        refreshView();

        getModuleScopeFlag();
    }

    private void setOnClickListener() {

        // throttleFirst drops any extra taps within one second of the first. bindToLifecycle ends
        // the stream with the activity.
        RxView.clicks(iftvTopLeft).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {

                        //交由框架函数去处理返回键事件
                        try {
                            // The back icon mimics a hardware back press: a synthetic ACTION_UP
                            // BACK event goes to the active fragment first, and the activity
                            // finishes only if the fragment does not consume it.
                            ISupportFragment topFragment = SupportHelper.getActiveFragment(getSupportFragmentManager());
                            if (topFragment != null && topFragment instanceof XxtBaseFragment) {
                                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                                boolean intercept = ((XxtBaseFragment) topFragment).onDispatchKeyEvent(keyEvent);
                                if (intercept) {
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        // Manage opens multi-select mode, passing 0, on whichever list fragment is active. Taps do
        // nothing when the active fragment is of any other type.
        RxView.clicks(tvTopRight).throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        ISupportFragment topFragment = SupportHelper.getActiveFragment(getSupportFragmentManager());
                        if (topFragment != null && topFragment instanceof TimerNoticeListFragment) {
                            ((TimerNoticeListFragment) topFragment).showMultiSelect(0);
                        } else if(topFragment != null && topFragment instanceof NoticeListFragment){
                            ((NoticeListFragment) topFragment).showMultiSelect(0);
                        }
                        Logger.getInstance(context).writeClickLog("点击管理", getActivityName(), getActivityUrl(), "");
                    }
                });

        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                Logger.getInstance(context).writeClickLog("点击登录", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });

        // For website accounts the first button starts the join-unit flow.
        xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                JoinUnitUtil.getInstance(context).gotoJoinUnit();
                Logger.getInstance(context).writeClickLog("点击加班", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
    }

    private void refreshView() {
        // Order of checks: missing login, missing user info, or a visitor shows the login tip and
        // stops. A website account shows its own tip. Any other user type gets the list UI, tabbed
        // for teachers and single otherwise.
        if (!Login.getLoginFlag(context)||getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            xtvNotLogin.setVisibility(View.VISIBLE);
            xtvWebAccount.setVisibility(View.GONE);
            return;
        }
        if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
            xtvNotLogin.setVisibility(View.GONE);
            xtvWebAccount.setVisibility(View.VISIBLE);
        } else {
            xtvNotLogin.setVisibility(View.GONE);
            xtvWebAccount.setVisibility(View.GONE);


            if(getUserInfo() == null || getUserType() != UserTypeEnum.TEACHER.getId()){
                isTeacher = false;
            }else{
                isTeacher = true;
            }

            //老师 - 添加二级tab: 待发布、已发布
            if (isTeacher) {
                magicIndicator.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                flRoot.setVisibility(View.GONE);

                // Both lists are cleared before refilling because refreshView runs again on every
                // login change. Without this, a second teacher login would leave four titles and
                // four fragments, and the adapter would show duplicates.
                indicatorTitleList.clear();
                indicatorTitleList.add("待发布");
                indicatorTitleList.add("已发布");
                xxtBaseMainFragmentList.clear();

                // ARouter navigation on a fragment path returns a new fragment instance; the cast
                // relies on the route being registered to this class.
                TimerNoticeListFragment timerNoticeListFragment = (TimerNoticeListFragment) ARouter.getInstance()
                        .build("/notice/TimerNoticeListFragment")
                        .navigation();
                xxtBaseMainFragmentList.add(timerNoticeListFragment);

                NoticeListFragment noticeListFragment = (NoticeListFragment) ARouter.getInstance()
                        .build("/notice/NoticeListFragment")
                        .navigation();
                xxtBaseMainFragmentList.add(noticeListFragment);

                // A new adapter is built on each rebuild, so the pager starts again from the
                // freshly created fragments.
                lazyNewsListFragmentPagerAdapter = new LazyNewsListFragmentPagerAdapter(getSupportFragmentManager(), indicatorTitleList, xxtBaseMainFragmentList);
                viewPager.setAdapter(lazyNewsListFragmentPagerAdapter);
                // Opens on index 1, the published list. initIndicator marks tab 1 selected so the
                // tab bar agrees before it is bound to the pager.
                viewPager.setCurrentItem(1);
                initIndicator();
            } else {
                magicIndicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                flRoot.setVisibility(View.VISIBLE);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                NoticeListFragment noticeListFragment = (NoticeListFragment) ARouter.getInstance()
                        .build("/notice/NoticeListFragment")
                        .navigation();
                // replace removes any fragment already in fl_root, so repeated rebuilds keep only
                // one. commitAllowingStateLoss lets the commit run even after state has been
                // saved, for example when a login change arrives while the screen is in the
                // background.
                fragmentTransaction.replace(R.id.fl_root, noticeListFragment, "NoticeListFragment");
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Clears permission state and the title, then pushes the false value to the fragments so
     * publish controls hide while a new request is pending.
     */
    private void resetModuleScopeFlag() {
        this.scopeFlag = false;
        tvTopTitle.setText("");

        notifyPublishNoticeVisibleChanged();
    }

    /**
     * 请求接口，获取通知功能权限标识
     */
    private void getModuleScopeFlag() {
        // Cancelling first stops a slower earlier reply from overwriting the result for the
        // current user. The request runs on the io scheduler and delivers on the main thread.
        unsubscribeGetModuleScopeFlag();

        getModuleScopeFlagSubscription = restService.getModuleScopeFlag(buildModuleScopeFlagParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is logged and treated as not granted, which also sets
                        // the fallback title.
                        Logger.saveException(context, e);
                        updateModuleScopeFlag(false);
                    }

                    @Override
                    public void onNext(JsonObject obj) {
                        boolean scopeFlag = false;
                        // A missing body, a missing key or a JSON null all count as false. For
                        // example, {"scopeFlag": true} gives true, while {} gives false.
                        if (obj != null && obj.has("scopeFlag") && !obj.get("scopeFlag").isJsonNull()) {
                            scopeFlag = obj.get("scopeFlag").getAsBoolean();
                        }
                        updateModuleScopeFlag(scopeFlag);
                    }
                });
    }

    /**
     * Every value is sent as a string. Book version is sent as the code from
     * BookVersionEnum.getEocCodeByCode, not the stored value, and the module name is a fixed
     * literal.
     */
    private Map<String, Object> buildModuleScopeFlagParams() {
        int userBookVersionCode = UserInfoUtil.getUserBookVersionCode(context);
        Map<String, Object> params = new HashMap<>();
        params.put("appId", String.valueOf(HostIdUtil.getUserHostId(context)));
        params.put("versionCode", String.valueOf(DeviceUtil.getAppVersionCode(context)));
        params.put("phoneAPILevel", String.valueOf(Build.VERSION.SDK_INT));
        params.put("gradeId", String.valueOf(UserInfoUtil.getGradeCode(context)));
        params.put("bookVersion", String.valueOf(BookVersionEnum.getEocCodeByCode(userBookVersionCode)));
        params.put("functionId", String.valueOf(TabFunctionEnum.HOME_MENU.getFunctionId()));
        params.put("provinceCode", String.valueOf(UserInfoUtil.getProvinceCode(context)));
        params.put("moduleName", "发智能通知");

        return params;
    }

    /**
     * Stores the answer, picks one of two titles from it, then lets the fragments re-read the
     * flag.
     */
    private void updateModuleScopeFlag(boolean scopeFlag) {
        this.scopeFlag = scopeFlag;
        tvTopTitle.setText(scopeFlag ? "通知" : "历史通知");

        notifyPublishNoticeVisibleChanged();
    }

    private void notifyPublishNoticeVisibleChanged() {
        // Pager fragments are refreshed from the list. The active fragment is then refreshed as
        // well, which reaches the single fragment in fl_root that the list never holds. For
        // teachers the visible page may get the call twice.
        for (XxtBaseFragment xxtBaseFragment : xxtBaseMainFragmentList) {
            if (xxtBaseFragment instanceof TimerNoticeListFragment) {
                ((TimerNoticeListFragment) xxtBaseFragment).refreshPublishNoticeVisible();
            } else if (xxtBaseFragment instanceof NoticeListFragment) {
                ((NoticeListFragment) xxtBaseFragment).refreshPublishNoticeVisible();
            }
        }

        ISupportFragment topFragment = SupportHelper.getActiveFragment(getSupportFragmentManager());
        if (topFragment != null && topFragment instanceof TimerNoticeListFragment) {
            ((TimerNoticeListFragment) topFragment).refreshPublishNoticeVisible();
        } else if (topFragment != null && topFragment instanceof NoticeListFragment) {
            ((NoticeListFragment) topFragment).refreshPublishNoticeVisible();
        }
    }


    /**
     * Nulling the field after unsubscribing makes a second call a no-op.
     */
    private void unsubscribeGetModuleScopeFlag() {
        if (getModuleScopeFlagSubscription != null) {
            getModuleScopeFlagSubscription.unsubscribe();
            getModuleScopeFlagSubscription = null;
        }
    }

    private void initIndicator() {
        // Adjust mode spreads the titles evenly across the bar's width. The title count always
        // follows indicatorTitleList, and tapping a title scrolls the pager to that index with
        // animation.
        commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return indicatorTitleList == null ? 0 : indicatorTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
                simplePagerTitleView.setText(indicatorTitleList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY gives a fixed-width line, 20dp wide, 4dp high, with 2dp rounded
                // ends, instead of one that matches the title width.
                indicator.setLineHeight(DensityUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The start edge accelerates and the end edge decelerates with factor 3, so the
                // line stretches and then catches up while the page moves.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable));
                indicator.setYOffset(DensityUtil.dip2px(context, 0));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Selecting 1 mirrors the earlier setCurrentItem(1), because page changes only reach the
        // indicator after the bind below.
        commonNavigator.onPageSelected(1);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void registerNoticeSendSuccessRxBus() {
        // Unregistering first keeps repeated calls from leaving two listeners on the tag. Each
        // event is delayed 200 ms, then handled on the main thread.
        unRegisterNoticeSendSuccessRxBus();
        noticeSendSuccessObservable = RxBusWithTag.getInstance().register(RXBUS_TAG_NOTICE_SEND_SUCCESS);
        noticeSendSuccessObservable.delay(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        ISupportFragment topFragment = SupportHelper.getActiveFragment(getSupportFragmentManager());
                        // Only the teacher layout has two pager fragments and a navigator; in
                        // every other layout the event is ignored.
                        if (xxtBaseMainFragmentList.size() < 2 || commonNavigator == null) {
                            return;
                        }
                        // TIMER_NOTICE (1) selects page 0 and NORMAL_NOTICE (2) selects page 1,
                        // following the order of xxtBaseMainFragmentList. The switch is skipped
                        // when that tab is already active; either way the page reloads its list.
                        if (integer == TIMER_NOTICE) {
                            // The navigator is told directly because it may not yet reflect a
                            // programmatic page change.
                            if (!(topFragment instanceof TimerNoticeListFragment)) {
                                viewPager.setCurrentItem(0);
                                commonNavigator.onPageSelected(0);
                            }
                            ((TimerNoticeListFragment) xxtBaseMainFragmentList.get(0)).loadNoticeList();
                        } else if (integer == NORMAL_NOTICE) {
                            if (!(topFragment instanceof NoticeListFragment)) {
                                viewPager.setCurrentItem(1);
                                commonNavigator.onPageSelected(1);
                            }
                            ((NoticeListFragment) xxtBaseMainFragmentList.get(1)).loadNoticeList();
                        }
                    }
                });
    }

    private void unRegisterNoticeSendSuccessRxBus() {
        // Does nothing if registration never happened; the field is not cleared afterwards.
        if (noticeSendSuccessObservable != null) {
            RxBusWithTag.getInstance().unregister(RXBUS_TAG_NOTICE_SEND_SUCCESS, noticeSendSuccessObservable);
        }
    }
}
