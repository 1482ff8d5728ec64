/*
 * Keeps one app-wide MediaRecorder that records the microphone to a new timestamp-named file, with
 * a listener set for each recording. startRecord first discards any earlier session, checks the
 * permission, starts the recorder and then runs a 200 ms tick that reports loudness. stopRecord
 * finalizes the file and reports it; exitRecorder drops the session and listener with no callback.
 * The tick stops once mediaRecorder is null.
 */
package cn.solvitia.base.commons.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * 语音录制(AAC，.mp4 文件，保存在 voiceRecord 目录)。录制中每 200 毫秒回调一次 onRecording(分贝值, 已录制的 200 毫秒数)；
 * stopRecord 结束录制并回调 onRecordStop(文件路径, 时长秒数)。回调都在主线程。
 * 错误码：1 没有录音权限，2 录音设备启动失败。
 */
public class MediaRecorderManager {

    /**
     * Tick period in milliseconds; tickCount times this is the time recorded so far, e.g. 15 ticks
     * is about 3 seconds.
     */
    private static final long TICK_INTERVAL = 200L;
    private static final int ERROR_NO_PERMISSION = 1;
    private static final int ERROR_RECORDER = 2;

    private static volatile MediaRecorderManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private OnMediaRecorderListener listener;
    private String recordPath;
    private long startTime;
    private long tickCount;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaRecorder == null) {
                return;
            }
            tickCount++;
            double decibel = 0;
            try {
                int amplitude = mediaRecorder.getMaxAmplitude();
                if (amplitude > 1) {
                    // getMaxAmplitude gives the peak since the previous call, and 20·log10 turns
                    // it into decibels relative to 1: 1000 gives 60 and 32767 about 90.3. Values
                    // of 0 or 1 stay at 0, which also avoids log10(0).
                    decibel = 20 * Math.log10(amplitude);
                }
            } catch (IllegalStateException e) {
            }
            OnMediaRecorderListener l = listener;
            if (l != null) {
                l.onRecording(decibel, tickCount);
            }
            // Checked again after the callback because the listener may have called stopRecord or
            // exitRecorder from onRecording.
            if (mediaRecorder != null) {
                mainHandler.postDelayed(this, TICK_INTERVAL);
            }
        }
    };

    private MediaRecorderManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MediaRecorderManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaRecorderManager.class) {
                if (instance == null) {
                    instance = new MediaRecorderManager(context);
                }
            }
        }
        return instance;
    }

    public void startRecord(OnMediaRecorderListener onMediaRecorderListener) {
        // Any earlier recording is dropped without onRecordStop, and only then is the new listener
        // set.
        exitRecorder();
        listener = onMediaRecorderListener;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // notifyException clears the listener, so a failed start leaves no listener behind.
            notifyException(ERROR_NO_PERMISSION);
            return;
        }
        recordPath = new File(FileUtil.getHnxxtInnerDir("voiceRecord"),
                StringUtil.connectStrings(String.valueOf(System.currentTimeMillis()), ".mp4")).getAbsolutePath();
        MediaRecorder recorder = new MediaRecorder();
        try {
            // These setters must run in this order before prepare, or MediaRecorder throws
            // IllegalStateException; any exception from this block ends in the catch below.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // The native recorder is freed and the partly created file deleted before code 2 is
            // reported.
            recorder.release();
            new File(recordPath).delete();
            notifyException(ERROR_RECORDER);
            return;
        }
        mediaRecorder = recorder;
        // elapsedRealtime is monotonic, so wall-clock changes during recording do not change the
        // duration.
        startTime = SystemClock.elapsedRealtime();
        tickCount = 0;
        if (listener != null) {
            listener.onRecordStart();
        }
        mainHandler.postDelayed(tickRunnable, TICK_INTERVAL);
    }

    /**
     * 结束录制并回调 onRecordStop；没有在录制时不做任何事。
     */
    public void stopRecord() {
        // The tick is removed and mediaRecorder cleared before stopping, so no onRecording
        // follows.
        mainHandler.removeCallbacks(tickRunnable);
        MediaRecorder recorder = mediaRecorder;
        if (recorder == null) {
            return;
        }
        mediaRecorder = null;
        // Whole seconds, cut down: 2999 ms gives 2.
        int duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        boolean success = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, as
            // when stopping right after start; the file is then deleted and the stop reported with
            // duration 0.
            success = false;
        }
        recorder.release();
        // The listener is kept after stopping; the next startRecord or exitRecorder replaces or
        // drops it.
        OnMediaRecorderListener l = listener;
        if (l != null) {
            if (success) {
                l.onRecordStop(recordPath, duration);
            } else {
                new File(recordPath).delete();
                l.onRecordStop(recordPath, 0);
            }
        }
    }

    /**
     * 放弃录制器与回调；正在录制时录音被丢弃，不再回调。
     */
    public void exitRecorder() {
        mainHandler.removeCallbacks(tickRunnable);
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        listener = null;
    }

    /**
     * Cleared before the call, so the error is reported once and later stops find no listener.
     */
    private void notifyException(int errorCode) {
        OnMediaRecorderListener l = listener;
        listener = null;
        if (l != null) {
            l.onRecordException(errorCode);
        }
    }

    public interface OnMediaRecorderListener {

        void onRecordStart();

        void onRecording(double amplitude, Long recorderTime);

        void onRecordStop(String path, int duration);

        void onRecordException(int errorCode);
    }
}
