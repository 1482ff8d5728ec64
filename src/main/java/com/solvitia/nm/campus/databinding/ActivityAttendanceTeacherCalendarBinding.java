/*
 * Holds typed, non-null references to the views of the activity_attendance_teacher_calendar layout
 * so callers avoid repeated ID lookups. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and hand its root to bind, or by calling bind directly on a view tree
 * that is already inflated. bind resolves every required child ID in a fixed order and builds the
 * object only once all of them are found. Otherwise it throws, naming the first missing ID. The
 * instance keeps no state beyond these final references, and getRoot returns the top
 * ConstraintLayout.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.solvitia.nm.campus.R;

public final class ActivityAttendanceTeacherCalendarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the supplied root to
   * ConstraintLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once by the constructor. Each is non-null because bind
   * refuses to build the object if any lookup returns null.
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivCalendarToggle;

  @NonNull
  public final LinearLayoutCompat llBottomContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlBottomContainer;

  @NonNull
  public final RelativeLayout rlCalenderBottomContainer;

  @NonNull
  public final RelativeLayout rlCalenderContainer;

  @NonNull
  public final RelativeLayout rlMonthContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupRule;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvSignInTime;

  @NonNull
  public final TextView tvSolution;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The arguments are stored as they are, in the same order as the fields.
   */
  private ActivityAttendanceTeacherCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView ivCalendarToggle, @NonNull LinearLayoutCompat llBottomContainer,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout rlBottomContainer,
      @NonNull RelativeLayout rlCalenderBottomContainer,
      @NonNull RelativeLayout rlCalenderContainer, @NonNull RelativeLayout rlMonthContainer,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RecyclerView rvContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvGroupName, @NonNull TextView tvGroupRule,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvMonth, @NonNull TextView tvSignInTime,
      @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.ivCalendarToggle = ivCalendarToggle;
    this.llBottomContainer = llBottomContainer;
    this.llFinishActivity = llFinishActivity;
    this.rlBottomContainer = rlBottomContainer;
    this.rlCalenderBottomContainer = rlCalenderBottomContainer;
    this.rlCalenderContainer = rlCalenderContainer;
    this.rlMonthContainer = rlMonthContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rvContainer = rvContainer;
    this.titleBar = titleBar;
    this.tvGroupName = tvGroupName;
    this.tvGroupRule = tvGroupRule;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMonth = tvMonth;
    this.tvSignInTime = tvSignInTime;
    this.tvSolution = tvSolution;
  }

  /**
   * Returns the same root view that was passed to bind, with no new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The returned root is not attached anywhere and gets no layout params
   * from a parent, so the caller must place it.
   */
  @NonNull
  public static ActivityAttendanceTeacherCalendarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceTeacherCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // the parent, and bind needs that root. The parent is still passed so it can generate layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_attendance_teacher_calendar, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is attached only after inflation has finished.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceTeacherCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each lookup stores its ID in id before searching. A break therefore leaves id
    // naming exactly the missing view, and control falls to the throw below the block.
    missingId: {
      // Lookups run in field order. If several views are absent, only the first in this order is
      // reported; for example, a missing calendarLayout is named even if tv_solution is also
      // absent.
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_calendar_toggle;
      ImageView ivCalendarToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarToggle == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayoutCompat llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.rl_bottom_container;
      RelativeLayout rlBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomContainer == null) {
        break missingId;
      }

      id = R.id.rl_calender_bottom_container;
      RelativeLayout rlCalenderBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCalenderBottomContainer == null) {
        break missingId;
      }

      id = R.id.rl_calender_container;
      RelativeLayout rlCalenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCalenderContainer == null) {
        break missingId;
      }

      id = R.id.rl_month_container;
      RelativeLayout rlMonthContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlMonthContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_rule;
      TextView tvGroupRule = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupRule == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_time;
      TextView tvSignInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTime == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast of rootView requires the
      // layout's top element to be a ConstraintLayout.
      return new ActivityAttendanceTeacherCalendarBinding((ConstraintLayout) rootView,
          calendarLayout, calendarView, ivCalendarToggle, llBottomContainer, llFinishActivity,
          rlBottomContainer, rlCalenderBottomContainer, rlCalenderContainer, rlMonthContainer,
          rlTitleContainer, rvContainer, titleBar, tvGroupName, tvGroupRule, tvMiddleTitle,
          tvMonth, tvSignInTime, tvSolution);
    }
    // getResourceName turns the numeric ID into its package:type/entry resource name, so the
    // message is readable. The failure is reported as a NullPointerException rather than a custom
    // exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
