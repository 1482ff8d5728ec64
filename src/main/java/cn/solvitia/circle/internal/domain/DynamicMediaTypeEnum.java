/*
 * Wraps the three attachment media types with codes 1 to 3, the same numbers as the media type
 * constants in CircleCommonValue.
 */
package cn.solvitia.circle.internal.domain;

/**
 * 动态媒体类型，定义动态中，附件中文件的类型
 * 枚举图片，视频，语音三种类型
 */
public enum DynamicMediaTypeEnum {
    IMAGE(1),
    VIDEO(2),
    VOICE(3);

    private int mediaType;

    DynamicMediaTypeEnum(int mediaType){
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
