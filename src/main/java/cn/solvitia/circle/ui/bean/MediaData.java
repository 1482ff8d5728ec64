/*
 * Pairs a dynamic's media type code with its list of CirclePhotoInfo files, both exposed through
 * plain getters.
 */
package cn.solvitia.circle.ui.bean;

import java.util.List;

/**
 * 动态的媒体资源：媒体类型(图片、视频、语音)及其文件列表
 */
public class MediaData {

    public int mediaType;
    public List<CirclePhotoInfo> files;

    public int getMediaType() {
        return mediaType;
    }

    public List<CirclePhotoInfo> getFiles() {
        return files;
    }
}
