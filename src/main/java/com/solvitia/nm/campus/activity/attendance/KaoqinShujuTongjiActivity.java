/*
 * Shows leave statistics for a chosen audience (whole school, students or teachers) over a week or
 * a month, with arrows that step back and forward through earlier periods. The selected flags of
 * the audience and period TextViews hold the screen's state. onClick changes them through
 * selectPeople and selectTime, getSetShujuTongjiData turns the week or month offset into dates and
 * a label, and reqeustShujuTongjiData reads the flags to build a POST whose response fills the two
 * totals and the list. A separate GET of the user's authorised groups fills the student and
 * teacher unit lists behind the filter popup; picking a unit sets statisticsUnitId and
 * re-requests. Both network callbacks run off the main thread and make every view change through
 * runOnUiThread.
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
import cn.solvitia.login.Login;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoqinShujuTongjiAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.KaoqinQingjiaShujuTongjiBean;
import com.solvitia.nm.campus.entity.attendence.KaoqinZuzhiJigouBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.attendence.SelfKaoqinShujuTongjiBean;
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity;
import com.solvitia.nm.campus.entity.teacher.LeaveStatisticsEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.TimeUtil;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.dialog.MinePopupWindowChooseFunction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttp;

/**
 * 请假数据统计 考勤数据统计、审批记录
 */
public class KaoqinShujuTongjiActivity extends BaseHttpActivity implements View.OnClickListener {
    /**
     * Views looked up by id in initView; they are all null until setContentViewMine has called it.
     */
    LinearLayout ivKaoqinShujuTongjiJiantouRight;
    TextView tvKaoqinShujuTongjiTime;
    LinearLayout ivKaoqinShujuTongjiJiantouLeft;
    TextView tvKaoqinShujuTongjiQingjiaRenshuActive;
    TextView tvKaoqinShujuTongjiQingjiaShicahngActive;
    ListView lvKaoqinShujuTongji;
    TextView tvKaoqinShujuTongjiChakanTijiaoJiatiao;
    /**
     * Label that opens the unit filter popup. It is hidden for the whole-school audience, shown
     * for students and teachers, and its text shows the chosen unit.
     */
    TextView tvKaoqinShujuTongjiQuanbuJiaoshi;
    LinearLayout llFinishActivity;
    TextView tvMiddleTitle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llRightSetting;
    RelativeLayout rlTitleContainer;
    TextView tvKaoqinShujuTongjiQuanxiao;
    TextView tvKaoqinShujuTongjiXuesheng;
    TextView tvKaoqinShujuTongjiJiaoshi;
    TextView tvKaoqinShujuTongjiZhou;
    TextView tvKaoqinShujuTongjiYue;

    /**
     * Same object as this; the anonymous OkHttp callbacks and the popup subclass use it as the
     * Context and as the handle for runOnUiThread.
     */
    private KaoqinShujuTongjiActivity mActivity;
    private View rootView;
    private final String TAG = KaoqinShujuTongjiActivity.class.getSimpleName();
    private final int CALLID_SHUJU_TONGJI = 1; //获取请假数据统计请求id
    private final int CALLID_ZUZHI_JIGOU = 2; //获取组织机构请求id
    /**
     * Raw groups from the auth-group response, split by groupType: type 5 goes to mStudentList and
     * type 1 to mTeacherList.
     */
    private ArrayList<AuthGroupEntity> mStudentList; //学生列表
    private ArrayList<AuthGroupEntity> mTeacherList; //教师列表
    /**
     * UnitListBean copies that feed showPopupwindow. They stay null until an auth-group response
     * with a non-empty array arrives, so onClick checks for null before opening the popup.
     */
    private ArrayList<KaoqinZuzhiJigouBean.UnitListBean> mTotalStudentList; //用于展示的学生列表数据
    private ArrayList<KaoqinZuzhiJigouBean.UnitListBean> mTotalTeacherList; //用于展示的教师列表数据

