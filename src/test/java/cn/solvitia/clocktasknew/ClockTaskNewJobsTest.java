/*
 * Runs the main publishing job of the new clock tasks in a fixed order. The teacher loads
 * contacts, opens the templates from the list's publish button, picks a template, chooses the
 * second class, sets every-other-day frequency, turns on two switches and publishes. The reopened
 * list and the task detail must then show the class, the frequency with its day count, and the
 * switches. A parent of that class sees the task, and another user's list does not show it. The
 * helper shown finds the one visible copy of a view that a pager repeats.
 */
package cn.solvitia.clocktasknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListParentActivity;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailTeaActivity;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTaskNewAssignActivity;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateActivityNew;
import cn.solvitia.library.data.remote.GetXxtContacts;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The main jobs of the new clock tasks: a teacher publishes a task from a template, which the task
 * list's publish button (发打卡) opens, every other day, and it then shows in the task lists of the
 * teacher (its detail with that frequency, going its first day of 11) and of a parent of the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class ClockTaskNewJobsTest {

    private StandInServer server;
    private Application app;

    @Before
    public void startTheStandInServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void teacherPublishesATaskFromATemplateAndTheClassSeesIt() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // Contacts are loaded here the way the home screen loads them, since this test reaches the
        // assign screen without passing through the home screen.
        syncContacts();
        // the list's publish button (发打卡) opens the templates
        ClockTaskNewListParentActivity tasks = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 103));
        // The wait needs both the seeded task and a visible send button, because a pager can hold
        // one button per page and only the shown copy can be tapped.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(tasks.getWindow().getDecorView(), "每日阅读打卡")
                && shown(tasks.getWindow().getDecorView(), R.id.iv_send_task) != null));
        View send = shown(tasks.getWindow().getDecorView(), R.id.iv_send_task);
        // The label 发打卡 sits beside the button under the same parent, not on the button itself.
        assertTrue("publish button unlabelled", ModuleEntry.shows((View) send.getParent(), "发打卡"));
        Finger.tap(send);
        ClockTemplateActivityNew templates = Robolectric.buildActivity(ClockTemplateActivityNew.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(templates.getWindow().getDecorView(), "古诗背诵")));
        ModuleEntry.itemWithText(templates.getWindow().getDecorView(), "古诗背诵").performClick();
        // The template row's click starts the assign screen, and the test builds that screen from
        // the popped intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        ClockTaskNewAssignActivity assign = Robolectric.buildActivity(ClockTaskNewAssignActivity.class, started).setup().get();
        View assignRoot = assign.getWindow().getDecorView();
        ScreenDump.show(assign);
        assertTrue(ModuleEntry.shows(assignRoot, "古诗背诵", "每天背诵一首古诗"));

        assignRoot.findViewById(cn.solvitia.library.R.id.ll_mmiv_choose_person).performClick();
        AlertDialog classes = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The class dialog must list exactly these two classes in this order, so index 1 below is
        // the second one.
        assertEquals("[一年级1班, 一年级2班]", java.util.Arrays.toString(shadowOf(classes).getItems()));
        shadowOf(classes).clickOnItem(1);
        classes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenDump.show(assign);
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(assignRoot, "一年级2班")));
        // every other day: 11 of the 21 days from today
        assignRoot.findViewById(R.id.xiv_frequency).performClick();
        // The frequency picker is found as a showing dialog that holds the text 隔天.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.showingDialog("隔天") != null));
        ModuleEntry.itemWithText(ModuleEntry.showingDialog("隔天").getWindow().getDecorView(), "隔天").performClick();
        assertTrue(ModuleEntry.shows(assignRoot, "隔天"));
        // late clock-ins allowed and the results open to the class: each switch found by its title
        for (String title : new String[] {"允许补打卡", "成果相互可见"}) {
            // Each switch sits under the same parent as its title, so the switch is found from the
            // title's parent and not by its own id alone.
            View titled = ModuleEntry.withText(assignRoot, title);
            assertTrue("switch untitled: " + title, titled != null);
            Finger.tap(((View) titled.getParent()).findViewById(R.id.sv_widget_switch_item));
        }
        View publish = assignRoot.findViewById(R.id.qmui_btn_publish);
        assertTrue(ModuleEntry.shows(publish, "发布"));
        Finger.tap(publish);
        // The assign screen finishing is the signal that the publish went through.
        assertTrue(ModuleEntry.waitUntil(assign::isFinishing));

        ClockTaskNewListParentActivity list = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 103));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(list.getWindow().getDecorView(), "古诗背诵", "一年级2班")));
        ModuleEntry.itemWithText(list.getWindow().getDecorView(), "古诗背诵").performClick();
        ClockTaskNewDetailTeaActivity detail = Robolectric.buildActivity(ClockTaskNewDetailTeaActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Every other day from today over 21 days means days 0, 2, … 20, which is 11 days, so the
        // detail on the publishing day reads day 1 of 11.
        boolean frequency = ModuleEntry.waitUntil(() -> ModuleEntry.shows(detail.getWindow().getDecorView(), "打卡频次：隔天", "已进行1/11天"));
        ScreenDump.show(detail);
        assertTrue("frequency not kept or days going (已进行) not counted", frequency);
        assertTrue("the switches not sent", ModuleEntry.withText(detail.getWindow().getDecorView(), "允许补打卡") != null
                && ModuleEntry.withText(detail.getWindow().getDecorView(), "成果相互可见") != null);
        // A parent of the chosen class sees the new task in the list, together with the line
        // naming its sender.
        StandInSession.signIn(app, "13800000003");
        assertTrue(listShows("古诗背诵", "来自：李华"));
        // A user outside that class still sees the seeded task but must not see the new one.
        StandInSession.signIn(app, "13800000001");
        ClockTaskNewListParentActivity otherClass = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 103));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(otherClass.getWindow().getDecorView(), "每日阅读打卡")));
        assertTrue(!ModuleEntry.shows(otherClass.getWindow().getDecorView(), "古诗背诵"));
    }

    /** The view of this id that the screen shows (a pager holds one per page), or null. */
    private static View shown(View root, int id) {
        // A match needs a width and a rect that is visible on screen. getGlobalVisibleRect returns
        // false for a view that is fully clipped, such as a pager page that is off screen.
        if (root.getId() == id && root.getWidth() > 0 && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return root;
        }
        // The search is depth-first in child order, and it returns the first visible match.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clock tasks of the signed-in user, opened from the module list, show these texts. */
    private boolean listShows(String... texts) throws Exception {
        ClockTaskNewListParentActivity list = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 103));
        boolean shown = ModuleEntry.waitUntil(() -> ModuleEntry.shows(list.getWindow().getDecorView(), texts));
        ScreenDump.show(list);
        // Leaving through the back icon closes the list, so each call ends with that list finished
        // before the next sign-in.
        Finger.tap(list.findViewById(R.id.iftv_top_left));
        assertTrue("‹ does not leave the clock tasks", ModuleEntry.waitUntil(list::isFinishing));
        return shown;
    }

    /** Loads the signed-in user's contacts as the home screen does after sign-in. */
    private void syncContacts() throws InterruptedException {
        // The AtomicBoolean is set from the listener callback and read through done::get in the
        // wait.
        AtomicBoolean done = new AtomicBoolean();
        new GetXxtContacts(app).getContacts(new GetXxtContacts.OnGetContactsListener() {
            @Override
            public void onGetContactsSuccess() {
                done.set(true);
            }

            // A failure leaves done false, so the wait ends false and the assertion below fails.
            @Override
            public void onGetContactsFail() {
            }
        });
        assertTrue(ModuleEntry.waitUntil(done::get));
    }
}
