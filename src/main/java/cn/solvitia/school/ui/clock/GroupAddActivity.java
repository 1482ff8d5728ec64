/*
 * Screen for creating an attendance group. The form's current values live in private fields. Each
 * picker or dialog writes its field and then calls a matching update*Ui method, which copies the
 * field into its view on the main thread. The time and date pickers reject bad values first.
 * onCreate injects dependencies, binds views and attaches the presenter. initViews then sets the
 * defaults: today as the start, today plus 30 days as the end. The confirm tap runs prepareData,
 * which checks the fields in a fixed order and shows a toast for the first failure. If every check
 * passes, it packs a GroupSaveModel for presenter.saveClockGroup. The presenter reports back
 * through onSuccessCreateGroup, which shows a toast and closes the screen.
 */
package cn.solvitia.school.ui.clock;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.SwitchView;
import cn.solvitia.base.commons.widget.XXTDialog;
import cn.solvitia.commons.widget.msgsend.ChoosePersonView;
import cn.solvitia.commons.widget.xxtdatepicker.XxtDatePicker;
import cn.solvitia.school.R;
import cn.solvitia.school.R2;
import cn.solvitia.school.internal.domain.AddressInfo;
import cn.solvitia.school.internal.domain.GroupSaveModel;
import cn.solvitia.school.ui.base.SchoolBaseActivity;
import cn.solvitia.school.widget.SettingLocationView;
import cn.solvitia.school.widget.WorkWeekDayChooseView;

import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 考勤组新增页面
 */

public class GroupAddActivity extends SchoolBaseActivity implements GroupAddMvpView {

    /**
     * Views bound by ButterKnife in onCreate. They are null until ButterKnife.bind runs, so
     * nothing may touch them before that call.
     */
    @BindView(R2.id.cl_root) ConstraintLayout clRoot;
    @BindView(R2.id.tv_on_time) TextView tvOnTime;
    @BindView(R2.id.tv_off_time) TextView tvOffTime;
    @BindView(R2.id.et_name) EditText etName;
    @BindView(R2.id.cpv_choose_person) ChoosePersonView cpvChoosePerson;
    @BindView(R2.id.tv_work_week_day) TextView tvWorkWeekDay;
    @BindView(R2.id.tv_clock_start_day) TextView tvClockStartDay;
    @BindView(R2.id.tv_clock_end_day) TextView tvClockEndDay;
    @BindView(R2.id.tv_clock_location) TextView tvClockLocation;
    /**
     * The out-of-office switch. It is only read back in prepareData; nothing listens to its
     * changes while the form is being edited.
     */
    @BindView(R2.id.sv_clock_out) SwitchView svClockOut;
    @BindView(R2.id.tv_confirm) TextView tvConfirm;

    /**
     * Injected activity context, used for every dialog, toast, picker, keyboard hide and click log
     * on this screen.
     */
    @ActivityContext
    @Inject
    Context context;
    /**
     * Injected presenter. It receives the finished GroupSaveModel and calls back
     * onSuccessCreateGroup.
     */
    @Inject
    GroupAddPresenter presenter;

