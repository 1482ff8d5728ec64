/*
 * Binds the dorm_item_leave_list layout to typed references for its root LinearLayout and four
 * child views. Either inflate overload builds the view tree and hands it to bind. bind looks up
 * each required child by id and builds the immutable holder only when all four are found;
 * otherwise it throws, naming the first missing id. Callers then reach the views through the
 * public final fields and getRoot.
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

public final class DormItemLeaveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dormChecked;

  @NonNull
  public final TextView dormName;

  @NonNull
  public final ImageView itemArrow;

  @NonNull
  public final TextView stuName;

  private DormItemLeaveListBinding(@NonNull LinearLayout rootView, @NonNull TextView dormChecked,
      @NonNull TextView dormName, @NonNull ImageView itemArrow, @NonNull TextView stuName) {
    this.rootView = rootView;
    this.dormChecked = dormChecked;
    this.dormName = dormName;
    this.itemArrow = itemArrow;
    this.stuName = stuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DormItemLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DormItemLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but the parent still supplies
    // layout parameters for the root. Attachment happens below only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dorm_item_leave_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DormItemLeaveListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the view that was not
    // found. For example, with dorm_name absent, the message ends in the resource name for
    // id/dorm_name, and item_arrow and stu_name are never checked.
    missingId: {
      id = R.id.dorm_checked;
      TextView dormChecked = ViewBindings.findChildViewById(rootView, id);
      if (dormChecked == null) {
        break missingId;
      }

      id = R.id.dorm_name;
      TextView dormName = ViewBindings.findChildViewById(rootView, id);
      if (dormName == null) {
        break missingId;
      }

      id = R.id.item_arrow;
      ImageView itemArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow == null) {
        break missingId;
      }

      id = R.id.stu_name;
      TextView stuName = ViewBindings.findChildViewById(rootView, id);
      if (stuName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all four children were found.
      return new DormItemLeaveListBinding((LinearLayout) rootView, dormChecked, dormName,
          itemArrow, stuName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
