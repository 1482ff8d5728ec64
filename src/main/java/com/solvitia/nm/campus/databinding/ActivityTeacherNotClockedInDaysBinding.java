/*
 * Binds the activity_teacher_not_clocked_in_days layout to nine typed child-view fields plus its
 * ConstraintLayout root. Control flows from either inflate overload into bind, which looks up each
 * child by id from the root and only then calls the private constructor. Callers therefore get
 * either a fully populated binding or a NullPointerException naming the first absent view. Every
 * field is final and set once, so a binding never switches to another view tree.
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

public final class ActivityTeacherNotClockedInDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llClockedInDaysContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RecyclerView rvNotClockedInDaysContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  /**
   * Typed as plain View, so any widget with the id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the sole caller and passes only non-null views found under the same root.
   */
  private ActivityTeacherNotClockedInDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llClockedInDaysContainer,
      @NonNull LinearLayout llFinishActivity,
      @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull RecyclerView rvNotClockedInDaysContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvDate, @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.llClockedInDaysContainer = llClockedInDaysContainer;
    this.llFinishActivity = llFinishActivity;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvNotClockedInDaysContainer = rvNotClockedInDaysContainer;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherNotClockedInDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a standalone tree suitable for
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherNotClockedInDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the false flag defers attaching to the addView call
    // below. If attachToParent is true, parent must not be null, or that call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_teacher_not_clocked_in_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened by this point, so a missing child makes bind throw with the
    // root still inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherNotClockedInDaysBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup.
    int id;
    // A break from any check lands after the block with id holding the failed lookup's id. The
    // constructor call is never reached in that case.
    missingId: {
      // The lookup order decides which view is reported when several are absent: if both this
      // container and view_line are missing, only this one is named.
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

      id = R.id.rv_not_clocked_in_days_container;
      RecyclerView rvNotClockedInDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvNotClockedInDaysContainer == null) {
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; any other root type fails this cast
      // with ClassCastException.
      return new ActivityTeacherNotClockedInDaysBinding((ConstraintLayout) rootView,
          llClockedInDaysContainer, llFinishActivity, rlAttendanceTitleContainer,
          rvNotClockedInDaysContainer, titleBar, tvDate, tvMiddleTitle, tvSolution, viewLine);
    }
    // getResourceName returns the "package:type/entry" form, e.g. ending in "id/view_line", which
    // makes the thrown message point to the layout id directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