    /**
     * Overwritten from the audience flags in reqeustShujuTongjiData before each request.
     */
    private String statisticsType = "1"; //	String: 统计类型(1全校  2学生 3教师)
    /**
     * Empty means no unit filter, which is the "all" row of the popup; every audience tap resets
     * it to empty.
     */
    private String statisticsUnitId = "";//String: 班级id/年级id..
    private String statisticsTimeType = "1";//String: 统计时间类型(1周 2月）
    /**
     * Begin and end of the displayed week, recomputed by obtainWeek on every getSetShujuTongjiData
     * call, including in month mode.
     */
    private String zhouBeginDate = "";//String: 周开始
    private String zhouEndDate = "";//String: 周结束
    /**
     * Offset in days from the current week and always a multiple of 7. The right arrow never lets
     * it rise above 0, so only the current and past weeks can be reached; for example, -14 is two
     * weeks back.
     */
    private int weekBefore = 0; //周统计数据的时间偏移量
    /**
     * Set only in month mode, and sent as the begin date with an empty end date.
     */
    private String yueDate = "";//String: 查询日期 格式“YYYY-MM”
    /**
     * Offset in months from the current month, kept at 0 or below by the right arrow.
     */
    private int monthBefore = 0; //月统计数据的时间偏移量
    private List<KaoqinZuzhiJigouBean.UnitListBean> teacherUnitList;
    private List<KaoqinZuzhiJigouBean.UnitListBean> studentClassList;

    /**
     * Name passed to the click logs written in onClick.
     */
    @Override
    public String getActivityName() {
        return "请假数据统计 、审批记录";
    }

