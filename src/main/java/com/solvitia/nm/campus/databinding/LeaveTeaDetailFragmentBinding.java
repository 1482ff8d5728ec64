/*
 * Binds the leave_tea_detail_fragment layout to five typed fields: an ImageView, a
 * LayerInfoTableView, two RelativeLayouts and a TextView. inflate creates the view tree and passes
 * its root to bind. bind searches that root for each required id in turn and constructs the
 * binding only when every view is found; otherwise it throws a NullPointerException naming the
 * first missing id. getRoot exposes the RelativeLayout that holds the tree.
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

public final class LeaveTeaDetailFragmentBinding implements ViewBinding {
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
   * Only bind calls this, with views it has already confirmed are non-null.
   */
  private LeaveTeaDetailFragmentBinding(@NonNull RelativeLayout rootView,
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
  public static LeaveTeaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveTeaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root; when a parent is
    // supplied, it still shapes that root's layout parameters.
    View root = inflater.inflate(R.layout.leave_tea_detail_fragment, parent, false);
    // Manual attach; this throws if attachToParent is true but parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveTeaDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each search, a break leaves it naming the first view not found.
    // For example, if imageview and layer_info_table_view are found but rl_empty is not, id holds
    // rl_empty and the last two ids are skipped.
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

      // Fails with ClassCastException when the layout root is not a RelativeLayout.
      return new LeaveTeaDetailFragmentBinding((RelativeLayout) rootView, imageview, layerInfoTableView,
          rlEmpty, tableRl, tipsTv);
    }
    // The exception message carries the resource name of the failing id, for example one ending in
    // id/rl_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
