/*
 * Screen for composing and publishing a check-in task. onCreate injects the template extras and
 * dependencies, binds views, reads the H5 title, content and media (initData), and then builds the
 * input view and default schedule (initView). Pickers change the frequency, start and end dates
 * and notice time. Each picker writes its field and then refreshes the matching item label. Every
 * edit in the input view re-evaluates the publish button. A publish click validates again and
 * hands all the settings to the presenter, which answers through onAssignSuccess or
 * onAssignFailed. Back and the top-left icon both go through the draft-save prompt.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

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
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.R2;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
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
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ClockTaskNewAssignActivity extends ClockTaskNewBaseActivity implements ClockTaskAssignMvpView {

    /**
     * Weekday numbers for the custom frequency. It starts as all seven days and is replaced as a
     * whole when the custom chooser returns a non-empty list. It is passed to the presenter
     * whatever frequencyType is. Arrays.asList gives a fixed-size list, so the initial list can be
     * reordered but not resized.
     */
    private List<Integer> customFrequencyWeekDayList = Arrays.asList(1, 2, 3, 4, 5, 6, 7);   // 默认一周七天都打卡
    //---------------所有控件 / 数据---------------
    @ActivityContext
    @Inject
    Context context;
    /**
     * Attached at the end of onCreate and detached in onDestroy. It reports results through
     * onAssignSuccess and onAssignFailed.
     */
    @Inject
    ClockTaskAssignPresenter presenter;

    @BindView(R2.id.mmiv_input)
    MultiMediaInputView mmivInput;

    @BindView(R2.id.xiv_frequency)
    XxtItemView xivFrequency;
    @BindView(R2.id.xiv_start_date)
    XxtItemView xivStartDate;
    @BindView(R2.id.xiv_end_date)
    XxtItemView xivEndDate;
    @BindView(R2.id.xiv_notice_time)
    XxtItemView xivNoticeTime;

    @BindView(R2.id.xsiv_commit_after)
    XxtSwitchItemView xsivCommitAfter;

    @BindView(R2.id.cl_root)
    ConstraintLayout clRoot;

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R2.id.qmui_btn_publish)
    QMUIRoundButton qmuiBtnPublish;

    @BindView(R2.id.xsiv_can_see_others)
    XxtSwitchItemView xsivCanSeeOthers;
    // ----------------------start 模版-------------------------
    public static final String RXBUS_ASSIGN_CLOCK_TASK_SUCCESS = "RXBUS_ASSIGN_CLOCK_TASK_SUCCESS";

    /**
     * Filled from Intent extras by the ARouter injector. A non-empty templateTitle or
     * templateContent takes precedence over the H5 data in initView.
     */
    String templateContent;

    String templateTitle;

    /**
     * Sent unchanged to the presenter with every task. It stays 0 when no template id was passed.
     */
    int templateId;
    // ----------------------end 模版-------------------------

    //---------------所有控制变量---------------
    private ClockFrequency frequencyType; // 打卡频率

    /**
     * Epoch milliseconds. A value of 0 or less means not chosen, and the update methods then show
     * 请选择.
     */
    private long startDate; // 开始时间
    /**
     * An HH:mm string, set to 18:00 by setDefaultTime and replaced only through the time picker.
     */
    private String noticeTime; // 提醒时间
    private long endDate; // 结束时间
    /**
     * These three lists are filled in place by initData from the H5 data and then used to seed the
     * input model.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private ArrayList<String> videoUrlList = new ArrayList<>();
    private ArrayList<MediaModel> mediaModelList = new ArrayList<>();

    private String clockTaskContent;    //内容
    private String clockTaskTitle;  //标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_task_assign_new_system);
        // Injection runs before initData and initView because initView reads the template fields
        // and the injected context.
        ARouter.getInstance().inject(this);
        getClockTaskNewActivityComponent().inject(this);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        initData();
        initView();

        // The presenter is attached only after the views exist, so its callbacks can use them.
        presenter.attachView(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of Back is handled. It goes to the draft prompt and the event is
        // consumed, so the default back handling does not run. If the prompt throws, the exception
        // is logged and the event falls through to super.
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
        presenter.detachView();
    }

    /**
     * 描述：发布打卡任务成功回调
     */
    @Override
    public void onAssignSuccess() {
        // Deletes the cached draft so the published content is not restored later, then closes the
        // screen.
        XXTHud.dismiss();
        mmivInput.deleteCache();
        finish();
    }

    /**
     * 描述：发布打卡任务失败回调
     *
     * @param errorString 错误信息
     */
    @Override
    public void onAssignFailed(String errorString) {
        XXTHud.dismiss();
        // An empty error text falls back to the generic request-failure string.
        if (StringUtil.isEmpty(errorString)) {
            ToastUtil.displayToastShort(context, getString(R.string.str_request_fail_common_tip));
        } else {
            ToastUtil.displayToastShort(context, errorString);
        }
    }
    /**
     * 描述：获取H5传递过来的标题，内容
     */
    private void initData() {
        // The H5 helper fills the three media lists in place and returns the content text. The
        // title comes from a separate call.
        clockTaskContent = GetMultiMediaDataFromH5Util.getInstance().getMultiMediaDataFromH5(ClockTaskNewAssignActivity.this, imgUrlList, videoUrlList, mediaModelList);
        clockTaskTitle = GetMultiMediaDataFromH5Util.getInstance().getTitleFromH5(ClockTaskNewAssignActivity.this);
    }
    /**
     * 描述：初始化全部UI
     */
    private void initView() {
        //init top view
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText(getString(R.string.str_clock_task_publish));
        // Clicks are throttled to the first one per second and bound to the lifecycle, so a fast
        // double tap opens the draft prompt once. The keyboard is hidden before the prompt
        // appears.
        RxView.clicks(iftvTopLeft).compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {}

                    @Override
                    public void onNext(Void aVoid) {
                        UIUtil.hideKeyBoard(context, clRoot);
                        checkNeedSaveCacheOrFinish();

                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        //初始化发布框架
        MultiMediaInputConfig config = MultiMediaInputConfig.getDefaultConfig(context)
                .setMultiMediaInputTypeEnum(MultiMediaInputTypeEnum.CLOCK_TASKNEW_SEND)
                .setShowChoosePersonViewFlag(true)
                .setChoosePersonType(GroupTypeEnum.UNIT_TYPE_STU)
                .setShowTitleViewFlag(true)
                .setTitleTip("打卡主题")
                .setContentHint("请输入打卡内容");
        // 标题优先取模版标题，其次H5传入的标题，最后使用默认标题
        MultiMediaInputModel model = new MultiMediaInputModel();
        // When neither a template title nor an H5 title exists, getDefaultTitle supplies a title
        // from today's date and weekday.
        String title = StringUtil.isEmpty(templateTitle) ? StringUtil.isEmpty(clockTaskTitle)?getDefaultTitle() :clockTaskTitle : templateTitle;
        model.setTitle(title);
        // Template content is set on the model first. The H5 helper below then receives that same
        // model together with the H5 title, content and media lists.
        if (!StringUtil.isEmpty(templateContent)) {
            model.setContent(templateContent);
        }
       GetMultiMediaDataFromH5Util.getInstance().setInitDataModel(model,clockTaskTitle,clockTaskContent,imgUrlList ,videoUrlList,mediaModelList);
        // The change listener runs updatePublishBtnUi on each data-model change, so the button
        // state follows every edit.
        mmivInput.setConfig(config)
                .setInitDataModel(model)
                .setOnMultiMediaInputViewDataModelChangedListener((view, dataModel) -> updatePublishBtnUi(dataModel))
                .build();
        // 设置其他的点击事件
        xivFrequency.setOnXxtItemViewClickListener(view -> chooseFrequency());
        xivStartDate.setOnXxtItemViewClickListener(v -> chooseStartDate());
        xivEndDate.setOnXxtItemViewClickListener(v -> chooseEndDate());
        xivNoticeTime.setOnXxtItemViewClickListener(v -> chooseNoticeDate());

        // 设置初次默认时间
        setDefaultTime();
    }

    /**
     * 描述：设置默认的时间显示
     */
    private void setDefaultTime() {
        frequencyType = ClockFrequency.EVERY_DAY;
        String currentTimeStr = DateUtil.format(new Date(), "yyyy-MM-dd");
        // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, so the start
        // is a whole-day timestamp.
        startDate = LongUtil.parseLong(DateUtil.date2TimeStamp(currentTimeStr, "yyyy-MM-dd"));
        // The default end is 20 days after the start. With the +1 in updateEndDateTipUi, the tip
        // shows 21 days.
        endDate = startDate + 20 * 86400000L;
        // Because this is never empty, chooseNoticeDate's 19:00 fallback only applies after
        // noticeTime is cleared elsewhere.
        noticeTime = "18:00";

        updateFrequencyUi();
        updateStartDateUi();
        updateEndDateUi();
        updateEndDateTipUi();
        updateNoticeTimeUi();
    }

    /**
     * 描述：检测是否需要缓存，如果有内容的话，提醒是否需要缓存
     */
    private void checkNeedSaveCacheOrFinish() {
        // With any content in the input view, the user chooses between saving and discarding the
        // draft, and both buttons finish the screen. Without content, the stored draft is deleted
        // and the screen closes at once.
        if (mmivInput.hasContent()) {
            XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                    .setTitle("是否保存草稿?")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnConfirmClick() {
                            mmivInput.saveCache();
                            Logger.getInstance(context).writeClickLog("点击保存草稿按钮", getActivityName(), getActivityUrl(), "点击保存草稿按钮");
                            finish();
                        }

                        @Override
                        public void onBtnCancelClick() {
                            Logger.getInstance(context).writeClickLog("点击不保存草稿按钮", getActivityName(), getActivityUrl(), "点击不保存草稿按钮");
                            mmivInput.deleteCache();
                            finish();
                        }
                    })
                    .build();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            mmivInput.deleteCache();
            finish();
        }
    }

    private String getDefaultTitle() {
        // Joins the current month and day, the full weekday name in parentheses (EEEE, device
        // locale), and the suffix 打卡任务.
        return StringUtil.connectStrings(DateUtil.getCurrentTime("MM月dd日"), "(", DateUtil.getCurrentTime("EEEE"), ")打卡任务");
    }

    private void updatePublishBtnUi(MultiMediaInputModel dataModel) {
        // The button is enabled only when all publish rules hold: at least one recipient, a title
        // of two or more characters, and either content text or an attachment. For example, a
        // one-character title with recipients and content keeps it disabled.
        boolean isOk = true;

        List<GroupModel> personDataList = dataModel.getPersonDataList();
        if ((StringUtil.isEmpty(dataModel.getContent()) && !hasAttach(dataModel))
                || personDataList == null
                || personDataList.size() == 0
                || StringUtil.isEmpty(dataModel.getTitle())
                || dataModel.getTitle().length() < 2) {
            isOk = false;
        }

        if (isOk) {
            qmuiBtnPublish.setEnabled(true);
        } else {
            qmuiBtnPublish.setEnabled(false);
        }
    }

    // ----------------- 点击事件 -----------------
    @OnClick(R2.id.qmui_btn_publish)
    public void sendClockTask() {
        // Repeats the button's rules in a fixed order so the first one that fails is toasted:
        // recipients, empty title, short title, then content or attachments.
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        List<GroupModel> personDataList = dataModel.getPersonDataList();
        if (personDataList == null || personDataList.size() == 0) {
            ToastUtil.displayToastShort(context, "请选择联系人");
        } else if (StringUtil.isEmpty(dataModel.getTitle())) {
            ToastUtil.displayToastShort(context, "请输入打卡主题");
        } else if (dataModel.getTitle().length() < 2) {
            ToastUtil.displayToastShort(context, "打卡主题长度应该在两个字以上");
        } else if (StringUtil.isEmpty(mmivInput.getDataModel().getContent()) && !hasAttach(dataModel)) {
            ToastUtil.displayToastShort(context, "请输入打卡内容");
        } else {
            prepareDataAndSend();
        }

        // The click is logged whether or not the task was sent.
        Logger.getInstance(context).writeClickLog("点击发送", getActivityName(), getActivityUrl(), "");
    }
    @OnClick(R2.id.rl_help)
    public void gotoHelp(){
        // Help link is the scheme string followed by the teacher help path, opened through the web
        // view route.
        String path = StringUtil.connectStrings(getString(R.string.string_m_scheme),getString(R.string.string_clock_help_tea)) ;
        ARouter.getInstance()
                .build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", path)
                .navigation();
        Logger.getInstance(context).writeClickLog("点击帮助", getActivityName(), getActivityUrl(), "");
    }

    /**
     * 描述：预处理数据，发送打卡任务
     */
    private void prepareDataAndSend() {
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        // If the model is null, nothing is sent and no message is shown.
        if (dataModel != null) {
            // 获取文件上传PO
            ArrayList<FileUploadPO> totalFileUploadPOList = FilesUploadHelper.getFileUploadPOListByMediaList(
                    dataModel.getImageUrlList(),
                    dataModel.getVideoUrlList(),
                    dataModel.getMediaModelList()
            );
            // Images, videos and media models are merged into one upload list. The two switch
            // states are read at this moment rather than kept in fields.
            presenter.sendClockTask(
                    dataModel.getPersonDataList(),
                    dataModel.getTitle(),
                    dataModel.getContent(),
                    totalFileUploadPOList,
                    frequencyType,
                    customFrequencyWeekDayList,
                    startDate,
                    endDate,
                    noticeTime,
                    xsivCommitAfter.isChecked(),
                    xsivCanSeeOthers.isChecked(),
                    templateId
            );
        }
    }

    /**
     * 描述：是否发送了附件，只要有一样，就认为是有附件，可以直接发送出去
     *
     * @param dataModel 数据类
     * @return 是否有附件
     */
    private boolean hasAttach(MultiMediaInputModel dataModel) {
        // Any one non-empty list among images, videos and media models counts as an attachment. A
        // null list counts as empty.
        List<String> imageUrlList = dataModel.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            return true;
        }

        List<String> videoUrlList = dataModel.getVideoUrlList();
        if (videoUrlList != null && videoUrlList.size() > 0) {
            return true;
        }

        if (dataModel.getMediaModelList() != null && !dataModel.getMediaModelList().isEmpty()) {
            return true;
        }

        return false;
    }

    /**
     * 描述：选择频次
     */
    private void chooseFrequency() {
        // The order of this array fixes the sheet positions. Items are added from it in the same
        // order below, and position 4 is treated as the custom option.
        final ClockFrequency[] frequencyOptions = new ClockFrequency[]{
                ClockFrequency.EVERY_DAY,       // 每天
                ClockFrequency.STEP_ONE_DAY,    // 隔天
                ClockFrequency.WORK_DAY,        // 工作日
                ClockFrequency.WEEKEND,         // 周末
                ClockFrequency.CUSTUME_DAY      // 自定义
        };

        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);

        builder
                .setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(context))
                .setTitle("请选择频次")
                .setAddCancelBtn(true)
                .setAllowDrag(false)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    // Ignores positions outside the five options.
                    if (position >= 0 && position < frequencyOptions.length) {
                        ClockFrequency clockFrequency = frequencyOptions[position];

                        // Position 4 is CUSTUME_DAY. It is not applied directly: a day chooser
                        // opens, and frequencyType changes only if the chooser returns a non-empty
                        // list, so clearing all days keeps the previous frequency.
                        if (position == 4) {
                            ClockDayChooseView customClockTaskFrequencyFragment = new ClockDayChooseView();
                            customClockTaskFrequencyFragment
                                    .setTitle("选择打卡频次")
                                    .setWorkWeekDayList(customFrequencyWeekDayList)
                                    .setOnWorkWeekDayChangedListener((view, customFrequencyWeekDayList) -> {
                                        if (customFrequencyWeekDayList != null && !customFrequencyWeekDayList.isEmpty()) {
                                            // Sorts the returned list in place so the label lists
                                            // days in ascending order; for example, [5, 1, 3]
                                            // becomes [1, 3, 5].
                                            Collections.sort(customFrequencyWeekDayList);

                                            frequencyType = ClockFrequency.CUSTUME_DAY;
                                            // The lambda parameter shadows the field, hence the
                                            // explicit this.
                                            this.customFrequencyWeekDayList = customFrequencyWeekDayList;
                                            updateFrequencyUi();
                                        }
                                    })
                                    .show(this.getSupportFragmentManager(), "WorkWeekDayChooseView");
                        } else {
                            setFrequency(clockFrequency);
                        }
                        // The selection is logged here, even for the custom option before any days
                        // are confirmed.
                        Logger.getInstance(context).writeClickLog("选择打卡频率", getActivityName(), getActivityUrl(), "pos=" + position);
                    }
                });
        for (int i = 0; i < frequencyOptions.length; i++) {
            ClockFrequency clockFrequency = frequencyOptions[i];
            // Item labels come from getTimesName, the same text updateFrequencyUi shows for
            // non-custom frequencies.
            builder.addItem(clockFrequency.getTimesName());
        }
        QMUIBottomSheet qmuiBottomSheet = builder.build();
        // Cancelling the sheet only logs the event. The frequency stays as it was.
        qmuiBottomSheet.setOnCancelListener(dialog -> Logger.getInstance(context).writeClickLog("取消选择打卡频率", getActivityName(), getActivityUrl(), ""));
        qmuiBottomSheet.show();
    }

    /**
     * 描述：设置频次
     *
     * @param frequencyType 频次类型
     */
    private void setFrequency(ClockFrequency frequencyType) {
        this.frequencyType = frequencyType;
        updateFrequencyUi();
    }

    /**
     * 描述：更新频次UI
     */
    private void updateFrequencyUi() {
        String content;
        // Non-custom types show their own name. A custom list shows empty text when empty, 每天 for
        // seven or more entries, and otherwise 每周 followed by each day and a 、 separator. A 七 from
        // num2China is shown as 日, and the trailing 、 is deleted, so [1, 3, 7] ends with 、日 and no
        // separator after it.
        if (frequencyType != ClockFrequency.CUSTUME_DAY) {
            content = frequencyType.getTimesName();
        } else {
            if (customFrequencyWeekDayList == null || customFrequencyWeekDayList.size() <= 0) {
                content = "";
            } else if (customFrequencyWeekDayList.size() >= 7) {
                content = "每天";
            } else {
                StringBuilder frequencyBuilder = new StringBuilder();
                frequencyBuilder.append("每周");
                for (Integer dayInt : customFrequencyWeekDayList) {
                    String day = StringUtil.num2China(dayInt);
                    if (day.equals("七")) {
                        day = "日";
                    }
                    frequencyBuilder.append(day).append("、");
                }
                frequencyBuilder.deleteCharAt(frequencyBuilder.length() - 1);

                content = frequencyBuilder.toString();
            }
        }
        xivFrequency.setContent(content);
    }

    /**
     * 描述：选择开始时间
     */
    private void chooseStartDate() {
        String startDateStr = DateUtil.getDateStrBytime(String.valueOf(startDate), "yyyy-MM-dd");
        // With no start chosen, the picker opens on today.
        if (startDate <= 0) {
            startDateStr = DateUtil.getCurrentTime("yyyy-MM-dd");
        }

        XxtDatePicker xxtDatePicker;
        xxtDatePicker = new XxtDatePicker(
                context,
                "选择时间",
                "取消",
                "确定",
                TimePickerView.Type.YEAR_MONTH_DAY,
                date -> {
                    // 开始时间必须在当前时间之后
                    String currentDateStr = DateUtil.format(new Date(), "yyyy-MM-dd");
                    String pickedStartDateStr = DateUtil.format(date, "yyyy-MM-dd");
                    // Compares day strings, not timestamps, so today is accepted whatever the time
                    // of day.
                    boolean startIsAfterNow = DateUtil.compareDate(pickedStartDateStr, currentDateStr, "yyyy-MM-dd") >= 0;
                    if (!startIsAfterNow) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_time_must_after_now));
                        return;
                    }
                    // 开始时间必须在结束时间之前
                    boolean startIsBeforeEnd;
                    String endDateStr = "";
                    // With no end chosen, the start-before-end check is skipped.
                    if (endDate <= 0) {
                        startIsBeforeEnd = true;
                    } else {
                        endDateStr = DateUtil.getDateStrBytime(String.valueOf(endDate), "yyyy-MM-dd");
                        // Equal start and end days pass this check.
                        startIsBeforeEnd = DateUtil.compareDate(pickedStartDateStr, endDateStr, "yyyy-MM-dd") <= 0;
                    }
                    if (!startIsBeforeEnd) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_start_time_must_before_end_time));
                        return;
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(DateUtil.strDateToDate("yyyy-MM-dd", pickedStartDateStr));
                    int dayLengthLimit = 90;
                    cal.add(Calendar.DAY_OF_MONTH, dayLengthLimit);  // 限制最长天数
                    String firstAfterSpanDays = DateUtil.format(cal.getTime(), "yyyy-MM-dd");
                    // The existing end must be no later than the picked start plus 90 days,
                    // inclusive. With the start on day 0, an end on day 90 passes and an end on
                    // day 95 is rejected.
                    startIsBeforeEnd = DateUtil.compareDate(endDateStr, firstAfterSpanDays, "yyyy-MM-dd") <= 0;
                    if (!startIsBeforeEnd) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_dates_must_less_than_ninety));
                        return;
                    }
                    // The start is stored only after all three checks pass. Any failure shows a
                    // toast and leaves startDate unchanged.
                    setStartTime(date.getTime());
                }, () -> {
        });
        xxtDatePicker
                .setShowDate(DateUtil.strDateToDate("yyyy-MM-dd", startDateStr))
                .showDefault();
    }

    /**
     * 描述：设置开始时间逻辑
     *
     * @param time 设置的开始时间
     */
    private void setStartTime(long time) {
        // The field is set at once, while the label refresh is delivered on the main thread
        // through Observable.just.
        startDate = time;
        Observable.just(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {}

                    @Override
                    public void onNext(Long aLong) {
                        updateStartDateUi();
                        // The tip depends on both dates, so it is refreshed along with the start
                        // label.
                        updateEndDateTipUi();
                    }
                });
    }

    /**
     * 描述：更新开始时间UI
     */
    private void updateStartDateUi() {
        if (startDate <= 0) {
            xivStartDate.setContent("请选择");
        } else {
            xivStartDate.setContent(DateUtil.getDateStrBytime(String.valueOf(startDate), "yyyy-MM-dd"));
        }
    }

    /**
     * 描述：选择结束时间
     */
    private void chooseEndDate() {
        String endDateStr = DateUtil.getDateStrBytime(String.valueOf(endDate), "yyyy-MM-dd");
        // With no end chosen, the picker opens 21 days after the start, or 21 days after now if
        // there is no start either.
        if (endDate <= 0) {
            long currentTime = System.currentTimeMillis();
            long time = currentTime;
            if (startDate > 0) {
                time = startDate;
            }
            Calendar cal = Calendar.getInstance();
            Date date = new Date();
            date.setTime(time);
            cal.setTime(date);
            int daysLimitLog = 21;
            cal.add(Calendar.DAY_OF_MONTH, daysLimitLog);  // 默认显示开始时间3周后
            endDateStr = DateUtil.format(cal.getTime(), "yyyy-MM-dd");
        }

        XxtDatePicker xxtDatePicker;
        xxtDatePicker = new XxtDatePicker(
                context,
                "选择时间",
                "取消",
                "确定",
                TimePickerView.Type.YEAR_MONTH_DAY,
                date -> {
                    // 结束时间必须在当前时间之后
                    String currentDateStr = DateUtil.format(new Date(), "yyyy-MM-dd");
                    String pickedEndDateStr = DateUtil.format(date, "yyyy-MM-dd");
                    // Day-string comparison, so ending today is allowed.
                    boolean validEnd = DateUtil.compareDate(pickedEndDateStr, currentDateStr, "yyyy-MM-dd") >= 0;
                    if (!validEnd) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_time_must_after_now));
                        return;
                    }

                    // 结束时间必须在开始时间之后
                    if (startDate > 0) {
                        String startDateStr = DateUtil.getDateStrBytime(String.valueOf(startDate), "yyyy-MM-dd");
                        boolean endIsAfterStart = DateUtil.compareDate(startDateStr, pickedEndDateStr, "yyyy-MM-dd") <= 0;
                        if (!endIsAfterStart) {
                            ToastUtil.displayToastLong(context, context.getString(R.string.str_end_time_must_after_start_time));
                            return;
                        }
                    }

                    Calendar cal = Calendar.getInstance();
                    Date startDay = new Date();
                    startDay.setTime(startDate);
                    cal.setTime(startDay);
                    int dayLengthLimit = 90;
                    cal.add(Calendar.DAY_OF_MONTH, dayLengthLimit);  // 限制最长天数
                    String firstAfterSpanDays = DateUtil.format(cal.getTime(), "yyyy-MM-dd");
                    // The limit is the start plus 90 days, inclusive. With the start on day 0, day
                    // 90 is accepted and day 91 is rejected.
                    boolean endIsBeforeLimitDate = DateUtil.compareDate(pickedEndDateStr, firstAfterSpanDays, "yyyy-MM-dd") <= 0;
                    if (!endIsBeforeLimitDate) {
                        ToastUtil.displayToastLong(context, context.getString(R.string.str_dates_must_less_than_ninety));
                        return;
                    }

                    // endDate changes only after every check passes. A rejected pick keeps the old
                    // value and shows a toast.
                    setEndTime(date.getTime());
                }, () -> {
        });
        xxtDatePicker
                .setShowDate(DateUtil.strDateToDate("yyyy-MM-dd", endDateStr))
                .showDefault();
    }

    /**
     * 描述：设置结束时间
     *
     * @param time 设置的结束时间
     */
    private void setEndTime(long time) {
        endDate = time;
        Observable.just(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {}

                    @Override
                    public void onNext(Long aLong) {
                        // Refreshes the end label and the day-count tip, which also uses
                        // startDate.
                        updateEndDateUi();
                        updateEndDateTipUi();
                    }
                });
    }

    /**
     * 描述：更新结束日期UI
     */
    private void updateEndDateUi() {
        if (endDate <= 0) {
            xivEndDate.setContent("请选择");
        } else {
            xivEndDate.setContent(DateUtil.getDateStrBytime(String.valueOf(endDate), "yyyy-MM-dd"));
        }
    }

    /**
     * 描述：选择消息提醒时间
     */
    private void chooseNoticeDate() {
        String noticeDateStr = noticeTime;
        if (StringUtil.isEmpty(noticeDateStr)) {
            // The picker opens on the current notice time, or on 19:00 if it is empty.
            noticeDateStr = "19:00";  //默认提醒时间
        }

        XxtDatePicker xxtDatePicker;
        xxtDatePicker = new XxtDatePicker(
                context,
                "提醒打卡",
                "取消",
                "确定",
                TimePickerView.Type.HOURS_MINS,
                date -> {
                    // Only hours and minutes are kept, matching the HH:mm format that noticeTime
                    // uses throughout.
                    String selectedDateStr = DateUtil.format(date, "HH:mm");
                    setNoticeTime(selectedDateStr);
                }, () -> {
        });
        xxtDatePicker
                .setShowDate(DateUtil.strDateToDate("HH:mm", noticeDateStr))
                .showDefault();
    }

    /**
     * 描述：设置提醒时间，观察者模式
     *
     * @param time 设置的提醒时间
     */
    private void setNoticeTime(String time) {
        // Stored at once. The label refresh is delivered on the main thread, as with the date
        // setters.
        noticeTime = time;
        Observable.just(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {}

                    @Override
                    public void onNext(String s) {
                        updateNoticeTimeUi();
                    }
                });
    }

    /**
     * 描述：刷新结束日期Tip内容
     */
    private void updateEndDateTipUi() {
        String contentStr;
        if (startDate <= 0 || endDate <= 0) {
            contentStr = "请选择";
        } else {
            // Inclusive day count: the millisecond difference divided by one day, truncated, plus
            // one. Start and end on the same day give 0 + 1 = 1, and the 20-day default gives 21.
            // A leftover part of a day is dropped before the +1.
            int timeLength = (int) ((endDate - startDate) / 86400000) + 1;
            contentStr = getString(R.string.str_clock_task_times, timeLength);
        }
        // The count is written as the end item's tip, beside the end date.
        xivEndDate.setTip(contentStr);
    }

    /**
     * 描述：更新消息提醒UI
     */
    private void updateNoticeTimeUi() {
        // An empty notice time shows 请选择 instead of a time.
        if (StringUtil.isEmpty(noticeTime)) {
            xivNoticeTime.setContent("请选择");
        } else {
            xivNoticeTime.setContent(noticeTime);
        }
    }
    @Override
    protected String getActivityName() {
        // Page name passed to every click log this activity writes.
        return "发布打卡任务页面";
    }
}
