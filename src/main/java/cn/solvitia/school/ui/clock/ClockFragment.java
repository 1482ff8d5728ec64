/*
 * Drives an attendance clock-in screen for one fixed work period. It loads the clock group through
 * the presenter, stores the gap between server and phone time, and uses the server-adjusted minute
 * of day to choose between the start-work button, the end-work button and the finished records.
 * Location comes from a permission check and then a one-shot locate; the nearest configured
 * address, compared against the group's error distance, decides whether a clock counts as out of
 * range. An out-of-range clock opens the out-clock activity, and any other clock is saved through
 * the presenter. A one-second timer shows the live time and refetches at phase boundaries, and
 * every redraw goes through refreshUiWithClockGroupInfo.
 */
package cn.solvitia.school.ui.clock;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.LocationUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.MarqueeView;
import cn.solvitia.base.commons.widget.XXTLoadView;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.school.R;
import cn.solvitia.school.injection.component.SchoolActivityComponent;
import cn.solvitia.school.internal.domain.ClockGroupInfo;
import cn.solvitia.school.internal.domain.ClockRecord;
import cn.solvitia.school.internal.domain.TargetClockAddress;
import cn.solvitia.school.internal.domain.WorkTime;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClockFragment extends XxtBaseFragment implements ClockMvpView {
    //打卡状态
    private static final int CLOCK_STATUS_NORMAL = 1;
    private static final int CLOCK_STATUS_LATE = 2;
    //外勤打卡限制
    private static final int NOT_ALLOW_OUT_CLOCK = 0;
    public static final int ALLOW_OUT_CLOCK = 1;
    //打卡类型
    public static final int CLOCK_TYPE_START_WORK = 1;
    public static final int CLOCK_TYPE_END_WORK = 2;

    /**
     * An end-work click within this many seconds of the last start-work click, or of an out-clock
     * success reported over RxBus, shows the repeat-clock dialog instead of clocking. Example: a
     * start tap at 09:00:00 and an end tap at 09:00:12 give an interval of 12. That is at most 15,
     * so the dialog appears.
     */
    private static final int RECLOCK_TIME_LIMIT = 15;//秒

    //上一次上班打卡时间
    private long lastStartWorkClockTime;
    //当前时间点id
    private int currentTimeId;

    //手机时间和服务器时间的差值
    private long differenceMillis;
    /**
     * Milliseconds in one day. It is subtracted from the server date to show and submit
     * yesterday's date while the end-work window runs past midnight.
     */
    public static final long ONE_DAY_TIME_MILLIONS = 86400000;
    /**
     * Tag of the RxBus channel this fragment listens on. Each message is a map whose
     * KEY_OUT_CLOCK_SUCCESS_TIME entry replaces lastStartWorkClockTime, so a clock made in the
     * out-clock activity also starts the repeat-clock interval.
     */
    public static final String TAG_OUT_CLOCK_SUCCESS_RXBUS = "TAG_OUT_CLOCK_SUCCESS_RXBUS";
    public static final String KEY_OUT_CLOCK_SUCCESS_TIME = "KEY_OUT_CLOCK_SUCCESS_TIME";

    @Inject
    ClockPresenter clockPresenter;
    @Inject
    @ActivityContext
    Context context;

    /**
     * The last group fetched from the server, or null when none has loaded or the load failed. Its
     * current date is what the phase logic treats as now, and it is also the object serialized to
     * the out-clock activity.
     */
    private ClockGroupInfo clockGroupInfo;
    //获取服务器当前时间的定时器
    private Subscription timerSubscription;
    //重新定位提示文案
    private String notInClockArrange = "当前不在考勤范围内，重新定位";
    /**
     * Both prompt strings end in the same four characters, and getClickableString turns exactly
     * those last four characters into the link that opens the out-clock activity. Any new wording
     * must keep the link text at the end and four characters long.
     */
    private String locating = "正在定位，重新定位";

    /**
     * currentNation, currentProvince, currentCity and currentDistrict are filled by onLocated from
     * the first reverse-geocoded address. getClickParams sends each of them only when it is not
     * null. When geocoding returns nothing, the values from an earlier location are kept.
     */
    private String currentProvince;
    private String currentCity;
    private String currentDistrict;
    private String currentAdcode;
    /**
     * Longitude and latitude stay 0 until the first location arrives. The UI treats both being 0
     * as "still locating" and shows the locating prompt. isOutClock measures the distance from
     * these values, so before a fix it measures from 0,0.
     */
    private double currentLongitude;
    private double currentLatitude;
    private String currentAddress;
    private String currentNation;

    //提交给服务器的打卡日期
    private String clockDateToServer;
    /**
     * Set by the failed-fetch callback and cleared when the load view starts loading again. While
     * it is true, refreshUiWithClockGroupInfo shows only the retry view and draws nothing else.
     */
    private boolean isLoadFailed = false;
    /**
     * Kept so that onDestroy can unregister the same observable that onCreate registered with
     * RxBusWithTag.
     */
    private Observable<Map<String, Object>> rxBusObservableOfOutClockSuccess = null;

    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_clock_group_name)
    TextView tvClockGroupName;
    @BindView(R.id.view_start_work_clock)
    View viewStartWorkClock;
    @BindView(R.id.tv_start_work_actual_time)
    TextView tvStartWorkActualTime;
    @BindView(R.id.tv_start_work_clock_type)
    TextView tvStartWorkClockType;
    @BindView(R.id.tv_start_work_time)
    TextView tvStartWorkTime;
    @BindView(R.id.iftv_start_work_explain)
    IconFontTextView iftvStartWorkExplain;
    @BindView(R.id.tv_start_work_clock_explain)
    TextView tvStartWorkClockExplain;
    @BindView(R.id.iftv_start_work_site)
    IconFontTextView iftvStartWorkSite;
    @BindView(R.id.tv_start_work_clock_site)
    TextView tvStartWorkClockSite;
    @BindView(R.id.tv_start_work_clock_time)
    TextView tvStartWorkClockTime;
    @BindView(R.id.tv_start_work_out_clock)
    TextView tvStartWorkOutClock;
    @BindView(R.id.tv_start_work_late)
    TextView tvStartWorkLate;
    @BindView(R.id.tv_start_work_not_clock)
    TextView tvStartWorkNotClock;
    @BindView(R.id.tv_start_work_not_in_clock_arrange)
    TextView tvStartWorkNotInClockArrange;
    @BindView(R.id.view_end_work_clock)
    View viewEndWorkClock;
    @BindView(R.id.tv_end_work_actual_time)
    TextView tvEndWorkActualTime;
    @BindView(R.id.tv_end_work_clock_type)
    TextView tvEndWorkClockType;
    @BindView(R.id.tv_end_work_time)
    TextView tvEndWorkTime;
    @BindView(R.id.iftv_end_work_explain)
    IconFontTextView iftvEndWorkExplain;
    @BindView(R.id.tv_end_work_explain)
    TextView tvEndWorkExplain;
    @BindView(R.id.iftv_end_work_site)
    IconFontTextView iftvEndWorkSite;
    @BindView(R.id.tv_end_work_clock_site)
    TextView tvEndWorkClockSite;
    @BindView(R.id.tv_end_work_clock_time)
    TextView tvEndWorkClockTime;
    @BindView(R.id.tv_end_work_out_clock)
    TextView tvEndWorkOutClock;
    @BindView(R.id.tv_end_work_leave_early)
    TextView tvEndWorkLeaveEarly;
    @BindView(R.id.tv_end_work_not_clock)
    TextView tvEndWorkNotClock;
    @BindView(R.id.navbar_divide_line)
    View navBarDivideLine;
    @BindView(R.id.tv_end_work_not_allow_out_clock)
    TextView tvEndWorkNotAllowOutClock;
    @BindView(R.id.tv_end_work_not_in_clock_arrange)
    TextView tvEndWorkNotInClockArrange;
    @BindView(R.id.cl_normal)
    ConstraintLayout clNormal;
    @BindView(R.id.tv_start_work_not_allow_out_clock)
    TextView tvStartWorkNotAllowOutClock;
    @BindView(R.id.group_off_day)
    Group groupOffDay;
    @BindView(R.id.view_top_guide_dot)
    View viewTopGuideDot;
    @BindView(R.id.view_bottom_guide_dot)
    View viewBottomGuideDot;
    @BindView(R.id.view_guide_line)
    View viewGuideLine;
    @BindView(R.id.mv_wisdom)
    MarqueeView mvWisdom;
    @BindView(R.id.lv_load)
    XXTLoadView lvLoad;

    /**
     * Set only by initLocation, after location permission is granted. Until then, every refresh
     * with a loaded group runs the permission check again.
     */
    private boolean hasInitSDK;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((SchoolActivityComponent) ((XxtBaseActivity) getActivity()).getSchoolActivityComponent()).inject(this);
        registRxbusOfOutClockSuccess();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is attached before initView because the load listener and click handlers
        // wired there call into it. The matching detachView is in onDestroyView.
        clockPresenter.attachView(this);
        View view = inflater.inflate(R.layout.fragment_clock, container, false);
        ButterKnife.bind(this, view);
        initView();
        // The quote arrives through onSuccessGetFamousQuote and fills the marquee only when it is
        // not empty. A failure is ignored.
        clockPresenter.getFamousQuoteFromServer();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The status bar uses stress_clickable, the same color as the clickable spans and the
        // recorded clock times.
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Before any group has loaded, startLoad fires the load listener, which clears
        // isLoadFailed and fetches. Once a group exists, becoming visible again refetches
        // directly, so the phase and records reflect any clock made elsewhere, such as in the
        // out-clock activity.
        if (clockGroupInfo == null) {
            lvLoad.startLoad();
        } else {
            clockPresenter.getClockGroupInfoFromServer(context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer here keeps its ticks from writing to views that were bound to the
        // destroyed view. The timer is started again by the next refresh.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        clockPresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped here as well as in onDestroyView.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        // Unregisters the same observable instance that registRxbusOfOutClockSuccess obtained,
        // ending the subscription for this fragment.
        RxBusWithTag.getInstance().unregister(TAG_OUT_CLOCK_SUCCESS_RXBUS, rxBusObservableOfOutClockSuccess);
    }

    @Override
    public void onSuccessGetClockGroupInfoFromServer(ClockGroupInfo result) {
        // Observable.just(...).observeOn(mainThread) delivers the result on the main thread
        // whatever thread the presenter calls from. The same wrapper is used by every presenter
        // callback in this class before it touches views.
        Observable.just(result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClockGroupInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ClockGroupInfo clockGroupInfo) {
                        if (clockGroupInfo != null) {
                            ClockFragment.this.clockGroupInfo = clockGroupInfo;
                            long advisedDate = ClockFragment.this.clockGroupInfo.getCurrentDate();
                            long phoneDate = System.currentTimeMillis();
                            // Server time minus phone time, in milliseconds. Adding it to
                            // System.currentTimeMillis() gives the server-adjusted now used by the
                            // timer, the early-leave dialog and the local record update. Example:
                            // with the server at 10:00:05 and the phone at 10:00:00, the
                            // difference is 5000.
                            ClockFragment.this.differenceMillis = advisedDate - phoneDate;
                            refreshUiWithClockGroupInfo();
                        } else {
                            // A null group makes refreshUiWithClockGroupInfo show the "no clocking
                            // today" view instead of the time sections.
                            ClockFragment.this.clockGroupInfo = null;
                            refreshUiWithClockGroupInfo();
                        }
                    }
                });
    }

    @Override
    public void onFailedGetClockGroupInfoFromServer(String errorMessage) {
        Observable.just(errorMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String errorMessage) {
                        // The flag has to be set before the refresh because
                        // refreshUiWithClockGroupInfo checks it first and then returns after
                        // showing the retry view.
                        isLoadFailed = true;
                        clockGroupInfo = null;
                        refreshUiWithClockGroupInfo();
                    }
                });
    }

    @Override
    public void onSuccessSaveClockRecordToServer(ClockRecord clockRecords) {
        Observable.just(clockRecords)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClockRecord>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ClockRecord clockRecord) {
                        // The date shown in the success dialog is the text already on screen,
                        // which may be yesterday's date when the end-work window crosses midnight.
                        String date = "";
                        if (!TextUtils.isEmpty(tvDate.getText())) {
                            date = tvDate.getText().toString();
                        }
                        // The server returns the clock time as a millisecond string. The dialog is
                        // shown before the record's time is rewritten below because
                        // popupClockSuccessDialog parses this value with Long.parseLong and would
                        // fail on an HH:mm string.
                        String time = clockRecord.getClockTime();
                        // Clock types other than start and end work fall back to the free-clock
                        // label.
                        String clockType = "自由打卡";
                        if (clockRecord.getClockType() == CLOCK_TYPE_START_WORK) {
                            clockType = "上班打卡";
                        } else if (clockRecord.getClockType() == CLOCK_TYPE_END_WORK) {
                            clockType = "下班打卡";
                        }
                        popupClockSuccessDialog(date, time, clockType);
                        if (clockRecord != null) {
                            if (clockRecord.getClockTime() != null) {
                                // Rewrites the millisecond string as HH:mm so dealHasClockRecord
                                // shows it in that form. For example, a value for 08:57:31 becomes
                                // "08:57".
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                                long clockTimeLong = Long.parseLong(clockRecord.getClockTime());
                                Date clockDate = new Date(clockTimeLong);
                                clockRecord.setClockTime(format.format(clockDate));
                            }
                            clockRecord.getClockTime();
                            // The new record is appended locally instead of refetching the group.
                            // currentDate is moved to the server-adjusted now so the redraw places
                            // the user in the phase that follows this clock.
                            List<ClockRecord> clockRecordList = clockGroupInfo.getClockRecordList();
                            if (clockRecordList == null) {
                                clockRecordList = new ArrayList<>();
                                clockGroupInfo.setClockRecordList(clockRecordList);
                            }
                            clockRecordList.add(clockRecord);
                            clockGroupInfo.setCurrentDate(System.currentTimeMillis() + differenceMillis);
                            refreshUiWithClockGroupInfo();
                        }
                    }
                });
    }

    @Override
    public void onFailedSaveClockRecordToServer(String tip) {
        Observable.just(tip)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String tip) {
                        // The failure dialog shows the tip line only when the tip is non-empty.
                        popupClockFailedDialog(tip);
                    }
                });
    }

    @Override
    public void onSuccessGetFamousQuote(String quote) {
        Observable.just(quote)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String quote) {
                        if (!TextUtils.isEmpty(quote)) {
                            mvWisdom.setContent(quote);
                        }
                    }
                });
    }

    private void initView() {
        // Every time and record section starts hidden, and both the load view and clNormal start
        // gone. Content becomes visible only after a group loads and the timer's first tick
        // switches the load view to success.
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setVisibility(View.VISIBLE);
        tvTopTitle.setText("考勤打卡");
        navBarDivideLine.setVisibility(View.GONE);
        String userName = getCurrentUserName();
        if (!TextUtils.isEmpty(userName)) {
            // Only the first character of the user name goes into tvSurname. The full name goes
            // into tvUserName.
            tvSurname.setText(userName.substring(0, 1));
            tvUserName.setText(userName);
        }
        groupOffDay.setVisibility(View.GONE);
        dealStartWorkClockInfo(false);
        dealStartWorkClockBtn(false);
        dealEndWorkClockInfo(false);
        dealEndworkClockBtn(false);
        lvLoad.setVisibility(View.GONE);
        clNormal.setVisibility(View.GONE);
        // The initial load and each retry both run onStartLoad, which clears the failed flag
        // before asking the presenter again. Without the reset, a retry after a failure would
        // still draw the retry view.
        lvLoad.setOppositeViews(clNormal).setOnLoadListener(new XXTLoadView.OnLoadListener() {
            @Override
            public void onStartLoad() {
                isLoadFailed = false;
                clockPresenter.getClockGroupInfoFromServer(context);
            }
        }).build();
        // View.setElevation exists only from API 21. The buttons and their labels all get the same
        // 12 dp, so the labels are not drawn beneath the raised buttons.
        if (Build.VERSION.SDK_INT >= 21) {
            int drawableElevation = DensityUtil.dip2px(context, 12);
            viewStartWorkClock.setElevation(drawableElevation);
            tvStartWorkClockType.setElevation(drawableElevation);
            tvStartWorkActualTime.setElevation(drawableElevation);
            viewEndWorkClock.setElevation(drawableElevation);
            tvEndWorkClockType.setElevation(drawableElevation);
            tvEndWorkActualTime.setElevation(drawableElevation);
        }
        setOnClickListener();
    }

    private void setOnClickListener() {
        //返回键
        Observable<Void> btnBack = RxView.clicks(iftvTopLeft);
        // Each click stream keeps only the first click per second and is bound to the fragment
        // lifecycle, so a double tap sends at most one request.
        btnBack.observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        getActivity().finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getFragmentName(),
                                getFragmentUrl(), "");
                    }
                });
        //查看考勤规则
        RxView.clicks(tvClockGroupName).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // The rules page opens only for a positive group id. Its URL joins the scheme
                // string, the rule path string and the id, and it is shown in the web view route.
                if (clockGroupInfo != null && clockGroupInfo.getGroupId() > 0) {
                    String url = StringUtil.connectStrings(ClockFragment.this.getString(R.string.string_m_scheme),
                            ClockFragment.this.getString(R.string.url_clock_group_rule),
                            String.valueOf(clockGroupInfo.getGroupId()));
                    ARouter.getInstance()
                            .build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",
                                    url)
                            .navigation();
                    Logger.getInstance(context).writeClickLog("查看考勤规则", getFragmentName(), getFragmentUrl(),
                            String.valueOf(clockGroupInfo.getGroupId()));
                }
            }
        });
        RxView.clicks(viewStartWorkClock).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // An out-of-range click opens the out-clock activity when allowed. When it is not
                // allowed, the handler returns before lastStartWorkClockTime and the click log. An
                // in-range click saves at once with start-work parameters. lastStartWorkClockTime
                // stores phone time, which the end-work click compares against phone time too.
                if (clockGroupInfo != null) {
                    if (isOutClock()) {
                        if (ALLOW_OUT_CLOCK == clockGroupInfo.getIsAllowOut()) {
                            gotoOutClockActivity();
                        } else {
                            return;
                        }
                    } else {
                        clockPresenter.saveClockRecordToServer(context, getClockParams(true));
                    }
                    lastStartWorkClockTime = System.currentTimeMillis();
                }
                String clockType = "";
                if (!TextUtils.isEmpty(tvStartWorkClockType.getText().toString())) {
                    clockType = tvStartWorkClockType.getText().toString();
                }
                Logger.getInstance(context).writeClickLog("点击上班打卡按钮", getFragmentName(),
                        getFragmentUrl(), clockType);
            }
        });
        RxView.clicks(viewEndWorkClock).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // lastStartWorkClockTime starts at 0, so before any start clock the interval is
                // very large and the check passes. Both sides use phone time, so differenceMillis
                // has no effect here.
                long intervalTime = System.currentTimeMillis() - lastStartWorkClockTime;
                int interval = (int) (intervalTime / 1000);
                if (interval <= RECLOCK_TIME_LIMIT) {
                    popupReclockTipDialog();
                } else {
                    if (clockGroupInfo != null) {
                        if (isOutClock()) {
                            if (ALLOW_OUT_CLOCK == clockGroupInfo.getIsAllowOut()) {
                                gotoOutClockActivity();
                            } else {
                                return;
                            }
                        } else {
                            // The end button label set by the phase logic chooses the path. The
                            // early-leave label opens the reason dialog with the server-adjusted
                            // time and the first configured address name, and saving then happens
                            // from that dialog's confirm button. Any other label saves at once.
                            if ("早退打卡".equals(tvEndWorkClockType.getText())) {
                                SimpleDateFormat actualTimeForamat = new SimpleDateFormat("HH:mm:ss");
                                Date actualTime = new Date(System.currentTimeMillis() + differenceMillis);
                                popupLeaveEarlyTipDialog(actualTimeForamat.format(actualTime),
                                        getClockSite());
                            } else {
                                clockPresenter.saveClockRecordToServer(context, getClockParams(false));
                            }
                        }
                    }
                }
                // The click log records the button's current label, or an empty string when it has
                // none.
                String clockType = "";
                if (!TextUtils.isEmpty(tvEndWorkClockType.getText().toString())) {
                    clockType = tvEndWorkClockType.getText().toString();
                }
                Logger.getInstance(context).writeClickLog("点击下班打卡按钮", getFragmentName(),
                        getFragmentUrl(), clockType);
            }
        });
    }

    private void refreshUiWithClockGroupInfo() {
        try {
            // The failed state wins over any stored group and shows a retry view with a larger
            // image. The whole method sits in a try block, so an exception anywhere leaves the
            // screen as it was drawn so far.
            if (isLoadFailed) {
                lvLoad.setFailTip("请求失败，请点击重试").setFailDrawable(ContextCompat.getDrawable(context, R.drawable.load_failed_rocket))
                        .setTipSp(16).setUpperElementSizeDp(120, 120).build().failLoad();
                return;
            } else {
                if (clockGroupInfo != null) {
                    // The first successful load starts the permission check. The later location
                    // fix calls this method again to redraw the range notices.
                    if (!hasInitSDK) {
                        checkPermissionAndInitSDK();
                    }
                    if (!TextUtils.isEmpty(clockGroupInfo.getGroupName())) {
                        String groupName = "考勤组：" + clockGroupInfo.getGroupName() + "（查看规则）";
                        tvClockGroupName.setText(groupName);
                    }
                    // The time sections are drawn only when there is exactly one work time. With
                    // any other count they keep their previous state, and only the group name and
                    // the off-day group are updated.
                    List<WorkTime> workTimes = clockGroupInfo.getFixedWork().getWorkTimes();
                    if (workTimes.size() == 1) {
                        WorkTime workTime = workTimes.get(0);
                        // currentTimeId is kept for getClockParams, so every clock request names
                        // this work time.
                        currentTimeId = workTime.getTimeId();
                        int timeId = workTime.getTimeId();
                        if (workTime != null) {
                            String onPoint = workTime.getOnPoint();
                            int onPointInMinu = getTimeInMinu(onPoint, 0);
                            int onSlot = workTime.getOnSlot();
                            String offPoint = workTime.getOffPoint();
                            int offSlot = workTime.getOffSlot();
                            if (!TextUtils.isEmpty(onPoint)) {
                                String startWorkTimeTip = "上班时间" + onPoint;
                                tvStartWorkTime.setText(startWorkTimeTip);
                            }
                            if (!TextUtils.isEmpty(offPoint)) {
                                String endWorkTimeTip = "下班时间" + offPoint;
                                tvEndWorkTime.setText(endWorkTimeTip);
                            }
                            //最早上班打卡时间
                            int onBegin = getTimeInMinu(onPoint, onSlot);
                            //下班时间
                            int offBegin = getTimeInMinu(offPoint, 0);
                            // currentTime is the server date's minute of day, taken from
                            // clockGroupInfo's current date rather than the phone clock.
                            // getTimeInMinu reads it as "HH:mm", so 13:45 becomes 825.
                            Date date = new Date(clockGroupInfo.getCurrentDate());
                            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                            int currentTime = getTimeInMinu(format.format(date), 0);

                            // Today's and yesterday's labels are both prepared, each a month-day
                            // string followed by the weekday in parentheses. The branch below
                            // picks one of them.
                            String currentDateAndWeek = DateUtil.getDateStrBytime(String.valueOf(clockGroupInfo.getCurrentDate()), "MM月dd日");
                            String currentWeek = "(" + DateUtil.getWeekDayByTimeMillis(String.valueOf(clockGroupInfo.getCurrentDate())) + ")";
                            String yesterdayDateAndWeek = DateUtil.getDateStrBytime(String.valueOf(clockGroupInfo.getCurrentDate() - ONE_DAY_TIME_MILLIONS), "MM月dd日");
                            String yesterdayWeek = "(" + DateUtil.getWeekDayByTimeMillis(String.valueOf(clockGroupInfo.getCurrentDate() - ONE_DAY_TIME_MILLIONS)) + ")";
                            //上下班时间的中点
                            int middleMinutes = (offBegin + onPointInMinu) / 2;
                            //下班打卡截止时间，可能超过当天
                            int lastAddress = getTimeInMinu(offPoint, -offSlot);
                            // With onPoint 08:00, onSlot 60, offPoint 17:00 and offSlot 480, the
                            // bounds are onBegin 420, offBegin 1020, middleMinutes 750 and
                            // lastAddress 1500. At 00:30, currentTime is 30, lastAddress exceeds
                            // 1440 and 30 is at most 60. So yesterday's date is shown and
                            // submitted, because that clock belongs to the previous day's end-work
                            // window.
                            if (lastAddress > 1440 && currentTime >= 0 && currentTime <= (lastAddress - 1440)) {
                                tvDate.setText(yesterdayDateAndWeek + yesterdayWeek);
                                clockDateToServer = DateUtil.getDateStrBytime(String.valueOf(clockGroupInfo.getCurrentDate() - ONE_DAY_TIME_MILLIONS), "yyyy-MM-dd");
                            } else {
                                tvDate.setText(currentDateAndWeek + currentWeek);
                                clockDateToServer = DateUtil.getDateStrBytime(String.valueOf(clockGroupInfo.getCurrentDate()), "yyyy-MM-dd");
                            }

                            // From the earliest start time through the midpoint is the start-work
                            // phase. From just after the midpoint until offBegin, an end clock
                            // counts as leaving early.
                            if ((onBegin <= currentTime && currentTime < offBegin)) {
                                if (onBegin <= currentTime && currentTime <= middleMinutes) {
                                    // Once the start record exists, the start side shows the
                                    // record and a green top dot, and the end button takes over.
                                    // Before the midpoint, any end clock is an early leave, so the
                                    // label is always early leave.
                                    if (hasClockRecordByTimeId(clockGroupInfo.getClockRecordList(), timeId, true)) {
                                        dealStartWorkClockBtn(false);
                                        dealStartWorkClockInfo(true);
                                        dealEndworkClockBtn(true);
                                        dealEndWorkClockInfo(false);
                                        viewTopGuideDot.setBackground(ContextCompat.getDrawable(context,
                                                R.drawable.bg_clock_guide_dot_green));
                                        viewBottomGuideDot.setBackground(ContextCompat.getDrawable(context,
                                                R.drawable.bg_clock_guide_dot_gray));
                                        dealHasClockRecord(timeId, true);
                                        if (!hasClockRecordByTimeId(clockGroupInfo.getClockRecordList(), timeId, false)) {
                                            // Out of range, the button stays green when
                                            // out-of-range clocking is allowed and turns gray with
                                            // the not-allowed notice otherwise. The range notice
                                            // reads "locating" when no location is known yet, and
                                            // "not in range" otherwise.
                                            if (isOutClock()) {
                                                if (ALLOW_OUT_CLOCK == clockGroupInfo.getIsAllowOut()) {
                                                    tvEndWorkClockType.setText("早退打卡");
                                                    tvEndWorkNotAllowOutClock.setVisibility(View.GONE);
                                                    viewEndWorkClock.setBackground(ContextCompat.getDrawable(context,
                                                            R.drawable.touchable_background_green));
                                                } else {
                                                    tvEndWorkClockType.setText("早退打卡");
                                                    tvEndWorkNotAllowOutClock.setVisibility(View.VISIBLE);
                                                    viewEndWorkClock.setBackground(ContextCompat.getDrawable(context,
                                                            R.drawable.bg_clock_btn_gray));
                                                }
                                                tvEndWorkNotInClockArrange.setVisibility(View.VISIBLE);
                                                if (0 == currentLongitude && 0 == currentLatitude) {
                                                    tvEndWorkNotInClockArrange.setText(getClickableString(true));
                                                } else {
                                                    tvEndWorkNotInClockArrange.setText(getClickableString(false));
                                                }
                                                //点击监听后一定要设置这个，不然没效果
                                                tvEndWorkNotInClockArrange.setMovementMethod(LinkMovementMethod.getInstance());
                                            } else {
                                                tvEndWorkClockType.setText("早退打卡");
                                                tvEndWorkNotInClockArrange.setVisibility(View.GONE);
                                                tvEndWorkNotAllowOutClock.setVisibility(View.GONE);
                                                viewEndWorkClock.setBackground(ContextCompat.getDrawable(context,
                                                        R.drawable.touchable_background_green));
                                            }
                                        } else {
                                            dealEndworkClockBtn(false);
                                            dealEndWorkClockInfo(true);
                                            viewBottomGuideDot.setBackground(ContextCompat.getDrawable(context,
                                                    R.drawable.bg_clock_guide_dot_green));
                                            dealHasClockRecord(timeId, false);
                                        }
                                        // The live time runs on the end-work label because the end
                                        // button is the one in use now.
                                        startTimer(false);
                                    } else {
                                        // Without a start record, the start button is shown and
                                        // the end side is hidden entirely.
                                        dealStartWorkClockBtn(true);
                                        dealStartWorkClockInfo(false);
                                        dealEndworkClockBtn(false);
                                        dealEndWorkClockInfo(false);
                                        if (isOutClock()) {
                                            if (ALLOW_OUT_CLOCK == clockGroupInfo.getIsAllowOut()) {
                                                // When out-of-range clocking is allowed, the label
                                                // reads out-of-range up to the on-duty minute and
                                                // late after it. Otherwise the start label is used
                                                // only between onBegin and onPoint inclusive.
                                                if (currentTime <= onPointInMinu) {
                                                    tvStartWorkClockType.setText("外勤打卡");
                                                } else {
                                                    tvStartWorkClockType.setText("迟到打卡");
                                                }
                                                tvStartWorkNotAllowOutClock.setVisibility(View.GONE);
                                                viewStartWorkClock.setBackground(ContextCompat.getDrawable(context,
                                                        R.drawable.touchable_background_green));
                                            } else {
                                                if ((onBegin <= currentTime && currentTime <= onPointInMinu)) {
                                                    tvStartWorkClockType.setText("上班打卡");
                                                } else {
                                                    tvStartWorkClockType.setText("迟到打卡");
                                                }
                                                tvStartWorkNotAllowOutClock.setVisibility(View.VISIBLE);
                                                viewStartWorkClock.setBackground(ContextCompat.getDrawable(context,
                                                        R.drawable.bg_clock_btn_gray));
                                            }
                                            tvStartWorkNotInClockArrange.setVisibility(View.VISIBLE);
                                            if (0 == currentLongitude && 0 == currentLatitude) {
                                                tvStartWorkNotInClockArrange.setText(getClickableString(true));
                                            } else {
                                                tvStartWorkNotInClockArrange.setText(getClickableString(false));
                                            }
                                            //点击监听后一定要设置这个，不然没效果
                                            tvStartWorkNotInClockArrange.setMovementMethod(LinkMovementMethod.getInstance());
                                        } else {
                                            // In range, the label is the normal start label up to
                                            // and including the on-duty minute, and late after it.
                                            // Example: with onPoint 08:00, 08:00 gives the start
                                            // label and 08:01 gives the late label.
                                            if ((onBegin <= currentTime && currentTime <= onPointInMinu)) {
                                                tvStartWorkClockType.setText("上班打卡");
                                            } else {
                                                tvStartWorkClockType.setText("迟到打卡");
                                            }
                                            tvStartWorkNotInClockArrange.setVisibility(View.GONE);
                                            tvStartWorkNotAllowOutClock.setVisibility(View.GONE);
                                            viewStartWorkClock.setBackground(ContextCompat.getDrawable(context,
                                                    R.drawable.touchable_background_green));
                                        }
                                        // The live time runs on the start-work label while the
                                        // start button is in use.
                                        startTimer(true);
                                    }
                                } else {
                                    // Between the midpoint and offBegin, dealEndWorkClock receives
                                    // lastAddress 0. Its off-duty range therefore cannot match,
                                    // and only the early-leave label applies.
                                    dealEndWorkClock(timeId, currentTime, middleMinutes, offBegin, 0);
                                }
                            } else if (lastAddress <= 1440) {
                                if ((offBegin <= currentTime && currentTime <= lastAddress)) {
                                    dealEndWorkClock(timeId, currentTime, middleMinutes, offBegin, lastAddress);
                                } else if (currentTime >= 0 && currentTime <= onBegin) {
                                    dealClockBeforeBeginTime();
                                } else {
                                    dealStartWorkClockInfo(true);
                                    dealStartWorkClockBtn(false);
                                    dealEndWorkClockInfo(true);
                                    dealEndworkClockBtn(false);
                                    dealStartAndEndWorkClockRecord(timeId);
                                }
                            } else {
                                // When the window crosses midnight, minutes after midnight get
                                // 1440 added so the comparisons with offBegin and lastAddress
                                // still work. Example: 00:30 becomes 1470, which lies between 1020
                                // and 1500.
                                if ((offBegin <= currentTime && currentTime <= 1440)) {
                                    dealEndWorkClock(timeId, currentTime, middleMinutes, offBegin, lastAddress);
                                } else if (currentTime >= 0 && currentTime <= lastAddress - 1440) {
                                    dealEndWorkClock(timeId, currentTime + 1440, middleMinutes, offBegin, lastAddress);
                                } else {
                                    // Times after the wrapped window closes and before onBegin
                                    // fall here, so the start button shows but cannot be tapped.
                                    dealClockBeforeBeginTime();
                                }
                            }
                        }
                    }
                    // A work flag of 1 hides the off-day group. Any other value shows it on top of
                    // whatever the time sections drew.
                    if (clockGroupInfo.getWorkFlag() == 1) {
                        groupOffDay.setVisibility(View.GONE);
                    } else {
                        groupOffDay.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No group means nothing needs clocking today, and the load view shows that
                    // message instead of the content.
                    lvLoad.setFailTip("今天暂不用打卡").setFailDrawable(ContextCompat.getDrawable(context, R.drawable.not_clock_today))
                            .setTipSp(16).setUpperElementSizeDp(60, 50).build().failLoad();
                    return;
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, so the screen stays as far as it was drawn when the
            // exception occurred.
            e.printStackTrace();
        }
    }

    /**
     * 获取当前用户的姓名
     *
     * @return
     */
    private String getCurrentUserName() {
        return getUserName();
    }

    /**
     * Reads the first two characters as hour digits and the last two as minute digits, then
     * subtracts slot. Example: "08:30" with slot 30 gives 480 + 30 - 30 = 480, and a negative slot
     * adds instead, so "17:00" with -480 gives 1500. A null or malformed string is caught and
     * yields 0.
     */
    public static int getTimeInMinu(String timeStr, int slot) {
        int hour = 0;
        try {
            int hourTen = Integer.parseInt(timeStr.substring(0, 1));
            int hourBit = Integer.parseInt(timeStr.substring(1, 2));
            int minutesTen = Integer.parseInt(timeStr.substring(timeStr.length() - 2, timeStr.length() - 1));
            int minutesBit = Integer.parseInt(timeStr.substring(timeStr.length() - 1));
            hour = 60 * (hourTen * 10 + hourBit) + (minutesTen * 10 + minutesBit) - slot;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }


    /**
     * 判断是否要外勤打卡（区域打卡）
     *
     * @return
     */
    private boolean isOutClock() {
        // Out of range means the nearest configured address is farther away than getErrorDistance.
        // With no configured addresses the user never counts as out of range. The first address
        // seeds the minimum, and the loop includes it again.
        if (clockGroupInfo != null && clockGroupInfo.getAddressList() != null &&
                clockGroupInfo.getAddressList().size() > 0) {
            double minDistance = LocationUtil.getDistance(clockGroupInfo.getAddressList().get(0).getLat(), clockGroupInfo.getAddressList().get(0).getLng(),
                    currentLatitude, currentLongitude);

            for (TargetClockAddress address :
                    clockGroupInfo.getAddressList()) {
                double distance = LocationUtil.getDistance(address.getLat(), address.getLng(), currentLatitude, currentLongitude);
                if (distance < minDistance) {
                    minDistance = distance;
                }
            }
            if (minDistance > clockGroupInfo.getErrorDistance()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据时间点Id判断是否有打卡记录
     *
     * @param clockRecordList
     * @param timeId
     * @param isStartWork
     * @return
     */
    private boolean hasClockRecordByTimeId(List<ClockRecord> clockRecordList, int timeId, boolean isStartWork) {
        // The list must not be null, and callers pass getClockRecordList() directly.
        if (clockRecordList.size() > 0) {
            // Returns on the first record whose time id matches and whose type is start work when
            // isStartWork is true, or end work when it is false.
            for (ClockRecord clockRecord :
                    clockRecordList) {
                if (clockRecord.getTimeId() == timeId &&
                        ((isStartWork && CLOCK_TYPE_START_WORK == clockRecord.getClockType()) || (!isStartWork && CLOCK_TYPE_END_WORK == clockRecord.getClockType()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取不同颜色的SpannableStringBuilder
     *
     * @param color
     * @return
     */
    private SpannableStringBuilder getColorfulString(String text, int begin, int end, int color) {
        // color is a resource id resolved through the context. Only the characters from begin up
        // to but not including end are tinted.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), begin, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 获取可点击的SpannableStringBuilder
     *
     * @param isLocating
     * @return
     */
    private SpannableStringBuilder getClickableString(boolean isLocating) {
        SpannableStringBuilder builder;
        if (isLocating) {
            builder = new SpannableStringBuilder(locating);
        } else {
            builder = new SpannableStringBuilder(notInClockArrange);
        }
        // Tapping the link logs the click and opens the out-clock activity, where the location can
        // be refreshed.
        ClickableSpan refreshLocationSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.getInstance(context).writeClickLog("点击重新定位", getFragmentName(),
                        getFragmentUrl(), "");
                gotoOutClockActivity();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding updateDrawState without calling super sets only the color, so the
                // link is drawn without ClickableSpan's default underline.
                ds.setColor(ContextCompat.getColor(context, R.color.stress_clickable));
            }
        };
        if (isLocating) {
            // Both branches mark the last four characters of the chosen prompt as the link.
            builder.setSpan(refreshLocationSpan, locating.length() - 4, locating.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(refreshLocationSpan, notInClockArrange.length() - 4, notInClockArrange.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 有打卡记录的情况
     *
     * @param timeId
     * @param startWork
     */
    private void dealHasClockRecord(int timeId, boolean startWork) {
        // Takes the first record matching the time id and type, and falls back to a newly
        // constructed ClockRecord when nothing matches.
        ClockRecord clockRecord = new ClockRecord();
        for (ClockRecord record :
                clockGroupInfo.getClockRecordList()) {
            if (record.getTimeId() == timeId &&
                    ((startWork && CLOCK_TYPE_START_WORK == record.getClockType()) || (!startWork && CLOCK_TYPE_END_WORK == record.getClockType()))) {
                clockRecord = record;
                break;
            }
        }
        if (startWork) {
            // All start record views are shown first. The status checks below then hide the badges
            // that do not apply to this record.
            dealStartWorkClockInfo(true);
            String clockTime = clockRecord.getClockTime();
            if (!TextUtils.isEmpty(clockTime)) {
                String clockTimeStr = "打卡时间 " + clockRecord.getClockTime();
                // Only the time part is tinted. For "08:57", the span starts at the full length
                // minus 5, right after the label prefix, and runs to the end.
                tvStartWorkClockTime.setText(getColorfulString(clockTimeStr, clockTimeStr.length() - clockTime.length(),
                        clockTimeStr.length(), R.color.stress_clickable));
            }
            if (clockRecord.isOutWork()) {
                if (CLOCK_STATUS_NORMAL == clockRecord.getClockStatus()) {
                    tvStartWorkOutClock.setVisibility(View.VISIBLE);
                    tvStartWorkNotClock.setVisibility(View.GONE);
                    tvStartWorkLate.setVisibility(View.GONE);
                } else if (CLOCK_STATUS_LATE == clockRecord.getClockStatus()) {
                    tvStartWorkOutClock.setVisibility(View.VISIBLE);
                    tvStartWorkNotClock.setVisibility(View.GONE);
                    tvStartWorkLate.setVisibility(View.VISIBLE);
                }
            } else {
                if (CLOCK_STATUS_NORMAL == clockRecord.getClockStatus()) {
                    tvStartWorkOutClock.setVisibility(View.GONE);
                    tvStartWorkNotClock.setVisibility(View.GONE);
                    tvStartWorkLate.setVisibility(View.GONE);
                } else if (CLOCK_STATUS_LATE == clockRecord.getClockStatus()) {
                    tvStartWorkOutClock.setVisibility(View.GONE);
                    tvStartWorkNotClock.setVisibility(View.GONE);
                    tvStartWorkLate.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(clockRecord.getClockAddressName())) {
                String clockAddressName = clockRecord.getClockAddressName();
                tvStartWorkClockSite.setText(clockAddressName);
            }
            if (!TextUtils.isEmpty(clockRecord.getDescription())) {
                iftvStartWorkExplain.setVisibility(View.VISIBLE);
                tvStartWorkClockExplain.setVisibility(View.VISIBLE);
                tvStartWorkClockExplain.setText(clockRecord.getDescription());
            } else {
                iftvStartWorkExplain.setVisibility(View.GONE);
                tvStartWorkClockExplain.setVisibility(View.GONE);
            }
        } else {
            // The end side mirrors the start side, with the early-leave badge in place of the late
            // badge. It also restarts the timer on the end label.
            dealEndWorkClockInfo(true);
            String clockTime = clockRecord.getClockTime();
            if (!TextUtils.isEmpty(clockTime)) {
                String clockTimeStr = "打卡时间 " + clockRecord.getClockTime();
                tvEndWorkClockTime.setText(getColorfulString(clockTimeStr, clockTimeStr.length() - clockTime.length(),
                        clockTimeStr.length(), R.color.stress_clickable));
            }
            if (clockRecord.isOutWork()) {
                if (CLOCK_STATUS_NORMAL == clockRecord.getClockStatus()) {
                    tvEndWorkOutClock.setVisibility(View.VISIBLE);
                    tvEndWorkNotClock.setVisibility(View.GONE);
                    tvEndWorkLeaveEarly.setVisibility(View.GONE);
                } else if (CLOCK_STATUS_LATE != clockRecord.getClockStatus()) {
                    tvEndWorkOutClock.setVisibility(View.VISIBLE);
                    tvEndWorkNotClock.setVisibility(View.GONE);
                    tvEndWorkLeaveEarly.setVisibility(View.VISIBLE);
                }
            } else {
                if (CLOCK_STATUS_NORMAL == clockRecord.getClockStatus()) {
                    tvEndWorkOutClock.setVisibility(View.GONE);
                    tvEndWorkNotClock.setVisibility(View.GONE);
                    tvEndWorkLeaveEarly.setVisibility(View.GONE);
                } else if (CLOCK_STATUS_LATE != clockRecord.getClockStatus()) {
                    tvEndWorkOutClock.setVisibility(View.GONE);
                    tvEndWorkNotClock.setVisibility(View.GONE);
                    tvEndWorkLeaveEarly.setVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(clockRecord.getClockAddressName())) {
                String clockAddressName = clockRecord.getClockAddressName();
                tvEndWorkClockSite.setText(clockAddressName);
            }
            if (!TextUtils.isEmpty(clockRecord.getDescription())) {
                iftvEndWorkExplain.setVisibility(View.VISIBLE);
                tvEndWorkExplain.setVisibility(View.VISIBLE);
                tvEndWorkExplain.setText(clockRecord.getDescription());
            } else {
                iftvEndWorkExplain.setVisibility(View.GONE);
                tvEndWorkExplain.setVisibility(View.GONE);
            }
            startTimer(false);
        }
    }

    /**
     * 上班未打卡
     */
    private void dealStartWorkNoClock() {
        // Shows only the not-clocked badge and hides the time, site, explanation and other badges.
        // The top guide dot turns gray.
        tvStartWorkNotClock.setVisibility(View.VISIBLE);
        tvStartWorkClockTime.setVisibility(View.GONE);
        tvStartWorkOutClock.setVisibility(View.GONE);
        tvStartWorkLate.setVisibility(View.GONE);
        iftvStartWorkSite.setVisibility(View.GONE);
        tvStartWorkClockSite.setVisibility(View.GONE);
        iftvStartWorkExplain.setVisibility(View.GONE);
        tvStartWorkClockExplain.setVisibility(View.GONE);
        viewTopGuideDot.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_clock_guide_dot_gray));
    }

    /**
     * 下班未打卡
     */
    private void dealEndWorkNoClock() {
        // The end-side counterpart of dealStartWorkNoClock, which leaves only the not-clocked
        // badge and turns the bottom guide dot gray.
        tvEndWorkNotClock.setVisibility(View.VISIBLE);
        tvEndWorkClockTime.setVisibility(View.GONE);
        tvEndWorkOutClock.setVisibility(View.GONE);
        tvEndWorkLeaveEarly.setVisibility(View.GONE);
        iftvEndWorkSite.setVisibility(View.GONE);
        tvEndWorkClockSite.setVisibility(View.GONE);
        iftvEndWorkExplain.setVisibility(View.GONE);
        tvEndWorkExplain.setVisibility(View.GONE);
        viewBottomGuideDot.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_clock_guide_dot_gray));
    }

    /**
     * 处理下班打卡时段
     *
     * @param timeId
     * @param currentTime
     * @param middleMinutes
     * @param offBegin
     * @param lastAddress
     */
    private void dealEndWorkClock(int timeId, int currentTime, int middleMinutes, int offBegin, int lastAddress) {
        // Used during the end-work phase. The start button is hidden and the start record, or its
        // not-clocked state, is shown. The end side then shows either the end record or the end
        // button.
        dealStartWorkClockBtn(false);
        dealStartWorkClockInfo(true);
        dealEndworkClockBtn(false);
        dealEndWorkClockInfo(false);
        if (hasClockRecordByTimeId(clockGroupInfo.getClockRecordList(), timeId, true)) {
            dealHasClockRecord(timeId, true);
            viewTopGuideDot.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.bg_clock_guide_dot_green));
        } else {
            dealStartWorkNoClock();
        }
        if (hasClockRecordByTimeId(clockGroupInfo.getClockRecordList(), timeId, false)) {
            dealEndworkClockBtn(false);
            dealEndWorkClockInfo(true);
            viewBottomGuideDot.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.bg_clock_guide_dot_green));
            dealHasClockRecord(timeId, false);
        } else {
            dealEndworkClockBtn(true);
            dealEndWorkClockInfo(false);
            if (isOutClock()) {
                if (ALLOW_OUT_CLOCK == clockGroupInfo.getIsAllowOut()) {
                    // The label is chosen from the range currentTime falls in. If it falls in
                    // neither range, the label keeps whatever text it last had.
                    if (middleMinutes < currentTime && currentTime < offBegin) {
                        tvEndWorkClockType.setText("早退打卡");
                    } else if (offBegin <= currentTime && currentTime <= lastAddress) {
                        tvEndWorkClockType.setText("外勤打卡");
                    }
                    tvEndWorkNotAllowOutClock.setVisibility(View.GONE);
                    viewEndWorkClock.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.touchable_background_green));
                } else {
                    if (middleMinutes < currentTime && currentTime < offBegin) {
                        tvEndWorkClockType.setText("早退打卡");
                    } else if (offBegin <= currentTime && currentTime <= lastAddress) {
                        tvEndWorkClockType.setText("下班打卡");
                    }
                    tvEndWorkNotAllowOutClock.setVisibility(View.VISIBLE);
                    viewEndWorkClock.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.bg_clock_btn_gray));
                }

                tvEndWorkNotInClockArrange.setVisibility(View.VISIBLE);
                if (0 == currentLongitude && 0 == currentLatitude) {
                    tvEndWorkNotInClockArrange.setText(getClickableString(true));
                } else {
                    tvEndWorkNotInClockArrange.setText(getClickableString(false));
                }
                //点击监听后一定要设置这个，不然没效果
                tvEndWorkNotInClockArrange.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                if (middleMinutes < currentTime && currentTime < offBegin) {
                    tvEndWorkClockType.setText("早退打卡");
                } else if (offBegin <= currentTime && currentTime <= lastAddress) {
                    tvEndWorkClockType.setText("下班打卡");
                }
                tvEndWorkNotInClockArrange.setVisibility(View.GONE);
                tvEndWorkNotAllowOutClock.setVisibility(View.GONE);
                viewEndWorkClock.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.touchable_background_green));
            }
            // The timer is restarted only while the end button is in use. When the end record
            // exists, dealHasClockRecord has already started it.
            startTimer(false);
        }
    }

    /**
     * 处理当天是否有上下班记录
     *
     * @param timeId
     */
    private void dealStartAndEndWorkClockRecord(int timeId) {
        // Used after the end-work window has closed. It shows each record or its not-clocked
        // state, and runs the timer only while the end record is missing.
        if (hasClockRecordByTimeId(clockGroupInfo.getClockRecordList(), timeId, true)) {
            dealHasClockRecord(timeId, true);
            viewTopGuideDot.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.bg_clock_guide_dot_green));
        } else {
            dealStartWorkNoClock();
        }
        if (hasClockRecordByTimeId(clockGroupInfo.getClockRecordList(), timeId, false)) {
            dealHasClockRecord(timeId, false);
            viewBottomGuideDot.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.bg_clock_guide_dot_green));
        } else {
            dealEndWorkNoClock();
            startTimer(false);
        }
    }

    /**
     * 当前时间在最早打卡时间之前
     */
    private void dealClockBeforeBeginTime() {
        // Before the earliest start time, the start button is visible with its label but gray. The
        // label still reflects the range state, so the user can see in advance whether an
        // out-of-range clock will be possible.
        dealStartWorkClockInfo(false);
        dealStartWorkClockBtn(true);
        dealEndWorkClockInfo(false);
        dealEndworkClockBtn(false);
        viewStartWorkClock.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_clock_btn_gray));
        // Has to come after dealStartWorkClockBtn(true), which enables clicking, so that taps are
        // ignored until a later refresh shows the button again.
        viewStartWorkClock.setClickable(false);
        if (isOutClock()) {
            if (ALLOW_OUT_CLOCK == clockGroupInfo.getIsAllowOut()) {
                tvStartWorkClockType.setText("外勤打卡");
                tvStartWorkNotAllowOutClock.setVisibility(View.GONE);
            } else {
                tvStartWorkClockType.setText("上班打卡");
                tvStartWorkNotAllowOutClock.setVisibility(View.VISIBLE);
            }
            tvStartWorkNotInClockArrange.setVisibility(View.VISIBLE);

            if (0 == currentLongitude && 0 == currentLatitude) {
                tvStartWorkNotInClockArrange.setText(getClickableString(true));
            } else {
                tvStartWorkNotInClockArrange.setText(getClickableString(false));
            }
            //点击监听后一定要设置这个，不然没效果
            tvStartWorkNotInClockArrange.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tvStartWorkClockType.setText("上班打卡");
            tvStartWorkNotInClockArrange.setVisibility(View.GONE);
            tvStartWorkNotAllowOutClock.setVisibility(View.GONE);
        }
        startTimer(true);
    }

    /**
     * 开启定时器刷新时间
     *
     * @param isStartWork
     */
    private void startTimer(boolean isStartWork) {
        // Cancels the previous timer so that only one timer updates the labels. Each refresh path
        // calls this method with the side that is currently in use.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick formats the server-adjusted now as HH:mm:ss, which the
                        // boundary check below also uses.
                        long phoneDate = System.currentTimeMillis();
                        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                        Date advisedDate = new Date(phoneDate + differenceMillis);
                        String actualTime = format.format(advisedDate);
                        if (isStartWork) {
                            tvStartWorkActualTime.setText(actualTime);
                        } else {
                            tvEndWorkActualTime.setText(actualTime);
                        }
                        if (clockGroupInfo != null) {
                            // On each tick, while a group exists, the load view is switched to
                            // success. Content therefore appears with the first tick after a
                            // successful refresh.
                            lvLoad.successLoad();
                        }
                        //每秒判断是否是时间点,依据时间差判断,可以使打卡、刷新、打卡记录同步
                        if (clockGroupInfo != null && clockGroupInfo.getFixedWork() != null &&
                                1 == clockGroupInfo.getFixedWork().getWorkTimes().size()) {
                            WorkTime workTime = clockGroupInfo.getFixedWork().getWorkTimes().get(0);
                            if (workTime != null) {
                                String onBeginStr = workTime.getOnPoint();
                                int onBeginInMinute = getTimeInMinu(onBeginStr, 0);
                                int onEnableTime = workTime.getOnSlot();
                                String offBeginStr = workTime.getOffPoint();
                                int offBeginInMinute = getTimeInMinu(offBeginStr, 0);
                                int offEnableTime = workTime.getOffSlot();
                                //最早上班打卡时间
                                int onBegin = getTimeInMinu(onBeginStr, onEnableTime);
                                //下班时间
                                int offBegin = offBeginInMinute;
                                //上下班时间的中点
                                int middleMinutes = (offBegin + onBeginInMinute) / 2;
                                //下班打卡截止时间，可能超过当天
                                int lastAddress = getTimeInMinu(offBeginStr, -offEnableTime);
                                int actualTimeInSecond = getTimeInSecond(actualTime);

                                // The presenter refetches when the clock reaches the exact second
                                // of a phase boundary: the earliest start time, the on-duty time,
                                // the midpoint or the off-duty time. Example: onBegin 420 equals
                                // 25200 seconds, which matches "07:00:00".
                                if ((onBegin * 60 == actualTimeInSecond || onBeginInMinute * 60 == actualTimeInSecond || middleMinutes * 60 == actualTimeInSecond ||
                                        offBegin * 60 == actualTimeInSecond)) {
                                    clockPresenter.getClockGroupInfoFromServer(context);
                                } else if (lastAddress <= 1440 && (lastAddress * 60 == actualTimeInSecond)) {
                                    clockPresenter.getClockGroupInfoFromServer(context);
                                } else if (lastAddress > 1440 && (((lastAddress - 1440) * 60) == actualTimeInSecond)) {
                                    clockPresenter.getClockGroupInfoFromServer(context);
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 获取上下班打卡参数
     *
     * @param isOnBegin
     * @return
     */
    private Map<String, Object> getClockParams(boolean isOnBegin) {
        // Without a group the map stays empty. Otherwise it carries the stored time id, the clock
        // type, the submitted date and the known address fields.
        Map<String, Object> params = new HashMap<>();
        if (clockGroupInfo != null) {
            params.put("timeId", currentTimeId);
            if (isOnBegin) {
                params.put("clockType", CLOCK_TYPE_START_WORK);
            } else {
                params.put("clockType", CLOCK_TYPE_END_WORK);
            }
            if (clockDateToServer != null) {
                params.put("clockDate", clockDateToServer);
            }
            if (currentNation != null) {
                params.put("nation", currentNation);
            }
            if (currentProvince != null) {
                params.put("province", currentProvince);
            }
            if (currentCity != null) {
                params.put("city", currentCity);
            }
            if (currentDistrict != null) {
                params.put("district", currentDistrict);
            }
            if (currentAdcode != null) {
                params.put("adcode", currentAdcode);
            }
            // The address name sent is the first configured address from getClockSite, not the
            // geocoded street address.
            if (!TextUtils.isEmpty(getClockSite())) {
                params.put("addressName", getClockSite());
            }
            // Coordinates are sent as strings with six decimal places. For example, 31.2 becomes
            // "31.200000".
            DecimalFormat decimalFormat = new DecimalFormat("#.000000");
            String latitude = decimalFormat.format(currentLatitude);
            String longitude = decimalFormat.format(currentLongitude);
            params.put("lat", latitude);
            params.put("lng", longitude);
        }
        return params;
    }

    /**
     * 弹出重复上下班打卡提示框
     */
    private void popupReclockTipDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_for_reclock, null);
            TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
            AlertDialog dialog = builder.setView(contentView).create();
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog window is set to 77% of the screen width with wrapped height after it has
            // been shown.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.77);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        Logger.getInstance(context).writeClickLog("点击15s内重复打卡提示框-确定", getFragmentName(),
                                getFragmentUrl(), "");
                        dialog.dismiss();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出早退打卡提示框
     */
    private void popupLeaveEarlyTipDialog(String clockTime, String clockSite) {
        try {

            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_for_leave_early, null);
            TextView tvClockTimeAndSite = contentView.findViewById(R.id.tv_clock_time_and_site);
            EditText etInputReason = contentView.findViewById(R.id.et_input_reason);
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
            if (!TextUtils.isEmpty(clockTime) && !TextUtils.isEmpty(clockSite)) {
                String clockTimeAndSiteStr = "打卡时间：" + clockTime + "\n打卡地点：" + clockSite;
                tvClockTimeAndSite.setText(clockTimeAndSiteStr);
            }
            // Focus and the keyboard are requested 100 ms later through a posted runnable instead
            // of immediately.
            etInputReason.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UIUtil.getFocusAndShowKeyBoard(context, etInputReason);
                }
            }, 100);
            RxTextView.afterTextChangeEvents(etInputReason)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(TextViewAfterTextChangeEvent event) {
                            String editable = StringUtil.trim(etInputReason.getText().toString());
                            // The limit applies to the trimmed text. Replacing the text fires
                            // another change event, but that pass is within 64 characters and
                            // stops. Whenever truncation happens, leading and trailing spaces are
                            // also removed.
                            if (editable.length() > 64) {
                                String str = editable.substring(0, 64);
                                ToastUtil.displayToastShort(context, "您最多可以输入64个字");
                                etInputReason.setText(str);
                                etInputReason.setSelection(etInputReason.getText().length(),
                                        etInputReason.getText().length());
                            }
                        }
                    });
            EmojiUtil.setProhibitEmoji(etInputReason);
            XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                    .setView(contentView).build();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // This dialog is sized to 81% of the screen width before show is called.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.81);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        Logger.getInstance(context).writeClickLog("点击早退提示框-取消", getFragmentName(),
                                getFragmentUrl(), "");
                        UIUtil.hideKeyBoard(context, etInputReason);
                        dialog.dismiss();
                    }
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.getInstance(context).writeClickLog("点击早退提示框-确定", getFragmentName(),
                            getFragmentUrl(), "");
                    // The reason goes in as "description" only when the field is non-empty. It is
                    // sent without trimming, next to the normal end-work parameters.
                    Map<String, Object> endWorkClockParams = getClockParams(false);
                    if (!TextUtils.isEmpty(etInputReason.getText().toString())) {
                        endWorkClockParams.put("description", etInputReason.getText().toString());
                    }
                    clockPresenter.saveClockRecordToServer(context, endWorkClockParams);
                    UIUtil.hideKeyBoard(context, etInputReason);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出打卡成功提示框
     *
     * @param clockDate
     * @param clockTime
     * @param clockType
     */
    private void popupClockSuccessDialog(String clockDate, String clockTime, String clockType) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_for_clock_success, null);
            TextView tvClockSuccessDate = contentView.findViewById(R.id.tv_clock_date);
            TextView tvClockSuccessTime = contentView.findViewById(R.id.tv_clock_time);
            TextView tvClockSuccessType = contentView.findViewById(R.id.tv_clock_type_tip);
            TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
            if (!TextUtils.isEmpty(clockDate)) {
                tvClockSuccessDate.setText(clockDate);
            }
            if (!TextUtils.isEmpty(clockTime)) {
                SimpleDateFormat clockTimeFormat = new SimpleDateFormat("HH:mm");
                // clockTime has to be a millisecond string. Any other text throws here, and the
                // outer catch then leaves the dialog unshown.
                long millionsForClockTime = Long.parseLong(clockTime);
                Date date = new Date(millionsForClockTime);
                tvClockSuccessTime.setText(clockTimeFormat.format(date));
            }
            if (!TextUtils.isEmpty(clockType)) {
                tvClockSuccessType.setText(clockType + "成功");
            }
            AlertDialog dialog = builder.setView(contentView).create();
            dialog.show();
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        Logger.getInstance(context).writeClickLog("点击打卡成功提示框-确定", getFragmentName(),
                                getFragmentUrl(), "");
                        dialog.dismiss();
                    }
                }
            });
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The success dialog is narrower than the others, at 64% of the screen width.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.64);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void popupClockFailedDialog(String tip) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_for_clock_failed, null);
            TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
            TextView tvTip = contentView.findViewById(R.id.tv_error_message);
            // An empty tip hides the message line, and the dialog then shows only its layout's own
            // text and the confirm button.
            if (!TextUtils.isEmpty(tip)) {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(tip);
            } else {
                tvTip.setVisibility(View.GONE);
            }
            AlertDialog dialog = builder.setView(contentView).create();
            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.77);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        Logger.getInstance(context).writeClickLog("点击打卡失败提示框-确定", getFragmentName(),
                                getFragmentUrl(), "");
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入外勤打卡
     */
    private void gotoOutClockActivity() {
        if (clockGroupInfo != null) {
            // currentDate is brought up to the server-adjusted now before the group is serialized,
            // so the out-clock activity starts from the current time. It also receives the last
            // start-work click time for its own checks.
            clockGroupInfo.setCurrentDate(System.currentTimeMillis() + differenceMillis);
            ARouter.getInstance()
                    .build("/school/OutClockActivity")
                    .withLong("PARAM_SCHOOL_OUT_CLOCK_ACTIVITY_LAST_CLOCK_TIME_LONG",
                            lastStartWorkClockTime)
                    .withSerializable("PARAM_SCHOOL_OUT_CLOCK_ACTIVITY_CLOCK_GROUP_INFO_SERIALIZABLE",
                            clockGroupInfo)
                    .navigation();
        }
    }

    /**
     * 处理上班打卡记录信息的布局
     *
     * @param isVisible
     */
    private void dealStartWorkClockInfo(boolean isVisible) {
        // Shows or hides every start record view together. Callers that show them then hide the
        // individual badges that do not apply.
        if (isVisible) {
            tvStartWorkClockTime.setVisibility(View.VISIBLE);
            tvStartWorkNotClock.setVisibility(View.VISIBLE);
            tvStartWorkOutClock.setVisibility(View.VISIBLE);
            tvStartWorkLate.setVisibility(View.VISIBLE);
            iftvStartWorkSite.setVisibility(View.VISIBLE);
            tvStartWorkClockSite.setVisibility(View.VISIBLE);
            iftvStartWorkExplain.setVisibility(View.VISIBLE);
            tvStartWorkClockExplain.setVisibility(View.VISIBLE);
        } else {
            tvStartWorkClockTime.setVisibility(View.GONE);
            tvStartWorkNotClock.setVisibility(View.GONE);
            tvStartWorkOutClock.setVisibility(View.GONE);
            tvStartWorkLate.setVisibility(View.GONE);
            iftvStartWorkSite.setVisibility(View.GONE);
            tvStartWorkClockSite.setVisibility(View.GONE);
            iftvStartWorkExplain.setVisibility(View.GONE);
            tvStartWorkClockExplain.setVisibility(View.GONE);
        }
    }

    /**
     * 处理上班打卡按钮布局
     *
     * @param isVisible
     */
    private void dealStartWorkClockBtn(boolean isVisible) {
        // Showing the button also re-enables clicking, which undoes dealClockBeforeBeginTime.
        // Hiding it leaves the clickable state unchanged.
        if (isVisible) {
            viewStartWorkClock.setVisibility(View.VISIBLE);
            viewStartWorkClock.setClickable(true);
            tvStartWorkClockType.setVisibility(View.VISIBLE);
            tvStartWorkActualTime.setVisibility(View.VISIBLE);
            tvStartWorkNotAllowOutClock.setVisibility(View.VISIBLE);
            tvStartWorkNotInClockArrange.setVisibility(View.VISIBLE);
        } else {
            viewStartWorkClock.setVisibility(View.GONE);
            tvStartWorkClockType.setVisibility(View.GONE);
            tvStartWorkActualTime.setVisibility(View.GONE);
            tvStartWorkNotAllowOutClock.setVisibility(View.GONE);
            tvStartWorkNotInClockArrange.setVisibility(View.GONE);
        }
    }

    /**
     * 处理下班打卡记录信息的布局
     *
     * @param isVisible
     */
    private void dealEndWorkClockInfo(boolean isVisible) {
        // The end-side counterpart of dealStartWorkClockInfo, toggling the record time, badges,
        // site and explanation together.
        if (isVisible) {
            tvEndWorkClockTime.setVisibility(View.VISIBLE);
            tvEndWorkNotClock.setVisibility(View.VISIBLE);
            tvEndWorkOutClock.setVisibility(View.VISIBLE);
            tvEndWorkLeaveEarly.setVisibility(View.VISIBLE);
            iftvEndWorkSite.setVisibility(View.VISIBLE);
            tvEndWorkClockSite.setVisibility(View.VISIBLE);
            iftvEndWorkExplain.setVisibility(View.VISIBLE);
            tvEndWorkExplain.setVisibility(View.VISIBLE);
        } else {
            tvEndWorkClockTime.setVisibility(View.GONE);
            tvEndWorkNotClock.setVisibility(View.GONE);
            tvEndWorkOutClock.setVisibility(View.GONE);
            tvEndWorkLeaveEarly.setVisibility(View.GONE);
            iftvEndWorkSite.setVisibility(View.GONE);
            tvEndWorkClockSite.setVisibility(View.GONE);
            iftvEndWorkExplain.setVisibility(View.GONE);
            tvEndWorkExplain.setVisibility(View.GONE);
        }
    }

    /**
     * 处理下班打卡按钮布局
     *
     * @param isVisible
     */
    private void dealEndworkClockBtn(boolean isVisible) {
        // Unlike the start button, this method never changes the clickable state of the end
        // button.
        if (isVisible) {
            viewEndWorkClock.setVisibility(View.VISIBLE);
            tvEndWorkClockType.setVisibility(View.VISIBLE);
            tvEndWorkActualTime.setVisibility(View.VISIBLE);
            tvEndWorkNotAllowOutClock.setVisibility(View.VISIBLE);
            tvEndWorkNotInClockArrange.setVisibility(View.VISIBLE);
        } else {
            viewEndWorkClock.setVisibility(View.GONE);
            tvEndWorkClockType.setVisibility(View.GONE);
            tvEndWorkActualTime.setVisibility(View.GONE);
            tvEndWorkNotAllowOutClock.setVisibility(View.GONE);
            tvEndWorkNotInClockArrange.setVisibility(View.GONE);
        }
    }

    /**
     * 获取时间（s）
     *
     * @param timeStr
     * @return
     */
    public static int getTimeInSecond(String timeStr) {
        // The minutes come from everything before ":ss". The seconds' tens digit is the
        // second-to-last character and the units digit is the last. Example: "08:30:15" gives 510
        // * 60 + 1 * 10 + 5 = 30615. Malformed input is caught and yields 0 or a partial result.
        int time = 0;
        try {
            //HH:mm
            String hourAndMinutesStr = timeStr.substring(0, timeStr.length() - 3);
            int secondTen = Integer.parseInt(timeStr.substring(timeStr.length() - 1));
            int secondBit = Integer.parseInt(timeStr.substring(timeStr.length() - 2, timeStr.length() - 1));
            time = getTimeInMinu(hourAndMinutesStr, 0) * 60 + secondBit * 10 + secondTen;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取打卡地址
     *
     * @return
     */
    private String getClockSite() {
        // Uses the first configured address and cuts its name before the first ASCII "(". For
        // example, "Main Gate(North)" becomes "Main Gate". Without configured addresses the result
        // is an empty string.
        String clockSite = "";
        if (clockGroupInfo != null && clockGroupInfo.getAddressList() != null &&
                clockGroupInfo.getAddressList().size() > 0) {
            String addressName = clockGroupInfo.getAddressList().get(0).getAddressName();
            if (addressName.contains("(")) {
                addressName = addressName.substring(0, addressName.indexOf("("));
            }
            clockSite = addressName;
        }
        return clockSite;
    }

    /**
     * 注册外勤打卡成功rxbus
     */

    private void registRxbusOfOutClockSuccess() {
        // Out-clock successes move lastStartWorkClockTime to the time carried in the message, so
        // the end-work repeat check covers clocks made in that activity.
        rxBusObservableOfOutClockSuccess = RxBusWithTag.getInstance()
                .register(TAG_OUT_CLOCK_SUCCESS_RXBUS);
        rxBusObservableOfOutClockSuccess.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        if (map != null) {
                            lastStartWorkClockTime = MapUtil.getLongFromMap(map, KEY_OUT_CLOCK_SUCCESS_TIME);
                        }
                    }
                });
    }

    @Override
    public void onFailedGetFamousQuote() {

    }

    private void checkPermissionAndInitSDK() {
        // When permission is granted, location starts. A plain refusal shows a toast. A forbid
        // without a rationale opens the settings dialog, and a forbid with a rationale shows the
        // toast.
        new PermissionManager(context, new PermissionManager.OnPermissionListener() {
            @Override
            public void onGranted(String permissionName, boolean isAlreadyGranted) {
                initLocation();
            }

            @Override
            public void onRefuse(String permissionName) {
                PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("定位", "考勤打卡功能"));
            }

            @Override
            public void onForbid(String permissionName, boolean canShowRationale) {
                if (!canShowRationale) {
                    PermissionManager.showSettingPermissionDialog(context,
                            PermissionManager.getForbidTipByPermissionName("定位", "考勤打卡功能"));
                } else {
                    PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("定位", "考勤打卡功能"));
                }
            }
        }).checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                "需要获取您的定位权限，才能使用考勤打卡功能");
    }

    /**
     * 定位：设备上次的位置，没有则等 GPS 或网络给一次位置。
     */
    private void initLocation() {
        // The flag is set before locating starts, so refreshes that run while waiting for the fix
        // do not request permission again.
        hasInitSDK = true;
        LocationUtil.locate(context, this::onLocated);
    }

    /**
     * 定位成功：记下经纬度和地址，重绘是否在考勤范围内。
     */
    private void onLocated(Location location) {
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
        // At most one address is requested. When none comes back, the previous address fields
        // stay, but the coordinates are always replaced.
        List<Address> addresses = LocationUtil.nearby(context, currentLatitude, currentLongitude, 1);
        if (!addresses.isEmpty()) {
            Address address = addresses.get(0);
            currentNation = address.getCountryName();
            currentProvince = address.getAdminArea();
            currentCity = address.getLocality();
            currentDistrict = address.getSubLocality();
            currentAddress = address.getAddressLine(0);
        }
        // Redraws with the new coordinates so the range notices and button colors match the new
        // position.
        refreshUiWithClockGroupInfo();
    }

    @Override
    protected String getFragmentName() {
        // Passed with each click log written by this fragment.
        return "考勤打卡页面";
    }
}
