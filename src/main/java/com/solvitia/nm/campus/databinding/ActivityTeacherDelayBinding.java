/*
 * Binds the views of the teacher delay screen to typed fields, including a title bar, a date label
 * and a list widget. Either inflate overload inflates the layout and then calls bind, or bind can
 * be used on an existing tree. bind resolves each required child by ID and returns a filled
 * instance only if all of them exist; otherwise it throws, naming the first missing view. The
 * final fields are assigned once in the private constructor and never change afterwards.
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

public final class ActivityTeacherDelayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  /**
   * List widget for delay entries; this object only holds the reference and does not configure it.
   */
  @NonNull
  public final RecyclerView rvDelayContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final View viewLine;

  /**
   * Private, so the only path to an instance is bind, after every view has been found.
   */
  private ActivityTeacherDelayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayoutCompat llNotClockedInContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull RecyclerView rvDelayContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvDate, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvDelayContainer = rvDelayContainer;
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
  public static ActivityTeacherDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: it inflates without a parent and without attaching, for when the
    // caller installs the root itself, such as through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the inflated root and not the parent; the
    // manual addView below then attaches it if requested.
    View root = inflater.inflate(R.layout.activity_teacher_delay, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent would make addView
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherDelayBinding bind(@NonNull View rootView) {
    // Remembers the ID of the current lookup, so the error path after the block can name it.
    int id;
    // The labeled block gives a single exit for every failed lookup: each break skips the
    // constructor call and falls through to the error code with id still set to the view that was
    // not found.
    missingId: {
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_not_clocked_in_container;
      LinearLayoutCompat llNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInContainer == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_delay_container;
      RecyclerView rvDelayContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvDelayContainer == null) {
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

      // Runs only after all nine views were found; if the root is not a ConstraintLayout, the cast
      // throws ClassCastException.
      return new ActivityTeacherDelayBinding((ConstraintLayout) rootView, llFinishActivity,
          llNotClockedInContainer, rlAttendanceTitleContainer, rvDelayContainer, titleBar, tvDate,
          tvMiddleTitle, tvSolution, viewLine);
    }
    // Converts the integer ID into its package:id/entry resource name, for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so an instance is never partly bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
