/*
 * Read-only item of a submission, with getters only, so its fields are filled by reflection. The
 * commit screen prefills its text box from the first item whose content is non-empty.
 */
package cn.solvitia.homeworknew.internal.domain;

import java.io.Serializable;

/**
 * 一次提交中的一项内容：文字 (content) 或附件（类型见 AttachFileEnum）。
 */
public class ConAttachModel implements Serializable {
    private int fileType;
    private String filePath;
    private String fileName;
    private int voiceDuration;
    private String content;

    public int getFileType() {
        return fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public String getContent() {
        return content;
    }
}
