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
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.util.ClearUtil;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.jxt.internal.data.remote.JxlxService;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.daimajia.swipe.SwipeLayout;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * Home-school messages: the teacher writes to two classes picked in the new message's chooser, and a
 * parent of the second class then sees the message in the message list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class JxtSendTest {

    private static final String TEXT = "周三下午学校组织体检，请家长提醒孩子吃早饭。";

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsJxtTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SDKInitUtil.getInstance().checkAndInit();
        // routes go to this test's application, not the first case's
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        // 张伟: a teacher whose account is of the jxt platform (accountType JXT), as the message list asks
        StandInSession.signIn(app, "13900000003");
    }

    @After
    public void stopServer() {
        server.stop();
        // the message databases are singletons that outlive the test's application: the app's own clearing empties them
        ClearUtil.clearMsgDb(app);
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aMessageToAClassReachesItsParents() throws Exception {
        Activity list = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 112));
        // the teacher's earlier message to class 1201 is a conversation with that class
        assertTrue(waitUntil(() -> withText(list.getWindow().getDecorView(), "二年级1班") != null));
        // the new message button's chooser: the pupils of two of the teacher's classes picked by finger, 一年级1班's two
        // and 二年级1班's one, so each class is wholly chosen and the message goes to both classes
        Finger.tap(list.findViewById(R.id.fab_send_msg));
        Intent[] started = new Intent[1];
        assertTrue(waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        ContactsChooserActivity chooser = Robolectric.buildActivity(ContactsChooserActivity.class, started[0]).setup().get();
        View contacts = chooser.findViewById(R.id.elv_contacts);
        for (String name : new String[] {"一年级1班", "刘小明", "陈小红", "二年级1班", "孙小丽"}) {
            assertTrue(name, waitUntil(() -> Finger.onScreen(withText(contacts, name))));
            Finger.tap(withText(contacts, name));
        }
        TextView confirm = chooser.findViewById(R.id.iftv_top_right);
        assertTrue(ScreenDump.show(chooser).toString(), waitUntil(() -> Finger.onScreen(confirm) && "确定(3)".contentEquals(confirm.getText())));
        Finger.tap(confirm);
        assertTrue(waitUntil(() -> (started[0] = shadowOf(chooser).getNextStartedActivity()) != null));
        assertEquals(MsgReceiveAndSendJxtActivity.class.getName(), started[0].getComponent().getClassName());
        MsgReceiveAndSendJxtActivity chat = Robolectric.buildActivity(MsgReceiveAndSendJxtActivity.class, started[0]).setup().get();

        ((EditText) chat.findViewById(R.id.et_text_msg_content)).setText(TEXT);
        chat.findViewById(R.id.btn_send_msg).performClick();
        boolean sent = waitUntil(() -> shows(chat.getWindow().getDecorView(), TEXT));
        ScreenDump.show(chat);
        assertTrue("the sent message not in the conversation", sent);

        // the server lists a message from the second after it was sent (its executeDate counts whole seconds)
        Thread.sleep(1000);
        // the teacher's list, opened again, keeps the message in one conversation named after both classes
        Activity again = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 112));
        assertTrue(waitUntil(() -> shows(again.getWindow().getDecorView(), TEXT)));
        ModuleEntry.waitForCalls(app);
        List<String> texts = ScreenDump.show(again);
        assertTrue(texts.toString(), texts.contains("一年级1班,二年级1班") && !texts.contains("一年级1班"));
        assertEquals(texts.toString(), 1, texts.stream().filter(TEXT::equals).count());

        // outside edit mode the conversation's row swipes open to the left, to 批量编辑 and 删除; 批量编辑 starts the edit
        // mode with its delete bar
        View row = ModuleEntry.itemWithText(again.getWindow().getDecorView(), TEXT);
        assertTrue(Finger.onScreen(row));
        swipeLeft(row);
        assertEquals("the row does not swipe open", SwipeLayout.Status.Open, ((SwipeLayout) row).getOpenStatus());
        Finger.tap(row.findViewById(R.id.tv_bulk_edit));
        assertTrue("no edit mode", waitUntil(() -> again.findViewById(R.id.include_bottom_delete_tab).isShown()));

        StandInSession.signIn(app, "13800000003");
        Activity parents = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 112));
        boolean received = waitUntil(() -> shows(parents.getWindow().getDecorView(), TEXT));
        ScreenDump.show(parents);
        assertTrue("the parent of class 1201, the second class, did not get the message", received);
    }

    @Test
    public void aVoiceTappedTwiceBeforeItsDownloadPlaysOnce() throws Exception {
        // the teacher's two-second voice to class 二年级1班 (1201), through the app's client as the chat sends one
        Map<String, RequestBody> parts = new HashMap<>();
        for (String[] field : new String[][] {{"msgType", "gg"}, {"dest_unitId", "1201,"}, {"msgContent", "[语音]"}, {"fileType", "1"}, {"fileTimeLong", "2"}}) {
            parts.put(field[0], RequestBody.create(field[1], MediaType.get("text/plain")));
        }
        parts.put("mediaFile\"; filename=\"voice.amr", RequestBody.create(new byte[256], MediaType.get("application/octet-stream")));
        JxlxService.Creator.newService(app).sendFileMsg(parts).toBlocking().single();
        Thread.sleep(1000);

        // the parent taps it twice before it is downloaded (no frame between the taps): the player is given the clip once
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StandInSession.signIn(app, "13800000003");
        Activity list = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 112));
        assertTrue(waitUntil(() -> withText(list.getWindow().getDecorView(), "张伟") != null));
        View row = withText(list.getWindow().getDecorView(), "张伟");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitUntil(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null));
        MsgReceiveAndSendJxtActivity chat = Robolectric.buildActivity(MsgReceiveAndSendJxtActivity.class, started[0]).setup().get();
        assertTrue(waitUntil(() -> withText(chat.getWindow().getDecorView(), "2''") != null));
        int[] plays = new int[1];
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            plays[0]++;
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        View voice = ModuleEntry.itemWithText(chat.getWindow().getDecorView(), "2''").findViewById(R.id.rl_msg_info);
        voice.performClick();
        voice.performClick();
        assertTrue(waitUntil(() -> plays[0] > 0));
        // the second tap's download ends too
        Thread.sleep(1000);
        ModuleEntry.waitForCalls(app);
        assertEquals("times the clip was started", 1, plays[0]);
        // the voice key puts the 按住 说话 button where the text field was
        Finger.tap(chat.findViewById(R.id.iftv_keyboard_voice));
        assertTrue("no 按住 说话 button", Finger.onScreen(chat.findViewById(R.id.btn_voice_rcd)));
    }

    /** Swipes the row to the left from near its end as a finger does, 200dp a frame at a time, and lets go. */
    private static void swipeLeft(View row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() * 7 / 8f, y = at[1] + row.getHeight() / 2f;
        float dp = row.getResources().getDisplayMetrics().density;
        View window = row.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - step * 20 * dp, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 200 * dp, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
