package standin;

import android.app.Application;

import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.SwitchOfHttps;
import cn.solvitia.login.Login;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;

/**
 * Test helper: starts the stand-in server on a free port and points the app at it through its own
 * settings (HTTPS off, the debug hosts table naming each service host), then signs in a seed account.
 */
public final class StandInSession {

    /** The service hosts that the app's Retrofit, RxHttp and OkHttp calls name. */
    private static final String[] SERVICE_HOSTS = {"api-gateway.example", "api.campus.example", "api.example",
            "api.school.example", "c.school.example", "campus.example", "library.example", "login.campus-service.example",
            "login.example", "media.example", "messaging.example", "rest.api-server.example", "rest.app.example", "rest.campus-api.example",
            "rest.campus-app.example", "rest.campus-service.example", "rest.campus.example", "rest.clockapp.example",
            "rest.cloud-upload.example", "rest.example", "rest.gradebook.example", "rest.grading.example",
            "rest.school-api.example", "rest.school-app.example", "rest.school-platform.example",
            "rest.school-service.example", "rest.school.example", "rest.service.example", "s.school.example",
            "service.example", "web.app.example"};

    public static final String TEACHER_MOBILE = "13900000002";
    public static final String PASSWORD = "123456";

    private StandInSession() {
    }

    public static StandInServer start(Application app) throws IOException, ReflectiveOperationException {
        // A fresh process: ButterKnife's click debounce is a static flag that a main-looper post turns on again;
        // Robolectric drops that post when a test ends right after a click, and every later click would be lost.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
        // FileProvider keeps each authority's roots in a static cache; a new test has new storage folders.
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        StandInServer server = StandInServer.start(0);
        SwitchOfHttps.setCloseTestHttps(app, true);
        Map<String, String> hosts = new HashMap<>();
        for (String host : SERVICE_HOSTS) {
            hosts.put(host, "127.0.0.1:" + server.port());
        }
        DebugUtil.setHosts(app, hosts);
        RemoteServiceUtil.refreshOkHttpClient(app);
        return server;
    }

    /** Signs in a seed account (password 123456) as the login screen does, through Login. */
    public static void signIn(Application app, String mobile) {
        new Login().setContext(app).login(mobile, PASSWORD).toBlocking().first();
    }
}
