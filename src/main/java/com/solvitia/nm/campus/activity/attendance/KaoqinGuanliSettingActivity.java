/*
 * Loads, for each organisational unit, the people set to approve leave notes, and lets the user
 * open a unit to edit them. setContentViewMine inflates the layout, finds the views by hand, sizes
 * the title bar and reads "unitType" from the intent. Each onResume, and each OK result from the
 * editing screen that carries data, calls requestGetData. The reply arrives on an OkHttp worker
 * thread and is copied into a fresh list of ResultListBean rows. The list, the approval type and a
 * new adapter are then swapped in on the UI thread, and a row click sends that unit's approvers
 * and ids to KaoqinShenpirenSettingActivity.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoqingGuanliSettingAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AppConfigs;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.KaoqinZuzhiJigouShenpiRenBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.teacher.ApproveGroupEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.SysUtils;
import com.solvitia.nm.campus.utils.ToastUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttpNoBodyParam;

/**
 * 考勤管理设置
 */
public class KaoqinGuanliSettingActivity extends BaseHttpActivity implements View.OnClickListener {
    /**
     * Tag for the run log written when the request fails.
     */
    private final String TAG = KaoqinGuanliSettingActivity.class.getSimpleName();
    /**
     * These view fields carry no binding annotations; initView fills them from rootView.
     */
    LinearLayout llFinishActivity;
    TextView tvMiddleTitle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llRightSetting;
    RelativeLayout rlTitleContainer;
    ListView lvKaoqinGuanliSettingActivity;
    private View rootView;
    private KaoqingGuanliSettingAdapter mAdapter;
    private final int CALLID_GET_SHENPI_REN = 1;
    private KaoqinGuanliSettingActivity mActivity;
    /**
     * Replaced as a whole on the UI thread after each load; the row click listener reads it by
     * position at click time.
     */
    private List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean> resultList;
    /**
     * Sent with startActivityForResult and matched again in onActivityResult to trigger a reload.
     */
    private final int REQUEST_CODE_UPDATE_SHENPI_REN = 1;
    /**
     * Stays 0 until a load succeeds, then holds the approval type from the reply and is handed to
     * the editing screen.
     */
    private Integer approvalType = 0;
    /**
     * -1 when the intent has no "unitType" extra; requestGetData sends it to the server only when
     * it is 1 or 5.
     */
    private int unitType = -1;

