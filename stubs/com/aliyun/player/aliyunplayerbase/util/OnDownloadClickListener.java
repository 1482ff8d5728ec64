// Stand-in for the Aliyun video SDK (com.aliyun), a host SDK with native players and recorders: told when the player's download button is pressed.
package com.aliyun.player.aliyunplayerbase.util;

public interface OnDownloadClickListener {
    void onClickDownload();
}
