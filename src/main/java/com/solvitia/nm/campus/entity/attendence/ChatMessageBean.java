/*
 * Holds one chat message as a mutable bean: who sent it, when, its content and how to show it,
 * plus leave, push, file and video fields. Three constructors fill a shared core of fields (id
 * through serverId) and differ only in also setting messageId or the two video paths. Any field a
 * constructor leaves out stays null, 0 or false until its setter or public field is written.
 * Several fields are public and also have accessors, and both routes reach the same storage.
 * copy() duplicates every field and toString() prints every field, so a new field has to be added
 * to both.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.io.Serializable;

/**
 * 对应群聊天和个人聊天的消息
 */
public class ChatMessageBean implements Serializable {

	/**
	 * leaveId, leaveType and pushType are set by no constructor; only their setters or copy() give
	 * them a value.
	 */
	private String leaveId;
	private String leaveType;
	private String pushType;
	private String id;
    /**
     * Public and also reached through getMessageId/setMessageId, which touch this same field; only
     * the constructor that takes messageId sets it at creation.
     */
    public String messageId;
	public String name;
	private String avatar;  //头像地址
	private long time;  //时间参数
	private int voicetime; // 语音时间
	private String content;  //内容
	private ChatMessageBean.CONTENT_TYPE contentType; //内容的类型(文字，语音。。)

	private ChatMessageBean.MESSAGE_TYPE messageType; //消息的类别（接收（0），发送（1）或者通知（2））
	private String sendState;
	/**
	 * Read by getGroupMemberId and written by setGROUPMEMBER_ID or the groupMemberId constructor
	 * argument; the getter and setter names differ, so search for both when renaming.
	 */
	private String GROUPMEMBER_ID;
	public String SERVER_ID; //服务ID
	public String transmitContent; //二次转发的msg
	public String FILEID;
	public  String chatType;

    /**
     * Starts false under every constructor and is carried over by copy(), so a copied message
     * shows its time only if the source did.
     */
    private boolean flagShowTime = false;//是否显示发送时间

