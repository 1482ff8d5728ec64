/*
 * Shows the list of leave approvals waiting for the user. Each onResume fetches the list over
 * HTTP. The callback turns an error body into a toast, or otherwise copies each DTO into a list
 * bean. It then replaces the list on the UI thread, sets a new adapter and toggles the empty-state
 * image. Tapping a row opens LeaveDetailActivity with that leave's id and user type, the whole
 * list and the tapped position. The back button and item taps are logged through Logger.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LogUtil;

import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.solvitia.campus.network.OkHttpUtil;
import com.solvitia.campus.ui.leave.LeaveDetailActivity;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoqinGuanliShenpiAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.databinding.ActivityKaoqinApproveBinding;
import com.solvitia.nm.campus.entity.attendence.KaoqinGuanliShenpiBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.teacher.ApprovalTodoListEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.ToastUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class KaoqinApproveActivity extends BaseHttpActivity {

    /**
     * Keeps a reference to the activity for the anonymous listeners and callbacks, where this
     * would mean the inner object.
     */
    Activity activity = this;
    LinearLayout ll_finish_activity;// 返回键
    TextView title;//顶部title
    /**
     * Changed only on the UI thread inside requestApproveList; the item click handler reads it by
     * position.
     */
    private List<KaoqinGuanliShenpiBean.ApprovalTodoListBean> list = new ArrayList<>();
    ActivityKaoqinApproveBinding mBinding;

    @Override
    protected void setContentViewMine() {
        // mBinding must be set before init and before any response arrives, since both use its
        // views.
        mBinding = ActivityKaoqinApproveBinding.inflate(LayoutInflater.from(activity));
        setContentView(mBinding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again each time the screen returns to the foreground.
        requestApproveList();
    }

    private void init() {
        title = findViewById(R.id.tv_middle_title);
        ll_finish_activity = findViewById(R.id.ll_finish_activity);
        ll_finish_activity.setOnClickListener(v -> {
            // finish only schedules closing, so the click log below is still written.
            finish();
            Logger.getInstance(this).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
        });
        title.setText("审批待办");

        mBinding.lvKaoqinGuanli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns at once while the list is empty, so a tap before data arrives does
                // nothing.
                if (list.size() == 0) return;
                KaoqinGuanliShenpiBean.ApprovalTodoListBean bean = list.get(position);
                if (bean == null) return;
                Intent intent = new Intent(activity, LeaveDetailActivity.class);
                intent.putExtra("leaveId", bean.getLeaveId());
                intent.putExtra("userType", bean.getUserType());
                // The list is created as an ArrayList, which is what allows this cast to
                // Serializable.
                intent.putExtra("approveList", (Serializable) list);
                intent.putExtra("position", position);
                intent.putExtra("isApproveList", true);

                startActivity(intent);
                Logger.getInstance(activity).writeClickLog("点击审批待办列表的item", getActivityName(), getActivityUrl(), "leaveId:" + bean.getLeaveId());
            }
        });
    }

    void requestApproveList() {
        RxHttpUtils.get(activity, AttendanceConstant.GET_APPROVAL_TODO_LIST)
                .setOkClient(OkHttpUtil.Companion.getInstance().getOkHttpClient())
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp runs onFailure off the UI thread, so the toast is posted with
                        // runOnUiThread.
                        runOnUiThread(() -> ToastUtils.toastContent(activity, activity.getString(R.string.server_timeout)));
                        Logger.getInstance(activity).writeRunLog("KaoqinApproveActivity", "获取待审批列表失败",
                                "https://rest.school.example/wisdom/leave/getApprovalTodoList", "", LogUtil.getLogLocation(),
                                System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the response body once; the same text is reused for both
                        // parse attempts.
                        String body = response.body().string();

                        // A body containing the text "message" is first parsed as an error. If it
                        // has a non-empty message, that text is toasted and the displayed list
                        // stays as it was. If the message is empty, parsing continues as a to-do
                        // list.
                        if (!TextUtils.isEmpty(body) && body.contains("message")) {
                            RespDataEntity RespDataEntity = new Gson().fromJson(body, RespDataEntity.class);
                            if (RespDataEntity != null && !TextUtils.isEmpty(RespDataEntity.getMessage())) {
                                runOnUiThread(() -> ToastUtils.toastContent(activity, RespDataEntity.getMessage()));
                                return;
                            }
                        }
                        ApprovalTodoListEntity entity = new Gson().fromJson(body, ApprovalTodoListEntity.class);


                        List<KaoqinGuanliShenpiBean.ApprovalTodoListBean> list1 = new ArrayList<>();
                        // A null entity and a null list are both treated as an empty list, so the
                        // empty-state image still gets shown.
                        List<ApprovalTodoListEntity.ApprovalTodoListDTO> dto = entity == null ? null : entity.getApprovalTodoList();
                        if (dto == null)
                            dto = new ArrayList<>();

                        for (int i = 0; i < dto.size(); i++) {
                            KaoqinGuanliShenpiBean.ApprovalTodoListBean bean = new KaoqinGuanliShenpiBean.ApprovalTodoListBean();
                            bean.setLeaveId(dto.get(i).getLeaveId());
                            bean.setUserId(dto.get(i).getUserId());
                            bean.setUserName(dto.get(i).getUserName());
                            bean.setUnitName(dto.get(i).getUnitName());
                            bean.setCreatedate(dto.get(i).getCreatedate());
                            bean.setUserType(dto.get(i).getUserType());
                            // The leave duration is converted with Double.valueOf before it is
                            // stored on the bean.
                            bean.setLeaveDuration(Double.valueOf(dto.get(i).getLeaveDuration()));
                            list1.add(bean);

                        }
                        // The list and the views are changed together on the UI thread, after the
                        // parsing work on the callback thread.
                        runOnUiThread(() -> {
                            list.clear();
                            list.addAll(list1);
                            // A new adapter is built for each response. It gets list1, which holds
                            // the same elements as list after addAll.
                            KaoqinGuanliShenpiAdapter adapter = new KaoqinGuanliShenpiAdapter(activity, list1);
                            mBinding.lvKaoqinGuanli.setAdapter(adapter);
                            // The empty-state image shows only when no items remain: 0 items gives
                            // VISIBLE, 3 items gives GONE.
                            mBinding.ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                        });

                    }
                });
    }

    @Override
    public String getActivityName() {
        // This name appears in the click logs written by this screen.
        return "审批代办";
    }
}
