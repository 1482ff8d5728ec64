/*
 * Plain holder for one clock-in task's id, date range, status, total and completed clock counts, a
 * clock flag and a make-up permission flag, read and written through getters and setters.
 */
package cn.solvitia.clocktasknew.internal.domain;

/**
 * @ClassName ClockTaskInfo
 * @Description 打卡任务信息
 */
public class ClockTaskInfo {
    //任务ID
    private int taskId;
    //开始日期
    private long beginDate;
    //结束日期
    private long endDate;
    //任务状态
    private int taskStatus;
    //总打卡次数
    private int totalNumber;
    //已打卡次数
    private int clockNumber;
    //打卡标志
    private int clockFlag;
    //是否允许补卡（1允许）
    private int allowFlag;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(long beginDate) {
        this.beginDate = beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getClockNumber() {
        return clockNumber;
    }

    public void setClockNumber(int clockNumber) {
        this.clockNumber = clockNumber;
    }

    public int getClockFlag() {
        return clockFlag;
    }

    public void setClockFlag(int clockFlag) {
        this.clockFlag = clockFlag;
    }

    /**
     * Turns the stored int into a boolean: only the value 1 gives true, so 0 (the default before
     * setAllowFlag is called) or any other number, such as 2, gives false.
     */
    public boolean getAllowFlag() {
        return allowFlag == 1;
    }

    /**
     * Stores the raw int; callers see it only as the boolean from getAllowFlag.
     */
    public void setAllowFlag(int allowFlag) {
        this.allowFlag = allowFlag;
    }
}
