/*
 * Gives typed access to the tvAlert DrawableCenterTextView and the tvNum TextView of the
 * item_not_punched_in_new layout. Inflating goes through bind, which requires both views and a
 * ConstraintLayout root before it builds the instance.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.DrawableCenterTextView;

public final class ItemNotPunchedInNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableCenterTextView tvAlert;

  @NonNull
  public final TextView tvNum;

  private ItemNotPunchedInNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableCenterTextView tvAlert, @NonNull TextView tvNum) {
    // Fields are final and set once here; bind is the only caller, since the constructor is
    // private.
    this.rootView = rootView;
    this.tvAlert = tvAlert;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotPunchedInNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotPunchedInNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_not_punched_in_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotPunchedInNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_alert;
      DrawableCenterTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Casting a root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemNotPunchedInNewBinding((ConstraintLayout) rootView, tvAlert, tvNum);
    }
    // If tv_alert is absent, the block is left before tv_num is checked, so the message names
    // tv_alert.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
