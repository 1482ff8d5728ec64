package cn.solvitia.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.library.data.local.ContactDb;
import cn.solvitia.school.ui.clock.ClockActivity;
import cn.solvitia.school.ui.clock.OutClockActivity;
import cn.solvitia.school.ui.homepage.SchoolHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The school office's jobs, from its module (110), as the seed's old-platform teacher 周老师: the home
 * screen fills the address book that the pickers read; a meeting and a document are published to the
 * people picked there; the clock tab clocks the teacher in (or sends a clock out of range to the out clock), and the
 * settings list the groups and delete one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class SchoolJobsTest {

    /** 周老师: an old-platform (accountType 1) teacher, whose contacts the home screen loads. */
    private static final String OLD_PLATFORM_TEACHER = "13900000004";

    private Application app;
    private StandInServer server;

    @Before
    public void signInAtHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        StandInSession.signIn(app, OLD_PLATFORM_TEACHER);
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        assertTrue("the home screen loads the address book", ModuleEntry.waitUntil(
                () -> !ContactDb.getInstance(app).getDeptNameList(CommonUtil.getWebId(app)).isEmpty()));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home screen asked for are not this test's
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void meetingAndDocumentGoToThePeoplePickedAndShowInTheirLists() throws Exception {
        SchoolHomepageActivity home = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 110));
        ModuleEntry.waitForTexts(home, t -> t.contains("发起会议"));

        home.findViewById(R.id.rl_meeting_publish).performClick();
        Activity meeting = next();
        View meetingRoot = meeting.getWindow().getDecorView();
        pickTheSchool(meetingRoot);
        ((EditText) meetingRoot.findViewById(R.id.et_mmiv_title)).setText("期末工作安排会");
        ((EditText) meetingRoot.findViewById(R.id.et_mmiv_content)).setText("布置期末考试与假期安排。");
        ((EditText) meetingRoot.findViewById(R.id.et_meeting_place)).setText("二楼会议室");
        ModuleEntry.waitUntil(() -> meetingRoot.findViewById(R.id.qmui_btn_publish).isEnabled());
        ScreenDump.show(meeting);
        meetingRoot.findViewById(R.id.qmui_btn_publish).performClick();
        assertTrue(ModuleEntry.waitUntil(meeting::isFinishing));
        Activity meetings = next();
        assertTrue(ModuleEntry.waitForTexts(meetings, t -> t.contains("期末工作安排会")).contains("期末工作安排会"));
        ScreenDump.show(meetings);

        home.findViewById(R.id.rl_off_doc_publish).performClick();
        Activity document = next();
        View documentRoot = document.getWindow().getDecorView();
        pickTheSchool(documentRoot);
        ((EditText) documentRoot.findViewById(R.id.et_mmiv_title)).setText("关于期末考试安排的通知");
        ((EditText) documentRoot.findViewById(R.id.et_mmiv_content)).setText("期末考试安排见附件。");
        ScreenDump.show(document);
        documentRoot.findViewById(R.id.qmui_btn_publish).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ModuleEntry.waitUntil(document::isFinishing));
        Activity documents = next();
        assertTrue(ModuleEntry.waitForTexts(documents, t -> t.contains("关于期末考试安排的通知")).contains("关于期末考试安排的通知"));
        ScreenDump.show(documents);
    }

    @Test
    public void clockTabClocksTheTeacherInAndTheSettingsListAndDeleteGroups() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ClockActivity clock = openClock();
        View root = clock.getWindow().getDecorView();
        ModuleEntry.waitUntil(() -> ModuleEntry.shows(root, "考勤组：办公楼考勤组（查看规则）"));
        ScreenDump.show(clock);
        assertTrue(ModuleEntry.shows(root, "考勤组：办公楼考勤组（查看规则）", "上班时间08:00", "下班时间17:30", "周老师"));

        // the group's place has no position, so a clock is in range and saved at once; an early leave asks its reason
        View button = clockButton(root);
        if (button != null) {
            ShadowDialog.reset();
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog reason = ShadowDialog.getLatestDialog();
            if (reason != null && reason.findViewById(R.id.et_input_reason) != null) {
                ((EditText) reason.findViewById(R.id.et_input_reason)).setText("家中有事");
                reason.findViewById(R.id.tv_confirm).performClick();
            }
            assertTrue("the clock is saved", ModuleEntry.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ModuleEntry.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打卡成功")));
            assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(root, "打卡时间", "办公楼")));
            ScreenDump.show(clock);
        }

        // a new group's form offers the address book's units; a place must be picked on the map, which this build lacks
        clock.mBottomBar.setCurrentItem(2);
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(root, "新建考勤组")));
        clock.findViewById(R.id.cl_add_clock_group).performClick();
        Activity add = next();
        View addRoot = add.getWindow().getDecorView();
        assertTrue(ModuleEntry.shows(addRoot, "新建考勤组", "考勤人员", "每周一、二、三、四、五", "9:00", "17:00", "请选择考勤地址"));
        ((EditText) addRoot.findViewById(R.id.et_name)).setText("行政考勤组");
        addRoot.findViewById(R.id.cpv_choose_person).performClick();
        AlertDialog units = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("[一年级2班, 二年级1班, 示例实验小学]", Arrays.toString(shadowOf(units).getItems()));
        shadowOf(units).clickOnItem(2);
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenDump.show(add);
        addRoot.findViewById(R.id.tv_confirm).performClick();
        assertTrue(ModuleEntry.waitUntil(() -> "请设置考勤地点".equals(ShadowToast.getTextOfLatestToast())));
        add.finish();

        // 李老师's group has a place with a position and this device has none: a clock goes out of range
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ClockActivity other = openClock();
        View otherRoot = other.getWindow().getDecorView();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(otherRoot, "考勤组：教师考勤组（查看规则）")));
        View outButton = clockButton(otherRoot);
        if (outButton != null) {
            outButton.performClick();
            Activity outClock = next();
            assertEquals(OutClockActivity.class, outClock.getClass());
            assertTrue(ModuleEntry.shows(outClock.getWindow().getDecorView(), "考勤打卡"));
        }

        other.mBottomBar.setCurrentItem(2);
        ModuleEntry.waitUntil(() -> ModuleEntry.shows(otherRoot, "考勤设置", "新建考勤组", "教师考勤组", "学校正门", "08:00-17:30", "办公楼考勤组"));
        ScreenDump.show(other);
        assertTrue(ModuleEntry.shows(otherRoot, "考勤设置", "新建考勤组", "教师考勤组", "学校正门", "08:00-17:30", "办公楼考勤组"));

        ModuleEntry.itemWithText(otherRoot, "教师考勤组").findViewById(R.id.iftv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_confirm).performClick();
        assertTrue(ModuleEntry.waitUntil(() -> "考勤组删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(ModuleEntry.waitUntil(() -> !ModuleEntry.shows(otherRoot, "教师考勤组")));
        assertTrue(ModuleEntry.shows(otherRoot, "办公楼考勤组"));
    }

    /** The clock screen, from the school office's module and its 考勤打卡 entry. */
    private ClockActivity openClock() throws Exception {
        SchoolHomepageActivity home = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 110));
        ModuleEntry.waitForTexts(home, t -> t.contains("考勤打卡"));
        home.findViewById(R.id.rl_punch_card).performClick();
        return (ClockActivity) next();
    }

    /** The clock button that the time of day offers (on or off work), or null when none can be pressed now. */
    private static View clockButton(View root) {
        for (int id : new int[]{R.id.view_start_work_clock, R.id.view_end_work_clock}) {
            View button = root.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && button.isClickable()) {
                return button;
            }
        }
        return null;
    }

    /** Picks the school's teachers in the screen's person picker, which lists the address book's departments. */
    private static void pickTheSchool(View root) {
        root.findViewById(R.id.ll_mmiv_choose_person).performClick();
        AlertDialog units = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("the picker lists the address book", units);
        assertEquals("[示例实验小学]", Arrays.toString(shadowOf(units).getItems()));
        shadowOf(units).clickOnItem(0);
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the app started last, built as the host builds it. */
    private Activity next() throws Exception {
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue("a screen was started", ModuleEntry.waitUntil(() -> {
            started.set(shadowOf(app).getNextStartedActivity());
            return started.get() != null;
        }));
        Class<? extends Activity> type = Class.forName(started.get().getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started.get()).setup().get();
    }
}
