/*
 * Binds the popup_dormitory_device_list layout, rooted in a LinearLayout, to six required children
 * held as public final fields. The inflate overloads produce a root view and pass it to bind, the
 * only place the private constructor is called. bind throws an exception naming the first absent
 * ID instead of returning a binding with gaps.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.solvitia.nm.campus.R;

public final class PopupDormitoryDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llBottomContainer;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vvDivider;

  private PopupDormitoryDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llBottomContainer, @NonNull VerticalRecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull View vvDivider) {
    this.rootView = rootView;
    this.llBottomContainer = llBottomContainer;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.vvDivider = vvDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDormitoryDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, giving a detached root without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDormitoryDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; parent, when present, only shapes the root's layout
    // parameters. Attaching is left to addView below, which requires parent to be non-null if the
    // flag is true.
    View root = inflater.inflate(R.layout.popup_dormitory_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDormitoryDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw after this block, leaving id on the failing ID;
    // the six checks run in listed order, so the earliest absent view is the one reported.
    missingId: {
      id = R.id.ll_bottom_container;
      ConstraintLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vv_divider;
      View vvDivider = ViewBindings.findChildViewById(rootView, id);
      if (vvDivider == null) {
        break missingId;
      }

      // Only now is the root cast; a root that is not a LinearLayout clears all six lookups and
      // then throws ClassCastException here.
      return new PopupDormitoryDeviceListBinding((LinearLayout) rootView, llBottomContainer,
          recyclerView, tvCancel, tvConfirm, tvTitle, vvDivider);
    }
    // The numeric ID is resolved to its resource name so the message shows a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
