/*
 * Binds the attend_item_dk_week_tj_child layout, exposing its LinearLayout root, a nested
 * LinearLayout, two text views and an arrow image. Either inflate overload creates the view tree
 * and passes it to bind. bind resolves the four children by id one after another and constructs
 * the binding only when all are present. A missing child ends the lookups and becomes a
 * NullPointerException carrying that child's resource name.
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

public final class AttendItemDkWeekTjChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemClassName;

  @NonNull
  public final LinearLayout itemDetailTitle;

  @NonNull
  public final TextView itemText1;

  @NonNull
  public final ImageView titleArrow1;

  private AttendItemDkWeekTjChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemClassName, @NonNull LinearLayout itemDetailTitle,
      @NonNull TextView itemText1, @NonNull ImageView titleArrow1) {
    this.rootView = rootView;
    this.itemClassName = itemClassName;
    this.itemDetailTitle = itemDetailTitle;
    this.itemText1 = itemText1;
    this.titleArrow1 = titleArrow1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemDkWeekTjChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemDkWeekTjChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when it is not attached. Attaching is left to the
    // explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.attend_item_dk_week_tj_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemDkWeekTjChildBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // The labelled block acts as a single exit for every failed lookup: any break jumps past the
    // return to the throw at the end, so no partly filled binding is ever built.
    missingId: {
      id = R.id.item_class_name;
      TextView itemClassName = ViewBindings.findChildViewById(rootView, id);
      if (itemClassName == null) {
        break missingId;
      }

      id = R.id.item_detail_title;
      // itemDetailTitle is a LinearLayout nested under the root; it is resolved by id like the
      // leaf views, and a view of another type with this id throws ClassCastException on
      // assignment.
      LinearLayout itemDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailTitle == null) {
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

      // The constructor is reached only after all four lookups succeed, which is why each field
      // can be declared @NonNull and final.
      return new AttendItemDkWeekTjChildBinding((LinearLayout) rootView, itemClassName,
          itemDetailTitle, itemText1, titleArrow1);
    }
    // For example, if item_text1 and title_arrow1 are both absent, id still holds item_text1 here,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
