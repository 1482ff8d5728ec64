/*
 * One page of daily check-in results: a message, a page count and a list of per-person counts.
 * Every field, including each count inside ResultListDTO, is a boxed type and is null until set.
 * Any arithmetic on these values needs a null check first.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.util.List;

/**
 * 某天的打卡人员分页结果
 */
public class GetDkListByDayEntity {
    /**
     * A text message carried alongside the page; nothing here ties it to whether resultList is
     * present.
     */
    private String message;
    private Integer totalPage;
    private List<ResultListDTO> resultList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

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
     * 一个人当天的打卡统计
     */
    public static class ResultListDTO {
        private Integer userId;
        private String userName;
        /**
         * dkCount, lateCount and earlyCount are independent stored values; none is derived from
         * the others in this class.
         */
        private Integer dkCount;
        private Integer lateCount;
        private Integer earlyCount;
        /**
         * temperature is a Double, so a missing reading is null rather than 0.0.
         */
        private Double temperature;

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

        public Integer getDkCount() {
            return dkCount;
        }

        public void setDkCount(Integer dkCount) {
            this.dkCount = dkCount;
        }

        public Integer getLateCount() {
            return lateCount;
        }

        public void setLateCount(Integer lateCount) {
            this.lateCount = lateCount;
        }

        public Integer getEarlyCount() {
            return earlyCount;
        }

        public void setEarlyCount(Integer earlyCount) {
            this.earlyCount = earlyCount;
        }

        public Double getTemperature() {
            return temperature;
        }

        public void setTemperature(Double temperature) {
            this.temperature = temperature;
        }
    }
}
