/*
 * Binds the activity_teacher_leave_early layout to typed references for nine child views under a
 * ConstraintLayout root. inflate builds the tree from that layout, optionally adds it to a parent,
 * and hands the root to bind. bind finds each child by id in a fixed order and only then calls the
 * private constructor. The finished binding exposes the children as public final fields and the
 * root through getRoot, and any missing child makes bind throw before an object exists.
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

public final class ActivityTeacherLeaveEarlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  /**
   * Typed as the AppCompat LinearLayoutCompat, not the platform LinearLayout, so bind's cast needs
   * that class, or a subclass of it, under ll_not_clocked_in_container.
   */
  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  /**
   * Bound as a bare RecyclerView; nothing here gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvLeaveEarlyContainer;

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
   * Stores the root and the nine children in bind's lookup order; no checks happen here, because
   * bind has already rejected any missing view.
   */
  private ActivityTeacherLeaveEarlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayoutCompat llNotClockedInContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull RecyclerView rvLeaveEarlyContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvDate, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvLeaveEarlyContainer = rvLeaveEarlyContainer;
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
  public static ActivityTeacherLeaveEarlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it directly; a
   * parent given with false still shapes the root's layout params in the inflater.
   */
  @NonNull
  public static ActivityTeacherLeaveEarlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent, which bind depends on;
    // attaching happens below instead.
    View root = inflater.inflate(R.layout.activity_teacher_leave_early, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherLeaveEarlyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's resource id.
    int id;
    // The first missing id in this order is the one reported: with both tv_solution and view_line
    // absent, the message names tv_solution.
    missingId: {
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_not_clocked_in_container;
      // The generic lookup casts on assignment, so a plain LinearLayout under this id throws
      // ClassCastException rather than being reported missing.
      LinearLayoutCompat llNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInContainer == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_leave_early_container;
      RecyclerView rvLeaveEarlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaveEarlyContainer == null) {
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

      // Every child was found; the cast still requires the root to be a ConstraintLayout,
      // otherwise ClassCastException is thrown.
      return new ActivityTeacherLeaveEarlyBinding((ConstraintLayout) rootView, llFinishActivity,
          llNotClockedInContainer, rlAttendanceTitleContainer, rvLeaveEarlyContainer, titleBar,
          tvDate, tvMiddleTitle, tvSolution, viewLine);
    }
    // Reached only by break. A missing tv_date reports "com.solvitia.nm.campus:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
