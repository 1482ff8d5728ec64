/*
 * Inflates the activity_teacher_leave_early_days layout, or takes a root view already inflated
 * from it, and resolves nine descendant views by id into public final fields. Control runs from
 * the one-argument inflate into the three-argument inflate and then into bind, which is the only
 * path to the private constructor. bind either returns a binding whose every field is non-null or
 * throws, so no caller can hold a half-filled object. The root must be a ConstraintLayout, because
 * bind casts it to that type for getRoot.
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

public final class ActivityTeacherLeaveEarlyDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llEarlyContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RecyclerView rvEarlyContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final View viewLineLeaveEarly;

  /**
   * Private, so bind is the only way to build an instance; it stores references without checking
   * them and relies on bind to pass only non-null views.
   */
  private ActivityTeacherLeaveEarlyDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llEarlyContainer, @NonNull LinearLayout llFinishActivity,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull RecyclerView rvEarlyContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvDate, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution, @NonNull View viewLineLeaveEarly) {
    this.rootView = rootView;
    this.llEarlyContainer = llEarlyContainer;
    this.llFinishActivity = llFinishActivity;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvEarlyContainer = rvEarlyContainer;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.viewLineLeaveEarly = viewLineLeaveEarly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build LayoutParams for the root, so its layout_*
   * attributes are not applied until the caller adds it somewhere with params.
   */
  @NonNull
  public static ActivityTeacherLeaveEarlyDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherLeaveEarlyDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams
    // suited to the parent's type without adding the view yet; the add happens below, only on
    // request.
    View root = inflater.inflate(R.layout.activity_teacher_leave_early_days, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherLeaveEarlyDaysBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block past the return, so control reaches the
    // throw with id still holding the failing id; for example, if tv_date is absent while the
    // first five views exist, id equals R.id.tv_date there.
    missingId: {
      id = R.id.ll_early_container;
      LinearLayoutCompat llEarlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEarlyContainer == null) {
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

      id = R.id.rv_early_container;
      RecyclerView rvEarlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvEarlyContainer == null) {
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

      id = R.id.view_line_leave_early;
      View viewLineLeaveEarly = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLeaveEarly == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityTeacherLeaveEarlyDaysBinding((ConstraintLayout) rootView,
          llEarlyContainer, llFinishActivity, rlAttendanceTitleContainer, rvEarlyContainer,
          titleBar, tvDate, tvMiddleTitle, tvSolution, viewLineLeaveEarly);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message names
    // the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
