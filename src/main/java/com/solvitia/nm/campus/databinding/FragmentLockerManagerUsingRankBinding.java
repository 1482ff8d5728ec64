/*
 * Binds fragment_locker_manager_using_rank: a root LinearLayout with a RelativeLayout bar, a
 * RecyclerView, and three LinearLayout and ImageView pairs whose ids end in order_ll and order_iv
 * or order_tv. inflate builds the tree, and bind looks up all eight children by id in declaration
 * order. bind builds the holder only when each child is found; a missing child stops the search
 * and throws a NullPointerException naming that child's resource. Every field is final and set
 * once in the private constructor, so the holder cannot be pointed at other views later.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class FragmentLockerManagerUsingRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout barRl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView unitOrderIv;

  @NonNull
  public final LinearLayout unitOrderLl;

  @NonNull
  public final LinearLayout usedNoOrderLl;

  /**
   * Declared as an ImageView although its id ends in tv, so the layout element used_no_order_tv
   * must be an ImageView or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView usedNoOrderTv;

  @NonNull
  public final ImageView usedTimesOrderIv;

  @NonNull
  public final LinearLayout usedTimesOrderLl;

  private FragmentLockerManagerUsingRankBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout barRl, @NonNull RecyclerView recyclerView,
      @NonNull ImageView unitOrderIv, @NonNull LinearLayout unitOrderLl,
      @NonNull LinearLayout usedNoOrderLl, @NonNull ImageView usedNoOrderTv,
      @NonNull ImageView usedTimesOrderIv, @NonNull LinearLayout usedTimesOrderLl) {
    this.rootView = rootView;
    this.barRl = barRl;
    this.recyclerView = recyclerView;
    this.unitOrderIv = unitOrderIv;
    this.unitOrderLl = unitOrderLl;
    this.usedNoOrderLl = usedNoOrderLl;
    this.usedNoOrderTv = usedNoOrderTv;
    this.usedTimesOrderIv = usedTimesOrderIv;
    this.usedTimesOrderLl = usedTimesOrderLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockerManagerUsingRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockerManagerUsingRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters. Attachment happens separately
    // below when attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_locker_manager_using_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockerManagerUsingRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // For example, a layout lacking both unit_order_ll and used_times_order_iv leaves id at
    // R.id.unit_order_ll when the block is left, so the message names only that one.
    missingId: {
      id = R.id.bar_rl;
      RelativeLayout barRl = ViewBindings.findChildViewById(rootView, id);
      if (barRl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById searches below rootView only, so an id placed on the root LinearLayout
      // itself would be reported as missing.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.unit_order_iv;
      ImageView unitOrderIv = ViewBindings.findChildViewById(rootView, id);
      if (unitOrderIv == null) {
        break missingId;
      }

      id = R.id.unit_order_ll;
      LinearLayout unitOrderLl = ViewBindings.findChildViewById(rootView, id);
      if (unitOrderLl == null) {
        break missingId;
      }

      id = R.id.used_no_order_ll;
      LinearLayout usedNoOrderLl = ViewBindings.findChildViewById(rootView, id);
      if (usedNoOrderLl == null) {
        break missingId;
      }

      id = R.id.used_no_order_tv;
      ImageView usedNoOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (usedNoOrderTv == null) {
        break missingId;
      }

      id = R.id.used_times_order_iv;
      ImageView usedTimesOrderIv = ViewBindings.findChildViewById(rootView, id);
      if (usedTimesOrderIv == null) {
        break missingId;
      }

      id = R.id.used_times_order_ll;
      LinearLayout usedTimesOrderLl = ViewBindings.findChildViewById(rootView, id);
      if (usedTimesOrderLl == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all eight lookups
      // have succeeded.
      return new FragmentLockerManagerUsingRankBinding((LinearLayout) rootView, barRl, recyclerView,
          unitOrderIv, unitOrderLl, usedNoOrderLl, usedNoOrderTv, usedTimesOrderIv,
          usedTimesOrderLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
