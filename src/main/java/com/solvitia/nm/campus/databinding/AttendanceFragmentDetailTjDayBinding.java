/*
 * Holds typed references to the views of the attendance_fragment_detail_tj_day layout, whose root
 * is a LinearLayout, so callers reach its calendar, chart, tab, radio-group, button and count text
 * views without repeated lookups. Both inflate overloads hand the inflated root to bind. bind
 * finds each of the 24 required child views by id and builds an instance only when all are
 * present; otherwise it throws, naming the first id it could not find. The constructor is private,
 * so bind is the only way to create an instance, and its fields never change afterwards.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.IconFontTextView;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.solvitia.campus.widget.view.calendar.CalendarLinearLayout;
import com.solvitia.campus.widget.view.echars.RoundCharView;
import com.solvitia.nm.campus.R;

/**
 * Every public field is final, set once by the constructor, and bind never passes null for any of
 * them, so code holding an instance can use any field without a null check.
 */
public final class AttendanceFragmentDetailTjDayBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the LinearLayout type that
   * bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarLinearLayout bottpmLayout;

  @NonNull
  public final CheckBox calendarExpandTv;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final RoundCharView circleBar;

  @NonNull
  public final TextView dkCountTv;

  @NonNull
  public final TextView dkTimeSchedule;

  @NonNull
  public final LinearLayout dkTimeScheduleLayout;

  @NonNull
  public final Button downloadReportBtn;

  @NonNull
  public final TextView earlyCountTv;

  @NonNull
  public final TextView feverCountTv;

  @NonNull
  public final TextView goToLeaveQuery;

  @NonNull
  public final RadioGroup groupRg;

  @NonNull
  public final IconFontTextView iftvTipLeft;

  @NonNull
  public final ImageButton inoutFlagLeftBtn;

  @NonNull
  public final ImageButton inoutFlagRightBtn;

  @NonNull
  public final TextView lateCountTv;

  @NonNull
  public final TextView leaveCountTv;

  @NonNull
  public final TextView needDkCountTv;

  @NonNull
  public final TextView noPicCountTv;

  @NonNull
  public final TextView stuBarDesc;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView unDkCountTv;

  @NonNull
  public final TextView yearTv;

  /**
   * Parameter order must match the argument list in bind. Many parameters share the TextView type,
   * so swapping two would still compile but bind each field to the wrong view.
   */
  private AttendanceFragmentDetailTjDayBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLinearLayout bottpmLayout, @NonNull CheckBox calendarExpandTv,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull RoundCharView circleBar, @NonNull TextView dkCountTv, @NonNull TextView dkTimeSchedule,
      @NonNull LinearLayout dkTimeScheduleLayout, @NonNull Button downloadReportBtn,
      @NonNull TextView earlyCountTv, @NonNull TextView feverCountTv, @NonNull TextView goToLeaveQuery,
      @NonNull RadioGroup groupRg, @NonNull IconFontTextView iftvTipLeft,
      @NonNull ImageButton inoutFlagLeftBtn, @NonNull ImageButton inoutFlagRightBtn,
      @NonNull TextView lateCountTv, @NonNull TextView leaveCountTv, @NonNull TextView needDkCountTv,
      @NonNull TextView noPicCountTv, @NonNull TextView stuBarDesc, @NonNull TabLayout tabLayout,
      @NonNull TextView unDkCountTv, @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.bottpmLayout = bottpmLayout;
    this.calendarExpandTv = calendarExpandTv;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.circleBar = circleBar;
    this.dkCountTv = dkCountTv;
    this.dkTimeSchedule = dkTimeSchedule;
    this.dkTimeScheduleLayout = dkTimeScheduleLayout;
    this.downloadReportBtn = downloadReportBtn;
    this.earlyCountTv = earlyCountTv;
    this.feverCountTv = feverCountTv;
    this.goToLeaveQuery = goToLeaveQuery;
    this.groupRg = groupRg;
    this.iftvTipLeft = iftvTipLeft;
    this.inoutFlagLeftBtn = inoutFlagLeftBtn;
    this.inoutFlagRightBtn = inoutFlagRightBtn;
    this.lateCountTv = lateCountTv;
    this.leaveCountTv = leaveCountTv;
    this.needDkCountTv = needDkCountTv;
    this.noPicCountTv = noPicCountTv;
    this.stuBarDesc = stuBarDesc;
    this.tabLayout = tabLayout;
    this.unDkCountTv = unDkCountTv;
    this.yearTv = yearTv;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceFragmentDetailTjDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to build LayoutParams
    // from, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceFragmentDetailTjDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutParams are built from the layout's attributes, but attaching
    // is always false here, so inflate returns the layout's own root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.attendance_fragment_detail_tj_day, parent, false);
    // Attaches by hand instead. parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceFragmentDetailTjDayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below while id
    // still holds the id that failed.
    missingId: {
      // id is assigned before each lookup, not after it, so a break leaves id pointing at the view
      // that was not found.
      id = R.id.bottpm_layout;
      // findChildViewById searches beneath rootView, and its result is assigned to the declared
      // type without a check. A view of a different class under this id would therefore fail here
      // with ClassCastException.
      CalendarLinearLayout bottpmLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottpmLayout == null) {
        break missingId;
      }

      id = R.id.calendar_expand_tv;
      CheckBox calendarExpandTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarExpandTv == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      // Example: if calendarView were absent, the bottpm_layout, calendar_expand_tv and
      // calendarLayout lookups succeed, id becomes R.id.calendarView, this lookup returns null,
      // and the break skips the remaining 20 lookups.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.circle_bar;
      RoundCharView circleBar = ViewBindings.findChildViewById(rootView, id);
      if (circleBar == null) {
        break missingId;
      }

      id = R.id.dk_count_tv;
      TextView dkCountTv = ViewBindings.findChildViewById(rootView, id);
      if (dkCountTv == null) {
        break missingId;
      }

      id = R.id.dk_time_schedule;
      TextView dkTimeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (dkTimeSchedule == null) {
        break missingId;
      }

      id = R.id.dk_time_schedule_layout;
      LinearLayout dkTimeScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dkTimeScheduleLayout == null) {
        break missingId;
      }

      id = R.id.download_report_btn;
      Button downloadReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadReportBtn == null) {
        break missingId;
      }

      id = R.id.early_count_tv;
      TextView earlyCountTv = ViewBindings.findChildViewById(rootView, id);
      if (earlyCountTv == null) {
        break missingId;
      }

      id = R.id.fever_count_tv;
      TextView feverCountTv = ViewBindings.findChildViewById(rootView, id);
      if (feverCountTv == null) {
        break missingId;
      }

      id = R.id.go_to_leave_query;
      TextView goToLeaveQuery = ViewBindings.findChildViewById(rootView, id);
      if (goToLeaveQuery == null) {
        break missingId;
      }

      id = R.id.group_rg;
      RadioGroup groupRg = ViewBindings.findChildViewById(rootView, id);
      if (groupRg == null) {
        break missingId;
      }

      id = R.id.iftv_tip_left;
      IconFontTextView iftvTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (iftvTipLeft == null) {
        break missingId;
      }

      id = R.id.inout_flag_left_btn;
      ImageButton inoutFlagLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (inoutFlagLeftBtn == null) {
        break missingId;
      }

      id = R.id.inout_flag_right_btn;
      ImageButton inoutFlagRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (inoutFlagRightBtn == null) {
        break missingId;
      }

      id = R.id.late_count_tv;
      TextView lateCountTv = ViewBindings.findChildViewById(rootView, id);
      if (lateCountTv == null) {
        break missingId;
      }

      id = R.id.leave_count_tv;
      TextView leaveCountTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveCountTv == null) {
        break missingId;
      }

      id = R.id.need_dk_count_tv;
      TextView needDkCountTv = ViewBindings.findChildViewById(rootView, id);
      if (needDkCountTv == null) {
        break missingId;
      }

      id = R.id.no_pic_count_tv;
      TextView noPicCountTv = ViewBindings.findChildViewById(rootView, id);
      if (noPicCountTv == null) {
        break missingId;
      }

      id = R.id.stu_bar_desc;
      TextView stuBarDesc = ViewBindings.findChildViewById(rootView, id);
      if (stuBarDesc == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.un_dk_count_tv;
      TextView unDkCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unDkCountTv == null) {
        break missingId;
      }

      id = R.id.year_tv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. The cast requires the layout's root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new AttendanceFragmentDetailTjDayBinding((LinearLayout) rootView, bottpmLayout,
          calendarExpandTv, calendarLayout, calendarView, circleBar, dkCountTv, dkTimeSchedule,
          dkTimeScheduleLayout, downloadReportBtn, earlyCountTv, feverCountTv, goToLeaveQuery,
          groupRg, iftvTipLeft, inoutFlagLeftBtn, inoutFlagRightBtn, lateCountTv, leaveCountTv,
          needDkCountTv, noPicCountTv, stuBarDesc, tabLayout, unDkCountTv, yearTv);
    }
    // getResourceName returns the package:type/entry form, so the earlier example would report
    // package:id/calendarView with the app's package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so callers never receive a partly filled binding whose
    // @NonNull fields hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
