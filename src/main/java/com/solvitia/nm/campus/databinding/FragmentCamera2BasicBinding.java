/*
 * Holds typed references to the root RelativeLayout of fragment_camera2_basic and thirteen child
 * views, among them an AutoFitTextureView, an ImageButton, title bar containers and text views.
 * inflate builds the tree and passes it to bind, which looks up every child by id in a fixed
 * order. bind constructs the holder only when all thirteen exist; a missing child stops the lookup
 * and throws a NullPointerException carrying that child's resource name. The fields are final, so
 * a binding always refers to the views of one inflated tree, and a new inflate or bind gives a
 * separate holder.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.camera.AutoFitTextureView;

public final class FragmentCamera2BasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCameraFlashingClose;

  @NonNull
  public final ImageView ivCameraSwitchBack;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final ImageButton picture;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  /**
   * Typed as AutoFitTextureView, so the layout element with id texture must be that class or a
   * subclass. A plain TextureView there fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AutoFitTextureView texture;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAlertInfo;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView videoHintText;

  /**
   * Private, so instances come only from bind, after every reference has been checked as non-null.
   */
  private FragmentCamera2BasicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCameraFlashingClose, @NonNull ImageView ivCameraSwitchBack,
      @NonNull RelativeLayout layoutBottom, @NonNull LinearLayout llFinishActivity,
      @NonNull ImageButton picture, @NonNull RelativeLayout rlCamera,
      @NonNull RelativeLayout rlTitleContainer, @NonNull AutoFitTextureView texture,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAlertInfo,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution,
      @NonNull TextView videoHintText) {
    this.rootView = rootView;
    this.ivCameraFlashingClose = ivCameraFlashingClose;
    this.ivCameraSwitchBack = ivCameraSwitchBack;
    this.layoutBottom = layoutBottom;
    this.llFinishActivity = llFinishActivity;
    this.picture = picture;
    this.rlCamera = rlCamera;
    this.rlTitleContainer = rlTitleContainer;
    this.texture = texture;
    this.titleBar = titleBar;
    this.tvAlertInfo = tvAlertInfo;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.videoHintText = videoHintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCamera2BasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root gets no parent layout parameters
    // and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCamera2BasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. The view
    // is added to the parent afterward, and only when attachToParent is true, so that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera2_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCamera2BasicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in declaration order and stop at the first miss. If both picture and texture are
    // absent, id still holds R.id.picture when the block is left, so only picture is reported.
    missingId: {
      id = R.id.iv_camera_flashing_close;
      ImageView ivCameraFlashingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraFlashingClose == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch_back;
      ImageView ivCameraSwitchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitchBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.picture;
      // findChildViewById searches the descendants of rootView but not rootView itself, so an id
      // placed on the root would count as missing.
      ImageButton picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.rl_camera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.texture;
      AutoFitTextureView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_alert_info;
      TextView tvAlertInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertInfo == null) {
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

      id = R.id.video_hint_text;
      TextView videoHintText = ViewBindings.findChildViewById(rootView, id);
      if (videoHintText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all thirteen
      // lookups have succeeded.
      return new FragmentCamera2BasicBinding((RelativeLayout) rootView, ivCameraFlashingClose,
          ivCameraSwitchBack, layoutBottom, llFinishActivity, picture, rlCamera, rlTitleContainer,
          texture, titleBar, tvAlertInfo, tvMiddleTitle, tvSolution, videoHintText);
    }
    // getResourceName turns the integer id into a package:type/entry string. This gives the
    // exception message a readable view name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
