/*
 * Lists locker usage history for one unit as a paged list with a search by name. The unit comes
 * from the long extra "unitId", which LockerTeaActivity sends as a long. A swipe refresh or Enter
 * in the search box requests page 1 as a refresh, and load-more requests the next page; results
 * are applied on the main thread, replacing or appending to the shared list. The pageNo counter
 * links these paths: load-more raises it before the request and a failed page lowers it again.
 */
package com.solvitia.nm.campus.activity.lockertea;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alex.library.adapter.base.BaseQuickAdapter;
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

public class LockerTeaHistoryStuActivity extends LockerTeaBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private LockerUsedHistoryAdapter adapter;
    private LockerTeaPresenter presenter;
    /**
     * Owned by the adapter as well; it is only cleared or appended to, never replaced.
     */
    private List<LockerUsedHistory> list = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private long unitId;
    private static final int PAGE_SIZE = 10;
    /**
     * 1-based number of the page last requested.
     */
    private int pageNo = 1;
    private EditText stuNameEdt;
    private View rootView;
    private LinearLayout llFinishActivity;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_tea_history_stu, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        presenter = new LockerTeaPresenter(LockerTeaService.Creator.newService(LockerTeaHistoryStuActivity.this));
        presenter.attachView(LockerTeaHistoryStuActivity.this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        stuNameEdt = (EditText) rootView.findViewById(R.id.xxt_et_search);
        llFinishActivity = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);

        refreshLayout.setOnRefreshListener(this);
        adapter = new LockerUsedHistoryAdapter(list);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEmptyView(View.inflate(this, R.layout.attend_item_empty_view, null));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // Zero when the extra is missing, which turns refresh and load-more into no-ops.
        unitId = getIntent().getLongExtra("unitId", 0);
    }

    private void initEvent() {
        stuNameEdt.setOnKeyListener((v, keyCode, event) -> {
            // Reacting only to ACTION_DOWN gives one refresh per Enter press; returning false
            // leaves the key event to the EditText as well.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                onRefresh();
                InputMethodManager imm = ( InputMethodManager ) getSystemService(Context.INPUT_METHOD_SERVICE);
                // After the search starts, the soft keyboard is hidden from the focused view's
                // window, if one has focus.
                if (imm.isActive() ) {
                    View view = getCurrentFocus();
                    if (view != null ) {
                        imm.hideSoftInputFromWindow(view.getWindowToken() , 0 );
                    }
                }
            }
            return false;
        });

        llFinishActivity.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public String getActivityName() {
        return "学生历史记录";
    }

    /**
     * A failed load stops the refresh spinner; a failed load-more steps the page back and shows
     * the retry footer.
     */
    @Override
    public void onGetLockerUsedFailed(String message) {
        runOnUiThread(() -> {
            refreshLayout.setRefreshing(false);
            // Example: page 3 fails, pageNo goes back to 2, and the next load-more asks for page 3
            // again; a failed refresh at page 1 leaves pageNo alone.
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        if (unitId != 0) {
            pageNo = 1;
            // The current search text is sent with every request, so a refresh also applies a
            // newly typed name.
            presenter.getLockerUsed(LockerTeaHistoryStuActivity.this, 1, unitId, stuNameEdt.getText().toString(), pageNo, PAGE_SIZE, true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (unitId != 0) {
            // Incremented before the request so onGetLockerUsedFailed can undo it if the page
            // fails.
            pageNo++;
            presenter.getLockerUsed(LockerTeaHistoryStuActivity.this, 1, unitId, stuNameEdt.getText().toString(), pageNo, PAGE_SIZE, false);
        }
    }

    @Override
    public void onGetLockerUsed(final List<LockerUsedHistory> lockerUsingInfos, boolean isRefresh) {
        Observable.just(lockerUsingInfos).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<LockerUsedHistory>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<LockerUsedHistory> lockers) {
                refreshLayout.setRefreshing(false);
                // isRefresh is true for requests from onRefresh and false for load-more, so a
                // refresh starts the list over.
                if (isRefresh) {
                    list.clear();
                }
                list.addAll(lockerUsingInfos);
                adapter.notifyDataSetChanged();

                // Example: 10 rows means more may follow and load-more stays on; 7 rows ends it. A
                // last page of exactly 10 needs one more request, which returns fewer rows and
                // ends it.
                if (lockerUsingInfos.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view attached in setContentViewMine.
        presenter.detachView();
    }

}
