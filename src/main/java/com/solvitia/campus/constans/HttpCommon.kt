/*
 * Collects the server addresses for the campus app's HTTP calls as strings on a companion object,
 * grouped by feature: leave, attendance, visitors, group and class setup, student records, dorm
 * roll call and cards. Every address except the visitor share link is built by joining the shared
 * ENDPOINT base to a path, and that join happens only once, when the companion object is first
 * initialised. Callers read the addresses as HttpCommon.name without creating an instance. Paths
 * point at several server prefixes such as "/wisdom", "/data-service/iot", "/user-data-v2" and
 * "/zuul/wisdom", so a shared base host does not mean a shared service. The visitor share link is
 * a standalone format template with one %s slot for the invitation id.
 */
package com.solvitia.campus.constans

/**
 * desc api
 */
class HttpCommon {
    /**
     * Property initialisers in this companion run top to bottom, once, on first access. ENDPOINT
     * is declared first because every later initialiser reads it. Keep any new address below
     * ENDPOINT so it is built from the set base value.
     */
    companion object {

        /**
         * This is a var, but reassigning it later does not rebuild the other addresses. They
         * already hold the concatenated text. For example, if leaveTj was built as ENDPOINT +
         * "/wisdom/leave/leave-tj" and ENDPOINT is then changed to another host, leaveTj still
         * points at the first host. To move everything to another host, ENDPOINT has to be set
         * before this object initialises, or each dependent var has to be reassigned.
         */
        var ENDPOINT = "https://rest.campus-app.example"

        /**
         * The concatenation adds no separator, so every path here starts with "/". ENDPOINT must
         * not end with "/", or the result contains a double slash.
         */
        var leaveTj = ENDPOINT + "/wisdom/leave/leave-tj" //请假统计
        /**
         * "leave-list-page" is a separate path from the statistics call above. The two are
         * independent strings, and changing one does not affect the other.
         */
        var leaveList = ENDPOINT + "/wisdom/leave/leave-list-page"//请假列表
        /**
         * leaveExport and the later leaveDownload are two distinct paths under "/wisdom/leave".
         * Attendance has a matching pair, kqDataExport and kqDataDownload, which is separate from
         * these.
         */
        var leaveExport = ENDPOINT + "/wisdom/leave/leave-export"//请假导出
        //导出列表
        var reportDownload = ENDPOINT + "/wisdom/kq/getDataExportLogList"
        //请假下载导出文档
        var leaveDownload =  ENDPOINT + "/wisdom/leave/leave-download"
        //获取角色显示的模块
        val attendUserRoleModules = ENDPOINT + "/wisdom/sys/getUserRoleModules"
        /***************************************考勤 begin*/
        // 获取今日考勤数
        var attendanceHomeTodayKqSummary: String = ENDPOINT + "/wisdom/kq/getTodayKqSummary"

        // 获取集团考勤概览
        var attendanceGroupKqByDate: String = ENDPOINT + "/data-service/iot/get-attendance-summary-day"

        // 获取机构考勤情况 ，按 date
        var attendanceUnitKqByDate: String = ENDPOINT + "/wisdom/group/get-class-summary-attendance-by-date"

        // 班级考勤表 按 date
        var attendanceUnitKqListByDate: String = ENDPOINT + "/data-service/iot/get-class-attendance-detail-by-date"

        // 用户按天考勤数据
        var attendanceUserKqDetailByDate: String = ENDPOINT + "/data-service/iot/get-user-attendance-detail-by-date"

        // 后台数据导出
        var attendanceKqDataExport: String = ENDPOINT + "/wisdom/kq/kqDataExport"

        // 导出记录
        var attendanceKqDataDownload: String = ENDPOINT + "/wisdom/kq/kqDataDownload"

        // 班主任日考勤明细表
        var attendanceKqDataDetailByTch: String = ENDPOINT + "/data-service/iot/get-group-attendance-detail-by-date"

        // 获取集团周考勤统计
        var attendanceWeekKqSummary: String = ENDPOINT + "/data-service/iot/get-attendance-summary"

        // 按机构统计数据
        var attendanceWeekUnitsKqSummary: String = ENDPOINT + "/data-service/iot/get-class-attendance-summary"

        // 按机构用户统计数据
        var attendanceWeekUnitsKqUsers: String = ENDPOINT + "/data-service/iot/get-class-attendance-user-summary"

        // 班主任按周查看数据(组织机构首页)
        var attendanceTchUnitsKqUsers: String = ENDPOINT + "/wisdom/kq/getUnitUserKqListByWeek"

        // 用户按周考勤数据
        var attendanceUserKqDetailWeek: String = ENDPOINT + "/data-service/iot/get-user-attendance-detail"

        // 获取学生微社区订单信息
        var attendanceStuBisOrderInfo: String = ENDPOINT + "/wisdom/student/get-stu-order-info-v2"

        // 老师获取学生考勤明细
        var attendanceStuDayDjData: String = ENDPOINT + "/data-service/iot/get-student-attendance-detail-by-date"

        /*********************************************考勤 end*/

        /********************************************** Visitor **********************************************/
        var visitorInvitationPage = ENDPOINT + "/wisdom/visitor/invitation-page" //得到邀请列表
        /**
         * Each visitor entry is a var, so code elsewhere can overwrite a single address at
         * runtime. That change replaces only that one entry and leaves ENDPOINT and the other
         * addresses as they were.
         */
        var visitorWaitApprove = ENDPOINT + "/wisdom/visitor/list-waiting-reservation" //待审批列表
        /**
         * This uses "visitor-page", while the invitation list above uses "invitation-page".
         * Records of visits and invitations come from different paths.
         */
        var visitorPersonRecord = ENDPOINT + "/wisdom/visitor/visitor-page" //访问记录列表
        /**
         * Invitation details and visitor details in the next entry use separate paths,
         * "invitation-detail" and "reservation-detail".
         */
        var visitorInvitationDetail = ENDPOINT + "/wisdom/visitor/invitation-detail" //得到邀请详情
        /**
         * This detail path is "reservation-detail", which shares the "reservation" wording with
         * the waiting-approval list rather than with "visitor-page".
         */
        var visitorPersonDetail = ENDPOINT + "/wisdom/visitor/reservation-detail" //得到访客详情
        /**
         * This lists the places a visitor can go, using the "list-area" path.
         */
        var visitorAreaList = ENDPOINT + "/wisdom/visitor/list-area"//得到访问地点列表
        /**
         * The invitation is submitted to "add-invitation", which is a different path from the one
         * that lists invitations.
         */
        var visitorSubmitInvite = ENDPOINT + "/wisdom/visitor/add-invitation"//提交邀请
        /**
         * Single approval and batch approval on the next line are two separate paths,
         * "approval-visitor" and "approval-visitors-batch".
         */
        var visitorApprove = ENDPOINT + "/wisdom/visitor/approval-visitor"//访客审批
        /**
         * This batch path differs from the single approval path only by the plural "visitors" and
         * the "-batch" suffix, so a typo here would send the call to the wrong operation.
         */
        var visitorApproveBatch = ENDPOINT + "/wisdom/visitor/approval-visitors-batch"//批量审批

        /********************************************** Visitor End **********************************************/
        //获取可分享的地址
        var visitorWechatShareUrl = "https://m.campus-app.example/v2/visitor/login?invitationId=%s"

        // 获取个人所属的年级与班级信息
        var userAuthGradeAndGroups = ENDPOINT + "/wisdom/user/auth-grades-groups"
        //获取老师权限内，本年级所有班级列表，以及没有班级的用户列表
        var getClassUserListNew = ENDPOINT + "/wisdom/user/get-class-user-list"

        //获取班级考勤 规则
        var getGroupMemberRule: String = ENDPOINT + "/wisdom/group/group-member-rule"
        //班级考勤获取人员列表
        var getGroupMemberRuleUserList: String = ENDPOINT + "/wisdom/group/group-user-list-page"
        //班级考勤修改人员
        var modifyGroupMemberRule: String = ENDPOINT + "/wisdom/group/modify-group-member-rule"

        //组织机构信息查询
        var getGradeAndClass: String = ENDPOINT + "/wisdom/group/grade-class-list"
        //用户标签查询
        var getUserLabelList: String = ENDPOINT + "/wisdom/group/user-label-list"

        //获取学生group列表
        var getClassStuList = ENDPOINT + "/wisdom/group/stu-group-list"

        //修改考勤信息
        var modifyAttendGroupInfo = ENDPOINT + "/wisdom/group/modify-group-v2"
        //获取考勤信息
        var GET_KQ_GROUP_INFO_V2 = ENDPOINT + "/wisdom/group/get-group-info-v2"
        //保存考勤信息
        var SAVE_KQ_GROUP_V2 = ENDPOINT + "/wisdom/group/save-group-v2"
        //查询教师
        var SEARCH_TCH_BY_KEY = ENDPOINT + "/user-data-v2/teacher-manage/get-teachers-by-keyword"
        ////////////////////////////////////////////////////学生档案 begin
        //获取班级所有学生
        val getPupilClassStudentList: String = ENDPOINT + "/wisdom/pupil/pupil-list"

        //上传学生照片接口
        val pupilStudentUploadPic: String = ENDPOINT + "/zuul/wisdom/pupil/upload-pic"

        //删除学生照片接口
        val pupilStudentDelPic: String = ENDPOINT + "/wisdom/pupil/delete-pic"
        ////////////////////////////////////////////////////学生档案 end

        ////////////////////////////////////////////////////请假 begin

        //审批请假的步骤

        // 保存全校设置
        val leaveSettingSave: String = ENDPOINT + "/wisdom/leave/school-set-save"

        // 获取全校设置
        val getLeaveSettingInfo: String = ENDPOINT + "/wisdom/leave/school-set-info"

        // 获取审批步骤列表
        val getLeaveApproveSettingInfo: String = ENDPOINT + "/wisdom/leave/approve-step-list-v2"

        // 获取步骤详情
        val getStepApproveSettingInfo: String = ENDPOINT + "/wisdom/leave/approve-step-info-v2"

        // 保存步骤
        val saveStepApproveSettingInfo: String = ENDPOINT + "/wisdom/leave/approve-step-set-v2"

        // 删除步骤
        val stepApproveSettingDel: String = ENDPOINT + "/wisdom/leave/approve-step-delete"

        //查看请假详情
        val getLeaveDetail: String = ENDPOINT + "/wisdom/leave/getLeaveDetail-v2"

        //提交请假
        val submitStudentLeave: String = ENDPOINT + "/wisdom/leave/student-leave-create"

        //终止假条
        val leavesStuTerminate: String = ENDPOINT + "/wisdom/leave/stu-leave-terminate"

        //获取还未待点名的学生列表
        val dormStudentLeaveList: String = ENDPOINT + "/wisdom/dorm/leave-stu-list"

        //请假点名
        val dormStudentLeaveCheck: String = ENDPOINT + "/wisdom/dorm/stu-leave-check"

        //学生刷卡详情
        val dormStudentAttendDetail: String = ENDPOINT + "/wisdom/dorm/get-stu-swipe-detail-v2"

        //根据学生id 获取学生所关联的卡
        val getCardList: String = ENDPOINT + "/wisdom/card/relation-card-list"
        //绑定学生所关联的卡
        val cardBinding: String = ENDPOINT + "/wisdom/card/relation-card-binding"
        //根据学生id 获取学生宿舍信息
        val getStuDormInfo: String = ENDPOINT + "/wisdom/leave/dorm-student-info"

        //删除学生绑定的关系
        val relationFaceRemove: String = ENDPOINT + "/wisdom/bg/relation-face-remove"

        ////////////////////////////////////////////////////请假 end
    }
}
