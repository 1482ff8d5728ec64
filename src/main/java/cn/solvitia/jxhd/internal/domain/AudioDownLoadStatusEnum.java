/*
 * Three download states of an audio item, exposed through getDownLoadStatus as the int codes 0, 1
 * and 2.
 */
package cn.solvitia.jxhd.internal.domain;

public enum AudioDownLoadStatusEnum {

    AUDIO_NOT_YET_DOWNLOAD(0),
    AUDIO_IS_DOWNLOADING(1),
    AUDIO_HAS_DOWNLOADED(2);

    private int downLoadStatus;

    AudioDownLoadStatusEnum(int downLoadStatus) {
        this.downLoadStatus = downLoadStatus;
    }

    public int getDownLoadStatus() {
        return downLoadStatus;
    }
}
