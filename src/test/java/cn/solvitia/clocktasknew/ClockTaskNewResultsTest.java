/*
 * Covers the results of the new clock tasks across sign-ins, against a server started for each
 * test. The student commits a clock-in with a generated JPEG, and the reopened detail must show
 * the row with its picture. The teacher then sees that row, praises it and takes the praise back,
 * and marks it excellent, which must show a badge on the student's side. Other tests download the
 * report, check the clocked-in lists, send a reminder that must reach a parent's news, and end a
 * task from the manage sheet. openTask builds each detail from the intent its list started, and
 * pictures counts the sized images in a row's media view.
 */
package cn.solvitia.clocktasknew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListParentActivity;
import cn.solvitia.clocktasknew.ui.commit.TaskNewCommitActivity;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailStuActivity;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailTeaActivity;
import cn.solvitia.clocktasknew.ui.detail.clockpersonlist.ClockPersonListParentActivityNew;
import cn.solvitia.file.internal.domain.FileInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.notice.internal.data.remote.CService;
import cn.solvitia.notice.internal.data.remote.RestService;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The new clock tasks' results: a student clocks in with a picture from the study list, the
 * result shows in the feed of the task's detail for the student and for the teacher, who praises
 * it and takes the praise back, sees the class's clocked and not clocked lists, reminds those not
 * clocked in and downloads the class's report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class ClockTaskNewResultsTest {

    /**
     * TASK is the seeded task, and CLOCK_IN is the committed text that later identifies the
     * student's row in every feed.
     */
    private static final String TASK = "每日阅读打卡";
    private static final String CLOCK_IN = "读了二十分钟的童话";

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
    public void studentClocksInWithAPictureAndTheTeacherSeesItInTheFeed() throws Exception {
        // This user opens the task from the study tab's module, not from a seeded module.
        StandInSession.signIn(app, "13700000001");
        // userModule is given the STUDY tab and the route of the parent-side list, and that route
        // opens the student's list.
        ClockTaskNewListParentActivity studyList = ModuleEntry.open(app,
                ModuleEntry.userModule(app, TabFunctionEnum.STUDY, "/clocktasknew/ClockTaskListParentActivity"));
        ClockTaskNewDetailStuActivity detail = openTask(studyList, ClockTaskNewDetailStuActivity.class);
        View attend = detail.findViewById(R.id.btn_attend);
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(attend, "去打卡") && attend.isEnabled()));
        Finger.tap(attend);
        TaskNewCommitActivity commit = Robolectric.buildActivity(TaskNewCommitActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // A real 40×30 JPEG is written to the cache directory so that the chooser's result can
        // carry the path of a file that exists.
        File picture = new File(app.getCacheDir(), "reading.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        commit.findViewById(cn.solvitia.library.R.id.tv_mmiv_add_image).performClick();
        // The add-image tap starts the chooser for a result. Its intent is taken so that the
        // result can be delivered back against it.
        Intent choose = shadowOf(commit).getNextStartedActivityForResult().intent;
        // The result returns a one-item list of paths under the key that is passed here, as the
        // chooser would.
        shadowOf(commit).receiveResult(choose, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", new ArrayList<>(Arrays.asList(picture.getPath()))));
        ((EditText) commit.findViewById(cn.solvitia.library.R.id.et_mmiv_content)).setText(CLOCK_IN);
        Finger.tap(commit.findViewById(R.id.qmui_btn_publish));
        assertTrue("commit screen not closed", ModuleEntry.waitUntil(commit::isFinishing));

        // A new detail is built from the first detail's intent, so the feed loads again after the
        // commit.
        ClockTaskNewDetailStuActivity again = Robolectric.buildActivity(ClockTaskNewDetailStuActivity.class, detail.getIntent()).setup().get();
        // The row counts only once its media view holds at least one image with a height, not just
        // its text.
        boolean own = ModuleEntry.waitUntil(() -> pictures(ModuleEntry.itemWithText(again.getWindow().getDecorView(), CLOCK_IN)) > 0);
        ScreenDump.show(again);
        // Prints the feed's height and the row that was found, as diagnostics next to the dump.
        System.out.println("[feed] height " + again.findViewById(R.id.fl_clock_result).getHeight()
                + ", row " + ModuleEntry.itemWithText(again.getWindow().getDecorView(), CLOCK_IN));
        assertTrue("own result not in the feed", own);
        // the menu (…) offers 投诉
        Finger.tap(again.findViewById(R.id.iftv_top_right));
        assertTrue(ModuleEntry.shows(shadowOf(app).getLatestPopupWindow().getContentView(), "投诉"));
        shadowOf(app).getLatestPopupWindow().dismiss();
        Finger.tap(again.findViewById(R.id.iftv_top_left));
        // Back must close the student's detail before the teacher signs in.
        assertTrue("‹ does not leave the task", ModuleEntry.waitUntil(again::isFinishing));

        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ClockTaskNewListParentActivity list = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 103));
        ClockTaskNewDetailTeaActivity teacher = openTask(list, ClockTaskNewDetailTeaActivity.class);
        View root = teacher.getWindow().getDecorView();
        // The teacher's row must show the picture and also the pupil's name, which the student's
        // own row was not checked for.
        boolean shown = ModuleEntry.waitUntil(() -> pictures(ModuleEntry.itemWithText(root, CLOCK_IN)) > 0
                && ModuleEntry.shows(ModuleEntry.itemWithText(root, CLOCK_IN), "刘小明"));
        System.out.println("[feed] height " + teacher.findViewById(R.id.fl_clock_result).getHeight());
        ScreenDump.show(teacher);
        assertTrue("result not in the teacher's feed", shown);
        // the menu (…) offers 投诉
        Finger.tap(teacher.findViewById(R.id.iftv_top_right));
        assertTrue(ModuleEntry.shows(shadowOf(app).getLatestPopupWindow().getContentView(), "投诉"));
        shadowOf(app).getLatestPopupWindow().dismiss();

        // the teacher praises it: 李华 shows among its praises at once
        Finger.tap(ModuleEntry.itemWithText(root, CLOCK_IN).findViewById(R.id.iftv_praised_not));
        // The toast text goes into the message so a failed praise call shows what the app
        // reported.
        assertTrue("praise not shown: " + ShadowToast.getTextOfLatestToast(), praiseShown(root, true));
        // and takes it back: the row drops it at once
        Finger.tap(ModuleEntry.itemWithText(root, CLOCK_IN).findViewById(R.id.iftv_praised_yes));
        // The same helper is called with false, so it waits for the praise list entry and the
        // liked icon both to disappear.
        assertTrue("praise not taken back: " + ShadowToast.getTextOfLatestToast(), praiseShown(root, false));

        // 设为精选: the pupil's row then shows the excellent badge
        Finger.tap(ModuleEntry.itemWithText(root, CLOCK_IN).findViewById(R.id.iv_set_excellent));
        // The confirmation is found as the showing dialog with the text 确定.
        Finger.tap(ModuleEntry.withText(ModuleEntry.showingDialog("确定").getWindow().getDecorView(), "确定"));
        // Drawables inflated from the same resource share a ConstantState, so an identity check
        // shows whether the button now holds the revoke picture.
        Drawable.ConstantState revoke = ContextCompat.getDrawable(app, R.drawable.ic_revoke_excellent).getConstantState();
        assertTrue("not set as excellent", ModuleEntry.waitUntil(() -> ((ImageView) ModuleEntry.itemWithText(root, CLOCK_IN)
                .findViewById(R.id.iv_set_excellent)).getDrawable().getConstantState() == revoke));
        Finger.tap(teacher.findViewById(R.id.iftv_top_left));
        assertTrue("‹ does not leave the task", ModuleEntry.waitUntil(teacher::isFinishing));
        // The student signs in again, and a new detail is built from the student's original
        // intent.
        StandInSession.signIn(app, "13700000001");
        View pupil = Robolectric.buildActivity(ClockTaskNewDetailStuActivity.class, detail.getIntent()).setup().get().getWindow().getDecorView();
        assertTrue("no excellent badge", ModuleEntry.waitUntil(() -> Finger.onScreen(badge(pupil))));
    }

    /** The excellent badge of the clock-in's row, once it shows a picture. */
    private static View badge(View root) {
        // Returns null while the row is missing or its badge has no drawable, so the wait only
        // succeeds once a picture is set.
        View row = ModuleEntry.itemWithText(root, CLOCK_IN);
        ImageView badge = row == null ? null : row.findViewById(R.id.iv_e);
        return badge != null && badge.getDrawable() != null ? badge : null;
    }

    /** Waits until the result's row shows the teacher's praise (and its liked icon), or neither. */
    private static boolean praiseShown(View root, boolean praised) throws InterruptedException {
        // The result of each check is compared with praised, so one helper waits for the praise
        // being present or for it being absent.
        return ModuleEntry.waitUntil(() -> {
            // the screen's clock moves on, so that the row's change animation ends and drops the row it replaces
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View row = ModuleEntry.itemWithText(root, CLOCK_IN);
            // Both the name in the praise list and the liked icon's visibility must agree with
            // praised.
            return row != null && ModuleEntry.shows(row.findViewById(R.id.praiseListView), "李华") == praised
                    && (row.findViewById(R.id.iftv_praised_yes).getVisibility() == View.VISIBLE) == praised;
        });
    }

    @Test
    public void teacherDownloadsTheClassReportAndSeesWhoClockedIn() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ClockTaskNewDetailTeaActivity teacher = openTask(ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 103)), ClockTaskNewDetailTeaActivity.class);
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(teacher.getWindow().getDecorView(), TASK, "今")));
        // The report tap is checked only through a toast that contains 保存.
        teacher.findViewById(R.id.ll_report).performClick();
        assertTrue("report not downloaded", ModuleEntry.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("保存")));

        // The unit-data header starts the person lists, and they are built from the popped intent.
        teacher.findViewById(R.id.rl_unit_data_top).performClick();
        ClockPersonListParentActivityNew persons = Robolectric.buildActivity(ClockPersonListParentActivityNew.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        boolean listed = ModuleEntry.waitUntil(() -> ModuleEntry.shows(persons.getWindow().getDecorView(), "刘小明", "陈小红"));
        ScreenDump.show(persons);
        assertTrue("person lists empty", listed);
        // 下载报表 files the report under the task's theme, named by the theme and the bare class name
        String report = reportSavedFrom(persons);
        // With TASK as the theme and the class 一年级1班, the path must contain
        // /《TASK》/《TASK》-一年级1班-打卡统计结果-. Whatever follows the last dash is not checked.
        assertTrue(report, report.contains("/《" + TASK + "》/《" + TASK + "》-一年级1班-打卡统计结果-"));

        // nobody has clocked in today: the parents of each pupil of the class get a reminder
        ModuleEntry.withText(persons.getWindow().getDecorView(), "提醒打卡").performClick();
        // The exact toast text is what tells that the reminder was sent.
        assertTrue("not reminded", ModuleEntry.waitUntil(() -> "已给未打卡人员发送提醒短信".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // A parent of the class signs in so that the news is read under that parent's session.
        StandInSession.signIn(app, "13800000001");
        assertTrue("no reminder in the parent's news", newsTitles().contains("打卡提醒：" + TASK));
    }

    /** Taps 下载报表 on the person list; the path of the report it saves and opens. */
    private String reportSavedFrom(Activity persons) throws InterruptedException {
        // the screens started before leave the record
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // With the queue of started intents drained, the next intent is the one that the report
        // tap starts.
        Finger.tap(persons.findViewById(R.id.iftv_top_right));
        Intent[] opened = new Intent[1];
        assertTrue("no report opened: " + ShadowToast.getTextOfLatestToast(),
                ModuleEntry.waitUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null));
        // The opened screen receives a FileInfo under this key, and its local path is the saved
        // report.
        return ((FileInfo) opened[0].getSerializableExtra("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO")).fileLocalPath;
    }

    /** The titles of the signed-in user's news, as the news tab loads them. */
    private List<String> newsTitles() {
        // toBlocking().first() waits on the RxJava observable and takes its first emission, the
        // list of news.
        JsonObject news = RestService.Creator.newService(app).refreshNewsModelListFromServer(0, 1).toBlocking().first();
        List<Long> ids = new ArrayList<>();
        // Collects the id of each item in newsList so that the details can be asked for in one
        // call.
        news.getAsJsonArray("newsList").forEach(item -> ids.add(item.getAsJsonObject().get("newsId").getAsLong()));
        Map<String, Object> params = new HashMap<>();
        params.put("newsIds", ids);
        List<String> titles = new ArrayList<>();
        // The titles come from the detail call, not from the list call.
        CService.Creator.newService(app).getNewsDetailList(params).toBlocking().first()
                .forEach(detail -> titles.add(detail.getAsJsonObject().get("title").getAsString()));
        return titles;
    }

    @Test
    public void teacherEndsATaskFromTheManageSheet() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ClockTaskNewDetailTeaActivity teacher = openTask(ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 103)), ClockTaskNewDetailTeaActivity.class);
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(teacher.findViewById(R.id.tv_title), TASK)));
        teacher.findViewById(R.id.tv_manage_clock).performClick();
        // The manage tap shows a dialog, and the test reads the latest one.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Both items need a height, so the test knows the sheet has been laid out before it
        // clicks.
        assertTrue("sheet items not drawn", ModuleEntry.waitUntil(() -> ModuleEntry.withText(sheet, "结束打卡") != null
                && ModuleEntry.withText(sheet, "结束打卡").getHeight() > 0 && ModuleEntry.withText(sheet, "删除").getHeight() > 0));
        ModuleEntry.itemWithText(sheet, "结束打卡").performClick();
        ModuleEntry.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // the same screen reloads the ended task: its manage sheet offers 删除 alone
        assertTrue("the screen still offers to end the ended task", ModuleEntry.waitUntil(() -> {
            // Each round looks at the latest dialog. If it shows 删除 but not 结束打卡, the task has
            // ended. If it still offers both, it is dismissed. Whenever no dialog is showing, the
            // manage button is tapped again, so the next round sees a sheet built from the
            // reloaded task.
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown.isShowing() && ModuleEntry.withText(shown.getWindow().getDecorView(), "删除") != null) {
                if (ModuleEntry.withText(shown.getWindow().getDecorView(), "结束打卡") == null) {
                    return true;
                }
                shown.dismiss();
            }
            if (!shown.isShowing()) {
                teacher.findViewById(R.id.tv_manage_clock).performClick();
            }
            return false;
        }));

        // A new detail built from the same intent checks that the ended state comes back from the
        // server, not only from the first screen.
        ClockTaskNewDetailTeaActivity again = Robolectric.buildActivity(ClockTaskNewDetailTeaActivity.class, teacher.getIntent()).setup().get();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(again.findViewById(R.id.tv_title), TASK)));
        again.findViewById(R.id.tv_manage_clock).performClick();
        View ended = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The second condition sits outside the wait, so it is checked once, right after 删除
        // appears.
        assertTrue("task not ended", ModuleEntry.waitUntil(() -> ModuleEntry.withText(ended, "删除") != null)
                && ModuleEntry.withText(ended, "结束打卡") == null);
    }

    /** Opens the task from the list, as a tap on it does. */
    private <T extends Activity> T openTask(ClockTaskNewListParentActivity list, Class<T> screen) throws InterruptedException {
        // The list must show TASK before its row can be clicked.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(list.getWindow().getDecorView(), TASK)));
        ModuleEntry.itemWithText(list.getWindow().getDecorView(), TASK).performClick();
        // The intent that the row's click started is popped at once. Unlike next, this does not
        // wait for it.
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The pictures a feed row shows (ImageViews with a size in its clock-in's media view), 0 without the row. */
    private static int pictures(View row) {
        // A missing row counts as zero, so callers can pass a lookup result straight in.
        if (row == null) {
            return 0;
        }
        return images(row.findViewById(R.id.view_clock_result));
    }

    /**
     * Counts the ImageViews with a height in a subtree. A view that is not VISIBLE returns 0
     * before any recursion, which leaves out all of its children.
     */
    private static int images(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // A height above zero is what separates a laid-out picture from an empty image slot.
        int count = view instanceof ImageView && view.getHeight() > 0 ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += images(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
