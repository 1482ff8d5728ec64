/*
 * Inflates or wraps the member-search row layout and exposes its check box and two text views as
 * typed fields. Both inflate overloads end in bind, which looks up every child by id and builds
 * the object only when all three are present; otherwise it throws, naming the first id it could
 * not find.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemSearchMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSearchMember;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * each view exists.
   */
  private ItemSearchMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSearchMember, @NonNull TextView tvMobile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbSearchMember = cbSearchMember;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated row itself rather than
    // the parent, while passing parent still lets the row get layout params suited to it.
    View root = inflater.inflate(R.layout.item_search_member, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMemberBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view: with no
    // tv_mobile, id stays R.id.tv_mobile and tv_name is never searched.
    missingId: {
      id = R.id.cb_search_member;
      CheckBox cbSearchMember = ViewBindings.findChildViewById(rootView, id);
      if (cbSearchMember == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSearchMemberBinding((ConstraintLayout) rootView, cbSearchMember, tvMobile,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
