/*
 * Runs the clock-in screen. Once location permission is granted, it takes one device position,
 * reverse-geocodes it and asks ClockPresenter for the class's attendance info. The ClockMvpView
 * callbacks move to the main thread, store that info and call initBaseData and then refreshUi.
 * refreshUi picks the page to show, decides in range or out of range by comparing the nearest
 * attendance address with errorDistance, and derives the button label from server time against the
 * single work time's on and off points. It then restarts a one-second timer that redraws the label
 * and reloads at key minutes, and stores middleMinuFromServer, offPointInMinuFromServer,
 * currentWorkTimeId and dateToServer, which the clock button's handler reads to choose between a
 * direct save and the early-leave confirmation dialog.
 */
package cn.solvitia.school.ui.clock;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.LocationUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.PopInputView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.school.R;
import cn.solvitia.school.internal.domain.ClockGroupInfo;
import cn.solvitia.school.internal.domain.ClockRecord;
import cn.solvitia.school.internal.domain.TargetClockAddress;
import cn.solvitia.school.internal.domain.WorkTime;
import cn.solvitia.school.ui.base.SchoolBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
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

/**
 * 外勤打卡界面
 */
public class OutClockActivity extends SchoolBaseActivity implements ClockMvpView {

    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R.id.amtv_top_title)
    AlwaysMarqueeTextView amtvTopTitle;
    @BindView(R.id.iftv_top_right)
    IconFontTextView iftvTopRight;
    @BindView(R.id.view_divide_line)
    View viewDivideLine;
    /**
     * clNormal, clEmpty and xtvEmpty are the three page states: initView hides all of them, and
     * refreshUi then shows exactly one, the clock content, the no-attendance-info page, or the
     * load-failure tip whose button retries.
     */
    @BindView(R.id.cl_normal)
    ConstraintLayout clNormal;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.xtv_empty)
    XXTTipView xtvEmpty;
    @BindView(R.id.view_divide_line1)
    View navBarDivideLine;

    @BindView(R.id.tv_my_location_tip)
    TextView tvMyLocationTip;
    @BindView(R.id.img_location_back_origin)
    ImageView imgLocationBackOrigin;
    /**
     * Its text is rewritten every second by the timer as server-estimated time plus clockTypeTip,
     * and its click handler holds the whole clock-in decision.
     */
    @BindView(R.id.tv_clock_btn)
    TextView tvClockBtn;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    @BindView(R.id.tv_is_out_clock_label)
    TextView tvIsOutClockLabel;
    @BindView(R.id.tv_not_allow_out_clock_tip)
    TextView tvNotAllowOutClockTip;
    /**
     * Holds the remark views, shown only when the position is out of range and out-of-range
     * clocking is allowed.
     */
    @BindView(R.id.group_remark)
    Group groupRemark;
    @BindView(R.id.tv_input_remark)
    TextView tvInputRemark;

    /**
     * The remark popup casts this context to AppCompatActivity to reach its fragment manager, and
     * the dialogs are built on it, so the injected value has to be an activity of that kind.
     */
    @ActivityContext
    @Inject
    Context context;

    /**
     * Attached in onCreate right after injection and detached in onDestroy; every server request
     * goes through it, and its answers come back through the ClockMvpView callbacks below, each of
     * which re-posts to the main thread before touching views.
     */
    @Inject
    ClockPresenter clockPresenter;

    // 由 OutClockActivity$$ARouter$$Autowired 从 Intent 中注入
    long lastClockTime;

    /**
     * Starts as the Intent extra, possibly null, and is replaced by every successful server load;
     * refreshUi treats null as having no attendance info.
     */
    ClockGroupInfo clockGroupInfo;

    /**
     * Set in initBaseData by comparing the info's isAllowOut value with
     * ClockFragment.ALLOW_OUT_CLOCK; false blocks clocking whenever the position is out of range.
     */
    private boolean isAllowOutClock;    // 该班级是否允许外勤 1：是   0：否
    /**
     * Refilled from the info only when its address list is non-empty, so a later load with no
     * addresses keeps the previous addresses and distances.
     */
    private List<TargetClockAddress> targetClockAddressList = new ArrayList<>();

    /**
     * Server time minus local time; adding it to System.currentTimeMillis gives the estimated
     * server time that the timer and the click handler use.
     */
    private long differenceMillis;      // 本地时间与服务器当前时间之间的毫秒差
    private String clockTypeTip;        // 打卡按钮上的提示文字：外勤打卡、早退打卡等
    private TargetClockAddress nearestClockAddress;     // 离你最近的考勤地点
    /**
     * Stays 0 until at least one non-null address has been measured, so with no addresses
     * isOutClock is false for any non-negative errorDistance. The tip text shows it divided by
     * 1000 next to the kilometre label.
     */
    private double nearestDistance;     // 我的位置距离最近的考勤地点的距离
    private String inputRemark;
    /**
     * Midpoint between the work time's on and off points in minutes, written by refreshUi; this
     * and offPointInMinuFromServer both stay 0 until refreshUi has seen exactly one work time.
     */
    private int middleMinuFromServer;
    private int offPointInMinuFromServer;
    private double currentLatitude;
    private double currentLongitude;
    private String currentNation;
    private String currentProvince;
    private String currentCity;
    private String currentDistrict;
    private String currentAdcode;
    private String currentAddress;
    /**
     * The allowed radius taken from the info; a nearest distance strictly greater than it means
     * out of range.
     */
    private double errorDistance;

    /**
     * The one-second label timer; startTimer cancels the previous one before replacing it, and
     * onDestroy cancels the last one.
     */
    private Subscription timerSubscription;
    /**
     * Cleared by the first onPause, so onResume reloads only when the user returns to the screen.
     */
    private boolean isFirstEnter = true;
    /**
     * Becomes true once onLocated has stored the current position.
     */
    private boolean isLocated;
    /**
     * Time id of the single work time, sent as timeId and used to look up existing start-work
     * records.
     */
    private int currentWorkTimeId;
    /**
     * yyyy-MM-dd clock date derived from server time and moved back one day in the after-midnight
     * part of a work window that crosses midnight; sent as clockDate and shown in the success
     * dialog.
     */
    private String dateToServer;
    /**
     * Set by either load failure and cleared only by the retry button; while true, refreshUi shows
     * only the failure page.
     */
    private boolean isLoadFailed = false;


    @Override
    protected String getActivityName() {
        // Passed as the page name in every click log this screen writes.
        return "外勤打卡定位页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_clock);
        // Dagger injection has to come before attachView, since clockPresenter and context are
        // null until this call fills them.
        getSchoolActivityComponent().inject(this);
        clockPresenter.attachView(this);
        // Views must be bound before initView and setOnClickListener touch them.
        ButterKnife.bind(this);

        // ARouter copies the Intent extras into lastClockTime and clockGroupInfo here, so the next
        // initBaseData call can use info passed in by the caller before any server answer arrives.
        ARouter.getInstance().inject(this);

        initBaseData();
        initView();

        // The server load starts only once permission is granted and a position arrives; until
        // then the hud shown by initView stays up and all three page views stay hidden.
        checkPermissionAndInitSDK();

    }

    // 检查权限并有权限就初始化sdk
    private void checkPermissionAndInitSDK() {
        // On grant it starts locating and on refusal it shows a toast; on a permanent denial it
        // shows a toast the first time and the settings-permission dialog after that.
        PermissionManager permissionManager = new PermissionManager(this, new PermissionManager.OnPermissionListener() {
            @Override
            public void onGranted(String permission, boolean isFirstRequest) {
                initLocation();
            }

            @Override
            public void onRefuse(String permission) {
                PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("定位", "考勤打卡功能"));
            }

            @Override
            public void onForbid(String permission, boolean isFirstNeverAsk) {
                if (isFirstNeverAsk) {
                    PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("定位", "考勤打卡功能"));
                } else {
                    PermissionManager.showSettingPermissionDialog(OutClockActivity.this, PermissionManager.getForbidTipByPermissionName("定位", "考勤打卡功能"));
                }
            }
        });
        permissionManager.checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION, "需要获取您的定位权限，才能使用考勤打卡功能");
    }

    // 定位：设备上次的位置，没有则等 GPS 或网络给一次位置
    private void initLocation() {
        LocationUtil.locate(this, this::onLocated);
    }

    // 定位成功：记下经纬度和地址，再取考勤信息刷新界面
    private void onLocated(Location location) {
        currentLatitude = location.getLatitude();
        currentLongitude = location.getLongitude();
        // Only the first geocoder result is used. With none, the address fields keep their earlier
        // values, which are null on the first fix, and getClockParams leaves null fields out of
        // the request.
        List<Address> addresses = LocationUtil.nearby(context, currentLatitude, currentLongitude, 1);
        if (!addresses.isEmpty()) {
            Address address = addresses.get(0);
            currentNation = address.getCountryName();
            currentProvince = address.getAdminArea();
            currentCity = address.getLocality();
            currentDistrict = address.getSubLocality();
            currentAddress = address.getAddressLine(0);
            tvCurrentAddress.setText(currentAddress);
        }
        // Set whether or not an address was found, which lets onResume reload from then on.
        isLocated = true;
        clockPresenter.getClockGroupInfoFromServer(context);
    }


    /**
     * The first resume is skipped. Every resume after a pause reloads the clock info from the
     * server once a location is known.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstEnter && isLocated) {
            // 第一次进打卡页面后点击返回，再次进入需要加载一次数据
            clockPresenter.getClockGroupInfoFromServer(context);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here rather than in onResume means the onResume that follows onCreate
        // never reloads; the first load comes from onLocated instead.
        isFirstEnter = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clockPresenter.detachView();
        // Without this the interval keeps ticking on the main thread and calling the presenter
        // after detachView.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public void onSuccessGetFamousQuote(String quoteContent) {

    }

    @Override
    public void onFailedGetFamousQuote() {

    }

    @Override
    public void onSuccessGetClockGroupInfoFromServer(ClockGroupInfo clockGroupInfoFromServer) {
        // Re-posting through Observable.just moves the view work onto the main thread, whatever
        // thread the presenter answers on.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // RxJava's subscribe wraps this subscriber, so an exception thrown by onNext, for
                // example from initBaseData or refreshUi, lands here and shows the failure page
                // instead of crashing the screen.
                Logger.saveException(context, e);
                isLoadFailed = true;
                refreshUi();
            }

            @Override
            public void onNext(Integer integer) {
                // The new info must go through initBaseData before refreshUi, because refreshUi
                // reads the addresses, allow flag, radius and time difference that initBaseData
                // derives from it.
                clockGroupInfo = clockGroupInfoFromServer;
                initBaseData();
                refreshUi();
            }
        });
    }

    @Override
    public void onFailedGetClockGroupInfoFromServer(String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String errorMsg) {
                // The error message is not shown; only the failure page appears.
                isLoadFailed = true;
                refreshUi();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    @Override
    public void onSuccessSaveClockRecordToServer(ClockRecord clockRecord) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onNext(Integer integer) {
                XXTHud.dismiss();
                // The date comes from the last refreshUi rather than from the record, while the
                // time of day comes from the record's clockTime, which the success dialog parses
                // as epoch milliseconds.
                String currentClockDateTime = dateToServer;
                String currentClockTimeInMill = clockRecord.getClockTime();
                // Any code other than the two constants is shown as a free clock-in.
                int clockType = clockRecord.getClockType(); // 1:上班打卡    2:下班打卡    其它:自由打卡
                String clockTypeName;
                if (clockType == ClockFragment.CLOCK_TYPE_START_WORK) {
                    clockTypeName = "上班打卡";
                } else if (clockType == ClockFragment.CLOCK_TYPE_END_WORK) {
                    clockTypeName = "下班打卡";
                } else {
                    clockTypeName = "自由打卡";
                }
                popupClockSuccessDialog(currentClockDateTime, currentClockTimeInMill, clockTypeName);
                Map<String, Object> rxBusMap = new HashMap<>(); //携带打卡成功的时间
                // Subscribers of this tag receive the local time of the success, not the server
                // time.
                rxBusMap.put("KEY_OUT_CLOCK_SUCCESS_TIME", System.currentTimeMillis());
                RxBusWithTag.getInstance().send("TAG_OUT_CLOCK_SUCCESS_RXBUS", rxBusMap);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onFailedSaveClockRecordToServer(final String message) {
        Observable.just(message).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String msg) {
                XXTHud.dismiss();
                popupClockFailedDialog(msg);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Runs once in onCreate for info passed by Intent and again after every successful load; with
     * null info it changes nothing and leaves the previous values in place.
     */
    private void initBaseData() {
        if (clockGroupInfo != null) {
            // 班级考勤地址
            if (clockGroupInfo.getAddressList() != null && clockGroupInfo.getAddressList().size() > 0) {
                // Clearing before addAll keeps addresses from an earlier load from being measured
                // again alongside the new ones.
                targetClockAddressList.clear();
                targetClockAddressList.addAll(clockGroupInfo.getAddressList());
            }
            // 班级是否支持外勤打卡
            if (ClockFragment.ALLOW_OUT_CLOCK == clockGroupInfo.getIsAllowOut()) {
                isAllowOutClock = true;
            } else {
                isAllowOutClock = false;
            }
            // 有效范围
            errorDistance = clockGroupInfo.getErrorDistance();
            // 远程服务器时间与本地时间差
            long currentTime = System.currentTimeMillis();
            // For example, a server time of 1,000,060,000 against a local 1,000,000,000 gives
            // 60,000, meaning the device runs one minute behind. The value is fixed at load time,
            // so later changes to the device clock are not followed.
            differenceMillis = clockGroupInfo.getCurrentDate() - currentTime;
        }
    }

    private void initView() {
        // The hud is dismissed by the first timer tick after refreshUi, by the failure page or by
        // a save callback.
        XXTHud.show(context);
        iftvTopLeft.setVisibility(View.VISIBLE);
        amtvTopTitle.setText("考勤打卡");
        // The help entry is hidden here, and its click handler only shows a toast.
        iftvTopRight.setVisibility(View.GONE);
        iftvTopRight.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        iftvTopRight.setTextSize(16);
        iftvTopRight.setText("帮助");

        navBarDivideLine.setVisibility(View.GONE);
        clEmpty.setVisibility(View.GONE);  // 界面默认全部隐藏，加载完数据后根据数据显示隐藏
        clNormal.setVisibility(View.GONE);
        xtvEmpty.setVisibility(View.GONE);

        setOnClickListener();
    }

    private void setOnClickListener() {
        // Each click stream here keeps only the first click per second and is bound to the
        // activity lifecycle, so it stops when the screen ends.
        RxView.clicks(iftvTopLeft)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });
        RxView.clicks(iftvTopRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        ToastUtil.displayToastShort(context, "跳转到帮助页面");
                        Logger.getInstance(context).writeClickLog("点击帮助", getActivityName(), getActivityUrl(), "");
                    }
                });
        RxView.clicks(imgLocationBackOrigin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        imgLocationBackOrigin.setImageResource(R.drawable.back_to_origin_green);
                        Logger.getInstance(context).writeClickLog("点击重新定位", getActivityName(), getActivityUrl(), "");
                    }
                });
        RxView.clicks(tvClockBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Compares local time, not server-adjusted time, with the lastClockTime
                        // extra. For example, a last clock 10 seconds ago gives 10, which is at
                        // most 15, so only the repeat dialog shows; with no extra, lastClockTime
                        // is 0 and the gap is far above 15.
                        long clockNowTimeInMillis = System.currentTimeMillis();
                        int clockNowDiffLastClockSecond = (int) ((clockNowTimeInMillis - lastClockTime) / 1000);
                        if (clockNowDiffLastClockSecond <= 15) {
                            // 如果这次点击打卡所在时间与最近一次打卡相距不超过15秒，则提示且不让放行
                            popupReclockTipDialog();
                            return;
                        } else {
                            // Server time is cut to minutes. With an on point of 540 and an off
                            // point of 1080 the stored midpoint is 810, so a click at minute 900
                            // falls strictly between and needs the early-leave confirmation. If
                            // refreshUi never stored the bounds, both are 0 and this test can
                            // never pass.
                            long currentTimeFromServer = System.currentTimeMillis() + differenceMillis;
                            String timeStrWithoutSeconds = new SimpleDateFormat("HH:mm").format(new Date(currentTimeFromServer));
                            int timeInMinu = ClockFragment.getTimeInMinu(timeStrWithoutSeconds, 0);
                            if (middleMinuFromServer < timeInMinu && timeInMinu < offPointInMinuFromServer) {
                                // 判断点击“打卡”按钮的时间是否在这一时间段，如果在则弹窗提示是否确认性打卡（防误操作），同时根据是否是外勤规则传参
                                String timeStrWithSeconds = new SimpleDateFormat("HH:mm:ss").format(new Date(currentTimeFromServer));
                                // When the position is out of range and out-of-range clocking is
                                // disallowed, the click does nothing; refreshUi has also made the
                                // button unclickable in that case.
                                if (isOutClock()) {
                                    // 外勤模式
                                    if (!isAllowOutClock) {
                                        // 不允许外勤模式下的早退
                                        return;
                                    } else {
                                        popupLeaveEarlyTipDialog(timeStrWithSeconds, true);
                                    }
                                } else {
                                    // 内勤模式
                                    popupLeaveEarlyTipDialog(timeStrWithSeconds, false);
                                }
                            } else {
                                // At or before the midpoint, a click saves directly as clockType 1
                                // unless a start-work record with this time id exists; in that
                                // case it is treated as leaving early and confirmed first. Missing
                                // info or records, and any click at or after the off point, leave
                                // this flag false, so the save goes out as clockType 2 without a
                                // dialog.
                                boolean isDirectClockToServer = false;  // 是否直接打卡
                                if (timeInMinu <= middleMinuFromServer) {
                                    // 此时间段是否已经有类型为上班的打卡记录
                                    if (clockGroupInfo != null && clockGroupInfo.getClockRecordList() != null) {
                                        if (hasClockRecordByTimeId(clockGroupInfo.getClockRecordList(), currentWorkTimeId, true)) {
                                            String timeStrWithSeconds = new SimpleDateFormat("HH:mm:ss").format(new Date(currentTimeFromServer));
                                            if (isOutClock()) {
                                                // 外勤模式
                                                if (!isAllowOutClock) {
                                                    // 不允许外勤模式下的早退
                                                    return;
                                                } else {
                                                    popupLeaveEarlyTipDialog(timeStrWithSeconds, true);
                                                }
                                            } else {
                                                // 内勤模式
                                                popupLeaveEarlyTipDialog(timeStrWithSeconds, false);
                                            }
                                            // Returning keeps this branch from also saving
                                            // directly; the dialog's confirm button does the save.
                                            return;
                                        } else {
                                            isDirectClockToServer = true;
                                        }
                                    }
                                }
                                Map<String, Object> params = getClockParams(isDirectClockToServer);
                                if (isOutClock()) {
                                    // 外勤模式 判断是否允许外勤，若不允许则点了也没效果
                                    if (!isAllowOutClock) {
                                        return;
                                    } else {
                                        // 把备注的原因带上
                                        if (!TextUtils.isEmpty(inputRemark)) {
                                            // The remark is attached only in out-of-range mode; in
                                            // range the remark views are hidden.
                                            params.put("description", inputRemark);
                                        }
                                        XXTHud.show(context);
                                        clockPresenter.saveClockRecordToServer(context, params);
                                    }
                                } else {
                                    // 内勤模式
                                    XXTHud.show(context);
                                    clockPresenter.saveClockRecordToServer(context, params);
                                }
                            }
                        }
                        // Reached only when no return above was taken, so clicks within 15
                        // seconds, disallowed out-of-range clicks and early-leave dialogs opened
                        // from the before-midpoint branch are not logged.
                        String clockBtnStr = "";
                        if (!TextUtils.isEmpty(tvClockBtn.getText().toString())) {
                            clockBtnStr = tvClockBtn.getText().toString();
                        }
                        Logger.getInstance(context).writeClickLog("点击打卡按钮", getActivityName(), getActivityUrl(), clockBtnStr);
                    }
                });

        xtvEmpty.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // Clearing the flag before the reload lets the next successful answer show the
                // content again.
                XXTHud.show(context);
                isLoadFailed = false;
                clockPresenter.getClockGroupInfoFromServer(context);
                Logger.getInstance(context).writeClickLog("点击刷新按钮", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
    }


    // 刷新界面Ui
    private void refreshUi() {
        //加载失败显示空缺省图
        if (isLoadFailed) {
            // A failure shows only the tip with its retry button and dismisses the hud, because no
            // timer is started on this path to close it.
            XXTHud.dismiss();
            xtvEmpty.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);
            clNormal.setVisibility(View.GONE);
            return;
        }
        if (clockGroupInfo != null) {
            clNormal.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);
            xtvEmpty.setVisibility(View.GONE);

            // Must run before isOutClock, which compares the nearestDistance this call updates.
            getNearestDistance();
            if (isOutClock()) {
                // 获取最近距离以后,超出有效范围,则为外勤定位
                String myLocationTipText = "我的位置(距最近的考勤范围" + (nearestDistance) / 1000 + "千米)";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(myLocationTipText);
                spannableString.setSpan(new RelativeSizeSpan(1.34f), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 设置文字大小为原来的1.34倍
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stress_text)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 从第一个字符到第四个字符
                // 点击考勤范围文字
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (nearestClockAddress != null) {
                            Logger.getInstance(context).writeClickLog("点击考勤范围", getActivityName(), getActivityUrl(), "");
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    }
                }, 9, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvMyLocationTip.setText(spannableString);
                // Without LinkMovementMethod the ClickableSpan never receives taps.
                tvMyLocationTip.setMovementMethod(LinkMovementMethod.getInstance());

                tvIsOutClockLabel.setText("外勤");
                // 1：表示班级支持外勤打卡，0：表示不支持外勤打卡
                if (isAllowOutClock) {
                    // 外勤可以点击
                    groupRemark.setVisibility(View.VISIBLE);
                    tvNotAllowOutClockTip.setVisibility(View.GONE);
                    // 备注输入框
                    RxView.clicks(tvInputRemark)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Void>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(Void aVoid) {
                                    // Subscribed again on every refreshUi in this state; the
                                    // popup's result updates both the label and inputRemark, which
                                    // the clock button and the early-leave dialog read later.
                                    PopInputView inputView = new PopInputView();
                                    inputView.setDefaultContent(inputRemark)
                                            .setHint("请输入备注信息")
                                            .setOnInputChangedListener(new PopInputView.OnInputChangedListener() {
                                                @Override
                                                public void onInputChanged(PopInputView popInputView, String input) {
                                                    // The input is trimmed and then cut to 64 characters
                                                    // with a toast, so a 70-character entry keeps its
                                                    // first 64.
                                                    input = StringUtil.trim(input);
                                                    if (input.length() > 64) {
                                                        input = input.substring(0, 64);
                                                        ToastUtil.displayToastShort(context, "您最多可以输入64个字");
                                                    }
                                                    tvInputRemark.setText(input);
                                                    inputRemark = input;
                                                    popInputView.dismiss();
                                                }
                                            }).show(((AppCompatActivity) context).getSupportFragmentManager(), "popInputView");
                                }
                            });
                    // 设置打卡按钮可以点击
                    tvClockBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    tvClockBtn.setClickable(true);
                } else {
                    // 外勤不能点击
                    groupRemark.setVisibility(View.GONE);
                    tvNotAllowOutClockTip.setVisibility(View.VISIBLE);
                    // 设置打卡按钮不能点击
                    tvClockBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                    tvClockBtn.setClickable(false);
                }
                viewDivideLine.setVisibility(View.VISIBLE);
            } else {
                viewDivideLine.setVisibility(View.GONE);
                String myLocationTipText = "我的位置(在考勤范围内)";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(myLocationTipText);
                spannableString.setSpan(new RelativeSizeSpan(1.34f), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 设置文字大小为原来的1.34倍
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stress_text));
                spannableString.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);// 从第一个字符到第四个字符
                tvMyLocationTip.setText(spannableString);
                tvIsOutClockLabel.setText("内勤");
                groupRemark.setVisibility(View.GONE); // 内勤不出现备注栏和不允许外勤提示栏
                tvNotAllowOutClockTip.setVisibility(View.GONE);
                // 设置打卡按钮可以点击
                tvClockBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.stress_clickable));
                tvClockBtn.setClickable(true);
            }

            // 打卡按钮显示的时间(包括三种：上班打卡，下班打卡及自由打卡)
            List<WorkTime> workTimeList = clockGroupInfo.getFixedWork().getWorkTimes();
            // Only a list of exactly one work time sets the label, the stored bounds,
            // currentWorkTimeId and dateToServer and restarts the timer; for any other count these
            // keep their earlier values and no new timer starts.
            if (workTimeList.size() == 1) {
                WorkTime workTime = workTimeList.get(0);
                currentWorkTimeId = workTime.getTimeId();
                if (workTime != null) {
                    String onPointStr = workTime.getOnPoint();
                    int onPointInMinu = ClockFragment.getTimeInMinu(onPointStr, 0);
                    int onSlot = workTime.getOnSlot();
                    String offPointStr = workTime.getOffPoint();
                    int offSlot = workTime.getOffSlot();
                    int onPointInMinuLimit = ClockFragment.getTimeInMinu(onPointStr, onSlot);  // 上班时间范围下限制(分钟)
                    int offPointInMinu = ClockFragment.getTimeInMinu(offPointStr, 0);
                    offPointInMinuFromServer = offPointInMinu;
                    // Server time as of this load, not advanced by elapsed time; the timer uses
                    // local time plus differenceMillis instead.
                    long currentTimeInMillFromServer = clockGroupInfo.getCurrentDate();  // 服务器实时动态时间
                    String timeStrWithoutSeconds = new SimpleDateFormat("HH:mm").format(new Date(currentTimeInMillFromServer));
                    int timeNowInMinuFromServer = ClockFragment.getTimeInMinu(timeStrWithoutSeconds, 0);
                    // Integer division truncates, so points 540 and 1081 give 810.
                    int middlePointInMinu = (onPointInMinu + offPointInMinu) / 2;   // 上下班时间中间点(分钟)
                    middleMinuFromServer = middlePointInMinu;
                    // A value above 1440 means the off-duty window runs past midnight, which
                    // selects the last of the three branches below.
                    int offPointInMinuLimit = ClockFragment.getTimeInMinu(offPointStr, -offSlot);   // 下班时间范围上限制(分钟)
                    // Between the lower on limit and the off point: up to the midpoint with no
                    // start record yet, the label is on time or late depending on whether the on
                    // point has passed, reading 外勤打卡 instead of 上班打卡 only when out of range and
                    // allowed; with a start record it reads early leave. For example, with limit
                    // 480, on 540 and off 1080, a load at 600 gives 迟到打卡. A load at 900 goes to
                    // dealEndWorkClock with a limit of 0, where only the early-leave case can
                    // match, and gives 早退打卡.
                    if (onPointInMinuLimit <= timeNowInMinuFromServer && timeNowInMinuFromServer < offPointInMinu) {
                        // 判断是否到了上班打卡时间
                        if (onPointInMinuLimit <= timeNowInMinuFromServer && timeNowInMinuFromServer <= middlePointInMinu) {
                            // 此时间段是否已经有类型为上班的打卡记录
                            if (!hasClockRecordByTimeId(clockGroupInfo.getClockRecordList(), currentWorkTimeId, true)) {
                                if (isOutClock()) {
                                    if (ClockFragment.ALLOW_OUT_CLOCK == clockGroupInfo.getIsAllowOut()) {
                                        // 外勤接口返回1
                                        if (timeNowInMinuFromServer <= onPointInMinu) {
                                            clockTypeTip = "外勤打卡";
                                        } else {
                                            clockTypeTip = "迟到打卡";
                                        }
                                    } else {
                                        // 外勤接口不允许 返回0
                                        if (timeNowInMinuFromServer <= onPointInMinu) {
                                            clockTypeTip = "上班打卡";
                                        } else {
                                            clockTypeTip = "迟到打卡";
                                        }
                                    }
                                } else {
                                    if (timeNowInMinuFromServer <= onPointInMinu) {
                                        clockTypeTip = "上班打卡";
                                    } else {
                                        clockTypeTip = "迟到打卡";
                                    }
                                }
                            } else {
                                clockTypeTip = "早退打卡";
                            }
                        } else {
                            // 当前时间在中间点和下班时间之间算早退
                            dealEndWorkClock(timeNowInMinuFromServer, middlePointInMinu, offPointInMinu, 0);
                        }
                    } else if (offPointInMinuLimit <= 1440) {
                        // 到这里说明，当前时间不在上班打卡时间至下班时间之间
                        // 判断是否到了下班打卡时间
                        if (offPointInMinu <= timeNowInMinuFromServer && timeNowInMinuFromServer <= offPointInMinuLimit) {
                            // 到了下班打卡时间
                            dealEndWorkClock(timeNowInMinuFromServer, middlePointInMinu, offPointInMinu, offPointInMinuLimit);
                        } else {
                            // Reached before the on limit or past the off limit of a same-day
                            // window. For example, with off 1080 and limit 1200, minute 1300 lands
                            // here and disables the button, while 1100 gets the off-duty label
                            // from the branch above.
                            clockTypeTip = "上班打卡";
                            // 设置打卡按钮不能点击
                            tvClockBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                            tvClockBtn.setClickable(false);
                        }
                    } else {
                        // 此时工作限制范围跨天
                        if ((offPointInMinuLimit - 1440) <= timeNowInMinuFromServer && timeNowInMinuFromServer < onPointInMinuLimit) {
                            // In a window past midnight, for example with a limit of 1560, minutes
                            // from 120 up to the on limit are idle and disable the button. The
                            // other branch shifts early-morning minutes by a day, so 60 is passed
                            // as 1500, which lies inside 1080 to 1560 and gets the off-duty label.
                            clockTypeTip = "上班打卡";
                            // 设置打卡按钮不能点击
                            tvClockBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                            tvClockBtn.setClickable(false);
                        } else {
                            // 凌晨时段（跨天部分）按前一天的分钟数计算
                            dealEndWorkClock(timeNowInMinuFromServer < onPointInMinuLimit ? timeNowInMinuFromServer + 1440 : timeNowInMinuFromServer, middlePointInMinu, offPointInMinu, offPointInMinuLimit);
                        }
                    }

                    // Started only after the label is chosen, so the first tick already shows it.
                    startTimer();
                    // With a limit of 1560, a load at minute 60 belongs to the previous day's
                    // shift, so one day is subtracted before formatting; at minute 130 the current
                    // date is used.
                    if (offPointInMinuLimit > 1440 && timeNowInMinuFromServer >= 0 && timeNowInMinuFromServer <= (offPointInMinuLimit - 1440)) {
                        // 跨天处理：此时工作限制范围跨天，0:00 ~ offPointInMinuLimit-1440 这个时间段算作昨天打的卡
                        long lastTime = currentTimeInMillFromServer - ClockFragment.ONE_DAY_TIME_MILLIONS;
                        dateToServer = DateUtil.getDateStrBytime(String.valueOf(lastTime), "yyyy-MM-dd");
                    } else {
                        dateToServer = DateUtil.getDateStrBytime(String.valueOf(currentTimeInMillFromServer), "yyyy-MM-dd");
                    }
                }
            }
        } else {
            // 考勤信息为空
            clNormal.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
            xtvEmpty.setVisibility(View.GONE);
        }
    }

    // 我的位置距离最近的考勤范围的距离,超过一定范围即算外勤
    private boolean isOutClock() {
        // Strictly greater: with a radius of 300, a nearest distance of exactly 300 still counts
        // as in range.
        return nearestDistance > errorDistance;
    }

    // 获取最近距离
    private void getNearestDistance() {
        // 取服务器上返回来的考勤地址中离我最近的一个
        if (targetClockAddressList != null && targetClockAddressList.size() > 0) {
            // Null addresses are skipped; if every entry is null, minDistance stays at MAX_VALUE
            // and nearestDistance keeps its previous value.
            double minDistance = Double.MAX_VALUE;
            for (TargetClockAddress address : targetClockAddressList) {
                if (address != null) {
                    double distance = LocationUtil.getDistance(address.getLat(), address.getLng(), currentLatitude, currentLongitude);
                    if (distance < minDistance) {
                        minDistance = distance;
                        nearestClockAddress = address;
                    }
                }
            }
            if (minDistance != Double.MAX_VALUE) {
                nearestDistance = minDistance;
            }
        }
    }

    // 该函数作用：实时改变“打卡按钮”上的文字, 到达上下班等关键时间点时刷新界面数据
    private void startTimer() {
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        // interval emits 0, 1, 2 and so on, the first one second after subscribing; each tick
        // reformats the server-estimated time, so the label keeps moving even though refreshUi ran
        // only once.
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
                        long currentTimeInMill = System.currentTimeMillis();
                        long realTimeInMill = currentTimeInMill + differenceMillis;
                        String timeStrWithSeconds = new SimpleDateFormat("HH:mm:ss").format(new Date(realTimeInMill));
                        if (!TextUtils.isEmpty(clockTypeTip)) {
                            String clockBtnNewText = timeStrWithSeconds + "    " + clockTypeTip;
                            tvClockBtn.setText(clockBtnNewText);
                        }
                        // The bounds are recomputed from clockGroupInfo on every tick, so a reload
                        // that replaces the info takes effect without restarting the timer.
                        if (clockGroupInfo != null && clockGroupInfo.getFixedWork() != null && 1 == clockGroupInfo.getFixedWork().getWorkTimes().size()) {
                            List<WorkTime> workTimeList = clockGroupInfo.getFixedWork().getWorkTimes();
                            if (workTimeList.size() == 1 && workTimeList.get(0) != null) {
                                WorkTime workTime = workTimeList.get(0);
                                if (workTime != null) {
                                    String onPointStr = workTime.getOnPoint();
                                    int onPointInMinu = ClockFragment.getTimeInMinu(onPointStr, 0);
                                    int onSlot = workTime.getOnSlot();
                                    String offPointStr = workTime.getOffPoint();
                                    int offSlot = workTime.getOffSlot();
                                    int onPointInMinuLimit = ClockFragment.getTimeInMinu(onPointStr, onSlot);  // 上班时间范围下限制(分钟)
                                    int offPointInMinu = ClockFragment.getTimeInMinu(offPointStr, 0);
                                    int middleTimeInMinu = (onPointInMinu + offPointInMinu) / 2;
                                    int offPointInMinuLimit = ClockFragment.getTimeInMinu(offPointStr, -offSlot);

                                    int currentTimeInSecond = ClockFragment.getTimeInSecond(timeStrWithSeconds);  // 当前时间换算为秒后的值

                                    // A reload fires only when a tick lands exactly on second zero
                                    // of a key minute; an off point of 1080, for example, matches
                                    // at 64800 seconds.
                                    if (onPointInMinuLimit * 60 == currentTimeInSecond || onPointInMinu * 60 == currentTimeInSecond ||
                                            middleTimeInMinu * 60 == currentTimeInSecond || offPointInMinu * 60 == currentTimeInSecond) {
                                        // 到了上下班打卡时间，更新打卡按钮文字，并调界面数据接口
                                        clockPresenter.getClockGroupInfoFromServer(context);

                                    } else {
                                        if (offPointInMinuLimit <= 1440) {
                                            if (offPointInMinuLimit * 60 == currentTimeInSecond) {
                                                // 到了上下班打卡时间，更新打卡按钮文字，并调界面数据接口
                                                clockPresenter.getClockGroupInfoFromServer(context);
                                            }
                                        } else {
                                            // A limit past midnight is compared on the next day's
                                            // clock: 1560 becomes 120 and matches at 7200 seconds.
                                            if ((offPointInMinuLimit - 1440) * 60 == currentTimeInSecond) {
                                                // offPointInMinuLimit > 1440 时跨天，应减去1440后再与当前时间比较，相同则触发刷新界面数据
                                                clockPresenter.getClockGroupInfoFromServer(context);
                                            }

                                        }

                                    }
                                }
                            }
                        }
                        // 只在计时器第一次触发时关闭加载框
                        if (aLong == 0) {
                            // Only the first tick after each startTimer closes the hud, about one
                            // second after refreshUi.
                            XXTHud.dismiss();
                        }
                    }
                });
    }

    /**
     * Chooses the label from the current minute, the midpoint, the off point and its limit.
     * Strictly between the midpoint and the off point gives early leave; from the off point to the
     * limit inclusive gives 外勤打卡 when out of range and allowed, and 下班打卡 otherwise. When neither
     * holds, clockTypeTip keeps its previous value.
     */
    private void dealEndWorkClock(int timeNowInMinutes, int middleInMintes, int dowMinutes, int limitDown) {
        if (isOutClock()) {
            if (ClockFragment.ALLOW_OUT_CLOCK == clockGroupInfo.getIsAllowOut()) {
                if (middleInMintes < timeNowInMinutes && timeNowInMinutes < dowMinutes) {
                    clockTypeTip = "早退打卡";
                } else if (dowMinutes <= timeNowInMinutes && timeNowInMinutes <= limitDown) {
                    clockTypeTip = "外勤打卡";
                }
            } else {
                if (middleInMintes < timeNowInMinutes && timeNowInMinutes < dowMinutes) {
                    clockTypeTip = "早退打卡";
                } else if (dowMinutes <= timeNowInMinutes && timeNowInMinutes <= limitDown) {
                    clockTypeTip = "下班打卡";
                }
            }
        } else {
            if (middleInMintes < timeNowInMinutes && timeNowInMinutes < dowMinutes) {
                clockTypeTip = "早退打卡";
            } else if (dowMinutes <= timeNowInMinutes && timeNowInMinutes <= limitDown) {
                clockTypeTip = "下班打卡";
            }
        }
    }

    // 打卡参数的封装
    private Map<String, Object> getClockParams(boolean isDirect) {
        // Returns an empty map when there is no attendance info. The caller's flag decides
        // clockType: true sends 1 and false sends 2, which the early-leave dialog always uses.
        Map<String, Object> params = new HashMap<>();
        if (clockGroupInfo != null) {
            params.put("timeId", currentWorkTimeId);  // 工作时间id
            if (isDirect) {
                params.put("clockType", 1); // “打卡按钮”上面类型为上班性质，传1
            } else {
                params.put("clockType", 2); // “打卡按钮”上面类型为下班性质，传2
            }
            if (dateToServer != null) {
                params.put("clockDate", dateToServer); // 根据服务器时间求出的打卡日期
            }
            // Address fields are added only when geocoding filled them, so a fix without an
            // address sends just the time id, type, date if set, and coordinates.
            if (currentNation != null) {
                params.put("nation", currentNation); //国家
            }
            if (currentProvince != null) {
                params.put("province", currentProvince); // 省
            }
            if (currentCity != null) {
                params.put("city", currentCity); // 市
            }
            if (currentDistrict != null) {
                params.put("district", currentDistrict);  // 区
            }
            if (currentAdcode != null) {
                params.put("adcode", currentAdcode);   // 行政区划代码
            }
            if (!TextUtils.isEmpty(getClockSite())) {
                params.put("addressName", getClockSite()); // 考勤名称
            }
            // Formats with six fixed decimals, the default HALF_EVEN rounding and the default
            // locale's symbols, so 30.12345678 becomes 30.123457 and 0.5 becomes .500000 without a
            // leading zero.
            DecimalFormat df = new DecimalFormat("#.000000");
            String latitude = df.format(currentLatitude);
            String longitude = df.format(currentLongitude);
            params.put("lat", latitude); // 当前位置纬度
            params.put("lng", longitude); // 当前位置经度
        }
        return params;
    }

    // 弹出重复打卡提示框
    private void popupReclockTipDialog() {
        // An exception while building the dialog only prints a stack trace, and no dialog appears.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // 获取自定义对话框界面
            View clockDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_for_reclock, null);
            TextView tvKnow = clockDialogView.findViewById(R.id.tv_confirm);
            Dialog dialog = builder.setView(clockDialogView).create();
            dialog.show();
            Window reclockDialogWindow = dialog.getWindow();
            WindowManager.LayoutParams reclockLp = reclockDialogWindow.getAttributes();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            double width = 0.77;
            // The window size is set after show(): 77% of the screen width, so a 1080-pixel screen
            // gives 831, with the height wrapping the content.
            reclockLp.width = (int) (screenWidth * width);
            reclockLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            reclockDialogWindow.setAttributes(reclockLp);
            tvKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        Logger.getInstance(context).writeClickLog("点击15s内重复打卡提示框-确定", getActivityName(), getActivityUrl(), "");
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 弹出早退提示框
    private void popupLeaveEarlyTipDialog(String timeStrWithSeconds, boolean isOutClock) {
        try {
            // 获取自定义对话框界面
            View clockDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_for_leave_early, null);
            TextView tvClockTimeAndSite = clockDialogView.findViewById(R.id.tv_clock_time_and_site);
            final EditText etInputReason = clockDialogView.findViewById(R.id.et_input_reason);
            TextView tvCancel = clockDialogView.findViewById(R.id.tv_cancel);
            TextView tvConfirm = clockDialogView.findViewById(R.id.tv_confirm);
            // 设置打卡时间和打卡地点
            if (!TextUtils.isEmpty(timeStrWithSeconds) && !TextUtils.isEmpty(getClockSite())) {
                tvClockTimeAndSite.setText("打卡时间：" + timeStrWithSeconds + "\n" + "打卡地点：" + getClockSite());
            }
            // Out of range, the field is pre-filled with the main screen's remark; otherwise it
            // starts empty with a hint.
            if (isOutClock) {
                // 把主界面备注的内容带进来
                if (!TextUtils.isEmpty(inputRemark)) {
                    etInputReason.setText(inputRemark);
                } else {
                    etInputReason.setHint("可以说明早退原因");
                }
            } else {
                etInputReason.setHint("可以说明早退原因");
            }
            // 延迟100毫秒后获取焦点并弹出软键盘
            etInputReason.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            UIUtil.getFocusAndShowKeyBoard(context, etInputReason);
                        }
                    }, 100);
            //监听当前EditText的输入状态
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
                        public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                            // Input over 64 characters after trimming is cut and written back; the
                            // write triggers this handler again, but the second pass is within 64,
                            // so it stops there.
                            String input = StringUtil.trim(etInputReason.getText().toString());
                            if (input.length() > 64) {
                                input = input.substring(0, 64);
                                ToastUtil.displayToastShort(context, "您最多可以输入64个字");
                                etInputReason.setText(input);
                                //设置新的光标所在位置
                                etInputReason.setSelection(etInputReason.getText().length(), etInputReason.getText().length());
                            }

                        }
                    });
            EmojiUtil.setProhibitEmoji(etInputReason);
            final XXTNewTwoButtonDialog xxtNewTwoButtonDialog = new XXTNewTwoButtonDialog(context)
                    .setView(clockDialogView)
                    .build();
            Window leaveEarlyDialogWindow = xxtNewTwoButtonDialog.getWindow();
            WindowManager.LayoutParams leaveEarlyLp = leaveEarlyDialogWindow.getAttributes();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            double width = 0.81;
            // 81% of the screen width, which is 874 pixels on a 1080-pixel screen.
            leaveEarlyLp.width = (int) (screenWidth * width);
            leaveEarlyLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            leaveEarlyDialogWindow.setAttributes(leaveEarlyLp);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (xxtNewTwoButtonDialog != null) {
                        Logger.getInstance(context).writeClickLog("点击早退提示框-取消", getActivityName(), getActivityUrl(), "");
                        UIUtil.hideKeyBoard(context, etInputReason);
                        xxtNewTwoButtonDialog.dismiss();
                    }
                }
            });
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.getInstance(context).writeClickLog("点击早退提示框-确定", getActivityName(), getActivityUrl(), "");
                    // Always sent as clockType 2, with the field's text as the description when it
                    // is non-empty; the hud stays up until a save callback dismisses it.
                    Map<String, Object> params = getClockParams(false);
                    if (!TextUtils.isEmpty(etInputReason.getText().toString())) {
                        params.put("description", etInputReason.getText().toString());
                    }
                    XXTHud.show(context);
                    clockPresenter.saveClockRecordToServer(context, params);
                    UIUtil.hideKeyBoard(context, etInputReason);
                    xxtNewTwoButtonDialog.dismiss();
                }
            });
            xxtNewTwoButtonDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 弹出打卡成功信息提示框
    private void popupClockSuccessDialog(String clockDate, String currentClockTimeInMill, String clockType) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // 获取自定义对话框界面
            View clockDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_for_clock_success, null);
            TextView tvClockDate = clockDialogView.findViewById(R.id.tv_clock_date);
            TextView tvClockTime = clockDialogView.findViewById(R.id.tv_clock_time);
            TextView tvClockTypeTip = clockDialogView.findViewById(R.id.tv_clock_type_tip);
            TextView tvKnow = clockDialogView.findViewById(R.id.tv_confirm);

            // 设置打卡日期
            if (!TextUtils.isEmpty(clockDate)) {
                tvClockDate.setText(clockDate);
            }
            // 设置打卡时间
            if (!TextUtils.isEmpty(currentClockTimeInMill)) {
                // 取出服务端返回的打卡时间戳毫秒
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                // clockTime must be a decimal millisecond string; otherwise parseLong throws, the
                // catch below swallows it and no success dialog appears, though the RxBus event is
                // still sent afterwards.
                Date date = new Date(Long.parseLong(currentClockTimeInMill));
                String timeStr = sdf.format(date);
                tvClockTime.setText(timeStr);
            }
            if (!TextUtils.isEmpty(clockType)) {
                tvClockTypeTip.setText(clockType + "成功");
            }
            Dialog dialog = builder.setView(clockDialogView).create();
            // Taps outside the dialog don't close it; its button closes it and finishes the
            // screen.
            dialog.setCanceledOnTouchOutside(false); // 点击空白不消失
            dialog.show();
            Window clockSuccessDialogWindow = dialog.getWindow();
            WindowManager.LayoutParams clockSuccessLp = clockSuccessDialogWindow.getAttributes();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            double width = 0.64;
            // 64% of the screen width, which is 691 pixels on a 1080-pixel screen.
            clockSuccessLp.width = (int) (screenWidth * width);
            clockSuccessLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            clockSuccessDialogWindow.setAttributes(clockSuccessLp);
            tvKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        Logger.getInstance(context).writeClickLog("点击打卡成功提示框-确定", getActivityName(), getActivityUrl(), "");
                        dialog.dismiss();
                        finish();// 打卡成功，关闭此页面
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 弹出打卡失败信息提示框
    private void popupClockFailedDialog(String tipMsg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // 获取自定义对话框界面
            View clockDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_for_clock_failed, null);
            TextView tvKnow = clockDialogView.findViewById(R.id.tv_confirm);
            TextView tvErrorMsg = clockDialogView.findViewById(R.id.tv_error_message);
            // 设置错误信息
            if (!TextUtils.isEmpty(tipMsg)) {
                // The line is shown only when the server sent text; otherwise it is hidden.
                tvErrorMsg.setVisibility(View.VISIBLE);
                tvErrorMsg.setText(tipMsg);
            } else {
                tvErrorMsg.setVisibility(View.GONE);
            }
            Dialog dialog = builder.setView(clockDialogView).create();
            dialog.show();
            Window clockFailedDialogWindow = dialog.getWindow();
            WindowManager.LayoutParams clockSuccessLp = clockFailedDialogWindow.getAttributes();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            double width = 0.77;
            clockSuccessLp.width = (int) (screenWidth * width);
            clockSuccessLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            clockFailedDialogWindow.setAttributes(clockSuccessLp);
            tvKnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        Logger.getInstance(context).writeClickLog("点击打卡失败提示框-确定", getActivityName(), getActivityUrl(), "");
                        dialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打卡地点，目前始终返回空字符串
    private String getClockSite() {
        try {
            if (clockGroupInfo != null && clockGroupInfo.getAddressList() != null && clockGroupInfo.getAddressList().size() > 0) {
                String siteStr = clockGroupInfo.getAddressList().get(0).getAddressName();
                if (siteStr.contains("(")) {
                    siteStr.substring(0, siteStr.indexOf("("));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 根据TimeId判断此时间段是否已经有某个类型的记录
    private boolean hasClockRecordByTimeId(List<ClockRecord> clockRecords, int currentTimeId, boolean isClockTypeToWork) {
        // The list must be non-null, and an empty list gives false. A record counts only when both
        // its time id and its type match, so an end-work record for the current id does not
        // satisfy a start-work query.
        if (clockRecords.size() > 0) {
            for (ClockRecord clockRecord : clockRecords) {
                if (clockRecord.getTimeId() == currentTimeId) {
                    if (isClockTypeToWork) {
                        if (ClockFragment.CLOCK_TYPE_START_WORK == clockRecord.getClockType()) {
                            return true; // 有
                        }
                    } else {
                        if (ClockFragment.CLOCK_TYPE_END_WORK == clockRecord.getClockType()) {
                            return true; // 有
                        }
                    }
                }
            }
        }
        return false;
    }

}
