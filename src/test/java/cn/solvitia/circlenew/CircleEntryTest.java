/*
 * Opens three class-circle screens through ModuleEntry in the way the app's module lists open
 * them, with a teacher signed in against a server that setUp starts and tearDown stops. The
 * personal-circle test checks that another member's post is absent from the user's own list. The
 * album and timetable tests first store class 1101 as the selected unit, because those unit
 * modules read it, and then wait for a class member's name and the class name.
 */
package cn.solvitia.circlenew;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.util.SDKInitUtil;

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
 * The class circle's entry screens, opened from the server's module lists as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class CircleEntryTest {

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a signed-in user has agreed to the protocol: the app starts its SDKs (ARouter, Picasso, ...)
        SDKInitUtil.getInstance().checkAndInit();
        // Kept in a field so that stopServer stops it after every test, whether the test passed or
        // failed.
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openMyCircleFromItsModuleShowsTheUsersOwnPosts() throws Exception {
        Activity screen = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.USER_MODULE, "cn.solvitia.circlenew.ui.my.MyCircleNewActivity"));

        // waitForText blocks until the welcome text is shown and returns the screen's texts, so
        // the absence check below runs against a loaded list, not an empty one.
        List<String> texts = ModuleEntry.waitForText(screen, "欢迎来到一年级1班的班级圈！");
        assertFalse("another member's post", texts.contains("今天孩子回家讲了学校的趣事，谢谢老师！"));
    }

    @Test
    public void openAlbumFromTheClassGridShowsTheClassAlbum() throws Exception {
        // the circle homepage keeps the class it shows; its grid opens the unit modules
        CircleCommonUtil.setCurrentSelectedUnitId(app, 1101);
        Activity screen = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.UNIT, "/circlenew/CircleAlbumActivity"));

        List<String> texts = ModuleEntry.waitForText(screen, "张伟");
        assertTrue(texts.contains("一年级1班"));
    }

    @Test
    public void openScheduleFromTheClassGridShowsTheClassTimetable() throws Exception {
        // This is set again here because Robolectric gives each test a fresh application, so the
        // value from the album test does not carry over.
        CircleCommonUtil.setCurrentSelectedUnitId(app, 1101);
        Activity screen = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.UNIT, "/circlenew/CircleScheduleActivity"));

        List<String> texts = ModuleEntry.waitForText(screen, "张伟");
        assertTrue(texts.contains("一年级1班"));
    }
}
