/*
 * Binds the views of the item_student_search_member layout to typed fields under a
 * ConstraintLayout root. Inflation builds the tree and passes its root to bind. bind looks up
 * three children by id, constructs the binding only when each is found, and keeps the root for
 * getRoot.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemStudentSearchMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbSearchMember;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  private ItemStudentSearchMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cbSearchMember, @NonNull TextView tvMobile, @NonNull TextView tvName) {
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
  public static ItemStudentSearchMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentSearchMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but adds the root to it only when attachToParent
    // is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_student_search_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentSearchMemberBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error message.
    int id;
    missingId: {
      // The three lookups run in order and stop at the first null. When several views are absent,
      // only the first in the order cb_search_member, tv_mobile, tv_name is named in the error.
      id = R.id.cb_search_member;
      ImageView cbSearchMember = ViewBindings.findChildViewById(rootView, id);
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

      // The cast comes after every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-id exception.
      return new ItemStudentSearchMemberBinding((ConstraintLayout) rootView, cbSearchMember,
          tvMobile, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
