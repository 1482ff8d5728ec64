/*
 * Forms a request that adds people to an attendance group: the group id, the chosen unit ids
 * packed into one String, and the chosen people as a list of id and name pairs.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.List;

/**
 * 向考勤组添加人员的请求体：组 id、所选组织 id 串与所选人员
 */
public class AddUserBean {
    private Integer groupId;
    /**
     * One String rather than a list, so the separator format is whatever the caller builds.
     */
    private String unitIdList;
    private List<UserListDTO> userList;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getUnitIdList() {
        return unitIdList;
    }

    public void setUnitIdList(String unitIdList) {
        this.unitIdList = unitIdList;
    }

    public List<UserListDTO> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListDTO> userList) {
        this.userList = userList;
    }

    /**
     * 所选的一个人员
     */
    public static class UserListDTO {
        /**
         * Boxed id and name, null until set.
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
