/*
 * Shows the leave slips the user has submitted, filtered by one of three tabs that send the
 * request types "1", "2" and "3". setSelected marks one tab's text view as selected, and that
 * selected state is the only record of the current tab: onClick and onResume read it to decide
 * which type to request. requestData stores the type in mRequestType and fetches the list over
 * OkHttp. The callback parses the JSON off the UI thread, converts entries into adapter beans, and
 * posts list updates to the UI thread only while the type still matches mRequestType. Tapping a
 * row opens LeaveDetailActivity for that leave.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.solvitia.campus.ui.leave.LeaveDetailActivity;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoqinWoTijiaoDeJiatiaoAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.KaoqinWoTijiaoDeJiatiaoBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.teacher.SubmittedLeaveListEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我提交的假条
 */

public class KaoqinWoTijiaoDeJiatiaoActivity extends BaseHttpActivity implements View.OnClickListener {
    /**
     * Set to this in setContentViewMine and used inside the OkHttp callbacks, where this would
     * refer to the anonymous Callback instead of the activity.
     */
    private KaoqinWoTijiaoDeJiatiaoActivity mActivity;
    /**
     * Passed as the tag of the run log written when the request fails.
     */
    private String TAG =KaoqinWoTijiaoDeJiatiaoActivity.class.getSimpleName();

    /**
     * The view references below are assigned in initView by findViewById on rootView, so they are
     * null until setContentViewMine has run.
     */
    LinearLayout llFinishActivity;
    TextView tvMiddleTitle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llRightSetting;
    RelativeLayout rlTitleContainer;
    TextView tvKaoqinWoTijiaoDeJiatiaoQuanbu;
    ImageView ivWoTijiaoDeJiatiaoQuanbu;
    LinearLayout llKaoqinWoTijiaoDeJiatiaoQuanbu;
    TextView tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia;
    ImageView ivWoTijiaoDeJiatiaoXueshengQingjia;
    LinearLayout llKaoqinWoTijiaoDeJiatiaoXueshengQingjia;
    TextView tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao;
    ImageView ivWoTijiaoDeJiatiaoWodeJiatiao;
    LinearLayout llKaoqinWoTijiaoDeJiatiaoWodeJiatiao;
    ListView lvWoTijiaoDeJiatiao;
    LinearLayout llNoNewsTip;
    private View rootView;
    /**
     * Type of the most recent request, written on the UI thread by requestData. Each UI-thread
     * runnable posted by the response callback compares its own type against this, so only the
     * latest request updates the list.
     */
    private String mRequestType;

    @Override
    protected void setContentViewMine() {
        // Inflated with no parent so the same rootView can be handed to setContentView and used as
        // the lookup root in initView.
        rootView = View.inflate(this, R.layout.activity_wo_tijiao_de_jiatiao, null);
        setContentView(rootView);
        mActivity = this;
        ButterKnife.bind(this, rootView);
        initView();

        AppUtils.getUtils().setStatusColor(this);
        // The right-hand title bar area is not used on this screen.
        llRightSetting.setVisibility(View.GONE);
        tvMiddleTitle.setText(StringUtils.getString(R.string.wo_tijiao_de_jiaoto));
        // Selecting the "1" tab before requesting keeps the tab highlight and the loaded data in
        // step, because later clicks and onResume pick the type from whichever tab is selected.
        setSelected(tvKaoqinWoTijiaoDeJiatiaoQuanbu);
        requestData("1");
    }

