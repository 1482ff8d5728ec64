/*
 * Describes one time slot of a schedule. It has begin and end times, four window bounds kept both
 * as time strings and as minute counts, an outSwipe int and an order. It extends MybaseBean and
 * adds only plain accessors, so nothing here keeps the string and minute forms of a bound in step
 * or checks their ranges.
 */
package com.solvitia.nm.campus.entity.attendence;

import com.solvitia.nm.campus.entity.MybaseBean;

public class ScheduleDate extends MybaseBean {
    /**
     * Each of these four bounds has a String form here and an int minute form below, and setting
     * one never updates the other, so a caller that changes a bound must set both.
     */
    private String inBeforeTime;
    private String inAfterTime;
    private String outBeforeTime;
    private String outAfterTime;

    /**
     * These ints default to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int inBeforeMinute;
    private int inAfterMinute;
    private int outBeforeMinute;
    private int outAfterMinute;

    private int outSwipe;
    private String beginTime;
    private String endTime;

    /**
     * order is kept as given; nothing here sorts by it or checks that values are unique within a
     * list.
     */
    private int order;

    public String getBeginTime() {
        return beginTime;
    }

    public String getInBeforeTime() {
        return inBeforeTime;
    }

    public void setInBeforeTime(String inBeforeTime) {
        this.inBeforeTime = inBeforeTime;
    }

    public String getInAfterTime() {
        return inAfterTime;
    }

    public void setInAfterTime(String inAfterTime) {
        this.inAfterTime = inAfterTime;
    }

    public String getOutBeforeTime() {
        return outBeforeTime;
    }

    public void setOutBeforeTime(String outBeforeTime) {
        this.outBeforeTime = outBeforeTime;
    }

    public String getOutAfterTime() {
        return outAfterTime;
    }

    public void setOutAfterTime(String outAfterTime) {
        this.outAfterTime = outAfterTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getInBeforeMinute() {
        return inBeforeMinute;
    }

    public void setInBeforeMinute(int inBeforeMinute) {
        this.inBeforeMinute = inBeforeMinute;
    }

    public int getInAfterMinute() {
        return inAfterMinute;
    }

    public void setInAfterMinute(int inAfterMinute) {
        this.inAfterMinute = inAfterMinute;
    }

    public int getOutBeforeMinute() {
        return outBeforeMinute;
    }

    public void setOutBeforeMinute(int outBeforeMinute) {
        this.outBeforeMinute = outBeforeMinute;
    }

    public int getOutAfterMinute() {
        return outAfterMinute;
    }

    public void setOutAfterMinute(int outAfterMinute) {
        this.outAfterMinute = outAfterMinute;
    }

    public int getOutSwipe() {
        return outSwipe;
    }

    public void setOutSwipe(int outSwipe) {
        this.outSwipe = outSwipe;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
