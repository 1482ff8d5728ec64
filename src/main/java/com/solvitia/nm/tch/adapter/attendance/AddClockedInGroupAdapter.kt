/*
 * Binds each clock-in time group row: a numbered label, a delete button hidden for the group
 * flagged as first, and two summary texts built from the item's time intervals and weekday codes.
 * convert first writes the same resource string into both summary views and then overwrites each
 * one only when its source field is non-null, so a reused row never keeps another group's summary.
 * The weekday codes are turned into text by getDate and getMiddleDate. The labels above the
 * summaries depend on mCharacterType, which setCharacterType changes.
 */
package com.solvitia.nm.tch.adapter.attendance

import android.view.View
import android.widget.TextView
import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.DkDateEntity

/**
 * 描述：添加考勤时间组 adapter
 */
class AddClockedInGroupAdapter(data: ArrayList<DkDateEntity>?) : BaseQuickAdapter<DkDateEntity, BaseViewHolder>(R.layout.item_add_clocked_in_group, data) {
    /**
     * 0 selects the work date and work time labels, and any other value selects the learn labels;
     * it only changes through setCharacterType.
     */
    private var mCharacterType = 0

    override fun convert(helper: BaseViewHolder, item: DkDateEntity?) {
        // Registers these three views with the adapter's child-click callback, so the host tells
        // delete, time and duration taps apart by view id.
        helper.addOnClickListener(R.id.tv_del)
        helper.addOnClickListener(R.id.ll_work_time_container)
        helper.addOnClickListener(R.id.ll_work_duration_container)
        // The number is layoutPosition + 1, so the row at position 0 reads as time 1 and the row
        // at position 2 reads as time 3.
        helper.setText(R.id.tv_time, mContext.resources.getString(R.string.group_members_clocked_in_time) + (helper.layoutPosition + 1))
        // Only a firstItem of true hides the button; null or false shows it. INVISIBLE keeps the
        // button's space, so rows stay aligned.
        if (item?.firstItem == true) {
            helper.getView<TextView>(R.id.tv_del).visibility = View.INVISIBLE
        } else {
            helper.getView<TextView>(R.id.tv_del).visibility = View.VISIBLE
        }
        helper.setText(R.id.tv_work_time, mContext.resources.getString(R.string.clocked_in_date_choose))
        helper.setText(R.id.tv_duration, mContext.resources.getString(R.string.clocked_in_date_choose))
        if (mCharacterType == 0) {
            helper.getView<TextView>(R.id.tv_work_date).text = mContext.resources.getString(R.string.summary_info_work_date)
            helper.getView<TextView>(R.id.tv_work_duration).text = mContext.resources.getString(R.string.summary_info_work_time)
        } else {
            helper.getView<TextView>(R.id.tv_work_date).text = mContext.resources.getString(R.string.summary_info_learn_date)
            helper.getView<TextView>(R.id.tv_work_duration).text = mContext.resources.getString(R.string.summary_info_learn_time)
        }
        // Each interval becomes "beginHour:beginMinute-endHour:endMinute " with a trailing space.
        // Any part that is null, empty or the literal text "null" becomes "00", and other values
        // are appended unpadded. For example, begin "8"/"30" with end "17"/null gives "8:30-17:00
        // ".
        item?.workInterval?.let {
            val buffer = StringBuffer()
            for (i in it.indices) {
                if (it[i].beginHour != null) {
                    if (it[i].beginHour.isNotEmpty()) {
                        if (it[i].beginHour == "null") {
                            buffer.append("00")
                        } else {
                            buffer.append(it[i].beginHour.toString())
                        }
                    } else {
                        buffer.append("00")
                    }
                } else {
                    buffer.append("00")
                }
                buffer.append(":")
                if (it[i].beginMinute != null) {
                    if (it[i].beginMinute.isNotEmpty()) {
                        if (it[i].beginMinute == "null") {
                            buffer.append("00")
                        } else {
                            buffer.append(it[i].beginMinute.toString())
                        }
                    } else {
                        buffer.append("00")
                    }
                } else {
                    buffer.append("00")
                }
                buffer.append("-")
                if (it[i].endHour != null) {
                    if (it[i].endHour.isNotEmpty()) {
                        if (it[i].endHour == "null") {
                            buffer.append("00")
                        } else {
                            buffer.append(it[i].endHour.toString())
                        }
                    } else {
                        buffer.append("00")
                    }
                } else {
                    buffer.append("00")
                }
                buffer.append(":")
                if (it[i].endMinute != null) {
                    if (it[i].endMinute.isNotEmpty()) {
                        if (it[i].endMinute == "null") {
                            buffer.append("00")
                        } else {
                            buffer.append(it[i].endMinute.toString())
                        }
                    } else {
                        buffer.append("00")
                    }
                } else {
                    buffer.append("00")
                }
                buffer.append(" ")
            }
            helper.setText(R.id.tv_duration, buffer.toString())
        }

        // workDate is read as comma-separated weekday codes. For "2,3,4" the first two go through
        // getMiddleDate and the last through getDate, giving Monday, Tuesday and Wednesday with a
        // comma resource after each of the first two. An empty string leaves the buffer empty, so
        // tv_work_time is cleared.
        item?.workDate?.let {
            val buffer: StringBuffer = StringBuffer()
            if (it.toString() != "") {
                val split = it.toString().split(",")
                if (split.isNotEmpty()) {
                    if (split.isNotEmpty() && split.size == 1) {
                        for (i in split.indices) {
                            getDate(split, i, buffer)
                        }
                    } else {
                        // A code outside 1 to 7 appends nothing, so "2,9" ends with Monday and its
                        // trailing comma.
                        for (i in split.indices) {
                            if (i == split.size - 1) {
                                getDate(split, i, buffer)
                            } else {
                                getMiddleDate(split, i, buffer)
                            }
                        }
                    }
                }
            }
            helper.setText(R.id.tv_work_time, buffer.toString())
        }
    }

