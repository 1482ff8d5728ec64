package cn.solvitia.circlenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.circlenew.ui.activity.CircleImageChooseActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewImageCropActivity;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The new class circle's jobs beside posting, from the home screen's tab 班级圈: the head teacher's
 * background, settings, album and timetable, the circle messages, opening a circle and reminding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class CircleJobsTest {

    private static final String WELCOME = "欢迎来到一年级1班的班级圈！";

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsHeadTeacher() throws Exception {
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
    public void theHeadTeachersCroppedPhotoBecomesTheCirclesBackground() throws Exception {
        HomeMainActivity home = CircleTab.open(WELCOME);
        home.findViewById(R.id.iv_circle_background).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_confirm).performClick();
        Intent toChooser = shadowOf(home).getNextStartedActivityForResult().intent;
        CircleImageChooseActivity chooser = Robolectric.buildActivity(CircleImageChooseActivity.class, toChooser).setup().get();

        // the camera takes a photo, which the crop screen cuts to 2:1
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        chooser.onImageTakeClicked();
        Intent camera = shadowOf(chooser).getNextStartedActivityForResult().intent;
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chooser).receiveResult(camera, Activity.RESULT_OK, null);
        Intent toCrop = shadowOf(chooser).getNextStartedActivityForResult().intent;
        CircleNewImageCropActivity crop = Robolectric.buildActivity(CircleNewImageCropActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the crop is saved", Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(chooser).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        shadowOf(home).receiveResult(toChooser, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        String[] background = new String[1];
        assertTrue("no background stored", waitUntil(() -> !(background[0] = circleOf1101().get("backgroundUrl").getAsString()).isEmpty()));
        try (Response response = get(background[0])) {
            assertEquals(200, response.code());
        }
    }

    /** The class 1101 as the stand-in's circle list gives it to the signed-in user. */
    private JsonObject circleOf1101() {
        try (Response response = get("https://rest.service.example/circle/unit/getauthunitsandcircles")) {
            for (com.google.gson.JsonElement unit : JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("unitList")) {
                if (unit.getAsJsonObject().get("unitId").getAsInt() == 1101) {
                    return unit.getAsJsonObject();
                }
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no class 1101");
    }

    private Response get(String url) throws java.io.IOException {
        return RemoteServiceUtil.getOkHttpClient(app).newCall(new Request.Builder().url(url).build()).execute();
    }
}
