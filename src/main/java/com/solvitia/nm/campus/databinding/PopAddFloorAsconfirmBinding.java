/*
 * Binds the pop_add_floor_asconfirm layout: an AlexNiceSpinner, four TextViews and two plain
 * Views, all under a LinearLayout root. inflate creates the tree and passes the root to bind. bind
 * looks up the seven ids in a fixed order and calls the private constructor only when all are
 * found. Otherwise it throws a NullPointerException naming the first id that was missing, so every
 * public field of a returned binding refers to a view in that tree.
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

public final class PopAddFloorAsconfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlexNiceSpinner nsFloor;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so callers get only View methods on the two dividers.
   */
  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  /**
   * Private; bind supplies the arguments only after every lookup has succeeded.
   */
  private PopAddFloorAsconfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AlexNiceSpinner nsFloor, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View xpopupDivider1,
      @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.nsFloor = nsFloor;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddFloorAsconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-specific layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddFloorAsconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than the parent. A
    // non-null parent still supplies layout parameters, and the add below throws if attachToParent
    // is true with a null parent.
    View root = inflater.inflate(R.layout.pop_add_floor_asconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddFloorAsconfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the first missing view. The order
    // is ns_floor, tv_cancel, tv_confirm, tv_content, tv_title, xpopup_divider1, xpopup_divider2.
    // For example, if only tv_content and xpopup_divider2 are absent, tv_content is reported and
    // the last two ids are never searched.
    missingId: {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      // Any view type satisfies this lookup, since only presence matters for a plain View.
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or ClassCastException is thrown.
      return new PopAddFloorAsconfirmBinding((LinearLayout) rootView, nsFloor, tvCancel, tvConfirm,
          tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
    }
    // Maps the failing int id to its resource name, for example one ending in id/tv_content, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
