/*
 * Binds the attend_item_member_select_two layout (a LinearLayout root holding an ImageView, an
 * ImageButton and a TextView) to one object with a final field per child. Control runs into bind
 * either from an inflate overload or straight from a caller that already has a view. bind resolves
 * the children by id and hands them to the private constructor only once all three are found.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendItemMemberSelectTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageButton checkBox;

  @NonNull
  public final TextView nameTv;

  private AttendItemMemberSelectTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIv, @NonNull ImageButton checkBox, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.checkBox = checkBox;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemMemberSelectTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemMemberSelectTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the item's own root, which bind must
    // search. When attachToParent is set, the root is added to parent afterwards instead.
    View root = inflater.inflate(R.layout.attend_item_member_select_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemMemberSelectTwoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order (arrow_iv, check_box, name_tv), and the first null one breaks out
    // with id left on its value. With only name_tv missing, the exception names id/name_tv.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.check_box;
      ImageButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new AttendItemMemberSelectTwoBinding((LinearLayout) rootView, arrowIv, checkBox,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
