/*
 * Mutable bean describing one message group: its server id, names, latest message, unread count,
 * top state, type, member count and sign-in details. It has no constructor logic or validation, so
 * any field left unset stays 0 or null. GetGroupId, for one, sets only the id, alias name, member
 * count and type before passing the object to MessageDb. toString joins every field into a single
 * labelled line.
 */
package cn.solvitia.jxhd.internal.domain;

import cn.solvitia.base.commons.util.StringUtil;

public class MsgGroupModel {

    /**
     * The group id as returned by the server; GetGroupId fills it from the reply's groupId.
     */
    private long msgGroupId;
    /**
     * Kept apart from aliasName. GetGroupId writes the server's group name into aliasName and
     * leaves this field null.
     */
    private String msgGroupName;
    private String content;
    private long msgDate;
    private int msgSendStatus;
    private int newMsgCount;
    private int topFlag;//0 not top group,1 top group
    /**
     * Stored next to topFlag, but nothing here links the two, so setting one does not change the
     * other.
     */
    private long topOrderTime;
    private String aliasName;//alias name
    /**
     * Stored as given; GetGroupId copies the caller's msgType here without checking it.
     */
    private int msgType;
    private int destCount; //群成员数量
    private int signType;
    private String signCustom; //自定义签到点名称
    private String signUnit; //自定义签到点全名称
    private long lastMsgId;

    public long getMsgGroupId() {
        return msgGroupId;
    }

    public void setMsgGroupId(long msgGroupId) {
        this.msgGroupId = msgGroupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(long msgDate) {
        this.msgDate = msgDate;
    }

    public int getMsgSendStatus() {
        return msgSendStatus;
    }

    public void setMsgSendStatus(int msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(int topFlag) {
        this.topFlag = topFlag;
    }

    public long getTopOrderTime() {
        return topOrderTime;
    }

    public void setTopOrderTime(long topOrderTime) {
        this.topOrderTime = topOrderTime;
    }

    public String getMsgGroupName() {
        return msgGroupName;
    }

    public void setMsgGroupName(String msgGroupName) {
        this.msgGroupName = msgGroupName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getDestCount() {
        return destCount;
    }

    public void setDestCount(int destCount) {
        this.destCount = destCount;
    }

    public String getSignCustom() {
        return signCustom;
    }

    public void setSignCustom(String signCustom) {
        this.signCustom = signCustom;
    }

    public String getSignUnit() {
        return signUnit;
    }

    public void setSignUnit(String signUnit) {
        this.signUnit = signUnit;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public long getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(long lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    @Override
    public String toString() {
        // Labels are joined directly to their values and separated by semicolons. The labels from
        // destCount onward have no colon, so a group with id 7 and 3 members reads
        // "msgGroupId:7;…;destCount3;…".
        return StringUtil.connectStrings("msgGroupId:", String.valueOf(msgGroupId),
                ";content:", content,
                ";msgDate:", String.valueOf(msgDate),
                ";msgSendStatus:", String.valueOf(msgSendStatus),
                ";newMsgCount:", String.valueOf(newMsgCount),
                ";topFlag:", String.valueOf(topFlag),
                ";topOrderTime:", String.valueOf(topOrderTime),
                ";aliasName:", aliasName,
                ";msgType:", String.valueOf(msgType),
                ";destCount", String.valueOf(destCount),
                ";signCustom", signCustom,
                ";signUnit", signUnit,
                ";signType", String.valueOf(signType),
                ";lastMsgId", String.valueOf(lastMsgId));
    }
}
