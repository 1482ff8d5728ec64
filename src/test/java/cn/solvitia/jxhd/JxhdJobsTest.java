/*
 * A teacher renames a class nickname through its rename screen, and the new nickname shows when
 * the class-management module is opened again. Each test starts its own server in startServer and
 * stops it in stopServer, and the test signs in before it opens module 108. Robolectric only
 * records the activities the app starts, so the test reads the recorded intent and builds the
 * rename screen from it.
 */
package cn.solvitia.jxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import cn.solvitia.jxhd.ui.unitmanager.classesmanagement.ClassManagementActivity;
import cn.solvitia.jxhd.ui.unitmanager.classnamechange.ClassNameChangeActivity;
import cn.solvitia.jxq.HostedJxqApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/** The main jobs of the home-school part through its real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class JxhdJobsTest {

    /**
     * The test's application, fetched again before each test.
     */
    private Application app;
    /**
     * The server is started before each test and stopped after it, so no test sees another test's
     * server.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The router is set up before the server starts and before any module is opened through
        // ModuleEntry.
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aClassNicknameTheTeacherSavesShowsOnTheNextLoad() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // The screen shows the teacher's class by name and by number before the test goes on.
        Activity management = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 108));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(management.getWindow().getDecorView(), "一年级1班", "1101")));

        management.findViewById(R.id.rl_set_classes_nickname).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        ModuleEntry.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassNameChangeActivity.class.getName(), started.getComponent().getClassName());
        // The rename screen is built from the recorded intent, so it gets the same extras the
        // management screen put in.
        Activity change = Robolectric.buildActivity(ClassNameChangeActivity.class, started).setup().get();
        ((EditText) change.findViewById(R.id.et_classes_name)).setText("向日葵班");
        Thread.sleep(700); // the screen takes the typed name after a 500 ms pause
        ModuleEntry.waitUntil(() -> true);
        Finger.tap(change.findViewById(R.id.iftv_top_right));
        // The rename screen finishing after the tap is what the test counts as the save
        // succeeding.
        assertTrue("the rename was saved", ModuleEntry.waitUntil(change::isFinishing));

        // A new management screen for the same module, so the nickname must be loaded again rather
        // than read from the first screen's views.
        Activity again = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 108));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(again.getWindow().getDecorView(), "向日葵班")));
    }
}
