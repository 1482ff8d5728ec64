/*
 * Pairs a dormitory building name with its device binding status; status is a boxed Integer, so an
 * unset status is null, not 0.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * 宿舍楼的设备绑定状态：status 0 未绑定
 */
public class DormitoryManageEntity {
    private String name;
    private Integer status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
