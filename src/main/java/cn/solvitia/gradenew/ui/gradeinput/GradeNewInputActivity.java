/*
 * Drives a grade-entry table whose rows are students and columns subjects, held in a
 * ScrollablePanelAdapter as a name list plus a parallel list of score rows, row i belonging to
 * name i. Once ARouter injects gradeInfo and gradeInputType, the table is built at once or, for
 * type 1, after the presenter returns the exam detail. An exam without an examId is sent whole
 * through createGrade; a saved one is sent as the pending changes in addScores, updateScores,
 * updateStudents and deleteStudents. A successful save clears them, takes the server response as
 * the new baseline and sets sendRxMsg, so leaving posts a refresh event.
 */
package cn.solvitia.gradenew.ui.gradeinput;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.gradenew.R;
import cn.solvitia.gradenew.R2;
import cn.solvitia.gradenew.internal.data.remote.RestService;
import cn.solvitia.gradenew.internal.domain.GradeInfo;
import cn.solvitia.gradenew.internal.domain.OrderInfo;
import cn.solvitia.gradenew.internal.domain.Score;
import cn.solvitia.gradenew.internal.domain.StudentName;
import cn.solvitia.gradenew.internal.domain.StudentSubject;
import cn.solvitia.gradenew.internal.domain.Subject;
import cn.solvitia.gradenew.ui.gradeinput.comparator.PinyinComparator;
import cn.solvitia.gradenew.ui.gradeinput.comparator.PinyinReverseComparator;
import cn.solvitia.gradenew.ui.gradeinput.comparator.ScoreSortComparator;
import cn.solvitia.gradenew.ui.gradeinput.comparator.ScoreSortReverseComparator;
import cn.solvitia.grade.ui.gradeinput.view.NormalDialog;
import cn.solvitia.grade.ui.gradeinput.view.NormalEditDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 成绩录入页(新)
 */
