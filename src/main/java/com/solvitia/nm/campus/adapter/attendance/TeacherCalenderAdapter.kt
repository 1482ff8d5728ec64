/*
 * Fills item_calendar_punched_in rows from a teacher's punch records on the calendar screen. It
 * maps status and flag codes to a coloured status badge and shows time, device, in/out direction
 * and temperature when present. The punch photo is loaded through Glide, and tapping it opens a
 * large view through the owning activity.
 */
package com.solvitia.nm.campus.adapter.attendance

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alex.library.adapter.base.BaseQuickAdapter
import com.alex.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.solvitia.nm.campus.R
import com.solvitia.nm.campus.activity.attendance.AttendanceTeacherCalendarActivity
import com.solvitia.nm.campus.entity.attendence.CalendarParseEntity
import com.solvitia.nm.campus.utils.ImageUtil

class TeacherCalenderAdapter(data: ArrayList<CalendarParseEntity.AttendanceListDTO.DkListDTO>?,var mActivity: AttendanceTeacherCalendarActivity) : BaseQuickAdapter<CalendarParseEntity.AttendanceListDTO.DkListDTO, BaseViewHolder>(R.layout.item_calendar_punched_in,data) {
	/**
	 * Several fields arrive as the literal text "null", so they are checked against both a real
	 * null and that string before display.
	 */
	override fun convert(helper: BaseViewHolder, item: CalendarParseEntity.AttendanceListDTO.DkListDTO?) {

		val status = item?.status

		// A null status hides the badge. Any status other than 5 or 1 also hides it.
		if (status==null){
			helper.setVisible(R.id.tv_status,false)
		}else {
			val tv_status = helper.getView<View>(R.id.tv_status)
			helper.setVisible(R.id.tv_status,true)
			// Status 5 always shows the invalid-punch badge. Status 1 depends on flag: 1 is
			// normal, 2 is late and 3 is leaving early, and any other flag hides the badge.
			when (status) {
				5 -> {
					(tv_status as TextView).setBackground(mContext.getResources().getDrawable(R.drawable.border_calendar_not_usable_punched_in))
					tv_status.text = mContext.resources.getString(R.string.invalid_punch)
				}
				1 -> when (item!!.flag) {
					1 -> {
						(tv_status as TextView).setBackground(mContext.getResources().getDrawable(R.drawable.border_calendar_normal_punched_in))
						tv_status.text = mContext.resources.getString(R.string.normal_punch)

					}
					2 -> {
						(tv_status as TextView).setBackground(mContext.getResources().getDrawable(R.drawable.border_calendar_error_punched_in))
						tv_status.text = mContext.resources.getString(R.string.clocked_in_delay)

					}
					3 -> {
						(tv_status as TextView).background = mContext.resources.getDrawable(R.drawable.border_calendar_error_punched_in)
						tv_status.text = mContext.resources.getString(R.string.clocked_in_leave_early)

					}
					else -> helper.setVisible(R.id.tv_status,false)
				}
				else -> helper.setVisible(R.id.tv_status,false)
			}
		}

		// When attendanceDate is absent, tv_time is not written for this bind.
		if (item!=null&& item?.attendanceDate!=null&&item?.attendanceDate!="null"){
			helper.setText(R.id.tv_time,item?.attendanceDate)
		}

		// A missing deviceNo shows the invalid-device text but does not change the visibility of
		// the location views.
		if (item!=null&&item?.deviceNo!=null&&item?.deviceNo!="null"){
			helper.setVisible(R.id.iv_location,true)
			helper.setVisible(R.id.tv_location,true)
			helper.setText(R.id.tv_location,item?.deviceNo)
		}else {
			helper.setText(R.id.tv_location,mContext.getString(R.string.invalid_deivce))
		}


		if (item!=null&&item?.inoutFlag!=null&&item?.inoutFlag!="null"){
			helper.setVisible(R.id.tv_in_door,true)
			helper.setText(R.id.tv_in_door,item?.inoutFlag)
		}else {
			helper.setVisible(R.id.tv_in_door,false)
		}
		// A temperature of 0.0 counts as not measured and shows the not-used text. For 36.5, the
		// text "36.5" is shown.
		if (item!=null&&item?.temperature!=null&&item?.temperature!=0.0){
			helper.setVisible(R.id.tv_temperature,true)
			helper.setVisible(R.id.iv_temperature,true)
			helper.setText(R.id.tv_temperature,item?.temperature.toString())
		}else {
			helper.setText(R.id.tv_temperature,mContext.getString(R.string.temperature_not_used))
		}

		// The pending Glide request on the avatar is cleared first so that a load started for a
		// previous item cannot overwrite the default image. The tap then opens the large view with
		// a null URL and the default drawable.
		if (item?.attPic==null||item?.attPic=="null"){
			Glide.with(mContext).clear(helper.getView<ImageView>(R.id.iv_avater))
			helper.setImageResource(R.id.iv_avater,R.drawable.icon_calendar_default_avater)
			helper.setOnClickListener(R.id.iv_avater,View.OnClickListener {
				ImageUtil.showBigPhoto(mActivity,null,R.id.iv_avater,R.drawable.icon_calendar_default_avater)
			})
		}else{
			helper.setVisible(R.id.iv_avater,true)
			// Cached Glide options use the default avatar drawable.
			val options = ImageUtil.getGlideOptionsWithCache(R.drawable.icon_calendar_default_avater)
			val imageview = helper.getView<ImageView>(R.id.iv_avater)
			Glide.with(mContext)
				.applyDefaultRequestOptions(options)
				.load(item?.attPic)
				.into(imageview)
			// The URL is captured in a local value so the click listener opens the photo this row
			// was bound with.
			val imageUrl:String? = item?.attPic

			helper.setOnClickListener(R.id.iv_avater,View.OnClickListener {
				ImageUtil.showBigPhoto(mActivity,imageUrl,R.id.iv_avater,R.drawable.icon_calendar_default_avater)
			})
		}



	}

}
