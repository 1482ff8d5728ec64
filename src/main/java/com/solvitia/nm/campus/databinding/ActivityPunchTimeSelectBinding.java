/*
 * Binds layout activity_punch_time_select to typed fields for its RelativeLayout root: a title
 * area, a save text view, add-shift controls and a RecyclerView. inflate always hands the new view
 * to bind, which checks nine child ids in a fixed order and throws on the first absent one. A
 * returned binding therefore has every field non-null. Callers read the public fields directly,
 * and the class keeps no other state.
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

public final class ActivityPunchTimeSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  /**
   * Held as a RelativeLayout despite its ll prefix; the lookup below assigns to that type, so the
   * view with this id must be one.
   */
  @NonNull
  public final RelativeLayout llNewShift;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAddShift;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  /**
   * Only bind calls this, and only after all nine lookups returned a view.
   */
  private ActivityPunchTimeSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout llNewShift,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull TextView saveBtn, @NonNull LinearLayout titleBar, @NonNull TextView tvAddShift,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llNewShift = llNewShift;
    this.recyclerView = recyclerView;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.saveBtn = saveBtn;
    this.titleBar = titleBar;
    this.tvAddShift = tvAddShift;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPunchTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and its own layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPunchTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the inflater returns the layout root instead of
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_punch_time_select, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at the addView
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPunchTimeSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_new_shift;
      // findChildViewById is generic, so this assignment casts. A view with this id but of another
      // type throws a ClassCastException instead of reaching the missing-view report.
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

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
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

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view; the arguments follow the constructor's
      // parameter order.
      return new ActivityPunchTimeSelectBinding((RelativeLayout) rootView, llFinishActivity,
          llNewShift, recyclerView, rlAttendanceTitleContainer, saveBtn, titleBar, tvAddShift,
          tvMiddleTitle, tvSolution);
    }
    // id holds the lookup that broke out, so a missing tv_solution reports
    // com.solvitia.nm.campus:id/tv_solution.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
