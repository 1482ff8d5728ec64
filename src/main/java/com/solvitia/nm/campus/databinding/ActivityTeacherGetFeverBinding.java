/*
 * Maps the views of the teacher fever screen onto typed fields, including a title bar, a date
 * label and a list widget. Callers use an inflate overload, which inflates the layout and calls
 * bind, or call bind on a tree they already have. bind looks up each required child in order and
 * creates the object only when none is missing, otherwise it throws naming the first absent ID.
 * The references are final and set once in the private constructor.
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

public final class ActivityTeacherGetFeverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  /**
   * List widget for fever entries; this object stores the reference but leaves setup to its users.
   */
  @NonNull
  public final RecyclerView rvGetFever;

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
   * Private, so bind is the only way to build one, and only after all lookups succeed.
   */
  private ActivityTeacherGetFeverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayoutCompat llNotClockedInContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull RecyclerView rvGetFever,
      @NonNull LinearLayout titleBar, @NonNull TextView tvDate, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvGetFever = rvGetFever;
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
  public static ActivityTeacherGetFeverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherGetFeverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the layout root, which bind needs;
    // attachment, if wanted, happens through addView below.
    View root = inflater.inflate(R.layout.activity_teacher_get_fever, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherGetFeverBinding bind(@NonNull View rootView) {
    // Carries the ID of the current lookup out of the block when a view is missing.
    int id;
    // Every null lookup jumps past the constructor call to the error code. Lookups run in order,
    // so only the first missing view is reported; a layout lacking rv_get_fever and view_line
    // reports rv_get_fever.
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

      id = R.id.rv_get_fever;
      RecyclerView rvGetFever = ViewBindings.findChildViewById(rootView, id);
      if (rvGetFever == null) {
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

      // Reached after all nine views were found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityTeacherGetFeverBinding((ConstraintLayout) rootView, llFinishActivity,
          llNotClockedInContainer, rlAttendanceTitleContainer, rvGetFever, titleBar, tvDate,
          tvMiddleTitle, tvSolution, viewLine);
    }
    // Resolves the numeric ID to its package:id/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
