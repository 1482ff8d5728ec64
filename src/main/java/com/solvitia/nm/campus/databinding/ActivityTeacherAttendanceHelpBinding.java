/*
 * Exposes the views of the activity_teacher_attendance_help layout as typed final fields: title
 * bar parts, a right-hand setting area, a "more" row and a FrameLayout container. The inflate
 * overloads inflate the layout and pass the root to bind, and bind can also wrap a root inflated
 * elsewhere. bind resolves ten ids in order and throws with the name of the first one it cannot
 * find. Only a complete set of views reaches the private constructor.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityTeacherAttendanceHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopbarRight;

  @NonNull
  public final LinearLayout llFinishActivity;

  /**
   * Its layout id is ll_more_contaienr, spelled the same way, and bind looks it up by that id, so
   * the id in the layout resource must keep this spelling.
   */
  @NonNull
  public final LinearLayout llMoreContaienr;

  @NonNull
  public final LinearLayout llRightSetting;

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
   * A FrameLayout found by the wb_container id; the binding only exposes it and adds no child to
   * it.
   */
  @NonNull
  public final FrameLayout wbContainer;

  private ActivityTeacherAttendanceHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopbarRight, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llMoreContaienr, @NonNull LinearLayout llRightSetting,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvMore, @NonNull TextView tvTopbarRight,
      @NonNull FrameLayout wbContainer) {
    this.rootView = rootView;
    this.ivTopbarRight = ivTopbarRight;
    this.llFinishActivity = llFinishActivity;
    this.llMoreContaienr = llMoreContaienr;
    this.llRightSetting = llRightSetting;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMore = tvMore;
    this.tvTopbarRight = tvTopbarRight;
    this.wbContainer = wbContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherAttendanceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must put getRoot() into a view tree,
    // and until then the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAttendanceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, and parent only lends its layout params;
    // attaching happens with addView below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_teacher_attendance_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAttendanceHelpBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The ten lookups run in declaration order and the first absent id ends them; for example, if
    // iv_topbar_right and tv_more are both missing, only iv_topbar_right is named in the
    // exception.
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

      id = R.id.wb_container;
      FrameLayout wbContainer = ViewBindings.findChildViewById(rootView, id);
      if (wbContainer == null) {
        break missingId;
      }

      // Reached only after all ten views are found. The cast of the root to ConstraintLayout is
      // checked only here, so a root of another class fails with a ClassCastException.
      return new ActivityTeacherAttendanceHelpBinding((ConstraintLayout) rootView, ivTopbarRight,
          llFinishActivity, llMoreContaienr, llRightSetting, rlAttendanceTitleContainer, titleBar,
          tvMiddleTitle, tvMore, tvTopbarRight, wbContainer);
    }
    // id is the id whose lookup failed, and getResourceName gives it as package:id/entry, for
    // example ...:id/wb_container when the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
