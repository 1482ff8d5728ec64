/*
 * Binds the item_locker_opener layout, a LinearLayout root containing an ImageView, a
 * CustomCircleImageView and a TextView. inflate builds the views and calls bind, which resolves
 * iv_delete, iv_logo and tv_opener in that order and returns the holder only if all three are
 * found.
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
import com.solvitia.nm.campus.widget.view.CustomCircleImageView;

public final class ItemLockerOpenerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final CustomCircleImageView ivLogo;

  @NonNull
  public final TextView tvOpener;

  private ItemLockerOpenerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull CustomCircleImageView ivLogo, @NonNull TextView tvOpener) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.tvOpener = tvOpener;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockerOpenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockerOpenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. When attachToParent is true the view is
    // added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_locker_opener, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockerOpenerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // findChildViewById is generic, so the cast to CustomCircleImageView happens at this
      // assignment and throws ClassCastException if the view with this ID is another type.
      CustomCircleImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_opener;
      TextView tvOpener = ViewBindings.findChildViewById(rootView, id);
      if (tvOpener == null) {
        break missingId;
      }

      return new ItemLockerOpenerBinding((LinearLayout) rootView, ivDelete, ivLogo, tvOpener);
    }
    // id holds the last ID tried, which is the first missing one, and getResourceName renders it
    // in package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
