/*
 * Runs the grade entry screen. It shows a scrollable table with one row per student and one column
 * per subject, and the adapter holds it as a name list and a score-row list that stay
 * index-aligned. The sheet comes from a launch extra or is refetched through the presenter, whose
 * callbacks redraw the table or show a toast. A sheet without a positive template id is posted
 * whole. A sheet already on the server is tracked by four diff lists, filled cell by cell against
 * the last saved snapshot and sent to modifyTemplate. Search, sort, add and delete always rewrite
 * both adapter lists together.
 */
package cn.solvitia.grade.ui.gradeinput;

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
import cn.solvitia.grade.R;
import cn.solvitia.grade.internal.data.remote.RestService;
import cn.solvitia.grade.internal.domain.GradeInfo;
import cn.solvitia.grade.internal.domain.OrderInfo;
import cn.solvitia.grade.internal.domain.Score;
import cn.solvitia.grade.internal.domain.StudentName;
import cn.solvitia.grade.internal.domain.StudentSubject;
import cn.solvitia.grade.internal.domain.Subject;
import cn.solvitia.grade.ui.base.GradeBaseActivity;
import cn.solvitia.grade.ui.gradeinput.comparator.PinyinComparator;
import cn.solvitia.grade.ui.gradeinput.comparator.PinyinReverseComparator;
import cn.solvitia.grade.ui.gradeinput.comparator.ScoreSortComparator;
import cn.solvitia.grade.ui.gradeinput.comparator.ScoreSortReverseComparator;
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
 * --描述-- :成绩录入
 */
public class GradeInputActivity extends GradeBaseActivity implements ScrollablePanelAdapter.EditListener, GradeInputMvpView {

