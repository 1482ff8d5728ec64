/*
 * Drives the launcher by hand through consent and the intro to the home screen. At each step the
 * test reads the intent that LoadActivity started for a result and builds that screen from it. It
 * then acts on the screen and hands the screen's result code back to LoadActivity with
 * receiveResult, because Robolectric delivers no results itself. The first test then waits for the
 * home screen, checks its bottom tabs and checks that a push message switches the tab. The second
 * test refuses consent and catches the process exit with a SecurityManager, so the JVM keeps
 * running.
 */
package cn.solvitia.jxq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.solvitia.base.commons.domain.PushMsgModel;
import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.bottombar.HomeBottomBarNew;
import cn.solvitia.jxq.ui.intro.IntroActivity;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.ui.welcome.WelcomeActivity;

import com.solvitia.load.activity.LoadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The first start as the host runs it: the launcher, consent, the intro, then the home screen with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** The launcher starts the next screen from RxJava timers (a debounce): waits for them in real time. */
    private static Intent nextStarted(ShadowActivity launcher, Class<?> screen) throws InterruptedException {
        // Runs at most 50 rounds with a 100 ms sleep between them, so about 5 seconds of real
        // time, and returns null if the screen is not started by then.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Drains every queued intent. Intents for other screens are dropped, so a later call
            // will not see them.
            for (Intent started = launcher.getNextStartedActivity(); started != null; started = launcher.getNextStartedActivity()) {
                if (screen.getName().equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
            // The sleep lets the timer threads run in real time, while idle() only runs work
            // already posted to the paused main looper.
            Thread.sleep(100);
        }
        return null;
    }

    /** A first start: nobody has agreed yet (the consent answer is kept for the process, which tests share). */
    @Before
    public void firstStart() {
        // With no agreement stored, LoadActivity opens WelcomeActivity first, which is what both
        // tests expect.
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void firstStartGoesThroughConsentAndIntroToHome() throws InterruptedException {

        // setup() takes the launcher through create, start and resume; during these it starts
        // WelcomeActivity for a result.
        ActivityController<LoadActivity> load = Robolectric.buildActivity(LoadActivity.class).setup();
        ShadowActivity shadowLoad = shadowOf(load.get());

        Intent toWelcome = shadowLoad.getNextStartedActivityForResult().intent;
        assertEquals(WelcomeActivity.class.getName(), toWelcome.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, toWelcome).setup().get();
        assertTrue(ScreenDump.show(welcome).contains("欢迎使用" + welcome.getString(com.solvitia.jxlxandroid.R.string.app_name)));
        welcome.findViewById(com.solvitia.jxlxandroid.R.id.cl_protocal).performClick();
        welcome.findViewById(com.solvitia.jxlxandroid.R.id.tv_agree).performClick();
        // Moves the main looper's clock forward two seconds, so work the agree button posted with
        // a delay runs before the result code is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        // Hands the welcome screen's result to LoadActivity's onActivityResult with the same
        // intent; after that the launcher starts the intro.
        shadowLoad.receiveResult(toWelcome, Activity.RESULT_OK, null);

        Intent toIntro = shadowLoad.getNextStartedActivityForResult().intent;
        assertEquals(IntroActivity.class.getName(), toIntro.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, toIntro).setup().get();
        ScreenDump.show(intro);
        // Ends the intro directly, without swiping through its pages.
        intro.onIntroFinish();
        assertTrue(intro.isFinishing());
        // The intro's own result code is passed on, whatever it set.
        shadowLoad.receiveResult(toIntro, shadowOf(intro).getResultCode(), null);
        // The launcher is paused and resumed, as Android does when a screen above it closes.
        load.pause().resume();

        Intent toHome = nextStarted(shadowLoad, HomeMainActivity.class);
        assertEquals(HomeMainActivity.class.getName(), toHome.getComponent().getClassName());
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class, toHome).setup().get();
        HomeBottomBarNew bar = home.findViewById(com.solvitia.jxlxandroid.R.id.bottom_bar_new);
        // The tab names fill in later, so the test polls for up to about 5 seconds until the list
        // is not empty.
        for (int i = 0; i < 50 && bar.getAllTabNames().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ScreenDump.show(home);
        List<String> tabs = new ArrayList<>(bar.getAllTabNames());
        // List.remove drops the first match only, and leaves the list unchanged if the tab is
        // absent; so the comparison holds with or without the home_moudel_ai_xue tab.
        tabs.remove(home.getString(com.solvitia.jxlxandroid.R.string.home_moudel_ai_xue));
        assertEquals(Arrays.asList(home.getString(com.solvitia.jxlxandroid.R.string.home_moudel_home),
                home.getString(com.solvitia.jxlxandroid.R.string.home_moudel_class),
                home.getString(com.solvitia.jxlxandroid.R.string.home_moudel_study),
                home.getString(com.solvitia.jxlxandroid.R.string.home_moudel_my)), tabs);
        assertTrue("the first tab's screen is shown", !home.getSupportFragmentManager().getFragments().isEmpty());

        // a push message of the class circle (business 8) switches the bottom bar to its tab
        PushMsgModel push = new PushMsgModel();
        push.setBusinessId(8);
        RxBusWithTag.getInstance().send("pushMsg", push);
        shadowOf(Looper.getMainLooper()).idle();
        // The bar's children are in tab order, so child 1 is the class tab that follows the home
        // tab at child 0.
        assertTrue("the class tab not selected", bar.getChildAt(1).isSelected() && !bar.getChildAt(0).isSelected());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        ActivityController<LoadActivity> load = Robolectric.buildActivity(LoadActivity.class).setup();
        ShadowActivity shadowLoad = shadowOf(load.get());
        Intent toWelcome = shadowLoad.getNextStartedActivityForResult().intent;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, toWelcome).setup().get();
        welcome.findViewById(com.solvitia.jxlxandroid.R.id.tv_refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Refusing sets RESULT_CANCELED, which the launcher reads on the next step.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(welcome).getResultCode());
        assertTrue(welcome.isFinishing());

        // the launcher ends the process: the test JVM is kept alive and told of it
        int[] exitStatus = {-1};
        // The previous manager is kept so that the finally block can put it back for later tests.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Records the status and then throws, so System.exit returns with an exception
                // instead of ending the JVM. receiveResult passes the exception on, and the catch
                // below swallows it.
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shadowLoad.receiveResult(toWelcome, Activity.RESULT_CANCELED, null);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        // The status starts at -1, so 0 here proves that exit was called and was called with
        // status 0.
        assertEquals(0, exitStatus[0]);
        assertTrue(load.get().isFinishing());
    }
}
