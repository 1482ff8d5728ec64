/*
 * Collects and submits a student leave request. On creation it binds the views, sets the default
 * choices and starts background requests for the leave type ids, the student's class and identity,
 * and the dorm number; the results land in shared fields that the submit path reads later. The
 * user picks sick or personal leave, a symptom, whether the student leaves school, whether they
 * board, and either a chosen start time or "now", plus an end time kept in startDate/endDate.
 * Submitting checks these in order, opens a confirmation dialog, posts the request and then shows
 * a success dialog.
 */
package com.solvitia.nm.campus.activity.presence;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.solvitia.campus.base.BaseCallback;
import com.solvitia.campus.util.ToastUtil;
import com.solvitia.campus.util.timepicker.TimePickerUtil;
import com.solvitia.campus.widget.dialog.NormalDialog;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AppConfigs;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.KaoqinShenpirenBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.presence.KaoqinUnitListBean;
import com.solvitia.nm.campus.entity.student.AuthStudentEntity;
import com.solvitia.nm.campus.entity.student.StuDormInfo;
import com.solvitia.nm.campus.entity.teacher.ApprovedPersonListEntity;
import com.solvitia.nm.campus.entity.teacher.LeaveTypeListEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.SysUtils;
import com.solvitia.nm.campus.utils.TimeUtil;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.dialog.LeaveInfoDialog;
import com.solvitia.nm.campus.widget.xiaoyuankaoqin.MaxLengthWatcher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttp;

/**
 * 我要请假
 */
