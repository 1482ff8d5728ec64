/*
 * Holds a campus, building, storey and dorm id plus a date string, with no checks and no link
 * between them; toString prints all five.
 */
package com.solvitia.nm.campus.entity.dormitory;

public class DormStatisticsEntity {

    /**
     * Each id is independent: nothing makes the storey belong to the building or the building to
     * the campus, and any of them may be null.
     */
    private Integer campusId;
    private Integer dormBuildingId;
    private Integer storeyId;
    private Integer dormId;
    /**
     * A plain String with no parsing or format check, so any text, null included, is stored and
     * passed on as given.
     */
    private String queryDate;

    public Integer getCampusId() {
        return campusId;
    }

    public void setCampusId(Integer campusId) {
        this.campusId = campusId;
    }

    public Integer getDormBuildingId() {
        return dormBuildingId;
    }

    public void setDormBuildingId(Integer dormBuildingId) {
        this.dormBuildingId = dormBuildingId;
    }

    public Integer getStoreyId() {
        return storeyId;
    }

    public void setStoreyId(Integer storeyId) {
        this.storeyId = storeyId;
    }

    public Integer getDormId() {
        return dormId;
    }

    public void setDormId(Integer dormId) {
        this.dormId = dormId;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    @Override
    public String toString() {
        return "DormStatisticsEntity{" +
                "campusId=" + campusId +
                ", dormBuildingId=" + dormBuildingId +
                ", storeyId=" + storeyId +
                ", dormId=" + dormId +
                ", queryDate='" + queryDate + '\'' +
                '}';
    }
}
