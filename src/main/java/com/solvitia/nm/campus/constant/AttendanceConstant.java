/*
 * Collects, as string constants, the server addresses for the attendance, leave and dorm screens.
 * Most API addresses are ENDPOINT plus a path under /wisdom, grouped by a module segment (group,
 * leave, dorm, user, locker). Page addresses use H5_ENDPOINT instead. Each value is a constant
 * expression, so code in other classes keeps the value it was built with, and a change here only
 * reaches code rebuilt with it. The class has no methods; callers read the fields directly.
 */
package com.solvitia.nm.campus.constant;

/**
 * 考勤、请假、宿舍模块的接口地址与常量
 */
public class AttendanceConstant {

    /** 接口主机，与 com.solvitia.campus.constans.HttpCommon.ENDPOINT 相同 */
    public static final String ENDPOINT = "https://rest.campus-app.example";

    /** 帮助页、授权页等 H5 页面的主机 */
    public static final String H5_ENDPOINT = "https://m.campus-app.example";

    /** 打开帮助页时传递地址的 Intent 参数名 */
    public static final String FACETAG = "faceTag";

    /** 登录后服务端下发的会话 Cookie 名 */
    public static final String _SSID_ = "_SSID_";

    /**
     * These two page addresses use the page host rather than ENDPOINT and carry no query string.
     */
    public static final String AUTH_URL = H5_ENDPOINT + "/wisdom/face-auth-privacy";
    public static final String VIP_URL = H5_ENDPOINT + "/v2/order-rights";
    /**
     * The four help pages share one path and differ only in their helpId value. A further help
     * page would follow the same pattern with its own value written into the string.
     */
    public static final String PUNCHED_IN_HELP_URL = H5_ENDPOINT + "/help/detail.do?helpId=89";
    public static final String TEMPERATURE_HELP_URL = H5_ENDPOINT + "/help/detail.do?helpId=90";
    public static final String DORM_MANAGE_HELP_URL = H5_ENDPOINT + "/help/detail.do?helpId=91";
    public static final String RESIDENT_HELP_URL = H5_ENDPOINT + "/help/detail.do?helpId=92";

