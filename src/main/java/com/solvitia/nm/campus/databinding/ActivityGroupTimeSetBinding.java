/*
 * Holds typed references to the views of the activity_group_time_set layout. Unlike a
 * ConstraintLayout-rooted layout, its root is a LinearLayout, and getRoot returns that type. Both
 * inflate overloads build the tree and delegate to bind. bind looks up thirteen required children,
 * including a RecyclerView and several nested LinearLayouts, and returns a binding only when all
 * are present. The first missing id ends binding with a NullPointerException that names it. Fields
 * are final and assigned once.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityGroupTimeSetBinding implements ViewBinding {
  /**
   * Typed LinearLayout. bind casts the inflated root to that class, so a layout whose top element
   * is anything else fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llCloeckedInContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llSpecialTimeArrowContainer;

  @NonNull
  public final LinearLayout llSpecialTimeContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvClockedIn;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvSpecialTime;

  @NonNull
  public final TextView tvSpecialTimeContent;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityGroupTimeSetBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull LinearLayout llCloeckedInContainer, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llSpecialTimeArrowContainer,
      @NonNull LinearLayout llSpecialTimeContainer, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvClockedIn, @NonNull LinearLayout titleBar,
      @NonNull TextView tvAddGroup, @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution,
      @NonNull TextView tvSpecialTime, @NonNull TextView tvSpecialTimeContent) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llCloeckedInContainer = llCloeckedInContainer;
    this.llFinishActivity = llFinishActivity;
    this.llSpecialTimeArrowContainer = llSpecialTimeArrowContainer;
    this.llSpecialTimeContainer = llSpecialTimeContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rvClockedIn = rvClockedIn;
    this.titleBar = titleBar;
    this.tvAddGroup = tvAddGroup;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.tvSpecialTime = tvSpecialTime;
    this.tvSpecialTimeContent = tvSpecialTimeContent;
  }

  /**
   * Returns the root as a LinearLayout, so callers can use LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are left unresolved and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the new root rather than parent. A non-null
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_group_time_set, parent, false);
    // Reaching addView with attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupTimeSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search. A break leaves it on the first view not found, and only the
    // final return exits this block without an exception.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_cloecked_in_container;
      // The id name is spelled ll_cloecked_in_container, and the field keeps that spelling.
      // Renaming either one alone would break the match between the layout and this lookup.
      LinearLayout llCloeckedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCloeckedInContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_special_time_arrow_container;
      LinearLayout llSpecialTimeArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialTimeArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_special_time_container;
      LinearLayout llSpecialTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialTimeContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_clocked_in;
      // The element must be a RecyclerView or a subclass. A view of another class with this id
      // fails here with ClassCastException.
      RecyclerView rvClockedIn = ViewBindings.findChildViewById(rootView, id);
      if (rvClockedIn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_group;
      TextView tvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroup == null) {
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

      id = R.id.tv_special_time;
      TextView tvSpecialTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTime == null) {
        break missingId;
      }

      id = R.id.tv_special_time_content;
      TextView tvSpecialTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTimeContent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. This cast is the one check made on the
      // root's own class.
      return new ActivityGroupTimeSetBinding((LinearLayout) rootView, btnSave,
          llCloeckedInContainer, llFinishActivity, llSpecialTimeArrowContainer,
          llSpecialTimeContainer, rlTitleContainer, rvClockedIn, titleBar, tvAddGroup,
          tvMiddleTitle, tvSolution, tvSpecialTime, tvSpecialTimeContent);
    }
    // Example: if tv_special_time_content is the only view missing, the loop through the earlier
    // ids completes and id stays at R.id.tv_special_time_content. The message then ends with
    // package:id/tv_special_time_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
