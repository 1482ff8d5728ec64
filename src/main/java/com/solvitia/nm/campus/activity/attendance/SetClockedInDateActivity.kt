/*
 * Lets the user pick the weekdays for one attendance entry and returns the choice to the calling
 * screen. On setup it reads a DkDateEntity from the launching intent. It preselects the day views
 * named in that entity's workDate, where 1 is Sunday and 2 to 7 are Monday to Saturday, and sets a
 * flag for each of those days. A tap toggles a day's selected state, but a day stored as true
 * under its name in shared preferences is refused unless this entry's flag holds it. Saving
 * encodes the selection back into an entity, updates the stored per-day booleans and finishes with
 * that entity as the result.
 */
package com.solvitia.nm.campus.activity.attendance

import android.content.Intent
import android.view.View
import android.widget.TextView

import cn.solvitia.base.commons.logger.Logger

import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.base.BaseHttpActivity
import com.solvitia.nm.campus.constant.AppConfigs
import com.solvitia.nm.campus.entity.attendence.DkDateEntity
import com.solvitia.nm.campus.utils.AppUtils
import com.solvitia.nm.campus.utils.LogUtil
import com.solvitia.nm.campus.utils.SharePrefUtil
import com.solvitia.nm.campus.utils.SysUtils

import kotlinx.android.synthetic.main.activity_teahcer_set_clocked_in_date.*

/**
 * 设置日期
 */
class SetClockedInDateActivity : BaseHttpActivity(), View.OnClickListener {

    // Each flag is true only when that day was in the incoming workDate. Taps never change them,
    // so they keep marking the days this entry held on arrival. That lets the entry reselect or
    // release those days while other stored days stay locked.
    var mMondayFlag = false
    var mTuesdayFlag = false
    var mWednesdayFlag = false
    var mThursdayFlag = false
    var mFridayFlag = false
    var mSaturdayFlag = false
    var mSundayFlag = false

    // Called by the base class to build the screen. The layout must be set first, because the
    // title bar and UI setup both reach views from that layout through synthetic properties.
    override fun setContentViewMine() {

        setContentView(R.layout.activity_teahcer_set_clocked_in_date)

        initTitleBar()

        initUiCompose()

    }

    private fun initTitleBar() {
        // Sizes the title container to the status bar height plus the action bar height, so its
        // content sits below the status bar. The sum goes through toInt, which drops any fraction.
        var layoutParams = this.rl_attendance_title_container.layoutParams
        layoutParams.height = (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight).toInt()
        this.rl_attendance_title_container.layoutParams = layoutParams

        AppUtils.getUtils().setStatusColor(this)
    }

    /**
     * 初始化UI
     */
    private fun initUiCompose() {
        tv_middle_title.text = resources.getString(R.string.set_clocked_in_date)

        ll_finish_activity.setOnClickListener(this)

        // The toggle starts selected, so a save without touching it sends autoFlag 1.
        btn_toggle.isSelected = true
        btn_toggle.setOnClickListener(this)

        tv_monday.setOnClickListener(this)
        tv_tuesday.setOnClickListener(this)
        tv_wednesday.setOnClickListener(this)
        tv_thursday.setOnClickListener(this)
        tv_friday.setOnClickListener(this)
        tv_saturday.setOnClickListener(this)
        tv_sunday.setOnClickListener(this)

        ll_toggle_container.setOnClickListener(this)
        btn_save.setOnClickListener(this)

        // Both extras are optional. With neither present, every day starts unselected and every
        // flag stays false.
        var intent = intent
        if (intent != null) {
            // A null extra leaves mAllDkWeekList as its empty default; otherwise "2,4" becomes
            // ["2", "4"].
            mAllDkWeekDay = intent.getStringExtra("ALL_DKWEEKDAY")
            if (mAllDkWeekDay != null) {
                mAllDkWeekList = mAllDkWeekDay!!.split(",").toList()
            }
            var dkDateEntity: DkDateEntity? = intent.getParcelableExtra("DKWEEKDAY")
            LogUtil.loge("alex dkDateEntity", "dkDateEntity is:" + dkDateEntity)
            // Without a position the field keeps its default of 0, and that is the value the save
            // sends back.
            if (dkDateEntity != null && dkDateEntity.position != null) {
                mPosition = dkDateEntity.position
            }
            if (dkDateEntity != null && dkDateEntity.workDate != null) {
                // Each comma-separated piece must parse as an integer, since toInt throws on
                // anything else, such as " 3" from "2, 3". Numbers outside 1..7 fall into the
                // empty else branch and are ignored. Example: "2,4,1" selects Monday, Wednesday
                // and Sunday and sets those three flags.
                var day = dkDateEntity.workDate.split(",").toTypedArray()
                for (weekday in day) {
                    when (weekday.toInt()) {
                        2 -> {
                            tv_monday.isSelected = true
                            mMondayFlag = true
                        }
                        3 -> {
                            tv_tuesday.isSelected = true
                            mTuesdayFlag = true
                        }
                        4 -> {
                            tv_wednesday.isSelected = true
                            mWednesdayFlag = true
                        }
                        5 -> {
                            tv_thursday.isSelected = true
                            mThursdayFlag = true
                        }
                        6 -> {
                            tv_friday.isSelected = true
                            mFridayFlag = true
                        }
                        7 -> {
                            tv_saturday.isSelected = true
                            mSaturdayFlag = true
                        }
                        1 -> {
                            tv_sunday.isSelected = true
                            mSundayFlag = true
                        }
                        else -> {
                        }
                    }
                }
            } else {
                // With no entity or no workDate, no day belongs to this entry, so a tap on any day
                // stored as true will be refused.
                mMondayFlag = false
                mTuesdayFlag = false
                mWednesdayFlag = false
                mThursdayFlag = false
                mFridayFlag = false
                mSaturdayFlag = false
                mSundayFlag = false
            }
        }
    }

