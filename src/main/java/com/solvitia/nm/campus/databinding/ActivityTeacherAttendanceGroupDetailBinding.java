/*
 * Exposes the views of the activity_teacher_attendance_group_detail layout as typed final fields.
 * The inflate overloads inflate the layout and pass its root to bind, and callers that already
 * hold an inflated root can call bind directly. bind looks up six ids under the root in a fixed
 * order and stops at the first one it cannot find. Only when all six are found does it build the
 * instance through the private constructor, so no binding exists with an absent view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityTeacherAttendanceGroupDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RecyclerView rvGroupContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  private ActivityTeacherAttendanceGroupDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull RecyclerView rvGroupContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvGroupContainer = rvGroupContainer;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherAttendanceGroupDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere; the caller must place getRoot() in a view tree itself, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAttendanceGroupDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, and parent is passed only so the inflater can
    // build the root's layout params from it. Attaching is done by hand below, so a true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_teacher_attendance_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAttendanceGroupDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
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

      id = R.id.rv_group_container;
      RecyclerView rvGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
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

      // Reached only when all six lookups succeed. The root itself is cast rather than looked up,
      // so a root that is not a ConstraintLayout fails here with a ClassCastException instead of a
      // missing-id message.
      return new ActivityTeacherAttendanceGroupDetailBinding((ConstraintLayout) rootView,
          llFinishActivity, rlAttendanceTitleContainer, rvGroupContainer, titleBar, tvMiddleTitle,
          tvSolution);
    }
    // id still holds the first id that was not found, and getResourceName turns it into text of
    // the form package:id/entry, so a missing tv_solution is reported as ...:id/tv_solution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
