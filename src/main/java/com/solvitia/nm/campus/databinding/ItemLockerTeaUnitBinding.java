/*
 * Holds the LinearLayout root of item_locker_tea_unit together with its single required TextView,
 * unitNameTv. The inflate overloads build the view tree and pass it to bind, which finds the
 * TextView once so callers can set its text through the field.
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

public final class ItemLockerTeaUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unitNameTv;

  private ItemLockerTeaUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView unitNameTv) {
    this.rootView = rootView;
    this.unitNameTv = unitNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLockerTeaUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLockerTeaUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only then added, so bind always sees the item root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_locker_tea_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLockerTeaUnitBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the required child view when it is missing.
    int id;
    missingId: {
      id = R.id.unit_name_tv;
      TextView unitNameTv = ViewBindings.findChildViewById(rootView, id);
      if (unitNameTv == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's root element to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new ItemLockerTeaUnitBinding((LinearLayout) rootView, unitNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
