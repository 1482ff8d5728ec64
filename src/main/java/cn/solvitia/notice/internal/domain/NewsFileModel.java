package cn.solvitia.notice.internal.domain;

import java.io.Serializable;

/**
 * One attachment of a news item; fileType follows FileTypeEnum codes.
 */
public class NewsFileModel implements Serializable {
    private int fileType;
    private String fileName;
    private String fileUrl;

    public int getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
