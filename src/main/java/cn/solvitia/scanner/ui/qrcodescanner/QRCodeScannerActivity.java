/*
 * Reads QR codes with zxing from the camera preview or from an album picture. onResume opens the
 * camera, and the preview starts once the surface exists, either in surfaceCreated or in onResume.
 * scanFrame and onFrame then take turns: scanFrame asks for one frame, onFrame decodes it and
 * posts scanFrame again 500 ms later until a code is found. onPause stops the loop and releases
 * the camera. Album results are decoded in onActivityResult; both paths end in handleCode, which
 * routes the text and finishes.
 */
package cn.solvitia.scanner.ui.qrcodescanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;

import cn.module.camera2.utils.AutoFitSurfaceView;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.util.AppPageRouterUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solvitia.jxlxandroid.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: decodes QR codes from the back camera's preview (shown on the AutoFitSurfaceView; a frame
 * every half second) or from a picture picked from the album, with zxing. What a code reads opens
 * through AppPageRouterUtil, as a module entrance or a URL does.
 */
@Route(path = "/scanner/QRCodeScannerActivity")
public class QRCodeScannerActivity extends XxtBaseActivity implements SurfaceHolder.Callback {

    private static final int REQUEST_ALBUM = 1;
    /**
     * Delay between two frame requests; 500 ms gives at most about two decode attempts per second.
     */
    private static final long FRAME_INTERVAL_MS = 500;

    private AutoFitSurfaceView preview;
    private Camera camera;
    /**
     * surfaceCreated may come before or after onResume, so this flag tells onResume whether it
     * must start the preview itself.
     */
    private boolean hasSurface;
    /**
     * Bound to the main looper, so scanFrame runs on the main thread, where camera is changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** decodes one preview frame (NV21, the preview's default format); asks for the next one later */
    private final Camera.PreviewCallback onFrame = (data, frameCamera) -> {
        // A frame from a camera already released and replaced is ignored and does not post another
        // request; the new camera's startPreview starts its own loop.
        if (frameCamera != camera) {
            return;
        }
        // The whole frame is decoded; e.g. a 1280x720 preview is read from (0,0) at 1280x720.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        if (!handleCode(decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false)))) {
            // The next request is posted only when nothing was found, since a found code finishes
            // the activity.
            handler.postDelayed(this.scanFrame, FRAME_INTERVAL_MS);
        }
    };
    private final Runnable scanFrame = () -> {
        if (camera != null) {
            // A one-shot callback handles exactly one frame per request, so decoding never
            // overlaps.
            camera.setOneShotPreviewCallback(onFrame);
        }
    };

    @Override
    protected String getActivityName() {
        return "扫一扫页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scanner);
        preview = findViewById(R.id.sv_scanner_preview);
        preview.getHolder().addCallback(this);
        findViewById(R.id.iftv_top_left).setOnClickListener(v -> finish());
        findViewById(R.id.tv_top_right).setOnClickListener(v -> {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .setType("image/*"), REQUEST_ALBUM);
            Logger.getInstance(this).writeClickLog("点击相册", getActivityName(), getActivityUrl(), "");
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
        // When the surface survives a pause, surfaceCreated does not fire again, so the preview
        // must be started here.
        if (hasSurface) {
            startPreview(preview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending requests are removed before the camera is released.
        handler.removeCallbacks(scanFrame);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // A null camera makes scanFrame and startPreview do nothing until onResume opens it
            // again.
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /** Opens the back camera (the first camera when none faces back), turned as the screen is. */
    private void openCamera() {
        // With no back camera, id 0 and orientation 0 are used.
        int id = 0;
        int orientation = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                orientation = info.orientation;
                break;
            }
        }
        try {
            camera = Camera.open(id);
            // Rotation constants 0–3 become degrees; e.g. sensor 90 and rotation 1 give
            // (90-90+360)%360 = 0, rotation 3 gives (90-270+360)%360 = 180.
            int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
            camera.setDisplayOrientation((orientation - degrees + 360) % 360);
        } catch (RuntimeException e) {
            camera = null;
            Logger.saveException(this, e);
            ToastUtil.displayToastShort(this, getString(R.string.scanner_no_camera));
        }
    }

    /** Shows the camera's preview on the surface and decodes its frames. */
    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // The first frame request is also delayed by 500 ms.
            handler.postDelayed(scanFrame, FRAME_INTERVAL_MS);
        } catch (IOException | RuntimeException e) {
            Logger.saveException(this, e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled pick or a result without a URI are ignored.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picture = null;
        // The stream is closed by try-with-resources; a failure leaves picture null, which decode
        // turns into null and so into the "nothing found" toast.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.saveException(this, e);
        }
        if (!handleCode(decode(picture))) {
            ToastUtil.displayToastShort(this, getString(R.string.scanner_nothing_found));
        }
    }

    /** Opens what the code reads; false when there is none. */
    private boolean handleCode(String text) {
        // Null or blank text counts as no code.
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        // Pending frame requests are removed before leaving the page.
        handler.removeCallbacks(scanFrame);
        // The trimmed text is routed, while the log keeps the text as read.
        AppPageRouterUtil.router(this, text.trim());
        Logger.getInstance(this).writeClickLog("扫码结果", getActivityName(), getActivityUrl(), text);
        finish();
        return true;
    }

    /** The text of the QR code in the picture, or null. */
    static String decode(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One int per pixel; e.g. a 4000x3000 picture needs 12,000,000 ints, about 48 MB.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    private static String decode(LuminanceSource source) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are looked for, and TRY_HARDER trades speed for a more thorough search.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
