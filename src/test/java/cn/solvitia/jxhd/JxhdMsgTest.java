package cn.solvitia.jxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.waitUntil;
import static standin.ModuleEntry.withText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import cn.solvitia.jxhd.ui.contactschooser.ContactsChooserActivity;
import cn.solvitia.jxhd.ui.msglist.GroupMemberActivity;
import cn.solvitia.jxhd.ui.msglist.MsgReceiveAndSendJxhdActivity;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.util.ClearUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The home-school conversations of the jxhd platform (accountType 3) from the 家校消息 module: a
 * teacher writes to a class from the 消息 tab and sees the conversation's members (its parents,
 * not its pupils), and a parent of the class reads it there; a picture from the menu's 照片 reaches
 * the parents too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class JxhdMsgTest {

    private static final String TEXT = "明天科学课请带放大镜。";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
    }

    @After
    public void stopServer() {
        server.stop();
        // the message databases are singletons that outlive the test's application
        ClearUtil.clearMsgDb(app);
    }

    @Test
    public void aTeachersMessageToAClassReachesItsParentsConversation() throws Exception {
        Activity main = messagesTab();
        // his 消息 list is empty (its picture shown); a pull on it asks for the conversations again
        assertTrue(waitUntil(() -> Finger.onScreen(main.findViewById(R.id.iv_empty))));
        int asked = server.calls("/msg/query/getkhdmsggroups");
        Finger.pull(main.findViewById(R.id.iv_empty));
        assertTrue(waitUntil(() -> server.calls("/msg/query/getkhdmsggroups") > asked));
        MsgReceiveAndSendJxhdActivity chat = classConversation(main);
        ((EditText) chat.findViewById(R.id.et_msg_content)).setText(TEXT);
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue("the message not sent", waitUntil(() -> shows(chat.getWindow().getDecorView(), TEXT)
                && chat.findViewById(R.id.sv_msg_state).getVisibility() != View.VISIBLE));
        ScreenDump.show(chat);

        // the conversation's members: the class's parents, through the menu of the title bar
        GroupMemberActivity members = membersOf(chat);
        assertTrue("the members not listed", waitUntil(() -> shows(members.getWindow().getDecorView(), "赵爸爸", "赵妈妈")));
        assertFalse("the pupil taken for a parent", shows(members.getWindow().getDecorView(), "赵小刚"));
        ScreenDump.show(members);

        // 赵妈妈: a jxhd-platform parent of 赵小刚 in class 1102
        StandInSession.signIn(app, "13800000006");
        Activity parents = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 111));
        assertTrue("no conversation with the teacher", waitUntil(() -> shows(parents.getWindow().getDecorView(), "何军", TEXT)));
        ScreenDump.show(parents);
        View row = withText(parents.getWindow().getDecorView(), TEXT);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        MsgReceiveAndSendJxhdActivity received = (MsgReceiveAndSendJxhdActivity) next(MsgReceiveAndSendJxhdActivity.class);
        assertTrue("the message not in the parent's conversation", waitUntil(() -> shows(received.getWindow().getDecorView(), TEXT)));
        ScreenDump.show(received);
    }

    @Test
    public void aPictureChosenFromTheMenuReachesTheParents() throws Exception {
        MsgReceiveAndSendJxhdActivity chat = classConversation(messagesTab());
        // 照片 of the conversation's menu opens the picture chooser, which hands back the picked file
        chat.findViewById(R.id.iftv_attachfunc).performClick();
        assertTrue(waitUntil(() -> withText(chat.getWindow().getDecorView(), "照片") != null));
        View picture = withText(chat.getWindow().getDecorView(), "照片");
        while (!picture.hasOnClickListeners() && picture.getParent() instanceof View) {
            picture = (View) picture.getParent();
        }
        assertTrue("照片 takes no tap", picture.hasOnClickListeners() && picture.getHeight() > 0);
        picture.performClick();
        ShadowActivity.IntentForResult[] chooser = new ShadowActivity.IntentForResult[1];
        assertTrue("no picture chooser", waitUntil(() -> (chooser[0] = shadowOf(chat).getNextStartedActivityForResult()) != null
                && chooser[0].requestCode == 31));
        File photo = folder.newFile("class-photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(chat).receiveResult(chooser[0].intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", picked));
        assertTrue("the picture not sent", waitUntil(() -> chat.findViewById(R.id.sv_msg_state) != null
                && chat.findViewById(R.id.sv_msg_state).getVisibility() != View.VISIBLE));
        ScreenDump.show(chat);

        StandInSession.signIn(app, "13800000006");
        Activity parents = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 111));
        boolean received = waitUntil(() -> shows(parents.getWindow().getDecorView(), "何军", "[图片]"));
        ScreenDump.show(parents);
        assertTrue("the parent did not get the picture", received);
    }

    @Test
    public void clearingAnEmptyClassConversationFromItsMembersReachesTheServer() throws Exception {
        // the class conversation has no messages yet; its members screen, through the menu of the title bar
        MsgReceiveAndSendJxhdActivity chat = classConversation(messagesTab());
        GroupMemberActivity members = membersOf(chat);
        assertTrue(waitUntil(() -> shows(members.getWindow().getDecorView(), "赵爸爸")));

        // 清空会话记录, then 清空 in the dialog
        Finger.tap(members.findViewById(R.id.rl_clear_group_msg));
        assertTrue(waitUntil(() -> ModuleEntry.showingDialog("确定清空会话记录吗？") != null));
        Finger.tap(ModuleEntry.showingDialog("确定清空会话记录吗？").findViewById(R.id.tv_widget_dialog_confirm));
        String clear = "/msg/query/deletegroupmsg";
        waitUntil(() -> server.calls(clear) > 0 || "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the clear not sent, toast: " + ShadowToast.getTextOfLatestToast(), 1, server.calls(clear));
        ModuleEntry.waitForCalls(app);
        assertFalse("删除失败 shown", String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("删除失败"));
    }

    /** The conversation's members screen, item 0 of the title bar's menu. */
    private GroupMemberActivity membersOf(MsgReceiveAndSendJxhdActivity chat) throws Exception {
        chat.findViewById(R.id.iftv_top_right).performClick();
        assertTrue(waitUntil(() -> shadowOf(app).getLatestPopupWindow() != null));
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        return (GroupMemberActivity) next(GroupMemberActivity.class);
    }

    /** 何军 (a jxhd-platform teacher of class 1102) signed in, on the 消息 tab. */
    private Activity messagesTab() throws Exception {
        StandInSession.signIn(app, "13900000006");
        Activity main = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 111));
        ModuleEntry.waitForTexts(main, t -> t.contains("消息"));
        return main;
    }

    /** He opens the conversation with the class from the 消息 tab. */
    private MsgReceiveAndSendJxhdActivity classConversation(Activity main) throws Exception {
        main.findViewById(R.id.iftv_top_right).performClick();
        ContactsChooserActivity chooser = (ContactsChooserActivity) next(ContactsChooserActivity.class);

        // the teacher's classes are listed; the class is chosen by its check mark, then 确定
        ExpandableListView classes = chooser.findViewById(R.id.elv_contacts);
        assertTrue(waitUntil(() -> Finger.onScreen(ModuleEntry.itemWithText(classes, "一年级2班"))));
        View row = ModuleEntry.itemWithText(classes, "一年级2班");
        View check = row.findViewById(R.id.iv_check), name = row.findViewById(R.id.tv_name);
        assertTrue("the check and the name not on one line", check.getBottom() > name.getTop() && name.getBottom() > check.getTop());
        Finger.tap(check);
        assertTrue(waitUntil(() -> shows(chooser.getWindow().getDecorView(), "一年级2班", "确定(")));
        chooser.findViewById(R.id.tv_top_right).performClick();
        return (MsgReceiveAndSendJxhdActivity) next(MsgReceiveAndSendJxhdActivity.class);
    }

    /** The screen that the app started next, of this class, set up. */
    private Activity next(Class<? extends Activity> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        assertTrue(screen.getSimpleName() + " not started", waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
