/*
 * Turns the activity_dorm_various_list layout into a holder of typed, non-null references to its
 * twenty-three identified views plus the root ConstraintLayout. Either inflate overload inflates
 * the layout and hands the new root to bind. bind looks up every required id below that root in a
 * fixed order and builds the holder only if all of them are found. Callers that already own an
 * inflated view can call bind directly.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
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

/**
 * Every public field is final and set once in the private constructor, which only bind calls after
 * checking each view for null, so no field of a returned instance is null.
 */
public final class ActivityDormVariousListBinding implements ViewBinding {
  /**
   * The constraint layout widget that contains view
   */
  public final ConstraintLayout clDormContainer;

  /**
   * The constraint layout widget that contains view
   */
  public final ConstraintLayout clSearchContainer;

  /**
   * The constraint layout widget that contains view
   */
  public final ConstraintLayout clSettingContainer;

  /**
   * The horizontal scroll view widget
   */
  public final HorizontalScrollView hslContainer;

  /**
   * The view widget representing the image icon
   */
  public final ImageView ivDormNext;

  /**
   * The view widget representing the image icon
   */
  public final ImageView ivFloorNext;

  /**
   * The view widget representing the image icon
   */
  public final ImageView ivMinDorm;

  /**
   * The view widget representing the image icon
   */
  public final ImageView ivSchoolNext;

  /**
   * The linear layout widget that contains view
   */
  public final LinearLayout llFinishActivity;

  /**
   * The relative layout widget that contains view
   */
  public final RelativeLayout rlTitleContainer;

  /**
   * The recycler view widget that contains view
   */
  public final RecyclerView rvContainer;

  /**
   * The linear layout widget
   */
  public final LinearLayout titleBar;

  /**
   * The text view widget
   */
  public final TextView tvAdd;

  /**
   * The text view widget
   */
  public final TextView tvAddSchool;

  /**
   * The text view widget
   */
  public final TextView tvClassroom;

  /**
   * The text view widget
   */
  public final TextView tvDorm;

  /**
   * The text view widget
   */
  public final TextView tvFloor;

  /**
   * The text view widget
   */
  public final TextView tvMinDorm;

  /**
   * The text view widget
   */
  public final TextView tvSchool;

  /**
   * The text view widget
   */
  public final TextView tvSearch;

  /**
   * The text view widget
   */
  public final TextView tvSetting;

  /**
   * The text view widget
   */
  public final TextView tvTitle;

  /**
   * The view widget
   */
  public final View viewLineTop;

  /**
   * Holds the view passed to bind as a ConstraintLayout, which is why bind casts the root before
   * constructing.
   */
  private final ConstraintLayout rootView;

