package cn.solvitia.school;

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
import cn.solvitia.school.ui.homepage.SchoolHomepageActivity;
import cn.solvitia.school.ui.meeting.MeetingPublishActivity;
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
 * The school-office part opened from the seed's module lists, as the module grid and the home
 * menu open it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class SchoolModuleTest {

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
    public void schoolHomepageFromItsModuleCountsTheTeachersMeetingsAndDocuments() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        Activity screen = open(110, SchoolHomepageActivity.class);

        // the seed holds one meeting of all teachers still to come and two documents to the teacher
        List<String> texts = waitForTexts(screen, t -> t.contains("1") && t.contains("2"));
        assertTrue(texts.toString(), texts.contains("学校"));
        assertTrue(texts.toString(), texts.contains("1"));
        assertTrue(texts.toString(), texts.contains("2"));
    }

    @Test
    public void meetingPublishFromTheHomeMenuOpensTheComposer() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        Activity screen = open(404, MeetingPublishActivity.class);

        List<String> texts = waitForTexts(screen, t -> t.contains("发起会议"));
        assertTrue(texts.toString(), texts.contains("会议地点"));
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
