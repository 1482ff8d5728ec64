/*
 * Checks the homework screens that seed module entries open, signed in as a parent or as a
 * teacher, by the texts each screen shows once the server has answered. Each test opens its screen
 * through ModuleEntry.open, typed as the activity it expects, and reads the visible texts with
 * ModuleEntry.waitForTexts. The router is initialised before the server starts, and stopServer
 * stops the server after every test.
 */
package cn.solvitia.homeworknew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.solvitia.homeworknew.ui.detail.MyHomeworkNewActivity;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkNewListActivity;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkNewListParentActivity;
import cn.solvitia.homeworknew.ui.newassign.ChooseHomeworkNewTypeActivity;
import cn.solvitia.jxq.HostedJxqApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The homework part opened from the seed's module lists, as the module grid and the home menu
 * open it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class HomeworkNewModuleTest {

    private Application app;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The router is set up before any screen is opened through a module.
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeworkListFromItsModuleShowsTheClassHomework() throws Exception {
        StandInSession.signIn(app, "13800000001");
        // Module 106 is the parent's homework list in the seed.
        HomeworkNewListActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 106));

        // Waits until a text containing the name appears; the assertion then prints every text if
        // the exact entry is missing.
        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("数学作业"));
        assertTrue(texts.toString(), texts.contains("数学作业"));
    }

    @Test
    public void anAnsweredHomeworkShowsItAsSubmitted() throws Exception {
        StandInSession.signIn(app, "13800000002");
        // The second parent opens the list through the STUDY module 302, another entry to the same
        // list screen.
        HomeworkNewListActivity list = ModuleEntry.open(app, ModuleEntry.seedModule("STUDY", 302));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(list.getWindow().getDecorView(), "数学作业")));
        View item = ModuleEntry.withText(list.getWindow().getDecorView(), "数学作业");
        // Climbs from the title text to the row that holds the click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertTrue(ModuleEntry.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        // The intent the click recorded is used so the detail receives the homework it was opened
        // for.
        MyHomeworkNewActivity screen = Robolectric.buildActivity(MyHomeworkNewActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();

        // The wait ends only once both the submitted status and the title show.
        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("已提交") && t.contains("数学作业"));
        assertTrue(texts.toString(), texts.contains("数学作业"));
        // The joined text of the list is searched, so 新增作业 may be part of a longer text.
        assertTrue(texts.toString(), texts.toString().contains("新增作业"));
    }

    @Test
    public void homeworkTypesFromTheTeachersModuleOfferCustomHomework() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // Module 107 opens the teacher's type chooser, whose entries include 自定义作业.
        ChooseHomeworkNewTypeActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 107));

        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("自定义作业"));
        assertTrue(texts.toString(), texts.contains("发作业"));
    }

    @Test
    public void theTeachersHomeworkListPagesByTypeUnderItsTabs() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        HomeworkNewListParentActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 170));
        // The wait ends once the last tab, 同步学, has shown, after which all four tab labels must be
        // there.
        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("同步学"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("全部", "自定义作业", "朗读", "同步学")));

        ((View) ModuleEntry.withText(screen.getWindow().getDecorView(), "朗读").getParent()).performClick();
        // With the tabs ordered 全部, 自定义作业, 朗读, tapping 朗读 moves the pager to index 2.
        assertTrue(ModuleEntry.waitUntil(() -> ((ViewPager) screen.findViewById(R.id.vp_homework)).getCurrentItem() == 2));
    }
}
