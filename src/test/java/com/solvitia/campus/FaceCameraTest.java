package com.solvitia.campus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.itemWithText;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.fragment.app.DialogFragment;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.attendance.TakeManagerActivity;
import com.solvitia.campus.ui.attendance.TakeUserManagerActivity;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.DeviceCamera;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The face camera's device, opened for a student's face photo: the back camera's preview (the caller's isFront is
 * false), the switch to the front camera, the flash, and the picture saved as the camera gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class FaceCameraTest {

    /**
     * Camera ids as registered with `ShadowCamera` in setup, and as `getLastOpenedCameraId`
     * reports them.
     */
    private static final int BACK = 0;
    private static final int FRONT = 1;

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        ARouter.init(app);
        // the device's cameras
        Camera.CameraInfo back = new Camera.CameraInfo();
        // The back camera faces back, with a sensor orientation of 90 degrees; the front one below
        // uses 270.
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(BACK, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(FRONT, front);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 150 times, sleeping 100 ms of real time and advancing the main looper by 100 ms
     * on each try, so it waits about 15 s at most for the screen's next Intent.
     */
    private static Intent started(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        for (int i = 0; i < 150 && started[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started[0] = shadowOf(from).getNextStartedActivity();
        }
        assertTrue("a screen starts", started[0] != null);
        return started[0];
    }

    @Test
    public void theBackCameraPreviewsTheSwitchTurnsToTheFrontOneAndThePictureIsSavedWithTheFlash() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // Camera and storage permissions are granted and external storage is mounted before any
        // screen asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TakeUserManagerActivity students = standin.ModuleEntry.open(app, userModule(app, TakeUserManagerActivity.class.getName()));
        assertTrue(waitUntil(() -> itemWithText(students.getWindow().getDecorView(), "刘小明") != null));
        // Clicks the student's row, which starts the photo screen.
        itemWithText(students.getWindow().getDecorView(), "刘小明").performClick();
        TakeManagerActivity take = Robolectric.buildActivity(TakeManagerActivity.class, started(students)).setup().get();
        DialogFragment[] privacy = new DialogFragment[1];
        // The privacy dialog fragment exists before its Dialog does, so the wait runs until both
        // are present.
        assertTrue(waitUntil(() -> (privacy[0] = (DialogFragment) take.getSupportFragmentManager()
                .findFragmentByTag("show_privacy_dialog")) != null && privacy[0].getDialog() != null));
        // The privacy dialog is confirmed before the camera is chosen.
        privacy[0].getDialog().findViewById(R.id.done_btn).performClick();
        take.findViewById(R.id.select_camera).performClick();
        Intent toCamera = started(take);
        // The photo screen's camera choice must start the camera screen.
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera).setup().get();
        assertTrue(waitUntil(() -> camera.findViewById(R.id.view_finder) != null));

        // the view finder's surface comes up: the back camera previews on it
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) camera.findViewById(R.id.view_finder)))
                .getFakeSurfaceHolder();
        // The fake surface is never created by itself, so each registered callback is told
        // directly that it was.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // With the surface up, the back camera is opened and previews on this holder.
        assertEquals(BACK, ShadowCamera.getLastOpenedCameraId());
        assertEquals(holder, shadowOf(DeviceCamera.previewing()).getPreviewDisplay());

        // The switch opens the front camera, and the front camera must then be previewing.
        camera.findViewById(R.id.iv_camera_switch_back).performClick();
        assertEquals(FRONT, ShadowCamera.getLastOpenedCameraId());
        assertTrue("the front camera previews", shadowOf(DeviceCamera.previewing()).isPreviewing());

        camera.findViewById(R.id.iv_camera_flashing_close).performClick();
        // Clicking the closed-flash control turns the flash mode on in the previewing camera's
        // parameters.
        assertEquals(Camera.Parameters.FLASH_MODE_ON, DeviceCamera.previewing().getParameters().getFlashMode());

        // The capture finishes the screen and returns the saved file's path under `filePath`.
        camera.findViewById(R.id.capture_button).performClick();
        assertTrue(camera.isFinishing());
        File photo = new File(shadowOf(camera).getResultIntent().getStringExtra("filePath"));
        // The file must hold exactly the bytes that `DeviceCamera.picture()` returns.
        assertArrayEquals("the camera's picture", DeviceCamera.picture(), Files.readAllBytes(photo.toPath()));
    }
}
