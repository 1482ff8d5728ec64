/*
 * String keys for message-group fields, plus the two top-flag values. KEY_GROUP_ID, KEY_GROUP_NAME
 * and KEY_GROUP_NEW_FLAG match the keys GetGroupId reads from its reply and puts into its result
 * map.
 */
package cn.solvitia.jxhd.internal.domain;

public class MsgGroupCommonValue {
    public static final String KEY_GROUP_ID = "groupId";
    public static final String KEY_LAST_MSG_DATE = "lastMsgDate";
    public static final String KEY_LAST_MSG_CONTENT = "lastMsgContent";
    public static final String KEY_SERVICE_TYPE = "serviceType";
    public static final String KEY_GROUP_NAME = "groupName";
    public static final String KEY_TOP_FLAG = "topFlag";
    public static final String KEY_TOP_TIME = "topTime";
    public static final String KEY_NEW_MSG_COUNT = "newMsgCount";
    public static final String KEY_SEND_NUM = "sendNum";
    public static final String KEY_GROUP_NEW_FLAG = "groupNewFlag";
    /**
     * 0 and 1 are the values noted on MsgGroupModel.topFlag for a normal and a top group.
     */
    public static final int TYPE_COMMON_GROUP = 0;
    public static final int TYPE_TOP_GROUP = 1;
}
