/*
 * Models a calendar of one user's attendance: the user name plus a list of AttendanceListDTO
 * entries. Each entry carries a day number, a leave flag, a group name and rule text, a statistics
 * string, and its own list of DkListDTO punch records. DkListDTO sits two levels deep, so outside
 * code names it CalendarParseEntity.AttendanceListDTO.DkListDTO. toString walks the whole tree,
 * because each level prints its list and the list prints each element through that element's
 * toString. None of the classes implements Parcelable or Serializable, and no method checks or
 * derives a value.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.util.List;

public class CalendarParseEntity {

    private String userName;
    /**
     * Null until set; toString then prints "null" rather than failing.
     */
    private List<AttendanceListDTO> attendanceList;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<AttendanceListDTO> getAttendanceList() {
        return attendanceList;
    }

    public void setAttendanceList(List<AttendanceListDTO> attendanceList) {
        this.attendanceList = attendanceList;
    }

    @Override
    public String toString() {
        return "CalendarParseEntity{" +
                "userName='" + userName + '\'' +
                ", attendanceList=" + attendanceList +
                '}';
    }

    public static class AttendanceListDTO {

        /**
         * The numbers here are boxed Integers, so an absent day or leaveFlag is null and must be
         * checked before use as an int. Unboxing null throws NullPointerException.
         */
        private Integer day;
        private Integer leaveFlag;
        private String groupName;
        private String groupRule;
        private String attendanceStatistics;
        /**
         * Each day entry holds its own punch list, so records are grouped per day rather than per
         * user.
         */
        private List<DkListDTO> dkList;

        public Integer getDay() {
            return day;
        }

        public void setDay(Integer day) {
            this.day = day;
        }

        public Integer getLeaveFlag() {
            return leaveFlag;
        }

        public void setLeaveFlag(Integer leaveFlag) {
            this.leaveFlag = leaveFlag;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupRule() {
            return groupRule;
        }

        public void setGroupRule(String groupRule) {
            this.groupRule = groupRule;
        }

        public String getAttendanceStatistics() {
            return attendanceStatistics;
        }

        public void setAttendanceStatistics(String attendanceStatistics) {
            this.attendanceStatistics = attendanceStatistics;
        }

        public List<DkListDTO> getDkList() {
            return dkList;
        }

        public void setDkList(List<DkListDTO> dkList) {
            this.dkList = dkList;
        }

        @Override
        public String toString() {
            return "AttendanceListDTO{" +
                    "day=" + day +
                    ", leaveFlag=" + leaveFlag +
                    ", groupName='" + groupName + '\'' +
                    ", groupRule='" + groupRule + '\'' +
                    ", attendanceStatistics='" + attendanceStatistics + '\'' +
                    ", dkList=" + dkList +
                    '}';
        }

        /**
         * Because the class is static, a DkListDTO can be created through its implicit no-argument
         * constructor without any AttendanceListDTO instance.
         */
        public static class DkListDTO {

            private String attendanceDate;
            private String deviceNo;
            private String schoolName;
            /**
             * temperature is a boxed Double; a record without one keeps null, and using it in
             * arithmetic then throws NullPointerException.
             */
            private Double temperature;
            private String attPic;
            /**
             * inoutFlag is a String while status and flag are Integers. Compare the first with
             * equals, and null-check the other two before unboxing.
             */
            private String inoutFlag;
            private Integer status;
            private Integer flag;

            public String getAttendanceDate() {
                return attendanceDate;
            }

            public void setAttendanceDate(String attendanceDate) {
                this.attendanceDate = attendanceDate;
            }

            public String getDeviceNo() {
                return deviceNo;
            }

            public void setDeviceNo(String deviceNo) {
                this.deviceNo = deviceNo;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public Double getTemperature() {
                return temperature;
            }

            public void setTemperature(Double temperature) {
                this.temperature = temperature;
            }

            public String getAttPic() {
                return attPic;
            }

            public void setAttPic(String attPic) {
                this.attPic = attPic;
            }

            public String getInoutFlag() {
                return inoutFlag;
            }

            public void setInoutFlag(String inoutFlag) {
                this.inoutFlag = inoutFlag;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Integer getFlag() {
                return flag;
            }

            public void setFlag(Integer flag) {
                this.flag = flag;
            }

            @Override
            public String toString() {
                return "DkListDTO{" +
                        "attendanceDate='" + attendanceDate + '\'' +
                        ", deviceNo='" + deviceNo + '\'' +
                        ", schoolName='" + schoolName + '\'' +
                        ", temperature=" + temperature +
                        ", attPic='" + attPic + '\'' +
                        ", inoutFlag='" + inoutFlag + '\'' +
                        ", status=" + status +
                        ", flag=" + flag +
                        '}';
            }
        }
    }
}
