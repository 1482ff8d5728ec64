/*
 * Drives an attendance screen with three tabs: a leave list for one date, a pending approval list,
 * and a clock-in dashboard with teacher or student statistics by day, week or month for the
 * selected unit. onClick is the hub. It flips the selected state of tab and filter views, moves
 * the date offsets and calls a request method; each request runs an OkHttp call, parses the body
 * with Gson on the callback thread and posts view changes back to the main thread. The isSelected
 * flags of tvTeacher/tvStudent, tvDay/tvWeek/tvMonth and the three tab titles act as the mode
 * state that every request and navigation branch reads. Week and month requests read
 * zhouBeginDate, zhouEndDate and yueDate, so obtainWeek or obtainMonth must run first, and the
 * by-day response stores counts and ring angles in SharedPreferences for addDrawView and
 * addConvertView to read back later. EventBus is registered in onStart and removed in onDestroy,
 * and posted AttendanceSettingEntity events open the matching settings screen.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * Implements View.OnClickListener itself, so every tappable view registered in initIdView routes
 * through the single onClick dispatcher, which tells the views apart by id. The activity keeps all
 * of its mode in view selection flags and a few offset fields rather than in a separate model
 * object.
 */
public class KaoqinGuanliActivity2 extends BaseHttpActivity implements View.OnClickListener {

    ImageView ivSignIn;
    ImageView ivNotSignIn;
    RecyclerView rvClockedInContainer;
    LinearLayout llClockedInContainer;
    LinearLayout llClockedInDetailsContainer;
    RecyclerView rvNotClockedInContainer;
    LinearLayout llNotClockedInDetailsContainer;
    /**
     * Month offset from the current month, read by obtainMonth: 0 is this month and each tap on
     * the previous arrow subtracts one. The next arrow refuses to move once it is at 0, so the
     * value stays at zero or below.
     */
    private int monthBefore = 0;
    /**
     * Month key for week/month requests and the detail intents: the first seven characters of
     * TimeUtil.dateToString for the offset month. obtainMonth rewrites it, getBeginEndMonth turns
     * its dashes into slashes for the date label, and it stays empty until obtainMonth first runs.
     */
    private String yueDate = "";
    LinearLayout llDetailsWeekMonthContainer;
    LinearLayout llPreDateContainer;
    LinearLayout llNextDateContainer;
    RecyclerView rvWeekMonthContainer;
    RelativeLayout rlDataContainer;
    RelativeLayout rlTableContainer;
    RelativeLayout rlDataCircleContainer;
    /**
     * Adapters are created once in initData with null data; the by-day and week/month handlers
     * replace their contents through setNewData on the main thread.
     */
    private ClockedInStatusAdapter mClockedInStatusAdapter;
    private NotClockedInStatusAdapter mNotClockedInStatusAdapter;
    private ClockedInByWeekAdapter mWeekAdapter;
    /**
     * Call ids compared with HttpResultBase.getCallid() in onSuccessResult and onFailResult; the
     * switches there test 1 and 3.
     */
    private final int CALLID_XIAOYUAN_QINGJIA_MINGDAN = 1;
    private final int CALLID_SHENPI = 2;
    /**
     * Choices for the unit picker while tvTeacher is selected. getAuthGroup seeds it with an
     * all-teachers entry of id 0 and then appends each auth group whose groupType is 1;
     * showPopupwindow stores the picked entry's id as the unit id.
     */
    private ArrayList<ColumnEntity> mTeacherList;
    /**
     * Student counterpart of mTeacherList: an all-classes entry of id 0 followed by each auth
     * group whose groupType is 5.
     */
    private ArrayList<ColumnEntity> mStudentList;
    /**
     * Unit id sent with every attendance request and most detail intents. initData loads it from
     * the COLUMN_ID preference, showPopupwindow stores a new pick there and reads it back, tapping
     * tvTeacher or tvStudent sets it to 0 without touching the preference, and onDestroy writes 0
     * to the preference.
     */
    private int mUnitId;
    RelativeLayout mRlTitleContainer;
    /**
     * Shared loading spinner: shown before day, week, month and leave-list requests and dismissed
     * from their callbacks, each dismissal guarded by isShow so a second dismiss is skipped.
     */
    private LoadingPopupView mLoadingPopupWindow;
    private final int CALLID_ATTENDENCED_BY_DAY = 3;
    private final int CALLID_ATTENDENCED_BY_WEEK = 4;
    /**
     * Days back from today for the day view: 0 is today, the previous arrow adds one and the next
     * arrow subtracts one but clamps at 0. TimeUtil.getOldDate(mDayCount) turns it into the tvDate
     * text, so the browsed day survives switching to week or month and back.
     */
    private int mDayCount = 0;
    /**
     * Week offset counted in days, not weeks: the arrows move it by 7 and obtainWeek adds it
     * directly to the calendar. 0 is the current week and the next arrow stops there, so it only
     * holds 0 or negative multiples of 7.
     */
    private int weekBefore = 0;
    private TextView tv_week_month_alert;
    /**
     * Monday and Sunday of the offset week, written by obtainWeek as the first ten characters of
     * TimeUtil.dateToString. Week requests and the detail intents read them, so any path that
     * changes weekBefore must call obtainWeek before they are used.
     */
    private String zhouBeginDate = "";
    private String zhouEndDate = "";
    /**
     * Request code for the leave detail screen opened from the list; onActivityResult acts only on
     * this code.
     */
    private final int REQUEST_CODE_XIANGQING = 1;
    /**
     * Count badge for pending approvals, set from approvalTodoCount in the leave-list response and
     * from the row count in requestApproveList.
     */
    TextView mTvKaoqinGuanliDaohangHongdian;
    /**
     * Backing rows for the approval tab. The ListView click handler indexes it by row position, so
     * requestApproveList replaces its contents on the main thread in the same posted block that
     * installs the matching adapter.
     */
    private List<KaoqinGuanliShenpiBean.ApprovalTodoListBean> approvaTodolList;
    private KaoqinGuanliShenpiAdapter shenpiAdapter;
    LinearLayout mLlRightSetting;
    ScrollView slAttendenceContainer;
    ScrollView slCheckInContainer;
    private RelativeLayout rl_clocked_in_cotainer;
    private View rootView;

    LinearLayout llMoreContaienr;
    LinearLayout mLlKaoqinGuanliKaoqinDaka;
    TextView mTvKaoqinGuanliKaoqinDaka;
    ImageView ivChooseKaoqinDaka;
    TextView mTvMiddleTitle;
    LinearLayout mLlFinishActivity;
    LinearLayout mLlKaoqinGuanliXiaoyuanQingjiaMingdan;
    LinearLayout mLlKaoqinGuanliXuanzeRiqi;
    RelativeLayout mRlKaoqinGuanliShenpi;
    ImageView mIvKaoqinGuanliFaqi;
    ImageView ivKaoqinGuanliMeiyouShenpiJilu;
    /**
     * Backing rows for the leave-list tab, indexed by row position in the ListView click handler.
     * requestXiaoyuanQingjiaMingdan refills it in the same main-thread block that sets the
     * adapter, which keeps positions and rows aligned.
     */
    private List<MingdanBean> selfBeanList;
    TextView mTvKaoqinGuanliQingjiaShujuTongji;
    ListView mLvKaoqinGuanli;
    ImageView ivChooseXiaoyuanQingjiaMingdan;
    ImageView ivChooseShenpi;
    TextView mTvKaoqinGuanliDaohangShenpi;
    TextView mTvKaoqinGuanliXiaoyuanQingjiamingdan;
    TextView tvQingjiaTongji;
    LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime;
    TextView mTvKaoqinGuanliRiqi;
    /**
     * Rate bar shared by day and week/month modes; it receives a fraction from 0 to 1 through
     * setCurrentDegree and is redrawn with invalidate after each change. Tapping it opens the
     * per-date list in week or month mode.
     */
    CustomCircleProgressBar pbCheckIn;

    TextView tvTeacher;
    TextView tvStudent;
    TextView tvDay;
    TextView tvWeek;
    TextView tvMonth;
    TextView tvOptions;
    View viewLine;
    View viewDetailsLine;
    TextView tvDate;
    /**
     * Set from adminFlag and masterFlag in the leave-list response: 1 means true, any other
     * non-null value false, and null keeps the old value. onClick on the more container reads both
     * to choose which popup to show.
     */
    private Boolean isAdmin = false;
    private Boolean isMaster = false;
    /**
     * Summary text built from the last leave-list response. setSelected puts it back into
     * tvQingjiaTongji when the leave tab is selected again, because the approval tab writes its
     * own string into that view.
     */
    String tongji = "";
    /**
     * Leave date picked in updateTeacherBirth, formatted as year-MM-dd with zero padding. It stays
     * empty until a date is picked, and requestXiaoyuanQingjiaMingdan treats empty as today.
     */
    String day = "";
    TextView tvUnbindCard;
    TextView tvUnbindCardNum;
    TextView tvMonthUnbindCardNum;
    TextView tvMonthUnbindCard;


    private CustomSegmentCircleProgressBar mCustomCircleBar; // 环形打卡图
    // 未绑卡人员
    private View mNotBindItem;
    // 未打卡人员
    private View mNotPunchedInItem;
    // 已打卡人员
    private View mPunchedInItem;

    TextView tvSignIn;
    TextView tvNotSignIn;
    TextView tvClockInRate;
    TextView tvClockInPrompt;
    TextView tvNotCheckinNum;
    TextView tvDelayNum;
    TextView tvDelay;
    TextView tvLeaveEarlyNum;
    TextView tvLeaveEarlierNum;
    TextView tvLeaveEarlier;
    TextView tvLateNum;
    TextView tvLate;
    TextView tvNotPunchedInNum;
    TextView tvNotPunchedIn;
    TextView tvLeaveEarly;
    TextView tvAskForLeaveNum;
    TextView tvAskForLeave;
    TextView tvGetFeverNum;
    TextView tvGetFever;
    TextView tvAtSchool;
    TextView tvDataUsage;
    TextView tvLeaveSchool;
    TextView tvNotCheckin;
    TextView tvMore;

    /**
     * Popups built once in initPopupWindow and reused; onGetStickyEvent dismisses any of these
     * five that is showing before it opens another screen.
     */
    DataUsageConfirmPopupWindow mDataUsageConfirmPopupWindow;
    private BasePopupView mMasterPopupView;
    BasePopupView mExportPopupView;
    BasePopupView mApprovePopupView;
    BasePopupView mPopupView;

    TextView tvTemperatureUnusual;
    TextView tvTemperatureUnusualNum;
    TextView tvAskForLeaveSchool;
    TextView tvAskForLeaveSchoolNum;

    /**
     * Counts by-day attempts and controls two things. onResume fires its automatic by-day request
     * only while the value is 0 and then sets it to 1. When a by-day response carries a non-null
     * code, the value 1 zeroes the dashboard silently and moves it to 2, while any larger value
     * also toasts the server message. Failures increment it as well, so after the first failure or
     * error code, later error codes appear as toasts.
     */
    private int splashCount = 0;

    /**
     * Self reference used inside the OkHttp callbacks and lambdas for runOnUiThread, toasts and
     * preference calls. It is set in setContentViewMine before initIdView, which needs it to
     * inflate the ring labels.
     */
    private KaoqinGuanliActivity2 mActivity;
    /**
     * The by-day handler points this field at the response's own list instead of copying it, while
     * the week/month handler clears it and refills it with copied entries.
     */
    private List<AttendanceByDayEntity.UnDkListDTO> mUnDkList = new ArrayList<>(); //出勤历史记录（未打卡）
    private List<AttendanceByDayEntity.DkListDTO> mDkList = new ArrayList<>(); //出勤历史记录（已打卡）
    private List<AttendanceByDayEntity.UnDkListDTO> mLateList = new ArrayList<>(); //出勤历史记录（迟到）
    private List<AttendanceByDayEntity.UnDkListDTO> mEarlyList = new ArrayList<>(); //出勤历史记录（早退）
    /**
     * Passed whole to AskForLeaveActivity as a parcelable list. The field is never reassigned, so
     * it is always the ArrayList created here and the raw ArrayList cast in onClick holds.
     */
    private List<AttendanceByDayEntity.UnDkListDTO> mAskForLeaveList = new ArrayList<>(); //出勤历史记录（请假）
    private List<AttendanceByDayEntity.UnDkListDTO> mFeverList = new ArrayList<>(); //出勤历史记录（体温）
    /**
     * Recomputed as the sum of the unbound, not-swiped and swiped counts by the by-day handler and
     * addDrawView, and mirrored into the TOTAL_PEOPLE_NUM preference.
     */
    private int mTotalPeopleNum = 0; //总人数
    /**
     * Rows for mWeekAdapter, one per date in a week or month response. Entries are fresh copies of
     * the response DTOs, and the list is cleared when the response carries none.
     */
    private ArrayList<AttendanceByWeekEntity.AttendenceDkListDTO> mDkListByWeekMonth = new ArrayList<>();

