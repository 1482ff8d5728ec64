package cn.solvitia.homeworknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homeworknew.ui.commit.HomeworkNewCommitActivity;
import cn.solvitia.homeworknew.ui.detail.HomeworkNewListDetailActivity;
import cn.solvitia.homeworknew.ui.detail.MyHomeworkNewActivity;
import cn.solvitia.homeworknew.ui.newassign.NewHomeworkNewAssignActivity;
import cn.solvitia.homeworknew.ui.report.ReportActivityNew;
import cn.solvitia.jxq.HostedJxqApplication;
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

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/** The main jobs of the homework part through its real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class HomeworkJobsTest {

    private static final String PARENT_OF_CLASS_1101 = "13800000001";

    private Application app;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        // what the consent screen does on "agree" (the type list's pictures need the SDKs started)
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        // which starts the SDKs once per JVM: ARouter may still hold an earlier test's application
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aHomeworkTheTeacherAssignsReachesTheParentOfTheClass() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        Activity types = ModuleEntry.open(app, ModuleEntry.seedModule("HOME_MENU", 401));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(types.getWindow().getDecorView(), "自定义作业")));
        Activity assign = next(clickable(ModuleEntry.withText(types.getWindow().getDecorView(), "自定义作业")));
        assertEquals(NewHomeworkNewAssignActivity.class, assign.getClass());
        ((EditText) assign.findViewById(R.id.et_homework_name)).setText("语文作业");
        ((EditText) assign.findViewById(R.id.et_homework_content)).setText("背诵第三课。");
        assign.findViewById(R.id.btn_assign).performClick();
        assertTrue("the homework was assigned", ModuleEntry.waitUntil(assign::isFinishing));

        StandInSession.signIn(app, PARENT_OF_CLASS_1101);
        Activity list = ModuleEntry.open(app, module("/homeworknew/HomeworkListActivity"));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(list.getWindow().getDecorView(), "语文作业", "数学作业")));
        Activity homework = next(clickable(ModuleEntry.withText(list.getWindow().getDecorView(), "语文作业")));
        assertEquals(MyHomeworkNewActivity.class, homework.getClass());
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(homework.getWindow().getDecorView(), "背诵第三课。", "开始作业")));
    }

    @Test
    public void anAnswerTheParentSubmitsShowsInTheSendersReport() throws Exception {
        StandInSession.signIn(app, PARENT_OF_CLASS_1101);
        Activity homework = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 106));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(homework.getWindow().getDecorView(), "数学作业", "开始作业")));
        Activity commit = next(clickable(ModuleEntry.withText(homework.getWindow().getDecorView(), "开始作业")));
        assertEquals(HomeworkNewCommitActivity.class, commit.getClass());
        // answers and comments post as GBK forms, which the stand-in server reads as UTF-8: plain letters
        ((EditText) commit.findViewById(R.id.et_commit_content)).setText("第12页做完了。");
        commit.findViewById(R.id.btn_commit).performClick();
        assertTrue("the answer was submitted", ModuleEntry.waitUntil(commit::isFinishing));

        // the seed's homework of 张老师: 陈小红 had answered, now 刘小明 too
        StandInSession.signIn(app, "13900000003");
        Activity list = ModuleEntry.open(app, module("/homeworknew/HomeworkListActivity"));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(list.getWindow().getDecorView(), "数学作业")));
        Activity report = next(clickable(ModuleEntry.withText(list.getWindow().getDecorView(), "数学作业")));
        assertEquals(ReportActivityNew.class, report.getClass());
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(report.getWindow().getDecorView(), "已完成(2)", "刘小明", "陈小红")));

        // the teacher comments on the answer and the parent reads it
        Activity correct = next(clickable(ModuleEntry.withText(report.getWindow().getDecorView(), "刘小明")));
        assertEquals(HomeworkNewListDetailActivity.class, correct.getClass());
        ((EditText) correct.findViewById(R.id.et_mmiv_content)).setText("写得很好！");
        correct.findViewById(R.id.btn_commit).performClick();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(correct.getWindow().getDecorView(), "写得很好！", "张老师")));

        StandInSession.signIn(app, PARENT_OF_CLASS_1101);
        Activity again = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 106));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(again.getWindow().getDecorView(), "第12页做完了。", "写得很好！")));
    }

    /** A module of the server's lists that names this screen. */
    private static ModuleInfo module(String entrance) {
        ModuleInfo info = new ModuleInfo();
        info.setModuleType(2);
        info.setModuleEntrance(entrance);
        info.setModuleParams("");
        info.setCanUse(true);
        return info;
    }

    /** The view itself or the nearest parent that handles the click. */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the view and starts the screen that the click opens. */
    private Activity next(View view) throws Exception {
        view.performClick();
        assertTrue(ModuleEntry.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }
}
