/*
 * Tests that the scanner screen, opened from the news tab, reads a QR code from the camera's
 * preview frames or from an album picture. It then finishes and starts the web view screen,
 * passing the code's text as its path extra. Native graphics mode makes Bitmaps hold real pixels,
 * so codes can be drawn and saved as PNG. openScanner builds the home screen, taps the scanner
 * icon, builds the started scanner and calls the preview surface's callbacks so that the camera
 * starts previewing. Each frame is handed to the camera returned by DeviceCamera.previewing()
 * after the main looper has moved on half a second.
 */
package cn.solvitia.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.notice.ui.news.newslist.NewsListFragment;
import cn.solvitia.scanner.ui.qrcodescanner.QRCodeScannerActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;

import standin.DeviceCamera;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * 扫一扫 from the news tab: a QR code in the camera's preview frames, or in a picture picked from
 * the album, opens what it reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeScannerTest {

    private Application app;
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static View newsTab(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof NewsListFragment && fragment.getView() != null) {
                return fragment.getView();
            }
            View found = newsTab(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Checks the activity's record of started screens, then the application's; each Intent that is
     * returned is removed from that record.
     */
    private Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /** A PNG file of this picture, as the album hands it over. */
    private Uri albumPicture(Bitmap picture, String name) throws Exception {
        // The file goes in the app's cache directory, and reusing a name overwrites the earlier
        // picture.
        File file = new File(app.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect and the code's pixels
            // reach the scanner unchanged.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static Bitmap qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set modules become black pixels and unset ones white, one pixel at a time.
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    /**
     * A preview frame of the camera (NV21 of its preview size): white, with the code in its middle
     * when there is one.
     */
    private static byte[] frame(Camera camera, BitMatrix code) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane followed by interleaved chroma at quarter resolution,
        // so the size is width*height*3/2. For a 640x480 preview that is 307200 luma bytes plus
        // 153600 chroma bytes, 460800 in all.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // A luma of 255 is white.
        Arrays.fill(nv21, 0, size.width * size.height, (byte) 255);
        // A chroma of 128 is neutral, so the whole frame carries no colour.
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        if (code != null) {
            // Centres the code. For a 640x480 preview and a 240x240 code, left is 200 and top is
            // 120; the code must fit inside the preview.
            int left = (size.width - code.getWidth()) / 2;
            int top = (size.height - code.getHeight()) / 2;
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) {
                    // Only luma is written, 0 for a set module and 255 otherwise; the chroma bytes
                    // stay neutral.
                    nv21[(top + y) * size.width + left + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return nv21;
    }

    /** The camera's next preview frame, half a second on (the scanner asks for one every half second). */
    private static void cameraShows(byte[] frame) {
        // Moving the main looper on half a second lets the scanner's timed request for a frame
        // come due before the frame is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Delivers the bytes to the preview callback that the scanner has registered on the
        // camera.
        shadowOf(DeviceCamera.previewing()).invokePreviewCallback(frame);
    }

    private QRCodeScannerActivity openScanner() throws InterruptedException {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        // The news tab is built asynchronously, so the test waits for it before tapping the
        // scanner icon.
        assertTrue(ModuleEntry.waitUntil(() -> newsTab(home.getSupportFragmentManager()) != null));
        // The scanner icon's id comes from the notice module's R class.
        newsTab(home.getSupportFragmentManager()).findViewById(cn.solvitia.notice.R.id.iftv_scanner).performClick();
        Intent[] opened = new Intent[1];
        // Polls until the tap has started a screen, keeping the Intent in the one-element array.
        assertTrue("the scanner opens", ModuleEntry.waitUntil(() -> (opened[0] = started(home)) != null));
        assertEquals(QRCodeScannerActivity.class.getName(), opened[0].getComponent().getClassName());
        // Builds the scanner from the started Intent, because Robolectric launches no started
        // activity by itself.
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, opened[0]).setup().get();
        assertTrue(ScreenDump.show(scanner).contains("相册"));
        // the screen's surface comes up; the camera's preview starts on it
        SurfaceView preview = scanner.findViewById(com.solvitia.jxlxandroid.R.id.sv_scanner_preview);
        // Robolectric creates no real surface, so the test calls surfaceCreated on each callback
        // registered on the shadow's holder.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(preview)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The callback must have started the preview, and on this same holder.
        assertTrue("previewing", shadowOf(DeviceCamera.previewing()).isPreviewing());
        assertEquals(holder, shadowOf(DeviceCamera.previewing()).getPreviewDisplay());
        return scanner;
    }

    @Test
    public void theScannerReadsAQrCodeInTheCamerasPreviewAndOpensItsLink() throws Exception {
        QRCodeScannerActivity scanner = openScanner();
        // Two frames with no code; the scanner must keep scanning after both.
        cameraShows(frame(DeviceCamera.previewing(), null));
        cameraShows(frame(DeviceCamera.previewing(), null));
        assertFalse("no code, scanning on", scanner.isFinishing());

        String link = "https://web.app.example/notice/detail?id=1";
        // A frame with the link encoded at 240x240; the scanner should finish as soon as it reads
        // it.
        cameraShows(frame(DeviceCamera.previewing(), new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240)));
        assertTrue(scanner.isFinishing());
        // The web view screen is started from the scanner itself.
        Intent web = started(scanner);
        assertEquals("cn.solvitia.webview.ui.webviewpage.WebViewPageActivity", web.getComponent().getClassName());
        // The link must reach the web view's path extra unchanged.
        assertEquals(link, web.getStringExtra("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING"));
    }

    @Test
    public void theScannerReadsAnAlbumPictureAndOpensItsLink() throws Exception {
        QRCodeScannerActivity scanner = openScanner();

        ModuleEntry.withText(scanner.getWindow().getDecorView(), "相册").performClick();
        // The album button starts an ACTION_PICK Intent, which is then answered below as the album
        // would answer it.
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // receiveResult hands the picked file's Uri back to the scanner, here a plain white
        // 120x120 picture.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(albumPicture(blank, "blank.png")));
        // A picture with no code brings a toast, and the scanner stays open.
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        String link = "https://web.app.example/notice/detail?id=2";
        // A second pick of the same request, now a picture with a code, must finish the scanner
        // and open the link.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(albumPicture(qrCode(link), "code.png")));
        assertTrue(scanner.isFinishing());
        Intent web = started(scanner);
        assertEquals("cn.solvitia.webview.ui.webviewpage.WebViewPageActivity", web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING"));
    }
}
