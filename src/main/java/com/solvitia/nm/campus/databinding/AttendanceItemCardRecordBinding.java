/*
 * Binds the attendance_item_card_record layout, a LinearLayout root holding six TextViews and two
 * ImageViews, to an object with one non-null field per view. inflate creates the tree and hands it
 * to bind, which finds the eight views in a fixed order and either constructs the binding or
 * throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * Its fields are final and set once, so an instance always refers to the eight views of the one
 * tree it was bound to.
 */
public final class AttendanceItemCardRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attDescTv;

  @NonNull
  public final ImageView attPicIv;

  @NonNull
  public final TextView attTimeTv;

  @NonNull
  public final TextView degreeTv;

  @NonNull
  public final TextView deviceNoTv;

  @NonNull
  public final TextView inoutTypeTv;

  @NonNull
  public final ImageView markIv;

  @NonNull
  public final TextView tvMsg;

  /**
   * Reachable only from bind, after all eight lookups returned a view.
   */
  private AttendanceItemCardRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attDescTv, @NonNull ImageView attPicIv, @NonNull TextView attTimeTv,
      @NonNull TextView degreeTv, @NonNull TextView deviceNoTv, @NonNull TextView inoutTypeTv,
      @NonNull ImageView markIv, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.attDescTv = attDescTv;
    this.attPicIv = attPicIv;
    this.attTimeTv = attTimeTv;
    this.degreeTv = degreeTv;
    this.deviceNoTv = deviceNoTv;
    this.inoutTypeTv = inoutTypeTv;
    this.markIv = markIv;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceItemCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no params from a parent; pass the parent to
    // the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item's own root; attaching, if asked for, is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.attendance_item_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemCardRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the throw, so lookups after the first missing view are skipped.
    missingId: {
      id = R.id.att_desc_tv;
      TextView attDescTv = ViewBindings.findChildViewById(rootView, id);
      if (attDescTv == null) {
        break missingId;
      }

      id = R.id.att_pic_iv;
      ImageView attPicIv = ViewBindings.findChildViewById(rootView, id);
      if (attPicIv == null) {
        break missingId;
      }

      id = R.id.att_time_tv;
      TextView attTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (attTimeTv == null) {
        break missingId;
      }

      id = R.id.degree_tv;
      TextView degreeTv = ViewBindings.findChildViewById(rootView, id);
      if (degreeTv == null) {
        break missingId;
      }

      id = R.id.device_no_tv;
      TextView deviceNoTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNoTv == null) {
        break missingId;
      }

      id = R.id.inout_type_tv;
      TextView inoutTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (inoutTypeTv == null) {
        break missingId;
      }

      id = R.id.mark_iv;
      ImageView markIv = ViewBindings.findChildViewById(rootView, id);
      if (markIv == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new AttendanceItemCardRecordBinding((LinearLayout) rootView, attDescTv, attPicIv,
          attTimeTv, degreeTv, deviceNoTv, inoutTypeTv, markIv, tvMsg);
    }
    // Example: if att_time_tv is missing but att_desc_tv and att_pic_iv are present, id was last
    // set to att_time_tv, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
