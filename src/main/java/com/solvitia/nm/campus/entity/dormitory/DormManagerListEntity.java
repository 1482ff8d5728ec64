/*
 * A flat row that links one dormitory manager, by id and name, to a campus and to a dorm building,
 * each also given by id and name. Every field is an Integer or String that starts as null, and
 * nothing is checked. toString prints the string fields in single quotes, so a null name shows as
 * 'null'.
 */
package com.solvitia.nm.campus.entity.dormitory;

public class DormManagerListEntity {
    /**
     * Ids are Integer, so a missing id is null, and two ids must be compared with equals, because
     * == on Integer compares references outside the small cached range.
     */
    private Integer dormManagerId;
    private String dormManagerName;
    private Integer campusId;
    private String campusName;
    private Integer dormBuildingId;
    private String dormBuildingName;

    public Integer getDormManagerId() {
        return dormManagerId;
    }

    public void setDormManagerId(Integer dormManagerId) {
        this.dormManagerId = dormManagerId;
    }

    public String getDormManagerName() {
        return dormManagerName;
    }

    public void setDormManagerName(String dormManagerName) {
        this.dormManagerName = dormManagerName;
    }

    public Integer getCampusId() {
        return campusId;
    }

    public void setCampusId(Integer campusId) {
        this.campusId = campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public Integer getDormBuildingId() {
        return dormBuildingId;
    }

    public void setDormBuildingId(Integer dormBuildingId) {
        this.dormBuildingId = dormBuildingId;
    }

    public String getDormBuildingName() {
        return dormBuildingName;
    }

    public void setDormBuildingName(String dormBuildingName) {
        this.dormBuildingName = dormBuildingName;
    }

    @Override
    public String toString() {
        return "DormManagerListEntity{" +
                "dormManagerId=" + dormManagerId +
                ", dormManagerName='" + dormManagerName + '\'' +
                ", campusId=" + campusId +
                ", campusName='" + campusName + '\'' +
                ", dormBuildingId=" + dormBuildingId +
                ", dormBuildingName='" + dormBuildingName + '\'' +
                '}';
    }
}
