/*
 * Runs the locker management screen: it shows overall locker counts, lets the user pick a unit,
 * and searches that unit's current locker use by student name. On start it reads "type" from the
 * intent and asks the presenter for the counts. Tapping the unit row fetches the user's groups,
 * and picking one in the dialog sets unitId and enables search. Search results fill a new adapter,
 * and tapping a row opens a dialog whose entered number is sent with that row's device and grid to
 * open the locker. Every presenter callback re-emits its value on the main thread before updating
 * views or showing a toast. After onAddOpenUser, the search runs again with the same inputs.
 */
package com.solvitia.nm.campus.activity.lockertea;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitia.campus.util.ToastUtil;
import com.solvitia.campus.widget.dialog.LockerTeaOpenLockerFragment;
import com.solvitia.campus.widget.dialog.LockerTeaStatusExplanationFragment;
import com.solvitia.campus.widget.dialog.LockerTeaUnitFragment;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.lockertea.LockerManagerAdapter;
import com.solvitia.nm.campus.entity.lockertea.LockerNum;
import com.solvitia.nm.campus.entity.lockertea.LockerUsingInfo;
import com.solvitia.nm.campus.entity.lockertea.ManagerUnit;
import com.solvitia.nm.campus.request.lockertea.LockerTeaPresenter;
import com.solvitia.nm.campus.request.lockertea.LockerTeaService;
import com.solvitia.nm.campus.utils.AppUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 储物柜管理界面
 */
public class LockerManagerActivity extends LockerTeaBaseActivity {

    private View rootView;
    private LinearLayout statusExplanationLl;
    private RelativeLayout usingRecordLl;
    private TextView lockerManageTv;

