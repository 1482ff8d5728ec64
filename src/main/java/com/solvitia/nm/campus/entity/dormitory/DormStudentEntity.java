/*
 * One student's id, name and dorm number, with two Boolean flags, itemSelected and showItemFlag,
 * that start as false and true; there is no other logic.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * equals and hashCode are not overridden, so two instances with the same fields are unequal and
 * count as distinct keys in a HashSet.
 */
public class DormStudentEntity {

    private Integer userId;
    private String userName;
    private String dormNumber;
    /**
     * Both flags start non-null, so reading them right after construction never gives null; a
     * setter can still store null, and unboxing it then throws.
     */
    private Boolean itemSelected = false;
    private Boolean showItemFlag = true;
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

    public String getDormNumber() {
        return dormNumber;
    }

    public void setDormNumber(String dormNumber) {
        this.dormNumber = dormNumber;
    }

    public Boolean getItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(Boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public Boolean getShowItemFlag() {
        return showItemFlag;
    }

    public void setShowItemFlag(Boolean showItemFlag) {
        this.showItemFlag = showItemFlag;
    }

    @Override
    public String toString() {
        return "DormStudentEntity{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", dormNumber='" + dormNumber + '\'' +
                ", itemSelected=" + itemSelected +
                ", showItemFlag=" + showItemFlag +
                '}';
    }
}
