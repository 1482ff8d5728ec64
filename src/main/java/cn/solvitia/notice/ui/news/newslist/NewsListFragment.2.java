package cn.solvitia.notice.ui.news.newslist;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.notice.R;
import cn.solvitia.notice.R2;
import cn.solvitia.notice.internal.domain.HomeFunctionMenuModel;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Target;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists news for the current user through three filters (news type, receive flag and finish
 * status) and drives a floating "+" menu. The menu's buttons come from a cached server list and
 * are shown only to teachers.
 */
public class NewsListFragment extends XxtBaseFragment implements NewsListMvpView, NewsListAdapter.NewsListAdapterListener, SharedImgAdapter.SharedImgAdapterListener {
    @ActivityContext
    @Inject
    Context context;
    @Inject
    NewsListPresenter newsListPresenter;
    @BindView(R2.id.ll_no_news_tip)
    LinearLayout llNoNewsTip;
    @BindView(R2.id.rl_from_type)
    RelativeLayout rlFromType;
    @BindView(R2.id.tv_from_type_receive)
    TextView tvFromTypeReceive;
    @BindView(R2.id.v_from_type_receive_idicator)
    View vFromTypeReceiveIdicator;
    @BindView(R2.id.tv_from_type_send)
    TextView tvFromTypeSend;
    @BindView(R2.id.v_from_type_send_idicator)
    View vFromTypeSendIdicator;
    @BindView(R2.id.tv_from_type_all)
    TextView tvFromTypeAll;
    @BindView(R2.id.v_from_type_all_idicator)
    View vFromTypeAllIdicator;
    @BindView(R2.id.rl_status_type)
    RelativeLayout rlStatusType;
    @BindView(R2.id.tv_status_type_complete)
    TextView tvStatusTypeComplete;
    @BindView(R2.id.v_status_type_complete_idicator)
    View vStatusTypeCompleteIdicator;
    @BindView(R2.id.tv_status_type_not_complete)
    TextView tvStatusTypeNotComplete;
    @BindView(R2.id.v_status_type_not_complete_idicator)
    View vStatusTypeNotCompleteIdicator;
    @BindView(R2.id.tv_status_type_all)
    TextView tvStatusTypeAll;
    @BindView(R2.id.v_status_type_all_idicator)
    View vStatusTypeAllIdicator;
    @BindView(R2.id.rlv_newsList)
    RecyclerView rlvNewsList;
    @BindView(R2.id.menu_labels_right)
    FloatingActionMenu floatingActionMenu;

    /**
     * Controls the "+" menu. When this is false, every menu path clears the dynamic buttons and
     * pending state and hides the menu.
     */
    private boolean isTeacher;

    /**
     * True from the moment a menu request is sent. While it is set,
     * ensureHomeFunctionMenuDataLoaded ignores further triggers, so only one request is in flight
     * at a time.
     */
    private boolean homeFunctionMenuRequesting;

    /**
     * Remembers that the menu should open once loaded data is rendered. It is cleared when the
     * menu opens, when there is nothing to render, or for non-teachers.
     */
    private boolean homeFunctionMenuPendingOpen;

    private final List<FloatingActionButton> dynamicHomeFunctionButtons = new ArrayList<>();

    /**
     * Picasso keeps Target objects only through weak references, so a Target needs a strong
     * reference here to survive its load. Entries are dropped together with the buttons.
     */
    private final List<Target> dynamicHomeFunctionButtonTargets = new ArrayList<>();

