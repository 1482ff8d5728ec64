/*
 * Gives typed access to the six child views of the leave_item_approve_user_detail layout, so
 * callers avoid repeated id lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves every required id under that root and calls the private constructor
 * only when all of them are found. getRoot then returns the LinearLayout that the whole tree hangs
 * from, and every field stays tied to that one tree for the life of the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class LeaveItemApproveUserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveName;

  @NonNull
  public final TextView approveTitle;

  @NonNull
  public final TextView approveUserTitle;

  @NonNull
  public final ImageView itemDelBtn;

  @NonNull
  public final TextView rangeName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private LeaveItemApproveUserDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveName, @NonNull TextView approveTitle,
      @NonNull TextView approveUserTitle, @NonNull ImageView itemDelBtn,
      @NonNull TextView rangeName, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.approveName = approveName;
    this.approveTitle = approveTitle;
    this.approveUserTitle = approveUserTitle;
    this.itemDelBtn = itemDelBtn;
    this.rangeName = rangeName;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveItemApproveUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build layout parameters for, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveItemApproveUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still lets it create matching layout parameters for the root.
    View root = inflater.inflate(R.layout.leave_item_approve_user_detail, parent, false);
    // Attaching is done by hand after inflation; passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveItemApproveUserDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id that was not found.
    // For example, if approve_name is found but approve_title is absent, the block exits there and
    // the later ids are never looked up.
    missingId: {
      id = R.id.approve_name;
      TextView approveName = ViewBindings.findChildViewById(rootView, id);
      if (approveName == null) {
        break missingId;
      }

      id = R.id.approve_title;
      TextView approveTitle = ViewBindings.findChildViewById(rootView, id);
      if (approveTitle == null) {
        break missingId;
      }

      id = R.id.approve_user_title;
      TextView approveUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (approveUserTitle == null) {
        break missingId;
      }

      id = R.id.item_del_btn;
      ImageView itemDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDelBtn == null) {
        break missingId;
      }

      id = R.id.range_name;
      TextView rangeName = ViewBindings.findChildViewById(rootView, id);
      if (rangeName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LeaveItemApproveUserDetailBinding((LinearLayout) rootView, approveName,
          approveTitle, approveUserTitle, itemDelBtn, rangeName, recyclerView);
    }
    // getResourceName turns the int id into a readable name ending in id/approve_title for the
    // example above, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
