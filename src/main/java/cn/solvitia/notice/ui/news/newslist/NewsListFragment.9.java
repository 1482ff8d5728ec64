package cn.solvitia.notice.ui.news.newslist;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.solvitia.base.commons.domain.PushMsgModel;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.UserInfoUtil;
import cn.solvitia.notice.R;
import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;
import cn.solvitia.notice.util.PlatFormUtil;
import cn.solvitia.notice.widget.newstypeview.NewsTypeView;

import com.alibaba.android.arouter.launcher.ARouter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsListFragment extends XxtBaseFragment implements NewsListMvpView,
        NewsListAdapter.NewsListAdapterListener, SharedImgAdapter.SharedImgAdapterListener {

    @Inject
    @ActivityContext
    Context context;

    @Inject
    NewsListPresenter newsListPresenter;


    @BindView(R.id.rlv_news_list)
    RecyclerView rlvNewsList;

    @BindView(R.id.ll_ont_new_tip)
    LinearLayout llNoNewsTip;

    @BindView(R.id.iv_empty_tip)
    ImageView ivEmptyTip;

    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    @BindView(R.id.tv_news_type_tab)
    NewsTypeView newsTypeView;


    private int webId;

    /**
     * A fair lock, so waiting threads get it in arrival order.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);

    private String trumpetPositionCode = "";
    private String bannerPositionCode = "";
    private String leftPorcelainPositionCode = "";
    private String rightPorcelainPositionCode = "";

    private Observable<Map<String, Object>> pushMsgRxMsgObservable;

    /**
     * The same item can sit in both lists; the delete handlers remove it from each.
     */
    private final List<NewsModel> newsModelList = new ArrayList<>();
    private List<NewsModel> allNewsModelList = new ArrayList<>();

    /**
     * 新老系统处理新闻类型
     */

    private List<NewsModel> newsTypeModelList = new ArrayList<>();

    private int showNewsType = 0;
    private int hostId = 0;

    private boolean isTeacher;

    private Observable<Object> dataChangedObservable;

    private Observable<Object> deleteHomeworkObservable;


    private Observable<Object> deleteNoticeObservable;

    private Observable<Object> homeFunctionMenuObservable;

    /**
     * 判断数据是否需要刷新
     */
    private boolean dataChangedInNoticeList;

    /**
     * 首页功能菜单加载中/待展开
     */
    private boolean homeFunctionMenuRequesting;
    private boolean homeFunctionMenuPendingOpen;

    private void doRefreshPromotionFuncData(List<String> positionCodes) {
        // An empty list is filled in place with the four current position codes, so the caller's
        // list is changed.
        if (positionCodes.isEmpty()) {
            updateEachPositionCode();
            positionCodes.add(trumpetPositionCode);
            positionCodes.add(bannerPositionCode);
            positionCodes.add(leftPorcelainPositionCode);
            positionCodes.add(rightPorcelainPositionCode);
        }
        if (newsListPresenter != null) {
            Log.d("zyj----news", "doRefreshPromotionFuncData: " + positionCodes);
            newsListPresenter.getPromotionListFromServer(context, positionCodes, UserInfoUtil.getPhaseCode(context));

        }

    }

    private void registerDataChangedRxBus() {
        // Unregistering first keeps repeated calls from leaving more than one subscription on the
        // tag.
        unRegisterDataChangedRxBus();
        dataChangedObservable = RxBusWithTag.getInstance().register("RXBUS_TAG_DATA_CHANGED");
        dataChangedObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // This only marks the list as stale; nothing is reloaded here.
                dataChangedInNoticeList = true;

            }
        });
    }

    private void unRegisterDataChangedRxBus() {
        if (dataChangedObservable != null) {
            RxBusWithTag.getInstance().unregister("RXBUS_TAG_DATA_CHANGED", dataChangedObservable);
        }
    }


    /**
     * 注册首页功能菜单更新完成RxBus
     *
     */
    private void registerHomeFunctionMenuChanged() {
        unRegisterHomeFunctionMenuRxbus();
        homeFunctionMenuObservable = RxBusWithTag.getInstance().register("RXBUS_TAG_HOME_FUNCTION_MENU_CHANGED");
        logHomeFunctionMenu("registerHomeFunctionMenuChanged -> 已注册RxBus监听");
        homeFunctionMenuObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Object o) {
                // The requesting flag is cleared before rendering. The pending-open flag is passed
                // on so the menu opens if a tap was waiting for this data.
                homeFunctionMenuRequesting = false;
                logHomeFunctionMenu("RxBus 收到首页功能菜单更新通知, data=" + o
                        + ", isTeacher=" + isTeacher
                        + ", pendingOpen=" + homeFunctionMenuPendingOpen
                        + ", hasCache=" + hasHomeFunctionMenuCache());
                renderHomeFunctionMenuFromSp(homeFunctionMenuPendingOpen);
            }
        });
    }

    private void unRegisterHomeFunctionMenuRxbus() {
        if (homeFunctionMenuObservable != null) {
            RxBusWithTag.getInstance().unregister("RXBUS_TAG_HOME_FUNCTION_MENU_CHANGED", homeFunctionMenuObservable);
            // Clearing the field makes a second unregister do nothing.
            homeFunctionMenuObservable = null;
        }
    }

    /**
     * 监听以下业务：
     * 1）删除作业
     * 2）删除通知
     */
    private void registerDeleteNewsRxbus() {
        unRegisterDeleteNewsRxbus();
        deleteHomeworkObservable = RxBusWithTag.getInstance().register("TAG_AFTER_DELETE_HOMEWORK");
        deleteHomeworkObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Object o) {
                // The payload is read as text and parsed to an int object id for matching.
                int objectId = IntUtil.parseInt(String.valueOf(o));
                // If no entry matches, newsId stays 0 and deleteOneNews is still called with it.
                // If both lists match, the id from allNewsModelList wins.
                int newsId = 0;
                boolean hasDelayContent = false;
                // The write lock covers only the scan of both lists and is released in finally
                // even if a lookup throws. The database delete and the list refresh run after it
                // is released.
                lock.writeLock().lock();

                try {

                    if (newsModelList.size() > 0) {
                        for (NewsModel newsModel : newsModelList) {
                            // Only entries of news type 2 whose object id matches are removed, and
                            // at most one per list.
                            if (2 == newsModel.getNewsType() && objectId == newsModel.getObjectId()) {
                                newsId = newsModel.getNewsId();
                                // An item counts as delayed when it was created before its send
                                // time and that send time has already passed; deleteOneNews
                                // receives this flag.
                                if (newsModel.getCreateDate() < newsModel.getSendDate() && newsModel.getSendDate() < System.currentTimeMillis()) {
                                    hasDelayContent = true;
                                }
                                // Removing from the list inside a for-each works only because the
                                // loop breaks right away; another iteration after remove would
                                // throw ConcurrentModificationException.
                                newsModelList.remove(newsModel);
                                break;
                            }
                        }
                    }

                    if (allNewsModelList.size() > 0) {
                        for (NewsModel newsModel : allNewsModelList) {
                            if (2 == newsModel.getNewsType() && objectId == newsModel.getObjectId()) {
                                newsId = newsModel.getNewsId();
                                if (newsModel.getCreateDate() < newsModel.getSendDate() && newsModel.getSendDate() < System.currentTimeMillis()) {
                                    hasDelayContent = true;
                                }
                                allNewsModelList.remove(newsModel);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // a failed lookup or removal is ignored
                } finally {
                    lock.writeLock().unlock();
                }
                NewsNewSysDb.getInstance(context).deleteOneNews(webId, newsId, hasDelayContent);
                dealNewsListShowDate();
                notifyDataSetChanged();
                if (newsModelList.size() == 0) {
                    refreshNewsFuncData();
                }
            }
        });

        deleteNoticeObservable = RxBusWithTag.getInstance().register("TAG_AFTER_DELETE_NOTICE");
        deleteNoticeObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Object o) {
                // A notice is matched by news id whatever its type, and the first match in each
                // list is removed.
                int newsId = IntUtil.parseInt(String.valueOf(o));
                boolean hasDelayContent = false;
                if (newsModelList.size() > 0) {
                    for (NewsModel model : newsModelList) {
                        if (model.getNewsId() == newsId) {
                            if (model.getCreateDate() < model.getSendDate() && model.getSendDate() < System.currentTimeMillis()) {
                                hasDelayContent = true;
                            }
                            newsModelList.remove(model);
                            break;
                        }
                    }
                }

                if (allNewsModelList.size() > 0) {
                    for (NewsModel model : allNewsModelList) {
                        if (model.getNewsId() == newsId) {
                            if (model.getCreateDate() < model.getSendDate() && model.getSendDate() < System.currentTimeMillis()) {
                                hasDelayContent = true;
                            }
                            allNewsModelList.remove(model);
                            break;
                        }
                    }
                }

                dealNewsListShowDate();
                notifyDataSetChanged();

                // When the shown list becomes empty, the news data is fetched again instead of
                // showing nothing.
                if (newsModelList.size() == 0) {
                    refreshNewsFuncData();
                }
                NewsNewSysDb.getInstance(context).deleteOneNews(webId, newsId, hasDelayContent);
            }
        });
    }

    private void unRegisterDeleteNewsRxbus() {
        if (deleteHomeworkObservable != null) {
            RxBusWithTag.getInstance().unregister("TAG_AFTER_DELETE_HOMEWORK", deleteHomeworkObservable);
        }
        if (deleteNoticeObservable != null) {
            RxBusWithTag.getInstance().unregister("TAG_AFTER_DELETE_NOTICE", deleteNoticeObservable);
        }
    }

    private void gotoWebViewPage(String url) {
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
    }

    private void gotoVideoPlayPage(String url) {
        ARouter.getInstance().build("/webview/VideoActivity")
                .withString("PARAM_WEBVIEW_VIDEO_ACTIVITY_URL_STR_STRING", url)
                .navigation();
    }

    /**
     * Passing true shows the empty tip and hides the list; false shows the list again.
     */
    private void showEmptyViewForNotLogin(boolean show) {
        if (show) {
            llNoNewsTip.setVisibility(View.VISIBLE);
            showDifferentEmptyTip();
            rlvNewsList.setVisibility(View.GONE);
        } else {
            rlvNewsList.setVisibility(View.VISIBLE);
            llNoNewsTip.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the tip's layout space for 400 ms before it becomes GONE. The check
            // skips the change if the tip was shown again within that delay.
            llNoNewsTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (llNoNewsTip.getVisibility() == View.INVISIBLE) {
                        llNoNewsTip.setVisibility(View.GONE);
                    }
                }
            }, 400);
        }
    }

    private void getModuleListFromDb() {
        Observable.create(new Observable.OnSubscribe<UserDetailInfo>() {
            @Override
            public void call(Subscriber<? super UserDetailInfo> subscriber) {
                subscriber.onNext(getUserInfo());
                subscriber.onCompleted();
            }
        }).throttleFirst(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<UserDetailInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserDetailInfo userInfo) {

                        if (null != newsListPresenter) {
                            newsListPresenter.getModuleListFromDb(context, userInfo);
                        }

                    }
                });
    }

    private void registerPushRxMsg() {
        // The tag comes from a string resource; unregisterPushNewMsg must use the same resource.
        pushMsgRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_new_msg));
        processPushRxMsg(pushMsgRxMsgObservable);
    }

    private void processPushRxMsg(Observable<Map<String, Object>> pushMsgRxMsgObservable) {
        pushMsgRxMsgObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Only PushMsgModel payloads trigger a refresh; other bus objects are
                        // ignored.
                        if (o != null && o instanceof PushMsgModel) {
                            refreshNewsFuncData();
                        }
                    }
                });
    }

    private void unregisterPushNewMsg() {
        if (pushMsgRxMsgObservable != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_new_msg), pushMsgRxMsgObservable);
            pushMsgRxMsgObservable = null;
        }
    }

    private void getNewsTypeList() {
        getNewsTypeList(false);
    }

    /**
     * The flag is handed on to doGetNewsTypeList on an io thread.
     */
    private void getNewsTypeList(boolean isForceGet) {
        Observable.just(isForceGet).
                throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                doGetNewsTypeList(aBoolean);
            }
        });
    }

    private void doGetNewsTypeList(boolean isForceGet) {

        // Any failure here is only printed; the type list is left unchanged.
        try {
            // Each system keeps its own last-fetch timestamp, chosen by hostId.
            String key = (hostId == 28) ? "KEY_GET_NEWS_TYPE_TIME_NEW_SYS" : "KEY_GET_NEWS_TYPE_TIME";
            long timeDiff = ApplicationSharedPreference.getInstance(context).getLong(key, 0);
            // This local webId hides the field of the same name and comes straight from
            // PlatFormUtil.
            int webId = PlatFormUtil.getPlatForm(context);
            // The target is 1 for teachers and 2 for everyone else. The database reads below use
            // the same rule.
            int targetId = isTeacher ? 1 : 2;
            // The server is asked when the call is forced, when the last fetch is more than 1200 s
            // (20 min) old, or when no types are cached for this platform and target. For example,
            // a fetch 19 minutes ago with a filled cache skips the server.
            if (isForceGet
                    || (System.currentTimeMillis() - timeDiff) / 1000 > 20 * 60
                    || !NewsNewSysDb.getInstance(context).hasNewsTypeData(webId, targetId)) {
                newsListPresenter.getNewsTypeList(context);
            }
            // Types are reloaded from the database when none are held, or when the first news item
            // still has typeId 0.
            if (newsTypeModelList.isEmpty()) {
                newsListPresenter.getNewsTypeListFromDb(context, isTeacher ? 1 : 2);
            } else {
                if (!newsModelList.isEmpty() && newsModelList.get(0).getTypeId() == 0) {
                    newsListPresenter.getNewsTypeListFromDb(context, isTeacher ? 1 : 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void showDifferentEmptyTip() {
        ivEmptyTip.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bg_tip_no_data));
        tvEmptyTip.setVisibility(View.VISIBLE);
        tvEmptyTip.setText("暂无消息");

    }


    /**
     * Copies only status, progress, tag image and order fields from the source; all other fields
     * of the target stay as they were.
     */
    private void copySameProperty(NewsDetailModel newsModel, NewsDetailModel newsModelCopySrc) {
        newsModel.setFinishStatus(newsModelCopySrc.getFinishStatus());
        newsModel.setShowType(newsModelCopySrc.getShowType());
        newsModel.setShowText(newsModelCopySrc.getShowText());
        newsModel.setCurrentNum(newsModelCopySrc.getCurrentNum());
        newsModel.setTotalNum(newsModelCopySrc.getTotalNum());
        newsModel.setEnableFlag(newsModelCopySrc.getEnableFlag());
        newsModel.setTagImageUrl(newsModelCopySrc.getTagImageUrl());
        newsModel.setViewStatus(newsModelCopySrc.isViewStatus());
        newsModel.setOrderStatus(newsModelCopySrc.getOrderStatus());
        newsModel.setOrderType(newsModelCopySrc.getOrderType());
    }

    private void updateNewsTypeData(List<NewsModel> newsTypeModelList) {
        // All of this, including the reads and writes on newsTypeView, runs on an io thread. Only
        // doUpdateNewsTypeData runs on the main thread.
        Observable.just(newsTypeModelList).subscribeOn(Schedulers.io()).
                flatMap(new Func1<List<NewsModel>, Observable<List<NewsModel>>>() {
                    @Override
                    public Observable<List<NewsModel>> call(List<NewsModel> newsModels) {
                        return Observable.fromCallable(new Callable<List<NewsModel>>() {
                            @Override
                            public List<NewsModel> call() throws Exception {
                                List<NewsModel> allModelList_update = new ArrayList<>();
                                // Removes duplicate typeIds and keeps the first of each. j runs
                                // backward so a removal never shifts an index not yet checked; for
                                // example, typeIds [3,5,3,7,5] become [3,5,7]. This edits the
                                // caller's list in place.
                                for (int i = 0; i < newsTypeModelList.size() - 1; i++) {
                                    for (int j = newsTypeModelList.size() - 1; j > i; j--) {
                                        if (newsTypeModelList.get(j).getTypeId() == newsTypeModelList.get(i).getTypeId()) {
                                            newsTypeModelList.remove(j);
                                        }
                                    }
                                }
                                allModelList_update.addAll(newsTypeModelList);
                                NewsModel newsModel = new NewsModel();
                                newsModel.setTypeName("全部");
                                // "全部" is a fresh model with default fields and always sits at
                                // index 0. For connector and student users the teacher-type entry
                                // follows at index 1.
                                allModelList_update.add(0, newsModel);

                                if (UserTypeEnum.CONNECTOR.getId() == getUserType() || UserTypeEnum.STUDENT.getId() == getUserType()) {
                                    NewsModel teaTypeNewsModel = NewsModel.buildTeaTypeNewsModel();
                                    allModelList_update.add(1, teaTypeNewsModel);
                                }
                                NewsModel selectedModel = newsTypeView.getSelectedNewsModel();
                                // indexOf relies on NewsModel.equals. If the previous selection is
                                // not in the new list, "全部" is selected and the news list is
                                // filtered again through selectNewsType.
                                int updateIndex = allModelList_update.indexOf(selectedModel);
                                if (updateIndex < 0) {
                                    selectedModel = null;
                                }
                                if (selectedModel == null) {
                                    newsModel.setTypeSelected(true);
                                    newsTypeView.setSelectedNewsModel(newsModel);
                                    selectNewsType(newsModel);
                                } else {
                                    // The instance from the new list takes the selection, so the
                                    // selected flag sits on the object the tab view will show.
                                    selectedModel = allModelList_update.get(updateIndex);
                                    selectedModel.setTypeSelected(true);
                                    newsTypeView.setSelectedNewsModel(selectedModel);
                                    showNewsType = selectedModel.getTypeId();
                                    prepareShowNewsListDataSource();
                                }
                                //检测更新,满足条件的数据，说明有效
                                if (!newsModelList.isEmpty()) {
                                    for (NewsModel model : newsModelList) {
                                        for (NewsModel typeModel : newsTypeModelList) {
                                            if (model.getNewsType() == typeModel.getTypeId() && model.getReceiveFlag() == typeModel.getReceiveFlag()) {
                                                model.setTypeName(typeModel.getTypeName());
                                                model.setLogoImageUrl(typeModel.getLogoImageUrl());
                                                model.setBackgroundColor(typeModel.getBackgroundColor());
                                                model.setTextColor(typeModel.getTextColor());
                                                model.setEntranceType(typeModel.getEntranceType());
                                                model.setReceiveFlag(typeModel.getReceiveFlag());
                                                model.setEntranceUrl(typeModel.getEntranceUrl());
                                                break;
                                            }
                                        }
                                    }
                                }
                                return allModelList_update;
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NewsModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<NewsModel> newsModels) {
                doUpdateNewsTypeData(newsModels);
            }
        });
    }

}
