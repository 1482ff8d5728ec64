/*
 * A mutable bean for a single message: its id, an optional attached file (id, type, name, path,
 * duration), text and template content, direction, source, send status, scheduled date, group hash
 * and display-date data. It does no validation and no defaulting, so unset Strings read null and
 * unset numbers read 0. This differs from MsgGroupModel's String getters, which return "" in place
 * of null.
 */
package cn.solvitia.jxt.internal.domain;

public class MsgModel {
	
	/**
	 * Several keys in MsgReceiveAndSendCommonValue spell these field names exactly, such as
	 * "msgId", "msgFlag", "msgContent", "dataSource", "fixedSendDate" and "fileName". The
	 * creation-date key there is "createdate", not msgCreateDate.
	 */
	private long msgId;
	private long fileId;
	private int fileType;
	private String fileName;
	private String filePath;
	/**
	 * MsgReceiveAndSendCommonValue has both "file_duration" (KEY_FILE_TIME_LONG) and
	 * "fileTimeLong" (KEY_SNED_MSG_FILE_TIME_LONG); only the second spells this field's name.
	 */
	private int fileTimeLong;
	private String msgContent;
	private int msgFlag;
	private String msgCreateDate;
	private int dataSource;
	private int msgSendStatus;
	private long templateId;
	private String msgTemplateContent;
	private String fixedSendDate;
	/**
	 * An unset hash reads 0, as do an unset msgId and templateId, so a 0 here does not tell an
	 * unset value from a real zero.
	 */
	private long msgGroupHash;
	private int dateFlag;
	private String showDate;
	
	public long getMsgId() {
		return msgId;
	}
	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}
	public int getFileType() {
		return fileType;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	public long getFileId() {
		return fileId;
	}
	public void setFileId(long fileId) {
		this.fileId = fileId;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public int getFileTimeLong() {
		return fileTimeLong;
	}
	public void setFileTimeLong(int fileTimeLong) {
		this.fileTimeLong = fileTimeLong;
	}
	public String getMsgContent() {
		return msgContent;
	}
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}
	public int getMsgFlag() {
		return msgFlag;
	}
	public void setMsgFlag(int msgFlag) {
		this.msgFlag = msgFlag;
	}
	public String getMsgCreateDate() {
		return msgCreateDate;
	}
	public void setMsgCreateDate(String msgCreateDate) {
		this.msgCreateDate = msgCreateDate;
	}
	public int getDataSource() {
		return dataSource;
	}
	public void setDataSource(int dataSource) {
		this.dataSource = dataSource;
	}
	public int getMsgSendStatus() {
		return msgSendStatus;
	}
	public void setMsgSendStatus(int msgSendStatus) {
		this.msgSendStatus = msgSendStatus;
	}
	public long getTemplateId() {
		return templateId;
	}
	public void setTemplateId(long templateId) {
		this.templateId = templateId;
	}
	public String getMsgTemplateContent() {
		return msgTemplateContent;
	}
	public void setMsgTemplateContent(String msgTemplateContent) {
		this.msgTemplateContent = msgTemplateContent;
	}
	public String getFixedSendDate() {
		return fixedSendDate;
	}
	public void setFixedSendDate(String fixedSendDate) {
		this.fixedSendDate = fixedSendDate;
	}
	public long getMsgGroupHash() {
		return msgGroupHash;
	}
	public void setMsgGroupHash(long msgGroupHash) {
		this.msgGroupHash = msgGroupHash;
	}
	public int getDateFlag() {
		return dateFlag;
	}
	public void setDateFlag(int dateFlag) {
		this.dateFlag = dateFlag;
	}
	public String getShowDate() {
		return showDate;
	}
	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}
}
