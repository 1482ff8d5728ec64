/*
 * As a parent, the test opens the teacher's conversation from the message list and checks the
 * received message shows. It then sends REPLY, reopens the list, and checks that the reply is
 * listed and that the teacher's name appears on exactly one visible text view. The server is
 * started per test and stopped in the teardown, which also empties the message database.
 */
package cn.solvitia.jxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.waitUntil;
import static standin.ModuleEntry.withText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.util.ClearUtil;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.jxt.ui.jxlx.MsgReceiveAndSendJxtActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * Home-school messages seen by a parent: the teacher's message opens as a conversation, the
 * parent's reply joins it, and the list still holds one conversation with the teacher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class JxtParentReplyTest {

    /**
     * The same text is typed into the field and then searched for on both screens, so it must not
     * match anything already seeded.
     */
    private static final String REPLY = "收到，已经准备好了，谢谢张伟。";

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsJxtParent() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        // 赵爸爸: a parent of the jxt platform, whose child is in 张伟's class 1201
        StandInSession.signIn(app, "13800000003");
    }

    @After
    public void stopServer() {
        server.stop();
        ClearUtil.clearMsgDb(app);
    }

    @Test
    public void aParentOpensTheTeachersMessageAndReplies() throws Exception {
        Activity list = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 112));
        assertTrue(waitUntil(() -> withText(list.getWindow().getDecorView(), "张伟") != null));
        View row = withText(list.getWindow().getDecorView(), "张伟");
        // The text view is climbed up to the first ancestor with a click listener, the row that
        // opens the conversation.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitUntil(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null));
        // The started intent is checked to target the chat activity before Robolectric builds it,
        // so a wrong target fails here rather than later.
        assertEquals(MsgReceiveAndSendJxtActivity.class.getName(), started[0].getComponent().getClassName());
        MsgReceiveAndSendJxtActivity chat = Robolectric.buildActivity(MsgReceiveAndSendJxtActivity.class, started[0]).setup().get();
        // the received message shows in the conversation
        assertTrue(waitUntil(() -> shows(chat.getWindow().getDecorView(), "明天数学课请带好直尺和量角器")));

        ((EditText) chat.findViewById(R.id.et_text_msg_content)).setText(REPLY);
        // The send button picks up the text set just above; the next line waits until the reply is
        // drawn in the chat.
        chat.findViewById(R.id.btn_send_msg).performClick();
        assertTrue("the reply not in the conversation", waitUntil(() -> shows(chat.getWindow().getDecorView(), REPLY)));

        // the server lists a message from the second after it was sent (its executeDate counts whole seconds)
        Thread.sleep(1000);
        // A fresh list instance loads the conversations from the server again instead of reusing
        // the first list's state.
        Activity again = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 112));
        boolean replied = waitUntil(() -> shows(again.getWindow().getDecorView(), REPLY));
        ScreenDump.show(again);
        assertTrue("the reply not in the message list", replied);
        // Exactly one visible text equal to the name means the reply joined the existing
        // conversation instead of adding a second row.
        assertEquals("one conversation with the teacher", 1, count(again.getWindow().getDecorView(), "张伟"));
    }

    /**
     * Counts visible TextViews whose whole text equals the given text. A view that is not VISIBLE
     * contributes 0 with its whole subtree, so two matching rows give 2, or 1 if one row is GONE.
     */
    private static int count(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // contentEquals compares characters only, so styled or spanned text still matches plain
        // text.
        int count = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return count;
    }
}
