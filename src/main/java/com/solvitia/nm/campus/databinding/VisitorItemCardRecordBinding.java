/*
 * Gives typed access to the views of the visitor card-record list item. Both inflate overloads
 * build the layout and pass the new root to bind. bind finds each of the seven required children
 * by id and throws a NullPointerException naming the first one it cannot find. Every field is
 * final and set once in the private constructor, so an instance can only come from inflate or
 * bind.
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
 * 访客刷卡记录子项
 */
public final class VisitorItemCardRecordBinding implements ViewBinding {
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

  /**
   * Private, so every instance goes through bind, which has already checked that none of these
   * arguments is null.
   */
  private VisitorItemCardRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView attDescTv,
      @NonNull ImageView attPicIv, @NonNull TextView attTimeTv, @NonNull TextView degreeTv,
      @NonNull TextView deviceNoTv, @NonNull TextView inoutTypeTv, @NonNull ImageView markIv) {
    this.rootView = rootView;
    this.attDescTv = attDescTv;
    this.attPicIv = attPicIv;
    this.attTimeTv = attTimeTv;
    this.degreeTv = degreeTv;
    this.deviceNoTv = deviceNoTv;
    this.inoutTypeTv = inoutTypeTv;
    this.markIv = markIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorItemCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorItemCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params. Attaching happens
    // separately below, which means passing true for attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.visitor_item_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorItemCardRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that was not
    // found. Lookups run in the written order and the first miss wins: if both degree_tv and
    // mark_iv are absent, the message names degree_tv.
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

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new VisitorItemCardRecordBinding((LinearLayout) rootView, attDescTv, attPicIv,
          attTimeTv, degreeTv, deviceNoTv, inoutTypeTv, markIv);
    }
    // getResourceName turns the numeric id into its resource name so the exception message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
