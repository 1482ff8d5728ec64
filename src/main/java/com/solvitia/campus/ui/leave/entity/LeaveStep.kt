/*
 * Pairs a step number with an optional name defaulting to null.
 */
package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

class LeaveStep(
        var step: Int,
        var stepName: String? = null
) : BaseData() {
}
