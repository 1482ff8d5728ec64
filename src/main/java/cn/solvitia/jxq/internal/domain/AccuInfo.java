/*
 * Holds one item of the daily accumulation list in fields that are only read here. The class
 * declares getters but no setters or constructor.
 */
package cn.solvitia.jxq.internal.domain;

/**
 * One item of the daily accumulation list (cloud/accumulation/get-day-accumulation-list).
 */
public class AccuInfo {

    private int accId;
    private String accName;
    private String describe;
    /**
     * An int field that is never filled reads 0, the same as a real count of zero.
     */
    private int times;
    private String icon;
    private String objectId;

    public int getAccId() {
        return accId;
    }

    public String getAccName() {
        return accName;
    }

    public String getDescribe() {
        return describe;
    }

    public int getTimes() {
        return times;
    }

    public String getIcon() {
        return icon;
    }

    public String getObjectId() {
        return objectId;
    }
}
