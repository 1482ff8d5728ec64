/*
 * Binds the views of the attend_activity_tch_tj layout to typed fields. Both inflate overloads
 * inflate the layout and pass its root to bind. bind can also be called on a view that already
 * holds this layout. bind looks up eleven ids under the root and wraps title_view in a nested
 * binding. The first absent id aborts it with a NullPointerException naming that id.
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

public final class AttendActivityTchTjBinding implements ViewBinding {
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
  public final TextView titleText4;

  /**
   * Holds a nested binding built from the view with id title_view, not that view itself, so its
   * children are reached through this object.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  /**
   * Private so that instances only come from bind, which has already checked that every argument
   * exists.
   */
  private AttendActivityTchTjBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull LinearLayout detailTitle, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView titleArrow1,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText1,
      @NonNull TextView titleText2, @NonNull TextView titleText3, @NonNull TextView titleText4,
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
    this.titleText4 = titleText4;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendActivityTchTjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendActivityTchTjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent without adding the view. The add is done on the next line instead, so attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.attend_activity_tch_tj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendActivityTchTjBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tried in alphabetical order of their names, not layout order, so when several are
      // absent the error names the first in that order. id is set before each lookup so the
      // failure path below can read it.
      id = R.id.date_tv;
      // The result type is inferred from the local, so a view with this id but another type fails
      // with ClassCastException here rather than being treated as missing.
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

      id = R.id.title_text4;
      TextView titleText4 = ViewBindings.findChildViewById(rootView, id);
      if (titleText4 == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      // The root is cast to LinearLayout, so bind on a view whose root is another type throws
      // ClassCastException after every lookup has passed.
      return new AttendActivityTchTjBinding((LinearLayout) rootView, dateTv, detailTitle,
          recyclerView, refreshLayout, titleArrow1, titleLayout, titleText1, titleText2, titleText3,
          titleText4, binding_titleView);
    }
    // getResourceName yields the full name in package:type/entry form, so a missing detail_title
    // shows up as that entry under the id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
