/*
 * Binds layout activity_punched_in_avater to public final fields. Its ConstraintLayout root holds
 * two ConstraintLayout sections, a CardView, two ImageViews, a title bar with its container, a
 * finishing row and eight text views. Every instance comes from bind, called directly or from
 * either inflate overload. bind looks up sixteen child ids in order and stops at the first missing
 * one, throwing with that id's resource name. Because the private constructor runs only after
 * every lookup succeeds, code holding an instance can read any field without a null check. Each
 * bind call builds a fresh instance over the given view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityPunchedInAvaterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCollectDemo;

  @NonNull
  public final ConstraintLayout clCollectFace;

  /**
   * Typed as the androidx.cardview CardView, so the view with this id in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final CardView cvCollectFace;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivKaoqinUploadPictureLogoActive;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvCheckTip;

  @NonNull
  public final TextView tvCollectTime;

  @NonNull
  public final TextView tvDemoTipTitle;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvPhotoQuire;

  @NonNull
  public final TextView tvPhotoTip;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvUploadAvater;

  /**
   * bind is the only caller, and it passes values it has already checked for null.
   */
  private ActivityPunchedInAvaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCollectDemo, @NonNull ConstraintLayout clCollectFace,
      @NonNull CardView cvCollectFace, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivKaoqinUploadPictureLogoActive, @NonNull LinearLayout llFinishActivity,
      @NonNull RelativeLayout rlTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvCheckTip, @NonNull TextView tvCollectTime,
      @NonNull TextView tvDemoTipTitle, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvPhotoQuire, @NonNull TextView tvPhotoTip, @NonNull TextView tvSolution,
      @NonNull TextView tvUploadAvater) {
    this.rootView = rootView;
    this.clCollectDemo = clCollectDemo;
    this.clCollectFace = clCollectFace;
    this.cvCollectFace = cvCollectFace;
    this.ivArrowRight = ivArrowRight;
    this.ivKaoqinUploadPictureLogoActive = ivKaoqinUploadPictureLogoActive;
    this.llFinishActivity = llFinishActivity;
    this.rlTitleContainer = rlTitleContainer;
    this.titleBar = titleBar;
    this.tvCheckTip = tvCheckTip;
    this.tvCollectTime = tvCollectTime;
    this.tvDemoTipTitle = tvDemoTipTitle;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvPhotoQuire = tvPhotoQuire;
    this.tvPhotoTip = tvPhotoTip;
    this.tvSolution = tvSolution;
    this.tvUploadAvater = tvUploadAvater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPunchedInAvaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPunchedInAvaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater returns the layout root itself rather than parent;
    // attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_punched_in_avater, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPunchedInAvaterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cl_collect_demo;
      // The generic result is cast by this assignment, so a view found with this id but of another
      // type throws a ClassCastException rather than taking the break.
      ConstraintLayout clCollectDemo = ViewBindings.findChildViewById(rootView, id);
      if (clCollectDemo == null) {
        break missingId;
      }

      id = R.id.cl_collect_face;
      ConstraintLayout clCollectFace = ViewBindings.findChildViewById(rootView, id);
      if (clCollectFace == null) {
        break missingId;
      }

      id = R.id.cv_collect_face;
      CardView cvCollectFace = ViewBindings.findChildViewById(rootView, id);
      if (cvCollectFace == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_kaoqin_upload_picture_logo_active;
      ImageView ivKaoqinUploadPictureLogoActive = ViewBindings.findChildViewById(rootView, id);
      if (ivKaoqinUploadPictureLogoActive == null) {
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

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_check_tip;
      TextView tvCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.tv_collect_time;
      TextView tvCollectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTime == null) {
        break missingId;
      }

      id = R.id.tv_demo_tip_title;
      TextView tvDemoTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_photo_quire;
      TextView tvPhotoQuire = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoQuire == null) {
        break missingId;
      }

      id = R.id.tv_photo_tip;
      TextView tvPhotoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTip == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tv_upload_avater;
      TextView tvUploadAvater = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadAvater == null) {
        break missingId;
      }

      // All sixteen lookups found a view. Several parameters share a type, so the argument order
      // must match the constructor exactly; a swap would still compile but would bind the wrong
      // views.
      return new ActivityPunchedInAvaterBinding((ConstraintLayout) rootView, clCollectDemo,
          clCollectFace, cvCollectFace, ivArrowRight, ivKaoqinUploadPictureLogoActive,
          llFinishActivity, rlTitleContainer, titleBar, tvCheckTip, tvCollectTime, tvDemoTipTitle,
          tvMiddleTitle, tvPhotoQuire, tvPhotoTip, tvSolution, tvUploadAvater);
    }
    // Reached only through a break, with id still set to the failed lookup, giving a name such as
    // com.solvitia.nm.campus:id/tv_check_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle a
    // layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
