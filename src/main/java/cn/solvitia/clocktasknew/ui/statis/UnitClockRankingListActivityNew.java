/*
 * Shows a unit's clock-in ranking for a task. onCreate injects dependencies, binds views and
 * attaches itself to the presenter, then runs initData, initViews and getData in that order. The
 * presenter fetches the ranking and calls back with either a list or a failure, and both callbacks
 * move to the main thread before touching views. clockPersonDataList is shared with the adapter,
 * so results are copied into it in place and the adapter is told to redraw. The empty-state tip
 * view doubles as a retry button that repeats the request.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.R2;
import cn.solvitia.clocktasknew.internal.domain.ClockPersonData;
import cn.solvitia.clocktasknew.internal.domain.ResultListEnum;
import cn.solvitia.clocktasknew.internal.domain.UnitInfo;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 班级统计
 */
public class UnitClockRankingListActivityNew extends ClockTaskNewBaseActivity implements UnitClockRankingListMvpView {
    @Inject
    UnitClockRankingListPresenter unitClockRankingListPresenter;

    @Inject @ActivityContext
    Context context;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R2.id.tv_unit)
    TextView tvUnit;
    @BindView(R2.id.rv_data)
    RecyclerView rvData;
    @BindView(R2.id.xtv_empty)
    XXTTipView xtvEmpty;

    UnitClockRankingListAdapter unitClockRankingListAdapter;

    private boolean notifyFlag;

    /**
     * 任务id
     */
    int taskId;
    /**
     * 班级信息
     */
    UnitInfo unitInfo;
    /**
     * 打开开关
     */
    boolean openFlag;

    private List<ClockPersonData> clockPersonDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks its views up
        // in this layout and throws on any that is missing.
        setContentView(R.layout.activity_unit_clock_ranking_list_new_system);

        // Dagger fills the presenter and context here, before attachView uses the presenter;
        // swapping these steps would dereference a null field.
        getClockTaskNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        unitClockRankingListPresenter.attachView(this);
        ARouter.getInstance().inject(this);

        // initData must come first: initViews hands clockPersonDataList to the adapter and reads
        // the unit name, and getData reads unitInfo, so both must be non-null.
        initData();
        initViews();
        getData();
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Reads unitInfo, which initData makes non-null during onCreate.
        return ImmutableMap.of("taskId", String.valueOf(taskId),"unitId",
                String.valueOf(unitInfo.getUnitId()));
    }

    /**
     * 获取数据成功
     */
    @Override
    public void onSuccessGetUnitClockRankingListFromServer(List<ClockPersonData> clockPersonDataList) {
        // Presenter callbacks arrive off the main thread, so the list update is moved to the main
        // thread before any view changes.
        Observable.just(clockPersonDataList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ClockPersonData>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ClockPersonData> clockPersonDataList) {
                        xtvEmpty.setVisibility(View.GONE);
                        // Clearing and refilling keeps the same list object the adapter was built
                        // with; assigning a new list here would leave the adapter drawing the old
                        // one.
                        UnitClockRankingListActivityNew.this.clockPersonDataList.clear();
                        UnitClockRankingListActivityNew.this.clockPersonDataList.addAll(clockPersonDataList);
                        unitClockRankingListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获取失败
     */
    @Override
    public void onFailGetUnitClockRankingListFromServer(String str) {
        Observable.just(str)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String str) {
                        // Any failure, including an empty ranking reported with an empty message,
                        // only reveals the tip view, whose button retries.
                        xtvEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    @OnClick(R2.id.iftv_top_left)
    public void goBack() {
        finish();
        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(),
                getActivityUrl(), "");
    }

    @Override
    protected String getActivityName() {
        return "打卡排行榜页面";
    }

    private void initData() {
        // Fills in only what is still null, so calling this again on retry keeps the current list
        // and any unitInfo already set.
        if (clockPersonDataList == null) {
            clockPersonDataList = new ArrayList<>();
        }
        if (unitInfo == null) {
            // Without unit details, a blank UnitInfo titled 排行榜 is used, so the title and the
            // request still have an object to read.
            unitInfo = new UnitInfo();
            unitInfo.setUnitName("排行榜");
        }
    }

    private void initViews() {
        iftvBack.setVisibility(View.VISIBLE);
        tvUnit.setText(unitInfo.getUnitName());
        // The adapter stores this list reference rather than a copy, which is what lets the
        // success callback refresh it in place.
        unitClockRankingListAdapter = new UnitClockRankingListAdapter(context, R.layout.item_unit_statis_new_system, clockPersonDataList);
        rvData.setLayoutManager(new XxtLinearLayoutManager(context));
        rvData.setAdapter(unitClockRankingListAdapter);
        xtvEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击重新获取打卡统计数据", getActivityName(),
                        getActivityUrl(), String.valueOf(unitInfo.getUnitId()));
                // Retry takes the same path as startup; initData changes nothing here unless a
                // field was cleared.
                initData();
                getData();
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
    }

    private void getData() {
        // The presenter shows a loading HUD and cancels any earlier request before sending this
        // one, so repeated retries yield a single result.
        unitClockRankingListPresenter.getUnitStatisFromServer(context, taskId, unitInfo.getUnitId(), unitInfo.getUnitType());
    }

    private void gotoStuClockResult(ClockPersonData clockPersonData) {
        // User type 0 is the type the adapter draws with the teacher avatar. Such rows always
        // open. Any other type opens only when openFlag is set; otherwise a toast says that
        // viewing each other's results is not allowed.
        if (clockPersonData.getUserType() != 0 && !openFlag) {
            ToastUtil.displayToastLong(context, "老师已设置不允许相互查看打卡成果");
        } else {
            // 老师或者学生查看学生打卡成果
            ARouter.getInstance().build("/clocktasknew/ClockResultListActivity")
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT",
                            ResultListEnum.TYPE_TARGET_STU_RESULT_LIST.getType())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                    .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", clockPersonData.getUserId())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", clockPersonData.getUserType())
                    .withString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", clockPersonData.getUserName())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", unitInfo.getUnitId())
                    .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", unitInfo.getUnitType())
                    .withBoolean("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_OPEN_FLAG_BOOLEAN", openFlag)
                    .navigation();
        }
        // The click is logged in both branches, with the selected user's id as the extra field.
        Logger.getInstance(context).writeClickLog("点击查看个人打卡记录", getActivityName(),
                getActivityUrl(), String.valueOf(clockPersonData.getUserId()));
    }
}
