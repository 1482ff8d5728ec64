package cn.solvitia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.widget.bottombar.HomeBottomBarNew;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.setting.ui.about.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The "my" tab of the home screen, signed in as the seed's teacher: who is signed in, and its entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class MyTabTest {

    private Application app;
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myTabShowsTheSignedInUserAndOpensAbout() throws InterruptedException {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        HomeBottomBarNew bar = home.findViewById(com.solvitia.jxlxandroid.R.id.bottom_bar_new);
        String my = home.getString(com.solvitia.jxlxandroid.R.string.home_moudel_my);
        // The tab bar fills in later, so the wait runs until its tab names include 我的.
        assertTrue(ModuleEntry.waitUntil(() -> bar.getAllTabNames().contains(my)));
        // The tab's index among the names is the same as its child index in the bar.
        bar.getChildAt(bar.getAllTabNames().indexOf(my)).performClick();
        // The screen dump becomes the assert's message, so a failed wait shows what was drawn.
        assertTrue(ScreenDump.show(home).toString(), ModuleEntry.waitUntil(() ->
                ModuleEntry.shows(home.getWindow().getDecorView(), "李华", "示例实验小学")));

        View about = ModuleEntry.withText(home.getWindow().getDecorView(), home.getString(R.string.setting_about));
        // The 关于 label itself has no click listener, so the walk climbs to the first ancestor that
        // has one.
        while (!about.hasOnClickListeners()) {
            about = (View) about.getParent();
        }
        about.performClick();
        // Only the home screen's started Intents are read here.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("关于 opens a screen", started);
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        // The About screen must show both its own title and the app's name.
        assertTrue(ScreenDump.show(aboutScreen).containsAll(Arrays.asList(
                aboutScreen.getString(R.string.setting_about), aboutScreen.getString(com.solvitia.jxlxandroid.R.string.app_name))));
    }
}
