/*
 * Drives the attendance groups screen end to end under Robolectric, against a server session
 * started before the test and stopped after it. The test signs in, opens the attendance home
 * through the user's module, reaches GroupSettingActivity from the home's menu, checks the
 * teachers' summary, picks a late allowance and waits for the success toast. It then builds a
 * second screen from the same intent and expects that one to read the chosen allowance.
 */
package com.solvitia.nm.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;
import static standin.ModuleEntry.withText;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.attendance.AttendanceHomeActivity;
import com.solvitia.nm.campus.activity.attendance.GroupSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The school master opens the attendance groups from the attendance home's "更多" menu, sees the school's summary and
 * sets the late allowance; the groups screen shows it when opened again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class GroupSettingTest {

    private StandInServer server;
    private Application app;

    /**
     * The application is fetched first because the session start takes it; ARouter is initialised
     * before any screen is opened.
     */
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
    public void theSchoolMastersLateAllowanceIsStoredAndShownOnTheGroupsScreen() throws Exception {
        StandInSession.signIn(app, "13900000001");
        AttendanceHomeActivity home = ModuleEntry.open(app, userModule(app, AttendanceHomeActivity.class.getName()));
        assertTrue(waitUntil(() -> home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).isShown()));
        home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).performClick();
        // tv_group belongs to the menu that the top-right click opens, so it may not exist yet;
        // the null check keeps the wait from throwing.
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_group) != null && home.findViewById(R.id.tv_group).isShown()));
        Finger.tap(home.findViewById(R.id.tv_group));
        // Robolectric only records the intent that the tap started; the test takes that intent
        // here and builds the screen itself.
        Intent groups = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupSettingActivity.class.getName(), groups.getComponent().getClassName());

        GroupSettingActivity setting = Robolectric.buildActivity(GroupSettingActivity.class, groups).setup().get();
        assertTrue(waitUntil(() -> shows(setting.getWindow().getDecorView(), "学生考勤组", "教师考勤组")));
        TextView teachers = setting.findViewById(R.id.tv_teacher_group);
        // The backreference \1 makes the participating count equal the school-wide one:
        // "全校教师3人，参与考勤3人，共1个考勤组" passes, while "…3人，参与考勤2人…" does not. The current text is the
        // failure message.
        assertTrue(teachers.getText().toString(), waitUntil(() -> teachers.getText().toString().matches("全校教师(\\d+)人，参与考勤\\1人，共1个考勤组")));
        Finger.tap(setting.findViewById(R.id.ll_delay_allowed));
        assertTrue(waitUntil(() -> withText(setting.getWindow().getDecorView(), "5分钟") != null));
        withText(setting.getWindow().getDecorView(), "5分钟").performClick();
        assertTrue(waitUntil(() -> ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), "规则修改成功")));
        Finger.tap(setting.findViewById(R.id.ll_finish_activity));
        assertTrue(setting.isFinishing());

        // This is a new instance built from the same intent, so the 5分钟 it must show cannot come
        // from the first screen's views.
        GroupSettingActivity again = Robolectric.buildActivity(GroupSettingActivity.class, groups).setup().get();
        assertTrue(waitUntil(() -> "5分钟".equals(((TextView) again.findViewById(R.id.tv_delay_min)).getText().toString())));
    }
}