    /**
     * Builds the screen in a fixed order: mActivity must be set before initIdView inflates the
     * ring labels with it, initPopupWindow needs tvMore from initIdView as its anchor, and
     * initData needs the bound views before it starts the first network call.
     */
    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_attendance_entrance2, null);
        setContentView(rootView);
        mActivity = this;
        initIdView();
        initTitleBar();
        initPopupWindow();
        initData();
    }

    /**
     * Creates the popups once: four anchored at tvMore for the variants of the more menu, a
     * data-usage confirm popup and a loading popup. Keeping the instances lets onClick simply call
     * show() and lets onGetStickyEvent dismiss them.
     */
    private void initPopupWindow() {
        mDataUsageConfirmPopupWindow = (DataUsageConfirmPopupWindow) new XPopup.Builder(this).asCustom(new DataUsageConfirmPopupWindow(this, R.layout.pop_data_usage));
        mPopupView = new XPopup.Builder(this)
                .atView(tvMore)
                .asCustom(new AttendanceMorePopupWindow(this));
        mMasterPopupView = new XPopup.Builder(this)
                .atView(tvMore)
                .asCustom(new AttendanceMasterPopupWindow(this));
        mExportPopupView = new XPopup.Builder(this)
                .atView(tvMore)
                .asCustom(new AttendanceExportPopupWindow(this));
        mApprovePopupView = new XPopup.Builder(this)
                .atView(tvMore)
                .asCustom(new AttendanceApprovePopupWindow(this));
        // The loading popup uses the group-setting loading string and is shared by every request
        // rather than built per call.
        mLoadingPopupWindow = (LoadingPopupView) new XPopup.Builder(this)
                .asLoading(mActivity.getString(R.string.group_setting_loading));
    }

    /**
     * Binds every view used later and registers this activity as the click listener on each
     * tappable one, so all taps arrive in onClick. It also inflates the three ring label layouts
     * without a parent; they stay detached until addConvertView adds them to
     * rlDataCircleContainer.
     */
    public void initIdView() {

        llDetailsWeekMonthContainer = (LinearLayout) findViewById(R.id.ll_details_week_month_container);

        rlDataContainer = findViewById(R.id.rl_data_container);

        rlTableContainer = findViewById(R.id.rl_table_container);

        rlDataCircleContainer = findViewById(R.id.rl_data_circle_container);

        viewLine = findViewById(R.id.view_line);
        viewDetailsLine = findViewById(R.id.view_details_line);

        rvClockedInContainer = findViewById(R.id.rv_clocked_in_container);

        llMoreContaienr = (LinearLayout) findViewById(R.id.ll_more_contaienr);
        tvMore = (TextView) findViewById(R.id.tv_more);

        rvWeekMonthContainer = (RecyclerView) findViewById(R.id.rv_week_month_container);
        tvAskForLeaveNum = (TextView) findViewById(R.id.tv_ask_for_leave_num);
        tvAskForLeave = (TextView) findViewById(R.id.tv_ask_for_leave);
        tvGetFeverNum = (TextView) findViewById(R.id.tv_get_fever_num);
        tvGetFever = (TextView) findViewById(R.id.tv_get_fever);

        tvAtSchool = (TextView) findViewById(R.id.tv_at_school);
        tvDataUsage = (TextView) findViewById(R.id.tv_data_usage);
        tvLeaveSchool = (TextView) findViewById(R.id.tv_leave_school);
        llClockedInDetailsContainer = (LinearLayout) findViewById(R.id.ll_clocked_in_details_container);
        llNotClockedInDetailsContainer = (LinearLayout) findViewById(R.id.ll_not_clocked_in_details_container);
        rvNotClockedInContainer = (RecyclerView) findViewById(R.id.rv_not_clocked_in_container);
        llClockedInContainer = (LinearLayout) findViewById(R.id.ll_clocked_in_container);


        llPreDateContainer = (LinearLayout) findViewById(R.id.ll_pre_date_container);
        llNextDateContainer = (LinearLayout) findViewById(R.id.ll_next_date_container);

        tvClockInRate = (TextView) findViewById(R.id.tv_clock_in_rate);
        tvClockInPrompt = (TextView) findViewById(R.id.tv_clock_in_prompt);

        tvNotCheckinNum = (TextView) findViewById(R.id.tv_not_checkin_num);
        tvDelayNum = (TextView) findViewById(R.id.tv_delay_num);
        tvDelay = (TextView) findViewById(R.id.tv_delay);
        tvLeaveEarlyNum = (TextView) findViewById(R.id.tv_leave_early_num);
        tvLeaveEarlierNum = (TextView) findViewById(R.id.tv_leave_earlier_num);
        tvLeaveEarlier = (TextView) findViewById(R.id.tv_leave_earlier);
        tvLateNum = (TextView) findViewById(R.id.tv_late_num);
        tvLate = (TextView) findViewById(R.id.tv_late);
        tvNotPunchedInNum = (TextView) findViewById(R.id.tv_not_punched_in_num);
        tvNotPunchedIn = (TextView) findViewById(R.id.tv_not_punched_in);
        tvLeaveEarly = (TextView) findViewById(R.id.tv_leave_early);
        tvOptions = (TextView) findViewById(R.id.tv_options);
        tvDay = (TextView) findViewById(R.id.tv_day);
        tvWeek = (TextView) findViewById(R.id.tv_week);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvNotCheckin = (TextView) findViewById(R.id.tv_not_checkin);
        tvSignIn = (TextView) findViewById(R.id.tv_sign_in);
        ivSignIn = (ImageView) findViewById(R.id.iv_sign_in);
        tvNotSignIn = (TextView) findViewById(R.id.tv_not_sign_in);
        ivNotSignIn = (ImageView) findViewById(R.id.iv_not_sign_in);
        tvDate = (TextView) findViewById(R.id.tv_date);
        //未绑卡
        tvUnbindCard = findViewById(R.id.tv_unbind_card);
        tvUnbindCardNum = findViewById(R.id.tv_unbind_card_num);
        tvMonthUnbindCardNum = findViewById(R.id.tv_month_unbind_card_num);
        tvMonthUnbindCard = findViewById(R.id.tv_month_unbind_card);
        tvMonthUnbindCardNum.setOnClickListener(this);
        tvMonthUnbindCard.setOnClickListener(this);


        mLlKaoqinGuanliXuanzeRiqi = findViewById(R.id.ll_kaoqin_guanli_xuanze_riqi);
        mIvKaoqinGuanliFaqi = findViewById(R.id.iv_kaoqin_guanli_faqi);
        mTvKaoqinGuanliQingjiaShujuTongji = findViewById(R.id.tv_kaoqin_guanli_qingjia_shuju_tongji);
        mTvKaoqinGuanliXiaoyuanQingjiamingdan = findViewById(R.id.tv_kaoqin_guanli_xiaoyuan_qingjiamingdan);
        mTvKaoqinGuanliKaoqinDaka = findViewById(R.id.tv_kaoqin_guanli_kaoqin_daka);
        mLvKaoqinGuanli = findViewById(R.id.lv_kaoqin_guanli);
        tvQingjiaTongji = findViewById(R.id.tv_item_kaoqin_guanli_type_last_content);
        slAttendenceContainer = findViewById(R.id.sl_attendence_container);
        slCheckInContainer = findViewById(R.id.sl_checkin_container);
        rl_clocked_in_cotainer = findViewById(R.id.rl_clocked_in_cotainer);

        tvTeacher = (TextView) findViewById(R.id.tv_teacher);
        tvStudent = (TextView) findViewById(R.id.tv_student);

        tvTemperatureUnusual = findViewById(R.id.tv_body_temperature_unusual);
        tvTemperatureUnusualNum = findViewById(R.id.tv_body_temperature_unusual_num);
        tvAskForLeaveSchoolNum = findViewById(R.id.tv_ask_for_leave_school_num);
        tvAskForLeaveSchool = findViewById(R.id.tv_ask_for_leave_school);

        pbCheckIn = findViewById(R.id.custom_pb_check_in);
        ivKaoqinGuanliMeiyouShenpiJilu = findViewById(R.id.iv_kaoqin_guanli_meiyou_shenpi_jilu);
        llKaoqinGuanliXiaoyuanQingjiaMingdanTime = findViewById(R.id.ll_kaoqin_guanli_xiaoyuan_qingjia_mingdan_time);
        ivChooseXiaoyuanQingjiaMingdan = findViewById(R.id.iv_choose_xiaoyuan_qingjia_mingdan);
        ivChooseShenpi = findViewById(R.id.iv_choose_shenpi);
        ivChooseKaoqinDaka = findViewById(R.id.iv_choose_kaoqin_daka);
        mLlFinishActivity = findViewById(R.id.ll_finish_activity);
        mTvMiddleTitle = findViewById(R.id.tv_middle_title);
        mLlRightSetting = findViewById(R.id.ll_right_setting);
        mLlKaoqinGuanliXiaoyuanQingjiaMingdan = findViewById(R.id.ll_kaoqin_guanli_xiaoyuan_qingjia_mingdan);
        mTvKaoqinGuanliDaohangShenpi = findViewById(R.id.tv_kaoqin_guanli_daohang_shenpi);
        mTvKaoqinGuanliDaohangHongdian = findViewById(R.id.tv_kaoqin_guanli_daohang_hongdian);

        mRlKaoqinGuanliShenpi = findViewById(R.id.rl_kaoqin_guanli_shenpi);
        tv_week_month_alert = (TextView) findViewById(R.id.tv_week_month_alert);
        mLlKaoqinGuanliKaoqinDaka = findViewById(R.id.ll_kaoqin_guanli_kaoqin_daka);
        mTvKaoqinGuanliRiqi = findViewById(R.id.tv_kaoqin_guanli_riqi);

        mCustomCircleBar = findViewById(R.id.custom_circle_bar);

        // Inflated with a null parent, so these labels carry no layout params until addView gives
        // them default ones. Each is removed and re-added every time the ring is redrawn.
        mNotBindItem = View.inflate(mActivity, R.layout.item_not_bind_new, null);
        mNotPunchedInItem = View.inflate(mActivity, R.layout.item_not_punched_in_new, null);
        mPunchedInItem = View.inflate(mActivity, R.layout.item_punched_in_new, null);

        mCustomCircleBar.setOnClickListener(this);
        mLlFinishActivity.setOnClickListener(this);
        mLlRightSetting.setOnClickListener(this);
        mLlKaoqinGuanliXiaoyuanQingjiaMingdan.setOnClickListener(this);
        mRlKaoqinGuanliShenpi.setOnClickListener(this);
        mLlKaoqinGuanliKaoqinDaka.setOnClickListener(this);

        mLlKaoqinGuanliXuanzeRiqi.setOnClickListener(this);
        mIvKaoqinGuanliFaqi.setOnClickListener(this);
        mTvKaoqinGuanliQingjiaShujuTongji.setOnClickListener(this);
        tvTeacher.setOnClickListener(this);
        tvStudent.setOnClickListener(this);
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

        // Starts hidden; the day, week and month branches of onClick also leave it GONE.
        viewDetailsLine.setVisibility(View.GONE);
    }

    /**
     * Sizes the custom title bar to the status bar height plus AppConfigs.actionBarHeight,
     * truncated to int, and then applies the status bar colour through AppUtils.
     */
    private void initTitleBar() {
        mRlTitleContainer = findViewById(R.id.rl_attendance_title_container);
        ViewGroup.LayoutParams layoutParams = mRlTitleContainer.getLayoutParams();
        layoutParams.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
        mRlTitleContainer.setLayoutParams(layoutParams);
        AppUtils.getUtils().setStatusColor(this);
    }

    /**
     * Sets the initial mode: leave-list tab, teacher, day and the signed-in filter selected, with
     * the day data container visible. The lists are created before getAuthGroup is called because
     * its callback appends to mTeacherList and mStudentList. Adapters start with null data and are
     * filled by the by-day and week/month handlers.
     */
    private void initData() {
        // Selecting the leave tab first also shows its date row and the cached summary, which is
        // still empty at this point.
        setSelected(mTvKaoqinGuanliXiaoyuanQingjiamingdan);
        llMoreContaienr.setVisibility(View.VISIBLE);
        slCheckInContainer.setVisibility(View.GONE);
        rl_clocked_in_cotainer.setVisibility(View.GONE);
        tvTeacher.setSelected(true);
        tvDay.setSelected(true);
        rlDataContainer.setVisibility(View.VISIBLE);
        rlTableContainer.setVisibility(View.VISIBLE);
        tvSignIn.setSelected(true);
        isShowSettingButton(true);
        // The click handler and the request callbacks read these lists, so they must exist before
        // any request can complete.
        selfBeanList = new ArrayList<>();
        approvaTodolList = new ArrayList<>();
        mTeacherList = new ArrayList<>();
        mStudentList = new ArrayList<>();
        rvClockedInContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mClockedInStatusAdapter = new ClockedInStatusAdapter(null);
        rvClockedInContainer.setAdapter(mClockedInStatusAdapter);
        rvClockedInContainer.setVisibility(View.VISIBLE);
        rvClockedInContainer.setVisibility(View.GONE);
        rvNotClockedInContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mNotClockedInStatusAdapter = new NotClockedInStatusAdapter(null);
        rvNotClockedInContainer.setAdapter(mNotClockedInStatusAdapter);
        rvNotClockedInContainer.setVisibility(View.GONE);

        rvWeekMonthContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mWeekAdapter = new ClockedInByWeekAdapter(null);
        rvWeekMonthContainer.setAdapter(mWeekAdapter);
        rvWeekMonthContainer.setVisibility(View.GONE);

        // Restores the last saved unit. onDestroy writes 0 to COLUMN_ID, and 0 is also the id of
        // the all-teachers and all-classes picker entries.
        mUnitId = SharePrefUtil.getInt(this, "COLUMN_ID", 0);

        getAuthGroup();

        // tvDate holds the query date for by-day requests, so the first automatic request in
        // onResume asks for today.
        tvDate.setText(TimeUtil.getYYYY_MM_DD());
        // Opens the detail screen for a tapped row. The branch follows the selected tab and
        // indexes the matching backing list by position; userType 0 is sent as isTeacher true and
        // any other value as false. A null list or a null row returns without opening anything.
        // With the clock-in tab selected neither branch runs, and the intent starts with only
        // fromWhere set.
        mLvKaoqinGuanli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(KaoqinGuanliActivity2.this, KaoqinJiatiaoXiangqingActivity.class);
                intent.putExtra("fromWhere", KaoqinGuanliActivity2.class.getName());
                if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                    intent.putExtra("isHide", true);
                    if (selfBeanList == null) {
                        return;
                    }
                    MingdanBean bean = selfBeanList.get(position);
                    if (bean == null) {
                        return;
                    }
                    intent.putExtra("leaveId", bean.getLeaveId());
                    if (bean.getUserType() == 0) {
                        intent.putExtra("isTeacher", true);
                    } else {
                        intent.putExtra("isTeacher", false);
                    }
                } else if (mTvKaoqinGuanliDaohangShenpi.isSelected()) {
                    if (approvaTodolList == null) {
                        return;
                    }
                    KaoqinGuanliShenpiBean.ApprovalTodoListBean bean = approvaTodolList.get(position);
                    if (bean == null) {
                        return;
                    }
                    // The approval bean's leaveId is turned into a String to match the leave-list
                    // branch, where MingdanBean already stores leaveId as a String.
                    intent.putExtra("leaveId", bean.getLeaveId() + "");
                    intent.putExtra("isHide", false);
                    intent.putExtra("isShenpi", true);
                    int userType = bean.getUserType();
                    if (userType == 0) {
                        intent.putExtra("isTeacher", true);
                    } else {
                        intent.putExtra("isTeacher", false);
                    }
                    intent.putExtra("userType", userType);
                }
                // Started for a result so onActivityResult can switch to the approval tab when the
                // detail screen reports a change.
                startActivityForResult(intent, REQUEST_CODE_XIANGQING);

            }
        });
    }


    /**
     * Registers here because onStart runs each time the screen becomes visible; the isRegistered
     * check keeps a second register, which EventBus rejects with an exception, from happening.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Reloads the leave or approval tab, whichever is selected, on every resume, so returning from
     * a detail or settings screen shows fresh rows. The by-day request runs only while splashCount
     * is 0, which makes it a one-time first load rather than a refresh on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pbCheckIn= findViewById(R.id.custom_pb_check_in);

        if (mTvKaoqinGuanliDaohangShenpi.isSelected()) {
            // onActivityResult clears the rows and selects this tab before onResume runs, so this
            // call is what reloads the approval rows after a detail screen reports a change.
            requestApproveList();
            mTvKaoqinGuanliQingjiaShujuTongji.setText(StringUtils.getString(R.string.shenpi_jilu));
            mTvKaoqinGuanliQingjiaShujuTongji.setVisibility(View.VISIBLE);
            llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.GONE);
            tvQingjiaTongji.setVisibility(View.GONE);
        } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
            requestXiaoyuanQingjiaMingdan(day);
        }

        // Uses the selected person type and the date in tvDate. The increment to 1 happens before
        // the response arrives, and the by-day handler relies on that value to keep its first
        // error code silent.
        if (tvTeacher.isSelected() && splashCount == 0) {
            reqAttendanceDataByDay(AttendenceByDayRequest.TEACHER, mUnitId, tvDate.getText().toString());
            splashCount++;
        } else if (tvStudent.isSelected() && splashCount == 0) {
            reqAttendanceDataByDay(AttendenceByDayRequest.STUDENT, mUnitId, tvDate.getText().toString());
            splashCount++;
        }
    }

    /**
     * Acts only on RESULT_OK from the detail screen with the refresh extra set to true: the
     * approval rows and adapter are cleared and the approval tab is selected with its header. The
     * fetch itself is left to onResume, which Android calls after onActivityResult and which
     * requests the approval list because that tab is now selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_XIANGQING) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    boolean isSend = data.getBooleanExtra("refresh", false);
                    if (isSend) {
                        if (approvaTodolList != null) {
                            approvaTodolList.clear();
                        }
                        mLvKaoqinGuanli.setAdapter(null);
                        setSelected(mTvKaoqinGuanliDaohangShenpi);
                        mTvKaoqinGuanliQingjiaShujuTongji.setText(StringUtils.getString(R.string.shenpi_jilu));
                        mTvKaoqinGuanliQingjiaShujuTongji.setVisibility(View.VISIBLE);
                        llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.GONE);
                        tvQingjiaTongji.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Unregisters from EventBus before super.onDestroy, then writes 0 to COLUMN_ID, the value
     * initData reads as the unit id when the activity is created again.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        SharePrefUtil.saveInt(this, "COLUMN_ID", 0);
    }

    /**
     * Forwards to the base class; the leave-list case does no extra work, because the requests in
     * this class handle their responses in their own OkHttp callbacks.
     */
    @Override
    public void onSuccessResult(HttpResultBase base) {
        super.onSuccessResult(base);
        int callId = base.getCallid();
        switch (callId) {
            case CALLID_XIAOYUAN_QINGJIA_MINGDAN:
                break;
        }
    }

    /**
     * Forwards to the base class and, for the by-day call id, replaces the rate text with a fixed
     * no-network text.
     */
    @Override
    public void onFailResult(HttpResultBase base) {
        super.onFailResult(base);
        int callId = base.getCallid();
        switch (callId) {
            case CALLID_ATTENDENCED_BY_DAY:
                //失败
                tvClockInRate.setText("无网络");
                break;
        }

    }

    //根据不同选项，发起不同请求
    private void sendRequestByOptions() {
        if (tvTeacher.isSelected()) {
            if (tvDay.isSelected()) {
                reqAttendanceDataByDay(AttendenceByDayRequest.TEACHER, mUnitId, tvDate.getText().toString());
            } else if (tvWeek.isSelected()) {
                obtainWeek();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 1, zhouBeginDate, zhouEndDate);
            } else if (tvMonth.isSelected()) {
                obtainMonth();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 2, yueDate, null);
            }
        } else if (tvStudent.isSelected()) {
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
     * Makes exactly one of the three tab titles selected and shows only its marker image.
     * tvQingjiaTongji is set per tab: the cached tongji summary for the leave list, the
     * approval-record string for the approval tab, and hidden for the clock-in tab. View.equals is
     * identity, so the argument must be one of the three title fields; callers set the remaining
     * header views themselves.
     */
    private void setSelected(TextView textView) {
        if (textView.equals(mTvKaoqinGuanliXiaoyuanQingjiamingdan)) {
            llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.VISIBLE);
            mTvKaoqinGuanliXiaoyuanQingjiamingdan.setSelected(true);
            ivChooseXiaoyuanQingjiaMingdan.setVisibility(View.VISIBLE);
            tvQingjiaTongji.setVisibility(View.VISIBLE);
            tvQingjiaTongji.setText(tongji);
        } else {
            mTvKaoqinGuanliXiaoyuanQingjiamingdan.setSelected(false);
            ivChooseXiaoyuanQingjiaMingdan.setVisibility(View.GONE);
        }

        if (textView.equals(mTvKaoqinGuanliDaohangShenpi)) {
            mTvKaoqinGuanliDaohangShenpi.setSelected(true);
            ivChooseShenpi.setVisibility(View.VISIBLE);
            tvQingjiaTongji.setVisibility(View.VISIBLE);
            tvQingjiaTongji.setText(StringUtils.getString(R.string.shenpi_jilu));
        } else {
            mTvKaoqinGuanliDaohangShenpi.setSelected(false);
            ivChooseShenpi.setVisibility(View.GONE);
        }


        if (textView.equals(mTvKaoqinGuanliKaoqinDaka)) {
            tvQingjiaTongji.setVisibility(View.GONE);
            tvQingjiaTongji.setText(StringUtils.getString(R.string.shenpi_jilu));
            mTvKaoqinGuanliKaoqinDaka.setSelected(true);
            ivChooseKaoqinDaka.setVisibility(View.VISIBLE);
        } else {
            mTvKaoqinGuanliKaoqinDaka.setSelected(false);
            ivChooseKaoqinDaka.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the user's auth groups once, from initData, and turns them into the two unit picker
     * lists. A body containing message is first tried as an error object; a non-empty message is
     * toasted and ends the call, while a parse failure falls through to the array parse. If that
     * parse fails too, nothing is added, not even the default entries. Example: groups of type 1
     * with id 7 and type 5 with id 9 give a teacher list of ids 0 then 7 and a student list of ids
     * 0 then 9.
     */
    private void getAuthGroup() {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_USER_AUTH_GROUP)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout)));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An OkHttp body can be read only once, so the text is kept in str for
                        // both parse attempts.
                        final String str = response.body().string();
                        if (!TextUtils.isEmpty(str) && str.contains("message")) {
                            try {
                                RespDataEntity respDataEntity = new Gson().fromJson(str, RespDataEntity.class);
                                if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                    mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
                                    return;
                                }
                            } catch (JsonSyntaxException e) {
                                // Not an error object; the array parse below decides.
                            }
                        }
                        Gson gson = new Gson();
                        ArrayList<AuthGroupEntity> list;
                        try {
                            // The TypeToken keeps the generic element type so Gson builds
                            // AuthGroupEntity objects rather than generic maps.
                            list = gson.fromJson(str, new TypeToken<ArrayList<AuthGroupEntity>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            return;
                        }
                        // The default entries go first, so index 0 of each picker is the all-units
                        // choice with id 0, the same id used when no unit has been picked.
                        ColumnEntity columnEntity1 = new ColumnEntity();
                        columnEntity1.setId(0);
                        columnEntity1.setName("全体教师");
                        mTeacherList.add(columnEntity1);
                        ColumnEntity columnEntity2 = new ColumnEntity();
                        columnEntity2.setId(0);
                        columnEntity2.setName("所有班级");
                        mStudentList.add(columnEntity2);
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // Groups of any type other than 1 or 5 are left out of both lists.
                                if (list.get(i).getGroupType() == 5) {
                                    ColumnEntity columnEntity = new ColumnEntity();
                                    columnEntity.setId(list.get(i).getGroupId());
                                    columnEntity.setName(list.get(i).getGroupName());
                                    mStudentList.add(columnEntity);
                                }
                                if (list.get(i).getGroupType() == 1) {
                                    ColumnEntity columnEntity = new ColumnEntity();
                                    columnEntity.setId(list.get(i).getGroupId());
                                    columnEntity.setName(list.get(i).getGroupName());
                                    mTeacherList.add(columnEntity);
                                }
                            }
                        }
                    }
                });
    }

    //获取week/month的打卡情况
    private void reqAttendanceDataByWeekOrMonth(Integer userType, int unitId, int timeType, String beginDate, String endDate) {
        RxHttp.postJson(AttendanceConstant.GET_KQ_DATA_BY_WEEK_OR_MONTH)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("userType", userType)
                .add("unitId", unitId)
                .add("timeType", timeType)
                .add("beginDate", beginDate)
                .add("endDate", endDate)
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> {
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {


                        // Reads the body on the callback thread, then posts the spinner dismissal
                        // so it happens whether or not the parse below succeeds.
                        final String str = response.body().string();
                        mActivity.runOnUiThread(() -> {
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                        });
                        if (str != null && !str.equals("")) {
                            if (!str.contains("message")) {
                                Gson gson = new Gson();
                                // Parsing and list copying happen on the callback thread; only
                                // adapter and view updates are posted to the main thread.
                                AttendanceByWeekEntity entity = gson.fromJson(str, AttendanceByWeekEntity.class);
                                if (entity.getDkList() != null && entity.getDkList().size() > 0) {
                                    // Each daily row is copied into a new DTO instead of keeping
                                    // the response list, and the adapter then receives
                                    // mDkListByWeekMonth itself.
                                    mDkListByWeekMonth.clear();
                                    for (int j = 0; j < entity.getDkList().size(); j++) {
                                        AttendanceByWeekEntity.AttendenceDkListDTO dkListDTO = new AttendanceByWeekEntity.AttendenceDkListDTO();
                                        dkListDTO.setKqDate(entity.getDkList().get(j).getKqDate());
                                        dkListDTO.setDkCount(entity.getDkList().get(j).getDkCount());
                                        dkListDTO.setUnDkCount(entity.getDkList().get(j).getUnDkCount());
                                        dkListDTO.setLateCount(entity.getDkList().get(j).getLateCount());
                                        dkListDTO.setEarlyCount(entity.getDkList().get(j).getEarlyCount());
                                        dkListDTO.setLeaveCount(entity.getDkList().get(j).getLeaveCount());
                                        dkListDTO.setFeverCount(entity.getDkList().get(j).getFeverCount());
                                        mDkListByWeekMonth.add(dkListDTO);
                                    }
                                    mActivity.runOnUiThread(() -> mWeekAdapter.setNewData(mDkListByWeekMonth));
                                } else {
                                    mDkListByWeekMonth.clear();
                                    mActivity.runOnUiThread(() -> mWeekAdapter.setNewData(null));
                                }

                                if (entity.getUnDkList() != null && entity.getUnDkList().size() > 0) {
                                    mUnDkList.clear();
                                    for (int j = 0; j < entity.getUnDkList().size(); j++) {
                                        // Week/month person rows are converted into the by-day
                                        // UnDkListDTO type, so the shared lists hold one element
                                        // type whichever mode filled them.
                                        AttendanceByDayEntity.UnDkListDTO unDkListDTO = new AttendanceByDayEntity.UnDkListDTO();
                                        unDkListDTO.setUserName(entity.getUnDkList().get(j).getUserName());
                                        unDkListDTO.setUnitName(entity.getUnDkList().get(j).getUnitName());
                                        unDkListDTO.setUserType(entity.getUnDkList().get(j).getUserType());
                                        unDkListDTO.setCreatedate(entity.getUnDkList().get(j).getCreatedate());
                                        unDkListDTO.setDegree(entity.getUnDkList().get(j).getDegree());
                                        mUnDkList.add(unDkListDTO);
                                    }
                                } else {
                                    mUnDkList.clear();
                                }

                                if (entity.getLateList() != null && entity.getLateList().size() > 0) {
                                    mLateList.clear();
                                    ArrayList<AttendanceByWeekEntity.AttendenceListDTO> lateList = entity.getLateList();
                                    for (int j = 0; j < lateList.size(); j++) {
                                        AttendanceByDayEntity.UnDkListDTO unDkListDTO = new AttendanceByDayEntity.UnDkListDTO();
                                        unDkListDTO.setUserName(lateList.get(j).getUserName());
                                        unDkListDTO.setUnitName(lateList.get(j).getUnitName());
                                        unDkListDTO.setCreatedate(lateList.get(j).getCreatedate());
                                        unDkListDTO.setDegree(lateList.get(j).getDegree());
                                        unDkListDTO.setUserType(lateList.get(j).getUserType());
                                        mLateList.add(unDkListDTO);
                                    }
                                } else {
                                    mLateList.clear();
                                }

                                if (entity.getEarlyList() != null && entity.getEarlyList().size() > 0) {
                                    mEarlyList.clear();
                                    for (int j = 0; j < entity.getEarlyList().size(); j++) {
                                        AttendanceByDayEntity.UnDkListDTO unDkListDTO = new AttendanceByDayEntity.UnDkListDTO();
                                        unDkListDTO.setUserName(entity.getEarlyList().get(j).getUserName());
                                        unDkListDTO.setUnitName(entity.getEarlyList().get(j).getUnitName());
                                        unDkListDTO.setUserType(entity.getEarlyList().get(j).getUserType());
                                        unDkListDTO.setCreatedate(entity.getEarlyList().get(j).getCreatedate());
                                        unDkListDTO.setDegree(entity.getEarlyList().get(j).getDegree());
                                        mEarlyList.add(unDkListDTO);
                                    }
                                } else {
                                    mEarlyList.clear();
                                }

                                // A null noPicCount shows 0 in the month unbound-card counter.
                                if (entity.getNoPicCount() != null) {
                                    mActivity.runOnUiThread(() -> tvMonthUnbindCardNum.setText(String.valueOf(entity.getNoPicCount())));
                                } else {
                                    mActivity.runOnUiThread(() -> tvMonthUnbindCardNum.setText(String.valueOf(0)));
                                }

                                // Only a non-null dkRate decides this branch: the empty check on
                                // getUnDkCount() + "" always passes, since appending "" to any
                                // value, null included, gives a non-empty string.
                                if (entity.getDkRate() != null && !TextUtils.isEmpty(entity.getUnDkCount() + "")) {
                                    // The bar takes a fraction from 0 to 1. A rate of 0 resets it;
                                    // a rate above 1.0 is read as a percentage and divided by 100,
                                    // so 85 becomes 0.85, while 0.85 is used as it is.
                                    if(entity.getDkRate() != null && Float.valueOf(entity.getDkRate()) == 0.0f) {
                                        mActivity.runOnUiThread(()->{
                                            pbCheckIn.setCurrentDegree(0);
                                            pbCheckIn.invalidate();
                                        });
                                    }else if(entity.getDkRate() == null){
                                        mActivity.runOnUiThread(()->{
                                            pbCheckIn.setCurrentDegree(0);
                                            pbCheckIn.invalidate();
                                        });
                                    }else {
                                        float dkRate = Float.valueOf(entity.getDkRate());
                                        if (dkRate > 1.0) {
                                            dkRate = dkRate / 100;
                                        }
                                        float finalDkRate = dkRate;
                                        mActivity.runOnUiThread(()->{
                                            pbCheckIn.setCurrentDegree(finalDkRate);
                                            pbCheckIn.invalidate();
                                        });
                                    }

                                    // Chooses the label format by size: a rate below 1 is scaled
                                    // to a percentage with two decimals, rounding half down, so
                                    // 0.8567 shows about 85.67%; a rate of 1 or more, such as 85,
                                    // is shown as it is with two decimals, giving 85.0%.
                                    if (Float.valueOf(entity.getDkRate()) * 100 < 100) {
                                        mActivity.runOnUiThread(()->{
                                            float finalDkRate = BigDecimal.valueOf(Float.valueOf(entity.getDkRate()) * 100).setScale(2, BigDecimal.ROUND_HALF_DOWN).floatValue();
                                            tvClockInRate.setText(finalDkRate + "%");
                                        });
                                    } else {
                                        float finalDkRate = BigDecimal.valueOf(Float.valueOf(entity.getDkRate())).setScale(2, BigDecimal.ROUND_HALF_DOWN).floatValue();
                                        mActivity.runOnUiThread(()->{
                                            tvClockInRate.setText(finalDkRate + "%");
                                        });
                                    }
                                } else {
                                    mActivity.runOnUiThread(()->{
                                        tvClockInRate.setText("0%");
                                    });
                                }

                                // Each of these count checks passes for the same reason as above,
                                // so every counter is written from the response.
                                if (!TextUtils.isEmpty(entity.getUnDkCount() + ""))
                                    mActivity.runOnUiThread(()->{
                                        tvNotCheckinNum.setText(String.valueOf(entity.getUnDkCount()));
                                    });
                                if (!TextUtils.isEmpty(entity.getLateCount() + ""))
                                    mActivity.runOnUiThread(()->{
                                        tvDelayNum.setText(String.valueOf(entity.getLateCount()));
                                    });
                                if (!TextUtils.isEmpty(entity.getEarlyCount() + ""))
                                    mActivity.runOnUiThread(()->{
                                        tvLeaveEarlyNum.setText(String.valueOf(entity.getEarlyCount()));
                                    });
                                if (!TextUtils.isEmpty(entity.getLeaveCount() + ""))
                                    mActivity.runOnUiThread(()->{
                                        tvAskForLeaveNum.setText(String.valueOf(entity.getLeaveCount()));
                                    });
                                if (!TextUtils.isEmpty(entity.getFeverCount() + ""))
                                    mActivity.runOnUiThread(()->{
                                        tvGetFeverNum.setText(String.valueOf(entity.getFeverCount()));
                                    });

                                if (entity.getUnDkList() != null && entity.getUnDkList().size() > 0) {
                                    mUnDkList.clear();
                                    for (int j = 0; j < entity.getUnDkList().size(); j++) {
                                        AttendanceByDayEntity.UnDkListDTO unDkListDTO = new AttendanceByDayEntity.UnDkListDTO();
                                        unDkListDTO.setUserName(entity.getUnDkList().get(j).getUserName());
                                        unDkListDTO.setUnitName(entity.getUnDkList().get(j).getUnitName());
                                        unDkListDTO.setUserType(entity.getUnDkList().get(j).getUserType());
                                        unDkListDTO.setCreatedate(entity.getUnDkList().get(j).getCreatedate());
                                        unDkListDTO.setDegree(entity.getUnDkList().get(j).getDegree());
                                        mUnDkList.add(unDkListDTO);
                                    }
                                } else {
                                    mUnDkList.clear();
                                }

                                // Null entries in the response leave list are skipped, and
                                // userName is copied only when it is non-null.
                                if (entity.getLeaveList() != null && entity.getLeaveList().size() > 0) {
                                    mAskForLeaveList.clear();
                                    for (int j = 0; j < entity.getLeaveList().size(); j++) {
                                        AttendanceByDayEntity.UnDkListDTO leaveListDTO = new AttendanceByDayEntity.UnDkListDTO();
                                        if (entity.getLeaveList() != null && entity.getLeaveList().get(j) != null) {
                                            if (entity.getLeaveList().get(j).getUserName() != null)
                                                leaveListDTO.setUserName(entity.getLeaveList().get(j).getUserName());
                                            leaveListDTO.setUnitName(entity.getLeaveList().get(j).getUnitName());
                                            leaveListDTO.setUserType(entity.getLeaveList().get(j).getUserType());
                                            leaveListDTO.setCreatedate(entity.getLeaveList().get(j).getCreatedate());
                                            leaveListDTO.setDegree(entity.getLeaveList().get(j).getDegree());
                                            mAskForLeaveList.add(leaveListDTO);
                                        }
                                    }
                                } else {
                                    mAskForLeaveList.clear();
                                }
                                if (entity.getFeverList() != null && entity.getFeverList().size() > 0) {
                                    mFeverList.clear();
                                    for (int j = 0; j < entity.getFeverList().size(); j++) {
                                        AttendanceByDayEntity.UnDkListDTO feverListDTO = new AttendanceByDayEntity.UnDkListDTO();
                                        feverListDTO.setUserName(entity.getFeverList().get(j).getUserName());
                                        feverListDTO.setUnitName(entity.getFeverList().get(j).getUnitName());
                                        feverListDTO.setUserType(entity.getFeverList().get(j).getUserType());
                                        feverListDTO.setCreatedate(entity.getFeverList().get(j).getCreatedate());
                                        feverListDTO.setDegree(entity.getFeverList().get(j).getDegree());
                                        mFeverList.add(feverListDTO);
                                    }
                                } else {
                                    mFeverList.clear();
                                }
                                if (str != null && !str.equals("")) {
                                    return;
                                }
                                AppUtils.getUtils().toastContent(entity.getResultMsg());
                                tvClockInRate.setText("0%");
                                tvNotCheckinNum.setText(String.valueOf(0));
                                tvDelayNum.setText(String.valueOf(0));
                                tvLeaveEarlyNum.setText(String.valueOf(0));
                                tvAskForLeaveNum.setText(String.valueOf(0));
                                tvGetFeverNum.setText(String.valueOf(0));
                                pbCheckIn.setCurrentDegree(0);
                                pbCheckIn.invalidate();
                            } else {
                                // Error path: only a non-null message is toasted, and then the
                                // rate reads 0/0 and all counters and the bar are reset; a null
                                // message leaves the views as they were.
                                Gson gson = new Gson();
                                RespDataEntity resp = gson.fromJson(str, RespDataEntity.class);
                                mActivity.runOnUiThread(()->{
                                    if (resp.getMessage() != null) {
                                        ToastUtils.toastContent(mActivity, resp.getMessage());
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

                        }

                    }
                });
    }

    /**
     * Handles setting actions posted through EventBus on the main thread. Open popups are
     * dismissed first so none stays over the next screen; type 1 to 6 then opens group settings,
     * attendance settings, leave-school settings, data export, student management or teacher
     * management, and any other type only dismisses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetStickyEvent(AttendanceSettingEntity bean) {
        if (mDataUsageConfirmPopupWindow != null && mDataUsageConfirmPopupWindow.isShow()) {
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
        switch (bean.getType()) {
            case 1:
                startActivity(new Intent(this, GroupSettingActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, KaoqinGuanliSettingActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, LeaveSchoolSettingActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, AttendanceDataExportActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, StudentManageActivity.class));
                break;
            case 6:
                startActivity(new Intent(this, TeacherManageActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the leave list for one date, updates the header, badge and summary, and rebuilds the
     * ListView rows. An empty date means today. The weekday is converted from Calendar's
     * Sunday-first 1 to 7 into Monday-first 1 to 7: a Wednesday gives DAY_OF_WEEK 4, then 3 and
     * getWeek(3); a Sunday gives 1, then 0, then 7.
     */
    private void requestXiaoyuanQingjiaMingdan(String leaveDate) {
        if (TextUtils.isEmpty(leaveDate)) {
            leaveDate = TimeUtil.getYYYY_MM_DD();
        }
        int dayOfWeek = getDayofWeek(leaveDate) - 1; //星期
        if (dayOfWeek == 0) {
            dayOfWeek = 7;
        }
        String week = getWeek(dayOfWeek);
        // The header is written before the request, so it shows the requested date even when the
        // call fails.
        mTvKaoqinGuanliRiqi.setText(leaveDate + "  星期" + week);
        // Shown here and dismissed in both callbacks; on a response the dismissal is posted before
        // any parsing.
        mLoadingPopupWindow.show();
        // The date is sent as the leaveDate query parameter.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_LEAVE_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("leaveDate", leaveDate)
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> {
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String str = response.body().string();
                        mActivity.runOnUiThread(() -> {
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                        });
                        // An error body with a non-empty message is toasted and ends the call,
                        // leaving the previous rows in place.
                        if (!TextUtils.isEmpty(str) && str.contains("message")) {
                            RespDataEntity respDataEntity = new Gson().fromJson(str, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
                                return;
                            }
                        }
                        // A body without message, or with an empty message, is read as
                        // LeaveListEntity; a null result ends the call with the spinner already
                        // dismissed.
                        LeaveListEntity entity = new Gson().fromJson(str, LeaveListEntity.class);
                        List<MingdanBean> list = new ArrayList<>();
                        if (entity == null) {
                            return;
                        }
                        // Missing counts default to 0, so the summary text always carries three
                        // numbers.
                        int endCount = 0; //已销假人数
                        if (entity.getEndCount() != null) {
                            endCount = entity.getEndCount();
                        }
                        int conLeaveCount = 0; //申请学生请假人数
                        if (entity.getConLeaveCount() != null) {
                            conLeaveCount = entity.getConLeaveCount();
                        }
                        int teaLeaveCount = 0; //申请老师请假人数
                        if (entity.getTeaLeaveCount() != null) {
                            teaLeaveCount = entity.getTeaLeaveCount();
                        }
                        // A null flag keeps the previous isAdmin or isMaster value.
                        if (entity.getAdminFlag() != null) {
                            if (entity.getAdminFlag() == 1) {
                                isAdmin = true;
                            } else {
                                isAdmin = false;
                            }
                        }
                        if (entity.getMasterFlag() != null) {
                            if (entity.getMasterFlag() == 1) {
                                isMaster = true;
                            } else {
                                isMaster = false;
                            }
                        }
                        // Copied into effectively final locals so the main-thread lambda can
                        // capture them.
                        int finalTeaLeaveCount = teaLeaveCount;
                        int finalConLeaveCount = conLeaveCount;
                        int finalEndCount = endCount;
                        mActivity.runOnUiThread(() -> {
                            // Shows the badge with the to-do count unless that count is null or
                            // equals "0", in which case the badge is hidden.
                            if (entity != null && entity.getApprovalTodoCount() != null
                                    && !entity.getApprovalTodoCount().equals("0")) {
                                mTvKaoqinGuanliDaohangHongdian.setVisibility(View.VISIBLE);
                                mTvKaoqinGuanliDaohangHongdian.setText(String.valueOf(entity.getApprovalTodoCount()));
                            } else {
                                mTvKaoqinGuanliDaohangHongdian.setVisibility(View.GONE);
                            }
                            // The same summary is written to the view and cached in tongji, which
                            // setSelected uses to restore it later.
                            tvQingjiaTongji.setText("当前请假教师" + finalTeaLeaveCount + "人，请假学生" + finalConLeaveCount + "人，已销假" + finalEndCount + "人");
                            tongji = "当前请假教师" + finalTeaLeaveCount + "人，请假学生" + finalConLeaveCount + "人，已销假" + finalEndCount + "人";
                            List<LeaveListEntity.LeaveListDTO> leaveList = entity.getLeaveList();
                            // A null leave list returns after the summary update, so the old rows
                            // and selfBeanList stay as they were.
                            if (leaveList == null) {
                                return;
                            }
                            // Each response row becomes a MingdanBean with ids turned into
                            // strings; the click handler later passes leaveId and userType on to
                            // the detail screen.
                            for (LeaveListEntity.LeaveListDTO leaveListDTO : leaveList) {
                                MingdanBean bean = new MingdanBean();
                                bean.setLeaveId(String.valueOf(leaveListDTO.getLeaveId()));
                                bean.setUserId(String.valueOf(leaveListDTO.getUserId()));
                                bean.setUserName(leaveListDTO.getUserName());
                                bean.setUserType(leaveListDTO.getUserType());
                                bean.setEndFlag(leaveListDTO.getEndFlag());
                                bean.setDescribe(leaveListDTO.getDescribe());
                                list.add(bean);
                            }
                            ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE);
                            // This block already runs on the main thread, so the nested
                            // runOnUiThread sets the adapter at once, before selfBeanList is
                            // refilled in the same block.
                            KaoqinGuanliQingjiaMindanAdapter adapter = new KaoqinGuanliQingjiaMindanAdapter(KaoqinGuanliActivity2.this, list);
                            mActivity.runOnUiThread(() -> mLvKaoqinGuanli.setAdapter(adapter));
                            selfBeanList.clear();
                            selfBeanList.addAll(list);
                            // Fewer than ten rows select the transparent-fill background for the
                            // statistics entry; ten or more select the white-fill one.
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
     * Loads one day of statistics for the unit and fills the rate text and bar, the counters, the
     * three-slice ring with its labels, and the person lists behind the detail pages. An error
     * body with a message is toasted; a parsed entity with a non-null code zeroes the dashboard
     * and the total, toasting only once splashCount is past 1. The three ring counts are saved to
     * SharedPreferences so addDrawView can redraw the ring later without a request.
     */
    private void reqAttendanceDataByDay(Integer userType, int unitId, String queryDate) {
        // GET with userType, unitId and queryDate; callers pass the tvDate text, so the day label
        // and the query match.
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_KQ_DATA_BY_DAY)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .add("userType", userType)
                .add("unitId", unitId)
                .add("queryDate", queryDate)
                .newCall()
                .enqueue(new Callback() {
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
                            // Counted as an attempt, so later error codes in the by-day handler
                            // are toasted rather than silent.
                            splashCount ++ ;
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String str = response.body().string();
                        mActivity.runOnUiThread(() -> {
                            if (mLoadingPopupWindow.isShow()) {
                                mLoadingPopupWindow.dismiss();
                            }
                        });
                        if (!TextUtils.isEmpty(str) && str.contains("message")) {
                            RespDataEntity respDataEntity = new Gson().fromJson(str, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
                                return;
                            }
                        }
                        if (str == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        AttendanceByDayEntity entity = gson.fromJson(str, AttendanceByDayEntity.class);
                        // With splashCount at 1, the state right after the automatic first
                        // request, an error code only resets the dashboard; the increment inside
                        // the posted block moves it to 2 so the next error code is toasted.
                        if (entity.getCode() != null && splashCount == 1) {
                            mActivity.runOnUiThread(()->{
                                tvClockInRate.setText("0/0");
                                tvNotCheckinNum.setText(String.valueOf(0));
                                tvDelayNum.setText(String.valueOf(0));
                                tvLeaveEarlyNum.setText(String.valueOf(0));
                                tvAskForLeaveNum.setText(String.valueOf(0));
                                tvGetFeverNum.setText(String.valueOf(0));
                                pbCheckIn.setCurrentDegree(0);
                                pbCheckIn.invalidate();
                                splashCount ++ ;
                                mTotalPeopleNum = 0;
                                SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", mTotalPeopleNum);
                            });

                            return;
                        }else if(entity.getCode() != null && splashCount > 1){
                            mActivity.runOnUiThread(()->{
                                tvClockInRate.setText("0/0");
                                tvNotCheckinNum.setText(String.valueOf(0));
                                tvDelayNum.setText(String.valueOf(0));
                                tvLeaveEarlyNum.setText(String.valueOf(0));
                                tvAskForLeaveNum.setText(String.valueOf(0));
                                tvGetFeverNum.setText(String.valueOf(0));
                                pbCheckIn.setCurrentDegree(0);
                                pbCheckIn.invalidate();
                                ToastUtils.toastContent(mActivity, entity.getMessage());
                                mTotalPeopleNum = 0;
                                SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", mTotalPeopleNum);
                            });
                            splashCount++ ;
                            return;
                        }
                        // Null and zero counts are treated alike: 0 is stored and shown. The +=
                        // steps here are replaced by the plain assignment further down whenever
                        // the three counts sum to more than zero.
                        if (entity.getNoPicCount() != null && entity.getNoPicCount() != 0) {
                            mTotalPeopleNum += entity.getNoPicCount();
                            // NO_PIC_COUNT, UNDK_COUNT and DK_COUNT are the inputs addDrawView
                            // reads when the clock-in tab is opened.
                            SharePrefUtil.saveInt(mActivity, "NO_PIC_COUNT", entity.getNoPicCount());
                            mActivity.runOnUiThread(() -> tvUnbindCardNum.setText(String.valueOf(entity.getNoPicCount())));
                        } else {
                            SharePrefUtil.saveInt(mActivity, "NO_PIC_COUNT", 0);
                            mActivity.runOnUiThread(() -> tvUnbindCardNum.setText(String.valueOf(0)));
                        }
                        if (entity.getUnSwipeCount() != null && entity.getUnSwipeCount() != 0) {
                            mTotalPeopleNum += entity.getUnSwipeCount();
                            SharePrefUtil.saveInt(mActivity, "UNDK_COUNT", entity.getUnSwipeCount());
                        } else {
                            SharePrefUtil.saveInt(mActivity, "UNDK_COUNT", 0);
                        }
                        if (entity.getDkCount() != null && entity.getDkCount() != 0) {
                            mTotalPeopleNum += entity.getDkCount();
                            SharePrefUtil.saveInt(mActivity, "DK_COUNT", entity.getDkCount());
                        } else {
                            SharePrefUtil.saveInt(mActivity, "DK_COUNT", 0);
                        }

                        // Fever, leave, early, late and not-swiped counters of the day layout
                        // follow; null or zero shows 0 for fever and leave.
                        if (entity.getFeverCount() != null && entity.getFeverCount() != 0) {
                            mActivity.runOnUiThread(() -> tvTemperatureUnusualNum.setText(String.valueOf(entity.getFeverCount())));
                        } else {
                            mActivity.runOnUiThread(() -> tvTemperatureUnusualNum.setText(String.valueOf(0)));
                        }

                        if (entity.getLeaveCount() != null && entity.getLeaveCount() != 0) {
                            mActivity.runOnUiThread(() -> tvAskForLeaveSchoolNum.setText(String.valueOf(entity.getLeaveCount())));
                        } else {
                            mActivity.runOnUiThread(() -> tvAskForLeaveSchoolNum.setText(String.valueOf(0)));
                        }

                        if (!TextUtils.isEmpty(entity.getEarlyCount() + "")) {
                            mActivity.runOnUiThread(() -> tvLeaveEarlierNum.setText(String.valueOf(entity.getEarlyCount())));
                        } else {
                            mActivity.runOnUiThread(() -> tvLeaveEarlierNum.setText(String.valueOf(0)));
                        }

                        if (!TextUtils.isEmpty(entity.getLateCount() + "")) {
                            mActivity.runOnUiThread(() -> tvLateNum.setText(String.valueOf(entity.getLateCount())));
                        } else {
                            mActivity.runOnUiThread(() -> tvLateNum.setText(String.valueOf(0)));
                        }

                        if (!TextUtils.isEmpty(entity.getUnSwipeCount() + "")) {
                            mActivity.runOnUiThread(() -> tvNotPunchedInNum.setText(String.valueOf(entity.getUnSwipeCount())));
                        } else {
                            mActivity.runOnUiThread(() -> tvNotPunchedInNum.setText(String.valueOf(0)));
                        }
                        // Null or zero counts become 0 here, so the slice math below never meets a
                        // null.
                        int noPicNum = 0;
                        int unSwipeNum = 0;
                        int dkNum = 0;
                        if (entity.getNoPicCount() != null && entity.getNoPicCount() != 0) {
                            noPicNum = entity.getNoPicCount();
                        }
                        if (entity.getUnSwipeCount() != null && entity.getUnSwipeCount() != 0) {
                            unSwipeNum = entity.getUnSwipeCount();
                        }
                        if (entity.getDkCount() != null && entity.getDkCount() != 0) {
                            dkNum = entity.getDkCount();
                        }

                        // Each slice is its share of the total times 360, truncated to int.
                        // Example: 10 unbound, 20 not swiped and 70 swiped give a total of 100 and
                        // slices of 36, 72 and 252 degrees.
                        if (noPicNum + unSwipeNum + dkNum != 0) {
                            int mTotalPeopleNum = noPicNum + dkNum + unSwipeNum;
                            KaoqinGuanliActivity2.this.mTotalPeopleNum = noPicNum + dkNum + unSwipeNum;
                            SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", mTotalPeopleNum);
                            //未绑卡人数 占整体的比重
                            float degreeNoPic = (float) noPicNum / mTotalPeopleNum;
                            //未打卡人数 占整体的比重
                            float degreeUnSwipe = (float) unSwipeNum / mTotalPeopleNum;
                            //已打卡人数 占整体的比重
                            float degreeDk = (float) dkNum / mTotalPeopleNum;

                            // The int cast drops fractions, so the three slices can add up to
                            // slightly less than 360 for uneven totals.
                            int noPicDegree = (int) (degreeNoPic * 360);
                            int unDkDegree = (int) (degreeUnSwipe * 360);
                            int dkDegree = (int) (degreeDk * 360);

                            int finalNoPicNum = noPicNum;
                            int finalUnSwipeNum = unSwipeNum;
                            int finalDkNum = dkNum;
                            // The labels are detached first because addView on a view that already
                            // has a parent throws; this block is posted before the delayed
                            // placements, so it runs ahead of them.
                            mActivity.runOnUiThread(() -> {
                                rlDataCircleContainer.removeView(mNotBindItem);
                                rlDataCircleContainer.removeView(mNotPunchedInItem);
                                rlDataCircleContainer.removeView(mPunchedInItem);
                                ((TextView) mNotBindItem.findViewById(R.id.tv_num)).setText(finalNoPicNum + "人");
                                ((TextView) mNotPunchedInItem.findViewById(R.id.tv_num)).setText(finalUnSwipeNum + "人");
                                ((TextView) mPunchedInItem.findViewById(R.id.tv_num)).setText(finalDkNum + "人");
                            });

                            // Seven cases cover every mix of non-zero counts. A single non-zero
                            // count puts its one label at 90 degrees; mixed counts put each label
                            // at the middle of its slice, with slices in the order unbound, not
                            // swiped, swiped.
                            if (noPicNum != 0 && unSwipeNum == 0 && dkNum == 0) {
                                // saveDegree receives cumulative end angles; with only one slice
                                // present the zero slices add nothing, so the stored value is that
                                // slice's own degree.
                                saveDegree(noPicDegree, 0, 0);
                                mActivity.runOnUiThread(() -> addConvertView(mNotBindItem, 90d, finalNoPicNum));
                            } else if (noPicNum == 0 && unSwipeNum != 0 && dkNum == 0) {
                                saveDegree(0, unDkDegree + noPicDegree, 0);
                                mActivity.runOnUiThread(() -> addConvertView(mNotPunchedInItem, 90d, finalUnSwipeNum));
                            } else if (noPicNum == 0 && unSwipeNum == 0 && dkNum != 0) {
                                saveDegree(0, 0, dkDegree + noPicDegree);
                                mActivity.runOnUiThread(() -> addConvertView(mPunchedInItem, 90d, finalDkNum));
                            } else if (noPicNum == 0 && unSwipeNum != 0 && dkNum != 0) {
                                // A label angle is half its slice plus the slices before it, minus
                                // 90; angle 0 points right and screen y grows downward, so -90
                                // points up. With int division, an unDkDegree of 72 gives 72 / 2 -
                                // 90 = -54.
                                saveDegree(0, unDkDegree, unDkDegree + dkDegree);
                                double angleNotPunchin = unDkDegree / 2 - 90;//将方向广播到0度，再调整90度
                                // Called straight from the callback thread: addConvertView only
                                // calls postDelayed, which a View accepts from any thread, and the
                                // placement itself runs on the main thread.
                                addConvertView(mNotPunchedInItem, angleNotPunchin, finalUnSwipeNum);
                                double anglePunchin = dkDegree / 2 - 90 + unDkDegree;//将方向广播到0度，再调整90度
                                addConvertView(mPunchedInItem, anglePunchin, finalDkNum);
                            } else if (noPicNum != 0 && unSwipeNum == 0 && dkNum != 0) {
                                saveDegree(noPicDegree, 0, noPicDegree + dkDegree);
                                double angleNotBind = noPicDegree / 2 - 90;//将方向广播到0度，再调整90度
                                addConvertView(mNotBindItem, angleNotBind, finalNoPicNum);
                                double anglePunchin = dkDegree / 2 - 90 + noPicDegree;//将方向广播到0度，再调整90度
                                addConvertView(mPunchedInItem, anglePunchin, finalDkNum);
                            } else if (noPicNum != 0 && unSwipeNum != 0 && dkNum == 0) {
                                saveDegree(noPicDegree, noPicDegree + unDkDegree, 0);
                                double angleNotBind = noPicDegree / 2 - 90;
                                addConvertView(mNotBindItem, angleNotBind, finalNoPicNum);
                                double angleNotPunchin = unDkDegree / 2 - 90 + noPicDegree;
                                addConvertView(mNotPunchedInItem, angleNotPunchin, finalUnSwipeNum);
                            } else if (noPicNum != 0 && unSwipeNum != 0 && dkNum != 0) {
                                // For the 36/72/252 example the cumulative ends are 36, 108 and
                                // 360, which addConvertView compares when deciding label nudges.
                                saveDegree(noPicDegree, noPicDegree + unDkDegree, noPicDegree + unDkDegree + dkDegree);
                                // Same example: the unbound label sits at 36 / 2 - 90 = -72, the
                                // not-swiped label at 72 / 2 - 90 + 36 = -18 and the swiped label
                                // at 252 / 2 - 90 + 108 = 144.
                                double angleNotBind = noPicDegree / 2 - 90;
                                //将方向广播到0度，再调整90度
                                addConvertView(mNotBindItem, angleNotBind, finalNoPicNum);
                                double angleNotPunchin = unDkDegree / 2 - 90 + noPicDegree;
                                //将方向广播到0度，再调整90度
                                addConvertView(mNotPunchedInItem, angleNotPunchin, finalUnSwipeNum);
                                double anglePunchin = dkDegree / 2 - 90 + noPicDegree + unDkDegree;
                                //将方向广播到0度，再调整90度
                                addConvertView(mPunchedInItem, anglePunchin, finalDkNum);
                            }

                            //重置环形图，准备开始绘制
                            mActivity.runOnUiThread(() -> mCustomCircleBar.invalidate());
                        } else {
                            // All three counts are zero: stored angles and the stored total reset
                            // to 0 and every ring label is removed.
                            saveDegree(0, 0, 0);
                            SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", 0);
                            //重置环形图, 人数全部移除
                            mActivity.runOnUiThread(() -> {
                                rlDataCircleContainer.removeView(mNotBindItem);
                                rlDataCircleContainer.removeView(mNotPunchedInItem);
                                rlDataCircleContainer.removeView(mPunchedInItem);
                                mCustomCircleBar.invalidate();
                            });
                        }

                        // Late and early rows are taken over with addAll, unlike the week/month
                        // handler, which copies them field by field.
                        if (entity.getLateList() != null && entity.getLateList().size() > 0) {
                            mLateList.clear();
                            mLateList.addAll(entity.getLateList());
                        } else {
                            mLateList.clear();
                        }

                        if (entity.getEarlyList() != null && entity.getEarlyList().size() > 0) {
                            mEarlyList.clear();
                            mEarlyList.addAll(entity.getEarlyList());
                        } else {
                            mEarlyList.clear();
                        }

                        if (entity.getLeaveList() != null && entity.getLeaveList().size() > 0) {
                            mAskForLeaveList.clear();
                            for (int j = 0; j < entity.getLeaveList().size(); j++) {
                                AttendanceByDayEntity.UnDkListDTO leaveListDTO = new AttendanceByDayEntity.UnDkListDTO();
                                if (entity.getLeaveList() != null && entity.getLeaveList().get(j) != null) {
                                    if (entity.getLeaveList().get(j).getUserName() != null)
                                        leaveListDTO.setUserName(entity.getLeaveList().get(j).getUserName());
                                    leaveListDTO.setUnitName(entity.getLeaveList().get(j).getUnitName());
                                    leaveListDTO.setUserType(entity.getLeaveList().get(j).getUserType());
                                    leaveListDTO.setCreatedate(entity.getLeaveList().get(j).getCreatedate());
                                    leaveListDTO.setDegree(entity.getLeaveList().get(j).getDegree());
                                    mAskForLeaveList.add(leaveListDTO);
                                }
                            }
                        } else {
                            mAskForLeaveList.clear();
                        }

                        // mDkList feeds the clocked-in adapter; a null or empty response list
                        // clears both the field and the adapter.
                        if (entity.getDkList() != null && entity.getDkList().size() > 0) {
                            mDkList.clear();
                            mDkList.addAll(entity.getDkList());
                            mActivity.runOnUiThread(()->{
                                mClockedInStatusAdapter.setNewData(mDkList);
                            });
                        } else {
                            mDkList.clear();
                            mActivity.runOnUiThread(()->{
                                mClockedInStatusAdapter.setNewData(null);
                            });
                        }

                        // Fever rows are copied into new DTOs, as in the week/month handler.
                        if (entity.getFeverList() != null && entity.getFeverList().size() > 0) {
                            mFeverList.clear();
                            for (int j = 0; j < entity.getFeverList().size(); j++) {
                                AttendanceByDayEntity.UnDkListDTO feverListDTO = new AttendanceByDayEntity.UnDkListDTO();
                                feverListDTO.setUserName(entity.getFeverList().get(j).getUserName());
                                feverListDTO.setUnitName(entity.getFeverList().get(j).getUnitName());
                                feverListDTO.setUserType(entity.getFeverList().get(j).getUserType());
                                feverListDTO.setCreatedate(entity.getFeverList().get(j).getCreatedate());
                                feverListDTO.setDegree(entity.getFeverList().get(j).getDegree());
                                mFeverList.add(feverListDTO);
                            }
                        } else {
                            mFeverList.clear();
                        }

                        // The response's unDkUserList goes straight to the not-clocked-in adapter
                        // as a raw List.
                        if (entity.getUnDkUserList() != null && entity.getUnDkUserList().size() > 0) {
                            List unDkUserList = entity.getUnDkUserList();
                            mActivity.runOnUiThread(()->{
                                mNotClockedInStatusAdapter.setNewData(unDkUserList);
                            });
                        } else {
                            mActivity.runOnUiThread(()->{
                                mNotClockedInStatusAdapter.setNewData(null);
                            });
                        }

                        // From here on mUnDkList refers to the response's own list rather than a
                        // copy.
                        if (entity.getUnDkList() != null && entity.getUnDkList().size() > 0) {
                            mUnDkList = entity.getUnDkList();
                        } else {
                            mUnDkList.clear();
                        }

                        // The rate text is dkCount/needDkCount and the bar gets their quotient: 45
                        // of 60 gives 0.75. A needDkCount of 0 or null sets the bar to 0, and a
                        // null dkCount counts as 0. The outer empty checks always pass, since
                        // appending "" never gives an empty string.
                        if (!TextUtils.isEmpty(entity.getDkCount() + "") && !TextUtils.isEmpty(entity.getNeedDkCount() + "")) {
                            mActivity.runOnUiThread(()->{
                                tvClockInRate.setText(entity.getDkCount() + "/" + entity.getNeedDkCount());
                            });
                            mActivity.runOnUiThread(()->{
                                if (entity.getNeedDkCount() != null && entity.getNeedDkCount() == 0) {
                                    pbCheckIn.setCurrentDegree(0);
                                    pbCheckIn.invalidate();
                                    tvClockInRate.setText(entity.getDkCount() + "/" + entity.getNeedDkCount());
                                }else if (entity.getNeedDkCount() == null){
                                    pbCheckIn.setCurrentDegree(0);
                                    pbCheckIn.invalidate();
                                }else {
                                    float divide = (entity.getDkCount() == null ? 0f : Float.valueOf(entity.getDkCount())) / Float.valueOf(entity.getNeedDkCount());
                                    pbCheckIn.setCurrentDegree(divide);
                                    pbCheckIn.invalidate();
                                }
                            });
                        } else {
                            mActivity.runOnUiThread(()->{
                                tvClockInRate.setText("0/0");
                            });
                        }

                        // The in-school and left-school labels show 0 when their count is null.
                        if (entity.getInSchoolCount() != null && !TextUtils.isEmpty(entity.getInSchoolCount() + "")) {
                            mActivity.runOnUiThread(()->{
                                tvAtSchool.setText("到校：" + entity.getInSchoolCount() + "人");
                            });
                        } else {
                            mActivity.runOnUiThread(()->{
                                tvAtSchool.setText("到校：" + 0 + "人");
                            });
                        }

                        if (entity.getLeaveSchoolCount() != null && !TextUtils.isEmpty(entity.getLeaveSchoolCount() + "")) {
                            mActivity.runOnUiThread(()->{
                                tvLeaveSchool.setText("离校：" + entity.getLeaveSchoolCount() + "人");
                            });
                        } else {
                            mActivity.runOnUiThread(()->{
                                tvLeaveSchool.setText("离校：" + 0 + "人");
                            });
                        }

                        // These counters are the same views the week/month handler writes, so
                        // whichever response arrives last decides what they show.
                        if (!TextUtils.isEmpty(entity.getUnDkCount() + ""))
                            mActivity.runOnUiThread(()->{
                                tvNotCheckinNum.setText(String.valueOf(entity.getUnDkCount()));
                            });
                        if (!TextUtils.isEmpty(entity.getLateCount() + ""))
                            mActivity.runOnUiThread(()->{
                                tvDelayNum.setText(String.valueOf(entity.getLateCount()));
                            });
                        if (!TextUtils.isEmpty(entity.getEarlyCount() + ""))
                            mActivity.runOnUiThread(()->{
                                tvLeaveEarlyNum.setText(String.valueOf(entity.getEarlyCount()));
                            });
                        if (!TextUtils.isEmpty(entity.getLeaveCount() + ""))
                            mActivity.runOnUiThread(()->{
                                tvAskForLeaveNum.setText(String.valueOf(entity.getLeaveCount()));
                            });
                        if (!TextUtils.isEmpty(entity.getFeverCount() + ""))
                            mActivity.runOnUiThread(()->{
                                tvGetFeverNum.setText(String.valueOf(entity.getFeverCount()));
                            });
                    }
                });
    }

    /**
     * 按角度把人数标签放到环形图周围
     *
     * @param convertView 人数标签布局
     * @param degree      标签所在的角度
     * @param showNum     展示的人数
     */
    private void addConvertView(View convertView, Double degree, int showNum) {
        // Runs 200 ms later on the main thread, after the label removals posted earlier, and reads
        // the bar's on-screen bounds at that moment. The label is added to rlDataCircleContainer,
        // forced to 200 by 200 px and placed a third beyond the ring radius along the given angle.
        mCustomCircleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取view的位置(X,Y)
                Rect rectView = new Rect();
                Rect mRectRoot = new Rect();
                mCustomCircleBar.getGlobalVisibleRect(rectView);
                // The container's global top is used to turn the bar's global top into a position
                // inside the container.
                rlDataCircleContainer.getGlobalVisibleRect(mRectRoot);
                View textcontainer = convertView;
                // addView gives the parentless label default RelativeLayout params, which is why
                // the cast on the next statement holds.
                rlDataCircleContainer.addView(textcontainer);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textcontainer.getLayoutParams();
                layoutParams.width = 200;
                layoutParams.height = 200;
                textcontainer.setLayoutParams(layoutParams);

                // x and y are the bar's centre less 50 px, using int division; x starts from the
                // bar's global left, y from the bar's top relative to the container. Example:
                // width 600 and left 100 give x = 100 + 250 = 350.
                float x = rectView.left + (mCustomCircleBar.getWidth() - 100) / 2;
                float y = rectView.top - (mRectRoot.top) + (mCustomCircleBar.getHeight() - 100) / 2;
                // Half the bar width, divided as int before widening: width 600 gives a radius of
                // 300.
                float radius = mCustomCircleBar.getWidth() / 2;
                // The label goes 4/3 of the radius out along the angle. For -72 degrees and radius
                // 300, cos is about 0.309, so xx = 350 + 92.7 + 30.9, about 473.6; sin is about
                // -0.951, so yy is y minus about 380.4.
                double xx = x + radius * Math.cos(Math.toRadians(degree)) + radius * Math.cos(Math.toRadians(degree)) / 3;
                double yy = y + radius * Math.sin(Math.toRadians(degree)) + radius * Math.sin(Math.toRadians(degree)) / 3;
                // Labels on the left half move a further sixth of the horizontal offset left, plus
                // 20 px more for counts from 1000 to 9998. At 144 degrees with radius 300, the
                // horizontal offset is about -242.7, so the extra shift is about 40.5 px.
                if (radius * Math.cos(Math.toRadians(degree)) < 0) {
                    xx = xx - Math.abs(radius * Math.cos(Math.toRadians(degree)) / 6);

                    if ((showNum > 999) & (showNum < 9999)) {
                        xx = xx - 20;
                    }
                }

                // Reads back the cumulative end angles saved by saveDegree. When the not-swiped
                // and swiped ends are less than 20 degrees apart, the not-swiped label moves 90 px
                // left and the swiped label 10 px right; ends of 340 and 360 are 20 apart and
                // nothing moves, while 345 and 360 shift both.
                int noPicTextDegree = SharePrefUtil.getInt(CampusApplication.getContext(), "NO_PIC_DEGREE", 0);
                int unDkTextDegree = SharePrefUtil.getInt(CampusApplication.getContext(), "UNDK_DEGREE", 0);
                int dkTextDegree = SharePrefUtil.getInt(CampusApplication.getContext(), "DK_DEGREE", 0);
                if (Math.abs(dkTextDegree - unDkTextDegree) < 20) {
                    if (textcontainer == mNotPunchedInItem) {
                        xx -= 90;
                    }
                    if (textcontainer == mPunchedInItem) {
                        xx += 10;
                    }
                }
                textcontainer.setY((float) yy);
                textcontainer.setX((float) xx);
            }
        }, 200);
    }

    /**
     * 保存角度
     *
     * @param noPicDegree 未绑卡人员角度
     * @param unDkDegree  未打卡人员角度
     * @param dkDegree    已打卡人员角度
     */
    private void saveDegree(int noPicDegree, int unDkDegree, int dkDegree) {
        //用sp来保存
        SharePrefUtil.saveInt(mActivity, "NO_PIC_DEGREE", noPicDegree);
        // The values are cumulative end angles, not slice sizes, since the callers pass running
        // sums; addConvertView compares UNDK_DEGREE with DK_DEGREE to separate labels that would
        // sit close together.
        SharePrefUtil.saveInt(mActivity, "UNDK_DEGREE", unDkDegree);
        SharePrefUtil.saveInt(mActivity, "DK_DEGREE", dkDegree);
    }


    /**
     * Fetches pending approvals and shows them in the shared ListView or, when none are pending
     * and the approval tab is selected, an empty-state image. Rows are built on the callback
     * thread, and the backing list and adapter are swapped together on the main thread so clicks
     * index the rows on screen. The badge count is updated after the swap.
     */
    void requestApproveList() {
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_APPROVAL_TODO_LIST)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        mActivity.runOnUiThread(() -> {
                            ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout));
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String str = response.body().string();
                        // An error body with a non-empty message is toasted and ends the call,
                        // leaving the current rows untouched.
                        if (!TextUtils.isEmpty(str) && str.contains("message")) {
                            RespDataEntity respDataEntity = new Gson().fromJson(str, RespDataEntity.class);
                            if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
                                mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
                                return;
                            }
                        }
                        Gson gson = new Gson();
                        ApprovalTodoListEntity entity = gson.fromJson(str, ApprovalTodoListEntity.class);
                        List<KaoqinGuanliShenpiBean.ApprovalTodoListBean> list = new ArrayList<>();
                        List<ApprovalTodoListEntity.ApprovalTodoListDTO> approvalTodoList = entity.getApprovalTodoList();
                        //假条
                        if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                            // With the leave or clock-in tab selected, the empty-state image is
                            // hidden.
                            mActivity.runOnUiThread(() -> ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE));
                        } else if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                            mActivity.runOnUiThread(() -> ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE));
                        }
                        //未审批列表
                        if (approvalTodoList == null || approvalTodoList.size() == 0) {
                            //我的审批列表没数据时显示
                            if (mTvKaoqinGuanliDaohangShenpi.isSelected()) {
                                // No pending rows with the approval tab selected: empty-state
                                // image, no adapter, cleared backing rows and a badge text of 0.
                                mActivity.runOnUiThread(() -> {
                                    ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.VISIBLE);
                                    mLvKaoqinGuanli.setAdapter(null);
                                    approvaTodolList.clear();
                                    mTvKaoqinGuanliDaohangHongdian.setText("0");
                                });
                                return;
                            }
                        } else {
                            // Each response row is copied into a KaoqinGuanliShenpiBean, which is
                            // the type the click handler reads leaveId and userType from.
                            for (int i = 0; i < approvalTodoList.size(); i++) {
                                KaoqinGuanliShenpiBean.ApprovalTodoListBean bean = new KaoqinGuanliShenpiBean.ApprovalTodoListBean();
                                bean.setLeaveId(approvalTodoList.get(i).getLeaveId());
                                bean.setUserId(approvalTodoList.get(i).getUserId());
                                bean.setUserName(approvalTodoList.get(i).getUserName());
                                bean.setUnitName(approvalTodoList.get(i).getUnitName());
                                bean.setCreatedate(approvalTodoList.get(i).getCreatedate());
                                bean.setUserType(approvalTodoList.get(i).getUserType());
                                // leaveDuration goes through Double.valueOf into the bean's double
                                // field.
                                bean.setLeaveDuration(Double.valueOf(approvalTodoList.get(i).getLeaveDuration()));
                                list.add(bean);
                            }
                            // The adapter is created on the callback thread but only attached
                            // inside the posted block.
                            KaoqinGuanliShenpiAdapter adapter = new KaoqinGuanliShenpiAdapter(KaoqinGuanliActivity2.this, list);

                            // Backing list and adapter change in one posted block, so a tap can
                            // never index rows the adapter does not show.
                            mActivity.runOnUiThread(() -> {
                                ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE);
                                approvaTodolList.clear();
                                approvaTodolList.addAll(list);
                                mLvKaoqinGuanli.setAdapter(adapter);
                            });

                            if (approvaTodolList != null && list.size() > 0) {
                                // The posted block above runs first, so the count below is the new one.
                                mActivity.runOnUiThread(() -> {
                                    mTvKaoqinGuanliDaohangHongdian.setVisibility(View.VISIBLE);
                                    mTvKaoqinGuanliDaohangHongdian.setText(String.valueOf(approvaTodolList.size()));
                                });
                            }
                        }
                    }
                });
    }

    private void isShowSettingButton(boolean isShow) {
        if (isShow) {
            mLlRightSetting.setVisibility(View.GONE);
        } else {
            mLlRightSetting.setVisibility(View.GONE);
        }
    }

    //获取月份
    private void obtainMonth() {
        // Calendar.add rolls the year, so monthBefore of -1 in January gives December of the
        // previous year. yueDate keeps the first seven characters of the formatted date, the year
        // and month part of a yyyy-MM-dd string.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, monthBefore);
        Date month = calendar.getTime();
        yueDate = TimeUtil.dateToString(month).substring(0, 7);
    }

    //根据月份计算当前日期区间
    private String getBeginEndMonth() {
        // Refreshes yueDate through obtainMonth, so the label and later requests share one value,
        // and returns it with slashes for tvDate.
        obtainMonth();
        String beginEnd = yueDate.replace("-", "/");
        return beginEnd;
    }

    //根据日期计算当前周日期区间
    private String getBeginEndWeek() {
        // Calls obtainWeek first, so showing the label also refreshes the dates that week requests
        // and detail intents read. Each date loses its first five characters, the year and its
        // separator, giving a MM/dd - MM/dd label.
        obtainWeek();

        String begin = zhouBeginDate.replace("-", "/");
        begin = begin.substring(5, begin.length());

        String end = zhouEndDate.replace("-", "/");
        end = end.substring(5, end.length());

        return begin + " - " + end;
    }

    //获取当前周
    private void obtainWeek() {
        //按weekBefore偏移后的周一、周日日期
        Calendar calendar1 = Calendar.getInstance();
        // w is the weekday with Monday 1 and Sunday 7, derived from Calendar's Sunday 1 to
        // Saturday 7. Going back w - 1 days lands on Monday; on a Wednesday w is 3, so the week
        // runs from 2 days back to 4 days ahead, and a weekBefore of -7 moves both ends a week
        // earlier.
        int w = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
        if (w == 0) {
            w = 7;
        }
        calendar1.add(Calendar.DATE, -w + 1 + weekBefore);
        Date day1 = calendar1.getTime();
        zhouBeginDate = TimeUtil.dateToString(day1).substring(0, 10);
        // A second Calendar starts again from now, so the Sunday is computed independently of the
        // shift already applied to calendar1.
        Calendar calendar2 = Calendar.getInstance();
        int w2 = calendar2.get(Calendar.DAY_OF_WEEK) - 1;
        if (w2 == 0) {
            w2 = 7;
        }
        calendar2.add(Calendar.DATE, -w2 + 7 + weekBefore);
        Date day2 = calendar2.getTime();
        zhouEndDate = TimeUtil.dateToString(day2).substring(0, 10);
    }

    //算出日期是星期几
    //数字：(1(星期日),2(星期一))

    private int getDayofWeek(String currentDay) {
        // Returns Calendar's DAY_OF_WEEK, Sunday 1 to Saturday 7. An empty string, or text that
        // fails to parse as yyyy-MM-dd, falls back to now, since parse with a ParsePosition
        // returns null instead of throwing.
        Calendar c = Calendar.getInstance();
        if (currentDay.equals("")) {   //如果不指定日期，默认为当前日期
            c.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date day = sdf.parse(currentDay, new ParsePosition(0));
            if (day != null) {
                c.setTime(new Date(day.getTime()));
            }
        }
        return c.get(Calendar.DAY_OF_WEEK);
    }

    //跳转到反馈结果的详情页
        /*
            queryType:1(迟到),2(早退),3(发热),4(未打卡)
         */
    private void jump2DKDetailPage(Integer queryType) {
        // Opens the per-status detail list with the given queryType. Here timeType counts day as
        // 1, week as 2 and month as 3, unlike reqAttendanceDataByWeekOrMonth, where 1 is week and
        // 2 is month. Dates come from tvDate, the week fields or yueDate, and the single-date
        // modes send the string "null" as endDate.
        Intent jump2DkDetailIntent = new Intent(this, GetDkOtherStatusListActivity.class);

        if (tvTeacher.isSelected()) {
            jump2DkDetailIntent.putExtra("userType", AttendenceByDayRequest.TEACHER);
        } else if (tvStudent.isSelected()) {
            jump2DkDetailIntent.putExtra("userType", AttendenceByDayRequest.STUDENT);
        }
        jump2DkDetailIntent.putExtra("queryType", queryType);
        jump2DkDetailIntent.putExtra("unitId", mUnitId);
        if (tvDay.isSelected()) {
            jump2DkDetailIntent.putExtra("timeType", 1);
            jump2DkDetailIntent.putExtra("beginDate", tvDate.getText().toString());
            jump2DkDetailIntent.putExtra("endDate", "null");
        } else if (tvWeek.isSelected()) {
            jump2DkDetailIntent.putExtra("timeType", 2);
            jump2DkDetailIntent.putExtra("beginDate", zhouBeginDate);
            jump2DkDetailIntent.putExtra("endDate", zhouEndDate);
        } else if (tvMonth.isSelected()) {
            jump2DkDetailIntent.putExtra("timeType", 3);
            jump2DkDetailIntent.putExtra("beginDate", yueDate);
            jump2DkDetailIntent.putExtra("endDate", "null");
        }
        startActivity(jump2DkDetailIntent);
    }

    //显示年级、班级、专业popupwindow
    private void showPopupwindow(final ArrayList<ColumnEntity> paramList) {
        // Shows the unit picker built from the given list; a pick stores the entry's id as
        // COLUMN_ID, reads it back into mUnitId, shows its name and re-requests data for the
        // current mode. A null or empty list shows nothing, which is the case until getAuthGroup
        // has filled the lists. Any exception in the pick handler is printed and the rest of the
        // handler is skipped.
        List<String> listItems = new ArrayList<>();
        if (paramList != null && paramList.size() > 0) {
            for (int i = 0; i < paramList.size(); i++) {
                listItems.add(paramList.get(i).getName());
            }

            new MinePopupWindowChooseFunction(this) {
                @Override
                public void onItemChooseFunction(int which, String content) {

                    try {
                        // The id goes through the preference so that COLUMN_ID and mUnitId agree;
                        // initData reads the same key on the next creation.
                        SharePrefUtil.saveInt(KaoqinGuanliActivity2.this, "COLUMN_ID", paramList.get(which).getId());
                        mUnitId = SharePrefUtil.getInt(KaoqinGuanliActivity2.this, "COLUMN_ID", 0);
                        // The check always passes, since getName() + "" is never empty.
                        if (!TextUtils.isEmpty(paramList.get(which).getName() + ""))
                            tvOptions.setText(paramList.get(which).getName());
                        if (tvTeacher.isSelected()) {
                            if (tvDay.isSelected()) {
                                reqAttendanceDataByDay(AttendenceByDayRequest.TEACHER, mUnitId, tvDate.getText().toString());
                            } else if (tvWeek.isSelected()) {
                                obtainWeek();
                                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 1, zhouBeginDate, zhouEndDate);
                            } else if (tvMonth.isSelected()) {
                                obtainMonth();
                                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 2, yueDate, null);
                            }
                        } else if (tvStudent.isSelected()) {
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
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

            }.showDialog(listItems);
        }
    }

    private void updateTeacherBirth() {
        // Opens a date picker set to today with today as the latest allowed date, so future dates
        // cannot be chosen. The chosen date becomes the day field and reloads the leave list.
        Calendar calendar = Calendar.getInstance();
        MyDatePickerDialog dlg = new MyDatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // DatePicker months are 0-based, hence the increment. Month and day below
                        // 10 get a leading zero, so month index 2 and day 5 give -03-05 after the
                        // year.
                        monthOfYear++;
                        String m = monthOfYear + "";
                        String day = dayOfMonth + "";
                        if (monthOfYear < 10) {
                            m = "0" + m;
                        }
                        if (dayOfMonth < 10) {
                            day = "0" + day;
                        }
                        KaoqinGuanliActivity2.this.day = year + "-" + m + "-" + day;
                        requestXiaoyuanQingjiaMingdan(KaoqinGuanliActivity2.this.day);
                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        // The same Calendar instance supplies the initial date and the upper limit, so both are
        // the moment the picker opened.
        dlg.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
    }

    @Override
    public void onClick(View view) {
        // Tapping the rate bar opens the per-date list only in week or month mode; in day mode the
        // tap does nothing. timeType is 1 for week and 2 for month, and titleType encodes the four
        // combinations: week teacher 1, week student 2, month teacher 3, month student 4.
        if (view.getId() == R.id.custom_pb_check_in) {
            if (!tvDay.isSelected() && (tvWeek.isSelected() || tvMonth.isSelected())) {
                Intent weekMonthIntent = new Intent(mActivity, GetDkListByWeekOrMonthActivity.class);
                if (tvTeacher.isSelected()) {
                    weekMonthIntent.putExtra("userType", AttendenceByDayRequest.TEACHER);
                } else if (tvStudent.isSelected()) {
                    weekMonthIntent.putExtra("userType", AttendenceByDayRequest.STUDENT);
                }
                weekMonthIntent.putExtra("unitId", mUnitId);
                if (tvWeek.isSelected()) {
                    weekMonthIntent.putExtra("timeType", 1);
                    weekMonthIntent.putExtra("beginDate", zhouBeginDate);
                    weekMonthIntent.putExtra("endDate", zhouEndDate);
                } else if (tvMonth.isSelected()) {
                    weekMonthIntent.putExtra("timeType", 2);
                    weekMonthIntent.putExtra("beginDate", yueDate);
                    weekMonthIntent.putExtra("endDate", "null");
                }
                if (tvWeek.isSelected() && tvTeacher.isSelected()) {
                    weekMonthIntent.putExtra("titleType", 1);
                } else if (tvWeek.isSelected() && tvStudent.isSelected()) {
                    weekMonthIntent.putExtra("titleType", 2);
                } else if (tvMonth.isSelected() && tvTeacher.isSelected()) {
                    weekMonthIntent.putExtra("titleType", 3);
                } else if (tvMonth.isSelected() && tvStudent.isSelected()) {
                    weekMonthIntent.putExtra("titleType", 4);
                }
                startActivity(weekMonthIntent);
            }
        } else if (view.getId() == R.id.ll_more_contaienr) {
            // Admin rights, with or without master, open the full more menu; master alone opens
            // the approve menu; neither opens the export menu.
            if(isAdmin && isMaster){
                mPopupView.show();
            }else if(isAdmin){
                mPopupView.show();
            }else if(isMaster){
                mApprovePopupView.show();
            }else {
                mExportPopupView.show();
            }
        } else if (view.getId() == R.id.tv_ask_for_leave || view.getId() == R.id.tv_ask_for_leave_num) {
            Intent intent = new Intent(this, AskForLeaveActivity.class);
            // Sends the leave rows from whichever day or week/month response arrived last.
            intent.putParcelableArrayListExtra("ASK_FOR_LEAVE", (ArrayList) mAskForLeaveList);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_leave_early_num || view.getId() == R.id.tv_leave_early) {
            //早退
            jump2DKDetailPage(2);
        } else if (view.getId() == R.id.tv_delay_num || view.getId() == R.id.tv_delay) {
            //迟到
            jump2DKDetailPage(1);
        } else if (view.getId() == R.id.tv_not_checkin_num || view.getId() == R.id.tv_not_checkin) {
            //未打卡
            jump2DKDetailPage(4);
        } else if (view.getId() == R.id.ll_pre_date_container) {
            // The spinner is shown before the offset moves; the request that sendRequestByOptions
            // starts dismisses it in its callbacks.
            mLoadingPopupWindow.show();
            if (tvDay.isSelected()) {
                //mDayCount为距今天数，往前一天加一
                mDayCount++;
                String oldDate = TimeUtil.getOldDate(mDayCount);
                tvDate.setText(oldDate);
            } else if (tvWeek.isSelected()) {
                // Steps of 7 because weekBefore is a day offset that obtainWeek adds straight to
                // the calendar.
                weekBefore = weekBefore - 7;
                tvDate.setText(getBeginEndWeek());
            } else if (tvMonth.isSelected()) {
                monthBefore--;
                tvDate.setText(getBeginEndMonth());
            }

            sendRequestByOptions();
        } else if (view.getId() == R.id.ll_next_date_container) {
            mLoadingPopupWindow.show();
            if (tvDay.isSelected()) {
                //mDayCount为距今天数，往后一天减一
                mDayCount--;
                // Moving past today is refused: the count goes back to 0, a toast explains, and
                // the spinner shown above is dismissed because no request follows.
                if (mDayCount < 0) {
                    mDayCount = 0;
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    if (mLoadingPopupWindow.isShow()) {
                        mLoadingPopupWindow.dismiss();
                    }
                    return;
                }
                String oldDate = TimeUtil.getOldDate(mDayCount);
                tvDate.setText(oldDate);
            } else if (tvWeek.isSelected()) {
                // Week and month refuse to move past the current period; the check comes before
                // the change, so the offset stays at 0.
                if (weekBefore >= 0) {
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    if (mLoadingPopupWindow.isShow()) {
                        mLoadingPopupWindow.dismiss();
                    }
                    return;
                }
                weekBefore = weekBefore + 7;
                tvDate.setText(getBeginEndWeek());
            } else if (tvMonth.isSelected()) {
                if (monthBefore >= 0) {
                    AppUtils.getUtils().toastContent("大于当前的时段无法选择");
                    if (mLoadingPopupWindow.isShow()) {
                        mLoadingPopupWindow.dismiss();
                    }
                    return;
                }
                monthBefore++;
                tvDate.setText(getBeginEndMonth());
            }
            sendRequestByOptions();
        } else if (view.getId() == R.id.tv_sign_in) {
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
        } else if (view.getId() == R.id.tv_not_sign_in) {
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
        } else if (view.getId() == R.id.tv_day) {
            // Returns to day mode: tvDate is rebuilt from mDayCount, so the day last browsed comes
            // back instead of today, and the day statistics are fetched again.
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
            if (tvTeacher.isSelected()) {
                reqAttendanceDataByDay(AttendenceByDayRequest.TEACHER, mUnitId, tvDate.getText().toString());
            } else if (tvStudent.isSelected()) {
                reqAttendanceDataByDay(AttendenceByDayRequest.STUDENT, mUnitId, tvDate.getText().toString());
            }
        } else if (view.getId() == R.id.tv_week) {
            // Switches to week mode. getBeginEndWeek already runs obtainWeek, so the label and the
            // request dates match, and the request uses timeType 1.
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

            tvDate.setText(getBeginEndWeek());
            obtainWeek();
            mLoadingPopupWindow.show();
            if (tvTeacher.isSelected()) {
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 1, zhouBeginDate, zhouEndDate);
            } else if (tvStudent.isSelected()) {
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.STUDENT, mUnitId, 1, zhouBeginDate, zhouEndDate);
            }
        } else if (view.getId() == R.id.tv_month) {
            // Switches to month mode: the label comes from yueDate and the request uses timeType 2
            // with a null end date.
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
            tvDate.setText(getBeginEndMonth());
            obtainMonth();
            mLoadingPopupWindow.show();
            if (tvTeacher.isSelected()) {
                obtainWeek();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.TEACHER, mUnitId, 2, yueDate, null);
            } else if (tvStudent.isSelected()) {
                obtainMonth();
                reqAttendanceDataByWeekOrMonth(AttendenceByWeekRequest.STUDENT, mUnitId, 2, yueDate, null);
            }
        } else if (view.getId() == R.id.tv_teacher) {
            // Switching the person type resets the unit id to 0, the id of the first picker entry,
            // and sets the label to match; the COLUMN_ID preference keeps its old value.
            tvTeacher.setSelected(true);
            tvStudent.setSelected(false);
            tvOptions.setText(StringUtils.getString(R.string.quanbu_jiaoshi));
            mUnitId = 0;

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
        } else if (view.getId() == R.id.tv_student) {
            tvTeacher.setSelected(false);
            tvStudent.setSelected(true);
            tvOptions.setText(StringUtils.getString(R.string.quanbu_banji));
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
        } else if (view.getId() == R.id.tv_options) {
            // Offers the teacher or student unit list that getAuthGroup built.
            if (tvTeacher.isSelected()) {
                showPopupwindow(mTeacherList);
            } else if (tvStudent.isSelected()) {
                showPopupwindow(mStudentList);
            }
        } else if (view.getId() == R.id.ll_finish_activity) {
            finish();
        } else if (view.getId() == R.id.ll_right_setting) {
            startActivity(new Intent(this, KaoqinGuanliSettingActivity.class));
        } else if (view.getId() == R.id.ll_kaoqin_guanli_xiaoyuan_qingjia_mingdan) {
            // Leave tab: restores its header views, hides the empty-state image, shows the list
            // container and clears the adapter so rows from another tab disappear before the leave
            // rows for the current day arrive.
            setSelected(mTvKaoqinGuanliXiaoyuanQingjiamingdan);
            mTvKaoqinGuanliQingjiaShujuTongji.setText(StringUtils.getString(R.string.qingjia_shuju_tongji));
            mTvKaoqinGuanliQingjiaShujuTongji.setVisibility(View.VISIBLE);
            llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.VISIBLE);
            tvQingjiaTongji.setVisibility(View.VISIBLE);
            ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE);
            slAttendenceContainer.setVisibility(View.VISIBLE);
            slCheckInContainer.setVisibility(View.GONE);
            rl_clocked_in_cotainer.setVisibility(View.GONE);
            mLvKaoqinGuanli.setAdapter(null);
            requestXiaoyuanQingjiaMingdan(day);
        } else if (view.getId() == R.id.rl_kaoqin_guanli_shenpi) {
            // Approval tab: the header switches to the approval-record entry, the date row and
            // summary hide, and rows reload through requestApproveList after the adapter is
            // cleared.
            setSelected(mTvKaoqinGuanliDaohangShenpi);
            slAttendenceContainer.setVisibility(View.VISIBLE);
            mTvKaoqinGuanliQingjiaShujuTongji.setText(StringUtils.getString(R.string.shenpi_jilu));
            mTvKaoqinGuanliQingjiaShujuTongji.setVisibility(View.VISIBLE);
            llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.GONE);
            tvQingjiaTongji.setVisibility(View.GONE);
            slCheckInContainer.setVisibility(View.GONE);
            rl_clocked_in_cotainer.setVisibility(View.GONE);
            mLvKaoqinGuanli.setVisibility(View.VISIBLE);
            mLvKaoqinGuanli.setAdapter(null);
            requestApproveList();
        } else if (view.getId() == R.id.ll_kaoqin_guanli_kaoqin_daka) {
            // Redraws the ring from the counts the last by-day response saved, then shows the
            // clock-in container and hides the list container.
            addDrawView();
            setSelected(mTvKaoqinGuanliKaoqinDaka);
            tvQingjiaTongji.setVisibility(View.GONE);
            slAttendenceContainer.setVisibility(View.GONE);
            slCheckInContainer.setVisibility(View.VISIBLE);
            rl_clocked_in_cotainer.setVisibility(View.VISIBLE);
            mTvKaoqinGuanliQingjiaShujuTongji.setText(StringUtils.getString(R.string.my_attendance_summary));
            mTvKaoqinGuanliQingjiaShujuTongji.setVisibility(View.VISIBLE);
            ivKaoqinGuanliMeiyouShenpiJilu.setVisibility(View.GONE);
            llKaoqinGuanliXiaoyuanQingjiaMingdanTime.setVisibility(View.GONE);
            mLvKaoqinGuanli.setAdapter(null);
        } else if (view.getId() == R.id.ll_kaoqin_guanli_xuanze_riqi) {
            updateTeacherBirth();

        } else if (view.getId() == R.id.iv_kaoqin_guanli_faqi) {
            // Opens the QingjiaMoreWindow at the faqi icon, passing this screen's name and URL
            // from getActivityName and getActivityUrl.
            new QingjiaMoreWindow(this, 1, getActivityName(), getActivityUrl()).showMoreWindow(mIvKaoqinGuanliFaqi);
        } else if (view.getId() == R.id.tv_kaoqin_guanli_qingjia_shuju_tongji) {
            // The statistics entry opens a different screen per tab: the approval record list, the
            // leave statistics, or the calendar with userName set to the string "null".
            Intent intent = new Intent();
            if (mTvKaoqinGuanliDaohangShenpi.isSelected()) {
                intent.setClass(this, KaoqinShenpiJiluActivity.class);
            } else if (mTvKaoqinGuanliXiaoyuanQingjiamingdan.isSelected()) {
                intent.setClass(this, KaoqinShujuTongjiActivity.class);
            } else if (mTvKaoqinGuanliKaoqinDaka.isSelected()) {
                intent.setClass(this, AttendanceTeacherCalendarActivity.class);
                intent.putExtra("userName", "null");
            }
            startActivity(intent);
        } else if (view.getId() == R.id.tv_data_usage) {
            mDataUsageConfirmPopupWindow.show();
        } else if (view.getId() == R.id.custom_circle_bar) {
            // The ring tap opens the day summary for the current person type, the unit and the
            // tvDate text.
            Intent circleIntent = new Intent(mActivity, PunchedInSummaryActivity.class);
            if (tvTeacher.isSelected()) {
                circleIntent.putExtra("userType", AttendenceByDayRequest.TEACHER);
            } else if (tvStudent.isSelected()) {
                circleIntent.putExtra("userType", AttendenceByDayRequest.STUDENT);
            }
            circleIntent.putExtra("unitId", mUnitId);
            circleIntent.putExtra("queryDate", tvDate.getText().toString());
            startActivity(circleIntent);
        } else if (view.getId() == R.id.tv_unbind_card || view.getId() == R.id.tv_unbind_card_num) {
            // The unbound-card detail receives only the person type; neither unit nor date is
            // passed.
            Intent unbindCardIntent = new Intent(mActivity, NotBindCardSummaryActivity.class);
            if (tvTeacher.isSelected()) {
                unbindCardIntent.putExtra("userType", AttendenceByDayRequest.TEACHER);
            } else if (tvStudent.isSelected()) {
                unbindCardIntent.putExtra("userType", AttendenceByDayRequest.STUDENT);
            }
            startActivity(unbindCardIntent);
        } else if (view.getId() == R.id.tv_body_temperature_unusual || view.getId() == R.id.tv_body_temperature_unusual_num) {
            // Temperature detail uses queryType 3 and the same day 1, week 2, month 3 timeType
            // scheme as jump2DKDetailPage.
            Intent jump2TemperatureIntent = new Intent(this, TemperatureAbnormalActivity.class);
            if (tvTeacher.isSelected()) {
                jump2TemperatureIntent.putExtra("userType", AttendenceByDayRequest.TEACHER);
            } else if (tvStudent.isSelected()) {
                jump2TemperatureIntent.putExtra("userType", AttendenceByDayRequest.STUDENT);
            }
            jump2TemperatureIntent.putExtra("queryType", 3);
            jump2TemperatureIntent.putExtra("unitId", mUnitId);
            if (tvDay.isSelected()) {
                jump2TemperatureIntent.putExtra("timeType", 1);
                jump2TemperatureIntent.putExtra("beginDate", tvDate.getText().toString());
                jump2TemperatureIntent.putExtra("endDate", "null");
            } else if (tvWeek.isSelected()) {
                jump2TemperatureIntent.putExtra("timeType", 2);
                jump2TemperatureIntent.putExtra("beginDate", zhouBeginDate);
                jump2TemperatureIntent.putExtra("endDate", zhouEndDate);
            } else if (tvMonth.isSelected()) {
                jump2TemperatureIntent.putExtra("timeType", 3);
                jump2TemperatureIntent.putExtra("beginDate", yueDate);
                jump2TemperatureIntent.putExtra("endDate", "null");
            }
            startActivity(jump2TemperatureIntent);
        } else if (view.getId() == R.id.tv_not_punched_in_num || view.getId() == R.id.tv_not_punched_in) {
            //未打卡
            jump2DKDetailPage(4);
        } else if (view.getId() == R.id.tv_late_num || view.getId() == R.id.tv_late) {
            //迟到
            jump2DKDetailPage(1);
        } else if (view.getId() == R.id.tv_leave_earlier_num || view.getId() == R.id.tv_leave_earlier) {
            //早退
            jump2DKDetailPage(2);
        } else if (view.getId() == R.id.tv_ask_for_leave_school_num || view.getId() == R.id.tv_ask_for_leave_school) {
            Intent intent = new Intent(this, AskForLeaveActivity.class);
            intent.putParcelableArrayListExtra("ASK_FOR_LEAVE", (ArrayList) mAskForLeaveList);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_get_fever_num || view.getId() == R.id.tv_get_fever) {
            // Builds the same intent as the temperature branch, reached from the fever counter of
            // the week/month view.
            Intent jump2GetFeverIntent = new Intent(this, TemperatureAbnormalActivity.class);
            if (tvTeacher.isSelected()) {
                jump2GetFeverIntent.putExtra("userType", AttendenceByDayRequest.TEACHER);
            } else if (tvStudent.isSelected()) {
                jump2GetFeverIntent.putExtra("userType", AttendenceByDayRequest.STUDENT);
            }
            jump2GetFeverIntent.putExtra("queryType", 3);
            jump2GetFeverIntent.putExtra("unitId", mUnitId);
            if (tvDay.isSelected()) {
                jump2GetFeverIntent.putExtra("timeType", 1);
                jump2GetFeverIntent.putExtra("beginDate", tvDate.getText().toString());
                jump2GetFeverIntent.putExtra("endDate", "null");
            } else if (tvWeek.isSelected()) {
                jump2GetFeverIntent.putExtra("timeType", 2);
                jump2GetFeverIntent.putExtra("beginDate", zhouBeginDate);
                jump2GetFeverIntent.putExtra("endDate", zhouEndDate);
            } else if (tvMonth.isSelected()) {
                jump2GetFeverIntent.putExtra("timeType", 3);
                jump2GetFeverIntent.putExtra("beginDate", yueDate);
                jump2GetFeverIntent.putExtra("endDate", "null");
            }
            startActivity(jump2GetFeverIntent);
        } else if (view.getId() == R.id.tv_month_unbind_card_num || view.getId() == R.id.tv_month_unbind_card) {
            Intent unbindCardIntent = new Intent(mActivity, NotBindCardSummaryActivity.class);
            if (tvTeacher.isSelected()) {
                unbindCardIntent.putExtra("userType", AttendenceByDayRequest.TEACHER);
            } else if (tvStudent.isSelected()) {
                unbindCardIntent.putExtra("userType", AttendenceByDayRequest.STUDENT);
            }
            startActivity(unbindCardIntent);
        }
    }

    /**
     * Rebuilds the ring from NO_PIC_COUNT, UNDK_COUNT and DK_COUNT, written by the last by-day
     * response, with the same slice and label math as that handler. It runs on the main thread
     * from onClick, so its runOnUiThread calls execute at once and the label removal happens
     * before the delayed placements. With nothing saved yet, all three read 0 and the ring is
     * cleared.
     */
    private void addDrawView() {
        int noPicNum;
        int unSwipeNum;
        int dkNum;

        noPicNum = SharePrefUtil.getInt(mActivity, "NO_PIC_COUNT", 0);
        unSwipeNum = SharePrefUtil.getInt(mActivity, "UNDK_COUNT", 0);
        dkNum = SharePrefUtil.getInt(mActivity, "DK_COUNT", 0);

        // Example: saved counts 0, 30 and 90 give a total of 120 and slices of 0, 90 and 270
        // degrees; the not-swiped plus swiped case stores ends 90 and 360 and puts the labels at
        // -45 and 135.
        if (noPicNum + unSwipeNum + dkNum != 0) {
            int mTotalPeopleNum = noPicNum + dkNum + unSwipeNum;
            this.mTotalPeopleNum = noPicNum + dkNum + unSwipeNum;
            SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", mTotalPeopleNum);
            //未绑卡人数 占整体的比重
            float degreeNoPic = (float) noPicNum / mTotalPeopleNum;
            //未打卡人数 占整体的比重
            float degreeUnSwipe = (float) unSwipeNum / mTotalPeopleNum;
            //已打卡人数 占整体的比重
            float degreeDk = (float) dkNum / mTotalPeopleNum;

            int noPicDegree = (int) (degreeNoPic * 360);
            int unDkDegree = (int) (degreeUnSwipe * 360);
            int dkDegree = (int) (degreeDk * 360);

            int finalNoPicNum = noPicNum;
            int finalUnSwipeNum = unSwipeNum;
            int finalDkNum = dkNum;
            mActivity.runOnUiThread(() -> {
                rlDataCircleContainer.removeView(mNotBindItem);
                rlDataCircleContainer.removeView(mNotPunchedInItem);
                rlDataCircleContainer.removeView(mPunchedInItem);
                ((TextView) mNotBindItem.findViewById(R.id.tv_num)).setText(finalNoPicNum + "人");
                ((TextView) mNotPunchedInItem.findViewById(R.id.tv_num)).setText(finalUnSwipeNum + "人");
                ((TextView) mPunchedInItem.findViewById(R.id.tv_num)).setText(finalDkNum + "人");
            });

            if (noPicNum != 0 && unSwipeNum == 0 && dkNum == 0) {
                saveDegree(noPicDegree, 0, 0);
                mActivity.runOnUiThread(() -> addConvertView(mNotBindItem, 90d, finalNoPicNum));
            } else if (noPicNum == 0 && unSwipeNum != 0 && dkNum == 0) {
                saveDegree(0, unDkDegree + noPicDegree, 0);
                mActivity.runOnUiThread(() -> addConvertView(mNotPunchedInItem, 90d, finalUnSwipeNum));
            } else if (noPicNum == 0 && unSwipeNum == 0 && dkNum != 0) {
                saveDegree(0, 0, dkDegree + noPicDegree);
                mActivity.runOnUiThread(() -> addConvertView(mPunchedInItem, 90d, finalDkNum));
            } else if (noPicNum == 0 && unSwipeNum != 0 && dkNum != 0) {
                saveDegree(0, unDkDegree, unDkDegree + dkDegree);
                double angleNotPunchin = unDkDegree / 2 - 90;//将方向广播到0度，再调整90度
                addConvertView(mNotPunchedInItem, angleNotPunchin, finalUnSwipeNum);
                double anglePunchin = dkDegree / 2 - 90 + unDkDegree;//将方向广播到0度，再调整90度
                addConvertView(mPunchedInItem, anglePunchin, finalDkNum);
            } else if (noPicNum != 0 && unSwipeNum == 0 && dkNum != 0) {
                saveDegree(noPicDegree, 0, noPicDegree + dkDegree);
                double angleNotBind = noPicDegree / 2 - 90;//将方向广播到0度，再调整90度
                addConvertView(mNotBindItem, angleNotBind, finalNoPicNum);
                double anglePunchin = dkDegree / 2 - 90 + noPicDegree;//将方向广播到0度，再调整90度
                addConvertView(mPunchedInItem, anglePunchin, finalDkNum);
            } else if (noPicNum != 0 && unSwipeNum != 0 && dkNum == 0) {
                saveDegree(noPicDegree, noPicDegree + unDkDegree, 0);
                double angleNotBind = noPicDegree / 2 - 90;
                addConvertView(mNotBindItem, angleNotBind, finalNoPicNum);
                double angleNotPunchin = unDkDegree / 2 - 90 + noPicDegree;
                addConvertView(mNotPunchedInItem, angleNotPunchin, finalUnSwipeNum);
            } else if (noPicNum != 0 && unSwipeNum != 0 && dkNum != 0) {
                saveDegree(noPicDegree, noPicDegree + unDkDegree, noPicDegree + unDkDegree + dkDegree);
                double angleNotBind = noPicDegree / 2 - 90;
                //将方向广播到0度，再调整90度
                addConvertView(mNotBindItem, angleNotBind, finalNoPicNum);
                double angleNotPunchin = unDkDegree / 2 - 90 + noPicDegree;
                //将方向广播到0度，再调整90度
                addConvertView(mNotPunchedInItem, angleNotPunchin, finalUnSwipeNum);
                double anglePunchin = dkDegree / 2 - 90 + noPicDegree + unDkDegree;
                //将方向广播到0度，再调整90度
                addConvertView(mPunchedInItem, anglePunchin, finalDkNum);
            }

            //重置环形图，准备开始绘制
            mActivity.runOnUiThread(() -> mCustomCircleBar.invalidate());
        } else {
            saveDegree(0, 0, 0);
            SharePrefUtil.saveInt(mActivity, "TOTAL_PEOPLE_NUM", 0);
            //重置环形图, 人数全部移除
            mActivity.runOnUiThread(() -> {
                rlDataCircleContainer.removeView(mNotBindItem);
                rlDataCircleContainer.removeView(mNotPunchedInItem);
                rlDataCircleContainer.removeView(mPunchedInItem);
                mCustomCircleBar.invalidate();
            });
        }
    }

    /**
     * Maps 1 for Monday through 7 for Sunday, as produced in requestXiaoyuanQingjiaMingdan, to the
     * single character shown after the weekday prefix of the leave header; any other value gives
     * an empty string.
     */
    private String getWeek(int paramInt) {
        String result;
        if (paramInt == 1)
            result = "一";
        else if (paramInt == 2)
            result = "二";
        else if (paramInt == 3)
            result = "三";
        else if (paramInt == 4)
            result = "四";
        else if (paramInt == 5)
            result = "五";
        else if (paramInt == 6)
            result = "六";
        else if (paramInt == 7)
            result = "日";
        else {
            result = "";
        }
        return result;
    }

    /**
     * Returns a fixed screen name, which onClick passes to QingjiaMoreWindow together with
     * getActivityUrl.
     */
    @Override
    public String getActivityName() {
        return "考勤管理首页废弃";
    }
}
