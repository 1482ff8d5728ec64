/*
 * Gathers the filters and paging for a per-student dormitory statistics query. The campus,
 * building, storey and room ids narrow the scope, while queryDate, type and the filter begin and
 * end dates set what is counted. pageCurrent and pageSize choose the page. All fields are nullable
 * and set without checks, so a field left unset arrives as null for whoever builds the query.
 */
package com.solvitia.nm.campus.entity.dormitory;

public class StatisticsStuReqEntity {
    private Integer campusId;             //校区Id
    private Integer dormBuildingId;       //楼栋Id
    private Integer storeyId;             //楼层Id
    private Integer dormId;               //寝室Id
    /**
     * Dates travel as plain Strings with no parsing here, so their format is whatever the sender
     * supplies.
     */
    private String queryDate;
    private Integer type;
    private Integer pageCurrent;          //当前页
    private Integer pageSize;             //每页大小
    /**
     * Nothing here checks that filterBeginDate comes before filterEndDate, or that either one is
     * present.
     */
    private String filterBeginDate;
    private String filterEndDate;

    public Integer getCampusId() {
        return campusId;
    }

    public void setCampusId(Integer campusId) {
        this.campusId = campusId;
    }

    public Integer getDormBuildingId() {
        return dormBuildingId;
    }

    public void setDormBuildingId(Integer dormBuildingId) {
        this.dormBuildingId = dormBuildingId;
    }

    public Integer getStoreyId() {
        return storeyId;
    }

    public void setStoreyId(Integer storeyId) {
        this.storeyId = storeyId;
    }

    public Integer getDormId() {
        return dormId;
    }

    public void setDormId(Integer dormId) {
        this.dormId = dormId;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPageCurrent() {
        return pageCurrent;
    }

    public void setPageCurrent(Integer pageCurrent) {
        this.pageCurrent = pageCurrent;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getFilterBeginDate() {
        return filterBeginDate;
    }

    public void setFilterBeginDate(String filterBeginDate) {
        this.filterBeginDate = filterBeginDate;
    }

    public String getFilterEndDate() {
        return filterEndDate;
    }

    public void setFilterEndDate(String filterEndDate) {
        this.filterEndDate = filterEndDate;
    }

    /**
     * The output covers the ids, queryDate, type and paging fields but not filterBeginDate or
     * filterEndDate, so a logged request shows no filter date range.
     */
    @Override
    public String toString() {
        return "StatisticsStuListEntity{" +
                "campusId=" + campusId +
                ", dormBuildingId=" + dormBuildingId +
                ", storeyId=" + storeyId +
                ", dormId=" + dormId +
                ", queryDate='" + queryDate + '\'' +
                ", type=" + type +
                ", pageCurrent=" + pageCurrent +
                ", pageSize=" + pageSize +
                '}';
    }
}
