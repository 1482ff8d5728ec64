/*
 * Binds the attendance_item_day_dk_detail layout, a LinearLayout root with three TextViews, an
 * inner LinearLayout, an ImageView and a RecyclerView, to an object with one non-null field for
 * each. inflate produces the tree and passes it to bind, which looks up the six ids in order and
 * either builds the binding or throws naming the first id not found.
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

public final class AttendanceItemDayDkDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemClassName;

  @NonNull
  public final LinearLayout itemDetailTitle;

  /**
   * A list nested inside this item; bind fails if the layout lacks it.
   */
  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  @NonNull
  public final ImageView titleArrow1;

  private AttendanceItemDayDkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemClassName, @NonNull LinearLayout itemDetailTitle,
      @NonNull RecyclerView itemRecyclerView, @NonNull TextView itemText1,
      @NonNull TextView itemText2, @NonNull ImageView titleArrow1) {
    this.rootView = rootView;
    this.itemClassName = itemClassName;
    this.itemDetailTitle = itemDetailTitle;
    this.itemRecyclerView = itemRecyclerView;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
    this.titleArrow1 = titleArrow1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceItemDayDkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemDayDkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; inflate returns the new root because
    // attachToRoot is false, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.attendance_item_day_dk_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemDayDkDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups are scoped to rootView, so ids such as item_class_name that other layouts also use
      // resolve only within this tree.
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

      id = R.id.item_text2;
      TextView itemText2 = ViewBindings.findChildViewById(rootView, id);
      if (itemText2 == null) {
        break missingId;
      }

      id = R.id.title_arrow1;
      ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow1 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no constructor argument is null.
      return new AttendanceItemDayDkDetailBinding((LinearLayout) rootView, itemClassName,
          itemDetailTitle, itemRecyclerView, itemText1, itemText2, titleArrow1);
    }
    // Example: if item_text2 is missing, the earlier four lookups pass, id holds item_text2, and
    // title_arrow1 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
