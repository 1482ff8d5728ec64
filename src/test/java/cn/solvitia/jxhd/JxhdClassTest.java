/*
 * Runs a head teacher's class management (pupils, their contacts, subject teachers, the head
 * teacher and the SMS service) and the address book against the server, always starting from seed
 * module 108 or 109. The teacher signs in once in startServer; stopServer stops the server and
 * clears the message database. Screens are chained by next(Class), which takes the next started
 * intent, checks its class and sets up that activity. A saved change is checked by building a new
 * instance of the earlier screen from that screen's own intent, so the result is read back from
 * the server. Where ScreenDump.show sits between the wait and the assertion, the screen is dumped
 * even when the check fails.
 */
package cn.solvitia.jxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.itemWithText;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.jxhd.ui.contact.contactdetail.ContactDetailActivity;
import cn.solvitia.jxhd.ui.msglist.MsgReceiveAndSendJxhdActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoAddAndEditActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.student.StudentInfoShowActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsListActivity;
import cn.solvitia.jxhd.ui.unitmanager.classmember.students.StudentsManagerActivtiy;
import cn.solvitia.jxhd.ui.unitmanager.smsserviceopen.SmsServiceOpenActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject.TeacherAdditionBySubjectActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.chooser.TeacherChooserActivity;
import cn.solvitia.jxhd.ui.unitmanager.teacher.main.TeacherSettingActivity;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.util.ClearUtil;
import cn.solvitia.library.ui.contactrelations.ContactRelationsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * A head teacher's class from 班级管理 (its pupils and their contacts, a pupil changed, added or deleted,
 * its subject teachers and one added, a new head teacher, the pupils' SMS service) and a teacher's address book from 通讯录 (search, a contact, a message to it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class JxhdClassTest {

    private Application app;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The router is set up before the server starts and before any screen opens.
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        // 李华: head teacher of 一年级1班 (刘小明, 陈小红), teaching 语文 there beside 张伟's 数学
        StandInSession.signIn(app, "13900000002");
    }

    @After
    public void stopServer() {
        server.stop();
        // Also clears the message database, which the conversation test can write to, so later
        // tests do not see its messages.
        ClearUtil.clearMsgDb(app);
    }

    @Test
    public void aPupilOfTheClassShowsWithTheParentsAsContacts() throws Exception {
        StudentsManagerActivtiy members = members();
        // A view from the adapter stands in for the grid cell; position 0 is the first pupil.
        GridView grid = members.findViewById(R.id.gv_member);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // next() fails unless the click started the pupil's info screen.
        StudentInfoShowActivity pupil = next(StudentInfoShowActivity.class);
        // the parents of the seed with their relations; not the pupil's own account
        boolean shown = waitUntil(() -> shows(pupil.getWindow().getDecorView(), "刘小明", "男", "刘爸爸", "父亲", "吴敏", "母亲"));
        ScreenDump.show(pupil);
        assertTrue(shown);
        assertFalse(shows(pupil.getWindow().getDecorView(), "13700000001"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aPupilOfAllStudentsOpensAndOneTickedIsDeleted() throws Exception {
        StudentsManagerActivtiy members = members();
        // rl_allstu opens the list of all pupils of the class.
        Finger.tap(members.findViewById(R.id.rl_allstu));
        StudentsListActivity all = next(StudentsListActivity.class);
        View list = all.findViewById(R.id.rv_all_stu);
        assertTrue(waitUntil(() -> shows(list, "刘小明", "陈小红")));
        // itemWithText returns the pupil's row, which is tapped like a finger would.
        Finger.tap(itemWithText(list, "陈小红"));
        StudentInfoShowActivity pupil = next(StudentInfoShowActivity.class);
        assertTrue(waitUntil(() -> shows(pupil.getWindow().getDecorView(), "陈小红", "女")));
        // The delete button and the select-all control belong to the list screen, not to the pupil
        // screen just opened.
        Button delete = all.findViewById(R.id.btn_del_stu);
        TextView selectAll = all.findViewById(R.id.iftv_select_all);
        // the plain list shows neither 删除 nor the select-all control
        assertFalse(delete.isShown() || selectAll.isShown());

        // … → 删除学生: the select-all control (○ 全选) ticks both pupils, a tap on a pupil unticks him, and 删除 → 确定 deletes the one still ticked
        Finger.tap(all.findViewById(R.id.iftv_top_right));
        // The popup's 删除学生 item switches the list into its delete mode.
        Finger.tap(ModuleEntry.withText(shadowOf(app).getLatestPopupWindow().getContentView(), "删除学生"));
        // the menu's row answers once its pressed state has shown, a moment after the finger lifts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        // In delete mode nothing is ticked yet, so the button reads 删除(0) and stays disabled.
        assertTrue(Finger.onScreen(delete) && !delete.isEnabled() && "删除(0)".contentEquals(delete.getText()));
        assertTrue(Finger.onScreen(selectAll) && "○".contentEquals(selectAll.getText()) && shows(all.findViewById(R.id.rl_bottom), "全选"));
        Finger.tap(selectAll);
        // Ticking all pupils counts both, so the button enables and reads 删除(2).
        assertTrue(waitUntil(() -> delete.isEnabled() && "删除(2)".contentEquals(delete.getText())));
        Finger.tap(itemWithText(list, "刘小明"));
        // Unticking one pupil leaves one ticked: 删除(1).
        assertTrue(waitUntil(() -> "删除(1)".contentEquals(delete.getText())));
        Finger.tap(delete);
        // The confirm dialog is found by its text and its 确定 is tapped.
        Finger.tap(ModuleEntry.withText(ModuleEntry.showingDialog("确定").getWindow().getDecorView(), "确定"));
        assertTrue(waitUntil(() -> shows(list, "刘小明") && !shows(list, "陈小红")));
        // After deleting, the list leaves delete mode and hides both controls again.
        assertFalse(delete.isShown() || selectAll.isShown());
        // the title counts the pupils left
        assertEquals("学生(1人)", ((TextView) all.findViewById(R.id.tv_top_title)).getText().toString());
        // A new list screen from the same intent shows what the server now holds.
        StudentsListActivity again = Robolectric.buildActivity(StudentsListActivity.class, all.getIntent()).setup().get();
        boolean shown = waitUntil(() -> shows(again.getWindow().getDecorView(), "刘小明") && !shows(again.getWindow().getDecorView(), "陈小红"));
        ScreenDump.show(again);
        assertTrue(shown);
    }

    @Test
    public void aPupilsGenderChangedIsReadBack() throws Exception {
        StudentsManagerActivtiy members = members();
        GridView grid = members.findViewById(R.id.gv_member);
        // Position 1 is the second pupil of the grid.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        StudentInfoShowActivity pupil = next(StudentInfoShowActivity.class);
        assertTrue(waitUntil(() -> shows(pupil.getWindow().getDecorView(), "陈小红", "女")));
        // tv_edit_stu opens the same screen used for adding a pupil, here in its edit form.
        pupil.findViewById(R.id.tv_edit_stu).performClick();
        StudentInfoAddAndEditActivity edit = next(StudentInfoAddAndEditActivity.class);
        choose(edit.findViewById(R.id.rl_stu_gender), "男");
        // The top right control saves; the edit screen finishing means the change was stored.
        edit.findViewById(R.id.iftv_top_right).performClick();
        assertTrue("the change not saved", waitUntil(edit::isFinishing));

        // The info screen is opened again from its intent so the gender is read from the server.
        StudentInfoShowActivity again = Robolectric.buildActivity(StudentInfoShowActivity.class, pupil.getIntent()).setup().get();
        boolean shown = waitUntil(() -> shows(again.getWindow().getDecorView(), "陈小红", "男"));
        ScreenDump.show(again);
        assertTrue(shown);
    }

    @Test
    public void aPupilAddedWithOneContactShowsInTheClass() throws Exception {
        StudentsManagerActivtiy members = members();
        // the entry after the class's two pupils adds one
        GridView grid = members.findViewById(R.id.gv_member);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        StudentInfoAddAndEditActivity add = next(StudentInfoAddAndEditActivity.class);
        ((EditText) add.findViewById(R.id.et_stu_name)).setText("周小雨");
        choose(add.findViewById(R.id.rl_stu_gender), "女");
        // the relation is chosen on the relations screen, which hands it back
        tap(add.findViewById(R.id.rl_first_contact_relation));
        ContactRelationsActivity relations = next(ContactRelationsActivity.class);
        ListView list = relations.findViewById(R.id.lv_contact_relations);
        assertTrue(waitUntil(() -> itemWithText(list, "母亲") != null));
        View mother = itemWithText(list, "母亲");
        // indexOfChild gives the row's index among visible children, and the first visible
        // position turns it into the adapter position: child 3 with row 0 first gives position 3.
        int position = list.indexOfChild(mother) + list.getFirstVisiblePosition();
        list.performItemClick(mother, position, position);
        // The two screens are separate activities built by the test, so the relations screen's
        // result is handed to the add screen by hand.
        shadowOf(add).receiveResult(relations.getIntent(), shadowOf(relations).getResultCode(), shadowOf(relations).getResultIntent());
        ((EditText) add.findViewById(R.id.et_contact1_name)).setText("周妈妈");
        ((EditText) add.findViewById(R.id.et_contact1_phone)).setText("13800000021");
        ScreenDump.show(add);
        add.findViewById(R.id.iftv_top_right).performClick();
        // The add screen finishing means the pupil was saved.
        assertTrue("the pupil not saved", waitUntil(add::isFinishing));

        StudentsManagerActivtiy again = Robolectric.buildActivity(StudentsManagerActivtiy.class, members.getIntent()).setup().get();
        assertTrue(waitUntil(() -> shows(again.getWindow().getDecorView(), "周小雨")));
        GridView pupils = again.findViewById(R.id.gv_member);
        // Position 2 now holds the new pupil, who follows the class's two pupils.
        pupils.performItemClick(pupils.getAdapter().getView(2, null, pupils), 2, 2);
        StudentInfoShowActivity pupil = next(StudentInfoShowActivity.class);
        // The new pupil shows with the name, relation and phone typed for the first contact.
        boolean shown = waitUntil(() -> shows(pupil.getWindow().getDecorView(), "周小雨", "女", "周妈妈", "母亲", "13800000021"));
        ScreenDump.show(pupil);
        assertTrue(shown);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aTeacherForAFreeSubjectShowsWithTheClassesSubjects() throws Exception {
        Activity management = classManagement();
        management.findViewById(R.id.rl_teacher_setting).performClick();
        TeacherSettingActivity teachers = next(TeacherSettingActivity.class);
        // The class starts with two subjects and their teachers.
        boolean shown = waitUntil(() -> shows(teachers.getWindow().getDecorView(), "语文", "李华", "数学", "张伟"));
        ScreenDump.show(teachers);
        assertTrue(shown);

        // 英语, the first subject without a teacher in the class, is chosen; its teacher next
        teachers.findViewById(R.id.btn_add_teacher).performClick();
        TeacherAdditionBySubjectActivity subjects = next(TeacherAdditionBySubjectActivity.class);
        assertTrue(waitUntil(() -> shows(subjects.getWindow().getDecorView(), "英语")));
        ScreenDump.show(subjects);
        // The teacher row is tapped only after the subject has been chosen.
        tap(subjects.findViewById(R.id.rl_choose_teacher));
        TeacherChooserActivity chooser = next(TeacherChooserActivity.class);
        assertTrue(waitUntil(() -> itemWithText(chooser.getWindow().getDecorView(), "王建国") != null));
        Finger.tap(itemWithText(chooser.getWindow().getDecorView(), "王建国"));
        // Choosing a teacher asks for confirmation in a dialog; its confirm view is found and
        // clicked.
        assertTrue(waitUntil(() -> ModuleEntry.showingDialog(R.id.tv_widget_dialog_confirm) != null));
        ModuleEntry.showingDialog(R.id.tv_widget_dialog_confirm).findViewById(R.id.tv_widget_dialog_confirm).performClick();
        assertTrue("the choice not saved", waitUntil(chooser::isFinishing));

        TeacherSettingActivity again = Robolectric.buildActivity(TeacherSettingActivity.class, teachers.getIntent()).setup().get();
        RecyclerView rows = again.findViewById(R.id.rv_teacher);
        // The adapter has to hold three rows, the two subjects from before plus 英语, before the
        // list is scrolled.
        assertTrue(waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3));
        // three subjects with teachers now; the third row lies below the first two, as a user scrolls to it
        rows.scrollToPosition(2);
        shown = waitUntil(() -> shows(again.getWindow().getDecorView(), "英语", "王建国"));
        ScreenDump.show(again);
        assertTrue(shown);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aNewHeadTeacherChosenFromTheSchoolsTeachersShowsOnTheClass() throws Exception {
        Activity management = classManagement();
        // rl_classes_head_teacher opens the chooser of the school's teachers.
        management.findViewById(R.id.rl_classes_head_teacher).performClick();
        TeacherChooserActivity chooser = next(TeacherChooserActivity.class);
        assertTrue(waitUntil(() -> itemWithText(chooser.getWindow().getDecorView(), "张伟") != null));
        Finger.tap(itemWithText(chooser.getWindow().getDecorView(), "张伟"));
        // The result of this wait is not asserted; the line below uses the latest dialog directly.
        ModuleEntry.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_confirm).performClick();
        assertTrue("the choice not saved", waitUntil(chooser::isFinishing));

        // The class management screen is opened again, where the class's head teacher is shown.
        Activity again = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 108));
        assertTrue(waitUntil(() -> shows(again.getWindow().getDecorView(), "一年级1班", "张伟")));
        ScreenDump.show(again);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void theSmsServiceAskedForAPupilStaysAskedFor() throws Exception {
        Activity management = classManagement();
        management.findViewById(R.id.rl_open_msg_service).performClick();
        SmsServiceOpenActivity sms = next(SmsServiceOpenActivity.class);
        // The state labels are read from the app's resources, so the test matches the exact
        // strings the screen shows.
        String open = app.getString(R.string.jxhd_student_opensmsservice_open);
        assertTrue(waitUntil(() -> shows(sms.getWindow().getDecorView(), "刘小明", open)));
        // Tapping the row's state icon asks for the service for that pupil.
        Finger.tap(itemWithText(sms.getWindow().getDecorView(), "刘小明").findViewById(R.id.iftv_opensms_state));

        String opening = app.getString(R.string.jxhd_student_opensmsservice_opening);
        assertTrue(waitUntil(() -> shows(sms.getWindow().getDecorView(), opening)));
        SmsServiceOpenActivity again = Robolectric.buildActivity(SmsServiceOpenActivity.class, sms.getIntent()).setup().get();
        // A new instance still shows the opening state, so the request was stored on the server.
        assertTrue("the request not kept", waitUntil(() -> shows(again.getWindow().getDecorView(), opening)));
        ScreenDump.show(again);

        // the search keeps the pupils whose names match, by the characters or their spelling
        View list = again.findViewById(R.id.lv_opensms);
        EditText search = again.findViewById(R.id.xxt_et_search);
        search.setText("陈");
        // Matching by characters: 陈 keeps only 陈小红.
        assertTrue("陈", waitUntil(() -> shows(list, "陈小红") && !shows(list, "刘小明")));
        search.setText("无此人");
        // A name that matches no pupil empties the list.
        assertTrue("无此人", waitUntil(() -> !shows(list, "陈小红") && !shows(list, "刘小明")));
        search.setText("chen");
        // Matching by spelling: chen keeps 陈小红 as well.
        assertTrue("chen", waitUntil(() -> shows(list, "陈小红") && !shows(list, "刘小明")));
    }

    @Test
    public void aContactFoundBySearchOpensAConversationWithThem() throws Exception {
        // Module 109 is the teacher's address book.
        Activity contacts = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 109));
        // Its result is not checked; it only waits until the student contact section has shown
        // before the search.
        ModuleEntry.waitForTexts(contacts, t -> t.contains("学生联系录"));
        ((EditText) contacts.findViewById(R.id.xxt_et_search)).setText("陈");
        boolean found = waitUntil(() -> itemWithText(contacts.getWindow().getDecorView(), "陈小红") != null);
        ScreenDump.show(contacts);
        assertTrue(found);
        itemWithText(contacts.getWindow().getDecorView(), "陈小红").performClick();

        ContactDetailActivity detail = next(ContactDetailActivity.class);
        // The contact detail shows the pupil with the relation and phone of the parent.
        assertTrue(waitUntil(() -> shows(detail.getWindow().getDecorView(), "陈小红", "母亲", "13800000002")));
        ScreenDump.show(detail);
        // btn_send_msg opens a conversation, which must show the contact's name.
        detail.findViewById(R.id.btn_send_msg).performClick();
        MsgReceiveAndSendJxhdActivity chat = next(MsgReceiveAndSendJxhdActivity.class);
        assertTrue(waitUntil(() -> shows(chat.getWindow().getDecorView(), "陈小红")));
    }

    private Activity classManagement() throws Exception {
        // Module 108 opens the class management of the signed-in head teacher.
        Activity management = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 108));
        // Waits until the class and its head teacher show, the starting point of the class tests.
        assertTrue(waitUntil(() -> shows(management.getWindow().getDecorView(), "一年级1班", "李华")));
        return management;
    }

    /** The class's pupils, from 班级成员 of the class management. */
    private StudentsManagerActivtiy members() throws Exception {
        Activity management = classManagement();
        // rl_classes_member_manager opens the grid of the class's pupils.
        management.findViewById(R.id.rl_classes_member_manager).performClick();
        StudentsManagerActivtiy members = next(StudentsManagerActivtiy.class);
        // Both seed pupils have to show before the caller uses the grid's positions.
        assertTrue(waitUntil(() -> shows(members.getWindow().getDecorView(), "刘小明", "陈小红")));
        return members;
    }

    /** Taps the row, as a user can: it shows, with a size. */
    private static void tap(View row) {
        // Fails the test on a row that is hidden or has not been laid out yet, rather than
        // clicking it anyway.
        assertTrue(row.isShown() && row.getHeight() > 0);
        row.performClick();
    }

    /** Taps the row and chooses this item of the action sheet it shows. */
    private static void choose(View row, String item) throws InterruptedException {
        tap(row);
        // The action sheet is found by the text of the item to choose.
        assertTrue(waitUntil(() -> ModuleEntry.showingDialog(item) != null));
        ModuleEntry.withText(ModuleEntry.showingDialog(item).getWindow().getDecorView(), item).performClick();
    }

    /** The screen that the app started next, of this class, set up. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        // A one-slot array lets the lambda store the intent it takes, since a local must be
        // effectively final to be used there.
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so each call moves on to the next screen the
        // app started.
        assertTrue(screen.getSimpleName() + " not started", waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        // A screen other than the one expected fails here with both class names in the message.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        // The recorded intent is passed in so the screen receives its extras before setup runs.
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
