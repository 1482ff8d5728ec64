/*
 * Edits the special dates of an attendance rule: dates on which punching is required, each tied to
 * a shift, and dates on which it is not. Rows come from the SpecialRule in the launching intent
 * or, if there is none, from JSON lists saved in shared preferences. The two adapters show the
 * same list objects that this activity changes. Date pickers, delete buttons and a shift screen
 * started for result edit the rows, while two lists of taken date strings keep each date unique
 * within and across the lists. Going back validates the rows, returns a new SpecialRule as the
 * result and saves both lists to preferences.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.ToastUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.MustPunchAdapter;
import com.solvitia.nm.campus.adapter.attendance.NoMustPunchAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.constant.AppConfigs;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.NotNeedWorkEntity;
import com.solvitia.nm.campus.entity.attendence.PunchTimeSetEntity;
import com.solvitia.nm.campus.entity.attendence.SpecialRule;
import com.solvitia.nm.campus.entity.attendence.SpecialRule.NeedWorkDate;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.campus.util.GsonUtil;
import com.solvitia.nm.campus.utils.SharePrefUtil;
import com.solvitia.nm.campus.utils.SysUtils;
import com.solvitia.nm.campus.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 特殊日期
 */
public class SpecialDateActivity extends BaseHttpActivity {

    /**
     * Inflated once in setContentViewMine and kept so initTitleBar can look up the title container
     * before the other views are bound.
     */
    private View rootView;

    /**
     * 沉浸式状态栏
     */
    private RelativeLayout mRlTitleContainer;

    private LinearLayout llFinish;
    /**
     * Opens the help page for special dates; see initEvent.
     */
    private TextView tvSolutionSpecial;

    /**
     * 必须打卡日期选中标识
     */
    private ImageView ivMustPunch;
    /**
     * 不用打卡日期选中标识
     */
    private ImageView ivNotMustPunch;

    /**
     * 必须打卡日期容器
     */
    private LinearLayout llPunchDate;
    /**
     * 不用打卡日期容器
     */
    private LinearLayout llNoPunchDate;

    private LinearLayout llTabMustPunch;
    private LinearLayout llTabNoMustPunch;
    private RecyclerView mustRecyclerView;
    private TextView tvAddPunchDate;

    private TextView tvAddNoPunchDate;
    private RecyclerView noMustRecyclerView;

    private MustPunchAdapter mustPunchAdapter;
    private NoMustPunchAdapter noMustPunchAdapter;

    /**
     * Both lists are handed to their adapters in initView, so they must only be changed in place
     * (add, remove, clear) and never reassigned, or the adapters would keep showing the old
     * objects.
     */
    private List<NeedWorkDate> mustWorkDateList = new ArrayList<>();
    private List<NotNeedWorkEntity> noMustWorkDateList = new ArrayList<>();

    /**
     * Index of the must-punch row whose shift is being chosen; set just before
     * PunchTimeSelectActivity starts and read back in onActivityResult, because the result does
     * not carry the row index.
     */
    private int position = -1;

    /**
     * Date strings already taken in each list. Both pickers check them to reject a date used twice
     * in one list or used in both lists. tv_del and a new pick for a row remove that row's old date
     * from them by value.
     */
    private List<String> mustWorkDateStrList = new ArrayList<>();
    private List<String> noMustWorkDateStrList = new ArrayList<>();

    /**
     * The order matters: initView creates the adapters over the empty lists, initData then fills
     * those same lists, and initEvent needs the adapters to exist before it attaches item
     * listeners.
     */
    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(SpecialDateActivity.this, R.layout.activity_special_date, null);
        setContentView(rootView);
        initTitleBar();
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化沉浸式状态栏
     */
    private void initTitleBar() {
        mRlTitleContainer = rootView.findViewById(R.id.rl_attendance_title_container);
        ViewGroup.LayoutParams params = mRlTitleContainer.getLayoutParams();
        // Makes the title bar as tall as the status bar plus the action bar, so its content sits
        // below the status bar that the status-colour call draws under.
        params.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
        mRlTitleContainer.setLayoutParams(params);
        AppUtils.getUtils().setStatusColor(this);
    }

