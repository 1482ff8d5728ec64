/*
 * Drives a signed-in teacher's notice screens under Robolectric against StandInServer, polling for
 * server replies with ModuleEntry.waitUntil and waitForTexts. Setup records consent, starts the
 * SDKs and the router, starts the server and signs the teacher in; teardown stops the server.
 * Helpers find the NewsListFragment's view by a recursive search of the fragments, read the
 * publish menu's visible labels and the news list's shown titles, and catch the Intent that a tap
 * starts. Robolectric launches no started activity by itself, so each test builds the started
 * screen from that Intent. The send helper fills a notice for 一年级2班 and can time it for next year
 * through the date dialog's first wheel.
 */
package cn.solvitia.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateActivityNew;
import cn.solvitia.homeworknew.ui.newassign.ChooseHomeworkNewTypeActivity;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.notice.ui.news.newslist.NewsListFragment;
import cn.solvitia.notice.ui.news.newssend.NewsSendActivity;
import cn.solvitia.notice.ui.news.noticelist.NoticeListParentActivity;
import cn.solvitia.school.ui.meeting.MeetingPublishActivity;
import cn.solvitia.unimpmodule.util.XXTUnimpUtil;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * A teacher's notices: the news tab's publish menu, sending a notice (NewsSendActivity) and the
 * notice module's lists (NoticeListParentActivity), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class NoticeJobsTest {

    /**
     * Class name that ModuleEntry.userModule uses to find the notice list among the user's
     * modules, so the screen can be opened as a module.
     */
    private static final String NOTICE_MODULE = "cn.solvitia.notice.ui.news.noticelist.NoticeListParentActivity";

    private Application app;
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        // Signs in as the teacher whose sent notices, classes and publish menu the tests below
        // expect; the server must already be running.
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Depth-first over fragments and their child fragments. It returns the first NewsListFragment
     * whose view exists, or null while none has one, so waitUntil callers keep polling until the
     * tab is built.
     */
    private static View newsTab(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof NewsListFragment && fragment.getView() != null) {
                return fragment.getView();
            }
            View found = newsTab(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The news tab's publish menu items (their labels), once the server's menu is shown. */
    private static List<String> menuLabels(HomeMainActivity home) {
        List<String> labels = new ArrayList<>();
        View tab = newsTab(home.getSupportFragmentManager());
        // While the news tab is not built yet, the list stays empty, which keeps home()'s wait
        // going.
        if (tab != null) {
            ViewGroup menu = tab.findViewById(R.id.floating_action_menu);
            for (int i = 0; i < menu.getChildCount(); i++) {
                // Only FloatingActionButton children that are not GONE count; any other child of
                // the menu and any hidden item are left out.
                if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getVisibility() != View.GONE) {
                    String label = ((FloatingActionButton) menu.getChildAt(i)).getLabelText();
                    // Buttons with no label text are skipped, so they never show up in the labels
                    // list.
                    if (label != null && !label.isEmpty()) {
                        labels.add(label);
                    }
                }
            }
        }
        return labels;
    }

    /** Opens the publish menu; its item. */
    private static View menuItem(HomeMainActivity home, String label) {
        // Assumes the news tab exists; every caller gets here through home(), which has already
        // waited for the menu.
        FloatingActionMenu menu = newsTab(home.getSupportFragmentManager()).findViewById(R.id.floating_action_menu);
        // FloatingActionMenu.open(false) opens the menu without its animation, so the items can be
        // clicked at once.
        menu.open(false);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getVisibility() != View.GONE
                    && label.equals(((FloatingActionButton) menu.getChildAt(i)).getLabelText())) {
                return menu.getChildAt(i);
            }
        }
        // The match is on the exact label, among visible buttons only.
        throw new AssertionError("no menu item " + label);
    }

    /** Opens the publish menu and taps its item; the screen that it starts. */
    private Intent tapMenuItem(HomeMainActivity home, String label) throws InterruptedException {
        // The click may start the screen later, so the next line polls for the started Intent.
        // waitUntil's result is not checked here; started() fails the test if none came.
        menuItem(home, label).performClick();
        // A one-element array lets the lambda hand the Intent out, since a lambda cannot assign to
        // a local variable.
        Intent[] opened = new Intent[1];
        ModuleEntry.waitUntil(() -> (opened[0] = nextStarted(home)) != null);
        return started(opened[0]);
    }

    private Intent nextStarted(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Robolectric records a start on the context that made it, so the activity's record is
        // checked first and then the application's. getNextStartedActivity also removes the Intent
        // it returns.
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    private static Intent started(Intent intent) {
        if (intent == null) {
            // Turns a missing Intent into a test failure that names the problem.
            throw new AssertionError("no screen started");
        }
        return intent;
    }

    /** The titles of the news items that the home's news tab shows. */
    private static List<String> titles(HomeMainActivity home) {
        List<String> titles = new ArrayList<>();
        View tab = newsTab(home.getSupportFragmentManager());
        if (tab == null) {
            return titles;
        }
        ViewGroup list = tab.findViewById(R.id.rlv_news_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // A child counts only when the list itself is shown and its detail part is shown.
            if (list.isShown() && item.findViewById(R.id.ll_news_detail).isShown()) {
                titles.add(((TextView) item.findViewById(R.id.tv_news_title)).getText().toString());
            }
        }
        return titles;
    }

    private HomeMainActivity home() throws InterruptedException {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // The 发会议 item is the sign that the server's menu has arrived; home() returns only after
        // it appears.
        assertTrue("the publish menu of the server", ModuleEntry.waitUntil(() -> menuLabels(home).contains("发会议")));
        return home;
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void thePublishMenuOpensEachItemsScreen() throws InterruptedException {
        HomeMainActivity home = home();
        // containsAll allows more items than these six, and the failure message shows the labels
        // that were found.
        assertTrue(menuLabels(home).toString(), menuLabels(home).containsAll(Arrays.asList("发作业", "发打卡", "发成绩", "发会议", "发通知", "发智能通知")));

        // Each tapMenuItem consumes the Intent it reads, so the four checks never see one
        // another's screens.
        assertEquals(ChooseHomeworkNewTypeActivity.class.getName(), tapMenuItem(home, "发作业").getComponent().getClassName());
        assertEquals(ClockTemplateActivityNew.class.getName(), tapMenuItem(home, "发打卡").getComponent().getClassName());
        assertEquals(MeetingPublishActivity.class.getName(), tapMenuItem(home, "发会议").getComponent().getClassName());
        assertEquals(NewsSendActivity.class.getName(), tapMenuItem(home, "发通知").getComponent().getClassName());

        // 发智能通知 opens the notice mini program (module 406's entrance) in the stand-in runtime
        assertFalse(XXTUnimpUtil.isUnimpRunning("__UNI__680F645"));
        // The mini program is checked as not running just before this tap, so the wait below shows
        // that this tap started it.
        Finger.tap(menuItem(home, "发智能通知"));
        assertTrue("the smart notice mini program opened", ModuleEntry.waitUntil(() -> XXTUnimpUtil.isUnimpRunning("__UNI__680F645")));
    }

    @Test
    public void aNoticeSentFromThePublishMenuReachesTheTeachersSentListAndTheClassParents() throws InterruptedException {
        HomeMainActivity home = home();
        // The Intent the menu started is used to build the send screen, which is how it gets any
        // extras the menu put on it.
        NewsSendActivity send = Robolectric.buildActivity(NewsSendActivity.class, tapMenuItem(home, "发通知")).setup().get();
        // Waits until the class list has loaded from the server, with 一年级2班 among its texts.
        List<String> texts = ModuleEntry.waitForTexts(send, t -> t.contains("一年级2班"));
        assertTrue(texts.toString(), texts.contains("一年级1班") && texts.contains("发送"));

        // The first send comes with empty content, and the screen must stay open.
        send.findViewById(R.id.tv_top_right).performClick();
        assertFalse("no content, nothing sent", send.isFinishing());
        ((EditText) send.findViewById(R.id.et_notice_content)).setText("周五运动会请穿运动服");
        ((CheckBox) ModuleEntry.withText(send.getWindow().getDecorView(), "一年级2班")).performClick();
        // The second send comes after the content is filled in and 一年级2班 is ticked.
        send.findViewById(R.id.tv_top_right).performClick();
        assertTrue("sent", ModuleEntry.waitUntil(send::isFinishing));

        // A fresh home screen, so the news list is fetched again and includes the new notice.
        HomeMainActivity again = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        assertTrue("in the teacher's sent list", ModuleEntry.waitUntil(() -> titles(again).contains("周五运动会请穿运动服")));

        StandInSession.signIn(app, "13800000003"); // 赵小刚's father, 一年级2班
        // Built after the sign-in changes, so this home loads the parent's feed.
        HomeMainActivity parent = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        assertTrue("in the parent's feed", ModuleEntry.waitUntil(() -> titles(parent).contains("周五运动会请穿运动服")));
        ScreenDump.show(parent);
    }

    @Test
    public void theNoticeModuleListsTheTeachersNoticesDeletesOneAndPublishes() throws Exception {
        // Opens the notice list as the signed-in user's module.
        NoticeListParentActivity notices = ModuleEntry.open(app, ModuleEntry.userModule(app, NOTICE_MODULE));
        // Waits for both of the teacher's notices and the 管理 button, so the list and the title bar
        // have both loaded.
        List<String> texts = ModuleEntry.waitForTexts(notices, t -> t.contains("家长会通知") && t.contains("春游报名") && t.contains("管理"));
        assertTrue(texts.toString(), texts.contains("待发布") && texts.contains("已发布") && texts.contains("通知"));

        // The title bar's right button, 管理 here, switches the list to multi-select; the 删除 button
        // appearing is the sign.
        notices.findViewById(R.id.tv_top_right).performClick();
        assertTrue("multi-select", ModuleEntry.waitUntil(() -> ModuleEntry.withText(notices.getWindow().getDecorView(), "删除") != null));
        // itemWithText taps the list item that holds this text, which marks it for deletion.
        ModuleEntry.itemWithText(notices.getWindow().getDecorView(), "春游报名").performClick();
        ModuleEntry.withText(notices.getWindow().getDecorView(), "删除").performClick();
        // Waits until the deleted notice is gone; the other notice must still be listed.
        texts = ModuleEntry.waitForTexts(notices, t -> !t.contains("春游报名"));
        assertTrue(texts.toString(), !texts.contains("春游报名") && texts.contains("家长会通知"));

        // a plain notice sent while 待发布 is shown brings the list to 已发布, where it is
        View decor = notices.getWindow().getDecorView();
        // The 待发布 page is shown first, so the test can see the send move the list to 已发布.
        ModuleEntry.withText(decor, "待发布").performClick();
        send(notices, "周三下午社团活动暂停", false);
        // the pager's page (its scroll animates only as it draws, which the host does not do)
        ViewPager pages = notices.findViewById(R.id.view_pager);
        // Page index 1 is 已发布, as the assertion message says.
        assertTrue("on 已发布", ModuleEntry.waitUntil(() -> pages.getCurrentItem() == 1
                && ModuleEntry.shows(decor, "周三下午社团活动暂停")));
    }

    /**
     * Depth-first, it returns the first NumberPicker in the view tree, or null if there is none.
     * The send helper treats that wheel as the year.
     */
    private static NumberPicker firstWheel(View root) {
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sends content to 一年级2班 through the list's 发布通知, now or timed for a year from now (the picker starts at now). */
    private void send(NoticeListParentActivity notices, String content, boolean timed) throws Exception {
        // The screen that 发布通知 starts is taken from the notice list, or from the application if
        // the start was recorded there.
        ModuleEntry.withText(notices.getWindow().getDecorView(), "发布通知").performClick();
        NewsSendActivity send = Robolectric.buildActivity(NewsSendActivity.class, started(nextStarted(notices))).setup().get();
        List<String> texts = ModuleEntry.waitForTexts(send, t -> t.contains("一年级2班"));
        // This way into the send screen shows a send-time row, which starts at 立即发送.
        assertTrue(texts.toString(), texts.contains("发送时间") && texts.contains("立即发送"));
        ((EditText) send.findViewById(R.id.et_notice_content)).setText(content);
        ((CheckBox) ModuleEntry.withText(send.getWindow().getDecorView(), "一年级2班")).performClick();

        if (timed) {
            // Tapping the send-time row opens an AlertDialog. Item 1 of that dialog leads to a
            // date dialog with a 确定 button.
            send.findViewById(R.id.ll_send_time).performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
            View picker = ModuleEntry.showingDialog("确定").getWindow().getDecorView();
            NumberPicker year = firstWheel(picker);
            // The picker starts at the current date, so adding one to the first wheel's value
            // gives next year.
            year.setValue(year.getValue() + 1);
            ModuleEntry.withText(picker, "确定").performClick();
            // The send screen shows the chosen time starting with the year and a dash; the year is
            // worked out from the device clock, as the picker's was.
            int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
            assertTrue(ModuleEntry.shows(send.getWindow().getDecorView(), nextYear + "-"));
        }

        send.findViewById(R.id.tv_top_right).performClick();
        // Sending finishes the send screen; waitUntil polls isFinishing until that happens.
        assertTrue("sent", ModuleEntry.waitUntil(send::isFinishing));
    }

    @Test
    public void aNoticeTimedForNextYearWaitsInTheToBePublishedList() throws Exception {
        // Waits for the list and its 发布通知 button before sending.
        NoticeListParentActivity notices = ModuleEntry.open(app, ModuleEntry.userModule(app, NOTICE_MODULE));
        ModuleEntry.waitForTexts(notices, t -> t.contains("家长会通知") && t.contains("发布通知"));
        send(notices, "下学期开学典礼", true);
        View decor = notices.getWindow().getDecorView();
        // The timed notice is looked for on the 待发布 page, not on 已发布.
        ModuleEntry.withText(decor, "待发布").performClick();
        assertTrue("waits to be published", ModuleEntry.waitUntil(() -> ModuleEntry.shows(decor, "下学期开学典礼")));
        // a second one, sent while 待发布 is shown, joins it there
        send(notices, "下学期家长会", true);
        assertTrue("the second waits too", ModuleEntry.waitUntil(() -> ModuleEntry.shows(decor, "下学期家长会", "下学期开学典礼")));

        // 管理 picks among the notices of the page shown: the timed one is withdrawn
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.withText(decor, "管理") != null));
        // The same right button as 管理 in the other test; multi-select only covers the page that is
        // shown.
        notices.findViewById(R.id.tv_top_right).performClick();
        assertTrue("multi-select", ModuleEntry.waitUntil(() -> ModuleEntry.withText(decor, "删除") != null));
        ModuleEntry.itemWithText(decor, "下学期开学典礼").performClick();
        ModuleEntry.withText(decor, "删除").performClick();
        // After deletion, the timed notice must no longer show on the page.
        assertTrue("withdrawn", ModuleEntry.waitUntil(() -> !ModuleEntry.shows(decor, "下学期开学典礼")));
    }
}