	public String getLeaveId() {
		return leaveId;
	}

	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}

	public String getLeaveType() {
		return leaveType;
	}

	public void setLeaveType(String leaveType) {
		this.leaveType = leaveType;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	/**
	 * Set by no constructor; stays null until setUser_type or direct assignment, and copy()
	 * carries it over.
	 */
	public String user_type;
	private String videourl;   //视频地址
	private String videolocal;

	public ChatMessageBean() {
		super();
	}

	/**
	 * Fills the eleven core fields; messageId, the video paths, transmitContent, FILEID, chatType,
	 * user_type and the leave and push fields stay null, and flagShowTime stays false.
	 */
	public ChatMessageBean(String id, String avatar, long time, int voicetime, String content, CONTENT_TYPE contentType, MESSAGE_TYPE messageType, String sendState, String name, String groupMemberId, String serverId) {
		super();
		this.id = id;
		this.avatar = avatar;
		this.time = time;
		this.voicetime = voicetime;
		this.content = content;
		this.contentType = contentType;
		this.messageType = messageType;
		this.sendState = sendState;
		this.name = name;
		GROUPMEMBER_ID = groupMemberId;
		SERVER_ID = serverId;
	}
    //包含messageId
	public ChatMessageBean(String id, String avatar, long time, int voicetime, String content, CONTENT_TYPE contentType, MESSAGE_TYPE messageType, String sendState, String name, String groupMemberId, String serverId,String messageId) {
		// Same eleven core fields as the constructor above, with messageId assigned last; the
		// video paths and the other optional fields stay null.
		super();
		this.id = id;
		this.avatar = avatar;
		this.time = time;
		this.voicetime = voicetime;
		this.content = content;
		this.contentType = contentType;
		this.messageType = messageType;
		this.sendState = sendState;
		this.name = name;
		GROUPMEMBER_ID = groupMemberId;
		SERVER_ID = serverId;
		this.messageId = messageId;
	}
	/**
	 * Core fields plus videourl and videolocal; messageId stays null here and has to be set
	 * separately.
	 */
	public ChatMessageBean(String id, String avatar, long time, int voicetime, String content, CONTENT_TYPE contentType, MESSAGE_TYPE messageType, String sendState, String name, String groupMemberId, String serverId, String videourl, String videolocal) {
		super();
		this.id = id;
		this.avatar = avatar;
		this.time = time;
		this.voicetime = voicetime;
		this.content = content;
		this.contentType = contentType;
		this.messageType = messageType;
		this.sendState = sendState;
		this.name = name;
		GROUPMEMBER_ID = groupMemberId;
		SERVER_ID = serverId;
		this.videourl = videourl;
		this.videolocal = videolocal;
	}

	/**
	 * Returns a new bean with each of the 22 fields assigned from this one; strings and enum
	 * values are shared references, and since neither can change, editing the copy through its
	 * setters never alters the original.
	 */
	public ChatMessageBean copy() {
		ChatMessageBean bean =  new ChatMessageBean();
		bean.id = id;
        bean.messageId = messageId;
		bean.avatar = avatar;
		bean.time = time;
		bean.voicetime = voicetime;
		bean.content = content;
		bean.contentType = contentType;
		bean.messageType = messageType;
		bean.sendState = sendState;
		bean.name = name;
		bean.GROUPMEMBER_ID = GROUPMEMBER_ID;
		bean.SERVER_ID = SERVER_ID;
		bean.transmitContent = transmitContent;
		bean.user_type = user_type;
		bean.FILEID = FILEID;
		bean.videourl = videourl;
		bean.videolocal = videolocal;
		bean.flagShowTime = flagShowTime;
		bean.chatType = chatType;
		bean.leaveId = leaveId;
		bean.leaveType = leaveType;
		bean.pushType = pushType;
		return bean;
	}
	//内容的类型（文字，图片,语音,...）
	public enum CONTENT_TYPE {
		/**
		 * Fifteen content kinds; Java serialization writes enum constants by name, so reordering
		 * them keeps serialized beans readable, though ordinal() values would shift.
		 */
		TEXT, IMAGE, MAP, VOICE, QINZITEXT, QINZILIST,ALLNOTICE,TRANSMIT_FIRST_PARENTS,VIDEO,COUNT,ANNOUNCE,TIMETABLES,
		ZUOYE,DAKA,ZAIXIANZUOYE
	}

	//消息的类别（接收（0），发送（1）或者通知（2））
	public enum MESSAGE_TYPE {
		/**
		 * Declaration order gives RECEIVER ordinal 0, SEND 1 and NOTICE 2, matching the numbers in
		 * the comment above; inserting a constant earlier in the list would break that match.
		 */
		RECEIVER, SEND,NOTICE,
	}
	public  String getChatType(){
		return chatType;
	}
	public  void  setChatType(String chatType){
		this.chatType = chatType;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public int getVoicetime() {
		return voicetime;
	}
	public void setVoicetime(int voicetime) {
		this.voicetime = voicetime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public ChatMessageBean.CONTENT_TYPE getContentType() {
		return contentType;
	}
	public void setContentType(ChatMessageBean.CONTENT_TYPE contentType) {
		this.contentType = contentType;
	}
	public ChatMessageBean.MESSAGE_TYPE getMessageType() {
		return messageType;
	}
	public void setMessageType(ChatMessageBean.MESSAGE_TYPE messageType) {
		this.messageType = messageType;
	}


	public String getSendState() {
		return sendState;
	}
	public void setSendState(String sendState) {
		this.sendState = sendState;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMessageId() {
		return messageId;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGroupMemberId() {
		return GROUPMEMBER_ID;
	}
	public void setGROUPMEMBER_ID(String gROUPMEMBER_ID) {
		GROUPMEMBER_ID = gROUPMEMBER_ID;
	}
	public String getSERVER_ID() {
		return SERVER_ID;
	}
	public void setSERVER_ID(String sERVER_ID) {
		SERVER_ID = sERVER_ID;
	}
	public String getTransmitContent() {return transmitContent;	}
	public void setTransmitContent(String transmitContent) {this.transmitContent = transmitContent;	}
	public String getFILEID() {
		return FILEID;
	}
	public void setFILEID(String FILEID) {
		this.FILEID = FILEID;
	}
	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	public String getVideolocal() {
		return videolocal;
	}
	public void setVideolocal(String videolocal) {
		this.videolocal = videolocal;
	}
	public String getVideourl() {
		return videourl;
	}
	public void setVideourl(String videourl) {this.videourl = videourl;}

    public boolean isFlagShowTime() {
        return flagShowTime;
    }

    public void setFlagShowTime(boolean flagShowTime) {
        this.flagShowTime = flagShowTime;
    }

    /**
     * Lists all 22 fields; string fields sit inside single quotes and a null one prints as the
     * text null, so an unset id shows as id='null', while time, voicetime, the enums and
     * flagShowTime print bare.
     */
    @Override
	public String toString() {
		return "ChatMessageBean{" + "leaveId='" + leaveId + '\'' + ", leaveType='" + leaveType + '\'' + ", pushType='" + pushType + '\'' + ", id='" + id + '\'' + ", messageId='" + messageId + '\'' + ", name='" + name + '\'' + ", avatar='" + avatar + '\'' + ", time=" + time + ", voicetime=" + voicetime + ", content='" + content + '\'' + ", contentType=" + contentType + ", messageType=" + messageType + ", sendState='" + sendState + '\'' + ", GROUPMEMBER_ID='" + GROUPMEMBER_ID + '\'' + ", SERVER_ID='" + SERVER_ID + '\'' + ", transmitContent='" + transmitContent + '\'' + ", FILEID='" + FILEID + '\'' + ", chatType='" + chatType + '\'' + ", user_type='" + user_type + '\'' + ", videourl='" + videourl + '\'' + ", videolocal='" + videolocal + '\'' + ", flagShowTime=" + flagShowTime + '}';
	}
}
