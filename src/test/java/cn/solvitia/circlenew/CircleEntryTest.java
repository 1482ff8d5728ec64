package cn.solvitia.circlenew;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.login.Login;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The class circle's entry screens, opened from the server's module lists as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class CircleEntryTest {

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a signed-in user has agreed to the protocol: the app starts its SDKs (ARouter, Picasso, ...)
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openMyCircleFromItsModuleShowsTheUsersOwnPosts() throws Exception {
        Activity screen = open(module(TabFunctionEnum.USER_MODULE, "cn.solvitia.circlenew.ui.my.MyCircleNewActivity"));

        List<String> texts = waitForText(screen, "欢迎来到一年级1班的班级圈！");
        assertFalse("another member's post", texts.contains("今天孩子回家讲了学校的趣事，谢谢老师！"));
    }

    @Test
    public void openAlbumFromTheClassGridShowsTheClassAlbum() throws Exception {
        // the circle homepage keeps the class it shows; its grid opens the unit modules
        CircleCommonUtil.setCurrentSelectedUnitId(app, 1101);
        Activity screen = open(module(TabFunctionEnum.UNIT, "/circlenew/CircleAlbumActivity"));

        List<String> texts = waitForText(screen, "张老师");
        assertTrue(texts.contains("一年级1班"));
    }

    @Test
    public void openScheduleFromTheClassGridShowsTheClassTimetable() throws Exception {
        CircleCommonUtil.setCurrentSelectedUnitId(app, 1101);
        Activity screen = open(module(TabFunctionEnum.UNIT, "/circlenew/CircleScheduleActivity"));

        List<String> texts = waitForText(screen, "张老师");
        assertTrue(texts.contains("一年级1班"));
    }

    /** The home-module list service as the stand-in server answers it (ModuleInfo fields), by function. */
    interface ModuleListService {
        @POST("/devops/app-config/get-home-module")
        Observable<JsonObject> moduleList(@Body Map<String, Object> params);
    }

    /** The module of the server's list for function that opens entrance. */
    private ModuleInfo module(TabFunctionEnum function, String entrance) {
        Map<String, Object> params = new HashMap<>();
        params.put("functionId", function.getFunctionId());
        JsonObject answer = RemoteServiceUtil.createRetrofitInstance(app, "https://rest.service.example/")
                .create(ModuleListService.class).moduleList(params).toBlocking().first();
        for (JsonElement element : answer.getAsJsonArray("moduleList")) {
            ModuleInfo module = new Gson().fromJson(element, ModuleInfo.class);
            if (entrance.equals(module.getModuleEntrance())) {
                return module;
            }
        }
        throw new AssertionError("no module " + entrance + " in " + function + ": " + answer);
    }

    /** Opens the module as the app does and starts the screen it asks for. */
    private Activity open(ModuleInfo module) throws ClassNotFoundException {
        ModuleUtil.openModule(app, module, Login.getInstance(app).getCurrentUserInfo());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started for " + module.getModuleEntrance(), started);
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The screen's visible texts once text shows (waiting in real time for its server calls, and its delays). */
    private static List<String> waitForText(Activity screen, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 80 && !texts.contains(text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts.clear();
            collect(screen.getWindow().getDecorView(), texts);
        }
        System.out.println("[screen] " + screen.getClass().getName() + " texts=" + texts);
        assertTrue(text + " not shown", texts.contains(text));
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
