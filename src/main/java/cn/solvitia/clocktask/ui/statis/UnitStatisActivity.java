/*
 * Shows one unit's clock-in statistics for a task, lets the user switch to another unit and send a
 * one-time notification of the results. onCreate wires injection, views, the presenter and route
 * extras, then asks the presenter for data. The presenter answers through the four view callbacks,
 * and each of them moves to the main thread before touching views. The list shown by the adapter
 * is shared with this activity and refilled in place. The notifyFlag field decides whether the
 * notify button acts, and refreshNotifyUI keeps the button's text and colour in line with it.
 */
package cn.solvitia.clocktask.ui.statis;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.actionsheet.ActionSheet;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.R2;
import cn.solvitia.clocktask.internal.domain.ClockPersonData;
import cn.solvitia.clocktask.internal.domain.UnitInfo;
import cn.solvitia.clocktask.ui.base.ClockTaskBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class UnitStatisActivity extends ClockTaskBaseActivity implements UnitStatisMvpView {

    @Inject
    UnitStatisPresenter unitStatisPresenter;
    @ActivityContext
    @Inject
    Context context;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R2.id.rl_change_unit)
    RelativeLayout rlChangeUnit;
    @BindView(R2.id.tv_unit)
    TextView tvUnit;
    @BindView(R2.id.iftv_change_unit)
    IconFontTextView iftvChangeUnit;
    @BindView(R2.id.rv_data)
    RecyclerView rvData;
    @BindView(R2.id.tv_notify)
    TextView tvNotify;
    @BindView(R2.id.xtv_empty)
    XXTTipView xtvEmpty;

    @Autowired(name = "PARAM_CLOCK_UNIT_STATIS_ACTIVITY_TASK_ID_INT")
    int taskId;
    /**
     * Passed on unchanged to the personal record screen; it is not shown on this screen.
     */
    @Autowired(name = "PARAM_CLOCK_UNIT_STATIS_ACTIVITY_THEME_STRING")
    String theme = "";
    @Autowired(name = "PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_ID_INT")
    int unitId;
    @Autowired(name = "PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_TYPE_INT")
    int unitType;
    @Autowired(name = "PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_NAME_STRING")
    String unitName = "";
    /**
     * Units the user may switch between; switching is offered only when it holds more than one
     * entry.
     */
    @Autowired(name = "PARAM_CLOCK_UNIT_STATIS_ACTIVITY_UNIT_LIST_SERIALIZABLE")
    ArrayList<UnitInfo> unitList;

    /**
     * True once a notification has been sent or is in flight for the current unit; a tap on the
     * notify button does nothing while it is set.
     */
    private boolean notifyFlag;

    UnitStatisAdapter unitStatisAdapter;
    /**
     * The adapter holds this same instance, so it must be refilled in place and never reassigned
     * once initViews has run.
     */
    private List<ClockPersonData> clockPersonDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_statis);

        // Must come first so that context and unitStatisPresenter are set before anything below
        // uses them.
        getClockTaskActivityComponent().inject(this);
        ButterKnife.bind(this);
        unitStatisPresenter.attachView(this);
        // Route extras are filled in before initData, so a list that is absent from the intent is
        // still replaced with an empty one.
        ARouter.getInstance().inject(this);
        initData();
        // initViews needs the non-null clockPersonDataList from initData to build the adapter, and
        // getData must come after it because results are written into that adapter's list.
        initViews();
        getData();
    }

    @Override
    protected String getActivityName() {
        // This name is attached to every click log written by this screen.
        return "打卡统计页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // Uses the unit at the time of the call, so after a unit switch the values differ from the
        // launch extras.
        return ImmutableMap.of("taskId", String.valueOf(taskId),
                "unitId", String.valueOf(unitId));
    }

    @Override
    public void onSuccessGetUnitStatisFromServer(List<ClockPersonData> unitStatisList) {
        // Observable.just with observeOn re-emits the result on the main thread, so this callback
        // may be invoked from any thread.
        Observable.just(unitStatisList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ClockPersonData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<ClockPersonData> unitStatisList) {
                        xtvEmpty.setVisibility(View.GONE);
                        // clear and addAll keep the list object the adapter was built with.
                        // Assigning a new list here would leave the adapter showing old rows.
                        clockPersonDataList.clear();
                        clockPersonDataList.addAll(unitStatisList);
                        unitStatisAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onFailGetUnitStatisFromServer(String errorMessage) {
        Observable.just(errorMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String errorMessage) {
                        // Only the empty-state tip is shown; the error text itself is not
                        // displayed, and earlier rows stay in the list.
                        xtvEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onSuccessNotifyUnitData() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        ToastUtil.displayToastShort(context, "通报成功");
                        notifyFlag = true;
                        refreshNotifyUI();
                    }
                });

    }

    @Override
    public void onFailNotifyUnitData(String errorMessage) {
        Observable.just(errorMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String errorMessage) {
                        // Clearing the flag re-enables the notify button, which was locked when
                        // the user confirmed.
                        notifyFlag = false;
                        refreshNotifyUI();
                        // A null or empty server message falls back to a generic retry prompt.
                        if (errorMessage != null && errorMessage.length() > 0) {
                            ToastUtil.displayToastShort(context, errorMessage);
                        } else {
                            ToastUtil.displayToastShort(context, "通报失败，请稍后重试");
                        }
                    }
                });

    }

    @OnClick(R2.id.rl_change_unit)
    public void changeUnit() {
        // The same more-than-one rule that decides whether initViews shows the switch arrow, so a
        // tap does nothing when no arrow is visible.
        if (unitList != null && unitList.size() > 1) {
            popUnitMenu();
            Logger.getInstance(context).writeClickLog("点击切换班级",
                    getActivityName(),
                    getActivityUrl(),
                    "");
        }
    }

    @OnClick(R2.id.tv_notify)
    public void notifyUnitData() {
        // Once a notification has succeeded or is pending, taps do nothing until a unit switch or
        // a failure clears the flag.
        if (!notifyFlag) {
            new XXTNewTwoButtonDialog(context)
                    .setTitle("提示")
                    .setTip("通报后，家长将会收到含该页面链接的短信，可以查看班级打卡情况。确定通报吗？")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setConfirmTextColor(ContextCompat.getColor(context, R.color.hompage_indicator_color))
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnConfirmClick() {
                            // The flag is set before the request so a second tap while it is in
                            // flight cannot send twice; refreshNotifyUI is not called until the
                            // server answers.
                            notifyFlag = true;
                            unitStatisPresenter.notifyUnitData(context, taskId, unitId, unitType);
                        }

                        @Override
                        public void onBtnCancelClick() {
                            Logger.getInstance(context).writeClickLog("取消打卡通报",
                                    getActivityName(),
                                    getActivityUrl(),
                                    "");
                        }
                    })
                    .build()
                    .show();
            // Logged each time the dialog opens, whichever button the user then presses.
            Logger.getInstance(context).writeClickLog("点击打卡通报",
                    getActivityName(),
                    getActivityUrl(),
                    "");
        }
    }

    @OnClick(R2.id.iftv_top_left)
    public void goBack() {
        // finish only schedules the activity's teardown, so the log call below can still read the
        // activity name and URL.
        finish();
        Logger.getInstance(context).writeClickLog("点击返回",
                getActivityName(),
                getActivityUrl(),
                "");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both lists are only created when null. When this runs again from the retry button, it
        // leaves existing contents as they are.
        if (unitList == null) {
            unitList = new ArrayList<>();
        }
        if (clockPersonDataList == null) {
            clockPersonDataList = new ArrayList<>();
        }
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        if (unitList != null && unitList.size() > 1) {
            iftvChangeUnit.setVisibility(View.VISIBLE);
        } else {
            iftvChangeUnit.setVisibility(View.GONE);
        }
        iftvBack.setVisibility(View.VISIBLE);
        tvUnit.setText(unitName);

        // The adapter receives clockPersonDataList itself, not a copy, which is what lets the
        // success callback update rows in place.
        unitStatisAdapter = new UnitStatisAdapter(context, R.layout.item_unit_statis, clockPersonDataList);
        rvData.setLayoutManager(new XxtLinearLayoutManager(context));
        rvData.setAdapter(unitStatisAdapter);
        unitStatisAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check protects against a stale position if the list changed after the
                // click was dispatched.
                if (position >= 0 && position < clockPersonDataList.size()) {
                    ClockPersonData clockPersonData = clockPersonDataList.get(position);
                    // Only people with at least one clock-in open a record, matching the right
                    // arrow that the adapter shows only when clockCount is positive.
                    if (clockPersonData.getClockCount() > 0) {
                        gotoStuClockRecord(clockPersonData);
                    }
                }
            }
        });

        xtvEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击重新获取打卡统计数据",
                        getActivityName(),
                        getActivityUrl(),
                        String.valueOf(unitId));
                // Retry goes through the same request path as the first load; the result again
                // arrives in the success or failure callback.
                initData();
                getData();
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Uses the current unitId and unitType, so after a switch it loads the newly chosen unit.
        unitStatisPresenter.getUnitStatisFromServer(context, taskId, unitId, unitType);
    }

    /**
     * 跳转到个人打卡记录
     */
    private void gotoStuClockRecord(ClockPersonData clockPersonData) {
        // The keys must match the names the record screen reads; userId is sent as a long and the
        // other ids as ints.
        ARouter.getInstance()
                .build("/clocktask/StuClockRecordActivity")
                .withInt("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_TASK_ID_INT", taskId)
                .withString("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_THEME_STRING", theme)
                .withLong("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_ID_LONG", clockPersonData.getUserId())
                .withInt("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_TYPE_INT", clockPersonData.getUserType())
                .withString("PARAM_CLOCK_STU_CLOCK_RECORD_ACTIVITY_USER_NAME_STRING", clockPersonData.getUserName())
                .navigation();
        Logger.getInstance(context).writeClickLog("点击查看个人打卡记录",
                getActivityName(),
                getActivityUrl(),
                String.valueOf(clockPersonData.getUserId()));
    }

    /**
     * 更新是否已通报UI
     */
    private void refreshNotifyUI() {
        // Uses a muted background for the sent state and the clickable colour otherwise.
        if (notifyFlag) {
            tvNotify.setText("已通报");
            tvNotify.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_minor_text));
        } else {
            tvNotify.setText("打卡通报");
            tvNotify.setBackgroundColor(ContextCompat.getColor(context, R.color.stress_clickable));
        }
    }

    /**
     * 弹出班级名称菜单
     */
    private void popUnitMenu() {
        ActionSheet actionSheet = new ActionSheet(context);
        actionSheet.setTitle("选择班级");
        actionSheet.setCancelButtonTitle(context.getString(R.string.cancel));
        // Menu positions index the filtered name array; shownUnits holds the same entries in order.
        final String[] items = getUnitNameArray(unitList);
        // Built with the same filter as getUnitNameArray. For example, units [A, null, C] give
        // items ["A", "C"] and shownUnits [A, C], so tapping position 1 selects C.
        final List<UnitInfo> shownUnits = new ArrayList<>();
        for (UnitInfo info : unitList) {
            if (info != null && info.getUnitName() != null && info.getUnitName().length() > 0) {
                shownUnits.add(info);
            }
        }
        actionSheet.addItems(items);
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position >= 0 && position < items.length && position < shownUnits.size()) {
                    UnitInfo unitInfo = shownUnits.get(position);
                    // Switching unit updates the title, resets the notify state and reloads
                    // statistics.
                    notifyFlag = false;
                    refreshNotifyUI();
                    unitId = unitInfo.getUnitId();
                    unitType = unitInfo.getUnitType();
                    unitName = unitInfo.getUnitName();
                    tvUnit.setText(unitName);
                    getData();
                    Logger.getInstance(context).writeClickLog("点击选择班级",
                            getActivityName(),
                            getActivityUrl(),
                            "unitId:" + unitInfo.getUnitId());
                }
            }
        });
        actionSheet.showMenu();
    }

    /**
     * Keeps only entries with a non-null, non-empty name, in list order; a null or empty input
     * gives a zero-length array.
     */
    private String[] getUnitNameArray(List<UnitInfo> unitInfoList) {
        List<String> unitNameList = new ArrayList<>();
        if (unitInfoList != null && unitInfoList.size() > 0) {
            String unitName;
            for (int i = 0; i < unitInfoList.size(); i++) {
                UnitInfo unitInfo = unitInfoList.get(i);
                if (unitInfo != null && unitInfo.getUnitName() != null && unitInfo.getUnitName().length() > 0) {
                    unitName = unitInfo.getUnitName();
                    unitNameList.add(unitName);
                }
            }
        }
        String[] unitNameArr = unitNameList.toArray(new String[unitNameList.size()]);
        return unitNameArr;
    }
}
