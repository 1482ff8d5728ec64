/*
 * Lists approved leave records for one day, one Monday-to-Sunday week or one calendar month,
 * picked with three tabs and stepped backward or forward with two arrows. The selection state of
 * the tab views decides the period type. The offsets riBefore (days), weekBefore (days, in steps
 * of seven) and monthBefore (months) are added to today to build the query dates. Every change
 * goes through getSetShujuTongjiData, which recomputes the week bounds, updates the period label
 * and calls requestApprovedLeaveList. That request runs asynchronously through OkHttp, parses the
 * JSON off the UI thread, maps each entry into a row bean and posts list updates back with
 * runOnUiThread, dropping results from requests that have been superseded.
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
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.solvitia.campus.network.OkHttpUtil;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoqinShenpiJiluAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.KaoqinYiShenpiBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.teacher.ApprovedLeaveListEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.TimeUtil;
import com.solvitia.nm.campus.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class KaoqinShenpiJiluActivity extends BaseHttpActivity implements View.OnClickListener {

    LinearLayout llFinishActivity;
    TextView tvMiddleTitle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llRightSetting;
    RelativeLayout rlTitleContainer;
    TextView tvKaoqinShenpiJiluRi;
    TextView tvKaoqinShenpiJiluZhou;
    TextView tvKaoqinShenpiJiluYue;
    LinearLayout rlKaoqinShenpiJiluJiantouRight;
    TextView tvKaoqinShenpiJiluTime;
    LinearLayout rlKaoqinShenpiJiluJiantouLeft;
    ListView lvKaoqinShenpiJilu;
    TextView tvKaoqinGuanliShenpiJiluChakanWoTijiao;

    /**
     * Inflated layout that initView looks up every view from.
     */
    private View rootView;
    private KaoqinShenpiJiluActivity mActivity;

    private String riDate = "";
    private String zhouBeginDate = "";
    private String zhouEndDate = "";
    /**
     * Months relative to the current month: 0 is this month and negative values are past months.
     * The right arrow never raises it above 0.
     */
    private int monthBefore = 0;
    /**
     * Counted in days and changed by seven per arrow press, so -14 means two weeks back.
     * obtainWeek adds it directly to the date.
     */
    private int weekBefore = 0;
    /**
     * Days relative to today, with the same rule as monthBefore: 0 is today and only negative
     * values are past days.
     */
    private int riBefore = 0;
    private String yueDate = "";
    private final int CALLID_YISHENPI = 1;
    /**
     * Raised on the UI thread for every request. Callbacks compare their own number with it so
     * that only the newest response replaces the list.
     */
    private int requestSeq = 0;
    private String timeType = "1";//查询时间跨度，日:1 周:2 月:3

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_shenpi_jilu, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        mActivity = KaoqinShenpiJiluActivity.this;
        // initView has to run before selectTime and the title setup below, because they use the
        // fields it assigns.
        initView();
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity);

        tvMiddleTitle.setText(StringUtils.getString(R.string.shenpi_jilu));
        ivTopbarRight.setVisibility(View.GONE);
        tvTopbarRight.setText(StringUtils.getString(R.string.daochu));
        tvTopbarRight.setVisibility(View.VISIBLE);
        // Starts on the day tab with riBefore at 0, so the first request loads today's records. If
        // no tab were selected, getSetShujuTongjiData would send nothing.
        selectTime(tvKaoqinShenpiJiluRi);
        getSetShujuTongjiData();
    }

    private void initView() {
        llFinishActivity = (LinearLayout) this.rootView.findViewById(R.id.ll_finish_activity);
        tvMiddleTitle = (TextView) this.rootView.findViewById(R.id.tv_middle_title);
        ivTopbarRight = (ImageView) this.rootView.findViewById(R.id.iv_topbar_right);
        tvTopbarRight = (TextView) this.rootView.findViewById(R.id.tv_topbar_right);
        llRightSetting = (LinearLayout) this.rootView.findViewById(R.id.ll_right_setting);
        rlTitleContainer = (RelativeLayout) this.rootView.findViewById(R.id.rl_attendance_title_container);
        tvKaoqinShenpiJiluRi = (TextView) this.rootView.findViewById(R.id.tv_kaoqin_shenpi_jilu_ri);
        tvKaoqinShenpiJiluZhou = (TextView) this.rootView.findViewById(R.id.tv_kaoqin_shenpi_jilu_zhou);
        tvKaoqinShenpiJiluYue = (TextView) this.rootView.findViewById(R.id.tv_kaoqin_shenpi_jilu_yue);
        rlKaoqinShenpiJiluJiantouRight = (LinearLayout) this.rootView.findViewById(R.id.rl_kaoqin_shenpi_jilu_jiantou_right);
        tvKaoqinShenpiJiluTime = (TextView) this.rootView.findViewById(R.id.tv_kaoqin_shenpi_jilu_time);
        rlKaoqinShenpiJiluJiantouLeft = (LinearLayout) this.rootView.findViewById(R.id.rl_kaoqin_shenpi_jilu_jiantou_left);
        lvKaoqinShenpiJilu = (ListView) this.rootView.findViewById(R.id.lv_kaoqin_shenpi_jilu);
        tvKaoqinGuanliShenpiJiluChakanWoTijiao = (TextView) this.rootView.findViewById(R.id.tv_kaoqin_guanli_shenpi_jilu_chakan_wo_tijiao);
        llFinishActivity.setOnClickListener(this);
        tvTopbarRight.setOnClickListener(this);
        rlKaoqinShenpiJiluJiantouRight.setOnClickListener(this);
        rlKaoqinShenpiJiluJiantouLeft.setOnClickListener(this);
        tvKaoqinGuanliShenpiJiluChakanWoTijiao.setOnClickListener(this);
        tvKaoqinShenpiJiluRi.setOnClickListener(this);
        tvKaoqinShenpiJiluZhou.setOnClickListener(this);
        tvKaoqinShenpiJiluYue.setOnClickListener(this);
    }

    @Override
    public String getActivityName() {
        // This name is written into the click log when the back button is pressed.
        return "审批记录";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_finish_activity) {
            finish();
            Logger.getInstance(this).writeClickLog("点击返回",
                    getActivityName(),
                    getActivityUrl(),
                    "");
        } else if (v.getId() == R.id.tv_topbar_right) {
            // Export makes no request here; it only shows a toast.
            AppUtils.getUtils().toastContent("请上和校园网站进行导出");
        } else if (v.getId() == R.id.rl_kaoqin_shenpi_jilu_jiantou_right) {
            // The right arrow moves forward one period only while the active offset is negative.
            // For example, riBefore -1 becomes 0 and loads today. A further press at 0 shows a
            // toast and returns before any request, so future periods cannot be chosen.
            if (tvKaoqinShenpiJiluRi.isSelected()) {
                if (riBefore >= 0) {
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    return;
                } else {
                    riBefore++;
                }
            } else if (tvKaoqinShenpiJiluZhou.isSelected()) {
                if (weekBefore >= 0) {
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    return;
                } else {
                    weekBefore = weekBefore + 7;
                }
            } else if (tvKaoqinShenpiJiluYue.isSelected()) {
                if (monthBefore >= 0) {
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    return;
                } else {
                    monthBefore++;
                }
            }
            getSetShujuTongjiData();
        } else if (v.getId() == R.id.rl_kaoqin_shenpi_jilu_jiantou_left) {
            // The left arrow has no lower bound. Each press steps the selected tab back one period
            // and reloads.
            if (tvKaoqinShenpiJiluRi.isSelected()) {
                riBefore--;
            } else if (tvKaoqinShenpiJiluZhou.isSelected()) {
                weekBefore = weekBefore - 7;
            } else if (tvKaoqinShenpiJiluYue.isSelected()) {
                monthBefore--;
            }
            getSetShujuTongjiData();
        } else if (v.getId() == R.id.tv_kaoqin_guanli_shenpi_jilu_chakan_wo_tijiao) {
            startActivity(new Intent(KaoqinShenpiJiluActivity.this, KaoqinWoTijiaoDeJiatiaoActivity.class));
        } else if (v.getId() == R.id.tv_kaoqin_shenpi_jilu_ri) {
            // Tapping the tab that is already active returns early, so the same data is not
            // fetched again and its offset is not reset.
            if (tvKaoqinShenpiJiluRi.isSelected()) {
                return;
            }
            selectTime(tvKaoqinShenpiJiluRi);
            // Only the chosen tab's offset returns to the current period. The other offsets keep
            // their values until their own tab is chosen, which resets them too.
            riBefore = 0;
            getSetShujuTongjiData();
        } else if (v.getId() == R.id.tv_kaoqin_shenpi_jilu_zhou) {
            if (tvKaoqinShenpiJiluZhou.isSelected()) {
                return;
            }
            selectTime(tvKaoqinShenpiJiluZhou);
            weekBefore = 0;
            getSetShujuTongjiData();
        } else if (v.getId() == R.id.tv_kaoqin_shenpi_jilu_yue) {
            if (tvKaoqinShenpiJiluYue.isSelected()) {
                return;
            }
            selectTime(tvKaoqinShenpiJiluYue);
            monthBefore = 0;
            getSetShujuTongjiData();
        }
    }

    private void getSetShujuTongjiData() {
        // Week bounds are recomputed on every call, whatever the tab, so zhouBeginDate and
        // zhouEndDate always match the current weekBefore when the week branch reads them.
        obtainWeek();
        if (tvKaoqinShenpiJiluRi.isSelected()) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, riBefore);
            Date calcDate = calendar.getTime();
            // The first ten characters of TimeUtil's formatted string are taken as the day. The
            // day is sent as beginDate with an empty endDate, and the label shows it with slashes
            // in place of dashes.
            riDate = TimeUtil.dateToString(calcDate).substring(0, 10);
            tvKaoqinShenpiJiluTime.setText(riDate.replace("-", "/"));
            timeType = "1";
            requestApprovedLeaveList(timeType, riDate, "");
        } else if (tvKaoqinShenpiJiluZhou.isSelected()) {
            String shenpiZhouBeginDate = zhouBeginDate.replace("-", "/");
            try {
                // Cuts off the first five characters, the year and its separator, so the label
                // shows only the month and day of each bound. A string shorter than five
                // characters throws; the exception is logged and the label keeps the uncut text.
                shenpiZhouBeginDate = shenpiZhouBeginDate.substring(5, shenpiZhouBeginDate.length());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.saveException(mActivity, e);
            }
            String shenpiZhouEndDate = zhouEndDate.replace("-", "/");
            try {
                shenpiZhouEndDate = shenpiZhouEndDate.substring(5, shenpiZhouEndDate.length());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.saveException(mActivity, e);
            }
            tvKaoqinShenpiJiluTime.setText(shenpiZhouBeginDate + " - " + shenpiZhouEndDate);
            timeType = "2";
            // The request gets both bounds in their dash-separated form, not the shortened label
            // text.
            requestApprovedLeaveList(timeType, zhouBeginDate, zhouEndDate);
        } else if (tvKaoqinShenpiJiluYue.isSelected()) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, monthBefore);
            Date calcDate = calendar.getTime();
            // The first seven characters give the year and month. They are sent as beginDate with
            // an empty endDate.
            yueDate = TimeUtil.dateToString(calcDate).substring(0, 7);
            tvKaoqinShenpiJiluTime.setText(yueDate.replace("-", "/"));
            timeType = "3";
            requestApprovedLeaveList(timeType, yueDate, "");
        }
    }

    private void requestApprovedLeaveList(String timeType, String beginDate, String endDate) {
        final int seq = ++requestSeq;
        // All three parameters are always added, so day and month queries send endDate as an empty
        // value.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_APPROVED_LEAVE_LIST)
                .setOkClient(OkHttpUtil.Companion.getInstance().getOkHttpClient())
                .add("timeType", timeType)
                .add("beginDate", beginDate)
                .add("endDate", endDate)
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp calls back on a background thread, so the toast is posted to the
                        // UI thread. The run log records the query parameters at warning level,
                        // using the current time as both start and end time.
                        mActivity.runOnUiThread(() -> {
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                        });
                        Logger.getInstance(mActivity).writeRunLog(
                                "KaoqinShenpiJiluActivity",
                                "获取已审批列表失败",
                                "https://rest.campus.example/wisdom/leave/getApprovedLeaveList",
                                "timeType:" + timeType + " beginDate:" + beginDate + " endDate:" + endDate,
                                LogUtil.getLogLocation(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once into a string, and both parse attempts below reuse
                        // it.
                        String resultStr = response.body().string();
                        // A body that contains "message" is first parsed as RespDataEntity. If the
                        // message is not empty, it is shown and handling stops with no list built.
                        // If the message is empty, handling falls through to the list parse.
                        if (!TextUtils.isEmpty(resultStr) && resultStr.contains("message")) {
                            RespDataEntity entity = new Gson().fromJson(resultStr, RespDataEntity.class);
                            if (entity != null && !TextUtils.isEmpty(entity.getMessage())) {
                                mActivity.runOnUiThread(() -> {
                                    ToastUtils.toastContent(mActivity, entity.getMessage());
                                });
                                return;
                            }
                        }
                        ApprovedLeaveListEntity entity = new Gson().fromJson(resultStr, ApprovedLeaveListEntity.class);
                        List<KaoqinYiShenpiBean.ResultListBean> resultListBeans = new ArrayList<>();

                        // A null entity, a null list and an empty list all count as no records. A
                        // toast appears, and an empty adapter replaces the previous rows so the
                        // last period's records do not stay on screen.
                        if (entity == null || entity.getApprovedLeaveList() == null || entity.getApprovedLeaveList().size() == 0) {
                            mActivity.runOnUiThread(() -> AppUtils.getUtils().toastContent(mActivity.getString(R.string.approved_no_record)));
                            mActivity.runOnUiThread(() -> {
                                if (seq != requestSeq) {
                                    return;
                                }
                                KaoqinShenpiJiluAdapter kaoqinShenpiJiluAdapter = new KaoqinShenpiJiluAdapter(mActivity, resultListBeans);
                                lvKaoqinShenpiJilu.setAdapter(kaoqinShenpiJiluAdapter);
                            });
                            return;
                        }
                        // The count is taken here so that only a boolean is captured for the
                        // UI-thread lambda. Six records pick the transparent-filled drawable;
                        // seven or more pick the white-filled one.
                        boolean fewRecords = entity.getApprovedLeaveList().size() < 7;
                        // views may only be touched on the UI thread
                        mActivity.runOnUiThread(() -> {
                            if (fewRecords) {
                                tvKaoqinGuanliShenpiJiluChakanWoTijiao.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_transparent_solid_ornge_stroke_big_corners));
                            } else {
                                tvKaoqinGuanliShenpiJiluChakanWoTijiao.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_white_solid_ornge_stroke_big_corners));
                            }
                        });
                        // Copies eight fields of each entry, in list order, into a ResultListBean,
                        // the row type the adapter takes.
                        for (int i = 0; i < entity.getApprovedLeaveList().size(); i++) {
                            KaoqinYiShenpiBean.ResultListBean resultBean = new KaoqinYiShenpiBean.ResultListBean();
                            resultBean.setLeaveId(entity.getApprovedLeaveList().get(i).getLeaveId());
                            resultBean.setApprovalFlag(entity.getApprovedLeaveList().get(i).getApprovalFlag());
                            resultBean.setApprovalPerson(entity.getApprovedLeaveList().get(i).getApprovalPerson());
                            resultBean.setApprovalTime(entity.getApprovedLeaveList().get(i).getApprovalTime());
                            resultBean.setLeaveDuration(entity.getApprovedLeaveList().get(i).getLeaveDuration());
                            resultBean.setUnitName(entity.getApprovedLeaveList().get(i).getUnitName());
                            resultBean.setUserName(entity.getApprovedLeaveList().get(i).getUserName());
                            resultBean.setUserType(entity.getApprovedLeaveList().get(i).getUserType());
                            resultListBeans.add(resultBean);
                        }

                        mActivity.runOnUiThread(() -> {
                            // Discards stale results. Suppose two quick left-arrow presses send
                            // requests 1 and 2. If request 1 answers last, its seq 1 differs from
                            // requestSeq 2, so the list from request 2 stays.
                            if (seq != requestSeq) {
                                return;
                            }
                            KaoqinShenpiJiluAdapter kaoqinShenpiJiluAdapter = new KaoqinShenpiJiluAdapter(mActivity, resultListBeans);
                            lvKaoqinShenpiJilu.setAdapter(kaoqinShenpiJiluAdapter);
                        });
                    }
                });
    }

    @Override
    public void onSuccessResult(HttpResultBase base) {
        super.onSuccessResult(base);
        base.getCallid();
    }

    @Override
    public void onFailResult(HttpResultBase base) {
        super.onFailResult(base);
    }

    /**
     * Marks exactly the given tab as selected and clears the other two. These flags are the only
     * record of which period type is active; onClick and getSetShujuTongjiData both read them.
     */
    private void selectTime(TextView view) {
        if (tvKaoqinShenpiJiluRi.equals(view)) {
            tvKaoqinShenpiJiluRi.setSelected(true);
        } else {
            tvKaoqinShenpiJiluRi.setSelected(false);
        }
        if (tvKaoqinShenpiJiluZhou.equals(view)) {
            tvKaoqinShenpiJiluZhou.setSelected(true);
        } else {
            tvKaoqinShenpiJiluZhou.setSelected(false);
        }
        if (tvKaoqinShenpiJiluYue.equals(view)) {
            tvKaoqinShenpiJiluYue.setSelected(true);
        } else {
            tvKaoqinShenpiJiluYue.setSelected(false);
        }
    }

    private void obtainWeek() {
        //本周第一天
        Calendar calendar1 = Calendar.getInstance();
        // Turns DAY_OF_WEEK (Sunday 1 through Saturday 7) into Monday 1 through Sunday 7, so weeks
        // run Monday to Sunday.
        int dayOfWeek1 = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek1 == 0) {
            dayOfWeek1 = 7;
        }
        // Steps back to Monday, then applies the week offset. On a Thursday the day number is 4,
        // so the shift is -4 + 1 = -3, which lands on Monday. On a Sunday the number becomes 7 and
        // the shift is -6. With weekBefore -7, each lands one Monday earlier.
        calendar1.add(Calendar.DATE, -dayOfWeek1 + 1 + weekBefore);
        Date time1 = calendar1.getTime();
        zhouBeginDate = TimeUtil.dateToString(time1).substring(0, 10);
        //本周最後一天
        Calendar calendar2 = Calendar.getInstance();
        int dayOfWeek2 = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek2 == 0) {
            dayOfWeek2 = 7;
        }
        // Moves forward to Sunday of the same week. On a Thursday the shift is -4 + 7 = +3; on a
        // Sunday it is 0, giving today. weekBefore shifts the end by the same amount as the start.
        calendar2.add(Calendar.DATE, -dayOfWeek2 + 7 + weekBefore);
        Date time2 = calendar2.getTime();

        zhouEndDate = TimeUtil.dateToString(time2).substring(0, 10);
    }
}
