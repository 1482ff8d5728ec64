/*
 * MediaModel holding a file URL and file name through plain getter and setter pairs, with no
 * checks, so either may be null.
 */
package cn.solvitia.base.commons.widget.mediarecyclerview;

/**
 * 文件：地址和名称
 */
public class FileModel extends MediaModel {

    private String fileUrl;
    private String fileName;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
