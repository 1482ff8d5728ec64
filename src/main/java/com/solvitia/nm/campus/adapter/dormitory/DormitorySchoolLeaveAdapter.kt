/*
 * Binds each group row of a dormitory address book: an avatar picked by the student flag, the
 * group name, a three-state checkbox and a nested member list that can be expanded. Row state
 * lives in the host activity's mTeacherList and is read by adapter position, so that list must
 * stay in step with this adapter's data. The host must call setContext and all three listener
 * setters before rows bind or are clicked, or the lateinit fields throw. Clicking a row whose
 * cached member list is null posts the group's ids as JSON, then fills the nested adapter and
 * caches the returned persons on the group entry.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.dormitory.DormitoryAddressBookActivity
import com.solvitia.nm.campus.adapter.teacher.AttendanceSchoolMemberAdapter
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
import java.util.ArrayList

class DormitorySchoolLeaveAdapter(data: ArrayList<AuthGroupEntity>?) :
    BaseQuickAdapter<AuthGroupEntity, BaseViewHolder>(R.layout.item_dorm_leave, data) {
    /**
     * Supplies the Glide context, the UI thread and mTeacherList; it must be set through
     * setContext before the first bind.
     */
    lateinit var mActivity: DormitoryAddressBookActivity
    /**
     * The row callbacks receive the row's adapter position as read at click time.
     */
    private lateinit var outterListener: (Int) -> Unit
    private lateinit var outterCheckBoxListener: (Int) -> Unit
    /**
     * Receives the member index first and the row position second.
     */
    private lateinit var innerListener: (Int, Int) -> Unit
    /**
     * True shows the classmate avatar on every row; false shows the school avatar.
     */
    var mStudentFlag: Boolean = false

    fun setOutterClickListener(outterListener: (Int) -> Unit) {
        this.outterListener = outterListener
    }

    fun setOutterCheckBoxListener(outterCheckBoxListener: (Int) -> Unit) {
        this.outterCheckBoxListener = outterCheckBoxListener
    }

    fun setInnerClickListener(innerListener: (Int, Int) -> Unit) {
        this.innerListener = innerListener
    }

    override fun convert(helper: BaseViewHolder, item: AuthGroupEntity?) {
        val mStudentAvater = helper.getView<ImageView>(R.id.iv_class_avater)
        if (mStudentFlag) {
            Glide.with(mActivity)
                .load(R.drawable.icon_classmate_avater)
                .into(mStudentAvater)
        } else {
            Glide.with(mActivity)
                .load(R.drawable.icon_school_avater)
                .into(mStudentAvater)
        }
        helper.setText(R.id.tv_class_name, item?.groupName)

        val mRightArrowView = helper.getView<ImageView>(R.id.iv_right_arrow)
        val mCheckBox = helper.getView<ImageView>(R.id.iv_checkbox)
        val mClassContainer = helper.getView<ConstraintLayout>(R.id.cl_class_container)
        val mRecyclerView = helper.getView<RecyclerView>(R.id.rv_student_container)
        // A new nested adapter is built on every bind from the cached member list, which stays
        // null until a fetch succeeds.
        val mStudentAdapter = AttendanceSchoolMemberAdapter(item?.outterUnitList)
        // The all-selected check runs after this one, so when both flags are set the all-selected
        // image loads last and replaces the part-selected image.
        if (mActivity.mTeacherList.get(helper.adapterPosition).outPartSelectedFlag) {
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_checkbox_part_selected)
                    .into(mCheckBox)
            }

        } else {
            mActivity.runOnUiThread {
                //全不选
                Glide.with(mActivity)
                    .load(R.drawable.icon_checkbox_unselected)
                    .into(mCheckBox)
            }

        }
        if (mActivity.mTeacherList.get(helper.adapterPosition).outAllSelectedFlag) {//全选
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_checkbox_selected)
                    .into(mCheckBox)
            }
        }

        // This adapter does not change selection flags itself; the host callback does, and the
        // checkbox shows the change on the next bind.
        mCheckBox.setOnClickListener {
            outterCheckBoxListener.invoke(helper.adapterPosition)
        }

        mActivity.runOnUiThread {
            // With nested scrolling off, the inner list does not scroll on its own and moves with
            // the outer list.
            mRecyclerView.layoutManager = MyLinearLayoutManager(
                mRecyclerView.getContext(),
                LinearLayout.VERTICAL,
                false
            )
            mRecyclerView.setAdapter(mStudentAdapter)
            mRecyclerView.setNestedScrollingEnabled(false)

        }
        mStudentAdapter.setClickListener {
            innerListener.invoke(it, helper.adapterPosition)
        }

        // Visibility and the arrow follow the stored outerFlag, so a recycled view shows this
        // row's saved expanded state.
        if (mActivity.mTeacherList.get(helper.adapterPosition).outerFlag == true) {
            mRecyclerView.visibility = View.VISIBLE
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_arrow_expand)
                    .into(mRightArrowView)
            }
        } else {
            mRecyclerView.visibility = View.GONE
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_arrow_fold)
                    .into(mRightArrowView)
            }
        }

        // The host callback runs before the flag is toggled, so it sees the state from before the
        // click.
        mClassContainer.setOnClickListener {
            outterListener.invoke(helper.adapterPosition)
            mActivity.mTeacherList.get(helper.adapterPosition).outerFlag =
                !mActivity.mTeacherList.get(helper.adapterPosition).outerFlag
            // The item's flag is read after the toggle to choose the new visibility and arrow.
            if (item?.outerFlag == true) {
                mRecyclerView.visibility = View.VISIBLE
                mActivity.runOnUiThread {
                    Glide.with(mActivity)
                        .load(R.drawable.icon_arrow_expand)
                        .into(mRightArrowView)
                }
            } else {
                mRecyclerView.visibility = View.GONE
                mActivity.runOnUiThread {
                    Glide.with(mActivity)
                        .load(R.drawable.icon_arrow_fold)
                        .into(mRightArrowView)
                }
            }
            //获取班级
            val groupUserListEntity = GroupUserListEntity()
            // The request body holds a unit list with exactly one unit, which carries this group's
            // id, group type and user type.
            val unitListDTO = GroupUserListEntity.UnitListDTO()
            groupUserListEntity.unitList = ArrayList()
            unitListDTO.groupId = item?.groupId
            unitListDTO.groupType = item?.groupType
            unitListDTO.userType = item?.userType
            groupUserListEntity.unitList.add(unitListDTO)
            val groupUserListString = Gson().toJson(groupUserListEntity)
            // While the cache is null, every click refires the request, whether it expands or
            // collapses the row.
            if (mActivity.mTeacherList.get(helper.adapterPosition).outterUnitList == null) {
                RxHttp.postJson(AttendanceConstant.GET_GROUP_USER_LIST)
                    .addAll(groupUserListString)
                    .setOkClient(RxHttpUtils.getOkHttpClient())
                    .newCall()
                    .enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                        }

                        override fun onResponse(call: Call, response: Response) {
                            // An unparseable body becomes null and is treated like an empty list,
                            // so the callback returns without touching the UI or the cache.
                            val itemData: ArrayList<ClassUserEntity>? = try {
                                Gson().fromJson(
                                    response.body?.string(),
                                    object : TypeToken<ArrayList<ClassUserEntity>>() {}.type
                                )
                            } catch (e: JsonParseException) {
                                null
                            }
                            if (!response.isSuccessful || itemData.isNullOrEmpty()) {
                                return
                            }
                            // The match is by identity, so the index is found only if this exact
                            // item object is still in the data.
                            val position = data.indexOfFirst { it === item }
                            // The members take on the group's all-selected state: all are marked
                            // selected when the group is fully selected, and otherwise all are
                            // cleared.
                            if (position != -1 && mActivity.mTeacherList.get(position).outAllSelectedFlag) {
                                for (index in 0 until (itemData[0].persons?.size ?: 0)) {
                                    itemData[0].persons[index].innerSelected = true
                                }
                            } else {
                                if (itemData[0].persons != null && itemData[0].persons.size > 0) {
                                    for (index in 0 until itemData[0].persons.size) {
                                        itemData[0].persons[index].innerSelected = false
                                    }
                                }
                            }

                            // OkHttp runs this callback off the main thread, so the list swap is
                            // posted to the UI thread.
                            mActivity.runOnUiThread {
                                mStudentAdapter.setNewData(itemData[0].persons)
                            }
                            // The row may have been removed or rebound by the time the response
                            // arrives, so the group's current index is used. -1 skips writing the cache.
                            if (position != -1) {
                                // Only the first returned entry's persons are cached, in a new
                                // list, so later clicks on this row skip the request.
                                mActivity.mTeacherList.get(position).outterUnitList =
                                    ArrayList()
                                if (itemData[0].persons != null) {
                                    mActivity.mTeacherList.get(position).outterUnitList.addAll(
                                        itemData[0].persons
                                    )
                                }
                            }
                        }

                    })
            }
        }
    }


    /**
     * Must run before the first bind, because convert reads mActivity straight away.
     */
    fun setContext(activity: DormitoryAddressBookActivity) {
        mActivity = activity
    }

    /**
     * Takes effect for rows bound after the call.
     */
    fun setStudentFlag(studentFlag: Boolean) {
        mStudentFlag = studentFlag
    }
}
