package cn.solvitia.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.widget.SwitchView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The school office's jobs, from its module (110), as the seed's old-platform teacher 周强: the home
 * screen fills the address book that the pickers read (each new-platform teacher signing in after another his own); a meeting and a document are published to the
 * people picked there; the clock tab clocks the teacher in (or sends a clock out of range to the out clock, which
 * shows how far the device is), a new group gets custom work days and a place picked among those near the device, and the settings list
 * the groups and delete one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class SchoolJobsTest {

    /** 周强: an old-platform (accountType 1) teacher, whose contacts the home screen loads. */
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
        File picture = new File(app.getCacheDir(), "seats.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        meetingRoot.findViewById(R.id.tv_mmiv_add_image).performClick();
        Intent choose = shadowOf(meeting).getNextStartedActivityForResult().intent;
        shadowOf(meeting).receiveResult(choose, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", new ArrayList<>(Arrays.asList(picture.getPath()))));
        ((EditText) meetingRoot.findViewById(R.id.et_mmiv_title)).setText("期末工作安排会");
        ((EditText) meetingRoot.findViewById(R.id.et_mmiv_content)).setText("布置期末考试与假期安排。");
        ((EditText) meetingRoot.findViewById(R.id.et_meeting_place)).setText("二楼会议室");
        ModuleEntry.waitUntil(() -> meetingRoot.findViewById(R.id.qmui_btn_publish).isEnabled());
        ScreenDump.show(meeting);
        meetingRoot.findViewById(R.id.qmui_btn_publish).performClick();
        assertTrue(ModuleEntry.waitUntil(meeting::isFinishing));
        Activity meetings = next();
        // the new meeting with its picture, and below it the seed's meeting
        List<String> meetingTexts = ModuleEntry.waitForTexts(meetings, t -> t.contains("期末工作安排会") && t.contains("1图片"));
        assertTrue(meetingTexts.toString(), meetingTexts.containsAll(Arrays.asList("期末工作安排会", "1图片", "期中教学工作会")));
        ScreenDump.show(meetings);

        home.findViewById(R.id.rl_off_doc_publish).performClick();
        Activity document = next();
        View documentRoot = document.getWindow().getDecorView();
        pickTheSchool(documentRoot);
        ((EditText) documentRoot.findViewById(R.id.et_mmiv_title)).setText("关于期末考试安排的通知");
        ((EditText) documentRoot.findViewById(R.id.et_mmiv_content)).setText("期末考试安排见附件。");
        ModuleEntry.waitUntil(() -> documentRoot.findViewById(R.id.qmui_btn_publish).isEnabled());
        ScreenDump.show(document);
        Finger.tap(documentRoot.findViewById(R.id.qmui_btn_publish));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ModuleEntry.waitUntil(document::isFinishing));
        Activity documents = next();
        // the new document, and below it the seed's one that 周强 received and has not replied to
        List<String> documentTexts = ModuleEntry.waitForTexts(documents, t -> t.contains("关于期末考试安排的通知"));
        assertTrue(documentTexts.toString(), documentTexts.containsAll(Arrays.asList("关于期末考试安排的通知", "关于做好春季安全工作的通知", "未回复")));
        ScreenDump.show(documents);
    }

    @Test
    public void newPlatformTeachersOneAfterAnotherPickFromTheAddressBooksTheirHomeScreensFill() throws Exception {
        for (String teacher : new String[]{"13900000001", "13900000002"}) {  // 王建国, then 李华 on the same device
            StandInSession.signIn(app, teacher);
            Robolectric.buildActivity(HomeMainActivity.class).setup();
            assertTrue("the home screen loads the address book", ModuleEntry.waitUntil(
                    () -> !ContactDb.getInstance(app).getDeptNameList(CommonUtil.getWebId(app)).isEmpty()));
            while (shadowOf(app).getNextStartedActivity() != null) {
                // screens the home screen asked for are not this test's
            }
        }
        Activity meeting = openMeetingPublish();
        meeting.getWindow().getDecorView().findViewById(R.id.ll_mmiv_choose_person).performClick();
        AlertDialog units = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the picker lists the address book", units);
        assertTrue(Arrays.toString(shadowOf(units).getItems()).contains("示例实验小学"));
    }

    /** 添加链接 on the meeting screen asks for the link in a text field (of the URI kind), which keyboards type into. */
    @Test
    public void meetingsAddLinkAsksForTheLinkInATextField() throws Exception {
        Finger.tap(openMeetingPublish().findViewById(R.id.tv_mmiv_add_link));
        AlertDialog link = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("添加链接", String.valueOf(shadowOf(link).getTitle()));
        int type = ((EditText) shadowOf(link).getView()).getInputType();
        assertEquals("the link field's input class", InputType.TYPE_CLASS_TEXT, type & InputType.TYPE_MASK_CLASS);
    }

    /** A file picked on the meeting screen is attached, copied off the main thread, so a large one does not freeze the screen. */
    @Test
    public void meetingsPickedFileIsCopiedOffTheMainThread() throws Exception {
        Activity meeting = openMeetingPublish();
        Uri picked = Uri.parse("content://picker/agenda.pdf");
        AtomicReference<Thread> copier = new AtomicReference<>();
        shadowOf(meeting.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                copier.set(Thread.currentThread());
                return super.read(b, off, len);
            }
        });
        Finger.tap(meeting.findViewById(R.id.tv_mmiv_add_file));
        Intent choose = shadowOf(meeting).getNextStartedActivityForResult().intent;
        shadowOf(meeting).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(meeting.getWindow().getDecorView(), "[文件] agenda.pdf")));
        assertNotSame("the picked file is copied on the main thread", Looper.getMainLooper().getThread(), copier.get());
    }

    @Test
    @Config(shadows = NearbyPlaces.class)
    public void clockTabClocksTheTeacherInAndTheSettingsListAndDeleteGroups() throws Exception {
        // the device stands at the office building, the place of 周强's group
        LocationManager locationManager = standAt(30.2746, 120.1554);
        ClockActivity clock = openClock();
        View root = clock.getWindow().getDecorView();
        // the tabs (打卡 / 统计 / 设置) stand at the bottom, below the page
        assertTrue(ModuleEntry.waitUntil(() -> clock.mBottomBar.getHeight() > 0
                && clock.mBottomBar.getTop() >= clock.findViewById(R.id.fl_container).getBottom()));
        ModuleEntry.waitUntil(() -> ModuleEntry.shows(root, "考勤组：办公楼考勤组（查看规则）"));
        ScreenDump.show(clock);
        assertTrue(ModuleEntry.shows(root, "考勤组：办公楼考勤组（查看规则）", "上班时间08:00", "下班时间17:30", "周强"));

        // the device is in range of the group's place, so a clock is saved at once; an early leave asks its reason
        View button = clockButton(root);
        if (button != null) {
            ShadowDialog.reset();
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog reason = ModuleEntry.showingDialog(R.id.et_input_reason);
            if (reason != null) {
                ((EditText) reason.findViewById(R.id.et_input_reason)).setText("家中有事");
                reason.findViewById(R.id.tv_confirm).performClick();
            }
            assertTrue("the clock is saved", ModuleEntry.waitUntil(() -> ModuleEntry.showingDialog("打卡成功") != null));
            assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(root, "打卡时间", "办公楼")));
            ScreenDump.show(clock);
        }

        // now the device is elsewhere: a new group's place is picked among the places near it
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(30.2840, 120.1640));
        NearbyPlaces.PLACES.clear();
        NearbyPlaces.PLACES.add(place("西湖文化广场", "浙江省杭州市下城区中山北路1号", 30.2771, 120.1637));
        NearbyPlaces.PLACES.add(place("浙江展览馆", "浙江省杭州市下城区中山北路2号", 30.2790, 120.1640));
        clock.mBottomBar.setCurrentItem(2);
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(root, "新建考勤组")));
        clock.findViewById(R.id.cl_add_clock_group).performClick();
        Activity add = next();
        View addRoot = add.getWindow().getDecorView();
        assertTrue(ModuleEntry.shows(addRoot, "新建考勤组", "考勤人员", "每周一、二、三、四、五", "9:00", "17:00", "请选择考勤地址"));
        ((EditText) addRoot.findViewById(R.id.et_name)).setText("行政考勤组");
        addRoot.findViewById(R.id.cpv_choose_person).performClick();
        AlertDialog units = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[一年级2班, 二年级1班, 示例实验小学]", Arrays.toString(shadowOf(units).getItems()));
        shadowOf(units).clickOnItem(2);
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // a day ticked and then left by ‹ changes nothing
        Finger.tap(addRoot.findViewById(R.id.cl_work_week_day));
        View left = ((FragmentActivity) add).getSupportFragmentManager().findFragmentByTag("WorkWeekDayChooseView").getView();
        Finger.tap(left.findViewById(R.id.cl_saturday));
        Finger.tap(left.findViewById(R.id.iftv_top_left));
        assertTrue(ModuleEntry.shows(addRoot, "每周一、二、三、四、五"));
        // custom work days: Saturday added, Friday taken off, holidays not skipped
        Finger.tap(addRoot.findViewById(R.id.cl_work_week_day));
        View days = ((FragmentActivity) add).getSupportFragmentManager().findFragmentByTag("WorkWeekDayChooseView").getView();
        assertTrue(ModuleEntry.shows(days, "每周工作日", "周六", "休息", "9:00—17:00"));
        assertEquals("休息", ((TextView) days.findViewById(R.id.tv_clock_time_saturday)).getText().toString());
        SwitchView holidays = days.findViewById(R.id.sv_exclude_holidy);
        Finger.tap(holidays);
        Finger.tap(days.findViewById(R.id.cl_saturday));
        Finger.tap(days.findViewById(R.id.cl_friday));
        assertEquals("9:00—17:00", ((TextView) days.findViewById(R.id.tv_clock_time_saturday)).getText().toString());
        assertEquals("休息", ((TextView) days.findViewById(R.id.tv_clock_time_friday)).getText().toString());
        assertFalse("a day tap keeps the holidays switch off", holidays.isOpened());
        Finger.tap(days.findViewById(R.id.tv_confirm));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(addRoot, "每周一、二、三、四、六")));
        assertFalse(ModuleEntry.shows(addRoot, "法定节假日自动排休"));
        addRoot.findViewById(R.id.cl_clock_location).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((FragmentActivity) add).getSupportFragmentManager().findFragmentByTag("SettingLocationView").getView();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(picker, "设置考勤地点", "西湖文化广场", "浙江展览馆", "中山北路2号")));
        ((ListView) picker.findViewById(R.id.lv_location_list)).performItemClick(null, 1, 1);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(addRoot, "浙江展览馆")));
        ScreenDump.show(add);
        addRoot.findViewById(R.id.tv_confirm).performClick();
        // the school's teachers already in a group stay there
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.showingDialog("冲突人员") != null));
        ModuleEntry.showingDialog("冲突人员").findViewById(R.id.tv_widget_dialog_cancel).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ModuleEntry.waitUntil(add::isFinishing));
        ClockActivity again = openClock();
        again.mBottomBar.setCurrentItem(2);
        RecyclerView groups = again.findViewById(R.id.rv_groups);
        assertTrue(ModuleEntry.waitUntil(() -> groups.getAdapter().getItemCount() == 3));
        groups.scrollToPosition(2);
        assertTrue(ModuleEntry.waitForTexts(again, t -> t.contains("行政考勤组")).contains("浙江展览馆"));

        // 李华's group has its place at the school gate, 1.4 km away and out clocks allowed: a clock goes to the out
        // clock, which shows how far the device is
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ClockActivity other = openClock();
        View otherRoot = other.getWindow().getDecorView();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(otherRoot, "考勤组：教师考勤组（查看规则）")));
        View outButton = clockButton(otherRoot);
        if (outButton != null) {
            assertTrue(ModuleEntry.shows(otherRoot, "当前不在考勤范围内"));
            outButton.performClick();
            Activity outClock = next();
            assertEquals(OutClockActivity.class, outClock.getClass());
            View outRoot = outClock.getWindow().getDecorView();
            assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(outRoot, "我的位置(距最近的考勤范围1.", "外勤", "中山北路1号")));
            ScreenDump.show(outClock);
        }

        other.mBottomBar.setCurrentItem(2);
        ModuleEntry.waitUntil(() -> ModuleEntry.shows(otherRoot, "考勤设置", "新建考勤组", "教师考勤组", "学校正门", "08:00-17:30", "办公楼考勤组"));
        ScreenDump.show(other);
        assertTrue(ModuleEntry.shows(otherRoot, "考勤设置", "新建考勤组", "教师考勤组", "学校正门", "08:00-17:30", "办公楼考勤组"));

        ModuleEntry.itemWithText(otherRoot, "教师考勤组").findViewById(R.id.iftv_delete).performClick();
        ModuleEntry.showingDialog(R.id.tv_widget_dialog_confirm).findViewById(R.id.tv_widget_dialog_confirm).performClick();
        assertTrue(ModuleEntry.waitUntil(() -> ShadowToast.showedToast("考勤组删除成功")));
        assertTrue(ModuleEntry.waitUntil(() -> !ModuleEntry.shows(otherRoot, "教师考勤组")));
        assertTrue(ModuleEntry.shows(otherRoot, "办公楼考勤组"));
    }

    /** The out clock's remark input, up when the phone is turned, is not left up rebuilt with a 确定 that does nothing. */
    @Test
    public void outClocksRemarkInputTurnedWithThePhoneIsNotLeftUpDead() throws Exception {
        // the phone and the school are where it is ten in the morning now, inside the group's clock window
        TimeZone zone = TimeZone.getDefault();
        int hour = LocalTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(hour > 22 ? 34 - hour : 10 - hour)));
        try {
            standAt(30.2840, 120.1640);
            StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
            View root = openClock().getWindow().getDecorView();
            assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(root, "考勤组：教师考勤组（查看规则）")));
            clockButton(root).performClick();
            ActivityController<? extends Activity> out = started();
            assertTrue(ModuleEntry.waitUntil(() -> out.get().findViewById(R.id.tv_input_remark).isShown()));
            Finger.tap(out.get().findViewById(R.id.tv_input_remark));
            out.recreate();
            FragmentManager fragments = ((FragmentActivity) out.get()).getSupportFragmentManager();
            DialogFragment pop = (DialogFragment) fragments.findFragmentByTag("popInputView");
            if (pop != null) {
                Finger.tap(pop.getDialog().findViewById(R.id.tv_widget_pop_input_confirm));
            }
            assertNull("the rebuilt input's 确定 leaves it up", fragments.findFragmentByTag("popInputView"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The device's geocoder, for every Geocoder the app makes (Robolectric's holds its places per instance). */
    @Implements(Geocoder.class)
    public static class NearbyPlaces {
        static final List<Address> PLACES = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return new ArrayList<>(PLACES.subList(0, Math.min(maxResults, PLACES.size())));
        }
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static Address place(String name, String line, double latitude, double longitude) {
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(name);
        address.setAddressLine(0, line);
        address.setCountryName("中国");
        address.setAdminArea("浙江省");
        address.setLocality("杭州市");
        address.setSubLocality("下城区");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** Turns the device's location on, lets the app read it and puts the device at this place; its location manager. */
    private LocationManager standAt(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(latitude, longitude));
        return locationManager;
    }

    /** The school office's 发起会议 screen, from its module. */
    private Activity openMeetingPublish() throws Exception {
        SchoolHomepageActivity home = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 110));
        ModuleEntry.waitForTexts(home, t -> t.contains("发起会议"));
        home.findViewById(R.id.rl_meeting_publish).performClick();
        return next();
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
        AlertDialog units = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the picker lists the address book", units);
        assertEquals("[示例实验小学]", Arrays.toString(shadowOf(units).getItems()));
        shadowOf(units).clickOnItem(0);
        units.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the app started last, built as the host builds it. */
    private Activity next() throws Exception {
        return started().get();
    }

    /** As next, the screen's controller, to turn it as a phone does. */
    private ActivityController<? extends Activity> started() throws Exception {
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue("a screen was started", ModuleEntry.waitUntil(() -> {
            started.set(shadowOf(app).getNextStartedActivity());
            return started.get() != null;
        }));
        Class<? extends Activity> type = Class.forName(started.get().getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, started.get()).setup();
    }
}
