/*
 * Lists a unit's locker usage records, loaded once when the screen is created, and offers a
 * top-bar button that opens LockerWaitToTakeStuActivity for the same unit. setContentViewMine
 * attaches the presenter, builds the list, requests the data and then wires the clicks. The
 * presenter answers through onGetLockerUsing or onGetLockerUsingFailed. Both switch to the main
 * thread, then either update the shared list or show a toast.
 */
package com.solvitia.nm.campus.activity.lockertea;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitia.campus.util.ToastUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.lockertea.LockerWaitToTakeAdapter;
import com.solvitia.nm.campus.entity.lockertea.LockerUsingInfo;
import com.solvitia.nm.campus.request.lockertea.LockerTeaPresenter;
import com.solvitia.nm.campus.request.lockertea.LockerTeaService;
import com.solvitia.nm.campus.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LockerWaitToTakeActivity extends LockerTeaBaseActivity {

    private View rootView;
    private TextView tvSearch;
    private RecyclerView recyclerView;
    private LockerWaitToTakeAdapter adapter;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled in place, so the adapter
     * keeps the same instance.
     */
    private List<LockerUsingInfo> list = new ArrayList<>();
    private LinearLayout llFinishActivity;
    private LockerTeaPresenter presenter;
    private long unitId;


    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_wait_to_take,null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        presenter = new LockerTeaPresenter(LockerTeaService.Creator.newService(this));
        presenter.attachView(this);
        // The presenter is created first because initData calls it. initView must come before
        // initData so the adapter exists by the time a response arrives.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        tvSearch = (TextView) rootView.findViewById(R.id.tv_topbar_right);
        llFinishActivity = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);

        adapter = new LockerWaitToTakeAdapter(list);
        // The empty view shows when no request is made, when a request fails, and when the result
        // has no rows.
        adapter.setEmptyView(View.inflate(this,R.layout.attend_item_empty_view,null));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        unitId = getIntent().getLongExtra("unitId", 0);
        // A zero unitId, including a missing extra, skips the request. The last argument is null
        // here, where the search screen passes the typed text.
        if (unitId != 0) {
            presenter.getLockerUsing(this, 1, unitId, null);
        }
    }

    private void initEvent() {
        tvSearch.setOnClickListener(v -> {
            Intent intent = new Intent(LockerWaitToTakeActivity.this,LockerWaitToTakeStuActivity.class);
            // unitId is forwarded as it is, so the search screen also receives 0 if this screen
            // did.
            intent.putExtra("unitId",unitId);
            startActivity(intent);
        });

        llFinishActivity.setOnClickListener(v -> finish());
    }

    @Override
    public void onGetLockerUsing(final List<LockerUsingInfo> lockerUsingInfos) {
        Observable.just(lockerUsingInfos).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LockerUsingInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<LockerUsingInfo> list) {
                // Clear followed by addAll replaces the old rows, so a repeated response does not
                // duplicate entries.
                LockerWaitToTakeActivity.this.list.clear();
                LockerWaitToTakeActivity.this.list.addAll(lockerUsingInfos);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onGetLockerUsingFailed(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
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
    public String getActivityName() {
        return "待取柜子";
    }
}