public class GradeNewInputActivity extends AppCompatActivity
        implements ScrollablePanelAdapter.EditListener, GradeInputMvpView {

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null until then, so initView and
     * initEvent must run after binding.
     */
    @BindView(R2.id.top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.top_title)
    TextView tvTopTitle;
    @BindView(R2.id.top_right)
    TextView tvTopRight;

    @BindView(R2.id.panel)
    ScrollablePanel scrollablePanel;
    @BindView(R2.id.tv_cancel)
    TextView cancelTv;
    @BindView(R2.id.tv_add)
    TextView addTv;
    @BindView(R2.id.edt_search)
    EditText searchEdt;
    @BindView(R2.id.tv_save)
    TextView saveTv;
    @BindView(R2.id.tv_next)
    TextView nextTv;
    @BindView(R2.id.rl_top)
    LinearLayout rlTop;
    /**
     * Shown by updateBottomDeleteTip while any type-2 row is tracked in lastAddStudentNameList and
     * lastAddOrderInfoList, and hidden while a search is active.
     */
    @BindView(R2.id.tv_delete_tip)
    TextView tvDeleteTip;

    /**
     * Working copy of the displayed names; several methods reassign it to whatever the adapter's
     * getStudentNameList returns before reading, so it follows the adapter rather than gradeInfo.
     */
    private List<StudentName> studentNameList = new ArrayList<>();
    private List<Subject> subjectList = new ArrayList<>();

    /**
     * Snapshot of the full score rows and names, taken when a search runs and refreshed from
     * gradeInfo in setStudentNameList while searching; ending the search puts these back into the
     * adapter.
     */
    private List<List<OrderInfo>> searchScoreList = new ArrayList<>();
    private List<StudentName> searchNames = new ArrayList<>();
    private List<StudentName> lastAddStudentNameList = new ArrayList<>();//上次手动新添加的studentNameList
    private List<List<OrderInfo>> lastAddOrderInfoList = new ArrayList<>();//上次手动新添加的orderInfoList

    /**
     * Pending additions sent under "addScores": one map per student with "studentName", optionally
     * "classStudentId", and a "scores" list, as kept by addStudent and addNewScore.
     */
    private List<Map<String, Object>> addScores = new ArrayList<>();
    /**
     * Pending changes to stored scores, one {studentScoreId, score} map per cell; an entry is
     * dropped again when the cell returns to its stored value.
     */
    private List<Map<String, Object>> updateScores = new ArrayList<>();
    /**
     * Pending renames of stored students, one {classStudentId, studentName} map each, upserted by
     * onStudentNameChanged.
     */
    private List<Map<String, Object>> updateStudents = new ArrayList<>();
    /**
     * classStudentId values, as strings, of stored type-2 students removed by deleteStudent.
     */
    private List<String> deleteStudents = new ArrayList<>();

    /**
     * Set by the cancel button before cancelSearch clears the search text, so afterTextChanged
     * knows the lists were already restored and only resets the flag.
     */
    private boolean isCancel;
    private ScrollablePanelAdapter scrollablePanelAdapter;

    /**
     * Assigned directly by the ARouter injector in the same package, which is why these two are
     * not private; gradeInputType 1 makes onCreate fetch the exam detail by gradeInfo's examId
     * before building the table.
     */
    GradeInfo gradeInfo;
    int gradeInputType;

    GradeInputPresenter inputPresenter;
    Context context;

    /**
     * Last state known from the server, set by the detail fetch and by each successful save or
     * update. buildModifyData diffs edits against it, and while it is null or has no examId no
     * score diff is recorded.
     */
    private GradeInfo lastUpdateGradeInfo;
    /**
     * Set after any successful save, update or delete; finishSelfAndSendRxMsg posts the refresh
     * event only when it is true.
     */
    private boolean sendRxMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_input_new);
        context = this;
        // Binding must come before initView, which styles the bound views.
        ButterKnife.bind(this);
        // The presenter reports back through the GradeInputMvpView callbacks below; detachView in
        // onDestroy ends that link.
        inputPresenter = new GradeInputPresenter(RestService.Creator.newService(context));
        inputPresenter.attachView(this);

        // Injection must come before initView, which reads gradeInfo's exam name, and before the
        // branch below that reads gradeInputType.
        ARouter.getInstance().inject(this);

        // 初始化视图
        initView();
        //初始化事件监听
        initEvent();
        //初始化数据
        if (gradeInputType == 1) {
            // For type 1 the table is built only when onSuccessGetExamGradeDetail arrives; a
            // failed fetch only shows a toast and leaves the table empty.
            inputPresenter.getExamInfo(gradeInfo.getExamId());
        } else {
            // Otherwise the injected gradeInfo is shown as is, and lastUpdateGradeInfo stays null
            // until the first successful save.
            initData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        inputPresenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // Unsaved exam (no gradeInfo or examId 0): the draft dialog appears only if at least one
        // cell holds a score, otherwise the screen just closes.
        if ((gradeInfo == null || gradeInfo.getExamId() == 0) && isHasFilled()) {
            showSaveDialog();
        } else if (gradeInfo != null && gradeInfo.getExamId() > 0) {
            // Saved exam: any pending add, score change, rename or delete means there is something
            // to save, so the dialog is shown.
            boolean noModify = listIsEmpty(addScores)
                    && listIsEmpty(updateScores)
                    && listIsEmpty(updateStudents)
                    && listIsEmpty(deleteStudents);
            if (noModify) {
                finishSelfAndSendRxMsg();
            } else {
                showSaveDialog();
            }
        } else {
            finishSelfAndSendRxMsg();
        }
    }

    @Override
    public void onSuccessDeleteExamGrade() {
        // Deletion succeeded, so the refresh event is posted as the screen closes.
        sendRxMsg = true;
        finishSelfAndSendRxMsg();
    }

    @Override
    public void onFailDeleteExamGrade(String message) {
        if (StringUtil.isEmpty(message)) {
            message = "删除失败，请稍后再试";
        }
        ToastUtil.displayToastShort(context, message);
    }

    @Override
    public void onSuccessSaveExamGrade(GradeInfo response, boolean showToast, boolean next) {
        // The response becomes both the working gradeInfo and the baseline as one object;
        // buildGradeInfo checks that identity to decide whether to copy before changing gradeInfo.
        gradeInfo = response;
        lastUpdateGradeInfo = response;

        refreshData();

        // The pending lists are emptied because the server now holds these changes; later edits
        // are diffed against the response set above.
        updateScores.clear();
        addScores.clear();
        updateStudents.clear();
        deleteStudents.clear();
        sendRxMsg = true;
        // With next set, the publish screen opens with the saved gradeInfo and the saved toast is
        // skipped.
        if (next) {
            gotoGradePublish();
        } else if (showToast) {
            ToastUtil.displayToastShort(context, "已保存");
        }
    }

    @Override
    public void onFailSaveExamGrade(String message, boolean showToast) {
        // Nothing is shown when the request was made with showToast false.
        if (showToast) {
            if (StringUtil.isEmpty(message)) {
                message = "保存失败，请稍后再试";
            }
            ToastUtil.displayToastShort(context, message);
        }
    }

    @Override
    public void onSuccessGetExamGradeDetail(GradeInfo gradeInfo) {
        // The fetched detail becomes both the working copy and the baseline before the table is
        // built for the first time.
        this.gradeInfo = gradeInfo;
        this.lastUpdateGradeInfo = gradeInfo;
        initData();
    }

    @Override
    public void onFailGetExamGradeDetail(String message) {
        if (StringUtil.isEmpty(message)) {
            message = "获取成绩数据失败，请稍后再试";
        }
        ToastUtil.displayToastShort(context, message);
    }

    @Override
    public void onSuccessUpdateExamGrade(GradeInfo gradeInfo, boolean showToast, boolean next) {
        // Same handling as onSuccessSaveExamGrade, for the diff-based update of an exam that
        // already has an examId.
        this.gradeInfo = gradeInfo;
        this.lastUpdateGradeInfo = gradeInfo;
        refreshData();

        updateScores.clear();
        addScores.clear();
        updateStudents.clear();
        deleteStudents.clear();
        sendRxMsg = true;
        if (next) {
            gotoGradePublish();
        } else if (showToast) {
            ToastUtil.displayToastShort(context, "已保存");
        }
    }

    @Override
    public void onFailUpdateExamGrade(String message, boolean showToast) {
        if (showToast) {
            if (StringUtil.isEmpty(message)) {
                message = "保存失败，请稍后再试";
            }
            ToastUtil.displayToastShort(context, message);
        }
    }

    /**
     * Hands the current gradeInfo to the publish screen through ARouter; this activity is not
     * finished, so it stays underneath.
     */
    private void gotoGradePublish() {
        ARouter.getInstance()
                .build("/gradenew/GradeNewPublishActivity")
                .withSerializable("PARAM_GRADE_NEW_GRADE_PUBLISH_ACTIVITY_GRADE_INFO_SERIALIZABLE",
                        gradeInfo)
                .navigation();
    }

    private void initView() {
        //初始化沉浸式
        initImmersionBar();

        rlTop.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        
        iftvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);

        tvTopTitle.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        // Falls back to a generic title when the exam has no name.
        tvTopTitle.setText(StringUtil.isEmpty(gradeInfo.getExamName()) ? "成绩" : gradeInfo.getExamName());

        tvTopRight.setText("删除");
        tvTopRight.setTextColor(ContextCompat.getColor(context, R.color.red_ff654a));
        tvTopRight.setVisibility(View.VISIBLE);

        // 创建适配器
        scrollablePanelAdapter = new ScrollablePanelAdapter(this);

        // 设置适配器
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

    private void initEvent() {
        // This activity receives cell edits, name changes and long presses from the adapter
        // through EditListener.
        scrollablePanelAdapter.setEditListener(this);
        // Sort requests from the panel go to nameSort or subjectSort together with the adapter's
        // sort type.
        scrollablePanelAdapter.setSortListener(new ScrollablePanelAdapter.SortListener() {
            @Override
            public void onNameSort(int type) {
                nameSort(scrollablePanelAdapter, type);
            }

            @Override
            public void onSubjectSort(String subject, int type) {
                subjectSort(subject, scrollablePanelAdapter, type);
            }
        });
        iftvTopLeft.setOnClickListener(v -> onBackPressed());
        tvTopRight.setOnClickListener(v -> showDeleteGradeDialog());
        // isCancel is set before cancelSearch empties the field, because emptying it fires
        // afterTextChanged straight away.
        cancelTv.setOnClickListener(v -> {
            isCancel = true;
            cancelSearch();
            scrollablePanelAdapter.setCanSort(true);
        });
        addTv.setOnClickListener(v -> showAddStudentDialog());
        saveTv.setOnClickListener(v -> {
            // examId <= 0 means the exam was never saved, so the whole table is created; otherwise
            // only pending changes are sent.
            if (gradeInfo.getExamId() <= 0) {
                save(true, false);
            } else {
                modify(true, false);
            }
        });
        nextTv.setOnClickListener(v -> {
            // Next does nothing until at least one cell is filled, and asks for confirmation while
            // any name or cell is still empty.
            if (isHasFilled()) {
                if (isUnFilled()) {
                    showNextDialog();
                } else {
                    next();
                }
            }
        });
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters the table, and sorting stays blocked while the table is
                // filtered.
                if (!TextUtils.isEmpty(s.toString())) {
                    cancelTv.setTextColor(ContextCompat.getColor(context, R.color.gray_666666));
                    //先设置数据让其不再轻易改变
                    if (searchNames.size() > 0 && searchScoreList.size() > 0) {
                        scrollablePanelAdapter.setStudentNameList(searchNames);
                        scrollablePanelAdapter.setScoreList(searchScoreList);
                    }
                    search();
                    scrollablePanelAdapter.setCanSort(false);
                } else {
                    // Empty text restores the add button and delete tip that search() changed.
                    cancelTv.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
                    updateBottomDeleteTip();
                    addTv.setEnabled(true);
                    addTv.setBackground(ContextCompat.getDrawable(context, R.drawable.xml_orange_light_bg));
                    addTv.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    // When cancelSearch emptied the field it has already restored the lists, so
                    // only the flag is reset here.
                    if (isCancel) {
                        isCancel = false;
                    } else {
                        // The user cleared the text by hand, so the full snapshot goes back into
                        // the adapter, as cancelSearch does.
                        scrollablePanel.panelLineAdapter.setOnSearch(false);
                        cancelTv.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
                        scrollablePanelAdapter.setStudentNameList(searchNames);
                        scrollablePanelAdapter.setScoreList(searchScoreList);
                        scrollablePanel.notifyDataSetChanged();
                        scrollablePanelAdapter.setCanSort(true);

                    }
                }
            }
        });
    }

    private void initData() {
        // Builds the rows, then sets the delete tip and the Next button from what was loaded.
        initGradeData();
        // 初始化删除提示
        updateBottomDeleteTip();
        // 更新下一步按钮状态
        updateNextBtn();
    }

    private void initGradeData() {
        setStudentNameList();

        // On this first build subjectList is still empty when initAddStuData runs, so each
        // hand-added row it tracks has an empty score list; updateBottomDeleteTip only checks the
        // counts.
        initAddStuData();

        // subjectList is appended to, not cleared; it keeps gradeInfo's subject order, which every
        // score row follows by position.
        for (int i = 0; i < gradeInfo.getSubjects().size(); i++) {
            if (i < gradeInfo.getSubjects().size()) {
                subjectList.add(gradeInfo.getSubjects().get(i));
            }
        }

        scrollablePanelAdapter.setGradeInfo(gradeInfo);
        setStudentInfo(studentNameList);
        setSubjectInfo();
        // getOrderInfoList matches scores to subjects by subjectId, so each row has one cell per
        // subject in gradeInfo's subject order.
        List<StudentSubject> studentScores = gradeInfo.getStudentScores();
        setScoreInfoList(studentScores);
        scrollablePanel.notifyDataSetChanged();
    }

    /**
     * Rebuilds rows from the latest server response after a save. In search mode the filtered view
     * is kept. The rebuild and notifyDataSetChanged run on the main thread.
     */
    private void refreshData() {
        Observable.<String>create(subscriber -> {
            setStudentNameList();

            initAddStuData();

            // 刷新数据的时候，若当前是处于搜索状态，更新搜索列表的数据
            String keyword = searchEdt.getText().toString();
            if (scrollablePanel.panelLineAdapter.isOnSearch() && !StringUtil.isEmpty(keyword)) {
                List<StudentName> studentNames = new ArrayList<>();
                List<Integer> indexList = new ArrayList<>();
                // Index i of studentNameList and of searchScoreList both come from position i of
                // the response's student scores, so the collected indexes pair each kept name with
                // its own row.
                for (int i = 0; i < this.studentNameList.size(); i++) {
                    if (this.studentNameList.get(i).getStudentName().contains(keyword)) {
                        studentNames.add(this.studentNameList.get(i));
                        indexList.add(i);
                    }
                }

                scrollablePanelAdapter.setGradeInfo(gradeInfo);
                scrollablePanelAdapter.setStudentNameList(studentNames);

                List<List<OrderInfo>> scoreList = new ArrayList<>();
                if (!indexList.isEmpty()) {
                    for (Integer integer : indexList) {
                        if (integer < searchScoreList.size()) {
                            scoreList.add(searchScoreList.get(integer));
                        }
                    }
                }
                scrollablePanelAdapter.setScoreList(scoreList);
            } else {
                // Outside search the full list is rebuilt from the response; subjectList is not
                // touched here.
                setStudentInfo(studentNameList);
                scrollablePanelAdapter.setGradeInfo(gradeInfo);
                List<StudentSubject> studentScores = gradeInfo.getStudentScores();
                setScoreInfoList(studentScores);
            }
            subscriber.onNext("");
            subscriber.onCompleted();
        })
                .subscribeOn(AndroidSchedulers.mainThread())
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
                        scrollablePanel.notifyDataSetChanged();
                    }
                });
    }

    private void initAddStuData() {
        // Rebuilt from gradeInfo each time, so rows added locally since the last load are tracked
        // again only through addStudent.
        lastAddStudentNameList.clear();
        lastAddOrderInfoList.clear();

        List<StudentSubject> studentScores = gradeInfo.getStudentScores();
        if (studentScores != null && studentScores.size() > 0) {
            for (StudentSubject studentSubject : studentScores) {
                // Only rows with studentType 2, the type addStudent gives to hand-added students,
                // are tracked; these drive the delete tip.
                if (studentSubject.getStudentType() == 2) {
                    StudentName studentName = new StudentName();
                    studentName.setStudentId(studentSubject.getStudentId());
                    studentName.setClassStudentId(studentSubject.getClassStudentId());
                    studentName.setStudentName(studentSubject.getStudentName());
                    studentName.setStudentType(2);
                    lastAddStudentNameList.add(studentName);

                    List<OrderInfo> orderInfoArrayList = new ArrayList<>();
                    // One cell per entry in subjectList, with max and head type from the subject
                    // at the same position and the score taken by position in the student's list,
                    // not by subjectId.
                    for (int j = 0; j < subjectList.size(); j++) {
                        OrderInfo orderInfo = new OrderInfo();
                        if (j < gradeInfo.getSubjects().size()) {
                            orderInfo.setMax(gradeInfo.getSubjects().get(j).getMax());
                            orderInfo.setHeadType(gradeInfo.getSubjects().get(j).getScoreType());
                        }
                        if (j < studentSubject.getScores().size()) {
                            orderInfo.setScore(studentSubject.getScores().get(j).getScore());
                        }
                        orderInfoArrayList.add(orderInfo);
                    }
                    lastAddOrderInfoList.add(orderInfoArrayList);
                }
            }
        }
    }

    private void setStudentNameList() {
        // Rebuilt from gradeInfo rather than the adapter, so the order shown after a refresh is
        // the server's, not an earlier sort.
        studentNameList.clear();
        for (StudentSubject studentSubject : gradeInfo.getStudentScores()) {
            StudentName studentName = new StudentName();
            studentName.setStudentName(studentSubject.getStudentName());
            studentName.setStudentId(studentSubject.getStudentId());
            studentName.setStudentType(studentSubject.getStudentType());
            studentName.setStudentId(studentSubject.getStudentId());
            studentName.setClassStudentId(studentSubject.getClassStudentId());
            studentNameList.add(studentName);
        }

        // While searching, the snapshot that cancelSearch restores is refreshed too, otherwise
        // ending the search would bring back the rows from before the save.
        if (scrollablePanel.panelLineAdapter.isOnSearch()) {
            searchNames.clear();
            searchNames.addAll(this.studentNameList);
            searchScoreList.clear();
            searchScoreList.addAll(getOrderInfoList(gradeInfo.getStudentScores()));
        }
    }

    /**
     * 删除成绩
     */
    private void deleteGrade() {
        // A saved exam is deleted on the server and the screen closes in onSuccessDeleteExamGrade;
        // an unsaved one has nothing to delete, so the screen just closes.
        if (gradeInfo.getExamId() > 0) {
            inputPresenter.deleteExam(gradeInfo.getExamId());
        } else {
            finishSelfAndSendRxMsg();
        }
    }

    /**
     * 取消搜索
     */
    private void cancelSearch() {
        // Undoes the changes search() made to the tip and the add button.
        cancelTv.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
        updateBottomDeleteTip();
        addTv.setEnabled(true);
        addTv.setBackground(ContextCompat.getDrawable(context, R.drawable.xml_orange_light_bg));
        addTv.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        searchEdt.setText("");
        scrollablePanel.panelLineAdapter.setOnSearch(false);
        // The full snapshot taken when the search ran goes back into the adapter.
        scrollablePanelAdapter.setStudentNameList(searchNames);
        scrollablePanelAdapter.setScoreList(searchScoreList);
        scrollablePanel.notifyDataSetChanged();
    }

    /**
     * 搜索
     */
    private void search() {
        final String keyword = searchEdt.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // While searching, the adapter is told it is filtering, the delete tip is hidden and
        // adding is disabled until the search ends.
        scrollablePanel.panelLineAdapter.setOnSearch(true);
        tvDeleteTip.setVisibility(View.GONE);
        addTv.setEnabled(false);
        addTv.setBackground(ContextCompat.getDrawable(context, R.drawable.xml_gray_bg));
        addTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        Observable.<String>create(subscriber -> {
            // The unfiltered lists are read from the adapter when this work runs and kept as the
            // snapshot; afterTextChanged put the full lists back first, so each keyword is applied
            // to all rows.
            studentNameList = scrollablePanelAdapter.getStudentNameList();
            searchScoreList = scrollablePanelAdapter.getScoreList();
            searchNames = scrollablePanelAdapter.getStudentNameList();

            List<StudentName> studentNames = new ArrayList<>();
            List<Integer> indexList = new ArrayList<>();
            // String.contains is case-sensitive and matches anywhere in the name: keyword "bc"
            // keeps "abc" and "bcd" but not "BC"; indexList records each match's position so the
            // right score row goes with it.
            for (int i = 0; i < studentNameList.size(); i++) {
                if (studentNameList.get(i).getStudentName().contains(keyword)) {
                    studentNames.add(studentNameList.get(i));
                    indexList.add(i);
                }
            }

            scrollablePanelAdapter.setGradeInfo(gradeInfo);
            scrollablePanelAdapter.setStudentNameList(studentNames);

            List<List<OrderInfo>> scoreList = new ArrayList<>();
            if (!indexList.isEmpty()) {
                for (Integer integer : indexList) {
                    if (integer < searchScoreList.size()) {
                        scoreList.add(searchScoreList.get(integer));
                    }
                }
            }
            scrollablePanelAdapter.setScoreList(scoreList);

            subscriber.onNext("");
            subscriber.onCompleted();
        })
                .subscribeOn(AndroidSchedulers.mainThread())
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
                        scrollablePanel.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 显示删除学生Dialog
     */
    private void showDeleteStudentDialog(StudentName studentName) {
        String content = StringUtil.connectStrings("是否删除学生", studentName.getStudentName(), "？");
        NormalDialog deleteStudent = new NormalDialog();
        deleteStudent.setContentText(content);
        deleteStudent.setOnClickListener(v -> {
            deleteStudent(studentName);
            deleteStudent.dismiss();
        });
        deleteStudent.setCancelListener(v -> deleteStudent.dismiss());
        deleteStudent.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    /**
     * 是否保存草稿弹窗
     */
    private void showSaveDialog() {
        NormalDialog deleteStudent = new NormalDialog();
        deleteStudent.setContentText("是否保存草稿？");
        // Confirm runs save with toasts for an unsaved exam or modify silently for a saved one,
        // then finishes straight after issuing the request without waiting for its callback.
        deleteStudent.setOnClickListener(v -> {
            if (gradeInfo.getExamId() <= 0) {
                save(true, false);
            } else {
                modify(false, false);
            }
            deleteStudent.dismiss();
            finishSelfAndSendRxMsg();
        });
        // Declining discards the unsaved edits and leaves.
        deleteStudent.setCancelListener(v -> {
            deleteStudent.dismiss();
            finishSelfAndSendRxMsg();
        });
        deleteStudent.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    /**
     * 下一步Dialog
     */
    private void showNextDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("仍有成绩数据未填写，确认进行下一步吗？");
        dialog.setOnClickListener(v -> {
            next();
            dialog.dismiss();
        });
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    private void showDeleteGradeDialog() {
        NormalDialog deleteGradeDialog = new NormalDialog();
        deleteGradeDialog.setContentText("删除后成绩单内容将无法查看，是否确认删除？");
        deleteGradeDialog.setOnClickListener(v -> {
            deleteGrade();
            deleteGradeDialog.dismiss();
        });
        deleteGradeDialog.setCancelListener(v -> deleteGradeDialog.dismiss());
        deleteGradeDialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    /**
     * 新增学生Dialog
     */
    private void showAddStudentDialog() {
        final NormalEditDialog normalEditDialog = new NormalEditDialog();
        normalEditDialog.setContentText("");
        // The dialog allows 10 characters, but names longer than 8 are refused below with a toast
        // and the dialog stays open.
        normalEditDialog.setContentLength(10);
        normalEditDialog.show(getSupportFragmentManager(), "name");
        normalEditDialog.setOnClickListener(v -> {
            String studentName = normalEditDialog.getContentText();
            // Checks run in order: empty, longer than 8, characters outside the pattern, already
            // present; only a name that passes them all is added and closes the dialog.
            if (!TextUtils.isEmpty(studentName)) {
                if (studentName.length() > 8) {
                    Toast.makeText(this, "学生姓名最长8个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isLetterDigitOrChinese(studentName)) {
                    Toast.makeText(this, "学生姓名不能含有特殊字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Duplicates are found by exact name among every row now in the adapter.
                if (isNameRepeat(studentName)) {
                    Toast.makeText(this, "该学生已在成绩单内", Toast.LENGTH_SHORT).show();
                } else {
                    addStudent(studentName);
                    normalEditDialog.dismiss();
                }
            } else {
                Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 正则匹配是否包含字母，数字，汉字
     */
    public static boolean isLetterDigitOrChinese(String str) {
        // One or more of A–Z in either case, digits, or CJK characters from U+4E00 to U+9FA5:
        // "Tom1" passes, "Tom Li" fails on the space.
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    private void addStudent(String name) {
        // Uses the adapter's current list, so the new row lands at the end of the order now shown.
        studentNameList = scrollablePanelAdapter.getStudentNameList();

        //添加数据
        Map<String, Object> studentObject = new HashMap<>();
        // The add entry starts with only a name; addNewScore later finds it by name, since this
        // student has classStudentId 0, and attaches a "scores" list.
        studentObject.put("studentName", name);
        addScores.add(studentObject);

        StudentName studentName = new StudentName();
        studentName.setStudentName(name);
        studentName.setStudentType(2);
        // Ids 0 mark a student the server does not know yet; buildModifyData finds no stored match
        // for it and sends its scores to addNewScore.
        studentName.setStudentId(0);
        studentName.setClassStudentId(0);
        // 给上次手动新添加的studentNameList添加数据
        lastAddStudentNameList.add(studentName);
        studentNameList.add(studentName);

        scrollablePanelAdapter.setGradeInfo(gradeInfo);
        setStudentInfo(studentNameList);
        setSubjectInfo();

        List<List<OrderInfo>> scoreList = scrollablePanelAdapter.getScoreList();

        List<OrderInfo> orderInfoArrayList = new ArrayList<>();
        // The new row gets one empty cell per subject, with max and head type by position, the
        // shape buildGradeInfo and the sort methods read.
        for (int i = 0; i < subjectList.size(); i++) {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setScore("");
            if (i < gradeInfo.getSubjects().size()) {
                orderInfo.setMax(gradeInfo.getSubjects().get(i).getMax());
                orderInfo.setHeadType(gradeInfo.getSubjects().get(i).getScoreType());
            }
            orderInfoArrayList.add(orderInfo);
        }

        // 给上次手动新添加的orderInfoList添加数据
        lastAddOrderInfoList.add(orderInfoArrayList);

        // The row is appended at the same index as the name added above, keeping names and rows
        // paired.
        scoreList.add(orderInfoArrayList);
        scrollablePanelAdapter.setScoreList(scoreList);
        scrollablePanel.notifyDataSetChanged();
        Toast.makeText(this, "已成功添加学生", Toast.LENGTH_SHORT).show();

        updateBottomDeleteTip();
    }

    private void deleteStudent(StudentName studentName) {
        // Lists come from the adapter, so removal works on the order shown now.
        studentNameList = scrollablePanelAdapter.getStudentNameList();
        List<List<OrderInfo>> scoreArrayList = scrollablePanelAdapter.getScoreList();
        // 给上次手动新添加的studentNameList删除数据
        if (lastAddStudentNameList.size() > 0) {
            for (int i = 0; i < lastAddStudentNameList.size(); i++) {
                // Matching is by name and stops at the first hit, so with two rows of the same
                // name the first one in the current order is removed.
                if (lastAddStudentNameList.get(i).getStudentName().equals(studentName.getStudentName())) {
                    lastAddStudentNameList.remove(i);
                    if (i < lastAddOrderInfoList.size()) {
                        //给上次手动新添加的orderInfoList删除数据
                        lastAddOrderInfoList.remove(i);
                    }
                    break;
                }
            }
        }

        if (studentNameList.size() > 0) {
            for (int i = 0; i < studentNameList.size(); i++) {
                if (studentNameList.get(i).getStudentName().equals(studentName.getStudentName())) {
                    // The score row at the same index goes with the name, keeping the two lists
                    // parallel.
                    studentNameList.remove(i);
                    if (i < scoreArrayList.size()) {
                        scoreArrayList.remove(i);
                    }
                    break;
                }
            }
        }

        scrollablePanelAdapter.setStudentNameList(studentNameList);
        scrollablePanelAdapter.setScoreList(scoreArrayList);
        scrollablePanel.notifyDataSetChanged();
        updateBottomDeleteTip();

        // Only type-2 students lead to server-side changes: a stored one (classStudentId > 0) is
        // queued for deletion, and any pending add or rename under its name is dropped.
        if (studentName.getStudentType() == 2) {
            // 删除的是手动添加的学生
            // 数据库匹配删除
            if (studentName.getClassStudentId() > 0) {
                deleteStudents.add(String.valueOf(studentName.getClassStudentId()));
            }

            if (addScores.size() > 0) {
                for (Map<String, Object> map : addScores) {
                    if (map.get("studentName") != null) {
                        if (studentName.getStudentName().equals(map.get("studentName").toString())) {
                            // break follows the removal at once, so the for-each iterator is not
                            // advanced after the list has changed.
                            addScores.remove(map);
                            break;
                        }
                    }
                }
            }
            if (updateStudents.size() > 0) {
                for (Map<String, Object> map : updateStudents) {
                    if (map.get("studentName") != null) {
                        if (studentName.getStudentName().equals(map.get("studentName").toString())) {
                            updateStudents.remove(map);
                            break;
                        }
                    }
                }
            }
        }

        Toast.makeText(this, "学生已删除", Toast.LENGTH_SHORT).show();
    }

    /**
     * 保存
     */
    private void save(boolean showToast, boolean next) {
        // A new exam is only created when at least one cell has a score; the whole table is copied
        // into gradeInfo and sent.
        if (isHasFilled()) {
            buildGradeInfo();
            inputPresenter.createGrade(gradeInfo, showToast, next);
        } else {
            if (showToast) {
                ToastUtil.displayToastShort(context, "成绩单不可为空哟~");
            }
        }
    }

    private void modify(boolean showToast, boolean next) {
        // gradeInfo is brought in line with the table first, so the publish screen gets current
        // data even when nothing needs saving.
        buildGradeInfo();
        boolean noModify = listIsEmpty(addScores)
                && listIsEmpty(updateScores)
                && listIsEmpty(updateStudents)
                && listIsEmpty(deleteStudents);
        // With no pending change, Next goes straight to publishing and Save only reports that
        // nothing changed.
        if (noModify) {
            if (next) {
                gotoGradePublish();
            }
            if (showToast) {
                ToastUtil.displayToastShort(context, "没有修改无需保存哟~");
            }
        } else {
            // The four pending lists are sent together under the exam's id; a successful update
            // callback clears them.
            if (isHasFilled()) {
                Map<String, Object> map = new HashMap<>();
                map.put("examId", gradeInfo.getExamId());
                map.put("addScores", addScores);
                map.put("updateScores", updateScores);
                map.put("updateStudents", updateStudents);
                map.put("deleteStudents", deleteStudents);
                inputPresenter.modifyTemplate(map, showToast, next);
            } else {
                // This message shows even when showToast is false.
                ToastUtil.displayToastShort(context, "成绩单不可为空哟~");
            }
        }
    }

    /**
     * Treats null the same as an empty list.
     */
    private boolean listIsEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * 下一步
     */
    private void next() {
        // Same save-or-modify choice as the Save button, but with next set so that success opens
        // the publish screen.
        if (gradeInfo.getExamId() <= 0) {
            save(true, true);
        } else {
            modify(true, true);
        }

    }

    private void buildGradeInfo() {
        ArrayList<StudentSubject> studentSubjectsArrayList = new ArrayList<>();
        // Name i is paired with score row i, and cell j with subject j by position, so every row
        // needs at least as many cells as gradeInfo has subjects or get throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < scrollablePanelAdapter.getStudentNameList().size(); i++) {
            StudentSubject studentSubject = new StudentSubject();
            studentSubject.setStudentName(scrollablePanelAdapter.getStudentNameList().get(i).getStudentName());
            studentSubject.setStudentId(scrollablePanelAdapter.getStudentNameList().get(i).getStudentId());
            studentSubject.setStudentType(scrollablePanelAdapter.getStudentNameList().get(i).getStudentType());
            List<OrderInfo> orderInfoArrayLists = scrollablePanelAdapter.getScoreList().get(i);
            List<Score> scores = new ArrayList<>();
            for (int j = 0; j < gradeInfo.getSubjects().size(); j++) {
                Score score = new Score();
                score.setScore(orderInfoArrayLists.get(j).getScore());
                score.setSubjectId(gradeInfo.getSubjects().get(j).getSubjectId());
                scores.add(score);
            }

            studentSubject.setScores(scores);
            studentSubjectsArrayList.add(studentSubject);
        }

        // When gradeInfo is the very object held in lastUpdateGradeInfo, it is first replaced by
        // the result of ListUtil.copyBySerialize, so setStudentScores below goes to that result
        // rather than to the baseline reference that buildModifyData diffs against.
        if (gradeInfo == lastUpdateGradeInfo) {
            gradeInfo = ListUtil.copyBySerialize(Collections.singletonList(gradeInfo)).get(0);
        }
        gradeInfo.setStudentScores(studentSubjectsArrayList);
        scrollablePanelAdapter.setStudentNameList(scrollablePanelAdapter.getStudentNameList());
        scrollablePanelAdapter.setScoreList(scrollablePanelAdapter.getScoreList());
        setSubjectInfo();
    }

    /**
     * 设置学生姓名
     */
    private void setStudentInfo(final List<StudentName> studentNameList) {
        scrollablePanelAdapter.setStudentNameList(studentNameList);
    }

    /**
     * 设置科目
     */
    private void setSubjectInfo() {
        scrollablePanelAdapter.setSubjectList(subjectList);
    }

    /**
     * 设置分数
     */
    private void setScoreInfoList(final List<StudentSubject> studentSubjects) {
        // Converts server rows into display cells, one per subject.
        scrollablePanelAdapter.setScoreList(getOrderInfoList(studentSubjects));
    }

    /**
     * 获取 OrderInfo 的二维List数据
     */
    private List<List<OrderInfo>> getOrderInfoList(List<StudentSubject> studentSubjects) {
        List<List<OrderInfo>> lists = new ArrayList<>();
        List<Subject> subjects = gradeInfo.getSubjects();
        // Null or empty input gives an empty list; null or empty subjects give one empty row per
        // student.
        if (studentSubjects != null && studentSubjects.size() > 0) {
            for (StudentSubject studentSubject : studentSubjects) {
                List<OrderInfo> orderInfoArrayList = new ArrayList<>();
                if (subjects != null && subjects.size() > 0) {
                    // Cells follow gradeInfo's subject order and each score is found by subjectId:
                    // with subjects A (id 3) and B (id 7) and a student holding only {7, "80"},
                    // the row is ["", "80"].
                    for (Subject subject : subjects) {
                        OrderInfo orderInfo = new OrderInfo();
                        orderInfo.setMax(subject.getMax());
                        orderInfo.setHeadType(subject.getScoreType());
                        String score = "";
                        List<Score> scores = studentSubject.getScores();
                        if (scores != null && scores.size() > 0) {
                            for (Score s : scores) {
                                if (s.getSubjectId() == subject.getSubjectId()) {
                                    score = s.getScore();
                                    break;
                                }
                            }
                        }
                        orderInfo.setScore(score);

                        orderInfoArrayList.add(orderInfo);
                    }
                }
                lists.add(orderInfoArrayList);
            }
        }
        return lists;
    }

    /**
     * 姓名排序
     */
    private void nameSort(ScrollablePanelAdapter scrollablePanelAdapter, int type) {
        // Sorts the adapter's own list in place. Score rows are then re-paired through studentMap,
        // keyed by each row's own StudentName, so two pupils with the same name keep their own
        // scores.
        List<StudentName> Leftlist = scrollablePanelAdapter.getStudentNameList();
        // Before sorting, each name is mapped to its current score row so the rows can follow the
        // new name order.
        List<List<OrderInfo>> scoreList = scrollablePanelAdapter.getScoreList();
        Map<StudentName, List<OrderInfo>> studentMap = new HashMap<>();
        for (int i = 0; i < Leftlist.size(); i++) {
            studentMap.put(Leftlist.get(i), scoreList.get(i));
        }

        // Types 0 and 1 both sort with PinyinComparator, type 2 with PinyinReverseComparator; any
        // other type keeps the order but still rebuilds the rows.
        switch (type) {
            case 0:
            case 1:
                Collections.sort(Leftlist, new PinyinComparator());
                break;
            case 2:
                Collections.sort(Leftlist, new PinyinReverseComparator());
                break;
            default:
                break;
        }
        setStudentInfo(Leftlist);
        setSubjectInfo();

        List<List<OrderInfo>> orderInfoArrayLists = new ArrayList<>();
        // For each sorted name every map entry is scanned, so the rebuild grows with the square of
        // the row count.
        for (int i = 0; i < Leftlist.size(); i++) {
            for (Map.Entry<StudentName, List<OrderInfo>> entry : studentMap.entrySet()) {
                if (entry.getKey().equals(Leftlist.get(i))) {
                    orderInfoArrayLists.add(entry.getValue());
                }
            }
        }
        scrollablePanelAdapter.setScoreList(orderInfoArrayLists);
        scrollablePanel.notifyDataSetChanged();
    }


    /**
     * 科目排序
     */
    private void subjectSort(String title, ScrollablePanelAdapter scrollablePanelAdapter, int type) {
        // A title that matches no subject leaves index 0, so the first column is used.
        int index = 0;
        for (int i = 0; i < subjectList.size(); i++) {
            if (title.equals(subjectList.get(i).getSubjectName())) {
                index = i;
                break;
            }
        }
        List<StudentName> leftList = scrollablePanelAdapter.getStudentNameList();
        List<List<OrderInfo>> scoreLists = scrollablePanelAdapter.getScoreList();
        Map<StudentName, List<OrderInfo>> studentMap = new HashMap<>();
        for (int i = 0; i < leftList.size(); i++) {
            studentMap.put(leftList.get(i), scoreLists.get(i));
        }
        // Each sort entry remembers its own row, so two pupils with the same name stay apart.
        Map<Object, StudentName> rows = new HashMap<>();
        List<StudentName> names = new ArrayList<>();
        List<ScoreSortComparator> scores = new ArrayList<>();
        List<ScoreSortReverseComparator> reverseScores = new ArrayList<>();

        switch (type) {
            // Types 0 and 1 use ScoreSortComparator and type 2 ScoreSortReverseComparator, each
            // holding the row's name and its score in the chosen column.
            case 0:
            case 1:
                for (int i = 0; i < leftList.size(); i++) {
                    ScoreSortComparator score = new ScoreSortComparator();
                    score.setName(leftList.get(i).getStudentName());
                    // An empty cell sorts as 0; any other text must parse with Double.parseDouble,
                    // or NumberFormatException is thrown.
                    if (studentMap.get(leftList.get(i)).get(index).getScore().equals("")) {
                        score.setScore(0);
                    } else {
                        score.setScore(Double.parseDouble(studentMap.get(leftList.get(i))
                                .get(index).getScore()));
                    }
                    rows.put(score, leftList.get(i));
                    scores.add(score);
                }
                // Sorted by the order these objects define; rows then maps each one back to its
                // own StudentName.
                Collections.sort(scores);
                for (int i = 0; i < scores.size(); i++) {
                    names.add(rows.get(scores.get(i)));
                }
                break;
            case 2:
                for (int i = 0; i < leftList.size(); i++) {
                    ScoreSortReverseComparator score = new ScoreSortReverseComparator();
                    score.setName(leftList.get(i).getStudentName());
                    // Same scoring as the case above, for the reverse comparator.
                    if (studentMap.get(leftList.get(i)).get(index).getScore().equals("")) {
                        score.setScore(0);
                    } else {
                        score.setScore(Double.parseDouble(studentMap.get(leftList.get(i))
                                .get(index).getScore()));
                    }
                    rows.put(score, leftList.get(i));
                    reverseScores.add(score);
                }
                Collections.sort(reverseScores);
                for (int i = 0; i < reverseScores.size(); i++) {
                    names.add(rows.get(reverseScores.get(i)));
                }
                break;
            default:
                break;
        }
        List<StudentName> studentNames = new ArrayList<>();
        List<List<OrderInfo>> orderInfos = new ArrayList<>();
        // The order of names decides the new row order. Both the StudentName and its score row are
        // looked up by that row so they stay paired.
        for (int i = 0; i < names.size(); i++) {
            for (int j = 0; j < leftList.size(); j++) {
                if (names.get(i).equals(leftList.get(j))) {
                    studentNames.add(leftList.get(j));
                }
            }

            for (Map.Entry<StudentName, List<OrderInfo>> entry : studentMap.entrySet()) {
                if (entry.getKey().equals(names.get(i))) {
                    orderInfos.add(entry.getValue());
                }
            }
        }

        // The field is refilled in place with the new order, so later reads of studentNameList see
        // the sorted rows.
        this.studentNameList.clear();
        this.studentNameList.addAll(studentNames);
        setStudentInfo(studentNames);
        setSubjectInfo();
        scrollablePanelAdapter.setScoreList(orderInfos);
        scrollablePanel.notifyDataSetChanged();
    }

    /**
     * Status bar: white background with dark icons, and the layout fits the system windows.
     */
    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white) //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onStudentNameLongClicked(StudentName name) {
        // Only type-2 rows can be deleted; a long press on any other row does nothing.
        if (name.getStudentType() == 2) {
            showDeleteStudentDialog(name);
        }
    }

    /**
     * 修改了学生名字
     *
     * @param name     更新后的
     * @param lastName 更新前的
     */
    @Override
    public void onStudentNameChanged(StudentName name, String lastName) {
        // Stored students (classStudentId > 0) are renamed through updateStudents, one entry per
        // classStudentId; other students are still pending additions, renamed in addScores.
        if (name.getClassStudentId() > 0) {
            if (updateStudents != null && updateStudents.size() > 0) {
                boolean isFound = false;
                for (Map<String, Object> map : updateStudents) {
                    // An existing entry for this classStudentId is overwritten, so renaming twice
                    // sends only the latest name.
                    if (map.get("classStudentId") != null && name.getClassStudentId() ==
                            IntUtil.parseInt(map.get("classStudentId").toString())) {
                        isFound = true;
                        //修改
                        map.put("studentName", name.getStudentName());
                        break;
                    }
                }
                if (!isFound) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("classStudentId", name.getClassStudentId());
                    map.put("studentName", name.getStudentName());

                    updateStudents.add(map);
                }
            } else {
                updateStudents = new ArrayList<>();

                Map<String, Object> map = new HashMap<>();
                map.put("classStudentId", name.getClassStudentId());
                map.put("studentName", name.getStudentName());

                updateStudents.add(map);
            }
        } else {
            if (addScores != null && addScores.size() > 0) {
                boolean isFound = false;
                for (Map<String, Object> map : addScores) {
                    // The pending add is found by its old name: renaming an unsaved student from
                    // "X" to "Y" rewrites that entry, so the student is added as "Y".
                    if (map.get("studentName") != null && lastName.equals(map.get("studentName").toString())) {
                        isFound = true;
                        //修改
                        map.put("studentName", name.getStudentName());
                        break;
                    }
                }
                // No entry under the old name, so a new add entry is made with the new name.
                if (!isFound) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("studentName", name.getStudentName());

                    addScores.add(map);
                }
            } else {
                addScores = new ArrayList<>();

                Map<String, Object> map = new HashMap<>();
                map.put("studentName", name.getStudentName());

                addScores.add(map);
            }
        }
    }

    @Override
    public void onScoreFocus(int XPosition) {
        // After a 300 ms delay the panel scrolls to the focused row on the main thread.
        Observable.just(XPosition)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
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
                        scrollablePanel.scrollToRow(integer);
                    }
                });
    }

    @Override
    public void onScoreEdit(EditText editText, final int cursorPosition, final int xPosition,
                            List<List<OrderInfo>> scoreList, String s, TextWatcher textWatcher) {
        // cursorPosition and xPosition are 1-based: cursorPosition - 1 picks the row in scoreList
        // and xPosition - 1 the cell that receives the typed text.
        if (scoreList.size() > 0) {
            if (cursorPosition - 1 >= 0 && cursorPosition - 1 < scoreList.size()) {
                List<OrderInfo> orderInfos = scoreList.get(cursorPosition - 1);
                orderInfos.get(xPosition - 1).setScore(s);
            }
        }
        // With scoreType 1 and autoCountScore 1, the last cell of the row is a total kept in step
        // with the other cells.
        if (gradeInfo.getScoreType() == 1 && gradeInfo.getAutoCountScore() == 1) {
            //总分
            List<OrderInfo> orderInfoList = scoreList.get(cursorPosition - 1);
            BigDecimal sum = new BigDecimal(0);

            boolean empty = true;
            // Every cell but the last is added as a BigDecimal, empty ones counting as 0, so
            // decimals add exactly: "80", "" and "90.5" give "170.5". All empty gives "" rather
            // than "0", and non-numeric text makes new BigDecimal throw NumberFormatException.
            for (int i = 0; i < orderInfoList.size() - 1; i++) {
                BigDecimal temp = new BigDecimal(0);
                if (!TextUtils.isEmpty(orderInfoList.get(i).getScore())) {
                    temp = new BigDecimal(orderInfoList.get(i).getScore());
                    empty = false;
                }
                sum = sum.add(temp);
            }
            String sumStr;
            if (empty) {
                sumStr = "";
            } else {
                sumStr = sum.toString();
            }
            orderInfoList.get(orderInfoList.size() - 1).setScore(sumStr);

            // The total is the row's last column, whose 1-based index equals the row size, so its
            // change is diffed like a typed value.
            buildData(cursorPosition, orderInfoList.size(), sumStr);

            studentNameList = scrollablePanelAdapter.getStudentNameList();

            scrollablePanelAdapter.setStudentNameList(studentNameList);
            setSubjectInfo();

            scrollablePanelAdapter.setScoreList(scoreList);
            // The redraw is posted to the main-thread handler instead of running inside the edit
            // callback.
            new Handler().post(() -> scrollablePanel.notifyItemDataSetChanged(cursorPosition, subjectList.size()));
        }
        // 更新 “下一步” 按钮状态
        updateNextBtn();
        // The typed cell is diffed after the total.
        buildData(cursorPosition, xPosition, s);
    }

    /**
     * Defers diff building. subscribeOn uses io and observeOn uses the main thread, so
     * buildModifyData runs on the main thread together with the other changes to the lists.
     */
    private void buildData(final int XPosition, final int yPosition, final String s) {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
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
                        buildModifyData(XPosition, yPosition, s);
                    }
                });
    }

    private void buildModifyData(final int XPosition, final int yPosition, final String s) {
        // XPosition is the 1-based row in the adapter order current when this deferred work runs,
        // and yPosition the 1-based column in subjectList.
        studentNameList = scrollablePanelAdapter.getStudentNameList();
        // Without a baseline that has an examId, no score diff is recorded.
        if (lastUpdateGradeInfo != null && lastUpdateGradeInfo.getExamId() > 0) {
            StudentName studentName = studentNameList.get(XPosition - 1);
            Subject subject = subjectList.get(yPosition - 1);
            StudentSubject studentSubject = null;
            if (lastUpdateGradeInfo.getStudentScores() != null && lastUpdateGradeInfo.getStudentScores().size() > 0) {
                for (StudentSubject s1 : lastUpdateGradeInfo.getStudentScores()) {
                    // A stored student matches on an equal classStudentId, so two students with the
                    // same name stay apart. Rows added locally (classStudentId 0) can only match by
                    // name.
                    boolean isFound = s1.getClassStudentId() > 0 && s1.getClassStudentId() == studentName.getClassStudentId();
                    if (isFound || studentName.getClassStudentId() <= 0 && s1.getStudentName().equals(studentName.getStudentName())) {
                        studentSubject = s1;
                        break;
                    }
                }
            }

            // score holds the stored value of this cell, or "" when the student has no score for
            // this subject.
            String score = "";
            Score subjectScore = null;
            if (studentSubject != null && studentSubject.getScores() != null) {
                for (Score score1 : studentSubject.getScores()) {
                    if (score1.getSubjectId() == subject.getSubjectId()) {
                        score = score1.getScore();
                        subjectScore = score1;
                        break;
                    }
                }
            }
            if (studentSubject == null) {// 已经不在数据库中，为手动添加的数据
                // A row the baseline does not know goes to addNewScore with classStudentId 0,
                // which attaches the score to that student's pending add by name.
                addNewScore(studentName, subject, s, 0);
            } else {
                if (!s.equals(score)) {// 填写的成绩与数据库中的不相同
                    // 以填写的学生姓名为检索条件，判断是否是手动添加的学生信息（或已经修改过成绩的数据库数据）若有，则表示已经记录过过相同人的数据，接下来进行成绩分数的修改
                    if ("".equals(score) && !StringUtil.isEmpty(s)) {
                        // The cell was empty on the server, so the value is a new score for a
                        // stored student, kept in addScores under its classStudentId.
                        long classStudentId = studentSubject.getClassStudentId();
                        addNewScore(studentName, subject, s, classStudentId);
                    } else {
                        // A stored score changed, including being cleared: one updateScores entry
                        // per studentScoreId keeps the latest value, so 80 stored, then 85, then
                        // 86 typed leaves {id, "86"}.
                        boolean isFound = false;

                        for (Map<String, Object> map : updateScores) {
                            if (map.get("studentScoreId") != null && subjectScore.getStudentScoreId()
                                    == LongUtil.parseLong(map.get("studentScoreId").toString())) {
                                isFound = true;
                                //修改
                                map.put("score", s);
                                break;
                            }
                        }
                        if (!isFound) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("studentScoreId", subjectScore.getStudentScoreId());
                            map.put("score", s);
                            updateScores.add(map);
                        }
                    }
                } else {
                    // The value matches the saved one again, so any pending change for this cell
                    // is dropped.
                    if (subjectScore != null) {
                        for (Map<String, Object> map : updateScores) {
                            if (map.get("studentScoreId") != null && subjectScore.getStudentScoreId()
                                    == LongUtil.parseLong(map.get("studentScoreId").toString())) {
                                updateScores.remove(map);
                                break;
                            }
                        }
                    }
                    // Stored and typed values are both empty, so any score added earlier for this
                    // cell is withdrawn: stored "", typed "9", then erased leaves no entry for
                    // this subject.
                    if (StringUtil.isEmpty(s)) {
                        addNewScore(studentName, subject, s, studentSubject.getClassStudentId());
                    }
                }
            }
        }
    }

    /**
     * addScores holds one map per student, keyed by "studentName", and for a stored student also by
     * "classStudentId", so two students with the same name stay apart. Each map has a "scores" list
     * with one {subjectId, score} map per subject. An empty score removes that subject's entry. A
     * student entry is only created when the score is non-empty.
     */
    private void addNewScore(StudentName studentName, Subject subject, String score, long classStudentId) {
        boolean isFound = false;
        for (Map<String, Object> student : addScores) {
            // classStudentId <= 0 matches any entry with the same name; a positive id also needs
            // the entry's classStudentId to equal it.
            if (student.get("studentName") != null && studentName.getStudentName().equals(student.get("studentName").toString())
                    && (classStudentId <= 0 || student.get("classStudentId") != null
                    && classStudentId == LongUtil.parseLong(student.get("classStudentId").toString()))) {
                isFound = true;
                if (student.get("scores") != null) {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) student.get("scores");
                    boolean subjectFound = false;
                    if (list != null && list.size() > 0) {
                        for (Map<String, Object> map : list) {
                            if (map.get("subjectId") != null && subject.getSubjectId() == IntUtil.parseInt(map.get("subjectId").toString())) {
                                subjectFound = true;
                                //修改
                                if (StringUtil.isEmpty(score)) {
                                    // Clearing a cell removes its subject map; the student entry
                                    // stays even if its list becomes empty.
                                    list.remove(map);
                                } else {
                                    map.put("score", score);
                                }
                                break;
                            }
                        }
                    }

                    // A subject is only added for a non-empty value, so clearing a cell never adds
                    // anything.
                    if (!subjectFound && !StringUtil.isEmpty(score)) {
                        //添加数据
                        Map<String, Object> map = new HashMap<>();
                        map.put("subjectId", subject.getSubjectId());
                        map.put("score", score);

                        list.add(map);
                    }
                } else {
                    // Entries made by addStudent have no "scores" yet; the first non-empty score
                    // creates the list.
                    if (!StringUtil.isEmpty(score)) {
                        //添加数据
                        Map<String, Object> map = new HashMap<>();
                        map.put("subjectId", subject.getSubjectId());
                        map.put("score", score);

                        List<Map<String, Object>> scores = new ArrayList<>();
                        scores.add(map);

                        student.put("scores", scores);
                    }
                }
                break;
            }
        }
        // No entry yet: one is created only for a non-empty value, stored with the given
        // classStudentId, which is 0 for a hand-added student.
        if (!isFound && !StringUtil.isEmpty(score)) {
            //添加数据
            Map<String, Object> studentMap = new HashMap<>();
            studentMap.put("classStudentId", classStudentId);
            studentMap.put("studentName", studentName.getStudentName());

            Map<String, Object> scoreMap = new HashMap<>();
            scoreMap.put("subjectId", subject.getSubjectId());
            scoreMap.put("score", score);

            List<Map<String, Object>> scores = new ArrayList<>();
            scores.add(scoreMap);
            studentMap.put("scores", scores);

            addScores.add(studentMap);
        }
    }

    private void updateNextBtn() {
        // Next is enabled once any cell holds a score; a table with names but no scores keeps it
        // disabled.
        if (isHasFilled()) {
            nextTv.setBackground(ContextCompat.getDrawable(context, R.drawable.xml_orange_bg));
            nextTv.setEnabled(true);
        } else {
            nextTv.setBackground(ContextCompat.getDrawable(context, R.drawable.xml_gray_bg));
            nextTv.setEnabled(false);
        }
    }

    private boolean isNameRepeat(String str) {
        boolean isRepeat = false;
        studentNameList = scrollablePanelAdapter.getStudentNameList();
        for (StudentName studentName : studentNameList) {
            // Exact, case-sensitive match against every row shown; the loop does not stop at the
            // first hit, which leaves the result the same.
            if (studentName.getStudentName().equals(str)) {
                isRepeat = true;
            }
        }
        return isRepeat;
    }

    /**
     * 检查是否有未填写项
     */
    private boolean isUnFilled() {
        boolean isUnFilled = false;

        List<StudentName> studentNameList = scrollablePanelAdapter.getStudentNameList();
        List<List<OrderInfo>> scoreLists = scrollablePanelAdapter.getScoreList();
        // A blank name counts as unfilled before any cell is checked.
        for (int i = 0; i < studentNameList.size(); i++) {
            String studentName = studentNameList.get(i).getStudentName();
            if (TextUtils.isEmpty(studentName)) {
                isUnFilled = true;
                break;
            }
        }
        if (!isUnFilled) {
            // Any empty cell counts, an empty auto total included; the first one found ends both
            // loops.
            for (int i = 0; i < scoreLists.size(); i++) {
                List<OrderInfo> scores = scoreLists.get(i);
                if (scores != null && scores.size() > 0) {
                    for (int y = 0; y < scores.size(); y++) {
                        String score = scores.get(y).getScore();
                        if (TextUtils.isEmpty(score)) {
                            isUnFilled = true;
                            break;
                        }
                    }
                }
                if (isUnFilled) {
                    break;
                }
            }
        }
        return isUnFilled;
    }

    /**
     * 是否已填写了任一成绩
     */
    private boolean isHasFilled() {
        boolean isHasFilled = false;

        List<StudentName> studentNameList = scrollablePanelAdapter.getStudentNameList();
        List<List<OrderInfo>> scoreLists = scrollablePanelAdapter.getScoreList();
        // Only scores count here; names alone do not.
        for (int i = 0; i < scoreLists.size(); i++) {
            List<OrderInfo> scores = scoreLists.get(i);
            if (scores != null && scores.size() > 0) {
                for (int y = 0; y < scores.size(); y++) {
                    String score = scores.get(y).getScore();
                    if (!TextUtils.isEmpty(score)) {
                        isHasFilled = true;
                        break;
                    }
                }
            }
            if (isHasFilled) {
                break;
            }
        }

        return isHasFilled;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 更新删除提示
     */
    private void updateBottomDeleteTip() {
        // Visible while any type-2 row is tracked; search() hides it separately.
        if (lastAddStudentNameList.size() > 0 && lastAddOrderInfoList.size() > 0) {
            tvDeleteTip.setVisibility(View.VISIBLE);
        } else {
            tvDeleteTip.setVisibility(View.GONE);
        }
    }

    /**
     * 结束当前Activity，判断是否需要发送RxMsg
     */
    private void finishSelfAndSendRxMsg() {
        // The refresh event is posted only after a successful save, update or delete during this
        // visit.
        if (sendRxMsg) {
            RxBusWithTag.getInstance().send("TAG_REFRESH_GRADE_DATA", 1);
        }
        finish();
    }

}
