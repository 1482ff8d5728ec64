/*
 * Holds the current user's attendance roles and module permissions in two maps, which initData
 * fills and the query methods read. One shared instance is reached through the companion, whose
 * strings are module keys for getModuleAuth. Role checks only test whether a role code is present,
 * never the role's contents.
 */
package com.solvitia.campus.base

import com.solvitia.campus.entity.AttendAuthData
import com.solvitia.campus.entity.AttendAuthModule
import com.solvitia.campus.entity.AttendAuthRole

class AttendAuthUtil {
    private val roleMap = HashMap<String, AttendAuthRole>()
    private val moduleMap = HashMap<String, Boolean>()

    companion object {
        // Lazy mode NONE creates the instance without any locking.
        val instance: AttendAuthUtil by lazy(LazyThreadSafetyMode.NONE) {
            AttendAuthUtil()
        }

        /*考勤记录*/
        var attRecordData = "attRecordData"
        //白名单设置
        var attUserGroupSettings = "attUserGroupSettings"
        //班主任审批设置
        var teacherApprovalSettings = "teacherApprovalSettings"
        //考勤记录导出
        var attRecordExport = "attRecordExport"
        //学生设置规则
        var studentAttDataSettings = "attRecordData"
        //老师设置规则
        var teacherAttDataSettings = "teacherAttDataSettings"
    }

    fun initData(data: AttendAuthData) {
        // Cleared first so roles or modules from an earlier call do not survive; within one call a
        // repeated code overwrites the earlier entry.
        clearAllData()
        val roles = data.roles
        val modules = data.modules
        roles.forEach {
            roleMap[it.roleCode] = it
        }
        modules.forEach {
            moduleMap[it.moduleCode] = it.authFlag
        }
    }

    /**
     * 如果有一个班主任就算是 班主任
     */
    fun isMaster(): Boolean {
        val classMaster = roleMap["classMaster"]
        val deputyMaster = roleMap["deputyMaster"]
        return classMaster != null || deputyMaster != null
    }

    fun isAdmin(): Boolean {
        return roleMap["schoolMaster"] != null
    }

    fun isAdminAndBranch(): Boolean {
        val isAdmin = roleMap["schoolMaster"]
        val isBranch = roleMap["branchSchoolMaster"]
        return isAdmin != null || isBranch != null
    }

    fun isGradeMaster(): Boolean {
        return roleMap["gradeMaster"] != null
    }

    fun isSubTeacher(): Boolean {
        return roleMap["subjectTeacher"] != null
    }

    /**
     * 普通老师
     */
    fun isNormalTeacher(): Boolean {
        // True when none of the school, branch, grade, class or deputy master roles is present, so
        // a user holding only subjectTeacher, or no role at all, counts as a normal teacher.
        return !isAdminAndBranch() && !isGradeMaster() && !isMaster()
    }

    /**
     * 根据key获取用户的角色信息
     */
    fun getRole(role: String): AttendAuthRole? {
        return roleMap[role]
    }

    /**
     * 是否具备某个模块的权限
     */
    fun getModuleAuth(module: String): Boolean {
        // An absent module gives null, which does not equal true, so unknown modules read as no
        // permission.
        return moduleMap[module] == true
    }

    fun clearAllData() {
        roleMap.clear()
        moduleMap.clear()
    }
}
