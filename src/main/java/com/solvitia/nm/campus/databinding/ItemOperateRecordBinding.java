/*
 * Holds typed references to the views of the item_operate_record layout: one image and three text
 * views under a LinearLayout root. Callers either inflate the layout through an inflate overload
 * or pass an already inflated view to bind. Both paths look up the four children in a fixed order,
 * then return one holder or throw if any child is absent.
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

public final class ItemOperateRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView lockerNameTv;

  @NonNull
  public final TextView lockerNoTv;

  @NonNull
  public final TextView operatorTv;

  /**
   * Private, so instances exist only through bind after all four lookups have succeeded, which is
   * what lets every field be non-null.
   */
  private ItemOperateRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView lockerNameTv, @NonNull TextView lockerNoTv, @NonNull TextView operatorTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.lockerNameTv = lockerNameTv;
    this.lockerNoTv = lockerNoTv;
    this.operatorTv = operatorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to be resolved
    // against and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_operate_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperateRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Children are checked in the order arrow, name, number, operator. If several are missing,
      // only the first in this order is named in the exception.
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, R.id.arrow_iv);
      if (arrowIv == null) {
        id = R.id.arrow_iv;
        break missingId;
      }
      TextView lockerNameTv = ViewBindings.findChildViewById(rootView, R.id.locker_name_tv);
      if (lockerNameTv == null) {
        id = R.id.locker_name_tv;
        break missingId;
      }
      TextView lockerNoTv = ViewBindings.findChildViewById(rootView, R.id.locker_no_tv);
      if (lockerNoTv == null) {
        id = R.id.locker_no_tv;
        break missingId;
      }
      TextView operatorTv = ViewBindings.findChildViewById(rootView, R.id.operator_tv);
      if (operatorTv == null) {
        id = R.id.operator_tv;
        break missingId;
      }
      return new ItemOperateRecordBinding((LinearLayout) rootView, arrowIv, lockerNameTv,
          lockerNoTv, operatorTv);
    }
    // getResourceName turns the int ID into a readable name for the message, such as
    // <package>:id/operator_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
