/*
 * Binds the attendance_item_day_dk_detail_child layout, a LinearLayout root with an inner
 * LinearLayout, four TextViews and an ImageView, to an object with one non-null field per view.
 * inflate builds the tree and hands its root to bind, which resolves the six ids in order and
 * either constructs the binding or throws naming the first id missing.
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

public final class AttendanceItemDayDkDetailChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailTitle;

  /**
   * This field and inoutFlagOut are separate views, and bind requires both to exist.
   */
  @NonNull
  public final TextView inoutFlagIn;

  @NonNull
  public final TextView inoutFlagOut;

  @NonNull
  public final TextView itemDegreeTv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView titleArrow1;

  private AttendanceItemDayDkDetailChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailTitle, @NonNull TextView inoutFlagIn,
      @NonNull TextView inoutFlagOut, @NonNull TextView itemDegreeTv, @NonNull TextView itemNameTv,
      @NonNull ImageView titleArrow1) {
    this.rootView = rootView;
    this.detailTitle = detailTitle;
    this.inoutFlagIn = inoutFlagIn;
    this.inoutFlagOut = inoutFlagOut;
    this.itemDegreeTv = itemDegreeTv;
    this.itemNameTv = itemNameTv;
    this.titleArrow1 = titleArrow1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceItemDayDkDetailChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemDayDkDetailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root; attaching, if requested, happens via
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.attendance_item_day_dk_detail_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemDayDkDetailChildBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out here to the throw, skipping the rest.
    missingId: {
      id = R.id.detail_title;
      LinearLayout detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.inout_flag_in;
      TextView inoutFlagIn = ViewBindings.findChildViewById(rootView, id);
      if (inoutFlagIn == null) {
        break missingId;
      }

      id = R.id.inout_flag_out;
      TextView inoutFlagOut = ViewBindings.findChildViewById(rootView, id);
      if (inoutFlagOut == null) {
        break missingId;
      }

      id = R.id.item_degree_tv;
      TextView itemDegreeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDegreeTv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      // title_arrow1 is searched only beneath this rootView, so a view with the same id in another
      // tree is never picked up.
      id = R.id.title_arrow1;
      ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow1 == null) {
        break missingId;
      }

      return new AttendanceItemDayDkDetailChildBinding((LinearLayout) rootView, detailTitle,
          inoutFlagIn, inoutFlagOut, itemDegreeTv, itemNameTv, titleArrow1);
    }
    // Example: with detail_title present but inout_flag_in absent, id holds inout_flag_in, and
    // that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
