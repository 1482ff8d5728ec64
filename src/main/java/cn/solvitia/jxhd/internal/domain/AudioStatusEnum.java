/*
 * Five audio states with int codes 0 to 4. The codes start at 0 even though the comment above each
 * constant numbers it from 1.
 */
package cn.solvitia.jxhd.internal.domain;

public enum AudioStatusEnum {


    //1.语音缺省状态
    AUDIO_STATUS_ENUM_NORMAL(0),

    //2.语音处于下载中状态
    AUDIO_STATUS_ENUM_DOWNLOADING(1),

    //3.语音已处于下载完成状态，却没播放
    AUDIO_STATUS_ENUM_DOWNLOADED(2),

    //4.语音处于播放中状态
    AUDIO_STATUS_ENUM_PLAYING(3),

    //5.语音处于缓存中状态
    AUDIO_STATUS_ENUM_CACHING(4);

    private int status;

    AudioStatusEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
