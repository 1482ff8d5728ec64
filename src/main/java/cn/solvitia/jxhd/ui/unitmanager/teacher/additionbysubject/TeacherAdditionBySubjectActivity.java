/*
 * Shows the subjects of a class group as a grid of buttons so the user can pick one that has no
 * teacher yet, then opens the teacher chooser for it. Each onResume asks the presenter for the
 * subjects. Its callback scans the list for the first subject with an empty teacher name,
 * preselects it and lets addSubject redraw the grid. Subjects that already have a teacher are gray
 * and not clickable. Tapping an open one moves the selection, tracked through the TableLayout's
 * tag, and getChoosedSubjectCode looks up its id. The choose-teacher area forwards that id and
 * groupId through ARouter and closes this screen.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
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

/**
 * 名    称：按科目添加老师
 * 功    能：选择科目
 */
@SuppressWarnings("deprecation")
public class TeacherAdditionBySubjectActivity extends JxhdBaseActivity implements TeacherAdditionBySubjectMvpView {

    //常量
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_UNIT_ID = "unitId";

    @Inject
    TeacherAdditionBySubjectPresenter teacherAdditionBySubjectPresenter;
    @Inject
    @ActivityContext
    Context context;

    /**
     * Set by ARouter injection from the launch extra and stays 0 if the extra is absent; it is
     * sent both to the presenter and to the teacher chooser as the unit id.
     */
    long groupId; //班群id

    // UI
    private TableLayout tableLayout;
    private IconFontTextView iftvBack;
    private AlwaysMarqueeTextView amtvTitle;
    private RelativeLayout rlChooseTeacher;

