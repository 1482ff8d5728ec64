/*
 * Shows the details of one leave request and lets the viewer approve, reject or revoke it, or call
 * or message the people involved. setContentViewMine inflates the layout, binds views through
 * initView, and sets the visibility of sections from the "fromWhere" extra. It then fetches the
 * detail with an asynchronous GET and fills the views on the UI thread. The role state set during
 * that routing (isTeacher, userType, isShnepi) is read again later by the response handler, the
 * approval dialog and the revoke dialog. Every wired click goes through onClick, which dispatches
 * by view id.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LogUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.solvitia.campus.ui.attendance.adapter.LeaveDetailDkAdapter;
import com.solvitia.campus.ui.attendance.entity.AttendStuDkList;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.AttendenceDetailAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.CampusApplication;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.KaoqinJiatiaoXiangqingBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.phonebook.PhoneBookItemBean;
import com.solvitia.nm.campus.entity.teacher.LeaveDetailEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.ImageUtil;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.dialog.ClearChatContentDialog;
import com.solvitia.nm.campus.widget.view.CustomRoundAngleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttp;

/**
 * @ClassName KaoqinJiatiaoXiangqingActivity.java
 * @Description 请假详情
 */
public class KaoqinJiatiaoXiangqingActivity extends BaseHttpActivity implements View.OnClickListener {
    /**
     * Tag passed to the run logs that are written when the detail or revoke request fails.
     */
    private String TAG = "KaoqinJiatiaoXiangqingActivity";
    /**
     * 是否是从审批历史中跳转
     */
    private boolean isFromHistory = false;
    /**
     * Receives the same leave name as tvQingjiaXiangqingName once the detail response arrives.
     */
    private TextView mTvAttendenceName;
    TextView TvKaoqinQingjiaXiangqingTijiaoShijian;
    /**
     * Shows the creation date from the detail response; the view without the Active suffix is
     * looked up but never filled here.
     */
    TextView TvKaoqinQingjiaXiangqingTijiaoShijianActive;
    LinearLayout llQingjiaXaingqingButongyi;
    LinearLayout llQingjiaXaingqingTongyi;
    LinearLayout llQingjiaXiangqingStudentChooseResult;
    TextView tvQingjiaXiangqingJiazhangMobile;
    RelativeLayout rlKaoqinXiangqingShenpiResult;
    /**
     * rvApprove lists approvers through detailAdapter; rvDk lists clock-in records through
     * dkAdapter, which is backed by dkLists.
     */
    RecyclerView rvApprove, rvDk;
    TextView tvQingjiaXiangqingFaLiuyan;
    LinearLayout llKaoqinQingjiaXiangqingFaxinxi;

    LinearLayout llKaoqinQingjiaXiangqinJiazhangXinxi;
    /**
     * kaoqin_qingjia_xiangqing_linear is shown or hidden by isHide, but only for teachers arriving
     * from the management or history screens.
     */
    LinearLayout llKaoqinXiangqingJiazhangXinxi, kaoqin_qingjia_xiangqing_linear;
    TextView tvKaoqinQingjiaXaingqingTeacherType, tvQingjiaXiangqingQingkuangShuoming,
            tvQingjiaXiangqingJiatiaoShenpi,
            tvQingjiaXiangqingShenpiShijina;
    ImageView ivQingjiaXiangqingResult;
    TextView tvQingjiaXiangqingJiazhangXinxi;
    LinearLayout llKaoqinQingjiaXiangqingDianhua;
    TextView tvTopbarRight;
    LinearLayout llRightSetting;
    RelativeLayout rlTitleContainer;
    CustomRoundAngleImageView ivQingjiaXiangqingTouxiang;
    TextView tvQingjiaXiangqingName;
    /**
     * 如果是老师，则显示“教师”，
     * 如果是学生，则显示班级名称
     */
    TextView tvQingjiaXiangqingTeacherName;
    TextView tvQingjiaXiangqingTime;
    TextView tvQingjiaXiangqingStartTime;
    TextView tvQingjiaXiangqingEndTime;
    TextView tvQingjiaXiangqingReason;
    TextView tvQingjiaXiangqingLixiaoXuqiu;
    /**
     * Revoke button; its visibility is decided from the approval revoke flag in the detail
     * response and hidden again after a successful revoke.
     */
    TextView TvKaoqinQingjiaXiangqingChexiao;
    TextView tvQingjiaXiangqingTijiaoJiatiao;
    LinearLayout llKaoqinXiangqingTijiaoJiatiao;
    TextView tvQingjiaXiangqingJiazhangTijiaoJiatiaoMobile;
    LinearLayout llKaoqinQingjiaXiangqingTijiaoJiatiaoDianhua;
    LinearLayout llKaoqinQingjiaXiangqingTijiaoJiatiaoFaxinxi;
    LinearLayout llKaoqinQingjiaXiangqinTijiaoJiatiao;
    LinearLayout llFinishActivity;

    /**
     * This activity itself. It is assigned before initView runs, because initView and every
     * network callback use it for strings, toasts, logging and runOnUiThread.
     */
    private KaoqinJiatiaoXiangqingActivity mActivity;
    ImageView ivTopbarRight;
    TextView tvMiddleTitle;
    private View rootView;
    /**
     * 是否是老师
     */
    private boolean isTeacher = false;
    /**
     * 0 老师
     * 1：学生
     */
    private int userType = 0;
    /**
     * 假条所属人 userId
     */
    private String userId = "";
    /**
     * 假条id
     */
    private String leaveId;

