/*
 * Opens the cloud screens through ModuleEntry the way the app's module lists open them, then
 * checks which folders and files each screen shows. Each test gets its own StandInServer session:
 * setup starts the application's SDKs, starts the server and signs in with the teacher's number,
 * and teardown stops the server. The school cloud and a class cloud are told apart by files that
 * only one of them lists. One test also creates a folder through the create dialog.
 */
package cn.solvitia.cloud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The cloud drives' entry screens, opened from the server's module lists as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class CloudEntryTest {

    /**
     * Held from setup so that teardown stops the same server this test started.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void signInAsTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a signed-in user has agreed to the protocol: the app starts its SDKs (ARouter, Picasso, ...)
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openSchoolCloudFromItsModuleShowsTheSchoolsFolderTree() throws Exception {
        // The school cloud is reached as a user module whose route names its home screen.
        Activity screen = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.USER_MODULE, "/cloud/SchoolCloudHomePageActivity"));

        // The returned texts are then checked for a file that only the school cloud lists, and
        // against one that only the class cloud lists.
        List<String> texts = ModuleEntry.waitForText(screen, "教学资料");
        assertTrue(texts.contains("学期教学安排.docx"));
        assertFalse("a class cloud's file", texts.contains("家长会通知.pdf"));
    }

    @Test
    public void openClassCloudFromTheClassGridShowsThatClassesCloud() throws Exception {
        // the circle homepage keeps the class it shows; its grid opens the unit modules
        CircleCommonUtil.setCurrentSelectedUnitId(app, 1101);
        // Opened under the unit tab with class 1101 already selected above.
        Activity screen = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.UNIT, "/cloud/UnitCloudHomepageActivity"));

        List<String> texts = ModuleEntry.waitForText(screen, "班级活动");
        assertTrue(texts.contains("家长会通知.pdf"));
        assertFalse("the school cloud's folder", texts.contains("教学资料"));
    }

    @Test
    public void creatingAFolderInTheSchoolCloudShowsIt() throws Exception {
        Activity screen = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.USER_MODULE, "/cloud/SchoolCloudHomePageActivity"));
        ModuleEntry.waitForText(screen, "教学资料");

        // The button opens the name dialog. Idling the main looper runs its pending work, so the
        // dialog is showing before getLatestDialog reads it.
        screen.findViewById(R.id.fab_create_folder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("期末复习");
        // Confirm sends the new name. The wait then polls until the folder appears, and the
        // existing folder must still be listed beside it.
        dialog.findViewById(R.id.tv_widget_dialog_confirm).performClick();

        List<String> texts = ModuleEntry.waitForText(screen, "期末复习");
        assertTrue(texts.contains("教学资料"));
    }
}
