/*
 * Holds a dynamic's body as optional text, media data and link data, each a public field with a
 * matching accessor; nothing here ties which of the three is filled to a type value, so any may be
 * null.
 */
package cn.solvitia.circlenew.ui.bean;

public class DynamicContent<T> {
    public String text;
    public MediaData mediaData;
    public UrlData urlData;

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
