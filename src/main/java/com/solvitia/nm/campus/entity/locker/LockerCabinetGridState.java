/*
 * Holds a reserved grid's numeric state and its pickup code.
 */
package com.solvitia.nm.campus.entity.locker;

/**
 * 预约柜格的状态
 */
public class LockerCabinetGridState {
    private Integer state;
    /**
     * Exposed only through a getter in this class, with no setter.
     */
    private String takeOutCode;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getTakeOutCode() {
        return takeOutCode;
    }
}
