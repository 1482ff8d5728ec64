/*
 * Binds each group row of a two-level selection list: an avatar picked by the student flag, the
 * group name, a three-state checkbox and a nested member list that can be expanded. Each row's
 * selection flags, expanded flag and cached members are read from and written to the host
 * activity's mTeacherList at the same position, so setContext must come before any bind and that
 * list must line up with this adapter's data. Clicks go to the lambdas passed to the three
 * setters, which must all be called before the first click. On the first expand, members are
 * fetched by a JSON POST, marked selected from the group's state, then shown and cached.
 */
package com.solvitia.nm.campus.adapter.teacher

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.ApproveAddressBookActivity
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity
import com.solvitia.nm.campus.entity.teacher.GroupUserListEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp
import java.io.IOException

class AttendanceSchoolLeaveAdapter(data: ArrayList<AuthGroupEntity>?) :
    BaseQuickAdapter<AuthGroupEntity, BaseViewHolder>(R.layout.item_school_ask_leave, data) {

    /**
     * Receives the member's position in the nested list, then this group row's position.
     */
    private lateinit var innerListener: (Int, Int) -> Unit
    /**
     * Passed to each member adapter when it is created in convert, and hides the group checkbox; a
     * change only reaches rows bound afterwards.
     */
    var isLocker = false
    private lateinit var outterListener: (Int) -> Unit
    private lateinit var outterCheckBoxListener: (Int) -> Unit
    lateinit var mActivity: ApproveAddressBookActivity
    var mStudentFlag: Boolean = false

    fun isLocker(isLocker: Boolean) {
        this.isLocker = isLocker
    }

    fun setOutterClickListener(outterListener: (position: Int) -> Unit) {
        this.outterListener = outterListener
    }

    fun setOutterCheckBoxListener(outterCheckBoxListener: (position: Int) -> Unit) {
        this.outterCheckBoxListener = outterCheckBoxListener
    }

    fun setInnerClickListener(innerListener: (position: Int, adapterPosition: Int) -> Unit) {
        this.innerListener = innerListener
    }

    override fun convert(helper: BaseViewHolder, item: AuthGroupEntity?) {
        val ivClassAvater = helper.getView<ImageView>(R.id.iv_class_avater)
        if (mStudentFlag) {
            Glide.with(mActivity).load(R.drawable.icon_classmate_avater).into(ivClassAvater)
        } else {
            Glide.with(mActivity).load(R.drawable.icon_school_avater).into(ivClassAvater)
        }
        helper.setText(R.id.tv_class_name, item?.groupName)
        val ivRightArrow = helper.getView<ImageView>(R.id.iv_right_arrow)
        val ivCheckbox = helper.getView<ImageView>(R.id.iv_checkbox)
        val clClassContainer = helper.getView<ConstraintLayout>(R.id.cl_class_container)
        val rvItemContainer = helper.getView<RecyclerView>(R.id.rv_student_container)
        // A new member adapter is built on every bind from the cached members, which stay null
        // until a first expand's request succeeds.
        val mStudentAdapter = AttendanceSchoolMemberAdapter(item?.outterUnitList)
        mStudentAdapter.isLocker(isLocker)
        // 部分选中
        if (mActivity.mTeacherList[helper.adapterPosition]!!.outPartSelectedFlag) {
            // convert runs on the main thread, where runOnUiThread runs the block at once, so
            // these loads keep their order.
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_checkbox_part_selected)
                    .into(ivCheckbox)
            }
        } else {
            // 全部未选中
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_checkbox_unselected)
                    .into(ivCheckbox)
            }
        }
        // 全部选中
        if (mActivity.mTeacherList[helper.adapterPosition]!!.outAllSelectedFlag) {
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_checkbox_selected)
                    .into(ivCheckbox)
            }
        }
        ivCheckbox.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it stays right
            // after rows move.
            outterCheckBoxListener(helper.adapterPosition)
        }
        if (isLocker) {
            ivCheckbox.visibility = View.GONE
        } else {
            ivCheckbox.visibility = View.VISIBLE
        }
        mActivity.runOnUiThread {
            rvItemContainer.layoutManager =
                MyLinearLayoutManager(rvItemContainer.context, RecyclerView.VERTICAL, false)
            rvItemContainer.adapter = mStudentAdapter
            rvItemContainer.isNestedScrollingEnabled = false
        }
        // A member click reports its own position plus this row's current position.
        mStudentAdapter.setClickListener { adapterPosition ->
            innerListener(adapterPosition, helper.adapterPosition)
        }
        // 是否展开详情
        if (mActivity.mTeacherList[helper.adapterPosition]!!.outerFlag == true) {
            rvItemContainer.visibility = View.VISIBLE
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_arrow_expand)
                    .into(ivRightArrow)
            }
        } else {
            rvItemContainer.visibility = View.GONE
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_arrow_fold)
                    .into(ivRightArrow)
            }
        }
        clClassContainer.setOnClickListener {
            // The outer listener runs before the flag is flipped, so it sees the old expanded
            // state.
            outterListener(helper.adapterPosition)
            mActivity.mTeacherList[helper.adapterPosition]!!.outerFlag =
                !(mActivity.mTeacherList[helper.adapterPosition]!!.outerFlag)
            // The visibility follows item.outerFlag, which reflects the flip just made when item
            // is the same object as the activity's entry.
            if (item?.outerFlag == true) {
                rvItemContainer.visibility = View.VISIBLE
                mActivity.runOnUiThread {
                    Glide.with(mActivity)
                        .load(R.drawable.icon_arrow_expand)
                        .into(ivRightArrow)
                }
            } else {
                rvItemContainer.visibility = View.GONE
                mActivity.runOnUiThread {
                    Glide.with(mActivity)
                        .load(R.drawable.icon_arrow_fold)
                        .into(ivRightArrow)
                }
            }
            // 懒加载获取学生列表
            val userListEntity = GroupUserListEntity()
            val unit = GroupUserListEntity.UnitListDTO()
            userListEntity.unitList = arrayListOf()
            unit.groupId = item?.groupId
            unit.groupType = item?.groupType
            unit.userType = item?.userType
            userListEntity.unitList.add(unit)
            val json = Gson().toJson(userListEntity)
            // The group is captured now, so the callback updates this group even if the row is
            // rebound to another one meanwhile.
            val group = mActivity.mTeacherList[helper.adapterPosition]!!
            // While no members are cached, every click on the row sends a request, whether it
            // expands or collapses.
            if (mActivity.mTeacherList[helper.adapterPosition]!!.outterUnitList == null) {
                RxHttp.postJson(AttendanceConstant.GET_GROUP_USER_LIST)
                    .addAll(json)
                    .setOkClient(RxHttpUtils.getOkHttpClient())
                    .newCall()
                    .enqueue(object : Callback {
                        // On failure nothing is cached, so the next click on the row asks again.
                        override fun onFailure(call: Call, e: IOException) {
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // A non-success response is closed and ignored, leaving the cache
                            // empty.
                            if (!response.isSuccessful) {
                                response.close()
                                return
                            }
                            val respString = response.body?.string()
                            val type = object : TypeToken<ArrayList<ClassUserEntity?>?>() {}.type
                            val itemData: ArrayList<ClassUserEntity>? = Gson().fromJson(respString, type)
                            // Only the first element's persons are used; an empty reply or null
                            // persons returns with nothing shown or cached.
                            if (itemData.isNullOrEmpty() || itemData[0].persons == null) return
                            // 判断选中受影响的元素
                            // 全部选中
                            if (group.outAllSelectedFlag) {
                                for (index in 0 until itemData[0].persons.size) {
                                    itemData[0].persons[index].innerSelected = true // 全部选中
                                }
                            } else {
                                if (itemData[0].persons != null && itemData[0].persons.size > 0) {
                                    for (index in 0 until itemData[0].persons.size) {
                                        itemData[0].persons[index].innerSelected = false //全部取消
                                    }
                                }
                            }


                            // The OkHttp callback runs off the main thread, so the adapter update
                            // and the cache write are posted to it.
                            mActivity.runOnUiThread {
                                mStudentAdapter.setNewData(itemData[0].persons)
                                // A position of -1 means the row is no longer bound, and then the
                                // members are shown but not cached.
                                if (helper.adapterPosition != -1) {
                                    // Caching the members in the activity's list, on the main thread
                                    // where it is read, makes later expands of this group skip the
                                    // request, and later binds build the member adapter from it.
                                    group.outterUnitList = arrayListOf()
                                    group.outterUnitList.addAll(itemData[0].persons)
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Must be called before the first bind, since convert reads the activity's list and loads
     * images with it.
     */
    fun setContext(activity: ApproveAddressBookActivity) {
        this.mActivity = activity
    }

    /**
     * Selects the classmate avatar over the school avatar for every row bound afterwards.
     */
    fun setStudentFlag(studentFlag: Boolean) {
        this.mStudentFlag = studentFlag
    }


}