    private final int CALLID_XIANG_QING = 1;
    private final int CALLID_JIATIAO_SHENPI = 2;
    private final int CALLID_JIATIAO_CHEXIAO = 4147;
    /**
     * Read from the "isHide" extra only on the management and history routes. When the viewer is a
     * teacher, true hides the action container and both top-right controls.
     */
    private boolean isHide = false;
    /**
     * Null-checked before either message action; when it or its leave info is null, both message
     * clicks only show a toast.
     */
    private KaoqinJiatiaoXiangqingBean bean;
    /**
     * Created with no data; it receives converted approver rows through setNewData only when the
     * detail response carries approve results.
     */
    private AttendenceDetailAdapter detailAdapter;
    /**
     * Built at the end of initView, so it exists before the show call in setContentViewMine. Every
     * branch of the detail response handler dismisses it if it is showing.
     */
    private LoadingPopupView mLoadingPopupWindow;
    /**
     * 是否是审批过来的
     * 如果true,显示：审批 记录按钮
     * false: 不显示右上角审批记录按钮
     */
    private boolean isShnepi = false;
    /**
     * Wraps the dkLists instance itself, so dkAdapterData must change that list in place rather
     * than replace it, or the adapter would keep showing the old list.
     */
    private LeaveDetailDkAdapter dkAdapter;