    private void initView() {
        ivMustPunch = findViewById(R.id.iv_must_punch);
        ivNotMustPunch = findViewById(R.id.iv_not_must_punch);

        llPunchDate = findViewById(R.id.ll_punch_date);
        llNoPunchDate = findViewById(R.id.ll_no_punch_date);

        llTabMustPunch = findViewById(R.id.ll_tab_must_punch);
        llTabNoMustPunch = findViewById(R.id.ll_tab_no_must_punch);
        mustRecyclerView = findViewById(R.id.must_recyclerview);
        tvAddPunchDate = findViewById(R.id.tv_add_punch_date);

        tvAddNoPunchDate = findViewById(R.id.tv_add_no_punch_date);
        noMustRecyclerView = findViewById(R.id.no_must_recyclerview);
        llFinish = findViewById(R.id.ll_finish_activity);
        tvSolutionSpecial = findViewById(R.id.tv_solution_special);

        // The screen opens with the must-punch tab marked, so only that tab's marker is shown.
        ivNotMustPunch.setVisibility(View.GONE);
        mustRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mustPunchAdapter = new MustPunchAdapter(mustWorkDateList);
        mustRecyclerView.setAdapter(mustPunchAdapter);

        noMustRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        noMustPunchAdapter = new NoMustPunchAdapter(noMustWorkDateList);
        noMustRecyclerView.setAdapter(noMustPunchAdapter);
    }

