/*
 * Plays one video address from the Intent in a VideoView with the standard MediaController, under
 * a black status bar with light icons. Playback pauses when the activity pauses and is stopped
 * when it is destroyed.
 */
package cn.solvitia.webview.ui.webviewpage;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.gyf.immersionbar.ImmersionBar;

import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseActivity;

/**
 * 视频播放页面：播放 PARAM_WEBVIEW_VIDEO_ACTIVITY_URL_STR_STRING 指定的视频地址。
 */
public class VideoActivity extends XxtBaseActivity {

    /**
     * Package-visible, so callers in this package can put the address under it as a String extra.
     */
    static final String PARAM_URL_STR = "PARAM_WEBVIEW_VIDEO_ACTIVITY_URL_STR_STRING";

    private VideoView videoView;
    private String urlStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_video);
        urlStr = getIntent().getStringExtra(PARAM_URL_STR);

        videoView = (VideoView) findViewById(R.id.vv_webview_video);
        findViewById(R.id.tv_webview_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Playback starts right away only when an address was given; otherwise the view stays
        // empty.
        if (!TextUtils.isEmpty(urlStr)) {
            videoView.setVideoURI(Uri.parse(urlStr));
            videoView.start();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the base setup, so the black bar with light icons overrides whatever the base
        // applied.
        ImmersionBar.with(this).statusBarColor(android.R.color.black).statusBarDarkFont(false).init();
    }

    @Override
    protected void onPause() {
        // Only a video that is playing is paused, and this happens before super.onPause.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the player before the activity is torn down.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    protected String getActivityName() {
        return "视频播放页面";
    }
}
