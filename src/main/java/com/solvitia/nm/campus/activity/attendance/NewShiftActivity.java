/*
 * Lets the user create or edit an attendance shift: a name, one to four in/out periods, and
 * late/early tolerance minutes. Each period has a begin and an end time, plus four check-in window
 * bounds. In edit mode the shift is fetched by scheduleId and the response fills the shared fields
 * and the adapter's list; otherwise two default periods are shown. Clicks on adapter cells open
 * time pickers, which check or limit the chosen time against neighbouring fields and periods
 * before writing it into the ScheduleDate held in list. saveShift turns the window bounds back
 * into minute offsets and posts the shift as JSON; deleteShift removes it by id.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.solvitia.campus.base.BaseCallback;
import com.solvitia.campus.util.timepicker.TimePickerUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.ShiftInOutSchoolAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.constant.AppConfigs;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.NewShiftEntity;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.attendence.ScheduleDate;
import com.solvitia.nm.campus.entity.attendence.SetShiftNameEntity;
import com.solvitia.nm.campus.entity.attendence.ShiftSchedule;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.SysUtils;
import com.solvitia.nm.campus.utils.TimeUtil;
import com.solvitia.nm.campus.utils.ToastUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttp;

/**
 * <pre>
 *     desc   : 新增班次
 * </pre>
 */
public class NewShiftActivity extends BaseHttpActivity {

    private LinearLayout llFinish;
    private RecyclerView recyclerView;
    private TextView tvSetName;
    private TextView tvSetInOutNum;
    private View rootView;
    private CheckBox setNoRecordException;
    /**
     * The same instance is handed to the adapter in initView, so it is always changed in place
     * (clear/add) and followed by notifyDataSetChanged, never reassigned.
     */
    private List<ScheduleDate> list = new ArrayList<>();
    private ShiftInOutSchoolAdapter adapter;
    private LinearLayout llNoRecordException;
    private LinearLayout llInSchoolLate;
    private LinearLayout llOutSchoolEarly;
    private RelativeLayout rlSetName;
    private TextView tvSetInSchoolLate;
    private TextView tvSetOutSchoolEarly;
    private Button btnSave;
    private TextView tvMiddleTitle;
    /**
     * Number of periods sent on save: 1 to 4 from the count popup, 2 by default for a new shift,
     * or the server value in edit mode.
     */
    private int inOutCount;
    /**
     * Tolerance minutes, 0 to 15 when picked from the popup, or the server values in edit mode;
     * sent on save whether or not the checkbox is on.
     */
    private int lateMinute;
    private int earlyMinute;
    private String shiftName;
    /**
     * Detail returned by the server in edit mode; it stays null until that response arrives, and
     * saveShift returns silently while scheduleId is set and this is null.
     */
    private ShiftSchedule shiftScheduleModify;
    /**
     * 0 means a new shift; saveShift only puts an id into the request when this is nonzero.
     */
    private int scheduleId = 0;
    private Button btnDel;
    /**
     * Four default periods built once by initScheduleList. The count popup always refills list
     * with the first N of these same objects, so edits made to them are kept when the count
     * changes, while periods loaded from the server are dropped.
     */
    private ScheduleDate scheduleDateFirst;
    private ScheduleDate scheduleDateSecond;
    private ScheduleDate scheduleDateThird;
    private ScheduleDate scheduleDateForth;
    private TextView tvTips;
    private RelativeLayout mRlTitleContainer;
    private RelativeLayout rlSetInOutNum;

    @Override
    public String getActivityName() {
        return "新增班次";
    }

    @Override
    protected void setContentViewMine() {
        // Order matters: initView creates the adapter and views that initData uses, and initData
        // builds the default periods that the count popup in initEvent adds later.
        rootView = View.inflate(this, R.layout.activity_new_shift, null);
        setContentView(rootView);
        initTitleBar();
        initView();
        initData();
        initEvent();
    }

