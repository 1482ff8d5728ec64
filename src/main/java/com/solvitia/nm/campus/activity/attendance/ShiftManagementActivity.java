/*
 * Loads the attendance shift schedules from the server and lists them for management, showing a
 * loading popup while each request runs. Tapping a row opens NewShiftActivity in modify mode, and
 * the add button opens it for a new shift. Both use the same request code, so a matching result
 * from either reloads the list through initData. The OkHttp callback parses the body off the main
 * thread and hands the list to a main-looper Handler, which refills the adapter's list in place.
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.PunchTimeShiftManageAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.constant.AppConfigs;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.NewShiftEntity;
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
 * Description：班次管理
 */
public class ShiftManagementActivity extends BaseHttpActivity {

    private RelativeLayout mRlTitleContainer;
    private View rootView;
    private TextView tvAddShift;
    private RecyclerView recyclerView;
    private PunchTimeShiftManageAdapter adapter;
    private LinearLayout llFinish;
    private ShiftManagementActivity mActivity;
    /**
     * Backing list given to the adapter's constructor; it is refilled in place only by the handler
     * and never reassigned.
     */
    private List<ShiftSchedule> list = new ArrayList<>();
    private TextView tvSolutionShiftManage;
    /**
     * Built once in initView and reused for every load, so initView must run before initData,
     * which shows it.
     */
    private LoadingPopupView mLoadingDialog;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_shift_management, null);
        setContentView(rootView);
        initTitleBar();
        // Set before initData, which uses mActivity as the request context and for posting back to
        // the UI thread.
        mActivity = this;
        initView();
        initData();
        initEvent();
    }

    //沉浸式状态栏
    private void initTitleBar() {
        mRlTitleContainer = rootView.findViewById(R.id.rl_attendance_title_container);
        ViewGroup.LayoutParams layoutParams = mRlTitleContainer.getLayoutParams();
        layoutParams.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
        mRlTitleContainer.setLayoutParams(layoutParams);
        AppUtils.getUtils().setStatusColor(this);
    }

    private void initView() {
        tvAddShift = findViewById(R.id.tv_add_shift);
        recyclerView = findViewById(R.id.recyclerView);
        llFinish = findViewById(R.id.ll_finish_activity);
        tvSolutionShiftManage = findViewById(R.id.tv_solution_shift_manage);

        mLoadingDialog = new XPopup.Builder(this).asLoading(getResources().getString(R.string.group_setting_loading));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PunchTimeShiftManageAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void initEvent() {
        tvAddShift.setOnClickListener(view -> {
            Intent intent = new Intent(ShiftManagementActivity.this, NewShiftActivity.class);
            startActivityForResult(intent, NewShiftEntity.REQ_CODE.intValue());
        });
        llFinish.setOnClickListener(view -> finish());
        // Editing uses the same request code as adding, so saving an edited shift also reloads the
        // list when NewShiftActivity answers with its RESP_CODE.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(ShiftManagementActivity.this, NewShiftActivity.class);
            intent.putExtra("isModify", true);
            intent.putExtra("scheduleId", list.get(position).getScheduleId());
            startActivityForResult(intent, NewShiftEntity.REQ_CODE.intValue());
        });
        tvSolutionShiftManage.setOnClickListener(v -> {
            Intent intent = new Intent(this, AttendanceHelpActivity.class);
            intent.putExtra(AttendanceConstant.FACETAG, "https://m.campus.example/help/detail.do?helpId=84");
            startActivity(intent);
        });
    }


    private void initData() {
        // Shown on every load, including reloads after onActivityResult; each of the two callbacks
        // dismisses it.
        mLoadingDialog.show();

        RxHttpUtils.get(mActivity, AttendanceConstant.GET_ATTENDANCE_SCHEDULE_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Runs on the UI thread because OkHttp calls back off the main thread; the
                        // isShow check skips dismissing a popup that is already closed.
                        mActivity.runOnUiThread(() -> {
                            if(mLoadingDialog.isShow()){
                                mLoadingDialog.dismiss();
                            }
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The popup is dismissed as soon as any response arrives, before the body
                        // is read, so it also closes when parsing later fails or an error message
                        // is shown.
                        mActivity.runOnUiThread(() -> {
                            if(mLoadingDialog.isShow()){
                                mLoadingDialog.dismiss();
                            }
                        });

                        // Read once and reused for both parse attempts, since the body cannot be
                        // read a second time.
                        String dataBody = response.body().string();

                        // A body that is not an array and mentions "message" is first read as an
                        // error; only a non-empty message stops the load.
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
                            // On malformed JSON the load ends silently and the previous list stays
                            // on screen; an empty body instead yields null from Gson and stops at
                            // the next check.
                            return;
                        }
                        if(newList == null){
                            return;
                        }
                        handler.sendMessage(handler.obtainMessage(1, newList));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; cancelling NewShiftActivity or answering with another code leaves
        // the list as it is.
        if(requestCode == NewShiftEntity.REQ_CODE.intValue() && resultCode == NewShiftEntity.RESP_CODE.intValue()){
            initData();
        }
    }

    /**
     * Bound to the main looper so the list and adapter change only on the UI thread; it keeps no
     * selected id and only refreshes the rows.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 1){
                list.clear();
                // The unchecked cast relies on the callback only sending an
                // ArrayList<ShiftSchedule> with what 1.
                list.addAll((List<ShiftSchedule>) msg.obj);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public String getActivityName() {
        return "班次管理";
    }
}
