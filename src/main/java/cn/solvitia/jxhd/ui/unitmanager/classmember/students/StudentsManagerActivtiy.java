/*
 * Shows the members of one class group as a grid and sends taps on it to pages that list, add,
 * delete or show students. onCreate injects the presenter, attaches this view, fills groupId from
 * the intent through ARouter and sets up the click streams. Each onResume then asks the presenter
 * for the list of that groupId. The presenter answers through setData, onSuccessGetStuNum,
 * onFailure and the indicator methods, and each of these moves to the main thread before it
 * touches views. studentsList is shared with the adapter, so it is changed in place and the
 * adapter is notified, never replaced.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.StudentModel;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Acts as the MVP view for StudentsManagerPresenter, which is attached in onCreate and detached in
 * onDestroy, so presenter callbacks are only expected between those two calls.
 */
public class StudentsManagerActivtiy extends JxhdBaseActivity implements StudentsManagerMvpView, View.OnTouchListener {
    /**
     * Set by the Dagger component in onCreate and null before that, so nothing may call the
     * presenter earlier in the lifecycle.
     */
    @Inject
    StudentsManagerPresenter studentsManagerPresenter;
    private Context context;
    private ScrollView scrollView;
    private RelativeLayout rlAllStuView, rlNoBody;
    private Button btnAddStuInNoBody;
    /**
     * The same list instance is given to the adapter in findviews, so it must be cleared and
     * refilled, not reassigned, or the grid would keep drawing the old list.
     */
    private List<StudentModel> studentsList = new ArrayList<>();
    private IconFontTextView iftvBack;
    private GridView gvStuGridView;
    private StudentsManagerAdapter studentsManagerAdapter;
    private TextView tvStuNum;
    private AlwaysMarqueeTextView amtvTitle;
    private RelativeLayout rlStuDataProcessing;
    private Button btnAddStuInProcessing;

    public final static int FLAG_STUDENT_STATUS_NORMAL = 0;// 正常读取学生
    public final static int FLAG_STUDENT_STATUS_CHECKING = 1;// 当前暂无学生，正在审核中

    /**
     * 前置界面需要把unitId传入，默认为0
     */
    @Autowired(name = "PARAM_JXHD_STUDENTS_MANAGER_ACTIVITY_GROUP_ID_LONG")
    long groupId;

    public static final String BUNDLE_GROUPID_KEY = "groupId";

    @Override
    protected String getActivityName() {
        // Used as the page name in every click log written by this activity.
        return "成员管理界面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_students_manager_jxhd);
        // Inject Dagger component
        getJxhdActivityComponent().inject(this);
        // Presenter attach view
        studentsManagerPresenter.attachView(this);

        // context must be set before findviews and the click subscribers run, since their
        // callbacks and updateStuNumUi all read it.
        context = this;
        // Fills groupId from the intent extra; this has to happen before onResume reads groupId
        // for the first load.
        ARouter.getInstance().inject(this);
        findviews();
        rxViewClickEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenter detach view
        studentsManagerPresenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not once in onCreate, refreshes the grid and counts after
        // coming back from the add, delete or detail pages.
        studentsManagerPresenter.getStudentList(context, groupId);
    }

    /**
     * 绑定视图
     */
    private void findviews() {
        iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
        if (iftvBack != null) {
            iftvBack.setVisibility(View.VISIBLE);
            iftvBack.setText(R.string.iconfont_back);
        }
        amtvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        tvStuNum = (TextView) findViewById(R.id.tv_allstu_stresstitle);
        // main 滚动型ui
        scrollView = findViewById(R.id.sc_stu_manager);
        // 全部所有学生
        rlAllStuView = (RelativeLayout) findViewById(R.id.rl_allstu);
        // 空布局 班级下没有学生
        rlNoBody   = findViewById(R.id.rl_empty_no_body);
        btnAddStuInNoBody = findViewById(R.id.btn_add_stu_no_body);
        // 学生列表的布局
        gvStuGridView = (GridView) findViewById(R.id.gv_member);
        // 审核中的布局
        rlStuDataProcessing = findViewById(R.id.rl_empty_stu_data_processing);
        // 审核添加学生
        btnAddStuInProcessing = findViewById(R.id.btn_add_stu_processing);
        // 学生列表适配器
        studentsManagerAdapter = new StudentsManagerAdapter(this, studentsList, 0);
        gvStuGridView.setAdapter(studentsManagerAdapter);
        // The titles show a count of 0 until the presenter reports the real number through
        // onSuccessGetStuNum.
        updateStuNumUi(0);
    }

