/*
 * Holds the inputs for one operation on a dormitory building: an operation type code, the campus
 * and building ids, the building name, a dorm standard value and a string of device numbers. Every
 * field is a nullable wrapper or String whose getter and setter do no checking, so callers must
 * fill in whatever the chosen operation needs.
 */
package com.solvitia.nm.campus.entity.dormitory;

public class OperateDormBuildingEntity {

    private Integer operationType;
    private Integer campusId;
    private Integer dormBuildingId;
    private String dormBuildingName;
    private Integer dormStandard;
    /**
     * Kept as one String rather than a collection, so any splitting into separate device numbers
     * happens wherever it is read.
     */
    private String deviceNoList;

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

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

    public String getDormBuildingName() {
        return dormBuildingName;
    }

    public void setDormBuildingName(String dormBuildingName) {
        this.dormBuildingName = dormBuildingName;
    }

    public Integer getDormStandard() {
        return dormStandard;
    }

    public void setDormStandard(Integer dormStandard) {
        this.dormStandard = dormStandard;
    }

    public String getDeviceNoList() {
        return deviceNoList;
    }

    public void setDeviceNoList(String deviceNoList) {
        this.deviceNoList = deviceNoList;
    }

    /**
     * Strings are wrapped in single quotes, so a null name prints as dormBuildingName='null' while
     * a null id prints as dormBuildingId=null.
     */
    @Override
    public String toString() {
        return "OperateDormBuildingEntity{" +
                "operationType=" + operationType +
                ", campusId=" + campusId +
                ", dormBuildingId=" + dormBuildingId +
                ", dormBuildingName='" + dormBuildingName + '\'' +
                ", dormStandard=" + dormStandard +
                ", deviceNoList='" + deviceNoList + '\'' +
                '}';
    }
}
