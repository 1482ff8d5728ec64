package cn.solvitia.notice.ui.news.newslist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.notice.R;
import cn.solvitia.notice.internal.domain.HomeFunctionMenuModel;
import cn.solvitia.notice.internal.domain.NewsDetailBaseModel;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.noober.menu.FloatMenu;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListFragment extends XxtBaseFragment implements NewsListMvpView, NewsListAdapter.NewsListAdapterListener, SharedImgAdapter.SharedImgAdapterListener {

    @ActivityContext
    @Inject
    Context context;

    @BindView(R.id.tvReceiveNum)
    QMUIRoundButton tvReceiveNum;
    @BindView(R.id.fabPublishHomework)
    FloatingActionButton fabPublishHomework;
    @BindView(R.id.fabPublishNotice)
    FloatingActionButton fabPublishNotice;
    @BindView(R.id.fabPublishSmartNotice)
    FloatingActionButton fabPublishSmartNotice;
    @BindView(R.id.fabPublishClockTask)
    FloatingActionButton fabPublishClockTask;
    @BindView(R.id.fabPublishGrade)
    FloatingActionButton fabPublishGrade;
    @BindView(R.id.floatingActionMenu)
    FloatingActionMenu floatingActionMenu;
    private NewsModel deletedNewsModel;
    private NewsListAdapter newsListAdapter;
    private FloatMenu floatMenu;                                                             // 长按弹出的菜单
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);         // 读写锁，用于处理可能的线程并发数据同步问题
    private final List<NewsModel> newsModelList = new ArrayList<>();                              // 消息集合(存在更新)
    private List<NewsModel> allNewsModelList = new ArrayList<>();                              // 消息集合(全新的)
    private Point point = new Point();
    private boolean isTeacher;
    private String clipText = "";
    private int totalPage = -1;
    private boolean homeFunctionMenuRequesting;
    private boolean homeFunctionMenuPendingOpen;

    private enum HomeFunctionButtonType {
        HOMEWORK,
        NOTICE,
        SMART_NOTICE,
        CLOCK,
        GRADE
    }

    @Override
    public void onSuccessGetAllNewsModelListFromDb(final List<NewsModel> newsList) {
        allNewsModelList.clear();
        allNewsModelList.addAll(newsList);

        // 每页 10 条
        int size = allNewsModelList.size();
        // Pages of 10, rounded up. 0 items give 0 pages, 10 give 1, 11 give 2.
        totalPage = (int) Math.ceil(((double) size) / 10);

        stopRefreshAmin();
        prepareShowNewsListDataSource();
    }

    @Override
    public void onFailedGetCommonNewsDetailModelListFromServer(final String msg) {
        // Switched to the main thread before touching the adapter and the refresh animation,
        // whatever thread this callback arrives on.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer integer) {
                stopRefreshAmin();
                // Only the exact message "无权访问" is passed to the adapter. Any other message, empty
                // included, uses the default failure state.
                if (!TextUtils.isEmpty(msg) && "无权访问".equals(msg)) {
                    newsListAdapter.setIsLoadFailed(true, msg);
                } else {
                    newsListAdapter.setIsLoadFailed(true);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onSuccessGetCommonNewsDetailModelListFromServer(final List<NewsDetailModel> newsDetailModelList) {
        // An empty list skips the lock and the merge, but the steps after the if still run.
        if (newsDetailModelList.size() > 0) {
            // Both lists are rewritten under the write lock. longClickItemRootView reads
            // newsModelList under the read lock, so it never sees an item that is only half
            // merged. The lock is fair, so waiting threads get it in arrival order.
            lock.writeLock().lock();
            try {
                for (NewsDetailModel newsDetailModel : newsDetailModelList) {
                    // Items match by newsId with ==. The break stops at the first hit, so if an id
                    // appears twice, only the first entry is updated.
                    for (NewsModel newsModel : newsModelList) {
                        if (newsModel.getNewsId() == newsDetailModel.getNewsId()) {
                            newsModel.setNewsData(NewsDetailBaseModel.copyOnlyBaseModel(newsModel.getNewsData(), newsDetailModel));
                            // The cast assumes newsData is a NewsDetailModel. If it throws, the
                            // catch below swallows it, and the server items after it are not
                            // merged.
                            NewsDetailModel detailModel = (NewsDetailModel) newsModel.getNewsData();
                            detailModel.setReadFlag(newsDetailModel.getReadFlag());
                            // The tag is only replaced when the server sends a non-empty one, so
                            // an existing tag survives an empty server tag.
                            if (!StringUtil.isEmpty(newsDetailModel.getNewsTag())) {
                                detailModel.setNewsTag(newsDetailModel.getNewsTag());
                            }
                            detailModel.setViewStatus(newsDetailModel.isViewStatus());
                            detailModel.setOrderStatus(newsDetailModel.getOrderStatus());
                            detailModel.setOrderType(newsDetailModel.getOrderType());
                            break;
                        }
                    }

                    // The same merge runs again for allNewsModelList. Entries are matched by id on
                    // their own in each list.
                    for (NewsModel newsModel : allNewsModelList) {
                        if (newsModel.getNewsId() == newsDetailModel.getNewsId()) {
                            newsModel.setNewsData(NewsDetailBaseModel.copyOnlyBaseModel(newsModel.getNewsData(), newsDetailModel));
                            NewsDetailModel detailModel = (NewsDetailModel) newsModel.getNewsData();
                            detailModel.setReadFlag(newsDetailModel.getReadFlag());
                            if (!StringUtil.isEmpty(newsDetailModel.getNewsTag())) {
                                detailModel.setNewsTag(newsDetailModel.getNewsTag());
                            }
                            detailModel.setViewStatus(newsDetailModel.isViewStatus());
                            detailModel.setOrderStatus(newsDetailModel.getOrderStatus());
                            detailModel.setOrderType(newsDetailModel.getOrderType());
                            break;
                        }
                    }
                }
            } catch (Exception ignored) {
            } finally {
                // Unlocking in finally means a failed merge cannot leave the write lock held,
                // which would block every later long press.
                lock.writeLock().unlock();
            }
        }
        // This runs even for an empty server list. The order is: adapter refresh, then
        // dealDataSource, then dynamicUpdateCommonNewsData with the same list.
        notifyDataSetChanged();
        dealDataSource();
        dynamicUpdateCommonNewsData(newsDetailModelList);
    }

    @Override
    public void onSuccessUpdateCommonNewsDataFromServer(final List<NewsDetailModel> newsModelList) {
        // There is no size check here. An empty list takes the lock, changes nothing, and still
        // refreshes the adapter.
        lock.writeLock().lock();
        try {
            for (NewsDetailModel newsDetailModel : newsModelList) {
                for (NewsModel newsModel : this.newsModelList) {
                    if (newsModel.getNewsId() == newsDetailModel.getNewsId()) {
                        NewsDetailModel detailModel = (NewsDetailModel) newsModel.getNewsData();
                        copySameProperty(detailModel, newsDetailModel);
                        break;
                    }
                }

                for (NewsModel newsModel : allNewsModelList) {
                    if (newsModel.getNewsId() == newsDetailModel.getNewsId()) {
                        NewsDetailModel detailModel = (NewsDetailModel) newsModel.getNewsData();
                        copySameProperty(detailModel, newsDetailModel);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            // This is released in finally for the same reason as the merge above.
            lock.writeLock().unlock();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onFailedUpdateCommonNewsDataFromServer() {
        stopRefreshAmin();
    }

    // 删除消息请求成功
    @Override
    public void onSuccessDeleteNewsToServer(final NewsModel newsModel) {
        deleteOneNewsModel(newsModel);
    }

    // 删除消息请求失败
    @Override
    public void onFailedDeleteNewsToServer(final NewsModel newsModel, String msg) {
        // The item is removed locally on failure as well as on success.
        deleteOneNewsModel(newsModel);
    }

    @Override
    public void onSuccessGetModuleListFromServer(List<ModuleInfo> moduleInfoList) {
        Observable.just(moduleInfoList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ModuleInfo>>() {
            @Override
            public void onNext(List<ModuleInfo> moduleInfoList) {
                // Server success and server failure both end by reading modules from the database.
                // The server list itself is not used here.
                getModuleListFromDb();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onFailedGetModuleListFromServer(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String msg) {
                getModuleListFromDb();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onFailedGetHomeFunctionMenuFromServer(String msg) {
        // The request is over whichever branch runs below.
        homeFunctionMenuRequesting = false;
        Logger.saveException(context, new RuntimeException(msg));
        logHomeFunctionMenu("onFailedGetHomeFunctionMenuFromServer -> " + msg);
        // Non-teachers get no publish menu. Dynamic buttons are cleared, legacy buttons and the
        // menu are hidden, and a waiting open request is dropped.
        if (!isTeacher) {
            clearDynamicHomeFunctionButtons();
            setLegacyHomeFunctionButtonsVisible(false);
            setHomeFunctionMenuVisible(false);
            homeFunctionMenuPendingOpen = false;
            homeFunctionMenuRequesting = false;
            return;
        }
        // Teachers fall back to the legacy buttons, and the menu opens if an open was waiting.
        showLegacyHomeFunctionButtons(homeFunctionMenuPendingOpen);
    }

    private void bindHomeFunctionMenuClicks() {
        bindHomeFunctionMenuClick(fabPublishHomework, HomeFunctionButtonType.HOMEWORK);
        bindHomeFunctionMenuClick(fabPublishNotice, HomeFunctionButtonType.NOTICE);
        bindHomeFunctionMenuClick(fabPublishSmartNotice, HomeFunctionButtonType.SMART_NOTICE);
        bindHomeFunctionMenuClick(fabPublishClockTask, HomeFunctionButtonType.CLOCK);
        bindHomeFunctionMenuClick(fabPublishGrade, HomeFunctionButtonType.GRADE);
    }

    private void bindHomeFunctionMenuClick(FloatingActionButton button, HomeFunctionButtonType buttonType) {
        if (button == null) {
            return;
        }
        // throttleFirst passes the first click and drops further clicks within one second, so a
        // double tap handles the button only once. bindToLifecycle ends the subscription with the
        // fragment. After onError the subscription is finished, so the button stops reacting.
        RxView.clicks(button)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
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
                        handleFixedHomeFunctionButtonClick(buttonType);
                    }
                });
    }

    private void handleFixedHomeFunctionButtonClick(HomeFunctionButtonType buttonType) {
        // Fixed buttons do nothing for non-teachers or before the menu view is bound.
        if (!isTeacher || floatingActionMenu == null) {
            return;
        }
        // The menu closes without animation before the chosen entry is handled.
        floatingActionMenu.close(false);
        HomeFunctionMenuModel menuModel = resolveHomeFunctionMenuModel(buttonType);
        if (menuModel == null) {
            logHomeFunctionMenu("handleFixedHomeFunctionButtonClick -> 未找到菜单, type=" + buttonType);
            ToastUtil.displayToastShort(context, "暂无可用菜单");
            return;
        }
        logHomeFunctionMenu("handleFixedHomeFunctionButtonClick -> type=" + buttonType + ", menu=" + new Gson().toJson(menuModel));
        handleHomeFunctionMenuClick(menuModel);
    }

    /**
     * The menu list from SP is searched first, then the legacy list. The result is null when
     * neither matches, and the caller then shows a toast.
     */
    private HomeFunctionMenuModel resolveHomeFunctionMenuModel(HomeFunctionButtonType buttonType) {
        HomeFunctionMenuModel matchedModel = findHomeFunctionMenuModel(getHomeFunctionMenuListFromSp(), buttonType);
        if (matchedModel != null) {
            logHomeFunctionMenu("resolveHomeFunctionMenuModel -> 命中 SP, type=" + buttonType + ", menu=" + new Gson().toJson(matchedModel));
            return matchedModel;
        }
        matchedModel = findHomeFunctionMenuModel(getLegacyHomeFunctionMenuList(), buttonType);
        logHomeFunctionMenu("resolveHomeFunctionMenuModel -> SP 未命中，回退老菜单, type=" + buttonType + ", menu=" + new Gson().toJson(matchedModel));
        return matchedModel;
    }

    /**
     * Returns the first non-null entry that matches, so list order decides when several match. A
     * null or empty list gives null.
     */
    private HomeFunctionMenuModel findHomeFunctionMenuModel(List<HomeFunctionMenuModel> menuModelList, HomeFunctionButtonType buttonType) {
        if (menuModelList == null || menuModelList.isEmpty()) {
            return null;
        }
        for (HomeFunctionMenuModel model : menuModelList) {
            if (model == null) {
                continue;
            }
            if (matchHomeFunctionMenu(model, buttonType)) {
                return model;
            }
        }
        return null;
    }

    /**
     * A missing params object gives routeType -1, which no rule accepts. NOTICE rejects names
     * containing "智能", so an entry named for SMART_NOTICE is not taken as a plain notice.
     */
    private boolean matchHomeFunctionMenu(HomeFunctionMenuModel model, HomeFunctionButtonType buttonType) {
        String menuName = model.getModuleName();
        String entrance = model.getModuleEntrance();
        HomeFunctionMenuModel.HomeFunctionMenuParams params = model.getModuleParams();
        int routeType = params == null ? -1 : params.getRouteType();
        switch (buttonType) {
            case HOMEWORK:
                return containsAny(menuName, "作业")
                        || containsAny(entrance, "homework", "send-homework");
            case NOTICE:
                return (containsAny(menuName, "通知") && !containsAny(menuName, "智能"))
                        || containsAny(entrance, "notice-send", "NewsSendActivity", "HNXXT_NEWS_SEND_ACTIVITY");
            case SMART_NOTICE:
                return containsAny(menuName, "智能")
                        || containsAny(entrance, "notice-create", "680F645");
            case CLOCK:
                return containsAny(menuName, "打卡")
                        || containsAny(entrance, "clock");
            case GRADE:
                return containsAny(menuName, "成绩")
                        || routeType == 3
                        || containsAny(entrance, "grade");
            default:
                return false;
        }
    }

    /**
     * This is a case-sensitive substring test. A null or empty source never matches, and empty
     * keywords are skipped.
     */
    private boolean containsAny(String source, String... keywords) {
        if (TextUtils.isEmpty(source) || keywords == null || keywords.length == 0) {
            return false;
        }
        for (String keyword : keywords) {
            if (!TextUtils.isEmpty(keyword) && source.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSuccessGetModuleListFromDb(List<ModuleInfo> moduleInfoList) {
        refreshModuleView(moduleInfoList);
    }

    @Override
    public void onSuccessGetPromotionListFromServer(final String positionCode, int phase, List<PromotionInfo> promotionInfoList) {
        // The URL list goes out on RxBus before the view refresh. A null or empty list sends
        // nothing.
        if (null != promotionInfoList && promotionInfoList.size() > 0) {
            List<String> urlList = new ArrayList<>();
            for (PromotionInfo info : promotionInfoList) {
                urlList.add(info.getPromotionUrl());
            }
            RxBusWithTag.getInstance().send(context.getString(R.string.commons_sp_key_check_refresh_webview_cache), urlList);

        }

        // The arguments are packed into a map so they travel through Observable.just to the main
        // thread.
        Map<String, Object> map = new HashMap<>();
        map.put("positionCode", positionCode);
        map.put("phase", phase);
        map.put("promotionInfoList", promotionInfoList);

        Observable.just(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> map) {
                stopRefreshAmin();
                String positionCode = MapUtil.getStringFromMap(map, "positionCode");
                // The map is built only above, so this value is a List<PromotionInfo> or null.
                List<PromotionInfo> promotionInfoList = (List<PromotionInfo>) map.get("promotionInfoList");
                refreshEachPromotionView(positionCode, promotionInfoList);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onFailureGetPromotionListFromServer(String positionCode, int phase) {
        // If the server fails, promotions are read from the database instead.
        getEachPromotionFuncDataFromDb();
    }

    @Override
    public void onSuccessGetPromotionListFromDb(final String positionCode, int phase, List<PromotionInfo> promotionInfoList) {
        Map<String, Object> map = new HashMap<>();
        map.put("positionCode", positionCode);
        map.put("promotionInfoList", promotionInfoList);

        Observable.just(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> map) {
                stopRefreshAmin();
                String positionCode = MapUtil.getStringFromMap(map, "positionCode");
                List<PromotionInfo> promotionInfoList = (List<PromotionInfo>) map.get("promotionInfoList");
                refreshEachPromotionView(positionCode, promotionInfoList);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stopRefreshAmin();
            }
        });
    }

    @Override
    public void onFailureGetPromotionListFromDb(String positionCode, int phase) {
        Observable.just(positionCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                // If the database fails, the position is redrawn with no items.
                refreshEachPromotionView(positionCode, new ArrayList<PromotionInfo>());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onSuccessGetNewsTypeListFromServer(final List<NewsModel> newsTypeModelList) {
        Observable.just(newsTypeModelList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NewsModel>>() {
            @Override
            public void onNext(List<NewsModel> newsModels) {
                // Server and database results both reach updateNewsTypeData on the main thread.
                updateNewsTypeData(newsTypeModelList);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onSuccessGetNewsTypeListFromDb(final List<NewsModel> newsTypeModelList) {
        Observable.just(newsTypeModelList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<NewsModel>>() {
            @Override
            public void onNext(List<NewsModel> newsModels) {
                updateNewsTypeData(newsTypeModelList);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onResultSaveNewsReadFromServer(final int unReadCount) {
        Observable.just(unReadCount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onNext(Integer i) {
                tvReceiveNum.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
                if (i > 0) {
                    tvReceiveNum.setText(String.valueOf(unReadCount));
                }
                tvReceiveNum.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void longClickItemRootView(final NewsModel newsModel, final MotionEvent event) {
        try {
            boolean canCopy = false;
            // If no id matches, canCopy stays false, and deletedNewsModel and clipText keep the
            // values from the previous long press.
            lock.readLock().lock();
            try {
                for (NewsModel model : newsModelList) {
                    if (newsModel.getNewsId() == model.getNewsId()) {
                        deletedNewsModel = model;
                        clipText = ((NewsDetailModel) model.getNewsData()).getContent();
                        canCopy = !StringUtil.isEmpty(clipText);
                        break;
                    }
                }
            } catch (Exception ignored) {
            } finally {
                lock.readLock().unlock();
            }
            // The menu is built once and reused. It is only shown again when it is not already on
            // screen, so a long press while it is open does not move it. Items are rebuilt each
            // time because the copy entry depends on the pressed item.
            if (floatMenu == null) {
                floatMenu = new FloatMenu(getLifecycleActivity());
                // 100 dp is turned into pixels for the menu width.
                int width = DensityUtil.dip2px(context, 100);
                if (canCopy) {
                    floatMenu.items(width, "删除", "复制");
                } else {
                    floatMenu.items(width, "删除");
                }
                point.x = (int) event.getRawX();
                point.y = (int) event.getRawY();
                floatMenu.show(point);
            } else if (!floatMenu.isShowing()) {
                point.x = (int) event.getRawX();
                point.y = (int) event.getRawY();
                int width = DensityUtil.dip2px(context, 100);
                if (canCopy) {
                    floatMenu.items(width, "删除", "复制");
                } else {
                    floatMenu.items(width, "删除");
                }
                floatMenu.show(point);
            }

            // The listener is replaced on every long press so the click refers to the current
            // newsModel. Index 0 is delete. Index 1 is copy, which only exists when canCopy is
            // true.
            floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                @Override
                public void onClick(View v, final int position) {
                    if (position == 0) {
                        showDeleteDialog();
                        Logger.getInstance(context).writeClickLog("点击删除", getFragmentName(), getFragmentUrl(), newsModel.toString());
                    } else if (1 == position) {
                        ClipboardManager clipboardManager = (ClipboardManager) getLifecycleActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", clipText));
                        ToastUtil.displayToastShort(context, "已复制");
                    }
                }
            });
            Logger.getInstance(context).writeClickLog("长按通用消息:" + newsModel.getTypeName(), getFragmentName(), getFragmentUrl(), newsModel.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
