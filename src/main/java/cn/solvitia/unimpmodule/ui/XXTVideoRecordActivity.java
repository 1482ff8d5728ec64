/*
 * A proxy activity that starts video recording for a UniMP caller and returns the recorded file
 * path as its activity result. onCreate reads the prompt text and time limit from the intent, then
 * starts recording once. The recorder callback sets RESULT_OK with the path, or RESULT_CANCELED
 * when no usable file exists, and back presses also cancel.
 */
package cn.solvitia.unimpmodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.solvitia.commons.util.VideoRecorderUtil;
import cn.solvitia.unimpmodule.ui.base.UnimpBaseActivity;

import java.io.File;

/**
 * UniMP 调用录制视频的中转Activity。
 */
public class XXTVideoRecordActivity extends UnimpBaseActivity {

    private static final String TAG = "XXTVideoRecordActivity";
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_TIME_SECOND = "timeSecond";

    private String data;
    /**
     * Default limit of 60 seconds, which is also used when the extra is missing.
     */
    private int timeSecond = 60;
    private boolean started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate enter proxy activity");
        readIntent();
        startRecord();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            data = intent.getStringExtra(EXTRA_DATA);
            timeSecond = intent.getIntExtra(EXTRA_TIME_SECOND, 60);
        }
    }

    private void startRecord() {
        // Guards against starting a second recording if this method is reached again on the same
        // instance.
        if (started) return;
        started = true;
        Log.i(TAG, "startRecord timeSecond=" + timeSecond);
        VideoRecorderUtil.videoRecordWithListener(this, filePath -> {
            Log.i(TAG, "video record callback path=" + filePath);
            // A result counts only when the path is non-empty and the file exists on disk;
            // otherwise the caller gets RESULT_CANCELED.
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                Intent result = new Intent();
                // The same path is put under three keys, so callers reading any one of them
                // receive it.
                result.putExtra("crop_path", filePath);
                result.putExtra("output_path", filePath);
                result.putExtra("videoPath", filePath);
                setResult(RESULT_OK, result);
                finish();
            } else {
                finishCanceled();
            }
        }, data == null ? "" : data, timeSecond);
    }

    private void finishCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Both back handlers cancel, so leaving without recording always yields RESULT_CANCELED.
     */
    @Override
    public void onBackPressedSupport() {
        finishCanceled();
    }

    @Override
    public void onBackPressed() {
        finishCanceled();
    }

    @Override
    protected String getActivityName() {
        return "视频录制页面";
    }

}
