/*
 * Maps the two activity states, not started and in progress, to the integer codes 1 and 2 that
 * getStatus returns.
 */
package cn.solvitia.circle.internal.domain;

/**
 * 多彩班级圈活动状态
 * 枚举未开始，进行中2种状态
 */
public enum CircleActivityStatus {
    CIRCLE_ACTIVITY_STATUS_NOT_START(1),//未开始
    CIRCLE_ACTIVITY_STATUS_GOINT(2);//进行中

    private int status;

    CircleActivityStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
