/*
 * Tags the media in a dynamic as image 1, video 2 or voice 3, the same codes as the *_MEDIA_TYPE
 * constants in CircleCommonValue.
 */
package cn.solvitia.circlenew.internal.domain;

/**
 * 发布的动态中多媒体类型
 *
 */
public enum DynamicMediaTypeEnum {

    // 图片
    IMAGE(1),
    // 视频
    VIDEO(2),
    // 音频
    VOICE(3);

    private int mediaType;

    private DynamicMediaTypeEnum(int type){
        this.mediaType = type;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
