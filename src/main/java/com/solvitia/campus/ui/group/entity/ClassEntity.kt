/*
 * Class row for a multi-type list, holding its grade, student count and optional student rows.
 */
package com.solvitia.campus.ui.group.entity

import com.alex.library.adapter.base.entity.MultiItemEntity
import com.solvitia.campus.entity.BaseData

public class ClassEntity
    (
    var gradeId: Int,
    var gradeName: String,
    var classId: Int,
    var className: String,
    var studentCount: Int,
    var stuList: List<StudentEntity>? = null,
    var isSelected: Boolean,
    var isExpanded: Boolean
) : BaseData(), MultiItemEntity {
    // Type 1 marks class rows, between grade rows (0) and student rows (2).
    override fun getItemType(): Int {
        return 1
    }
}
