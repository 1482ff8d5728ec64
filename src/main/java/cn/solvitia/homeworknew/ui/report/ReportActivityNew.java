/*
 * Shows a homework report: the homework's content and attachments, then each class's students
 * grouped by completion state, with actions to correct or view work, remind parents, post a
 * notice, switch class, delete or complain. onCreate injects the presenter and wid, then asks the
 * presenter for the homework detail. onGetHomeworkDetail stores the model, draws it and requests
 * finish detail, and onGetFinishDetail stores the per-class list and renders the class at
 * selectUnitIndex. The click handlers read unitDataList, selectUnitIndex and the current label of
 * btnCorrect to decide what to do. The presenter callbacks that touch views re-post their work to
 * the main thread through Observable.just(...).observeOn.
 */
package cn.solvitia.homeworknew.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.JsonToMapUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.LinkModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.base.commons.widget.menupop.MenuPop;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.commons.widget.MultiMediaMessageViewNew;
import cn.solvitia.commons.widget.personsortnew.PersonItemModel;
import cn.solvitia.commons.widget.personsortnew.PersonSortModel;
import cn.solvitia.commons.widget.personsortnew.PersonSortNewView;
import cn.solvitia.commons.widget.personsortnew.UnitPersonModel;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.domain.AttachFileEnum;
import cn.solvitia.homeworknew.internal.domain.AttachFileModel;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the ReportMvpView for reportPresenter, which reports results back through the on...
 * callbacks below; attachView in onCreate and detachView in onDestroy bound that link.
 */
public class ReportActivityNew extends HomeworkNewBaseActivity implements ReportMvpView {


    /**
     * Filled by the activity component in onCreate, which must happen before attachView and
     * getHomeworkDetail are called on it.
     */
    @Inject
    ReportPresenter reportPresenter;
    @BindView(R.id.tv_change_class)
    TextView tvChangeClass;

    /**
     * Homework id kept as a string; ARouter injection sets it first and initData may then
     * overwrite it from PARAM_MODULE_ROUTER_PARAMS, and it is parsed to int with IntUtil.parseInt
     * wherever an int is needed.
     */
    @Autowired(name = "PARAM_HOMEWORK_NEW_REPORT_ACTIVITY_WID_STRING")
    String wid;

    @BindView(R.id.btn_correct)
    QMUIRoundButton btnCorrect;

    @BindView(R.id.btn_notice)
    QMUIRoundButton btnNotice;

    @BindView(R.id.multi_media_message_view)
    MultiMediaMessageViewNew multiMediaMessageView;


    @BindView(R.id.person_sort_view)
    PersonSortNewView personSortView;
    @BindView(R.id.tv_unit_finish_detail_tip)
    TextView tvUnitFinishDetailTip;

    @BindView(R.id.iftv_right)
    IconFontTextView iftvRight;

    @BindView(R.id.rl_person_sort)
    RelativeLayout rlPersonSort;

    /**
     * Stays null until onGetHomeworkDetail delivers it; showBtn, buildFinishDetailUi and the click
     * handlers read it without a null check, while updateHomeworkFinishDetail and buildDetailUi's
     * body do check it.
     */
    private HomeworkModel homeworkModel;

    private Context context;

    /**
     * Index into unitDataList of the class being shown; starts at 0 and is changed only in
     * buildFinishDetailUi after a bounds check, so it survives finish-detail refreshes while still
     * in range.
     */
    private int selectUnitIndex;

