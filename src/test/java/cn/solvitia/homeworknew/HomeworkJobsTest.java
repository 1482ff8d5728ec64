/*
 * Drives the homework screens end to end under Robolectric: each test signs in a seed account,
 * opens a module screen and taps through the activities the app itself starts, checking the texts
 * they show once the server has answered. Screens are chained by next(), which clicks a view,
 * takes the intent Robolectric recorded for the started activity and builds and sets up that
 * activity from it. startServer runs before each test and starts the server, the SDKs and a
 * freshly initialised ARouter; stopServer stops the server afterwards. A test that returns to a
 * screen opens a new instance, so what it reads comes from the server and not from an older
 * activity's memory.
 */
package cn.solvitia.homeworknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.homeworknew.ui.commit.HomeworkNewCommitActivity;
import cn.solvitia.homeworknew.ui.detail.HomeworkNewListDetailActivity;
import cn.solvitia.homeworknew.ui.detail.MyHomeworkNewActivity;
import cn.solvitia.homeworknew.ui.newassign.NewHomeworkNewAssignActivity;
import cn.solvitia.homeworknew.ui.report.ReportActivityNew;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/** The main jobs of the homework part through its real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class HomeworkJobsTest {

    /**
     * Mobile the parent steps sign in with; the tests expect this account's list in module 106 to
     * hold the class's 数学作业 as well as the homework the teacher assigns.
     */
    private static final String PARENT_OF_CLASS_1101 = "13800000001";

    /**
     * The current test's Robolectric application, shared by sign-in, module opening and the
     * started-activity queue that next() reads.
     */
    private Application app;
    /**
     * Kept so that stopServer stops the same server this test started.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server must be running before any sign-in or module opening, since both are only
        // called after this line.
        server = StandInSession.start(app);
        // what the consent screen does on "agree" (the type list's pictures need the SDKs started)
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        // which starts the SDKs once per JVM: ARouter may still hold an earlier test's application
        ARouter.openDebug();
        // Destroying first lets the init below bind the router to this test's application and not
        // to one left over from an earlier test.
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aHomeworkTheTeacherAssignsReachesTheParentOfTheClass() throws Exception {
        // The teacher assigns from the home menu's type list (HOME_MENU 401), and the parent then
        // opens module 106 to find the new homework.
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        Activity types = ModuleEntry.open(app, ModuleEntry.seedModule("HOME_MENU", 401));
        // The type list fills asynchronously, so its entry is looked for only once it shows.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(types.getWindow().getDecorView(), "自定义作业")));
        // withText finds the text view, clickable climbs to the ancestor that owns the click
        // listener, and next() builds the screen that click started.
        Activity assign = next(clickable(ModuleEntry.withText(types.getWindow().getDecorView(), "自定义作业")));
        assertEquals(NewHomeworkNewAssignActivity.class, assign.getClass());
        ((EditText) assign.findViewById(R.id.et_homework_name)).setText("语文作业");
        ((EditText) assign.findViewById(R.id.et_homework_content)).setText("背诵第三课。");
        assign.findViewById(R.id.btn_assign).performClick();
        // The assign screen finishing is the sign that the assignment went through.
        assertTrue("the homework was assigned", ModuleEntry.waitUntil(assign::isFinishing));

        // Signing in again in the same test switches the account while the server keeps the
        // homework just assigned.
        StandInSession.signIn(app, PARENT_OF_CLASS_1101);
        Activity list = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 106));
        // Both the new homework and the seed's 数学作业 must show, so the list adds to the seed rather
        // than replacing it.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(list.getWindow().getDecorView(), "语文作业", "数学作业")));
        Activity homework = next(clickable(ModuleEntry.withText(list.getWindow().getDecorView(), "语文作业")));
        assertEquals(MyHomeworkNewActivity.class, homework.getClass());
        // The detail shows the content the teacher typed and 开始作业, because this parent has not
        // answered the new homework yet.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(homework.getWindow().getDecorView(), "背诵第三课。", "开始作业")));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void anAnswerTheParentSubmitsShowsInTheSendersReport() throws Exception {
        StandInSession.signIn(app, PARENT_OF_CLASS_1101);
        // parentsHomework opens module 106 and then the detail of the homework named, the path
        // every parent step in this test takes.
        Activity homework = parentsHomework("数学作业");
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(homework.getWindow().getDecorView(), "数学作业", "开始作业")));
        // 开始作业 only shows while the parent has no answer on this homework, so it leads to the
        // commit form.
        Activity commit = next(clickable(ModuleEntry.withText(homework.getWindow().getDecorView(), "开始作业")));
        assertEquals(HomeworkNewCommitActivity.class, commit.getClass());
        // the form shows its back arrow, the field's hint and the button's label
        assertTrue(ModuleEntry.shows(commit.getWindow().getDecorView(), "‹", "提交作业"));
        assertEquals("请输入作业内容", ((EditText) commit.findViewById(R.id.et_commit_content)).getHint().toString());
        assertEquals("提交", ((TextView) commit.findViewById(R.id.btn_commit)).getText().toString());
        // answers and comments post as GBK forms, which the stand-in server reads as UTF-8: plain letters
        ((EditText) commit.findViewById(R.id.et_commit_content)).setText("第12页做完了。");
        commit.findViewById(R.id.btn_commit).performClick();
        // As with assigning, the commit screen finishing marks the answer as sent.
        assertTrue("the answer was submitted", ModuleEntry.waitUntil(commit::isFinishing));

        // her only answer shows ✓ 已提交; she deletes it (删除, then the dialog's 删除): the status goes, and she answers again
        Activity answered = parentsHomework("数学作业");
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(answered.getWindow().getDecorView(), "第12页做完了。", "已提交")));
        // findViewById on the list returns the first delete button inside it, which belongs to the
        // parent's only answer.
        Finger.tap(answered.findViewById(R.id.rlv_homework_content_list).findViewById(R.id.btn_delete_homework));
        // The confirm dialog is found by its confirm view's id and that same view is tapped.
        Finger.tap(ModuleEntry.showingDialog(R.id.tv_widget_dialog_confirm).findViewById(R.id.tv_widget_dialog_confirm));
        assertTrue("✓ 已提交 after the delete", ModuleEntry.waitUntil(() -> ModuleEntry.shows(answered.getWindow().getDecorView(), "开始作业")
                && !ModuleEntry.shows(answered.getWindow().getDecorView(), "已提交")));
        // A new commit screen is opened from 开始作业, which only shows again after the delete.
        Activity recommit = next(clickable(ModuleEntry.withText(answered.getWindow().getDecorView(), "开始作业")));
        ((EditText) recommit.findViewById(R.id.et_commit_content)).setText("第12页做完了。");
        Finger.tap(recommit.findViewById(R.id.btn_commit));
        assertTrue("the answer was submitted again", ModuleEntry.waitUntil(recommit::isFinishing));

        // the seed's homework of 张伟: 陈小红 had answered and has a comment, now 刘小明 answered too
        Activity report = teachersReport();
        // One answer waits for a comment and one already has one, and the name of the pupil who
        // just answered is listed.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(report.getWindow().getDecorView(), "未批改(1)", "已批改(1)", "刘小明")));

        // the teacher comments on the answer and the parent reads it
        Activity correct = next(clickable(ModuleEntry.withText(report.getWindow().getDecorView(), "刘小明")));
        assertEquals(HomeworkNewListDetailActivity.class, correct.getClass());
        // the teacher reads the answer before commenting
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(correct.findViewById(R.id.rlv_homework_content_list), "第12页做完了。")));
        ((EditText) correct.findViewById(R.id.et_mmiv_content)).setText("写得很好！");
        Finger.tap(correct.findViewById(R.id.btn_commit));
        // The posted comment shows together with the teacher's name.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(correct.getWindow().getDecorView(), "写得很好！", "张伟")));

        StandInSession.signIn(app, PARENT_OF_CLASS_1101);
        Activity again = parentsHomework("数学作业");
        // The parent now sees both her answer and the teacher's comment on it.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(again.getWindow().getDecorView(), "第12页做完了。", "写得很好！")));
        // the menu (…) offers 投诉; the answer, commented on, can't be deleted: the tip's 确定 closes it
        Finger.tap(again.findViewById(R.id.iftv_top_right));
        assertTrue(ModuleEntry.shows(shadowOf(app).getLatestPopupWindow().getContentView(), "投诉"));
        shadowOf(app).getLatestPopupWindow().dismiss();
        Finger.tap(again.findViewById(R.id.rlv_homework_content_list).findViewById(R.id.btn_delete_homework));
        // This tip uses tv_confirm, a different view id from the delete dialog's
        // tv_widget_dialog_confirm, so it is looked up by that id.
        android.app.Dialog tip = ModuleEntry.showingDialog(R.id.tv_confirm);
        assertTrue(ModuleEntry.shows(tip.getWindow().getDecorView(), "作业不能全部删除"));
        Finger.tap(tip.findViewById(R.id.tv_confirm));
        // Checked right after the tap without waiting, so the tip has to close at once.
        assertTrue("tip not closed", !tip.isShowing());
        Finger.tap(again.findViewById(R.id.iftv_top_left));
        // The back arrow finishing the activity is what leaves the screen.
        assertTrue("‹ does not leave the homework", ModuleEntry.waitUntil(again::isFinishing));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void theTeacherMarksAnAnswerExcellentAndRewritesItsCommentFromATemplate() throws Exception {
        // This test starts signed in as the teacher; the report shows the seed's single answer
        // that already has a comment.
        Activity report = teachersReport();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(report.getWindow().getDecorView(), "已批改(1)")));
        // btn_correct opens the correction screen at the commented answer, which shows its pupil
        // and the seed comment.
        Activity correct = next(report.findViewById(R.id.btn_correct));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(correct.getWindow().getDecorView(), "陈小红", "完成得很认真！")));
        View excellent = correct.findViewById(R.id.iv_excellent);
        Finger.tap(excellent);
        // The excellent mark shows as the view's selected state.
        assertTrue("marked excellent", ModuleEntry.waitUntil(excellent::isSelected));

        Finger.tap(correct.findViewById(R.id.btn_comment_template));
        // templates() is null until the dialog fragment has a view, so the null check guards the
        // text search that follows it in the &&.
        assertTrue(ModuleEntry.waitUntil(() -> templates(correct) != null
                && ModuleEntry.withText(templates(correct), "请注意订正错题。") != null));
        // Clicking a template puts its text into the comment, which the next check looks for on
        // the correction screen.
        clickable(ModuleEntry.withText(templates(correct), "请注意订正错题。")).performClick();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(correct.getWindow().getDecorView(), "请注意订正错题。")));

        // A new report, opened through the teacher's list again, must count the answer under 优秀.
        Activity again = teachersReport();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(again.getWindow().getDecorView(), "优秀(1)")));
        Finger.tap(again.findViewById(R.id.iftv_top_left));
        assertTrue("‹ does not leave the report", ModuleEntry.waitUntil(again::isFinishing));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void theTeacherNotifiesTheParentsOfTheClassFromTheReport() throws Exception {
        Activity report = teachersReport();
        // The seed's homework has one pupil who has not answered, which the notice is about.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(report.getWindow().getDecorView(), "未完成(1)")));
        Activity notify = next(report.findViewById(R.id.btn_notice));
        // each pupil of 一年级1班 once: 陈小红 answered, 刘小明 not yet
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(notify.getWindow().getDecorView(), "陈小红、刘小明等2人")));
        ((EditText) notify.findViewById(R.id.et_notify_content)).setText("请督促孩子按时完成作业。");
        Finger.tap(notify.findViewById(R.id.qmui_btn_publish));
        // The publish result is only seen in the toast, so the test waits for its text.
        assertTrue(ModuleEntry.waitUntil(() -> "已通报".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

        // the listed pupils' parents read it: 刘小明's
        StandInSession.signIn(app, PARENT_OF_CLASS_1101);
        // The home screen is built directly, without a module entry, and the notice has to appear
        // in the parent's feed there.
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        assertTrue("the 通报 is not in the parent's feed", ModuleEntry.waitUntil(() -> ModuleEntry.shows(home.getWindow().getDecorView(), "请督促孩子按时完成作业。")));
    }

    /** The parent's homework list (module 106) and the homework of this name on it. */
    private Activity parentsHomework(String name) throws Exception {
        // Module 106 is the parent's homework list; the name must show before it is clicked.
        Activity list = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 106));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(list.getWindow().getDecorView(), name)));
        // The returned activity is whatever the click started, with no check of its class.
        return next(clickable(ModuleEntry.withText(list.getWindow().getDecorView(), name)));
    }

    /** 张伟's homework list (module 170) and the report of the seed's 数学作业. */
    private Activity teachersReport() throws Exception {
        // Account of the teacher whose list (module 170) holds the seed's 数学作业; it signs in on
        // every call, so any earlier session is replaced.
        StandInSession.signIn(app, "13900000003");
        Activity list = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 170));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(list.getWindow().getDecorView(), "数学作业")));
        Activity report = next(clickable(ModuleEntry.withText(list.getWindow().getDecorView(), "数学作业")));
        // Fails unless the click on the homework opened its report.
        assertEquals(ReportActivityNew.class, report.getClass());
        return report;
    }

    /** The view of the comment template dialog, once shown. */
    private static View templates(Activity screen) {
        // Looks the dialog up by the fragment tag "CommentTemplateFragment"; the cast needs the
        // screen to be a FragmentActivity.
        androidx.fragment.app.Fragment dialog = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("CommentTemplateFragment");
        // Null both while the fragment is not added and while it has no view yet; callers wait on
        // this.
        return dialog == null ? null : dialog.getView();
    }

    /** The view itself or the nearest parent that handles the click. */
    private static View clickable(View view) {
        // Climbs parents until one has a listener, so a text inside a row clicks the row itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the view and starts the screen that the click opens. */
    private Activity next(View view) throws Exception {
        // A click that starts no activity makes the wait below fail the test.
        view.performClick();
        // peek waits without consuming, so the intent is still there for getNextStartedActivity to
        // take.
        assertTrue(ModuleEntry.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The intent is passed in so the screen gets its extras, and setup takes the activity
        // through create, start and resume.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }
}
