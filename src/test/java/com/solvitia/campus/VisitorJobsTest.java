/*
 * Walks the visitor module end to end under Robolectric. A teacher publishes two invitations: the
 * first is saved to the album, and the second is shared to WeChat, which is played by installing
 * its package and answering the app's request through WeChatApp.answers. The server then records a
 * reservation, and the teacher approves it from the invitation's card. `next` polls for the
 * launcher's next started intent and builds that activity by hand, since Robolectric only records
 * starts. `dialog` finds dialog fragments by tag once their Dialog exists.
 */
package com.solvitia.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.itemWithText;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitForText;
import static standin.ModuleEntry.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.visitor.VisitorHomeActivity;
import com.solvitia.campus.ui.visitor.VisitorInviteInfoActivity;
import com.solvitia.campus.ui.visitor.VisitorPersonDetailActivity;
import com.solvitia.campus.ui.visitor.VisitorReleaseActivity;
import com.solvitia.nm.campus.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.time.Duration;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.WeChatApp;
import standin.server.StandInServer;

/**
 * Visitors, from their module: a teacher publishes an invitation, a visitor reserves on it through the share link
 * (the stand-in's visitorReserves), and the teacher approves the visitor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class VisitorJobsTest {

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 150 rounds of 100 ms real sleep plus 100 ms of looper time, giving about 15 s.
     * It then requires the first started intent to name expected, and builds that activity through
     * setup (create, start, resume).
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent started = null;
        for (int i = 0; i < 150 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(from).getNextStartedActivity();
        }
        assertTrue(expected.getSimpleName() + " not started", started != null);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /**
     * Waits for a fragment under this tag with a created Dialog and returns that dialog window's
     * root view; the array lets the lambda pass the fragment out.
     */
    private static View dialog(FragmentActivity screen, String tag) throws InterruptedException {
        DialogFragment[] found = new DialogFragment[1];
        assertTrue(tag + " not shown", waitUntil(() -> (found[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getDialog() != null));
        return found[0].getDialog().getWindow().getDecorView();
    }

    /**
     * Idling the looper lets the picker's dialog appear; the newest dialog's confirm is then
     * tapped, accepting whatever time it preselects.
     */
    private static void pickTime(Activity screen, int layout) {
        screen.findViewById(layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    /** What WeChat does once its user is done with the app's share request: it answers (errCode) at the app's WXEntryActivity. */
    private void weChatAnswers(SendMessageToWX.Req req, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = req.transaction;
        WeChatApp.answers(app, resp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The teacher's 发布邀请 from the visitors' home: times, an area and a limit picked, 提交; the share dialog opens. */
    private VisitorReleaseActivity publishInvitation(VisitorHomeActivity home) throws Exception {
        // Each call opens a new release screen from the home's title bar.
        home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).performClick();
        VisitorReleaseActivity release = next(home, VisitorReleaseActivity.class);

        pickTime(release, R.id.in_date_layout);
        pickTime(release, R.id.out_date_layout);
        release.findViewById(R.id.aera_layout).performClick();
        View areas = dialog(release, "show_area_dialog");
        // The area list loads asynchronously, so 教学楼 is awaited before it is clicked.
        assertTrue(waitUntil(() -> itemWithText(areas, "教学楼") != null));
        itemWithText(areas, "教学楼").performClick();
        release.findViewById(R.id.person_layout).performClick();
        itemWithText(dialog(release, "show_making_person_dialog"), "10人").performClick();
        release.findViewById(R.id.submit_btn).performClick();
        return release;
    }

    @Test
    public void aTeacherPublishesAnInvitationAndApprovesTheVisitorWhoReserved() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        VisitorHomeActivity home = ModuleEntry.open(app, userModule(app, VisitorHomeActivity.class.getName()));
        // nobody waits for approval yet: the list says so
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitForText(home, "暂无数据");
        // a first invitation saved to the album: 保存成功, and the screen returns
        VisitorReleaseActivity saving = publishInvitation(home);
        // The storage permission is granted just before 保存到相册, which writes to public storage.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Finger.tap(dialog(saving, "show_share_dialog").findViewById(R.id.save_album));
        // Saving both toasts 保存成功 and finishes the release screen, so sharing needs a second
        // publish.
        assertTrue(waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && saving.isFinishing()));
        VisitorReleaseActivity release = publishInvitation(home);
        View share = dialog(release, "show_share_dialog");
        assertTrue(ModuleEntry.shows(share, "保存到相册", "分享到微信"));
        // WeChat is on the phone (played here, as WxLoginTest does): 分享到微信 hands it the saved picture for a chat
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Once a package under WeChat's name is installed, the share tap is expected to start an
        // activity in that package.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Finger.tap(share.findViewById(R.id.share_wechat));
        Intent[] toWeChat = new Intent[1];
        assertTrue("the app asks WeChat", waitUntil(() -> (toWeChat[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        // Rebuilding the request from the intent's extras exposes the scene and image bytes the
        // app sent.
        SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat[0].getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        byte[] shared = ((WXImageObject) req.message.mediaObject).imageData;
        boolean found = false;
        for (File picture : saved) {
            // Any non-empty saved picture whose bytes equal the shared image sets found, and |=
            // keeps it true once set.
            found |= picture.length() > 0 && Arrays.equals(Files.readAllBytes(picture.toPath()), shared);
        }
        assertTrue("the invitation picture, saved", found);
        // a share cancelled in WeChat says nothing and leaves the dialog; a share made says 分享成功 and the screen returns
        weChatAnswers(req, BaseResp.ErrCode.ERR_USER_CANCEL);
        // After a cancel, neither a 分享成功 toast nor a finishing screen may appear.
        assertFalse("分享成功".equals(ShadowToast.getTextOfLatestToast()) || release.isFinishing());
        // The same request is answered again, now with ERR_OK.
        weChatAnswers(req, BaseResp.ErrCode.ERR_OK);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing() && release.getSupportFragmentManager().findFragmentByTag("show_share_dialog") == null);

        // The reservation is made on the server directly, and a fresh home is opened so its lists
        // reload.
        server.visitorReserves(2, "周访客", "13600000009", "参观校园");
        VisitorHomeActivity again = ModuleEntry.open(app, userModule(app, VisitorHomeActivity.class.getName()));
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 is the waiting list that was shown empty at the start.
        assertTrue(waitUntil(() -> itemWithText(again.getWindow().getDecorView(), "周访客") != null));
        // the invitation's card lists her under 待审批, and its 审批 opens her detail
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(0);
        // Page 0 holds the invitation cards, matched here by the partial text 的邀请卡.
        assertTrue(waitUntil(() -> itemWithText(again.getWindow().getDecorView(), "的邀请卡") != null));
        itemWithText(again.getWindow().getDecorView(), "的邀请卡").performClick();
        VisitorInviteInfoActivity card = next(again, VisitorInviteInfoActivity.class);
        View list = card.findViewById(R.id.recycler_view);
        assertTrue(waitUntil(() -> itemWithText(list, "周访客") != null));
        Finger.tap(itemWithText(list, "周访客").findViewById(R.id.approve_btn));
        VisitorPersonDetailActivity detail = next(card, VisitorPersonDetailActivity.class);
        // The reservation's purpose appearing shows the detail screen has loaded this visitor.
        waitForText(detail, "参观校园");
        detail.findViewById(R.id.agree_btn).performClick();
        dialog(detail, "show_approve_dialog").findViewById(R.id.done_btn).performClick();
        assertTrue(waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
        // After 操作成功, the test waits for 李华 to appear on the detail screen.
        waitForText(detail, "李华");
    }
}
