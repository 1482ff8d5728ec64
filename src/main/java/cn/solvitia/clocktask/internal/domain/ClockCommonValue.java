/*
 * Shared constants for the clock-in screens: one string key whose value equals its own name, three
 * distinct int codes 1 to 3 for the clocked, not-clocked and excellent person lists, and three
 * string keys naming those same lists.
 */
package cn.solvitia.clocktask.internal.domain;

public class ClockCommonValue {

    public static final String KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA = "KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA";

    public static final int PERSON_LIST_TYPE_HAS_CLOCK = 1;

    public static final int PERSON_LIST_TYPE_NOT_CLOCK = 2;

    public static final int PERSON_LIST_TYPE_EXCELLENT = 3;

    public static final String KEY_CLOCK_PERSON_LIST = "clockPersonList";

    public static final String KEY_UN_CLOCK_PERSON_LIST = "unClockPersonList";

    public static final String KEY_EXCELLENT_PERSON_LIST = "excellentPersonList";


}
