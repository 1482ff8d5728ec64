/*
 * MediaModel holding an audio URL and a duration kept as a String; the long overload stores the
 * decimal text, so setAudioDuration(65) reads back as "65".
 */
package cn.solvitia.base.commons.widget.mediarecyclerview;

/**
 * 语音：地址和时长
 */
public class AudioModel extends MediaModel {

    private String audioUrl;
    private String audioDuration;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = String.valueOf(audioDuration);
    }
}