    private void initTitleBar() {
        mRlTitleContainer = rootView.findViewById(R.id.rl_attendance_title_container);
        ViewGroup.LayoutParams layoutParams = mRlTitleContainer.getLayoutParams();
        // The title container is stretched to the status bar height plus the action bar height, so
        // the title content sits below the status bar.
        layoutParams.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
        mRlTitleContainer.setLayoutParams(layoutParams);
        AppUtils.getUtils().setStatusColor(this);
    }

    private void initView() {
        tvSetName = (TextView) findViewById(R.id.tv_set_name);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llFinish = (LinearLayout) findViewById(R.id.ll_finish_activity);
        tvSetInOutNum = (TextView) findViewById(R.id.tv_set_in_out_num);
        setNoRecordException = (CheckBox) findViewById(R.id.btn_toggle);
        llNoRecordException = (LinearLayout) findViewById(R.id.ll_no_record_exception);
        llInSchoolLate = (LinearLayout) findViewById(R.id.ll_in_school_late);
        llOutSchoolEarly = (LinearLayout) findViewById(R.id.ll_out_school_early);
        rlSetName = (RelativeLayout) findViewById(R.id.rl_set_name);
        tvSetInSchoolLate = (TextView) findViewById(R.id.tv_set_in_school_late);
        tvSetOutSchoolEarly = (TextView) findViewById(R.id.tv_set_out_school_early);
        btnSave = (Button) findViewById(R.id.btn_save);
        tvMiddleTitle = (TextView) findViewById(R.id.tv_middle_title);
        btnDel = (Button) findViewById(R.id.btn_delete);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        rlSetInOutNum = (RelativeLayout) findViewById(R.id.rl_set_in_out_num);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ShiftInOutSchoolAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // Must run first, because the new-shift branch below adds the templates it creates.
        initScheduleList();
        boolean isModify = getIntent().getBooleanExtra("isModify", false);
        if (isModify) {
            tvMiddleTitle.setText("修改班次");
            btnDel.setVisibility(View.VISIBLE);
            // A missing extra gives 0, which saveShift then treats as a new shift.
            scheduleId = getIntent().getIntExtra("scheduleId", 0);
            getAttendanceScheduleDetail();
        } else {
            tvMiddleTitle.setText("新增班次");
            btnDel.setVisibility(View.GONE);
            //默认两次
            list.add(scheduleDateFirst);
            list.add(scheduleDateSecond);
            inOutCount = 2;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 数据填充
     */
    private void getAttendanceScheduleDetail() {
        // OkHttp runs these enqueue callbacks off the main thread, which is why every view update
        // below goes through runOnUiThread.
        RxHttpUtils.get(this, AttendanceConstant.GET_ATTENDANCE_SCHEDULE_DETAIL)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("scheduleId", scheduleId)
                .newCall().enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> ToastUtils.toastContent(NewShiftActivity.this,
                        getString(R.string.server_timeout)));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read once, as a string, and reused for both the error check and the
                // detail parse.
                String respString = response.body().string();
                // Any body containing the text "message" is first parsed as an error; only a
                // non-empty message stops here, otherwise the same text falls through and is
                // parsed as a ShiftSchedule.
                if (!TextUtils.isEmpty(respString) && respString.contains("message")) {
                    //返回错误信息
                    Gson gson1 = new Gson();
                    RespDataEntity respEntity = gson1.fromJson(respString, RespDataEntity.class);
                    if (null != respEntity && !TextUtils.isEmpty(respEntity.getMessage())) {
                        runOnUiThread(() -> ToastUtils.toastContent(NewShiftActivity.this,
                                respEntity.getMessage()));
                        return;
                    }
                }
                Gson gson = new Gson();
                //返回班次详情信息
                shiftScheduleModify = gson.fromJson(respString, new TypeToken<ShiftSchedule>() {
                }.getType());
                // These fields are assigned on the network thread, before the UI block runs;
                // shiftName is set again inside that block.
                shiftName = shiftScheduleModify.getScheduleName();
                inOutCount = shiftScheduleModify.getInOutCount();
                lateMinute = shiftScheduleModify.getLateMinute();
                earlyMinute = shiftScheduleModify.getEarlyMinute();

                runOnUiThread(() -> {
                    // The tip appears only when at least one group uses the shift; with 3 groups
                    // it reports 3 and can be tapped to open the group list.
                    if (shiftScheduleModify.getUseGroupList() != null && shiftScheduleModify.getUseGroupList().size() > 0) {
                        tvTips.setText(String.format("当前班次已有%s个考勤组正在使用，点击查看详情", shiftScheduleModify.getUseGroupList().size()));
                        tvTips.setVisibility(View.VISIBLE);
                    } else {
                        tvTips.setVisibility(View.GONE);
                    }
                    shiftName = shiftScheduleModify.getScheduleName();
                    tvSetName.setText(shiftName);
                    tvSetInOutNum.setText(String.format("%s次", shiftScheduleModify.getInOutCount()));
                    List<ScheduleDate> scheduleDateList = shiftScheduleModify.getScheduleDateList();
                    if (null != scheduleDateList) {
                        for (ScheduleDate sd : scheduleDateList) {
                            // The server sends window bounds as minute offsets; these lines turn
                            // them into clock times. For example, begin 08:00 with inBeforeMinute
                            // 60 gives 07:00, and end 12:00 with outAfterMinute 50 gives 12:50.
                            long inBeforeMinute = timeStrFormatCalendarMinute(sd.getBeginTime(), -sd.getInBeforeMinute());
                            long inAfterMinute = timeStrFormatCalendarMinute(sd.getBeginTime(), sd.getInAfterMinute());
                            long outBeforeMinute = timeStrFormatCalendarMinute(sd.getEndTime(), -sd.getOutBeforeMinute());
                            long outAfterMinute = timeStrFormatCalendarMinute(sd.getEndTime(), sd.getOutAfterMinute());
                            sd.setInBeforeTime(TimeUtil.getFormatHHMM((inBeforeMinute)));
                            sd.setInAfterTime(TimeUtil.getFormatHHMM((inAfterMinute)));
                            sd.setOutBeforeTime(TimeUtil.getFormatHHMM((outBeforeMinute)));
                            sd.setOutAfterTime(TimeUtil.getFormatHHMM((outAfterMinute)));
                        }
                    }
                    // The list from the server replaces the defaults; with a null list the screen
                    // shows no periods.
                    list.clear();
                    if (null != scheduleDateList) {
                        list.addAll(scheduleDateList);
                    }
                    adapter.notifyDataSetChanged();
                    // initEvent has already attached the checkbox listener, so changing the state
                    // here also shows or hides the tolerance rows.
                    setNoRecordException.setChecked(shiftScheduleModify.getLateOrEarlyFlag() == 1);
                    // The minute labels are filled only when the flag is 1, although lateMinute
                    // and earlyMinute were taken from the server either way.
                    if (shiftScheduleModify.getLateOrEarlyFlag() == 1) {
                        tvSetInSchoolLate.setText(String.format("%s分钟", shiftScheduleModify.getLateMinute()));
                        tvSetOutSchoolEarly.setText(String.format("%s分钟", shiftScheduleModify.getEarlyMinute()));
                    }
                });
            }
        });
    }

    /**
     * Default periods with order 1 to 4 and outSwipe 1. Each period's window stays between its
     * neighbours, e.g. the first period's out-after bound of 12:50 is before the second period's
     * in-before bound of 13:00, so the range pickers start with valid bounds.
     */
    private void initScheduleList() {
        scheduleDateFirst = new ScheduleDate();
        scheduleDateFirst.setOrder(1);
        scheduleDateFirst.setBeginTime("08:00");
        scheduleDateFirst.setInBeforeTime("07:00");
        scheduleDateFirst.setInAfterTime("09:00");
        scheduleDateFirst.setEndTime("12:00");
        scheduleDateFirst.setOutBeforeTime("10:50");
        scheduleDateFirst.setOutAfterTime("12:50");
        scheduleDateFirst.setOutSwipe(1);

        scheduleDateSecond = new ScheduleDate();
        scheduleDateSecond.setOrder(2);
        scheduleDateSecond.setBeginTime("14:00");
        scheduleDateSecond.setInBeforeTime("13:00");
        scheduleDateSecond.setInAfterTime("15:00");
        scheduleDateSecond.setEndTime("18:00");
        scheduleDateSecond.setOutBeforeTime("16:30");
        scheduleDateSecond.setOutAfterTime("18:50");
        scheduleDateSecond.setOutSwipe(1);

        scheduleDateThird = new ScheduleDate();
        scheduleDateThird.setOrder(3);
        scheduleDateThird.setBeginTime("19:30");
        scheduleDateThird.setInBeforeTime("19:00");
        scheduleDateThird.setInAfterTime("20:00");
        scheduleDateThird.setEndTime("21:00");
        scheduleDateThird.setOutBeforeTime("20:30");
        scheduleDateThird.setOutAfterTime("21:30");
        scheduleDateThird.setOutSwipe(1);

        scheduleDateForth = new ScheduleDate();
        scheduleDateForth.setOrder(4);
        scheduleDateForth.setBeginTime("22:30");
        scheduleDateForth.setInBeforeTime("22:10");
        scheduleDateForth.setInAfterTime("22:50");
        scheduleDateForth.setEndTime("23:30");
        scheduleDateForth.setOutBeforeTime("23:10");
        scheduleDateForth.setOutAfterTime("23:50");
        scheduleDateForth.setOutSwipe(1);
    }

    private void initEvent() {
        //返回
        llFinish.setOnClickListener(v -> finish());
        //设置次数
        rlSetInOutNum.setOnClickListener(v -> new XPopup.Builder(NewShiftActivity.this)
                .asBottomList(null, new String[]{"1次", "2次", "3次", "4次"},
                        (position, text) -> {
                            // Popup position 0 to 3 maps to 1 to 4 periods, always taken in order
                            // from the first template.
                            list.clear();
                            if (position == 0) {
                                list.add(scheduleDateFirst);
                            } else if (position == 1) {
                                list.add(scheduleDateFirst);
                                list.add(scheduleDateSecond);
                            } else if (position == 2) {
                                list.add(scheduleDateFirst);
                                list.add(scheduleDateSecond);
                                list.add(scheduleDateThird);
                            } else if (position == 3) {
                                list.add(scheduleDateFirst);
                                list.add(scheduleDateSecond);
                                list.add(scheduleDateThird);
                                list.add(scheduleDateForth);
                            }
                            tvSetInOutNum.setText(String.format("%s次", position + 1));
                            inOutCount = position + 1;
                            adapter.notifyDataSetChanged();
                        }).show());
        //设置班次信息
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_begin_time) {
                showSelectInTimePicker((TextView) view, position);
            } else if (view.getId() == R.id.tv_in_before_minute) {
                showSelectInBeginTimePicker((TextView) view, position);
            } else if (view.getId() == R.id.tv_in_after_minute) {
                showSelectInAfterTimePicker((TextView) view, position);
            } else if (view.getId() == R.id.tv_end_time) {
                showSelectOutTimePicker((TextView) view, position);
            } else if (view.getId() == R.id.tv_out_before_minute) {
                showSelectOutBeginTimePicker((TextView) view, position);
            } else if (view.getId() == R.id.tv_out_after_minute) {
                showSelectOutAfterTimePicker((TextView) view, position);
            } else if (view.getId() == R.id.cb_out_swipe) {
                // By the time this runs the click has already toggled the checkbox, so isChecked
                // is the new state.
                if (((CheckBox) view).isChecked()) {
                    list.get(position).setOutSwipe(1);
                } else {
                    list.get(position).setOutSwipe(0);
                }
            }
        });
        //是否允许不记录迟到，早退
        setNoRecordException.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only visibility changes here; saveShift reads the checkbox itself to set
            // lateOrEarlyFlag.
            if (isChecked) {
                llNoRecordException.setVisibility(View.VISIBLE);
            } else {
                llNoRecordException.setVisibility(View.GONE);
            }
        });
        //在校迟
        llInSchoolLate.setOnClickListener(v -> setLateEarlyTime(true));
        //离校早
        llOutSchoolEarly.setOnClickListener(v -> setLateEarlyTime(false));
        //设置班次名称
        rlSetName.setOnClickListener(v -> {
            //跳转到设置班次名称
            Intent intent = new Intent(NewShiftActivity.this, ShiftNameActivity.class);
            // isNew is the inverse of the isModify extra; shiftName is passed as is, so it is null
            // for a new shift that has no name yet.
            boolean isModify = getIntent().getBooleanExtra("isModify", false);
            if (isModify) {
                intent.putExtra("isNew", false);
            } else {
                intent.putExtra("isNew", true);
            }
            intent.putExtra("shiftName", shiftName);
            // The returned name is handled in onActivityResult under the same request code.
            startActivityForResult(intent, SetShiftNameEntity.REQ_CODE);
        });
        //保存班次
        btnSave.setOnClickListener(v -> saveShift());
        //删除班次
        btnDel.setOnClickListener(v -> deleteShift());
        //提示
        tvTips.setOnClickListener(v -> {
            Intent intent = new Intent(this, CurrentUseShiftGroupActivity.class);
            // The usage list is cast to Serializable so it can travel as an intent extra.
            intent.putExtra("useGroupList", (Serializable) shiftScheduleModify.getUseGroupList());
            startActivity(intent);
        });

    }

    /**
     * 保存班次
     */
    private void saveShift() {
        // A shift without a name is never sent; a toast is shown instead.
        if (StringUtil.isEmpty(shiftName)) {
            ToastUtil.displayToastShort(NewShiftActivity.this, "班次名字不能为空");
            return;
        }
        ShiftSchedule shiftSchedule = new ShiftSchedule();
        // When editing, the id and the usage list from the loaded detail are carried into the
        // request.
        if (scheduleId != 0) {
            if (shiftScheduleModify == null) {
                return;
            }
            shiftSchedule.setScheduleId(scheduleId);
            shiftSchedule.setUseGroupList(shiftScheduleModify.getUseGroupList());
        }
        shiftSchedule.setScheduleName(shiftName);
        shiftSchedule.setInOutCount(inOutCount);
        shiftSchedule.setLateMinute(lateMinute);
        shiftSchedule.setEarlyMinute(earlyMinute);
        //计算时间差
        if (null != list) {
            for (ScheduleDate sd : list) {
                long bmInBefore = timeStrFormat(sd.getBeginTime()) - timeStrFormat(sd.getInBeforeTime());
                long bmInAfter = timeStrFormat(sd.getInAfterTime()) - timeStrFormat(sd.getBeginTime());
                long bmOutBefore = timeStrFormat(sd.getEndTime()) - timeStrFormat(sd.getOutBeforeTime());
                long bmOutAfter = timeStrFormat(sd.getOutAfterTime()) - timeStrFormat(sd.getEndTime());
                sd.setInBeforeMinute((int) bmInBefore);
                sd.setInAfterMinute((int) bmInAfter);
                sd.setOutBeforeMinute((int) bmOutBefore);
                sd.setOutAfterMinute((int) bmOutAfter);
            }
        }
        shiftSchedule.setScheduleDateList(list);
        // 1 when the no-record option is checked, else 0.
        shiftSchedule.setLateOrEarlyFlag(setNoRecordException.isChecked() ? 1 : 0);
        Gson gson = new Gson();
        String shiftScheduleJson = gson.toJson(shiftSchedule);
        // The Gson output of the shift is sent as the JSON body.
        RxHttp.postJson(AttendanceConstant.SAVE_SHIFT)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .addAll(shiftScheduleJson)
                .newCall().enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> ToastUtils.toastContent(NewShiftActivity.this, getString(R.string.server_timeout)));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String respString = response.body().string();
                // Same error check as the detail request; any other body is treated as a
                // successful save.
                if (!TextUtils.isEmpty(respString) && respString.contains("message")) {
                    //返回错误信息
                    Gson gson1 = new Gson();
                    RespDataEntity respEntity = gson1.fromJson(respString, RespDataEntity.class);
                    if (null != respEntity && !TextUtils.isEmpty(respEntity.getMessage())) {
                        runOnUiThread(() -> ToastUtils.toastContent(NewShiftActivity.this, respEntity.getMessage()));
                        return;
                    }
                }
                runOnUiThread(() -> {
                    ToastUtils.toastContent(NewShiftActivity.this, "保存成功");
                    Intent intent = new Intent();
                    // Returns NewShiftEntity.RESP_CODE to the activity that started this one, then
                    // closes.
                    setResult(NewShiftEntity.RESP_CODE, intent);
                    finish();
                });
            }
        });
    }

    /**
     * 删除班次
     */
    private void deleteShift() {
        // Deletes by scheduleId; the outcome arrives through BaseCallback's onSuccess or onError.
        RxHttpUtils.get(this, AttendanceConstant.DELETE_ATTENDANCE_SCHEDULE)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("scheduleId", scheduleId)
                .newCall().enqueue(new BaseCallback() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.toastContent(NewShiftActivity.this, "删除班次成功");
                Intent intent = new Intent();
                setResult(NewShiftEntity.RESP_CODE, intent);
                finish();
            }

            @Override
            public void onError(Integer errorCode, String errorMessage) {
                ToastUtils.toastContent(NewShiftActivity.this, errorMessage);
            }
        });
    }

    /**
     * 设置在校迟到，离校早退时间
     *
     * @param isLate 是否在校迟到
     */
    private void setLateEarlyTime(boolean isLate) {
        // 16 entries for 0 to 15 minutes, so a chosen position equals the minute value, e.g.
        // position 10 sets 10.
        String[] lates = new String[16];
        for (int i = 0; i < lates.length; i++) {
            lates[i] = String.format("%s分钟", i);
        }
        new XPopup.Builder(NewShiftActivity.this)
                .popupHeight(800)
                .asBottomList(null, lates, (position, text) -> {
                    if (isLate) {
                        tvSetInSchoolLate.setText(lates[position]);
                        lateMinute = position;
                    } else {
                        tvSetOutSchoolEarly.setText(lates[position]);
                        earlyMinute = position;
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收班次名字
        if (requestCode == SetShiftNameEntity.REQ_CODE && resultCode == SetShiftNameEntity.RESP_CODE) {
            // Reached only when both the request and result codes match; a data intent with a
            // shiftName extra is then expected.
            shiftName = data.getStringExtra("shiftName");
            tvSetName.setText(shiftName);
        }
    }

    /**
     * 显示打卡时间选择
     *
     * @param tvBegin 打卡时间
     * @param index   分组
     */
    private void showSelectInTimePicker(TextView tvBegin, int index) {
        // The new begin time must be strictly after the previous period's out-after bound, and
        // strictly between this period's in-before and in-after bounds. Both bounds are read when
        // the picker opens.
        ScheduleDate sd = list.get(index);
        int[] inBeforeInts = timeArrayFormat(sd.getInBeforeTime());
        int[] inAfterInts = timeArrayFormat(sd.getInAfterTime());
        TimePickerUtil.getInstance().showNewShiftSingTime(NewShiftActivity.this, date -> {
            int[] selectInts = timeArrayFormat(TimeUtil.getFormatHHMM(date.getTime()));
            //进校签到时间要大于前一次离校结束打卡时间
            if (index > 0) {
                int[] outAfterInts = timeArrayFormat(list.get(index - 1).getOutAfterTime());
                // Times are compared as hour difference times 60 plus minute difference. With
                // in-before 07:00 and in-after 09:00, 08:30 gives 90 and -30 and is accepted,
                // while 07:00 gives 0 and is rejected.
                if (((selectInts[0] - outAfterInts[0]) * 60 + (selectInts[1] - outAfterInts[1])) <= 0) {
                    com.solvitia.campus.util.ToastUtil.show("进校签到时间应该大于第" + index + "次打卡的离校结束打卡时间");
                    return;
                }
            }
            //进校签到时间段最早要大于开始打卡时间
            if ((selectInts[0] - inBeforeInts[0]) * 60 + (selectInts[1] - inBeforeInts[1]) <= 0) {
                com.solvitia.campus.util.ToastUtil.show("进校签到时间应该大于开始打卡时间");
                return;
            }
            //进校签到时间段最早要小于结束打卡时间
            if ((selectInts[0] - inAfterInts[0]) * 60 + (selectInts[1] - inAfterInts[1]) >= 0) {
                com.solvitia.campus.util.ToastUtil.show("进校签到时间应该小于结束打卡时间");
                return;
            }
            // Shows the accepted time, then writes it to both the model and the tapped cell.
            String time = TimeUtil.getFormatHHMM(date.getTime());
            com.solvitia.campus.util.ToastUtil.show(time);
            sd.setBeginTime(time);
            tvBegin.setText(time);
        });
    }

    /**
     * 离校打卡结束时间
     *
     * @param tvBegin 打卡时间
     * @param index   分组
     */
    private void showSelectOutTimePicker(TextView tvBegin, int index) {
        // The end time must be strictly after in-after and out-before and strictly before
        // out-after. All of them are compared as minutes since the epoch: the bounds come from
        // timeStrFormat and the choice is the picked millis divided by 60000.
        ScheduleDate sd = list.get(index);
        long inAfterMinute = timeStrFormat(sd.getInAfterTime());
        long outBeforeMinute = timeStrFormat(sd.getOutBeforeTime());
        long outAfterMinute = timeStrFormat(sd.getOutAfterTime());
        TimePickerUtil.getInstance().showNewShiftSingTime(NewShiftActivity.this, date -> {
            long selectInts = date.getTime() / (60000);
            //离校签退时间要大于本次进校结束打卡时间
            if (selectInts <= inAfterMinute) {
                com.solvitia.campus.util.ToastUtil.show("离校签退时间应该大于进校结束打卡时间");
                return;
            }
            //离校签退时间段最早要大于开始打卡时间
            if (selectInts <= outBeforeMinute) {
                com.solvitia.campus.util.ToastUtil.show("离校签退时间应该大于离校开始打卡时间");
                return;
            }
            //离校签退时间要小于离校结束打卡时间
            if (selectInts >= outAfterMinute) {
                com.solvitia.campus.util.ToastUtil.show("离校签退时间应该小于离校结束打卡时间");
                return;
            }
            String time = TimeUtil.getFormatHHMM(date.getTime());
            com.solvitia.campus.util.ToastUtil.show(time);
            sd.setEndTime(time);
            tvBegin.setText(time);
        });
    }

    /**
     * Instead of checking afterwards, this picker limits the choice to a range. For the first
     * period the earliest time is 00:01; otherwise it is one minute after the previous out-after
     * bound, e.g. 12:50 gives 12:51. The latest is one minute before begin, e.g. 14:00 gives
     * 13:59.
     */
    private void showSelectInBeginTimePicker(TextView tvBegin, int index) {
        ScheduleDate sd = list.get(index);
        Calendar inBeforeDate = timeStrFormatCalendar(sd.getBeginTime());
        long minTs;
        if (index == 0) {
            minTs = timeStrFormatCalendar("00:01").getTimeInMillis();//如果是第一个，新增班次最早是00:01
        } else {
            //不是第一个，进校最早时间是前一个离校后一分钟
            minTs = timeStrFormatCalendarMinute(list.get(index - 1).getOutAfterTime(), 1);
        }
        inBeforeDate.add(Calendar.MINUTE, -1);
        long maxTs = inBeforeDate.getTimeInMillis();
        TimePickerUtil.getInstance().showNewShiftTime(NewShiftActivity.this, minTs, maxTs, date -> {
            String time = TimeUtil.getFormatHHMM(date.getTime());
            com.solvitia.campus.util.ToastUtil.show(time);
            sd.setInBeforeTime(time);
            tvBegin.setText(time);
        });
    }

    private void showSelectOutBeginTimePicker(TextView tvBegin, int index) {
        ScheduleDate sd = list.get(index);
        // The out-before bound is limited to between one minute after in-after and one minute
        // before end, e.g. 09:00 and 12:00 give 09:01 to 11:59.
        long minTs = timeStrFormatCalendarMinute(sd.getInAfterTime(), 1);
        long maxTs = timeStrFormatCalendarMinute(sd.getEndTime(), -1);
        TimePickerUtil.getInstance().showNewShiftTime(NewShiftActivity.this, minTs, maxTs, date -> {
            String time = TimeUtil.getFormatHHMM(date.getTime());
            com.solvitia.campus.util.ToastUtil.show(time);
            sd.setOutBeforeTime(time);
            tvBegin.setText(time);
        });
    }

    private void showSelectInAfterTimePicker(TextView tvBegin, int index) {
        ScheduleDate sd = list.get(index);
        // The in-after bound is limited to between one minute after begin and one minute before
        // out-before.
        long minTs = timeStrFormatCalendarMinute(sd.getBeginTime(), 1);
        long maxTs = timeStrFormatCalendarMinute(sd.getOutBeforeTime(), -1);
        TimePickerUtil.getInstance().showNewShiftTime(NewShiftActivity.this, minTs, maxTs, date -> {
            String time = TimeUtil.getFormatHHMM(date.getTime());
            com.solvitia.campus.util.ToastUtil.show(time);
            sd.setInAfterTime(time);
            tvBegin.setText(time);
        });
    }

    private void showSelectOutAfterTimePicker(TextView tvBegin, int index) {
        ScheduleDate sd = list.get(index);
        // The out-after bound is at least one minute after end. Its upper limit is 23:59 for the
        // last period, or one minute before the next period's in-before bound.
        long minTs = timeStrFormatCalendarMinute(sd.getEndTime(), 1);
        long maxTs;
        if (index == list.size() - 1) {
            maxTs = timeStrFormatCalendar("23:59").getTimeInMillis();//如果是最后一个，新增班次最晚是23:59
        } else {
            //不是最后一个，离校最晚时间是后一个进校前一分钟
            maxTs = timeStrFormatCalendarMinute(list.get(index + 1).getInBeforeTime(), -1);
        }
        TimePickerUtil.getInstance().showNewShiftTime(NewShiftActivity.this, minTs, maxTs, date -> {
            String time = TimeUtil.getFormatHHMM(date.getTime());
            com.solvitia.campus.util.ToastUtil.show(time);
            sd.setOutAfterTime(time);
            tvBegin.setText(time);
        });
    }

    /**
     * Splits "HH:mm" into hour and minute, e.g. "08:05" gives [8, 5]. The string needs two numeric
     * parts separated by a colon, or the split or parse throws.
     */
    private int[] timeArrayFormat(String time) {
        int[] ret = new int[2];
        String[] tss = time.split(":");
        ret[0] = Integer.parseInt(tss[0]);
        ret[1] = Integer.parseInt(tss[1]);
        return ret;
    }

    /**
     * Returns today's date at the given clock time as whole minutes since the epoch; only
     * differences between two results are meaningful.
     */
    private long timeStrFormat(String time) {
        int[] ts = timeArrayFormat(time);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, ts[0]);
        cal.set(Calendar.MINUTE, ts[1]);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis() / (60000);
    }

    /**
     * Returns a Calendar for today at the given hour and minute, leaving the other fields at the
     * current time.
     */
    private Calendar timeStrFormatCalendar(String time) {
        int[] ts = timeArrayFormat(time);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, ts[0]);
        cal.set(Calendar.MINUTE, ts[1]);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Like timeStrFormatCalendar, then shifted by timeOffset minutes, and returned in millis.
     * Calendar.add carries across midnight, e.g. "23:59" plus 1 gives 00:00 on the next day.
     */
    private long timeStrFormatCalendarMinute(String time, int timeOffset) {
        int[] ts = timeArrayFormat(time);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, ts[0]);
        cal.set(Calendar.MINUTE, ts[1]);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.MINUTE, timeOffset);
        return cal.getTimeInMillis();
    }
}
