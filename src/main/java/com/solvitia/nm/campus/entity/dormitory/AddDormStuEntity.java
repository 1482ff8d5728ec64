/*
 * Pairs one dorm id with a list of students, each given as a user id and a name; it has only
 * getters, setters and toString and no checks, so code that reads it must handle null fields and
 * an empty list itself.
 */
package com.solvitia.nm.campus.entity.dormitory;

import java.util.List;

public class AddDormStuEntity {

    private Integer dormId;
    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show through getStudentList.
     */
    private List<StudentListDTO> studentList;

    public Integer getDormId() {
        return dormId;
    }

    public void setDormId(Integer dormId) {
        this.dormId = dormId;
    }

    public List<StudentListDTO> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentListDTO> studentList) {
        this.studentList = studentList;
    }

    @Override
    public String toString() {
        // The list's own toString prints each StudentListDTO in turn, e.g. dormId=3 with one
        // student gives AddDormStuEntity{dormId=3, studentList=[StudentListDTO{userId=7,
        // userName='A'}]}.
        return "AddDormStuEntity{" +
                "dormId=" + dormId +
                ", studentList=" + studentList +
                '}';
    }

    public static class StudentListDTO {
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

        @Override
        public String toString() {
            return "StudentListDTO{" +
                    "userId=" + userId +
                    ", userName='" + userName + '\'' +
                    '}';
        }
    }
}