    // 其他
    private String choosedSubjectName = "";
    /**
     * Index in subjectsList of the preselected subject; addSubject highlights the button at this
     * index, and it is 0 when no open subject was found.
     */
    private int choosedPosition;
    /**
     * Subject id of the current selection; 0 means no open subject was preselected and blocks
     * navigation to the teacher chooser.
     */
    private int choosedSubjectCode;
    /**
     * Holds the latest server list; getChoosedSubjectCode searches it by name, so it must be the
     * same list that addSubject drew.
     */
    private List<Map<String, Object>> subjectsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_addition_by_subject_jxhd);
        // Injection must happen before attachView and initView, because the presenter and context
        // fields are null until then and initView reads context.
        getJxhdActivityComponent().inject(this);
        teacherAdditionBySubjectPresenter.attachView(this);
        initView();
        // ARouter fills groupId here, after initView; this still precedes onResume, the first
        // place groupId is read.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground. The hud is dismissed once the result is handled.
        XXTHud.show(context);
        // Clearing first drops the previous subjects while the request is in flight; the grid
        // itself is only rebuilt when a non-empty result arrives.
        subjectsList.clear();
        teacherAdditionBySubjectPresenter.getSubjectTeachersFromServer(groupId, context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        teacherAdditionBySubjectPresenter.detachView();
    }

    @Override
    public void onSuccessGetSubjectTeachersFromServer(final List<Map<String, Object>> list) {
        // A null or empty list only dismisses the hud. The old grid and the old chosen subject stay.
        if (list != null && list.size() > 0) {
            // The scan below runs on the main thread and writes subjectsList and the chosen-subject
            // fields from there.
            Observable.create(new Observable.OnSubscribe<List<Map<String, Object>>>() {
                @Override
                public void call(Subscriber<? super List<Map<String, Object>>> subscriber) {

                    // Selection state is reset before the scan, so if no subject is open the code
                    // stays 0 and the teacher chooser cannot be opened.
                    subjectsList.clear();
                    subjectsList.addAll(list);
                    choosedSubjectName = "";
                    choosedSubjectCode = 0;
                    choosedPosition = 0;

					/*
                     * 老师的名字为空，则表示该科目没有老师
					 */
                    for (int i = 0; i < subjectsList.size(); i++) {
                        Map<String, Object> subject = subjectsList.get(i);
                        // An open subject is one whose teacher name is present and equal to the
                        // empty string; a missing teacher name counts as taken. An exception
                        // thrown inside this scan reaches onError below, which dismisses the hud
                        // and logs it.
                        if (subject != null && subject.get(TeacherSettingCommonValue.KEY_TEACHER_NAME) != null && subject.get(TeacherSettingCommonValue.KEY_TEACHER_NAME).equals("") && subject.get(TeacherSettingCommonValue.KEY_SUBJECT_NAME) != null) {
                            choosedSubjectName = subject.get(TeacherSettingCommonValue.KEY_SUBJECT_NAME).toString();
                            //获取这个科目的科目id
                            choosedSubjectCode = IntUtil.parseInt(subject.get(TeacherSettingCommonValue.KEY_SUBJECT_ID).toString());
                            choosedPosition = i;
                            // Only the first open subject is preselected; for example with math
                            // (has teacher), chinese (""), english (""), the choice is chinese at
                            // position 1.
                            break;
                        }
                    }

                    // The same subjectsList instance is emitted, so addSubject and
                    // getChoosedSubjectCode work on one list.
                    subscriber.onNext(subjectsList);
                    subscriber.onCompleted();
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<Map<String, Object>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(List<Map<String, Object>> list) {
                            XXTHud.dismiss();
                            addSubject(list);
                        }
                    });
        } else {
            XXTHud.dismiss();
        }
    }

    /**
     * Runs before ARouter injection in onCreate, so nothing here may depend on groupId.
     */
    private void initView() {

        tableLayout = (TableLayout) findViewById(R.id.tl_subject_choose);
        rlChooseTeacher = (RelativeLayout) findViewById(R.id.rl_choose_teacher);

        //返回按钮
        iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);

        //标题
        amtvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        amtvTitle.setVisibility(View.VISIBLE);
        amtvTitle.setText("选择科目");
        setOnClickListener();
    }

    /**
     * Both click streams drop repeat taps within one second and are bound to the activity
     * lifecycle, so they stop when it ends.
     */
    private void setOnClickListener() {
        //返回
        RxView.clicks(iftvBack)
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

                        Logger.getInstance(context).writeClickLog("返回", getActivityName(), getActivityUrl(), "返回");

                        finish();
                    }
                });


        //点击选择老师
        RxView.clicks(rlChooseTeacher)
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

                        Logger.getInstance(context).writeClickLog("点击选择老师", getActivityName(), getActivityUrl(), "跳转到选择老师页面");

                        // A code of 0 means the last scan found no open subject, so a toast is
                        // shown instead of navigating.
                        if (choosedSubjectCode != 0) {
                            //跳转到选择老师页面
                            ARouter.getInstance().build("/jxhd/TeacherChooserActivity").withInt("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_PARENT_ACTIVITY_FLAG_INT", 2).withInt("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_CHOOSED_SUBJECT_ID_INT", choosedSubjectCode).withLong("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_UNIT_ID_LONG", groupId).navigation();
                            finish();
                        } else {
                            ToastUtil.displayToastShort(context, "没有可设置科目");
                        }
                    }
                });
    }

    /**
     * 名    称：addSubject
     * 功    能：添加科目
     * 返回参数：void
     */
    @SuppressWarnings("deprecation")
    private void addSubject(List<Map<String, Object>> list) {

        // Old rows are removed first so a reload does not stack a second grid below the first.
        tableLayout.removeAllViews();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Four buttons per row: loopNum full rows plus a last row of remainderNum buttons. For 6
        // subjects loopNum is 1 and remainderNum 2, so row 0 holds positions 0 to 3 and row 1
        // holds 4 and 5; for 8 subjects the final row gets no buttons.
        int loopNum = list.size() / 4;
        int remainderNum = list.size() % 4;
        // Each button is a quarter of the screen width minus 20 pixels, matching the 10-pixel left
        // and right margins below; on a 1080x1920 screen that is 250x160 pixels, and four columns
        // of 250+20 fill the 1080 width.
        int buttonWidth = width / 4 - 20;
        int buttonHeight = height / 12;

        TableRow.LayoutParams params = new TableRow.LayoutParams(buttonWidth, buttonHeight);
        params.setMargins(10, 14, 10, 14);

        for (int i = 0; i <= loopNum; i++) {
            TableRow tableRow = new TableRow(this);

            // The last row takes only the remainder buttons; every other row is filled with four.
            if (i == loopNum) {

                for (int j = 0; j < remainderNum; j++) {
                    final Button button = new Button(this);
                    //科目在列表中的位置
                    final int pos = i * 4 + j;
                    // Every subject map needs a non-null subject name here, or toString throws.
                    button.setText(list.get(pos).get(TeacherSettingCommonValue.KEY_SUBJECT_NAME).toString());
                    button.setTextColor(ContextCompat.getColor(context, R.color.button_green));

					/*
                     * 空的科目，能设置老师；否则，不能设置
					 */
                    if ("".equals(list.get(pos).get(TeacherSettingCommonValue.KEY_TEACHER_NAME))) {
                        // The teacher-name test compares against "" from the literal side, so a
                        // missing name falls to the gray, unclickable branch instead of throwing.
                        button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_green_round_style));

                        // Only the preselected position gets the selected style and is stored as
                        // the tag, which the click handlers read as the currently selected button.
                        if (pos == choosedPosition) {
                            tableLayout.setTag(button);
                            //设置按钮点击背景图
                            button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_round_green_style));
                            button.setTextColor(ContextCompat.getColor(context, R.color.white));
                        }

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag is the previously selected button; it is reset to the
                                // unselected style before this one takes the selected style and
                                // becomes the tag, so one button is highlighted at a time.
                                Button buttonSelect = (Button) tableLayout.getTag();
                                buttonSelect.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_green_round_style));
                                buttonSelect.setTextColor(ContextCompat.getColor(context, R.color.button_green));
                                //设置按钮点击背景图
                                button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_round_green_style));
                                button.setTextColor(ContextCompat.getColor(context, R.color.white));
                                tableLayout.setTag(button);

                                choosedSubjectName = button.getText().toString();
                                // The id is found by name in subjectsList, so two subjects with
                                // the same name resolve to the first one in the list.
                                getChoosedSubjectCode(choosedSubjectName);
                            }
                        });
                    } else {
                        button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_gray_round_style));
                        button.setTextColor(ContextCompat.getColor(context, R.color.gray));

                        // Gray buttons get no click listener, so they can never take over the
                        // selection.
                        button.setClickable(false);
                    }

                    tableRow.addView(button, params);
                }
            } else {

                for (int j = 0; j < 4; j++) {
                    final Button button = new Button(this);
                    //科目在列表中的位置
                    final int pos = i * 4 + j;
                    button.setText(list.get(pos).get(TeacherSettingCommonValue.KEY_SUBJECT_NAME).toString());
                    button.setTextColor(ContextCompat.getColor(context, R.color.button_green));

					/*
                     * 空的科目，能设置老师；否则，不能设置
					 */
                    if ("".equals(list.get(pos).get(TeacherSettingCommonValue.KEY_TEACHER_NAME))) {
                        button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_green_round_style));

                        // Same preselection rule as in the last row: this button becomes the tag
                        // that later clicks read.
                        if (pos == choosedPosition) {
                            tableLayout.setTag(button);
                            button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_round_green_style));
                            button.setTextColor(ContextCompat.getColor(context, R.color.white));
                        }

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Button buttonSelect = (Button) tableLayout.getTag();
                                buttonSelect.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_green_round_style));
                                buttonSelect.setTextColor(ContextCompat.getColor(context, R.color.button_green));
                                button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_round_green_style));
                                button.setTextColor(ContextCompat.getColor(context, R.color.white));
                                tableLayout.setTag(button);
                                choosedSubjectName = button.getText().toString();
                                getChoosedSubjectCode(choosedSubjectName);
                            }
                        });

                    } else {
                        button.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_gray_round_style));
                        button.setTextColor(ContextCompat.getColor(context, R.color.gray));
                        button.setClickable(false);
                    }

                    tableRow.addView(button, params);
                }
            }

            tableLayout.addView(tableRow);
        }
    }

    /**
     * 通过科目名称获取科目id
     *
     * @param name 科目名称
     */
    private void getChoosedSubjectCode(String name) {

        // Scans in list order and stops at the first subject whose name matches and whose id is
        // present; if none matches, choosedSubjectCode keeps its previous value.
        for (int i = 0; i < subjectsList.size(); i++) {

            Map<String, Object> subject = subjectsList.get(i);

            if (subject.containsKey(TeacherSettingCommonValue.KEY_SUBJECT_NAME) && subject.get(TeacherSettingCommonValue.KEY_SUBJECT_NAME) != null && name.equals(subject.get(TeacherSettingCommonValue.KEY_SUBJECT_NAME).toString()) && subject.containsKey(TeacherSettingCommonValue.KEY_SUBJECT_ID) && subject.get(TeacherSettingCommonValue.KEY_SUBJECT_ID) != null) {
                choosedSubjectCode = IntUtil.parseInt(subject.get(TeacherSettingCommonValue.KEY_SUBJECT_ID).toString());
                break;
            }
        }
    }

    @Override
    protected String getActivityName() {
        // Used with getActivityUrl as the page name in this screen's click logs.
        return "选择科目页面";
    }
}
