/*
 * Renders each required-attendance date as a row with a delete button, a date picker field and a
 * work-duration field. convert registers taps on those three views for the host's child-click
 * handling. It shows the date or a placeholder, then flattens the item's workInterval list into
 * one line of time ranges. Every missing time part becomes "00", so the row always shows
 * complete-looking ranges.
 */
package com.solvitia.nm.tch.adapter.attendance

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.entity.attendence.NeedWorkDateEntity

/*
* 必须考勤设置的日期
* */
class MustClockedInAdapter(data: ArrayList<NeedWorkDateEntity>) :
    BaseQuickAdapter<NeedWorkDateEntity, BaseViewHolder>(R.layout.item_must_clocked_in, data) {
    override fun convert(helper: BaseViewHolder, item: NeedWorkDateEntity?) {
        // These ids are registered again on every bind, so taps on delete, the date container and
        // the duration container reach the adapter's child-click listener for this position.
        helper.addOnClickListener(R.id.tv_del)
        helper.addOnClickListener(R.id.ll_worktime_container)
        helper.addOnClickListener(R.id.ll_work_duration_container)
        helper.setText(R.id.tv_week_day, mContext.resources.getString(R.string.clocked_in_date_choose))

        // A null or empty workDate keeps the clocked_in_date_choose placeholder. Any other value
        // is shown through toString.
        if (item?.workDate != null && item?.workDate != ""){
            helper.setText(R.id.tv_week_day, item?.workDate.toString())
        }else{
            helper.setText(R.id.tv_week_day, mContext.resources.getString(R.string.clocked_in_date_choose))
        }
        // The duration placeholder stays only when workInterval is null. A non-null list always
        // replaces it at the end, even if the list is empty.
        helper.setText(R.id.tv_work_duration, mContext.resources.getString(R.string.clocked_in_date_choose))

        if (item?.workInterval != null){
            // Each interval is appended as beginHour:beginMinute-endHour:endMinute followed by a
            // space. For an empty list, the range 0..-1 runs no times and the field becomes an
            // empty string.
            val buffer = StringBuffer()
            var size = item?.workInterval?.size
            for (i in 0..size!!-1){
                if (i == 0){
                    // Each part is used as-is only if it is non-null, non-empty and not the
                    // literal text "null". Otherwise "00" is written. Values are not padded, so
                    // "8", "30", "12" and null give "8:30-12:00".
                    if (item?.workInterval?.get(0)?.beginHour != null && item?.workInterval?.get(0)?.beginHour?.length != 0){
                        if (item?.workInterval?.get(0)?.beginHour.toString() == "null"){
                            buffer.append("00")
                        }else{
                            buffer.append(item?.workInterval?.get(0)?.beginHour.toString())
                        }
                    }else{
                        buffer.append("00")
                    }
                    buffer.append(":")

                    if (item?.workInterval?.get(0)?.beginMinute != null && item?.workInterval?.get(0)?.beginMinute?.length != 0){
                        if (item?.workInterval?.get(0)?.beginMinute.toString() == "null"){
                            buffer.append("00")
                        }else{
                            buffer.append(item?.workInterval?.get(0)?.beginMinute.toString())
                        }
                    }else{
                        buffer.append("00")
                    }
                    buffer.append("-")


                    if (item?.workInterval?.get(0)?.endHour != null && item?.workInterval?.get(0)?.endHour?.length != 0){
                        if (item?.workInterval?.get(0)?.endHour.toString() == "null"){
                            buffer.append("00")
                        }else{
                            buffer.append(item?.workInterval?.get(0)?.endHour.toString())
                        }

                    }else{
                        buffer.append("00")
                    }
                    buffer.append(":")


                    if (item?.workInterval?.get(0)?.endMinute != null && item?.workInterval?.get(0)?.endMinute?.length != 0){
                        if (item?.workInterval?.get(0)?.endMinute.toString() == "null"){
                            buffer.append("00")
                        }else{
                            buffer.append(item?.workInterval?.get(0)?.endMinute.toString())
                        }

                    }else{
                        buffer.append("00")
                    }

                }else{
                    // Later intervals go through the same four checks as the first, read at index
                    // i instead of 0.
                    if (item?.workInterval?.get(i)?.beginHour != null && item?.workInterval?.get(i)?.beginHour?.length != 0){
                        if (item?.workInterval?.get(i)?.beginHour.toString() == "null"){
                            buffer.append("00")
                        }else{
                            buffer.append(item?.workInterval?.get(i)?.beginHour.toString())
                        }
                    }else{
                        buffer.append("00")
                    }

                    buffer.append(":")
                    if (item?.workInterval?.get(i)?.beginMinute != null && item?.workInterval?.get(i)?.beginMinute?.length != 0){
                        if (item?.workInterval?.get(i)?.beginMinute.toString() == "null"){
                            buffer.append("00")
                        }else{
                            buffer.append(item?.workInterval?.get(i)?.beginMinute.toString())
                        }
                    }else{
                        buffer.append("00")
                    }

                    buffer.append("-")

                    if (item?.workInterval?.get(i)?.endHour != null && item?.workInterval?.get(i)?.endHour?.length != 0){
                        if (item?.workInterval?.get(i)?.endHour.toString() == "null"){
                            buffer.append("00")
                        }else{
                            buffer.append(item?.workInterval?.get(i)?.endHour.toString())
                        }
                    }else{
                        buffer.append("00")
                    }
                    buffer.append(":")

                    if (item?.workInterval?.get(i)?.endMinute != null && item?.workInterval?.get(i)?.endMinute?.length != 0){
                        if (item?.workInterval?.get(i)?.endMinute.toString() == "null"){
                            buffer.append("00")
                        }else{
                            buffer.append(item?.workInterval?.get(i)?.endMinute.toString())
                        }
                    }else{
                        buffer.append("00")
                    }
                }
                // The separator follows every interval, including the last one. Two intervals give
                // "8:30-12:00 14:00-18:00 " with a trailing space.
                buffer.append(" ")


            }

            helper.setText(R.id.tv_work_duration, buffer.toString())
        }
    }
}