    /**
     * One entry per class, replaced whole by onGetFinishDetail; while it is empty, every size
     * check in the click handlers fails and the handlers do nothing.
     */
    List<UnitPersonModel> unitDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_new_system);
        ButterKnife.bind(this);
        getHomeworkNewActivityComponent().inject(this);
        context = this;
        ARouter.getInstance().inject(this);
        initData();
        initView();
        reportPresenter.attachView(this);
        // Starts the load chain: homework detail arrives in onGetHomeworkDetail, which then asks
        // for finish detail that arrives in onGetFinishDetail.
        reportPresenter.getHomeworkDetail(wid);

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateHomeworkFinishDetail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportPresenter.detachView();
    }

    /**
     * Needs the loaded homework because the request passes its isFeedback flag along with wid;
     * before the detail arrives this does nothing.
     */
    private void updateHomeworkFinishDetail() {
        if (homeworkModel != null) {
            reportPresenter.getHomeworkFinishDetail(wid, homeworkModel.getIsFeedback());
        }
    }


    @OnClick({R.id.btn_correct})
    public void gotoHomeworkListDetailActivity() {
        try {
            if (btnCorrect.getText().toString().contains("批改") || btnCorrect.getText().toString().contains("查看")) {
                // Does nothing, including the click log, until finish detail has loaded for a
                // class at selectUnitIndex.
                if (unitDataList.size() > selectUnitIndex) {
                    UnitPersonModel unitPersonModel = unitDataList.get(selectUnitIndex);
                    List<PersonSortModel> personSortList = unitPersonModel.getPersonSortList();
                    List<PersonItemModel> dataList = new ArrayList<>();
                    if (personSortList != null && personSortList.size() > 0) {
                        for (PersonSortModel personSortModel : personSortList) {
                            // Only students in the finished, corrected and not-corrected groups
                            // are collected, in the order their groups appear; unfinished and
                            // excellent groups are skipped.
                            if (personSortModel.getType() == PersonListTypeEnum.TYPE_NOT_CORRECT.getType() ||
                                    personSortModel.getType() == PersonListTypeEnum.TYPE_CORRECTED.getType() ||
                                    personSortModel.getType() == PersonListTypeEnum.TYPE_FINISH.getType()
                            ) {
                                dataList.addAll(personSortModel.getPersonList());
                            }
                        }
                    }
                    if (dataList.size() > 0) {
                        ArrayList<StuFinishInfo> stuFinishInfoList = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            // Each person's data is expected to be a Gson JsonObject; a different
                            // type fails the cast and the outer catch ends the click.
                            JsonObject data = (JsonObject) dataList.get(i).getPersonData();
                            StuFinishInfo stuFinishInfo = new Gson().fromJson(data, StuFinishInfo.class);
                            stuFinishInfoList.add(stuFinishInfo);
                        }
                        // currentSeq becomes the index of the first student whose isComment is 0,
                        // so the detail page opens there; for isComment values [1, 1, 0, 0] it is
                        // 2, and if every student has a comment it stays 0.
                        int currentSeq = 0;

                        for (int i = 0; i < stuFinishInfoList.size(); i++) {
                            if (stuFinishInfoList.get(i).getIsComment() == 0) {
                                currentSeq = i;
                                break;
                            }
                        }

                        // The whole collected list is sent, not only uncommented students,
                        // together with the class's unitId, the homework title and its wbaType.
                        ARouter.getInstance()
                                .build("/homeworknew/HomeworkListDetailActivity")
                                .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WID_INT", IntUtil.parseInt(wid))
                                .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_CURRENT_SEQ_INT", currentSeq)
                                .withString("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_UNIT_ID_STRING", unitPersonModel.getUnitId())
                                .withString("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_HOMEWORK_TITLE_STRING", homeworkModel.getName())
                                .withParcelableArrayList("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_STU_FINISH_INFO_LIST_PARCELABLE", stuFinishInfoList)
                                .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_DETAIL_ACTIVITY_WBA_TYPE_INT", homeworkModel.getWbaType())
                                .navigation();
                    } else {
                        // No submitted students: the toast wording follows whichever label the
                        // button currently shows.
                        if (btnCorrect.getText().toString().contains("批改")) {
                            ToastUtil.displayToastShort(context, "有学生提交作业后，才可以批改");
                        } else {
                            ToastUtil.displayToastShort(context, "有学生提交作业后，才可以查看");
                        }
                    }
                    Logger.getInstance(context).writeClickLog("点击作业批改", getActivityName(), getActivityUrl(), "");
                }
            } else if (btnCorrect.getText().equals("提醒家长")) {
                // Reminder path: the presenter gets wid and the selected class's unitId; the click
                // log is written even when no class is loaded.
                if (unitDataList.size() > selectUnitIndex) {
                    UnitPersonModel unitPersonModel = unitDataList.get(selectUnitIndex);
                    reportPresenter.unfinishRemind(wid, unitPersonModel.getUnitId());
                }
                Logger.getInstance(context).writeClickLog("点击提醒家长", getActivityName(), getActivityUrl(), "");
            }
        } catch (Exception e) {
            // Failures here are only printed, so the click ends with no message to the user.
            e.printStackTrace();
        }
    }


    @OnClick({R.id.btn_notice})
    public void gotoNotice() {
        try {
            if (unitDataList.size() > selectUnitIndex) {
                Bundle bundle = new Bundle();
                UnitPersonModel unitPersonModel = unitDataList.get(selectUnitIndex);

                // unitId and unitType are strings on the model and are parsed to int for the
                // notice page.
                Postcard postcard = ARouter.getInstance()
                        .build("/homeworknew/HomeworkNotifyNewActivity")
                        .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_UNIT_ID_INT", IntUtil.parseInt(unitPersonModel.getUnitId()))
                        .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_UNIT_TYPE_INT", IntUtil.parseInt(unitPersonModel.getUnitType()))
                        .withString("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_UNIT_NAME_STRING", unitPersonModel.getUnitName())
                        .withString("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_HOMEWORK_TITLE_STRING", homeworkModel.getName());
                List<PersonSortModel> personSortList = unitPersonModel.getPersonSortList();
                if (personSortList != null) {
                    ArrayList<StuFinishInfo> finishList = new ArrayList<>();
                    ArrayList<StuFinishInfo> unfinishList = new ArrayList<>();
                    ArrayList<StuFinishInfo> excellentList = new ArrayList<>();
                    for (PersonSortModel personSort : personSortList) {
                        List<PersonItemModel> personList = personSort.getPersonList();
                        if (personList != null) {
                            for (PersonItemModel itemModel : personList) {
                                JsonObject data = (JsonObject) itemModel.getPersonData();
                                StuFinishInfo stuFinishInfo = new Gson().fromJson(data, StuFinishInfo.class);
                                // Finished, corrected and not-corrected groups all go to
                                // finishList; a student listed in several groups is added once per
                                // group, and groups whose type matches no enum code are dropped.
                                if (personSort.getType() == PersonListTypeEnum.TYPE_CORRECTED.getType() ||
                                        personSort.getType() == PersonListTypeEnum.TYPE_NOT_CORRECT.getType() ||
                                        personSort.getType() == PersonListTypeEnum.TYPE_FINISH.getType()
                                ) {
                                    finishList.add(stuFinishInfo);
                                } else if (personSort.getType() == PersonListTypeEnum.TYPE_UNFINISH.getType()) {
                                    unfinishList.add(stuFinishInfo);
                                } else if (personSort.getType() == PersonListTypeEnum.TYPE_EXCELLENT.getType()) {
                                    excellentList.add(stuFinishInfo);
                                }

                            }
                        }
                    }
                    // The three lists are attached only when the class has a personSortList;
                    // otherwise the notice page gets none of these keys.
                    postcard.withParcelableArrayList("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_FINISH_LIST__PARCELABLE", finishList);
                    postcard.withParcelableArrayList("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_UNFINISH_LIST_PARCELABLE", unfinishList);
                    postcard.withParcelableArrayList("PARAM_HOMEWORK_NEW_HOMEWORK_NOTIFY_NEW_ACTIVITY_EXCELLENT_LIST_PARCELABLE", excellentList);
                }
                // Navigation and the click log happen only when a class is loaded; any exception
                // in this method is swallowed without a message.
                postcard.navigation();
                Logger.getInstance(context).writeClickLog("点击通报", getActivityName(), getActivityUrl(), "");
            }
        } catch (Exception e) {
        }
    }


    private void initData() {
        // When launched through the generic module router, PARAM_MODULE_ROUTER_PARAMS carries a
        // JSON string whose wid key, if present and non-null, replaces the value ARouter injected;
        // any parse failure leaves wid unchanged.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("PARAM_MODULE_ROUTER_PARAMS")) {
                    Map routerParams = JsonToMapUtil.toMap(intent.getStringExtra("PARAM_MODULE_ROUTER_PARAMS"));
                    if (routerParams.containsKey("PARAM_HOMEWORK_NEW_REPORT_ACTIVITY_WID_STRING") && routerParams.get("PARAM_HOMEWORK_NEW_REPORT_ACTIVITY_WID_STRING") != null) {
                        wid = routerParams.get("PARAM_HOMEWORK_NEW_REPORT_ACTIVITY_WID_STRING").toString();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Sets up the title bar and wires the back and more buttons through RxView, each tied to
        // the activity lifecycle by bindToLifecycle().
        IconFontTextView iftvTopLeft = findViewById(R.id.iftv_top_left);
        TextView tvTopTitle = findViewById(R.id.tv_top_title);
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText("作业报告");
        iftvRight.setVisibility(View.VISIBLE);
        // throttleFirst keeps only the first tap in each 2-second window, so a double tap finishes
        // the page once and logs once.
        RxView.clicks(iftvTopLeft)
                .compose(bindToLifecycle())
                .throttleFirst(2, TimeUnit.SECONDS)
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

        // The more button uses a 1-second window; errors on this stream are saved through Logger
        // rather than dropped.
        RxView.clicks(iftvRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        showComplainPopWindow();
                        Logger.getInstance(context).writeClickLog("点击更多", getActivityName(), getActivityUrl(), "");

                    }
                });
    }


    @Override
    public void onFailed(String message) {
        Observable.just(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtil.displayToastShort(context, s);

                    }
                });
    }

    @Override
    public void onGetHomeworkDetail(HomeworkModel homeworkModel) {
        Observable.just(homeworkModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeworkModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HomeworkModel homeworkModel) {
                        // Must come before buildDetailUi and updateHomeworkFinishDetail, since
                        // both read the field rather than the parameter.
                        ReportActivityNew.this.homeworkModel = homeworkModel;
                        buildDetailUi();
                        updateHomeworkFinishDetail();
                    }
                });
    }

    @Override
    public void onGetFinishDetail(List<UnitPersonModel> list) {
        Observable.just(list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UnitPersonModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<UnitPersonModel> unitPersonModelList) {
                        unitDataList = unitPersonModelList;
                        if (unitDataList.size() > 1) {
                            //一个班级不用显示
                            tvChangeClass.setVisibility(View.VISIBLE);
                        } else {
                            tvChangeClass.setVisibility(View.GONE);
                        }
                        // Falls back to the first class when the old index is now out of range;
                        // for example, with class 2 selected and a refresh returning two classes,
                        // class 0 is shown.
                        if (selectUnitIndex < unitDataList.size()) {
                            buildFinishDetailUi(selectUnitIndex);
                        } else {
                            buildFinishDetailUi(0);
                        }
                    }
                });
    }

    @Override
    public void onDeleteHomeworkSuccess() {
        ToastUtil.displayToastShort(context, "作业已删除");
        RxBusWithTag.getInstance().send("TAG_AFTER_DELETE_HOMEWORK", wid);
        finish();
    }

    @Override
    public void onDeleteHomeworkFail(String error) {
        // An empty or null error from the presenter is replaced by a generic retry message.
        if (StringUtil.isEmpty(error)) {
            error = "删除失败，请稍后再试";
        }
        ToastUtil.displayToastShort(context, error);
    }

    private void showComplainPopWindow() {
        // Menu position 0 deletes; any other position opens the complaint page.
        String[] stringItems = {"删除", "投诉"};
        new MenuPop(context)
                .setMenus(stringItems)
                .setAnchor(iftvRight)
                .setPopMenuClickListener(position -> {
                    if (position == 0) {
                        deleteHomework();
                    } else {
                        gotoComplain();
                    }
                }).popUp();
    }

    private void deleteHomework() {
        // The delete request goes out only on confirm; the click log below is written when the
        // dialog is shown, whether or not the user confirms.
        new XXTNewTwoButtonDialog(context)
                .setTitle("删除后作业内容将无法查看，是否确认删除？")
                .setConfirmText("删除")
                .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        reportPresenter.deleteHomework(wid);
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                })
                .build()
                .show();
        Logger.getInstance(context).writeClickLog("点击删除", getActivityName(), getActivityUrl(), "");
    }

    private void gotoComplain() {
        // Uses the loaded homework's wid when available, otherwise wid parsed from the string,
        // with complaint category "13".
        String url = ComplaintUtil.getComplaintUrl("13", String.valueOf(homeworkModel == null ? IntUtil.parseInt(wid) : homeworkModel.getWid()));
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
        Logger.getInstance(context).writeClickLog("点击投诉", getActivityName(), getActivityUrl(), "");
    }

    private void buildDetailUi() {
        // Fills the message view from homeworkModel; the subtitle shows the send time as a day
        // text from DateUtil.getDayFormatText followed by HH:mm, and the end time in the same form
        // goes into the bottom tip.
        if (homeworkModel != null) {
            // 发送时间
            String sendStr = StringUtil.connectStrings(
                    DateUtil.getDayFormatText(
                            DateUtil.getDateStrBytime(String.valueOf(homeworkModel.getSendDate()), "yyyy-MM-dd"), "yyyy-MM-dd"),
                    " ", DateUtil.getDateStrBytime(String.valueOf(homeworkModel.getSendDate()), "HH:mm"));

            String endStr = StringUtil.connectStrings(
                    DateUtil.getDayFormatText(
                            DateUtil.getDateStrBytime(String.valueOf(homeworkModel.getEndDate()), "yyyy-MM-dd"), "yyyy-MM-dd"),
                    " ", DateUtil.getDateStrBytime(String.valueOf(homeworkModel.getEndDate()), "HH:mm"));
            String subTitle = sendStr;
            multiMediaMessageView.setTitle(homeworkModel.getName())
                    .setTitleImageDrawable(getDrawable(R.drawable.ic_mm_homework))
                    .setSubTitle(subTitle)
                    .setContent(homeworkModel.getContent());

            // An endDate of 0 or less means no deadline, so the bottom tip and its title are
            // cleared; otherwise isEnd above 0 picks the closed colors and title, and only isEnd
            // exactly 1 appends "已截止" to the end time and turns its text red-orange.
            if (homeworkModel.getEndDate() > 0) {
                if (homeworkModel.getIsEnd() > 0) {
                    multiMediaMessageView.setBottomTipTitle("已截止", ContextCompat.getColor(context, R.color.color_light_pink), ContextCompat.getColor(context, R.color.hompage_badge_bg_color), ContextCompat.getColor(context, R.color.hompage_badge_bg_color));
                } else {
                    multiMediaMessageView.setBottomTipTitle("截止时间", ContextCompat.getColor(context, R.color.color_red_orange_light), ContextCompat.getColor(context, R.color.color_red_orange), ContextCompat.getColor(context, R.color.color_red_orange));
                }
                String tipEnd = endStr;
                if (homeworkModel.getIsEnd() == 1) {
                    tipEnd = StringUtil.connectStrings(tipEnd, "已截止");
                    multiMediaMessageView.setBottomTipTextColor(ContextCompat.getColor(context, R.color.color_red_orange));
                } else {
                    multiMediaMessageView.setBottomTipTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                }
                multiMediaMessageView.setBottomTip(tipEnd);
            } else {
                multiMediaMessageView.setBottomTip("");
                multiMediaMessageView.setBottomTipTitle("", 0, 0, 0);
            }

            // Attachments are split by appType: images and videos go into URL lists, audio, links
            // and files become media models, and unknown types are skipped, each list keeping
            // attachList order.
            if (homeworkModel.getHasAttach() > 0) {
                List<AttachFileModel> homeworkAttachList = homeworkModel.getAttachList();
                if (homeworkAttachList != null) {
                    List<String> imageUrlList = new ArrayList<>();
                    List<MediaModel> mediaModelList = new ArrayList<>();
                    ArrayList<String> videoUrlList = new ArrayList<>();
                    for (AttachFileModel attachFileModel : homeworkAttachList) {
                        if (AttachFileEnum.ATTACH_IMAGE.getCode() == attachFileModel.getAppType()) {
                            imageUrlList.add(attachFileModel.getFilePath());
                        } else if (AttachFileEnum.ATTACH_VIDEO.getCode() == attachFileModel.getAppType()) {
                            videoUrlList.add(attachFileModel.getFilePath());
                        } else if (AttachFileEnum.ATTACH_AUDIO.getCode() == attachFileModel.getAppType()) {
                            AudioModel audioModel = new AudioModel();
                            audioModel.setAudioUrl(attachFileModel.getFilePath());
                            audioModel.setAudioDuration(attachFileModel.getVoiceDuration());
                            mediaModelList.add(audioModel);
                        } else if (AttachFileEnum.ATTACH_LINK.getCode() == attachFileModel.getAppType()) {
                            LinkModel linkModel = new LinkModel();
                            linkModel.setUrl(attachFileModel.getFilePath());
                            linkModel.setLinkName(attachFileModel.getFileName());
                            mediaModelList.add(linkModel);
                        } else if (AttachFileEnum.ATTACH_FILE.getCode() == attachFileModel.getAppType()) {
                            FileModel fileModel = new FileModel();
                            fileModel.setFileUrl(attachFileModel.getFilePath());
                            fileModel.setFileName(attachFileModel.getFileName());
                            mediaModelList.add(fileModel);
                        }
                    }
                    multiMediaMessageView.setImageUrlList(imageUrlList)
                            .setVideoUrlList(videoUrlList)
                            .setMediaModelList(mediaModelList);
                }
            }
            // build() applies every setting made above to the view; showBtn then sets the initial
            // button state from the homework's type and feedback flag.
            multiMediaMessageView.build();
        }
        showBtn();
    }

    @OnClick({R.id.rl_person_sort})
    public void changeClass() {
        if (unitDataList.size() > 1) {
            QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
            builder.setGravityCenter(true)
                    .setSkinManager(QMUISkinManager.defaultInstance(context))
                    .setTitle("选择班级")
                    .setAddCancelBtn(true)
                    .setAllowDrag(false)
                    .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                        dialog.dismiss();
                        // Positions outside the current list are ignored; a valid pick redraws
                        // that class and broadcasts its unitId under TAG_CHANGE_CLASS.
                        if (position >= 0 && position < unitDataList.size()) {
                            buildFinishDetailUi(position);
                            RxBusWithTag.getInstance().send("TAG_CHANGE_CLASS", unitDataList.get(position).getUnitId());
                        }
                    });
            for (UnitPersonModel personModel : unitDataList) {
                builder.addItem(personModel.getUnitName());
            }
            QMUIBottomSheet sheet = builder.build();
            sheet.setOnCancelListener(dialog -> {

            });
            sheet.show();
            Logger.getInstance(context).writeClickLog("点击切换班级", getActivityName(), getActivityUrl(), "");
        }
    }

    private void showBtn() {
        // KSL and TTL homework always shows both buttons with the view label; other homework shows
        // both only when isFeedback equals FEED_BACK_COMMIT, leaving btnCorrect's text as it was,
        // and hides both otherwise.
        if (homeworkModel.getWbaType() == HomeworkModel.WBA_TYPE_KSL || homeworkModel.getWbaType() == HomeworkModel.WBA_TYPE_TTL) {
            btnCorrect.setVisibility(View.VISIBLE);
            btnCorrect.setText("查看作业");
            btnNotice.setVisibility(View.VISIBLE);
        } else {
            if (homeworkModel.getIsFeedback() == HomeworkModel.FEED_BACK_COMMIT) {
                btnCorrect.setVisibility(View.VISIBLE);
                btnNotice.setVisibility(View.VISIBLE);
            } else {
                btnCorrect.setVisibility(View.GONE);
                btnNotice.setVisibility(View.GONE);
            }
        }
    }

    private void buildFinishDetailUi(int index) {
        // An out-of-range index does nothing and leaves selectUnitIndex unchanged; otherwise the
        // selection, class name and student tabs are updated for that class.
        if (unitDataList.size() > index) {
            selectUnitIndex = index;
            rlPersonSort.setVisibility(View.VISIBLE);
            UnitPersonModel unitPersonModel = unitDataList.get(index);
            tvUnitFinishDetailTip.setText(unitPersonModel.getUnitName());
            // Finished and total counts are shown only when the homework collects feedback;
            // otherwise the status reads 0 and 0.
            if (homeworkModel.getIsFeedback() > 0) {
                personSortView.setStatus(IntUtil.parseInt(unitPersonModel.getFinishNum()), IntUtil.parseInt(unitPersonModel.getTotalNum()));
            } else {
                personSortView.setStatus(0, 0);
            }
            personSortView.setTitle("")
                    .setDataList(unitPersonModel.getPersonSortList())
                    .setOnPageChangeListener(new PersonSortNewView.OnTabPageChangeListener() {
                        @Override
                        public void onPageChangeListener(PersonSortModel personSortModel) {
                            // Switching tabs changes btnCorrect's role by tab title: the
                            // unfinished tab shows the reminder label, the excellent tab hides the
                            // button, and any other tab restores the correct label.
                            if (personSortModel.getTitle().contains("未完成")) {
                                btnCorrect.setVisibility(View.VISIBLE);
                                btnCorrect.setText("提醒家长");
                            } else if (personSortModel.getTitle().contains("优秀")) {
                                btnCorrect.setVisibility(View.GONE);
                            } else {
                                // The label is set before showBtn, so KSL and TTL homework ends
                                // with the view label while other types keep the correct label and
                                // get their visibility from showBtn.
                                btnCorrect.setText("批改作业");
                                showBtn();
                            }
                        }
                    })
                    .build();
        }
    }

    @Override
    protected String getActivityName() {
        return "作业报告页面";
    }

    /**
     * Codes compared with PersonSortModel.getType() in the click handlers to tell student groups
     * apart; values 1, 4 and 5 count as submitted work.
     */
    public enum PersonListTypeEnum {
        TYPE_FINISH(1),
        //未完成
        TYPE_UNFINISH(2),
        //优秀
        TYPE_EXCELLENT(3),
        //已批改
        TYPE_CORRECTED(4),
        //未批改
        TYPE_NOT_CORRECT(5);

        /**
         * Mutable through setType, so a change affects every use of that constant in the process.
         */
        private int type;

        PersonListTypeEnum(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
