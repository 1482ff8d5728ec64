/*
 * With no setters or constructor arguments, its fields are filled only by reflection-based parsing
 * or Java deserialization; being Serializable lets it travel in an Intent.
 */
package cn.solvitia.homeworknew.internal.domain;

import java.io.Serializable;

/**
 * 作业的一个附件：类型 (appType，见 AttachFileEnum)、地址、文件名、语音时长。
 */
public class AttachFileModel implements Serializable {
    private int appType;
    private String filePath;
    private String fileName;
    private int voiceDuration;

    public int getAppType() {
        return appType;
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
}
