/*
 * Checks sign-in through the login screen against a local server started fresh for each test. One
 * test opens the login screen from the news tab's avatar, signs in as the seeded teacher, and
 * checks that the home header then shows the teacher and the school. The other types a wrong
 * password and expects the server's message as a toast, with the screen still open and no login
 * flag set. Setup marks the agreement accepted, starts the SDKs and re-initialises ARouter, and
 * the three helpers find the news list through nested fragment managers and fill in the password
 * tab.
 */
package cn.solvitia.jxq.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.login.Login;
import cn.solvitia.notice.ui.news.newslist.NewsListFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.jxlxandroid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * Signing in through the login screen that the news tab's header opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class LoginActivityTest {

    /**
     * Both are set anew in setUp before each test, and the server is stopped after it, so no test
     * sees another's server.
     */
    private Application app;
    private StandInServer server;

    @Before
    public void startServerAndAgree() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        // what the consent screen does on "agree"
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        // The agreement flag is stored first, so this check sees a user who has already agreed.
        SDKInitUtil.getInstance().checkAndInit();
        // which starts the SDKs once per JVM: ARouter may still hold an earlier test's application
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        // This runs in @After, so the server is also stopped when an assertion has failed.
        server.stop();
    }

    /** The news list of tab 0 (inside LazyNewSystemNewsFragment), once it has its view. */
    private static View newsTab(FragmentManager manager) {
        // Searches depth first through every fragment and then each fragment's child manager. A
        // NewsListFragment whose view has not been created yet is passed over, so the search gives
        // null until the list exists.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof NewsListFragment && fragment.getView() != null) {
                return fragment.getView();
            }
            View found = newsTab(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(HomeMainActivity home, int id) {
        // Yields null rather than throwing while the news list has no view, so wait conditions
        // built on it stay false until the tab has loaded.
        View tab = newsTab(home.getSupportFragmentManager());
        return tab == null ? null : ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Types the account and password on the password tab, ticks the agreement and taps the button. */
    private static void signInOn(LoginActivity login, String account, String password) throws InterruptedException {
        TabHost tabHost = login.findViewById(R.id.tabhost);
        // The account and password fields belong to the tab tagged "password", so that tab is
        // selected before typing.
        tabHost.setCurrentTabByTag("password");
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The agreement box is ticked and the main looper idled before the login tap, so the
        // tick's work is done before the button is checked.
        login.findViewById(R.id.cb_protocol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signingInFromTheNewsHeaderShowsTheTeacherOnTheHomeScreen() throws InterruptedException {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // This wait also proves the news list has a view, which the avatar click below relies on,
        // since newsTab would otherwise give null.
        assertTrue("the news tab's header", ModuleEntry.waitUntil(() -> "未登录".equals(text(home, R.id.tv_user_name))));

        newsTab(home.getSupportFragmentManager()).findViewById(R.id.civ_head_sculpture).performClick();
        // ARouter starts the screen from the application context
        assertTrue("the header opens the login screen", ModuleEntry.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        // The peek in the wait above leaves the intent queued, and this call takes it off the
        // queue so it can be inspected and used.
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The screen is built from the very intent ARouter sent, so it gets any extras that came
        // with it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ScreenDump.show(login);

        signInOn(login, StandInSession.TEACHER_MOBILE, StandInSession.PASSWORD);
        assertTrue("the login screen closes after signing in", ModuleEntry.waitUntil(login::isFinishing));

        // The login flag is read only after the login screen has finished.
        assertTrue(Login.getLoginFlag(app));
        assertTrue("the header shows the teacher", ModuleEntry.waitUntil(() -> "李华老师".equals(text(home, R.id.tv_user_name))));
        assertEquals("示例实验小学", text(home, R.id.tv_school_name));
        ScreenDump.show(home);
    }

    @Test
    public void aWrongPasswordIsToldAndTheScreenStays() throws InterruptedException {
        // The screen is built directly here, with no home screen behind it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The password differs from the seed's, and the toast text asserted below is the server's
        // answer to it.
        signInOn(login, StandInSession.TEACHER_MOBILE, "654321");
        assertTrue("the server's message is toasted", ModuleEntry.waitUntil(() -> ShadowToast.showedToast("账号或密码错误")));

        // On a failed sign-in the screen must stay open, unlike the successful case above.
        assertFalse(login.isFinishing());
        assertFalse(Login.getLoginFlag(app));
    }
}