    /**
     * Uses the same code-to-day mapping as getDate but appends the comma resource after the day;
     * it is used for every code except the last one.
     */
    private fun getMiddleDate(workList: List<String>, index: Int, timeSB: StringBuffer) {
        when (workList[index].toInt()) {
            1 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_sunday) + mContext.resources.getString(R.string.choose_work_comma))
            }
            2 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_item_monday) + mContext.resources.getString(R.string.choose_work_comma))
            }
            3 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_tuesday) + mContext.resources.getString(R.string.choose_work_comma))
            }
            4 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_wednesday) + mContext.resources.getString(R.string.choose_work_comma))
            }
            5 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_thursday) + mContext.resources.getString(R.string.choose_work_comma))
            }
            6 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_friday) + mContext.resources.getString(R.string.choose_work_comma))
            }
            7 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_saturday) + mContext.resources.getString(R.string.choose_work_comma))
            }
            else -> {
            }
        }
    }

    /**
     * Maps codes 1 to 7 to Sunday through Saturday, and other integers add nothing. toInt throws
     * NumberFormatException for text that is not a plain integer, including codes with surrounding
     * spaces such as " 3".
     */
    private fun getDate(workList: List<String>, index: Int, timeSB: StringBuffer) {
        when (workList[index].toInt()) {
            1 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_sunday))
            }
            2 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_item_monday))
            }
            3 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_tuesday))
            }
            4 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_wednesday))
            }
            5 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_thursday))
            }
            6 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_friday))
            }
            7 -> {
                timeSB.append(mContext.resources.getString(R.string.choose_work_saturday))
            }
            else -> {
            }
        }
    }

    /**
     * Only stores the value. Rows already bound keep their labels until they are bound again.
     */
    fun setCharacterType(characterType: Int) {
        mCharacterType = characterType
    }
}
