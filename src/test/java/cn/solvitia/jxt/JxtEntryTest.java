package cn.solvitia.jxt;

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
 * The home-school messages' entry screen, opened from the server's module list as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class JxtEntryTest {

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsParentOfAJxtAccount() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a signed-in user has agreed to the protocol: the app starts its SDKs (ARouter, Picasso, ...)
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        // 赵爸爸: a parent whose account is of the jxt platform (accountType JXT), as the message list asks
        StandInSession.signIn(app, "13800000003");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openJxlxFromItsModuleShowsTheUsersConversations() throws Exception {
        Activity screen = open(module(TabFunctionEnum.USER_MODULE, "/jxt/JxlxActivity"));

        // the maths teacher's message to class 1201, where his child is
        List<String> texts = waitForText(screen, "张老师");
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.contains("明天数学课请带好直尺和量角器")));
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
