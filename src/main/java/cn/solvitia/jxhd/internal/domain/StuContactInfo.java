/*
 * A plain Serializable holder of one contact record, with a getter and setter per field and no
 * checks. Being Serializable, it can be put in an Intent or Bundle as an extra.
 */
package cn.solvitia.jxhd.internal.domain;

import java.io.Serializable;

/**
 * 学生的一位家长联系人：关系、姓名、手机号，按班级 (unitId) 和学生 (stuId) 归属。
 */
public class StuContactInfo implements Serializable {
    /**
     * The numeric fields default to 0 and the strings to null until their setters are called.
     */
    private long unitId;
    private long stuId;
    /**
     * An int, while unitId and stuId are long.
     */
    private int contactId;
    private String contactName;
    /**
     * Kept exactly as it was set, with no formatting or validation.
     */
    private String contactMobile;
    private String relationName;

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public long getStuId() {
        return stuId;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }
}
