/*
 * Exposes the views of the activity_teacher_clocked_in_days layout as typed final fields: a title
 * bar, a date text, a divider and a RecyclerView with its container. The inflate overloads inflate
 * the layout and pass its root to bind, which can also be called on a root inflated elsewhere.
 * bind looks up nine ids in order, throws on the first one absent, and builds the binding through
 * the private constructor only when all are present.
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

public final class ActivityTeacherClockedInDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the AppCompat LinearLayoutCompat, not the platform LinearLayout used by
   * llFinishActivity and titleBar, so bind needs a view of that class at
   * ll_clocked_in_days_container or the assignment cast fails.
   */
  @NonNull
  public final LinearLayoutCompat llClockedInDaysContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  /**
   * bind only finds this view and sets neither an adapter nor a layout manager on it; any list
   * setup belongs to the caller.
   */
  @NonNull
  public final RecyclerView rvClockedInDaysContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final View viewLineClocked;

  private ActivityTeacherClockedInDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llClockedInDaysContainer,
      @NonNull LinearLayout llFinishActivity,
      @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull RecyclerView rvClockedInDaysContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvDate, @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution,
      @NonNull View viewLineClocked) {
    this.rootView = rootView;
    this.llClockedInDaysContainer = llClockedInDaysContainer;
    this.llFinishActivity = llFinishActivity;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvClockedInDaysContainer = rvClockedInDaysContainer;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.viewLineClocked = viewLineClocked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherClockedInDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving the caller to add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherClockedInDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false and parent only provides layout params; the root is
    // attached by addView below, so a true attachToParent with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_teacher_clocked_in_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherClockedInDaysBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in field order, and the first missing one stops the search; if both
      // tv_date and tv_solution are absent, only tv_date is reported.
      id = R.id.ll_clocked_in_days_container;
      LinearLayoutCompat llClockedInDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInDaysContainer == null) {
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

      id = R.id.rv_clocked_in_days_container;
      RecyclerView rvClockedInDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvClockedInDaysContainer == null) {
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

      id = R.id.view_line_clocked;
      View viewLineClocked = ViewBindings.findChildViewById(rootView, id);
      if (viewLineClocked == null) {
        break missingId;
      }

      // Runs only when all nine views were found; the root is cast to ConstraintLayout here, and a
      // root of another class throws a ClassCastException.
      return new ActivityTeacherClockedInDaysBinding((ConstraintLayout) rootView,
          llClockedInDaysContainer, llFinishActivity, rlAttendanceTitleContainer,
          rvClockedInDaysContainer, titleBar, tvDate, tvMiddleTitle, tvSolution, viewLineClocked);
    }
    // id still names the failed lookup, and getResourceName renders it as package:id/entry text,
    // such as ...:id/view_line_clocked, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
