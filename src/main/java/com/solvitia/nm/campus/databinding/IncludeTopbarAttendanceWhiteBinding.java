/*
 * Wraps the white attendance top bar layout, whose root is a LinearLayout, in an object that
 * exposes its back area, title, "more" and right-setting views. The inflate overloads build the
 * view tree and hand it to bind. bind looks up all eight children below the root and stores them,
 * or throws a NullPointerException naming the first missing ID. Unlike the message variant, no
 * field is the root itself, so every field other than rootView comes from a lookup.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * Only bind can create an instance, because the constructor is private, so holders always have
 * every child resolved.
 */
public final class IncludeTopbarAttendanceWhiteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout's root, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopbarRight;

  @NonNull
  public final LinearLayout llFinishActivity;

  /**
   * The field name is kept exactly as bind derives it from the layout ID ll_more_contaienr;
   * renaming one without the other breaks the lookup or its callers.
   */
  @NonNull
  public final LinearLayout llMoreContaienr;

  @NonNull
  public final LinearLayout llRightSetting;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTopbarRight;

  /**
   * Assigns without checks; bind has already rejected every null before calling this.
   */
  private IncludeTopbarAttendanceWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopbarRight, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llMoreContaienr, @NonNull LinearLayout llRightSetting,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvMore, @NonNull TextView tvTopbarRight) {
    this.rootView = rootView;
    this.ivTopbarRight = ivTopbarRight;
    this.llFinishActivity = llFinishActivity;
    this.llMoreContaienr = llMoreContaienr;
    this.llRightSetting = llRightSetting;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMore = tvMore;
    this.tvTopbarRight = tvTopbarRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopbarAttendanceWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopbarAttendanceWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens by hand below, and it requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_topbar_attendance_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopbarAttendanceWhiteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Lookups run in the order of the fields; the first one that returns null breaks out with id
    // still set to the ID it was searching for.
    missingId: {
      id = R.id.iv_topbar_right;
      ImageView ivTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarRight == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_more_contaienr;
      LinearLayout llMoreContaienr = ViewBindings.findChildViewById(rootView, id);
      if (llMoreContaienr == null) {
        break missingId;
      }

      id = R.id.ll_right_setting;
      LinearLayout llRightSetting = ViewBindings.findChildViewById(rootView, id);
      if (llRightSetting == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_topbar_right;
      TextView tvTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarRight == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here rather than a missing-view error.
      return new IncludeTopbarAttendanceWhiteBinding((LinearLayout) rootView, ivTopbarRight,
          llFinishActivity, llMoreContaienr, llRightSetting, rlAttendanceTitleContainer,
          tvMiddleTitle, tvMore, tvTopbarRight);
    }
    // Resolves the failing numeric ID to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