    /**
     * initView must run before any view field is touched, because it assigns those fields from the
     * inflated rootView.
     */
    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_kaoqin_shuju_tongji, null);
        mActivity = this;
        setContentView(rootView);
        ButterKnife.bind(this);
        initView();
        AppUtils.getUtils().setStatusColor(this);
        tvTopbarRight.setText(StringUtils.getString(R.string.daochu));
        tvTopbarRight.setVisibility(View.VISIBLE);
        ivTopbarRight.setVisibility(View.GONE);
        tvKaoqinShujuTongjiQuanbuJiaoshi.setVisibility(View.GONE);
        // A school master starts on the whole-school tab and also gets the teacher tab. Any other
        // user sees only the student tab, preselected, with the unit label visible.
        if (Login.getInstance(this).getCurrentUserInfo().isSchoolMasterFlag()) {
            tvKaoqinShujuTongjiQuanxiao.setVisibility(View.VISIBLE);
            tvKaoqinShujuTongjiJiaoshi.setVisibility(View.VISIBLE);
            tvKaoqinShujuTongjiQuanxiao.setSelected(true);
        } else {
            tvKaoqinShujuTongjiQuanxiao.setVisibility(View.GONE);
            tvKaoqinShujuTongjiJiaoshi.setVisibility(View.GONE);
            tvKaoqinShujuTongjiQuanbuJiaoshi.setVisibility(View.VISIBLE);
            tvKaoqinShujuTongjiQuanbuJiaoshi.setText("全部学生");
            tvKaoqinShujuTongjiXuesheng.setSelected(true);
        }
        tvMiddleTitle.setText(StringUtils.getString(R.string.qingjia_shuju_tongji));
        // selectTime must come first, because getSetShujuTongjiData reads the week flag to decide
        // which dates to compute and send.
        selectTime(tvKaoqinShujuTongjiZhou);
        getSetShujuTongjiData();
        // The group list is fetched on its own; the first statistics request does not wait for it.
        initGroupPopWindow();
    }

    /**
     * Fetches the groups the current user may see and turns them into the popup lists. The body is
     * first checked for a server error: if it contains "message" and parses to a RespDataEntity
     * with a non-empty message, that message is toasted and nothing else happens. A
     * JsonSyntaxException at that point only means the body is not an error object. If the array
     * parse that follows fails, the method returns silently and the lists keep their earlier
     * contents.
     */
    private void initGroupPopWindow() {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_USER_AUTH_GROUP)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp calls onFailure on a background thread, so the toast is posted to the UI
                // thread; the failure is also written to the run log at warning level.
                mActivity.runOnUiThread(() ->
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                );
                Logger.getInstance(mActivity).writeRunLog(TAG, "获取当前登录用户有权限的组织和班级列表失败",
                        "https://api.school.example/wisdom/user/getUserAuthGroup", "",
                        LogUtil.getLogLocation(), System.currentTimeMillis(),
                        System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                        LogLevelEnum.WARNING_LEVEL.getString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once here and the same text is reused
                // for both parses.
                String s = response.body().string();
                if (!TextUtils.isEmpty(s) && s.contains("message")) {
                    try {
                        RespDataEntity resultBase = new Gson().fromJson(s, RespDataEntity.class);
                        if (resultBase != null && !TextUtils.isEmpty(resultBase.getMessage())) {
                            mActivity.runOnUiThread(() ->
                                    ToastUtils.toastContent(mActivity, resultBase.getMessage())
                            );
                            return;
                        }
                    } catch (JsonSyntaxException e) {
                        // Not an error object; the array parse below decides.
                    }
                }
                ArrayList<AuthGroupEntity> groupEntityArrayList;
                try {
                    groupEntityArrayList = new Gson().fromJson(s, new TypeToken<ArrayList<AuthGroupEntity>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    return;
                }
                // A null or empty array hides the unit label, since there is nothing to pick. The
                // four lists are then left unchanged, which means they stay null after a first
                // response.
                if (groupEntityArrayList != null && groupEntityArrayList.size() != 0) {
                    // New lists are built on each response, so a repeated response replaces the
                    // old entries instead of appending to them.
                    mStudentList = new ArrayList<>();
                    mTeacherList = new ArrayList<>();
                    mTotalStudentList = new ArrayList<>();
                    mTotalTeacherList = new ArrayList<>();
                    if (groupEntityArrayList != null && groupEntityArrayList.size() > 0) {
                        //初始化组织结构弹框列表数据
                        for (int i = 0; i < groupEntityArrayList.size(); i++) {
                            // Only groupType 1 and groupType 5 are kept; groups of any other type
                            // are dropped.
                            if (groupEntityArrayList.get(i).getGroupType() == 1) {
                                mTeacherList.add(groupEntityArrayList.get(i));
                            }
                            if (groupEntityArrayList.get(i).getGroupType() == 5) {
                                mStudentList.add(groupEntityArrayList.get(i));
                            }
                        }
                        for (int i = 0; i < mTeacherList.size(); i++) {
                            // Each group becomes a UnitListBean whose id, name and type are the
                            // string forms of the group's fields, which is the shape
                            // showPopupwindow expects.
                            KaoqinZuzhiJigouBean.UnitListBean zuzhiJigouBean = new KaoqinZuzhiJigouBean.UnitListBean();
                            zuzhiJigouBean.setUnitId(String.valueOf(mTeacherList.get(i).getGroupId()));
                            zuzhiJigouBean.setUnitName(String.valueOf(mTeacherList.get(i).getGroupName()));
                            zuzhiJigouBean.setUnitType(String.valueOf(mTeacherList.get(i).getGroupType()));
                            mTotalTeacherList.add(zuzhiJigouBean);
                        }
                        for (int i = 0; i < mStudentList.size(); i++) {
                            KaoqinZuzhiJigouBean.UnitListBean zuzhiJigouBean = new KaoqinZuzhiJigouBean.UnitListBean();
                            zuzhiJigouBean.setUnitId(String.valueOf(mStudentList.get(i).getGroupId()));
                            zuzhiJigouBean.setUnitName(String.valueOf(mStudentList.get(i).getGroupName()));
                            zuzhiJigouBean.setUnitType(String.valueOf(mStudentList.get(i).getGroupType()));
                            mTotalStudentList.add(zuzhiJigouBean);
                        }

                    }
                } else {
                    mActivity.runOnUiThread(() -> {
                        tvKaoqinShujuTongjiQuanbuJiaoshi.setVisibility(View.GONE);
                    });

                }
            }
        });
    }

    /**
     * Only defers to BaseHttpActivity; the two requests in this class report through their own
     * OkHttp callbacks.
     */
    @Override
    public void onSuccessResult(HttpResultBase data) {
        super.onSuccessResult(data);
        data.getCallid();
    }


    /**
     * 显示组织机构弹框
     *
     * @param type 0：教师  1：学生
     */
    private void showPopupwindow(int type, List<KaoqinZuzhiJigouBean.UnitListBean> list) {
        List<String> mZuzhiList = new ArrayList<>();
        List<SelfKaoqinShujuTongjiBean> mlist = new ArrayList<>();
        SelfKaoqinShujuTongjiBean all = new SelfKaoqinShujuTongjiBean();
        all.setUnitId("");
        if (type == 0) {
            all.setUnitName("全部教师");
            mZuzhiList.add("全部教师");
        } else {
            all.setUnitName("全部学生");
            mZuzhiList.add("全部学生");
        }
        mlist.add(all);
        for (KaoqinZuzhiJigouBean.UnitListBean unitListBean : list) {
            String unitName = unitListBean.getUnitName();
            SelfKaoqinShujuTongjiBean kaoqinShujuTongjiBean = new SelfKaoqinShujuTongjiBean();
            kaoqinShujuTongjiBean.setUnitId(unitListBean.getUnitId());
            kaoqinShujuTongjiBean.setUnitName(unitName);
            mlist.add(kaoqinShujuTongjiBean);
            mZuzhiList.add(unitName);
        }
        new MinePopupWindowChooseFunction(this) {
            @Override
            public void onItemChooseFunction(int position, String function) {
                try {
                    // An exception such as an out-of-range position is logged, and the label and
                    // filter stay as they were.
                    SelfKaoqinShujuTongjiBean kaoqinShujuTongjiBean = mlist.get(position);
                    tvKaoqinShujuTongjiQuanbuJiaoshi.setText(kaoqinShujuTongjiBean.getUnitName());
                    statisticsUnitId = kaoqinShujuTongjiBean.getUnitId();
                    // Re-requests only under the student or teacher audience, the two in which the
                    // unit label is visible.
                    if (tvKaoqinShujuTongjiXuesheng.isSelected()) {
                        reqeustShujuTongjiData();
                    } else if (tvKaoqinShujuTongjiJiaoshi.isSelected()) {
                        reqeustShujuTongjiData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.saveException(mActivity,e);
                }
            }

        }.showDialog(mZuzhiList);


    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onFailResult(HttpResultBase data) {
        super.onFailResult(data);

    }


    /**
     * Assigns every view field from rootView and registers this activity as the click listener of
     * every interactive view, so onClick can dispatch on view id.
     */
    private void initView() {
        ivKaoqinShujuTongjiJiantouRight = rootView.findViewById(R.id.rl_kaoqin_shuju_tongji_jiantou_right);
        tvKaoqinShujuTongjiTime = rootView.findViewById(R.id.tv_kaoqin_shuju_tongji_time);
        ivKaoqinShujuTongjiJiantouLeft = rootView.findViewById(R.id.rl_kaoqin_shuju_tongji_jiantou_left);
        tvKaoqinShujuTongjiQingjiaRenshuActive = rootView.findViewById(R.id.tv_kaoqin_shuju_tongji_qingjia_renshu_active);
        tvKaoqinShujuTongjiQingjiaShicahngActive = rootView.findViewById(R.id.tv_kaoqin_shuju_tongji_qingjia_shicahng_active);
        lvKaoqinShujuTongji = rootView.findViewById(R.id.lv_kaoqin_shuju_tongji);
        tvKaoqinShujuTongjiChakanTijiaoJiatiao = rootView.findViewById(R.id.tv_kaoqin_shuju_tongji_chakan_tijiao_jiatiao);
        tvKaoqinShujuTongjiQuanbuJiaoshi = rootView.findViewById(R.id.tv_kaoqin_shuju_tongji_quanbu_jiaoshi);
        llFinishActivity = rootView.findViewById(R.id.ll_finish_activity);
        tvMiddleTitle = rootView.findViewById(R.id.tv_middle_title);
        ivTopbarRight = rootView.findViewById(R.id.iv_topbar_right);
        tvTopbarRight = rootView.findViewById(R.id.tv_topbar_right);
        llRightSetting = rootView.findViewById(R.id.ll_right_setting);
        rlTitleContainer = rootView.findViewById(R.id.rl_attendance_title_container);
        tvKaoqinShujuTongjiQuanxiao = rootView.findViewById(R.id.tv_kaoqin_shuju_tongji_quanxiao);
        tvKaoqinShujuTongjiXuesheng = rootView.findViewById(R.id.tv_kaoqin_shuju_tongji_xuesheng);
        tvKaoqinShujuTongjiJiaoshi = rootView.findViewById(R.id.tv_kaoqin_shuju_tongji_jiaoshi);
        tvKaoqinShujuTongjiZhou = rootView.findViewById(R.id.tv_kaoqin_shuju_tongji_zhou);
        tvKaoqinShujuTongjiYue = rootView.findViewById(R.id.tv_kaoqin_shuju_tongji_yue);

        llFinishActivity.setOnClickListener(this);
        tvTopbarRight.setOnClickListener(this);
        tvKaoqinShujuTongjiQuanxiao.setOnClickListener(this);
        tvKaoqinShujuTongjiXuesheng.setOnClickListener(this);
        tvKaoqinShujuTongjiJiaoshi.setOnClickListener(this);
        tvKaoqinShujuTongjiZhou.setOnClickListener(this);
        tvKaoqinShujuTongjiYue.setOnClickListener(this);
        ivKaoqinShujuTongjiJiantouRight.setOnClickListener(this);
        ivKaoqinShujuTongjiJiantouLeft.setOnClickListener(this);
        tvKaoqinShujuTongjiChakanTijiaoJiatiao.setOnClickListener(this);
        tvKaoqinShujuTongjiQuanbuJiaoshi.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Every branch that changes the audience, the period or the offset ends in a new
        // statistics request.
        int id = view.getId();
        if (id == R.id.ll_finish_activity) {
            finish();
            Logger.getInstance(this).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
        } else if (id == R.id.tv_topbar_right) {
            // The top-bar text button only shows a toast.
            AppUtils.getUtils().toastContent("产品后期提供");
        } else if (id == R.id.tv_kaoqin_shuju_tongji_quanxiao) {
            //全校
            selectPeople(tvKaoqinShujuTongjiQuanxiao);
            // Every audience choice clears the unit filter before requesting.
            statisticsUnitId = "";
            reqeustShujuTongjiData();
        } else if (id == R.id.tv_kaoqin_shuju_tongji_xuesheng) {
            //学生
            selectPeople(tvKaoqinShujuTongjiXuesheng);
            statisticsUnitId = "";
            reqeustShujuTongjiData();
        } else if (id == R.id.tv_kaoqin_shuju_tongji_jiaoshi) {
            //教师
            selectPeople(tvKaoqinShujuTongjiJiaoshi);
            statisticsUnitId = "";
            reqeustShujuTongjiData();
        } else if (id == R.id.tv_kaoqin_shuju_tongji_zhou) {
            //周统计
            if (!tvKaoqinShujuTongjiZhou.isSelected()) {
                selectTime(tvKaoqinShujuTongjiZhou);
                // Switching to week mode returns to the current week. Tapping week while it is
                // already selected returns early and keeps the offset.
                weekBefore = 0;
                getSetShujuTongjiData();

            } else {
                return;
            }
        } else if (id == R.id.tv_kaoqin_shuju_tongji_yue) {
            //月统计
            if (!tvKaoqinShujuTongjiYue.isSelected()) {
                selectTime(tvKaoqinShujuTongjiYue);
                // Same rule for month mode. The week offset is left as it was and is reset only
                // when week is chosen again.
                monthBefore = 0;
                getSetShujuTongjiData();

            } else {
                return;
            }
        } else if (id == R.id.rl_kaoqin_shuju_tongji_jiantou_right) {
            //箭头向右
            if (tvKaoqinShujuTongjiZhou.isSelected()) {
                // At 0 the current period is shown, and the check runs before the increment, so
                // the offset never goes above 0. For example, from -7 one tap gives 0, and a
                // second tap only shows the toast.
                if (weekBefore >= 0) {
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    return;
                }
                weekBefore += 7;
            } else if (tvKaoqinShujuTongjiYue.isSelected()) {
                if (monthBefore >= 0) {
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    return;
                }
                monthBefore += 1;
            }
            getSetShujuTongjiData();
        } else if (id == R.id.rl_kaoqin_shuju_tongji_jiantou_left) {
            //箭头向左
            if (tvKaoqinShujuTongjiZhou.isSelected()) {
                // Backward steps have no lower bound; each press moves one week (7 days) or one
                // month earlier.
                weekBefore = weekBefore - 7;
            } else if (tvKaoqinShujuTongjiYue.isSelected()) {
                monthBefore = monthBefore - 1;
            }
            // Recomputes the dates and the label from the new offset, then requests.
            getSetShujuTongjiData();
        } else if (id == R.id.tv_kaoqin_shuju_tongji_chakan_tijiao_jiatiao) {
            //查看我提交的请假
            startActivity(new Intent(this, KaoqinWoTijiaoDeJiatiaoActivity.class));
            Logger.getInstance(this).writeClickLog("点击我提交的假条", getActivityName(), getActivityUrl(), "");
        } else if (id == R.id.tv_kaoqin_shuju_tongji_quanbu_jiaoshi) {
            //全部教师
            if (tvKaoqinShujuTongjiJiaoshi.isSelected()) {
                // The popup opens only after the group response has produced units for the active
                // audience; before that, or when there are none, the tap does nothing.
                if (mTotalTeacherList != null && mTotalTeacherList.size() > 0) {
                    showPopupwindow(0, mTotalTeacherList);
                }
            } else if (tvKaoqinShujuTongjiXuesheng.isSelected()) {
                if (mTotalStudentList != null && mTotalStudentList.size() > 0) {
                    showPopupwindow(1, mTotalStudentList);
                }

            }
        }

    }


    /**
     * Recomputes the period from the current offsets, updates the period label, then requests
     * statistics. In week mode each date has '-' replaced by '/' and loses its first five
     * characters, so a yyyy-MM-dd date shows as MM/dd and the label reads "MM/dd - MM/dd".
     */
    private void getSetShujuTongjiData() {
        obtainWeek();
        if (tvKaoqinShujuTongjiZhou.isSelected()) {
            //选中周统计
            String beginLabel = zhouBeginDate.replace("-", "/");
            try {
                // A string shorter than five characters throws here; the exception is logged and
                // the unshortened text is shown.
                beginLabel = beginLabel.substring(5, beginLabel.length());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.saveException(mActivity,e);
            }
            String endLabel = zhouEndDate.replace("-", "/");
            try {
                endLabel = endLabel.substring(5, endLabel.length());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.saveException(mActivity,e);
            }
            tvKaoqinShujuTongjiTime.setText(beginLabel + " - " + endLabel);

        } else if (tvKaoqinShujuTongjiYue.isSelected()) {
            //选中月统计
            Calendar cal = Calendar.getInstance();
            // The month offset is counted from today, and Calendar rolls the year, so -1 in
            // January gives December of the previous year.
            cal.add(Calendar.MONTH, monthBefore);
            // Keeps the first seven characters of TimeUtil's output as the month, matching the
            // YYYY-MM format noted on yueDate.
            yueDate = TimeUtil.dateToString(cal.getTime()).substring(0, 7);
            tvKaoqinShujuTongjiTime.setText(yueDate.replace("-", "/"));

        }

        reqeustShujuTongjiData();
    }

    /**
     * Sets statisticsType from whichever audience flag is set; if none of the three is set, the
     * previous value is kept. If neither period flag is set, no request is made.
     */
    private void reqeustShujuTongjiData() {
        if (tvKaoqinShujuTongjiQuanxiao.isSelected()) {
            //选中全校
            statisticsType = "1";
        } else if (tvKaoqinShujuTongjiXuesheng.isSelected()) {
            //选中学生
            statisticsType = "2";
        } else if (tvKaoqinShujuTongjiJiaoshi.isSelected()) {
            //选中教师
            statisticsType = "3";
        }
        if (tvKaoqinShujuTongjiZhou.isSelected()) {
            //选中周统计
            statisticsTimeType = "1";
            // Week mode sends the Monday and Sunday dates computed by obtainWeek.
            reqLeaveDataStatistics(statisticsType, statisticsUnitId, "1", zhouBeginDate, zhouEndDate);
        } else if (tvKaoqinShujuTongjiYue.isSelected()) {
            //选中月统计
            statisticsTimeType = "2";
            // Month mode sends the month string as the begin date and an empty end date.
            reqLeaveDataStatistics(statisticsType, statisticsUnitId, "2", yueDate, "");

        }
    }

    /**
     * 请假数据统计
     *
     * @param statisticsType      String: 统计类型(1全校 2学生 3教师）
     * @param statisticsUnitId    String: 班级id/年级id..
     * @param statisticsTimeType  String: 统计时间类型(1周 2月）
     * @param statisticsBeginDate String: 开始日期
     * @param statisticsEndDate   String: 结束日期
     */
    private void reqLeaveDataStatistics(String statisticsType, String statisticsUnitId, String statisticsTimeType, String statisticsBeginDate, String statisticsEndDate) {
        // Posts the five parameters as a JSON body through the shared OkHttp client. The
        // parameters shadow the fields of the same names, so the failure log records exactly the
        // values that were sent.
        RxHttp.postJson(AttendanceConstant.LEAVE_DATA_STATISTICS)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("statisticsType", statisticsType)
                .add("statisticsUnitId", statisticsUnitId)
                .add("statisticsTimeType", statisticsTimeType)
                .add("statisticsBeginDate", statisticsBeginDate)
                .add("statisticsEndDate", statisticsEndDate)
                .newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mActivity.runOnUiThread(() ->
                        ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                );
                Logger.getInstance(mActivity).writeRunLog(TAG, "请假数据统计失败",
                        "https://api.school.example/wisdom/leave/leaveDataStatistics", "statisticsType:" +
                                statisticsType + " statisticsUnitId:" + statisticsUnitId + " statisticsTimeType:"
                                + statisticsTimeType + " statisticsBeginDate:" + statisticsBeginDate
                                + " statisticsEndDate:" + statisticsEndDate,
                        LogUtil.getLogLocation(), System.currentTimeMillis(),
                        System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                        LogLevelEnum.WARNING_LEVEL.getString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                // An error body with a non-empty message is toasted and ends the handling, leaving
                // the previous figures on screen.
                if (!TextUtils.isEmpty(body) && body.contains("message")) {
                    RespDataEntity resultBase = new Gson().fromJson(body, RespDataEntity.class);
                    if (resultBase != null && !TextUtils.isEmpty(resultBase.getMessage())) {
                        mActivity.runOnUiThread(() ->
                                ToastUtils.toastContent(mActivity, resultBase.getMessage())
                        );
                        return;
                    }
                }
                LeaveStatisticsEntity kaoqinQingjiaShujuTongjiBean = new Gson().fromJson(body, LeaveStatisticsEntity.class);
                // A null parse result, which Gson returns for an empty body, leaves the screen
                // unchanged.
                if (kaoqinQingjiaShujuTongjiBean == null) {
                    return;
                }
                //更新列表
                if (kaoqinQingjiaShujuTongjiBean.getLeaveCountOfSection() != null) {
                    mActivity.runOnUiThread(() -> {
                        Integer leaveCountOfSection = kaoqinQingjiaShujuTongjiBean.getLeaveCountOfSection();
                        tvKaoqinShujuTongjiQingjiaRenshuActive.setText(leaveCountOfSection + "");
                    });
                }
                if (kaoqinQingjiaShujuTongjiBean.getLeaveDurationOfSection() != null) {
                    mActivity.runOnUiThread(() -> {
                        Double leaveDurationOfSection = kaoqinQingjiaShujuTongjiBean.getLeaveDurationOfSection();
                        tvKaoqinShujuTongjiQingjiaShicahngActive.setText(String.valueOf(leaveDurationOfSection));
                    });
                }
                // Results are copied into the adapter's bean type, with the count turned into a
                // String; an absent or empty result gives an empty list.
                ArrayList<KaoqinQingjiaShujuTongjiBean.StatisticsResultBean> list = new ArrayList<>();
                if (kaoqinQingjiaShujuTongjiBean.getStatisticsResult() != null && kaoqinQingjiaShujuTongjiBean.getStatisticsResult().size() > 0) {
                    for (int i = 0; i < kaoqinQingjiaShujuTongjiBean.getStatisticsResult().size(); i++) {
                        KaoqinQingjiaShujuTongjiBean.StatisticsResultBean statisticsResultBean = new KaoqinQingjiaShujuTongjiBean.StatisticsResultBean();
                        statisticsResultBean.setLeaveDuration(kaoqinQingjiaShujuTongjiBean.getStatisticsResult().get(i).getLeaveDuration());
                        statisticsResultBean.setLeaveDate(kaoqinQingjiaShujuTongjiBean.getStatisticsResult().get(i).getLeaveDate());
                        statisticsResultBean.setLeaveCount(String.valueOf(kaoqinQingjiaShujuTongjiBean.getStatisticsResult().get(i).getLeaveCount()));
                        list.add(statisticsResultBean);
                    }
                }
                // A new adapter is set on every response, so the list shows only the latest result
                // and is emptied when that result is empty.
                mActivity.runOnUiThread(() -> {
                    KaoqinShujuTongjiAdapter kaoqinShujuTongjiAdapter = new KaoqinShujuTongjiAdapter(mActivity, list);
                    lvKaoqinShujuTongji.setAdapter(kaoqinShujuTongjiAdapter);
                });
            }
        });



    }


    /**
     * 选择统计对象
     */
    private void selectPeople(TextView view) {
        // Selects the tab passed in and clears the other two, so reqeustShujuTongjiData sees a
        // single audience flag. The unit label is hidden for the whole school; for students or
        // teachers it is shown and reset to the matching "all" text. A view that is none of the
        // three clears all flags and leaves the label as it is.
        if (tvKaoqinShujuTongjiQuanxiao.equals(view)) {
            tvKaoqinShujuTongjiQuanxiao.setSelected(true);
            tvKaoqinShujuTongjiQuanbuJiaoshi.setVisibility(View.GONE);

        } else {
            tvKaoqinShujuTongjiQuanxiao.setSelected(false);

        }
        if (tvKaoqinShujuTongjiXuesheng.equals(view)) {
            tvKaoqinShujuTongjiQuanbuJiaoshi.setVisibility(View.VISIBLE);
            tvKaoqinShujuTongjiQuanbuJiaoshi.setText(StringUtils.getString(R.string.quanbu_xuesheng));
            tvKaoqinShujuTongjiXuesheng.setSelected(true);

        } else {
            tvKaoqinShujuTongjiXuesheng.setSelected(false);

        }
        if (tvKaoqinShujuTongjiJiaoshi.equals(view)) {
            tvKaoqinShujuTongjiQuanbuJiaoshi.setVisibility(View.VISIBLE);
            tvKaoqinShujuTongjiQuanbuJiaoshi.setText(StringUtils.getString(R.string.quanbu_jiaoshi));
            tvKaoqinShujuTongjiJiaoshi.setSelected(true);

        } else {
            tvKaoqinShujuTongjiJiaoshi.setSelected(false);
        }
    }


    /**
     * 选择查询时间
     */
    private void selectTime(TextView view) {
        // Same one-of-two selection for the week and month tabs; getSetShujuTongjiData and
        // reqeustShujuTongjiData read these flags to choose the dates and parameters.
        if (tvKaoqinShujuTongjiZhou.equals(view)) {
            tvKaoqinShujuTongjiZhou.setSelected(true);
        } else {
            tvKaoqinShujuTongjiZhou.setSelected(false);

        }
        if (tvKaoqinShujuTongjiYue.equals(view)) {
            tvKaoqinShujuTongjiYue.setSelected(true);
        } else {
            tvKaoqinShujuTongjiYue.setSelected(false);

        }
    }

    /**
     * 获取一周的日期
     */
    private void obtainWeek() {
        // Finds the Monday and the Sunday of the week that lies weekBefore days from today.
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so subtracting 1 and mapping 0 to 7
        // numbers the days from Monday as 1 to Sunday as 7. For example, on a Wednesday dayWeek is
        // 3, so the begin moves -2 days to Monday and the end +4 days to Sunday; with weekBefore
        // at -7 both move one more week back.
        Calendar cal1 = Calendar.getInstance();
        int dayWeek1 = cal1.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayWeek1 == 0) {
            dayWeek1 = 7;
        }
        cal1.add(Calendar.DATE, -dayWeek1 + 1 + weekBefore);
        // Keeps the first ten characters of TimeUtil's date string as the day.
        zhouBeginDate = TimeUtil.dateToString(cal1.getTime()).substring(0, 10);
        // The end date uses its own fresh Calendar, because cal1 has already been shifted to the
        // Monday.
        Calendar cal2 = Calendar.getInstance();
        int dayWeek2 = cal2.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayWeek2 == 0) {
            dayWeek2 = 7;
        }
        cal2.add(Calendar.DATE, -dayWeek2 + 7 + weekBefore);
        zhouEndDate = TimeUtil.dateToString(cal2.getTime()).substring(0, 10);
    }


}
