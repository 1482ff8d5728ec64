/*
 * Binds the leave_stu_detail_fragment layout to five typed fields: an ImageView, a
 * LayerInfoTableView, two RelativeLayouts and a TextView. Both inflate overloads end in bind,
 * which resolves each id under the given root and constructs the binding only when every view
 * exists. getRoot returns the RelativeLayout that holds them all. A missing id makes bind throw a
 * NullPointerException naming that id, so callers never receive a binding with null fields.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.LayerInfoTableView;

public final class LeaveStuDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LayerInfoTableView layerInfoTableView;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout tableRl;

  @NonNull
  public final TextView tipsTv;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private LeaveStuDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageview, @NonNull LayerInfoTableView layerInfoTableView,
      @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout tableRl,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.layerInfoTableView = layerInfoTableView;
    this.rlEmpty = rlEmpty;
    this.tableRl = tableRl;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveStuDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveStuDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root rather than the
    // parent. The parent, when given, is still used to build layout parameters for that root.
    View root = inflater.inflate(R.layout.leave_stu_detail_fragment, parent, false);
    // Adding to the parent is done here instead of by the inflater; attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveStuDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each branch records its id before searching, so the code after the block knows which view
    // was missing. The order runs imageview, layer_info_table_view, rl_empty, table_rl, tips_tv;
    // for example, a missing rl_empty is reported even if tips_tv is also absent.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.layer_info_table_view;
      LayerInfoTableView layerInfoTableView = ViewBindings.findChildViewById(rootView, id);
      if (layerInfoTableView == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.table_rl;
      RelativeLayout tableRl = ViewBindings.findChildViewById(rootView, id);
      if (tableRl == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LeaveStuDetailFragmentBinding((RelativeLayout) rootView, imageview, layerInfoTableView,
          rlEmpty, tableRl, tipsTv);
    }
    // Resolves the int id to its resource name for the message, for example a name ending in
    // id/rl_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
