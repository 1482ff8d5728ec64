package cn.solvitia.notice.ui.news.newslist;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.solvitia.base.commons.domain.positioncode.AppPageEnum;
import cn.solvitia.base.commons.domain.positioncode.AppPagePosiEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.positioncode.PositionCodeUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtNestedScrollview;
import cn.solvitia.base.commons.widget.dragview.DraggableContainer;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.AppPageRouterUtil;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.login.Login;
import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.clans.fab.FloatingActionMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewsListFragment extends XxtBaseFragment implements NewsListMvpView, NewsListAdapter.NewsListAdapterListener, SharedImgAdapter.SharedImgAdapterListener {

    @BindView(5181)
    Banner bannerTrumpet;
    @BindView(5407)
    CircleImageView civHeadSculpture;
    @BindView(5449)
    ConstraintLayout clUserName;
    @ActivityContext
    @Inject
    Context context;
    @BindView(5712)
    FloatingActionMenu floatingActionMenu;
    @BindView(5589)
    DraggableContainer ibAI;
    @BindView(5856)
    IconFontTextView iftvNews;
    @BindView(5859)
    IconFontTextView iftvNotifyRightArrow;
    @BindView(5875)
    IconFontTextView iftvScanner;
    @BindView(5876)
    IconFontTextView iftvSearch;
    private boolean isTeacher;
    @BindView(6082)
    QMUIRadiusImageView2 ivLeftPorcelain;
    @BindView(6545)
    QMUIRadiusImageView2 ivRightPorcelain;
    private PromotionInfo leftPorcelainPromotionInfo;
    @BindView(6143)
    LinearLayout llNoNewsTip;
    @Inject
    NewsListPresenter newsListPresenter;
    @BindView(6337)
    XxtNestedScrollview nsvMain;
    private PromotionInfo rightPorcelainPromotionInfo;
    @BindView(6688)
    RecyclerView rlvNewsList;
    private int webId;
    private ArrayList<PromotionInfo> trumpetPromotionInfoList = new ArrayList<>();
    /**
     * Final because the adapter-facing code reads this same list; it is changed in place, never
     * replaced.
     */
    private final List<NewsModel> newsModelList = new ArrayList<>();
    private int hostId = 0;
    /**
     * pageTargetLoad 0 and totalPage -1 stand for "nothing loaded yet". Load-more cannot advance
     * until a real total is set.
     */
    private int pageTargetLoad = 0;
    private int totalPage = -1;

    /**
     * Every click stream keeps only the first click per second (500 ms for the trumpet arrow) and
     * ends with the fragment's lifecycle, so repeated taps cannot open a page twice.
     */
    private void setOnClickListener() {
        // 头像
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
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // To login
                        gotoLoginOrChooseIdentity();
                    }
                });

        // 用户名称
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
                        // To login
                        gotoLoginOrChooseIdentity();
                    }
                });

        // 搜索 功能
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

        // 扫一扫 功能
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

        // 消息 功能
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

        // 小喇叭向右键
        RxView.clicks(iftvNotifyRightArrow)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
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
                        if (bannerTrumpet != null && trumpetPromotionInfoList.size() > 0) {
                            // The banner's current item is taken as one ahead of the list index
                            // and clamped at zero, so item 3 opens list entry 2 and both items 0
                            // and 1 open entry 0.
                            int bannerPageIndex = Math.max(bannerTrumpet.getCurrentItem() - 1, 0);
                            // The clamped index can still pass the end of the list if the banner
                            // holds more pages than the list, so it is range-checked before the
                            // lookup.
                            if (bannerPageIndex < trumpetPromotionInfoList.size()) {
                                PromotionInfo promotionInfo = trumpetPromotionInfoList.get(bannerPageIndex);
                                if (promotionInfo != null) {
                                    String promotionUrl = promotionInfo.getPromotionUrl();
                                    // With an empty promotion URL nothing opens, but the click is
                                    // still logged with the promotion's details.
                                    if (!StringUtil.isEmpty(promotionUrl)) {
                                        AppPageRouterUtil.router(context, promotionUrl, promotionInfo.getRecType());
                                    }
                                    Logger.getInstance(context).writeClickLog("点击喇叭广告",
                                            getFragmentName(), getFragmentUrl(), promotionInfo.toString());
                                }
                            }
                        } else {
                            Logger.getInstance(context).writeClickLog("点击喇叭广告",
                                    getFragmentName(), getFragmentUrl(), "当前小喇叭为空");
                        }
                    }
                });

        // 瓷片图1
        RxView.clicks(ivLeftPorcelain)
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
                        // The left and right tiles expect their promotion to be set before they
                        // can be clicked; a null promotion throws here.
                        String promotionUrl = leftPorcelainPromotionInfo.getPromotionUrl();
                        int recType = leftPorcelainPromotionInfo.getRecType();
                        AppPageRouterUtil.router(context, promotionUrl, recType);

                        Logger.getInstance(context).writeClickLog("点击左瓷片",
                                getFragmentName(), getFragmentUrl(), leftPorcelainPromotionInfo.toString());
                    }
                });

        // 瓷片图2
        RxView.clicks(ivRightPorcelain)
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
                        String promotionUrl = rightPorcelainPromotionInfo.getPromotionUrl();
                        int recType = rightPorcelainPromotionInfo.getRecType();
                        AppPageRouterUtil.router(context, promotionUrl, recType);

                        Logger.getInstance(context).writeClickLog("点击右瓷片",
                                getFragmentName(), getFragmentUrl(), rightPorcelainPromotionInfo.toString());
                    }
                });

        // 悬浮菜单
        RxView.clicks(floatingActionMenu)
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
                        logHomeFunctionMenu("点击 + 按钮，准备展开菜单");
                        // For non-teachers, the attempt is logged but the menu neither loads nor
                        // opens, and no click log is written.
                        if (!isTeacher) {
                            return;
                        }
                        // The menu data is requested before the toggle so the menu has content
                        // when it expands.
                        ensureHomeFunctionMenuDataLoaded(false);
                        floatingActionMenu.toggle(true);
                        Logger.getInstance(context).writeClickLog("点击悬浮菜单",
                                getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // 初始化监听listener
        rlvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Picasso requests with this tag are paused while the list moves and resumed once
                // it is idle. The tag must match the one used when loading, or nothing pauses.
                Picasso picasso = Picasso.get();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 重新加载图片
                    picasso.resumeTag("nsys_news_list_adapter");
                } else {
                    // 停止加载图片
                    picasso.pauseTag("nsys_news_list_adapter");
                }
            }
        });

        // 消息流空白页
        RxView.clicks(llNoNewsTip)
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
                        // Tapping the empty-list tip retries a full refresh, which needs a
                        // logged-in user.
                        refreshNewsFuncData();
                        Logger.getInstance(context).writeClickLog("点击消息流空白页",
                                getFragmentName(), getFragmentUrl(), "");
                    }
                });

        // AI
        RxView.clicks(ibAI)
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
                        ARouter.getInstance()
                                .build("/webview/WebViewPageActivity")
                                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",
                                        "https://m.school-app.example/v2/ai-teaching-assistant/teaching-default-assistant")
                                .navigation();

                        Logger.getInstance(context).writeClickLog("点击AI助教",
                                getFragmentName(), getFragmentUrl(), "");
                    }
                });

        bindHomeFunctionMenuClicks();
    }

    private void refreshNewsFuncData() {
        // 判断是否登录
        boolean isLogined = Login.getLoginFlag(context);
        if (isLogined) {
            // A refresh always restarts from page 1, and load-more counts on from there.
            pageTargetLoad = 1; //首次进入, 请求第一页数据...
            newsListPresenter.getLastExecuteDateFromDb(context, webId, true);
            newsListPresenter.syncNewsList(context);
        } else {
            // When logged out no request is made, so the animation is stopped here instead of
            // waiting for a callback.
            stopRefreshAmin();
        }
    }

    /**
     * Moves the database reads off the calling thread. Errors are dropped, so a failure here shows
     * nothing.
     */
    private void getEachFuncBaseDataFromDb() {
        // 查询各功能相关数据的Observable
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        doGetEachFuncBaseDataFromDb();
                    }
                });
    }

    /**
     * Module data is read first, then the news refresh starts, then the promotions are queried.
     */
    private void doGetEachFuncBaseDataFromDb() {
        getModuleListFromDb();

        refreshNewsFuncData();

        boolean isLogined = Login.getLoginFlag(context);
        if (isLogined) {
            newsListPresenter.syncNewsList(context);
        }

        getEachPromotionFuncDataFromDb();
    }

    /**
     * 各推广信息数据
     */
    private void getEachPromotionFuncDataFromDb() {
        // With no presenter injected, no promotion query runs at all.
        if (newsListPresenter != null) {
            // The four promotion queries run in a fixed order (banner, left tile, right tile,
            // trumpet), about 100 ms apart, all with the one phase code read at the start. After
            // the first delay, the later steps run on RxJava's computation scheduler rather than
            // the subscribing thread.
            Observable.fromCallable(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return UserInfoUtil.getPhaseCode(context);
                }
            }).delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer phaseCode) {
                            String PosiCode = PositionCodeUtil.buildPositionCode(hostId, AppPageEnum.HOME_PAGE,
                                    AppPagePosiEnum.POSI_BANNER);
                            newsListPresenter.getPromotionListFromDb(context, PosiCode, phaseCode);
                        }
                    }).delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer phaseCode) {
                            String PosiCode = PositionCodeUtil.buildPositionCode(hostId, AppPageEnum.HOME_PAGE,
                                    AppPagePosiEnum.POSI_LEFT_PORCELAIN);
                            newsListPresenter.getPromotionListFromDb(context, PosiCode, phaseCode);
                        }
                    }).delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer phaseCode) {
                            String PosiCode = PositionCodeUtil.buildPositionCode(hostId, AppPageEnum.HOME_PAGE,
                                    AppPagePosiEnum.POSI_RIGHT_PORCELAIN);
                            newsListPresenter.getPromotionListFromDb(context, PosiCode, phaseCode);
                        }
                    }).delay(100, TimeUnit.MILLISECONDS)
                    .doOnNext(new Action1<Integer>() {
                        @Override
                        public void call(Integer phaseCode) {
                            String PosiCode = PositionCodeUtil.buildPositionCode(hostId, AppPageEnum.HOME_PAGE,
                                    AppPagePosiEnum.POSI_TRUMPET);
                            newsListPresenter.getPromotionListFromDb(context, PosiCode, phaseCode);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Integer>() {
                        @Override
                        public void call(Integer number) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * 处理非会员对一部分已读内容加载了统计，现刷新统计中...
     */
    private void refreshNotVipConGradeData() {
        if (newsModelList != null && newsModelList.size() > 0) {
            List<NewsModel> notVipNewsModelList = new ArrayList<>();
            for (NewsModel newsModel : newsModelList) {
                // Assumes every entry's data is a NewsDetailModel; any other type throws
                // ClassCastException here.
                NewsDetailModel newsDetailModel = (NewsDetailModel) newsModel.getNewsData();
                if (!newsDetailModel.isViewStatus()) {
                    notVipNewsModelList.add(newsModel);
                }
            }
            // The server is called whenever the list is non-empty, even if no entry is unviewed
            // and the list sent is empty.
            newsListPresenter.getCommonNewsDetailModelListFromServer(context, webId, notVipNewsModelList);
        }
    }

    /**
     * 加载更多新闻列表
     */
    private void loadmoreData() {
        //要判断是否登录账户
        boolean isHasLoginIn = Login.getLoginFlag(context);
        if (isHasLoginIn) {
            //判断总页数...
            if (pageTargetLoad < totalPage) {
                //没到总页数, 请求下一页数据...
                pageTargetLoad++;
            }
            prepareShowNewsListDataSource();
        }
        //正常加载后,停止下拉刷新动画
        stopRefreshAmin();
    }

    private void refreshNewsDynamicInfoOfExtra5Part() {
        Observable
                .just(1)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        doRefreshNewsDynamicInfoOfExtra5Part();
                    }
                });
    }

    private void doRefreshNewsDynamicInfoOfExtra5Part() {
        // Returns early with an empty list, so no layout-manager lookup or update happens.
        if (newsModelList == null || newsModelList.size() == 0) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) rlvNewsList.getLayoutManager();
        // findFirstVisibleItemPosition and findLastVisibleItemPosition return -1
        // (RecyclerView.NO_POSITION) when no item is laid out, so both are clamped to 0.
        int firstVisibleItem = Math.max(0, layoutManager.findFirstVisibleItemPosition());
        int lastVisibleItem = Math.max(0, layoutManager.findLastVisibleItemPosition());
        List<NewsModel> visibleList = new ArrayList<>();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (i < newsModelList.size()) {
                visibleList.add(newsModelList.get(i));
            }
        }

        // Widens the refresh window by up to five items on each side. With first 7, last 10 and 12
        // items, entries 2 to 6 come before, 7 to 10 are visible and only 11 comes after, because
        // endIndex is min(11, 15).
        int startIndex = Math.max(0, firstVisibleItem - 5);
        List<NewsModel> pre5List = new ArrayList<>();
        for (int i = startIndex; i < firstVisibleItem; i++) {
            if (i < newsModelList.size()) {
                pre5List.add(newsModelList.get(i));
            }
        }

        // size - 1 keeps the upper bound inside the list. If the list is shorter than
        // lastVisibleItem + 1, the loop below never runs.
        int endIndex = Math.min(newsModelList.size() - 1, lastVisibleItem + 5);
        List<NewsModel> next5List = new ArrayList<>();
        for (int i = lastVisibleItem + 1; i <= endIndex; i++) {
            if (i < newsModelList.size()) {
                next5List.add(newsModelList.get(i));
            }
        }

        // Entries keep list order: the earlier ones, then the visible ones, then the later ones.
        List<NewsModel> allList = new ArrayList<>();
        allList.addAll(pre5List);
        allList.addAll(visibleList);
        allList.addAll(next5List);

        // dynamicUpdateData is never called with an empty list.
        if (allList.size() > 0) {
            dynamicUpdateData(allList);
        }
    }

    /**
     * The in-memory read flag is set before the local write, so the entry shows as read even if
     * the write fails. The return value reflects only the local database write. readNum is passed
     * on as the second argument of saveNewsReadNum.
     */
    private boolean readFlagHandler(NewsModel newsModel, int switchId, int readNum) {
        // 设置已读标志位
        ((NewsDetailModel) newsModel.getNewsData()).setReadFlag(1);
        // 本地存储
        NewsNewSysDb newsNewsSysDb = NewsNewSysDb.getInstance(context);
        boolean isSuccess = newsNewsSysDb.updateReadFlag(webId, newsModel.getNewsId());
        // 远端保存
        saveNewsReadNum(newsModel, readNum);
        return isSuccess;
    }

    /**
     * Server-side saving is skipped when the user is logged out; the local read flag stays set.
     */
    private void saveNewsReadNum(NewsModel newsModelTmp, int targetSwitchId) {
        boolean isLogined = Login.getLoginFlag(context);
        if (isLogined) {
            //提交服务器...
            newsListPresenter.saveNewsReadFromServer(context, newsModelTmp, targetSwitchId);
        }
    }

    /**
     * 从服务器获取新闻列表成功回调
     */
    @Override
    public void onSuccessGetNewsModelListFromServer(boolean isRefresh, List<NewsModel> newsModels, long totalCount, List<NewsModel> extraModels) {
        // Scrolls back to the top only after a refresh that returned entries. A load-more, or an
        // empty result, keeps the current scroll position.
        if (isRefresh && newsModels != null && newsModels.size() > 0) {
            // 刷新后滚动回顶部
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (nsvMain != null) {
                        nsvMain.smoothScrollTo(0, 0);
                    }
                }
            });
        }
        //准备数据源展示数据
        newsListPresenter.getAllNewsList(context);
    }

    /**
     * 从服务器获取新闻列表失败回调
     */
    @Override
    public void onFailedGetNewsModelListFromServer(boolean isRefresh) {
        //停止下拉刷新动画
        stopRefreshAmin();
    }
}
