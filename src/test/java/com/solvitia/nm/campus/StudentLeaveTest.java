package com.solvitia.nm.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.Finger.onScreen;
import static standin.ModuleEntry.itemWithText;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;
import static standin.ModuleEntry.withText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.leave.AttendApproveDetailActivity;
import com.solvitia.campus.ui.leave.AttendSelectGradeActivity;
import com.solvitia.campus.ui.leave.AttendSelectTeacherActivity;
import com.solvitia.campus.ui.leave.AttendanceSettingActivity;
import com.solvitia.campus.ui.leave.LeaveDetailActivity;
import com.solvitia.campus.ui.leave.TchAttendMenuActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinApproveActivity;
import com.solvitia.nm.campus.activity.presence.KaoqinDakaActivity;
import com.solvitia.nm.campus.activity.presence.KaoqinWoyaoQingjiaActivity;
import com.solvitia.nm.campus.activity.presence.Xxt_Qingjia_Jilu_Activity;

import org.jaaksi.pickerview.widget.PickerView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * A parent asks leave for the child on the attendance calendar's leave screen; the class head approves it from the
 * leave menu's to-do list; the parent's leave records then show it approved and open its detail. A second approval
 * step the master sets takes the leave on to its approver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class StudentLeaveTest {

    private static final String PARENT_MOBILE = "13800000001";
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

    @Test
    public void aParentsLeaveIsApprovedByTheClassHeadAndShowsApprovedToTheParent() throws Exception {
        Intent records = fileLeave();
        LeaveDetailActivity detail = approveFromTodo(StandInSession.TEACHER_MOBILE);
        assertTrue(visible(detail, R.id.status_layout));

        StandInSession.signIn(app, PARENT_MOBILE);
        Xxt_Qingjia_Jilu_Activity approved = Robolectric.buildActivity(Xxt_Qingjia_Jilu_Activity.class, records).setup().get();
        assertTrue(waitUntil(() -> shows(approved.getWindow().getDecorView(), "刘小明", "已通过")));
        // the list keeps its hidden header row: the first leave is row 1
        ListView rows = approved.findViewById(R.id.lv_kaoqin_qiangjia_jilu);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        LeaveDetailActivity mine = next(approved, LeaveDetailActivity.class);
        assertTrue(waitUntil(() -> shows(mine.getWindow().getDecorView(), "发烧", "101")));
        assertTrue(shows(mine.getWindow().getDecorView(), "请假类型", "开始时间", "结束时间", "请假事由", "宿舍编号"));
        // its approvals record lists the class head's approval below the request
        withText(mine.getWindow().getDecorView(), "审批记录").performClick();
        assertTrue(waitUntil(() -> shows(mine.getWindow().getDecorView(), "刘爸爸: 发起了请假", "李华: 已同意")));
        assertTrue(waitUntil(() -> onScreen(itemWithText(mine.getWindow().getDecorView(), "李华: 已同意"))));
    }

    /** The class head ends the approved leave early (提前销假) from its detail: the button goes once it is ended. */
    @Test
    public void theClassHeadEndsAnApprovedLeaveEarlyFromItsDetail() throws Exception {
        fileLeave(1);
        LeaveDetailActivity detail = approveFromTodo(StandInSession.TEACHER_MOBILE);
        assertTrue(waitUntil(() -> onScreen(withText(detail.getWindow().getDecorView(), "提前销假"))));
        withText(detail.getWindow().getDecorView(), "提前销假").performClick();
        assertTrue(waitUntil(() -> dialog(detail, "show_stu_terminate_dialog") != null));
        dialog(detail, "show_stu_terminate_dialog").findViewById(R.id.done_btn).performClick();
        assertTrue(waitUntil(() -> visible(detail, R.id.status_layout) && !visible(detail, R.id.xiaojia_layout)));
    }

    /** The parent withdraws (撤回) the child's leave still waiting for approval from its detail; the records no longer list it. */
    @Test
    public void aParentWithdrawsAWaitingLeaveFromItsDetail() throws Exception {
        Intent records = fileLeave();
        Xxt_Qingjia_Jilu_Activity waiting = Robolectric.buildActivity(Xxt_Qingjia_Jilu_Activity.class, records).setup().get();
        assertTrue(waitUntil(() -> shows(waiting.getWindow().getDecorView(), "待审核")));
        ListView rows = waiting.findViewById(R.id.lv_kaoqin_qiangjia_jilu);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        LeaveDetailActivity detail = next(waiting, LeaveDetailActivity.class);
        assertTrue(waitUntil(() -> onScreen(withText(detail.getWindow().getDecorView(), "撤回"))));
        withText(detail.getWindow().getDecorView(), "撤回").performClick();
        assertTrue(waitUntil(() -> dialog(detail, "show_leave_delete_dialog") != null));
        dialog(detail, "show_leave_delete_dialog").findViewById(R.id.done_btn).performClick();
        assertTrue(waitUntil(detail::isFinishing));
        Xxt_Qingjia_Jilu_Activity after = Robolectric.buildActivity(Xxt_Qingjia_Jilu_Activity.class, records).setup().get();
        ListView left = after.findViewById(R.id.lv_kaoqin_qiangjia_jilu);
        assertTrue(waitUntil(() -> left.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) left.getAdapter()).getWrappedAdapter().getCount() == 0));
    }

    /**
     * The master adds a second approval step in the leave menu's settings (学生考勤与审批设置) for leaves of the first
     * grade over half a day, with himself as its approver: the class head's approval of a parent's leave of a day
     * passes it on to the master's to-do list, and only the master's approval ends it.
     */
    @Test
    public void aSecondStepSetByTheMasterTakesTheLeaveOnFromTheClassHeadToItsApprover() throws Exception {
        StandInSession.signIn(app, MASTER_MOBILE);
        TchAttendMenuActivity menu = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        assertTrue(waitUntil(() -> menu.findViewById(R.id.attend_setting_text).isShown()));
        menu.findViewById(R.id.attend_setting_text).performClick();
        AttendanceSettingActivity setting = next(menu, AttendanceSettingActivity.class);
        assertTrue(waitUntil(() -> withText(setting.getWindow().getDecorView(), "添加二级审批") != null));
        setting.findViewById(R.id.approve_add_layout).performClick();
        AttendApproveDetailActivity step = next(setting, AttendApproveDetailActivity.class);
        assertEquals("二级审批", text(step, R.id.approve_name));

        Finger.tap(step.findViewById(R.id.add_btn));
        ShadowActivity.IntentForResult toGrades = shadowOf(step).getNextStartedActivityForResult();
        AttendSelectGradeActivity grades = Robolectric.buildActivity(AttendSelectGradeActivity.class, toGrades.intent).setup().get();
        assertTrue(waitUntil(() -> itemWithText(grades.getWindow().getDecorView(), "一年级") != null));
        itemWithText(grades.getWindow().getDecorView(), "一年级").performClick();
        grades.findViewById(R.id.submit_btn).performClick();
        shadowOf(step).receiveResult(toGrades.intent, Activity.RESULT_OK, shadowOf(grades).getResultIntent());
        assertTrue(waitUntil(() -> shows(step.getWindow().getDecorView(), "一年级")
                && itemWithText(step.getWindow().getDecorView(), "新增") != null));

        itemWithText(step.getWindow().getDecorView(), "新增").findViewById(R.id.item_iv).performClick();
        assertTrue(waitUntil(() -> dialog(step, "show_select_user_dialog") != null));
        dialog(step, "show_select_user_dialog").findViewById(R.id.select_persion).performClick();
        ShadowActivity.IntentForResult toTeachers = shadowOf(step).getNextStartedActivityForResult();
        AttendSelectTeacherActivity teachers = Robolectric.buildActivity(AttendSelectTeacherActivity.class, toTeachers.intent).setup().get();
        assertTrue(waitUntil(() -> itemWithText(teachers.getWindow().getDecorView(), "教职工") != null));
        itemWithText(teachers.getWindow().getDecorView(), "教职工").performClick();
        assertTrue(waitUntil(() -> itemWithText(teachers.getWindow().getDecorView(), "王建国") != null));
        itemWithText(teachers.getWindow().getDecorView(), "王建国").performClick();
        teachers.findViewById(R.id.submit_btn).performClick();
        shadowOf(step).receiveResult(toTeachers.intent, Activity.RESULT_OK, shadowOf(teachers).getResultIntent());
        assertTrue(waitUntil(() -> shows(step.getWindow().getDecorView(), "王建国")));
        ((EditText) step.findViewById(R.id.day_num_ed)).setText("0.5");
        Finger.tap(step.findViewById(R.id.save_btn));
        assertTrue(waitUntil(step::isFinishing));
        // opened again, the step shows as stored; ‹ leaves its grade picker, then the step
        AttendApproveDetailActivity stored = Robolectric.buildActivity(AttendApproveDetailActivity.class,
                new Intent(app, AttendApproveDetailActivity.class).putExtra("level", 2)).setup().get();
        assertTrue(waitUntil(() -> shows(stored.getWindow().getDecorView(), "一年级", "王建国")));
        Finger.tap(stored.findViewById(R.id.add_btn));
        AttendSelectGradeActivity picker = Robolectric.buildActivity(AttendSelectGradeActivity.class,
                shadowOf(stored).getNextStartedActivityForResult().intent).setup().get();
        // the grade the step takes is not offered again
        assertTrue(waitUntil(() -> itemWithText(picker.getWindow().getDecorView(), "二年级") != null));
        Finger.tap(picker.findViewById(R.id.iftv_top_left));
        assertTrue(picker.isFinishing());
        Finger.tap(stored.findViewById(R.id.iftv_top_left));
        assertTrue(stored.isFinishing());

        fileLeave();
        LeaveDetailActivity first = approveFromTodo(StandInSession.TEACHER_MOBILE);
        assertTrue(!visible(first, R.id.status_layout));
        LeaveDetailActivity second = approveFromTodo(MASTER_MOBILE);
        assertTrue(visible(second, R.id.status_layout));
    }

    /**
     * A parent's leave described in plain words that happen to include "message" and "code" opens from the class
     * head's to-do list, and shows again once the detail screen is recreated (turned).
     */
    @Test
    public void aLeaveDescribedWithMessageAndCodeOpensForTheClassHeadAndShowsAgainOnceTurned() throws Exception {
        fileLeave(0, "message: health code is green");
        ActivityController<LeaveDetailActivity> detail = openFromTodo(StandInSession.TEACHER_MOBILE);
        assertTrue(shows(detail.get().getWindow().getDecorView(), "发烧，message: health code is green"));
        // its approvals record open, beside the details and the clock-in records
        withText(detail.get().getWindow().getDecorView(), "审批记录").performClick();
        assertTrue(waitUntil(() -> shows(detail.get().getWindow().getDecorView(), "刘爸爸: 发起了请假")));
        detail.recreate();
        assertTrue(waitUntil(() -> shows(detail.get().getWindow().getDecorView(),
                "发烧，message: health code is green", "101", "刘爸爸: 发起了请假")));
    }

    /** A leave with its start picked and no end is refused with 请选择结束时间; its confirm dialog does not open. */
    @Test
    public void aLeaveWithoutAnEndTimeIsRefusedBeforeItsConfirm() throws Exception {
        StandInSession.signIn(app, PARENT_MOBILE);
        KaoqinDakaActivity calendar = ModuleEntry.open(app, userModule(app, KaoqinDakaActivity.class.getName()));
        assertTrue(waitUntil(() -> "刘小明".equals(text(calendar, R.id.stuName))));
        calendar.findViewById(R.id.tv_right_in_topbar).performClick();
        KaoqinWoyaoQingjiaActivity form = next(calendar, KaoqinWoyaoQingjiaActivity.class);
        assertTrue(waitUntil(() -> "刘小明".equals(text(form, R.id.tv_kaoqin_woyao_qingjia_qingjia_renyuan_active))));
        assertTrue(ModuleEntry.waitForCalls(app));
        View decor = form.getWindow().getDecorView();
        withText(decor, "发烧").performClick();
        form.findViewById(R.id.ll_qingjia_kaishi_shijian).performClick();
        confirmTimePicker();
        withText(decor, "提交").performClick();
        assertTrue(waitUntil(() -> "请选择结束时间".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(dialog(form, "leave_info_dialog"));
    }

    private Intent fileLeave() throws Exception {
        return fileLeave(0);
    }

    /**
     * A parent asks leave for the child from the attendance calendar, from now to the end picked that many days on;
     * the intent of the leave records it opens after.
     */
    private Intent fileLeave(int daysOn) throws Exception {
        return fileLeave(daysOn, null);
    }

    /** As fileLeave(daysOn), with this description typed in the form's box when not null. */
    private Intent fileLeave(int daysOn, String description) throws Exception {
        StandInSession.signIn(app, PARENT_MOBILE);
        KaoqinDakaActivity calendar = ModuleEntry.open(app, userModule(app, KaoqinDakaActivity.class.getName()));
        // 请假 asks leave for the child the calendar shows
        assertTrue(waitUntil(() -> "1".equals(text(calendar, R.id.dakaNumber)) && "刘小明".equals(text(calendar, R.id.stuName))));
        calendar.findViewById(R.id.tv_right_in_topbar).performClick();
        KaoqinWoyaoQingjiaActivity form = next(calendar, KaoqinWoyaoQingjiaActivity.class);
        // the child and the dorm room come from two calls, the leave types, which the form does not show, from a third
        assertTrue(waitUntil(() -> "101".equals(text(form, R.id.et_kaoqin_sushe_bianhao))
                && "刘小明".equals(text(form, R.id.tv_kaoqin_woyao_qingjia_qingjia_renyuan_active))));
        assertTrue(ModuleEntry.waitForCalls(app));
        View decor = form.getWindow().getDecorView();
        assertTrue(shows(decor, "病假", "事假", "感冒", "手足口", "其他非传染病", "需要离校", "开始时间", "结束时间", "住校", "宿舍编号"));
        withText(decor, "发烧").performClick();
        form.findViewById(R.id.ll_qingjia_kaishi_shijian).performClick();
        confirmTimePicker();
        form.findViewById(R.id.ll_qingjia_jieshu_shijian).performClick();
        turnDays(ShadowDialog.getLatestDialog(), daysOn);
        confirmTimePicker();
        if (description != null) {
            Finger.tap(form.findViewById(R.id.et_notice_huifu_reply_content));
            ((EditText) form.findViewById(R.id.et_notice_huifu_reply_content)).setText(description);
        }
        // the form scrolls down to its submit button
        assertTrue(withText(decor, "提交").getHeight() > 0);
        withText(decor, "提交").performClick();
        assertTrue(waitUntil(() -> dialog(form, "leave_info_dialog") != null));
        // the confirm dialog reads 取消 and 确定
        assertTrue(shows(dialog(form, "leave_info_dialog"), "取消", "确定", "请假人：刘小明"));
        Finger.tap(dialog(form, "leave_info_dialog").findViewById(R.id.done_tv));
        assertTrue(waitUntil(() -> dialog(form, "show_leave_submit_reault_dialog") != null));
        dialog(form, "show_leave_submit_reault_dialog").findViewById(R.id.done_btn).performClick();
        Intent records = shadowOf(form).getNextStartedActivity();
        Xxt_Qingjia_Jilu_Activity waiting = Robolectric.buildActivity(Xxt_Qingjia_Jilu_Activity.class, records).setup().get();
        assertTrue(waitUntil(() -> shows(waiting.getWindow().getDecorView(), "刘小明", "请假 " + (1 + daysOn) + ".0 天", "待审核")));
        return records;
    }

    /** Taps the time picker's 确定 as a finger does, once the picker is laid out on the screen. */
    static void confirmTimePicker() throws InterruptedException {
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm);
        assertTrue(waitUntil(() -> confirm.getHeight() > 0));
        Finger.tap(confirm);
    }

    /** Turns the time picker's year, month and day wheels that many days on from the day they show, as a user would. */
    @SuppressWarnings("unchecked")
    static void turnDays(android.app.Dialog picker, int days) {
        List<PickerView<Integer>> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(shown(wheels.get(0)), shown(wheels.get(1)) - 1, shown(wheels.get(2)));
        day.add(Calendar.DAY_OF_MONTH, days);
        int[] values = {day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < values.length; i++) {
            for (int position = 0; position < wheels.get(i).getAdapter().getItemSize(); position++) {
                if (wheels.get(i).getAdapter().getItem(position) == values[i]) {
                    wheels.get(i).setSelectedPosition(position, false);
                }
            }
        }
    }

    private static int shown(PickerView<Integer> wheel) {
        return wheel.getAdapter().getItem(wheel.getSelectedPosition());
    }

    @SuppressWarnings("unchecked")
    private static void collectWheels(View view, List<PickerView<Integer>> wheels) {
        if (view instanceof PickerView) {
            wheels.add((PickerView<Integer>) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectWheels(((android.view.ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** The teacher approves the leave from the leave menu's to-do list; its detail once reloaded. */
    private LeaveDetailActivity approveFromTodo(String mobile) throws Exception {
        LeaveDetailActivity detail = openFromTodo(mobile).get();
        // 同意 and 拒绝 show in the approval row on the phone's screen
        assertTrue(onScreen(withText(detail.getWindow().getDecorView(), "拒绝")));
        assertTrue(onScreen(withText(detail.getWindow().getDecorView(), "同意")));
        withText(detail.getWindow().getDecorView(), "同意").performClick();
        assertTrue(waitUntil(() -> dialog(detail, "show_approve_dialog") != null));
        // the approval dialog names its step and the state 同意 picked, above its 确定
        assertTrue(shows(dialog(detail, "show_approve_dialog"), "审批", "同意", "确定"));
        Finger.tap(dialog(detail, "show_approve_dialog").findViewById(R.id.button));
        assertTrue(waitUntil(() -> !visible(detail, R.id.approve_layout)));
        return detail;
    }

    /** The teacher opens the first leave of the leave menu's to-do list: its detail, loaded with its approval row. */
    private ActivityController<LeaveDetailActivity> openFromTodo(String mobile) throws Exception {
        StandInSession.signIn(app, mobile);
        TchAttendMenuActivity menu = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        menu.findViewById(R.id.approve_text).performClick();
        KaoqinApproveActivity todo = next(menu, KaoqinApproveActivity.class);
        ListView list = todo.findViewById(R.id.lv_kaoqin_guanli);
        assertTrue(waitUntil(() -> shows(list, "刘小明（一年级1班）")));
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<LeaveDetailActivity> detail = started(todo, LeaveDetailActivity.class);
        assertTrue(waitUntil(() -> visible(detail.get(), R.id.approve_layout)));
        assertTrue(shows(detail.get().getWindow().getDecorView(), "发烧", "101"));
        return detail;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return started(from, screen).get();
    }

    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The view of the dialog shown under this tag by the screen or one of its fragments, or null. */
    static View dialog(FragmentActivity activity, String tag) {
        return dialog(activity.getSupportFragmentManager(), tag);
    }

    private static View dialog(FragmentManager manager, String tag) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && tag.equals(fragment.getTag()) && fragment.getView() != null) {
                return fragment.getView();
            }
            View found = fragment.isAdded() ? dialog(fragment.getChildFragmentManager(), tag) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
