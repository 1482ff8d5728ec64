/*
 * Lists locker operation records with pull-to-refresh and paged load-more, PAGE_SIZE rows per
 * request. onRefresh resets pageNo to 1 and asks for a page that replaces the list.
 * onLoadMoreRequested advances pageNo and asks for a page to append, and onGetOperLog uses the
 * isRefresh flag to clear or append. A page shorter than PAGE_SIZE ends load-more. A failed
 * load-more steps pageNo back, so the retry asks for the same page. Tapping a row opens a detail
 * dialog for that record.
 */
package com.solvitia.nm.campus.activity.lockertea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.solvitia.campus.util.ToastUtil;
import com.solvitia.campus.widget.dialog.LockerTeaOperateDetailFragment;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.lockertea.LockerOperateRecordAdapter;
import com.solvitia.nm.campus.entity.lockertea.LockerTeaOpenLog;
import com.solvitia.nm.campus.request.lockertea.LockerTeaPresenter;
import com.solvitia.nm.campus.request.lockertea.LockerTeaService;
import com.solvitia.nm.campus.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 教师储物柜-操作记录
 */
public class LockerOperateRecordActivity extends LockerTeaBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private LinearLayout llFinishActivity;
    private TextView operatorTv;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<LockerTeaOpenLog> list = new ArrayList<>();
    private LockerOperateRecordAdapter adapter;
    /**
     * Read from the intent extra "type", defaulting to 0. It is passed to the adapter; a value of
     * 3 also hides the operator header.
     */
    private int type;

    /**
     * The page most recently requested, 1-based. It is changed before each request and rolled back
     * when a load-more fails.
     */
    private int pageNo = 1;
    private static final int PAGE_SIZE = 10;


    private View rootView;
    private LockerTeaPresenter presenter;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_operate_record, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);

        presenter = new LockerTeaPresenter(LockerTeaService.Creator.newService(this));
        presenter.attachView(this);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        llFinishActivity = rootView.findViewById(R.id.ll_finish_activity);
        operatorTv = rootView.findViewById(R.id.operator_tv);

        refreshLayout.setOnRefreshListener(this);

        type = this.getIntent().getIntExtra("type",0);
        if(type == 3){
            // INVISIBLE keeps the header's space, so the other columns stay aligned.
            operatorTv.setVisibility(View.INVISIBLE);
        }

        adapter = new LockerOperateRecordAdapter(list, type);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(View.inflate(this, R.layout.attend_item_empty_view, null));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The first load goes through the same path as a pull-to-refresh, starting at page 1.
        onRefresh();
    }

    private void initEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LockerTeaOpenLog lockerTeaOpenLog = list.get(position);
            LockerTeaOperateDetailFragment fragment = new LockerTeaOperateDetailFragment(lockerTeaOpenLog);
            fragment.show(getSupportFragmentManager(), "教师储物柜-操作详情");
        });

        llFinishActivity.setOnClickListener((v) -> finish());
    }

    @Override
    public String getActivityName() {
        return "操作记录";
    }



    @Override
    public void onGetOperLog(List<LockerTeaOpenLog> lockerTeaOpenLogs, boolean isRefresh) {
        Observable.just(lockerTeaOpenLogs).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LockerTeaOpenLog>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(List<LockerTeaOpenLog> lockerTeaOpenLogs) {
                // Stops the refresh spinner for both refreshes and load-more results.
                refreshLayout.setRefreshing(false);
                // A refresh replaces the list; a load-more page is appended after the rows already
                // shown.
                if (isRefresh) {
                    list.clear();
                }
                list.addAll(lockerTeaOpenLogs);
                adapter.notifyDataSetChanged();
                // A full page means more may exist. For example, 10 rows keep load-more enabled,
                // while 7 rows call loadMoreEnd. If the last page holds exactly 10 rows, one more
                // request returning 0 rows ends loading.
                if (lockerTeaOpenLogs.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onGetOperLogFailed(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String s) {
                ToastUtil.show(s);
                refreshLayout.setRefreshing(false);
                // Only a failed load-more rolls back. If page 3 fails, pageNo returns to 2, and
                // the next load-more asks for 3 again. A failed refresh stays on page 1.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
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
        // Reset before the request, so a refresh always starts from the first page.
        pageNo = 1;
        presenter.getOperLog(this, pageNo, PAGE_SIZE, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; onGetOperLogFailed undoes this if the request fails.
        pageNo++;
        presenter.getOperLog(this, pageNo, PAGE_SIZE, false);
    }
}