    /* 考勤组、打卡 */
    public static final String ADD_GROUP_USER = ENDPOINT + "/wisdom/group/addGroupUser";
    /**
     * Each constant is a complete address, so callers use it as it stands instead of joining it to
     * a base.
     */
    public static final String DELETE_ATTENDANCE_SCHEDULE = ENDPOINT + "/wisdom/group/deleteAttendanceSchedule";
    public static final String DELETE_GROUP_USER = ENDPOINT + "/wisdom/group/deleteGroupUser";
    public static final String DEL_KQ_GROUP = ENDPOINT + "/wisdom/group/delKqGroup";
    public static final String GET_ATTENDANCE_SCHEDULE_DETAIL = ENDPOINT + "/wisdom/group/getAttendanceScheduleDetail";
    public static final String GET_ATTENDANCE_SCHEDULE_LIST = ENDPOINT + "/wisdom/group/getAttendanceScheduleList";
    public static final String GET_DEFAULT_GROUP_USER_LIST = ENDPOINT + "/wisdom/group/getDefaultGroupUserList";
    public static final String GET_DK_DETAILED = ENDPOINT + "/wisdom/group/getDkDetailed";
    public static final String GET_DK_LIST_BY_DAY = ENDPOINT + "/wisdom/group/getDkListByDay";
    public static final String GET_DK_OTHER_STATUS_LIST = ENDPOINT + "/wisdom/group/getDkOtherStatusList";
    public static final String GET_GROUP_USER_LIST = ENDPOINT + "/wisdom/group/getGroupUserList";
    public static final String GET_IN_OR_LEAVE_SCHOOL_INFO = ENDPOINT + "/wisdom/group/getInOrLeaveSchoolInfo";
    /**
     * This and the next path end in New, though the constant names do not. Moving to another
     * server path means editing the string here, not the name.
     */
    public static final String GET_KQ_DATA_BY_DAY = ENDPOINT + "/wisdom/group/getKqDataByDayNew";
    public static final String GET_KQ_DATA_BY_WEEK_OR_MONTH = ENDPOINT + "/wisdom/group/getKqDataByWeekOrMonthNew";
    public static final String GET_KQ_GROUPS = ENDPOINT + "/wisdom/group/getKqGroups";
    public static final String GET_KQ_GROUP_INFO = ENDPOINT + "/wisdom/group/getKqGroupInfo";
    /**
     * Coexists with GET_KQ_GROUP_INFO: this one uses a hyphenated path and the other a camel-case
     * one, and callers pick one by constant.
     */
    public static final String GET_KQ_GROUP_INFO_V2 = ENDPOINT + "/wisdom/group/get-group-info-v2";
    public static final String GET_KQ_SUMMARY_DATA = ENDPOINT + "/wisdom/group/getKqSummaryData";
    public static final String GET_KQ_USER_LIST = ENDPOINT + "/wisdom/group/getKqUserList";
    public static final String GET_PAGING_GROUP_USER_LIST = ENDPOINT + "/wisdom/group/getPagingGroupUserList";
    public static final String GET_PERSONAL_DK_DETAIL = ENDPOINT + "/wisdom/group/getPersonalDkDetail";
    /**
     * The path carries no version mark even though the name ends in V2, so go by the path.
     */
    public static final String GET_STU_RELATION_FACE_V2 = ENDPOINT + "/wisdom/group/listStuRelationFace";
    public static final String GET_USER_LIST_BY_GROUPID = ENDPOINT + "/wisdom/group/getUserListByGroupId";
    public static final String IN_OR_LEAVE_SCHOOL_SET = ENDPOINT + "/wisdom/group/inOrLeaveSchoolSet";
    public static final String LATE_OR_EARLY_SET = ENDPOINT + "/wisdom/group/lateOrEarlySet";
    public static final String MODIFY_KQ_GROUP = ENDPOINT + "/wisdom/group/modifyKqGroup";
    public static final String SAVE_KQ_GROUP = ENDPOINT + "/wisdom/group/saveKqGroup";
    public static final String SAVE_OR_MODIFY_CARD_INFO = ENDPOINT + "/wisdom/group/saveOrModifyCardInfo";
    public static final String SAVE_SHIFT = ENDPOINT + "/wisdom/group/saveShift";
    public static final String SEARCH_GROUP_USER_BY_NAME = ENDPOINT + "/wisdom/group/searchGroupUserByName";
    public static final String UNDO_FACE_AUTHORIZATION = ENDPOINT + "/wisdom/group/undoFaceAuthorization";
    public static final String UNIT_CARD_BINDING_SITUATION = ENDPOINT + "/wisdom/group/unitCardBindingSituation";
    /**
     * Unlike the other group addresses, this one puts an extra zuul segment in front of
     * /wisdom/group.
     */
    public static final String UPLOAD_USER_HEAD_PORTRAIT = ENDPOINT + "/zuul/wisdom/group/uploadUserHeadPortrait";

    /* 请假 */
    public static final String APPROVAL_LEAVE = ENDPOINT + "/wisdom/leave/approvalLeave";
    /**
     * The leave addresses all sit under /wisdom/leave. Student and staff requests have separate
     * create paths.
     */
    public static final String APPROVAL_PERSON_SET = ENDPOINT + "/wisdom/leave/approvalPersonSet";
    public static final String ATTENDANCE_LIST = ENDPOINT + "/wisdom/leave/attendanceList";
    public static final String CREATE_NEW_LEAVE = ENDPOINT + "/wisdom/leave/createNewLeave";
    public static final String CREATE_NEW_LEAVE_STUDENT = ENDPOINT + "/wisdom/leave/createNewLeaveStudent";
    public static final String GET_APPROVAL_PERSON_BY_UNIT = ENDPOINT + "/wisdom/leave/getApprovalPersonByUnit";
    public static final String GET_APPROVAL_PERSON_LIST = ENDPOINT + "/wisdom/leave/getApprovalPersonList";
    public static final String GET_APPROVAL_TODO_LIST = ENDPOINT + "/wisdom/leave/getApprovalTodoList";
    public static final String GET_APPROVED_LEAVE_LIST = ENDPOINT + "/wisdom/leave/getApprovedLeaveList";
    public static final String GET_LEAVE_DETAIL = ENDPOINT + "/wisdom/leave/getLeaveDetail";
    public static final String GET_LEAVE_LIST = ENDPOINT + "/wisdom/leave/getLeaveList";
    public static final String GET_LEAVE_TYPE_LIST = ENDPOINT + "/wisdom/leave/getLeaveTypeList";
    /**
     * Resolves to the same getSubmittedLeave path as GET_SUBMITTED_LEAVE. The two are separate
     * fields, so editing one does not change the other.
     */
    public static final String GET_STUDENT_LEAVE_LIST = ENDPOINT + "/wisdom/leave/getSubmittedLeave";
    public static final String GET_SUBMITTED_LEAVE = ENDPOINT + "/wisdom/leave/getSubmittedLeave";
    public static final String LEAVE_DATA_STATISTICS = ENDPOINT + "/wisdom/leave/leaveDataStatistics";
    public static final String LEAVE_STU_DELETE = ENDPOINT + "/wisdom/leave/leaveStuDelete";
    public static final String REVOKE_APPROVAL = ENDPOINT + "/wisdom/leave/revokeApproval";

