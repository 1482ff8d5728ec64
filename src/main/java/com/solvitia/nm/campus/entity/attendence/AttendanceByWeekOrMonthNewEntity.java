/*
 * Holds one summary row of attendance counts keyed by a kqDate string, with every field boxed and
 * null until set.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * @Description: 月考勤 新接口
 */
public class AttendanceByWeekOrMonthNewEntity {

    /**
     * Its seven fields match AttendanceByWeekEntity.AttendenceDkListDTO in name and type, yet the
     * two classes are unrelated, so moving data between them means copying each field by hand.
     */
    private String kqDate;
    /**
     * Unboxing any null count, e.g. int d = getDkCount(), throws NullPointerException, so check
     * for null first.
     */
    private Integer dkCount;
    private Integer unDkCount;
    private Integer lateCount;
    private Integer earlyCount;
    private Integer leaveCount;
    private Integer feverCount;

    public String getKqDate() {
        return kqDate;
    }

    public void setKqDate(String kqDate) {
        this.kqDate = kqDate;
    }

    public Integer getDkCount() {
        return dkCount;
    }

    public void setDkCount(Integer dkCount) {
        this.dkCount = dkCount;
    }

    public Integer getUnDkCount() {
        return unDkCount;
    }

    public void setUnDkCount(Integer unDkCount) {
        this.unDkCount = unDkCount;
    }

    public Integer getLateCount() {
        return lateCount;
    }

    public void setLateCount(Integer lateCount) {
        this.lateCount = lateCount;
    }

    public Integer getEarlyCount() {
        return earlyCount;
    }

    public void setEarlyCount(Integer earlyCount) {
        this.earlyCount = earlyCount;
    }

    public Integer getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(Integer leaveCount) {
        this.leaveCount = leaveCount;
    }

    public Integer getFeverCount() {
        return feverCount;
    }

    public void setFeverCount(Integer feverCount) {
        this.feverCount = feverCount;
    }

    /**
     * kqDate prints in single quotes and null counts print as null, so a row with only kqDate set
     * shows every count as null.
     */
    @Override
    public String toString() {
        return "AttendanceByWeekOrMonthNewEntity{" +
                "kqDate='" + kqDate + '\'' +
                ", dkCount=" + dkCount +
                ", unDkCount=" + unDkCount +
                ", lateCount=" + lateCount +
                ", earlyCount=" + earlyCount +
                ", leaveCount=" + leaveCount +
                ", feverCount=" + feverCount +
                '}';
    }
}
