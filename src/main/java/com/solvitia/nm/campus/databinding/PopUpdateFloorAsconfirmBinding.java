/*
 * Gives typed access to the views of the pop_update_floor_asconfirm layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind looks up
 * ten child views by id: one AlexNiceSpinner, six TextView and three plain View. It builds the
 * binding only when all ten exist. Otherwise it throws a NullPointerException carrying the
 * resource name of the first view it could not find.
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
import com.solvitia.nm.campus.widget.view.spinner.AlexNiceSpinner;

public final class PopUpdateFloorAsconfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks nsFloor up first. If the view under ns_floor is not an AlexNiceSpinner, the
   * assignment in bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final AlexNiceSpinner nsFloor;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvSetFloor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  private PopUpdateFloorAsconfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AlexNiceSpinner nsFloor, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvDel, @NonNull TextView tvSetFloor,
      @NonNull TextView tvTitle, @NonNull View xpopupDivider, @NonNull View xpopupDivider1,
      @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.nsFloor = nsFloor;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvDel = tvDel;
    this.tvSetFloor = tvSetFloor;
    this.tvTitle = tvTitle;
    this.xpopupDivider = xpopupDivider;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpdateFloorAsconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpdateFloorAsconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root, which bind needs, while any
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.pop_update_floor_asconfirm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpdateFloorAsconfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so a break leaves it on the missing view. If ns_floor
      // through tv_del are found but tv_set_floor is not, id stays R.id.tv_set_floor and tv_title
      // and the three dividers are never checked.
      id = R.id.ns_floor;
      AlexNiceSpinner nsFloor = ViewBindings.findChildViewById(rootView, id);
      if (nsFloor == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_set_floor;
      TextView tvSetFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvSetFloor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider;
      View xpopupDivider = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even with all
      // children found.
      return new PopUpdateFloorAsconfirmBinding((LinearLayout) rootView, nsFloor, tvCancel,
          tvConfirm, tvContent, tvDel, tvSetFloor, tvTitle, xpopupDivider, xpopupDivider1,
          xpopupDivider2);
    }
    // getResourceName turns the failed id into the full name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
