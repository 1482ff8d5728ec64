package cn.solvitia.jxhd;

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
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListActivity;
import cn.solvitia.jxhd.ui.jxhdmain.JxhdMainActivity;
import cn.solvitia.jxhd.ui.unitmanager.classesmanagement.ClassManagementActivity;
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
 * The home-school part opened from the seed's module lists, as the module grid opens it, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class JxhdModuleTest {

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
    public void classManagementFromItsModuleShowsTheTeachersClassAndHeadTeacher() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        Activity screen = open(108, ClassManagementActivity.class);

        List<String> texts = waitForTexts(screen, t -> t.contains("张老师") || t.contains("李老师"));
        assertTrue(texts.toString(), texts.contains("一年级1班"));
        assertTrue(texts.toString(), texts.contains("李老师"));
        assertTrue(texts.toString(), texts.contains("1101"));
    }

    @Test
    public void contactListFromItsModuleShowsTheClassesAndColleagues() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        Activity screen = open(109, ContactListActivity.class);

        // the classes of the teacher come first under their header, each folded with its count
        List<String> texts = waitForTexts(screen, t -> t.contains("学生联系录"));
        assertTrue(texts.toString(), texts.contains("学生联系录"));
    }

    @Test
    public void parentsContactListShowsTheTeachersOfTheChildsClass() throws Exception {
        StandInSession.signIn(app, "13800000001");
        Activity screen = open(109, ContactListActivity.class);

        // the child's class has two teachers, the head teacher counted once more as 班主任
        List<String> texts = waitForTexts(screen, t -> t.contains("班级教师联系录"));
        assertTrue(texts.toString(), texts.contains("(3人)"));
    }

    @Test
    public void jxhdMainFromItsModuleShowsItsTabs() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        Activity screen = open(111, JxhdMainActivity.class);

        List<String> texts = waitForTexts(screen, t -> t.contains("通讯录"));
        assertTrue(texts.toString(), texts.contains("消息"));
        assertTrue(texts.toString(), texts.contains("管理"));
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
