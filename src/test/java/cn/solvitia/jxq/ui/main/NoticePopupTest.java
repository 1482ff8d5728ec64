package cn.solvitia.jxq.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.notice.R;
import cn.solvitia.notice.widget.XXTNoticeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The popup notice of the home screen, signed in as the seed's teacher: shown at the start until read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class NoticePopupTest {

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
    public void popupNoticeShowsUntilItIsRead() throws InterruptedException {
        ActivityController<HomeMainActivity> first = Robolectric.buildActivity(HomeMainActivity.class).setup();
        assertTrue("the notice pops up", ModuleEntry.waitUntil(() -> noticeDialog() != null));
        Dialog popup = noticeDialog();
        assertTrue(ModuleEntry.shows(popup.getWindow().getDecorView(), "寒假安全告家长书", "请各位家长注意孩子的出行与用电安全"));
        popup.findViewById(R.id.tv_notice_close).performClick();
        assertFalse(popup.isShowing());
        first.pause().stop().destroy();

        // the next start: the read notice does not pop up again
        ShadowDialog.reset();
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        ModuleEntry.waitUntil(() -> false);
        assertNull("a read notice is not shown again", noticeDialog());

        // a notice check on the bus is answered by the open home screen alone, not by the destroyed one too
        int asked = server.calls("/news/notice/popup-list");
        RxBusWithTag.getInstance().send("k_rxbus_check_notice", 1);
        assertTrue(ModuleEntry.waitUntil(() -> server.calls("/news/notice/popup-list") > asked));
        ModuleEntry.waitForCalls(app);
        assertEquals("notices asked once per check", asked + 1, server.calls("/news/notice/popup-list"));
    }

    /** The notice dialog still showing, or null; the popup promotion's picture may show over it. */
    private static Dialog noticeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof XXTNoticeDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }
}
