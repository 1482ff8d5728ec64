/*
 * Signs in as an account that holds both a teacher and a parent identity and builds the home
 * screen. It waits for the news tab's publish menu, then taps the header picture to open the
 * identity dialog. It checks the dialog's two entries and picks the parent one. Then it waits
 * until the stored current user is of the connector type, the publish menu is gone, and the news
 * list shows a parent's title. The helpers find the news tab's view by a recursive search through
 * the fragments.
 */
package cn.solvitia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.notice.R;
import cn.solvitia.notice.ui.news.newslist.NewsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * A teacher who is also a parent (the seed's 吴敏) switches identity from the news tab's header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class IdentitySwitchTest {

    private Application app;
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        // Routes are set up for this test's application before the home screen is built.
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        StandInSession.signIn(app, "13900000009");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Depth-first over the fragments and their child fragment managers. A NewsListFragment that
     * has no view yet is passed over, but its children are still searched, and null comes back if
     * no tab view exists.
     */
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

    /**
     * Returns false while the tab is not built yet. isShown also needs every ancestor to be
     * visible.
     */
    private static boolean publishMenuShown(HomeMainActivity home) {
        View tab = newsTab(home.getSupportFragmentManager());
        return tab != null && tab.findViewById(R.id.floating_action_menu).isShown();
    }

    /**
     * Only the list's current children are read, so only rows that are laid out count. Rows whose
     * detail block is not shown are skipped, and nothing is collected while the list itself is
     * hidden.
     */
    private static List<String> titles(HomeMainActivity home) {
        List<String> titles = new ArrayList<>();
        ViewGroup list = newsTab(home.getSupportFragmentManager()).findViewById(R.id.rlv_news_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (list.isShown() && item.findViewById(R.id.ll_news_detail).isShown()) {
                titles.add(((TextView) item.findViewById(R.id.tv_news_title)).getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void theHeaderSwitchesFromTeacherToParentAndTheHomeFollows() throws InterruptedException {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        assertTrue("a teacher gets the publish menu", ModuleEntry.waitUntil(() -> publishMenuShown(home)));

        newsTab(home.getSupportFragmentManager()).findViewById(R.id.civ_head_sculpture).performClick();
        assertTrue("the identities", ModuleEntry.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        // The entries are compared as whole strings, full-width parentheses included, and their
        // order fixes which index is the parent.
        assertEquals(2, items.getCount());
        assertEquals("吴敏（教师） 示例实验小学", items.getItemAtPosition(0));
        assertEquals("吴敏（家长） 示例实验小学", items.getItemAtPosition(1));
        // Index 1 is the parent identity confirmed just above.
        shadowOf(dialog).clickOnItem(1);

        // A new Login reads the stored current user each time, so the poll sees the switch as soon
        // as it is saved.
        assertTrue("signed in as the parent", ModuleEntry.waitUntil(() ->
                new Login().setContext(app).getCurrentUserInfo().getUserType() == UserTypeEnum.CONNECTOR.getId()));
        // The negation is also true while the tab is missing, not only when the menu is hidden.
        assertTrue("a parent gets no publish menu", ModuleEntry.waitUntil(() -> !publishMenuShown(home)));
        // The title check then confirms the home has reloaded its news for the parent identity.
        assertTrue("the child's class news", ModuleEntry.waitUntil(() -> titles(home).contains("家长会通知")));
    }
}
