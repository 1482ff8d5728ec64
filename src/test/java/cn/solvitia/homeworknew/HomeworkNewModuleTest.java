package cn.solvitia.homeworknew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.homeworknew.ui.detail.MyHomeworkNewActivity;
import cn.solvitia.homeworknew.ui.newassign.ChooseHomeworkNewTypeActivity;
import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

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
        Activity screen = open(106, MyHomeworkNewActivity.class);

        List<String> texts = waitForTexts(screen, t -> t.contains("数学作业"));
        assertTrue(texts.toString(), texts.contains("完成练习册第12页。"));
        assertTrue(texts.toString(), texts.toString().contains("张老师"));
        assertTrue(texts.toString(), texts.contains("开始作业"));
    }

    @Test
    public void anAnsweredHomeworkShowsItAsSubmitted() throws Exception {
        StandInSession.signIn(app, "13800000002");
        Activity screen = open(302, MyHomeworkNewActivity.class);

        List<String> texts = waitForTexts(screen, t -> t.contains("已提交"));
        assertTrue(texts.toString(), texts.contains("数学作业"));
        assertTrue(texts.toString(), texts.toString().contains("新增作业"));
    }

    @Test
    public void homeworkTypesFromTheTeachersModuleOfferCustomHomework() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        Activity screen = open(107, ChooseHomeworkNewTypeActivity.class);

        List<String> texts = waitForTexts(screen, t -> t.contains("自定义作业"));
        assertTrue(texts.toString(), texts.contains("发作业"));
    }

    /** Opens the seed's module through ModuleUtil and starts the screen that it names. */
    private Activity open(int moduleId, Class<? extends Activity> screen) throws Exception {
        ModuleUtil.openModule(app, seedModule(moduleId), null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static ModuleInfo seedModule(int moduleId) throws Exception {
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(StandInServer.class.getResourceAsStream("/standin/server/seed.json"),
                StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        for (String list : seed.getAsJsonObject("modules").keySet()) {
            for (JsonElement element : seed.getAsJsonObject("modules").getAsJsonArray(list)) {
                JsonObject module = element.getAsJsonObject();
                if (module.get("moduleId").getAsInt() == moduleId) {
                    ModuleInfo info = new ModuleInfo();
                    info.setModuleType(module.get("moduleType").getAsInt());
                    info.setModuleEntrance(module.get("moduleEntrance").getAsString());
                    info.setModuleParams(module.has("moduleParams") ? module.get("moduleParams").getAsString() : "");
                    info.setCanUse(true);
                    return info;
                }
            }
        }
        throw new AssertionError("no module " + moduleId + " in the seed");
    }

    /** The screen's visible texts once they pass the check, polled in real time (RxJava runs on io threads). */
    private static List<String> waitForTexts(Activity screen, Predicate<List<String>> ready) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 50 && !ready.test(texts); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(screen.getWindow().getDecorView(), texts);
        }
        System.out.println("[screen] " + screen.getClass().getName() + " texts=" + texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
