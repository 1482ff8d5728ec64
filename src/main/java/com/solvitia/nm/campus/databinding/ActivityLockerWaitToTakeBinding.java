/*
 * Binds the activity_locker_wait_to_take layout, a LinearLayout root with a RecyclerView and
 * title-bar views, to typed fields. Both inflate overloads end in bind. bind requires eleven ids
 * in a fixed order and builds the binding through the private constructor. If any id is absent, it
 * throws naming the first one it missed. The resulting instance only holds final references to
 * views of the tree it was given.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityLockerWaitToTakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout barLl;

  @NonNull
  public final ImageView ivTopbarRight;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llMoreContaienr;

  @NonNull
  public final LinearLayout llRightSetting;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTopbarRight;

  @NonNull
  public final View view;

  /**
   * Invoked only by bind once all eleven views were found, so each argument is non-null.
   */
  private ActivityLockerWaitToTakeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout barLl, @NonNull ImageView ivTopbarRight,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayout llMoreContaienr,
      @NonNull LinearLayout llRightSetting, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlTitleContainer, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvMore, @NonNull TextView tvTopbarRight, @NonNull View view) {
    this.rootView = rootView;
    this.barLl = barLl;
    this.ivTopbarRight = ivTopbarRight;
    this.llFinishActivity = llFinishActivity;
    this.llMoreContaienr = llMoreContaienr;
    this.llRightSetting = llRightSetting;
    this.recyclerview = recyclerview;
    this.rlTitleContainer = rlTitleContainer;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMore = tvMore;
    this.tvTopbarRight = tvTopbarRight;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockerWaitToTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockerWaitToTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than the parent; a
    // non-null parent still provides its layout params.
    View root = inflater.inflate(R.layout.activity_locker_wait_to_take, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockerWaitToTakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so leaving this labelled block on a null result keeps the
    // failing id for the message. Checks run in the written order; a tree missing both
    // recyclerview and view reports recyclerview.
    missingId: {
      id = R.id.bar_ll;
      LinearLayout barLl = ViewBindings.findChildViewById(rootView, id);
      if (barLl == null) {
        break missingId;
      }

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

      id = R.id.recyclerview;
      // The lookup result takes the declared type, so a view with this id that is not a
      // RecyclerView throws ClassCastException here rather than yielding null.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root of another type still fails this
      // cast.
      return new ActivityLockerWaitToTakeBinding((LinearLayout) rootView, barLl, ivTopbarRight,
          llFinishActivity, llMoreContaienr, llRightSetting, recyclerview, rlTitleContainer,
          tvMiddleTitle, tvMore, tvTopbarRight, view);
    }
    // Resolves the failing id to its full name, such as <package>:id/recyclerview, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are always reported as a NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
