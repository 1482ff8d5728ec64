package com.solvitia.nm.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;
import static standin.ModuleEntry.withText;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.unimpmodule.util.XXTUnimpUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solvitia.campus.ui.attendance.AttendStuHomeActivity;
import com.solvitia.campus.ui.attendance.AttendanceHomeActivity;
import com.solvitia.campus.ui.attendance.fragments.AttendStuWeekFragment;
import com.solvitia.nm.campus.activity.attendance.AttendanceAvaterSummaryActivity;
import com.solvitia.nm.campus.activity.attendance.AttendanceTeacherCalendarActivity;
import com.solvitia.nm.campus.activity.attendance.GetDkListByWeekOrMonthActivity;
import com.solvitia.nm.campus.activity.attendance.GetDkOtherStatusListActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinGuanliActivity;
import com.solvitia.nm.campus.activity.attendance.PunchedInAvaterActivity;
import com.solvitia.nm.campus.activity.attendance.PunchedInCardNumActivity;
import com.solvitia.nm.campus.activity.attendance.PunchedInSummaryActivity;
import com.solvitia.nm.campus.activity.attendance.StudentManageActivity;
import com.solvitia.nm.campus.activity.attendance.TeacherManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.stream.IntStream;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The parent's attendance home (孩子考勤) and the teacher's attendance management (考勤管理), each opened from its
 * module in the signed-in user's list (考勤管理's 已打卡 ring opening the day's punch list, its check-in ring in 周 the
 * week's), the teacher management the attendance home's "更多" menu opens, listing
 * the school's teachers with their face status (a tap on a card icon opening the teacher's summary and its card entry
 * the card-number screen), the student management of 考勤管理's menu (a pupil's card icon opening the pupil's summary,
 * its photo entry the face screen), and the leave approvals its 请假审批 tab opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class AttendanceHomesTest {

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
    public void aParentSeesTheChildsPunchesOfTodayOnTheChildsAttendanceHome() throws Exception {
        StandInSession.signIn(app, "13800000001");
        AttendStuHomeActivity home = ModuleEntry.open(app, userModule(app, AttendStuHomeActivity.class.getName()));

        assertTrue(waitUntil(() -> shows(home.getWindow().getDecorView(), "日统计", "打卡1次，早退0次，迟到0次")));
        assertTrue(shows(home.getWindow().getDecorView(), "学生考勤组"));
        // 刘小明's 07:42:10 punch is an arrival
        assertTrue(waitUntil(() -> ModuleEntry.itemWithText(home.getWindow().getDecorView(), "07:42:10") != null));
        assertEquals("进校", ((TextView) ModuleEntry.itemWithText(home.getWindow().getDecorView(), "07:42:10")
                .findViewById(R.id.inout_type_tv)).getText().toString());
        // under a bar of a normal height the day page shows its figures on the phone's screen
        assertTrue(waitUntil(() -> Finger.onScreen(home.findViewById(R.id.tv_statistics))));
    }

    @Test
    public void aParentsWeekCardCountsTheChildsLatePunchOfToday() throws Exception {
        StandInSession.signIn(app, "13800000002");
        AttendStuHomeActivity home = ModuleEntry.open(app, userModule(app, AttendStuHomeActivity.class.getName()));
        assertTrue(waitUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AttendStuWeekFragment)));
        View week = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AttendStuWeekFragment).findFirst().get().requireView();
        // 陈小红 came in late today; the card reads the child's punches, not the parent's own
        assertTrue(waitUntil(() -> "迟到次数\n1".equals(((TextView) week.findViewById(R.id.late_count_tv)).getText().toString())));
        Finger.tap(withText(home.getWindow().getDecorView(), "周统计"));
        assertTrue(waitUntil(() -> Finger.onScreen(week.findViewById(R.id.late_count_tv))));
        // the week's arrows turn it back (no late punch) and on again; the child has no service: its offer shows below
        TextView dates = week.findViewById(R.id.week_date_tv);
        String thisWeek = dates.getText().toString();
        Finger.tap(week.findViewById(R.id.date_left_btn));
        assertTrue(waitUntil(() -> !thisWeek.equals(dates.getText().toString())
                && "迟到次数\n0".equals(((TextView) week.findViewById(R.id.late_count_tv)).getText().toString())));
        Finger.tap(week.findViewById(R.id.date_right_btn));
        assertTrue(waitUntil(() -> "迟到次数\n1".equals(((TextView) week.findViewById(R.id.late_count_tv)).getText().toString())));
        assertTrue(Finger.onScreen(week.findViewById(R.id.un_dk_count_tv)) && Finger.onScreen(dates));
        assertTrue(waitUntil(() -> week.findViewById(R.id.open_bis_btn) != null && Finger.onScreen(week.findViewById(R.id.open_bis_btn))));
        assertEquals("开通服务", ((TextView) week.findViewById(R.id.open_bis_btn)).getText().toString());
    }

    @Test
    public void theSchoolMasterSeesTodaysStudentPunchesOnAttendanceManagement() throws Exception {
        StandInSession.signIn(app, "13900000001");
        KaoqinGuanliActivity home = ModuleEntry.open(app, userModule(app, KaoqinGuanliActivity.class.getName()));

        assertTrue(waitUntil(() -> "2/5".equals(((TextView) home.findViewById(R.id.tv_clock_in_rate)).getText().toString())));
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_late_num)).getText().toString());
        // 未绑卡 counts the master's five students, none of whom has a card
        assertEquals("5", ((TextView) home.findViewById(R.id.tv_unbind_card_num)).getText().toString());
        // 日 shows the day's tiles and none of the week's or month's
        assertTrue(IntStream.of(DAY_TILES).allMatch(id -> home.findViewById(id).isShown()));
        assertTrue(IntStream.of(PERIOD_TILES).noneMatch(id -> home.findViewById(id).isShown()));
        // 迟到 opens 迟到明细, whose list a pull at its top asks for again
        Finger.tap(home.findViewById(R.id.tv_late));
        GetDkOtherStatusListActivity late = Robolectric.buildActivity(GetDkOtherStatusListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String loading = app.getString(R.string.group_setting_loading);
        assertTrue(waitUntil(() -> !shows(late.getWindow().getDecorView(), loading) && Finger.onScreen(ModuleEntry.itemWithText(late.findViewById(R.id.srl_container), "陈小红"))));
        int asked = server.calls("/wisdom/group/getDkOtherStatusList");
        Finger.pull(late.findViewById(R.id.rv_container));
        // once that pull is answered and its header has closed, a second pull asks again
        SmartRefreshLayout refresh = late.findViewById(R.id.srl_container);
        assertTrue(waitUntil(() -> server.calls("/wisdom/group/getDkOtherStatusList") == asked + 1
                && Finger.onScreen(refresh) && refresh.getState() == RefreshState.None));
        Finger.pull(late.findViewById(R.id.rv_container));
        assertTrue(waitUntil(() -> server.calls("/wisdom/group/getDkOtherStatusList") == asked + 2));
        // 陈小红's name opens her punch calendar, whose punch of the day reads 迟到
        assertTrue(waitUntil(() -> refresh.getState() == RefreshState.None && !shows(late.getWindow().getDecorView(), loading)
                && Finger.onScreen(ModuleEntry.itemWithText(refresh, "陈小红"))));
        Finger.tap(ModuleEntry.itemWithText(refresh, "陈小红").findViewById(R.id.tv_username));
        AttendanceTeacherCalendarActivity calendar = Robolectric.buildActivity(AttendanceTeacherCalendarActivity.class, shadowOf(late).getNextStartedActivity()).setup().get();
        assertTrue(waitUntil(() -> calendar.findViewById(R.id.tv_status) != null
                && "迟到".equals(((TextView) calendar.findViewById(R.id.tv_status)).getText().toString())));
        assertTrue(Finger.onScreen(calendar.findViewById(R.id.tv_status)));
        // 未打卡 opens 未打卡明细, whose rows tell the person's role in words
        Finger.tap(home.findViewById(R.id.tv_not_punched_in));
        GetDkOtherStatusListActivity missed = Robolectric.buildActivity(GetDkOtherStatusListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(ScreenDump.show(missed).toString(), waitUntil(() -> ModuleEntry.itemWithText(missed.findViewById(R.id.srl_container), "郑小雨") != null));
        assertTrue(shows(ModuleEntry.itemWithText(missed.findViewById(R.id.srl_container), "郑小雨"), "学生"));
        // the ring's labels (placed a moment after the figures come) say what they count, on the screen beside the ring
        View ring = home.findViewById(R.id.custom_circle_bar);
        assertTrue(waitUntil(() -> Finger.onScreen(ring) && besideTheRing(ring, "已打卡", "2人") && besideTheRing(ring, "未打卡", "3人")));
        // the 已打卡 ring opens the day's list, whose rows are the refresh layout's content, each whole with its words
        Finger.tap(ring);
        Intent toList = shadowOf(home).getNextStartedActivity();
        assertEquals(PunchedInSummaryActivity.class.getName(), toList.getComponent().getClassName());
        PunchedInSummaryActivity list = Robolectric.buildActivity(PunchedInSummaryActivity.class, toList).setup().get();
        assertEquals("已打卡详情", ((TextView) list.findViewById(R.id.tv_middle_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rv_container);
        assertTrue(waitUntil(() -> Finger.onScreen(ModuleEntry.itemWithText(list.findViewById(R.id.srl_container), "刘小明"))));
        View liu = ModuleEntry.itemWithText(rows, "刘小明");
        assertTrue(shows(liu, "打卡", "迟到", "早退", "体温", "36.5"));
        // the row reused for 郑小雨, who has no punch, shows no temperature
        RecyclerView.ViewHolder reused = rows.getChildViewHolder(liu);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter()).onBindViewHolder(reused,
                rows.getChildAdapterPosition(ModuleEntry.itemWithText(rows, "郑小雨")));
        assertEquals("", ((TextView) liu.findViewById(R.id.tv_tempetature)).getText().toString());
        // in 周 the check-in ring opens the week's list, once the week's loading popup is gone and its 未绑卡 figure is set
        Finger.tap(home.findViewById(R.id.tv_week));
        assertTrue(waitUntil(() -> !shows(home.getWindow().getDecorView(), loading)
                && "5".equals(((TextView) home.findViewById(R.id.tv_month_unbind_card_num)).getText().toString())));
        // the week shows its own small ring, not the day's ring and labels
        assertFalse(((View) ring.getParent()).isShown());
        assertTrue(IntStream.of(PERIOD_TILES).allMatch(id -> home.findViewById(id).isShown()));
        assertTrue(IntStream.of(DAY_TILES).noneMatch(id -> home.findViewById(id).isShown()));
        Finger.tap(home.findViewById(R.id.custom_pb_check_in));
        Intent weekList = shadowOf(home).getNextStartedActivity();
        assertEquals(GetDkListByWeekOrMonthActivity.class.getName(), weekList.getComponent().getClassName());
        // the week's list runs from its Monday to its Sunday
        assertEquals(java.time.LocalDate.parse(weekList.getStringExtra("beginDate")).plusDays(6).toString(),
                weekList.getStringExtra("endDate"));
        // the teachers' day: the labels are placed anew beside the ring
        Finger.tap(home.findViewById(R.id.ll_kaoqin_guanli_kaoqin_daka));
        assertTrue(waitUntil(() -> !shows(home.getWindow().getDecorView(), loading)));
        Finger.tap(home.findViewById(R.id.tv_day));
        assertTrue(waitUntil(() -> Finger.onScreen(ring) && besideTheRing(ring, "已打卡", "1人") && besideTheRing(ring, "未打卡", "6人")));
        // 发起请假 shows its picture and opens the leave choices
        Finger.tap(home.findViewById(R.id.iv_kaoqin_guanli_faqi));
        assertTrue(waitUntil(() -> shows(shadowOf(app).getLatestPopupWindow().getContentView(), "替学生请假", "为自己请假")));
    }

    /** 考勤管理's day tiles (the day answer's figures, their labels and heading) and its week's or month's. */
    private static final int[] DAY_TILES = {R.id.tv_data_preview, R.id.tv_late, R.id.tv_late_num, R.id.tv_leave_earlier,
            R.id.tv_leave_earlier_num, R.id.tv_not_punched_in, R.id.tv_not_punched_in_num, R.id.tv_unbind_card, R.id.tv_unbind_card_num,
            R.id.tv_body_temperature_unusual, R.id.tv_body_temperature_unusual_num, R.id.tv_ask_for_leave_school, R.id.tv_ask_for_leave_school_num};
    private static final int[] PERIOD_TILES = {R.id.tv_data_month_preview, R.id.tv_not_checkin, R.id.tv_not_checkin_num, R.id.tv_delay,
            R.id.tv_delay_num, R.id.tv_leave_early, R.id.tv_leave_early_num, R.id.tv_ask_for_leave, R.id.tv_ask_for_leave_num,
            R.id.tv_get_fever, R.id.tv_get_fever_num, R.id.tv_month_unbind_card, R.id.tv_month_unbind_card_num};

    /** The ring's label with this word reads the count, its word and count whole on the phone's screen and by the ring. */
    private static boolean besideTheRing(View ring, String word, String count) {
        TextView label = (TextView) withText((View) ring.getParent(), word);
        TextView num = label == null ? null : ((View) label.getParent()).findViewById(R.id.tv_num);
        if (num == null || !count.contentEquals(num.getText())) {
            return false;
        }
        Rect text = wholeText(label), ringShown = new Rect();
        int near = 3 * label.getHeight();
        // shown whole: not cut by the screen's edges nor by the ring's container, and within a few lines of the ring
        return text != null && wholeText(num) != null && ring.getGlobalVisibleRect(ringShown)
                && Rect.intersects(text, new Rect(ringShown.left - near, ringShown.top - near, ringShown.right + near, ringShown.bottom + near));
    }

    /** Where the view's text lies on the screen, if all of it shows; else null. */
    private static Rect wholeText(TextView view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int left = at[0] + view.getPaddingLeft();
        Rect text = new Rect(left, at[1], left + (int) view.getTextSize() * view.getText().length(), at[1] + view.getHeight());
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.contains(text) ? text : null;
    }

    @Test
    public void theSchoolMasterOpensTeacherManagementFromTheAttendanceHomesMenuOnTheSchoolsTeachers() throws Exception {
        StandInSession.signIn(app, "13900000001");
        AttendanceHomeActivity home = ModuleEntry.open(app, userModule(app, AttendanceHomeActivity.class.getName()));
        assertTrue(waitUntil(() -> home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).isShown()));
        home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).performClick();
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_teacher_manage) != null && home.findViewById(R.id.tv_teacher_manage).isShown()));
        Finger.tap(home.findViewById(R.id.tv_teacher_manage));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TeacherManageActivity.class.getName(), next.getComponent().getClassName());

        TeacherManageActivity manage = Robolectric.buildActivity(TeacherManageActivity.class, next).setup().get();
        assertTrue(waitUntil(() -> "示例实验小学教职工".equals(((TextView) manage.findViewById(R.id.tv_class)).getText().toString())));
        // once their card icons are in (the empty list's 暂无数据 gone), the rows keep their size: the school's teachers show together, one a row
        RecyclerView list = manage.findViewById(R.id.rv_container);
        assertTrue(waitUntil(() -> !list.isLayoutRequested() && list.getChildCount() > 0 && IntStream.range(0, list.getChildCount())
                .allMatch(i -> list.getChildAt(i).findViewById(R.id.iv_card_num) instanceof ImageView card && card.getDrawable() != null)));
        assertTrue(shows(manage.getWindow().getDecorView(), "王建国", "李华", "张伟", "未开通"));

        // a tap on a teacher's card icon opens his card-number screen, once the icon shows whole on the screen
        assertTrue(waitUntil(() -> Finger.onScreen(ModuleEntry.itemWithText(list, "李华").findViewById(R.id.iv_card_num))));
        Finger.tap(ModuleEntry.itemWithText(list, "李华").findViewById(R.id.iv_card_num));
        Intent toCard = shadowOf(manage).getNextStartedActivity();
        assertTrue("no screen opened", toCard != null);
        assertEquals(AttendanceAvaterSummaryActivity.class.getName(), toCard.getComponent().getClassName());

        // his summary's card entry opens the card-number screen, whose confirm reads 确认
        AttendanceAvaterSummaryActivity summary = Robolectric.buildActivity(AttendanceAvaterSummaryActivity.class, toCard).setup().get();
        assertTrue(shows(summary.findViewById(R.id.rl_punched_in_container), "考勤卡号", "未绑定"));
        Finger.tap(summary.findViewById(R.id.rl_punched_in_container));
        Intent toNumber = shadowOf(summary).getNextStartedActivity();
        assertEquals(PunchedInCardNumActivity.class.getName(), toNumber.getComponent().getClassName());
        PunchedInCardNumActivity number = Robolectric.buildActivity(PunchedInCardNumActivity.class, toNumber).setup().get();
        assertEquals("确认", ((TextView) number.findViewById(R.id.tv_solution)).getText().toString());
        // the ‹ on its bar leaves the card-number screen
        Finger.tap(number.findViewById(R.id.ll_finish_activity));
        assertTrue(number.isFinishing());
        // the home's bar shows its ‹, which leaves the home
        TextView back = home.findViewById(R.id.title_view).findViewById(R.id.iftv_top_left);
        assertEquals(home.getString(R.string.iconfont_back), back.getText().toString());
        Finger.tap(back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void theSchoolMasterOpensAPupilsCardEntryFromStudentManagement() throws Exception {
        StandInSession.signIn(app, "13900000001");
        KaoqinGuanliActivity home = ModuleEntry.open(app, userModule(app, KaoqinGuanliActivity.class.getName()));
        assertTrue(waitUntil(() -> "2/5".equals(((TextView) home.findViewById(R.id.tv_clock_in_rate)).getText().toString())));
        home.findViewById(R.id.ll_more_contaienr).performClick();
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_student_manage) != null && home.findViewById(R.id.tv_student_manage).isShown()));
        home.findViewById(R.id.tv_student_manage).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StudentManageActivity.class.getName(), next.getComponent().getClassName());

        StudentManageActivity manage = Robolectric.buildActivity(StudentManageActivity.class, next).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_container);
        assertTrue(waitUntil(() -> !list.isLayoutRequested() && ModuleEntry.itemWithText(list, "刘小明") != null));
        // the row's card icon and status open the pupil's summary, whose photo entry opens the face screen
        Finger.tap(ModuleEntry.itemWithText(list, "刘小明").findViewById(R.id.cl_card_info_container));
        Intent toCard = shadowOf(manage).getNextStartedActivity();
        assertEquals(AttendanceAvaterSummaryActivity.class.getName(), toCard.getComponent().getClassName());
        AttendanceAvaterSummaryActivity summary = Robolectric.buildActivity(AttendanceAvaterSummaryActivity.class, toCard).setup().get();
        assertTrue(shows(summary.findViewById(R.id.rl_avater_container), "刘小明"));
        Finger.tap(summary.findViewById(R.id.rl_avater_container));
        assertEquals(PunchedInAvaterActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        Finger.tap(summary.findViewById(R.id.ll_finish_activity));
        assertTrue(summary.isFinishing());
    }

    @Test
    public void theSchoolMasterOpensTheLeaveApprovalsFromTheAttendanceHomesApprovalTab() throws Exception {
        StandInSession.signIn(app, "13900000001");
        AttendanceHomeActivity home = ModuleEntry.open(app, userModule(app, AttendanceHomeActivity.class.getName()));
        withText(home.getWindow().getDecorView(), "请假审批").performClick();
        assertTrue(waitUntil(() -> withText(home.getWindow().getDecorView(), "进入请假审批") != null));
        withText(home.getWindow().getDecorView(), "进入请假审批").performClick();
        // the leave mini program's home
        assertTrue(XXTUnimpUtil.isUnimpRunning("__UNI__190C11F"));
    }
}