    private RelativeLayout operateRl;
    private TextView usingNumTv;
    private TextView lockerNumTv;
    private TextView unusedNumTv;
    private TextView stopNumTv;
    private TextView totalNumTv;
    private RelativeLayout unitRl;
    private TextView unitNameTv;
    private TextView searchTv;
    private EditText studentNameEdt;
    private RecyclerView recyclerView;
    private TextView tvCancel;
    private LinearLayout llFinishActivity;
    /**
     * Stays 0 until a unit is chosen in the picker dialog, and is sent as-is with every usage
     * search.
     */
    private int unitId;
    private LockerTeaPresenter presenter;
    private LockerManagerAdapter adapter;
    /**
     * Read from the "type" extra (default 0); it controls which rows are shown and is forwarded to
     * the operate-record screen and to every usage search.
     */
    private int type;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_manager, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);

        //初始化P层
        presenter = new LockerTeaPresenter(LockerTeaService.Creator.newService(this));
        presenter.attachView(this);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        statusExplanationLl = rootView.findViewById(R.id.status_explanation_ll);
        usingRecordLl = rootView.findViewById(R.id.using_record_ll);
        lockerManageTv = rootView.findViewById(R.id.locker_manage_tv);

        operateRl = rootView.findViewById(R.id.operate_rl);
        usingNumTv = rootView.findViewById(R.id.using_num_tv);
        lockerNumTv = rootView.findViewById(R.id.locker_num_tv);
        unusedNumTv = rootView.findViewById(R.id.unused_num_tv);
        stopNumTv = rootView.findViewById(R.id.stop_num_tv);
        totalNumTv = rootView.findViewById(R.id.total_num_tv);
        unitRl = rootView.findViewById(R.id.unit_rl);
        unitNameTv = rootView.findViewById(R.id.unit_name_tv);
        searchTv = rootView.findViewById(R.id.search_tv);
        studentNameEdt = rootView.findViewById(R.id.stu_name_edt);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        llFinishActivity = rootView.findViewById(R.id.ll_finish_activity);
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 0);
        // Only type 2 reveals the using-record row and the locker-manage entry; for any other type
        // they keep their layout visibility.
        if (type == 2) {
            usingRecordLl.setVisibility(View.VISIBLE);
            lockerManageTv.setVisibility(View.VISIBLE);
        }
        // Requests the locker counts once at start; the answer arrives in onGetGridNum or
        // onGetGridNumFailed.
        presenter.getGridNum(this);
    }

    private void initEvent() {
        statusExplanationLl.setOnClickListener(view -> {
            LockerTeaStatusExplanationFragment statusExplanationFragment = new LockerTeaStatusExplanationFragment();
            statusExplanationFragment.show(getSupportFragmentManager(), "教师储物柜-状态说明");
        });
        usingRecordLl.setOnClickListener(view -> {
            startActivity(new Intent(this, LockerManagerUsingRankActivity.class));
        });
        operateRl.setOnClickListener(view -> {
            Intent intent = new Intent(this, LockerOperateRecordActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);

        });
        // The group list is fetched again on each tap, and the picker dialog is built in
        // onGetUserAuthGroupRole.
        unitRl.setOnClickListener(view -> {
            presenter.getUserAuthGroupRole(this);
        });
        // Shows the cancel button and the list, then searches with the current type, the chosen
        // unitId and the raw text of the name field, which may be empty.
        searchTv.setOnClickListener(view -> {
            tvCancel.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            presenter.getLockerUsing(this, type, unitId, studentNameEdt.getText().toString());
        });
        // Only hides the list and the cancel button; the last adapter and its results stay until
        // the next search replaces them.
        tvCancel.setOnClickListener(view -> {
            tvCancel.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        });
        lockerManageTv.setOnClickListener(view -> {
            startActivity(new Intent(this, LockerOpenerManageActivity.class));
        });
        llFinishActivity.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onGetGridNum(final LockerNum lockerNum) {
        // Posts the counts to the main thread, since the TextViews may only be changed there.
        Observable.just(lockerNum).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LockerNum>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(LockerNum lockerNum) {
                // Each count is formatted with %s, so the getter's value is shown exactly as it
                // converts to text, including null.
                usingNumTv.setText(String.format("已用货柜 %s", lockerNum.getUsingNum()));
                lockerNumTv.setText(String.format("锁定货柜 %s", lockerNum.getLockerNum()));
                unusedNumTv.setText(String.format("空闲货柜 %s", lockerNum.getUnusedNum()));
                stopNumTv.setText(String.format("停用货柜 %s", lockerNum.getStopNum()));
                totalNumTv.setText(String.format("（%s）", lockerNum.getTotalNum()));
            }
        });

    }

    @Override
    public void onGetGridNumFailed(String s) {
        Observable.just(s).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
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
    public void onGetUserAuthGroupRole(final List<ManagerUnit> managerUnits) {
        Observable.just(managerUnits).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ManagerUnit>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<ManagerUnit> list) {
                // Built from the list just received and given the current unitId as its selected
                // group.
                LockerTeaUnitFragment equipmentStubUnitFragment = new LockerTeaUnitFragment(managerUnits);
                equipmentStubUnitFragment.setGroupId(unitId);
                equipmentStubUnitFragment.setItemClickListener((view, rank) -> {
                    // Picking a group updates the unit used by later searches and the name on
                    // screen.
                    unitId = rank.getGroupId();
                    unitNameTv.setText(rank.getGroupName());

                    // Search is turned on and restyled only once a unit has been picked.
                    searchTv.setBackground(getResources().getDrawable(R.drawable.shape_manager_search_green_bg));
                    searchTv.setEnabled(true);

                });
                equipmentStubUnitFragment.show(getSupportFragmentManager(), "教师储物柜-管理员-班级列表");
            }
        });

    }

    @Override
    public void onGetUserAuthGroupRoleFailed(String s) {
        Observable.just(s).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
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
    public void onGetLockerUsingFailed(String s) {
        Observable.just(s).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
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
                //初始化adapter和recyclerView内容
                adapter = new LockerManagerAdapter(lockerUsingInfos);
                // A new adapter and layout manager are created on every search result, so the old
                // adapter and its click listener are replaced instead of reused.
                adapter.setEmptyView(View.inflate(LockerManagerActivity.this, R.layout.attend_item_empty_view, null));
                LinearLayoutManager manager = new LinearLayoutManager(LockerManagerActivity.this);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(adapter);
                // The position refers to lockerUsingInfos, the list this adapter was built from,
                // so the dialog receives the row that was tapped.
                adapter.setOnItemClickListener((adapter1, view, position) -> {

                    LockerTeaOpenLockerFragment openLockerFragment = new LockerTeaOpenLockerFragment(lockerUsingInfos.get(position), LockerManagerActivity.this);
                    openLockerFragment.setItemClickListener(number -> {
                        // The number entered in the dialog is sent together with the tapped row's
                        // device number and grid number.
                        presenter.openLockerGrid(LockerManagerActivity.this, lockerUsingInfos.get(position).getDeviceNo()
                                , lockerUsingInfos.get(position).getGridNo(), number);
                    });
                    openLockerFragment.show(getSupportFragmentManager(), "教师储物柜-开柜");
                });

            }
        });

    }

    @Override
    public void onAddOpenUserFailed(String s) {
        Observable.just(s).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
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
    public void onAddOpenUser(String s) {
        Observable.just(s).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

                // Confirms that the door opened, then repeats the search with the same type, unit
                // and name text so the list reflects the new state.
                ToastUtil.show("柜门已打开");

                presenter.getLockerUsing(LockerManagerActivity.this, type, unitId, studentNameEdt.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter when the screen is destroyed, matching the attach
        // in setContentViewMine.
        presenter.detachView();
    }

    @Override
    public String getActivityName() {
        return "智能储物柜";
    }
}
