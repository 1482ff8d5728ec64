package cn.solvitia.jxq.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.jxq.util.SwitchUtil;
import cn.solvitia.jxhd.internal.data.local.ContactListDb;
import cn.solvitia.library.data.local.ContactDb;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cxyzy.tools.snet.SplitNumEditText;
import com.solvitia.jxlxandroid.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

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
import standin.WeChatApp;
import standin.server.StandInServer;

/**
 * WeChat sign-in from the login screen: a WeChat user bound to no account binds a parent's mobile
 * by SMS code and is signed in; the next WeChat sign-in, after another account's, needs no binding and
 * the home screen loads the WeChat user's own address book. The WeChat app is not here: the test
 * plays its part, answering the app's auth request at the app's WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class WxLoginTest {

    private static final String PARENT_MOBILE = "13800000001";
    /** the code WeChat gives for its user's consent */
    private static final String WX_CODE = "071wxUserConsentCode";

    private Application app;
    private StandInServer server;

    @Before
    public void startServerAndAgree() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private LoginActivity tapWeChatOnTheLoginScreen() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View wx = login.findViewById(R.id.rl_wx);
        assertTrue("the WeChat row shows with the server's switch on", wx.isShown());
        login.findViewById(R.id.cb_protocol).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        wx.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * What WeChat does with the app's auth request once its user answers: it sends SendAuth's
     * answer (the code, or errCode) through the SDK's channel to the app's WXEntryActivity.
     */
    private void weChatAnswers(int errCode) {
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("the app asks WeChat", "com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? WX_CODE : null;
        resp.state = req.state;
        assertTrue("the answer screen closes", WeChatApp.answers(app, resp).isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnboundWeChatUserBindsAMobileAndIsSignedIn() throws InterruptedException {
        // the home screen fetches the server's switches at start
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        assertTrue("the switch", ModuleEntry.waitUntil(() -> SwitchUtil.getEnableWxAuthLogin(app)));

        tapWeChatOnTheLoginScreen();
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue("an unbound code opens the binding screen", ModuleEntry.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent toBind = shadowOf(app).getNextStartedActivity();
        assertEquals(ThirdMobileBindActivity.class.getName(), toBind.getComponent().getClassName());
        ThirdMobileBindActivity bind = Robolectric.buildActivity(ThirdMobileBindActivity.class, toBind).setup().get();
        assertTrue(ScreenDump.show(bind).contains("绑定手机号"));

        ((SplitNumEditText) bind.findViewById(R.id.snet_mobile)).setText(PARENT_MOBILE);
        bind.findViewById(R.id.btn_get_sms_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the countdown starts (and clears the code field) once the screen has the server's answer
        assertTrue("the SMS code is sent", ModuleEntry.waitUntil(() -> server.smsCode(PARENT_MOBILE) != null
                && !bind.findViewById(R.id.btn_get_sms_code).isEnabled()));
        ((SplitNumEditText) bind.findViewById(R.id.snet_code)).setText(server.smsCode(PARENT_MOBILE));
        bind.findViewById(R.id.btn_bind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("signed in, the screen closes", ModuleEntry.waitUntil(bind::isFinishing));
        assertEquals(PARENT_MOBILE, Login.getInstance(app).getCurrentUserInfo().getMobile());

        int parent = CommonUtil.getWebId(app);
        // the home screen, told of the sign-in, loads her address book before she signs out: a load still under way
        // would mark the next user's address book as loaded
        assertTrue("her address book", ModuleEntry.waitUntil(() -> !ContactListDb.getInstance(app).getSubjectTeaListByWebId(parent).isEmpty()));

        // signed out, 王建国 signs in by password on the same app, and the home screen fills his address book
        Login.getInstance(app).loginOut();
        StandInSession.signIn(app, "13900000001");
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        assertTrue("his address book", ModuleEntry.waitUntil(() -> !ContactDb.getInstance(app).getDeptNameList(CommonUtil.getWebId(app)).isEmpty()));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the home screen asked for are not this test's
        }

        // signed out, the same WeChat user now signs in at once, and the home screen fills the parent's own address book
        Login.getInstance(app).loginOut();
        LoginActivity login = tapWeChatOnTheLoginScreen();
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue("signed in again", ModuleEntry.waitUntil(() -> Login.getLoginFlag(app) && login.isFinishing()));
        assertEquals(PARENT_MOBILE, Login.getInstance(app).getCurrentUserInfo().getMobile());
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        assertTrue("the parent's address book", ModuleEntry.waitUntil(() -> !ContactListDb.getInstance(app).getSubjectTeaListByWebId(parent).isEmpty()));
    }

    @Test
    public void aWeChatUserWhoRefusesIsToldSoAndNotSignedIn() throws InterruptedException {
        Robolectric.buildActivity(HomeMainActivity.class).setup();
        assertTrue("the switch", ModuleEntry.waitUntil(() -> SwitchUtil.getEnableWxAuthLogin(app)));

        LoginActivity login = tapWeChatOnTheLoginScreen();
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertTrue("told", ShadowToast.showedToast("微信授权失败，请稍后重试"));
        assertEquals("no binding screen", null, shadowOf(app).getNextStartedActivity());
        assertTrue(!Login.getLoginFlag(app) && !login.isFinishing());
    }
}
