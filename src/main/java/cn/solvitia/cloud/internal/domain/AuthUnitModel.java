/*
 * Read-only holder for one unit entry: the three fields are filled from parsed JSON and exposed
 * only through getters, with no setters.
 */
package cn.solvitia.cloud.internal.domain;

/**
 * 有云盘权限的班级，由get-auth-unit-cloud-info返回的json解析而来；未拉起云盘时cloudId为0
 */
public class AuthUnitModel {

    private int unitId;
    private String unitName;
    private int cloudId;

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getCloudId() {
        return cloudId;
    }
}
