package com.solvitia.nm.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;
import static standin.ModuleEntry.withText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvitia.jxq.HostedJxqApplication;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.network.OkHttpUtil;
import com.solvitia.campus.ui.attendance.LeaveDataStatisticsReportActivity;
import com.solvitia.campus.ui.attendance.ReportDownActivity;
import com.solvitia.campus.ui.attendance.fragments.LeaveDayStatisticsFragment;
import com.solvitia.campus.ui.attendance.fragments.LeaveWeekStatisticsFragment;
import com.solvitia.campus.ui.leave.LeaveDetailActivity;
import com.solvitia.campus.ui.leave.TchAttendMenuActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinApproveActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinLeaveQueryActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinShenpiJiluActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinShujuTongjiActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinWoTijiaoDeJiatiaoActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinWoyaoQingjiaActivity;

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
 * A teacher asks leave for himself from the leave menu (发起请假, 为自己请假) and finds it among the slips he filed, under
 * 我的假条 and not under 学生请假;
 * the school master approves it, and his approval records, the leave query and the leave statistics show it; the
 * school master exports the teachers' leaves from the leave statistics report (请假数据统计报表) and finds the report
 * among his reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class TeacherLeaveTest {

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
    public void aTeachersOwnLeaveIsListedInHisSlipsWaitingForApproval() throws Exception {
        KaoqinWoTijiaoDeJiatiaoActivity slips = fileOwnLeave();
        View decor = slips.getWindow().getDecorView();
        assertTrue(waitUntil(() -> shows(decor, "李华", "待审核")));
        // the tabs: no pupil's leave under 学生请假, his own under 我的假条
        Finger.tap(slips.findViewById(R.id.ll_kaoqin_wo_tijiao_de_jiatiao_xuesheng_qingjia));
        assertTrue(waitUntil(() -> !shows(decor, "李华")));
        Finger.tap(slips.findViewById(R.id.ll_kaoqin_wo_tijiao_de_jiatiao_wode_jiatiao));
        assertTrue(waitUntil(() -> shows(decor, "李华", "待审核")));
        // the bar's title, and its ‹ leaves the slips
        assertEquals("我提交的", text(slips, R.id.tv_middle_title));
        Finger.tap(slips.findViewById(R.id.ll_finish_activity));
        assertTrue(slips.isFinishing());
    }

    @Test
    public void theSchoolMasterApprovesItAndFindsItInRecordsQueryAndStatistics() throws Exception {
        fileOwnLeave();
        StandInSession.signIn(app, "13900000001");
        TchAttendMenuActivity menu = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        menu.findViewById(R.id.approve_text).performClick();
        KaoqinApproveActivity todo = next(menu, KaoqinApproveActivity.class);
        ListView list = todo.findViewById(R.id.lv_kaoqin_guanli);
        assertTrue(waitUntil(() -> shows(list, "李华")));
        list.performItemClick(list.getChildAt(0), 0, 0);
        LeaveDetailActivity detail = next(todo, LeaveDetailActivity.class);
        assertTrue(waitUntil(() -> visible(detail, R.id.approve_layout)));
        detail.findViewById(R.id.confirm_btn).performClick();
        assertTrue(waitUntil(() -> StudentLeaveTest.dialog(detail, "show_approve_dialog") != null));
        // the check box beside the reason says it sends a text message
        android.widget.CheckBox sms = StudentLeaveTest.dialog(detail, "show_approve_dialog").findViewById(R.id.check_box);
        assertEquals("发送短信", sms.getText().toString());
        Finger.tap(sms);
        assertTrue(sms.isChecked());
        Finger.tap(StudentLeaveTest.dialog(detail, "show_approve_dialog").findViewById(R.id.button));
        assertTrue(waitUntil(() -> visible(detail, R.id.status_layout)));

        menu.findViewById(R.id.approve_recode_text).performClick();
        KaoqinShenpiJiluActivity records = next(menu, KaoqinShenpiJiluActivity.class);
        assertTrue(waitUntil(() -> shows(records.getWindow().getDecorView(), "李华（教师）", "已通过")));
        // the records' 周 tab and its ‹ arrow: this week lists the leave, the week before does not
        // the week's answer is in before ‹ asks for the week before, so it can't come last and refill the list
        okhttp3.Dispatcher calls = OkHttpUtil.Companion.getInstance().getOkHttpClient().dispatcher();
        Finger.tap(records.findViewById(R.id.tv_kaoqin_shenpi_jilu_zhou));
        assertTrue(waitUntil(() -> calls.runningCallsCount() == 0 && shows(records.getWindow().getDecorView(), "李华（教师）")));
        Finger.tap(records.findViewById(R.id.rl_kaoqin_shenpi_jilu_jiantou_left));
        assertTrue(waitUntil(() -> !shows(records.getWindow().getDecorView(), "李华（教师）")));
        assertEquals("审批记录", text(records, R.id.tv_middle_title));
        assertTrue(Finger.onScreen(records.findViewById(R.id.tv_topbar_right)));
        Finger.tap(records.findViewById(R.id.ll_finish_activity));
        assertTrue(records.isFinishing());
        menu.findViewById(R.id.leave_query_text).performClick();
        KaoqinLeaveQueryActivity query = next(menu, KaoqinLeaveQueryActivity.class);
        assertTrue(ModuleEntry.waitForTexts(query, texts -> texts.stream().anyMatch(t -> t.contains("李华"))).stream().anyMatch(t -> t.contains("李华")));
        assertEquals("请假名单", text(query, R.id.tv_middle_title));
        Finger.tap(query.findViewById(R.id.ll_finish_activity));
        assertTrue(query.isFinishing());
        menu.findViewById(R.id.leave_tongji_text).performClick();
        KaoqinShujuTongjiActivity statistics = next(menu, KaoqinShujuTongjiActivity.class);
        assertTrue(waitUntil(() -> "1".equals(text(statistics, R.id.tv_kaoqin_shuju_tongji_qingjia_renshu_active))));
    }

    @Test
    public void theSchoolMasterExportsTheTeachersLeavesAndFindsTheReportAmongHisReports() throws Exception {
        fileOwnLeave();
        StandInSession.signIn(app, "13900000001");
        TchAttendMenuActivity menu = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        // the menu takes taps once its loading (the master's rights) is over
        assertTrue(ModuleEntry.waitForCalls(app));
        Finger.tap(menu.findViewById(R.id.leave_data_statistics_report));
        LeaveDataStatisticsReportActivity report = next(menu, LeaveDataStatisticsReportActivity.class);
        Fragment today = report.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LeaveDayStatisticsFragment).findFirst().get();
        // the week page's arrows turn the week back and on; its figures scroll into view
        View week = report.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LeaveWeekStatisticsFragment).findFirst().get().requireView();
        androidx.viewpager.widget.ViewPager pages = report.findViewById(R.id.view_pager);
        Finger.tap(withText(report.getWindow().getDecorView(), "周统计"));
        // a tap lands on the page once the pager rests on it
        assertTrue(waitUntil(() -> Finger.onScreen(week) && pages.getScrollX() == pages.getWidth()));
        TextView weekDates = week.findViewById(R.id.week_date_tv);
        String thisWeek = weekDates.getText().toString();
        Finger.tap(week.findViewById(R.id.date_left_btn));
        assertTrue(waitUntil(() -> !thisWeek.equals(weekDates.getText().toString())));
        Finger.tap(week.findViewById(R.id.date_right_btn));
        assertTrue(waitUntil(() -> thisWeek.equals(weekDates.getText().toString())));
        assertTrue(Finger.onScreen(week.findViewById(R.id.tv_ended_rate)));
        Finger.tap(withText(report.getWindow().getDecorView(), "日统计"));
        assertTrue(waitUntil(() -> Finger.onScreen(today.requireView()) && pages.getScrollX() == 0));
        // its mark beside 其他 tells the other leave types
        Finger.tap(today.requireView().findViewById(R.id.tv_reason_tip));
        assertTrue(waitUntil(() -> shows(shadowOf(app).getLatestPopupWindow().getContentView(), "其他类型假期包括：年假、婚假、产假、丧假、探亲假、公假")));
        shadowOf(app).getLatestPopupWindow().dismiss();
        assertTrue(waitUntil(() -> "教师请假总人数".equals(text(today.requireView(), R.id.tv_total_person_text))));
        // its date row opens the day picker
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Finger.tap(today.requireView().findViewById(R.id.day_ll));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker != null && picker != before && picker.isShowing());
        picker.dismiss();
        // the day page lies in the pager under the title and tab bars, its 查看明细 on the phone's screen
        Finger.tap(today.requireView().findViewById(R.id.btn_detail));
        com.solvitia.campus.ui.attendance.LeaveDetailActivity detail = next(report, com.solvitia.campus.ui.attendance.LeaveDetailActivity.class);
        // its tabs turn the pager: the pupils' details, then back to the teachers' for the export
        androidx.viewpager.widget.ViewPager pager = detail.findViewById(R.id.view_pager);
        // 选择时间 opens the calendar, whose ‹ and › turn its month
        Finger.tap(detail.findViewById(R.id.select_date));
        View calendar = shadowOf(app).getLatestPopupWindow().getContentView();
        String month = text(calendar, R.id.calendar_date);
        Finger.tap(calendar.findViewById(R.id.left_btn));
        assertTrue(!month.equals(text(calendar, R.id.calendar_date)));
        Finger.tap(calendar.findViewById(R.id.right_btn));
        assertEquals(month, text(calendar, R.id.calendar_date));
        shadowOf(app).getLatestPopupWindow().dismiss();
        Finger.tap(withText(detail.getWindow().getDecorView(), "学生请假数据明细"));
        assertTrue(waitUntil(() -> pager.getCurrentItem() == 1));
        Finger.tap(withText(detail.getWindow().getDecorView(), "教师请假数据明细"));
        assertTrue(waitUntil(() -> pager.getCurrentItem() == 0));

        Finger.tap(detail.findViewById(R.id.title_view).findViewById(R.id.tv_top_right));
        assertTrue(waitUntil(() -> StudentLeaveTest.dialog(detail, "show_export_report_dialog") != null));
        Finger.tap(ModuleEntry.itemWithText(StudentLeaveTest.dialog(detail, "show_export_report_dialog"), "生成报表"));
        assertTrue(waitUntil(() -> StudentLeaveTest.dialog(detail, "show_kaoqin_download") != null));
        View states = StudentLeaveTest.dialog(detail, "show_kaoqin_download");
        states.findViewById(R.id.not_start_ch).performClick();
        states.findViewById(R.id.leaveing_ch).performClick();
        states.findViewById(R.id.done_btn).performClick();
        // the report list opens a moment after the report is asked for
        assertTrue(waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(detail).peekNextStartedActivity() != null;
        }));
        ReportDownActivity reports = next(detail, ReportDownActivity.class);
        assertTrue(waitUntil(() -> shows(reports.getWindow().getDecorView(), "教师请假明细", "下载")));
        // the bar's title, and its ‹ leaves the reports
        assertTrue(shows(reports.findViewById(R.id.title_view), "报表生成记录", "刷新"));
        Finger.tap(reports.findViewById(R.id.iftv_top_left));
        assertTrue(reports.isFinishing());
    }

    /** 李华 files a leave for himself from now to the picked end, through the leave menu's 发起请假. */
    private KaoqinWoTijiaoDeJiatiaoActivity fileOwnLeave() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        TchAttendMenuActivity menu = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        menu.findViewById(R.id.iv_kaoqin_guanli_faqi).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_window_jiaoshi_qingjia).performClick();
        KaoqinWoyaoQingjiaActivity form = next(menu, KaoqinWoyaoQingjiaActivity.class);
        // the approver and the leave types come from the server, each by its own call: the first type is shown picked
        assertTrue(waitUntil(() -> "王建国".equals(text(form, R.id.tv_kaoqin_woyao_qingjia_jiatiao_shenpi))
                && "病假".equals(text(form, R.id.tv_kaoqin_woyao_qingjia_teacher_qingjia_leixin_active))));
        // none of a pupil's choices: boarding, leaving school, symptoms
        View decor = form.getWindow().getDecorView();
        assertTrue(withText(decor, "住校") == null && withText(decor, "需要离校") == null && withText(decor, "发烧") == null);
        // the form scrolls down to its start choices
        assertTrue(Finger.onScreen(withText(decor, "自定义时间")));
        assertTrue(Finger.onScreen(withText(decor, "现在")));
        withText(decor, "现在").performClick();
        form.findViewById(R.id.ll_qingjia_jieshu_shijian).performClick();
        // it ends tomorrow, so a minute turning before 提交 leaves its start before its end
        StudentLeaveTest.turnDays(org.robolectric.shadows.ShadowDialog.getLatestDialog(), 1);
        StudentLeaveTest.confirmTimePicker();
        form.findViewById(R.id.tv_qingjia_tijiao).performClick();
        assertTrue(waitUntil(() -> form.getWindow().getDecorView().findViewById(R.id.tv_confirm) != null));
        form.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        return next(form, KaoqinWoTijiaoDeJiatiaoActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }
}
