/*
 * Binds the leave_item_approve_user layout: a RelativeLayout root holding two ImageViews, itemDel
 * and itemIv, and a TextView, itemName. inflate creates the tree and bind finds the three views in
 * that order. It constructs the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class LeaveItemApproveUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemDel;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final TextView itemName;

  private LeaveItemApproveUserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemDel,
      @NonNull ImageView itemIv, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemDel = itemDel;
    this.itemIv = itemIv;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveItemApproveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveItemApproveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only guides the root's layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.leave_item_approve_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveItemApproveUserBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_del;
      ImageView itemDel = ViewBindings.findChildViewById(rootView, id);
      if (itemDel == null) {
        break missingId;
      }

      id = R.id.item_iv;
      ImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // Reaching here means item_del, item_iv and item_name were all found; the root passed to
      // bind must be a RelativeLayout for this cast.
      return new LeaveItemApproveUserBinding((RelativeLayout) rootView, itemDel, itemIv, itemName);
    }
    // If only item_iv is missing, item_del is found and id is R.id.item_iv at the break, so
    // item_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
