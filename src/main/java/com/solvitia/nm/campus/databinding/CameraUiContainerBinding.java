/*
 * Binds the camera_ui_container layout. Its RelativeLayout root holds a capture button, image
 * views, a title area and text views. inflate builds the tree and passes the root to bind, which
 * resolves nine required children in order. It builds the binding only when every child is found;
 * otherwise it names the first absent id in a NullPointerException. No listeners or state are set
 * here; the fields are handed out as they are for other code to use.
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

public final class CameraUiContainerBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final ImageView ivCameraFlashingClose;

  /**
   * Despite its prefix this field is a TextView, so only TextView methods are available on it
   * without a cast.
   */
  @NonNull
  public final TextView ivCameraImage;

  @NonNull
  public final ImageView ivCameraSwitchBack;

  @NonNull
  public final LinearLayout llFinishActivity;

  /**
   * rlTitleContainer and titleBar are each looked up from the root, whatever their nesting in the
   * layout.
   */
  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  /**
   * Private and called only from bind after all nine lookups succeed, so no public field is ever
   * null.
   */
  private CameraUiContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton captureButton, @NonNull ImageView ivCameraFlashingClose,
      @NonNull TextView ivCameraImage, @NonNull ImageView ivCameraSwitchBack,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout rlTitleContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.ivCameraFlashingClose = ivCameraFlashingClose;
    this.ivCameraImage = ivCameraImage;
    this.ivCameraSwitchBack = ivCameraSwitchBack;
    this.llFinishActivity = llFinishActivity;
    this.rlTitleContainer = rlTitleContainer;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used and nothing is attached; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and addView below attaches instead, which fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_ui_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraUiContainerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Example: if tv_middle_title is missing, the seven views found before it are thrown away, and
    // id holds R.id.tv_middle_title for the message.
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

      // The view under this id is cast to TextView on assignment, so an ImageView there would
      // throw ClassCastException rather than return null.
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

      // Casting the root to RelativeLayout throws ClassCastException if the layout uses another
      // root type.
      return new CameraUiContainerBinding((RelativeLayout) rootView, captureButton,
          ivCameraFlashingClose, ivCameraImage, ivCameraSwitchBack, llFinishActivity,
          rlTitleContainer, titleBar, tvMiddleTitle, tvSolution);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
