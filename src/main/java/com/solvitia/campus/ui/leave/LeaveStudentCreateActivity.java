/*
 * Builds and submits a leave request for one student. At startup it fetches the leave types and
 * keeps them in two lists: the names and beans that pair each name with its id. The user picks a
 * student on a chooser screen, which also looks up and fills in that student's dorm number. The
 * user then sets the Bingjia or Shijia option, a symptom, the boarding and leave-school flags, and
 * either a picked start time or "now", plus an end time. The submit button checks the fields in a
 * fixed order and opens a confirmation dialog. Confirming maps the chosen option label to a leave
 * type id and posts the request as JSON. startDate and endDate hold epoch millis, with 0 meaning
 * unset, and are shared by the time pickers, the mode toggles and the dialog.
 */
package com.solvitia.campus.ui.leave;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.campus.base.BaseCallback;
import com.solvitia.campus.util.GsonUtil;
import com.solvitia.campus.util.ToastUtil;
import com.solvitia.campus.util.timepicker.TimePickerUtil;
import com.solvitia.campus.widget.dialog.NormalDialog;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.attendance.KaoqinShenpirenSettingActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinWoTijiaoDeJiatiaoActivity;
import com.solvitia.nm.campus.activity.attendance.StudentAskForLeaveActivity;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.KaoqinHuoquQingjiaLeixingBean;
import com.solvitia.nm.campus.entity.attendence.KaoqinShenpirenBean;
import com.solvitia.nm.campus.entity.attendence.KaoqinUnitListBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.student.StuDormInfo;
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity;
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity;
import com.solvitia.nm.campus.entity.teacher.LeaveTypeListEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.TimeUtil;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.dialog.LeaveInfoDialog;
import com.solvitia.nm.campus.widget.dialog.MinePopupWindowChooseFunction;
import com.solvitia.nm.campus.widget.view.CustomEditTextInScrollView;
import com.solvitia.nm.campus.widget.xiaoyuankaoqin.MaxLengthWatcher;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttp;

/**
 * Fields are bound twice: ButterKnife fills them from the annotations, then initView looks up the
 * same ids again, so both paths must stay in step if a layout id changes. Clicks on almost every
 * control are routed through the single onClick dispatcher.
 */
