/*
 * An attachment record with getters only. Lacking setters or constructor arguments, its fields
 * stay null and 0 unless filled by reflection, as Java deserialization or Gson do.
 */
package cn.solvitia.base.commons.domain;

import java.io.Serializable;

/**
 * 附件信息。fileType 取值见 {@link FileTypeEnum}；语音附件的 fileParam 为时长。
 */
public class FileInfo implements Serializable {

    private String fileName;
    private String filePath;
    private int fileType;
    /**
     * This is a string even when it holds a duration.
     */
    private String fileParam;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileParam() {
        return fileParam;
    }
}
