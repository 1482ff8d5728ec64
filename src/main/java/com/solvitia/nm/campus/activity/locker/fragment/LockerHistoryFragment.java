/*
 * Shows the user's locker usage history as a paged list with pull-to-refresh and load-more. After
 * the view is created it builds a presenter, attaches itself, wires the views and requests page 1.
 * Pages come back through the onGetLockerCabinetUsed callback, which appends to or replaces the
 * shared list and steps currentPage. Load-more then asks for currentPage. Failures stop the
 * refresh spinner, mark load-more as failed and show a toast. The presenter is detached in
 * onDestroy.
 */
package com.solvitia.nm.campus.activity.locker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.login.Login;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.locker.LockerHistoryAdapter;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsed;
import com.solvitia.nm.campus.request.locker.LockerPresenter;
import com.solvitia.nm.campus.request.locker.LockerService;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.locker.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LockerHistoryFragment extends LockerBaseFragment implements SwipeRefreshHelper.OnSwipeRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LockerHistoryAdapter adapter;
    private LockerPresenter presenter;
    /**
     * Adapter-backed list: the adapter is built on this same instance, so it is changed in place
     * and then notified, never reassigned.
     */
    private List<LockerCabinetUsed> lockerUsedList = new ArrayList<>();
    /**
     * Next page to request on load-more: it is set to 2 after a refresh and goes up by one after
     * each appended page.
     */
    private int currentPage = 1;
    /**
     * Page size used for both refresh and load-more requests.
     */
    private int size = 10;
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_locker_history, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here rather than in onCreate, so onDestroy relies on
        // onViewCreated having run.
        presenter = new LockerPresenter(LockerService.Creator.newService(getActivity()));
        presenter.attachView(this);

        initView();
        initEvent();
        initData();
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new LockerHistoryAdapter(lockerUsedList);
        // Load-more starts off, and pages are fetched only through the listener registered in
        // initEvent.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);

    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(this::onfresh);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    private void initData() {
        onfresh();
    }

    /**
     * 查询柜子列表
     *
     * @param cabinetUsedList
     */
    @Override
    public void onGetLockerCabinetUsed(List<LockerCabinetUsed> cabinetUsedList, boolean isFresh, String totalPage) {
        // The spinner is stopped on the calling thread, before the list update is posted to the
        // main thread.
        refreshLayout.setRefreshing(false);
        UserDetailInfo userInfo = getUserInfo();
        if (userInfo != null) {
            // Resets the per-user flag stored under the user's web id to false each time a history
            // page arrives. With no logged-in user info it is skipped.
            ApplicationSharedPreference.getInstance(getActivity()).set("locker_take_out_success" + userInfo.getWebId(), false);
        }
        // Wrapping the list in an Observable and using observeOn moves the list change and adapter
        // calls onto the main thread.
        Observable<List<LockerCabinetUsed>> observable = Observable.just(cabinetUsedList);
        Subscriber subscriber = new Subscriber<List<LockerCabinetUsed>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<LockerCabinetUsed> data) {
                // A refresh holds page 1, so the list is replaced and the next page becomes 2.
                // Otherwise the page is appended and the counter advances.
                if (isFresh) {
                    lockerUsedList.clear();
                    currentPage = 2;
                } else {
                    currentPage += 1;
                }
                lockerUsedList.addAll(data);
                adapter.notifyDataSetChanged();

                // totalPage arrives as a string and is parsed as an int. With totalPage "3":
                // refresh gives currentPage 2, then page 2 gives 3 and page 3 gives 4. Load-more
                // completes while currentPage is at most 3 and ends once it reaches 4.
                if (currentPage <= Integer.parseInt(totalPage)) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        };

        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    @Override
    public void onGetLockerCabinetUsedFailed(int exCode, String msg) {
        // The message is also moved to the main thread before the UI is touched.
        Observable observable = Observable.just(msg);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String declear) {
                refreshLayout.setRefreshing(false);
                adapter.loadMoreFail();
                // Code -2 shows a fixed network-failure toast in place of the message. Any other
                // code shows the message itself.
                if (exCode == -2) {
                    ToastUtil.displayToastShort(getActivity(), "网络连接失败，请检查网络连接后重试");
                } else {
                    ToastUtils.toastContent(getActivity(), declear);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter holds no reference to this fragment after
        // destruction.
        presenter.detachView();
    }

    @Override
    public void onfresh() {
        // Refresh always asks for page 1 with isFresh true, which makes the result replace the
        // list.
        presenter.getLockerCabinetUsed(1, size, true, getActivity());
    }

    @Override
    public void onLoadMoreRequested() {
        // isFresh false makes the result append to the list.
        presenter.getLockerCabinetUsed(currentPage, size, false, getActivity());
    }

    /**
     * 获取用户信息
     */
    public UserDetailInfo getUserInfo() {
        // Returns null when there is no user info or when the lookup throws. Exceptions are logged
        // through Logger, and callers skip the preference reset on null.
        UserDetailInfo result = null;
        try {
            result = Login.getInstance(getActivity()).getCurrentUserInfo();
        } catch (Exception e) {
            Logger.saveException(getActivity(), e);
        }
        return result;
    }

}
