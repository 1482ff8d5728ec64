/*
 * Wraps the attendance_item_week_tj_other layout, a LinearLayout holding a class-name text, a
 * title row, a nested RecyclerView, one text view and an arrow image. inflate creates the tree and
 * hands it to bind, which resolves the five children in order and fails fast on the first missing
 * ID. itemRecyclerView is handed over exactly as found, with no adapter or layout manager set
 * here, so whoever uses the binding must supply them before the list shows anything.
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

public final class AttendanceItemWeekTjOtherBinding implements ViewBinding {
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

  private AttendanceItemWeekTjOtherBinding(@NonNull LinearLayout rootView,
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
  public static AttendanceItemWeekTjOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemWeekTjOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent; the parent only shapes the layout params, and
    // addView below attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.attendance_item_week_tj_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemWeekTjOtherBinding bind(@NonNull View rootView) {
    int id;
    // id always tracks the lookup in progress, so a break reports the exact ID missing. For
    // example, with item_recycler_view absent, the message names it and item_text1 and
    // title_arrow1 go unchecked.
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
      // The lookup's result type comes from this local variable. If a view with item_recycler_view
      // exists but is not a RecyclerView, the assignment throws ClassCastException instead of the
      // missing-view error.
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.item_text1;
      TextView itemText1 = ViewBindings.findChildViewById(rootView, id);
      if (itemText1 == null) {
        break missingId;
      }

      id = R.id.title_arrow1;
      ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow1 == null) {
        break missingId;
      }

      return new AttendanceItemWeekTjOtherBinding((LinearLayout) rootView, itemClassName,
          itemDetailTitle, itemRecyclerView, itemText1, titleArrow1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
