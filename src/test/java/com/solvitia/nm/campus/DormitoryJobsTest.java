package com.solvitia.nm.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.itemWithText;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitForText;
import static standin.ModuleEntry.waitForTexts;
import static standin.ModuleEntry.waitUntil;
import static standin.ModuleEntry.withText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.dormitory.DormAttendDetailActivity;
import com.solvitia.nm.campus.activity.dormitory.AddDormBuildingActivity;
import com.solvitia.nm.campus.activity.dormitory.DormManagerActivity;
import com.solvitia.nm.campus.activity.dormitory.DormVariousListActivity;
import com.solvitia.nm.campus.activity.dormitory.DormitorySettingActivity;
import com.solvitia.nm.campus.activity.dormitory.DormitoryEntranceActivity;
import com.solvitia.nm.campus.activity.dormitory.ResidentStudentManagementActivity;
import com.solvitia.nm.campus.activity.presence.KaoqinDakaActivity;
import com.solvitia.nm.campus.activity.presence.KaoqinWoyaoQingjiaActivity;
import com.solvitia.nm.campus.constant.AttendanceConstant;

import org.jaaksi.pickerview.widget.PickerView;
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
 * The dormitories from their module: a class teacher's figures and one swipe's detail; a parent told she has no
 * dormitory management; the school master's 未归 tab, his 已归 list narrowed to a time range, his tree of campuses
 * (added, renamed, deleted) and buildings (one added, each one's 设置 reading its standard), the students placed in a room,
 * the managers, and a student's leave in the room confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class DormitoryJobsTest {

    private static final String MASTER_MOBILE = "13900000001";

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The screen the last one started, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent started = null;
        for (int i = 0; i < 150 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(from).getNextStartedActivity();
        }
        assertTrue(expected.getSimpleName() + " not started", started != null);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    private static View decor(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Waits for the visible view of this text and clicks the list item holding it (or the view itself). */
    private static void tap(Activity screen, String text) throws InterruptedException {
        assertTrue(text + " not shown", waitUntil(() -> withText(decor(screen), text) != null || itemWithText(decor(screen), text) != null));
        View item = itemWithText(decor(screen), text);
        (item != null ? item : withText(decor(screen), text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aClassTeacherSeesTheClassesResidentsAndOpensASwipe() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        DormitoryEntranceActivity dorms = ModuleEntry.open(app, userModule(app, DormitoryEntranceActivity.class.getName()));
        tap(dorms, "班主任");
        assertTrue(waitUntil(() -> shows(decor(dorms), "一年级1班-")));
        assertTrue(shows(dorms.findViewById(R.id.rl_title_container), "宿舍管理"));
        waitForText(dorms, "共2人");
        // the class's list comes by a call of its own, after the one the screen sent for the dorm manager's list
        assertTrue(ModuleEntry.waitForCalls(app));

        tap(dorms, "刘小明");
        DormAttendDetailActivity detail = next(dorms, DormAttendDetailActivity.class);
        waitForText(detail, "1号宿舍楼大门");
        assertTrue(shows(decor(detail), "刘小明", "一年级1班", "1号宿舍楼101", "20:55:00"));
        // each value has its title; the bar (‹ 刷卡详情) is at the top and its ‹ leaves
        assertTrue(shows(decor(detail), "姓名", "班级", "宿舍", "刷卡时间", "刷卡地点", "刷卡设备"));
        assertEquals(0, detail.findViewById(R.id.title_view).getTop());
        Finger.tap(detail.findViewById(R.id.iftv_top_left));
        assertTrue(detail.isFinishing());
        Finger.tap(dorms.findViewById(R.id.ll_finish_activity));
        assertTrue(dorms.isFinishing());
    }

    @Test
    public void aClassOnlyHeadsFirstListHoldsTheClassesResidentSwipedIn() throws Exception {
        // the master places 张伟's pupil 孙小丽 in room 101, and she swipes in at the dormitory's gate
        StandInSession.signIn(app, MASTER_MOBILE);
        ModuleEntry.post(app, AttendanceConstant.OPERATION_DORM_STU_INFO, "{\"userId\":30004,\"dormId\":1111}");
        server.dormSwipe(30004, "20:40:00");
        StandInSession.signIn(app, "13900000003");
        DormitoryEntranceActivity dorms = ModuleEntry.open(app, userModule(app, DormitoryEntranceActivity.class.getName()));
        assertTrue(waitUntil(() -> "1".equals(((TextView) dorms.findViewById(R.id.tv_in_dormitory_num)).getText().toString())));
        // the list the screen asks before it knows his role is refused him, and leaves the class's list in place
        assertTrue(ModuleEntry.waitForCalls(app));
        assertTrue(waitUntil(() -> itemWithText(decor(dorms), "孙小丽") != null));
    }

    @Test
    public void aParentIsToldSheHasNoDormitoryManagement() throws Exception {
        StandInSession.signIn(app, "13800000003");
        DormitoryEntranceActivity dorms = ModuleEntry.open(app, userModule(app, DormitoryEntranceActivity.class.getName()));
        waitForText(dorms, "暂无宿舍管理权限");
    }

    @Test
    public void theMasterAddsRenamesAndDeletesACampus() throws Exception {
        StandInSession.signIn(app, MASTER_MOBILE);
        DormitoryEntranceActivity dorms = ModuleEntry.open(app, userModule(app, DormitoryEntranceActivity.class.getName()));
        assertTrue(waitUntil(() -> dorms.findViewById(R.id.tv_residential_student_manage).getVisibility() == View.VISIBLE));
        dorms.findViewById(R.id.tv_residential_student_manage).performClick();
        ResidentStudentManagementActivity manage = next(dorms, ResidentStudentManagementActivity.class);
        manage.findViewById(R.id.tv_manage_org_and_members).performClick();
        DormVariousListActivity tree = next(manage, DormVariousListActivity.class);
        waitForText(tree, "本部校区（共 2 人）");

        // 1号宿舍楼 reads its rooms' 4人间; a building added with 宿舍标准 untouched is saved as the 6人间 shown
        Finger.tap(itemWithText(tree.findViewById(R.id.rv_container), "本部校区（共 2 人）"));
        assertEquals("4人间", standard(tree, "1号宿舍楼"));
        // back to the campus's buildings by its crumb; its list's loading popup covers 添加楼栋 until the answer
        Finger.tap(tree.findViewById(R.id.tv_dorm));
        assertTrue(ModuleEntry.waitForCalls(app));
        Finger.tap(tree.findViewById(R.id.tv_add));
        AddDormBuildingActivity adding = next(tree, AddDormBuildingActivity.class);
        assertTrue(ModuleEntry.waitForCalls(app));
        ((EditText) adding.findViewById(R.id.et_building_name)).setText("2号楼");
        Finger.tap(adding.findViewById(R.id.tv_save));
        assertTrue(waitUntil(adding::isFinishing));
        assertEquals("6人间", standard(tree, "2号楼"));
        Finger.tap(tree.findViewById(R.id.tv_school));
        assertTrue(ModuleEntry.waitForCalls(app));

        tree.findViewById(R.id.tv_add_school).performClick();
        ((EditText) decor(tree).findViewById(R.id.et_school_name)).setText("东校区");
        tap(tree, "确定");
        waitForText(tree, "东校区（共 0 人）");

        tap(tree, "东校区（共 0 人）");
        waitForText(tree, "添加楼栋");
        tree.findViewById(R.id.tv_setting).performClick();
        ((EditText) decor(tree).findViewById(R.id.et_school_name)).setText("东区");
        tap(tree, "确定");
        waitForText(tree, "东区");

        tree.findViewById(R.id.tv_setting).performClick();
        decor(tree).findViewById(R.id.tv_del).performClick();
        assertTrue(waitUntil(() -> shows(decor(tree), "本部校区（共 2 人）") && !shows(decor(tree), "东区")));
    }

    /** The 宿舍标准 that a building's 设置 shows, the building picked from its campus's list, reloaded by its crumb. */
    private static String standard(DormVariousListActivity tree, String building) throws Exception {
        assertTrue(ModuleEntry.waitForCalls(tree.getApplication()));
        Finger.tap(tree.findViewById(R.id.tv_dorm));
        View buildings = tree.findViewById(R.id.rv_container);
        assertTrue(waitUntil(() -> itemWithText(buildings, building) != null));
        Finger.tap(itemWithText(buildings, building));
        waitForText(tree, "添加楼层");
        // the tree's other answers may close the loading popup before the floors' comes, which sets the list's adapter
        assertTrue(ModuleEntry.waitForCalls(tree.getApplication()));
        Finger.tap(tree.findViewById(R.id.tv_setting));
        DormitorySettingActivity setting = next(tree, DormitorySettingActivity.class);
        TextView size = setting.findViewById(R.id.ns_dormitory_size);
        assertTrue(waitUntil(() -> size.getText().length() > 0));
        Finger.tap(setting.findViewById(R.id.ll_finish_activity));
        return size.getText().toString();
    }

    @Test
    public void theMasterTakesAStudentOutOfARoomAndPlacesHerBackFromHerClass() throws Exception {
        StandInSession.signIn(app, MASTER_MOBILE);
        DormitoryEntranceActivity dorms = ModuleEntry.open(app, userModule(app, DormitoryEntranceActivity.class.getName()));
        assertTrue(waitUntil(() -> dorms.findViewById(R.id.tv_residential_student_manage).getVisibility() == View.VISIBLE));
        dorms.findViewById(R.id.tv_residential_student_manage).performClick();
        ResidentStudentManagementActivity manage = next(dorms, ResidentStudentManagementActivity.class);
        manage.findViewById(R.id.tv_manage_org_and_members).performClick();
        DormVariousListActivity tree = next(manage, DormVariousListActivity.class);
        waitForText(tree, "本部校区（共 2 人）");
        tap(tree, "本部校区（共 2 人）");
        tap(tree, "1号宿舍楼");
        tap(tree, "1层");
        // the room's count reads residents/capacity, its capacity grey to its last digit
        assertTrue(waitUntil(() -> itemWithText(tree.findViewById(R.id.rv_container), "101") != null));
        Spanned count = (Spanned) ((TextView) itemWithText(tree.findViewById(R.id.rv_container), "101").findViewById(R.id.tv_student_num)).getText();
        assertEquals("2/4", count.toString());
        ForegroundColorSpan[] last = count.getSpans(2, 3, ForegroundColorSpan.class);
        assertEquals(1, last.length);
        assertEquals(app.getColor(R.color.color_888888), last[0].getForegroundColor());
        tap(tree, "101");
        View residents = tree.findViewById(R.id.rv_container);
        assertTrue(waitUntil(() -> itemWithText(residents, "陈小红") != null && itemWithText(residents, "刘小明") != null));

        tap(tree, "陈小红");
        decor(tree).findViewById(R.id.tv_del).performClick();
        assertTrue(waitUntil(() -> itemWithText(residents, "刘小明") != null && itemWithText(residents, "陈小红") == null));

        tap(tree, "添加学生");
        View candidates = decor(tree).findViewById(R.id.recyclerView);
        // the popup shows at once and its list is filled by the class's answer, less the room's residents
        assertTrue(waitUntil(() -> itemWithText(candidates, "陈小红") != null && itemWithText(candidates, "刘小明") == null));
        itemWithText(candidates, "陈小红").findViewById(R.id.cb_student).performClick();
        decor(tree).findViewById(R.id.tv_confirm).performClick();
        assertTrue(waitUntil(() -> itemWithText(residents, "陈小红") != null));
    }

    @Test
    public void theMasterSeesTheBuildingsAndItsManagers() throws Exception {
        StandInSession.signIn(app, MASTER_MOBILE);
        DormitoryEntranceActivity dorms = ModuleEntry.open(app, userModule(app, DormitoryEntranceActivity.class.getName()));
        assertTrue(waitUntil(() -> dorms.findViewById(R.id.tv_residential_student_manage).getVisibility() == View.VISIBLE));
        // 在宿 lists 刘小明, back in the room; the 未归 tab turns the list to 陈小红, not back yet
        assertTrue(waitUntil(() -> itemWithText(decor(dorms), "刘小明") != null));
        Finger.tap(dorms.findViewById(R.id.cl_special_situation_container));
        assertTrue(waitUntil(() -> itemWithText(decor(dorms), "陈小红") != null && itemWithText(decor(dorms), "刘小明") == null));
        assertTrue(Finger.onScreen(dorms.findViewById(R.id.tv_special_situation_num)));
        // a time range confirmed from the list's header lists the dormitory's 未归 again, not a class's
        Finger.tap(dorms.findViewById(R.id.tv_last_record_layout));
        androidx.fragment.app.FragmentManager fragments = dorms.getSupportFragmentManager();
        assertTrue(waitUntil(() -> fragments.findFragmentByTag("show_date_choose_dialog") != null
                && fragments.findFragmentByTag("show_date_choose_dialog").getView() != null));
        View confirm = fragments.findFragmentByTag("show_date_choose_dialog").getView().findViewById(R.id.btn_confirm);
        assertTrue(waitUntil(() -> confirm.getHeight() > 0));
        Finger.tap(confirm);
        assertTrue(ModuleEntry.waitForCalls(app));
        assertTrue(waitUntil(() -> itemWithText(decor(dorms), "陈小红") != null));
        Finger.tap(dorms.findViewById(R.id.tv_residential_student_manage));
        // the screen scrolled down to 住宿生管理; its bar (‹ 宿舍管理) stays at the top
        int[] at = new int[2];
        dorms.findViewById(R.id.tv_left_title).getLocationInWindow(at);
        assertTrue(at[1] >= 0 && at[1] < dorms.findViewById(R.id.rl_title_container).getHeight());
        ResidentStudentManagementActivity manage = next(dorms, ResidentStudentManagementActivity.class);
        waitForText(manage, "李华");
        assertTrue(shows(decor(manage), "1号宿舍楼"));

        manage.findViewById(R.id.ll_dormitory_manage_people).performClick();
        DormManagerActivity managers = next(manage, DormManagerActivity.class);
        // the management screen's ‹ leaves it
        Finger.tap(manage.findViewById(R.id.ll_finish_activity));
        assertTrue(manage.isFinishing());
        waitForText(managers, "李华");
        assertTrue(shows(decor(managers), "1号宿舍楼"));
        // the row's 修改 opens the manager's edit popup
        withText(decor(managers), "修改").performClick();
        assertTrue(waitUntil(() -> shows(decor(managers), "删除") || ModuleEntry.showingDialog("删除") != null));

        // 留寝 titles its list 留寝学生名单; the filter names each of its fields
        Finger.tap(dorms.findViewById(R.id.cl_not_recognized_container));
        TextView title = dorms.findViewById(R.id.tv_in_dormitory_student);
        assertEquals("留寝学生名单", title.getText().toString());
        assertTrue(Finger.onScreen(title));
        // the loading popup covers the screen until the list's answer
        assertTrue(waitUntil(() -> !dorms.getMLoadingDialog().isShow()));
        Finger.tap(dorms.findViewById(R.id.tv_selection));
        // the filter popup is attached to the screen a moment after the tap
        assertTrue(waitUntil(() -> decor(dorms).findViewById(R.id.tv_date) != null));
        int[] labels = {R.id.tv_school_area, R.id.tv_floor_num, R.id.tv_floor, R.id.tv_dormitory, R.id.tv_date};
        String[] words = {"校区", "宿舍楼", "楼层", "宿舍", "日期"};
        for (int i = 0; i < labels.length; i++) {
            TextView label = decor(dorms).findViewById(labels[i]);
            assertEquals(words[i], label.getText().toString());
            assertTrue(words[i], Finger.onScreen(label));
        }
    }

    @Test
    public void aTimeRangePickedFromTheListsHeaderListsThoseBackWithinIt() throws Exception {
        // 陈小红 swipes in at 21:10, after 刘小明's 20:55, both before the late time
        server.dormSwipe(30002, "21:10:00");
        StandInSession.signIn(app, MASTER_MOBILE);
        DormitoryEntranceActivity dorms = ModuleEntry.open(app, userModule(app, DormitoryEntranceActivity.class.getName()));
        assertTrue(waitUntil(() -> itemWithText(decor(dorms), "刘小明") != null && itemWithText(decor(dorms), "陈小红") != null));
        assertTrue(ModuleEntry.waitForCalls(app));
        // 21:00 to 22:00 picked on the header's wheels and confirmed
        Finger.tap(dorms.findViewById(R.id.tv_last_record_layout));
        androidx.fragment.app.FragmentManager fragments = dorms.getSupportFragmentManager();
        assertTrue(waitUntil(() -> fragments.findFragmentByTag("show_date_choose_dialog") != null
                && fragments.findFragmentByTag("show_date_choose_dialog").getView() != null));
        View picker = fragments.findFragmentByTag("show_date_choose_dialog").getView();
        int[] wheels = {R.id.pickerview_h, R.id.pickerview_m, R.id.pickerview_h2, R.id.pickerview_m2};
        int[] values = {21, 0, 22, 0};
        for (int i = 0; i < wheels.length; i++) {
            ((PickerView<?>) picker.findViewById(wheels[i])).setSelectedPosition(values[i], false);
        }
        View confirm = picker.findViewById(R.id.btn_confirm);
        assertTrue(waitUntil(() -> confirm.getHeight() > 0));
        Finger.tap(confirm);
        assertTrue(ModuleEntry.waitForCalls(app));
        boolean narrowed = waitUntil(() -> itemWithText(decor(dorms), "陈小红") != null && itemWithText(decor(dorms), "刘小明") == null);
        assertTrue("not narrowed to 21:00-22:00: " + waitForTexts(dorms, texts -> true), narrowed);
    }

    @Test
    public void theMasterConfirmsAStudentStayingInHerRoomOnLeave() throws Exception {
        StandInSession.signIn(app, "13800000001");
        KaoqinDakaActivity calendar = ModuleEntry.open(app, userModule(app, KaoqinDakaActivity.class.getName()));
        assertTrue(waitUntil(() -> "1".equals(((TextView) calendar.findViewById(R.id.dakaNumber)).getText().toString())));
        waitForText(calendar, "刘小明");
        calendar.findViewById(R.id.tv_right_in_topbar).performClick();
        KaoqinWoyaoQingjiaActivity form = next(calendar, KaoqinWoyaoQingjiaActivity.class);
        waitForText(form, "刘小明");
        // the child, the room and the leave types that the form sends come by three calls
        assertTrue(ModuleEntry.waitForCalls(app));
        form.findViewById(R.id.tv_fashao).performClick();
        form.findViewById(R.id.tv_kaoqin_woyao_qingjia_wuxu_lixiao).performClick();
        form.findViewById(R.id.ll_qingjia_kaishi_shijian).performClick();
        StudentLeaveTest.confirmTimePicker();
        form.findViewById(R.id.ll_qingjia_jieshu_shijian).performClick();
        StudentLeaveTest.confirmTimePicker();
        form.findViewById(R.id.tv_qingjia_tijiao).performClick();
        assertTrue(waitUntil(() -> StudentLeaveTest.dialog(form, "leave_info_dialog") != null));
        StudentLeaveTest.dialog(form, "leave_info_dialog").findViewById(R.id.done_tv).performClick();
        assertTrue(waitUntil(() -> StudentLeaveTest.dialog(form, "show_leave_submit_reault_dialog") != null));

        StandInSession.signIn(app, MASTER_MOBILE);
        DormitoryEntranceActivity dorms = ModuleEntry.open(app, userModule(app, DormitoryEntranceActivity.class.getName()));
        assertTrue(waitUntil(() -> dorms.findViewById(R.id.tv_residential_student_manage).getVisibility() == View.VISIBLE));
        assertTrue(waitUntil(() -> "1".equals(((TextView) dorms.findViewById(R.id.tv_not_recognized_num)).getText().toString())));
        // the first list's answer comes before the tap, else it lands after the 留寝 list's and replaces it
        assertTrue(ModuleEntry.waitForCalls(app));
        dorms.findViewById(R.id.cl_not_recognized_container).performClick();
        assertTrue(waitForTexts(dorms, texts -> texts.contains("刘小明") && texts.contains("确认")).contains("确认"));
        assertTrue(itemWithText(decor(dorms), "陈小红") == null);
        itemWithText(decor(dorms), "刘小明").findViewById(R.id.dorm_checked).performClick();
        assertTrue(waitUntil(() -> itemWithText(decor(dorms), "刘小明") != null && shows(itemWithText(decor(dorms), "刘小明"), "已确认")));
    }
}
