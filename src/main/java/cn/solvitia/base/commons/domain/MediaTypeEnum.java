/*
 * MIME strings for multipart parts, exposed through getMediaTypeName. The two text entries differ
 * only in charset, UTF-8 versus GBK.
 */
package cn.solvitia.base.commons.domain;

/**
 * multipart 请求各部分的媒体类型。
 */
public enum MediaTypeEnum {

    TEXT_PLAIN_UTF8("text/plain; charset=UTF-8"),
    TEXT_PLAIN_GBK("text/plain; charset=GBK"),
    IMAGE_JPEG("image/jpeg"),
    APPLICATION_STREAM("application/octet-stream");

    private String mediaTypeName;

    MediaTypeEnum(String mediaTypeName) {
        this.mediaTypeName = mediaTypeName;
    }

    public String getMediaTypeName() {
        return mediaTypeName;
    }
}
