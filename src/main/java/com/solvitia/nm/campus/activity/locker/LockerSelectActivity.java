/*
 * Lets the user pick a locker cabinet and a compartment size, then books a grid.
 * setContentViewMine builds a horizontal cabinet list bound to lockerList, asks the presenter for
 * the cabinets and wires the size buttons. When the list arrives, lockerNumSet selects the first
 * cabinet, stores it in cabinetInfo and shows its remaining counts; tapping another cabinet
 * selects that one instead. A size button sends cabinetInfo's device number and a size flag to
 * presenter.selectLockerCabinet. On success the returned code goes to LockerReserveSuccessActivity
 * and this screen closes; on failure a dialog or toast is shown, with each callback moved to the
 * main thread first.
 */
package com.solvitia.nm.campus.activity.locker;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.ToastUtil;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.locker.LockerAdapter;
import com.solvitia.nm.campus.entity.locker.LockerCabinetCode;
import com.solvitia.nm.campus.entity.locker.LockerCabinetInfo;
import com.solvitia.nm.campus.request.locker.LockerPresenter;
import com.solvitia.nm.campus.request.locker.LockerService;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.dialog.LockerNormalDialog;
import com.solvitia.nm.campus.widget.locker.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LockerSelectActivity extends LockerBaseActivity {
    private View rootView;
    private TextView tipsTv;
    private TextView smallStorageTv;
    private TextView mediumStorageTv;
    private TextView largeStorageTv;
    private RecyclerView recyclerView;
    private TextView smallNumTv;
    private TextView mediumNumTv;
    private TextView largeNumTv;
    private LockerAdapter lockerAdapter;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place rather
     * than replaced.
     */
    private List<LockerCabinetInfo> lockerList = new ArrayList<LockerCabinetInfo>(); // 储物柜设备
    /**
     * The cabinet now shown; only lockerNumSet assigns it, so it stays null until a non-empty list
     * has loaded.
     */
    private LockerCabinetInfo cabinetInfo;
    private LinearLayout finishLl;
    private LockerPresenter presenter;
    /**
     * Shown over the counts when the selected cabinet's deviceStatus is 0.
     */
    private RelativeLayout emptyViewLl;

    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_select, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        presenter = new LockerPresenter(LockerService.Creator.newService(this));
        presenter.attachView(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tipsTv = ((TextView) rootView.findViewById(R.id.tips_tv));
        smallStorageTv = ((TextView) rootView.findViewById(R.id.small_storage_tv));
        mediumStorageTv = ((TextView) rootView.findViewById(R.id.medium_storage_tv));
        largeStorageTv = ((TextView) rootView.findViewById(R.id.large_storage_tv));
        recyclerView = ((RecyclerView) rootView.findViewById(R.id.recyclerView));
        smallNumTv = ((TextView) rootView.findViewById(R.id.small_num_tv));
        mediumNumTv = ((TextView) rootView.findViewById(R.id.medium_num_tv));
        largeNumTv = ((TextView) rootView.findViewById(R.id.large_num_tv));
        emptyViewLl = ((RelativeLayout) rootView.findViewById(R.id.empty_view_ll));
        finishLl = ((LinearLayout) rootView.findViewById(R.id.ll_finish_activity));

        FullyLinearLayoutManager linearLayout = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setHasFixedSize(true);
        // The orientation is set after the manager is attached; cabinets scroll sideways.
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        lockerAdapter = new LockerAdapter(lockerList);
        recyclerView.setAdapter(lockerAdapter);
    }

    private void initData() {
        String tips = getResources().getString(R.string.locker_tips);
        SpannableString spanableInfo = new SpannableString(tips);
        // Bolds single characters at indices 9 and 18 (the end index is exclusive, so [9,10) and
        // [18,19)); the locker_tips string must be at least 19 characters long or setSpan throws.
        spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), 18, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsTv.setText(spanableInfo);

        // 获取储物柜
        presenter.getLockerCabinet(this);
    }

    private void initEvent() {
        // The size flags run opposite to size: small sends 3, medium sends 2 and large sends 1.
        smallStorageTv.setOnClickListener(v -> storage(3));

        mediumStorageTv.setOnClickListener(v -> storage(2));

        largeStorageTv.setOnClickListener(v -> storage(1));

        lockerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the tapped index in the adapter and redraws every item, then shows that
                // cabinet's counts.
                lockerAdapter.setPosition(position);
                lockerAdapter.notifyDataSetChanged();

                lockerNumSet(position);
            }
        });
        finishLl.setOnClickListener(view -> finish());
    }

    private void storage(int sizeFlag) {
        // Needs cabinetInfo, which is non-null only after lockerNumSet has run for some cabinet.
        presenter.selectLockerCabinet(cabinetInfo.getDeviceNo(), sizeFlag, this);
    }

    @Override
    public void onGetLockerCabinetInfos(List<LockerCabinetInfo> lockerCabinetInfoList) {

        Observable.just(lockerCabinetInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LockerCabinetInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LockerCabinetInfo> cabinetInfos) {
                        // The contents are replaced in place, and index 0 is selected only when
                        // the list is non-empty; with an empty list, cabinetInfo keeps whatever
                        // value it had before.
                        lockerList.clear();
                        lockerList.addAll(cabinetInfos);
                        lockerAdapter.notifyDataSetChanged();
                        if (!lockerList.isEmpty()) {
                            lockerNumSet(0);
                        }
                    }
                });
    }

    private void lockerNumSet(int position) {
        cabinetInfo = lockerList.get(position); // 选择的对象
        // Status 0 shows the empty overlay without touching the counts or button states, so they
        // keep the values from the cabinet shown before.
        if (cabinetInfo.getDeviceStatus() == 0) {
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            smallNumTv.setText(String.format("剩余可用：%s", cabinetInfo.getSmallNum()));
            mediumNumTv.setText(String.format("剩余可用：%s", cabinetInfo.getCenterNum()));
            largeNumTv.setText(String.format("剩余可用：%s", cabinetInfo.getBigNum()));
            // Each size button is enabled only while its count is above zero; for example, a
            // smallNum of 0 disables the small button, so storage cannot send flag 3 for this
            // cabinet.
            smallStorageTv.setEnabled(cabinetInfo.getSmallNum() > 0);
            mediumStorageTv.setEnabled(cabinetInfo.getCenterNum() > 0);
            largeStorageTv.setEnabled(cabinetInfo.getBigNum() > 0);
        }
    }

    @Override
    public void onGetLockerCabinetInfosFaield(int exceptionCode, String msg) {
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String msg) {
                        // A network failure (-2) gets a fixed message; any other code shows the
                        // server's msg as a toast.
                        if (exceptionCode==-2){
                            //网络连接失败
                            ToastUtil.displayToastShort(LockerSelectActivity.this,"网络连接失败，请检查网络连接后重试");
                        }else {
                            ToastUtils.toastContent(LockerSelectActivity.this, msg);
                        }
                    }
                });

    }

    @Override
    public void onSelectLockerCabinet(LockerCabinetCode lockerCabinetCode, int sizeFlag) {
        Observable.just(lockerCabinetCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LockerCabinetCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(LockerCabinetCode lockerCabinetCode) {
                        // The extra keys match those that LockerReserveSuccessActivity reads.
                        // content, gridNo and deviceName come from the response, and deviceNo
                        // comes from the cabinet selected here.
                        Intent intent = new Intent(LockerSelectActivity.this, LockerReserveSuccessActivity.class);
                        intent.putExtra("content", lockerCabinetCode.getContent());
                        intent.putExtra("gridNo", lockerCabinetCode.getGridNo());
                        intent.putExtra("deviceName", lockerCabinetCode.getDeviceName());
                        intent.putExtra("deviceNo", cabinetInfo.getDeviceNo());
                        intent.putExtra("sizeFlag", sizeFlag);
                        startActivity(intent);
                        // Because this screen finishes, going back from the booking screen skips
                        // it.
                        finish();
                    }
                });
    }

    @Override
    public void onSelectLockerCabinetFailed(int exceptionCode, String msg) {
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String msg) {
                        // Code 11 shows a dialog with only a confirm button, which closes the
                        // screen; the toast below still runs as well, because only -2 takes the
                        // other branch.
                        if (exceptionCode == 11) {
                            //已占用柜子数达到上限时弹框提示
                            LockerNormalDialog lockerNormalDialog = new LockerNormalDialog(LockerSelectActivity.this);
                            lockerNormalDialog.setMessage("您已占用2个柜子，目前不可预约新柜子，建议联系孩子尽快将物品取出。");
                            lockerNormalDialog.setYesOnclickListener("知道了", new LockerNormalDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    finish();
                                }
                            });
                            lockerNormalDialog.setNoVisible(false);
                            lockerNormalDialog.setCancelable(true);
                            lockerNormalDialog.show();
                        }
                        if (exceptionCode==-2){
                            //网络连接失败
                            ToastUtil.displayToastShort(LockerSelectActivity.this,"网络连接失败，请检查网络连接后重试");
                        }else {
                            ToastUtils.toastContent(LockerSelectActivity.this, msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached after the base class has torn down.
        super.onDestroy();
        presenter.detachView();
    }
}
