/*
 * Shared string keys and integer codes for the clock-in module: an RxBus event key that tells the
 * clock calendar to refresh, bundle keys for three person lists, and the matching list-type codes
 * 1, 2 and 3.
 */
package cn.solvitia.clocktasknew.internal.domain;

public class ClockCommonValue {
    /**
     * 通知打卡日历刷新数据
     */
    public static final String KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA = "KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA";

    public static final String KEY_CLOCK_PERSON_LIST = "clockPersonList";   //已打卡学生信息
    public static final String KEY_UN_CLOCK_PERSON_LIST = "unClockPersonList";  //未打卡学生信息
    public static final String KEY_EXCELLENT_PERSON_LIST = "excellentPersonList";  //优秀打卡学生信息
    public static final int PERSON_LIST_TYPE_HAS_CLOCK = 1; //已打卡学生
    public static final int PERSON_LIST_TYPE_NOT_CLOCK = 2; //未打卡学生
    public static final int PERSON_LIST_TYPE_EXCELLENT = 3; //优秀打卡学生

}
