// Stand-in for the Aliyun video SDK (com.aliyun), a host SDK with native players and recorders: the recorder's permission lists (the app adjusts the
// storage lists to the Android version).
package com.aliyun.svideo.common.utils;

import android.Manifest;

public class PermissionUtils {
    static final String[] PERMISSION_STORAGE_LEGACY = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] PERMISSION_STORAGE_ANDROID13 = {
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
}
