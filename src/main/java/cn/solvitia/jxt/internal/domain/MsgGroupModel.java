/*
 * A mutable bean for one message conversation row: identifiers, the last message's content, date,
 * status and id, destination data, an unread count and the list of MsgModel entries. Most String
 * getters return "" instead of null so callers can compare results without null checks. getDestId
 * and getMsgModels return whatever was set, null included.
 */
package cn.solvitia.jxt.internal.domain;

import java.util.ArrayList;

public class MsgGroupModel {

	/**
	 * "cc" and "gg" equal VALUE_MSGTYPE_CC and VALUE_MSGTYPE_GG in MsgReceiveAndSendCommonValue,
	 * so comparing a msgType against either set gives the same answer.
	 */
	public final static String MSG_TYPE_CC = "cc";
	public final static String MSG_TYPE_GG = "gg";
	public final static String MSG_TYPE_TJ= "tj";
	public final static String MSG_TYPE_QT= "qt";
	
	private long groupId;
	private String itemType;
	private long webId;
	private String aliasName;
	private String lastMsgContent;
	private String destInfo;
	private String destUserType;
	private String msgType;
	private int destCount;
	private String lastMsgCreatedate;
	private int lastMsgSendStatus;
	private long lastMsgId;
	/**
	 * Stored by reference: setMsgModels keeps the caller's list and getMsgModels hands back that
	 * same list, so an edit made through either side is seen by both.
	 */
	private ArrayList<MsgModel> msgModels;
	private int newMsgCount;
	private String destId;
	public long getGroupId() {
		return groupId;
	}
	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	public String getItemType() {
		// For example, an unset itemType reads "", so calling equals on the result never throws.
		return itemType==null?"":itemType;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public long getWebId() {
		return webId;
	}
	public void setWebId(long webId) {
		this.webId = webId;
	}
	public String getAliasName() {
		return aliasName==null?"":aliasName;
	}
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	public String getLastMsgContent() {
		return lastMsgContent==null?"":lastMsgContent;
	}
	public void setLastMsgContent(String lastMsgContent) {
		this.lastMsgContent = lastMsgContent;
	}
	public String getDestInfo() {
		return destInfo==null?"":destInfo;
	}
	public void setDestInfo(String destInfo) {
		this.destInfo = destInfo;
	}
	public String getDestUserType() {
		return destUserType==null?"":destUserType;
	}
	public void setDestUserType(String destUserType) {
		this.destUserType = destUserType;
	}
	public String getMsgType() {
		return msgType==null?"":msgType;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	public int getDestCount() {
		return destCount;
	}
	public void setDestCount(int destCount) {
		this.destCount = destCount;
	}
	public String getLastMsgCreatedate() {
		return lastMsgCreatedate==null?"":lastMsgCreatedate;
	}
	public void setLastMsgCreatedate(String lastMsgCreatedate) {
		this.lastMsgCreatedate = lastMsgCreatedate;
	}
	public int getLastMsgSendStatus() {
		return lastMsgSendStatus;
	}
	public void setLastMsgSendStatus(int lastMsgSendStatus) {
		this.lastMsgSendStatus = lastMsgSendStatus;
	}
	public int getNewMsgCount() {
		return newMsgCount;
	}
	public void setNewMsgCount(int newMsgCount) {
		this.newMsgCount = newMsgCount;
	}
	/**
	 * Unlike the other String getters this one does no null-to-empty substitution, so an unset
	 * destId comes back null.
	 */
	public String getDestId() {
		return destId;
	}
	public ArrayList<MsgModel> getMsgModels() {
		return msgModels;
	}
	public void setDestId(String destId) {
		this.destId = destId;
	}
	public void setMsgModels(ArrayList<MsgModel> msgModels) {
		this.msgModels = msgModels;
	}
	public long getLastMsgId() {
		return lastMsgId;
	}
	public void setLastMsgId(long lastMsgId) {
		this.lastMsgId = lastMsgId;
	}
}
