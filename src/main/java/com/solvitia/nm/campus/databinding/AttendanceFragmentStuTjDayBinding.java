/*
 * Holds the views of the attendance_fragment_stu_tj_day layout: a calendar view inside a calendar
 * layout with an expand check box, a schedule table, a recycler list and text labels, including a
 * rule label. inflate inflates the layout and calls bind. bind looks up each id in turn,
 * constructs the binding once all ten are found, and otherwise throws naming the first missing id.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.solvitia.campus.widget.view.calendar.CalendarLinearLayout;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.ScheduleTableView;

public final class AttendanceFragmentStuTjDayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so any other root type fails with
   * ClassCastException.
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
  public final ScheduleTableView layerInfoTableView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView yearTv;

  /**
   * Called only from bind after each lookup succeeded, so every field refers to an existing view.
   */
  private AttendanceFragmentStuTjDayBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLinearLayout bottpmLayout, @NonNull CheckBox calendarExpandTv,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ScheduleTableView layerInfoTableView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvGroupName, @NonNull TextView tvRule, @NonNull TextView tvStatistics,
      @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.bottpmLayout = bottpmLayout;
    this.calendarExpandTv = calendarExpandTv;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.layerInfoTableView = layerInfoTableView;
    this.recyclerView = recyclerView;
    this.tvGroupName = tvGroupName;
    this.tvRule = tvRule;
    this.tvStatistics = tvStatistics;
    this.yearTv = yearTv;
  }

  /**
   * Returns the view that was given to bind, the ancestor of all fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are not converted into LayoutParams during
   * inflation.
   */
  @NonNull
  public static AttendanceFragmentStuTjDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceFragmentStuTjDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only provides LayoutParams, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.attendance_fragment_stu_tj_day, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceFragmentStuTjDayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Each step sets "id" before searching, so a break hands the missing id to the error code
    // after the block.
    missingId: {
      // Because lookups stop at the first miss, if bottpm_layout and tv_rule are both absent, only
      // bottpm_layout is reported.
      id = R.id.bottpm_layout;
      CalendarLinearLayout bottpmLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottpmLayout == null) {
        break missingId;
      }

      id = R.id.calendar_expand_tv;
      CheckBox calendarExpandTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarExpandTv == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.layer_info_table_view;
      ScheduleTableView layerInfoTableView = ViewBindings.findChildViewById(rootView, id);
      if (layerInfoTableView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // tv_rule is required here as well; a layout without it makes bind throw.
      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tv_statistics;
      TextView tvStatistics = ViewBindings.findChildViewById(rootView, id);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.year_tv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // Only reached when every one of the ten lookups found its view.
      return new AttendanceFragmentStuTjDayBinding((LinearLayout) rootView, bottpmLayout,
          calendarExpandTv, calendarLayout, calendarView, layerInfoTableView, recyclerView,
          tvGroupName, tvRule, tvStatistics, yearTv);
    }
    // Turns the int id into its package:id/name string so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