public class LeaveStudentCreateActivity extends BaseHttpActivity implements MaxLengthWatcher.ChanceTextViewListener, View.OnClickListener {
    @BindView(R.id.ll_finish_activity)
    LinearLayout llFinishActivity;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.tv_kaoqin_qingjia_qingjia_renyuan)
    TextView tvKaoqinQingjiaQingjiaRenyuan;
    @BindView(R.id.ll_kaoqin_qingjia_qingjia_xuesheng)
    LinearLayout llQingjiaXuesehng;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_zhuxiao)
    TextView tvKaoqinWoyaoQingjiaZhuxiao;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_feizhuxiao)
    TextView tvKaoqinWoyaoQingjiaFeizhuxiao;
    @BindView(R.id.ll_kaoqin_student_shifou_zhuxiao)
    LinearLayout llKaoqinStudentShifouZhuxiao;
    @BindView(R.id.ll_kaoqin_student_sushe_bianhao)
    LinearLayout llKaoqinStudentSusheBianhao;
    @BindView(R.id.iv_kaoqin_qingjia_qingjia_renyuan_student)
    ImageView ivKaoqinQingjiaQingjiaRenyuanStudent;
    @BindView(R.id.ll_kaoqin_qingjia_bingjia_one)
    LinearLayout llKaoqinQingjiaBingjiaOne;
    @BindView(R.id.ll_kaoqin_qingjia_bingjia_two)
    LinearLayout llKaoqinQingjiaBingjiaTwo;
    @BindView(R.id.view_kaoqin_qingjia_zhanwei_15dp)
    View viewKaoqinQingjiaZhanwei15dp;
    @BindView(R.id.et_kaoqin_qingjia_shichang)
    EditText etKaoqinQingjiaShichang;
    @BindView(R.id.et_kaoqin_sushe_bianhao)
    EditText etKaoqinSusheBianhao;
    @BindView(R.id.tv_notice_huifu_reply_text_length)
    TextView tvNoticeHuifuReplyTextLength;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_xuyao_lixiao)
    TextView tvKaoqinWoyaoQingjiaXuyaoLixiao;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_wuxu_lixiao)
    TextView tvKaoqinWoyaoQingjiaWuxuLixiao;
    @BindView(R.id.ll_qingjia_kaishi_shijian)
    LinearLayout llQingjiaKaishiShijian;
    @BindView(R.id.ll_qingjia_jieshu_shijian)
    LinearLayout llQingjiaJieshuShijian;
    @BindView(R.id.ll_qingjia_shicahng)
    LinearLayout llQingjiaShicahng;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_jiatiao_shenpi)
    TextView tvKaoqinWoyaoQingjiaJiatiaoShenpi;
    @BindView(R.id.ll_qingjia_jiatiao_shenpi_teacher)
    LinearLayout llQingjiaJiatiaoShenpi;
    @BindView(R.id.cb_qingjia_fasong_duanxin)
    CheckBox cbQingjiaFasongDuanxin;
    @BindView(R.id.tv_qingjia_tijiao)
    TextView tvQingjiaTijiao;

    @BindView(R.id.tv_fuxie)
    TextView tvFuxie;
    @BindView(R.id.tv_shuidou)
    TextView tvShuidou;
    @BindView(R.id.tv_shouzukou)
    TextView tvShouzukou;
    @BindView(R.id.tv_saixianyan)
    TextView tvSaixianyan;
    @BindView(R.id.tv_kesou)
    TextView tvKesou;
    @BindView(R.id.tv_qitayisi_chuanran_bingli)
    TextView tvQitayisiChuanranBingli;
    @BindView(R.id.tv_qita_fei_chuanranbing)
    TextView tvQitaFeiChuanranbing;
    @BindView(R.id.ll_kaoqing_woyao_qingjia_student_qingjia_yuanyin)
    LinearLayout llKaoqingWoyaoQingjiaStudentQingjiaYuanyin;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.rl_attendance_title_container)
    RelativeLayout rlTitleContainer;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_qingjia_renyuan_active)
    TextView tvKaoqinWoyaoQingjiaQingjiaRenyuanActive;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_teacher_qingjia_leixin_active)
    TextView tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive;
    @BindView(R.id.ll_kaoqin_qingjia_teacher_qingjia_leixing)
    LinearLayout llKaoqinQingjiaTeacherQingjiaLeixing;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_student_bingjia)
    TextView tvKaoqinWoyaoQingjiaStudentBingjia;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_student_shijia)
    TextView tvKaoqinWoyaoQingjiaStudentShijia;
    @BindView(R.id.tv_ganmao)
    TextView tvGanmao;
    @BindView(R.id.tv_fashao)
    TextView tvFashao;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_start_date)
    TextView tvKaoqinWoyaoQingjiaStartDate;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_end_date)
    TextView tvKaoqinWoyaoQingjiaEndDate;
    @BindView(R.id.tv_set_leave_start_time)
    TextView tvSetLeaveStartTime;
    @BindView(R.id.tv_set_leave_now)
    TextView tvSetLeaveNow;
    @BindView(R.id.ll_set_leave)
    LinearLayout llSetLeave;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_start_time)
    TextView tvKaoqinWoyaoQingjiaStartTime;
    @BindView(R.id.tv_kaoqin_woyao_qingjia_end_time)
    TextView tvKaoqinWoyaoQingjiaEndTime;
    @BindView(R.id.tv_middle_title)
    TextView tvMiddleTitle;

    /**
     * Free-text detail box, taken from the layout by id. It is looked up again in every onResume,
     * and its trimmed text becomes the "detail" field of the request.
     */
    CustomEditTextInScrollView customEtContent;
    private final String TAG = "KaoqinWoyaoQingjiaActivity";

    /**
     * Duration choices in half-hour steps, filled once by initReplyTextConent.
     */
    private ArrayList<String> mTimeList;

    /**
     * Character limit for the detail box. MaxLengthWatcher enforces it, and
     * chanceTextViewInputStatus toasts when the length reaches it.
     */
    private int MAX_NOTICE_LENGTH = 100;
    private View rootView;
    private List<KaoqinShenpirenBean.ApprovalPersonsBean> approvalPersons;

    /**
     * Index of the last entry picked in the leave type popup, set only by showShijiaList.
     */
    private int selectShijianPosition = 0;

    /**
     * Request code checked in onActivityResult for a list-of-students result carried in the
     * "selectedStuList" extra.
     */
    private final int REQUEST_CODE_CHOOSE_STUDENT = 1;
    /**
     * Request code used when StudentAskForLeaveActivity is started from the student row. Its
     * result fills mResultEntity and mAuthGroupEntity.
     */
    private final int REQ_CHOOSE_STUDENT = 2;

    private List<KaoqinUnitListBean.MyStuListBean> selectedStuList;
    /**
     * Leave type names in server order, shown in the type popup. It stays null until a non-empty
     * list arrives, and onClick checks for that before opening the popup.
     */
    private List<String> shijiaList;
    /**
     * Leave type beans in the same order as shijiaList, each id stored as a string. The confirm
     * handler matches the chosen option label against these names to find the leaveType id sent to
     * the server.
     */
    private List<KaoqinHuoquQingjiaLeixingBean.ResultListBean> shijiaResultsList;
    /**
     * Sent unchanged as "approvalType" to the approver settings screen.
     */
    private Integer approvalType = 0;
    private LeaveStudentCreateActivity mActivity;
    private final int CALLID_GET_QINGJIA_LEIXING = 1;
    private final int CALLID_GET_SHENPIREN = 2;

    private final int CALLID_QINGJIA = 3;
    /**
     * Picked start time in epoch millis; 0 means none has been picked. It is cleared when "now"
     * mode is chosen.
     */
    private long startDate;
    /**
     * Picked end time in epoch millis; 0 means none has been picked. It is cleared when the mode
     * switches back to a picked start, because the end was last checked against a different start.
     */
    private long endDate;
    private ConfirmPopupView mConfirmPopWindow;
    /**
     * Student chosen on the chooser screen. Its user id and name go into the request, and the dorm
     * lookup uses the id.
     */
    private ClassUserEntity.PersonsDTO mResultEntity;
    /**
     * Class group of the chosen student. Submit refuses to proceed while this or its group id is
     * null, and the group id and name are sent as classId and className.
     */
    private AuthGroupEntity mAuthGroupEntity;
    /**
     * Kept so that onResume can detach the previous watcher before attaching a new one.
     */
    private MaxLengthWatcher mMaxLengthWatcher;

    @Override
    protected void setContentViewMine() {
        // Inflated by hand so that rootView can serve both ButterKnife.bind and the explicit
        // lookups in initView.
        rootView = View.inflate(this, R.layout.activity_attendance_ask_for_leave, null);
        setContentView(rootView);
        ButterKnife.bind(this,rootView);
        mActivity = this;
        // initView must run before the defaults below, because they call methods on the views it
        // looks up and wires.
        initView();
        customEtContent =  rootView.findViewById(R.id.custom_edit);
        AppUtils.getUtils().setStatusColor(this);

        ivTopbarRight.setVisibility(View.GONE);
        tvTopbarRight.setVisibility(View.VISIBLE);
        tvTopbarRight.setText(StringUtils.getString(R.string.wo_tijiao_de_jiaoto));

        // Writes the initial "0/100" counter, based on MAX_NOTICE_LENGTH.
        initReplyTextConent();
        getIntent();
        // The duration field is not focusable, so tapping it only raises a click and cannot open
        // text input.
        etKaoqinQingjiaShichang.setFocusable(false);
        // The type list is requested with userType "1", the same value the submit request sends.
        getLeaveTypeList("1");
        // Applies the default selections after the views and listeners are in place.
        initStudent();
    }

    /**
     * Runs asynchronously through OkHttp's enqueue. Both callbacks run on a background thread, so
     * every view change is posted with runOnUiThread. On success it rebuilds shijiaList and
     * shijiaResultsList from the same parsed list, so the two stay index-aligned.
     */
    private void getLeaveTypeList(String userType) {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_LEAVE_TYPE_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("userType", userType)
                .newCall()
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The failure path only toasts and logs, so shijiaList stays null and the
                        // type popup will not open.
                        mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout)));
                        // Writes a run log of the failed request with its userType parameter,
                        // marked FAILED at warning level.
                        Logger.getInstance(
                                        mActivity).writeRunLog(TAG, "获取请假类型失败",
                                        "https://rest.campus.example/wisdom/leave/getLeaveTypeList",
                                        "userType:" + userType,
                                        LogUtil.getLogLocation(),
                                        System.currentTimeMillis(),
                                        System.currentTimeMillis(),
                                        LogOperResultEnum.FAILED.getString(),
                                        LogLevelEnum.WARNING_LEVEL.getString()
                                );
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept as a string and parsed
                        // twice if needed.
                        String bodyStr = response.body().string();
                        // A body containing "message" is first tried as an error object. If that
                        // object has a non-empty message, the message is toasted and the list is
                        // not touched. Otherwise parsing falls through to the array form.
                        if(!TextUtils.isEmpty(bodyStr) && bodyStr.contains("message")){
                            RespDataEntity respDataEntity = new Gson().fromJson(bodyStr, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
                                return;
                            }
                        }
                        // The normal body is a JSON array of leave types, parsed with a TypeToken
                        // so Gson keeps the element type.
                        ArrayList<LeaveTypeListEntity> leaveTypeListEntities = new Gson().fromJson(bodyStr, new TypeToken<ArrayList<LeaveTypeListEntity>>() {}.getType());
                        // An empty or null list returns early and leaves any earlier shijiaList
                        // and shijiaResultsList as they were.
                        if(leaveTypeListEntities == null || leaveTypeListEntities.size() == 0) return;
                        shijiaList = new ArrayList<>();
                        for (LeaveTypeListEntity item : leaveTypeListEntities) {
                            shijiaList.add(item.getLeaveTypeName());
                        }
                        if(shijiaList != null && shijiaList.size()>0) {
                            // The first type name becomes the initial label of the type row.
                            String firstType = shijiaList.get(0);
                            mActivity.runOnUiThread(() -> tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive.setText(firstType));
                        }
                        // Builds the id beans. For example, an entry with id 3 and name N becomes
                        // a bean with leaveTypeId "3" and leaveTypeName "N".
                        shijiaResultsList = new ArrayList<>();
                        for (LeaveTypeListEntity item : leaveTypeListEntities) {
                            KaoqinHuoquQingjiaLeixingBean.ResultListBean bean = new KaoqinHuoquQingjiaLeixingBean.ResultListBean();
                            bean.setLeaveTypeId(String.valueOf(item.getLeaveTypeId()));
                            bean.setLeaveTypeName(String.valueOf(item.getLeaveTypeName()));
                            shijiaResultsList.add(bean);
                        }
                    }
                });
    }

    /**
     * Runs on every return to the screen, so the watcher is replaced each time rather than added
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        customEtContent =  rootView.findViewById(R.id.custom_edit);
        customEtContent.setHint("情况说明, 选填");
        // Without this removal, each resume would add another watcher, and the counter and toast
        // would fire once per stacked watcher.
        if (mMaxLengthWatcher != null) customEtContent.removeTextChangedListener(mMaxLengthWatcher);
        mMaxLengthWatcher = new MaxLengthWatcher(MAX_NOTICE_LENGTH, customEtContent,
                tvNoticeHuifuReplyTextLength, this);
        customEtContent.addTextChangedListener(mMaxLengthWatcher);
    }

    /**
     * 初始化时长列表和字数提示
     */
    private void initReplyTextConent() {
        // Produces "0.5", "1", "1.5", … "49", "49.5": 99 entries in all. The i != 0 guard skips
        // "0", so the shortest choice is half an hour.
        mTimeList = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            if (i != 0) {
                mTimeList.add(i + "");
            }
            mTimeList.add(i + ".5");
        }
        // The counter starts at zero because the detail box is empty when the screen opens.
        tvNoticeHuifuReplyTextLength.setText("0/" + MAX_NOTICE_LENGTH);
    }

    /**
     * Sets the defaults: Bingjia, leave-school required, Zhuxiao and a picked start time. The type
     * row and the approver row are hidden in this mode, and the symptom area is shown.
     */
    private void initStudent() {
        tvMiddleTitle.setText(StringUtils.getString(R.string.xuesheng_qingjia));
        tvKaoqinQingjiaQingjiaRenyuan.setText(StringUtils.getString(R.string.qingjia_xuesheng));
        ivKaoqinQingjiaQingjiaRenyuanStudent.setVisibility(View.VISIBLE);
        llKaoqinQingjiaTeacherQingjiaLeixing.setVisibility(View.GONE);
        llKaoqingWoyaoQingjiaStudentQingjiaYuanyin.setVisibility(View.VISIBLE);
        llQingjiaJiatiaoShenpi.setVisibility(View.GONE);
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
     * Looks up views that ButterKnife has already bound and hides the rows this screen does not
     * use. It routes every clickable control to onClick, which tells them apart by view id.
     */
    public void initView() {
        tvKaoqinQingjiaQingjiaRenyuan = rootView.findViewById(R.id.tv_kaoqin_qingjia_qingjia_renyuan);
        LinearLayout llMoreContainer = rootView.findViewById(R.id.ll_more_contaienr);
        llMoreContainer.setVisibility(View.VISIBLE);
        TextView tvMore = rootView.findViewById(R.id.tv_more);
        tvMore.setText("我提交的假条");
        // tvMore is found only here and has no bound field, so this is its only click wiring.
        tvMore.setOnClickListener(this);
        llQingjiaXuesehng = rootView.findViewById(R.id.ll_kaoqin_qingjia_qingjia_xuesheng);
        tvKaoqinWoyaoQingjiaZhuxiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_zhuxiao);
        tvKaoqinWoyaoQingjiaFeizhuxiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_feizhuxiao);
        llKaoqinStudentShifouZhuxiao = rootView.findViewById(R.id.ll_kaoqin_student_shifou_zhuxiao);
        llKaoqinStudentSusheBianhao = rootView.findViewById(R.id.ll_kaoqin_student_sushe_bianhao);
        ivKaoqinQingjiaQingjiaRenyuanStudent = rootView.findViewById(R.id.iv_kaoqin_qingjia_qingjia_renyuan_student);
        llKaoqinQingjiaBingjiaOne = rootView.findViewById(R.id.ll_kaoqin_qingjia_bingjia_one);
        llKaoqinQingjiaBingjiaTwo = rootView.findViewById(R.id.ll_kaoqin_qingjia_bingjia_two);
        viewKaoqinQingjiaZhanwei15dp = rootView.findViewById(R.id.view_kaoqin_qingjia_zhanwei_15dp);
        etKaoqinQingjiaShichang = rootView.findViewById(R.id.et_kaoqin_qingjia_shichang);
        etKaoqinSusheBianhao = rootView.findViewById(R.id.et_kaoqin_sushe_bianhao);
        tvNoticeHuifuReplyTextLength = rootView.findViewById(R.id.tv_notice_huifu_reply_text_length);
        tvKaoqinWoyaoQingjiaXuyaoLixiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_xuyao_lixiao);
        tvKaoqinWoyaoQingjiaWuxuLixiao = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_wuxu_lixiao);
        llQingjiaKaishiShijian = rootView.findViewById(R.id.ll_qingjia_kaishi_shijian);
        llQingjiaJieshuShijian = rootView.findViewById(R.id.ll_qingjia_jieshu_shijian);
        llQingjiaShicahng = rootView.findViewById(R.id.ll_qingjia_shicahng);
        // The duration row is hidden here and nothing in this code shows it again.
        llQingjiaShicahng.setVisibility(View.GONE);
        tvKaoqinWoyaoQingjiaJiatiaoShenpi = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_jiatiao_shenpi);
        llQingjiaJiatiaoShenpi = rootView.findViewById(R.id.ll_qingjia_jiatiao_shenpi_teacher);
        cbQingjiaFasongDuanxin = rootView.findViewById(R.id.cb_qingjia_fasong_duanxin);
        tvQingjiaTijiao = rootView.findViewById(R.id.tv_qingjia_tijiao);
        tvFuxie = rootView.findViewById(R.id.tv_fuxie);
        tvShuidou = rootView.findViewById(R.id.tv_shuidou);
        tvShouzukou = rootView.findViewById(R.id.tv_shouzukou);
        tvSaixianyan = rootView.findViewById(R.id.tv_saixianyan);
        tvKesou = rootView.findViewById(R.id.tv_kesou);
        tvQitayisiChuanranBingli = rootView.findViewById(R.id.tv_qitayisi_chuanran_bingli);
        tvQitaFeiChuanranbing = rootView.findViewById(R.id.tv_qita_fei_chuanranbing);
        llKaoqingWoyaoQingjiaStudentQingjiaYuanyin = rootView.findViewById(R.id.ll_kaoqing_woyao_qingjia_student_qingjia_yuanyin);
        tvTopbarRight = rootView.findViewById(R.id.tv_topbar_right);
        rlTitleContainer = rootView.findViewById(R.id.rl_attendance_title_container);

        tvKaoqinWoyaoQingjiaQingjiaRenyuanActive = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_qingjia_renyuan_active);
        tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_teacher_qingjia_leixin_active);
        llKaoqinQingjiaTeacherQingjiaLeixing = rootView.findViewById(R.id.ll_kaoqin_qingjia_teacher_qingjia_leixing);
        tvKaoqinWoyaoQingjiaStudentBingjia = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_student_bingjia);
        tvKaoqinWoyaoQingjiaStudentShijia = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_student_shijia);
        tvGanmao = rootView.findViewById(R.id.tv_ganmao);
        tvFashao = rootView.findViewById(R.id.tv_fashao);
        tvKaoqinWoyaoQingjiaStartDate = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_start_date);
        tvKaoqinWoyaoQingjiaEndDate = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_end_date);

        tvSetLeaveStartTime = rootView.findViewById(R.id.tv_set_leave_start_time);
        tvSetLeaveNow = rootView.findViewById(R.id.tv_set_leave_now);
        llSetLeave = rootView.findViewById(R.id.ll_set_leave);
        tvKaoqinWoyaoQingjiaStartTime = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_start_time);
        tvKaoqinWoyaoQingjiaEndTime = rootView.findViewById(R.id.tv_kaoqin_woyao_qingjia_end_time);
        // Only the date text views carry the chosen times; these separate time views stay hidden.
        tvKaoqinWoyaoQingjiaStartTime.setVisibility(View.GONE);
        tvKaoqinWoyaoQingjiaEndTime.setVisibility(View.GONE);
        llFinishActivity = rootView.findViewById(R.id.ll_finish_activity);
        tvMiddleTitle = rootView.findViewById(R.id.tv_middle_title);
        ivTopbarRight = rootView.findViewById(R.id.iv_topbar_right);

        llFinishActivity.setOnClickListener(this);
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
        llQingjiaKaishiShijian.setOnClickListener(this);
        llQingjiaJieshuShijian.setOnClickListener(this);
        llQingjiaJiatiaoShenpi.setOnClickListener(this);
        tvQingjiaTijiao.setOnClickListener(this);
        tvKaoqinWoyaoQingjiaZhuxiao.setOnClickListener(this);
        tvKaoqinWoyaoQingjiaFeizhuxiao.setOnClickListener(this);
        llQingjiaXuesehng.setOnClickListener(this);
        tvSetLeaveStartTime.setOnClickListener(this);
        tvSetLeaveNow.setOnClickListener(this);

        // Makes the toggle between a picked start time and "now" visible.
        llSetLeave.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the two chooser results by request code. Any other code, or a result that is not
     * RESULT_OK, only reaches super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE_STUDENT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                selectedStuList = (List<KaoqinUnitListBean.MyStuListBean>) data.getSerializableExtra("selectedStuList");
                String stuString = "";
                if (selectedStuList != null) {
                    // Joins names with commas. One student gives "A", three give "A,B,C", and an
                    // empty list leaves the label empty.
                    if (selectedStuList.size()  == 1) {
                        stuString = selectedStuList.get(0).getStuName();
                    } else if (selectedStuList.size() > 0){
                        for (int i=0; i<selectedStuList.size(); i++) {
                            // 获取请假的学生名字
                            if (i == 0) {
                                stuString = selectedStuList.get(0).getStuName();
                            } else {
                                stuString += "," + selectedStuList.get(i).getStuName();
                            }
                        }
                    }
                    // Only the label is updated here; this path sets neither mResultEntity nor
                    // mAuthGroupEntity, which submit requires.
                    tvKaoqinWoyaoQingjiaQingjiaRenyuanActive.setText(stuString);
                }
            }
        } else if (requestCode == REQ_CHOOSE_STUDENT && resultCode == Activity.RESULT_OK) {
            //处理老师端选择学生回调
            mResultEntity = (ClassUserEntity.PersonsDTO) data.getSerializableExtra("resultEntity");
            // The group arrives together with the person. The submit checks need both to be
            // non-null.
            mAuthGroupEntity = (AuthGroupEntity) data.getSerializableExtra("authGroupEntity");
            if (mResultEntity != null && mResultEntity.getUserName() != null) {
                tvKaoqinWoyaoQingjiaQingjiaRenyuanActive.setText(mResultEntity.getUserName());
                // The dorm lookup answers asynchronously, so the dorm field may change shortly
                // after the name appears.
                getStuDormInfo(mResultEntity.getUserId());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onSuccessResult(HttpResultBase respDataResultBase) {
        super.onSuccessResult(respDataResultBase);
        respDataResultBase.getCallid();
    }

    @Override
    public void onFailResult(HttpResultBase respDataResultBase) {
        super.onFailResult(respDataResultBase);
    }

    /**
     * Shows shijiaList in a choice popup. Picking an entry writes its text into the type label and
     * keeps its index.
     */
    private void showShijiaList() {
        final MinePopupWindowChooseFunction minePopupWindowChooseFunction = new MinePopupWindowChooseFunction(this) {
            @Override
            public void onItemChooseFunction(int position, String cancelContent) {
                super.onItemChooseFunction(position, cancelContent);
                tvKaoqinWoyaoQingjiaTeacherQingjiaLeixinActive.setText(cancelContent);
                selectShijianPosition = position;
            }
        };
        minePopupWindowChooseFunction.showDialog(shijiaList);
    }

    /**
     * Makes the nine symptom views behave like a radio group: only the view passed in becomes
     * selected. Passing any other view, as the Shijia click does, clears all nine.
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
     * Returns the label of the first selected symptom in a fixed order, or "" when none is
     * selected. Submit treats "" as a missing symptom while Bingjia is on. Because chooseBingjia
     * keeps at most one symptom selected, the order does not matter in practice.
     */
    private String selectBingJiaReason() {
        String illnessReason = "";
        if (tvFashao.isSelected()) {
            illnessReason = StringUtils.getString(R.string.fashao);
        } else if (tvGanmao.isSelected()) {
            illnessReason = StringUtils.getString(R.string.ganmao);
        } else if (tvKesou.isSelected()) {
            illnessReason = StringUtils.getString(R.string.kesou);
        } else if (tvFuxie.isSelected()) {
            illnessReason = StringUtils.getString(R.string.fuxie);
        } else if (tvShuidou.isSelected()) {
            illnessReason = StringUtils.getString(R.string.shuidou);
        } else if (tvShouzukou.isSelected()) {
            illnessReason = StringUtils.getString(R.string.shouzukou);
        } else if (tvSaixianyan.isSelected()) {
            illnessReason = StringUtils.getString(R.string.saixianyan);
        } else if (tvKesou.isSelected()) {
            illnessReason = StringUtils.getString(R.string.kesou);
        } else if (tvQitayisiChuanranBingli.isSelected()) {
            illnessReason = StringUtils.getString(R.string.qita_yisi_chuanranbing);
        } else if (tvQitaFeiChuanranbing.isSelected()) {
            illnessReason = StringUtils.getString(R.string.qita_fei_chuan_ran_bing);
        }
        return illnessReason;
    }

    /**
     * Called by MaxLengthWatcher with the current text length. With a limit of 100, a length of
     * 100 triggers the toast and 99 does not.
     */
    @Override
    public void chanceTextViewInputStatus(int length) {
        if (length >= MAX_NOTICE_LENGTH) {
            AppUtils.getUtils().toastContent("最多只能输入" + MAX_NOTICE_LENGTH + "个字");
        }
    }

    /**
     * Single click dispatcher for every wired view, matched by id in an if/else chain. Each branch
     * handles one control, so adding a control needs a listener in initView and a branch here.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_finish_activity) {
            // The click log is written after finish(), which is allowed because finish only
            // schedules the teardown.
            finish();
            Logger.getInstance(this).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
        } else if (viewId == R.id.tv_more) {
            startActivity(new Intent(mActivity, KaoqinWoTijiaoDeJiatiaoActivity.class));
            Logger.getInstance(this).writeClickLog("点击我提交的假条", getActivityName(), getActivityUrl(), "");
        } else if (viewId == R.id.ll_kaoqin_qingjia_qingjia_xuesheng) {
            // 跳到选择请假学生界面
            Intent intent = new Intent(this, StudentAskForLeaveActivity.class);
            // Uses REQ_CHOOSE_STUDENT, so the result is handled by the person-and-group branch of
            // onActivityResult.
            startActivityForResult(intent, REQ_CHOOSE_STUDENT);
            Logger.getInstance(this).writeClickLog("点击请假学生", getActivityName(), getActivityUrl(), "");
        } else if (viewId == R.id.ll_kaoqin_qingjia_teacher_qingjia_leixing) {
            // The popup opens only after the type list has loaded and is non-empty; otherwise the
            // tap does nothing.
            if (shijiaList != null && shijiaList.size() > 0) showShijiaList();
        } else if (viewId == R.id.tv_kaoqin_woyao_qingjia_student_bingjia) {
            // A click on an option that is already selected does nothing. Otherwise it turns on
            // Bingjia and shows the symptom rows and their spacer. Symptoms cleared by an earlier
            // Shijia click stay cleared.
            if (!tvKaoqinWoyaoQingjiaStudentBingjia.isSelected()) {
                tvKaoqinWoyaoQingjiaStudentBingjia.setSelected(true);
                tvKaoqinWoyaoQingjiaStudentShijia.setSelected(false);

                viewKaoqinQingjiaZhanwei15dp.setVisibility(View.VISIBLE);
                llKaoqinQingjiaBingjiaOne.setVisibility(View.VISIBLE);
                llKaoqinQingjiaBingjiaTwo.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.tv_kaoqin_woyao_qingjia_student_shijia) {
            if (!tvKaoqinWoyaoQingjiaStudentShijia.isSelected()) {
                tvKaoqinWoyaoQingjiaStudentShijia.setSelected(true);
                tvKaoqinWoyaoQingjiaStudentBingjia.setSelected(false);

                viewKaoqinQingjiaZhanwei15dp.setVisibility(View.GONE);
                llKaoqinQingjiaBingjiaOne.setVisibility(View.GONE);
                llKaoqinQingjiaBingjiaTwo.setVisibility(View.GONE);
            }
            // This runs even when Shijia is already selected. Passing a non-symptom view clears
            // every symptom, so no stale illness is sent.
            chooseBingjia(tvKaoqinWoyaoQingjiaStudentShijia);
        } else if (viewId == R.id.tv_ganmao) {
            chooseBingjia(tvGanmao);
        } else if (viewId == R.id.tv_fashao) {
            chooseBingjia(tvFashao);
        } else if (viewId == R.id.tv_fuxie) {
            chooseBingjia(tvFuxie);
        } else if (viewId == R.id.tv_shuidou) {
            chooseBingjia(tvShuidou);
        } else if (viewId == R.id.tv_shouzukou) {
            chooseBingjia(tvShouzukou);
        } else if (viewId == R.id.tv_saixianyan) {
            chooseBingjia(tvSaixianyan);
        } else if (viewId == R.id.tv_kesou) {
            chooseBingjia(tvKesou);
        } else if (viewId == R.id.tv_qitayisi_chuanran_bingli) {
            chooseBingjia(tvQitayisiChuanranBingli);
        } else if (viewId == R.id.tv_qita_fei_chuanranbing) {
            chooseBingjia(tvQitaFeiChuanranbing);
        } else if (viewId == R.id.tv_kaoqin_woyao_qingjia_xuyao_lixiao) {
            if (!tvKaoqinWoyaoQingjiaXuyaoLixiao.isSelected()) {
                tvKaoqinWoyaoQingjiaXuyaoLixiao.setSelected(true);
                tvKaoqinWoyaoQingjiaWuxuLixiao.setSelected(false);
            }
        } else if (viewId == R.id.tv_kaoqin_woyao_qingjia_wuxu_lixiao) {
            if (!tvKaoqinWoyaoQingjiaWuxuLixiao.isSelected()) {
                tvKaoqinWoyaoQingjiaXuyaoLixiao.setSelected(false);
                tvKaoqinWoyaoQingjiaWuxuLixiao.setSelected(true);
            }
        } else if (viewId == R.id.ll_qingjia_kaishi_shijian) {
            showStartTimeDialog();
        } else if (viewId == R.id.ll_qingjia_jieshu_shijian) {
            // In picked-start mode an end time cannot be chosen before the start, because
            // showEndTimeDialog compares against startDate. In "now" mode this check is skipped.
            if (tvSetLeaveStartTime.isSelected() && startDate == 0) {
                ToastUtil.show("请先选择开始时间");
                return;
            }
            showEndTimeDialog();
        } else if (viewId == R.id.ll_qingjia_jiatiao_shenpi_teacher) {
            // Opens the approver settings screen with this class name and the current approver
            // data. The approver row is hidden by initStudent in this mode.
            Intent intent1 = new Intent(this, KaoqinShenpirenSettingActivity.class);
            intent1.putExtra("fromWhere", LeaveStudentCreateActivity.class.getName());

            Bundle bundle = new Bundle();
            bundle.putInt("approvalType", approvalType);
            // approvalPersons is not set anywhere in this class, so the extra may be null.
            bundle.putSerializable("approvalPersons", (Serializable) approvalPersons);
            intent1.putExtras(bundle);
            startActivity(intent1);
        } else if (viewId == R.id.tv_qingjia_tijiao) {
            // Validation order on submit: start, end, symptom (Bingjia only), dorm number (Zhuxiao
            // only), then student. The first failure toasts and stops, so later fields are not
            // checked.
            String startTimes;
            if (tvSetLeaveStartTime.isSelected()) {
                startTimes = tvKaoqinWoyaoQingjiaStartDate.getText().toString().trim();
            } else {
                // In "now" mode the start string is the current time at submit, formatted
                // "yyyy-MM-dd HH:mm", for example "2024-05-01 08:30".
                startTimes = DateUtil.longToString(new Date().getTime(), "yyyy-MM-dd HH:mm");
            }
            if (TextUtils.isEmpty(startTimes)) {
                AppUtils.getUtils().toastContent("请选择开始日期");
                return;
            }
            // The end value is the text shown in the end date field, not endDate itself. Both are
            // set together in showEndTimeDialog.
            String endTimes = tvKaoqinWoyaoQingjiaEndDate.getText().toString().trim();
            if (TextUtils.isEmpty(endTimes)) {
                AppUtils.getUtils().toastContent("请选择结束日期");
                return;
            }
            String illness = "";
            if (tvKaoqinWoyaoQingjiaStudentBingjia.isSelected()) {
                illness = selectBingJiaReason();
                if (TextUtils.isEmpty(illness)) {
                    AppUtils.getUtils().toastContent("请选择病症");
                    return;
                }
            }
            String dormNumber = etKaoqinSusheBianhao.getText().toString().trim();
            // The dorm number is required only while Zhuxiao is selected. Any text left in the
            // field is still passed on when another option is chosen.
            if (tvKaoqinWoyaoQingjiaZhuxiao.isSelected()) {
                if (TextUtils.isEmpty(dormNumber)) {
                    AppUtils.getUtils().toastContent("请住校学生填写宿舍编号");
                    return;
                }
            }
            // A student chosen on the chooser screen without a group id also blocks submit.
            if (mAuthGroupEntity == null || mResultEntity == null || mAuthGroupEntity.getGroupId() == null) {
                AppUtils.getUtils().toastContent("请选择请假学生");
                return;
            }
            showLeaveInfoDialog(startTimes, endTimes, illness, dormNumber);
        } else if (viewId == R.id.tv_kaoqin_woyao_qingjia_zhuxiao) {
            // Selecting Zhuxiao shows the dorm number row. It runs on every click, even when the
            // option is already selected.
            if (!tvKaoqinWoyaoQingjiaZhuxiao.isSelected()) {
                tvKaoqinWoyaoQingjiaZhuxiao.setSelected(true);
                tvKaoqinWoyaoQingjiaFeizhuxiao.setSelected(false);
            }
            llKaoqinStudentSusheBianhao.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.tv_kaoqin_woyao_qingjia_feizhuxiao) {
            if (!tvKaoqinWoyaoQingjiaFeizhuxiao.isSelected()) {
                tvKaoqinWoyaoQingjiaZhuxiao.setSelected(false);
                tvKaoqinWoyaoQingjiaFeizhuxiao.setSelected(true);
            }
            // Hiding the row does not clear the typed dorm number, so it is still sent as dormNum.
            llKaoqinStudentSusheBianhao.setVisibility(View.GONE);
        } else if (viewId == R.id.tv_set_leave_start_time) {
            if (!tvSetLeaveStartTime.isSelected()) {
                tvSetLeaveStartTime.setSelected(true);
                tvSetLeaveNow.setSelected(false);
                // Switching back to a picked start clears the end date, because the end was
                // checked against "now" and may fall before the start picked next.
                endDate = 0;
                tvKaoqinWoyaoQingjiaEndDate.setText("");
            }
            llQingjiaKaishiShijian.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.tv_set_leave_now) {
            if (!tvSetLeaveNow.isSelected()) {
                tvSetLeaveNow.setSelected(true);
                tvSetLeaveStartTime.setSelected(false);
                // Switching to "now" discards the picked start and hides its row. The end time is
                // kept and is compared with the current minute only when it is picked again.
                startDate = 0;
                tvKaoqinWoyaoQingjiaStartDate.setText("");
            }
            llQingjiaKaishiShijian.setVisibility(View.GONE);
        }
    }


    /**
     * Shows a summary dialog built from the validated values. The network request is sent only
     * from its confirm handler, and cancelling just dismisses it.
     */
    private void showLeaveInfoDialog(String startTimes, String endTimes, String illness, String dormNumber) {
        LeaveInfoDialog leaveInfoDialog = new LeaveInfoDialog();
        leaveInfoDialog.setSureTextColor(R.drawable.leave_orange_dark_bg_tea);
        leaveInfoDialog.setUserName(String.format("请假人：%s", mResultEntity.getUserName()));
        leaveInfoDialog.setReason(String.format("请假原因：%s", tvKaoqinWoyaoQingjiaStudentBingjia.isSelected()?"病假":"事假"));
        if (tvSetLeaveStartTime.isSelected()) {
            // The dialog formats startDate, while the request sends startTimes read from the text
            // field. Both come from the same pick in showStartTimeDialog.
            leaveInfoDialog.setStartTime(String.format("开始时间：%s", TimeUtil.dateToString(startDate, TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        } else {
            leaveInfoDialog.setStartTime(String.format("开始时间：%s", TimeUtil.dateToString(new Date().getTime(), TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        }
        leaveInfoDialog.setEndTime(String.format("结束时间：%s", TimeUtil.dateToString(endDate, TimeUtil.YYYYMMDDHHMM_FORMAT1)));
        // On confirm it gathers the remaining fields and resolves the leave type id, then posts
        // the request. It dismisses the dialog right after enqueueing, without waiting for the
        // response.
        leaveInfoDialog.setOnClickListener(v -> {
            String detail = customEtContent.getText().toString().trim();
            // The server receives flags as the strings "1" and "0": need-to-leave-school selected
            // gives "1".
            String leaveSchool = tvKaoqinWoyaoQingjiaXuyaoLixiao.isSelected()?"1":"0";
            String sendMessage = cbQingjiaFasongDuanxin.isChecked()?"1":"0";
            String leaveTypeId = "";
            if (shijiaResultsList != null) {
                for (KaoqinHuoquQingjiaLeixingBean.ResultListBean bean:shijiaResultsList) {
                    // Picks the server leave type whose name equals the string resource for the
                    // selected option. For example, with Shijia on and a server entry named
                    // exactly R.string.shijia with id "2", leaveTypeId becomes "2". With no match,
                    // or with the list not loaded, the id stays "".
                    if((tvKaoqinWoyaoQingjiaStudentShijia.isSelected()? StringUtils.getString(R.string.shijia):tvKaoqinWoyaoQingjiaStudentBingjia.isSelected()? StringUtils.getString(R.string.bingjia):"").equals(bean.getLeaveTypeName())){
                        leaveTypeId = bean.getLeaveTypeId();
                        break;
                    }
                }
            }
            // Without a resolved id the request is not sent, and the dialog stays open so the user
            // can cancel.
            if (TextUtils.isEmpty(leaveTypeId)) {
                AppUtils.getUtils().toastContent("请选择请假类型");
                return;
            }
            String boarder = tvKaoqinWoyaoQingjiaZhuxiao.isSelected()?"1":"0";
            // Posts the request as a JSON body. fromTime and toTime are the display strings, for
            // example "2024-05-01 08:30".
            RxHttp.postJson(AttendanceConstant.CREATE_NEW_LEAVE_STUDENT)
                    .setOkClient(RxHttpUtils.getOkHttpClient())
                    .add("userType", "1")
                    .add("studentId", mResultEntity.getUserId())
                    .add("studentName", mResultEntity.getUserName())
                    .add("leaveType", leaveTypeId)
                    .add("classId", mAuthGroupEntity.getGroupId())
                    .add("className",  mAuthGroupEntity.getGroupName())
                    .add("illness", illness)
                    .add("detail", detail)
                    .add("leaveSchool", leaveSchool)
                    .add("fromTime", startTimes) // 请假开始时间
                    .add("toTime", endTimes) // 请假结束时间
                    .add("boarder", boarder) // 住校状态
                    .add("dormNum", dormNumber)
                    .add("sendMessage", sendMessage)
                    .newCall()
                    .enqueue(new BaseCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // Closes the loading dialog, then shows the result dialog, which leads
                            // away from this screen.
                            DismissLoadDialog();
                            showLeaveResultDialog();
                        }

                        @Override
                        public void onError(Integer errorCode, String errorMessage) {
                            // On error the loading dialog is closed and the server message is
                            // toasted; the form keeps its values for another try.
                            DismissLoadDialog();
                            ToastUtil.show(errorMessage);
                        }
                    });
            // Logging and dismissal happen as soon as the request is enqueued, before any
            // response.
            Logger.getInstance(this).writeClickLog("点击提交", getActivityName(), getActivityUrl(), "");
            leaveInfoDialog.dismiss();
        });
        leaveInfoDialog.setCancelListener(v -> leaveInfoDialog.dismiss());
        leaveInfoDialog.show(getSupportFragmentManager(), "leave_info_dialog");
    }

    /**
     * Fetches the chosen student's dorm number and writes it into the dorm field. Errors are
     * ignored, so on failure the field keeps whatever it held.
     */
    private void getStuDormInfo(int studentId) {
        RxHttp.postJson(AttendanceConstant.get_Stu_Dorm_Info)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("studentId",studentId)
                .newCall()
                .enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The result is parsed as StuDormInfo. Only a non-null object overwrites
                        // the field.
                        StuDormInfo stuDormInfo = GsonUtil.Companion.getInstance().toObject(result, StuDormInfo.class);
                        if (stuDormInfo != null) {
                            etKaoqinSusheBianhao.setText(stuDormInfo.getDormNumber());
                        }
                    }

                    @Override
                    public void onError(Integer errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * Opens the shared time picker. A start later than a set end is rejected with a toast; an
     * equal time is accepted. When no end is set (endDate 0), any start is accepted.
     */
    private void showStartTimeDialog() {
        TimePickerUtil.getInstance().showLeaveTime(mActivity, date -> {
            if (endDate != 0 && date.getTime() > endDate) {
                ToastUtil.show("开始时间不能大于结束时间");
                return;
            }
            // Stores the millis for the dialog and later checks, and shows the same value as text
            // for the request.
            startDate = date.getTime();
            tvKaoqinWoyaoQingjiaStartDate.setText(TimeUtil.dateToString(startDate, TimeUtil.YYYYMMDDHHMM_FORMAT1));
        });
    }

    /**
     * Opens the shared time picker for the end time. The value is checked against the start before
     * it is stored in endDate and shown.
     */
    private void showEndTimeDialog() {
        TimePickerUtil.getInstance().showLeaveTime(mActivity, date -> {
            // An end earlier than the start is rejected and an equal time is allowed. In "now"
            // mode the current minute is the start.
            long start = tvSetLeaveNow.isSelected() ? System.currentTimeMillis() / 60000 * 60000 : startDate;
            // Example: at 10:15:42 the start becomes 10:15:00, so an end picked at 10:15 passes
            // and one picked at 10:14 is rejected.
            if (start > date.getTime()) {
                ToastUtil.show("结束时间不能小于开始时间");
                return;
            }
            // endDate and the end date text are set together; submit reads the text and the
            // confirmation dialog reads the millis.
            endDate = date.getTime();
            tvKaoqinWoyaoQingjiaEndDate.setText(TimeUtil.dateToString(endDate, TimeUtil.YYYYMMDDHHMM_FORMAT1));
        });
    }
    /**
     * 显示提交请假信息成功请假
     */
    private void showLeaveResultDialog() {
        // Both buttons leave this screen with onBackPressed. The confirm button first opens
        // KaoqinWoTijiaoDeJiatiaoActivity, so it appears after this screen closes.
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText(getResources().getString(R.string.teacher_summited_succeed_info));
        dialog.setOnClickListener(v -> {
            startActivity(new Intent(mActivity, KaoqinWoTijiaoDeJiatiaoActivity.class));
            onBackPressed();
        });
        dialog.setOnCancelClickListener(v -> {
            onBackPressed();
        });

        dialog.show(getSupportFragmentManager(), "show_leave_submit_reault_dialog");
    }

    /**
     * The screen name passed to every click log written from onClick and from the confirm handler.
     */
    @Override
    public String getActivityName() {
        return "创建学生请假-new";
    }
}
