package cn.solvitia.jxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.solvitia.circlenew.CircleTab;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.jxt.ui.contactchooser.ContactsChooserActivity;
import cn.solvitia.jxt.ui.jxlx.MsgReceiveAndSendJxtActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The home-school messages' entry screen, opened from the server's module list as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class JxtEntryTest {

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsParentOfAJxtAccount() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a signed-in user has agreed to the protocol: the app starts its SDKs (ARouter, Picasso, ...)
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        // 赵爸爸: a parent whose account is of the jxt platform (accountType JXT), as the message list asks
        StandInSession.signIn(app, "13800000003");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void openJxlxFromItsModuleShowsTheUsersConversations() throws Exception {
        Activity screen = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.USER_MODULE, "/jxt/JxlxActivity"));

        // the maths teacher's message to class 1201, where his child is
        List<String> texts = ModuleEntry.waitForText(screen, "张伟");
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.contains("明天数学课请带好直尺和量角器")));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aParentOfTwoPicksTheTeachersOfBothChildrensClasses() throws Exception {
        Activity screen = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.USER_MODULE, "/jxt/JxlxActivity"));
        ModuleEntry.waitForText(screen, "张伟");
        Finger.tap(screen.findViewById(R.id.fab_send_msg));
        Intent[] started = new Intent[1];
        assertTrue(ModuleEntry.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(ContactsChooserActivity.class.getName(), started[0].getComponent().getClassName());
        ContactsChooserActivity chooser = Robolectric.buildActivity(ContactsChooserActivity.class, started[0]).setup().get();

        // 李华 teaches 赵小刚's class 一年级2班, 张伟 孙小丽's 二年级1班
        CircleTab.pickPerson(chooser.findViewById(R.id.elv_contacts), "李华");
        CircleTab.pickPerson(chooser.findViewById(R.id.elv_contacts), "张伟");
        chooser.findViewById(R.id.iftv_top_right).performClick();
        assertTrue(ModuleEntry.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(MsgReceiveAndSendJxtActivity.class.getName(), started[0].getComponent().getClassName());
    }
}
