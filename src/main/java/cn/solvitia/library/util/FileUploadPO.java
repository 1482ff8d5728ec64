/*
 * Serializable holder for one attachment to upload, filled and read by FilesUploadHelper. Its
 * accessors are package-private, so only classes in this package can use them.
 */
package cn.solvitia.library.util;

import java.io.Serializable;

/**
 * 一个待上传的附件：本地文件(图片、视频、语音、文件)或已在服务器上的地址(网络图片、链接)。
 * fileType 为 {@link cn.solvitia.base.commons.domain.FileTypeEnum} 的编码；语音的 fileParam 为时长。
 * compressFlag 为 true 的图片上传前先压缩。
 */
public class FileUploadPO implements Serializable {

    private String filePath;
    private String fileName;
    /**
     * Holds the integer from FileTypeEnum.getCode(), not the enum. A link code makes
     * FilesUploadHelper send filePath as a URL instead of a file part.
     */
    private int fileType;
    private String fileParam;
    private boolean compressFlag;

    String getFilePath() {
        return filePath;
    }

    void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    String getFileName() {
        return fileName;
    }

    void setFileName(String fileName) {
        this.fileName = fileName;
    }

    int getFileType() {
        return fileType;
    }

    void setFileType(int fileType) {
        this.fileType = fileType;
    }

    String getFileParam() {
        return fileParam;
    }

    void setFileParam(String fileParam) {
        this.fileParam = fileParam;
    }

    boolean isCompressFlag() {
        return compressFlag;
    }

    void setCompressFlag(boolean compressFlag) {
        this.compressFlag = compressFlag;
    }
}
