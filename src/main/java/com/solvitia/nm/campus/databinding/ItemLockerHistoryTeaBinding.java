/*
 * Gives typed access to the item_locker_history_tea layout, a LinearLayout root with an ImageView
 * and four TextViews. bind resolves all five children before calling the private constructor, so a
 * binding cannot exist with a child missing. It shares four IDs with ItemLockerHistoryBinding,
 * with stu_name_tv in place of locker_tv.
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

public final class ItemLockerHistoryTeaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lockerInfoTv;

  @NonNull
  public final ImageView lockerIv;

  @NonNull
  public final TextView stuNameTv;

  @NonNull
  public final TextView takeOutMethodTv;

  @NonNull
  public final TextView timeTv;

  private ItemLockerHistoryTeaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lockerInfoTv, @NonNull ImageView lockerIv, @NonNull TextView stuNameTv,
      @NonNull TextView takeOutMethodTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.lockerInfoTv = lockerInfoTv;
    this.lockerIv = lockerIv;
    this.stuNameTv = stuNameTv;
    this.takeOutMethodTv = takeOutMethodTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockerHistoryTeaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockerHistoryTeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below, after inflation, so true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_locker_history_tea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockerHistoryTeaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching. stu_name_tv is third, so if it and time_tv are
    // both missing, the exception names stu_name_tv.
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

      id = R.id.stu_name_tv;
      TextView stuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stuNameTv == null) {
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

      return new ItemLockerHistoryTeaBinding((LinearLayout) rootView, lockerInfoTv, lockerIv,
          stuNameTv, takeOutMethodTv, timeTv);
    }
    // The integer ID is rendered in package:id/name form, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
