/*
 * Binds the fragment_camera layout: a root RelativeLayout plus eleven children, among them an
 * AutoFitSurfaceView from cn.module.camera2.utils, an ImageButton, an overlay View and title bar
 * views. inflate creates the tree and passes it to bind, which finds each child by id in a fixed
 * sequence. bind builds the final-field holder only once all eleven are present. The first absent
 * child ends the search and raises a NullPointerException with that child's resource name, so a
 * caller gets either a fully populated binding or an exception, never a partial one.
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

import cn.module.camera2.utils.AutoFitSurfaceView;

import com.solvitia.nm.campus.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final ImageView ivCameraFlashingClose;

  /**
   * Declared as a TextView, so the view with id iv_camera_image must be a TextView or a subclass,
   * or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final TextView ivCameraImage;

  @NonNull
  public final ImageView ivCameraSwitchBack;

  @NonNull
  public final LinearLayout llFinishActivity;

  /**
   * Held as a plain View, so a view of any type with id overlay passes bind's lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final AutoFitSurfaceView viewFinder;

  private FragmentCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton captureButton, @NonNull ImageView ivCameraFlashingClose,
      @NonNull TextView ivCameraImage, @NonNull ImageView ivCameraSwitchBack,
      @NonNull LinearLayout llFinishActivity, @NonNull View overlay,
      @NonNull RelativeLayout rlTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution,
      @NonNull AutoFitSurfaceView viewFinder) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.ivCameraFlashingClose = ivCameraFlashingClose;
    this.ivCameraImage = ivCameraImage;
    this.ivCameraSwitchBack = ivCameraSwitchBack;
    this.llFinishActivity = llFinishActivity;
    this.overlay = overlay;
    this.rlTitleContainer = rlTitleContainer;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. The root is added to the parent
    // afterward, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, if iv_camera_switch_back is missing, id equals R.id.iv_camera_switch_back when
    // the break fires, and ll_finish_activity, overlay, view_finder and the rest are never
    // searched.
    missingId: {
      id = R.id.capture_button;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.iv_camera_flashing_close;
      ImageView ivCameraFlashingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraFlashingClose == null) {
        break missingId;
      }

      id = R.id.iv_camera_image;
      TextView ivCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraImage == null) {
        break missingId;
      }

      id = R.id.iv_camera_switch_back;
      ImageView ivCameraSwitchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraSwitchBack == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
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

      id = R.id.view_finder;
      // The assignment casts the found view, so a view_finder that is not an AutoFitSurfaceView
      // throws ClassCastException here rather than the missing-view exception.
      AutoFitSurfaceView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after every child was found.
      return new FragmentCameraBinding((RelativeLayout) rootView, captureButton,
          ivCameraFlashingClose, ivCameraImage, ivCameraSwitchBack, llFinishActivity, overlay,
          rlTitleContainer, titleBar, tvMiddleTitle, tvSolution, viewFinder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
