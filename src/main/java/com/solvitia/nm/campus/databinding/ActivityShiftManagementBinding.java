/*
 * Collects the eight required views of activity_shift_management into public final fields under a
 * LinearLayout root: two LinearLayouts, two RelativeLayouts, a RecyclerView and three TextViews.
 * Callers either inflate through an overload or bind an existing tree. Both paths end in bind,
 * which looks each id up in turn. It either builds the holder or throws NullPointerException with
 * the resource name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityShiftManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  /**
   * Typed RelativeLayout despite its prefix, because bind reads it into a RelativeLayout. If the
   * layout declares this id on another view class, bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llNewShift;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAddShift;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolutionShiftManage;

  private ActivityShiftManagementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout llNewShift,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAddShift,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolutionShiftManage) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llNewShift = llNewShift;
    this.recyclerView = recyclerView;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.titleBar = titleBar;
    this.tvAddShift = tvAddShift;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolutionShiftManage = tvSolutionShiftManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShiftManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached; the caller must set getRoot as content or add it to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShiftManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters for the root. attachToRoot is false so the layout
    // root is returned and can be handed to bind.
    View root = inflater.inflate(R.layout.activity_shift_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShiftManagementBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // not found. Lookups stop at the first miss.
    missingId: {
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_new_shift;
      RelativeLayout llNewShift = ViewBindings.findChildViewById(rootView, id);
      if (llNewShift == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_shift;
      TextView tvAddShift = ViewBindings.findChildViewById(rootView, id);
      if (tvAddShift == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_solution_shift_manage;
      TextView tvSolutionShiftManage = ViewBindings.findChildViewById(rootView, id);
      if (tvSolutionShiftManage == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded, so every field is non-null. The root must
      // be a LinearLayout or the cast throws ClassCastException.
      return new ActivityShiftManagementBinding((LinearLayout) rootView, llFinishActivity,
          llNewShift, recyclerView, rlAttendanceTitleContainer, titleBar, tvAddShift, tvMiddleTitle,
          tvSolutionShiftManage);
    }
    // For example, with title_bar absent, the four lookups before it succeed and id stays
    // R.id.title_bar. The exception message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
