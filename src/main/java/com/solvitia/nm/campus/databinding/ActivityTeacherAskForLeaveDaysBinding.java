/*
 * Gives typed access to nine child views of R.layout.activity_teacher_ask_for_leave_days and to
 * its ConstraintLayout root. Inflation goes through inflate, which may attach the root to a
 * parent, and then through bind, which resolves each id once and passes the results to the private
 * constructor. Because the constructor is reached only when every lookup returned a view, each
 * public field is non-null for the life of the binding. A tree missing any of the ids yields a
 * NullPointerException naming the first absent one instead of a partly filled binding.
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

public final class ActivityTeacherAskForLeaveDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayoutCompat; a view of another class under ll_ask_for_leave_container makes
   * bind fail with ClassCastException at its lookup.
   */
  @NonNull
  public final LinearLayoutCompat llAskForLeaveContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RecyclerView rvAskForLeaveContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final View viewLineDays;

  /**
   * Private; reached only from bind once all nine references are known to be non-null.
   */
  private ActivityTeacherAskForLeaveDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llAskForLeaveContainer,
      @NonNull LinearLayout llFinishActivity,
      @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull RecyclerView rvAskForLeaveContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvDate, @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution,
      @NonNull View viewLineDays) {
    this.rootView = rootView;
    this.llAskForLeaveContainer = llAskForLeaveContainer;
    this.llFinishActivity = llFinishActivity;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvAskForLeaveContainer = rvAskForLeaveContainer;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.viewLineDays = viewLineDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherAskForLeaveDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAskForLeaveDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than the parent, which
    // is the view bind searches.
    View root = inflater.inflate(R.layout.activity_teacher_ask_for_leave_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAskForLeaveDaysBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss breaks to the error path below with id still set to the missing entry; if only
    // view_line_days is absent, all eight earlier lookups succeed and id ends as
    // R.id.view_line_days.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only the earliest missing id in
      // the sequence is reported.
      id = R.id.ll_ask_for_leave_container;
      LinearLayoutCompat llAskForLeaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAskForLeaveContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_ask_for_leave_container;
      RecyclerView rvAskForLeaveContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvAskForLeaveContainer == null) {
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

      id = R.id.view_line_days;
      View viewLineDays = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDays == null) {
        break missingId;
      }

      // The cast of rootView runs only here, after every child lookup, and a non-ConstraintLayout
      // root fails it with ClassCastException.
      return new ActivityTeacherAskForLeaveDaysBinding((ConstraintLayout) rootView,
          llAskForLeaveContainer, llFinishActivity, rlAttendanceTitleContainer,
          rvAskForLeaveContainer, titleBar, tvDate, tvMiddleTitle, tvSolution, viewLineDays);
    }
    // The resource name, such as "com.solvitia.nm.campus:id/view_line_days", makes the message
    // readable where the raw int id would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception lets callers skip a throws clause while still failing at bind time
    // rather than when a field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
