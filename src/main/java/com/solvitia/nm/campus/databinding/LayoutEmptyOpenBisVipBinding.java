/*
 * Binds the image and text views of the layout_empty_open_bis_vip layout, under a LinearLayout
 * root, to public fields. Inflation passes the new root to bind, which looks up both children and
 * builds the binding only when both exist.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class LayoutEmptyOpenBisVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView openBisBtn;

  private LayoutEmptyOpenBisVipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyIv, @NonNull TextView openBisBtn) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.openBisBtn = openBisBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyOpenBisVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyOpenBisVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the addView below is the only attaching step. It runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_open_bis_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyOpenBisVipBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error message.
    int id;
    missingId: {
      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      // openBisBtn is declared as a TextView, so the view under this id must be a TextView or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.open_bis_btn;
      TextView openBisBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBisBtn == null) {
        break missingId;
      }

      return new LayoutEmptyOpenBisVipBinding((LinearLayout) rootView, emptyIv, openBisBtn);
    }
    // id holds whichever lookup broke out, empty_iv or open_bis_btn, and getResourceName expands
    // it to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
