/*
 * Holds direct references to the four child views of the attendance_item_degree_detail_child
 * layout, whose root is a LinearLayout, so callers avoid repeated view lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind finds each child by ID in a fixed
 * order, stops at the first absent one and throws, and otherwise returns an instance with every
 * field set. All fields are final, so an instance stays tied to the single view tree it was built
 * from.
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

public final class AttendanceItemDegreeDetailChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailTitle;

  @NonNull
  public final TextView itemDegreeTv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView titleArrow1;

  private AttendanceItemDegreeDetailChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailTitle, @NonNull TextView itemDegreeTv,
      @NonNull TextView itemNameTv, @NonNull ImageView titleArrow1) {
    this.rootView = rootView;
    this.detailTitle = detailTitle;
    this.itemDegreeTv = itemDegreeTv;
    this.itemNameTv = itemNameTv;
    this.titleArrow1 = titleArrow1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceItemDegreeDetailChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemDegreeDetailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the tree
    // detached. Attaching is done by hand below, so a null parent is fine when attachToParent is
    // false. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.attendance_item_degree_detail_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemDegreeDetailChildBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after any break it still holds the ID that was not
    // found. For example, if detail_title is present and item_degree_tv is absent, the block exits
    // at the second check and the message names item_degree_tv.
    missingId: {
      id = R.id.detail_title;
      LinearLayout detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.item_degree_tv;
      TextView itemDegreeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDegreeTv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.title_arrow1;
      ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow1 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new AttendanceItemDegreeDetailChildBinding((LinearLayout) rootView, detailTitle,
          itemDegreeTv, itemNameTv, titleArrow1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
