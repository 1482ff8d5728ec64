/*
 * Models an attendance response as a tree of three levels: a list of students, each student with
 * per-day entries, and each day with a leave flag and a list of attendance records. It extends
 * MybaseBean and adds only the student list. Every level is plain accessors with no logic, so any
 * list is null when the source data leaves it out.
 */
package com.solvitia.nm.campus.entity.presence;

import com.google.gson.annotations.SerializedName;
import com.solvitia.nm.campus.entity.MybaseBean;

import java.util.List;

public class KaoqinDakaBean extends MybaseBean {

    /**
     * Null until set; callers must check before iterating.
     */
    private List<StuListBean> stuList;

    public List<StuListBean> getStuList() {
        return stuList;
    }

    public void setStuList(List<StuListBean> stuList) {
        this.stuList = stuList;
    }
    public static class StuListBean {

        private int stuId;
        private String stuName;
        private List<MonthKqInfoBean> monthKqInfo;

        public int getStuId() {
            return stuId;
        }

        public void setStuId(int stuId) {
            this.stuId = stuId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public List<MonthKqInfoBean> getMonthKqInfo() {
            return monthKqInfo;
        }

        public void setMonthKqInfo(List<MonthKqInfoBean> monthKqInfo) {
            this.monthKqInfo = monthKqInfo;
        }

        public static class MonthKqInfoBean {

            /**
             * Plain int, so it is 0 when absent; nothing here checks its range.
             */
            private int dayOfMonth;
            private List<KqListBean> kqList;

            //0为正常，1为请假中
            private int leaveFlag;

            public int getDayOfMonth() {
                return dayOfMonth;
            }

            public void setDayOfMonth(int dayOfMonth) {
                this.dayOfMonth = dayOfMonth;
            }

            public int getLeaveFlag() {
                return leaveFlag;
            }

            public void setLeaveFlag(int leaveFlag) {
                this.leaveFlag = leaveFlag;
            }

            public List<KqListBean> getKqList() {
                return kqList;
            }

            public void setKqList(List<KqListBean> kqList) {
                this.kqList = kqList;
            }
        }
    }

    /**
     * A static member of the outer class rather than of MonthKqInfoBean, yet it is the element
     * type of MonthKqInfoBean's kqList, which names it directly because both sit in the same outer
     * class.
     */
    public static class KqListBean {
        /**
         * attTime, Att_time and att_time are three separate fields, since Java names are
         * case-sensitive. Under Gson's default naming, each one is filled only from a JSON key
         * spelled exactly like it.
         */
        private String attTime;

        public String getAttTime() {
            return attTime;
        }

        public void setAttTime(String attTime) {
            this.attTime = attTime;
        }


        private String Att_time;
        private String att_time;


        private String degree;

        /**
         * getAtt_time and setAtt_time read and write Att_time, the field with a capital A. The
         * all-lowercase att_time is reached only through setatt_time and getatt_time.
         */
        public String getAtt_time() {
            return Att_time;
        }

        public void setAtt_time(String att_time) {
            Att_time = att_time;
        }

        public void setatt_time(String att_time){
            this.att_time = att_time;
        }


        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        private String kq_msg;

        public String getKq_msg() {
            return kq_msg;
        }

        public void setKq_msg(String kq_msg) {
            this.kq_msg = kq_msg;
        }

        /**
         * Gson fills kqImg from the JSON key "kq_img" instead of the field's own name.
         */
        @SerializedName("kq_img")
        private String kqImg;

        public String getKqImg() {
            return kqImg;
        }

        public void setKqImg(String kqImg) {
            this.kqImg = kqImg;
        }

        public String getatt_time() {
            return att_time;
        }
    }
}
