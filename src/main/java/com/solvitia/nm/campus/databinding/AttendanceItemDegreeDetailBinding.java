/*
 * Binds the attendance_item_degree_detail layout, a LinearLayout root with two TextViews, an inner
 * LinearLayout, a RecyclerView and an ImageView, to an object with one non-null field per view.
 * inflate builds the tree and passes its root to bind, which looks up the five ids in a fixed
 * order and either constructs the binding or throws naming the first one it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendanceItemDegreeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemClassName;

  @NonNull
  public final LinearLayout itemDetailTitle;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final ImageView titleArrow1;

  /**
   * Private and called only from bind after each argument passed its null check.
   */
  private AttendanceItemDegreeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemClassName, @NonNull LinearLayout itemDetailTitle,
      @NonNull RecyclerView itemRecyclerView, @NonNull TextView itemText1,
      @NonNull ImageView titleArrow1) {
    this.rootView = rootView;
    this.itemClassName = itemClassName;
    this.itemDetailTitle = itemDetailTitle;
    this.itemRecyclerView = itemRecyclerView;
    this.itemText1 = itemText1;
    this.titleArrow1 = titleArrow1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceItemDegreeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemDegreeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot stays false so the new root is
    // returned, and attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.attendance_item_degree_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemDegreeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_class_name;
      TextView itemClassName = ViewBindings.findChildViewById(rootView, id);
      if (itemClassName == null) {
        break missingId;
      }

      id = R.id.item_detail_title;
      LinearLayout itemDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailTitle == null) {
        break missingId;
      }

      id = R.id.item_recycler_view;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.item_text1;
      TextView itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      // Last lookup, so reaching the return below means all five views were found.
      id = R.id.title_arrow1;
      ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow1 == null) {
        break missingId;
      }

      return new AttendanceItemDegreeDetailBinding((LinearLayout) rootView, itemClassName,
          itemDetailTitle, itemRecyclerView, itemText1, titleArrow1);
    }
    // Example: if item_recycler_view is missing, id holds its id at the break, item_text1 and
    // title_arrow1 are never searched, and only item_recycler_view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
