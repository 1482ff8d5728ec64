/*
 * Carries one page of per-student dormitory statistics: paging figures such as total rows, page
 * size and the current, next and previous page, plus the rows themselves as ResultListDTO items.
 * The outer fields are nullable Integer wrappers, while the nested row class uses primitive ints
 * that default to 0. A missing paging value therefore shows up as null, but a missing id in a row
 * reads as 0. Neither class computes anything; values go in through the setters and are read back
 * unchanged.
 */
package com.solvitia.nm.campus.entity.dormitory;

import java.util.List;

public class StatisticsStuListRespEntity {

    /**
     * These paging fields are set independently, so nothing here keeps totalPage, pageCurrent,
     * pageNext and pagePre consistent with one another or with totalRow and pageSize. Unboxing a
     * null one into an int throws NullPointerException.
     */
    private Integer totalRow;
    private Integer startRow;
    private Integer pageSize;
    private Integer totalPage;
    private Integer startPage;
    private Integer pageGroupSize;
    private Integer pageCurrent;
    private Integer pageNext;
    private Integer pagePre;
    /**
     * The setter stores the given list reference and the getter returns it as is, so a change made
     * to the list through either side is seen by both.
     */
    private List<ResultListDTO> resultList;

    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public Integer getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(Integer totalRow) {
        this.totalRow = totalRow;
    }

    public Integer getStartRow() {
        return startRow;
    }

    public void setStartRow(Integer startRow) {
        this.startRow = startRow;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public Integer getStartPage() {
        return startPage;
    }

    public void setStartPage(Integer startPage) {
        this.startPage = startPage;
    }

    public Integer getPageGroupSize() {
        return pageGroupSize;
    }

    public void setPageGroupSize(Integer pageGroupSize) {
        this.pageGroupSize = pageGroupSize;
    }

    public Integer getPageCurrent() {
        return pageCurrent;
    }

    public void setPageCurrent(Integer pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    public Integer getPageNext() {
        return pageNext;
    }

    public void setPageNext(Integer pageNext) {
        this.pageNext = pageNext;
    }

    public Integer getPagePre() {
        return pagePre;
    }

    public void setPagePre(Integer pagePre) {
        this.pagePre = pagePre;
    }

    /**
     * Concatenating resultList calls the list's toString, which in turn calls each row's toString.
     * ResultListDTO does not override it, so each row prints as its class name and hash code
     * rather than its fields. A null list prints as resultList=null.
     */
    @Override
    public String toString() {
        return "StatisticsStuListRespEntity{" +
                "resultList=" + resultList +
                ", totalRow=" + totalRow +
                ", startRow=" + startRow +
                ", pageSize=" + pageSize +
                ", totalPage=" + totalPage +
                ", startPage=" + startPage +
                ", pageGroupSize=" + pageGroupSize +
                ", pageCurrent=" + pageCurrent +
                ", pageNext=" + pageNext +
                ", pagePre=" + pagePre +
                '}';
    }

    /**
     * Static nested, so rows can be built without an outer instance. All eight numeric fields are
     * primitive ints and the five strings start null. A row whose source lacked an id holds 0
     * rather than null and cannot be told apart from a real 0.
     */
    public static class ResultListDTO {

        private int dormBuildingId;
        private int dormId;
        private int stuId;
        private int groupId;
        private int check;
        private int calculateId;
        private int leaveId;
        private int id;
        private String dormBuildingName;
        private String dormName;
        private String groupName;
        private String stuName;
        /**
         * Held as a raw String; no date parsing or format check happens in this class.
         */
        private String lastKqDate;

        public int getDormBuildingId() {
            return dormBuildingId;
        }

        public void setDormBuildingId(int dormBuildingId) {
            this.dormBuildingId = dormBuildingId;
        }

        public int getDormId() {
            return dormId;
        }

        public void setDormId(int dormId) {
            this.dormId = dormId;
        }

        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getCalculateId() {
            return calculateId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public void setCalculateId(int calculateId) {
            this.calculateId = calculateId;
        }

        public int getLeaveId() {
            return leaveId;
        }

        public void setLeaveId(int leaveId) {
            this.leaveId = leaveId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDormBuildingName() {
            return dormBuildingName;
        }

        public void setDormBuildingName(String dormBuildingName) {
            this.dormBuildingName = dormBuildingName;
        }

        public String getDormName() {
            return dormName;
        }

        public void setDormName(String dormName) {
            this.dormName = dormName;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getLastKqDate() {
            return lastKqDate;
        }

        public void setLastKqDate(String lastKqDate) {
            this.lastKqDate = lastKqDate;
        }
    }
}
