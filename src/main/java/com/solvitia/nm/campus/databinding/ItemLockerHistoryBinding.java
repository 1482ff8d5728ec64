/*
 * Binds the item_locker_history layout: a LinearLayout root with four TextViews and one ImageView,
 * each kept in a final field for direct access. inflate builds the tree from the layout resource
 * and calls bind. bind checks the children in declaration order and either returns a holder with
 * no null fields or throws, naming the first missing ID. getRoot returns the same LinearLayout
 * that was passed to bind.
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

public final class ItemLockerHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lockerInfoTv;

  @NonNull
  public final ImageView lockerIv;

  @NonNull
  public final TextView lockerTv;

  @NonNull
  public final TextView takeOutMethodTv;

  @NonNull
  public final TextView timeTv;

  private ItemLockerHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView lockerInfoTv,
      @NonNull ImageView lockerIv, @NonNull TextView lockerTv, @NonNull TextView takeOutMethodTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.lockerInfoTv = lockerInfoTv;
    this.lockerIv = lockerIv;
    this.lockerTv = lockerTv;
    this.takeOutMethodTv = takeOutMethodTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockerHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither resolves root layout params against a parent nor attaches the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockerHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_locker_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockerHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The order is locker_info_tv, locker_iv, locker_tv, take_out_method_tv, then time_tv. If only
    // time_tv is absent, four views are found before the break, and time_tv is the one reported.
    missingId: {
      id = R.id.locker_info_tv;
      TextView lockerInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (lockerInfoTv == null) {
        break missingId;
      }

      id = R.id.locker_iv;
      ImageView lockerIv = ViewBindings.findChildViewById(rootView, id);
      if (lockerIv == null) {
        break missingId;
      }

      id = R.id.locker_tv;
      TextView lockerTv = ViewBindings.findChildViewById(rootView, id);
      if (lockerTv == null) {
        break missingId;
      }

      id = R.id.take_out_method_tv;
      TextView takeOutMethodTv = ViewBindings.findChildViewById(rootView, id);
      if (takeOutMethodTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, while the five children themselves may sit at any
      // depth below it.
      return new ItemLockerHistoryBinding((LinearLayout) rootView, lockerInfoTv, lockerIv, lockerTv,
          takeOutMethodTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
