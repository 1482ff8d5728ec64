/*
 * Carries an operationType code with a building id and a storey's id and name; the class only
 * stores them, so what each operationType value means is decided by the code that reads it.
 */
package com.solvitia.nm.campus.entity.dormitory;

public class FloorReqEntity {

    /**
     * Integer with no range check; null is accepted.
     */
    private Integer operationType;
    private Integer dormBuildingId;
    /**
     * Independent of dormBuildingId; nothing here ties the storey to the building.
     */
    private Integer storeyId;
    private String storeyName;

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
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

    public String getStoreyName() {
        return storeyName;
    }

    public void setStoreyName(String storeyName) {
        this.storeyName = storeyName;
    }

    @Override
    public String toString() {
        return "FloorReqEntity{" +
                "operationType=" + operationType +
                ", dormBuildingId=" + dormBuildingId +
                ", storeyId=" + storeyId +
                ", storeyName='" + storeyName + '\'' +
                '}';
    }
}
