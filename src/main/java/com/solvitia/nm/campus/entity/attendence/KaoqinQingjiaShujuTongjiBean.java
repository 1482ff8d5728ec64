/*
 * Holds a total count and a total duration for a section, plus a list of StatisticsResultBean
 * entries, each with a date, duration and count. Every member is a plain field behind a
 * getter/setter with no arithmetic, so the totals are stored as given and are not computed from
 * the list.
 */
package com.solvitia.nm.campus.entity.attendence;

import com.solvitia.nm.campus.entity.MybaseBean;

import java.util.List;


public class KaoqinQingjiaShujuTongjiBean extends MybaseBean{



    private int leaveCountOfSection;
    /**
     * The section total duration is a String while each entry's duration is a Double, so comparing
     * a sum of entries with it needs parsing.
     */
    private String leaveDurationOfSection;
    private List<StatisticsResultBean> statisticsResult;

    public int getLeaveCountOfSection() {
        return leaveCountOfSection;
    }

    public void setLeaveCountOfSection(int leaveCountOfSection) {
        this.leaveCountOfSection = leaveCountOfSection;
    }

    public String getLeaveDurationOfSection() {
        return leaveDurationOfSection;
    }

    public void setLeaveDurationOfSection(String leaveDurationOfSection) {
        this.leaveDurationOfSection = leaveDurationOfSection;
    }

    public List<StatisticsResultBean> getStatisticsResult() {
        return statisticsResult;
    }

    public void setStatisticsResult(List<StatisticsResultBean> statisticsResult) {
        this.statisticsResult = statisticsResult;
    }

    public static class StatisticsResultBean {

        private String leaveDate;
        private Double leaveDuration;
        /**
         * leaveCount is a String, and leaveDuration is a nullable Double; unboxing a null duration
         * to double throws NullPointerException.
         */
        private String leaveCount;

        public String getLeaveDate() {
            return leaveDate;
        }

        public void setLeaveDate(String leaveDate) {
            this.leaveDate = leaveDate;
        }

        public String getLeaveCount() {
            return leaveCount;
        }

        public void setLeaveCount(String leaveCount) {
            this.leaveCount = leaveCount;
        }

        public Double getLeaveDuration() {
            return leaveDuration;
        }

        public void setLeaveDuration(Double leaveDuration) {
            this.leaveDuration = leaveDuration;
        }
    }
}
