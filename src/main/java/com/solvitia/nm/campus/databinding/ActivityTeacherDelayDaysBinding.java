/*
 * Gives typed access to the views of the teacher late-days screen: a title bar, a date label, a
 * list widget and a divider. The inflate overloads build the view tree from its layout and
 * delegate to bind. bind checks each required child in a fixed order and constructs the object
 * only when all are present. The private constructor stores each reference in a final field, so
 * the object stays tied to one tree.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.solvitia.nm.campus.R;

public final class ActivityTeacherDelayDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayoutCompat llLateContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  /**
   * List widget for late entries; an adapter and layout manager must be supplied elsewhere before
   * it shows anything.
   */
  @NonNull
  public final RecyclerView rvLateContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final View viewLineDelay;

  /**
   * Private, so construction happens only in bind, once every view is known to be non-null.
   */
  private ActivityTeacherDelayDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayoutCompat llLateContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull RecyclerView rvLateContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvDate, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution, @NonNull View viewLineDelay) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llLateContainer = llLateContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvLateContainer = rvLateContainer;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.viewLineDelay = viewLineDelay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherDelayDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the root's layout_ attributes are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherDelayDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout root, which bind
    // casts; attaching is then done separately below.
    View root = inflater.inflate(R.layout.activity_teacher_delay_days, parent, false);
    // The caller must pass a non-null parent when asking to attach; with a null parent, addView
    // would throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherDelayDaysBinding bind(@NonNull View rootView) {
    // Tracks which ID is under lookup, so the failure path knows what to report.
    int id;
    // Any null lookup breaks to the end of this block. Because the checks run in order, if
    // ll_late_container and tv_date are both missing, the error names ll_late_container, which is
    // checked first.
    missingId: {
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_late_container;
      LinearLayoutCompat llLateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLateContainer == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_late_container;
      RecyclerView rvLateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvLateContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.view_line_delay;
      View viewLineDelay = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDelay == null) {
        break missingId;
      }

      // Only reached when all nine children exist; the cast throws ClassCastException if the root
      // is some other view type.
      return new ActivityTeacherDelayDaysBinding((ConstraintLayout) rootView, llFinishActivity,
          llLateContainer, rlAttendanceTitleContainer, rvLateContainer, titleBar, tvDate,
          tvMiddleTitle, tvSolution, viewLineDelay);
    }
    // Turns the ID into a package:id/entry name, so the message identifies the view by its layout
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
