/*
 * Request body for saving a card number; every field is boxed and null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 保存或修改考勤卡号的请求体；type 1 修改自己的卡号，2 老师修改学生的卡号
 */
public class PunchedInCardEntity {
    /**
     * setType accepts any Integer without checking that it is 1 or 2.
     */
    private Integer type;
    private Integer userId;
    private Integer userType;
    /**
     * cardNo is carried as text and is not validated here.
     */
    private String cardNo;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
