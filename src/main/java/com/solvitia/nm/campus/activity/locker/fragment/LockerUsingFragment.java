/*
 * Lists the lockers the user currently holds, with pull-to-refresh and an empty-state view. It
 * also shows a tip when any locker has been stored for more than a day. It requests the list once
 * the view exists, then replaces the whole list each time the onGetLockerCabinetUsing callback
 * fires. Tapping an item opens a screen chosen by the item's state and closes the host activity.
 * The presenter is attached in onViewCreated and detached in onDestroy, and failures stop the
 * spinner and show a toast.
 */
package com.solvitia.nm.campus.activity.locker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.login.Login;

import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.locker.LockerOpenedActivity;
import com.solvitia.nm.campus.activity.locker.LockerReserveSuccessActivity;
import com.solvitia.nm.campus.adapter.locker.LockerUsingAdapter;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsing;
import com.solvitia.nm.campus.request.locker.LockerPresenter;
import com.solvitia.nm.campus.request.locker.LockerService;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.locker.FullyLinearLayoutManager;
import com.solvitia.nm.campus.widget.locker.ItemEmptyView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LockerUsingFragment extends LockerBaseFragment implements SwipeRefreshHelper.OnSwipeRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LockerUsingAdapter adapter;
    private LockerPresenter presenter;
    private List<LockerCabinetUsing> lockerUsingList = new ArrayList<>();
    private View rootView;
    /**
     * Tip view whose visibility tracks the result of isTimeOut on each list load.
     */
    private TextView timeOutTipsTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_locker_using, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new LockerPresenter(LockerService.Creator.newService(getActivity()));
        presenter.attachView(this);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Looked up together with the list views, since onNext toggles its visibility on every
        // load.
        timeOutTipsTv =  rootView.findViewById(R.id.time_out_tips_tv);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new LockerUsingAdapter(lockerUsingList);
        recyclerView.setAdapter(adapter);
        initEmptyView();
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(this::onfresh);
        // position indexes lockerUsingList directly, which works because the adapter was built on
        // that same list.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            LockerCabinetUsing lockerCabinetUsing = lockerUsingList.get(position);
            // States 0 and 1 open the reservation-success screen with the item's content, grid,
            // device and size values. Any state other than 0, 1 or 2 does nothing.
            if (lockerCabinetUsing.getState() == 0 || lockerCabinetUsing.getState() == 1) {
                Intent intent = new Intent(getActivity(), LockerReserveSuccessActivity.class);
                intent.putExtra("content", lockerCabinetUsing.getContent());
                intent.putExtra("gridNo", lockerCabinetUsing.getGridNo());
                intent.putExtra("deviceName", lockerCabinetUsing.getDeviceName());
                intent.putExtra("deviceNo", lockerCabinetUsing.getDeviceNo());
                intent.putExtra("sizeFlag", lockerCabinetUsing.getSizeFlag());
                startActivity(intent);
                requireActivity().finish();

            } else if (lockerCabinetUsing.getState() == 2) {
                // State 2 opens the opened-locker screen. Here gridNo is passed as a String, while
                // the branch above passes it unconverted.
                Intent intent2 = new Intent(getActivity(), LockerOpenedActivity.class);
                intent2.putExtra("deviceName", lockerCabinetUsing.getDeviceName());
                intent2.putExtra("gridNo", String.valueOf(lockerCabinetUsing.getGridNo()));
                intent2.putExtra("deviceNo", lockerCabinetUsing.getDeviceNo());
                startActivity(intent2);
                // Both branches finish the host activity. requireActivity throws if the fragment
                // is no longer attached.
                requireActivity().finish();
            }
        });
    }

    private void initData() {
        onfresh();
    }

    private void initEmptyView() {
        ItemEmptyView view = new ItemEmptyView(getActivity());
        // The adapter shows this view when the list is empty, and its click handler does nothing.
        view.initData("无正在使用的柜子");
        view.setOnEmptyClickListener(() -> { });
        adapter.setEmptyView(view);
    }

    /**
     * 查询柜子列表
     */
    @Override
    public void onGetLockerCabinetUsing(List<LockerCabinetUsing> cabinetUsedList) {
        // The spinner is stopped here. The list replacement itself is posted to the main thread
        // below.
        refreshLayout.setRefreshing(false);
        UserDetailInfo userInfo = getUserInfo();
        if (userInfo != null) {
            // Resets the per-user time-out flag, keyed by the user's web id, to false on each
            // successful load. It is skipped when no user info is available.
            ApplicationSharedPreference.getInstance(getActivity()).set("locker_time_out" + userInfo.getWebId(), false);
        }
        Observable<List<LockerCabinetUsing>> observable = Observable.just(cabinetUsedList);
        Subscriber subscriber = new Subscriber<List<LockerCabinetUsing>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<LockerCabinetUsing> data) {
                // The list is cleared before adding, so each result fully replaces what was shown
                // before.
                lockerUsingList.clear();
                lockerUsingList.addAll(data);
                adapter.notifyDataSetChanged();
                // The tip is re-evaluated on every load, so it disappears once no item is over the
                // limit.
                if (isTimeOut(data)) {
                    timeOutTipsTv.setVisibility(View.VISIBLE);
                } else {
                    timeOutTipsTv.setVisibility(View.GONE);
                }
            }
        };
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);

    }

    /**
     * Returns true at the first item stored more than 24 hours ago. An empty list, or one where
     * every storeTime is 0, returns false.
     */
    private boolean isTimeOut(List<LockerCabinetUsing> data) {
        for (LockerCabinetUsing lockerCabinetUsing : data) {
            // A store time of 0 is treated as unset and skipped.
            if (lockerCabinetUsing.getStoreTime() != 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Formatting to seconds and parsing back drops any milliseconds. For example,
                // 1700000000123 becomes 1700000000000 before the comparison.
                String date = sdf.format(lockerCabinetUsing.getStoreTime());
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date1 = sdf2.parse(date);
                    Date date2 = new Date();
                    // 24 * 60 * 60 * 1000L is 86,400,000 ms. An item stored 86,400,001 ms ago or
                    // more triggers the tip, while exactly 24 hours does not.
                    if (date2.getTime() - date1.getTime() > (24 * 60 * 60 * 1000L)) {
                        return true;
                    }
                } catch (ParseException e) {
                    // On a parse failure the item is skipped and the loop continues.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public void onGetLockerCabinetUsingFailed(int exCode, String msg) {
        // The failure is also posted to the main thread before the UI is touched.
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
                // Code -2 shows a fixed network-failure toast. Any other code shows the message
                // passed in.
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
        // Detaches the view so the presenter no longer holds this fragment after destruction.
        presenter.detachView();
    }

    @Override
    public void onfresh() {
        // Unlike the history list this request takes no page arguments, and every result replaces
        // the whole list.
        presenter.getLockerCabinetUsing(getActivity());
    }

    /**
     * 获取用户信息
     */
    public UserDetailInfo getUserInfo() {
        // Returns null when there is no user info or when the lookup throws, with the exception
        // logged. Callers then skip the time-out flag reset.
        UserDetailInfo result = null;
        try {
            result = Login.getInstance(getActivity()).getCurrentUserInfo();
        } catch (Exception e) {
            Logger.saveException(getActivity(), e);
        }
        return result;
    }

}
