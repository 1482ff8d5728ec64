/*
 * Binds the dailog_item_normal_list layout, a RelativeLayout root with a divider view and a
 * TextView item. inflate builds the tree and passes it to bind, which finds both children or
 * throws naming the first one missing.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class DailogItemNormalListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so any widget type under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView item;

  private DailogItemNormalListBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView item) {
    this.rootView = rootView;
    this.divider = divider;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogItemNormalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogItemNormalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here and addView below attaches instead, which throws on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dailog_item_normal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogItemNormalListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Example: if item is missing, the divider already found is dropped and the message names
    // item.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item;
      // Cast to TextView on assignment, so a view of another type here throws ClassCastException.
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new DailogItemNormalListBinding((RelativeLayout) rootView, divider, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
