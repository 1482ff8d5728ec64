/*
 * Binds the item_punched_in_new layout, a ConstraintLayout root holding a DrawableCenterTextView
 * and a plain TextView. Both inflate overloads inflate the layout and pass the result to bind.
 * bind finds the two children and builds the holder, or throws naming the missing one.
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

public final class ItemPunchedInNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as DrawableCenterTextView, so the view with ID tv_alert must be of that class or a
   * subclass; otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final DrawableCenterTextView tvAlert;

  @NonNull
  public final TextView tvNum;

  private ItemPunchedInNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableCenterTextView tvAlert, @NonNull TextView tvNum) {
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
  public static ItemPunchedInNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPunchedInNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since the root is added with
    // parent.addView.
    View root = inflater.inflate(R.layout.item_punched_in_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPunchedInNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      DrawableCenterTextView tvAlert = ViewBindings.findChildViewById(rootView, R.id.tv_alert);
      if (tvAlert == null) {
        id = R.id.tv_alert;
        break missingId;
      }
      TextView tvNum = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (tvNum == null) {
        id = R.id.tv_num;
        break missingId;
      }
      // Both lookups succeeded by this point. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemPunchedInNewBinding((ConstraintLayout) rootView, tvAlert, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
