/*
 * Pairs a branch id with a mutable, non-null branch name.
 */
package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

class SchoolBranch(var branchId: Int, branchName: String) : BaseData() {
    var branchName = branchName

}
