/*
 * Binds the item_manager_using_rank layout, a LinearLayout row with three TextViews: unitTv,
 * usedNoTv and usedTimesTv. inflate builds the row and calls bind, which resolves the three IDs in
 * order and constructs the immutable holder only once all are present. If one is missing, it
 * throws instead, naming the first missing ID.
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

public final class ItemManagerUsingRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final TextView usedNoTv;

  @NonNull
  public final TextView usedTimesTv;

  private ItemManagerUsingRankBinding(@NonNull LinearLayout rootView, @NonNull TextView unitTv,
      @NonNull TextView usedNoTv, @NonNull TextView usedTimesTv) {
    this.rootView = rootView;
    this.unitTv = unitTv;
    this.usedNoTv = usedNoTv;
    this.usedTimesTv = usedTimesTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerUsingRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the row's root layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerUsingRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps the returned view the row itself,
    // which bind needs to find the children.
    View root = inflater.inflate(R.layout.item_manager_using_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerUsingRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.used_no_tv;
      TextView usedNoTv = ViewBindings.findChildViewById(rootView, id);
      if (usedNoTv == null) {
        break missingId;
      }

      // If both earlier lookups succeed but used_times_tv is absent, id ends as R.id.used_times_tv
      // and the exception message names that resource.
      id = R.id.used_times_tv;
      TextView usedTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (usedTimesTv == null) {
        break missingId;
      }

      return new ItemManagerUsingRankBinding((LinearLayout) rootView, unitTv, usedNoTv, usedTimesTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