    /**
     * Start-of-work time kept as text. It is compared against offTime with the "HH:mm" pattern.
     * The picker replaces it with its own "HH:mm" output, so the one-digit default is only seen
     * until the first pick.
     */
    private String onTime = "9:00"; //上班时间
    /**
     * End-of-work time in "HH:mm". Both time pickers keep it strictly later than onTime.
     */
    private String offTime = "17:00"; //下班时间
    /**
     * Working weekdays as numbers, defaulting to 1 through 5. The Arrays.asList result is copied
     * into an ArrayList so the list can grow. The weekday dialog later replaces this reference
     * with its own sorted list.
     */
    private List<Integer> workWeekDayList = new ArrayList<>(Arrays.asList(new Integer[]{1, 2, 3, 4, 5})); //每周工作日
    /**
     * When true, the weekday text gets a second, smaller line saying statutory holidays are taken
     * off. The flag is also sent with the saved model.
     */
    private boolean isExcludeHoliday = true; //法定节假日是否自动排休
    /**
     * Set to today's date ("yyyy-MM-dd") in initViews. The start picker keeps it no earlier than
     * today and no later than clockEndDay.
     */
    private String clockStartDay; //考勤开始时间
    /**
     * Set to clockStartDay plus 30 days in initViews. The end picker checks it against today and
     * clockStartDay.
     */
    private String clockEndDay; //考勤结束时间
    /**
     * Only index 0 is ever read or displayed. The location chooser clears the list before adding,
     * so after a pick it holds exactly one entry. It starts empty, so prepareData blocks
     * submission until a location is chosen.
     */
    private List<AddressInfo> addresses = new ArrayList<>(); //考勤地址
    /**
     * Shown on the switch at start-up and overwritten from the switch at submit time.
     */
    private boolean isAllowOut = true; //是否允许外勤打卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these steps matters. The layout must be inflated before ButterKnife.bind
        // can find views. Injection must happen before attachView, because the presenter field is
        // filled by injection. initViews goes last because it uses both the bound views and the
        // injected context.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add);
        getSchoolActivityComponent().inject(this);
        ButterKnife.bind(this);
        presenter.attachView(this);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate, so the presenter holds this view only while the
        // activity exists.
        presenter.detachView();
    }

    private void initViews() {
        // The title-bar views are not ButterKnife-bound, so they are looked up by id here.
        IconFontTextView iftvLeft = (IconFontTextView) findViewById(R.id.iftv_top_left);
        TextView tvTitle = (TextView) findViewById(R.id.tv_top_title);
        iftvLeft.setText(getString(R.string.iconfont_back));
        iftvLeft.setVisibility(View.VISIBLE);
        // The back and confirm clicks go through RxView. bindToLifecycle ties each subscription to
        // the activity's lifecycle. throttleFirst(1, SECONDS) drops repeat taps within one second,
        // so a fast double tap on confirm submits only once.
        tvTitle.setText("新建考勤组");

        //返回
        RxView.clicks(iftvLeft)
                .compose(this.<Void>bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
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
                        // The keyboard is hidden before finish. The click log still runs
                        // afterwards, because finish() does not stop the rest of this method.
                        UIUtil.hideKeyBoard(context, etName);
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        // Configures the person chooser with its tip and type 0. Its selections are read later
        // through getDataList in prepareData.
        cpvChoosePerson.setChoosePersonTip("考勤人员")
                .setChoosePersonType(0)
                .build(); //选择考勤人员
        // Draws the field defaults into their views. Each update method reads its field when the
        // main-thread callback runs.
        updateOnTimeUi();
        updateOffTimeUi();
        updateWorkWeekDayUi();

        // Today in "yyyy-MM-dd", the same pattern both date pickers use when comparing.
        clockStartDay = DateUtil.getCurrentTime("yyyy-MM-dd");
        updateClockStartDayUi();

        //默认考勤结束日期
        clockEndDay = DateUtil.getDayBeforeOrAfter(clockStartDay, "yyyy-MM-dd", 30); //默认考勤结束时间为开始日期的30天后
        // Shows the default end date. Together with the line before, the default range is today to
        // 30 days later, so both date fields are filled before the user touches them.
        updateClockEndDayUi();

        updateClockLocationUi();
        updateClockOutUi();

        //点击完成
        RxView.clicks(tvConfirm)
                .compose(this.<Void>bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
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
                        UIUtil.hideKeyBoard(context, etName);
                        // prepareData returns true only when every check passed and the save was
                        // handed to the presenter. Failed attempts are therefore not logged as
                        // confirm clicks.
                        boolean isTip = prepareData();

                        if (isTip) {
                            Logger.getInstance(context).writeClickLog("点击完成",
                                    getActivityName(), getActivityUrl(), "");
                        }
                    }
                });
    }

    @OnClick(R2.id.cl_work_week_day)
    public void showWorkWeekDayChooseView() {
        // The dialog gets the current weekdays, holiday flag and both times. On confirm, its
        // listener replaces the weekdays and the holiday flag.
        Logger.getInstance(context).writeClickLog("点击选择每周工作日",
                getActivityName(), getActivityUrl(), "");
        new WorkWeekDayChooseView()
                .setWorkWeekDayList(workWeekDayList)
                .setExcludeHoliday(isExcludeHoliday)
                .setOnTime(onTime)
                .setOffTime(offTime)
                .setOnWorkWeekDayChangedListener(new WorkWeekDayChooseView.OnWorkWeekDayChangedListener() {
                    @Override
                    public void onWorkWeekDayChanged(WorkWeekDayChooseView dialog, List<Integer> workWeekDayDataList, boolean finalIsExcludeHoliday) {
                        // The list is sorted in place before it is stored, so the display order is
                        // ascending whatever order days were ticked. For example, [5, 1, 3]
                        // becomes [1, 3, 5].
                        Collections.sort(workWeekDayDataList);
                        workWeekDayList = workWeekDayDataList;
                        isExcludeHoliday = finalIsExcludeHoliday;
                        updateWorkWeekDayUi();
                    }
                })
                .show(getSupportFragmentManager(), "WorkWeekDayChooseView");
    }

    @OnClick(R2.id.cl_on_time)
    public void showOnTimePicker() {
        Logger.getInstance(this.context).writeClickLog("选择上班时间",
                getActivityName(), getActivityUrl(), "");
        // The picker opens at the current onTime. Today's date is joined to it so the full
        // "yyyy-MM-dd HH:mm" string can be parsed into a Date.
        UIUtil.hideKeyBoard(context, etName);
        //当前时间
        String currentDate = DateUtil.getCurrentTime("yyyy-MM-dd");
        String offTimeStr = onTime;
        Date timeDate = DateUtil.strDateToDate("yyyy-MM-dd HH:mm", (currentDate + " " + offTimeStr));
        new XxtDatePicker(context, "选择上班时间", "取消", "确定", TimePickerView.Type.HOURS_MINS,
                new XxtDatePicker.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Date date) {
                        // The picked time is re-formatted as "HH:mm" before comparing, so only
                        // hour and minute count.
                        String content = DateUtil.format(date, "HH:mm");

                        //当天上班时间必须早于当天下班时间
                        int compareResult = DateUtil.compareDate(content, offTime, "HH:mm");
                        // A result of 0 or more means the new start is not strictly before
                        // offTime, so an equal time is rejected too. With offTime 17:00, picking
                        // 17:00 shows the warning and keeps the old value.
                        if (compareResult >= 0) {
                            XXTDialog xxtDialog = new XXTDialog(context);
                            xxtDialog.setDialogTitle("提示");
                            xxtDialog.setTip("上班时间必须在下班时间之前");
                            xxtDialog.setBtnConfirm("重新设置", 0);
                            xxtDialog.setBtnCancel("取消", 0);
                            xxtDialog.setOnXxtDialogBtnClickListener(new XXTDialog.OnXxtDialogBtnClickListener() {
                                @Override
                                public void onBtnConfirmClick() {
                                    Logger.getInstance(context).writeClickLog("上班重新设置提示框-重新设置",
                                            getActivityName(), getActivityUrl(), "");
                                    // "Reset" reopens the same picker from inside the dialog
                                    // callback. The user can loop until a valid time is picked or
                                    // they cancel. Cancel only logs.
                                    showOnTimePicker();
                                }

                                @Override
                                public void onBtnCancelClick() {
                                    Logger.getInstance(context).writeClickLog("上班重新设置提示框-取消",
                                            getActivityName(), getActivityUrl(), "");
                                }
                            });
                            xxtDialog.setCanceledOnTouchOutside(true);
                            xxtDialog.show();
                        } else {
                            //上班时间通过
                            onTime = content;
                            // Only an accepted time reaches the field and the view. A rejected
                            // pick leaves onTime unchanged.
                            updateOnTimeUi();
                        }
                    }
                }, new XxtDatePicker.OnCancelClickListener() {
            @Override
            public void onCancel() {
            }
        }).setShowDate(timeDate).showDefault();
    }

    @OnClick(R2.id.cl_off_time)
    public void showOffTimePicker() {
        UIUtil.hideKeyBoard(context, etName);
        Logger.getInstance(this.context).writeClickLog("选择下班时间",
                getActivityName(), getActivityUrl(), "");
        String offTimeStr = offTime;
        // Unlike the start-time picker, offTime is parsed with "HH:mm" alone, with no date in
        // front.
        Date timeDate = DateUtil.strDateToDate("HH:mm", offTimeStr);
        new XxtDatePicker(context, "选择下班时间", "取消", "确定", TimePickerView.Type.HOURS_MINS,
                new XxtDatePicker.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Date date) {
                        String content = DateUtil.format(date, "HH:mm");

                        //当天下班时间必须晚于当天上班时间
                        int compareResult = DateUtil.compareDate(onTime, content, "HH:mm");
                        // The argument order is reversed from the start-time check: onTime is
                        // first. A result of 0 or more means the new end is not strictly after the
                        // start. For example, with onTime 9:00, picking 9:00 or 8:30 is rejected.
                        if (compareResult >= 0) {
                            XXTDialog xxtDialog = new XXTDialog(context);
                            xxtDialog.setDialogTitle("提示");
                            xxtDialog.setTip("下班时间必须在上班时间之后");
                            xxtDialog.setBtnConfirm("重新设置", 0);
                            xxtDialog.setBtnCancel("取消", 0);
                            xxtDialog.setOnXxtDialogBtnClickListener(new XXTDialog.OnXxtDialogBtnClickListener() {
                                @Override
                                public void onBtnConfirmClick() {
                                    Logger.getInstance(context).writeClickLog("下班重新设置提示框-重新设置",
                                            getActivityName(), getActivityUrl(), "");
                                    showOffTimePicker();
                                }

                                @Override
                                public void onBtnCancelClick() {
                                    Logger.getInstance(context).writeClickLog("下班重新设置提示框-取消",
                                            getActivityName(), getActivityUrl(), "");
                                }
                            });
                            xxtDialog.setCanceledOnTouchOutside(true);
                            xxtDialog.show();
                        } else {
                            //下班时间通过
                            offTime = content;
                            // Only a time later than onTime is stored and shown.
                            updateOffTimeUi();
                        }
                    }
                }, new XxtDatePicker.OnCancelClickListener() {
            @Override
            public void onCancel() {
            }
        }).setShowDate(timeDate).showDefault();
    }

    @OnClick(R2.id.cl_clock_start_day)
    public void showClockStartDayPicker() {
        UIUtil.hideKeyBoard(context, etName);
        Logger.getInstance(context).writeClickLog("选择考勤开始时间",
                getActivityName(), getActivityUrl(), "");
        // No setShowDate is called here, so the picker opens at its own default rather than at
        // clockStartDay.
        XxtDatePicker xxtDatePicker = new XxtDatePicker(context,
                "选择考勤开始时间", "取消", "确定",
                TimePickerView.Type.YEAR_MONTH_DAY,
                new XxtDatePicker.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Date date) {
                        // Both the picked day and today become "yyyy-MM-dd" strings, so the
                        // comparison ignores the time of day. Picking today passes.
                        final String content = DateUtil.format(date, "yyyy-MM-dd");
                        final String currentTime = DateUtil.format(new Date(), "yyyy-MM-dd");
                        String tip = "";
                        //考勤开始时间不能早于今天，且不能晚于考勤结束时间
                        boolean isTip = true;
                        int compareResult = DateUtil.compareDate(currentTime, content, "yyyy-MM-dd");
                        // A positive result means today is after the picked day, that is, a past
                        // date.
                        if (compareResult > 0) {
                            //早于今天
                            isTip = false;
                            tip = "考勤开始时间必须在今天及以后";
                        } else {
                            // The second check runs only when an end day exists. The start may
                            // equal the end but not pass it. For example, with end day D, picking
                            // D is accepted and D+1 is rejected.
                            if (!StringUtil.isEmpty(clockEndDay)) {
                                compareResult = DateUtil.compareDate(content, clockEndDay, "yyyy-MM-dd");
                                if (compareResult > 0) {
                                    //超过考勤结束时间
                                    isTip = false;
                                    tip = "考勤开始日期必须在结束日期及之前";
                                }
                            }
                        }

                        if (isTip) {
                            //通过
                            clockStartDay = content;
                            // An accepted day is stored and shown. A rejected one opens the
                            // dialog, whose confirm button reopens this picker.
                            updateClockStartDayUi();
                        } else {
                            XXTDialog xxtDialog = new XXTDialog(context);
                            xxtDialog.setDialogTitle("提示");
                            xxtDialog.setTip(tip);
                            xxtDialog.setBtnConfirm("重新设置", 0);
                            xxtDialog.setBtnCancel("取消", 0);
                            xxtDialog.setOnXxtDialogBtnClickListener(new XXTDialog.OnXxtDialogBtnClickListener() {
                                @Override
                                public void onBtnConfirmClick() {
                                    Logger.getInstance(context).writeClickLog("考勤开始时间重新设置提示框-重新设置",
                                            getActivityName(), getActivityUrl(), "");
                                    showClockStartDayPicker();
                                }

                                @Override
                                public void onBtnCancelClick() {
                                }
                            });
                            xxtDialog.setCanceledOnTouchOutside(true);
                            xxtDialog.show();
                        }
                    }
                }, new XxtDatePicker.OnCancelClickListener() {
            @Override
            public void onCancel() {
                Logger.getInstance(context).writeClickLog("考勤开始时间重新设置提示框-取消",
                        getActivityName(), getActivityUrl(), "");
            }
        });
        xxtDatePicker.showDefault();
    }

    @OnClick(R2.id.cl_clock_end_day)
    public void showClockEndDayPicker() {
        UIUtil.hideKeyBoard(context, etName);
        Logger.getInstance(context).writeClickLog("选择考勤结束时间",
                getActivityName(), getActivityUrl(), "");
        // Choosing the picker's opening date: the stored end day if there is one; otherwise the
        // start day plus 30 days; otherwise today plus 30 days.
        Date date = DateUtil.getDayBeforeOrAfter(30); //今天往后30天
        if (!StringUtil.isEmpty(clockEndDay)) {
            date = DateUtil.strDateToDate("yyyy-MM-dd", clockEndDay);
        } else if (!StringUtil.isEmpty(clockStartDay)) {
            //开始时间不为空时以开始时间的30天后为默认时间
            String defaultStr = DateUtil.getDayBeforeOrAfter(clockStartDay, "yyyy-MM-dd", 30);
            date = DateUtil.strDateToDate("yyyy-MM-dd", defaultStr);
        }
        XxtDatePicker xxtDatePicker = new XxtDatePicker(context,
                "选择考勤结束日期", "取消", "确定",
                TimePickerView.Type.YEAR_MONTH_DAY,
                new XxtDatePicker.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(Date date) {
                        final String content = DateUtil.format(date, "yyyy-MM-dd");
                        final String currentTime = DateUtil.format(new Date(), "yyyy-MM-dd");
                        String tip = "";
                        //考勤结束时间不能早于今天，且不能早于考勤开始时间
                        boolean isTip = true;
                        // Same day-level comparison as the start picker: a picked day before today
                        // is rejected, and today itself passes.
                        int compareResult = DateUtil.compareDate(currentTime, content, "yyyy-MM-dd");
                        if (compareResult > 0) {
                            //不能在当前时间之前
                            isTip = false;
                            tip = "考勤结束日期必须在今天及以后";
                        } else {
                            // The second check runs only when clockEndDay is already non-empty.
                            // When it does, clockStartDay is compared first. A positive result
                            // means the picked end is before the start, and an end equal to the
                            // start is allowed.
                            if (!StringUtil.isEmpty(clockEndDay)) {
                                compareResult = DateUtil.compareDate(clockStartDay, content, "yyyy-MM-dd");
                                if (compareResult > 0) {
                                    //早于考勤开始日期
                                    isTip = false;
                                    tip = "考勤结束日期必须在开始日期及之后";
                                }
                            }
                        }
                        if (isTip) {
                            // Only a day that passed both checks is stored and shown.
                            clockEndDay = content;
                            updateClockEndDayUi();
                        } else {
                            XXTDialog xxtDialog = new XXTDialog(context);
                            xxtDialog.setDialogTitle("提示");
                            xxtDialog.setTip(tip);
                            xxtDialog.setBtnConfirm("重新设置", 0);
                            xxtDialog.setBtnCancel("取消", 0);
                            xxtDialog.setOnXxtDialogBtnClickListener(new XXTDialog.OnXxtDialogBtnClickListener() {
                                @Override
                                public void onBtnConfirmClick() {
                                    Logger.getInstance(context).writeClickLog("考勤结束时间重新设置提示框-重新设置",
                                            getActivityName(), getActivityUrl(), "");
                                    showClockEndDayPicker();
                                }

                                @Override
                                public void onBtnCancelClick() {
                                    Logger.getInstance(context).writeClickLog("考勤结束时间重新设置提示框-取消",
                                            getActivityName(), getActivityUrl(), "");
                                }
                            });
                            xxtDialog.setCanceledOnTouchOutside(true);
                            xxtDialog.show();
                        }
                    }
                }, new XxtDatePicker.OnCancelClickListener() {
            @Override
            public void onCancel() {
            }
        });
        // The picker opens at the date chosen above instead of its own default.
        xxtDatePicker.setShowDate(date).showDefault();
    }

    @OnClick(R2.id.cl_clock_location)
    public void checkAndGotoChooseClockLocation() {
        //检查定位权限
        new PermissionManager(context,
                new PermissionManager.OnPermissionListener() {
                    @Override
                    public void onGranted(String permission, boolean user) {
                        gotoChooseClockLocation();
                    }

                    @Override
                    public void onRefuse(String permission) {
                        PermissionManager.showToast(context,
                                PermissionManager.getTipByPermissionName("定位", "考勤打卡功能"));
                    }

                    @Override
                    public void onForbid(String permission, boolean user) {
                        // When the forbid callback's user flag is false, a dialog pointing to the
                        // permission settings is shown. When it is true, only the short toast used
                        // for a refusal appears.
                        if (!user) {
                            PermissionManager.showSettingPermissionDialog(context,
                                    PermissionManager.getForbidTipByPermissionName("定位", "考勤打卡功能"));
                        } else {
                            PermissionManager.showToast(context,
                                    PermissionManager.getTipByPermissionName("定位", "考勤打卡功能"));
                        }
                    }
                })
                .checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                        "需要获取您的定位权限，才能使用考勤打卡功能");
    }

    private void gotoChooseClockLocation() {
        UIUtil.hideKeyBoard(context, etName);
        Logger.getInstance(context).writeClickLog("点击选择考勤地点",
                getActivityName(), getActivityUrl(), "");
        // Opens the location chooser, prefilled with the first stored address when the list has
        // one.
        SettingLocationView settingLocationView = new SettingLocationView();
        try {
            if (addresses != null) {
                if (!addresses.isEmpty()) {
                    AddressInfo addressInfo = addresses.get(0);
                    settingLocationView.setOriginAddressInfo(addressInfo);
                }
            }
        } catch (Exception e) {
        }
        // The result replaces the whole list with a single entry. That keeps the rule that only
        // index 0 is ever used.
        settingLocationView.setOnSettingLocationListener((AddressInfo addressInfo) -> {
            addresses.clear();
            addresses.add(addressInfo);
            updateClockLocationUi();
        }).show(getSupportFragmentManager(), "SettingLocationView");
    }

    private void updateOnTimeUi() {
        // Every update*Ui method uses this same pattern. A single item is sent through
        // AndroidSchedulers.mainThread(), so the view is changed on the main thread even if the
        // caller is a callback on another thread. The field is read when onNext runs, so the
        // latest value is shown.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        tvOnTime.setText(onTime);
                    }
                });
    }

    private void updateOffTimeUi() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        tvOffTime.setText(offTime);
                    }
                });
    }

    private void updateWorkWeekDayUi() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // A null or empty list skips the text building and falls through to clear
                        // the view.
                        if (workWeekDayList != null) {
                            if (!workWeekDayList.isEmpty()) {
                                StringBuilder content = new StringBuilder();
                                content.append("每周");
                                for (Integer weekDay : workWeekDayList) {
                                    // Each number goes through num2China. A result of "七" is
                                    // replaced with "日", so day 7 shows as 日.
                                    String weekDayStr = StringUtil.num2China(weekDay);
                                    if (weekDayStr.equals("七")) {
                                        weekDayStr = "日";
                                    }
                                    content.append(weekDayStr).append("、");
                                }
                                // Each day is followed by a separator, so the final one is
                                // removed. For [1, 2, 7], the text is 每周 followed by the converted
                                // 1 and 2, then 日, joined by 、.
                                content.deleteCharAt(content.length() - 1);

                                if (isExcludeHoliday) {
                                    // start and end mark only the appended holiday line, including
                                    // its leading newline. The RelativeSizeSpan draws just that
                                    // part at 0.8 times the normal size.
                                    int start = content.length();
                                    content.append("\n法定节假日自动排休");
                                    int end = content.length();
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content.toString());
                                    spannableStringBuilder.setSpan(new RelativeSizeSpan(0.8f),
                                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvWorkWeekDay.setText(spannableStringBuilder);
                                } else {
                                    tvWorkWeekDay.setText(content.toString());
                                }
                                return;
                            }
                        }
                        tvWorkWeekDay.setText("");
                    }
                });
    }

    private void updateClockStartDayUi() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        tvClockStartDay.setText(clockStartDay);
                    }
                });
    }

    private void updateClockEndDayUi() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        tvClockEndDay.setText(clockEndDay);
                    }
                });
    }

    private void updateClockLocationUi() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The view falls back to the "please choose" hint when there is no address
                        // or the first address has an empty name.
                        String addressName = "";
                        if (addresses != null) {
                            if (addresses.size() > 0) {
                                addressName = addresses.get(0).getAddressName();
                            }
                        }
                        if (StringUtil.isEmpty(addressName)) {
                            tvClockLocation.setText("请选择考勤地址");
                        } else {
                            tvClockLocation.setText(addressName);
                        }
                    }
                });
    }

    private void updateClockOutUi() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Shows the stored flag on the switch. Later taps change only the switch
                        // until prepareData reads it back.
                        svClockOut.setOpened(isAllowOut);
                    }
                });
    }

    /**
     * 准备创建考勤组数据
     */
    private boolean prepareData() {
        // Checks run in a fixed order and return on the first failure, so each tap shows at most
        // one toast. The name must be 2 to 20 characters after no trimming, so spaces count: a
        // 1-character name fails and a 20-character name passes.
        String groupName = etName.getText().toString();
        int length = groupName.length();
        if (length < 2 || length > 20) {
            ToastUtil.displayToastShort(context, context.getString(R.string.str_group_name_error_tip));
            return false;
        }

        // The people come straight from the chooser's current data. A null or empty list blocks
        // submission.
        List<Map<String, Object>> datas = cpvChoosePerson.getDataList();
        if (datas == null || datas.size() == 0) {
            ToastUtil.displayToastShort(context, context.getString(R.string.str_group_person_error_tip));
            return false;
        }

        // Guards the weekday list in case the dialog returned no days.
        if (workWeekDayList == null || workWeekDayList.size() == 0) {
            ToastUtil.displayToastShort(context, context.getString(R.string.str_group_work_week_day_error_tip));
            return false;
        }

        // The time and date fields all have defaults from the field setup or initViews. These
        // checks only fail if a field was emptied later.
        if (StringUtil.isEmpty(onTime)) {
            ToastUtil.displayToastShort(context, context.getString(R.string.str_group_on_time_error_tip));
            return false;
        }
        if (StringUtil.isEmpty(offTime)) {
            ToastUtil.displayToastShort(context, context.getString(R.string.str_group_off_time_error_tip));
            return false;
        }

        if (StringUtil.isEmpty(clockStartDay)) {
            ToastUtil.displayToastShort(context, context.getString(R.string.str_group_clock_start_day_error_tip));
            return false;
        }
        if (StringUtil.isEmpty(clockEndDay)) {
            ToastUtil.displayToastShort(context, context.getString(R.string.str_group_clock_end_day_error_tip));
            return false;
        }
        // Fails until a location has been picked, because the list starts empty.
        if (addresses == null || addresses.isEmpty()) {
            ToastUtil.displayToastShort(context, context.getString(R.string.str_group_clock_location_error_tip));
            return false;
        }

        // The model gets the activity's current field values, including the weekday and address
        // list objects themselves.
        GroupSaveModel groupSaveModel = new GroupSaveModel();
        groupSaveModel.setGroupName(groupName);
        groupSaveModel.setPersonDataList(datas);
        groupSaveModel.setWorkWeekDayList(workWeekDayList);
        groupSaveModel.setExcludeHoliday(isExcludeHoliday);
        groupSaveModel.setOnTime(onTime);
        groupSaveModel.setOffTime(offTime);
        groupSaveModel.setClockStartDay(clockStartDay);
        groupSaveModel.setClockEndDay(clockEndDay);
        groupSaveModel.setAddresses(addresses);

        // The switch is read only at this point. This is the only place where the user's switch
        // changes reach isAllowOut and the model.
        isAllowOut = svClockOut.isOpened();
        groupSaveModel.setAllowOut(isAllowOut);
        // Submission is handed to the presenter. prepareData returns true right after this call,
        // before any result comes back. Success arrives later through onSuccessCreateGroup.
        presenter.saveClockGroup(groupSaveModel);

        return true;
    }

    @Override
    public void onSuccessCreateGroup() {
        // Uses the main-thread hop so the toast and finish run on the main thread, whichever
        // thread the presenter calls back on.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        ToastUtil.displayToastLong(context, "考勤组已创建成功");
                        // Closes the screen only after the presenter reports success. On failure
                        // the user stays on the filled-in form.
                        finish();
                    }
                });
    }

    @Override
    protected String getActivityName() {
        // Every click log on this screen uses this name.
        return "新建考勤组页面";
    }

}
