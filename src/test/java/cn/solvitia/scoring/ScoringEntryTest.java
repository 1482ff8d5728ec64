/*
 * Starts the server and signs in the teacher before each test, then opens marking from the
 * USER_MODULE entry 105. The test waits until the screen shows an exam, its subject and the action
 * that opens it, then dumps the screen. The order matters, because the server must be up before
 * the sign-in reaches it.
 */
package cn.solvitia.scoring;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.scoring.ScoreActivity;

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
 * Marking, opened from the modules the server lists for a teacher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class ScoringEntryTest {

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
    public void openMarkingFromItsModuleShowsTheExamsToMark() throws Exception {
        // The assignment requires that entry 105 resolves to the ScoreActivity screen.
        ScoreActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 105));

        // All three texts must show at once; if they never do, waitUntil gives false and the
        // assertion fails.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), "二年级期中联考", "二年级语文", "我要阅卷")));
        ScreenDump.show(screen);
    }
}
