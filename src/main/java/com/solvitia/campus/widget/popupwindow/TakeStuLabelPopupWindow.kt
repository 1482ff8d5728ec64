/*
 * A drop-down filter panel that keeps three selections: one of two open buttons, one of two upload
 * buttons, and one label chip, where 0 means nothing is selected. Callers pass the starting values
 * and label list through setNewData. onCreate then builds a chip for each stored label and wires
 * the buttons. Each click changes one state field and repaints its group through openViewData,
 * uploadViewData or labelViewData. Done passes the three values to onPopupWindowCallback and
 * dismisses, reset sets them back to 0, and every button shares the 450 ms lastClickTime throttle.
 */
package com.solvitia.campus.widget.popupwindow

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.campus.ui.attendance.entity.UserLabel
import com.solvitia.campus.widget.FlowView.FlowLayout
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.utils.DensityUtil

class TakeStuLabelPopupWindow(context: Context) : PartShadowPopupView(context) {

    /**
     * Kept from the constructor for inflating chips and converting dp sizes.
     */
    private var mContext: Context? = null

    init {
        mContext = context
    }

    var currOpenStatus = 0 // 0 未选中，1、2 对应 open_btn1、open_btn2
    var currUploadStatus = 0 // 0 未选中，1、2 对应 upload_btn1、upload_btn2
    /**
     * Holds the id of the selected label, which is compared as text against each chip's tag.
     */
    var currLabelMark = 0   //标签

    /**
     * Called from the done button with (open, upload, label) in that order.
     */
    var onPopupWindowCallback: ((Int, Int, Int) -> Unit)? = null

    /**
     * List position matters: index 0 is painted as status 1 and index 1 as status 2.
     */
    private val openViews: ArrayList<TextView> = arrayListOf()
    private val uploadViews: ArrayList<TextView> = arrayListOf()
    private val labelViews: ArrayList<TextView> = arrayListOf()
    /**
     * setNewData appends to this list rather than replacing it, and chips are only built from it
     * in onCreate.
     */
    private val labels: ArrayList<UserLabel> = arrayListOf()

    override fun getImplLayoutId(): Int {
        return R.layout.pop_student_filer_label
    }

    override fun onCreate() {
        super.onCreate()
        // Clearing first keeps a repeated onCreate from tracking the same views twice.
        openViews.clear()
        uploadViews.clear()
        labelViews.clear()

        openViews.add(findViewById<TextView>(R.id.open_btn1))
        openViews.add(findViewById<TextView>(R.id.open_btn2))
        openViewData()

        uploadViews.add(findViewById<TextView>(R.id.upload_btn1))
        uploadViews.add(findViewById<TextView>(R.id.upload_btn2))
        uploadViewData()

        // Removing existing children first means the chips built below replace whatever the layout
        // held.
        findViewById<FlowLayout>(R.id.label_layout).removeAllViews()
        for (label in labels) {
            val tv: View = LayoutInflater.from(mContext).inflate(R.layout.widget_stu_label_tv, null)
            var labelView = tv.findViewById<TextView>(R.id.text_view)
            labelView.text = label.name
            // The id is stored as a string tag. The click handler parses it back, and
            // labelViewData compares it as text, so id 7 becomes "7" and is highlighted when
            // currLabelMark is 7.
            labelView.setTag(label.id.toString())
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtil.dp2px(mContext, 30f)
            )
            // Only the top and end margins are set, which spaces chips from the row above and from
            // the next chip.
            params.setMargins(0, DensityUtil.dp2px(mContext, 10f), DensityUtil.dp2px(mContext, 10f), 0)
            labelView.layoutParams = params
            labelView.setOnClickListener { v ->
                val s = v.tag as String
                if (TextUtils.isEmpty(s)) {
                    return@setOnClickListener
                }
                val id = Integer.parseInt(s)
                // Tapping the selected chip clears it: with currLabelMark 7, tapping 7 gives 0 and
                // tapping 5 gives 5.
                currLabelMark = if (id == currLabelMark) 0 else id
                labelViewData()
            }
            // The inflated root goes into the layout, while the inner TextView is tracked for
            // repainting.
            findViewById<FlowLayout>(R.id.label_layout).addView(tv)
            labelViews.add(labelView)
        }
        labelViewData()

