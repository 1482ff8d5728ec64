/*
 * Binds the views of the item_wait_to_take layout, rooted in a LinearLayout, to public final
 * fields. Inflation passes the new root to bind, which looks up six children one after another and
 * builds the binding only when all six exist. The constructor is private, so bind is the only way
 * an instance is made, and each field is assigned once there. A missing child raises a
 * NullPointerException naming its resource id.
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

public final class ItemWaitToTakeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lockerInfoTv;

  @NonNull
  public final ImageView lockerIv;

  @NonNull
  public final TextView pickUpCodeTv;

  @NonNull
  public final TextView stuNameTv;

  @NonNull
  public final LinearLayout timeOutLl;

  @NonNull
  public final TextView timeTv;

  private ItemWaitToTakeBinding(@NonNull LinearLayout rootView, @NonNull TextView lockerInfoTv,
      @NonNull ImageView lockerIv, @NonNull TextView pickUpCodeTv, @NonNull TextView stuNameTv,
      @NonNull LinearLayout timeOutLl, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.lockerInfoTv = lockerInfoTv;
    this.lockerIv = lockerIv;
    this.pickUpCodeTv = pickUpCodeTv;
    this.stuNameTv = stuNameTv;
    this.timeOutLl = timeOutLl;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaitToTakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaitToTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The root joins parent through addView below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wait_to_take, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaitToTakeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error message.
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

      id = R.id.pick_up_code_tv;
      TextView pickUpCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (pickUpCodeTv == null) {
        break missingId;
      }

      id = R.id.stu_name_tv;
      TextView stuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stuNameTv == null) {
        break missingId;
      }

      // timeOutLl is declared as a LinearLayout, so a view with this id of another type fails the
      // assignment from the generic lookup with ClassCastException rather than being reported as
      // missing.
      id = R.id.time_out_ll;
      LinearLayout timeOutLl = ViewBindings.findChildViewById(rootView, id);
      if (timeOutLl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ItemWaitToTakeBinding((LinearLayout) rootView, lockerInfoTv, lockerIv,
          pickUpCodeTv, stuNameTv, timeOutLl, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
