package cn.solvitia.circle;

import android.app.Application;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.circlenew.CircleTab;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;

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
 * The old class circle (cn.solvitia.circle), which the home tab 班级圈 shows to old-platform accounts:
 * the seed's teacher 周老师 of the class 1102, whose circle is open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class OldCircleJobsTest {

    private static final String OLD_TEACHER = "13900000004";
    private static final String WELCOME = "欢迎来到一年级2班的班级圈！";

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsOldPlatformTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        StandInSession.signIn(app, OLD_TEACHER);
        ModuleEntry.initRouter(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theOldCircleTabShowsTheClassFeed() throws Exception {
        HomeMainActivity home = CircleTab.open(WELCOME);
        System.out.println(ScreenDump.show(home));
    }
}
