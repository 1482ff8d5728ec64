/*
 * Runs one ordered scenario of the old clock tasks under two sign-ins, against a server started
 * for each test. A parent opens the task detail, checks her labelled figures and the top-right
 * menu, commits a clock-in, and follows the results figure to her own results. The teacher then
 * opens the same task, reaches today's results through the calendar, marks the clock-in excellent,
 * comments on it, downloads the report, opens the pupil's record from the statistics and notifies
 * the class. openTask opens a fresh list under whoever is signed in at that moment, and next
 * builds each later screen from the last started intent, so the steps depend on their order.
 */
package cn.solvitia.clocktask;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvitia.clocktask.ui.clockresultlist.ClockResultListActivity;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListActivity;
import cn.solvitia.clocktask.ui.commit.TaskCommitActivity;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailStuActivity;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailTeaActivity;
import cn.solvitia.clocktask.ui.detail.StuClockRecordActivity;
import cn.solvitia.clocktask.ui.statis.UnitStatisActivity;
import cn.solvitia.jxq.ScreenDump;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The old clock tasks: a parent clocks in from the class's module (her days and results labelled
 * on the task's detail, the results figure opening her results), and the teacher finds the
 * clock-in and the day's counts among the day's results, downloads the day's report, opens the
 * pupil's record from the class's statistics and notifies the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class ClockTaskJobsTest {

    /**
     * TASK is the seeded task that both users open. CLOCK_IN is the text the parent commits, and
     * it is later the key used to find her row in every results list.
     */
    private static final String TASK = "每日阅读打卡";
    private static final String CLOCK_IN = "今天读完了第三章";

    private StandInServer server;
    private Application app;

    @Before
    public void startTheStandInServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void parentClocksInAndTheTeacherSeesTheDayReportsAndNotifies() throws Exception {
        // 吴敏, 刘小明's second parent, takes part in the task
        StandInSession.signIn(app, "13800000009");
        // The class argument only decides which activity is built from the started intent, so it
        // must match the role of the signed-in user, here the parent side.
        ClockTaskDetailStuActivity detail = openTask(ClockTaskDetailStuActivity.class);
        View attend = detail.findViewById(R.id.tv_attend);
        assertTrue("clock-in not open", ModuleEntry.waitUntil(() -> ModuleEntry.shows(attend, "参与打卡")));
        View stat = detail.findViewById(R.id.ll_stat);
        // Text in the unclocked count is taken as the sign that the figures have loaded before
        // their labels are checked.
        boolean labelled = ModuleEntry.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_unclock_count)).length() > 0
                && ModuleEntry.shows(stat, "已打卡(天)", "未打卡(天)", "打卡成果(条)"));
        ScreenDump.show(detail);
        assertTrue("the parent's figures unlabelled", labelled);
        // the menu (…) offers 投诉 and 帮助
        Finger.tap(detail.findViewById(R.id.iftv_top_right));
        // The popup is read through the shadow application, because the menu shows as a
        // PopupWindow and not as a dialog.
        assertTrue(ModuleEntry.shows(shadowOf(app).getLatestPopupWindow().getContentView(), "投诉", "帮助"));
        // Dismissing the popup keeps it from covering the detail for the taps that follow.
        shadowOf(app).getLatestPopupWindow().dismiss();
        Finger.tap(attend);
        TaskCommitActivity commit = next(TaskCommitActivity.class);
        ((EditText) commit.findViewById(cn.solvitia.library.R.id.et_mmiv_content)).setText(CLOCK_IN);
        Finger.tap(commit.findViewById(R.id.qmui_btn_publish));
        // The commit screen finishing marks the publish as done, and only after that can the
        // detail's result count be expected to change.
        assertTrue("commit screen not closed", ModuleEntry.waitUntil(commit::isFinishing));
        // the results figure, tapped as the user taps it, opens her results
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(detail.findViewById(R.id.tv_clock_result_count), "1")));
        // The label text itself may carry no click handler, so the loop below climbs parent by
        // parent to the first view that has one. It stops with null once a parent is not a View.
        View entry = ModuleEntry.withText(detail.getWindow().getDecorView(), "打卡成果(条)");
        while (entry != null && !entry.hasOnClickListeners()) {
            entry = entry.getParent() instanceof View ? (View) entry.getParent() : null;
        }
        assertTrue("results entry not tappable", entry != null);
        Finger.tap(entry);
        ClockResultListActivity own = next(ClockResultListActivity.class);
        assertTrue("own results not shown", ModuleEntry.waitUntil(() -> ModuleEntry.itemWithText(own.getWindow().getDecorView(), CLOCK_IN) != null));

        // Switching users here means the openTask below opens a new list under the teacher's
        // session, not the parent's.
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ClockTaskDetailTeaActivity teacher = openTask(ClockTaskDetailTeaActivity.class);
        View root = teacher.getWindow().getDecorView();
        assertTrue("no calendar", ModuleEntry.waitUntil(() -> ModuleEntry.withText(root, "今") != null));
        ((View) ModuleEntry.withText(root, "今").getParent()).performClick();
        ClockResultListActivity results = next(ClockResultListActivity.class);
        boolean shown = ModuleEntry.waitUntil(() -> ModuleEntry.itemWithText(results.getWindow().getDecorView(), CLOCK_IN) != null);
        ScreenDump.show(results);
        assertTrue("clock-in not among the day's results", shown);
        // With one clock-in, the day's counts must read one person clocked in and one not.
        assertTrue("no day counts", ModuleEntry.waitUntil(() -> ModuleEntry.shows(results.getWindow().getDecorView(), "已打卡(1人)", "未打卡(1人)")));
        // the teacher marks the clock-in 优秀: the row shows the mark and its 撤回, the counts one excellent
        assertTrue("优秀 unlabelled", ModuleEntry.waitUntil(() -> ModuleEntry.shows(
                ModuleEntry.itemWithText(results.getWindow().getDecorView(), CLOCK_IN).findViewById(R.id.btn_set_excellent), "优秀")));
        // The row is looked up again by its clock-in text, not kept from the check above.
        View excellent = ModuleEntry.itemWithText(results.getWindow().getDecorView(), CLOCK_IN).findViewById(R.id.btn_set_excellent);
        Finger.tap(excellent);
        // The confirmation is found as the showing dialog with the text 确定, and that text's view
        // is tapped to confirm.
        Finger.tap(ModuleEntry.withText(ModuleEntry.showingDialog("确定").getWindow().getDecorView(), "确定"));
        // All three conditions must hold together: the summary counts one excellent, the row's
        // excellent icon is shown, and the row offers the mark with its 撤回.
        assertTrue("not marked excellent", ModuleEntry.waitUntil(() -> ModuleEntry.shows(results.getWindow().getDecorView(), "优秀(1人)")
                && ModuleEntry.itemWithText(results.getWindow().getDecorView(), CLOCK_IN).findViewById(R.id.iftv_excellent).isShown()
                && ModuleEntry.shows(ModuleEntry.itemWithText(results.getWindow().getDecorView(), CLOCK_IN).findViewById(R.id.ll_excellent_revert), "优秀", "撤回")));
        // and comments on it (评论, 发送): the comment shows under the clock-in
        Finger.tap(ModuleEntry.itemWithText(results.getWindow().getDecorView(), CLOCK_IN).findViewById(R.id.cl_comment));
        ((EditText) results.findViewById(R.id.et_input)).setText("读得很认真");
        Finger.tap(results.findViewById(R.id.btn_send_comment));
        assertTrue("comment not shown", ModuleEntry.waitUntil(() -> ModuleEntry.shows(ModuleEntry.itemWithText(results.getWindow().getDecorView(), CLOCK_IN), "读得很认真")));
        View report = results.findViewById(R.id.tv_top_right);
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(report, "下载报表")));
        report.performClick();
        // String.valueOf turns a missing toast (null) into the text "null", so the check stays
        // false and the wait goes on without throwing.
        assertTrue("report not downloaded", ModuleEntry.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("保存")));

        // The teacher's detail still exists behind the results screen, so its statistics entry is
        // reached on it directly.
        View statistics = teacher.findViewById(R.id.ll_stat_title);
        assertTrue("statistics entry unlabelled", ModuleEntry.shows(statistics, "打卡统计"));
        Finger.tap(statistics);
        UnitStatisActivity statis = next(UnitStatisActivity.class);
        // the pupil's record counts the results of the parent who takes part, its figures labelled
        assertTrue("no statistics row", ModuleEntry.waitUntil(() -> ModuleEntry.itemWithText(statis.getWindow().getDecorView(), "刘小明") != null));
        // The pupil's row is opened through its right-arrow view, not through the row itself.
        Finger.tap(ModuleEntry.itemWithText(statis.getWindow().getDecorView(), "刘小明").findViewById(R.id.iftv_right_arrow));
        StuClockRecordActivity record = next(StuClockRecordActivity.class);
        // A result count of 1 ties the record to the single clock-in the parent made earlier in
        // this test.
        boolean counted = ModuleEntry.waitUntil(() -> ModuleEntry.shows(record.findViewById(R.id.tv_clock_result_count), "1")
                && ModuleEntry.shows(record.findViewById(R.id.ll_stat), "已打卡(天)", "未打卡(天)", "打卡成果(条)"));
        ScreenDump.show(record);
        assertTrue("the record's figures unlabelled or another parent's", counted);
        View notify = statis.findViewById(R.id.tv_notify);
        assertTrue("通报 unlabelled", ModuleEntry.shows(notify, "打卡通报"));
        Finger.tap(notify);
        // The notify tap opens a dialog, and its 确定 is tapped on the latest dialog that
        // Robolectric recorded.
        Finger.tap(ModuleEntry.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Success needs both the toast text and the button's label changing to 已通报.
        assertTrue("class not notified", ModuleEntry.waitUntil(() -> "通报成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
                && ModuleEntry.shows(notify, "已通报")));
    }

    /** Opens the task from the class's clock tasks, as a tap on it does. */
    private <T extends Activity> T openTask(Class<T> screen) throws Exception {
        // Each call opens a new list for whoever is signed in. UNIT 204 is the same class module
        // that the other old-task tests use.
        ClockTaskListActivity list = ModuleEntry.open(app, ModuleEntry.seedModule("UNIT", 204));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(list.getWindow().getDecorView(), TASK)));
        ModuleEntry.itemWithText(list.getWindow().getDecorView(), TASK).performClick();
        return next(screen);
    }

    /**
     * Pops the next started intent through the one-element array, fails with the screen's simple
     * name if none comes, and sets up the requested activity from that intent.
     */
    private <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        assertTrue(screen.getSimpleName() + " not started", ModuleEntry.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
