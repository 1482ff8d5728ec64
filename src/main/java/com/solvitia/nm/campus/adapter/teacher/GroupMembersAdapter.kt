/*
 * Binds each row of a selectable group list: a header with avatar, name, checkbox and expand
 * arrow, plus a nested list of the group's members. Per-row state (partial and full selection
 * flags, the expanded flag and cached members) is not kept here but in the activity's
 * mTeacherList, read by adapter position. setContext must run before the first bind, and the three
 * listener setters before the first click, since those fields are lateinit. Clicking a header
 * notifies the outer listener and toggles expansion. While the group has no cached members, the
 * click also posts the group's id, type and user type as JSON, then shows the returned persons and
 * caches them.
 */
package com.solvitia.nm.campus.adapter.teacher

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.GroupMembersActivity
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity
import com.solvitia.nm.campus.entity.teacher.GroupUserListEntity
import com.solvitia.nm.campus.entity.teacher.GroupUserListEntity.UnitListDTO
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp
import java.io.IOException

/**
 * 分组及组内成员选择列表
 */
class GroupMembersAdapter(data: ArrayList<AuthGroupEntity>?) :
    BaseQuickAdapter<AuthGroupEntity, BaseViewHolder>(R.layout.item_school_ask_leave,data) {


    /**
     * Invoked with the row's adapter position on a header click, before the expanded flag is
     * toggled.
     */
    private lateinit var outterListener: (outterPosition:Int) -> Unit
    fun setOutterClickListener(listener : (outterPosition: Int) -> Unit){
        this.outterListener = listener
    }


    /**
     * Invoked with the row position when the checkbox icon is tapped; this adapter changes no
     * selection flag itself, so the listener decides the new state.
     */
    private lateinit var outterCheckBoxListener: (outterPosition: Int) -> Unit
    fun setOutterCheckBoxListener(listener: (outterPosition: Int) -> Unit){
        this.outterCheckBoxListener = listener
    }


    /**
     * Receives the index reported by the nested member adapter plus the enclosing row's position.
     */
    private lateinit var innerListener : (innerPosition: Int, outterPosition: Int) -> Unit
    fun setInnerClickListener(listener: (innerPosition: Int, outterPosition: Int) -> Unit){
        this.innerListener = listener
    }

    /**
     * Provides mTeacherList and runOnUiThread; assigned through setContext.
     */
    lateinit var mActivity: GroupMembersActivity
    /**
     * True selects the classmate avatar, false the school avatar.
     */
    var mStudentFlag: Boolean = false
    override fun convert(helper: BaseViewHolder, item: AuthGroupEntity?) {
        val ivClassAvater: ImageView? = helper.getView(R.id.iv_class_avater)
        if (mStudentFlag){
            Glide.with(mActivity!!).load(R.drawable.icon_classmate_avater).into(ivClassAvater!!)
        }else{
            Glide.with(mActivity!!).load(R.drawable.icon_school_avater).into(ivClassAvater!!)
        }
        helper.setText(R.id.tv_class_name,item?.groupName)
        val ivRightArrow = helper.getView<View>(R.id.iv_right_arrow)
        val ivCheckbox = helper.getView<View>(R.id.iv_checkbox)
        val clContainer = helper.getView<ConstraintLayout>(R.id.cl_class_container)
        val rvItemContainer = helper.getView<View>(R.id.rv_student_container)
        // A fresh member adapter per bind, seeded with the group's cached members, which stay null
        // until the first successful fetch.
        var mStudentAdapter = AttendanceSchoolMemberAdapter(item?.outterUnitList)
        // Needs mTeacherList to stay index-aligned with this adapter's data and the holder to have
        // a valid position.
        val outPartSelectedFlag = mActivity!!.mTeacherList!![helper.adapterPosition].outPartSelectedFlag
        if (outPartSelectedFlag){
            mActivity!!.runOnUiThread {
                Glide.with(mActivity!!).load(R.drawable.icon_checkbox_part_selected).into(ivCheckbox as ImageView)
            }
        }else{
            mActivity!!.runOnUiThread {
                Glide.with(mActivity!!).load(R.drawable.icon_checkbox_unselected).into(ivCheckbox as ImageView)
            }
        }
        // Applied after the partial icon, so a row with both flags shows the full check; with
        // neither flag set it keeps the unselected icon.
        val outAllSelectedFlag = mActivity!!.mTeacherList!![helper.adapterPosition].outAllSelectedFlag
        if (outAllSelectedFlag){
            mActivity!!.runOnUiThread {
                Glide.with(mActivity!!).load(R.drawable.icon_checkbox_selected).into(ivCheckbox as ImageView)
            }
        }
        ivCheckbox.setOnClickListener {
            outterCheckBoxListener.invoke(
                helper.adapterPosition
            )
        }
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer one.
        mActivity!!.runOnUiThread {
            (rvItemContainer as RecyclerView).apply {
                layoutManager = MyLinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
                adapter = mStudentAdapter
                isNestedScrollingEnabled = false
            }
        }

        // The row position is read when the member is clicked, not when the row was bound.
        mStudentAdapter.setClickListener {
            innerListener.invoke(it,
                helper.adapterPosition
            )
        }
        // Expansion is restored from the activity list on every bind, because holders are reused
        // across rows.
        if (mActivity!!.mTeacherList!![helper.adapterPosition].outerFlag == true){
            rvItemContainer.visibility = View.VISIBLE
            mActivity!!.runOnUiThread {
                Glide.with(mActivity!!).load(R.drawable.icon_arrow_expand).into(ivRightArrow as ImageView)
            }
        }else{
            rvItemContainer.visibility = View.GONE
            mActivity!!.runOnUiThread {
                Glide.with(mActivity!!).load(R.drawable.icon_arrow_fold).into(ivRightArrow as ImageView)
            }

        }
        clContainer.setOnClickListener {
            outterListener.invoke(
                helper.adapterPosition
            )
            // The toggle is stored in the activity list so that it survives rebinding.
            mActivity!!.mTeacherList!![helper.adapterPosition].outerFlag = !mActivity!!.mTeacherList!![helper.adapterPosition].outerFlag
            if (item?.outerFlag == true){
                rvItemContainer.visibility = View.VISIBLE
                mActivity!!.runOnUiThread {
                    Glide.with(mActivity!!).load(R.drawable.icon_arrow_expand).into(ivRightArrow as ImageView)
                }
            }else{
                rvItemContainer.visibility = View.GONE
                mActivity!!.runOnUiThread {
                    Glide.with(mActivity!!).load(R.drawable.icon_arrow_fold).into(ivRightArrow as ImageView)
                }
            }

            // Request body: a single unit carrying the group's id, type and user type, serialized
            // with Gson.
            val groupUserListEntity = GroupUserListEntity()
            val unitListDTO = UnitListDTO()
            groupUserListEntity.unitList = ArrayList<UnitListDTO>()
            unitListDTO.groupId = item?.groupId
            unitListDTO.groupType = item?.groupType
            unitListDTO.userType = item?.userType
            groupUserListEntity.unitList.add(unitListDTO)
            val toJson = Gson().toJson(groupUserListEntity)
            // Captured now because the callback runs later on an OkHttp thread, when the holder
            // may already show another row.
            val clickPosition = helper.adapterPosition
            // Once members are cached, later clicks only toggle visibility and send no request.
            if (mActivity.mTeacherList!![helper.adapterPosition].outterUnitList==null){
                RxHttp.postJson(AttendanceConstant.GET_GROUP_USER_LIST)
                    .addAll(toJson)
                    .setOkClient(RxHttpUtils.getOkHttpClient())
                    .newCall()
                    .enqueue(object : Callback {
                        // A failure leaves outterUnitList null, so the next header click sends the
                        // request again.
                        override fun onFailure(call: Call, e: IOException) {

                        }
                        override fun onResponse(call: Call, response: Response) {
                            // Non-success responses close the body and cache nothing.
                            if (!response.isSuccessful) {
                                response.close()
                                return
                            }
                            // The body is a JSON array of ClassUserEntity, and only the first
                            // element's persons are used.
                            val respString = response.body?.string()
                            val itemData = Gson().fromJson<ArrayList<ClassUserEntity>>(
                                respString,
                                object : TypeToken<ArrayList<ClassUserEntity?>?>() {}.type
                            )
                            // An empty array or missing persons returns without caching, so the
                            // next click retries.
                            if (itemData.isNullOrEmpty() || itemData[0].persons == null) return

                            // Members inherit the group's full selection: if outAllSelectedFlag is
                            // true, each fetched person gets innerSelected true; otherwise all get
                            // false, including members of partially selected groups.
                            val outAllSelected = mActivity!!.mTeacherList!![clickPosition].outAllSelectedFlag
                            if (outAllSelected){
                                for (d in itemData!![0].persons.indices){
                                    itemData!![0].persons[d].innerSelected = true
                                }
                            }else{
                                if (itemData!![0].persons != null && itemData?.get(0)?.persons?.size!! > 0) {
                                    for (j in itemData!![0].persons.indices) {
                                        itemData!![0].persons[j].innerSelected = false
                                    }
                                }
                            }
                            //默认是取消选中的
                            //数据回显
                            mActivity!!.runOnUiThread {
                                // The update runs on the main thread because this callback is on
                                // an OkHttp worker thread.
                                mStudentAdapter.setNewData(itemData[0].persons)
                                // The members are cached, on the main thread where the list is
                                // read, under the group whose header was clicked, even if the
                                // holder has since been rebound to another group.
                                if (clickPosition > -1) {
                                    mActivity!!.mTeacherList!![clickPosition].outterUnitList = arrayListOf()
                                    mActivity!!.mTeacherList!![clickPosition].outterUnitList
                                        .addAll(itemData!![0].persons)
                                }
                            }
                        }

                    })
            }


        }
    }

    /**
     * Must be called before the first bind, since reading the lateinit mActivity before that
     * throws.
     */
    fun setContext(activity: GroupMembersActivity){
        mActivity = activity
    }
    /**
     * Rows already bound keep their avatar until they are bound again.
     */
    fun setStudentFlag(flag: Boolean){
        mStudentFlag = flag
    }

}
