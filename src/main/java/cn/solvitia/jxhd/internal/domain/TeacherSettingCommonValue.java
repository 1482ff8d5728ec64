/*
 * Keys for teacher setting fields, bundle keys and event-bus message names shared across the
 * teacher settings screens.
 */
package cn.solvitia.jxhd.internal.domain;

public class TeacherSettingCommonValue {

    /**
     * Not final, so any code can reassign these keys for every reader.
     */
    public static String KEY_SEND_MSG_AUTH = "msgAuthFlag",
            KEY_TEACHER_ID = "subjectTeaId", KEY_MANAGE_UNIT_AUTH = "personAuthFlag",
            KEY_SUBJECT_ID = "subjectCode", KEY_SUBJECT_NAME = "subjectName",
            KEY_TEACHER_NAME = "subjectTeaName", KEY_AUTH_CODE = "teaAuthCodes";
    public static String BUNDLE_KEY_CLASS_NAME = "className";
    public static String BUNDLE_KEY_UNIT_ID = "unitId";

    /**
     * Event names posted and matched by string; sender and receiver must use exactly these values.
     */
    public static String RXBUS_NOTIFY_CHOOSE_TEACHER = "jump_to_choose_teacher_page",
            RXBUS_NOTIFY_AUTH_ADD = "add_auth", RXBUS_NOTIFY_AUTH_DELETE = "delete_auth";
}
