/*
 * Binds the item_locker_using layout: a LinearLayout root holding three TextViews and one
 * ImageView. inflate creates the tree and defers to bind, which resolves the four children in a
 * fixed order and stops at the first absent one. A binding that is returned therefore has every
 * field set. The holder is immutable and keeps no state beyond these view references.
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

public final class ItemLockerUsingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lockerInfoTv;

  @NonNull
  public final ImageView lockerIv;

  @NonNull
  public final TextView lockerTv;

  @NonNull
  public final TextView timeSaveTv;

  private ItemLockerUsingBinding(@NonNull LinearLayout rootView, @NonNull TextView lockerInfoTv,
      @NonNull ImageView lockerIv, @NonNull TextView lockerTv, @NonNull TextView timeSaveTv) {
    this.rootView = rootView;
    this.lockerInfoTv = lockerInfoTv;
    this.lockerIv = lockerIv;
    this.lockerTv = lockerTv;
    this.timeSaveTv = timeSaveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockerUsingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the root's parent-dependent layout
    // parameters are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockerUsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflating with false, so that bind gets the item view
    // itself. A null parent is only allowed while attachToParent is false.
    View root = inflater.inflate(R.layout.item_locker_using, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockerUsingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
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

      // Checked last, so time_save_tv is reported only when the other three IDs were all found.
      id = R.id.time_save_tv;
      TextView timeSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (timeSaveTv == null) {
        break missingId;
      }

      return new ItemLockerUsingBinding((LinearLayout) rootView, lockerInfoTv, lockerIv, lockerTv,
          timeSaveTv);
    }
    // Only reached through a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
