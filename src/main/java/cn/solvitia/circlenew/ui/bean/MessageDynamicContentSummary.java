/*
 * Summary of a dynamic's content attached to CircleMessage: optional text, media data in the
 * MessageMediaData form rather than the MediaData used by DynamicContent, and link data, each a
 * public field with accessors that add no checks.
 */
package cn.solvitia.circlenew.ui.bean;

public class MessageDynamicContentSummary<T> {
        public String text;
        public MessageMediaData mediaData;
        public UrlData urlData;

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

        public UrlData getUrlData() {
            return urlData;
        }

        public void setUrlData(UrlData urlData) {
            this.urlData = urlData;
        }

}
