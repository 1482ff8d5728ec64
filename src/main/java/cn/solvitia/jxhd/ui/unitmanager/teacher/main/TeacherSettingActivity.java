/*
 * Screen that lists a unit's subject teachers and offers buttons to add a teacher. onCreate fills
 * unitId and className from the route extras, builds the views, injects and attaches the
 * presenter, then subscribes to three RxBusWithTag tags: add authority, delete authority and open
 * the teacher chooser; onDestroy detaches the presenter and unregisters those tags. Each onResume
 * asks the presenter to reload the list. The presenter answers through
 * onSuccessGetSubjectTeacherListFromServer or hasNoRight, and both hop to the main thread before
 * touching views. subjectTeacherList is the adapter's backing list, so it is refilled in place
 * rather than replaced.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.main;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.TeacherSettingCommonValue;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherSettingActivity extends JxhdBaseActivity implements TeacherSettingMvpView {

    /**
     * Filled from the route extra by ARouter injection and stays 0 when that extra is absent. It
     * is passed to the adapter, the presenter and both navigation targets.
     */
    long unitId;

    /**
     * Null when no extra was supplied; initData replaces null with an empty string before
     * initViews builds the title from it.
     */
    String className;

    @Inject
    TeacherSettingPresenter teacherSettingPresenter;

    private Context context;
    private RecyclerView rvSubjectTeachers;
    private Button btnAddTeacher;
    private RelativeLayout rlNoTeachers, rlAddTeacher;

    private TeacherSettingAdapter teacherSettingAdapter;
    /**
     * The one list instance handed to the adapter; it must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<Map<String, Object>> subjectTeacherList = new ArrayList<>();
    /**
     * Kept so onDestroy can unregister the same Observable instance that register returned for
     * each tag.
     */
    private Observable<Map<String, Object>> gotoChooseTeacherObservable;
    private Observable<Map<String, Object>> addAuthObservable;
    private Observable<Map<String, Object>> deleteAuthObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_setting_jxhd);
        context = this;
        // Must run before initData and initViews, which read className and unitId.
        ARouter.getInstance().inject(this);
        initData();
        initViews();

        // The presenter exists only after this line, so nothing earlier in onCreate may touch
        // teacherSettingPresenter.
        getJxhdActivityComponent().inject(this);

        teacherSettingPresenter.attachView(this);
        // Bus subscriptions start after attachView, so messages that call the presenter find a
        // view attached.
        handleAdapterNotifyMsg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the add and chooser screens, so the list is
        // reloaded each time the screen comes back.
        teacherSettingPresenter.getSubjectTeacherListFromServer(unitId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        teacherSettingPresenter.detachView();
        RxBusWithTag.getInstance().unregister(TeacherSettingCommonValue.RXBUS_NOTIFY_CHOOSE_TEACHER, gotoChooseTeacherObservable);
        RxBusWithTag.getInstance().unregister(TeacherSettingCommonValue.RXBUS_NOTIFY_AUTH_ADD, addAuthObservable);
        RxBusWithTag.getInstance().unregister(TeacherSettingCommonValue.RXBUS_NOTIFY_AUTH_DELETE, deleteAuthObservable);
    }

    @Override
    public void onSuccessGetSubjectTeacherListFromServer(final List<Map<String, Object>> teachersSettingList) {
        // Observable.just(1) only carries the update onto the main thread, so the view changes
        // below are safe whatever thread the presenter calls from.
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
                    public void onNext(Integer value) {
                        // A null or empty list shows the empty state with its own add button;
                        // otherwise the list and the bottom add bar are shown.
                        if (teachersSettingList != null && teachersSettingList.size() > 0) {
                            rlNoTeachers.setVisibility(View.GONE);
                            rvSubjectTeachers.setVisibility(View.VISIBLE);
                            rlAddTeacher.setVisibility(View.VISIBLE);

                            subjectTeacherList.clear();
                            subjectTeacherList.addAll(teachersSettingList);
                            // initViews already creates the adapter, so the usual path is
                            // notifyDataSetChanged over the refilled shared list.
                            if (teacherSettingAdapter == null) {
                                teacherSettingAdapter = new TeacherSettingAdapter(subjectTeacherList, unitId, context);
                                rvSubjectTeachers.setAdapter(teacherSettingAdapter);
                            } else {
                                teacherSettingAdapter.notifyDataSetChanged();
                            }
                        } else {
                            rvSubjectTeachers.setVisibility(View.GONE);
                            rlAddTeacher.setVisibility(View.GONE);
                            rlNoTeachers.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void hasNoRight() {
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
                        // Only btnAddTeacher is made unclickable, and it gets the divider colour
                        // as its background.
                        btnAddTeacher.setClickable(false);
                        btnAddTeacher.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_divider_line));
                    }
                });
    }

    private void initData() {
        if (className == null) {
            className = "";
        }
    }

    private void initViews() {
        // The back icon and the title sit inside the top bar view, so they are looked up through
        // it.
        final IconFontTextView iftvBack = findViewById(R.id.teacher_settings_top).findViewById(R.id.iftv_top_left);
        AlwaysMarqueeTextView tvTitle = findViewById(R.id.teacher_settings_top).findViewById(R.id.tv_top_title);
        rvSubjectTeachers = findViewById(R.id.rv_teacher);

        btnAddTeacher = findViewById(R.id.btn_add_teacher);

        // 无老师时，在中间的按钮和背景
        rlNoTeachers = findViewById(R.id.rl_no_teacher);
        Button btnAddTeacherEmpty = findViewById(R.id.btn_add_teacher_empty);
        // Bottom bar holding btnAddTeacher; it is shown only while the list has teachers.
        rlAddTeacher = findViewById(R.id.rl_add_teacher);

        iftvBack.setText(getString(R.string.iconfont_back));

        iftvBack.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvSubjectTeachers.setLayoutManager(linearLayoutManager);
        rvSubjectTeachers.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The bound is the list size plus one, so with 3 teachers it is 4. A view whose
                // vertical scrollbar position value is below that gets a 32-pixel bottom gap; any
                // other view gets none.
                int position = subjectTeacherList.size() + 1;
                if (view.getVerticalScrollbarPosition() < position) {
                    outRect.set(0, 0, 0, 32);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        // Created over the still-empty shared list with the unitId already read from the extras;
        // later loads refill that list.
        teacherSettingAdapter = new TeacherSettingAdapter(subjectTeacherList, unitId, this);
        rvSubjectTeachers.setAdapter(teacherSettingAdapter);
        // The title is the class name joined with the teacher-setting string, so an empty class
        // name leaves just that string.
        tvTitle.setText(StringUtil.connectStrings(className, getString(R.string.jxhd_teacher_setting)));

        // throttleFirst lets through the first click in each one-second window and drops repeats,
        // so a double tap does not trigger a second finish.
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle())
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
                        Logger.getInstance(TeacherSettingActivity.this)
                                .writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                        finish();
                    }
                });

        // Both add buttons, this one and the empty-state one below, write the same click log and
        // open the same add page.
        RxView.clicks(btnAddTeacher).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle())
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
                        Logger.getInstance(TeacherSettingActivity.this)
                                .writeClickLog("点击添加任课教师", getActivityName(), getActivityUrl(), "跳转到添加教师界面");
                        gotoAddSubjectTeacherPage();
                    }
                });

        RxView.clicks(btnAddTeacherEmpty).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other two click subscriptions, this one saves errors through
                        // Logger.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(TeacherSettingActivity.this)
                                .writeClickLog("点击添加任课教师", getActivityName(), getActivityUrl(), "跳转到添加教师界面");
                        gotoAddSubjectTeacherPage();
                    }
                });

    }

    /**
     * 跳转到添加任课老师页面
     */
    private void gotoAddSubjectTeacherPage() {
        // unitId is sent under the add page's group-id key.
        ARouter.getInstance().build("/jxhd/TeacherAdditionBySubjectActivity")
                .withLong("PARAM_JXHD_TEACHER_ADDITION_BY_SUBJECT_ACTIVITY_GROUP_ID_LONG", unitId)
                .navigation();
    }

    /**
     * 跳转到选择科目老师的页面，用于修改科目老师
     */
    private void gotoChooseSubjectTeacherPage(Map<String, Object> subjectTeacher) {
        // Values pass through String.valueOf, so a missing key becomes the text "null";
        // Long.parseLong on the next line then throws NumberFormatException for a missing or
        // non-numeric teacher id.
        String subjectName = String.valueOf(subjectTeacher.get(TeacherSettingCommonValue.KEY_SUBJECT_NAME));
        long currentTeacherId = Long.parseLong(String.valueOf(subjectTeacher.get(TeacherSettingCommonValue.KEY_TEACHER_ID)));
        int subjectId = IntUtil.parseInt(String.valueOf(subjectTeacher.get(TeacherSettingCommonValue.KEY_SUBJECT_ID)));

        // The chooser receives the current teacher, unit and subject, so it can mark the teacher
        // now assigned to that subject.
        ARouter.getInstance().build("/jxhd/TeacherChooserActivity")
                .withLong("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_CHOOSED_TEACHER_ID_LONG", currentTeacherId)
                .withLong("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_UNIT_ID_LONG", unitId)
                .withInt("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_CHOOSED_SUBJECT_ID_INT", subjectId)
                .withInt("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_PARENT_ACTIVITY_FLAG_INT", 1)
                .navigation();
    }

    /**
     * 处理RecyclerView的Adapter的数据变化
     */
    private void handleAdapterNotifyMsg() {
        registerDeleteAuthMsg();
        registerAddAuthMsg();
        registerPageJumpMsg();
    }

    private void registerAddAuthMsg() {
        addAuthObservable = RxBusWithTag.getInstance().register(TeacherSettingCommonValue.RXBUS_NOTIFY_AUTH_ADD);
        // Delivery moves to the main thread before the presenter is called;
        // subscribeOn(Schedulers.io()) only changes the thread on which the bus subscription is
        // made.
        addAuthObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava 1 an error ends this subscription, so later add-authority
                        // messages go unhandled until the activity is created again.
                        Logger.saveException(TeacherSettingActivity.this, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Null and non-Map payloads are dropped; the cast is unchecked, so the map
                        // is assumed to hold the keys the presenter reads.
                        if (o != null && (o instanceof Map)) {
                            Map<String, Object> currentSelectedTeacher = (Map<String, Object>) o;
                            teacherSettingPresenter.addAuth(currentSelectedTeacher, TeacherSettingActivity.this);
                        }
                    }
                });
    }

    private void registerDeleteAuthMsg() {
        deleteAuthObservable = RxBusWithTag.getInstance().register(TeacherSettingCommonValue.RXBUS_NOTIFY_AUTH_DELETE);
        deleteAuthObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with add, an error stops all later delete-authority messages for this
                        // activity instance.
                        Logger.saveException(TeacherSettingActivity.this, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o != null && (o instanceof Map)) {
                            Map<String, Object> currentSelectedTeacher = (Map<String, Object>) o;
                            // Uses the same map shape as addAuth; the presenter receives this
                            // activity as its context argument.
                            teacherSettingPresenter.deleteAuth(currentSelectedTeacher, TeacherSettingActivity.this);
                        }
                    }
                });
    }

    private void registerPageJumpMsg() {
        gotoChooseTeacherObservable = RxBusWithTag.getInstance().register(TeacherSettingCommonValue.RXBUS_NOTIFY_CHOOSE_TEACHER);
        gotoChooseTeacherObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(TeacherSettingActivity.this, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The map must carry the subject name, teacher id and subject id keys read
                        // by gotoChooseSubjectTeacherPage.
                        if (o != null && (o instanceof Map)) {
                            final Map<String, Object> map = (Map<String, Object>) o;
                            gotoChooseSubjectTeacherPage(map);
                        }
                    }
                });
    }

    @Override
    protected String getActivityName() {
        // Passed as the activity name in each click log written by this screen.
        return "任课老师设置页面";
    }
}
