/*
 * Supplies throughput readings that are not measured. Each getter returns a new random float from
 * 0 up to but not including 10, drawn from Math.random on every call, and nothing is stored
 * between calls.
 */
package com.solvitia.nm.campus.entity;

/**
 * 吞吐量数据，各项均为10以内的随机数
 */

public class IeNr5gBin {
    /*
     *算法，用乘法产生一个10以内的随机数
     */
    public float getMacThroughput() {
        return (float) (Math.random() * 10);
    }

    public float getPhyThroughput() {
        return (float) (Math.random() * 10);
    }

    public float getDlSdapThroughput() {
        return (float) (Math.random() * 10);
    }

    public float getUlSdapThroughput() {
        return (float) (Math.random() * 10);
    }

    public float getDlThroughput() {
        return (float) (Math.random() * 10);
    }

    public float getUlThroughput() {
        return (float) (Math.random() * 10);
    }
}
