package cn.solvitia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.widget.bottombar.HomeBottomBarNew;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import cn.solvitia.notice.util.PlatFormUtil;
import cn.solvitia.setting.ui.about.AboutActivity;
import cn.solvitia.setting.ui.setting.clearcache.ClearCacheActivity;
import cn.solvitia.setting.ui.setting.debug.DebugActivity;
import cn.solvitia.setting.ui.setting.hosts.HostsActivity;

import com.alibaba.android.arouter.launcher.ARouter;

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
 * The debug settings of a debuggable build: 我的 → 关于 → 调试, its hosts table and its cache wipe.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class DebugSettingsTest {

    private Application app;
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Climbs from a text view to the nearest ancestor that has a click listener, such as a row
     * around its label, and clicks that.
     */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The screen that the last tap started (from the screen or, through ARouter, the application). */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    @Test
    public void aboutOpensTheDebugSettingsWithTheHostsTableAndTheCacheWipe() throws InterruptedException {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        HomeBottomBarNew bar = home.findViewById(com.solvitia.jxlxandroid.R.id.bottom_bar_new);
        String my = home.getString(com.solvitia.jxlxandroid.R.string.home_moudel_my);
        // The tab bar fills in later, so the wait runs until its tab names include 我的.
        assertTrue(ModuleEntry.waitUntil(() -> bar.getAllTabNames().contains(my)));
        // the news tab keeps the teacher's news in the message store
        NewsNewSysDb news = NewsNewSysDb.getInstance(app);
        int webId = CommonUtil.getWebId(app);
        // The news must be stored before the wipe, or the final emptiness check would prove
        // nothing.
        assertTrue("news stored", ModuleEntry.waitUntil(() -> !news.getAllNewsList(webId, PlatFormUtil.getPlatForm(app), false).isEmpty()));
        // The tab is chosen by its index among the tab names, which matches its child index in the
        // bar.
        bar.getChildAt(bar.getAllTabNames().indexOf(my)).performClick();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(home.getWindow().getDecorView(), home.getString(R.string.setting_about))));
        tap(ModuleEntry.withText(home.getWindow().getDecorView(), home.getString(R.string.setting_about)));
        AboutActivity about = next(home, AboutActivity.class);

        View debugRow = about.findViewById(R.id.rl_about_debug);
        // The debug row counts only if `isShown()` is true, which requires it and all its
        // ancestors to be visible.
        assertTrue("a debuggable build shows the debug row", debugRow.isShown());
        debugRow.performClick();
        DebugActivity debug = next(about, DebugActivity.class);

        // The debug screen stays alive and is reused below as the origin of both the hosts and
        // cache screens.
        debug.findViewById(R.id.rl_hosts).performClick();
        HostsActivity hosts = next(debug, HostsActivity.class);
        // The hosts table must list the loopback address with this test's server port.
        assertTrue(ScreenDump.show(hosts).contains("127.0.0.1:" + server.port()));

        debug.findViewById(R.id.rl_clear_cache).performClick();
        ClearCacheActivity clear = next(debug, ClearCacheActivity.class);
        // a web page's cookie, which 清除网页缓存 removes with the web views' cache and storage
        CookieManager.getInstance().setCookie("https://m.campus.example/attend", "session=web1");
        // Clicks the 清除网页缓存 row through its clickable ancestor.
        tap(ModuleEntry.withText(clear.getWindow().getDecorView(), "清除网页缓存"));
        // The toast confirms that the web wipe has finished.
        assertTrue(ModuleEntry.waitUntil(() -> "清除网页缓存：已完成".equals(ShadowToast.getTextOfLatestToast())));
        // `getCookie` returns null once no cookie remains for the address.
        assertEquals(null, CookieManager.getInstance().getCookie("https://m.campus.example/attend"));
        ScreenDump.show(clear);
        // The message wipe runs next, on the same screen.
        tap(ModuleEntry.withText(clear.getWindow().getDecorView(), "清除消息数据"));
        assertTrue(ModuleEntry.waitUntil(() -> "清除消息数据：已完成".equals(ShadowToast.getTextOfLatestToast())));
        // The news stored before must be gone after the message wipe.
        assertTrue("the stored news wiped", news.getAllNewsList(webId, PlatFormUtil.getPlatForm(app), false).isEmpty());
    }
}
