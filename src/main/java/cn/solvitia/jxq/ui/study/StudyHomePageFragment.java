/*
 * Builds the study home page: a header showing login state, user name and school, a tab strip
 * bound to a ViewPager of per-stage semester pages, and nav-bar buttons. onCreateView injects the
 * context, binds views, sizes the status-bar spacer and calls initView, which creates the four
 * stage pages, wires the pager and indicator, then fills the title and page lists. Those two lists
 * are shared by the pager adapter and the tab adapter, so they are refilled in place and both
 * adapters are notified. Login changes rebuild the tab list and reselect the tab for the user's
 * grade stage. Tapping the avatar or name opens login or starts identity choice, whose result
 * arrives on a one-shot bus tag that dismisses the progress HUD.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.domain.GradeEnum;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.ui.adapter.FragmentIndicatorTabPagerAdapter;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;
import cn.solvitia.homemodule.internal.domain.StageConvertEnum;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.login.Login;
import cn.solvitia.login.LoginResultEnum;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 学习首页
 */
public class StudyHomePageFragment extends XxtBaseFragment {

    @BindView(R.id.cl_nav_bar)
    ConstraintLayout clNavBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iftv_search)
    IconFontTextView iftvSearch;
    @BindView(R.id.iftv_scanner)
    IconFontTextView iftvScanner;
    @BindView(R.id.iftv_news)
    IconFontTextView iftvNews;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.v_status_bar_placeholder)
    View vStatusBarPlaceholder;
    @BindView(R.id.civ_head_sculpture)
    CircleImageView civHeadSculpture;
    @BindView(cn.solvitia.pay.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.cl_user_name)
    ConstraintLayout clUserName;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(cn.solvitia.jxt.R.id.iv_identify_choose)
    ImageView ivIdentifyChoose;
    /**
     * Tab titles, index-aligned with fragments; the navigator adapter reads this list directly and
     * the same object is handed to the pager adapter, so refreshPhaseView clears and refills it
     * instead of reassigning it.
     */
    private List<String> fragmentTitles = new ArrayList<>();
    /**
     * Stage pages in the same order as fragmentTitles; the same list object is handed to the pager
     * adapter in initView.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Filled by the activity component in onCreateView; nearly every method here reads it, so no
     * view setup may run before that injection.
     */
    @Inject
    @ActivityContext
    Context context;
    /**
     * Created in initView over the still-empty title and page lists; refreshPhaseView notifies it
     * after refilling them.
     */
    FragmentIndicatorTabPagerAdapter homePageIndicatorAdapter;
    /**
     * Created in initMagicIndicator; refreshPhaseView calls notifyDataSetChanged on it, so
     * initMagicIndicator must run first.
     */
    CommonNavigator commonNavigator;
    //高中学段
    private LazySemesterFragment highSemesterFragment;
    //初中学段
    private LazySemesterFragment midleSemesterFragment;
    //小学学段
    private LazySemesterFragment primarySemesterFragment;
    //幼儿园学段
    private LazySemesterFragment kidSemesterFragment;
    //我的所有学段页面
    private AllSemestersFragment allSemestersFragment;
    /**
     * Holds the one-shot login-result listener registered by regRxBus; kept so a later identity
     * choice can cancel the earlier listener before registering a new one.
     */
    private Subscription chooseIdentitySubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    /**
     * Casts the host to HomeMainActivity, so this fragment only works inside that activity;
     * injection comes before initView because initView and its callees read the injected context.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ((HomeMainActivity) getActivity()).getActivityComponent().inject(this);
        View rootView =
                inflater.inflate(com.solvitia.jxlxandroid.R.layout.fragment_study_home_page, container, false);
        ButterKnife.bind(this, rootView);
        // ImmersionBar below makes the status bar transparent with fitsSystemWindows off, so the
        // layout draws under it; giving the spacer the status-bar height pushes the nav bar below
        // the icons.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) vStatusBarPlaceholder.getLayoutParams();
        lp.height = ImmersionBar.getStatusBarHeight(getActivity());
        vStatusBarPlaceholder.setLayoutParams(lp);
        initView();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting to the pager queues refreshNav as a later main-thread message, after this view
        // setup completes, so the tab selection applies to a pager that already has its adapter
        // and lists.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                refreshNav();
            }
        });
    }

    /**
     * Refreshes the header each time the fragment becomes visible, so name, avatar and school
     * reflect login or identity changes made on other screens.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refreshHeader();
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // Waits 100 ms, calls getUserInfo on an io thread with its result ignored, then on the
        // main thread rebuilds the tab list before reselecting, so refreshNav looks up the stage
        // name in the new titles. Errors only print a stack trace.
        Observable.timer(100, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<Object>>() {
            @Override
            public Observable<Object> call(Long aLong) {
                return Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        getUserInfo();
                        subscriber.onNext(new Object());
                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        refreshPhaseView();
                        refreshNav();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onSubjectInfoChanged() {
        // observeOn moves refreshNav onto the main thread whatever thread calls this hook; onError
        // is empty, so a failure is dropped.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        refreshNav();
                    }
                });
    }

    /**
     * Maps the stored grade code to a GradeEnum, its eoc value to a stage name, and looks that
     * name up among the tab titles. Example: a grade mapping to "初中" selects index 1; a name not
     * in the list, such as "幼儿园" when only three tabs exist, gives -1 and falls back to index 2,
     * which is "小学" in both tab layouts. The bounds check keeps setCurrentItem within the current
     * list.
     */
    private void refreshNav() {
        String stageNameByGradeId =
                StageConvertEnum.getStageNameByGradeId(GradeEnum.getGradeEnumByCode(
                        UserInfoUtil.getGradeCode(context)).getEocValue());
        int currentItemIndex = fragmentTitles.indexOf(stageNameByGradeId);
        if (currentItemIndex == -1) {
            currentItemIndex = 2;
        }
        if (currentItemIndex > -1 && currentItemIndex < fragmentTitles.size()) {
            viewPager.setCurrentItem(currentItemIndex);
        }
        refreshHeader();
    }

    /**
     * Order matters: click streams first, then all four stage pages (the kindergarten page is
     * built even when its tab is hidden), then the pager adapter, then the indicator, and only
     * then refreshPhaseView, which needs commonNavigator to exist.
     */
    private void initView() {
        setOnClickListener();
        // Each stage page comes from the same ARouter route, told apart only by the stage int and
        // stage name extras; the cast assumes the route resolves to a LazySemesterFragment.
        highSemesterFragment =
                (LazySemesterFragment) ARouter.getInstance().build("/app/LazySemesterFragment")
                        .withInt("PARAM_APP_SEMESTER_FRAGMENT_STAGE_INT",
                                StageConvertEnum.STAGE4.getStage())
                        .withString("PARAM_APP_SEMESTER_FRAGMENT_STAGE_NAME_STRING",
                                StageConvertEnum.STAGE4.getStageName())
                        .navigation();
        midleSemesterFragment =
                (LazySemesterFragment) ARouter.getInstance().build("/app/LazySemesterFragment")
                        .withInt("PARAM_APP_SEMESTER_FRAGMENT_STAGE_INT",
                                StageConvertEnum.STAGE3.getStage())
                        .withString("PARAM_APP_SEMESTER_FRAGMENT_STAGE_NAME_STRING",
                                StageConvertEnum.STAGE3.getStageName())
                        .navigation();
        primarySemesterFragment =
                (LazySemesterFragment) ARouter.getInstance().build("/app/LazySemesterFragment")
                        .withInt("PARAM_APP_SEMESTER_FRAGMENT_STAGE_INT",
                                StageConvertEnum.STAGE2.getStage())
                        .withString("PARAM_APP_SEMESTER_FRAGMENT_STAGE_NAME_STRING",
                                StageConvertEnum.STAGE2.getStageName())
                        .navigation();
        kidSemesterFragment =
                (LazySemesterFragment) ARouter.getInstance().build("/app/LazySemesterFragment")
                        .withInt("PARAM_APP_SEMESTER_FRAGMENT_STAGE_INT",
                                StageConvertEnum.STAGE1.getStage())
                        .withString("PARAM_APP_SEMESTER_FRAGMENT_STAGE_NAME_STRING",
                                StageConvertEnum.STAGE1.getStageName())
                        .navigation();
        homePageIndicatorAdapter = new FragmentIndicatorTabPagerAdapter(getChildFragmentManager(),
                fragmentTitles, fragments);
        viewPager.setAdapter(homePageIndicatorAdapter);
        // With at most four tabs, a limit of 3 keeps every page created while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for tab taps alike, logging the title of the newly selected
                // position.
                Logger.getInstance(context).writeClickLog("点击学段", getFragmentName(),
                        getFragmentUrl(), fragmentTitles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initMagicIndicator();
        refreshPhaseView();
        refreshHeader();
    }

    /**
     * Shows four tabs when logged in and either the new-platform flag is set or the host id equals
     * 28; otherwise three, and the kindergarten page stays created but is left out of the lists.
     */
    private void refreshPhaseView() {
        if (Login.getLoginFlag(context) && (getUserInfo().isNewPlatformFlag()
                || HostIdUtil.getUserHostId(context) == 28)) {
            //新平台或 hostId 为 28 时额外显示幼儿园学段
            fragmentTitles.clear();
            fragmentTitles.addAll(Arrays.asList("高中", "初中", "小学", "幼儿园"));
            fragments.clear();
            fragments.addAll(
                    Arrays.asList(highSemesterFragment, midleSemesterFragment, primarySemesterFragment,
                            kidSemesterFragment));
        } else {
            fragmentTitles.clear();
            fragmentTitles.addAll(Arrays.asList("高中", "初中", "小学"));
            fragments.clear();
            fragments.addAll(
                    Arrays.asList(highSemesterFragment, midleSemesterFragment, primarySemesterFragment));
        }
        // Both adapters must be told: the navigator rebuilds its title views from fragmentTitles
        // and the pager reloads its pages from the refilled lists.
        commonNavigator.notifyDataSetChanged();
        homePageIndicatorAdapter.notifyDataSetChanged();
    }

    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(context);
        // The pivot of 0.65 sets where the selected tab is scrolled to within the strip. With
        // adjust mode off, tabs keep their own width and the strip scrolls instead of splitting
        // the screen width evenly.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setSkimOver(false);
        commonNavigator.setLeftPadding(DensityUtil.dip2px(context, 0));
        commonNavigator.setRightPadding(DensityUtil.dip2px(context, 0));
        final CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero tabs.
                return fragmentTitles == null ? 0 : fragmentTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MagicIndicatorTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
                simplePagerTitleView.setText(fragmentTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#4ad975"));
                simplePagerTitleView.setTextSize(18);
                // 7f / 9 is float division, about 0.778; integer 7 / 9 would give 0. Against the
                // 18 text size that ratio is 14.
                simplePagerTitleView.setmMinScale(7f / 9);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title view, so each tab scrolls the pager to its
                        // own page with animation.
                        viewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a 22 × 7 dp arc drawable under the selected tab, accelerating as it leaves
                // one tab and decelerating with factor 1.6 as it reaches the next.
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                indicator.setDrawableHeight(UIUtil.dip2px(context, 7));
                indicator.setDrawableWidth(UIUtil.dip2px(context, 22));
                indicator.setIndicatorDrawable(
                        ContextCompat.getDrawable(context, R.drawable.arc_type_indicator));
                indicator.setMode(2);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets pager scroll and selection events drive the indicator's position and title
        // colours.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Each of the five buttons takes only the first click per second, so double taps do not open a
     * screen twice; bindToLifecycle ends the streams with the fragment. The avatar and the name
     * row share one handler. Search and messages only show a not-yet-available toast and log; the
     * scanner opens the QR scanner route.
     */
    private void setOnClickListener() {
        RxView.clicks(civHeadSculpture)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors for avatar, name and search are saved through Logger; the
                        // scanner and news streams drop errors without logging.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        gotoLoginOrChooseIdentity();
                    }
                });
        RxView.clicks(clUserName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                        gotoLoginOrChooseIdentity();
                    }
                });
        RxView.clicks(iftvSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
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
                        ToastUtil.displayToastShort(context, "该功能尚未上线，敬请期待");
                        Logger.getInstance(context)
                                .writeClickLog("点击搜索", getFragmentName(), getFragmentUrl(), "");
                    }
                });
        RxView.clicks(iftvScanner)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        ARouter.getInstance().build("/scanner/QRCodeScannerActivity").navigation();
                        Logger.getInstance(context)
                                .writeClickLog("点击扫一扫", getFragmentName(), getFragmentUrl(), "");
                    }
                });
        RxView.clicks(iftvNews)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        ToastUtil.displayToastShort(context, "该功能尚未上线，敬请期待");
                        Logger.getInstance(context)
                                .writeClickLog("点击消息", getFragmentName(), getFragmentUrl(), "");
                    }
                });
    }

    /**
     * Calls getUserInfo on an io thread, then renders the header on the main thread; onError is
     * empty, so a failure leaves the header as it was.
     */
    private void refreshHeader() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                getUserInfo();
                subscriber.onNext(1);
                subscriber.onCompleted();
            }
        }).throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        doRefreshHeader();
                    }
                });
    }

    /**
     * Logged out, missing user info, or visitor type shows the unlogged avatar and a login prompt
     * and hides the switch arrow. Otherwise the name gets a suffix: none for a negative type, "老师"
     * for teachers, "家长" for any other type. Teachers and administrators get the teacher avatar,
     * everyone else the student one.
     */
    private void doRefreshHeader() {
        String userName;
        int headSculptureId;
        String showText;
        if (!Login.getLoginFlag(context) || getUserInfo() == null
                || getUserType() == UserTypeEnum.VISITOR.getId()) {
            ivIdentifyChoose.setVisibility(View.GONE);
            userName = "未登录";
            headSculptureId = R.drawable.ic_header_default_unlogin;
            showText = "登录后查看更多内容";
        } else {
            String userType = "";
            if (getUserType() < 0) {
                userType = "";
            } else if (getUserType() == UserTypeEnum.TEACHER.getId()) {
                userType = "老师";
            } else {
                userType = "家长";
            }
            userName = StringUtil.connectStrings("", getUserName(), userType);
            if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType()
                    == UserTypeEnum.ADMINISTRATOR.getId()) {
                headSculptureId = R.drawable.ic_header_default_tea;
            } else {
                headSculptureId = R.drawable.ic_header_default_stu;
            }
            UserDetailInfo userInfo = getUserInfo();
            // The switch-identity arrow appears only for accounts that are not single-user,
            // matching gotoLoginOrChooseIdentity, which opens the chooser only for those accounts.
            if (userInfo.getSingleUser()) {
                ivIdentifyChoose.setVisibility(View.GONE);
            } else {
                ivIdentifyChoose.setVisibility(View.VISIBLE);
            }
            // Website-registered accounts show a fixed label; others show the school name, and
            // when that is empty the user info text is used instead.
            if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                showText = "网站注册";
            } else {
                showText = userInfo.getSchoolName();
            }
            if (StringUtil.isEmpty(showText)) {
                showText = userInfo.getUserInfo();
            }
        }
        // The avatar is always a local drawable, reused as placeholder and error image. Memory
        // caching is skipped in both directions, and RGB_565 uses 2 bytes per pixel instead of the
        // 4 of ARGB_8888.
        Picasso.get()
                .load(headSculptureId)
                .fit()
                .placeholder(headSculptureId)
                .error(headSculptureId)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .config(Bitmap.Config.RGB_565)
                .into(civHeadSculpture);
        tvUserName.setText(userName);
        tvSchoolName.setText(showText);
    }

    /**
     * Uses the same logged-out test as doRefreshHeader, so the header's login prompt and this tap
     * agree. A logged-in single-user account gets no action and no log.
     */
    private void gotoLoginOrChooseIdentity() {
        UserDetailInfo userInfo = getUserInfo();
        if (!Login.getLoginFlag(context) || userInfo == null || getUserType()
                == UserTypeEnum.VISITOR.getId()) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            Logger.getInstance(context)
                    .writeClickLog("点击登录", getFragmentName(), getFragmentUrl(), "");
            return;
        }
        if (!userInfo.getSingleUser()) {
            chooseIdentity();
            Logger.getInstance(context)
                    .writeClickLog("点击切换身份", getFragmentName(), getFragmentUrl(), "");
        }
    }

    /**
     * The listener is registered before the HUD shows and the chooser starts, so a result posted
     * while chooseIdentity runs is not missed.
     */
    private void chooseIdentity() {
        regRxBus();
        startLogin();
        Login.getInstance(context).chooseIdentity();
    }

    /**
     * Cancelling the earlier subscription first keeps repeated taps from stacking several
     * listeners on the same "TAG_LOGIN" tag.
     */
    private void regRxBus() {
        if (chooseIdentitySubscription != null) {
            chooseIdentitySubscription.unsubscribe();
        }
        chooseIdentitySubscription = RxBusWithTag.getInstance()
                .registerOneshot("TAG_LOGIN")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLogin(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the posted event is a string-keyed map. Success or
                        // no-need-auto-login dismisses the HUD silently; fail-with-tip toasts the
                        // given tip or a default; cancel only dismisses; any other flag, including
                        // a missing one, is reported as a failure.
                        Map<String, Object> map = (Map<String, Object>) o;
                        if (map.get("KEY_LOGIN_RESULT_FLAG") == LoginResultEnum.RESULT_SUCCESS
                                || map.get("KEY_LOGIN_RESULT_FLAG")
                                == LoginResultEnum.RESULT_NO_NEED_AUTO_LOGIN) {
                            stopLogin(true);
                        } else if (map.get("KEY_LOGIN_RESULT_FLAG")
                                == LoginResultEnum.RESULT_FAIL_WITH_TIP) {
                            String loginResultTip = "登录失败，请重试";
                            if (map.containsKey("KEY_LOGIN_RESULT_TIP")
                                    && map.get("KEY_LOGIN_RESULT_TIP") != null) {
                                loginResultTip = map.get("KEY_LOGIN_RESULT_TIP").toString();
                            }
                            stopLogin(false, loginResultTip);
                        } else if (map.get("KEY_LOGIN_RESULT_FLAG")
                                == LoginResultEnum.RESULT_CANCEL) {
                            XXTHud.dismiss();
                        } else {
                            stopLogin(false);
                        }
                    }
                });
    }

    /**
     * Shows the login-in-progress HUD that every branch of the regRxBus listener later dismisses.
     */
    private void startLogin() {
        XXTHud.show(context, getString(cn.solvitia.jxt.R.string.logining), true);
    }

    /**
     * A failure uses the login_fail string resource as the tip; a success passes an empty tip,
     * which is never shown because stopLogin only toasts on failure.
     */
    private void stopLogin(boolean success) {
        stopLogin(success, success ? "" : getString(cn.solvitia.jxt.R.string.login_fail));
    }

    private void stopLogin(boolean success, String loginResultTip) {
        XXTHud.dismiss();
        if (!success) {
            // A tip that StringUtil.isEmpty rejects falls back to a fixed try-again-later message,
            // so a failure always shows some toast.
            if (!StringUtil.isEmpty(loginResultTip)) {
                ToastUtil.displayToastLong(context, loginResultTip);
            } else {
                ToastUtil.displayToastLong(context, "登录失败，请稍后再试");
            }
        }
    }

    /**
     * Used as the page name in every click log written by this fragment.
     */
    @Override
    protected String getFragmentName() {
        return "学习首页";
    }
}
