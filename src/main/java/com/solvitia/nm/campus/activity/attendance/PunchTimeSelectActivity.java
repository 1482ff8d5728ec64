/*
 * Loads the attendance shift schedules from the server, lists them in a vertical RecyclerView and
 * lets the user mark one, then hands that shift back to the calling screen as an activity result.
 * The OkHttp callback parses the body on a background thread and passes the parsed list to a
 * main-looper Handler. That handler refills the shared list in place and reapplies the selected id
 * on the adapter. Creating a shift through NewShiftActivity for a result runs initData again, so
 * the list reloads and the selection is reset from the launching intent.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solvitia.campus.util.ToastUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.PunchTimeAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.constant.AppConfigs;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.NewShiftEntity;
import com.solvitia.nm.campus.entity.attendence.PunchTimeSetEntity;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.attendence.ShiftSchedule;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.SysUtils;
import com.solvitia.nm.campus.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Description：打卡时间选择
 */
public class PunchTimeSelectActivity extends BaseHttpActivity {

    private RelativeLayout mRlTitleContainer;
    private View rootView;
    private TextView tvAddShift;
    private RecyclerView recyclerView;
    private PunchTimeAdapter adapter;
    private LinearLayout llFinish;
    private PunchTimeSelectActivity mActivity;
    /**
     * Backing list handed to the adapter's constructor; it is only cleared and refilled, never
     * reassigned, and only on the main thread by the handler.
     */
    private List<ShiftSchedule> list = new ArrayList<>();
    /**
     * Id passed in by the caller under "scheduleId"; 0 when the extra is absent.
     */
    private int scheduleId = 0;
    /**
     * Id the adapter highlights; it starts as scheduleId, changes on each row tap, and is
     * reapplied to the adapter after every reload.
     */
    private int selectScheduleId = 0;
    /**
     * Set only by a row tap; while it is null the save button returns no result, even if a row is
     * highlighted from the incoming scheduleId.
     */
    private ShiftSchedule selectItem = null;
    private TextView saveBtn;
    private TextView tvSolutionBtn;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_punch_time_select, null);
        setContentView(rootView);
        // mActivity must be set before initData, which uses it as the request context and for
        // UI-thread callbacks; initView must precede initEvent because the listeners attach to the
        // views and adapter it creates.
        mActivity = this;
        initTitleBar();
        initView();
        initData();
        initEvent();
    }

    //沉浸式状态栏
    private void initTitleBar() {
        mRlTitleContainer = rootView.findViewById(R.id.rl_attendance_title_container);
        ViewGroup.LayoutParams layoutParams = mRlTitleContainer.getLayoutParams();
        // The bar height is status bar height plus action bar height, so the title area reaches
        // under the status bar; the sum is truncated to int.
        layoutParams.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
        mRlTitleContainer.setLayoutParams(layoutParams);
        AppUtils.getUtils().setStatusColor(this);
    }

    private void initView() {
        tvAddShift = findViewById(R.id.tv_add_shift);
        recyclerView = findViewById(R.id.recyclerView);
        llFinish = findViewById(R.id.ll_finish_activity);
        saveBtn = findViewById(R.id.save_btn);
        tvSolutionBtn = findViewById(R.id.tv_solution);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PunchTimeAdapter(list);
        recyclerView.setAdapter(adapter);

    }

    private void initEvent() {
        tvAddShift.setOnClickListener(view -> {
            Intent intent = new Intent(PunchTimeSelectActivity.this, NewShiftActivity.class);
            // Only a return with this request code and NewShiftEntity.RESP_CODE reloads the list,
            // in onActivityResult.
            startActivityForResult(intent, NewShiftEntity.REQ_CODE.intValue());
        });
        llFinish.setOnClickListener(view -> finish());
        // Tapping a row stores the shift and its id and redraws the whole list so the adapter can
        // move the highlight.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            selectItem = list.get(position);
            selectScheduleId = selectItem.getScheduleId();
            PunchTimeSelectActivity.this.adapter.setSelectScheduleId(selectScheduleId);
            PunchTimeSelectActivity.this.adapter.notifyDataSetChanged();
        });
        // Only the show_detail child view is handled; it opens the shift in modify mode with
        // startActivity, so returning from it does not reload the list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            ShiftSchedule shiftSchedule = (ShiftSchedule) adapter.getItem(position);
            if(shiftSchedule == null){
                return;
            }
            switch (view.getId()){
                case R.id.show_detail:
                    Intent intent = new Intent(PunchTimeSelectActivity.this, NewShiftActivity.class);
                    intent.putExtra("isModify", true);
                    intent.putExtra("scheduleId", shiftSchedule.getScheduleId());
                    startActivity(intent);
                    break;
            }
        });

        saveBtn.setOnClickListener(v -> {
            if(selectItem == null){
                ToastUtil.show("请选择班次");
                return;
            }
            Intent intent = new Intent();
            // Builds "name begin-end" from the first entry of the shift's date list, e.g. name
            // "Day", begin "08:00", end "17:00" gives "Day 08:00-17:00"; the shift needs at least
            // one date entry.
            intent.putExtra("punchTime", String.format("%s %s-%s", selectItem.getScheduleName(),
                    selectItem.getScheduleDateList().get(0).getBeginTime(),
                    selectItem.getScheduleDateList().get(0).getEndTime()));
            intent.putExtra("scheduleId", selectItem.getScheduleId());
            // Returned with PunchTimeSetEntity.RESP_CODE rather than RESULT_OK, so the caller must
            // compare against that code to read punchTime and scheduleId.
            setResult(PunchTimeSetEntity.RESP_CODE.intValue(), intent);
            finish();
        });

        tvSolutionBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, AttendanceHelpActivity.class);
            intent.putExtra(AttendanceConstant.FACETAG, "https://m.campus.example/help/detail.do?helpId=84");
            startActivity(intent);
        });
    }


    private void initData() {
        Intent intent = getIntent();
        // On a reload after creating a shift, getIntent still holds the launching extras, so
        // selectScheduleId goes back to the caller's id and any tapped selection is dropped along
        // with selectItem.
        scheduleId = intent.getIntExtra("scheduleId", 0);
        selectScheduleId = scheduleId;
        selectItem = null;

        RxHttpUtils.get(mActivity, AttendanceConstant.GET_ATTENDANCE_SCHEDULE_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp runs this callback off the main thread, so the toast is posted to
                        // the UI thread.
                        mActivity.runOnUiThread(() -> {
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The body can be read only once, so it is kept as a string for both parse
                        // attempts below.
                        String dataBody = response.body().string();

                        // An error body is recognised by not starting with "[" and containing
                        // "message". For example, {"message":"x"} shows x and stops, while a body
                        // starting with "[" goes straight to the list parse. An object whose
                        // message is empty falls through and fails the array parse below.
                        if(!TextUtils.isEmpty(dataBody) && !dataBody.trim().startsWith("[") && dataBody.contains("message")){
                            RespDataEntity entity = new Gson().fromJson(dataBody, RespDataEntity.class);
                            if(entity != null && !TextUtils.isEmpty(entity.getMessage())){
                                mActivity.runOnUiThread(() -> {
                                    ToastUtils.toastContent(mActivity, entity.getMessage());
                                });
                                return;
                            }
                        }

                        ArrayList<ShiftSchedule> newList;
                        try {
                            newList = new Gson().fromJson(dataBody, new TypeToken<ArrayList<ShiftSchedule>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON ends here, and an empty body makes Gson return null;
                            // both stop at the next check and leave the current list untouched
                            // with no message.
                            newList = null;
                        }
                        if(newList == null){
                            return;
                        }
                        // The main-thread handler refills the list, applies the selection and refreshes it.
                        handler.sendMessage(handler.obtainMessage(1, newList));
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and NewShiftEntity.RESP_CODE must match; a cancelled or
        // differently answered NewShiftActivity leaves the list as it is.
        if(requestCode == NewShiftEntity.REQ_CODE.intValue() && resultCode == NewShiftEntity.RESP_CODE.intValue()){
            initData();
        }
    }

    /**
     * Bound to the main looper so the list and adapter are only changed on the UI thread; what 1
     * is the code the response callback sends.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 1){
                list.clear();
                // The unchecked cast relies on the callback only sending an
                // ArrayList<ShiftSchedule> with what 1.
                list.addAll((List<ShiftSchedule>) msg.obj);
                adapter.setSelectScheduleId(selectScheduleId);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public String getActivityName() {
        return "打卡时间选择";
    }
}
