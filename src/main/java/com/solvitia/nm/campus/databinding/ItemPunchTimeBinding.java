/*
 * Binds the item_punch_time layout: one image and five text views inside a ConstraintLayout root.
 * inflate builds the view tree from the layout resource and hands it to bind. bind resolves every
 * child by ID in declaration order, then either returns a holder whose fields are all non-null or
 * throws, naming the first absent ID. The fields are final, so each inflated tree needs its own
 * binding.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemPunchTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCh;

  @NonNull
  public final TextView shiftName;

  @NonNull
  public final TextView shiftTimeFirst;

  @NonNull
  public final TextView shiftTimeMore;

  @NonNull
  public final TextView shiftTimeSecond;

  @NonNull
  public final TextView showDetail;

  /**
   * Takes the children in the same order as bind finds them. The argument list and bind's return
   * statement must stay in step if a view is added or removed.
   */
  private ItemPunchTimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemCh,
      @NonNull TextView shiftName, @NonNull TextView shiftTimeFirst,
      @NonNull TextView shiftTimeMore, @NonNull TextView shiftTimeSecond,
      @NonNull TextView showDetail) {
    this.rootView = rootView;
    this.itemCh = itemCh;
    this.shiftName = shiftName;
    this.shiftTimeFirst = shiftTimeFirst;
    this.shiftTimeMore = shiftTimeMore;
    this.shiftTimeSecond = shiftTimeSecond;
    this.showDetail = showDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPunchTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching, for callers that place the
    // root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPunchTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root's layout attributes be resolved
    // against the parent without adding it yet.
    View root = inflater.inflate(R.layout.item_punch_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPunchTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to the variable's declared type. A
      // view in the layout whose class does not match fails with ClassCastException rather than
      // the missing-view error.
      ImageView itemCh = ViewBindings.findChildViewById(rootView, R.id.item_ch);
      if (itemCh == null) {
        id = R.id.item_ch;
        break missingId;
      }
      TextView shiftName = ViewBindings.findChildViewById(rootView, R.id.shift_name);
      if (shiftName == null) {
        id = R.id.shift_name;
        break missingId;
      }
      TextView shiftTimeFirst = ViewBindings.findChildViewById(rootView, R.id.shift_time_first);
      if (shiftTimeFirst == null) {
        id = R.id.shift_time_first;
        break missingId;
      }
      TextView shiftTimeMore = ViewBindings.findChildViewById(rootView, R.id.shift_time_more);
      if (shiftTimeMore == null) {
        id = R.id.shift_time_more;
        break missingId;
      }
      TextView shiftTimeSecond = ViewBindings.findChildViewById(rootView, R.id.shift_time_second);
      if (shiftTimeSecond == null) {
        id = R.id.shift_time_second;
        break missingId;
      }
      TextView showDetail = ViewBindings.findChildViewById(rootView, R.id.show_detail);
      if (showDetail == null) {
        id = R.id.show_detail;
        break missingId;
      }
      return new ItemPunchTimeBinding((ConstraintLayout) rootView, itemCh, shiftName,
          shiftTimeFirst, shiftTimeMore, shiftTimeSecond, showDetail);
    }
    // NullPointerException is unchecked, so callers of bind need no try block. The message ends
    // with the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