    /**
     * Set to this activity in onCreate and used for colors, drawables and toasts.
     */
    Context context;
    /**
     * Injected from the launch extra and replaced by each successful fetch, save or update;
     * buildGradeInfo may swap it for a serialized copy.
     */
    GradeInfo gradeInfo;//成绩实体
    /**
     * A value of 1 makes onCreate refetch the sheet by template id before drawing. Any other value
     * draws the injected sheet directly.
     */
    int gradeInputType;//成绩录入类型
    @BindView(R.id.rl_top) LinearLayout rlTop;
    @BindView(R.id.iftv_top_left) IconFontTextView iftvTopLeft;
    @BindView(R.id.tv_top_title) TextView tvTopTitle;
    @BindView(R.id.tv_top_right) TextView tvTopRight;
    @BindView(R.id.scrollablePanel) ScrollablePanel scrollablePanel;
    @BindView(R.id.search_edt) EditText searchEdt;
    @BindView(R.id.cancel_tv) TextView cancelTv;
    @BindView(R.id.add_tv) TextView addTv;
    @BindView(R.id.save_tv) TextView saveTv;
    @BindView(R.id.next_tv) TextView nextTv;
    @BindView(R.id.tv_delete_tip) TextView tvDeleteTip;
    private ScrollablePanelAdapter scrollablePanelAdapter;
    /**
     * The cancel button raises isCancel so that the text watcher skips its own restore when
     * cancelSearch clears the box. sendRxMsg turns true after a successful save, update or delete,
     * and it decides whether finishing broadcasts a refresh.
     */
    private boolean isCancel, sendRxMsg;
    private List<StudentName> studentNameList = new ArrayList<>();//学生姓名列表
    private List<Subject> subjectList = new ArrayList<>();//科目列表
    /**
     * This is the snapshot that buildModifyData diffs against. After a save it is the same object
     * as gradeInfo, so buildGradeInfo copies gradeInfo before changing it.
     */
    private GradeInfo lastUpdateGradeInfo;//保存最近一次更新的数据
    /**
     * Full, unfiltered score rows captured when a search starts. They are index-aligned with
     * searchNames so the whole table can be put back.
     */
    private List<List<OrderInfo>> searchScoreList = new ArrayList<>();//所有的学生分数列表，用于搜索功能
    private List<StudentName> searchNames = new ArrayList<>(); // 搜索的学生姓名列表
    /**
     * Appended students (type 2) and their score rows, kept index-aligned with
     * lastAddOrderInfoList. The bottom delete tip shows only while both lists are non-empty.
     */
    private List<StudentName> lastAddStudentNameList = new ArrayList<>();//追加更新，用于配合删除功能
    private List<List<OrderInfo>> lastAddOrderInfoList = new ArrayList<>();//追加更新，用于配合删除功能
    /**
     * Each entry is keyed by "studentName" and may also hold "templateStuId" and a "scores" list
     * of subjectId/score maps. Entries are found by name.
     */
    private List<Map<String, Object>> addScores = new ArrayList<>();//新增成绩列表
    /**
     * One entry per changed saved cell, holding its server "contentId" and the new "score".
     */
    private List<Map<String, Object>> updateScores = new ArrayList<>();//修改成绩列表
    /**
     * Entries hold "templateStuId" and the new "templateStudentName" of a renamed saved student.
     */
    private List<Map<String, Object>> updateStudents = new ArrayList<>();//修改学生列表（姓名）
    /**
     * Template student ids, as strings, of saved appended students removed from the table.
     */
    private List<String> deleteStudents = new ArrayList<>();//删除学生列表
    /**
     * Built in onCreate over a rest service; this activity receives its results through the
     * GradeInputMvpView callbacks below.
     */
    GradeInputPresenter inputPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grade_input_activity);
        context = this;

        // Views are bound first, because initView and initEvent both touch them.
        ButterKnife.bind(this);
        inputPresenter = new GradeInputPresenter(RestService.Creator.newService(context));
        inputPresenter.attachView(this);
        // Injection must run before initView, which reads the template name from gradeInfo for the
        // title.
        ARouter.getInstance().inject(this);

        initView();
        initEvent();

        // For type 1, initData waits for onSuccessGetTemplateDetail, so the table stays empty
        // until the fetch returns. A failed fetch only shows a toast.
        if (gradeInputType == 1) {// 重新获取模板数据
            inputPresenter.getTemplateInfo(gradeInfo.getTemplateId());
        } else {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The soft keyboard is hidden from the search box's window before the presenter is
        // detached.
        hideKeyboard();
        inputPresenter.detachView();
    }

    /**
     * 重写返回按钮点击事件
     */
    @Override
    public void onBackPressed() {
        // A draft with id 0 and at least one filled cell asks whether to save. A draft with id 0
        // and nothing filled exits at once, and so does any negative id. A saved sheet asks only
        // when one of the four diff lists holds an entry. A null gradeInfo is treated as an
        // unsaved draft.
        if ((gradeInfo == null || gradeInfo.getTemplateId() == 0) && isHasFilled()) {//未保存到服务器的草稿，存在填写数据弹出保存提示
            showSaveDialog();
        } else if (gradeInfo == null || gradeInfo.getTemplateId() <= 0) {//未保存到服务器的草稿，不存在填写数据直接退出页面
            finishSelfAndSendRxMsg();
        } else {//对已保存在服务器的成绩单进行操作且进行未进行保存的情况下弹出提示
            // All four lists empty means the server already holds what the table shows.
            if (listIsEmpty(addScores) && listIsEmpty(updateScores) && listIsEmpty(updateStudents) && listIsEmpty(deleteStudents)) {
                finishSelfAndSendRxMsg();
            } else {
                showSaveDialog();
            }
        }
    }

    @Override
    public void onSuccessDeleteTemplate() {
        // The flag is set before finishing, so the refresh broadcast goes out after the sheet has
        // been removed on the server.
        sendRxMsg = true;
        finishSelfAndSendRxMsg();
    }

    @Override
    public void onFailDeleteTemplate(String msg) {
        // An empty server message falls back to a generic delete-failed toast.
        msg = StringUtil.isEmpty(msg) ? "删除失败，请稍后再试" : msg;
        ToastUtil.displayToastShort(context, msg);
    }

    @Override
    public void onSuccessSaveTemplate(GradeInfo info, boolean isupdate, boolean isSend) {
        // The sheet and the snapshot become one object here, so the next diff starts from what the
        // server just accepted. The diff lists are emptied to match.
        this.gradeInfo = info;
        //保存完成重置单项变动对象lastUpdateGradeInfo
        lastUpdateGradeInfo = info;
        refreshData();
        addScores.clear();
        updateScores.clear();
        updateStudents.clear();
        deleteStudents.clear();

        sendRxMsg = true;
        // Publishing opens the publish screen with the new sheet. A plain save toasts only when
        // isupdate asked for feedback.
        if (isSend) {//发布
            gotoGradePublish();
        } else {//保存
            if (isupdate) {
                ToastUtil.displayToastShort(context, "已保存");
            }
        }
    }

    @Override
    public void onFailSaveTemplate(String msg, boolean isupdate) {
        // Failures stay silent unless the caller asked for feedback through isupdate.
        if (isupdate) {
            msg = StringUtil.isEmpty(msg) ? "保存失败，请稍后再试" : msg;
            ToastUtil.displayToastShort(context, msg);
        }
    }

    @Override
    public void onSuccessGetTemplateDetail(GradeInfo gradeInfo) {
        // The fetched sheet becomes both the working copy and the diff snapshot before the table
        // is built from it.
        this.gradeInfo = gradeInfo;
        lastUpdateGradeInfo = gradeInfo;
        initData();
    }

    @Override
    public void onFailGetTemplateDetail(String msg) {
        msg = StringUtil.isEmpty(msg) ? "获取成绩数据失败，请稍后再试" : msg;
        ToastUtil.displayToastShort(context, msg);
    }

    @Override
    public void onSuccessUpdateTemplate(GradeInfo info, boolean isupdate, boolean isSend) {
        // Same reset as onSuccessSaveTemplate, for a sheet that was already on the server and was
        // sent as a diff.
        this.gradeInfo = info;
        //保存完成重置单项变动对象lastUpdateGradeInfo
        lastUpdateGradeInfo = info;
        refreshData();
        addScores.clear();
        updateScores.clear();
        updateStudents.clear();
        deleteStudents.clear();
        sendRxMsg = true;
        if (isSend) {//发布
            gotoGradePublish();
        } else {//保存
            if (isupdate) {
                ToastUtil.displayToastShort(context, "已保存");
            }
        }
    }

    @Override
    public void onFailUpdateTemplate(String msg, boolean isupdate) {
        // Like the save failure, this toasts only when feedback was requested.
        if (isupdate) {
            msg = StringUtil.isEmpty(msg) ? "保存失败，请稍后再试" : msg;
            ToastUtil.displayToastShort(context, msg);
        }
    }

    /**
     * 跳转发布页面
     */
    private void gotoGradePublish() {
        // Sends the current gradeInfo, so callers must have stored the saved sheet first.
        ARouter.getInstance()
            .build("/grade/GradePublishActivity")
            .withSerializable("PARAM_GRADE_GRADE_PUBLISH_ACTIVITY_GRADE_INFO_SERIALIZABLE", gradeInfo)
            .navigation();
    }

    /**
     * 页面view初始化，此方法无依赖关系
     */
    private void initView() {
        // The immersive status bar is set up before the title bar colors are applied.
        initImmersionBar();
        // 设置标题栏
        rlTop.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        iftvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        // Falls back to a default title when the template has no name.
        tvTopTitle.setText(StringUtil.isEmpty(gradeInfo.getTemplateName()) ? "成绩" : gradeInfo.getTemplateName());
        tvTopRight.setText("删除");
        tvTopRight.setTextColor(ContextCompat.getColor(context, R.color.red_ff654a));
        tvTopRight.setVisibility(View.VISIBLE);

        // 设置表格adapter
        scrollablePanelAdapter = new ScrollablePanelAdapter(this);
        scrollablePanel.setPanelAdapter(scrollablePanelAdapter);
    }

    /**
     * 事件的初始化，此方法可能在页面初始化的基础上进行添加
     */
    private void initEvent() {
        //成绩输入监听
        scrollablePanelAdapter.setEditListener(this);
        //排序监听
        scrollablePanelAdapter.setSortListener(new ScrollablePanelAdapter.SortListener() {
            @Override
            public void onNameSort(int sort) {
                // Sort codes are passed on unchanged. nameSort and subjectSort read 0 and 1 as
                // ascending and 2 as descending.
                nameSort(scrollablePanelAdapter, sort);
            }

            @Override
            public void onSubjectSort(String subjectName, int sort) {
                subjectSort(subjectName, scrollablePanelAdapter, sort);
            }
        });
        // 设置返回监听
        iftvTopLeft.setOnClickListener(v -> onBackPressed());
        // 删除成绩单监听
        tvTopRight.setOnClickListener(v -> showDeleteGradeDialog());
        // 搜索取消按钮
        cancelTv.setOnClickListener(v -> {
            // isCancel is raised before cancelSearch clears the text. The text watcher fires
            // during that setText, and the flag lets it skip its own restore.
            isCancel = true;
            cancelSearch();
            // Sorting is turned off while a search is shown and turned back on here.
            scrollablePanelAdapter.setCanSort(true);
        });
        // 添加学生按钮监听
        addTv.setOnClickListener(v -> showAddStudentDialog());
        // 保存按钮
        saveTv.setOnClickListener(v -> {
            // Unsaved drafts are posted whole, while saved sheets send only the recorded diffs.
            if (gradeInfo.getTemplateId() <= 0) {
                save(true, false);
            } else {
                modify(true, false);
            }
        });
        // 下一步按钮
        nextTv.setOnClickListener(v -> {
            // Next does nothing while every cell is empty. If some cells are still empty, it asks
            // for confirmation first.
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
                if (!TextUtils.isEmpty(s.toString())) {
                    cancelTv.setTextColor(ContextCompat.getColor(context, R.color.gray_666666));
                    // 搜索后添加了学生，如果接着搜索，就要保存搜索后的数据显示.修改数据源
                    if (searchNames.size() > 0 && searchScoreList.size() > 0) {
                        scrollablePanelAdapter.setStudentNameList(searchNames);
                        scrollablePanelAdapter.setScoreList(searchScoreList);
                    }
                    search();
                    // Sorting stays off while the table shows only matches.
                    scrollablePanelAdapter.setCanSort(false);
                } else {
                    // On empty text, the buttons and the delete tip are restored. After that,
                    // either the cancel path has already restored the table, or the user erased
                    // the text and the full lists are put back below.
                    cancelTv.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
                    updateBottomDeleteTip();
                    addTv.setEnabled(true);
                    addTv.setBackground(ContextCompat.getDrawable(context, R.drawable.xml_orange_light_bg));
                    addTv.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    // The flag is used up once, so the next time the user erases the text it is
                    // handled normally.
                    if (isCancel) {
                        isCancel = false;
                    } else {
                        scrollablePanel.panelLineAdapter.setOnSearch(false);
                        cancelTv.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
                        // The table returns to the full lists that search() captured before
                        // filtering.
                        scrollablePanelAdapter.setStudentNameList(searchNames);
                        scrollablePanelAdapter.setScoreList(searchScoreList);
                        scrollablePanel.notifyDataSetChanged();
                        scrollablePanelAdapter.setCanSort(true);
                    }
                }
            }
        });
    }

    /**
     * 数据的初始化，此方法可能在页面初始化和事件初始化的基础上进行添加
     */
    private void initData() {
        // Order matters: the table is filled first, because both the tip and the next button read
        // the adapter and the appended-student lists.
        initGradeData();
        //初始化底部删除数据信息提示
        updateBottomDeleteTip();
        //初始化下一步按钮状态
        updateNextBtn();
    }

    /**
     * 更新成绩单数据
     */
    private void initGradeData() {
        setStudentNameList();
        initAddStuData();
        // Copies the sheet's subjects in order. A subject's index here is the column index used by
        // every score row.
        for (int i = 0; i < gradeInfo.getSubjects().size(); i++) {
            if (i < gradeInfo.getSubjects().size()) {
                subjectList.add(gradeInfo.getSubjects().get(i));
            }
        }
        scrollablePanelAdapter.setGradeInfo(gradeInfo);
        setStudentInfo(studentNameList);
        setSubjectInfo();
        // Score rows are built by subject id through getOrderInfoList, so their cells line up with
        // subjectList.
        setScoreInfoList(gradeInfo.getStudentScores());
        scrollablePanel.notifyDataSetChanged();
    }

    /**
     * 保存后刷新数据，搜索状态下只显示匹配的学生
     */
    private void refreshData() {
        // The list is rebuilt at once on the calling (main) thread, and the redraw is posted to it.
        Observable.<String>create(subscriber -> {
            setStudentNameList();
            initAddStuData();
            String keyword = searchEdt.getText().toString();
            // With a search on and a keyword present, only names containing the keyword are shown.
            // Their score rows are taken by the same index from searchScoreList, which
            // setStudentNameList has just refilled from the saved sheet. Otherwise the whole sheet
            // is shown.
            if (scrollablePanel.panelLineAdapter.isOnSearch() && !StringUtil.isEmpty(keyword)) {
                List<StudentName> studentNames = new ArrayList<>();
                List<Integer> studentIndex = new ArrayList<>();
                for (int i = 0; i < studentNameList.size(); i++) {
                    if (studentNameList.get(i).getName().contains(keyword)) {
                        studentNames.add(studentNameList.get(i));
                        studentIndex.add(i);
                    }
                }
                scrollablePanelAdapter.setGradeInfo(gradeInfo);
                scrollablePanelAdapter.setStudentNameList(studentNames);
                List<List<OrderInfo>> orderInfoList = new ArrayList<>();
                if (!studentIndex.isEmpty()) {
                    for (int i : studentIndex) {
                        // An index past the end of searchScoreList is skipped, so that name gets
                        // no score row.
                        if (i < searchScoreList.size()) {
                            orderInfoList.add(searchScoreList.get(i));
                        }

                    }
                }
                scrollablePanelAdapter.setScoreList(orderInfoList);
            } else {
                setStudentInfo(studentNameList);
                scrollablePanelAdapter.setGradeInfo(gradeInfo);
                setScoreInfoList(gradeInfo.getStudentScores());
            }
            // The emitted string carries no data; it only triggers the redraw in onNext.
            subscriber.onNext("");
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.immediate())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<String>() {
              @Override
              public void onNext(String keyword) {
                  scrollablePanel.notifyDataSetChanged();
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
     * 初始化学生追加数据
     */
    private void initAddStuData() {
        // Both lists are rebuilt from scratch, so repeated calls do not stack rows.
        lastAddStudentNameList.clear();
        lastAddOrderInfoList.clear();
        List<StudentSubject> studentSubjecList = gradeInfo.getStudentScores();
        if (studentSubjecList != null && studentSubjecList.size() > 0) {
            for (StudentSubject studentSubject : studentSubjecList) {
                // Only students of type 2, the kind addStudent creates, are tracked here.
                if (studentSubject.getStudentType() == 2) {
                    StudentName studentName = new StudentName();
                    studentName.setStudentId(studentSubject.getStudentId());
                    studentName.setTemplateStuId(studentSubject.getTemplateStuId());
                    studentName.setName(studentSubject.getStudentName());
                    studentName.setStudentType(2);
                    lastAddStudentNameList.add(studentName);

                    List<OrderInfo> addScores = new ArrayList<>();
                    for (int i = 0; i < subjectList.size(); i++) {
                        OrderInfo grade = new OrderInfo();
                        // Max and head type come from the subject at the same index. Scores are
                        // taken by position in the student's list, not by subject id.
                        if (i < gradeInfo.getSubjects().size()) {
                            grade.setMax(gradeInfo.getSubjects().get(i).getMax());
                            grade.setHeadType(gradeInfo.getSubjects().get(i).getHeadType());
                        }
                        if (i < studentSubject.getScores().size()) {
                            grade.setScore(studentSubject.getScores().get(i).getScore());
                        }

                        addScores.add(grade);
                    }
                    lastAddOrderInfoList.add(addScores);
                }
            }
        }
    }

    /**
     * 获取学生姓名列表，用于设置显示
     */
    private void setStudentNameList() {
        // The name list is rebuilt in the sheet's student order, one entry per StudentSubject.
        studentNameList.clear();
        for (StudentSubject item : gradeInfo.getStudentScores()) {
            StudentName studentName = new StudentName();
            studentName.setName(item.getStudentName());
            studentName.setStudentId(item.getStudentId());
            studentName.setStudentType(item.getStudentType());
            studentName.setStudentId(item.getStudentId());
            studentName.setTemplateStuId(item.getTemplateStuId());
            studentNameList.add(studentName);
        }
        // While a search is on, the freshly built full lists also replace the search snapshot.
        // Cancelling later then restores the saved data instead of older rows.
        if (scrollablePanel.panelLineAdapter.isOnSearch()) {
            searchNames = new ArrayList<>(studentNameList);
            searchScoreList.clear();
            searchScoreList.addAll(getOrderInfoList(gradeInfo.getStudentScores()));
        }
    }

    /**
     * 删除成绩单
     */
    private void deleteGrade() {
        // Only a sheet with a positive id exists on the server. Otherwise there is nothing remote
        // to remove, and the screen just closes.
        if (gradeInfo.getTemplateId() > 0) {//服务器成绩单删除接口
            inputPresenter.deleteTemplate(gradeInfo.getTemplateId());
        } else {
            //非服务器成绩单直接删除
            finishSelfAndSendRxMsg();
        }
    }

    /**
     * 搜索取消，重置搜索状态
     */
    private void cancelSearch() {
        cancelTv.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
        updateBottomDeleteTip();
        addTv.setEnabled(true);
        addTv.setBackground(ContextCompat.getDrawable(context, R.drawable.xml_orange_light_bg));
        addTv.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        // The search state is read before setText(""), because clearing the text triggers the
        // watcher. The full lists only need restoring if a search had filtered them.
        boolean wasOnSearch = scrollablePanel.panelLineAdapter.isOnSearch();
        searchEdt.setText("");
        scrollablePanel.panelLineAdapter.setOnSearch(false);
        if (wasOnSearch) {
            scrollablePanelAdapter.setStudentNameList(searchNames);
            scrollablePanelAdapter.setScoreList(searchScoreList);
        }
        scrollablePanel.notifyDataSetChanged();
    }

    /**
     * 搜索学生
     */
    private void search() {
        String keyword = searchEdt.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Marks the panel as searching, hides the delete tip and disables adding students until
        // the search ends.
        scrollablePanel.panelLineAdapter.setOnSearch(true);
        tvDeleteTip.setVisibility(View.GONE);
        addTv.setEnabled(false);
        addTv.setBackground(ContextCompat.getDrawable(context, R.drawable.xml_gray_bg));
        addTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        Observable.<String>create(subscriber -> {
            // The adapter's current lists become the full-list reference before the adapter is
            // given only the matches. For example, names Anna, Ben and Annie with the keyword
            // "Ann" match indexes 0 and 2, so rows 0 and 2 of searchScoreList are shown.
            studentNameList = scrollablePanelAdapter.getStudentNameList();
            searchScoreList = scrollablePanelAdapter.getScoreList();
            searchNames = scrollablePanelAdapter.getStudentNameList();
            List<StudentName> tempNames = new ArrayList<>();
            List<Integer> tempScore = new ArrayList<>();
            // Matching is a case-sensitive substring test on the name.
            for (int i = 0; i < studentNameList.size(); i++) {
                if (studentNameList.get(i).getName().contains(keyword)) {
                    tempNames.add(studentNameList.get(i));
                    tempScore.add(i);
                }
            }
            scrollablePanelAdapter.setGradeInfo(gradeInfo);
            // The filtered names and the filtered score rows are set from the same index list, so
            // row i of each still belongs to the same student.
            scrollablePanelAdapter.setStudentNameList(tempNames);
            List<List<OrderInfo>> orderInfoLists = new ArrayList<>();
            if (!tempScore.isEmpty()) {
                for (int i : tempScore) {
                    if (i < searchScoreList.size()) {
                        orderInfoLists.add(searchScoreList.get(i));
                    }

                }
            }
            scrollablePanelAdapter.setScoreList(orderInfoLists);
            // The filtering above has already run synchronously; only the redraw is posted to the
            // main thread.
            subscriber.onNext("");
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.immediate())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Subscriber<String>() {
              @Override
              public void onNext(String keyword) {
                  scrollablePanel.notifyDataSetChanged();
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
     * 删除学生提示框
     *
     * @param studentName 学生姓名
     */
    private void showDeleteStudentDialog(StudentName studentName) {
        String content = StringUtil.connectStrings("是否删除学生", studentName.getName(), "？");
        final NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText(content);
        // Confirm deletes the student and closes the dialog; cancel only closes it.
        normalDialog.setOnClickListener(v -> {
            deleteStudent(studentName);
            normalDialog.dismiss();
        });
        normalDialog.setCancelListener(v -> normalDialog.dismiss());
        normalDialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    /**
     * 是否保存草稿提示框
     */
    private void showSaveDialog() {
        final NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("是否保存草稿？");
        // Confirm saves and then closes the screen at once. A draft is posted whole, and a saved
        // sheet sends its diffs without the nothing-changed toast. Cancel closes without saving.
        normalDialog.setOnClickListener(v -> {
            if (gradeInfo.getTemplateId() <= 0) {
                save(true, false);
            } else {
                modify(false, false);
            }
            normalDialog.dismiss();
            finishSelfAndSendRxMsg();
        });
        normalDialog.setCancelListener(v -> {
            normalDialog.dismiss();
            finishSelfAndSendRxMsg();
        });
        normalDialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    /**
     * 有未填写数据进行下一步提示框
     */
    private void showNextDialog() {
        final NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("仍有成绩数据未填写，确认进行下一步吗？");
        // Confirm runs next() even though some cells are still empty.
        normalDialog.setOnClickListener(v -> {
            next();
            normalDialog.dismiss();
        });
        normalDialog.setCancelListener(v -> normalDialog.dismiss());
        normalDialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    /**
     * 删除成绩单提示框
     */
    private void showDeleteGradeDialog() {
        final NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText("删除后成绩单内容将无法查看，是否确认删除？");
        // Confirm removes the sheet on the server, or just closes the screen for a local draft.
        normalDialog.setOnClickListener(v -> {
            deleteGrade();
            normalDialog.dismiss();
        });
        normalDialog.setCancelListener(v -> normalDialog.dismiss());
        normalDialog.show(getSupportFragmentManager(), "classzone_msg_delete");
    }

    /**
     * 添加学生提示框
     */
    private void showAddStudentDialog() {
        final NormalEditDialog normalEditDialog = new NormalEditDialog();
        normalEditDialog.setContentText("");
        normalEditDialog.setContentLength(10);
        // The dialog stays open on any rejection. Only a name of 1 to 8 characters, made of ASCII
        // letters, digits or CJK ideographs and not already in the table, is added and closes it.
        normalEditDialog.show(getSupportFragmentManager(), "name");
        normalEditDialog.setOnClickListener(v -> {
            String studentName = normalEditDialog.getContentText();
            if (!TextUtils.isEmpty(studentName)) {
                if (studentName.length() > 8) {
                    Toast.makeText(this, "学生姓名最长8个字", Toast.LENGTH_SHORT).show();
                } else {
                    if (!isLetterDigitOrChinese(studentName)) {
                        Toast.makeText(this, "学生姓名不能含有特殊字符", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Names must be unique, because sorting, deleting and the diff lists all find
                    // rows by name.
                    if (isNameRepeat(studentName)) {
                        Toast.makeText(this, "该学生已在成绩单内", Toast.LENGTH_SHORT).show();
                    } else {
                        addStudent(studentName);
                        normalEditDialog.dismiss();
                    }
                }
            } else {
                Toast.makeText(this, "名字不能为空", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The regex is anchored and needs at least one character, and every character must be an ASCII
     * letter, a digit or a CJK ideograph from U+4E00 to U+9FA5. For example, "Li3" passes and
     * "Li-3" fails.
     */
    public static boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    /**
     * 添加学生
     */
    private void addStudent(String studentName) {

        studentNameList = scrollablePanelAdapter.getStudentNameList();
        Map<String, Object> params = new HashMap<>();
        // The pending add entry starts with only the name. addNewScore attaches "scores" to it
        // later, as cells are filled.
        params.put("studentName", studentName);
        addScores.add(params);
        StudentName addStudentName = new StudentName();
        addStudentName.setName(studentName);
        addStudentName.setStudentType(2);
        // Zero ids mark a student the server has not seen. buildModifyData finds no snapshot
        // student with this name and sends its scores to addNewScore.
        addStudentName.setStudentId(0L);
        addStudentName.setTemplateStuId(0L);
        lastAddStudentNameList.add(addStudentName);
        studentNameList.add(addStudentName);
        scrollablePanelAdapter.setGradeInfo(gradeInfo);
        setStudentInfo(studentNameList);
        setSubjectInfo();

        List<List<OrderInfo>> strings = scrollablePanelAdapter.getScoreList();

        // One blank cell per subject, with max and head type copied from the subject at the same
        // index.
        List<OrderInfo> orderInfos = new ArrayList<>();
        for (int i = 0; i < subjectList.size(); i++) {
            OrderInfo order = new OrderInfo();
            order.setScore("");
            if (i < gradeInfo.getSubjects().size()) {
                order.setMax(gradeInfo.getSubjects().get(i).getMax());
                order.setHeadType(gradeInfo.getSubjects().get(i).getHeadType());
            }
            orderInfos.add(order);
        }
        // The same row object goes into lastAddOrderInfoList and into the adapter's score list.
        lastAddOrderInfoList.add(orderInfos);
        strings.add(orderInfos);

        // Names were pushed to the adapter above, so both lists now end with the new student's
        // row.
        scrollablePanelAdapter.setScoreList(strings);
        scrollablePanel.notifyDataSetChanged();
        Toast.makeText(this, "已成功添加学生", Toast.LENGTH_SHORT).show();
        //刷新底部删除提示信息
        updateBottomDeleteTip();
    }

    /**
     * 删除学生
     */
    private void deleteStudent(StudentName studentName) {
        studentNameList = scrollablePanelAdapter.getStudentNameList();
        List<List<OrderInfo>> strings = scrollablePanelAdapter.getScoreList();

        // The appended-student lists are searched by name, and the first hit is removed together
        // with its row, which keeps both lists index-aligned.
        if (lastAddStudentNameList.size() > 0) {
            for (int i = 0; i < lastAddStudentNameList.size(); i++) {
                if (lastAddStudentNameList.get(i).getName().equals(studentName.getName())) {
                    lastAddStudentNameList.remove(i);
                    if (i < lastAddOrderInfoList.size()) {
                        lastAddOrderInfoList.remove(i);
                    }
                    break;
                }
            }
        }

        // The same by-name removal is applied to the table's names and score rows at one shared
        // index, so later rows move up in both.
        if (studentNameList.size() > 0) {
            for (int i = 0; i < studentNameList.size(); i++) {
                if (studentNameList.get(i).getName().equals(studentName.getName())) {
                    studentNameList.remove(i);
                    if (i < strings.size()) {
                        strings.remove(i);
                    }
                    break;
                }
            }
        }

        scrollablePanelAdapter.setStudentNameList(studentNameList);
        scrollablePanelAdapter.setScoreList(strings);
        scrollablePanel.notifyDataSetChanged();
        //删除完信息实时刷新底部提示信息
        updateBottomDeleteTip();

        // Only appended students (type 2) touch the diff lists. A saved one, with a positive
        // template id, is queued for server deletion, and any pending add or rename under the same
        // name is dropped.
        if (studentName.getStudentType() == 2) {
            if (studentName.getTemplateStuId() > 0) {
                deleteStudents.add(String.valueOf(studentName.getTemplateStuId()));
            }

            if (addScores.size() > 0) {
                for (Map<String, Object> addScore : addScores) {
                    if (addScore.get("studentName") != null) {
                        if (studentName.getName().equals(addScore.get("studentName").toString())) {
                            // The removal inside the for-each is followed straight by break. The
                            // iterator never advances after the change, so no
                            // ConcurrentModificationException is raised.
                            addScores.remove(addScore);
                            break;
                        }
                    }
                }
            }

            if (updateStudents.size() > 0) {
                for (Map<String, Object> updateStudent : updateStudents) {
                    if (updateStudent.get("templateStudentName") != null) {
                        if (studentName.getName().equals(updateStudent.get("templateStudentName").toString())) {
                            updateStudents.remove(updateStudent);
                            break;
                        }
                    }
                }
            }
            Toast.makeText(this, "学生已删除", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "学生已删除", Toast.LENGTH_SHORT).show();
    }

    /**
     * 保存草稿，id非正数保存
     *
     * @param isupdate 是否显示提示
     * @param isSend   是否发布
     */
    private void save(boolean isupdate, boolean isSend) {
        // A draft with no filled cell is not sent, and the empty-sheet toast shows only when
        // isupdate asks for feedback.
        if (isHasFilled()) {
            buildGradeInfo();
            inputPresenter.saveTemplate(context, gradeInfo,isupdate, isSend);
        } else {
            if (isupdate) {
                ToastUtil.displayToastShort(context, "成绩单不可为空哟~");
            }
        }
    }

    /**
     * 保存草稿，id正数保存
     *
     * @param isupdate 是否显示提示
     * @param isSend   是否发布
     */
    private void modify(boolean isupdate, boolean isSend) {
        //开始保存
        buildGradeInfo();
        //判断是否有修改数据
        boolean isnoChange = listIsEmpty(addScores) && listIsEmpty(updateScores) && listIsEmpty(updateStudents) && listIsEmpty(deleteStudents);
        // buildGradeInfo has already made gradeInfo mirror the table. With every diff list empty
        // nothing is sent, and publishing goes straight to the publish screen with that rebuilt
        // sheet. Otherwise the four lists go to modifyTemplate under templateId, as long as at
        // least one cell is filled. The empty-sheet toast here ignores isupdate.
        if (isnoChange) {
            if (isSend) {
                gotoGradePublish();
            }
            if (isupdate) {
                ToastUtil.displayToastShort(context, "没有修改无需保存哟~");
            }
        } else {
            if (isHasFilled()) {
                Map<String, Object> params = new HashMap<>();
                params.put("templateId", gradeInfo.getTemplateId());
                params.put("addScores", addScores);
                params.put("updateScores", updateScores);
                params.put("updateStudents", updateStudents);
                params.put("deleteStudents", deleteStudents);
                inputPresenter.modifyTemplate(context,params,isupdate, isSend);
            } else {
                ToastUtil.displayToastShort(context, "成绩单不可为空哟~");
            }
        }
    }

    /**
     * 判断集合是否为空
     *
     * @param list 集合
     * @return 结果
     */
    private boolean listIsEmpty(List list) {
        // A null list counts as empty.
        return list == null || list.size() == 0;
    }

    /**
     * 下一步操作
     */
    private void next() {
        // Same split as the save button, with drafts at id 0 or below posted whole and saved
        // sheets sent as diffs. The true send flag makes the success callback open the publish
        // screen.
        if (gradeInfo.getTemplateId() <= 0) {//新建保存
            save(true, true);
        } else {//修改保存
            modify(true, true);
        }
    }

    /**
     * 本地更新保存的数据
     */
    private void buildGradeInfo() {
        // Builds one StudentSubject per table row, in table order. Scores are taken by subject
        // index k and labelled with that subject's id, so each row must hold at least as many
        // cells as gradeInfo has subjects.
        List<StudentSubject> studentSubjects = new ArrayList<>();
        for (int i = 0; i < scrollablePanelAdapter.getStudentNameList().size(); i++) {
            StudentSubject studentSubject = new StudentSubject();
            studentSubject.setStudentName(scrollablePanelAdapter.getStudentNameList().get(i).getName());
            studentSubject.setStudentId(scrollablePanelAdapter.getStudentNameList().get(i).getStudentId());
            studentSubject.setStudentType(scrollablePanelAdapter.getStudentNameList().get(i).getStudentType());
            List<OrderInfo> orderInfos = scrollablePanelAdapter.getScoreList().get(i);
            List<Score> scores = new ArrayList<>();
            for (int k = 0; k < gradeInfo.getSubjects().size(); k++) {
                Score score = new Score();
                score.setScore(orderInfos.get(k).getScore());
                score.setSubjectId(gradeInfo.getSubjects().get(k).getSubjectId());
                scores.add(score);
            }
            studentSubject.setScores(scores);
            studentSubjects.add(studentSubject);
        }
        // If gradeInfo is still the snapshot object, it is copied through serialization before its
        // scores are replaced. lastUpdateGradeInfo then keeps the server state that
        // buildModifyData diffs against.
        if (gradeInfo == lastUpdateGradeInfo) {
            gradeInfo = ListUtil.copyBySerialize(Collections.singletonList(gradeInfo)).get(0);
        }
        gradeInfo.setStudentScores(studentSubjects);
        // The adapter's own lists are set back on it unchanged, together with the subject list.
        scrollablePanelAdapter.setStudentNameList(scrollablePanelAdapter.getStudentNameList());
        scrollablePanelAdapter.setScoreList(scrollablePanelAdapter.getScoreList());
        setSubjectInfo();
    }

    /**
     * 设置学生信息
     */
    private void setStudentInfo(List<StudentName> studentNameList) {
        scrollablePanelAdapter.setStudentNameList(studentNameList);
    }

    /**
     * 设置科目信息
     */
    private void setSubjectInfo() {
        scrollablePanelAdapter.setSubjectList(subjectList);
    }

    private void setScoreInfoList(List<StudentSubject> studentSubjects) {
        scrollablePanelAdapter.setScoreList(getOrderInfoList(studentSubjects));
    }

    /**
     * Builds one row per student and one cell per subject, in subject order. Each cell's score is
     * found by matching the subject id in the student's scores, and a missing score becomes "".
     * For example, subjects with ids 5 and 7 and a student holding only id 7 = "92" give cells ""
     * and "92". A null or empty subject list gives each student an empty row.
     */
    private List<List<OrderInfo>> getOrderInfoList(List<StudentSubject> studentSubjects) {
        List<List<OrderInfo>> listListList = new ArrayList<>();
        List<Subject> subjects = gradeInfo.getSubjects();
        if (studentSubjects != null && studentSubjects.size() > 0) {
            for (StudentSubject item : studentSubjects) {
                List<OrderInfo> stringList = new ArrayList<>();
                if (subjects != null && subjects.size() > 0) {
                    for (Subject subjectsBean : subjects) {
                        OrderInfo orderInfo = new OrderInfo();
                        orderInfo.setMax(subjectsBean.getMax());
                        orderInfo.setHeadType(subjectsBean.getHeadType());
                        String score = "";
                        List<Score> scoreList = item.getScores();
                        if (scoreList != null && scoreList.size() > 0) {
                            for (Score scoreBean : scoreList) {
                                if (scoreBean.getSubjectId() == subjectsBean.getSubjectId()) {
                                    score = scoreBean.getScore();
                                    break;
                                }
                            }
                        }

                        orderInfo.setScore(score);
                        stringList.add(orderInfo);
                    }
                }
                listListList.add(stringList);
            }
        }

        return listListList;
    }

    /**
     * 姓名排序
     */
    private void nameSort(ScrollablePanelAdapter scrollablePanelAdapter, int sort) {
        List<StudentName> names = scrollablePanelAdapter.getStudentNameList();
        List<List<OrderInfo>> orderInfos = scrollablePanelAdapter.getScoreList();
        // Rows are put in a map keyed by name so the score rows can follow the names after
        // sorting. If two rows share a name, the later row's scores replace the earlier one's.
        Map<String, List<OrderInfo>> map = new HashMap<>();
        for (int i = 0; i < names.size(); i++) {
            map.put(names.get(i).getName(), orderInfos.get(i));
        }
        //0、1 正序排列，2 倒序排列
        switch (sort) {
            // Any other sort code leaves the names in their current order but still rebuilds the
            // rows.
            case 0:
            case 1:
                Collections.sort(names, new PinyinComparator());
                break;
            case 2:
                Collections.sort(names, new PinyinReverseComparator());
                break;
        }
        setStudentInfo(names);
        setSubjectInfo();
        List<List<OrderInfo>> orderInfoLists = new ArrayList<>();
        // For each sorted name, the map entry with that key is appended, so the score rows come
        // out in the same order as the names.
        for (int i = 0; i < names.size(); i++) {
            for (Map.Entry<String, List<OrderInfo>> entry : map.entrySet()) {
                if (entry.getKey().equals(names.get(i).getName())) {
                    orderInfoLists.add(entry.getValue());
                }
            }
        }
        scrollablePanelAdapter.setScoreList(orderInfoLists);
        scrollablePanel.notifyDataSetChanged();
    }

    /**
     * 科目分数排序
     */
    private void subjectSort(String subjectName, ScrollablePanelAdapter scrollablePanelAdapter, int sort) {

        // The subject column is found by name, and an unknown name falls back to column 0.
        int position = 0;
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectName.equals(subjectList.get(i).getSubjectName())) {
                position = i;
                break;
            }
        }

        List<StudentName> names = scrollablePanelAdapter.getStudentNameList();
        List<List<OrderInfo>> orderInfos = scrollablePanelAdapter.getScoreList();
        Map<String, List<OrderInfo>> stringListMap = new HashMap<>();
        for (int i = 0; i < names.size(); i++) {
            stringListMap.put(names.get(i).getName(), orderInfos.get(i));
        }
        List<String> nameInfo = new ArrayList<>();
        //0、1 正序排列，2 倒序排列
        switch (sort) {
            case 0:
            case 1:
                List<ScoreSortComparator> comparators = new ArrayList<>();
                for (int i = 0; i < names.size(); i++) {
                    ScoreSortComparator comparator = new ScoreSortComparator();
                    comparator.setName(names.get(i).getName());
                    // An empty cell counts as 0.0, so blank scores sort together with zeros; any
                    // other text is parsed as a double. For example, cells "", "75" and "60" give
                    // keys 0.0, 75.0 and 60.0.
                    if (stringListMap.get(names.get(i).getName()).get(position).getScore().equals("")) {
                        comparator.setScore(0.0);
                    } else {
                        comparator.setScore(Double.parseDouble(stringListMap.get(names.get(i).getName()).get(position).getScore()));
                    }
                    comparators.add(comparator);
                }
                // The order comes from the comparator class's compareTo. This code only collects
                // the names in that order.
                Collections.sort(comparators);
                for (int i = 0; i < comparators.size(); i++) {
                    nameInfo.add(comparators.get(i).getName());
                }
                break;
            case 2:
                List<ScoreSortReverseComparator> comparatorReverses = new ArrayList<>();
                for (int i = 0; i < names.size(); i++) {
                    ScoreSortReverseComparator comparator = new ScoreSortReverseComparator();
                    comparator.setName(names.get(i).getName());
                    if (stringListMap.get(names.get(i).getName()).get(position).getScore().equals("")) {
                        comparator.setScore(0.0);
                    } else {
                        comparator.setScore(Double.parseDouble(stringListMap.get(names.get(i).getName()).get(position).getScore()));
                    }
                    comparatorReverses.add(comparator);
                }
                Collections.sort(comparatorReverses);
                for (int i = 0; i < comparatorReverses.size(); i++) {
                    nameInfo.add(comparatorReverses.get(i).getName());
                }
                break;
        }

        List<StudentName> studentNames = new ArrayList<>();
        List<List<OrderInfo>> orderInfoLists = new ArrayList<>();
        // For each sorted name, every name object and every score row with that name is appended,
        // so names are expected to be unique.
        for (int i = 0; i < nameInfo.size(); i++) {
            for (int j = 0; j < names.size(); j++) {
                if (nameInfo.get(i).equals(names.get(j).getName())) {
                    studentNames.add(names.get(j));
                }
            }

            for (Map.Entry<String, List<OrderInfo>> entry : stringListMap.entrySet()) {
                if (entry.getKey().equals(nameInfo.get(i))) {
                    orderInfoLists.add(entry.getValue());
                }
            }
        }


        // Unlike nameSort, this also rewrites the studentNameList field with the sorted names.
        studentNameList.clear();
        studentNameList.addAll(studentNames);
        //更新数据源
        setStudentInfo(studentNames);
        setSubjectInfo();
        scrollablePanelAdapter.setScoreList(orderInfoLists);
        scrollablePanel.notifyDataSetChanged();
    }

    @Override
    public void initImmersionBar() {
        // White status bar with dark icons. The keyboard is not handled by the immersion bar.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).keyboardEnable(false).init();
    }

    @Override
    public void onStudentNameLongClicked(StudentName studentName) {
        //只有追加的学生可以删除
        if (studentName.getStudentType() == 2) {
            showDeleteStudentDialog(studentName);
        }
    }

    @Override
    public void onStudentNameChanged(StudentName studentName, String originName) {
        // Saved students, with a positive template id, are renamed through updateStudents, keyed
        // by templateStuId. Unsaved ones are renamed through their addScores entry, found by the
        // name they had before this edit.
        boolean isFind = false;
        //已保存在服务器上的成绩单修改的数据
        if (studentName.getTemplateStuId() > 0) {
            if (updateStudents != null && updateStudents.size() > 0) {
                for (Map<String, Object> updateStudent : updateStudents) {
                    if (updateStudent.get("templateStuId") != null) {
                        if (studentName.getTemplateStuId() == IntUtil.parseInt(updateStudent.get("templateStuId").toString())) {
                            updateStudent.put("templateStudentName", studentName.getName());
                            isFind = true;
                            break;
                        }
                    }
                }

                if (!isFind) {
                    Map<String, Object> updateStudent = new HashMap<>();
                    updateStudent.put("templateStuId", studentName.getTemplateStuId());
                    updateStudent.put("templateStudentName", studentName.getName());
                    updateStudents.add(updateStudent);
                }
            } else {
                // A fresh list replaces the empty one before the first rename entry goes in.
                updateStudents = new ArrayList<>();
                Map<String, Object> updateStudent = new HashMap<>();
                updateStudent.put("templateStuId", studentName.getTemplateStuId());
                updateStudent.put("templateStudentName", studentName.getName());
                updateStudents.add(updateStudent);
            }
        } else {
            if (addScores != null && addScores.size() > 0) {
                for (Map<String, Object> addScore : addScores) {
                    if (addScore.get("studentName") != null) {
                        if (originName.equals(addScore.get("studentName").toString())) {
                            addScore.put("studentName", studentName.getName());
                            isFind = true;
                            break;
                        }
                    }
                }

                // If no entry exists under the old name, a new add entry is opened under the new
                // name.
                if (!isFind) {
                    Map<String, Object> update = new HashMap<>();
                    update.put("studentName", studentName.getName());
                    addScores.add(update);
                }
            } else {
                addScores = new ArrayList<>();
                Map<String, Object> addScore = new HashMap<>();
                addScore.put("studentName", studentName.getName());
                addScores.add(addScore);
            }
        }
    }

    @Override
    public void onScoreFocus(int row) {
        // The scroll to the focused row waits 300 ms off the main thread and then runs on the main
        // thread.
        Observable.just(row)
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
                      public void onNext(Integer row) {
                          scrollablePanel.scrollToRow(row);
                      }
                  });
    }

    @Override
    public void onScoreEdit(EditText editText, int row, int column, List<List<OrderInfo>> orderInfoList, String score, TextWatcher textWatcher) {
        //记录最新的成绩信息，用于搜索后改变成绩数据
        if (orderInfoList.size() > 0 && row - 1 >= 0 && row - 1 < orderInfoList.size()) {
            orderInfoList.get(row - 1).get(column - 1).setScore(score);
        }

        //分数类型为 1 且开启总分自动计算时，重新计算总分
        if (gradeInfo.getScoreType() == 1
            && gradeInfo.getAutoCalculateTotalScore() == 1) {
            List<OrderInfo> orderInfos = orderInfoList.get(row - 1);
            BigDecimal totalScore = new BigDecimal(0);
            boolean isAllEmpty = true;
            // The total is summed with BigDecimal, so decimal scores stay exact. For example,
            // cells "80", "" and "90.5" give a total of 170.5. If every non-total cell is empty,
            // the total becomes "" instead of 0.
            for (int i = 0; i < orderInfos.size() - 1; i++) {//最后一项为总分，不参与累加
                BigDecimal scoreData = new BigDecimal(0);
                if (!TextUtils.isEmpty(orderInfos.get(i).getScore())) {
                    scoreData = new BigDecimal(orderInfos.get(i).getScore());
                    isAllEmpty = false;
                }
                totalScore = totalScore.add(scoreData);
            }
            String scoreStr = isAllEmpty ? "" : String.valueOf(totalScore);
            // The total goes into the last cell. The diff call that follows passes
            // orderInfos.size() as the column, which buildModifyData maps to that same last
            // subject.
            orderInfos.get(orderInfos.size() - 1).setScore(scoreStr);
            //单项修改数据
            buildData(row, orderInfos.size(), scoreStr);
            studentNameList = scrollablePanelAdapter.getStudentNameList();
            scrollablePanelAdapter.setStudentNameList(studentNameList);
            setSubjectInfo();
            // The row redraw is posted instead of run at once, so it happens after this edit
            // callback returns.
            scrollablePanelAdapter.setScoreList(orderInfoList);
            //在主线程刷新当前行
            new Handler().post(() -> scrollablePanel.notifyItemDataSetChanged(row, subjectList.size()));
        }

        //更新下一步按钮状态
        updateNextBtn();
        //单项修改数据
        buildData(row, column, score);
    }

    /**
     * 成绩输入修改本地保存数据
     */
    private void buildData(int row, int column, String score) {
        // The diff is built at once on the calling thread, inside the edit callback.
        Observable.just(1)
                  .subscribeOn(Schedulers.immediate())
                  .observeOn(Schedulers.immediate())
                  .subscribe(new Subscriber<Integer>() {
                      @Override
                      public void onCompleted() {

                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onNext(Integer integer) {
                          // Delivered synchronously, so the diff lists are up to date by the time
                          // onScoreEdit returns.
                          buildModifyData(row, column, score);
                      }
                  });
    }

    /**
     * 本地更新单项修改数据
     *
     * @param row    行
     * @param column 列，0 为姓名列
     * @param score  分数
     */
    private void buildModifyData(int row, int column, String score) {
        studentNameList = scrollablePanelAdapter.getStudentNameList();
        //仅对已保存到服务器的成绩单记录单项修改
        if (lastUpdateGradeInfo != null && lastUpdateGradeInfo.getTemplateId() > 0) {
            // This point is reached only when the snapshot has a positive template id. Drafts are
            // posted whole by save, so no diff is kept for them.
            StudentName studentName = studentNameList.get(row - 1);
            Subject subject = subjectList.get(column - 1);
            //学生成绩
            StudentSubject akStudentSubject = null;
            //获取成绩
            String subjectScore = "";
            //当前获取的成绩对象
            Score curScore = null;
            if (lastUpdateGradeInfo.getStudentScores() != null && lastUpdateGradeInfo.getStudentScores().size() > 0) {
                for (StudentSubject studentSubject : lastUpdateGradeInfo.getStudentScores()) {
                    boolean isSameId = false;
                    //服务器数据ID相同数据
                    if (studentSubject.getTemplateStuId() > 0 && studentSubject.getTemplateStuId() == studentName.getTemplateStuId()) {
                        isSameId = true;
                    }

                    // A snapshot student matches by name, or by a positive template student id
                    // that both share. The first match wins, and its score for this subject is
                    // found by subject id.
                    if (studentSubject.getStudentName().equals(studentName.getName()) || isSameId) {
                        akStudentSubject = studentSubject;
                        //查找同一科目的成绩
                        if (akStudentSubject != null && akStudentSubject.getScores() != null) {
                            for (Score aks : akStudentSubject.getScores()) {
                                if (aks.getSubjectId() == subject.getSubjectId()) {
                                    subjectScore = aks.getScore();
                                    curScore = aks;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }

            //新增成绩
            if (akStudentSubject == null) {
                // With no snapshot student, the score goes to the add list with template student
                // id 0, the same as for a newly appended student.
                addNewScore(studentName, subject, score, 0);
            } else {
                // The edit is compared with the snapshot value. Blank before and filled now is an
                // append; any other change updates or adds a updateScores entry by contentId;
                // matching the snapshot again drops that entry. For example, snapshot 80 edited to
                // 85 records contentId with "85", and editing back to 80 removes it.
                if (!score.equals(subjectScore)) {//是否修改成绩
                    //追加成绩
                    if (("").equals(subjectScore) && !StringUtil.isEmpty(score)) {
                        addNewScore(studentName, subject, score, akStudentSubject.getTemplateStuId());
                    } else {
                        //修改成绩
                        boolean isFind = false;
                        for (Map<String, Object> update : updateScores) {
                            if (update.get("contentId") != null) {
                                if (curScore.getContentId() == LongUtil.parseLong(update.get("contentId").toString())) {
                                    update.put("score", score);
                                    isFind = true;
                                    break;
                                }
                            }
                        }
                        if (!isFind) {
                            Map<String, Object> update = new HashMap<>();
                            // The first change to a cell records its server content id with the
                            // new score.
                            update.put("contentId", curScore.getContentId());
                            update.put("score", score);
                            updateScores.add(update);
                        }
                    }
                } else {
                    //改回原成绩时，去掉之前记录的修改
                    if (curScore != null) {
                        for (Map<String, Object> update : updateScores) {
                            if (update.get("contentId") != null && curScore.getContentId() == LongUtil.parseLong(update.get("contentId").toString())) {
                                updateScores.remove(update);
                                break;
                            }
                        }
                    }
                    // When the cell is back to an empty original, the empty score is passed on so
                    // addNewScore drops any appended score for this subject.
                    if (StringUtil.isEmpty(score)) {
                        addNewScore(studentName, subject, score, akStudentSubject.getTemplateStuId());
                    }
                }
            }
        }
    }

    /**
     * 新增分数
     */
    private void addNewScore(StudentName studentName, Subject subject, String score, long templateStuId) {
        //追加数据列表信息
        boolean isAdd = false;
        // The student's add entry is found by name. Inside its "scores", the subject's map is
        // found by subject id: an empty score removes it, any other score overwrites it, and a
        // missing map is appended.
        for (Map<String, Object> update : addScores) {
            if (update.get("studentName") != null) {
                if (studentName.getName().equals(update.get("studentName").toString())) {
                    isAdd = true;
                    //追加成绩单数据
                    List<Map<String, Object>> scoreInfos = null;
                    if (update.get("scores") != null) {
                        scoreInfos = (List<Map<String, Object>>) update.get("scores");
                        boolean isSet = false;
                        if (scoreInfos != null && scoreInfos.size() > 0) {
                            for (Map<String, Object> scoreInfo : scoreInfos) {
                                if (scoreInfo.get("subjectId") != null && subject.getSubjectId() == IntUtil.parseInt(scoreInfo.get("subjectId").toString())) {
                                    isSet = true;
                                    // The removal is followed by break, so the for-each never
                                    // advances after the change.
                                    if (score.isEmpty()) {//移除之前添加的成绩
                                        scoreInfos.remove(scoreInfo);
                                    } else {//修改成绩
                                        scoreInfo.put("score", score);
                                    }
                                    break;
                                }
                            }
                        }

                        if (!isSet && !score.isEmpty()) {
                            Map<String, Object> scoreInfo = new HashMap<>();
                            scoreInfo.put("subjectId", subject.getSubjectId());
                            scoreInfo.put("score", score);
                            scoreInfos.add(scoreInfo);
                        }
                    } else if (!score.isEmpty()) {
                        Map<String, Object> scoreInfo = new HashMap<>();
                        scoreInfo.put("subjectId", subject.getSubjectId());
                        scoreInfo.put("score", score);
                        scoreInfos = new ArrayList<>();
                        scoreInfos.add(scoreInfo);
                        update.put("scores", scoreInfos);
                    }
                    break;
                }
            }
        }

        // With no entry for this student, a new one is created only for a non-empty score,
        // carrying the given template student id. An empty score with no entry changes nothing.
        if (!isAdd && !score.isEmpty()) {
            Map<String, Object> addScore = new HashMap<>();
            addScore.put("templateStuId", templateStuId);
            addScore.put("studentName", studentName.getName());
            Map<String, Object> scoreInfo = new HashMap<>();
            scoreInfo.put("subjectId", subject.getSubjectId());
            scoreInfo.put("score", score);
            List<Map<String, Object>> maps = new ArrayList<>();
            maps.add(scoreInfo);
            addScore.put("scores", maps);
            addScores.add(addScore);
        }
    }

    /**
     * 更新发布按钮状态
     */
    private void updateNextBtn() {
        // Next is enabled as soon as any cell holds text, which is the same test its click handler
        // makes.
        if (isHasFilled()) {
            nextTv.setBackground(ContextCompat.getDrawable(context, R.drawable.xml_orange_bg));
            nextTv.setEnabled(true);
        } else {
            nextTv.setBackground(ContextCompat.getDrawable(context, R.drawable.xml_gray_bg));
            nextTv.setEnabled(false);
        }
    }

    /**
     * 判断名字是否重复
     */
    private boolean isNameRepeat(String name) {
        // The loop keeps going after a match; the result only says whether any row has exactly
        // this name.
        boolean isNameRepeat = false;
        studentNameList = scrollablePanelAdapter.getStudentNameList();
        for (StudentName student : studentNameList) {
            if (student.getName().equals(name)) {
                isNameRepeat = true;
            }
        }
        return isNameRepeat;
    }

    /**
     * 是否存在未填写的数据
     *
     * @return true 存在 false 不存在
     */
    private boolean isUnFilled() {
        // Any blank name, or any blank cell including the total column, counts as unfilled. Names
        // are checked before scores.
        boolean isUnFilled = false;
        List<StudentName> studentNameList = scrollablePanelAdapter.getStudentNameList();
        List<List<OrderInfo>> orderInfoList = scrollablePanelAdapter.getScoreList();
        for (int i = 0; i < studentNameList.size(); i++) {
            if (TextUtils.isEmpty(studentNameList.get(i).getName())) {
                isUnFilled = true;
                break;
            }
        }
        if (isUnFilled) {
            return true;
        }

        for (int i = 0; i < orderInfoList.size(); i++) {
            List<OrderInfo> orderInfos = orderInfoList.get(i);
            if (orderInfos != null && orderInfos.size() > 0) {
                for (int k = 0; k < orderInfos.size(); k++) {
                    if (TextUtils.isEmpty(orderInfos.get(k).getScore())) {
                        isUnFilled = true;
                        break;
                    }
                }
            }
            if (isUnFilled) {
                break;
            }
        }

        return isUnFilled;
    }

    /**
     * 是否填写数据
     *
     * @return true 填写 false 未填写
     */
    private boolean isHasFilled() {
        // True once any cell in any row holds text. Names are not looked at.
        boolean isHasFilled = false;
        scrollablePanelAdapter.getStudentNameList();
        List<List<OrderInfo>> orderInfoList = scrollablePanelAdapter.getScoreList();
        for (int i = 0; i < orderInfoList.size(); i++) {
            List<OrderInfo> orderInfos = orderInfoList.get(i);
            if (orderInfos != null && orderInfos.size() > 0) {
                for (int k = 0; k < orderInfos.size(); k++) {
                    if (!TextUtils.isEmpty(orderInfos.get(k).getScore())) {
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

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 更新底部提示信息提示
     */
    private void updateBottomDeleteTip() {
        // The tip needs both appended lists to be non-empty, so deleting the last appended student
        // hides it.
        if (lastAddStudentNameList.size() > 0 && lastAddOrderInfoList.size() > 0) {
            tvDeleteTip.setVisibility(View.VISIBLE);
        } else {
            tvDeleteTip.setVisibility(View.GONE);
        }
    }

    /**
     * 结束页面，有数据变动时发送更新消息
     */
    private void finishSelfAndSendRxMsg(){
        // Screens listening on the refresh tag receive the value 1 only after a successful save,
        // update or delete.
        if(sendRxMsg){
            RxBusWithTag.getInstance().send("TAG_REFRESH_GRADE_DATA", 1);
        }
        finish();
    }
}
