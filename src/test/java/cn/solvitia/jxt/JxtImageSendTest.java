/*
 * Drives a picture message from a teacher to a class's parents end to end under Robolectric,
 * against a server started for each test. As the teacher, the test opens the message list and then
 * a class conversation. It feeds a freshly written PNG back as the picture chooser's result and
 * sends it. It then signs in as a parent on the same server, waits for the list to show "[图片]",
 * opens the teacher's conversation and polls until the picture helper finds a loaded bitmap. The
 * teardown stops the server and empties the message database, so no test sees another's messages.
 */
package cn.solvitia.jxt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.waitUntil;
import static standin.ModuleEntry.withText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.util.ClearUtil;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.jxt.ui.jxlx.MsgReceiveAndSendJxtActivity;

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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/** Home-school messages: the teacher sends a picture to a class, and its parents get it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class JxtImageSendTest {

    /**
     * TemporaryFolder gives each test a fresh directory that is deleted afterwards, so the written
     * PNG never carries over to another run.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsJxtTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SDKInitUtil.getInstance().checkAndInit();
        // The server handle is kept so the teardown can stop it, and the sign-in comes after the
        // server has started.
        server = StandInSession.start(app);
        StandInSession.signIn(app, "13900000003");
    }

    @After
    public void stopServer() {
        server.stop();
        // The message database is emptied after each test, so the picture sent here does not show
        // up in a later test's lists.
        ClearUtil.clearMsgDb(app);
    }

    @Test
    public void aPictureToAClassReachesItsParents() throws Exception {
        Activity list = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 112));
        // The poll only confirms the row is there; withText is called again on the next line
        // because a lambda cannot assign the local row.
        assertTrue(waitUntil(() -> withText(list.getWindow().getDecorView(), "二年级1班") != null));
        View row = withText(list.getWindow().getDecorView(), "二年级1班");
        // The matched text view usually has no listener of its own, so the walk climbs parents
        // until it reaches the clickable row that owns it.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the queued intent. The one-element array lets the lambda
        // hand the intent out, since a captured local must be effectively final.
        assertTrue(waitUntil(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null));
        // Robolectric only records started activities, so the chat screen is built from the
        // captured intent and taken through create, start and resume here.
        MsgReceiveAndSendJxtActivity chat = Robolectric.buildActivity(MsgReceiveAndSendJxtActivity.class, started[0]).setup().get();

        // 照片 of the attachments opens the picture chooser, which hands back the picked file
        chat.findViewById(R.id.iftv_attachfunc).performClick();
        assertTrue(waitUntil(() -> withText(chat.getWindow().getDecorView(), "照片") != null));
        View picture = withText(chat.getWindow().getDecorView(), "照片");
        while (!picture.hasOnClickListeners()) {
            picture = (View) picture.getParent();
        }
        picture.performClick();
        // The recorded intent and its request code are passed back to receiveResult, which routes
        // the result to the chat's onActivityResult as if the chooser had finished.
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        File photo = folder.newFile("class-photo.png");
        // The bitmap is 400 by 300 in a single colour and is written as a real PNG file; PNG is
        // lossless, so the quality of 100 changes nothing.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries absolute file paths in a string list under the chooser's extra key;
        // here it holds one path.
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", picked));
        chat.findViewById(R.id.btn_send_msg).performClick();
        // The condition never becomes true, so this call just waits out its whole polling time and
        // lets the send finish; its result is ignored.
        waitUntil(() -> false);
        ScreenDump.show(chat);

        StandInSession.signIn(app, "13800000003");
        Activity parents = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 112));
        // The result is kept and asserted only after the dump, so the screen's texts are printed
        // even when the check fails.
        boolean received = waitUntil(() -> shows(parents.getWindow().getDecorView(), "[图片]"));
        ScreenDump.show(parents);
        assertTrue("the parent of class 1201 did not get the picture", received);

        // the parent opens the teacher's conversation, and its the picture loads from the server (not the loader's placeholder)
        View message = withText(parents.getWindow().getDecorView(), "张伟");
        while (!message.hasOnClickListeners()) {
            message = (View) message.getParent();
        }
        message.performClick();
        Intent[] opened = new Intent[1];
        assertTrue(waitUntil(() -> (opened[0] = shadowOf(parents).getNextStartedActivity()) != null));
        MsgReceiveAndSendJxtActivity conversation = Robolectric.buildActivity(MsgReceiveAndSendJxtActivity.class, opened[0]).setup().get();
        // the clock moves on meanwhile: Picasso hands its loaded pictures to the screen in batches, after a delay
        ImageView shown = null;
        // At most 300 rounds of 100 ms, about 30 seconds. The real sleep lets background loader
        // threads work, and idleFor moves the paused main looper's clock so delayed deliveries
        // run.
        for (int i = 0; i < 300 && shown == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = picture(conversation.getWindow().getDecorView());
        }
        ScreenDump.show(conversation);
        assertTrue("the picture did not load on the parent's conversation screen", shown != null);
        // The cast holds because picture() only returns views whose drawable is a BitmapDrawable;
        // a nonzero size shows a decoded bitmap arrived.
        Bitmap got = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        assertTrue(got.getWidth() > 0 && got.getHeight() > 0);
    }

    /** The message picture (ivPic) of the tree that shows a loaded bitmap, or null. */
    private static ImageView picture(View view) {
        // The BitmapDrawable check tells a loaded picture from any other drawable, and a hidden
        // view never counts.
        if (view.getId() == R.id.iv_pic && view.getVisibility() == View.VISIBLE
                && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return (ImageView) view;
        }
        // The search is depth-first in child order: the first match wins, and null comes back when
        // no view in the tree qualifies.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = picture(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
