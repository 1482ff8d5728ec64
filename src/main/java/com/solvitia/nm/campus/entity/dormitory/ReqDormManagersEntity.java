/*
 * Bundles one dorm-manager change sent to the server: which operation, which manager by type, id
 * and name, which dorm, plus an originalDormId.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * 添加、修改、删除宿管的请求体；operationType 1 添加 2 修改 3 删除
 */
public class ReqDormManagersEntity {
    /**
     * Every field is a boxed Integer or String, so any field left unset stays null rather than
     * defaulting to 0.
     */
    private Integer operationType;
    private Integer managerType;
    private Integer managerId;
    private String managerName;
    private Integer dormId;
    /**
     * Kept apart from dormId so a request can name two dorms at once.
     */
    private Integer originalDormId;

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public Integer getManagerType() {
        return managerType;
    }

    public void setManagerType(Integer managerType) {
        this.managerType = managerType;
    }

    public Integer getManagerId() {
        return managerId;
    }

    public void setManagerId(Integer managerId) {
        this.managerId = managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public Integer getDormId() {
        return dormId;
    }

    public void setDormId(Integer dormId) {
        this.dormId = dormId;
    }

    public Integer getOriginalDormId() {
        return originalDormId;
    }

    public void setOriginalDormId(Integer originalDormId) {
        this.originalDormId = originalDormId;
    }
}
