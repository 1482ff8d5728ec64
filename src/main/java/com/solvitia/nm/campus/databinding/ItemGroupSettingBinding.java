/*
 * Wraps the item_group_setting layout, whose root is a ConstraintLayout, in an object holding two
 * LinearLayout containers, two text views and a divider view. The inflate overloads build the view
 * tree and hand it to bind. bind resolves the five ids one by one and stops at the first absent
 * one with a NullPointerException naming it.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemGroupSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llClockedInNumContainer;

  @NonNull
  public final LinearLayout llGroupContainer;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNum;

  /**
   * Plain View type, so the divider may be any view class in the layout.
   */
  @NonNull
  public final View viewLineClockedInNum;

  private ItemGroupSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llClockedInNumContainer, @NonNull LinearLayout llGroupContainer,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupNum,
      @NonNull View viewLineClockedInNum) {
    this.rootView = rootView;
    this.llClockedInNumContainer = llClockedInNumContainer;
    this.llGroupContainer = llGroupContainer;
    this.tvGroupName = tvGroupName;
    this.tvGroupNum = tvGroupNum;
    this.viewLineClockedInNum = viewLineClockedInNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent but returns the item
    // root itself, which bind requires.
    View root = inflater.inflate(R.layout.item_group_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The block's only normal exit is the return; each break lands on the error lines after it,
    // with id set to the failed lookup.
    missingId: {
      id = R.id.ll_clocked_in_num_container;
      LinearLayout llClockedInNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_group_container;
      LinearLayout llGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupContainer == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.view_line_clocked_in_num;
      View viewLineClockedInNum = ViewBindings.findChildViewById(rootView, id);
      if (viewLineClockedInNum == null) {
        break missingId;
      }

      // Two LinearLayouts and two TextViews sit side by side in constructor order, so swapping
      // them would still compile but bind the wrong views.
      return new ItemGroupSettingBinding((ConstraintLayout) rootView, llClockedInNumContainer,
          llGroupContainer, tvGroupName, tvGroupNum, viewLineClockedInNum);
    }
    // Example: if tv_group_name is absent but both containers exist, the message ends in
    // id/tv_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
