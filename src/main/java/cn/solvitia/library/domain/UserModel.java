/*
 * A plain serializable holder for one address book member, filled by ContactDb from stored rows
 * and by GetNewContacts from the server response.
 */
package cn.solvitia.library.domain;

import java.io.Serializable;

/**
 * 通讯录中的一个人员(教师或学生)及其所在单位；学生带有家长(con/con2)的号码与开通标记。
 */
public class UserModel implements Serializable {

    private int userId;
    private String userName;
    /**
     * GetNewContacts sets it from UserTypeEnum ids, and ContactDb stores it as an integer.
     */
    private int userType;
    /**
     * Not stored in the person table: ContactDb fills it from the group being read, and
     * GetNewContacts from the unit's id.
     */
    private int unitId;
    /**
     * Matches the owning group's groupType when the member is built by GetNewContacts.
     */
    private int unitType;
    /**
     * ContactDb saves and restores the six con and con2 fields as text; members built by
     * GetNewContacts leave them null.
     */
    private String conId;
    private String conXxtFlag;
    private String conUseFlag;
    private String con2Id;
    private String con2XxtFlag;
    private String con2UseFlag;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public String getConXxtFlag() {
        return conXxtFlag;
    }

    public void setConXxtFlag(String conXxtFlag) {
        this.conXxtFlag = conXxtFlag;
    }

    public String getConUseFlag() {
        return conUseFlag;
    }

    public void setConUseFlag(String conUseFlag) {
        this.conUseFlag = conUseFlag;
    }

    public String getCon2Id() {
        return con2Id;
    }

    public void setCon2Id(String con2Id) {
        this.con2Id = con2Id;
    }

    public String getCon2XxtFlag() {
        return con2XxtFlag;
    }

    public void setCon2XxtFlag(String con2XxtFlag) {
        this.con2XxtFlag = con2XxtFlag;
    }

    public String getCon2UseFlag() {
        return con2UseFlag;
    }

    public void setCon2UseFlag(String con2UseFlag) {
        this.con2UseFlag = con2UseFlag;
    }
}
