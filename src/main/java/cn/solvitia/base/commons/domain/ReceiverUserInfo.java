/*
 * Serializable bean that describes one notification receiver by user id and user type, and by the
 * id and type of that user's unit. Every field is an int that reads 0 until its setter is called.
 */
package cn.solvitia.base.commons.domain;

import java.io.Serializable;

/**
 * 通知接收人：用户及其所在单位。
 */
public class ReceiverUserInfo implements Serializable {

    private int userId;
    private int userType;
    private int unitId;
    private int unitType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
}
