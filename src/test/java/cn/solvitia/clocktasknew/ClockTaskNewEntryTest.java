package cn.solvitia.clocktasknew;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListParentActivity;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateActivityNew;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        ClockTaskNewListParentActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 103));

        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), "进行中", "每日阅读打卡")));
        ScreenDump.show(screen);
    }

    @Test
    public void publishMenuOpensTheTaskTemplates() throws Exception {
        ClockTemplateActivityNew screen = ModuleEntry.open(app, ModuleEntry.seedModule("HOME_MENU", 402));

        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), "阅读", "古诗背诵")));
        ScreenDump.show(screen);
    }
}
