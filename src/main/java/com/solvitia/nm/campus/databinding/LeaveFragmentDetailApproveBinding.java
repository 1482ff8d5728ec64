/*
 * Binds the views of the leave_fragment_detail_approve layout, rooted in a LinearLayout, to typed
 * fields. Callers either inflate through one of the two overloads or pass an existing root to
 * bind. bind looks up the required views in the same order as the fields, and either returns a
 * fully populated binding or throws, naming the first absent ID. The RecyclerView is exposed as it
 * is, so setting its adapter and layout manager is left to the caller.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class LeaveFragmentDetailApproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView approveTimeLogo;

  @NonNull
  public final TextView approveTimeTv;

  @NonNull
  public final TextView approveUser;

  @NonNull
  public final TextView approveUserName;

  @NonNull
  public final RelativeLayout approveView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reachable only through bind, which has already checked every argument for null.
   */
  private LeaveFragmentDetailApproveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView approveTimeLogo, @NonNull TextView approveTimeTv,
      @NonNull TextView approveUser, @NonNull TextView approveUserName,
      @NonNull RelativeLayout approveView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.approveTimeLogo = approveTimeLogo;
    this.approveTimeTv = approveTimeTv;
    this.approveUser = approveUser;
    this.approveUserName = approveUserName;
    this.approveView = approveView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveFragmentDetailApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveFragmentDetailApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root itself. parent, when given,
    // supplies matching layout parameters, and attaching happens below with addView.
    View root = inflater.inflate(R.layout.leave_fragment_detail_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveFragmentDetailApproveBinding bind(@NonNull View rootView) {
    int id;
    // Label for the early exit: any null lookup jumps past the return to the exception, and the id
    // variable still holds that lookup's ID.
    missingId: {
      id = R.id.approve_time_logo;
      ImageView approveTimeLogo = ViewBindings.findChildViewById(rootView, id);
      if (approveTimeLogo == null) {
        break missingId;
      }

      id = R.id.approve_time_tv;
      TextView approveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (approveTimeTv == null) {
        break missingId;
      }

      id = R.id.approve_user;
      TextView approveUser = ViewBindings.findChildViewById(rootView, id);
      if (approveUser == null) {
        break missingId;
      }

      id = R.id.approve_user_name;
      TextView approveUserName = ViewBindings.findChildViewById(rootView, id);
      if (approveUserName == null) {
        break missingId;
      }

      id = R.id.approve_view;
      RelativeLayout approveView = ViewBindings.findChildViewById(rootView, id);
      if (approveView == null) {
        break missingId;
      }

      // Last required view. No entry in the list is optional, so a layout variant without
      // recycler_view cannot be bound by this class.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, even after all lookups succeed.
      return new LeaveFragmentDetailApproveBinding((LinearLayout) rootView, approveTimeLogo,
          approveTimeTv, approveUser, approveUserName, approveView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if approve_user_name is absent, the first three lookups pass, the fourth breaks
    // out, and the message names approve_user_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
