/*
 * Binds the views of the layout_collect_demo_view layout to typed fields: two image views and a
 * title text view under a ConstraintLayout root. Inflation passes the new root to bind, which
 * looks up the three children by id in a fixed order. The binding is built only when each child is
 * found; otherwise bind throws a NullPointerException naming the first absent id.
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

public final class LayoutCollectDemoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloseSelf;

  @NonNull
  public final ImageView ivCollectDemo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private LayoutCollectDemoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloseSelf, @NonNull ImageView ivCollectDemo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCloseSelf = ivCloseSelf;
    this.ivCollectDemo = ivCollectDemo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectDemoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectDemoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. The root is added to it below just when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_collect_demo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectDemoViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error message.
    int id;
    missingId: {
      id = R.id.iv_close_self;
      ImageView ivCloseSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSelf == null) {
        break missingId;
      }

      id = R.id.iv_collect_demo;
      ImageView ivCollectDemo = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectDemo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-id error.
      return new LayoutCollectDemoViewBinding((ConstraintLayout) rootView, ivCloseSelf, ivCollectDemo,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
