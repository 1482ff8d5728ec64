/*
 * Opens the grade screen from a class module in a StandInServer session and waits until a template
 * and its class are listed. Setup initialises ARouter on the current application, starts the
 * server and signs in as the teacher, without the SDK start the cloud tests make. Teardown stops
 * the server.
 */
package cn.solvitia.grade;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.grade.ui.gradehome.GradeHomeActivity;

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
 * The old grade templates, opened from a class's module list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class GradeEntryTest {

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
    public void openGradesFromTheClassModuleShowsTheTemplates() throws Exception {
        // The module is opened by its type and id. The result is typed as GradeHomeActivity, so
        // the module must open that screen.
        GradeHomeActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("UNIT", 205));

        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), "三月月考", "一年级2班")));
        // The dump runs only after the check passes and just prints the screen.
        ScreenDump.show(screen);
    }
}
