/*
 * A mutable holder of six head counts, late and early minute values, _rc, a result message and
 * code, and a list of GroupListDTO rows, each with ids, a name, type codes and a person count.
 * Every value is boxed, so any field left unset is null rather than 0. Only getters, setters and
 * toString are present; nothing here computes or checks values.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.util.List;

public class GroupSettingEntity {

    /**
     * Unboxing any of these when null, as in int n = getTeaCount(), throws NullPointerException,
     * so callers should null-check first.
     */
    private Integer teaCount;
    private Integer participateTeaCount;
    private Integer groupTeaCount;
    private Integer stuCount;
    private Integer participateStuCount;
    private Integer groupStuCount;
    /**
     * Stored as given; no range or sign check is made here.
     */
    private Integer lateMinute;
    private Integer earlyMinute;
    /**
     * _rc, resultMsg and resultCode are separate fields, and nothing in this class ties a message
     * to a particular code.
     */
    private String _rc;
    private String resultMsg;
    private Integer resultCode;
    /**
     * Null until set; getGroupList returns this same list, so changes made through it show up in
     * this object.
     */
    private List<GroupListDTO> groupList;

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

    public String get_rc() {
        return _rc;
    }

    public void set_rc(String _rc) {
        this._rc = _rc;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Starts with groupList, printed through each GroupListDTO.toString or as null when unset;
     * string fields are quoted, so an unset _rc shows as _rc='null'.
     */
    @Override
    public String toString() {
        return "GroupSettingEntity{" +
                "groupList=" + groupList +
                ", teaCount=" + teaCount +
                ", participateTeaCount=" + participateTeaCount +
                ", groupTeaCount=" + groupTeaCount +
                ", stuCount=" + stuCount +
                ", participateStuCount=" + participateStuCount +
                ", groupStuCount=" + groupStuCount +
                ", lateMinute=" + lateMinute +
                ", earlyMinute=" + earlyMinute +
                ", _rc='" + _rc + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultCode=" + resultCode +
                '}';
    }

    /**
     * One row of groupList; being static, a row can exist without an enclosing GroupSettingEntity.
     * It is neither Serializable nor Parcelable.
     */
    public static class GroupListDTO {

        /**
         * All numeric fields are boxed and may be null; personCount is stored as given and not
         * checked against any member list.
         */
        private Integer groupId;
        private String groupName;
        private Integer strategyId;
        private Integer groupType;
        private Integer groupUserType;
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

        public Integer getStrategyId() {
            return strategyId;
        }

        public void setStrategyId(Integer strategyId) {
            this.strategyId = strategyId;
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

        public Integer getPersonCount() {
            return personCount;
        }

        public void setPersonCount(Integer personCount) {
            this.personCount = personCount;
        }

        /**
         * Prints all six fields, quoting only groupName.
         */
        @Override
        public String toString() {
            return "GroupListDTO{" +
                    "groupId=" + groupId +
                    ", groupName='" + groupName + '\'' +
                    ", strategyId=" + strategyId +
                    ", groupType=" + groupType +
                    ", groupUserType=" + groupUserType +
                    ", personCount=" + personCount +
                    '}';
        }
    }
}
