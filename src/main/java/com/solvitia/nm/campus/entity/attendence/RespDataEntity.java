/*
 * Keeps only the message string from an error response; it stays null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 接口出错时返回的结构：{"code":..,"message":".."}，只取提示信息
 */
public class RespDataEntity {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
