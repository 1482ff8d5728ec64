package cn.solvitia.jxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import cn.solvitia.jxhd.ui.contact.contactlist.ContactListActivity;
import cn.solvitia.jxhd.ui.jxhdmain.JxhdMainActivity;
import cn.solvitia.jxhd.ui.unitmanager.classesmanagement.ClassManagementActivity;
import cn.solvitia.jxq.HostedJxqApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The home-school part opened from the seed's module lists, as the module grid opens it, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class JxhdModuleTest {

    private Application app;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void classManagementFromItsModuleShowsTheTeachersClassAndHeadTeacher() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ClassManagementActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 108));

        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("张伟") || t.contains("李华"));
        assertTrue(texts.toString(), texts.contains("一年级1班"));
        assertTrue(texts.toString(), texts.contains("李华"));
        assertTrue(texts.toString(), texts.contains("1101"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void contactListFromItsModuleShowsTheClassesAndColleagues() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ContactListActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 109));

        // the classes of the teacher come first under their header, each folded with its count
        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("学生联系录"));
        assertTrue(texts.toString(), texts.contains("学生联系录"));
        // the title names the identity: the seed's school, 李华's first class and name
        assertTrue(texts.toString(), texts.contains("示例实验小学 一年级1班 李华"));
    }

    @Test
    public void parentsContactListShowsTheTeachersOfTheChildsClass() throws Exception {
        StandInSession.signIn(app, "13800000001");
        ContactListActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 109));

        // the child's class has two teachers, the head teacher counted once more as 班主任
        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("班级教师联系录"));
        assertTrue(texts.toString(), texts.contains("(3人)"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void jxhdMainFromItsModuleShowsItsTabs() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        JxhdMainActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 111));

        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("通讯录"));
        assertTrue(texts.toString(), texts.contains("消息"));
        assertTrue(texts.toString(), texts.contains("管理"));

        // the 通讯录 tab shows the address book inside the main screen, titled with the identity
        Finger.tap(screen.findViewById(R.id.id_tab_bottom_contacts));
        texts = ModuleEntry.waitForTexts(screen, t -> t.contains("学生联系录"));
        assertTrue(texts.toString(), texts.contains("示例实验小学 一年级1班 李华"));

        // the 管理 tab opens the class management
        Finger.tap(screen.findViewById(R.id.id_tab_bottom_manager));
        assertTrue(ModuleEntry.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(ClassManagementActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