    //读写锁
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);

    /**
     * Rebuilt from allNewsModelList on an io thread while holding the write lock. The main thread
     * receives the result of copyBySerialize, not this list.
     */
    private final List<NewsModel> newsModelList = new ArrayList<>();

    private List<NewsModel> allNewsModelList = new ArrayList<>();

    /**
     * 0 keeps every type, 999 keeps every type except 5, and any other value keeps only that exact
     * type.
     */
    private int showNewsType = 0;

    /**
     * 0 keeps everything; otherwise only items whose getReceiveFlag equals this value are kept. In
     * the tab row, 1 highlights the "send" tab and 2 the "receive" tab.
     */
    private int showNewsFromType = 1;

    /**
     * 0 keeps everything, 1 keeps finished items and 2 keeps unfinished ones. Any other value
     * keeps nothing.
     */
    private int showNewsStatusType = 2;

    /**
     * Number of 10-item pages to show. Values below 1 are treated as 1.
     */
    private int pageTargetLoad = 0;

    /**
     * Reapplies the three filters and the page cap, then shows either the list or the empty tip on
     * the main thread. The filtering runs on io threads so it never blocks the UI.
     */
    public void prepareShowNewsListDataSource() {
        Observable.just(1)
                .subscribeOn(Schedulers.io())//保持在子线程中操作耗时事件
                .observeOn(Schedulers.io())//保持在子线程中处理数据事件
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The write lock covers the filtering only. It is released as soon as the
                        // main-thread delivery is scheduled, before the views actually update.
                        lock.writeLock().lock();
                        try {
                            newsModelList.clear();
                            if (pageTargetLoad <= 0) {
                                pageTargetLoad = 1;
                            }
                            // Cap on the number of shown items. For example, pageTargetLoad 3
                            // gives 30; with 25 matches, all 25 are shown.
                            int targetType = pageTargetLoad * 10;
                            List<NewsModel> tempNewsModels = new ArrayList<>();
                            if (showNewsType == 0) {
                                tempNewsModels.addAll(allNewsModelList);
                            } else {
                                if (showNewsType == 999) {
                                    for (NewsModel newsModel : allNewsModelList) {
                                        if (5 == newsModel.getNewsType()) {
                                            continue;
                                        }
                                        tempNewsModels.add(newsModel);
                                    }
                                } else {
                                    for (NewsModel newsModel : allNewsModelList) {
                                        if ((showNewsType == 0) || (showNewsType == newsModel.getNewsType())) {
                                            tempNewsModels.add(newsModel);
                                        }
                                    }
                                }
                            }
                            final List<NewsModel> fromFilterModels = new ArrayList<>();
                            if (showNewsFromType == 0) {
                                fromFilterModels.addAll(tempNewsModels);
                            } else {
                                for (NewsModel newsModel : tempNewsModels) {
                                    if ((showNewsFromType == 0) || (showNewsFromType == newsModel.getReceiveFlag())) {
                                        fromFilterModels.add(newsModel);
                                    }
                                }
                            }
                            // Reused to hold the output of the status filter, so from here on it
                            // contains the final matches.
                            tempNewsModels = new ArrayList<>();
                            if (showNewsStatusType == 0) {
                                tempNewsModels.addAll(fromFilterModels);
                            } else {
                                for (NewsModel newsModel : fromFilterModels) {
                                    Object newsDataTemp = newsModel.getNewsData();
                                    if (newsDataTemp != null) {
                                        // When getNewsData is non-null it must be a
                                        // NewsDetailModel. Any other type throws here, and the
                                        // catch below ends the run with newsModelList left empty
                                        // and no view update.
                                        NewsDetailModel newsDetailModel = (NewsDetailModel) newsDataTemp;
                                        // An item counts as finished only with both a nonzero news
                                        // id and a nonzero finish status. A zero id or missing
                                        // data always counts as unfinished.
                                        if (newsDetailModel.getNewsId() != 0) {
                                            if (newsDetailModel.getFinishStatus() != 0) {
                                                if (showNewsStatusType == 1) {
                                                    tempNewsModels.add(newsModel);
                                                }
                                            } else {
                                                if (showNewsStatusType == 2) {
                                                    tempNewsModels.add(newsModel);
                                                }
                                            }
                                        } else {
                                            if (showNewsStatusType == 2) {
                                                tempNewsModels.add(newsModel);
                                            }
                                        }
                                    } else {
                                        if (showNewsStatusType == 2) {
                                            tempNewsModels.add(newsModel);
                                        }
                                    }
                                }
                            }
                            if (targetType > tempNewsModels.size()) {
                                newsModelList.addAll(tempNewsModels);
                            } else {
                                // subList is only a view of tempNewsModels. addAll puts its
                                // elements into newsModelList, so the view is not needed
                                // afterwards.
                                newsModelList.addAll(tempNewsModels.subList(0, targetType));
                            }
                            dealNewsListShowDate();
                            Observable.just(ListUtil.copyBySerialize(newsModelList))
                                    .subscribeOn(Schedulers.io())//保持在子线程中操作耗时事件
                                    .observeOn(AndroidSchedulers.mainThread())//保持在主线程中处理数据事件
                                    .subscribe(new Subscriber<List<NewsModel>>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(List<NewsModel> detailModels) {
                                            if ((detailModels != null) && (detailModels.size() > 0)) {
                                                rlvNewsList.setVisibility(View.VISIBLE);
                                                dealDetail(detailModels);
                                                // The tip is hidden in two steps: INVISIBLE now,
                                                // then GONE after 400 ms only if it is still
                                                // INVISIBLE. This way a later empty result that
                                                // makes the tip VISIBLE in between is not hidden by
                                                // this delayed task.
                                                llNoNewsTip.setVisibility(View.INVISIBLE);
                                                llNoNewsTip.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (llNoNewsTip.getVisibility() == View.INVISIBLE) {
                                                            llNoNewsTip.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }, 400);
                                            } else {
                                                rlvNewsList.setVisibility(View.GONE);
                                                llNoNewsTip.setVisibility(View.VISIBLE);
                                            }
                                            updateFromTypeViews();
                                            updateStatusTypeViews();
                                            notifyDataSetChanged();
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            lock.writeLock().unlock();
                        }
                    }
                });
    }

    /**
     * The highlighted row follows isTeacher, while the visible row follows getUserType compared
     * with UserTypeEnum.TEACHER. The two values are read independently of each other.
     */
    private void updateTypeViews() {
        if (isTeacher) {
            updateFromTypeViews();
        } else {
            updateStatusTypeViews();
        }
        if (UserTypeEnum.TEACHER.getId() == getUserType()) {
            rlFromType.setVisibility(View.VISIBLE);
            rlStatusType.setVisibility(View.GONE);
        } else {
            rlFromType.setVisibility(View.GONE);
            rlStatusType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reset runs first so that only one tab in the row ends up highlighted (16sp, bold,
     * indicator shown). Any value other than 1 or 2, including 0, highlights the "all" tab.
     */
    private void updateFromTypeViews() {
        resetFromTypeViews();
        switch (showNewsFromType) {
            case 1:
                tvFromTypeSend.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvFromTypeSend.setTextSize(16);
                tvFromTypeSend.setTypeface(null, Typeface.BOLD);
                vFromTypeSendIdicator.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvFromTypeReceive.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvFromTypeReceive.setTextSize(16);
                tvFromTypeReceive.setTypeface(null, Typeface.BOLD);
                vFromTypeReceiveIdicator.setVisibility(View.VISIBLE);
                break;
            default:
                tvFromTypeAll.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvFromTypeAll.setTextSize(16);
                tvFromTypeAll.setTypeface(null, Typeface.BOLD);
                vFromTypeAllIdicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The reset runs first so that only one tab ends up highlighted. 1 highlights "complete", 2
     * highlights "not complete", and any other value highlights "all".
     */
    private void updateStatusTypeViews() {
        resetStatusTypeViews();
        switch (showNewsStatusType) {
            case 1:
                tvStatusTypeComplete.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvStatusTypeComplete.setTextSize(16);
                tvStatusTypeComplete.setTypeface(null, Typeface.BOLD);
                vStatusTypeCompleteIdicator.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvStatusTypeNotComplete.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvStatusTypeNotComplete.setTextSize(16);
                tvStatusTypeNotComplete.setTypeface(null, Typeface.BOLD);
                vStatusTypeNotCompleteIdicator.setVisibility(View.VISIBLE);
                break;
            default:
                tvStatusTypeAll.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvStatusTypeAll.setTextSize(16);
                tvStatusTypeAll.setTypeface(null, Typeface.BOLD);
                vStatusTypeAllIdicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Returns every tab to 14sp normal text and sets its indicator to INVISIBLE rather than GONE,
     * so the indicator keeps its space in the layout.
     */
    private void resetFromTypeViews() {
        tvFromTypeReceive.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvFromTypeReceive.setTextSize(14);
        tvFromTypeReceive.setTypeface(null, Typeface.NORMAL);
        vFromTypeReceiveIdicator.setVisibility(View.INVISIBLE);
        tvFromTypeSend.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvFromTypeSend.setTextSize(14);
        tvFromTypeSend.setTypeface(null, Typeface.NORMAL);
        vFromTypeSendIdicator.setVisibility(View.INVISIBLE);
        tvFromTypeAll.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvFromTypeAll.setTextSize(14);
        tvFromTypeAll.setTypeface(null, Typeface.NORMAL);
        vFromTypeAllIdicator.setVisibility(View.INVISIBLE);
    }

    private void resetStatusTypeViews() {
        tvStatusTypeComplete.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvStatusTypeComplete.setTextSize(14);
        tvStatusTypeComplete.setTypeface(null, Typeface.NORMAL);
        vStatusTypeCompleteIdicator.setVisibility(View.INVISIBLE);
        tvStatusTypeNotComplete.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvStatusTypeNotComplete.setTextSize(14);
        tvStatusTypeNotComplete.setTypeface(null, Typeface.NORMAL);
        vStatusTypeNotCompleteIdicator.setVisibility(View.INVISIBLE);
        tvStatusTypeAll.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
        tvStatusTypeAll.setTextSize(14);
        tvStatusTypeAll.setTypeface(null, Typeface.NORMAL);
        vStatusTypeAllIdicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Teachers get the menu from the SharedPreferences cache when it has data. Otherwise the
     * legacy buttons stand in while the server list is requested. Non-teachers lose all menu state
     * and the menu is hidden.
     */
    private void refreshFabViews() {
        logHomeFunctionMenuState("refreshFabViews");
        if (!isTeacher) {
            homeFunctionMenuPendingOpen = false;
            homeFunctionMenuRequesting = false;
            clearDynamicHomeFunctionButtons();
            setLegacyHomeFunctionButtonsVisible(false);
            setHomeFunctionMenuVisible(false);
            logHomeFunctionMenu("refreshFabViews -> 非教师身份，隐藏 + 菜单");
        } else {
            setHomeFunctionMenuVisible(true);
            if (hasHomeFunctionMenuCache()) {
                logHomeFunctionMenu("refreshFabViews -> 直接使用 SP 数据");
                renderHomeFunctionMenuFromSp(false);
            } else {
                showLegacyHomeFunctionButtons(false);
                logHomeFunctionMenu("refreshFabViews -> SP 无数据，触发接口请求");
                ensureHomeFunctionMenuDataLoaded(false);
            }
        }
    }

    /**
     * Requests the server list only for a teacher with a presenter and no cached data, and never
     * while a request is already running. openAfterLoad is stored so the menu can open once the
     * result is rendered.
     */
    private void ensureHomeFunctionMenuDataLoaded(boolean openAfterLoad) {
        if (!isTeacher || newsListPresenter == null) {
            logHomeFunctionMenu("ensureHomeFunctionMenuDataLoaded -> 不满足请求条件, isTeacher=" + isTeacher + ", presenter=" + (newsListPresenter != null));
            return;
        }
        if (hasHomeFunctionMenuCache()) {
            logHomeFunctionMenu("ensureHomeFunctionMenuDataLoaded -> 已有 SP 数据，跳过请求");
            return;
        }
        if (homeFunctionMenuRequesting) {
            logHomeFunctionMenu("ensureHomeFunctionMenuDataLoaded -> 正在请求中，忽略重复触发");
            return;
        }
        // Set before the call so that any trigger arriving during the request is ignored.
        homeFunctionMenuRequesting = true;
        homeFunctionMenuPendingOpen = openAfterLoad;
        showLegacyHomeFunctionButtons(false);
        logHomeFunctionMenu("ensureHomeFunctionMenuDataLoaded -> 开始请求接口, openAfterLoad=" + openAfterLoad);
        newsListPresenter.getHomeFunctionMenuListFromServer(context);
    }

    private void clearDynamicHomeFunctionButtons() {
        if (dynamicHomeFunctionButtons.isEmpty()) {
            return;
        }
        for (FloatingActionButton button : new ArrayList<>(dynamicHomeFunctionButtons)) {
            floatingActionMenu.removeMenuButton(button);
        }
        dynamicHomeFunctionButtons.clear();
        dynamicHomeFunctionButtonTargets.clear();
    }

    /**
     * An empty string counts as no cache. Any exception while reading also counts as no cache,
     * which leads callers to request the list from the server.
     */
    private boolean hasHomeFunctionMenuCache() {
        try {
            return !TextUtils.isEmpty(getHomeFunctionMenuRawDataFromSp());
        } catch (Exception e) {
            Logger.saveException(context, e);
            return false;
        }
    }

    private String getHomeFunctionMenuRawDataFromSp() {
        String spKey = NewsListPresenter.getHomeFunctionMenuDataSpKey(context);
        // A missing key reads as "", which is treated the same as an empty cached value.
        String data = ApplicationSharedPreference.getInstance(context).getString(spKey, "");
        logHomeFunctionMenu("getHomeFunctionMenuRawDataFromSp -> spKey=" + spKey + ", data=" + data);
        return data;
    }

    /**
     * Never returns null. Empty data, a JSON null and a parse failure all produce an empty list.
     */
    private List<HomeFunctionMenuModel> getHomeFunctionMenuListFromSp() {
        try {
            String data = getHomeFunctionMenuRawDataFromSp();
            if (TextUtils.isEmpty(data)) {
                logHomeFunctionMenu("getHomeFunctionMenuListFromSp -> SP 为空");
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            List<HomeFunctionMenuModel> list = gson.fromJson(data, new TypeToken<List<HomeFunctionMenuModel>>() {
            }.getType());
            List<HomeFunctionMenuModel> result = list != null ? list : new ArrayList<>();
            logHomeFunctionMenu("getHomeFunctionMenuListFromSp -> 解析后条数=" + result.size() + ", data=" + gson.toJson(result));
            return result;
        } catch (Exception e) {
            Logger.saveException(context, e);
            logHomeFunctionMenu("getHomeFunctionMenuListFromSp -> 解析失败：" + e.getMessage());
            return new ArrayList<>();
        }
    }

    private void showDynamicHomeFunctionButtons(List<HomeFunctionMenuModel> list) {
        showDynamicHomeFunctionButtons(list, false);
    }

    /**
     * Rebuilds the menu from scratch on every call. Old dynamic buttons are removed first so
     * repeated renders do not duplicate them, and the legacy buttons are hidden.
     */
    private void showDynamicHomeFunctionButtons(List<HomeFunctionMenuModel> list, boolean forceOpenMenu) {
        if (!isTeacher) {
            logHomeFunctionMenu("showDynamicHomeFunctionButtons -> 非教师身份，禁止展示");
            clearDynamicHomeFunctionButtons();
            setLegacyHomeFunctionButtonsVisible(false);
            setHomeFunctionMenuVisible(false);
            homeFunctionMenuPendingOpen = false;
            homeFunctionMenuRequesting = false;
            return;
        }
        logHomeFunctionMenu("showDynamicHomeFunctionButtons -> 渲染数据=" + new Gson().toJson(list));
        clearDynamicHomeFunctionButtons();
        setLegacyHomeFunctionButtonsVisible(false);
        setHomeFunctionMenuVisible(true);
        // With no items, the menu stays visible but empty, and any pending open is dropped.
        if (list == null || list.isEmpty()) {
            homeFunctionMenuPendingOpen = false;
            logHomeFunctionMenu("showDynamicHomeFunctionButtons -> 没有可渲染的数据");
            return;
        }
        for (HomeFunctionMenuModel item : list) {
            // Null entries in the parsed list are skipped.
            if (item == null) {
                continue;
            }
            FloatingActionButton button = new FloatingActionButton(context);
            button.setButtonSize(FloatingActionButton.SIZE_MINI);
            button.setColorNormal(ContextCompat.getColor(context, R.color.color_homework_excellent));
            button.setColorPressed(ContextCompat.getColor(context, R.color.jxlx_news_clicked_float_button));
            button.setColorRipple(ContextCompat.getColor(context, R.color.color_homework_excellent));
            button.setLabelText(item.getModuleName());
            button.setShowShadow(true);
            int iconResId = resolveHomeFunctionMenuIconRes(item);
            if (iconResId != 0) {
                button.setImageResource(iconResId);
            }
            // Only http or https URLs are fetched. The resolved local icon, if there is one, stays
            // set and is also passed along.
            if (!TextUtils.isEmpty(item.getModuleLogoUrl()) && (item.getModuleLogoUrl().startsWith("http://") || item.getModuleLogoUrl().startsWith("https://"))) {
                bindFabRemoteIcon(button, item.getModuleLogoUrl(), iconResId);
            }
            button.setOnClickListener(view -> handleHomeFunctionMenuClick(item));
            floatingActionMenu.addMenuButton(button);
            dynamicHomeFunctionButtons.add(button);
        }
        // Open when forced, when an open was requested before loading, or keep it open if it already was
        boolean shouldOpenMenu = forceOpenMenu || homeFunctionMenuPendingOpen || (floatingActionMenu != null && floatingActionMenu.isOpened());
        if (floatingActionMenu != null && shouldOpenMenu) {
            logHomeFunctionMenu("showDynamicHomeFunctionButtons -> 自动展开菜单");
            floatingActionMenu.open(true);
            homeFunctionMenuPendingOpen = false;
        }
    }

}
