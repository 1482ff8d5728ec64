/*
 * Runs a grade-setup screen where the user picks a class, exam type, exam name, subjects, scoring
 * rule, and either an auto-total or a level scheme before entering scores. The screen is a list of
 * SettingModel rows, each tagged with a setting type from 1 to 7 and drawn by SettingListAdapter.
 * Tapping a row opens a BottomDialogFragment built from a cached list; if that cache is empty, the
 * presenter fetches it first and the success callback opens the dialog. Presenter results arrive
 * through paired onSuccess/onFailed callbacks that refill the caches on the main thread. Public
 * methods apply the user's picks to the rows and selected-* fields, and clickBtnNext validates,
 * loads the class's students and hands a GradeInfo to the input screen.
 */
package cn.solvitia.grade.ui.settinggrade;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.grade.R;
import cn.solvitia.grade.R2;
import cn.solvitia.grade.internal.domain.ExamTypeModel;
import cn.solvitia.grade.internal.domain.GradeInfo;
import cn.solvitia.grade.internal.domain.GradeUnitModel;
import cn.solvitia.grade.internal.domain.LevelModel;
import cn.solvitia.grade.internal.domain.SettingModel;
import cn.solvitia.grade.internal.domain.StudentSubject;
import cn.solvitia.grade.internal.domain.Subject;
import cn.solvitia.grade.ui.base.GradeBaseActivity;
import cn.solvitia.grade.ui.settinggrade.bottomdialogfragment.BottomDialogFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as both the MVP view for SettingGradePresenter and the row listener for SettingListAdapter.
 * All screen state lives in the fields below, and most presenter results are moved to the main
 * thread before they touch it.
 */
public class SettingGradeActivity extends GradeBaseActivity implements SettingGradeMvpView, SettingListAdapter.SettingListAdapterListener {

    @ActivityContext
    @Inject
    Context context;

    @Inject
    SettingGradePresenter settingGradePresenter;

    /**
     * ARouter fills this from the launching intent and it may arrive null; initData replaces null
     * with an empty list so the size checks in clickSettingItem work.
     */
    @Autowired(name = "PARAM_GRADE_SETTING_GRADE_ACTIVITY_GRADE_UNIT_MODEL_LIST")
    ArrayList<GradeUnitModel> gradeUnitModelList;

    /**
     * Optional name from the intent that prefills the exam-name row in initData;
     * onSuccessGetOrgName later overwrites it, and updateExamName uses it as the first part of
     * generated names.
     */
    @Autowired(name = "PARAM_GRADE_SETTING_GRADE_ACTIVITY_ORG_NAME_STRING")
    String orgName;

    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;

    @BindView(R2.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R2.id.rlv_setting_list)
    RecyclerView rlvSettingList;

    @BindView(R2.id.qmui_btn_next)
    QMUIRoundButton qmuiBtnNext;


