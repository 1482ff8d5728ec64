/*
 * Gives typed access to the views of the tab_attendance_all_fragment layout. inflate creates the
 * tree and bind collects its views. The views are the empty block, two IconFontTextView tips, and
 * two matching groups, stu and tch. Each group has a bar layout, a title, a description, a detail
 * label, a RoundCharView chart and an outer layout. bind requires every one of these under a
 * LinearLayout root. The empty view is wrapped in its own binding type, so callers reach its
 * children through the empty field.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.IconFontTextView;

import com.solvitia.campus.widget.view.echars.RoundCharView;
import com.solvitia.nm.campus.R;

public final class TabAttendanceAllFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * empty is a binding of its own, built from the view with ID empty, not a plain View.
   */
  @NonNull
  public final AttendItemEmptyViewBinding empty;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final IconFontTextView iftvTipLeft;

  @NonNull
  public final IconFontTextView iftvTipLeft1;

  /**
   * The stu fields and the tch fields match one for one. Code that fills one group can be mirrored
   * for the other by swapping the prefix.
   */
  @NonNull
  public final TextView stuBarDesc;

  @NonNull
  public final TextView stuBarDetail;

  @NonNull
  public final RelativeLayout stuBarLayout;

  @NonNull
  public final TextView stuBarTitle;

  /**
   * stuCircleBar and tchCircleBar are chart views from the widget package, held here only as
   * references.
   */
  @NonNull
  public final RoundCharView stuCircleBar;

  @NonNull
  public final RelativeLayout stuLayout;

  @NonNull
  public final TextView tchBarDesc;

  @NonNull
  public final TextView tchBarDetail;

  @NonNull
  public final RelativeLayout tchBarLayout;

  @NonNull
  public final TextView tchBarTitle;

  @NonNull
  public final RoundCharView tchCircleBar;

  @NonNull
  public final RelativeLayout tchLayout;

  private TabAttendanceAllFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AttendItemEmptyViewBinding empty, @NonNull LinearLayout emptyLayout,
      @NonNull IconFontTextView iftvTipLeft, @NonNull IconFontTextView iftvTipLeft1,
      @NonNull TextView stuBarDesc, @NonNull TextView stuBarDetail,
      @NonNull RelativeLayout stuBarLayout, @NonNull TextView stuBarTitle,
      @NonNull RoundCharView stuCircleBar, @NonNull RelativeLayout stuLayout,
      @NonNull TextView tchBarDesc, @NonNull TextView tchBarDetail,
      @NonNull RelativeLayout tchBarLayout, @NonNull TextView tchBarTitle,
      @NonNull RoundCharView tchCircleBar, @NonNull RelativeLayout tchLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.emptyLayout = emptyLayout;
    this.iftvTipLeft = iftvTipLeft;
    this.iftvTipLeft1 = iftvTipLeft1;
    this.stuBarDesc = stuBarDesc;
    this.stuBarDetail = stuBarDetail;
    this.stuBarLayout = stuBarLayout;
    this.stuBarTitle = stuBarTitle;
    this.stuCircleBar = stuCircleBar;
    this.stuLayout = stuLayout;
    this.tchBarDesc = tchBarDesc;
    this.tchBarDetail = tchBarDetail;
    this.tchBarLayout = tchBarLayout;
    this.tchBarTitle = tchBarTitle;
    this.tchCircleBar = tchCircleBar;
    this.tchLayout = tchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAttendanceAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAttendanceAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a parent only contributes layout parameters.
    // attachToParent true then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.tab_attendance_all_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAttendanceAllFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: empty, empty_layout, the two tip icons, the stu views, then
    // the tch views. The first null breaks out with id still set to that view's ID. For example,
    // if only tch_layout is missing, all fifteen earlier lookups succeed and the exception names
    // id/tch_layout.
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested binding is created as soon as empty is found. If a later lookup fails, this
      // object is discarded along with the rest.
      AttendItemEmptyViewBinding bindingEmpty = AttendItemEmptyViewBinding.bind(empty);

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iftv_tip_left;
      IconFontTextView iftvTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (iftvTipLeft == null) {
        break missingId;
      }

      id = R.id.iftv_tip_left1;
      IconFontTextView iftvTipLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (iftvTipLeft1 == null) {
        break missingId;
      }

      id = R.id.stu_bar_desc;
      TextView stuBarDesc = ViewBindings.findChildViewById(rootView, id);
      if (stuBarDesc == null) {
        break missingId;
      }

      id = R.id.stu_bar_detail;
      TextView stuBarDetail = ViewBindings.findChildViewById(rootView, id);
      if (stuBarDetail == null) {
        break missingId;
      }

      id = R.id.stu_bar_layout;
      RelativeLayout stuBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (stuBarLayout == null) {
        break missingId;
      }

      id = R.id.stu_bar_title;
      TextView stuBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (stuBarTitle == null) {
        break missingId;
      }

      id = R.id.stu_circle_bar;
      RoundCharView stuCircleBar = ViewBindings.findChildViewById(rootView, id);
      if (stuCircleBar == null) {
        break missingId;
      }

      id = R.id.stu_layout;
      RelativeLayout stuLayout = ViewBindings.findChildViewById(rootView, id);
      if (stuLayout == null) {
        break missingId;
      }

      id = R.id.tch_bar_desc;
      TextView tchBarDesc = ViewBindings.findChildViewById(rootView, id);
      if (tchBarDesc == null) {
        break missingId;
      }

      id = R.id.tch_bar_detail;
      TextView tchBarDetail = ViewBindings.findChildViewById(rootView, id);
      if (tchBarDetail == null) {
        break missingId;
      }

      id = R.id.tch_bar_layout;
      RelativeLayout tchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tchBarLayout == null) {
        break missingId;
      }

      id = R.id.tch_bar_title;
      TextView tchBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tchBarTitle == null) {
        break missingId;
      }

      id = R.id.tch_circle_bar;
      RoundCharView tchCircleBar = ViewBindings.findChildViewById(rootView, id);
      if (tchCircleBar == null) {
        break missingId;
      }

      id = R.id.tch_layout;
      RelativeLayout tchLayout = ViewBindings.findChildViewById(rootView, id);
      if (tchLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type fails here even
      // after all lookups pass.
      return new TabAttendanceAllFragmentBinding((LinearLayout) rootView, bindingEmpty, emptyLayout,
          iftvTipLeft, iftvTipLeft1, stuBarDesc, stuBarDetail, stuBarLayout, stuBarTitle,
          stuCircleBar, stuLayout, tchBarDesc, tchBarDetail, tchBarLayout, tchBarTitle, tchCircleBar,
          tchLayout);
    }
    // getResourceName gives the package:id/entry form of the failing ID, which makes the exception
    // text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