  /**
   * Stores the references as given without checking them; keeping it private makes the null checks
   * in bind the only route to an instance.
   */
  private ActivityDormVariousListBinding(ConstraintLayout rootView,
      ConstraintLayout clDormContainer, ConstraintLayout clSearchContainer,
      ConstraintLayout clSettingContainer, HorizontalScrollView hslContainer, ImageView ivDormNext,
      ImageView ivFloorNext, ImageView ivMinDorm, ImageView ivSchoolNext,
      LinearLayout llFinishActivity, RelativeLayout rlTitleContainer, RecyclerView rvContainer,
      LinearLayout titleBar, TextView tvAdd, TextView tvAddSchool, TextView tvClassroom,
      TextView tvDorm, TextView tvFloor, TextView tvMinDorm, TextView tvSchool, TextView tvSearch,
      TextView tvSetting, TextView tvTitle, View viewLineTop) {
    this.rootView = rootView;
    this.clDormContainer = clDormContainer;
    this.clSearchContainer = clSearchContainer;
    this.clSettingContainer = clSettingContainer;
    this.hslContainer = hslContainer;
    this.ivDormNext = ivDormNext;
    this.ivFloorNext = ivFloorNext;
    this.ivMinDorm = ivMinDorm;
    this.ivSchoolNext = ivSchoolNext;
    this.llFinishActivity = llFinishActivity;
    this.rlTitleContainer = rlTitleContainer;
    this.rvContainer = rvContainer;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvAddSchool = tvAddSchool;
    this.tvClassroom = tvClassroom;
    this.tvDorm = tvDorm;
    this.tvFloor = tvFloor;
    this.tvMinDorm = tvMinDorm;
    this.tvSchool = tvSchool;
    this.tvSearch = tvSearch;
    this.tvSetting = tvSetting;
    this.tvTitle = tvTitle;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Returns the same root on every call; for the inflate overloads this is the freshly inflated
   * layout root, never the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the layout's root get no container to build
   * layout parameters from; the caller places the root itself.
   */
  @NonNull
  public static ActivityDormVariousListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDormVariousListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false, because true would make it return
    // the parent instead of the layout root; passing parent still lets the root's layout
    // parameters be built for that parent.
    View root = inflater.inflate(R.layout.activity_dorm_various_list, parent, false);
    // Attaching is done by hand so that root stays the inflated view; a caller asking to attach
    // has to supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a required view is absent the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first one that is absent, so it
   * either returns a fully populated holder or throws.
   */
  @NonNull
  public static ActivityDormVariousListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, for use in the error message.
    int id;
    // Each lookup first stores its id and then, on null, breaks out of this block, which skips the
    // return and falls through to the throw; reaching the return means all twenty-three lookups
    // succeeded.
    missingId: {
      id = R.id.cl_dorm_container;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // result is assigned to the declared type, so a view with the right id but a different class
      // throws ClassCastException rather than taking the break.
      ConstraintLayout clDormContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDormContainer == null) {
        break missingId;
      }

      id = R.id.cl_search_container;
      ConstraintLayout clSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContainer == null) {
        break missingId;
      }

      id = R.id.cl_setting_container;
      ConstraintLayout clSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSettingContainer == null) {
        break missingId;
      }

      id = R.id.hsl_container;
      HorizontalScrollView hslContainer = ViewBindings.findChildViewById(rootView, id);
      if (hslContainer == null) {
        break missingId;
      }

      id = R.id.iv_dorm_next;
      ImageView ivDormNext = ViewBindings.findChildViewById(rootView, id);
      if (ivDormNext == null) {
        break missingId;
      }

      id = R.id.iv_floor_next;
      ImageView ivFloorNext = ViewBindings.findChildViewById(rootView, id);
      if (ivFloorNext == null) {
        break missingId;
      }

      id = R.id.iv_min_dorm;
      ImageView ivMinDorm = ViewBindings.findChildViewById(rootView, id);
      if (ivMinDorm == null) {
        break missingId;
      }

      id = R.id.iv_school_next;
      ImageView ivSchoolNext = ViewBindings.findChildViewById(rootView, id);
      if (ivSchoolNext == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_school;
      TextView tvAddSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSchool == null) {
        break missingId;
      }

      id = R.id.tv_classroom;
      TextView tvClassroom = ViewBindings.findChildViewById(rootView, id);
      if (tvClassroom == null) {
        break missingId;
      }

      id = R.id.tv_dorm;
      TextView tvDorm = ViewBindings.findChildViewById(rootView, id);
      if (tvDorm == null) {
        break missingId;
      }

      id = R.id.tv_floor;
      TextView tvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_min_dorm;
      TextView tvMinDorm = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDorm == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child id has been found.
      return new ActivityDormVariousListBinding((ConstraintLayout) rootView, clDormContainer,
          clSearchContainer, clSettingContainer, hslContainer, ivDormNext, ivFloorNext, ivMinDorm,
          ivSchoolNext, llFinishActivity, rlTitleContainer, rvContainer, titleBar, tvAdd,
          tvAddSchool, tvClassroom, tvDorm, tvFloor, tvMinDorm, tvSchool, tvSearch, tvSetting,
          tvTitle, viewLineTop);
    }
    // For example, if tv_add were absent, id would still equal R.id.tv_add: every earlier lookup
    // succeeded and no later one ran, so getResourceName yields that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
