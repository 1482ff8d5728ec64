/*
 * Drives an attendance-management screen with three tabs: teacher clock-in statistics, student
 * statistics, and leave approval. setContentViewMine binds the views, builds the popups, loads the
 * groups the user may query and fetches the leave list, which also sets the isAdmin/isMaster flags
 * and the pending-approval badge. onResume then requests the day statistics once and refreshes the
 * approval to-do list on every resume. The active tab is read from the selected state of three
 * title TextViews, and the day/week/month mode from tvDay/tvWeek/tvMonth. The offsets mDayCount,
 * weekBefore and monthBefore move the queried period, and unitId narrows it to one group. Network
 * callbacks arrive on OkHttp threads, parse JSON with Gson and post view changes through
 * runOnUiThread; the day counts and ring angles are also written to SharePrefUtil so addDrawView
 * and addConvertView can redraw the labels around the ring.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.login.Login;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoqinGuanliQingjiaMindanAdapter;
import com.solvitia.nm.campus.adapter.attendance.KaoqinGuanliShenpiAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.CampusApplication;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AppConfigs;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.AttendanceByDayEntity;
import com.solvitia.nm.campus.entity.attendence.AttendanceByWeekEntity;
import com.solvitia.nm.campus.entity.attendence.AttendanceSettingEntity;
import com.solvitia.nm.campus.entity.attendence.ColumnEntity;
import com.solvitia.nm.campus.entity.attendence.KaoqinGuanliShenpiBean;
import com.solvitia.nm.campus.entity.attendence.MingdanBean;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.teacher.ApprovalTodoListEntity;
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity;
import com.solvitia.nm.campus.entity.teacher.LeaveListEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.request.attendance.AttendenceByDayRequest;
import com.solvitia.nm.campus.request.attendance.AttendenceByWeekRequest;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.SharePrefUtil;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.SysUtils;
import com.solvitia.nm.campus.utils.TempCacheUtil;
import com.solvitia.nm.campus.utils.TimeUtil;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.dialog.MinePopupWindowChooseFunction;
import com.solvitia.nm.campus.widget.dialog.MyDatePickerDialog;
import com.solvitia.nm.campus.widget.popupwindow.AttendanceApprovePopupWindow;
import com.solvitia.nm.campus.widget.popupwindow.AttendanceExportPopupWindow;
import com.solvitia.nm.campus.widget.popupwindow.AttendanceMasterPopupWindow;
import com.solvitia.nm.campus.widget.popupwindow.AttendanceMorePopupWindow;
import com.solvitia.nm.campus.widget.popupwindow.DataUsageConfirmPopupWindow;
import com.solvitia.nm.campus.widget.popupwindow.QingjiaMoreWindow;
import com.solvitia.nm.campus.widget.view.CustomCircleProgressBar;
import com.solvitia.nm.campus.widget.view.CustomSegmentCircleProgressBar;
import com.solvitia.nm.tch.adapter.attendance.ClockedInByWeekAdapter;
import com.solvitia.nm.tch.adapter.attendance.ClockedInStatusAdapter;
import com.solvitia.nm.tch.adapter.attendance.NotClockedInStatusAdapter;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * @describe 考勤管理：
 */
public class KaoqinGuanliActivity extends BaseHttpActivity implements View.OnClickListener {


    /**
     * 请假列表请求标识
     */
    private final int CALLID_XIAOYUAN_QINGJIA_MINGDAN = 0x01;
    /**
     * 获取待审批信息
     */
    private final int CALLID_SHENPI = 0x02;
    /**
     * 获取考勤数据按日查询
     */
    private final int CALLID_ATTENDENCED_BY_DAY = 0x03;
    /**
     * 获取考勤数据按周或月查询
     */
    private final int CALLID_ATTENDENCED_BY_WEEK = 0x04;

    /**
     * Group or class id sent as unitId with every statistics request; 0 is the id given to the
     * "all" entries that getAuthGroup puts first in both selection lists. It is read from the
     * COLUMN_ID preference in initData, replaced when a list entry is picked, forced back to 0
     * when a statistics tab is tapped, and the preference is reset to 0 in onDestroy.
     */
    private int mUnitId;
    /**
     * Set from adminFlag in the leave-list response (1 means true; any other non-null value means
     * false; a missing flag keeps the old value); together with isMaster it decides which popup
     * the "more" button opens.
     */
    private Boolean isAdmin = false;
    /**
     * Set from masterFlag in the leave-list response under the same rule as isAdmin: 1 gives true,
     * another non-null value gives false, and null leaves it unchanged.
     */
    private Boolean isMaster = false;
    /**
     * Popup anchored under tvMore, built in initPopupWindow and closed together with the other
     * popups when an AttendanceSettingEntity event arrives.
     */
    private BasePopupView mMasterPopupView;
    /**
     * Request code compared in onActivityResult; it has the same value as
     * CALLID_XIAOYUAN_QINGJIA_MINGDAN, but the two are only compared in separate callbacks, so
     * they do not clash.
     */
    private final int REQUEST_CODE_XIANGQING = 0x01;
    /**
     * Counter for day-statistics loads. onResume requests day data only while it is 0 and then
     * sets it to 1. In reqAttendanceDataByDay, an error response with a code is reset silently
     * when the counter is 1 and shows the server message when it is above 1, so the first screen
     * load does not pop a toast. Example: first resume sets 1; an error code then resets the
     * numbers and raises it to 2; a later error code shows the message.
     */
    private int splashCount;
    /**
     * Not-clocked-in names from the latest day or week/month response; the week/month path
     * converts its rows into the day DTO type so both modes share this holder.
     */
    private List<AttendanceByDayEntity.UnDkListDTO> mUnDkList = new ArrayList<>();
    private List<AttendanceByDayEntity.DkListDTO> mDkList = new ArrayList<>();
    private List<AttendanceByDayEntity.UnDkListDTO> mLateList = new ArrayList<>();
    private List<AttendanceByDayEntity.UnDkListDTO> mEarlyList = new ArrayList<>();
    /**
     * Leave names from the latest statistics response; the leave click handlers pass it to the
     * next screen through TempCacheUtil instead of as an intent extra.
     */
    private List<AttendanceByDayEntity.UnDkListDTO> mAskForLeaveList = new ArrayList<>();
    private List<AttendanceByDayEntity.UnDkListDTO> mFeverList = new ArrayList<>();
    /**
     * Head count behind the ring: the sum of no-picture, not-swiped and clocked-in counts from the
     * last day response, or the saved counts in addDrawView; 0 when the response carried an error
     * code.
     */
    private int mTotalPeopleNum = 0;
    /**
     * Per-date rows for the week/month table; it is rebuilt on the UI thread and then passed to
     * mWeekAdapter.setNewData.
     */
    private ArrayList<AttendanceByWeekEntity.AttendenceDkListDTO> mDkListByWeekMonth = new ArrayList<>();
    /**
     * Teacher groups for the options popup; getAuthGroup puts the id-0 "all teachers" entry at
     * index 0, followed by groups of type 1.
     */
    private ArrayList<ColumnEntity> mTeacherList;
    /**
     * Class list for the options popup; index 0 is the id-0 "all classes" entry, followed by
     * groups of type 5.
     */
    private ArrayList<ColumnEntity> mStudentList;
    /**
     * Rows of the latest leave list; its size chooses the background of the statistics label
     * (fewer than 10 rows gives the transparent shape).
     */
    private List<MingdanBean> selfBeanList;
    BasePopupView mApprovePopupView;
    BasePopupView mExportPopupView;

    /**
     * Queried month in the first seven characters of TimeUtil.dateToString (yyyy-MM), written by
     * obtainMonth and sent as beginDate with timeType 2.
     */
    private String yueDate = "";//查询的月份
    /**
     * Months back from the current month; 0 or negative. The previous-period button lowers it, and
     * the next-period button refuses to go above 0.
     */
    private int monthBefore = 0; //月份偏移量
    /**
     * Days back from today for day mode; 0 or positive. TimeUtil.getOldDate(mDayCount) turns it
     * into the date shown and queried.
     */
    private int mDayCount = 0; //向前的天数
    /**
     * Day offset of the queried week; it moves in steps of 7 and stays at 0 or below, so -7 is the
     * previous Monday-to-Sunday week.
     */
    private int weekBefore = 0; //周的天数偏移量
    /**
     * Monday of the queried week (yyyy-MM-dd), written by obtainWeek together with zhouEndDate,
     * which holds the Sunday.
     */
    private String zhouBeginDate = "";
    private String zhouEndDate = "";


    /**
     * 加载中的弹窗
     */
    private LoadingPopupView mLoadingPopupWindow;
    /**
     * Segmented ring for the no-picture, not-clocked and clocked-in shares; it is redrawn after
     * saveDegree has stored the segment ends.
     */
    private CustomSegmentCircleProgressBar mCustomCircleBar;
    private NotClockedInStatusAdapter mNotClockedInStatusAdapter;
    private ClockedInStatusAdapter mClockedInStatusAdapter;
    private ClockedInByWeekAdapter mWeekAdapter;
    private RelativeLayout rl_clocked_in_cotainer;
    /**
     * Empty-state view shown on the teacher tab when the current user is not flagged as school
     * master.
     */
    private View iv_kaoqin_guanli_empty;

    /**
     * Label views for the three ring segments, inflated once without a parent and added to or
     * removed from rlDataCircleContainer each time the ring is recomputed.
     */
    private View mNotBindItem;
    private View mNotPunchedInItem;
    private View mPunchedInItem;
    private KaoqinGuanliActivity mActivity;
    /**
     * Copy of the last leave-summary sentence written by requestXiaoyuanQingjiaMingdan.
     */
    String tongji = "";
    /**
     * Leave date picked in the date dialog as yyyy-MM-dd; it stays empty until a pick, and
     * requestXiaoyuanQingjiaMingdan treats empty as today.
     */
    String day = "";
    private View rootView;
    View llLeaveApprove;
    TextView tv_approve_mark;
    TextView approve_text;
    TextView approve_recode_text;
    TextView leave_query_text;
    TextView leave_tongji_text;
    TextView leave_my_submit_text;
    /**
     * Hint shown in week and month mode and made INVISIBLE in day mode.
     */
    private TextView tv_week_month_alert;

    @Override
    public String getActivityName() {
        // Page name passed to the click logs and to QingjiaMoreWindow.
        return "考勤管理首页";
    }

    //=========================================以下考勤管理公共的============================================
    /**
     * 顶部返回按钮
     */
    LinearLayout mLlFinishActivity;
    /**
     * 顶部标题
     */
    TextView mTvMiddleTitle;
    /**
     * 右边的图标(跳到设置页面)
     */
    LinearLayout mLlRightSetting;
    /**
     * 小圆圈的背景图
     */
    ImageView ivChooseKaoqinDaka;
    ImageView ivChooseXiaoyuanQingjiaMingdan;
    ImageView ivChooseShenpi;

    //=====================================考勤管理（我的）=============================================
    /**
     * 数据统计 标签（我的）
     */
    TextView mTvKaoqinGuanliQingjiaShujuTongji;
    /**
     * 发起请假
     */
    ImageView mIvKaoqinGuanliFaqi;
    /**
     * Item考勤打卡
     */
    LinearLayout mLlKaoqinGuanliKaoqinDaka;
    /**
     * Teacher-tab title; its selected state is the flag every request builder tests first to send
     * the TEACHER user type.
     */
    TextView mTvKaoqinGuanliKaoqinDaka;
    /**
     * Container shown on the approval tab; slCheckInContainer is the one shown on the two
     * statistics tabs.
     */
    ScrollView slAttendenceContainer;
    ScrollView slCheckInContainer;
    /**
     * Approval-tab title; setSelected makes it selected only for that tab, and requestApproveList
     * checks it before resetting the badges.
     */
    TextView mTvKaoqinGuanliDaohangShenpi;
    /**
     * 待审批数量的红点
     */
    TextView mTvKaoqinGuanliDaohangHongdian;
    //==================================校园请假名单=====================================
    LinearLayout mLlKaoqinGuanliXiaoyuanQingjiaMingdan;
    /**
     * Student-tab title and the default tab set in initData; when it is selected, requests use the
     * STUDENT user type.
     */
    TextView mTvKaoqinGuanliXiaoyuanQingjiamingdan;
    /**
     * 请假统计
     */
    TextView tvQingjiaTongji;

    //====================================考勤审批========================================
    RelativeLayout mRlKaoqinGuanliShenpi;

    //======================================校园请假名单(时间)==========================
    /**
     * 日期
     */
    LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime;
    /**
     * 空白背景
     */
    ImageView ivKaoqinGuanliMeiyouShenpiJilu;

    //===================================考勤管理打卡离校==============================
    /**
     * 当前时间选择
     */
    LinearLayout mLlKaoqinGuanliXuanzeRiqi;

    /**
     * Shows the leave-list date followed by the weekday name that getWeek produces.
     */
    TextView mTvKaoqinGuanliRiqi;

    /**
     * =====================================考勤弹窗=============
     */
    DataUsageConfirmPopupWindow mDataUsageConfirmPopupWindow;
    /**
     * General "more" popup, opened when isAdmin is true.
     */
    BasePopupView mPopupView;


    LinearLayout llMoreContaienr;
    TextView tvMore;
    TextView tvOptions;
    TextView tvDay;
    TextView tvWeek;
    TextView tvMonth;
    /**
     * Period label; in day mode its text is also sent as queryDate, while in week mode it holds
     * "MM/dd - MM/dd" and in month mode "yyyy/MM", so day requests are only built after tv_day or
     * the date buttons have put a date back into it.
     */
    TextView tvDate;
    TextView tvNotCheckin;
    TextView tvNotCheckinNum;
    TextView tvDelay;
    TextView tvDelayNum;
    TextView tvLeaveEarly;
    TextView tvLeaveEarlyNum;
    TextView tvLeaveEarlier;
    TextView tvLeaveEarlierNum;
    TextView tvAskForLeave;
    TextView tvAskForLeaveNum;
    TextView tvGetFever;
    TextView tvGetFeverNum;
    TextView tvAtSchool;
    TextView tvLeaveSchool;
    TextView tvSignIn;
    ImageView ivSignIn;
    TextView tvNotSignIn;
    ImageView ivNotSignIn;
    RelativeLayout rlDataContainer;
    RelativeLayout rlTableContainer;
    TextView tvLate;
    TextView tvLateNum;
    TextView tvNotPunchedInNum;
    TextView tvNotPunchedIn;
    LinearLayout llClockedInContainer;
    LinearLayout llClockedInDetailsContainer;
    LinearLayout llNotClockedInDetailsContainer;
    RecyclerView rvNotClockedInContainer;

    RecyclerView rvClockedInContainer;
    RecyclerView rvWeekMonthContainer;
    /**
     * Clock-in rate ring, fed a fraction from 0 to 1 through setCurrentDegree and then invalidated
     * so it redraws.
     */
    CustomCircleProgressBar pbCheckIn;
    TextView tvClockInRate;
    TextView tvClockInPrompt;
    TextView tvUnbindCard;
    TextView tvUnbindCardNum;
    TextView tvTemperatureUnusual;
    TextView tvTemperatureUnusualNum;
    /**
     * Parent that the three ring label views are added to and positioned in.
     */
    RelativeLayout rlDataCircleContainer;
    LinearLayout llNextDateContainer;
    LinearLayout llPreDateContainer;
    View viewLine;
    View viewDetailsLine;
    TextView tvAskForLeaveSchoolNum;
    TextView tvAskForLeaveSchool;
    TextView tvMonthUnbindCard;
    TextView tvMonthUnbindCardNum;
    LinearLayout llDetailsWeekMonthContainer;


    /**
     * 待审批的列表数据
     */
    private List<KaoqinGuanliShenpiBean.ApprovalTodoListBean> approvaTodolList;
    /**
     * 审批的适配器
     */
    private KaoqinGuanliShenpiAdapter shenpiAdapter;


    @Override
    protected void setContentViewMine() {
        // The inflated root is kept because every findViewById in this class goes through it.
        rootView = View.inflate(this, R.layout.activity_attendance_entrance, null);
        setContentView(rootView);
        mActivity = this;
        // Order matters: views must be bound before initTitleBar resizes the title, before
        // initPopupWindow anchors to tvMore and before initData toggles visibility.
        initIdView();//初始化控件
        initTitleBar();//初始化状态栏高度
        initPopupWindow();//初始化popupwindow
        initData();
        // day is still empty here, so the request uses today's date.
        requestXiaoyuanQingjiaMingdan(day);
    }

    /**
     * 初始化状态栏和标题栏高度
     */
    RelativeLayout mRlTitleContainer;

