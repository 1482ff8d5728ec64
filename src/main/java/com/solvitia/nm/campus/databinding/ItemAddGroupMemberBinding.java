/*
 * Binds the item_add_group_member layout: a ConstraintLayout root holding a delete ImageView, a
 * RelativeLayout container, a name TextView and a plain View used as a line. The inflate overloads
 * inflate and then call bind, which looks up each child and returns a binding only when all four
 * exist, so every field is non-null in any instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemAddGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout llDeleteContainer;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so whatever view class the layout uses for view_line satisfies the
   * lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemAddGroupMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RelativeLayout llDeleteContainer, @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llDeleteContainer = llDeleteContainer;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddGroupMemberBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // Children are checked as iv_delete, ll_delete_container, tv_name, view_line; if iv_delete is
    // absent the error names it even when others are missing too.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_delete_container;
      RelativeLayout llDeleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemAddGroupMemberBinding((ConstraintLayout) rootView, ivDelete, llDeleteContainer,
          tvName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
