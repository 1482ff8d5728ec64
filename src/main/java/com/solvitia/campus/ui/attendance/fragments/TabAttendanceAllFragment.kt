/*
 * Shows today's attendance summary for students and teachers on a home panel, with what appears
 * depending on the user's attendance roles. When data is loaded, a coroutine tied to the view's
 * lifecycle first posts for the role data, stores it in the shared AttendAuthUtil singleton,
 * broadcasts a refresh event and reports visibility flags to the host through onFragmentCallback.
 * A user with no managing role gets the empty view. Otherwise a second request fetches the summary
 * counts, which fill two ring charts and decide which tiles show. Both requests wrap callback APIs
 * as suspend functions that fail with ApiException, and every failure ends in one catch block that
 * hides loading, shows the empty view, toasts and, for most cases, logs.
 */
package com.solvitia.campus.ui.attendance.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import cn.solvitia.base.commons.logger.LogLevelEnum
import cn.solvitia.base.commons.logger.LogOperResultEnum
import cn.solvitia.base.commons.logger.Logger
import cn.solvitia.base.commons.util.LogUtil
import cn.solvitia.base.commons.util.RxBusWithTag

import com.elvishew.xlog.XLog
import com.solvitia.campus.base.AttendAuthUtil
import com.solvitia.campus.base.AttendanceBaseFragment
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.entity.AttendAuthData
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.network.OkHttpUtil
import com.solvitia.campus.ui.attendance.AttendanceDetailActivity
import com.solvitia.campus.ui.attendance.entity.AttendHomeData
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.widget.dialog.AttendanceDescDialog
import com.solvitia.campus.widget.view.echars.RoundCharView
import com.solvitia.nm.campus.R

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import rxhttp.wrapper.param.RxHttp

/**
 * 考勤管理新版首页管理视图
 *
 */
class TabAttendanceAllFragment : AttendanceBaseFragment() {


    override fun layoutId(): Int = R.layout.tab_attendance_all_fragment


    /**
     * Set by the host before loading. The first argument receives the admin-or-branch flag and the
     * second receives whether any managing role is held, so a user who is only a master teacher
     * gets (false, true).
     */
    var onFragmentCallback: ((isShowMngLayouts: Boolean, isShowContentLayouts: Boolean) -> Unit)? = null

    override fun init(savedInstanceState: Bundle?) {
        initEvent()
    }

    override fun initData() {
        getAttendAuth()
    }

