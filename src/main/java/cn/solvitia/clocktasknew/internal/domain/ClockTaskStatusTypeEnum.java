/*
 * The same four task states as in clocktask, mapped to codes 0 to 3 for this package's taskStatus
 * fields and read back through getStatus().
 */
package cn.solvitia.clocktasknew.internal.domain;

/**
 * 打卡任务状态：进行中、未开始、已结束、已撤销（taskStatus 的取值）
 */
public enum ClockTaskStatusTypeEnum {

    TASK_STATUS_GOING(0),

    TASK_STATUS_NOT_START(1),

    TASK_STATUS_OVER(2),

    TASK_STATUS_REVOKE(3);

    private final int status;

    ClockTaskStatusTypeEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
