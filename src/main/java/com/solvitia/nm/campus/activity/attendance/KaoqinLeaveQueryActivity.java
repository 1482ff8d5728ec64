/*
 * Shows one day's leave records on a screen with three filter tabs and a name search box. Setup
 * inflates the layout and builds the loading popup, the tab indicator and the list, then fetches
 * today's records. Picking a date in the picker fetches the records for that date. Each successful
 * response fills the summary line and replaces allList. leaveDataFormat2 then rebuilds list, which
 * the adapter displays, from allList using selectIndex and searchText. Tab clicks and search-box
 * edits rerun only that filter, without a new request, and tapping a row opens the detail screen
 * for that row.
 */
package com.solvitia.nm.campus.activity.attendance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.solvitia.campus.base.BaseCallback;
import com.solvitia.campus.ui.attendance.adapter.AttendLeaveUserAdapter;
import com.solvitia.campus.ui.leave.LeaveDetailActivity;
import com.solvitia.campus.util.ToastUtil;
import com.solvitia.campus.widget.empty.ItemEmptyView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.databinding.ActivityKaoqinLeaveQueryBinding;
import com.solvitia.nm.campus.entity.attendence.MingdanBean;
import com.solvitia.nm.campus.entity.teacher.LeaveListEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.TimeUtil;
import com.solvitia.nm.campus.widget.dialog.MyDatePickerDialog;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 请假名单查询
 */
public class KaoqinLeaveQueryActivity extends BaseHttpActivity {

    /**
     * Set from the response's admin flag in each successful load; a null flag in the response
     * leaves the previous value unchanged.
     */
    private Boolean isAdmin = false;
    private Boolean isMaster = false;

    /**
     * The filtered rows. The adapter is built on this same instance, so it is cleared and refilled
     * in place and never reassigned.
     */
    private List<MingdanBean> list = new ArrayList<>();
    /**
     * Every row from the latest successful response; the tab and search filters read from here, so
     * they never need a new request.
     */
    private List<MingdanBean> allList = new ArrayList<>();
    ActivityKaoqinLeaveQueryBinding mBinding;
    Activity activity = this;
    TextView title;
    LinearLayout ll_finish_activity;
    /**
     * Empty until a date is picked; requestXiaoyuanQingjiaMingdan treats an empty value as today.
     */
    String day = "";
    String tongji = "";
    private AttendLeaveUserAdapter adapter;
    RecyclerView recyclerView;
    private int selectIndex = 0;//选择指示物的index
    private String searchText = "";//搜索框文字
    private LoadingPopupView mLoadingPopupWindow;

    @Override
    protected void setContentViewMine() {
        // The binding is created before init and initEvent because both read views from it.
        mBinding = ActivityKaoqinLeaveQueryBinding.inflate(LayoutInflater.from(activity));
        setContentView(mBinding.getRoot());
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        // init must run before initEvent because the text watcher calls leaveDataFormat2, which
        // notifies the adapter that initRecyclerView creates.
        init();
        initEvent();
    }

    private void init() {
        title = findViewById(R.id.tv_middle_title);
        ll_finish_activity = findViewById(R.id.ll_finish_activity);
        // magicIndicator must be assigned here, before initIndicator, because initIndicator
        // attaches the navigator to it.
        magicIndicator = findViewById(R.id.magic_indicator);
        recyclerView = findViewById(R.id.recycler_view);
        ll_finish_activity.setOnClickListener(v -> {
            finish();
            Logger.getInstance(this).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
        });
        // The popup is built before the first request, because the request shows it right away.
        mLoadingPopupWindow = (LoadingPopupView) new XPopup.Builder(this).
                asLoading(getString(R.string.group_setting_loading));
        title.setText("请假名单");
        //初始化指示器
        initIndicator();
        //初始化recyclerVIew
        initRecyclerView();
        // day is still empty here, so the first load fetches today's records.
        requestXiaoyuanQingjiaMingdan(day);
        //获取小院请假明细
    }

    private void initEvent() {
        mBinding.llKaoqinGuanliXuanzeRiqi.setOnClickListener(view -> {
            updateTeacherBirth();
        });
        // Each edit stores the text and refilters the loaded rows at once; no request is sent.
        mBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                searchText = charSequence.toString();
                // The clear button is shown only while there is text to clear.
                mBinding.edDel.setVisibility(TextUtils.isEmpty(searchText) ? View.GONE : View.VISIBLE);
                leaveDataFormat2();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mBinding.edDel.setOnClickListener(v -> {
            // Clearing the text fires onTextChanged with an empty string, which refilters and
            // shows every row of the current tab.
            mBinding.editText.setText("");
        });
    }

