/*
 * Exposes the views of the attendance_fragment_me_tj_day layout as typed fields: a month calendar
 * in a collapsible calendar layout, an expand check box, a schedule table, a recycler list and
 * text labels. inflate creates the view tree and passes it to bind. bind finds each child by id
 * and returns a binding only if all of them exist; otherwise it throws with the name of the first
 * one it could not find.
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

public final class AttendanceFragmentMeTjDayBinding implements ViewBinding {
  /**
   * The root is a LinearLayout; bind casts to that type, so a layout whose root is anything else
   * fails with ClassCastException.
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
  public final TextView tvStatistics;

  @NonNull
  public final TextView yearTv;

  /**
   * Callable only from bind, after every lookup has succeeded, so no field is ever assigned null.
   */
  private AttendanceFragmentMeTjDayBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLinearLayout bottpmLayout, @NonNull CheckBox calendarExpandTv,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ScheduleTableView layerInfoTableView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvGroupName, @NonNull TextView tvStatistics, @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.bottpmLayout = bottpmLayout;
    this.calendarExpandTv = calendarExpandTv;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.layerInfoTableView = layerInfoTableView;
    this.recyclerView = recyclerView;
    this.tvGroupName = tvGroupName;
    this.tvStatistics = tvStatistics;
    this.yearTv = yearTv;
  }

  /**
   * Gives back the same view bind was called with.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout_ attributes get no LayoutParams until
   * the caller adds the view to a container.
   */
  @NonNull
  public static AttendanceFragmentMeTjDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceFragmentMeTjDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while the parent still shapes the root's
    // LayoutParams; attaching, if requested, is done below with addView.
    View root = inflater.inflate(R.layout.attendance_fragment_me_tj_day, parent, false);
    // attachToParent true requires a non-null parent; a null one throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceFragmentMeTjDayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // A break exits with "id" still set to the view that was not found; the statements after the
    // block serve only that failure path.
    missingId: {
      // If both bottpm_layout and year_tv are absent, the error names bottpm_layout, since lookups
      // stop at the first miss.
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

      // Reached only when all nine lookups returned a view.
      return new AttendanceFragmentMeTjDayBinding((LinearLayout) rootView, bottpmLayout,
          calendarExpandTv, calendarLayout, calendarView, layerInfoTableView, recyclerView,
          tvGroupName, tvStatistics, yearTv);
    }
    // The resource name, rather than the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
