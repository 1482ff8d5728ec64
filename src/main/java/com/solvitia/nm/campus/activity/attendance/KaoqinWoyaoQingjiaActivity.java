/*
 * Runs a leave-request form in one of two modes, chosen by the boolean "isTeacher" intent extra.
 * In teacher mode the requester is the signed-in user, and the screen loads teacher leave types
 * (userType "0") and the approver list. Otherwise it loads student leave types (userType "1") and
 * the user picks a student in another activity, whose result fills mResultEntity and
 * mAuthGroupEntity. The OkHttp callbacks store the loaded types and approvers in fields that stay
 * null until each response arrives, and later clicks read those fields. Start and end pickers keep
 * epoch milliseconds and check their order, and submission validates the form and posts it as JSON
 * to CREATE_NEW_LEAVE.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.login.Login;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.campus.base.BaseCallback;
import com.solvitia.campus.util.ToastUtil;
import com.solvitia.campus.util.timepicker.TimePickerUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoQingSeleTimeAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.KaoqinHuoquQingjiaLeixingBean;
import com.solvitia.nm.campus.entity.attendence.KaoqinShenpirenBean;
import com.solvitia.nm.campus.entity.attendence.KaoqinUnitListBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.teacher.ApprovedPersonListEntity;
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity;
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity;
import com.solvitia.nm.campus.entity.teacher.LeaveTypeListEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.TimeUtil;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.dialog.MinePopupWindowChooseFunction;
import com.solvitia.nm.campus.widget.dialog.SelectTimeDialog;
import com.solvitia.nm.campus.widget.view.CustomEditTextInScrollView;
import com.solvitia.nm.campus.widget.xiaoyuankaoqin.MaxLengthWatcher;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttp;

/*
 * 我要请假 和 代某个学生请假
 * 代某个学生请假的时候 没有给老师选择类型的接口
 * isTeacher:代表老师账号
 * */
