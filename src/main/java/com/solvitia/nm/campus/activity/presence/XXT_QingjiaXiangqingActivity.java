/*
 * Shows the details of one leave request. Setup inflates the layout, binds its views and prepares
 * two vertical lists: one for approval entries and one for clock-in records. It then requests the
 * leave detail for the "leaveId" intent extra, with userType 1. The OkHttp callback runs on a
 * background thread and parses the body with Gson. Each widget change is posted through
 * runOnUiThread. An error body that carries a message shows a toast and stops. Otherwise the text
 * fields are filled, the clock-in list is refilled, and the approval flag picks the status image.
 */
package com.solvitia.nm.campus.activity.presence;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LogUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solvitia.campus.ui.attendance.adapter.LeaveDetailDkAdapter;
import com.solvitia.campus.ui.attendance.entity.AttendStuDkList;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.presence.AttendenceDetailAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.student.StundentDetailEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.ImageUtil;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.view.CustomRoundAngleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The activity is its own click listener, so a tap on the back area set up in initView arrives at
 * onClick.
 */
public class XXT_QingjiaXiangqingActivity extends BaseHttpActivity implements View.OnClickListener {

    private final int CALLID_GET_XIANGQING = 1;
    private View rootView;
    private RelativeLayout rl_title_container;
    RelativeLayout mBackArea;
    ImageButton mBtnBack;
    View mPhonebookTitlebarTemp;
    TextView mTvTitle;
    CustomRoundAngleImageView mIvQingjiaXiangqingTouxiang;
    TextView mTvQingjiaXiangqingName;
    TextView mTvQingjiaXiangqingTime;
    TextView mTvQingjiaXiangqingStartTime;
    TextView mTvQingjiaXiangqingEndTime;
    TextView mTvQingjiaXiangqingReason;
    TextView mTvQingjiaXiangqingLixiaoXuqiu;
    TextView mTvQingjiaXiangqingQingkuangShuoming;
    TextView mTvQingjiaXiangqingJiatiaoShenpi;
    TextView mTvQingjiaXiangqingShenpiShijina;
    ImageView mIvQingjiaXiangqingResult;
    TextView tvKaoqinXiangqingGradeZhuxiao;
    TextView tvKaoqinXiangqingTijiaoShijian;
    RecyclerView rvApprove;
    RelativeLayout rlApprove;
    RecyclerView rvDk;
    /**
     * The adapter is given dkLists itself, so dkAdapterData refills that same list in place and
     * then notifies the adapter, instead of creating a new adapter.
     */
    private LeaveDetailDkAdapter dkAdapter;
    private ArrayList<AttendStuDkList> dkLists = new ArrayList<>();
    /**
     * Holds the activity so that the anonymous OkHttp callback can reach it, since inside that
     * callback "this" is the callback object.
     */
    private XXT_QingjiaXiangqingActivity mActivity;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_student_qingjia_xiangqing, null);
        setContentView(rootView);
        mActivity = this;
        initView();
        mTvTitle.setText(StringUtils.getString(R.string.qingjia_xiangqing));
        // The approval list starts with no data. The detailAdapter field is declared further down
        // in the class.
        detailAdapter = new AttendenceDetailAdapter(null);
        rvApprove.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvApprove.setAdapter(detailAdapter);

        dkAdapter = new LeaveDetailDkAdapter(dkLists);
        rvDk.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDk.setAdapter(dkAdapter);
        // The callback receives a position and an image string and opens that image full screen,
        // with the default avatar as a fallback. The callback type expects a return value, so the
        // lambda returns null.
        dkAdapter.setOnImageCallback((integer, s) -> {
            try {
                ImageUtil.showBigPhoto(mActivity, s, integer, R.drawable.icon_calendar_default_avater);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
        // If the extra is missing, the id defaults to 0 and is still sent.
        int leaveId = getIntent().getIntExtra("leaveId", 0);
        // The request is enqueued asynchronously. From here on, every view change is wrapped in
        // runOnUiThread, because OkHttp delivers callbacks off the main thread.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_LEAVE_DETAIL).setOkClient(RxHttpUtils.getOkHttpClient())
                .add("leaveId", leaveId).add("userType", 1)
                .newCall().enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only writes a warning-level run log with the request
                        // parameters. The screen stays unfilled and the user sees no message.
                        Logger.getInstance(mActivity).writeRunLog(XXT_QingjiaXiangqingActivity.class.getSimpleName(),
                                "获取已审批或者待审批假条详情失败",
                                "https://rest.campus.example/wisdom/leave/getLeaveDetail",
                                "userType:1 leaveId:" + leaveId,
                                LogUtil.getLogLocation(),
                                System.currentTimeMillis(), System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once, as a whole string, and every check below works on
                        // that copy.
                        String string = response.body().string();

                        //错误情况
                        if (!TextUtils.isEmpty(string) && string.contains("message")) {
                            Gson gson = new Gson();
                            RespDataEntity gsonResultBean = gson.fromJson(string, RespDataEntity.class);
                            if (gsonResultBean != null && !TextUtils.isEmpty(gsonResultBean.getMessage())) {
                                mActivity.runOnUiThread(() -> {
                                    ToastUtils.toastContent(mActivity, gsonResultBean.getMessage());
                                });
                                return;
                            }
                        }
                        //网络返回为空的情况
                        if (TextUtils.isEmpty(string)) {
                            return;
                        }
                        //成功情况
                        Gson gson = new Gson();
                        // The full detail entity is parsed here. Its message is checked only
                        // against null, so an empty message that passed the earlier check still
                        // shows a toast and stops here.
                        StundentDetailEntity gsonResultBean = gson.fromJson(string, StundentDetailEntity.class);

                        if (gsonResultBean.getMessage() != null) {
                            mActivity.runOnUiThread(() -> {
                                ToastUtils.toastContent(mActivity, gsonResultBean.getMessage());
                            });
                            return;
                        }

                        // The avatar is always the local student drawable and does not come from
                        // the response. Glide.with throws IllegalArgumentException for a destroyed
                        // activity, so that case is logged instead of crashing.
                        mActivity.runOnUiThread(() -> {
                            try {
                                Glide.with(mActivity).load(mActivity.getDrawable(R.drawable.ic_avater_student)).into(mIvQingjiaXiangqingTouxiang);
                            } catch (IllegalArgumentException e) {
                                Logger.saveException(mActivity, e);
                            }
                        });

                        // The value is copied into a local so that the UI-thread lambda can
                        // capture it.
                        String name = gsonResultBean.getLeaveName();
                        mActivity.runOnUiThread(() -> {
                            mTvQingjiaXiangqingName.setText(name);
                        });

                        String unitName = gsonResultBean.getUnitName();
                        String describe = gsonResultBean.getDescribe();

                        String grade = gsonResultBean.getDescribe();

                        // The class line uses describe when it has text, and otherwise falls back
                        // to unitName. For example, describe null and unitName "Class 3" show
                        // "Class 3". Both empty show "".
                        if (TextUtils.isEmpty(unitName)) {
                            unitName = "";
                        }

                        if (TextUtils.isEmpty(describe)) {
                            describe = unitName;
                        }
                        // An effectively final copy is needed because describe is reassigned above
                        // and lambdas can only capture final locals.
                        String finalDescribe = describe;
                        mActivity.runOnUiThread(() -> {
                            tvKaoqinXiangqingGradeZhuxiao.setText(finalDescribe);
                        });
                        //时间

                        mActivity.runOnUiThread(() -> {
                            tvKaoqinXiangqingTijiaoShijian.setText(gsonResultBean.getCreatedate());
                        });

                        mActivity.runOnUiThread(() -> {
                            // The duration gets the 天 (day) suffix, so a duration of 2 shows "2天".
                            mTvQingjiaXiangqingTime.setText(gsonResultBean.getLeaveDuration() + "天");

                        });

                        mActivity.runOnUiThread(() -> {
                            // Concatenating with "" turns the date value into text before it is
                            // set.
                            mTvQingjiaXiangqingStartTime.setText("" + gsonResultBean.getLeaveBeginDate());

                        });
                        mActivity.runOnUiThread(() -> {
                            mTvQingjiaXiangqingEndTime.setText("" + gsonResultBean.getLeaveEndDate());
                        });
                        mActivity.runOnUiThread(() -> {
                            // The reason reads "type:illness" when both are present, for example
                            // "Sick leave:fever". It shows only the type when illness is empty,
                            // and is blank when the type is empty.
                            if (!TextUtils.isEmpty(gsonResultBean.getLeaveTypeName())) {
                                if (!TextUtils.isEmpty(gsonResultBean.getIllness())) {
                                    mTvQingjiaXiangqingReason.setText(gsonResultBean.getLeaveTypeName() + ":" + gsonResultBean.getIllness());
                                } else {
                                    mTvQingjiaXiangqingReason.setText("" + gsonResultBean.getLeaveTypeName());
                                }
                            } else {
                                mTvQingjiaXiangqingReason.setText("");
                            }
                        });
                        mActivity.runOnUiThread(() -> {
                            // The flag is checked for null before the comparisons unbox it. A
                            // value of 0 shows "no need to leave school", 1 shows "needs to leave
                            // school", and any other value shows blank.
                            if (gsonResultBean.getLeaveSchoolFlag() != null) {
                                if (gsonResultBean.getLeaveSchoolFlag() == 0) {
                                    mTvQingjiaXiangqingLixiaoXuqiu.setText("无需离校");
                                } else if (1 == gsonResultBean.getLeaveSchoolFlag()) {
                                    mTvQingjiaXiangqingLixiaoXuqiu.setText("需要离校");
                                } else {
                                    mTvQingjiaXiangqingLixiaoXuqiu.setText("");
                                }
                            } else {
                                mTvQingjiaXiangqingLixiaoXuqiu.setText("");
                            }
                        });

                        mActivity.runOnUiThread(() -> {
                            // The situation description is shown as text, or blank when the leave
                            // reason is null.
                            if (gsonResultBean.getLeaveReason() != null) {
                                mTvQingjiaXiangqingQingkuangShuoming.setText("" + gsonResultBean.getLeaveReason());
                            } else {
                                mTvQingjiaXiangqingQingkuangShuoming.setText("");
                            }
                        });

                        mActivity.runOnUiThread(() -> {
                        });

                        mActivity.runOnUiThread(() -> {
                        });

                        // Only the first approval entry fills the approval time and approver
                        // fields. Each field is set only when that entry is non-null and the value
                        // is non-empty, so otherwise the layout's text stays.
                        if (gsonResultBean.getApproveResult() != null && gsonResultBean.getApproveResult().size() > 0) {//先判断第一个
                            mActivity.runOnUiThread(() -> {
                                rlApprove.setVisibility(View.VISIBLE);
                            });
                            if (gsonResultBean.getApproveResult().get(0) != null && !TextUtils.isEmpty(gsonResultBean.getApproveResult().get(0).getApproveTime())) {
                                mActivity.runOnUiThread(() -> {
                                    mTvQingjiaXiangqingShenpiShijina.setText(gsonResultBean.getApproveResult().get(0).getApproveTime());
                                });
                            }
                            if (gsonResultBean.getApproveResult().get(0) != null && !TextUtils.isEmpty(gsonResultBean.getApproveResult().get(0).getApprovePersonName())) {
                                mActivity.runOnUiThread(() -> {
                                    mTvQingjiaXiangqingJiatiaoShenpi.setText("审批人：" + gsonResultBean.getApproveResult().get(0).getApprovePersonName());
                                });
                            }
                        } else {
                            mActivity.runOnUiThread(() -> {
                                rlApprove.setVisibility(View.VISIBLE);
                            });
                        }

                        //打卡数据
                        dkAdapterData(gsonResultBean.getDkList());
                        // The flag is unboxed to an int. A value of 0 shows the pending image and
                        // writes "待审批" (pending approval) into the approver line, replacing any
                        // approver name set above. A value of 1 shows the approved image and 2 the
                        // rejected image. Any other value changes nothing.
                        int approvalFlag = gsonResultBean.getApprovalFlag();
                        switch (approvalFlag) {
                            case 0:
                                mActivity.runOnUiThread(() -> {
                                    try {
                                        Glide.with(mActivity).load(R.drawable.kaoqin_daishenpi).into(mIvQingjiaXiangqingResult);
                                        mTvQingjiaXiangqingJiatiaoShenpi.setText("待审批");
                                    } catch (IllegalArgumentException e) {
                                        Logger.saveException(mActivity, e);
                                    }
                                });
                                break;
                            case 1:
                                mActivity.runOnUiThread(() -> {
                                    try {
                                        Glide.with(mActivity).load(R.drawable.kaoqin_yitongguo).into(mIvQingjiaXiangqingResult);
                                    } catch (IllegalArgumentException e) {
                                        Logger.saveException(mActivity, e);
                                    }
                                });
                                break;
                            case 2:
                                mActivity.runOnUiThread(() -> {
                                    try {
                                        Glide.with(mActivity).load(R.drawable.kaoqin_weitongguo).into(mIvQingjiaXiangqingResult);
                                    } catch (IllegalArgumentException e) {
                                        Logger.saveException(mActivity, e);
                                    }
                                });
                                break;
                        }
                    }


                });

    }

    private AttendenceDetailAdapter detailAdapter;

    /**
     * The shared list is cleared on the calling thread, then refilled and the adapter notified on
     * the UI thread. For null or empty data the list stays empty and the notify still runs, so
     * earlier rows disappear.
     */
    private void dkAdapterData(List<AttendStuDkList> data) {
        dkLists.clear();
        runOnUiThread(() -> {
            if (data != null && data.size() > 0) {
                dkLists.addAll(data);
            }

            dkAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        result.getCallid();
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        AppUtils.getUtils().alertCommonText("详情获取失败，请重新获取");
    }

    /**
     * 初始化控件
     */
    private void initView() {

        mBtnBack = (ImageButton) rootView.findViewById(R.id.btn_back);
        rl_title_container = (RelativeLayout) rootView.findViewById(R.id.rl_title_container);
        mBackArea = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        mPhonebookTitlebarTemp = rootView.findViewById(R.id.phonebook_titlebar_temp);
        mTvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mIvQingjiaXiangqingTouxiang = (CustomRoundAngleImageView) rootView.findViewById(R.id.iv_qingjia_xiangqing_touxiang);
        mTvQingjiaXiangqingName = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_name);
        mTvQingjiaXiangqingTime = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_time);
        mTvQingjiaXiangqingStartTime = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_start_time);
        mTvQingjiaXiangqingEndTime = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_end_time);
        mTvQingjiaXiangqingReason = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_reason);
        mTvQingjiaXiangqingLixiaoXuqiu = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_lixiao_xuqiu);
        mTvQingjiaXiangqingQingkuangShuoming = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_qingkuang_shuoming);
        mTvQingjiaXiangqingJiatiaoShenpi = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_jiatiao_shenpi);
        mTvQingjiaXiangqingShenpiShijina = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_shenpi_shijina);
        mIvQingjiaXiangqingResult = (ImageView) rootView.findViewById(R.id.iv_qingjia_xiangqing_result);

        tvKaoqinXiangqingGradeZhuxiao = (TextView) rootView.findViewById(R.id.tv_kaoqin_xiangqing_grade_zhuxiao);
        tvKaoqinXiangqingTijiaoShijian = (TextView) rootView.findViewById(R.id.tv_kaoqin_xiangqing_tijiao_shijian);
        rvApprove = (RecyclerView) rootView.findViewById(R.id.rv_approve);
        rlApprove = (RelativeLayout) rootView.findViewById(R.id.rl_approve);
        rvDk = rootView.findViewById(R.id.rv_dk);

        mBackArea.setOnClickListener(this);


    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // A tap on the back area closes the screen and then records a click log with this
        // activity's name and address.
        if (v.getId() == R.id.rl_back) {
            finish();
            Logger.getInstance(this).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
        }
    }

    @Override
    public String getActivityName() {
        return "请假详情(校信通)";
    }
}
