/*
 * Plain data holder for an operation on a dormitory: the operation type, the storey and dorm ids,
 * the dorm name and a standard value. The fields are boxed Integers and a String with no defaults,
 * so any of them can be null until set, and toString then prints null for it.
 */
package com.solvitia.nm.campus.adapter.dormitory;

public class OperationDormEntity {
    private Integer operationType;
    private Integer storeyId;
    private Integer dormId;
    private String dormName;
    private Integer dormStandard;

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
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

    public String getDormName() {
        return dormName;
    }

    public void setDormName(String dormName) {
        this.dormName = dormName;
    }

    public Integer getDormStandard() {
        return dormStandard;
    }

    public void setDormStandard(Integer dormStandard) {
        this.dormStandard = dormStandard;
    }

    @Override
    public String toString() {
        // Only dormName is wrapped in single quotes, for example dormName='A101', so an empty name
        // still shows as two quotes.
        return "OperationDormEntity{" +
                "operationType=" + operationType +
                ", storeyId=" + storeyId +
                ", dormId=" + dormId +
                ", dormName='" + dormName + '\'' +
                ", dormStandard=" + dormStandard +
                '}';
    }
}
