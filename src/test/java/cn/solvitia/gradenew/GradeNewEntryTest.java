/*
 * Two Robolectric tests open the new grade screens from module entries, against a local server and
 * signed in as a teacher. One opens the home list from the user-module entry and expects an exam
 * with its class. The other builds a module from the first menu url in a home-menu module's
 * params, which opens the exam settings, and then checks the classes in the class sheet.
 */
package cn.solvitia.gradenew;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.gradenew.ui.gradehome.GradeNewHomeActivity;
import cn.solvitia.gradenew.ui.settinggrade.SettingGradeNewActivity;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParser;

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
 * The new grade book, opened from the modules the server lists for a teacher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class GradeNewEntryTest {

    private StandInServer server;
    private Application app;

    @Before
    public void signInAgainstTheStandInServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Sign-in comes after both router set-up and server start, since it talks to the running
        // server.
        ARouter.init(app);
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openGradesFromItsModuleShowsTheExams() throws Exception {
        GradeNewHomeActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 104));

        // Both the exam name and the class name have to show on the home screen for the wait to
        // succeed.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), "期中考试", "一年级2班")));
        ScreenDump.show(screen);
    }

    @Test
    public void manualEntryOfTheHomeMenuOpensTheExamSettingsWithTheTeachersClasses() throws Exception {
        ModuleInfo menu = ModuleEntry.seedModule("HOME_MENU", 403);
        // A module of the menu's type is built by hand; its entrance is the url of the first item
        // in the "menu" array of the menu module's params JSON.
        ModuleInfo manual = new ModuleInfo();
        manual.setModuleType(menu.getModuleType());
        manual.setCanUse(true);
        manual.setModuleEntrance(JsonParser.parseString(menu.getModuleParams()).getAsJsonObject()
                .getAsJsonArray("menu").get(0).getAsJsonObject().get("url").getAsString());
        SettingGradeNewActivity screen = ModuleEntry.open(app, manual);

        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), "选择班级")));
        ScreenDump.show(screen);

        View row = ModuleEntry.withText(screen.getWindow().getDecorView(), "选择班级");
        // The walk climbs from the text view to the direct child of the RecyclerView, which is the
        // row, because cl_root is looked up from the row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // performClick is called directly on the row's cl_root view here.
        row.findViewById(cn.solvitia.gradenew.R.id.cl_root).performClick();
        // The class sheet is recognised only by its fragment tag "ChooseClass".
        assertTrue(ModuleEntry.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("ChooseClass") != null));
        DialogFragment classes = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ChooseClass");
        // Both classes of the signed-in teacher have to be listed in the sheet's dialog.
        assertTrue(ModuleEntry.shows(classes.getDialog().getWindow().getDecorView(), "一年级1班", "一年级2班"));
    }
}