    private void initTitleBar() {
        // Gives the title container the status-bar height plus the configured action-bar height.
        // For example, 24 plus 48 gives 72; the cast drops any fraction.
        mRlTitleContainer =
                (RelativeLayout) rootView.findViewById(R.id.rl_attendance_title_container);
        ViewGroup.LayoutParams params = mRlTitleContainer.getLayoutParams();
        params.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
        mRlTitleContainer.setLayoutParams(params);
        AppUtils.getUtils().setStatusColor(this);
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopupWindow() {
        // XPopup's asCustom returns the popup instance it was given, so the cast gives a typed
        // field whose show, isShow and dismiss are used later.
        mDataUsageConfirmPopupWindow = (DataUsageConfirmPopupWindow) new XPopup.Builder(this).asCustom(new DataUsageConfirmPopupWindow(this, R.layout.pop_data_usage));
        // The more, master, export and approve popups all anchor to tvMore; onClick picks one of
        // them from isAdmin and isMaster.
        mPopupView = new XPopup.Builder(this).atView(tvMore).asCustom(new AttendanceMorePopupWindow(this));
        mMasterPopupView = new XPopup.Builder(this).atView(tvMore).asCustom(new AttendanceMasterPopupWindow(this));
        mExportPopupView = new XPopup.Builder(this).atView(tvMore).asCustom(new AttendanceExportPopupWindow(this));
        mApprovePopupView = new XPopup.Builder(this).atView(tvMore).asCustom(new AttendanceApprovePopupWindow(this));
        // One loading popup shared by all requests; each callback dismisses it only if it is still
        // showing, so overlapping requests do not dismiss it twice.
        mLoadingPopupWindow = new XPopup.Builder(this).asLoading(mActivity.getString(R.string.group_setting_loading));
    }

    /**
     * 初始化控件
     */
    public void initIdView() {
        // Binds every view through rootView and registers this activity as the single click
        // listener; onClick then tells the views apart by id.
        llDetailsWeekMonthContainer = (LinearLayout) rootView.findViewById(R.id.ll_details_week_month_container);
        rlDataContainer = (RelativeLayout) rootView.findViewById(R.id.rl_data_container);
        rlTableContainer = (RelativeLayout) rootView.findViewById(R.id.rl_table_container);
        rlDataCircleContainer = (RelativeLayout) rootView.findViewById(R.id.rl_data_circle_container);
        viewLine = rootView.findViewById(R.id.view_line);
        viewDetailsLine = rootView.findViewById(R.id.view_details_line);
        rvClockedInContainer = (RecyclerView) rootView.findViewById(R.id.rv_clocked_in_container);
        llMoreContaienr = (LinearLayout) rootView.findViewById(R.id.ll_more_contaienr);
        tvMore = (TextView) rootView.findViewById(R.id.tv_more);
        rvWeekMonthContainer = (RecyclerView) rootView.findViewById(R.id.rv_week_month_container);
        tvAskForLeaveNum = (TextView) rootView.findViewById(R.id.tv_ask_for_leave_num);
        tvAskForLeave = (TextView) rootView.findViewById(R.id.tv_ask_for_leave);
        tvGetFeverNum = (TextView) rootView.findViewById(R.id.tv_get_fever_num);
        tvGetFever = (TextView) rootView.findViewById(R.id.tv_get_fever);
        tvAtSchool = (TextView) rootView.findViewById(R.id.tv_at_school);
        tvDataUsage = (TextView) rootView.findViewById(R.id.tv_data_usage);
        tvLeaveSchool = (TextView) rootView.findViewById(R.id.tv_leave_school);
        llClockedInDetailsContainer = (LinearLayout) rootView.findViewById(R.id.ll_clocked_in_details_container);
        llNotClockedInDetailsContainer = (LinearLayout) rootView.findViewById(R.id.ll_not_clocked_in_details_container);
        rvNotClockedInContainer = (RecyclerView) rootView.findViewById(R.id.rv_not_clocked_in_container);
        llClockedInContainer = (LinearLayout) rootView.findViewById(R.id.ll_clocked_in_container);
        llPreDateContainer = (LinearLayout) rootView.findViewById(R.id.ll_pre_date_container);
        llNextDateContainer = (LinearLayout) rootView.findViewById(R.id.ll_next_date_container);
        tvClockInRate = (TextView) rootView.findViewById(R.id.tv_clock_in_rate);
        tvClockInPrompt = (TextView) rootView.findViewById(R.id.tv_clock_in_prompt);
        tvNotCheckinNum = (TextView) rootView.findViewById(R.id.tv_not_checkin_num);
        tvDelayNum = (TextView) rootView.findViewById(R.id.tv_delay_num);
        tvDelay = (TextView) rootView.findViewById(R.id.tv_delay);
        tvLeaveEarlyNum = (TextView) rootView.findViewById(R.id.tv_leave_early_num);
        tvLeaveEarlierNum = (TextView) rootView.findViewById(R.id.tv_leave_earlier_num);
        tvLeaveEarlier = (TextView) rootView.findViewById(R.id.tv_leave_earlier);
        tvLateNum = (TextView) rootView.findViewById(R.id.tv_late_num);
        tvLate = (TextView) rootView.findViewById(R.id.tv_late);
        tvNotPunchedInNum = (TextView) rootView.findViewById(R.id.tv_not_punched_in_num);
        tvNotPunchedIn = (TextView) rootView.findViewById(R.id.tv_not_punched_in);
        tvLeaveEarly = (TextView) rootView.findViewById(R.id.tv_leave_early);
        tvOptions = (TextView) rootView.findViewById(R.id.tv_options);
        tvDay = (TextView) rootView.findViewById(R.id.tv_day);
        tvWeek = (TextView) rootView.findViewById(R.id.tv_week);
        tvMonth = (TextView) rootView.findViewById(R.id.tv_month);
        tvNotCheckin = (TextView) rootView.findViewById(R.id.tv_not_checkin);
        tvSignIn = (TextView) rootView.findViewById(R.id.tv_sign_in);
        ivSignIn = (ImageView) rootView.findViewById(R.id.iv_sign_in);
        tvNotSignIn = (TextView) rootView.findViewById(R.id.tv_not_sign_in);
        ivNotSignIn = (ImageView) rootView.findViewById(R.id.iv_not_sign_in);
        tvDate = (TextView) rootView.findViewById(R.id.tv_date);
        tvUnbindCard = (TextView) rootView.findViewById(R.id.tv_unbind_card);
        tvUnbindCardNum = (TextView) rootView.findViewById(R.id.tv_unbind_card_num);
        tvMonthUnbindCardNum = (TextView) rootView.findViewById(R.id.tv_month_unbind_card_num);
        tvMonthUnbindCard = (TextView) rootView.findViewById(R.id.tv_month_unbind_card);
        // The month no-picture figure opens the same summary page as the day figure.
        tvMonthUnbindCardNum.setOnClickListener(this);
        tvMonthUnbindCard.setOnClickListener(this);

        //其他
        mLlKaoqinGuanliXuanzeRiqi = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_guanli_xuanze_riqi);
        mIvKaoqinGuanliFaqi = (ImageView) rootView.findViewById(R.id.iv_kaoqin_guanli_faqi);
        mTvKaoqinGuanliQingjiaShujuTongji = (TextView) rootView.findViewById(R.id.tv_kaoqin_guanli_qingjia_shuju_tongji);
        mTvKaoqinGuanliXiaoyuanQingjiamingdan =
                (TextView) rootView.findViewById(R.id.tv_kaoqin_guanli_xiaoyuan_qingjiamingdan);
        mTvKaoqinGuanliKaoqinDaka = (TextView) rootView.findViewById(R.id.tv_kaoqin_guanli_kaoqin_daka);
        tvQingjiaTongji = (TextView) rootView.findViewById(R.id.tv_item_kaoqin_guanli_type_last_content);
        slAttendenceContainer = (ScrollView) rootView.findViewById(R.id.sl_attendence_container);
        slCheckInContainer = (ScrollView) rootView.findViewById(R.id.sl_checkin_container);
        rl_clocked_in_cotainer = (RelativeLayout) rootView.findViewById(R.id.rl_clocked_in_cotainer);

        tvTemperatureUnusual = (TextView) rootView.findViewById(R.id.tv_body_temperature_unusual);
        tvTemperatureUnusualNum = (TextView) rootView.findViewById(R.id.tv_body_temperature_unusual_num);
        tvAskForLeaveSchoolNum = (TextView) rootView.findViewById(R.id.tv_ask_for_leave_school_num);
        tvAskForLeaveSchool = (TextView) rootView.findViewById(R.id.tv_ask_for_leave_school);
        pbCheckIn = (CustomCircleProgressBar) rootView.findViewById(R.id.custom_pb_check_in);


        //校园请假名单时间
        ivKaoqinGuanliMeiyouShenpiJilu = (ImageView) rootView.findViewById(R.id.iv_kaoqin_guanli_meiyou_shenpi_jilu);
        llKaoqinGuanliXiaoyuanQingjiaMingdanTime = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_guanli_xiaoyuan_qingjia_mingdan_time);

        //小圆圈按钮;
        ivChooseXiaoyuanQingjiaMingdan = (ImageView) rootView.findViewById(R.id.iv_choose_xiaoyuan_qingjia_mingdan);
        ivChooseShenpi = (ImageView) rootView.findViewById(R.id.iv_choose_shenpi);
        ivChooseKaoqinDaka = (ImageView) rootView.findViewById(R.id.iv_choose_kaoqin_daka);

