package cn.solvitia.homeworknew;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.solvitia.homeworknew.ui.detail.MyHomeworkNewActivity;
import cn.solvitia.homeworknew.ui.newassign.ChooseHomeworkNewTypeActivity;
import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The homework part opened from the seed's module lists, as the module grid and the home menu
 * open it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class HomeworkNewModuleTest {

    private Application app;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        server = StandInSession.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myHomeworkFromItsModuleShowsTheClassHomeworkToAnswer() throws Exception {
        StandInSession.signIn(app, "13800000001");
        MyHomeworkNewActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 106));

        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("数学作业"));
        assertTrue(texts.toString(), texts.contains("完成练习册第12页。"));
        assertTrue(texts.toString(), texts.toString().contains("张老师"));
        assertTrue(texts.toString(), texts.contains("开始作业"));
    }

    @Test
    public void anAnsweredHomeworkShowsItAsSubmitted() throws Exception {
        StandInSession.signIn(app, "13800000002");
        MyHomeworkNewActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("STUDY", 302));

        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("已提交"));
        assertTrue(texts.toString(), texts.contains("数学作业"));
        assertTrue(texts.toString(), texts.toString().contains("新增作业"));
    }

    @Test
    public void homeworkTypesFromTheTeachersModuleOfferCustomHomework() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ChooseHomeworkNewTypeActivity screen = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 107));

        List<String> texts = ModuleEntry.waitForTexts(screen, t -> t.contains("自定义作业"));
        assertTrue(texts.toString(), texts.contains("发作业"));
    }
}
