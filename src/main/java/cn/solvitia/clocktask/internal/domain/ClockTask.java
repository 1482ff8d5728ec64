/*
 * Read-only task detail: theme, content, files, three timestamps as long values, frequency text,
 * openFlag, receiver description, sender name and taskStatus, all exposed through getters only.
 */
package cn.solvitia.clocktask.internal.domain;

import cn.solvitia.base.commons.domain.FileInfo;
import java.util.List;

/**
 * 打卡任务详情（get-task-detail 的 clockTask）
 */
public class ClockTask {

    private String theme;
    private String content;
    private List<FileInfo> fileList;
    private long createDate;
    /**
     * Here beginDate and endDate are long values, while ClockTaskModel keeps fields with the same
     * names as strings.
     */
    private long beginDate;
    private long endDate;
    private String frequency;
    private int openFlag;
    private String receiverDescribe;
    private String senderName;
    /**
     * Holds one of the codes in ClockTaskStatusTypeEnum, for example 3 for TASK_STATUS_REVOKE.
     */
    private int taskStatus;

    public String getTheme() {
        return theme;
    }

    public String getContent() {
        return content;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public String getReceiverDescribe() {
        return receiverDescribe;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getTaskStatus() {
        return taskStatus;
    }
}
