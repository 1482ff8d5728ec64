/*
 * Shared constants for sending and receiving messages: bundle and request keys, permission request
 * codes, input modes, menu tags, scroll flags, sender-role flags, internal message types, send
 * states and content types.
 */
package cn.solvitia.jxhd.internal.domain;

//接收消息以及发送消息用到的一些标识，消息item更新，上传下载用到的标识
public class MsgReceiveAndSendCommonValue {
    /**
     * String keys for request parameters and passed data; callers on both sides must use the same
     * names.
     */
    public static final String KEY_MSG_CONTENT = "msgContent",
            KEY_DATA_SOURCE = "dataSource", KEY_CREATE_DATE = "createDate",
            KEY_TIME_DATE = "timeDate", KEY_FILE = "file",
            KEY_FILE_PARAM = "fileParam", KEY_FILE_INFO = "fileInfo",
            KEY_TERMINAL_ID = "terminalId", KEY_MSG_GROUP_ID = "groupId",
            KEY_MODULE_ID = "moduleId", KEY_BUSINESS_ID = "businessId",
            KEY_SOURCE_TYPE = "sourceType", KEY_FILE_TYPE = "fileType";
    /**
     * Each permission or picker request has its own code, so a result handler can tell them apart.
     */
    public static final int REQUEST_CODE_ASK_IMG_PERMISSIONS = 21,
            REQUEST_CODE_ASK_MICROPHONE_PERMISSIONS = 23,
            REQUEST_CODE_ASK_SPEAKER_PERMISSIONS = 25,
            REQUEST_CODE_ASK_CAMERA_PERMISSIONS = 27,
            REQUEST_CODE_CHOOSE_IMG = 31, REQUEST_CODE_TAKE_PHOTO = 32;
    /**
     * Flags for which permission to check, distinct from the request codes above.
     */
    public static final int FLAG_CHECKPERMISSION_IMG = 11,
            FLAG_CHECKPERMISSION_MICROPHONE = 13,
            FLAG_CHECKPERMISSION_SPEAKER = 15,
            FLAG_CHECKPERMISSION_CAMERA = 17;
    public static final int TYPE_VOICE_MODE = 5, TYPE_ATTACH_FUNC_MODE = 7,
            TYPE_TXT_MODE = 3;
    public static final int TEXT_MAX = 500;
    /**
     * These match the MsgLongPressOperEnum tags, except TAG_MSG_REPLY (14), which has no enum
     * entry.
     */
    public static final int TAG_MSG_DELETE = 10, TAG_MSG_COPY = 11,
            TAG_MSG_RESEND = 13, TAG_MSG_REPLY = 14, TAG_MSG_MORE = 15,
            TAG_MSG_FORWARD = 12;
    /**
     * Tags for the attachment panel, numbered from 20 so they never overlap the message menu tags
     * 10 to 15.
     */
    public static final int TAG_ATTACHFUNC_PICTURE = 20,
            TAG_ATTACHFUNC_CAMERA = 21; // 拍照
    public static final int TAG_ATTACHFUNC_TIMING = 22; // 定时发送
    public static final int FLAG_SCROLL_TO_BOTTOM = 111,
            FLAG_SCROLL_TO_MSG_CHANGE = 113;
    /**
     * FLAG_NOT_FILE and FLAG_MULTI_YES are both 1, so each value means something only within its
     * own pair.
     */
    public static final int FLAG_IS_FILE = 2, FLAG_NOT_FILE = 1,
            FLAG_MULTI_NO = 0, FLAG_MULTI_YES = 1;
    /**
     * Not final, so any code can reassign these sizes, and every later reader sees the new value.
     */
    public static int SMALL_PIC_HEIGHT = 150, SMALL_PIC_WIDTH = 150;
    /**
     * Sender-to-receiver direction codes; teacher-to-teacher codes start at 11, apart from the 1
     * to 3 range.
     */
    public static final int FLAG_TEACHER_SEND2_STU_GG = 1,
            FLAG_TEACHER_SEND2_STU_LY = 2, FLAG_STU_SEND2_TEACHER = 3,
            FLAG_TEACHER_SEND2_TEACHER_GG = 11,
            FLAG_TEACHER_SEND2_TEACHER_LY = 12;
    public static final int FLAG_MSG_SERVICETYPE_LY = 1,
            FLAG_MSG_SERVICETYPE_GG = 2;
    public static final int FLAG_DIRECTION_CROSS_ANDROID = 5;
    // 以下6个常量 消息内部状态值
    public static final int FLAG_MSG_SEND_TEXT = 1, FLAG_MSG_RECEIVE_TEXT = 2,
            FLAG_MSG_SEND_IMG = 3, FLAG_MSG_RECEIVE_IMG = 4,
            FLAG_MSG_SEND_SPEECH = 5, FLAG_MSG_RECEIVE_SPEECH = 6;
    /**
     * 51 lies outside 1 to 6, so it differs from each of the six message state values above.
     */
    public static final int FLAG_MSG_REPLY = 51;// 回复消息内部状态值
    // 以下4个量用于记录消息发送时状态
    public static final int FLAG_MSG_SEND_STATE_SUCCESS = 1,
            FLAG_MSG_SEND_STATE_SENDING = 2, FLAG_MSG_SEND_STATE_FAILED = 3,
            FLAG_MSG_SEND_STATE_DRAFT = 4;
    public static final int FLAG_MSG_SENDDATE_HIDDEN = 0,
            FLAG_MSG_SENDDATE_SHOW = 1;
    public static final int FLAG_MSG_DATESOURCE_LOCAL = 1,
            FLAG_MSG_DATESOURCE_SERVER = 2;
    /**
     * These start at 0, while the send states above start at 1, so the two sets must not be mixed.
     */
    public static final int FLAG_MSG_CONTENT_TYPE_TXT = 0,
            FLAG_MSG_CONTENT_TYPE_VOICE = 1, FLAG_MSG_CONTENT_TYPE_IMG = 2;
}
