/*
 * Runs the screen where the user sets up a new grade sheet as a list of SettingModel rows, each
 * found by its settingType. Tapping a row opens a BottomDialogFragment built from a cached server
 * list, or first asks the presenter to fetch that list. The presenter's success callbacks refill
 * the caches on the main thread and may open the dialog. Choices come back through
 * refreshDataAndUi and setSelectedSubjectList, which write row values and remember the chosen
 * class, exam type and level. Next checks the first four rows, loads the class's students and
 * passes a GradeInfo built from the rows to the input screen.
 */
package cn.solvitia.gradenew.ui.settinggrade;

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
import cn.solvitia.gradenew.R;
import cn.solvitia.gradenew.internal.domain.ExamTypeModel;
import cn.solvitia.gradenew.internal.domain.GradeInfo;
import cn.solvitia.gradenew.internal.domain.GradeUnitModel;
import cn.solvitia.gradenew.internal.domain.LevelModel;
import cn.solvitia.gradenew.internal.domain.SettingModel;
import cn.solvitia.gradenew.internal.domain.StudentSubject;
import cn.solvitia.gradenew.internal.domain.Subject;
import cn.solvitia.gradenew.ui.base.GradeNewBaseActivity;
import cn.solvitia.gradenew.ui.settinggrade.bottomdialogfragment.BottomDialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 说明：设置成绩页
 */
public class SettingGradeNewActivity extends GradeNewBaseActivity implements SettingGradeMvpView, SettingListAdapter.SettingListAdapterListener {

    /**
     * Supplied by getGradeActivityComponent().inject in onCreate. Every fetch, save and delete on
     * this screen goes through it, and its results come back through the on... callbacks below.
     */
    @Inject
    SettingGradePresenter settingGradePresenter;
    @Inject
    @ActivityContext
    Context context;