    private void initView() {
        llFinishActivity = rootView.findViewById(R.id.ll_finish_activity);
        tvMiddleTitle = rootView.findViewById(R.id.tv_middle_title);
        ivTopbarRight = rootView.findViewById(R.id.iv_topbar_right);
        tvTopbarRight = rootView.findViewById(R.id.tv_topbar_right);
        llRightSetting = rootView.findViewById(R.id.ll_right_setting);
        rlTitleContainer = rootView.findViewById(R.id.rl_attendance_title_container);
        tvKaoqinWoTijiaoDeJiatiaoQuanbu = rootView.findViewById(R.id.tv_kaoqin_wo_tijiao_de_jiatiao_quanbu);
        ivWoTijiaoDeJiatiaoQuanbu = rootView.findViewById(R.id.iv_wo_tijiao_de_jiatiao_quanbu);
        llKaoqinWoTijiaoDeJiatiaoQuanbu = rootView.findViewById(R.id.ll_kaoqin_wo_tijiao_de_jiatiao_quanbu);
        tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia = rootView.findViewById(R.id.tv_kaoqin_wo_tijiao_de_jiatiao_xuesheng_qingjia);
        ivWoTijiaoDeJiatiaoXueshengQingjia = (ImageView) rootView.findViewById(R.id.iv_wo_tijiao_de_jiatiao_xuesheng_qingjia);
        llKaoqinWoTijiaoDeJiatiaoXueshengQingjia = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_wo_tijiao_de_jiatiao_xuesheng_qingjia);
        tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao = (TextView) rootView.findViewById(R.id.tv_kaoqin_wo_tijiao_de_jiatiao_wode_jiatiao);
        ivWoTijiaoDeJiatiaoWodeJiatiao = (ImageView) rootView.findViewById(R.id.iv_wo_tijiao_de_jiatiao_wode_jiatiao);
        llKaoqinWoTijiaoDeJiatiaoWodeJiatiao = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_wo_tijiao_de_jiatiao_wode_jiatiao);
        lvWoTijiaoDeJiatiao = (ListView) rootView.findViewById(R.id.lv_wo_tijiao_de_jiatiao);
        llNoNewsTip = (LinearLayout) rootView.findViewById(R.id.ll_no_news_tip);

        // All four clickable containers share the onClick dispatcher, which switches on the view
        // id.
        llFinishActivity.setOnClickListener(this);
        llKaoqinWoTijiaoDeJiatiaoQuanbu.setOnClickListener(this);
        llKaoqinWoTijiaoDeJiatiaoXueshengQingjia.setOnClickListener(this);
        llKaoqinWoTijiaoDeJiatiaoWodeJiatiao.setOnClickListener(this);
    }

    /**
     * Asynchronous: the request is enqueued and this returns at once. Calling it again before the
     * first reply arrives overwrites mRequestType, and the earlier reply is then dropped by the
     * type checks in the callback.
     */
    private void requestData(String type) {
        mRequestType = type;
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_SUBMITTED_LEAVE)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("type", type)
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp calls onFailure on a background thread, so the timeout toast has
                        // to be posted to the UI thread.
                        mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout)));
                        // Start and end times are both taken at failure time, so the logged
                        // interval is about zero rather than the request's duration.
                        Logger.getInstance(mActivity).writeRunLog(
                                TAG,
                                "查看已提交假条失败",
                                "https://api.school.example/wisdom/leave/getSubmittedLeave",
                                "type:" + type,
                                LogUtil.getLogLocation(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.getString()
                               ,LogLevelEnum.WARNING_LEVEL.getString()
                        );

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Runs on a background thread. OkHttp lets the body be read only once, so
                        // the text is kept in result and parsed up to twice below.
                        String result = response.body().string();
                        if (!TextUtils.isEmpty(result)) {
                            // A cheap text check before parsing: only bodies containing "message"
                            // are tried as an error reply. If the parsed message is empty,
                            // processing falls through to parse the same text as a leave list.
                            if (result.contains("message")) {
                                RespDataEntity respDataEntity = parseOrNull(result, RespDataEntity.class);
                                if (respDataEntity != null) {
                                    if (!TextUtils.isEmpty(respDataEntity.getMessage())) {
                                        // A non-empty server message is shown as a toast, and
                                        // return skips the list update entirely, so the list keeps
                                        // its previous contents.
                                        mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
                                        return;
                                    }
                                }
                            }
                        }
                        // parseOrNull turns malformed JSON into null, which sends it to the
                        // no-record path at the end instead of throwing.
                        SubmittedLeaveListEntity submittedLeaveListEntity = parseOrNull(result, SubmittedLeaveListEntity.class);
                        // Created before the checks so that the fallback UI update at the end sees
                        // an empty list and shows the no-record tip.
                        ArrayList<KaoqinWoTijiaoDeJiatiaoBean.ResultListBean> beanList = new ArrayList<>();
                        if (submittedLeaveListEntity != null) {
                            if ((submittedLeaveListEntity.getSubmittedLeaveList() != null && submittedLeaveListEntity.getSubmittedLeaveList().size() != 0)) {
                                if (submittedLeaveListEntity.getSubmittedLeaveList() != null && submittedLeaveListEntity.getSubmittedLeaveList().size() > 0) {
                                    for (int i=0;i<submittedLeaveListEntity.getSubmittedLeaveList().size();i++){
                                        KaoqinWoTijiaoDeJiatiaoBean.ResultListBean kaoqinWoTijiaoDeJiatiaoBean = new KaoqinWoTijiaoDeJiatiaoBean.ResultListBean();
                                        // String.valueOf turns each returned value into the text
                                        // the adapter bean stores. For example, a leaveId of 42
                                        // becomes "42", which the item click listener parses back
                                        // to an int.
                                        kaoqinWoTijiaoDeJiatiaoBean.setApprovalFlag(String.valueOf(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getApprovalFlag()));
                                        kaoqinWoTijiaoDeJiatiaoBean.setApprovalPerson(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getApprovalPerson());
                                        kaoqinWoTijiaoDeJiatiaoBean.setUnitName(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getUnitName());
                                        kaoqinWoTijiaoDeJiatiaoBean.setUserName(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getUserName());
                                        kaoqinWoTijiaoDeJiatiaoBean.setLeaveId(String.valueOf(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getLeaveId()));
                                        kaoqinWoTijiaoDeJiatiaoBean.setUserType(String.valueOf(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getUserType()));
                                        kaoqinWoTijiaoDeJiatiaoBean.setLeaveDuration(String.valueOf(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getLeaveDuration()));
                                        kaoqinWoTijiaoDeJiatiaoBean.setCreatedate(String.valueOf(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getCreatedate()));
                                        beanList.add(kaoqinWoTijiaoDeJiatiaoBean);
                                    }
                                    // View changes must run on the UI thread. The type check drops
                                    // stale replies: if the user taps tab "2" and then "3", a late
                                    // reply for "2" finds mRequestType equal to "3" and is
                                    // ignored.
                                    mActivity.runOnUiThread(() -> {
                                        if (!type.equals(mRequestType)) {
                                            return;
                                        }
                                        if (beanList.size() > 0) {
                                            llNoNewsTip.setVisibility(View.GONE);
                                            lvWoTijiaoDeJiatiao.setVisibility(View.VISIBLE);
                                            // A new adapter is built on each reply instead of
                                            // refreshing the old one. It receives the same
                                            // beanList that the click listener indexes, so row
                                            // positions match bean positions.
                                            KaoqinWoTijiaoDeJiatiaoAdapter kaoqinWoTijiaoDeJiatiaoAdapter = new KaoqinWoTijiaoDeJiatiaoAdapter(mActivity, beanList);
                                            lvWoTijiaoDeJiatiao.setAdapter(kaoqinWoTijiaoDeJiatiaoAdapter);
                                        } else {
                                            lvWoTijiaoDeJiatiao.setVisibility(View.GONE);
                                            llNoNewsTip.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    // Registered in a separate runnable under the same type check,
                                    // so a stale reply cannot attach a listener pointing at
                                    // another tab's list.
                                    mActivity.runOnUiThread(() -> { if (type.equals(mRequestType)) lvWoTijiaoDeJiatiao.setOnItemClickListener((adapterView, view, i1, l) -> {
                                        // i1 is the tapped row position and is used directly as an
                                        // index into the beanList captured from this reply.
                                        KaoqinWoTijiaoDeJiatiaoBean.ResultListBean kaoqinWoTijiaoDeJiatiaoBean = beanList.get(i1);
                                        String userType = kaoqinWoTijiaoDeJiatiaoBean.getUserType();
                                        Intent intent = new Intent(KaoqinWoTijiaoDeJiatiaoActivity.this, LeaveDetailActivity.class);
                                        // The detail screen receives leaveId and userType as ints
                                        // parsed from the bean's strings, plus the constant 1
                                        // under "isApprove".
                                        intent.putExtra("leaveId", Integer.parseInt(kaoqinWoTijiaoDeJiatiaoBean.getLeaveId()));
                                        intent.putExtra("userType", Integer.parseInt(userType));
                                        intent.putExtra("isApprove", 1);
                                        startActivity(intent);

                                        Logger.getInstance(mActivity).writeClickLog(
                                                "点击我提交的假条列表item",
                                                getActivityName(),
                                                getActivityUrl(),
                                                "leaveId:" + kaoqinWoTijiaoDeJiatiaoBean.getLeaveId()
                                        );

                                    }); });
                                } else {
                                    AppUtils.getUtils().toastContent(mActivity.getString(R.string.approved_no_submitted_record));
                                    lvWoTijiaoDeJiatiao.setAdapter(null);
                                }
                                // Stops here after a non-empty list so that the no-record toast
                                // and fallback below run only when the reply had no usable
                                // entries.
                                return;
                            }
                        }
                        // Reached when parsing gave null or the list was null or empty. This toast
                        // is posted without the type check, so it appears even for a reply that
                        // has since been superseded.
                        mActivity.runOnUiThread(() -> AppUtils.getUtils().toastContent(mActivity.getString(R.string.approved_no_submitted_record)));
                        // beanList is always empty here, so for a current reply this hides the
                        // list and shows the no-record tip.
                        mActivity.runOnUiThread(() -> {
                            if (!type.equals(mRequestType)) {
                                return;
                            }
                            if (beanList.size() > 0) {
                                llNoNewsTip.setVisibility(View.GONE);
                                lvWoTijiaoDeJiatiao.setVisibility(View.VISIBLE);
                                KaoqinWoTijiaoDeJiatiaoAdapter kaoqinWoTijiaoDeJiatiaoAdapter = new KaoqinWoTijiaoDeJiatiaoAdapter(mActivity, beanList);
                                lvWoTijiaoDeJiatiao.setAdapter(kaoqinWoTijiaoDeJiatiaoAdapter);
                            } else {
                                lvWoTijiaoDeJiatiao.setVisibility(View.GONE);
                                llNoNewsTip.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
    }

    /**
     * A new Gson is created per call. Gson's malformed-input errors extend JsonParseException and
     * are caught, so callers get null instead of an exception and must null-check the result.
     */
    private static <T> T parseOrNull(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase httpResultBase) {
        super.onSuccessResult(httpResultBase);
        httpResultBase.getCallid();
    }

    @Override
    public void onFailResult(HttpResultBase httpResultBase) {
        super.onFailResult(httpResultBase);
        // Shows a fixed message, in the screen's own language, that no related leave slips were
        // received.
        AppUtils.getUtils().toastContent("没有获取到相关假条");
    }

    private final int CALLID_WO_TIJIAO_DE_JIATIAO = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_finish_activity:
                KaoqinWoTijiaoDeJiatiaoActivity.this.finish();
                Logger.getInstance(KaoqinWoTijiaoDeJiatiaoActivity.this).writeClickLog(
                        "点击返回",
                        getActivityName(),
                        getActivityUrl(),
                        ""
                );
                break;
            case R.id.ll_kaoqin_wo_tijiao_de_jiatiao_quanbu:
                // The request is sent only when the tab was not already selected, so tapping the
                // current tab does nothing new. This check has to come before setSelected, which
                // would otherwise make it always true.
                if (!tvKaoqinWoTijiaoDeJiatiaoQuanbu.isSelected()) {
                    requestData("1");
                }
                setSelected(tvKaoqinWoTijiaoDeJiatiaoQuanbu);
                break;
            case R.id.ll_kaoqin_wo_tijiao_de_jiatiao_xuesheng_qingjia:
                if (!tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia.isSelected()) {
                    requestData("2");
                }
                setSelected(tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia);
                break;
            case R.id.ll_kaoqin_wo_tijiao_de_jiatiao_wode_jiatiao:
                if (!tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao.isSelected()) {
                    requestData("3");
                }
                setSelected(tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the currently selected tab each time the activity resumes, so returning from
        // the detail screen reloads the list. If no tab is selected, nothing is requested.
        if (tvKaoqinWoTijiaoDeJiatiaoQuanbu.isSelected()) {
            requestData("1");
        } else if (tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia.isSelected()) {
            requestData("2");
        } else if (tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao.isSelected()) {
            requestData("3");
        }
    }

    //设置单选
    private void setSelected(TextView textView) {
        // Exactly one of the three tabs ends up selected with its indicator image visible, and the
        // other two are cleared. A view not among the three leaves none selected. The comparison
        // uses equals on View, which is identity, so only these exact instances match.
        if (textView.equals(tvKaoqinWoTijiaoDeJiatiaoQuanbu)) {
            tvKaoqinWoTijiaoDeJiatiaoQuanbu.setSelected(true);
            ivWoTijiaoDeJiatiaoQuanbu.setVisibility(View.VISIBLE);
        } else {
            tvKaoqinWoTijiaoDeJiatiaoQuanbu.setSelected(false);
            ivWoTijiaoDeJiatiaoQuanbu.setVisibility(View.GONE);
        }
        if (textView.equals(tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia)) {
            tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia.setSelected(true);
            ivWoTijiaoDeJiatiaoXueshengQingjia.setVisibility(View.VISIBLE);
        } else {
            tvKaoqinWoTijiaoDeJiatiaoXueshengQingjia.setSelected(false);
            ivWoTijiaoDeJiatiaoXueshengQingjia.setVisibility(View.GONE);
        }
        if (textView.equals(tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao)) {
            tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao.setSelected(true);
            ivWoTijiaoDeJiatiaoWodeJiatiao.setVisibility(View.VISIBLE);
        } else {
            tvKaoqinWoTijiaoDeJiatiaoWodeJiatiao.setSelected(false);
            ivWoTijiaoDeJiatiaoWodeJiatiao.setVisibility(View.GONE);
        }
    }

    @Override
    public String getActivityName() {
        // Returned as the screen name passed to the click logs above.
        return "我提交的假条";
    }

}
