/*
 * Shows one row per group, each holding a nested student list that is hidden or shown from the
 * outerFlag of the matching entry in mActivity.mStudentList. convert fills the nested list from
 * the group's cached outterUnitList and restores the arrow image from that flag. A tap on a row
 * calls the outer listener, flips the flag and posts the group to
 * AttendanceConstant.GET_GROUP_USER_LIST. The first entry of the answer fills the nested list and
 * becomes the group's new cache. setContext and both listener setters must run before rows are
 * bound or tapped.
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
import com.solvitia.nm.campus.activity.attendance.StudentAskForLeaveActivity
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

/**
 * 班级名称列表
 */
class AttendanceClassLeaveAdapter(data: ArrayList<AuthGroupEntity>?) :
    BaseQuickAdapter<AuthGroupEntity, BaseViewHolder>(R.layout.item_student_ask_leave, data) {

    /**
     * Set through setOutterClickListener; gets the tapped group's position and must be set before
     * any row is tapped, or the lateinit access throws.
     */
    private lateinit var outterListener: ((Int) -> Unit)
    /**
     * Gets the student index and then the group position; must be set before any student row is
     * tapped.
     */
    private lateinit var innerListener: ((Int,Int) -> Unit)

    /**
     * Supplies mStudentList, indexed by adapter position, and the main thread for view and Glide
     * work; set through setContext before binding.
     */
    lateinit var mActivity: StudentAskForLeaveActivity

    fun setOutterClickListener(outterListener: ((Int) -> Unit)) {
        this.outterListener = outterListener
    }

    fun setInnerClickListener(innerListener: ((Int,Int) -> Unit)) {
        this.innerListener = innerListener
    }

    override fun convert(helper: BaseViewHolder, item: AuthGroupEntity?) {
        helper.setText(R.id.tv_class_name,item?.groupName)
        val ivRightArrow = helper.getView<ImageView>(R.id.iv_right_arrow)
        val clClassContainer = helper.getView<ConstraintLayout>(R.id.cl_class_container)
        val rvItemContainer = helper.getView<RecyclerView>(R.id.rv_student_container)

        // A new nested adapter is made on every bind, seeded with students loaded earlier, so a
        // recycled row shows that group's cached list at once.
        val mStudentAdapter = AttendanceStudentLeaveAdapter(item?.outterUnitList)

        mActivity.runOnUiThread {
            rvItemContainer.layoutManager = MyLinearLayoutManager(rvItemContainer.context,MyLinearLayoutManager.VERTICAL,false)
            rvItemContainer.adapter = mStudentAdapter
            rvItemContainer.isNestedScrollingEnabled = false
        }

        mStudentAdapter.setClickListener{
            // The group position is read when the student is tapped, not when the row is bound.
            innerListener(it,helper.adapterPosition)
        }

        //根据展开状态显示或隐藏学生列表
        if(mActivity.mStudentList[helper.adapterPosition].outerFlag == true){
            rvItemContainer.visibility = View.VISIBLE
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_arrow_expand)
                    .into(ivRightArrow)
            }
        }else{
            rvItemContainer.visibility = View.GONE
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                    .load(R.drawable.icon_arrow_fold)
                    .into(ivRightArrow)
            }
        }

        clClassContainer.setOnClickListener {

            outterListener(helper.adapterPosition)

            // Flips the stored expand state so later binds of this position restore it; the !!
            // throws if outerFlag is null, so every entry needs a non-null flag.
            mActivity.mStudentList[helper.adapterPosition].outerFlag = !mActivity.mStudentList[helper.adapterPosition].outerFlag!!

            if(item?.outerFlag == true){
                rvItemContainer.visibility = View.VISIBLE
                mActivity.runOnUiThread {
                    Glide.with(mActivity)
                        .load(R.drawable.icon_arrow_expand)
                        .into(ivRightArrow)
                }
            }else{
                rvItemContainer.visibility = View.GONE
                mActivity.runOnUiThread {
                    Glide.with(mActivity)
                        .load(R.drawable.icon_arrow_fold)
                        .into(ivRightArrow)
                }
            }

            // The request body is a single unit built from the tapped group's groupId, groupType
            // and userType.
            val unitListDTOS = GroupUserListEntity()
            val unitListDTO = GroupUserListEntity.UnitListDTO()
            unitListDTOS.unitList = ArrayList()
            unitListDTO.groupId = item?.groupId
            unitListDTO.groupType = item?.groupType
            unitListDTO.userType = item?.userType
            unitListDTOS.unitList.add(unitListDTO)

            val json: String = Gson().toJson(unitListDTOS)
            // Captured now because adapterPosition can change or become -1 before the answer
            // arrives.
            val group = mActivity.mStudentList[helper.adapterPosition]

            RxHttp.postJson(AttendanceConstant.GET_GROUP_USER_LIST)
                .addAll(json)
                .setOkClient(RxHttpUtils.getOkHttpClient())
                .newCall()
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {

                    }

                    override fun onResponse(call: Call, response: Response) {
                        // A non-success answer is closed and dropped, so the nested list keeps
                        // what it had.
                        if (!response.isSuccessful) {
                            response.close()
                            return
                        }
                        val body = response.body
                        val respString = body?.string()
                        // Runs on an OkHttp worker thread; an error status, an empty answer or a
                        // first entry without persons is dropped. The students are handed over on
                        // the main thread, where mStudentList is read.
                        val itemData: ArrayList<ClassUserEntity>? = Gson().fromJson(respString, object : TypeToken<ArrayList<ClassUserEntity>>() {}.type)
                        if (itemData.isNullOrEmpty() || itemData[0].persons == null) return

                        mActivity.runOnUiThread {
                            mStudentAdapter.setNewData(itemData[0].persons)

                            // -1 is RecyclerView.NO_POSITION; the cache is only replaced while the
                            // holder is still bound, though the nested adapter has already been
                            // given the new data.
                            if(helper.adapterPosition != -1){
                                // Replaces the cache with a fresh list rather than adding to the
                                // old one, so repeated taps do not duplicate students.
                                group.outterUnitList = ArrayList()
                                group.outterUnitList.addAll(itemData[0].persons)
                            }
                        }

                    }
                })
        }
    }

    /**
     * Must be called before the first bind, since convert reads mActivity at once.
     */
    fun setContext(activity: StudentAskForLeaveActivity){
        mActivity = activity
    }
}