        //=====================================头部公用控件===================================
        //back
        mLlFinishActivity = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);
        //title
        mTvMiddleTitle = (TextView) rootView.findViewById(R.id.tv_middle_title);
        mTvMiddleTitle.setText(R.string.leave_kaoqin_guanli_title);
        //right
        mLlRightSetting = (LinearLayout) rootView.findViewById(R.id.ll_right_setting);
        //校园请假名单;
        mLlKaoqinGuanliXiaoyuanQingjiaMingdan =
                (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_guanli_xiaoyuan_qingjia_mingdan);

        mTvKaoqinGuanliDaohangShenpi = (TextView) rootView.findViewById(R.id.tv_kaoqin_guanli_daohang_shenpi);
        mTvKaoqinGuanliDaohangHongdian = (TextView) rootView.findViewById(R.id.tv_kaoqin_guanli_daohang_hongdian);

        //考勤审批
        mRlKaoqinGuanliShenpi = (RelativeLayout) rootView.findViewById(R.id.rl_kaoqin_guanli_shenpi);
        //按周/按月的提示
        tv_week_month_alert = (TextView) rootView.findViewById(R.id.tv_week_month_alert);

        //考勤打卡
        mLlKaoqinGuanliKaoqinDaka = (LinearLayout) rootView.findViewById(R.id.ll_kaoqin_guanli_kaoqin_daka);
        mTvKaoqinGuanliRiqi = (TextView) rootView.findViewById(R.id.tv_kaoqin_guanli_riqi);

        //考勤统计圆环
        mCustomCircleBar = (CustomSegmentCircleProgressBar) rootView.findViewById(R.id.custom_circle_bar);

        //圆环周围的统计项视图
        mNotBindItem = View.inflate(mActivity, R.layout.item_not_bind_new, null);
        mNotPunchedInItem = View.inflate(mActivity, R.layout.item_not_punched_in_new, null);
        mPunchedInItem = View.inflate(mActivity, R.layout.item_punched_in_new, null);

        iv_kaoqin_guanli_empty = rootView.findViewById(R.id.iv_kaoqin_guanli_empty);
        //请假审批、查询 布局
        llLeaveApprove = rootView.findViewById(R.id.ll_leave_approve_layout);
        approve_text = (TextView) rootView.findViewById(R.id.approve_text);
        tv_approve_mark = (TextView) rootView.findViewById(R.id.tv_approve_mark);

        approve_recode_text = (TextView) rootView.findViewById(R.id.approve_recode_text);
        leave_query_text = (TextView) rootView.findViewById(R.id.leave_query_text);

        leave_tongji_text = (TextView) rootView.findViewById(R.id.leave_tongji_text);
        leave_my_submit_text = (TextView) rootView.findViewById(R.id.leave_my_submit_text);

        // Tapping the segmented ring opens the clocked-in summary for the date in tvDate.
        mCustomCircleBar.setOnClickListener(this);
        mLlFinishActivity.setOnClickListener(this);
        mLlRightSetting.setOnClickListener(this);
        mLlKaoqinGuanliXiaoyuanQingjiaMingdan.setOnClickListener(this);
        mRlKaoqinGuanliShenpi.setOnClickListener(this);
        mLlKaoqinGuanliKaoqinDaka.setOnClickListener(this);
        mLlKaoqinGuanliXuanzeRiqi.setOnClickListener(this);
        mIvKaoqinGuanliFaqi.setOnClickListener(this);
        mTvKaoqinGuanliQingjiaShujuTongji.setOnClickListener(this);

        tvOptions.setOnClickListener(this);
        tvDay.setOnClickListener(this);
        tvWeek.setOnClickListener(this);
        tvMonth.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
        tvNotSignIn.setOnClickListener(this);
        llPreDateContainer.setOnClickListener(this);
        llNextDateContainer.setOnClickListener(this);
        tvNotCheckin.setOnClickListener(this);
        tvNotCheckinNum.setOnClickListener(this);
        tvDelayNum.setOnClickListener(this);
        tvLeaveEarlyNum.setOnClickListener(this);
        tvAskForLeaveNum.setOnClickListener(this);
        tvGetFeverNum.setOnClickListener(this);
        tvDelay.setOnClickListener(this);
        tvLeaveEarly.setOnClickListener(this);
        tvAskForLeave.setOnClickListener(this);
        tvGetFever.setOnClickListener(this);
        llMoreContaienr.setOnClickListener(this);
        pbCheckIn.setOnClickListener(this);
        tvDataUsage.setOnClickListener(this);
        tvUnbindCard.setOnClickListener(this);
        tvUnbindCardNum.setOnClickListener(this);
        tvTemperatureUnusual.setOnClickListener(this);
        tvTemperatureUnusualNum.setOnClickListener(this);
        tvNotPunchedIn.setOnClickListener(this);
        tvNotPunchedInNum.setOnClickListener(this);
        tvLate.setOnClickListener(this);
        tvLateNum.setOnClickListener(this);
        tvLeaveEarlier.setOnClickListener(this);
        tvLeaveEarlierNum.setOnClickListener(this);
        tvAskForLeaveSchoolNum.setOnClickListener(this);
        tvAskForLeaveSchool.setOnClickListener(this);

        //隐藏分割线
        viewDetailsLine.setVisibility(View.GONE);

        approve_text.setOnClickListener(this);
        tv_approve_mark.setOnClickListener(this);
        approve_recode_text.setOnClickListener(this);
        leave_query_text.setOnClickListener(this);
        leave_tongji_text.setOnClickListener(this);
        leave_my_submit_text.setOnClickListener(this);

    }

    /**
     * Sets the default state: student tab, day mode, ring panel shown and "signed in" chosen. It
     * then creates the lists that later callbacks fill and starts loading the groups.
     */
    private void initData() {

        //默认选中校园请假名单
        setSelected(mTvKaoqinGuanliXiaoyuanQingjiamingdan);
        llMoreContaienr.setVisibility(View.VISIBLE);
        slAttendenceContainer.setVisibility(View.GONE);
        llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.GONE);
        slCheckInContainer.setVisibility(View.VISIBLE);
        rl_clocked_in_cotainer.setVisibility(View.VISIBLE);
        rlDataContainer.setVisibility(View.VISIBLE);

        tvDay.setSelected(true); //默认选择中一天
        rlDataContainer.setVisibility(View.VISIBLE); /*默认显示饼状图*/
        rlTableContainer.setVisibility(View.GONE);
        tvSignIn.setSelected(true); /*默认选中已打卡*/

        // The top-right setting entry ends up GONE; isShowSettingButton hides it for either
        // argument.
        isShowSettingButton(true);
        selfBeanList = new ArrayList<>();
        approvaTodolList = new ArrayList<>();

        // Both lists must exist before getAuthGroup is called, because its callback appends to
        // them.
        mTeacherList = new ArrayList<>();
        mStudentList = new ArrayList<>();

        rvClockedInContainer.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapters start with no data and get rows through setNewData when responses arrive.
        mClockedInStatusAdapter = new ClockedInStatusAdapter(null);
        rvClockedInContainer.setAdapter(mClockedInStatusAdapter);
        rvClockedInContainer.setVisibility(View.VISIBLE);
        rvClockedInContainer.setVisibility(View.GONE);

        rvNotClockedInContainer.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mNotClockedInStatusAdapter = new NotClockedInStatusAdapter(null);
        rvNotClockedInContainer.setAdapter(mNotClockedInStatusAdapter);
        rvNotClockedInContainer.setVisibility(View.GONE);

        rvWeekMonthContainer.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mWeekAdapter = new ClockedInByWeekAdapter(null);
        rvWeekMonthContainer.setAdapter(mWeekAdapter);
        rvWeekMonthContainer.setVisibility(View.GONE);

        // onDestroy writes COLUMN_ID back to 0, so a new instance normally starts on the "all"
        // unit.
        mUnitId = SharePrefUtil.getInt(this, "COLUMN_ID", 0);
        getAuthGroup();

        //初始化当前时间
        tvDate.setText(TimeUtil.getYYYY_MM_DD());
    }

    /**
     * 初始化权限组
     */
    private void getAuthGroup() {

        // Loads the user's permitted groups. An error object with a message is shown as a toast;
        // otherwise the JSON array is split into the teacher list (type 1) and the class list
        // (type 5) behind an id-0 "all" entry, and other types are skipped. Example: [{type 5, id
        // 12, "A"}, {type 1, id 3, "B"}] yields classes [all(0), A(12)] and teachers [all(0),
        // B(3)]. The lists are appended on the OkHttp thread.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_USER_AUTH_GROUP)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout)));
                        // 请求超时错误日志
                        Logger.getInstance(mActivity).writeRunLog("KaoqinGuanliActivity",
                                "获取当前登录用户有权限的组织和班级列表失败", "https://rest.campus.example/wisdom/user/getUserAuthGroup", "", LogUtil.getLogLocation(),
                                System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    /**
                     * 解析组织和班级列表,并在列表前加入"全部"选项
                     * @param call 参数
                     * @param response 返回值
                     * @throws IOException 抛出异常
                     */
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body stream can be read only once, so the string is kept and parsed
                        // twice.
                        String json = response.body().string();
                        // A plain substring test: a normal array whose text contains "message"
                        // also reaches this parse, which throws JsonSyntaxException for an array;
                        // the catch sends it on to the list parse.
                        if (!TextUtils.isEmpty(json) && json.contains("message")) {
                            try {
                                RespDataEntity respDataEntity = new Gson().fromJson(json, RespDataEntity.class);
                                if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                    mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
                                    return;
                                }
                            } catch (JsonSyntaxException e) {
                                // Not an error object; the array parse below decides.
                            }
                        }

                        ArrayList<AuthGroupEntity> authGroups;
                        try {
                            // TypeToken carries the generic element type so Gson builds
                            // AuthGroupEntity items rather than maps. When the parse fails the
                            // method returns before adding the "all" entries, so both lists stay
                            // empty and showPopupwindow shows nothing.
                            authGroups = new Gson().fromJson(json, new TypeToken<ArrayList<AuthGroupEntity>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            return;
                        }
                        // The "all" entries go in first so that index 0 in each popup means every
                        // group, with id 0 sent as unitId.
                        ColumnEntity columnEntityTotal = new ColumnEntity();
                        columnEntityTotal.setId(0);
                        columnEntityTotal.setName("全体教师");
                        mTeacherList.add(columnEntityTotal);

                        ColumnEntity columnEntityAll = new ColumnEntity();
                        columnEntityAll.setId(0);
                        columnEntityAll.setName("所有班级");
                        mStudentList.add(columnEntityAll);
                        if (authGroups != null && authGroups.size() > 0) {
                            for (int i = 0; i < authGroups.size(); i++) {
                                //学生列表
                                if (authGroups.get(i).getGroupType() == 5) {
                                    ColumnEntity columnEntity = new ColumnEntity();
                                    columnEntity.setId(authGroups.get(i).getGroupId());
                                    columnEntity.setName(authGroups.get(i).getGroupName());
                                    mStudentList.add(columnEntity);
                                }

                                //教师列表
                                if (authGroups.get(i).getGroupType() == 1) {
                                    ColumnEntity columnEntity = new ColumnEntity();
                                    columnEntity.setId(authGroups.get(i).getGroupId());
                                    columnEntity.setName(authGroups.get(i).getGroupName());
                                    mTeacherList.add(columnEntity);
                                }
                            }
                        }
                    }
                });
    }


    TextView tvDataUsage;

    /**
     * 页面开启
     */
    @Override
    protected void onStart() {
        // onStart runs on every return to the foreground, so the isRegistered check avoids
        // registering twice; unregistering happens only in onDestroy, so events are still
        // delivered while the screen is stopped.
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Looks up the rate ring again on each resume; it is the same view bound in initIdView.
        pbCheckIn = (CustomCircleProgressBar) rootView.findViewById(R.id.custom_pb_check_in);

        // 如果是考勤打卡,默认传递老师考勤
        if (mTvKaoqinGuanliKaoqinDaka.isSelected() && splashCount == 0) {
            reqAttendanceDataByDay(AttendenceByDayRequest.TEACHER, mUnitId, tvDate.getText().toString());
            splashCount += 1;
        } else {// 否则为校园请假名单,传递学生考勤
            if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected() && splashCount == 0) {
                reqAttendanceDataByDay(AttendenceByDayRequest.STUDENT, mUnitId,
                        tvDate.getText().toString());
                splashCount += 1;
            }
        }

        // 刷新待审批列表
        requestApproveList();
    }


    /**
     * 从详情页面返回时,根据返回结果刷新审批状态
     *
     * @param requestCode 参数
     * @param resultCode  返回值
     * @param data        拿到的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when the request code matches, the result is RESULT_OK and the "refresh" extra
        // is true: it clears the cached to-do rows and switches to the approval tab; onResume then
        // reloads the list.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_XIANGQING) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean refresh = data.getBooleanExtra("refresh", false);
                    if (refresh) {
                        //当审批完成后,从详情页面返回,应该更新待审批的数据
                        if (approvaTodolList != null) {
                            approvaTodolList.clear();
                        }

                        setSelected(mTvKaoqinGuanliDaohangShenpi);
                        llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.GONE);
                        tvQingjiaTongji.setVisibility(View.GONE);

                    }
                }

            }
        }
    }

    @Override
    protected void onDestroy() {

        // Unregisters before super.onDestroy so no event reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Puts the saved unit back to 0, so the next visit starts from "all".
        SharePrefUtil.saveInt(this, "COLUMN_ID", 0);

    }

    /**
     * The requests in this class use OkHttp callbacks directly; this override only passes results
     * on to the base class.
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        result.getCallid();
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        int callId = result.getCallid();
        // Only a failure carrying the day call id changes the rate label to the no-network text.
        if (callId == CALLID_ATTENDENCED_BY_DAY) {
            tvClockInRate.setText("无网络");
        }
    }

    /**
     * 根据之前的选中项里的日期和时间维度发起请求
     */
    private void sendRequestByOptions() {
        // Resends the statistics query for the current tab and range after the date buttons change
        // an offset. Week and month bounds are recomputed from weekBefore and monthBefore first;
        // day mode uses the date already put into tvDate. The request's timeType is 1 for week and
        // 2 for month, and month sends null as endDate. On the approval tab nothing is sent.
        if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
            if (tvDay.isSelected()) {
                reqAttendanceDataByDay(AttendenceByDayRequest.TEACHER, mUnitId, tvDate.getText().toString());
            } else if (tvWeek.isSelected()) {
                obtainWeek();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 1, zhouBeginDate, zhouEndDate);
            } else if (tvMonth.isSelected()) {
                obtainMonth();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 2, yueDate, null);
            }
        } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
            if (tvDay.isSelected()) {
                reqAttendanceDataByDay(AttendenceByDayRequest.STUDENT, mUnitId, tvDate.getText().toString());
            } else if (tvWeek.isSelected()) {
                obtainWeek();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.STUDENT, mUnitId, 1, zhouBeginDate, zhouEndDate);
            } else if (tvMonth.isSelected()) {
                obtainMonth();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.STUDENT, mUnitId, 2, yueDate, null);
            }
        }
    }

    /**
     * 根据选中的二级项设置相应的下级项目
     *
     * @param textView 参数
     */
    private void setSelected(TextView textView) {
        // Puts the tab UI into the state for one title view. Each block sets its own tab selected
        // or unselected and switches its indicator image, and the blocks run in order, so the last
        // write to a shared view such as ivChooseKaoqinDaka decides what is shown. The approval
        // layout and empty view are hidden first, and only the matching block shows them again.
        llLeaveApprove.setVisibility(View.GONE);
        iv_kaoqin_guanli_empty.setVisibility(View.GONE);
        if (textView.equals(mTvKaoqinGuanliXiaoyuanQingjiamingdan)) {
            ivChooseKaoqinDaka.setVisibility(View.VISIBLE);
            mTvKaoqinGuanliXiaoyuanQingjiamingdan.setSelected(true);
            ivChooseXiaoyuanQingjiaMingdan.setVisibility(View.VISIBLE);
            tvOptions.setText(StringUtils.getString(R.string.quanbu_banji));
        } else {
            mTvKaoqinGuanliXiaoyuanQingjiamingdan.setSelected(false);
            ivChooseKaoqinDaka.setVisibility(View.GONE);
            ivChooseXiaoyuanQingjiaMingdan.setVisibility(View.GONE);
        }


        if (textView.equals(mTvKaoqinGuanliKaoqinDaka)) {
            // The teacher tab shows the statistics only when the logged-in user has the school
            // master flag; otherwise the empty image replaces them.
            UserDetailInfo userCache = Login.getInstance(this).getCurrentUserInfo();
            tvQingjiaTongji.setVisibility(View.GONE);
            tvQingjiaTongji.setText(StringUtils.getString(R.string.shenpi_jilu));
            mTvKaoqinGuanliKaoqinDaka.setSelected(true);
            ivChooseKaoqinDaka.setVisibility(View.VISIBLE);
            tvOptions.setText("全部教师");
            //校长可以查看考勤打卡统计,其他人显示空白页
            if (userCache.isSchoolMasterFlag()) {
                rl_clocked_in_cotainer.setVisibility(View.VISIBLE);
                iv_kaoqin_guanli_empty.setVisibility(View.GONE);
            } else {
                rl_clocked_in_cotainer.setVisibility(View.GONE);
                iv_kaoqin_guanli_empty.setVisibility(View.VISIBLE);
            }

        } else {
            mTvKaoqinGuanliKaoqinDaka.setSelected(false);
            ivChooseKaoqinDaka.setVisibility(View.GONE);
        }

        // The approval tab shows the approve/query buttons and reuses tvQingjiaTongji for the
        // approval-record text.
        if (textView.equals(mTvKaoqinGuanliDaohangShenpi)) {
            mTvKaoqinGuanliDaohangShenpi.setSelected(true);
            llLeaveApprove.setVisibility(View.VISIBLE);
            ivChooseShenpi.setVisibility(View.VISIBLE);
            tvQingjiaTongji.setVisibility(View.VISIBLE);
            tvQingjiaTongji.setText(StringUtils.getString(R.string.shenpi_jilu));
        } else {
            mTvKaoqinGuanliDaohangShenpi.setSelected(false);
            ivChooseShenpi.setVisibility(View.GONE);
            llLeaveApprove.setVisibility(View.GONE);
        }

    }


    /**
     * 弹窗选项点击的事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //一定要记得加上ThreadMode = ThreadMode.MAIN 来说明是在主线程
    public void onGetStickyEvent(AttendanceSettingEntity attendanceSettingEntity) {
        // Receives any AttendanceSettingEntity posted to the default EventBus and handles it on
        // the main thread, since it touches popups and starts activities. Every open popup is
        // closed, then type 1 to 6 opens group settings, attendance settings, leave-school
        // settings, data export, student management or teacher management. Any other type only
        // closes the popups.
        if (null != mDataUsageConfirmPopupWindow && mDataUsageConfirmPopupWindow.isShow()) {
            mDataUsageConfirmPopupWindow.dismiss();
        }
        if (mPopupView != null && mPopupView.isShow()) {
            mPopupView.dismiss();
        }
        if (mExportPopupView != null && mExportPopupView.isShow()) {
            mExportPopupView.dismiss();
        }
        if (mApprovePopupView != null && mApprovePopupView.isShow()) {
            mApprovePopupView.dismiss();
        }
        if (mMasterPopupView != null && mMasterPopupView.isShow()) {
            mMasterPopupView.dismiss();
        }
        //根据类型,跳转到相应的页面;
        int currentItemPosition = attendanceSettingEntity.getType();
        switch (currentItemPosition) {
            case 1:
                Intent intent = new Intent(this, GroupSettingActivity.class);
                startActivity(intent);
                //组织管理
                break;
            case 2:
                Intent intent1 = new Intent(this, KaoqinGuanliSettingActivity.class);
                startActivity(intent1);
                //考勤设置
                break;
            case 3:
                Intent intent2 = new Intent(this, LeaveSchoolSettingActivity.class);
                startActivity(intent2);
                //离校管理
                break;
            case 4:
                Intent intent3 = new Intent(this, AttendanceDataExportActivity.class);
                startActivity(intent3);
                //数据导出
                break;
            case 5:
                Intent intent4 = new Intent(this, StudentManageActivity.class);
                startActivity(intent4);
                //学生管理
                break;
            case 6:
                Intent intent5 = new Intent(this, TeacherManageActivity.class);
                startActivity(intent5);
                //教师管理
                break;
        }
    }


    /**
     * 请求校园请假名单
     *
     * @param leaveDate 请假的日期，为空的时候表示为当天
     */
    private void requestXiaoyuanQingjiaMingdan(String leaveDate) {

        // Loads the leave list for one date and fills the summary line, the approval badges and
        // selfBeanList; it also updates isAdmin and isMaster. An empty date means today.
        if (TextUtils.isEmpty(leaveDate)) {
            leaveDate = TimeUtil.getYYYY_MM_DD();
        }

        // Calendar.DAY_OF_WEEK counts Sunday as 1, so the value is shifted to Monday = 1 … Sunday
        // = 7 for getWeek. A Wednesday gives 4, which becomes 3; a Sunday gives 1, which becomes
        // 7.
        int week = getDayofWeek(leaveDate);
        // getDayofWeek  1-7（星期天是1）  转换过来就是 1-7（星期天是7）
        String weekStr = getWeek(week == 1 ? 7 : week - 1);
        mTvKaoqinGuanliRiqi.setText(leaveDate + "  星期" + weekStr);
        // The loading popup is dismissed in both the failure and response callbacks.
        mLoadingPopupWindow.show();

        // leaveDate is reassigned above, so a final copy is needed for the failure log inside the
        // callback.
        final String finalDate = leaveDate;
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_LEAVE_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("leaveDate", leaveDate)
                .newCall()
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> {
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                        });
                        Logger.getInstance(mActivity).writeRunLog("KaoqinGuanliActivity", "获取请假列表失败", "https://rest.campus.example/wisdom/leave/getLeaveList", "leaveDate:" + finalDate,
                                LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        mActivity.runOnUiThread(() -> {
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                        });
                        // A non-empty message field is treated as an error and shown; a body that
                        // only contains the word continues to the normal parse.
                        if (!TextUtils.isEmpty(json) && json.contains("message")) {
                            RespDataEntity respDataEntity = new Gson().fromJson(json, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
                                return;
                            }
                        }

                        LeaveListEntity leaveListEntity = new Gson().fromJson(json, LeaveListEntity.class);

                        List<MingdanBean> list = new ArrayList<>();
                        if (leaveListEntity == null) {
                            return;
                        }
                        // Missing counts are treated as 0, so the summary never prints null for
                        // them.
                        int endCount = leaveListEntity.getEndCount() != null ? leaveListEntity.getEndCount() : 0;
                        int teaLeaveCount = leaveListEntity.getTeaLeaveCount() != null ? leaveListEntity.getTeaLeaveCount() : 0;
                        int stuLeaveCount = leaveListEntity.getConLeaveCount() != null ? leaveListEntity.getConLeaveCount() : 0;

                        if (leaveListEntity.getAdminFlag() != null) {
                            if (leaveListEntity.getAdminFlag() == 1) {
                                isAdmin = true;
                            } else {
                                isAdmin = false;
                            }
                        }
                        if (leaveListEntity.getMasterFlag() != null) {
                            if (leaveListEntity.getMasterFlag() == 1) {
                                isMaster = true;
                            } else {
                                isMaster = false;
                            }
                        }
                        mActivity.runOnUiThread(() -> {

                            // 判断是否有待我审批的假条数
                            if (leaveListEntity != null && leaveListEntity.getApprovalTodoCount() != null && !leaveListEntity.getApprovalTodoCount().equals("0")) {
                                mTvKaoqinGuanliDaohangHongdian.setVisibility(View.VISIBLE);
                                tv_approve_mark.setVisibility(View.VISIBLE);
                                mTvKaoqinGuanliDaohangHongdian.setText(String.valueOf(leaveListEntity.getApprovalTodoCount()));
                                tv_approve_mark.setText(String.valueOf(leaveListEntity.getApprovalTodoCount()));
                            } else {
                                mTvKaoqinGuanliDaohangHongdian.setVisibility(View.GONE);
                                tv_approve_mark.setVisibility(View.GONE);
                            }

                            // The summary reads: N teachers on leave, M students on leave, K back
                            // from leave, filled from the three counts worked out above.
                            tvQingjiaTongji.setText("当前请假教师" + teaLeaveCount + "人，请假学生" + stuLeaveCount + "人，已销假" + endCount + "人");
                            tongji = "当前请假教师" + teaLeaveCount + "人，请假学生" + stuLeaveCount + "人，已销假" + endCount + "人";

                            List<LeaveListEntity.LeaveListDTO> leaveList = leaveListEntity.getLeaveList();
                            MingdanBean leaveBean;
                            // A missing leave list stops here after the summary is set, leaving
                            // selfBeanList and the label background as they were.
                            if (leaveList == null) {
                                return;
                            }
                            for (LeaveListEntity.LeaveListDTO leaveListDTO : leaveList) {
                                leaveBean = new MingdanBean();
                                leaveBean.setLeaveId(String.valueOf(leaveListDTO.getLeaveId()));
                                leaveBean.setUserId(String.valueOf(leaveListDTO.getUserId()));
                                leaveBean.setUserName(leaveListDTO.getUserName());
                                leaveBean.setUserType(leaveListDTO.getUserType());
                                leaveBean.setEndFlag(leaveListDTO.getEndFlag());
                                leaveBean.setDescribe(leaveListDTO.getDescribe());
                                list.add(leaveBean);
                            }

                            ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE);
                            new KaoqinGuanliQingjiaMindanAdapter(KaoqinGuanliActivity.this, list);
                            mActivity.runOnUiThread(() -> {
                            });
                            // selfBeanList is replaced in place, so anything holding the list
                            // reference sees the new rows.
                            selfBeanList.clear();
                            selfBeanList.addAll(list);

                            //少于10条时使用透明背景
                            if (selfBeanList.size() < 10) {
                                mTvKaoqinGuanliQingjiaShujuTongji.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_transparent_solid_ornge_stroke_big_corners));
                            } else {
                                mTvKaoqinGuanliQingjiaShujuTongji.setBackground(getResources().getDrawable(R.drawable.shape_rectangle_white_solid_ornge_stroke_big_corners));
                            }
                        });
                    }
                });
    }


    /**
     * 根据条件查询考勤打卡按周或按月的数据
     *
     * @param userType  角色类型
     * @param unitId    组织或班级的id
     * @param timeType  1按周、2按月
     * @param beginDate 开始日期
     * @param endDate   结束日期
     */
    private void reqAttendanceDataByWeekOrMonth(Integer userType, int unitId, int timeType, String beginDate,
                                                String endDate) {
        // POSTs JSON with userType, unitId, timeType (1 week, 2 month) and the bounds; month sends
        // null as endDate. The response fills the per-date table, the shared name lists, the month
        // no-picture count, the rate ring and the five counters. A message in the body zeroes the
        // counters and the ring instead.
        RxHttp.postJson(AttendanceConstant.GET_KQ_DATA_BY_WEEK_OR_MONTH)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("userType", userType)
                .add("unitId", unitId)
                .add("timeType", timeType)
                .add("beginDate", beginDate)
                .add("endDate", endDate)
                .newCall()
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> {
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                        });
                        Logger.getInstance(mActivity).writeRunLog("KaoqinGuanliActivity", "获取考勤打卡数据按周或月查询失败",
                                "https://rest.campus.example/wisdom/group/getKqDataByWeekOrMonthNew",
                                "userType:" + String.valueOf(userType) + " unitId:" + unitId + " timeType:" + timeType
                                        + " :beginDate:" + beginDate + " endDate:" + endDate,
                                LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        mActivity.runOnUiThread(() -> {
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                        });
                        if (json != null && !json.equals("")) {
                            // An error body ends the handling after the counters show 0 and the
                            // rate reads "0/0".
                            if (json.contains("message")) {
                                RespDataEntity respDataEntity = new Gson().fromJson(json, RespDataEntity.class);
                                mActivity.runOnUiThread(() -> {
                                    if (respDataEntity.getMessage() != null) {
                                        ToastUtils.toastContent(mActivity, respDataEntity.getMessage());
                                        tvClockInRate.setText("0/0");
                                        tvNotCheckinNum.setText(String.valueOf(0));
                                        tvDelayNum.setText(String.valueOf(0));
                                        tvLeaveEarlyNum.setText(String.valueOf(0));
                                        tvAskForLeaveNum.setText(String.valueOf(0));
                                        tvGetFeverNum.setText(String.valueOf(0));
                                        pbCheckIn.setCurrentDegree(0);
                                        pbCheckIn.invalidate();
                                    }
                                });
                                return;
                            }
                            // From here on, the parse and list building run on the OkHttp thread;
                            // only the view and adapter changes are posted.
                            AttendanceByWeekEntity weekEntity = new Gson().fromJson(json, AttendanceByWeekEntity.class);
                            //按日期的打卡统计
                            if (weekEntity.getDkList() != null && weekEntity.getDkList().size() > 0) {
                                // The table list is rebuilt inside the UI-thread runnable, so it
                                // never changes while the RecyclerView may be reading it.
                                mActivity.runOnUiThread(() -> {
                                    mDkListByWeekMonth.clear();
                                    for (int i = 0; i < weekEntity.getDkList().size(); i++) {
                                        AttendanceByWeekEntity.AttendenceDkListDTO source = weekEntity.getDkList().get(i);
                                        AttendanceByWeekEntity.AttendenceDkListDTO dkItem = new AttendanceByWeekEntity.AttendenceDkListDTO();
                                        dkItem.setKqDate(source.getKqDate());
                                        dkItem.setDkCount(source.getDkCount());
                                        dkItem.setUnDkCount(source.getUnDkCount());
                                        dkItem.setLateCount(source.getLateCount());
                                        dkItem.setEarlyCount(source.getEarlyCount());
                                        dkItem.setLeaveCount(source.getLeaveCount());
                                        dkItem.setFeverCount(source.getFeverCount());
                                        mDkListByWeekMonth.add(dkItem);
                                    }
                                    mWeekAdapter.setNewData(mDkListByWeekMonth);
                                });
                            } else {
                                // With no dated rows, the table is emptied rather than left
                                // showing the previous period.
                                mActivity.runOnUiThread(() -> {
                                    mDkListByWeekMonth.clear();
                                    mWeekAdapter.setNewData(null);
                                });
                            }
                            //未打卡名单
                            if (weekEntity.getUnDkList() != null && weekEntity.getUnDkList().size() > 0) {
                                // Week/month rows are copied into the day DTO type so the detail
                                // pages and mUnDkList accept either mode's data.
                                mUnDkList.clear();
                                for (int i = 0; i < weekEntity.getUnDkList().size(); i++) {
                                    AttendanceByWeekEntity.AttendenceListDTO source = weekEntity.getUnDkList().get(i);
                                    AttendanceByDayEntity.UnDkListDTO unDkItem = new AttendanceByDayEntity.UnDkListDTO();
                                    unDkItem.setUserName(source.getUserName());
                                    unDkItem.setUnitName(source.getUnitName());
                                    unDkItem.setUserType(source.getUserType());
                                    unDkItem.setCreatedate(source.getCreatedate());
                                    unDkItem.setDegree(source.getDegree());
                                    mUnDkList.add(unDkItem);
                                }
                            } else {
                                mUnDkList.clear();
                            }
                            //迟到名单
                            if (weekEntity.getLateList() != null && weekEntity.getLateList().size() > 0) {
                                mLateList.clear();
                                ArrayList<AttendanceByWeekEntity.AttendenceListDTO> lateList = weekEntity.getLateList();
                                for (int i = 0; i < lateList.size(); i++) {
                                    AttendanceByDayEntity.UnDkListDTO lateItem = new AttendanceByDayEntity.UnDkListDTO();
                                    lateItem.setUserName(lateList.get(i).getUserName());
                                    lateItem.setUnitName(lateList.get(i).getUnitName());
                                    lateItem.setCreatedate(lateList.get(i).getCreatedate());
                                    lateItem.setDegree(lateList.get(i).getDegree());
                                    lateItem.setUserType(lateList.get(i).getUserType());
                                    mLateList.add(lateItem);
                                }
                            } else {
                                mLateList.clear();
                            }
                            //早退名单
                            if (weekEntity.getEarlyList() != null && weekEntity.getEarlyList().size() > 0) {
                                mEarlyList.clear();
                                for (int i = 0; i < weekEntity.getEarlyList().size(); i++) {
                                    AttendanceByWeekEntity.AttendenceListDTO source = weekEntity.getEarlyList().get(i);
                                    AttendanceByDayEntity.UnDkListDTO earlyItem = new AttendanceByDayEntity.UnDkListDTO();
                                    earlyItem.setUserName(source.getUserName());
                                    earlyItem.setUnitName(source.getUnitName());
                                    earlyItem.setUserType(source.getUserType());
                                    earlyItem.setCreatedate(source.getCreatedate());
                                    earlyItem.setDegree(source.getDegree());
                                    mEarlyList.add(earlyItem);
                                }
                            } else {
                                mEarlyList.clear();
                            }
                            // The week/month no-picture figure has its own label; a null count
                            // shows 0.
                            if (weekEntity.getNoPicCount() != null) {
                                mActivity.runOnUiThread(() -> tvMonthUnbindCardNum.setText(String.valueOf(weekEntity.getNoPicCount())));
                            } else {
                                mActivity.runOnUiThread(() -> tvMonthUnbindCardNum.setText(String.valueOf(0)));
                            }
                            //打卡率
                            if (weekEntity.getDkRate() != null && !TextUtils.isEmpty("" + weekEntity.getUnDkCount())) {
                                // dkRate is a percentage string: "0" puts the ring at 0 and
                                // another value is divided by 100. Example: "75" sets the ring to
                                // 0.75 and the label to "75%".
                                if (weekEntity.getDkRate() != null && Float.valueOf(weekEntity.getDkRate()) == 0.0F) {
                                    mActivity.runOnUiThread(() -> {
                                        pbCheckIn.setCurrentDegree(0);
                                        pbCheckIn.invalidate();
                                    });
                                } else if (weekEntity.getDkRate() == null) {
                                    mActivity.runOnUiThread(() -> {
                                        pbCheckIn.setCurrentDegree(0);
                                        pbCheckIn.invalidate();
                                    });
                                } else {
                                    float rate = Float.valueOf(weekEntity.getDkRate()) / 100.0F;
                                    mActivity.runOnUiThread(() -> {
                                        pbCheckIn.setCurrentDegree(rate);
                                        pbCheckIn.invalidate();
                                    });
                                }
                                mActivity.runOnUiThread(() -> tvClockInRate.setText(weekEntity.getDkRate() + "%"));
                            } else {
                                mActivity.runOnUiThread(() -> tvClockInRate.setText("0%"));
                            }
                            if (!TextUtils.isEmpty("" + weekEntity.getUnDkCount())) {
                                mActivity.runOnUiThread(() -> tvNotCheckinNum.setText(String.valueOf(weekEntity.getUnDkCount())));
                            }
                            if (!TextUtils.isEmpty("" + weekEntity.getLateCount())) {
                                mActivity.runOnUiThread(() -> tvDelayNum.setText(String.valueOf(weekEntity.getLateCount())));
                            }
                            if (!TextUtils.isEmpty("" + weekEntity.getEarlyCount())) {
                                mActivity.runOnUiThread(() -> tvLeaveEarlyNum.setText(String.valueOf(weekEntity.getEarlyCount())));
                            }
                            if (!TextUtils.isEmpty("" + weekEntity.getLeaveCount())) {
                                mActivity.runOnUiThread(() -> tvAskForLeaveNum.setText(String.valueOf(weekEntity.getLeaveCount())));
                            }
                            if (!TextUtils.isEmpty("" + weekEntity.getFeverCount())) {
                                mActivity.runOnUiThread(() -> tvGetFeverNum.setText(String.valueOf(weekEntity.getFeverCount())));
                            }
                            if (weekEntity.getUnDkList() != null && weekEntity.getUnDkList().size() > 0) {
                                mUnDkList.clear();
                                for (int i = 0; i < weekEntity.getUnDkList().size(); i++) {
                                    AttendanceByWeekEntity.AttendenceListDTO source = weekEntity.getUnDkList().get(i);
                                    AttendanceByDayEntity.UnDkListDTO unDkItem = new AttendanceByDayEntity.UnDkListDTO();
                                    unDkItem.setUserName(source.getUserName());
                                    unDkItem.setUnitName(source.getUnitName());
                                    unDkItem.setUserType(source.getUserType());
                                    unDkItem.setCreatedate(source.getCreatedate());
                                    unDkItem.setDegree(source.getDegree());
                                    mUnDkList.add(unDkItem);
                                }
                            } else {
                                mUnDkList.clear();
                            }
                            //请假名单
                            if (weekEntity.getLeaveList() != null && weekEntity.getLeaveList().size() > 0) {
                                mAskForLeaveList.clear();
                                for (int i = 0; i < weekEntity.getLeaveList().size(); i++) {
                                    AttendanceByDayEntity.UnDkListDTO leaveItem = new AttendanceByDayEntity.UnDkListDTO();
                                    if (weekEntity.getLeaveList() != null && weekEntity.getLeaveList().get(i) != null) {
                                        if (weekEntity.getLeaveList().get(i).getUserName() != null) {
                                            leaveItem.setUserName(weekEntity.getLeaveList().get(i).getUserName());
                                        }
                                        leaveItem.setUnitName(weekEntity.getLeaveList().get(i).getUnitName());
                                        leaveItem.setUserType(weekEntity.getLeaveList().get(i).getUserType());
                                        leaveItem.setCreatedate(weekEntity.getLeaveList().get(i).getCreatedate());
                                        leaveItem.setDegree(weekEntity.getLeaveList().get(i).getDegree());
                                        mAskForLeaveList.add(leaveItem);
                                    }
                                }
                            } else {
                                mAskForLeaveList.clear();
                            }
                            //发热名单
                            if (weekEntity.getFeverList() != null && weekEntity.getFeverList().size() > 0) {
                                mFeverList.clear();
                                for (int i = 0; i < weekEntity.getFeverList().size(); i++) {
                                    AttendanceByWeekEntity.AttendenceListDTO source = weekEntity.getFeverList().get(i);
                                    AttendanceByDayEntity.UnDkListDTO feverItem = new AttendanceByDayEntity.UnDkListDTO();
                                    feverItem.setUserName(source.getUserName());
                                    feverItem.setUnitName(source.getUnitName());
                                    feverItem.setUserType(source.getUserType());
                                    feverItem.setCreatedate(source.getCreatedate());
                                    feverItem.setDegree(source.getDegree());
                                    mFeverList.add(feverItem);
                                }
                            } else {
                                mFeverList.clear();
                            }
                            if (json != null && !json.equals("")) {
                                return;
                            }
                            AppUtils.getUtils().toastContent(weekEntity.getResultMsg());
                            tvClockInRate.setText("0%");
                            tvNotCheckinNum.setText(String.valueOf(0));
                            tvDelayNum.setText(String.valueOf(0));
                            tvLeaveEarlyNum.setText(String.valueOf(0));
                            tvAskForLeaveNum.setText(String.valueOf(0));
                            tvGetFeverNum.setText(String.valueOf(0));
                            pbCheckIn.setCurrentDegree(0);
                            pbCheckIn.invalidate();
                        }
                    }
                });
    }


    /**
     * 根据条件查询考勤打卡日数据
     *
     * @param userType  角色类型
     * @param unitId    根据角色传组织或者班级的id
     * @param queryDate 格式YYYY-MM-DD
     */
    private void reqAttendanceDataByDay(Integer userType, int unitId, String queryDate) {
        // GETs the statistics for one date, where queryDate is tvDate's text (yyyy-MM-dd). The
        // counts are also saved to preferences under NO_PIC_COUNT, UNDK_COUNT, DK_COUNT and
        // TOTAL_PEOPLE_NUM, and the ring segment ends are saved through saveDegree, so addDrawView
        // can redraw the labels later without a request. A failure zeroes every figure and raises
        // splashCount.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_KQ_DATA_BY_DAY)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("userType", userType)
                .add("unitId", unitId)
                .add("queryDate", queryDate)
                .newCall()
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> {
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                            tvClockInRate.setText("0/0");
                            tvNotCheckinNum.setText(String.valueOf(0));
                            tvDelayNum.setText(String.valueOf(0));
                            tvLeaveEarlyNum.setText(String.valueOf(0));
                            tvAskForLeaveNum.setText(String.valueOf(0));
                            tvGetFeverNum.setText(String.valueOf(0));
                            pbCheckIn.setCurrentDegree(0);
                            pbCheckIn.invalidate();
                            splashCount++;
                        });
                        Logger.getInstance(mActivity).writeRunLog("KaoqinGuanliActivity", "获取考勤打卡数据按日查询失败",
                                "https://rest.campus.example/wisdom/group/getKqDataByDayNew",
                                "userType:" + String.valueOf(userType) + " unitId:" + unitId + " queryDate:" + queryDate,
                                LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        mActivity.runOnUiThread(() -> {
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                        });
                        // Only a message that is present and non-empty counts as an error and
                        // stops the handling.
                        if (!TextUtils.isEmpty(json) && json.contains("message")) {
                            RespDataEntity respDataEntity = new Gson().fromJson(json, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
                                return;
                            }
                        }


                        if (json == null) {
                            return;
                        }
                        AttendanceByDayEntity attendanceByDayEntity = new Gson().fromJson(json,
                                AttendanceByDayEntity.class);
                        // A non-null code marks an error response. While splashCount is 1 (the
                        // first load) the figures are zeroed with no toast; above 1 the server
                        // message is shown too. In both cases the saved total becomes 0.
                        if (attendanceByDayEntity.getCode() != null && splashCount == 1) {
                            mActivity.runOnUiThread(() -> {
                                tvClockInRate.setText("0/0");
                                tvNotCheckinNum.setText(String.valueOf(0));
                                tvDelayNum.setText(String.valueOf(0));
                                tvLeaveEarlyNum.setText(String.valueOf(0));
                                tvAskForLeaveNum.setText(String.valueOf(0));
                                tvGetFeverNum.setText(String.valueOf(0));
                                pbCheckIn.setCurrentDegree(0);
                                pbCheckIn.invalidate();
                                splashCount++;
                                mTotalPeopleNum = 0;
                                SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", mTotalPeopleNum);
                                return;
                            });
                            return;
                        } else if (attendanceByDayEntity.getCode() != null && splashCount > 1) {
                            mActivity.runOnUiThread(() -> {
                                tvClockInRate.setText("0/0");
                                tvNotCheckinNum.setText(String.valueOf(0));
                                tvDelayNum.setText(String.valueOf(0));
                                tvLeaveEarlyNum.setText(String.valueOf(0));
                                tvAskForLeaveNum.setText(String.valueOf(0));
                                tvGetFeverNum.setText(String.valueOf(0));
                                pbCheckIn.setCurrentDegree(0);
                                pbCheckIn.invalidate();
                                ToastUtils.toastContent(mActivity, attendanceByDayEntity.getMessage());
                                mTotalPeopleNum = 0;
                                SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", mTotalPeopleNum);
                                return;
                            });
                            splashCount++;
                            return;
                        } else {
                            // 未拍摄
                            if (attendanceByDayEntity.getNoPicCount() != null && attendanceByDayEntity.getNoPicCount() != 0) {
                                mTotalPeopleNum = mTotalPeopleNum + attendanceByDayEntity.getNoPicCount();
                                SharePrefUtil.saveInt(mActivity, "NO_PIC_COUNT",
                                        attendanceByDayEntity.getNoPicCount());
                                runOnUiThread(() -> {
                                    tvUnbindCardNum.setText(String.valueOf(attendanceByDayEntity.getNoPicCount()));
                                    return;
                                });
                            } else {
                                SharePrefUtil.saveInt(mActivity, "NO_PIC_COUNT", 0);
                                runOnUiThread(() -> {
                                    tvUnbindCardNum.setText(String.valueOf(0));
                                    return;
                                });
                            }
                            //未打卡
                            if (attendanceByDayEntity.getUnSwipeCount() != null && attendanceByDayEntity.getUnSwipeCount() != 0) {
                                mTotalPeopleNum = mTotalPeopleNum + attendanceByDayEntity.getUnSwipeCount();
                                SharePrefUtil.saveInt(mActivity, "UNDK_COUNT",
                                        attendanceByDayEntity.getUnSwipeCount());
                            } else {
                                SharePrefUtil.saveInt(mActivity, "UNDK_COUNT", 0);
                            }
                            //已打卡
                            if (attendanceByDayEntity.getDkCount() != null && attendanceByDayEntity.getDkCount() != 0) {
                                mTotalPeopleNum = mTotalPeopleNum + attendanceByDayEntity.getDkCount();
                                SharePrefUtil.saveInt(mActivity, "DK_COUNT", attendanceByDayEntity.getDkCount());
                            } else {
                                SharePrefUtil.saveInt(mActivity, "DK_COUNT", 0);
                            }
                            //获取发热,请假次数
                            if (attendanceByDayEntity.getFeverCount() != null && attendanceByDayEntity.getFeverCount() != 0) {
                                mActivity.runOnUiThread(() -> {
                                    tvTemperatureUnusualNum.setText(String.valueOf(attendanceByDayEntity.getFeverCount()));
                                    return;
                                });
                            } else {
                                mActivity.runOnUiThread(() -> {
                                    tvTemperatureUnusualNum.setText(String.valueOf(0));
                                    return;
                                });
                            }
                            if (attendanceByDayEntity.getLeaveCount() != null && attendanceByDayEntity.getLeaveCount() != 0) {
                                mActivity.runOnUiThread(() -> {
                                    tvAskForLeaveSchoolNum.setText(String.valueOf(attendanceByDayEntity.getLeaveCount()));
                                    return;
                                });
                            } else {
                                mActivity.runOnUiThread(() -> {
                                    tvAskForLeaveSchoolNum.setText(String.valueOf(0));
                                    return;
                                });
                            }
                            //获取早退,晚到,未打卡
                            if (!TextUtils.isEmpty(attendanceByDayEntity.getEarlyCount() + "")) {
                                mActivity.runOnUiThread(() -> {
                                    tvLeaveEarlierNum.setText(String.valueOf(attendanceByDayEntity.getEarlyCount()));
                                    return;
                                });
                            } else {
                                mActivity.runOnUiThread(() -> {
                                    tvLeaveEarlierNum.setText(String.valueOf(0));
                                    return;
                                });
                            }
                            if (!TextUtils.isEmpty(attendanceByDayEntity.getLateCount() + "")) {
                                mActivity.runOnUiThread(() -> {
                                    tvLateNum.setText(String.valueOf(attendanceByDayEntity.getLateCount()));
                                    return;
                                });

                            } else {
                                mActivity.runOnUiThread(() -> {
                                    tvLateNum.setText(String.valueOf(0));
                                    return;
                                });

                            }
                            if (!TextUtils.isEmpty(attendanceByDayEntity.getUnSwipeCount() + "")) {
                                mActivity.runOnUiThread(() -> {
                                    tvNotPunchedInNum.setText(String.valueOf(attendanceByDayEntity.getUnSwipeCount()));
                                    return;
                                });
                            } else {
                                mActivity.runOnUiThread(() -> {
                                    tvNotPunchedInNum.setText(String.valueOf(0));
                                    return;
                                });
                            }

                            // Splits 360 degrees among the three counts; each share is a float
                            // ratio times 360, cut down to an int. Example: 10 no-picture, 30
                            // not-swiped and 60 clocked-in give 100 people and 36, 108 and 216
                            // degrees. saveDegree then stores the running ends 36, 144 and 360.
                            int noBindCardNum = 0;//未绑卡的人数
                            int undkCardNum = 0; //未打卡的人数
                            int dkCardNum = 0; //已打卡人数
                            if (attendanceByDayEntity.getNoPicCount() != null && attendanceByDayEntity.getNoPicCount() != 0) {
                                noBindCardNum = attendanceByDayEntity.getNoPicCount();
                            }
                            if (attendanceByDayEntity.getUnSwipeCount() != null && attendanceByDayEntity.getUnSwipeCount() != 0) {
                                undkCardNum = attendanceByDayEntity.getUnSwipeCount();
                            }
                            if (attendanceByDayEntity.getDkCount() != null && attendanceByDayEntity.getDkCount() != 0) {
                                dkCardNum = attendanceByDayEntity.getDkCount();
                            }
                            int totalPeople = noBindCardNum + undkCardNum + dkCardNum;
                            if (totalPeople != 0) {
                                mTotalPeopleNum = noBindCardNum + dkCardNum + undkCardNum;
                                SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", totalPeople);
                                int noBindCardDegree = (int) ((float) noBindCardNum / totalPeople * 360);
                                int undkDegree = (int) ((float) undkCardNum / totalPeople * 360);
                                int dkDegree = (int) ((float) dkCardNum / totalPeople * 360);
                                int finalNoBindCardNum = noBindCardNum;
                                int finalUndkCardNum = undkCardNum;
                                int finalDkCardNum = dkCardNum;
                                // The old labels are removed first, so labels from the previous
                                // query disappear even if a segment is now empty; then each shows
                                // its count followed by 人.
                                mActivity.runOnUiThread(() -> {
                                    rlDataCircleContainer.removeView(mNotBindItem);
                                    rlDataCircleContainer.removeView(mNotPunchedInItem);
                                    rlDataCircleContainer.removeView(mPunchedInItem);
                                    TextView notBindCardTv = mNotBindItem.findViewById(R.id.tv_num);
                                    TextView notPunchedInTv = mNotPunchedInItem.findViewById(R.id.tv_num);
                                    TextView punchedInTv = mPunchedInItem.findViewById(R.id.tv_num);
                                    notBindCardTv.setText(finalNoBindCardNum + "人");
                                    notPunchedInTv.setText(finalUndkCardNum + "人");
                                    punchedInTv.setText(finalDkCardNum + "人");
                                });
                                // With one non-zero count, that segment is the whole ring, and its
                                // label goes at 90 degrees, which is straight below the centre
                                // because screen y grows downward.
                                if (noBindCardNum != 0 && undkCardNum == 0 && dkCardNum == 0) {
                                    saveDegree(noBindCardDegree, 0, 0);
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mNotBindItem, 90.0, finalNoBindCardNum);
                                    });
                                } else if (noBindCardNum == 0 && undkCardNum != 0 && dkCardNum == 0) {
                                    saveDegree(0, noBindCardDegree + undkDegree, 0);
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mNotPunchedInItem, 90.0, finalUndkCardNum);
                                        return;
                                    });
                                } else if (noBindCardNum == 0 && undkCardNum == 0 && dkCardNum != 0) {
                                    saveDegree(0, 0, noBindCardDegree + dkDegree);
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mPunchedInItem, 90.0, finalDkCardNum);
                                        return;
                                    });
                                } else if (noBindCardNum == 0 && undkCardNum != 0 && dkCardNum != 0) {
                                    // Label angles are segment midpoints measured from -90 (the
                                    // top): half the segment minus 90 plus the segments before it.
                                    // Using the example above: no-picture 36/2 - 90 = -72,
                                    // not-swiped 108/2 - 90 + 36 = 0, clocked-in 216/2 - 90 + 144
                                    // = 162.
                                    saveDegree(0, undkDegree, undkDegree + dkDegree);
                                    int notPunchedInAngle = (undkDegree / 2) - 90;
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mNotPunchedInItem, (double) notPunchedInAngle, finalUndkCardNum);
                                        return;
                                    });
                                    int punchedInAngle = (dkDegree / 2) - 90 + undkDegree;
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mPunchedInItem, (double) punchedInAngle, finalDkCardNum);
                                        return;
                                    });
                                } else if (noBindCardNum != 0 && undkCardNum == 0 && dkCardNum != 0) {
                                    saveDegree(noBindCardDegree, 0, noBindCardDegree + dkDegree);
                                    int notBindCardAngle = (noBindCardDegree / 2) - 90;
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mNotBindItem, (double) notBindCardAngle, finalNoBindCardNum);
                                        return;
                                    });
                                    int punchedInAngle = (dkDegree / 2) - 90 + noBindCardDegree;
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mPunchedInItem, (double) punchedInAngle, finalDkCardNum);
                                        return;
                                    });
                                } else if (noBindCardNum != 0 && undkCardNum != 0 && dkCardNum == 0) {
                                    saveDegree(noBindCardDegree, noBindCardDegree + undkDegree, 0);
                                    int notBindCardAngle = (noBindCardDegree / 2) - 90;
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mNotBindItem, (double) notBindCardAngle, finalNoBindCardNum);
                                        return;
                                    });
                                    int notPunchedInAngle = (undkDegree / 2) - 90 + noBindCardDegree;
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mNotPunchedInItem, (double) notPunchedInAngle, finalUndkCardNum);
                                        return;
                                    });
                                } else if (noBindCardNum != 0 && undkCardNum != 0 && dkCardNum != 0) {
                                    saveDegree(noBindCardDegree, noBindCardDegree + undkDegree,
                                            noBindCardDegree + undkDegree + dkDegree);
                                    int notBindCardAngle = (noBindCardDegree / 2) - 90;
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mNotBindItem, (double) notBindCardAngle, finalNoBindCardNum);
                                        return;
                                    });
                                    int undkAngle = (undkDegree / 2) - 90 + noBindCardDegree;
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mNotPunchedInItem, (double) undkAngle, finalUndkCardNum);
                                        return;
                                    });
                                    int punchedInAngle = (dkDegree / 2) - 90 + noBindCardDegree + undkDegree;
                                    mActivity.runOnUiThread(() -> {
                                        addConvertView(mPunchedInItem, (double) punchedInAngle, finalDkCardNum);
                                        return;
                                    });
                                }
                                // Invalidated after saveDegree, so the redraw happens once the new
                                // segment ends are stored.
                                mActivity.runOnUiThread(() -> {
                                    mCustomCircleBar.invalidate();
                                    return;
                                });
                            } else {
                                // With nobody counted, the saved degrees and total go to 0 and
                                // every label is taken off the ring.
                                saveDegree(0, 0, 0);
                                SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", 0);
                                mActivity.runOnUiThread(() -> {
                                    rlDataCircleContainer.removeView(mNotBindItem);
                                    rlDataCircleContainer.removeView(mNotPunchedInItem);
                                    rlDataCircleContainer.removeView(mPunchedInItem);
                                    mCustomCircleBar.invalidate();
                                    return;
                                });
                            }
                            // Day late and early rows already have the shared DTO type, so they
                            // are copied in as they are.
                            if (attendanceByDayEntity.getLateList() != null && attendanceByDayEntity.getLateList().size() > 0) {
                                mLateList.clear();
                                mLateList.addAll(attendanceByDayEntity.getLateList());
                            } else {
                                mLateList.clear();
                            }
                            if (attendanceByDayEntity.getEarlyList() != null && attendanceByDayEntity.getEarlyList().size() > 0) {
                                mEarlyList.clear();
                                mEarlyList.addAll(attendanceByDayEntity.getEarlyList());
                            } else {
                                mEarlyList.clear();
                            }
                            //获取请假名单
                            if (attendanceByDayEntity.getLeaveList() != null && attendanceByDayEntity.getLeaveList().size() > 0) {
                                mAskForLeaveList.clear();
                                for (int k = 0; k < attendanceByDayEntity.getLeaveList().size(); k++) {
                                    AttendanceByDayEntity.UnDkListDTO leaveList = new AttendanceByDayEntity.UnDkListDTO();
                                    if (attendanceByDayEntity.getLeaveList() != null && attendanceByDayEntity.getLeaveList().get(k) != null) {
                                        if (attendanceByDayEntity.getLeaveList().get(k).getUserName() != null) {
                                            leaveList.setUserName(attendanceByDayEntity.getLeaveList().get(k).getUserName());
                                        }
                                        leaveList.setUserId(attendanceByDayEntity.getLeaveList().get(k).getUserId());
                                        leaveList.setUnitName(attendanceByDayEntity.getLeaveList().get(k).getUnitName());
                                        leaveList.setUserType(attendanceByDayEntity.getLeaveList().get(k).getUserType());
                                        leaveList.setCreatedate(attendanceByDayEntity.getLeaveList().get(k).getCreatedate());
                                        leaveList.setDegree(attendanceByDayEntity.getLeaveList().get(k).getDegree());
                                        mAskForLeaveList.add(leaveList);
                                    }
                                }
                            } else {
                                mAskForLeaveList.clear();
                            }
                            // The clocked-in list is changed on the UI thread because it is the
                            // adapter's data.
                            if (attendanceByDayEntity.getDkList() != null && attendanceByDayEntity.getDkList().size() > 0) {
                                mActivity.runOnUiThread(() -> {
                                    mDkList.clear();
                                    mDkList.addAll(attendanceByDayEntity.getDkList());
                                    mClockedInStatusAdapter.setNewData(mDkList);
                                    return;
                                });

                            } else {
                                mActivity.runOnUiThread(() -> {
                                    mDkList.clear();
                                    mClockedInStatusAdapter.setNewData(null);
                                    return;
                                });
                            }
                            if (attendanceByDayEntity.getFeverList() != null && attendanceByDayEntity.getFeverList().size() > 0) {
                                mFeverList.clear();
                                for (int j = 0; j < attendanceByDayEntity.getFeverList().size(); j++) {
                                    AttendanceByDayEntity.UnDkListDTO feverList = new AttendanceByDayEntity.UnDkListDTO();
                                    feverList.setUserName(attendanceByDayEntity.getFeverList().get(j).getUserName());
                                    feverList.setUnitName(attendanceByDayEntity.getFeverList().get(j).getUnitName());
                                    feverList.setUserType(attendanceByDayEntity.getFeverList().get(j).getUserType());
                                    feverList.setCreatedate(attendanceByDayEntity.getFeverList().get(j).getCreatedate());
                                    feverList.setDegree(attendanceByDayEntity.getFeverList().get(j).getDegree());
                                    mFeverList.add(feverList);
                                }
                            } else {
                                mFeverList.clear();
                            }
                            if (attendanceByDayEntity.getUnDkUserList() != null && attendanceByDayEntity.getUnDkUserList().size() > 0) {
                                List datas = attendanceByDayEntity.getUnDkUserList();
                                mActivity.runOnUiThread(() -> {
                                    mNotClockedInStatusAdapter.setNewData(datas);
                                    return;
                                });
                            } else {
                                mActivity.runOnUiThread(() -> {
                                    mNotClockedInStatusAdapter.setNewData(null);
                                    return;
                                });
                            }
                            // mUnDkList is given the response's list object itself here, while the
                            // other lists are cleared and refilled.
                            if (attendanceByDayEntity.getUnDkList() != null && attendanceByDayEntity.getUnDkList().size() > 0) {
                                mUnDkList = attendanceByDayEntity.getUnDkList();
                            } else {
                                mUnDkList.clear();
                            }
                            // The label shows clocked-in/required, for example "45/60", and the
                            // ring gets 45/60 = 0.75. A required count of 0 or null leaves the
                            // ring at 0 so nothing is divided by zero; a null clocked-in count
                            // counts as 0.
                            if (!TextUtils.isEmpty(attendanceByDayEntity.getDkCount() + "") && !TextUtils.isEmpty(attendanceByDayEntity.getNeedDkCount() + "")) {
                                mActivity.runOnUiThread(() -> tvClockInRate.setText(attendanceByDayEntity.getDkCount() + "/" + attendanceByDayEntity.getNeedDkCount()));
                                mActivity.runOnUiThread(() -> {
                                    if (attendanceByDayEntity.getNeedDkCount() != null && attendanceByDayEntity.getNeedDkCount() == 0) {
                                        pbCheckIn.setCurrentDegree(0);
                                        pbCheckIn.invalidate();
                                        tvClockInRate.setText(attendanceByDayEntity.getDkCount() + "/" + attendanceByDayEntity.getNeedDkCount());
                                    } else if (attendanceByDayEntity.getNeedDkCount() == null) {
                                        pbCheckIn.setCurrentDegree(0);
                                        pbCheckIn.invalidate();
                                        return;
                                    } else {
                                        float rate = (attendanceByDayEntity.getDkCount() == null ? 0f : Float.valueOf(attendanceByDayEntity.getDkCount())) / Float.valueOf(attendanceByDayEntity.getNeedDkCount());
                                        pbCheckIn.setCurrentDegree(rate);
                                        pbCheckIn.invalidate();
                                    }
                                });
                            } else {
                                mActivity.runOnUiThread(() -> tvClockInRate.setText("0/0"));
                            }
                            //到校,离校人数
                            if (attendanceByDayEntity.getInSchoolCount() != null && !TextUtils.isEmpty(attendanceByDayEntity.getInSchoolCount() + "")) {
                                mActivity.runOnUiThread(() -> tvAtSchool.setText("到校：" + attendanceByDayEntity.getInSchoolCount() + "人"));
                            } else {
                                mActivity.runOnUiThread(() -> tvAtSchool.setText("到校：" + 0 + "人"));
                            }
                            if (attendanceByDayEntity.getLeaveSchoolCount() != null && !TextUtils.isEmpty(attendanceByDayEntity.getLeaveSchoolCount() + "")) {
                                mActivity.runOnUiThread(() -> tvLeaveSchool.setText("离校：" + attendanceByDayEntity.getLeaveSchoolCount() + "人"));
                            } else {
                                mActivity.runOnUiThread(() -> tvLeaveSchool.setText("离校：" + 0 + "人"));
                            }

                            //获取二级的未打卡,迟到,早退,请假,发热次数
                            if (!TextUtils.isEmpty(attendanceByDayEntity.getUnDkCount() + "")) {
                                mActivity.runOnUiThread(() -> tvNotCheckinNum.setText(String.valueOf(attendanceByDayEntity.getUnDkCount())));
                            }
                            if (!TextUtils.isEmpty(attendanceByDayEntity.getLateCount() + "")) {
                                mActivity.runOnUiThread(() -> tvDelayNum.setText(String.valueOf(attendanceByDayEntity.getLateCount())));
                            }
                            if (!TextUtils.isEmpty(attendanceByDayEntity.getEarlyCount() + "")) {
                                mActivity.runOnUiThread(() -> tvLeaveEarlyNum.setText(String.valueOf(attendanceByDayEntity.getEarlyCount())));
                            }
                            if (!TextUtils.isEmpty(attendanceByDayEntity.getLeaveCount() + "")) {
                                mActivity.runOnUiThread(() -> tvAskForLeaveNum.setText(String.valueOf(attendanceByDayEntity.getLeaveCount())));
                            }
                            if (!TextUtils.isEmpty(attendanceByDayEntity.getFeverCount() + "")) {
                                mActivity.runOnUiThread(() -> tvGetFeverNum.setText(String.valueOf(attendanceByDayEntity.getFeverCount())));
                            }

                        }
                    }
                });

    }


    /**
     * 将统计项视图添加到圆环周围的对应角度
     */
    private void addConvertView(View convertView, Double degree, int num) {

        // Places one label view around the ring. It runs 200 ms later on the ring's handler
        // because the geometry uses the ring's measured size, and an unlaid-out view reports width
        // 0. The centre comes from the ring's global rectangle minus half the fixed 200-pixel
        // label size; the label sits 4/3 of the radius out along the given angle. Labels on the
        // left are moved further left, and close not-clocked/clocked labels are pushed apart.
        mCustomCircleBar.postDelayed(new Runnable() {
            @Override
            public void run() {

                Rect baseRect = new Rect();
                Rect subRect = new Rect();

                //  获取圆环的区域
                mCustomCircleBar.getGlobalVisibleRect(baseRect);

                //  获取容器的区域
                rlDataCircleContainer.getGlobalVisibleRect(subRect);

                // 让view置顶(remove and layout)
                rlDataCircleContainer.removeView(convertView);
                rlDataCircleContainer.addView(convertView);
                RelativeLayout.LayoutParams cParams = (RelativeLayout.LayoutParams) convertView.getLayoutParams();
                int subViewWidth = 200;
                int subViewHeight = 200;
                cParams.width = subViewWidth;
                cParams.height = subViewHeight;
                convertView.setLayoutParams(cParams);

                //  计算圆环的中心点位置
                int centerX = (baseRect.left + (mCustomCircleBar.getWidth() - subViewWidth / 2) / 2);
                int centerY = (baseRect.top - subRect.top + (mCustomCircleBar.getHeight() - subViewHeight / 2) / 2);

                //  基于X,Y，计算角度的位置
                // 半径
                double radius = (mCustomCircleBar.getWidth() / 2);
                // The point lies at the centre plus radius and a further third of the radius along
                // the angle. With centerX 290 and radius 300: 0 degrees gives x = 690, and -90
                // degrees leaves x at 290 while y moves up by 400.
                double oneThirdX = centerX + (Math.cos(Math.toRadians(degree)) * (radius)) + (Math.cos(Math.toRadians(degree)) * (radius) / 3);
                double oneThirdY = centerY + (Math.sin(Math.toRadians(degree)) * (radius)) + (Math.sin(Math.toRadians(degree)) * (radius) / 3);


                //在圆环左侧时再向左偏移,人数为四位数时多偏移一些
                if (Math.cos(Math.toRadians(degree)) * (radius) < 0) {

                    double differ = (radius) * Math.cos(Math.toRadians(degree)) / 6;
                    differ = Math.abs(differ);
                    oneThirdX = oneThirdX - differ;

                    if (num > 999 & num < 9999) {
                        oneThirdX = oneThirdX - 20;
                    }
                }


                SharePrefUtil.getInt(CampusApplication.getContext(), "NO_PIC_DEGREE", 0);
                // These are the cumulative segment ends from the last saveDegree call, read when
                // the runnable fires. When they differ by less than 20 degrees, the not-clocked
                // label moves 90 left and the clocked label 10 right; for example ends of 350 and
                // 360 trigger the move.
                int save_degree2 = SharePrefUtil.getInt(CampusApplication.getContext(), "UNDK_DEGREE", 0);
                int save_degree3 = SharePrefUtil.getInt(CampusApplication.getContext(), "DK_DEGREE", 0);

                //当未打卡和已打卡重叠了,错开显示
                if (Math.abs(save_degree3 - save_degree2) < 20) { //注意是degree的差值
                    if (convertView == mNotPunchedInItem) {
                        oneThirdX = oneThirdX - 90;
                    }
                    if (convertView == mPunchedInItem) {
                        oneThirdX = oneThirdX + 10;
                    }
                }

                // 设置坐标位置
                convertView.setY((float) oneThirdY);
                convertView.setX((float) oneThirdX);

            }
        }, 200);
    }

    /**
     * Stores the three cumulative segment ends, with 0 for a missing segment; addConvertView reads
     * the second and third to detect labels that sit too close.
     */
    private void saveDegree(int degree1, int degree2, int degree3) {
        SharePrefUtil.saveInt(mActivity, "NO_PIC_DEGREE", degree1);
        SharePrefUtil.saveInt(mActivity, "UNDK_DEGREE", degree2);
        SharePrefUtil.saveInt(mActivity, "DK_DEGREE", degree3);
    }


    /**
     * 获取待审批列表
     */
    void requestApproveList() {

        // Loads the pending approvals. An error message is toasted; an empty list resets the
        // badges to "0" only while the approval tab is selected; a non-empty list replaces
        // approvaTodolList and sets both badges to its size. The row conversion runs on the OkHttp
        // thread, and the shared list is changed only in posted runnables.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_APPROVAL_TODO_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout)));
                        // 待审批请求超时错误日志
                        Logger.getInstance(mActivity).writeRunLog("KaoqinGuanliActivity", "获取待审批列表失败", "https://rest.campus.example/wisdom/leave/getApprovalTodoList", "", LogUtil.getLogLocation(),
                                System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json) && json.contains("message")) {
                            RespDataEntity respDataEntity = new Gson().fromJson(json, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
                                return;
                            }
                        }

                        ApprovalTodoListEntity approvalTodoListEntity =
                                new Gson().fromJson(json, ApprovalTodoListEntity.class);
                        // The clear is posted, so it runs on the UI thread before the refill that
                        // is posted later.
                        mActivity.runOnUiThread(() -> approvaTodolList.clear());
                        List<KaoqinGuanliShenpiBean.ApprovalTodoListBean> list = new ArrayList<>();
                        List<ApprovalTodoListEntity.ApprovalTodoListDTO> approvalTodoList =
                                approvalTodoListEntity.getApprovalTodoList();
                        /*校园请假名单是选中的状态*/
                        if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                            mActivity.runOnUiThread(() -> ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE));
                        } else if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                            mActivity.runOnUiThread(() -> ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE));

                        }


                        // Stops here when there is nothing pending; both badges keep their old
                        // text unless the approval tab is open.
                        if (approvalTodoList == null || approvalTodoList.size() == 0) {
                            if (mTvKaoqinGuanliDaohangShenpi.isSelected()) {
                                mActivity.runOnUiThread(() -> {
                                    ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE);
                                    mTvKaoqinGuanliDaohangHongdian.setText("0");
                                    tv_approve_mark.setText("0");
                                    tv_approve_mark.setVisibility(View.GONE);
                                });
                            }

                            return;
                        }
                        for (ApprovalTodoListEntity.ApprovalTodoListDTO approvalTodoListDTO : approvalTodoList) {
                            KaoqinGuanliShenpiBean.ApprovalTodoListBean shenpiBean = new KaoqinGuanliShenpiBean.ApprovalTodoListBean();
                            shenpiBean.setLeaveId(approvalTodoListDTO.getLeaveId());
                            shenpiBean.setUserId(approvalTodoListDTO.getUserId());
                            shenpiBean.setUserName(approvalTodoListDTO.getUserName());
                            shenpiBean.setUnitName(approvalTodoListDTO.getUnitName());
                            shenpiBean.setCreatedate(approvalTodoListDTO.getCreatedate());
                            shenpiBean.setUserType(approvalTodoListDTO.getUserType());
                            // Converts leaveDuration to the Double the bean setter takes.
                            shenpiBean.setLeaveDuration(Double.valueOf(approvalTodoListDTO.getLeaveDuration()));
                            list.add(shenpiBean);
                        }

                        new KaoqinGuanliShenpiAdapter(KaoqinGuanliActivity.this, list);
                        /*数据显示就隐藏*/
                        mActivity.runOnUiThread(() -> ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE));
                        mActivity.runOnUiThread(() -> {
                            approvaTodolList.clear();
                            approvaTodolList.addAll(list);
                        });

                        // The badge count becomes the number of rows received, replacing the count
                        // from the leave-list response.
                        if (list.size() > 0) {
                            mActivity.runOnUiThread(() -> {

                                mTvKaoqinGuanliDaohangHongdian.setVisibility(View.VISIBLE);
                                mTvKaoqinGuanliDaohangHongdian.setText(String.valueOf(list.size()));
                                tv_approve_mark.setVisibility(View.VISIBLE);
                                tv_approve_mark.setText(String.valueOf(list.size()));

                            });

                        }


                    }


                });
    }


    /**
     * 控制右上角设置按钮的显示隐藏(两种情况都隐藏)
     *
     * @param isShow 参数
     */
    private void isShowSettingButton(boolean isShow) {
        // Hides the top-right setting entry; the argument makes no difference to the result.
        if (isShow) {
            mLlRightSetting.setVisibility(View.GONE);

        } else {
            mLlRightSetting.setVisibility(View.GONE);
        }
    }

    /**
     * 根据月份偏移量计算要查询的月份(yyyy-MM)
     */
    private void obtainMonth() {
        // Adds monthBefore months to today and keeps the first seven characters as yyyy-MM. In
        // March, monthBefore -2 gives January; Calendar.add moves into the previous year when the
        // shift passes January.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, monthBefore);
        Date date = calendar.getTime();
        yueDate = TimeUtil.dateToString(date).substring(0, 7);
    }

    /**
     * Month label for tvDate: yueDate with "-" replaced by "/", as yyyy/MM. It also refreshes
     * yueDate.
     */
    private String getBeginEndMonth() {
        obtainMonth();
        String monthBegin = yueDate.replace("-", "/");

        return monthBegin;
    }

    /**
     * Week label: both bounds in yyyy/MM/dd with the first five characters ("yyyy/") dropped,
     * giving "MM/dd - MM/dd". It also refreshes the bounds.
     */
    private String getBeginEndWeek() {
        obtainWeek();
        String startTime = zhouBeginDate.replace("-", "/");
        String start = startTime.substring(5, startTime.length());
        String endTime = zhouEndDate.replace("-", "/");
        String end = endTime.substring(5, endTime.length());
        return start + " - " + end;
    }

    /**
     * 根据当前日期获得所在周的日期区间（周一和周日日期）
     */
    private void obtainWeek() {
        // Finds the Monday and Sunday of the week weekBefore days away, counting weeks from Monday
        // to Sunday. On a Wednesday, DAY_OF_WEEK 4 becomes 3, so the start moves -2 days and the
        // end +4. On a Sunday, 1 becomes 0 and then 7, so the start moves back 6 days to that
        // week's Monday. weekBefore -7 moves both a week back.
        Calendar cal = Calendar.getInstance();
        //  转换为周一为1、周日为7
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayWeek == 0) {
            dayWeek = 7;
        }
        //往前走
        cal.add(Calendar.DATE, -dayWeek + 1 + weekBefore);
        Date mondayDate = cal.getTime();
        zhouBeginDate = TimeUtil.dateToString(mondayDate).substring(0, 10);

        Calendar cal1 = Calendar.getInstance();
        //  转换为周一为1、周日为7
        int dayWeek1 = cal1.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayWeek1 == 0) {
            dayWeek1 = 7;
        }
        cal1.add(Calendar.DATE, -dayWeek1 + 7 + weekBefore);
        //  往后走
        Date sundayDate = cal1.getTime();
        zhouEndDate = TimeUtil.dateToString(sundayDate).substring(0, 10);
    }

    /**
     * 通过日期获取是星期几（1-7）
     *
     * @param dt 参数
     * @return int
     */
    private int getDayofWeek(String dt) {
        // Returns Calendar.DAY_OF_WEEK (Sunday = 1). Parsing uses a ParsePosition, so bad input
        // raises no exception: parse returns null and the calendar keeps the current time, which
        // is also what an empty string gives.
        Calendar cal = Calendar.getInstance();
        if (dt.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = sdf.parse(dt, new ParsePosition(0));
            if (date != null) cal.setTime(new Date(date.getTime()));
        }
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 点击按天查看考勤打卡的显示状态,统一跳转到详情页面
     *
     * @param queryType 参数
     */
    private void jump2DKDetailPage(Integer queryType) {
        // Opens the status list for late (1), early (2) or not clocked (4). Its timeType is 1 for
        // day, 2 for week and 3 for month, not the 1 = week, 2 = month sent to the server. Day and
        // month send the literal string "null" as endDate. On the approval tab no userType extra
        // is added.
        Intent intent = new Intent(this, GetDkOtherStatusListActivity.class);
        if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
            intent.putExtra("userType",
                    AttendenceByDayRequest.TEACHER);
        } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
            intent.putExtra("userType",
                    AttendenceByDayRequest.STUDENT);
        }
        intent.putExtra("queryType", queryType);
        intent.putExtra("unitId", mUnitId);
        if (tvDay.isSelected()) {
            intent.putExtra("timeType", 1);
            intent.putExtra("beginDate", tvDate.getText().toString());
            intent.putExtra("endDate", "null");
        } else if (tvWeek.isSelected()) {
            intent.putExtra("timeType", 2);
            intent.putExtra("beginDate", zhouBeginDate);
            intent.putExtra("endDate", zhouEndDate);
        } else if (tvMonth.isSelected()) {
            intent.putExtra("timeType", 3);
            intent.putExtra("beginDate", yueDate);
            intent.putExtra("endDate", "null");
        }
        startActivity(intent);

    }

    /**
     * 弹出组织/班级选择列表,选中后按当前条件重新查询
     *
     * @param paramList 参数
     */
    private void showPopupwindow(ArrayList<ColumnEntity> paramList) {

        // Lists the group names and opens the chooser only when the list has entries. The picked
        // id is saved to COLUMN_ID and read back into mUnitId, and the current tab's query is sent
        // again for the current range. Exceptions thrown while doing so are logged and then
        // ignored.
        List<String> stringArrayItems = new ArrayList<>();
        if (paramList != null && paramList.size() > 0) {
            for (int i = 0; i < paramList.size(); i++) {
                stringArrayItems.add(paramList.get(i).getName());
            }

            MinePopupWindowChooseFunction dialog = new MinePopupWindowChooseFunction(this) {
                @Override
                public void onItemChooseFunction(int position, String content) {
                    try {
                        SharePrefUtil.saveInt(KaoqinGuanliActivity.this, "COLUMN_ID", paramList.get(position).getId());
                        mUnitId = SharePrefUtil.getInt(KaoqinGuanliActivity.this, "COLUMN_ID", 0);
                        if (!TextUtils.isEmpty("" + paramList.get(position).getName()))
                            tvOptions.setText(paramList.get(position).getName());

                        if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                            if (tvDay.isSelected()) {
                                reqAttendanceDataByDay(AttendenceByDayRequest.TEACHER, mUnitId, tvDate.getText().toString());

                            } else if (tvWeek.isSelected()) {
                                obtainWeek();
                                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 1, zhouBeginDate, zhouEndDate);
                            } else if (tvMonth.isSelected()) {
                                obtainMonth();
                                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 2, yueDate, null);
                            }
                        } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                            if (tvDay.isSelected()) {
                                reqAttendanceDataByDay(AttendenceByDayRequest.STUDENT, mUnitId, tvDate.getText().toString());
                            } else if (tvWeek.isSelected()) {
                                obtainWeek();
                                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.STUDENT, mUnitId, 1, zhouBeginDate, zhouEndDate);
                            } else if (tvMonth.isSelected()) {
                                obtainMonth();
                                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.STUDENT, mUnitId, 2, yueDate, null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.saveException(mActivity, e);
                    }
                }
            };
            dialog.showDialog(stringArrayItems);
        }
    }

    /**
     * 选择日期后刷新校园请假名单
     */
    private void updateTeacherBirth() {

        // The date picker opens on today and setMaxDate blocks future dates. The picked date is
        // zero-padded, for example month index 2 and day 5 become "03" and "05", because
        // DatePicker months start at 0. It is stored in the day field and the leave list is
        // reloaded.
        Calendar calendar = Calendar.getInstance();
        MyDatePickerDialog temperature = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month = (monthOfYear + 1) + "";
                String day = dayOfMonth + "";
                if ((monthOfYear + 1) < 10) {
                    month = "0" + month;
                }
                if (dayOfMonth < 10) {
                    day = "0" + day;
                }
                KaoqinGuanliActivity.this.day = year + "-" + month + "-" + day;
                requestXiaoyuanQingjiaMingdan(KaoqinGuanliActivity.this.day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        temperature.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        DatePicker dp = temperature.getDatePicker();
        dp.setMaxDate(calendar.getTimeInMillis());
        temperature.setCanceledOnTouchOutside(true);
        temperature.show();
    }


    /**
     * One handler for every registered view, chosen by id.
     */
    @Override
    public void onClick(View v) {
        // Tapping the rate ring does nothing in day mode. In week or month mode it opens the
        // per-date list, with timeType 1 for week or 2 for month and titleType 1 = week teacher, 2
        // = week student, 3 = month teacher, 4 = month student.
        if (v.getId() == R.id.custom_pb_check_in) {
            if (tvDay.isSelected()) {
                return;
            } else if (tvWeek.isSelected() || tvMonth.isSelected()) {
                Intent intent = new Intent(mActivity, GetDkListByWeekOrMonthActivity.class);
                if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                    intent.putExtra("userType", AttendenceByDayRequest.TEACHER);
                } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                    intent.putExtra("userType", AttendenceByDayRequest.STUDENT);
                }
                intent.putExtra("unitId", mUnitId);
                //周
                if (tvWeek.isSelected()) {
                    intent.putExtra("timeType", 1);
                    intent.putExtra("beginDate", zhouBeginDate);
                    intent.putExtra("endDate", zhouEndDate);
                } else if (tvMonth.isSelected()) {
                    intent.putExtra("timeType", 2);
                    intent.putExtra("beginDate", yueDate);
                    intent.putExtra("endDate", "null");
                }
                if (tvWeek.isSelected() && mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                    intent.putExtra("titleType", 1);
                } else if (tvWeek.isSelected() && mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                    intent.putExtra("titleType", 2);
                } else if (tvMonth.isSelected() && mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                    intent.putExtra("titleType", 3);
                } else if (tvMonth.isSelected() && mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                    intent.putExtra("titleType", 4);
                }
                startActivity(intent);
            }
        } else if (v.getId() == R.id.ll_more_contaienr) {

            // Admins get the general popup whether or not they are masters; masters only get the
            // approve popup; everyone else gets the export popup.
            if (isAdmin && isMaster) {
                mPopupView.show();
            } else if (isAdmin) {
                mPopupView.show();
            } else if (isMaster) {
                mApprovePopupView.show();
            } else {
                mExportPopupView.show();
            }

        } else if (v.getId() == R.id.tv_ask_for_leave_num || v.getId() == R.id.tv_ask_for_leave) {
            Intent intent = new Intent(this, AskForLeaveActivity.class);
            // The leave rows go through the TempCacheUtil singleton instead of the intent.
            TempCacheUtil.Companion.getSInstance().setMAskForLeaveList(mAskForLeaveList);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_leave_early_num || v.getId() == R.id.tv_leave_early) {
            jump2DKDetailPage(2);
        } else if (v.getId() == R.id.tv_delay_num || v.getId() == R.id.tv_delay) {
            jump2DKDetailPage(1);
        } else if (v.getId() == R.id.tv_not_checkin_num || v.getId() == R.id.tv_not_checkin) {
            jump2DKDetailPage(4);
        } else if (v.getId() == R.id.ll_pre_date_container) {
            // The loading popup appears before the offset changes. Day mode moves one day back,
            // week mode 7 days and month mode one month; then the current query is resent.
            mLoadingPopupWindow.show();
            // 上一页
            if (tvDay.isSelected()) {
                mDayCount += 1;
                tvDate.setText(TimeUtil.getOldDate(mDayCount));
            } else if (tvWeek.isSelected()) {
                weekBefore -= 7;
                tvDate.setText(getBeginEndWeek());
            } else if (tvMonth.isSelected()) {
                monthBefore -= 1;
                tvDate.setText(getBeginEndMonth());
            }
            sendRequestByOptions();
        } else if (v.getId() == R.id.ll_next_date_container) {
            // Moving forward past the current period is refused. In day mode mDayCount briefly
            // becomes -1 and is put back to 0; in week or month mode an offset already at 0 stops
            // the step. A refusal shows a toast and closes the loading popup without sending a
            // request.
            mLoadingPopupWindow.show();
            // 下一页
            if (tvDay.isSelected()) {
                mDayCount -= 1;
                if (mDayCount < 0) {
                    mDayCount = 0;
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    if (mLoadingPopupWindow.isShow()) {
                        mLoadingPopupWindow.dismiss();
                    }
                    return;
                }
                tvDate.setText(TimeUtil.getOldDate(mDayCount));
            } else if (tvWeek.isSelected()) {
                if (weekBefore >= 0) {
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    if (mLoadingPopupWindow.isShow()) {
                        mLoadingPopupWindow.dismiss();
                    }
                    return;
                }
                weekBefore += 7;
                tvDate.setText(getBeginEndWeek());
            } else if (tvMonth.isSelected()) {
                if (monthBefore >= 0) {
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    if (mLoadingPopupWindow.isShow()) {
                        mLoadingPopupWindow.dismiss();
                    }
                    return;
                }
                monthBefore += 1;
                tvDate.setText(getBeginEndMonth());
            }
            sendRequestByOptions();
        } else if (v.getId() == R.id.tv_sign_in) {
            // Switches the sign-in indicator to "signed in"; the detail containers and lists end
            // up GONE after the second write.
            tvSignIn.setSelected(true);
            ivSignIn.setVisibility(View.VISIBLE);
            tvNotSignIn.setSelected(false);
            ivNotSignIn.setVisibility(View.INVISIBLE);
            llClockedInDetailsContainer.setVisibility(View.VISIBLE);
            llClockedInDetailsContainer.setVisibility(View.GONE);
            llNotClockedInDetailsContainer.setVisibility(View.INVISIBLE);
            llNotClockedInDetailsContainer.setVisibility(View.GONE);
            rvClockedInContainer.setVisibility(View.VISIBLE);
            rvClockedInContainer.setVisibility(View.GONE);
            rvNotClockedInContainer.setVisibility(View.GONE);

        } else if (v.getId() == R.id.tv_not_sign_in) {
            tvSignIn.setSelected(false);
            ivSignIn.setVisibility(View.INVISIBLE);
            tvNotSignIn.setSelected(true);
            ivNotSignIn.setVisibility(View.VISIBLE);
            llClockedInDetailsContainer.setVisibility(View.INVISIBLE);
            llClockedInDetailsContainer.setVisibility(View.GONE);
            llNotClockedInDetailsContainer.setVisibility(View.VISIBLE);
            llNotClockedInDetailsContainer.setVisibility(View.GONE);
            rvClockedInContainer.setVisibility(View.INVISIBLE);
            rvClockedInContainer.setVisibility(View.GONE);
            rvNotClockedInContainer.setVisibility(View.VISIBLE);
            rvNotClockedInContainer.setVisibility(View.GONE);

        } else if (v.getId() == R.id.tv_day) {
            // Day mode shows the ring panel and rebuilds tvDate from mDayCount, because week or
            // month mode had replaced it with a range label that cannot be sent as queryDate.
            rlDataContainer.setVisibility(View.VISIBLE);
            rlTableContainer.setVisibility(View.GONE);
            tv_week_month_alert.setVisibility(View.INVISIBLE);
            tvDay.setSelected(true);
            tvWeek.setSelected(false);
            tvMonth.setSelected(false);
            tvDate.setText(TimeUtil.getOldDate(mDayCount));
            tvAtSchool.setVisibility(View.VISIBLE);
            tvLeaveSchool.setVisibility(View.VISIBLE);
            tvClockInPrompt.setVisibility(View.INVISIBLE);
            llClockedInContainer.setVisibility(View.VISIBLE);
            llClockedInContainer.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            llDetailsWeekMonthContainer.setVisibility(View.INVISIBLE);
            llDetailsWeekMonthContainer.setVisibility(View.GONE);
            viewDetailsLine.setVisibility(View.INVISIBLE);
            viewDetailsLine.setVisibility(View.GONE);
            rvWeekMonthContainer.setVisibility(View.INVISIBLE);
            rvWeekMonthContainer.setVisibility(View.GONE);
            if (tvSignIn.isSelected()) {
                llClockedInDetailsContainer.setVisibility(View.VISIBLE);
                llClockedInDetailsContainer.setVisibility(View.GONE);
                llNotClockedInDetailsContainer.setVisibility(View.INVISIBLE);
                llNotClockedInDetailsContainer.setVisibility(View.GONE);
                rvNotClockedInContainer.setVisibility(View.GONE);
                rvClockedInContainer.setVisibility(View.VISIBLE);
                rvClockedInContainer.setVisibility(View.GONE);
            } else if (tvNotSignIn.isSelected()) {
                llClockedInDetailsContainer.setVisibility(View.INVISIBLE);
                llClockedInDetailsContainer.setVisibility(View.GONE);
                llNotClockedInDetailsContainer.setVisibility(View.VISIBLE);
                llNotClockedInDetailsContainer.setVisibility(View.GONE);
                rvClockedInContainer.setVisibility(View.VISIBLE);
                rvClockedInContainer.setVisibility(View.GONE);
                rvNotClockedInContainer.setVisibility(View.VISIBLE);
                rvNotClockedInContainer.setVisibility(View.GONE);
            }
            mLoadingPopupWindow.show();
            if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                reqAttendanceDataByDay(AttendenceByDayRequest.TEACHER, mUnitId, tvDate.getText().toString());
            } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                reqAttendanceDataByDay(AttendenceByDayRequest.STUDENT, mUnitId, tvDate.getText().toString());
            }
        } else if (v.getId() == R.id.tv_week) {
            rlTableContainer.setVisibility(View.VISIBLE);
            rlDataContainer.setVisibility(View.GONE);
            tv_week_month_alert.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.INVISIBLE);
            viewLine.setVisibility(View.GONE);
            tvDay.setSelected(false);
            tvWeek.setSelected(true);
            tvMonth.setSelected(false);
            tvAtSchool.setVisibility(View.INVISIBLE);
            tvLeaveSchool.setVisibility(View.INVISIBLE);
            tvClockInPrompt.setVisibility(View.VISIBLE);
            llClockedInContainer.setVisibility(View.INVISIBLE);
            llClockedInContainer.setVisibility(View.GONE);
            llClockedInDetailsContainer.setVisibility(View.INVISIBLE);
            llClockedInDetailsContainer.setVisibility(View.GONE);
            llNotClockedInDetailsContainer.setVisibility(View.INVISIBLE);
            llNotClockedInDetailsContainer.setVisibility(View.GONE);
            llDetailsWeekMonthContainer.setVisibility(View.VISIBLE);
            llDetailsWeekMonthContainer.setVisibility(View.GONE);
            viewDetailsLine.setVisibility(View.VISIBLE);
            viewDetailsLine.setVisibility(View.GONE);
            rvNotClockedInContainer.setVisibility(View.INVISIBLE);
            rvNotClockedInContainer.setVisibility(View.GONE);
            rvClockedInContainer.setVisibility(View.INVISIBLE);
            rvClockedInContainer.setVisibility(View.GONE);
            rvWeekMonthContainer.setVisibility(View.VISIBLE);
            rvWeekMonthContainer.setVisibility(View.GONE);
            // The label call already runs obtainWeek; the bounds are then sent with timeType 1.
            tvDate.setText(getBeginEndWeek());
            obtainWeek();
            mLoadingPopupWindow.show();
            if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 1, zhouBeginDate, zhouEndDate);
            } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.STUDENT, mUnitId, 1, zhouBeginDate, zhouEndDate);
            }
        } else if (v.getId() == R.id.tv_month) {
            rlTableContainer.setVisibility(View.VISIBLE);
            rlDataContainer.setVisibility(View.GONE);
            tv_week_month_alert.setVisibility(View.VISIBLE);
            tvDay.setSelected(false);
            tvWeek.setSelected(false);
            tvMonth.setSelected(true);
            tvAtSchool.setVisibility(View.INVISIBLE);
            tvLeaveSchool.setVisibility(View.INVISIBLE);
            tvClockInPrompt.setVisibility(View.VISIBLE);
            llClockedInContainer.setVisibility(View.INVISIBLE);
            llClockedInContainer.setVisibility(View.GONE);
            llClockedInDetailsContainer.setVisibility(View.INVISIBLE);
            llClockedInDetailsContainer.setVisibility(View.GONE);
            llNotClockedInDetailsContainer.setVisibility(View.INVISIBLE);
            rvNotClockedInContainer.setVisibility(View.INVISIBLE);
            rvNotClockedInContainer.setVisibility(View.GONE);
            viewLine.setVisibility(View.INVISIBLE);
            viewLine.setVisibility(View.GONE);
            llDetailsWeekMonthContainer.setVisibility(View.VISIBLE);
            llDetailsWeekMonthContainer.setVisibility(View.GONE);
            viewDetailsLine.setVisibility(View.VISIBLE);
            viewDetailsLine.setVisibility(View.GONE);
            rvClockedInContainer.setVisibility(View.INVISIBLE);
            rvClockedInContainer.setVisibility(View.GONE);
            rvWeekMonthContainer.setVisibility(View.VISIBLE);
            rvWeekMonthContainer.setVisibility(View.GONE);
            // The month label refreshes yueDate, and the request sends it with timeType 2 and a
            // null endDate.
            tvDate.setText(getBeginEndMonth());
            obtainMonth();
            mLoadingPopupWindow.show();
            if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                obtainWeek();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 2, yueDate, null);
            } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                obtainMonth();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.STUDENT, mUnitId, 2, yueDate, null);
            }
        } else if (v.getId() == R.id.tv_options) {
            // The unit chooser shows teacher groups on the teacher tab and classes on the student
            // tab; on the approval tab it does nothing.
            if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                showPopupwindow(mTeacherList);
            } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                showPopupwindow(mStudentList);
            }
        } else if (v.getId() == R.id.ll_finish_activity) {
            // Finishes first and then writes the click log with this page's name and URL.
            finish();
            // 创建日志记录对象
            Logger.getInstance(this).writeClickLog("教师管理点击返回", getActivityName(), getActivityUrl(), "");
        } else if (v.getId() == R.id.ll_right_setting) {
            // 跳转到考勤设置
            startActivity(new Intent(this, KaoqinGuanliSettingActivity.class));
            // 记录点击日志
            Logger.getInstance(this).writeClickLog("教师管理点击更多", getActivityName(), getActivityUrl(), "");
        } else if (v.getId() == R.id.ll_kaoqin_guanli_xiaoyuan_qingjia_mingdan) {
            // addDrawView first redraws the ring labels from the last saved counts, so the ring is
            // not bare while the request runs. mUnitId goes back to 0 to match the "all classes"
            // text, and the student query for the current range follows.
            addDrawView();
            setSelected(mTvKaoqinGuanliXiaoyuanQingjiamingdan);
            tvQingjiaTongji.setVisibility(View.GONE);
            slAttendenceContainer.setVisibility(View.GONE);
            slCheckInContainer.setVisibility(View.VISIBLE);
            rl_clocked_in_cotainer.setVisibility(View.VISIBLE);
            mTvKaoqinGuanliQingjiaShujuTongji.setVisibility(View.GONE);
            ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE);
            llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.GONE);
            tvOptions.setText(StringUtils.getString(R.string.quanbu_banji));
            //界面显示完毕,数据来了之后再显示
            mLoadingPopupWindow.show();
            mUnitId = 0;
            if (tvDay.isSelected()) {
                reqAttendanceDataByDay(AttendenceByDayRequest.STUDENT, mUnitId, tvDate.getText().toString());
            } else if (tvWeek.isSelected()) {
                obtainWeek();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.STUDENT, mUnitId, 1, zhouBeginDate, zhouEndDate);
            } else if (tvMonth.isSelected()) {
                obtainMonth();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.STUDENT, mUnitId, 2, yueDate, null);
            }
        } else if (v.getId() == R.id.rl_kaoqin_guanli_shenpi) {
            // The approval tab only swaps containers; its data comes from requestApproveList on
            // resume.
            setSelected(mTvKaoqinGuanliDaohangShenpi);
            mTvKaoqinGuanliQingjiaShujuTongji.setVisibility(View.GONE);
            slAttendenceContainer.setVisibility(View.VISIBLE);
            llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.GONE);
            tvQingjiaTongji.setVisibility(View.GONE);
            slCheckInContainer.setVisibility(View.GONE);
            rl_clocked_in_cotainer.setVisibility(View.GONE);

        } else if (v.getId() == R.id.ll_kaoqin_guanli_kaoqin_daka) {

            // Same flow as the student tab with the TEACHER type and the "all teachers" text. The
            // attendance summary label is shown only here, so its click handler's calendar target
            // is set only on this tab.
            addDrawView();
            setSelected(mTvKaoqinGuanliKaoqinDaka);
            tvQingjiaTongji.setVisibility(View.GONE);
            slAttendenceContainer.setVisibility(View.GONE);
            slCheckInContainer.setVisibility(View.VISIBLE);
            mTvKaoqinGuanliQingjiaShujuTongji.setText(StringUtils.getString(R.string.my_attendance_summary));
            mTvKaoqinGuanliQingjiaShujuTongji.setVisibility(View.VISIBLE);
            ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE);
            llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.GONE);
            tvOptions.setText(StringUtils.getString(R.string.quanbu_jiaoshi));

            mUnitId = 0;
            //界面显示完毕,数据来了之后再显示
            mLoadingPopupWindow.show();
            if (tvDay.isSelected()) {
                reqAttendanceDataByDay(AttendenceByDayRequest.TEACHER, mUnitId, tvDate.getText().toString());
            } else if (tvWeek.isSelected()) {
                obtainWeek();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 1, zhouBeginDate, zhouEndDate);
            } else if (tvMonth.isSelected()) {
                obtainMonth();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 2, yueDate, null);
            }

        } else if (v.getId() == R.id.ll_kaoqin_guanli_xuanze_riqi) {
            updateTeacherBirth();

        } else if (v.getId() == R.id.iv_kaoqin_guanli_faqi) {
            //发起请假弹出框
            new QingjiaMoreWindow(KaoqinGuanliActivity.this, 1, getActivityName(), getActivityUrl()).showMoreWindow(mIvKaoqinGuanliFaqi);
            // 记录点击日志
            Logger.getInstance(this).writeClickLog("点击发起请假", getActivityName(), getActivityUrl(), "");
        } else if (v.getId() == R.id.tv_kaoqin_guanli_qingjia_shuju_tongji) {
            /*
             * 考勤管理,我的考勤,日历
             */
            Intent intent = new Intent();
            // The calendar class is set only while the teacher tab is selected, which is the only
            // tab whose handler shows this label.
            if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                intent.setClass(this, AttendanceTeacherCalendarActivity.class);
                intent.putExtra("userName", "null");

            }
            startActivity(intent);

        } else if (v.getId() == R.id.tv_data_usage) {
            //用户说明
            mDataUsageConfirmPopupWindow.show();
        } else if (v.getId() == R.id.custom_circle_bar) {
            // The ring summary gets tvDate's text as queryDate, along with the tab's user type and
            // the current unit.
            Intent intent = new Intent(mActivity, PunchedInSummaryActivity.class);
            if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                intent.putExtra("userType", AttendenceByDayRequest.TEACHER);
            } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                intent.putExtra("userType", AttendenceByDayRequest.STUDENT);
            }
            intent.putExtra("unitId", mUnitId);
            intent.putExtra("queryDate", tvDate.getText().toString());
            startActivity(intent);
        } else if (v.getId() == R.id.tv_unbind_card || v.getId() == R.id.tv_unbind_card_num) {
            Intent intent = new Intent(mActivity, NotBindCardSummaryActivity.class);
            if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                intent.putExtra("userType", AttendenceByDayRequest.TEACHER);
            } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                intent.putExtra("userType", AttendenceByDayRequest.STUDENT);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.tv_body_temperature_unusual || v.getId() == R.id.tv_body_temperature_unusual_num) {
            // Temperature page with queryType 3 and the same day/week/month extras as
            // jump2DKDetailPage, where timeType is 1, 2 or 3.
            Intent intent = new Intent(this, TemperatureAbnormalActivity.class);
            if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                intent.putExtra("userType", AttendenceByDayRequest.TEACHER);
            } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                intent.putExtra("userType", AttendenceByDayRequest.STUDENT);
            }
            intent.putExtra("queryType", 3);
            intent.putExtra("unitId", mUnitId);
            if (tvDay.isSelected()) {
                intent.putExtra("timeType", 1);
                intent.putExtra("beginDate", tvDate.getText().toString());
                intent.putExtra("endDate", "null");
            } else if (tvWeek.isSelected()) {
                intent.putExtra("timeType", 2);
                intent.putExtra("beginDate", zhouBeginDate);
                intent.putExtra("endDate", zhouEndDate);
            } else if (tvMonth.isSelected()) {
                intent.putExtra("timeType", 3);
                intent.putExtra("beginDate", yueDate);
                intent.putExtra("endDate", "null");
            }
            startActivity(intent);
        } else if (v.getId() == R.id.tv_not_punched_in_num || v.getId() == R.id.tv_not_punched_in) {
            jump2DKDetailPage(4);
        } else if (v.getId() == R.id.tv_late_num || v.getId() == R.id.tv_late) {
            jump2DKDetailPage(1);
        } else if (v.getId() == R.id.tv_leave_earlier_num || v.getId() == R.id.tv_leave_earlier) {
            jump2DKDetailPage(2);
        } else if (v.getId() == R.id.tv_ask_for_leave_school_num || v.getId() == R.id.tv_ask_for_leave_school) {
            Intent intent = new Intent(this, AskForLeaveActivity.class);
            TempCacheUtil.Companion.getSInstance().setMAskForLeaveList(mAskForLeaveList);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_get_fever_num || v.getId() == R.id.tv_get_fever) {
            Intent intent = new Intent(this, TemperatureAbnormalActivity.class);
            if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                intent.putExtra("userType", AttendenceByDayRequest.TEACHER);
            } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                intent.putExtra("userType", AttendenceByDayRequest.STUDENT);
            }
            intent.putExtra("queryType", 3);
            intent.putExtra("unitId", mUnitId);
            if (tvDay.isSelected()) {
                intent.putExtra("timeType", 1);
                intent.putExtra("beginDate", tvDate.getText().toString());
                intent.putExtra("endDate", "null");
            } else if (tvWeek.isSelected()) {
                intent.putExtra("timeType", 2);
                intent.putExtra("beginDate", zhouBeginDate);
                intent.putExtra("endDate", zhouEndDate);
            } else if (tvMonth.isSelected()) {
                intent.putExtra("timeType", 3);
                intent.putExtra("beginDate", yueDate);
                intent.putExtra("endDate", "null");
            }
            startActivity(intent);
        } else if (v.getId() == R.id.tv_month_unbind_card_num || v.getId() == R.id.tv_month_unbind_card) {
            Intent intent = new Intent(mActivity, NotBindCardSummaryActivity.class);
            if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                intent.putExtra("userType", AttendenceByDayRequest.TEACHER);
            } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                intent.putExtra("userType", AttendenceByDayRequest.STUDENT);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.approve_text) {
            // The approve, record, query, statistics and my-submissions buttons on the approval
            // tab each open their own page; the record and statistics pages get the literal "null"
            // as userName.
            startActivity(new Intent(this, KaoqinApproveActivity.class));
        } else if (v.getId() == R.id.approve_recode_text) {
            Intent intent = new Intent(this, KaoqinShenpiJiluActivity.class);
            intent.putExtra("userName", "null");
            startActivity(intent);
        } else if (v.getId() == R.id.leave_query_text) {
            startActivity(new Intent(this, KaoqinLeaveQueryActivity.class));
        } else if (v.getId() == R.id.leave_tongji_text) {
            Intent intent = new Intent(this, KaoqinShujuTongjiActivity.class);
            intent.putExtra("userName", "null");
            startActivity(intent);
        } else if (v.getId() == R.id.leave_my_submit_text) {
            startActivity(new Intent(this, KaoqinWoTijiaoDeJiatiaoActivity.class));
        }

    }

    /**
     * Rebuilds the ring labels from the counts that the last day response saved to preferences,
     * using the same angle maths as reqAttendanceDataByDay. It runs on the UI thread from a click,
     * so runOnUiThread executes its runnables at once. Example: saved counts 0, 20 and 20 give 180
     * and 180 degrees, labels at 0 and 180, and stored ends 180 and 360.
     */
    private void addDrawView() {

        int save_no_pic = SharePrefUtil.getInt(mActivity, "NO_PIC_COUNT", 0);
        int save_unsawp = SharePrefUtil.getInt(mActivity, "UNDK_COUNT", 0);
        int save_dk_count = SharePrefUtil.getInt(mActivity, "DK_COUNT", 0);
        // All three saved counts at 0 give total 0, which clears the labels and resets the saved
        // degrees and total instead of dividing by zero.
        int totalPeople = save_no_pic + save_dk_count + save_unsawp;
        if (totalPeople != 0) {
            mTotalPeopleNum = totalPeople;
            SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", totalPeople);
            int noBindCardDegree = (int) ((float) save_no_pic / totalPeople * 360);
            int undkDegree = (int) ((float) save_unsawp / totalPeople * 360);
            int dkDegree = (int) ((float) save_dk_count / totalPeople * 360);
            mActivity.runOnUiThread(() -> {
                rlDataCircleContainer.removeView(mNotBindItem);
                rlDataCircleContainer.removeView(mNotPunchedInItem);
                rlDataCircleContainer.removeView(mPunchedInItem);
                TextView notBindCardTv = mNotBindItem.findViewById(R.id.tv_num);
                TextView notPunchedInTv = mNotPunchedInItem.findViewById(R.id.tv_num);
                TextView punchedInTv = mPunchedInItem.findViewById(R.id.tv_num);
                notBindCardTv.setText(save_no_pic + "人");
                notPunchedInTv.setText(save_unsawp + "人");
                punchedInTv.setText(save_dk_count + "人");
            });
            if (save_no_pic != 0 && save_unsawp == 0 && save_dk_count == 0) {
                saveDegree(noBindCardDegree, 0, 0);
                mActivity.runOnUiThread(() -> {
                    addConvertView(mNotBindItem, 90.0, save_no_pic);
                });
            } else if (save_no_pic == 0 && save_unsawp != 0 && save_dk_count == 0) {
                saveDegree(0, noBindCardDegree + undkDegree, 0);
                mActivity.runOnUiThread(() -> {
                    addConvertView(mNotPunchedInItem, 90.0, save_unsawp);
                });
            } else if (save_no_pic == 0 && save_unsawp == 0 && save_dk_count != 0) {
                saveDegree(0, 0, noBindCardDegree + dkDegree);
                mActivity.runOnUiThread(() -> {
                    addConvertView(mPunchedInItem, 90.0, save_dk_count);
                });
            } else if (save_no_pic == 0 && save_unsawp != 0 && save_dk_count != 0) {
                saveDegree(0, undkDegree, undkDegree + dkDegree);
                int notPunchedInAngle = (undkDegree / 2) - 90;
                addConvertView(mNotPunchedInItem, (double) notPunchedInAngle, save_unsawp);
                int punchedInAngle = (dkDegree / 2) - 90 + undkDegree;
                addConvertView(mPunchedInItem, (double) punchedInAngle, save_dk_count);
            } else if (save_no_pic != 0 && save_unsawp == 0 && save_dk_count != 0) {
                saveDegree(noBindCardDegree, 0, noBindCardDegree + dkDegree);
                int notBindCardAngle = (noBindCardDegree / 2) - 90;
                addConvertView(mNotBindItem, (double) notBindCardAngle, save_no_pic);
                int punchedInAngle = (dkDegree / 2) - 90 + noBindCardDegree;
                addConvertView(mPunchedInItem, (double) punchedInAngle, save_dk_count);
            } else if (save_no_pic != 0 && save_unsawp != 0 && save_dk_count == 0) {
                saveDegree(noBindCardDegree, noBindCardDegree + undkDegree, 0);
                int notBindCardAngle = (noBindCardDegree / 2) - 90;
                addConvertView(mNotBindItem, (double) notBindCardAngle, save_no_pic);
                int notPunchedInAngle = (undkDegree / 2) - 90 + noBindCardDegree;
                addConvertView(mNotPunchedInItem, (double) notPunchedInAngle, save_unsawp);
            } else if (save_no_pic != 0 && save_unsawp != 0 && save_dk_count != 0) {
                saveDegree(noBindCardDegree, noBindCardDegree + undkDegree,
                        noBindCardDegree + undkDegree + dkDegree);
                int notBindCardAngle = (noBindCardDegree / 2) - 90;
                addConvertView(mNotBindItem, (double) notBindCardAngle, save_no_pic);
                int notPunchedInAngle = (undkDegree / 2) - 90 + noBindCardDegree;
                addConvertView(mNotPunchedInItem, (double) notPunchedInAngle, save_unsawp);
                int punchedInAngle = (dkDegree / 2) - 90 + noBindCardDegree + undkDegree;
                addConvertView(mPunchedInItem, (double) punchedInAngle, save_dk_count);
            }
            mActivity.runOnUiThread(() -> {
                mCustomCircleBar.invalidate();
            });

        } else {

            saveDegree(0, 0, 0);
            SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", 0);
            mActivity.runOnUiThread(() -> {
                rlDataCircleContainer.removeView(mNotBindItem);
                rlDataCircleContainer.removeView(mNotPunchedInItem);
                rlDataCircleContainer.removeView(mPunchedInItem);
                mCustomCircleBar.invalidate();
            });
        }
    }

    /**
     * Maps 1 to 7 to the Chinese weekday numerals from Monday to Sunday; any other value gives an
     * empty string.
     */
    private String getWeek(int i) {
        if (i == 1) {
            return "一";
        } else if (i == 2) {
            return "二";
        } else if (i == 3) {
            return "三";
        } else if (i == 4) {
            return "四";
        } else if (i == 5) {
            return "五";
        } else if (i == 6) {
            return "六";
        } else if (i == 7) {
            return "日";
        }
        return "";
    }
}
