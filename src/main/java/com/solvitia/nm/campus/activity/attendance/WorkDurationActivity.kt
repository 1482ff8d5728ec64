/*
 * Lets the user set up to four begin/end clock-in time pairs for one attendance entry and returns
 * them to the calling screen. initUiCompose reads the intent: CHARACTER_TYPE picks work or study
 * labels, the incoming entity's dkTimes picks how many rows show, and TIME_DURATION_LIST fills the
 * rows' HH:mm text through showItems. Tapping a row opens a time picker that checks the new time
 * against the other end of the same row, and the count selector changes the visible rows through
 * setWorkDurtion. Saving reads the visible rows back through addItem into the mDkDateEntity field
 * and returns it with DkDateEntity.TIME_RESPCODE.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import cn.solvitia.base.commons.logger.Logger

import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.entity.attendence.DkDateEntity
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.SysUtils
import com.solvitia.nm.campus.utils.TimeUtil
import com.solvitia.nm.campus.widget.popupwindow.TimePickerPopupView

import kotlinx.android.synthetic.main.activity_teacher_work_duration.*

import java.io.Serializable
import java.util.Date

//工作时长
class WorkDurationActivity : BaseHttpActivity(), View.OnClickListener {

    /**
     * 0 selects the work labels in initUiCompose and any other value selects the study labels;
     * read from the CHARACTER_TYPE extra.
     */
    var mCharacterType: Int = 0
    /**
     * Position of the incoming entity, 0 when no entity is passed; copied onto
     * mDkDateEntity.position when saving.
     */
    var mPosition: Int = 0
    /**
     * Entity returned on save. initUiCompose reads the incoming extra into a local of the same
     * name, so this field receives only the empty list, position, intervals and count set in this
     * class, and none of the incoming entity's other values.
     */
    var mDkDateEntity = DkDateEntity()
    /**
     * The layout must be inflated first because initTitleBar and initUiCompose both reach views
     * through the synthetic properties.
     */
    override fun setContentViewMine() {
        setContentView(R.layout.activity_teacher_work_duration)
        initTitleBar()
        initUiCompose()
    }

    /**
     * Page name passed to the click logger when back or save is tapped.
     */
    override fun getActivityName(): String {
        return "考勤时段设置"
    }

    /**
     * Wires every clickable row, applies the default row layout, then overrides labels, row count
     * and row text from the intent extras.
     */
    private fun initUiCompose() {
        tv_middle_title.setText(resources.getString(R.string.work_duration))
        ll_finish_activity.setOnClickListener(this)
        ll_count_container.setOnClickListener(this)
        //两次上下班UI初始化
        ll_twice_work_container.setOnClickListener(this)
        ll_twice_offwork_container.setOnClickListener(this)

        //四次上下班UI初始化
        ll_four_times_work_container.setOnClickListener(this)
        ll_four_times_offwork_container.setOnClickListener(this)

        //六次上下班UI初始化
        ll_six_times_work_container.setOnClickListener(this)
        ll_six_times_offwork_container.setOnClickListener(this)

        //八次上下班UI初始化
        ll_eight_times_work_container.setOnClickListener(this)
        ll_eight_times_offwork_container.setOnClickListener(this)
        btn_save_time.setOnClickListener(this)

        // Default shows the first two rows; it stays in effect when there is no intent, no
        // dkTimes, or a dkTimes outside 1, 2, 4, 6 and 8.
        setWorkDurtion(fourTimesFlag = true, sixTimesFlag = false, eightTimesFlag = false)
        // Starts an empty interval list so that save appends only the rows read on this screen.
        mDkDateEntity?.workInterval = mutableListOf()
        //显示传递过来的考勤时间
        val mIntent = intent ?: return
        // A missing extra reads as 0, which selects the work labels.
        mCharacterType = mIntent.getIntExtra("CHARACTER_TYPE", 0)
        if (mCharacterType == 0) {
            tv_dk_first.setText(resources.getText(R.string.work_clocked_time))
            tv_not_dk_first.setText(resources.getText(R.string.offwork_clocked_count))
            tv_dk_second.setText(resources.getText(R.string.work_clocked_time))
            tv_not_dk_second.setText(resources.getText(R.string.offwork_clocked_count))
            tv_dk_third.setText(resources.getText(R.string.work_clocked_time))
            tv_not_dk_third.setText(resources.getText(R.string.offwork_clocked_count))
            tv_dk_fourtimes.setText(resources.getText(R.string.work_clocked_time))
            tv_not_dk_fourtimes.setText(resources.getText(R.string.offwork_clocked_count))
        } else {
            tv_dk_first.setText(resources.getText(R.string.study_clocked_time))
            tv_not_dk_first.setText(resources.getText(R.string.study_offwork_clocked_count))
            tv_dk_second.setText(resources.getText(R.string.study_clocked_time))
            tv_not_dk_second.setText(resources.getText(R.string.study_offwork_clocked_count))
            tv_dk_third.setText(resources.getText(R.string.study_clocked_time))
            tv_not_dk_third.setText(resources.getText(R.string.study_offwork_clocked_count))
            tv_dk_fourtimes.setText(resources.getText(R.string.study_clocked_time))
            tv_not_dk_fourtimes.setText(resources.getText(R.string.study_offwork_clocked_count))
        }
        // This local shadows the mDkDateEntity field; only its position and dkTimes are used.
        val mDkDateEntity: DkDateEntity?
        var dkTimes: Int?
        mDkDateEntity = mIntent.getParcelableExtra<DkDateEntity>("TIME_DURATION")
        mPosition = if (mDkDateEntity == null) 0 else mDkDateEntity.position
        dkTimes = mDkDateEntity?.dkTimes;
        if (dkTimes != null) {
            // The label is dkTimes followed by the work_clocked_mount string, and dkTimes 1 is
            // replaced by the twice label. Save matches this label text against the count strings,
            // so a label equal to none of them adds no interval.
            tv_count_num.setText(dkTimes.toString() + resources.getString(R.string.work_clocked_mount))
            if (dkTimes == 1) {
                tv_count_num.setText(resources.getString(R.string.work_clocked_twice))
            }
            // Maps the count to visible rows: 1 or 2 shows one row, 4 shows two, 6 shows three, 8
            // shows four.
            when (dkTimes) {
                1, 2 -> {
                    setWorkDurtion(
                        fourTimesFlag = false,
                        sixTimesFlag = false,
                        eightTimesFlag = false
                    )
                }
                4 -> {
                    setWorkDurtion(
                        fourTimesFlag = true,
                        sixTimesFlag = false,
                        eightTimesFlag = false
                    )
                }
                6 -> {
                    setWorkDurtion(
                        fourTimesFlag = true,
                        sixTimesFlag = true,
                        eightTimesFlag = false
                    )
                }
                8 -> {
                    setWorkDurtion(
                        fourTimesFlag = true,
                        sixTimesFlag = true,
                        eightTimesFlag = true
                    )
                }
                else -> {

                }
            }
        }

        if (mIntent.getSerializableExtra("TIME_DURATION_LIST") != null) {
            var membersList: MutableList<DkDateEntity.WorkIntervalDTO>?
            val serializableExtra = mIntent.getSerializableExtra("TIME_DURATION_LIST")
            // Unchecked cast; an extra that is not a list of WorkIntervalDTO fails here or later
            // when showItems reads an element.
            membersList = serializableExtra as MutableList<DkDateEntity.WorkIntervalDTO>
            if (membersList != null) {
                // Sizes 1 to 4 fill that many rows from the top in list order; any other size
                // leaves every row's text as the layout set it.
                when (membersList?.size) {
                    1 -> {
                        showItems(membersList, 0, tv_twice_work, tv_twice_offwork)
                    }
                    2 -> {
                        showItems(membersList, 0, tv_twice_work, tv_twice_offwork)
                        showItems(membersList, 1, tv_four_times_work, tv_four_times_offwork)
                    }
                    3 -> {
                        showItems(membersList, 0, tv_twice_work, tv_twice_offwork)
                        showItems(membersList, 1, tv_four_times_work, tv_four_times_offwork)
                        showItems(membersList, 2, tv_six_times_work, tv_six_times_offwork)
                    }
                    4 -> {
                        showItems(membersList, 0, tv_twice_work, tv_twice_offwork)
                        showItems(membersList, 1, tv_four_times_work, tv_four_times_offwork)
                        showItems(membersList, 2, tv_six_times_work, tv_six_times_offwork)
                        showItems(membersList, 3, tv_eight_times_work, tv_eight_times_offwork)
                    }
                }
            }
        }
    }

    /**
     * Writes element index as "HH:mm" into two TextViews. Each hour or minute whose text is one
     * character gets a leading zero, and a null value becomes "00"; e.g. beginHour 8 and
     * beginMinute 30 show "08:30", and a null endHour with endMinute 5 shows "00:05". index must
     * be below the list size.
     */
    private fun showItems(membersList: MutableList<DkDateEntity.WorkIntervalDTO>, index: Int, tvStartDisplay: TextView, tvEndDisplay: TextView) {
        var tmpCalendarItem: StringBuffer = StringBuffer()
        // Inside let the value is non-null; the elvis branch below covers the null case.
        membersList?.get(index)?.beginHour?.let {
            if (membersList?.get(index)?.beginHour.toString().length == 1) {
                tmpCalendarItem.append("0")
                tmpCalendarItem.append(membersList?.get(index)?.beginHour)
            } else if (membersList?.get(index)?.beginHour.toString() == "null") {
                tmpCalendarItem.append("00")
            } else {
                tmpCalendarItem.append(membersList?.get(index)?.beginHour)
            }
        }
                ?: let {
                    tmpCalendarItem.append("00")
                }

        tmpCalendarItem.append(":")
        membersList?.get(index)?.beginMinute?.let {
            if (membersList?.get(index)?.beginMinute.toString().length == 1) {
                tmpCalendarItem.append("0")
                tmpCalendarItem.append(membersList?.get(index)?.beginMinute)
            } else if (membersList?.get(index)?.beginMinute.toString() == "null") {
                tmpCalendarItem.append("00")
            } else {
                tmpCalendarItem.append(membersList?.get(index)?.beginMinute)
            }
        }
                ?: let {
                    tmpCalendarItem.append("00")
                }
        tvStartDisplay.text = tmpCalendarItem.toString()//考勤开始时间显示

        // A fresh buffer so the end time does not carry the start text.
        tmpCalendarItem = StringBuffer()
        membersList?.get(index)?.endHour?.let {
            if (membersList?.get(index)?.endHour.toString().length == 1) {
                tmpCalendarItem.append("0")
                tmpCalendarItem.append(membersList?.get(index)?.endHour)
            } else if (membersList?.get(index)?.endHour.toString() == "null") {
                tmpCalendarItem.append("00")
            } else {
                tmpCalendarItem.append(membersList?.get(index)?.endHour)
            }
        }
                ?: let {
                    tmpCalendarItem.append("00")
                }

        tmpCalendarItem.append(":")
        membersList?.get(index)?.endMinute?.let {
            if (membersList?.get(index)?.endMinute.toString().length == 1) {
                tmpCalendarItem.append("0")
                tmpCalendarItem.append(membersList?.get(index)?.endMinute)
            } else if (membersList?.get(index)?.endMinute.toString() == "null") {
                tmpCalendarItem.append("00")
            } else {
                tmpCalendarItem.append(membersList?.get(index)?.endMinute)
            }
        }
                ?: let {
                    tmpCalendarItem.append("00")
                }
        tvEndDisplay.text = tmpCalendarItem.toString()//考勤结束时间显示
    }

    private fun initTitleBar() {
        val layoutParams = rl_attendance_title_container.layoutParams
        // Title bar height is status bar height plus action bar height, truncated to whole pixels
        // by toInt.
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        rl_attendance_title_container.layoutParams = layoutParams
        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * Start rows check against their own end row and end rows against their own start row, so each
     * pair keeps begin not later than end.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_finish_activity -> {
                finish()
                // finish() only schedules closing, so the log call still runs.
                Logger.getInstance(this).writeClickLog("点击返回", this.getActivityName(), this.getActivityUrl(), "")
            }
            R.id.ll_twice_work_container -> {
                // The end row's text is the upper bound for the chosen start.
                setDateTime(tv_twice_work, tv_twice_offwork)
            }
            R.id.ll_twice_offwork_container -> {
                // The start row's text is the lower bound for the chosen end.
                setDateMaxTime(tv_twice_offwork, tv_twice_work)
            }

            R.id.ll_four_times_work_container -> {
                setDateTime(tv_four_times_work, tv_four_times_offwork)
            }
            R.id.ll_four_times_offwork_container -> {
                setDateMaxTime(tv_four_times_offwork, tv_four_times_work)
            }

            R.id.ll_six_times_work_container -> {
                setDateTime(tv_six_times_work, tv_six_times_offwork)
            }
            R.id.ll_six_times_offwork_container -> {
                setDateMaxTime(tv_six_times_offwork, tv_six_times_work)
            }

            R.id.ll_eight_times_work_container -> {
                setDateTime(tv_eight_times_work, tv_eight_times_offwork)
            }
            R.id.ll_eight_times_offwork_container -> {
                setDateMaxTime(tv_eight_times_offwork, tv_eight_times_work)
            }
            R.id.btn_save_time -> {
                val intent = Intent()
                // Carries the incoming position back so the caller can match the result to its
                // entry.
                mDkDateEntity?.position = mPosition
                // The count label picks how many rows are read; rows hidden by a smaller count
                // keep their text but are not saved. A label matching no branch saves an empty
                // list with dkTimes unchanged.
                when (tv_count_num.text.toString()) {
                    resources.getString(R.string.work_clocked_twice) -> {
                        val dtoTwice = addItem(1, tv_twice_work.text.toString(), tv_twice_offwork.text.toString())//添加两次
                        mDkDateEntity?.workInterval?.add(dtoTwice!!)
                        mDkDateEntity?.dkTimes = 2
                    }
                    // The once label is stored like the twice label, as one interval with dkTimes
                    // 2.
                    resources.getString(R.string.work_clocked_once) -> {
                        val dtoTwice = addItem(1, tv_twice_work.text.toString(), tv_twice_offwork.text.toString())//添加两次
                        mDkDateEntity?.workInterval?.add(dtoTwice!!)
                        mDkDateEntity?.dkTimes = 2
                    }
                    resources.getString(R.string.work_clocked_fourtimes) -> {
                        //添加两次
                        val dtoTwice = addItem(1, tv_twice_work.text.toString(), tv_twice_offwork.text.toString())
                        //添加四次
                        val dtoFour = addItem(2, tv_four_times_work.text.toString(), tv_four_times_offwork.text.toString())

                        // Intervals are appended in row order, so list index i holds order i + 1,
                        // matching the order showItems uses when the list comes back.
                        mDkDateEntity?.workInterval?.add(dtoTwice)
                        mDkDateEntity?.workInterval?.add(dtoFour)
                        mDkDateEntity?.dkTimes = 4
                    }
                    resources.getString(R.string.work_clocked_sixtimes) -> {
                        //添加两次
                        val dtoTwice = addItem(1, tv_twice_work.text.toString(), tv_twice_offwork.text.toString())
                        //添加四次
                        val dtoFour = addItem(2, tv_four_times_work.text.toString(), tv_four_times_offwork.text.toString())
                        //添加六次
                        val dtoSix = addItem(3, tv_six_times_work.text.toString(), tv_six_times_offwork.text.toString())

                        mDkDateEntity?.workInterval?.add(dtoTwice)
                        mDkDateEntity?.workInterval?.add(dtoFour)
                        mDkDateEntity?.workInterval?.add(dtoSix)
                        mDkDateEntity?.dkTimes = 6
                    }
                    resources.getString(R.string.work_clocked_eighttimes) -> {
                        //添加两次
                        val dtoTwice = addItem(1, tv_twice_work.text.toString(), tv_twice_offwork.text.toString())
                        //添加四次
                        val dtoFour = addItem(2, tv_four_times_work.text.toString(), tv_four_times_offwork.text.toString())
                        //添加六次
                        val dtoSix = addItem(3, tv_six_times_work.text.toString(), tv_six_times_offwork.text.toString())

                        //添加八次
                        val dtoEight = addItem(4, tv_eight_times_work.text.toString(), tv_eight_times_offwork.text.toString())

                        mDkDateEntity?.workInterval?.add(dtoTwice)
                        mDkDateEntity?.workInterval?.add(dtoFour)
                        mDkDateEntity?.workInterval?.add(dtoSix)
                        mDkDateEntity?.workInterval?.add(dtoEight)
                        mDkDateEntity?.dkTimes = 8
                    }
                }
                // The list is sent on its own as well as inside the entity passed under DKWEEKDAY.
                intent.putExtra("TIME_DURATION", mDkDateEntity?.workInterval as Serializable)
                intent.putExtra("DKWEEKDAY", mDkDateEntity as Parcelable)
                // The caller reads the result by this result code rather than RESULT_OK.
                this.setResult(DkDateEntity.TIME_RESPCODE, intent)
                finish()
                Logger.getInstance(this).writeClickLog("点击保存", this.getActivityName(), this.getActivityUrl(), "")
            }

            //选择打卡次数
            R.id.ll_count_container -> {
                // Bottom list of the four count labels; the chosen index sets the label that save
                // later matches and the rows that are shown.
                XPopup.Builder(this@WorkDurationActivity)
                    .asBottomList(
                        null,
                        arrayOf(
                            resources.getString(R.string.work_clocked_twice),
                            resources.getString(R.string.work_clocked_fourtimes),
                            resources.getString(R.string.work_clocked_sixtimes),
                            resources.getString(R.string.work_clocked_eighttimes)
                        )
                    ) { position, text ->
                        when (position) {
                            // Index 0 to 3 shows one to four rows, matching 2, 4, 6 and 8
                            // clock-ins.
                            0 -> {
                                tv_count_num.setText(resources.getString(R.string.work_clocked_twice))
                                setWorkDurtion(
                                    fourTimesFlag = false,
                                    sixTimesFlag = false,
                                    eightTimesFlag = false
                                )
                            }
                            1 -> {
                                tv_count_num.setText(resources.getString(R.string.work_clocked_fourtimes))
                                setWorkDurtion(
                                    fourTimesFlag = true,
                                    sixTimesFlag = false,
                                    eightTimesFlag = false
                                )
                            }
                            2 -> {
                                tv_count_num.setText(resources.getString(R.string.work_clocked_sixtimes))
                                setWorkDurtion(
                                    fourTimesFlag = true,
                                    sixTimesFlag = true,
                                    eightTimesFlag = false
                                )
                            }
                            3 -> {
                                tv_count_num.setText(resources.getString(R.string.work_clocked_eighttimes))
                                setWorkDurtion(
                                    fourTimesFlag = true,
                                    sixTimesFlag = true,
                                    eightTimesFlag = true
                                )
                            }
                            else -> {
                            }
                        }
                    }
                    .show()
            }
            else -> {
            }
        }
    }

    /**
     * Builds one interval from two "HH:mm" texts by splitting on the colon; e.g. order 2 with
     * "08:30" and "12:00" gives beginHour "08", beginMinute "30", endHour "12", endMinute "00".
     * Either text without a colon throws IndexOutOfBoundsException at the [1] lookup.
     */
    private fun addItem(
        order: Int,
        headItem: String,
        bottomItem: String
    ): DkDateEntity.WorkIntervalDTO {
        var dto: DkDateEntity.WorkIntervalDTO = DkDateEntity.WorkIntervalDTO()
        // order numbers the row from 1 at the top, matching list position plus one.
        dto.order = order//第几次上下班
        dto.beginHour = headItem.split(":")[0]//上班时
        dto.endHour = bottomItem.split(":")[0]//下班时
        dto.beginMinute = headItem.split(":")[1]//上班分
        dto.endMinute = bottomItem.split(":")[1]//下班分
        return dto
    }

    /**
     * Opens a date-time picker for a start time and keeps only its hour and minute. The choice is
     * rejected with a toast when it is later than compareTv's time, and an equal time is accepted.
     */
    private fun setDateTime(tv: TextView, compareTv: TextView) {
        val view = TimePickerPopupView(this@WorkDurationActivity).setMode(TimePickerPopupView.Mode.YMDHM)
            .setTimePickerListener(object : TimePickerListener {
                override fun onTimeConfirm(date: Date, view: View?) {
                    // The slices below assume this text is "HH:mm", with hours at 0..2 and minutes
                    // at 3..5.
                    val strTimeHHmm = TimeUtil.getHH_mm(TimeUtil.dateToString(date))
                    // Prefixing "1" and joining hour and minute gives a five-digit number whose
                    // order matches the time; 08:30 gives 10830 and 17:00 gives 11700. The same
                    // factor on both sides keeps that order, and 23:59 gives 123,590,000, below
                    // Int.MAX_VALUE. compareTv must hold at least five characters with digits in
                    // those places, or the slice or toInt throws.
                    if (("1" + strTimeHHmm.subSequence(0, 2) + strTimeHHmm.subSequence(3, 5)).toInt() * 10000
                        > ("1" + compareTv.text.toString().subSequence(0, 2) + compareTv.text.toString().subSequence(3, 5)).toInt() * 10000
                    ) {
                        AppUtils.getUtils().toastContent(resources.getString(R.string.start_time_should_max))
                    } else {
                        tv.setText(TimeUtil.getHH_mm(TimeUtil.dateToString(date)))
                    }
                }

                override fun onTimeChanged(date: Date?) {
                }
            })
        XPopup.Builder(this@WorkDurationActivity).asCustom(view).show()
    }

    /**
     * Same picker for an end time. The choice is rejected when it is earlier than compareTv's
     * start time, and an equal time is accepted.
     */
    private fun setDateMaxTime(tv: TextView, compareTv: TextView) {
        val view = TimePickerPopupView(this@WorkDurationActivity).setMode(TimePickerPopupView.Mode.YMDHM).setTimePickerListener(object : TimePickerListener {
            override fun onTimeConfirm(date: Date, view: View?) {
                val strTimeHHmm = TimeUtil.getHH_mm(TimeUtil.dateToString(date))
                // Same encoding with a factor of 100000; 23:59 gives 1,235,900,000, which is still
                // below Int.MAX_VALUE, so the order of the two times holds.
                if (("1" + strTimeHHmm.subSequence(0, 2) + strTimeHHmm.subSequence(3, 5)).toInt() * 100000
                    < ("1" + compareTv.text.toString().subSequence(0, 2) + compareTv.text.toString().subSequence(3, 5)).toInt() * 100000
                ) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.end_time_should_max))
                } else {
                    tv.setText(TimeUtil.getHH_mm(TimeUtil.dateToString(date)))
                }
            }

            override fun onTimeChanged(date: Date?) {
            }
        })
        XPopup.Builder(this@WorkDurationActivity).asCustom(view).show()
    }

    /**
     * Shows or hides rows two to four with their separators; the first row is never touched. Each
     * flag drives its own row, so callers pass the flags in increasing order of rows to show.
     */
    private fun setWorkDurtion(fourTimesFlag: Boolean, sixTimesFlag: Boolean, eightTimesFlag: Boolean) {
        if (!fourTimesFlag) {
            ll_four_times_work_container.visibility = View.GONE
            // view_line_four_time_work is set in all three blocks below, so the eightTimesFlag
            // block decides its final visibility.
            view_line_four_time_work.visibility = View.GONE
            view_line_four_times_offwork.visibility = View.GONE
            ll_four_times_offwork_container.visibility = View.GONE
            view_line_four_times_offwork_bottom.visibility = View.GONE
        } else {
            ll_four_times_work_container.visibility = View.VISIBLE
            view_line_four_time_work.visibility = View.VISIBLE
            view_line_four_times_offwork.visibility = View.VISIBLE
            ll_four_times_offwork_container.visibility = View.VISIBLE
            view_line_four_times_offwork_bottom.visibility = View.VISIBLE
        }
        if (!sixTimesFlag) {
            ll_six_times_work_container.visibility = View.GONE
            view_line_four_time_work.visibility = View.GONE
            view_line_six_times_offwork.visibility = View.GONE
            ll_six_times_offwork_container.visibility = View.GONE
            view_line_six_times_offwork_bottom.visibility = View.GONE
        } else {
            ll_six_times_work_container.visibility = View.VISIBLE
            view_line_four_time_work.visibility = View.VISIBLE
            view_line_six_times_offwork.visibility = View.VISIBLE
            ll_six_times_offwork_container.visibility = View.VISIBLE
            view_line_six_times_offwork_bottom.visibility = View.VISIBLE
        }
        if (!eightTimesFlag) {
            ll_eight_times_work_container.visibility = View.GONE
            // This last write wins for the shared separator; with eightTimesFlag false it ends up
            // hidden even when the four- and six-times rows are shown.
            view_line_four_time_work.visibility = View.GONE
            view_line_eight_times_offwork.visibility = View.GONE
            ll_eight_times_offwork_container.visibility = View.GONE
            view_line_eight_times_offwork_bottom.visibility = View.GONE
        } else {
            ll_eight_times_work_container.visibility = View.VISIBLE
            view_line_four_time_work.visibility = View.VISIBLE
            view_line_eight_times_offwork.visibility = View.VISIBLE
            ll_eight_times_offwork_container.visibility = View.VISIBLE
            view_line_eight_times_offwork_bottom.visibility = View.VISIBLE
        }
    }
}
