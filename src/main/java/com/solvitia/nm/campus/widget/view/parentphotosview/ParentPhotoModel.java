/*
 * A mutable record of one attendance photo, with three fields and plain getters and setters;
 * nothing is checked, so any sequence number, a null URL or any time value is stored as given.
 */
package com.solvitia.nm.campus.widget.view.parentphotosview;

/**
 * 一张家长（或本人）上传的考勤照片：seq 为序号，updateDate 为上传时间（0 为未上传）
 */
public class ParentPhotoModel {
    private int seq;
    private String picUrl;
    private long updateDate;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
