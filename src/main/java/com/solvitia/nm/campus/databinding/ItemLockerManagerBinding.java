/*
 * Exposes the children of the item_locker_manager layout, a LinearLayout root holding a nested
 * LinearLayout, an ImageView and three TextViews. inflate builds the hierarchy and hands it to
 * bind. bind looks up each required child in a fixed order and constructs the holder only when all
 * five resolve; otherwise it throws before any instance exists.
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

public final class ItemLockerManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lockerInfoLl;

  @NonNull
  public final ImageView lockerIv;

  @NonNull
  public final TextView lockerNameTv;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView timeTv;

  private ItemLockerManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lockerInfoLl, @NonNull ImageView lockerIv,
      @NonNull TextView lockerNameTv, @NonNull TextView mobileTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.lockerInfoLl = lockerInfoLl;
    this.lockerIv = lockerIv;
    this.lockerNameTv = lockerNameTv;
    this.mobileTv = mobileTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so root layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater build its layout params, while attaching is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.item_locker_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockerManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is locker_info_ll, locker_iv, locker_name_tv, mobile_tv, then time_tv. If
      // locker_name_tv is missing, the exception names it even when later views are also absent.
      id = R.id.locker_info_ll;
      LinearLayout lockerInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (lockerInfoLl == null) {
        break missingId;
      }

      id = R.id.locker_iv;
      ImageView lockerIv = ViewBindings.findChildViewById(rootView, id);
      if (lockerIv == null) {
        break missingId;
      }

      id = R.id.locker_name_tv;
      TextView lockerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lockerNameTv == null) {
        break missingId;
      }

      id = R.id.mobile_tv;
      TextView mobileTv = ViewBindings.findChildViewById(rootView, id);
      if (mobileTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout. locker_info_ll is a separate nested LinearLayout and is
      // not the root.
      return new ItemLockerManagerBinding((LinearLayout) rootView, lockerInfoLl, lockerIv,
          lockerNameTv, mobileTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