    private void initEvent() {
        llFinish.setOnClickListener(v -> onBackPressed());

        // The tab handlers only swap which container and which marker are visible; both lists stay
        // loaded and keep their edits.
        llTabMustPunch.setOnClickListener(v -> {
            llPunchDate.setVisibility(View.VISIBLE);
            llNoPunchDate.setVisibility(View.GONE);
            ivNotMustPunch.setVisibility(View.GONE);
            ivMustPunch.setVisibility(View.VISIBLE);
        });

        llTabNoMustPunch.setOnClickListener(v -> {
            llPunchDate.setVisibility(View.GONE);
            llNoPunchDate.setVisibility(View.VISIBLE);
            ivNotMustPunch.setVisibility(View.VISIBLE);
            ivMustPunch.setVisibility(View.GONE);
        });

        // Row clicks are told apart by the id of the child view: the date text opens a picker, the
        // delete text removes the row, and the duration text opens the shift picker.
        mustPunchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_date){
                TimePickerPopup timePickerPopup = new TimePickerPopup(this)
                        .setMode(TimePickerPopup.Mode.YMD)
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View pickerView) {
                                // Checks run in this order: a date already in this list, then a
                                // date in the other list, then a date in the past. Each failure
                                // shows a toast and leaves the row unchanged.
                                if (mustWorkDateStrList.contains(TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)))){
                                    ToastUtil.displayToastShort(SpecialDateActivity.this,"该日期已进行过设置");
                                    return;
                                }
                                if (noMustWorkDateStrList.contains(TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)))){
                                    ToastUtil.displayToastShort(SpecialDateActivity.this,"必须打卡日期和不用打卡日期不能设置为同一天");
                                    return;
                                }
                                Calendar temp = Calendar.getInstance();
                                temp.setTime(date);
                                Calendar now = Calendar.getInstance();
                                // The cutoff is exactly one day before now. At 10:00 on day 5, a
                                // picked midnight of day 5 is after the 10:00 on day 4 cutoff and
                                // passes, while midnight of day 4 does not.
                                now.add(Calendar.DATE,-1);
                                if (!temp.after(now)){
                                    ToastUtil.displayToastShort(SpecialDateActivity.this,"必须打卡日期不能设置今天之前的日期");
                                    return;
                                }
                                ((TextView)view).setText(TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)));
                                // The row's old date is dropped from the taken list before the new
                                // one is added, so each row holds at most one entry. For example,
                                // changing a row from A to B leaves B taken and frees A for other
                                // rows.
                                mustWorkDateStrList.remove(mustWorkDateList.get(position).getWorkDate());
                                mustWorkDateList.get(position).setWorkDate(TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)));
                                mustWorkDateStrList.add(TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)));
                            }

                            @Override
                            public void onTimeChanged(Date date) {

                            }
                        });
                new XPopup.Builder(this).asCustom(timePickerPopup).show();

            } else if (view.getId() == R.id.tv_del){
                // The string entry is removed only if this row has a date and that date is in
                // the string list. Rows added but never dated have no string entry.
                if (mustWorkDateList.get(position).getWorkDate() != null){
                    if (mustWorkDateStrList.contains(mustWorkDateList.get(position).getWorkDate())){
                        mustWorkDateStrList.remove(mustWorkDateList.get(position).getWorkDate());
                    }
                }
                // The row is removed by index and the whole list rebinds, so the rows after it get
                // their new positions for later clicks.
                mustWorkDateList.remove(position);
                mustPunchAdapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.tv_work_duration){
                // The row index is kept in the field because the shift result comes back later
                // through onActivityResult.
                this.position = position;
                Intent intent = new Intent(this,PunchTimeSelectActivity.class);
                startActivityForResult(intent,PunchTimeSetEntity.REQ_CODE);
            }
        });

        // New rows start with no date and no shift and add nothing to the taken-date list until a
        // date is picked. onBackPressed blocks leaving while a row has no shift.
        tvAddPunchDate.setOnClickListener(v -> {
            NeedWorkDate needWorkDate = new NeedWorkDate();
            mustWorkDateList.add(needWorkDate);
            mustPunchAdapter.notifyItemInserted(mustWorkDateList.size() - 1);
        });

        // A blank no-punch row is appended in the same way; onBackPressed refuses to leave while
        // any such row still has no date.
        tvAddNoPunchDate.setOnClickListener(v -> {
            NotNeedWorkEntity notNeedWorkEntity = new NotNeedWorkEntity();
            noMustWorkDateList.add(notNeedWorkEntity);
            noMustPunchAdapter.notifyItemInserted(noMustWorkDateList.size() - 1);
        });

        noMustPunchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_date){
                TimePickerPopup timePickerPopup = new TimePickerPopup(this)
                        .setMode(TimePickerPopup.Mode.YMD)
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View pickerView) {
                                // This picker checks the must-punch list first and reuses the same
                                // past-date cutoff as the must-punch picker.
                                if (mustWorkDateStrList.contains(TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)))){
                                    ToastUtil.displayToastShort(SpecialDateActivity.this,"必须打卡日期和不用打卡日期不能设置为同一天");
                                    return;
                                }
                                if (noMustWorkDateStrList.contains(TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)))){
                                    ToastUtil.displayToastShort(SpecialDateActivity.this,"该日期已进行过设置");
                                    return;
                                }
                                Calendar temp1 = Calendar.getInstance();
                                temp1.setTime(date);
                                Calendar now = Calendar.getInstance();
                                now.add(Calendar.DATE,-1);
                                if (!temp1.after(now)){
                                    ToastUtil.displayToastShort(SpecialDateActivity.this,"必须打卡日期不能设置今天之前的日期");
                                    return;
                                }
                                ((TextView)view).setText(TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)));
                                // As with must-punch rows, the old date is swapped out of the
                                // taken list so that a re-picked row keeps a single entry.
                                noMustWorkDateStrList.remove(noMustWorkDateList.get(position).getNoNeedDate());
                                noMustWorkDateList.get(position).setNoNeedDate(TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)));
                                noMustWorkDateStrList.add(TimeUtil.getYYYY_MM_DD(TimeUtil.dateToString(date)));
                            }

                            @Override
                            public void onTimeChanged(Date date) {

                            }
                        });
                new XPopup.Builder(this).asCustom(timePickerPopup).show();
            } else if (view.getId() == R.id.tv_del){
                if (noMustWorkDateList.get(position).getNoNeedDate() != null){
                    if (noMustWorkDateStrList.contains(noMustWorkDateList.get(position).getNoNeedDate())){
                        noMustWorkDateStrList.remove(noMustWorkDateList.get(position).getNoNeedDate());
                    }
                }
                noMustWorkDateList.remove(position);
                // Notifies through the adapter passed to the listener, which is noMustPunchAdapter
                // here, so all rows rebind after the removal.
                adapter.notifyDataSetChanged();
            }
        });

        tvSolutionSpecial.setOnClickListener(v -> {
            Intent intent = new Intent(this, AttendanceHelpActivity.class);
            // The help screen receives the address of the page to show under the FACETAG key.
            intent.putExtra(AttendanceConstant.FACETAG, "https://help.example/help/detail.do?helpId=87");
            startActivity(intent);
        });
    }

    private void initData() {
        // An intent extra takes priority; the preferences saved by onBackPressed are used only
        // when no SpecialRule was passed in.
        SpecialRule specialRule = (SpecialRule) getIntent().getSerializableExtra("specialRule");
        if (specialRule != null){
            if (specialRule.getNeedWorkDate() != null){
                mustWorkDateList.addAll(specialRule.getNeedWorkDate());
                mustWorkDateStrList.clear();
                for (int i = 0; i < mustWorkDateList.size(); i++) {
                    // Rebuilds the taken-date list from the loaded rows, so the pickers can reject
                    // dates that were already set before this visit.
                    mustWorkDateStrList.add(mustWorkDateList.get(i).getWorkDate());
                }
            }
            if (specialRule.getNoNeedDate() != null){
                // The rule stores the no-punch dates as one comma-joined string. For example,
                // "A,B" becomes two rows with dates A and B, the reverse of the joining in
                // onBackPressed.
                List<String> list = Arrays.asList(specialRule.getNoNeedDate().split(","));
                for (int i = 0; i < list.size(); i++) {
                    NotNeedWorkEntity notNeedWorkEntity = new NotNeedWorkEntity();
                    notNeedWorkEntity.setNoNeedDate(list.get(i));
                    noMustWorkDateList.add(notNeedWorkEntity);
                }
                noMustWorkDateStrList.clear();
                for (int i = 0; i < noMustWorkDateList.size(); i++) {
                    noMustWorkDateStrList.add(noMustWorkDateList.get(i).getNoNeedDate());
                }
            }
        } else {
            // An empty saved string means the list was saved empty or never saved, and both cases
            // leave the list as it is.
            if (!TextUtils.isEmpty(SharePrefUtil.getString(SpecialDateActivity.this, "MUST_WORK_DATE",""))){
                String mustWorkDateStr = SharePrefUtil.getString(SpecialDateActivity.this, "MUST_WORK_DATE","");
                // The saved value is the JSON that onBackPressed writes from mustWorkDateList,
                // parsed back into NeedWorkDate objects.
                List<NeedWorkDate> needWorkDateList = GsonUtil.getInstance().toListObject(mustWorkDateStr, NeedWorkDate.class);
                mustWorkDateList.clear();
                mustWorkDateList.addAll(needWorkDateList);
                mustWorkDateStrList.clear();
                for (int i = 0; i < mustWorkDateList.size(); i++) {
                    mustWorkDateStrList.add(mustWorkDateList.get(i).getWorkDate());
                }
            }
            if (!TextUtils.isEmpty(SharePrefUtil.getString(SpecialDateActivity.this, "NO_MUST_WORK_DATE",""))){
                String notMustWorkDateStr = SharePrefUtil.getString(SpecialDateActivity.this, "NO_MUST_WORK_DATE","");
                // The no-punch preference holds JSON of the entity list, not the comma-joined
                // string the rule uses, so it is parsed as a list of objects.
                List<NotNeedWorkEntity> notNeedWorkEntityList = GsonUtil.getInstance().toListObject(notMustWorkDateStr, NotNeedWorkEntity.class);
                noMustWorkDateList.clear();
                noMustWorkDateList.addAll(notNeedWorkEntityList);
                noMustWorkDateStrList.clear();
                for (int i = 0; i < noMustWorkDateList.size(); i++) {
                    noMustWorkDateStrList.add(noMustWorkDateList.get(i).getNoNeedDate());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied only for this request code, the shift screen's own response code
        // and non-null data. A missing scheduleId becomes 0.
        if (requestCode == PunchTimeSetEntity.REQ_CODE && resultCode == PunchTimeSetEntity.RESP_CODE && null != data){
            mustWorkDateList.get(position).setScheduleDescribe(data.getStringExtra("punchTime"));
            mustWorkDateList.get(position).setScheduleId(data.getIntExtra("scheduleId",0));
            mustPunchAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while any must-punch row lacks a shift description, which is set only
        // by onActivityResult.
        for (int i = 0; i < mustWorkDateList.size(); i++) {
            if (mustWorkDateList.get(i).getScheduleDescribe() == null){
                ToastUtil.displayToastShort(SpecialDateActivity.this,"请设置必须打卡日期，选择班次");
                return;
            }
        }

        // Each no-punch row must have a date before the screen can close; the first gap found
        // shows a toast and returns.
        for (int i = 0; i < noMustWorkDateList.size(); i++) {
            if (noMustWorkDateList.get(i).getNoNeedDate() == null){
                ToastUtil.displayToastShort(SpecialDateActivity.this,"请设置不用打卡日期，选择班次");
                return;
            }
        }

        // An empty list leaves its field on the new SpecialRule unset rather than setting an empty
        // value.
        SpecialRule specialRule = new SpecialRule();
        if (!mustWorkDateList.isEmpty()){
            specialRule.setNeedWorkDate(mustWorkDateList);
        }
        if (!noMustWorkDateList.isEmpty()){
            // Dates are joined with a comma after each one and the final comma is cut off. For
            // example, rows A and B give "A,B," and then "A,B".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < noMustWorkDateList.size(); i++) {
                stringBuilder.append(noMustWorkDateList.get(i).getNoNeedDate()).append(",");
            }
            String noNeedDate = stringBuilder.toString().trim();
            if (noNeedDate.endsWith(",")){
                noNeedDate = noNeedDate.substring(0,noNeedDate.length()-1);
            }
            specialRule.setNoNeedDate(noNeedDate);
        }
        Intent intent = new Intent();
        intent.putExtra("specialRule", specialRule);

        // The result is set before the activity finishes, so the caller receives it together with
        // the closing screen.
        setResult(RESULT_OK, intent);

        if (mustWorkDateList.size() > 0){
            // Saving an empty string for an empty list makes initData skip that list on the next
            // visit without a SpecialRule extra.
            SharePrefUtil.saveString(SpecialDateActivity.this, "MUST_WORK_DATE", GsonUtil.getInstance().toJson(mustWorkDateList));
        } else {
            SharePrefUtil.saveString(SpecialDateActivity.this, "MUST_WORK_DATE", "");
        }

        if (noMustWorkDateList.size() > 0){
            SharePrefUtil.saveString(SpecialDateActivity.this, "NO_MUST_WORK_DATE", GsonUtil.getInstance().toJson(noMustWorkDateList));
        } else {
            SharePrefUtil.saveString(SpecialDateActivity.this, "NO_MUST_WORK_DATE", "");
        }

        // This is reached only after both checks pass, so the screen finishes only once its rows
        // are valid, the result is set and preferences are saved.
        super.onBackPressed();
    }

    @Override
    public String getActivityName() {
        return "特殊日期";
    }

}
