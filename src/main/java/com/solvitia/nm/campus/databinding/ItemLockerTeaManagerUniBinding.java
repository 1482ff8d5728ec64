/*
 * Wraps one inflated item_locker_tea_manager_uni layout: its RelativeLayout root, an ImageView and
 * a TextView found by ID. Either inflate overload builds the view tree and hands it to bind, which
 * looks up each required child once and builds the immutable holder. Callers then reach the views
 * through the public final fields instead of calling findViewById again.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemLockerTeaManagerUniBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseCh;

  @NonNull
  public final TextView name;

  private ItemLockerTeaManagerUniBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseCh, @NonNull TextView name) {
    this.rootView = rootView;
    this.chooseCh = chooseCh;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockerTeaManagerUniBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockerTeaManagerUniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand, so the parent still supplies layout
    // parameters while bind always gets the item root and not the parent. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_locker_tea_manager_uni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockerTeaManagerUniBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.choose_ch;
      ImageView chooseCh = ViewBindings.findChildViewById(rootView, id);
      if (chooseCh == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemLockerTeaManagerUniBinding((RelativeLayout) rootView, chooseCh, name);
    }
    // getResourceName gives the full package:type/entry form, so a missing name view yields a
    // message ending in :id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
