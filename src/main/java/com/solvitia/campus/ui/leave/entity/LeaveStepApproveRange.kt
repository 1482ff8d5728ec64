/*
 * Declares no members; everything it has comes from BaseData.
 */
package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

class LeaveStepApproveRange : BaseData() {
}
