/*
 * Holds the body of one post as a text string plus media and URL data objects, all three public
 * fields with getters and setters that assign the given reference without checking or copying it.
 */
package cn.solvitia.circle.ui.bean;

/**
    说说的内容
*/
public class DynamicContent<T> {

    public String text;
    public MediaData mediaData;// 媒体资源图片等原数据
    public UrlData urlData;// URL 超链接

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MediaData getMediaData() {
        return mediaData;
    }

    public void setMediaData(MediaData mediaData) {
        this.mediaData = mediaData;
    }

    public UrlData getUrlData() {
        return urlData;
    }

    public void setUrlData(UrlData urlData) {
        this.urlData = urlData;
    }



}
