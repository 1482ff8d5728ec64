/*
 * Mutable record of one transfer: every field is public and most also have a bean getter and
 * setter, so it can be filled field by field or through accessors; operType and status are raw
 * ints rather than enum values, so any int is accepted.
 */
package cn.solvitia.cloud.internal.domain;

/**
 * 云盘文件传输（上传/下载）记录，存于CloudDB
 */
public class CloudFileRecord {

    /**
     * A long here, while CloudResModel keeps fileId as an int, so copying from a resource widens
     * without loss but the reverse needs a narrowing cast.
     */
    public long fileId;
    public int cloudId;
    public int folderId;
    public String fileName;
    public long fileSize;
    public long voiceDuration;
    public String fileSuffix;
    /**
     * Raw int type code; nothing in this class checks it against the codes in CloudCommonValue.
     */
    public int fileType;
    public String fileUrl;
    public String filePath;
    /**
     * 操作类型，见CloudFileRecordOperTypeEnum
     */
    public int operType;
    /**
     * Stored as a bare long with no unit or time zone attached, so writers and readers must agree
     * on one.
     */
    public long createDate;
    /**
     * 状态，见FileStatusEnum
     */
    public int status;

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public int getCloudId() {
        return cloudId;
    }

    public void setCloudId(int cloudId) {
        this.cloudId = cloudId;
    }

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getVoiceDuration() {
        return voiceDuration;
    }

    public void setVoiceDuration(long voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
