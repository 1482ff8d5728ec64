/*
 * Holds typed references to the 17 required views of the attendance_fragment_detail_tj_month
 * layout, whose root is a RelativeLayout. These include a line chart, a scrolling content area, an
 * empty-state image and text, and a radio group with five radio buttons. The inflate overloads
 * create the hierarchy and pass its root to bind. bind looks up each view by id in a fixed order
 * and either returns a fully populated instance or throws, naming the first id it could not find.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.IconFontTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.solvitia.nm.campus.R;

/**
 * The download_report_btn, group_rg, iftv_tip_left and year_tv ids are the same R.id constants the
 * day binding uses. Each bind searches only beneath the root it is given, so the two layouts'
 * views are found separately.
 */
public final class AttendanceFragmentDetailTjMonthBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, typed as the RelativeLayout that bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dateLayout1;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final Button downloadReportBtn;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RadioGroup groupRg;

  @NonNull
  public final IconFontTextView iftvTipLeft;

  @NonNull
  public final LineChart lineCharts;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final TextView monthTjScroll;

  /**
   * Each of the five radio buttons is looked up by its own id from rootView, not through groupRg,
   * and each one must be present for bind to succeed.
   */
  @NonNull
  public final RadioButton radiobutton1;

  @NonNull
  public final RadioButton radiobutton2;

  @NonNull
  public final RadioButton radiobutton3;

  @NonNull
  public final RadioButton radiobutton4;

  @NonNull
  public final RadioButton radiobutton5;

  @NonNull
  public final TextView showDetail;

  @NonNull
  public final TextView yearTv;

  /**
   * Argument order in bind must match this list. Several parameters share the TextView or
   * RadioButton type, so a swap would compile but mislabel views.
   */
  private AttendanceFragmentDetailTjMonthBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dateLayout1, @NonNull TextView descTv,
      @NonNull Button downloadReportBtn, @NonNull ImageView emptyIv, @NonNull TextView emptyText,
      @NonNull RadioGroup groupRg, @NonNull IconFontTextView iftvTipLeft,
      @NonNull LineChart lineCharts, @NonNull NestedScrollView mainLayout,
      @NonNull TextView monthTjScroll, @NonNull RadioButton radiobutton1,
      @NonNull RadioButton radiobutton2, @NonNull RadioButton radiobutton3,
      @NonNull RadioButton radiobutton4, @NonNull RadioButton radiobutton5,
      @NonNull TextView showDetail, @NonNull TextView yearTv) {
    this.rootView = rootView;
    this.dateLayout1 = dateLayout1;
    this.descTv = descTv;
    this.downloadReportBtn = downloadReportBtn;
    this.emptyIv = emptyIv;
    this.emptyText = emptyText;
    this.groupRg = groupRg;
    this.iftvTipLeft = iftvTipLeft;
    this.lineCharts = lineCharts;
    this.mainLayout = mainLayout;
    this.monthTjScroll = monthTjScroll;
    this.radiobutton1 = radiobutton1;
    this.radiobutton2 = radiobutton2;
    this.radiobutton3 = radiobutton3;
    this.radiobutton4 = radiobutton4;
    this.radiobutton5 = radiobutton5;
    this.showDetail = showDetail;
    this.yearTv = yearTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceFragmentDetailTjMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_* attributes on the root get no LayoutParams, and the caller
    // must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceFragmentDetailTjMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching is left false so inflate returns this
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.attendance_fragment_detail_tj_month, parent, false);
    // Adds the root by hand. parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceFragmentDetailTjMonthBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id at the view
    // that was not found.
    missingId: {
      id = R.id.date_layout1;
      LinearLayout dateLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout1 == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.download_report_btn;
      Button downloadReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadReportBtn == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.group_rg;
      RadioGroup groupRg = ViewBindings.findChildViewById(rootView, id);
      if (groupRg == null) {
        break missingId;
      }

      id = R.id.iftv_tip_left;
      IconFontTextView iftvTipLeft = ViewBindings.findChildViewById(rootView, id);
      if (iftvTipLeft == null) {
        break missingId;
      }

      // Example: with line_charts absent, the seven lookups before it succeed, id is
      // R.id.line_charts, and the break skips the nine remaining lookups through year_tv.
      id = R.id.line_charts;
      LineChart lineCharts = ViewBindings.findChildViewById(rootView, id);
      if (lineCharts == null) {
        break missingId;
      }

      id = R.id.main_layout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.month_tj_scroll;
      TextView monthTjScroll = ViewBindings.findChildViewById(rootView, id);
      if (monthTjScroll == null) {
        break missingId;
      }

      id = R.id.radiobutton1;
      RadioButton radiobutton1 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton1 == null) {
        break missingId;
      }

      id = R.id.radiobutton2;
      RadioButton radiobutton2 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton2 == null) {
        break missingId;
      }

      id = R.id.radiobutton3;
      RadioButton radiobutton3 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton3 == null) {
        break missingId;
      }

      id = R.id.radiobutton4;
      RadioButton radiobutton4 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton4 == null) {
        break missingId;
      }

      id = R.id.radiobutton5;
      RadioButton radiobutton5 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton5 == null) {
        break missingId;
      }

      id = R.id.show_detail;
      TextView showDetail = ViewBindings.findChildViewById(rootView, id);
      if (showDetail == null) {
        break missingId;
      }

      id = R.id.year_tv;
      TextView yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new AttendanceFragmentDetailTjMonthBinding((RelativeLayout) rootView, dateLayout1,
          descTv, downloadReportBtn, emptyIv, emptyText, groupRg, iftvTipLeft, lineCharts,
          mainLayout, monthTjScroll, radiobutton1, radiobutton2, radiobutton3, radiobutton4,
          radiobutton5, showDetail, yearTv);
    }
    // The resource name has the package:id/entry form, for example package:id/line_charts in the
    // earlier case, with the app's package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
