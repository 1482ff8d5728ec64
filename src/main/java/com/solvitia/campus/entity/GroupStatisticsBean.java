/*
 * Holds one group's dorm-return tallies (total, returned, not returned, late and on leave) plus a
 * managerPower value, as a plain bean with a toString that prints only the five counts.
 */
package com.solvitia.campus.entity;

public class GroupStatisticsBean {
    /**
     * 学生总数
     */
    private Integer stuNum;
    /**
     * 已归寝
     */
    private Integer returnNum;
    /**
     * 未归寝
     */
    private Integer notReturnNum;
    /**
     * 晚归
     */
    private Integer lateReturnNum;
    /**
     * 请假
     */
    private Integer leaveNum;

    /**
     * This is a primitive int, so it reads 0 until set, while the boxed counts above read null; it
     * is also the one field that toString leaves out.
     */
    private int managerPower;
    public int getManagerPower() {
        return managerPower;
    }
    public void setManagerPower(int managerPower) {
        this.managerPower = managerPower;
    }
    /**
     * Returns null if never set, and unboxing that into an int, for example to add it to
     * returnNum, throws NullPointerException; the same holds for every Integer getter here.
     */
    public Integer getStuNum() {
        return stuNum;
    }
    public void setStuNum(Integer stuNum) {
        this.stuNum = stuNum;
    }
    public Integer getReturnNum() {
        return returnNum;
    }
    public void setReturnNum(Integer returnNum) {
        this.returnNum = returnNum;
    }
    public Integer getNotReturnNum() {
        return notReturnNum;
    }
    public void setNotReturnNum(Integer notReturnNum) {
        this.notReturnNum = notReturnNum;
    }
    public Integer getLateReturnNum() {
        return lateReturnNum;
    }
    public void setLateReturnNum(Integer lateReturnNum) {
        this.lateReturnNum = lateReturnNum;
    }
    public Integer getLeaveNum() {
        return leaveNum;
    }
    public void setLeaveNum(Integer leaveNum) {
        this.leaveNum = leaveNum;
    }
    @Override
    public String toString() {
        // A count that was never set prints as "null", for example "returnNum=null", rather than
        // 0.
        return "GroupStatisticsBean{" +
                "stuNum=" + stuNum +
                ", returnNum=" + returnNum +
                ", notReturnNum=" + notReturnNum +
                ", lateReturnNum=" + lateReturnNum +
                ", leaveNum=" + leaveNum +
                '}';
    }
}
