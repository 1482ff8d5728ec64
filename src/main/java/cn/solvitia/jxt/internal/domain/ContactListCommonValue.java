/*
 * Shared string constants used as map keys, list-item markers and bundle keys for contact lists;
 * the class holds no state and no behavior. Some values coincide, so code that reads one key also
 * reads the other.
 */
package cn.solvitia.jxt.internal.domain;

public class ContactListCommonValue {
	
	public static final String LIST_HEADER_VALUE = "header";
	
	/**
	 * The string equals the name of MsgGroupModel's itemType field.
	 */
	public static final String KEY_ITEM_TYPE = "itemType";
	public static final String KEY_LIST_HEADER_FLAG = "isHeader";
	public static final String KEY_TEACHER_NAME = "teaName";
	public static final String KEY_STUDENT_NAME = "stuName";
	public static final String KEY_TEACHER_ID = "teacherId";
	public static final String KEY_STUDENT_ID = "studentId";
	public static final String KEY_TEACHER_UNIT = "teaUnit";
	public static final String KEY_STUDENT_UNIT = "stuUnit";
	public static final String KEY_TEACHER_SUBJECT = "subjectName";
	public static final String KEY_UNIT_ID = "unitId";
	public static final String KEY_UNIT_NAME = "unitName";
	public static final String KEY_UNIT_TYPE = "unitType";
	/**
	 * KEY_CLASS_GROUP_ID and BUNDLE_CONTACT_GROUP_ID are both "groupId", as is KEY_GROUP_ID in
	 * MsgReceiveAndSendCommonValue; putting two of them into one map or bundle overwrites a single
	 * entry.
	 */
	public static final String KEY_CLASS_GROUP_ID = "groupId";
	public static final String KEY_CLASS_GROUP_MEMBER = "classGroupMember";
	public static final String KEY_TEACHER_UNIT_MEMBER = "teaUnitMember";
	public static final String KEY_CONTACT_ID = "featureId";
	public static final String KEY_CONTACT_NAME = "featureName";
	public static final String KEY_CONTACT_MOBILE = "mobile";
	public static final String KEY_CONTACT_DESCRIPTION = "description";
	public static final String KEY_ORG_ID = "orgId";
	
	public static final String CHOOSE_IDENTITY_NOTITY = "choose_identity_notify";
	public static final String NOTIYF_CALL_PHONE = "call_phone";
	
	public static final String KEY_UNIT_NICK_NAME = "nickname";
	public static final String KEY_UNIT_PERSON_LIST = "unitPersonList";
	
	public static final String BUNDLE_CONTACT_TYPE = "isTeacher";
	public static final String BUNDLE_CONTACT_NAME = "name";
	public static final String BUNDLE_CONTACT_ID = "id";
	public static final String BUNDLE_CONTACT_GROUP_ID = "groupId";
	public static final String BUNDLE_MSG_SEND_DEST_IDS = "destIds";
	/**
	 * "userType" is also the value of KEY_USER_TYEP in MsgReceiveAndSendCommonValue, so the two
	 * constants address the same bundle or map entry.
	 */
	public static final String BUNDLE_USER_TYPE = "userType";
	public static final String BUNDLE_GROUP_HASH = "groupHash";
	public static final String BUNDLE_SOURCE_PAGE = "fromPage";
	public static final String BUNDLE_MULTIPLE_SESSIONS = "multiFlag";
}
