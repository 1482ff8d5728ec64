/*
 * Shows a two-level list of authorization groups and their members, lets the user tick groups or
 * single members, and returns the picks to the calling screen. setContentViewMine first sizes the
 * title bar, then wires the views, then starts the network load. That order matters because the UI
 * step creates the loading popup and reads the student flag, and initData uses both. mTeacherList
 * is the shared state: the request fills it, the adapter callbacks change its selection flags,
 * totalPart sets the select-all icon from it, and the next-step button turns it into
 * mSelectedUserList for setResult.
 */
package com.solvitia.nm.campus.activity.dormitory

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.adapter.dormitory.DormitorySchoolLeaveAdapter
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.constant.AttendanceConstant
import com.solvitia.nm.campus.entity.attendence.GroupMemberEntity
import com.solvitia.nm.campus.entity.attendence.RespDataEntity
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity
import com.solvitia.nm.campus.entity.teacher.ClassUserEntity
import com.solvitia.nm.campus.http.RxHttpUtils
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.ToastUtils
import com.solvitia.nm.campus.widget.view.MyLinearLayoutManager

import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_approve_address_book.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DormitoryAddressBookActivity : BaseHttpActivity(), View.OnClickListener {
    lateinit var mActivity: DormitoryAddressBookActivity
    lateinit var mLoadingDialog: LoadingPopupView
    /**
     * Read from the "STUDENTFLAG" extra. When true only groupType 5 entries are kept, otherwise
     * only groupType 1; it is also passed to the adapter and picks the title text.
     */
    var mStudentFlag: Boolean = false
    /**
     * Member index and group index from the last member click, set by the adapter's inner click
     * callback.
     */
    var mInnerPos: Int = 0
    var mOuterPos: Int = 0
    /**
     * Scratch counter of selected members in the clicked group; the inner click handler sets it
     * back to 0 after use so each click counts from zero.
     */
    var mOuterAllCount: Int = 0
    var mOuterPartCount: Int = 0
    /**
     * Toggled by the select-all row; every group and member flag is set to this value.
     */
    var mChooseAllFlag = false

    /**
     * Starts with no data; it is filled through setNewData once the request returns.
     */
    var mSchoolAdapter: DormitorySchoolLeaveAdapter = DormitorySchoolLeaveAdapter(null)

    /**
     * 获取到的本校老师数据
     */
    var mTeacherList: ArrayList<AuthGroupEntity> = ArrayList()
    /**
     * Filled when the next-step button is tapped: ticked members plus one entry for each fully
     * selected group.
     */
    var mSelectedUserList: ArrayList<ClassUserEntity.PersonsDTO> = ArrayList()

    /**
     * The title bar and views are set up before initData, because initData shows mLoadingDialog,
     * which is created in initUiCompose.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_approve_address_book)
        mActivity = this
        initTitleBar()
        initUiCompose()
        initData()
    }

    /**
     * Shows the loading popup and sends a GET for the auth groups; the OkHttp callbacks run off
     * the main thread, so all view work is posted with runOnUiThread.
     */
    private fun initData() {
        mLoadingDialog.show()
        RxHttpUtils.get(mActivity, AttendanceConstant.GET_USER_AUTH_GROUP)
                .setOkClient(RxHttpUtils.getOkHttpClient()).newCall().enqueue(object : Callback {
                    // The popup is dismissed and the timeout toast shown only if the popup is
                    // still visible.
                    override fun onFailure(call: Call, e: IOException) {
                        if (mLoadingDialog.isShow) {
                            mActivity.runOnUiThread {
                                mLoadingDialog.dismiss()
                                ToastUtils.toastContent(mActivity, mActivity.getString(R.string.server_timeout))
                            }
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body is read once into a string and may be null.
                        val result = response.body?.string()
                        //有回复过来的数据，或者请求报错了
                        if (!TextUtils.isEmpty(result) && result!!.contains("message") &&
                            !result.trimStart().startsWith("[")) {
                            // A body that is not valid RespDataEntity JSON gives null and falls
                            // through to the list parse below.
                            val errResp = try {
                                Gson().fromJson(result, RespDataEntity::class.java)
                            } catch (e: JsonSyntaxException) {
                                null
                            }
                            if (errResp != null && !TextUtils.isEmpty(errResp.message)) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }

                                    ToastUtils.toastContent(mActivity, errResp.message)
                                }
                                return
                            }
                        }

                        // A non-empty body is parsed as a list of AuthGroupEntity; if the parse
                        // fails, the popup is only dismissed, with no toast.
                        if (result != null && !result.equals("")) {
                            val teacherList = try {
                                Gson().fromJson<ArrayList<AuthGroupEntity>>(result, object : TypeToken<ArrayList<AuthGroupEntity>>() {}.type)
                            } catch (e: JsonSyntaxException) {
                                mActivity.runOnUiThread {
                                    if (mLoadingDialog.isShow) {
                                        mLoadingDialog.dismiss()
                                    }
                                }
                                return
                            }
                            // Entries whose groupType is null or does not match the flag are
                            // dropped. Kept entries get userType 1 in student mode and 0
                            // otherwise. initData runs only from setContentViewMine, so the list
                            // starts empty here.
                            for (t in teacherList) {
                                if (mStudentFlag) {
                                    if (t.groupType != null && t.groupType == 5) {
                                        t.groupType = 5
                                        t.userType = 1
                                        mTeacherList.add(t)
                                    }
                                } else {
                                    if (t.groupType != null && t.groupType == 1) {
                                        t.groupType = 1
                                        t.userType = 0
                                        mTeacherList.add(t)
                                    }
                                }
                            }
                            // If no entry matched, the adapter shows the empty view set in
                            // initUiCompose.
                            mActivity.runOnUiThread {
                                mSchoolAdapter.setNewData(mTeacherList)
                            }
                            if (mLoadingDialog.isShow) {
                                mActivity.runOnUiThread {
                                    mLoadingDialog.dismiss()
                                }
                            }
                        } else {
                            mActivity.runOnUiThread {
                                if (mLoadingDialog.isShow) {
                                    mLoadingDialog.dismiss()
                                }
                            }
                        }
                    }

                })
    }

    /**
     * The title container height is the status bar height plus the configured action bar height;
     * toInt drops any fraction.
     */
    private fun initTitleBar() {
        var layoutParams = rl_attendance_title_container.layoutParams
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        rl_attendance_title_container.layoutParams = layoutParams

        AppUtils.getUtils().setStatusColor(this)
    }

    private fun initUiCompose() {
        ll_finish_activity.setOnClickListener(this)

        tv_solution.visibility = View.VISIBLE
        tv_solution.text = resources.getString(R.string.address_book_next_step)
        // mLoadingDialog is lateinit and is created here, which is why initUiCompose must run
        // before initData.
        mLoadingDialog = XPopup.Builder(this).asLoading(resources.getString(R.string.group_setting_loading))
        mStudentFlag = intent.getBooleanExtra("STUDENTFLAG", false)
        if (mStudentFlag) {
            tv_middle_title.text = resources.getString(R.string.address_book_choose_dorm_manager)
        } else {
            tv_middle_title.text = resources.getString(R.string.address_book_choose_manager)
        }

        // For each group, every member with innerSelected true is added. If the group's
        // outAllSelectedFlag is set, a PersonsDTO carrying only the groupId, with groupName as
        // userName, is also added to stand for the whole group. Example: a fully ticked group of 2
        // members gives 3 entries.
        tv_solution.setOnClickListener {
            for (i in 0 until mActivity.mTeacherList.size) {
                if (mActivity.mTeacherList[i].outterUnitList != null) {
                    for (j in 0 until mActivity.mTeacherList[i].outterUnitList.size) {
                        if (mTeacherList[i].outterUnitList[j].innerSelected as Boolean) {
                            mSelectedUserList.add(mTeacherList[i].outterUnitList[j])
                        }
                    }
                }

                if (mTeacherList[i].outAllSelectedFlag == true) {
                    val personsDTO = ClassUserEntity.PersonsDTO()
                    personsDTO.groupId = mTeacherList[i].groupId
                    personsDTO.userName = mTeacherList[i].groupName
                    mSelectedUserList.add(personsDTO)
                }
            }
            // Both branches return the list under GROUP_MEMBERS with GROUP_MEMBERS_RESP_CODE and
            // close the screen, so an empty list is still returned when nothing is ticked.
            if (mSelectedUserList.size == 0) {
                for (j in 0 until mActivity.mTeacherList.size) {
                    if (mTeacherList[j].outAllSelectedFlag == true) {
                        val personsDTO = ClassUserEntity.PersonsDTO()
                        personsDTO.groupId = mTeacherList[j].groupId
                        personsDTO.userName = mTeacherList[j].groupName
                        mSelectedUserList.add(personsDTO)
                    }
                }
                val i = Intent()
                i.putExtra("GROUP_MEMBERS", mSelectedUserList)
                setResult(GroupMemberEntity.GROUP_MEMBERS_RESP_CODE, i)
                finish()
            } else {
                val i = Intent()
                i.putExtra("GROUP_MEMBERS", mSelectedUserList)
                setResult(GroupMemberEntity.GROUP_MEMBERS_RESP_CODE, i)
                finish()
            }
        }

        // The adapter gets the context and the student flag before any data arrives, and shows the
        // empty layout until setNewData supplies rows.
        rv_school.layoutManager = MyLinearLayoutManager(
                mActivity, RecyclerView.VERTICAL, false)
        rv_school.adapter = mSchoolAdapter
        rv_school.isNestedScrollingEnabled = false
        mSchoolAdapter.setContext(mActivity)
        mSchoolAdapter.setStudentFlag(mStudentFlag)
        mSchoolAdapter.setEmptyView(View.inflate(mActivity, R.layout.layout_address_book_empty, null))

        // Select-all sets the all and part flags of every group, and innerSelected of every
        // member, to the new value. It then swaps the icon directly instead of calling totalPart,
        // so only this handler ever shows the fully selected icon.
        cl_choose_all.setOnClickListener {
            mChooseAllFlag = !mChooseAllFlag
            for (i in 0 until mActivity.mTeacherList.size) {
                mTeacherList[i].outAllSelectedFlag = mChooseAllFlag
                mTeacherList[i].outPartSelectedFlag = mChooseAllFlag

                if (mActivity.mTeacherList[i].outterUnitList != null) {
                    for (j in 0 until mActivity.mTeacherList[i].outterUnitList.size) {
                        mTeacherList[i].outterUnitList[j].innerSelected = mChooseAllFlag
                    }
                }
            }

            if (mChooseAllFlag) {
                Glide.with(mActivity)
                        .load(R.drawable.icon_checkbox_selected)
                        .into(iv_choose_all)
            } else {
                Glide.with(mActivity)
                        .load(R.drawable.icon_checkbox_unselected)
                        .into(iv_choose_all)
            }
            mSchoolAdapter.setNewData(mTeacherList)
        }

        // Members are single-select across the whole list. The clicked member's new state is the
        // opposite of its current one, every flag on every group and member is cleared, and then
        // that state is applied. Clicking a ticked member leaves nothing selected; clicking
        // another member leaves only that one ticked.
        mSchoolAdapter.setInnerClickListener { position1, position2 ->
            mInnerPos = position1
            mOuterPos = position2

            // 首先，每次点击同一级别只会选择一人，所以首先选中当前点击，其他置为false
            var selectedFlag = if (mTeacherList != null && mTeacherList[mOuterPos] != null) {
                !mTeacherList[mOuterPos].outterUnitList[mInnerPos].innerSelected
            } else {
                false
            }

            for (i in 0 until mActivity.mTeacherList.size) {
                mTeacherList[i].outAllSelectedFlag = false
                mTeacherList[i].outPartSelectedFlag = false
                if (mActivity.mTeacherList[i].outterUnitList != null) {
                    for (j in 0 until mActivity.mTeacherList[i].outterUnitList.size) {
                        mTeacherList[i].outterUnitList[j].innerSelected = false
                    }
                }
            }
            mTeacherList[mOuterPos].outterUnitList[mInnerPos].innerSelected = selectedFlag

            // After the clear, the clicked group holds 0 or 1 selected members. Example: in a
            // one-member group, a count of 1 equals the size, so the group becomes fully selected;
            // in a three-member group it is only partly selected.
            for (k in 0 until mActivity.mTeacherList[mOuterPos].outterUnitList.size) {
                if (mActivity.mTeacherList[mOuterPos].outterUnitList[k].innerSelected as Boolean) {
                    mOuterAllCount += 1
                }
            }

            // 仅有个别校内老师选中
            if (mOuterAllCount > 0) {
                mTeacherList[mOuterPos].outPartSelectedFlag = true
            } else {
                mTeacherList[mOuterPos].outPartSelectedFlag = false
            }

            // 全部都选中，打开只有全选按钮，否则为false
            if (mOuterAllCount != 0 && mOuterAllCount == mActivity.mTeacherList[mOuterPos].outterUnitList.size) {
                mTeacherList[mOuterPos].outAllSelectedFlag = true
            } else {
                mTeacherList[mOuterPos].outAllSelectedFlag = false
            }

            // 置零，不然每次点击数值都会增加
            mOuterAllCount = 0
            mOuterPartCount = 0

            // 遍历全部，发现仅有个别校外选择中，打开状态
            totalPart()
            mSchoolAdapter.setNewData(mTeacherList)
        }

        // Only records the group position; no flags change.
        mSchoolAdapter.setOutterClickListener {
            mOuterPos = it
        }

        // Toggles one group's all flag and sets its part flag and all of its members to match.
        // Other groups are left as they are, so several groups can be fully selected at once,
        // unlike member clicks.
        mSchoolAdapter.setOutterCheckBoxListener {
            mTeacherList[it].outAllSelectedFlag = !mTeacherList[it].outAllSelectedFlag

            // 如果是全部选择，同时打开部分选择，并选中全部成员
            if (mTeacherList[it].outAllSelectedFlag) {
                mTeacherList[it].outPartSelectedFlag = true
                if (mActivity.mTeacherList[it] != null && mActivity.mTeacherList[it].outterUnitList != null) {
                    for (i in 0 until mActivity.mTeacherList[it].outterUnitList.size) {
                        mTeacherList[it].outterUnitList[i].innerSelected = true
                    }
                }
            } else {
                // 关闭全部选择，关闭部分选择
                mTeacherList[it].outPartSelectedFlag = false
                if (mActivity.mTeacherList[it] != null && mActivity.mTeacherList[it].outterUnitList != null) {
                    for (i in 0 until mActivity.mTeacherList[it].outterUnitList.size) {
                        mTeacherList[it].outterUnitList[i].innerSelected = false
                    }
                }
            }

            // 遍历全部，发现仅有个别校外选择中，打开状态
            totalPart()
            mSchoolAdapter.setNewData(mTeacherList)
        }

    }

    /**
     * 处理全选状态
     */
    private fun totalPart() {
        var totalCount = 0
        for (i in 0 until mActivity.mTeacherList.size) {
            if (mActivity.mTeacherList[i].outAllSelectedFlag == true) {
                totalCount += 1
            }
        }

        for (i in 0 until mActivity.mTeacherList.size) {
            if (mActivity.mTeacherList[i].outterUnitList != null) {
                if (mActivity.mTeacherList[i].outPartSelectedFlag == true) {
                    totalCount += 1
                }
            }
        }

        if (totalCount > 0) {
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                        .load(R.drawable.icon_checkbox_part_selected)
                        .into(iv_choose_all)
            }
        } else {
            mActivity.runOnUiThread {
                Glide.with(mActivity)
                        .load(R.drawable.icon_checkbox_unselected)
                        .into(iv_choose_all)
            }
        }
    }

    /**
     * Returns a fixed name string for this screen to the base activity.
     */
    override fun getActivityName(): String {
        return "选择宿管人员"
    }

    /**
     * Only the back container is registered with this listener; it finishes without setting a
     * result.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
            }
        }
    }

}
