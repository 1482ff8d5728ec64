/*
 * Holds a result message, an integer result code and an _rc string as public fields, and toString
 * prints all three.
 */
package com.solvitia.nm.campus.entity;

public class MybaseBean {
    public String resultMsg;
    public int resultCode;
    public String _rc;

    @Override
    public String toString() {
        return "MybaseBean{" +
                "resultMsg='" + resultMsg + '\'' +
                ", resultCode=" + resultCode +
                ", _rc='" + _rc + '\'' +
                '}';
    }
}
