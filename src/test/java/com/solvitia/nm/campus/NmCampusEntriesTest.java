/*
 * Opens each campus entry the way a user does, from the module in the signed-in user's list whose
 * entrance is that screen's class, and checks the first data the screen loads from the
 * StandInServer. The mobile passed to StandInSession.signIn decides the role and so the modules.
 * userModule fails with an AssertionError when the user has no such module, which one test relies
 * on. Each test gets a new server in startServer, and stopServer waits for pending calls before
 * stopping it.
 */
package com.solvitia.nm.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.attendance.AttendanceHomeActivity;
import com.solvitia.nm.campus.activity.dormitory.DormitoryEntranceActivity;
import com.solvitia.nm.campus.activity.locker.LockerActivity;
import com.solvitia.nm.campus.activity.lockertea.LockerTeaActivity;
import com.solvitia.nm.campus.activity.presence.KaoqinDakaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The nm campus part's entries (attendance calendar, dormitories, lockers), opened from the signed-in user's module
 * list against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class NmCampusEntriesTest {

    /**
     * The parent account used by two tests.
     */
    private static final String PARENT_MOBILE = "13800000001";

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        ARouter.init(app);
    }

    @After
    public void stopServer() throws InterruptedException {
        // the screens' calls are answered first: a call failing on the stopped server would toast in the next test
        ModuleEntry.waitForCalls(app);
        server.stop();
    }

    /**
     * The view is cast without a check, so the id must name a TextView in the screen's layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openAttendanceCalendarFromItsModuleShowsTheChildsPunchesToday() throws Exception {
        StandInSession.signIn(app, PARENT_MOBILE);
        KaoqinDakaActivity calendar = ModuleEntry.open(app, userModule(app, KaoqinDakaActivity.class.getName()));

        // The count loads from the server, so it is waited for; the name and temperature are read
        // afterwards without waiting.
        assertTrue(waitUntil(() -> "1".equals(text(calendar, R.id.dakaNumber))));
        assertEquals("刘小明", text(calendar, R.id.stuName));
        assertTrue(shows(calendar.getWindow().getDecorView(), "体温为：36.5"));
    }

    /** A parent of two finds both children in the popup of the calendar's name, to switch between them. */
    @Test
    public void aParentOfTwoFindsBothChildrenInTheCalendarsNamePopup() throws Exception {
        // A parent of two; the first child's name is waited for before it is tapped.
        StandInSession.signIn(app, "13800000003");
        KaoqinDakaActivity calendar = ModuleEntry.open(app, userModule(app, KaoqinDakaActivity.class.getName()));
        assertTrue(waitUntil(() -> "赵小刚".equals(text(calendar, R.id.stuName))));
        Finger.tap(calendar.findViewById(R.id.stuName));
        // Robolectric keeps the last popup window shown, and the list inside it holds the
        // children's names.
        ListView names = Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popup_classzone_classlv);
        assertEquals(2, names.getAdapter().getCount());
        // Item 1 is the second child, after the one already shown.
        assertEquals("孙小丽", names.getAdapter().getItem(1));
    }

    @Test
    public void openAttendanceCalendarAsATeacherGoesOnToTheAttendanceHome() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        KaoqinDakaActivity calendar = ModuleEntry.open(app, userModule(app, KaoqinDakaActivity.class.getName()));

        // Read at once, without waiting: the teacher is sent on while the calendar is opening.
        Intent next = Shadows.shadowOf(calendar).getNextStartedActivity();
        assertEquals(AttendanceHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(calendar.isFinishing());
    }

    /** A parent's module list opens the child's attendance calendar (130); the teachers' attendance home (113) is not in it. */
    @Test
    public void aParentsModuleListHoldsTheChildsAttendanceAndNotTheTeachersAttendanceHome() throws Exception {
        // A different parent account; only its module list is read, and nothing is opened.
        StandInSession.signIn(app, "13800000009");
        assertEquals(KaoqinDakaActivity.class.getName(), userModule(app, KaoqinDakaActivity.class.getName()).getModuleEntrance());
        // userModule fails by assertion when no module has this entrance, so assertThrows shows
        // the entry is absent.
        assertThrows(AssertionError.class, () -> userModule(app, AttendanceHomeActivity.class.getName()));
    }

    @Test
    public void openDormitoriesFromItsModuleShowsTodaysResidents() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        DormitoryEntranceActivity dorms = ModuleEntry.open(app, userModule(app, DormitoryEntranceActivity.class.getName()));

        // The resident total is waited for; the in-dormitory and special counts are read after it.
        assertTrue(waitUntil(() -> "共2人".equals(text(dorms, R.id.tv_resident_student_num))));
        assertEquals("1", text(dorms, R.id.tv_in_dormitory_num));
        assertEquals("1", text(dorms, R.id.tv_special_situation_num));
        // The resident's name is waited for on its own, separately from the counts.
        assertTrue(waitUntil(() -> shows(dorms.getWindow().getDecorView(), "刘小明")));
    }

    @Test
    public void openTeacherLockersFromItsModuleShowsTheClassesGridsInUse() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        LockerTeaActivity lockers = ModuleEntry.open(app, userModule(app, LockerTeaActivity.class.getName()));

        // Waits for the count of grids in use.
        assertTrue(waitUntil(() -> "1".equals(text(lockers, R.id.locker_num_tv))));
    }

    @Test
    public void openParentLockersFromItsModuleGreetsTheParentOfTheClass() throws Exception {
        StandInSession.signIn(app, PARENT_MOBILE);
        LockerActivity lockers = ModuleEntry.open(app, userModule(app, LockerActivity.class.getName()));

        // The greeting joins the class and the parent's name.
        assertTrue(waitUntil(() -> "给一年级1班 刘爸爸".equals(text(lockers, R.id.stu_info_tv))));
    }
}
