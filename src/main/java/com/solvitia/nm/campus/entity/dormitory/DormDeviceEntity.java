/*
 * Describes one device by its number, a separate display number, a location, an inoutFlag and a
 * selection flag, and gives value equality over all five fields through equals and hashCode.
 */
package com.solvitia.nm.campus.entity.dormitory;

import java.util.Objects;

public class DormDeviceEntity {

    private String deviceNo;
    private String showDeviceNo;
    private String deviceLocation;
    private Integer inoutFlag;
    /**
     * Starts as false rather than null, so getItemSelected on a new instance can be unboxed safely
     * until a caller sets null.
     */
    private Boolean itemSelected = false;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getShowDeviceNo() {
        return showDeviceNo;
    }

    public void setShowDeviceNo(String showDeviceNo) {
        this.showDeviceNo = showDeviceNo;
    }

    public String getDeviceLocation() {
        return deviceLocation;
    }

    public void setDeviceLocation(String deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public Integer getInoutFlag() {
        return inoutFlag;
    }

    public void setInoutFlag(Integer inoutFlag) {
        this.inoutFlag = inoutFlag;
    }

    public Boolean getItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(Boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    @Override
    public String toString() {
        return "DormDeviceEntity{" +
                "deviceNo='" + deviceNo + '\'' +
                ", showDeviceNo='" + showDeviceNo + '\'' +
                ", deviceLocation='" + deviceLocation + '\'' +
                ", inoutFlag=" + inoutFlag +
                ", itemSelected=" + itemSelected +
                '}';
    }

    /**
     * Compares every field through Objects.equals, which treats two nulls as equal; itemSelected
     * is part of the comparison, so the same device selected and unselected are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DormDeviceEntity)) return false;
        DormDeviceEntity that = (DormDeviceEntity) o;
        return Objects.equals(deviceNo, that.deviceNo)
                && Objects.equals(showDeviceNo, that.showDeviceNo)
                && Objects.equals(deviceLocation, that.deviceLocation)
                && Objects.equals(inoutFlag, that.inoutFlag)
                && Objects.equals(itemSelected, that.itemSelected);
    }

    /**
     * Hashes the same five fields that equals compares, keeping the two consistent; since all
     * fields are mutable, changing one after the object is put in a HashSet or used as a HashMap
     * key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(deviceNo, showDeviceNo, deviceLocation, inoutFlag,itemSelected);
    }
}
