/*
 * Binds the attendance_item_tch_tj_detail layout, a LinearLayout holding a class-name text, a
 * title row, three numbered text views and an arrow image, to final fields. Callers get an
 * instance either by inflating through one of the two inflate methods or by passing an existing
 * tree to bind. bind needs all six IDs below the root and raises a NullPointerException naming the
 * first one missing. No text or listener is set here; filling the views is left to whoever holds
 * the binding.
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

public final class AttendanceItemTchTjDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemClassName;

  @NonNull
  public final LinearLayout itemDetailTitle;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final TextView itemText2;

  @NonNull
  public final TextView itemText3;

  @NonNull
  public final ImageView titleArrow1;

  private AttendanceItemTchTjDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemClassName, @NonNull LinearLayout itemDetailTitle,
      @NonNull TextView itemText1, @NonNull TextView itemText2, @NonNull TextView itemText3,
      @NonNull ImageView titleArrow1) {
    this.rootView = rootView;
    this.itemClassName = itemClassName;
    this.itemDetailTitle = itemDetailTitle;
    this.itemText1 = itemText1;
    this.itemText2 = itemText2;
    this.itemText3 = itemText3;
    this.titleArrow1 = titleArrow1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceItemTchTjDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemTchTjDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the manual addView below runs only when asked.
    // With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.attendance_item_tch_tj_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemTchTjDetailBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order of the constructor arguments. If item_text2 is absent,
    // item_text3 and title_arrow1 are never searched, and the reported ID is item_text2 because id
    // was set just before that lookup.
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

      id = R.id.item_text3;
      TextView itemText3 = ViewBindings.findChildViewById(rootView, id);
      if (itemText3 == null) {
        break missingId;
      }

      id = R.id.title_arrow1;
      ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and every found child is passed in
      // the order the private constructor declares them.
      return new AttendanceItemTchTjDetailBinding((LinearLayout) rootView, itemClassName,
          itemDetailTitle, itemText1, itemText2, itemText3, titleArrow1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
