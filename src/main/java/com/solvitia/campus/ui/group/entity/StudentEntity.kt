/*
 * Student row for a multi-type list, naming its user, class, grade and label, with a selection
 * flag.
 */
package com.solvitia.campus.ui.group.entity

import com.alex.library.adapter.base.entity.MultiItemEntity
import com.solvitia.campus.entity.BaseData

public class StudentEntity(
    var gradeId: Int,
    var labelId: Int,
    var labelName: String,
    var userId: Int,
    var userName: String,
    var classId: Int,
    var className: String,
    var isSelected: Boolean
) : BaseData(), MultiItemEntity {
    /**
     * Type 2 marks student rows.
     */
    override fun getItemType(): Int {
        return 2
    }


}
