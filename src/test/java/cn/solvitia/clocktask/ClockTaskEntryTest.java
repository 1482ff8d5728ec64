/*
 * Checks that a signed-in teacher can open the old clock-task list from a seeded class module and
 * see the running task. From there the test goes through the list's send button and the assign
 * screen to the template list, and waits until a template row shows its theme, its content and a
 * decoded picture. Each test runs between a server started in setup and stopped in teardown. The
 * helper next builds each later screen from the intent the screen before it started.
 */
package cn.solvitia.clocktask;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListActivity;
import cn.solvitia.clocktask.ui.taskassign.ClockTaskAssignActivity;
import cn.solvitia.clocktask.ui.taskassign.ClockTemplateListActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The old clock tasks, opened from a class's module list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class ClockTaskEntryTest {

    /**
     * The server is kept in a field so that teardown can stop the one that setup started for the
     * same test.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void signInAgainstTheStandInServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        server = StandInSession.start(app);
        // Every test in this class runs as the teacher, signed in after the server has started.
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void openClockTasksFromTheClassModuleShowsTheTasks() throws Exception {
        // Module type UNIT with id 204 is the class module that opens the old task list here, and
        // ModuleEntry.open returns it typed as the list activity.
        ClockTaskListActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("UNIT", 204));

        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), "进行中", "每日阅读打卡")));
        ScreenDump.show(screen);

        // 发打卡 → 打卡模板: each template row shows its picture (loaded from the stand-in), theme and content
        Finger.tap(screen.findViewById(R.id.iv_send_task));
        ClockTaskAssignActivity assign = next(ClockTaskAssignActivity.class);
        Finger.tap(assign.findViewById(cn.solvitia.library.R.id.ll_mmiv_template));
        ClockTemplateListActivity templates = next(ClockTemplateListActivity.class);
        View row = null;
        boolean shown = false;
        // Each round sleeps 100 ms of real time and then moves the paused main looper on by 100
        // ms, so that work off the main thread and posted view updates can both go forward. 300
        // rounds allow about 30 s before the loop gives up with shown still false.
        for (int i = 0; i < 300 && !shown; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            row = ModuleEntry.itemWithText(templates.getWindow().getDecorView(), "古诗背诵");
            // The icon must hold a BitmapDrawable, not just some drawable or none. This is the
            // condition that ties the check to a picture that has actually been loaded.
            shown = row != null && ModuleEntry.shows(row, "每天背诵一首古诗")
                    && ((ImageView) row.findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable;
        }
        // The dump runs before the assertion, so the screen is recorded even when the assertion
        // fails.
        ScreenDump.show(templates);
        assertTrue("the template's picture, theme and content", shown && Finger.onScreen(row.findViewById(R.id.iv_icon)));
    }

    /**
     * Robolectric's getNextStartedActivity removes and returns the next recorded intent. The
     * one-element array carries that intent out of the lambda, which can only capture effectively
     * final locals. setup() then takes the activity through create, start and resume, and the test
     * fails with the class's simple name if nothing was started.
     */
    private <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        assertTrue(screen.getSimpleName() + " not started", ModuleEntry.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
