/*
 * Lets the user edit an attendance group's weekly schedule as up to seven rows, where each row
 * pairs a comma-separated list of weekday ids with a shift picked in PunchTimeSelectActivity. A
 * weekday may belong to only one row, which is enforced by seven shared-preference flags that
 * initDateSelect rebuilds from the rows and the checkbox handlers update. With the "isUpdate"
 * extra set, rows come from the "kqDateInfo" extra and saving posts the group to the server.
 * Otherwise rows come from the "KQ_DATE_LIST" preference, and saving writes them back and returns
 * a result code. A special-date rule from SpecialDateActivity travels with the update request and
 * drives the special-time label.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.ToastUtil;

import com.google.gson.Gson;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.GroupTimeSetAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.constant.AppConfigs;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.GroupTimeEntity;
import com.solvitia.nm.campus.entity.attendence.GroupUpdateEntity;
import com.solvitia.nm.campus.entity.attendence.KqDate;
import com.solvitia.nm.campus.entity.attendence.KqDate2;
import com.solvitia.nm.campus.entity.attendence.KqDateInfo;
import com.solvitia.nm.campus.entity.attendence.KqDateInfo2;
import com.solvitia.nm.campus.entity.attendence.PunchTimeSetEntity;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.attendence.SpecialRule;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.campus.util.GsonUtil;
import com.solvitia.nm.campus.utils.SharePrefUtil;
import com.solvitia.nm.campus.utils.SysUtils;
import com.solvitia.nm.campus.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttp;

/**
 * 考勤时间设置
 */
public class GroupTimeSetActivity extends BaseHttpActivity {

    /**
     * Request code for SpecialDateActivity; its result is accepted only with RESULT_OK, unlike the
     * shift picker, which uses PunchTimeSetEntity's own codes.
     */
    private static final int REQ_CODE_SPECIAL_DATE = 1002;
    /**
     * Group data passed in edit mode; it stays null in create mode and is the fallback source of
     * the special rule when none was returned this session.
     */
    private KqDateInfo2 kqDateInfo2;
    private GroupTimeSetActivity mActivity;
    private RelativeLayout mRlTitleContainer;
    private LinearLayout llFinish;
    private GroupTimeSetAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvAddGroup;
    private LinearLayout llSpecialTime;
    /**
     * Rows shown by the adapter; every change made here is followed by an adapter notify call so
     * the screen matches.
     */
    private List<KqDate> list = new ArrayList<>();
    /**
     * Index of the row whose shift picker is open, or -1; onActivityResult writes the chosen shift
     * into this row.
     */
    private int position = -1;

    private Button btnSave;
    private View rootView;
    private TextView tvSpecialTime;
    /**
     * Special rule returned by SpecialDateActivity; when set it takes precedence over
     * kqDateInfo2's rule in the click handler, saveGroup and onResume.
     */
    private SpecialRule updatedSpecialRule;

