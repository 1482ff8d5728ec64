/*
 * Holds nine typed, non-null child views of R.layout.activity_teacher_ask_for_leave together with
 * its ConstraintLayout root. Both inflate overloads pass the inflated root to bind, which finds
 * each child by id in a fixed order and builds the binding only if every one exists. A missing
 * child stops the search and raises a NullPointerException naming that resource entry. Instances
 * carry only these final references, so nothing has to be reset or released between uses.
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

public final class ActivityTeacherAskForLeaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  /**
   * A LinearLayoutCompat from AppCompat, not a framework LinearLayout; bind looks it up with this
   * type, so the view under this id must be assignable to it.
   */
  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RecyclerView rvAskForLeave;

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
   * Private; only bind creates instances, and only after each of its nine lookups has passed.
   */
  private ActivityTeacherAskForLeaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayoutCompat llNotClockedInContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull RecyclerView rvAskForLeave,
      @NonNull LinearLayout titleBar, @NonNull TextView tvDate, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvAskForLeave = rvAskForLeave;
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
  public static ActivityTeacherAskForLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater builds no layout params for the root from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAskForLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root, which bind needs;
    // attaching to the parent is done separately below.
    View root = inflater.inflate(R.layout.activity_teacher_ask_for_leave, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAskForLeaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of the block and skips the constructor; id still holds the id
    // just tried, for example R.id.tv_date when the first five views were found but tv_date was
    // not.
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

      id = R.id.rv_ask_for_leave;
      RecyclerView rvAskForLeave = ViewBindings.findChildViewById(rootView, id);
      if (rvAskForLeave == null) {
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

      // The ConstraintLayout cast is the last check, so a root of another class throws
      // ClassCastException even when every child was present.
      return new ActivityTeacherAskForLeaveBinding((ConstraintLayout) rootView, llFinishActivity,
          llNotClockedInContainer, rlAttendanceTitleContainer, rvAskForLeave, titleBar, tvDate,
          tvMiddleTitle, tvSolution, viewLine);
    }
    // The message uses the resource name rather than the raw int, for example
    // "com.solvitia.nm.campus:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
