/*
 * Binds the pending-approval visitor list item to eleven typed child views: date, area and in/out
 * date text with their titles, name and phone, an approve button and a mark image. inflate creates
 * the layout from visitor_item_tab_approve and hands its root to bind. bind resolves the children
 * one by one in a fixed order and stops at the first missing one, throwing a NullPointerException
 * with that id's resource name. Nothing is exposed until every lookup has succeeded, so a returned
 * binding never holds a null field.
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
 * 访客待审核子项
 */
public final class VisitorItemTabApproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveBtn;

  @NonNull
  public final TextView areaTitle;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView inDateTitle;

  @NonNull
  public final TextView inDateTv;

  @NonNull
  public final ImageView markIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView outDateTitle;

  @NonNull
  public final TextView outDateTv;

  @NonNull
  public final TextView telTv;

  /**
   * Only bind calls this, after it has confirmed all eleven children are non-null.
   */
  private VisitorItemTabApproveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveBtn, @NonNull TextView areaTitle, @NonNull TextView areaTv,
      @NonNull TextView dateTv, @NonNull TextView inDateTitle, @NonNull TextView inDateTv,
      @NonNull ImageView markIv, @NonNull TextView nameTv, @NonNull TextView outDateTitle,
      @NonNull TextView outDateTv, @NonNull TextView telTv) {
    this.rootView = rootView;
    this.approveBtn = approveBtn;
    this.areaTitle = areaTitle;
    this.areaTv = areaTv;
    this.dateTv = dateTv;
    this.inDateTitle = inDateTitle;
    this.inDateTv = inDateTv;
    this.markIv = markIv;
    this.nameTv = nameTv;
    this.outDateTitle = outDateTitle;
    this.outDateTv = outDateTv;
    this.telTv = telTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorItemTabApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the item is built detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorItemTabApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; parent only shapes layout params. When
    // attachToParent is true the next step calls addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.visitor_item_tab_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorItemTabApproveBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before calling findChildViewById, so breaking out of this block keeps
    // the id of the missing view. The order is fixed, so with both area_tv and out_date_tv absent,
    // area_tv is reported because it is checked third.
    missingId: {
      id = R.id.approve_btn;
      TextView approveBtn = ViewBindings.findChildViewById(rootView, id);
      if (approveBtn == null) {
        break missingId;
      }

      id = R.id.area_title;
      TextView areaTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaTitle == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.in_date_title;
      TextView inDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (inDateTitle == null) {
        break missingId;
      }

      id = R.id.in_date_tv;
      TextView inDateTv = ViewBindings.findChildViewById(rootView, id);
      if (inDateTv == null) {
        break missingId;
      }

      id = R.id.mark_iv;
      ImageView markIv = ViewBindings.findChildViewById(rootView, id);
      if (markIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.out_date_title;
      TextView outDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (outDateTitle == null) {
        break missingId;
      }

      id = R.id.out_date_tv;
      TextView outDateTv = ViewBindings.findChildViewById(rootView, id);
      if (outDateTv == null) {
        break missingId;
      }

      id = R.id.tel_tv;
      TextView telTv = ViewBindings.findChildViewById(rootView, id);
      if (telTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. A root that is not a LinearLayout makes
      // the cast throw ClassCastException.
      return new VisitorItemTabApproveBinding((LinearLayout) rootView, approveBtn, areaTitle,
          areaTv, dateTv, inDateTitle, inDateTv, markIv, nameTv, outDateTitle, outDateTv, telTv);
    }
    // Only reached through a break; getResourceName supplies the readable name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
