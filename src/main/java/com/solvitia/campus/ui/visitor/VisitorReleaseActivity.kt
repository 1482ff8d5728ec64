/*
 * Runs a screen where the user picks a visit start time, an end time, one or more areas and a
 * visitor-limit option, then posts them as an invitation. The picks are kept in the activity's
 * fields and read back when the submit button is tapped. The area list is fetched on the first tap
 * of the area row and kept for later taps. After a successful post, a share dialog opens. Closing
 * that dialog, or receiving a share-result bus event, sets isBackResult and closes the screen, so
 * onBackPressed reports RESULT_OK.
 */
package com.solvitia.campus.ui.visitor

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.Context

import cn.solvitia.base.commons.util.RxBusWithTag
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView
import cn.solvitia.base.commons.widget.IconFontTextView

import com.solvitia.campus.base.AttendanceBaseActivity
import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.constans.HttpCommon
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.extends_.rxHttpGet
import com.solvitia.campus.extends_.rxHttpPost
import com.solvitia.campus.extends_.showToast
import com.solvitia.campus.ui.visitor.entity.VisitorArea
import com.solvitia.campus.ui.visitor.entity.VisitorInviteResult
import com.solvitia.campus.util.GsonUtil
import com.solvitia.campus.util.timepicker.TimePickerUtil
import com.solvitia.campus.widget.dialog.VisitorAreaDialog
import com.solvitia.campus.widget.dialog.VisitorInviteShareDialog
import com.solvitia.campus.widget.dialog.VisitorMakingPersonDialog
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.TimeUtil

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.json.JSONArray

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class VisitorReleaseActivity : AttendanceBaseActivity() {

    //结束时间
    var endDate: Long = 0
    //开始时间
    var startDate: Long = 0
    //邀请区域
    var areaList: ArrayList<VisitorArea> = ArrayList<VisitorArea>()
    //可邀请人数
    var makingPerson = -1
    //邀请成功后返回时是否带回结果
    private var isBackResult = false
    /**
     * Only used to delay the close that follows a share-result event by 300 ms.
     */
    val handle = Handler()
    /**
     * Stays null until the first successful submit; the share-result handler dismisses it through
     * this reference.
     */
    var shareDialog: VisitorInviteShareDialog? = null
    override fun layoutId(): Int = R.layout.visitor_activity_release

    /**
     * Registers the share-result listener and the click handlers before any user interaction can
     * reach them.
     */
    override fun onCreateActivity(savedInstanceState: Bundle?) {
        regShareCallback()
        initEvent()
    }
    override fun initData() {
    }

    override fun initView() {
        findViewById<View>(R.id.title_view).findViewById<AlwaysMarqueeTextView>(R.id.tv_top_title).text = "发布邀请"
        findViewById<View>(R.id.title_view).findViewById<TextView>(R.id.tv_top_right).visibility = View.GONE
        findViewById<TextView>(R.id.school_name_tv).text = userInfo.schoolName
    }

    private fun initEvent() {
        //返回键
        findViewById<View>(R.id.title_view).findViewById<IconFontTextView>(R.id.iftv_top_left)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Debounce shared by every handler here: a tap within 450 ms of the last
                        // accepted tap on the same view is dropped, and Checkable views always
                        // pass. Example: an accepted tap at 1000 ms blocks a tap at 1300 ms, and a
                        // tap at 1500 ms passes (500 > 450).
                        if (currentTimeMillis - v.lastClickTime > 450 || v is Checkable) {
                            v.lastClickTime = currentTimeMillis
                            onBackPressed()
                        }
                    }
                })

        /**
         * 设置来访开始时间
         */
        findViewById<RelativeLayout>(R.id.in_date_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - v.lastClickTime > 450 || v is Checkable) {
                    v.lastClickTime = currentTimeMillis
                    TimePickerUtil.getInstance().showVisitorTime(mActivity as Context, 5, object : TimePickerUtil.ITimePickerViewCallback {
                        override fun selectTiemPicker(date: Date?) {

                            // Choosing a new start does not clear or recheck an end time already
                            // chosen; submit checks the order again.
                            startDate = date!!.time

                            findViewById<TextView>(R.id.in_date_tv).text = TimeUtil.dateToStringYMDHM(date)
                        }

                    })
                }
            }
        })
        /**
         * 设置来访结束时间
         */
        findViewById<RelativeLayout>(R.id.out_date_layout).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - v.lastClickTime > 450 || v is Checkable) {
                            v.lastClickTime = currentTimeMillis

                            // The end picker compares against startDate, so it is refused until a
                            // start exists.
                            if (startDate == 0L) {
                                showToast("请先选择开始时间")
                                return
                            }
                            TimePickerUtil.getInstance().showVisitorTime(mActivity as Context, 35, object : TimePickerUtil.ITimePickerViewCallback {
                                override fun selectTiemPicker(date: Date?) {
                                    // An end time is refused unless it is later than
                                    // startDate.
                                    if (date!!.time <= startDate) {
                                        showToast("结束时间必须晚于开始时间")
                                        return
                                    }
                                    endDate = date.time

                                    findViewById<TextView>(R.id.out_date_tv).text = TimeUtil.dateToStringYMDHM(date)
                                }

                            })
                        }
                    }
                })

        /**
         * 设置访问区域
         *
         */
        findViewById<RelativeLayout>(R.id.aera_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - v.lastClickTime > 450 || v is Checkable) {
                    v.lastClickTime = currentTimeMillis
                    // An empty list means nothing is loaded yet. A failed or empty fetch leaves it
                    // empty, so the next tap fetches again. A loaded list is reused with its
                    // checked flags intact.
                    if (areaList == null || areaList.isEmpty()) {
                        getAreaData()
                    } else {
                        showAreaDialog()
                    }
                }
            }
        })
        /**
         * 设置可邀请人数
         */
        findViewById<RelativeLayout>(R.id.person_layout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - v.lastClickTime > 450 || v is Checkable) {
                    v.lastClickTime = currentTimeMillis
                    showMakingPersonDaailog()

                }
            }

        })

        /**
         * 提交邀请
         */
        findViewById<TextView>(R.id.submit_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - v.lastClickTime > 450 || v is Checkable) {
                    v.lastClickTime = currentTimeMillis

                    // Validation runs in this order: area, start, end, ordering, visitor limit.
                    // The first failure shows a toast and stops the submit.
                    var hasCheckArea = false

                    for (area in areaList) {

                        if (area.checked) {
                            hasCheckArea = true
                        }
                    }
                    if (!hasCheckArea) {
                        showToast("请选择区域")
                        return
                    }

                    if (startDate == 0L) {
                        showToast("请选择来访时间")
                        return
                    }
                    if (endDate == 0L) {
                        showToast("请选择离开时间")
                        return
                    }
                    // Needed because the start can be moved after the end was set. Example: start
                    // 10:00, end 11:00, then the start changes to 12:00, so the submit is refused
                    // here.
                    if (endDate <= startDate) {
                        showToast("结束时间必须晚于开始时间")
                        return
                    }
                    // makingPerson stays -1 until a row is picked in the visitor-limit dialog.
                    if (makingPerson < 0) {
                        showToast("请选择可预约人数")
                        return
                    }

                    val map = HashMap<String, Any>()
                    map["arriveTime"] = TimeUtil.dateToString(startDate, TimeUtil.YYYYMMDDHHMM_FORMAT1)
                    map["leaveTime"] = TimeUtil.dateToString(endDate, TimeUtil.YYYYMMDDHHMM_FORMAT1)

                    var num = 0

                    // Maps the dialog row position to the limit sent: 0→0, 1→10, 2→20, 3→50. Any
                    // other position leaves 0. Example: picking row 2 sends visitorLimit 20.
                    when (makingPerson) {
                        0 -> num = 0
                        1 -> num = 10
                        2 -> num = 20
                        3 -> num = 50
                    }
                    map["visitorLimit"] = num
                    // Sent as 1 when the checkbox is ticked and 0 otherwise.
                    map["parentRequired"] = if (findViewById<CheckBox>(R.id.checkbox).isChecked) 1 else 0
                    val selectArea = ArrayList<Int>()
                    val jsArray = JSONArray()
                    for (area in areaList) {
                        if (area.checked) {
                            jsArray.put(area.areaId)
                            selectArea.add(area.areaId)
                        }
                    }
                    // Holds the ids of the checked areas in areaList order.
                    map["areaIds"] = selectArea
                    submitInvite(map)
                }
            }
        })
    }

    /**
     * Hands the shared areaList to the dialog. On each item callback, rebuilds the label from
     * whichever areas are now checked, joined by commas with the trailing comma cut off. Example:
     * areas A and C checked gives "A,C"; none checked gives an empty label.
     */
    fun showAreaDialog() {
        val dialog = VisitorAreaDialog()
        dialog.setData(areaList)
        dialog.show(supportFragmentManager, "show_area_dialog")
        dialog.onItemCallback = { position, `object` ->
            val buffer = StringBuffer()
            for (area in areaList) {

                if (area.checked) {
                    buffer.append(area.areaName)
                    buffer.append(",")
                }
            }
            var areaName = ""
            if (buffer.length > 0) {
                areaName = buffer.substring(0, buffer.length - 1)
            }

            findViewById<TextView>(R.id.aera_tv).text = areaName

        }
    }

    /**
     * Single-choice picker: stores the row position for submit, shows the row text and closes the
     * dialog on the first pick.
     */
    fun showMakingPersonDaailog() {
        val dialog = VisitorMakingPersonDialog()
        dialog.onItemCallback = { position, `object` ->

            makingPerson = position

            findViewById<TextView>(R.id.person_tv).text = `object`
            dialog.dismiss()
        }
        dialog.show(supportFragmentManager, "show_making_person_dialog")
    }

    /**
     * A new dialog is created on every successful submit. When it is dismissed, it shows a "saved"
     * toast, flags the result and closes the screen.
     */
    private fun showShareDialog(data: VisitorInviteResult) {

        shareDialog = VisitorInviteShareDialog()
        shareDialog?.setInviteData(data)
        shareDialog?.onDialogDismissCallback = {
            showToast("保存成功")
            isBackResult = true
            onBackPressed()
        }
        shareDialog?.show(supportFragmentManager, "show_share_dialog")
    }

    /**
     * On success, replaces the cached list contents with the parsed areas and opens the area
     * dialog straight away. On error, only a toast appears and the list is left as it was.
     */
    fun getAreaData() {
        showLoading()
        rxHttpGet(HttpCommon.visitorAreaList, null, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val toListObject = GsonUtil.instance.toListObject(result, VisitorArea::class.java)
                areaList.clear()
                areaList.addAll(toListObject!!)

                showAreaDialog()
            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }
        })
    }

    /**
     * Posts the form map. On success, the response is parsed as a VisitorInviteResult and passed
     * to the share dialog. On error, a toast shows and the form stays filled in for another try.
     */
    fun submitInvite(data: Map<String, Any>) {
        showLoading()
        rxHttpPost(HttpCommon.visitorSubmitInvite, data, object : BaseCallback() {
            override fun onSuccess(result: String) {
                dismissLoading()
                val toListObject = GsonUtil.instance.toObject(result, VisitorInviteResult::class.java)
                showShareDialog(toListObject)

            }

            override fun onError(errorCode: Int?, msg: String?) {
                dismissLoading()
                showToast(msg)
            }

        })
    }

    /**
     * Listens on the "TAG_SHARE_RESULT" bus tag, bound to this activity's lifecycle. Any event,
     * whatever its payload, triggers the close sequence below. Error and completion events are
     * ignored.
     */
    private fun regShareCallback() {
        RxBusWithTag.getInstance().register<Any>("TAG_SHARE_RESULT")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onNext(o: Any) {

                        runOnUiThread {
                            // After 300 ms it shows a toast, dismisses the share dialog if one
                            // exists, flags the result and closes the screen.
                            handle.postDelayed({
                                showToast("分享成功")
                                shareDialog?.dismiss()
                                isBackResult = true
                                onBackPressed()
                            }, 300)
                        }

                    }
                })

    }

    /**
     * Sets RESULT_OK only after an invite was saved or shared; a plain back press does not set a
     * result here.
     */
    override fun onBackPressed() {
        if (isBackResult) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    /**
     * Returns the fixed screen name that the base activity asks for.
     */
    override fun getActivityName(): String {
        return "访客-发布邀请"
    }
}
