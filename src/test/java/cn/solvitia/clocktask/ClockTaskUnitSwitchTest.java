/*
 * Checks the class switch on the detail of an old clock task that was sent to two classes. The
 * teacher opens the class's task list, moves to its not-started tab, opens the task, then picks
 * the other class in the switch dialog and waits for the detail's class name to follow. The detail
 * is built from the intent that the list started, and the server lives for one test, from setup to
 * teardown.
 */
package cn.solvitia.clocktask;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListActivity;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailTeaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The old clock tasks' class switch: a teacher opens a task sent to two classes, from the class's
 * module, and switches its detail to the other class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class ClockTaskUnitSwitchTest {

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
    public void teacherSwitchesToTheOtherClassOfATaskSentToTwo() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ClockTaskDetailTeaActivity teacher = openNotStartedTask("跳绳打卡");
        View unit = teacher.findViewById(R.id.tv_unit_name);
        assertTrue("no class", ModuleEntry.waitUntil(() -> ModuleEntry.shows(unit, "一年级1班")));
        View change = teacher.findViewById(R.id.rl_change_unit);
        // A height above zero means the switch row is laid out, not just present in the tree,
        // before the test relies on clicking it.
        assertTrue("no class switch", change.getHeight() > 0 && ModuleEntry.shows(change, "切换班级"));
        change.performClick();
        // The dialog is found by the other class's name, and that name's view is clicked to choose
        // it.
        ModuleEntry.withText(ModuleEntry.showingDialog("二年级1班").getWindow().getDecorView(), "二年级1班").performClick();
        assertTrue("class not switched", ModuleEntry.waitUntil(() -> ModuleEntry.shows(unit, "二年级1班")));
    }

    /** Opens the task from the class's clock tasks not started yet, as taps on the tab and on it do. */
    private ClockTaskDetailTeaActivity openNotStartedTask(String task) throws Exception {
        ClockTaskListActivity list = ModuleEntry.open(app, ModuleEntry.seedModule("UNIT", 204));
        View root = list.getWindow().getDecorView();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.withText(root, "未开始") != null));
        View tab = ModuleEntry.withText(root, "未开始");
        // The tab label may not handle the click itself, so the loop climbs to the nearest
        // ancestor that has a click listener.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The task only appears in the list after the not-started tab's content has loaded.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(root, task)));
        ModuleEntry.itemWithText(root, task).performClick();
        Intent[] started = new Intent[1];
        // The array lets the lambda hand back the popped intent that the task's click started.
        assertTrue(ModuleEntry.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(ClockTaskDetailTeaActivity.class, started[0]).setup().get();
    }
}