    /**
     * Builds the screen and starts loading the detail. Order matters: the view is inflated,
     * mActivity is set, views and the loading popup are created in initView, adapters are
     * attached, visibility is routed by source, and only then is the request sent. The response
     * handler depends on all of this being in place.
     */
    @Override
    protected void setContentViewMine() {
        // rootView is kept because initView looks up every view through it.
        rootView = View.inflate(KaoqinJiatiaoXiangqingActivity.this, R.layout.activity_attendance_ask_for_leave_detail, null);
        setContentView(rootView);
        mActivity = KaoqinJiatiaoXiangqingActivity.this;
        // Binds against rootView; the fields used below are assigned by findViewById in initView
        // either way.
        ButterKnife.bind(this, rootView);
        AppUtils.getUtils().setStatusColor(KaoqinJiatiaoXiangqingActivity.this);
        // Must run before any of the view fields or mLoadingPopupWindow are touched below, since
        // it is where they are assigned.
        initView();
        tvMiddleTitle.setText(StringUtils.getString(R.string.qingjia_xiangqing));

        //审批人列表adapter初始化
        detailAdapter = new AttendenceDetailAdapter(null);
        rvApprove.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvApprove.setAdapter(detailAdapter);

        // dkLists is already initialised when this runs, because instance field initialisers run
        // during construction, before this lifecycle method.
        dkAdapter = new LeaveDetailDkAdapter(dkLists);
        rvDk.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDk.setAdapter(dkAdapter);
        // The callback gets the tapped image's position and path and opens the full-size viewer,
        // with a default avatar as placeholder. Exceptions are printed instead of thrown, so a
        // failing image cannot crash the screen. The lambda returns null because the callback type
        // expects a return value.
        dkAdapter.setOnImageCallback( (position, path) -> {
            try {
                ImageUtil.showBigPhoto(mActivity, path,
                        position, R.drawable.icon_calendar_default_avater);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });

        Intent intent = getIntent();
        // Holds the fully qualified class name of the calling screen and is compared with
        // getName() below. A missing or unknown value matches no branch, which leaves the layout
        // defaults in place with isTeacher false and userType 0.
        String intentFrom = intent.getStringExtra("fromWhere");
        /**
         * 根据来源页面（我要请假、我提交的假条、假条管理、审批历史、假条助手）设置界面显示
         */
        if (KaoqinWoyaoQingjiaActivity.class.getName().equals(intentFrom)) {// 我要请假过来
            // Coming from the new-leave screen, the approve/reject bar is always hidden, whatever
            // the role.
            llQingjiaXiangqingStudentChooseResult.setVisibility(View.GONE);
            isTeacher = intent.getBooleanExtra("isTeacher", false);
            if (isTeacher) {/*老师*/
                userType = 0;
                // A teacher who has just applied gets no history shortcut and no guardian section.
                llRightSetting.setVisibility(View.GONE);
                llKaoqinXiangqingJiazhangXinxi.setVisibility(View.GONE);
            } else {
                userType = 1;
                // A student gets the text history label in place of the top-right icon.
                tvTopbarRight.setText(StringUtils.getString(R.string.lishi_jilu));
                tvTopbarRight.setVisibility(View.VISIBLE);
                ivTopbarRight.setVisibility(View.GONE);

            }
        } else if (KaoqinWoTijiaoDeJiatiaoActivity.class.getName().equals(intentFrom)) {
            /**
             * 从我提交的假条过来
             */
            llQingjiaXiangqingStudentChooseResult.setVisibility(View.VISIBLE);
        } else if (KaoqinGuanliActivity.class.getName().equals(intentFrom)) {
            /**
             * 从假条管理过来
             */
            isHide = getIntent().getBooleanExtra("isHide", false);
            // The extra key is spelled "isShenpi", unlike the field name.
            isShnepi = getIntent().getBooleanExtra("isShenpi", false);
            isTeacher = intent.getBooleanExtra("isTeacher", false);
            if (isTeacher) {
                userType = 0;
                // For a teacher, isHide true hides the action area and both top-right controls;
                // false shows the action area and the text control.
                if (isHide) {
                    kaoqin_qingjia_xiangqing_linear.setVisibility(View.GONE);
                    tvTopbarRight.setVisibility(View.GONE);
                    llRightSetting.setVisibility(View.GONE);
                } else {
                    kaoqin_qingjia_xiangqing_linear.setVisibility(View.VISIBLE);
                    tvTopbarRight.setVisibility(View.VISIBLE);
                    ivTopbarRight.setVisibility(View.GONE);
                }
            } else {
                userType = 1;
                llKaoqinXiangqingJiazhangXinxi.setVisibility(View.VISIBLE);
                // For a student, the guardian section and the submitter section are shown.
                llKaoqinQingjiaXiangqinTijiaoJiatiao.setVisibility(View.VISIBLE);
            }
            // Runs after the role branch and overrides it. For example, a teacher with isHide
            // false gets tvTopbarRight made visible above, but if isShnepi is false it is hidden
            // again here together with llRightSetting.
            if (isShnepi) {
                tvTopbarRight.setText(StringUtils.getString(R.string.lishi_jilu));
                ivTopbarRight.setVisibility(View.GONE);
                tvTopbarRight.setVisibility(View.VISIBLE);
            } else {
                tvTopbarRight.setVisibility(View.GONE);
                llRightSetting.setVisibility(View.GONE);
            }
        }  else if (KaoqinHistoryActivity.class.getName().equals(intentFrom)) {
            /**
             * 从审批历史
             */
            isFromHistory = true;
            isHide = getIntent().getBooleanExtra("isHide", false);

            // The top-right icon is hidden for both roles on this route before the role split.
            ivTopbarRight.setVisibility(View.GONE);
            isTeacher = intent.getBooleanExtra("isTeacher", false);
            if (isTeacher) {
                userType = 0;
                if (isHide) {
                    kaoqin_qingjia_xiangqing_linear.setVisibility(View.GONE);
                    tvTopbarRight.setVisibility(View.GONE);
                    llRightSetting.setVisibility(View.GONE);
                } else {
                    kaoqin_qingjia_xiangqing_linear.setVisibility(View.VISIBLE);
                    tvTopbarRight.setVisibility(View.VISIBLE);
                    ivTopbarRight.setVisibility(View.GONE);
                }
            } else {
                userType = 1;
                llKaoqinXiangqingJiazhangXinxi.setVisibility(View.VISIBLE);
                llKaoqinQingjiaXiangqinTijiaoJiatiao.setVisibility(View.VISIBLE);
            }
        } else if (KaoQinZhuShouActivity.class.getName().equals(intentFrom)) {
            // The assistant route forces isShnepi true, so a pending request with no approver list
            // shows the approve/reject bar once the detail loads.
            isFromHistory = false;
            isShnepi = true;
            isTeacher = intent.getBooleanExtra("isTeacher", false);
            if (isTeacher) {
                userType = 0;
                ivTopbarRight.setVisibility(View.GONE);
                llKaoqinXiangqingJiazhangXinxi.setVisibility(View.VISIBLE);
                // Teachers reaching the detail from the assistant cannot approve here: both
                // buttons are hidden, even if a pending result later makes their container
                // visible.
                llQingjiaXaingqingTongyi.setVisibility(View.GONE);
                llQingjiaXaingqingButongyi.setVisibility(View.GONE);
            } else {
                userType = 1;
                llKaoqinXiangqingJiazhangXinxi.setVisibility(View.VISIBLE);
                llKaoqinQingjiaXiangqinTijiaoJiatiao.setVisibility(View.VISIBLE);
                ivTopbarRight.setVisibility(View.GONE);
                tvTopbarRight.setVisibility(View.VISIBLE);
                tvTopbarRight.setText(StringUtils.getString(R.string.lishi_jilu));
            }
        }
        // Sent as-is as the "leaveId" query parameter of both the detail and revoke requests and
        // as a field of the approval body. A missing extra gives null.
        leaveId = intent.getStringExtra("leaveId");
        // Shown before the request; each response path dismisses it on the UI thread.
        mLoadingPopupWindow.show();
        // An explicit "userType" extra overrides the role-derived value. For example, a teacher
        // from management gets userType 0, and with no extra the request sends 0; an extra of 1
        // would send 1 while isTeacher stays true.
        int nextUserType = intent.getIntExtra("userType", userType);
        // Final copy so the failure callback can put it in the log message.
        int finalNextUserType = nextUserType;
        // enqueue runs the callbacks on an OkHttp worker thread, which is why every view change
        // below is wrapped in runOnUiThread.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_LEAVE_DETAIL)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("leaveId", leaveId)
                .add("userType", nextUserType)
                .newCall()
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure, the timeout toast and the popup dismissal run on
                        // the UI thread, while the log is written directly from the worker thread.
                        mActivity.runOnUiThread(() -> {
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                        });

                        // Warning-level run log carrying the leaveId and userType that were sent;
                        // start and end time are both taken at the moment of logging.
                        Logger.getInstance(mActivity)
                                .writeRunLog(TAG, "获取已审批或者待审批假条详情失败",
                                        "https://rest.campus.example/wisdom/leave/getLeaveDetail", "leaveId:" + leaveId + " userType:" + finalNextUserType,
                                        LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(),
                                        LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once into a string; the parsing attempts below all
                        // reuse this string because the body stream cannot be read twice.
                        String json = response.body().string();

                        // Any non-empty body containing "message" is first tried as an error
                        // wrapper. For example, a body whose message field is non-empty gets that
                        // text toasted and processing stops. If the field is absent or empty, the
                        // same body falls through and is parsed as a detail.
                        if (!TextUtils.isEmpty(json) && json.contains("message")) {
                            RespDataEntity respDataEntity = parseJson(json, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread(() -> {
                                    ToastUtils.toastContent(mActivity, respDataEntity.getMessage());
                                    if (mLoadingPopupWindow.isShow()) {
                                        mLoadingPopupWindow.dismiss();
                                    }
                                });
                                return;
                            }
                        }

                        // Null here covers both a body that is not JSON and an empty body, since
                        // Gson returns null for empty input. Either way the user sees "获取失败" and
                        // the popup is closed.
                        LeaveDetailEntity leaveDetailEntity = parseJson(json, LeaveDetailEntity.class);
                        if (leaveDetailEntity == null) {
                            mActivity.runOnUiThread(() -> {
                                AppUtils.getUtils().toastContent("获取失败");
                                if (mLoadingPopupWindow.isShow()) {
                                    mLoadingPopupWindow.dismiss();
                                }
                            });
                            return;
                        }
                        // Written on the worker thread and read later by the history click. String
                        // concatenation turns a null id into "null", not into an empty string.
                        userId = "" + leaveDetailEntity.getUserId();
                        // Read outside the UI lambda so the lambda captures a plain local.
                        String leaveName = leaveDetailEntity.getLeaveName();
                        mActivity.runOnUiThread(() -> {
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }

                            tvQingjiaXiangqingName.setText(leaveName);
                            mTvAttendenceName.setText(leaveName);
                            // A teacher gets a fixed teacher label, a teacher avatar and a hidden
                            // guardian section; a student gets the class name from getUnitName and
                            // a student avatar.
                            if (isTeacher) {// 老师
                                tvQingjiaXiangqingTeacherName.setText(StringUtils.getString(R.string.jiaoshi));
                                llKaoqinXiangqingJiazhangXinxi.setVisibility(View.GONE);
                                Glide.with(CampusApplication.getContext()).load(mActivity.getDrawable(R.drawable.ic_avater_teacher)).into(ivQingjiaXiangqingTouxiang);
                            } else {// 学生
                                String classNameLeaveDetailDescribe = leaveDetailEntity.getUnitName();
                                tvQingjiaXiangqingTeacherName.setText(classNameLeaveDetailDescribe);
                                Glide.with(CampusApplication.getContext()).load(mActivity.getDrawable(R.drawable.ic_avater_student)).into(ivQingjiaXiangqingTouxiang);
                            }
                            String describe = leaveDetailEntity.getDescribe();
                            tvKaoqinQingjiaXaingqingTeacherType.setText(describe);
                            if (isTeacher) {// 老师
                                // The describe text gets a different colour for each role.
                                tvKaoqinQingjiaXaingqingTeacherType.setTextColor(Color.parseColor("#888888"));
                            } else {// 学生
                                tvKaoqinQingjiaXaingqingTeacherType.setTextColor(Color.parseColor("#f8b551"));
                            }
                            String createdate = leaveDetailEntity.getCreatedate();
                            TvKaoqinQingjiaXiangqingTijiaoShijianActive.setText(createdate);
                            //确定是否是老师
                            if (isTeacher) {
                                String leaveTypeName = leaveDetailEntity.getLeaveTypeName();
                                //假条类型
                                tvQingjiaXiangqingReason.setText(leaveTypeName);
                            } else {
                                //请假事由   事假，病假
                                String illness = leaveDetailEntity.getIllness();
                                if (TextUtils.isEmpty(illness)) {
                                    illness = leaveDetailEntity.getLeaveTypeName();
                                }
                                tvQingjiaXiangqingReason.setText(illness);
                            }
                            // The day unit is appended to whatever getLeaveDuration returns, once
                            // converted to text.
                            String leaveDuration = String.valueOf(leaveDetailEntity.getLeaveDuration());
                            tvQingjiaXiangqingTime.setText(leaveDuration + "天");
                            String leaveBeginDate = leaveDetailEntity.getLeaveBeginDate();
                            String leaveBeginPeriod = leaveDetailEntity.getLeaveBeginPeriod();
                            //开始时间
                            tvQingjiaXiangqingStartTime.setText(leaveBeginDate + " " + leaveBeginPeriod);
                            String leaveEndDate = leaveDetailEntity.getLeaveEndDate();
                            String leaveEndPeriod = leaveDetailEntity.getLeaveEndPeriod();
                            //结束时间
                            tvQingjiaXiangqingEndTime.setText(leaveEndDate + " " + leaveEndPeriod);
                            //情况说明
                            String leaveReason = leaveDetailEntity.getLeaveReason();
                            tvQingjiaXiangqingQingkuangShuoming.setText(leaveReason);
                            // 0 shows "不需离校" and any other non-null value shows "需要离校". Only null
                            // hides the row.
                            Integer leaveSchoolFlag = leaveDetailEntity.getLeaveSchoolFlag();
                            if (leaveSchoolFlag != null) {
                                if (leaveSchoolFlag == 0) {
                                    tvQingjiaXiangqingLixiaoXuqiu.setText("不需离校");
                                } else {
                                    tvQingjiaXiangqingLixiaoXuqiu.setText("需要离校");
                                }
                            } else {
                                //离校标识为null则不显示离校需求
                                tvQingjiaXiangqingLixiaoXuqiu.setVisibility(View.GONE);
                            }
                            //填充打卡记录
                            dkAdapterData(leaveDetailEntity.getDkList());

                            // When approver rows exist they take priority, and approvalFlag is not
                            // consulted at all. The result stamp and the approve bar then keep
                            // whatever visibility the routing gave them.
                            if (leaveDetailEntity.getApproveResult() != null && leaveDetailEntity.getApproveResult().size() > 0) {
                                ArrayList<KaoqinJiatiaoXiangqingBean.ApprovePersonListDTO> list = new ArrayList<>();
                                List<LeaveDetailEntity.ApproveResultDTO> approveResultList = leaveDetailEntity.getApproveResult();
                                for (int i = 0; i < approveResultList.size(); i++) {
                                    KaoqinJiatiaoXiangqingBean.ApprovePersonListDTO approvePersonListDTO = new KaoqinJiatiaoXiangqingBean.ApprovePersonListDTO();
                                    // Each server row is mapped field by field onto the approver
                                    // DTO that the approver adapter expects.
                                    approvePersonListDTO.setAPPROVE_FLAG(approveResultList.get(i).getApproveFlag());
                                    approvePersonListDTO.setAPPROVE_TIME(approveResultList.get(i).getApproveTime());
                                    approvePersonListDTO.setAPPROVE_UCUSERID(approveResultList.get(i).getApproveAccountid());
                                    approvePersonListDTO.setAPPROVE_PERSON(approveResultList.get(i).getApprovePersonName());
                                    list.add(approvePersonListDTO);
                                }
                                /**
                                 * 当有审批人信息就应该去展示出来
                                 */
                                detailAdapter.setNewData(list);
                            } else {
                                /**
                                 *  判断审批的结果，
                                 * 0：处理中（待审批）；未做操作（未审批）
                                 * 1：已同意（已审批，同意）
                                 * 2：未同意（已审批，不同意）
                                 */
                                Integer approvalFlag = leaveDetailEntity.getApprovalFlag();
                                if (approvalFlag != null) {
                                    if (approvalFlag == 0) {
                                        if (isShnepi) {
                                            llQingjiaXiangqingStudentChooseResult.setVisibility(View.VISIBLE);
                                        } else {
                                            llQingjiaXiangqingStudentChooseResult.setVisibility(View.GONE);
                                            ivQingjiaXiangqingResult.setBackgroundResource(R.drawable.kaoqin_daishenpi);
                                            rlKaoqinXiangqingShenpiResult.setVisibility(View.VISIBLE);
                                        }

                                    } else if (approvalFlag == 1) {
                                        ivQingjiaXiangqingResult.setBackgroundResource(R.drawable.kaoqin_yitongguo);
                                        rlKaoqinXiangqingShenpiResult.setVisibility(View.VISIBLE);
                                    } else if (approvalFlag == 2) {
                                        ivQingjiaXiangqingResult.setBackgroundResource(R.drawable.kaoqin_weitongguo);
                                        rlKaoqinXiangqingShenpiResult.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    llQingjiaXiangqingStudentChooseResult.setVisibility(View.GONE);
                                    ivQingjiaXiangqingResult.setVisibility(View.GONE);
                                    rlKaoqinXiangqingShenpiResult.setVisibility(View.GONE);
                                }
                            }

                            // Submitter name, submitter mobile and connector mobile are filled for
                            // every route.
                            String submitPerson = leaveDetailEntity.getSubmitPerson();
                            tvQingjiaXiangqingTijiaoJiatiao.setText(submitPerson);
                            // The two call buttons dial the numbers these views hold.
                            tvQingjiaXiangqingJiazhangTijiaoJiatiaoMobile.setText(leaveDetailEntity.getSubmitMobile());
                            tvQingjiaXiangqingJiazhangMobile.setText(leaveDetailEntity.getConnectorMobile());

                            /**
                             * 非我要请假进入时，根据撤销标识显示撤销按钮
                             */
                            if (!KaoqinWoyaoQingjiaActivity.class.getName().equals(getIntent().getStringExtra("fromWhere"))) {
                                Integer approvalRevokeFlag = leaveDetailEntity.getApprovalRevokeFlag();
                                if (approvalRevokeFlag != null) {
                                    if (approvalRevokeFlag == 0) {
                                        TvKaoqinQingjiaXiangqingChexiao.setVisibility(View.GONE);
                                    } else if (approvalRevokeFlag == 1) {
                                        TvKaoqinQingjiaXiangqingChexiao.setVisibility(View.VISIBLE);
                                        llQingjiaXiangqingStudentChooseResult.setVisibility(View.GONE);
                                    }
                                } else {
                                    TvKaoqinQingjiaXiangqingChexiao.setVisibility(View.GONE);
                                }
                            }

                        });
                    }
                });

    }

    /**
     * Shared by dkAdapter and dkAdapterData; it is only cleared and refilled, never reassigned.
     */
    private ArrayList<AttendStuDkList> dkLists = new ArrayList<>();

    /**
     * Parses json as cls, or gives null where the body is not JSON (an error page).
     */
    private <T> T parseJson(String json, Class<T> cls) {
        // A new Gson is created per call. Only JsonParseException is caught, which also covers
        // Gson's syntax errors since they subclass it.
        try {
            return new Gson().fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The list is cleared at once on the calling thread and refilled inside runOnUiThread. Null or
     * empty data still triggers notifyDataSetChanged, so old rows disappear and the list is shown
     * empty.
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
    public void onSuccessResult(HttpResultBase baseBean) {
        super.onSuccessResult(baseBean);
    }

    @Override
    public void onFailResult(HttpResultBase baseBean) {
        super.onFailResult(baseBean);
    }

    /**
     * Looks up every view from rootView, wires the click listeners to onClick, and creates the
     * loading popup. It needs rootView and mActivity set beforehand.
     */
    public void initView() {
        mTvAttendenceName = (TextView) rootView.findViewById(R.id.tv_attendence_name);
        TvKaoqinQingjiaXiangqingTijiaoShijian = (TextView) rootView.findViewById(R.id._tv_kaoqin_qingjia_xiangqing_tijiao_shijian);
        TvKaoqinQingjiaXiangqingTijiaoShijianActive = (TextView) rootView.findViewById(R.id._tv_kaoqin_qingjia_xiangqing_tijiao_shijian_active);
        llQingjiaXaingqingButongyi = (LinearLayout) rootView.findViewById(R.id.ll_qingjia_xaingqing_butongyi);
        llQingjiaXaingqingTongyi = (LinearLayout) rootView.findViewById(R.id.ll_qingjia_xaingqing_tongyi);
        llQingjiaXiangqingStudentChooseResult = (LinearLayout) rootView.findViewById(R.id.ll_qingjia_xiangqing_student_choose_result);
        tvQingjiaXiangqingJiazhangMobile = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_jiazhang_mobile);
        rlKaoqinXiangqingShenpiResult = (RelativeLayout) rootView.findViewById(R.id.rl_kaoqin_xiangqing_shenpi_result);
        rvApprove = rootView.findViewById(R.id.rv_approve);
        tvQingjiaXiangqingFaLiuyan = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_fa_liuyan);
        llKaoqinQingjiaXiangqingFaxinxi = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_qingjia_xiangqing_faxinxi);
        // The field name says parent info, but the view id it is bound to is the contact-method
        // container.
        llKaoqinQingjiaXiangqinJiazhangXinxi = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_qingjia_xiangqin_linaxi_fangshi);
        llKaoqinXiangqingJiazhangXinxi = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_xiangqing_jiazhang_xinxi);
        kaoqin_qingjia_xiangqing_linear = (LinearLayout) rootView.findViewById(R.id.kaoqin_qingjia_xiangqing_linear);

        tvKaoqinQingjiaXaingqingTeacherType = (TextView) rootView.findViewById(R.id.tv_kaoqin_qingjia_xaingqing_teacher_type);
        tvQingjiaXiangqingQingkuangShuoming = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_qingkuang_shuoming);
        tvQingjiaXiangqingJiatiaoShenpi = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_jiatiao_shenpi);
        tvQingjiaXiangqingShenpiShijina = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_shenpi_shijina);
        ivQingjiaXiangqingResult = (ImageView) rootView.findViewById(R.id.iv_qingjia_xiangqing_result);
        tvQingjiaXiangqingJiazhangXinxi = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_jiazhang_xinxi);
        llKaoqinQingjiaXiangqingDianhua = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_qingjia_xiangqing_dianhua);
        tvTopbarRight = (TextView) rootView.findViewById(R.id.tv_topbar_right);
        llRightSetting = (LinearLayout) rootView.findViewById(R.id.ll_right_setting);

        rlTitleContainer = (RelativeLayout) rootView.findViewById(R.id.rl_attendance_title_container);
        ivQingjiaXiangqingTouxiang = (CustomRoundAngleImageView) rootView.findViewById(R.id.iv_round_avater);
        tvQingjiaXiangqingName = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_name);
        tvQingjiaXiangqingTeacherName = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_teacher_name);
        tvQingjiaXiangqingTime = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_time);
        tvQingjiaXiangqingStartTime = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_start_time);
        tvQingjiaXiangqingEndTime = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_end_time);
        tvQingjiaXiangqingReason = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_reason);
        tvQingjiaXiangqingLixiaoXuqiu = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_lixiao_xuqiu);
        TvKaoqinQingjiaXiangqingChexiao = (TextView) rootView.findViewById(R.id._tv_kaoqin_qingjia_xiangqing_chexiao);
        tvQingjiaXiangqingTijiaoJiatiao = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_tijiao_jiatiao);
        llKaoqinXiangqingTijiaoJiatiao = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_xiangqing_tijiao_jiatiao);
        tvQingjiaXiangqingJiazhangTijiaoJiatiaoMobile = (TextView) rootView.findViewById(R.id.tv_qingjia_xiangqing_jiazhang_tijiao_jiatiao_mobile);
        llKaoqinQingjiaXiangqingTijiaoJiatiaoDianhua = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_qingjia_xiangqing_tijiao_jiatiao_dianhua);
        llKaoqinQingjiaXiangqingTijiaoJiatiaoFaxinxi = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_qingjia_xiangqing_tijiao_jiatiao_faxinxi);
        llKaoqinQingjiaXiangqinTijiaoJiatiao = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_qingjia_xiangqin_tijiao_jiatiao);
        llFinishActivity = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);

        tvMiddleTitle = rootView.findViewById(R.id.tv_middle_title);
        ivTopbarRight = rootView.findViewById(R.id.iv_topbar_right);
        rvDk = rootView.findViewById(R.id.rv_dk);
        // All listeners point to this activity, so onClick must handle each of these ids.
        llFinishActivity.setOnClickListener(this);
        /*
         * 打电话和发信息点击事件
         */
        llKaoqinQingjiaXiangqingTijiaoJiatiaoDianhua.setOnClickListener(this);
        llKaoqinQingjiaXiangqingDianhua.setOnClickListener(this);
        llKaoqinQingjiaXiangqingFaxinxi.setOnClickListener(this);

        /**
         * 同意和不同意点击事件
         */
        llQingjiaXaingqingButongyi.setOnClickListener(this);
        llQingjiaXaingqingTongyi.setOnClickListener(this);
        //撤销
        TvKaoqinQingjiaXiangqingChexiao.setOnClickListener(this);
        /**
         * 查看请假历史记录
         */
        llRightSetting.setOnClickListener(this);
        /**
         * 统一发信息点击事件
         */
        llKaoqinQingjiaXiangqingTijiaoJiatiaoFaxinxi.setOnClickListener(this);

        //初始化加载框
        mLoadingPopupWindow = new XPopup.Builder(KaoqinJiatiaoXiangqingActivity.this).asLoading(mActivity.getString(R.string.group_setting_loading));
    }

    /**
     * Without CALL_PHONE permission, the method only requests it with request code 1004 and
     * returns without dialing. Nothing here retries the call once permission is granted. With
     * permission, an empty number does nothing.
     */
    void gotoCall(String mobileNum) {
        AppUtils utils = AppUtils.getUtils();
        int permissionResult = utils.checkHavePermissions(KaoqinJiatiaoXiangqingActivity.this, Manifest.permission.CALL_PHONE);
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1004);
        } else {
            if (!TextUtils.isEmpty(mobileNum)) {
                callPhone(mobileNum);
            }
        }
    }

    /**
     * 撤销假条审批
     */
    private void chexiao() {
        // Asks for confirmation, then sends the revoke GET. The dialog is closed right after the
        // request is queued, so the outcome is reported only by a toast or by the views changing.
        // Any exception while building the dialog is printed and saved through Logger.
        try {
            ClearChatContentDialog mDialog = new ClearChatContentDialog(KaoqinJiatiaoXiangqingActivity.this);
            mDialog.setTitle(StringUtils.getString(R.string.tishi));
            mDialog.setMessage("撤销后，此假条需要再次审批");
            // The SMS reminder option is hidden for revoke, and its value is not sent.
            mDialog.setDuanxinTixingVisible(false);
            mDialog.setYesOnclickListener(StringUtils.getString(R.string.deleteContentYes), new ClearChatContentDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    boolean secondTixing = mDialog.getDuanxinTixing();
                    // Unlike the detail request, this uses only isTeacher: a teacher sends "0" and
                    // anyone else "1", whatever "userType" extra the screen was opened with.
                    String nextUserType = "0";
                    if (isTeacher) {
                        nextUserType = "0";
                    } else {
                        nextUserType = "1";
                    }
                    String finalUserType = nextUserType;
                    RxHttpUtils.get(mActivity, AttendanceConstant.REVOKE_APPROVAL)
                            .setOkClient(RxHttpUtils.getOkHttpClient())
                            .add("leaveId", leaveId)
                            .add("userType", nextUserType)
                            .newCall()
                            .enqueue(new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // On a network failure the user gets only the timeout toast;
                                    // the failure is logged with the leaveId and userType that
                                    // were sent.
                                    mActivity.runOnUiThread(() -> {
                                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                                    });

                                    Logger.getInstance(mActivity)
                                            .writeRunLog(TAG, "撤销审批失败",
                                                    "https://rest.campus.example/wisdom/leave/revokeApproval", "leaveId:" + leaveId + " userType:" + finalUserType,
                                                    LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(),
                                                    LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    String json = response.body().string();

                                    // Same error-wrapper check as the detail request: a non-empty
                                    // message is toasted and ends handling.
                                    if (!TextUtils.isEmpty(json) && json.contains("message")) {
                                        RespDataEntity respDataEntity = parseJson(json, RespDataEntity.class);
                                        if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                            mActivity.runOnUiThread(() -> {
                                                ToastUtils.toastContent(mActivity, respDataEntity.getMessage());
                                            });
                                            return;
                                        }
                                    }

                                    // A non-2xx status without a usable message is reported with
                                    // the same timeout toast as a network failure.
                                    if (!response.isSuccessful()) {
                                        mActivity.runOnUiThread(() -> {
                                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                                        });
                                        return;
                                    }

                                    // After a successful revoke the screen switches locally to the
                                    // pending state: the result stamp and revoke button are hidden
                                    // and the approve bar is shown, without reloading the detail.
                                    mActivity.runOnUiThread(() -> {
                                        rlKaoqinXiangqingShenpiResult.setVisibility(View.GONE);
                                        llQingjiaXiangqingStudentChooseResult.setVisibility(View.VISIBLE);
                                        TvKaoqinQingjiaXiangqingChexiao.setVisibility(View.GONE);
                                    });
                                }
                            });
                    // Runs right after enqueue, before any response.
                    mDialog.dismiss();
                }
            });
            mDialog.setNoOnclickListener(StringUtils.getString(R.string.deleteContentNo), new ClearChatContentDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    mDialog.dismiss();
                }
            });
            mDialog.setCancelable(true);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.saveException(mActivity, e);
        }
    }

    /**
     * 审批弹出框
     *
     * @param description 弹框提示内容
     * @param isAgree     是否同意
     */
    private void showDialog(String description, boolean isAgree) {
        // Confirms an approve or reject decision and posts it. On success it returns RESULT_OK
        // with "refresh" set to true and finishes, so the calling screen can reload. Any exception
        // while building the dialog is printed and saved through Logger.
        try {
            ClearChatContentDialog mDialog = new ClearChatContentDialog(KaoqinJiatiaoXiangqingActivity.this);
            mDialog.setTitle(StringUtils.getString(R.string.tishi));
            mDialog.setMessage(description);
            //显示短信提醒选项
            mDialog.setDuanxinTixingVisible(true);
            mDialog.setYesOnclickListener(StringUtils.getString(R.string.deleteContentYes), () -> {
                boolean secondTixing = mDialog.getDuanxinTixing();
                String nextUserType = "";
                if (isTeacher) {
                    nextUserType = "0";
                } else {
                    nextUserType = "1";
                }
                String approvalFlag = "";
                // For example, approve with the SMS box ticked sends approvalFlag "1" and msgFlag
                // "1"; reject with it unticked sends "2" and "2".
                if (isAgree) {
                    approvalFlag = "1";//1 同意 2 不同意
                } else {
                    approvalFlag = "2";
                }
                String msgFlag = "";//是否需要发送短信1.是 2.否
                if (secondTixing == true) {
                    msgFlag = "1";
                } else {
                    msgFlag = "2";
                }
                // Sent as a JSON body through RxHttp.postJson, unlike the query-parameter GETs
                // used for the detail and revoke requests.
                RxHttp.postJson(AttendanceConstant.APPROVAL_LEAVE)
                        .setOkClient(RxHttpUtils.getOkHttpClient())
                        .add("leaveId", leaveId)
                        .add("userType", nextUserType)
                        .add("approvalFlag", approvalFlag)
                        .add("msgFlag", msgFlag)
                        .newCall()
                        .enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A network failure leaves the dialog open and only shows the
                                // timeout toast; no run log is written for this request.
                                mActivity.runOnUiThread(() -> {
                                    ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));

                                });

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String json = response.body().string();
                                // A server message closes the dialog before the toast, so the user
                                // returns to the detail screen.
                                if (!TextUtils.isEmpty(json) && json.contains("message")) {
                                    RespDataEntity respDataEntity = parseJson(json, RespDataEntity.class);
                                    if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                        mActivity.runOnUiThread(() -> {
                                            mDialog.dismiss();
                                            ToastUtils.toastContent(mActivity, respDataEntity.getMessage());
                                        });
                                        return;
                                    }
                                }

                                // A non-2xx status without a usable message keeps the dialog open
                                // so the user can retry.
                                if (!response.isSuccessful()) {
                                    mActivity.runOnUiThread(() -> {
                                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                                    });
                                    return;
                                }

                                // Success path, reached from the OkHttp worker thread: close the
                                // dialog, hand back the refresh flag, and finish the screen.
                                mDialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("refresh", true);
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        });
            });
            mDialog.setNoOnclickListener(StringUtils.getString(R.string.deleteContentNo), new ClearChatContentDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    //不操作
                    mDialog.dismiss();
                }
            });
            mDialog.setCancelable(true);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.saveException(mActivity, e);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
     * The number is prefixed with the tel scheme without any other formatting.
     */
    private void callPhone(String phoneNumber) {
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        KaoqinJiatiaoXiangqingActivity.this.startActivity(intent);
    }

    @Override
    public void requestCallPhonePermissionSuccess() {
        super.requestCallPhonePermissionSuccess();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_finish_activity) {
            // The activity is finished first, and the click log is then written with this screen's
            // name and URL.
            finish();
            Logger.getInstance(KaoqinJiatiaoXiangqingActivity.this).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");

        }
        /**
         * 统一发信息
         */
        else if (id == R.id.ll_kaoqin_qingjia_xiangqing_tijiao_jiatiao_faxinxi) {
            //统一发信息
            if (bean != null && bean.getLeaveInfo() != null) {
                PhoneBookItemBean bean = new PhoneBookItemBean();
                bean.setAccountId("" + this.bean.getLeaveInfo().getSubmitAccountId());
                bean.setName(this.bean.getLeaveInfo().getSubmitPerson());
                bean.setFace_url(this.bean.getLeaveInfo().getSubmitHeadPortrait());
                // The submitter type is read from the field bean's leave info and parsed into the
                // contact's teacher flag.
                String TeacheFlag = "" + this.bean.getLeaveInfo().getSubmitPersonType();
                if (!TextUtils.isEmpty(TeacheFlag)) {
                    bean.setTeacheFlag(Integer.parseInt(TeacheFlag));
                }
                startChat(bean);
            } else {
                AppUtils.getUtils().toastContent("跳转进入发信息");
            }
        }
        /**
         * 拨打监护人电话
         */
        else if (id == R.id.ll_kaoqin_qingjia_xiangqing_dianhua) {
            // Dials the connector number that the detail response wrote into this view; before the
            // response arrives the view holds only its layout text.
            gotoCall(tvQingjiaXiangqingJiazhangMobile.getText().toString().trim());
        }
        /**
         * 拨打假条提交人电话
         */
        else if (id == R.id.ll_kaoqin_qingjia_xiangqing_tijiao_jiatiao_dianhua) {
            gotoCall(tvQingjiaXiangqingJiazhangTijiaoJiatiaoMobile.getText().toString().trim());
        }
        /**
         * 发信息
         */
        else if (id == R.id.ll_kaoqin_qingjia_xiangqing_faxinxi) {
            if (bean != null && bean.getLeaveInfo() != null) {
                PhoneBookItemBean bean = new PhoneBookItemBean();
                // A teacher messages the submitter, shown under the leave name; anyone else
                // messages the connector. The avatar URL is always left empty here.
                if (isTeacher) {
                    bean.setAccountId("" + this.bean.getLeaveInfo().getSubmitAccountId());
                    bean.setName(this.bean.getLeaveInfo().getLeaveName());
                } else {
                    bean.setAccountId(this.bean.getLeaveInfo().getConnectorAccountId());
                    bean.setName(this.bean.getLeaveInfo().getConnectorName());
                }
                bean.setFace_url("");
                String TeacheFlag = "" + this.bean.getLeaveInfo().getSubmitPersonType();
                if (!TextUtils.isEmpty(TeacheFlag)) {
                    bean.setTeacheFlag(Integer.parseInt(TeacheFlag));
                }
                startChat(bean);
            } else {
                AppUtils.getUtils().toastContent("跳转进入发信息");
            }
        }
        /**
         * 不同意按钮
         */
        else if (id == R.id.ll_qingjia_xaingqing_butongyi) {
            // Reject and approve differ only in the prompt text and the isAgree argument passed to
            // the shared dialog.
            showDialog("您的审批结果：不同意", false);
        }
        /**
         * 同意按钮
         */
        else if (id == R.id.ll_qingjia_xaingqing_tongyi) {
            showDialog("您的审批结果：同意", true);
        }
        /**
         * 请假详情界面，撤销按钮。
         */
        else if (id == R.id._tv_kaoqin_qingjia_xiangqing_chexiao) {
            // The revoke dialog is opened first and the click is logged afterwards, whatever the
            // user chooses in the dialog.
            chexiao();
            Logger.getInstance(KaoqinJiatiaoXiangqingActivity.this).writeClickLog("点击撤销", getActivityName(), getActivityUrl(), "");
        }
        /**
         * 查看请假历史记录
         */
        else if (id == R.id.ll_right_setting) {
            // userId stays "" until the detail response arrives, so a tap before then shows
            // "查看失败请重试". After loading it holds the owner's id, or "null" when the server sent
            // none, and that value is passed to the history screen along with userType.
            if (!TextUtils.isEmpty(userType + "") && !TextUtils.isEmpty(userId + "")) {
                Intent intent = new Intent(mActivity, KaoqinHistoryActivity.class);
                intent.putExtra("userType", userType);
                intent.putExtra("userId", userId);
                startActivity(intent);
            } else {
                AppUtils.getUtils().toastContent("查看失败请重试");
            }
        }

    }

    @Override
    public String getActivityName() {
        return "假条详情界面，学生、教师";
    }

    private void startChat(PhoneBookItemBean bean) {
    }

}
