package cn.solvitia.scanner.ui.qrcodescanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import cn.module.camera2.utils.AutoFitSurfaceView;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.util.AppPageRouterUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solvitia.jxlxandroid.R;

import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: decodes QR codes from the camera preview (a frame every half second) or from a picture
 * picked from the album, with zxing. What a code reads opens through AppPageRouterUtil, as a
 * module entrance or a URL does.
 */
@Route(path = "/scanner/QRCodeScannerActivity")
public class QRCodeScannerActivity extends XxtBaseActivity {

    private static final int REQUEST_ALBUM = 1;
    private static final long FRAME_INTERVAL_MS = 500;

    private AutoFitSurfaceView preview;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanFrame = new Runnable() {
        @Override
        public void run() {
            if (!handleCode(decode(preview.takePicture()))) {
                handler.postDelayed(this, FRAME_INTERVAL_MS);
            }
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
        handler.postDelayed(scanFrame, FRAME_INTERVAL_MS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(scanFrame);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap picture = null;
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
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        handler.removeCallbacks(scanFrame);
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
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
