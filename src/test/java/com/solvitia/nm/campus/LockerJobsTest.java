/*
 * Drives the parent and teacher locker screens in Robolectric against a StandInServer that is
 * started before each test and stopped after it. Each flow opens a module from the signed-in
 * user's list. Every later screen is built from the intent the previous screen fired, which
 * started polls for while advancing the main looper's clock, so screens waiting on a server poll
 * or timer get to move on. lockerDoor calls change what those polls see, so each one comes after
 * the screen watching that door is up. Screens built earlier stay in use after
 * StandInSession.signIn switches the user, as the parent's home does in the first test.
 */
package com.solvitia.nm.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.itemWithText;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitForText;
import static standin.ModuleEntry.waitForTexts;
import static standin.ModuleEntry.waitUntil;
import static standin.ModuleEntry.withText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.nm.campus.activity.locker.LockerActivity;
import com.solvitia.nm.campus.activity.locker.LockerClosedActivity;
import com.solvitia.nm.campus.activity.locker.LockerOpenedActivity;
import com.solvitia.nm.campus.activity.locker.LockerReserveSuccessActivity;
import com.solvitia.nm.campus.activity.attendance.ApproveAddressBookActivity;
import com.solvitia.nm.campus.activity.lockertea.LockerManagerActivity;
import com.solvitia.nm.campus.activity.lockertea.LockerOperateRecordActivity;
import com.solvitia.nm.campus.activity.lockertea.LockerOpenerManageActivity;
import com.solvitia.nm.campus.entity.attendence.GroupMemberEntity;
import com.solvitia.nm.campus.activity.lockertea.LockerTeaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The lockers: a parent reserves a grid, the cabinet opens and shuts it, the closed screen and the class teacher show
 * its pickup code,
 * and once taken out it is in the history; a locker manager opens a grid holding a student's things, and lets a
 * teacher open grids (who then has the manager screen) and takes it back.
 * Against the stand-in server, whose lockerDoor plays the cabinet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class LockerJobsTest {

    /**
     * Created by StandInSession.start in startServer and stopped in stopServer; the first test
     * changes grid doors through its lockerDoor.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        // Robolectric gives each test a new application, so the session, the server and ARouter
        // are set up on it again every time.
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The screen the last one started, set up; the main looper's clock moves on meanwhile, for the screens' polling timers. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // Fails the same way started does; the controller is dropped, so the screen cannot be
        // recreated from here.
        return started(from, expected).get();
    }

    /** As next, the screen's controller, to recreate it as a turn of the phone does. */
    private static <T extends Activity> ActivityController<T> started(Activity from, Class<T> expected) throws Exception {
        // Runs up to 150 rounds, about 15 seconds in all. Each round sleeps 100 ms of real time
        // for the server's answers on other threads, then idles the main looper 100 ms for posted
        // work and timers. For example, a callback posted 2000 ms ahead runs in round 20.
        Intent started = null;
        for (int i = 0; i < 150 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(from).getNextStartedActivity();
        }
        // Only the first intent started from the screen is taken, so a screen that starts anything
        // else before the expected one fails the class check below.
        assertTrue(expected.getSimpleName() + " not started", started != null);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // setup takes the new screen through create, start and resume and makes it visible, so its
        // views are laid out before they are tapped.
        return Robolectric.buildActivity(expected, started).setup();
    }

    /**
     * Waits until the fragment with this tag exists and has built its Dialog, because the fragment
     * can be found before its dialog is created. The one-element array carries the found fragment
     * out of the lambda; the returned decor view lets callers find the dialog's views by id.
     */
    private static View dialogRoot(FragmentActivity screen, String tag) throws InterruptedException {
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(waitUntil(() -> (dialog[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getDialog() != null));
        return dialog[0].getDialog().getWindow().getDecorView();
    }

    /** Presses 管理, the word at the right end of the teacher's locker home's bar, at the top of the screen. */
    private static void pressManage(Activity home) {
        // Taps the word, then checks where it sits. The bar's top must equal the content's top,
        // the word must lie within the bar's height and start in its right half, and it must be at
        // least 44 dp each way; at a density of 2, that is 88 pixels.
        View manage = home.findViewById(R.id.tv_topbar_right), bar = home.findViewById(R.id.rl_title_container);
        Finger.tap(manage);
        int[] at = new int[2], barAt = new int[2], top = new int[2];
        manage.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        home.findViewById(android.R.id.content).getLocationInWindow(top);
        float dp = home.getResources().getDisplayMetrics().density;
        assertTrue(ModuleEntry.shows(manage, "管理") && barAt[1] == top[1]
                && at[1] >= barAt[1] && at[1] + manage.getHeight() <= barAt[1] + bar.getHeight()
                && at[0] >= bar.getWidth() / 2 && manage.getWidth() >= 44 * dp && manage.getHeight() >= 44 * dp);
    }

    @Test
    public void aParentReservesAGridThatIsOpenedShutAndTakenOutIntoTheHistory() throws Exception {
        // The parent account, which signs in again after the teacher part below.
        StandInSession.signIn(app, "13800000001");
        LockerActivity home = ModuleEntry.open(app, userModule(app, LockerActivity.class.getName()));
        home.findViewById(R.id.want_to_save_rl).performClick();
        Activity select = next(home, com.solvitia.nm.campus.activity.locker.LockerSelectActivity.class);
        // The select screen loads its counts from the server; the small grid is tapped only once
        // they show.
        waitForText(select, "剩余可用：10");
        assertTrue(ModuleEntry.shows(select.findViewById(R.id.small_storage_tv), "小号柜"));
        Finger.tap(select.findViewById(R.id.small_storage_tv));

        // Tapping the small grid reserves one, and the reserved screen names the cabinet and grid
        // it got.
        LockerReserveSuccessActivity reserved = next(select, LockerReserveSuccessActivity.class);
        waitForText(reserved, "教学楼一层柜 C01号");
        // The opened door is what the reserved screen's poll waits for before it starts the opened
        // screen.
        server.lockerDoor("LK-001", "C01", true);
        LockerOpenedActivity opened = next(reserved, LockerOpenedActivity.class);
        waitForText(opened, "教学楼一层柜 C01号");
        // 联系客服 is the opened and closed screens' right-hand word in their bars
        assertTrue(ModuleEntry.shows(opened.findViewById(R.id.tv_topbar_right), "联系客服"));
        Finger.tap(opened.findViewById(R.id.tv_topbar_right));
        // Shutting the door moves the opened screen on to the closed one.
        server.lockerDoor("LK-001", "C01", false);
        // the closed screen shows the grid's pickup code
        LockerClosedActivity closed = next(opened, LockerClosedActivity.class);
        assertTrue(ModuleEntry.shows(closed.findViewById(R.id.tv_topbar_right), "联系客服"));
        Finger.tap(closed.findViewById(R.id.tv_topbar_right));
        // The code is kept so the teacher's lists below can find the same grid.
        String code = ((TextView) closed.findViewById(R.id.take_out_code_tv)).getText().toString();
        // The code must be six digits and visible within the screen, not merely set on the view.
        assertTrue(code, code.matches("\\d{6}") && Finger.onScreen(closed.findViewById(R.id.take_out_code_tv)));

        // the class teacher's 待取件 list gives the grid the pickup code it got when shut on things
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        LockerTeaActivity teacher = ModuleEntry.open(app, userModule(app, LockerTeaActivity.class.getName()));
        // Waits until the home shows 2 before opening the list behind that number.
        waitForText(teacher, "2");
        teacher.findViewById(R.id.rl_number).performClick();
        Activity waiting = next(teacher, com.solvitia.nm.campus.activity.lockertea.LockerWaitToTakeActivity.class);
        // The same predicate both stops waitForTexts and checks the texts it returned, so a
        // timeout fails at this assertion.
        Predicate<List<String>> coded = texts -> texts.contains("取件码：" + code);
        assertTrue(coded.test(waitForTexts(waiting, coded)));
        // the bar reads 待取件, its 搜索 opens the search by pupil
        assertTrue(ModuleEntry.shows(waiting.findViewById(R.id.rl_title_container), "待取件", "搜索"));
        Finger.tap(waiting.findViewById(R.id.tv_topbar_right));
        Activity search = next(waiting, com.solvitia.nm.campus.activity.lockertea.LockerWaitToTakeStuActivity.class);
        // the search's bar reads 搜索 over the field asking for a pupil's name; the pupil's name with Enter finds the grid
        String pupil = ((TextView) itemWithText(waiting.findViewById(R.id.recyclerview), "取件码：" + code).findViewById(R.id.stu_name_tv)).getText().toString();
        assertTrue(ModuleEntry.shows(search.findViewById(R.id.rl_title_container), "搜索"));
        EditText name = search.findViewById(R.id.xxt_et_search);
        assertTrue("请输入学生姓名".contentEquals(name.getHint()) && ModuleEntry.shows(search.findViewById(R.id.et_left), "搜索"));
        Finger.tap(name);
        name.setText(pupil);
        // Enter alone starts the search; no button is pressed.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(waitUntil(() -> itemWithText(search.findViewById(R.id.recyclerview), "取件码：" + code) != null));
        // the field is one line: a second Enter searches the name alone again, and its answer still lists the grid
        RecyclerView found = search.findViewById(R.id.recyclerview);
        int[] answers = {0};
        // The count is kept in an array because the anonymous observer cannot reassign a local.
        // The observer is registered after the first search's answer, so it counts only the second
        // Enter's answer.
        found.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Exactly one change means the second Enter ran exactly one search.
        assertTrue(waitUntil(() -> answers[0] == 1));
        // After a further 100 ms of looper time, the field must still hold just the name, with no
        // line added by Enter, and the grid must still be listed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(pupil, name.getText().toString());
        assertTrue(itemWithText(found, "取件码：" + code) != null);
        // The clear button empties the field.
        Finger.tap(search.findViewById(R.id.search_edit_del));
        assertEquals("", name.getText().toString());
        // The back arrows close the search and then the waiting list.
        Finger.tap(search.findViewById(R.id.ll_finish_activity));
        assertTrue(search.isFinishing());
        Finger.tap(waiting.findViewById(R.id.ll_finish_activity));
        assertTrue(waiting.isFinishing());

        // Back to the parent; the home built at the start is reused here.
        StandInSession.signIn(app, "13800000001");
        // Opening the grid's door again is the taking out that the history then records as opened
        // by pickup code.
        server.lockerDoor("LK-001", "C01", true);
        home.findViewById(R.id.history_ll).performClick();
        Activity mine = next(home, com.solvitia.nm.campus.activity.locker.LockerMineActivity.class);
        waitForText(mine, "取件方式：取件码开柜");
        assertTrue(ModuleEntry.shows(mine.getWindow().getDecorView(), "柜子编号：教学楼一层-C01号"));
        Finger.tap(mine.findViewById(R.id.ll_finish_activity));
        assertTrue(mine.isFinishing());

        // a grid shut before the reserved screen's poll sees it open goes straight to the closed screen, with its code
        home.findViewById(R.id.want_to_save_rl).performClick();
        Activity selectAgain = next(home, com.solvitia.nm.campus.activity.locker.LockerSelectActivity.class);
        // Waits until the medium grid's count has loaded before choosing that size.
        assertTrue(waitUntil(() -> ((TextView) selectAgain.findViewById(R.id.medium_num_tv)).getText().toString().startsWith("剩余可用")));
        Finger.tap(selectAgain.findViewById(R.id.medium_storage_tv));
        LockerReserveSuccessActivity reservedAgain = next(selectAgain, LockerReserveSuccessActivity.class);
        waitForText(reservedAgain, "教学楼一层柜 B01号");
        // The door opens and shuts back to back before started gives the reserved screen any
        // looper time, so its poll only ever sees the grid shut.
        server.lockerDoor("LK-001", "B01", true);
        server.lockerDoor("LK-001", "B01", false);
        TextView codeAgain = next(reservedAgain, LockerClosedActivity.class).findViewById(R.id.take_out_code_tv);
        assertTrue(codeAgain.getText().toString(), codeAgain.getText().toString().matches("\\d{6}") && Finger.onScreen(codeAgain));
    }

    @Test
    public void aLockerManagerOpensTheGridOfAStudentAndItIsLogged() throws Exception {
        // A locker manager's account; the other manager tests sign it in too.
        StandInSession.signIn(app, "13900000001");
        LockerTeaActivity home = ModuleEntry.open(app, userModule(app, LockerTeaActivity.class.getName()));
        // pressManage checks the word's place and size, so this waits until the bar's right-hand
        // word is visible.
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_topbar_right).getVisibility() == View.VISIBLE));
        pressManage(home);
        LockerManagerActivity manager = next(home, LockerManagerActivity.class);
        // One grid is in use: the one the search below finds.
        waitForText(manager, "已用货柜 1");
        // The status explanation dialog opens, and its button closes it.
        Finger.tap(manager.findViewById(R.id.status_explanation_ll));
        Finger.tap(dialogRoot(manager, "教师储物柜-状态说明").findViewById(R.id.button));

        manager.findViewById(R.id.unit_rl).performClick();
        // The class is chosen in the class list dialog before searching.
        itemWithText(dialogRoot(manager, "教师储物柜-管理员-班级列表"), "一年级1班").performClick();
        manager.findViewById(R.id.search_tv).performClick();
        // The grid is found by the depositor's mobile shown in its row.
        assertTrue(waitUntil(() -> itemWithText(manager.findViewById(R.id.recyclerview), "存入手机号：13700000001") != null));
        itemWithText(manager.findViewById(R.id.recyclerview), "存入手机号：13700000001").performClick();
        View open = dialogRoot(manager, "教师储物柜-开柜");
        ((EditText) open.findViewById(R.id.xxt_note_edt)).setText("家长来电代取");
        assertTrue(ModuleEntry.shows(open.findViewById(R.id.button), "开柜"));
        // The note typed before this tap is what the record detail below must show.
        Finger.tap(open.findViewById(R.id.button));
        // The open is confirmed by the text of the latest toast.
        assertTrue(waitUntil(() -> "柜门已打开".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

        manager.findViewById(R.id.operate_rl).performClick();
        // started keeps the controller so the record screen can be recreated while its detail is
        // open.
        ActivityController<LockerOperateRecordActivity> record = started(manager, LockerOperateRecordActivity.class);
        waitForText(record.get(), "A03号");
        assertTrue(ModuleEntry.shows(record.get().getWindow().getDecorView(), "教学楼一层", "王建国"));
        itemWithText(record.get().getWindow().getDecorView(), "A03号").performClick();
        // The detail ties the logged grid to the note typed when opening it.
        assertTrue(ModuleEntry.shows(dialogRoot(record.get(), "教师储物柜-操作详情"), "教学楼一层A03号", "家长来电代取"));
        // turned with the detail up, the screen shows the same record's detail again
        record.recreate();
        assertTrue(ModuleEntry.shows(dialogRoot(record.get(), "教师储物柜-操作详情"), "教学楼一层A03号", "家长来电代取"));
        // Its button closes the detail.
        Finger.tap(dialogRoot(record.get(), "教师储物柜-操作详情").findViewById(R.id.button));
    }

    /** Turned while the 开柜 dialog is up, the manager screen shows that dialog again, for the same grid. */
    @Test
    public void theOpenDialogShowsTheSameGridAgainOnceTheManagerScreenIsTurned() throws Exception {
        StandInSession.signIn(app, "13900000001");
        LockerTeaActivity home = ModuleEntry.open(app, userModule(app, LockerTeaActivity.class.getName()));
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_topbar_right).getVisibility() == View.VISIBLE));
        pressManage(home);
        // The controller is kept so the manager screen can be recreated while the open dialog is
        // up.
        ActivityController<LockerManagerActivity> manager = started(home, LockerManagerActivity.class);
        manager.get().findViewById(R.id.unit_rl).performClick();
        itemWithText(dialogRoot(manager.get(), "教师储物柜-管理员-班级列表"), "一年级1班").performClick();
        manager.get().findViewById(R.id.search_tv).performClick();
        assertTrue(waitUntil(() -> itemWithText(manager.get().findViewById(R.id.recyclerview), "存入手机号：13700000001") != null));
        itemWithText(manager.get().findViewById(R.id.recyclerview), "存入手机号：13700000001").performClick();
        // The grid number is checked before and after recreate, so the restored dialog must carry
        // the same grid.
        assertTrue(ModuleEntry.shows(dialogRoot(manager.get(), "教师储物柜-开柜").findViewById(R.id.grid_no_tv), "教学楼一层A03号"));
        manager.recreate();
        assertTrue(ModuleEntry.shows(dialogRoot(manager.get(), "教师储物柜-开柜").findViewById(R.id.grid_no_tv), "教学楼一层A03号"));
    }

    @Test
    public void aLockerManagerAddsAnOpenerWhoThenHasTheGridsAndRemovesHim() throws Exception {
        StandInSession.signIn(app, "13900000001");
        LockerTeaActivity home = ModuleEntry.open(app, userModule(app, LockerTeaActivity.class.getName()));
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_topbar_right).getVisibility() == View.VISIBLE));
        pressManage(home);
        LockerManagerActivity manager = next(home, LockerManagerActivity.class);
        // Opens the screen listing the teachers who may open grids.
        manager.findViewById(R.id.locker_manage_tv).performClick();
        LockerOpenerManageActivity openers = next(manager, LockerOpenerManageActivity.class);
        RecyclerView tiles = openers.findViewById(R.id.gv_opener);
        // the add tile, the only one while no teacher may open grids, picks a teacher
        assertTrue(waitUntil(() -> tiles.getChildCount() == 1));
        // The add tile's logo starts the address book for a result.
        tiles.getChildAt(0).findViewById(R.id.iv_logo).performClick();
        Intent pick = shadowOf(openers).getNextStartedActivityForResult().intent;
        // Robolectric does not run the started activity, so the address book is built here from
        // the captured intent.
        ApproveAddressBookActivity book = Robolectric.buildActivity(ApproveAddressBookActivity.class, pick).setup().get();
        RecyclerView groups = book.findViewById(R.id.rv_school);
        // the list's empty view stands in its place until the groups come
        assertTrue(waitUntil(() -> groups.getChildCount() > 0 && groups.getChildAt(0).findViewById(R.id.cl_class_container) != null));
        // Opening the first group lists its members.
        Finger.tap(groups.getChildAt(0).findViewById(R.id.cl_class_container));
        assertTrue(waitUntil(() -> withText(groups, "张伟") != null));
        Finger.tap(itemWithText(groups, "张伟").findViewById(R.id.cl_class_container));
        // Picking a member saves at once, which the latest toast's view shows as 保存成功.
        assertTrue(waitUntil(() -> ShadowToast.getLatestToast() != null && ModuleEntry.shows(ShadowToast.getLatestToast().getView(), "保存成功")));
        // The book's result is handed back under the request intent with GroupMemberEntity's
        // response code.
        shadowOf(openers).receiveResult(pick, GroupMemberEntity.GROUP_MEMBERS_RESP_CODE, shadowOf(book).getResultIntent());
        // The new opener's tile now appears beside the add tile.
        assertTrue(waitUntil(() -> itemWithText(tiles, "张伟") != null));

        // 张伟 now has the manager screen's grids, as an opener
        StandInSession.signIn(app, "13900000003");
        // The teacher who was just added signs in.
        LockerTeaActivity opener = ModuleEntry.open(app, userModule(app, LockerTeaActivity.class.getName()));
        assertTrue(waitUntil(() -> opener.findViewById(R.id.tv_topbar_right).getVisibility() == View.VISIBLE));
        pressManage(opener);
        // The opener sees the same used count that the manager saw.
        waitForText(next(opener, LockerManagerActivity.class), "已用货柜 1");

        // The manager signs back in and keeps working on the openers screen built before.
        StandInSession.signIn(app, "13900000001");
        itemWithText(tiles, "张伟").findViewById(R.id.iv_delete).performClick();
        // The confirm button is looked for both in a showing dialog and in the screen itself, and
        // whichever is found is clicked.
        assertTrue(waitUntil(() -> ModuleEntry.showingDialog(R.id.tv_confirm) != null || openers.findViewById(R.id.tv_confirm) != null));
        android.app.Dialog confirm = ModuleEntry.showingDialog(R.id.tv_confirm);
        (confirm != null ? confirm.findViewById(R.id.tv_confirm) : openers.findViewById(R.id.tv_confirm)).performClick();
        // Only the add tile is left.
        assertTrue(waitUntil(() -> itemWithText(tiles, "张伟") == null && tiles.getChildCount() == 1));
    }
}
