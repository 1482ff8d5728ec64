package cn.solvitia.clocktask;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListActivity;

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
 * The old clock tasks, opened from a class's module list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class ClockTaskEntryTest {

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
    public void openClockTasksFromTheClassModuleShowsTheTasks() throws Exception {
        ClockTaskListActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("UNIT", 204));

        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), "进行中", "每日阅读打卡")));
        ScreenDump.show(screen);
    }
}
