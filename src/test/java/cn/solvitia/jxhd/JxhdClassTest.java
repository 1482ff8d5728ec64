package cn.solvitia.jxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.itemWithText;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import cn.solvitia.jxhd.ui.contact.contactdetail.ContactDetailActivity;
import cn.solvitia.jxhd.ui.msglist.MsgReceiveAndSendJxhdActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoShowActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsManagerActivtiy;
import cn.solvitia.jxhd.ui.unitmanager.smsserviceopen.SmsServiceOpenActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.chooser.TeacherChooserActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.main.TeacherSettingActivity;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.util.ClearUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * A head teacher's class from 班级管理 (its pupils and their contacts, its subject teachers, a new
 * head teacher, the pupils' SMS service) and a teacher's address book from 通讯录 (search, a contact, a message to it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class JxhdClassTest {

    private Application app;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        // 李老师: head teacher of 一年级1班 (刘小明, 陈小红), teaching 语文 there beside 张老师's 数学
        StandInSession.signIn(app, "13900000002");
    }

    @After
    public void stopServer() {
        server.stop();
        ClearUtil.clearMsgDb(app);
    }

    @Test
    public void aPupilOfTheClassShowsWithTheParentsAsContacts() throws Exception {
        Activity management = classManagement();
        management.findViewById(R.id.rl_classes_member_manager).performClick();
        StudentsManagerActivtiy members = next(StudentsManagerActivtiy.class);
        assertTrue(waitUntil(() -> shows(members.getWindow().getDecorView(), "刘小明", "陈小红")));

        GridView grid = members.findViewById(R.id.gv_member);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        StudentInfoShowActivity pupil = next(StudentInfoShowActivity.class);
        assertTrue(waitUntil(() -> shows(pupil.getWindow().getDecorView(), "刘小明", "刘爸爸")));
        ScreenDump.show(pupil);
    }

    @Test
    public void theSubjectTeachersOfTheClassShow() throws Exception {
        Activity management = classManagement();
        management.findViewById(R.id.rl_teacher_setting).performClick();
        TeacherSettingActivity teachers = next(TeacherSettingActivity.class);
        boolean shown = waitUntil(() -> shows(teachers.getWindow().getDecorView(), "语文", "李老师", "数学", "张老师"));
        ScreenDump.show(teachers);
        assertTrue(shown);
    }

    @Test
    public void aNewHeadTeacherChosenFromTheSchoolsTeachersShowsOnTheClass() throws Exception {
        Activity management = classManagement();
        management.findViewById(R.id.rl_classes_head_teacher).performClick();
        TeacherChooserActivity chooser = next(TeacherChooserActivity.class);
        assertTrue(waitUntil(() -> itemWithText(chooser.getWindow().getDecorView(), "张老师") != null));
        itemWithText(chooser.getWindow().getDecorView(), "张老师").performClick();
        ModuleEntry.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_confirm).performClick();
        assertTrue("the choice not saved", waitUntil(chooser::isFinishing));

        Activity again = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 108));
        assertTrue(waitUntil(() -> shows(again.getWindow().getDecorView(), "一年级1班", "张老师")));
        ScreenDump.show(again);
    }

    @Test
    public void theSmsServiceAskedForAPupilStaysAskedFor() throws Exception {
        Activity management = classManagement();
        management.findViewById(R.id.rl_open_msg_service).performClick();
        SmsServiceOpenActivity sms = next(SmsServiceOpenActivity.class);
        String open = app.getString(R.string.jxhd_student_opensmsservice_open);
        assertTrue(waitUntil(() -> shows(sms.getWindow().getDecorView(), "刘小明", open)));
        itemWithText(sms.getWindow().getDecorView(), "刘小明").findViewById(R.id.iftv_opensms_state).performClick();

        String opening = app.getString(R.string.jxhd_student_opensmsservice_opening);
        assertTrue(waitUntil(() -> shows(sms.getWindow().getDecorView(), opening)));
        SmsServiceOpenActivity again = Robolectric.buildActivity(SmsServiceOpenActivity.class, sms.getIntent()).setup().get();
        assertTrue("the request not kept", waitUntil(() -> shows(again.getWindow().getDecorView(), opening)));
        ScreenDump.show(again);
    }

    @Test
    public void aContactFoundBySearchOpensAConversationWithThem() throws Exception {
        Activity contacts = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 109));
        ModuleEntry.waitForTexts(contacts, t -> t.contains("学生联系录"));
        ((EditText) contacts.findViewById(R.id.xxt_et_search)).setText("陈");
        boolean found = waitUntil(() -> itemWithText(contacts.getWindow().getDecorView(), "陈小红") != null);
        ScreenDump.show(contacts);
        assertTrue(found);
        itemWithText(contacts.getWindow().getDecorView(), "陈小红").performClick();

        ContactDetailActivity detail = next(ContactDetailActivity.class);
        assertTrue(waitUntil(() -> shows(detail.getWindow().getDecorView(), "陈小红", "母亲", "13800000002")));
        ScreenDump.show(detail);
        detail.findViewById(R.id.btn_send_msg).performClick();
        MsgReceiveAndSendJxhdActivity chat = next(MsgReceiveAndSendJxhdActivity.class);
        assertTrue(waitUntil(() -> shows(chat.getWindow().getDecorView(), "陈小红")));
    }

    private Activity classManagement() throws Exception {
        Activity management = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 108));
        assertTrue(waitUntil(() -> shows(management.getWindow().getDecorView(), "一年级1班", "李老师")));
        return management;
    }

    /** The screen that the app started next, of this class, set up. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        assertTrue(screen.getSimpleName() + " not started", waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
