/*
 * Holds a three-level data tree with no logic: the outer object pairs an id and a name with a list
 * of MonthKqInfoDTO entries, and each entry carries a day number, a leave flag and its own list of
 * KqListDTO entries. Every level is mutable through plain setters. Each getter hands back the
 * stored reference, so changing a list taken from a getter changes the object itself. All fields
 * are boxed types and stay null until set.
 */
package com.solvitia.nm.campus.entity.student;

import java.util.List;

public class AttendanceEntranceEntity {

    private Integer stuId;
    private String stuName;
    /**
     * Null until setMonthKqInfo is called, so readers must handle null as well as an empty list.
     */
    private List<MonthKqInfoDTO> monthKqInfo;

    public List<MonthKqInfoDTO> getMonthKqInfo() {
        return monthKqInfo;
    }

    public void setMonthKqInfo(List<MonthKqInfoDTO> monthKqInfo) {
        this.monthKqInfo = monthKqInfo;
    }

    public Integer getStuId() {
        return stuId;
    }

    public void setStuId(Integer stuId) {
        this.stuId = stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    /**
     * Static nested, so it can be built without an outer instance, e.g. new
     * AttendanceEntranceEntity.MonthKqInfoDTO().
     */
    public static class MonthKqInfoDTO {

        private Integer dayOfMonth;
        private List<KqListDTO> kqList;
        /**
         * Integer rather than int, so an unset flag reads as null, and unboxing it into an int
         * throws NullPointerException.
         */
        private Integer leaveFlag;

        public Integer getDayOfMonth() {
            return dayOfMonth;
        }

        public void setDayOfMonth(Integer dayOfMonth) {
            this.dayOfMonth = dayOfMonth;
        }

        public List<KqListDTO> getKqList() {
            return kqList;
        }

        public void setKqList(List<KqListDTO> kqList) {
            this.kqList = kqList;
        }

        public Integer getLeaveFlag() {
            return leaveFlag;
        }

        public void setLeaveFlag(Integer leaveFlag) {
            this.leaveFlag = leaveFlag;
        }

        @Override
        public String toString() {
            // Recurses into kqList through List.toString, so each KqListDTO's own toString appears
            // inline; a null list prints as null.
            return "MonthKqInfoDTO{" +
                    "dayOfMonth=" + dayOfMonth +
                    ", kqList=" + kqList +
                    ", leaveFlag=" + leaveFlag +
                    '}';
        }

        /**
         * Nested inside MonthKqInfoDTO, so its qualified name is
         * AttendanceEntranceEntity.MonthKqInfoDTO.KqListDTO.
         */
        public static class KqListDTO {

            private String attTime;
            private String degree;
            private Integer kqId;
            private String kqImg;
            private String kqMsg;

            public String getAttTime() {
                return attTime;
            }

            public void setAttTime(String attTime) {
                this.attTime = attTime;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public Integer getKqId() {
                return kqId;
            }

            public void setKqId(Integer kqId) {
                this.kqId = kqId;
            }

            public String getKqImg() {
                return kqImg;
            }

            public void setKqImg(String kqImg) {
                this.kqImg = kqImg;
            }

            public String getKqMsg() {
                return kqMsg;
            }

            public void setKqMsg(String kqMsg) {
                this.kqMsg = kqMsg;
            }

            @Override
            public String toString() {
                return "KqListDTO{" +
                        "attTime='" + attTime + '\'' +
                        ", degree=" + degree +
                        ", kqId=" + kqId +
                        ", kqImg='" + kqImg + '\'' +
                        ", kqMsg='" + kqMsg + '\'' +
                        '}';
            }
        }
    }
}
