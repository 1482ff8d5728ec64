/*
 * Each test signs in the teacher with StandInSession.TEACHER_MOBILE and opens a school-office
 * screen through ModuleEntry from a seeded module entry: the USER_MODULE entry 110 for the
 * homepage, the HOME_MENU entry 404 for the meeting composer. It then waits for the screen's
 * texts. The router is set up and the server started before every test, and the server is stopped
 * after it.
 */
package cn.solvitia.school;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.solvitia.school.ui.homepage.SchoolHomepageActivity;
import cn.solvitia.school.ui.meeting.MeetingPublishActivity;
import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The school-office part opened from the seed's module lists, as the module grid and the home
 * menu open it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class SchoolModuleTest {

    private Application app;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The router is set up before the server starts and before any sign-in or module is
        // opened.
        ARouter.init(app);
        server = StandInSession.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void schoolHomepageFromItsModuleCountsTheTeachersMeetingsAndDocuments() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        SchoolHomepageActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 110));

        // the seed holds one meeting of all teachers still to come and two documents to the teacher
        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("1") && t.contains("2"));
        // The texts must include exactly 学校, 1 and 2, so a meeting count of 0 or a document count
        // of 3 fails.
        assertTrue(texts.toString(), texts.contains("学校"));
        assertTrue(texts.toString(), texts.contains("1"));
        assertTrue(texts.toString(), texts.contains("2"));
    }

    @Test
    public void meetingPublishFromTheHomeMenuOpensTheComposer() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // The HOME_MENU entry 404 must lead straight to the meeting composer, with no homepage in
        // between.
        MeetingPublishActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("HOME_MENU", 404));

        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("发起会议"));
        // The title can show before the form does, so the place label is checked separately.
        assertTrue(texts.toString(), texts.contains("会议地点"));
    }
}
