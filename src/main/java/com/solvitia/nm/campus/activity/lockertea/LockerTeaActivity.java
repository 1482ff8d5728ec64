/*
 * Shows a teacher's locker screen: it asks the presenter for the locker module types the user
 * holds and then either forwards to LockerManagerActivity or stays and loads the user's units.
 * Units with unitRole 1 fill a horizontal strip, and picking one (or the default) requests the
 * lockers in use for it and shows their count. The selected unitId is shared state that the
 * number, history and rank entries pass to their screens. Each presenter callback hops to the main
 * thread through Observable.just(...).observeOn before touching views.
 */
package com.solvitia.nm.campus.activity.lockertea;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.JsonToMapUtil;

import com.solvitia.campus.util.ToastUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.lockertea.LockerUnitAdapter;
import com.solvitia.nm.campus.entity.lockertea.CircleInfo;
import com.solvitia.nm.campus.entity.lockertea.IDInfo;
import com.solvitia.nm.campus.entity.lockertea.LockerUsingInfo;
import com.solvitia.nm.campus.request.lockertea.LockerTeaPresenter;
import com.solvitia.nm.campus.request.lockertea.LockerTeaService;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.SharePrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LockerTeaActivity extends LockerTeaBaseActivity {

    private RelativeLayout emptyViewRl;
    private TextView tipsTv;
    private TextView tvTopBarRight;
    private RecyclerView recyclerView;
    private LockerUnitAdapter adapter;
    private LockerTeaPresenter presenter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced, and notifyDataSetChanged then shows the new contents.
     */
    private List<CircleInfo> unitInfoList = new ArrayList<>();
    /**
     * Zero means no unit is selected, and the usage request is skipped while it stays zero.
     */
    private long unitId;
    private TextView lockerNumTv;
    private RelativeLayout rlNumber;
    private View rootView;
    private LinearLayout usedLl;
    private LinearLayout rankLl;
    private LinearLayout llFinishActivity;
    /**
     * Hint overlay on the manage entry, shown until tapped once (see the listener in initEvent).
     */
    private RelativeLayout lockerTeaManageNewRl;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_tea, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        // The presenter is created and attached before initData, because initData may start a
        // request whose callbacks arrive on this activity.
        presenter = new LockerTeaPresenter(LockerTeaService.Creator.newService(LockerTeaActivity.this));
        presenter.attachView(LockerTeaActivity.this);
        // Views and the adapter must exist before initEvent, which sets listeners on them.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        emptyViewRl = (RelativeLayout) rootView.findViewById(R.id.empty_view_rl);
        tipsTv = (TextView) rootView.findViewById(R.id.tips_tv);
        tvTopBarRight = (TextView) rootView.findViewById(R.id.tv_topbar_right);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        lockerNumTv = (TextView) rootView.findViewById(R.id.locker_num_tv);
        rlNumber = (RelativeLayout) rootView.findViewById(R.id.rl_number);
        usedLl = (LinearLayout) rootView.findViewById(R.id.used_ll);
        rankLl = (LinearLayout) rootView.findViewById(R.id.rank_ll);
        llFinishActivity = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);
        lockerTeaManageNewRl = (RelativeLayout) rootView.findViewById(R.id.locker_tea_manage_rl);

        adapter = new LockerUnitAdapter(unitInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LockerTeaActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        Intent intent = getIntent();
        // Router params arrive as a JSON string and are read through a map; without them the plain
        // intent extras are used instead.
        if (null != intent && intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) {
            String moduleRouterParams = intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS");
            Map<String, Object> stringObjectMap = JsonToMapUtil.toMap(moduleRouterParams);
            if (stringObjectMap.containsKey("userFlag") && stringObjectMap.get("userFlag") != null) {
                String userFlag = stringObjectMap.get("userFlag").toString();
                // A userFlag of "2" skips the module lookup and goes straight to the manager
                // screen with type 2, closing this one; any other value loads the modules. With
                // params but no userFlag, no request is started.
                if (userFlag.equals("2")) {
                    Intent rtIntent = new Intent(LockerTeaActivity.this, LockerManagerActivity.class);
                    rtIntent.putExtra("type", 2);
                    startActivity(rtIntent);
                    finish();
                } else {
                    presenter.getLockerModule(LockerTeaActivity.this);
                }
            }
        } else {
            // The int extra "groupId" (default 0) preselects a unit once the unit list arrives.
            unitId = getIntent().getIntExtra("groupId", 0);
            presenter.getLockerModule(LockerTeaActivity.this);
        }
    }

    private void initEvent() {
        // A tap moves the highlight, stores the tapped unit as the shared unitId and reloads the
        // in-use count for it.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setPosition(position);
            adapter.notifyDataSetChanged();
            unitId = unitInfoList.get(position).getUnitId();
            presenter.getLockerUsing(LockerTeaActivity.this, 1, unitId, null);
        });

        rlNumber.setOnClickListener(view -> {
            Intent intent = new Intent(LockerTeaActivity.this, LockerWaitToTakeActivity.class);
            intent.putExtra("unitId", unitId);
            startActivity(intent);
        });

        tvTopBarRight.setOnClickListener(view -> {
            Intent intent = new Intent(LockerTeaActivity.this, LockerManagerActivity.class);
            // Type 2 wins over type 3; if neither is in idList the manager screen opens with no
            // type extra.
            if (idList.contains(2)) {
                intent.putExtra("type", 2);
            } else if (idList.contains(3)) {
                intent.putExtra("type", 3);
            }
            startActivity(intent);
        });

        usedLl.setOnClickListener(view -> {
            Intent intent = new Intent(LockerTeaActivity.this, LockerHistoryActivity.class);
            intent.putExtra("unitId", unitId);
            startActivity(intent);
        });

        rankLl.setOnClickListener(view -> {
            Intent intent = new Intent(LockerTeaActivity.this, LockerUsingRankActivity.class);
            intent.putExtra("unitId", unitId);
            startActivity(intent);
        });

        llFinishActivity.setOnClickListener(view -> {
            finish();
        });

        lockerTeaManageNewRl.setOnClickListener(view -> {
            // Stores false under the key that onGetLockerModule reads with default true, so the
            // hint is not shown again.
            SharePrefUtil.saveBoolean(LockerTeaActivity.this, "isLockerTeaManageNew", false);
            lockerTeaManageNewRl.setVisibility(View.GONE);
        });
    }

    @Override
    public String getActivityName() {
        return "智能储物柜";
    }

    /**
     * Module types collected by onGetLockerModule; the manage button reads it to choose the type
     * it passes on.
     */
    List<Integer> idList = new ArrayList<>();

    @Override
    public void onGetLockerModule(final List<IDInfo> lockerModuleInfos) {
        Observable.just(lockerModuleInfos).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<IDInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<IDInfo> types) {
                // Walks the captured lockerModuleInfos, the same list that was emitted, and
                // appends each type to idList.
                for (int i = 0; i < lockerModuleInfos.size(); i++) {
                    idList.add(lockerModuleInfos.get(i).getType());
                }

                // Examples: [3] opens the manager with type 3 and closes; [1] loads units; [1, 2]
                // also shows the manage button and, if not dismissed, its hint; [2, 3] has no type
                // 1, so nothing further happens.
                if (idList.size() == 1) {
                    if (idList.get(0) != 1) {
                        Intent intent = new Intent(LockerTeaActivity.this, LockerManagerActivity.class);
                        intent.putExtra("type", idList.get(0));
                        startActivity(intent);
                        finish();
                    } else {
                        presenter.getUnitInfo(LockerTeaActivity.this);
                    }
                } else {
                    if (idList.contains(1)) {
                        if (idList.contains(2) || idList.contains(3)) {
                            tvTopBarRight.setVisibility(View.VISIBLE);
                            if (SharePrefUtil.getBoolean(LockerTeaActivity.this, "isLockerTeaManageNew", true)) {
                                lockerTeaManageNewRl.setVisibility(View.VISIBLE);
                            }
                        }
                        presenter.getUnitInfo(LockerTeaActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public void onGetLockerModuleFailed(final int exceptionCode, final String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                // Codes 1 and 3 replace the content with the empty view and a message; any other
                // code only shows msg as a toast.
                if (exceptionCode == 1) {
                    emptyViewRl.setVisibility(View.VISIBLE);
                    tipsTv.setText("学校暂未开通此服务");
                } else if (exceptionCode == 3) {
                    emptyViewRl.setVisibility(View.VISIBLE);
                    tipsTv.setText("暂无权限");
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void onGetUnitList(final List<CircleInfo> unitList) {
        Observable.just(unitList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CircleInfo> circleInfos) {
                // Only units whose unitRole is 1 are kept for the strip.
                unitInfoList.clear();
                for (CircleInfo bean : unitList) {
                    if (bean.unitRole == 1) {
                        unitInfoList.add(bean);
                    }
                }

                // Example: unitId 8 from the intent with unit ids [5, 8] highlights position 1;
                // with unitId 0 the id 5 of the first unit becomes the selection. An id not in the
                // list highlights nothing but is still used for the usage request below.
                if (unitId != 0) {
                    for (int i = 0; i < unitInfoList.size(); i++) {
                        if (unitId == unitInfoList.get(i).getUnitId()) {
                            adapter.setPosition(i);
                        }
                    }
                } else if (!unitInfoList.isEmpty()) {
                    // With no preselected unit, the first listed unit is used.
                    unitId = unitInfoList.get(0).getUnitId();
                }

                adapter.notifyDataSetChanged();
                // With no preselection and no units left after filtering, unitId stays 0 and no
                // usage request is made.
                if (unitId != 0) {
                    presenter.getLockerUsing(LockerTeaActivity.this, 1, unitId, null);
                }
            }
        });
    }

    @Override
    public void onGetUnitListFailed(int exceptionCode, String msg) {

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
            public void onNext(List<LockerUsingInfo> lockerUsingInfos1) {
                // The count shown is the number of entries returned, that is the lockers in use
                // for the selected unit.
                lockerNumTv.setText(String.valueOf(lockerUsingInfos.size()));
            }
        });

    }

    @Override
    public void onGetLockerUsingFailed(final String message) {
        Observable.just(message).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                ToastUtil.show(message);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view that setContentViewMine attached.
        presenter.detachView();
    }
}
