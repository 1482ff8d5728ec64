/*
 * Binds the attendance_layout_dk_detail_header layout to eleven final child fields plus its
 * LinearLayout root. Besides a detail title row and an arrow, the layout carries three numbered
 * sets, each made of a title_layoutN container, a title_textN label and a tab_sortN image. bind
 * fetches every child by ID, aborts with a NullPointerException on the first gap, and then passes
 * all eleven to the private constructor in declaration order. This binding only holds the views;
 * any sort state shown by the tab_sort images is driven from outside.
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

public final class AttendanceLayoutDkDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailTitle;

  @NonNull
  public final ImageView tabSort1;

  @NonNull
  public final ImageView tabSort2;

  @NonNull
  public final ImageView tabSort3;

  @NonNull
  public final ImageView titleArrow1;

  @NonNull
  public final LinearLayout titleLayout1;

  @NonNull
  public final LinearLayout titleLayout2;

  @NonNull
  public final LinearLayout titleLayout3;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView titleText3;

  private AttendanceLayoutDkDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailTitle, @NonNull ImageView tabSort1, @NonNull ImageView tabSort2,
      @NonNull ImageView tabSort3, @NonNull ImageView titleArrow1,
      @NonNull LinearLayout titleLayout1, @NonNull LinearLayout titleLayout2,
      @NonNull LinearLayout titleLayout3, @NonNull TextView titleText1,
      @NonNull TextView titleText2, @NonNull TextView titleText3) {
    this.rootView = rootView;
    this.detailTitle = detailTitle;
    this.tabSort1 = tabSort1;
    this.tabSort2 = tabSort2;
    this.tabSort3 = tabSort3;
    this.titleArrow1 = titleArrow1;
    this.titleLayout1 = titleLayout1;
    this.titleLayout2 = titleLayout2;
    this.titleLayout3 = titleLayout3;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceLayoutDkDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceLayoutDkDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attaching happens below, and
    // only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.attendance_layout_dk_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceLayoutDkDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The order is detail_title, the three tab_sort IDs, title_arrow1, the three title_layout IDs,
    // then the three title_text IDs. For example, if title_layout2 is absent, six lookups succeed,
    // the seventh breaks, the message names title_layout2, and the remaining four are never
    // searched.
    missingId: {
      id = R.id.detail_title;
      LinearLayout detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.tab_sort1;
      ImageView tabSort1 = ViewBindings.findChildViewById(rootView, id);
      if (tabSort1 == null) {
        break missingId;
      }

      id = R.id.tab_sort2;
      ImageView tabSort2 = ViewBindings.findChildViewById(rootView, id);
      if (tabSort2 == null) {
        break missingId;
      }

      id = R.id.tab_sort3;
      ImageView tabSort3 = ViewBindings.findChildViewById(rootView, id);
      if (tabSort3 == null) {
        break missingId;
      }

      id = R.id.title_arrow1;
      ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow1 == null) {
        break missingId;
      }

      id = R.id.title_layout1;
      LinearLayout titleLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout1 == null) {
        break missingId;
      }

      id = R.id.title_layout2;
      LinearLayout titleLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout2 == null) {
        break missingId;
      }

      id = R.id.title_layout3;
      LinearLayout titleLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout3 == null) {
        break missingId;
      }

      id = R.id.title_text1;
      TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
      if (titleText1 == null) {
        break missingId;
      }

      id = R.id.title_text2;
      TextView titleText2 = ViewBindings.findChildViewById(rootView, id);
      if (titleText2 == null) {
        break missingId;
      }

      id = R.id.title_text3;
      TextView titleText3 = ViewBindings.findChildViewById(rootView, id);
      if (titleText3 == null) {
        break missingId;
      }

      // The constructor takes eleven children after the root, so any change to the layout's IDs
      // must keep this argument order, the field list and the lookups in step.
      return new AttendanceLayoutDkDetailHeaderBinding((LinearLayout) rootView, detailTitle,
          tabSort1, tabSort2, tabSort3, titleArrow1, titleLayout1, titleLayout2, titleLayout3,
          titleText1, titleText2, titleText3);
    }
    // The name comes from the ID of the failed lookup, giving a string of the form
    // package:id/entry after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
