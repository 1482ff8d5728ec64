/*
 * Shared key names for Intent extras, plus small int result codes that screens pass back to each
 * other; sender and receiver must use the same constant for an extra to be found.
 */
package com.solvitia.nm.campus.constant;

public class IntentConstant {
    public static final String INTENT_NAME = "name";
    public static final String INTENT_HEAD_LOGO_IMAGE_URL = "imageUrl";
    public static final String INTENT_IMAGE_CHANGED = "imageChanged";//范儿那个详细之中群或单聊头像是否更换了
    public static final String INTENT_ACCOUNT_ID = "accountId";//团体或者个人的id
    public static final String INTENT_SINGLE_CHAT_IMAGE = "singleChatImage";//appserver返回的单聊群聊图片的标识,带后缀的字符串
    public static final String REFRESH = "refresh";
    public static final String IS_TEACER = "isTeacher";
    public static final String UNIT_TYPE = "unitType";
    public static final String UNIT_ID = "unitId";
    public static final String FROM_WHERE = "fromWhere";
    public static final String CLEAR_CHAT_CONTENT = "clearChatContent";//清聊天记录的标识
    public static final String SELECT_STUDENT_LIST = "selectedStuList";
    public static final String LEAVE_ID = "leaveId";//调假申请id-调加审批id
    /**
     * The three result codes are 1, 2 and 3, so a receiving screen can tell a dismissed group,
     * cleared chat content and a changed head logo apart.
     */
    public static final int DISMISS_GROUP_RESULT_COEDE = 0X01;
    public static final int CLEAR_CHAT_CONTENT_RESULT_CODE = 0X02;
    public static final int RESULT_CODE_FROM_QUN_CHAT_SETTING_HEAD_LOGO_CHANGE = 0X03;//群聊详细界面,头像或者聊天记录改变
    public static final String POSITION = "position";//操作的item的位置
}