    @Override
    protected void setContentViewMine() {
        // The layout is inflated into rootView instead of set by id, because initView looks every
        // view up through rootView.
        rootView = View.inflate(this, R.layout.activity_teacher_kaoqin_guanli_setting, null);
        setContentView(rootView);
        mActivity = this;
        ButterKnife.bind(this);
        // Must run before the title-bar code below, which reads rlTitleContainer, tvMiddleTitle
        // and the top-bar views that initView fills.
        initView();

        //设置标题容器高度
        ViewGroup.LayoutParams ll = rlTitleContainer.getLayoutParams();
        // The title bar is made as tall as the status bar plus the action bar so its content sits
        // below the status bar; the cast truncates, e.g. 63.0 + 147.5 gives 210.
        ll.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
        rlTitleContainer.setLayoutParams(ll);
        AppUtils.getUtils().setStatusColor(this);
        tvMiddleTitle.setText(StringUtils.getString(R.string.shenpi_setting));

        // The right side shows the text view instead of the icon; both share the ll_right_setting
        // area.
        ivTopbarRight.setVisibility(View.GONE);
        tvTopbarRight.setVisibility(View.VISIBLE);

        unitType = getIntent().getIntExtra("unitType", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, so the list is fetched again whenever the user comes back from
        // another screen.
        requestGetData();
    }


    /**
     * Fetches the approvers per unit and rebuilds the list; the result is handled in the OkHttp
     * callback.
     */
    private void requestGetData() {
        RxHttpNoBodyParam param = RxHttpUtils.get(mActivity, AttendanceConstant.GET_APPROVAL_PERSON_BY_UNIT).
                setOkClient(RxHttpUtils.getOkHttpClient());

        // Unit types 1 and 5 are added as a query parameter; any other value, including the
        // default -1, sends the request without it.
        if (unitType == 1 || unitType == 5) {
            param.add("unitType", unitType);
        }

        // enqueue runs the call asynchronously, so both callbacks run off the UI thread and every
        // view change is posted with runOnUiThread.
        param.newCall().

                enqueue(new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The toast is posted to the UI thread because onFailure runs on an OkHttp
                        // worker thread.
                        mActivity.runOnUiThread(() -> {
                                    ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                                }
                        );

                        // Start and end times are both taken now, so the logged span is about
                        // zero.
                        Logger.getInstance(mActivity).writeRunLog(TAG, "获取组织机构对应的假条审批人失败", "https://rest.school-service.example/wisdom/leave/getApprovalPersonByUnit", "",
                                LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so this string is reused for both the
                        // message check and the list parse.
                        String str = response.body().string();
                        // 判断str是否为空字符串
                        if (str == null || str.equals("")) {
                            // An empty body ends the load silently; the current list and adapter
                            // stay as they were.
                            return;
                        }

                        //判断是否包含message字段
                        if (!TextUtils.isEmpty(str) && str.contains("message")) {
                            // Any body with the text "message" in it is first tried as a
                            // RespDataEntity; a non-empty message is shown as a toast and stops
                            // the load, even on an HTTP success status.
                            RespDataEntity respDataEntity = parseOrNull(str, RespDataEntity.class);
                            if (respDataEntity != null) {
                                if (!TextUtils.isEmpty(respDataEntity.getMessage())) {
                                    mActivity.runOnUiThread(() ->
                                    {
                                        //消息框提示
                                        ToastUtils.toastContent(mActivity, respDataEntity.getMessage());
                                    });
                                    return;
                                }
                            }
                        }


                        // This status check comes after the message check, so server error
                        // messages are still shown; an error reply without one ends quietly.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        // parseOrNull turns malformed JSON into null, so a bad body or a reply
                        // without a result list ends the load instead of throwing on the worker
                        // thread.
                        ApproveGroupEntity approveGroupEntity = parseOrNull(str, ApproveGroupEntity.class);
                        if (approveGroupEntity == null || approveGroupEntity.getResultList() == null) {
                            return;
                        }
                        // A fresh list is built on each load and swapped in on the UI thread
                        // together with the recreated adapter. Click positions therefore index the
                        // same list the rows came from.
                        List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean> newList = new ArrayList<>();
                        // Each server unit is copied into a ResultListBean, with its numeric unit
                        // id turned into text, e.g. 12 becomes "12".
                        for (int i = 0; i < approveGroupEntity.getResultList().size(); i++) {
                            KaoqinZuzhiJigouShenpiRenBean.ResultListBean resultListBean = new KaoqinZuzhiJigouShenpiRenBean.ResultListBean();
                            resultListBean.setApprovalNames(approveGroupEntity.getResultList().get(i).getApprovalNames());
                            resultListBean.setUnitId(String.valueOf(approveGroupEntity.getResultList().get(i).getUnitId()));
                            resultListBean.setUnitName(approveGroupEntity.getResultList().get(i).getUnitName());
                            resultListBean.setUnitType(approveGroupEntity.getResultList().get(i).getUnitType());
                            List<KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean> approvalPersonList = new ArrayList<>();
                            // The approver list is set on the row only when the server sent one;
                            // otherwise the row keeps the bean's own default.
                            if (approveGroupEntity.getResultList().get(i).getApprovalPersonList() != null) {

                                for (int j = 0; j < approveGroupEntity.getResultList().get(i).getApprovalPersonList().size(); j++) {
                                    KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean approvalPersonListBean = new KaoqinZuzhiJigouShenpiRenBean.ResultListBean.ApprovalPersonListBean();
                                    // Every approver starts with its delete control hidden.
                                    approvalPersonListBean.setShowDelete(false);
                                    approvalPersonListBean.setAccountId(String.valueOf
                                            (approveGroupEntity.getResultList().get(i).getApprovalPersonList().get(j).getAccountId()));
                                    // The server's userName is stored as the approver name shown
                                    // in the row.
                                    approvalPersonListBean.setApprovalName(approveGroupEntity.getResultList().get(i).getApprovalPersonList().get(j).getUserName());
                                    approvalPersonListBean.setHeadPortrait(approveGroupEntity.getResultList().get(i).getApprovalPersonList().get(j).getHeadPortrait());
                                    approvalPersonList.add(approvalPersonListBean);
                                }
                                resultListBean.setApprovalPersonList(approvalPersonList);
                            }
                            newList.add(resultListBean);
                        }

                        // Read here on the worker thread and captured for the UI-thread lambda
                        // below.
                        Integer newApprovalType = approveGroupEntity.getApprovalType();

                        // The list, approval type and adapter are swapped in together on the UI
                        // thread.
                        mActivity.runOnUiThread(() -> {
                            resultList = newList;
                            approvalType = newApprovalType;
                            mineSetAdapter();
                        });
                        //页面跳转
                        lvKaoqinGuanliSettingActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The listener is set again after each successful load; it reads
                                // resultList and approvalType when clicked, so it always uses the
                                // latest swap.
                                Intent intent = new Intent(KaoqinGuanliSettingActivity.this, KaoqinShenpirenSettingActivity.class);
                                Bundle bundle = new Bundle();
                                KaoqinZuzhiJigouShenpiRenBean.ResultListBean resultListBean = resultList.get(i);
                                // The approver list built above is an ArrayList, which is
                                // Serializable, so the cast holds for the rows built in this
                                // method.
                                bundle.putSerializable("approvalPersonList", (Serializable) resultListBean.getApprovalPersonList());
                                // putInt unboxes approvalType.
                                bundle.putInt("approvalType", approvalType);
                                intent.putExtras(bundle);
                                intent.putExtra("fromWhere", KaoqinGuanliSettingActivity.class.getName());
                                intent.putExtra("unitType", resultListBean.getUnitType());
                                intent.putExtra("unitId", resultListBean.getUnitId());
                                intent.putExtra("position", i);
                                // The editing screen's result returns through onActivityResult
                                // with this request code.
                                startActivityForResult(intent, REQUEST_CODE_UPDATE_SHENPI_REN);
                                Logger.getInstance(mActivity).writeClickLog("点击审批人列表的item", getActivityName(), getActivityUrl(), "");
                            }
                        });

                    }
                });
    }

    @Override
    public void onSuccessResult(HttpResultBase resultbase) {
        super.onSuccessResult(resultbase);
        resultbase.getCallid();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data reloads here; onResume reloads as well once this
        // activity comes back to the front.
        if (requestCode == REQUEST_CODE_UPDATE_SHENPI_REN && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    // The catch covers only building and enqueueing the request; errors inside the
                    // callbacks happen later on another thread.
                    requestGetData();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.saveException(mActivity, e);
                }
            }
        }

    }

    /**
     * Builds a new adapter over the current resultList; runOnUiThread runs at once when already on
     * the UI thread, as it is when called from the load lambda.
     */
    private void mineSetAdapter() {
        mAdapter = new KaoqingGuanliSettingAdapter(this, resultList);
        mActivity.runOnUiThread(() -> {
            lvKaoqinGuanliSettingActivity.setAdapter(mAdapter);
        });
    }

    /**
     * Parses JSON with a new Gson instance and returns null only for JsonParseException and its
     * subclasses; other runtime exceptions still propagate.
     */
    private <T> T parseOrNull(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void onFailResult(HttpResultBase resultbase) {
        super.onFailResult(resultbase);
    }


    /**
     * Looks up each view in rootView, so it must run after inflation, and makes this activity the
     * click handler for the back area and the right text.
     */
    private void initView() {
        llFinishActivity = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);
        tvMiddleTitle = (TextView) rootView.findViewById(R.id.tv_middle_title);
        ivTopbarRight = (ImageView) rootView.findViewById(R.id.iv_topbar_right);
        tvTopbarRight = (TextView) rootView.findViewById(R.id.tv_topbar_right);
        llRightSetting = (LinearLayout) rootView.findViewById(R.id.ll_right_setting);
        rlTitleContainer = (RelativeLayout) rootView.findViewById(R.id.rl_attendance_title_container);
        lvKaoqinGuanliSettingActivity = (ListView) rootView.findViewById(R.id.lv_kaoqin_guanli_setting_activity);

        llFinishActivity.setOnClickListener(this);
        tvTopbarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back area closes the screen, then writes the click log.
        if (v.getId() == R.id.ll_finish_activity) {
            finish();
            Logger.getInstance(this).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
        } else {
            int i = v.getId();
            if (i == R.id.tv_topbar_right) {

            }
        }
    }


    /**
     * Reported name used by the click logs through getActivityName.
     */
    @Override
    public String getActivityName() {
        return "考勤管理的设置";
    }

}
