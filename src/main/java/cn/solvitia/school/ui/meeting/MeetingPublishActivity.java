/*
 * Screen for composing and publishing a meeting. It combines a configured MultiMediaInputView
 * (participants, title, text and non-video media, send time, start and end dates) with a
 * separately inflated meeting-place field. Every change to the model or the place text recomputes
 * whether the publish button is enabled. Publishing validates the model, then passes everything to
 * MeetingPublishPresenter. Leaving by the top-bar back button or the hardware back key goes
 * through one path that offers to save a draft when anything was entered. onCreate must bind views
 * and run both injections before initView, and attach the presenter last.
 */
package cn.solvitia.school.ui.meeting;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.domain.GroupTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.library.data.local.ContactDb;
import cn.solvitia.library.domain.GroupModel;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;
import cn.solvitia.library.widget.msgsend.MultiMediaInputConfig;
import cn.solvitia.library.widget.msgsend.MultiMediaInputModel;
import cn.solvitia.library.widget.msgsend.MultiMediaInputTypeEnum;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;
import cn.solvitia.school.R;
import cn.solvitia.school.R2;
import cn.solvitia.school.ui.base.SchoolBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MeetingPublishActivity extends SchoolBaseActivity implements MeetingPublishMvpView{

    /**
     * Activity-scoped context injected by Dagger; it is used for toasts, logging, the database and
     * dialogs.
     */
    @ActivityContext
    @Inject
    Context context;
    @Inject
    MeetingPublishPresenter presenter;
    @BindView(R2.id.mmiv_input_meeting_publish_activity)
    MultiMediaInputView mmivInput;
    @BindView(R2.id.cl_meeting_publish_activity_root)
    ConstraintLayout clRoot;
    @BindView(R2.id.qmui_btn_submmit_meeting_publish_activity)
    QMUIRoundButton qmuiBtnPublish;
    @BindView(R2.id.iftv_topleft_common_topbar)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_toptitle_common_topbar)
    TextView tvTopTitle;

    /**
     * The place views are looked up by hand in initView, not bound by ButterKnife, so they are
     * null until initView runs.
     */
    private RelativeLayout rlMeetingPlace;
    private TextView tvMeetingPlaceLabel;
    private EditText etMeetingPlace;
    /**
     * Filled by the ARouter injector; false when the caller passes no flag.
     */
    @Autowired(name = "PARAM_SCHOOL_MEETING_PUBLISH_ACTIVITY_GOTO_LIST_AFTER_PUBLISH_FLAG_BOOLEAN", required = false)
    boolean gotoListAfterPublishFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_publish);
        // Views must be bound and Dagger injection done before initView, because initView reads
        // the bound views and the injected context.
        ButterKnife.bind(this);
        getSchoolActivityComponent().inject(this);
        // Sets gotoListAfterPublishFlag from the intent before any publish can complete.
        ARouter.getInstance().inject(this);
        initView();
        presenter.attachView(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key release is handled, so one press of back runs the save-or-finish check
        // once. Returning true stops the default back handling from finishing the activity on its
        // own.
        if(event.getAction() == KeyEvent.ACTION_UP) {
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(), "");
                checkNeedSaveCacheOrFinish();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching cancels presenter work, so later results no longer reach this destroyed
        // activity.
        presenter.detachView();
    }

    @Override
    public void onAssignSuccess() {
        // The content is published, so any saved draft is removed before closing.
        mmivInput.deleteCache();
        XXTHud.dismiss();
        finish();
        if (gotoListAfterPublishFlag) {
            // Opens the meeting list only when the caller asked for it through the intent flag.
            ARouter.getInstance().build("/school/MeetingListActivity").navigation();
        }
    }

    @Override
    public void onAssignFailed(String errMsg) {
        XXTHud.dismiss();
        // An empty server message is replaced by the generic request-failure text, so the toast is
        // never blank.
        if(StringUtil.isEmpty(errMsg)){
            errMsg = getString(R.string.str_request_fail_common_tip);
        }
        ToastUtil.displayToastShort(context, errMsg);
    }

    private void initView(){
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText("发起会议");
        // throttleFirst lets through only the first click in each one-second window. For example,
        // a double tap 300 ms apart hides the keyboard and opens the draft dialog only once.
        RxView.clicks(iftvTopLeft)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onNext(Void aVoid) {
                        UIUtil.hideKeyBoard(context, etMeetingPlace);
                        checkNeedSaveCacheOrFinish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }});

        // Enables the participant picker with the UNIT_TYPE_TEA group type, the title field, every
        // media type except video, the send timer, and a start/end date range that picks full date
        // and time.
        MultiMediaInputConfig multiMediaInputConfig = MultiMediaInputConfig.getDefaultConfig(context)
                .setMultiMediaInputTypeEnum(MultiMediaInputTypeEnum.MEETING_PUBLISH)
                .setShowChoosePersonViewFlag(true)
                .setChoosePersonTip("请选择参会人员")
                .setChoosePersonType(GroupTypeEnum.UNIT_TYPE_TEA)
                .setShowTitleViewFlag(true)
                .setTitleTip("会议主题")
                .setTitleHint("请输入会议主题(2~20字)")
                .setEnabledMediaTypeList(MultiMediaInputConfig.getAllMediaTypeArrayExceptVideo())
                .setShowTimerViewFlag(true)
                .setTimerTip("发送时间")
                .setShowDateRangeFlag(true)
                .setStartDateTip("开始时间")
                .setEndDateTip("结束时间")
                .setDateRangeType(TimePickerView.Type.ALL);

        MultiMediaInputModel multiMediaInputModel = new MultiMediaInputModel();
        String unitName;
        // Unit and department names come from the local contact database for the current web id,
        // and are copied into new lists before being handed to the model.
        ArrayList<String> unitNameList = new ArrayList<String>(ContactDb.getInstance(context).getUnitNameList(
                CommonUtil.getWebId(context)));
        ArrayList<String> deptNameList = new ArrayList<String>(ContactDb.getInstance(context).getDeptNameList(
                CommonUtil.getWebId(context)));
        multiMediaInputModel.setDeptNameList(deptNameList);
        // The school name is set only for a school master whose school name is non-empty;
        // otherwise the model keeps its own default.
        if (getUserInfo().isSchoolMasterFlag() && !StringUtil.isEmpty(getUserInfo().getSchoolName())) {
            unitName = getUserInfo().getSchoolName();
            multiMediaInputModel.setSchoolName(unitName);
        }
        multiMediaInputModel.setUnitNameList(unitNameList);
        multiMediaInputModel.setTitle(getDefaultTitle());
        // The default start is 30 minutes from now (1,800,000 ms) and the end 150 minutes from now
        // (9,000,000 ms), giving a two-hour meeting. Each bound reads the clock separately.
        multiMediaInputModel.setSendStartDate(System.currentTimeMillis() + 30*60*1000).setSendEndDate(System.currentTimeMillis() + 150*60*1000);

        // The listener recomputes the publish button state on every change the input view reports.
        mmivInput.setConfig(multiMediaInputConfig)
                .setInitDataModel(multiMediaInputModel)
                .setOnMultiMediaInputViewDataModelChangedListener((view, dataModel) -> updatePublishBtnUi(dataModel))
                .build();

        rlMeetingPlace = findViewById(R.id.rl_meeting_place);
        tvMeetingPlaceLabel = rlMeetingPlace.findViewById(R.id.tv_meeting_place_label);
        etMeetingPlace = rlMeetingPlace.findViewById(R.id.et_meeting_place);
        tvMeetingPlaceLabel.setText("会议地点");
        etMeetingPlace.setHint("请输入会议地点(2~20字)");
        EmojiUtil.setProhibitEmoji(etMeetingPlace);
        // Back while the place field has focus only hides the keyboard and drops focus, and is
        // consumed for the field. Other keys return false and reach the field as usual.
        etMeetingPlace.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode ==KeyEvent.KEYCODE_BACK && etMeetingPlace.hasFocus()) {
                UIUtil.hideKeyBoard(context, etMeetingPlace);
                etMeetingPlace.clearFocus();
                return true;
            }
            return false;
        });
        RxTextView.afterTextChangeEvents(etMeetingPlace)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }
                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        // The check uses the trimmed text. A 23-character entry is cut to its
                        // first 20 characters, and a toast reports the limit.
                        String meetingPlace = StringUtil.trim(etMeetingPlace.getText().toString());
                        if (meetingPlace.length() > 20) {
                            String content = meetingPlace.substring(0, 20);
                            ToastUtil.displayToastShort(context, "输入字符最大长度为:20");
                            // Setting the text fires another after-change event, but the text is
                            // now 20 characters long, so the branch does not run again.
                            etMeetingPlace.setText(content);
                            // Puts the caret at the end, since setText would otherwise move it.
                            etMeetingPlace.setSelection(etMeetingPlace.getText().length(),etMeetingPlace.getText().length());
                        }
                        // The place text is not part of the input model, so the button state is
                        // also refreshed here from the current model.
                        updatePublishBtnUi(mmivInput.getDataModel());
                    }
                });
    }

    private String getDefaultTitle(){
        // Today's date in the year-month-day pattern, followed by the meeting suffix, is the
        // initial title.
        return StringUtil.connectStrings(DateUtil.getCurrentTime("yyyy年MM月dd日"), "会议");
    }

    private void updatePublishBtnUi(MultiMediaInputModel dataModel) {
        List<GroupModel> personDataList = dataModel.getPersonDataList();
        // The button is enabled only if all of these hold: at least one participant, a title of 2
        // or more characters, text content or an attachment, and an untrimmed place of 2 or more
        // characters. For example, a title of one character keeps it disabled.
        if ((personDataList == null || personDataList.size() == 0) || StringUtil.isEmpty(dataModel.getTitle()) || dataModel.getTitle().length() < 2 ||
                ((StringUtil.isEmpty(dataModel.getContent())) && !mmivInput.hasAttach()) || etMeetingPlace.getText().toString().length() < 2 ) {
            qmuiBtnPublish.setEnabled(false);
        } else {
            qmuiBtnPublish.setEnabled(true);
        }
    }

    private void checkNeedSaveCacheOrFinish() {
        // With unsaved input, a dialog asks whether to keep a draft. Confirm saves the cache and
        // closes; cancel deletes it and closes. Tapping outside only dismisses the dialog.
        if (mmivInput.hasContent()) {
            XXTNewTwoButtonDialog xxtNewTwoButtonDialog = new XXTNewTwoButtonDialog(context)
                    .setTitle("是否保存草稿?")
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                        @Override
                        public void onBtnConfirmClick() {
                            mmivInput.saveCache();
                            Logger.getInstance(context).writeClickLog("点击保存草稿按钮", getActivityName(), getActivityUrl(),
                                    "点击保存草稿按钮");
                            finish();
                        }

                        @Override
                        public void onBtnCancelClick() {
                            Logger.getInstance(context).writeClickLog("点击不保存草稿按钮", getActivityName(), getActivityUrl(),
                                    "点击不保存草稿按钮");
                            mmivInput.deleteCache();
                            finish();
                        }
                    }).build();
            xxtNewTwoButtonDialog.setCanceledOnTouchOutside(true);
            xxtNewTwoButtonDialog.show();
        } else {
            // With nothing entered, any leftover draft is deleted so it is not restored next time.
            mmivInput.deleteCache();
            finish();
        }
    }

    /**
     * Checks run in order (participants, title present, title length, content or attachment), and
     * only the first failure is shown as a toast. The click is logged whether or not validation
     * passes.
     */
    @OnClick(R2.id.qmui_btn_submmit_meeting_publish_activity)
    public void sendMeeting() {

        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        List<GroupModel> personDataList = dataModel.getPersonDataList();
        if ((personDataList == null || personDataList.size() == 0)) {
            ToastUtil.displayToastShort(context, "请选择联系人");
        } else if (StringUtil.isEmpty(dataModel.getTitle())) {
            ToastUtil.displayToastShort(context, "请输入会议主题");
        } else if (dataModel.getTitle().length()<2) {
            ToastUtil.displayToastShort(context, "会议主题长度应该在两个字以上");
        } else if ((StringUtil.isEmpty(mmivInput.getDataModel().getContent())) && !mmivInput.hasAttach()) {
            ToastUtil.displayToastShort(context, "请输入会议内容");
        }  else {
            prepareDataAndSend();
        }
        Logger.getInstance(context).writeClickLog("点击发送", getActivityName(), getActivityUrl(), "");
    }

    /**
     * Turns the image, video and media lists into upload entries, then gives the presenter the
     * participants, texts, files, send time, date range and raw place text.
     */
    private void prepareDataAndSend(){
        MultiMediaInputModel dataModel = mmivInput.getDataModel();
        if(dataModel != null){
            ArrayList<FileUploadPO> fileUploadPOs = FilesUploadHelper.getFileUploadPOListByMediaList(dataModel.getImageUrlList(),
                    dataModel.getVideoUrlList(), dataModel.getMediaModelList(), true);
            presenter.sendMeeting(dataModel.getPersonDataList(),
                    dataModel.getTitle(),
                    dataModel.getContent(),
                    fileUploadPOs,
                    dataModel.getSendTime(),
                    dataModel.getSendStartDate(),
                    dataModel.getSendEndDate(),
                    etMeetingPlace.getText().toString());
        }
    }

    @Override
    protected String getActivityName() {
        // Returned as the page name passed to every click log on this screen.
        return "新建会议页面";
    }
}
