/*
 * Collects a list of GroupListDTO entries, separate integer counts and two minute values in one
 * mutable bean. The counts are independent fields: nothing here derives them from groupList or
 * from each other. For example, groupTeaCount and the sum of personCount across groupList can
 * differ unless whoever fills the object keeps them consistent. Every getter returns exactly what
 * the matching setter stored, and each field is null by default.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.List;

public class AttendanceGroupEntity {
    //返回考勤组的信息

    private List<GroupListDTO> groupList;
    /**
     * Boxed Integer, so it is null when not set; arithmetic such as teaCount - participateTeaCount
     * throws NullPointerException if either side is null.
     */
    private Integer teaCount;
    private Integer participateTeaCount;
    private Integer groupTeaCount;
    private Integer stuCount;
    private Integer participateStuCount;
    private Integer groupStuCount;
    /**
     * Stored as given with no range check, so negative or zero values pass through unchanged.
     */
    private Integer lateMinute;
    private Integer earlyMinute;

    public List<GroupListDTO> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupListDTO> groupList) {
        this.groupList = groupList;
    }

    public Integer getTeaCount() {
        return teaCount;
    }

    public void setTeaCount(Integer teaCount) {
        this.teaCount = teaCount;
    }

    public Integer getParticipateTeaCount() {
        return participateTeaCount;
    }

    public void setParticipateTeaCount(Integer participateTeaCount) {
        this.participateTeaCount = participateTeaCount;
    }

    public Integer getGroupTeaCount() {
        return groupTeaCount;
    }

    public void setGroupTeaCount(Integer groupTeaCount) {
        this.groupTeaCount = groupTeaCount;
    }

    public Integer getStuCount() {
        return stuCount;
    }

    public void setStuCount(Integer stuCount) {
        this.stuCount = stuCount;
    }

    public Integer getParticipateStuCount() {
        return participateStuCount;
    }

    public void setParticipateStuCount(Integer participateStuCount) {
        this.participateStuCount = participateStuCount;
    }

    public Integer getGroupStuCount() {
        return groupStuCount;
    }

    public void setGroupStuCount(Integer groupStuCount) {
        this.groupStuCount = groupStuCount;
    }

    public Integer getLateMinute() {
        return lateMinute;
    }

    public void setLateMinute(Integer lateMinute) {
        this.lateMinute = lateMinute;
    }

    public Integer getEarlyMinute() {
        return earlyMinute;
    }

    public void setEarlyMinute(Integer earlyMinute) {
        this.earlyMinute = earlyMinute;
    }

    @Override
    public String toString() {
        // Lists groupList first, then the counts and minute values in declaration order.
        return "AttendanceGroupEntity{" +
                "groupList=" + groupList +
                ", teaCount=" + teaCount +
                ", participateTeaCount=" + participateTeaCount +
                ", groupTeaCount=" + groupTeaCount +
                ", stuCount=" + stuCount +
                ", participateStuCount=" + participateStuCount +
                ", groupStuCount=" + groupStuCount +
                ", lateMinute=" + lateMinute +
                ", earlyMinute=" + earlyMinute +
                '}';
    }

    /**
     * Static nested bean for one group; its personCount is not tied to the outer count fields.
     */
    public static class GroupListDTO {

        private Integer groupId;
        private String groupName;
        private Integer groupType;
        /**
         * groupType and groupUserType are both Integer codes; no allowed set of values is checked
         * here.
         */
        private Integer groupUserType;
        /**
         * Held only as an Integer id; no lookup happens in this class.
         */
        private Integer strategyId;
        /**
         * Stored as given and never recomputed from any list.
         */
        private Integer personCount;

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public Integer getGroupType() {
            return groupType;
        }

        public void setGroupType(Integer groupType) {
            this.groupType = groupType;
        }

        public Integer getGroupUserType() {
            return groupUserType;
        }

        public void setGroupUserType(Integer groupUserType) {
            this.groupUserType = groupUserType;
        }

        public Integer getStrategyId() {
            return strategyId;
        }

        public void setStrategyId(Integer strategyId) {
            this.strategyId = strategyId;
        }

        public Integer getPersonCount() {
            return personCount;
        }

        public void setPersonCount(Integer personCount) {
            this.personCount = personCount;
        }

        @Override
        public String toString() {
            return "GroupListDTO{" +
                    "groupId=" + groupId +
                    ", groupName='" + groupName + '\'' +
                    ", groupType=" + groupType +
                    ", groupUserType=" + groupUserType +
                    ", strategyId=" + strategyId +
                    ", personCount=" + personCount +
                    '}';
        }
    }
}
