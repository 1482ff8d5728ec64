/*
 * Groups the students the current user is authorised for under one class: the class id, name and a
 * message, then the list of persons. Two Boolean flags hold UI state inside the data, outerFlag on
 * the class and innerSelected on each person, so the same objects drive the list display. Both
 * classes implement Serializable, so a whole class with its persons can be serialized at once,
 * provided the list implementation is serializable too.
 */
package com.solvitia.nm.campus.entity.student;

import java.io.Serializable;
import java.util.List;

/**
 * 有权限的班级及其学生；outerFlag 为列表中该班是否展开
 */
public class AuthStudentEntity implements Serializable {
    private Integer groupId;
    private String groupName;
    private String message;
    /**
     * A boxed Boolean, so reading it into a boolean throws when it was never set.
     */
    private Boolean outerFlag;
    private List<PersonsDTO> persons;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getOuterFlag() {
        return outerFlag;
    }

    public void setOuterFlag(Boolean outerFlag) {
        this.outerFlag = outerFlag;
    }

    public List<PersonsDTO> getPersons() {
        return persons;
    }

    public void setPersons(List<PersonsDTO> persons) {
        this.persons = persons;
    }

    /**
     * 班级中的一个学生
     */
    public static class PersonsDTO implements Serializable {
        private Integer userId;
        /**
         * A String here, while userId is an Integer; the two are distinct identifiers.
         */
        private String accountId;
        private String userName;
        private Integer userType;
        /**
         * Per-student selection state, null until set; unboxing it directly throws in that case.
         */
        private Boolean innerSelected;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Integer getUserType() {
            return userType;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }

        public Boolean getInnerSelected() {
            return innerSelected;
        }

        public void setInnerSelected(Boolean innerSelected) {
            this.innerSelected = innerSelected;
        }
    }
}
