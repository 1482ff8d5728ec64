/*
 * A mutable request body for creating an attendance group, made of plain getters and setters with
 * no checks. All number fields are boxed, so any field never set stays null instead of 0. Setters
 * keep the references they are given, so the user list and nested objects stay shared with the
 * caller rather than copied. Each member is one UserListDTO holding an id and a name.
 */
package com.solvitia.nm.campus.entity.attendence;

import com.solvitia.campus.ui.group.entity.MemberResult;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建考勤组的请求体；groupUserType 0 教师 1 学生，autoFlag 是否自动，smsRepeat 短信提醒方式
 */
public class AddNewGroupEntity {
    private Integer groupId;
    private String groupName;
    private Integer groupType;
    private Integer groupUserType;
    private Integer autoFlag;
    private Integer smsRepeat;
    /**
     * A single String despite the name. Whatever list format it holds is decided by the caller
     * that sets it.
     */
    private String unitIdList;
    private ArrayList<UserListDTO> userList;
    private KqDateInfo kqDateInfo;
    private Integer memberRuleType;
    private MemberResult memberRuleItem;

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

    public Integer getAutoFlag() {
        return autoFlag;
    }

    public void setAutoFlag(Integer autoFlag) {
        this.autoFlag = autoFlag;
    }

    public Integer getSmsRepeat() {
        return smsRepeat;
    }

    public void setSmsRepeat(Integer smsRepeat) {
        this.smsRepeat = smsRepeat;
    }

    public String getUnitIdList() {
        return unitIdList;
    }

    public void setUnitIdList(String unitIdList) {
        this.unitIdList = unitIdList;
    }

    public ArrayList<UserListDTO> getUserList() {
        return userList;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up in this body.
     */
    public void setUserList(ArrayList<UserListDTO> userList) {
        this.userList = userList;
    }

    public KqDateInfo getKqDateInfo() {
        return kqDateInfo;
    }

    public void setKqDateInfo(KqDateInfo kqDateInfo) {
        this.kqDateInfo = kqDateInfo;
    }

    public Integer getMemberRuleType() {
        return memberRuleType;
    }

    public void setMemberRuleType(Integer memberRuleType) {
        this.memberRuleType = memberRuleType;
    }

    public MemberResult getMemberRuleItem() {
        return memberRuleItem;
    }

    public void setMemberRuleItem(MemberResult memberRuleItem) {
        this.memberRuleItem = memberRuleItem;
    }

    /**
     * 考勤组中的一个成员
     */
    public static class UserListDTO {
        /**
         * Boxed, so a member built without an id keeps null here.
         */
        private Integer userId;
        private String userName;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
