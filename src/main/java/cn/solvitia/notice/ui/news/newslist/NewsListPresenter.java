/*
 * Loads the news screen's data from local databases and remote services on background schedulers,
 * and reports each result to the attached NewsListMvpView. The two syncNewsList overloads form a
 * chain that walks backward one thirty-day page at a time over the last ninety days. Each page is
 * saved to NewsNewSysDb, and completion is marked per webId in ACache; isSyncing, lastSyncTime and
 * lock are shared along that chain. Most requests keep their Subscription in a field, so a repeat
 * call cancels the earlier request and detachView cancels them all. News updates, news types and
 * promotions pass through lazily created throttling subjects, so a burst of calls inside one
 * window sends only one request.
 */
package cn.solvitia.notice.ui.news.newslist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.solvitia.base.commons.domain.GradeEnum;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.ACache;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.data.local.NoticeDb;
import cn.solvitia.homemodule.internal.data.remote.GetHomeModule;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.homemodule.internal.domain.StageConvertEnum;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.homemodule.util.PromotionUtil;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import cn.solvitia.notice.internal.data.remote.CService;
import cn.solvitia.notice.internal.data.remote.GetCommonNewsDetailModelList;
import cn.solvitia.notice.internal.data.remote.GetMsgAndRecMsgList;
import cn.solvitia.notice.internal.data.remote.GetNewsTypeModelList;
import cn.solvitia.notice.internal.data.remote.RestService;
import cn.solvitia.notice.internal.data.remote.UpdateCommonNewsData;
import cn.solvitia.notice.internal.domain.HomeFunctionMenuModel;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.util.PlatFormUtil;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public class NewsListPresenter extends BasePresenter<NewsListMvpView> {
    /**
     * Tag for the RxBusWithTag broadcast. Its payload is the function-menu JSON just saved to
     * shared preferences after a successful fetch.
     */
    public static final String RXBUS_TAG_HOME_FUNCTION_MENU_CHANGED =
            "RXBUS_TAG_HOME_FUNCTION_MENU_CHANGED";
    /**
     * Shared-preferences key under which the function-menu list is stored as a JSON array;
     * getHomeFunctionMenuDataSpKey returns it.
     */
    public static final String SP_KEY_HOME_FUNCTION_MENU_DATA =
            "notice_sp_key_home_function_menu_data";
    /**
     * Tag for both the Android log and XLog output written by printHomeFunctionMenuLog.
     */
    private static final String LOG_TAG_HOME_FUNCTION_MENU = "首页功能菜单";
    /**
     * Thirty days in milliseconds: 1000 * 60 * 60 * 24 * 30 = 2,592,000,000. The leading 1000L
     * keeps the product in long arithmetic, so it cannot overflow int. Each sync page spans this
     * width.
     */
    private static final long ONE_MONTH_DIFFERENCE = 1000L * 60 * 60 * 24 * 30;
    /**
     * Ninety days, 7,776,000,000 ms. The sync chain never requests data older than the current
     * time minus this value, and it stops once a page end reaches that bound.
     */
    private static final long MAX_TIME_DIFFERENCE = ONE_MONTH_DIFFERENCE * 3;
    /**
     * Key prefix for the completion flag. The webId is appended, so each site keeps its own flag;
     * the value "1" means that site's ninety-day backfill finished.
     */
    public static final String ACAHCE_FLAG_SYNC_NEWS_THREE_MONTH_NOTICE =
            "ACAHCE_FLAG_SYNC_NEWS_THREE_MONTH_NOTICE";
    /**
     * Name of the ACache store that holds the per-webId completion flags.
     */
    public static final String ACHACE_NAME_SYNC_NEWS_THREE_MONTH_NOTICE =
            "ACHACE_NAME_SYNC_NEWS_THREE_MONTH_NOTICE";
    /**
     * Injected service used for the news list and delete requests. saveNewsReadFromServer and
     * getPromotionList instead build a service through RestService.Creator.
     */
    private RestService restService;
    /**
     * Each Subscription field holds the latest request of one kind. The owning method unsubscribes
     * the old one before it stores a new one, and unsubscribeAll cancels every field.
     */
    private Subscription getLastExecuteDateFromDbSubscription;
    private Subscription refreshNewsModelListFromServerSubscription;
    private Subscription getNewsModelListFromDbSubscription;
    private Subscription getCommonNewsDetailModelListFromServerSubscription;
    private Subscription updateCommonNewsDataFromServerSubscription;
    private Subscription deleteNewsToServerSubscription;
    private Subscription getModuleListFromDbSubscription;
    private Subscription getMsgListFromServerSubscription;
    private Subscription getRegMsgListFromServerSubscription;
    private Subscription getNewsTypeListFromServerSubscription;
    private Subscription getNewsTypeListFromDbSubscription;
    /**
     * These subjects are created on first use and kept for the presenter's lifetime. Their
     * throttleFirst stage passes the first item of each window and drops the rest.
     */
    private SerializedSubject updateCommonNewsDataFromServerSerializedSubject;
    private SerializedSubject getNewsTypeListSerializedSubject;
    private Subscription saveNewsReadFromServerSubscription;
    private Subscription getPromotionListFromServerSubscription;
    private Subscription getPromotionListFromDbSubscription;
    private SerializedSubject getPromotionListFromServerSerializedSubject;
    private CService CService;
    /**
     * True while a backfill chain is running. It is volatile because IO-thread callbacks write it
     * and callers read it. It is cleared when the chain completes, when a page request fails, when
     * the cached completion flag is found, or after five seconds.
     */
    private volatile boolean isSyncing = false;
    /**
     * Start time of the current chain, compared against the five-second reset in
     * syncNewsList(Context).
     */
    private long lastSyncTime = 0;
    /**
     * Fair lock, so waiting threads are granted it roughly in arrival order. Every acquisition in
     * this class is of the read lock, taken around isSyncing updates and page handling.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);

    /**
     * Both services are supplied by dependency injection. CService is stored here only.
     */
    @Inject
    public NewsListPresenter(
            RestService restService,
            CService CService
    ) {
        this.restService = restService;
        this.CService = CService;
    }

    @Override
    public void attachView(NewsListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Requests are cancelled before the base class drops the view, so in-flight requests that
        // are still stored are stopped before the view reference goes away.
        unsubscribeAll();
        super.detachView();
    }

    /**
     * Cancels each of the fourteen stored subscriptions; null fields are skipped by unsubscribe.
     * Calling it again only repeats unsubscribe on already-cancelled subscriptions.
     */
    public void unsubscribeAll() {
        unsubscribe(getLastExecuteDateFromDbSubscription);
        unsubscribe(refreshNewsModelListFromServerSubscription);
        unsubscribe(getNewsModelListFromDbSubscription);
        unsubscribe(getCommonNewsDetailModelListFromServerSubscription);
        unsubscribe(updateCommonNewsDataFromServerSubscription);
        unsubscribe(getModuleListFromDbSubscription);
        unsubscribe(deleteNewsToServerSubscription);
        unsubscribe(getMsgListFromServerSubscription);
        unsubscribe(getRegMsgListFromServerSubscription);
        unsubscribe(getNewsTypeListFromServerSubscription);
        unsubscribe(getNewsTypeListFromDbSubscription);
        unsubscribe(saveNewsReadFromServerSubscription);
        unsubscribe(getPromotionListFromServerSubscription);
        unsubscribe(getPromotionListFromDbSubscription);
    }

    /**
     * Starts a backfill chain unless one is already running. The method is synchronized, so
     * concurrent calls on one presenter pass the isSyncing check one at a time.
     */
    public synchronized void syncNewsList(Context context) {
        //同步状态超过5秒则重置
        if (isSyncing && (System.currentTimeMillis() - lastSyncTime) > 5000) {
            // Example: a flag set at T and still set at T+5001 ms is cleared here, so that call
            // starts a fresh chain even if the earlier chain is still walking pages.
            isSyncing = false;
        }
        if (!isSyncing) {

            // The flag is set before any background work, so a second call within five seconds
            // returns without doing anything.
            isSyncing = true;
            lastSyncTime = System.currentTimeMillis();
            lock.readLock().lock();
            try {
                // The cache read runs on a one-off single-thread executor instead of the calling
                // thread.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    // Reads this webId's completion flag. A missing entry or any value other than
                    // "1" means the backfill must still run.
                    String isSync = ACache.get(context, ACHACE_NAME_SYNC_NEWS_THREE_MONTH_NOTICE)
                            .getAsString(ACAHCE_FLAG_SYNC_NEWS_THREE_MONTH_NOTICE + CommonUtil.getWebId(context));

                    //将结果抛回到主线程：
                    final String finalIsSync = isSync;
                    // The result is posted to the main looper. The database date lookup and the
                    // first page call therefore run on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        lock.readLock().lock();
                        try {
                            // The backfill already completed for this webId, so only the running
                            // flag is cleared and no request is made.
                            if ("1".equals(finalIsSync)) {
                                isSyncing = false;
                            } else {
                                int webId = CommonUtil.getWebId(context);
                                // This stored date becomes the end of the first page, so the walk
                                // resumes backward from where earlier runs stopped. A value of 0
                                // means nothing is stored yet, and the walk then starts from the
                                // current time.
                                long currentStartDate = NewsNewSysDb.getInstance(context).getCurrentBeginDate(webId, false);
                                if (currentStartDate == 0L) {
                                    currentStartDate = System.currentTimeMillis();
                                }
                                // The first page starts without delay; later pages pass
                                // sleep=true.
                                syncNewsList(context, currentStartDate, false);
                            }
                        } finally {
                            lock.readLock().unlock();
                        }
                    });
                });
                // shutdown only refuses new tasks. The task already submitted still runs, and the
                // thread ends once it finishes.
                executor.shutdown();
            } finally {
                lock.readLock().unlock();
            }
        }
    }

    /**
     * Handles one page of the backfill and then calls itself with the page's begin date as the
     * next end date. Trace with now = N and a first end of N: [N-30d, N], [N-60d, N-30d], [N-90d,
     * N-60d], and then the stop check ends the chain.
     */
    public synchronized void syncNewsList(Context context, long endDate, boolean sleep) {
        // just(1) only schedules onNext on an IO thread after the delay. Consecutive pages are
        // spaced 500 ms apart, and the first page gets 0 ms.
        Observable.just(1)
                .subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .delay(sleep ? 500 : 0, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Stop condition. With now N', the chain stops once endDate <= N' - 90d.
                        // Because the clamp below sets the last page's begin date to exactly now -
                        // 90d, the next step's end date always meets this check.
                        if (System.currentTimeMillis() - MAX_TIME_DIFFERENCE >= endDate) {
                            //停止遍历...
                            lock.readLock().lock();
                            try {
                                isSyncing = false;
                                // The "1" flag is stored only on this full-completion path, so an
                                // interrupted chain resumes on the next syncNewsList(Context)
                                // call.
                                ACache.get(context, ACHACE_NAME_SYNC_NEWS_THREE_MONTH_NOTICE)
                                        .put(ACAHCE_FLAG_SYNC_NEWS_THREE_MONTH_NOTICE + CommonUtil.getWebId(context), "1");
                                // The view is told that the sync finished, if one is still
                                // attached. This runs on the IO thread.
                                if (getMvpView() != null) {
                                    getMvpView().syncComplete();
                                }
                            } finally {
                                lock.readLock().unlock();
                            }
                            return;
                        }

                        // The page begins thirty days before its end.
                        long beginDate = endDate - ONE_MONTH_DIFFERENCE;
                        // Clamp example: if endDate = N-60d, then beginDate = N-90d. A few
                        // milliseconds later the current time is N+5, so (N+5) - (N-90d) > 90d and
                        // beginDate becomes N+5-90d. The chain therefore never requests data older
                        // than ninety days.
                        if (System.currentTimeMillis() - beginDate > MAX_TIME_DIFFERENCE) {
                            beginDate = System.currentTimeMillis() - MAX_TIME_DIFFERENCE;
                        }

                        // A final copy is needed because beginDate is reassigned above and the
                        // lambda-style callbacks below capture it.
                        final long finalBeginDate = beginDate;

                        //请求服务器获取数据：
                        Observable<JsonObject> loadNewsModelListObservable = restService.loadNewsModelListFromServer(beginDate, endDate, 1);

                        // This page request is not held in a field. unsubscribeAll and detachView
                        // therefore do not stop the chain; pages keep saving to the database, and
                        // each view call is guarded by getMvpView.
                        loadNewsModelListObservable.subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber<JsonObject>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        lock.readLock().lock();
                                        try {
                                            // On failure the chain simply ends, without setting
                                            // the completion flag. The next syncNewsList(Context)
                                            // call restarts from the stored begin date.
                                            isSyncing = false;
                                        } finally {
                                            lock.readLock().unlock();
                                        }
                                    }

                                    @Override
                                    public void onNext(JsonObject jsonObject) {
                                        lock.readLock().lock();
                                        try {
                                            int webId = CommonUtil.getWebId(context);
                                            // Saves this page and notifies the view with
                                            // requestLocation false, the same path used by
                                            // load-more, before the next page is scheduled.
                                            handleNewsModelListFromServer(context, webId, jsonObject, false);
                                            //循环执行
                                            syncNewsList(context, finalBeginDate, true);
                                        } finally {
                                            lock.readLock().unlock();
                                        }

                                    }
                                });
                    }
                });
    }

    /**
     * Reads the full stored list for the current webId and platform on an IO thread. No observeOn
     * is applied, so onNext reaches the view on that IO thread.
     */
    public void getAllNewsList(Context context) {
        try {
            checkViewAttached();
            // A new call cancels a database read that is still pending from an earlier call.
            unsubscribe(getNewsModelListFromDbSubscription);
            getNewsModelListFromDbSubscription = Observable.<List<NewsModel>>create(subscriber -> {
                //从本地数据库获取数据：
                int platForm = PlatFormUtil.getPlatForm(context);
                List<NewsModel> list = NewsNewSysDb.getInstance(context).getAllNewsList(CommonUtil.getWebId(context), platForm, true);
                subscriber.onNext(list);
                subscriber.onCompleted();
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<NewsModel>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only saved through Logger; the view gets no failure
                            // callback.
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(List<NewsModel> list) {
                            if (getMvpView() != null) {
                                getMvpView().onSuccessGetAllNewsModelListFromDb(list);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the caller's list into a new list before the database call. The method returns
     * whatever list the database hands back, and it runs synchronously on the calling thread.
     */
    public List<NewsModel> getNewsDetail(Context context, List<NewsModel> oldDataNewsModelList) {
        List<NewsModel> dataList = new ArrayList<>();
        dataList.addAll(oldDataNewsModelList);
        dataList = NewsNewSysDb.getInstance(context).getNewsDetail(CommonUtil.getWebId(context), dataList);
        return dataList;
    }

    /**
     * 从本地数据库中获取最后一次同步日期：
     */
    public void getLastExecuteDateFromDb(Context context, int webId, boolean requestLocation) {
        try {
            checkViewAttached();
            unsubscribe(getLastExecuteDateFromDbSubscription);
            // Reads the latest synced end date for this webId on an IO thread, then hands it to
            // getNewsModelListFromServer.
            getLastExecuteDateFromDbSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
                @Override
                public void call(Subscriber<? super Long> subscriber) {
                    //从本地数据库获取数据：
                    long lastExecuteDate = NewsNewSysDb.getInstance(context).getCurrentEndDate(webId, false);
                    subscriber.onNext(lastExecuteDate);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(Long lastExecuteDate) {
                            // The stored end date becomes beginTime and endTime is 0.
                            // requestLocation then chooses between the refresh request and the
                            // range request.
                            getNewsModelListFromServer(context, lastExecuteDate, 0, webId, requestLocation);
                        }
                    });
        } catch (Exception e) {
            // Exceptions raised before the subscription exists are printed and saved at ERROR
            // level; the view is not told.
            Log.e("dev_dev_流程异常", "getLastExecuteDateFromDb: ");
            e.printStackTrace();
            Logger.saveException(context, e, LogLevelEnum.ERROR_LEVEL);
        }
    }

    /**
     * 从服务器获取NewsModel数据：
     */
    public void getNewsModelListFromServer(
            Context context,
            long beginTime,
            long endTime,
            int webId,
            boolean requestLocation) {

        try {
            checkViewAttached();
            // Refresh and load-more share one field, so starting either one cancels whichever list
            // request is still pending.
            unsubscribe(refreshNewsModelListFromServerSubscription);
            // true is the pull-down refresh, which asks for everything from beginTime. false is
            // load-more, which asks for the range beginTime to endTime; both use the trailing
            // argument 1.
            if (requestLocation) {
                //下拉刷新
                refreshNewsModelListFromServerSubscription = restService.refreshNewsModelListFromServer(beginTime, 1)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The failure carries the same requestLocation flag, so the view
                                // can tell which of the two modes failed.
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetNewsModelListFromServer(requestLocation);
                                }
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                // Parsing, saving and view notification happen in
                                // handleNewsModelListFromServer on the IO thread.
                                handleNewsModelListFromServer(context, webId, jsonObject, requestLocation);
                            }
                        });
            } else {
                //上拉加载更多
                refreshNewsModelListFromServerSubscription = restService.loadNewsModelListFromServer(beginTime, endTime, 1)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetNewsModelListFromServer(requestLocation);
                                }
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                handleNewsModelListFromServer(context, webId, jsonObject, requestLocation);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteNewsToServer(NewsModel deletedNewsModel) {
        // A null model is ignored: no request is made and no callback fires.
        if (deletedNewsModel == null) {
            return;
        }
        try {
            checkViewAttached();

            // Only one delete runs at a time; a new delete cancels a pending one, and that pending
            // one then gets neither callback.
            unsubscribe(deleteNewsToServerSubscription);

            //向服务器请求数据：
            deleteNewsToServerSubscription = restService.deleteNews(deletedNewsModel.getObjectId(), deletedNewsModel.getNewsType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {

                                // An error message containing the server's generic program-error
                                // text is replaced with the fixed no-permission text. Any other
                                // message, including null, is passed through unchanged.
                                String exceptionMsg = e.getMessage();
                                if (!TextUtils.isEmpty(exceptionMsg) && exceptionMsg.contains("程序异常")) {
                                    exceptionMsg = "无权限";
                                }
                                // Unlike most requests here, this one uses observeOn main thread,
                                // so both view callbacks run on the UI thread.
                                getMvpView().onFailedDeleteNewsToServer(deletedNewsModel, exceptionMsg);
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                // The original model is passed back so the view can remove that
                                // item.
                                getMvpView().onSuccessDeleteNewsToServer(deletedNewsModel);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by refresh, load-more and the backfill chain. It turns one server page into added and
     * deleted NewsModel lists, saves them with the page's time bounds, and reports to the view.
     */
    private void handleNewsModelListFromServer(
            Context context,
            int webId,
            JsonObject jsonObject,
            boolean requestLocation) {

        // One Gson instance is reused for every element of both arrays.
        Gson gson = new Gson();

        List<NewsModel> newsModelList = new ArrayList<>();
        List<NewsModel> finalDelNewsList = new ArrayList<>();
        // Bounds stay 0 when the response omits them or sends JSON null; that 0 is what gets saved
        // and reported.
        long beginDate = 0;
        long endDate = 0;

        //解析：
        if (jsonObject.has("beginTime") && !jsonObject.get("beginTime").isJsonNull()) {
            // getAsLong throws if beginTime is not numeric. The exception then escapes to the
            // calling subscriber, and nothing is saved.
            beginDate = jsonObject.get("beginTime").getAsLong();
        }

        if (jsonObject.has("endTime") && !jsonObject.get("endTime").isJsonNull()) {
            endDate = jsonObject.get("endTime").getAsLong();
        }

        //获得新增数据
        if (jsonObject.has("newsList") && !jsonObject.get("newsList").isJsonNull()) {
            // Each element of newsList becomes one NewsModel; an absent or null array leaves the
            // list empty.
            JsonArray newsJsonArray = jsonObject.get("newsList").getAsJsonArray();
            for (JsonElement newsElement : newsJsonArray) {
                NewsModel newsModel = gson.fromJson(newsElement, NewsModel.class);
                newsModelList.add(newsModel);
            }
        }

        //获得删除数据
        if (jsonObject.has("delNewsList") && !jsonObject.get("delNewsList").isJsonNull()) {
            // delNewsList entries are parsed into the same NewsModel type and passed to the
            // database as deletions.
            JsonArray newsDelJsonArray = jsonObject.get("delNewsList").getAsJsonArray();
            for (JsonElement newsDelElement : newsDelJsonArray) {
                NewsModel newsModel = gson.fromJson(newsDelElement, NewsModel.class);
                finalDelNewsList.add(newsModel);
            }
        }
        //保存到本地数据库:
        NewsNewSysDb.getInstance(context).saveNewsModelList(webId, newsModelList, finalDelNewsList, beginDate, endDate);

        // The view is notified only after the database write, with the additions, the begin date
        // and the deletions.
        if (getMvpView() != null) {
            getMvpView().onSuccessGetNewsModelListFromServer(requestLocation, newsModelList, beginDate, finalDelNewsList);
        }
    }

    /**
     * 从服务器上获取模块数据：
     */
    public void getModuleListFromServer(Context context) {
        //从服务器获取功能模块：
        new GetHomeModule(context).getHomeModuleListFromServer(TabFunctionEnum.USER_MODULE.getFunctionId(), new GetHomeModule.OnGetHomeModuleFromServerListener() {
            @Override
            public void onSuccessGetHomeModuleFromServer(List<ModuleInfo> moduleList) {
                // The fetch time for USER_MODULE is recorded before the view is notified. The
                // module list itself is not saved here.
                ModuleUtil.setGetModuleTimeToSP(TabFunctionEnum.USER_MODULE.getFunctionId(), context);
                if (getMvpView() != null) {
                    getMvpView().onSuccessGetModuleListFromServer(moduleList);
                }
            }

            @Override
            public void onFailedGetHomeModuleFromServer(String errorMsg) {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetModuleListFromServer(errorMsg);
                }
            }
        });
    }

    /**
     * Fetches the HOME_MENU modules, converts them to menu models and saves them as JSON. On
     * success it broadcasts the JSON instead of calling the view; only a failure reaches the view.
     */
    public void getHomeFunctionMenuListFromServer(Context context) {
        new GetHomeModule(context).getHomeModuleListFromServer(
                TabFunctionEnum.HOME_MENU.getFunctionId(),
                new GetHomeModule.OnGetHomeModuleFromServerListener() {
                    @Override
                    public void onSuccessGetHomeModuleFromServer(List<ModuleInfo> moduleList) {
                        // A null or empty module list produces an empty list, which is stored and
                        // broadcast as "[]".
                        List<HomeFunctionMenuModel> dataList = convertHomeFunctionMenuList(moduleList);
                        String data = new Gson().toJson(dataList);
                        String spKey = getHomeFunctionMenuDataSpKey(context);
                        // The saved JSON is the same string that is broadcast below. Listeners and
                        // later readers of the preference therefore see identical data.
                        ApplicationSharedPreference.getInstance(context).set(spKey, data);
                        ModuleUtil.setGetModuleTimeToSP(TabFunctionEnum.HOME_MENU.getFunctionId(), context);
                        printHomeFunctionMenuLog("spKey=" + spKey + ", data=" + data);
                        RxBusWithTag.getInstance().send(RXBUS_TAG_HOME_FUNCTION_MENU_CHANGED, data);
                    }

                    @Override
                    public void onFailedGetHomeModuleFromServer(String errorMsg) {
                        if (getMvpView() != null) {
                            getMvpView().onFailedGetHomeFunctionMenuFromServer(errorMsg);
                        }
                        // The failure is logged after the view callback, under the function-menu
                        // tag.
                        printHomeFunctionMenuLog("获取失败：" + errorMsg);
                    }
                }
        );
    }

    /**
     * Copies type, name, logo URL and entrance from each ModuleInfo and parses its params string
     * into HomeFunctionMenuParams. It never returns null.
     */
    private List<HomeFunctionMenuModel> convertHomeFunctionMenuList(List<ModuleInfo> moduleList) {
        List<HomeFunctionMenuModel> dataList = new ArrayList<>();
        if (moduleList == null || moduleList.isEmpty()) {
            return dataList;
        }
        Gson gson = new Gson();
        for (ModuleInfo moduleInfo : moduleList) {
            // Null entries are skipped, so the output can be shorter than the input.
            if (moduleInfo == null) {
                continue;
            }
            HomeFunctionMenuModel menuModel = new HomeFunctionMenuModel();
            menuModel.setModuleType(moduleInfo.getModuleType());
            menuModel.setModuleName(moduleInfo.getModuleName());
            menuModel.setModuleLogoUrl(moduleInfo.getModuleLogoUrl());
            menuModel.setModuleEntrance(moduleInfo.getModuleEntrance());
            String moduleParams = moduleInfo.getModuleParams();
            // Empty params leave moduleParams unset. If parsing fails, the error is logged and the
            // menu item is still added without params.
            if (!TextUtils.isEmpty(moduleParams)) {
                try {
                    menuModel.setModuleParams(gson.fromJson(moduleParams, HomeFunctionMenuModel.HomeFunctionMenuParams.class));
                } catch (Exception e) {
                    printHomeFunctionMenuLog("moduleParams解析失败: " + moduleParams);
                }
            }
            dataList.add(menuModel);
        }
        return dataList;
    }

    /**
     * Writes a message to both the Android log and XLog in chunks, so long JSON is not cut off by
     * per-line log limits.
     */
    private void printHomeFunctionMenuLog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            // A null or empty message is logged as "empty" instead of writing nothing.
            msg = "empty";
        }
        // Splits the text into 3000-character slices. Example: 7000 characters print as [0,3000),
        // [3000,6000) and [6000,7000).
        for (int i = 0; i < msg.length(); i += 3000) {
            int endIndex = Math.min(i + 3000, msg.length());
            String partMsg = msg.substring(i, endIndex);
            Log.e(LOG_TAG_HOME_FUNCTION_MENU, partMsg);
            XLog.d(LOG_TAG_HOME_FUNCTION_MENU + ":" + partMsg);
        }
    }

    /**
     * 从数据库中获取模块数据：
     */
    public void getModuleListFromDb(final Context context, final UserDetailInfo userDetailInfo) {
        // On an IO thread, reads the USER_MODULE list for this user from HomeModuleDb. It falls
        // back to the default list only when nothing is stored and the server was never queried
        // for this webId.
        try {
            checkViewAttached();
            unsubscribe(getModuleListFromDbSubscription);
            getModuleListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<ModuleInfo>>() {
                @Override
                public void call(Subscriber<? super List<ModuleInfo>> subscriber) {
                    //首先从数据库中获取功能模块数据：
                    List<ModuleInfo> list = HomeModuleDb.getInstance(context).getModuleList(TabFunctionEnum.USER_MODULE.getFunctionId(), userDetailInfo);

                    //数据库中无数据且未获取过时，使用默认模块列表：
                    if (list.size() == 0 && !HomeModuleDb.getInstance(context).hasGetStatus(userDetailInfo.getWebId(), TabFunctionEnum.USER_MODULE.getFunctionId())) {
                        // Defaults depend on the user's host id and user type.
                        list = ModuleUtil.getDefaultUserHomeDefaultModuleList(context, HostIdUtil.getUserHostId(context), userDetailInfo.getUserType());
                    }
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<ModuleInfo>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (getMvpView() != null) {
                                // An empty string is passed as the error text.
                                getMvpView().onFailedGetModuleListFromDb("");
                            }
                        }

                        @Override
                        public void onNext(List<ModuleInfo> moduleList) {
                            // A null list gets no callback at all, neither success nor failure.
                            if (getMvpView() != null && moduleList != null) {
                                getMvpView().onSuccessGetModuleListFromDb(moduleList);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e, LogLevelEnum.WARNING_LEVEL);
        }
    }

    /**
     * 从服务器上获取通用消息的详细信息：
     */
    public void getCommonNewsDetailModelListFromServer(
            Context context,
            int webId,
            List<NewsModel> newsModelList) {

        try {
            checkViewAttached();

            // The returned subscription is stored so unsubscribeAll can cancel it. Earlier calls
            // are not cancelled here.
            getCommonNewsDetailModelListFromServerSubscription = new GetCommonNewsDetailModelList(context).getCommonNewsDetailModelListFromServer(webId, newsModelList, new GetCommonNewsDetailModelList.OnGetCommonNewsDetailModelListListener() {
                @Override
                public void onSuccessGetCommonNewsDetailModelList(List<NewsDetailModel> newsDetailModelList) {
                    if (getMvpView() != null) {
                        getMvpView().onSuccessGetCommonNewsDetailModelListFromServer(newsDetailModelList);
                    }
                }

                @Override
                public void onFailedGetCommonNewsDetailModelList(Throwable throwable) {
                    if (getMvpView() != null) {
                        // A null throwable is reported as an empty message. A throwable with no
                        // message is reported as null.
                        String error = "";
                        if (throwable != null) {
                            error = throwable.getMessage();
                        }
                        getMvpView().onFailedGetCommonNewsDetailModelListFromServer(error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateCommonNewsDataFromServer(
            Context context,
            int webId,
            List<NewsDetailModel> finalNewsDetailModelList) {
        try {
            // Null or empty input returns before the view check, so nothing is sent.
            if (finalNewsDetailModelList == null || finalNewsDetailModelList.size() == 0) {
                return;
            }
            checkViewAttached();

            // Wraps both arguments into one value, because the subject emits single items.
            final UpdateCommonNewsDataParamModel paramModel = new UpdateCommonNewsDataParamModel(webId, finalNewsDetailModelList);
            try {
                // The subject and its subscriber are built once. Later calls reuse them, so the
                // context and callbacks captured here come from the first call.
                if (updateCommonNewsDataFromServerSerializedSubject == null) {
                    //如果为空则进行创建：
                    updateCommonNewsDataFromServerSerializedSubject = new SerializedSubject(PublishSubject.create());

                    // throttleFirst(500 ms) means that if calls arrive at t=0, 200 and 600 ms, the
                    // first and the third are sent and the second is dropped along with its list.
                    updateCommonNewsDataFromServerSerializedSubject
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Subscriber<UpdateCommonNewsDataParamModel>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(UpdateCommonNewsDataParamModel commonNewsDataParamModel) {
                                    // Each accepted item replaces the stored update subscription,
                                    // so unsubscribeAll cancels only the latest one.
                                    updateCommonNewsDataFromServerSubscription = new UpdateCommonNewsData(context).updateCommonNewsDataFromServer(
                                            commonNewsDataParamModel.webId,
                                            commonNewsDataParamModel.newsDetailModelList,
                                            new UpdateCommonNewsData.onUpdateCommonNewsDataListener() {
                                                @Override
                                                public void onSuccessUpdateCommonNewsData(List<NewsDetailModel> newsDetailModelList) {
                                                    if (getMvpView() != null) {
                                                        getMvpView().onSuccessUpdateCommonNewsDataFromServer(newsDetailModelList);
                                                    }
                                                }

                                                @Override
                                                public void onFailedUpdateCommonNewsData() {
                                                    if (getMvpView() != null) {
                                                        getMvpView().onFailedUpdateCommonNewsDataFromServer();
                                                    }
                                                }
                                            }
                                    );
                                }
                            });
                }
                if (updateCommonNewsDataFromServerSerializedSubject != null) {
                    // Emitting here triggers the throttled pipeline above. Errors from the subject
                    // are swallowed by the inner catch.
                    updateCommonNewsDataFromServerSerializedSubject.onNext(paramModel);
                }
            } catch (Exception e) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the news-type list from the server for the current platform through a one-second
     * throttle. Repeated calls within a second cause a single request.
     */
    public void getNewsTypeList(final Context context) {
        try {
            checkViewAttached();
            if (getNewsTypeListSerializedSubject == null) {
                //如果为空则进行创建：
                getNewsTypeListSerializedSubject = new SerializedSubject(PublishSubject.create());

                // The emitted Integer carries no data; it only triggers a request.
                getNewsTypeListSerializedSubject
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                int platForm = PlatFormUtil.getPlatForm(context);
                                // Only a success callback is wired; the view hears nothing if this
                                // request fails.
                                getNewsTypeListFromServerSubscription = new GetNewsTypeModelList(context).getNewsTypeModelListFromServer(platForm, fetchedNewsTypeModels -> {
                                    if (getMvpView() != null) {
                                        getMvpView().onSuccessGetNewsTypeListFromServer(fetchedNewsTypeModels);
                                    }
                                });
                            }
                        });
            }
            if (getNewsTypeListSerializedSubject != null) {
                getNewsTypeListSerializedSubject.onNext(0);
            }
        } catch (Exception e) {
            if (getMvpView() != null) {
                // If setup throws, for example if checkViewAttached fails, the view still receives
                // the built-in default types as a success.
                getMvpView().onSuccessGetNewsTypeListFromServer(GetNewsTypeModelList.getDefaultNewsTypeModelList(context));
            }
            Logger.saveException(context, e);
        }
    }

    public void getNewsTypeListFromDb(final Context context, int receiveFlag) {
        try {
            checkViewAttached();
            unsubscribe(getNewsTypeListFromDbSubscription);
            // On an IO thread, reads every news type stored for the platform and receiveFlag,
            // falling back to the defaults when the table is empty.
            getNewsTypeListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<NewsModel>>() {
                @Override
                public void call(Subscriber<? super List<NewsModel>> subscriber) {
                    List<NewsModel> newsModelList = new ArrayList<>();

                    //首先从数据库中获取当前用户的全部消息类型：
                    int platForm = PlatFormUtil.getPlatForm(context);
                    newsModelList = NewsNewSysDb.getInstance(context).getAllNewsType(platForm, receiveFlag);
                    // The defaults replace an empty result, so the view is never handed an empty
                    // list from this path.
                    if (newsModelList.size() == 0) {
                        newsModelList.addAll(GetNewsTypeModelList.getDefaultNewsTypeModelList(context));
                    }

                    subscriber.onNext(newsModelList);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<NewsModel>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (getMvpView() != null) {
                                // The failure callback carries no detail; the exception is saved
                                // through Logger first.
                                getMvpView().onFailedGetNewsTypeListFromDb();
                            }
                        }

                        @Override
                        public void onNext(List<NewsModel> newsModelList) {
                            if (getMvpView() != null) {
                                getMvpView().onSuccessGetNewsTypeListFromDb(newsModelList);
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.printException(e);
            Logger.saveException(context, e);
        }
    }

    /**
     * 保存某个news是已读状态
     *
     * @param context
     * @param newsModel 要保存的newsModel
     * @param readFlag  已读标记，大于0时才提交
     */
    public void saveNewsReadFromServer(Context context, NewsModel newsModel, int readFlag) {

        try {
            checkViewAttached();

            // Only one read-report request is kept; a new call cancels the previous one.
            if (saveNewsReadFromServerSubscription != null) {
                unsubscribe(saveNewsReadFromServerSubscription);
            }
            HashMap<String, Object> paramsMap = new HashMap<>();
            // newsId is sent only when it is positive, and readFlag only when it is greater than
            // 0. createDate is always included.
            if (newsModel.getNewsId() > 0) {
                paramsMap.put("newsId", newsModel.getNewsId());
            }
            if (readFlag > 0) {
                paramsMap.put("readFlag", readFlag);
            }
            paramsMap.put("createDate", newsModel.getCreateDate());
            // A service is built from the context for this call instead of using the injected one.
            saveNewsReadFromServerSubscription = RestService.Creator.newService(context).saveNewsRead(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (!jsonObject.isJsonNull()) {
                                // The response's unReadNum becomes the new unread count passed to
                                // the view. This assumes the field is present and numeric.
                                int unReadNum = GsonUtil.opt(jsonObject, "unReadNum").getAsInt();
                                if (getMvpView() != null) {
                                    getMvpView().onResultSaveNewsReadFromServer(unReadNum);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * Packs the position codes and phase into one map and pushes it through a throttle created on
     * the first call. Calls within one second of an accepted one are dropped.
     */
    public void getPromotionListFromServer(
            final Context context,
            final List<String> positionCodeList,
            final int phase) {
        try {
            checkViewAttached();
            if (getPromotionListFromServerSerializedSubject == null) {
                // Created once per presenter, so the subscriber below keeps this first call's
                // context.
                getPromotionListFromServerSerializedSubject = new SerializedSubject<>(PublishSubject.create());
                getPromotionListFromServerSerializedSubject
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<Map<String, Object>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // This error path uses the codes and phase captured by the first
                                // call, sending one failure per code.
                                if (getMvpView() != null && !positionCodeList.isEmpty()) {
                                    for (String positionCode : positionCodeList) {
                                        getMvpView().onFailureGetPromotionListFromServer(positionCode, phase);
                                    }
                                }
                            }

                            @Override
                            public void onNext(Map<String, Object> map) {
                                if (map != null) {
                                    // The list and phase are read back from the map, so each
                                    // accepted emission uses its own values rather than the
                                    // captured ones.
                                    List<String> positionCodeList = (List<String>) map.get("positionCodeList");
                                    int phase = MapUtil.getIntFromMap(map, "phase");
                                    // A phase of zero or below is logged and replaced with 311
                                    // before the request.
                                    if (phase <= 0) {
                                        Log.i("dev_dev_", "getPromotionList: phase :" + phase);
                                        phase = 311;
                                    }
                                    getPromotionList(context, positionCodeList, phase);
                                }
                            }
                        });
            }
            if (getPromotionListFromServerSerializedSubject != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("positionCodeList", positionCodeList);
                map.put("phase", phase);
                getPromotionListFromServerSerializedSubject.onNext(map);
            }
        } catch (Exception e) {
            // If setup throws, every requested position code gets a failure callback with the
            // caller's phase.
            if (getMvpView() != null && !positionCodeList.isEmpty()) {
                for (String positionCode : positionCodeList) {
                    getMvpView().onFailureGetPromotionListFromServer(positionCode, phase);
                }
            }
        }
    }

    /**
     * Builds one parameter map per non-empty position code, sends them in a single request, and
     * reports one result per returned position. Non-empty results are stored in NoticeDb.
     */
    private void getPromotionList(
            final Context context,
            List<String> positionCodeList,
            final int phase) {
        try {
            checkViewAttached();
            // A new promotion request cancels any pending one.
            unsubscribe(getPromotionListFromServerSubscription);
            HashMap<String, Object> map = new HashMap<>();
            List<Map<String, Object>> listParams = new ArrayList<>();
            // The loop runs over a copy of the caller's list, and empty or null codes are skipped.
            for (String positionCode : new ArrayList<>(positionCodeList)) {
                if (TextUtils.isEmpty(positionCode)) {
                    continue;
                }
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("positionCode", positionCode);
                paramsMap.put("phase", phase);
                paramsMap.put("provinceCode", UserInfoUtil.getProvinceCode(context));
                // The stored grade code is normalised through GradeEnum before it is sent.
                paramsMap.put("gradeCode", GradeEnum.getGradeEnumByCode(UserInfoUtil.getGradeCode(context)).getCode());
                listParams.add(paramsMap);
            }
            // If every code was empty, a warning run log names the page stage and the method
            // returns with no view callback.
            if (listParams.isEmpty()) {
                Logger.getInstance(context).writeRunLog("NewsListFragment:" + phase,
                        "获取广告位",
                        "get-promotion-list",
                        "positionCodes为空，页面：" + StageConvertEnum.getEnumByStage(phase).getStageName(),
                        LogUtil.getLogLocation(),
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        LogOperResultEnum.SUCCESS.getString(),
                        LogLevelEnum.WARNING_LEVEL.getString()
                );
                XLog.d("dev----get-promotion-list:" + StageConvertEnum.getEnumByStage(phase).getStageName());
                return;
            }
            map.put("positionCodes", listParams);

            getPromotionListFromServerSubscription = RestService.Creator.newService(context).getPromotionList(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (getMvpView() != null) {
                                getMvpView().onFailureGetPromotionListFromServer("", phase);
                            }
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            // An empty response array becomes a single failure callback with an
                            // empty position code.
                            if (jsonArray.isJsonNull() || jsonArray.size() <= 0) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailureGetPromotionListFromServer("", phase);
                                }
                                return;
                            }
                            // Each element describes one position. A null element is skipped
                            // without any callback for it.
                            for (JsonElement jsonElement : jsonArray) {
                                if (jsonElement.isJsonNull()) {
                                    continue;
                                }
                                List<PromotionInfo> listPromotionInfo = new ArrayList<>();
                                JsonObject jsonObject = jsonElement.getAsJsonObject();
                                String positionCode = GsonUtil.getStringFromJson(jsonObject, "positionCode");
                                // The phase is re-read from each element and shadows the method's
                                // phase, so results are stored and reported under the server's
                                // value.
                                int phase = Integer.parseInt(GsonUtil.getStringFromJson(jsonObject, "phase"));
                                // A position without a promotions field yields an empty list and
                                // goes to the local fallback below.
                                if (!jsonObject.isJsonNull() && jsonObject.has("promotions")) {
                                    //跳过空节点
                                    JsonArray promotions = jsonObject.get("promotions").getAsJsonArray();
                                    if (!promotions.isJsonNull() && promotions.size() > 0) {
                                        for (JsonElement promotionInfoElement : promotions) {
                                            if (promotionInfoElement.isJsonNull()) {
                                                continue;
                                            }
                                            String promotionInfoJson = promotionInfoElement.getAsJsonObject().toString();
                                            PromotionInfo promotionInfo = GsonUtil.jsonString2Object(promotionInfoJson, PromotionInfo.class);
                                            // Each promotion is stamped with its position and
                                            // phase before it is stored or shown.
                                            promotionInfo.setPositionCode(positionCode);
                                            promotionInfo.setPhase(phase);

                                            listPromotionInfo.add(promotionInfo);
                                        }
                                    }
                                }
                                // Only non-empty server results are written to the database; a
                                // fallback list is never stored.
                                if (listPromotionInfo.size() > 0) {
                                    //将数据保存到数据库中：
                                    NoticeDb.getInstance(context).insertPromotionList(String.valueOf(CommonUtil.getWebId(context)), positionCode, phase, listPromotionInfo);
                                } else {
                                    //若服务端没有获取到广告专区数据，则替换为本地已经存在的广告。
                                    PromotionUtil.PromotionTypeEnum promotionType = null;
                                    if (!StringUtil.isEmpty(positionCode)) {
                                        // The first matching marker wins. Example: a code
                                        // containing ":R_P" maps to RIGHT_AI_PORCELAIN, and a code
                                        // with none of the three markers leaves the type null, so
                                        // there is no fallback.
                                        if (positionCode.contains(":L_P")) {
                                            promotionType = PromotionUtil.PromotionTypeEnum.LEFT_AI_PORCELAIN;
                                        } else if (positionCode.contains(":R_P")) {
                                            promotionType = PromotionUtil.PromotionTypeEnum.RIGHT_AI_PORCELAIN;
                                        } else if (positionCode.contains(":C")) {
                                            promotionType = PromotionUtil.PromotionTypeEnum.BANNER;
                                        }
                                    }
                                    if (promotionType != null) {
                                        // Locally stored promotions of that type are used when the
                                        // server sent none for this position.
                                        List<PromotionInfo> localPromotionInfo = PromotionUtil.getPromotionListFromJson(context, promotionType);
                                        if (localPromotionInfo.size() > 0) {
                                            listPromotionInfo.addAll(localPromotionInfo);
                                        }
                                    }
                                }
                                if (getMvpView() != null) {
                                    // The view gets a success for every non-null element, even
                                    // when the list is still empty after the fallback.
                                    getMvpView().onSuccessGetPromotionListFromServer(positionCode, phase, listPromotionInfo);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailureGetPromotionListFromServer("", phase);
            }
        }
    }

    public void getPromotionListFromDb(
            final Context context,
            final String positionCode,
            final int phase) {
        try {
            checkViewAttached();
            // Reads stored promotions for this webId, position and phase on an IO thread. The
            // subscription is not kept in a field.
            Observable.create(new Observable.OnSubscribe<List<PromotionInfo>>() {
                @Override
                public void call(Subscriber<? super List<PromotionInfo>> subscriber) {
                    List<PromotionInfo> listPromotionInfo = NoticeDb.getInstance(context).getPromotionListFromDB(String.valueOf(CommonUtil.getWebId(context)), positionCode, phase);
                    subscriber.onNext(listPromotionInfo);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<PromotionInfo>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailureGetPromotionListFromDb(positionCode, phase);
                            }
                        }

                        @Override
                        public void onNext(List<PromotionInfo> listPromotionInfo) {
                            if (getMvpView() != null) {
                                getMvpView().onSuccessGetPromotionListFromDb(positionCode, phase, listPromotionInfo);
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailureGetPromotionListFromDb(positionCode, phase);
            }
        }
    }

    public void getMsgListFromServer(Context context, int currentTab) {
        try {
            checkViewAttached();
            // Only the subscription is kept, so unsubscribeAll can cancel it. Both callbacks only
            // schedule an empty subscriber on the main thread while a view is attached.
            getMsgListFromServerSubscription = new GetMsgAndRecMsgList(context).getMsgListFromServer(currentTab, new GetMsgAndRecMsgList.OnGetMsgAndRecMsgListListener() {
                @Override
                public void onSuccessFromServer() {
                    if (getMvpView() != null) {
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

                                    }
                                });
                    }
                }

                @Override
                public void onFailedGetFromServer(Throwable throwable) {
                    if (getMvpView() != null) {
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

                                    }
                                });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getRegMsgListFromServer(Context context, int currentTab) {
        try {
            checkViewAttached();
            // Mirrors getMsgListFromServer but uses the received-message request, with its own
            // subscription field.
            getRegMsgListFromServerSubscription = new GetMsgAndRecMsgList(context).getRecMsgListFromServer(currentTab, new GetMsgAndRecMsgList.OnGetMsgAndRecMsgListListener() {
                @Override
                public void onSuccessFromServer() {
                    if (getMvpView() != null) {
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

                                    }
                                });
                    }
                }

                @Override
                public void onFailedGetFromServer(Throwable throwable) {
                    if (getMvpView() != null) {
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

                                    }
                                });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null-safe cancel used by every request method and by unsubscribeAll.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returns the same constant key for every context; the context argument is not used.
     */
    public static String getHomeFunctionMenuDataSpKey(Context context) {
        return SP_KEY_HOME_FUNCTION_MENU_DATA;
    }

    /**
     * Value holder that lets the update subject carry a webId and its detail list as one item.
     * Being an inner class, each instance also holds a reference to the presenter.
     */
    class UpdateCommonNewsDataParamModel {
        public int webId;
        public List<NewsDetailModel> newsDetailModelList;

        public UpdateCommonNewsDataParamModel(
                int webId,
                List<NewsDetailModel> newsDetailModelList
        ) {
            this.webId = webId;
            this.newsDetailModelList = newsDetailModelList;
        }
    }
}
