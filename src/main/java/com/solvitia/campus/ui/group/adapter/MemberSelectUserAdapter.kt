/*
 * Renders a three-level tree of grades, classes and students in one flat list, choosing the layout
 * from each item's itemType: 0 for a grade, 1 for a class, 2 for a student. convert casts the item
 * to the entity class that matches its type and hands it to one, two or three. For that reason the
 * itemType must agree with the entity's class, or the cast throws ClassCastException. Every row
 * registers its checkbox as a child click.
 */
package com.solvitia.campus.ui.group.adapter

import com.alex.library.adapter.base.BaseMultiItemQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.alex.library.adapter.base.entity.MultiItemEntity
import com.solvitia.campus.ui.group.entity.ClassEntity
import com.solvitia.campus.ui.group.entity.GradeEntity
import com.solvitia.campus.ui.group.entity.StudentEntity
import com.solvitia.nm.campus.R

class MemberSelectUserAdapter(data: MutableList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.attend_item_member_select_one)
        addItemType(1, R.layout.attend_item_member_select_two)
        addItemType(2, R.layout.attend_item_member_select_three)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        //一级，二级，三级
        when(item.itemType){
            0 -> {
                //一级 年级
                one(holder,item as GradeEntity)
            }
            1 -> {
                //二级 班级
                two(holder,item as ClassEntity)
            }
            2 -> {
                //三级 学生
                three(holder,item as StudentEntity)
            }
        }
        holder.addOnClickListener(R.id.check_box)
    }

    private fun one(helper: BaseViewHolder, item: GradeEntity) {
        helper.setText(R.id.name_tv, item.gradeName?:"")
        helper.setImageResource(R.id.check_box,if (item.isSelected) R.mipmap.attend_selector_press_icon else R.mipmap.attend_selector_normal_icon)
        // The arrow stays visible for grades; its image is the top icon when expanded and the
        // bottom icon when collapsed.
        helper.setGone(R.id.arrow_iv,true)
        helper.setImageResource(R.id.arrow_iv,if (item.isExpanded) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon)

    }

    private fun two(helper: BaseViewHolder, item: ClassEntity) {
        // For a class named A with studentCount 30, the row reads "A  (30人)".
        helper.setText(R.id.name_tv, item.className + "  (" + item.studentCount + "人)")
        helper.setImageResource(R.id.check_box,if (item.isSelected) R.mipmap.attend_selector_press_icon else R.mipmap.attend_selector_normal_icon)
        helper.setGone(R.id.arrow_iv,true)
        helper.setImageResource(R.id.arrow_iv,if (item.isExpanded) R.mipmap.i_arrow_item_top_icon else R.mipmap.i_arrow_item_bottom_icon)
    }

    private fun three(helper: BaseViewHolder, item: StudentEntity) {
        helper.setText(R.id.name_tv, item.userName?:"")
        helper.setImageResource(R.id.check_box,if (item.isSelected) R.mipmap.attend_selector_press_icon else R.mipmap.attend_selector_normal_icon)
        // Students are the last level, so their arrow is hidden.
        helper.setGone(R.id.arrow_iv,false)
    }


}
