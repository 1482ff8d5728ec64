/*
 * One page of people for a single attendance status. totalPage gives the page count and resultList
 * holds this page's records. Both are references and are null until set, so code that pages
 * through results has to handle a missing count or list.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.util.List;

/**
 * 某类考勤状态（迟到、早退、体温异常等）的人员分页结果
 */
public class AttendanceStatusEntity {
    /**
     * Boxed Integer, so an unset page count is null rather than 0, and unboxing it directly throws
     * NullPointerException.
     */
    private Integer totalPage;
    private List<ResultListDTO> resultList;

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    /**
     * 一条人员记录
     */
    public static class ResultListDTO {
        private Integer userId;
        private String userName;
        /**
         * userType is a String here, unlike the Integer userType in other entities of this
         * package, so comparisons must use text values.
         */
        private String userType;
        private String unitName;
        /**
         * createdate and degree are kept as raw strings, and no parsing or unit is applied here.
         */
        private String createdate;
        private String degree;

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

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }
    }
}
