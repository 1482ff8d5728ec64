/*
 * Carries the settings of one dormitory building: its id, its name, a dormStandard number and a
 * list of devices, each device given by number, location and inoutFlag. All fields are boxed types
 * or Strings that start as null, and nothing here validates them. toString nests each device's own
 * toString inside the list output, so one log line shows the whole setting.
 */
package com.solvitia.nm.campus.entity.dormitory;

import java.util.List;

public class DormBuildingSettingEntity {

    private Integer dormBuildingId;
    private String dormBuildingName;
    /**
     * Integer, so an unset value is null rather than 0, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer dormStandard;
    private List<DeviceListDTO> deviceList;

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

    public List<DeviceListDTO> getDeviceList() {
        return deviceList;
    }

    /**
     * Stores the caller's list itself, so later edits to that list are seen through getDeviceList.
     */
    public void setDeviceList(List<DeviceListDTO> deviceList) {
        this.deviceList = deviceList;
    }

    @Override
    public String toString() {
        return "DormBuildingSettingEntity{" +
                "dormBuildingId=" + dormBuildingId +
                ", dormBuildingName='" + dormBuildingName + '\'' +
                ", dormStandard=" + dormStandard +
                ", deviceList=" + deviceList +
                '}';
    }

    public static class DeviceListDTO {
        private String deviceNo;
        private String deviceLocation;
        /**
         * Held as an Integer with no range check; any value, null included, is accepted.
         */
        private Integer inoutFlag;

        public String getDeviceNo() {
            return deviceNo;
        }

        public void setDeviceNo(String deviceNo) {
            this.deviceNo = deviceNo;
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

        @Override
        public String toString() {
            return "DeviceListDTO{" +
                    "deviceNo='" + deviceNo + '\'' +
                    ", deviceLocation='" + deviceLocation + '\'' +
                    ", inoutFlag=" + inoutFlag +
                    '}';
        }
    }
}
