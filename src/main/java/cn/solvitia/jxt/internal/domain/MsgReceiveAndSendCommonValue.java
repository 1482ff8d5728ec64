/*
 * Constants shared by message sending and receiving: message kinds, flags, picture size, word
 * limits, request, permission and result codes, action tags and string keys. The one method,
 * getPathString, asks FileUtil for a directory on every call. Many int groups reuse the same
 * numbers, so a value has meaning only together with the field it was read from.
 */
package cn.solvitia.jxt.internal.domain;

import cn.solvitia.base.commons.util.FileUtil;

public class MsgReceiveAndSendCommonValue {
	
	public final static int TYPE_MSG_TEXT = 0;
	public final static int TYPE_MSG_VOICE = 1;
	public final static int TYPE_MSG_IMAGE = 2;
	
	/**
	 * FLAG_MSG_RECEIVE (2) equals FLAG_MSG_SEND_FAILED, and FLAG_MSG_SEND (1) equals
	 * FLAG_MSG_SENDING, so each constant must be compared only against the field it belongs to.
	 */
	public final static int FLAG_MSG_RECEIVE = 2;
	public final static int FLAG_MSG_SEND = 1;
	
	public final static int FLAG_MSG_SENDING = 1;
	public final static int FLAG_MSG_SEND_FAILED = 2;
	
	/**
	 * Draft (3) and normal (0) differ from the 1 and 2 send-status values, so all four can share
	 * one field without clashing.
	 */
	public final static int FLAG_MSG_NORMAL = 0;
	public final static int FLAG_MSG_DRAFT = 3;
	
	public final static int FLAG_MSG_FROM_SERVER = 1;
	public final static int FLAG_MSG_FROM_LOCAL = 2;
	
	public final static int FLAG_MSG_SENDDATE_SHOW = 1;
	public final static int FLAG_MSG_SENDDATE_HIDDEN = 0;
	
	/**
	 * These are the int counterparts of the "gg" and "cc" strings held in VALUE_MSGTYPE_GG and
	 * VALUE_MSGTYPE_CC.
	 */
	public final static int FLAG_MSGTYPE_GG = 1;
	public final static int FLAG_MSGTYPE_CC = 2;
	
	public final static int SMALL_PIC_WIDTH = 300;
	public final static int SMALL_PIC_HEIGHT = 300;
	
	public static final String KEY_MSG_SEND_FLAG = "sendFlag";
	
	/**
	 * With an image attached the text limit is halved: 180 becomes 90.
	 */
	public final static int MAX_WORDS = 180;
	public final static int MAX_WORDS_WITH_IMAGE = 90;
	
	public final static String FLAG_FROM_GROUP = "mainAct";
	public final static String FLAG_FROM_FORWARD = "contactsAct";
	
	/**
	 * Request codes 11, 12 and 1111 and permission codes 100 to 102 are all distinct, so a single
	 * result callback can tell them apart.
	 */
	public final static int REQUEST_CODE_TAKE_PHOTO = 12;
	public final static int REQUEST_CODE_GET_PICTURE = 11;
	public final static int REQUEST_CODE_PREVIEW_PIC = 1111;
	
	/**
	 * These tags must stay equal to the ones in AttachFuncEnum, and the TAG_MSGOPER_* tags must
	 * stay equal to the ones in MsgLongPressOperEnum.
	 */
	public final static int TAG_ATTACHFUNC_PICTURE = 20;
	public final static int TAG_ATTACHFUNC_CAMERA = 21;
	public final static int TAG_ATTACHFUNC_TIMING = 24;
	public final static int TAG_ATTACHFUNC_SIGN = 25;
	
	public final static int TAG_MSGOPER_COPY = 30;
	public final static int TAG_MSGOPER_FORWARD = 31;
	public final static int TAG_MSGOPER_RESEND = 33;
	public final static int TAG_MSGOPER_DELETE = 34;
	public final static int TAG_MSGOPER_MORE = 35;
	
	public final static int PERMISSION_CODE_TAKE_PHOTO = 100;
	public final static int PERMISSION_CODE_EXTERNAL_STORAGE = 101;
	public final static int PERMISSION_CODE_MICROPHONE = 102;
	
