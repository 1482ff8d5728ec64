/*
 * Combines a list of managers, two name strings and a list of dorm buildings into one object.
 * ManagerListDTO gives each manager's id and name, and DormBuildingsDTO gives each building's id,
 * name, campus name and two device count fields. The two name strings are held apart from
 * managerList, and nothing here builds them from it, so they can disagree with the list. This
 * DormBuildingsDTO is a different class from DormOrganizationEntity.DormBuildingsDTO in the same
 * package, so code that uses both needs the outer class name to tell them apart.
 */
package com.solvitia.nm.campus.entity.dormitory;

import java.util.List;

public class ManagersAndBuildingsEntity {

    private List<ManagerListDTO> managerList;
    /**
     * A plain String set by the caller, not derived from managerList.
     */
    private String managerNameList;
    private String dormManagerNameList;
    /**
     * The setter keeps the caller's list itself, so later edits to it show here.
     */
    private List<DormBuildingsDTO> dormBuildings;

    public List<ManagerListDTO> getManagerList() {
        return managerList;
    }

    public void setManagerList(List<ManagerListDTO> managerList) {
        this.managerList = managerList;
    }

    public String getManagerNameList() {
        return managerNameList;
    }

    public void setManagerNameList(String managerNameList) {
        this.managerNameList = managerNameList;
    }

    public String getDormManagerNameList() {
        return dormManagerNameList;
    }

    public void setDormManagerNameList(String dormManagerNameList) {
        this.dormManagerNameList = dormManagerNameList;
    }

    public List<DormBuildingsDTO> getDormBuildings() {
        return dormBuildings;
    }

    public void setDormBuildings(List<DormBuildingsDTO> dormBuildings) {
        this.dormBuildings = dormBuildings;
    }

    @Override
    public String toString() {
        return "ManagersAndBuildingsEntity{" +
                "managerList=" + managerList +
                ", managerNameList='" + managerNameList + '\'' +
                ", dormManagerNameList='" + dormManagerNameList + '\'' +
                ", dormBuildings=" + dormBuildings +
                '}';
    }

    public static class ManagerListDTO {
        private Integer managerId;
        private String managerName;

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

        @Override
        public String toString() {
            return "ManagerListDTO{" +
                    "managerId=" + managerId +
                    ", managerName='" + managerName + '\'' +
                    '}';
        }
    }

    /**
     * Shares its simple name with DormOrganizationEntity.DormBuildingsDTO but not its fields: it
     * has campusName and device counts instead of stories and dormStandard.
     */
    public static class DormBuildingsDTO {
        private Integer dormBuildingId;
        private String dormBuildingName;
        private String campusName;
        private Integer deviceCount;
        /**
         * Separate from deviceCount, with its own getter and setter; setting one leaves the other
         * null, and toString prints both.
         */
        private Integer deviceCaount;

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

        public String getCampusName() {
            return campusName;
        }

        public void setCampusName(String campusName) {
            this.campusName = campusName;
        }

        public Integer getDeviceCount() {
            return deviceCount;
        }

        public void setDeviceCount(Integer deviceCount) {
            this.deviceCount = deviceCount;
        }

        public Integer getDeviceCaount() {
            return deviceCaount;
        }

        public void setDeviceCaount(Integer deviceCaount) {
            this.deviceCaount = deviceCaount;
        }

        @Override
        public String toString() {
            // Prints all five fields, e.g. DormBuildingsDTO{dormBuildingId=2,
            // dormBuildingName='B', campusName='East', deviceCount=3, deviceCaount=null}.
            return "DormBuildingsDTO{" +
                    "dormBuildingId=" + dormBuildingId +
                    ", dormBuildingName='" + dormBuildingName + '\'' +
                    ", campusName='" + campusName + '\'' +
                    ", deviceCount=" + deviceCount +
                    ", deviceCaount=" + deviceCaount +
                    '}';
        }
    }
}
