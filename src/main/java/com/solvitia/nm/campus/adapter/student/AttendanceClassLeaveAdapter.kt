/*
 * Shows a list of classes, each row holding a nested student list that expands or collapses when
 * the class header is tapped. The expansion state lives in the host activity's mStudentList and is
 * read by adapter position, so that list must match this adapter's data in order and size.
 * setContext and both listener setters must run before binding and tapping, because reading an
 * unset lateinit field throws. A student tap reports the student position and the class position
 * through the inner listener. A header tap reports the class position through the outer listener
 * before the flag flips.
 */
package com.solvitia.nm.campus.adapter.student

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.presence.StudentAddressBookActivity
import com.solvitia.nm.campus.entity.student.AuthStudentEntity
import com.solvitia.nm.campus.entity.teacher.GroupUserListEntity
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

class AttendanceClassLeaveAdapter(message: ArrayList<AuthStudentEntity?>?) :
    BaseQuickAdapter<AuthStudentEntity, BaseViewHolder>(
        R.layout.item_student_mate_ask_leave, message
    ) {
    private lateinit var outterListener: (Int) -> Unit
    private lateinit var innerListener: (Int, Int) -> Unit
    lateinit var mActivity: StudentAddressBookActivity
    fun setOutterClickListener(outterListener: (Int) -> Unit) {
        this.outterListener = outterListener
    }
    fun setInnerClickListener(innerListener: (Int, Int) -> Unit) {
        this.innerListener = innerListener
    }
    override fun convert(helper: BaseViewHolder, item: AuthStudentEntity?) {
        // 班级名称
        helper.setText(R.id.tv_class_name, item?.groupName)
        // 折叠/展开图标
        val icCollategory = helper.getView<View>(R.id.iv_right_arrow)
        // 班级item容器
        val llContainer = helper.getView<ConstraintLayout>(R.id.cl_class_container)
        // 下层列表
        val rvItemContainer = helper.getView<RecyclerView>(R.id.rv_student_container)
        // 学生列表 adapter
        val mStudentAdapter = AttendanceStudentLeaveAdapter(item?.persons)

        // A new student adapter and layout manager are attached on each bind, so a recycled row
        // never keeps the previous class's students. Activity.runOnUiThread runs the block at once
        // when called on the UI thread.
        mActivity.runOnUiThread {
            rvItemContainer.layoutManager =
                MyLinearLayoutManager(rvItemContainer.context, RecyclerView.VERTICAL, false)
            rvItemContainer.adapter = mStudentAdapter
            rvItemContainer.isNestedScrollingEnabled = false
        }
        // The student adapter reports only its own row index, so the class row's position is added
        // here to tell the two levels apart.
        mStudentAdapter.setClickListener { position: Int ->
            innerListener.invoke(position, helper.adapterPosition)
        }

        // The initial state is set on bind. An outerFlag of true shows the students and
        // icon_arrow_expand; false or null hides them and shows icon_arrow_fold.
        if (mActivity.mStudentList[helper.adapterPosition].outerFlag == true) {
            rvItemContainer.visibility = View.VISIBLE
            mActivity.runOnUiThread {
                Glide.with(mActivity).load(R.drawable.icon_arrow_expand)
                    .into(icCollategory as ImageView)
            }
        } else {
            rvItemContainer.visibility = View.GONE
            mActivity.runOnUiThread {
                Glide.with(mActivity).load(R.drawable.icon_arrow_fold)
                    .into(icCollategory as ImageView)
            }
        }

        llContainer.setOnClickListener {
            // The outer listener runs before the flag is toggled, so it sees the state from before
            // the tap.
            outterListener.invoke(helper.adapterPosition)
            // outerFlag must be non-null here, because !! throws on null; the branch below then
            // decides visibility from item's own outerFlag.
            mActivity.mStudentList[helper.adapterPosition].outerFlag = !mActivity.mStudentList[helper.adapterPosition].outerFlag!!
            if (item?.outerFlag == true) {
                rvItemContainer.visibility = View.VISIBLE
                mActivity.runOnUiThread {
                    Glide.with(mActivity).load(R.drawable.icon_arrow_expand)
                        .into(icCollategory as ImageView)
                }
            } else {
                rvItemContainer.visibility = View.GONE
                mActivity.runOnUiThread {
                    Glide.with(mActivity).load(R.drawable.icon_arrow_fold)
                        .into(icCollategory as ImageView)
                }
            }

            val IUnit = GroupUserListEntity();
            val unitListDTO = GroupUserListEntity.UnitListDTO();
            IUnit.unitList = java.util.ArrayList<GroupUserListEntity.UnitListDTO>()
            unitListDTO.groupId = item?.groupId
            unitListDTO.userType = 1
            IUnit.unitList.add(unitListDTO)
            Gson().toJson(IUnit)
        }
    }


    /**
     * 设置Context
     *
     * @param activity
     */
    fun setContext(activity: StudentAddressBookActivity) {
        this.mActivity = activity
    }


}
