/*
 * Screen for publishing a clock-in task. It loads data handed over from a web page and optional
 * template extras, then builds a multimedia input view for recipients, title, content and
 * attachments, and lets the user pick frequency, start and end dates and a reminder time. onCreate
 * injects fields first, then initData fills the media lists that initView passes into the input
 * view, and only then attaches the presenter. Each change in the input view re-evaluates whether
 * the publish button is enabled. Publishing validates again and hands every setting to the
 * presenter, which answers through onAssignSuccess or onAssignFailed, and leaving with unsent
 * content asks whether to keep a draft.
 */
package cn.solvitia.clocktask.ui.taskassign;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.domain.GroupTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.ClockDayChooseView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XxtItemView;
import cn.solvitia.base.commons.widget.XxtSwitchItemView;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.ui.base.ClockTaskBaseActivity;
import cn.solvitia.commons.widget.xxtdatepicker.XxtDatePicker;
import cn.solvitia.library.domain.GroupModel;
import cn.solvitia.library.ui.commonsend.ClockFrequency;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;
import cn.solvitia.library.util.GetMultiMediaDataFromH5Util;
import cn.solvitia.library.widget.msgsend.MultiMediaInputConfig;
import cn.solvitia.library.widget.msgsend.MultiMediaInputModel;
import cn.solvitia.library.widget.msgsend.MultiMediaInputTypeEnum;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClockTaskAssignActivity extends ClockTaskBaseActivity implements ClockTaskAssignMvpView {
    /**
     * Filled from intent extras by ARouter injection. The title replaces the date-based default
     * title, and the content seeds the input view when it is non-empty.
     */
    String templateContent;
    String templateTitle;
    /**
     * Passed unchanged to the presenter on publish; it stays 0 when the intent carries no id
     * extra.
     */
    int templateId;
    @Inject
    @ActivityContext
    Context context;
    @Inject
    ClockTaskAssignPresenter presenter;
    public static final String RXBUS_ASSIGN_CLOCK_TASK_SUCCESS = "RXBUS_ASSIGN_CLOCK_TASK_SUCCESS";
    /**
     * Holds the one-shot template subscription, so a new template click can drop the previous one
     * and onDestroy can release it.
     */
    private Subscription subscription;
    /**
     * Title and content read from the web page data in initData, later offered to the input view
     * as initial data.
     */
    private String clockTaskTitle, clockTaskContent;


    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.qmui_btn_publish)
    QMUIRoundButton qmuiBtnPublish;
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R.id.mmiv_input)
    MultiMediaInputView mmivInput;

    @BindView(R.id.xiv_start_date)
    XxtItemView xivStartDate;
    @BindView(R.id.xiv_end_date)
    XxtItemView xivEndDate;
    @BindView(R.id.xiv_notice_time)
    XxtItemView xivNoticeTime;
    @BindView(R.id.xiv_frequency)
    XxtItemView xivFrequency;
    @BindView(R.id.xsiv_commit_after)
    XxtSwitchItemView xsivCommitAfter;
    @BindView(R.id.xsiv_can_see_others)
    XxtSwitchItemView xsivCanSeeOthers;

    /**
     * Frequency chosen by the user; setDefaultTime starts it as every day.
     */
    private ClockFrequency frequencyType;
    /**
     * Weekdays numbered 1 to 7 for the custom frequency. It is sent to the presenter whatever
     * frequency is chosen, and it is replaced by the sorted list from the day chooser.
     */
    private List<Integer> customFrequencyWeekDayList = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
    /**
     * Timestamps in milliseconds; a value of 0 or less means not chosen and makes the item show
     * the placeholder text.
     */
    private long startDate, endDate;
    /**
     * Reminder time kept as an HH:mm string.
     */
    private String noticeTime;

    /**
     * Filled by initData from the web page data and handed to the input view as its initial
     * attachments.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> videoUrlList = new ArrayList<>();
    private ArrayList<MediaModel> mediaModelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds the views.
        setContentView(R.layout.activity_clock_task_assign);
        ARouter.getInstance().inject(this);
        getClockTaskActivityComponent().inject(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // initData runs before initView because initView reads the injected template fields and
        // the media lists that initData fills.
        initData();
        initView();
        // The presenter is attached only after the views are built.
        presenter.attachView(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key release is intercepted. Returning true keeps Activity's default back
        // handling from closing the page before the draft question is answered. If the check
        // throws, the exception is logged and the event falls through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                checkNeedSaveCacheOrFinish();
                return true;
            } catch (Exception e) {
                Logger.saveException(context, e);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The template subscription is released here too, so a late template selection is no
        // longer delivered to this activity.
        presenter.detachView();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onAssignSuccess() {
        XXTHud.dismiss();
        // The task is published, so the draft kept by the input view is discarded before closing.
        mmivInput.deleteCache();
        finish();
    }

    @Override
    public void onAssignFailed(String msg) {
        XXTHud.dismiss();
        // Shows the failure message when one is given, otherwise a generic request-failure text.
        if (!StringUtil.isEmpty(msg)) {
            ToastUtil.displayToastShort(context, msg);
        } else {
            ToastUtil.displayToastShort(context, getString(R.string.str_request_fail_common_tip));
        }
    }

    /**
     * Reads the web page data. The content comes back as the return value, while image, video and
     * media entries are added to the three list fields; the title is then read separately.
     */
    private void initData() {
        //解析数据
        clockTaskContent = GetMultiMediaDataFromH5Util.getInstance().getMultiMediaDataFromH5(this, imgUrlList, videoUrlList, mediaModelList);
        clockTaskTitle = GetMultiMediaDataFromH5Util.getInstance().getTitleFromH5(this);
    }

    private void initView() {
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText(getString(R.string.str_clock_task_publish));
        // Clicks within one second of an accepted click are dropped by throttleFirst, so a double
        // tap cannot open the draft dialog twice. bindToLifecycle ends the stream together with
        // the activity.
        RxView.clicks(iftvTopLeft)
                .compose(this.bindToLifecycle())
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
                        //收起键盘
                        UIUtil.hideKeyBoard(context, clRoot);
                        //返回上一页面
                        checkNeedSaveCacheOrFinish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });
        // Configures the input view for sending a clock-in task, with a student recipient picker,
        // a title field and a template entry.
        MultiMediaInputConfig config = MultiMediaInputConfig.getDefaultConfig(context)
                .setMultiMediaInputTypeEnum(MultiMediaInputTypeEnum.CLOCK_TASK_SEND)
                .setShowChoosePersonViewFlag(true)
                .setChoosePersonType(GroupTypeEnum.UNIT_TYPE_STU)
                .setShowTitleViewFlag(true)
                .setTitleTip("打卡主题")
                .setContentHint("请输入打卡内容")
                .setShowTemplateViewFlag(true)
                .setTemplateTip("打卡模板")
                .setOnTemplateClickListener(() -> {
                    // Subscribes before navigating, so the template list's selection event has a
                    // listener when it is posted.
                    registerTemplateRxBus();
                    ARouter.getInstance().build("/clocktask/ClockTemplateListActivity").navigation();
                });
        MultiMediaInputModel multiMediaInputModel = new MultiMediaInputModel();
        // A template title from the intent wins; otherwise the date-based default title is used.
        String title = StringUtil.isEmpty(templateTitle) ? getDefaultTitle() : templateTitle;
        multiMediaInputModel.setTitle(title);
        if (!StringUtil.isEmpty(templateContent)) {
            multiMediaInputModel.setContent(templateContent);
        }
        // Adds the web page title, content and media to the same model; the helper decides how
        // they combine with the template values.
        GetMultiMediaDataFromH5Util.getInstance().setInitDataModel(multiMediaInputModel, clockTaskTitle, clockTaskContent, imgUrlList, videoUrlList, mediaModelList);
        // Every change of the input data re-runs the publish-button check.
        mmivInput.setConfig(config)
                .setInitDataModel(multiMediaInputModel)
                .setOnMultiMediaInputViewDataModelChangedListener((view, dataModel) -> {
                    updatePublishBtnUi(dataModel);
                })
                .build();

        xivFrequency.setOnXxtItemViewClickListener(view -> {
            chooseFrequency();
        });
        xivStartDate.setOnXxtItemViewClickListener(view -> {
            chooseStartDate();
        });
        xivEndDate.setOnXxtItemViewClickListener(view -> {
            chooseEndDate();
        });
        xivNoticeTime.setOnXxtItemViewClickListener(view -> {
            chooseNoticeDate();
        });
        // Runs last, so the item views set up above show the initial values.
        setDefaultTime();
    }


    /**
     * Sets the defaults: daily frequency, a start of today, an end 20 days later and a reminder at
     * 18:00. It then refreshes every related item view.
     */
    private void setDefaultTime() {
        frequencyType = ClockFrequency.EVERY_DAY;

        // Formatting now as a yyyy-MM-dd string and converting it back gives a start timestamp
        // without the time of day.
        String nowTime = DateUtil.format(new Date(), "yyyy-MM-dd");
        long timeStamp = LongUtil.parseLong(DateUtil.date2TimeStamp(nowTime, "yyyy-MM-dd"));
        startDate = timeStamp;
        // The L suffix makes the last multiplication long, so 20 days is 1,728,000,000 ms. The
        // end-date tip then reads 21 because both ends are counted.
        endDate = timeStamp + 20 * 24 * 60 * 60 * 1000L;

        noticeTime = "18:00";

        updateFrequencyUi();
        updateStartDateUi();
        updateEndDateUi();
        updateEndDateTipUi();
        updateNoticeTimeUi();
    }

    /**
     * 订阅选择消息模板的rxBus事件
     */
    public void registerTemplateRxBus() {
        // Dropping the previous subscription keeps repeated template clicks from stacking
        // listeners.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Listens once under the selectMsgTemplate tag; onNext handles the event as a Map holding
        // theme and content.
        subscription = RxBusWithTag.getInstance().registerOneshot("selectMsgTemplate")
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Events of any other type are ignored, and a failure while applying the
                        // values is only printed.
                        if (o instanceof Map) {
                            try {
                                Map map = (Map) o;
                                // String.valueOf turns each map value into text, so values that
                                // are not strings are accepted too.
                                String theme = String.valueOf(map.get("theme"));
                                String content = String.valueOf(map.get("content"));
                                // Updates the already built input view: content first, then the
                                // title from the theme.
                                mmivInput.setContentAfterBuild(content).setTitleAfterBuild(theme);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 判断是否需要保存草稿
     */
    private void checkNeedSaveCacheOrFinish() {
        // With nothing entered there is no draft to keep, so any stored draft is deleted and the
        // page closes at once.
        if (mmivInput.hasContent()) {
            // Cancel discards the draft and closes the page; confirm saves the draft and closes
            // it.
            XXTNewTwoButtonDialog saveCacheDialog = new XXTNewTwoButtonDialog(context)
                    .setTitle("是否保存草稿?")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnCancelClick() {
                            Logger.getInstance(context).writeClickLog("点击不保存草稿按钮", getActivityName(), getActivityUrl(), "点击不保存草稿按钮");
                            mmivInput.deleteCache();
                            finish();
                        }

                        @Override
                        public void onBtnConfirmClick() {
                            //保存草稿
                            mmivInput.saveCache();
                            Logger.getInstance(context).writeClickLog("点击保存草稿按钮", getActivityName(), getActivityUrl(), "点击保存草稿按钮");
                            finish();
                        }
                    })
                    .build();
            saveCacheDialog.setCanceledOnTouchOutside(true);
            saveCacheDialog.show();
        } else {
            mmivInput.deleteCache();
            finish();
        }
    }

    /**
     * Builds a title from the current month and day, the weekday name in parentheses and a fixed
     * clock-task suffix.
     */
    private String getDefaultTitle() {
        //当前月日(星期)打卡任务
        return StringUtil.connectStrings(DateUtil.getCurrentTime("MM月dd日"), "(",
                DateUtil.getCurrentTime("EEEE"), ")打卡任务");
    }

    /**
     * Publishing is enabled only when there is text content or an attachment, at least one
     * recipient, and a title of two or more characters. For example, a one-character title keeps
     * the button disabled even with recipients and content.
     */
    private void updatePublishBtnUi(MultiMediaInputModel dataModel) {
        List<GroupModel> personList = dataModel.getPersonDataList();
        if ((!StringUtil.isEmpty(dataModel.getContent()) || hasAttach(dataModel))
                && (personList != null && personList.size() != 0)
                && !(StringUtil.isEmpty(dataModel.getTitle()))
                && dataModel.getTitle().length() >= 2) {
            qmuiBtnPublish.setEnabled(true);
        } else {
            qmuiBtnPublish.setEnabled(false);
        }
    }

    @OnClick(R.id.qmui_btn_publish)
    public void sendClockTask() {
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        List<GroupModel> personList = dataModel.getPersonDataList();
        if (personList == null || personList.size() == 0) {
            ToastUtil.displayToastShort(context, "请选择联系人");
        } else if (StringUtil.isEmpty(dataModel.getTitle())) {
            ToastUtil.displayToastShort(context, "请输入打卡主题");
        } else if (dataModel.getTitle().length() < 2) {
            ToastUtil.displayToastShort(context, "打卡主题长度应该在两个字以上");
        } else if (StringUtil.isEmpty(mmivInput.getDataModel().getContent()) && !hasAttach(dataModel)) {
            ToastUtil.displayToastShort(context, "请输入打卡内容");
        } else {
            //准备数据并发送
            prepareDataAndSend();
        }
        Logger.getInstance(context).writeClickLog("点击发送", getActivityName(), getActivityUrl(), "");
    }

    @OnClick(R.id.tv_help)
    public void gotoHelp() {
        // The help address is the scheme string followed by the path string, opened in the web
        // view page.
        String urlStr = getString(R.string.string_clock_help_tea);
        String scheme = getString(R.string.string_m_scheme);
        String url = StringUtil.connectStrings(scheme, urlStr);
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
        Logger.getInstance(context).writeClickLog("点击帮助", getActivityName(), getActivityUrl(), "");
    }

    /**
     * Returns without sending when the input view has no data model.
     */
    private void prepareDataAndSend() {
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        if (dataModel == null) {
            return;
        }
        // Turns the image, video and media lists into upload descriptors for the presenter.
        ArrayList<FileUploadPO> fileUploadPOList = FilesUploadHelper.getFileUploadPOListByMediaList(
                dataModel.getImageUrlList(),
                dataModel.getVideoUrlList(),
                dataModel.getMediaModelList());
        // The two switches are read at send time rather than stored; templateId comes from the
        // intent.
        presenter.sendClockTask(
                dataModel.getPersonDataList(),
                dataModel.getTitle(),
                dataModel.getContent(),
                fileUploadPOList,
                frequencyType,
                customFrequencyWeekDayList,
                startDate,
                endDate,
                noticeTime,
                xsivCommitAfter.isChecked(),
                xsivCanSeeOthers.isChecked(),
                templateId);
    }

    /**
     * 判断是否有附件
     */
    private boolean hasAttach(MultiMediaInputModel dataModel) {
        // Null lists count as empty, and any one non-empty list is enough.
        if (dataModel.getImageUrlList() != null && dataModel.getImageUrlList().size() > 0) {
            return true;
        } else if (dataModel.getVideoUrlList() != null && dataModel.getVideoUrlList().size() > 0) {
            return true;
        } else if (dataModel.getMediaModelList() != null && !dataModel.getMediaModelList().isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    protected String getActivityName() {
        return "发布打卡任务页面";
    }

    /**
     * 选择频次
     */
    private void chooseFrequency() {
        // Items are added to the sheet in this same order, so the clicked position indexes this
        // array; position 4 is the custom entry.
        ClockFrequency[] frequencies = {
                ClockFrequency.EVERY_DAY,
                ClockFrequency.STEP_ONE_DAY,
                ClockFrequency.WORK_DAY,
                ClockFrequency.WEEKEND,
                ClockFrequency.CUSTUME_DAY};
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setTitle("请选择频次")
                .setAddCancelBtn(true)
                .setAllowDrag(false)
                .setOnSheetItemClickListener(
                        (dialog, itemView, pos, tag) -> {
                            dialog.dismiss();
                            if (pos >= 0 && pos < frequencies.length) {
                                // The custom entry opens a weekday chooser instead of setting the
                                // frequency directly. The frequency only becomes custom once the
                                // chooser reports a non-empty selection.
                                if (pos == 4) {
                                    //自定义
                                    new ClockDayChooseView()
                                            .setTitle("选择打卡频次")
                                            .setWorkWeekDayList(customFrequencyWeekDayList)
                                            .setOnWorkWeekDayChangedListener((view, workDayList) -> {
                                                // An empty or null selection leaves the previous
                                                // frequency and weekdays unchanged.
                                                if (workDayList == null || workDayList.isEmpty()) {
                                                    return;
                                                }
                                                //根据星期几排序
                                                Collections.sort(workDayList);
                                                // The list was sorted first, so the frequency text
                                                // lists days in ascending order; a pick of 5, 1, 3
                                                // is shown as days 1, 3, 5.
                                                frequencyType = ClockFrequency.CUSTUME_DAY;
                                                customFrequencyWeekDayList = workDayList;
                                                updateFrequencyUi();
                                            })
                                            .show(getSupportFragmentManager(), "WorkWeekDayChooseView");
                                } else {
                                    // Any other valid position maps directly to the preset
                                    // frequency at that index.
                                    setFrequency(frequencies[pos]);
                                }
                                // Logged for every valid position, including the custom one before
                                // the chooser is answered.
                                Logger.getInstance(context).writeClickLog("选择打卡频次", getActivityName(), getActivityUrl(), "pos=" + pos);
                            }
                        }
                );
        for (ClockFrequency frequency : frequencies) {
            builder.addItem(frequency.getTimesName());
        }
        // Cancelling the sheet only logs; the frequency stays as it was.
        QMUIBottomSheet bottomSheet = builder.build();
        bottomSheet.setOnCancelListener(dialog -> {
            Logger.getInstance(context).writeClickLog("取消选择打卡频率", getActivityName(), getActivityUrl(), "");
        });
        bottomSheet.show();
    }

    private void setFrequency(ClockFrequency frequency) {
        this.frequencyType = frequency;
        updateFrequencyUi();
    }

    private void updateFrequencyUi() {
        // Preset frequencies show their own name; the custom one is spelled out from the weekday
        // list.
        if (frequencyType != ClockFrequency.CUSTUME_DAY) {
            xivFrequency.setContent(frequencyType.getTimesName());
        } else {
            String frequencyTxt = "";
            if (customFrequencyWeekDayList != null && customFrequencyWeekDayList.size() > 0) {
                // Seven or more days counts as every day, so the every-day text is shown instead
                // of a day list.
                if (customFrequencyWeekDayList.size() >= 7) {
                    frequencyTxt = "每天";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("每周");
                    // Each day number is converted with num2China and followed by a separator. A
                    // result of 七 is shown as 日, the name used for Sunday.
                    for (Integer weekDay : customFrequencyWeekDayList) {
                        String day = StringUtil.num2China(weekDay);
                        if (day.equals("七")) {
                            day = "日";
                        }
                        sb.append(day).append("、");
                    }
                    // Removes the separator after the last day. The list is non-empty here, so the
                    // builder always holds the prefix and at least one day.
                    sb.deleteCharAt(sb.length() - 1);
                    frequencyTxt = sb.toString();
                }
            }
            // An empty or null list leaves the text empty.
            xivFrequency.setContent(frequencyTxt);
        }
    }


    private void chooseStartDate() {
        // The picker opens on the current start date, or on today when none is set.
        String startTimeStr = DateUtil.getDateStrBytime(String.valueOf(startDate), "yyyy-MM-dd");
        if (startDate <= 0) {
            startTimeStr = DateUtil.getCurrentTime("yyyy-MM-dd");
        }
        new XxtDatePicker(context,
                "选择时间", "取消", "确定",
                TimePickerView.Type.YEAR_MONTH_DAY,
                (date) -> {
                    // The checks compare yyyy-MM-dd strings, so only the calendar day matters, but
                    // the stored value is the picker's full timestamp.
                    long startTime = date.getTime();
                    String now = DateUtil.format(new Date(), "yyyy-MM-dd");
                    String startDateStr = DateUtil.format(date, "yyyy-MM-dd");
                    // A start earlier than today is rejected; today itself passes because the
                    // comparison allows equality.
                    boolean startTimeIsAfterNow = DateUtil.compareDate(startDateStr, now, "yyyy-MM-dd") >= 0;
                    if (!startTimeIsAfterNow) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_time_must_after_now));
                        return;
                    }

                    String endDateStr = "";
                    boolean startTimeLessThanEndTime;
                    // With no end date set, the order check is skipped.
                    if (endDate <= 0) {
                        startTimeLessThanEndTime = true;
                    } else {
                        endDateStr = DateUtil.getDateStrBytime(String.valueOf(endDate), "yyyy-MM-dd");
                        startTimeLessThanEndTime = DateUtil.compareDate(startDateStr, endDateStr, "yyyy-MM-dd") <= 0;
                    }
                    if (!startTimeLessThanEndTime) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_start_time_must_before_end_time));
                        return;
                    }

                    // The end date may lie at most 90 days after the new start. With the start on
                    // day 0, an end on day 90 passes and an end on day 91 is rejected.
                    Calendar calendarMax = Calendar.getInstance();
                    calendarMax.setTime(DateUtil.strDateToDate("yyyy-MM-dd", startDateStr));
                    calendarMax.add(Calendar.DATE, 90);

                    boolean endTimeBeforeMaxTime = DateUtil.compareDate(endDateStr, DateUtil.format(calendarMax.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd") <= 0;
                    if (!endTimeBeforeMaxTime) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_dates_must_less_than_ninety));
                        return;
                    }
                    // Reached only when all three checks pass.
                    setStartTime(startTime);
                },
                () -> {
                })
                .setShowDate(DateUtil.strDateToDate("yyyy-MM-dd", startTimeStr))
                .showDefault();
    }

    /**
     * Stores the value at once, then refreshes the date text and the day-count tip on the main
     * thread.
     */
    private void setStartTime(long timeStamp) {
        startDate = timeStamp;
        Observable.just(timeStamp)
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
                        updateStartDateUi();
                        updateEndDateTipUi();
                    }
                });
    }

    private void updateStartDateUi() {
        // A value of 0 or less shows the placeholder instead of a date.
        if (startDate <= 0) {
            xivStartDate.setContent("请选择");
        } else {
            xivStartDate.setContent(DateUtil.getDateStrBytime(String.valueOf(startDate), "yyyy-MM-dd"));
        }
    }


    private void chooseEndDate() {
        // With no end date set, the picker opens 21 days after the start date, or 21 days after
        // now when no start is set either.
        String endTimeStr = DateUtil.getDateStrBytime(String.valueOf(endDate), "yyyy-MM-dd");
        if (endDate <= 0) {
            long defaultTimeStamp = System.currentTimeMillis();
            if (startDate > 0) {
                defaultTimeStamp = startDate;
            }
            Calendar c = Calendar.getInstance();
            Date d = new Date();
            d.setTime(defaultTimeStamp);
            c.setTime(d);
            c.add(Calendar.DATE, 21);
            endTimeStr = DateUtil.format(c.getTime(), "yyyy-MM-dd");
        }
        new XxtDatePicker(context,
                "选择时间", "取消", "确定",
                TimePickerView.Type.YEAR_MONTH_DAY,
                (date) -> {
                    String now = DateUtil.format(new Date(), "yyyy-MM-dd");
                    String endDateStr = DateUtil.format(date, "yyyy-MM-dd");
                    // Uses the same checks as the start date: not before today, not before the
                    // start, and at most 90 days after the start.
                    boolean endTimeIsAfterNow = DateUtil.compareDate(endDateStr, now, "yyyy-MM-dd") >= 0;
                    if (!endTimeIsAfterNow) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_time_must_after_now));
                        return;
                    }

                    boolean endTimeGreaterThanStartTime;
                    if (startDate <= 0) {
                        endTimeGreaterThanStartTime = true;
                    } else {
                        String startTimeStr = DateUtil.getDateStrBytime(String.valueOf(startDate), "yyyy-MM-dd");
                        endTimeGreaterThanStartTime = DateUtil.compareDate(startTimeStr, endDateStr, "yyyy-MM-dd") <= 0;
                    }
                    if (!endTimeGreaterThanStartTime) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_end_time_must_after_start_time));
                        return;
                    }

                    // The 90-day limit is counted from the stored start timestamp.
                    Calendar calendarMax = Calendar.getInstance();
                    Date d = new Date();
                    d.setTime(startDate);
                    calendarMax.setTime(d);
                    calendarMax.add(Calendar.DATE, 90);

                    boolean endTimeBeforeMaxTime = DateUtil.compareDate(endDateStr, DateUtil.format(calendarMax.getTime(), "yyyy-MM-dd"), "yyyy-MM-dd") <= 0;
                    if (!endTimeBeforeMaxTime) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_dates_must_less_than_ninety));
                        return;
                    }
                    setEndTime(date.getTime());
                },
                () -> {
                })
                .setShowDate(DateUtil.strDateToDate("yyyy-MM-dd", endTimeStr))
                .showDefault();
    }

    /**
     * Uses the same pattern as setStartTime: it stores the value first, then refreshes the end
     * date text and the tip on the main thread.
     */
    private void setEndTime(long timeStamp) {
        endDate = timeStamp;
        Observable.just(timeStamp)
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
                        updateEndDateUi();
                        updateEndDateTipUi();
                    }
                });
    }

    private void updateEndDateUi() {
        if (endDate <= 0) {
            xivEndDate.setContent("请选择");
        } else {
            xivEndDate.setContent(DateUtil.getDateStrBytime(String.valueOf(endDate), "yyyy-MM-dd"));
        }
    }

    private void chooseNoticeDate() {
        // The picker opens on the current reminder time, or on 19:00 if none is set.
        String noticeTimeStr = noticeTime;
        if (StringUtil.isEmpty(noticeTimeStr)) {
            noticeTimeStr = "19:00";
        }
        new XxtDatePicker(context,
                "提醒打卡", "取消", "确定",
                TimePickerView.Type.HOURS_MINS,
                (date) -> {
                    // Only hours and minutes are kept, as an HH:mm string.
                    setNoticeTime(DateUtil.format(date, "HH:mm"));
                },
                () -> {
                })
                .setShowDate(DateUtil.strDateToDate("HH:mm", noticeTimeStr))
                .showDefault();
    }

    private void setNoticeTime(String timeStr) {
        noticeTime = timeStr;
        // The label refresh is posted to the main thread, like the date setters.
        Observable.just(timeStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String timeStr) {
                        updateNoticeTimeUi();
                    }
                });
    }

    private void updateEndDateTipUi() {
        // The count needs both dates; otherwise the tip shows the placeholder.
        if (startDate <= 0 || endDate <= 0) {
            xivEndDate.setTip("请选择");
            return;
        }
        // Whole days between the two timestamps plus one, so both ends count. With the defaults,
        // 1,728,000,000 ms / 86,400,000 gives 20, plus 1 gives 21. The integer division drops any
        // partial day.
        long days = (endDate - startDate) / (24 * 60 * 60 * 1000) + 1; //间隔天数
        String timesTxt = getString(R.string.str_clock_task_times, (int) days);
        xivEndDate.setTip(timesTxt);
    }

    private void updateNoticeTimeUi() {
        // An empty reminder time shows the placeholder.
        if (StringUtil.isEmpty(noticeTime)) {
            xivNoticeTime.setContent("请选择");
        } else {
            xivNoticeTime.setContent(noticeTime);
        }
    }

}
