/*
 * Checks an upload into the school cloud end to end, from the upload button through the file
 * selector to the refreshed folder list. Setup starts the SDKs, restarts ARouter on the current
 * application, starts a StandInServer session and signs in as the teacher. The test plays the
 * selector's part itself: it builds the selector activity from the intent the cloud started, then
 * answers the selector's own pick request with a local file.
 */
package cn.solvitia.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import cn.solvitia.file.ui.selector.FileSelectorMainActivity;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.util.SDKInitUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * Uploading into the school cloud: the teacher picks a file through the app's file selector, the
 * cloud's upload call sends it, and the folder then lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class CloudUploadTest {

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SDKInitUtil.getInstance().checkAndInit();
        // ARouter keeps the application of its first init for navigation() without a context; a
        // test runs with a new application, so the router starts afresh with it
        ARouter.getInstance().destroy();
        ARouter.init(app);
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anUploadedFileShowsInTheSchoolCloudsFolder() throws Exception {
        Activity cloud = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 102));
        assertTrue(waitUntil(() -> shows(cloud.getWindow().getDecorView(), "教学资料")));

        cloud.findViewById(R.id.fab_upload_file).performClick();
        Intent[] started = new Intent[1];
        // Polls for the activity that the upload button starts. The array holds it because the
        // lambda cannot assign a local.
        assertTrue(waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        Intent toSelector = started[0];
        assertEquals(FileSelectorMainActivity.class.getName(), toSelector.getComponent().getClassName());
        // The selector is built from the cloud's own intent, so it gets whatever the cloud passed
        // to it. setup runs it through create, start and resume.
        FileSelectorMainActivity selector = Robolectric.buildActivity(FileSelectorMainActivity.class, toSelector).setup().get();
        File picked = new File(app.getCacheDir(), "期末复习计划.txt");
        // Writing 2048 zero bytes gives the picked file a non-empty size, and the file must exist
        // before its Uri is handed back.
        Files.write(picked.toPath(), new byte[2048]);
        // The selector's pending request for a file is answered with RESULT_OK and the file's Uri,
        // as a user's pick would be.
        Intent pick = shadowOf(selector).getNextStartedActivityForResult().intent;
        shadowOf(selector).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        boolean shown = waitUntil(() -> shows(cloud.getWindow().getDecorView(), "期末复习计划.txt"));
        // The dump runs before the assertion, so the screen is printed whether or not the file
        // appeared.
        ScreenDump.show(cloud);
        assertTrue("the uploaded file not listed", shown);
        // The existing document must still be listed, so the upload added to the folder's listing.
        assertTrue(shows(cloud.getWindow().getDecorView(), "学期教学安排.docx"));
    }
}
