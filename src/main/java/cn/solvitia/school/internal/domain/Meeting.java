/*
 * A meeting as shown in the list: title, place, times, sender, receivers, cancel status and
 * attachment counts per type, all read through getters. Because showDateFlag is transient, Java
 * serialization drops it, and a deserialized copy always comes back with false. A screen passing a
 * Meeting between pages must set the flag again if it needs it.
 */
package cn.solvitia.school.internal.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 会议：列表项由服务器 resultList 的 JSON 直接映射；showDateFlag 只在本地用于显示日期分隔。
 */
public class Meeting implements Serializable {
    private int meetingId;
    private String title;
    private String place;
    /**
     * The four times are long values. This class neither converts nor compares them.
     */
    private long beginDate;
    private long endDate;
    private long sendDate;
    private long createDate;
    private String senderName;
    private String receiverDescribe;
    private boolean senderFlag;
    /**
     * 0 表示会议已取消。
     */
    private int status;
    /**
     * One entry per attachment type, each entry holding a count.
     */
    private List<FileInfo> fileList;
    private transient boolean showDateFlag;

    public int getMeetingId() {
        return meetingId;
    }

    public String getTitle() {
        return title;
    }

    public String getPlace() {
        return place;
    }

    public long getBeginDate() {
        return beginDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getSendDate() {
        return sendDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverDescribe() {
        return receiverDescribe;
    }

    public boolean isSenderFlag() {
        return senderFlag;
    }

    public int getStatus() {
        return status;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public boolean isShowDateFlag() {
        return showDateFlag;
    }

    /**
     * This is the only mutator in the class. Every other field keeps the value it was loaded with.
     */
    public void setShowDateFlag(boolean showDateFlag) {
        this.showDateFlag = showDateFlag;
    }

    /**
     * 一种附件类型及其个数。
     */
    public static class FileInfo implements Serializable {
        /**
         * Same two fields as OffDocFileModel, kept as a separate nested type.
         */
        private int fileType;
        private int fileNum;

        public int getFileType() {
            return fileType;
        }

        public int getFileNum() {
            return fileNum;
        }
    }
}
