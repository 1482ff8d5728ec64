/*
 * Holds post content for a message summary: text, a MessageMediaData object in place of the
 * MediaData used by DynamicContent, and URL data, each a public field with a direct getter and
 * setter.
 */
package cn.solvitia.circle.ui.bean;

/**
    说说的内容
*/
public class MessageDynamicContentSummary<T> {

    public String text;
    public MessageMediaData mediaData;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public MessageMediaData getMediaData() {
        return mediaData;
    }

    public void setMediaData(MessageMediaData mediaData) {
        this.mediaData = mediaData;
    }

    public UrlData urlData;// URL 超链接

    public UrlData getUrlData() {
        return urlData;
    }

    public void setUrlData(UrlData urlData) {
        this.urlData = urlData;
    }

}