    /**
     * Needs the fragment's view to exist, since every lookup goes through requireView. Both the
     * bar link and the whole tile open the same detail screen, with userType 1 for the student
     * side and 0 for the teacher side.
     */
    private fun initEvent() {
        requireView().findViewById<TextView?>(R.id.stu_bar_detail).setOnClickListener {
            val intent = Intent(mActivity, AttendanceDetailActivity::class.java)
            intent.putExtra("userType", 1)
            startActivity(intent)
        }

        requireView().findViewById<TextView?>(R.id.tch_bar_detail).setOnClickListener {
            val intent = Intent(mActivity, AttendanceDetailActivity::class.java)
            intent.putExtra("userType", 0)
            startActivity(intent)
        }

        requireView().findViewById<RelativeLayout?>(R.id.stu_layout).setOnClickListener {
            val intent = Intent(mActivity, AttendanceDetailActivity::class.java)
            intent.putExtra("userType", 1)
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout?>(R.id.tch_layout).setOnClickListener {
            val intent = Intent(mActivity, AttendanceDetailActivity::class.java)
            intent.putExtra("userType", 0)
            startActivity(intent)
        }

        // Both description links open the same dialog argument and differ only in their
        // fragment-manager tag.
        requireView().findViewById<TextView?>(R.id.stu_bar_desc).setOnClickListener {
            AttendanceDescDialog(2).show(childFragmentManager, "stu_desc_dialog")
        }

        requireView().findViewById<TextView?>(R.id.tch_bar_desc).setOnClickListener {
            AttendanceDescDialog(2).show(childFragmentManager, "tea_desc_dialog")
        }

    }

    /**
     * Reads roles from AttendAuthUtil, so it depends on getAttendAuth having stored the role data
     * first. In this class it runs only after that call and only when some managing role is held.
     */
    private fun setTodayData(data: AttendHomeData) {

        val isAdminAndBranch = AttendAuthUtil.instance.isAdminAndBranch()  //是否管理员 或者 是系统管理员
        val isMaster = AttendAuthUtil.instance.isMaster()  //是否主班老师
        val isGradeMaster = AttendAuthUtil.instance.isGradeMaster()  //是否级长
        val isSubTeacher = AttendAuthUtil.instance.isSubTeacher() //是否副班老师

        // Admins see both tiles. Everyone else loses the teacher tile, and the student tile stays
        // only for a master, grade master or sub teacher. For example, a non-admin sub teacher
        // sees just the student tile.
        if (isAdminAndBranch) {
            requireView().findViewById<RelativeLayout?>(R.id.tch_layout).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout?>(R.id.stu_layout).visibility = View.VISIBLE

        } else {
            requireView().findViewById<RelativeLayout?>(R.id.tch_layout).visibility = View.GONE

            if (isMaster || isGradeMaster || isSubTeacher) {
                requireView().findViewById<RelativeLayout?>(R.id.stu_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout?>(R.id.stu_layout).visibility = View.GONE
            }

        }

        // The four counts are passed as floats in this order: needDkCount, dkCount, unDkCount,
        // noPicCount. The teacher chart below uses the same order.
        requireView().findViewById<RoundCharView?>(R.id.stu_circle_bar).setData(
            data.stuData.needDkCount.toFloat(), data.stuData.dkCount.toFloat(), data.stuData.unDkCount.toFloat(),
            data.stuData.noPicCount.toFloat()
        )
        requireView().findViewById<RoundCharView?>(R.id.tch_circle_bar).setData(
            data.teaData.needDkCount.toFloat(), data.teaData.dkCount.toFloat(), data.teaData.unDkCount.toFloat(),
            data.teaData.noPicCount.toFloat()
        )
    }

    /**
     * Runs in viewLifecycleOwner's scope, so destroying the view cancels the coroutine at its next
     * suspension point.
     */
    private fun getAttendAuth() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                showLoading()
                val attendAuthData = getAttendAuthSuspend()
                // Stores the roles before the event is sent, so subscribers to
                // "refresh_attend_auth" read the new role data and not stale flags.
                AttendAuthUtil.instance.initData(attendAuthData)
                RxBusWithTag.getInstance().send("refresh_attend_auth", "")

                val isAdminAndBranch = AttendAuthUtil.instance.isAdminAndBranch()  //是否管理员 或者 是系统管理员
                val isMaster = AttendAuthUtil.instance.isMaster()  //是否主班老师
                val isGradeMaster = AttendAuthUtil.instance.isGradeMaster()  //是否级长
                val isSubTeacher = AttendAuthUtil.instance.isSubTeacher() //是否副班老师

                // True if any one of the four roles is held. It decides between the empty view and
                // the summary request.
                val isShowMngLayout = isAdminAndBranch || isMaster || isGradeMaster || isSubTeacher
                onFragmentCallback?.invoke(isAdminAndBranch, isShowMngLayout)


                // This path never calls getTodayKqSummarySuspend, so loading is dismissed here. On
                // the other path, that function's success callback does it.
                if (!isShowMngLayout) {
                    dismissLoading()
                    setEmptyView(false)
                } else {
                    //给首页添加所有考勤总数
                    val homeData = getTodayKqSummarySuspend()
                    // If Gson returns null, the !! throws a NullPointerException, which reaches
                    // the generic else branch below.
                    setTodayData(homeData!!)
                }

            } catch (e: Exception) {
                // Loading is hidden before a cancellation is rethrown, so a cancelled load does
                // not leave the indicator up. Only non-cancellation errors go on to the empty view
                // and messages.
                dismissLoading()
                if (e is CancellationException) throw e
                setEmptyView(false)
                // ApiException extends IOException, so it must be matched before the IOException
                // branch. Otherwise auth and HTTP errors would get only the generic network toast
                // and no log.
                when (e) {
                    is ApiException -> {
                        showToast(e.getErrorMessage())
                        // A message containing "暂无权限" wipes the stored role data.
                        // getAttendAuthSuspend produces exactly this message when role parsing
                        // yields null.
                        if (e.message?.contains("暂无权限") == true) {
                            AttendAuthUtil.instance.clearAllData()
                        }
                        Logger.getInstance(mActivity)
                            .writeRunLog(
                                "TabAttendanceAllFragment",
                                "获取用户当天考勤汇总数据失败",
                                e.status.url,
                                "message:${e.getErrorMessage()} code:${e.getErrorCode()}",
                                LogUtil.getLogLocation(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.WARNING_LEVEL.getString()
                            )
                    }
                    is IOException -> {
                        // Plain IOExceptions show a toast only and write no run log.
                        showToast("网络连接失败，请稍后重试")
                    }
                    else -> {
                        showToast("操作失败，请稍后重试")
                        Logger.getInstance(mActivity)
                            .writeRunLog(
                                "TabAttendanceAllFragment",
                                "获取用户当天考勤汇总数据发生未预期异常",
                                "",
                                "异常类型：${e.javaClass.simpleName}，message：${e?.message ?: "无"}",
                                LogUtil.getLogLocation(),
                                System.currentTimeMillis(),
                                System.currentTimeMillis(),
                                LogOperResultEnum.FAILED.getString(),
                                LogLevelEnum.ERROR_LEVEL.getString()
                            )
                        XLog.e("TabAttendanceAll", "未预期异常堆栈：", e)
                    }
                }
            }
        }
    }

