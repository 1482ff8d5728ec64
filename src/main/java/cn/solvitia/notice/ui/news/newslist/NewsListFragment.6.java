package cn.solvitia.notice.ui.news.newslist;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.handWritten.util.SystemUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.XxtNestedScrollview;
import cn.solvitia.base.commons.widget.dragview.DraggableContainer;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.homemodule.widget.trumpetview.TrumpetAdapter;
import cn.solvitia.homemodule.widget.xxtgridmenuview.XXTGridMenuView;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.HomeTopModuleAdatper;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.view.XXTGridModuleLayout;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.AppPageRouterUtil;
import cn.solvitia.login.Login;
import cn.solvitia.notice.R;
import cn.solvitia.notice.R2;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.github.clans.fab.FloatingActionMenu;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListFragment extends XxtBaseFragment implements NewsListMvpView, NewsListAdapter.NewsListAdapterListener,SharedImgAdapter.SharedImgAdapterListener {

    @Inject
    @ActivityContext
    Context context;
    //导航栏状态栏占位
    @BindView(R2.id.v_status_bar_placeholder)
    View vStatusBarPlaceholder;
    //导航栏布局
    @BindView(R2.id.cl_nav_bar)
    ConstraintLayout clNavBar;
    //导航栏头像
    @BindView(R2.id.civ_head_sculpture)
    CircleImageView civHeadSculpture;
    //导航栏姓名
    @BindView(R2.id.cl_user_name)
    ConstraintLayout clUserName;
    //扫一扫
    @BindView(R2.id.iftv_scanner)
    IconFontTextView iftvScanner;
    //下拉刷新
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.guideline)
    View guideline;
    @BindView(R2.id.nsv_main)
    XxtNestedScrollview nsvMain;
    @BindView(R2.id.v_porcelain_middle_divider)
    View vPorcelainMiddleDivider;

    @BindView(R2.id.llNoNewsTip)
    LinearLayout llNoNewsTip;

    @BindView(R2.id.banner)
    Banner banner;

    @BindView(R2.id.banner_trumpet)
    Banner bannerTrumpet;

    @BindView(R2.id.xxt_top_grid_module_layout)
    XXTGridModuleLayout xxtTopGridModuleLayout;
    @BindView(R2.id.xxtGridMenuView)
    XXTGridMenuView xxtGridMenuView;

    @BindView(R2.id.rlv_news_list)
    RecyclerView rlvNewsList;

    @BindView(R2.id.fabMenu)
    FloatingActionMenu floatingActionMenu;

    @BindView(R2.id.ib_ai)
    DraggableContainer ibAI;

    @BindView(R2.id.aiIv)
    ImageView aiIv;

    List<ModuleInfo> topModuleInfoList = new ArrayList<>();
    private boolean homeFunctionMenuRequesting;
    private boolean homeFunctionMenuPendingOpen;

    private NewsListAdapter newsListAdapter;
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    HomeTopModuleAdatper topHomeTopModuleAdatper;

    private ArrayList<PromotionInfo> trumpetPromotionInfoList = new ArrayList<>();
    private ArrayList<PromotionInfo> bannerPromotionInfoList = new ArrayList<>();

    /**
     * Final, so the list handed to NewsListAdapter stays the one this fragment holds.
     */
    private final List<NewsModel> newsModelList = new ArrayList<>();

    private boolean isTeacher;

    private void initView(){
        ConstraintLayout.LayoutParams guidelineLayoutParams = (ConstraintLayout.LayoutParams) vStatusBarPlaceholder.getLayoutParams();

        // Without an activity the status bar height is taken to be 25dp.
        if (getLifecycleActivity() != null) {
            guidelineLayoutParams.height = ImmersionBar.getStatusBarHeight(getLifecycleActivity());
        } else {
            guidelineLayoutParams.height = DensityUtil.dip2px(context, 25);
        }

        vStatusBarPlaceholder.setLayoutParams(guidelineLayoutParams);

        clNavBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Inside the Runnable below, "this" means the Runnable, so the listener is
                // captured here to be able to remove itself later.
                ViewTreeObserver.OnGlobalLayoutListener obs = this;
                // The listener is removed only when this delayed task runs, so each global layout
                // in the 100 ms before that posts another task that sets the same margin again.
                clNavBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams guidelineLayoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
                        // Falls back to 24dp, or to a fixed 50px when there is no context, if the
                        // activity cannot report the real status bar height.
                        int dp24 = context != null ? DensityUtil.dip2px(context,24) :50;
                        int statusBarHeight = getLifecycleActivity() != null ? ImmersionBar.getStatusBarHeight(getLifecycleActivity()) : dp24;

                        // Pushes the guideline below the status bar plus the nav bar, e.g. 72px +
                        // 168px gives a 240px top margin.
                        guidelineLayoutParams.topMargin = statusBarHeight + clNavBar.getHeight();
                        guideline.setLayoutParams(guidelineLayoutParams);
                        clNavBar.getViewTreeObserver().removeOnGlobalLayoutListener(obs);
                    }
                }, 100);
            }
        });

        nsvMain.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动距离小于255时逐渐变色，大于时alpha保持不变
                int alpha = Math.max(0,Math.min(255,scrollY));
                int argb = Color.argb(alpha, 74,217,117);
                clNavBar.setBackgroundColor(argb);
                // The placeholder gets the same colour so the status bar area and nav bar fade in
                // as one band.
                vStatusBarPlaceholder.setBackgroundColor(argb);
            }
        });

        // Starts hidden; the layout listener on the news list decides its visibility later.
        llNoNewsTip.setVisibility(View.GONE);
        setOnClickListener();
        //喇叭banner
        bannerTrumpet.setAdapter(new TrumpetAdapter(trumpetPromotionInfoList))
                .setOrientation(Banner.VERTICAL)
                .setOnBannerListener((data, position) ->{
                    // The click is logged even when the promotion has no URL; routing happens only
                    // for a non-empty URL.
                    if(data!=null){
                        PromotionInfo pInfo = (PromotionInfo) data;
                        String promotionUrl = pInfo.getPromotionUrl();
                        if (!StringUtil.isEmpty(promotionUrl)) {
                            AppPageRouterUtil.router(context, promotionUrl, pInfo.getRecType());
                        }
                        Logger.getInstance(context).writeClickLog("点击喇叭广告", getFragmentName(), getFragmentUrl(),pInfo.toString());
                    }
                });
        //默认的顶部常用功能
        topHomeTopModuleAdatper = new HomeTopModuleAdatper(context, topModuleInfoList);
        // Four columns by default.
        xxtTopGridModuleLayout.setGridSpan(4);
        // Must come after the default of 4 so tablets end up with 6 columns.
        if(SystemUtil.isTablet(context)) xxtTopGridModuleLayout.setGridSpan(6);
        xxtTopGridModuleLayout.setGridItemWidth(DensityUtil.dip2px(context, 76));
        xxtTopGridModuleLayout.setGridItemHeight(DensityUtil.dip2px(context, 77));
        xxtTopGridModuleLayout.setAdapter(topHomeTopModuleAdatper);
        xxtGridMenuView.setXxtGridMenuViewListener(new XXTGridMenuView.XXTGridMenuViewListener() {
            @Override
            public void clickItem(ModuleInfo moduleInfo) {
                // The badge is cleared in memory and in the local database before opening, so it
                // stays cleared on the next load.
                moduleInfo.setModuleBadgeFlag(0);
                HomeModuleDb.getInstance(context).updateModuleBadgeFlag(CommonUtil.getWebId(context),
                        TabFunctionEnum.STUDY.getFunctionId(),
                        moduleInfo.getModuleId(),
                        moduleInfo.getModuleBadgeFlag(),
                        context);
                // 模块登录/未登录什么页面
                if (!Login.getLoginFlag(context) && moduleInfo.getNeedLogin() == 1) {
                    ARouter.getInstance()
                            .build("/app/LoginActivity")
                            .navigation();
                } else {
                    ModuleUtil.openModule(context, moduleInfo, getUserInfo());
                }

                Logger.getInstance(context).writeClickLog("点击模块:" + moduleInfo.getModuleName(), getFragmentName(), getFragmentUrl(),moduleInfo.toString());
            }
        });

        XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
        //提前预加载
        linearLayoutManager.setInitialPrefetchItemCount(5);
        rlvNewsList.setLayoutManager(linearLayoutManager);
        newsListAdapter = new NewsListAdapter(context, isTeacher,newsModelList, this);

        newsListAdapter.setIsLoadFailed(false);
        newsListAdapter.setNewsListAdapterListener(this);

        // The news adapter is wrapped so headers and footers can be added around it.
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(newsListAdapter);
        rlvNewsList.setAdapter(recyclerAdapterWithHF);
        // Nested scrolling is off so the outer scroll view handles all scrolling of the list.
        rlvNewsList.setNestedScrollingEnabled(false);

        rlvNewsList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The visibility change is posted so it runs after the current layout pass instead
                // of inside it.
                rlvNewsList.post(new Runnable() {
                    @Override
                    public void run() {
                        // The empty-news tip depends only on whether the adapter has items, and is
                        // rechecked on every layout change of the list.
                        llNoNewsTip.setVisibility(newsListAdapter.hasItem() ? View.GONE : View.VISIBLE );
                    }
                });
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Offset 0 gives 1.0, offset 102 gives 0.6, and 255 or more gives 0, fading the
                // nav bar items as the header is pulled; negative offsets give values above 1.
                float alpha = (Math.abs(255 - Math.min(255, offset))) / 255.0F;

                civHeadSculpture.setAlpha(alpha);
                clUserName.setAlpha(alpha);
                iftvScanner.setAlpha(alpha);
            }
        });
        refreshLayout.setOnRefreshListener(refreshlayout ->{
            // Records the menu state before refreshing, to trace refreshes against the pending
            // menu request.
            logHomeFunctionMenu(String.format("onRefresh -> begin | isTeacher=%s, hasCache=%s, requesting=%s, pendingOpen=%s, menuVisible=%s",
                    isTeacher,
                    hasHomeFunctionMenuCache(),
                    homeFunctionMenuRequesting,
                    homeFunctionMenuPendingOpen,
                    floatingActionMenu != null && floatingActionMenu.getVisibility() == View.VISIBLE));
            // Any running load-more is ended first so only one of the two animations is active.
            refreshLayout.finishLoadMore();
            refreshEachFuncData(true);
            // The animation is stopped after 3 seconds whether or not the data has arrived; errors
            // are ignored.
            Observable.just(1)
                    .delay(3, TimeUnit.SECONDS)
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
                            stopRefreshAmin();
                        }
                    });
            Logger.getInstance(context).writeClickLog("下拉刷新", getFragmentName(), getFragmentUrl(),"");
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout->{
            // Mirror of the refresh handler: an active refresh is ended before loading more.
            refreshLayout.finishRefresh();
            loadmoreData();
            Observable.just(1)
                    .delay(3, TimeUnit.SECONDS)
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
                            stopRefreshAmin();
                        }
                    });
            Logger.getInstance(context).writeClickLog("上拉加载更多", getFragmentName(), getFragmentUrl(),"");
        });

        refreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                // The view field may already be cleared when the refresh layout asks; refusing
                // then avoids a crash.
                if (rlvNewsList == null) {
                    return false;
                }
                // Pull-to-refresh is allowed only when the list is scrolled to its very top.
                return rlvNewsList.computeVerticalScrollOffset() == 0;
            }
            @Override
            public boolean canLoadMore(View content) {
                if (rlvNewsList == null) {
                    return false;
                }
                int recyclerViewHeight = rlvNewsList.getHeight();
                // RecyclerView内容的高度
                int recyclerViewHeightContent = rlvNewsList.computeVerticalScrollRange();
                int offsetRecyle = rlvNewsList.computeVerticalScrollOffset();
                int offsetRange = rlvNewsList.computeVerticalScrollExtent();
                // Content shorter than the view never triggers load-more.
                if(recyclerViewHeight > recyclerViewHeightContent)
                    return false;
                // True at the bottom, e.g. range 2000, extent 800, offset 1200 gives 2000 <= 2000.
                return recyclerViewHeightContent <= offsetRecyle + offsetRange;
            }
        });

        getAdListFromACache();
        banner.setIndicator(new RectangleIndicator(context));
        // Ties the banner to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);
        banner.setIndicatorSelectedColor(ContextCompat.getColor(context,R.color.stress_clickable));
        banner.setBannerRound2(BannerUtils.dp2px(32));
        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(4));
        banner.setAdapter(new BannerImageAdapter<PromotionInfo>(bannerPromotionInfoList) {
            @Override
            public void onBindView(BannerImageHolder holder, PromotionInfo data, int position, int size) {
                // A failure while binding one banner page is caught and printed so it cannot break
                // the banner.
                try {
                    if (data != null && !StringUtil.isEmpty(data.getPicPath())) {
                        Picasso.get()
                                .load(data.getPicPath())
                                .placeholder(R.drawable.bg_placeholder_banner)
                                .error(R.drawable.bg_placeholder_banner)
                                .fit()
                                .into(holder.imageView);
                    } else {
                        // Entries without a picture path show the placeholder image instead.
                        Picasso.get().load(R.drawable.bg_placeholder_banner).into(holder.imageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // 点击事件处理
                if (data instanceof PromotionInfo) {
                    PromotionInfo pInfo = (PromotionInfo) data;
                    int recType = pInfo.getRecType();
                    String promotionUrl = pInfo.getPromotionUrl();
                    AppPageRouterUtil.router(context, promotionUrl, recType);

                    // A logging failure is saved rather than thrown, so it cannot disturb the
                    // click that was already routed.
                    try {
                        // 埋点 点击胶囊
                        Logger.getInstance(context).writeClickLog("点击胶囊", getFragmentName(), getFragmentUrl(),data.toString());
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = vPorcelainMiddleDivider.getLayoutParams();
        // Only tablets get a 24dp divider width; phones keep the width from the layout.
        if (SystemUtil.isTablet(context))
            layoutParams.width = DensityUtil.dip2px(context,24);
        vPorcelainMiddleDivider.setLayoutParams(layoutParams);

        registerDataChangedRxBus();
        registerDeleteNewsRxbus();
    }
    /**
     * Hidden first so every call starts from a known state; shown only when logged in, AI teaching
     * is enabled and the user is a teacher or isCon() is true.
     */
    private void refreshAIView() {
        ibAI.setVisibility(View.GONE);
        if (Login.getLoginFlag(context) && CommonUtil.getEnableAITeach(context) && (isTeacher || isCon())) {
            ibAI.setVisibility(View.VISIBLE);
            if (isTeacher) {
                //已登录且是老师
                aiIv.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ai_teach_icon));}

                // If both conditions hold, this study icon wins because it is set last.
                if (isCon()) {
                    aiIv.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ai_study_icon));
                }
            }
        }

    /**
     * One-shot subscription to the config notification; on it the menu, the fab views and the AI
     * entry are refreshed in that order.
     */
    private void regSwitchConfigNotify() {
        RxBusWithTag.getInstance()
                .registerOneshot("TAG_CONFIG_NOTIFY")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override public void onCompleted() {

                    }
                    @Override public void onError(Throwable e) {
                        stopLogin(false);
                    }
                    @Override public void onNext(Object p) {

                        updateFloatingActionMenu();
                        refreshFabViews();

                        refreshAIView();
                    }
                });
    }
    /**
     * The floating menu is visible only for teachers.
     */
    private void updateFloatingActionMenu() {
        //更新floatButton，老师才能新建，其它综合角色及学生身份隐藏
        setHomeFunctionMenuVisible(isTeacher);
    }
}
