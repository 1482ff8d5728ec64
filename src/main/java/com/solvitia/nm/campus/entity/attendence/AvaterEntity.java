/*
 * Groups constants only: four distinct integer codes, paired as incoming 100 and 102 and outgoing
 * 101 and 103 per the inline comments, and three strings whose values equal their names.
 */
package com.solvitia.nm.campus.entity.attendence;

public class AvaterEntity {
    public static final Integer REQ_CODE=100;//传入数据通过REQ_CODE处理
    public static final Integer RESP_CODE=101;//传出数据通过RESP_CODE处理
    public static final String PHOTOURL="PHOTOURL";
    public static final String CARDNUM="CARDNUM";
    public static final Integer REQ_CARD_CODE=102;//传入数据通过REQ_CARD_CODE处理
    public static final Integer RESP_CARD_CODE=103;//传出数据通过RESP_CARD_CODE处理
    public static final String SUCCEED="SUCCEED";

}