    /**
     * Turns the POST callback into a suspend call. A parsed object resumes normally. A null parse
     * fails with code -1 and the "暂无权限" message, which the caller treats as lost permission.
     */
    private suspend fun getAttendAuthSuspend(): AttendAuthData = suspendCancellableCoroutine { continuation ->
        rxHttpPost(HttpCommon.attendUserRoleModules, null, object : BaseCallback() {
            override fun onSuccess(result: String) {
                XLog.d("initData getAttendAuthSuspend")
                val data = GsonUtil.instance.toObject(result, AttendAuthData::class.java)
                data?.let { continuation.resume(it) } ?: run {
                    continuation.resumeWithException(
                        ApiException(
                            Status(
                                url = HttpCommon.attendUserRoleModules,
                                code = -1,
                                message = "暂无权限"
                            )
                        )
                    )
                }
            }

            // A missing error code becomes -1, and a missing message gets a generic retry text, so
            // Status always carries a code.
            override fun onError(errorCode: Int?, msg: String?) {
                continuation.resumeWithException(
                    ApiException(
                        Status(
                            url = HttpCommon.attendUserRoleModules,
                            code = errorCode ?: -1,
                            message = msg ?: "请求失败，请稍后重试"
                        )
                    )
                )
            }
        })
    }

    // 将回调转换为挂起函数
    private suspend fun getTodayKqSummarySuspend(): AttendHomeData? =
        suspendCancellableCoroutine { continuation ->
            RxHttp.get(HttpCommon.attendanceHomeTodayKqSummary)
                .setOkClient(OkHttpUtil.instance.okHttpClient)
                .newCall()
                .enqueue(object : BaseCallback() {
                    // Dismisses loading on success only. On error, the caller's catch block
                    // dismisses it. The result may be null if parsing fails.
                    override fun onSuccess(s: String) {
                        XLog.d("initData getTodayKqSummarySuspend")
                        dismissLoading()
                        val data = GsonUtil.instance.toObject(s, AttendHomeData::class.java)
                        continuation.resume(data)
                    }

                    // Built the same way as the role request's errors, with -1 and the retry text
                    // as fallbacks, so the caller's ApiException branch handles both requests
                    // alike.
                    override fun onError(errorCode: Int?, msg: String?) {
                        val status = Status(
                            url = HttpCommon.attendanceHomeTodayKqSummary,
                            code = errorCode ?: -1,
                            message = msg ?: "请求失败，请稍后重试"
                        )
                        continuation.resumeWithException(ApiException(status))
                    }
                })
        }

    /**
     * 空布局展示
     * @param isShow 为 true 时隐藏空布局，否则展示空布局
     */
    private fun setEmptyView(isShow: Boolean) {
        // true only hides the empty layout and does not bring back the student or teacher tiles.
        // false hides both tiles and shows the empty layout with a fixed no-permission message,
        // whatever error led here.
        if (isShow) {
            requireView().findViewById<LinearLayout?>(R.id.empty_layout).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout?>(R.id.stu_layout).visibility = View.GONE
            requireView().findViewById<RelativeLayout?>(R.id.tch_layout).visibility = View.GONE

            requireView().findViewById<LinearLayout?>(R.id.empty_layout).visibility = View.VISIBLE

            val view = requireView().findViewById<View?>(R.id.empty)
            // The text view is looked up inside the included empty view, not from the fragment
            // root.
            val textView = view.findViewById<TextView?>(R.id.empty_text)
            textView.text =
                "对不起，您没有查看考勤数据的权限，\n请联系管理员开通。\n\n如有疑问请咨询客服热线：12300000。"

        }
    }

    /**
     * Carries the request URL, an error code (-1 when none is known) and a message that may be
     * null.
     */
    data class Status(val url: String?, val code: Int, val message: String?)

    /**
     * Falls back to a generic message when status.message is null, so the exception always has a
     * message. Because it is an IOException, catch order matters for callers.
     */
    class ApiException(val status: Status) : IOException(status.message ?: "请求失败，请稍后重试") {
        fun getUrl(): String? = status.url
        fun getErrorCode(): Int = status.code
        fun getErrorMessage(): String? = status.message
    }

    /**
     * Returns a fixed display name for this fragment.
     */
    override fun getFragmentName(): String {
        return "考勤管理-校园考勤new"
    }
}
