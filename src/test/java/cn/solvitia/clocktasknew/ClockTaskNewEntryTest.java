/*
 * Opens the new clock-task screens through seeded module entries as the teacher. The user module
 * opens the task list, and the home-menu entry opens the template page. An offline run opens the
 * template page with the server stopped and checks that recreating the page still leaves exactly
 * one template list in its frame. Setup starts the server and signs in, and teardown stops it,
 * also after the offline test has already stopped it.
 */
package cn.solvitia.clocktasknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListParentActivity;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateActivityNew;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The new clock tasks, opened from the modules the server lists for a teacher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class ClockTaskNewEntryTest {

    private StandInServer server;
    private Application app;

    @Before
    public void signInAgainstTheStandInServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openClockTasksFromItsModuleShowsTheTasks() throws Exception {
        // USER_MODULE with id 103 is the entry that opens the new task list in these tests.
        ClockTaskNewListParentActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 103));

        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), "进行中", "每日阅读打卡")));
        ScreenDump.show(screen);
    }

    @Test
    public void publishMenuOpensTheTaskTemplates() throws Exception {
        // HOME_MENU with id 402 opens the template page directly, without going through the task
        // list.
        ClockTemplateActivityNew screen = ModuleEntry.open(app, ModuleEntry.seedModule("HOME_MENU", 402));

        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), "阅读", "古诗背诵")));
        ScreenDump.show(screen);
    }

    @Test
    public void offlineTheTemplatesShowOneListAfterARotation() throws Exception {
        // The server is stopped before anything opens, so the page is built and recreated without
        // it.
        server.stop();
        // Opening the module through ModuleUtil only starts an intent. Building from that intent
        // by hand keeps an ActivityController, and the controller is what recreate needs.
        ModuleUtil.openModule(app, ModuleEntry.seedModule("HOME_MENU", 402), new Login().setContext(app).getCurrentUserInfo());
        ActivityController<ClockTemplateActivityNew> templates = Robolectric.buildActivity(ClockTemplateActivityNew.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(ModuleEntry.waitUntil(() -> lists(templates) == 1));

        // recreate destroys the activity and builds it again as a configuration change does. The
        // assertion below wants one child afterwards, so a second list added during the rebuild
        // would fail it.
        templates.recreate();
        ModuleEntry.waitForCalls(app);
        ScreenDump.show(templates.get());
        assertEquals("template lists shown after the rotation", 1, lists(templates));
    }

    /** The template lists that the page's single-list frame holds. */
    private static int lists(ActivityController<ClockTemplateActivityNew> templates) {
        // The method returns 0 while the frame is absent, so the wait above keeps trying instead
        // of throwing.
        ViewGroup frame = templates.get().findViewById(R.id.fl_root);
        return frame == null ? 0 : frame.getChildCount();
    }
}
