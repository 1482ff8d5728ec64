/*
 * Binds the leave_item_approve_result layout, a LinearLayout root with eight required views whose
 * field names all end in 1. They are four TextViews, an ImageView, a plain View, a LinearLayout
 * and a RelativeLayout. inflate produces the tree, and bind checks each id in order, building the
 * binding only when all eight are present. Callers read the views through the public fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class LeaveItemApproveResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveDesc1;

  @NonNull
  public final ImageView approveTimeLogo1;

  /**
   * Declared as plain View, so any view class at approve_time_shaft1 satisfies bind; only its
   * absence fails.
   */
  @NonNull
  public final View approveTimeShaft1;

  @NonNull
  public final LinearLayout approveTimeShaftLayout1;

  @NonNull
  public final TextView approveTimeTv1;

  @NonNull
  public final TextView approveUser1;

  @NonNull
  public final TextView approveUserName1;

  @NonNull
  public final RelativeLayout approveView1;

  /**
   * Fed only by bind in this parameter order; four parameters are TextViews, so reordering here
   * without matching bind would compile and silently swap those fields.
   */
  private LeaveItemApproveResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveDesc1, @NonNull ImageView approveTimeLogo1,
      @NonNull View approveTimeShaft1, @NonNull LinearLayout approveTimeShaftLayout1,
      @NonNull TextView approveTimeTv1, @NonNull TextView approveUser1,
      @NonNull TextView approveUserName1, @NonNull RelativeLayout approveView1) {
    this.rootView = rootView;
    this.approveDesc1 = approveDesc1;
    this.approveTimeLogo1 = approveTimeLogo1;
    this.approveTimeShaft1 = approveTimeShaft1;
    this.approveTimeShaftLayout1 = approveTimeShaftLayout1;
    this.approveTimeTv1 = approveTimeTv1;
    this.approveUser1 = approveUser1;
    this.approveUserName1 = approveUserName1;
    this.approveView1 = approveView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveItemApproveResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveItemApproveResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides the root's layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.leave_item_approve_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveItemApproveResultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A null from any lookup exits this block with id left on that view; the return at the block's
    // end is reached only when all eight were found.
    missingId: {
      id = R.id.approve_desc1;
      // The found view is cast to the local's type, so a view of a different class at an id typed
      // narrower than View fails with ClassCastException.
      TextView approveDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (approveDesc1 == null) {
        break missingId;
      }

      id = R.id.approve_time_logo1;
      ImageView approveTimeLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (approveTimeLogo1 == null) {
        break missingId;
      }

      id = R.id.approve_time_shaft1;
      View approveTimeShaft1 = ViewBindings.findChildViewById(rootView, id);
      if (approveTimeShaft1 == null) {
        break missingId;
      }

      id = R.id.approve_time_shaft_layout1;
      LinearLayout approveTimeShaftLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (approveTimeShaftLayout1 == null) {
        break missingId;
      }

      id = R.id.approve_time_tv1;
      TextView approveTimeTv1 = ViewBindings.findChildViewById(rootView, id);
      if (approveTimeTv1 == null) {
        break missingId;
      }

      id = R.id.approve_user1;
      TextView approveUser1 = ViewBindings.findChildViewById(rootView, id);
      if (approveUser1 == null) {
        break missingId;
      }

      id = R.id.approve_user_name1;
      TextView approveUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (approveUserName1 == null) {
        break missingId;
      }

      // This id has an underscore before the digit, approve_view_1, unlike the other ids here,
      // while the field is still approveView1.
      id = R.id.approve_view_1;
      RelativeLayout approveView1 = ViewBindings.findChildViewById(rootView, id);
      if (approveView1 == null) {
        break missingId;
      }

      return new LeaveItemApproveResultBinding((LinearLayout) rootView, approveDesc1,
          approveTimeLogo1, approveTimeShaft1, approveTimeShaftLayout1, approveTimeTv1,
          approveUser1, approveUserName1, approveView1);
    }
    // If approve_user1 is missing, the five earlier lookups succeed and id is R.id.approve_user1.
    // The message gives that id's full resource name, and approve_user_name1 and approve_view_1
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
