/*
 * Carries the leave statistics shown on a teacher's attendance screen: a leave count and a total
 * duration for a section, plus a list of per-date rows that each hold their own count and
 * duration. Values are only stored and returned. No sum of the rows is checked against the section
 * totals here.
 */
package com.solvitia.nm.campus.entity.teacher;

import java.util.List;

/**
 * @desc: 老师考勤界面获取请假统计数据的 数据结构
 */
public class LeaveStatisticsEntity {

    private Integer leaveCountOfSection;
    /**
     * Like the count, the duration is boxed, so either may be null when the source leaves it out.
     */
    private Double leaveDurationOfSection;
    /**
     * The setter keeps the given list reference, and the getter returns it without copying.
     */
    private List<StatisticsResultDTO> statisticsResult;

    public Integer getLeaveCountOfSection() {
        return leaveCountOfSection;
    }

    public void setLeaveCountOfSection(Integer leaveCountOfSection) {
        this.leaveCountOfSection = leaveCountOfSection;
    }

    public Double getLeaveDurationOfSection() {
        return leaveDurationOfSection;
    }

    public void setLeaveDurationOfSection(Double leaveDurationOfSection) {
        this.leaveDurationOfSection = leaveDurationOfSection;
    }

    public List<StatisticsResultDTO> getStatisticsResult() {
        return statisticsResult;
    }

    public void setStatisticsResult(List<StatisticsResultDTO> statisticsResult) {
        this.statisticsResult = statisticsResult;
    }

    @Override
    public String toString() {
        return "LeaveStatisticsEntity{" +
                "leaveCountOfSection=" + leaveCountOfSection +
                ", leaveDurationOfSection=" + leaveDurationOfSection +
                ", statisticsResult=" + statisticsResult +
                '}';
    }

    /**
     * The class is static, so rows can be built without an enclosing LeaveStatisticsEntity.
     * leaveDate is kept as a raw string and is not parsed here.
     */
    public static class StatisticsResultDTO {
        private String leaveDate;
        private Integer leaveCount;
        private Double leaveDuration;

        public String getLeaveDate() {
            return leaveDate;
        }

        public void setLeaveDate(String leaveDate) {
            this.leaveDate = leaveDate;
        }

        public Integer getLeaveCount() {
            return leaveCount;
        }

        public void setLeaveCount(Integer leaveCount) {
            this.leaveCount = leaveCount;
        }

        public Double getLeaveDuration() {
            return leaveDuration;
        }

        public void setLeaveDuration(Double leaveDuration) {
            this.leaveDuration = leaveDuration;
        }

        @Override
        public String toString() {
            return "StatisticsResultDTO{" +
                    "leaveDate='" + leaveDate + '\'' +
                    ", leaveCount=" + leaveCount +
                    ", leaveDuration=" + leaveDuration +
                    '}';
        }
    }
}
