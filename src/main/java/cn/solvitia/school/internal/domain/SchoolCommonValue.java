/*
 * Shared constants: two detail page base addresses whose trailing query parameter has an empty
 * value, a key prefix ending in an underscore, and int codes for data kind and record status.
 */
package cn.solvitia.school.internal.domain;

public class SchoolCommonValue {
    public static final String OFFDOC_DETAIL_BASE_URL = "https://m.campus.example/offdoc/offdocdetail.htm?offDocId=";
    public static final String MEETING_DETAIL_BASE_URL = "https://m.campus.example/offdoc/meetingdetail.htm?meetingId=";

    public static final String KEY_OFF_DOC_BASE_DATE = "KEY_OFF_DOC_BASE_DATE_";
    /**正常的数据*/
    public static final int DATA_TYPE_NORMAL = 1;
    /**定时发送的数据*/
    public static final int DATA_TYPE_TIMING = 2;

    /**正常状态*/
    public static final int STAUS_NORMAL = 1;
    /**撤回 默认状态*/
    public static final int STAUS_REVOKE = 0;
}
