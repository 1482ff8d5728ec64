/*
 * Lets the user choose how many clock-ins a day has (2, 4, 6 or 8) and set a start and end time
 * for each resulting interval, then returns the intervals to the calling screen. On start the
 * intent can supply a label style (CHARACTER_TYPE), a prior entity whose count and position pick
 * the visible rows (MUST_TIME_DURATION), and a list of prior intervals that prefill those rows
 * (MUST_TIME_DURATION_LIST). Each time row opens a picker popup that rejects a start later than
 * its paired end, or an end earlier than its paired start. The text of tv_count_num acts as the
 * selected count: the count popup writes it, and saving reads it back to decide how many rows to
 * collect. Saving turns each row's "HH:mm" text into a WorkIntervalDTO, sets dkTimes to twice the
 * row count and finishes with NeedWorkDateEntity.RESPCODE.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.entity.attendence.NeedWorkDateEntity
import com.solvitia.nm.campus.entity.attendence.NeedWorkDateEntity.WorkIntervalDTO
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.widget.popupwindow.TimePickerPopupView

import java.io.Serializable
import java.util.Date

class WorkMustDurationActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * Result entity; its workInterval list is assigned in initUiCompose and only appended to when
     * saving, so initUiCompose must run before any save.
     */
    var mNeedNeedWorkDateEntity = NeedWorkDateEntity()
    /**
     * 0 selects the work wording for the row labels; any other value selects the study wording.
     */
    var mCharacterType = 0

    /**
     * Position taken from the incoming entity, or 0 without one; it is written back into the
     * result so the caller receives the same position it sent.
     */
    var mPosition = 0

    /**
     * setContentView has to come first, because both init methods look up views in this layout.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_work_must_duration)
        initTitleBar()
        initUiCompose()
    }

    /**
     * Wires every row and the save button to onClick, then applies the intent extras in three
     * independent steps: labels, count with row visibility, and row prefill.
     */
    private fun initUiCompose() {
        findViewById<TextView>(R.id.tv_middle_title).text =
            resources.getString(R.string.work_duration)
        findViewById<LinearLayout>(R.id.ll_finish_activity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_count_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_twice_work_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_twice_offwork_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_four_times_work_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_four_times_offwork_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_six_times_work_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_six_times_offwork_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_eight_times_work_container).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_eight_times_offwork_container).setOnClickListener(this)
        findViewById<Button>(R.id.btn_save_time).setOnClickListener(this)
        // Start with the first two rows shown, the four-clock-in layout, until an incoming count
        // changes it.
        setWorkDurtion(true, false, false)
        mNeedNeedWorkDateEntity.workInterval = ArrayList()
        if (intent != null) {
            // With no extra the type is 0, so the work wording is used.
            mCharacterType = intent.getIntExtra("CHARACTER_TYPE", 0)
            if (mCharacterType == 0) {
                findViewById<TextView>(R.id.tv_must_dk_first).text =
                    resources.getText(R.string.work_clocked_time)
                findViewById<TextView>(R.id.tv_must_not_dk_first).text =
                    resources.getText(R.string.offwork_clocked_count)
                findViewById<TextView>(R.id.tv_must_dk_second).text =
                    resources.getText(R.string.work_clocked_time)
                findViewById<TextView>(R.id.tv_must_not_dk_second).text =
                    resources.getText(R.string.offwork_clocked_count)
                findViewById<TextView>(R.id.tv_must_dk_third).text =
                    resources.getText(R.string.work_clocked_time)
                findViewById<TextView>(R.id.tv_must_not_dk_third).text =
                    resources.getText(R.string.offwork_clocked_count)
                findViewById<TextView>(R.id.tv_must_dk_fourtimes).text =
                    resources.getText(R.string.work_clocked_time)
                findViewById<TextView>(R.id.tv_must_not_dk_fourtimes).text =
                    resources.getText(R.string.offwork_clocked_count)

            } else {
                findViewById<TextView>(R.id.tv_must_dk_first).text =
                    resources.getText(R.string.study_clocked_time)
                findViewById<TextView>(R.id.tv_must_not_dk_first).text =
                    resources.getText(R.string.study_offwork_clocked_count)
                findViewById<TextView>(R.id.tv_must_dk_second).text =
                    resources.getText(R.string.study_clocked_time)
                findViewById<TextView>(R.id.tv_must_not_dk_second).text =
                    resources.getText(R.string.study_offwork_clocked_count)
                findViewById<TextView>(R.id.tv_must_dk_third).text =
                    resources.getText(R.string.study_clocked_time)
                findViewById<TextView>(R.id.tv_must_not_dk_third).text =
                    resources.getText(R.string.study_offwork_clocked_count)
                findViewById<TextView>(R.id.tv_must_dk_fourtimes).text =
                    resources.getText(R.string.study_clocked_time)
                findViewById<TextView>(R.id.tv_must_not_dk_fourtimes).text =
                    resources.getText(R.string.study_offwork_clocked_count)
            }
            // A missing entity leaves the count label and the row visibility at their defaults.
            val intentDuration =
                intent.getParcelableExtra<NeedWorkDateEntity>("MUST_TIME_DURATION")

            mPosition = if (intentDuration == null) 0 else intentDuration.position

            if (intentDuration?.dkTimes != null) {
                // The label becomes the count plus a suffix, for example 6 gives "6" followed by
                // the work_clocked_mount text; a count of 1 is then replaced below by the
                // two-clock-in option text.
                findViewById<TextView>(R.id.tv_count_num).text =
                    intentDuration.dkTimes.toString() + resources.getString(R.string.work_clocked_mount)
                if (intentDuration.dkTimes == 1) {
                    findViewById<TextView>(R.id.tv_count_num).text =
                        resources.getString(R.string.work_clocked_twice)
                }
                // 1 and 2 hide every row except the first, 4 shows two rows, 6 shows three and 8
                // shows four; any other count keeps the default from initUiCompose.
                when (intentDuration.dkTimes) {
                    1 -> {
                        setWorkDurtion(false, false, false)
                    }
                    2 -> {
                        setWorkDurtion(false, false, false)
                    }
                    4 -> {
                        setWorkDurtion(true, false, false)
                    }
                    6 -> {
                        setWorkDurtion(true, true, false)
                    }
                    8 -> {
                        setWorkDurtion(true, true, true)
                    }
                }
            }

            // The extra is read as a list of WorkIntervalDTO without a type check on its elements.
            if (intent.getSerializableExtra("MUST_TIME_DURATION_LIST") != null) {
                val intentList =
                    intent.getSerializableExtra("MUST_TIME_DURATION_LIST") as MutableList<WorkIntervalDTO>
                if (intentList != null) {
                    // A list of size n fills the first n rows in order, for example size 3 fills
                    // the two, four and six rows; an empty list or one with more than four items
                    // leaves every row as the layout set it.
                    when (intentList.size) {
                        1 -> {
                            showItems(
                                intentList, 0, findViewById<TextView>(R.id.tv_twice_work),
                                findViewById<TextView>(R.id.tv_twice_offwork)
                            )
                        }
                        2 -> {
                            showItems(
                                intentList, 0, findViewById<TextView>(R.id.tv_twice_work),
                                findViewById<TextView>(R.id.tv_twice_offwork)
                            )
                            showItems(
                                intentList, 1, findViewById<TextView>(R.id.tv_four_times_work),
                                findViewById<TextView>(R.id.tv_four_times_offwork)
                            )
                        }
                        3 -> {
                            showItems(
                                intentList, 0, findViewById<TextView>(R.id.tv_twice_work),
                                findViewById<TextView>(R.id.tv_twice_offwork)
                            )
                            showItems(
                                intentList, 1, findViewById<TextView>(R.id.tv_four_times_work),
                                findViewById<TextView>(R.id.tv_four_times_offwork)
                            )
                            showItems(
                                intentList, 2, findViewById<TextView>(R.id.tv_six_times_work),
                                findViewById<TextView>(R.id.tv_six_times_offwork)
                            )
                        }
                        4 -> {
                            showItems(
                                intentList, 0, findViewById<TextView>(R.id.tv_twice_work),
                                findViewById<TextView>(R.id.tv_twice_offwork)
                            )
                            showItems(
                                intentList, 1, findViewById<TextView>(R.id.tv_four_times_work),
                                findViewById<TextView>(R.id.tv_four_times_offwork)
                            )
                            showItems(
                                intentList, 2, findViewById<TextView>(R.id.tv_six_times_work),
                                findViewById<TextView>(R.id.tv_six_times_offwork)
                            )
                            showItems(
                                intentList, 3, findViewById<TextView>(R.id.tv_eight_times_work),
                                findViewById<TextView>(R.id.tv_eight_times_offwork)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the title bar as tall as the status bar plus the configured action bar height, so its
     * content sits below the status bar, then sets the status bar colour.
     */
    private fun initTitleBar() {
        var titleBarLayoutParams =
            findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams
        titleBarLayoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()

        findViewById<RelativeLayout>(R.id.rl_attendance_title_container).layoutParams =
            titleBarLayoutParams
        AppUtils.getUtils()
            .setStatusColor(this)
    }

    /**
     * A null view matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save_time -> {
                // 保存 上下 班时间区间
                val intent = Intent()

                // Put the incoming position back so the caller can match the result to the entry
                // it sent.
                mNeedNeedWorkDateEntity.position = mPosition

                // The row count is read from the count label text, so it works only while that
                // text equals one of the option strings set by the count popup or initUiCompose.
                if (findViewById<TextView>(R.id.tv_count_num).text.toString() ==
                    resources.getString(R.string.work_clocked_twice)
                ) {
                    mNeedNeedWorkDateEntity.workInterval.add(
                        addItem(
                            1, findViewById<TextView>(R.id.tv_twice_work).text.toString(),
                            findViewById<TextView>(R.id.tv_twice_offwork).text.toString()
                        )
                    )
                    // dkTimes is twice the number of intervals: one interval here gives 2, two
                    // give 4, three give 6, four give 8.
                    mNeedNeedWorkDateEntity.dkTimes = 2
                } else if (findViewById<TextView>(R.id.tv_count_num).text.toString() ==
                    resources.getString(R.string.work_clocked_fourtimes)
                ) {
                    // Four clock-ins give two intervals with order 1 and 2, taken from the first
                    // two rows.
                    mNeedNeedWorkDateEntity.workInterval.add(
                        addItem(
                            1, findViewById<TextView>(R.id.tv_twice_work).text.toString(),
                            findViewById<TextView>(R.id.tv_twice_offwork).text.toString()
                        )
                    )
                    mNeedNeedWorkDateEntity.workInterval.add(
                        addItem(
                            2,
                            findViewById<TextView>(R.id.tv_four_times_work).text.toString(),
                            findViewById<TextView>(R.id.tv_four_times_offwork).text.toString()
                        )
                    )
                    mNeedNeedWorkDateEntity.dkTimes = 4
                } else if (findViewById<TextView>(R.id.tv_count_num).text.toString() ==
                    resources.getString(R.string.work_clocked_sixtimes)
                ) {
                    // Six clock-ins add a third interval, order 3, from the six row.
                    mNeedNeedWorkDateEntity.workInterval.add(
                        addItem(
                            1, findViewById<TextView>(R.id.tv_twice_work).text.toString(),
                            findViewById<TextView>(R.id.tv_twice_offwork).text.toString()
                        )
                    )
                    mNeedNeedWorkDateEntity.workInterval.add(
                        addItem(
                            2,
                            findViewById<TextView>(R.id.tv_four_times_work).text.toString(),
                            findViewById<TextView>(R.id.tv_four_times_offwork).text.toString()
                        )
                    )
                    mNeedNeedWorkDateEntity.workInterval.add(
                        addItem(
                            3, findViewById<TextView>(R.id.tv_six_times_work).text.toString(),
                            findViewById<TextView>(R.id.tv_six_times_offwork).text.toString()
                        )
                    )
                    mNeedNeedWorkDateEntity.dkTimes = 6
                } else {
                    // 8次
                    mNeedNeedWorkDateEntity.workInterval.add(
                        addItem(
                            1, findViewById<TextView>(R.id.tv_twice_work).text.toString(),
                            findViewById<TextView>(R.id.tv_twice_offwork).text.toString()
                        )
                    )
                    // Any label text that matches none of the first three option strings ends up
                    // here and collects all four rows as eight clock-ins.
                    mNeedNeedWorkDateEntity.workInterval.add(
                        addItem(
                            2,
                            findViewById<TextView>(R.id.tv_four_times_work).text.toString(),
                            findViewById<TextView>(R.id.tv_four_times_offwork).text.toString()
                        )
                    )
                    mNeedNeedWorkDateEntity.workInterval.add(
                        addItem(
                            3, findViewById<TextView>(R.id.tv_six_times_work).text.toString(),
                            findViewById<TextView>(R.id.tv_six_times_offwork).text.toString()
                        )
                    )
                    mNeedNeedWorkDateEntity.workInterval.add(
                        addItem(
                            4,
                            findViewById<TextView>(R.id.tv_eight_times_work).text.toString(),
                            findViewById<TextView>(R.id.tv_eight_times_offwork).text.toString()
                        )
                    )
                    mNeedNeedWorkDateEntity.dkTimes = 8
                }

                //上下班规则最后的list
                intent.putExtra("DATE_LIST", mNeedNeedWorkDateEntity.workInterval as Serializable)
                // The entity carries the same interval list as DATE_LIST, so the caller can read
                // either extra.
                intent.putExtra("DATE_ENTITY", mNeedNeedWorkDateEntity)
                // The result code is the entity's own constant rather than RESULT_OK, so the
                // caller has to check for that value.
                setResult(NeedWorkDateEntity.RESPCODE, intent)
                finish()
            }
            R.id.ll_finish_activity -> {
                finish()
            }
            // A start row opens the picker for its start text and uses the paired end text as the
            // upper limit.
            R.id.ll_twice_work_container -> {
                val tvWorkStart = findViewById<TextView>(R.id.tv_twice_work)
                val tvOffWorkend = findViewById<TextView>(R.id.tv_twice_offwork)
                setDateTime(tvWorkStart, tvOffWorkend)
            }
            // An end row opens the picker for its end text and uses the paired start text as the
            // lower limit.
            R.id.ll_twice_offwork_container -> {
                val tvWorkStart = findViewById<TextView>(R.id.tv_twice_offwork)
                val tvOffWorkend = findViewById<TextView>(R.id.tv_twice_work)
                setDateMaxTime(tvWorkStart, tvOffWorkend)
            }
            R.id.ll_four_times_work_container -> {
                val tvWorkStart = findViewById<TextView>(R.id.tv_four_times_work)
                val tvOffWorkend = findViewById<TextView>(R.id.tv_four_times_offwork)
                setDateTime(tvWorkStart, tvOffWorkend)
            }
            R.id.ll_four_times_offwork_container -> {
                val tvWorkStart = findViewById<TextView>(R.id.tv_four_times_offwork)
                val tvOffWorkend = findViewById<TextView>(R.id.tv_four_times_work)
                setDateMaxTime(tvWorkStart, tvOffWorkend)
            }
            R.id.ll_six_times_work_container -> {
                val tvWorkStart = findViewById<TextView>(R.id.tv_six_times_work)
                val tvOffWorkend = findViewById<TextView>(R.id.tv_six_times_offwork)
                setDateTime(tvWorkStart, tvOffWorkend)
            }
            R.id.ll_six_times_offwork_container -> {
                val tvWorkStart = findViewById<TextView>(R.id.tv_six_times_offwork)
                val tvOffWorkend = findViewById<TextView>(R.id.tv_six_times_work)
                setDateMaxTime(tvWorkStart, tvOffWorkend)
            }
            R.id.ll_eight_times_work_container -> {
                val tvWorkStart = findViewById<TextView>(R.id.tv_eight_times_work)
                val tvOffWorkend = findViewById<TextView>(R.id.tv_eight_times_offwork)
                setDateTime(tvWorkStart, tvOffWorkend)
            }
            R.id.ll_eight_times_offwork_container -> {
                val tvWorkStart = findViewById<TextView>(R.id.tv_eight_times_offwork)
                val tvOffWorkend = findViewById<TextView>(R.id.tv_eight_times_work)
                setDateMaxTime(tvWorkStart, tvOffWorkend)
            }
            // The four list entries map in order to 2, 4, 6 and 8 clock-ins; each choice updates
            // the count label that save reads and shows the matching number of rows.
            R.id.ll_count_container -> {
                XPopup.Builder(this)
                    .asBottomList(
                        null, arrayOf(
                            resources.getString(R.string.work_clocked_twice),
                            resources.getString(R.string.work_clocked_fourtimes),
                            resources.getString(R.string.work_clocked_sixtimes),
                            resources.getString(R.string.work_clocked_eighttimes)
                        )
                    ) { position, _ ->
                        when (position) {
                            0 -> {
                                findViewById<TextView>(R.id.tv_count_num).text =
                                    resources.getString(R.string.work_clocked_twice)
                                setWorkDurtion(false, false, false)
                            }
                            1 -> {
                                findViewById<TextView>(R.id.tv_count_num).text =
                                    resources.getString(R.string.work_clocked_fourtimes)
                                setWorkDurtion(true, false, false)
                            }
                            2 -> {
                                findViewById<TextView>(R.id.tv_count_num).text =
                                    resources.getString(R.string.work_clocked_sixtimes)
                                setWorkDurtion(true, true, false)
                            }
                            3 -> {
                                findViewById<TextView>(R.id.tv_count_num).text =
                                    resources.getString(R.string.work_clocked_eighttimes)
                                setWorkDurtion(true, true, true)
                            }
                        }
                    }.show()
            }
        }
    }

    /**
     * 生产条的data
     */
    private fun addItem(
        order: Int, headItem: String, bottomItem: String
    ): WorkIntervalDTO {
        // Turns two "HH:mm" texts into one interval by splitting on the colon, for example "08:30"
        // and "17:00" give beginHour "08", beginMinute "30", endHour "17", endMinute "00"; hours
        // and minutes stay as strings, and text without a colon makes index 1 out of range and
        // throws.
        val data = WorkIntervalDTO()
        data.order = order
        data.beginHour = headItem.split(":")[0]
        data.endHour = bottomItem.split(":")[0]
        data.beginMinute = headItem.split(":")[1]
        data.endMinute = bottomItem.split(":")[1]
        return data
    }

    override fun getActivityName(): String {
        return "考勤时段设置"
    }

    /**
     * Picker for a start time: a confirmed time is accepted only when it is not later than the
     * time shown in compareTv, otherwise a toast is shown and tv keeps its text.
     */
    private fun setDateTime(tv: TextView, compareTv: TextView) {
        val mPopup =
            XPopup.Builder(this).asCustom(TimePickerPopupView(this)
                .setMode(TimePickerPopupView.Mode.YMDHM)
                .setTimePickerListener(object : TimePickerListener {
                    override fun onTimeConfirm(date: Date, view: View?) {
                        val currentDurationStart = StringBuffer()
                        val noDkDurationEnd = StringBuffer()
                        var currentDurationStartTime: String =
                            TimeUtil.getHH_mm(TimeUtil.dateToString(date))

                        // The time is read as characters 0-1 and 3-4, so the formatted text must
                        // have the HH:mm shape; prefixing "1" turns "08:30" into 10830, which
                        // keeps every value five digits long so numeric order matches time-of-day
                        // order.
                        var tvCurrentStartTime = Integer.parseInt(
                            currentDurationStart
                                .append("1")
                                .append(currentDurationStartTime.subSequence(0, 2).toString())
                                .append(currentDurationStartTime.subSequence(3, 5).toString())
                                .toString()
                        )
                        var compareTvText = compareTv.text.toString()
                        // The paired text is encoded the same way, so it must also be HH:mm:
                        // shorter text throws from subSequence and non-digit text throws from
                        // parseInt.
                        val tvNoDkEndTime = Integer.parseInt(
                            noDkDurationEnd
                                .append("1")
                                .append(compareTvText.subSequence(0, 2).toString())
                                .append(compareTvText.subSequence(3, 5).toString())
                                .toString()
                        )
                        // Both sides are scaled by the same factor, so this is simply start after
                        // end; 18:00 against 17:30 gives 11800 > 11730 and is rejected, while
                        // equal times pass. The largest value, 12359 * 10000, fits in an Int.
                        if (tvCurrentStartTime * 10000 > tvNoDkEndTime * 10000) {
                            AppUtils.getUtils()
                                .toastContent(resources.getString(R.string.start_time_should_max))
                            return
                        }
                        tv.text = TimeUtil.getHH_mm(TimeUtil.dateToString(date))
                    }

                    // Scrolling the wheels changes nothing; only a confirmed time updates the row.
                    override fun onTimeChanged(date: Date) {

                    }
                }))
        mPopup.show()
    }

    /**
     * Picker for an end time: the mirror of setDateTime, accepting a confirmed time only when it
     * is not earlier than the start time shown in compareTv.
     */
    private fun setDateMaxTime(tv: TextView, compareTv: TextView) {
        val mPopup =
            XPopup.Builder(this).asCustom(TimePickerPopupView(this)
                .setMode(TimePickerPopupView.Mode.YMDHM)
                .setTimePickerListener(object : TimePickerListener {
                    override fun onTimeConfirm(date: Date, view: View?) {
                        val currentDurationStart = StringBuffer()
                        val noDkDurationEnd = StringBuffer()
                        var currentDurationStartTime: String =
                            TimeUtil.getHH_mm(TimeUtil.dateToString(date))

                        var tvCurrentStartTime = Integer.parseInt(
                            currentDurationStart
                                .append("1")
                                .append(currentDurationStartTime.subSequence(0, 2).toString())
                                .append(currentDurationStartTime.subSequence(3, 5).toString())
                                .toString()
                        )
                        var compareTvText = compareTv.text.toString()
                        val tvNoDkEndTime = Integer.parseInt(
                            noDkDurationEnd
                                .append("1")
                                .append(compareTvText.subSequence(0, 2).toString())
                                .append(compareTvText.subSequence(3, 5).toString())
                                .toString()
                        )
                        // Rejects an end before the start; 09:00 against a start of 09:30 gives
                        // 10900 < 10930 and shows the toast, while equal times pass. The largest
                        // value, 12359 * 100000 = 1,235,900,000, still fits in an Int.
                        if (tvCurrentStartTime * 100000 < tvNoDkEndTime * 100000) {
                            AppUtils.getUtils()
                                .toastContent(resources.getString(R.string.end_time_should_max))
                            return
                        }
                        // Stored in the same HH:mm form that addItem later splits on save.
                        tv.text = TimeUtil.getHH_mm(TimeUtil.dateToString(date))
                    }

                    override fun onTimeChanged(date: Date) {

                    }
                }))
        mPopup.show()
    }


    /**
     * The flags show or hide the second, third and fourth interval rows together with their
     * divider lines; the first row is never touched, so it stays visible for every count.
     */
    private fun setWorkDurtion(fourFlag: Boolean, sixFlag: Boolean, eightFlag: Boolean) {

        // The else-if branches cover exactly the negation, so each row ends up either GONE or
        // VISIBLE, never left as it was.
        if (!fourFlag) {
            findViewById<LinearLayout>(R.id.ll_four_times_work_container).visibility = View.GONE
            findViewById<View>(R.id.view_line_four_time_work).visibility = View.GONE
            findViewById<View>(R.id.view_line_four_times_offwork).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_four_times_offwork_container).visibility = View.GONE
            findViewById<View>(R.id.view_line_four_times_offwork_bottom).visibility = View.GONE
        } else if (fourFlag) {
            findViewById<LinearLayout>(R.id.ll_four_times_work_container).visibility = View.VISIBLE
            findViewById<View>(R.id.view_line_four_time_work).visibility = View.VISIBLE
            findViewById<View>(R.id.view_line_four_times_offwork).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_four_times_offwork_container).visibility =
                View.VISIBLE
            findViewById<View>(R.id.view_line_four_times_offwork_bottom).visibility = View.VISIBLE
        }
        if (!sixFlag) {
            findViewById<LinearLayout>(R.id.ll_six_times_work_container).visibility = View.GONE
            // Each of the three blocks also writes view_line_four_time_work, so that divider ends
            // up with the visibility chosen by the eight-row block, which runs last.
            findViewById<View>(R.id.view_line_four_time_work).visibility = View.GONE
            findViewById<View>(R.id.view_line_six_times_offwork).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_six_times_offwork_container).visibility = View.GONE
            findViewById<View>(R.id.view_line_six_times_offwork_bottom).visibility = View.GONE
        } else if (sixFlag) {
            findViewById<LinearLayout>(R.id.ll_six_times_work_container).visibility = View.VISIBLE
            findViewById<View>(R.id.view_line_four_time_work).visibility = View.VISIBLE
            findViewById<View>(R.id.view_line_six_times_offwork).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_six_times_offwork_container).visibility =
                View.VISIBLE
            findViewById<View>(R.id.view_line_six_times_offwork_bottom).visibility = View.VISIBLE
        }
        if (!eightFlag) {
            findViewById<LinearLayout>(R.id.ll_eight_times_work_container).visibility = View.GONE
            findViewById<View>(R.id.view_line_four_time_work).visibility = View.GONE
            findViewById<View>(R.id.view_line_eight_times_offwork).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_eight_times_offwork_container).visibility = View.GONE
            findViewById<View>(R.id.view_line_eight_times_offwork_bottom).visibility = View.GONE
        } else if (eightFlag) {
            findViewById<LinearLayout>(R.id.ll_eight_times_work_container).visibility = View.VISIBLE
            findViewById<View>(R.id.view_line_four_time_work).visibility = View.VISIBLE
            findViewById<View>(R.id.view_line_eight_times_offwork).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_eight_times_offwork_container).visibility =
                View.VISIBLE
            findViewById<View>(R.id.view_line_eight_times_offwork_bottom).visibility = View.VISIBLE
        }
    }

    /**
     * 显示上下班按照顺序
     */
    private fun showItems(
        membersList: MutableList<WorkIntervalDTO>,
        index: Int,
        tvStartDisplay: TextView,
        tvEndDisplay: TextView,
    ) {
        // Shows one interval as two "HH:mm" texts; index must be below the list size, which
        // initUiCompose ensures by choosing the rows from the list size.
        val startTime = StringBuffer()
        if (membersList[index].beginHour != null) {
            // A one-character value gets a leading zero, for example hour 8 and minute 5 give
            // "08:05"; longer values are appended unchanged.
            if (membersList[index].beginHour.toString().length == 1) {
                startTime.append("0")
                startTime.append(membersList[index].beginHour.toString())
            } else {
                // A value whose text is "null" is shown as "00", the same as an actual null.
                if (membersList[index].beginHour.toString() == "null") {
                    startTime.append("00")
                } else {
                    startTime.append(membersList[index].beginHour.toString())
                }
            }
        } else {
            startTime.append("00")
        }
        startTime.append(":")
        if (membersList[index].beginMinute != null) {
            if (membersList[index].beginMinute.toString().length == 1) {
                startTime.append("0")
                startTime.append(membersList[index].beginMinute.toString())
            } else {
                if (membersList[index].beginMinute.toString() == "null") {
                    startTime.append("00")
                } else {
                    startTime.append(membersList[index].beginMinute.toString())
                }
            }
        } else {
            startTime.append("00")
        }
        tvStartDisplay.text = startTime.toString()

        val endTime = StringBuffer()
        // End hour and end minute follow the same padding and "00" fallback as the start values,
        // so both texts have the HH:mm shape that the pickers and addItem read.
        if (membersList[index].endHour != null) {
            if (membersList[index].endHour.toString().length == 1) {
                endTime.append("0")
                endTime.append(membersList[index].endHour.toString())
            } else {
                if (membersList[index].endHour.toString() == "null") {
                    endTime.append("00")
                } else {
                    endTime.append(membersList[index].endHour.toString())
                }
            }
        } else {
            endTime.append("00")
        }

        endTime.append(":")
        if (membersList[index].endMinute != null) {
            if (membersList[index].endMinute.toString().length == 1) {
                endTime.append("0")
                endTime.append(membersList[index].endMinute.toString())
            } else {
                if (membersList[index].endMinute.toString() == "null") {
                    endTime.append("00")
                } else {
                    endTime.append(membersList[index].endMinute.toString())
                }
            }
        } else {
            endTime.append("00")
        }
        tvEndDisplay.text = endTime.toString()
    }
}
