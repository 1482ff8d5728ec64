/*
 * Runs sign-in through the app's RemoteServiceUtil network stack, under Robolectric, against a
 * StandInServer that each test starts and then stops. Setup turns the HTTPS switch off, maps the
 * host login.example to the server's local port, and only then rebuilds the OkHttp client. The
 * tests check three cases: a refused password's status and message, that a good sign-in sets the
 * login flag and a session a later call relies on, and that a call with no session gets 401.
 */
package cn.solvitia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.SwitchOfHttps;
import cn.solvitia.login.internal.data.remote.Service;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;

/**
 * Signing in through the app's own network stack (RemoteServiceUtil: HTTPS switch, debug hosts
 * table, cookies, error mapping) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginTest {

    private StandInServer server;
    private Application app;

    @Before
    public void pointTheAppAtTheStandInServer() throws Exception {
        // The server's port is not fixed; it is read back through server.port() for the hosts
        // table below.
        server = StandInServer.start(0);
        app = RuntimeEnvironment.getApplication();
        SwitchOfHttps.setCloseTestHttps(app, true);
        Map<String, String> hosts = new HashMap<>();
        hosts.put("login.example", "127.0.0.1:" + server.port());
        DebugUtil.setHosts(app, hosts);
        // Called last, after the HTTPS switch and the hosts table are written, so that the client
        // it builds is made with both settings.
        RemoteServiceUtil.refreshOkHttpClient(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        try {
            // toBlocking().first() waits for the sign-in and rethrows its error as a
            // RuntimeException, which the catch below inspects.
            new Login().setContext(app).login("13900000002", "wrong").toBlocking().first();
            fail("a wrong password signed in");
        } catch (RuntimeException e) {
            assertEquals(401, RemoteServiceUtil.getExceptionStatus(e));
            assertEquals("账号或密码错误", RemoteServiceUtil.getExceptionMessage(e));
        }
        // A refused sign-in must leave the stored login flag unset.
        assertFalse(Login.getLoginFlag(app));
    }

    @Test
    public void signInKeepsTheUserAndTheSessionCookie() {
        Login login = new Login().setContext(app);
        login.login("13900000002", "123456").toBlocking().first();

        assertTrue(Login.getLoginFlag(app));
        assertEquals("李华", login.getCurrentUserInfo().getUserName());
        // the next call carries the session cookie that the sign-in set
        JsonObject user = Service.Creator.newService(app).getUserInfo().toBlocking().first();
        assertEquals("李华", user.getAsJsonObject("userInfo").get("userName").getAsString());
    }

    @Test
    public void withoutASessionTheServerAsksForSignIn() {
        try {
            // Nothing in this test signs in before this call.
            Service.Creator.newService(app).getUserInfo().toBlocking().first();
            fail("user info without a session");
        } catch (RuntimeException e) {
            assertEquals(401, RemoteServiceUtil.getExceptionStatus(e));
        }
    }
}
