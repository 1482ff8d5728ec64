/*
 * Robolectric tests that walk the attendance screens for three accounts (a school master, a
 * teacher and a parent) against a local server that is started before each test and stopped after
 * it. Each test signs in, opens a module's entry screen, and moves on by popping the next started
 * intent from the current activity's shadow and building the target activity from it with
 * Robolectric. Screens fill in from server answers that arrive later, so every check of fresh
 * content sits in a waitUntil poll or waits for the loading popup to leave. Three private helpers
 * at the end read a TextView's text, find the pager page that shows given texts, and tell when the
 * loading popup is gone.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.solvitia.campus.ui.attendance.AttendDkDayDetailActivity;
import com.solvitia.campus.ui.attendance.AttendanceDetailActivity;
import com.solvitia.campus.ui.attendance.AttendanceHomeActivity;
import com.solvitia.campus.ui.attendance.AttendUserDetailActivity;
import com.solvitia.campus.ui.attendance.TchAttendDkDayDetailActivity;
import com.solvitia.campus.ui.attendance.fragments.AttendMonthTjFragment;
import com.solvitia.campus.ui.attendance.fragments.AttendUserDayTjFragment;
import com.solvitia.campus.ui.attendance.fragments.AttendWeekTjFragment;
import com.solvitia.campus.ui.attendance.fragments.TabAttendanceMeFragment;
import com.solvitia.nm.campus.activity.attendance.AskForLeaveDaysActivity;
import com.solvitia.nm.campus.activity.attendance.AttendanceDataExportActivity;
import com.solvitia.nm.campus.activity.attendance.AttendanceSummaryActivity;
import com.solvitia.nm.campus.activity.attendance.AttendanceTeacherCalendarActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinGuanliActivity;
import com.solvitia.nm.campus.activity.attendance.LeaveEarlyDaysActivity;
import com.solvitia.nm.campus.activity.attendance.NotBindCardSummaryActivity;
import com.solvitia.nm.campus.activity.attendance.NotClockedInDaysActivity;
import com.solvitia.nm.campus.activity.attendance.PunchedInSummaryActivity;
import com.solvitia.nm.campus.activity.presence.KaoqinDakaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

import java.util.stream.IntStream;

/**
 * The attendance statistics: the school master's day statistics of the students from the attendance home (校园考勤),
 * a teacher's own punch calendar and its summary from attendance management (考勤管理), and a parent's summary of the
 * child from the child's punch calendar (孩子考勤); each summary labels its figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class AttendanceStatisticsTest {

    /**
     * Created anew in startServer for each test and stopped in stopServer; the teacher test also
     * asks it how many calls a path received.
     */
    private StandInServer server;
    /**
     * Robolectric's application for the running test, used for signing in, opening modules and
     * looking up strings.
     */
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The session is started with the application, so app has to be assigned on the line
        // before.
        server = StandInSession.start(app);
        // ARouter is initialised with the same application before any test opens a screen.
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        // Pairs with the start in startServer, so each test ends with its server stopped.
        server.stop();
    }

    /** The school master opens 校园考勤 (module 113) and its students' card, the statistics screen. */
    private AttendanceDetailActivity openTheMastersStudentStatistics() throws Exception {
        // The account that these tests treat as the school master; the teacher-card test signs in
        // with it too.
        StandInSession.signIn(app, "13900000001");
        // userModule resolves the module entry from the activity's class name, and
        // ModuleEntry.open returns that screen already typed.
        AttendanceHomeActivity home = ModuleEntry.open(app, userModule(app, AttendanceHomeActivity.class.getName()));
        // waitUntil returns a boolean, and assertTrue fails the test if the layout never appears
        // within the wait.
        assertTrue(waitUntil(() -> home.findViewById(R.id.stu_layout) != null));
        home.findViewById(R.id.stu_layout).performClick();
        // The click only records the intent; getNextStartedActivity removes it from the shadow's
        // queue, so a second call would not return it again.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(AttendanceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(AttendanceDetailActivity.class, detail).setup().get();
    }

    @Test
    public void theSchoolMasterSeesTodaysStudentPunchesLateOnesCountedInTheDayStatistics() throws Exception {
        AttendanceDetailActivity statistics = openTheMastersStudentStatistics();
        // Only the first figure is waited for, and the other three are read straight after it.
        // Worked numbers: 2 valid punches plus 3 missing give the 5 expected, and the 1 late pupil
        // is counted among the 2 who punched.
        assertTrue(waitUntil(() -> text(statistics, R.id.need_dk_count_tv).equals("应打卡人数\n5人")));
        assertEquals("有效打卡人数\n2", text(statistics, R.id.dk_count_tv));
        assertEquals("缺卡人数\n3", text(statistics, R.id.un_dk_count_tv));
        assertEquals("迟到人数\n1", text(statistics, R.id.late_count_tv));
        // Being laid out is not enough: both ends of the row of tiles have to fit the 360x760 dp
        // screen that @Config sets.
        assertTrue(Finger.onScreen(statistics.findViewById(R.id.need_dk_count_tv)));
        assertTrue(Finger.onScreen(statistics.findViewById(R.id.late_count_tv)));
    }

    /** The week and month pages chart the figure their buttons pick: 迟到 the late punches, today's among them. */
    @Test
    public void theSchoolMastersWeekAndMonthPagesChartTheLatePunchesTheirButtonPicks() throws Exception {
        AttendanceDetailActivity statistics = openTheMastersStudentStatistics();
        // Page 1 pairs the 周统计 tab with AttendWeekTjFragment and page 2 pairs 月统计 with
        // AttendMonthTjFragment, and each runs the same checks.
        for (int page = 1; page <= 2; page++) {
            View tab = withText(statistics.getWindow().getDecorView(), page == 1 ? "周统计" : "月统计");
            assertTrue(Finger.onScreen(tab));
            tab.performClick();
            Class<?> pageClass = page == 1 ? AttendWeekTjFragment.class : AttendMonthTjFragment.class;
            // The page is found by its class among the activity's fragments; get() throws if the
            // tab never added it, which fails the test.
            View shown = statistics.getSupportFragmentManager().getFragments().stream()
                    .filter(pageClass::isInstance).findFirst().get().requireView();
            LineChart chart = shown.findViewById(R.id.line_charts);
            // The wait needs both the chart data and a visible 迟到 button, because the next step
            // taps that button.
            assertTrue(waitUntil(() -> chart.getData() != null && Finger.onScreen(withText(shown, "迟到"))));
            withText(shown, "迟到").performClick();
            // After the tap, the first data set is expected to be the picked series.
            LineDataSet late = chart.getData().getDataSets().get(0);
            assertEquals("迟到/人次", late.getLabel());
            // Sums the y values of all entries and compares them exactly (delta 0). For example,
            // daily values of 0, 0, 1 and 0 give 1f, which is today's one late punch, on both the
            // week page and the month page.
            assertEquals(1f, late.getEntries().stream().map(Entry::getY).reduce(0f, Float::sum), 0f);
        }
    }

    @Test
    public void theSchoolMastersMissedTileListsTheClassesAndTheirPupilsWithoutAPunch() throws Exception {
        AttendanceDetailActivity statistics = openTheMastersStudentStatistics();
        // The same 3 as in the day figures, waited for because this screen is a new instance.
        assertTrue(waitUntil(() -> text(statistics, R.id.un_dk_count_tv).equals("缺卡人数\n3")));
        assertTrue(Finger.onScreen(statistics.findViewById(R.id.un_dk_count_tv)));
        statistics.findViewById(R.id.un_dk_count_tv).performClick();
        Intent next = shadowOf(statistics).getNextStartedActivity();
        assertEquals(AttendDkDayDetailActivity.class.getName(), next.getComponent().getClassName());

        // Kept as a controller, not just the activity, so that recreate() can be called on it
        // further down.
        ActivityController<AttendDkDayDetailActivity> detail = Robolectric.buildActivity(AttendDkDayDetailActivity.class, next).setup();
        // the screen recreated (as on a rotation) queries the same day again
        assertTrue(waitUntil(() -> pageShowing(detail.get(), "未打卡人数", "一年级2班") != null));
        // recreate() tears down and rebuilds the activity, so missed is a new instance whose pages
        // must query and fill in again.
        AttendDkDayDetailActivity missed = detail.recreate().get();
        assertTrue(waitUntil(() -> pageShowing(missed, "未打卡人数", "一年级2班") != null));
        // Looked up again because the waits above keep no result; page is the class list itself.
        View page = pageShowing(missed, "未打卡人数", "一年级2班");
        // Opening a class row is expected to list its pupils, which shows up only after the wait.
        ModuleEntry.itemWithText(page, "一年级2班").performClick();
        assertTrue(waitUntil(() -> shows(page, "赵小刚")));

        // a pupil's own day: 郑小雨 of 二年级2班 in the students' group, not the master's
        RecyclerView classes = page.findViewById(R.id.recycler_view);
        classes.scrollToPosition(classes.getAdapter().getItemCount() - 1);
        // The row may be bound only after the scroll is laid out, hence the wait before the tap.
        assertTrue(waitUntil(() -> ModuleEntry.itemWithText(page, "二年级2班") != null));
        ModuleEntry.itemWithText(page, "二年级2班").performClick();
        assertTrue(waitUntil(() -> shows(page, "郑小雨")));
        Finger.tap(ModuleEntry.itemWithText(page, "郑小雨"));
        // The intent is popped from missed, the recreated instance, because the tap was made on
        // its view.
        AttendUserDetailActivity pupil = Robolectric.buildActivity(AttendUserDetailActivity.class,
                shadowOf(missed).getNextStartedActivity()).setup().get();
        // The pupil screen's day page is picked by class, as on the master's pages.
        View day = pupil.getSupportFragmentManager().getFragments().stream()
                .filter(AttendUserDayTjFragment.class::isInstance).findFirst().get().requireView();
        // The group name must be the students' group, not the group the signed-in master belongs
        // to.
        assertTrue(waitUntil(() -> "学生考勤组".equals(String.valueOf(((TextView) day.findViewById(R.id.tv_group_name)).getText()))));
        // All three counts are zero for a pupil who appears on the missed list.
        assertEquals("打卡0次，早退0次，迟到0次", String.valueOf(((TextView) day.findViewById(R.id.tv_statistics)).getText()));
        assertTrue(Finger.onScreen(day.findViewById(R.id.tv_statistics)));
    }

    /** The master's teacher card: 有效打卡 opens the teachers' day detail, which a recreation keeps. */
    @Test
    public void theSchoolMastersTeacherDayDetailShowsTheSamePunchesAfterTheScreenIsRecreated() throws Exception {
        StandInSession.signIn(app, "13900000001");
        AttendanceHomeActivity home = ModuleEntry.open(app, userModule(app, AttendanceHomeActivity.class.getName()));
        // Unlike stu_layout, this tile has to be both present and shown before it is clicked.
        assertTrue(waitUntil(() -> home.findViewById(R.id.tch_layout) != null && home.findViewById(R.id.tch_layout).isShown()));
        home.findViewById(R.id.tch_layout).performClick();
        AttendanceDetailActivity statistics = Robolectric.buildActivity(AttendanceDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // startsWith pins only the leading figure of 1 and leaves the rest of the text free.
        assertTrue(waitUntil(() -> text(statistics, R.id.dk_count_tv).startsWith("有效打卡人数\n1")));
        Finger.tap(statistics.findViewById(R.id.dk_count_tv));
        Intent next = shadowOf(statistics).getNextStartedActivity();
        assertEquals(TchAttendDkDayDetailActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<TchAttendDkDayDetailActivity> detail = Robolectric.buildActivity(TchAttendDkDayDetailActivity.class, next).setup();
        // pageShowing needs all four texts inside one fragment's view, so a header alone does not
        // pass.
        assertTrue(waitUntil(() -> pageShowing(detail.get(), "姓名", "部门", "打卡情况", "李华") != null));
        TchAttendDkDayDetailActivity punched = detail.recreate().get();
        // The recreated instance must show the same column headers and the same row, which means
        // it queried the day again.
        assertTrue(waitUntil(() -> pageShowing(punched, "姓名", "部门", "打卡情况", "李华") != null));
    }

    @Test
    public void aTeacherSeesTodaysPunchOnTheOwnCalendarAndTheDayPunchedInTheSummary() throws Exception {
        // The account that this test treats as a teacher and class head.
        StandInSession.signIn(app, "13900000002");
        KaoqinGuanliActivity home = ModuleEntry.open(app, userModule(app, KaoqinGuanliActivity.class.getName()));
        assertTrue(waitUntil(() -> Finger.onScreen(home.findViewById(R.id.ll_kaoqin_guanli_kaoqin_daka))));
        // the class head's 更多 menu: 导出 and 学生管理, no blank rows; 导出 opens the export help, which shows its texts
        assertTrue(ModuleEntry.waitForCalls(app));
        Finger.tap(home.findViewById(R.id.ll_more_contaienr));
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_student_manage) != null && home.findViewById(R.id.tv_student_manage).isShown()));
        // Fails if either of the other rows is shown, which is the check that no blank rows
        // appear.
        assertFalse(home.findViewById(R.id.tv_group).isShown() || home.findViewById(R.id.tv_leave_at_school).isShown());
        Finger.tap(home.findViewById(R.id.tv_export));
        Intent toHelp = shadowOf(home).getNextStartedActivity();
        assertEquals(AttendanceDataExportActivity.class.getName(), toHelp.getComponent().getClassName());
        AttendanceDataExportActivity help = Robolectric.buildActivity(AttendanceDataExportActivity.class, toHelp).setup().get();
        // Each of the five views must be on screen and hold a non-empty text.
        for (int id : new int[] {R.id.tv_middle_title, R.id.tv_export, R.id.tv_how_export, R.id.tv_solution, R.id.tv_what_export}) {
            assertTrue(Finger.onScreen(help.findViewById(id)) && !text(help, id).isEmpty());
        }
        assertTrue(text(help, R.id.tv_solution).contains("生成报表"));
        // the help's ‹ leaves it
        Finger.tap(help.findViewById(R.id.ll_finish_activity));
        // The back row finishes the help screen rather than opening another one.
        assertTrue(help.isFinishing());
        // 数据说明 closes on 我知道了; the unit picker closes on 取消
        Finger.tap(home.findViewById(R.id.tv_data_usage));
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_confirm) != null && home.findViewById(R.id.tv_confirm).isShown()));
        assertEquals("我知道了", text(home, R.id.tv_confirm));
        Finger.tap(home.findViewById(R.id.tv_confirm));
        // The dialog counts as closed whether its confirm view is removed or merely hidden.
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_confirm) == null || !home.findViewById(R.id.tv_confirm).isShown()));
        Finger.tap(home.findViewById(R.id.tv_options));
        // getLatestDialog returns the most recently shown dialog, which is taken to be the picker
        // that tv_options has just opened.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Finger.tap(picker.findViewById(R.id.tv_popup_quxiao));
        assertFalse(picker.isShowing());
        Finger.tap(home.findViewById(R.id.ll_kaoqin_guanli_kaoqin_daka));
        assertTrue(waitUntil(() -> Finger.onScreen(home.findViewById(R.id.tv_kaoqin_guanli_qingjia_shuju_tongji))));
        // no teacher of his punched today: the day ring's 已打卡 list says so in words
        assertTrue(waitUntil(() -> !shows(home.getWindow().getDecorView(), app.getString(R.string.group_setting_loading))));
        // his teachers' 未绑卡 tile and the page it opens agree: nobody without a card
        assertTrue(waitUntil(() -> "0".equals(text(home, R.id.tv_unbind_card_num))));
        Finger.tap(home.findViewById(R.id.tv_unbind_card));
        NotBindCardSummaryActivity cards = Robolectric.buildActivity(NotBindCardSummaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // At least one call to the card-binding path is required, so an empty list cannot be just
        // the state before the answer.
        assertTrue(waitUntil(() -> server.calls("/wisdom/group/unitCardBindingSituation") > 0
                && !shows(cards.getWindow().getDecorView(), app.getString(R.string.group_setting_loading))));
        // The adapter is cast to BaseQuickAdapter to reach its data; an empty list agrees with the
        // tile's 0.
        assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) cards.findViewById(R.id.rv_container)).getAdapter()).getData().isEmpty());
        Finger.tap(home.findViewById(R.id.custom_circle_bar));
        // The ring opens the punched-in list, which must show 暂无数据 because no teacher punched.
        PunchedInSummaryActivity none = Robolectric.buildActivity(PunchedInSummaryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(waitUntil(() -> Finger.onScreen(withText(none.getWindow().getDecorView(), "暂无数据"))));
        home.findViewById(R.id.tv_kaoqin_guanli_qingjia_shuju_tongji).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AttendanceTeacherCalendarActivity.class.getName(), next.getComponent().getClassName());

        AttendanceTeacherCalendarActivity calendar = Robolectric.buildActivity(AttendanceTeacherCalendarActivity.class, next).setup().get();
        // The calendar's header joins a label and the group name with " : ".
        assertTrue(waitUntil(() -> text(calendar, R.id.tv_group_name).equals("所属考勤组 : 教师考勤组")));
        // One punch today and no late or early ones, given in the order 打卡, 迟到, 早退.
        assertEquals("出勤统计 ： 打卡1次，迟到0次，早退0次", text(calendar, R.id.tv_sign_in_time));
        // 李华's punch of the day reads as an arrival, in words
        assertTrue(waitUntil(() -> calendar.findViewById(R.id.tv_in_door) != null && "进校".equals(text(calendar, R.id.tv_in_door))));
        assertEquals("正常", text(calendar, R.id.tv_status));
        assertEquals("李华", text(calendar, R.id.tv_middle_title));
        assertTrue(Finger.onScreen(calendar.findViewById(R.id.tv_solution)));
        calendar.findViewById(R.id.tv_solution).performClick();
        Intent summary = shadowOf(calendar).getNextStartedActivity();
        assertEquals(AttendanceSummaryActivity.class.getName(), summary.getComponent().getClassName());

        AttendanceSummaryActivity month = Robolectric.buildActivity(AttendanceSummaryActivity.class, summary).setup().get();
        // 1天 is the single punched day this month.
        assertTrue(waitUntil(() -> text(month, R.id.tv_clocked_in_num).equals("1天")));
        assertEquals("教师考勤组", text(month, R.id.tv_default_group));
        // All ten labels must appear somewhere in the window.
        assertTrue(shows(month.getWindow().getDecorView(), "考勤组", "出勤天数", "未打卡天数", "迟到次数", "早退次数", "缺卡次数",
                "请假次数", "请假天数", "打卡记录", "考勤卡号"));
        // the calendar's ‹ leaves it
        Finger.tap(calendar.findViewById(R.id.ll_finish_activity));
        // Closing the calendar leaves the summary screen, month, in use for the steps below.
        assertTrue(calendar.isFinishing());
        // the month before: 未打卡天数 lists its every weekday, and its last row scrolls whole into view; the screen asks
        // for this month twice as it opens, and the later answer comes before the tap, else it lands after the month before's
        assertTrue(ModuleEntry.waitForCalls(app) && waitUntil(() -> loaded(month)));
        // The previous-month button is tapped only once no popup covers it.
        Finger.tap(month.findViewById(R.id.ll_pre_container));
        // Moving to the previous month brings a new answer, so its popup must go too before the
        // next tap; 0天 shows that month has no punched day.
        assertTrue(waitUntil(() -> text(month, R.id.tv_clocked_in_num).equals("0天") && loaded(month)));
        Finger.tap(month.findViewById(R.id.ll_not_clocked_in_container));
        NotClockedInDaysActivity missed = Robolectric.buildActivity(NotClockedInDaysActivity.class, shadowOf(month).getNextStartedActivity()).setup().get();
        RecyclerView days = missed.findViewById(R.id.rv_not_clocked_in_days_container);
        // 20 is a floor that holds for any month: a 28-day February has four full weeks, so 20
        // weekdays, and every other month has more.
        assertTrue(waitUntil(() -> days.getAdapter().getItemCount() >= 20));
        days.scrollToPosition(days.getAdapter().getItemCount() - 1);
        // The last row must be fully on screen after the scroll, not just bound.
        assertTrue(waitUntil(() -> Finger.onScreen(days.getLayoutManager().findViewByPosition(days.getAdapter().getItemCount() - 1))));

        // 校园考勤's 我的考勤 → 日统计: the punch row and the 打卡…次 line below the calendar, reached by a swipe
        AttendanceHomeActivity attendance = ModuleEntry.open(app, userModule(app, AttendanceHomeActivity.class.getName()));
        // the pages' loading popups cover the screen until their answers come: a tap before lands on one
        assertTrue(waitUntil(() -> loaded(attendance)));
        Finger.tap(withText(attendance.getWindow().getDecorView(), "我的考勤"));
        // The day page is the first child fragment of the 我的考勤 tab's fragment; get(0) relies on it
        // being first in that child manager.
        View day = attendance.getSupportFragmentManager().getFragments().stream().filter(TabAttendanceMeFragment.class::isInstance)
                .findFirst().get().getChildFragmentManager().getFragments().get(0).requireView();
        TextView statistics = day.findViewById(R.id.tv_statistics);
        // The count matches the single punch the calendar showed, and the line must be on screen
        // after the swipe.
        assertTrue(waitUntil(() -> "打卡1次，早退0次，迟到0次".equals(String.valueOf(statistics.getText())) && Finger.onScreen(statistics)));
        // The punch row is found by its time.
        assertTrue(Finger.onScreen(ModuleEntry.itemWithText(day, "07:31:02")));
    }

    @Test
    public void aParentSeesTheChildsPunchedDayLabelledInTheSummaryOfTheChildsCalendar() throws Exception {
        // The account that this test treats as a parent.
        StandInSession.signIn(app, "13800000002");
        KaoqinDakaActivity calendar = ModuleEntry.open(app, userModule(app, KaoqinDakaActivity.class.getName()));
        // Waits for the child's name, which shows that the calendar has its answer.
        assertTrue(waitUntil(() -> "陈小红".equals(text(calendar, R.id.stuName))));
        assertTrue(Finger.onScreen(withText(calendar.getWindow().getDecorView(), "考勤统计")));
        withText(calendar.getWindow().getDecorView(), "考勤统计").performClick();
        Intent next = shadowOf(calendar).getNextStartedActivity();
        com.solvitia.nm.campus.activity.presence.AttendanceSummaryActivity summary = Robolectric.buildActivity(
                com.solvitia.nm.campus.activity.presence.AttendanceSummaryActivity.class, next).setup().get();
        // 1天 and a cleared popup together, so the taps below are not swallowed.
        assertTrue(waitUntil(() -> text(summary, R.id.tv_clocked_in_num).equals("1天") && loaded(summary)));
        // The tile that holds the figure; 出勤天数 must label that same tile, not merely appear
        // elsewhere.
        View days = (View) summary.findViewById(R.id.tv_clocked_in_num).getParent();
        assertTrue(shows(days, "出勤天数"));
        assertTrue(shows(summary.getWindow().getDecorView(), "学生考勤组", "迟到次数", "早退次数", "请假次数", "打卡记录"));
        // 早退次数 lists the child's early punch of the day; 请假次数's screen leaves by its ‹
        assertTrue(ModuleEntry.waitForCalls(app));
        Finger.tap(summary.findViewById(R.id.ll_early_num_container));
        // Both the title and the punch time of the day must be shown on the early-leave screen.
        LeaveEarlyDaysActivity early = Robolectric.buildActivity(LeaveEarlyDaysActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        assertTrue(waitUntil(() -> shows(early.getWindow().getDecorView(), "早退次数", "15:20:05")));
        Finger.tap(summary.findViewById(R.id.ll_ask_for_leave_container));
        AskForLeaveDaysActivity leaves = Robolectric.buildActivity(AskForLeaveDaysActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        // Only the back row is checked on the leave screen, not its content.
        Finger.tap(leaves.findViewById(R.id.ll_finish_activity));
        assertTrue(leaves.isFinishing());
        // the child's calendar's ‹ leaves it
        Finger.tap(calendar.findViewById(R.id.rl_back));
        assertTrue(calendar.isFinishing());
    }

    /** True once the screen's loading popup has gone: it covers the screen until its answer comes, and a tap before lands on it. */
    private static boolean loaded(android.app.Activity screen) {
        // Only the decor view's direct children are checked, because the popup is looked for at
        // that level.
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        // noneMatch is also true for a decor view with no children.
        return IntStream.range(0, decor.getChildCount()).noneMatch(i -> decor.getChildAt(i) instanceof LoadingPopupView);
    }

    /** The view of the screen's page (a fragment of its pager) that shows these texts, or null. */
    private static View pageShowing(androidx.fragment.app.FragmentActivity screen, String... texts) {
        // getView is null for a fragment without a view, and such fragments are skipped; the first
        // match in the manager's order wins.
        return screen.getSupportFragmentManager().getFragments().stream().map(androidx.fragment.app.Fragment::getView)
                .filter(view -> view != null && shows(view, texts)).findFirst().orElse(null);
    }

    private static String text(android.app.Activity screen, int id) {
        // String.valueOf turns a null text into "null", so comparisons never throw on it; an id
        // that is not a TextView throws ClassCastException instead.
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }
}
