/*
 * One entry of the task list in this package. It matches the clocktask version except that
 * beginDate and endDate are long values instead of strings, while createDate remains a string. The
 * format* strings and showDateFlag have setters and are not derived from the raw dates by any code
 * here. taskStatus, clockFlag and clockNumber can be changed locally without reloading the entry.
 */
package cn.solvitia.clocktasknew.internal.domain;

import cn.solvitia.base.commons.domain.FileInfo;
import java.util.List;

/**
 * 打卡任务列表的一项
 */
public class ClockTaskModel {

    private int taskId;
    private String theme;
    private String content;
    private List<FileInfo> fileList;
    private String createDate;
    /**
     * Stored as long values here, while the clocktask ClockTaskModel keeps them as strings.
     */
    private long beginDate;
    private long endDate;
    private String senderName;
    private String receiverDescribe;
    /**
     * Compared against ReceiveFlagEnum.getFlag(), where 0 marks a task the current user sent.
     */
    private int receiveFlag;
    /**
     * Holds a ClockTaskStatusTypeEnum code; setTaskStatus changes only this field.
     */
    private int taskStatus;
    private int allowClockFlag;
    private int clockFlag;
    /**
     * setClockNumber leaves totalNumber unchanged, so clockNumber and totalNumber can drift apart
     * unless both come from the same load.
     */
    private int clockNumber;
    private int totalNumber;
    /**
     * These fields stay null until their setters are called.
     */
    private String formatCreateDate;
    private String formatSendDate;
    private String formatBeginDate;
    private String formatEndDate;
    /**
     * Defaults to false until setShowDateFlag is called.
     */
    private boolean showDateFlag;

    public int getTaskId() {
        return taskId;
    }

    public String getTheme() {
        return theme;
    }

    public String getContent() {
        return content;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverDescribe() {
        return receiverDescribe;
    }

    public int getReceiveFlag() {
        return receiveFlag;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getAllowClockFlag() {
        return allowClockFlag;
    }

    public int getClockFlag() {
        return clockFlag;
    }

    public void setClockFlag(int clockFlag) {
        this.clockFlag = clockFlag;
    }

    public int getClockNumber() {
        return clockNumber;
    }

    public void setClockNumber(int clockNumber) {
        this.clockNumber = clockNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getFormatCreateDate() {
        return formatCreateDate;
    }

    public void setFormatCreateDate(String formatCreateDate) {
        this.formatCreateDate = formatCreateDate;
    }

    public String getFormatSendDate() {
        return formatSendDate;
    }

    public void setFormatSendDate(String formatSendDate) {
        this.formatSendDate = formatSendDate;
    }

    public String getFormatBeginDate() {
        return formatBeginDate;
    }

    public void setFormatBeginDate(String formatBeginDate) {
        this.formatBeginDate = formatBeginDate;
    }

    public String getFormatEndDate() {
        return formatEndDate;
    }

    public void setFormatEndDate(String formatEndDate) {
        this.formatEndDate = formatEndDate;
    }

    public boolean isShowDateFlag() {
        return showDateFlag;
    }

    public void setShowDateFlag(boolean showDateFlag) {
        this.showDateFlag = showDateFlag;
    }
}
