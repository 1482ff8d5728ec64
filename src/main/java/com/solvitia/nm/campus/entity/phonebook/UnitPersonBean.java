/*
 * Carries one teacher's record for a unit: name, mobile, avatar URL, two numeric ids, a validity
 * flag and the virtual-call user id and number. The class has only plain accessors and a toString
 * that lists all eight fields. teacherYsxUserId and teacherYsxVitualMobile use the same names as
 * fields in PhoneBookItemBean.
 */
package com.solvitia.nm.campus.entity.phonebook;

import java.io.Serializable;

public class UnitPersonBean implements Serializable {

    /**
     * teacherYsxUserId : 202
     * teacherAccountId : 000430
     * teacherYsxVitualMobile : 156567
     * teacherImageUrl : null
     * teacherId : 406
     * teacherValidFlag : 0
     */

    private String teacherYsxUserId;
    /**
     * Boxed, so a missing value stays null instead of 0; by contrast teacherYsxUserId is kept as
     * text.
     */
    private Integer teacherAccountId;
    private String teacherYsxVitualMobile;
    private String teacherImageUrl;
    private String teacherName;
    private String teacherMob;
    /**
     * Also boxed; calling intValue on a null result throws NullPointerException.
     */
    private Integer teacherId;
    /**
     * Kept as text like the invalid flags in PhoneBookItemBean; no getter interprets it.
     */
    private String  teacherValidFlag;

    public String getTeacherYsxUserId() {
        return teacherYsxUserId;
    }

    public void setTeacherYsxUserId(String teacherYsxUserId) {
        this.teacherYsxUserId = teacherYsxUserId;
    }

    public Integer getTeacherAccountId() {
        return teacherAccountId;
    }

    public void setTeacherAccountId(Integer teacherAccountId) {
        this.teacherAccountId = teacherAccountId;
    }

    public String getTeacherYsxVitualMobile() {
        return teacherYsxVitualMobile;
    }

    public void setTeacherYsxVitualMobile(String teacherYsxVitualMobile) {
        this.teacherYsxVitualMobile = teacherYsxVitualMobile;
    }

    public String getTeacherImageUrl() {
        return teacherImageUrl;
    }

    public void setTeacherImageUrl(String teacherImageUrl) {
        this.teacherImageUrl = teacherImageUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherMob() {
        return teacherMob;
    }

    public void setTeacherMob(String teacherMob) {
        this.teacherMob = teacherMob;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherValidFlag() {
        return teacherValidFlag;
    }

    public void setTeacherValidFlag(String teacherValidFlag) {
        this.teacherValidFlag = teacherValidFlag;
    }

    @Override
    public String toString() {
        // teacherImageUrl is printed without quotes, unlike the other text fields, so a null value
        // and a real URL both appear bare.
        return "UnitPersonBean{" +
                "teacherYsxUserId='" + teacherYsxUserId + '\'' +
                ", teacherAccountId=" + teacherAccountId +
                ", teacherYsxVitualMobile='" + teacherYsxVitualMobile + '\'' +
                ", teacherImageUrl=" + teacherImageUrl +
                ", teacherName='" + teacherName + '\'' +
                ", teacherMob='" + teacherMob + '\'' +
                ", teacherId=" + teacherId +
                ", teacherValidFlag='" + teacherValidFlag + '\'' +
                '}';
    }
}
