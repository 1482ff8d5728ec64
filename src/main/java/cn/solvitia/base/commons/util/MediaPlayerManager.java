/*
 * Keeps one app-wide MediaPlayer and plays one clip at a time, reporting start, progress, end and
 * errors to the listener given with each play. play stops and releases the current clip, then
 * plays a local path directly or, for an http(s) URL, plays a cached copy or downloads one first.
 * playToken is a counter raised by every stop and release; a pending download captures it and
 * starts playback only if no later call has raised it. Progress is polled every 500 ms through a
 * Handler on the main looper.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.solvitia.base.commons.util.download.MultiThreadDownload;

/**
 * 语音播放，同一时间只播放一段。本地路径直接播放；网络地址先下载到 PLAYVOICEPATHSTRING 目录(以地址的 MD5 命名)再播放。
 * 回调都在主线程。
 */
public class MediaPlayerManager {

    /**
     * 下载的语音文件所在目录。
     */
    public static final String PLAYVOICEPATHSTRING = FileUtil.getHnxxtInnerDir("voice");

    /**
     * Milliseconds between progress callbacks; the first one comes this long after playback
     * starts.
     */
    private static final long PROGRESS_INTERVAL = 500L;

    /**
     * volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private static volatile MediaPlayerManager instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * Cleared by stop, release and before each completion or error callback, so a clip that has
     * reported its end does not report again.
     */
    private OnMediaPlayListener currentListener;
    private String currentPath;
    private long currentDuration;
    /**
     * Raised by stop and release, and so by every play; a finished download compares it with the
     * value it captured.
     */
    private int playToken;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself only while the player is playing, so polling ends by itself at
            // pause or completion; an IllegalStateException from a released or failed player is
            // swallowed and also ends polling.
            if (mediaPlayer != null && currentListener != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        currentListener.onPlayProgress(mediaPlayer.getCurrentPosition(), currentDuration);
                        mainHandler.postDelayed(this, PROGRESS_INTERVAL);
                    }
                } catch (IllegalStateException e) {
                }
            }
        }
    };

    private MediaPlayerManager(Context context) {
        // Holding the application context keeps the singleton from retaining an Activity.
        this.context = context.getApplicationContext();
    }

    public static MediaPlayerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) {
                    instance = new MediaPlayerManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 停止正在播放的语音后播放 path。
     */
    public void play(final String path, final OnMediaPlayListener listener) {
        // stop reports completion of the current clip and release frees it before the new request
        // starts; both raise playToken, so an older pending download will not start playing.
        stop();
        release();
        if (StringUtil.isEmpty(path)) {
            if (listener != null) {
                // An empty path is reported as a playback error with duration 0.
                listener.onPlayError(path, 0);
            }
            return;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            downloadAndPlay(path, listener);
        } else {
            playLocal(path, listener);
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 停止播放；被停止的语音按播放结束回调。
     */
    public void stop() {
        playToken++;
        mainHandler.removeCallbacks(progressRunnable);
        if (mediaPlayer == null) {
            return;
        }
        // Read before stopping because the player no longer plays afterwards; only a clip that was
        // really playing gets onPlayCompletion, and the player object stays allocated until
        // release.
        boolean wasPlaying = isPlaying();
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
        }
        OnMediaPlayListener listener = currentListener;
        currentListener = null;
        if (wasPlaying && listener != null) {
            listener.onPlayCompletion(currentPath, currentDuration);
        }
    }

    public void release() {
        playToken++;
        mainHandler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentListener = null;
    }

    private void downloadAndPlay(final String url, final OnMediaPlayListener listener) {
        if (listener != null) {
            listener.onRequestDownload();
        }
        String suffix = "";
        String name = FileUtil.getFileNameFromUrl(url);
        // The suffix is the last extension with its dot: a name of "v.amr" gives ".amr", a name
        // without a dot gives "".
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex >= 0) {
            suffix = name.substring(dotIndex);
        }
        // The same URL always maps to the same file name, so a clip downloaded once is played from
        // disk the next time.
        final String localPath = StringUtil.connectStrings(PLAYVOICEPATHSTRING, Md5Util.getMD5String(url), suffix);
        // Captured after play has already raised the counter, so it equals playToken until the
        // next stop, release or play.
        final int token = playToken;
        // A cached file is reported as a finished download at once, without onDownloadBegin.
        if (FileUtil.fileIsExsit(localPath)) {
            if (listener != null) {
                listener.onDownloadFinish(true);
            }
            playLocal(localPath, listener);
            return;
        }
        // Messages sent to this handler are handled on the main thread, so the listener calls and
        // the playback they start run there.
        Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 1 reports the start, 3 success and 4 failure; other codes are consumed
                // with no effect.
                if (msg.what == 1) {
                    if (listener != null) {
                        listener.onDownloadBegin();
                    }
                } else if (msg.what == 3) {
                    if (listener != null) {
                        listener.onDownloadFinish(true);
                    }
                    // After a stop or a newer play, the listener still hears the download
                    // finished, but the stale clip does not start.
                    if (token == playToken) {
                        playLocal(localPath, listener);
                    }
                } else if (msg.what == 4) {
                    if (listener != null) {
                        listener.onDownloadFinish(false);
                        // This error carries the URL, whereas errors from playLocal carry the
                        // local file path.
                        listener.onPlayError(url, 0);
                    }
                }
                return true;
            }
        });
        new MultiThreadDownload(context, url, PLAYVOICEPATHSTRING,
                StringUtil.connectStrings(Md5Util.getMD5String(url), suffix), handler).start();
    }

    private void playLocal(final String path, final OnMediaPlayListener listener) {
        // Frees any earlier player and raises playToken again; the new player becomes current only
        // after that.
        release();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        currentPath = path;
        currentListener = listener;
        currentDuration = 0;
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mainHandler.removeCallbacks(progressRunnable);
                    // The listener is read and cleared before the callback so the clip ends only
                    // once; release then frees this player.
                    OnMediaPlayListener l = currentListener;
                    currentListener = null;
                    if (l != null) {
                        l.onPlayCompletion(path, currentDuration);
                    }
                    release();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mainHandler.removeCallbacks(progressRunnable);
                    OnMediaPlayListener l = currentListener;
                    currentListener = null;
                    if (l != null) {
                        l.onPlayError(path, currentDuration);
                    }
                    release();
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            // prepare is synchronous and blocks the calling thread while the file is opened;
            // getDuration gives milliseconds only after it.
            player.prepare();
            currentDuration = player.getDuration();
            player.start();
            if (listener != null) {
                // The duration is passed as an int in milliseconds here, but as a long in the
                // other callbacks.
                listener.onPlayStart(path, (int) currentDuration);
            }
            mainHandler.postDelayed(progressRunnable, PROGRESS_INTERVAL);
        } catch (Exception e) {
            currentListener = null;
            release();
            if (listener != null) {
                listener.onPlayError(path, 0);
            }
        }
    }

    /**
     * Positions and durations are in milliseconds as MediaPlayer reports them.
     */
    public interface OnMediaPlayListener {

        void onPlayStart(String path, int duration);

        void onPlayProgress(int currentPosition, Long duration);

        void onPlayCompletion(String path, long duration);

        void onPlayError(String path, long duration);

        void onRequestDownload();

        void onDownloadBegin();

        void onDownloadFinish(boolean success);
    }
}