    private void rxViewClickEvent() {
        // Each click stream keeps only the first event in any one-second window, so a quick double
        // tap opens a page once; bindToLifecycle from the base activity ties each subscription to
        // this activity's lifecycle.
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                        finish();
                    }
                });

        // Tapping the all-students area opens the full list of this group without the delete-mode
        // flag.
        RxView.clicks(rlAllStuView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("点击全部学生", getActivityName(), getActivityUrl(), "跳转到全部学生页面");
                        gotoStudentsList();
                    }
                });

        // 列表点击
        RxAdapterView.itemClickEvents(gvStuGridView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<AdapterViewItemClickEvent>bindToLifecycle())
                .subscribe(new Subscriber<AdapterViewItemClickEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AdapterViewItemClickEvent adapterViewItemClickEvent) {
                        // The raw grid position is turned into a student, add or delete action by
                        // gvItemClickEvent.
                        int position = adapterViewItemClickEvent.position();
                        gvItemClickEvent(position);
                    }
                });

        // The add buttons in both empty layouts open the add page for the current groupId; here
        // navigation starts before the click is logged.
        RxView.clicks(btnAddStuInProcessing)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        gotoStudentsAdd(groupId);
                        Logger.getInstance(context).writeClickLog("点击空白页添加学生按钮", getActivityName(), getActivityUrl(), "跳转到添加学生页面");
                    }
                });

        RxView.clicks(btnAddStuInNoBody)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        gotoStudentsAdd(groupId);
                        Logger.getInstance(context).writeClickLog("点击无学生空白页中-添加学生按钮", getActivityName(), getActivityUrl(), "界面跳转到添加学生界面");
                    }
                });
    }

    /**
     * 显示ProgressBar
     */
    @Override
    public void showIndactor() {
        // Going through Observable.just and observeOn lets the presenter call this from any thread
        // while the HUD is still shown on the main thread.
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
                        XXTHud.show(context, "加载中...", true);
                    }
                });
    }

    /**
     * 取消ProgressBar
     */
    @Override
    public void hideIndactor() {
        // Same main-thread hop as showIndactor, so show and dismiss reach XXTHud in the order they
        // were posted.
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
                        XXTHud.dismiss();
                    }
                });
    }

    @Override
    public void setData(List<StudentModel> studentModels) {
        // The list is emitted and handled on the main thread, because the adapter and views may
        // only be changed there.
        Observable.just(studentModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<StudentModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<StudentModel> studentModels) {
                        // Clears and refills the shared list in place and then notifies the
                        // adapter; setEmpty(true) picks grid or empty layouts by the new size and
                        // never disables the add button.
                        studentsList.clear();
                        studentsList.addAll(studentModels);
                        studentsManagerAdapter.notifyDataSetChanged();
                        // 更新空白界面
                        setEmpty(true);
                    }
                });
    }

    /**
     * Writes one count into both the top title and the list header, for example num 5 gives each
     * string resource followed by "(5人)".
     */
    private void updateStuNumUi(int num) {
        Observable
                .just(num)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer num) {
                        amtvTitle.setText(String.format("%s(%s人)", context.getString(R.string.jxhd_students_manager_title), String.valueOf(num)));
                        tvStuNum.setText(String.format("%s(%s人)", context.getString(R.string.jxhd_students_list_title), String.valueOf(num)));
                    }
                });
    }

    @Override
    public void onSuccessGetStuNum(int num) {
        // The count arrives apart from the list, so the titles show what the presenter reports,
        // which need not equal studentsList.size().
        updateStuNumUi(num);
    }

    @Override
    public void onFailure(boolean isCanAddStu) {
        // A failed load leaves studentsList untouched, so setEmpty only shows the empty layouts
        // when the list was already empty and otherwise the last loaded grid stays.
        Observable.just(isCanAddStu)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean isCanAddStu) {
                        setEmpty(isCanAddStu);
                    }
                });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //return false 表示事件继续向下传递，把自己的焦点去掉，给 gridview
        gvStuGridView.requestFocus();
        return false;
    }

    /**
     * Positions are read as student cells first, then one add cell and one delete cell, with at
     * most 18 student positions taken into account.
     */
    private void gvItemClickEvent(int position) {
        if (studentsList != null) {
            // With 18 or more students only positions 0–17 open a student; for 25 students,
            // position 18 opens the add page and 19 the delete page, not the 19th or 20th student.
            if (studentsList.size() >= 18) {
                if (position == 18) {
                    Logger.getInstance(context).writeClickLog("点击添加学生item", getActivityName(), getActivityUrl(), "跳转到添加学生页面");
                    gotoStudentsAdd(groupId);
                } else if (position == 19) {
                    Logger.getInstance(context).writeClickLog("点击删除学生item", getActivityName(), getActivityUrl(), "跳转到删除学生页面");
                    gotoStudentsDelete();
                } else {
                    Logger.getInstance(context).writeClickLog("点击学生item", getActivityName(), getActivityUrl(), "跳转到学生资料页面, stuId=" + String.valueOf(studentsList.get(position).getStudentId().longValue()));
                    gotoStudentsDetail(studentsList.get(position).getStudentId().longValue(), studentsList.get(position).getStuName());
                }
            } else {
                // 数目不足18个的情况
                if (studentsList.size() == 0) {
                    // With no students, any position opens the add page.
                    Logger.getInstance(context).writeClickLog("点击添加学生item", getActivityName(), getActivityUrl(), "跳转到添加学生页面");
                    gotoStudentsAdd(groupId);
                } else {
                    // With n students below 18, position n is add and n+1 is delete; for n = 5,
                    // positions 0–4 open students, 5 adds and 6 deletes.
                    if (position == studentsList.size()) {
                        Logger.getInstance(context).writeClickLog("点击添加学生item", getActivityName(), getActivityUrl(), "跳转到添加学生页面");
                        gotoStudentsAdd(groupId);
                    } else if (position == studentsList.size() + 1) {
                        Logger.getInstance(context).writeClickLog("点击删除学生item", getActivityName(), getActivityUrl(), "跳转到删除学生页面");
                        gotoStudentsDelete();
                    } else {
                        Logger.getInstance(context).writeClickLog("点击学生item", getActivityName(), getActivityUrl(), "跳转到学生资料页面, stuId=" + String.valueOf(studentsList.get(position).getStudentId().longValue()));
                        gotoStudentsDetail(studentsList.get(position).getStudentId().longValue(), studentsList.get(position).getStuName());
                    }
                }
            }
        }
    }

    /**
     * 删除学生
     */
    private void gotoStudentsDelete() {
        // Opens the same list page as gotoStudentsList but with the delete-mode flag set to true.
        ARouter.getInstance()
                .build("/jxhd/StudentsListActivity")
                .withLong("PARAM_JXHD_STUDENTS_LIST_ACTIVITY_UNIT_ID_LONG", groupId)
                .withBoolean("PARAM_JXHD_STUDENTS_LIST_ACTIVITY_IS_DELETE_MODE_BOOLEAN", true)
                .navigation();
    }

    /**
     * 全部学生
     */
    private void gotoStudentsList() {
        ARouter.getInstance()
                .build("/jxhd/StudentsListActivity")
                .withLong("PARAM_JXHD_STUDENTS_LIST_ACTIVITY_UNIT_ID_LONG", groupId)
                .navigation();
    }

    /**
     * 添加学生
     */
    private void gotoStudentsAdd(Long groupId) {
        // The parameter shadows the field, but every caller here passes the field itself; it is
        // unboxed by withLong, and the from-flag 1 goes to the add page as is.
        ARouter.getInstance()
                .build("/jxhd/StudentInfoAddAndEditActivity")
                .withLong("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_GROUP_ID_LONG", groupId)
                .withInt("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_FROM_FLAG_INT", 1)
                .navigation();
    }

    /**
     * 编辑学生 详情
     *
     * @param mStuId   学生id
     * @param mStuName 学生名字
     */
    private void gotoStudentsDetail(Long mStuId, String mStuName) {
        // Passes the group as well as the student id and name, so the detail page gets all three
        // from this screen.
        ARouter.getInstance()
                .build("/jxhd/StudentInfoShowActivity")
                .withLong("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_GROUP_ID_LONG", groupId)
                .withLong("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_STU_ID_LONG", mStuId)
                .withString("PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_STU_NAME_STRING", mStuName)
                .navigation();
    }


    /**
     * 设置空白界面
     *
     * @param isCanAddStu 是否可添加学生
     */
    private void setEmpty(boolean isCanAddStu) {
        // With students, the scroll view and grid show and both empty layouts hide; with an empty
        // list, the grid and scroll view hide and the reviewing layout and no-students layout both
        // show.
        if (studentsList != null && studentsList.size() != 0) {
            // 有人 空白界面消失
            rlStuDataProcessing.setVisibility(View.GONE);
            gvStuGridView.setVisibility(View.VISIBLE);
            // 无人 空白界面消失
            rlNoBody.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            // 大view消失, 审核中添加学生界面出现
            gvStuGridView.setVisibility(View.GONE);
            rlStuDataProcessing.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            // 无人界面
            rlNoBody.setVisibility(View.VISIBLE);
            // Nothing here makes the button clickable again, so after one call with false it stays
            // disabled and grey for the life of this screen.
            if (!isCanAddStu) {
                // 按钮失效
                btnAddStuInNoBody.setClickable(false);
                btnAddStuInNoBody.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_divider_line));
            }
        }
    }
}