    // Index of the edited entry as given by the caller, copied unchanged into the result entity on
    // save.
    var mPosition = 0
    var mAllDkWeekList: List<String> = emptyList()
    var mAllDkWeekDay: String? = null

    // Name passed to the click logger along with activityUrl for each logged tap.
    override fun getActivityName(): String {
        return "考勤日期设置"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // finish only schedules the close, so the click log below still runs.
            R.id.ll_finish_activity -> {//返回
                this.finish()
                Logger.getInstance(this)
                        .writeClickLog("点击返回", activityName, activityUrl, "")
            }
            R.id.btn_save -> {//保存
                // Fresh entity for the result. If no day is selected, the buffer stays empty and
                // workDate keeps whatever default the entity has.
                var dkDateEntity: DkDateEntity = DkDateEntity()
                var dkWeekDayBuffer: StringBuffer = StringBuffer()
                // Days are appended Monday to Saturday and then Sunday, each with a leading comma,
                // so the codes come out as 2..7 then 1 whatever order the user tapped them in.
                // Monday, Wednesday and Sunday give ",2,4,1".
                if (tv_monday!!.isSelected) {
                    dkWeekDayBuffer.append(",").append("2")
                }
                if (tv_tuesday!!.isSelected) {
                    dkWeekDayBuffer.append(",").append("3")
                }
                if (tv_wednesday!!.isSelected) {
                    dkWeekDayBuffer.append(",").append("4")
                }
                if (tv_thursday!!.isSelected) {
                    dkWeekDayBuffer.append(",").append("5")
                }
                if (tv_friday!!.isSelected) {
                    dkWeekDayBuffer.append(",").append("6")
                }
                if (tv_saturday!!.isSelected) {
                    dkWeekDayBuffer.append(",").append("7")
                }
                if (tv_sunday!!.isSelected) {
                    dkWeekDayBuffer.append(",").append("1")
                }
                var intent = Intent()
                // Drops the first comma, so ",2,4,1" becomes "2,4,1".
                if (dkWeekDayBuffer.toString().startsWith(",", true)) {
                    dkDateEntity.workDate = dkWeekDayBuffer.toString().substring(1)
                }
                intent.putExtra(
                        "SELECTED_DKWEEKDAY", dkDateEntity.apply {

                    // The caller gets back the same position it sent, or 0 if none came in.
                    position = mPosition
                }.apply {
                    autoFlag = if (btn_save.isSelected()) {
                        1
                    } else {
                        0
                    }
                }.apply {
                    // Per-day store rule, repeated for each day below. A day stored false is
                    // overwritten with its current selection, so this entry can claim it. A day
                    // stored true is rewritten only if this entry held it on arrival. So
                    // deselecting an owned Monday saves false and frees it, while a Monday held
                    // elsewhere (flag false) stays true.
                    if (!SharePrefUtil.getBoolean(this@SetClockedInDateActivity, "MONDAY", false)) {
                        if (tv_monday.isSelected) {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "MONDAY", true)
                        } else {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "MONDAY", false)
                        }
                    } else {
                        if (mMondayFlag) {
                            if (tv_monday.isSelected) {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "MONDAY", true)
                            } else {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "MONDAY", false)
                            }
                        }
                    }
                    // Same rule as Monday, using the TUESDAY key and mTuesdayFlag.
                    if (!SharePrefUtil.getBoolean(this@SetClockedInDateActivity, "TUESDAY", false)) {
                        if (tv_tuesday.isSelected) {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "TUESDAY", true)
                        } else {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "TUESDAY", false)
                        }
                    } else {
                        if (mTuesdayFlag) {
                            if (tv_tuesday.isSelected) {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "TUESDAY", true)
                            } else {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "TUESDAY", false)
                            }
                        }
                    }
                    if (!SharePrefUtil.getBoolean(this@SetClockedInDateActivity, "WEDNESDAY", false)) {
                        if (tv_wednesday.isSelected) {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "WEDNESDAY", true)
                        } else {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "WEDNESDAY", false)
                        }
                    } else {
                        if (mWednesdayFlag) {
                            if (tv_wednesday.isSelected) {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "WEDNESDAY", true)
                            } else {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "WEDNESDAY", false)
                            }
                        }
                    }
                    if (!SharePrefUtil.getBoolean(this@SetClockedInDateActivity, "THURSDAY", false)) {
                        if (tv_thursday.isSelected) {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "THURSDAY", true)
                        } else {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "THURSDAY", false)
                        }
                    } else {
                        if (mThursdayFlag) {
                            if (tv_thursday.isSelected) {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "THURSDAY", true)
                            } else {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "THURSDAY", false)
                            }
                        }
                    }
                    if (!SharePrefUtil.getBoolean(this@SetClockedInDateActivity, "FRIDAY", false)) {
                        if (tv_friday.isSelected) {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "FRIDAY", true)
                        } else {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "FRIDAY", false)
                        }
                    } else {
                        if (mFridayFlag) {
                            if (tv_friday.isSelected) {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "FRIDAY", true)
                            } else {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "FRIDAY", false)
                            }
                        }
                    }
                    if (!SharePrefUtil.getBoolean(this@SetClockedInDateActivity, "SATURDAY", false)) {
                        if (tv_saturday.isSelected) {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "SATURDAY", true)
                        } else {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "SATURDAY", false)
                        }
                    } else {
                        if (mSaturdayFlag) {
                            if (tv_saturday.isSelected) {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "SATURDAY", true)
                            } else {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "SATURDAY", false)
                            }
                        }
                    }
                    // Sunday is handled last here, matching its place at the end of the encoded
                    // workDate.
                    if (!SharePrefUtil.getBoolean(this@SetClockedInDateActivity, "SUNDAY", false)) {
                        if (tv_sunday.isSelected) {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "SUNDAY", true)
                        } else {
                            SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "SUNDAY", false)
                        }
                    } else {
                        if (mSundayFlag) {
                            if (tv_sunday.isSelected) {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "SUNDAY", true)
                            } else {
                                SharePrefUtil.saveBoolean(this@SetClockedInDateActivity, "SUNDAY", false)
                            }
                        }
                    }
                    // This assignment runs after the one based on btn_save earlier in the same
                    // chain, so the toggle's selected state is the autoFlag placed in the result.
                    autoFlag = if (btn_toggle.isSelected) {
                        1
                    } else {
                        0
                    }
                })
                // The caller receives the entity under "SELECTED_DKWEEKDAY" with result code
                // DkDateEntity.RESPCODE. The stored day booleans are already written at this
                // point, because the apply blocks ran while the extra was being built.
                setResult(DkDateEntity.RESPCODE, intent)
                finish()
                Logger.getInstance(this)
                        .writeClickLog("点击保存", activityName, activityUrl, "")
            }

            // Tapping either the toggle or its container flips the same selected state.
            R.id.btn_toggle, R.id.ll_toggle_container -> {
                itemSelect(btn_toggle)
            }

            R.id.tv_monday -> {
                // A day stored as true that this entry did not hold on arrival is treated as
                // taken. The tap is refused with a toast, and the day's selected state does not
                // change.
                if (SharePrefUtil.getShareBooleanData("MONDAY") && !mMondayFlag) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.already_set_time))
                    return
                }
                itemSelect(tv_monday)
            }
            R.id.tv_tuesday -> {
                // Same guard as Monday, using the TUESDAY key and mTuesdayFlag.
                if (SharePrefUtil.getShareBooleanData("TUESDAY") && !mTuesdayFlag) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.already_set_time))
                    return
                }
                itemSelect(tv_tuesday)
            }
            R.id.tv_wednesday -> {
                if (SharePrefUtil.getShareBooleanData("WEDNESDAY") && !mWednesdayFlag) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.already_set_time))
                    return
                }
                itemSelect(tv_wednesday)
            }
            R.id.tv_thursday -> {
                if (SharePrefUtil.getShareBooleanData("THURSDAY") && !mThursdayFlag) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.already_set_time))
                    return
                }
                itemSelect(tv_thursday)
            }
            R.id.tv_friday -> {
                if (SharePrefUtil.getShareBooleanData("FRIDAY") && !mFridayFlag) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.already_set_time))
                    return
                }
                itemSelect(tv_friday)
            }
            R.id.tv_saturday -> {
                if (SharePrefUtil.getShareBooleanData("SATURDAY") && !mSaturdayFlag) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.already_set_time))
                    return
                }
                itemSelect(tv_saturday)
            }
            R.id.tv_sunday -> {
                // Same guard for Sunday; like every day check, it returns before itemSelect, so a
                // refused tap changes nothing.
                if (SharePrefUtil.getShareBooleanData("SUNDAY") && !mSundayFlag) {
                    AppUtils.getUtils().toastContent(resources.getString(R.string.already_set_time))
                    return
                }
                itemSelect(tv_sunday)
            }
            else -> {
            }
        }
    }
    // Flips the view's selected state. That state is the only record of the user's choice, and the
    // save reads it straight from each day view.
    private fun itemSelect(view: TextView) {
        if (view.isSelected) {
            view.isSelected = false
        } else if (!view.isSelected) {
            view.isSelected = true
        }
    }
}
