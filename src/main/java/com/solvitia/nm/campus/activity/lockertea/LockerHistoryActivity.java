/*
 * Shows a paged list of locker-use history for the unit whose id arrives in the "unitId" intent
 * extra. It fetches pages of PAGE_SIZE through LockerTeaPresenter on pull-to-refresh and on
 * adapter load-more, and tracks the page in pageNo. Results and errors come back through
 * onGetLockerUsed and onGetLockerUsedFailed, which post to the main thread before touching the
 * shared list and the adapter. The search button opens the per-student history screen for the same
 * unit.
 */
package com.solvitia.nm.campus.activity.lockertea;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.solvitia.campus.util.ToastUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.lockertea.LockerUsedHistoryAdapter;
import com.solvitia.nm.campus.entity.lockertea.LockerUsedHistory;
import com.solvitia.nm.campus.request.lockertea.LockerTeaPresenter;
import com.solvitia.nm.campus.request.lockertea.LockerTeaService;
import com.solvitia.nm.campus.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 历史记录
 */
public class LockerHistoryActivity extends LockerTeaBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Also the threshold for "more pages may exist": a page with at least this many rows keeps
     * load-more enabled.
     */
    private static final int PAGE_SIZE = 10;
    private View rootView;
    private long unitId;
    private RecyclerView recyclerView;
    private TextView tvSearch;
    private LockerTeaPresenter presenter;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and appended in place and
     * then announced with notifyDataSetChanged.
     */
    private List<LockerUsedHistory> list = new ArrayList<>();
    private LockerUsedHistoryAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * 1-based number of the last page requested; it is rolled back when a load-more fails.
     */
    private int pageNo = 1;
    private LinearLayout llFinishActivity;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_history, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);

        // The presenter must be attached before initData, because initData triggers the first
        // request; it is detached in onDestroy.
        presenter = new LockerTeaPresenter(LockerTeaService.Creator.newService(this));
        presenter.attachView(this);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        tvSearch = rootView.findViewById(R.id.tv_topbar_right);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        llFinishActivity = rootView.findViewById(R.id.ll_finish_activity);

        refreshLayout.setOnRefreshListener(this);
        adapter = new LockerUsedHistoryAdapter(list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The empty view shows while the list has no rows, including when no request is made
        // because unitId is 0.
        adapter.setEmptyView(View.inflate(this, R.layout.attend_item_empty_view, null));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    private void initData() {
        // Defaults to 0 when the extra is missing, and onRefresh and onLoadMoreRequested then send
        // nothing.
        unitId = getIntent().getLongExtra("unitId", 0L);
        onRefresh();
    }

    private void initEvent() {
        tvSearch.setOnClickListener(view -> {
            Intent intent = new Intent(LockerHistoryActivity.this, LockerTeaHistoryStuActivity.class);
            intent.putExtra("unitId", unitId);
            startActivity(intent);
        });
        llFinishActivity.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onGetLockerUsed(List<LockerUsedHistory> lockerUsingInfos, final boolean isRefresh) {
        // Re-emits the result on the Android main thread so the views and the adapter are only
        // touched there, whatever thread the presenter calls back on.
        Observable.just(lockerUsingInfos).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LockerUsedHistory>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<LockerUsedHistory> list) {
                refreshLayout.setRefreshing(false);
                // A refresh replaces the rows, while a load-more appends to them.
                if (isRefresh) {
                    LockerHistoryActivity.this.list.clear();
                }
                LockerHistoryActivity.this.list.addAll(lockerUsingInfos);
                adapter.notifyDataSetChanged();
                // For example, with PAGE_SIZE 10, a page of 10 rows keeps load-more on, but a page
                // of 7 calls loadMoreEnd and no further pages are requested.
                if (lockerUsingInfos.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onGetLockerUsedFailed(String s) {
        Observable.just(s).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                refreshLayout.setRefreshing(false);
                // Undoes the increment from onLoadMoreRequested so a retry asks for the same page;
                // for example, a failed page 3 resets pageNo to 2. A failed refresh leaves pageNo
                // at 1.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
                ToastUtil.show(s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        if (unitId != 0) {
            // Resets paging before fetching page 1 with isRefresh true, which makes the result
            // replace the list.
            pageNo = 1;
            presenter.getLockerUsed(this, 1, unitId, null, 1, PAGE_SIZE, true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (unitId != 0) {
            pageNo++;
            presenter.getLockerUsed(this, 1, unitId, null, pageNo, PAGE_SIZE, false);
        }
    }

    @Override
    public String getActivityName() {
        return "历史记录";
    }
}
