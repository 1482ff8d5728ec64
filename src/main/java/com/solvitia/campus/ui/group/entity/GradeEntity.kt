/*
 * Grade row for a multi-type list, holding its optional class rows and selection and expansion
 * flags.
 */
package com.solvitia.campus.ui.group.entity

import com.alex.library.adapter.base.entity.MultiItemEntity
import com.solvitia.campus.entity.BaseData

public class GradeEntity(
    var gradeId: Int,
    var gradeName: String,
    var groupList: List<ClassEntity>? = null,
    var isSelected: Boolean,
    var isExpanded: Boolean
) : BaseData(), MultiItemEntity {

    /**
     * Type 0 marks grade rows.
     */
    override fun getItemType(): Int {
        return 0
    }

}
