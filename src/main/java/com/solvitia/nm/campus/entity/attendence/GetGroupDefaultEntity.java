/*
 * A paged member list. The current page, total pages and total rows are kept as separate boxed
 * values, and none is computed from the others.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.util.List;

/**
 * 考勤组成员分页结果
 */
public class GetGroupDefaultEntity {
    /**
     * pageCurrent and totalPage let a caller decide whether another page exists. For example,
     * pageCurrent 2 with totalPage 3 leaves one more page. Both are null until set.
     */
    private Integer pageCurrent;
    private Integer totalPage;
    /**
     * totalRow is stored as given and is not checked against resultList.size().
     */
    private Integer totalRow;
    private List<ResultListDTO> resultList;

    public Integer getPageCurrent() {
        return pageCurrent;
    }

    public void setPageCurrent(Integer pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public Integer getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(Integer totalRow) {
        this.totalRow = totalRow;
    }

    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    /**
     * 考勤组中的一个成员
     */
    public static class ResultListDTO {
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
