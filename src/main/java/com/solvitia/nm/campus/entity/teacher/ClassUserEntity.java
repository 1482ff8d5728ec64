/*
 * Holds the members of a class as an ArrayList of persons, each with ids, name, group, user type,
 * mobile and a selection flag. Both the wrapper and the member class implement Serializable, and
 * the field type is ArrayList, which is itself serializable, so the whole member list can be
 * serialized as one object.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 班级成员列表
 */
public class ClassUserEntity implements Serializable {
    private ArrayList<PersonsDTO> persons;

    public ArrayList<PersonsDTO> getPersons() {
        return persons;
    }

    public void setPersons(ArrayList<PersonsDTO> persons) {
        this.persons = persons;
    }

    /**
     * 班级中的一个成员（教师或学生）
     */
    public static class PersonsDTO implements Serializable {
        private Integer userId;
        private String userName;
        private String accountId;
        /**
         * The member's group id, kept on each person so a flat list still shows which group each
         * belongs to.
         */
        private Integer groupId;
        /**
         * Boxed type code, null until set; teacher and student values are not listed here.
         */
        private Integer userType;
        private String ownerMobile;
        /**
         * A boxed Boolean for selection state; unboxing it while null throws.
         */
        private Boolean innerSelected;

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

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public void setGroupId(Integer groupId) {
            this.groupId = groupId;
        }

        public Integer getUserType() {
            return userType;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }

        public String getOwnerMobile() {
            return ownerMobile;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public Boolean getInnerSelected() {
            return innerSelected;
        }

        public void setInnerSelected(Boolean innerSelected) {
            this.innerSelected = innerSelected;
        }
    }
}
