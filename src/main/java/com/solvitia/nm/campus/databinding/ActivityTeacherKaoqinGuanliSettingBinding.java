/*
 * Binds the activity_teacher_kaoqin_guanli_setting layout, whose root is a LinearLayout, to typed
 * references for ten of its child views. inflate creates the tree from that layout, adds it to a
 * parent when asked, and passes the root to bind. bind looks each child up by id in a fixed order
 * and builds the object only when all ten are found. The binding then exposes each child as a
 * public final field and the root through getRoot; a missing child makes bind throw instead.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance, whether it is called
 * directly or through inflate.
 */
public final class ActivityTeacherKaoqinGuanliSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopbarRight;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llMoreContaienr;

  @NonNull
  public final LinearLayout llRightSetting;

  /**
   * Bound as a bare ListView; no adapter is set here, so its rows come from whatever adapter the
   * caller attaches.
   */
  @NonNull
  public final ListView lvKaoqinGuanliSettingActivity;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTopbarRight;

  /**
   * Receives the root and children in bind's lookup order and stores them without checks.
   */
  private ActivityTeacherKaoqinGuanliSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopbarRight, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llMoreContaienr, @NonNull LinearLayout llRightSetting,
      @NonNull ListView lvKaoqinGuanliSettingActivity,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvMore, @NonNull TextView tvTopbarRight) {
    this.rootView = rootView;
    this.ivTopbarRight = ivTopbarRight;
    this.llFinishActivity = llFinishActivity;
    this.llMoreContaienr = llMoreContaienr;
    this.llRightSetting = llRightSetting;
    this.lvKaoqinGuanliSettingActivity = lvKaoqinGuanliSettingActivity;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.titleBar = titleBar;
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
  public static ActivityTeacherKaoqinGuanliSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null because parent.addView is called
   * directly; with false, the parent only informs the layout params the inflater gives the root.
   */
  @NonNull
  public static ActivityTeacherKaoqinGuanliSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which bind needs, instead of
    // parent.
    View root = inflater.inflate(R.layout.activity_teacher_kaoqin_guanli_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherKaoqinGuanliSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's resource id.
    int id;
    // Order matters for the error message: if both ll_right_setting and tv_topbar_right are
    // missing, only ll_right_setting is named, since it is checked first.
    missingId: {
      id = R.id.iv_topbar_right;
      // The generic lookup casts on assignment, so a view of another class under iv_topbar_right
      // throws ClassCastException rather than the missing-view error.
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

      id = R.id.lv_kaoqin_guanli_setting_activity;
      ListView lvKaoqinGuanliSettingActivity = ViewBindings.findChildViewById(rootView, id);
      if (lvKaoqinGuanliSettingActivity == null) {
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

      // All ten children were found; the cast then requires the root itself to be a LinearLayout,
      // or ClassCastException is thrown.
      return new ActivityTeacherKaoqinGuanliSettingBinding((LinearLayout) rootView, ivTopbarRight,
          llFinishActivity, llMoreContaienr, llRightSetting, lvKaoqinGuanliSettingActivity,
          rlAttendanceTitleContainer, titleBar, tvMiddleTitle, tvMore, tvTopbarRight);
    }
    // Reached only by break. A missing tv_more reports "com.solvitia.nm.campus:id/tv_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
