/*
 * Gives typed access to the weekly statistics screen: a date text, a detail header, a list inside
 * a pull-to-refresh layout, a title row with an arrow and three texts, and a nested navigation-bar
 * binding. Callers inflate the layout or bind an existing root; the inflate methods only load the
 * view, optionally add it to parent, and delegate. bind looks up ten children in a fixed order and
 * stops at the first absent one. It builds the object only when every lookup succeeds, so no field
 * is ever null.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityDkWeekTjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final LinearLayout detailTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The digit in titleArrow1 and titleText1 to titleText3 comes from the resource IDs title_arrow1
   * and title_text1 to title_text3.
   */
  @NonNull
  public final ImageView titleArrow1;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView titleText3;

  @NonNull
  public final AttendanceNavBarBinding titleView;

  private AttendActivityDkWeekTjBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull LinearLayout detailTitle, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView titleArrow1,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText1,
      @NonNull TextView titleText2, @NonNull TextView titleText3,
      @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.detailTitle = detailTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleArrow1 = titleArrow1;
    this.titleLayout = titleLayout;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendActivityDkWeekTjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendActivityDkWeekTjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the LinearLayout root, not parent, reaches bind; addView below does the
    // attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.attend_activity_dk_week_tj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendActivityDkWeekTjBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its ID.
    int id;
    // id is overwritten before each lookup, so when title_text2 is absent it still holds
    // R.id.title_text2 at the throw.
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.detail_title;
      LinearLayout detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The refresh layout is a separate field from recyclerView; both are found directly under
      // rootView by ID, whatever their nesting.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_arrow1;
      ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow1 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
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

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The raw title_view is wrapped here and only the nested binding is stored in the titleView
      // field.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      // Ten lookups have passed at this point; the root must still be a LinearLayout, or the cast
      // throws ClassCastException.
      return new AttendActivityDkWeekTjBinding((LinearLayout) rootView, dateTv, detailTitle,
          recyclerView, refreshLayout, titleArrow1, titleLayout, titleText1, titleText2, titleText3,
          binding_titleView);
    }
    // getResourceName yields the full package:type/entry form, e.g.
    // "com.solvitia.nm.campus:id/date_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name, so each failure reports exactly
    // one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
