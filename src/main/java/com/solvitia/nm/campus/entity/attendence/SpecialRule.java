/*
 * Groups two kinds of special dates for a schedule: a list of NeedWorkDate entries, each tying a
 * work date to a schedule id and description, and a single noNeedDate string. Both are plain
 * fields with accessors and no checks.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.io.Serializable;
import java.util.List;

public class SpecialRule implements Serializable {
    private List<NeedWorkDate> needWorkDate;
    /**
     * noNeedDate is one String while needWorkDate is a list, and nothing here splits or parses it.
     */
    private String noNeedDate;

    public List<NeedWorkDate> getNeedWorkDate() {
        return needWorkDate;
    }

    public void setNeedWorkDate(List<NeedWorkDate> needWorkDate) {
        this.needWorkDate = needWorkDate;
    }

    public String getNoNeedDate() {
        return noNeedDate;
    }

    public void setNoNeedDate(String noNeedDate) {
        this.noNeedDate = noNeedDate;
    }

    /**
     * NeedWorkDate has the same three fields as KqDate and is also Serializable, but it is a
     * separate type, so converting between the two means copying field by field.
     */
    public static class NeedWorkDate implements Serializable {
        private String workDate;
        private int scheduleId;
        private String scheduleDescribe;

        public String getWorkDate() {
            return workDate;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        public int getScheduleId() {
            return scheduleId;
        }

        public void setScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
        }

        public String getScheduleDescribe() {
            return scheduleDescribe;
        }

        public void setScheduleDescribe(String scheduleDescribe) {
            this.scheduleDescribe = scheduleDescribe;
        }

        @Override
        public String toString() {
            return "NeedWorkDate{" +
                    "workDate='" + workDate + '\'' +
                    ", scheduleId=" + scheduleId +
                    ", scheduleDescribe='" + scheduleDescribe + '\'' +
                    '}';
        }
    }


}
