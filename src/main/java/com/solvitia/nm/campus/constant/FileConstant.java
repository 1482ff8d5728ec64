package com.solvitia.nm.campus.constant;

import android.os.Environment;

import java.io.File;

/**
 * 模块文件的存放目录
 */
public class FileConstant {
    /** 模块文件的根目录 */
    public static final String BASE_FILE_ONE_YBT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "campus";
    /** 待发送的图片 */
    public static final String SEND_IMAGE_PATH = BASE_FILE_ONE_YBT + File.separator + "SendImages" + File.separator;
    /** 待发送视频的封面图 */
    public static final String SEND_VIDEO_CORVER_IMAGE_PATH = BASE_FILE_ONE_YBT + File.separator + "VideoCovers" + File.separator;
}
