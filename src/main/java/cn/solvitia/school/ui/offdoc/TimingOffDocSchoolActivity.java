/*
 * Shows a paged list of timed official documents in a pull-to-refresh list, and opens a web page
 * for a tapped document. Pages are fetched through GetSchoolOffDocTask. currentPage holds the next
 * page number to request: a refresh resets it to 1, and load-more asks for the next one. Task
 * callbacks are moved onto the main thread before they touch currentPage, offDocList or the
 * refresh layout. offDocList is the same list object the adapter renders, so each change to it is
 * followed by notifyDataSetChanged.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.school.R;
import cn.solvitia.school.R2;
import cn.solvitia.school.internal.data.remote.GetSchoolOffDocTask;
import cn.solvitia.school.internal.domain.OffDocModel;
import cn.solvitia.school.ui.base.SchoolBaseActivity;
import cn.solvitia.school.util.OffDocDateHandleUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * description:  定时公文列表
 */
public class TimingOffDocSchoolActivity extends SchoolBaseActivity {
    /**
     * Filled by injection and then replaced by the activity itself in onCreate. It is used for the
     * adapter, the layout manager, toasts and logging.
     */
    @ActivityContext
    @Inject
    Context context;

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTitle;


    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rlv_timing_offdoc)
    RecyclerView recyclerView;
    //列表
    private List<MultiItemEntity> offDocList = new ArrayList<>();

    /**
     * Created in initView. It renders offDocList directly, so that list must be changed in place
     * and never swapped for another instance.
     */
    private OffDocMultiItemAdapter offDocMultiItemAdapter;

    /**
     * The next page number to request. getData sends it and advances it, and a refresh sets it
     * back to 1.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_offdoc);
        // Injection runs before the assignment below, so context always ends up as this activity.
        // Views are bound before initView uses them.
        getSchoolActivityComponent().inject(this);
        context = this;
        ButterKnife.bind(this);
        initView();
        // An explicit fetch of the current page, followed by autoRefresh, whose listener resets
        // the page to 1 and fetches again.
        getData();
        refreshLayout.autoRefresh();
    }

    //刷新列表
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 through the refresh listener each time the activity comes back to
        // the foreground.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any spinner still running so the layout is not left animating while paused. The
        // null check covers views that are not bound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void initView() {
        iftvBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("定时公文");

        // For the back arrow, throttleFirst keeps only the first click in each 500 ms window, so a
        // double tap finishes the activity once. bindToLifecycle ties the subscription to the
        // activity's lifecycle.
        RxView.clicks(iftvBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors in the click stream are only recorded, not shown to the user.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        finish();
                        Logger.getInstance(context).writeClickLog("点击新建公文",
                                getActivityName(),
                                getActivityUrl(),
                                "");
                    }
                });

        //公文列表
        offDocMultiItemAdapter = new OffDocMultiItemAdapter(context, offDocList);
        recyclerView.setLayoutManager(new XxtLinearLayoutManager(context));

        recyclerView.setAdapter(offDocMultiItemAdapter);
        offDocMultiItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside offDocList are ignored.
                if (position >= 0 && position < offDocList.size()) {
                    OffDocModel offDocModel = (OffDocModel) offDocList.get(position);
                    // Only documents with a positive id open the detail page. They are routed by
                    // path to the web view activity, with the URL as a string extra. The click is
                    // logged either way.
                    if (offDocModel != null && offDocModel.getOffDocId() > 0) {
                        String url = "https://m.school.example/offdoc/offdocdetail.htm?offDocId=" + offDocModel.getOffDocId(); //定时公文
                        ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
                    }
                    Logger.getInstance(context).writeClickLog("点击定时公文",
                            getActivityName(),
                            getActivityUrl(),
                            "公文id：" + offDocModel.getOffDocId());
                }
            }
        });
        // Shown by the adapter while it holds no items, for example after an empty first page.
        offDocMultiItemAdapter.setEmptyView(R.layout.empty_timing_offdoc);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh cancels any load-more in progress, then resets to page 1 before
                // fetching.
                TimingOffDocSchoolActivity.this.refreshLayout.finishLoadMore();
                initData();
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more cancels any refresh in progress and fetches the page currentPage
                // points to, without resetting it.
                TimingOffDocSchoolActivity.this.refreshLayout.finishRefresh();
                getData();
            }
        });
    }

    private void initData() {
        currentPage = 1;
    }

    private void getData() {
        // The post-increment sends the current page, then advances it. For example, 1 is sent and
        // the next call sends 2. A failed request moves it back to the page that failed.
        final int requestPage = currentPage;
        new GetSchoolOffDocTask(context).getSchoolOffDocListWithURLFromServer(GetSchoolOffDocTask.OffDocType.OFF_DOC_TYPE_TIMING,
                currentPage++, new GetSchoolOffDocTask.OnGetSchoolOffDocListener() {
                    @Override
                    public void onGetSchoolOffDocError(final String err) {
                        // The error is moved to the main thread before it touches views or
                        // currentPage.
                        Observable.just(err).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(String s) {
                                // Rolls back only if nothing has moved the page since this
                                // request. Page 3 was sent and currentPage became 4, so a failure
                                // sets it back to 3. If a refresh meanwhile reset it to 1 and
                                // advanced it to 2, then 2 is not 4, and the newer value is kept.
                                if (currentPage == requestPage + 1) {
                                    currentPage = requestPage;
                                }
                                refreshLayout.finishLoadMore(); //完成加载更多
                                refreshLayout.finishRefresh(); //完成刷新
                                // A non-empty message from the task is shown; otherwise a default
                                // failure text is shown.
                                if (s != null && s.length() > 0) {
                                    ToastUtil.displayToastLong(context, s);
                                } else {
                                    ToastUtil.displayToastLong(context, "获取公文失败，请稍后重试");
                                }
                            }
                        });
                    }

                    @Override
                    public void onGetSchoolOffDocSuccess(final List<OffDocModel> offDocModelList, final int totalPageNum, final int curPage) {
                        // Like the error path, the result is handled on the main thread.
                        Observable.just(offDocModelList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<OffDocModel>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(List<OffDocModel> offDocModels) {
                                // The list is cleared whenever page 1 arrives, so an empty page 1
                                // shows the empty view.
                                if (curPage == 1) {
                                    offDocList.clear();
                                }
                                //上拉加载  如果curPage<totalPageNum 代表可以继续加载 则开启loadmore，否则关闭
                                if (curPage < totalPageNum) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }

                                // Every model in this page is marked as timed before it joins the
                                // list.
                                for (int i = 0; i < offDocModels.size(); i++) {
                                    offDocModels.get(i).setTiming(true);
                                }
                                // The new page is appended to the entries already shown. The whole
                                // list is then passed through
                                // OffDocDateHandleUtil.handleOffDocData and replaced by its
                                // result.
                                offDocList.addAll(offDocModels);
                                // Copying the result out first keeps it intact even if
                                // handleOffDocData returns a list that shares storage with
                                // offDocList, which is cleared next.
                                List<MultiItemEntity> offDocDataList = new ArrayList<>();
                                offDocDataList.addAll(OffDocDateHandleUtil.handleOffDocData(offDocList));
                                offDocList.clear();
                                offDocList.addAll(offDocDataList);
                                // A full rebind, because the whole list was replaced rather than
                                // appended to.
                                offDocMultiItemAdapter.notifyDataSetChanged();
                                refreshLayout.finishLoadMore(); //完成加载更多
                                refreshLayout.finishRefresh(); //完成刷新
                            }
                        });
                    }
                });
    }

    @Override
    protected String getActivityName() {
        // The screen name passed to every click log written from this activity.
        return "定时公文页面";
    }
}
