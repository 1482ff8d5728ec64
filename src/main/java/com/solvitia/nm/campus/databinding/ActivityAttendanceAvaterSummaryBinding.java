/*
 * Binds the views of the activity_attendance_avater_summary layout to typed final fields so
 * callers need no findViewById calls of their own. The inflate overloads inflate the layout and
 * hand its root to bind, which looks up each required child by id and either builds the binding or
 * throws. Instances come only from bind, so a binding in hand has every field set. The root must
 * be a NestedScrollView, and the fields only reference views owned by that hierarchy.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.parentphotosview.ParentPhotosView;

public final class ActivityAttendanceAvaterSummaryBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; it is typed NestedScrollView because bind
   * casts the root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivChildrenInfoLogo;

  @NonNull
  public final ImageView ivNameJiantou;

  @NonNull
  public final ImageView jiantou5;

  @NonNull
  public final LinearLayout llAvaterUploadContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RelativeLayout rlAvaterContainer;

  @NonNull
  public final RelativeLayout rlPunchedInContainer;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvChildName;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final ParentPhotosView parentPhotosView;

  @NonNull
  public final LinearLayout titleBar;

  private ActivityAttendanceAvaterSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivChildrenInfoLogo, @NonNull ImageView ivNameJiantou,
      @NonNull ImageView jiantou5, @NonNull LinearLayout llAvaterUploadContainer,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull RelativeLayout rlAvaterContainer, @NonNull RelativeLayout rlPunchedInContainer,
      @NonNull TextView tvCardNum, @NonNull TextView tvChildName, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution, @NonNull ParentPhotosView parentPhotosView,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.ivChildrenInfoLogo = ivChildrenInfoLogo;
    this.ivNameJiantou = ivNameJiantou;
    this.jiantou5 = jiantou5;
    this.llAvaterUploadContainer = llAvaterUploadContainer;
    this.llFinishActivity = llFinishActivity;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rlAvaterContainer = rlAvaterContainer;
    this.rlPunchedInContainer = rlPunchedInContainer;
    this.tvCardNum = tvCardNum;
    this.tvChildName = tvChildName;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.parentPhotosView = parentPhotosView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceAvaterSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere; the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceAvaterSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attach stays
    // false because inflating with attach set returns the parent instead of the layout root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.activity_attendance_avater_summary, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a layout missing a required view still throws, but by then
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceAvaterSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names the
      // first one reached; with both tv_card_num and tv_solution absent, it reports tv_card_num.
      id = R.id.iv_children_info_logo;
      ImageView ivChildrenInfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChildrenInfoLogo == null) {
        break missingId;
      }

      id = R.id.iv_name_jiantou;
      ImageView ivNameJiantou = ViewBindings.findChildViewById(rootView, id);
      if (ivNameJiantou == null) {
        break missingId;
      }

      id = R.id.jiantou5;
      ImageView jiantou5 = ViewBindings.findChildViewById(rootView, id);
      if (jiantou5 == null) {
        break missingId;
      }

      id = R.id.ll_avater_upload_container;
      LinearLayout llAvaterUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAvaterUploadContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      // parent_photos_view is checked here, before the rl_ containers, even though its field and
      // constructor argument come near the end; only this lookup order decides which missing id
      // gets reported.
      id = R.id.parent_photos_view;
      ParentPhotosView parentPhotosView = ViewBindings.findChildViewById(rootView, id);
      if (parentPhotosView == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rl_avater_container;
      RelativeLayout rlAvaterContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAvaterContainer == null) {
        break missingId;
      }

      id = R.id.rl_punched_in_container;
      RelativeLayout rlPunchedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPunchedInContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_child_name;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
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

      // The cast assumes the layout's root is a NestedScrollView; any other root class fails with
      // a ClassCastException, and only after every lookup has succeeded.
      return new ActivityAttendanceAvaterSummaryBinding((NestedScrollView) rootView,
          ivChildrenInfoLogo, ivNameJiantou, jiantou5, llAvaterUploadContainer, llFinishActivity,
          rlAttendanceTitleContainer, rlAvaterContainer, rlPunchedInContainer, tvCardNum,
          tvChildName, tvMiddleTitle, tvSolution, parentPhotosView, titleBar);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName gives a
    // "package:type/entry" name, e.g. "com.solvitia.nm.campus:id/tv_card_num".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause or
    // try block for a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
