/*
 * Holds typed references to the views of the clocked-in record screen, so callers can reach them
 * without repeated ID lookups. A caller gets an instance from either inflate overload, which
 * inflates the layout and passes the new tree to bind, or calls bind directly on a tree that is
 * already inflated. bind looks up each required child by ID and builds the object only when every
 * one is found. All fields are final and set once in the private constructor, so an instance
 * always refers to a single view tree.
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

public final class ActivityTeacherClockedInRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayoutCompat llRecordContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  /**
   * Record list widget; nothing here sets an adapter or layout manager, so the caller must set
   * both before items appear.
   */
  @NonNull
  public final RecyclerView rvRecordContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final View viewLineRecord;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private ActivityTeacherClockedInRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayoutCompat llRecordContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull RecyclerView rvRecordContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvDate, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution, @NonNull View viewLineRecord) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llRecordContainer = llRecordContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvRecordContainer = rvRecordContainer;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.viewLineRecord = viewLineRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherClockedInRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherClockedInRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards, so the returned root
    // is the layout itself and not the parent; bind depends on that for its cast.
    View root = inflater.inflate(R.layout.activity_teacher_clocked_in_record, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherClockedInRecordBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so that after a break the code below the block knows which view
    // was missing.
    int id;
    // Each lookup leaves this labeled block on its first null result. Lookups run in a fixed
    // order, so when several views are absent, only the first one checked is reported; for
    // example, a layout missing both tv_date and tv_solution reports tv_date.
    missingId: {
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_record_container;
      LinearLayoutCompat llRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecordContainer == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_record_container;
      RecyclerView rvRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordContainer == null) {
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

      id = R.id.view_line_record;
      View viewLineRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRecord == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new ActivityTeacherClockedInRecordBinding((ConstraintLayout) rootView,
          llFinishActivity, llRecordContainer, rlAttendanceTitleContainer, rvRecordContainer,
          titleBar, tvDate, tvMiddleTitle, tvSolution, viewLineRecord);
    }
    // getResourceName turns the numeric ID into its full name, in the form package:id/entry, so
    // the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an exception instead of returning null, so a caller never gets a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
