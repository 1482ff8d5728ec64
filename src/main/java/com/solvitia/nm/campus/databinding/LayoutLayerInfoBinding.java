/*
 * Binds the layout_layer_info layout to typed fields: the root LinearLayout, also exposed as
 * headHead, and two TableLayout children. Inflation passes the new root to bind, which looks up
 * table_content and then table_head. The binding is built only when both are found; otherwise bind
 * throws a NullPointerException that names the absent id.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class LayoutLayerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headHead;

  @NonNull
  public final TableLayout tableContent;

  @NonNull
  public final TableLayout tableHead;

  private LayoutLayerInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headHead,
      @NonNull TableLayout tableContent, @NonNull TableLayout tableHead) {
    this.rootView = rootView;
    this.headHead = headHead;
    this.tableContent = tableContent;
    this.tableHead = tableHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLayerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLayerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added below solely when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_layer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLayerInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error message.
    int id;
    missingId: {
      // The root itself is headHead, so no lookup is made for it. This cast fails first, with
      // ClassCastException, if the root is not a LinearLayout.
      LinearLayout headHead = (LinearLayout) rootView;

      id = R.id.table_content;
      TableLayout tableContent = ViewBindings.findChildViewById(rootView, id);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.table_head;
      TableLayout tableHead = ViewBindings.findChildViewById(rootView, id);
      if (tableHead == null) {
        break missingId;
      }

      return new LayoutLayerInfoBinding((LinearLayout) rootView, headHead, tableContent, tableHead);
    }
    // Reached only through a break, with id holding table_content or table_head, whichever was
    // found absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
