/*
 * String keys for contact and unit data in maps and bundles, plus a few fixed values. Some keys
 * share a string, so writing one overwrites the other in the same map. KEY_PERSON_NAME,
 * KEY_CONTACT_NAME and BUNDLE_CONTACT_NAME are all "name", and KEY_TEACHER_SUBJECT and
 * KEY_SUBJECT_NAME are both "subjectName".
 */
package cn.solvitia.jxhd.internal.domain;

public class ContactListCommonValue {
    public static final String RXBUS_NOTIFY_CALL_PHONE = "call_phone";
    public static final String RXBUS_NOTIFY_CHOOSE_IDENTITY="choose_identity_notify";

    public static final String KEY_UNIT_ID = "unitId";
    public static final String KEY_STUDENT_ID = "studentId";

    public static final String KEY_UNIT_NAME = "unitName";
    /**
     * Differs from KEY_NICK_NAME only in letter case ("nickname" versus "nickName"), so the two
     * are separate keys and cannot be swapped.
     */
    public static final String KEY_UNIT_NICK_NAME = "nickname";
    public static final String KEY_STUDENT_NAME = "stuName";
    public static final String KEY_PERSON_NAME = "name";
    public static final String KEY_TEACHER_ID = "teacherId";
    public static final String KEY_CONTACT_ID = "featureId";
    public static final String KEY_PERSON_STU_ID = "stuId";
    public static final String KEY_PERSON_TEA_ID = "teaId";
    public static final String KEY_NICK_NAME = "nickName";
    public static final String KEY_LIST_HEADER_FLAG = "isHeader";
    public static final String KEY_CONTACT_NAME = "name";
    public static final String KEY_CONTACT_MOBILE = "mobile";
    public static final String KEY_UNIT_TYPE = "unitType";
    public static final String KEY_TEACHER_NAME = "teaName";
    public static final String KEY_STUDENTS = "students";
    public static final String KEY_TEACHERS = "teachers";
    public static final String KEY_STUDENT_UNIT_PERSONS = "stuUnitPersons";
    public static final String KEY_TEACHER_UNIT_PERSONS = "teaUnitPersons";
    public static final String KEY_RELTION_NAME = "relName";
    public static final String KEY_ITEM_TYPE = "itemType";
    public static final String KEY_TEACHER_SUBJECT = "subjectName";
    public static final String KEY_SUBJECT_NAME = "subjectName";
    /**
     * "tea" and "stu" are the same strings ContactTypeEnum uses as item types.
     */
    public static final String VALUE_ITEM_TYPE_TEA = "tea";
    public static final String VALUE_ITEM_TYPE_STU = "stu";
    public static final String VALUE_ITEM_TYPE_GROUP = "group";
    public static final String KEY_UNIT_PERSON_LIST = "unitPersonList";
    public static final int VALUE_UNIT_MASTER = 1;
    public static final String LIST_HEADER_VALUE = "header";
    public static final String KEY_TEA_ROLE = "teaRole";



    /**
     * The BUNDLE_ keys are separate constants from the map keys above. BUNDLE_CONTACT_GROUP_ID has
     * the same string as MsgGroupCommonValue.KEY_GROUP_ID, "groupId".
     */
    public static final String BUNDLE_CONTACT_ID = "id";
    public static final String BUNDLE_CONTACT_NAME = "name";
    public static final String BUNDLE_CONTACT_GROUP_ID = "groupId";
    public static final String BUNDLE_CONTACT_TYPE_IS_TEACHER = "contactTypeIsTeacher";
}
