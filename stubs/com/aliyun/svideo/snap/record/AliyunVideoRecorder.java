// Stand-in for the Aliyun video SDK (com.aliyun), a host SDK with native players and recorders: the recorder screen, plain. There is no
// Aliyun recorder here: recording is handed to the system camera (ACTION_VIDEO_CAPTURE, limited to the
// longest duration, high quality unless LD/PD/EPD is asked for); its result comes back to the activity's
// onActivityResult under requestCode.
package com.aliyun.svideo.snap.record;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;

public class AliyunVideoRecorder {

    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param,
                                            boolean resultByEvent) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (param != null) {
            if (param.getMaxDuration() > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, param.getMaxDuration() / 1000);
            }
            VideoQuality quality = param.getVideoQuality();
            boolean low = quality == VideoQuality.LD || quality == VideoQuality.PD || quality == VideoQuality.EPD;
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, low ? 0 : 1);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            Log.w("AliyunVideoRecorder", "no camera app: " + e);
        }
    }
}