	/**
	 * Among these codes only RC_SUCCESS is 0, so any non-zero value from this set means the
	 * operation did not succeed.
	 */
	public final static int RC_SUCCESS = 0;
	public final static int RC_SD_UNAVAILABLE = 1;
	public final static int RC_URL_UNAVAILABLE = 2;
	public final static int RC_EXCEPTION = 3;
	public final static int RC_CANCEL = 4;
	
	public final static String VALUE_ORGINAL_TEMPLATE = "0";
	public final static String VALUE_MODIFIED_TEMPLATED = "2";
	
	public final static int FLAG_SOURCE_TYPE_GROUP = 1;
	public final static int FLAG_SOURCE_TYPE_CONTACTS = 2;
	
	public final static int FLAG_SCROLL_TO_BOTTOM = 111;
	public final static int FLAG_SCROLL_TO_MSG_CHANGE  =113;
	
	public static final String VALUE_MSGTYPE_GG = "gg";
	public static final String VALUE_MSGTYPE_CC = "cc";
	
	public static final String BUNDLE_CLICK_SOURCE = "clickSource";
	public static final int VALUE_CLICK_SOURCE_FAVIORTE = 0;
	public static final int VALUE_CLICK_SOURCE_TEMPLATE = 1;
	
	public static final String KEY_LAST_DATE = "lastDate";
	public static final String KEY_PREV_DATE = "prevDate";
	public static final String KEY_SEND_DATE = "sendDate";

	public static final String KEY_FILE_NAME ="fileName";
	public static final String KEY_FILE_PATH = "filePath";
	public static final String KEY_FILE_TYPE = "fileType";
	public static final String KEY_FILE_ID = "fileId";
	public static final String KEY_FILE_TIME_LONG = "file_duration";
	public static final String KEY_USER_TYEP="userType";
	/**
	 * The send-file keys equal KEY_FILE_NAME, KEY_FILE_PATH and KEY_FILE_TYPE, and
	 * KEY_SEND_MSG_CONTENT equals KEY_MSG_CONTENT, so each pair addresses one entry.
	 */
	public static final String KEY_SEND_FILE_NAME ="fileName";
	public static final String KEY_SEND_FILE_PATH = "filePath";
	public static final String KEY_SEND_FILE_TYPE = "fileType";
	public static final String KEY_SEND_FIXED_DATE = "send_date";
	public static final String KEY_SEND_MSG_CONTENT = "msgContent";
	public static final String KEY_SEND_MSG_SIGN = "name";
	public static final String KEY_MSG_SEND_STATUS = "msgSendStatus";
	public static final String KEY_GROUP_ID = "groupId";
	public static final String KEY_DEST_ID = "dest_id";
	public static final String KEY_DEST_USER_TYPE = "destUserType";
	public static final String KEY_WEB_ID = "webId";
	public static final String KEY_MSGGROUPID = "msgGroupId";
	public static final String KEY_USER_NAME="userName";
	public static final String KEY_SEND_MSG_TYPE = "msgType";
	public static final String KEY_DEST_UNIT_ID = "dest_unitId";
	public static final String KEY_MSG_ID="msgId";
	public static final String KEY_MSG_FLAG = "msgFlag";
	public static final String KEY_MSG_CONTENT = "msgContent";
	public static final String KEY_MSG_CREATEDATE ="createdate" ;
	public static final String KEY_MSG_DATASOURCE = "dataSource";
	public static final String KEY_MSG_FIXED_SEND_DATE = "fixedSendDate";
	public static final String KEY_MEDIA_FILE = "mediaFile";
	
	public static final String KEY_SIGN_FLAG = "sign";
	public static final String KEY_GG_NAME = "ggName";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_SNED_MSG_FILE_TIME_LONG = "fileTimeLong";
	
	public static final String KEY_SEND_HOUR = "send_hour";
	public static final String KEY_SEND_MINUTE = "send_minute";
	public static final String KEY_LAST_LOAD_TIME = "KEY_LAST_LOAD_TIME";
	/**
	 * The result is not cached: getHnxxtInnerDir is called with "file" each time, so the value
	 * reflects whatever FileUtil returns at the moment of the call.
	 */
	public static String getPathString(){
		return FileUtil.getHnxxtInnerDir("file");
	}

}
