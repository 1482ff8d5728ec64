package cn.solvitia.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.library.util.SettingAreaGradeBookVersionUtil;
import cn.solvitia.notice.internal.data.remote.CService;
import cn.solvitia.notice.ui.news.newslist.NewsListFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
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

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The news tab (tab 0 of the home screen) of a signed-in teacher, fed by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class NewsListTest {

    private Application app;
    private StandInServer server;

    @Before
    public void startServerAndSignIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        // what the consent screen does on "agree"
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        // which starts the SDKs once per JVM: ARouter may still hold an earlier test's application
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // the user's phase, which the home screen fetches a second after it starts, kept from an earlier start
        SettingAreaGradeBookVersionUtil.refreshUserGradeAndSubjectAndBookVersionInfo(app);
        assertTrue("the user's phase", ModuleEntry.waitUntil(() -> SettingAreaGradeBookVersionUtil.getUserAreaGradeBookVersionInfo(app).getPhaseCode() == 211));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static View newsTab(FragmentManager manager) {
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

    /** The shown news items (their loaded details), top to bottom. */
    private static List<View> items(HomeMainActivity home) {
        List<View> items = new ArrayList<>();
        View tab = newsTab(home.getSupportFragmentManager());
        if (tab == null) {
            return items;
        }
        ViewGroup list = tab.findViewById(R.id.rlv_news_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (list.isShown() && item.findViewById(R.id.ll_news_detail).isShown()) {
                items.add(item);
            }
        }
        return items;
    }

    private static List<String> titles(HomeMainActivity home) {
        List<String> titles = new ArrayList<>();
        for (View item : items(home)) {
            titles.add(((TextView) item.findViewById(R.id.tv_news_title)).getText().toString());
        }
        return titles;
    }

    private static View item(HomeMainActivity home, String title) {
        for (View item : items(home)) {
            if (title.contentEquals(((TextView) item.findViewById(R.id.tv_news_title)).getText())) {
                return item;
            }
        }
        throw new AssertionError("no news item " + title);
    }

    /** True when a shown item of this title has its unread mark. */
    private static boolean unread(HomeMainActivity home, String title) {
        for (View item : items(home)) {
            if (title.contentEquals(((TextView) item.findViewById(R.id.tv_news_title)).getText()) && item.findViewById(R.id.v_news_unread).isShown()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits in real time, the screen's clock moving on with it (Picasso's deliveries, the list's animations), at
     * least tenths tenths of a second and until done.
     */
    private static boolean onClock(int tenths, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (i >= tenths && done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The read flag that the server now answers for the news item of this title. */
    private int readFlagOnServer(String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsIds", Arrays.asList(1, 2, 3, 4));
        JsonArray details = CService.Creator.newService(app).updateNewsDetailList(params).toBlocking().first();
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            if (title.equals(detail.get("title").getAsString())) {
                return detail.get("readFlag").getAsInt();
            }
        }
        throw new AssertionError("the server has no news " + title);
    }

    @Test
    public void theTeacherSeesSentAndReceivedNewsAndAParentsReadingMarksThemOnTheServer() throws InterruptedException {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();

        // a teacher's list opens on "sent by me", newest first; the promotions of the user's phase above it
        assertTrue("the news the teacher sent", ModuleEntry.waitUntil(() -> Arrays.asList("家长会通知", "春游报名").equals(titles(home))));
        assertTrue("the trumpet promotion", ModuleEntry.waitUntil(() -> newsTab(home.getSupportFragmentManager()).findViewById(R.id.clNotify).isShown()));
        assertTrue(ScreenDump.show(home).contains("本周五下午家长会"));

        newsTab(home.getSupportFragmentManager()).findViewById(R.id.rl_from_type_receive).performClick();
        assertTrue("the news the teacher received", ModuleEntry.waitUntil(() -> Arrays.asList("期中考试安排", "数学作业").equals(titles(home))));
        assertEquals("通知", ((TextView) item(home, "期中考试安排").findViewById(R.id.tv_news_type_name)).getText().toString());
        assertTrue("the item's picture", item(home, "期中考试安排").findViewById(R.id.rv_news_shared_img).isShown());

        // a parent reads two notices, one after the other, once their type's logo has loaded from the stand-in
        // (Picasso hands it over on the screen's clock) and the reloads that follow a start or a tap (a second or
        // two) have swapped the list's models for copies: each shows read, and the server keeps the mark
        StandInSession.signIn(app, "13800000001");
        HomeMainActivity parent = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        for (String title : Arrays.asList("期中考试安排", "家长会通知")) {
            assertTrue("unread " + title, onClock(20, () -> unread(parent, title)
                    && ((ImageView) item(parent, title).findViewById(R.id.iv_news_type_logo)).getDrawable() instanceof BitmapDrawable));
            item(parent, title).performClick();
            assertTrue("read " + title, onClock(0, () -> titles(parent).contains(title) && !unread(parent, title)));
            assertTrue("the server keeps the read mark", ModuleEntry.waitUntil(() -> readFlagOnServer(title) == 1));
        }
        assertEquals(0, readFlagOnServer("数学作业"));

        // the process's open files stay few, also once the SDKs started with the app make their first requests
        // (some seconds after the start): nothing opens sockets again and again
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            int open = new File("/proc/self/fd").list().length;
            assertTrue(open + " open files", open < 1000);
        }
    }
}
