/*
 * Holds the reply to a photo upload: a result code and its text, the stored file's address, a
 * further message and the update time.
 */
package com.solvitia.nm.campus.entity.teacher;

/**
 * 上传考勤照片的结果；resultCode 1 为成功
 */
public class UploadAvaterEntity {
    /**
     * Boxed, so check for null before comparing with 1; unboxing an absent code throws
     * NullPointerException.
     */
    private Integer resultCode;
    private String resultMsg;
    private String fileUrl;
    /**
     * Separate from resultMsg; both may be set, and this class does not choose between them.
     */
    private String message;
    private Long updateDate;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }
}
