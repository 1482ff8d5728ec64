/*
 * Shows a bottom dialog with two hour/minute wheel pairs, one for a start time and one for an end
 * time, and reports the picks as zero-padded "HH:mm" strings. initView gives each wheel a numeric
 * range and preselects the current hour and minute, with the end hour one later. It styles each
 * wheel through ui, labels each entry with a unit suffix via hourFormat, and then wires the
 * buttons in initEvent. On confirm the selected positions are read back and passed to
 * onSelectDateCallback. Because every adapter starts at 0, a position equals the number shown.
 */
package com.solvitia.campus.widget.dialog

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solvitia.campus.base.BaseDialogFragment
import com.solvitia.campus.extends_.lastClickTime
import com.solvitia.nm.campus.R
import java.util.Calendar
import org.jaaksi.pickerview.adapter.NumericWheelAdapter
import org.jaaksi.pickerview.util.Util
import org.jaaksi.pickerview.widget.BasePickerView
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView

class DormSelectTimeDialog : BaseDialogFragment() {
    /**
     * Pads a single-digit value to two characters so times read as "HH:mm"; for example 7 becomes
     * "07" and 12 stays "12".
     */
    private fun timeFormat(num: Int): String = if (num < 10) "0$num" else "$num"

    /**
     * Builds the wheel label for an entry: the numeric text is parsed back to Int, zero-padded and
     * followed by a space and the unit, so content 5 with "分" shows as "05 分". Text that is not an
     * integer throws NumberFormatException.
     */
    private fun hourFormat(time: String, date: String): String {
        val num = time.toInt()
        var result: String = if (num < 10) "0$num" else "$num"
        result += " $date"
        return result
    }

    /**
     * Receives the start and end times, each as "HH:mm"; when it is null, confirm still consumes
     * the click but nothing is reported.
     */
    var onSelectDateCallback: ((String, String) -> Unit)? = null

    /**
     * Applies shared selection and styling to one wheel: it selects position i without animation,
     * makes the list wrap so scrolling past the last value returns to the first, and gives the
     * center band a transparent zero-width line over a filled background.
     */
    private fun ui(context: Context, view: PickerView<*>, i:Int) {
        view.setSelectedPosition(i, false)
        view.setIsCirculation(true);
        // Zero dp, so the margins set below add no inset.
        val padding = Util.dip2px(context, 0f)
        val centerDecoration = DefaultCenterDecoration(context)
            .setLineColor(ContextCompat.getColor(context, R.color.transparent))
            .setMargin(padding, -padding, padding, -padding)
            .setLineWidth(0f)
            .setDrawable(ContextCompat.getColor(context, R.color.color_f8f8f8))
        view.setColor(ContextCompat.getColor(context, R.color.black_333333), ContextCompat.getColor(context, R.color.color_999999))
        view.setTextSize(14, 16)
        view.setCenterDecoration(centerDecoration)
    }

    override fun layoutId(): Int {
        return R.layout.dialog_dorm_select_time
    }

    override fun initView(view: View) {
        setShowBottomEnable(true)
        // Adapters are set before ui selects a position; hours cover 0 to 23 and minutes 0 to 59,
        // so position and value coincide.
        requireView().findViewById<PickerView<Int>>(R.id.pickerview_h).adapter = NumericWheelAdapter(0, 23)
        requireView().findViewById<PickerView<Int>>(R.id.pickerview_m).adapter = NumericWheelAdapter(0, 59)
        requireView().findViewById<PickerView<Int>>(R.id.pickerview_h2).adapter = NumericWheelAdapter(0, 23)
        requireView().findViewById<PickerView<Int>>(R.id.pickerview_m2).adapter = NumericWheelAdapter(0, 59)

        // Defaults come from the device clock at the moment the dialog builds its view.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        requireView().findViewById<PickerView<Int>>(R.id.pickerview_h).apply {
            ui(context, this, hour)
            setFormatter(BasePickerView.Formatter { _, _, content -> hourFormat(content.toString(), "时") })
        }
        requireView().findViewById<PickerView<Int>>(R.id.pickerview_m).apply {
            ui(context, this, minute)
            setFormatter(BasePickerView.Formatter { _, _, content -> hourFormat(content.toString(), "分") })
        }

        requireView().findViewById<PickerView<Int>>(R.id.pickerview_h2).apply {
            // The end hour starts one after the current hour, so at 14:30 the start shows 14:30
            // and the end shows 15:30.
            ui(context, this, hour + 1)
            setFormatter(BasePickerView.Formatter { _, _, content -> hourFormat(content.toString(), "时") })
        }
        requireView().findViewById<PickerView<Int>>(R.id.pickerview_m2).apply {
            ui(context, this, minute)
            setFormatter(BasePickerView.Formatter { _, _, content -> hourFormat(content.toString(), "分") })
        }
        initEvent()
    }

    private fun initEvent() {
        val btnCancel = requireView().findViewById<TextView>(R.id.btn_cancel)
        btnCancel.setOnClickListener {
            // Ignore repeated clicks within 450 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is kept per view, so each button throttles on its own; Checkable views
            // skip the time check.
            if (currentTimeMillis - btnCancel.lastClickTime > 450L || btnCancel is Checkable) {
                btnCancel.lastClickTime = currentTimeMillis
                dismiss()
            }
        }
        val btnConfirm = requireView().findViewById<TextView>(R.id.btn_confirm)
        btnConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - btnConfirm.lastClickTime > 450L || btnConfirm is Checkable) {
                btnConfirm.lastClickTime = currentTimeMillis
                // selectedPosition is used directly as the hour or minute value, which holds only
                // because the adapters start at 0.
                val hour = requireView().findViewById<PickerView<Int>>(R.id.pickerview_h).selectedPosition
                val minute = requireView().findViewById<PickerView<Int>>(R.id.pickerview_m).selectedPosition

                val hour2 = requireView().findViewById<PickerView<Int>>(R.id.pickerview_h2).selectedPosition
                val minute2 = requireView().findViewById<PickerView<Int>>(R.id.pickerview_m2).selectedPosition

                val startTime = timeFormat(hour) + ":" + timeFormat(minute)
                val endTime = timeFormat(hour2) + ":" + timeFormat(minute2)
                // Confirm does not dismiss the dialog here; closing is left to whoever handles the
                // callback.
                onSelectDateCallback?.invoke(startTime, endTime)
            }
        }
    }
}
