/*
 * Follows one student leave from its filing by the class head to the attendance figures, under
 * Robolectric, against a server session that startServer opens and stopServer closes around the
 * test. Most screens are reached by a click and then built through next from the intent that the
 * click recorded. The pupil picker is instead started for a result, which the test hands back to
 * the form by hand. After the form is submitted and the leave approved from the to-do list, the
 * test opens attendance management and the day statistics and checks the counts and detail lists
 * each one shows.
 */
package com.solvitia.nm.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.attendance.AttendDegreeDetailActivity;
import com.solvitia.campus.ui.attendance.AttendLateDetailActivity;
import com.solvitia.campus.ui.attendance.AttendanceDetailActivity;
import com.solvitia.campus.ui.attendance.AttendanceHomeActivity;
import com.solvitia.campus.ui.leave.LeaveDetailActivity;
import com.solvitia.campus.ui.leave.LeaveStudentCreateActivity;
import com.solvitia.campus.ui.leave.TchAttendMenuActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinApproveActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinGuanliActivity;
import com.solvitia.nm.campus.activity.attendance.StudentAskForLeaveActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The class head asks leave for a pupil (发起请假, 替学生请假), picking the pupil from the class he opens, approves it
 * from the leave menu's to-do list, and attendance management then counts the pupil on leave today; the day
 * statistics' 请假详情 lists the pupil, 早退详情 the punch a pupil left early with and the temperature details her
 * raised reading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class LeaveForStudentTest {

    /**
     * A fresh server is started for each test and stopped in stopServer.
     */
    private StandInServer server;
    private Application app;

    /**
     * The application comes first since the session start takes it; ARouter is set up before any
     * screen is opened.
     */
    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theClassHeadsLeaveForAPupilOnceApprovedCountsInAttendanceManagementAndListsInTheLeaveDetail() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        TchAttendMenuActivity menu = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        // the roles have arrived once the master's entries are gone
        assertTrue(waitUntil(() -> menu.findViewById(R.id.attend_setting_text).getVisibility() == View.GONE));
        assertTrue(shows(menu.getWindow().getDecorView(), "审批待办", "审批记录", "我提交的假条", "请假名单"));
        // iv_kaoqin_guanli_faqi opens a popup window, not a screen, so its content view is taken
        // from the application's latest popup.
        menu.findViewById(R.id.iv_kaoqin_guanli_faqi).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // the popup's entries slide in one after another
        assertTrue(waitUntil(() -> shows(popup, "替学生请假", "为自己请假", "取消")));
        popup.findViewById(R.id.tv_popup_window_xuesheng_qingjia).performClick();
        LeaveStudentCreateActivity form = next(menu, LeaveStudentCreateActivity.class);

        form.findViewById(R.id.ll_kaoqin_qingjia_qingjia_xuesheng).performClick();
        // The form starts the picker for a result; the test builds that screen itself and, once
        // the pick is made, passes the picker's result back.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        StudentAskForLeaveActivity classes = Robolectric.buildActivity(StudentAskForLeaveActivity.class, pick).setup().get();
        View list = classes.findViewById(R.id.rv_address_book_container);
        assertTrue(waitUntil(() -> shows(list, "一年级1班")));
        // 下一步 before a pupil is picked returns no one
        Finger.tap(classes.findViewById(R.id.tv_topbar_right));
        assertFalse(classes.isFinishing());
        // the class opens on its pupils, and one is picked
        Finger.tap(list.findViewById(R.id.cl_class_container));
        assertTrue(waitUntil(() -> shows(list, "刘小明")));
        View pupil = ModuleEntry.itemWithText(list.findViewById(R.id.rv_student_container), "刘小明");
        // The pupil's row reuses the id cl_class_container, so it is looked up inside the pupil's
        // item rather than in the whole list, which would give the class row.
        Finger.tap(pupil.findViewById(R.id.cl_class_container));
        assertEquals("下一步", text(classes, R.id.tv_topbar_right));
        Finger.tap(classes.findViewById(R.id.tv_topbar_right));
        // Without this hand-over the form would never learn the pick; RESULT_OK and the picker's
        // result intent are delivered as if the picker had returned.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(classes).getResultIntent());
        assertEquals("刘小明", text(form, R.id.tv_kaoqin_woyao_qingjia_qingjia_renyuan_active));

        // The fields are filled in order: the two options first, then the start and end times,
        // with each time picker confirmed before the next field is clicked.
        form.findViewById(R.id.tv_fashao).performClick();
        form.findViewById(R.id.tv_kaoqin_woyao_qingjia_feizhuxiao).performClick();
        form.findViewById(R.id.ll_qingjia_kaishi_shijian).performClick();
        StudentLeaveTest.confirmTimePicker();
        form.findViewById(R.id.ll_qingjia_jieshu_shijian).performClick();
        StudentLeaveTest.confirmTimePicker();
        form.findViewById(R.id.tv_qingjia_tijiao).performClick();
        // The info dialog must be confirmed with done_tv before the submit result dialog appears,
        // and that dialog marks the leave as sent.
        assertTrue(waitUntil(() -> StudentLeaveTest.dialog(form, "leave_info_dialog") != null));
        Finger.tap(StudentLeaveTest.dialog(form, "leave_info_dialog").findViewById(R.id.done_tv));
        assertTrue(waitUntil(() -> StudentLeaveTest.dialog(form, "show_leave_submit_reault_dialog") != null));

        // The menu is still the screen that starts the next activity, so next reads the approval
        // list's intent from it; the form's intent was already taken at the popup step.
        menu.findViewById(R.id.approve_text).performClick();
        KaoqinApproveActivity todo = next(menu, KaoqinApproveActivity.class);
        ListView rows = todo.findViewById(R.id.lv_kaoqin_guanli);
        assertTrue(waitUntil(() -> shows(rows, "刘小明（一年级1班）")));
        // The leave just filed is expected as the list's first row, so row 0 is clicked with
        // position 0 and id 0.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        LeaveDetailActivity detail = next(todo, LeaveDetailActivity.class);
        // The approve controls are awaited before confirm_btn is clicked, and status_layout is
        // awaited afterwards as the sign that the approval went through.
        assertTrue(waitUntil(() -> visible(detail, R.id.approve_layout)));
        detail.findViewById(R.id.confirm_btn).performClick();
        assertTrue(waitUntil(() -> StudentLeaveTest.dialog(detail, "show_approve_dialog") != null));
        Finger.tap(StudentLeaveTest.dialog(detail, "show_approve_dialog").findViewById(R.id.button));
        assertTrue(waitUntil(() -> visible(detail, R.id.status_layout)));

        // The screen is opened anew after the approval, so its count of pupils on leave must
        // include 刘小明 and read 1.
        KaoqinGuanliActivity home = ModuleEntry.open(app, userModule(app, KaoqinGuanliActivity.class.getName()));
        assertTrue(waitUntil(() -> "1".equals(text(home, R.id.tv_ask_for_leave_num))));
        // the screen's bar: its name, and ‹ leaves it
        assertEquals("考勤管理", text(home, R.id.tv_middle_title));
        Finger.tap(home.findViewById(R.id.ll_finish_activity));
        assertTrue(home.isFinishing());

        // 校园考勤's day statistics of the students: 请假人数 opens 请假详情, whose classes list the pupil on leave,
        // and not 赵小刚, who only missed his punch
        AttendanceHomeActivity attendance = ModuleEntry.open(app, userModule(app, AttendanceHomeActivity.class.getName()));
        // The class head's statistics show only the student block: tch_layout must be hidden while
        // stu_layout is shown.
        assertTrue(waitUntil(() -> !visible(attendance, R.id.tch_layout) && visible(attendance, R.id.stu_layout)));
        Finger.tap(attendance.findViewById(R.id.stu_layout));
        AttendanceDetailActivity statistics = next(attendance, AttendanceDetailActivity.class);
        // The label and its count share one text, split by a newline, so the whole text is
        // compared.
        assertTrue(waitUntil(() -> "请假人数\n1".equals(text(statistics, R.id.leave_count_tv))));
        Finger.tap(statistics.findViewById(R.id.leave_count_tv));
        AttendLateDetailActivity leaves = next(statistics, AttendLateDetailActivity.class);
        assertEquals("请假详情", text(leaves, R.id.tv_top_title));
        View units = leaves.findViewById(R.id.recycler_view);
        assertTrue(waitUntil(() -> ModuleEntry.itemWithText(units, "一年级1班") != null));
        // Tapping the class opens its pupils on leave inside the same recycler.
        Finger.tap(ModuleEntry.itemWithText(units, "一年级1班"));
        // the pupil's row gives the leave's time (from 至 to)
        assertTrue(waitUntil(() -> shows(units, "刘小明", " 至 ")));
        // 一年级2班 has no one on leave: its list, once in, does not name 赵小刚
        Finger.tap(ModuleEntry.itemWithText(units, "一年级2班"));
        // Without waiting for 一年级2班's answer, the two assertFalse checks could pass only because
        // nothing had loaded yet.
        assertTrue(ModuleEntry.waitForCalls(app));
        assertFalse(shows(units, "刘小明"));
        assertFalse(shows(units, "赵小刚"));

        // 早退人数 opens 早退详情: 陈小红's row gives the punch she left early with, not her arrival (08:05:31)
        assertEquals("早退人数\n1", text(statistics, R.id.early_count_tv));
        Finger.tap(statistics.findViewById(R.id.early_count_tv));
        AttendLateDetailActivity early = next(statistics, AttendLateDetailActivity.class);
        assertEquals("早退详情", text(early, R.id.tv_top_title));
        View earlyUnits = early.findViewById(R.id.recycler_view);
        assertTrue(waitUntil(() -> ModuleEntry.itemWithText(earlyUnits, "一年级1班") != null));
        Finger.tap(ModuleEntry.itemWithText(earlyUnits, "一年级1班"));
        // LocalDate.now() prints as ISO year-month-day, so the row must carry today's date
        // followed by the 15:20:05 punch.
        assertTrue(waitUntil(() -> shows(earlyUnits, "陈小红", LocalDate.now() + " 15:20:05")));
        assertFalse(shows(earlyUnits, "08:05:31"));
        // 体温异常人数 opens the temperature details: her row gives her raised reading, not the 36.8 of her arrival
        assertEquals("体温异常人数\n1", text(statistics, R.id.fever_count_tv));
        Finger.tap(statistics.findViewById(R.id.fever_count_tv));
        AttendDegreeDetailActivity fever = next(statistics, AttendDegreeDetailActivity.class);
        // The recycler may be missing until the screen's layout is set, so the wait checks it for
        // null before looking inside.
        assertTrue(waitUntil(() -> fever.findViewById(R.id.recycler_view) != null
                && ModuleEntry.itemWithText(fever.findViewById(R.id.recycler_view), "一年级1班") != null));
        View feverUnits = fever.findViewById(R.id.recycler_view);
        Finger.tap(ModuleEntry.itemWithText(feverUnits, "一年级1班"));
        assertTrue(waitUntil(() -> shows(feverUnits, "陈小红", "37.9°C")));
        assertFalse(shows(feverUnits, "36.8"));
    }

    /**
     * Reads the next recorded intent without waiting, so the start must already have happened when
     * this is called; a missing intent or a different screen fails the test.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A missing view counts as not visible; isShown also requires every ancestor to be shown.
     */
    private static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /**
     * A missing id fails with a NullPointerException, since the cast of null passes and the
     * getText call does not.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
