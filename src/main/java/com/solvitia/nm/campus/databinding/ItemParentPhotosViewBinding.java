/*
 * Gives typed access to the item_parent_photos_view layout, whose ConstraintLayout root is exposed
 * twice: through getRoot and publicly as clRoot, both the same object. bind casts the root, then
 * looks up the four descendants one after another, and returns the holder only if every lookup
 * succeeds. The inflate overloads inflate the layout and delegate to bind.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemParentPhotosViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView. It is the root itself, not a looked-up child, so bind never reports
   * it as missing.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView tvCollectedTip;

  @NonNull
  public final TextView tvParentName;

  @NonNull
  public final View viewDivideLine;

  private ItemParentPhotosViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivArrowRight,
      @NonNull TextView tvCollectedTip, @NonNull TextView tvParentName,
      @NonNull View viewDivideLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivArrowRight = ivArrowRight;
    this.tvCollectedTip = tvCollectedTip;
    this.tvParentName = tvParentName;
    this.viewDivideLine = viewDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParentPhotosViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentPhotosViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_parent_photos_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentPhotosViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root is cast rather than searched for, because findChildViewById only searches inside
      // the root and skips the root itself. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;
      // id is set before each lookup, so when a break happens it already holds the ID that failed.
      // For example, a missing tv_parent_name leaves id at R.id.tv_parent_name.
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }
      id = R.id.tv_collected_tip;
      TextView tvCollectedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectedTip == null) {
        break missingId;
      }
      id = R.id.tv_parent_name;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }
      id = R.id.view_divide_line;
      View viewDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDivideLine == null) {
        break missingId;
      }
      return new ItemParentPhotosViewBinding((ConstraintLayout) rootView, clRoot, ivArrowRight,
          tvCollectedTip, tvParentName, viewDivideLine);
    }
    // Reached only through a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