    /**
     * The order matters: initTitleBar needs rootView, initData creates the adapter, and initEvent
     * then registers the adapter's child-click listener.
     */
    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_group_time_set, null);
        setContentView(rootView);
        mActivity = this;
        initTitleBar();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        recyclerView = findViewById(R.id.rv_clocked_in);
        llFinish = findViewById(R.id.ll_finish_activity);
        tvAddGroup = findViewById(R.id.tv_add_group);
        llSpecialTime = findViewById(R.id.ll_special_time_container);
        tvSpecialTime = findViewById(R.id.tv_special_time);
        btnSave = findViewById(R.id.btn_save);
    }

    private void initEvent() {
        llFinish.setOnClickListener(v -> {
            onBackPressed();
        });
        tvAddGroup.setOnClickListener(v -> {
            addGroup();
        });
        // One listener serves every row's delete button, shift picker and seven weekday
        // checkboxes; position1 is the tapped row's index in list.
        adapter.setOnItemChildClickListener((adapter, view1, position1) -> {
            KqDate data = list.get(position1);
            String workDateStr = data.getWorkDate();

            // The ids are copied into an ArrayList because Arrays.asList is fixed-size, so the add
            // and remove calls below would throw on it.
            List<String> workDateIds = new ArrayList<>();
            if (workDateStr != null) {
                workDateIds = new ArrayList<>(Arrays.asList(workDateStr.split(",")));
            }

            // Removing a row rebuilds the weekday flags from the remaining rows, so the days it
            // held become free for other rows.
            if (view1.getId() == R.id.tv_del) {
                list.remove(position1);
                initDateSelect();
                adapter.notifyDataSetChanged();
            } else if (view1.getId() == R.id.ll_check_time_container) {//选择班次
                // The row index is kept in a field because the picked shift only arrives later in
                // onActivityResult.
                position = position1;
                Intent intent = new Intent(GroupTimeSetActivity.this, PunchTimeSelectActivity.class);
                intent.putExtra("scheduleId", data.getScheduleId());
                startActivityForResult(intent, PunchTimeSetEntity.REQ_CODE);
            } else if (view1.getId() == R.id.cb_monday) {
                // Each weekday branch reads the box's state after the tap: unchecked means the day
                // is released, checked means the row is claiming it. Monday is id "2", and ids run
                // through Saturday as "7", with Sunday as "1".
                CheckBox checkBox = (CheckBox) view1;
                if (!checkBox.isChecked()) {//取消选中星期一
                    SharePrefUtil.saveBoolean(mActivity, "MONDAY", false);
                    checkBox.setChecked(false);

                    // Example: with workDate "2,3,4,5,6", unticking Monday removes "2" and stores
                    // "3,4,5,6" back on the row.
                    workDateIds.remove("2");
                    list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                } else {
                    // The flag is true when any row already holds Monday, so a second row cannot
                    // claim it and the tick is undone; the day must first be unticked in its
                    // current row.
                    boolean monday = SharePrefUtil.getBoolean(mActivity, "MONDAY", false);
                    if (monday) {//已经选中过
                        ToastUtil.displayToastShort(mActivity, "已经设置过考勤日期，不允许修改");
                        checkBox.setChecked(false);
                    } else {//没有选择过
                        checkBox.setChecked(true);
                        SharePrefUtil.saveBoolean(mActivity, "MONDAY", true);

                        // Example: a new row with no workDate starts with an empty id list, so
                        // ticking Monday stores "2".
                        workDateIds.add("2");
                        list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                    }
                }

            } else if (view1.getId() == R.id.cb_tuesday) {
                CheckBox checkBox = (CheckBox) view1;
                if (!checkBox.isChecked()) {//取消选中星期二
                    SharePrefUtil.saveBoolean(mActivity, "TUESDAY", false);
                    checkBox.setChecked(false);

                    workDateIds.remove("3");
                    list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                } else {
                    boolean tuesday = SharePrefUtil.getBoolean(mActivity, "TUESDAY", false);
                    if (tuesday) {//已经选中过
                        ToastUtil.displayToastShort(mActivity, "已经设置过考勤日期，不允许修改");
                        checkBox.setChecked(false);
                    } else {//没有选择过
                        checkBox.setChecked(true);
                        SharePrefUtil.saveBoolean(mActivity, "TUESDAY", true);

                        workDateIds.add("3");
                        list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                    }
                }
            } else if (view1.getId() == R.id.cb_wednesday) {
                CheckBox checkBox = (CheckBox) view1;
                if (!checkBox.isChecked()) {//取消选中星期三
                    SharePrefUtil.saveBoolean(mActivity, "WEDNESDAY", false);
                    checkBox.setChecked(false);

                    workDateIds.remove("4");
                    list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                } else {
                    boolean wednesday = SharePrefUtil.getBoolean(mActivity, "WEDNESDAY", false);
                    if (wednesday) {//已经选中过
                        ToastUtil.displayToastShort(mActivity, "已经设置过考勤日期，不允许修改");
                        checkBox.setChecked(false);
                    } else {//没有选择过
                        checkBox.setChecked(true);
                        SharePrefUtil.saveBoolean(mActivity, "WEDNESDAY", true);

                        workDateIds.add("4");
                        list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                    }
                }
            } else if (view1.getId() == R.id.cb_thursday) {
                CheckBox checkBox = (CheckBox) view1;
                if (!checkBox.isChecked()) {//取消选中星期四
                    SharePrefUtil.saveBoolean(mActivity, "THURSDAY", false);
                    checkBox.setChecked(false);

                    workDateIds.remove("5");
                    list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                } else {
                    boolean thursday = SharePrefUtil.getBoolean(mActivity, "THURSDAY", false);
                    if (thursday) {//已经选中过
                        ToastUtil.displayToastShort(mActivity, "已经设置过考勤日期，不允许修改");
                        checkBox.setChecked(false);
                    } else {//没有选择过
                        checkBox.setChecked(true);
                        SharePrefUtil.saveBoolean(mActivity, "THURSDAY", true);

                        workDateIds.add("5");
                        list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                    }
                }
            } else if (view1.getId() == R.id.cb_friday) {
                CheckBox checkBox = (CheckBox) view1;
                if (!checkBox.isChecked()) {//取消选中星期五
                    SharePrefUtil.saveBoolean(mActivity, "FRIDAY", false);
                    checkBox.setChecked(false);

                    workDateIds.remove("6");
                    list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                } else {
                    boolean friday = SharePrefUtil.getBoolean(mActivity, "FRIDAY", false);
                    if (friday) {//已经选中过
                        ToastUtil.displayToastShort(mActivity, "已经设置过考勤日期，不允许修改");
                        checkBox.setChecked(false);
                    } else {//没有选择过
                        checkBox.setChecked(true);
                        SharePrefUtil.saveBoolean(mActivity, "FRIDAY", true);

                        workDateIds.add("6");
                        list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                    }
                }
            } else if (view1.getId() == R.id.cb_saturday) {
                CheckBox checkBox = (CheckBox) view1;
                if (!checkBox.isChecked()) {//取消选中星期六
                    SharePrefUtil.saveBoolean(mActivity, "SATURDAY", false);
                    checkBox.setChecked(false);

                    workDateIds.remove("7");
                    list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                } else {
                    boolean saturday = SharePrefUtil.getBoolean(mActivity, "SATURDAY", false);
                    if (saturday) {//已经选中过
                        ToastUtil.displayToastShort(mActivity, "已经设置过考勤日期，不允许修改");
                        checkBox.setChecked(false);
                    } else {//没有选择过
                        checkBox.setChecked(true);
                        SharePrefUtil.saveBoolean(mActivity, "SATURDAY", true);

                        workDateIds.add("7");
                        list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                    }
                }
            } else if (view1.getId() == R.id.cb_sunday) {
                CheckBox checkBox = (CheckBox) view1;
                if (!checkBox.isChecked()) {//取消选中星期日
                    SharePrefUtil.saveBoolean(mActivity, "SUNDAY", false);
                    checkBox.setChecked(false);

                    // Sunday uses id "1", matching the mapping in initDateSelect.
                    workDateIds.remove("1");
                    list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                } else {
                    boolean sunday = SharePrefUtil.getBoolean(mActivity, "SUNDAY", false);
                    if (sunday) {//已经选中过
                        ToastUtil.displayToastShort(mActivity, "已经设置过考勤日期，不允许修改");
                        checkBox.setChecked(false);
                    } else {//没有选择过
                        checkBox.setChecked(true);
                        SharePrefUtil.saveBoolean(mActivity, "SUNDAY", true);

                        workDateIds.add("1");
                        list.get(position1).setWorkDate(TextUtils.join(",", workDateIds));
                    }
                }
            }
        });


        // In edit mode the current rule is passed along so SpecialDateActivity can show it; in
        // create mode no rule is passed.
        llSpecialTime.setOnClickListener(v -> {
            Intent intent = new Intent(this, SpecialDateActivity.class);
            boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            if (isUpdate) {
                intent.putExtra("isUpdate", true);
                SpecialRule specialRule = updatedSpecialRule;
                if (specialRule == null) {
                    if (kqDateInfo2 != null) {
                        specialRule = kqDateInfo2.getSpecialRule();
                    }
                }
                intent.putExtra("specialRule", specialRule);
            }
            startActivityForResult(intent, REQ_CODE_SPECIAL_DATE);
        });

        btnSave.setOnClickListener(view -> {
            // Checks each row in order and stops at the first one with no weekdays or no chosen
            // shift, showing a toast, so nothing is saved while any row is incomplete.
            for (int i = 0; i < list.size(); i++) {
                KqDate kqDate = list.get(i);
                if (TextUtils.isEmpty(kqDate.getWorkDate())) {
                    ToastUtil.displayToastShort(this, "请设置打卡日期，选择班次");
                    return;
                }

                if (kqDate.getScheduleDescribe() == null) {
                    ToastUtil.displayToastShort(this, "请设置打卡时间，选择班次");
                    return;
                }
            }
            // The rows are written to the preference in both modes; in create mode this is how the
            // caller and a later visit to this screen get them.
            SharePrefUtil.saveString(GroupTimeSetActivity.this, "KQ_DATE_LIST", GsonUtil.getInstance().toJson(list));

            boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
            if (isUpdate) {//是修改 不是新增
                saveGroup();
            } else {
                setResult(GroupTimeEntity.RESP_CODE);
                finish();
            }

        });
    }

    private void saveGroup() {
        // Builds the update request from the rows and the effective special rule, then sends it.
        GroupUpdateEntity groupUpdateEntity = new GroupUpdateEntity();
        List<KqDate2> kqDate2List = new ArrayList<>();

        // Only workDate and scheduleId are copied into each KqDate2; the shift description shown
        // on screen is not sent.
        for (int i = 0; i < list.size(); i++) {
            KqDate2 kqDate2 = new KqDate2();
            kqDate2.setWorkDate(list.get(i).getWorkDate());
            kqDate2.setScheduleId(list.get(i).getScheduleId());
            kqDate2List.add(kqDate2);

        }

        KqDateInfo kqDateInfo = new KqDateInfo();

        kqDateInfo.setKqDateList(kqDate2List);

        // The rule returned this session wins; otherwise the rule from the passed-in group is
        // reused, and it stays null if neither exists.
        SpecialRule specialRule = updatedSpecialRule;
        if (specialRule == null) {
            if (kqDateInfo2 != null) {
                specialRule = kqDateInfo2.getSpecialRule();
            }
        }

        kqDateInfo.setSpecialRule(specialRule);
        groupUpdateEntity.setKqDateInfo(kqDateInfo);
        groupUpdateEntity.setOperationType(4);
        // The group id comes from the "groupId" extra and becomes 0 when that extra is absent.
        groupUpdateEntity.setGroupId(getIntent().getIntExtra("groupId", 0));
        Gson gson = new Gson();
        String param = gson.toJson(groupUpdateEntity);
        reqUpdateGroup(GroupTimeSetActivity.this, param);
    }

    /**
     * Posts the JSON to the group-modify endpoint through the shared OkHttp client; the screen
     * closes only when the reply carries no message and the HTTP status is successful.
     */
    private void reqUpdateGroup(Context context, String param) {
        RxHttp.postJson(AttendanceConstant.MODIFY_KQ_GROUP)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .addAll(param)
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp runs its callbacks off the main thread, so every toast and the
                        // finish call are posted to the UI thread.
                        mActivity.runOnUiThread(() -> {
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));

                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept as a string for both the
                        // message check and parsing.
                        String result = response.body().string();
                        // A reply that holds a non-empty message is shown to the user and ends
                        // handling, even when the HTTP status is successful.
                        if (!TextUtils.isEmpty(result) && result.contains("message")) {
                            RespDataEntity respTokenEntity = new Gson().fromJson(result, RespDataEntity.class);
                            if (respTokenEntity != null && !TextUtils.isEmpty(respTokenEntity.getMessage())) {
                                mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respTokenEntity.getMessage()));
                                return;
                            }
                        }
                        // A failed status with no message gets the same timeout toast as a network
                        // failure.
                        if (!response.isSuccessful()) {
                            mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout)));
                            return;
                        }
                        // Any successful body without a message closes the screen.
                        mActivity.runOnUiThread(() -> {
                            ToastUtils.toastContent(mActivity, "保存成功");
                            setResult(GroupTimeEntity.RESP_CODE);
                            finish();
                        });
                    }
                });
    }


    private void initData() {

        // Loads the rows before building the adapter, so the adapter starts with them and the
        // weekday flags match.
        boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {//是修改 不是新增
            KqDateInfo2 kqDateInfo = (KqDateInfo2) getIntent().getSerializableExtra("kqDateInfo");
            if (kqDateInfo != null) {
                kqDateInfo2 = kqDateInfo;
                list.clear();
                // In edit mode the group's own rows replace any default; if the extra is missing,
                // a single Monday-to-Friday row is used.
                list.addAll(kqDateInfo2.getKqDateList());
            } else {
                initGroupTime();
            }
        } else {
            // In create mode rows saved earlier to the preference are restored; if the preference
            // is empty, the default row is used.
            if (!TextUtils.isEmpty(SharePrefUtil.getString(this, "KQ_DATE_LIST", ""))) {
                List<KqDate> kqDateList = GsonUtil.getInstance().toListObject(SharePrefUtil.getString(this, "KQ_DATE_LIST", ""), KqDate.class);
                list.clear();
                list.addAll(kqDateList);
            } else {
                initGroupTime();
            }
        }

        // Flags are rebuilt from the loaded rows before any tap, because values left in the
        // preferences by an earlier visit would otherwise block days that no row holds.
        initDateSelect();
        adapter = new GroupTimeSetAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts with one row covering Monday to Friday ("2,3,4,5,6") and no shift, so the user still
     * has to pick a shift before saving.
     */
    private void initGroupTime() {
        list.clear();
        KqDate kqDate = new KqDate();
        kqDate.setWorkDate("2,3,4,5,6");
        list.add(kqDate);
    }

    /**
     * Clears all seven flags, then sets one for each id found in any row, so the flags mirror the
     * current rows. Example: rows "2,3" and "6" leave MONDAY, TUESDAY and FRIDAY true and the rest
     * false. Ids outside "1" to "7" are ignored.
     */
    private void initDateSelect() {
        SharePrefUtil.saveBoolean(this, "MONDAY", false);
        SharePrefUtil.saveBoolean(this, "TUESDAY", false);
        SharePrefUtil.saveBoolean(this, "WEDNESDAY", false);
        SharePrefUtil.saveBoolean(this, "THURSDAY", false);
        SharePrefUtil.saveBoolean(this, "FRIDAY", false);
        SharePrefUtil.saveBoolean(this, "SATURDAY", false);
        SharePrefUtil.saveBoolean(this, "SUNDAY", false);

        for (int i = 0; i < list.size(); i++) {
            String workDate = list.get(i).getWorkDate();
            List<String> workDateList = new ArrayList<>();
            // A row with a null workDate contributes no days.
            if (workDate != null) {
                workDateList = Arrays.asList(workDate.split(","));
            }

            if (workDateList.size() > 0) {
                for (int j = 0; j < workDateList.size(); j++) {
                    if (workDateList.get(j).equals("1")) {
                        SharePrefUtil.saveBoolean(this, "SUNDAY", true);
                    } else if (workDateList.get(j).equals("2")) {
                        SharePrefUtil.saveBoolean(this, "MONDAY", true);
                    } else if (workDateList.get(j).equals("3")) {
                        SharePrefUtil.saveBoolean(this, "TUESDAY", true);
                    } else if (workDateList.get(j).equals("4")) {
                        SharePrefUtil.saveBoolean(this, "WEDNESDAY", true);
                    } else if (workDateList.get(j).equals("5")) {
                        SharePrefUtil.saveBoolean(this, "THURSDAY", true);
                    } else if (workDateList.get(j).equals("6")) {
                        SharePrefUtil.saveBoolean(this, "FRIDAY", true);
                    } else if (workDateList.get(j).equals("7")) {
                        SharePrefUtil.saveBoolean(this, "SATURDAY", true);
                    }
                }
            }
        }
    }

    /**
     * Adds an empty row at the end; there can be at most seven rows, one per weekday, and a
     * further tap only shows a toast.
     */
    private void addGroup() {
        if (list.size() < 7) {
            KqDate kqDate = new KqDate();
            list.add(kqDate);
            adapter.notifyItemInserted(list.size() - 1);
        } else {
            ToastUtil.displayToastShort(mActivity, "最多只能设置7个考勤时间");
        }
    }

    private void initTitleBar() {
        mRlTitleContainer = rootView.findViewById(R.id.rl_title_container);
        ViewGroup.LayoutParams layoutParams = mRlTitleContainer.getLayoutParams();
        // The title bar is made tall enough for the status bar plus the configured action bar
        // height, so its content sits below the status bar.
        layoutParams.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
        mRlTitleContainer.setLayoutParams(layoutParams);
        AppUtils.getUtils().setStatusColor(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A row added but not saved before the screen was recreated is gone, so position is checked.
        if (requestCode == PunchTimeSetEntity.REQ_CODE && resultCode == PunchTimeSetEntity.RESP_CODE && data != null
                && position >= 0 && position < list.size()) {
            // The picker returns the shift's display text and id; the id becomes 0 if the extra is
            // absent.
            list.get(position).setScheduleDescribe(data.getStringExtra("punchTime"));
            list.get(position).setScheduleId(data.getIntExtra("scheduleId", 0));
            adapter.notifyItemChanged(position);
        }

        // The returned rule is only kept here; it is shown in onResume and sent by saveGroup.
        if (requestCode == REQ_CODE_SPECIAL_DATE && resultCode == RESULT_OK && data != null) {
            updatedSpecialRule = (SpecialRule) data.getSerializableExtra("specialRule");
        }
    }

    /**
     * Updates the special-time label each time the screen returns, which on Android happens after
     * onActivityResult, so a rule just returned is reflected at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            SpecialRule specialRule = updatedSpecialRule;
            if (specialRule == null) {
                if (kqDateInfo2 != null) {
                    specialRule = kqDateInfo2.getSpecialRule();
                }
            }
            if (specialRule != null) {
                // The label reads set when the effective rule lists at least one must-work date or
                // one no-work date; a rule with two empty lists counts as not set.
                boolean hasNeedWorkDate = specialRule.getNeedWorkDate() != null && !specialRule.getNeedWorkDate().isEmpty();
                boolean hasNoNeedDate = specialRule.getNoNeedDate() != null && !specialRule.getNoNeedDate().isEmpty();

                tvSpecialTime.setText(hasNeedWorkDate || hasNoNeedDate ? "已设置" : "未设置");
            } else {
                tvSpecialTime.setText("未设置");
            }
        } else {
            // In create mode the label follows these two preferences rather than a rule object.
            String mustWorkDate = SharePrefUtil.getString(this, "MUST_WORK_DATE", "");
            String noMustWorkDate = SharePrefUtil.getString(this, "NO_MUST_WORK_DATE", "");

            if (TextUtils.isEmpty(mustWorkDate) && TextUtils.isEmpty(noMustWorkDate)) {
                tvSpecialTime.setText("未设置");
            } else {
                tvSpecialTime.setText("已设置");
            }
        }
    }

    /**
     * Only the pending row index is kept across recreation, so a shift picked afterwards can still
     * be matched to its row.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Defaults to -1 when absent, which the range check in onActivityResult rejects.
        position = savedInstanceState.getInt("position", -1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Name this screen reports to BaseHttpActivity.
     */
    @Override
    public String getActivityName() {
        return "考勤时间设置";
    }
}
