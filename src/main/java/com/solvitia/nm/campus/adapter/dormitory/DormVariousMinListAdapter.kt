/*
 * Shows each room entry's name and, when describe holds a value such as 3/4, an occupancy count
 * whose colours depend on how the two numbers compare. describe is split on the slash and rebuilt
 * from its first two parts. Two ForegroundColorSpans then colour it: one over the first number,
 * one over the slash and the second number.
 */
package com.solvitia.nm.campus.adapter.dormitory

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.dormitory.DormVariousListEntity

/**
 * 宿舍
 */
class DormVariousMinListAdapter(data: ArrayList<DormVariousListEntity>?) : BaseQuickAdapter<DormVariousListEntity, BaseViewHolder>(R.layout.item_dorm_various_min_list, data) {

    override fun convert(helper: BaseViewHolder, item: DormVariousListEntity?) {

        val tvSrudentNum = helper.getView<TextView>(R.id.tv_student_num)
        val buffer = StringBuffer()
        buffer.append(item?.name)

        // Clearing first matters because rows are recycled, and a row that last showed a count
        // would otherwise keep it.
        tvSrudentNum.text = ""
        // Without a "/", tv_student_num is left empty in this bind.
        if (!TextUtils.isEmpty(item?.describe) && item?.describe?.contains("/") == true) {

            val split = item?.describe?.split("/")
            // Only the first two parts are used, so 3/4/5 shows as 3/4. The text length is the
            // first part's length plus one plus the second part's length.
            val textBuilder = SpannableStringBuilder(split?.get(0) + "/" + split?.get(1))
            // When the first number is below the second, the first gets color_33AC2E and the rest
            // color_888888. For 3/4 that means range 0..1, then 1..3.
            if (split?.get(0)?.toInt()!! < split?.get(1)?.toInt()!!) {//未满员
                textBuilder.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.color_33AC2E)),
                    0,
                    split?.get(0)?.length!!,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textBuilder.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.color_888888)),
                    split?.get(0)?.length!!,
                    textBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (split?.get(0)?.toInt()!! == split?.get(1)?.toInt()!!) {//已满员
                // When the numbers are equal, as in 4/4, both spans use color_888888, so the whole
                // count shows in one colour.
                textBuilder.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.color_888888)),
                    0,
                    split?.get(0)?.length!!,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textBuilder.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.color_888888)),
                    split?.get(0)?.length!!,
                    textBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (split?.get(0)?.toInt()!! > split?.get(1)?.toInt()!!) {//超员
                // When the first number is above the second, as in 5/4, it gets color_FF6161 while
                // the slash and second number stay color_888888.
                textBuilder.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.color_FF6161)),
                    0,
                    split?.get(0)?.length!!,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                textBuilder.setSpan(
                    ForegroundColorSpan(mContext.resources.getColor(R.color.color_888888)),
                    split?.get(0)?.length!!,
                    textBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvSrudentNum.text = textBuilder
        }

        helper.setText(R.id.tv_name, buffer.toString())
        helper.addOnClickListener(R.id.cl_student_container)
    }
}