public class KaoqinWoyaoQingjiaActivity extends BaseHttpActivity implements
        MaxLengthWatcher.ChanceTextViewListener, View.OnClickListener {

    TextView tvKaoqinWoyaoQingjiaStudentBingjia;
    TextView tvKaoqinWoyaoQingjiaStudentShijia;
    TextView tvGanmao;
    TextView tvFashao;
    TextView tvFuxie;
    TextView tvShuidou;
    TextView tvShouzukou;
    TextView tvSaixianyan;
    TextView tvKesou;
    /**
     * The two symptom rows and the 15dp spacer are shown only while sick leave is selected; the
     * sick and personal leave branches of onClick toggle all three together.
     */
    LinearLayout llKaoqinQingjiaBingjiaOne;
    TextView tvQitayisiChuanranBingli;
    TextView tvQitaFeiChuanranbing;
    LinearLayout llKaoqinQingjiaBingjiaTwo;
    LinearLayout llKaoqingWoyaoQingjiaStudentQingjiaYuanyin;
    View viewKaoqinQingjiaZhanwei15dp;
    EditText etNoticeHuifuReplyContent;
    TextView tvNoticeHuifuReplyTextLength;

    TextView tvKaoqinWoyaoQingjiaXuyaoLixiao;
    TextView tvKaoqinWoyaoQingjiaWuxuLixiao;

    /**
     * Its text, not startDate, is what gets sent as fromTime when a start time was chosen, so its
     * format is the format the server receives.
     */
    TextView tvKaoqinWoyaoQingjiaStartDate;//开始时间日期

    LinearLayout llQingjiaKaishiShijian;//开始时间item
    TextView tvKaoqinWoyaoQingjiaEndDate;//结束时间日期

    LinearLayout llQingjiaJieshuShijian;//结束时间item
    LinearLayout llQingjiaShicahng;//时长item

    TextView tvKaoqinWoyaoQingjiaZhuxiao;//住校
    TextView tvKaoqinWoyaoQingjiaFeizhuxiao;//非住校

    LinearLayout llKaoqinStudentShifouZhuxiao;//是否住校item
    LinearLayout llKaoqinStudentSusheBianhao;//宿舍编号

    /**
     * When checked, the request sends sendMessage "1", otherwise "0".
     */
    CheckBox cbQingjiaFasongDuanxin;//是否发送短信
    TextView tvQingjiaTijiao;
    EditText etKaoqinSusheBianhao;//宿舍编号
    LinearLayout llKaoqinChooseStudetnt;//选择学生
    ImageView btnBack;
    RelativeLayout backArea;
    View phonebookTitlebarTemp;
    TextView tvKaoqinWoyaoQingjiaStartTime;
    TextView tvTitle;
    TextView tvRightInTopbar;
    EditText etKaoqinShichang;
    TextView tvKaoqinWoyaoQingjiaEndTime;
    TextView tvKaoqinQingjiaQingjiaRenyuan;
    TextView tvKaoqinWoyaoQingjiaQingjiaRenyuanActive;

    private View rootView;
    private KaoqinWoyaoQingjiaActivity mActivity;
    private String TAG = "KaoqinWoyaoQingjiaActivity";
    private List<KaoqinUnitListBean.UnitListBean> mUnitList;

    /**
     * Filled in initReplyTextConent with half-hour steps from "0.5" up to "49.5".
     */
    private ArrayList<String> mTimeList;//时间

    private final int REQUEST_CODE_CHOOSE_STUDENT = 1;
    private final int REQ_CHOOSE_STUDENT = 2;
    /**
     * Cap on the description length; it feeds both the "0/100" counter and the alert in
     * chanceTextViewInputStatus.
     */
    private int MAX_NOTICE_LENGTH = 100;
    private final int CALLID_QINGJIA = 1;
    private final int CALLID_GET_QINGJIA_LEIXING = 2;
    private final int CALLID_GET_STUDENT_UNIT_LIST = 3;
    /**
     * Both ids stay null until the leave type response holds a matching name; the confirm button
     * refuses to send while the needed one is null.
     */
    private Integer mIllnessLeaveTypeId;//病假请假id
    private Integer mThingsLeaveTypeId;//事假请假id
    /**
     * Starts from the "stuId" intent extra, or 0 when it is absent, and is replaced on confirm by
     * the fetched user id unless that id is 0.
     */
    private int stuId = 0;
    private String stuName = "";
    private int unitId = 0;
    /**
     * Written from the approver response on an OkHttp thread.
     */
    private Integer approvalType = 0;
    private List<KaoqinShenpirenBean.ApprovalPersonsBean> approvalPersons;
    /**
     * First person of the first unit returned by the unit list request; the confirmation dialog
     * will not open while it is null.
     */
    private AuthStudentEntity.PersonsDTO mResultEntity;
    /**
     * Assigned just before mResultEntity in the same callback, so it is non-null whenever
     * mResultEntity is; it supplies the classId.
     */
    private AuthStudentEntity mAuthGroupEntity;
    private ConfirmPopupView mConfirmPopWindow;
    private LoadingPopupView mLoadingDialog;

    /**
     * Epoch milliseconds of the chosen start; 0 means none has been chosen, and switching to "now"
     * mode resets it to 0.
     */
    private long startDate;
    /**
     * Epoch milliseconds of the chosen end; 0 means none, and switching back to chosen-start mode
     * resets it so it is checked again against the new start.
     */
    private long endDate;

    /**
     * Mutually exclusive mode toggles: a start time the user picks versus starting now.
     */
    private TextView tvSetLeaveStartTime,tvSetLeaveNow;

    @Override
    protected void setContentViewMine() {
        // The layout is inflated into rootView first because initView looks every view up under
        // it.
        rootView = View.inflate(this, R.layout.activity_attendance_stu_leave, null);
        setContentView(rootView);
        mActivity = this;

        // Views must be bound before the intent values are written into them and before the
        // listeners and requests below use them.
        initView();

        Intent intent = getIntent();
        // Keeps the keyboard from opening on this field; its container is hidden in initView
        // anyway.
        etKaoqinShichang.setFocusable(false);
        stuName = intent.getStringExtra("stuName");
        stuId = intent.getIntExtra("stuId",0);

        // Shows the intent-supplied name at once; getStuInfo overwrites it with the fetched name
        // when that arrives.
        tvKaoqinWoyaoQingjiaQingjiaRenyuanActive.setText(stuName);

        // Built once and reused; getStuInfo and the confirm action show it, and their callbacks
        // dismiss it. It has to exist before getStuInfo runs.
        mLoadingDialog = new XPopup.Builder(this)
                .asLoading(mActivity.getResources().getString(R.string.group_setting_loading));

        initReplyTextConent();

        // Default selections are set before any response arrives, so every validation on submit
        // already has a mode to read.
        initStudent();
        requestQingjiaLiexing();
        requestUnitList();

        getStuInfo();

    }

    /**
     * Title bar container whose height is stretched under the status bar in initView.
     */
    private RelativeLayout rl_attendance_parents_container;
    private void initView() {
        tvKaoqinWoyaoQingjiaStudentBingjia = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_student_bingjia);
        tvKaoqinWoyaoQingjiaStudentShijia = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_student_shijia);
        tvGanmao = rootView.findViewById(R.id.tv_ganmao);
        tvFashao = rootView.findViewById(R.id.tv_fashao);
        tvFuxie = rootView.findViewById(R.id.tv_fuxie);
        tvShuidou = rootView.findViewById(R.id.tv_shuidou);
        tvShouzukou = rootView.findViewById(R.id.tv_shouzukou);
        tvSaixianyan = rootView.findViewById(R.id.tv_saixianyan);
        tvKesou = rootView.findViewById(R.id.tv_kesou);
        llKaoqinQingjiaBingjiaOne = rootView.findViewById(R.id.ll_kaoqin_qingjia_bingjia_one);
        tvQitayisiChuanranBingli = rootView.findViewById(R.id.tv_qitayisi_chuanran_bingli);
        tvQitaFeiChuanranbing = rootView.findViewById(R.id.tv_qita_fei_chuanranbing);
        llKaoqinQingjiaBingjiaTwo = rootView.findViewById(R.id.ll_kaoqin_qingjia_bingjia_two);
        llKaoqingWoyaoQingjiaStudentQingjiaYuanyin = rootView.findViewById(R.id.ll_kaoqing_woyao_qingjia_student_qingjia_yuanyin);
        viewKaoqinQingjiaZhanwei15dp = rootView.findViewById(R.id.view_kaoqin_qingjia_zhanwei_15dp);
        etNoticeHuifuReplyContent = rootView.findViewById(R.id.et_notice_huifu_reply_content);
        tvNoticeHuifuReplyTextLength = rootView.findViewById(R.id.tv_notice_huifu_reply_text_length);
        tvKaoqinWoyaoQingjiaXuyaoLixiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_xuyao_lixiao);
        tvKaoqinWoyaoQingjiaWuxuLixiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_wuxu_lixiao);
        tvKaoqinWoyaoQingjiaStartDate = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_start_date);
        llQingjiaKaishiShijian = rootView.findViewById(R.id.ll_qingjia_kaishi_shijian);
        tvKaoqinWoyaoQingjiaEndDate = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_end_date);
        llQingjiaJieshuShijian = rootView.findViewById(R.id.ll_qingjia_jieshu_shijian);
        llQingjiaShicahng = rootView.findViewById(R.id.ll_qingjia_shicahng);
        tvKaoqinWoyaoQingjiaZhuxiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_zhuxiao);
        tvKaoqinWoyaoQingjiaFeizhuxiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_feizhuxiao);
        llKaoqinStudentShifouZhuxiao = rootView.findViewById(R.id.ll_kaoqin_student_shifou_zhuxiao);
        llKaoqinStudentSusheBianhao = rootView.findViewById(R.id.ll_kaoqin_student_sushe_bianhao);
        cbQingjiaFasongDuanxin = rootView.findViewById(R.id.cb_qingjia_fasong_duanxin);
        tvQingjiaTijiao = rootView.findViewById(R.id.tv_qingjia_tijiao);
        etKaoqinSusheBianhao = rootView.findViewById(R.id.et_kaoqin_sushe_bianhao);
        llKaoqinChooseStudetnt = rootView.findViewById(R.id.ll_kaoqin_choose_studetnt);
        btnBack = rootView.findViewById(R.id.btn_back);
        backArea = rootView.findViewById(R.id.rl_back);
        phonebookTitlebarTemp = rootView.findViewById(R.id.phonebook_titlebar_temp);
        tvKaoqinWoyaoQingjiaStartTime = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_start_time);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvRightInTopbar = rootView.findViewById(R.id.tv_right_in_topbar);
        etKaoqinShichang = rootView.findViewById(R.id.et_kaoqin_shichang);
        // Looked up on the activity instead of rootView; this finds the same view because rootView
        // is the content view.
        tvKaoqinWoyaoQingjiaEndTime =  findViewById(R.id.tv_kaoqin_woyao_qingjia_end_time);
        tvKaoqinQingjiaQingjiaRenyuan =  rootView.findViewById(R.id.tv_kaoqin_qingjia_qingjia_renyuan);
        tvKaoqinWoyaoQingjiaQingjiaRenyuanActive =  rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_qingjia_renyuan_active);
        rl_attendance_parents_container = rootView.findViewById(R.id.rl_attendance_parents_container);

        llQingjiaShicahng.setVisibility(View.GONE);//隐藏时长
        tvSetLeaveStartTime = rootView.findViewById(R.id.tv_set_leave_start_time);
        tvSetLeaveNow = rootView.findViewById(R.id.tv_set_leave_now);
        // The separate time labels are hidden because the date labels hold the full date and time
        // text.
        tvKaoqinWoyaoQingjiaEndTime.setVisibility(View.GONE);
        tvKaoqinWoyaoQingjiaStartTime.setVisibility(View.GONE);
        etNoticeHuifuReplyContent.setHint(StringUtils.getString(R.string.qingkuang_shuoming_kebuxie));
        tvRightInTopbar.setVisibility(View.VISIBLE);
        tvRightInTopbar.setText(StringUtils.getString(R.string.qingjia_jilu));
        tvRightInTopbar.setOnClickListener(this);

        etKaoqinShichang.setOnClickListener(this);
        backArea.setOnClickListener(this);
        tvKaoqinWoyaoQingjiaStudentBingjia.setOnClickListener(this);
        tvKaoqinWoyaoQingjiaStudentShijia.setOnClickListener(this);
        tvGanmao.setOnClickListener(this);
        tvFashao.setOnClickListener(this);
        tvFuxie.setOnClickListener(this);
        tvShuidou.setOnClickListener(this);
        tvShouzukou.setOnClickListener(this);
        tvSaixianyan.setOnClickListener(this);
        tvKesou.setOnClickListener(this);
        tvQitayisiChuanranBingli.setOnClickListener(this);
        tvQitaFeiChuanranbing.setOnClickListener(this);
        tvKaoqinWoyaoQingjiaXuyaoLixiao.setOnClickListener(this);
        tvKaoqinWoyaoQingjiaWuxuLixiao.setOnClickListener(this);
        llQingjiaKaishiShijian.setOnClickListener(this);
        llQingjiaJieshuShijian.setOnClickListener(this);
        tvQingjiaTijiao.setOnClickListener(this);
        tvKaoqinWoyaoQingjiaZhuxiao.setOnClickListener(this);
        tvKaoqinWoyaoQingjiaFeizhuxiao.setOnClickListener(this);
        tvSetLeaveStartTime.setOnClickListener(this);
        tvSetLeaveNow.setOnClickListener(this);

        // Height becomes status bar height plus action bar height, e.g. 63 + 144 gives 207 px; the
        // int cast drops any fraction. The status bar is then tinted to match.
        ViewGroup.LayoutParams layoutParams = rl_attendance_parents_container.getLayoutParams();
        layoutParams.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
        rl_attendance_parents_container.setLayoutParams(layoutParams);
        AppUtils.getUtils().setStatusColor(this);
    }

    /**
     * 请求请假审批人
     */
    private void getApprovedPersonList() {
        // Loads the approvers and their approval type. A body holding an error message produces a
        // toast and stops there. Otherwise each approver is copied into an ApprovalPersonsBean
        // with its account id turned into a string, and approvalType and approvalPersons are
        // replaced on the OkHttp thread.
        RxHttpUtils
                .get(mActivity, AttendanceConstant.GET_APPROVAL_PERSON_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure is only logged; the user sees nothing and the fields
                        // keep their old values.
                        Logger.getInstance(mActivity).writeRunLog(TAG,"获取教师假条审批人失败",
                                "https://rest.campus-service.example/wisdom/leave/getApprovalPersonList", "", LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() consumes the body, so it is read once and reused for both parse
                        // attempts.
                        String dataResponse = response.body().string();
                        //接口出错的提示
                        if (!TextUtils.isEmpty(dataResponse) && dataResponse.contains("message")) {
                            RespDataEntity respDataEntity = new Gson().fromJson(dataResponse, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                // OkHttp callbacks run off the main thread, so the toast is posted
                                // to the UI thread.
                                mActivity.runOnUiThread(() ->
                                        ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));

                                return;
                            }
                        }
                        ApprovedPersonListEntity entity = new Gson().fromJson(dataResponse, ApprovedPersonListEntity.class);
                        List<KaoqinShenpirenBean.ApprovalPersonsBean> approvalPersonsBeans = new ArrayList<>();
                        // A null or empty approver list leaves approvalPersons as an empty list
                        // rather than null.
                        if (entity.getApprovalPersons() != null && entity.getApprovalPersons().size() > 0){
                            for (int i = 0; i < entity.getApprovalPersons().size(); i++) {
                                KaoqinShenpirenBean.ApprovalPersonsBean itemBean = new KaoqinShenpirenBean.ApprovalPersonsBean();
                                itemBean.setAccountId(String.valueOf(entity.getApprovalPersons().get(i).getAccountId()));
                                itemBean.setHeadPortrait(entity.getApprovalPersons().get(i).getHeadPortrait());
                                itemBean.setUserName(entity.getApprovalPersons().get(i).getUserName());
                                approvalPersonsBeans.add(itemBean);
                            }
                        }
                        approvalType = entity.getApprovalType();
                        approvalPersons = approvalPersonsBeans;
                    }
                });
    }


    /**
     * 请求请假类型
     */
    private void requestQingjiaLiexing() {
        // Asks for the leave types with userType "1", the same user type the submit request sends.
        getLeaveTypeList("1");
    }

    /**
     * Fetches the leave types for a user type and records the ids of the two names this screen
     * offers. Failures are only logged, which leaves the ids null; the confirm action then calls
     * this again.
     */
    private void getLeaveTypeList(String useryType) {
        RxHttpUtils
                .get(mActivity, AttendanceConstant.GET_LEAVE_TYPE_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("userType",useryType)
                .newCall()
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.getInstance(mActivity).writeRunLog(TAG,"获取请假类型失败",
                                "https://rest.campus-service.example/wisdom/leave/getLeaveTypeList", "userType:" + useryType, LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String dataResponse = response.body().string();
                        //接口出错的提示
                        if (!TextUtils.isEmpty(dataResponse) && dataResponse.contains("message")) {
                            RespDataEntity respDataEntity = new Gson().fromJson(dataResponse, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread(() ->
                                        ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));

                                return;
                            }
                        }
                        // Leave type ids are matched by display name. If the same name appears
                        // twice, the later entry wins. A name that never arrives leaves its id
                        // null, and confirming that leave type is then refused.
                        List<LeaveTypeListEntity> list = new Gson().fromJson( dataResponse, new TypeToken<ArrayList<LeaveTypeListEntity>>() {}.getType());
                        // An empty or unparseable list returns early, leaving any ids found
                        // earlier unchanged.
                        if(list == null || list.size() == 0){
                            return;
                        }
                        for(int i=0;i < list.size();i++){
                            if(list.get(i).getLeaveTypeName().equals("病假")){//获取病假leaveTypeId
                                mIllnessLeaveTypeId = list.get(i).getLeaveTypeId();
                            }else if(list.get(i).getLeaveTypeName().equals("事假")){//获取事假leaveTypeId
                                mThingsLeaveTypeId = list.get(i).getLeaveTypeId();
                        }
                    }}
                });
    }

    /**
     * 初始化回复通知文字框数据 (包括剩余个数和时间选择框数据)
     */
    private void initReplyTextConent() {

        // Example: i = 0 adds only "0.5"; i = 1 adds "1" and "1.5"; i = 49 adds "49" and "49.5".
        // That gives 1 + 49 × 2 = 99 ascending entries.
        mTimeList = new ArrayList<>();

        //时间选择
        for (int i = 0; i < 50; i++) {
            if (i != 0) {
                mTimeList.add("" + i);
            }
            mTimeList.add(i + ".5");
        }

        // The watcher limits the text to MAX_NOTICE_LENGTH and updates the counter view; this
        // activity is passed as the listener that receives the length in
        // chanceTextViewInputStatus.
        etNoticeHuifuReplyContent.addTextChangedListener(new MaxLengthWatcher(MAX_NOTICE_LENGTH, etNoticeHuifuReplyContent, tvNoticeHuifuReplyTextLength, this));
        // Sets the counter to "0/100" before any typing, since the watcher only reacts to changes.
        String replyText = "0/" + MAX_NOTICE_LENGTH;
        tvNoticeHuifuReplyTextLength.setText(replyText);
    }

    /**
     * Sets the screen's defaults: student titles, sick leave, leaving school, boarding and
     * chosen-start mode. Sick leave starts with no symptom selected, so a first submit asks for
     * one.
     */
    private void initStudent() {
        tvTitle.setText(StringUtils.getString(R.string.xuesheng_qingjia));
        tvKaoqinQingjiaQingjiaRenyuan.setText(StringUtils.getString(R.string.qingjia_xuesheng));
        llKaoqingWoyaoQingjiaStudentQingjiaYuanyin.setVisibility(View.VISIBLE);
        tvKaoqinWoyaoQingjiaStudentBingjia.setSelected(true);
        tvKaoqinWoyaoQingjiaStudentShijia.setSelected(false);
        tvKaoqinWoyaoQingjiaXuyaoLixiao.setSelected(true);
        tvKaoqinWoyaoQingjiaWuxuLixiao.setSelected(false);

        tvKaoqinWoyaoQingjiaZhuxiao.setSelected(true);
        tvKaoqinWoyaoQingjiaFeizhuxiao.setSelected(false);

        tvSetLeaveStartTime.setSelected(true);
        tvSetLeaveNow.setSelected(false);
    }

    /**
     * 获取请假学生信息和宿舍信息
     */
    private void getStuInfo() {
        // One loading dialog covers the unit list request only; the dorm request below runs
        // alongside it and never touches the dialog.
        mLoadingDialog.show();
        RxHttpUtils
                .get(mActivity, AttendanceConstant.GET_MY_UNIT_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Dismissed before the body is parsed, so every early return below still
                        // closes it.
                        mActivity.runOnUiThread(() -> {
                            if(mLoadingDialog.isShow()){
                                mLoadingDialog.dismiss();
                            }
                        });
                        String dataResponse = response.body().string();
                        //接口出错的提示
                        if (!TextUtils.isEmpty(dataResponse) && dataResponse.contains("message")) {
                            RespDataEntity respDataEntity = new Gson().fromJson(dataResponse, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread(() ->
                                        ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));

                                return;
                            }
                        }
                        List<AuthStudentEntity> list = GsonUtil.fromJson(dataResponse, new TypeToken<List<AuthStudentEntity>>() {});
                        // With no unit or no person, nothing is stored; mResultEntity stays null
                        // and the confirmation dialog later refuses with a missing-student toast.
                        if(list == null || list.isEmpty() || list.get(0).getPersons() == null || list.get(0).getPersons().isEmpty()){
                            return;
                        }
                        // Only the first unit and its first person are used; any further entries
                        // are ignored.
                        mAuthGroupEntity = list.get(0);
                        mResultEntity = list.get(0).getPersons().get(0);
                        mActivity.runOnUiThread(() ->
                                tvKaoqinWoyaoQingjiaQingjiaRenyuanActive.setText(mResultEntity.getUserName()));
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> {
                            if(mLoadingDialog.isShow()){
                                mLoadingDialog.dismiss();
                            }
                        });
                    }
                });
        //宿舍信息
        RxHttp.postJson(AttendanceConstant.get_Stu_Dorm_Info)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        StuDormInfo info = com.solvitia.campus.util.GsonUtil.Companion.getInstance().toObject(result, StuDormInfo.class);
                        // Prefills the dorm number field; on submit, the boarding check reads this
                        // field's text, so a prefilled value satisfies it.
                        if(info != null){
                            etKaoqinSusheBianhao.setText(info.getDormNumber());
                        }
                    }

                    // Errors are ignored, which leaves the field empty for the user to fill in.
                    @Override
                    public void onError(Integer code, String error) {
                    }
                });
    }

    @Override
    public void onSuccessResult(HttpResultBase httpResultBase) {
        super.onSuccessResult(httpResultBase);
        httpResultBase.getCallid();
    }

    @Override
    public void onFailResult(HttpResultBase httpResultBase) {
        super.onFailResult(httpResultBase);
    }

    /**
     * 选择病症，只保留传入的一项为选中
     *
     * @param textView 被选中的病症
     */
    private void chooseBingjia(TextView textView) {

        if (tvGanmao.equals(textView)) {
            tvGanmao.setSelected(true);
        } else {
            tvGanmao.setSelected(false);
        }

        if (tvFashao.equals(textView)) {
            tvFashao.setSelected(true);
        } else {
            tvFashao.setSelected(false);
        }
        if (tvFuxie.equals(textView)) {
            tvFuxie.setSelected(true);
        } else {
            tvFuxie.setSelected(false);
        }
        if (tvShuidou.equals(textView)) {
            tvShuidou.setSelected(true);
        } else {
            tvShuidou.setSelected(false);
        }
        if (tvShouzukou.equals(textView)) {
            tvShouzukou.setSelected(true);
        } else {
            tvShouzukou.setSelected(false);
        }
        if (tvSaixianyan.equals(textView)) {
            tvSaixianyan.setSelected(true);
        } else {
            tvSaixianyan.setSelected(false);
        }
        if (tvKesou.equals(textView)) {
            tvKesou.setSelected(true);
        } else {
            tvKesou.setSelected(false);
        }
        if (tvQitayisiChuanranBingli.equals(textView)) {
            tvQitayisiChuanranBingli.setSelected(true);
        } else {
            tvQitayisiChuanranBingli.setSelected(false);
        }
        if (tvQitaFeiChuanranbing.equals(textView)) {
            tvQitaFeiChuanranbing.setSelected(true);
        } else {
            tvQitaFeiChuanranbing.setSelected(false);
        }
    }

    /**
     * 获取病假是什么病
     *
     * @return 所选病症，非病假或未选病症时为空串
     */
    private String selectBingJiaReason() {

        if (!tvKaoqinWoyaoQingjiaStudentBingjia.isSelected()) {
            return  "";
        }

        if (tvGanmao.isSelected()) {
            return StringUtils.getString(R.string.ganmao);
        }
        if (tvFashao.isSelected()) {
            return StringUtils.getString(R.string.fashao);

        }
        if (tvKesou.isSelected()) {
            return StringUtils.getString(R.string.kesou);

        }
        if (tvFuxie.isSelected()) {
            return StringUtils.getString(R.string.fuxie);
        }
        if (tvShuidou.isSelected()) {
            return StringUtils.getString(R.string.shuidou);

        }
        if (tvShouzukou.isSelected()) {
            return StringUtils.getString(R.string.shouzukou);

        }
        if (tvSaixianyan.isSelected()) {
            return StringUtils.getString(R.string.saixianyan);

        }
        if (tvKesou.isSelected()) {
            return StringUtils.getString(R.string.kesou);

        }
        if (tvQitayisiChuanranBingli.isSelected()) {
            return StringUtils.getString(R.string.qita_yisi_chuanranbing);
        }
        if (tvQitaFeiChuanranbing.isSelected()) {
            return StringUtils.getString(R.string.qita_fei_chuan_ran_bing);
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void chanceTextViewInputStatus(int textLength) {
        if (textLength >= MAX_NOTICE_LENGTH) {
            AppUtils.getUtils().alertCommonText("最多只能输入" + MAX_NOTICE_LENGTH + "个字");
        }
    }

    /**
     * Dispatches every click by view id. Toggle pairs only change state when the tapped option is
     * not already selected, while most branches log the click every time.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_back) {
            finish();
            Logger.getInstance(this).writeClickLog("点击返回",getActivityName(),getActivityUrl(),"");
        } else if (id == R.id.tv_right_in_topbar) {
            startActivity(new Intent(this, Xxt_Qingjia_Jilu_Activity.class));
            Logger.getInstance(this).writeClickLog("点击请假记录",getActivityName(),getActivityUrl(),"");
        } else if (id == R.id.ll_kaoqin_choose_studetnt) {
            // The picked student comes back to onActivityResult, which only hands it on to the
            // base class.
            startActivityForResult(new Intent(this,StudentAddressBookActivity.class),REQ_CHOOSE_STUDENT);
            Logger.getInstance(this).writeClickLog("点击选择学生",getActivityName(),getActivityUrl(),"");
        } else if (id == R.id.tv_kaoqin_woyao_qingjia_student_bingjia) {//病假
            if (!tvKaoqinWoyaoQingjiaStudentBingjia.isSelected()) {
                tvKaoqinWoyaoQingjiaStudentBingjia.setSelected(true);
                tvKaoqinWoyaoQingjiaStudentShijia.setSelected(false);
                viewKaoqinQingjiaZhanwei15dp.setVisibility(View.VISIBLE);
                llKaoqinQingjiaBingjiaOne.setVisibility(View.VISIBLE);
                llKaoqinQingjiaBingjiaTwo.setVisibility(View.VISIBLE);
            }
            Logger.getInstance(this).writeClickLog("点击病假",getActivityName(),getActivityUrl(),"");
        } else if (id == R.id.tv_kaoqin_woyao_qingjia_student_shijia) {//事假
            if (!tvKaoqinWoyaoQingjiaStudentShijia.isSelected()) {
                tvKaoqinWoyaoQingjiaStudentShijia.setSelected(true);
                tvKaoqinWoyaoQingjiaStudentBingjia.setSelected(false);
                viewKaoqinQingjiaZhanwei15dp.setVisibility(View.GONE);
                llKaoqinQingjiaBingjiaOne.setVisibility(View.GONE);
                llKaoqinQingjiaBingjiaTwo.setVisibility(View.GONE);
            }
            // Also clears every symptom, so switching back to sick leave needs a fresh symptom
            // choice.
            chooseBingjia(tvKaoqinWoyaoQingjiaStudentShijia);
            Logger.getInstance(this).writeClickLog("点击事假",getActivityName(),getActivityUrl(),"");
        } else if (id == R.id.tv_ganmao) {//感冒
            chooseBingjia(tvGanmao);
        } else if (id == R.id.tv_fashao) {//发烧
            chooseBingjia(tvFashao);
        } else if (id == R.id.tv_fuxie) {//腹泻
            chooseBingjia(tvFuxie);
        } else if (id == R.id.tv_shuidou) {//水痘
            chooseBingjia(tvShuidou);
        } else if (id == R.id.tv_shouzukou) {//手足口
            chooseBingjia(tvShouzukou);
        } else if (id == R.id.tv_saixianyan) {//腮腺炎
            chooseBingjia(tvSaixianyan);
        } else if (id == R.id.tv_kesou) {//咳嗽
            chooseBingjia(tvKesou);
        } else if (id == R.id.tv_qitayisi_chuanran_bingli) {//其他疑似传染病
            chooseBingjia(tvQitayisiChuanranBingli);
        } else if (id == R.id.tv_qita_fei_chuanranbing) {//其他非传染病
            chooseBingjia(tvQitaFeiChuanranbing);
        } else if (id == R.id.tv_kaoqin_woyao_qingjia_xuyao_lixiao) {//需要离校
            if(!tvKaoqinWoyaoQingjiaXuyaoLixiao.isSelected()){
                tvKaoqinWoyaoQingjiaXuyaoLixiao.setSelected(true);
                tvKaoqinWoyaoQingjiaWuxuLixiao.setSelected(false);
            }
            Logger.getInstance(this).writeClickLog("点击需要离校",getActivityName(),getActivityUrl(),"");
        } else if (id == R.id.tv_kaoqin_woyao_qingjia_wuxu_lixiao) {//无需离校
            if(!tvKaoqinWoyaoQingjiaWuxuLixiao.isSelected()) {
                tvKaoqinWoyaoQingjiaXuyaoLixiao.setSelected(false);
                tvKaoqinWoyaoQingjiaWuxuLixiao.setSelected(true);
            }
            Logger.getInstance(this).writeClickLog("点击无需离校",getActivityName(),getActivityUrl(),"");
        } else if (id == R.id.ll_qingjia_kaishi_shijian) {//开始时间
            showStartTimeDialog();
        } else if (id == R.id.ll_qingjia_jieshu_shijian) {//结束时间
            // Only chosen-start mode needs a start before the end can be picked; in "now" mode the
            // end is checked against the current minute instead.
            if(tvSetLeaveStartTime.isSelected() && startDate == 0){
                ToastUtil.show("请先选择开始时间");
                return;
            }
            showEndTimeDialog();
        } else if (id == R.id.tv_qingjia_tijiao) {//提交假条
            // Checks run in order, and the first failure alerts and stops: symptom for sick leave,
            // dorm number for boarders, start time in chosen-start mode, then end time. Example:
            // personal leave, non-boarder, "now" mode needs only an end date.
            String bingjia = "";
            if(tvKaoqinWoyaoQingjiaStudentBingjia.isSelected()) {
                bingjia = selectBingJiaReason();
                if (TextUtils.isEmpty(bingjia)) {
                    AppUtils.getUtils().alertCommonText(StringUtils.getString(R.string.xuanze_bingzheng));
                    return;
                }
            }
            // The dorm number is required only for boarders; a non-boarder's dorm text is still
            // sent as-is.
            if(tvKaoqinWoyaoQingjiaZhuxiao.isSelected() && TextUtils.isEmpty(etKaoqinSusheBianhao.getText().toString())) {
                AppUtils.getUtils().alertCommonText("请填写宿舍编号");
                return;
            }
            if(tvSetLeaveStartTime.isSelected() && startDate == 0){
                ToastUtil.show("请先选择开始时间");
                return;
            }
            if(endDate == 0){
                ToastUtil.show("请选择结束时间");
                return;
            }
            // illness stays "" for personal leave and is sent that way.
            showLeaveInfoDialog(bingjia);
        } else if (id == R.id.tv_kaoqin_woyao_qingjia_zhuxiao) {//住校
            if(!tvKaoqinWoyaoQingjiaZhuxiao.isSelected()) {
                tvKaoqinWoyaoQingjiaZhuxiao.setSelected(true);
                tvKaoqinWoyaoQingjiaFeizhuxiao.setSelected(false);
                llKaoqinStudentSusheBianhao.setVisibility(View.VISIBLE);
            }
            Logger.getInstance(this).writeClickLog("点击住校",getActivityName(),getActivityUrl(),"");
        } else if (id == R.id.tv_kaoqin_woyao_qingjia_feizhuxiao) {//非住校
            if(!tvKaoqinWoyaoQingjiaFeizhuxiao.isSelected()) {
                tvKaoqinWoyaoQingjiaZhuxiao.setSelected(false);
                tvKaoqinWoyaoQingjiaFeizhuxiao.setSelected(true);
                llKaoqinStudentSusheBianhao.setVisibility(View.GONE);
            }
            Logger.getInstance(this).writeClickLog("点击非住校",getActivityName(),getActivityUrl(),"");
        } else if (id == R.id.tv_set_leave_start_time) {//选择开始时间
            if(!tvSetLeaveStartTime.isSelected()) {
                tvSetLeaveStartTime.setSelected(true);
                tvSetLeaveNow.setSelected(false);
                // The end was validated against "now" in the other mode, so it is cleared to force
                // a new pick against the chosen start.
                endDate = 0;
                tvKaoqinWoyaoQingjiaEndDate.setText("");
            }
            llQingjiaKaishiShijian.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_set_leave_now) {//选择现在
            if(!tvSetLeaveNow.isSelected()) {
                tvSetLeaveNow.setSelected(true);
                tvSetLeaveStartTime.setSelected(false);
                // Clears the picked start so the chosen-start checks treat it as unset if the user
                // switches back.
                startDate = 0;
                tvKaoqinWoyaoQingjiaStartDate.setText("");
            }
            llQingjiaKaishiShijian.setVisibility(View.GONE);
        }
    }

    /**
     * 开始时间
     */
    private void showStartTimeDialog(){
        // Rejects a start later than an already chosen end; an equal start is accepted. Example:
        // end 10:00, pick 10:30 gives a toast and startDate keeps its old value.
        TimePickerUtil.getInstance()
                .showLeaveTime(mActivity, date -> {
                    if(endDate != 0 && date.getTime() > endDate){
                        ToastUtil.show("开始时间不能大于结束时间");
                        return;
                    }
                    startDate = date.getTime();

                    // This text is read back as fromTime when the request is built.
                    tvKaoqinWoyaoQingjiaStartDate.setText(TimeUtil.dateToString(startDate, TimeUtil.YYYYMMDDHHMM_FORMAT1));
                });
    }

    /**
     * 结束时间
     */
    private void showEndTimeDialog(){
        TimePickerUtil.getInstance()
                .showLeaveTime(mActivity, date -> {
                    // Equal start and end is allowed. In "now" mode the current minute is the
                    // start. While startDate is 0 in start-time mode, every date passes this check.
                    long start = tvSetLeaveNow.isSelected() ? System.currentTimeMillis() / 60000 * 60000 : startDate;
                    // Example in "now" mode: 1,000,123,456 ms / 60000 = 16668, × 60000 =
                    // 1,000,080,000, the start of the current minute, so an end in the current
                    // minute passes.
                    if(start > date.getTime()){
                        ToastUtil.show("结束时间不能小于开始时间");
                        return;
                    }
                    endDate = date.getTime();
                    tvKaoqinWoyaoQingjiaEndDate.setText(TimeUtil.dateToString(endDate, TimeUtil.YYYYMMDDHHMM_FORMAT1));
                });
    }

    /**
     * Confirming opens the leave record list and then leaves this screen; cancelling just leaves.
     */
    private void  showLeaveResultDialog(){
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText(getResources().getString(R.string.teacher_summited_succeed_info));
        dialog.setOnClickListener(view -> {
            startActivity(new Intent(mActivity, Xxt_Qingjia_Jilu_Activity.class));
            onBackPressed();
        });
        dialog.setOnCancelClickListener(view -> onBackPressed());
        dialog.show(getSupportFragmentManager(), "show_leave_submit_reault_dialog");
    }

    /**
     * 显示请假信息确认dialog
     */
    private void showLeaveInfoDialog(String illness){
        // Student data comes only from getStuInfo; without it nothing can be submitted.
        if(mResultEntity == null){
            ToastUtil.show("缺少请假学生信息");
            return;
        }
        LeaveInfoDialog dialog = new LeaveInfoDialog();
        dialog.setSureTextColor(R.drawable.leave_orange_dark_bg_stu);
        dialog.setUserName(String.format("请假人：%s", mResultEntity.getUserName()));
        dialog.setReason(String.format("请假原因：%s", tvKaoqinWoyaoQingjiaStudentBingjia.isSelected() ? "病假" : "事假"));

        if(tvSetLeaveStartTime.isSelected()){
            dialog.setStartTime(String.format("开始时间：%s",  TimeUtil.dateToString(startDate, TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        } else {
            // In "now" mode the displayed start is the time the dialog opens, while the fromTime
            // sent is taken again at confirm, so the two can differ by the minutes in between.
            dialog.setStartTime(String.format("开始时间：%s",  TimeUtil.dateToString(new Date().getTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        }
        dialog.setEndTime(String.format("结束时间：%s", TimeUtil.dateToString(endDate, TimeUtil.YYYYMMDDHHMM_FORMAT1)));

        dialog.setOnClickListener(view -> {
            // If the id for the chosen leave type has not arrived, the user is told, the types are
            // requested again and the dialog stays open for another try.
            Integer leaveTypeId = tvKaoqinWoyaoQingjiaStudentShijia.isSelected() ? mThingsLeaveTypeId : mIllnessLeaveTypeId;
            if(leaveTypeId == null){
                ToastUtil.show("请假类型获取失败，请稍后重试");
                requestQingjiaLiexing();
                return;
            }
            String leaveType = String.valueOf(leaveTypeId);
            String detail = etNoticeHuifuReplyContent.getText().toString().trim();
            // The boolean choices are sent as "1" or "0" strings.
            String leaveSchool = tvKaoqinWoyaoQingjiaXuyaoLixiao.isSelected() ? "1" : "0";

            String toTime, fromTime;
            if(tvSetLeaveStartTime.isSelected()){
                fromTime = tvKaoqinWoyaoQingjiaStartDate.getText().toString();
            } else {
                fromTime = DateUtil.longToString(new Date().getTime(),"yyyy-MM-dd HH:mm");
            }
            toTime = tvKaoqinWoyaoQingjiaEndDate.getText().toString();
            String boarder = tvKaoqinWoyaoQingjiaZhuxiao.isSelected() ? "1" : "0";
            String dormNum = etKaoqinSusheBianhao.getText().toString().trim();
            String sendSms = cbQingjiaFasongDuanxin.isChecked() ? "1" : "0";
            if(mResultEntity != null){
                // Keeps the intent values when the fetched id is 0 or the name is null; the
                // request body below reads mResultEntity and mAuthGroupEntity directly.
                stuId = mResultEntity.getUserId() ==  0 ? stuId : mResultEntity.getUserId();
                stuName = mResultEntity.getUserName() == null ? stuName : mResultEntity.getUserName();
            }
            if(mAuthGroupEntity != null){
                unitId = mAuthGroupEntity.getGroupId() == 0 ? unitId :mAuthGroupEntity.getGroupId();//班级id
            }
            // Dismissed in both callbacks below.
            mLoadingDialog.show();
            RxHttp.postJson(AttendanceConstant.CREATE_NEW_LEAVE_STUDENT)
                    .setOkClient(RxHttpUtils.getOkHttpClient())
                    .add("userType", 1)
                    .add("studentId", mResultEntity.getUserId())
                    .add("studentName", mResultEntity.getUserName())
                    .add("leaveType", leaveType)
                    .add("classId", mAuthGroupEntity.getGroupId())//班级id
                    .add("illness", illness)//病症
                    .add("detail", detail)
                    .add("leaveSchool", leaveSchool)
                    .add("fromTime", fromTime)
                    .add("toTime", toTime)
                    .add("boarder", boarder)
                    .add("dormNum", dormNum)
                    .add("sendMessage", sendSms)
                    .newCall()
                    .enqueue(new BaseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            if(mLoadingDialog.isShow()){
                                mLoadingDialog.dismiss();
                            }
                            showLeaveResultDialog();
                        }

                        @Override
                        public void onError(Integer code, String error) {
                            if(mLoadingDialog.isShow()){
                                mLoadingDialog.dismiss();
                            }
                            // Shows the error text supplied by BaseCallback; the form keeps its
                            // state for a retry.
                            ToastUtil.show(error);
                        }
                    });

            // Logging and dismissing the confirmation happen right after the request is queued,
            // before any result arrives.
            Logger.getInstance(this).writeClickLog("点击提交假条",getActivityName(),getActivityUrl(),"");
            dialog.dismiss();
        });
        // Cancelling only closes the dialog; all form state is kept.
        dialog.setCancelListener(view -> dialog.dismiss());
        dialog.show(getSupportFragmentManager(), "leave_info_dialog");
    }

    private void requestUnitList() {
    }

    /**
     * Page name passed into every click log written by onClick.
     */
    @Override
    public String getActivityName() {
        return "我的请假(包括学生)";
    }
}
