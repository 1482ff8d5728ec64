/*
 * Gives typed access to two views of the activity_select_connector layout. Either inflate overload
 * inflates the layout and passes the root to bind, which looks up search1 and then
 * selectconnector_list_lv and builds the holder only when both are found. The first absent id is
 * reported in a NullPointerException.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.XExpendListView;

public final class ActivitySelectConnectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout search1;

  /**
   * Declared as XExpendListView, so the view with id selectconnector_list_lv must be that class or
   * a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final XExpendListView selectconnectorListLv;

  private ActivitySelectConnectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout search1, @NonNull XExpendListView selectconnectorListLv) {
    this.rootView = rootView;
    this.search1 = search1;
    this.selectconnectorListLv = selectconnectorListLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectConnectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectConnectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root for bind; any attaching is done
    // by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_connector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectConnectorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // If search1 is missing, id still holds R.id.search1 when the block is left, so the list view
    // is never looked up and only search1 is reported.
    missingId: {
      id = R.id.search1;
      LinearLayout search1 = ViewBindings.findChildViewById(rootView, id);
      if (search1 == null) {
        break missingId;
      }

      id = R.id.selectconnector_list_lv;
      XExpendListView selectconnectorListLv = ViewBindings.findChildViewById(rootView, id);
      if (selectconnectorListLv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type fails with a
      // ClassCastException.
      return new ActivitySelectConnectorBinding((LinearLayout) rootView, search1,
          selectconnectorListLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