    /* 宿舍 */
    public static final String GET_DORM_BUILDING_INFO = ENDPOINT + "/wisdom/dorm/getDormBuildingInfo";
    /**
     * The dorm addresses all sit under /wisdom/dorm. The operation ones each name the kind of
     * record in their path.
     */
    public static final String GET_DORM_DEVICE_LIST = ENDPOINT + "/wisdom/dorm/getDormDeviceList";
    public static final String GET_DORM_MANAGERS = ENDPOINT + "/wisdom/dorm/getDormManagers";
    public static final String GET_DORM_STATISTICS = ENDPOINT + "/wisdom/dorm/getDormStatistics";
    public static final String GET_DORM_USER_LIST = ENDPOINT + "/wisdom/dorm/getDormUserList";
    public static final String GET_DORM_VARIOUS_LIST = ENDPOINT + "/wisdom/dorm/getDormVariousList";
    public static final String GET_GROUP_STATISTICS = ENDPOINT + "/wisdom/dorm/getGroupStatistics";
    public static final String GET_GROUP_STATISTICS_STU_LIST = ENDPOINT + "/wisdom/dorm/getGroupStatisticsStuList";
    public static final String GET_MANAGERS_AND_BUILDINGS = ENDPOINT + "/wisdom/dorm/getManagersAndBuildings";
    public static final String GET_SCHOOL_DORMS = ENDPOINT + "/wisdom/dorm/getSchoolDorms";
    public static final String GET_SCHOOL_DORMS_BY_POWER = ENDPOINT + "/wisdom/dorm/getSchoolDormsByPower";
    public static final String GET_STATISTICS_STU_LIST = ENDPOINT + "/wisdom/dorm/getStatisticsStuList";
    public static final String GET_STUDENT_LIST = ENDPOINT + "/wisdom/dorm/getStudentList";
    public static final String OPERATION_CAMPUS = ENDPOINT + "/wisdom/dorm/operationCampus";
    public static final String OPERATION_DORM = ENDPOINT + "/wisdom/dorm/operationDorm";
    public static final String OPERATION_DORM_BUILDING = ENDPOINT + "/wisdom/dorm/operationDormBuilding";
    public static final String OPERATION_DORM_MANAGERS = ENDPOINT + "/wisdom/dorm/operationDormManagers";
    public static final String OPERATION_DORM_STU_INFO = ENDPOINT + "/wisdom/dorm/operationDormStuInfo";
    public static final String OPERATION_STOREY = ENDPOINT + "/wisdom/dorm/operationStorey";
    public static final String SAVE_DORM_STU_INFO = ENDPOINT + "/wisdom/dorm/saveDormStuInfo";
    /**
     * Same dorm prefix. The field name uses mixed case, so references must spell it exactly.
     */
    public static final String get_Stu_Dorm_Info = ENDPOINT + "/wisdom/dorm/getStuDormInfo";

    /* 用户、登录、储物柜 */
    public static final String GET_GRADE_LIST_BY_SCHOOL = ENDPOINT + "/wisdom/user/getGradeListBySchool";
    /**
     * Although it is grouped here with the user addresses, this path sits under
     * /wisdom/locker/teacher rather than /wisdom/user.
     */
    public static final String GET_LOCKER_USER_AUTH_GROUP = ENDPOINT + "/wisdom/locker/teacher/getAuthGroup";
    public static final String GET_MY_UNIT_LIST = ENDPOINT + "/wisdom/user/getMyUnitList";
    public static final String GET_USER_AUTH_GROUP = ENDPOINT + "/wisdom/user/getUserAuthGroup";
    public static final String LOGIN_URL = ENDPOINT + "/wisdom/user/login";
    public static final String SEARCH_PERSON_BY_KEY = ENDPOINT + "/wisdom/user/searchPersonByKey";

}
