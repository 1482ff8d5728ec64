/*
 * Lists the students living in one dorm together with its campus name; the nested UserListDTO
 * holds each student's id and name.
 */
package com.solvitia.nm.campus.entity.dormitory;

import java.util.ArrayList;
import java.util.List;

/**
 * 宿舍中的学生
 */
public class UserInDormListEntity {
    private String campusName;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only an ArrayList; it stays null
     * until set.
     */
    private ArrayList<UserListDTO> userList;

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public ArrayList<UserListDTO> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<UserListDTO> userList) {
        this.userList = userList;
    }

    /**
     * 一个住宿学生
     */
    public static class UserListDTO {
        /**
         * Both fields are boxed and read null until set.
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
