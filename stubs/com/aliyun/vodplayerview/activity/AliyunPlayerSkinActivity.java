// Stand-in for the Aliyun video SDK (com.aliyun), a host SDK with native players and recorders: the player screen, plain. There is no
// Aliyun player here: start2PlayForResult hands the video (the local file if given, else
// GlobalPlayerConfig.mUrlPath) to whatever video player the system has.
package com.aliyun.vodplayerview.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.aliyunplayerbase.util.OnDownloadClickListener;

import java.io.File;

public class AliyunPlayerSkinActivity {

    private static final int REQUEST_PLAY = 0x0A11;
    private static OnDownloadClickListener onDownloadClickListener;

    public static void setOnDownloadClickListener(OnDownloadClickListener listener) {
        onDownloadClickListener = listener;
    }

    private static Intent playIntent(String localPath) {
        Uri uri = !TextUtils.isEmpty(localPath) ? Uri.fromFile(new File(localPath))
                : Uri.parse(GlobalPlayerConfig.mUrlPath == null ? "" : GlobalPlayerConfig.mUrlPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        if (!TextUtils.isEmpty(GlobalPlayerConfig.mTitle)) {
            intent.putExtra(Intent.EXTRA_TITLE, GlobalPlayerConfig.mTitle);
        }
        return intent;
    }

    public static void start2PlayForResult(Activity activity, String localPath) {
        try {
            activity.startActivityForResult(playIntent(localPath), REQUEST_PLAY);
        } catch (RuntimeException e) {
            Log.w("AliyunPlayerSkin", "no video player: " + e);
        }
    }

    public static void start2PlayForResult(Fragment fragment, String localPath) {
        try {
            fragment.startActivityForResult(playIntent(localPath), REQUEST_PLAY);
        } catch (RuntimeException e) {
            Log.w("AliyunPlayerSkin", "no video player: " + e);
        }
    }
}