    /**
     * The four views are bound by ButterKnife.bind in onCreate and are null before that, so
     * initView and refreshBtnNext depend on that call order.
     */
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rlv_setting_list)
    RecyclerView rlvSettingList;
    @BindView(R.id.qmui_btn_next)
    QMUIRoundButton qmuiBtnNext;

    /**
     * Rows shown by the RecyclerView. The adapter holds this same list, so rows are edited in
     * place and then notifyDataSetChanged is called. settingType codes: 1 class, 2 exam type, 3
     * exam name, 4 subjects, 5 count rule, 6 auto total, 7 level, 8 visible to other teachers.
     */
    private List<SettingModel> settingModelList = new ArrayList<>();
    private SettingListAdapter settingListAdapter;

    /**
     * Caches of the server lists for the class, exam type, subject and level dialogs. When a cache
     * is empty, tapping its row fetches with showDialog true instead of opening the dialog.
     */
    private List<ExamTypeModel> examTypeModelList = new ArrayList<>();
    private List<Subject> subjectModelList = new ArrayList<>();
    /**
     * Subjects currently chosen. setSelectedSubjectList keeps the 总分 (total score) subject last.
     * This same list is put into GradeInfo for the next screen.
     */
    private ArrayList<Subject> selectedSubjectList = new ArrayList<>();
    private List<LevelModel> levelModelList = new ArrayList<>();

    /**
     * Filled from the intent by ARouter injection and null if the extra was absent. initData
     * replaces null with an empty list, so the size check in clickSettingItem and the clear in
     * onSuccessGetGradeUnitList can run.
     */
    ArrayList<GradeUnitModel> gradeUnitModelList;

    /**
     * 机构名称
     */
    String orgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the views up in this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_grade);

        // Injects the presenter and context before anything below uses them.
        getGradeActivityComponent().inject(this);

        ButterKnife.bind(this);

        // Fills gradeUnitModelList and orgName from the intent. It has to run before initData,
        // which builds the default exam name from orgName and replaces a null class list.
        ARouter.getInstance().inject(this);

        // Attached before initData, because initData asks the presenter for the four lists right
        // away.
        settingGradePresenter.attachView(this);

        // initData fills settingModelList before initView hands it to the adapter.
        initData();
        initView();
    }

    /**
     * Runs the base setup first, then colours the status bar with stress_clickable.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

    /**
     * Removes a custom entry. Subject rows (type 4) and level rows (type 7) are deleted through
     * the presenter, whose success callback then updates the caches and notifies the dialog. Any
     * other type is ignored.
     */
    public void deleteCustomSettingModel(SettingModel settingModel) {
        if (4 == settingModel.getSettingType()) {
            settingGradePresenter.deleteCustomSubject(settingModel);
        } else if (7 == settingModel.getSettingType()) {
            settingGradePresenter.deleteCustomLevel(settingModel);
        }
    }

    /**
     * Rebuilds selectedSubjectList from the rows picked in the subject dialog and writes their
     * names into the subject row. With picks 总分, 语文, 数学 the list becomes 语文, 数学, 总分 and the text
     * becomes 语文、数学、总分. A null argument leaves the list as it was but still blanks the subject row
     * text.
     */
    public void setSelectedSubjectList(List<SettingModel> newSelectedSettingModelList) {
        String selectedSettingTitle = "";
        Subject totalScoreSubject = null;
        // 更新科目List
        if (newSelectedSettingModelList != null) {
            // 先清空一次
            selectedSubjectList.clear();
            for (SettingModel settingModel : newSelectedSettingModelList) {
                Subject subject = new Subject();
                subject.setSubjectId(settingModel.getId());
                subject.setSubjectName(settingModel.getSettingValue());
                // Subjects added by the user become type 2 and the rest type 1.
                // showChooseSubjectDialog maps type 2 back to isExtraAdded when the dialog is
                // reopened.
                subject.setType(settingModel.isExtraAdded() ? 2 : 1);
                subject.setMax(settingModel.getMax());
                subject.setScoreType(settingModel.getHeadType());

                // A row whose value is exactly 总分 is held back instead of being added in pick
                // order.
                if (!settingModel.getSettingValue().equals("总分")) {
                    selectedSettingTitle = StringUtil.connectStrings(selectedSettingTitle, settingModel.getSettingValue(), "、");
                    selectedSubjectList.add(subject);
                } else {
                    totalScoreSubject = subject;
                }
            }
            // 总分单独加进去
            if (totalScoreSubject != null) {
                selectedSubjectList.add(totalScoreSubject);
                selectedSettingTitle = StringUtil.connectStrings(selectedSettingTitle, totalScoreSubject.getSubjectName(), "、");
            }

            // Each join leaves a trailing 、, so the last character is cut: 语文、数学、 becomes 语文、数学.
            // An empty title is left as it is.
            if (selectedSettingTitle.length() > 0) {
                selectedSettingTitle = selectedSettingTitle.substring(0, selectedSettingTitle.length() - 1);
            }
        }

        // 更新科目UI
        if (settingModelList != null && settingModelList.size() > 0) {
            // Only the first type-4 row is updated, and initData creates only one.
            for (SettingModel settingModel : settingModelList) {
                if (4 == settingModel.getSettingType()) {
                    settingModel.setSettingValue(selectedSettingTitle);
                    break;
                }
            }
        }

        // When the only pick is the non-custom 总分, there is nothing for automatic totalling to add
        // up, so the auto-total row (type 6) is unchecked. clickSettingItem refuses to re-enable
        // it in the same case.
        if (selectedSubjectList.size() == 1) {
            if (selectedSubjectList.get(0).getType() != 2 && selectedSubjectList.get(0).getSubjectName().equals("总分")) {
                // 更新计分总分UI
                if (settingModelList != null && settingModelList.size() > 0) {
                    for (SettingModel settingModel : settingModelList) {
                        if (6 == settingModel.getSettingType()) {
                            settingModel.setSelected(false);
                            break;
                        }
                    }
                }
            }
        }

        settingListAdapter.notifyDataSetChanged();
    }

    /**
     * Handles a tap on a row by its settingType. A row backed by a server list opens its dialog
     * from the cache, or, when the cache is empty, asks the presenter to fetch with showDialog
     * true so the success callback opens it. Type 3 falls through to default, and type 5 needs no
     * data.
     */
    @Override
    public void clickSettingItem(SettingModel settingModel) {
        if (settingModel == null) {
            return;
        }

        switch (settingModel.getSettingType()) {
            case 1:
                // gradeUnitModelList is non-null here because initData replaces a null one.
                if (gradeUnitModelList.size() > 0) {
                    showChooseClassDialog(gradeUnitModelList);
                } else {
                    settingGradePresenter.getGradeUnitList(true);
                }
                break;
            case 2:
                if (examTypeModelList.size() > 0) {
                    showChooseExamTypeDialog(examTypeModelList);
                } else {
                    settingGradePresenter.getExamTypeList(true);
                }
                break;
            case 4:
                if (subjectModelList.size() > 0) {
                    showChooseSubjectDialog(subjectModelList);
                } else {
                    settingGradePresenter.getSubjectList(true);
                }
                break;
            case 5:
                showChooseCountRuleDialog();
                break;
            case 6:
                // Auto total cannot be toggled while no subject is chosen, or while the only
                // subject is the non-custom 总分. Both cases show a toast and leave the row
                // unchanged.
                if (selectedSubjectList != null && selectedSubjectList.size() == 0) {
                    ToastUtil.displayToastShort(context, "请先选择科目呦~");
                    return;
                } else {
                    if (selectedSubjectList != null) {
                        if (selectedSubjectList.size() == 1) {
                            if (selectedSubjectList.get(0).getType() != 2 && selectedSubjectList.get(0).getSubjectName().equals("总分")) {
                                ToastUtil.displayToastShort(context, "至少再添加一门科目才能开启自动计算呦~");
                                return;
                            }
                        }
                    }
                }

                // The toggle is applied first, so the branch below sees the new state.
                settingModel.setSelected(!settingModel.isSelected());
                settingListAdapter.notifyDataSetChanged();

                if (settingModel.isSelected()) {
                    // Switching on appends the type-3 total-score subject found by
                    // getTotalScoreSubject to the chosen list, unless it is already there. The
                    // subject row text gains 、 and its name, so 语文、数学 becomes 语文、数学 followed by 、
                    // and that name.
                    if (totalScoreSubject != null) {
                        if (selectedSubjectList != null && selectedSubjectList.size() > 0) {
                            if (!selectedSubjectList.contains(totalScoreSubject)) {
                                selectedSubjectList.add(totalScoreSubject);
                                if (settingModelList != null) {
                                    for (SettingModel innerSettingModel : settingModelList) {
                                        if (4 == innerSettingModel.getSettingType()) {
                                            if (!TextUtils.isEmpty(totalScoreSubject.getSubjectName())) {
                                                innerSettingModel.setSettingValue(innerSettingModel.getSettingValue() + "、" + totalScoreSubject.getSubjectName());
                                                settingListAdapter.notifyDataSetChanged();
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Switching off removes the total-score subject and rebuilds the row text from
                    // what remains, with 、 only between names: 语文 and 数学 give 语文、数学, and an empty
                    // list gives an empty text.
                    if (totalScoreSubject != null) {
                        if (selectedSubjectList != null && selectedSubjectList.size() > 0) {
                            selectedSubjectList.remove(totalScoreSubject);

                            if (settingModelList != null) {
                                for (SettingModel innerSettingModel : settingModelList) {
                                    if (4 == innerSettingModel.getSettingType()) {
                                        String subjectNames = "";

                                        for (int i = 0; i < selectedSubjectList.size(); i++) {
                                            subjectNames = StringUtil.connectStrings(subjectNames, selectedSubjectList.get(i).getSubjectName());

                                            if (i < (selectedSubjectList.size() - 1)) {
                                                subjectNames = StringUtil.connectStrings(subjectNames, "、");
                                            }
                                        }

                                        innerSettingModel.setSettingValue(subjectNames);
                                        settingListAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 7:
                if (levelModelList.size() > 0) {
                    showChooseLevelDialog(levelModelList);
                } else {
                    settingGradePresenter.getLevelList(true);
                }
                break;
            case 8:
                // The visible-to-other-teachers row is a plain checkbox; getTeaLeaVisible reads
                // its state at submit time.
                settingModel.setSelected(!settingModel.isSelected());
                settingListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextInput() {
        // Typed text can fill or empty a required row, so the Next button's enabled state is
        // recomputed.
        refreshBtnNext();
    }

    @Override
    public void onSuccessGetGradeUnitList(final List<GradeUnitModel> gradeUnitModelListFromServer, final boolean showDialog) {
        // Each presenter result is re-posted with observeOn(AndroidSchedulers.mainThread()), so
        // cache and view changes run on the main thread whatever thread the presenter calls from.
        // The empty onError and onCompleted do nothing.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // A null server list keeps the cache, so the earlier result or the class
                        // list from the intent is still used.
                        if (gradeUnitModelListFromServer != null) {
                            gradeUnitModelList.clear();
                            gradeUnitModelList.addAll(gradeUnitModelListFromServer);
                        }

                        if (showDialog) {
                            showChooseClassDialog(gradeUnitModelList);
                        }
                    }
                });
    }

    @Override
    public void onFailedGetGradeUnitList(boolean showDialog) {
        // Background prefetches (showDialog false) fail silently; only a fetch started by a tap
        // shows the retry toast.
        if (showDialog) {
            toastFailed();
        }
    }

    @Override
    public void onSuccessGetExamTypeList(final List<ExamTypeModel> examTypeModelListFromServer, final boolean showDialog) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (examTypeModelListFromServer != null) {
                            examTypeModelList.clear();
                            examTypeModelList.addAll(examTypeModelListFromServer);
                        }

                        if (showDialog) {
                            // The dialog is built from the server list itself; a null list makes
                            // showChooseExamTypeDialog do nothing.
                            showChooseExamTypeDialog(examTypeModelListFromServer);
                        }
                    }
                });
    }

    @Override
    public void onFailedGetExamTypeList(boolean showDialog) {
        if (showDialog) {
            toastFailed();
        }
    }

    @Override
    public void onSuccessGetSubjectList(final List<Subject> subjectModelListFromServer, final boolean showDialog) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (subjectModelListFromServer != null) {
                            subjectModelList.clear();
                            subjectModelList.addAll(subjectModelListFromServer);
                        }

                        // Looks up the type-3 total-score subject again after each refresh, for
                        // the auto-total toggle.
                        getTotalScoreSubject();

                        if (showDialog) {
                            showChooseSubjectDialog(subjectModelListFromServer);
                        }
                    }
                });
    }

    @Override
    public void onFailedGetSubjectList(boolean showDialog) {
        if (showDialog) {
            toastFailed();
        }
    }

    @Override
    public void onSuccessSaveCustomSubject(SettingModel settingModel) {
        Observable.just(settingModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SettingModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SettingModel settingModel) {
                        // Posts the saved model on TAG_DEAL_CUSTOM_FUNCTION under the save key
                        // before updating the local cache.
                        sendRxBusToDialogFragment(settingModel, "TAG_DEAL_CUSTOM_FUNCTION", "KEY_SAVE_CUSTOM_FUNCTION");

                        if (subjectModelList != null && settingModel != null) {
                            // Cached as a custom subject (type 2) with the id, maximum and score
                            // type from the returned model, so the next subject dialog lists it.
                            Subject subject = new Subject();
                            subject.setSubjectName(settingModel.getSettingValue());
                            subject.setType(2);
                            subject.setSubjectId(settingModel.getId());
                            subject.setMax(settingModel.getMax());
                            subject.setScoreType(settingModel.getHeadType());
                            subjectModelList.add(subject);
                        }
                    }
                });
    }

    @Override
    public void onFailedSaveCustomSubject(String errorMessage) {
        ToastUtil.displayToastShort(context, errorMessage);
    }

    /**
     * After a custom subject is deleted, posts the delete on the bus, drops the subject from the
     * cache and from the chosen list, then rebuilds the subject row text.
     */
    @Override
    public void onSuccessDeleteCustomSubject(SettingModel settingModel) {
        Observable.just(settingModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SettingModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SettingModel settingModel) {
                        sendRxBusToDialogFragment(settingModel, "TAG_DEAL_CUSTOM_FUNCTION", "KEY_DELETE_CUSTOM_FUNCTION");
                        if (subjectModelList != null && subjectModelList.size() > 0) {
                            for (Subject subject : subjectModelList) {
                                // Only the first subject with the deleted id is removed. The break
                                // right after remove ends the for-each loop before its iterator is
                                // used on the changed list.
                                if (settingModel.getId() == subject.getSubjectId()) {
                                    subjectModelList.remove(subject);
                                    break;
                                }
                            }
                        }

                        // If no chosen subject remains, the row text becomes empty, and the next
                        // refreshBtnNext check reports 请选择考试科目 (choose exam subjects).
                        String selectedSubjectNames = "";
                        if (selectedSubjectList != null && selectedSubjectList.size() > 0) {
                            for (Subject subject : selectedSubjectList) {
                                if (settingModel.getId() == subject.getSubjectId()) {
                                    selectedSubjectList.remove(subject);
                                    break;
                                }
                            }

                            if (selectedSubjectList.size() > 0) {
                                for (int i = 0; i < selectedSubjectList.size(); i++) {
                                    selectedSubjectNames = StringUtil.connectStrings(selectedSubjectNames, selectedSubjectList.get(i).getSubjectName());

                                    if (i < selectedSubjectList.size() - 1) {
                                        selectedSubjectNames = StringUtil.connectStrings(selectedSubjectNames, "、");
                                    }
                                }
                            }
                        }

                        if (settingModelList != null && settingModelList.size() > 0) {
                            for (SettingModel innerSettingModel : settingModelList) {
                                if (4 == innerSettingModel.getSettingType()) {
                                    innerSettingModel.setSettingValue(selectedSubjectNames);
                                    break;
                                }
                            }
                            settingListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onFailedDeleteCustomSubject(String errorMessage) {
        ToastUtil.displayToastShort(context, errorMessage);
    }

    @Override
    public void onSuccessGetStudentList(final ArrayList<StudentSubject> studentSubjectArrayList) {
        Observable.just(studentSubjectArrayList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<StudentSubject>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<StudentSubject> studentSubjectArrayList) {
                        // A null or empty roster stops the flow with a toast. Otherwise every
                        // row's state is packed into a GradeInfo, the input screen is opened and
                        // this activity finishes, so Back does not return here.
                        if (studentSubjectArrayList != null && studentSubjectArrayList.size() > 0) {
                            GradeInfo gradeInfo = new GradeInfo();

                            if (selectedUnitSettingModel != null) {
                                gradeInfo.setClassId(selectedUnitSettingModel.getId());
                            }
                            if (selectedExamTypeSettingModel != null) {
                                gradeInfo.setExamTypeCode(selectedExamTypeSettingModel.getId());
                            }
                            if (!TextUtils.isEmpty(getCurrentExamName())) {
                                gradeInfo.setExamName(getCurrentExamName());
                            }
                            // Score type, auto-total flag, level group and visibility are read
                            // from the rows at this moment, not cached.
                            gradeInfo.setScoreType(getScoreType());
                            gradeInfo.setAutoCountScore(getShowTotal());
                            gradeInfo.setSubjects(selectedSubjectList);

                            if (selectedLevelSettingModel != null) {
                                gradeInfo.setScoreLevelId(selectedLevelSettingModel.getId());
                            }

                            gradeInfo.setScoreLevelGroup(getLevelList());
                            gradeInfo.setStudentScores(studentSubjectArrayList);
                            gradeInfo.setAuthorityCode(getTeaLeaVisible());

                            // GradeInfo is passed as a Serializable extra under
                            // PARAM_GRADE_INPUT_GRADE_INFO_SERIALIZABLE.
                            ARouter.getInstance()
                                    .build("/gradenew/GradeNewInputActivity")
                                    .withSerializable("PARAM_GRADE_INPUT_GRADE_INFO_SERIALIZABLE", gradeInfo)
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
    public void onSuccessGetLevelList(final ArrayList<LevelModel> levelList, final boolean showDialog) {
        Observable.just(levelList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<LevelModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<LevelModel> levelList) {
                        if (levelList != null) {
                            levelModelList.clear();
                            levelModelList.addAll(levelList);
                        }

                        // Regroups the levels in this order: custom levels (type 2) with the
                        // highest id first, then one synthetic 自由填写 (free entry) level, then
                        // system levels (type 1) in server order. Levels of any other type are
                        // dropped. Custom ids 3 and 9 with system level A give 9, 3, 自由填写, A.
                        if (levelModelList != null && levelModelList.size() > 0) {
                            List<LevelModel> customLevelList = new ArrayList<>();
                            List<LevelModel> systemLevelList = new ArrayList<>();
                            for (LevelModel levelModel : levelModelList) {
                                if (1 == levelModel.getScoreLevelType()) {
                                    systemLevelList.add(levelModel);
                                } else if (2 == levelModel.getScoreLevelType()) {
                                    customLevelList.add(levelModel);
                                }
                            }

                            // 降序
                            Collections.sort(customLevelList, new Comparator<LevelModel>() {
                                @Override
                                public int compare(LevelModel o1, LevelModel o2) {
                                    if (o1.getScoreLevelId() > o2.getScoreLevelId()) {
                                        return -1;
                                    } else if (o1.getScoreLevelId() < o2.getScoreLevelId()) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });

                            // The free-entry level has type 1 and no id set on it.
                            // showChooseLevelDialog therefore shows it as non-custom, and
                            // getScoreType recognises it by its 自由填写 text.
                            LevelModel selfWriteLevelModel = new LevelModel();
                            ArrayList<String> freeLevelList = new ArrayList<>();
                            freeLevelList.add("自由填写");
                            selfWriteLevelModel.setScoreLevelGroup(freeLevelList);
                            selfWriteLevelModel.setScoreLevelType(1);

                            levelModelList.clear();
                            levelModelList.addAll(customLevelList);
                            levelModelList.add(selfWriteLevelModel);
                            levelModelList.addAll(systemLevelList);
                        }

                        if (showDialog) {
                            showChooseLevelDialog(levelModelList);
                        }
                    }
                });
    }

    @Override
    public void onFailedGetLevelList(boolean showDialog) {
        if (showDialog) {
            toastFailed();
        }
    }

    @Override
    public void onSuccessSaveCustomLevel(SettingModel settingModel) {
        Observable.just(settingModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SettingModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SettingModel settingModel) {
                        sendRxBusToDialogFragment(settingModel, "TAG_DEAL_CUSTOM_FUNCTION", "KEY_SAVE_CUSTOM_FUNCTION");

                        if (levelModelList != null && settingModel != null) {
                            LevelModel levelModel = new LevelModel();
                            levelModel.setScoreLevelId(settingModel.getId());
                            levelModel.setScoreLevelType(2);
                            levelModel.setScoreLevelGroup(settingModel.getLevelList());
                            // Inserted at index 0 to keep custom levels first, ahead of the
                            // synthetic and system levels built in onSuccessGetLevelList.
                            levelModelList.add(0, levelModel);
                        }
                    }
                });
    }

    @Override
    public void onFailedSaveCustomLevel(String errorMessage) {
        ToastUtil.displayToastShort(context, errorMessage);
    }

    @Override
    public void onSuccessDeleteCustomLevel(SettingModel settingModel) {
        Observable.just(settingModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SettingModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SettingModel settingModel) {
                        sendRxBusToDialogFragment(settingModel, "TAG_DEAL_CUSTOM_FUNCTION", "KEY_DELETE_CUSTOM_FUNCTION");

                        // Removes the first cached level with the deleted id. Breaking right after
                        // remove keeps the for-each iterator from being used on the changed list.
                        if (levelModelList != null && levelModelList.size() > 0) {
                            for (LevelModel levelModel : levelModelList) {
                                if (settingModel.getId() == levelModel.getScoreLevelId()) {
                                    levelModelList.remove(levelModel);
                                    break;
                                }
                            }
                        }

                        // The level row and the chosen level are cleared only when the deleted
                        // level was the chosen one.
                        if (selectedLevelSettingModel != null && selectedLevelSettingModel.getId() == settingModel.getId()) {
                            selectedLevelSettingModel = null;
                            if (settingModelList != null && settingModelList.size() > 0) {
                                for (SettingModel innerSettingModel : settingModelList) {
                                    if (7 == innerSettingModel.getSettingType()) {
                                        innerSettingModel.setSettingValue("");
                                        break;
                                    }
                                }
                                settingListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onFailedDeleteCustomLevel(String errorMessage) {
        ToastUtil.displayToastShort(context, errorMessage);
    }

    /**
     * Builds the initial rows and starts the four background fetches. Seven rows are created, with
     * ids 1 to 6 and 8. The level row (id 7) appears only when refreshDataAndUi switches the count
     * rule away from 分数制. Row ids also serve as sort keys there.
     */
    private void initData() {
        if (settingModelList != null) {
            settingModelList.clear();

            // 选择班级
            SettingModel chooseClassSettingModel = new SettingModel();
            chooseClassSettingModel.setId(1);
            chooseClassSettingModel.setSettingTitle("选择班级");
            chooseClassSettingModel.setSettingType(1);
            settingModelList.add(chooseClassSettingModel);

            // 考试类型
            SettingModel examTypeSettingModel = new SettingModel();
            examTypeSettingModel.setId(2);
            examTypeSettingModel.setSettingTitle("考试类型");
            examTypeSettingModel.setSettingType(2);
            settingModelList.add(examTypeSettingModel);

            // 考试名称
            SettingModel examNameSettingModel = new SettingModel();
            examNameSettingModel.setId(3);
            examNameSettingModel.setSettingTitle("考试名称");
            examNameSettingModel.setSettingType(3);
            // With orgName set, the exam name starts as orgName followed by 考试. updateExamName
            // replaces it once both a class and an exam type are chosen.
            if (!TextUtils.isEmpty(orgName)) {
                examNameSettingModel.setSettingValue(orgName + "考试");
            }
            settingModelList.add(examNameSettingModel);

            // 处理科目
            SettingModel dealtSettingModel = new SettingModel();
            dealtSettingModel.setId(4);
            dealtSettingModel.setSettingTitle("科目");
            dealtSettingModel.setSettingType(4);
            settingModelList.add(dealtSettingModel);

            // 计分规则
            SettingModel ruleSettingModel = new SettingModel();
            ruleSettingModel.setId(5);
            ruleSettingModel.setSettingTitle("计分规则");
            ruleSettingModel.setSettingType(5);
            // The rule row starts at 分数制 (score system), which matches the auto-total row being
            // present and the level row absent.
            ruleSettingModel.setSettingValue("分数制");
            settingModelList.add(ruleSettingModel);

            // 自动计算总分
            SettingModel totalSettingModel = new SettingModel();
            totalSettingModel.setId(6);
            totalSettingModel.setSettingTitle("自动计算总分");
            totalSettingModel.setSettingType(6);
            settingModelList.add(totalSettingModel);

            // 老师可见
            SettingModel teacherCanSeeSettingModel = new SettingModel();
            teacherCanSeeSettingModel.setId(8);
            teacherCanSeeSettingModel.setSettingTitle("同班老师可见");
            teacherCanSeeSettingModel.setSettingType(8);
            // Visibility to other teachers starts checked, so getTeaLeaVisible gives 1 unless the
            // user unchecks it.
            teacherCanSeeSettingModel.setSelected(true);
            settingModelList.add(teacherCanSeeSettingModel);
        }

        if (gradeUnitModelList == null) {
            gradeUnitModelList = new ArrayList<>();
        }

        // 这里先写死
        SettingModel levelSettingModel = new SettingModel();
        // The chosen level starts as a non-custom 自由填写 entry, so getScoreType would give 3 under
        // the level rule until another level is chosen.
        levelSettingModel.setSettingValue("自由填写");
        levelSettingModel.setSettingType(7);
        selectedLevelSettingModel = levelSettingModel;

        // Prefetches with showDialog false: results fill the caches without opening dialogs, and
        // failures show no toast.
        settingGradePresenter.getGradeUnitList(false);
        settingGradePresenter.getExamTypeList(false);
        settingGradePresenter.getSubjectList(false);
        settingGradePresenter.getLevelList(false);
    }

    private void initView() {
        // 左上角返回图标
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);

        // 标题
        tvTopTitle.setText("成绩");

        // 设置成绩相关列表
        XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
        rlvSettingList.setLayoutManager(linearLayoutManager);
        // The adapter shares settingModelList, so later in-place edits only need
        // notifyDataSetChanged.
        settingListAdapter = new SettingListAdapter(context, settingModelList);
        settingListAdapter.setSettingListAdapterListener(this);
        rlvSettingList.setAdapter(settingListAdapter);
    }

    /**
     * 点击返回按钮
     */
    @OnClick(R.id.iftv_top_left)
    public void clickBack() {
        finish();
    }

    /**
     * 点击下一步按钮
     */
    @OnClick(R.id.qmui_btn_next)
    public void clickBtnNext() {
        // The same check that sets the button's enabled state supplies the toast text. With no
        // error, the chosen class's students are requested and onSuccessGetStudentList continues.
        // Nothing happens if no class has been recorded yet.
        String errorMessage = refreshBtnNext();
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.displayToastShort(context, errorMessage);
        } else {
            if (selectedUnitSettingModel != null) {
                settingGradePresenter.getStudentList(selectedUnitSettingModel.getId());
            }
        }
    }

    /**
     * Turns each class into a type-1 dialog row carrying its id and name. A class with an empty
     * name is still added, but with none of id, title, value or type set. A null or empty list
     * opens no dialog.
     */
    private void showChooseClassDialog(List<GradeUnitModel> gradeUnitModelList) {
        if (gradeUnitModelList != null && gradeUnitModelList.size() > 0) {
            ArrayList<SettingModel> classSettingModelList = new ArrayList<>();
            for (GradeUnitModel gradeUnitModel : gradeUnitModelList) {
                SettingModel settingModel = new SettingModel();
                String className = gradeUnitModel.getClassName();
                if (!TextUtils.isEmpty(className)) {
                    settingModel.setId(gradeUnitModel.getClassId());
                    settingModel.setSettingTitle(className);
                    settingModel.setSettingValue(className);
                    settingModel.setSettingType(1);
                }
                classSettingModelList.add(settingModel);
            }

            // Navigating by route path returns the fragment instance, which is cast and shown
            // under the tag ChooseClass together with the row list and setting type 1.
            BottomDialogFragment bottomDialogFragment = (BottomDialogFragment) ARouter.getInstance()
                    .build("/gradenew/BottomDialogFragment")
                    .withSerializable("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST", classSettingModelList)
                    .withInt("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", 1)
                    .navigation();

            bottomDialogFragment.show(getSupportFragmentManager(), "ChooseClass");
        }
    }

    private void showChooseExamTypeDialog(List<ExamTypeModel> examTypeModelList) {
        if (examTypeModelList != null && examTypeModelList.size() > 0) {
            ArrayList<SettingModel> examTypeSettingModelList = new ArrayList<>();
            for (ExamTypeModel examTypeModel : examTypeModelList) {
                SettingModel settingModel = new SettingModel();
                settingModel.setId(examTypeModel.getExamTypeCode());
                settingModel.setSettingType(2);
                String examTypeName = examTypeModel.getExamTypeName();
                if (!TextUtils.isEmpty(examTypeName)) {
                    settingModel.setSettingTitle(examTypeName);
                    settingModel.setSettingValue(examTypeName);
                }
                examTypeSettingModelList.add(settingModel);
            }

            // Passes the last other exam type typed by the user, which refreshDataAndUi records,
            // or an empty string if none was entered.
            String inputExamType = "";
            if (extraAddedExamTypeSettingModel != null) {
                inputExamType = extraAddedExamTypeSettingModel.getSettingValue();
            }

            BottomDialogFragment bottomDialogFragment = (BottomDialogFragment) ARouter.getInstance()
                    .build("/gradenew/BottomDialogFragment")
                    .withSerializable("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST", examTypeSettingModelList)
                    .withInt("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", 2)
                    .withString("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_INPUT_OTHER_EXAM_TYPE_STRING", inputExamType)
                    .navigation();

            bottomDialogFragment.show(getSupportFragmentManager(), "ExamType");
        }
    }

    private void showChooseSubjectDialog(List<Subject> subjectList) {
        if (subjectList != null && subjectList.size() > 0) {
            ArrayList<SettingModel> subjectSettingModelList = new ArrayList<>();
            for (Subject subject : subjectList) {
                SettingModel settingModel = new SettingModel();
                settingModel.setId(subject.getSubjectId());
                settingModel.setSettingType(4);
                String subjectName = subject.getSubjectName();
                if (!TextUtils.isEmpty(subjectName)) {
                    settingModel.setSettingTitle(subjectName);
                    settingModel.setSettingValue(subjectName);
                }
                // The custom flag, maximum and score type are carried into the dialog rows, the
                // reverse of the mapping in setSelectedSubjectList.
                settingModel.setExtraAdded(subject.getType() == 2);
                settingModel.setMax(subject.getMax());
                settingModel.setHeadType(subject.getScoreType());
                subjectSettingModelList.add(settingModel);
            }

            // Dialog rows whose id matches a chosen subject start selected. Every pair is
            // compared, so every row with a matching id is marked.
            if (this.selectedSubjectList != null && this.selectedSubjectList.size() > 0) {
                for (Subject selectedSubject : this.selectedSubjectList) {
                    for (SettingModel compareSettingModel : subjectSettingModelList) {
                        if (selectedSubject.getSubjectId() == compareSettingModel.getId()) {
                            compareSettingModel.setSelected(true);
                        }
                    }
                }
            }

            BottomDialogFragment bottomDialogFragment = (BottomDialogFragment) ARouter.getInstance()
                    .build("/gradenew/BottomDialogFragment")
                    .withSerializable("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST", subjectSettingModelList)
                    .withInt("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", 4)
                    .navigation();

            bottomDialogFragment.show(getSupportFragmentManager(), "Subject");
        }
    }

    /**
     * The two rules are fixed, so this dialog needs no fetch: 分数制 (score system) and 等第制 (level
     * system).
     */
    private void showChooseCountRuleDialog() {
        ArrayList<SettingModel> countRuleSettingModelList = new ArrayList<>();

        SettingModel scoreRuleSettingModel = new SettingModel();
        scoreRuleSettingModel.setSettingType(5);
        scoreRuleSettingModel.setSettingTitle("分数制");
        scoreRuleSettingModel.setSettingValue("分数制");
        countRuleSettingModelList.add(scoreRuleSettingModel);

        SettingModel levelRuleSettingModel = new SettingModel();
        levelRuleSettingModel.setSettingType(5);
        levelRuleSettingModel.setSettingTitle("等第制");
        levelRuleSettingModel.setSettingValue("等第制");
        countRuleSettingModelList.add(levelRuleSettingModel);

        BottomDialogFragment bottomDialogFragment = (BottomDialogFragment) ARouter.getInstance()
                .build("/gradenew/BottomDialogFragment")
                .withSerializable("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST", countRuleSettingModelList)
                .withInt("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", 5)
                .navigation();

        bottomDialogFragment.show(getSupportFragmentManager(), "CountRule");
    }

    private void showChooseLevelDialog(List<LevelModel> levelModelList) {
        if (levelModelList != null && levelModelList.size() > 0) {
            ArrayList<SettingModel> levelSettingModelList = new ArrayList<>();
            for (LevelModel levelModel : levelModelList) {
                SettingModel settingModel = new SettingModel();
                settingModel.setId(levelModel.getScoreLevelId());
                settingModel.setSettingType(7);
                // true：自定义，false：系统
                settingModel.setExtraAdded(levelModel.getScoreLevelType() == 2);

                // The level's grades are joined with full-width commas into the row's title and
                // value, skipping empty entries. A, B, C becomes A，B，C once the trailing comma is
                // cut. getLevelList splits a row value on the same comma.
                if (levelModel.getScoreLevelGroup() != null && levelModel.getScoreLevelGroup().size() > 0) {
                    settingModel.setLevelList(levelModel.getScoreLevelGroup());

                    String levelValue = "";
                    for (String levelString : levelModel.getScoreLevelGroup()) {
                        if (!TextUtils.isEmpty(levelString)) {
                            levelValue = StringUtil.connectStrings(levelValue, levelString, "，");
                        }
                    }

                    if (levelValue.length() > 0) {
                        levelValue = levelValue.substring(0, levelValue.length() - 1);
                    }

                    if (!TextUtils.isEmpty(levelValue)) {
                        settingModel.setSettingValue(levelValue);
                        settingModel.setSettingTitle(levelValue);
                    }
                }

                levelSettingModelList.add(settingModel);
            }

            BottomDialogFragment bottomDialogFragment = (BottomDialogFragment) ARouter.getInstance()
                    .build("/gradenew/BottomDialogFragment")
                    .withSerializable("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST", levelSettingModelList)
                    .withInt("PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT", 7)
                    .navigation();

            bottomDialogFragment.show(getSupportFragmentManager(), "Level");
        }
    }

    private void toastFailed() {
        // Shared retry toast for failed fetches started by a tap and for a failed student list
        // request.
        ToastUtil.displayToastShort(context, context.getResources().getString(R.string.commons_connect_fail_and_retry));
    }

    /**
     * 刷新下一步按钮
     */
    private String refreshBtnNext() {
        // Returns the message for the first of rows 1 to 4 (class, exam type, exam name,
        // subjects), in list order, whose value is empty, or an empty string. The Next button is
        // enabled exactly when the result is empty. The other rows are not checked, and an empty
        // row list leaves the button as it is.
        String errorMessage = "";
        if (settingModelList != null && settingModelList.size() > 0) {
            for (SettingModel settingModel : settingModelList) {
                if (1 == settingModel.getSettingType()) {
                    if (TextUtils.isEmpty(settingModel.getSettingValue())) {
                        errorMessage = "请选择班级";
                        break;
                    }
                } else if (2 == settingModel.getSettingType()) {
                    if (TextUtils.isEmpty(settingModel.getSettingValue())) {
                        errorMessage = "请选择考试类型";
                        break;
                    }
                } else if (3 == settingModel.getSettingType()) {
                    if (TextUtils.isEmpty(settingModel.getSettingValue())) {
                        errorMessage = "请填写考试名称";
                        break;
                    }
                } else if (4 == settingModel.getSettingType()) {
                    if (TextUtils.isEmpty(settingModel.getSettingValue())) {
                        errorMessage = "请选择考试科目";
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(errorMessage)) {
                qmuiBtnNext.setEnabled(false);
            } else {
                qmuiBtnNext.setEnabled(true);
            }
        }

        return errorMessage;
    }

    /**
     * Returns the exam name row's value, or an empty string when there is no type-3 row.
     */
    private String getCurrentExamName() {
        String examName = "";
        if (settingModelList != null && settingModelList.size() > 0) {
            for (SettingModel settingModel : settingModelList) {
                if (3 == settingModel.getSettingType()) {
                    examName = settingModel.getSettingValue();
                    break;
                }
            }
        }

        return examName;
    }

    /**
     * Maps the rows to GradeInfo's score type. It is 1 with no level row (分数制), 2 with a level
     * row, and 3 with a level row when the chosen level is the non-custom 自由填写. Switching to 等第制
     * and keeping free entry gives 3; picking a custom level gives 2.
     */
    private int getScoreType() {
        boolean isLevelSetting = false;
        if (settingModelList != null && settingModelList.size() > 0) {
            for (SettingModel settingModel : settingModelList) {
                if (7 == settingModel.getSettingType()) {
                    isLevelSetting = true;
                    break;
                }
            }
        }

        int scoreType = 1;

        if (isLevelSetting) {
            scoreType = 2;

            if (selectedLevelSettingModel != null) {
                if (!selectedLevelSettingModel.isExtraAdded() && !TextUtils.isEmpty(selectedLevelSettingModel.getSettingValue()) && "自由填写".equals(selectedLevelSettingModel.getSettingValue())) {
                    scoreType = 3;
                }
            }
        }

        return scoreType;
    }

    /**
     * 1 when the auto-total row exists and is checked, else 0. Under 等第制 that row is removed, so
     * the result is 0.
     */
    private int getShowTotal() {
        int showTotal = 0;
        if (settingModelList != null && settingModelList.size() > 0) {
            for (SettingModel settingModel : settingModelList) {
                if (6 == settingModel.getSettingType()) {
                    if (settingModel.isSelected()) {
                        showTotal = 1;
                    }
                    break;
                }
            }
        }

        return showTotal;
    }

    /**
     * 1 when the visibility row is checked, 2 when it is unchecked or missing.
     */
    private int getTeaLeaVisible() {
        int teaLeaVisible = 2;
        if (settingModelList != null && settingModelList.size() > 0) {
            for (SettingModel settingModel : settingModelList) {
                if (8 == settingModel.getSettingType()) {
                    if (settingModel.isSelected()) {
                        teaLeaVisible = 1;
                    }
                    break;
                }
            }
        }

        return teaLeaVisible;
    }

    /**
     * Splits the level row's text on full-width commas into GradeInfo's level group. A，B，C gives
     * A, B, C; 自由填写 gives one entry; an empty text or no level row gives an empty list.
     */
    private ArrayList<String> getLevelList() {
        ArrayList<String> levelGroup = new ArrayList<>();

        if (settingModelList != null && settingModelList.size() > 0) {
            for (SettingModel settingModel : settingModelList) {
                if (7 == settingModel.getSettingType()) {
                    String levelString = settingModel.getSettingValue();

                    if (!TextUtils.isEmpty(levelString)) {
                        if (levelString.contains("，")) {
                            String[] levelArray = settingModel.getSettingValue().split("，");
                            for (int i = 0; i < levelArray.length; i++) {
                                levelGroup.add(levelArray[i]);
                            }
                        } else {
                            levelGroup.add(levelString);
                        }
                    }

                    break;
                }
            }
        }

        return levelGroup;
    }

    /**
     * Applies one choice from a dialog. A non-custom choice overwrites the row with the same
     * settingType, rechecks Next and remembers the chosen class, exam type or level. A count-rule
     * change swaps rows 6 and 7. Custom choices are not written to a row: an other exam type is
     * only remembered, and custom subjects and levels are saved through the presenter.
     */
    public void refreshDataAndUi(SettingModel settingModel) {
        if (settingModel != null) {
            if (!settingModel.isExtraAdded()) {
                // 刷新
                if (settingModelList != null && settingModelList.size() > 0) {
                    for (SettingModel innerSettingModel : settingModelList) {
                        if (settingModel.getSettingType() == innerSettingModel.getSettingType()) {
                            // An empty value leaves the row unchanged, but the selection below is
                            // still recorded.
                            if (!TextUtils.isEmpty(settingModel.getSettingValue())) {
                                innerSettingModel.setSettingValue(settingModel.getSettingValue());
                                refreshBtnNext();
                            }

                            break;
                        }
                    }

                    if (1 == settingModel.getSettingType()) {
                        selectedUnitSettingModel = settingModel;
                    } else if (2 == settingModel.getSettingType()) {
                        selectedExamTypeSettingModel = settingModel;
                    } else if (5 == settingModel.getSettingType()) {
                        // 自动计算总分
                        SettingModel totalSettingModel = new SettingModel();
                        totalSettingModel.setId(6);
                        totalSettingModel.setSettingTitle("自动计算总分");
                        totalSettingModel.setSettingType(6);

                        // 等第类型
                        SettingModel levelSettingModel = new SettingModel();
                        levelSettingModel.setId(7);
                        levelSettingModel.setSettingTitle("等第类型");
                        levelSettingModel.setSettingType(7);
                        levelSettingModel.setSettingValue("自由填写");

                        // 分数制 removes the level row and adds an auto-total row unless an equal one
                        // is present. Any other rule does the reverse and, when it adds the level
                        // row, resets the chosen level to 自由填写. remove and contains compare using
                        // SettingModel.equals.
                        if ("分数制".equals(settingModel.getSettingValue())) {
                            settingModelList.remove(levelSettingModel);
                            if (!settingModelList.contains(totalSettingModel)) {
                                settingModelList.add(totalSettingModel);
                            }
                        } else {
                            settingModelList.remove(totalSettingModel);
                            if (!settingModelList.contains(levelSettingModel)) {
                                settingModelList.add(levelSettingModel);
                                SettingModel freeLevelSettingModel = new SettingModel();
                                freeLevelSettingModel.setSettingValue("自由填写");
                                freeLevelSettingModel.setSettingType(7);
                                selectedLevelSettingModel = freeLevelSettingModel;
                            }
                        }

                        // 再次排序
                        Collections.sort(settingModelList, new Comparator<SettingModel>() {
                            @Override
                            public int compare(SettingModel o1, SettingModel o2) {
                                // Sorting by ascending id restores the fixed row order: ids 1 to
                                // 5, then 6 or 7, then 8. An appended row therefore lands before
                                // the visibility row.
                                int id1 = o1.getId();
                                int id2 = o2.getId();
                                if (id1 < id2) {
                                    return -1;
                                } else if (id1 > id2) {
                                    return 1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    } else if (7 == settingModel.getSettingType()) {
                        selectedLevelSettingModel = settingModel;
                    }

                    // Runs after every non-custom choice, so the exam name is rebuilt as soon as
                    // both a class and an exam type are known.
                    updateExamName();

                    settingListAdapter.notifyDataSetChanged();
                }
            } else {
                // 还有的情况就是其他考试类型和自定义的处理科目
                if (2 == settingModel.getSettingType()) {
                    // An other exam type typed by the user is only remembered here for the next
                    // exam type dialog; the exam type row is not changed.
                    extraAddedExamTypeSettingModel = settingModel;
                } else if (4 == settingModel.getSettingType()) {
                    // Saved through the presenter; onSuccessSaveCustomSubject then caches it and
                    // posts it on the bus.
                    settingGradePresenter.saveCustomSubject(settingModel);
                } else if (7 == settingModel.getSettingType()) {
                    settingGradePresenter.saveCustomLevel(settingModel);
                }
            }
        }
    }

    /**
     * Choices remembered between dialogs. The class and exam type feed updateExamName and
     * GradeInfo, the level feeds getScoreType, and totalScoreSubject is the subject switched in
     * and out by the auto-total row.
     */
    private SettingModel extraAddedExamTypeSettingModel;
    private SettingModel selectedUnitSettingModel;
    private SettingModel selectedExamTypeSettingModel;
    private SettingModel selectedLevelSettingModel;
    private Subject totalScoreSubject;

    /**
     * Sets the exam name row to orgName, class name, exam type name and 考试 joined in that order,
     * e.g. OrgA, Class1, Midterm, 考试. When all three parts are set, a name typed by the user is
     * overwritten; if any part is empty, the row is left as it is.
     */
    private void updateExamName() {
        if (settingModelList != null && settingModelList.size() > 0) {
            String selectedUnitSettingName = "";
            if (selectedUnitSettingModel != null && !TextUtils.isEmpty(selectedUnitSettingModel.getSettingValue())) {
                selectedUnitSettingName = selectedUnitSettingModel.getSettingValue();
            }

            String selectedExamTypeSettingName = "";
            if (selectedExamTypeSettingModel != null && !TextUtils.isEmpty(selectedExamTypeSettingModel.getSettingValue())) {
                selectedExamTypeSettingName = selectedExamTypeSettingModel.getSettingValue();
            }

            if (!TextUtils.isEmpty(orgName) && !TextUtils.isEmpty(selectedUnitSettingName) && !TextUtils.isEmpty(selectedExamTypeSettingName)) {
                for (SettingModel settingModel : settingModelList) {
                    if (3 == settingModel.getSettingType()) {
                        settingModel.setSettingValue(StringUtil.connectStrings(orgName, selectedUnitSettingName, selectedExamTypeSettingName, "考试"));
                        break;
                    }
                }
            }
        }
    }

    /**
     * Wraps the model in a one-entry map keyed by key and posts it on RxBusWithTag under tag.
     * Nothing is sent for a null model or an empty tag or key.
     */
    private void sendRxBusToDialogFragment(SettingModel settingModel, String tag, String key) {
        if (settingModel != null) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(key)) {
                Map<String, SettingModel> settingModelMap = new HashMap<>();
                settingModelMap.put(key, settingModel);
                RxBusWithTag.getInstance().send(tag, settingModelMap);
            }
        }
    }

    /**
     * Records the first subject of type 3 as the total-score subject. If none is found, the
     * previous value is kept.
     */
    private void getTotalScoreSubject() {
        if (subjectModelList != null && subjectModelList.size() > 0) {
            for (Subject subject : subjectModelList) {
                if (subject.getType() == 3) {
                    totalScoreSubject = subject;
                    break;
                }
            }
        }
    }

    /**
     * Overrides the base class hook with the fixed screen name 设置成绩页面 (set grade page).
     */
    @Override
    protected String getActivityName() {
        return "设置成绩页面";
    }
}
