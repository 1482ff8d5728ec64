/*
 * Ties the item_only_one_string_textview layout to typed references, either by inflating a new
 * view tree or by binding one that already exists. bind looks up the single TextView child and
 * wraps it, together with the LinearLayout root, in a holder whose fields never change. Both
 * inflate overloads end in bind, so a missing child fails the same way whichever entry point is
 * used.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemOnlyOneStringTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemOnlyOneStringTextview;

  private ItemOnlyOneStringTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemOnlyOneStringTextview) {
    this.rootView = rootView;
    this.tvItemOnlyOneStringTextview = tvItemOnlyOneStringTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlyOneStringTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlyOneStringTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters. The view is then added by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_only_one_string_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlyOneStringTextviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      TextView tvItemOnlyOneStringTextview = ViewBindings.findChildViewById(rootView, R.id.tv_item_only_one_string_textview);
      if (tvItemOnlyOneStringTextview == null) {
        id = R.id.tv_item_only_one_string_textview;
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a LinearLayout, even when the child
      // lookup succeeded.
      return new ItemOnlyOneStringTextviewBinding((LinearLayout) rootView,
          tvItemOnlyOneStringTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
