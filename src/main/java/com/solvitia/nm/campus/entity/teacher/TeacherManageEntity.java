/*
 * Carries one person's attendance credentials for the management screen: user id and name, photo
 * address, card number, the three status codes and the last update time.
 */
package com.solvitia.nm.campus.entity.teacher;

/**
 * 考勤人员管理中一个人的人脸、卡号状态；bindingStatus/uploadStatus 1 已绑定（已上传）2 未绑定（未上传），openStatus 1 已开通 2 未开通
 */
public class TeacherManageEntity {
    private Integer userId;
    private String userName;
    /**
     * Photo address as text; this class neither loads nor checks it.
     */
    private String picUrl;
    private String cardNo;
    /**
     * Only 1 and 2 are given meanings in the class comment; null means the status was never set.
     */
    private Integer bindingStatus;
    private Integer uploadStatus;
    private Integer openStatus;
    /**
     * Boxed Long, so an absent time stays null rather than 0.
     */
    private Long updateDate;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public Integer getBindingStatus() {
        return bindingStatus;
    }

    public void setBindingStatus(Integer bindingStatus) {
        this.bindingStatus = bindingStatus;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(Integer uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

    public Integer getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(Integer openStatus) {
        this.openStatus = openStatus;
    }
}
