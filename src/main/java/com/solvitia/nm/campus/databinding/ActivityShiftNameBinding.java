/*
 * Wraps the activity_shift_name layout, whose root is a ConstraintLayout. It exposes a Button, an
 * EditText, two RelativeLayouts, two LinearLayouts and two TextViews as final fields. Both inflate
 * overloads end in bind, which resolves the eight ids in the order the fields are declared. It
 * constructs the holder only when every id resolves; a miss throws NullPointerException naming the
 * first absent resource.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityShiftNameBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, unlike the LinearLayout roots of the sibling bindings, because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * Holds the view itself, so reading its text later gives what is entered at that moment, not a
   * value captured when bind ran.
   */
  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final RelativeLayout etGroupRl;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlGroupNameTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  private ActivityShiftNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etGroupName, @NonNull RelativeLayout etGroupRl,
      @NonNull LinearLayout llFinishActivity,
      @NonNull RelativeLayout rlGroupNameTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etGroupName = etGroupName;
    this.etGroupRl = etGroupRl;
    this.llFinishActivity = llFinishActivity;
    this.rlGroupNameTitleContainer = rlGroupNameTitleContainer;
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
  public static ActivityShiftNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShiftNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_shift_name, parent, false);
    // parent is marked nullable, but it must be non-null whenever attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShiftNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      // Each local's declared type fixes the expected view class, so a view with a matching id but
      // another class throws ClassCastException at this assignment.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.et_group_rl;
      RelativeLayout etGroupRl = ViewBindings.findChildViewById(rootView, id);
      if (etGroupRl == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.rl_group_name_title_container;
      RelativeLayout rlGroupNameTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupNameTitleContainer == null) {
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

      // Reached with all eight lookups non-null. If only et_group_rl were absent, control would
      // break after the third lookup and reach the throw below with id set to R.id.et_group_rl.
      return new ActivityShiftNameBinding((ConstraintLayout) rootView, btnSave, etGroupName,
          etGroupRl, llFinishActivity, rlGroupNameTitleContainer, titleBar, tvMiddleTitle,
          tvSolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