public class KaoqinWoyaoQingjiaActivity extends BaseHttpActivity
        implements MaxLengthWatcher.ChanceTextViewListener, View.OnClickListener {

    /**
     * Tag passed to each writeRunLog call in this activity.
     */
    private final String TAG = KaoqinWoyaoQingjiaActivity.class.getSimpleName();
    /**
     * These view fields, except customEtContent, are assigned by findViewById in initView, which
     * runs in setContentViewMine before any mode setup touches them.
     */
    RelativeLayout rlTitleContainer;
    LinearLayout llFinishActivity;
    TextView tvMiddleTitle;
    TextView tvTopbarRight;
    LinearLayout llRightSetting;
    ImageView ivTopbarRight;

    /**
     * Shows the teacher's own user name in teacher mode, the chosen student's name after the
     * REQ_CHOOSE_STUDENT result, or a comma-joined name list after the 0x1 result.
     */
    TextView tvKaoqinWoyaoQingjiaQingjiaRenyuanActive;//请假人员 的类型 请假人员或者请假学生
    /**
     * Teacher-mode label for the chosen leave type; set to the first loaded type name, then
     * replaced by each pick in showShijiaList.
     */
    TextView tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive;
    LinearLayout llKaoqinQingjiaTeacherQingjiaLeixing;
    /**
     * Two mutually exclusive toggles; their selection decides which string resource is matched
     * against the loaded type names when a non-teacher submits.
     */
    TextView tvKaoqinWoyaoQingjiaStudentBingjia;
    TextView tvKaoqinWoyaoQingjiaStudentShijia;
    /**
     * Nine illness toggles; chooseBingjia keeps at most one of them selected and
     * selectBingJiaReason turns the selected one into the illness text.
     */
    TextView tvGanmao;
    TextView tvFashao;
    TextView tvFuxie;
    TextView tvShuidou;
    TextView tvShouzukou;
    TextView tvSaixianyan;
    TextView tvKesou;
    TextView tvQitayisiChuanranBingli;
    TextView tvQitaFeiChuanranbing;
    /**
     * Start and end date labels; submission reads their text, not the startDate/endDate longs.
     */
    TextView tvKaoqinWoyaoQingjiaStartDate;
    TextView tvKaoqinWoyaoQingjiaEndDate;
    TextView tvKaoqinWoyaoQingjiaStartTime;
    TextView tvKaoqinWoyaoQingjiaEndTime;
    /**
     * Toggle pair whose selection becomes leaveSchoolFlag "1" or "0" on submit.
     */
    TextView tvKaoqinWoyaoQingjiaXuyaoLixiao;
    /**
     * Toggle pair choosing a picked start time (tvSetLeaveStartTime) or the current time
     * (tvSetLeaveNow) as the leave start.
     */
    TextView tvSetLeaveStartTime;
    TextView tvSetLeaveNow;
    LinearLayout llSetLeave;
    TextView tvKaoqinWoyaoQingjiaWuxuLixiao;
    LinearLayout llQingjiaKaishiShijian;
    LinearLayout llQingjiaJieshuShijian;
    /**
     * Duration row, hidden in initView; tapping it opens the SelectTimeDialog over mTimeList.
     */
    LinearLayout llQingjiaShicahng;
    TextView tvKaoqinWoyaoQingjiaJiatiaoShenpi;
    LinearLayout llQingjiaJiatiaoShenpi;
    TextView tvQingjiaTijiao;
    TextView tvKaoqinQingjiaQingjiaRenyuan;
    ImageView ivKaoqinQingjiaQingjiaRenyuanStudent;
    LinearLayout llKaoqinStudentShifouZhuxiao;
    TextView tvKaoqinWoyaoQingjiaZhuxiao;
    TextView tvKaoqinWoyaoQingjiaFeizhuxiao;
    LinearLayout llKaoqinStudentSusheBianhao;
    LinearLayout llKaoqingWoyaoQingjiaStudentQingjiaYuanyin;
    View viewKaoqinQingjiaZhanwei15dp;
    LinearLayout llKaoqinQingjiaBingjiaOne;
    LinearLayout llKaoqinQingjiaBingjiaTwo;
    /**
     * Made non-focusable in setContentViewMine, so its text only changes through the duration list
     * click handler.
     */
    EditText etKaoqinQingjiaShichang;
    EditText etKaoqinSusheBianhao;
    /**
     * Free-text description box; looked up in setContentViewMine and again in onResume, and
     * limited by mMaxLengthWatcher.
     */
    CustomEditTextInScrollView customEtContent;

    TextView tvNoticeHuifuReplyTextLength;
    LinearLayout llQingjiaXuesehng;
    /**
     * Checked state becomes sendMessage "1", unchecked "0".
     */
    CheckBox cbQingjiaFasongDuanxin;

    /**
     * Character limit for the description; used for the watcher, the initial "0/100" counter text
     * and the toast threshold.
     */
    private int MAX_NOTICE_LENGTH = 100;
    //自定义弹窗一
    private ConfirmPopupView mConfirmPopWindow;
    /**
     * Inflated layout root; every findViewById in this class goes through it, so it must be set
     * before initView runs.
     */
    private View rootView;
    /**
     * This activity, used as the Context inside the asynchronous callbacks and popups.
     */
    private KaoqinWoyaoQingjiaActivity mActivity;

    /**
     * Adapter over mTimeList, shared with the SelectTimeDialog both through newInstance and the
     * "adapter" bundle argument.
     */
    private KaoQingSeleTimeAdapter kaoQingSeleTimeAdapter;
    /**
     * Duration choices in half-hour steps, built by initReplyTextConent.
     */
    private ArrayList<String> mTimeList;
    // 底部 dialog
    private SelectTimeDialog bottomDialogFr;
    /**
     * Read once from the intent in setContentViewMine; false when the extra is absent.
     */
    private boolean isTeacher;//默认是家长  true 是老师
    /**
     * Loaded leave type names in server order; the popup index picked from it is used to index
     * shijiaResultsList, so both lists must keep the same order.
     */
    private List<String> shijiaList;
    /**
     * Index picked in the type popup; it starts at 0, which matches the first type name shown
     * after loading.
     */
    private int selectShijianPosition = 0;
    /**
     * Loaded leave types as id/name beans, built from the same response and in the same order as
     * shijiaList.
     */
    private List<KaoqinHuoquQingjiaLeixingBean.ResultListBean> shijiaResultsList;

    // ||<--------------------------ChooseStudent---to--------------------------->||
    private final int REQUEST_CODE_CHOOSE_STUDENT = 0x1;
    /**
     * Students returned under request code 0x1, joined into the requester label.
     */
    private List<KaoqinUnitListBean.MyStuListBean> selectedStuList;
    /**
     * Request code for StudentAskForLeaveActivity; its result carries "resultEntity" and
     * "authGroupEntity".
     */
    private final int REQ_CHOOSE_STUDENT = 2;
    // <--------------------------queding choose students---------------------------->
    private Integer approvalType = 0;
    /**
     * Picked start and end times in epoch milliseconds; 0 means not picked, and switching start
     * mode resets one of them to 0.
     */
    private long startDate, endDate;
    /**
     * Approvers converted from the server response; null until getApprovedPersonList succeeds.
     */
    private List<KaoqinShenpirenBean.ApprovalPersonsBean> approvalPersons;
    private final int CALLID_GET_QINGJIA_LEIXING = 1;
    private final int CALLID_GET_SHENPIREN = 2;
    private final int CALLID_QINGJIA = 3;
    /**
     * Group chosen with the student; its id and name are sent as unitId and unitName, and a null
     * group or group id blocks a non-teacher submission.
     */
    private AuthGroupEntity mAuthGroupEntity;
    /**
     * Student chosen in StudentAskForLeaveActivity; its user id and name are sent on a non-teacher
     * submission.
     */
    private ClassUserEntity.PersonsDTO mResultEntity;
    /**
     * Created on the first onResume only, so returning to the screen does not attach a second text
     * watcher.
     */
    private MaxLengthWatcher mMaxLengthWatcher;

    /**
     * Order matters: rootView must exist before initView, and initReplyTextConent needs the
     * counter view that initView looks up. The mode branch runs last because initStudent and
     * initTeacher overwrite defaults on the views.
     */
    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_attendance_ask_for_leave, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        mActivity = this;
        initView();
        customEtContent = rootView.findViewById(R.id.custom_edit);
        AppUtils.getUtils().setStatusColor(this);
        ivTopbarRight.setVisibility(View.GONE);
        tvTopbarRight.setVisibility(View.VISIBLE);
        tvTopbarRight.setText(StringUtils.getString(R.string.wo_tijiao_de_jiaoto));
        initReplyTextConent();

        // A missing extra gives false, so the screen opens in the parent/student mode.
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        // Without focus, a tap on the duration field raises no keyboard and only reaches the click
        // listener.
        etKaoqinQingjiaShichang.setFocusable(false);

        // Both requests are asynchronous and can complete in either order; until they do, the type
        // popup and the approver screen see null lists.
        if (isTeacher) {//老师进入的
            initTeacher();
            llQingjiaXuesehng.setVisibility(View.GONE);
            getLeaveTypeList("0");
            getApprovedPersonList();
        } else {
            // Student types are requested before initStudent runs, but the response only arrives
            // later on a background thread.
            getLeaveTypeList("1");
            initStudent();
        }
    }

    /*
     * 获取审批人列表
     * */
    private void getApprovedPersonList() {
        // OkHttp runs the callbacks on a background thread, so every view change in them goes
        // through runOnUiThread.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_APPROVAL_PERSON_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure the user sees a timeout toast and a warning-level
                        // run log is written; approvalType and approvalPersons keep their old
                        // values.
                        mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout)));
                        Logger.getInstance(mActivity).writeRunLog(
                                TAG, "获取教师假条审批人失败",
                                "https://api.school.example/wisdom/leave/getApprovalPersonList",
                                "", LogUtil.getLogLocation(), System.currentTimeMillis(),
                                System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once into a string, because it is parsed up to twice
                        // below.
                        String string = response.body().string();
                        // A body containing the text "message" is first tried as an error
                        // envelope; a non-empty message is shown and parsing stops. If the message
                        // is empty, for example, the same body is then parsed as the approver
                        // list.
                        if (!TextUtils.isEmpty(string) && string.contains("message")) {
                            Gson gson = new Gson();
                            RespDataEntity entity = gson.fromJson(string, RespDataEntity.class);
                            if (entity != null) {
                                if (!TextUtils.isEmpty(entity.getMessage())) {
                                    mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, entity.getMessage()));
                                    return;
                                }
                            }
                        }
                        Gson gson = new Gson();
                        // Parses the same body as the approver list entity.
                        ApprovedPersonListEntity listEntity = gson.fromJson(string, ApprovedPersonListEntity.class);
                        // The approver label is only overwritten when the server sent names;
                        // otherwise it keeps its layout text.
                        if (listEntity.getApprovalPersonNames() != null) {
                            mActivity.runOnUiThread(() -> tvKaoqinWoyaoQingjiaJiatiaoShenpi.setText(listEntity.getApprovalPersonNames()));
                        }
                        // Each server person is copied into the bean type handed to
                        // KaoqinShenpirenSettingActivity. The account id goes through
                        // String.valueOf, so an id of 42 becomes "42".
                        List<KaoqinShenpirenBean.ApprovalPersonsBean> personList = new ArrayList<>();
                        if (listEntity.getApprovalPersons() != null) {
                            if (listEntity.getApprovalPersons().size() > 0) {
                                for (int i = 0; i < listEntity.getApprovalPersons().size(); i++) {
                                    KaoqinShenpirenBean.ApprovalPersonsBean shenpirenBean =
                                            new KaoqinShenpirenBean.ApprovalPersonsBean();
                                    shenpirenBean.setAccountId(
                                            String.valueOf(listEntity.getApprovalPersons().get(i).getAccountId()));
                                    shenpirenBean.setHeadPortrait(
                                            listEntity.getApprovalPersons().get(i).getHeadPortrait());
                                    shenpirenBean.setUserName(
                                            listEntity.getApprovalPersons().get(i).getUserName());
                                    personList.add(shenpirenBean);
                                }
                            }
                        }
                        // Both fields are set only here; before a successful response the approver
                        // row passes approvalType 0 and approvalPersons null.
                        approvalType = listEntity.getApprovalType();
                        approvalPersons = personList;
                    }
                });
    }

    /*
     * 获取请假类型列表
     * */
    private void getLeaveTypeList(String userType) {
        // userType "1" requests student leave types and "0" requests teacher types; the response
        // shape is the same for both.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_LEAVE_TYPE_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("userType", userType)// 1：代表学生，0：代表教师
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failure shows a timeout toast and logs the userType that was sent; the
                        // type lists keep their previous values.
                        mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout)));
                        Logger.getInstance(mActivity).writeRunLog(
                                TAG, "获取请假类型失败",
                                "https://api.school.example/wisdom/leave/getLeaveTypeList",
                                "userType:" + userType, LogUtil.getLogLocation(),
                                System.currentTimeMillis(), System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Same error-envelope check as in getApprovedPersonList before the body is
                        // read as a list.
                        String string = response.body().string();
                        if (!TextUtils.isEmpty(string) && string.contains("message")) {
                            Gson gson = new Gson();
                            RespDataEntity entity = gson.fromJson(string, RespDataEntity.class);
                            if (entity != null) {
                                if (!TextUtils.isEmpty(entity.getMessage())) {
                                    mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, entity.getMessage()));
                                    return;
                                }
                            }
                        }
                        Gson gson = new Gson();
                        // A TypeToken keeps the generic element type that erasure would lose, so
                        // Gson builds LeaveTypeListEntity elements instead of maps.
                        Type type = new TypeToken<ArrayList<LeaveTypeListEntity>>() {
                        }.getType();
                        ArrayList<LeaveTypeListEntity> listEntities = gson.fromJson(string, type);
                        // On a null or empty list both type lists stay as they were (null on first
                        // load), so the teacher type popup stays closed and submission asks for a
                        // type.
                        if (listEntities == null || listEntities.size() == 0) {
                            return;
                        }
                        // Names are collected in server order so the popup positions line up with
                        // shijiaResultsList.
                        shijiaList = new ArrayList<>();
                        for (LeaveTypeListEntity listEntity : listEntities) {
                            shijiaList.add(listEntity.getLeaveTypeName());
                        }
                        if (shijiaList != null && shijiaList.size() > 0) {
                            // The first name is shown because selectShijianPosition starts at 0,
                            // which keeps the label and the submitted id in step.
                            String firstTypeName = shijiaList.get(0);
                            mActivity.runOnUiThread(() -> tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive.setText(firstTypeName));
                        }
                        // Builds the id/name beans in the same order; String.valueOf turns an id
                        // of 3 into "3" and a null name into "null".
                        shijiaResultsList = new ArrayList<>();
                        for (LeaveTypeListEntity listEntity : listEntities) {
                            KaoqinHuoquQingjiaLeixingBean.ResultListBean bean =
                                    new KaoqinHuoquQingjiaLeixingBean.ResultListBean();
                            bean.setLeaveTypeId(String.valueOf(listEntity.getLeaveTypeId()));
                            bean.setLeaveTypeName(String.valueOf(listEntity.getLeaveTypeName()));
                            shijiaResultsList.add(bean);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hint is set here on every resume; the length watcher is added only once.
        customEtContent = rootView.findViewById(R.id.custom_edit);
        customEtContent.setHint(StringUtils.getString(R.string.qingkuang_shuoming_kebuxie));
        if (mMaxLengthWatcher == null) {
            // The watcher gets the counter view and this activity as listener, so typing updates
            // the counter and calls chanceTextViewInputStatus.
            mMaxLengthWatcher = new MaxLengthWatcher(MAX_NOTICE_LENGTH,
                    customEtContent, tvNoticeHuifuReplyTextLength, this);
            customEtContent.addTextChangedListener(mMaxLengthWatcher);
        }
    }


    /**
     * Builds the duration choices and the description counter. For j = 0 only "0.5" is added,
     * since zero hours is skipped; each later j adds "j" and "j.5", so the list runs "0.5", "1",
     * "1.5" up to "49.5", 99 entries.
     */
    private void initReplyTextConent() {
        mTimeList = new ArrayList<>();
        for (int j = 0; j < 50; j++) {
            if (j != 0) {
                mTimeList.add(j + "");
            }
            mTimeList.add(j + ".5");
        }
        // A click is only applied while the dialog exists; it dismisses the dialog and writes the
        // value at that position, for example position 2 gives "1.5".
        kaoQingSeleTimeAdapter = new KaoQingSeleTimeAdapter(mTimeList);
        kaoQingSeleTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (bottomDialogFr != null) {
                    bottomDialogFr.dismiss();
                    etKaoqinQingjiaShichang.setText(mTimeList.get(position));
                }
            }
        });
        // Counter starts at "0/100" before any text is typed.
        tvNoticeHuifuReplyTextLength.setText("0/" + MAX_NOTICE_LENGTH);
    }

    /**
     * Sets up the parent/student form: student labels and arrow visible, teacher type and approver
     * rows hidden, and the reason rows shown.
     */
    private void initStudent() {
        tvMiddleTitle.setText(StringUtils.getString(R.string.xuesheng_qingjia));
        tvKaoqinQingjiaQingjiaRenyuan.setText(StringUtils.getString(R.string.qingjia_xuesheng));
        ivKaoqinQingjiaQingjiaRenyuanStudent.setVisibility(View.VISIBLE);
        llKaoqinQingjiaTeacherQingjiaLeixing.setVisibility(View.GONE);
        llKaoqingWoyaoQingjiaStudentQingjiaYuanyin.setVisibility(View.VISIBLE);
        llQingjiaJiatiaoShenpi.setVisibility(View.GONE);

        //设置初始请假类型状态
        tvKaoqinWoyaoQingjiaStudentBingjia.setSelected(true);
        tvKaoqinWoyaoQingjiaStudentShijia.setSelected(false);
        //设置初始是否有限离校选中状态
        tvKaoqinWoyaoQingjiaXuyaoLixiao.setSelected(true);
        tvKaoqinWoyaoQingjiaWuxuLixiao.setSelected(false);
        //设置初始是否住校选中状态
        tvKaoqinWoyaoQingjiaZhuxiao.setSelected(true);
        tvKaoqinWoyaoQingjiaFeizhuxiao.setSelected(false);

        // Custom start time is the default, so a start must be picked before the end picker opens.
        tvSetLeaveStartTime.setSelected(true);
        tvSetLeaveNow.setSelected(false);
    }

    /**
     * Sets up the teacher form: the type and approver rows are shown, and the student-only reason,
     * boarding and dorm rows are hidden, since the teacher submission path never reads them.
     */
    private void initTeacher() {
        tvMiddleTitle.setText(StringUtils.getString(R.string.woyao_qingjia));
        tvKaoqinQingjiaQingjiaRenyuan.setText(StringUtils.getString(R.string.qingjia_renyuan));
        ivKaoqinQingjiaQingjiaRenyuanStudent.setVisibility(View.GONE);
        llKaoqinQingjiaTeacherQingjiaLeixing.setVisibility(View.VISIBLE);
        llKaoqingWoyaoQingjiaStudentQingjiaYuanyin.setVisibility(View.GONE);
        llQingjiaJiatiaoShenpi.setVisibility(View.VISIBLE);
        llKaoqinStudentShifouZhuxiao.setVisibility(View.GONE);
        llKaoqinStudentSusheBianhao.setVisibility(View.GONE);

        //设置初始请假类型状态
        tvKaoqinWoyaoQingjiaStudentBingjia.setSelected(true);
        tvKaoqinWoyaoQingjiaStudentShijia.setSelected(false);
        //设置初始是否有限离校选中状态
        tvKaoqinWoyaoQingjiaXuyaoLixiao.setSelected(true);
        tvKaoqinWoyaoQingjiaWuxuLixiao.setSelected(false);

        // A teacher always requests leave for themselves, so the requester is the logged-in
        // teacher's name (the app's signed-in user; nm's own login holder is never filled here).
        tvKaoqinWoyaoQingjiaQingjiaRenyuanActive.setText(Login.getInstance(this).getCurrentUserInfo().getUserName());

        tvSetLeaveStartTime.setSelected(true);
        tvSetLeaveNow.setSelected(false);
    }

    /**
     * 初始化界面数据，设置监听器的方法
     */
    public void initView() {
        // Looks up every view from rootView and attaches the click listener. It runs before
        // initStudent or initTeacher, which rely on these fields being set.
        tvKaoqinQingjiaQingjiaRenyuan = rootView.findViewById(R.id.tv_kaoqin_qingjia_qingjia_renyuan);
        // Shows the "more" entry in the top bar with fixed text; its clicks go to the tv_more case
        // in onClick.
        LinearLayout llMoreContainer = rootView.findViewById(R.id.ll_more_contaienr);
        llMoreContainer.setVisibility(View.VISIBLE);
        TextView tv_more = rootView.findViewById(R.id.tv_more);
        tv_more.setText("我提交的假条");
        tv_more.setOnClickListener(this);
        llQingjiaXuesehng = rootView.findViewById(R.id.ll_kaoqin_qingjia_qingjia_xuesheng);
        tvKaoqinWoyaoQingjiaZhuxiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_zhuxiao);
        tvKaoqinWoyaoQingjiaFeizhuxiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_feizhuxiao);
        llKaoqinStudentShifouZhuxiao = rootView.findViewById(R.id.ll_kaoqin_student_shifou_zhuxiao);
        llKaoqinStudentSusheBianhao = rootView.findViewById(R.id.ll_kaoqin_student_sushe_bianhao);
        ivKaoqinQingjiaQingjiaRenyuanStudent =
                rootView.findViewById(R.id.iv_kaoqin_qingjia_qingjia_renyuan_student);
        llKaoqinQingjiaBingjiaOne = rootView.findViewById(R.id.ll_kaoqin_qingjia_bingjia_one);
        llKaoqinQingjiaBingjiaTwo = rootView.findViewById(R.id.ll_kaoqin_qingjia_bingjia_two);
        viewKaoqinQingjiaZhanwei15dp = rootView.findViewById(R.id.view_kaoqin_qingjia_zhanwei_15dp);
        etKaoqinQingjiaShichang = rootView.findViewById(R.id.et_kaoqin_qingjia_shichang);
        etKaoqinSusheBianhao = rootView.findViewById(R.id.et_kaoqin_sushe_bianhao);
        tvNoticeHuifuReplyTextLength = rootView.findViewById(R.id.tv_notice_huifu_reply_text_length);
        tvKaoqinWoyaoQingjiaXuyaoLixiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_xuyao_lixiao);
        tvKaoqinWoyaoQingjiaWuxuLixiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_wuxu_lixiao);
        // 请假开始结束时间
        llQingjiaKaishiShijian = rootView.findViewById(R.id.ll_qingjia_kaishi_shijian);
        llQingjiaJieshuShijian = rootView.findViewById(R.id.ll_qingjia_jieshu_shijian);
        llQingjiaShicahng = rootView.findViewById(R.id.ll_qingjia_shicahng);
        // The duration row starts hidden, and nothing in this class makes it visible again.
        llQingjiaShicahng.setVisibility(View.GONE);
        tvKaoqinWoyaoQingjiaJiatiaoShenpi = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_jiatiao_shenpi);
        llQingjiaJiatiaoShenpi = rootView.findViewById(R.id.ll_qingjia_jiatiao_shenpi_teacher);
        cbQingjiaFasongDuanxin = rootView.findViewById(R.id.cb_qingjia_fasong_duanxin);
        tvQingjiaTijiao = rootView.findViewById(R.id.tv_qingjia_tijiao);

        //病假原因的状态
        tvFuxie = rootView.findViewById(R.id.tv_fuxie);
        tvShuidou = rootView.findViewById(R.id.tv_shuidou);
        tvShouzukou = rootView.findViewById(R.id.tv_shouzukou);
        tvSaixianyan = rootView.findViewById(R.id.tv_saixianyan);
        tvKesou = rootView.findViewById(R.id.tv_kesou);
        tvQitayisiChuanranBingli = rootView.findViewById(R.id.tv_qitayisi_chuanran_bingli);
        tvQitaFeiChuanranbing = rootView.findViewById(R.id.tv_qita_fei_chuanranbing);

        llKaoqingWoyaoQingjiaStudentQingjiaYuanyin =
                rootView.findViewById(R.id.ll_kaoqing_woyao_qingjia_student_qingjia_yuanyin);


        tvTopbarRight = rootView.findViewById(R.id.tv_topbar_right);
        llRightSetting = rootView.findViewById(R.id.ll_right_setting);
        rlTitleContainer = rootView.findViewById(R.id.rl_attendance_title_container);

        // 用户选择

        tvKaoqinWoyaoQingjiaQingjiaRenyuanActive =
                rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_qingjia_renyuan_active);
        tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive =
                rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_teacher_qingjia_leixin_active);
        llKaoqinQingjiaTeacherQingjiaLeixing = rootView.findViewById(R.id.ll_kaoqin_qingjia_teacher_qingjia_leixing);

        tvKaoqinWoyaoQingjiaStudentBingjia = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_student_bingjia);
        tvKaoqinWoyaoQingjiaStudentShijia = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_student_shijia);

        tvGanmao = rootView.findViewById(R.id.tv_ganmao);
        tvFashao = rootView.findViewById(R.id.tv_fashao);


        tvKaoqinWoyaoQingjiaStartDate = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_start_date);
        tvKaoqinWoyaoQingjiaEndDate = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_end_date);
        tvKaoqinWoyaoQingjiaStartTime = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_start_time);
        tvKaoqinWoyaoQingjiaEndTime = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_end_time);
        tvSetLeaveStartTime = rootView.findViewById(R.id.tv_set_leave_start_time);
        tvSetLeaveNow = rootView.findViewById(R.id.tv_set_leave_now);
        llSetLeave = rootView.findViewById(R.id.ll_set_leave);
        llFinishActivity = rootView.findViewById(R.id.ll_finish_activity);
        tvMiddleTitle = rootView.findViewById(R.id.tv_middle_title);
        ivTopbarRight = rootView.findViewById(R.id.iv_topbar_right);

        // Every clickable view shares onClick, so each id here needs a matching case label there
        // for the tap to do anything.
        llFinishActivity.setOnClickListener(this);
        llRightSetting.setOnClickListener(this);
        etKaoqinQingjiaShichang.setOnClickListener(this);
        llKaoqinQingjiaTeacherQingjiaLeixing.setOnClickListener(this);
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
        //开始结束时间
        llQingjiaKaishiShijian.setOnClickListener(this);
        llQingjiaJieshuShijian.setOnClickListener(this);
        llQingjiaShicahng.setOnClickListener(this);
        llQingjiaJiatiaoShenpi.setOnClickListener(this);
        tvQingjiaTijiao.setOnClickListener(this);

        tvKaoqinWoyaoQingjiaZhuxiao.setOnClickListener(this);
        tvKaoqinWoyaoQingjiaFeizhuxiao.setOnClickListener(this);
        llQingjiaXuesehng.setOnClickListener(this);

        tvSetLeaveStartTime.setOnClickListener(this);
        tvSetLeaveNow.setOnClickListener(this);


        // Makes the custom-start/leave-now choice visible in both modes.
        llSetLeave.setVisibility(View.VISIBLE);
    }

    /**
     * Handles two result codes. 0x1 returns a student list joined into the label, and
     * REQ_CHOOSE_STUDENT returns the single student and group used on submit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Joins the names with commas: one student "A" gives "A", students A, B, C give "A,B,C",
        // and an empty list gives "", which clears the label.
        if (requestCode == 0x1 && resultCode == Activity.RESULT_OK && data != null) {
            selectedStuList = (List<KaoqinUnitListBean.MyStuListBean>) data.getSerializableExtra("selectedStuList");
            if (selectedStuList != null) {
                String names = "";
                if (selectedStuList.size() == 1) {
                    names = selectedStuList.get(0).getStuName();
                } else if (selectedStuList.size() > 0) {
                    for (int i = 0; i < selectedStuList.size(); i++) {
                        if (i == 0) {
                            names = selectedStuList.get(0).getStuName();
                        } else {
                            names += "," + selectedStuList.get(i).getStuName();
                        }
                    }
                }
                tvKaoqinWoyaoQingjiaQingjiaRenyuanActive.setText(names);
            }
        } else if (requestCode == REQ_CHOOSE_STUDENT && resultCode == Activity.RESULT_OK) {
            // Both entities are replaced from the result, even when they are null; the label only
            // changes when a user name came back.
            mResultEntity = (ClassUserEntity.PersonsDTO) data.getSerializableExtra("resultEntity");
            mAuthGroupEntity = (AuthGroupEntity) data.getSerializableExtra("authGroupEntity");
            if (mResultEntity != null && mResultEntity.getUserName() != null) {
                tvKaoqinWoyaoQingjiaQingjiaRenyuanActive.setText(mResultEntity.getUserName());
            }
        }
        // The superclass is called after the local handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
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

    @Override
    public String getActivityName() {
        // Page name passed to each writeClickLog call in onClick.
        return "考勤详情";
    }

    /**
     * Shows shijiaList in a chooser; the pick updates the label and selectShijianPosition, which
     * the teacher submission uses to index shijiaResultsList. The only caller opens it when
     * shijiaList is non-empty.
     */
    private void showShijiaList() {
        new MinePopupWindowChooseFunction(KaoqinWoyaoQingjiaActivity.this) {

            @Override
            public void onItemChooseFunction(int position, String data) {
                super.onItemChooseFunction(position, data);
                tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive.setText(data);
                selectShijianPosition = position;
            }

        }.showDialog(shijiaList);

    }

    /**
     * Selects only the given view among the nine illness toggles and clears the rest. View equals
     * is identity, so passing any other view, as the second leave-type case does, clears all nine.
     */
    private void chooseBingjia(TextView tv) {
        if (tvGanmao.equals(tv)) {
            tvGanmao.setSelected(true);
        } else {
            tvGanmao.setSelected(false);
        }
        if (tvFashao.equals(tv)) {
            tvFashao.setSelected(true);
        } else {
            tvFashao.setSelected(false);
        }
        if (tvFuxie.equals(tv)) {
            tvFuxie.setSelected(true);
        } else {
            tvFuxie.setSelected(false);
        }
        if (tvShuidou.equals(tv)) {
            tvShuidou.setSelected(true);
        } else {
            tvShuidou.setSelected(false);
        }
        if (tvShouzukou.equals(tv)) {
            tvShouzukou.setSelected(true);
        } else {
            tvShouzukou.setSelected(false);
        }
        if (tvSaixianyan.equals(tv)) {
            tvSaixianyan.setSelected(true);
        } else {
            tvSaixianyan.setSelected(false);
        }
        if (tvKesou.equals(tv)) {
            tvKesou.setSelected(true);
        } else {
            tvKesou.setSelected(false);
        }
        if (tvQitayisiChuanranBingli.equals(tv)) {
            tvQitayisiChuanranBingli.setSelected(true);
        } else {
            tvQitayisiChuanranBingli.setSelected(false);
        }
        if (tvQitaFeiChuanranbing.equals(tv)) {
            tvQitaFeiChuanranbing.setSelected(true);
        } else {
            tvQitaFeiChuanranbing.setSelected(false);
        }


    }

    /*
     * 选择了病假的理由
     * * */
    private String selectBingJiaReason() {
        // Returns the text for the first selected toggle in this check order, or "" when none is
        // selected, which submission reports as a missing illness. Since chooseBingjia allows one
        // selection at most, the order rarely matters.
        if (tvFashao.isSelected()) {
            return StringUtils.getString(R.string.fashao);
        } else if (tvGanmao.isSelected()) {
            return StringUtils.getString(R.string.ganmao);
        } else if (tvKesou.isSelected()) {
            return StringUtils.getString(R.string.kesou);
        } else if (tvFuxie.isSelected()) {
            return StringUtils.getString(R.string.fuxie);
        } else if (tvShuidou.isSelected()) {
            return StringUtils.getString(R.string.shuidou);
        } else if (tvShouzukou.isSelected()) {
            return StringUtils.getString(R.string.shouzukou);
        } else if (tvSaixianyan.isSelected()) {
            return StringUtils.getString(R.string.saixianyan);
        } else if (tvKesou.isSelected()) {
            return StringUtils.getString(R.string.kesou);
        } else if (tvQitayisiChuanranBingli.isSelected()) {
            return StringUtils.getString(R.string.qita_yisi_chuanranbing);
        } else if (tvQitaFeiChuanranbing.isSelected()) {
            return StringUtils.getString(R.string.qita_fei_chuan_ran_bing);
        }
        return "";
    }

    @Override
    public void chanceTextViewInputStatus(int length) {
        // Called by MaxLengthWatcher with the current length; at 100 characters, for example, the
        // limit toast appears.
        if (length >= MAX_NOTICE_LENGTH) {
            AppUtils.getUtils().toastContent("最多只能输入" + MAX_NOTICE_LENGTH + "个字");
        }
    }

    @Override
    public void onClick(View v) {
        // Single dispatcher for every listener set in initView, keyed by view id.
        switch (v.getId()) {
            case R.id.ll_finish_activity:
                // finish only schedules the activity's end, so the click log below is still
                // written.
                finish();
                Logger.getInstance(KaoqinWoyaoQingjiaActivity.this).writeClickLog(
                        "点击返回", getActivityName(), getActivityUrl(), "");
                break;
            case R.id.tv_more://我提交的假条
                // Opens the list of submitted requests without closing this screen.
                Intent intent = new Intent(mActivity, KaoqinWoTijiaoDeJiatiaoActivity.class);
                startActivity(intent);
                Logger.getInstance(KaoqinWoyaoQingjiaActivity.this).writeClickLog(
                        "点击我提交的假条", getActivityName(), getActivityUrl(), "");
                break;

            case R.id.et_kaoqin_qingjia_shichang://选择请假时长

                break;
            case R.id.ll_right_setting://设置
                ToastUtils.toastContent(this, "我提交的假条 正在开发中。。。");
                break;
            case R.id.ll_kaoqin_qingjia_qingjia_xuesheng://请假学生

                // Only parent/student mode opens the student picker, whose result arrives as
                // REQ_CHOOSE_STUDENT; the click log is written in both modes.
                if (!isTeacher) {//家长请假
                    startActivityForResult(new Intent(this, StudentAskForLeaveActivity.class), REQ_CHOOSE_STUDENT);
                }
                Logger.getInstance(KaoqinWoyaoQingjiaActivity.this).writeClickLog(
                        "点击请假学生", getActivityName(), getActivityUrl(), "");
                break;
            case R.id.ll_kaoqin_qingjia_teacher_qingjia_leixing://老师选择请假类型

                // The popup opens only after leave types have loaded into shijiaList.
                if (shijiaList != null && shijiaList.size() > 0) {
                    showShijiaList();
                }

                break;
            case R.id.tv_kaoqin_woyao_qingjia_student_bingjia:// 病假和事假

                // Selecting this toggle shows the spacer and both illness rows; tapping it again
                // while selected changes nothing.
                if (!tvKaoqinWoyaoQingjiaStudentBingjia.isSelected()) {
                    tvKaoqinWoyaoQingjiaStudentBingjia.setSelected(true);
                    tvKaoqinWoyaoQingjiaStudentShijia.setSelected(false);
                    viewKaoqinQingjiaZhanwei15dp.setVisibility(View.VISIBLE);
                    llKaoqinQingjiaBingjiaOne.setVisibility(View.VISIBLE);
                    llKaoqinQingjiaBingjiaTwo.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tv_kaoqin_woyao_qingjia_student_shijia:

                if (!tvKaoqinWoyaoQingjiaStudentShijia.isSelected()) {
                    tvKaoqinWoyaoQingjiaStudentShijia.setSelected(true);
                    tvKaoqinWoyaoQingjiaStudentBingjia.setSelected(false);
                    viewKaoqinQingjiaZhanwei15dp.setVisibility(View.GONE);
                    llKaoqinQingjiaBingjiaOne.setVisibility(View.GONE);
                    llKaoqinQingjiaBingjiaTwo.setVisibility(View.GONE);
                }
                //点击事假的时候 选中的病假原因也要去掉
                chooseBingjia(tvKaoqinWoyaoQingjiaStudentShijia);
                break;
            case R.id.tv_ganmao://选择病假
                chooseBingjia(tvGanmao);
                break;
            case R.id.tv_fashao:
                chooseBingjia(tvFashao);
                break;
            case R.id.tv_fuxie:
                chooseBingjia(tvFuxie);
                break;
            case R.id.tv_shuidou:
                chooseBingjia(tvShuidou);
                break;
            case R.id.tv_shouzukou:
                chooseBingjia(tvShouzukou);
                break;
            case R.id.tv_saixianyan:
                chooseBingjia(tvSaixianyan);
                break;
            case R.id.tv_kesou:
                chooseBingjia(tvKesou);
                break;
            case R.id.tv_qitayisi_chuanran_bingli:
                chooseBingjia(tvQitayisiChuanranBingli);
                break;
            case R.id.tv_qita_fei_chuanranbing:
                chooseBingjia(tvQitaFeiChuanranbing);
                break;
            case R.id.tv_kaoqin_woyao_qingjia_xuyao_lixiao:

                if (!tvKaoqinWoyaoQingjiaXuyaoLixiao.isSelected()) {
                    tvKaoqinWoyaoQingjiaXuyaoLixiao.setSelected(true);
                    tvKaoqinWoyaoQingjiaWuxuLixiao.setSelected(false);
                }

                break;
            case R.id.tv_kaoqin_woyao_qingjia_wuxu_lixiao:

                if (!tvKaoqinWoyaoQingjiaWuxuLixiao.isSelected()) {
                    tvKaoqinWoyaoQingjiaXuyaoLixiao.setSelected(false);
                    tvKaoqinWoyaoQingjiaWuxuLixiao.setSelected(true);
                }

                break;

            case R.id.ll_qingjia_kaishi_shijian:
                showStartTimeDialog();
                break;
            // In custom-start mode the end picker needs a picked start, because showEndTimeDialog
            // compares against startDate; in leave-now mode it opens at once. The return simply
            // leaves onClick.
            case R.id.ll_qingjia_jieshu_shijian:
                //自定义开始时间时须先选择开始时间
                if (tvSetLeaveStartTime.isSelected() && startDate == 0) {
                    ToastUtil.show("请先选择开始时间");
                    return;
                }
                showEndTimeDialog();
                break;

            case R.id.ll_qingjia_shicahng:
                // The dialog is created once and reused; the adapter reaches it both through
                // newInstance and the "adapter" argument.
                if (bottomDialogFr == null) {
                    bottomDialogFr = SelectTimeDialog.newInstance(kaoQingSeleTimeAdapter);
                    // 传递数据
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("adapter", kaoQingSeleTimeAdapter);
                    bottomDialogFr.setArguments(bundle);
                }
                // Running pending transactions makes isAdded reflect a show committed by an
                // earlier tap, so a quick second tap does not add the same fragment twice.
                getSupportFragmentManager().executePendingTransactions(); // 避免以下两行抛出异常
                if (!bottomDialogFr.isAdded()) { // 判断DialogFragment是否已经被加入到某个Activity管理器中
                    bottomDialogFr.show(getSupportFragmentManager(), "DF");  // 调用显示
                }
                break;
            case R.id.ll_qingjia_jiatiao_shenpi_teacher:
                // Passes whatever approver data has loaded so far (0 and null if none). The screen
                // is started without a result request, so its changes do not come back through
                // onActivityResult.
                Intent intent_xuanzeshenpiren = new Intent(this, KaoqinShenpirenSettingActivity.class);
                intent_xuanzeshenpiren.putExtra("fromWhere", KaoqinWoyaoQingjiaActivity.class.getName());
                Bundle mBundle = new Bundle();
                mBundle.putInt("approvalType", approvalType);
                mBundle.putSerializable("approvalPersons", (Serializable) approvalPersons);
                intent_xuanzeshenpiren.putExtras(mBundle);
                startActivity(intent_xuanzeshenpiren);

                break;
            case R.id.tv_qingjia_tijiao:
                //提交
                String trim_leaveDescribe = customEtContent.getText().toString().trim();
                String leaveSchoolFlag = tvKaoqinWoyaoQingjiaXuyaoLixiao.isSelected() ? "1" : "0";//0表示是无需离校，1表示是需要离校
                String leaveBeginDate = null;
                // In custom mode the start is the label text; in leave-now mode it is the current
                // time in "yyyy-MM-dd HH:mm" form.
                if (tvSetLeaveStartTime.isSelected()) {
                    leaveBeginDate = tvKaoqinWoyaoQingjiaStartDate.getText().toString().trim();
                } else {
                    leaveBeginDate = DateUtil.longToString(new Date().getTime(), "yyyy-MM-dd HH:mm");
                }

                // A formatted current time is never empty, so this check only fails in custom mode
                // before a start is picked.
                if (TextUtils.isEmpty(leaveBeginDate)) {
                    AppUtils.getUtils().toastContent("请选择开始日期");
                    return;
                }
                // The end is required in both modes; switching to custom start clears it, so it
                // must be picked again.
                String leaveEndDate = tvKaoqinWoyaoQingjiaEndDate.getText().toString().trim();
                if (TextUtils.isEmpty(leaveEndDate)) {
                    AppUtils.getUtils().toastContent("请选择结束日期");
                    return;
                }
                String sendMessage = cbQingjiaFasongDuanxin.isChecked() ? "1" : "0";//0表示不用发短信，1表示需要发短信

                // Parent/student path: resolves the type id, illness, boarding and dorm, and needs
                // the chosen student before sending.
                if (!isTeacher) {//家长
                    String leaveTypeName = "";
                    String leaveTypeID = "";
                    String illness = "";
                    String boarder = "";

                    // 请假类型列表未加载成功时不做匹配
                    if (shijiaResultsList != null) {
                        // The selected toggle gives a string resource, which is compared with each
                        // loaded type name; the first exact match supplies the id. For example, if
                        // the selected resource text equals a server name whose id is "5", "5" is
                        // sent. With no match, or with no list loaded, the id stays empty and the
                        // user is asked for a type.
                        for (KaoqinHuoquQingjiaLeixingBean.ResultListBean resultsBean : shijiaResultsList) {
                            if (tvKaoqinWoyaoQingjiaStudentShijia.isSelected()) {
                                leaveTypeName = StringUtils.getString(R.string.shijia);
                            } else if (tvKaoqinWoyaoQingjiaStudentBingjia.isSelected()) {
                                leaveTypeName = StringUtils.getString(R.string.bingjia);
                            }
                            if (leaveTypeName.equals(resultsBean.getLeaveTypeName())) {
                                leaveTypeID = resultsBean.getLeaveTypeId();
                                break;
                            }
                        }
                    }
                    if (TextUtils.isEmpty(leaveTypeID)) {
                        AppUtils.getUtils().toastContent("请选择请假类型");
                        return;
                    }

                    // Illness is required only for the toggle that shows the illness rows;
                    // otherwise "" is sent.
                    if (tvKaoqinWoyaoQingjiaStudentBingjia.isSelected()) {
                        illness = selectBingJiaReason();
                        if (TextUtils.isEmpty(illness)) {
                            AppUtils.getUtils().toastContent("请选择病症");
                            return;
                        }
                    }

                    boarder = tvKaoqinWoyaoQingjiaZhuxiao.isSelected() ? "1" : "0";//1表示住校，0表示非住校

                    // Duration is always sent as the fixed string "0.00" on this path.
                    String leaveDuration = "0.00";
                    String dormNum = etKaoqinSusheBianhao.getText().toString().trim();
                    // A dorm number is required only when boarding is selected; non-boarders send
                    // the field's trimmed text, usually empty.
                    if (tvKaoqinWoyaoQingjiaZhuxiao.isSelected() && TextUtils.isEmpty(dormNum)) {
                        AppUtils.getUtils().toastContent("请住校学生填写宿舍编号");
                        return;
                    }
                    // Both the group with its id and the student must be set. This branch only
                    // shows a toast and does not return, so the click log below is still written.
                    if (mAuthGroupEntity == null || (mResultEntity == null || mAuthGroupEntity.getGroupId() == null)) {
                        AppUtils.getUtils().toastContent("请选择请假学生");
                    } else {
                        // Posts the student request as JSON; userType "1" marks it as a student
                        // request.
                        RxHttp.postJson(AttendanceConstant.CREATE_NEW_LEAVE)//代表学生
                                .setOkClient(RxHttpUtils.getOkHttpClient())
                                .add("userType", "1")//1：代表学生，0：代表教师
                                .add("userId", mResultEntity.getUserId())
                                .add("userName", mResultEntity.getUserName())
                                .add("leaveTypeId", leaveTypeID)
                                .add("unitId", mAuthGroupEntity.getGroupId())
                                .add("unitName", mAuthGroupEntity.getGroupName())
                                .add("illness", illness)
                                .add("leaveDescribe", trim_leaveDescribe)//请假描述
                                .add("leaveSchoolFlag", leaveSchoolFlag)
                                .add("fromTime", leaveBeginDate)
                                .add("toTime", leaveEndDate)
                                .add("leaveDuration", leaveDuration)
                                .add("boarder", boarder)
                                .add("dormNum", dormNum)
                                .add("sendMessage", sendMessage)
                                .newCall()
                                .enqueue(new BaseCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // On success a confirm popup that ignores outside touches
                                        // appears; confirming opens the submitted list and closes
                                        // this screen, and cancelling only dismisses the popup.
                                        mConfirmPopWindow =
                                                new XPopup.Builder(mActivity)
                                                        .dismissOnTouchOutside(false)
                                                        .asConfirm(
                                                                getResources().getString(R.string.teacher_summited_succeed),
                                                                getResources().getString(R.string.teacher_summited_succeed_info),
                                                                getResources().getString(R.string.get_permission_cancel),
                                                                getResources().getString(R.string.privacy_new_version_confrim),
                                                                () -> {
                                                                    Intent intent = new Intent(mActivity, KaoqinWoTijiaoDeJiatiaoActivity.class);
                                                                    startActivity(intent);
                                                                    finish();
                                                                }, () -> {
                                                            if (mConfirmPopWindow.isShow()) {
                                                                mConfirmPopWindow.dismiss();
                                                            }
                                                        }, true,
                                                                R.layout.pop_permission_asconfirm);
                                        mConfirmPopWindow.show();
                                    }

                                    @Override
                                    public void onError(Integer errorCode, String message) {
                                        // Server or network errors are shown as a toast with the
                                        // returned message.
                                        ToastUtil.show(message);
                                    }

                                });
                    }

                } else {
                    // Teacher path: the type id comes from the popup position, and user, unit and
                    // student fields are sent empty.
                    String leaveTypeID = "";//请假类型编号
                    try {
                        // Index into shijiaResultsList picked in the type popup, which lines up
                        // with shijiaList. If the type list never loaded, this throws. The catch
                        // logs it, asks for a type and returns without sending the request.
                        leaveTypeID = shijiaResultsList.get(selectShijianPosition).getLeaveTypeId();
                        // An empty id or "0" counts as no type chosen.
                        if (TextUtils.isEmpty(leaveTypeID) || leaveTypeID.equals("0")) {
                            AppUtils.getUtils().toastContent("请选择请假类型");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.saveException(mActivity, e);
                        AppUtils.getUtils().toastContent("请选择请假类型");
                        return;
                    }

                    // leaveBeginDate and leaveTypeID are assigned more than once, so they are not
                    // effectively final and the anonymous callback cannot capture them; these
                    // copies give the error log fixed values.
                    String finalLeaveTypeID = leaveTypeID;
                    String finalLeaveBeginDate = leaveBeginDate;
                    String finalLeaveEndDate = leaveEndDate;
                    String finalTrim_leaveDescribe = trim_leaveDescribe;
                    String finalLeaveSchoolFlag = leaveSchoolFlag;
                    String finalSendMessage = sendMessage;
                    // Posts the teacher request with userType "0", empty user, unit, illness,
                    // boarder and dorm fields, and duration "0.00".
                    RxHttp.postJson(AttendanceConstant.CREATE_NEW_LEAVE) //老师假条请假
                            .setOkClient(RxHttpUtils.getOkHttpClient())
                            .add("userType", "0")//老师类型是0
                            .add("userId", "")
                            .add("userName", "")
                            .add("leaveTypeId", leaveTypeID)
                            .add("unitId", "")
                            .add("unitName", "")
                            .add("illness", "")
                            .add("leaveDescribe", trim_leaveDescribe)//请假描述
                            .add("leaveSchoolFlag", leaveSchoolFlag)
                            .add("fromTime", leaveBeginDate)
                            .add("toTime", leaveEndDate)
                            .add("leaveDuration", "0.00")
                            .add("boarder", "")
                            .add("dormNum", "")
                            .add("sendMessage", sendMessage)
                            .newCall()
                            .enqueue(new BaseCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    mConfirmPopWindow =
                                            new XPopup.Builder(mActivity)
                                                    .dismissOnTouchOutside(false)
                                                    .asConfirm(
                                                            getResources().getString(R.string.teacher_summited_succeed),
                                                            getResources().getString(R.string.teacher_summited_succeed_info),
                                                            getResources().getString(R.string.get_permission_cancel),
                                                            getResources().getString(R.string.privacy_new_version_confrim),
                                                            () -> {
                                                                Intent intent = new Intent(mActivity, KaoqinWoTijiaoDeJiatiaoActivity.class);
                                                                startActivity(intent);
                                                                finish();
                                                            }, () -> {
                                                        if (mConfirmPopWindow.isShow()) {
                                                            mConfirmPopWindow.dismiss();
                                                        }
                                                    }, true,
                                                            R.layout.pop_permission_asconfirm);
                                    mConfirmPopWindow.show();
                                }

                                @Override
                                public void onError(Integer errorCode, String message) {
                                    ToastUtil.show(message);
                                    // Besides the toast, a warning-level run log records every
                                    // field that was sent.
                                    Logger.getInstance(KaoqinWoyaoQingjiaActivity.this).writeRunLog(
                                            TAG, "提交假条失败", "https://api.school.example/wisdom/leave/createNewLeave",
                                            "userType:" + "0"
                                                    + " userId:" + ""
                                                    + " userName:" + ""
                                                    + " leaveTypeId:" + finalLeaveTypeID
                                                    + " unitId:" + ""
                                                    + " illness:" + ""
                                                    + " leaveDescribe:" + finalTrim_leaveDescribe
                                                    + " leaveSchoolFlag:" + finalLeaveSchoolFlag
                                                    + " leaveBeginDate:" + finalLeaveBeginDate
                                                    + " leaveEndDate:" + finalLeaveEndDate
                                                    + " boarder:" + ""
                                                    + " dormNum:" + ""
                                                    + " sendMessage:" + finalSendMessage,
                                            LogUtil.getLogLocation(),
                                            System.currentTimeMillis(), System.currentTimeMillis(),
                                            LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
                                }

                            });
                }

                // Reached after either request is queued, or after the missing-student toast;
                // validation failures return earlier and skip this log.
                Logger.getInstance(KaoqinWoyaoQingjiaActivity.this).writeClickLog(
                        "点击提交", getActivityName(), getActivityUrl(), "");
                break;
            // Boarding shows the dorm row on every tap, and non-boarding below hides it, whether
            // or not the selection changed.
            case R.id.tv_kaoqin_woyao_qingjia_zhuxiao:
                if (!tvKaoqinWoyaoQingjiaZhuxiao.isSelected()) {
                    tvKaoqinWoyaoQingjiaZhuxiao.setSelected(true);
                    tvKaoqinWoyaoQingjiaFeizhuxiao.setSelected(false);
                }
                llKaoqinStudentSusheBianhao.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_kaoqin_woyao_qingjia_feizhuxiao:
                if (!tvKaoqinWoyaoQingjiaFeizhuxiao.isSelected()) {
                    tvKaoqinWoyaoQingjiaZhuxiao.setSelected(false);
                    tvKaoqinWoyaoQingjiaFeizhuxiao.setSelected(true);
                }
                llKaoqinStudentSusheBianhao.setVisibility(View.GONE);
                break;
            // Switching to custom start clears the end, so an end checked against the current time
            // is picked again against the new start. The start row is shown on every tap.
            case R.id.tv_set_leave_start_time:
                if (!tvSetLeaveStartTime.isSelected()) {
                    tvSetLeaveStartTime.setSelected(true);
                    tvSetLeaveNow.setSelected(false);
                    //选中自定义时间后清除掉之前选择的内容
                    endDate = 0;
                    tvKaoqinWoyaoQingjiaEndDate.setText("");
                }
                llQingjiaKaishiShijian.setVisibility(View.VISIBLE);
                break;
            // Switching to leave-now clears the picked start and hides its row, since the start
            // then comes from the clock at submit time.
            case R.id.tv_set_leave_now:
                if (!tvSetLeaveNow.isSelected()) {
                    tvSetLeaveNow.setSelected(true);
                    tvSetLeaveStartTime.setSelected(false);
                    //选中现在时间后清除掉之前选择的内容
                    startDate = 0;
                    tvKaoqinWoyaoQingjiaStartDate.setText("");
                }
                llQingjiaKaishiShijian.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * 结束时间
     */
    private void showEndTimeDialog() {
        //选择离校时间
        TimePickerUtil.getInstance().showLeaveTime(mActivity, date -> {
            // End must be at or after start, and equal times are accepted. In "leave now" mode
            // the current minute is the start.
            long start = tvSetLeaveNow.isSelected() ? System.currentTimeMillis() / 60000 * 60000 : startDate;
            // Integer division drops seconds and milliseconds: at 10:07:42 the start becomes
            // 10:07:00, so an end of 10:07 is accepted and 10:06 is rejected.
            if (start > date.getTime()) {
                ToastUtil.show("结束时间不能小于开始时间");
                return;
            }
            // Only a valid end is stored; the formatted label text is what submission sends.
            endDate = date.getTime();
            tvKaoqinWoyaoQingjiaEndDate.setText(TimeUtil.dateToString(endDate, TimeUtil.YYYYMMDDHHMM_FORMAT1));
        });
    }

    /**
     * Picks the start; it is checked only against an end that has been set (endDate not 0). With
     * an end of 18:00, a start of 19:00 is rejected and 18:00 is accepted.
     */
    private void showStartTimeDialog() {
        //选择离校时间
        TimePickerUtil.getInstance().showLeaveTime(mActivity, date -> {
            //开始时间不得晚于结束时间
            if (endDate != 0 && date.getTime() > endDate) {
                ToastUtil.show("开始时间不能大于结束时间");
                return;
            }
            // Stored in milliseconds for the end check in showEndTimeDialog, and shown as text for
            // submission.
            startDate = date.getTime();
            tvKaoqinWoyaoQingjiaStartDate.setText(TimeUtil.dateToString(startDate, TimeUtil.YYYYMMDDHHMM_FORMAT1));
        });
    }

}
