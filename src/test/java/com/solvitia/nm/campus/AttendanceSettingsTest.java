/*
 * Walks the attendance settings screens under Robolectric as the signed-in user the tests call the
 * school master. Each screen is built from the Intent the previous screen recorded, and its result
 * is handed back by hand with receiveResult. Every test runs against a server started in
 * startServer and stopped in stopServer. A stored setting is checked by building the same screen
 * again from the same Intent and waiting for it to load. homeMenu yields the Intent of a home menu
 * entry, newShift must run on a groups screen before a group can pick 早班, and savedGroupsCount
 * finishes the group that newTeacherGroup began.
 */
package com.solvitia.nm.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.itemWithText;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;
import static standin.ModuleEntry.withText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.attendance.AttendanceHomeActivity;
import com.solvitia.campus.ui.group.MemberSelectUserActivity;
import com.solvitia.campus.ui.group.AttendGroupMemberActivity;
import com.solvitia.campus.ui.group.MemberSelectLabelActivity;
import com.solvitia.campus.ui.leave.AttendanceSettingActivity;
import com.solvitia.campus.ui.leave.LeaveSmsNoticeActivity;
import com.solvitia.campus.ui.leave.TchAttendMenuActivity;
import com.solvitia.nm.campus.activity.attendance.AddGroupActivity;
import com.solvitia.nm.campus.activity.attendance.AddGroupMembersActivity;
import com.solvitia.nm.campus.activity.attendance.AddStudentGroupActivity;
import com.solvitia.nm.campus.activity.attendance.ApproveAddressBookActivity;
import com.solvitia.nm.campus.activity.attendance.GroupNameActivity;
import com.solvitia.nm.campus.activity.attendance.GroupSettingActivity;
import com.solvitia.nm.campus.activity.attendance.GroupTimeSetActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinGuanliSettingActivity;
import com.solvitia.nm.campus.activity.attendance.LeaveSchoolSettingActivity;
import com.solvitia.nm.campus.activity.attendance.NewShiftActivity;
import com.solvitia.nm.campus.activity.attendance.PunchTimeSelectActivity;
import com.solvitia.nm.campus.activity.attendance.ShiftManagementActivity;
import com.solvitia.nm.campus.activity.attendance.ShiftNameActivity;
import com.solvitia.nm.campus.activity.attendance.UpdateGroupActivity;
import com.solvitia.nm.campus.activity.attendance.UpdateStudentGroupActivity;
import com.solvitia.nm.campus.entity.attendence.NewShiftEntity;
import com.solvitia.nm.campus.entity.attendence.SetShiftNameEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The school master's attendance settings: a new shift saved from the groups screen, a student group added by person
 * type (住校生) with the type's students, the teachers' group and its
 * message rule, the students' leave-school message rule, the student leave settings (请假审批's 学生考勤与审批设置)
 * and who approves the teachers' leaves; each is shown as stored when opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class AttendanceSettingsTest {

    /**
     * Set in startServer before every test and stopped in stopServer after it, so each test talks
     * to a server of its own.
     */
    private StandInServer server;
    /**
     * The Robolectric application, handed to the session, to ARouter and to the ModuleEntry calls
     * that open modules or wait for calls.
     */
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Order matters here: the server is started first, then ARouter is initialised, and only
        // then does the session sign in, so every screen a test opens finds a signed-in user.
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        ARouter.init(app);
        StandInSession.signIn(app, "13900000001");
    }

    @After
    public void stopServer() {
        // Stopping here lets the next test's startServer begin with a server of its own.
        server.stop();
    }

    @Test
    public void theSchoolMastersNewShiftIsSavedAndListedInShiftManagement() throws Exception {
        // The whole check lies in newShift's assertions: the name shown on the new shift screen,
        // its result code, and 早班 listed in 班次管理.
        newShift(Robolectric.buildActivity(GroupSettingActivity.class, homeMenu(R.id.tv_group)).setup().get());
    }

    @Test
    public void theSchoolMasterAddsAStudentGroupByPersonTypeAndFindsTheTypeAmongItsMembers() throws Exception {
        // The Intent is kept so that the groups screen can be built again from it once the group
        // is saved.
        Intent groupsScreen = homeMenu(R.id.tv_group);
        GroupSettingActivity groups = Robolectric.buildActivity(GroupSettingActivity.class, groupsScreen).setup().get();
        // The shift comes first because the time screen later has to offer 早班 for the group.
        newShift(groups);
        groups.findViewById(R.id.tv_add_student_group).performClick();
        // The controller is kept, not just the activity, because the add screen is paused and
        // resumed before it saves.
        ActivityController<AddStudentGroupActivity> adding = Robolectric.buildActivity(AddStudentGroupActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup();
        AddStudentGroupActivity add = adding.get();

        add.findViewById(R.id.ll_group_name_container).performClick();
        // The recorded request is later matched by receiveResult, which hands the name screen's
        // result code and data to the add screen; without that call the add screen never sees the
        // name.
        ShadowActivity.IntentForResult toName = shadowOf(add).getNextStartedActivityForResult();
        GroupNameActivity name = Robolectric.buildActivity(GroupNameActivity.class, toName.intent).setup().get();
        ((EditText) name.findViewById(R.id.et_group_name)).setText("住校生考勤组");
        Finger.tap(name.findViewById(R.id.btn_save));
        shadowOf(add).receiveResult(toName.intent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());

        // 参与考勤人员 -> 按人员添加: one pupil ticked in his class is named whole and counted
        add.findViewById(R.id.ll_group_members_container).performClick();
        // The member picker is looked up through StudentLeaveTest.dialog under the key
        // "show_member_select_dialog", and waitUntil polls because it appears some time after the
        // click.
        assertTrue(waitUntil(() -> StudentLeaveTest.dialog(add, "show_member_select_dialog") != null));
        itemWithText(StudentLeaveTest.dialog(add, "show_member_select_dialog"), "按人员添加").performClick();
        ShadowActivity.IntentForResult toPupils = shadowOf(add).getNextStartedActivityForResult();
        MemberSelectUserActivity pupils = Robolectric.buildActivity(MemberSelectUserActivity.class, toPupils.intent).setup().get();
        View rows = pupils.findViewById(R.id.recycler_view);
        // Grade, class and pupil each show up only after the level above is clicked, so each click
        // waits for its row first.
        assertTrue(waitUntil(() -> itemWithText(rows, "一年级") != null));
        itemWithText(rows, "一年级").performClick();
        assertTrue(waitUntil(() -> itemWithText(rows, "一年级1班") != null));
        itemWithText(rows, "一年级1班").performClick();
        assertTrue(waitUntil(() -> itemWithText(rows, "刘小明") != null));
        itemWithText(rows, "刘小明").performClick();
        pupils.findViewById(R.id.submit_btn).performClick();
        shadowOf(add).receiveResult(toPupils.intent, shadowOf(pupils).getResultCode(), shadowOf(pupils).getResultIntent());
        // A single picked pupil gives his name and the count: "刘小明 等, 共1人".
        assertEquals("刘小明 等, 共1人", ((TextView) add.findViewById(R.id.tv_add_members_num)).getText().toString());

        // 参与考勤人员 -> 按人员类型添加: the school's person types with their students
        add.findViewById(R.id.ll_group_members_container).performClick();
        assertTrue(waitUntil(() -> StudentLeaveTest.dialog(add, "show_member_select_dialog") != null));
        itemWithText(StudentLeaveTest.dialog(add, "show_member_select_dialog"), "按人员类型添加").performClick();
        ShadowActivity.IntentForResult toTypes = shadowOf(add).getNextStartedActivityForResult();
        MemberSelectLabelActivity types = Robolectric.buildActivity(MemberSelectLabelActivity.class, toTypes.intent).setup().get();
        // The two spaces before each count belong to the row text, and both person types list 2
        // students.
        assertTrue(waitUntil(() -> shows(types.getWindow().getDecorView(), "住校生  (2人)", "走读生  (2人)")));
        itemWithText(types.getWindow().getDecorView(), "住校生").performClick();
        types.findViewById(R.id.submit_btn).performClick();
        shadowOf(add).receiveResult(toTypes.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        // After the type is picked, the summary counts types and people, "住校生 等1个类型, 2人", and the
        // single pupil's name no longer heads it.
        assertEquals("住校生 等1个类型, 2人", ((TextView) add.findViewById(R.id.tv_add_members_num)).getText().toString());
        // opened once more, ‹ leaves the types without a pick
        MemberSelectLabelActivity left = Robolectric.buildActivity(MemberSelectLabelActivity.class, toTypes.intent).setup().get();
        assertTrue(waitUntil(() -> shows(left.getWindow().getDecorView(), "住校生  (2人)")));
        Finger.tap(left.findViewById(R.id.iftv_top_left));
        // The screen is finishing at once after the tap, with no reply to wait for.
        assertTrue(left.isFinishing());

        // 考勤时间: weekdays on the new shift
        add.findViewById(R.id.ll_group_time_container).performClick();
        ShadowActivity.IntentForResult toTime = shadowOf(add).getNextStartedActivityForResult();
        GroupTimeSetActivity time = Robolectric.buildActivity(GroupTimeSetActivity.class, toTime.intent).setup().get();
        assertEquals("考勤时间", ((TextView) time.findViewById(R.id.tv_middle_title)).getText().toString());
        Finger.tap(time.findViewById(R.id.ll_check_time_container));
        ShadowActivity.IntentForResult toShift = shadowOf(time).getNextStartedActivityForResult();
        PunchTimeSelectActivity shift = Robolectric.buildActivity(PunchTimeSelectActivity.class, toShift.intent).setup().get();
        // The shift list fills in after loading, and 班次说明 must really be on screen, not merely
        // present in the view tree.
        assertTrue(waitUntil(() -> itemWithText(shift.getWindow().getDecorView(), "早班") != null));
        assertTrue(Finger.onScreen(withText(shift.getWindow().getDecorView(), "班次说明")));
        assertEquals("班次选择", ((TextView) shift.findViewById(R.id.tv_middle_title)).getText().toString());
        itemWithText(shift.getWindow().getDecorView(), "早班").performClick();
        Finger.tap(shift.findViewById(R.id.save_btn));
        // Handing back the picker's result is what puts 早班 on the time screen before that screen
        // is saved.
        shadowOf(time).receiveResult(toShift.intent, shadowOf(shift).getResultCode(), shadowOf(shift).getResultIntent());
        Finger.tap(time.findViewById(R.id.btn_save));
        // The time screen's result is not handed to the add screen; instead the add screen goes
        // through pause and resume before its save.
        adding.pause().resume();
        add.findViewById(R.id.btn_save).performClick();
        // The confirm button is looked up in the add screen's own window, not in a separate dialog
        // window.
        add.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        // the add screen closes a moment after the group is saved
        assertTrue(waitUntil(() -> {
            // Each poll moves the main looper's clock on by 200 ms, so a close that the add screen
            // posts with a delay gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return add.isFinishing();
        }));

        // Built again from the stored Intent, the groups screen loads the list anew, so the new
        // group only shows up if it was saved.
        GroupSettingActivity again = Robolectric.buildActivity(GroupSettingActivity.class, groupsScreen).setup().get();
        assertTrue(waitUntil(() -> itemWithText(again.getWindow().getDecorView(), "住校生考勤组") != null));
        View group = itemWithText(again.getWindow().getDecorView(), "住校生考勤组");
        // The count is 2, not 3: 刘小明, picked alone earlier, is one of the two 住校生 listed among the
        // members.
        assertEquals("2人", ((TextView) group.findViewById(R.id.tv_group_num)).getText().toString());
        group.findViewById(R.id.ll_group_container).performClick();
        UpdateStudentGroupActivity edit = Robolectric.buildActivity(UpdateStudentGroupActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        // The edit screen words its summary differently from the add screen, "住校生共2人", and it
        // fills in only after loading.
        assertTrue(waitUntil(() -> "住校生共2人".equals(((TextView) edit.findViewById(R.id.tv_add_members_num)).getText().toString())));
        // an added group is no default group: it can be deleted
        assertTrue(edit.findViewById(R.id.btn_delete).isShown());
        edit.findViewById(R.id.ll_group_members_container).performClick();
        AttendGroupMemberActivity members = Robolectric.buildActivity(AttendGroupMemberActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        // The member screen shows the group by person type: one tag, 住校生, with both of its
        // students.
        assertTrue(waitUntil(() -> shows(members.getWindow().getDecorView(), "人员类型", "已添加1个标签", "住校生", "刘小明", "陈小红")));
        // 赵小刚 must not be among this group's members.
        assertFalse(shows(members.getWindow().getDecorView(), "赵小刚"));
        // renamed from the edit screen, the name screen closes once the group is saved
        edit.findViewById(R.id.ll_group_name_container).performClick();
        ShadowActivity.IntentForResult toRename = shadowOf(edit).getNextStartedActivityForResult();
        GroupNameActivity rename = Robolectric.buildActivity(GroupNameActivity.class, toRename.intent).setup().get();
        ((EditText) rename.findViewById(R.id.et_group_name)).setText("住校生晚归组");
        Finger.tap(rename.findViewById(R.id.btn_save));
        // Unlike the name screen used while adding, this one closes by itself, which it does only
        // once the rename is saved.
        assertTrue(waitUntil(rename::isFinishing));
        shadowOf(edit).receiveResult(toRename.intent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        // The new name shows up only after the rename screen's result reaches the edit screen.
        assertEquals("住校生晚归组", ((TextView) edit.findViewById(R.id.tv_set_name_modify)).getText().toString());
    }

    @Test
    public void theSchoolMasterAddsATeacherGroupOfTheWholeStaffTickedInTheAddressBook() throws Exception {
        Intent groupsScreen = homeMenu(R.id.tv_group);
        // The controller is returned, not the activity, so that savedGroupsCount can pause and
        // resume the add screen before saving.
        ActivityController<AddGroupActivity> adding = newTeacherGroup(groupsScreen, "全体教职工考勤组");
        AddGroupActivity add = adding.get();

        // 参与考勤人员 -> 添加: the address book of teachers; the staff unit ticked as a whole
        add.findViewById(R.id.ll_group_members_container).performClick();
        ShadowActivity.IntentForResult toMembers = shadowOf(add).getNextStartedActivityForResult();
        AddGroupMembersActivity members = Robolectric.buildActivity(AddGroupMembersActivity.class, toMembers.intent).setup().get();
        // Tapping the added-members row opens the teachers' address book for a result.
        Finger.tap(members.findViewById(R.id.ll_added_members_container));
        ShadowActivity.IntentForResult toBook = shadowOf(members).getNextStartedActivityForResult();
        ApproveAddressBookActivity book = Robolectric.buildActivity(ApproveAddressBookActivity.class, toBook.intent).setup().get();
        assertEquals("添加教师", ((TextView) book.findViewById(R.id.tv_middle_title)).getText().toString());
        View units = book.findViewById(R.id.rv_school);
        assertTrue(waitUntil(() -> shows(units, "示例实验小学教职工")));
        // findViewById returns the first checkbox in the list, which belongs to the single school
        // unit, so the whole staff is ticked at once.
        units.findViewById(R.id.iv_checkbox).performClick();
        // 确认 on the book hands the ticked unit to the members screen through receiveResult.
        book.findViewById(R.id.tv_solution).performClick();
        shadowOf(members).receiveResult(toBook.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // opened again, the unit opens on its teachers to pick single ones
        Finger.tap(members.findViewById(R.id.ll_added_members_container));
        // This second book's result is never handed back; it only shows that clicking the unit
        // row, rather than its checkbox, lists the unit's teachers.
        ApproveAddressBookActivity again = Robolectric.buildActivity(ApproveAddressBookActivity.class,
                shadowOf(members).getNextStartedActivityForResult().intent).setup().get();
        View staff = again.findViewById(R.id.rv_school);
        assertTrue(waitUntil(() -> shows(staff, "示例实验小学教职工")));
        staff.findViewById(R.id.cl_class_container).performClick();
        assertTrue(waitUntil(() -> shows(staff, "王建国", "李华")));
        // Only now is the members screen confirmed, and its result handed to the add screen.
        members.findViewById(R.id.tv_solution).performClick();
        shadowOf(add).receiveResult(toMembers.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());

        // The 7 people come from the unit ticked as a whole, since the second opening picked no
        // one.
        assertEquals("7人", savedGroupsCount(groupsScreen, adding, "全体教职工考勤组"));
    }

    @Test
    public void theSchoolMastersTeacherGroupOfTwoTeachersPickedInTheStaffHoldsThoseTwo() throws Exception {
        Intent groupsScreen = homeMenu(R.id.tv_group);
        ActivityController<AddGroupActivity> adding = newTeacherGroup(groupsScreen, "两位老师考勤组");
        AddGroupActivity add = adding.get();

        // 参与考勤人员 -> 添加: the staff unit opened, and 张伟 and 周强 picked from its teachers; 添加 again: 张伟 picked
        // once more, and added once
        add.findViewById(R.id.ll_group_members_container).performClick();
        ShadowActivity.IntentForResult toMembers = shadowOf(add).getNextStartedActivityForResult();
        AddGroupMembersActivity members = Robolectric.buildActivity(AddGroupMembersActivity.class, toMembers.intent).setup().get();
        // Two rounds in the address book, the first picking 张伟 and 周强 and the second 张伟 again; the
        // count of 2, not 3, shows that the repeat is added only once.
        for (String[] picked : new String[][] {{"张伟", "周强"}, {"张伟"}}) {
            Finger.tap(members.findViewById(R.id.ll_added_members_container));
            ShadowActivity.IntentForResult toBook = shadowOf(members).getNextStartedActivityForResult();
            ApproveAddressBookActivity book = Robolectric.buildActivity(ApproveAddressBookActivity.class, toBook.intent).setup().get();
            View staff = book.findViewById(R.id.rv_school);
            assertTrue(waitUntil(() -> shows(staff, "示例实验小学教职工")));
            // The unit row has to be opened before its teachers' rows exist to be clicked.
            staff.findViewById(R.id.cl_class_container).performClick();
            for (String teacher : picked) {
                assertTrue(waitUntil(() -> itemWithText(staff, teacher) != null));
                // itemWithText returns the teacher's row, and clicking its container picks that
                // teacher.
                itemWithText(staff, teacher).findViewById(R.id.cl_class_container).performClick();
            }
            book.findViewById(R.id.tv_solution).performClick();
            shadowOf(members).receiveResult(toBook.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        }
        members.findViewById(R.id.tv_solution).performClick();
        shadowOf(add).receiveResult(toMembers.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        // The add screen's summary ends with the de-duplicated count, "等2人".
        assertTrue(shows(add.getWindow().getDecorView(), "等2人"));

        // The saved group is listed with the same 2 people that the add screen counted.
        assertEquals("2人", savedGroupsCount(groupsScreen, adding, "两位老师考勤组"));
    }

    /** The school master starts a new teacher group (添加教师考勤组) named so, on the shift 早班 he adds first. */
    private ActivityController<AddGroupActivity> newTeacherGroup(Intent groupsScreen, String name) throws Exception {
        GroupSettingActivity groups = Robolectric.buildActivity(GroupSettingActivity.class, groupsScreen).setup().get();
        // Without a shift, savedGroupsCount would find no 早班 to pick for the group's time.
        newShift(groups);
        groups.findViewById(R.id.tv_add_teacher_group).performClick();
        ActivityController<AddGroupActivity> adding = Robolectric.buildActivity(AddGroupActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup();
        AddGroupActivity add = adding.get();

        add.findViewById(R.id.ll_group_name_container).performClick();
        ShadowActivity.IntentForResult toName = shadowOf(add).getNextStartedActivityForResult();
        GroupNameActivity named = Robolectric.buildActivity(GroupNameActivity.class, toName.intent).setup().get();
        ((EditText) named.findViewById(R.id.et_group_name)).setText(name);
        Finger.tap(named.findViewById(R.id.btn_save));
        // Handing back the result puts the name on the add screen; the name screen itself is not
        // waited on to close.
        shadowOf(add).receiveResult(toName.intent, shadowOf(named).getResultCode(), shadowOf(named).getResultIntent());
        return adding;
    }

    /** The new group, its time set to 早班, saved; the person count it is listed with among the school's groups. */
    private String savedGroupsCount(Intent groupsScreen, ActivityController<AddGroupActivity> adding, String name) throws Exception {
        AddGroupActivity add = adding.get();
        // The time is set and saved the same way as in the student group test.
        add.findViewById(R.id.ll_group_time_container).performClick();
        ShadowActivity.IntentForResult toTime = shadowOf(add).getNextStartedActivityForResult();
        GroupTimeSetActivity time = Robolectric.buildActivity(GroupTimeSetActivity.class, toTime.intent).setup().get();
        Finger.tap(time.findViewById(R.id.ll_check_time_container));
        ShadowActivity.IntentForResult toShift = shadowOf(time).getNextStartedActivityForResult();
        PunchTimeSelectActivity shift = Robolectric.buildActivity(PunchTimeSelectActivity.class, toShift.intent).setup().get();
        assertTrue(waitUntil(() -> itemWithText(shift.getWindow().getDecorView(), "早班") != null));
        itemWithText(shift.getWindow().getDecorView(), "早班").performClick();
        Finger.tap(shift.findViewById(R.id.save_btn));
        shadowOf(time).receiveResult(toShift.intent, shadowOf(shift).getResultCode(), shadowOf(shift).getResultIntent());
        Finger.tap(time.findViewById(R.id.btn_save));
        // Pause and resume take the place of handing the time screen's result to the add screen.
        adding.pause().resume();
        add.findViewById(R.id.btn_save).performClick();
        add.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        // The looper clock is moved on 200 ms per poll, so the add screen's delayed close can run.
        assertTrue(waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return add.isFinishing();
        }));

        // A fresh groups screen from the stored Intent lists what the server now holds.
        GroupSettingActivity listed = Robolectric.buildActivity(GroupSettingActivity.class, groupsScreen).setup().get();
        assertTrue(waitUntil(() -> itemWithText(listed.getWindow().getDecorView(), name) != null));
        // The count is the text of tv_group_num inside the row that carries the group's name.
        return ((TextView) itemWithText(listed.getWindow().getDecorView(), name).findViewById(R.id.tv_group_num)).getText().toString();
    }

    /** The school master adds the shift 早班 from the groups screen's 班次管理. */
    private void newShift(GroupSettingActivity groups) throws Exception {
        // 班次管理 starts its screen without asking for a result, so it is read with
        // getNextStartedActivity.
        groups.findViewById(R.id.shift_management_ll).performClick();
        ShiftManagementActivity shifts = Robolectric.buildActivity(ShiftManagementActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        shifts.findViewById(R.id.tv_add_shift).performClick();
        ShadowActivity.IntentForResult toNew = shadowOf(shifts).getNextStartedActivityForResult();
        NewShiftActivity shift = Robolectric.buildActivity(NewShiftActivity.class, toNew.intent).setup().get();

        Finger.tap(shift.findViewById(R.id.rl_set_name));
        ShadowActivity.IntentForResult toName = shadowOf(shift).getNextStartedActivityForResult();
        ShiftNameActivity name = Robolectric.buildActivity(ShiftNameActivity.class, toName.intent).setup().get();
        ((EditText) name.findViewById(R.id.et_group_name)).setText("早班");
        Finger.tap(name.findViewById(R.id.btn_save));
        // The name comes back under SetShiftNameEntity.RESP_CODE, not under the result code the
        // name screen recorded.
        shadowOf(shift).receiveResult(toName.intent, SetShiftNameEntity.RESP_CODE, shadowOf(name).getResultIntent());
        assertEquals("早班", ((TextView) shift.findViewById(R.id.tv_set_name)).getText().toString());
        Finger.tap(shift.findViewById(R.id.btn_save));
        assertTrue(waitUntil(shift::isFinishing));
        // The cast makes the expected code an int, so assertEquals compares numbers against the
        // recorded result code.
        assertEquals((int) NewShiftEntity.RESP_CODE, shadowOf(shift).getResultCode());

        // Once the new shift screen's code and data are handed back, the management list shows 早班
        // after it reloads.
        shadowOf(shifts).receiveResult(toNew.intent, NewShiftEntity.RESP_CODE, shadowOf(shift).getResultIntent());
        assertTrue(waitUntil(() -> shows(shifts.getWindow().getDecorView(), "早班")));
        // back to the groups screen by the bar's ‹
        Finger.tap(shifts.findViewById(R.id.ll_finish_activity));
        assertTrue(shifts.isFinishing());
    }

    @Test
    public void theStudentsLeaveSchoolRuleIsStoredAndShownWhenOpenedAgain() throws Exception {
        // This settings screen is reached from the home screen's 更多 menu, and its Intent is kept
        // for reopening.
        Intent setting = homeMenu(R.id.tv_leave_at_school);
        LeaveSchoolSettingActivity rules = Robolectric.buildActivity(LeaveSchoolSettingActivity.class, setting).setup().get();
        // Before any change, the students' rule loads as 随时离校.
        assertTrue(waitUntil(() -> "随时离校".equals(((TextView) rules.findViewById(R.id.tv_student_leave)).getText().toString())));
        rules.findViewById(R.id.ll_student_leave_rules_container).performClick();
        assertTrue(waitUntil(() -> withText(rules.getWindow().getDecorView(), "学生进离校规则") != null));
        withText(rules.getWindow().getDecorView(), "学生进离校规则").performClick();
        // the screen shows the pick at once and stores it by a call that shows nothing
        assertTrue(waitUntil(() -> "学生进离校规则".equals(((TextView) rules.findViewById(R.id.tv_student_leave)).getText().toString())));
        // The screen gives no sign when the store finishes, so the test waits on
        // ModuleEntry.waitForCalls before closing; otherwise the reopened screen could load the
        // old rule.
        assertTrue(ModuleEntry.waitForCalls(app));
        Finger.tap(rules.findViewById(R.id.ll_finish_activity));
        assertTrue(rules.isFinishing());

        LeaveSchoolSettingActivity again = Robolectric.buildActivity(LeaveSchoolSettingActivity.class, setting).setup().get();
        assertTrue(waitUntil(() -> "学生进离校规则".equals(((TextView) again.findViewById(R.id.tv_student_leave)).getText().toString())));
        // Only the students' rule changed, so the teachers' rule still reads 随时离校.
        assertEquals("随时离校", ((TextView) again.findViewById(R.id.tv_teacher_leave_rules)).getText().toString());
    }

    @Test
    public void theSchoolMasterTurnsOnEndingLeavesByThemselvesInTheLeaveSettings() throws Exception {
        // The teachers' attendance menu is opened as a user module through ModuleEntry, not from
        // the home screen.
        TchAttendMenuActivity menu = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        assertTrue(waitUntil(() -> menu.findViewById(R.id.attend_setting_text).isShown()));
        menu.findViewById(R.id.attend_setting_text).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        // The 考勤设置 entry has to start AttendanceSettingActivity.
        assertEquals(AttendanceSettingActivity.class.getName(), next.getComponent().getClassName());

        AttendanceSettingActivity setting = Robolectric.buildActivity(AttendanceSettingActivity.class, next).setup().get();
        // The null check comes first because the view may not exist until the screen is filled in,
        // and "不限制" marks the loaded setting.
        assertTrue(waitUntil(() -> setting.findViewById(R.id.leave_length_text) != null
                && "不限制".equals(((TextView) setting.findViewById(R.id.leave_length_text)).getText().toString())));
        CheckBox autoTerminate = setting.findViewById(R.id.leave_finish_ch);
        // Ending leaves by themselves starts off.
        assertEquals(false, autoTerminate.isChecked());
        // One click both ticks the box and stores the change, and the toast 设置成功 shows that the
        // store went through.
        autoTerminate.performClick();
        assertTrue(waitUntil(() -> ShadowToast.getLatestToast() != null && "设置成功".equals(ShadowToast.getTextOfLatestToast())));

        // A screen built again from the same Intent loads the stored setting, so the box is ticked
        // only if the change reached the server.
        AttendanceSettingActivity again = Robolectric.buildActivity(AttendanceSettingActivity.class, next).setup().get();
        assertTrue(waitUntil(() -> again.findViewById(R.id.leave_finish_ch) != null
                && ((CheckBox) again.findViewById(R.id.leave_finish_ch)).isChecked()));

        // 选择通知时间, on the tab 请假设置: 上午 and 下午 picked and saved
        Finger.tap(withText(again.getWindow().getDecorView(), "请假设置"));
        assertTrue(waitUntil(() -> Finger.onScreen(again.findViewById(R.id.sms_notice_layout))));
        LeaveSmsNoticeActivity times = smsNotice(again);
        Finger.tap(times.findViewById(R.id.am_date_layout));
        // StudentLeaveTest.confirmTimePicker confirms whatever time the picker offers, so the test
        // reads the times back instead of fixing them.
        StudentLeaveTest.confirmTimePicker();
        Finger.tap(times.findViewById(R.id.pm_date_layout));
        StudentLeaveTest.confirmTimePicker();
        String am = text(times, R.id.am_date_tv), pm = text(times, R.id.pm_date_tv);
        // Both times must be set before saving, since the expected text is built from them.
        assertFalse(am.isEmpty() || pm.isEmpty());
        // Both picked times are shown as one text joined by ";", for example a morning time a and
        // an afternoon time b show as "a;b".
        saveSmsNotice(again, times, am + ";" + pm);

        // opened again, 下午 is deleted by its ✕ and 上午 picked again
        LeaveSmsNoticeActivity edit = smsNotice(again);
        assertTrue(waitUntil(() -> am.equals(text(edit, R.id.am_date_tv)) && pm.equals(text(edit, R.id.pm_date_tv))));
        Finger.tap(edit.findViewById(R.id.pm_del));
        // The ✕ empties the 下午 field at once, with no call to wait for.
        assertEquals("", text(edit, R.id.pm_date_tv));
        Finger.tap(edit.findViewById(R.id.am_date_layout));
        StudentLeaveTest.confirmTimePicker();
        String amAgain = text(edit, R.id.am_date_tv);
        // With 下午 deleted, the settings show only the 上午 time, with no ";".
        saveSmsNotice(again, edit, amAgain);

        // the deleted 下午 stays deleted
        LeaveSmsNoticeActivity last = smsNotice(again);
        assertTrue(waitUntil(() -> amAgain.equals(text(last, R.id.am_date_tv))));
        // After saving and reloading, 下午 is still empty.
        assertEquals("", text(last, R.id.pm_date_tv));

        // only 下午 picked: the 上午 shown is saved with it and still shown when opened again
        Finger.tap(last.findViewById(R.id.pm_date_layout));
        StudentLeaveTest.confirmTimePicker();
        String pmAgain = text(last, R.id.pm_date_tv);
        // Picking only 下午 still saves the 上午 time that was shown, so the text reads 上午 first, then
        // ";", then 下午.
        saveSmsNotice(again, last, amAgain + ";" + pmAgain);
        LeaveSmsNoticeActivity reopened = smsNotice(again);
        assertTrue(waitUntil(() -> pmAgain.equals(text(reopened, R.id.pm_date_tv))));
        // The reopened screen shows both times as saved, the older 上午 included.
        assertEquals(amAgain, text(reopened, R.id.am_date_tv));
    }

    /** 学生考勤与审批设置's 短信通知 opens 选择通知时间 with the loaded setting. */
    private LeaveSmsNoticeActivity smsNotice(AttendanceSettingActivity setting) throws Exception {
        // the row takes a tap 450 ms after its last one at the soonest, as a user's next tap comes
        Thread.sleep(500);
        Finger.tap(setting.findViewById(R.id.sms_notice_layout));
        // The row starts its screen for a result, which saveSmsNotice later answers with
        // RESULT_OK.
        ShadowActivity.IntentForResult toTimes = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(LeaveSmsNoticeActivity.class.getName(), toTimes.intent.getComponent().getClassName());
        return Robolectric.buildActivity(LeaveSmsNoticeActivity.class, toTimes.intent).setup().get();
    }

    /** Saves 选择通知时间 by its 保存; the settings reload and show the times saved. */
    private void saveSmsNotice(AttendanceSettingActivity setting, LeaveSmsNoticeActivity times, String shown) throws Exception {
        // The Intent that opened the times screen is kept, because the settings screen's result
        // has to be delivered under that same request.
        Intent opened = times.getIntent();
        // 保存 is the right-hand action in the times screen's title bar.
        Finger.tap(times.findViewById(R.id.title_view).findViewById(R.id.tv_top_right));
        assertTrue(waitUntil(times::isFinishing));
        // The times screen has to close with RESULT_OK, the code that the settings screen is then
        // given.
        assertEquals(Activity.RESULT_OK, shadowOf(times).getResultCode());
        // No data is handed back, so the text that follows comes from the settings screen
        // reloading after this result.
        shadowOf(setting).receiveResult(opened, Activity.RESULT_OK, null);
        assertTrue(waitUntil(() -> shown.equals(text(setting, R.id.sms_notice_text))));
    }

    private static String text(Activity screen, int id) {
        // The id has to name a TextView on the given screen, or the cast fails.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theSchoolMasterOpensTheTeachersGroupOnItsDaysAndMembersAndChangesItsMessageRule() throws Exception {
        GroupSettingActivity groups = Robolectric.buildActivity(GroupSettingActivity.class, homeMenu(R.id.tv_group)).setup().get();
        // 教师考勤组 is listed without any setup in this test, so it is a group the server already
        // holds.
        assertTrue(waitUntil(() -> itemWithText(groups.getWindow().getDecorView(), "教师考勤组") != null));
        itemWithText(groups.getWindow().getDecorView(), "教师考勤组").findViewById(R.id.ll_group_container).performClick();
        Intent edit = shadowOf(groups).getNextStartedActivity();
        assertEquals(UpdateGroupActivity.class.getName(), edit.getComponent().getClassName());

        UpdateGroupActivity group = Robolectric.buildActivity(UpdateGroupActivity.class, edit).setup().get();
        // The group's days and hours fill in after loading, "周一至周五 06:30-19:00".
        assertTrue(waitUntil(() -> "周一至周五 06:30-19:00".equals(((TextView) group.findViewById(R.id.tv_set_time)).getText().toString())));
        assertEquals("教师考勤组", ((TextView) group.findViewById(R.id.tv_set_name_modify)).getText().toString());
        String members = ((TextView) group.findViewById(R.id.tv_add_members_num)).getText().toString();
        // Only the first two names are fixed; \d+ accepts any count, and the actual text is the
        // failure message.
        assertTrue(members, members.matches("王建国、李华等\\d+人"));
        Finger.tap(group.findViewById(R.id.tv_set_in_out_rule_modify));
        // The first option, rl_1, of the rule dialog stores the rule as soon as it is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_1).performClick();
        // This toast is checked through its view, which has to show 设置成功.
        assertTrue(waitUntil(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), "设置成功")));
        Finger.tap(group.findViewById(R.id.ll_finish_activity));
        assertTrue(group.isFinishing());

        UpdateGroupActivity again = Robolectric.buildActivity(UpdateGroupActivity.class, edit).setup().get();
        // Reopened, the group shows the stored rule 打卡时间段内仅发一次短信, the option picked with rl_1.
        assertTrue(waitUntil(() -> "打卡时间段内仅发一次短信".equals(((TextView) again.findViewById(R.id.tv_set_in_out_rule_modify)).getText().toString())));
    }

    @Test
    public void theSchoolMasterSeesWhoApprovesTheTeachersLeaves() throws Exception {
        TchAttendMenuActivity menu = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        // The entry for the teachers' settings shows only once the menu has loaded.
        assertTrue(waitUntil(() -> menu.findViewById(R.id.attend_tch_setting_text).isShown()));
        menu.findViewById(R.id.attend_tch_setting_text).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        // The entry has to start KaoqinGuanliSettingActivity.
        assertEquals(KaoqinGuanliSettingActivity.class.getName(), next.getComponent().getClassName());

        KaoqinGuanliSettingActivity approvers = Robolectric.buildActivity(KaoqinGuanliSettingActivity.class, next).setup().get();
        // The loaded approver list shows the teachers' unit and 王建国.
        assertTrue(waitUntil(() -> shows(approvers.getWindow().getDecorView(), "示例实验小学教师", "王建国")));
        Finger.tap(approvers.findViewById(R.id.ll_finish_activity));
        assertTrue(approvers.isFinishing());
    }

    /** The screen that this entry of the attendance home's "更多" menu starts. */
    private Intent homeMenu(int entry) throws Exception {
        // The attendance home is opened as a user module, and its title bar's right action shows
        // the 更多 menu.
        AttendanceHomeActivity home = ModuleEntry.open(app, userModule(app, AttendanceHomeActivity.class.getName()));
        assertTrue(waitUntil(() -> home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).isShown()));
        home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).performClick();
        // The entry has to exist and be shown before the tap, because the menu appears only after
        // the click.
        assertTrue(waitUntil(() -> home.findViewById(entry) != null && home.findViewById(entry).isShown()));
        Finger.tap(home.findViewById(entry));
        // Only the Intent is returned, so callers can build the same screen more than once to see
        // what it stored.
        return shadowOf(home).getNextStartedActivity();
    }
}
