/*
 * Mobile network operators keyed by integer id, with a lookup that maps any id outside 0 to 3 to
 * UNKNOWN.
 */
package cn.solvitia.base.commons.domain;

import android.content.Context;

/**
 * 网络运营商。operatorId 与服务端线路列表中的 type 一致。
 */
public enum OperatorEnum {

    UNKNOWN(0),
    CHINA_MOBILE(1),
    CHINA_UNICOM(2),
    CHINA_TELECOM(3);

    private int operatorId;

    OperatorEnum(int operatorId) {
        this.operatorId = operatorId;
    }

    /**
     * The context argument is not read, so the result depends only on operatorId; e.g. 2 gives
     * CHINA_UNICOM and 7 gives UNKNOWN.
     */
    public static OperatorEnum getOperatorByOperatorId(Context context, int operatorId) {
        for (OperatorEnum operatorEnum : values()) {
            if (operatorEnum.operatorId == operatorId) {
                return operatorEnum;
            }
        }
        return UNKNOWN;
    }
}