    /**
     * Rows shown by the adapter. Code finds them by setting type, not by position, because
     * switching the scoring rule removes row 6 or 7 and appends the other at the end.
     */
    private List<SettingModel> settingModelList = new ArrayList<>();
    private SettingListAdapter settingListAdapter;
    /**
     * Exam types fetched by the presenter; while this is empty, tapping the type-2 row fetches
     * instead of opening the dialog.
     */
    private List<ExamTypeModel> examTypeModelList = new ArrayList<>();
    /**
     * Every subject offered in the subject dialog, both fetched ones and custom ones (type 2)
     * appended by onSuccessSaveCustomSubject.
     */
    private List<Subject> subjectModelList = new ArrayList<>();
    /**
     * Class picked in the dialog. Its id drives the student fetch in clickBtnNext, and its value
     * feeds the generated exam name.
     */
    private SettingModel selectedUnitSettingModel;
    /**
     * Exam type picked in the dialog; it supplies the GradeInfo exam type id and the middle part
     * of the generated exam name.
     */
    private SettingModel selectedExamTypeSettingModel;
    /**
     * Custom exam type entered by the user. Only its text is read, to refill the dialog's input
     * when it reopens.
     */
    private SettingModel extraAddedExamTypeSettingModel;
    /**
     * Subjects handed to the input screen. setSelectedSubjectList places the 总分 entry last, and
     * the auto-total toggle may append the type-3 subject.
     */
    private ArrayList<Subject> selectedSubjectList = new ArrayList<>();
    /**
     * The cached subject whose type is 3; it stays null until a subject fetch contains one.
     */
    private Subject totalScoreSubject;
    /**
     * Chosen level scheme. It starts as a free-entry placeholder, so getScoreType returns 3 as
     * soon as the level row exists and no level has been picked.
     */
    private SettingModel selectedLevelSettingModel;
    /**
     * After a fetch, ordered as custom levels by descending id, then the free-entry item, then
     * built-in levels.
     */
    private List<LevelModel> levelModelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_grade);

        // Dagger injection must come before attachView and initData, which use the presenter and
        // context.
        getGradeActivityComponent().inject(this);
        ButterKnife.bind(this);
        // ARouter injection has to run before initData, which reads orgName and
        // gradeUnitModelList.
        ARouter.getInstance().inject(this);
        // The view is attached before initData sends its five requests, so their callbacks have a
        // view to reach.
        settingGradePresenter.attachView(this);

        // initData fills settingModelList first, then initView builds the adapter over that same
        // list object.
        initData();
        initView();
    }

    @Override
    protected String getActivityName() {
        return "设置成绩页面";
    }

    @Override
    public void initImmersionBar() {
        // Sets the status bar colour after the base class has done its own setup.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

    /**
     * Routes a delete request for a custom entry: type 4 goes to the subject delete, type 7 to the
     * level delete, and any other type is ignored. Results come back through
     * onSuccessDeleteCustomSubject or onSuccessDeleteCustomLevel.
     */
    public void deleteCustomSettingModel(SettingModel settingModel) {
        if (4 == settingModel.getSettingType()) {
            settingGradePresenter.deleteCustomSubject(settingModel);
        } else if (7 == settingModel.getSettingType()) {
            settingGradePresenter.deleteCustomLevel(settingModel);
        }
    }

    /**
     * Rebuilds selectedSubjectList from the dialog's picks, turning each row into a Subject (type
     * 2 if extra-added, otherwise 1), and writes the joined names into the subject row. The entry
     * named 总分 is held back and added last, so picks [总分, 语文, 数学] give 语文, 数学, 总分. A null argument
     * keeps the old selection but still blanks the row text.
     */
    public void setSelectedSubjectList(List<SettingModel> selectedList) {
        //选中的科目，用「、」连接
        String subjectNamesString = "";
        if (null != selectedList) {
            selectedSubjectList.clear();
            // This local hides the totalScoreSubject field, which this method leaves unchanged.
            Subject totalScoreSubject = null;
            for (SettingModel item : selectedList) {
                Subject subject = new Subject();
                subject.setSubjectId(item.getId());
                subject.setSubjectName(item.getSettingValue());
                subject.setType(item.isExtraAdded() ? 2 : 1);
                subject.setMax(item.getMax());
                subject.setHeadType(item.getHeadType());
                // Only the name decides which entry is the total; its type does not matter here.
                if (!item.getSettingValue().equals("总分")) {
                    subjectNamesString = StringUtil.connectStrings(subjectNamesString, item.getSettingValue(), "、");
                    selectedSubjectList.add(subject);
                } else {
                    totalScoreSubject = subject;
                }
            }
            if (null != totalScoreSubject) {
                selectedSubjectList.add(totalScoreSubject);
                //最后再拼【总分】
                subjectNamesString = StringUtil.connectStrings(subjectNamesString, totalScoreSubject.getSubjectName(), "、");
            }
            // Removes the last character of the joined text. The length check skips this when
            // nothing was joined.
            if (subjectNamesString.length() > 0) {
                subjectNamesString = subjectNamesString.substring(0, subjectNamesString.length() - 1);
            }

        }
        // Only the first type-4 row is updated; the break stops the scan there.
        if (null != settingModelList && settingModelList.size() > 0) {
            for (SettingModel item : settingModelList) {
                if (4 == item.getSettingType()) {
                    item.setSettingValue(subjectNamesString);
                    break;
                }
            }
        }
        // When the only pick is a non-custom 总分, the auto-total row is switched off.
        // clickSettingItem refuses to switch it on again while this state holds.
        if ((selectedSubjectList.size() == 1
                && selectedSubjectList.get(0).getType() != 2
                && selectedSubjectList.get(0).getSubjectName().equals("总分"))) {
            if (null != settingModelList && settingModelList.size() > 0) {
                for (SettingModel item : settingModelList) {
                    if (6 == item.getSettingType()) {
                        item.setSelected(false);
                        break;
                    }
                }
            }
        }

        // A single refresh covers both the subject text and the auto-total state.
        settingListAdapter.notifyDataSetChanged();

    }

    @Override
    public void clickSettingItem(SettingModel item) {
        if (null != item) {
            switch (item.getSettingType()) {
                //选择班级
                case 1:
                    // gradeUnitModelList is never null here, because initData replaces a null
                    // injected value.
                    if (gradeUnitModelList.size() > 0) {
                        showChooseClassDialog(gradeUnitModelList);
                    } else {
                        settingGradePresenter.getGradeUnitList(true);
                    }

                    break;

                //考试类型
                case 2:
                    if (examTypeModelList.size() > 0) {
                        showChooseExamTypeDialog(examTypeModelList);
                    } else {
                        settingGradePresenter.getExamTypeList(true);
                    }
                    break;

                //科目
                case 4:
                    if (subjectModelList.size() > 0) {
                        showChooseSubjectDialog(subjectModelList);
                    } else {
                        settingGradePresenter.getSubjectList(true);
                    }

                    break;

                //计分规则
                case 5:
                    showChooseCountRuleDialog();
                    break;

                //自动计算总分
                case 6:
                    // Auto-total cannot be toggled before any subject is picked.
                    if (null != selectedSubjectList && selectedSubjectList.size() == 0) {
                        ToastUtil.displayToastShort(context, "请先选择科目呦~");
                        return;
                    }

                    // This is the same lone-总分 test as in setSelectedSubjectList; here it stops
                    // the toggle with a hint.
                    if ((null != selectedSubjectList && selectedSubjectList.size() == 1
                            && selectedSubjectList.get(0).getType() != 2
                            && selectedSubjectList.get(0).getSubjectName().equals("总分"))) {
                        ToastUtil.displayToastShort(context, "至少再添加一门科目才能开启自动计算呦~");
                        return;
                    }

                    // The flag flips first. Only switching on appends the total subject, so
                    // switching off leaves an earlier-appended total in the selection and in the
                    // row text.
                    item.setSelected(!item.isSelected());
                    settingListAdapter.notifyDataSetChanged();
                    if (item.isSelected()) {
                        //选中时，将总分放进选中科目列表中
                        if (null != totalScoreSubject && null != selectedSubjectList && selectedSubjectList.size() > 0
                                && !selectedSubjectList.contains(totalScoreSubject)) {
                            selectedSubjectList.add(totalScoreSubject);

                            //刷新科目设置模块
                            for (SettingModel settingItem : settingModelList) {
                                if (4 == settingItem.getSettingType()) {
                                    if (!TextUtils.isEmpty(totalScoreSubject.getSubjectName())) {
                                        // Extends the row text directly instead of rebuilding it
                                        // from the list, so 语文、数学 becomes 语文、数学、总分.
                                        settingItem.setSettingValue(settingItem.getSettingValue() + "、" + totalScoreSubject.getSubjectName());
                                        settingListAdapter.notifyDataSetChanged();
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    break;

                //等第类型
                case 7:
                    // The level cache is only filled once the fetch succeeds; an empty cache
                    // triggers a fetch that opens the dialog.
                    if (levelModelList.size() > 0) {
                        showChooseLevelDialog(levelModelList);
                    } else {
                        settingGradePresenter.getLevelList(true);
                    }
                    break;
            }
        }
    }

    @Override
    public void afterTextInput() {
        refreshBtnNext();
    }

    @Override
    public void onSuccessGetGradeUnitList(List<GradeUnitModel> respList, boolean showActivityOrDialog) {
        // A one-item Observable moves the work onto the main thread, where the cache update and
        // dialog must run.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // A null response keeps the old cache; the dialog is then built from the cache,
                // not from respList.
                if (null != respList) {
                    gradeUnitModelList.clear();
                    gradeUnitModelList.addAll(respList);
                }

                // The flag is true only for fetches started by a tap; initData's prefetch passes
                // false and just fills the cache.
                if (showActivityOrDialog) {
                    showChooseClassDialog(gradeUnitModelList);
                }
            }
        });
    }

    @Override
    public void onFailedGetGradeUnitList(boolean showActivityOrDialog) {
        // Only user-started fetches show a failure toast, so the silent prefetches from initData
        // fail quietly.
        if (showActivityOrDialog) {
            toastFailed();
        }
    }

    @Override
    public void onSuccessGetOrgName(String name) {
        this.orgName = name;
        if (!TextUtils.isEmpty(name)) {
            for (SettingModel item : settingModelList) {
                if (3 == item.getSettingType()) {
                    item.setSettingValue(StringUtil.connectStrings(name, "考试"));
                    break;
                }
            }
            settingListAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onFailedGetOrgName() {

    }

    @Override
    public void onSuccessGetExamTypeList(List<ExamTypeModel> respList, boolean showActivityOrDialog) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                if (null != respList) {
                    examTypeModelList.clear();
                    examTypeModelList.addAll(respList);
                }

                if (showActivityOrDialog) {
                    // This builds the dialog from respList rather than the cache; with a null
                    // respList, showChooseExamTypeDialog shows nothing.
                    showChooseExamTypeDialog(respList);
                }
            }
        });
    }

    @Override
    public void onFailedGetExamTypeList(boolean showActivityOrDialog) {
        if (showActivityOrDialog) {
            toastFailed();
        }
    }

    @Override
    public void onSuccessGetSubjectList(List<Subject> respList, boolean showActivityOrDialog) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                if (null != respList) {
                    subjectModelList.clear();
                    subjectModelList.addAll(respList);
                }
                // Recomputes totalScoreSubject from the refreshed cache before the dialog opens;
                // if there is no type-3 subject, the old value stays.
                getTotalScoreSubject();
                if (showActivityOrDialog) {
                    showChooseSubjectDialog(respList);
                }
            }
        });
    }

    @Override
    public void onFailedGetSubjectList(boolean showActivityOrDialog) {
        if (showActivityOrDialog) {
            toastFailed();
        }
    }

    @Override
    public void onSuccessSaveCustomSubject(SettingModel item) {
        Observable.just(item).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SettingModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SettingModel item) {
                //通知BottomDialogFragment已保存自定义科目
                sendRxBusToDialogFragment(item, "TAG_DEAL_CUSTOM_FUNCTION", "KEY_SAVE_CUSTOM_FUNCTION");

                //添加自定义科目到总体科目列表中
                if (null != subjectModelList && null != item) {
                    Subject subject = new Subject();
                    subject.setSubjectName(item.getSettingValue());
                    subject.setType(2);
                    subject.setSubjectId(item.getId());
                    subject.setMax(item.getMax());
                    subject.setHeadType(item.getHeadType());
                    subjectModelList.add(subject);
                }
            }
        });
    }

    @Override
    public void onFailedSaveCustomSubject(String errMsg) {
        ToastUtil.displayToastShort(context, errMsg);
    }

    @Override
    public void onSuccessDeleteCustomSubject(SettingModel item) {
        Observable.just(item).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SettingModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SettingModel item) {
                //通知BottomDialogFragment已删除自定义科目
                sendRxBusToDialogFragment(item, "TAG_DEAL_CUSTOM_FUNCTION", "KEY_DELETE_CUSTOM_FUNCTION");

                //从总体科目列表中移除自定义科目
                if (null != subjectModelList && subjectModelList.size() > 0) {
                    for (Subject subject : subjectModelList) {
                        if (item.getId() == subject.getSubjectId()) {
                            // The loop breaks right after removing, so the for-each iterator is
                            // not advanced over the changed list.
                            subjectModelList.remove(subject);
                            break;
                        }
                    }
                }

                //已选科目列表中，也移除科目
                String subjectNames = "";
                if (null != selectedSubjectList && selectedSubjectList.size() > 0) {
                    for (Subject subject : selectedSubjectList) {
                        if (item.getId() == subject.getSubjectId()) {
                            selectedSubjectList.remove(subject);
                            break;
                        }
                    }
                    if (selectedSubjectList.size() > 0) {
                        // Puts 、 only between items, so [语文, 数学] gives 语文、数学. An empty selection
                        // blanks the row, which refreshBtnNext then reports as a missing subject.
                        for (int i = 0; i < selectedSubjectList.size(); i++) {
                            subjectNames = StringUtil.connectStrings(subjectNames, selectedSubjectList.get(i).getSubjectName());
                            if (i < selectedSubjectList.size() - 1) {
                                subjectNames = StringUtil.connectStrings(subjectNames, "、");
                            }
                        }
                    }

                }

                //设置模块中科目的已选科目设置列表移除此科目
                if (null != settingModelList && settingModelList.size() > 0) {
                    for (SettingModel settingModel : settingModelList) {
                        if (4 == settingModel.getSettingType()) {
                            settingModel.setSettingValue(subjectNames);
                            break;
                        }
                    }
                    // Refreshes even when no row matched, because the cache and selection have
                    // changed either way.
                    settingListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onFailedDeleteCustomSubject(String errMsg) {
        ToastUtil.displayToastShort(context, errMsg);
    }

    @Override
    public void onSuccessGetStudentList(ArrayList<StudentSubject> respList) {
        Observable.just(respList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<StudentSubject>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<StudentSubject> respList) {
                if (null != respList && respList.size() > 0) {
                    GradeInfo objectForWholeGrade = new GradeInfo();
                    // A pick that was never made leaves its GradeInfo field unset instead of
                    // failing.
                    if (null != selectedUnitSettingModel) {
                        objectForWholeGrade.setUnitId(selectedUnitSettingModel.getId());
                    }
                    if (null != selectedExamTypeSettingModel) {
                        objectForWholeGrade.setExamTypeId(selectedExamTypeSettingModel.getId());
                    }
                    if (!TextUtils.isEmpty(getCurrentExamName())) {
                        objectForWholeGrade.setTemplateName(getCurrentExamName());
                    }
                    // Score type, auto-total flag and level names are read from the rows as they
                    // are at this moment.
                    objectForWholeGrade.setScoreType(getScoreType());
                    objectForWholeGrade.setAutoCalculateTotalScore(getShowTotal());
                    // The field's list object itself is passed; nothing here makes a copy.
                    objectForWholeGrade.setSubjects(selectedSubjectList);
                    if (null != selectedLevelSettingModel) {
                        objectForWholeGrade.setLevelId(selectedLevelSettingModel.getId());
                    }
                    objectForWholeGrade.setLevelList(getLevelList());
                    objectForWholeGrade.setStudentScores(respList);

                    // GradeInfo travels as a serializable extra. finish() removes this screen, so
                    // going back from the input screen does not return here.
                    ARouter.getInstance().build("/grade/GradeInputActivity")
                            .withSerializable("PARAM_GRADE_INPUT_GRADE_INFO_SERIALIZABLE", objectForWholeGrade)
                            .navigation();
                    finish();
                } else {
                    ToastUtil.displayToastShort(context, "当前班级没有学生，请先切换到有学生的班级");
                }
            }
        });
    }

    @Override
    public void onFailedGetStudentList() {
        toastFailed();
    }

    @Override
    public void onSuccessGetLevelList(ArrayList<LevelModel> respList, boolean showActivityOrDialog) {
        Observable.just(respList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<LevelModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ArrayList<LevelModel> respList) {
                if (null != respList) {
                    levelModelList.clear();
                    levelModelList.addAll(respList);
                }

                if (null != levelModelList && levelModelList.size() > 0) {
                    List<LevelModel> customLevelModelList = new ArrayList<>();
                    List<LevelModel> systemLevelModelList = new ArrayList<>();
                    for (LevelModel levelModel : levelModelList) {
                        if (1 == levelModel.getLevelType()) {
                            //内置等第
                            systemLevelModelList.add(levelModel);
                        } else if (2 == levelModel.getLevelType()) {
                            //自定义等第
                            customLevelModelList.add(levelModel);
                        }
                    }

                    //按照等第的id降序
                    Collections.sort(customLevelModelList, new Comparator<LevelModel>() {
                        @Override
                        public int compare(LevelModel o1, LevelModel o2) {
                            // Returns -1 when the first id is larger, so larger ids come first.
                            if (o1.getLevelId() > o2.getLevelId()) {
                                return -1;
                            } else if (o1.getLevelId() < o2.getLevelId()) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });

                    //把自由填写添加到内置等第和自定义等第的中间
                    LevelModel freeWriteLevel = new LevelModel();
                    ArrayList<String> levelNameList = new ArrayList<>();
                    levelNameList.add("自由填写");
                    freeWriteLevel.setLevelList(levelNameList);
                    freeWriteLevel.setLevelType(1);//把自由填写标记为内置等第

                    //自定义等第在总等第列表的最前面
                    levelModelList.clear();
                    levelModelList.addAll(customLevelModelList);
                    levelModelList.add(freeWriteLevel);
                    levelModelList.addAll(systemLevelModelList);

                }
                // If the response is null and the cache was empty, nothing is shown.
                if (showActivityOrDialog) {
                    showChooseLevelDialog(levelModelList);
                }
            }
        });
    }

    @Override
    public void onFailedGetLevelList(boolean showActivityOrDialog) {
        if (showActivityOrDialog) {
            toastFailed();
        }
    }

    @Override
    public void onSuccessSaveCustomLevel(SettingModel item) {
        Observable.just(item).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SettingModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SettingModel item) {
                //通知BottomDialogFragment已保存自定义等第
                sendRxBusToDialogFragment(item, "TAG_DEAL_CUSTOM_FUNCTION", "KEY_SAVE_CUSTOM_FUNCTION");
                //添加自定义等第到总体等第列表中
                if (null != levelModelList && null != item) {
                    // Copies only the id and names; the display text is built later by
                    // showChooseLevelDialog.
                    LevelModel levelModel = new LevelModel();
                    levelModel.setLevelId(item.getId());
                    levelModel.setLevelType(2);
                    levelModel.setLevelList(item.getLevelList());

                    //自定义等第按id降序排列，所以最新的插入在数组的最前面
                    levelModelList.add(0, levelModel);
                }
            }
        });
    }

    @Override
    public void onFailedSaveCustomLevel(String errMsg) {
        ToastUtil.displayToastShort(context, errMsg);
    }

    @Override
    public void onSuccessDeleteCustomLevel(SettingModel item) {
        Observable.just(item).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SettingModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SettingModel item) {
                //通知BottomDialogFragment已删除自定义等第
                sendRxBusToDialogFragment(item, "TAG_DEAL_CUSTOM_FUNCTION", "KEY_DELETE_CUSTOM_FUNCTION");


                //从总体等第列表中移除自定义等第
                if (null != levelModelList && levelModelList.size() > 0) {
                    for (LevelModel levelModel : levelModelList) {
                        if (item.getId() == levelModel.getLevelId()) {
                            levelModelList.remove(levelModel);
                            break;
                        }
                    }
                }

                //已选等第被删除时，清空设置模块中的等第
                if (null != selectedLevelSettingModel && null != settingModelList && item.getId() == selectedLevelSettingModel.getId()
                        && settingModelList.size() > 0) {
                    for (SettingModel settingModel : settingModelList) {
                        if (7 == settingModel.getSettingType()) {
                            settingModel.setSettingValue("");
                            break;
                        }
                    }
                    // With no selection, the level row stays blank until the user picks again.
                    selectedLevelSettingModel = null;
                    settingListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onFailedDeleteCustomLevel(String errMsg) {
        ToastUtil.displayToastShort(context, errMsg);
    }

    private void initData() {
        //重组设置列表
        if (null != settingModelList) {
            settingModelList.clear();
            //选择班级
            SettingModel classModel = new SettingModel();
            classModel.setId(1);
            classModel.setSettingTitle("选择班级");
            classModel.setSettingType(1);
            settingModelList.add(classModel);

            //考试类型
            SettingModel examTypeModel = new SettingModel();
            examTypeModel.setId(2);
            examTypeModel.setSettingTitle("考试类型");
            examTypeModel.setSettingType(2);
            settingModelList.add(examTypeModel);

            //考试名称
            SettingModel examNameModel = new SettingModel();
            examNameModel.setId(3);
            examNameModel.setSettingTitle("考试名称");
            examNameModel.setSettingType(3);

            // For an orgName such as X, the first exam name is X考试; updateExamName replaces it
            // once a class and exam type are picked.
            if (!TextUtils.isEmpty(orgName)) {
                examNameModel.setSettingValue(orgName + "考试");
            }
            settingModelList.add(examNameModel);

            //科目设置
            SettingModel subjectModel = new SettingModel();
            subjectModel.setId(4);
            subjectModel.setSettingTitle("科目");
            subjectModel.setSettingType(4);
            settingModelList.add(subjectModel);

            //计分规则
            SettingModel countRuleModel = new SettingModel();
            countRuleModel.setId(5);
            countRuleModel.setSettingTitle("计分规则");
            countRuleModel.setSettingType(5);
            // Scoring starts as 分数制, which matches the auto-total row being present instead of the
            // level row.
            countRuleModel.setSettingValue("分数制");
            settingModelList.add(countRuleModel);

            //自动计算总分
            SettingModel showTotalModel = new SettingModel();
            showTotalModel.setId(6);
            showTotalModel.setSettingTitle("自动计算总分");
            showTotalModel.setSettingType(6);
            settingModelList.add(showTotalModel);

        }

        if (null == gradeUnitModelList) {
            gradeUnitModelList = new ArrayList<>();
        }

        // This placeholder matches the free-entry item in the level dialog by value and type. It
        // is not marked extra-added, so getScoreType treats it as free entry.
        SettingModel settingModel = new SettingModel();
        settingModel.setSettingValue("自由填写");
        settingModel.setSettingType(7);
        selectedLevelSettingModel = settingModel;

        // All lists are fetched up front with false, so they load without opening dialogs or
        // showing failure toasts.
        settingGradePresenter.getGradeUnitList(false);
        settingGradePresenter.getOrgName();
        settingGradePresenter.getExamTypeList(false);
        settingGradePresenter.getSubjectList(false);
        settingGradePresenter.getLevelList(false);
    }


    private void initView() {
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);

        tvTopTitle.setText("成绩");

        XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
        rlvSettingList.setLayoutManager(linearLayoutManager);

        // The adapter is built over settingModelList, the list every method here changes before
        // calling notifyDataSetChanged.
        settingListAdapter = new SettingListAdapter(context, settingModelList);
        settingListAdapter.setSettingListAdapterListener(this);
        rlvSettingList.setAdapter(settingListAdapter);
    }


    @OnClick(R2.id.iftv_top_left)
    public void clickBack() {
        finish();
    }

    @OnClick(R2.id.qmui_btn_next)
    public void clickBtnNext() {
        String msg = refreshBtnNext();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.displayToastShort(context, msg);
        } else {
            if (null != selectedUnitSettingModel) {
                //根据选中的班级获取学生列表，再跳转到录入页面
                settingGradePresenter.getStudentList(selectedUnitSettingModel.getId());
            }
        }
    }

    private void showChooseClassDialog(List<GradeUnitModel> gradeUnitModelList) {
        // An empty list opens no dialog; callers fetch first when their cache is empty.
        if (null != gradeUnitModelList && gradeUnitModelList.size() > 0) {
            ArrayList<SettingModel> unitModelList = new ArrayList<>();

            for (GradeUnitModel model : gradeUnitModelList) {
                SettingModel settingModel = new SettingModel();

                String unitName = model.getUnitName();
                // A unit with an empty name still adds a row, but that row has no id, title or
                // type.
                if (!TextUtils.isEmpty(unitName)) {
                    settingModel.setId(model.getUnitId());
                    settingModel.setSettingTitle(unitName);
                    settingModel.setSettingValue(unitName);
                    settingModel.setSettingType(1);
                }

                unitModelList.add(settingModel);
            }

            // The dialog receives its rows and setting type as ARouter extras; the cast assumes
            // the route gives a BottomDialogFragment.
            BottomDialogFragment fragment = (BottomDialogFragment) ARouter.getInstance().build("/grade/BottomDialogFragment")
                    .withSerializable("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST", unitModelList)
                    .withInt("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", 1)
                    .navigation();

            fragment.show(getSupportFragmentManager(), "ChooseClass");

        }
    }

    private void showChooseExamTypeDialog(List<ExamTypeModel> examTypeModelList) {
        if (null != examTypeModelList && examTypeModelList.size() > 0) {
            ArrayList<SettingModel> examTypeList = new ArrayList<>();

            for (ExamTypeModel model : examTypeModelList) {
                SettingModel settingModel = new SettingModel();

                settingModel.setId(model.getExamTypeId());
                settingModel.setSettingType(2);
                String name = model.getExamTypeName();
                if (!TextUtils.isEmpty(name)) {
                    settingModel.setSettingTitle(name);
                    settingModel.setSettingValue(name);
                }

                examTypeList.add(settingModel);
            }
            // Passes the custom exam type typed earlier back in, so the dialog can show it again;
            // it is empty when there is none.
            String extraAddedExamTypeValueString = "";
            if (null != extraAddedExamTypeSettingModel) {
                extraAddedExamTypeValueString = extraAddedExamTypeSettingModel.getSettingValue();
            }
            BottomDialogFragment fragment = (BottomDialogFragment) ARouter.getInstance().build("/grade/BottomDialogFragment")
                    .withSerializable("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST", examTypeList)
                    .withInt("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", 2)
                    .withString("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_INPUT_OTHER_EXAM_TYPE_STRING", extraAddedExamTypeValueString)
                    .navigation();

            fragment.show(getSupportFragmentManager(), "ExamType");
        }
    }

    private void showChooseSubjectDialog(List<Subject> subjectModelList) {
        if (null != subjectModelList && subjectModelList.size() > 0) {
            ArrayList<SettingModel> subjectSettingModelList = new ArrayList<>();

            for (Subject model : subjectModelList) {
                SettingModel settingModel = new SettingModel();

                settingModel.setId(model.getSubjectId());
                settingModel.setSettingType(4);
                String name = model.getSubjectName();
                if (!TextUtils.isEmpty(name)) {
                    settingModel.setSettingTitle(name);
                    settingModel.setSettingValue(name);
                }
                // Custom subjects (type 2) are marked extra-added, so a pick of one goes to
                // saveCustomSubject in refreshDataAndUi.
                settingModel.setExtraAdded(model.getType() == 2);
                settingModel.setMax(model.getMax());
                settingModel.setHeadType(model.getHeadType());
                subjectSettingModelList.add(settingModel);
            }

            // Checks every row whose id matches a picked subject, so the dialog reopens with the
            // current picks ticked. The nested loop costs picked × all comparisons.
            if (null != selectedSubjectList && selectedSubjectList.size() > 0) {
                for (Subject subject : selectedSubjectList) {
                    for (SettingModel settingModel : subjectSettingModelList) {
                        if (subject.getSubjectId() == settingModel.getId()) {
                            settingModel.setSelected(true);
                        }
                    }
                }
            }

            BottomDialogFragment fragment = (BottomDialogFragment) ARouter.getInstance().build("/grade/BottomDialogFragment")
                    .withSerializable("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST", subjectSettingModelList)
                    .withInt("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", 4)
                    .navigation();

            fragment.show(getSupportFragmentManager(), "Subject");
        }
    }

    private void showChooseCountRuleDialog() {
        // Builds the two fixed rule options with no fetch. Their values must match the 分数制 test in
        // refreshDataAndUi, since any other value switches to levels.
        ArrayList<SettingModel> countRuleSettingModelList = new ArrayList<>();

        SettingModel settingModel = new SettingModel();
        settingModel.setSettingType(5);
        settingModel.setSettingTitle("分数制");
        settingModel.setSettingValue("分数制");
        countRuleSettingModelList.add(settingModel);

        SettingModel settingModel2 = new SettingModel();
        settingModel2.setSettingType(5);
        settingModel2.setSettingTitle("等第制");
        settingModel2.setSettingValue("等第制");
        countRuleSettingModelList.add(settingModel2);

        BottomDialogFragment fragment = (BottomDialogFragment) ARouter.getInstance().build("/grade/BottomDialogFragment")
                .withSerializable("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST", countRuleSettingModelList)
                .withInt("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", 5)
                .navigation();

        fragment.show(getSupportFragmentManager(), "CountRule");
    }

    private void showChooseLevelDialog(List<LevelModel> levelModelList) {
        if (null != levelModelList && levelModelList.size() > 0) {
            ArrayList<SettingModel> levelSettingModelList = new ArrayList<>();

            for (LevelModel levelModel : levelModelList) {
                SettingModel settingModel = new SettingModel();
                settingModel.setId(levelModel.getLevelId());
                settingModel.setSettingType(7);
                // Custom levels are marked extra-added, so they can be told apart from built-in
                // ones and the free-entry item.
                settingModel.setExtraAdded(levelModel.getLevelType() == 2);
                if (null != levelModel.getLevelList() && levelModel.getLevelList().size() > 0) {
                    settingModel.setLevelList(levelModel.getLevelList());
                    String levelName = "";
                    // Joins the non-empty names with ， and cuts the last character. The result is
                    // the row's title and value, and getLevelList later splits it on ， to get the
                    // names back.
                    for (String levelItem : levelModel.getLevelList()) {
                        if (!TextUtils.isEmpty(levelItem)) {
                            levelName = StringUtil.connectStrings(levelName, levelItem, "，");
                        }
                    }
                    if (levelName.length() > 0) {
                        levelName = levelName.substring(0, levelName.length() - 1);
                    }
                    // A level with no usable names still adds a row, but with no title or value.
                    if (!TextUtils.isEmpty(levelName)) {
                        settingModel.setSettingValue(levelName);
                        settingModel.setSettingTitle(levelName);
                    }
                }
                levelSettingModelList.add(settingModel);
            }

            BottomDialogFragment fragment = (BottomDialogFragment) ARouter.getInstance().build("/grade/BottomDialogFragment")
                    .withSerializable("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST", levelSettingModelList)
                    .withInt("PARAM_GRADE_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", 7)
                    .navigation();

            fragment.show(getSupportFragmentManager(), "Level");

        }
    }

    private void toastFailed() {
        // The shared failure toast for user-started fetches and for the student fetch.
        ToastUtil.displayToastShort(context, context.getResources().getString(R.string.commons_connect_fail_and_retry));
    }

    private String refreshBtnNext() {
        // Checks rows 1 to 4 in list order and returns the first missing-field message, or empty
        // when all four have values; rows 5 to 7 are not checked. It also enables Next when
        // nothing is missing and disables it otherwise, but leaves the button alone when there are
        // no rows.
        String strToast = "";
        if (null != settingModelList && settingModelList.size() > 0) {
            for (SettingModel item : settingModelList) {
                if (1 == item.getSettingType()) {
                    if (TextUtils.isEmpty(item.getSettingValue())) {
                        strToast = "请选择班级";
                        break;
                    }
                } else if (2 == item.getSettingType()) {
                    if (TextUtils.isEmpty(item.getSettingValue())) {
                        strToast = "请选择考试类型";
                        break;
                    }
                } else if (3 == item.getSettingType()) {
                    if (TextUtils.isEmpty(item.getSettingValue())) {
                        strToast = "请填写考试名称";
                        break;
                    }
                } else if (4 == item.getSettingType()) {
                    if (TextUtils.isEmpty(item.getSettingValue())) {
                        strToast = "请选择考试科目";
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(strToast)) {
                qmuiBtnNext.setEnabled(false);
            } else {
                qmuiBtnNext.setEnabled(true);
            }
        }
        return strToast;
    }

    private String getCurrentExamName() {
        // Returns the exam-name row's value, or empty when that row is absent.
        if (null != settingModelList && settingModelList.size() > 0) {
            for (SettingModel item : settingModelList) {
                if (3 == item.getSettingType()) {
                    return item.getSettingValue();
                }
            }
        }
        return "";
    }

    private int getScoreType() {
        //默认为1（分数制），有设置等第时，才会为2或3
        int scoreType = 1;

        boolean hasLevel = false;
        if (null != settingModelList && settingModelList.size() > 0) {
            for (SettingModel item : settingModelList) {
                if (7 == item.getSettingType()) {
                    hasLevel = true;
                    break;
                }
            }
        }
        if (hasLevel) {
            //等第制
            scoreType = 2;

            //如果自由填写被选中，则为自由填写的类型
            if (null != selectedLevelSettingModel) {
                if (!selectedLevelSettingModel.isExtraAdded()
                        && !TextUtils.isEmpty(selectedLevelSettingModel.getSettingValue())
                        && "自由填写".equals(selectedLevelSettingModel.getSettingValue())
                ) {
                    //自由填写
                    scoreType = 3;
                }
            }
        }

        return scoreType;
    }

    private int getShowTotal() {
        // Returns 1 if the auto-total row exists and is ticked, otherwise 0. Under 等第制 that row is
        // removed, so the result is 0.
        int showTotal = 0;
        if (null != settingModelList && settingModelList.size() > 0) {
            for (SettingModel item : settingModelList) {
                if (6 == item.getSettingType()) {
                    if (item.isSelected()) {
                        showTotal = 1;
                    }
                    break;
                }
            }
        }
        return showTotal;
    }

    private ArrayList<String> getLevelList() {
        // Splits the level row's text on ， into names, so A，B，C gives [A, B, C]. Text with no ，
        // becomes a one-item list such as [自由填写]. No level row, or empty text, gives an empty
        // list.
        ArrayList<String> levelList = new ArrayList<>();
        if (null != settingModelList && settingModelList.size() > 0) {
            for (SettingModel item : settingModelList) {
                if (7 == item.getSettingType()) {
                    String levelNames = item.getSettingValue();
                    if (!TextUtils.isEmpty(levelNames)) {
                        if (levelNames.contains("，")) {
                            String[] levelNameArr = item.getSettingValue().split("，");
                            for (int i = 0; i < levelNameArr.length; i++) {
                                levelList.add(levelNameArr[i]);
                            }
                        } else {
                            levelList.add(levelNames);
                        }
                    }
                    break;
                }
            }
        }
        return levelList;
    }

    /**
     * Applies a pick from a dialog. A built-in pick copies its value into the matching row,
     * records the selection, applies rule changes and regenerates the exam name. An extra-added
     * pick is stored as the custom exam type or sent to the presenter to save (subject or level);
     * that path changes no rows.
     */
    public void refreshDataAndUi(SettingModel currentChosenItem) {
        if (null != currentChosenItem) {
            if (!currentChosenItem.isExtraAdded()) {
                //内置
                if (null != settingModelList && settingModelList.size() > 0) {
                    for (SettingModel item : settingModelList) {
                        if (currentChosenItem.getSettingType() == item.getSettingType()) {
                            // An empty value leaves the row as it is, but the pick below is still
                            // recorded.
                            if (!TextUtils.isEmpty(currentChosenItem.getSettingValue())) {
                                item.setSettingValue(currentChosenItem.getSettingValue());
                                refreshBtnNext();
                            }
                            break;
                        }
                    }

                    if (1 == currentChosenItem.getSettingType()) {
                        selectedUnitSettingModel = currentChosenItem;
                    } else if (2 == currentChosenItem.getSettingType()) {
                        selectedExamTypeSettingModel = currentChosenItem;
                    } else if (5 == currentChosenItem.getSettingType()) {
                        // These new models are compared by remove and contains through
                        // SettingModel equality. Whether they match the existing rows 6 and 7
                        // depends on how that equality is defined.
                        SettingModel showTotalModel = new SettingModel();
                        showTotalModel.setId(6);
                        showTotalModel.setSettingTitle("自动计算总分");
                        showTotalModel.setSettingType(6);
                        SettingModel levelModel = new SettingModel();
                        levelModel.setId(7);
                        levelModel.setSettingTitle("等第类型");
                        levelModel.setSettingType(7);
                        levelModel.setSettingValue("自由填写");

                        // 分数制 swaps in the auto-total row. Any other rule swaps in the level row,
                        // preset to 自由填写, and resets the selected level to a matching placeholder.
                        // A re-added row goes to the end of the list.
                        if ("分数制".equals(currentChosenItem.getSettingValue())) {
                            settingModelList.remove(levelModel);
                            if (!settingModelList.contains(showTotalModel)) {
                                settingModelList.add(showTotalModel);
                            }
                        } else {
                            settingModelList.remove(showTotalModel);
                            if (!settingModelList.contains(levelModel)) {
                                settingModelList.add(levelModel);
                                SettingModel freeLevelModel = new SettingModel();
                                freeLevelModel.setSettingValue("自由填写");
                                freeLevelModel.setSettingType(7);
                                selectedLevelSettingModel = freeLevelModel;
                            }
                        }
                    } else if (7 == currentChosenItem.getSettingType()) {
                        selectedLevelSettingModel = currentChosenItem;
                    }
                    // The exam name is regenerated after every built-in pick, not only after class
                    // or exam-type picks.
                    updateExamName();
                } else {
                    // With no rows there is nothing to update, so the adapter refresh is skipped
                    // as well.
                    return;
                }
                settingListAdapter.notifyDataSetChanged();
            } else {
                //额外添加的
                if (2 == currentChosenItem.getSettingType()) {
                    extraAddedExamTypeSettingModel = currentChosenItem;
                } else if (4 == currentChosenItem.getSettingType()) {
                    // The row is updated later, once onSuccessSaveCustomSubject tells the dialog
                    // about the save.
                    settingGradePresenter.saveCustomSubject(currentChosenItem);
                } else if (7 == currentChosenItem.getSettingType()) {
                    settingGradePresenter.saveCustomLevel(currentChosenItem);
                }
            }

        }
    }

    //刷新考试名称
    private void updateExamName() {
        // Sets the exam name to orgName + class + exam type + 考试, but only when all three parts
        // are non-empty; otherwise the current name stays. When it does apply, it replaces any
        // name the user typed.
        if (null != settingModelList && settingModelList.size() > 0) {
            String className = "";
            if (null != selectedUnitSettingModel && !TextUtils.isEmpty(selectedUnitSettingModel.getSettingValue())) {
                className = selectedUnitSettingModel.getSettingValue();
            }
            String examTypeName = "";
            if (null != selectedExamTypeSettingModel && !TextUtils.isEmpty(selectedExamTypeSettingModel.getSettingValue())) {
                examTypeName = selectedExamTypeSettingModel.getSettingValue();
            }

            if (!TextUtils.isEmpty(orgName) && !TextUtils.isEmpty(className) && !TextUtils.isEmpty(examTypeName)) {
                for (SettingModel item : settingModelList) {
                    if (3 == item.getSettingType()) {
                        item.setSettingValue(StringUtil.connectStrings(orgName, className, examTypeName, "考试"));
                        break;
                    }
                }
            }
        }
    }


    /**
     * 通知BottomDialogFragment处理自定义模块
     */
    private void sendRxBusToDialogFragment(SettingModel settingModel, String tag, String key) {
        // Wraps the model in a one-entry map keyed by the action, so the listener can tell a save
        // from a delete. Nothing is sent if any argument is null or empty.
        if (null != settingModel && !TextUtils.isEmpty(tag) && !TextUtils.isEmpty(key)) {
            Map<String, SettingModel> customSubjectMap = new HashMap<>();
            customSubjectMap.put(key, settingModel);
            RxBusWithTag.getInstance().send(tag, customSubjectMap);
        }
    }

    private void getTotalScoreSubject() {
        // Takes the first type-3 subject in the cache. If none is found, the previous value is
        // kept rather than cleared.
        if (null != subjectModelList && subjectModelList.size() > 0) {
            for (Subject subject : subjectModelList) {
                if (subject.getType() == 3) {
                    totalScoreSubject = subject;
                    break;
                }
            }
        }
    }


}
