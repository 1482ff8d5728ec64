/*
 * Holds one chat message as a mutable bean: its id, text, timestamps, direction, where it came
 * from, display-date settings, send status and an attached file's server and local details. Every
 * field is set and read only through plain accessors, with no checks or derived values. toString
 * builds a one-line debug text from the message fields.
 */
package cn.solvitia.jxhd.internal.domain;

import cn.solvitia.base.commons.util.StringUtil;

public class MsgModel{
    private String msgId;
	private String msgContent;
	/**
	 * Stays 0 until set, like every numeric field here, because no setter or constructor fills it.
	 */
	private long msgCreateDate;//消息时间
	private int msgFlag;//发送或者接收
	private int dataSource;//数据来源，本地数据或者服务器
	/**
	 * 固定发送时间
	 */
	private long fixedSendDate;
    private long msgGroupHash;
    //日期标志
    private int dateFlag;
    private String showDate;
	private int msgSendStatus;//消息发送状态，失败，正在发送中，发送成功
    private long fileId;
	private int fileType;
	private int msgDeleteFlag;
    //本地文件属性
    private String filePath;
    private String fileName;
    private long fileTimeLong;
    /**
     * An int, so any size past Integer.MAX_VALUE cannot be held here.
     */
    private int fileSize;
    private int audioStatus;//声音播放状态

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setDateFlag(int dateFlag) {
        this.dateFlag = dateFlag;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setFixedSendDate(long fixedSendDate) {
        this.fixedSendDate = fixedSendDate;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgCreateDate(long msgCreateDate) {
        this.msgCreateDate = msgCreateDate;
    }

    public void setMsgFlag(int msgFlag) {
        this.msgFlag = msgFlag;
    }

    public void setMsgGroupHash(long msgGroupHash) {
        this.msgGroupHash = msgGroupHash;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgSendStatus(int msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    public int getDataSource() {
        return dataSource;
    }

    public long getFixedSendDate() {
        return fixedSendDate;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getMsgCreateDate() {
        return msgCreateDate;
    }

    public int getMsgFlag() {
        return msgFlag;
    }

    public long getMsgGroupHash() {
        return msgGroupHash;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgSendStatus() {
        return msgSendStatus;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileTimeLong() {
        return fileTimeLong;
    }

    public void setFileTimeLong(long fileTimeLong) {
        this.fileTimeLong = fileTimeLong;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getMsgDeleteFlag() {
        return msgDeleteFlag;
    }

    public void setMsgDeleteFlag(int msgDeleteFlag) {
        this.msgDeleteFlag = msgDeleteFlag;
    }

    public int getDateFlag() {
        return dateFlag;
    }

    public String getShowDate() {
        return showDate;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
    }

    /**
     * Gives a debug text only; it is not meant to be parsed back.
     */
    @Override
    public String toString() {
        // Passes label and value strings in turn to connectStrings. Numbers go through
        // String.valueOf, so a msgCreateDate of 1000 appears as "1000", and a null msgId prints as
        // "null". msgContent and showDate are passed as they are. File fields, send status, delete
        // flag and audio status are left out.
        String tirmString = StringUtil.connectStrings("msgId:",
                String.valueOf(msgId), ";msgContent:", msgContent, ";msgCreateDate:",
                String.valueOf(msgCreateDate), ";msgFlag:",
                String.valueOf(msgFlag), ";dataSource:",
                String.valueOf(dataSource), ";fixedSendDate:",
                String.valueOf(fixedSendDate), ";msgGroupHash:",
                String.valueOf(msgGroupHash), ";dateFlag",
                String.valueOf(dateFlag), ";showDate", showDate, ";replyMsgId");
        return tirmString;

    }
}
