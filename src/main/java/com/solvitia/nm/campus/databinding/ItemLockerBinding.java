/*
 * Wraps the item_locker layout, whose RelativeLayout root must contain one TextView with ID
 * locker_name_tv. inflate builds the tree and calls bind, which looks up that child and then
 * either returns the holder or throws.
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

public final class ItemLockerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lockerNameTv;

  private ItemLockerBinding(@NonNull RelativeLayout rootView, @NonNull TextView lockerNameTv) {
    this.rootView = rootView;
    this.lockerNameTv = lockerNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so a
    // true flag requires a parent.
    View root = inflater.inflate(R.layout.item_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only possible failure message names locker_name_tv. A root that is
    // not a RelativeLayout fails the cast instead.
    missingId: {
      id = R.id.locker_name_tv;
      TextView lockerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lockerNameTv == null) {
        break missingId;
      }

      return new ItemLockerBinding((RelativeLayout) rootView, lockerNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
