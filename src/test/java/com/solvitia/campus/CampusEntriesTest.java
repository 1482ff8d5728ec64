package com.solvitia.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;

import android.app.Application;
import android.view.View;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.attendance.AttendanceHomeActivity;
import com.solvitia.campus.ui.leave.TchAttendMenuActivity;
import com.solvitia.nm.campus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The campus part's entries, opened from the signed-in teacher's module list against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class CampusEntriesTest {

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        // No sign-in happens here, so the leave test can sign in as two different accounts in
        // turn.
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openAttendanceFromItsModuleShowsTheSchoolAndTheTeachersOwnPunches() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // Finds the signed-in user's module that targets the attendance home screen and opens it.
        AttendanceHomeActivity home = ModuleEntry.open(app, userModule(app, AttendanceHomeActivity.class.getName()));

        // Waits for the teacher's punch summary, which also means the screen's data has arrived.
        assertTrue(waitUntil(() -> shows(home.getWindow().getDecorView(), "打卡1次，早退0次，迟到0次")));
        assertTrue(shows(home.getWindow().getDecorView(), "教师考勤组"));
        // the class head sees the student card and the approvals menu ("更多")
        assertTrue(waitUntil(() -> home.findViewById(R.id.tch_layout).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, home.findViewById(R.id.stu_layout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).getVisibility());
    }

    @Test
    public void openLeaveMenuFromItsModuleShowsTheAdminEntriesToTheSchoolMasterOnly() throws Exception {
        // This account is the one the test expects to see the admin entries.
        StandInSession.signIn(app, "13900000001");
        TchAttendMenuActivity master = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        // The attendance setting entry becoming visible marks the end of the wait for this
        // account's data.
        assertTrue(waitUntil(() -> master.findViewById(R.id.attend_setting_text).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, master.findViewById(R.id.leave_data_statistics_report).getVisibility());

        // Signs in as the teacher again, and a new menu screen is opened for that account.
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        TchAttendMenuActivity teacher = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        // The teacher gets neither the attendance setting entry nor the teacher setting entry.
        assertTrue(waitUntil(() -> teacher.findViewById(R.id.attend_setting_text).getVisibility() == View.GONE));
        assertEquals(View.GONE, teacher.findViewById(R.id.attend_tch_setting_text).getVisibility());
    }
}
