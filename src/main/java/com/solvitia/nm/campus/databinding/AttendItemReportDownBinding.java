/*
 * Exposes the five TextViews of the attend_item_report_down layout, under a LinearLayout root, as
 * public final fields. Either inflate overload inflates the layout and forwards the root to bind,
 * and bind can also be called on a view inflated elsewhere. bind checks all five children in a
 * fixed order and builds the object through the private constructor only when none is missing, so
 * callers can read every field without a null check.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendItemReportDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final TextView itemCreateTime;

  @NonNull
  public final TextView itemEndTime;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemStartTime;

  /**
   * Private, so the only way to get an instance is bind, which has already checked all five views.
   */
  private AttendItemReportDownBinding(@NonNull LinearLayout rootView, @NonNull TextView itemBtn,
      @NonNull TextView itemCreateTime, @NonNull TextView itemEndTime, @NonNull TextView itemName,
      @NonNull TextView itemStartTime) {
    this.rootView = rootView;
    this.itemBtn = itemBtn;
    this.itemCreateTime = itemCreateTime;
    this.itemEndTime = itemEndTime;
    this.itemName = itemName;
    this.itemStartTime = itemStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemReportDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemReportDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root during inflation. Attachment is deferred to
    // addView so that the inflater returns the root itself rather than parent.
    View root = inflater.inflate(R.layout.attend_item_report_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemReportDownBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so breaking out leaves it on the child that failed. The
    // order item_btn, item_create_time, item_end_time, item_name, item_start_time decides which id
    // is reported when several are absent.
    missingId: {
      id = R.id.item_btn;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

      id = R.id.item_create_time;
      TextView itemCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (itemCreateTime == null) {
        break missingId;
      }

      id = R.id.item_end_time;
      TextView itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_start_time;
      TextView itemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind was given a root of
      // another type.
      return new AttendItemReportDownBinding((LinearLayout) rootView, itemBtn, itemCreateTime,
          itemEndTime, itemName, itemStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
