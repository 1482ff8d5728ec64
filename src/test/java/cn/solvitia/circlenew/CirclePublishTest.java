/*
 * Publishes circle posts from the home tab as a teacher and checks them from the reader's side.
 * Setup agrees to the protocol, starts the SDKs and the server, signs in, and waits for the
 * fetched switch config before any test opens the tab. One test signs in again as a parent to find
 * a text post. The other attaches a JPEG, opens the feed's picture viewer and downloads the
 * picture from the address the viewer was given.
 */
package cn.solvitia.circlenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.circlenew.ui.activity.CircleNewPublishDynamicActivity;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.jxq.util.SwitchUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The class circle's main jobs on its homepage, the home screen's tab 班级圈: a teacher publishes a
 * post, and the class's members then see it in the circle's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class CirclePublishTest {

    private static final String WELCOME = "欢迎来到一年级1班的班级圈！";

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // the server's switches keep the class circle native (seed enableUniCircle false), as the app reads them
        SwitchUtil.getSwitchConfig(app);
        String uniCircle = app.getString(R.string.commons_sp_key_enable_uni_circle);
        // The default true makes this wait fail until a false is really stored, not merely until
        // the key is absent.
        assertTrue(waitUntil(() -> !ApplicationSharedPreference.getInstance(app).getBoolean(uniCircle, true)));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aTeachersPostShowsInTheCircleOfTheClassesParents() throws Exception {
        HomeMainActivity home = CircleTab.open(WELCOME);

        // the add-post disc lies whole on the screen while the header is still open
        CircleTab.tapAddPost(home);
        Intent[] started = new Intent[1];
        // The publish screen is started without a result, so it comes from home's queue of started
        // activities; the array carries it out of the lambda.
        assertTrue(waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        Intent toPublish = started[0];
        // Fails here if the add-post tap opened some other screen.
        assertEquals(CircleNewPublishDynamicActivity.class.getName(), toPublish.getComponent().getClassName());
        CircleNewPublishDynamicActivity publish = Robolectric.buildActivity(CircleNewPublishDynamicActivity.class, toPublish).setup().get();
        ((EditText) publish.findViewById(cn.solvitia.library.R.id.et_mmiv_content)).setText("明天上午八点在操场集合春游");
        publish.findViewById(R.id.qmui_btn_publish).performClick();
        // The screen finishing is taken as the post having been sent.
        assertTrue("publish screen not closed", waitUntil(publish::isFinishing));

        StandInSession.signIn(app, "13800000001");
        // Signed in as a parent of the class, open waits for the new post's text in the feed; that
        // wait is this test's check.
        CircleTab.open("明天上午八点在操场集合春游");
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aPostsPictureIsServedAtTheAddressTheFeedOpens() throws Exception {
        ModuleEntry.initRouter(app);
        HomeMainActivity home = CircleTab.open(WELCOME);
        Finger.tap(home.findViewById(R.id.iv_dynamic));
        Intent[] started = new Intent[1];
        assertTrue(waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        CircleNewPublishDynamicActivity publish = Robolectric.buildActivity(CircleNewPublishDynamicActivity.class, started[0]).setup().get();
        // A 40x30 JPEG written to the cache directory is the picture to attach.
        File picture = new File(app.getCacheDir(), "spring.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        publish.findViewById(cn.solvitia.library.R.id.tv_mmiv_add_image).performClick();
        // The add-image click starts the chooser for a result; the result handed back is a list of
        // paths under the chooser's extra key.
        Intent choose = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(choose, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", new ArrayList<>(Arrays.asList(picture.getPath()))));
        ((EditText) publish.findViewById(cn.solvitia.library.R.id.et_mmiv_content)).setText("春游的照片");
        publish.findViewById(R.id.qmui_btn_publish).performClick();
        assertTrue("publish screen not closed", waitUntil(publish::isFinishing));

        // Reopens the author's feed and waits for the caption, so the post with its picture is
        // listed.
        HomeMainActivity feed = CircleTab.open("春游的照片");
        View post = ModuleEntry.itemWithText(feed.getWindow().getDecorView(), "春游的照片");
        ViewGroup pictures = post.findViewById(R.id.multi_iv);
        ((ViewGroup) pictures.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the first picture starts the image viewer, whose intent lists the picture URLs
        // the feed shows.
        Intent show = shadowOf(app).getNextStartedActivity();
        List<String> urls = show.getStringArrayListExtra("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST");
        // One picture was attached, so exactly one URL.
        assertEquals(1, urls.size());
        Request request = new Request.Builder().url(urls.get(0)).build();
        try (Response response = RemoteServiceUtil.getOkHttpClient(app).newCall(request).execute()) {
            assertEquals(200, response.code());
            byte[] bytes = response.body().bytes();
            // A JPEG begins with the bytes 0xFF 0xD8, so this checks the body is the image itself;
            // a length above 2 keeps the two index reads in range.
            assertTrue("not the picture: " + urls, bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8);
        }
    }
}