    /**
     * 初始化recycleView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter keeps a reference to list, so leaveDataFormat2 must change that instance and
        // then notify the adapter.
        adapter = new AttendLeaveUserAdapter(list);
        adapter.setEmptyView(new ItemEmptyView(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Returns at once when the current filter has left no rows.
            if (list.size() == 0) {
                return;
            }
            MingdanBean mingdanBean = list.get(position);
            if (mingdanBean == null) {
                return;
            }
            //跳转请假详情页
            Intent intent = new Intent(activity, LeaveDetailActivity.class);
            // The id was stored as a string when the rows were built, so it is parsed back to an
            // int for the detail screen.
            intent.putExtra("leaveId", Integer.parseInt(mingdanBean.getLeaveId()));
            intent.putExtra("userType", mingdanBean.getUserType());
            startActivity(intent);
        });

    }

    /**
     * Opens a date picker that starts on today and fetches the records for the chosen date.
     */
    private void updateTeacherBirth() {
        final Calendar calendar = Calendar.getInstance();
        MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int month, int day) {
                        // DatePicker months are zero-based, so 1 is added. Single digits are
                        // zero-padded: a month index of 2 and day 5 give the suffix -03-05,
                        // matching the yyyy-MM-dd form that getDayofWeek parses.
                        month += 1;
                        String dateMonth = month + "";
                        String dateDay = day + "";
                        if (month < 10) {
                            dateMonth = "0" + month;
                        }
                        if (day < 10) {
                            dateDay = "0" + day;
                        }
                        // The chosen date is kept in the field as well as passed on.
                        KaoqinLeaveQueryActivity.this.day = year + "-" + dateMonth + "-" + dateDay;
                        requestXiaoyuanQingjiaMingdan(KaoqinLeaveQueryActivity.this.day);
                    }
                }, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // The maximum is the current time, so future dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.setCanceledOnTouchOutside(true);
        datePickerDialog.show();
    }

    /**
     * Returns the Calendar weekday of a yyyy-MM-dd string, with Sunday as 1 and Saturday as 7. An
     * empty string means now.
     */
    private int getDayofWeek(String data) { // data传入的为指定日期,使用SimpleDateFormat指定日期格式
        Calendar c = Calendar.getInstance();
        if (data.equals("")) {
            c.setTime(new Date(System.currentTimeMillis()));
        } else {
            // Parsing with a ParsePosition returns null instead of throwing on bad input; in that
            // case c keeps the current time, so today's weekday is returned.
            Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(data, new ParsePosition(0));
            if (d != null) {
                c.setTime(new Date(d.getTime()));
            }
        }
        return c.get(Calendar.DAY_OF_WEEK);// 将日期转换为星期,若星期为一周的第一天，返回数值为1,后面同理
    }

    /**
     * Shows the date and weekday in the header, then requests the records for that date and hands
     * the result to the filter.
     */
    private void requestXiaoyuanQingjiaMingdan(String date) {
        if (TextUtils.isEmpty(date)) {
            // An empty date becomes today, so the header and the request always carry a real date.
            date = TimeUtil.getYYYY_MM_DD();
        }
        int dayofWeek = getDayofWeek(date);
        // Calendar counts Sunday as 1, but getWeek expects Monday as 1 and Sunday as 7. Sunday is
        // mapped to 7 and the other days move down by one, so Monday (2) becomes 1 and Saturday
        // (7) becomes 6.
        String week = getWeek(dayofWeek == Calendar.SUNDAY ? 7 : dayofWeek - 1);
        mBinding.tvKaoqinGuanliRiqi.setText(date + "  星期" + week);
        mLoadingPopupWindow.show();
        // date is reassigned above, so an unchanging copy is kept for the error callback, which
        // can only capture effectively final locals.
        String finalDate = date;
        RxHttpUtils.get(activity, AttendanceConstant.GET_LEAVE_LIST).setOkClient(RxHttpUtils.getOkHttpClient())
                .add("leaveDate", date)
                .newCall().enqueue(new BaseCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The popup is dismissed before parsing, so it also closes on the early
                        // returns below.
                        if (mLoadingPopupWindow.isShow()) {
                            mLoadingPopupWindow.dismiss();
                        }
                        LeaveListEntity entity = new Gson().fromJson(data, LeaveListEntity.class);
                        List<MingdanBean> list = new ArrayList<>();
                        // When parsing yields null, nothing on screen changes and allList keeps
                        // the previous rows.
                        if (entity == null) {
                            return;
                        }
                        // Null counts from the server are shown as zero.
                        int endCount = entity.getEndCount() != null ? entity.getEndCount() : 0;//已销假人数
                        int teacherLeaveCount = entity.getTeaLeaveCount() != null ? entity.getTeaLeaveCount() : 0;//当前请假老师人数
                        int childLeaveCount = entity.getConLeaveCount() != null ? entity.getConLeaveCount() : 0;//当前请假学生人数
                        // A flag of 1 sets the field to true and any other non-null value sets it
                        // to false.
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
                        // The summary and the row list are updated through runOnUiThread because
                        // they change views.
                        runOnUiThread(() -> {
                            mBinding.tvItemKaoqinGuanliTypeLastContent.setText("当前请假教师" + teacherLeaveCount + "人，请假学生" + childLeaveCount + "人，已销假" + endCount + "人");
                            tongji = "当前请假教师" + teacherLeaveCount + "人，请假学生" + childLeaveCount + "人，已销假" + endCount + "人";
                            List<LeaveListEntity.LeaveListDTO> leaveList = entity.getLeaveList();
                            // With no record list, the summary updates but allList still holds the
                            // rows of the previous load.
                            if (leaveList == null) {
                                return;
                            }
                            // Copies each record into a row bean; the numeric ids become strings,
                            // and the length comes from the V2 length field.
                            for (LeaveListEntity.LeaveListDTO leaveListDTO : leaveList) {
                                MingdanBean mingdanBean = new MingdanBean();
                                mingdanBean.setLeaveId(String.valueOf(leaveListDTO.getLeaveId()));
                                mingdanBean.setUserId(String.valueOf(leaveListDTO.getUserId()));
                                mingdanBean.setUserName(leaveListDTO.getUserName());
                                mingdanBean.setUserType(leaveListDTO.getUserType());
                                mingdanBean.setEndFlag(leaveListDTO.getEndFlag());
                                mingdanBean.setDescribe(leaveListDTO.getDescribe());
                                mingdanBean.setUnitName(leaveListDTO.getUnitName());
                                mingdanBean.setBeginDate(leaveListDTO.getBeginDate());
                                mingdanBean.setBeginTime(leaveListDTO.getBeginTime());
                                mingdanBean.setEndDate(leaveListDTO.getEndDate());
                                mingdanBean.setEndTime(leaveListDTO.getEndTime());
                                mingdanBean.setLengthTime(leaveListDTO.getLengthTimeV2());
                                list.add(mingdanBean);
                            }
                            // allList is replaced rather than appended, so changing the date never
                            // mixes rows from two days.
                            allList.clear();
                            allList.addAll(list);
                            runOnUiThread(() -> {
                                // Each load keeps the selected tab and reapplies the current
                                // search text to the new rows.
                                leaveDataFormat(selectIndex);

                            });
                        });

                    }

                    @Override
                    public void onError(Integer code, String msg) {
                        if (mLoadingPopupWindow.isShow()) {
                            mLoadingPopupWindow.dismiss();
                        }
                        ToastUtil.show(msg);
                        // Logs the failure together with the requested date.
                        Logger.getInstance(activity).writeRunLog("KaoqinLeaveQueryActivity", "获取请假列表失败", "https://rest.campus.example/wisdom/leave/getLeaveList", "leaveDate:" + finalDate,
                                LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());

                    }
                });
    }

    /**
     * Records the tab index and refilters; calling it with the current index just refilters.
     */
    private void leaveDataFormat(int index) {

        selectIndex = index;
        leaveDataFormat2();
    }

    /**
     * Rebuilds list from allList. Tab 0 keeps every row, tab 1 keeps rows with userType 1 and tab
     * 2 keeps rows with userType 0. A row also passes only if its name contains searchText or is
     * empty. An empty search text matches every name, because contains("") is true.
     */
    private void leaveDataFormat2() {
        list.clear();
        if (selectIndex == 0) {
            for (MingdanBean mingdanBean : allList) {
                if (TextUtils.isEmpty(mingdanBean.getUserName()) || mingdanBean.getUserName().contains(searchText)) {
                    list.add(mingdanBean);
                }
            }
        } else {
            // 第二个标签（仅看学生）对应 userType 1，其余对应 0
            int isStu = 0;
            if (selectIndex == 1) {
                isStu = 1;
            }
            int finalIsStu = isStu;
            for (MingdanBean mingdanBean : allList) {
                if (mingdanBean.getUserType() == finalIsStu &&
                        (TextUtils.isEmpty(mingdanBean.getUserName()) || mingdanBean.getUserName().contains(searchText))) {
                    list.add(mingdanBean);
                }
            }
        }
        // One full refresh, because the whole list is rebuilt.
        adapter.notifyDataSetChanged();
    }

    CommonNavigator commonNavigator;
    MagicIndicator magicIndicator;
    List<String> indicatorTitleList = new ArrayList<>();

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // The order of these titles fixes the meaning of selectIndex in leaveDataFormat2: 0 is
        // every row, 1 is students and 2 is teachers.
        indicatorTitleList.add("全部请假");
        indicatorTitleList.add("仅看学生");
        indicatorTitleList.add("仅看教师");
        commonNavigator = new CommonNavigator(activity);
        // Adjust mode spreads the three titles across the full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorTitleList == null ? 0 : indicatorTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a badge view.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
                simplePagerTitleView.setText(indicatorTitleList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context,
                        R.color.normal_divider_block_text));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectIndex = index;
                        // The indicator is not tied to a ViewPager, so the click must tell it
                        // which tab is selected to move the line and recolor the titles.
                        magicIndicator.onPageSelected(index);
                        leaveDataFormat(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, not at the width of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dip2px(context, 3.0f));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.hompage_indicator_color));
                indicator.setYOffset(DensityUtil.dip2px(context, 6f));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
    }
/**
     * 获取星期
     */
private String getWeek(int i) {
    // Maps 1 to 7 to the Chinese weekday characters from Monday to Sunday; any other value gives
    // an empty string.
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

/**
 * This name is also written into the back-click log in init.
 */
@Override
public String getActivityName() {
    return "请假名单查询";
}
}
