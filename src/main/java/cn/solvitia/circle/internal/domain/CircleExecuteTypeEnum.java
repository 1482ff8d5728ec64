/*
 * Holds integer codes for the kinds of work whose last run time is kept locally; circle messages,
 * code 1, is the only one.
 */
package cn.solvitia.circle.internal.domain;

/**
 * 执行时间类型，定义本地记录上次执行时间的业务
 */
public enum CircleExecuteTypeEnum {
    EXECUTE_TYPE_CIRCLE_MESSAGE(1);//班级圈消息

    private int type;

    CircleExecuteTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