        findViewById<TextView>(R.id.open_btn1).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // A click is accepted only if more than 450 ms have passed since the last
                    // accepted click on any button, or if the button is Checkable. For example,
                    // clicks at 1000 and 1300 ms accept only the first, since 300 is not over 450.
                    if (currentTimeMillis - lastClickTime > 450 || this@apply is Checkable) {
                        lastClickTime = currentTimeMillis
                        // Pressing button 1 again deselects it, and pressing it while button 2 is
                        // selected switches the status to 1.
                        currOpenStatus = if (currOpenStatus == 1) 0 else 1
                        openViewData()
                    }
                }
            })
        }
        findViewById<TextView>(R.id.open_btn2).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 450 || this@apply is Checkable) {
                        lastClickTime = currentTimeMillis
                        currOpenStatus = if (currOpenStatus == 2) 0 else 2
                        openViewData()
                    }
                }
            })
        }
        findViewById<TextView>(R.id.upload_btn1).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 450 || this@apply is Checkable) {
                        lastClickTime = currentTimeMillis
                        currUploadStatus = if (currUploadStatus == 1) 0 else 1
                        uploadViewData()
                    }
                }
            })
        }
        findViewById<TextView>(R.id.upload_btn2).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 450 || this@apply is Checkable) {
                        lastClickTime = currentTimeMillis
                        currUploadStatus = if (currUploadStatus == 2) 0 else 2
                        uploadViewData()
                    }
                }
            })
        }
        // Reset clears and repaints all three groups, but it neither calls the callback nor
        // dismisses.
        findViewById<TextView>(R.id.rest_btn).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 450 || this@apply is Checkable) {
                        lastClickTime = currentTimeMillis
                        currOpenStatus = 0
                        currUploadStatus = 0
                        currLabelMark = 0
                        openViewData()
                        uploadViewData()
                        labelViewData()
                    }
                }
            })
        }
        findViewById<TextView>(R.id.done_btn).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 450 || this@apply is Checkable) {
                        lastClickTime = currentTimeMillis
                        // The values are reported before dismiss, so the callback sees the state
                        // as it was when done was pressed.
                        onPopupWindowCallback?.invoke(currOpenStatus, currUploadStatus, currLabelMark)
                        dismiss()
                    }
                }
            })
        }
    }

    /**
     * tag counts 1, 2 in list order. The button whose count equals currOpenStatus gets the green
     * background with white text, and the others get the gray border with dark text. Status 0
     * matches neither, so both appear unselected.
     */
    fun openViewData() {
        var tag = 0
        openViews.forEach { tv ->
            tag++
            tv.setBackgroundResource(if (tag == currOpenStatus) R.drawable.shape_attend_circle_green_bg else R.drawable.shape_attend_circle_gray_border)
            tv.setTextColor(Color.parseColor(if (tag == currOpenStatus) "#ffffff" else "#333333"))
        }
    }

    /**
     * Works like openViewData, but for the upload pair and currUploadStatus.
     */
    fun uploadViewData() {
        var tag = 0
        uploadViews.forEach { tv ->
            tag++
            tv.setBackgroundResource(if (tag == currUploadStatus) R.drawable.shape_attend_circle_green_bg else R.drawable.shape_attend_circle_gray_border)
            tv.setTextColor(Color.parseColor(if (tag == currUploadStatus) "#ffffff" else "#333333"))
        }
    }

    /**
     * Each chip is matched by its tag string against currLabelMark, so at most the chip with that
     * id is highlighted.
     */
    fun labelViewData() {
        labelViews.forEach { tv ->
            tv.setBackgroundResource(if (tv.tag.toString() == currLabelMark.toString()) R.drawable.shape_attend_circle_green_bg else R.drawable.shape_attend_circle_gray_border)
            tv.setTextColor(Color.parseColor(if (tv.tag.toString() == currLabelMark.toString()) "#ffffff" else "#333333"))
        }
    }

    /**
     * If this runs before onCreate, the view lists are still empty and the repaint calls do
     * nothing. onCreate then builds and paints the views from the stored values.
     */
    fun setNewData(open: Int, upload: Int, label: Int, labelList: ArrayList<UserLabel>) {
        this.labels.addAll(labelList)
        currOpenStatus = open
        currUploadStatus = upload
        currLabelMark = label
        openViewData()
        uploadViewData()
        labelViewData()
    }
}
