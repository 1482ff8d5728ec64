/*
 * Holds a media type code and only the first file, which is enough for a thumbnail.
 */
package cn.solvitia.circle.ui.bean;

/**
 * 消息列表中动态摘要的媒体资源，只带第一个文件用于显示缩略图
 */
public class MessageMediaData {

    public int mediaType;
    public CirclePhotoInfo firstFile;

    public CirclePhotoInfo getFirstFile() {
        return firstFile;
    }
}
